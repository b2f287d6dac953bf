package greendroid.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import greendroid.R;
import greendroid.widget.ActionBarItem;

/**
 * Stand-in for GreenDroid's action bar activity, written for this project's callers: the window
 * shows an action bar (home button, title, items) above a content area.
 */
public class GDActivity extends Activity {
	private LinearLayout bar;
	private TextView title;
	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		bar = new LinearLayout(this);
		Button home = new Button(this);
		home.setText("Home");
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GDActivity.this, ((GDApplication) getApplication()).getHomeActivityClass()));
			}
		});
		bar.addView(home);
		title = new TextView(this);
		title.setId(R.id.gd_action_bar_title);
		title.setText(getTitle());
		bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		content = new FrameLayout(this);
		root.addView(bar);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	@Override
	protected void onTitleChanged(CharSequence newTitle, int color) {
		super.onTitleChanged(newTitle, color);
		if (title != null) {
			title.setText(newTitle);
		}
	}

	/** Inflates a layout into the content area. */
	public void setActionBarContentView(int layoutId) {
		getLayoutInflater().inflate(layoutId, content);
	}

	/** Shows a view as the content area. */
	protected void setActionBarContentView(View view) {
		content.addView(view);
	}

	/** Adds an item to the bar; its click calls onHandleActionBarItemClick(item, position). */
	public void addActionBarItem(ActionBarItem.Type type, int itemId) {
		Button view = new Button(this);
		view.setText(type.name());
		final ActionBarItem item = new ActionBarItem(itemId, view);
		final int itemPosition = bar.getChildCount() - 2;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHandleActionBarItemClick(item, itemPosition);
			}
		});
		bar.addView(view);
	}

	/** Called when a bar item is clicked; true when handled. */
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		return false;
	}

	/** The action bar. */
	public View getActionBarView() {
		return bar;
	}
}
