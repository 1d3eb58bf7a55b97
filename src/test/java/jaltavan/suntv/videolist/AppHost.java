/*
 * Gives the tests shared helpers. There is one content server process per JVM, which serves the
 * sample folder and is set as the HTTP proxy so the app's URL fetches reach it. Other helpers
 * start any activity named by an intent under Robolectric, advance the main looper while
 * background threads finish, and read the rows of a screen's list. Tests call startContentServer
 * first, then start, settle and rows.
 */
package jaltavan.suntv.videolist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The host's part, for the tests and the start: the content stand-in and the activities. */
class AppHost {
	private static Process contentServer;

	/** Runs stubs/ContentServer.java on the sample folder as this JVM's HTTP proxy. */
	static void startContentServer() throws Exception {
		// Later calls in the same JVM reuse the first server and its proxy settings.
		if (contentServer != null) {
			return;
		}
		int port;
		// Binding port 0 lets the system pick a free port; the socket is closed before the child
		// process binds it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		contentServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/ContentServer.java", "stubs/sample", String.valueOf(port)).redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(contentServer::destroy));
		// Blocks until the server prints its startup line, so no request is sent before it
		// listens.
		new BufferedReader(new InputStreamReader(contentServer.getInputStream())).readLine();
		// These properties route plain http URL connections of this JVM through the server; https
		// URLs are not affected by them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Creates, starts and shows the activity that the intent names. */
	static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup();
	}

	/** Runs the main looper until the condition holds, while the background work goes on. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 400 rounds of 25 ms, about ten seconds; on timeout it returns without error,
		// leaving the caller's assertions to fail.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits until the screen's loading dialog is dismissed. */
	static void settle() throws InterruptedException {
		// Also holds at once when the screen never showed a dialog.
		await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The rows that the screen's list shows; none on a screen without a list. */
	static List<View> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.mainlistview);
		List<View> rows = new ArrayList<>();
		// Only the child views the ListView has laid out count, not every item of its adapter.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}
}
