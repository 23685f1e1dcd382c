/*
 * Shows a gallery of drawable icons and, when one is tapped, posts a status-bar notification with
 * that icon; tapping the notification opens NewNote. onCreate picks one of three layouts from the
 * stored "general_font_size" preference, binds AddImgAdp to the gallery and installs a click
 * listener. The adapter and the listener both index the same Imgid array, so a gallery position
 * maps to the same drawable on screen and in the notification. The click handler stores the chosen
 * drawable in icon before calling customNotification, which reads it, so that order matters.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class statusEntry  extends Activity {
	 	private String errorText;
	    private Gallery gallery;
	    /**
	     * Drawable resource id of the last tapped item, passed to the Notification constructor as
	     * its icon; it starts at 0 and is set by the click listener just before customNotification
	     * runs.
	     */
	    int icon;
	     

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
			// Window features must be requested before setContentView, which follows below;
			// Android throws if a feature is requested after the content is set.
			requestWindowFeature(Window.FEATURE_PROGRESS);
	        
	        
			String PREF_FILE_NAME = "PrefFile";
			// Mode 0 is MODE_PRIVATE, so the preference file belongs to this app.
			SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0); 
		    String input = mPrefs.getString("general_font_size", "Default"); 
		    // The match is exact and case-sensitive: "large" gives gallery_layout_large, "dark"
		    // gives gallery_layout_ambient, and anything else, such as "Large" or a missing key
		    // that yields "Default", gives gallery_layout.
		    if (input.equals("large")) this.setContentView(R.layout.gallery_layout_large);
		    else if (input.equals("dark")) this.setContentView(R.layout.gallery_layout_ambient);
		    else this.setContentView(R.layout.gallery_layout);
	        // Every one of the three layouts has to contain a Gallery with id gallery, since the
	        // cast and setAdapter assume it is found.
	        gallery = (Gallery) findViewById(R.id.gallery);
	        gallery.setAdapter(new AddImgAdp(this));
	        
	        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                {
                	// position is the adapter index, so Imgid[position] is the same drawable
                	// getView drew at that spot; for example, tapping the first item uses
                	// R.drawable.attach.
                	icon = Imgid[position];
                	customNotification();
                }
            });    
	     
	    }
	    
	    /**
	     * Adapter that turns each Imgid entry into an ImageView; getItem and getItemId return the
	     * position itself rather than the drawable.
	     */
	    public class AddImgAdp extends BaseAdapter {
	        int GalItemBg;
	        private Context cont;

	        public AddImgAdp(Context c) {
	            cont = c;
	            // Index 0 is the first attribute of GalleryTheme, read from the enclosing
	            // activity's theme; an unset attribute gives 0. recycle hands the array back, so
	            // it must come after the read.
	            TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
	            GalItemBg = typArray.getResourceId(0, 0);
	            typArray.recycle();
	        }

	        public int getCount() {
	            return Imgid.length;
	        }

	        public Object getItem(int position) {
	            return position;
	        }

	        public long getItemId(int position) {
	            return position;
	        }

	        /**
	         * A new ImageView is built on every call; convertView is ignored. The GalleryTheme
	         * background frames each icon.
	         */
	        public View getView(int position, View convertView, ViewGroup parent) {
	            ImageView imgView = new ImageView(cont);

	            imgView.setImageResource(Imgid[position]);
	            imgView.setScaleType(ImageView.ScaleType.CENTER);
	            imgView.setBackgroundResource(GalItemBg);
	            
	            return imgView;
	        }
	    }      
	    
	    /**
	     * Drawable ids in gallery order; getCount returns the array's length, and getView and the
	     * click listener both index it, so reordering it changes what is shown and what is posted
	     * together.
	     */
	    private Integer[] Imgid = {
	            R.drawable.attach, R.drawable.bell, R.drawable.bin,	R.drawable.book_addresses, R.drawable.book, 
	            R.drawable.building, R.drawable.cake, R.drawable.calculator, R.drawable.calendar, R.drawable.camera,
	            R.drawable.car, R.drawable.cart, R.drawable.chart_curve, R.drawable.chart_pie_edit, R.drawable.clock_,
	            R.drawable.comment, R.drawable.computer, R.drawable.controller, R.drawable.cup, R.drawable.date,
	            R.drawable.email, R.drawable.emotion_evilgrin, R.drawable.emotion_grin, R.drawable.emotion_happy, R.drawable.emotion_smile,
	            R.drawable.emotion_suprised, R.drawable.emotion_tongue, R.drawable.emotion_unhappy, R.drawable.emotion_waii, R.drawable.emotion_wink,
	            R.drawable.exclamation, R.drawable.female, R.drawable.film, R.drawable.folder, R.drawable.group,
	            R.drawable.heart, R.drawable.house, R.drawable.key, R.drawable.lightbulb, R.drawable.lightning,
	            R.drawable.lock, R.drawable.lorry, R.drawable.map, R.drawable.money_euro, R.drawable.money_pound,
	            R.drawable.money_yen, R.drawable.money, R.drawable.shop, R.drawable.compass, R.drawable.sofa,
	            R.drawable.gift, R.drawable.smartphone, R.drawable.accept, R.drawable.add, R.drawable.sound_none,
	            R.drawable.newspaper, R.drawable.painbrush, R.drawable.photo, R.drawable.pill, R.drawable.rainbow,
	            R.drawable.report, R.drawable.ruby, R.drawable.shield, R.drawable.sport_8ball, R.drawable.sport_basketball,
	            R.drawable.sport_football, R.drawable.sport_golf, R.drawable.sport_raquet, R.drawable.sport_shuttlecock, R.drawable.sport_soccer,
	            R.drawable.sport_tennis, R.drawable.star, R.drawable.stop, R.drawable.table, R.drawable.telephone,
	            R.drawable.television, R.drawable.blogger, R.drawable.delicious, R.drawable.digg, R.drawable.facebook, 
	            R.drawable.feedburner, R.drawable.flickr, R.drawable.furl, R.drawable.google, R.drawable.lastfm, 
	            R.drawable.linkedin, R.drawable.rss, R.drawable.stumbleupon, R.drawable.twitter, R.drawable.wordpress,
	            R.drawable.yahoo, R.drawable.youtube
	    };
	    
	    /**
	     * FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all action.
	     */
	    public void customNotification() {
	    	
	    	String ns = Context.NOTIFICATION_SERVICE;
	    	NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

	    	CharSequence simpleTickerText = "New Note";
	    	long when = System.currentTimeMillis();

	    	Notification simpleNotification = new Notification(icon, simpleTickerText, when);
	    	simpleNotification.flags |= Notification.FLAG_NO_CLEAR;
	    	
	    	Context context = getApplicationContext();
	    	CharSequence contentTitle = "New Note";
	    	CharSequence contentText = "Add new note entry.";
	    	Intent notificationIntent = new Intent(this, NewNote.class);
	    	PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

	    	simpleNotification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
	    	// The fixed id 1 makes a later pick replace the earlier notification rather than add a
	    	// second one.
	    	mNotificationManager.notify(1, simpleNotification);
	    }  
	    
	    /**
	     * Only delegates to the superclass; Android calls this instead of recreating the activity
	     * only for configuration changes the manifest declares this activity handles.
	     */
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	    }     	    
	}
