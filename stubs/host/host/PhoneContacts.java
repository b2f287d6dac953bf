package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stand-in for the phone's contacts provider, which the Robolectric host lacks: every query gets
 * the given contacts (display name and number) in a fresh cursor.
 */
public class PhoneContacts extends ContentProvider {
	private final String[][] contacts;

	private PhoneContacts(String[][] contacts) {
		this.contacts = contacts;
	}

	/** Serves the contacts, each {name, number}, to every content resolver of the process. */
	public static void give(String[]... contacts) {
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneContacts(contacts));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
		for (String[] contact : contacts) {
			cursor.addRow(contact);
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
