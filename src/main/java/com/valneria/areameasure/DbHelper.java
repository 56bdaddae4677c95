/*
 * Stores each saved area as one row of text columns in a SQLite file at schema version 1, which
 * SQLiteOpenHelper creates through onCreate on the first getWritableDatabase or
 * getReadableDatabase call. insert writes a row from five strings. getAll returns a cursor over
 * every row sorted by the AUTOINCREMENT id, so rows come back in the order they were saved. The
 * caller owns that cursor and must close it.
 */
package com.valneria.areameasure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved areas. The database opens when first used, so the helper can be made before onCreate.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "saved_area";

    public DbHelper(Context context) {
        super(context, "areameasure.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, name TEXT,"
                + " area TEXT, zoom TEXT, coordinate TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String date, String name, String area, String zoom, String coordinate) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("name", name);
        values.put("area", area);
        values.put("zoom", zoom);
        values.put("coordinate", coordinate);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Every saved area, oldest first. */
    public Cursor getAll() {
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
    }
}
