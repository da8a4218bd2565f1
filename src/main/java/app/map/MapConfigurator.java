package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;

import com.onesignal.R;
import com.syralor.nearme.modules.common.cardetail.DetailsActivity;

import config.Configuration;
import config.ConfigurationProvider;

import infowindow.InfoWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mapview.ZoomButtonsController;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import overlay.Marker;

import res.DrawableLoader;
import res.ResourceHelper;

import storage.StorageUtils;

import tilesource.TileSources;

public final class MapConfigurator {

    public ArrayList overlays;
    public final Context context;
    public final MapView mapView;

    public MapConfigurator(DetailsActivity ctx, MapView view) {
        this.context = ctx;
        mapView = view;
        overlays = new ArrayList();
        // The constructor reads preferences and checks files on the calling thread, and this
        // policy permits that.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        ConfigurationProvider provider = Configuration.getInstance();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = ctx.getSharedPreferences(ctx.getString(R.string.app_name), 0);
        String userAgentValue = ctx.getPackageName();

        // The user agent becomes "package/versionCode". If the package lookup fails, it stays as
        // the bare package name.
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(userAgentValue, PackageManager.GET_META_DATA);
            userAgentValue = userAgentValue + "/" + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        provider.normalizedUserAgent = userAgentValue;

        HashMap<String, String> requestProperties = provider.additionalHttpRequestProperties;

        // With no saved base path, this is treated as the first run. Paths are chosen and every
        // setting is written out.
        if (!preferences.contains("osmdroid.basePath")) {
            File baseDir = provider.getOsmdroidBasePath();
            File cacheDir = provider.getOsmdroidTileCache();
            // The default base directory is kept only when it exists and is writable. Otherwise
            // the app's internal files directory is used.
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

            provider.osmdroidBasePath = baseDir;
            provider.osmdroidTileCache = cacheDir;
            provider.userAgentValue = ctx.getPackageName();

            SharedPreferences.Editor saveEditor = preferences.edit();
            saveEditor.putString("osmdroid.basePath", provider.getOsmdroidBasePath().getAbsolutePath());
            saveEditor.putString("osmdroid.cachePath", provider.getOsmdroidTileCache().getAbsolutePath());
            saveEditor.putBoolean("osmdroid.DebugMode", provider.debugMode);
            saveEditor.putBoolean("osmdroid.DebugDownloading", provider.debugDownloading);
            saveEditor.putBoolean("osmdroid.DebugMapView", provider.debugMapView);
            saveEditor.putBoolean("osmdroid.DebugTileProvider", provider.debugTileProvider);
            saveEditor.putBoolean("osmdroid.HardwareAcceleration", provider.hardwareAcceleration);
            saveEditor.putBoolean("osmdroid.TileDownloaderFollowRedirects", provider.tileDownloaderFollowRedirects);
            saveEditor.putString("osmdroid.userAgentValue", provider.userAgentValue);

            // Old request-property keys are removed first, so entries no longer in the map do not
            // survive in preferences.
            for (String key : preferences.getAll().keySet()) {
                if (key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                    saveEditor.remove(key);
                }
            }

            for (Map.Entry<String, String> entry : requestProperties.entrySet()) {
                saveEditor.putString("osmdroid.additionalHttpRequestProperty." + entry.getKey(), entry.getValue());
            }

            saveEditor.putLong("osmdroid.gpsWaitTime", provider.gpsWaitTime);
            saveEditor.putInt("osmdroid.cacheMapTileCount", provider.cacheMapTileCount);
            saveEditor.putInt("osmdroid.tileDownloadThreads", provider.tileDownloadThreads);
            saveEditor.putInt("osmdroid.tileFileSystemThreads", provider.tileFileSystemThreads);
            saveEditor.putInt("osmdroid.tileDownloadMaxQueueSize", provider.tileDownloadMaxQueueSize);
            saveEditor.putInt("osmdroid.tileFileSystemMaxQueueSize", provider.tileFileSystemMaxQueueSize);
            saveEditor.putLong("osmdroid.ExpirationExtendedDuration", provider.expirationExtendedDuration);
            // A null override is stored by leaving the key out. The read side also maps -1 back to
            // null.
            Long l = provider.expirationOverride;
            if (l != null) {
                saveEditor.putLong("osmdroid.ExpirationOverride", l);
            }
            saveEditor.putInt("osmdroid.ZoomSpeedDefault", provider.zoomSpeedDefault);
            saveEditor.putInt("osmdroid.animationSpeedShort", provider.animationSpeedShort);
            saveEditor.putBoolean("osmdroid.mapViewRecycler", provider.mapViewRecycler);
            saveEditor.putInt("osmdroid.cacheTileOvershoot", provider.cacheTileOvershoot);
            saveEditor.apply();
        } else {
            // Each saved value is loaded, with the provider's current value as the default when
            // the key is absent.
            provider.osmdroidBasePath = new File(preferences.getString("osmdroid.basePath", provider.getOsmdroidBasePath().getAbsolutePath()));
            provider.osmdroidTileCache = new File(preferences.getString("osmdroid.cachePath", provider.getOsmdroidTileCache().getAbsolutePath()));
            provider.debugMode = preferences.getBoolean("osmdroid.DebugMode", provider.debugMode);
            provider.debugDownloading = preferences.getBoolean("osmdroid.DebugDownloading", provider.debugDownloading);
            provider.debugMapView = preferences.getBoolean("osmdroid.DebugMapView", provider.debugMapView);
            provider.debugTileProvider = preferences.getBoolean("osmdroid.DebugTileProvider", provider.debugTileProvider);
            provider.hardwareAcceleration = preferences.getBoolean("osmdroid.HardwareAcceleration", provider.hardwareAcceleration);
            provider.userAgentValue = preferences.getString("osmdroid.userAgentValue", ctx.getPackageName());
            if (requestProperties != null) {
                requestProperties.clear();
                for (String key : preferences.getAll().keySet()) {
                    // The 39 below is the length of "osmdroid.additionalHttpRequestProperty.", so
                    // the two must change together.
                    if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        // strip the "osmdroid.additionalHttpRequestProperty." prefix
                        requestProperties.put(key.substring(39), preferences.getString(key, null));
                    }
                }
            }
            provider.gpsWaitTime = preferences.getLong("osmdroid.gpsWaitTime", provider.gpsWaitTime);
            // These settings are shorts. A stored int outside the short range wraps when cast.
            provider.tileDownloadThreads = (short) preferences.getInt("osmdroid.tileDownloadThreads", provider.tileDownloadThreads);
            provider.tileFileSystemThreads = (short) preferences.getInt("osmdroid.tileFileSystemThreads", provider.tileFileSystemThreads);
            provider.tileDownloadMaxQueueSize = (short) preferences.getInt("osmdroid.tileDownloadMaxQueueSize", provider.tileDownloadMaxQueueSize);
            provider.tileFileSystemMaxQueueSize = (short) preferences.getInt("osmdroid.tileFileSystemMaxQueueSize", provider.tileFileSystemMaxQueueSize);
            long expirationExtendedDuration = preferences.getLong("osmdroid.ExpirationExtendedDuration", provider.expirationExtendedDuration);
            // A negative stored extension is clamped to 0.
            if (expirationExtendedDuration < 0L) {
                provider.expirationExtendedDuration = 0L;
            } else {
                provider.expirationExtendedDuration = expirationExtendedDuration;
            }
            provider.mapViewRecycler = preferences.getBoolean("osmdroid.mapViewRecycler", provider.mapViewRecycler);
            provider.zoomSpeedDefault = preferences.getInt("osmdroid.ZoomSpeedDefault", provider.zoomSpeedDefault);
            provider.animationSpeedShort = preferences.getInt("osmdroid.animationSpeedShort", provider.animationSpeedShort);
            provider.cacheTileOvershoot = (short) preferences.getInt("osmdroid.cacheTileOvershoot", provider.cacheTileOvershoot);
            provider.tileDownloaderFollowRedirects = preferences.getBoolean("osmdroid.TileDownloaderFollowRedirects", provider.tileDownloaderFollowRedirects);
            if (preferences.contains("osmdroid.ExpirationOverride")) {
                Long expirationOverride = preferences.getLong("osmdroid.ExpirationOverride", -1L);
                provider.expirationOverride = expirationOverride;
                if (expirationOverride != null && expirationOverride.longValue() == -1L) {
                    provider.expirationOverride = null;
                }
            }
        }

        // keep the tile cache limits within the storage that is actually available
        File f = new File(provider.getOsmdroidTileCache().getAbsolutePath() + File.separator + "cache.db");
        // Space already used by cache.db counts as available, since the cache itself occupies it.
        long currentStorageUsage = f.exists() ? f.length() : 0;
        long allowedStorage = currentStorageUsage + provider.getOsmdroidTileCache().getFreeSpace();
        if (provider.tileFileSystemCacheMaxBytes > allowedStorage) {
            // For example, with cache.db at 100 MB and 900 MB free, 1000 MB is allowed. That gives
            // a max of 950 MB and a trim of 900 MB.
            provider.tileFileSystemCacheMaxBytes = (long) (allowedStorage * 0.95);
            provider.tileFileSystemCacheTrimBytes = (long) (allowedStorage * 0.9);
        }

        mapView.setTileSource(TileSources.DEFAULT);
        mapView.setMultiTouchControls(false);

        mapView.setFlingEnabled(false);

        ZoomButtonsController zoomController = mapView.getZoomController();
        zoomController.visibility = 2;
        // With alpha 0 the zoom buttons are fully transparent.
        zoomController.alpha = 0.0F;
    }

    public final void addMarker(GeoPoint point, int markerResource) {
        // A null point is ignored and no marker is added.
        if (point == null) {
            return;
        }

        Marker marker = new Marker(mapView);

        // The marker gets its own copy of the coordinates, so later changes to the caller's point
        // do not move it.
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.mLatitude = point.mLatitude;
        geoPoint.mLongitude = point.mLongitude;
        geoPoint.mAltitude = point.mAltitude;
        marker.position = geoPoint;

        if (marker.isInfoWindowShown()) {
            InfoWindow infoWindow = marker.infoWindow;
            if (infoWindow != null) {
                infoWindow.close();
            }
            marker.showInfoWindow();
        }

        Resources resources = context.getResources();
        ThreadLocal resizingTypedValue = ResourceHelper.tempTypedValue;
        Drawable markerDrawable = DrawableLoader.getDrawable(resources, markerResource, null);
        // If the resource gives no drawable, the marker falls back to the default icon.
        if (markerDrawable != null) {
            marker.icon = markerDrawable;
        } else {
            marker.setDefaultIcon();
        }

        // The anchor is bottom-centre, so the icon's lower tip sits on the coordinate.
        marker.anchorU = 0.5f;
        marker.anchorV = 1.0f;
        mapView.getOverlays().add(marker);
    }
}
