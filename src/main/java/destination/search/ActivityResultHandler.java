/*
 * Applies results from activities launched by HotelFragment to the fragment's HotelViewModel,
 * choosing the branch by the type given at construction. Type 1 reads a SelectedDateModel from the
 * "data" extra and passes it to updateDates. Type 0 reads a GuestModel from the "result" extra and
 * refreshes the guests text. Any other type reads a DestinationModel from "data" and sets the
 * destinationName field. Every branch acts only when the result code is -1, the platform's
 * RESULT_OK, and otherwise ignores the result.
 */
package destination.search;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

import com.syralor.nearme.dataprovider.DestinationModel;
import com.syralor.nearme.dataprovider.GuestModel;
import com.syralor.nearme.dataprovider.SelectedDateModel;

import java.io.Serializable;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * Selects the branch in onActivityResult: 0 for guests, 1 for dates, and any other value for
     * destination.
     */
    public final int type;
    public final HotelFragment owner;

    public ActivityResultHandler(HotelFragment hotelFragment, int i) {
        this.type = i;
        this.owner = hotelFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        Serializable extra;
        Serializable destinationModel;
        Serializable extra2;
        switch (this.type) {
            case 1:
                ActivityResult result = (ActivityResult) obj;
                HotelFragment this$0 = this.owner;
                int i = HotelFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A cancelled or otherwise unsuccessful result leaves the view model untouched.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        extra2 = intent.getSerializableExtra("data");
                    } else {
                        extra2 = null;
                    }
                    // A missing intent, missing extra or extra of another class all end as null,
                    // and that null is passed to updateDates unchanged.
                    if (extra2 instanceof SelectedDateModel) {
                        destinationModel = (SelectedDateModel) extra2;
                    } else {
                        destinationModel = null;
                    }
                    this$0.getViewModel().updateDates((SelectedDateModel) destinationModel);
                    return;
                }
                return;
            case 0:
                ActivityResult result2 = (ActivityResult) obj;
                HotelFragment this$02 = this.owner;
                int i2 = HotelFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (result2.getResultCode() == -1) {
                    Intent intent2 = result2.getData();
                    if (intent2 != null) {
                        // The guest branch reads the "result" key, not "data" as the other two
                        // branches do.
                        extra = intent2.getSerializableExtra("result");
                    } else {
                        extra = null;
                    }
                    if (extra instanceof GuestModel) {
                        destinationModel = (GuestModel) extra;
                    } else {
                        destinationModel = null;
                    }
                    HotelViewModel hotelViewModel = this$02.getViewModel();
                    // Unlike the dates branch, a missing guest value is replaced by a new
                    // GuestModel, so updateGuestsText never receives null.
                    if (destinationModel == null) {
                        destinationModel = new GuestModel();
                    }
                    hotelViewModel.updateGuestsText(this$02.requireContext(), (GuestModel) destinationModel);
                    return;
                }
                return;
            default:
                HotelFragment this$03 = this.owner;
                ActivityResult result3 = (ActivityResult) obj;
                int i3 = HotelFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (result3.getResultCode() == -1) {
                    Intent intent3 = result3.getData();
                    if (intent3 != null) {
                        destinationModel = intent3.getSerializableExtra("data");
                    } else {
                        destinationModel = null;
                    }
                    // Anything that is not a DestinationModel, including a missing intent, becomes
                    // null here.
                    if (!(destinationModel instanceof DestinationModel)) {
                        destinationModel = null;
                    }
                    ObservableField destinationName = this$03.getViewModel().destinationName;
                    DestinationModel destinationModel2 = (DestinationModel) destinationModel;
                    // Falls back to an empty string, so an OK result without a usable destination
                    // or display name clears the shown name.
                    if (destinationModel2 == null || (destinationModel = destinationModel2.getDisplayname()) == null) {
                        destinationModel = "";
                    }
                    destinationName.set(destinationModel);
                    return;
                }
                return;
        }
    }
}
