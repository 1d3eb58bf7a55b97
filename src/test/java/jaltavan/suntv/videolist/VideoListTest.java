/*
 * Checks the app end to end under Robolectric against AppHost's content server. It covers the
 * splash handoff, the category and episode lists, offline and failed fetches, the intent each
 * tapped row starts, the player URL, push broadcasts and the image cache. Each test starts its
 * activities from explicit intents and reads results from rows, toasts, started intents and
 * shadows.
 */
package jaltavan.suntv.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
	Application app;

	@Before
	public void setUp() throws Exception {
		AppHost.startContentServer();
		// Read again for each test, as Robolectric gives each test its own application.
		app = RuntimeEnvironment.getApplication();
	}

	Intent intent(Class<?> activity) {
		return new Intent(app, activity);
	}

	static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		for (View row : AppHost.rows(activity)) {
			texts.add(((TextView) row.findViewById(R.id.rank)).getText().toString());
		}
		return texts;
	}

	/**
	 * Starts the activity and waits until its loading dialog is gone, so its list has been filled.
	 */
	static Activity loaded(Intent intent) throws Exception {
		Activity activity = AppHost.start(intent).get();
		AppHost.settle();
		return activity;
	}

	/**
	 * Returns the oldest started intent not yet read, or null, and moves past it, so each call
	 * sees a different start.
	 */
	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void launcherShowsSplashThenCategories() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> splash = AppHost.start(launcher);
		assertTrue(splash.get() instanceof SplashScreen);
		assertTrue(SplashScreen.isActive());

		// Two seconds of looper time reach SPLASH_TIME exactly, which is enough for the delayed
		// start to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(VideoCategories.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		splash.pause().stop().destroy();
		// The flag turns false only when the controller stops the activity.
		assertFalse(SplashScreen.isActive());
	}

	@Test
	public void categoryScreenListsTheCategories() throws Exception {
		Activity categories = loaded(intent(VideoCategories.class));
		// The names and their order come from the sample folder's category document.
		assertEquals(List.of("Serials", "Movies", "Music"), texts(categories));
	}

	@Test
	public void offlineCategoryScreenToastsAndFetchesNothing() throws Exception {
		// With no active network the screen sees no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity categories = loaded(intent(VideoCategories.class));
		assertEquals("Network Unavailable. Check your Internet Connection!!", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) categories.findViewById(R.id.mainlistview)).getAdapter());
	}

	@Test
	public void failedFetchGivesEmptyObject() {
		// The sample folder has no such file, so the server answers 404, openStream throws, and
		// the catch returns an object of length 0.
		assertEquals(0, JSONfunctions.getJSONfromURL("http://cdn.media.example/android/json/none.json").length());
	}

	@Test
	public void categoryRowOpensItsEpisodes() throws Exception {
		// Row 1 is Movies in the sample categories.
		AppHost.rows(loaded(intent(VideoCategories.class))).get(1).performClick();
		Intent episodes = nextStarted();
		assertEquals(SingleItemView.class.getName(), episodes.getComponent().getClassName());
		assertEquals("Movies", episodes.getStringExtra("Title"));
		assertEquals("PLmovies", episodes.getStringExtra("PlayListID"));
	}

	Intent episodes(String title, String playlist) {
		return intent(SingleItemView.class).putExtra("Title", title).putExtra("PlayListID", playlist);
	}

	@Test
	public void episodeScreenListsThePlaylist() throws Exception {
		Activity episodes = loaded(episodes("Movies", "PLmovies"));
		assertEquals("Movies - Episodes", ((TextView) episodes.findViewById(R.id.heading_textview)).getText().toString());
		assertEquals(List.of("Movie Trailer 1", "Movie Trailer 2"), texts(episodes));
	}

	@Test
	public void unknownPlaylistToasts() throws Exception {
		loaded(episodes("Nothing", "PLnone"));
		// PLnone has no sample file, so the fetch gives an empty object; the expected text
		// includes its leading space.
		assertEquals(" Check Network Connection !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void episodeRowPlaysItsVideo() throws Exception {
		// Row 2 of the Serials playlist carries the id SER003.
		AppHost.rows(loaded(episodes("Serials", "PLserials"))).get(2).performClick();
		Intent player = nextStarted();
		assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
		assertEquals("SER003", player.getStringExtra("VideoID"));
	}

	@Test
	public void playerLoadsTheEmbedPage() throws Exception {
		// No settle here: the player shows no dialog and loads its URL in onCreate.
		Activity player = AppHost.start(intent(VideoPlayer.class).putExtra("VideoID", "MOV002")).get();
		assertEquals("https://www.youtube.com/embed/MOV002",
				shadowOf((WebView) player.findViewById(R.id.youtube_view)).getLastLoadedUrl());
	}

	void push(String action, String message) {
		HashMap<String, String> data = new HashMap<>();
		data.put("message", message);
		// The key of the map extra differs by action: MSG_OPEN for MSG_OPENED, and the action name
		// itself otherwise.
		app.sendBroadcast(new Intent(action).putExtra(action.equals("com.pushbots.MSG_OPENED")
				? "com.pushbots.MSG_OPEN" : action, data));
		// Idling the main looper delivers the broadcast to its receivers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openedNotificationStartsSplashUnlessShowing() throws Exception {
		push("com.pushbots.MSG_OPENED", "new episodes");
		Intent started = nextStarted();
		assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
		// NEW_TASK is required when an activity is started from a context that is not an activity.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		ActivityController<? extends Activity> splash = AppHost.start(started);
		// The splash is now started and active, so a second opened notification starts nothing.
		push("com.pushbots.MSG_OPENED", "new episodes");
		assertNull(nextStarted());
		// Stopping sets SplashScreen's static active flag back to false.
		splash.pause().stop();
	}

	@Test
	public void receivedNotificationIsLoggedOnly() {
		push("com.pushbots.MSG_RECEIVE", "hello");
		// The message text must appear in some log entry under the receiver's tag.
		assertTrue(ShadowLog.getLogsForTag("customPushReceiver").stream().anyMatch(l -> l.msg.contains("hello")));
		assertNull(nextStarted());
	}

	@Test
	public void imageIsShownAndCached() throws Exception {
		ImageView view = new ImageView(app);
		new ImageLoader(app).DisplayImage(VideoCategories.FLAG, view);
		Drawable placeholder = view.getDrawable();
		// The pool thread downloads while await idles the main looper, which runs the posted
		// setImageBitmap and replaces the placeholder.
		AppHost.await(() -> view.getDrawable() != placeholder);
		// The sample image's top-left pixel has this colour, so a match shows the downloaded
		// bitmap was decoded.
		assertEquals(Color.rgb(30, 90, 200), ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
		// Exactly one cache file, the one named by the URL's hash.
		assertEquals(1, app.getCacheDir().list().length);
	}

	@Test
	public void leavingCategoriesClearsTheCache() throws Exception {
		// This file is planted before the screen starts; the screen must remove it by the time it
		// is destroyed.
		File cached = new File(app.getCacheDir(), "image");
		assertTrue(cached.createNewFile());
		ActivityController<? extends Activity> categories = AppHost.start(intent(VideoCategories.class));
		AppHost.settle();
		categories.pause().stop().destroy();
		assertFalse(cached.exists());
	}
}
