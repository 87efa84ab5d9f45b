/*
 * Answers the app's media store calls from a map of numeric ids to files on disk. insert makes an
 * empty file named by DISPLAY_NAME in the public folder named by RELATIVE_PATH and returns the
 * given URI with a new id appended. openFile and delete look that id up, and query reports file
 * paths in a single DATA column. Every method that touches the map or the counter is synchronized,
 * so inserts running at the same time get different ids.
 */
package com.zenveria.teehub.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's media store, the host's part (Robolectric has none): an inserted item is a file
 * under the shared storage folder that its RELATIVE_PATH names, which the app writes through
 * the item's URI and finds again by its DATA column, as on a phone. Like the device's, it takes
 * calls from several threads at once, and never gives an item's id to another.
 */
public class StandInMediaStore extends ContentProvider {

    private final Map<Long, File> files = new HashMap<>();
    /**
     * Only ever counts up: the first id is 1, and an id freed by delete is never handed out again.
     */
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        File folder = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        File file = new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            folder.mkdirs();
            // createNewFile returns false when the name is already taken, so a second insert of
            // the same name into the same folder gets null rather than the first item's file.
            if (!file.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        // The id is taken only after the file exists, so a failed insert uses no id.
        long id = ++lastId;
        files.put(id, file);
        // With lastId at 2, the next insert returns the collection URI followed by /3.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) throw new FileNotFoundException(uri.toString());
        // parseMode turns the mode string, such as "r" or "rw", into open flags; the caller owns
        // the descriptor and closes it.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        // A URI whose last segment is all digits names one item; anything else is read as the
        // whole collection.
        if (!uri.getLastPathSegment().matches("\\d+")) {
            // The collection: every item, newest first.
            files.entrySet().stream().sorted(Map.Entry.<Long, File>comparingByKey().reversed())
                    .forEach(item -> cursor.addRow(new Object[] {item.getValue().getAbsolutePath()}));
            return cursor;
        }
        File file = files.get(ContentUris.parseId(uri));
        // An unknown id gives an empty cursor rather than null.
        if (file != null) cursor.addRow(new Object[] {file.getAbsolutePath()});
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = files.remove(ContentUris.parseId(uri));
        // The id leaves the map either way, and the count is 1 only when the file was also removed
        // from disk.
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report no rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
