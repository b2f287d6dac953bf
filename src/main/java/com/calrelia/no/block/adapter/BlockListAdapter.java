/*
 * Binds AppInfo entries to rows showing a name, a number and a check box that marks whether the
 * number is on the block list. The constructor opens an AppRepository that stays open; each row
 * bind reads the whole stored list through getAll and tests it with isBlocked, and each box click
 * writes the new state back through update. reload closes and reopens that store, so it needs the
 * constructor to have opened it first.
 */
package com.calrelia.no.block.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.calrelia.no.block.R;
import com.calrelia.no.block.adapter.holder.CheckRowHolder;
import com.calrelia.no.block.db.store.AppRepositoryApi;
import com.calrelia.no.block.db2.AppRepository;
import com.calrelia.no.block.model.AppInfo;
import com.calrelia.no.block.presentation.Main;
import com.calrelia.no.block.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Black List Adapter
 */
public class BlockListAdapter extends ArrayAdapter {

    //members
    private int layoutRes;
    private List items;
    private Activity activity;
    private AppInfo currentEntry;
    AppRepositoryApi store;
    Context context;
    SharedPreferences prefs;

    /**
     * Constructor
     *
     * @param activity
     * @param layoutRes
     * @param items
     * @param context
     */
    public BlockListAdapter(Activity activity, int layoutRes, List items, Context context) {
        super(activity, layoutRes, items);
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.items = items;
        store = new AppRepository(context);
        store.open();
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Re-opens the store, so the rows read the block list afresh.
     */
    public void reload() {
        store.close();
        store.open();
    }

    /**
     * Linear scan returning true at the first entry whose name equals the number exactly; null
     * names are skipped and an empty list gives false. Example: names "555" and "777" with
     * phoneNumber "777" return true at the second entry.
     */
    public boolean isBlocked(String phoneNumber, ArrayList bList) {
        boolean bl = false;
        for (Object aBList : bList) {
            AppInfo current = (AppInfo) aBList;
            if (current.getName() != null && current.getName().equals(phoneNumber)) {
                bl = true;
                break;
            }
        }
        return bl;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        final CheckRowHolder holder;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutRes, null);
            holder = new CheckRowHolder();
            row.setTag(holder);
        } else {
            holder = (CheckRowHolder) row.getTag();
        }

        // With 3 items, position 3 gives 3 + 1 > 3, so the row is returned without binding.
        if (items == null || position + 1 > items.size())
            return row;

        currentEntry = (AppInfo) items.get(position);
        holder.titleView = (TextView) row.findViewById(R.id.tvName);
        holder.subtitleView = (TextView) row.findViewById(R.id.tvPhone);


        holder.checkBox = (CheckBox) row.findViewById(R.id.suppCheck);
        //add name or number
        if (holder.titleView != null && currentEntry.getPack() != null && currentEntry.getPack().trim().length() > 0) {
            // Title and subtitle are parsed as HTML, so markup in pack or name is rendered rather
            // than shown as text.
            holder.titleView.setText(Html.fromHtml(currentEntry.getPack()));
        } else {
            holder.titleView.setText("no name");
        }
        if (holder.subtitleView != null && currentEntry.getName() != null && currentEntry.getName().trim().length() > 0) {
            holder.subtitleView.setText(Html.fromHtml(currentEntry.getName()));
        } else {
            holder.subtitleView.setText("");
        }
        //check blocked members
        if (isBlocked(AppUtils.normalizeNumber(holder.subtitleView.getText().toString(), context), store.getAll())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        AppUtils.applyTextStyle(prefs, holder.titleView, holder.subtitleView);

        // set color
        holder.titleView.setTextColor(Color.parseColor(AppUtils.getTextColor(context)));
        holder.subtitleView.setTextColor(Color.parseColor(AppUtils.getTextColor(context)));

        //holder pattern on check black listed members
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final AppInfo blockedMember = new AppInfo();
                blockedMember.setPack(holder.titleView.getText().toString());
                blockedMember.setName(AppUtils.normalizeNumber(holder.subtitleView.getText().toString(), context));

                // The box has already toggled when onClick runs, so isChecked gives the new state:
                // "1" is saved when it becomes checked, "0" when cleared.
                if (holder.checkBox.isChecked()) {
                    blockedMember.setDescription("1");
                    Toast.makeText(context, context.getResources().getString(R.string.add_black_list_msg), Toast.LENGTH_SHORT).show();
                } else {
                    blockedMember.setDescription("0");
                    Toast.makeText(context, context.getResources().getString(R.string.remove_black_list_msg), Toast.LENGTH_SHORT).show();
                }


                // With no name, the title moves into the name slot and the title becomes "no
                // name", so the stored entry still has a name to match on.
                if (blockedMember.getPack() != null && blockedMember.getName() == null) {
                    blockedMember.setName(blockedMember.getPack());
                    blockedMember.setPack("no name");
                }
                store.update(blockedMember);
                // Main is refreshed only when the static current-activity marker reads
                // "LogActivity".
                if (AppUtils.currentActivity.equals("LogActivity")) {
                    Main.refresh();
                }
            }
        });

        return row;
    }
}
