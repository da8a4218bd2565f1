/*
 * Callbacks through which listeners and adapters in this package report user actions: ad taps, car
 * info taps, car picks, key tab choices and provider choices with an extra string.
 */
package app.search2;

import com.syralor.nearme.dataprovider.AdsData;
import com.syralor.nearme.dataprovider.CarModel;
import com.syralor.nearme.dataprovider.KeyTabModel;
import com.syralor.nearme.dataprovider.ProviderModel;

public interface CarInterface {
    void onAdsClicked(AdsData adsData);

    void onCarInfoClicked(CarModel carModel);

    void onCarPicked(CarModel carModel);

    void onKeyTabSelected(KeyTabModel keyTabModel);

    void onProviderSelected(ProviderModel providerModel, String str);
}
