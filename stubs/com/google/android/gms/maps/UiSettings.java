// Plain stand-in for Google Maps (a renderer served by Google Play services, which can't run here).
package com.google.android.gms.maps;

/** The map's controls; with nothing drawn, the settings have no effect. */
public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
