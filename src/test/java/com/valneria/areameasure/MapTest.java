/*
 * Drives MainActivity's map through AppTest's helpers and checks what a user sees. It covers
 * markers and side labels as points are tapped, area and perimeter text, undo and clear, address
 * search, the my-location button, the permission flow and the map-type dialog. Map state is read
 * straight from the GoogleMap's markers and polygons lists, and private members of MainActivity
 * are reached by reflection.
 */
package com.valneria.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MapTest extends AppTest {
    /**
     * The area text shown while only one or two points are placed, before any area can be formed.
     */
    private static final String ZERO_AREA = "Area\n0 ft².\n0.0 m².\n0.00 ac.\n0.000 ha.";

    /** The host's geocoding service, answering from the one address it knows, and null for others. */
    @Implements(Geocoder.class)
    public static class KnownAddressGeocoder {
        /**
         * Replaces Geocoder's lookup while searchMovesTheCameraToTheAddress runs. The name must
         * match exactly, so the search only finds this address if the app trims the typed text. An
         * unknown name yields null, not an empty list.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = null;
            if (name.equals("Kuala Lumpur")) {
                found = new ArrayList<>();
                Address address = new Address(Locale.ROOT);
                address.setLatitude(3.139);
                address.setLongitude(101.6869);
                found.add(address);
            }
            return found;
        }
    }

    private static void assertAt(double lat, double lng, LatLng point) {
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    @Test
    public void measureASquare() {
        tapAt(0, 0);
        assertEquals(1, map.markers.size());
        assertAt(0, 0, map.markers.get(0).getPosition());
        assertEquals(ZERO_AREA, text(R.id.tvResultArea));
        assertEquals(View.GONE, activity.findViewById(R.id.viewSearh).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layotaddrres).getVisibility());

        // The second point adds its own marker plus a label at the side's middle, (0, 0.0005),
        // giving three markers. A single side gives no perimeter yet.
        tapAt(0, 0.001);
        assertEquals(3, map.markers.size());
        assertAt(0, 0.0005, map.markers.get(2).getPosition());
        assertEquals("", text(R.id.tvPerimeter));

        // With three points every side gets a label, including a closing one from the last point
        // back to the first at (0.0005, 0.0005): 3 points plus 3 labels is 6 markers. The
        // perimeter counts the closing side: two sides of about 111.2 m plus a diagonal of about
        // 157.3 m make 379.6 m.
        tapAt(0.001, 0.001);
        assertEquals("Perimeter: 379.6m", text(R.id.tvPerimeter));
        assertEquals(6, map.markers.size());
        Marker closingLabel = map.markers.get(5);
        assertAt(0.0005, 0.0005, closingLabel.getPosition());

        // A fourth point drops the old closing label and adds labels for the two new sides, the
        // closing one at (0.0005, 0). That gives 4 points plus 4 labels, or 8 markers, and one
        // polygon holding five points for four corners.
        tapAt(0.001, 0);
        assertEquals(8, map.markers.size());
        assertFalse(map.markers.contains(closingLabel));
        assertAt(0.0005, 0, map.markers.get(7).getPosition());
        assertEquals(1, map.polygons.size());
        assertEquals(5, map.polygons.get(0).getPoints().size());
        // Each side is about 111.2 m, so the area is about 111.2² ≈ 12,364.3 m², shown as 133,090
        // ft², 3.06 ac and 1.236 ha. The perimeter 4 × 111.2 ≈ 444.78 shows as 444.7 because
        // formatDist truncates.
        assertEquals("Area\n133,090 ft².\n12,364.3 m².\n3.06 ac.\n1.236 ha.", text(R.id.tvResultArea));
        assertEquals("Perimeter: 444.7m", text(R.id.tvPerimeter));
    }

    @Test
    public void distancesShowInMetresThenTruncatedKilometres() throws Exception {
        // formatDist is a private static method taking a float, so it is fetched by reflection and
        // invoked with a null receiver.
        Method formatDist = MainActivity.class.getDeclaredMethod("formatDist", float.class);
        formatDist.setAccessible(true);
        // Values are cut, not rounded: 523.79 gives 523.7, and 999.99 stays in metres as 999.9.
        // From 1000 m the value is shown in kilometres with one cut decimal (2799 gives 2.7km).
        // From 10000 m it has no decimal (12999 gives 12km).
        assertEquals("523.7m", formatDist.invoke(null, 523.79f));
        assertEquals("999.9m", formatDist.invoke(null, 999.99f));
        assertEquals("1.0km", formatDist.invoke(null, 1000f));
        assertEquals("2.7km", formatDist.invoke(null, 2799f));
        assertEquals("9.9km", formatDist.invoke(null, 9999f));
        assertEquals("10km", formatDist.invoke(null, 10000f));
        assertEquals("12km", formatDist.invoke(null, 12999f));
    }

    @Test
    public void undoTakesBackPointsOneByOne() {
        tapAt(0, 0);
        tapAt(0, 0.001);
        tapAt(0.001, 0.001);

        // The first undo drops the third point, its side label and the closing label. That leaves
        // two points and one label, with no perimeter and the zero-area text.
        click(R.id.bt_Undo);
        assertEquals("", text(R.id.tvPerimeter));
        assertEquals(ZERO_AREA, text(R.id.tvResultArea));
        assertEquals(3, map.markers.size());

        click(R.id.bt_Undo);
        assertEquals(1, map.markers.size());
        assertEquals(View.GONE, activity.findViewById(R.id.viewSearh).getVisibility());

        // With one point left the search bar stays hidden. Removing that last point brings the
        // search bar back and hides the address panel.
        click(R.id.bt_Undo);
        assertTrue(map.markers.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewSearh).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layotaddrres).getVisibility());
    }

    @Test
    public void clearRemovesEverythingAndShowsTheInterstitialOnce() {
        // interstitialAd is a private MainActivity field read by reflection. It holds an ad once
        // loading finishes at start and is null after a clear, which is how the test sees the ad
        // used once.
        assertNotNull(ReflectionHelpers.getField(activity, "interstitialAd"));
        tapAt(0, 0);
        tapAt(0, 0.001);
        tapAt(0.001, 0.001);

        click(R.id.bt_clear);
        assertTrue(map.markers.isEmpty());
        assertTrue(map.polygons.isEmpty());
        assertEquals("", text(R.id.tvResultArea));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewSearh).getVisibility());
        assertNull(ReflectionHelpers.getField(activity, "interstitialAd"));
    }

    @Test
    @Config(shadows = KnownAddressGeocoder.class)
    public void searchMovesTheCameraToTheAddress() {
        EditText field = activity.findViewById(R.id.edit_text);
        field.setText("  ");
        click(R.id.btn_search);
        assertEquals("Sila masukan alamat...", ShadowToast.getTextOfLatestToast());
        assertAt(0, 0, camera());

        field.setText("Atlantis");
        click(R.id.btn_search);
        assertAt(0, 0, camera());

        // Spaces around the known name still find it, and the camera then goes to the address at
        // zoom 15.
        field.setText(" Kuala Lumpur ");
        click(R.id.btn_search);
        assertAt(3.139, 101.6869, camera());
        assertEquals(15, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void myLocationOpensSettingsOrFollowsTheFirstFix() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager gps = shadowOf(manager);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(R.id.ibMyLocation);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(R.id.ibMyLocation);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Searching for GPS...", shadowOf(dialog).getMessage());

        // The first fix moves the camera there at zoom 18, closes the dialog and removes the
        // update listener, so later fixes are not followed.
        gps.simulateLocation(fix(2.5, 102.25));
        ShadowLooper.idleMainLooper();
        assertAt(2.5, 102.25, camera());
        assertEquals(18, map.getCameraPosition().zoom, 0);
        assertFalse(dialog.isShowing());
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void startWithOnlyApproximateLocationGrantedAsksForFineLocation() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void grantingThePermissionMovesToTheLastFix() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A last-known GPS position is set before the result arrives. The request code passed back
        // is the one the activity sent at launch. The camera then goes to that position at zoom
        // 15.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1.5, 103.75));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertAt(1.5, 103.75, camera());
        assertEquals(15, map.getCameraPosition().zoom, 0);
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void mapTypeDialogChecksTheCurrentTypeAndSetsThePickedOne() {
        // Dialog position i maps to map type i + 1: Road Map is MAP_TYPE_NORMAL = 1 and Hybrid is
        // MAP_TYPE_HYBRID = 4. The map starts hybrid, so the first pass finds item 3 checked. Each
        // pick closes the dialog and sets its type.
        for (int pick = 0; pick < 4; pick++) {
            click(R.id.btnSelectMaps);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            assertEquals("Select Map Types", title.getText());
            ListView list = dialog.getListView();
            String[] types = {"Road Map", "Satellite", "Terrain", "Hybrid"};
            for (int i = 0; i < types.length; i++) assertEquals(types[i], list.getAdapter().getItem(i));
            assertEquals(map.getMapType() - 1, list.getCheckedItemPosition());
            shadowOf(list).performItemClick(pick);
            assertEquals(pick + 1, map.getMapType());
            assertFalse(dialog.isShowing());
        }
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
    }
}
