/*
 * An Android screen that runs one of eleven lookups chosen by spinner position (0 to 10), fetches
 * the matching remote XML feed on a background task and shows the parsed text or image. The click
 * handler reads the two text fields, URL-encodes them and starts searchTask. searchTask picks the
 * URL from musicSearch, parses the response with ExampleHandler into one formatted string, and
 * onPostExecute displays it. musicSearch and isFilm are shared by the listeners, the task and the
 * handler. For positions 8 and 9 a first pass gathers ids and sets isFilm to 1, and a second task
 * then fetches details for the first id. The note button either stores the shown text through
 * databaseHelper or writes the downloaded bitmap to external storage.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LyricsSearch extends Activity{
	
	/**
	 * Image downloaded by the last position 2 or 10 search. The note button writes it as a PNG,
	 * and refuses with a toast while it is null.
	 */
	private Bitmap bm;
	private ImageView albumArt;
	private String encoded_artist;
	private String encoded_song; 
	private String artist;
	private String song;
	private String errorText;
	private String amtPerPerson;
	private String nI;
	private String status;
	private String test_string;
	private String[] imported_values;    
    private Spinner currSpinner;
    /**
     * Spinner position that selects the lookup. It is read by the click handlers, by the URL
     * choice in doInBackground and by every ExampleHandler callback, so all of them use one
     * numbering.
     */
    private Integer musicSearch; 
    private TextView titlebar;
    private TextView lyrics_text;
    private TextView billamount;
    private TextView tippercent;
    private TextView textTipAmount;
    private TextView textTotalAmount;
    private TextView numpersons;
    private EditText textBillAmount;
    private EditText textTipPercentage;
    private ScrollView myLayout;
	private ScrollView myScrollview;
    private LinearLayout bottom_bar;
    private LinearLayout lo2;
    private Button makeNote;
	private TableLayout amount_table;
	private TableRow note_row;
	private TableRow song_row;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	/**
	 * Step marker for positions 8 and 9: 0 means the next request is a search that returns ids, 1
	 * means it fetches details for imported_values[0]. onPostExecute sets it to 1 after a search
	 * and back to 0 after details or an error.
	 */
	private Integer isFilm = 0;
	private Button translateButton;
	/**
	 * Replaced by a fresh instance in onCreate before open() is called, so only that second
	 * instance is ever opened or closed.
	 */
	databaseHelper dbNotes = new databaseHelper(this); 
	private String priority;
    private String folder;
    private String imageURI;
    /**
     * These "Default" values, with priority and folder, are passed as they are to insertNote for
     * the extra note columns.
     */
    private String image2 = "Default";
    private String image3 = "Default";
    private String optional3 = "Default";
    private String optional4 = "Default";
    private String optional5 = "Default";
    private String myImage;
    /**
     * Seconds since the epoch, taken once when the activity object is built and not at save time.
     * For example 1,700,000,123,456 ms becomes 1,700,000,123, and every note saved from this
     * instance gets that same value.
     */
    private long unixTime = System.currentTimeMillis() / 1000L;
    private String PREF_FILE_NAME = "PrefFile";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout choice below.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        
        priority = "Default";
        folder = "Default";
        
        String PREF_FILE_NAME = "PrefFile";
        SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        
       // The preference picks one of three layouts: "large" and "dark" select their own variants,
       // and any other value, including the "Default" fallback, gives the plain layout. The
       // findViewById calls below expect every variant to define the same ids.
       String fontSize = settings.getString("general_font_size", "Default");
       if (fontSize.equals("large")) {
    	   setContentView(R.layout.lyrics_large);
       } else if (fontSize.equals("dark")) {
    	   setContentView(R.layout.lyrics_ambient);
       } else {
      	 setContentView(R.layout.lyrics);
       }
    	
    	// Initialize database handler
        dbNotes = new databaseHelper(this);

        // Open or create database
        dbNotes.open();
        
        titlebar = (TextView)findViewById(R.id.title_bar);
        bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
        lo2 = (LinearLayout)findViewById(R.id.lo2);
        
		albumArt = (ImageView) findViewById(R.id.attachedImage);
        myLayout = (ScrollView) findViewById(R.id.widget78);
        
        billamount = (TextView) findViewById(R.id.labelBillAmount);
        tippercent = (TextView) findViewById(R.id.labelTipPercentage);
        textBillAmount = (EditText) findViewById(R.id.textBillAmount);
        textTipPercentage = (EditText) findViewById(R.id.textTipPercentage);
        textTipAmount = (TextView) findViewById(R.id.textTipAmount);
        textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
        lyrics_text = (TextView) findViewById(R.id.lyrics_text);
        amount_table = (TableLayout) findViewById(R.id.amount_table);
        currSpinner = (Spinner)findViewById(R.id.musicspinner);
        note_row = (TableRow)findViewById(R.id.widget912);
        song_row = (TableRow)findViewById(R.id.widget32);
        makeNote = (Button) findViewById(R.id.makeNote);

        // Items come from R.array.category. Their order must match the position numbers that the
        // listener, doInBackground and ExampleHandler test.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.category, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currSpinner.setAdapter(currAdapter);

        // Only relabels the form and hides the album art. Earlier results stay in place. Each
        // branch sets just some labels and hints, so a value set by one branch, such as the city
        // hint on textBillAmount, lasts until another branch overwrites it.
        currSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				musicSearch = currSpinner.getSelectedItemPosition();
				
				// Position 1 needs only the artist, so the second input row is hidden.
				if(musicSearch == 1) { 
					lyrics_text.setGravity(Gravity.LEFT);
					albumArt.setVisibility(View.GONE);
					makeNote.setText("Note");
					
    				billamount.setText("Artist:");
		    		tippercent.setText("Song Title");
		    		song_row.setVisibility(View.GONE);
		    	} else if(musicSearch == 0) {
		    		textTipPercentage.setVisibility(View.VISIBLE);
		    		song_row.setVisibility(View.VISIBLE);
		    		tippercent.setText("Song Title");
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		billamount.setText("Artist:");
		    		textTipPercentage.setHint("Enter a song...");
		    	} else if(musicSearch == 2) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		albumArt.setVisibility(View.GONE);
		    		billamount.setText("Artist:");
		    		tippercent.setText("Album:");
		    		textTipPercentage.setHint("Enter an album...");
		    		song_row.setVisibility(View.VISIBLE);
		    	} else if(musicSearch == 3) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		billamount.setText("Location:");
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		textBillAmount.setHint("Enter a city...");
		    		song_row.setVisibility(View.GONE);
		    	} else if(musicSearch == 4) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		billamount.setText("Artist:");
		    		song_row.setVisibility(View.GONE);
		    	} else if(musicSearch == 5) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		billamount.setText("Artist:");
		    		song_row.setVisibility(View.GONE);
		    	} else if(musicSearch == 6) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		billamount.setText("Artist:");
			    	tippercent.setText("Song Title");
			   		textTipPercentage.setHint("Enter a song...");
	    			song_row.setVisibility(View.VISIBLE);
		    	} else if(musicSearch == 7) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		billamount.setText("Artist:");
			    	tippercent.setText("Song Title");
			   		textTipPercentage.setHint("Enter a song...");
			   		song_row.setVisibility(View.VISIBLE);
		    	} else if(musicSearch == 8) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		billamount.setText("Film:");
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		textBillAmount.setHint("Enter a film...");
		    		song_row.setVisibility(View.GONE);
		    	} else if(musicSearch == 9) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		billamount.setText("Name:");
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		textBillAmount.setHint("Enter actor/actress...");
		    		song_row.setVisibility(View.GONE);
		    	} else if(musicSearch == 10) {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		albumArt.setVisibility(View.GONE);
		    		makeNote.setText("Note");
		    		billamount.setText("Artist:");
			    	tippercent.setText("Song Title");
		    		song_row.setVisibility(View.GONE);
		    	} else {
		    		lyrics_text.setGravity(Gravity.LEFT);
		    		albumArt.setVisibility(View.GONE);
		    		billamount.setText("Artist:");
		    		makeNote.setText("Note");
		    	}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
        });
        
        Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            
        	// The first field always goes into artist and the second into song, whatever the
        	// current labels say. For position 3 artist holds the city, for 8 a film title, for 9
        	// a name.
        	artist = textBillAmount.getText().toString();
            song = textTipPercentage.getText().toString(); 
            
            // Only positions 0, 2, 6 and 7 insist on both fields. Every other position starts a
            // search even with empty input.
            if ((musicSearch == 0 || musicSearch == 2 || musicSearch == 6 || musicSearch == 7) && (artist.equals("") || song.equals(""))) {
            	Toast.makeText(LyricsSearch.this,"Please ensure all fields are correctly filled.",Toast.LENGTH_SHORT).show();
            } else {
                // Encoding keeps the values safe to splice into a query string or path. For
                // example "Pink Floyd" becomes "Pink+Floyd" and "AC/DC" becomes "AC%2FDC".
                encoded_artist = URLEncoder.encode(artist);
                encoded_song = URLEncoder.encode(song);
                
				// A new task per click is needed because an AsyncTask instance can be executed
				// only once.
				searchTask newSearch = new searchTask();
	    		newSearch.execute();
            }
    		
    		// The keyboard is hidden whether or not the search started.
    		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);
        	}
        });
        
        // Clears the inputs and the shown results. musicSearch, isFilm and bm keep their values,
        // so a later save of art can still write the previous bitmap.
        Button btnReset = (Button) findViewById(R.id.buttonReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            textBillAmount.setText("");
            textTipPercentage.setText("");
            textTipAmount.setText("");
            textTotalAmount.setText("");
            lyrics_text.setText(""); 
            makeNote.setVisibility(View.GONE);
	    	amount_table.setVisibility(View.GONE);
            note_row.setVisibility(View.GONE);
            albumArt.setImageBitmap(null);	        
	         albumArt.setVisibility(View.GONE);
	     	}
        });
        
        makeNote.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
                   	
        		// Positions 0, 1 and 3 to 9 store the shown text as a note, positions 2 and 10
        		// save the bitmap, and any other position does nothing.
        		if (musicSearch == 0 || musicSearch == 1 || musicSearch == 3 || musicSearch == 4 || musicSearch == 5 || musicSearch == 6 || musicSearch == 7 || musicSearch == 8 || musicSearch == 9) {
                
        			// Two-digit day of the month, for example "07".
        			SimpleDateFormat datefmt = new SimpleDateFormat("dd"); //date format
                	Date date1 = new Date(); //current date
                	String noteDOM = datefmt.format(date1);
                	
                	String PREF_FILE_NAME = "PrefFile";
                	SharedPreferences preferences = LyricsSearch.this.getSharedPreferences(PREF_FILE_NAME, 0);
            		String hour_pref = preferences.getString("time_preference", "false");
            		// The "Date" preference indexes date_formats, so it has to lie between 0 and
            		// 5. The default 0 gives the month-name pattern with a 12-hour clock.
            		Integer myDate1 =  preferences.getInt("Date", 0);
                    
            		String[] date_formats = new String[6];
                        date_formats[0] = "MMM dd, yyyy hh:mm aaa";
                        date_formats[1] = "MMM dd, yyyy HH:mm";
                    	date_formats[2] = "dd/MM/yyyy HH:mm";
                    	date_formats[3] = "dd-MM-yyyy HH:mm";
                    	date_formats[4] = "dd.MM.yyyy HH:mm";
                    	date_formats[5] = "yyyy-MM-dd HH:mm";
                        
                    // noteTime uses the chosen full pattern. For example index 5 yields
                    // year-month-day followed by 24-hour hours and minutes.
                    SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
                    Date dtime1 = new Date(); //current date
                    String noteTime = dtime.format(dtime1);
                    	
                    String noteSub = "Media tools Note";   
                    
                    // nTime is a separate time-only string: "true" gives the 24-hour "HH:mm", and
                    // anything else, including the "false" default, gives "hh:mm" with an AM/PM
                    // marker.
                    if(hour_pref.equals("true")) {
                    	dtime = new SimpleDateFormat("HH:mm");
                    } else {
                    	dtime = new SimpleDateFormat("hh:mm aaa");
                    }
                    	
                    Date dtime11 = new Date(); //current date
                    String nTime = dtime.format(dtime11);
                    	SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
                    	Date dow = new Date();
                    	// Abbreviated weekday name, upper-cased, such as "MON" in an English
                    	// locale.
                    	String noteDOW = dfwd.format(dow).toUpperCase();
                    	String i = "0";
                    	String myLineSeparator = System.getProperty("line.separator");
                    	// The note body is whatever the result view shows now, including any text
                    	// left from an earlier search.
                    	String noteMsg = lyrics_text.getText().toString();
    					// insert into database.
                    	dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);                                             
                    	//Inform using toast message.
                    	noted();
                    	
                   } else if (musicSearch == 2 || musicSearch == 10){
                	   
                	   	   // The file is named after the first field, so saving art for the same
                	   	   // artist twice overwrites the earlier PNG. If the Notes folder does not
                	   	   // exist, FileOutputStream throws FileNotFoundException, which is caught
                	   	   // below and shown as a toast.
                	   	   File file = new File(Environment.getExternalStorageDirectory(), "Notes");
                	   	   File myArt = new File(file, artist + ".PNG");
                	   	   // bm is null when no search has run yet or the image download failed.
                	   	   if (bm == null) {
                	   		   Toast.makeText(LyricsSearch.this, "An error has occured while processing your request.", Toast.LENGTH_SHORT).show();
                	   		   return;
                	   	   }

                	   	   try 
                	       { 
           	 		       OutputStream outStream = new java.io.FileOutputStream(myArt);

           	 		       // PNG is lossless, so the quality argument of 100 does not change the
           	 		       // output.
           	 		       bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
           	 		       outStream.flush();
           	 		       outStream.close();

           	 		       Toast.makeText(LyricsSearch.this, "Saved to /Notes", Toast.LENGTH_LONG).show();
                	       } catch (FileNotFoundException e) {
                	    	   e.printStackTrace();
                	    	   Toast.makeText(LyricsSearch.this, e.toString(), Toast.LENGTH_LONG).show();
                	       } catch (IOException e) {
                	    	   e.printStackTrace();
                	    	   Toast.makeText(LyricsSearch.this, e.toString(), Toast.LENGTH_LONG).show();
                	       }  
                   }
                }});
    }
    
		/**
		 * Shared confirmation toast shown after a note is inserted.
		 */
		private void noted() {
			Toast.makeText(LyricsSearch.this,"Values noted.",Toast.LENGTH_SHORT).show();
		}
	
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		}
		 
		/**
		 * The first Back press closes the database and finishes the activity. Auto-repeated Back
		 * events and all other keys go to the default handling.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{
			boolean handled = false;
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
				dbNotes.close();
				finish();    
		            handled = true;
		        } else
			 {
		            handled = super.onKeyDown(keyCode, event);
		        }
			 return handled;
		}
	
	/**
	 * Reads its inputs from outer fields (musicSearch, isFilm, encoded_artist, encoded_song,
	 * imported_values) instead of execute arguments. Its string result is the text built by
	 * ExampleHandler, or null on failure.
	 */
	class searchTask extends AsyncTask<String, Void, String> {      
	//Async task
	ParsedExampleDataSet parsedExampleDataSet = null;
	/**
	 * Each task builds its own dialog. A chained second task for positions 8 and 9 therefore shows
	 * a new dialog after the first has been dismissed.
	 */
	private final ProgressDialog dialog = new ProgressDialog(LyricsSearch.this);
		     @Override
		     protected void onPreExecute() {
				this.dialog.setMessage("Searching database...");
				this.dialog.show();
			}  
		     
		     /**
		      * Runs off the main thread. It chooses one URL per position, parses the response and
		      * returns the handler's text.
		      */
		     protected String doInBackground(String... args) {    
		    	 URL url = null;
		    	 try {
		    		 
		    		 // Positions 8 and 9 use the isFilm step to choose between a search by text
		    		 // and a details request. The details request takes imported_values[0], the
		    		 // first id gathered by the search pass.
		    		 if (musicSearch == 0) {
		    			 	url = new URL("http://api.chartlyrics.com/apiv1.asmx/SearchLyricDirect?artist="+encoded_artist+"&song="+encoded_song);
		    		 	} else if (musicSearch == 1) { 
		                 	url = new URL("http://lyricwiki.org/api.php?func=getArtist&artist="+encoded_artist+"&fmt=xml&fixXML"); 
		    		 	} else if (musicSearch == 3) { 
		                 	url = new URL("http://ws.audioscrobbler.com/2.0/?method=geo.getevents&location="+encoded_artist+"&api_key=LASTFM_API_KEY_1");                    
		    		 	} else if (musicSearch == 4){
		                 	url = new URL("http://ws.audioscrobbler.com/2.0/?method=artist.getinfo&artist="+encoded_artist+"&api_key=LASTFM_API_KEY_1");                    
		    		 	} else if (musicSearch == 2){
		                 	url = new URL("http://ws.audioscrobbler.com/2.0/?method=album.getinfo&api_key=LASTFM_API_KEY_1&artist="+encoded_artist+"&album="+encoded_song);                    
		    		 	} else if (musicSearch == 5){
		                 	url = new URL("http://ws.audioscrobbler.com/2.0/?method=artist.getsimilar&artist="+encoded_artist+"&api_key=LASTFM_API_KEY_2");                    
		    		 	} else if (musicSearch == 6){
		                 	url = new URL("http://ws.audioscrobbler.com/2.0/?method=track.getinfo&api_key=LASTFM_API_KEY_2&artist="+encoded_artist+"&track="+encoded_song);                    
		    		 	} else if (musicSearch == 7){
		                 	url = new URL("http://ws.audioscrobbler.com/2.0/?method=track.getsimilar&artist="+encoded_artist+"&track="+encoded_song+"&api_key=LASTFM_API_KEY_2");                    
		    		 	} else if (musicSearch == 8 && isFilm == 0) {
		                 	url = new URL("http://api.themoviedb.org/2.1/Movie.search/en/xml/TMDB_API_KEY/"+encoded_artist);                    
		    		 	} else if (musicSearch == 8 && isFilm == 1) {
		           	        url = new URL("http://api.themoviedb.org/2.1/Movie.getInfo/en/xml/TMDB_API_KEY/"+imported_values[0]);                   
		    		 	} else if (musicSearch == 9 && isFilm == 0) {
		           	        url = new URL("http://api.themoviedb.org/2.1/Person.search/en/xml/TMDB_API_KEY/"+encoded_artist);                   
		    		 	} else if (musicSearch == 9 && isFilm == 1) {
		           	        url = new URL("http://api.themoviedb.org/2.1/Person.getInfo/en/xml/TMDB_API_KEY/"+imported_values[0] );                   
		    		 	} else if (musicSearch == 10) {
		           	        url = new URL("http://ws.audioscrobbler.com/2.0/?method=artist.getimages&artist="+encoded_artist+"&api_key=LASTFM_API_KEY_1");                   
		    		 	}
		    	 } catch (MalformedURLException e) {
		    		 e.printStackTrace();
		    	 }
		    	  
		    	 // A new parser and handler per request, so no element flags or text carry over
		    	 // from an earlier search.
		    	 SAXParserFactory spf = SAXParserFactory.newInstance();
		    	 SAXParser sp = null;
		    	   
		    	 try {
		    		   sp = spf.newSAXParser();
		    	   } catch (ParserConfigurationException e) {
		    		   e.printStackTrace();
		    	   } catch (SAXException e) {
		    		   e.printStackTrace();
		    	   }
		    	  
		    	   XMLReader xr = null;
		    	   try {
		    		   xr = sp.getXMLReader();
		    	   } catch (SAXException e) {
		    		   e.printStackTrace();
		    	   }
		    	   
		    	   // The handler reads musicSearch and isFilm directly while parsing, so it treats
		    	   // elements according to the position in force during the parse.
		    	   ExampleHandler myExampleHandler = new ExampleHandler(); 
		    	   xr.setContentHandler(myExampleHandler);
		    	   
		    	   // Do not resolve external entities from remote documents, where the parser allows it
		    	   try {
		    		   xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    		   xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    	   } catch (SAXException e) {
		    		   e.printStackTrace();
		    	   }
		    	   
		    	   test_string = null;
		    	   try {
		    		   xr.parse(new InputSource(url.openStream()));
		    		   
		    		   // The data set holds builder's text as it was stored by endDocument at the
		    		   // end of the parse.
		    		   parsedExampleDataSet = myExampleHandler.getParsedData();
		    		   test_string  = parsedExampleDataSet.toString();

		    	   } catch (IOException e) {
		    		   e.printStackTrace();         
		    	   } catch (SAXException e){
		    		   e.printStackTrace();
		    	   }
		    	   // test_string was cleared before the parse, so a failed look-up returns null.
		    	   return test_string;
		     	}        

		     @Override
			 protected void onPostExecute(String result) {
				// The dialog is dismissed before any result handling, including the start of a
				// chained search.
				if (this.dialog.isShowing()) {
					this.dialog.dismiss();
				}
				// Handle and display the result
				if (result != null) {

					// For position 2 the result is a comma list of image URLs in document order.
					// For example "a,b,c,d," splits into four items because split drops the
					// trailing empty string, and the fourth, "d", is loaded. With fewer than four
					// entries bm becomes null.
					if (musicSearch == 2) {
				    
				    	String[] images = result.split(",");    
				    	    lyrics_text.setText("");
				    	    
				    	    BitmapFactory.Options bmOptions;
			           	    bmOptions = new BitmapFactory.Options();
			           	    bmOptions.inSampleSize = 1;
			           	    
			           	    bm = images.length > 3 ? LoadImage(images[3], bmOptions) : null;
			           	    albumArt.setImageBitmap(bm);
			           	    albumArt.setVisibility(View.VISIBLE);
			           	    
			           	    makeNote.setText("Save to SD");
			           	    makeNote.setVisibility(View.VISIBLE);
			           	
					} else if (musicSearch == 10) {
						    
				    	// For position 10 the first collected URL is loaded.
				    	String[] images = result.split(",");    
				    	    lyrics_text.setText(""); 
				    	    
				    	    BitmapFactory.Options bmOptions;
			           	    bmOptions = new BitmapFactory.Options();
			           	    bmOptions.inSampleSize = 1;
			           	    
			           	    bm = LoadImage(images[0], bmOptions);
			           	    albumArt.setImageBitmap(bm);
			           	    albumArt.setVisibility(View.VISIBLE);
			           	    
			           	    makeNote.setText("Save to SD");
			           	    makeNote.setVisibility(View.VISIBLE);
			           	
						} else if (musicSearch == 3) {
				    		// Position 3 shows the event text exactly as the handler built it.
				    		lyrics_text.setText(result);   
				    		makeNote.setVisibility(View.VISIBLE);
				    		
				    	} else if ((musicSearch == 8 || musicSearch == 9) && isFilm == 0) {
				    		imported_values = result.split(",");
				    		isFilm = 1;
				    		
							searchTask newSearch = new searchTask();
				    		newSearch.execute();      
				    		
				    		makeNote.setVisibility(View.VISIBLE);
			           	} else {
			           		if (musicSearch == 4 || musicSearch == 6) {
			           			// Decodes &amp; first, then strips anything that looks like a tag,
			           			// then decodes &quot;. Quotes therefore return only after tag
			           			// removal.
			           			String fixedResult = result.replaceAll("&amp;","&").replaceAll("\\<.*?>","").replaceAll("&quot;","\"");
			           			
			           			lyrics_text.setText(fixedResult);
			           			makeNote.setVisibility(View.VISIBLE);
			        	    } else {
							    // Collapses a quote character that sits alone between two line
							    // breaks back into the surrounding text. For example "don\n'\nt"
							    // becomes "don't". This branch serves positions 0, 1, 5 and 7 and
							    // the second step of 8 and 9, so isFilm is reset here for the next
							    // search.
							    String betterResult = result.replaceAll("\n\\'\n","\\'").replaceAll("\n\\\"\n", "\\\"");
			           			lyrics_text.setText(betterResult);
					    		isFilm = 0;
					    		makeNote.setVisibility(View.VISIBLE);
			           		}
			           	}
				} else {
					// A null result comes from doInBackground when the request or parse failed.
					// Resetting isFilm makes the next position 8 or 9 search start from the id
					// step again.
					Toast.makeText(LyricsSearch.this,"An error has occured while processing your request.",Toast.LENGTH_SHORT).show();
					isFilm = 0;
			     	}
		     }
		  }
		     
		/**
		 * Fetches a URL's content as a Drawable. Any exception is printed and turned into a null
		 * return.
		 */
		private Drawable LoadImageFromWebOperations(String url) {
			Drawable d;
		   	    try {
				    InputStream is = (InputStream) new URL(url).getContent();
				    d = Drawable.createFromStream(is, "src name");
		   	    }catch (Exception e) {
				    System.out.println("Exc=" + e);
				    d = null;
		   	    }
		   	    return d;
		}
		  
		/**
		 * Returns the decoded bitmap, or null if decoding produced nothing. IOExceptions from
		 * opening the connection, including a malformed URL, are swallowed, so callers see only
		 * the null.
		 */
		private Bitmap LoadImage(String URL, BitmapFactory.Options options) {       
		   	       
			    Bitmap bitmap = null;
		   	    InputStream in = null;         

		   	    try {
			        in = OpenHttpConnection(URL);
			        bitmap = BitmapFactory.decodeStream(in, null, options);
			        // The stream is null whenever OpenHttpConnection did not get a 200 response,
			        // so it is closed only when one was returned.
			        if (in != null) {
			        	in.close();
			        }
			    } catch (IOException e1) {
			    	
			    }

		   	    return bitmap;               
		   	    }              
		      
			   /**
			    * Returns the response body only for an HTTP 200. Other statuses, and any exception
			    * while casting or connecting (such as a non-HTTP URL), give null.
			    * MalformedURLException and IOException from building or opening the URL still
			    * reach the caller.
			    */
			   private InputStream OpenHttpConnection(String strURL) throws IOException{
			    InputStream inputStream = null;
			    URL url = new URL(strURL);
			    URLConnection conn = url.openConnection();
			    
			    try{
			        HttpURLConnection httpConn = (HttpURLConnection)conn;
			        httpConn.setRequestMethod("GET");
			        httpConn.connect();
			        
			        if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			            inputStream = httpConn.getInputStream();
			        }
			    }catch (Exception ex)
			    {
			    	
			    }
			        
			    return inputStream;
			}
		   	 	
		 /**
		  * SAX content handler that turns one response into a single formatted string.
		  * startElement raises a flag for the elements that matter to the current position,
		  * characters appends text (often with a label) while a flag is up, and endElement lowers
		  * it. The text is built up in builder and stored in the data set at endDocument.
		  */
		 public class ExampleHandler extends DefaultHandler{          
		       
			    /**
			     * Created fresh in startDocument. Every callback appends to it, and it is read
			     * once at endDocument.
			     */
			    private StringBuilder builder;          
		        
			    /**
			     * in_mytag is shared by the lyric search (0), the album search (2), the first step
			     * of 8 and 9, and the image search (10). Only one of them applies in a given
			     * parse.
			     */
			    private boolean in_outertag = false;
		        private boolean in_innertag = false;
		        private boolean in_mytag = false;
		        private boolean album = false;
		        private boolean year = false;
		        private boolean in_songs = false;
		        private boolean song = false;
		        private boolean albumart = false;
		        
		        private boolean in_status = false;
		        private boolean in_error = false;
		        private boolean in_title = false;
		        private boolean in_artist = false;
		        private boolean in_name = false;
		        private boolean in_location = false;
		        private boolean in_country = false;
		        private boolean in_street = false;
		        private boolean in_postalcode = false;
		        private boolean in_website = false;
		        private boolean in_phonenumber = false;
		        private boolean in_startDate = false;
		        private boolean in_description = false;
		        
		        private boolean in_summary = false;
		        private boolean in_content = false;
		        
		        private boolean in_overview = false;
		        private boolean in_tagline = false;
		        private boolean in_certification = false;
		        private boolean in_released = false;
		        private boolean in_runtime = false;
		        private boolean in_budget = false;
		        private boolean in_revenue = false;
		        private boolean in_trailer = false;
		        private boolean in_person = false;
		        
		        private boolean in_known_movies = false;
		        private boolean in_birthday = false;
		        private boolean in_birthplace = false;
		        private boolean in_movie = false;
		       
			    private ParsedExampleDataSet myParsedExampleDataSet = new ParsedExampleDataSet();          
		          
			    public ParsedExampleDataSet getParsedData()          
			    {               
			    	return this.myParsedExampleDataSet;          
			    }          
		          
			    @Override          
			    public void startDocument() throws SAXException          
			    {               
			    	// Resetting here gives each parse its own data set and buffer, even if a
			    	// handler instance were reused.
			    	this.myParsedExampleDataSet = new ParsedExampleDataSet();               
			    	this.builder = new StringBuilder();          
		          
			    }          
		          
			    @Override          
			    public void endDocument() throws SAXException          
			    {               
			    	this.myParsedExampleDataSet.setExtractedString(builder.toString());
			    } 

				@Override
				public void startElement(String namespaceURI, String localName, String qName,
				Attributes atts) throws SAXException {
					
					// Only the text of Lyric elements is kept for the lyric lookup.
					if (musicSearch == 0) {
						if (localName.equals("Lyric")) {
						this.in_mytag = true;
						}
					}
					
					// Both id-search steps flag every id element. characters then writes each id
					// followed by a comma.
					if (musicSearch == 8 && isFilm == 0) {	
						if (localName.equals("id")) {
							this.in_mytag = true;
						}
					}
					
					if (musicSearch == 9 && isFilm == 0) {	
						if (localName.equals("id")) {
							this.in_mytag = true;
						}
					}
					
					// Film details: the overview gets a heading, and each person element
					// contributes its name and character attributes straight away, without needing
					// text content.
					if (musicSearch == 8 && isFilm == 1) {	
						if (localName.equals("overview")) {
							
							builder.append("*************");
							builder.append("\n");
				    		builder.append("** Summary **");
				    		builder.append("\n");
				    		builder.append("*************");
				    		builder.append("\n");
				    		
							this.in_overview = true;
						}
						if (localName.equals("tagline")) {
							this.in_tagline = true;
							
						}
						if (localName.equals("certification")) {
							this.in_certification = true;
						}
						if (localName.equals("released")) {
							this.in_released = true;
						}
						if (localName.equals("runtime")) {
							this.in_runtime = true;
						}
						if (localName.equals("budget")) {
							this.in_budget = true;
						}
						
						if (localName.equals("revenue")) {
							this.in_revenue = true;
						}
						if (localName.equals("trailer")) {
							this.in_trailer = true;
						}
						if (localName.equals("person")) {
							this.in_person = true;
							
							builder.append("----------------");
							builder.append("\n");
							
							// getValue returns null for a missing attribute, and string
							// concatenation then prints "null", for example "Role: null".
							String name = atts.getValue("name");
							String character = atts.getValue("character");
							
				    		builder.append("Cast: " + name + " / Role: " + character + "\n");
						}
					} if (musicSearch == 9 && isFilm == 1) {	
						// The biography reuses in_overview, so its text goes out through the same
						// path as a film overview.
						if (localName.equals("biography")) {							
							builder.append("*************");
							builder.append("\n");
				    		builder.append("** Biography **");
				    		builder.append("\n");
				    		builder.append("*************");
				    		builder.append("\n");
				    		
							this.in_overview = true;
						} else if (localName.equals("known_movies")) {
							this.in_known_movies = true;
						} else if (localName.equals("birthday")) {
							this.in_birthday = true;
						} else if (localName.equals("birthplace")) {
							this.in_birthplace = true;
						} else if (localName.equals("movie")) {
							this.in_movie = true;
							
							builder.append("----------------");
							builder.append("\n");
							
							String name = atts.getValue("name");
							
				    		builder.append("Film: " + name + "\n");
						}
					} else if (musicSearch == 1) {
						// Artist discography: album, year and song item elements each have their
						// own flag, and characters writes them with their own decorations.
						if (localName.equals("album")) {
							this.album = true;
						} else if (localName.equals("year")) {
							this.year = true;
						} else if (localName.equals("songs")) {
							this.in_songs = true;
						} else if (localName.equals("item")) {
							this.song = true;
						}
					} else if (musicSearch == 2) {
						if (localName.equals("image")) {
							this.in_mytag = true;
						}
					} else if (musicSearch == 10) {
						if (localName.equals("size")) {
							this.in_mytag = true;
						}
					} else if (musicSearch == 3) {
				        // The root lfm element carries the status attribute, which is stored in
				        // the outer status field. Later elements are tracked only while it equals
				        // "ok", so an error response contributes only its status line.
				        if (localName.equals("lfm")) {
				        	status = atts.getValue("status");
				        	builder.append("Search status: " + status + "\n");
				        	this.in_status = true;
					    }
				        
				        if (status.equals("ok")) {
				        	// Each event title starts a new block with two separator lines.
				        	// endElement closes the title with another star line.
				        	if (localName.equals("title")) {
							    this.in_title = true;
							    
							    builder.append("----------------");
								builder.append("\n");
								builder.append("**********");
								builder.append("\n");
							} else if (localName.equals("artist")) {
								this.in_artist = true;
							} else if (localName.equals("name")) {
								this.in_name = true;
							} else if (localName.equals("city")) {
								this.in_location = true;
							} else if (localName.equals("country")) {
								this.in_country = true;
							} else if (localName.equals("street")) {
								this.in_street = true;
							} else if (localName.equals("postalcode")) {
								this.in_postalcode = true;
							} else if (localName.equals("website")) {
								this.in_website = true;
							} else if (localName.equals("phonenumber")) {
								this.in_phonenumber = true;
							} else if (localName.equals("startDate")) {
								this.in_startDate = true;
							}	
						}
				    } else if (musicSearch == 4 || musicSearch == 6) {
						// Biography or track info: the summary and the full content each get a
						// banner heading before their text.
						if (localName.equals("summary")) {
							
							builder.append("*************");
							builder.append("\n");
				    		builder.append("** Summary **");
				    		builder.append("\n");
				    		builder.append("*************");
				    		builder.append("\n");
				    		
							this.in_summary = true;
						} else if (localName.equals("content")) {
							
				    		builder.append("\n");
				    		builder.append("\n");
				    		builder.append("**************");
				    		builder.append("\n");
				    		builder.append("** Description **");
				    		builder.append("\n");
				    		builder.append("**************");
				    		builder.append("\n");
				    		
							this.in_content = true;
						}
					} else if (musicSearch == 5) {
						// Similar-artist search: every name element is treated as an artist and
						// printed on its own line with a separator.
						if (localName.equals("name")) {
							this.in_artist = true;
						}
					} else if (musicSearch == 7) {
						// Similar-track search: both name and artist are flagged. characters
						// prints only the name text, and the end of an artist element adds the
						// separator, so a track name followed by an artist block with its own name
						// gives two name lines and then the stars.
						if (localName.equals("name")) {
							this.in_name = true;
						} if (localName.equals("artist")) {
							this.in_artist = true;
						}
					}
				}
		        
				@Override
				public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
					// Lowers the flags raised in startElement for the same position and element,
					// so text outside those elements is ignored.
					if (musicSearch == 0) {
						if (localName.equals("Lyric")) {
							this.in_mytag = false;
						}
					}
					
					if (musicSearch == 8 && isFilm == 0) {		
						if (localName.equals("id")) {
							this.in_mytag = false;
						}
					}
					
					if (musicSearch == 9 && isFilm == 0) {		
						if (localName.equals("id")) {
							this.in_mytag = false;
						}
					}
					
					if (musicSearch == 8 && isFilm == 1) {	
						if (localName.equals("overview")) {
							this.in_overview = false;
						}
						if (localName.equals("tagline")) {
							this.in_tagline = false;
						}
						if (localName.equals("certification")) {
							this.in_certification = false;
						}
						if (localName.equals("released")) {
							this.in_released = false;
						}
						if (localName.equals("runtime")) {
							this.in_runtime = false;
						}
						if (localName.equals("budget")) {
							this.in_budget = false;
						}
						if (localName.equals("revenue")) {
							this.in_revenue = false;
						}
						if (localName.equals("trailer")) {
							this.in_trailer = false;
						}
					} if (musicSearch == 9 && isFilm == 1) {	
						if (localName.equals("biography")) {
							this.in_overview = false;
						} else if (localName.equals("known_movies")) {
							this.in_known_movies = false;
						} else if (localName.equals("birthday")) {
							this.in_birthday = false;
						} else if (localName.equals("birthplace")) {
							this.in_birthplace = false;
						}
					} else if (musicSearch == 1) {
						if (localName.equals("album")) {
							this.album = false;
						} else if (localName.equals("year")) {
							this.year = false;
						} else if (localName.equals("songs")) {
							this.in_songs = false;
						} else if (localName.equals("item")) {
							this.song = false;
						}
					} else if (musicSearch == 2) {
						if (localName.equals("image")) {
							this.in_mytag = false;
						}
					} else if (musicSearch == 10) {
						if (localName.equals("size")) {
							this.in_mytag = false;
						}
					} else if (musicSearch == 3) {
				        if (localName.equals("lfm")) {
				        	this.in_status = false;
				        }
				        
				        // Closes an event title with a star line, so the title text sits between
				        // two separator lines.
				        if (status.equals("ok")) {
							if (localName.equals("title")) {
								builder.append("\n");
								builder.append("**********");
								builder.append("\n");
							    this.in_title = false;
							} else if (localName.equals("artist")) {
								this.in_artist = false;
							} else if (localName.equals("name")) {
								this.in_name = false;
							} else if (localName.equals("city")) {
								this.in_location = false;
							} else if (localName.equals("country")) {
								this.in_country = false;
							} else if (localName.equals("street")) {
								this.in_street = false;
							} else if (localName.equals("postalcode")) {
								this.in_postalcode = false;
							} else if (localName.equals("website")) {
								this.in_website = false;
							} else if (localName.equals("phonenumber")) {
								this.in_phonenumber = false;
							} else if (localName.equals("startDate")) {
								this.in_startDate = false;
							}	
						}
				    } else if (musicSearch == 4 || musicSearch == 6) {
						if (localName.equals("summary")) {
							this.in_summary = false;
						} else if (localName.equals("content")) {
							this.in_content = false;
						}
					} else if (musicSearch == 5) {
						if (localName.equals("name")) {
							this.in_artist = false;
						}
					} else if (musicSearch == 7) {
						if (localName.equals("name")) {
							this.in_name = false;
						} if (localName.equals("artist")) {
							this.in_artist = false;
							
							builder.append("**********");
							builder.append("\n");
						}
					}
				}
				
				/**
				 * The parser may hand an element's text over in several chunks. Each chunk is
				 * appended on its own, so a labelled field split into chunks repeats its label.
				 * The super.characters calls go to DefaultHandler, which does nothing with them.
				 */
				@Override
				public void characters(char ch[], int start, int length) throws SAXException {
					if (musicSearch == 0) {
						if (this.in_mytag) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
						}
					}
					
					if (musicSearch == 8 && isFilm == 0) {		
						if (this.in_mytag) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
							// The comma after each id gives the list that onPostExecute splits,
							// for example "550,551,".
							builder.append(",");
						}
					}
					
					if (musicSearch == 9 && isFilm == 0) {		
						if (this.in_mytag) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
							builder.append(",");
						}
					}
					
					// Each detail flag that is set writes its own label and separator, so the
					// output reads like a sectioned profile with the overview text first.
					if (musicSearch == 8 && isFilm == 1) {	
						if (this.in_overview) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
						}
						if (this.in_tagline) {
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
							builder.append("Tagline: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
						if (this.in_certification) {
							builder.append("Certification: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
						if (this.in_released) {
							builder.append("Released: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
						if (this.in_runtime) {
							builder.append("Runtime: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append(" minutes");
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
						if (this.in_budget) {
							builder.append("Budget: $");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
						if (this.in_revenue) {
							builder.append("Revenue: $");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
						if (this.in_trailer) {
							builder.append("Trailer: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
					} if (musicSearch == 9 && isFilm == 1) {	
						if (this.in_overview) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
						}
						if (this.in_known_movies) {
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
							builder.append("Known Films: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
						if (this.in_birthday) {
							builder.append("Birthday: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
							builder.append("----------------");
							builder.append("\n");
						}
						if (this.in_birthplace) {
							builder.append("Place of birth: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
						}
					} else if (musicSearch == 1) {
				    	// Each album gets a star header, and its year closes that header. Song
				    	// item text follows one title per line.
				    	if (this.album) {
				    		builder.append("----------------");
				    		builder.append("\n");
				    		builder.append("**********");
				    		builder.append("\n");
				    		builder.append("***  Album: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
				    	}	
				    	if (this.year) {
				    		builder.append("***  Year: ");
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
				    		builder.append("**********");
				    		builder.append("\n");
				    	}
				    	if (this.song) {
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							builder.append("\n");
				    	}
				    } else if (musicSearch == 2){
				    	// Image URLs are gathered comma-separated. onPostExecute uses the fourth
				    	// URL for position 2 and the first for position 10.
				    	if (this.in_mytag) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
							builder.append(",");
				    	}
				    } else if (musicSearch == 10){
				    	if (this.in_mytag) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
							builder.append(",");
				    	}
				    } else if (musicSearch == 3) {
				    	// Because this is an else-if chain, only the first raised flag writes a
				    	// given chunk. Title text is written with no label, between the separators
				    	// added in startElement and endElement.
				    	if (this.in_title) {
				    		super.characters(ch, start, length); 
				    		builder.append(ch, start, length);
				        } else if (this.in_artist) {
				        	builder.append("Artist: ");
				        	super.characters(ch, start, length); 
				        	builder.append(ch, start, length);
				        	builder.append("\n");
				        } else if (this.in_name) {
				        	builder.append("Venue: ");
				        	super.characters(ch, start, length);
				        	builder.append(ch, start, length);
				        	builder.append("\n");
				        } else if (this.in_location) {
				        	builder.append("City: ");
				        	super.characters(ch, start, length); 
				        	builder.append(ch, start, length);
				        	builder.append("\n");
				        } else if (this.in_country) {
				        	builder.append("Country: ");
				        	super.characters(ch, start, length);
				        	builder.append(ch, start, length);
				        	builder.append("\n");
				        } else if (this.in_street) {
				        	builder.append("Street: ");
				        	super.characters(ch, start, length);
				        	builder.append(ch, start, length);
				            builder.append("\n");
				        } else if (this.in_postalcode) {
				        	builder.append("Postal Code: ");
				        	super.characters(ch, start, length); 
				        	builder.append(ch, start, length);
				            builder.append("\n");
				        } else if (this.in_phonenumber) {
				        	builder.append("Phone: ");
				        	super.characters(ch, start, length);
				        	builder.append(ch, start, length);
				            builder.append("\n");
				        } else if (this.in_startDate) {
				        	builder.append("Date: ");
				        	super.characters(ch, start, length);
				        	builder.append(ch, start, length);
				            builder.append("\n");
				        }
				    } else if (musicSearch == 4 || musicSearch == 6) {
						// Summary and content text is appended raw. onPostExecute later decodes
						// the entities and strips markup for positions 4 and 6.
						if (this.in_summary) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
						}
						if (this.in_content) {
							super.characters(ch, start, length);
							builder.append(ch, start, length);
						}
					} else if (musicSearch == 5) {
						// Every similar-artist name is written on its own line followed by a star
						// separator.
						if (this.in_artist) {
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							
							builder.append("\n");
							builder.append("**********");
							builder.append("\n");
						}
					} else if (musicSearch == 7) {
						// Only name text is written here. The separator for each entry comes from
						// endElement when the artist element closes.
						if (this.in_name) {
							super.characters(ch, start, length); 
							builder.append(ch, start, length);
							
							builder.append("\n");
						}
					}
				} 
			}
}
