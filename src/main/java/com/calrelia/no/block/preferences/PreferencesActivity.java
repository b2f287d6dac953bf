/*
 * Settings screen from R.xml.preferences with two color pickers. Each click sets the static
 * AppUtils.colorTarget to "text" or "back" before opening a ColorPickerDialog with this activity
 * as listener, and onColorSelected reads it to pick which key receives the color.
 */
package com.calrelia.no.block.preferences;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.calrelia.no.block.R;
import com.calrelia.no.block.presentation.ColorPickerDialog;
import com.calrelia.no.block.presentation.OnColorSelectedListener;
import com.calrelia.no.block.util.AppUtils;

public class PreferencesActivity extends PreferenceActivity implements OnColorSelectedListener{
	SharedPreferences preferences;
	
	@Override
	@SuppressLint("NewApi")
	public void onColorSelected(int color) {

		SharedPreferences.Editor editor = preferences.edit();
		// Any colorTarget other than "back" writes the text color, and a null one throws here.
		// Integer.toHexString keeps alpha and drops leading zeros: opaque 0xFF336699 is stored as
		// "#ff336699", but 0x000000FF as "#ff".
		if(AppUtils.colorTarget.equals("back"))
		editor.putString("backgroundColorPicker", "#"+Integer.toHexString(color));
		else
		editor.putString("textColorFontPicker", "#"+Integer.toHexString(color));
		editor.apply();editor.commit();
		
	}
	Paint paint;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		
		// This Paint's color is never changed here, so both dialogs always open with the same
		// initial color.
		paint=new Paint();
		
	getPreferenceScreen().findPreference("font_dialog_color").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	        @Override
	        public boolean onPreferenceClick(Preference preference) {
	        	AppUtils.colorTarget="text";
				ColorPickerDialog colorDialog = new ColorPickerDialog(PreferencesActivity.this,PreferencesActivity.this, paint.getColor());
				colorDialog.show();
	            return true;
	        }
	    });
getPreferenceScreen().findPreference("customer_theme").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	        @Override
	        public boolean onPreferenceClick(Preference preference) {
	        	AppUtils.colorTarget="back";
				ColorPickerDialog colorDialog = new ColorPickerDialog(PreferencesActivity.this,PreferencesActivity.this, paint.getColor());
				colorDialog.show();
	            return true;
	        }
	    });

	}
	
}
