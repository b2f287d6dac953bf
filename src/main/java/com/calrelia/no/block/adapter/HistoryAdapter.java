/*
 * Shows a call history list whose items are maps keyed "tvName", "tvPhoneNo" and "tvDateCall", one
 * row per map. getView inflates list_history_members once per row, caches its three text views in
 * a TextRowHolder tag, and refills them on each bind.
 */
package com.calrelia.no.block.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrelia.no.block.R;
import com.calrelia.no.block.adapter.holder.TextRowHolder;
import com.calrelia.no.block.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * History adapter
 */
public class HistoryAdapter extends BaseAdapter {

    //members
    ArrayList items;
    LayoutInflater inflater;
    Context context;
    SharedPreferences prefs;

    /**
     * Constructor
     *
     * @param items
     * @param context
     */
    public HistoryAdapter(ArrayList items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is just the position, so ids do not stay with an item if the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        TextRowHolder holder;
        View v = convertView;

        // Views are looked up only when a row is first inflated; recycled rows reuse them from the
        // tag.
        if (v == null) {
            v = inflater.inflate(R.layout.list_history_members, null);
            holder = new TextRowHolder();
            holder.firstText = (TextView) v.findViewById(R.id.tvName);
            holder.secondText = (TextView) v.findViewById(R.id.tvPhoneNo);
            holder.thirdText = (TextView) v.findViewById(R.id.tvDateCall);
            v.setTag(holder);
        } else {
            holder = (TextRowHolder) v.getTag();
        }
        // Each map must hold non-null values for all three keys, since toString is called on each.
        HashMap item = (HashMap) items.get(position);
        holder.firstText.setText(item.get("tvName").toString());
        holder.secondText.setText(item.get("tvPhoneNo").toString());
        holder.thirdText.setText(item.get("tvDateCall").toString());

        // Only the name and number take the user's text style; the date keeps the layout's own.
        AppUtils.applyTextStyle(prefs, holder.firstText, holder.secondText);

        return v;
    }
}
