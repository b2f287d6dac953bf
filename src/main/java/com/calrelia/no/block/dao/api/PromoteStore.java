/*
 * Storage contract for promoted apps: take a list through notifyPromotes, count all, unseen or by
 * id and status, list, and clear.
 */
package com.calrelia.no.block.dao.api;

import android.content.Context;

import java.util.ArrayList;

public interface PromoteStore {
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
