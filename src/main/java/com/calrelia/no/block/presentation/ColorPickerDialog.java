/*
 * Shows a dialog whose only content is a color wheel, passes the color picked there to the
 * caller's listener and then closes itself.
 */
package com.calrelia.no.block.presentation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.calrelia.no.block.R;

public class ColorPickerDialog extends Dialog {
	OnColorSelectedListener listener;
	private int initialColor;

	public ColorPickerDialog(Context context,
			OnColorSelectedListener listener, int initialColor) {
		super(context);

		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The wrapper listener calls the caller first and dismisses second, so a pick closes the
		// dialog without the caller having to do it.
		ColorWheelView colorWheelView = new ColorWheelView(this.getContext(),
				new OnColorSelectedListener() {
					@Override
					public void onColorSelected(int selectedColor) {
						listener.onColorSelected(selectedColor);
						ColorPickerDialog.this.dismiss();
					}
				}, this.initialColor);
		setContentView(colorWheelView);
		setTitle(getContext().getResources().getString(R.string.colorPickerMsg));
	}
}
