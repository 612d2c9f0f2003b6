/*
 * Checks the bridge's promotion web view, sharing, picture picking and APK hand-off, each after a
 * fresh launch. Each test makes one bridge call and then reads what Robolectric recorded: started
 * activities, activity results, or the web view's loads and client. It also checks the messages
 * the game received.
 */
package com.obnerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PromotionAndMediaTest {
	private UnityBridge bridge;

	@Before
	public void startGame() throws Exception {
		bridge = GameHost.start();
	}

	@Test
	public void promotionWebViewReportsLinksAndClosesOnCancel() {
		// The promotion view is attached to the content frame and loads the given URL.
		UnityBridge.ShowWebViewLink("https://example.com/promo");
		WebView view = UnityBridge.webView;
		assertSame(bridge.findViewById(android.R.id.content), view.getParent());
		assertEquals("https://example.com/promo", shadowOf(view).getLastLoadedUrl());

		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageFinished(view, "https://example.com/promo");
		// Returning true keeps the view from navigating by itself. Each link is reported as
		// AISPromotion.LinkClicked, and without IsCancel the view stays.
		assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/game"));
		assertSame(view, UnityBridge.webView);
		// A cancel link is still reported. The view is then destroyed, detached, and webView is
		// set to null.
		client.shouldOverrideUrlLoading(view, "https://example.com/game?IsCancel=1");
		assertNull(UnityBridge.webView);
		assertTrue(shadowOf(view).wasDestroyCalled());
		assertNull(view.getParent());
		assertEquals(Arrays.asList("AISPromotion.PageLoaded()", "AISPromotion.LinkClicked(https://example.com/game)",
				"AISPromotion.LinkClicked(https://example.com/game?IsCancel=1)"), GameHost.messages());
	}

	/**
	 * getNextStartedActivity removes what it returns, so two calls read two shares in the order
	 * they started.
	 */
	private Intent sharedIntent() {
		Intent chooser = shadowOf(bridge).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void sharingOffersTheTextWithTheImageOrThePackage() {
		UnityBridge.ShareIntent("Look at my costume", "/sdcard/costume.png");
		Intent image = sharedIntent();
		assertEquals("image/*", image.getType());
		assertEquals(Uri.parse("file:///sdcard/costume.png"), image.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		assertEquals("Look at my costume", image.getStringExtra(Intent.EXTRA_TEXT));

		UnityBridge.ShareIntentAppInstall("Play with me", "com.example.game");
		Intent app = sharedIntent();
		assertEquals("text/plain", app.getType());
		assertEquals("Play with me", app.getStringExtra(Intent.EXTRA_TEXT));
		// The package name travels in EXTRA_INSTALLER_PACKAGE_NAME next to plain text.
		assertEquals("com.example.game", app.getStringExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME));
	}

	/**
	 * Peeks without removing. Camera requests use code 2500 and gallery requests use 3500.
	 */
	private IntentForResult nextForResult(int requestCode) {
		IntentForResult started = shadowOf(bridge).peekNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return started;
	}

	@Test
	public void cameraAndGalleryPicturesAreSavedAsPngForTheDelegate() throws Exception {
		// Picker results go to the delegate named in Init, here "Picker".
		UnityBridge.Init("Picker", "banner-unit", "interstitial-unit", 0, false);
		// The camera and the gallery both save to er.PNG at the root of external storage.
		File saved = new File(Environment.getExternalStorageDirectory(), "er.PNG");
		String received = "Picker.ImageReceivedFromPicker(" + saved.getAbsolutePath() + ")";

		UnityBridge.ShowCamera();
		IntentForResult camera = nextForResult(2500);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera result carries its Bitmap in the "data" extra, and the saved PNG keeps its
		// 40×30 size.
		shadowOf(bridge).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		BufferedImage png = ImageIO.read(saved);
		assertEquals(40, png.getWidth());
		assertEquals(30, png.getHeight());
		assertEquals(Arrays.asList(received), GameHost.messages());

		// Deleting the file between steps makes its existence after each result proof that it was
		// written again.
		assertTrue(saved.delete());
		UnityBridge.ShowGallery();
		IntentForResult gallery = nextForResult(3500);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", picture);
		// The bridge reads the picked URI through the content resolver, and this stream supplies
		// those bytes.
		shadowOf(bridge.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture.toByteArray()));
		shadowOf(bridge).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(ImageIO.read(saved).getWidth() > 0);
		assertEquals(Arrays.asList(received, received), GameHost.messages());

		assertTrue(saved.delete());
		UnityBridge.ShowCamera();
		// A cancelled result writes no file and sends no message, so the count stays at 2.
		shadowOf(bridge).receiveResult(nextForResult(2500).intent, Activity.RESULT_CANCELED, null);
		assertFalse(saved.exists());
		assertEquals(2, GameHost.messages().size());
	}

	@Test
	public void apkIsWrittenAndHandedToTheInstaller() throws Exception {
		byte[] apk = {0x50, 0x4b, 0x03, 0x04, 0x14, 0x00};
		UnityBridge.InstallApk(apk);

		// The APK is not left at this path. The installer receives a content URI instead.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "ExampleStudio/app.apk").exists());
		Intent install = shadowOf(bridge).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("content", install.getData().getScheme());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// NEW_TASK and the read-URI grant let the installer open the content URI from its own
		// task.
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Reading the URI back yields exactly the bytes passed to InstallApk.
		try (InputStream in = bridge.getContentResolver().openInputStream(install.getData())) {
			assertArrayEquals(apk, in.readAllBytes());
		}
	}
}
