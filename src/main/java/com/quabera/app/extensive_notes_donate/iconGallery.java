/*
 * Lets the user pick an icon from a horizontal gallery and posts a status-bar notification for a
 * note using that icon. onCreate chooses a themed layout, fills the gallery through AddImgAdp
 * backed by the Imgid array, and reads the note's subject, text and row id from the launching
 * intent. A tap stores the chosen drawable id in icon and calls customNotification, which builds a
 * notification that opens ViewNote for that row. The launching intent must carry extras, because
 * onCreate reads them directly.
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

public class iconGallery extends Activity {
	
    private String PREF_FILE_NAME = "PrefFile";
    private Gallery gallery;
    private LinearLayout myLayout;
    private TextView titlebar;
    String sub;
    String mes;
    Long mRowId;
    int icon;
    private String errorText;
    /**
     * Gallery position maps one-to-one to an index in this array: AddImgAdp reports its length as
     * the count, and the click handler reads Imgid[position] for the notification icon.
     */
    private Integer[] Imgid={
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
    		R.drawable.youtube,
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
    		R.drawable.television
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
    	String PREF_FILE_NAME = "PrefFile";
    	
    	// Get the user theme preference
        SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        // Same three-way theme choice as the app's other screens: "large" and "dark" have their
        // own layouts, anything else gets the plain one.
        String theme = settings.getString("general_font_size", "Default");
        
        if(theme.equals("large")) {
        	setContentView(R.layout.gallery_layout_large);
        }
        else if(theme.equals("dark")){
        	setContentView(R.layout.gallery_layout_ambient);
        } else {
            setContentView(R.layout.gallery_layout);
        }
		
        gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(new AddImgAdp(this));  
        titlebar = (TextView)findViewById(R.id.title_bar);  
        myLayout = (LinearLayout)findViewById(R.id.LinearLayout01);
        

		// Get the note subject and message
		Bundle extras = getIntent().getExtras(); 
 		// Kept in fields for customNotification to use later; a missing "_id" reads as 0.
 		sub=extras.getString(Intent.EXTRA_SUBJECT); 
 		mes=extras.getString(Intent.EXTRA_TEXT);
 		mRowId = extras.getLong("_id");
		
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        		// Each tap posts another notification; earlier ones stay because each gets a new
        		// id.
        		icon = (int)Imgid[position];
        		customNotification();
        	}
        });
	}
        
	/**
	 * Supplies one ImageView per Imgid entry, each centered and drawn over the background taken
	 * from the GalleryTheme style.
	 */
	public class AddImgAdp extends BaseAdapter {
		int GalItemBg;
		private Context cont;
		
		public AddImgAdp(Context c) {
			cont = c;
			// obtainStyledAttributes is the enclosing Activity's method; index 0 of the styleable
			// gives the background drawable, or 0 if the theme does not set it, and recycle
			// releases the array after the id is copied.
			TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
			GalItemBg = typArray.getResourceId(0, 0);
			typArray.recycle();
		}
		
		public int getCount() {
			return Imgid.length;
		}
		
		/**
		 * The item is just the boxed position; the click handler indexes Imgid itself.
		 */
		public Object getItem(int position) {
			return position;
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built on every call; convertView is not used.
			ImageView imgView = new ImageView(cont);
			imgView.setImageResource(Imgid[position]);
			imgView.setScaleType(ImageView.ScaleType.CENTER);
			imgView.setBackgroundResource(GalItemBg);
			return imgView;
		}
		
	}
	
    // Create the notification
	public void customNotification() {
        //Get a reference to NotificationManager
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager =
        (NotificationManager) getSystemService(ns);

        //Instantiate the Notification
        long when = System.currentTimeMillis();
		// The notification's icon is the drawable from the tapped gallery item, the note subject
		// is its ticker text, and when is the current time.
		Notification notification = new Notification(icon, sub, when);
		//The notification is dismissed once the user opens it
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		

			//Add notification info
			CharSequence contentTitle = sub;
			// The subject becomes the title and the message the body of the expanded entry.
			CharSequence contentText = mes;

 			//Use an intent to open a new window
 			Context context = getApplicationContext();
 			// ViewNote receives the row id under "_id" so it can load the note this notification
 			// belongs to.
 			Intent notificationIntent = new Intent(this, ViewNote.class);
 			notificationIntent.putExtra("_id", mRowId);
 			// A data URI unique to this moment stops the intent from matching earlier ones, so
 			// with flags 0 PendingIntent creates a new entry holding this row id instead of
 			// reusing an older one with a stale extra.
 			notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
 			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

 			//add notification to the notification manager
 			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			//Use the notification manager to show the notification
			int HELLO_ID = (int) System.currentTimeMillis();

			mNotificationManager.notify(HELLO_ID, notification);

		}
	  
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	
		super.onConfigurationChanged(newConfig);
	}   
	      
}
