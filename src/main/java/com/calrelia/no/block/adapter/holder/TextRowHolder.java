/*
 * Groups references to the three text views of one row.
 */
package com.calrelia.no.block.adapter.holder;

import android.widget.TextView;

public class TextRowHolder {
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
}
