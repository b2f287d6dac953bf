package greendroid.widget;

import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for GreenDroid's quick-action widget, written for this project's callers: it holds
 * actions, each a word and what it runs, and shows them at an anchor.
 */
public abstract class QuickActionWidget {
	protected final ArrayList<String> words = new ArrayList<String>();
	protected final ArrayList<Runnable> actions = new ArrayList<Runnable>();

	/** Adds an action. */
	public void addQuickAction(String word, Runnable action) {
		words.add(word);
		actions.add(action);
	}

	/** Shows the actions at the anchor and runs the one chosen. */
	public abstract void show(View anchor);
}
