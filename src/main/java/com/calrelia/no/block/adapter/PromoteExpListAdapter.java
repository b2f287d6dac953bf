/*
 * Feeds an expandable list of promoted apps from static arrays in PromoteExpList: groupNames gives
 * one group per name, and childItems[g] gives the children of group g. Rows are inflated from
 * promote_group_row and promote_child_row and rebound on each call without a holder, so every bind
 * looks up its views again. Because counts and data come straight from those arrays, childItems
 * must have at least one row per group name, and the arrays must not change while the list shows
 * them.
 */
package com.calrelia.no.block.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelia.no.block.R;
import com.calrelia.no.block.presentation.PromoteExpList;
import com.calrelia.no.block.util.AppUtils;

public class PromoteExpListAdapter extends BaseExpandableListAdapter {

	  private Context context;

    public PromoteExpListAdapter(Context context) {
        this.context = context;
    }
	  
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return PromoteExpList.childItems[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every id is 0 and hasStableIds returns false, so the list does not rely on ids to track
		// rows.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row is reused as given; only its text, color, button label and icon
		// visibility are reset below.
		if (convertView == null) {

	            LayoutInflater inflater = (LayoutInflater) context
	                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	            convertView = inflater.inflate(R.layout.promote_child_row, null);
	        }
	        
	        TextView tvAppName = (TextView) convertView
	                .findViewById(R.id.tvPlayerName);
	        
	        TextView description = (TextView) convertView
	                .findViewById(R.id.tvDesc);
	        
	        LinearLayout linearLayout = (LinearLayout) convertView
	                .findViewById(R.id.childLinearLayout);
	        
	        ImageView imgView = (ImageView) convertView
	                .findViewById(R.id.iconeRougeId);

	        Button btnInstall = (Button) convertView.findViewById(R.id.btnInstall);

	        // The title shows the item's name, while the button label is chosen from its package.
	        tvAppName.setText(PromoteExpList.childItems[groupPosition][childPosition].getName());
	        description.setText(PromoteExpList.childItems[groupPosition][childPosition].getDescription());
	        // The background color is parsed on each bind; Color.parseColor throws
	        // IllegalArgumentException on a string it cannot read.
	        linearLayout.setBackgroundColor(Color.parseColor(AppUtils.getBackgroundColor(context)));
	        // Only the entry whose package is this app's own gets "Check Update"; all others
	        // get "Install (Free)". getPack() must not be null.
	        if ( PromoteExpList.childItems[groupPosition][childPosition].getPack().equals("com.calrelia.no.block")) {
	        	 btnInstall.setText("Check Update");
	        } else {
	        	 btnInstall.setText("Install (Free)");
	        }
	       
	        // The icon shows only for status "N"; INVISIBLE keeps its space so row layout stays the
	        // same. getStatus() must not be null.
	        if (  PromoteExpList.childItems[groupPosition][childPosition].getStatus().equals("N")) {
	        	imgView.setVisibility(View.VISIBLE);
	        } else {
	        	imgView.setVisibility(View.INVISIBLE);
	        }
	        
	        return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's count is the length of its own row in childItems, so groups may differ in
		// size.
		return PromoteExpList.childItems[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Always null; getGroupView reads the name from groupNames directly rather than through
		// this.
		return null;
	}

	@Override
	public int getGroupCount() {
		return PromoteExpList.groupNames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		 if (convertView == null) {

	            LayoutInflater inflater = (LayoutInflater) context
	                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	            convertView = inflater.inflate(R.layout.promote_group_row, null);
	        }
	        
	        TextView tvCatName = (TextView) convertView
	                .findViewById(R.id.tvGroupName);
	        tvCatName.setText(PromoteExpList.groupNames[groupPosition]);
	        
	        
	        return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report selectable so the list can deliver clicks on them.
		return true;
	}

}
