/*
 * Loads images for list rows off the main thread. DisplayImage shows the placeholder at once, a
 * pool thread gets the bitmap, and the main-thread handler puts it on the view. getBitmap
 * downloads a URL only when its cache file is missing, so later calls for the same URL read from
 * disk.
 */
package jaltavan.suntv.videolist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from the web, kept as files in the app's cache directory
 */
public class ImageLoader {

	Context context;
	/** Shared by every loader, so that each new list screen adds no threads. */
	static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	/**
	 * Bound to the main looper, because views may only be changed on the main thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** Shows the placeholder now and the image once it is loaded. */
	public void DisplayImage(final String url, final ImageView imageView) {
		imageView.setImageResource(R.drawable.no_thumb);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				// On null the failure is already logged and the placeholder stays.
				if (bitmap != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				}
			}
		});
	}

	// One file per url: read it, or download it first
	private Bitmap getBitmap(String url) {
		// The file is named by the URL's hashCode in decimal, which may be negative.
		File f = new File(context.getCacheDir(), String.valueOf(url.hashCode()));
		try {
			if (!f.exists()) {
				try (InputStream is = new URL(url).openStream();
						OutputStream os = new FileOutputStream(f)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = is.read(buffer)) != -1;) {
						os.write(buffer, 0, n);
					}
				}
			}
			return BitmapFactory.decodeFile(f.getPath());
		} catch (Exception e) {
			Log.e("ImageLoader", "Error loading " + url + ": " + e.toString());
			// Removes a partly written or undecodable file, so the next call downloads again
			// instead of reading it.
			f.delete();
			return null;
		}
	}
}
