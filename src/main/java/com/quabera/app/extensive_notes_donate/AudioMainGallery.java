/*
 * Shows a horizontal gallery of icons. Tapping one posts an ongoing "New Audio Note" notification
 * that uses the tapped icon and opens NewAudio when touched. onCreate picks a layout from the
 * stored general_font_size, binds an AddImgAdp that renders the Imgid table, and registers a click
 * listener. The listener stores the chosen drawable in the icon field and then calls
 * customNotification, which reads that field, so the field must be set before the call.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class AudioMainGallery extends Activity {
	private TextView titlebar;
	private LinearLayout myLayout;
	private Gallery gallery;
	private String PREF_FILE_NAME = "PrefFile";
	private String errorText;
	/**
	 * Drawable id of the most recently tapped gallery item; it stays 0 until the first tap.
	 */
	int icon;
	
	/**
	 * Gallery position n shows entry n and posts it as the notification icon, so reordering this
	 * table changes which icon each position uses.
	 */
	private Integer[] Imgid = {
			R.drawable.attach,
			R.drawable.bell,
			R.drawable.bin,
			R.drawable.book_addresses,
			R.drawable.book,
			R.drawable.building,
			R.drawable.cake,
			R.drawable.calculator,
			R.drawable.calendar,
			R.drawable.camera,
			R.drawable.browser,
			R.drawable.car,
			R.drawable.cart,
			R.drawable.chart_curve,
			R.drawable.chart_pie_edit,
			R.drawable.clock_,
			R.drawable.comment,
			R.drawable.computer,
			R.drawable.controller,
			R.drawable.cup,
			R.drawable.date,
			R.drawable.email,
			R.drawable.emotion_evilgrin,
			R.drawable.emotion_grin,
			R.drawable.emotion_happy,
			R.drawable.emotion_smile,
			R.drawable.emotion_suprised,
			R.drawable.emotion_tongue,
			R.drawable.emotion_unhappy,
			R.drawable.emotion_waii,
			R.drawable.emotion_wink,
			R.drawable.exclamation,
			R.drawable.female,
			R.drawable.film,
			R.drawable.folder,
			R.drawable.group,
			R.drawable.heart,
			R.drawable.house,
			R.drawable.key,
			R.drawable.lightbulb,
			R.drawable.lightning,
			R.drawable.lock,
			R.drawable.lorry,
			R.drawable.map,
			R.drawable.money_euro,
			R.drawable.money_pound,
			R.drawable.money_yen,
			R.drawable.money,
			R.drawable.shop,
			R.drawable.compass,
			R.drawable.sofa,
			R.drawable.gift,
			R.drawable.smartphone,
			R.drawable.accept,
			R.drawable.add,
			R.drawable.sound_none,
			R.drawable.newspaper,
			R.drawable.painbrush,
			R.drawable.photo,
			R.drawable.pill,
			R.drawable.rainbow,
			R.drawable.report,
			R.drawable.ruby,
			R.drawable.shield,
			R.drawable.sport_8ball,
			R.drawable.sport_basketball,
			R.drawable.sport_football,
			R.drawable.sport_golf,
			R.drawable.sport_raquet,
			R.drawable.sport_shuttlecock,
			R.drawable.sport_soccer,
			R.drawable.sport_tennis,
			R.drawable.star,
			R.drawable.stop,
			R.drawable.table,
			R.drawable.telephone,
			R.drawable.television,
			R.drawable.blogger,
			R.drawable.delicious,
			R.drawable.digg,
			R.drawable.facebook,
			R.drawable.feedburner,
			R.drawable.flickr,
			R.drawable.furl,
			R.drawable.google,
			R.drawable.lastfm,
			R.drawable.linkedin,
			R.drawable.rss,
			R.drawable.stumbleupon,
			R.drawable.twitter,
			R.drawable.wordpress,
			R.drawable.yahoo,
			R.drawable.youtube
			};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_PROGRESS);
		String PREF_FILE_NAME = "PrefFile";
		String getFont = getSharedPreferences(PREF_FILE_NAME, 0).getString("general_font_size","Default");

		// Same layout choice as the settings screen: "large" and "dark" get their own variants,
		// and every other value, including the "Default" fallback, gets the standard one.
		if (getFont.equals("large")) {
			setContentView(R.layout.gallery_layout_large);
		} else if (getFont.equals("dark")) {
			setContentView(R.layout.gallery_layout_ambient);
		} else{
			setContentView(R.layout.gallery_layout);
		}
		
        gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new AddImgAdp(this));
		
        gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new AddImgAdp(this));

		titlebar = (TextView) findViewById(R.id.title_bar);
		myLayout = (LinearLayout) findViewById(R.id.LinearLayout01);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
		    
	    // position comes from the adapter, whose count is Imgid.length, so it is a valid index
	    // into the table.
	    AudioMainGallery.this.icon = Imgid[position];
	    customNotification();
			}   
	    });
	    
	}
	
	public void customNotification(){
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager)
			getSystemService(ns);

		//notification message
		CharSequence tickerText = "New Audio Note";
		CharSequence contentTitle = "New Audio Note";
		CharSequence contentText = "Add new audio note entry.";

		//notification time
		long when = System.currentTimeMillis();

		int icon2 = icon;

		
		// The notification's small icon is the drawable from the last tap, read from the icon
		// field.
		Notification notification = new Notification(icon2, tickerText, when);

		//keeps the notification from being removed by the user's "clear all"
		notification.flags |= Notification.FLAG_NO_CLEAR;

		Context context = getApplicationContext();

		//sets intent to invoke when notification is tapped
		Intent notificationIntent = new Intent(this, NewAudio.class);
		// Wraps the NewAudio launch so the notification can start that activity later, when
		// tapped.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		//this id (2) allows for overwriting of the notification if called again
		mNotificationManager.notify(2, notification);


		}
		
		public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		}
		
		/**
		 * Adapter over Imgid; as an inner class it reads the enclosing activity's icon table and
		 * calls the activity's obtainStyledAttributes.
		 */
		public class AddImgAdp extends BaseAdapter {
		int GalItemBg;
			private Context cont;
						
		public AddImgAdp(Context c) {
			cont = c;
		    // Reads the first attribute of the GalleryTheme styleable. getResourceId gives 0 if
		    // the theme does not set it, and recycle releases the array, so the id is copied into
		    // GalItemBg before that.
		    TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
		    GalItemBg = typArray.getResourceId(0, 0);
		    typArray.recycle();
		}

		public int getCount() {
		    return Imgid.length;
		}

		/**
		 * Items are identified by their position, the same value getItemId returns.
		 */
		public Object getItem(int position) {
		    return position;
		}

		public long getItemId(int position) {
		    return position;
		}

		/**
		 * Builds a new ImageView on every call, showing the icon centred without scaling on the
		 * themed background read in the constructor.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
		    ImageView imgView = new ImageView(cont);
		    imgView.setImageResource(Imgid[position]);
		    imgView.setScaleType(ImageView.ScaleType.CENTER);
		    imgView.setBackgroundResource(GalItemBg);
		    return imgView;
		}
		}	
}
