/*
 * Runs an energy unit converter screen: the Calculate listener reads one number, multiplies it by
 * a fixed factor for each of seven target units in the block chosen by the spinner position, and
 * shows the joined lines in a result table. The note button then stores whatever text that result
 * label holds as a new row through databaseHelper, stamped with dates formatted from stored
 * preferences. onCreate picks the layout, opens the database and wires all three button listeners.
 * The connection stays open until a Back press closes it and finishes the activity, and
 * labelAnswer is the shared state that carries the result from the calculate listener to the note
 * listener.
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

/**
 * Activity whose fields hold the views looked up in onCreate plus the fixed column values that
 * every saved note gets.
 */
public class Energy extends Activity {
	private TextView billamount;
	private TextView tippercent;
	private TextView labelAnswer;
	private TextView numpersons;
	private EditText textAmount;
	private EditText textInterest;
	private EditText textTerm;
	private Spinner currSpinner;
	private TextView textTotalAmount; 
	private TextView textTipAmount;
	private double answer;
	private String bA,tP,nI;
	private TextView textPerPerson;
	private TableLayout amount_table;
	private TableRow note_row;
	private TableRow res;
	private Button makeNote;
	private String myConversion;
	private TextView titlebar;
	private LinearLayout lo2, bottom_bar;
	private ScrollView myLayout, myScrollview;

	/**
	 * This first instance is replaced in onCreate by a new one that is opened there, so any
	 * database call must come after onCreate has run.
	 */
	databaseHelper dbNotes = new databaseHelper(this);

	private String tipAmt;
	private String totalAmt;
	private String amtPerPerson;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Set once in seconds when the activity object is created, so every note saved from one
	 * instance carries the same stamp, not the time of the click.
	 */
	private long unixTime = System.currentTimeMillis()/1000L;

	private Double monthlyPayment;
	/**
	 * image2 and image3, like optional3 to optional5, folder and priority, are only ever read here
	 * and go into each note as "Default".
	 */
	private String imageURI, image2 = "Default", image3 = "Default";
	private Long alarm;
	private String folder = "Default",
			errorText,
			PREF_FILE_NAME = "PrefFile", 
			priority = "Default";
	private Double latitude, longitude;
	
	/**
	 * whichtemp and temp come from a shared converter shape; only temp is used, holding the parsed
	 * input for the current calculation.
	 */
	private String whichtemp = "Fahrenheit to Celcius: ";
	private Float temp;
	
	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout choice below.
		requestWindowFeature(Window.FEATURE_PROGRESS);
        String PREF_FILE_NAME = "PrefFile";
        // Mode 0 opens the preference file privately; the same file is read again in the note
        // listener for the date settings.
        SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME,0);
        String fontSize = (settings.getString("general_font_size", "Default"));
		// The "general_font_size" value picks one of three layouts: "large" and "dark" get their
		// own, and any other value, including the "Default" fallback, gets temp.
		if (fontSize.equals("large")){setContentView(R.layout.temp_large);}
		else if (fontSize.equals("dark")){setContentView(R.layout.temp_ambient);}
		else setContentView(R.layout.temp);


		// Opened once here and reused by every note insert until onKeyDown closes it.
		dbNotes = new databaseHelper(this);
		dbNotes.open();

		titlebar = (TextView)findViewById(R.id.title_bar);
		titlebar.setText("ENERGY CONVERSIONS");
		
		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout)findViewById(R.id.lo2);
		myLayout = (ScrollView)findViewById(R.id.widget78);
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		labelAnswer = (TextView) findViewById(R.id.labelTotalAmount);
		numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);
		textAmount = (EditText) findViewById(R.id.textBillAmount);
		textInterest = (EditText) findViewById(R.id.textTipPercentage);
		textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
		amount_table = (TableLayout) findViewById(R.id.amount_table);
		currSpinner = (Spinner)findViewById(R.id.from_currency);
		currSpinner.setPrompt("Unit");
		makeNote = (Button) findViewById(R.id.makeNote);
		note_row = (TableRow) findViewById(R.id.widget912);
		// Spinner entries come from the thisenergy array resource; the calculate listener relies
		// only on the selected position, not on the entry text.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,R.array.thisenergy,android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);


		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// All three fields are read, but only tP, from the second field, is checked and
				// converted below.
				bA = textAmount.getText().toString();
				tP = textInterest.getText().toString();
				nI = textTerm.getText().toString(); 

				DecimalFormat df = new DecimalFormat("#.00");
				String price_amount = bA.replaceAll(",\\d+$", ".");

				// Check for empty fields.
				if(tP.equals("")){ // if the value field is blank, display an error
					// An empty value field stops the calculation here and leaves any earlier
					// result visible.
					Toast.makeText(Energy.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
				}
				else{

					try {
						// parseFloat reads the field again; text such as "abc" throws, shows the
						// same toast and returns before the table or the keyboard is touched.
						temp = Float.parseFloat(textInterest.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(Energy.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
						return;
					}

					// The position selects exactly one of the eight blocks below, 0 to 7; the
					// label text in each block names its source unit, from BTU through
					// Millijoules.
					int i = currSpinner.getSelectedItemPosition();

					// The platform line separator puts each of the seven results on its own line
					// in the label.
					String newline = System.getProperty("line.separator");
					// Stays null if the position matches none of the blocks.
					String myanswer = null;

					// Each block multiplies the float input by seven constants and joins "input,
					// source to target: product" lines. For example, with 2 entered and position
					// 4, c2k is 2 * 1.0e-3, so one line reads "2.0 Joules to Kilojoules: 0.002".
					if (i == 0){
						// Float times double widens to double, so the products print with
						// Double.toString and may appear in E notation for very large or small
						// values.
						double c2m = temp * (double)6.5851378175471017e+21;
						double c2f = temp * (double)0.25199576111111;
						double c2z = temp * (double)0.000001055055852620;
						double c2y = temp * (double)1.05505585262e+3;
						double c2k = temp * (double)1.05505585262;
						double c21 = temp * (double)0.000293071014135680;
						double c22 = temp * (double)1.05505585262e+6;
						 myanswer = Float.toString(temp) + " BTU to Electron Volt: " + Double.toString(c2m) + newline + Float.toString(temp) + " BTU to Calories: " + Double.toString(c2f) + newline 
							  	+ Float.toString(temp) + " BTU to Gigajoules: " + Double.toString(c2z) + newline 
							  	+ Float.toString(temp) + " BTU to Joules: " + Double.toString(c2y) + newline 
							  	+ Float.toString(temp) + " BTU to Kilojoules: " + Double.toString(c2k) + newline 
							  	+ Float.toString(temp) + " BTU to Kilowatt-hour: " + Double.toString(c21) + newline 
							  	+ Float.toString(temp) + " BTU to Millijoules: " + Double.toString(c22);
					}

					if (i == 1){
						double c2m = temp * (double)1.5185711031519e-22;
						double c2f = temp * (double)3.826734809401e-23;
						double c2z = temp * (double)1.60217733e-28;
						double c2y = temp * (double)1.60217733e-19;
						double c2k = temp * (double)1.60217733e-22;
						double c21 = temp * (double)4.4504917323788e-26;
						double c22 = temp * (double)1.60217733e-16;
						 myanswer = Float.toString(temp) + " Electron Volt to BTU: " + Double.toString(c2m) + newline + Float.toString(temp) + " Electron Volt to Calories: " + Double.toString(c2f) + newline 
							  	+ Float.toString(temp) + " Electron Volt to Gigajoules: " + Double.toString(c2z) + newline 
							  	+ Float.toString(temp) + " Electron Volt to Joules: " + Double.toString(c2y) + newline 
							  	+ Float.toString(temp) + " Electron Volt to Kilojoules: " + Double.toString(c2k) + newline 
							  	+ Float.toString(temp) + " Electron Volt to Kilowatt-hour: " + Double.toString(c21) + newline 
							  	+ Float.toString(temp) + " Electron Volt to Millijoules: " + Double.toString(c22);
					}

					if (i == 2){
						double c2m = temp * (double)3.96832071932790;
						double c2f = temp * (double)2.61319388410020e+22;
						double c2z = temp * (double)0.0000041868;
						double c2y = temp * (double)4.1868e+3;
						double c2k = temp * (double)4.1868;
						double c21 = temp * (double)0.0011629997776291;
						double c22 = temp * 4.1868e+6F;
						 myanswer = Float.toString(temp) + " Calories to BTU: " + Double.toString(c2m) + newline + Float.toString(temp) + " Calories to Electron Volt: " + Double.toString(c2f) + newline 
							  	+ Float.toString(temp) + " Calories to Gigajoules: " + Double.toString(c2z) + newline 
							  	+ Float.toString(temp) + " Calories to Joules: " + Double.toString(c2y) + newline 
							  	+ Float.toString(temp) + " Calories to Kilojoules: " + Double.toString(c2k) + newline 
							  	+ Float.toString(temp) + " Calories to Kilowatt-hour: " + Double.toString(c21) + newline 
							  	+ Float.toString(temp) + " Calories to Millijoules: " + Double.toString(c22);
					}

					if (i == 3){
						double c2m = temp * (double)947817.12031334;
						double c2f = temp * (double)6.2415063630939000e+27;
						double c2z = temp * (double)238845.8966275;
						double c2y = temp * 1.000000000e+9F;
						double c2k = temp * 1.000000e+6F;
						double c21 = temp * (double)277.77772466539;
						double c22 = temp * (double)1.000000e+12;
						 myanswer = Float.toString(temp) + " Gigajoules to BTU: " + Double.toString(c2m) + newline + Float.toString(temp) + " Gigajoules to Electron Volt: " + Double.toString(c2f) + newline 
							  	+ Float.toString(temp) + " Gigajoules to Calories: " + Double.toString(c2z) + newline 
							  	+ Float.toString(temp) + " Gigajoules to Joules: " + Double.toString(c2y) + newline 
							  	+ Float.toString(temp) + " Gigajoules to Kilojoules: " + Double.toString(c2k) + newline 
							  	+ Float.toString(temp) + " Gigajoules to Kilowatt-hour: " + Double.toString(c21) + newline 
							  	+ Float.toString(temp) + " Gigajoules to Millijoules: " + Double.toString(c22);
					}
					
					if (i == 4){
						double c2m = temp * (double)0.00094781712031334;
						double c2f = temp * (double)6.2415063630939000e+18;
						double c2z = temp * (double)0.0002388458966275;
						double c2y = temp * (double)1.000000000e-9;
						double c2k = temp * (double)1.000000e-3;
						double c21 = temp * (double)2.7777772466539e-7;
						double c22 = temp * 1.000000e+3F;
						 myanswer = Float.toString(temp) + " Joules to BTU: " + Double.toString(c2m) + newline + Float.toString(temp) + " Joules to Electron Volt: " + Double.toString(c2f) + newline 
							  	+ Float.toString(temp) + " Joules to Calories: " + Double.toString(c2z) + newline 
							  	+ Float.toString(temp) + " Joules to Gigajoules: " + Double.toString(c2y) + newline 
							  	+ Float.toString(temp) + " Joules to Kilojoules: " + Double.toString(c2k) + newline 
							  	+ Float.toString(temp) + " Joules to Kilowatt-hour: " + Double.toString(c21) + newline 
							  	+ Float.toString(temp) + " Joules to Millijoules: " + Double.toString(c22);
					}

					if (i == 5){
						double c2m = temp * (double)0.94781712031334;
						double c2f = temp * (double)6.2415063630939000e+21;
						double c2z = temp * (double)0.2388458966275;
						double c2y = temp * (double)1.000000000e-6;
						double c2k = temp * 1.000000e+3F;
						double c21 = temp * (double)2.7777772466539e-4;
						double c22 = temp * 1.000000e+6F;
						 myanswer = Float.toString(temp) + " Kilojoules to BTU: " + Double.toString(c2m) + newline + Float.toString(temp) + " Kilojoules to Electron Volt: " + Double.toString(c2f) + newline 
							  	+ Float.toString(temp) + " Kilojoules to Calories: " + Double.toString(c2z) + newline 
							  	+ Float.toString(temp) + " Kilojoules to Gigajoules: " + Double.toString(c2y) + newline 
							  	+ Float.toString(temp) + " Kilojoules to Joules: " + Double.toString(c2k) + newline 
							  	+ Float.toString(temp) + " Kilojoules to Kilowatt-hour: " + Double.toString(c21) + newline 
							  	+ Float.toString(temp) + " Kilojoules to Millijoules: " + Double.toString(c22);
					}

					if (i == 6){
						double c2m = temp * (double)3412.1422855453;
						double c2f = temp * (double)2.2469427203396e+25;
						double c2z = temp * (double)859.84539226537;
						double c2y = temp * (double)0.0036000006883367;
						double c2k = temp * (double)3.6000006883367e+6;
						double c21 = temp * (double)3600.0006883367;
						double c22 = temp * (double)3.6000006883367e+9;
						 myanswer = Float.toString(temp) + " Kilowatt-hour to BTU: " + Double.toString(c2m) + newline + Float.toString(temp) + " Kilowatt-hour to Electron Volt: " + Double.toString(c2f) + newline 
							  	+ Float.toString(temp) + " Kilowatt-hour to Calories: " + Double.toString(c2z) + newline 
							  	+ Float.toString(temp) + " Kilowatt-hour to Gigajoules: " + Double.toString(c2y) + newline 
							  	+ Float.toString(temp) + " Kilowatt-hour to Joules: " + Double.toString(c2k) + newline 
							  	+ Float.toString(temp) + " Kilowatt-hour to Kilojoules: " + Double.toString(c21) + newline 
							  	+ Float.toString(temp) + " Kilowatt-hour to Millijoules: " + Double.toString(c22);
					}

					if (i == 7){
						double c2m = temp * (double)9.4781712031334e-7;
						double c2f = temp * (double)6.2415063630939e+15;
						double c2z = temp * (double)0.0000002388458966275;
						double c2y = temp * (double)1.000000000e-12;
						double c2k = temp * (double)1.000000e-3;
						double c21 = temp * (double)1.000000e-6;
						double c22 = temp * (double)2.7777772466539e-10;
						 myanswer = Float.toString(temp) + " Millijoules to BTU: " + Double.toString(c2m) + newline + Float.toString(temp) + " Millijoules to Electron Volt: " + Double.toString(c2f) + newline 
							  	+ Float.toString(temp) + " Millijoules to Calories: " + Double.toString(c2z) + newline 
							  	+ Float.toString(temp) + " Millijoules to Gigajoules: " + Double.toString(c2y) + newline 
							  	+ Float.toString(temp) + " Millijoules to Joules: " + Double.toString(c2k) + newline 
							  	+ Float.toString(temp) + " Millijoules to Kilojoules: " + Double.toString(c21) + newline 
							  	+ Float.toString(temp) + " Millijoules to Kilowatt-hour: " + Double.toString(c22);
					}

					// The table is shown only after a successful parse, so Reset can hide it
					// again.
					amount_table.setVisibility(View.VISIBLE);

					// This text is what the note button later saves, so it must be set before the
					// note row appears.
					labelAnswer.setText(myanswer);

                    // Revealing the note row only here keeps the note button hidden until at least
                    // one result exists.
                    note_row.setVisibility(View.VISIBLE);

                    // The following code is to hide the virtual keyboard after pressing the
                    // 'Calculate' button

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                    // Any view in the window supplies the token; textTerm is used here, and flag 0
                    // applies no extra hide conditions.
                    imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);

                }
            }
        });

		// Reset empties the input fields and the total field and hides the result table and note
		// row, leaving the spinner selection unchanged.
		Button btnReset = (Button)findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				textAmount.setText("");
				textInterest.setText("");
				textTerm .setText("");
				textTotalAmount.setText("");
				amount_table.setVisibility(View.GONE);
				note_row .setVisibility(View.GONE);

			}
		});

		// Builds the note's date and time columns from the current time and two preferences, then
		// inserts the displayed result text as the note body.
		makeNote.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				// Set up the note dd field

				SimpleDateFormat datefmt = new SimpleDateFormat("dd");

				Date date1 = new Date();

				// Two-digit day of month, e.g. "07", stored as its own column.
				String noteDOM = datefmt.format(date1);

				String PREF_FILE_NAME = "PrefFile";
				SharedPreferences preferences =getSharedPreferences(PREF_FILE_NAME,0);

				// Stored as the string "true" or "false"; only an exact "true" switches the short
				// time below to 24-hour form.
				String hour_pref = preferences.getString("time_preference", "false");
				// Used as an index into date_formats, so the stored value must be 0 to 5; with no
				// value the default 0 gives the "MMM dd, yyyy hh:mm aaa" pattern.
				Integer myDate1 = preferences.getInt("Date", 0);

				String[] date_formats = new String[6];
				date_formats[0] = "MMM dd, yyyy hh:mm aaa";
				date_formats[1] = "MMM dd, yyyy HH:mm";
				date_formats[2] = "dd/MM/yyyy HH:mm";
				date_formats[3] = "dd-MM-yyyy HH:mm";
				date_formats[4] = "dd.MM.yyyy HH:mm";
				date_formats[5] = "yyyy-MM-dd HH:mm";

				// Patterns format in the device's default locale, so month and am/pm text follow
				// it.
				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);

				Date dtime1 = new Date();

				String noteTime = dtime.format(dtime1);;

				String noteSub = "Energy Conversion Note";

				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");

				// At 14:05 the default "hh:mm aaa" yields "02:05 PM" while "HH:mm" yields "14:05".
				if (hour_pref.equals("true"))
				{
					dtime3 = new SimpleDateFormat("HH:mm");

				}

				Date dtime11 = new Date();

				String nTime = dtime3.format(dtime11);

				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");

				Date dow = new Date();

				// Short weekday name in upper case, for example "MON" in an English locale.
				String noteDOW = dfwd.format(dow).toUpperCase();

				// This "0" goes into the column after nTime's predecessor slot in insertNote's
				// argument list, as the seventh argument.
				String i = "0";

				String newline = System.getProperty("line.separator");
				// Reads the label rather than recomputing, so the note always matches what the
				// user last saw.
				String noteMsg = labelAnswer.getText().toString();

				// Argument order must match insertNote's parameter order; each call adds a new
				// row, so pressing the button twice saves two notes.
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, 
						i, nTime, alarm, latitude, longitude, priority, folder, image2, image3
						, optional3, optional4, optional5, unixTime);
				// The toast shows after insertNote returns; nothing here checks the insert's
				// result.
				noted();
			}
		});

	}

	/**
	 * Shows a short confirmation after a note insert.
	 */
	private void noted ()
	{
		Toast.makeText(Energy.this, "Values noted.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Only forwards to the base class, so a configuration change that reaches this method leaves
	 * the views and their contents untouched.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the database and leaves the screen
		boolean pressed;
		// Only the first Back event of a press is handled, so a held key does not try to close the
		// database again on repeats.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// Closing before finish means no note insert can follow on this instance after Back.
			dbNotes.close();
			finish();
			pressed = true;
		} else {
			// All other keys, and repeated Back events, get the default Activity handling and its
			// return value.
			pressed = super.onKeyDown(keyCode, event);
		}

		return pressed;

	}
}
