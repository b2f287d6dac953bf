package greendroid.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Stand-in for GreenDroid's quick-action bar, written for this project's callers: the actions
 * show as a popup list at the anchor.
 */
public class QuickActionBar extends QuickActionWidget {
	private final Context context;

	public QuickActionBar(Context context) {
		this.context = context;
	}

	@Override
	public void show(View anchor) {
		PopupMenu popup = new PopupMenu(context, anchor);
		for (int i = 0; i < words.size(); i++) {
			popup.getMenu().add(Menu.NONE, i, i, words.get(i));
		}
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				actions.get(item.getItemId()).run();
				return true;
			}
		});
		popup.show();
	}
}
