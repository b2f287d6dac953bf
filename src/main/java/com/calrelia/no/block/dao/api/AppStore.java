/*
 * Storage contract for AppInfo records: insert, lookup by pack, update, listing of all or
 * favourites, clearing, plus open and close.
 */
package com.calrelia.no.block.dao.api;

import com.calrelia.no.block.model.AppInfo;

import java.util.ArrayList;

public interface AppStore {
	 public long insert(AppInfo app);
	 public AppInfo getByPack(String pack);
	 public void open();
	 public void close() ;
	 public void update(AppInfo a);
	 public void clearAll();
	 public ArrayList getAll();
	 public ArrayList getFavourites();
	

}
