package com.calrelia.no.block.adapter.holder;

import android.widget.Button;
import android.widget.TextView;

/**
 * Plain holder for the views of a row with two text lines and a button.
 */
public class TextButtonRowHolder {
	public TextView titleView;
	public TextView detailView;
	public Button actionButton;
}
