/*
 * A data binding for the bookings page that binds no variables and observes nothing. The
 * constructor maps the layout, marks the root as owned by this binding and requests one rebind.
 * executeBindings does nothing, and hasPendingBindings reports false at all times.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_favourites, the bookings page.
 */
public final class FragmentFavouritesBinding extends ViewDataBinding {
    public FragmentFavouritesBinding(View view, DataBindingComponent dataBindingComponent) {
        // One slot with no id map, so the only entry is the root view at index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    private FragmentFavouritesBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Zero observable fields; onFieldChange below never has a field to react to.
        super(dataBindingComponent, view, 0);
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, so the binding can later be found again from the
        // root view.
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
        // Only schedules a rebind, since there are no dirty flags to set. The rebind itself runs
        // the empty executeBindings.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so any attempt to set a layout variable on this binding reports
        // false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
