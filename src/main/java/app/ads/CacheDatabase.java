package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Report rows kept while they can't be sent, by service (90) and type (1-3). */
public class CacheDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "cache";

    public CacheDatabase(Context context) {
        super(context, "business_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, service INTEGER, "
                + "type INTEGER, data TEXT, create_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(int service, int type, String data, String createDate) {
        ContentValues values = new ContentValues();
        values.put("service", service);
        values.put("type", type);
        values.put("data", data);
        values.put("create_date", createDate);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** The kept rows of a service and type, oldest first; a non-empty date keeps only that day's. */
    public List<String> query(int service, int type, String createDate) {
        List<String> rows = new ArrayList<>();
        String where = "service = ? AND type = ?";
        String[] args = {String.valueOf(service), String.valueOf(type)};
        if (!TextUtils.isEmpty(createDate)) {
            where += " AND create_date = ?";
            args = new String[] {args[0], args[1], createDate};
        }
        Cursor cursor = getReadableDatabase().query(TABLE, new String[] {"data"}, where, args, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public void delete(int service, int type) {
        getWritableDatabase().delete(TABLE, "service = ? AND type = ?",
                new String[] {String.valueOf(service), String.valueOf(type)});
    }
}
