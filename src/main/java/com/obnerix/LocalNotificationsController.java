/*
 * Schedules and cancels repeating local notification alarms with AlarmManager, using the
 * UnityBridge instance as the Context. Both methods build a broadcast PendingIntent aimed at
 * LocalNotificationReceiver, keyed by the caller's id. Scheduling first cancels any alarm under
 * that id, then attaches the title and message extras for the receiver to read.
 */
package com.obnerix;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class LocalNotificationsController {
	
	/**
	 * Created on the first GetInstance call and reused after that.
	 */
	private static LocalNotificationsController _inctance = null;
	
	public static LocalNotificationsController GetInstance(){
		if(_inctance == null)
			_inctance = new LocalNotificationsController();
		
		return _inctance;
	}
	
	// Schedules a daily repeating notification, first firing one day from now.
	@SuppressLint("NewApi")
	public void scheduleNotification(String title, String message, int id, int hourOfDay, int minutes, int second, int day, int month, int year){
		// Clears any alarm already registered under this id before the new one is set.
		canselNotification(id);
			
		Calendar cal = Calendar.getInstance();
		Intent resultIntent = new Intent(UnityBridge.GetInstance(), LocalNotificationReceiver.class);
		resultIntent.putExtra("title", title);
		resultIntent.putExtra("message", message);
		
		AlarmManager am = (AlarmManager)UnityBridge.GetInstance().getSystemService(Context.ALARM_SERVICE);
		
		// The id is the request code, so different ids give separate PendingIntents;
		// FLAG_UPDATE_CURRENT overwrites an existing match's extras with this title and message.
		PendingIntent sender = PendingIntent.getBroadcast(UnityBridge.GetInstance(), id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// First fire is one day after now, then every day; hourOfDay, minutes, second,
		// day, month and year are not used.
		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, sender);
		
		// cal holds the time of this call, not the time the alarm fires.
		Log.i("Unity", "LocalNotificationsController scheduleNotification on "+cal.toString());
	}
	
	@SuppressLint("NewApi")
	public void canselNotification(int id){
		// Intent matching ignores extras, so the same receiver and id find the PendingIntent that
		// scheduling registered.
		Intent resultIntent = new Intent(UnityBridge.GetInstance(), LocalNotificationReceiver.class);
		AlarmManager am = (AlarmManager)UnityBridge.GetInstance().getSystemService(Context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(UnityBridge.GetInstance(), id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		am.cancel(sender);
		Log.i("Unity", "LocalNotificationsController canselNotification.");
	}
}
