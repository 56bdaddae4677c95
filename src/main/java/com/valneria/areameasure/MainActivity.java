/*
 * Lets the user outline a piece of land on a Google map and shows its area, perimeter and side
 * lengths. Each tap on the map adds a numbered point at the current camera target. That point goes
 * into the parallel lists `latLngList` and `markerList`, gets a distance label on the edge from
 * the previous point, and then `updateUI` redraws the polygon and the totals. Saved areas go to
 * `DbHelper` as a `LatLng` list string plus the zoom level, and come back from `ViewBookmarks`
 * through `onActivityResult`, which replays them through `loadMarker`. `mMap` is set only in
 * `onMapReady`, so every map-touching path depends on that callback having run first.
 */
package com.valneria.areameasure;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as its own map-ready callback and as the `LocationListener` handed to `LocationManager`,
 * so GPS fixes arrive in `onLocationChanged` on this activity.
 */
public class MainActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener {

    /**
     * Request code shared by both permission requests and checked in `onRequestPermissionsResult`
     * to recognise the answer.
     */
    private static final int LOCATION_REQUEST_CODE = 100;
    private TextView tvPerimeter, tvResultArea, tvLocationName;
    private EditText etSearchAddress;
    private LocationManager mLocationManager;
    private GoogleMap mMap;
    /**
     * `customMarker` is the point marker added most recently, `markerLable` the edge label added
     * most recently, and `lastMarker` the single label on the closing edge from the last point
     * back to the first, which `updateUI` replaces on every redraw.
     */
    private Marker customMarker, markerLable, lastMarker;
    /**
     * Index of the newest edge label, recomputed on each undo just before that label is removed.
     */
    private int lastLabelIndex;
    /**
     * Camera target captured whenever the camera comes to rest; new points are placed here, not
     * where the map was tapped.
     */
    private LatLng center;
    private String[] locationPermissions;
    /**
     * Zoom captured along with `center`, starting at 18, and saved with an area so a bookmark can
     * be reopened at the same zoom.
     */
    float zoomlevel = 18;
    private LinearLayout layoutSearh, layoutaddrres;
    /**
     * Result code the bookmarks screen must return for `onActivityResult` to load a saved area; it
     * is compared against `resultCode`, not `requestCode`.
     */
    static final int REQUEST_CODE = 1;
    private InterstitialAd interstitialAd;
    /**
     * Stores saved areas; `insert` is handed date, name, area text, zoom and coordinates, all as
     * strings.
     */
    private final DbHelper SQLite = new DbHelper(this);
    private ProgressDialog progressDialog;
    private AdView adView;
    private FrameLayout adContainerView;


    /**
     * Order matches the map type constants minus one (normal 1, satellite 2, terrain 3, hybrid 4),
     * so a map type minus one is the index of its entry here.
     */
    private final CharSequence[] MAP_TYPE_ITEMS = {"Road Map", "Satellite", "Terrain", "Hybrid"};


    /**
     * Request code used when starting `ViewBookmarks` for a result.
     */
    private static final int REQUEST_CODE_CLASS = 1001;


    /**
     * Vertex i of the outline; the entry at i in `markerList` is the marker drawn for it, and undo
     * removes from both lists at the same index to keep them aligned.
     */
    private final List<LatLng> latLngList = new ArrayList<>();
    private final List<Marker> markerList = new ArrayList<>();
    /**
     * Edge labels between consecutive points, so n points carry n-1 labels; the closing edge label
     * is kept apart in `lastMarker`.
     */
    private final List<Marker> markerLableList = new ArrayList<>();
    private Polygon polygon = null;
    /**
     * Output buffer for `Location.distanceBetween` in `updateUI`; slot 0 receives the closing edge
     * length in metres.
     */
    private final float[] closingDistance = new float[1];


    /**
     * Rebuilds a saved area chosen on the bookmarks screen. The map is cleared first so the saved
     * points are not appended to the current outline, then the name is shown and the coordinate
     * string is parsed and replayed point by point.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CLASS) {
            if (resultCode == REQUEST_CODE) {
                clearMaps();
                String coordinate = Objects.requireNonNull(data.getExtras()).getString("coordinate");
                String locationname = Objects.requireNonNull(data.getExtras()).getString("locationname");
                String zoom = Objects.requireNonNull(data.getExtras()).getString("zoom");


                if (locationname != null) {
                    tvLocationName.setVisibility(View.VISIBLE);
                    tvLocationName.setText(locationname);
                }
                if (coordinate != null) {

                    // Turns `LatLng` list text back into JSON: "[lat/lng: (1.0,2.0), lat/lng:
                    // (3.0,4.0)]" becomes "[[1.0,2.0], [3.0,4.0]]", an array of two-element
                    // arrays.
                    coordinate = coordinate.replace("lat/lng: (", "[");
                    coordinate = coordinate.replace(")", "]");


                    List<LatLng> locationList = new ArrayList<>();

                    try {
                        JSONArray jArray = new JSONArray(coordinate);

                        for (int i = 0; i < jArray.length(); i++) {
                            JSONArray loc = jArray.getJSONArray(i);
                            // Index 0 holds the latitude and index 1 the longitude, as
                            // LatLng.toString writes them.
                            double lat = loc.getDouble(0);
                            double lng = loc.getDouble(1);
                            locationList.add(new LatLng(lat, lng));
                        }
                    } catch (JSONException e) {
                        // Points parsed before the failing element stay in `locationList` and are
                        // still drawn below.
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // Each saved point goes through the same path as a tap, so numbering, edge
                    // labels and the polygon come out as they did when the area was drawn.
                    for (final LatLng location : locationList) {

                        loadMarker(location);
                    }
                    // Each pass widens the bounds by one vertex and re-aims the camera at their
                    // centre, so after the last pass the camera targets the centre of all saved
                    // points. The zoom string was saved as the zoom plus "f", for example "18.5f",
                    // which `Float.parseFloat` accepts as a float suffix.
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (LatLng point : polygon.getPoints()) {
                        builder.include(point);
                        if (zoom != null) {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(builder.build().getCenter(), Float.parseFloat(zoom)));
                        }

                    }
                }
            }
        }
    } //onActivityResult

    /**
     * Wires up the map, ads and buttons. The map arrives later through `onMapReady`, so none of
     * the handlers set up here can be used safely before that callback.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // arrays of permission  to be requested
        locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};


        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Wait");
        layoutSearh = findViewById(R.id.viewSearh);
        layoutaddrres = findViewById(R.id.layotaddrres);
        ImageView searchButton = findViewById(R.id.btn_search);
        ImageButton myLocationButton = findViewById(R.id.ibMyLocation);
        ImageButton clearButton = findViewById(R.id.bt_clear);
        ImageButton btundo = findViewById(R.id.bt_Undo);
        ImageButton menu = findViewById(R.id.bt_menu);
        ImageButton menux = findViewById(R.id.bt_menux);
        etSearchAddress = findViewById(R.id.edit_text);
        tvPerimeter = findViewById(R.id.tvPerimeter);
        tvResultArea = findViewById(R.id.tvResultArea);
        tvLocationName = findViewById(R.id.tvLocationName);

        // ad section -----------------------------------
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner container stays hidden until an ad actually loads and is hidden again if
        // loading fails.
        adContainerView.setVisibility(View.GONE);
        adView = new AdView(this);
        adView.setAdUnitId(adv.banner_ads_id);
        adView.setAdSize(adSize());
        adContainerView.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                adContainerView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adContainerView.setVisibility(View.VISIBLE);
            }

        });

        // The banner is requested only after the ads SDK reports it has initialised.
        MobileAds.initialize(this, initializationStatus -> loadBanner());

        // Dropping the reference on dismissal means `clearMaps` shows each loaded interstitial at
        // most once; the only load in this class happens here in `onCreate`.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                interstitialAd = null;

            }

        };

        AdRequest interstitial = new AdRequest.Builder().build();
        // On success the ad is kept in `interstitialAd` for `clearMaps`; on failure it stays null
        // and clearing shows no ad.
        InterstitialAd.load(this, adv.Interstitial_ads_id, interstitial, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd loadInterstitial) {
                interstitialAd = loadInterstitial;
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });

        // Both menu buttons open the same context menu, built in `onCreateContextMenu`, on a plain
        // click instead of a long press.
        registerForContextMenu(menu);
        menu.setOnClickListener(this::openContextMenu);
        registerForContextMenu(menux);
        menux.setOnClickListener(this::openContextMenu);


        ImageView btnSelectMaps = findViewById(R.id.btnSelectMaps);
        btnSelectMaps.setOnClickListener(v -> showMapTypeSelectorDialog());

        //checking if user has enable GPS mode after giving the permission

        myLocationButton.setOnClickListener(v -> {

            // If GPS is off, the location settings screen is opened instead of waiting for a fix
            // that cannot come; otherwise a fresh single-fix request starts.
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            }
            if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {      //Generate an Intent

                startActivity(new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else {
                //initialize location services once again
                detectLocation();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The trimmed text is used both for the empty check and for the search, so input
                // made only of spaces counts as empty.
                if (!TextUtils.isEmpty(etSearchAddress.getText().toString().trim())) {
                    initSearchAdress(etSearchAddress.getText().toString().trim());

                } else {
                    Toast.makeText(MainActivity.this, "Sila masukan alamat...", Toast.LENGTH_SHORT).show();

                }
            }

        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearMaps();
            }
        });
        // implementing undo button on map on click it will undo the last pin
        btundo.setOnClickListener(v -> {

            // Undoes the newest point. The closing edge label is always removed, the newest edge
            // label only when there are at least two points (one point has none), then the marker
            // and its vertex at the same index.
            int lastMarkerIndex = markerList.size() - 1;
            lastLabelIndex = markerLableList.size() - 1;

            if (lastMarker != null)
                lastMarker.remove();
            if (!markerLableList.isEmpty() && markerList.size() > 1) {
                markerLableList.get(lastLabelIndex).remove();
                markerLableList.remove(lastLabelIndex);
            }

            if (!markerList.isEmpty()) {
                markerList.get(lastMarkerIndex).remove();
                markerList.remove(lastMarkerIndex);
                latLngList.remove(lastMarkerIndex);
                // With no points left the search bar returns; with some left, `updateUI` redraws
                // the polygon and totals, and re-adds a closing label only if three or more points
                // remain.
                if (markerList.size() < 1) {
                    layoutSearh.setVisibility(View.VISIBLE);
                    layoutaddrres.setVisibility(View.GONE);
                }
                if (markerList.size() > 0)
                {
                    updateUI();
                }


            }
            claerName();

        });//btUndo
    }//Oncreat Method


    /**
     * Removes every overlay and empties the point lists, resets the area and name display, shows
     * the search bar again and, if an interstitial is loaded, shows it.
     */
    private void clearMaps() {
        if (polygon != null) polygon.remove();
        for (Marker marker : markerList) {
            marker.remove();
        }
        if (polygon != null) polygon.remove();
        latLngList.clear();
        markerList.clear();
        tvResultArea.setText("");
        // `mMap.clear()` also removes the edge and closing labels, which are not removed one by
        // one here.
        mMap.clear();
        claerName();
        if (markerList.size() < 1) {
            layoutSearh.setVisibility(View.VISIBLE);
            layoutaddrres.setVisibility(View.GONE);
        }
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }


    }

    private void claerName() {
        tvLocationName.setText("");
        tvLocationName.setVisibility(View.GONE);
    }

    /**
     * Stores the map, starts on hybrid view, and either starts a location fix or asks for
     * permission. It also installs the listeners that drive point placement.
     */
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        if (checkPermissions()) {

            detectLocation();
        } else {

            requestLocationPermission();
        }


        // Keeps `center` and `zoomlevel` in step with the camera each time it stops moving;
        // `drawLines` and the save dialog read them.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                center = mMap.getCameraPosition().target;
                zoomlevel = mMap.getCameraPosition().zoom;
            }
        });

        // The tapped position is ignored; `drawLines` adds its point at `center`, the camera
        // target from the last time the camera came to rest.
        mMap.setOnMapClickListener(latLng -> drawLines());//onmap click

    }  //end of mapReady method

    /**
     * Adds a numbered marker at the camera target, and from the second point on a label with the
     * edge length at the great-circle midpoint of the new edge. It then redraws the polygon and
     * switches the top bar from search to the address and area view.
     */
    private void drawLines() {
        @SuppressLint("InflateParams") View markerView = ((LayoutInflater)
                MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);

        final TextView tvMarker = markerView.findViewById(R.id.num_txt);
        // Numbers are 1-based and taken before the add, so the first point shows 1.
        tvMarker.setText((markerList.size() + 1) + "");

        customMarker = mMap.addMarker(new MarkerOptions()
                .position(center).draggable(true)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(MainActivity.this, markerView))));

        latLngList.add(center);
        markerList.add(customMarker);

        // Only from the second point on is there an edge to measure and label; the edge runs from
        // the previous vertex at size-2 to the new one at size-1.
        if (markerList.size() > 1) {
            int lastPlusPreItem = markerList.size() - 2;
            int lastItem = markerList.size() - 1;
            //compute distance between two points
            float[] result = new float[1];
            Location.distanceBetween(latLngList.get(lastPlusPreItem).latitude,
                    latLngList.get(lastPlusPreItem).longitude,
                    latLngList.get(lastItem).latitude,
                    latLngList.get(lastItem).longitude,
                    result);


            // Great-circle midpoint. Example: new point at (0, 2) and previous at (0, 0) give dLon
            // = -2°, y = sin(-2°) and x = cos(-2°). The latitude is atan2(0, …) = 0 and the
            // longitude is 2° + atan2(sin(-2°), 1 + cos(-2°)) = 2° - 1° = 1°, so the label sits at
            // (0, 1).
            double dLon = Math.toRadians(latLngList.get(lastPlusPreItem).longitude - latLngList.get(lastItem).longitude);
            //convert to radians
            double latitude1 = Math.toRadians(latLngList.get(lastItem).latitude);
            double latitude2 = Math.toRadians(latLngList.get(lastPlusPreItem).latitude);
            double longitude1 = Math.toRadians(latLngList.get(lastItem).longitude);

            double x = Math.cos(latitude2) * Math.cos(dLon);
            double y = Math.cos(latitude2) * Math.sin(dLon);
            double latResult = Math.atan2(Math.sin(latitude1) + Math.sin(latitude2), Math.sqrt((Math.cos(latitude1) + x) * (Math.cos(latitude1) + x) + y * y));
            double lngResult = longitude1 + Math.atan2(y, Math.cos(latitude1) + x);
            double finalLat = Math.toDegrees(latResult);
            double finalLng = Math.toDegrees(lngResult);

            @SuppressLint("InflateParams") View markerMView = ((LayoutInflater)
                    MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ukurlilit_marker_layout, null);

            final TextView tvMiddleMarker = markerMView.findViewById(R.id.tv_ukurlilit);
            tvMiddleMarker.setText(formatDist(result[0]));

            markerLable = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(finalLat, finalLng))
                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(MainActivity.this, markerMView))));
            markerLableList.add(markerLable);
            // A new point makes a loaded bookmark's name no longer describe the outline, so the
            // name is hidden.
            claerName();

        }

        updateUI();


        if (!markerList.isEmpty()) {
            layoutSearh.setVisibility(View.GONE);
            layoutaddrres.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Does the same as `drawLines` for a given position instead of the camera target, and leaves
     * the location name visible, since it is used to replay a saved area whose name was just
     * shown.
     */
    private void loadMarker(LatLng location) {

        @SuppressLint("InflateParams") final View markerView = ((LayoutInflater)
                MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);

        final TextView tvMarker = markerView.findViewById(R.id.num_txt);
        tvMarker.setText((markerList.size() + 1) + "");

        customMarker = mMap.addMarker(new MarkerOptions()
                .position(location).draggable(true)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(MainActivity.this, markerView))));

        latLngList.add(location);
        markerList.add(customMarker);

        if (markerList.size() > 1) {
            int lastPlusPreItem = markerList.size() - 2;
            int lastItem = markerList.size() - 1;
            //compute distance between two points
            float[] result = new float[1];
            Location.distanceBetween(latLngList.get(lastPlusPreItem).latitude,
                    latLngList.get(lastPlusPreItem).longitude,
                    latLngList.get(lastItem).latitude,
                    latLngList.get(lastItem).longitude,
                    result);


            double dLon = Math.toRadians(latLngList.get(lastPlusPreItem).longitude - latLngList.get(lastItem).longitude);
            //convert to radians
            double latitude1 = Math.toRadians(latLngList.get(lastItem).latitude);
            double latitude2 = Math.toRadians(latLngList.get(lastPlusPreItem).latitude);
            double longitude1 = Math.toRadians(latLngList.get(lastItem).longitude);

            double x = Math.cos(latitude2) * Math.cos(dLon);
            double y = Math.cos(latitude2) * Math.sin(dLon);
            double latResult = Math.atan2(Math.sin(latitude1) + Math.sin(latitude2), Math.sqrt((Math.cos(latitude1) + x) * (Math.cos(latitude1) + x) + y * y));
            double lngResult = longitude1 + Math.atan2(y, Math.cos(latitude1) + x);
            double finalLat = Math.toDegrees(latResult);
            double finalLng = Math.toDegrees(lngResult);

            @SuppressLint("InflateParams") View markerMView = ((LayoutInflater)
                    MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ukurlilit_marker_layout, null);
            final TextView tvMiddleMarker = markerMView.findViewById(R.id.tv_ukurlilit);
            tvMiddleMarker.setText(formatDist(result[0]));

            markerLable = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(finalLat, finalLng))
                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(MainActivity.this, markerMView))));

            markerLableList.add(markerLable);
        }
        updateUI();


        if (!markerList.isEmpty()) {
            layoutSearh.setVisibility(View.GONE);
            layoutaddrres.setVisibility(View.VISIBLE);

        }

    }//load Marker

    /**
     * Looks up at most one address for the text and flies the camera to it at zoom 15; if no
     * address matches, nothing happens. The lookup is synchronous on the calling thread.
     */
    private void initSearchAdress(String inputSearch) {
        Geocoder geocoder = new Geocoder(getApplicationContext());
        try {
            // The limit of 1 means the loop below runs at most once.
            List<Address> listAddress = geocoder.getFromLocationName(inputSearch, 1);
            if (listAddress != null && listAddress.size() > 0) {
                for (Address addr : listAddress) {
                    LatLng mlatlong = new LatLng(addr.getLatitude(), addr.getLongitude());
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mlatlong, 15));
                    removePhoneKeypad();

                }
            }
        } catch (IOException e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();


        }

    }//initSearchAdres

    /**
     * Toggles the soft keyboard's visibility after a search.
     */
    private void removePhoneKeypad() {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Offers a single-choice list of map types with the current one preselected, taken as the map
     * type minus one. Example: hybrid is 4, so entry 3, "Hybrid", is checked.
     */
    private void showMapTypeSelectorDialog() {
        // Prepare the dialog by setting up a Builder.
        final String fDialogTitle = "Select Map Types";

        // Check the current map type to preselect that option.
        int checkItem = mMap.getMapType() - 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(fDialogTitle);
        // Index 0, and any index not listed, falls to the default and gives the normal road map.
        builder.setSingleChoiceItems(MAP_TYPE_ITEMS, checkItem, (dialog, item) -> {

            // Perform an action depending on which item was selected.
            switch (item) {
                case 1:
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                case 2:
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;
                case 3:
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
                default:
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
            }


            dialog.dismiss();
        });
        AlertDialog fMapTypeDialog = builder.create();
        fMapTypeDialog.setCanceledOnTouchOutside(true);
        fMapTypeDialog.show();

    }

    /**
     * Returns true only if fine location is already granted; otherwise it starts a permission
     * request and returns false, and the grant is then handled in `onRequestPermissionsResult`.
     */
    private boolean checkPermissions() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            requestPermissions();

            return false;
        }
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
    }

    /**
     * Asks GPS for updates with no minimum time or distance and shows a progress dialog.
     * `onLocationChanged` takes the first fix, then stops updates and closes the dialog, so each
     * call yields one fix.
     */
    private void detectLocation() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {

            // Throws `SecurityException` without location permission; the catch below reports it
            // in a toast instead of crashing.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            if (mLocationManager != null) {
                //dialog will be dismissed on detecting location from method onLocationChanged
                //progress dialog
                progressDialog.setMessage("Searching for GPS...");
                progressDialog.show();
            } else {
                //location is not detected
                progressDialog.dismiss();
            }
        } catch (SecurityException p) {
            Toast.makeText(this, "" + p.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from `onMapReady` when permission is missing. Because the permission request is
     * asynchronous, the check below normally still sees it denied, and updates start later from
     * `onRequestPermissionsResult`.
     */
    private void requestLocationPermission() {
        // Requesting the permission
        ActivityCompat.requestPermissions(this, locationPermissions, LOCATION_REQUEST_CODE);
        // This return is hit only if both fine and coarse location are denied; with either one,
        // updates are asked for, and GPS refuses them without fine location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            try {
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            } catch (SecurityException x) {
                Log.d("gps", "Location permission did not work!");
            }
        }
    }

    // invoked when user move to a new location
    public void onLocationChanged(@NonNull Location location) {

        // Centres on the fix at zoom 18, then unregisters so a single fix moves the camera only
        // once per request.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));

        //stop location updates

        mLocationManager.removeUpdates(this);
        //dismiss the progress dialog after finding the location
        progressDialog.dismiss();

    }


    // invoked when user enables the gps
    public void onProviderEnabled(@NonNull String provider) {

        //progress dialog
        progressDialog.setMessage("Searching for GPS...");
        // Re-enabling GPS from the settings screen shows the wait dialog again, because the
        // pending request can now produce a fix.
        progressDialog.show();

    }

    // invoked when user disables the gps
    public void onProviderDisabled(@NonNull String provider) {
        //progress dialog
        progressDialog.dismiss();

    }

    // stop location updates that no fix has stopped yet
    protected void onDestroy() {
        // `mLocationManager` stays null if no location request was ever made.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Only fine location is requested, so the first grant result decides. On grant, updates are
     * started and, if GPS has a cached fix, the camera jumps there at zoom 15 before the fresh fix
     * arrives.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);

        // Checking whether user granted the permission or not.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("gps", "Location permission granted");
                try {
                    mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                    // May be null when GPS has no cached fix; the null check below then skips the
                    // early camera move.
                    @SuppressLint("MissingPermission") Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));


                    }
                } catch (SecurityException x) {
                    Log.d("gps", "Location permission did not work!");
                }
            }
        }
    }

    /**
     * Renders an inflated layout into a bitmap so it can be used as a marker icon. The context
     * must be an `Activity`, because its window supplies the screen size used for measuring and
     * laying out the view.
     */
    private static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // The bitmap takes the view's measured size, not the screen size used for layout, so the
        // icon is only as large as its content.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /*** Method to format measures in to meter, kilometer or decimal meter format */

    private static String formatDist(float meter) {
        // Below 1 km it shows metres with one decimal, below 10 km kilometres with one decimal,
        // and above that whole kilometres. Examples: 523.47 → "523.4m", 2345 → "2.3km", 15678 →
        // "15km".
        if (meter < 1000) return formatDec(meter) + "m";
        else if (meter < 10000) return formatDec(meter / 1000f) + "km";
        else return (int) (meter / 1000) + "km";
    }


    private static String formatDec(float val) {
        int i = (int) val;
        // The decimal digit is truncated, not rounded: 2.345 gives i = 2 and (int) 23.45 % 10 = 3,
        // so the result is "2.3".
        return i + "." + (int) Math.abs(val * 10) % 10;
    }

    /*** Method to update maps and area*/


    private void updateUI() {
        // Redraws the outline from `latLngList` and recomputes every total. It is called after
        // each added or undone point, and with fewer than three points it shows zero area and no
        // perimeter.
        if (polygon != null) {
            polygon.remove();
        }
        // The old polygon was removed above, so exactly one outline is on the map after each call.
        final PolygonOptions polygonOptions = new PolygonOptions().addAll(latLngList).clickable(true);
        polygon = mMap.addPolygon(polygonOptions);
        polygon.setStrokeColor(0x7F00FFF0);
        polygon.setStrokeWidth(6);
        polygon.setFillColor(0x3300FF00);

        // Area on the sphere in square metres; the android-maps-utils routine gives 0 for fewer
        // than three vertices. Example: 10000 m² shows as 107,640 ft², 10,000.0 m², 2.47 ac and
        // 1.000 ha.
        double squareMeter = SphericalUtil.computeArea(latLngList);

        /* **Square Meter To Hectares will be Devided by 10,000*/
        /*** Square Meter To Acres will be Devided by 4046.86*/
        String areaInUnits = String.format("%,.0f", squareMeter * 10.764) + " ft²." +
                "\n" + String.format("%,.1f", squareMeter) + " m²." +
                "\n" + String.format("%,.2f", squareMeter / 4046.86) + " ac." +
                "\n" + String.format("%,.3f", squareMeter / 10000) + " ha.";

        String areaText = "Area" + "\n" + areaInUnits;
        tvResultArea.setText(areaText);
        // A closing edge only exists from the third point on: the perimeter and the label between
        // the last and first points are added here.
        if (markerList.size() > 2) {
            //perimeter
            double p = SphericalUtil.computeLength(polygon.getPoints());
            tvPerimeter.setText("Perimeter: " + formatDist((float) p));

            // The closing edge runs from the last vertex back to vertex 0; its length goes into
            // `closingDistance` and its midpoint is computed the same way as in `drawLines`.
            int lastItem = markerList.size() - 1;
            //compute distance between two points
            Location.distanceBetween(latLngList.get(0).latitude,
                    latLngList.get(0).longitude,
                    latLngList.get(lastItem).latitude,
                    latLngList.get(lastItem).longitude,
                    closingDistance);


            double dLon = Math.toRadians(latLngList.get(0).longitude - latLngList.get(lastItem).longitude);
            //convert to radians
            double latitude1 = Math.toRadians(latLngList.get(lastItem).latitude);
            double latitude2 = Math.toRadians(latLngList.get(0).latitude);
            double longitude1 = Math.toRadians(latLngList.get(lastItem).longitude);

            double x = Math.cos(latitude2) * Math.cos(dLon);
            double y = Math.cos(latitude2) * Math.sin(dLon);
            double latResult = Math.atan2(Math.sin(latitude1) + Math.sin(latitude2), Math.sqrt((Math.cos(latitude1) + x) * (Math.cos(latitude1) + x) + y * y));
            double lngResult = longitude1 + Math.atan2(y, Math.cos(latitude1) + x);
            double finalLat = Math.toDegrees(latResult);
            double finalLng = Math.toDegrees(lngResult);

            @SuppressLint("InflateParams") final View markerMiddleView = ((LayoutInflater)
                    MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ukurlilit_marker_layout, null);

            final TextView tvMiddleMarker = markerMiddleView.findViewById(R.id.tv_ukurlilit);

            if (markerList.size() > 2) {


                // The previous closing label is removed before the new one is added, so only one
                // closing label is ever on the map.
                if (lastMarker != null) {
                    lastMarker.remove();

                }
                tvMiddleMarker.setText(formatDist(closingDistance[0]));


                lastMarker = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(finalLat, finalLng))
                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(MainActivity.this, markerMiddleView))));
            }

        } else tvPerimeter.setText("");

    }//Update UI

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle("Land Area Measurement");

        MenuInflater mInflater = getMenuInflater();
        mInflater.inflate(R.menu.menu_main, menu);

        // Recolours every menu title by wrapping it in a span that covers its full length.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SpannableString spanString = new SpannableString(Objects.requireNonNull(menu.getItem(i).getTitle()).toString());
            spanString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, spanString.length(), 3);//set the color to blue
            item.setTitle(spanString);
        }
    }


    /**
     * Handles the four menu items by id. Returning false leaves the selection open to the default
     * handling after this method's action.
     */
    @Override
    public boolean onContextItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == R.id.save) {
            showDialogSavedArea();
        }
        // Opened for a result so a chosen bookmark comes back into `onActivityResult` under
        // `REQUEST_CODE_CLASS`.
        if (item.getItemId() == R.id.saved_list) {
            final Intent intent = new Intent(this, ViewBookmarks.class);
            startActivityForResult(intent, REQUEST_CODE_CLASS);
        }
        if (item.getItemId() == R.id.rate_app) {
            final Intent rateApp = new Intent(Intent.ACTION_VIEW);
            rateApp.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valneria.areameasure"));
            startActivity(rateApp);
        }
        if (item.getItemId() == R.id.share_app) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareTextMessage = "Land Area Measurement";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareTextMessage);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.valneria.areameasure");
            startActivity(Intent.createChooser(sharingIntent, "Share app via"));


        }
        return false;
    }


    /**
     * Needs at least one point, otherwise only a toast is shown. The dialog previews date and
     * area; Save stores them with the typed name, current zoom and point list.
     */
    private void showDialogSavedArea() {    //Custom Dialog box

        if (markerList.size() < 1) {

            Toast.makeText(MainActivity.this, "plzz marks the area", Toast.LENGTH_SHORT).show();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            final View customLayout = MainActivity.this.getLayoutInflater().inflate(R.layout.save_area_dialog, null);
            builder.setView(customLayout);
            builder.setTitle("Save Area");
            final TextView date = customLayout.findViewById(R.id.tvDate);
            final TextView area = customLayout.findViewById(R.id.tvAreas);
            final EditText name = customLayout.findViewById(R.id.etName);
            // The "Date: " prefix is part of the text, so it is stored in the database too.
            date.setText("Date: " + DateFormat.format("dd-MMM-yy hh:mm a", new Date()));
            area.setText(tvResultArea.getText().toString());

            // add a button
            builder.setPositiveButton("Save", (dialog, which) -> {

                // The zoom is stored with an "f" suffix and the points as `List.toString()` text;
                // `onActivityResult` parses exactly these two formats when a bookmark is reopened.
                SQLite.insert(date.getText().toString(),
                        name.getText().toString(),
                        area.getText().toString(),
                        zoomlevel + "f",
                        latLngList.toString());
                Toast.makeText(MainActivity.this, "Saved", Toast.LENGTH_SHORT).show();


            });
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

            // create and show
            // the alert dialog
            builder.show();


        }

    }

    /**
     * Called from the ads SDK initialisation callback in `onCreate`, after `adView` has its unit
     * id and size.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Adaptive banner sizes take width in dp, so the screen width in pixels is divided by density.
     * Example: 1080 px at density 3.0 gives 360 dp.
     */
    private AdSize adSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float widthPixel = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixel / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}//main class
