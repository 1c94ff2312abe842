/*
 * Stores string pairs in one named table of the shared LocalDatabase. Key, value and extra pass
 * through Codec before they reach the database, and values are decoded on the way out. Rows use
 * column aa for the key, bb for the value, cc for a time and dd for extra text. putAsync runs
 * write on a background task while holding a lock on the interned key, so two putAsync calls for
 * an equal key do not interleave their lookup and update-or-insert. Reads run on the caller's
 * thread and return null when the key is empty, absent or the query fails.
 */
package com.mineto.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mineto.thread.BackgroundTask;
import com.mineto.thread.ThreadUtils;
import com.mineto.internal.util.Codec;
import com.mineto.internal.util.Logger;

public class KeyValueStore {

    private Context context;
    private String table;

    /**
     * Protected, so only subclasses or classes in this package create stores and choose the table.
     */
    protected KeyValueStore(Context context, String table) {
        this.context = context;
        this.table = table;
    }

    private void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private String decodeValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Empty or null values skip Codec and come back unchanged.
            value = Codec.decode(value);
        }
        return value;
    }

    private String encodeValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            value = Codec.encode(value);
        }
        return value;
    }

    public String getValue(String key) {
        String value = null;
        if (!TextUtils.isEmpty(key)) {
            Cursor c = null;
            try {
                // The key is encoded before matching because write stores it encoded in aa.
                c = LocalDatabase.getInstance(context).query(table, new String[]{"aa", "bb", "cc", "dd"}, buildPlaceholders("=", "aa"), new String[]{encodeValue(key)});
                // query returns null on failure, hence the null check; only the first matching row
                // is read.
                if (c != null && c.getCount() > 0) {
                    c.moveToFirst();
                    value = c.getString(c.getColumnIndex("bb"));
                }
            } catch (Exception e) {
                Logger.logError(e);
            } finally {
                closeCursor(c);
            }
            // Decoding happens after the cursor is closed; a missing row leaves value null, which
            // decodeValue returns unchanged.
            value = decodeValue(value);
        }
        return value;
    }

    /**
     * Joins fields into a WHERE clause with one placeholder each. Example: relation "=" and field
     * aa append "aa= ? and ", and deleting the last four characters drops "and " to give "aa= ? ";
     * aa and cc give "aa= ? and cc= ? ". No fields give an empty string.
     */
    public String buildPlaceholders(String relation, String... fields) {
        StringBuilder sb = new StringBuilder();
        if (fields != null && fields.length > 0) {
            for (String field : fields) {
                sb.append(field).append(relation).append(" ? and ");
            }
            sb = sb.delete(sb.length() - 4, sb.length());
        }
        return sb.toString();
    }

    public void clear() {
        try {
            // Deletes every row of this table only; other tables in the same database are
            // untouched.
            LocalDatabase.getInstance(context).getReadableDatabase().delete(table, null, null);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void put(String key, String value) {
        // Uses an empty extra and the current time in milliseconds as cc, and returns before the
        // write has happened.
        putAsync(key, value, "", System.currentTimeMillis());
    }

    public void putAsync(final String key, final String value, final String extra, final long time) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            protected void doInBackground() {
                // Equal strings intern to one object, so every putAsync task for an equal key
                // locks the same monitor; key must not be null.
                synchronized (key.intern()) {
                    write(key, value, extra, time);
                }
            }

            @Override
            protected void onError(Throwable e) {
                Logger.logError(e);
            }

            @Override
            protected void onFinish() {

            }
        };
        ThreadUtils.execute(task);
    }

    public void write(String key, String value, String extra, long cc) {
        // write blocks on the database and must run off the main thread; putAsync meets this by
        // running it in a background task.
        ThreadUtils.assertBackgroundThread();
        Cursor c = null;
        try {
            ContentValues values = new ContentValues();
            values.put("aa", encodeValue(key));
            values.put("bb", encodeValue(value));
            values.put("cc", cc);
            values.put("dd", encodeValue(extra));

            SQLiteDatabase db = LocalDatabase.getInstance(context).getWritableDatabase();
            // The existence check picks update or insert, so a key keeps a single row as long as
            // its writes are serialized.
            c = LocalDatabase.getInstance(context).query(this.table, new String[]{"aa", "bb", "cc"}, buildPlaceholders("=", "aa"), new String[]{encodeValue(key)});
            if (c != null && c.getCount() > 0) {
                db.update(this.table, values, buildPlaceholders("=", "aa"), new String[]{encodeValue(key)});
            } else {
                // bb is given as the column SQLite may fill with NULL for an empty insert; here
                // values always holds four columns.
                db.insert(this.table, "bb", values);
            }
        } catch (Exception e) {
            Logger.logError(e);
        } finally {
            if (c != null) {
                closeCursor(c);
            }
        }
    }
}
