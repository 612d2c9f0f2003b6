/*
 * Checks three things about launch. The launcher activity is the bridge, and it sets the ad test
 * device id from whether the store package is installed. callbackToUnityMethod stores its number
 * and sends READY to the named object. The installed-apps list has the format asserted below.
 */
package com.obnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherStartsTheBridgeAndTheStoreAppMakesTheDeviceATestDevice() throws Exception {
		// The ANDROID_ID is set first, yet the id only changes on the launch after the store
		// package is installed.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

		UnityBridge bridge = GameHost.start();
		assertSame(bridge, UnityBridge.GetInstance());
		// Without the store package, the id stays at the value GameHost.start resets it to.
		assertEquals("noonecandance", UnityBridge.currentdeviceId);

		GameHost.install("com.obnerix.obnerixStore", null);
		GameHost.start();
		assertEquals("3C086F596B4AEE58E1D71B3626FEFC87", UnityBridge.currentdeviceId);
	}

	@Test
	public void callbackSendsReadyAndKeepsTheNumber() throws Exception {
		GameHost.start();
		assertEquals(45, UnityBridge.getMyInt());

		UnityBridge.callbackToUnityMethod(7, "GameManager", "OnNativeReady");
		assertEquals(7, UnityBridge.getMyInt());
		assertEquals("GameManager.OnNativeReady(READY)", GameHost.messages().get(0));
	}

	@Test
	public void installedAppsAreListedAsNameAndPackage() throws Exception {
		GameHost.start();
		GameHost.install("com.example.one", "com.example.one.OneApp");
		GameHost.install("com.example.two", "com.example.two.TwoApp");

		String apps = UnityBridge.GetInstalledApps();
		// Each installed app appears as applicationInfo.name, then "^", then the package name and
		// a newline.
		assertTrue(apps, apps.contains("com.example.one.OneApp^com.example.one\n"));
		assertTrue(apps, apps.contains("com.example.two.TwoApp^com.example.two\n"));
	}
}
