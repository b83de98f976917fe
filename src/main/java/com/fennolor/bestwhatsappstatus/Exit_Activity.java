/*
 * Shows an exit confirmation screen with a grid of other apps loaded from a remote JSON list.
 * onCreate wires the buttons and the grid, then starts GetAppList. That task fetches and parses
 * the list into Data_List on a background thread, and its onPostExecute binds Gv_Adapter to the
 * grid. Tapping a tile opens that entry's link. Yes broadcasts ACTION_CLOSE and finishes, No goes
 * back to Splash, and Back does nothing. Data_List must exist before the task runs, so it is
 * created in onCreate ahead of execute.
 */
package com.fennolor.bestwhatsappstatus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit_Activity extends Activity {

	Gv_Adapter adapter1;
	GridView gv;
	Button btnyes, btnno;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_ad_layout);

		// Must be created before GetAppList runs, because doInBackground adds to this list without
		// checking for null.
		Data_List = new ArrayList<HashMap<String, String>>();

		btnyes = findViewById(R.id.btnyes);
		btnno = findViewById(R.id.btnno);

		gv = findViewById(R.id.gridView2);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				String st = null;
				try {
					// The grid position indexes Data_List directly because the adapter is built
					// over the same list in the same order.
					st = Data_List.get(position).get(TAG_LINK).toString();
					Uri uri = Uri.parse(st);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Clearing any explicit component and selector leaves resolution to the VIEW
					// action, the BROWSABLE category and the URI.
					intent.setComponent(null);
					intent.setSelector(null);

					// Any failure, such as no handler for the link or a missing map entry, is
					// caught and ignored, so the tap does nothing.
					startActivity(intent);
				} catch (Exception e) {
				}

			}
		});

		btnyes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends an intent with action ACTION_CLOSE to broadcast receivers before finishing
				// this screen.
				sendBroadcast(new Intent("ACTION_CLOSE"));
				Exit_Activity.this.finish();
			}
		});

		btnno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), Splash.class);
				// CLEAR_TOP removes the activities above an existing Splash in the task instead of
				// stacking a new copy on top.
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
				finish();
			}
		});

		new GetAppList().execute();

	}

	private String url = "http://www.appstudio.example/json_data/app12_exit_t12.php";
	ArrayList<HashMap<String, String>> Data_List;

	private ProgressDialog pDialog;
	// JSON Node names
	String TAG_POST = "post";
	/**
	 * These key strings name the JSON fields and also serve as the keys in each app's HashMap.
	 */
	String TAG_NAME = "app_name";
	String TAG_LINK = "app_link";
	String TAG_IMAGES = "app_icon";

	// apps JSONArray
	JSONArray apps = null;

	/**
	 * Async task class to get json by making HTTP call
	 */
	private class GetAppList extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Creating progress dialog
			pDialog = new ProgressDialog(Exit_Activity.this);

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

			Log.d("Response: ", "> " + jsonStr);

			// On a null response only an error is logged, so Data_List stays empty and the grid
			// shows no tiles.
			if (jsonStr != null) {
				try {
					// The response must be an object holding a "post" array whose elements each
					// have app_name, app_link and app_icon strings.
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					apps = jsonObj.getJSONArray(TAG_POST);

					// looping through all apps
					for (int i = 0; i < apps.length(); i++) {
						// If one element lacks a key, getString throws and the loop stops there.
						// For example, with a bad third entry, only the first two apps are added
						// and the trace is printed.
						JSONObject c = apps.getJSONObject(i);

						String name = c.getString(TAG_NAME);
						String link = c.getString(TAG_LINK);
						String app_icon = c.getString(TAG_IMAGES);

						// tmp hash map for a single app
						HashMap<String, String> app = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						app.put(TAG_NAME, name);
						app.put(TAG_LINK, link);
						app.put(TAG_IMAGES, app_icon);

						// adding the app to the list
						Data_List.add(app);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			pDialog.dismiss();
			/**
			 * Updating parsed JSON data into GridView
			 * */

			try {

				// Runs on the UI thread after parsing finishes, so the adapter sees the whole
				// list. Errors while binding are swallowed.
				adapter1 = new Gv_Adapter(Exit_Activity.this, Data_List);

				gv.setAdapter(adapter1);

			} catch (Exception e) {
			}

		}

	}

	/**
	 * Builds a grid over the shared list of app maps. getCount is the list size, and getView fills
	 * a name and an icon for each position.
	 */
	public class Gv_Adapter extends BaseAdapter {

		Context context;

		ArrayList<HashMap<String, String>> data;

		/**
		 * Overwritten on every getView call with the map for the current position.
		 */
		HashMap<String, String> resultp = new HashMap<String, String>();

		HashMap<String, String> more = new HashMap<String, String>();

		LayoutInflater inflater;

		public Gv_Adapter(Context context,
				ArrayList<HashMap<String, String>> data) {
			this.context = context;
			this.data = data;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a fresh item view on each call and does not reuse convertView.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.exit_ad_list, parent,
					false);

			try {
				resultp = data.get(position);

				more = data.get(0);

				String imageurl = resultp.get(TAG_IMAGES);

				TextView title = itemView.findViewById(R.id.appname1);
				ImageView img = itemView.findViewById(R.id.appicon1);

				title.setText(resultp.get(TAG_NAME));
				// Picasso fetches the icon URL asynchronously into the ImageView. Any exception
				// thrown while binding is caught, and the view is returned as it stands.
				Picasso.with(getApplicationContext()).load(imageurl).into(img);
			} catch (Exception e) {
			}
			return itemView;

		}

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return (netInfo != null && netInfo.isConnectedOrConnecting());
	}
	@Override
	public void onBackPressed() {
		// Back is ignored; the user must choose yes or no
	}
}
