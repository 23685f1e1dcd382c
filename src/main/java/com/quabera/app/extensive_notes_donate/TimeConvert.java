/*
 * Converts one time quantity into the other seven units (years, months, weeks, hours, minutes,
 * seconds, milliseconds, days) and can save the resulting text as a note. onCreate picks a layout
 * from the stored font preference, opens the notes database and wires three buttons. Calculate
 * parses the middle input field, picks a conversion branch by the spinner position, writes the
 * multi-line result into labelAnswer and reveals the result table and note row. The note button
 * stores labelAnswer's text through databaseHelper.insertNote with timestamps formatted per the
 * preferences, and Reset clears and hides everything. The back key closes the database and
 * finishes the activity.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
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

public class TimeConvert extends Activity {

	/**
	 * Replaced by a new instance in onCreate before open() is called, so the opened helper is the
	 * one used by the note button and closed by the back key.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private TextView billamount, tippercent, numpersons;
	private String myConversion;
	private TextView labelAnswer, titlebar;
	private String bA, tP, nI;
	private EditText textAmount;
	private ScrollView myScrollview, myLayout;
	private TextView textPerPerson, textTipAmount;
	private String amtPerPerson, tipAmt, totalAmt;
	private Double monthlyPayment;
	private String imageURI, optional3 = "Default", errorText;
	private String optional4 = "Default", optional5 = "Default";
	private double answer;
	private Float temp;
	private Spinner currSpinner;
	private LinearLayout bottom_bar, lo2;
	private TableLayout amount_table;
	private Long alarm;
	/**
	 * Captured once when the activity object is constructed, in whole seconds, so every note saved
	 * from this screen gets that same value, not the time of saving.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String image2 = "Default", image3 = "Default", folder = "Default";
	private Double latitude, longitude;
	private String PREF_FILE_NAME = "PrefFile", priority = "Default";
	private Button makeNote;
	private TableRow note_row;
	private TextView textTotalAmount;
	private EditText textInterest, textTerm;
	private TableRow res;
	private String whichtemp = "Fahrenheit to Celcius: ";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this call must stay ahead
		// of the layout selection below.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		String PREF_FILE_NAME = "PrefFile";
		// Mode 0 is MODE_PRIVATE; the same "PrefFile" file is read again in the note button for
		// the time and date-format preferences.
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		String font_pref = settings.getString("general_font_size", "Default");
		// To Determine User's Theme

		if (font_pref.equals("large")) {
			// Only the exact values "large" and "dark" select alternate layouts; any other value,
			// including the "Default" fallback, uses R.layout.temp.
			setContentView(R.layout.temp_large);
		} else if (font_pref.equals("dark")) {
			setContentView(R.layout.temp_ambient);
		} else {
			setContentView(R.layout.temp);
		}

		dbNotes = new databaseHelper(this);

		dbNotes.open();

		titlebar = (TextView) findViewById(R.id.title_bar);

		titlebar.setText("TIME CONVERSIONS");

		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout) findViewById(R.id.lo2);
		myLayout = (ScrollView) findViewById(R.id.widget78);

		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		labelAnswer = (TextView) findViewById(R.id.labelTotalAmount);
		numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);

		textAmount = (EditText) findViewById(R.id.textBillAmount);
		textInterest = (EditText) findViewById(R.id.textTipPercentage);
		textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);

		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);

		amount_table = (TableLayout) findViewById(R.id.amount_table);

		currSpinner = (Spinner) findViewById(R.id.from_currency);
		currSpinner.setPrompt("Unit");
		
		makeNote = (Button) findViewById(R.id.makeNote);
		note_row = (TableRow) findViewById(R.id.widget912);

		// The position of each entry in R.array.time decides which branch of the Calculate handler
		// runs (0 Years through 7 Days, as labelled there), so reordering the array changes every
		// conversion.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.time,
						android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);

		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Values are read as raw strings; only tP goes through the empty check below.
				bA = textAmount.getText().toString();
				tP = textInterest.getText().toString();
				nI = textTerm.getText().toString();
				DecimalFormat df = new DecimalFormat("#.00");
				bA.replaceAll(",\\d+$", ".");
				if (tP.equals("")) {
					Toast.makeText(TimeConvert.this,
							"Please ensure all fields are correctly filled.",
							Toast.LENGTH_SHORT).show();
				} else {

					// Only the middle field (textInterest) is read and required; textAmount and
					// textTerm are read into bA and nI above but never used in the result. A
					// non-numeric entry such as "." or "-" passes the empty check and is
					// reported with the same message when Float.parseFloat rejects it.
					try {
						temp = Float.parseFloat(textInterest.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(TimeConvert.this,
								"Please ensure all fields are correctly filled.",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// Positions outside 0 to 7 match no branch, leaving myanswer null when it is
					// written to labelAnswer.
					int i = currSpinner.getSelectedItemPosition();
					// Each of the seven result lines is joined with the platform line separator,
					// giving one conversion per line in labelAnswer.
					String newline = System.getProperty("line.separator");
					String myanswer = null;

					if (i == 0) { // Years
						// temp is a Float, so products with integer or float literals are computed
						// in float and then widened to double, while products with double literals
						// are computed in double. For temp = 2: 24.0 months, 730.0 days, 17520.0
						// hours.
						double a2h = temp * 12;
						double a2sc = temp * 52.142857142857;
						double a2sf = temp * 8760;
						double a2si = temp * 525600;
						double a2sm = temp * 31536000;
						double a2smiles = temp * 31536000000.0;
						double a2smiles2 = temp * 365;

						// Each line reads "<input> <From> to <To>: <result>", e.g. "2.0 Years to
						// Months: 24.0". Double.toString switches to scientific notation for large
						// results, so 2 years in milliseconds prints as 6.3072E10.
						myanswer = Float.toString(temp) + " Years to Months: "
								+ Double.toString(a2h) + newline
								+ Float.toString(temp) + " Years to Weeks: "
								+ Double.toString(a2sc) + newline
								+ Float.toString(temp) + " Years to Hours: "
								+ Double.toString(a2sf) + newline
								+ Float.toString(temp) + " Years to Minutes: "
								+ Double.toString(a2si) + newline
								+ Float.toString(temp) + " Years to Seconds: "
								+ Double.toString(a2sm) + newline
								+ Float.toString(temp)
								+ " Years to Milliseconds: "
								+ Double.toString(a2smiles) + newline
								+ Float.toString(temp) + " Years to Days: "
								+ Double.toString(a2smiles2);

					}
					if (i == 1) { // Months
						// Factors below one divide by the larger unit; 6 months times
						// 0.083333333333334 gives about 0.5 years.
						double a2h = temp * 0.083333333333334;
						double a2sc = temp * 4.3452380952381;
						double a2sf = temp * 730;
						double a2si = temp * 43800;
						double a2sm = temp * 2628000;
						double a2smiles = temp * 2628000000.0;
						double a2smiles2 = temp * 30.416666666667;

						myanswer = Float.toString(temp) + " Months to Years: "
								+ Double.toString(a2h) + newline
								+ Float.toString(temp) + " Months to Weeks: "
								+ Double.toString(a2sc) + newline
								+ Float.toString(temp) + " Months to Hours: "
								+ Double.toString(a2sf) + newline
								+ Float.toString(temp) + " Months to Minutes: "
								+ Double.toString(a2si) + newline
								+ Float.toString(temp) + " Months to Seconds: "
								+ Double.toString(a2sm) + newline
								+ Float.toString(temp)
								+ " Months to Milliseconds: "
								+ Double.toString(a2smiles) + newline
								+ Float.toString(temp) + " Months to Days: "
								+ Double.toString(a2smiles2);

					}
					if (i == 2) { // Weeks
						double a2h = temp * 0.019178082191781;
						double a2sc = temp * 0.23013698630137;
						double a2sf = temp * 168;
						double a2si = temp * 10080;
						double a2sm = temp * 604800;
						// The f suffix keeps this multiplication in float before widening; 1 week
						// gives 6.048E8.
						double a2smiles = temp * 604800000f;
						double a2smiles2 = temp * 7;

						myanswer = Float.toString(temp) + " Weeks to Years: "
								+ Double.toString(a2h) + newline
								+ Float.toString(temp) + " Weeks to Months: "
								+ Double.toString(a2sc) + newline
								+ Float.toString(temp) + " Weeks to Hours: "
								+ Double.toString(a2sf) + newline
								+ Float.toString(temp) + " Weeks to Minutes: "
								+ Double.toString(a2si) + newline
								+ Float.toString(temp) + " Weeks to Seconds: "
								+ Double.toString(a2sm) + newline
								+ Float.toString(temp)
								+ " Weeks to Milliseconds: "
								+ Double.toString(a2smiles) + newline
								+ Float.toString(temp) + " Weeks to Days: "
								+ Double.toString(a2smiles2);

					}
					if (i == 3) { // Hours
						double a2h = temp * 0.00011415525114155;
						double a2sc = temp * 0.0013698630136986;
						double a2sf = temp * 0.005952380952381;
						double a2si = temp * 60;
						double a2sm = temp * 3600;
						double a2smiles = temp * 3600000f;
						// Hours to days is temp times about 1/24, so 12 hours gives about 0.5.
						double a2smiles2 = temp * 0.041666666666667;

						myanswer = Float.toString(temp) + " Hours to Years: "
								+ Double.toString(a2h) + newline
								+ Float.toString(temp) + " Hours to Months: "
								+ Double.toString(a2sc) + newline
								+ Float.toString(temp) + " Hours to Weeks: "
								+ Double.toString(a2sf) + newline
								+ Float.toString(temp) + " Hours to Minutes: "
								+ Double.toString(a2si) + newline
								+ Float.toString(temp) + " Hours to Seconds: "
								+ Double.toString(a2sm) + newline
								+ Float.toString(temp)
								+ " Hours to Milliseconds: "
								+ Double.toString(a2smiles) + newline
								+ Float.toString(temp) + " Hours to Days: "
								+ Double.toString(a2smiles2);

					}
					if (i == 4) { // Minutes
						double a2h = temp * 1.9025875190259e-06;
						double a2sc = temp * 2.283105022831e-05;
						double a2sf = temp * 9.9206349206349e-05;
						double a2si = temp * 0.016666666666667;
						double a2sm = temp * 60;
						// 2.5 minutes gives 150000.0 milliseconds and 150.0 seconds.
						double a2smiles = temp * 60000f;
						double a2smiles2 = temp * 0.00069444444444444;

						myanswer = Float.toString(temp) + " Minutes to Years: "
								+ Double.toString(a2h) + newline
								+ Float.toString(temp) + " Minutes to Months: "
								+ Double.toString(a2sc) + newline
								+ Float.toString(temp) + " Minutes to Weeks: "
								+ Double.toString(a2sf) + newline
								+ Float.toString(temp) + " Minutes to Hours: "
								+ Double.toString(a2si) + newline
								+ Float.toString(temp) + " Minutes to Seconds: "
								+ Double.toString(a2sm) + newline
								+ Float.toString(temp)
								+ " Minutes to Milliseconds: "
								+ Double.toString(a2smiles) + newline
								+ Float.toString(temp) + " Minutes to Days: "
								+ Double.toString(a2smiles2);

					}
					if (i == 5) { // Seconds
						double a2h = temp * 3.1709791983765e-08;
						double a2sc = temp * 3.8051750380517e-07;
						double a2sf = temp * 1.6534391534392e-06;
						double a2si = temp * 0.00027777777777778;
						double a2sm = temp * 0.016666666666667;
						double a2smiles = temp * 1000f;
						double a2smiles2 = temp * 1.1574074074074e-05;

						myanswer = Float.toString(temp) + " Seconds to Years: "
								+ Double.toString(a2h) + newline
								+ Float.toString(temp) + " Seconds to Months: "
								+ Double.toString(a2sc) + newline
								+ Float.toString(temp) + " Seconds to Weeks: "
								+ Double.toString(a2sf) + newline
								+ Float.toString(temp) + " Seconds to Hours: "
								+ Double.toString(a2si) + newline
								+ Float.toString(temp)
								+ " Seconds to Minutes: "
								+ Double.toString(a2sm) + newline
								+ Float.toString(temp)
								+ " Seconds to Milliseconds: "
								+ Double.toString(a2smiles) + newline
								+ Float.toString(temp) + " Seconds to Days: "
								+ Double.toString(a2smiles2);

					}
					// In this branch a2smiles holds seconds rather than milliseconds, since the
					// input is already milliseconds; 1500 ms times 0.001 gives about 1.5.
					if (i == 6) { // Milliseconds
						double a2h = temp * 3.1709791983765e-11;
						double a2sc = temp * 3.8051750380517e-10;
						double a2sf = temp * 1.6534391534392e-09;
						double a2si = temp * 2.7777777777778e-07;
						double a2sm = temp * 1.6666666666667e-05;
						double a2smiles = temp * 0.001;
						double a2smiles2 = temp * 1.1574074074074e-08;

						myanswer = Float.toString(temp)
								+ " Milliseconds to Years: " + Double.toString(a2h)
								+ newline + Float.toString(temp)
								+ " Milliseconds to Months: " + Double.toString(a2sc)
								+ newline + Float.toString(temp)
								+ " Milliseconds to Weeks: " + Double.toString(a2sf)
								+ newline + Float.toString(temp)
								+ " Milliseconds to Hours: " + Double.toString(a2si)
								+ newline + Float.toString(temp)
								+ " Milliseconds to Minutes: " + Double.toString(a2sm)
								+ newline + Float.toString(temp)
								+ " Milliseconds to Seconds: "
								+ Double.toString(a2smiles) + newline
								+ Float.toString(temp) + " Milliseconds to Days: "
								+ Double.toString(a2smiles2);

					}
					// Here the last two results are seconds (a2smiles) and milliseconds
					// (a2smiles2), matching the label order below; 1 day gives 86400.0 and 8.64E7.
					if (i == 7) { // Days
						double a2h = temp * 0.0027397260273973;
						double a2sc = temp * 0.032876712328767;
						double a2sf = temp * 0.14285714285714;
						double a2si = temp * 24;
						double a2sm = temp * 1440;
						double a2smiles = temp * 86400f;
						double a2smiles2 = temp * 86400000f;

						myanswer = Float.toString(temp) + " Days to Years: "
								+ Double.toString(a2h) + newline
								+ Float.toString(temp) + " Days to Months: "
								+ Double.toString(a2sc) + newline
								+ Float.toString(temp) + " Days to Weeks: "
								+ Double.toString(a2sf) + newline
								+ Float.toString(temp) + " Days to Hours: "
								+ Double.toString(a2si) + newline
								+ Float.toString(temp) + " Days to Minutes: "
								+ Double.toString(a2sm) + newline
								+ Float.toString(temp) + " Days to Seconds: "
								+ Double.toString(a2smiles) + newline
								+ Float.toString(temp)
								+ " Days to Milliseconds: "
								+ Double.toString(a2smiles2);

					}

					// The note row becomes visible only after a successful conversion, so the note
					// button always has a computed result in labelAnswer to save.
					amount_table.setVisibility(View.VISIBLE);
					labelAnswer.setText(myanswer);
					note_row.setVisibility(View.VISIBLE);
					
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// Any view's window token identifies the same window; textTerm's token is used
					// to dismiss the keyboard after calculating.
					imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
				}
			}
		});

		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				textAmount.setText("");
				textInterest.setText("");
				textTerm.setText("");
				// labelAnswer keeps its previous text here; it is only hidden with the table until
				// the next calculation overwrites it.
				textTotalAmount.setText("");
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
			}
		});
		
		makeNote.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Two-digit day of the month, e.g. "07", stored as the note's day field.
				SimpleDateFormat datefmt = new SimpleDateFormat("dd"); // DATE OF MONTH
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);

				String PREF_FILE_NAME = "PrefFile";

				SharedPreferences preferences = getSharedPreferences(
						PREF_FILE_NAME, 0);
				// The string "true" switches nTime to 24-hour format below; any other value keeps
				// 12-hour "hh:mm aaa".
				String hour_pref = preferences.getString("time_preference",
						"false");
				// Used as an index into date_formats, so the stored value must be 0 to 5; the
				// default 0 selects "MMM dd, yyyy hh:mm aaa".
				Integer myDate1 = preferences.getInt("Date", 0);

				String[] date_formats = { "MMM dd, yyyy hh:mm aaa",
						"MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm",
						"dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm",
						"yyyy-MM-dd HH:mm" };

				SimpleDateFormat dtime = new SimpleDateFormat(
						date_formats[myDate1]);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);
				String noteSub = "Time Conversion Note"; //Default Subject

				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				if (hour_pref.equals("true")) {
					dtime3 = new SimpleDateFormat("HH:mm");
				}
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);

				SimpleDateFormat dfwd = new SimpleDateFormat("EEE"); // DAY OF WEEK
				Date dow = new Date();
				// Abbreviated weekday in the default locale, uppercased, e.g. "MON" in English.
				String noteDOW = dfwd.format(dow).toUpperCase();

				String i = "0";

				String nl = System.getProperty("line.separator");

				// The saved body is exactly the text shown in labelAnswer, all seven conversion
				// lines included.
				String noteMsg = (labelAnswer.getText()).toString();

				// Arguments are positional, so their order must match insertNote's parameter list.
				// imageURI, alarm, latitude and longitude are never assigned in this class and go
				// in as null, while the optional and image fields go in as "Default".
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW,
						noteDOM, imageURI, i, nTime, alarm, latitude,
						longitude, priority, folder, image2, image3,
						optional3, optional4, optional5, unixTime);

				noted();
			}
			
		});
	}

	/**
	 * Confirms the save only after insertNote has returned; any exception thrown by insertNote
	 * skips this message.
	 */
	private void noted() {
		Toast.makeText(TimeConvert.this,
				"Values noted.",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) closes the database and finishes; held-key
		// repeats and all other keys fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			dbNotes.close();
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
