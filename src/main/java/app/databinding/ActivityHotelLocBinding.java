/*
 * Maps the hotel search layout's views by id into a SearchBaseBinding and holds the
 * SearchViewModel variable. It binds no expressions, so invalidating, field changes and
 * executeBindings do nothing, and hasPendingBindings is always false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syralor.nearme.R;

import hotelsearch.SearchViewModel;

/** Binding of activity_hotel_loc, the hotel destination search: its views are found by id. */
public final class ActivityHotelLocBinding extends SearchBaseBinding {
    /**
     * Pairs each view id with its slot in the array mapBindings fills. Slot 0 is the root, so the
     * lookup asks for 6 slots.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.etSearch, 1);
        VIEW_IDS.put(R.id.ivClear, 2);
        VIEW_IDS.put(R.id.ivSearch, 3);
        VIEW_IDS.put(R.id.rvResults, 4);
        VIEW_IDS.put(R.id.tvEmpty, 5);
    }

    public ActivityHotelLocBinding(View root, DataBindingComponent component) {
        // mapBindings walks the tree from root and fills the 6-slot array. The private constructor
        // then casts slots 1 to 5 to the view types the base class expects.
        this(root, component, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private ActivityHotelLocBinding(View root, DataBindingComponent component, Object[] views) {
        super(component, root, (EditText) views[1], (ImageView) views[2], (ImageView) views[3], (RecyclerView) views[4], (TextView) views[5]);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SearchViewModel vm) {
        viewModel = vm;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 10 is accepted, as the view model, and a value of another type throws
        // ClassCastException. Any other id returns false, telling the caller the variable was not
        // set.
        if (variableId != 10) return false;
        setViewModel((SearchViewModel) variable);
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
