/*
 * Shows a horizontal gallery of icon images and, when one is tapped, posts a status-bar
 * notification that uses that icon and opens the NewVideo screen when tapped. The layout is chosen
 * from the "general_font_size" preference before the gallery is looked up. AddImgAdp feeds the
 * gallery from the Imgid array by position. The click listener stores the chosen resource id in
 * the icon field, and customNotification then reads that field, so the field must be set before
 * the notification is built.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class VideoGallery extends Activity {

	
	private String errorText;
	private String PREF_FILE_NAME = "PrefFile";
	private TextView titlebar;
	private LinearLayout myLayout;
	private Gallery gallery;
	/**
	 * Drawable resource id of the most recently tapped gallery item; it is only meaningful after a
	 * click, because customNotification reads it as the notification icon.
	 */
	int icon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		//Font Size//
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		// "large" selects the large layout and "dark" the ambient one; any other value, including
		// the missing-key default "Default", falls through to the standard layout.
		String prefFontSize = settings.getString("general_font_size", "Default"); 
		if (prefFontSize.equals("large")){
		setContentView(R.layout.gallery_layout_large);
		}
		else if (prefFontSize.equals("dark")){
		setContentView(R.layout.gallery_layout_ambient);
		}
		else{
		setContentView(R.layout.gallery_layout);
		}
		// The gallery gets its item count and item views from AddImgAdp, which reads the Imgid
		// array.
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new AddImgAdp(this));
		gallery = (Gallery) findViewById(R.id.gallery);
	      gallery.setAdapter(new AddImgAdp(this));

	      gallery = (Gallery) findViewById(R.id.gallery);
	      gallery.setAdapter(new AddImgAdp(this));
	      
	      titlebar = (TextView) findViewById(R.id.title_bar);        
	      myLayout = (LinearLayout) findViewById(R.id.LinearLayout01);
	      
	      gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	 	     public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	 	    	 
	 	 	 	// The adapter maps position to Imgid index one to one, so tapping position 1 gives
	 	 	 	// R.drawable.bell as the icon.
	 	 	 	icon = Imgid[position];
	 	 	customNotification();
	     }          
		 });
	   
	}
	
	
	// Adapter that shows the selectable icons in the gallery.
		
		   public class AddImgAdp extends BaseAdapter 
		   {
		   	      /**
		   	       * Background resource for each item, read from the first attribute of the
		   	       * GalleryTheme styleable; it is 0 when the theme sets none.
		   	       */
		   	      int GalItemBg;
		 	      private Context cont;

			    public AddImgAdp(Context c) 
			    {
				   cont = c;
				   // Uses the enclosing activity's obtainStyledAttributes; the TypedArray is
				   // recycled as soon as the id has been read.
				   TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
				   GalItemBg = typArray.getResourceId(0, 0);
			   	   typArray.recycle();
			    }

			    public int getCount() 
			    {
				   return Imgid.length;
			    }

			    public Object getItem(int position) 
			    {
				   // Item and item id are both the position itself, so Imgid stays the only source
				   // of the actual content.
				   return position;
			    }

			    public long getItemId(int position) 
			    {
				   return position;
			    }

			    public View getView(int position, View convertView, ViewGroup parent) 
			    {
				   // Builds a fresh view on every call, showing the icon centered at its own size
				   // over the themed item background.
				   ImageView imgView = new ImageView(cont);
				   imgView.setImageResource(Imgid[position]);
				   imgView.setScaleType(ImageView.ScaleType.CENTER);
				   imgView.setBackgroundResource(GalItemBg);
				   return imgView;
		   	    }

			   }

		
		
		 /**
		  * Builds a notification with the current icon as its small icon and the same fixed ticker
		  * and title text, and attaches an intent that launches NewVideo.
		  */
		 public void customNotification()
		    {
		          // Get NotificationManager reference
		          String ns = Context.NOTIFICATION_SERVICE;
		          NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		          //Instantiate the Notification
		          CharSequence tickerText = "New Video Note";
		          long when = System.currentTimeMillis();

		          Notification notification = new Notification(icon, tickerText, when);

		          //Define Notification's message and Intent
		          Context context = getApplicationContext();
		          CharSequence contentTitle = "New Video Note";
		          CharSequence contentText = "Add new video note entry.";
		          
		          
		          Intent notificationIntent = new Intent (this, NewVideo.class);
		          
		          // Request code 0 and flags 0; each call creates a PendingIntent for the same
		          // NewVideo intent.
		          PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		          // FLAG_NO_CLEAR keeps the notification from being removed by the user's "clear
		          // all" action.
		          notification.flags |= Notification.FLAG_NO_CLEAR ;
		          
		          notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		          //Pass Notification to the NotificationManager 
		          final int HELLO_ID = 4;

		          // The fixed id 4 makes each new post replace the previous one instead of adding
		          // another; tapping two icons in turn leaves one notification showing the second
		          // icon.
		          mNotificationManager.notify(HELLO_ID, notification);
		    }
		 
		 
		 

		 


@Override
public void onConfigurationChanged(Configuration newconfig) {
    // Only delegates to the superclass; the layout is not chosen again here.
    super.onConfigurationChanged(newconfig);
}

/**
 * Array order defines gallery positions, and getCount returns its length, so adding or removing an
 * entry changes both what is shown and which icon a position maps to.
 */
private Integer[] Imgid = 
	   {    
	    R.drawable.attach, R.drawable.bell, R.drawable.bin, R.drawable.book_addresses,
	    R.drawable.book, R.drawable.building, R.drawable.cake, R.drawable.calculator,
		    R.drawable.calendar, R.drawable.camera, R.drawable.car, R.drawable.cart,
			    R.drawable.chart_curve, R.drawable.chart_pie_edit, R.drawable.clock_,
				R.drawable.browser, R.drawable.comment, R.drawable.computer,
				R.drawable.controller, R.drawable.cup, R.drawable.date, R.drawable.email, 
				R.drawable.emotion_evilgrin, R.drawable.emotion_grin, R.drawable.emotion_happy,
				R.drawable.emotion_smile, R.drawable.emotion_suprised, R.drawable.emotion_tongue,
				R.drawable.emotion_unhappy, R.drawable.emotion_waii, R.drawable.emotion_wink,
				R.drawable.exclamation,	R.drawable.female, R.drawable.film, R.drawable.folder,
					R.drawable.group, R.drawable.heart, R.drawable.house, R.drawable.key,
					R.drawable.lightbulb, R.drawable.lightning, R.drawable.lock, R.drawable.lorry, 
					R.drawable.map,
					R.drawable.money_euro, R.drawable.money_pound, R.drawable.money_yen, 
					R.drawable.money, R.drawable.shop,
					R.drawable.compass, R.drawable.sofa, R.drawable.gift, R.drawable.smartphone,
					R.drawable.accept, R.drawable.add, R.drawable.sound_none, R.drawable.newspaper, 
					R.drawable.painbrush, R.drawable.photo, R.drawable.pill, R.drawable.rainbow, 
					R.drawable.report,	R.drawable.ruby, R.drawable.shield, R.drawable.sport_8ball, 
					R.drawable.sport_basketball,
					R.drawable.sport_football, R.drawable.sport_golf, R.drawable.sport_raquet, 
					R.drawable.sport_shuttlecock, R.drawable.sport_soccer, R.drawable.sport_tennis, 
					R.drawable.star, R.drawable.stop, R.drawable.table, R.drawable.telephone,
					R.drawable.television, R.drawable.blogger, R.drawable.delicious, R.drawable.digg,
					R.drawable.facebook, R.drawable.feedburner, R.drawable.flickr, R.drawable.furl,
					R.drawable.google,	R.drawable.lastfm, R.drawable.linkedin, R.drawable.rss, 
					R.drawable.stumbleupon,	R.drawable.twitter, R.drawable.wordpress, R.drawable.yahoo, 
					R.drawable.youtube
	  
	   };	

}
