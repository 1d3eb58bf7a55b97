/*
 * Runs the push client's init once per process, before any activity is created, with the
 * application itself.
 */
package jaltavan.suntv.videolist;

import android.app.Application;

import com.pushbots.push.Pushbots;

/**
 * Connects the push service whenever the app's process starts, also when a tapped notification
 * starts it.
 */
public class VideoListApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Pushbots.getInstance().init(this);
	}
}
