/*
 * Turns activity results for the car search fragment into tab-position events on the fragment's
 * event bus. The type chosen at construction picks the branch. Type 0 reacts to result code 103 by
 * forwarding the tab position from the returned intent. Any other type reacts to 104 by forwarding
 * the view model's current tab position. Every other result code is ignored.
 */
package app.search;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syralor.nearme.dataprovider.event_bus.MessageEvent;
import com.syralor.nearme.util.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class TabPositionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final CarSearchFragment host;

    public TabPositionResultCallback(CarSearchFragment carSearchFragment, int i) {
        this.type = i;
        this.host = carSearchFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        int intValue;
        int i = this.type;
        CarSearchFragment carSearchFragment = this.host;
        switch (i) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int defaultFlag = CarSearchFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(carSearchFragment, "this$0");
                // A missing intent and a missing extra both give 0; for example, a 103 result with
                // no data posts TabPos(0).
                if (result.getResultCode() == 103) {
                    Intent intent = result.getData();
                    int tabPos = 0;
                    if (intent != null) {
                        tabPos = intent.getIntExtra("tabpos", 0);
                    }
                    EventBus eventBus = carSearchFragment.eventBus;
                    // The event bus is set during injection on attach, so a result that arrives
                    // before then throws instead of posting.
                    if (eventBus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventBus");
                        throw null;
                    }
                    eventBus.post(new MessageEvent.TabPos(tabPos));
                    return;
                }
                return;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                int defaultFlag2 = CarSearchFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(carSearchFragment, "this$0");
                if (result2.getResultCode() == 104) {
                    EventBus eventBus2 = carSearchFragment.eventBus;
                    if (eventBus2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventBus");
                        throw null;
                    }
                    // Unlike the 103 branch, this branch reads the position from the view model,
                    // not from the intent; a null position is posted as 0.
                    Integer num = (Integer) carSearchFragment.getCarViewModel().getTabPos().get();
                    if (num != null) {
                        intValue = num.intValue();
                    } else {
                        intValue = 0;
                    }
                    eventBus2.post(new MessageEvent.TabPos(intValue));
                    return;
                }
                return;
        }
    }
}
