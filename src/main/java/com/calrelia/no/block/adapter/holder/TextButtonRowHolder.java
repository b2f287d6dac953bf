package com.calrelia.no.block.adapter.holder;

import android.widget.Button;
import android.widget.TextView;

/**
 * Plain holder for the views of a row with a text and two buttons.
 */
public class TextButtonRowHolder {
	public TextView titleView;
	public Button cancelButton;
	public Button actionButton;
}
