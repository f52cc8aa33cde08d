/*
 * Lets callers on any thread drive Android UI and Flurry analytics through static methods.
 * initSocialSharingXBridge stores the activity, and every other method copies its arguments into
 * final locals and posts a Runnable to that activity's UI thread with runOnUiThread. The posted
 * work either forwards to FlurryAgent, starts an intent (share chooser, URL view, store page) or
 * shows a non-cancelable AlertDialog. The static activity is the only shared state, so
 * initialization must come before any other call.
 */
package com.evrolix.SocialSharingX;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class SocialSharingXBridge {

	/**
	 * Only initSocialSharingXBridge sets this, and every other method dereferences it without a
	 * null check, so calling one of them first throws NullPointerException.
	 */
	static Activity s_activity = null;
	/**
	 * A later call replaces the stored activity, so any work posted afterwards targets the
	 * activity that registered last.
	 */
	public static void initSocialSharingXBridge(Activity activity) {
		s_activity = activity;

	}

	// JNI function for check enabling crash report
	static void flurrySetCrashReportEnabledJNI(final boolean isEnabled) {
		// Posting to the UI thread makes the call return at once, and the flag takes effect only
		// when the Runnable runs.
		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FlurryAgent.setCaptureUncaughtExceptions(isEnabled);
			}
		});
	}

	static void flurryStartSessionJNI(final String key) {
		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FlurryAgent.onStartSession(s_activity.getApplicationContext(),
						key);
			}
		});

	}

	static void flurryLogEventJNI(final String eventName) {

		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FlurryAgent.logEvent(eventName);

			}
		});
	}

	static void flurrySetLogEventsJNI(final boolean isLogEvents) {

		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FlurryAgent.setLogEvents(isLogEvents);

			}
		});
	}

	static void flurrySetCaptureUncaughtExceptionsJNI(final boolean isException) {
		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FlurryAgent.setCaptureUncaughtExceptions(isException);

			}
		});
	}

	static void shareJNI(final String message) {
		String TAG = "SocialShringX";
		Log.v(TAG,message);
		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// ACTION_SEND with text/plain hands the message as EXTRA_TEXT, with a fixed
				// subject, to any app that accepts plain text. createChooser makes Android show a
				// picker instead of opening a default app.
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						message);
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Hill Climb !!");
				s_activity.startActivity(Intent.createChooser(sharingIntent,
						"Share Hill Climb!!"));

			}
		});

	}

	static void openURLJNI(final String url) {
		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Uri uri = Uri.parse(url);
				Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
				// The view starts only when at least one activity resolves the intent. Otherwise
				// nothing happens, because startActivity would throw ActivityNotFoundException for
				// a URI no app handles.
				if (s_activity.getPackageManager()
						.queryIntentActivities(viewIntent, 0).size() > 0) {
					s_activity.startActivity(viewIntent);
				}

			}
		});

	}

	static void rateAppJNI(final String appID) {
		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The store URI is built from the running application's package name, not from
				// appID. If no app can open it, the check below skips the launch.
				Uri uri = Uri.parse("market://details?id="
						+ s_activity.getApplicationContext().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				if (s_activity.getPackageManager()
						.queryIntentActivities(goToMarket, 0).size() > 0) {
					s_activity.startActivity(goToMarket);
				}

			}
		});
	}

	static void quitConfirmationJNI() {
		s_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Because setCancelable(false) is set, only the two buttons close the dialog: Yes
				// finishes the activity and No only dismisses the dialog.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						s_activity);
				// set title
				alertDialogBuilder
						.setTitle("Alert ")
						.setMessage("Do you want to quit?")
						.setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								s_activity.finish();
							}
						})
						.setNegativeButton("No",new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								}).show();
			}
		});
	}

	static void alertViewWithBikeJNI(final String title, final String message,
			final int bikeValue) {

		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						s_activity);
				// A single OK button is the only way to close this non-cancelable dialog.
				alertDialogBuilder
						.setTitle(title)
						.setMessage(message)
						.setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).show();

			}

		});
	}
	
	static void highScoreShareNativeJNI(final String message,final int score){
		
		s_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						s_activity);
				alertDialogBuilder.setTitle("Congratulations");
				// The message appears under a fixed title, and the Yes button only dismisses the
				// dialog.
				alertDialogBuilder.setMessage(message)
						.setCancelable(false)
						.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.cancel();
									}
								}).show();
			}
		});
	}
	

	/**
	 * This is implemented in native code. A native library must be loaded before the call, or the
	 * JVM throws UnsatisfiedLinkError.
	 */
	static native void isSharingGranted(boolean granted);

	protected static final String PICK_CONTACT = null;

	

}
