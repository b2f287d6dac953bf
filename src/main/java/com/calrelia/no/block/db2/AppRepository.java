/*
 * Implements AppRepositoryApi by forwarding every call unchanged to one AppStore, a ContactDaoImpl
 * built from the Context given to the constructor. Return values and exceptions come straight from
 * that store, so the repository adds no checks or rules of its own.
 */
package com.calrelia.no.block.db2;

import android.content.Context;

import com.calrelia.no.block.dao.ContactDaoImpl;
import com.calrelia.no.block.dao.api.AppStore;
import com.calrelia.no.block.db.store.AppRepositoryApi;
import com.calrelia.no.block.model.AppInfo;

import java.util.ArrayList;

public class AppRepository implements AppRepositoryApi {

    /**
     * Set only in the constructor and read by every method.
     */
    AppStore store;
	public AppRepository(Context ctx) {
		store = new ContactDaoImpl(ctx);
	}
	@Override
	public long insert(AppInfo app) {
		return store.insert(app);
	}

	@Override
	public AppInfo getByPack(String pack) {
		return store.getByPack(pack);
	}

	@Override
	public void open() {
		store.open();
		
	}

	@Override
	public void close() {
		store.close();
		
	}

	@Override
	public void update(AppInfo a) {
      store.update(a);
		
	}

	@Override
	public ArrayList getAll() {
		return store.getAll();
	}

	@Override
	public ArrayList getFavourites() {
		return store.getFavourites();
	}

	@Override
	public void clearAll() {
		store.clearAll();
		
	}



}
