package com.calrelia.no.block.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.calrelia.no.block.util.AppState;
import com.calrelia.no.block.util.AppUtils;

import org.json.JSONArray;

/**
 * Fetches the promoted-app list with Volley and publishes the outcome through AppState. A caller
 * waiting on AppState stops once response is set or pending turns false.
 */
public class NewsLoader {

	private RequestQueue requestQueue;
	Context context;
	SharedPreferences preferences;

	public NewsLoader(Context context) {

		requestQueue = Volley.newRequestQueue(context);

		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Requests the promoted apps; the result or the failure is published through AppState, and the
	 * queue stops once the request is answered.
	 */
	public void loadNews() {
		// Pending goes true before response is cleared, so a waiting caller sees a pending request
		// and never a result from an earlier call.
		AppState.setPending(true);
		try {
			AppState.setResponse(null);

			// The server's address is the setting "promote_server_url". id_var carries
			// AppUtils.promoteCount, which PromoteTask sets from the repository count before
			// starting.
			String url = preferences.getString("promote_server_url",
					"https://www.promote-apps.example/promote_apps/getInfosNews.php") + "?id_var="
					+ AppUtils.promoteCount;

			JsonArrayRequest jsArrayRequest = new JsonArrayRequest(
					url, new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							requestQueue.stop();
							// An empty array counts as no data: pending turns false and response
							// stays null, which ends the wait with no list.
							if (response.length() == 0) {
								AppState.setPending(false);
							} else {
								AppState.setResponse(response);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							requestQueue.stop();
							// pending turning false ends the wait on AppState, and response stays null.
							AppState.setPending(false);
							if (error.getMessage() != null) {
								Log.i("MyDebug", error.getMessage());
							} else {
								Log.i("MyDebug", "volley erreur");
							}
						}
					});

			requestQueue.add(jsArrayRequest);

		} catch (Exception e) {
			AppState.setPending(false);
			Log.i("MyDebug", e.getMessage());
		}
	}
}
