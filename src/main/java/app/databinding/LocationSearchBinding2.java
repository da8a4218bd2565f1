/*
 * Connects a SearchQueryModel to a search screen layout, turning two of the model's observable
 * booleans into view visibility: showFooter drives the right icon and the footer text, and loading
 * drives the progress bar. setSearchModel and field-change callbacks only OR bits into dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * reads only the observables whose bits are set, re-registers them, and applies the visibilities.
 * The constructor captures the views from the root and calls invalidateAll, so the first bind runs
 * every branch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.syralor.nearme.R;
import flightloc.SearchQueryModel;

public final class LocationSearchBinding2 extends SearchResultsBindingBase {
    /**
     * Maps view ids that carry no binding tag to array slots 4 through 8. Slots 0 to 3 are filled
     * from binding tags instead.
     */
    public static final SparseIntArray viewIdIndex;
    /**
     * Holds the pending work as bits: 1 means showFooter changed, 2 means loading changed, 4 means
     * a new search model, and 8 means full invalidation. It starts at -1, so every bit reads as
     * pending until the constructor's invalidateAll replaces it with 8.
     */
    public long dirtyFlags = -1;
    public final LinearProgressIndicator progressBar;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.ivBack, 4);
        viewIdIndex.put(R.id.header_title, 5);
        viewIdIndex.put(R.id.cvSearch, 6);
        viewIdIndex.put(R.id.etLocation, 7);
        viewIdIndex.put(R.id.rv_destinations, 8);
    }

    public LocationSearchBinding2(View root, DataBindingComponent bindingComponent) {
        // Asks for nine slots because the highest index used in viewIdIndex is 8.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndex));
    }

    private LocationSearchBinding2(View root, DataBindingComponent bindingComponent, Object[] objects) {
        super(bindingComponent, root, (EditText) objects[7], (TextView) objects[5], (ImageView) objects[4], (ImageView) objects[2], (RecyclerView) objects[8], (TextView) objects[3]);
        // Clears the layout tags of the bound views once they are captured in the array.
        iconRight.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        progressBar = (LinearProgressIndicator) objects[1];
        progressBar.setTag(null);
        footerText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings read both observables, because no model has been set
        // yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone passes every mask in executeBindings (15, 13
            // and 14), so any finer bits it drops are covered.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the showFooter observable and 1 is loading, matching the ids given to
        // updateRegistration. Any other id is ignored and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChange((ObservableField) object, fieldId);
        }
        return onChangeFooter((ObservableField) object, fieldId);
    }

    private boolean onChange(ObservableField<Boolean> observableField, int fieldId) {
        // Only fieldId 0, which reports a change of the whole value, marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // app.databinding.SearchResultsBindingBase
    public void setSearchModel(SearchQueryModel searchModel) {
        // Stores the model before raising bit 4, so the rebind that follows reads the new model.
        this.searchModel = searchModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        // Uses property id 10, the same id setVariable accepts for the search model.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (10 != variableId) {
            return false;
        }
        setSearchModel((SearchQueryModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        int iconRightVisibility;
        long dirtyFlags;
        int progressVisibility;
        int iconRightVisibility2;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock. Changes that arrive while binding set
            // fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchQueryModel searchQueryModel = this.searchModel;
        // Mask 13 is bits 1, 4 and 8 (the footer inputs), 14 is bits 2, 4 and 8 (the loading
        // inputs), and 15 is any of them.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                ObservableField<Boolean> showfooter = searchQueryModel != null ? searchQueryModel.showFooter : null;
                // Registers the current showFooter field as local field 0, so replacing the model
                // moves the change listener to the new field.
                updateRegistration(0, showfooter);
                // safeUnbox turns a null model, field or value into false, which hides the footer.
                boolean showfooter2 = ViewDataBinding.safeUnbox(showfooter != null ? showfooter.get() : null);
                if ((j & 13) != 0) {
                    if (showfooter2) {
                        dirtyFlags = j | 128;
                        j = dirtyFlags;
                    } else {
                        dirtyFlags = j | 64;
                        j = dirtyFlags;
                    }
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. For example, showFooter true
                // gives 0 to both the right icon and the footer text.
                if (showfooter2) {
                    iconRightVisibility2 = 0;
                } else {
                    iconRightVisibility2 = 8;
                }
                iconRightVisibility = iconRightVisibility2;
            } else {
                iconRightVisibility = 0;
            }
            if ((j & 14) == 0) {
                progressVisibility = 0;
            } else {
                ObservableField<Boolean> loading = searchQueryModel != null ? searchQueryModel.loading : null;
                updateRegistration(1, loading);
                // A null model or a null loading value unboxes to false, so the progress bar gets
                // GONE.
                boolean loading2 = ViewDataBinding.safeUnbox(loading != null ? loading.get() : null);
                if ((j & 14) != 0) {
                    if (loading2) {
                        dirtyFlags = j | 32;
                        j = dirtyFlags;
                    } else {
                        dirtyFlags = j | 16;
                        j = dirtyFlags;
                    }
                }
                if (!loading2) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            }
        } else {
            iconRightVisibility = 0;
            progressVisibility = 0;
        }
        // Touches views only when their inputs were dirty. For example, a change of loading alone
        // (j = 2) leaves the right icon and footer text as they are.
        if ((j & 13) != 0) {
            this.iconRight.setVisibility(iconRightVisibility);
            this.footerText.setVisibility(iconRightVisibility);
        }
        if ((j & 14) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }
}
