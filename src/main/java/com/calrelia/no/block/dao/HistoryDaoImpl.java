/*
 * Stores FavouriteInfo records in the history_tr table of noBlock2.db, with name, family and pack
 * written to the name, phoneNo and dateCall columns, and returns them all through getAll. The
 * other methods act on the database field that open sets, so open must be called first, and close
 * releases it.
 */
package com.calrelia.no.block.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrelia.no.block.dao.api.FavouriteStore;
import com.calrelia.no.block.db.DatabaseHelper;
import com.calrelia.no.block.model.FavouriteInfo;

import java.util.ArrayList;

public class HistoryDaoImpl implements FavouriteStore {

    /**
     * Null until open succeeds; close does not clear it.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public HistoryDaoImpl(Context c) {
        dbHelper = new DatabaseHelper(c, "noBlock2.db", null, 1);
    }

    /**
     * Reads columns by position in table order and closes the cursor. An empty cursor gives an
     * empty list.
     */
    private ArrayList toHistoryList(Cursor cursor) {
        ArrayList result = new ArrayList();

        cursor.moveToFirst();
        FavouriteInfo mHistoryInfo;

        while (!cursor.isAfterLast()) {
            mHistoryInfo = new FavouriteInfo();
            // Positions 1 to 3 are name, phoneNo and dateCall, read back into name, family and
            // pack in the same order insert wrote them.
            mHistoryInfo.setId(cursor.getInt(0));
            mHistoryInfo.setName(cursor.getString(1));
            mHistoryInfo.setFamily(cursor.getString(2));
            mHistoryInfo.setPack(cursor.getString(3));
            result.add(mHistoryInfo);
            cursor.moveToNext();
        }
        cursor.close();

        return result;
    }

    @Override
    public long insert(FavouriteInfo favouriteInfo) {

        ContentValues vals = new ContentValues();
        vals.put("name", favouriteInfo.getName());
        vals.put("phoneNo", favouriteInfo.getFamily());
        // ID is omitted so AUTOINCREMENT assigns it. The result is the new row ID, or -1 on
        // failure.
        vals.put("dateCall", favouriteInfo.getPack());

        return database.insert("history_tr", null, vals);
    }

    @Override
    public void open() {
        try {
            // A failure is swallowed, leaving database as it was.
            database = dbHelper.getReadableDatabase();
        } catch (Exception ex) {
        }
    }

    @Override
    public void removeById(int idHist) {
        // The int is concatenated into the SQL, and id matches the ID column because SQLite column
        // names ignore case.
        String sql = "DELETE FROM history_tr WHERE id=" + idHist + ";";
        database.execSQL(sql);

    }

    @Override
    public void close() {
        // open must run again before the next call.
        database.close();
    }

    @Override
    public void clear() {
        // Removes every row but keeps the table. With AUTOINCREMENT, new IDs continue after the
        // highest one ever used.
        database.execSQL("DELETE FROM history_tr;");
    }


    @Override
    public ArrayList getAll() {
        // toHistoryList reads the SELECT * columns by table position.
        return toHistoryList(database.rawQuery("SELECT *  FROM history_tr;", null));
    }
}
