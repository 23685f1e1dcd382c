/*
 * Android screen that converts one liquid volume figure from a chosen unit into the seven other
 * units, and can save the result as a note. onCreate picks one of three layouts from a stored
 * preference, opens the notes database and wires three buttons. Calculate reads the number and
 * uses the spinner position to choose a unit branch. That branch builds one text line per target
 * unit and reveals the result table and the note row. Make-note stamps the shown result with date
 * and time strings and inserts it through dbNotes, which stays open until the back key closes it;
 * reset clears the inputs and hides both rows again.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VolumeConvert extends Activity {

	private EditText textAmount;
	private EditText textInterest;
	private EditText textTerm;
	private Spinner currSpinner; 
	private TextView textTotalAmount;
	private TextView textTipAmount;
	private TextView textPerPerson;
	/**
	 * Last number parsed by the calculate button; every conversion branch reads it. It is boxed,
	 * so each product unboxes it and widens the float to double.
	 */
	private Float inputValue;
	private String errorText;
	private Double monthlyPayment;
	private TextView billamount;
	private TextView tippercent;
	private TextView labelAnswer;
	private TextView numpersons;
	private double answer;
	private String myConversion;
	private String billAmountText;
	private String tipPercentText;
	private String numPersonsText;
	private String amtPerPerson;
	private String tipAmt;
	private String totalAmt;
	/**
	 * Notes database helper, replaced and opened in onCreate and closed in onKeyDown on back;
	 * inserts from the note button rely on that order.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Seconds since the epoch, taken once when the activity object is created: 1,700,000,000,123
	 * ms / 1000 gives 1,700,000,000. Every note saved from this instance reuses this value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String image2 = "Default";
	private String image3 = "Default";
	private String folder = "Default";
	private Double latitude;
	private Double longitude;
	private String imageURI;
	private Long alarm;
	private String PREF_FILE_NAME = "PrefFile";
	private String priority = "Default";
	private LinearLayout bottom_bar;
	private ScrollView myLayout;
	private TableLayout amount_table;
	private TableRow res;
	private LinearLayout lo2;
	private Button makeNote;
	private TableRow note_row;
	private String whichtemp = "Fahrenheit to Celcius: ";
	private ScrollView myScrollview;
	private TextView titlebar;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView, so this call stays ahead of
		// the layout choice below.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        // The stored value chooses the layout. "large" and "dark" have their own layouts, and any
        // other value uses the plain one, including the "Default" fallback when nothing is stored.
        String getFont = settings.getString("general_font_size", "Default");
        
        if(getFont.equals("large")){
        	setContentView(R.layout.temp_large);
        }else if(getFont.equals("dark")){
        	setContentView(R.layout.temp_ambient);
        }else{
        	setContentView(R.layout.temp);
        }
		
		// The database is opened once here for the life of the screen; the note button inserts
		// into it without reopening.
		dbNotes = new databaseHelper(this);
		dbNotes.open();
		
		titlebar = (TextView) findViewById(R.id.title_bar);
		titlebar.setText("LIQUID VOLUME CONVERSIONS");
		
		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
		
		lo2 = (LinearLayout) findViewById(R.id.lo2);
		
		myLayout = (ScrollView)  findViewById(R.id.widget78);
		// get handles to all the views
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		// labelAnswer receives the multi-line result, and its text is also what the note button
		// saves.
		labelAnswer = (TextView) findViewById(R.id.labelTotalAmount);
		numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);
		textAmount = (EditText) findViewById(R.id.textBillAmount);
		// textInterest is the input the calculate button parses; textAmount and textTerm are only
		// read and cleared.
		textInterest = (EditText) findViewById(R.id.textTipPercentage);
		textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
		
		amount_table = (TableLayout) findViewById(R.id.amount_table);
		
		currSpinner = (Spinner) findViewById(R.id.from_currency);
		currSpinner.setPrompt("Unit");
		
		makeNote = (Button) findViewById(R.id.makeNote);
		
		// note_row holds the make-note button; it is shown after a successful calculation and
		// hidden again by reset.
		note_row = (TableRow) findViewById(R.id.widget912);

		// The spinner entries come from the volume string array; their order must match the
		// position checks in the calculate handler, from 0 for cups through 7 for teaspoons.
		ArrayAdapter<CharSequence> currAdapter = 
				ArrayAdapter.createFromResource(this, R.array.volume, android.R.layout.simple_spinner_item);
		// Specify the layout for the drop down
		currAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);
		
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// get input strings
				billAmountText = textAmount.getText().toString();
				tipPercentText = textInterest.getText().toString();
				numPersonsText = textTerm.getText().toString();

				DecimalFormat dollarFormat = new DecimalFormat("#.00");
				billAmountText.replaceAll(",\\d+$", ".");
				
				// intercept illegal states
				if (tipPercentText.equals("")) {
					Toast.makeText(VolumeConvert.this,
							"Please ensure all fields are correctly filled.",
							Toast.LENGTH_SHORT).show();
				
					}else {
				
					// Only an empty field is rejected above, so any other text goes straight to
					// parseFloat. Text that is not a number, such as ".", shows the same message
					// instead. The value is read from textInterest, and the amount
					// and term fields are not used in the arithmetic.
					try {
						inputValue = Float.parseFloat(textInterest.getText()
								.toString());
					} catch (NumberFormatException e) {
						Toast.makeText(VolumeConvert.this,
								"Please ensure all fields are correctly filled.",
								Toast.LENGTH_SHORT).show();
						// Returning ends the click early, so the result table and note row keep
						// whatever state they had.
						return;
					}
					
					// The selected position picks exactly one of the eight branches below; each
					// branch converts into the seven other units and skips its own.
					int pos = currSpinner.getSelectedItemPosition();
					
					String myanswer = null;
					
					// line separator between the result lines
					String newline = System.getProperty("line.separator");

					// Factors per cup are 8 fluid ounces, 1/16 gallon, 1/2 pint, 1/4 quart, 16
					// tablespoons and 48 teaspoons. For an input of 2 the lines read 16.0, 0.125,
					// 0.473176473, 1.0, 0.5, 32.0 and 96.0.
					if (pos == 0) { // Cups

					double conv1 = inputValue * 8;
					double conv2 = inputValue * 0.0625;
					double conv3 = inputValue * 0.2365882365;
					double conv4 = inputValue * 0.5;
					double conv5 = inputValue * 0.25;
					double conv6 = inputValue * 16;
					double conv7 = inputValue * 48;
								
								// Each line repeats the input through Float.toString, so an input
								// of 0.1 prints as 0.1. The product, however, is a double computed
								// from the float, so 0.1 times 8 shows as 0.800000011920929.
								myanswer = Float.toString(inputValue) 
								 + " Cups to Fluid Ounces: "
								 + Double.toString(conv1) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Cups to Gallons: "
								 + Double.toString(conv2) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Cups to Liters: "
								 + Double.toString(conv3) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Cups to Pints: "
								 + Double.toString(conv4) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Cups to Quarts: "
								 + Double.toString(conv5) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Cups to Tablespoons: "
								 + Double.toString(conv6) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Cups to Teaspoons: "
								 + Double.toString(conv7);
					
					}
					
					// Fluid ounce factors are the cup factors divided by 8, such as 1/8 cup and
					// 1/128 gallon, with 2 tablespoons and 6 teaspoons per ounce.
					if(pos == 1){ // Fluid Ounces
						double conv1 = inputValue * 0.125;
						double conv2 = inputValue * 0.0078125;
						double conv3 = inputValue * 0.0295735295625;
						double conv4 = inputValue * 0.0625;
						double conv5 = inputValue * 0.03125;
						double conv6 = inputValue * 2;
						double conv7 = inputValue * 6;
						
						myanswer = Float.toString(inputValue) 
								 + " Fluid Ounces to Cups: "
								 + Double.toString(conv1) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Fluid Ounces to Gallons: "
								 + Double.toString(conv2) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Fluid Ounces to Liters: "
								 + Double.toString(conv3) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Fluid Ounces to Pints: "
								 + Double.toString(conv4) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Fluid Ounces to Quarts: "
								 + Double.toString(conv5) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Fluid Ounces to Tablespoons: "
								 + Double.toString(conv6) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Fluid Ounces to Teaspoons: "
								 + Double.toString(conv7);
						
					}
					
					// Gallon factors are 16 cups, 128 fluid ounces, 8 pints, 4 quarts, 256
					// tablespoons and 768 teaspoons, with 3.785411784 liters; the other units'
					// liter factors are fractions of this one.
					if(pos == 2){ // Gallons
						
						double conv1 = inputValue * 16;
						double conv2 = inputValue * 128;
						double conv3 = inputValue * 3.785411784;
						double conv4 = inputValue * 8;
						double conv5 = inputValue * 4;
						double conv6 = inputValue * 256;
						double conv7 = inputValue * 768;
						
						myanswer = Float.toString(inputValue) 
								 + " Gallons to Cups: "
								 + Double.toString(conv1) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Gallons to Fluid Ounces: "
								 + Double.toString(conv2) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Gallons to Liters: "
								 + Double.toString(conv3) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Gallons to Pints: "
								 + Double.toString(conv4) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Gallons to Quarts: "
								 + Double.toString(conv5) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Gallons to Tablespoons: "
								 + Double.toString(conv6) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Gallons to Teaspoons: "
								 + Double.toString(conv7);
					}
					
					// Liter factors are decimal approximations, each equal to the matching
					// per-gallon count divided by 3.785411784. For example, 4 quarts / 3.785411784
					// is about 1.0566882094326.
					if(pos == 3){ // Liters
						
						double conv1 = inputValue * 4.2267528377304;
						double conv2 = inputValue * 33.814022701843;
						double conv3 = inputValue * 0.26417205235815;
						double conv4 = inputValue * 2.1133764188652;
						double conv5 = inputValue * 1.0566882094326;
						double conv6 = inputValue * 67.628045403686;
						double conv7 = inputValue * 202.88413621106;
						
						myanswer = Float.toString(inputValue) 
								 + " Liters to Cups: "
								 + Double.toString(conv1) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Liters to Fluid Ounces: "
								 + Double.toString(conv2) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Liters to Gallons: "
								 + Double.toString(conv3) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Liters to Pints: "
								 + Double.toString(conv4) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Liters to Quarts: "
								 + Double.toString(conv5) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Liters to Tablespoons: "
								 + Double.toString(conv6) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Liters to Teaspoons: "
								 + Double.toString(conv7);
					}
					
					// Pint factors are 2 cups, 16 fluid ounces, 1/8 gallon, 1/2 quart, 32
					// tablespoons and 96 teaspoons; the liter factor is twice the cup-to-liter
					// factor.
					if(pos == 4){ // Pints
						
						double conv1 = inputValue * 2;
						double conv2 = inputValue * 16;
						double conv3 = inputValue * 0.125;
						double conv4 = inputValue * 0.473176473;
						double conv5 = inputValue * 0.5;
						double conv6 = inputValue * 32;
						double conv7 = inputValue * 96;
						
						myanswer = Float.toString(inputValue) 
								 + " Pints to Cups: "
								 + Double.toString(conv1) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Pints to Fluid Ounces: "
								 + Double.toString(conv2) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Pints to Gallons: "
								 + Double.toString(conv3) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Pints to Liters: "
								 + Double.toString(conv4) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Pints to Quarts: "
								 + Double.toString(conv5) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Pints to Tablespoons: "
								 + Double.toString(conv6) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Pints to Teaspoons: "
								 + Double.toString(conv7);
					}
					
					// Quart factors double the pint ones: 4 cups, 32 fluid ounces, 1/4 gallon, 2
					// pints, 64 tablespoons and 192 teaspoons.
					if(pos == 5){ // Quarts
						
						double conv1 = inputValue * 4;
						double conv2 = inputValue * 32;
						double conv3 = inputValue * 0.25;
						double conv4 = inputValue * 0.946352946;
						double conv5 = inputValue * 2;
						double conv6 = inputValue * 64;
						double conv7 = inputValue * 192;
						
						myanswer = Float.toString(inputValue) 
								 + " Quarts to Cups: "
								 + Double.toString(conv1) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Quarts to Fluid Ounces: "
								 + Double.toString(conv2) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Quarts to Gallons: "
								 + Double.toString(conv3) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Quarts to Liters: "
								 + Double.toString(conv4) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Quarts to Pints: "
								 + Double.toString(conv5) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Quarts to Tablespoons: "
								 + Double.toString(conv6) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Quarts to Teaspoons: "
								 + Double.toString(conv7);
					}
					
					// Tablespoon factors are reciprocals of the per-tablespoon counts, such as
					// 1/16 cup, 1/2 fluid ounce, 1/256 gallon and 1/64 quart, plus 3 teaspoons per
					// tablespoon.
					if(pos == 6){ // Tablespoons
						
						double conv1 = inputValue * 0.0625;
						double conv2 = inputValue * 0.5;
						double conv3 = inputValue * 0.00390625;
						double conv4 = inputValue * 0.01478676478125;
						double conv5 = inputValue * 0.03125;
						double conv6 = inputValue * 0.015625;
						double conv7 = inputValue * 3;
						
						myanswer = Float.toString(inputValue) 
								 + " Tablespoons to Cups: "
								 + Double.toString(conv1) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Tablespoons to Fluid Ounces: "
								 + Double.toString(conv2) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Tablespoons to Gallons: "
								 + Double.toString(conv3) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Tablespoons to Liters: "
								 + Double.toString(conv4) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Tablespoons to Pints: "
								 + Double.toString(conv5) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Tablespoons to Quarts: "
								 + Double.toString(conv6) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Tablespoons to Teaspoons: "
								 + Double.toString(conv7);
					}
					
					// Teaspoon factors are rounded reciprocals, so results carry small rounding.
					// 1/48 cup is written 0.020833333333333 and 1/3 tablespoon 0.33333333333333,
					// so an input of 3 gives 0.99999999999999 tablespoons rather than exactly 1.
					if(pos == 7){ // Teaspoons
						
						double conv1 = inputValue * 0.020833333333333;
						double conv2 = inputValue * 0.16666666666667;
						double conv3 = inputValue * 0.0013020833333333;
						double conv4 = inputValue * 0.00492892159375;
						double conv5 = inputValue * 0.010416666666667;
						double conv6 = inputValue * 0.0052083333333333;
						double conv7 = inputValue * 0.33333333333333;
						
						myanswer = Float.toString(inputValue) 
								 + " Teaspoons to Cups: "
								 + Double.toString(conv1) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Teaspoons to Fluid Ounces: "
								 + Double.toString(conv2) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Teaspoons to Gallons: "
								 + Double.toString(conv3) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Teaspoons to Liters: "
								 + Double.toString(conv4) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Teaspoons to Pints: "
								 + Double.toString(conv5) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Teaspoons to Quarts: "
								 + Double.toString(conv6) 
								 + newline
								 + Float.toString(inputValue) 
								 + " Teaspoons to Tablespoons: "
								 + Double.toString(conv7);
					}
					
					// display the results
					amount_table.setVisibility(View.VISIBLE);
					// Only reached after a successful parse; the table and note row become visible
					// together, so the note button appears only when there is a result to save.
					labelAnswer.setText(myanswer);
					note_row.setVisibility(View.VISIBLE);
					//Remove on screen keyboard
			    	InputMethodManager imm = (InputMethodManager)getSystemService(
			    		      Context.INPUT_METHOD_SERVICE);
			    		// Hiding uses textTerm's window token; the token belongs to the window, so
			    		// any view in the same window would serve.
			    		imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
				
				}
			}
		});

		// listener code for reset button
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				textAmount.setText("");
				textInterest.setText("");
				textTerm.setText("");
				textTotalAmount.setText("");
				// Hiding the table and the note row returns the screen to its look before any
				// calculation; the spinner selection is left as it was.
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
			}
		});
		
		makeNote.setOnClickListener(new View.OnClickListener() {
    		
    		// Builds the note's date strings from the current clock and the user's preferences,
    		// then stores the displayed result text.
    		public void onClick(View v) {
    			//Getting DOM
    			SimpleDateFormat datefmt = new SimpleDateFormat("dd");					    											
    			Date date1 = new Date();
    			// Two-digit day of month, for example "07".
    			String noteDOM = datefmt.format(date1);
    			String PREF_FILE_NAME = "PrefFile";
    		 	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
    		 	String hour_pref = preferences.getString("time_preference", "false");
    		 	// Index into the six patterns below; the stored value is expected to lie in 0 to
    		 	// 5, with 0 used when nothing is stored.
    		 	Integer dateFormatIndex = preferences.getInt("Date", 0);
    					
    					String [] date_formats = new String[6];				
    					date_formats[0] = "MMM dd, yyyy hh:mm aaa";
    					date_formats[1] = "MMM dd, yyyy HH:mm";
    					date_formats[2] = "dd/MM/yyyy HH:mm";
    					date_formats[3] = "dd-MM-yyyy HH:mm";
    					date_formats[4] = "dd.MM.yyyy HH:mm";
    					date_formats[5] = "yyyy-MM-dd HH:mm";
    								
    					//Getting Date Time
    					SimpleDateFormat dtime = new SimpleDateFormat(date_formats[dateFormatIndex]);					    											
    					Date dtime1 = new Date();
    					String noteTime = dtime.format(dtime1);
    					
    					//Subject
    					String noteSub = "Liquid Volume Conversion Note";
    		        	
    		        	//Getting Time
    		        	SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
    		        	// Only the exact string "true" switches to the 24-hour form. With the
    		        	// default "false", 14:05 is written 02:05 PM in an English locale.
    		        	if(hour_pref.equals("true")){
    		    			dtime3 = new SimpleDateFormat("HH:mm");
    		    		}
    		    		Date dtime11 = new Date();
    		    		String nTime = dtime3.format(dtime11);
    		    		
    		    		//Getting Day Of Week
    		    		SimpleDateFormat dfwd = new SimpleDateFormat("EEE");					    											
    		    		Date dow = new Date();
    		    		// Abbreviated weekday in upper case, for example MON in an English locale.
    		    		String noteDOW = dfwd.format(dow).toUpperCase();
    		        						
    		    		//Note Status - Default
    		    		String noteStatus = "0";
    		    		
    		    		//Getting data
    		    		String newline = System.getProperty("line.separator");
    		    		String noteMsg;
    		    		
    		    			// The note text is whatever labelAnswer currently shows, which is the
    		    			// last computed result.
    		    			noteMsg = labelAnswer.getText().toString();
    		    		
    		        	// Add data to the database.			    												
    		         	dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteStatus, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
    		         	noted();
    		    }
    		});

	}
	
	/**
	 * Confirmation shown after insertNote returns from the note button's handler.
	 */
	private void noted(){
		Toast.makeText(this, "Values noted.", Toast.LENGTH_SHORT).show();
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press is handled, not key repeats. The database is closed before
	    // finish so the connection opened in onCreate is released; other keys go to the default
	    // handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	dbNotes.close();
	        finish();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}

}
