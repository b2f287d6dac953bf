package greendroid.widget;

import android.view.View;

/**
 * Stand-in for GreenDroid's action bar item, written for this project's callers: its id and its
 * view.
 */
public class c {
	private final int id;
	private final View view;

	public c(int id, View view) {
		this.id = id;
		this.view = view;
	}

	public int g() {
		return id;
	}

	public View a() {
		return view;
	}
}
