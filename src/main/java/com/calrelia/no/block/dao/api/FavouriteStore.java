/*
 * Storage contract for FavouriteInfo records: insert, removal by id, listing and clearing, plus
 * open and close.
 */
package com.calrelia.no.block.dao.api;

import com.calrelia.no.block.model.FavouriteInfo;

import java.util.ArrayList;

public interface FavouriteStore {

	 public long insert(FavouriteInfo app);
	 public void open();
	 public void removeById(int id) ;
	 public void close() ;
	 public ArrayList getAll();
	 public void clear();
}
