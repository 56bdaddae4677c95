/*
 * Exercises the menu dialog that MainActivity opens from bt_menu or bt_menux. It covers saving the
 * measured area to the database, listing saved areas in ViewBookmarks and reloading one, rating
 * and sharing the app, and the ad views. The saved-list round trip is run by hand: the test builds
 * ViewBookmarks from the intent MainActivity started, taps a row, and feeds the result back
 * through receiveResult.
 */
package com.valneria.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MenuTest extends AppTest {
    /**
     * Item positions in the menu, in the order bothMenuButtonsOpenTheBlueContextMenu checks their
     * titles.
     */
    private static final int SAVE = 0, SAVED_LIST = 1, RATE_APP = 2, SHARE_APP = 3;
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.valneria.areameasure";

    private android.app.AlertDialog openMenu(int button) {
        click(button);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void choose(int item) {
        // Which menu button is shown depends on the screen state.
        // bothMenuButtonsOpenTheBlueContextMenu opens bt_menux with a point placed, and bt_menu
        // once undo has removed it.
        int button = activity.findViewById(R.id.bt_menu).isShown() ? R.id.bt_menu : R.id.bt_menux;
        shadowOf(openMenu(button)).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    private String save(String name) {
        choose(SAVE);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the area text after saving, which is the text the new row should hold.
        return text(R.id.tvResultArea);
    }

    @Test
    public void bothMenuButtonsOpenTheBlueContextMenu() {
        tapAt(0, 0);
        for (int button : new int[]{R.id.bt_menux, R.id.bt_menu}) {
            if (button == R.id.bt_menu) click(R.id.bt_Undo);
            android.app.AlertDialog menu = openMenu(button);
            assertEquals("Land Area Measurement", shadowOf(menu).getTitle());
            ListAdapter items = menu.getListView().getAdapter();
            String[] titles = {"Save", "Saved List", "Rate App", "Share App"};
            assertEquals(titles.length, items.getCount());
            for (int i = 0; i < titles.length; i++) {
                // The items are MenuItems whose titles are Spanned, each carrying a blue
                // ForegroundColorSpan as its first span.
                Spanned title = (Spanned) ((MenuItem) items.getItem(i)).getTitle();
                assertEquals(titles[i], title.toString());
                ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
                assertEquals(Color.BLUE, spans[0].getForegroundColor());
            }
            menu.dismiss();
        }
    }

    @Test
    public void saveStoresTheMeasuredArea() {
        choose(SAVE);
        assertEquals("plzz marks the area", ShadowToast.getTextOfLatestToast());
        // The menu is a framework android.app.AlertDialog, not an AppCompat one. So this check
        // shows that no save dialog opened when nothing was marked.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        tapAt(0, 0);
        tapAt(0, 0.001);
        tapAt(0.001, 0.001);
        choose(SAVE);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Save Area", title.getText());
        String date = ((TextView) dialog.findViewById(R.id.tvDate)).getText().toString();
        // The date text is "Date: " followed by a two-digit day, a three-letter month, a two-digit
        // year and a 12-hour time with AM or PM. The same text, prefix included, is what gets
        // stored.
        assertTrue(date, date.matches("Date: \\d\\d-\\w{3}-\\d\\d \\d\\d:\\d\\d [AP]M"));
        assertEquals(text(R.id.tvResultArea), ((TextView) dialog.findViewById(R.id.tvAreas)).getText().toString());

        String area = save("Home plot");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        try (DbHelper db = new DbHelper(activity); Cursor row = db.getAll()) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(date, row.getString(row.getColumnIndexOrThrow("date")));
            assertEquals("Home plot", row.getString(row.getColumnIndexOrThrow("name")));
            assertEquals(area, row.getString(row.getColumnIndexOrThrow("area")));
            // Zoom and coordinates are stored as text. The zoom 18 from tapAt is stored as
            // "18.0f", and the points as the list's string form in tap order.
            assertEquals("18.0f", row.getString(row.getColumnIndexOrThrow("zoom")));
            assertEquals("[lat/lng: (0.0,0.0), lat/lng: (0.0,0.001), lat/lng: (0.001,0.001)]",
                    row.getString(row.getColumnIndexOrThrow("coordinate")));
        }
    }

    @Test
    public void aSavedAreaReloadsFromTheSavedList() {
        tapAt(0, 0);
        tapAt(0, 0.001);
        tapAt(0.001, 0.001);
        // Two saves give two rows: "First" is the triangle, and "Second" is a square with 0.002°
        // sides, saved with the camera moved to its middle at zoom 16.5.
        save("First");
        click(R.id.bt_clear);
        tapAt(10, 20);
        tapAt(10, 20.002);
        tapAt(10.002, 20.002);
        tapAt(10.002, 20);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10.001, 20.001), 16.5f));
        ShadowLooper.idleMainLooper();
        String area = save("Second");
        click(R.id.bt_clear);

        choose(SAVED_LIST);
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(ViewBookmarks.class.getName(), request.intent.getComponent().getClassName());
        // ViewBookmarks is built from the intent MainActivity passed to startActivityForResult.
        // Rows come in id order, so "First" is row 0.
        ViewBookmarks bookmarks = Robolectric.buildActivity(ViewBookmarks.class, request.intent).setup().get();
        ViewGroup rows = bookmarks.findViewById(R.id.lst);
        assertEquals(2, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("First\nDate: "));
        rows.getChildAt(1).performClick();
        assertTrue(bookmarks.isFinishing());
        Intent result = shadowOf(bookmarks).getResultIntent();
        // The result code is MainActivity.REQUEST_CODE, the value ViewBookmarks sets, rather than
        // RESULT_OK.
        assertEquals(MainActivity.REQUEST_CODE, shadowOf(bookmarks).getResultCode());
        assertEquals("Second", result.getStringExtra("locationname"));
        assertEquals("16.5f", result.getStringExtra("zoom"));

        // A stray point is placed before the result arrives. The reload must replace it, leaving
        // the saved square's 4 corners and 4 side labels, or 8 markers.
        tapAt(-5, -5);
        shadowOf(activity).receiveResult(request.intent, shadowOf(bookmarks).getResultCode(), result);
        ShadowLooper.idleMainLooper();
        assertEquals(area, text(R.id.tvResultArea));
        assertEquals("Second", text(R.id.tvLocationName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLocationName).getVisibility());
        assertEquals(8, map.markers.size());
        // The row stores only the corners and the zoom. So the camera target 10.001, 20.001, the
        // middle of the corners, is worked out from them on reload.
        assertEquals(10.001, camera().latitude, 1e-6);
        assertEquals(20.001, camera().longitude, 1e-6);
        assertEquals(16.5f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void backFromTheSavedListLeavesTheMap() {
        tapAt(0, 0);
        choose(SAVED_LIST);
        // A cancelled result with no data leaves the one placed point untouched.
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(1, map.markers.size());
    }

    @Test
    public void rateAppOpensTheStorePage() {
        choose(RATE_APP);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());
    }

    @Test
    public void shareAppOffersAChooser() {
        choose(SHARE_APP);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share app via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Land Area Measurement", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannersAndTheInterstitialLoad() {
        // Both screens put an AdView as the first child of their banner container. interstitialAd
        // is read by reflection from MainActivity's private field.
        View container = activity.findViewById(R.id.ad_view_container);
        assertTrue(((ViewGroup) container).getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(ReflectionHelpers.getField(activity, "interstitialAd"));
        ViewBookmarks bookmarks = Robolectric.setupActivity(ViewBookmarks.class);
        ViewGroup banner = bookmarks.findViewById(R.id.ad_view_bookmark);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
