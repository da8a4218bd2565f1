/*
 * Exposes one shared LocationListModel describing New York, United States as a city, built in a
 * static initializer when the class is first used.
 */
package location.ui;

import com.syralor.nearme.dataprovider.DestiImageModel;
import com.syralor.nearme.dataprovider.DisplayTypeModel;
import com.syralor.nearme.dataprovider.LocationListModel;

public abstract class DefaultLocations {
    public static final LocationListModel defaultLocation;

    static {
        // The same instance is returned on every read; its two image URLs differ only in the
        // requested output type, JPEG then WEBP.
        defaultLocation = new LocationListModel(0, "15830", "New York, United States", "city", "15830", "United States", "New York, United States", "New York", "NYC", "NYC", null, new DestiImageModel("https://content.r9cdn.net/rimg/dimg/8c/a9/d1b21b20-city-15830-16eb6a60801.jpg?width=128&height=128&xhint=1887&yhint=913&outputtype=JPEG&crop=true", "https://content.r9cdn.net/rimg/dimg/8c/a9/d1b21b20-city-15830-16eb6a60801.jpg?width=128&height=128&xhint=1887&yhint=913&outputtype=WEBP&crop=true"), new DisplayTypeModel("city", "City"), "15830", "city", "New York");
    }
}
