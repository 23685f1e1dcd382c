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

public class todoIcon  extends Activity {
	 	private String errorText;
	    private Gallery gallery;
	    /**
	     * Drawable id chosen by the latest tap; customNotification reads it as the notification
	     * icon, so the listener sets it first.
	     */
	    int icon;
	    private TextView titlebar;
	    private LinearLayout myLayout;
	    private Intent notificationIntent;
	    Long mRowId;
	    String sub, mes;
		/**
		 * API level parsed from the Build.VERSION.SDK string, for example "4" becomes 4;
		 * customNotification compares it with 5 to choose the editor activity.
		 */
		private int sdk = new Integer(Build.VERSION.SDK).intValue();
		private String PREF_FILE_NAME = "PrefFile";
	     

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
			// Must come before setContentView below, or Android throws when the feature is
			// requested.
			requestWindowFeature(Window.FEATURE_PROGRESS);
	        
	        
			String PREF_FILE_NAME = "PrefFile";
			SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0); 
		    String input = mPrefs.getString("general_font_size", "Default"); 
		    // Exact, case-sensitive match: "large" and "dark" pick their own layouts, and any
		    // other value, including the "Default" returned for a missing key, falls through to
		    // gallery_layout.
		    if (input.equals("large")) this.setContentView(R.layout.gallery_layout_large);
		    else if (input.equals("dark")) this.setContentView(R.layout.gallery_layout_ambient);
		    else this.setContentView(R.layout.gallery_layout);
	        gallery = (Gallery) findViewById(R.id.gallery);
	        gallery.setAdapter(new AddImgAdp(this));
	        gallery = (Gallery) findViewById(R.id.gallery);
	        gallery.setAdapter(new AddImgAdp(this));
	        gallery = (Gallery) findViewById(R.id.gallery);
	        gallery.setAdapter(new AddImgAdp(this));
	        gallery = (Gallery) findViewById(R.id.gallery);
	        gallery.setAdapter(new AddImgAdp(this));
	        titlebar = (TextView)findViewById(R.id.title_bar);
	        myLayout = (LinearLayout)findViewById(R.id.LinearLayout01);
			
			// getExtras returns null when the intent carries no extras, so this activity expects
			// to be started with them. A missing subject or text leaves sub or mes null, and a
			// missing "_id" makes getLong return 0.
			Bundle extras = getIntent().getExtras();
			sub = extras.getString(Intent.EXTRA_SUBJECT);
			mes = extras.getString(Intent.EXTRA_TEXT);
			mRowId = extras.getLong("_id");
	        
	        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                {
                	// The tapped position indexes Imgid, the same array getView draws from; for
                	// example, position 1 posts R.drawable.accept.
                	icon = Imgid[position];
                	customNotification();
                }
            });    
	     
	    }
	    
	    /**
	     * Supplies one ImageView per Imgid entry; item and id are both the position.
	     */
	    public class AddImgAdp extends BaseAdapter {
	        int GalItemBg;
	        private Context cont;

	        public AddImgAdp(Context c) {
	            cont = c;
	            // Reads the first GalleryTheme attribute from the enclosing activity's theme,
	            // defaulting to 0; the TypedArray is recycled only after the value is copied out.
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
	         * Creates a new ImageView each time rather than reusing convertView, and gives it the
	         * themed background.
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
	     * Icon ids in display order; the adapter count, the drawn images and the posted icon all
	     * come from this one array.
	     */
	    private Integer[] Imgid = {
	            R.drawable.attach, R.drawable.accept, R.drawable.add, R.drawable.sound_none,	R.drawable.bell, 
	            R.drawable.bin, R.drawable.book_addresses, R.drawable.book, R.drawable.building, R.drawable.cake,
	            R.drawable.calculator, R.drawable.calendar, R.drawable.camera, R.drawable.car, R.drawable.cart,
	            R.drawable.shop, R.drawable.compass, R.drawable.sofa, R.drawable.gift, R.drawable.smartphone,
	            R.drawable.chart_curve,	R.drawable.chart_pie_edit, R.drawable.clock_, R.drawable.comment, R.drawable.computer, 
	            R.drawable.controller, R.drawable.cup, R.drawable.date, R.drawable.email, R.drawable.emotion_evilgrin, 
	            R.drawable.emotion_grin, R.drawable.emotion_happy, R.drawable.emotion_smile, R.drawable.emotion_suprised, R.drawable.emotion_tongue,
	            R.drawable.emotion_unhappy, R.drawable.emotion_waii, R.drawable.emotion_wink, R.drawable.exclamation, R.drawable.female, 
	            R.drawable.film, R.drawable.folder, R.drawable.group, R.drawable.heart, R.drawable.house, 
	            R.drawable.key, R.drawable.lightbulb, R.drawable.lightning, R.drawable.lock, R.drawable.lorry,
	            R.drawable.map, R.drawable.money_euro, R.drawable.money_pound, R.drawable.money_yen, R.drawable.money, 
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
	     * Builds the notification from icon, sub and mes, so these must already hold the tapped
	     * drawable and the extras read in onCreate.
	     */
	    public void customNotification() {

	    	String ns = Context.NOTIFICATION_SERVICE;
	    	NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

	    	CharSequence simpleTickerText = sub;
	    	long when = System.currentTimeMillis();

	    	Notification simpleNotification = new Notification(icon, simpleTickerText, when);
	    	// FLAG_AUTO_CANCEL removes the notification once the user taps it.
	    	simpleNotification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	
	    	Context context = getApplicationContext();
	    	CharSequence contentTitle = sub;
	    	CharSequence contentText = mes;  	

	    	if(sdk < 5)	notificationIntent = new Intent(this, todo_edit_old.class);
	    	else		notificationIntent = new Intent(this, todo_edit.class);
			// mRowId is a boxed Long, so Java resolves this call to putExtra(String, Serializable)
			// rather than the long overload; the stored value is still a Long under "_id".
			notificationIntent.putExtra("_id", mRowId);
			// Unique data keeps each notification's PendingIntent distinct
			notificationIntent.setData(Uri.parse("custom://" +  System.currentTimeMillis())); 
	    	// Since the data URI differs on each call, the new intent never matches an earlier
	    	// one, so request code 0 with flags 0 still yields a PendingIntent that carries this
	    	// call's row id.
	    	PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

	    	simpleNotification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			// The cast keeps only the low 32 bits of the millisecond clock, so the id may be
			// negative, which notify accepts; a new id on each pick adds a notification instead of
			// replacing the last one.
			int HELLO_ID = (int) System.currentTimeMillis();
	    	mNotificationManager.notify(HELLO_ID, simpleNotification);
	    }  		    
	    
	    /**
	     * Just delegates; Android routes only the configuration changes declared for this activity
	     * in the manifest here instead of recreating it.
	     */
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	    }    	    
	}
