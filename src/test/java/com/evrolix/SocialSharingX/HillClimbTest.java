/*
 * Launches the game activity through the package manager's launcher intent under Robolectric, then
 * calls the static bridge methods the way native code would and checks their effects. The effects
 * land in shared static state: the Facade singleton, FlurryAgent fields, JNIApi coins, and the
 * activity's shadowed started intents and dialogs. That state outlives a single test, so checks
 * either compare deltas or set the flags they read. Four private helpers cover URL launches,
 * dialog lookup, single-button dialogs and clicking.
 */
package com.evrolix.SocialSharingX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.evvetro.hillclimbmotocross.HillClimb;
import com.flurry.android.FlurryAgent;
import com.h.a.z.u.Facade;
import com.h.a.z.u.JNIApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launches HillClimb as the launcher does, then calls the bridge as the native game does. */
@RunWith(RobolectricTestRunner.class)
public class HillClimbTest {
	/**
	 * This one value drives both the launch-intent lookup and the expected store URL in the rating
	 * test.
	 */
	private static final String PACKAGE = "com.evvetro.hillclimbmotocross";
	private ActivityController<HillClimb> controller;
	private HillClimb activity;

	@Before
	public void launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(PACKAGE);
		// If the manifest declared no launcher activity, launcher would be null and this line
		// would throw before the assertion.
		assertEquals(HillClimb.class.getName(), launcher.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible in order, which is why
		// start() expects "onResume" as the last Facade call.
		controller = Robolectric.buildActivity(HillClimb.class, launcher).setup();
		activity = controller.get();
	}

	@Test
	public void start() {
		assertSame(activity, SocialSharingXBridge.s_activity);
		assertSame(activity, Facade.Instance().activity);
		assertEquals("onResume", Facade.Instance().lastCall);
	}

	@Test
	public void lifecycleReachesFacade() {
		// Robolectric wants lifecycle steps in a legal order, so stop needs a pause before it.
		// lastCall keeps only the newest call, so each step is checked at once.
		controller.pause();
		assertEquals("onPause", Facade.Instance().lastCall);
		controller.resume();
		assertEquals("onResume", Facade.Instance().lastCall);
		controller.pause().stop();
		assertEquals("onStop", Facade.Instance().lastCall);
		controller.destroy();
		assertEquals("onDestroy", Facade.Instance().lastCall);
	}

	@Test
	public void freeCoinsReachNativeGame() {
		// The coin total is static and can carry over from earlier tests, so only the increase is
		// checked. For example, 10 before becomes 10 + 5 + 3 = 18.
		int before = JNIApi.coins;
		// This listener is the one the activity handed to Facade.onResume during setup.
		Facade.Instance().listener.onResult(5);
		Facade.Instance().listener.onResult(3);
		assertEquals(before + 8, JNIApi.coins);
	}

	@Test
	public void analyticsSession() {
		SocialSharingXBridge.flurryStartSessionJNI("KEY");
		assertEquals("KEY", FlurryAgent.sessionKey);
		// The session is expected to receive the application context, not the activity itself.
		assertSame(activity.getApplicationContext(), FlurryAgent.context);
	}

	@Test
	public void analyticsEventsStopWhenLoggingIsOff() {
		SocialSharingXBridge.flurrySetLogEventsJNI(true);
		SocialSharingXBridge.flurryLogEventJNI("race");
		SocialSharingXBridge.flurrySetLogEventsJNI(false);
		SocialSharingXBridge.flurryLogEventJNI("crash");
		assertTrue(FlurryAgent.events.contains("race"));
		assertFalse(FlurryAgent.events.contains("crash"));
	}

	@Test
	public void crashCaptureFollowsBothSetters() {
		// The crash-report setter is expected to drive the same capture flag as the direct setter
		// that follows.
		SocialSharingXBridge.flurrySetCrashReportEnabledJNI(false);
		assertFalse(FlurryAgent.captureUncaughtExceptions);
		SocialSharingXBridge.flurrySetCaptureUncaughtExceptionsJNI(true);
		assertTrue(FlurryAgent.captureUncaughtExceptions);
	}

	@Test
	public void shareStartsChooser() {
		SocialSharingXBridge.shareJNI("I scored 900");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Hill Climb!!", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// This typed getParcelableExtra overload exists only from API 33.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("I scored 900", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Hill Climb !!", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void openUrlOnlyWhenHandled() {
		// No resolver is registered yet, so the bridge is expected to start nothing.
		SocialSharingXBridge.openURLJNI("https://example.com/bikes");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertViewStarted("https://example.com/bikes", () -> SocialSharingXBridge.openURLJNI("https://example.com/bikes"));
	}

	@Test
	public void rateOpensStoreForOwnPackageOnlyWhenHandled() {
		SocialSharingXBridge.rateAppJNI("other.id");
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The id passed in is expected to be ignored: the store URL always uses the app's own
		// package.
		assertViewStarted("market://details?id=" + PACKAGE, () -> SocialSharingXBridge.rateAppJNI("other.id"));
	}

	@Test
	public void quitAsksAndOnlyYesFinishes() {
		SocialSharingXBridge.quitConfirmationJNI();
		AlertDialog dialog = shownDialog("Do you want to quit?");
		// The negative button must close the dialog without finishing the activity. A second
		// dialog is then needed for the positive path.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		SocialSharingXBridge.quitConfirmationJNI();
		click(shownDialog("Do you want to quit?"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bikeAlertShowsOk() {
		SocialSharingXBridge.alertViewWithBikeJNI("New bike", "Unlocked", 2);
		assertSingleButton("New bike", "Unlocked", "OK");
	}

	@Test
	public void highScoreShowsCongratulations() {
		SocialSharingXBridge.highScoreShareNativeJNI("Best run", 900);
		assertSingleButton("Congratulations", "Best run", "Yes");
	}

	private void assertViewStarted(String url, Runnable call) {
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = "browser";
		handler.activityInfo.name = "browser.View";
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The shadow package manager matches this exact VIEW intent, so the url must equal what
		// the bridge builds.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, handler);
		call.run();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}

	private AlertDialog shownDialog(String message) {
		// Returns the most recently shown dialog, so each check must run right after the call that
		// opened it.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Every bridge dialog is expected to block back-key dismissal.
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}

	private void assertSingleButton(String title, String message, String button) {
		AlertDialog dialog = shownDialog(message);
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(button, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// A single-button dialog still has a negative button, but it is expected to be hidden.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the click's queued work, including dismissal, before the
		// caller checks isShowing.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
