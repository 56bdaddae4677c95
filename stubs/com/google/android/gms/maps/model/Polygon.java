// Plain stand-in for Google Maps (a renderer served by Google Play services, which can't run here).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Nothing is drawn, so the colours and width are not kept. */
public final class Polygon {
    private final List<LatLng> points;
    private final List<Polygon> map;

    public Polygon(List<LatLng> points, List<Polygon> map) {
        this.points = new ArrayList<>(points);
        this.map = map;
    }

    /** Like the real map, a copy of the outline closed back to its first point. */
    public List<LatLng> getPoints() {
        List<LatLng> outline = new ArrayList<>(points);
        if (!points.isEmpty() && points.get(0) != points.get(points.size() - 1)) outline.add(points.get(0));
        return outline;
    }

    public void remove() {
        map.remove(this);
    }

    public void setStrokeColor(int color) {
    }

    public void setStrokeWidth(float width) {
    }

    public void setFillColor(int color) {
    }
}
