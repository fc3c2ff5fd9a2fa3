/*
 * Robolectric tests of the zombie_return activity with ad SDK and game engine stubs. They check
 * that launch lays out the game view over a banner with no interstitial, and that both back paths
 * raise an exit dialog whose negative button keeps the game running. They also check that the
 * static showAd shows an interstitial and shows a new one after the first is closed, and that
 * showMoreApps fires a view intent. Static methods are called on the class, and they act on the
 * activity built for each test.
 */
package com.garvavel.zombiesshoot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class zombie_returnTest {

	/**
	 * JUnit makes a new test instance per method, so each test drives its own freshly created and
	 * resumed activity.
	 */
	private final zombie_return activity = Robolectric.setupActivity(zombie_return.class);

	@Test
	public void launchShowsGameAndBannerButNoInterstitial() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The banner sits inside a container added as the second content child, after the game
		// view.
		assertTrue(((ViewGroup) content.getChildAt(1)).getChildAt(0) instanceof AdView);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backAndGameBackAskToExit() {
		activity.onBackPressed();
		assertExitAskedAndNoGoesOn();
		// The game-side back hook is static, so it takes no activity reference.
		zombie_return.onKeyBackClicked();
		assertExitAskedAndNoGoesOn();
	}

	private void assertExitAskedAndNoGoesOn() {
		// Running queued main-looper tasks first means a posted dialog exists before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit the Game", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Declining must leave the activity running, not finishing.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void showAdShowsInterstitialAndReloadsWhenClosed() {
		zombie_return.showAd();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		// Idling lets any load posted from the close callback finish before the second call.
		shadowOf(Looper.getMainLooper()).idle();
		zombie_return.showAd();
		// A different dialog proves a fresh interstitial was shown, not the old one reused.
		assertNotSame(ad, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void showMoreAppsOpensDeveloperPage() {
		zombie_return.showMoreApps();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=GarvaVel", intent.getDataString());
	}
}
