/*
 * Shows the episodes of one playlist. The playlist id and title come from the starting intent. A
 * background task fetches the playlist's JSON feed and turns each entry into a map of title, link
 * and thumbnail. On the UI thread the list is then bound to a PlayListViewAdapter. The three
 * static key constants are shared with the adapter, which reads rows through them. A progress
 * dialog covers the load, and an empty result shows a network toast instead of a list.
 */
package jaltavan.suntv.videolist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleItemView extends Activity {
	// Declare Variables
	JSONObject jsonobject;
	JSONArray jsonarray;
	ListView singlelistview;
	PlayListViewAdapter adapter;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> singlearraylist;
	/**
	 * These are the keys of each row map; PlayListViewAdapter reads the title, link and thumbnail
	 * back through these same constants.
	 */
	static String SINGLENAME = "title";
	static String SINGLELINK = "link";
	static String SINGLEFLAG = "thumbnail";

	String Title;
	String ThumbnailImg;
	String VideoId;
	String PlayListID;
	String TITLE;
	TextView Heading;
	String name;
	JSONArray feed_entry_array;
	String title;
	String xmlns;
	String Version;
	static Typeface tf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Get the view from listview_main.xml
		setContentView(R.layout.listview_main);
		overridePendingTransition(R.animator.slide_right, R.animator.slide_left);

		// Retrieve data from the starting intent
		Intent i = getIntent();

		PlayListID = i.getStringExtra("PlayListID");
		TITLE = i.getStringExtra("Title");


		// If the intent has no Title extra, TITLE is null and string concatenation yields "null -
		// Episodes".
		setTitle(TITLE + " - Episodes");

		Heading = findViewById(R.id.heading_textview);
		Heading.setText(TITLE + " - Episodes");

		// Locate the ListView in listview_main.xml
		singlelistview = findViewById(R.id.mainlistview);

		singlelistview.setDivider(new ColorDrawable(0x99F10529));
		singlelistview.setDividerHeight(2);
		// Download JSON file into ListView
		new DownloadPlaylist().execute();
	}

	private class DownloadPlaylist extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(SingleItemView.this);
			mProgressDialog.setTitle(TITLE);
			mProgressDialog.setMessage("Loading Playlist...");
			mProgressDialog.setIndeterminate(false);
			// A non-cancelable dialog cannot be dismissed with Back, so it stays up until
			// onPostExecute dismisses it.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The list is recreated on each run, so a repeated download never appends to old rows.
			singlearraylist = new ArrayList<HashMap<String, String>>();
			// The playlist id is appended to the feed path, and max-results=50 caps the request at
			// 50 entries.
			jsonobject = JSONfunctions
					.getJSONfromURL("http://gdata.youtube.com/feeds/api/playlists/"
							+ PlayListID + "?alt=json&max-results=50");
			try {
				JSONObject feed;
				// A missing version, feed or entry key throws JSONException before any row is
				// added, so the list stays empty and onPostExecute shows the network toast.
				Version = jsonobject.getString("version");
				feed = jsonobject.getJSONObject("feed");
				xmlns = feed.getString("xmlns");
				feed_entry_array = feed.getJSONArray("entry");
				for (int i = 0; i < feed_entry_array.length(); i++) {
					HashMap<String, String> singlemap = new HashMap<String, String>();
					JSONObject feedvalue = feed_entry_array
							.getJSONObject(i);
					// TITLE JSON TITLE
					JSONObject titleObject = feedvalue.getJSONObject("title");
					Title = titleObject.getString("$t");
					// THUMBNAIL IMAGE
					JSONObject mediaGroup = feedvalue
							.getJSONObject("media$group");
					JSONArray thumbnails = mediaGroup
							.getJSONArray("media$thumbnail");
					System.out.println(thumbnails.length());
					// Each pass reads index 0, so the stored url is always the first thumbnail's.
					for (int k = 0; k < thumbnails.length(); k++) {
						JSONObject img = thumbnails.getJSONObject(0);
						ThumbnailImg = img.getString("url");

					}
					// Video ID


					JSONArray links = feedvalue.getJSONArray("link");
					for (int k = 0; k < links.length(); k++) {
						// Each pass reads the second-to-last link, for example index 1 when there
						// are three links. Its href becomes the row link, which
						// PlayListViewAdapter splits on "/" to take segment 6 as the video id.
						JSONObject link = links.getJSONObject(links.length() - 2);
						VideoId =link.getString("href");


					}
					System.out.println(Title);
					singlemap.put(SINGLENAME, Title);
					singlemap.put(SINGLELINK, VideoId);
					singlemap.put(SINGLEFLAG, ThumbnailImg);
					singlearraylist.add(singlemap);
				}
			} catch (JSONException e) {
				// Rows parsed before the exception stay in singlearraylist, so a partly parsed
				// feed still produces a list.
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			System.out.println("Array List = " + singlearraylist.size());
			// An empty list, from a failed fetch or parse, shows a toast instead of an adapter.
			// The dialog is dismissed in both branches.
			if (singlearraylist.size() == 0) {
				// Close the progressdialog
				mProgressDialog.dismiss();
				Toast.makeText(SingleItemView.this,
						" Check Network Connection !!", Toast.LENGTH_LONG)
						.show();
			} else {
				// Pass the results into PlayListViewAdapter.java
				adapter = new PlayListViewAdapter(SingleItemView.this,
						singlearraylist);
				// Binds the Adapter to the ListView
				singlelistview.setAdapter(adapter);
				// Close the progressdialog
				mProgressDialog.dismiss();
			}


		}
	}
}
