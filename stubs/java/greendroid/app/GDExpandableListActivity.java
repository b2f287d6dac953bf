package greendroid.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Stand-in for GreenDroid's expandable list activity, written for this project's callers: the
 * content area is an ExpandableListView whose child taps come to this activity.
 */
public class GDExpandableListActivity extends GDActivity implements ExpandableListView.OnChildClickListener {
	private ExpandableListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ExpandableListView(this);
		list.setOnChildClickListener(this);
		setActionBarContentView(list);
	}

	/** The list. */
	public ExpandableListView getExpandableListView() {
		return list;
	}

	/** Sets the list's adapter. */
	public void setListAdapter(ExpandableListAdapter adapter) {
		list.setAdapter(adapter);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}
}
