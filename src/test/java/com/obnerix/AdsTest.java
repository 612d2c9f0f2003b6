/*
 * Checks the bridge's banner, interstitial and rectangle ads. The AdView and InterstitialAd used
 * here answer each load 500 ms later on the main looper, so each test calls Init and then idles
 * long enough for the answers it needs. Results are read both from the bridge's static views
 * (parents, layout rules, visibility) and from the exact "delegate.Method()" strings the game
 * received. Each test begins with a fresh launch through GameHost.
 */
package com.obnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The activity of this test's launch. Ad containers are expected to be attached to its content
	 * frame.
	 */
	private UnityBridge bridge;

	@Before
	public void startGame() throws Exception {
		bridge = GameHost.start();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * android.R.id.content is the frame that holds the activity's views. The tests compare the ad
	 * containers' parents against it.
	 */
	private ViewGroup content() {
		return bridge.findViewById(android.R.id.content);
	}

	/**
	 * Counts exact matches in the message list, so a callback that fires twice counts as 2.
	 */
	private static int count(String message) {
		return Collections.frequency(GameHost.messages(), message);
	}

	/**
	 * getRules holds one int per verb: RelativeLayout.TRUE when ALIGN_PARENT_BOTTOM is set and 0
	 * when it isn't.
	 */
	private static int bottomRule() {
		return ((RelativeLayout.LayoutParams) UnityBridge.adBannerView.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM];
	}

	@Test
	public void loadedBannerIsInTheContentAndShowsAndHides() {
		UnityBridge.Init("Ads", "banner-unit", "interstitial-unit", 0, true);
		// 1000 ms is more than the single 500 ms answer that a load needs.
		idle(1000);

		assertEquals(1, count("Ads.OnBannerAdLoaded()"));
		assertSame(content(), UnityBridge.rl.getParent());
		assertSame(UnityBridge.rl, UnityBridge.adBannerView.getParent());
		assertEquals(0, bottomRule());

		UnityBridge.HideBannerAds();
		assertEquals(View.INVISIBLE, UnityBridge.adBannerView.getVisibility());
		UnityBridge.ShowBannerAds();
		assertEquals(View.VISIBLE, UnityBridge.adBannerView.getVisibility());
	}

	@Test
	public void alignmentOneSetsTheBannerAtTheBottomAndASecondInitCreatesNothing() {
		// With alignment 1 the banner gets ALIGN_PARENT_BOTTOM. With 0, as in the previous test,
		// the rule stays unset.
		UnityBridge.Init("Ads", "banner-unit", "interstitial-unit", 1, true);
		AdView banner = UnityBridge.adBannerView;
		InterstitialAd interstitial = UnityBridge.interstialAd;
		idle(1000);
		assertEquals(RelativeLayout.TRUE, bottomRule());

		// A second Init, even with other arguments, keeps the first banner, interstitial and
		// delegate name.
		UnityBridge.Init("Other", "other-unit", "other-unit", 0, true);
		assertSame(banner, UnityBridge.adBannerView);
		assertSame(interstitial, UnityBridge.interstialAd);
		assertEquals("Ads", UnityBridge.delegateHolder);
	}

	@Test
	public void bannerWithoutAnIdFailsAndIsRequestedAgain() {
		// An empty banner id fails AdRequest.canServe. The failure at 500 ms leads the bridge to
		// request again, and that answer fails at 1000 ms, inside the idle window, which gives 2
		// failures.
		UnityBridge.Init("Ads", "", "interstitial-unit", 0, true);
		idle(1000);

		assertEquals(2, count("Ads.OnBannerAdFailedToLoad()"));
		assertEquals(0, count("Ads.OnBannerAdLoaded()"));
		// With no banner loaded, its container is never attached.
		assertNull(UnityBridge.rl.getParent());
	}

	@Test
	public void interstitialLoadsShowsClosesAndLoadsTheNext() {
		UnityBridge.Init("Ads", "banner-unit", "interstitial-unit", 0, true);
		// Exactly one answer delay, so one load has completed.
		idle(500);
		assertEquals(1, count("Ads.OnInterstitialAdLoaded()"));
		assertTrue(UnityBridge._interstialAdAvailableToLoad());

		// show() calls onAdOpened synchronously, so Opened is counted at once. The close is posted
		// 500 ms later.
		UnityBridge.ShowInterstialAd();
		assertFalse(UnityBridge._interstialAdAvailableToLoad());
		assertEquals(1, count("Ads.OnInterstitialAdOpened()"));

		// The close at 500 ms starts a new load, answered at 1000 ms. That makes the second Loaded
		// and makes an interstitial available again.
		idle(1000);
		assertEquals(1, count("Ads.OnInterstitialAdClosed()"));
		assertEquals(2, count("Ads.OnInterstitialAdLoaded()"));
		assertTrue(UnityBridge._interstialAdAvailableToLoad());
	}

	@Test
	public void rectangleTakesTheBannersPlaceAndGivesItBack() {
		UnityBridge.Init("Ads", "banner-unit", "interstitial-unit", 0, true);
		idle(500);
		assertTrue(UnityBridge.rectAdAvailable);
		assertEquals(1, count("Ads.OnRectBannerAdLoaded()"));

		// Showing the rectangle centres it in its own container in the content frame, takes the
		// banner container out and hides the banner.
		UnityBridge.ShowRectAds();
		assertSame(content(), UnityBridge.rlRectAds.getParent());
		assertSame(UnityBridge.rlRectAds, UnityBridge.rectAdView.getParent());
		int[] rules = ((RelativeLayout.LayoutParams) UnityBridge.rectAdView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_VERTICAL]);
		assertNull(UnityBridge.rl.getParent());
		assertEquals(View.INVISIBLE, UnityBridge.adBannerView.getVisibility());

		UnityBridge.HideRectAds(true);
		assertNull(UnityBridge.rlRectAds.getParent());
		// The banner container is back and visible only after idling 500 ms, not right after
		// HideRectAds(true).
		idle(500);
		assertSame(content(), UnityBridge.rl.getParent());
		assertEquals(View.VISIBLE, UnityBridge.adBannerView.getVisibility());
	}

	@Test
	public void screenSizeIsTheDisplaysAndTheRectangleIsItsShownSize() {
		UnityBridge.Init("Ads", "banner-unit", "interstitial-unit", 0, true);
		idle(3000);
		UnityBridge.ShowRectAds();
		// idle(0) runs work that is already due, such as layout, so the rectangle has its measured
		// size before GetScreenSize.
		idle(0);
		UnityBridge.GetScreenSize("Game");

		Point size = new Point();
		bridge.getWindowManager().getDefaultDisplay().getSize(size);
		DisplayMetrics metrics = bridge.getResources().getDisplayMetrics();
		assertEquals(size.x, UnityBridge.ScreenWidth);
		assertEquals(size.y, UnityBridge.ScreenHeight);
		assertEquals(metrics.density, UnityBridge.density, 0f);
		// AdView measures MEDIUM_RECTANGLE as 300×250 dp times density and rounds. At density 1.5
		// that is 450×375.
		assertEquals(Math.round(300 * metrics.density), UnityBridge.RectAdWidth);
		assertEquals(Math.round(250 * metrics.density), UnityBridge.RectAdHeight);
	}

	@Test
	public void screenSizeCanBeAskedRightAfterStart() {
		// Called with no Init and no idling, so the screen size must be available as soon as the
		// activity is set up.
		UnityBridge.GetScreenSize("Game");

		Point size = new Point();
		bridge.getWindowManager().getDefaultDisplay().getSize(size);
		assertEquals(size.y, UnityBridge.ScreenHeight);
	}
}
