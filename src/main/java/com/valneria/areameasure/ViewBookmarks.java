/*
 * Lists saved areas and hands the tapped one back to the caller. onCreate first adds a banner ad
 * sized to the screen width. It then walks every DbHelper row in id order and adds one text row
 * per saved area. Tapping a row sets the result code to MainActivity.REQUEST_CODE, attaches that
 * area's coordinate, name and zoom as extras, and finishes the activity.
 */
package com.valneria.areameasure;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valneria.areameasure.databinding.ViewBookmarksBinding;

/**
 * The saved-list screen: one row per saved area; a tapped row goes back to MainActivity.
 */
public class ViewBookmarks extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBookmarksBinding binding = ViewBookmarksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdView adView = new AdView(this);
        adView.setAdUnitId(adv.banner_ads_id);
        // The adaptive banner takes its width in dp. For example, 1080 px at density 2.625 gives
        // 411 dp after the int cast.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density)));
        binding.adViewBookmark.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        try (DbHelper db = new DbHelper(this); Cursor cursor = db.getAll()) {
            while (cursor.moveToNext()) {
                String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String area = cursor.getString(cursor.getColumnIndexOrThrow("area"));
                // The extras are read into this Intent while the cursor is still on the row. The
                // click lambda below captures the Intent, because the cursor is closed once the
                // loop ends.
                Intent result = new Intent()
                        .putExtra("coordinate", cursor.getString(cursor.getColumnIndexOrThrow("coordinate")))
                        .putExtra("locationname", name)
                        .putExtra("zoom", cursor.getString(cursor.getColumnIndexOrThrow("zoom")));

                TextView row = new TextView(this);
                row.setPadding(16, 16, 16, 16);
                row.setText(name + "\n" + date + "\n" + area);
                row.setOnClickListener(v -> {
                    setResult(MainActivity.REQUEST_CODE, result);
                    finish();
                });
                binding.lst.addView(row);
            }
        }
    }
}
