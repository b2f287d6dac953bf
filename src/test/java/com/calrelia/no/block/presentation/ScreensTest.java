/*
 * Robolectric tests of screens that share AppUtils and AppState. They cover the quick actions
 * opened from the action bar, the colour pickers whose saved values restyle the screens, the news
 * and update links that open a store page or show the market error, and NewsAdapter and
 * UpdateAdapter rebinding recycled rows. Touches are dispatched straight to the picker's view, and
 * store handling is faked by registering a resolver with the shadow package manager.
 */
package com.calrelia.no.block.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calrelia.no.block.R;
import com.calrelia.no.block.adapter.NewsAdapter;
import com.calrelia.no.block.adapter.UpdateAdapter;
import com.calrelia.no.block.preferences.PreferencesActivity;
import com.calrelia.no.block.util.AppState;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void actionBarListItemOpensTheQuickActionsThatStartScreens() {
		DisplayNews news = Robolectric.buildActivity(DisplayNews.class).setup().get();
		((ViewGroup) news.getActionBarView()).getChildAt(2).performClick();
		PopupMenu actions = ShadowPopupMenu.getLatestPopupMenu();
		// Six actions, one for each slot of AppUtils' screen list. Item 1 starts ListHistory.
		assertEquals(6, actions.getMenu().size());
		shadowOf(actions).getOnMenuItemClickListener().onMenuItemClick(actions.getMenu().getItem(1));
		assertEquals(ListHistory.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
	}

	private static void touch(View wheel, int action, float x, float y) {
		// Down time and event time are the same, with no meta state.
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Clicks a colour entry of the settings and answers the picker it opens. */
	private static Dialog pickColour(PreferencesActivity settings, String entry) {
		Preference preference = settings.getPreferenceScreen().findPreference(entry);
		// Calls the preference's click listener directly. The dialog it shows must be the colour
		// picker.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof ColorPickerDialog);
		return picker;
	}

	@Test
	public void pickedColoursAreSavedAndUsedByTheScreens() {
		PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		Dialog picker = pickColour(settings, "customer_theme");
		// The dialog content's first child is the view that takes the touches.
		View wheel = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		// An eighth of a turn on the ring lies three quarters of the way from red to magenta.
		touch(wheel, MotionEvent.ACTION_DOWN, 160, 160);
		touch(wheel, MotionEvent.ACTION_UP, 160, 160);
		// A touch at (160, 160) leaves the picker open; the touch at (100, 100) closes it and
		// saves the background colour.
		assertTrue(picker.isShowing());
		touch(wheel, MotionEvent.ACTION_DOWN, 100, 100);
		touch(wheel, MotionEvent.ACTION_UP, 100, 100);
		assertFalse(picker.isShowing());
		assertEquals("#ffff00bf", PreferenceManager.getDefaultSharedPreferences(app).getString("backgroundColorPicker", null));

		DisplayMAJ update = Robolectric.buildActivity(DisplayMAJ.class).setup().get();
		// DisplayMAJ paints main_layout_id with the saved colour, read back as the same ARGB
		// value.
		assertEquals(0xffff00bf, ((ColorDrawable) update.findViewById(R.id.main_layout_id).getBackground()).getColor());

		View text = ((ViewGroup) pickColour(settings, "font_dialog_color").findViewById(android.R.id.content)).getChildAt(0);
		// For the text colour, a down at (184, 100) followed by a down and up at (100, 100) saves
		// "#ffff0000".
		touch(text, MotionEvent.ACTION_DOWN, 184, 100);
		touch(text, MotionEvent.ACTION_DOWN, 100, 100);
		touch(text, MotionEvent.ACTION_UP, 100, 100);
		assertEquals("#ffff0000", PreferenceManager.getDefaultSharedPreferences(app).getString("textColorFontPicker", null));
	}

	private static View firstRow(Activity screen, int list) {
		ListView rows = (ListView) screen.findViewById(list);
		return rows.getAdapter().getView(0, null, rows);
	}

	@Test
	public void newsAndUpdateOpenTheStoreOrShowTheMarketError() {
		// The news text ends with the language, the update text with the country, and the news
		// link opens the region's store page.
		AppState.setLanguage("English");
		AppState.setCountry("FR");
		AppState.setRegion("com.calrelia.blockcall");
		DisplayNews news = Robolectric.buildActivity(DisplayNews.class).setup().get();
		View row = firstRow(news, R.id.list_news);
		assertEquals(app.getString(R.string.news_title) + "\n\nEnglish", ((TextView) row.findViewById(R.id.tv_desc_news)).getText().toString());
		row.findViewById(R.id.linkBtn).performClick();
		// No activity handles the market link yet, so the link shows the market error and starts
		// nothing.
		assertEquals(app.getString(R.string.market_error_msg), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(news).getNextStartedActivity());

		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.example.store";
		store.activityInfo.name = "Store";
		// Registering a handler for the app's own market link makes canOpenMarket true. The link
		// itself still opens the region's page.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrelia.no.block")), store);
		row.findViewById(R.id.linkBtn).performClick();
		assertEquals("market://details?id=com.calrelia.blockcall", shadowOf(news).getNextStartedActivity().getDataString());
		row.findViewById(R.id.cancelBtn).performClick();
		// Cancel finishes the screen.
		assertTrue(news.isFinishing());

		DisplayMAJ update = Robolectric.buildActivity(DisplayMAJ.class).setup().get();
		row = firstRow(update, R.id.list_maj);
		assertTrue(((TextView) row.findViewById(R.id.tv_desc_maj)).getText().toString().endsWith("\n\nFR"));
		row.findViewById(R.id.linkBtn).performClick();
		// The update link opens the app's own store page, not the region's.
		assertEquals("market://details?id=com.calrelia.no.block", shadowOf(update).getNextStartedActivity().getDataString());
		row.findViewById(R.id.cancelBtn).performClick();
		assertTrue(update.isFinishing());
	}

	/**
	 * Each row is a map holding one text under the given key, so both adapters can read it.
	 */
	private static ArrayList twoRows(String key) {
		ArrayList rows = new ArrayList();
		for (String text : new String[] { "First", "Second" }) {
			HashMap row = new HashMap();
			row.put(key, text);
			rows.add(row);
		}
		return rows;
	}

	/** Inflates both rows, binds the first one again to the second entry and answers its text. */
	private static String rebound(BaseAdapter adapter, int text) {
		View first = adapter.getView(0, null, null);
		adapter.getView(1, null, null);
		// Binding row 0's view to entry 1 must show "Second", which proves the adapter rewrites a
		// recycled view.
		return ((TextView) adapter.getView(1, first, null).findViewById(text)).getText().toString();
	}

	@Test
	public void recycledNewsAndUpdateRowsShowTheirNewEntry() {
		DisplayNews news = Robolectric.buildActivity(DisplayNews.class).setup().get();
		assertTrue(rebound(new NewsAdapter(twoRows("tv_desc_news"), news, news), R.id.tv_desc_news).endsWith("\n\nSecond"));
		assertTrue(rebound(new UpdateAdapter(twoRows("tv_desc_maj"), news, news), R.id.tv_desc_maj).endsWith("\n\nSecond"));
	}
}
