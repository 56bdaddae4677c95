/*
 * Shared Robolectric base for the app tests. Before each test, start() launches MainActivity,
 * takes its map fragment and keeps the GoogleMap passed to getMapAsync in map; the helpers then
 * drive that activity and map. Running the main looper after a step lets posted callbacks, such as
 * map-ready and camera-idle, run before the test checks anything.
 */
package com.valneria.areameasure;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity started by Robolectric, its map ready, and what a user does on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity activity;
    SupportMapFragment fragment;
    GoogleMap map;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(m -> map = m);
        ShadowLooper.idleMainLooper();
    }

    /** Pans the map so the crosshair is on (lat, lng), then taps it. */
    void tapAt(double lat, double lng) {
        // Zoom 18 is the zoom that a later save stores, which MenuTest sees as the text "18.0f".
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18));
        ShadowLooper.idleMainLooper();
        fragment.requireView().performClick();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    LatLng camera() {
        return map.getCameraPosition().target;
    }
}
