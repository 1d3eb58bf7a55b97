/*
 * Fetches a URL in one blocking call on the caller's thread and parses the body as a JSON object.
 */
package jaltavan.suntv.videolist;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Downloads a JSON document. Any failure gives an empty JSONObject, so that the callers' reads throw
 * JSONException.
 */
public class JSONfunctions {

	public static JSONObject getJSONfromURL(String url) {
		try {
			try (InputStream is = new URL(url).openStream();
					Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A")) {
				return new JSONObject(scanner.hasNext() ? scanner.next() : "");
			}
		} catch (Exception e) {
			Log.e("log_tag", "Error fetching " + url + ": " + e.toString());
			return new JSONObject();
		}
	}
}
