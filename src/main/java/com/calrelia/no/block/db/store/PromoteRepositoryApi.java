/*
 * Repository-level contract matching PromoteStore, used by PromoteTask through PromoteRepository
 * to count promotes and hand fetched ones to notifyPromotes.
 */
package com.calrelia.no.block.db.store;

import android.content.Context;

import java.util.ArrayList;

public interface PromoteRepositoryApi {
	 public void open();
	 public void notifyPromotes(ArrayList al,Context ctx);
	 public void close() ;
	 public ArrayList getAll();
	 public int getCount();
	 public int getUnseenCount();
	 public ArrayList getByFamily(String _family);
	 public int countPromotes(int id,String status);
	 public void clear();

}
