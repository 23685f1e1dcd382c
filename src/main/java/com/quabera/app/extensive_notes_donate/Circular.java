/*
 * Runs an Android screen that converts one angle value between circumference, sextant, radian,
 * degree, grade, minute and second, and can save the result as a note. onCreate picks a layout
 * from saved preferences, opens the notes database and wires three buttons. Calculate reads the
 * value, multiplies it by fixed factors chosen by the spinner position and shows the lines in
 * labelAnswer. Make Note then reads labelAnswer back and stores it with date and time strings
 * through dbNotes.insertNote. The database opened in onCreate stays open until the back key closes
 * it, so saves work only between those two points.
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

public class Circular extends Activity {
	
	 /**
	  * Built when the activity is constructed; onCreate replaces it with a new helper and opens it
	  * before any listener can insert.
	  */
	 databaseHelper dbNotes = new databaseHelper(this);
	 private TextView labelAnswer, tippercent, billamount, numpersons, textTotalAmount, textPerPerson, textTipAmount, titlebar;
	 /**
	  * These "Default" strings, like image2, image3, folder and priority below, are passed
	  * unchanged as the extra columns of every saved note.
	  */
	 private String optional3 = "Default";
	 private String optional4 = "Default";
	 private String optional5 = "Default";
	 /**
	  * Seconds since the epoch, taken once when the activity is created, so every note saved from
	  * one screen carries the same value.
	  */
	 private long unixTime = (long) System.currentTimeMillis() / 1000;
	 private Double monthlyPayment, latitude, longitude;
	 private ScrollView myLayout, myScrollview;
		private String image2 = "Default";
		private String image3 = "Default";
		private String folder = "Default";
		private String PREF_FILE_NAME = "PrefFile";
		private String priority = "Default";
	 private TableRow res, note_row;
	 private Long alarm;
		private String whichtemp = "Fahrenheit to Celcius: ";
		private String interestText, myConversion;
		private LinearLayout bottom_bar, lo2;
	 private Button  makeNote;
		private EditText textAmount, textInterest, textTerm;
		private TableLayout amount_table;
		private Spinner currSpinner;
		private double answer;
		private Float temp;
	private String amountText; 
	private String termText;
	private String errorText; 
	private String amtPerPerson; 
	private String tipAmt;
	private String totalAmt; 
	private String imageURI;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The window feature has to be requested before setContentView, which the branch below
		// calls.
		requestWindowFeature(Window.FEATURE_PROGRESS); 	
		
		
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);

		// A missing key yields "Default", which falls through to the standard layout.
		String fontSize = preferences.getString("general_font_size", "Default");

		// "large" and "dark" pick their own layouts; any other value uses R.layout.temp. All three
		// must define every view id looked up below, or the casts and calls return null.
		if (fontSize.equals("large"))
		{
		setContentView(R.layout.temp_large);
		}
		else if (fontSize.equals("dark"))
		{
			setContentView(R.layout.temp_ambient);
		}
		else
		{
			setContentView(R.layout.temp); 
		}
			
		
		dbNotes = new databaseHelper(this);
		// Opened here and closed only in onKeyDown on back, so notes can be saved while the screen
		// is shown.
		dbNotes.open();
		
		titlebar = (TextView) findViewById(R.id.title_bar);
		titlebar.setText("CIRCULAR MEASURE CONVERSIONS");

		bottom_bar = 	(LinearLayout)findViewById(R.id.bottom_bar);
		 
		 lo2 = 	(LinearLayout)findViewById(R.id.lo2);
			
		
		 myLayout = (ScrollView)findViewById(R.id.widget78);
		    
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		labelAnswer = (TextView) findViewById(R.id.labelTotalAmount);
		numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);
	
		textAmount = (EditText) findViewById(R.id.textBillAmount);
		textInterest = (EditText) findViewById(R.id.textTipPercentage);
		textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
		
		
		 amount_table = (TableLayout)findViewById(R.id.amount_table);
	 
		 currSpinner = (Spinner) findViewById(R.id.from_currency);
			currSpinner.setPrompt("Unit");
			
			
			
			makeNote = (Button) findViewById(R.id.makeNote);
			
			note_row = 	(TableRow)findViewById(R.id.widget912);
			
			// The item order in R.array.circular must match the positions 0 to 6 tested in the
			// Calculate listener (circumference, sextant, radian, degree, grade, minute, second).
			ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
					.createFromResource(this, R.array.circular,
							android.R.layout.simple_spinner_item);
			currAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			currSpinner.setAdapter(currAdapter);
		
		
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			
//get data from fields.				
				amountText = textAmount.getText().toString();
				// Only this field is checked and converted; the amount and term texts are read but
				// do not change the result.
				interestText = textInterest.getText().toString();
                termText = textTerm.getText().toString();
                
				DecimalFormat df = new DecimalFormat("#.00");
				amountText.replaceAll(",\\d+$", ".");
			
                
				// An empty field shows a toast and skips the conversion, leaving any earlier
				// answer on screen.
				if(interestText.equals("")){
				
					Toast.makeText(Circular.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();


				}
				else
				{
				
//do conversion stuff
								
				try {
					// Text that is not a number, such as "1.2.3", shows the same toast and returns
					// before the spinner is read.
					temp = Float.parseFloat(textInterest.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(Circular.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Selects which block below builds the answer; a position outside 0 to 6 matches
				// no block and myanswer stays null.
				int i = currSpinner.getSelectedItemPosition();
			
				String myanswer = null;

				double c2m, c2f, c2z, c2y, c2zy, c2k, m2c, m2f, m2z, m2y, m2zy, m2k, r2c, r2m, r2z, r2y, r2zy, r2k, d2c, d2m, d2f, d2y, d2zy, d2k, g2c, g2m, g2f, g2y, g2zy, g2k, mi2c, mi2m, mi2f, mi2y, mi2zy, mi2k, s2c, s2m, s2f, s2y, s2zy, s2k;
				
				
			// The platform line separator puts each of the six results on its own line in
			// labelAnswer.
			String newline = System.getProperty("line.separator"); 
				
				if(i==0)
				{
			// Each factor is the number of target units in one source unit; temp widens from float
			// to double before multiplying, so 2 circumferences give 2 * 360 = 720.0 degrees.
			c2m = temp * 6;
			c2f = temp * 6.283185;
			c2z = temp * 360;
			c2y = temp * 400;
			c2zy = temp * 21600;
			c2k = temp * 1296000;
		
		

	
			// Each line repeats the input, e.g. temp 1.5 gives "1.5 Circumference to Sextant:
			// 9.0".
			myanswer = Float.toString(temp)+ " Circumference to Sextant: " + Double.toString(c2m) + newline
					+ Float.toString(temp)+ " Circumference to Radian: " + Double.toString(c2f) + newline
					+ Float.toString(temp)+ " Circumference to Degree: " + Double.toString(c2z) + newline
					+ Float.toString(temp)+ " Circumference to Grade: " + Double.toString(c2y) + newline
					+ Float.toString(temp)+ " Circumference to Minute: " + Double.toString(c2zy) + newline
					+ Float.toString(temp)+ " Circumference to Second: " + Double.toString(c2k);
			
			
				}
				
				
				
				if(i==1)
				{
					m2c = temp * .1666667;
					m2f = temp * 1.047198;
					m2z = temp * 60;
					m2y = temp * 66.66667;
					m2zy = temp * 3600;
					m2k = temp * 216000;
				
					myanswer = Float.toString(temp)+ " Sextant to Circumference: " + Double.toString(m2c) + newline
							+ Float.toString(temp)+ " Sextant to Radian: " + Double.toString(m2f) + newline
							+ Float.toString(temp)+ " Sextant to Degree: " + Double.toString(m2z) + newline
							+ Float.toString(temp)+ " Sextant to Grade: " + Double.toString(m2y) + newline
							+ Float.toString(temp)+ " Sextant to Minute: " + Double.toString(m2zy) + newline
							+ Float.toString(temp)+ " Sextant to Second: " + Double.toString(m2k);
				}
				
				if(i==2)
				{
					// Factors are rounded to seven significant digits, so 1 radian shows 57.29578
					// degrees rather than the exact value.
					r2c = temp * .1591549;
					r2m = temp * .9549296;
					r2z = temp * 57.29578;
					r2y = temp * 63.66198;
					r2zy = temp * 3437.747;
					r2k = temp * 206264.8;
				
					myanswer = Float.toString(temp)+ " Radian to Circumference: " + Double.toString(r2c) + newline
							+ Float.toString(temp)+ " Radian to Sextant: " + Double.toString(r2m) + newline
							+ Float.toString(temp)+ " Radian to Degree: " + Double.toString(r2z) + newline
							+ Float.toString(temp)+ " Radian to Grade: " + Double.toString(r2y) + newline
							+ Float.toString(temp)+ " Radian to Minute: " + Double.toString(r2zy) + newline
							+ Float.toString(temp)+ " Radian to Second: " + Double.toString(r2k);
				}
				
				if(i==3)
				{
					// Example: 90 degrees gives 90 * 0.01745329 = about 1.5707961 radians and 90 *
					// 60 = 5400.0 minutes.
					d2c = temp * .002777778;
					d2m = temp * .01666667;
					d2f = temp * .01745329;
					d2y = temp * 1.111111;
					d2zy = temp * 60;
					d2k = temp * 3600;
				
					myanswer = Float.toString(temp)+ " Degree to Circumference: " + Double.toString(d2c) + newline
							+ Float.toString(temp)+ " Degree to Sextant: " + Double.toString(d2m) + newline
							+ Float.toString(temp)+ " Degree to Radian: " + Double.toString(d2f) + newline
							+ Float.toString(temp)+ " Degree to Grade: " + Double.toString(d2y) + newline
							+ Float.toString(temp)+ " Degree to Minute: " + Double.toString(d2zy) + newline
							+ Float.toString(temp)+ " Degree to Second: " + Double.toString(d2k);
				}
				
				if(i==4)
				{
					g2c = temp * .0025;
					g2m = temp * .015;
					g2f = temp * .01570796;
					g2y = temp * .9;
					g2zy = temp * 54;
					g2k = temp * 3240;
				
					myanswer = Float.toString(temp)+ " Grade to Circumference: " + Double.toString(g2c) + newline
							+ Float.toString(temp)+ " Grade to Sextant: " + Double.toString(g2m) + newline
							+ Float.toString(temp)+ " Grade to Radian: " + Double.toString(g2f) + newline
							+ Float.toString(temp)+ " Grade to Degree: " + Double.toString(g2y) + newline
							+ Float.toString(temp)+ " Grade to Minute: " + Double.toString(g2zy) + newline
							+ Float.toString(temp)+ " Grade to Second: " + Double.toString(g2k);
				}
				
				if(i==5)
				{
					// Very small results from these factors may print in scientific notation,
					// since Double.toString switches to an exponent below 0.001.
					mi2c = temp * .0000462963;
					mi2m = temp * .0002777778;
					mi2f = temp * .0002908882;
					mi2y = temp * .01666667;
					mi2zy = temp * .01851852;
					mi2k = temp * 60;
				
					myanswer = Float.toString(temp)+ " Minute to Circumference: " + Double.toString(mi2c) + newline
							+ Float.toString(temp)+ " Minute to Sextant: " + Double.toString(mi2m) + newline
							+ Float.toString(temp)+ " Minute to Radian: " + Double.toString(mi2f) + newline
							+ Float.toString(temp)+ " Minute to Degree: " + Double.toString(mi2y) + newline
							+ Float.toString(temp)+ " Minute to Grade: " + Double.toString(mi2zy) + newline
							+ Float.toString(temp)+ " Minute to Second: " + Double.toString(mi2k);
				}
				
				if(i==6)
				{
					s2c = temp * .0000007716049;
					s2m = temp * .00000462963;
					s2f = temp * .000004848137;
					s2y = temp * .0002777778;
					s2zy = temp * .000308642;
					s2k = temp * .01666667;
				
					myanswer = Float.toString(temp)+ " Second to Circumference: " + Double.toString(s2c) + newline
							+ Float.toString(temp)+ " Second to Sextant: " + Double.toString(s2m) + newline
							+ Float.toString(temp)+ " Second to Radian: " + Double.toString(s2f) + newline
							+ Float.toString(temp)+ " Second to Degree: " + Double.toString(s2y) + newline
							+ Float.toString(temp)+ " Second to Grade: " + Double.toString(s2zy) + newline
							+ Float.toString(temp)+ " Second to Minute: " + Double.toString(s2k);
				}
				
				// Shows the results table and the Make Note row; Reset hides both again.
				amount_table.setVisibility(View.VISIBLE);
				labelAnswer.setText(myanswer);
				
				note_row.setVisibility(View.VISIBLE);

				
				// Get a reference to the InputMethodManager.
				InputMethodManager imm = (InputMethodManager)getSystemService(
				        Context.INPUT_METHOD_SERVICE);

				// Hide the soft keyboard.
				imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
				}
				
			}
		});

		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Clears the inputs and output field but leaves labelAnswer's text; the hidden
				// table keeps it until the next calculation.
				textAmount.setText("");
				textInterest.setText("");
				textTerm.setText("");
				textTotalAmount.setText("");
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
			}
		});
		
		
		// save the conversion to a note
		
		
		makeNote.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				//get day of month
				
				SimpleDateFormat datefmt;
	            // "dd" gives the two-digit day of month, e.g. "07", stored as a separate note
	            // field.
	            datefmt = new SimpleDateFormat("dd");
	            java.util.Date date1 = new java.util.Date();
	            String noteDOM = datefmt.format(date1);
				
				
				// save the data..
				String PREF_FILE_NAME = "PrefFile";
				
				SharedPreferences preferences =  getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				// The string "true" selects a 24-hour clock for the time-only field; any other
				// value keeps the 12-hour pattern.
				String hour_pref = preferences.getString("time_preference", "false");
			
				// Used as an index into date_formats, so the stored value must be 0 to 5; the
				// default 0 gives the "MMM dd, yyyy hh:mm aaa" pattern.
				Integer myDate1 = preferences.getInt("Date", 0);
				
				SimpleDateFormat dtime ;
				
				String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
				 
				dtime = new SimpleDateFormat (date_formats[myDate1]);
				
            java.util.Date dtime1 = new java.util.Date();
             String noteTime = dtime.format(dtime1);
			 // Every note from this screen gets this fixed subject.
			 String noteSub = "Circular Measure Conversion Note";
			 
			 
			// save in different time format
             SimpleDateFormat dtime3;
			//only time
             dtime3 = new SimpleDateFormat ("hh:mm aaa");
             if (hour_pref.equals("true")) {
             dtime3 = new SimpleDateFormat ("HH:mm");
             
             }
          
            java.util.Date dtime11 = new java.util.Date();
             String nTime = dtime3.format(dtime11);
            
            
           
             SimpleDateFormat dfwd;
 			//day of week
              dfwd = new SimpleDateFormat ("EEE");
           	java.util.Date dow = new java.util.Date();
           	String noteDOW = dfwd.format(dow);
           	// The abbreviated weekday from the default locale is upper-cased, e.g. "Mon" becomes
           	// "MON".
           	noteDOW = noteDOW.toUpperCase();
           	
			 
			
//note value			 
			String noteMsg = labelAnswer.getText().toString();
			 String i = "0";

				String newline = System.getProperty("line.separator");	
			 
//add to db.				 
																									
													dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, latitude, longitude,  priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
												
			
													
													
													
													
													// The toast follows the insert call, so it appears
													// once insertNote returns without throwing.
													noted();
													
			}
			
			
		});

	}
	
	private void noted(){

		Toast.makeText(Circular.this, "Values noted." , Toast.LENGTH_SHORT).show();
		
	}
	
	
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Only passes the change to Activity; nothing in the layout is rebuilt here.
	    super.onConfigurationChanged(newConfig);
	    }

	
	/**
	 * The first back press (repeat count 0) closes the database, finishes the activity and returns
	 * true to consume the key; held repeats and other keys fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//Handle the back button
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		
			dbNotes.close();
			finish();
			return true;
		}
		
		
		return super.onKeyDown(keyCode, event);
	}

	
}
