/*
 * Converts an acceleration value typed by the user from one chosen unit into five other units, and
 * can save the result text as a note. onCreate picks a layout from the stored font-size
 * preference, opens the notes database and wires three buttons. Calculate builds a multi-line
 * result string into labelAnswer. Reset clears the inputs and hides the result rows. The note
 * button reads labelAnswer back and writes it with date fields to the database. The database
 * opened in onCreate is closed when Back is pressed, just before the activity finishes.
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

public class Acceleration extends Activity {

	private ScrollView myLayout;
	private ScrollView myScrollview;
	private LinearLayout lo2;

	private TextView	textTotalAmount;
	private String 		tipAmt;
	private String		totalAmt;
	private String	 	amtPerPerson;		
	private Spinner 	currSpinner; 
	private TableLayout amount_table;
	private TextView	textTipAmount;
	private TextView	textPerPerson;
	private LinearLayout bottom_bar;
	private TableRow res;
	private Button  makeNote;
	private double answer;

	private String whichtemp = "Fahrenheit to Celcius: ";


	//DATABASE HELPER CALL;
	databaseHelper dbNotes = new databaseHelper(this);

	// Common variables for all notes
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Seconds since the epoch, captured once when the activity instance is built, so every note
	 * saved from this screen gets this same value rather than the moment of the click.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String imageURI;
	private String image2 = "Default";
	private String image3 = "Default";
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String folder = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	private String priority ="Default";
	private String	myConversion;

	private EditText 	textAmount;
	private EditText 	textInterest;
	private EditText 	textTerm;
	private TextView	billamount;
	private TextView	tippercent;
	private String	billAmountText;
	private String	tipPercentText;
	private String	numPersonsText;
	private TextView	labelAnswer;
	private TextView	titlebar;
	private Float temp;

	private TextView	numpersons;

	private TableRow note_row;
	private String errorText;

	private  Double monthlyPayment;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 

		// Window features have to be requested before the setContentView calls below, or the
		// framework throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		/**Getting font size**/
		final String PREF_FILE_NAME = "PrefFile";       
		SharedPreferences PrefFile = getSharedPreferences(PREF_FILE_NAME, 0);
		// Any value other than large or dark, including the Default fallback, selects the standard
		// layout.
		String fontSize = PrefFile.getString("general_font_size", "Default");

		//Sets XML to different based on font size
		if(fontSize.equals("large"))
		{setContentView(R.layout.temp_large);

		}else if(fontSize.equals("dark"))
		{setContentView(R.layout.temp_ambient);
		}else{setContentView(R.layout.temp);	    	    		   
		}

		//OPEN DATABASE FOR EDITING        
		dbNotes = new databaseHelper(this);
		// Replaces the helper made at field initialisation; open() has to run before insertNote is
		// used in the note handler.
		dbNotes.open();

		titlebar = (TextView) findViewById(R.id.title_bar);
		titlebar.setText("ACCELERATION CONVERSIONS");

		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout) findViewById(R.id.lo2);
		myLayout = (ScrollView) findViewById(R.id.widget78);
		//set the textview variables to the textboxes
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		labelAnswer = (TextView) findViewById(R.id.labelTotalAmount);
		numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);



		textAmount = (EditText) findViewById(R.id.textBillAmount);
		textInterest = (EditText) findViewById(R.id.textTipPercentage);
		textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
		amount_table = (TableLayout) findViewById(R.id.amount_table);
		currSpinner= (Spinner) findViewById(R.id.from_currency);
		currSpinner.setPrompt("Unit");
		makeNote = (Button) findViewById(R.id.makeNote);
		note_row = (TableRow) findViewById (R.id.widget912);    


		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
				R.array.accel, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		currSpinner.setAdapter(currAdapter);



		//Setting up listener for the calculate button
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{

				// All three inputs are read, but only the value field in textInterest decides what
				// is computed; the other two do not enter the result.
				billAmountText = textAmount.getText().toString();
				tipPercentText = textInterest.getText().toString();
				numPersonsText = textTerm.getText().toString();

				// CALCULATIONS 
				DecimalFormat twodp = new DecimalFormat("#.00");



				String addie;
				addie = billAmountText.replaceAll(",\\d+$", ".");



				// Test if the value field is empty
				if (tipPercentText.equals("")) 
				{
					// Display alert message to populate fields first
					Toast.makeText(Acceleration.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
				} else { // Correct data entered      

					try {
						// Text such as "abc" throws here; the toast is shown and the handler
						// returns early, so any earlier result and its visible rows stay as they
						// were.
						temp = Float.parseFloat(textInterest.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(Acceleration.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
						return;
					}

					// Selects the source unit. Each branch below multiplies the value by five
					// fixed factors and labels the lines with that source unit. A position outside
					// 0–5 matches no branch and leaves myanswer null.
					int unitIndex = currSpinner.getSelectedItemPosition();
					String myanswer = null; 
					String newline = System.getProperty("line.separator");

					// From Km
					if (unitIndex == 0) {

						// With float literals such as 1000.0f the product is computed in float
						// precision and only then widened to double. Literals without f, as in the
						// miles line, promote temp to double first.
						double c2m = temp * 1000.0f;
						double c2f =  temp  * 1000000.0f;
						double c2z = temp * (0.62140);
						double c2y = temp * 3281.0f;
						double c2k = temp * 39370.0f;

					// Parts are joined with the platform line separator, so labelAnswer shows one
					// conversion per line. For example, temp 2 gives a first line of "2.0 Km/s2 to
					// Meter/s2: 2000.0".
					myanswer =  Float.toString(temp) + " Km/s2 to Meter/s2: " + Double.toString(c2m) + newline + Float.toString(temp) + " Km/s2 to Millimeter/s2: " + Double.toString(c2f) + newline + Float.toString(temp) + " Km/s2 to Miles/s2: " + Double.toString(c2z) + newline + Float.toString(temp) + " Km/s2 to Feet/s2: " + Double.toString(c2y) + newline + Float.toString(temp) + " Km/s2 to Inches/s2: " + Double.toString(c2k);

					}

					// From Meter
					if (unitIndex == 1) {

						// Same layout as the Km branch: one factor per target unit, in the order
						// the text lists them.
						double c2m = temp  * 0.001;
						double c2f = temp * 1000.0f;
						double c2z = temp * 0.0006214;
						double c2y = temp * 3.281;
						double c2k = temp * 39.37;

						myanswer =  Float.toString(temp) + " Meter/s2 to Km/s2: " + Double.toString(c2m) + newline + Float.toString(temp) + " Meter/s2 to Millimeter/s2: " + Double.toString(c2f) + newline + Float.toString(temp) + " Meter/s2 to Miles/s2: " + Double.toString(c2z) + newline + Float.toString(temp) + " Meter/s2 to Feet/s2: " + Double.toString(c2y) + newline + Float.toString(temp) + " Meter/s2 to Inches/s2: " + Double.toString(c2k);
					}

					// Millimetre
					if (unitIndex == 2) {
						double c2m = temp * (.000001);
						double c2f = temp  * (.001);
						double c2z = temp * (.0000006214);
						double c2y = temp * (0.003281);
						double c2k = temp * (0.03937);

						myanswer =  Float.toString(temp) + " Millimeter/s2 to Km/s2: " + Double.toString(c2m) + newline + Float.toString(temp) + " Millimeter/s2 to Meter/s2: " + Double.toString(c2f) + newline + Float.toString(temp) + " Millimeter/s2 to Miles/s2: " + Double.toString(c2z) + newline + Float.toString(temp) + " Millimeter/s2 to Feet/s2: " + Double.toString(c2y) + newline + Float.toString(temp) + " Millimeter/s2 to Inches/s2: " + Double.toString(c2k);
					}

					// Miles
					if (unitIndex == 3) {

						// Mixes double factors (1.609, 1609.344) with float ones (1609344f, 5280f,
						// 63360f), so precision differs between the lines of this one result.
						double c2m = temp  * (1.609);
						double c2f = temp * (1609.344);
						double c2z = temp * (1609344f);
						double c2y = temp * (5280f);
						double c2k = temp * (63360f);

						myanswer =  Float.toString(temp) + " Miles/s2 to Km/s2: " + Double.toString(c2m) + newline + Float.toString(temp) + " Miles/s2 to Meter/s2: " + Double.toString(c2f) + newline + Float.toString(temp) + " Miles/s2 to Millimeter/s2: " + Double.toString(c2z) + newline + Float.toString(temp) + " Miles/s2 to Feet/s2: " + Double.toString(c2y) + newline + Float.toString(temp) + " Miles/s2 to Inches/s2: " + Double.toString(c2k);
					}

					// Feet
					if (unitIndex == 4) {

						double c2m = temp * 0.0003048;
						double c2f = temp  * 0.3048;
						double c2z = temp * 304.8;
						double c2y = temp * .0001894;
						double c2k = temp * 12f;

						myanswer =  Float.toString(temp) + " Feet/s2 to Km/s2: " + Double.toString(c2m) + newline + Float.toString(temp) + " Feet/s2 to Meter/s2: " + Double.toString(c2f) + newline + Float.toString(temp) + " Feet/s2 to Millimeter/s2: " + Double.toString(c2z) + newline + Float.toString(temp) + " Feet/s2 to Miles/s2: " + Double.toString(c2y) + newline + Float.toString(temp) + " Feet/s2 to Inches/s2: " + Double.toString(c2k);
					}

					// Inches
					if (unitIndex == 5) {
						double c2m = temp * (.0000254);
						double c2f = temp  * (.0254);
						double c2z = temp * (25.4);
						double c2y = temp * (.00001578);
						double c2k = temp * (.08333);

						myanswer =  Float.toString(temp) + " Inches/s2 to Km/s2: " + Double.toString(c2m) + newline + Float.toString(temp) + " Inches/s2 to Meter/s2: " + Double.toString(c2f) + newline + Float.toString(temp) + " Inches/s2 to Millimeter/s2: " + Double.toString(c2z) + newline + Float.toString(temp) + " Inches/s2 to Miles/s2: " + Double.toString(c2y) + newline + Float.toString(temp) + " Inches/s2 to Feet/s2: " + Double.toString(c2k);
					}


					// The result table and the note row are shown only after a value has parsed;
					// reset hides both again.
					amount_table.setVisibility(View.VISIBLE);
					labelAnswer.setText(myanswer);
					note_row.setVisibility(View.VISIBLE);
					// Hides the soft keyboard using the window token of the last input field, so
					// the result is not covered.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
				}
			}        	              
		});


		//Reset Button
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				//Resetting inputs and result boxes to empty
				textAmount.setText("");
				textInterest.setText("");
				textTerm.setText("");                
				textTotalAmount.setText("");
				// GONE rather than INVISIBLE, so the hidden rows take no space in the layout.
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
			}
		});




		//NOTE those values
		makeNote.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{

				// Two-digit day of month, such as 05 on the fifth.
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);

				// Get Preferences
				String PREF_FILE_NAME = "PrefFile";       
				SharedPreferences PrefFile;
				PrefFile = getSharedPreferences(PREF_FILE_NAME, 0);       
				String hour_pref = PrefFile.getString("time_preference", "false");
				// Index into date_formats. Stored values outside 0–5 make the array lookup below
				// throw. The default 0 gives the month-name form with a 12-hour clock and an AM/PM
				// marker.
				Integer myDate1 = PrefFile.getInt("Date", 0);

				String[] date_formats = {"MMM dd, yyyy hh:mm aaa", 
						"MMM dd, yyyy HH:mm", 
						"dd/MM/yyyy HH:mm", 
						"dd-MM-yyyy HH:mm", 
						"dd.MM.yyyy HH:mm", 
				"yyyy-MM-dd HH:mm"};

				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);

				String noteSub = "Acceleration Conversion Note";

				//Get the time
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				// time_preference is stored as a string, so only the exact text "true" switches
				// the short time to the 24-hour form.
				if(hour_pref.equals("true")) {
					dtime3 = new SimpleDateFormat("HH:mm");
				}
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);



				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();

				// Abbreviated weekday name in the default locale, upper-cased, such as MON in
				// English.
				String noteDOW = dfwd.format(dow).toUpperCase();



				// Every note saved here is written with the flag "0".
				String noteFlag = "0";
				//Gets users line separator type
				String newline = System.getProperty("line.separator");
				// The saved body is the text last placed in labelAnswer by the calculate handler.
				String noteMsg = labelAnswer.getText().toString();





				// WRITE TO DATABASE
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteFlag, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);


				// Runs after insertNote returns. imageURI, alarm, latitude and longitude are never
				// assigned in this class, so they are passed as null, while the other optional
				// fields are passed as "Default".
				noted();


			}
		});

	}

	//Gives Note saved dialog
	private void noted()
	{
		Toast.makeText(Acceleration.this, "Values noted.", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}    


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)	
	{
		// Only the first Back event, not auto-repeats, closes the database and finishes. Returning
		// true stops default handling; other keys go to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()== 0)	
		{
			dbNotes.close();
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
