/*
 * Implements FavouriteRepositoryApi by forwarding every call to one FavouriteStore, which the
 * constructor creates as a HistoryDaoImpl for the given Context. Return values pass through
 * unchanged.
 */
package com.calrelia.no.block.db2;

import android.content.Context;

import com.calrelia.no.block.dao.HistoryDaoImpl;
import com.calrelia.no.block.dao.api.FavouriteStore;
import com.calrelia.no.block.db.store.FavouriteRepositoryApi;
import com.calrelia.no.block.model.FavouriteInfo;

import java.util.ArrayList;

public class FavouriteRepository implements FavouriteRepositoryApi {

    /**
     * Set only in the constructor and read by every method.
     */
    FavouriteStore store;
	public FavouriteRepository(Context ctx) {
		store = new HistoryDaoImpl(ctx);
	}
	@Override
	public long insert(FavouriteInfo app) {
		return store.insert(app);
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
	public void removeById(int id) {
		store.removeById(id);
		
	}


	@Override
	public ArrayList getAll() {
		return store.getAll();
	}
	@Override
	public void clear() {
		store.clear();
	}




}
