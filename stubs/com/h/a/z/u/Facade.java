// Stand-in for the ad SDK's facade; the SDK is not rebuilt here. One shared instance records which
// lifecycle call came last and keeps the listener handed to onResume, through which the SDK pays
// coins. It earns none by itself.
package com.h.a.z.u;

import android.app.Activity;

import com.h.a.z.u.free.IFreeResultListener;

public class Facade {
	private static final Facade instance = new Facade();
	public String lastCall;
	public Activity activity;
	public IFreeResultListener listener;

	public static Facade Instance() {
		return instance;
	}

	public void onCreate(Activity activity) {
		this.activity = activity;
		lastCall = "onCreate";
	}

	public void onStart() {
		lastCall = "onStart";
	}

	public void onResume(IFreeResultListener listener) {
		this.listener = listener;
		lastCall = "onResume";
	}

	public void onPause() {
		lastCall = "onPause";
	}

	public void onStop() {
		lastCall = "onStop";
	}

	public void onDestroy() {
		lastCall = "onDestroy";
	}
}
