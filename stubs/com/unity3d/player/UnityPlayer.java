// Stand-in for the Unity engine's UnityPlayer: UnitySendMessage is what the game's scripts
// would receive. Each message is logged under the tag "UnityPlayer" as gameObject.method(message),
// where the start and the tests read what reached the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "UnityPlayer";

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
