package greendroid.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import greendroid.R;
import greendroid.widget.c;
import greendroid.widget.d;

/**
 * Stand-in for GreenDroid's action bar activity, written for this project's callers: the window
 * shows an action bar (home button, title, items) above a content area.
 */
public class a extends Activity {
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
				startActivity(new Intent(a.this, ((b) getApplication()).a()));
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
	public void a(int layoutId) {
		getLayoutInflater().inflate(layoutId, content);
	}

	/** Shows a view as the content area. */
	protected void a(View view) {
		content.addView(view);
	}

	/** Adds an item to the bar; its click calls a(item, position). */
	public void a(d type, int itemId) {
		Button view = new Button(this);
		view.setText(type.name());
		final c item = new c(itemId, view);
		final int itemPosition = bar.getChildCount() - 2;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				a(item, itemPosition);
			}
		});
		bar.addView(view);
	}

	/** Called when a bar item is clicked; true when handled. */
	public boolean a(c item, int position) {
		return false;
	}

	/** The action bar. */
	public View m() {
		return bar;
	}
}
