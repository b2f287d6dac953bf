/*
 * Activity that lists saved favourite records from a FavouriteRepository and lets the user delete
 * one or all of them after a confirmation dialog. loadLogItems turns each record into a map for
 * HistoryAdapter, and every deletion reloads that list and notifies the adapter. The repository is
 * opened in onCreate and closed in onDestroy, which also starts the Main activity. Flurry records
 * sessions as well as open and delete events.
 */
package com.calrelia.no.block.presentation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrelia.no.block.R;
import com.calrelia.no.block.adapter.HistoryAdapter;
import com.calrelia.no.block.db.store.FavouriteRepositoryApi;
import com.calrelia.no.block.db2.FavouriteRepository;
import com.calrelia.no.block.model.FavouriteInfo;
import com.calrelia.no.block.util.AppUtils;
import com.flurry.android.FlurryAgent;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;
import greendroid.widget.QuickActionBar;
import greendroid.widget.QuickActionWidget;

import java.util.ArrayList;
import java.util.HashMap;

public class ListHistory extends GDActivity {
	FavouriteRepositoryApi logDb;
	HistoryAdapter adapter;
	ArrayList logItems;
	/**
	 * Holds the map built for the most recent row; each record gets a fresh one.
	 */
	HashMap logMap;
	LinearLayout contentLayout;
	ListView listView;
	/**
	 * Set when a row is tapped and read later by the confirm button, so the dialog deletes the row
	 * that opened it.
	 */
	int selectedId;
	
	private final int position = 0;
	private QuickActionWidget actionHandler;
	/**
	 * Static, so the handle from the latest onCreate is shared across instances.
	 */
	static SharedPreferences preferences;


	
	private void setupActionBar() {
		addActionBarItem(ActionBarItem.Type.List, position);
	}

	private void setupQuickActions() {
		AppUtils.setActionHandler(this, actionHandler);
	}
	/**
	 * Refills the existing logItems list, the one passed to HistoryAdapter, instead of creating a
	 * new one. Ids are stored as strings, and an empty repository leaves the list empty.
	 */
	public void loadLogItems(){
		logItems.clear();
		ArrayList items = logDb.getAll();
		for(int i=0; i<items.size(); i++){
			FavouriteInfo item = (FavouriteInfo) items.get(i);
			logMap = new HashMap();
			logMap.put("id",String.valueOf(item.getId()));
			logMap.put("tvName",item.getName());
			// The row fields reuse FavouriteInfo's family and pack values under the phone-number
			// and date keys.
			logMap.put("tvPhoneNo",item.getFamily());
			logMap.put("tvDateCall",item.getPack());
			logItems.add(logMap);
		}
	}
    @Override
    public boolean onHandleActionBarItemClick(ActionBarItem item, int itemPosition) {
        boolean eventConsumed = false;
        
        switch (item.getItemId()) {
            case position: 
            	actionHandler.show(item.getItemView());
                eventConsumed = true;
                break;
        }

        return eventConsumed || super.onHandleActionBarItemClick(item, itemPosition);
    }

    @SuppressLint("NewApi")
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setActionBarContentView(R.layout.list_history);
	    	listView = (ListView) findViewById(R.id.list);
	    	contentLayout = (LinearLayout) findViewById(R.id.linearLayoutListHistory);	    
	   
	    	// The repository is opened before loadLogItems reads from it.
	    	logDb = new FavouriteRepository(this);
	    	logDb.open();
	    	actionHandler = new QuickActionBar(this);
	    	setupActionBar();
	    	setupQuickActions();	
	    	setTitle(getResources().getString(R.string.log_list));
	    	preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    	contentLayout.setBackgroundColor(Color.parseColor(AppUtils.getBackgroundColor(this)));
	         getActionBarView().setBackgroundColor(Color.parseColor(AppUtils.getBackgroundColor(this)));
	    	// Must exist before loadLogItems, which clears it first.
	    	logItems = new ArrayList();
	    	loadLogItems();
	    	
	    	adapter = new HistoryAdapter(logItems, this);
	    	listView.setAdapter(adapter);
	    	
	    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView parent, View v,
						int position, long id) {
					
					HashMap itemMap = (HashMap) listView.getItemAtPosition(position);
					// The list item is the row map built by loadLogItems, and its id string is
					// parsed back to an int here.
					selectedId = Integer.valueOf((String)itemMap.get("id"));
					new AlertDialog.Builder(ListHistory.this)
			                .setMessage(getResources().getString(R.string.delete_sure_msg))
			                .setCancelable(false)
			                .setPositiveButton(getResources().getString(R.string.yes_label), new DialogInterface.OnClickListener() {
			                    @Override
			                    public void onClick(DialogInterface dialog, int whichButton) {
			                    	// After the removal, the rows are rebuilt from the repository
			                    	// and the adapter is notified, so the list matches what is
			                    	// stored.
			                    	logDb.removeById(selectedId);
			                    	loadLogItems();
			                    	adapter.notifyDataSetChanged();
			                    	FlurryAgent.logEvent("SuppOne");
			                    }
			                })
			                .setNegativeButton(getResources().getString(R.string.no_label), null).show();
					
				}});
	    	
	    	   FlurryAgent.logEvent("LogOpen");
	    	  
	    }
	    
	    @Override
		public boolean onCreateOptionsMenu(Menu menu) {
	        getMenuInflater().inflate(R.menu.log, menu);
	        return true;
		}
	    @Override
		protected void onDestroy() {
			logDb.close();
			// Closing this screen launches Main with request code 1001, after the repository has
			// been closed.
			startActivityForResult(new Intent(this,Main.class), 1001);
			super.onDestroy();
		}
	    @Override	
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	boolean bResult = true;
	        int itemId = item.getItemId();
	        // Only the delete-all item is handled here; any other menu item goes to the
	        // superclass.
	        if (itemId == R.id.action_delete_all) {
	        	// setCancelable(false) means the back key cannot dismiss the prompt, while the No
	        	// button, with a null listener, just closes it.
	        	new AlertDialog.Builder(this)
		                .setMessage(getResources().getString(R.string.delete_all_sure_msg))
		                .setCancelable(false)
		                .setPositiveButton(getResources().getString(R.string.yes_label), new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                    	// Removes every stored record, then runs the same
		                    	// reload-and-notify step as a single deletion.
		                    	logDb.clear();
		                    	loadLogItems();
		                    	adapter.notifyDataSetChanged();
		                    	FlurryAgent.logEvent("SuppAll");
		                    }
		                })
		                .setNegativeButton(getResources().getString(R.string.no_label), null).show();
	        	
	          
	        } else {
	            bResult = super.onOptionsItemSelected(item);
	        }
	        return bResult;
	    }
	    
	    @Override
		public void onStart() {
			super.onStart();
			// Flurry is initialized and its session started on every start, and the session is
			// ended in onStop.
			FlurryAgent.init(this, AppUtils.flurryKey);
			FlurryAgent.onStartSession(this);
			
		}
		@Override
		public void onStop() {
			super.onStop();
			FlurryAgent.onEndSession(this);
		}
}
