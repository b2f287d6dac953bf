/*
 * Builds the home screen in onCreate in a fixed order. It lays out the view, styles the title and
 * backgrounds from saved settings, and records the SIM country, display language and package name
 * in AppState. It then reads the phone contacts and the stored history, opens the promote store
 * and attaches two empty adapters. Only after all that does it raise the loading flag and start
 * InitDataTask. The static loading flag and the static appAdapter are shared with other classes:
 * AppUtils reads the flag before starting a PromoteTask, and refresh reaches the adapter without
 * an instance. onStart and onStop open and close an analytics session.
 */
package com.calrelia.no.block.presentation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelia.no.block.R;
import com.calrelia.no.block.adapter.BlockListAdapter;
import com.calrelia.no.block.db.store.FavouriteRepositoryApi;
import com.calrelia.no.block.db.store.PromoteRepositoryApi;
import com.calrelia.no.block.db2.FavouriteRepository;
import com.calrelia.no.block.db2.PromoteRepository;
import com.calrelia.no.block.model.AppInfo;
import com.calrelia.no.block.model.FavouriteInfo;
import com.calrelia.no.block.util.AppState;
import com.calrelia.no.block.util.AppUtils;
import com.flurry.android.FlurryAgent;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;
import greendroid.widget.QuickActionBar;
import greendroid.widget.QuickActionWidget;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Home screen: the phone's contacts, each with a box that puts its number on the block list, and
 * the history below. InitDataTask fills both lists and loads the promoted-app catalog.
 */
public class Main extends GDActivity {

	/** The contacts, each as an AppInfo: pack holds the name and name the number. */
	ArrayList installedApps = new ArrayList();
	/**
	 * History rows read once in onCreate. The database is closed right after, so later changes to
	 * it are not seen here.
	 */
	ArrayList favourites;
	/**
	 * Opened in onCreate and not closed by this class.
	 */
	PromoteRepositoryApi appCatalog;
	/**
	 * Static, so refresh can reach it without an instance. Each onCreate replaces it, so it
	 * belongs to the latest Main created.
	 */
	static BlockListAdapter appAdapter;
	ArrayAdapter favouriteAdapter;
	/** True while a load (InitDataTask or PromoteTask) is running. */
	public static boolean loading;
	LinearLayout contentLayout;
	TextView titleView;

	/**
	 * A final field with a constant initializer is a compile-time constant. That lets it serve as
	 * both the action bar item id and the case label in onHandleActionBarItemClick.
	 */
	private final int position = 0;
	/**
	 * Created in onCreate before setupQuickActions fills it, so that call must come after.
	 */
	private QuickActionWidget actionHandler;

	/**
	 * Static so that the load tasks and AppUtils' quick action all see one flag.
	 */
	public static void setLoading(boolean isLoading) {
		loading = isLoading;
	}

	/** Tells the Main on screen that its contact rows changed. */
	public static void refresh() {
		// Needs a Main to have run onCreate first, since that is what sets appAdapter.
		appAdapter.notifyDataSetChanged();
	}

	/**
	 * The dialog is dismissed only if it is still showing. Clearing the flag afterwards lets the
	 * quick action start a PromoteTask again.
	 */
	void finishLoading(ProgressDialog dialog) {
		AppUtils.dismissProgress(dialog);
		setLoading(false);
	}

	private void setupActionBar() {
		// Registers the List item with id 0. A click on it reaches onHandleActionBarItemClick,
		// which opens the quick actions.
		addActionBarItem(ActionBarItem.Type.List, position);
	}

	private void setupQuickActions() {
		AppUtils.setActionHandler(this, actionHandler);
	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int itemPosition) {
		boolean eventConsumed = false;

		// Only id 0 is consumed here; any other item falls through to the GreenDroid default.
		switch (item.getItemId()) {
			case position:
				// Anchors the quick action popup at the tapped item's view.
				actionHandler.show(item.getItemView());
				eventConsumed = true;
				break;
		}

		return eventConsumed || super.onHandleActionBarItemClick(item, itemPosition);
	}

	private void loadContacts() {
		// The projection order fixes column 0 as the display name and column 1 as the number. The
		// Phone table has one row per number, so a contact with two numbers yields two entries.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		// With no cursor, the list stays as it was and no contacts are added.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			AppInfo contact = new AppInfo();
			contact.setPack(cursor.getString(0));
			contact.setName(cursor.getString(1));
			installedApps.add(contact);
		}
		cursor.close();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below can find its views.
		setActionBarContentView(R.layout.main);
		contentLayout = (LinearLayout) findViewById(R.id.main_layout_id);

		actionHandler = new QuickActionBar(this);
		titleView = (TextView) findViewById(R.id.gd_action_bar_title);
		// The font comes from the font_typeface preference, or the default when none is saved.
		titleView.setTypeface(AppUtils.getTypeface(this));
		setupActionBar();
		setupQuickActions();
		setTitle(getResources().getString(R.string.app_name));
		// Color.parseColor throws IllegalArgumentException on a string it can't parse. The stored
		// value must therefore be a hex colour such as the default "#FAFAFA".
		contentLayout.setBackgroundColor(Color.parseColor(AppUtils.getBackgroundColor(this)));
		getActionBarView().setBackgroundColor(Color.parseColor(AppUtils.getBackgroundColor(this)));

		// Country is the upper-case SIM code, or "ALL" when there is none. The news and update
		// screens read these three values, and the news link opens the store page of the package
		// kept in region.
		AppState.setCountry(AppUtils.getCountry(this));
		AppState.setLanguage(Locale.getDefault().getDisplayLanguage());
		AppState.setRegion(getPackageName());

		loadContacts();
		FavouriteRepositoryApi history = new FavouriteRepository(this);
		history.open();
		favourites = history.getAll();
		history.close();
		appCatalog = new PromoteRepository(this);
		appCatalog.open();

		// Starts with an empty list rather than installedApps. MainTest sees both contacts only
		// once loading has ended.
		appAdapter = new BlockListAdapter(this, R.layout.block_list_row, new ArrayList(), this);
		((ListView) findViewById(R.id.list_contacts)).setAdapter(appAdapter);
		// getView is overridden so that each history row shows the FavouriteInfo's name, not the
		// object's toString.
		favouriteAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setText(((FavouriteInfo) getItem(position)).getName());
				return row;
			}
		};
		((ListView) findViewById(R.id.list_favourites)).setAdapter(favouriteAdapter);

		// The flag is raised before the task starts, so a quick action tapped meanwhile won't
		// start a second load.
		setLoading(true);
		new InitDataTask(this).execute();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The agent is initialised on each start before its session opens. The session ends in
		// onStop.
		FlurryAgent.init(this, AppUtils.flurryKey);
		FlurryAgent.onStartSession(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
