/*
 * Checks the screen right after launch: a hybrid map, the search bar shown and the address panel
 * hidden, a visible banner container, and one location request naming fine location only.
 */
package com.valneria.areameasure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startShowsTheMapSearchBarAndBannerAndAsksForLocation() {
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewSearh).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layotaddrres).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
        // This is an exact array match, so a request that also named coarse location would fail.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
