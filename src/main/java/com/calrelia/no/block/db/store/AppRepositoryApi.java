/*
 * Repository-level contract with the same AppInfo operations as AppStore; AppRepository implements
 * it by forwarding to such a store.
 */
package com.calrelia.no.block.db.store;

import com.calrelia.no.block.model.AppInfo;

import java.util.ArrayList;

public interface AppRepositoryApi {
	 public long insert(AppInfo app);
	 public AppInfo getByPack(String pack);
	 public void open();
	 public void close() ;
	 public void update(AppInfo a);
	 public ArrayList getAll();
	 public ArrayList getFavourites();
	 public void clearAll();

}
