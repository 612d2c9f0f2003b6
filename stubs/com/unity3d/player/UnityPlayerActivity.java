// Stand-in for the Unity engine's UnityPlayerActivity: the engine is not rebuilt here, so
// UnityBridge's base class is a plain Activity that shows no game.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
