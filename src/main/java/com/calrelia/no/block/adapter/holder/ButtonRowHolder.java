/*
 * Groups references to one row's label view and its two buttons.
 */
package com.calrelia.no.block.adapter.holder;

import android.widget.Button;
import android.widget.TextView;

public class ButtonRowHolder {
    public TextView labelView;
    public Button linkButton;
    public Button cancelButton;
}
