/*
 * Walks the app screen by screen, starting from the launcher intent. Each started activity is
 * created, waited on until its dialog is gone and its row images are loaded, printed, given time,
 * optionally tapped, and stopped. The loop then takes the next activity that was started and ends
 * when there is none. The taps property, split on commas, gives one row index per screen that has
 * rows.
 */
package jaltavan.suntv.videolist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from its launcher and prints each screen; -Dtaps=1,0 taps row 1 of the first list,
 * then row 0 of the next. Run: mvn -q test -Dtest=AppStart -Dtaps=1,0
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() throws Exception {
		AppHost.startContentServer();
		Application app = RuntimeEnvironment.getApplication();
		// Without the property, split gives one empty string, which the isEmpty check below treats
		// as no tap.
		String[] taps = System.getProperty("taps", "").split(",");
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int tap = 0; next != null; next = shadowOf(app).getNextStartedActivity()) {
			// Counted before the screen starts, so only a toast from this screen is printed.
			int toasts = ShadowToast.shownToastCount();
			ActivityController<? extends Activity> screen = AppHost.start(next);
			Activity activity = screen.get();
			AppHost.settle();
			List<View> rows = AppHost.rows(activity);
			AppHost.await(() -> rows.stream().noneMatch(row -> placeholder(row.findViewById(R.id.flag))));
			System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
			TextView heading = activity.findViewById(R.id.heading_textview);
			if (heading != null) {
				System.out.println("heading: " + heading.getText());
			}
			for (int i = 0; i < rows.size(); i++) {
				ImageView flag = rows.get(i).findViewById(R.id.flag);
				System.out.println("row " + i + ": " + ((TextView) rows.get(i).findViewById(R.id.rank)).getText() + " ["
						+ (placeholder(flag) ? "placeholder" : "image " + flag.getDrawable().getIntrinsicWidth() + "x"
								+ flag.getDrawable().getIntrinsicHeight()) + "]");
			}
			if (!rows.isEmpty()) {
				System.out.println("cache: " + app.getCacheDir().list().length + " files");
			}
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			WebView page = activity.findViewById(R.id.youtube_view);
			if (page != null) {
				System.out.println("page: " + shadowOf(page).getLastLoadedUrl());
			}
			// Three seconds of looper time let delayed posts run, such as the splash's two-second
			// start of the next screen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			if (!rows.isEmpty() && tap < taps.length && !taps[tap].isEmpty()) {
				// tap advances only when a tap is made, so with -Dtaps=1,0 the first list screen
				// gets row 1 and the next one row 0, and screens without rows are skipped.
				rows.get(Integer.parseInt(taps[tap++].trim())).performClick();
			}
			// Finished screens are destroyed; the others stay stopped, as they would in the back
			// stack.
			screen.pause().stop();
			if (activity.isFinishing()) {
				screen.destroy();
			}
		}
	}

	/**
	 * Compares constant states, since each getDrawable call on the context returns a new drawable;
	 * a match means the row still shows no_thumb.
	 */
	static boolean placeholder(ImageView view) {
		return view.getDrawable().getConstantState() == view.getContext().getDrawable(R.drawable.no_thumb).getConstantState();
	}
}
