/*
 * Binds activity_main by finding the pager and the bottom navigation through VIEW_IDS. It has no
 * variables or expressions, so setVariable always returns false and executeBindings does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syralor.nearme.R;

/**
 * Binding of activity_main: the pages and the bottom navigation that switches them.
 */
public final class ActivityMainBinding extends ViewDataBinding {
    /**
     * Slots 1 and 2 are the indexes the private constructor reads. Slot 0 is the root, so
     * mapBindings is asked for 3 slots.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pager, 1);
        VIEW_IDS.put(R.id.bottomNavigation, 2);
    }

    public final ViewPager2 pager;

    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, VIEW_IDS));
    }

    private ActivityMainBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Zero local field ids, because nothing in this layout is observed for changes.
        super(dataBindingComponent, view, 0);
        this.pager = (ViewPager2) bindings[1];
        this.bottomNavigation = (BottomNavigationView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }

    @Override
    public final void invalidateAll() {
        // requestRebind schedules a pass of executeBindings, which here has nothing to apply. The
        // constructor calls this once after tagging the root.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
