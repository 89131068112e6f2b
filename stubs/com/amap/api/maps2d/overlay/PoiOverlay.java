// Stand-in for AMap's PoiOverlay (com.amap.api.maps2d.overlay), a class from AMap's demo code that
// no SDK jar holds. Written from its caller: puts a marker for each POI on the served 2D map,
// removes them, and moves the camera to show them all.
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
    private final AMap map;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            LatLonPoint p = poi.getLatLonPoint();
            if (p == null) {
                continue;
            }
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(p.getLatitude(), p.getLongitude()))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet()));
            if (marker != null) {
                markers.add(marker);
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        boolean any = false;
        for (PoiItem poi : pois) {
            LatLonPoint p = poi.getLatLonPoint();
            if (p != null) {
                bounds.include(new LatLng(p.getLatitude(), p.getLongitude()));
                any = true;
            }
        }
        if (any) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 5));
        }
    }
}
