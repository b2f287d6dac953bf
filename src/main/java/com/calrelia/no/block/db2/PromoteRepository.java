/*
 * Implements PromoteRepositoryApi by forwarding every call to a PromoteStore built as a
 * PromoteDaoImpl for the given Context. PromoteTask opens it in its constructor, reads getCount
 * before the network fetch, passes the fetched list to notifyPromotes and then closes it.
 */
package com.calrelia.no.block.db2;

import android.content.Context;

import com.calrelia.no.block.dao.PromoteDaoImpl;
import com.calrelia.no.block.dao.api.PromoteStore;
import com.calrelia.no.block.db.store.PromoteRepositoryApi;

import java.util.ArrayList;

public class PromoteRepository implements PromoteRepositoryApi {
    PromoteStore store;
	public PromoteRepository(Context context) {
		this.store=new PromoteDaoImpl(context);
	}
	@Override
	public int countPromotes(int id, String status) {
		return store.countPromotes(id, status);
	}

	@Override
	public ArrayList getByFamily(String _family) {
		return store.getByFamily(_family);
	}

	@Override
	public void open() {
		store.open();
		
	}

	/**
	 * PromoteTask passes AppState.getAppList() and its own context; both go to the store as given.
	 */
	@Override
	public void notifyPromotes(ArrayList al, Context ctx) {
		store.notifyPromotes(al, ctx);
	}

	@Override
	public void close() {
		store.close();
		
	}

	@Override
	public ArrayList getAll() {
		return store.getAll();
	}

	@Override
	public int getCount() {
		return store.getCount();
	}

	@Override
	public int getUnseenCount() {
		return store.getUnseenCount();
	}

	@Override
	public void clear() {
		store.clear();
	}


}
