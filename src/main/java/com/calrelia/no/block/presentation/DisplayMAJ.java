/*
 * Activity that shows a one-row list through UpdateAdapter, with the row carrying the country from
 * AppState, under a themed action bar whose single list button opens the app's shared quick-action
 * menu. onCreate sets up the layout, views and theme colors before the list is filled. A Flurry
 * session is opened in onStart and closed in onStop.
 */
package com.calrelia.no.block.presentation;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelia.no.block.R;
import com.calrelia.no.block.adapter.UpdateAdapter;
import com.calrelia.no.block.util.AppState;
import com.calrelia.no.block.util.AppUtils;
import com.flurry.android.FlurryAgent;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;
import greendroid.widget.QuickActionBar;
import greendroid.widget.QuickActionWidget;

import java.util.ArrayList;
import java.util.HashMap;

public class DisplayMAJ  extends GDActivity {
	
	public ListView listView;
	/**
	 * Static, so the list and its row map are shared by every instance of this activity and
	 * outlive it; loadItems always rebuilds them from scratch.
	 */
	static ArrayList items = new ArrayList();
	static HashMap itemMap;
	public static UpdateAdapter adapter;
	TextView titleView;
	LinearLayout contentLayout;
	SharedPreferences preferences;
	
	/**
	 * Used both as the id of the only action-bar item added and as the case label that recognizes
	 * clicks on it.
	 */
	private final int position = 0;
	
	private QuickActionWidget actionHandler;
	
	public static void loadItems() {
		items.clear();
		
		itemMap = new HashMap();
		itemMap.put("tv_desc_maj", AppState.getCountry());
		items.add(itemMap);
	}
	
	private void setupActionBar() {
		addActionBarItem(ActionBarItem.Type.List, position);
	}

	private void setupQuickActions() {
		AppUtils.setActionHandler(this, actionHandler);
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

        // Clicks on any other item fall through to the GreenDroid default handling.
        return eventConsumed || super.onHandleActionBarItemClick(item, itemPosition);
    }
   
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setActionBarContentView(R.layout.display_maj);
    	listView = (ListView) findViewById(R.id.list_maj);
    	contentLayout = (LinearLayout) findViewById(R.id.main_layout_id);
    	preferences = PreferenceManager.getDefaultSharedPreferences(this);
 	
    	// Created before setupQuickActions runs, because that call hands this object to AppUtils.
    	actionHandler = new QuickActionBar(this);
         titleView = (TextView) findViewById(R.id.gd_action_bar_title);
         titleView.setTypeface(AppUtils.getTypeface(this));
         setupActionBar();
         setupQuickActions();	
    	setTitle(getResources().getString(R.string.app_name));
    	// Color.parseColor throws IllegalArgumentException if the stored background color string
    	// cannot be parsed.
    	contentLayout.setBackgroundColor(Color.parseColor(AppUtils.getBackgroundColor(this)));
    	getActionBarView().setBackgroundColor(Color.parseColor(AppUtils.getBackgroundColor(this)));
    	loadItems();
    	adapter = new UpdateAdapter(items, this,this);
    	listView.setAdapter(adapter);
    }
    
    @Override
	public void onStart() {
		super.onStart();
		FlurryAgent.init(this, AppUtils.flurryKey);
		FlurryAgent.onStartSession(this);
		
	}
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
