/*
 * Checks push registration at launch. It depends on the Play services package being installed and
 * on the registration id and app version stored in the "UnityBridge" shared preferences. AsyncTask
 * work goes to a PausedExecutorService, so each launch clears the log, idles the main looper 3 s,
 * and then runs every queued task.
 */
package com.obnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
	private final PausedExecutorService background = new PausedExecutorService();
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Set before any launch, so registration tasks wait in background until runAll.
		ShadowPausedAsyncTask.overrideExecutor(background);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UnityBridge", Context.MODE_PRIVATE);
	}

	private void startAndWaitForRegistration() throws Exception {
		// Cleared so that messages() shows only this launch's messages.
		ShadowLog.clear();
		GameHost.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		background.runAll();
	}

	@Test
	public void newInstallRegistersStoresTheIdAndTellsTheGame() throws Exception {
		GameHost.install("com.google.android.gms", null);
		startAndWaitForRegistration();

		String id = prefs.getString("PROPERTY_REG_ID", "");
		assertFalse(id.isEmpty());
		assertEquals(1, prefs.getInt("PROPERTY_APP_VERSION", 0));
		// The new id is sent to two game objects, in this order, and 1 is stored as the app
		// version.
		assertEquals(Arrays.asList("AISMultiplayerSocialManager.OnAndroidDeviceTokenRegistered(" + id + ")",
				"AISPromotion.OnAndroidDeviceTokenRegistered(" + id + ")"), GameHost.messages());
	}

	@Test
	public void storedIdServesTheSameVersionOnlyAndNothingRegistersWithoutPlayServices() throws Exception {
		// Without the Play services package, nothing is stored and nothing is sent.
		startAndWaitForRegistration();
		assertTrue(prefs.getAll().isEmpty());
		assertTrue(GameHost.messages().isEmpty());

		GameHost.install("com.google.android.gms", null);
		// A stored id whose version is 1 is kept, and no message is sent.
		prefs.edit().putString("PROPERTY_REG_ID", "stored-id").putInt("PROPERTY_APP_VERSION", 1).commit();
		startAndWaitForRegistration();
		assertEquals("stored-id", prefs.getString("PROPERTY_REG_ID", ""));
		assertTrue(GameHost.messages().isEmpty());

		// Version 0 no longer matches 1, so the next launch registers again. It stores a new id
		// and version 1 and sends the two messages.
		prefs.edit().putInt("PROPERTY_APP_VERSION", 0).commit();
		startAndWaitForRegistration();
		assertNotEquals("stored-id", prefs.getString("PROPERTY_REG_ID", ""));
		assertEquals(1, prefs.getInt("PROPERTY_APP_VERSION", 0));
		assertEquals(2, GameHost.messages().size());
	}
}
