/*
 * Screen that translates entered text between two languages in a background task and can save the
 * original, the language pair and the translation as a note. A click on the calculate button
 * stores the input text and the chosen language codes in fields, then starts a TranslateTask. The
 * task reads those fields off the UI thread and, on success, shows the result box and the note
 * button. The note button builds date and time strings from preferences and inserts a row through
 * databaseHelper; the database is opened on each save and closed when Back is pressed.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GoogleTranslate extends Activity {
	
	
	private Spinner from_currency;
	private Spinner to_currency;
	private String curr_to;
	private String curr_from;
	
	private TextView result_text;
	private String convert_text;
	private EditText editext_amount;

	private EditText result_box;
	
	private TableLayout amount_table;
	
    private LinearLayout bottom_bar;
    private LinearLayout lo2;
    private ScrollView myScrollview;
    private TextView titlebar;

    private Button makeNote;
    
//    Start of default values
    private Long alarm;
    private Double latitude;
	private Double longitude;
	private String errorText;
	
	private ScrollView myLayout;
	
	private String imageURI;
	private String PREF_FILE_NAME = "PrefFile";
	/**
	 * Seconds since the epoch, taken when the activity object is built, so every note saved from
	 * one screen instance gets the same value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	
	databaseHelper dbNotes = new databaseHelper(this);
	
	// Define additional fields not specified in the layout file
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String priority = "Default";
	private String folder = "Default";
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_PROGRESS);
		
		//Check what type of mode is being used
        String PREF_FILE_NAME = "PrefFile";
        SharedPreferences mySharedPref = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
        String general_font_size = mySharedPref.getString("general_font_size", "Default");
        
        // The font size preference also selects a theme: "large" and "dark" pick their own
        // layouts, and any other value, including the "Default" returned when the key is missing,
        // picks the standard one. All three layouts must provide every view id looked up below.
        if(general_font_size.equals("large")){
        	setContentView(R.layout.google_translate_large);
        	} else if(general_font_size.equals("dark")){
        		setContentView(R.layout.google_translate_ambient);
        	}  else {
            	setContentView(R.layout.google_translate);
           	}
        
		dbNotes = new databaseHelper(this);
		

		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout)findViewById(R.id.lo2);
		titlebar = (TextView)findViewById(R.id.title_bar);
		
		
        from_currency = (Spinner) findViewById(R.id.from_currency);
        to_currency = (Spinner) findViewById(R.id.to_currency);
        result_text = (TextView) findViewById(R.id.converted_amount);
        editext_amount = (EditText) findViewById(R.id.editext_amount);
        result_box = (EditText) findViewById(R.id.result_box);
        amount_table = (TableLayout) findViewById(R.id.amount_table);
        myLayout = (ScrollView) findViewById(R.id.widget78);
        
        makeNote = (Button) findViewById(R.id.makeNote);
           
        Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		
		
		btnCalculate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				convert_text = editext_amount.getText().toString();
				
				
				// Only an empty string is rejected; input made only of whitespace still starts a
				// translation.
				if (convert_text.equals("")) {


					Toast.makeText(GoogleTranslate.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show(); 

				} else {
										
					TranslateTask newExport = new TranslateTask();
			        
			        // Spinner positions index this list directly, so the entries of
			        // R.array.languages must be in the same order and number no more than these 52
			        // codes; for example, position 13 gives "en".
			        String languages[] = {"af","sq","ar","be","bg","ca","zh","zh-CN","zh-TW","hr","cs","da","nl","en","et","tl","fi","fr","gl","de","el","iw","hi","hu","id","ga","it","ja","ko","lv","lt","mk","ms","mt","no","fa","pl","pt","ro","ru","sr","sk","sl","es","sw","sv","th","tr","uk","vi","cy","yi"}; 

			        //Get position of selected spinner item			
			        Integer i2 = from_currency.getSelectedItemPosition(); 
			        Integer to = to_currency.getSelectedItemPosition(); 
			        curr_from = languages[i2];
			        curr_to = languages[to];
			        // The fields are set before execute so the background task reads the current
			        // selection. A new task is created on each click because an AsyncTask can run
			        // only once.
			        newExport.execute();
				
				}									

			}

		});	          

		
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		
		
		btnReset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			
				editext_amount.setText("");
				result_box.setText("");
				// Hiding the note button means a new translation must succeed before another note
				// can be saved.
				result_box.setVisibility(View.GONE);
				makeNote.setVisibility(View.GONE);
				
			}

		});
		
		makeNote.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

		        
        		// Opened on every save; the only close is in onKeyDown on Back.
        		dbNotes.open();
        		
				SimpleDateFormat datefmt;
				datefmt = new SimpleDateFormat("dd");
				java.util.Date date1 = new java.util.Date();
				String noteDOM = datefmt.format(date1);
		    	
		    	String PREF_FILE_NAME = "PrefFile";
		    	SharedPreferences mySharedPref = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
		    	
		    	String hour_pref = mySharedPref.getString("time_preference", "false");
				Integer myDate1 = mySharedPref.getInt("Date", 0);

				// The Date preference picks one of these six patterns by index and defaults to 0,
				// so stored values must stay between 0 and 5.
				String date_formats[] = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
				

				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
				java.util.Date dtime1 = new java.util.Date();
				String noteTime = dtime.format(dtime1);
				String noteSub = "Google Translate Note";
				
				
				SimpleDateFormat dtime3;
				
				// With time_preference set to "true", a save at 2:05 pm gives "14:05"; otherwise
				// it gives "02:05 PM" in an English locale.
				if(hour_pref.equals("true")){
		    		dtime3 = new SimpleDateFormat("HH:mm");
		    	} else {
		    		dtime3 = new SimpleDateFormat("hh:mm aaa");
		    	}
 
		        java.util.Date dtime11 = new java.util.Date();
		     
		        String nTime = dtime3.format(dtime11);
		 
		        SimpleDateFormat dfwd  = new SimpleDateFormat("EEE");
		        java.util.Date dow = new java.util.Date();
		     
		        // Abbreviated weekday in upper case, such as "MON" in an English locale.
		        String noteDOW = dfwd.format(dow).toUpperCase();
				
				String i = "0";
				String newline = System.getProperty("line.separator");
				// convert_text, curr_from and curr_to hold the values from the last calculate
				// click, which can differ from the spinners or the input box if those were changed
				// afterwards.
				String noteMsg = convert_text + newline + newline + "From language: " + curr_from + " to language: " + curr_to + newline + newline + result_box.getText().toString();
				
				// imageURI, alarm, latitude and longitude are passed as null because nothing in
				// this class assigns them; the other optional fields pass "Default".
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
    			
	        		noted();
	        		
			}
			
		});	          
		
		  ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                  this, R.array.languages, android.R.layout.simple_spinner_item);
           
          adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         
          from_currency.setAdapter(adapter);
          
          ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                  this, R.array.languages, android.R.layout.simple_spinner_item);
           
          adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         
          to_currency.setAdapter(adapter2);
    
	}
    
	  @Override public boolean onKeyDown (int keyCode, KeyEvent event)
	  {
	      // Only the first Back event closes the database and ends the activity; repeats from a
	      // held key fall through to the default handling.
	      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount () == 0)
	      {
	    	  dbNotes.close();
	    	     finish ();
	    	      return true;
	    	    }
	    	    return super.onKeyDown (keyCode, event);
	    	  }
	  
    private void noted() {
		Toast.makeText(GoogleTranslate.this, "Values noted.", Toast.LENGTH_SHORT).show();
	}

    class TranslateTask extends AsyncTask<String, Void, String> {
        /**
         * Built with the activity as context when the task object is created, so each click gets
         * its own dialog.
         */
        private final ProgressDialog dialog = new ProgressDialog(GoogleTranslate.this);

        // can use UI thread here
        @Override
        protected void onPreExecute() {
        	
        	

            this.dialog.setMessage("Translating...");
            this.dialog.show();
        }
        
        protected String doInBackground(final String... args) {
        	
            new Translate();
            String result;
            // Any exception from the translation becomes a null result, which onPostExecute
            // reports with a toast instead of showing text.
            try {
                result = Translate.translate(convert_text, curr_from, curr_to);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            
			return result;
        }
        
        @Override
        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
               
            	String oldString = result;
        		String newString, new2;
        		String newer_result;
        		
        		// Turns the HTML entities for an apostrophe and a double quote back into
        		// characters, so "it&#39;s" becomes "it's"; other entities stay as they are.
        		newString = oldString.replaceAll("&#39;", "\'");
        		new2 = newString.replaceAll("&quot;", "\"");
        		
        		newer_result = new2;
        		
            	result_box.setText(newer_result);
            	result_box.setVisibility(View.VISIBLE);
            	makeNote.setVisibility(View.VISIBLE);
        		// Hides the keyboard so it does not cover the newly shown result.
        		InputMethodManager imm = (InputMethodManager) getSystemService(
        			      Context.INPUT_METHOD_SERVICE);
        			imm.hideSoftInputFromWindow(result_box.getWindowToken(), 0);
            } else {
                Toast.makeText(GoogleTranslate.this, "An error has occured.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
 
    

}
