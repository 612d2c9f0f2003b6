// Stand-in for Google Cloud Messaging: no push server can be reached here, so register makes
// the registration id itself, a new one for this app and sender at each registration.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private final String packageName;

	private GoogleCloudMessaging(Context context) {
		packageName = context.getPackageName();
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	/**
	 * Never throws, unlike GCM's network registration.
	 */
	public String register(String senderId) throws IOException {
		return packageName + ":" + senderId + ":" + UUID.randomUUID();
	}
}
