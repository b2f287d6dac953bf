/*
 * Robolectric tests of Main and ListHistory. host.PhoneContacts supplies the phone's contacts.
 * start builds a Main and idles until InitDataTask clears the static loading flag, and the checks
 * follow from there. They cover the filled contact and history lists, the catalog families,
 * ticking that blocks or frees a number, a catalog load that fails on insert, and the history
 * screen's delete confirmations.
 */
package com.calrelia.no.block.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelia.no.block.Idle;
import com.calrelia.no.block.R;
import com.calrelia.no.block.db2.AppRepository;
import com.calrelia.no.block.db2.FavouriteRepository;
import com.calrelia.no.block.db2.PromoteRepository;
import com.calrelia.no.block.model.AppInfo;
import com.calrelia.no.block.model.FavouriteInfo;

import host.PhoneContacts;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Main start() throws Exception {
		// The two numbers are formatted differently, so the test can check that a blocked number
		// is stored in normalized form.
		PhoneContacts.give(new String[] { "Alice", "+33 6 12 34 56 78" }, new String[] { "Bob", "06-98-76-54-32" });
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(Idle.until(() -> !Main.loading));
		return main;
	}

	/**
	 * A null convertView builds a fresh row, which reflects the current stored state.
	 */
	private static View row(Main main, int position) {
		ListView list = (ListView) main.findViewById(R.id.list_contacts);
		return list.getAdapter().getView(position, null, list);
	}

	private static boolean ticked(Main main, int position) {
		return ((CheckBox) row(main, position).findViewById(R.id.suppCheck)).isChecked();
	}

	@Test
	public void startFillsContactsHistoryAndCatalog() throws Exception {
		// The history is written before Main starts because onCreate reads it only once.
		FavouriteRepository history = new FavouriteRepository(app);
		history.open();
		history.insert(new FavouriteInfo("Carl", "Block Calls", "com.calrelia.blockcall"));
		history.close();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("font_size", "22").commit();

		Main main = start();

		ListView contacts = (ListView) main.findViewById(R.id.list_contacts);
		// The adapter starts empty, so two rows prove that the load filled it.
		assertEquals(2, contacts.getAdapter().getCount());
		assertEquals("Bob", ((TextView) row(main, 1).findViewById(R.id.tvName)).getText().toString());
		assertEquals("06-98-76-54-32", ((TextView) row(main, 1).findViewById(R.id.tvPhone)).getText().toString());
		assertEquals(22f, ((TextView) row(main, 1).findViewById(R.id.tvPhone)).getTextSize(), 0.01f);
		ListView favourites = (ListView) main.findViewById(R.id.list_favourites);
		assertEquals("Carl", ((TextView) favourites.getAdapter().getView(0, null, favourites)).getText().toString());
		PromoteRepository promotes = new PromoteRepository(app);
		promotes.open();
		assertTrue(promotes.getAll().containsAll(Arrays.asList("DailyWord", "Block Calls", "Dictionary", "Other Apps")));
		// The wait dialog from the load is dismissed, and the installationSuccess toast shows.
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertFalse(wait.isShowing());
		assertEquals(app.getString(R.string.installationSuccess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedCatalogLoadShowsTheErrorAndEndsTheWait() throws Exception {
		// The first run, with no contacts, creates the database and the catalog that the trigger
		// below is attached to.
		PhoneContacts.give();
		Robolectric.buildActivity(Main.class).setup();
		assertTrue(Idle.until(() -> !Main.loading));
		// The next load can't write its entries, as on a full disk.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("noBlock2.db").getPath(), null, 0);
		// Every insert into t_promote now fails. The second load must therefore show
		// installationError, dismiss its dialog and still clear the flag.
		db.execSQL("CREATE TRIGGER no_room BEFORE INSERT ON t_promote BEGIN SELECT RAISE(FAIL, 'disk full'); END;");
		db.close();

		Robolectric.buildActivity(Main.class).setup();
		assertTrue(Idle.until(() -> !Main.loading));
		assertTrue(ShadowToast.showedToast(app.getString(R.string.installationError)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tickingBlocksTheNumberAndUntickingFreesIt() throws Exception {
		Main main = start();
		View alice = row(main, 0);
		alice.findViewById(R.id.suppCheck).performClick();
		assertEquals(app.getString(R.string.add_black_list_msg), ShadowToast.getTextOfLatestToast());
		AppRepository blocked = new AppRepository(app);
		blocked.open();
		// The number "+33 6 12 34 56 78" is stored as "+33612345678", with Alice as pack.
		assertEquals("Alice", blocked.getByPack("+33612345678").getPack());
		// Alice's row, bound again to a contact without a number, shows no number and no tick.
		AppInfo noNumber = new AppInfo();
		noNumber.setPack("Dan");
		Main.appAdapter.add(noNumber);
		// Alice's row is passed as convertView for Dan. It must drop both the old number and the
		// old tick.
		Main.appAdapter.getView(2, alice, null);
		assertEquals("", ((TextView) alice.findViewById(R.id.tvPhone)).getText().toString());
		assertFalse(((CheckBox) alice.findViewById(R.id.suppCheck)).isChecked());

		Main again = start();
		// A new Main reads the blocked state from the store: Alice is ticked and Bob is not.
		assertTrue(ticked(again, 0));
		assertFalse(ticked(again, 1));
		row(again, 0).findViewById(R.id.suppCheck).performClick();
		assertEquals(app.getString(R.string.remove_black_list_msg), ShadowToast.getTextOfLatestToast());
		// Unticking removes the number from the store and from the row's tick.
		assertNull(blocked.getByPack("+33612345678"));
		assertFalse(ticked(again, 0));
	}

	@Test
	public void historyDeletesOneOnYesKeepsItOnNoAndClearsAll() throws Exception {
		FavouriteRepository history = new FavouriteRepository(app);
		history.open();
		for (String name : new String[] { "Ann", "Ben", "Cid" }) {
			history.insert(new FavouriteInfo(name, "Block Calls", "com.calrelia.blockcall"));
		}
		ListHistory screen = Robolectric.buildActivity(ListHistory.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());

		// Tapping a row asks delete_sure_msg first. No keeps all three rows; Yes removes Ann,
		// leaving Ben first.
		shadowOf(list).performItemClick(0);
		answer(DialogInterface.BUTTON_NEGATIVE, R.string.delete_sure_msg);
		assertEquals(3, history.getAll().size());
		shadowOf(list).performItemClick(0);
		answer(DialogInterface.BUTTON_POSITIVE, R.string.delete_sure_msg);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ben", ((FavouriteInfo) history.getAll().get(0)).getName());

		// The delete-all menu item asks delete_all_sure_msg, and Yes empties both the list and the
		// store.
		shadowOf(screen).clickMenuItem(R.id.action_delete_all);
		answer(DialogInterface.BUTTON_POSITIVE, R.string.delete_all_sure_msg);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, history.getAll().size());
	}

	/**
	 * Checks the latest alert's message before pressing the button. It then idles the main looper
	 * so work posted by the click runs before the next assertion.
	 */
	private void answer(int button, int question) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals(app.getString(question), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
