/*
 * Shows the splash layout, then two seconds after onCreate starts VideoCategories and finishes
 * itself. A static flag is true between onStart and onStop, so other code can ask whether the
 * splash is showing.
 */
package jaltavan.suntv.videolist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the logo for a short pause, then opens the video categories
 */
public class SplashScreen extends Activity {
	private static final int SPLASH_TIME = 2000;
	private static boolean active = false;

	/** True while the splash is on screen. */
	public static boolean isActive() {
		return active;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		// A Handler made without a looper uses the current thread's looper, so the start runs on
		// the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashScreen.this, VideoCategories.class));
				finish();
			}
		}, SPLASH_TIME);
	}

	@Override
	protected void onStart() {
		super.onStart();
		active = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		active = false;
	}
}
