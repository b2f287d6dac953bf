/*
 * Shows update notices as rows with a message and two buttons: one opens this app's own store page
 * through a market: link, the other finishes the hosting activity. Each item is a map whose
 * "tv_desc_maj" value is shown after the maj_install_app_message string and a blank line. Clicks
 * log a FlurryAgent analytics event before acting.
 */
package com.calrelia.no.block.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calrelia.no.block.R;
import com.calrelia.no.block.adapter.holder.ButtonRowHolder;
import com.calrelia.no.block.util.AppUtils;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Update adapter
 */
public class UpdateAdapter extends BaseAdapter {

    //members
    ArrayList items;
    LayoutInflater inflater;
    Context context;
    /**
     * The holder of the row being bound. Each inflated row gets its own, kept as the row's tag.
     */
    static ButtonRowHolder holder = new ButtonRowHolder();
    Activity activity;

    /**
     * Constructor
     *
     * @param items
     * @param context
     * @param activity
     */
    public UpdateAdapter(ArrayList items, final Context context,
                         final Activity activity) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        // A new holder is made only for a freshly inflated row and stored as its tag; the static
        // field ends up pointing at the holder of whichever row was bound last.
        if (v == null) {
            holder = new ButtonRowHolder();
            v = inflater.inflate(R.layout.display_maj_members, null);
            holder.labelView = (TextView) v.findViewById(R.id.tv_desc_maj);
            holder.linkButton = (Button) v.findViewById(R.id.linkBtn);
            holder.cancelButton = (Button) v.findViewById(R.id.cancelBtn);
            v.setTag(holder);
        } else {
            holder = (ButtonRowHolder) v.getTag();
        }

        // Typeface and text are set on every bind, since a recycled row may still show another
        // item's text.
        holder.labelView.setTypeface(AppUtils.getTypeface(context));

        holder.labelView
                .setText(context.getResources().getString(R.string.maj_install_app_message) + "\n\n" + ((HashMap) items.get(position)).get("tv_desc_maj"));

        // Replacing the listener on each bind keeps recycled rows from holding an older one.
        holder.linkButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // send key to flurry
                FlurryAgent.logEvent("UpdateApp");
                // When AppUtils.canOpenMarket returns false, no intent is started and
                // showMarketError runs instead.
                if (AppUtils.canOpenMarket(context)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.calrelia.no.block")));
                } else {
                    AppUtils.showMarketError(context);
                }
            }
        });

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // send key to flurry
                FlurryAgent.logEvent("CancelUpdate");
                // Closes the Activity handed to the constructor.
                activity.finish();
            }
        });

        return v;
    }
}
