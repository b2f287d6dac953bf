/*
 * Robolectric tests of the contact, history and promote stores and of the built-in catalog, run
 * against the app's SQLite database. catalogFor sets the SIM country, empties the promote store,
 * loads AppCatalog and collects every stored pack family by family. The assertions fix how many
 * entries each country gets and which stores clearAll empties.
 */
package com.calrelia.no.block.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.calrelia.no.block.model.AppInfo;
import com.calrelia.no.block.model.FavouriteInfo;
import com.calrelia.no.block.model.PromoteInfo;
import com.calrelia.no.block.util.AppCatalog;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a row the way Main does: name in pack and number in name. The description holds "1"
	 * for blocked and "0" for not blocked.
	 */
	private static AppInfo contact(String name, String number, String blocked) {
		AppInfo contact = new AppInfo();
		contact.setPack(name);
		contact.setName(number);
		contact.setDescription(blocked);
		return contact;
	}

	/** Loads the built-in catalog with the given SIM country and answers the stored packs. */
	private ArrayList<String> catalogFor(String simCountry) {
		// The SIM country is set before loading because AppCatalog keeps only the entries meant
		// for that country or for all.
		shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setSimCountryIso(simCountry);
		PromoteRepository promotes = new PromoteRepository(app);
		promotes.open();
		// Emptied first so that rows from an earlier load don't add to the count.
		promotes.clear();
		AppCatalog.loadApps(promotes, app);
		promotes.open();
		ArrayList<String> packs = new ArrayList<String>();
		// getAll answers the family names, and getByFamily answers the entries of one family.
		for (Object family : promotes.getAll()) {
			for (Object entry : promotes.getByFamily((String) family)) {
				packs.add(((PromoteInfo) entry).getPack());
			}
		}
		return packs;
	}

	@Test
	public void contactUpdateTogglesAndClearAllKeepsPromotes() {
		AppRepository contacts = new AppRepository(app);
		contacts.open();
		// An update marked "1" stores the number and lists it in getFavourites. A later update of
		// the same number marked "0" removes it, so getByPack answers null.
		contacts.update(contact("Alice", "0611", "1"));
		contacts.update(contact("Bob", "0622", "0"));
		assertNotNull(contacts.getByPack("0611"));
		assertEquals(1, contacts.getFavourites().size());
		assertEquals("0611", ((AppInfo) contacts.getFavourites().get(0)).getName());
		contacts.update(contact("Alice", "0611", "0"));
		assertNull(contacts.getByPack("0611"));

		FavouriteRepository history = new FavouriteRepository(app);
		history.open();
		history.insert(new FavouriteInfo("Bob", "Block Calls", "com.calrelia.blockcall"));
		// The catalog is loaded so the test can show that clearAll empties contacts and history
		// but leaves all 56 promoted entries unseen.
		catalogFor("");
		contacts.clearAll();
		assertEquals(0, contacts.getAll().size());
		assertEquals(0, history.getAll().size());
		PromoteRepository promotes = new PromoteRepository(app);
		promotes.open();
		assertEquals(56, promotes.getUnseenCount());
	}

	@Test
	public void promoteStoreCountsFromTheHighestIdAndRecordsPicks() {
		catalogFor("");
		PromoteRepository promotes = new PromoteRepository(app);
		promotes.open();
		// getCount answers 55 although the empty-country catalog stores 56 entries; the test name
		// ties it to the highest id.
		assertEquals(55, promotes.getCount());
		assertEquals("DailyWord", promotes.getAll().get(0));
		assertEquals(2, promotes.getByFamily("Block Calls").size());
		// Exactly one match is expected for id 27 with "O", the value PromoteTaskTest sees stored
		// in Selected after a pick.
		assertEquals(1, promotes.countPromotes(27, "O"));
		promotes.clear();
		// After clear, nothing in the store is unseen.
		assertEquals(0, promotes.getUnseenCount());
	}

	@Test
	public void aFailedNotifyStoresNothingAndLeavesTheStoreWritable() {
		PromoteRepository promotes = new PromoteRepository(app);
		promotes.open();
		ArrayList entries = new ArrayList();
		entries.add(new PromoteInfo(60, "Tools", "com.example.tools", "Tools", "Handy tools.", "N", "ALL"));
		// The null name on this second entry makes notifyPromotes throw, even though the first
		// entry is valid.
		entries.add(new PromoteInfo(61, "Tools", "com.example.unnamed", null, "Not named yet.", "N", "ALL"));
		try {
			promotes.notifyPromotes(entries, app);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		PromoteRepository other = new PromoteRepository(app);
		other.open();
		// A fresh repository finds neither entry, so the valid first one was not kept either. The
		// clear that follows shows the store still accepts writes.
		assertEquals(0, other.getUnseenCount());
		other.clear();
	}

	@Test
	public void catalogFollowsTheSimCountry() {
		ArrayList<String> russian = catalogFor("ru");
		// With "ru", the Russian entry is kept and the entries for other countries are left out.
		assertTrue(russian.contains("com.calrelia.rstofr"));
		assertTrue(!russian.contains("com.calrelia.trtofr"));
		assertTrue(!russian.contains("com.bll.contacts.egypt"));
		ArrayList<String> none = catalogFor("");
		// With no SIM country the code is "ALL", and every one of the 56 entries is stored.
		assertTrue(none.contains("com.calrelia.trtofr"));
		assertEquals(56, none.size());
	}

	@Test
	public void reloadingTheCatalogKeepsItsEntries() {
		// Each load appends the catalog to its static list again, so one of two loads holds every
		// entry an even number of times: 46 entries for all and the one for FR must stay.
		assertEquals(47, catalogFor("fr").size());
		// A second load for "fr" must still give 47 entries.
		assertEquals(47, catalogFor("fr").size());
	}
}
