/*
 * Shows news items as rows with the news text and two buttons: one opens a store page through a
 * market: link, the other finishes the hosting activity. Each item is a map whose "tv_desc_news"
 * value is shown after the news_title string and a blank line. Button clicks log an analytics
 * event with FlurryAgent before acting.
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
import com.calrelia.no.block.adapter.holder.TextButtonRowHolder;
import com.calrelia.no.block.util.AppState;
import com.calrelia.no.block.util.AppUtils;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * News adapter
 */
public class NewsAdapter extends BaseAdapter {

    //members
    ArrayList items;
    LayoutInflater inflater;
    Context context;
    /**
     * The holder of the row being bound. Each inflated row gets its own, kept as the row's tag.
     */
    static TextButtonRowHolder holder = new TextButtonRowHolder();
    Activity activity;

    /**
     * Constructor
     *
     * @param news
     * @param context
     * @param activity
     */
    public NewsAdapter(ArrayList news, final Context context,
                       final Activity activity) {
        this.items = news;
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

        // On first inflation a new holder is made and stored as the row's tag; recycled rows fetch
        // theirs back, so the static field points at the holder of the row bound last.
        if (v == null) {
            holder = new TextButtonRowHolder();
            v = inflater.inflate(R.layout.display_news_members, null);
            holder.titleView = (TextView) v.findViewById(R.id.tv_desc_news);
            holder.actionButton = (Button) v.findViewById(R.id.linkBtn);
            holder.cancelButton = (Button) v.findViewById(R.id.cancelBtn);
            v.setTag(holder);
        } else {
            holder = (TextButtonRowHolder) v.getTag();
        }

        holder.titleView.setTypeface(AppUtils.getTypeface(context));
        // If the map lacks "tv_desc_news", string concatenation shows the word null after the
        // title.
        holder.titleView
                .setText(context.getResources().getString(R.string.news_title) + "\n\n" + ((HashMap) items.get(position)).get("tv_desc_news"));
        // Listeners are set anew on every bind, replacing those the recycled row carried.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // send key to flurry
                FlurryAgent.logEvent("ShowNews");
                // The link is opened only when AppUtils.canOpenMarket allows it, otherwise
                // showMarketError runs; the package id in the link comes from
                // AppState.getRegion().
                if (AppUtils.canOpenMarket(context)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + AppState.getRegion())));
                } else {
                    AppUtils.showMarketError(context);
                }
            }
        });

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // send key to flurry
                FlurryAgent.logEvent("CancelNews");
                // Finishes the Activity passed to the constructor.
                activity.finish();
            }
        });
        return v;
    }
}
