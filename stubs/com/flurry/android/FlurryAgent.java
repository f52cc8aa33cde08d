// Stand-in for Flurry analytics, which the registries here do not serve: it keeps in memory what
// the app tells it and sends nothing.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {
	public static Context context;
	public static String sessionKey;
	public static boolean captureUncaughtExceptions = true;
	public static boolean logEvents = true;
	public static final List<String> events = new ArrayList<>();

	public static void onStartSession(Context context, String key) {
		FlurryAgent.context = context;
		sessionKey = key;
	}

	public static void setCaptureUncaughtExceptions(boolean capture) {
		captureUncaughtExceptions = capture;
	}

	public static void setLogEvents(boolean log) {
		logEvents = log;
	}

	public static void logEvent(String eventName) {
		if (logEvents) {
			events.add(eventName);
		}
	}
}
