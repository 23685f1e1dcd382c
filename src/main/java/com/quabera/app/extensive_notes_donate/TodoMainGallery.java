/*
 * Shows a horizontal gallery of icons. When one is tapped, it posts an ongoing notification with
 * that icon which opens the new to-do screen. The adapter and the click handler both index the
 * shared Imgid array by position. The click stores the chosen resource id in the icon field before
 * customNotification reads it, so that order must hold. The layout variant follows the same
 * general_font_size preference as the other screens.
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
import android.os.Build;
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

public class TodoMainGallery extends Activity {
	private TextView titlebar;
	private LinearLayout myLayout;
	private Gallery gallery;
	/**
	 * SDK level parsed from the string Build.VERSION.SDK; it decides which to-do activity the
	 * notification opens.
	 */
	private int sdk = new Integer(Build.VERSION.SDK).intValue();
	private String errorText;
	private String PREF_FILE_NAME = "PrefFile";
	private Intent notificationIntent;
	/**
	 * Set by the gallery click just before customNotification runs, which builds the notification
	 * with it.
	 */
	int icon;
	
	/**
	 * Drawable ids in gallery order; a position reported by the gallery maps straight to an entry
	 * here.
	 */
	private Integer[] Imgid = {
		R.drawable.attach, R.drawable.bell, R.drawable.bin,
		R.drawable.book_addresses, R.drawable.book, R.drawable.building,
		R.drawable.cake, R.drawable.calculator, R.drawable.calendar, 
		R.drawable.camera, R.drawable.car, R.drawable.cart,
		R.drawable.browser, R.drawable.chart_curve, R.drawable.chart_pie_edit,
		R.drawable.clock_, R.drawable.comment, R.drawable.computer,
		R.drawable.controller, R.drawable.cup, R.drawable.date,
		R.drawable.email, R.drawable.emotion_evilgrin,
			R.drawable.emotion_grin, R.drawable.emotion_happy,
			R.drawable.emotion_smile, R.drawable.emotion_suprised,
			R.drawable.emotion_tongue, R.drawable.emotion_unhappy,
			R.drawable.emotion_waii, R.drawable.emotion_wink, R.drawable.exclamation,
			R.drawable.female, R.drawable.film, R.drawable.folder,
			R.drawable.group, R.drawable.heart, R.drawable.house,
			R.drawable.key, R.drawable.lightbulb, R.drawable.lightning,
			R.drawable.lock, R.drawable.lorry, R.drawable.map,
			R.drawable.money_euro, R.drawable.money_pound, R.drawable.money_yen,
			R.drawable.money, R.drawable.shop, R.drawable.compass,
			R.drawable.sofa, R.drawable.gift, R.drawable.smartphone,
			R.drawable.accept, R.drawable.add, 
			R.drawable.sound_none, R.drawable.newspaper, R.drawable.painbrush,
			R.drawable.photo, R.drawable.pill, R.drawable.rainbow,
			R.drawable.report, R.drawable.ruby, R.drawable.shield,
			R.drawable.sport_8ball, R.drawable.sport_basketball, R.drawable.sport_football,
			R.drawable.sport_golf, R.drawable.sport_raquet, R.drawable.sport_shuttlecock,
			R.drawable.sport_soccer, R.drawable.sport_tennis,R.drawable.star, R.drawable.stop, 
			R.drawable.table, R.drawable.telephone, R.drawable.television,
			R.drawable.blogger, R.drawable.delicious, R.drawable.digg,
			R.drawable.facebook, R.drawable.feedburner, R.drawable.flickr,
			R.drawable.furl, R.drawable.google, R.drawable.lastfm,
			R.drawable.linkedin, R.drawable.rss, R.drawable.stumbleupon,
			R.drawable.twitter, R.drawable.wordpress, R.drawable.yahoo,
			R.drawable.youtube
	};

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Request the progress indicator window feature.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		SharedPreferences settings = getSharedPreferences(
				PREF_FILE_NAME, MODE_PRIVATE);
		// detect layout preference
		final String font_pref = settings.getString(
				"general_font_size", "Default");
		// "large" and "dark" pick their own layouts and anything else gets the standard one; each
		// must contain the gallery and title_bar ids.
		if (font_pref.equals("large")) {
			setContentView(R.layout.gallery_layout_large);
		}else if (font_pref.equals("dark")) {
			setContentView(R.layout.gallery_layout_ambient);
		} 
		else {
			setContentView(R.layout.gallery_layout);
		}
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new AddImgAdp(this));
		    
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new AddImgAdp(this));
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new AddImgAdp(this));
		
		// Views
		titlebar = (TextView) findViewById(R.id.title_bar);
		myLayout = (LinearLayout) findViewById(R.id.LinearLayout01);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//An event to detect a click on a gallery item
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The tapped position selects the drawable that becomes the notification icon.
				icon = Imgid[position];
				customNotification();
			}
		});
	}
	/**
	 * Feeds the gallery one centred ImageView per Imgid entry, with a themed background.
	 */
	public class AddImgAdp extends BaseAdapter {
		private Context cont;
		int GalItemBg;

		public AddImgAdp(Context context) {
			cont = context;
			// The first attribute of the GalleryTheme styleable supplies the background drawable
			// for every item, or 0 if it is unset; the TypedArray must be recycled once it has
			// been read.
			TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
			GalItemBg = typArray.getResourceId(0, 0);
			typArray.recycle();
		}

		public int getCount() {
			// One item per icon id, so adding to Imgid grows the gallery with no other change.
			return Imgid.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built on every call; convertView is not reused.
			ImageView imgView = new ImageView(cont);
			imgView.setImageResource(Imgid[position]);
			imgView.setScaleType(ImageView.ScaleType.CENTER);
			imgView.setBackgroundResource(GalItemBg);
			return imgView;
		}
	}
	
	@SuppressWarnings("deprecation")
	public void customNotification() {
		// Get a reference to the NotificationManager:
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		CharSequence tickerText = "New To-do";
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		// FLAG_NO_CLEAR keeps the notification from being removed by a clear-all action, so it
		// stays until it is cancelled by its id.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		Context context = getApplicationContext();
		// Calling different activities based on running platform
		if (sdk < 5){
			notificationIntent = new Intent(this, new_todo_old.class);
		} else{
			notificationIntent = new Intent(this, new_todo.class);
		}
		// With request code 0 and no flags, a matching PendingIntent that already exists is reused
		// rather than made anew.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, "New To-do","Add new to-do entry.", contentIntent);

		// A fixed id of 3 means each tap replaces the previous to-do notification instead of
		// adding another one.
		final int HELLO_ID = 3;

		mNotificationManager.notify(HELLO_ID, notification);

	}	
	/** Called when the device configuration changes. */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
}
