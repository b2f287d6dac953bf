/*
 * End-to-end tests of fetching promoted apps. Setup loads the catalog, whose highest id is 55. It
 * then serves tab-separated entries from a local HTTP server whose address goes into the
 * promote_server_url preference. fetch taps the promoted-apps quick action on DisplayMAJ, idles
 * until the static loading flag drops, and answers the activity started next. That activity is
 * then checked against the stored rows and the PromoteExpList screen.
 */
package com.calrelia.no.block.news.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calrelia.no.block.Idle;
import com.calrelia.no.block.R;
import com.calrelia.no.block.db2.PromoteRepository;
import com.calrelia.no.block.presentation.DisplayMAJ;
import com.calrelia.no.block.presentation.Main;
import com.calrelia.no.block.presentation.PromoteExpList;
import com.calrelia.no.block.util.AppCatalog;
import com.sun.net.httpserver.HttpServer;

import host.PromoteServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoteTaskTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shared between setup and the assertions. It reads the same database that the task writes.
	 */
	private final PromoteRepository promotes = new PromoteRepository(app);
	private HttpServer server;

	@Before
	public void catalogAndServer() throws Exception {
		promotes.open();
		AppCatalog.loadApps(promotes, app);
		promotes.open();
		// The flag is static, so a value left over from an earlier test would make the quick
		// action start nothing.
		Main.setLoading(false);
		// 40 is not above the highest stored id (55), so it comes back only if id_var is wrong.
		serve("40\tOld Tools\tcom.example.old\tOld\tAn old app.\tALL",
				"56\tCall Tools\tcom.example.calltools.recorder\tCall Recorder\tRecords calls.\tALL",
				"57\tCall Tools\tcom.example.calltools.dialer\tQuick Dialer\tDials fast.\tALL");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void serve(String... entries) throws Exception {
		File data = File.createTempFile("promotes", ".tsv");
		Files.write(data.toPath(), Arrays.asList(entries), StandardCharsets.UTF_8);
		server = PromoteServer.start(0, data.getPath());
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("promote_server_url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/promote_apps/getInfosNews.php").commit();
	}

	/** Chooses the promoted apps in a screen's quick actions. */
	private static DisplayMAJ chooseApps() {
		DisplayMAJ screen = Robolectric.buildActivity(DisplayMAJ.class).setup().get();
		((ViewGroup) screen.getActionBarView()).getChildAt(2).performClick();
		// Child 2 of the action bar, clicked just above, is the List item, and it opens this
		// popup.
		PopupMenu actions = ShadowPopupMenu.getLatestPopupMenu();
		// Menu item 2 is the null slot in AppUtils' screen list, so this starts a PromoteTask.
		shadowOf(actions).getOnMenuItemClickListener().onMenuItemClick(actions.getMenu().getItem(2));
		return screen;
	}

	/** Fetches through the quick actions; answers the screen started after. */
	private static Intent fetch() throws Exception {
		DisplayMAJ screen = chooseApps();
		// Fails the test if the task hasn't cleared the flag within Idle's limit.
		assertTrue(Idle.until(() -> !Main.loading));
		return shadowOf(screen).getNextStartedActivity();
	}

	private static String childText(ExpandableListView list, int group, int child, int id) {
		// A null convertView makes the adapter build a fresh row for the given child.
		View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String selected(Context context, int id) {
		// Reads the Selected column straight from the database file, since the repository offers
		// no lookup by id.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("noBlock2.db").getPath(), null, 0);
		Cursor c = db.rawQuery("SELECT Selected FROM t_promote WHERE ID = ?", new String[] { String.valueOf(id) });
		c.moveToFirst();
		String value = c.getString(0);
		c.close();
		db.close();
		return value;
	}

	@Test
	public void fetchStoresNewAppsAndTheListOpensTheirStorePage() throws Exception {
		Intent opened = fetch();
		assertEquals(PromoteExpList.class.getName(), opened.getComponent().getClassName());
		// Ids 56 and 57 are above 55 and are stored under their family; id 40 is dropped.
		assertEquals(2, promotes.getByFamily("Call Tools").size());
		assertEquals(0, promotes.getByFamily("Old Tools").size());

		PromoteExpList list = Robolectric.buildActivity(PromoteExpList.class, opened).setup().get();
		ExpandableListView view = list.getExpandableListView();
		int group = Arrays.asList(PromoteExpList.groupNames).indexOf("Call Tools");
		assertEquals(2, view.getExpandableListAdapter().getChildrenCount(group));
		assertEquals("Call Recorder", childText(view, group, 0, R.id.tvPlayerName));
		// A newly fetched app's button reads "Install (Free)", while the second Block Calls entry
		// reads "Check Update".
		assertEquals("Install (Free)", childText(view, group, 0, R.id.btnInstall));
		int own = Arrays.asList(PromoteExpList.groupNames).indexOf("Block Calls");
		assertEquals("Check Update", childText(view, own, 1, R.id.btnInstall));
		view.expandGroup(group);
		// performItemClick takes a flat position, which exists only once the group is expanded.
		int flat = view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
		view.performItemClick(null, flat, 0);
		// The click opens the store page of the row's pack and marks entry 56 as picked with "O".
		assertEquals("market://details?id=com.example.calltools.recorder", shadowOf(list).getNextStartedActivity().getDataString());
		assertEquals("O", selected(app, 56));
	}

	@Test
	public void failedOrEmptyFetchStoresNothingAndStillOpensTheList() throws Exception {
		server.stop(0);
		// With the server down the fetch fails, yet the list screen still opens.
		assertEquals(PromoteExpList.class.getName(), fetch().getComponent().getClassName());
		serve("40\tOld Tools\tcom.example.old\tOld\tAn old app.\tALL");
		Intent opened = fetch();
		assertEquals(PromoteExpList.class.getName(), opened.getComponent().getClassName());
		// Only id 40 is served and it is not above 55, so nothing new is stored and the count
		// stays 56.
		assertEquals(56, promotes.getUnseenCount());

		// While a load runs, the action starts no task: no wait dialog shows.
		Main.setLoading(true);
		chooseApps();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		PromoteExpList list = Robolectric.buildActivity(PromoteExpList.class, opened).setup().get();
		// With no active network, clicking the first child of group 0 (flat position 1) shows the
		// no-connection toast and starts nothing.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		list.getExpandableListView().expandGroup(0);
		list.getExpandableListView().performItemClick(null, 1, 0);
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals(app.getString(R.string.no_connection_msg), ShadowToast.getTextOfLatestToast());
	}
}
