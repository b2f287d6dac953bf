package com.calrelia.no.block.presentation;

import com.calrelia.no.block.util.AppUtils;
import com.flurry.android.FlurryAgent;

public class MainGDroid extends greendroid.a.b {

	@Override
	public Class a() {
		return Main.class;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Logging is turned off before init. Activities call init again in onStart.
		FlurryAgent.setLogEnabled(false);

		FlurryAgent.init(this, AppUtils.flurryKey);

		}
}
