package com.obnerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does, installs apps on the device, and reads what reached the game. */
final class GameHost {
	private GameHost() {
	}

	/** Launches the manifest's launcher activity in a new process of the game. */
	static UnityBridge start() throws ClassNotFoundException {
		// The game's statics start anew with each process; Robolectric keeps one class loader.
		UnityBridge.isFirstRun = true;
		// Placeholder device id, replaced only when the store app is installed.
		UnityBridge.currentdeviceId = "noonecandance";
		UnityBridge.rectAdAvailable = false;
		UnityBridge.isRectAdsVisible = false;
		// Cleared so screen size must be read again after each start.
		UnityBridge.display = null;

		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The manifest's MAIN/LAUNCHER filter picks the activity, as the launcher would.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// setup() runs create, start, resume and visible, so the bridge is on screen.
		return (UnityBridge) Robolectric.buildActivity(activity, launch).setup().get();
	}

	/** Installs an application on the device, its Application class named by name. */
	static void install(String packageName, String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// A null name is an app with no Application class of its own.
		info.applicationInfo.name = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The messages that reached the game so far, as gameObject.method(message). */
	static List<String> messages() {
		List<String> messages = new ArrayList<>();
		// What the game receives is read back from the log under UnityPlayer.TAG.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
			messages.add(item.msg);
		return messages;
	}
}
