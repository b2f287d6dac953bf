package greendroid.widget;

import android.view.View;

/**
 * Stand-in for GreenDroid's action bar item, written for this project's callers: its id and its
 * view.
 */
public class ActionBarItem {
	/** The item types that this project's callers add. */
	public enum Type {
		List
	}

	private final int id;
	private final View view;

	public ActionBarItem(int id, View view) {
		this.id = id;
		this.view = view;
	}

	public int getItemId() {
		return id;
	}

	public View getItemView() {
		return view;
	}
}
