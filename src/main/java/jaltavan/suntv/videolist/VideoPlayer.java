/*
 * Shows a WebView with JavaScript enabled, which the embed page needs to run its player, and loads
 * the page for the intent's VideoID.
 */
package jaltavan.suntv.videolist;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the video whose id is passed in the starting intent, in its embed page
 */
public class VideoPlayer extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplayer);

		WebView youtubeView = findViewById(R.id.youtube_view);
		youtubeView.getSettings().setJavaScriptEnabled(true);
		// A missing extra gives null, which the concatenation turns into the text null.
		youtubeView.loadUrl("https://www.youtube.com/embed/"
				+ getIntent().getStringExtra("VideoID"));
	}
}
