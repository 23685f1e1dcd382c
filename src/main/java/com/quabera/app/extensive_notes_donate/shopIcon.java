/*
 * Shows a horizontal gallery of drawable icons and, when the user taps one, posts a status-bar
 * notification that uses that icon, with its subject and text taken from the launching intent's
 * extras. onCreate picks a layout from the stored font preference, binds the AddImgAdp adapter
 * over the Imgid array and reads the subject, text and row ID. The click listener stores the
 * chosen drawable in the icon field and then calls customNotification, which reads icon, sub, mes
 * and mRowId from the shared fields. Tapping the posted notification opens shoppingListEdit for
 * that row ID.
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

public class shopIcon extends Activity {
	
	 int icon;

	private Gallery gallery; 
	/**
	 * API level, parsed from the Build.VERSION.SDK string; it is read only by the branch in
	 * customNotification.
	 */
	private int sdk = new Integer(Build.VERSION.SDK); 
	
	private TextView titlebar;	
	
	/**
	 * Row ID read from the "_id" extra and passed unchanged into the notification's tap intent.
	 */
	Long mRowId; //To store the ID of the note selected
	
	private String PREF_FILE_NAME = "PrefFile";
	
	private LinearLayout myLayout;
	
	String sub;
	String mes;
	private Intent notificationIntent; //intent to launch tap target
    
    private String errorText;
    
    /**
     * Gallery position N shows and selects Imgid[N], so the order of this array decides which
     * drawable each tapped position yields; reordering it changes the mapping.
     */
    private Integer[] Imgid = {                                
            R.drawable.attach,
            R.drawable.accept,
            R.drawable.add,
            R.drawable.sound_none,
            R.drawable.bell,            
            R.drawable.bin,
            R.drawable.book_addresses,
            R.drawable.book,
            R.drawable.building,
            R.drawable.cake,
            R.drawable.calculator,
            R.drawable.calendar,
            R.drawable.camera,
            R.drawable.car,
            R.drawable.cart,
            R.drawable.shop,
            R.drawable.compass,
            R.drawable.sofa,
            R.drawable.gift,
            R.drawable.smartphone,            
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
		
	   /** Called when the activity is first created. */
    @Override
	
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);		
         
		requestWindowFeature(Window.FEATURE_PROGRESS);
		String PREF_FILE_NAME = "PrefFile"; //Ensure we are getting the proper preferences		
		
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String fontSize = preferences.getString("general_font_size","Default");//Get the font size preference
		
		// "large" and "dark" each pick their own layout; any other value, including the "Default"
		// returned when the key is absent, uses the standard gallery layout.
		if(fontSize.equals("large"))//Large font size
		{
			setContentView(R.layout.gallery_layout_large);			
		}
		else if (fontSize.equals("dark"))
		{
			setContentView(R.layout.gallery_layout_ambient);
		}
		else //Otherwise small default font size
		{
			setContentView(R.layout.gallery_layout);
		}
							
		// Each AddImgAdp reads the GalleryTheme background when it is constructed, so every item
		// is drawn over that background.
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
		
		//Extract the subject, text and row ID of the notification from the extras
		Bundle extras = getIntent().getExtras();
		// getExtras() returns null when the launching intent carries no extras, so this screen
		// expects to be started with an extras bundle.
		sub = extras.getString(Intent.EXTRA_SUBJECT);
		mes = extras.getString(Intent.EXTRA_TEXT);
		
		// getLong returns 0 when "_id" is missing, so the notification would then open row 0.
		mRowId = extras.getLong("_id");
			
		
// gallery item click listener
		       gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            public void onItemClick(AdapterView<?> parent, 
		                    View v, int position, long id) {
		            	// The adapter's item IDs are plain positions, so position indexes Imgid
		            	// directly; icon must be set before customNotification runs because that
		            	// method reads the field.
		            	icon = Imgid[position];		            
		            	customNotification();
		            			            	
		            }
		        });
		       
    }
            
    public void customNotification() {   
    	
    	String ns = Context.NOTIFICATION_SERVICE;
    	NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
    	
    	CharSequence tickerText = sub;
    	long when = System.currentTimeMillis();
    	
    	// The small icon is the tapped drawable ID, and the subject doubles as the ticker text
    	// shown when the notification arrives.
    	Notification notification = new Notification(icon, tickerText, when);
    	
    	//Clear notifications if clicked as opposed to manually swiping it away
    	notification.flags |= Notification.FLAG_AUTO_CANCEL;    	
    	
        CharSequence contentTitle = sub;
        CharSequence contentText = mes;
    	
    	Context context = getApplicationContext();    	
    	
    	if(sdk <5){    		
    		notificationIntent = new Intent(this, shoppingListEdit.class);
    	}
    	else{
    		notificationIntent = new Intent(this, shoppingListEdit.class);    
    	}
    	  
        notificationIntent.putExtra("_id", mRowId); //Put the unique row ID in the intent
		notificationIntent.setData(Uri.parse("custom://"
		+System.currentTimeMillis()));
			
		// Request code 0 and flags 0 are enough here only because the unique data URI above
		// prevents matching an existing PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(this,
		0, notificationIntent, 0);
			
    	notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);    	   
    	
    	// Casting the millisecond clock to int keeps its low 32 bits, so calls made at different
    	// milliseconds get different IDs and add new notifications instead of replacing earlier
    	// ones.
    	final int HELLO_ID = (int) System.currentTimeMillis(); //create a unique number for each notification
    	
    	//send notification "notification" to the NotificationManager
    	mNotificationManager.notify(HELLO_ID, notification);  
    
    }

/**
 * If a user changes orientation and/or keyboard state
 */
	public void onConfigurationChanged(Configuration newConfig) { 
	    super.onConfigurationChanged(newConfig);         

	} 


    
    /**
     * Inner class so it can read the outer Imgid array and call the activity's
     * obtainStyledAttributes.
     */
    public class AddImgAdp extends BaseAdapter {
        int GalItemBg;
        private Context cont;
        
        public AddImgAdp(Context c) {
               cont = c;               
               // Index 0 is the first attribute in the GalleryTheme styleable; the default 0
               // leaves items without a background, and recycle returns the TypedArray for reuse.
               TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
               GalItemBg = typArray.getResourceId(0, 0);
               typArray.recycle();                     
        }        

        /**
         * The count bounds positions to 0 to Imgid.length - 1, which keeps Imgid[position] in
         * getView and in the click listener within range.
         */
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
         * A new ImageView is built for each position, with convertView unused.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
               ImageView imgView = new ImageView(cont);
               
               imgView.setImageResource(Imgid[position]);               
               // CENTER shows the drawable at its own size without scaling.
               imgView.setScaleType(ImageView.ScaleType.CENTER);//keep original size, centered 
               imgView.setBackgroundResource(GalItemBg);
               return imgView;               
        }        
 }    
}
