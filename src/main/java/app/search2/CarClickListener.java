/*
 * Click listener that forwards a tap to CarInterface, choosing the callback by the kind given at
 * construction: kind 0 treats the stored item as AdsData and calls onAdsClicked, and any other
 * kind treats it as a CarModel and calls onCarInfoClicked.
 */
package app.search2;

import android.view.View;

import com.syralor.nearme.dataprovider.AdsData;
import com.syralor.nearme.dataprovider.CarModel;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CarClickListener implements View.OnClickListener {
    public final int kind;
    public final Serializable item;
    public final CarInterface carInterface;

    /**
     * The third argument, i8, is not stored; only i10 becomes kind.
     */
    public CarClickListener(CarInterface carInterface, Serializable serializable, int i8, int i10) {
        this.kind = i10;
        this.carInterface = carInterface;
        this.item = serializable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item must be an AdsData when kind is 0 and a CarModel otherwise, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                AdsData adsData = (AdsData) this.item;
                Intrinsics.checkNotNullParameter(this.carInterface, "$carInterface");
                this.carInterface.onAdsClicked(adsData);
                return;
            default:
                CarModel carModel = (CarModel) this.item;
                Intrinsics.checkNotNullParameter(this.carInterface, "$carInterface");
                Intrinsics.checkNotNullParameter(carModel, "$data");
                this.carInterface.onCarInfoClicked(carModel);
                return;
        }
    }
}
