/*
 * Binds a layout whose two click targets set a PickerViewModel's selectedOption. The constructor
 * maps three views, builds two OnClickListener instances tagged with source ids 1 and 2 that route
 * back to onClick, and calls invalidateAll to schedule the first rebind. executeBindings attaches
 * the listeners only when dirty bit 2 is set, which only invalidateAll sets. setItem sets bit 1,
 * which changes no view here. onClick reads item at click time, so a model set after binding is
 * still the one updated.
 */
package app.databinding;

import app.callback.ClickHandler;
import app.callback.OnClickListener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.PickerViewModel;

public final class CalendarButtonsBinding extends ListItemBinding implements ClickHandler {
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; -1 during construction until
     * invalidateAll assigns 2.
     */
    public long mDirtyFlags;
    public final OnClickListener nextClickListener;
    public final LinearLayout rootLayout;
    public final OnClickListener prevClickListener;
    public final TextView titleView2;

    public CalendarButtonsBinding(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings fills a 3-slot array from tagged views: slot 0 goes to the superclass, slot
        // 1 is the root layout and slot 2 the title.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private CalendarButtonsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.rootLayout = linearLayout;
        // The tags mapBindings used to find the views are cleared once the views are held in
        // fields.
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.titleView2 = textView;
        textView.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        // The id given to each listener is what onClick switches on: 2 for the title, 1 for the
        // root layout, as wired in executeBindings.
        this.prevClickListener = new OnClickListener(this, 2);
        this.nextClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // callback.ClickHandler
    public final void onClick(int sourceId) {
        // A root layout click (source 1) sets selectedOption to 2, and a title click (source 2)
        // sets it to 1. Any other id, or a click while item is null, does nothing.
        if (sourceId == 1) {
            PickerViewModel pickerViewModel = this.item;
            if (pickerViewModel != null) {
                pickerViewModel.selectedOption.setValue(2);
                return;
            }
            return;
        }
        if (sourceId != 2) {
            return;
        }
        PickerViewModel pickerViewModel2 = this.item;
        if (pickerViewModel2 != null) {
            pickerViewModel2.selectedOption.setValue(1);
        }
    }

    @Override // app.databinding.ListItemBinding
    public final void setItem(PickerViewModel item) {
        this.item = item;
        // Synchronized because executeBindings reads and clears the same flags under this lock.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 10 is the same variable id that setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 rewires the listeners. Bit 1 from setItem alone changes no view, since the
        // listeners look up item when clicked.
        if ((dirtyFlags & 2) != 0) {
            this.rootLayout.setOnClickListener(this.nextClickListener);
            this.titleView2.setOnClickListener(this.prevClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, replacing any pending bit 1; executeBindings tests only
            // bit 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 10 is handled. The value is cast to PickerViewModel, so another type throws
        // ClassCastException.
        if (10 != variableId) {
            return false;
        }
        setItem((PickerViewModel) variable);
        return true;
    }
}
