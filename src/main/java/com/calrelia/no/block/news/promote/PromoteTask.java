/*
 * Background task that fetches promoted apps, hands them to the promote repository and then opens
 * the promote list screen. onPreExecute shows a progress dialog, stores the repository count in
 * AppUtils.promoteCount for NewsLoader's request and clears the shared app list. doInBackground
 * starts NewsLoader, busy-waits on AppState until a response arrives or pending turns false, and
 * parses the JSON into PromoteInfo objects. onPostExecute passes any parsed list to
 * notifyPromotes, closes the repository opened in the constructor and starts PromoteExpList.
 */
package com.calrelia.no.block.news.promote;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calrelia.no.block.R;
import com.calrelia.no.block.db.store.PromoteRepositoryApi;
import com.calrelia.no.block.db2.PromoteRepository;
import com.calrelia.no.block.model.PromoteInfo;
import com.calrelia.no.block.news.NewsLoader;
import com.calrelia.no.block.presentation.Main;
import com.calrelia.no.block.presentation.PromoteExpList;
import com.calrelia.no.block.util.AppState;
import com.calrelia.no.block.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PromoteTask extends
		AsyncTask<Void, Integer, Void> {
	ProgressDialog progressDialog;

	private Context context;
	SharedPreferences preferences;
    PromoteRepositoryApi repository ;
	/**
	 * The repository is opened here, used again in onPreExecute and onPostExecute and closed at
	 * the end of onPostExecute.
	 */
	public PromoteTask(Context ctx) {
		this.context = ctx;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		 repository = new PromoteRepository(context);
		 repository.open();
	}

	private void loadPromotes() {
		try {

			NewsLoader newsLoader = new NewsLoader(this.context);

			newsLoader.loadNews();

		} catch (Exception e) {
			Log.i("MyDebug", "" + e.getMessage());
		}

		// wait until the request delivers data or fails
		while (AppState.getResponse() == null && AppState.isPending()) {
			if (AppState.getResponse() != null) {
				break;
			}
		}
		
		// Response is null when the request failed or returned an empty array. AppList then stays
		// null from onPreExecute.
		if (AppState.getResponse() != null) {
			JSONArray jsonArray = AppState.getResponse();

			ArrayList<PromoteInfo> result = new ArrayList<PromoteInfo>();

			for (int i = 0; i < jsonArray.length(); i++) {

				try {
					JSONObject app = jsonArray.getJSONObject(i);
					PromoteInfo a = new PromoteInfo();
					// A non-numeric "ID" throws NumberFormatException, which the JSONException
					// catch does not take; it leaves loadPromotes, doInBackground logs it and
					// AppList stays null.
					a.setId(Integer.valueOf(app.getString("ID")));
					a.setFamily(app.getString("app_family"));
					a.setPack(app.getString("pack"));	
					a.setName(app.getString("app_name"));
					a.setDescription(app.getString("app_desc"));
					a.setStatus("N");
					a.setDisponibility(app.getString("disponibility"));
					
					result.add(a);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			AppState.setAppList(result);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {
			loadPromotes();
			
		} catch (Exception e) {
			if (e.getMessage() != null)
				Log.i("MyDebug", e.getMessage());
			else
				Log.i("MyDebug", e.toString());

		}
		return null;
	}

	@Override
	@SuppressLint("NewApi")
	protected void onPostExecute(Void response) {
		super.onPostExecute(response);
		progressDialog.dismiss();
		AppUtils.dismissProgress(progressDialog);
		
		// AppList is null when the fetch failed, returned an empty array or parsing threw; the
		// repository is closed in every case.
		if(AppState.getAppList()!=null){
			repository.notifyPromotes(AppState.getAppList(), context);
		}
		repository.close();
		

		// The list screen is started even when nothing was fetched.
		Main.setLoading(false);
		Intent appsIntent = new Intent(context,
				PromoteExpList.class);
		context.startActivity(appsIntent);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getResources().getString(
				R.string.wait_label));
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);

		// Runs on the main thread before doInBackground, so the URL built by NewsLoader carries
		// this count.
		AppUtils.promoteCount=repository.getCount();
		
		// Drops any list from an earlier run so onPostExecute sees only this run's result.
		AppState.setAppList(null);
	}

}
