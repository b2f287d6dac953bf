/*
 * Application class that names Main as the GreenDroid home activity and initializes Flurry at
 * startup with its logging turned off.
 */
package com.calrelia.no.block.presentation;

import com.calrelia.no.block.util.AppUtils;
import com.flurry.android.FlurryAgent;

import greendroid.app.GDApplication;

public class MainGDroid extends GDApplication {

	@Override
	public Class getHomeActivityClass() {
		return Main.class;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		FlurryAgent.setLogEnabled(false);

		FlurryAgent.init(this, AppUtils.flurryKey);

		}
}
