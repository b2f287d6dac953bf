/*
 * Callback that receives a picked color as an ARGB int.
 */
package com.calrelia.no.block.presentation;

public interface OnColorSelectedListener {
	public void onColorSelected(int selectedColor);
}
