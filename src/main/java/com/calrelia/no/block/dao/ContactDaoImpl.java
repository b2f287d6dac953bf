/*
 * Stores AppInfo records in the contact_tr1 table of noBlock2.db, with pack, name and description
 * written to the name, phoneNo and isBlocked columns and read back the same way. The query and
 * write methods use the database field that open sets, so open must run first, and close releases
 * it. update finds the stored record through getByPack, so records are matched on the phoneNo
 * column. Both readers depend on the table's column order, which DatabaseHelper and clearAll
 * define.
 */
package com.calrelia.no.block.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calrelia.no.block.dao.api.AppStore;
import com.calrelia.no.block.db.DatabaseHelper;
import com.calrelia.no.block.model.AppInfo;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class ContactDaoImpl implements AppStore {

    /**
     * Set only by open and null until open succeeds; close closes it but keeps the reference.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;


    public ContactDaoImpl(Context c) {
        // Uses the same file name and version as the other DAOs, so all of them share one schema.
        dbHelper = new DatabaseHelper(c, "noBlock2.db", null, 1);
    }

    /**
     * Reads columns by position in table order (ID, name, phoneNo, isBlocked) and closes the
     * cursor. An empty cursor gives an empty list.
     */
    private ArrayList toContactList(Cursor c) {
        ArrayList result = new ArrayList();

        // On an empty cursor isAfterLast is already true, so the loop body never runs.
        c.moveToFirst();
        AppInfo mContactInfo;

        while (!c.isAfterLast()) {
            mContactInfo = new AppInfo();
            // Position 1 (name) goes to pack, 2 (phoneNo) to name and 3 (isBlocked) to
            // description, which matches insert's mapping.
            mContactInfo.setId(c.getInt(0));
            mContactInfo.setPack(c.getString(1));
            mContactInfo.setName(c.getString(2));
            mContactInfo.setDescription(c.getString(3));
            result.add(mContactInfo);
            c.moveToNext();
        }
        c.close();

        return result;
    }

    @Override
    public long insert(AppInfo mContactInfo) {

        ContentValues vals = new ContentValues();
        // ID is left out so AUTOINCREMENT assigns it. The result is the new row ID, or -1 if the
        // insert fails.
        vals.put("name", mContactInfo.getPack());
        vals.put( "phoneNo", mContactInfo.getName());
        vals.put("isBlocked", mContactInfo.getDescription());

        return database.insert("contact_tr1", null, vals);
    }

    public AppInfo cursorToContact(Cursor cursor) {
        // Returns null when nothing matches, and with several rows only the first is read. The
        // cursor stays open, so the caller closes it, as getByPack does.
        if (cursor.getCount() == 0) return null;
        cursor.moveToFirst();

        AppInfo mContactInfo = new AppInfo();
        mContactInfo.setId(cursor.getInt(0));
        mContactInfo.setPack(cursor.getString(1));
        mContactInfo.setName(cursor.getString(2));
        mContactInfo.setDescription(cursor.getString(3));

        return mContactInfo;
    }

    @Override
    public AppInfo getByPack(String phoneNo) {
        // The match is on the phoneNo column, which insert fills from AppInfo's name, so the
        // argument must be a name value, as update passes.
        Cursor c = database.query("contact_tr1", new String[]{"ID", "name", "phoneNo", "isBlocked"}, "phoneNo = ?", new String[]{String.valueOf(phoneNo)}, null, null, null, null);
        AppInfo contact = cursorToContact(c);
        c.close();
        return contact;
    }

    @Override
    public void open() {
        try {
            // If opening throws, the exception is dropped and database keeps its previous value,
            // which is null on first use.
            database = dbHelper.getReadableDatabase();
        } catch (Exception ex) {
        }
    }

    public void deleteById(int id) {
        // SQLite column names ignore case, so id matches the ID column. An unknown id deletes
        // nothing.
        String sql = "DELETE FROM contact_tr1 WHERE id=" + id + ";";
        database.execSQL(sql);
    }

    @Override
    public void close() {

        // The field is not reset, so open must run again before any further call.
        database.close();
    }

    // Removes the contact if it is already stored, otherwise inserts it.
    @Override
    public void update(AppInfo infos) {
        AppInfo existingInfo = this.getByPack(infos.getName());
        // Example: calling update twice with the same record inserts it the first time and deletes
        // it the second time.
        if (existingInfo != null) {
            Log.i( "MyDebug", "ID: " + existingInfo.getId() + "PhoneN: " + existingInfo.getName() + "Blocked: " + existingInfo.getDescription());
            Log.i( "MyDebug", "UPDATE getIsBlocked: " + infos.getDescription());
            this.deleteById(existingInfo.getId());
        } else {
            Log.i("MyDebug", "INSERT");
            this.insert(infos);
        }
    }

    @Override
    public void clearAll() {
        try {
            // Each execSQL commits on its own. If one statement throws, the earlier ones stay
            // applied, the rest are skipped, and only the ERROR2 event is recorded.
            database.execSQL("DROP TABLE  contact_tr1 ;");
            database.execSQL("DROP TABLE  history_tr ;");

            // These match the definitions in DatabaseHelper.onCreate. history_tr, which
            // HistoryDaoImpl writes, is rebuilt empty as well.
            String sql = "CREATE TABLE contact_tr1 (ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phoneNo TEXT, isBlocked TEXT); ";
            database.execSQL(sql);
            sql = "CREATE TABLE history_tr (ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phoneNo TEXT, dateCall TEXT); ";
            database.execSQL(sql);
            sql = "CREATE TABLE t_promote (ID INTEGER, app_family TEXT, pack TEXT, app_name TEXT, app_desc TEXT, Selected TEXT, disponibility TEXT);";
            database.execSQL(sql);
        } catch (Exception ex) {
            FlurryAgent.logEvent("ERROR2");
        }
    }

    @Override
    public ArrayList getAll() {
        // SELECT * returns the columns in table order, and toContactList reads them by that
        // position.
        return toContactList(database.rawQuery("SELECT *  FROM contact_tr1;", null));
    }

    @Override
    public ArrayList getFavourites() {
        // isBlocked has TEXT affinity, so the literal 1 is compared as text and only rows holding
        // "1" match.
        return toContactList(database.rawQuery("SELECT *  FROM contact_tr1 WHERE isBlocked = 1;", null));
    }
}
