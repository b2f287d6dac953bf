/*
 * Keeps the t_promote table of noBlock2.db in step with a list of PromoteInfo entries, filtered by
 * the country AppUtils reports, and reads it back by family. notifyPromotes decides per entry with
 * countByPack and runs every insert, update and delete in one transaction on the same connection.
 * pack serves as the key for syncing, while ID has no uniqueness constraint and is used for
 * ordering, countPromotes and getCount. open must run before the other methods, and again after
 * notifyPromotes.
 */
package com.calrelia.no.block.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.calrelia.no.block.dao.api.PromoteStore;
import com.calrelia.no.block.db.DatabaseHelper;
import com.calrelia.no.block.model.PromoteInfo;
import com.calrelia.no.block.util.AppUtils;

import java.util.ArrayList;

public class PromoteDaoImpl implements PromoteStore {

    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public PromoteDaoImpl(Context c) {
        dbHelper = new DatabaseHelper(c, "noBlock2.db", null, 1);
    }

    /**
     * Collects only column 0, as strings. getAll uses it for the family names.
     */
    private ArrayList toPackNameList(Cursor c) {

        ArrayList result = new ArrayList();

        c.moveToFirst();

        while (!c.isAfterLast()) {
            result.add(c.getString(0));
            c.moveToNext();
        }
        c.close();

        return result;
    }

    private ArrayList toPromoteList(Cursor c) {


        ArrayList result = new ArrayList();

        c.moveToFirst();
        PromoteInfo mEntry;

        while (!c.isAfterLast()) {

            mEntry = new PromoteInfo();
            // Reads columns in the order ID, app_family, pack, app_name, app_desc, Selected. The
            // seventh column, disponibility, is not read into the entry.
            mEntry.setId(c.getInt(0));
            mEntry.setFamily(c.getString(1));
            mEntry.setPack(c.getString(2));
            mEntry.setName(c.getString(3));
            mEntry.setDescription(c.getString(4));
            mEntry.setStatus(c.getString(5));
            result.add(mEntry);
            c.moveToNext();
        }
        c.close();
        return result;

    }

    @Override
    public int countPromotes(int id, String status) {
        ContentValues vals = new ContentValues();
        vals.put("Selected", status);
        // Writes status into Selected for every row with this ID and returns how many rows
        // changed. ID is not unique, so the result can exceed 1.
        return database.update("t_promote", vals, "ID = " + id, null);
    }

    public int countByPack(String app_pack) {
        // count(*) always yields one row, so moveToFirst succeeds and a pack with no rows gives 0.
        String sql = "SELECT count(*) FROM t_promote WHERE pack=?;";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(app_pack)});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Override
    public void open() {

        try {
            database = dbHelper.getReadableDatabase();
        } catch (Exception ex) {
        }
    }

    public void updateByPack(PromoteInfo promoteInfo, String app_pack) {
        // Changes the name, description and disponibility of every row with this pack. ID, family
        // and Selected keep their stored values.
        String sql = "UPDATE t_promote SET app_name=?, app_desc=?, disponibility=?  WHERE pack = ?;";
        database.execSQL(sql, new Object[]{String.valueOf(promoteInfo.getName()), String.valueOf(promoteInfo.getDescription()), String.valueOf(promoteInfo.getDisponibility()), String.valueOf(app_pack)});

    }

    // Inserts new entries available here, updates known ones and removes those no longer available.
    @Override
    public void notifyPromotes(ArrayList notifications, Context c) {

        SQLiteStatement stmt = null;

        final String INSERT = "insert into t_promote (id, app_family, pack, app_name, app_desc , Selected, disponibility) values (?, ?, ?, ?, ?, ?, ? );";
        // The return value is not kept. The statements below run on the database field set by
        // open.
        dbHelper.getWritableDatabase();
        database.beginTransaction();
        // One compiled insert is reused for every new entry, and clearBindings resets it between
        // rows.
        stmt = database.compileStatement(INSERT);
        try {
            for (int i = 0; i < notifications.size(); i++) {
                PromoteInfo entry = (PromoteInfo) notifications.get(i);

                // An entry is available here if it is available to all, the country is ALL, or its
                // disponibility contains the country. contains matches substrings: "A,B" contains
                // country "B". It is taken if it is available or already stored.
                boolean available = entry.getDisponibility().equals("ALL") || AppUtils.getCountry(c).equals("ALL")
                        || entry.getDisponibility().contains(AppUtils.getCountry(c));
                // Because of ||, countByPack runs here only when the entry is unavailable.
                // Example: disponibility "DE" with country "FR" is unavailable, so the entry is
                // skipped if no row is stored and deleted below if one is.
                if (available || countByPack(entry.getPack()) != 0) {

                    // New entries are inserted. Stored ones are updated while they are available
                    // here, else deleted.
                    if (countByPack(entry.getPack()) == 0) {
                        // bindString rejects null, so a null field throws. The finally block then
                        // ends the transaction without success, which rolls back the whole list.
                        stmt.bindString(1, String.valueOf(entry.getId()));
                        stmt.bindString(2, entry.getFamily());
                        stmt.bindString(3, entry.getPack());
                        stmt.bindString(4, entry.getName());
                        stmt.bindString(5, entry.getDescription());
                        stmt.bindString(6, entry.getStatus());
                        stmt.bindString(7, entry.getDisponibility());
                        stmt.executeInsert();
                        stmt.clearBindings();
                    } else {

                        if (available) {

                            this.updateByPack(entry, entry.getPack());
                        } else {

                            this.deleteByPack(entry.getPack());
                        }
                    }
                }
            }
            // All inserts, updates and deletes of the loop commit together; a failure rolls them
            // all back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            stmt.close();
        }
        // Closes the helper's cached database, the same one open stored in database, so open is
        // needed before the next call.
        dbHelper.close();

    }

    @Override
    public void close() {
        database.close();
    }

    @Override
    public void clear() {
        // Empties the table but keeps it.
        database.execSQL("DELETE FROM t_promote;");
    }

    public void deleteByPack(String app_pack) {

        String sql = "DELETE FROM t_promote WHERE pack=?;";
        database.execSQL(sql, new Object[]{String.valueOf(app_pack)});

    }

    @Override
    public ArrayList getAll() {

        // Returns each app_family once, as a string, and each value can be passed to getByFamily.
        return toPackNameList(database.rawQuery("SELECT Distinct(app_family) FROM t_promote Order by ID;", null));
    }

    @Override
    public ArrayList getByFamily(String family) {

        String sql = "SELECT * FROM t_promote WHERE app_family = ?;";
        // Returns the full rows of that family. No ORDER BY is given, so their order is not fixed.
        return toPromoteList(database.rawQuery(sql, new String[]{String.valueOf(family)}));
    }

    @Override
    public int getCount() {

        // Returns the highest ID other than 1000; for example, IDs 3, 7 and 1000 give 7. On an
        // empty table MAX is NULL, which getInt reads as 0.
        Cursor c = database.rawQuery("SELECT MAX(ID) FROM t_promote WHERE ID != 1000;", null);
        c.moveToFirst();
        int max = c.getInt(0);
        c.close();

        return max;
    }

    @Override
    public int getUnseenCount() {

        Cursor c = null;
        int count = 0;

        try {
            c = database.rawQuery("SELECT count(*) FROM t_promote;", null);
            c.moveToFirst();
        } catch (Exception ex) {
            // If the query throws, 0 is returned.
            return count;
        }
        // Counts every row, whatever its Selected value.
        count = c.getInt(0);
        c.close();
        return count;
    }
}
