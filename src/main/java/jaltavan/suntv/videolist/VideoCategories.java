/*
 * Lists video categories. After checking that a network is available, a background task downloads
 * a category JSON file and builds one map per category holding its name and playlist id. That list
 * is handed to CategoryListViewAdapter on the UI thread. The channel name and feed from the intent
 * are kept in static fields. When the activity is destroyed, the app's cache directory is deleted
 * recursively. Without a network, only a toast is shown and nothing is downloaded.
 */
package jaltavan.suntv.videolist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get Video Categories and Load the list accordingly
 *
*/

public class VideoCategories extends Activity {

    // Declare Variables
    JSONObject jsonobject;
    JSONArray jsonarray;
    ListView listview;
    CategoryListViewAdapter adapter;
    ProgressDialog mProgressDialog;
    ArrayList<HashMap<String, String>> arraylist;
    JSONArray channel_category_array;
    /**
     * NAME and PLAYLISTID are the keys under which each category map stores its name and playlist
     * id.
     */
    static String NAME = "";
    static String FEED = "";
    static String CHANNEL = "";
    static String FLAG = "http://cdn.media.example/android/images/videoicon.png";
    static String PLAYLISTID = "PlayListID";
    String category_name;
    String channel_feed;
    String feed;
    String Playlistid="";
    String id;
    String channel_logo;
    TextView Heading;
    String xmlns;
    String Version;
    String Language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the view from listview_main.xml
        setContentView(R.layout.listview_main);
        overridePendingTransition(R.animator.slide_right, R.animator.slide_left);

        // Retrieve data from the starting intent
        Intent i = getIntent();

        // CHANNEL and FEED are static, so each new instance overwrites the values, and they are
        // shared by all instances.
        CHANNEL = i.getStringExtra("ChannelName");
        FEED = i.getStringExtra("ChannelFeed");


        setTitle(" Video Categories ");

        Heading = findViewById(R.id.heading_textview);
        Heading.setText(" Video Categories ");
        // Check the Internet Connection
        if (isInternetOn(this) == true) {
            // Locate the ListView in listview_main.xml
            listview = findViewById(R.id.mainlistview);
            listview.setDivider(new ColorDrawable(0x99F10529));
            listview.setDividerHeight(2);


            // The task starts only after listview is located, because onPostExecute binds the
            // adapter to it. In the offline branch no task runs.
            new DownloadJSON().execute();

        } else {
            Toast.makeText(
                    this,
                    "Network Unavailable. Check your Internet Connection!!",
                    Toast.LENGTH_LONG).show();
        }

    }

    private boolean isInternetOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline;
        // otherwise isAvailable decides.
        return netinfo != null ? netinfo.isAvailable() : false;
    }


    // Clear the Cached Files
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // trimCache catches its own exceptions; this outer try guards the call as a whole.
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cache directory itself is deleted along with its contents. deleteDir's boolean result is
     * ignored here, and any exception is dropped by the empty catch.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Recursion is depth-first, so children are removed before their parent, since File.delete
     * fails on a non-empty directory. The first child that fails to delete ends the walk with
     * false and leaves its remaining siblings in place. A plain file skips the loop and is deleted
     * directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    // DownloadJSON AsyncTask
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(VideoCategories.this);
            // Set progressdialog title
            mProgressDialog.setTitle("Categories");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // A non-cancelable dialog stays until onPostExecute dismisses it, so the user cannot
            // interact with the list before it is bound.
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Create an array
            arraylist = new ArrayList<HashMap<String, String>>();
            // Retrieve JSON Objects from the given URL address
            jsonobject = JSONfunctions
                    .getJSONfromURL("http://cdn.media.example/android/json/Video_Category.json");

            try {

                // Locate the array name in JSON
                channel_category_array = jsonobject.getJSONArray("Category");
                // categoryNAME and PlayListID are read from each entry. A JSONException stops the
                // loop, keeping the categories already added.
                for (int i = 0; i < channel_category_array.length(); i++) {
                    // A fresh map per category keeps rows from sharing entries.
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject Jobject = channel_category_array.getJSONObject(i);
                    // Retrive JSON Objects
                    category_name = Jobject.getString("categoryNAME");
                    Playlistid = Jobject.getString("PlayListID");

                    // Set JSON Objects into the array
                    map.put(NAME, category_name);
                    map.put(PLAYLISTID, Playlistid);

                    arraylist.add(map);
                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Unlike SingleItemView, this binds the adapter even when the list is empty, and it shows
         * no toast.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Pass the results into CategoryListViewAdapter.java
            adapter = new CategoryListViewAdapter(VideoCategories.this,
                    arraylist);
            // Binds the Adapter to the ListView
            listview.setAdapter(adapter);
            // Close the progressdialog
            mProgressDialog.dismiss();
        }
    }


}
