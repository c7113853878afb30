package cn.rentebex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/** A picker's image provider whose rows carry no "_data" file path, as many gallery apps' do. */
public class NoPathImages extends ContentProvider {
    /** Registers the provider and returns the content URI of its one picked image. */
    public static Uri picked() {
        Robolectric.setupContentProvider(NoPathImages.class, "cn.rentebex.test.images");
        return Uri.parse("content://cn.rentebex.test.images/images/1");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name"});
        cursor.addRow(new Object[]{1, "photo.png"});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
