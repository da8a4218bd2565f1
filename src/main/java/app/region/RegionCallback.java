/*
 * Callback a host implements to hear about region selection and dismissal.
 */
package app.region;

import com.syralor.nearme.dataprovider.RegionModel;

public interface RegionCallback {
    void onDismiss2();

    void onRegionSelected(RegionModel regionModel);
}
