/*
 * On the map's first layout, this fits the bounding box of the configurator's waypoints into the
 * view, less the padding on every side. It derives one zoom level per axis from the box's
 * normalized Web Mercator span, keeps the smaller of the two, clamps it to the map's zoom range
 * and centres the map on the box midpoint. It reads waypoints and mapView from the shared
 * MapConfigurator, so the waypoints must be in place before the first layout. It ends by limiting
 * panning to the same box.
 */
package app.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import org.osmdroid.views.Projection;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;

/**
 * Zooms and centres the map so that all stored points fit inside the view minus the padding.
 */
public final class BoundsZoomTask implements MapView.OnFirstLayoutListener {
    public final MapConfigurator configurator;
    /**
     * Pixels kept free on each side, doubled per axis; a 1080 px wide view with padding 40 leaves
     * 1000 px across for the box.
     */
    public final int padding;

    public BoundsZoomTask(MapConfigurator mapConfigurator, int padding) {
        this.configurator = mapConfigurator;
        this.padding = padding;
    }


    @Override
    public final void onFirstLayout(View v, int l, int t, int r, int b) {
        final MapConfigurator configurator = this.configurator;
        BoundingBox boundingBox = BoundingBox.fromGeoPoints(configurator.waypoints);
        MapView mapView = configurator.mapView;
        double zoomLevelDouble = mapView.getMaxZoomLevel();
        double zoomLevelDouble2;
        int viewWidth = mapView.getWidth();
        int viewHeight = mapView.getHeight();
        int totalPadding = this.padding * 2;
        int horizontalViewPortSize = (viewWidth - totalPadding);
        final int verticalViewPortSize = (viewHeight - totalPadding);
        TileSystem tileSystem = MapView.getTileSystem();
        double boundsWidth = boundingBox.getLonEast();
        // This holds the normalized x (0 to 1) of the west edge, and the next line holds the east
        // edge, whatever the variable names say.
        double boundsLongitudeEast01 = tileSystem.getX01FromLongitude(boundingBox.getLonWest(), true);
        double boundsLongitudeWest01 = tileSystem.getX01FromLongitude(boundsWidth, true);
        double lonDiff01 = boundsLongitudeWest01 - boundsLongitudeEast01;
        // A negative span means the box crosses the antimeridian, so one world width is added;
        // west 0.9 and east 0.1 give -0.8 + 1 = 0.2.
        if (lonDiff01 < 0.0) {
            lonDiff01 += 1.0;
        }
        // Double.MIN_VALUE marks an axis with no extent, such as all points sharing one longitude,
        // and that axis is then left out of the choice below.
        if (lonDiff01 == 0.0) {
            zoomLevelDouble2 = Double.MIN_VALUE;
        } else {
            // This is the zoom at which the span exactly fills the viewport, log2(pixels / span /
            // tileSize); 512 px, span 0.25 and tile size 256 give log2(8) = 3.
            zoomLevelDouble2 = Math.log(((double) horizontalViewPortSize) / lonDiff01 / TileSystem.getTileSize()) / Math.log(2.0);
        }
        double boundsHeight = boundingBox.getLatNorth();
        double boundsLatitudeNorth01 = tileSystem.getY01FromLatitude(boundingBox.getLatSouth(), true) - tileSystem.getY01FromLatitude(boundsHeight, true);
        double zoomLevelDoubleY;
        // Normalized y grows southward, so south minus north is positive for a real box, and zero
        // marks points on a single latitude.
        if (boundsLatitudeNorth01 <= 0.0) {
            zoomLevelDoubleY = Double.MIN_VALUE;
        } else {
            zoomLevelDoubleY = Math.log(((double) verticalViewPortSize) / boundsLatitudeNorth01 / TileSystem.getTileSize()) / Math.log(2.0);
        }
        // The smaller zoom wins so that both axes fit; if only one axis has extent, its zoom is
        // used alone.
        if (zoomLevelDouble2 == Double.MIN_VALUE) {
            zoomLevelDouble2 = zoomLevelDoubleY;
        } else if (zoomLevelDoubleY != Double.MIN_VALUE) {
            zoomLevelDouble2 = Math.min(zoomLevelDoubleY, zoomLevelDouble2);
        }
        // A single point (no extent on either axis) or a fit above the maximum falls back to the
        // maximum zoom, and the next line also clamps to the minimum.
        double zoomLevel = ((zoomLevelDouble2 == Double.MIN_VALUE) || (zoomLevelDouble2 > zoomLevelDouble)) ? zoomLevelDouble : zoomLevelDouble2;
        double zoomLevelDouble3 = Math.min(mapView.getMaxZoomLevel(), Math.max(zoomLevel, mapView.getMinZoomLevel()));
        double centerLats = (boundingBox.getLatNorth() + boundingBox.getLatSouth())/2;
        double left = boundingBox.getLonWest();
        double right = boundingBox.getLonEast();
        double centerLongs = (right + left)/2;
        // When east is less than west, the plain mean lands on the wrong side of the globe, so 180
        // is added before wrapping; west 170 and east -170 give 0 + 180 = 180.
        if (right < left) {
            centerLongs += 180.0;
        }
        centerLongs = tileSystem.cleanLongitude(centerLongs);
        final GeoPoint boundsCentre = new GeoPoint(centerLats, centerLongs);

        int viewWidth2 = mapView.getWidth();
        int viewHeight2 = mapView.getHeight();
        float currentMapOrientation = mapView.getMapOrientation();
        boolean isHorizontalWrapEnabled = mapView.isHorizontalMapRepetitionEnabled();
        boolean isVerticalWrapEnabled = mapView.isVerticalMapRepetitionEnabled();
        int mapCenterOffsetX = mapView.getMapCenterOffsetX();
        int mapCenterOffsetY = mapView.getMapCenterOffsetY();
        Rect rect = new Rect(0, 0, viewWidth2, viewHeight2);
        // This projection uses the chosen zoom and centre with no scroll offset, and serves only
        // to measure where the box edges fall in pixels.
        Projection boxPosition = new Projection(zoomLevelDouble3, rect, boundsCentre, 0L, 0L, currentMapOrientation, isHorizontalWrapEnabled, isVerticalWrapEnabled, tileSystem, mapCenterOffsetX, mapCenterOffsetY);
        Point northWestPoint = new Point();
        Point southEastPoint = new Point();

        double left2 = boundingBox.getLonWest();
        double right2 = boundingBox.getLonEast();
        double centerLongs2 = (right2 + left2)/2;
        if (right2 < left2) {
            centerLongs2 += 180.0;
        }
        centerLongs2 = tileSystem.cleanLongitude(centerLongs2);
        northWestPoint.x = TileSystem.truncateToInt(boxPosition.getLongPixelXFromLongitude(centerLongs2, isHorizontalWrapEnabled));
        // These are the pixel rows of the north and south box edges; their placement in the view
        // gives the vertical correction.
        northWestPoint.y = TileSystem.truncateToInt(boxPosition.getLongPixelYFromLatitude(Math.max(boundingBox.getLatNorth(), boundingBox.getLatSouth()), isVerticalWrapEnabled));
        southEastPoint.x = TileSystem.truncateToInt(boxPosition.getLongPixelXFromLongitude(centerLongs2, isHorizontalWrapEnabled));
        southEastPoint.y = TileSystem.truncateToInt(boxPosition.getLongPixelYFromLatitude(Math.min(boundingBox.getLatNorth(), boundingBox.getLatSouth()), isVerticalWrapEnabled));

        // shift the centre so that the points end up vertically centred in the view
        int latitudeAdjustmentPixels = ((mapView.getHeight() - southEastPoint.y - northWestPoint.y) / 2);
        // Worked case: a view height of 1000 with the north edge at 300 and the south edge at 500
        // gives (1000 - 500 - 300) / 2 = 100 px of shift.
        if (latitudeAdjustmentPixels != 0) {
            final Projection projection = new Projection(zoomLevelDouble3, rect, boundsCentre, 0L, latitudeAdjustmentPixels, currentMapOrientation, isHorizontalWrapEnabled, isVerticalWrapEnabled, tileSystem, mapCenterOffsetX, mapCenterOffsetY);

            // fromPixels writes into boundsCentre, replacing it with the point at the view centre
            // under the shifted projection, and setCenter below uses that point.
            projection.fromPixels(mapView.getWidth() / 2, mapView.getHeight() / 2, boundsCentre, false);
        }

        mapView.getController().setZoom(zoomLevelDouble3);
        mapView.getController().setCenter(boundsCentre);

        // Panning is limited to the waypoint box itself.
        mapView.setScrollableAreaLimitDouble(boundingBox);
        mapView.invalidate();
    }
}
