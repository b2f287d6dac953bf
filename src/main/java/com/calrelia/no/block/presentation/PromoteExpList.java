/*
 * Expandable list activity that shows promoted apps grouped by family, read from a
 * PromoteRepository. loadApps turns the stored family names into group titles and, for each
 * family, turns the matching PromoteInfo records into a child array, then attaches a new adapter.
 * Tapping a child opens its market page when a connection exists and records the open.
 */
package com.calrelia.no.block.presentation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrelia.no.block.R;
import com.calrelia.no.block.adapter.PromoteExpListAdapter;
import com.calrelia.no.block.db.store.PromoteRepositoryApi;
import com.calrelia.no.block.db2.PromoteRepository;
import com.calrelia.no.block.model.PromoteInfo;
import com.calrelia.no.block.util.AppUtils;
import com.flurry.android.FlurryAgent;

import greendroid.app.GDExpandableListActivity;

import java.util.ArrayList;

public class PromoteExpList extends GDExpandableListActivity implements ExpandableListView.OnChildClickListener {
	   
	SharedPreferences preferences;
	TextView titleView;
	/**
	 * Public static, so the groups and children loaded by the latest loadApps outlive this
	 * activity instance.
	 */
	public static String[] groupNames = null;
	public static PromoteInfo[][] childItems = null;
	public static ArrayList appList;
	private PromoteExpListAdapter adapter;
	private PromoteRepositoryApi appDb;  
	int index = 0 ; 
	
      
   public void loadApps(){
	   ArrayList items = appDb.getAll();
	   groupNames = new String[items.size()];
	   // toArray fills the sized String array, and storing any element that is not a String throws
	   // ArrayStoreException.
	   groupNames = (String[]) items.toArray(groupNames);
	   
	   appList = new ArrayList();
	   for(int i = 0; i<groupNames.length; i++){
		   // Index i of appList lines up with index i of groupNames, so group i's children come
		   // from the i-th family.
		   appList.add(i, appDb.getByFamily(groupNames[i]));
	   }
	  
	   
	 
	   childItems = new PromoteInfo[appList.size()][];
	         
	         for (int i=0; i<appList.size(); i++) {
	         	
	           ArrayList childData = (ArrayList) appList.get(i);
	           // Each family's list becomes a PromoteInfo array, forming one row of the jagged
	           // childItems.
	           childItems[i] = (PromoteInfo[]) childData.toArray(new PromoteInfo[childData.size()]);
	       
	         }
	         
	       
	      
	         // The adapter is built only after the arrays are filled.
	         adapter = new PromoteExpListAdapter(this);
	         setListAdapter(adapter);
   }
	
		
	
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    	if(AppUtils.isConnected(this)){
        appDb.open();
       
         
        PromoteInfo item = (PromoteInfo) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		// Opens the market page for the child's package.
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + item.getPack())));
		appDb.countPromotes(item.getId(),"O");
		FlurryAgent.logEvent("PromoteApp:"+item.getPack());
    	}else{
    		AppUtils.showNoConnection(this);
    	}
        // Returning false lets the list run its default handling of the click.
        return false;
    }
    @SuppressLint("NewApi")
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		    	
		    super.onCreate(savedInstanceState);
	    	registerForContextMenu(getExpandableListView());
	    	preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    	titleView = (TextView) findViewById(R.id.gd_action_bar_title);
	    	titleView.setTypeface(AppUtils.getTypeface(this));
	    	setTitle("Example Apps collection");
	        appDb = new PromoteRepository(this);
	        getActionBarView().setBackgroundColor(Color.parseColor(AppUtils.getBackgroundColor(this)));
	        // A failure to open is only logged to Flurry, and loadApps still runs.
	        try {
		    	appDb.open();
		    } catch (Exception e) {
		        FlurryAgent.logEvent("ERROR1");
		    }
	        loadApps();
	   }
    @Override
	protected void onDestroy() {
		appDb.close();
		super.onDestroy();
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
