/*
 * Stores saved posters in the SQLite table TEMPLATES of poster_maker.db, each row holding an
 * auto-incremented id, the path of the image and a type string. getDbHandler returns one shared
 * instance per process. insertTemplate adds a row, and both readers go through query, which sorts
 * rows by descending id.
 */
package com.mivira.logo.maker.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved posters, in one table.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TABLE = "TEMPLATES";
    private static DatabaseHandler dbHandler;

    private DatabaseHandler(Context context) {
        super(context, "poster_maker.db", null, 1);
    }

    /**
     * Keeps the application context rather than the caller's, so the shared instance does not hold
     * on to an activity. The method is synchronized so that two threads cannot create two
     * instances.
     */
    public static synchronized DatabaseHandler getDbHandler(Context context) {
        if (dbHandler == null) {
            dbHandler = new DatabaseHandler(context.getApplicationContext());
        }
        return dbHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (TEMPLATE_ID INTEGER PRIMARY KEY AUTOINCREMENT, THUMB_URI TEXT, TYPE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row's id.
     */
    public int insertTemplate(String thumbUri, String type) {
        ContentValues values = new ContentValues();
        values.put("THUMB_URI", thumbUri);
        values.put("TYPE", type);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, as a long that is
        // narrowed to int here.
        return (int) getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The templates of one type, newest first.
     */
    public ArrayList<TemplateInfo> getTemplateListDes(String type) {
        // Descending id gives newest first because AUTOINCREMENT ids only grow.
        return query("TYPE = ?", type);
    }

    public TemplateInfo getTemplate(int templateId) {
        ArrayList<TemplateInfo> list = query("TEMPLATE_ID = ?", String.valueOf(templateId));
        // Returns null when no row has that id.
        return list.isEmpty() ? null : list.get(0);
    }

    private ArrayList<TemplateInfo> query(String where, String arg) {
        ArrayList<TemplateInfo> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, where, new String[]{arg}, null, null, "TEMPLATE_ID DESC");
        while (cursor.moveToNext()) {
            // Columns are read by index, which follows the CREATE TABLE order because all columns
            // are queried: 0 is TEMPLATE_ID, 1 is THUMB_URI, 2 is TYPE.
            list.add(new TemplateInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
