/*
 * Repository-level contract with the same FavouriteInfo operations as FavouriteStore;
 * FavouriteRepository implements it.
 */
package com.calrelia.no.block.db.store;

import com.calrelia.no.block.model.FavouriteInfo;

import java.util.ArrayList;

public interface FavouriteRepositoryApi {

	 public long insert(FavouriteInfo app);
	 public void open();
	 public void removeById(int id) ;
	 public void close() ;
	 public ArrayList getAll();
	 public void clear();
}
