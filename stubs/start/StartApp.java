import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelia.no.block.Idle;
import com.calrelia.no.block.R;
import com.calrelia.no.block.presentation.Main;

import host.PhoneContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part and no more. It gives the phone's contacts as the contacts
 * provider would (PhoneContacts), starts the application from the manifest, launches Main, lets
 * InitDataTask finish and prints what the screen shows. Run: mvn -B -ntp -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PhoneContacts.give(new String[] { "Alice Martin", "+33 6 12 34 56 78" },
				new String[] { "Bob Durand", "06-98-76-54-32" },
				new String[] { "Carla Petit", "(555) 010-2030" });

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Idle.until(() -> ShadowToast.getLatestToast() != null);

		System.out.println("Application: " + app.getClass().getName());
		System.out.println("Screen: " + main.getTitle());
		ListView list = (ListView) main.findViewById(R.id.list_contacts);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, (ViewGroup) list);
			System.out.println("  [" + (((CheckBox) row.findViewById(R.id.suppCheck)).isChecked() ? "x" : " ") + "] "
					+ ((TextView) row.findViewById(R.id.tvName)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.tvPhone)).getText());
		}
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}
}
