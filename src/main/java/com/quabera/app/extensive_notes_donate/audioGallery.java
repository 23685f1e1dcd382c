/*
 * Shows a horizontal gallery of icons for an audio note and, when the user taps one, posts a
 * status-bar notification that uses that icon. onCreate picks a layout from a stored preference,
 * attaches the AddImgAdp adapter and reads the note's row id, subject and text from the launching
 * intent. Each tap copies the chosen drawable into the shared icon field and then calls
 * customNotification, which builds the notification from that field and the note fields. Tapping
 * the notification opens ViewAudioNote with the note's row id.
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
import android.net.Uri;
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

public class audioGallery extends Activity {

	/**
	 * Row id, subject and body of the note, filled once from the launching intent in onCreate and
	 * read later by customNotification.
	 */
	Long mRowId;
	String sub;
	String mes;
		
	/**
	 * Drawable id of the last tapped icon; the click handler sets it just before calling
	 * customNotification, which reads it.
	 */
	int icon;
	
	private TextView titlebar;	
	
	private LinearLayout myLayout;
	
	private Gallery gallery;
	
	//pref files
	private String PREF_FILE_NAME="PrefFile";
		
	private String errorText;

	/**
	 * Icons in gallery order: a gallery position is used directly as an index here, both by the
	 * adapter and by the click handler.
	 */
	private  Integer[] Imgid = {
			R.drawable.attach, R.drawable.bell, R.drawable.bin,
			R.drawable.book_addresses, R.drawable.book,
			R.drawable.building, R.drawable.cake, R.drawable.browser, 
			R.drawable.calculator, R.drawable.calendar, R.drawable.camera,
			R.drawable.car, R.drawable.cart, R.drawable.chart_curve,
			R.drawable.chart_pie_edit, R.drawable.clock_, R.drawable.comment,
			R.drawable.computer, R.drawable.controller, R.drawable.cup,
			R.drawable.date, R.drawable.email, R.drawable.emotion_evilgrin,
			R.drawable.emotion_grin, R.drawable.emotion_happy, R.drawable.emotion_smile,
			R.drawable.emotion_suprised, R.drawable.emotion_tongue, R.drawable.emotion_unhappy,
			R.drawable.emotion_waii, R.drawable.emotion_wink, R.drawable.exclamation, 
			R.drawable.female, R.drawable.film, R.drawable.folder, R.drawable.group,
			R.drawable.heart, R.drawable.house, R.drawable.key, R.drawable.lightbulb, 
			R.drawable.lightning, R.drawable.lock, R.drawable.lorry, R.drawable.map,
			R.drawable.money_euro, R.drawable.money_pound, R.drawable.money_yen, R.drawable.money,
			R.drawable.shop, R.drawable.compass, R.drawable.sofa, R.drawable.gift,
			R.drawable.smartphone, R.drawable.accept, R.drawable.add, R.drawable.sound_none,
			R.drawable.newspaper, R.drawable.painbrush, R.drawable.photo, R.drawable.pill,
			R.drawable.rainbow, R.drawable.report, R.drawable.ruby, R.drawable.shield,
			R.drawable.sport_8ball, R.drawable.sport_basketball, R.drawable.sport_football,
			R.drawable.sport_golf, R.drawable.sport_raquet, R.drawable.sport_shuttlecock,
			R.drawable.sport_soccer, R.drawable.sport_tennis, R.drawable.star, R.drawable.stop, 
			R.drawable.table, R.drawable.telephone, R.drawable.television, R.drawable.blogger,
			R.drawable.delicious, R.drawable.digg, R.drawable.facebook, R.drawable.feedburner,
			R.drawable.flickr, R.drawable.furl, R.drawable.google, R.drawable.lastfm, R.drawable.linkedin,
			R.drawable.rss, R.drawable.stumbleupon, R.drawable.twitter, R.drawable.wordpress, R.drawable.yahoo, 
			R.drawable.youtube};


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // A window feature has to be requested before setContentView, otherwise Android throws at
	    // runtime.
	    requestWindowFeature(Window.FEATURE_PROGRESS); 
	   
	    //which layout should we use?
		SharedPreferences mSharedPref = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
		// A missing key yields "Default", which matches neither branch below and so selects the
		// standard layout.
		String list = (mSharedPref.getString("general_font_size", "Default"));
	   
		if (list.equals("large")) {
			setContentView(R.layout.gallery_layout_large);
		} else if (list.equals("dark")) {
			setContentView(R.layout.gallery_layout_ambient);
		} else {
			setContentView(R.layout.gallery_layout);
		}
		
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new AddImgAdp(this));
		titlebar = (TextView) findViewById(R.id.title_bar);
		    	
		myLayout = (LinearLayout) findViewById(R.id.LinearLayout01);
	
		//get the note
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so this line needs a launching
		// intent with extras; a missing "_id" makes getLong return 0.
		sub = extras.getString(Intent.EXTRA_SUBJECT);
		mes = extras.getString(Intent.EXTRA_TEXT);
		mRowId = extras.getLong("_id");
		
		
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View v, 
                int position, long id)
            {
	    			    	
	    	
            	// The adapter reports Imgid.length items, so position always falls inside the
            	// array.
            	icon = Imgid[position];
            	customNotification();
				

            }
        });
		
			
	}
	
	public class AddImgAdp extends BaseAdapter {
    	int GalItemBg;
    	private Context cont;
		public AddImgAdp(Context c) {
    		cont = c;
    		// Reads the GalleryTheme styled attributes; index 0 is the first attribute, and the
    		// default 0 means no item background; recycle returns the array to the system.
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

    	public View getView(int position, View convertView, ViewGroup parent) {
    		// A new ImageView is built on each call, whatever convertView holds.
    		ImageView imgView = new ImageView(cont);
    		
    		imgView.setImageResource(Imgid[position]);
    		imgView.setScaleType(ImageView.ScaleType.CENTER);
    		
    		imgView.setBackgroundResource(GalItemBg);
			return imgView;
    	}
    }
	
	public void customNotification() {
		
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
	
	    CharSequence tickerText = sub;
	    long when = System.currentTimeMillis();

	    Notification notification = new Notification(icon, tickerText, when);
	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    
	    Context context = getApplicationContext();
	    CharSequence contentTitle = sub;
	    CharSequence contentText = mes;
	    
	    Intent notificationIntent = new Intent(this, ViewAudioNote.class);
	    notificationIntent.putExtra("_id", mRowId);
	    // With request code 0 and no flags, getActivity hands back an existing PendingIntent whose
	    // intent matches ignoring extras, so it would keep an older "_id"; a time-based data URI
	    // makes each intent distinct.
	    notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
	    
	    
	    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
	    
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
	
		// Using the current time, truncated to int, gives each tap its own notification id, so a
		// new notification sits beside earlier ones instead of replacing them.
		int HELLO_ID = (int) System.currentTimeMillis();
	
		mNotificationManager.notify(HELLO_ID, notification);
	    
	}
	
	@Override
	  public void onConfigurationChanged(Configuration newConfig) {
	      super.onConfigurationChanged(newConfig);
	  }
	
}
