/*
 * Turns a received broadcast into a status-bar notification with the default sound. The SUBJECT
 * and BODY string extras become the ticker and title and the body text. Tapping the notification
 * opens the Notes activity.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnetimeAlarmReceiver extends BroadcastReceiver {
	NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {
		// getStringExtra returns null when an extra is absent, and that null is passed on as
		// ticker, title or text.
		String sub = intent.getStringExtra("SUBJECT"), msg = intent.getStringExtra("BODY");
		Intent startNotes = new Intent();
		startNotes.setClass(context, Notes.class);
	    startNotes.setAction(Notes.class.getName());
	    nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	    
	    final Intent intent2 = startNotes;
	    
	    final CharSequence from = sub;
	    final CharSequence message = msg;
	    
		// Request code 0 and no flags; the wrapped intent carries no extras, so every alarm's
		// notification opens Notes the same way.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,intent2, 0);
		 
	    // Define the notification parameters
	    Notification notif = new Notification(R.drawable.icon, sub, 0); // icon, tickerText, when to display
	    
	    notif.defaults |= android.app.Notification.DEFAULT_SOUND; // set the default sound
	    // The notification is posted under the fixed id 1, so a later alarm replaces one still
	    // showing.
	    notif.setLatestEventInfo(context, from, message, contentIntent);
	    // Pass the Notification to the NotificationManager:
	    nm.notify(1, notif);

	}

}
