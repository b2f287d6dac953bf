/*
 * Background task that fills the main screen's app catalog, then pushes the loaded installed apps
 * and favourites into their adapters. onPreExecute shows a progress dialog that ignores outside
 * touches and clears both adapters and the catalog. doInBackground loads the catalog only when no
 * installed apps are held yet. onPostExecute fills the adapters, dismisses the dialog and hands it
 * to finishLoading.
 */
package com.calrelia.no.block.presentation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.calrelia.no.block.R;
import com.calrelia.no.block.model.AppInfo;
import com.calrelia.no.block.model.FavouriteInfo;
import com.calrelia.no.block.util.AppCatalog;

import java.util.ArrayList;

/**
 * Asynch task for background work
 */
@SuppressLint("NewApi")
class InitDataTask extends AsyncTask<String, String, String> {

	ProgressDialog progressDialog;
	final Main activity;

	InitDataTask(Main activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		if (activity.installedApps.size() == 0) {
			try {
				AppCatalog.loadApps(activity.appCatalog, activity);
			} catch (Exception e) {
				// doInBackground runs off the UI thread, so the failure toast has to be posted
				// back to it.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, activity.getResources().getString(R.string.installationError),
								Toast.LENGTH_SHORT).show();
					}
				});
			}

		}

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (activity.installedApps.size() > 0) {
			AppCatalog.loadApps(activity.appCatalog, activity);
			// The adapters are filled here because onPostExecute runs on the UI thread.
			for (AppInfo ai : (ArrayList<AppInfo>) activity.installedApps) {
				activity.appAdapter.add(ai);
			}
		}
		if (activity.favourites.size() > 0) {
			for (FavouriteInfo fi : (ArrayList<FavouriteInfo>) activity.favourites) {
				activity.favouriteAdapter.add(fi);
			}
		}
		progressDialog.dismiss();
		activity.finishLoading(progressDialog);
		Toast.makeText(activity, activity.getResources().getString(R.string.installationSuccess),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the dialog exists by the time
		// onPostExecute dismisses it.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getResources().getString(R.string.pleaseWait));
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);

		activity.appAdapter.clear();
		activity.favouriteAdapter.clear();
		activity.appCatalog.clear();

		if (activity.installedApps.size() > 0) {
			try {
				activity.appAdapter.reload();
				
			} catch (Exception e) {
				Log.i("MyDebug", "Exception" + e.getMessage());
			}
		}
	}

}
