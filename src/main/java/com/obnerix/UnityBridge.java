/*
 * Connects a Unity game to native Android features through static methods: Mobile Ads banner,
 * medium-rectangle and interstitial ads, an in-game WebView, push registration through Google
 * Cloud Messaging, local notifications, image capture and sharing, APK installation, and a list of
 * installed apps. Almost every static method depends on _myActivity, which onCreate sets, so none
 * of them works before the activity exists. Results and events go back to Unity with
 * UnityPlayer.UnitySendMessage, mostly to the object named in delegateHolder. Nearly all view work
 * is posted with runOnUiThread, and the ad containers rl and rlRectAds are shared by the show and
 * hide methods. Push registration starts three seconds after onCreate, and its ID is cached in
 * SharedPreferences together with the app version.
 */
package com.obnerix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

@SuppressLint("InlinedApi")
public class UnityBridge extends UnityPlayerActivity {
	/**
	 * Request codes that onActivityResult uses to tell camera results from gallery results.
	 */
	private static final int CAMERA_PIC_REQUEST = 2500;
	private static final int GALLERY_PIC_REQUEST = 3500;
	private static final String TAG = "Unity";
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private static final String PROPERTY_REG_ID = "PROPERTY_REG_ID";
	private static final String PROPERTY_APP_VERSION = "PROPERTY_APP_VERSION";
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Stays empty until onCreate reads a cached ID or RegisterTask stores a new one.
	 */
	private static String myDeviceToken = "";

	// Variables for Social Share
	static Activity _myActivity;

	// Variables for Admob
	static AdView adBannerView,rectAdView;
	/**
	 * Set by Init and used by LoadInterstialAd and ShowInterstialAd, so those must not run before
	 * Init.
	 */
	static InterstitialAd interstialAd;
	/**
	 * delegateHolder names the Unity object that receives ad and image callbacks. currentdeviceId
	 * keeps its default unless BuildTestDeviceID succeeds, and every ad request passes it as a
	 * test device.
	 */
	static String delegateHolder, currentdeviceId="noonecandance",BannerId;
	/**
	 * A value of 1 aligns the banner to the parent bottom when onAdLoaded first attaches it; any
	 * other value adds no rule.
	 */
	static int bannerViewAlignment=0;
	/**
	 * interstialAdAvailableToLoad is true from an interstitial load until ShowInterstialAd.
	 * rectAdAvailable becomes true on the first rect load and is never cleared here.
	 */
	static boolean interstialAdAvailableToLoad, rectAdAvailable;
	static String[] ListOfTestDevices;
	/**
	 * isFirstRun makes Init run only once. isRectAdsVisible stops the banner's onAdLoaded from
	 * reattaching rl while the rect ad is showing.
	 */
	static boolean ShowBannerAdOnLoad=true,isFirstRun=true,bannerLoadedFirstTime=true,isRectAdsVisible;
	/**
	 * Set in onCreate and read by GetScreenSize.
	 */
	static Display display=null;
	/**
	 * Filled only by GetScreenSize; the rect sizes stay 0 until a rect ad has loaded.
	 */
	static int ScreenWidth=0, ScreenHeight=0,RectAdWidth=0, RectAdHeight=0;
	static boolean adSizeFetched=false; 
	/**
	 * Stays 1 until GetScreenSize reads the display metrics.
	 */
	static float density = 1;
	/**
	 * Created on the UI thread in Init. rl holds the banner and rlRectAds holds the rect ad.
	 */
	static RelativeLayout rl,rlRectAds;
	/**
	 * Shared layout params that Init, onAdLoaded and ShowRectAds replace. Each view keeps the
	 * instance it was added with.
	 */
	static RelativeLayout.LayoutParams lay;
	/**
	 * At most one WebView exists at a time, because ShowWebViewLink destroys the old one first.
	 */
	static WebView webView;
	
	/**
	 * Detaches the WebView from its parent and destroys it on the UI thread. The null check makes
	 * repeated calls do nothing.
	 */
	static void DestroyWebView()
	{
		_myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(webView!=null)
				{
					webView.removeAllViews();
					((ViewGroup) webView.getParent()).removeView(webView);
					webView.destroy();
					// Clearing the field lets later calls skip the teardown and lets
					// ShowWebViewLink build a fresh view.
					webView = null;
				}			
			}
		});
	}
	
	static void ShowWebViewLink(final String link)
	{
		_myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// We are already on the UI thread here, so runOnUiThread runs DestroyWebView's
				// teardown at once, before the new view replaces the field.
				DestroyWebView();
				webView = new WebView(_myActivity);
				webView.setWebChromeClient(new WebChromeClient());
				
				webView.getSettings().setAppCacheEnabled(false);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setLoadWithOverviewMode(false);
				webView.getSettings().setAllowFileAccess(true);
				webView.setHorizontalScrollBarEnabled(false);
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				// A transparent background lets the game show through any part of the page that is
				// not painted.
				webView.setBackgroundColor(Color.TRANSPARENT);
				
			    // The view fills the whole content area and sits on top of the Unity view.
			    RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
			    		RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			    _myActivity.addContentView(webView, layParams);
			    
			    // Returning true cancels every navigation inside the WebView. Each clicked URL
			    // goes only to the AISPromotion object, and a URL containing IsCancel=1 also
			    // closes the view.
			    webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Log.e("UnitySpecial", url);
						UnityPlayer.UnitySendMessage("AISPromotion", "LinkClicked", url);
						if(url.contains("IsCancel=1"))
							DestroyWebView();
						return true;
					}
					
					public void onPageFinished(WebView view, String url)
					{
				        // Runs after each page load, telling Unity the page is ready and applying
				        // transparency again.
				        UnityPlayer.UnitySendMessage("AISPromotion", "PageLoaded", "");
				        
				        view.setBackgroundColor(Color.TRANSPARENT);
				        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
				});
			    
			    webView.loadUrl(link);
			}
		});
	}
	
	/**
	 * Passes the title, message, ID and date/time fields to LocalNotificationsController. Any
	 * exception is logged and swallowed, so the caller gets no error.
	 */
	public static void SetLocalNotification(String title, String message, int ID, int hour, int min, int seconds, int day,
			int month,  int year)
	{ 
		try
		{
			LocalNotificationsController.GetInstance().scheduleNotification(title, message, ID, hour, min, seconds, day, month, year);
		}

        catch(Exception e)
        {
        	Log.e("Unity","Notification Error :"+e.getMessage()); 
	    }
   }
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static Activity GetInstance()
	{
		return _myActivity;
	}

	
	@Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        // Set before BuildTestDeviceID, which reads the package manager and content resolver
        // through _myActivity.
        _myActivity = this;
        display = getWindowManager().getDefaultDisplay();
        
        BuildTestDeviceID();
        
        // The handler is created on the main thread, so the registration check runs there 3000 ms
        // later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() { 
                
            	Context context = getApplicationContext();
            	try
            	{
            		// Only when Play Services reports SUCCESS does the code read or request a
            		// registration ID.
            		if (checkPlayServices()) {
            	        GoogleCloudMessaging.getInstance(_myActivity);
            	        myDeviceToken = getRegistrationId(context);

            	        // An empty result means no cached ID or a cached ID from another app
            	        // version, so a new registration starts in the background.
            	        if (myDeviceToken.isEmpty()) {
            	        	 registerBackground();
            	        }
            	        else
            	        {
            	        	Log.e(TAG, "Device token already registered");
            	        }
            	    } else {
            	        Log.i(TAG, "No valid Google Play Services APK found.");
            	    }
            	}
            	
            	catch(Exception e)
            	{
            		// Any exception from the check or the cache read ends up here and is only
            		// logged.
            		Log.e(TAG, "No valid Google Play Services APK found. Fatal Error");
            	}
                
            }
        }, 3000);
    }
	
	
	  // The hashed Android id becomes an ad test device only when the store app is installed.
	  static void BuildTestDeviceID()
		{
			try
		    {
		        PackageManager packageManager = _myActivity.getPackageManager();
		        String aisStorePackageName="com.obnerix.obnerixStore";
		        // Throws NameNotFoundException when that package is not installed. The catch below
		        // then leaves currentdeviceId at its default.
		        packageManager.getApplicationInfo(aisStorePackageName, 0);
		        String android_id = Settings.Secure.getString(_myActivity.getContentResolver(),
                        Settings.Secure.ANDROID_ID); 

				// The test ID is the uppercase hex MD5 of ANDROID_ID. A null ID would throw inside
				// md5, and the empty catch ignores that too.
				String deviceId = md5(android_id).toUpperCase();
		        currentdeviceId = deviceId;
		    }
		    catch (Exception e){ 
		    }
		}
	  
	  /**
	   * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
	   * digits, two for each of the 16 digest bytes. It returns an empty string if MD5 is not
	   * available.
	   */
	  public final static String md5(final String s) {
		    final String MD5 = "MD5";
		    try {
		        // Create MD5 Hash
		        MessageDigest digest = MessageDigest.getInstance(MD5);
		        digest.update(s.getBytes());
		        byte messageDigest[] = digest.digest();
		        
		        // Create Hex String
		        StringBuffer hexString = new StringBuffer();
		        for (int i = 0; i < messageDigest.length; i++) {
		            // The mask turns a signed byte into 0 to 255, so a byte of -1 gives "ff" and
		            // not "ffffffff".
		            String h = Integer.toHexString(0xFF & messageDigest[i]);
		            // Pads single digits: byte 10 gives "a", which becomes "0a", so every byte
		            // adds exactly two characters.
		            while (h.length() < 2)
		                h = "0" + h;
		            hexString.append(h);
		        }
		        return hexString.toString();

		    } catch (NoSuchAlgorithmException e) {
		        e.printStackTrace();
		    }
		    return "";
		}
	 
	    /**
	     * Returns the cached ID, or an empty string when none is stored or when it was stored
	     * under another versionCode. Both empty cases make onCreate register again.
	     */
	    private String getRegistrationId(Context context) {
	    	final SharedPreferences prefs = getGCMPreferences(context);
	        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
	        if (registrationId.isEmpty()) {
	            Log.i(TAG, "Registration not found.");
	            return "";
	        }
	        // A stored registration ID is discarded when the app version changed.
	        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	        int currentVersion = getAppVersion(context);
	        if (registeredVersion != currentVersion) {
	            Log.i(TAG, "App version changed.");
	            return "";
	        }
	        return registrationId;
	    }
	    
	    /**
	     * gcm.register blocks on the network, so it runs in an AsyncTask's doInBackground and not
	     * on the main thread.
	     */
	    private void registerBackground() {
	        (new RegisterTask()).execute();
	    }
	    
	    /**
	     * Inner class, so it can reach the activity's getApplicationContext and
	     * storeRegistrationId.
	     */
	    class RegisterTask extends AsyncTask<Void, Void, Void>
	    {
			@Override
			protected Void doInBackground(Void... params) {
				try {
	                Context context = getApplicationContext();
	                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(_myActivity);
	                // Blocking call that returns the new ID or throws IOException.
	                String regid = gcm.register(SENDER_ID);
	                myDeviceToken = regid;
	                Log.e(TAG, "Device token registered");
	                // Saves the ID together with the current versionCode, so getRegistrationId can
	                // reject it after an update.
	                storeRegistrationId(context, regid);
					// Both the multiplayer manager object and the promotion object get the new ID.
					UnityPlayer.UnitySendMessage("AISMultiplayerSocialManager", "OnAndroidDeviceTokenRegistered", regid);
					UnityPlayer.UnitySendMessage("AISPromotion", "OnAndroidDeviceTokenRegistered", regid);
				} 
				
	            catch (IOException ex) {
					// Only IOException is caught. Any other exception ends the background task
					// without sending the Unity messages.
					Log.e(TAG, ex.getMessage());
	            }
				
				return null;
			}
	    }
	    /**
	     * commit writes the ID and version synchronously, so a later read in this process sees
	     * both.
	     */
	    private void storeRegistrationId(Context context, String regId) {
	        final SharedPreferences prefs = getGCMPreferences(context);
	        int appVersion = getAppVersion(context);
	        Log.i(TAG, "Saving regId on app version " + appVersion);
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putString(PROPERTY_REG_ID, regId);
	        editor.putInt(PROPERTY_APP_VERSION, appVersion);
	        editor.commit();
	    }
	    /**
	     * Returns the installed versionCode. A lookup failure becomes an unchecked
	     * RuntimeException.
	     */
	    private static int getAppVersion(Context context) {
	        try {
	            PackageInfo packageInfo = context.getPackageManager()
	                    .getPackageInfo(context.getPackageName(), 0);
	            return packageInfo.versionCode;
	        } catch (PackageManager.NameNotFoundException e) {
	            throw new RuntimeException("Could not get package name: " + e);
	        }
	    }
	    /**
	     * Private preferences file named after this class's simple name, "UnityBridge".
	     */
	    private SharedPreferences getGCMPreferences(Context context) {
	        return getSharedPreferences(UnityBridge.class.getSimpleName(),
	                Context.MODE_PRIVATE);
	    }
	
	  
	/**
	 * Creates or overwrites the file at filePath. The finally block closes the stream even when
	 * the write fails, and any IOException still reaches the caller.
	 */
	public static void WriteFile(byte[] bytes ,String filePath) throws IOException
	{
		FileOutputStream outputStream = new FileOutputStream(filePath);
		try {
			outputStream.write(bytes);
		} finally {
			outputStream.close();
		}
	}
	
	/**
	 * Writes the APK bytes into a subfolder of the app's private files directory, then opens the
	 * package installer on a FileProvider URI for that file. Any failure is only logged.
	 */
	public static void InstallApk(byte[] apkBytes)
	{
		try
		{
			File rootDir = new File(_myActivity.getFilesDir() + "/ExampleStudio/");
			// mkdirs returns false when the folder already exists; the result is not checked, and
			// a real failure surfaces when WriteFile throws.
			rootDir.mkdirs();
			File apkFile = new File(rootDir, "app.apk");
			
			WriteFile(apkBytes,apkFile.getPath());
		
			Intent myIntent = new Intent(Intent.ACTION_VIEW);
			// The authority must match a FileProvider declared with the package name plus
			// ".fileprovider", or getUriForFile throws.
			myIntent.setDataAndType(FileProvider.getUriForFile(_myActivity, _myActivity.getPackageName() + ".fileprovider", apkFile),"application/vnd.android.package-archive");
			// The read-grant flag lets the installer open the private file through the content
			// URI.
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			_myActivity.startActivity(myIntent);
		}
		catch(Exception e)
		{
			Log.e("Unity",e.getMessage());
		}
	}
	
	/**
	 * Starts at 45 and changes only through callbackToUnityMethod.
	 */
	private static int _myInt=45;
	public static int getMyInt()
	{
	   return UnityBridge._myInt;
	}
	
	/**
	 * Stores the number first and then sends "READY", so a getMyInt call made in response to that
	 * message sees the new value.
	 */
	public static void callbackToUnityMethod(int _int, String objectName, String methodName)
	{
		_myInt = _int;
		UnityPlayer.UnitySendMessage(objectName, methodName, "READY");
	}
	
   // --------------------------Start All the Admob Functions--------------------------      
   static void Init(String _delegate,String BannerID,String InterstitialID,int alignment, boolean showBannerAdOnLoad)
   {
	   // Only the first call builds the ad views and listeners; later calls only log.
	   if(isFirstRun)
	   {
		   isFirstRun = false;
		   
		   Log.e("Unity","Init Called");
		   ShowBannerAdOnLoad=showBannerAdOnLoad;
		   bannerViewAlignment=alignment;
		   // Create the adView.
		   adBannerView = new AdView(_myActivity);
		   adBannerView.setAdUnitId(BannerID);
		   adBannerView.setAdSize(AdSize.SMART_BANNER);
		   // Closed, failed and opened events each report to Unity and request a new banner. A
		   // failed load therefore retries at once.
		   adBannerView.setAdListener(new AdListener()
			{
				 @Override
				 public void onAdClosed() {
				  super.onAdClosed();
				  UnityPlayer.UnitySendMessage(delegateHolder, "OnBannerAdClosed", "");
				  RequestBannerAd();
				 }
				 
				 @Override
				 public void onAdFailedToLoad(int i) {
				  super.onAdFailedToLoad(i);
				  UnityPlayer.UnitySendMessage(delegateHolder, "OnBannerAdFailedToLoad", "");
				  RequestBannerAd();
				 }

				 
				 @Override
				 public void onAdLoaded() {
				  super.onAdLoaded();

				  // rl is attached only while it has no parent and no rect ad is showing.
				  // ShowRectAds and HideRectAds detach it, so the next banner load after
				  // HideRectAds attaches it again.
				  if(rl.getParent()==null)
				  {
					  if(!isRectAdsVisible)
					  {
						  lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						  // Align the banner to the bottom when requested
						  if(bannerViewAlignment==1) lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						  
						  // The banner goes into rl, and rl is added to the activity content with
						  // the same parameters.
						  rl.addView(adBannerView, lay);
						  _myActivity.addContentView(rl,lay);
					  }
				  }
				  
				  // Called on every load. This makes the banner visible even after HideRectAds was
				  // called with showBannerAds false.
				  ShowBannerAds();
				  UnityPlayer.UnitySendMessage(delegateHolder, "OnBannerAdLoaded", "");
				 }

				 @Override
				 public void onAdOpened() {
				  super.onAdOpened();
				  UnityPlayer.UnitySendMessage(delegateHolder, "OnBannerAdOpened", "");
				  RequestBannerAd();
				 }
				});
		   
		   
		   // Must be set before InitRectAdView, which gives the rect ad this same unit ID.
		   BannerId = BannerID;
		   InitRectAdView();
		   
		   
		   // Posted before the load requests below, so rl and rlRectAds exist before onAdLoaded
		   // can use them. When Init runs on the UI thread, runOnUiThread runs this block
		   // immediately.
		   _myActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rl = new RelativeLayout(_myActivity);
					rlRectAds = new RelativeLayout(_myActivity);
					lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					
					// Show Banner Ad
					ShowBannerAds();
				}
			});
		   
		   interstialAd = new InterstitialAd(_myActivity);
		   interstialAd.setAdUnitId(InterstitialID);
		   // Closed and failed events both start a new load, so a fresh interstitial is requested
		   // after each show or error.
		   interstialAd.setAdListener(new AdListener() {
		  @Override
		   public void onAdLeftApplication() {
		    super.onAdLeftApplication();
		   }
		  
		   @Override
		   public void onAdClosed() {
		    super.onAdClosed();
		    Log.e("Unity","InterstitialAd Closed");
		    UnityPlayer.UnitySendMessage(delegateHolder, "OnInterstitialAdClosed", "");
		     LoadInterstialAd();
		   }
		  
		   @Override
		   public void onAdFailedToLoad(int errorCode) {
		    super.onAdFailedToLoad(errorCode);
		    Log.e("Unity","InterstitialAd Failed ");
		    UnityPlayer.UnitySendMessage(delegateHolder, "OnInterstitialAdFailedToLoad", "");
		     LoadInterstialAd();
		   }

		   @Override
		   public void onAdLoaded() {
		    super.onAdLoaded();
		    Log.e("Unity","InterstitialAd Loaded");
		    UnityPlayer.UnitySendMessage(delegateHolder, "OnInterstitialAdLoaded", "");
		     // Set only on a successful load; ShowInterstialAd clears it again.
		     interstialAdAvailableToLoad = true;
		   }

		   @Override
		   public void onAdOpened() {
		    super.onAdOpened();
		    Log.e("Unity","InterstitialAd Opened");
		    UnityPlayer.UnitySendMessage(delegateHolder, "OnInterstitialAdOpened", "");
		   }
		    
		   });
		   
		   // Set before the loads start. The listeners read delegateHolder when they fire, so
		   // their messages go to this object.
		   delegateHolder = _delegate;
		   
		   RequestBannerAd();
		   LoadInterstialAd();
		   RequestRectAd();
	   		
	   }		
		else
		{
			Log.e("Unity","Admob Init() already called");
		}
	   
   }

   /**
    * True only between a successful interstitial load and the next ShowInterstialAd call.
    */
   static boolean _interstialAdAvailableToLoad() {
    return interstialAdAvailableToLoad;
   }
   
   static void SetTestIDs(String[] _ListOfTestDevices)
   {
   	// Only stores the array; the ad requests here use currentdeviceId.
   	ListOfTestDevices=_ListOfTestDevices;
   	Log.e("Unity","Test Ids Set");
   }
	
	
   /**
    * Results go into static fields and are not returned. The read is posted to the UI thread, so
    * the fields may not be updated yet when this method returns.
    */
   @SuppressLint("NewApi")
	static void GetScreenSize(final String gameObjectName)
	{
	   _myActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Point size = new Point();
				// Uses the Display captured in onCreate, which is null before that.
				display.getSize(size);
				ScreenWidth = size.x;
				ScreenHeight = size.y;
				
				
				try
				{
					Display dmgr = _myActivity.getWindowManager().getDefaultDisplay();
					DisplayMetrics dMetrics = new DisplayMetrics();
					dmgr.getMetrics(dMetrics);
					// Density is the scale from dp to pixels, for example 2.0 on a screen with
					// twice the baseline pixels.
					density = dMetrics.density;
					Log.i(TAG, "Display Density "+density);
				}
				catch(Exception e)
				{
					Log.e(TAG, "Display Manager Failed");
				}
				
				
				
				// The rect ad size is read only once a rect ad has loaded. A view that has not
				// been laid out yet still reports 0 for both values.
				if(rectAdAvailable)
				{
					RectAdWidth = rectAdView.getWidth();
					RectAdHeight = rectAdView.getHeight();
				}
			}
		});
		
		
	}
	
	
   static void LoadInterstialAd() {
		// Create an ad request with test devices.
		_myActivity.runOnUiThread(new Runnable() {

			public void run() {
				AdRequest.Builder builder = new AdRequest.Builder();
				// Each request marks currentdeviceId as a test device.
				AdRequest adRequest = builder.addTestDevice(currentdeviceId).build();

				interstialAd.loadAd(adRequest);
			}
		});
	}

	static void ShowInterstialAd() {
		_myActivity.runOnUiThread(new Runnable() {

			public void run() {
				// The flag is cleared before showing, so a second query reports no ad until the
				// next onAdLoaded.
				interstialAdAvailableToLoad = false;
				interstialAd.show();
		
			}
		});

	}
	
	/**
	 * Needs Init's UI-thread block to have created rl first.
	 */
	static void ShowBannerAds() {
		_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				adBannerView.setVisibility(View.VISIBLE);
				rl.setVisibility(View.VISIBLE);
				
				adBannerView.invalidate();
				rl.invalidate();
				
			}
		});
	}
	
	static void HideBannerAds() {
		_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// INVISIBLE keeps the banner's layout space, unlike GONE.
				adBannerView.setVisibility(View.INVISIBLE);
				rl.setVisibility(View.INVISIBLE);
				Log.e("Unity","1 Hide "+adBannerView.getVisibility()+","+rl.getVisibility());
				adBannerView.invalidate();
				rl.invalidate();
				
				Log.e("Unity","2 Hide "+adBannerView.getVisibility()+","+rl.getVisibility());
			}
		});
	}
	
	static void RequestBannerAd() {
		_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest adRequest = builder.addTestDevice(currentdeviceId).build();

				adBannerView.loadAd(adRequest);
			}
		});

	}
	
	/**
	 * Uses the banner unit ID with the medium-rectangle size. Its listener is attached later in
	 * RequestRectAd.
	 */
	static void InitRectAdView()
	{
		rectAdView = new AdView(_myActivity);
		rectAdView.setAdUnitId(BannerId);
		rectAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
	}
	
	/**
	 * Detaches both containers, marks the rect ad as visible so banner loads do not reattach rl,
	 * hides the banner, and adds the rect ad centred in a full-screen container.
	 */
	static void ShowRectAds()
	{
		_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				
				try
				{
					// Both containers must be detached before they are added again, because adding
					// a view that already has a parent throws IllegalStateException.
					// removeAllViews also frees the ad views so they can be re-added.
					if(rlRectAds.getParent()!=null)
					{
						ViewGroup parent = (ViewGroup)rlRectAds.getParent();
						rlRectAds.removeAllViews();
				    	parent.removeView(rlRectAds);
					}
					
					if(rl.getParent()!=null)
					{
						ViewGroup parent = (ViewGroup)rl.getParent();
						rl.removeAllViews();
				    	parent.removeView(rl);
					}
					
				}
				
				catch(Exception e)
				{
					Log.e("Unity","ShowRectAds : "+e.getMessage());
				}

				
				
		
				// Set before anything can reload the banner, so its onAdLoaded skips reattaching
				// rl.
				isRectAdsVisible = true;
				HideBannerAds();
				
				// Full-size params with both centring rules; the same instance is used for the
				// rect ad and for its container.
				lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				lay.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
				lay.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);

				
				rlRectAds.addView(rectAdView, lay);
				_myActivity.addContentView(rlRectAds,lay);

			}
		});
	}
	
	/**
	 * Removes both containers, clears the rect flag, and requests a new banner. The banner's
	 * onAdLoaded then reattaches rl because it has no parent.
	 */
	static void HideRectAds(final boolean showBannerAds)
	{
		_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				
				try
				{
					if(rlRectAds.getParent()!=null)
					{
						ViewGroup parent = (ViewGroup)rlRectAds.getParent();
						rlRectAds.removeAllViews();
						parent.removeView(rlRectAds);
						Log.e("Unity","HideRectAds - "+"rlRectAds.getParent()!=null");
					}
							
					if(rl.getParent()!=null)
					{
						ViewGroup parent = (ViewGroup)rl.getParent();
						rl.removeAllViews();
				    	parent.removeView(rl);
					}
					
				}
				
				catch(Exception e)
				{
					Log.e("Unity","HideRectAds : "+e.getMessage());
				}
				
		
				isRectAdsVisible = false;
				
				RequestBannerAd();
				// The banner is made visible at once only when asked. The banner's onAdLoaded
				// calls ShowBannerAds again when it fires.
				if(showBannerAds)
				{
					ShowBannerAds();
				}
			}
		});
	}
	
	static void RequestRectAd() {
		_myActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest adRequest = builder.addTestDevice(currentdeviceId).build();
				
				rectAdView.loadAd(adRequest);
				// The listener is set after loadAd inside the same UI-thread block. Each call
				// replaces the previous listener.
				rectAdView.setAdListener(new AdListener()
				{
					 @Override
					 public void onAdClosed() {
					  super.onAdClosed();
					  UnityPlayer.UnitySendMessage(delegateHolder, "OnRectBannerAdClosed", "");
					 }
					 
					 @Override
					 public void onAdFailedToLoad(int i) {
					  super.onAdFailedToLoad(i);
					  Log.e("Unity", "OnRectBannerAdFailedToLoad");
					  UnityPlayer.UnitySendMessage(delegateHolder, "OnRectBannerAdFailedToLoad", "");
					 }

					 @Override
					 public void onAdLoaded() {
					  super.onAdLoaded();
					  rectAdAvailable = true;
					  Log.e("Unity", "OnRectBannerAdLoaded");
					  UnityPlayer.UnitySendMessage(delegateHolder, "OnRectBannerAdLoaded", "");
					 }

					 @Override
					 public void onAdOpened() {
					  super.onAdOpened();
					  UnityPlayer.UnitySendMessage(delegateHolder, "OnRectBannerAdOpened", "");
					 }
					});
			}
		});

	}
	// END Admob Functions
	
	
	static void ShareIntent(String messageToShow,String ImageNativePath)
	{
		
		Log.e("Unity","ShareIntent :- "+ImageNativePath);
		Uri imageUri = Uri.parse("file://"+new File(ImageNativePath).getAbsolutePath());
		
		// Opens a chooser for any app that accepts an image stream together with the message text.
		Intent share = new Intent(Intent.ACTION_SEND); 
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		share.putExtra(Intent.EXTRA_TEXT,messageToShow);
		_myActivity.startActivity(Intent.createChooser(share,"Share Image with your friends"));
	}
	
	/**
	 * Sends only text. The package name goes in EXTRA_INSTALLER_PACKAGE_NAME, and the chooser
	 * title is the same as for image sharing.
	 */
	static void ShareIntentAppInstall(String messageToShow,String packageName)
	{
		Log.e("Unity","ShareIntent :- "+packageName);
		Intent share = new Intent(Intent.ACTION_SEND); 
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,messageToShow);
		share.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME,packageName);
		
		_myActivity.startActivity(Intent.createChooser(share,"Share Image with your friends"));
	}
	
	public static void ShowCamera()
	{
		// Without EXTRA_OUTPUT, the camera app returns only a small thumbnail, in the "data" extra
		// read in onActivityResult.
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		_myActivity.startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
	}
	
	public static void ShowGallery()
	{
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		galleryIntent.setType("image/*");
		// The result comes back to onActivityResult with GALLERY_PIC_REQUEST.
		_myActivity.startActivityForResult(Intent.createChooser(galleryIntent, "Select Photo"), GALLERY_PIC_REQUEST);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the two picker request codes with RESULT_OK are handled; cancelled or other results
        // are ignored.
        if ((requestCode == CAMERA_PIC_REQUEST || requestCode == GALLERY_PIC_REQUEST) && resultCode == RESULT_OK)
        {
        	Bitmap bitMap = null;
        	if(requestCode == GALLERY_PIC_REQUEST)
        	{
        		Uri selectedImage = data.getData();

        		try {
        			// Decodes the full image from the chosen content URI. On failure bitMap stays
        			// null and nothing is sent.
        			bitMap = MediaStore.Images.Media.getBitmap( this.getContentResolver(), selectedImage);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	else
        	{
        		Log.e("Unity","onActivityResult Start");
                // The camera result holds the thumbnail bitmap in the extras under "data".
                bitMap = (Bitmap) data.getExtras().get("data");
                Log.e("Unity","onActivityResult Bitmap OK");
        	}
             
            if(bitMap!=null)
             {
           	     String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
           	     // Every picked image is written to the same fixed file in external storage,
           	     // replacing the previous one.
           	     File file = new File(extStorageDirectory, "er.PNG"); 
           	     String path = file.getAbsolutePath();
           	     OutputStream outStream = null;
           	     try 
           	     {
	           	    	outStream = new FileOutputStream(file);
	           	        // PNG is lossless, so the quality argument 100 has no effect on the
	           	        // output.
	           	        bitMap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
	           	       	outStream.flush();
	           	        outStream.close();
	           	        
	           	     
	           	        // Sent only after the PNG was written and closed, so Unity receives a path
	           	        // to a complete file.
	           	        UnityPlayer.UnitySendMessage(delegateHolder, "ImageReceivedFromPicker",path);
	           	     
           	     }
           	     catch (Exception e) {}
           	     finally
           	     {
           	    	 // Closes the stream again if an exception skipped the earlier close. Calling
           	    	 // close a second time has no effect.
           	    	 try { if(outStream!=null) outStream.close(); } catch (IOException e) {}
           	     }
           	        
                 
             }
         }
    }
	
	
	/**
	 * Returns true only when Play Services reports SUCCESS. Recoverable and unrecoverable errors
	 * are both just logged, and no resolution dialog is shown.
	 */
	private static boolean checkPlayServices() {
	    boolean isSupported = false;
		try {
	        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(_myActivity);
	        if (resultCode != ConnectionResult.SUCCESS) {
	            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
	                Log.i(TAG, "This device is not supported." + "isUserRecoverableError ");
	            } else {
	                Log.i(TAG, "This device is not supported.");
	            }
	        }
	        else
	        {
	        	isSupported = true;
	        }
        } catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	    return isSupported;
	}
	
	/**
	 * Returns one line per installed app in the form label^package followed by a newline, for
	 * example "Calculator^com.example.calc\n". An empty list gives an empty string.
	 */
	public static String GetInstalledApps()
	{
		String InstalledAppNames="";

		PackageManager packageManager = _myActivity.getApplicationContext().getPackageManager();
		final List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);

		for (int i = 0; i < apps.size(); i++) {
		    ApplicationInfo app = apps.get(i);
		    InstalledAppNames+=app.loadLabel(packageManager)+"^"+app.packageName+"\n";
		}
		return InstalledAppNames;
	}
	
	
}
