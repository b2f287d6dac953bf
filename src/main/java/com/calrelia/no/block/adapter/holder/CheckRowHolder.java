/*
 * Groups references to one row's check box and its two text views.
 */
package com.calrelia.no.block.adapter.holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class CheckRowHolder {
    public CheckBox checkBox;
    public TextView titleView;
    public TextView subtitleView;
}
