/*
 * Prepares osmdroid's process-wide configuration and one MapView, and adds markers to that map. On
 * a first run, detected by the missing basePath key in the app-named preferences, it picks storage
 * paths and saves the current settings to those preferences. Later runs load the saved settings
 * back into the configuration instead. Either way, the tile cache size limit is then capped to the
 * available disk space, and the map gets the default tile source with multi-touch, fling and zoom
 * buttons turned off. The waypoints list is state shared with BoundsZoomTask, which reads it to
 * frame the map.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;

import com.syralor.nearme.R;
import com.syralor.nearme.modules.common.cardetail.DetailsActivity;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

import org.osmdroid.views.overlay.infowindow.InfoWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.osmdroid.views.CustomZoomButtonsController;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import org.osmdroid.views.overlay.Marker;

import androidx.core.content.res.ResourcesCompat;

import org.osmdroid.tileprovider.util.StorageUtils;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;

public final class MapConfigurator {

    /**
     * These are the points the map is framed around; BoundsZoomTask builds its bounding box from
     * this list, and addMarker does not add to it.
     */
    public ArrayList<GeoPoint> waypoints;
    public final Context context;
    public final MapView mapView;

    public MapConfigurator(DetailsActivity ctx, MapView view) {
        this.context = ctx;
        mapView = view;
        waypoints = new ArrayList<>();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // Settings go to the single global Configuration instance, so they affect every MapView in
        // the process, not just this one.
        IConfigurationProvider provider = Configuration.getInstance();
        SharedPreferences preferences = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
        String userAgentValue = ctx.getPackageName();

        // The user agent becomes the package name plus "/" and the versionCode; if the package
        // lookup fails, the bare package name is kept.
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(userAgentValue, PackageManager.GET_META_DATA);
            userAgentValue = userAgentValue + "/" + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        provider.setUserAgentValue(userAgentValue);

        // This is the configuration's live map of extra HTTP headers; the restore branch clears
        // and refills it in place rather than replacing it.
        Map<String, String> requestProperties = provider.getAdditionalHttpRequestProperties();

        // The basePath key exists only after this first-run branch has saved settings, so its
        // presence selects restore over save.
        if (!preferences.contains("osmdroid.basePath")) {
            File baseDir = provider.getOsmdroidBasePath();
            File cacheDir = provider.getOsmdroidTileCache();
            // An existing, writable default base path is kept; otherwise tiles go under an
            // osmdroid folder in app-private storage, and mkdirs also creates that parent folder.
            if (baseDir.exists() && StorageUtils.isWritable(baseDir)) {
            } else {
                baseDir = new File(ctx.getFilesDir(), "osmdroid");
                cacheDir = new File(baseDir, "tiles");
                cacheDir.mkdirs();
            }
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("osmdroid.basePath", baseDir.getAbsolutePath());
            edit.putString("osmdroid.cachePath", cacheDir.getAbsolutePath());
            edit.apply();

            provider.setOsmdroidBasePath(baseDir);
            provider.setOsmdroidTileCache(cacheDir);
            provider.setUserAgentValue(userAgentValue);

            // This second editor stores the full settings snapshot, including the paths just
            // applied, so that the else branch can restore every value on later runs.
            SharedPreferences.Editor saveEditor = preferences.edit();
            saveEditor.putString("osmdroid.basePath", provider.getOsmdroidBasePath().getAbsolutePath());
            saveEditor.putString("osmdroid.cachePath", provider.getOsmdroidTileCache().getAbsolutePath());
            saveEditor.putBoolean("osmdroid.DebugMode", provider.isDebugMode());
            saveEditor.putBoolean("osmdroid.DebugDownloading", provider.isDebugMapTileDownloader());
            saveEditor.putBoolean("osmdroid.DebugMapView", provider.isDebugMapView());
            saveEditor.putBoolean("osmdroid.DebugTileProvider", provider.isDebugTileProviders());
            saveEditor.putBoolean("osmdroid.HardwareAcceleration", provider.isMapViewHardwareAccelerated());
            saveEditor.putBoolean("osmdroid.TileDownloaderFollowRedirects", provider.isMapTileDownloaderFollowRedirects());
            saveEditor.putString("osmdroid.userAgentValue", provider.getUserAgentValue());

            // Previously saved header keys are removed first, so headers no longer in the
            // configuration are not restored on the next run.
            for (String key : preferences.getAll().keySet()) {
                if (key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                    saveEditor.remove(key);
                }
            }

            for (Map.Entry<String, String> entry : requestProperties.entrySet()) {
                saveEditor.putString("osmdroid.additionalHttpRequestProperty." + entry.getKey(), entry.getValue());
            }

            saveEditor.putLong("osmdroid.gpsWaitTime", provider.getGpsWaitTime());
            saveEditor.putInt("osmdroid.cacheMapTileCount", provider.getCacheMapTileCount());
            saveEditor.putInt("osmdroid.tileDownloadThreads", provider.getTileDownloadThreads());
            saveEditor.putInt("osmdroid.tileFileSystemThreads", provider.getTileFileSystemThreads());
            saveEditor.putInt("osmdroid.tileDownloadMaxQueueSize", provider.getTileDownloadMaxQueueSize());
            saveEditor.putInt("osmdroid.tileFileSystemMaxQueueSize", provider.getTileFileSystemMaxQueueSize());
            saveEditor.putLong("osmdroid.ExpirationExtendedDuration", provider.getExpirationExtendedDuration());
            // The expiration override is optional and is saved only when set; on restore, a
            // missing key or a -1 value leaves it null.
            Long l = provider.getExpirationOverrideDuration();
            if (l != null) {
                saveEditor.putLong("osmdroid.ExpirationOverride", l);
            }
            saveEditor.putInt("osmdroid.ZoomSpeedDefault", provider.getAnimationSpeedDefault());
            saveEditor.putInt("osmdroid.animationSpeedShort", provider.getAnimationSpeedShort());
            saveEditor.putBoolean("osmdroid.mapViewRecycler", provider.isMapViewRecyclerFriendly());
            saveEditor.putInt("osmdroid.cacheTileOvershoot", provider.getCacheMapTileOvershoot());
            saveEditor.apply();
        } else {
            provider.setOsmdroidBasePath(new File(preferences.getString("osmdroid.basePath", provider.getOsmdroidBasePath().getAbsolutePath())));
            provider.setOsmdroidTileCache(new File(preferences.getString("osmdroid.cachePath", provider.getOsmdroidTileCache().getAbsolutePath())));
            provider.setDebugMode(preferences.getBoolean("osmdroid.DebugMode", provider.isDebugMode()));
            provider.setDebugMapTileDownloader(preferences.getBoolean("osmdroid.DebugDownloading", provider.isDebugMapTileDownloader()));
            provider.setDebugMapView(preferences.getBoolean("osmdroid.DebugMapView", provider.isDebugMapView()));
            provider.setDebugTileProviders(preferences.getBoolean("osmdroid.DebugTileProvider", provider.isDebugTileProviders()));
            provider.setMapViewHardwareAccelerated(preferences.getBoolean("osmdroid.HardwareAcceleration", provider.isMapViewHardwareAccelerated()));
            // The fallback is the bare package name, without the version suffix built above.
            provider.setUserAgentValue(preferences.getString("osmdroid.userAgentValue", ctx.getPackageName()));
            if (requestProperties != null) {
                requestProperties.clear();
                for (String key : preferences.getAll().keySet()) {
                    // Each saved header key becomes a header name again, and its value is read
                    // back as a string.
                    if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        // strip the "osmdroid.additionalHttpRequestProperty." prefix
                        requestProperties.put(key.substring(39), preferences.getString(key, null));
                    }
                }
            }
            provider.setGpsWaitTime(preferences.getLong("osmdroid.gpsWaitTime", provider.getGpsWaitTime()));
            // Stored ints are narrowed to short for these setters, so a value above 32767 would
            // wrap to a negative number.
            provider.setTileDownloadThreads((short) preferences.getInt("osmdroid.tileDownloadThreads", provider.getTileDownloadThreads()));
            provider.setTileFileSystemThreads((short) preferences.getInt("osmdroid.tileFileSystemThreads", provider.getTileFileSystemThreads()));
            provider.setTileDownloadMaxQueueSize((short) preferences.getInt("osmdroid.tileDownloadMaxQueueSize", provider.getTileDownloadMaxQueueSize()));
            provider.setTileFileSystemMaxQueueSize((short) preferences.getInt("osmdroid.tileFileSystemMaxQueueSize", provider.getTileFileSystemMaxQueueSize()));
            long expirationExtendedDuration = preferences.getLong("osmdroid.ExpirationExtendedDuration", provider.getExpirationExtendedDuration());
            // A negative stored duration is replaced by zero.
            if (expirationExtendedDuration < 0L) {
                provider.setExpirationExtendedDuration(0L);
            } else {
                provider.setExpirationExtendedDuration(expirationExtendedDuration);
            }
            provider.setMapViewRecyclerFriendly(preferences.getBoolean("osmdroid.mapViewRecycler", provider.isMapViewRecyclerFriendly()));
            provider.setAnimationSpeedDefault(preferences.getInt("osmdroid.ZoomSpeedDefault", provider.getAnimationSpeedDefault()));
            provider.setAnimationSpeedShort(preferences.getInt("osmdroid.animationSpeedShort", provider.getAnimationSpeedShort()));
            provider.setCacheMapTileOvershoot((short) preferences.getInt("osmdroid.cacheTileOvershoot", provider.getCacheMapTileOvershoot()));
            provider.setMapTileDownloaderFollowRedirects(preferences.getBoolean("osmdroid.TileDownloaderFollowRedirects", provider.isMapTileDownloaderFollowRedirects()));
            // Reading with a default of -1 and then clearing -1 to null restores an override that
            // was never set.
            if (preferences.contains("osmdroid.ExpirationOverride")) {
                Long expirationOverride = preferences.getLong("osmdroid.ExpirationOverride", -1L);
                provider.setExpirationOverrideDuration(expirationOverride);
                if (expirationOverride != null && expirationOverride.longValue() == -1L) {
                    provider.setExpirationOverrideDuration(null);
                }
            }
        }

        // keep the tile cache limits within the storage that is actually available
        File f = new File(provider.getOsmdroidTileCache().getAbsolutePath() + File.separator + "cache.db");
        long currentStorageUsage = f.exists() ? f.length() : 0;
        // The space the cache may use is its current database file size plus the free space on the
        // cache volume. When the configured maximum is larger, the max and trim limits become 95%
        // and 90% of that space: 100 MB used plus 900 MB free gives 950 MB and 900 MB.
        long allowedStorage = currentStorageUsage + provider.getOsmdroidTileCache().getFreeSpace();
        if (provider.getTileFileSystemCacheMaxBytes() > allowedStorage) {
            provider.setTileFileSystemCacheMaxBytes((long) (allowedStorage * 0.95));
            provider.setTileFileSystemCacheTrimBytes((long) (allowedStorage * 0.9));
        }

        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        // Gesture input is limited here: multi-touch and fling are turned off, and below, the
        // built-in zoom buttons are set never to show.
        mapView.setMultiTouchControls(false);

        mapView.setFlingEnabled(false);

        CustomZoomButtonsController zoomController = mapView.getZoomController();
        zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER);
    }

    /**
     * Adds a marker at the point with the given drawable resource as its icon. A null point adds
     * nothing, and a drawable that cannot be loaded falls back to the default icon.
     */
    public final void addMarker(GeoPoint point, int markerResource) {
        if (point == null) {
            return;
        }

        Marker marker = new Marker(mapView);

        // The marker gets its own GeoPoint instance rather than holding the caller's object.
        GeoPoint geoPoint = new GeoPoint(point);
        marker.setPosition(geoPoint);

        // If the info window is showing, it is closed and shown again so that it follows the new
        // position.
        if (marker.isInfoWindowShown()) {
            InfoWindow infoWindow = marker.getInfoWindow();
            if (infoWindow != null) {
                infoWindow.close();
            }
            marker.showInfoWindow();
        }

        Resources resources = context.getResources();
        Drawable markerDrawable = ResourcesCompat.getDrawable(resources, markerResource, null);
        if (markerDrawable != null) {
            marker.setIcon(markerDrawable);
        } else {
            marker.setDefaultIcon();
        }

        // An anchor of (0.5, 1.0) places the bottom-centre of the icon on the marker position.
        marker.setAnchor(0.5f, 1.0f);
        mapView.getOverlays().add(marker);
    }
}
