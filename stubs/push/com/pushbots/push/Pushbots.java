/*
 * Stand-in for the push service's client library, which no registry serves here. It connects to no
 * server: it only keeps the application context that the receiver starts activities from.
 */
package com.pushbots.push;

import android.content.Context;

public class Pushbots {
	private static final Pushbots instance = new Pushbots();
	public Context appContext;

	public static Pushbots getInstance() {
		return instance;
	}

	/** Connects the app at its start. */
	public void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
