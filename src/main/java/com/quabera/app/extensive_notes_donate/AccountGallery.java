/*
 * Shows a horizontal gallery of fixed drawable icons and returns the one the user taps to the
 * calling activity. onCreate chooses a layout from the font-size preference and attaches
 * AddImgAdp, which draws one ImageView per entry of Imgid. The item-click listener maps the tapped
 * position back into Imgid and puts that resource id, as a decimal string, under the key TEXT. It
 * then sets RESULT_OK and finishes, so a caller that started this activity for a result receives
 * the id in its activity-result callback.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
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

public class AccountGallery extends Activity {
 
    private Gallery gallery;
    private LinearLayout myLayout;
    private String PREF_FILE_NAME = "PrefFile";
    private TextView    titlebar;
    
	String sub;
	String mes;
	
	
	
	Long mRowId;
	int icon;
	
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
         
        super.onCreate(savedInstanceState);
        // Has to come before setContentView below, or the framework throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);



		// Get Preferences
		String PREF_FILE_NAME = "PrefFile";       
		SharedPreferences PrefFile = getSharedPreferences(PREF_FILE_NAME, 0);       
		String fontSize = PrefFile.getString("general_font_size", "Default");//get the preference
		// Values other than large and dark, including the Default fallback, fall through to the
		// standard gallery layout.
		if(fontSize.equals("large"))
		{setContentView(R.layout.gallery_layout_large);	//setting layout to large

		}else if(fontSize.equals("dark"))
		{setContentView(R.layout.gallery_layout_ambient);	//setting layout to dark
		}else{setContentView(R.layout.gallery_layout);	//setting layout to normal

		}
        titlebar = (TextView) findViewById(R.id.title_bar);
        myLayout = (LinearLayout) findViewById(R.id.LinearLayout01);
        gallery = (Gallery) findViewById(R.id.gallery); 
        gallery.setAdapter(new AddImgAdp(this));
        
        
        // When clicking on the icons
        // get icon ID
        // get the string value
        // Send it back as the result
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
	            // The adapter uses array indices as positions, so position indexes Imgid directly.
	            // The chosen id is also kept in the icon field.
	            public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	            {
	            	
	            	// Add the icon that was selected to a variable
	            	icon = Imgid[position];
	            	
	            	// Convert variable to String
	            	String selected_icon = Integer.toString(icon);
	            	
	            	// Create intent
	                Intent intent = new Intent();
	                // Create bundle
	            	Bundle b = new Bundle();
	            	// write the string to the bundle
	            	b.putString("TEXT", selected_icon );
	            	// put the bundle into intent
	            	intent.putExtras(b);
	            	// send back the results
	            	AccountGallery.this.setResult(RESULT_OK, intent);
					// Finishing right after setResult delivers the intent to the starter; leaving
					// with Back instead returns no TEXT extra.
					AccountGallery.this.finish();
	            }
	        });
        
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
	
	// Set Image ID's
	private Integer[] Imgid = {
				R.drawable.attach,
				R.drawable.bell,
				R.drawable.bin,
				R.drawable.book_addresses,
				R.drawable.book,
				R.drawable.building,
				R.drawable.cake,
				R.drawable.browser,
				R.drawable.calculator,
				R.drawable.calendar,
				R.drawable.camera,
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
				R.drawable.youtube,
				};
         
       
    
    /**
     * Adapter over Imgid. getCount is the array length, getItem and getItemId both return the
     * position itself, and each view is a centred ImageView of that drawable on the theme's
     * gallery background.
     */
    public class AddImgAdp extends BaseAdapter
    {
		int GalItemBg;
		private Context cont;
    
		public AddImgAdp(Context c)
		{
			cont = c;
			// Reads the first attribute of the GalleryTheme styleable from the activity's theme.
			// getResourceId falls back to 0, meaning no background, when it is unset.
			TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
		    GalItemBg = typArray.getResourceId(0, 0);

			// Returns the TypedArray to the framework for reuse, so it has to come after the read
			// above.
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
            // Builds a fresh ImageView on each call rather than reusing convertView.
            ImageView imgView = new ImageView(cont);
    
            // position comes from the gallery and stays within 0 to getCount() minus one, so this
            // lookup stays inside Imgid.
            imgView.setImageResource(Imgid[position]);
            imgView.setScaleType(ImageView.ScaleType.CENTER);
            imgView.setBackgroundResource(GalItemBg);
            return imgView;
        }
    }
}
