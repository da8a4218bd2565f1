/*
 * Binds a search form to a HotelViewModel. The destination, dates and guests text views show the
 * view model's observable strings, and clicks on them and on the search button set
 * navigationEvents to a SearchStep. mDirtyFlags tracks pending work: 0x1 destinationName, 0x2
 * guestsText, 0x4 datesText, 0x8 a new view model and 0x10 a full refresh. Setters and change
 * handlers set bits and request a rebind, and executeBindings takes the bits, refreshes only the
 * matching text views and re-registers the observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.OnClickListener;
import com.syralor.nearme.R;
import destination.search.HotelViewModel;
import location.ui.SearchStep;
import views.FilterGroupView;

/**
 * Implements ClickHandler so the four OnClickListener fields report clicks by source id.
 */
public final class SearchBinding2 extends SearchBindingBase implements ClickHandler {
    /**
     * Maps view ids to slots 6–8 of the 9-slot array that mapBindings returns.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final OnClickListener datesListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10; later
     * reads and writes hold the lock on this.
     */
    public long mDirtyFlags = -1L;
    public final OnClickListener destinationListener;
    public final OnClickListener guestsListener;
    public final OnClickListener searchListener;

    static {
        VIEW_IDS.put(R.id.topView, 6);
        VIEW_IDS.put(R.id.tvPopularLocations, 7);
        VIEW_IDS.put(R.id.rvPopularLocations, 8);
    }

    public SearchBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is wrapped with FilterGroupView.bind, and null is passed when that slot is empty,
        // so topView can be null.
        super(bindingComponent, root, (RecyclerView) bindings[8], bindings[6] != null ? FilterGroupView.bind((View) bindings[6]) : null, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[5]);

        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.datesText.setTag(null);
        this.destinationText.setTag(null);
        this.guestsText.setTag(null);
        this.searchButton.setTag(null);

        setRootTag(root);
        // Source ids must match onClick: 1 destination, 2 dates, 3 guests, 4 search.
        this.datesListener = new OnClickListener(this, 2);
        this.destinationListener = new OnClickListener(this, 1);
        this.guestsListener = new OnClickListener(this, 3);
        this.searchListener = new OnClickListener(this, 4);

        // Runs last so the listeners exist before the first executeBindings attaches them.
        invalidateAll();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId) {
        // A null view model drops the click, and with no default case any id outside 1–4 does
        // nothing.
        switch (sourceId) {
            case 1: {
                HotelViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    SearchStep action = SearchStep.DESTINATION;
                    viewModel1.navigationEvents.setValue(action);
                }
                break;
            }
            case 2: {
                HotelViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    SearchStep action = SearchStep.DATE;
                    viewModel1.navigationEvents.setValue(action);
                }
                break;
            }
            case 3: {
                HotelViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    SearchStep action = SearchStep.GUEST;
                    viewModel1.navigationEvents.setValue(action);
                }
                break;
            }
            case 4: {
                HotelViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    SearchStep action = SearchStep.SEARCH;
                    viewModel1.navigationEvents.setValue(action);
                }
                break;
            }
        }
    }

    /**
     * Marks 0x8, which every text mask in executeBindings includes, so a new view model refreshes
     * all three texts and re-registers their fields; listeners are not reattached.
     */
    @Override
    public final void setViewModel(HotelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Takes and clears the bits under the lock. Each field block runs for its own change bit, 0x8
     * or 0x10, e.g. a datesText change (0x4) matches only 0x1c, so only datesText is read and set.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String guestsTextValue = null;
        String destinationTextGetGueDestinationName1 = null;
        String datesTextValue = null;
        ObservableField<String> gue_destinationName = null;
        ObservableField<String> gue_guestsText = null;
        ObservableField<String> gue_datesText = null;
        HotelViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x19L) != 0L) {
            if (viewModel != null) {
                // read viewModel.destinationName
                gue_destinationName = viewModel.destinationName;
            }

            // Registers local id 0 on destinationName so its changes reach
            // onChangeViewModelDestinationName; with no view model the text is set to null.
            updateRegistration(0, gue_destinationName);

            if (gue_destinationName != null) {
                // read viewModel.destinationName.get()
                destinationTextGetGueDestinationName1 = gue_destinationName.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            if (viewModel != null) {
                // read viewModel.datesText
                gue_datesText = viewModel.datesText;
            }

            updateRegistration(2, gue_datesText);

            if (gue_datesText != null) {
                // read viewModel.datesText.get()
                datesTextValue = gue_datesText.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            if (viewModel != null) {
                // read viewModel.guestsText
                gue_guestsText = viewModel.guestsText;
            }

            updateRegistration(1, gue_guestsText);

            if (gue_guestsText != null) {
                // read viewModel.guestsText.get()
                guestsTextValue = gue_guestsText.get();
            }
        }

        // Listeners attach only on a full refresh; they call back into this binding, which reads
        // the current view model on each click.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.datesText.setOnClickListener(this.datesListener);
            this.destinationText.setOnClickListener(this.destinationListener);
            this.guestsText.setOnClickListener(this.guestsListener);
            this.searchButton.setOnClickListener(this.searchListener);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.datesText, datesTextValue);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.destinationText, destinationTextGetGueDestinationName1);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.guestsText, guestsTextValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the bits with 0x10, which every mask in executeBindings includes, so one pass
     * redoes all texts and listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    /**
     * Local ids 0–2 match the updateRegistration calls: 0 destinationName, 1 guestsText, 2
     * datesText; any other id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDestinationName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelGuestsText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelDatesText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a set on the field, marks the bit and asks for a rebind.
     */
    private boolean onChangeViewModelDestinationName(ObservableField<String> ViewModelDestinationName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x001L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesText(ObservableField<String> ViewModelDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x004L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGuestsText(ObservableField<String> ViewModelGuestsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x002L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 10 is accepted, the same id setViewModel passes to notifyPropertyChanged.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((HotelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
