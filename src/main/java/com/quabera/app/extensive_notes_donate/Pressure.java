/*
 * Converts a pressure typed into one field from the unit picked in a spinner into five other
 * units, shows the results as multi-line text, and can save that text as a note in the database.
 * onCreate picks a layout from a stored display preference, opens the database helper and wires
 * three buttons. Calculate fills labelAnswer and reveals the result table and note row. Reset
 * clears the inputs and hides both. Make Note reads labelAnswer back and inserts it with several
 * formatted timestamps. Back closes the database and finishes the activity.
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

public class Pressure extends Activity {


	private Spinner currSpinner;
	private EditText textAmount;
	private EditText textInterest;
	private EditText textTerm;
	private TableRow res;

	private TextView labelAnswer;
	private Button makeNote;
	private TableRow note_row;
	private String bA;
	private String tP;
	private String nI;
	private TableLayout amount_table;
	private double answer;
	private Float temp;

	private String imageURI;
	private Long alarm;
	private Double latitude;
	private Double longitude;

	/**
	 * A helper is built here when the activity object is constructed, but onCreate replaces it
	 * with a new instance, and that later instance is the one opened and closed.
	 */
	databaseHelper dbNotes = new databaseHelper(this);

	/**
	 * These fixed strings are passed through unchanged into insertNote as the note's extra column
	 * values.
	 */
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Seconds since the epoch, taken once when the activity is constructed, so every note saved
	 * from this instance carries the same value; for example 5999 ms divides to 5.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String image2 = "Default";
	private String image3 = "Default";
	private String folder = "Default";
	private String errorText;
	private String PREF_FILE_NAME = "PrefFile";
	private String priority = "Default";

	private ScrollView myScrollview;
	private ScrollView myLayout;
	private String tipAmt;
	private String totalAmt;
	private String amtPerPerson;
	private TextView textTotalAmount;
	private LinearLayout bottom_bar;
	private LinearLayout lo2;
	private String whichtemp = "Fahrenheit to Celcius: ";
	private TextView billamount;
	private TextView tippercent;
	private TextView numpersons;

	private TextView titlebar;
	private String myConversion;
	private Double monthlyPayment;
	private TextView textPerPerson;
	private TextView textTipAmount;




	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);

		// The missing-key default "Default" matches neither branch, so without a stored setting
		// the standard layout is used; only the exact values "large" and "dark" pick the
		// alternatives.
		SharedPreferences prefs2 = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		String font_size = prefs2.getString("general_font_size", "Default");
		if (font_size.equals("large")){
			setContentView(R.layout.temp_large);
		}
		else if (font_size.equals("dark")){
			setContentView(R.layout.temp_ambient);
		} else{
			setContentView(R.layout.temp);
		}
		dbNotes = new databaseHelper(this);
		dbNotes.open();



		// Each of the three layouts must define every id looked up below, since the views are used
		// later without null checks.
		titlebar = (TextView)findViewById(R.id.title_bar);
		titlebar.setText("PRESSURE CONVERSIONS");

		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout)findViewById(R.id.lo2);
		myLayout = (ScrollView)findViewById(R.id.widget78);

		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		labelAnswer = (TextView) findViewById(R.id.labelTotalAmount);
		numpersons = (TextView)findViewById(R.id.labelNumberOfIndividuals);
		textAmount = (EditText) findViewById(R.id.textBillAmount);
		textInterest = (EditText) findViewById(R.id.textTipPercentage);
		textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView)findViewById(R.id.textTotalAmount);

		amount_table = (TableLayout)findViewById(R.id.amount_table);
		currSpinner = (Spinner) findViewById(R.id.from_currency);
		currSpinner.setPrompt("Unit");
		makeNote = (Button)findViewById(R.id.makeNote);
		note_row = (TableRow)findViewById(R.id.widget912);

		// Spinner positions come from the pressure array resource, and its order must match the
		// index branches in the click handler: bar, hPa, inHg, mbar, N/m2, psi.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
				R.array.pressure, 
				android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);


		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bA = textAmount.getText().toString();
				tP = textInterest.getText().toString();
				nI = textTerm.getText().toString();
				DecimalFormat fmt = new DecimalFormat("#.00");
				String tipP = bA.replaceAll(",\\d+$", ".");

				// Only the middle input field is validated and parsed; an empty value shows a
				// toast and leaves any earlier answer on screen.
				if (tP.equals("")) { 
					Toast.makeText(Pressure.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
				}
				else{
					try {
						// Float.parseFloat ignores surrounding whitespace and also accepts forms
						// such as "1e3" or "NaN"; any other non-numeric text triggers the toast
						// and an early return.
						temp = Float.parseFloat(textInterest.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(Pressure.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
						return;
					}

					// The selected position chooses the source unit, and each branch multiplies
					// the float input, widened to double, by five fixed factors. For example, at
					// index 0 an input of 2 gives 2000.0 hPa and 29.0075476 psi. Because the input
					// is a float, 0.1 at index 0 yields 100.00000149011612 hPa rather than exactly
					// 100.
					int index = currSpinner.getSelectedItemPosition();
					String newline = System.getProperty("line.separator");
					// If the position matches none of the six branches, such as -1 when nothing is
					// selected, myanswer stays null when it is set on labelAnswer.
					String myanswer = null;
					if (index == 0) {
						double c2m = temp * 1000; // bars to hPa
						double c2f = temp * 29.530058646696; // bars to inHg
						double c2z = temp * 1000; // bars to mbar
						double c2y = temp * 100000; // bars to N/m2
						double c2k = temp * 14.5037738; // bars to psi
						myanswer = Float.toString(temp)+ " Bars to hPa: " + Double.toString(c2m) + newline
								+ Float.toString(temp) + " Bars to inHg: " + Double.toString(c2f) + newline
								+ Float.toString(temp) + " Bars to mbar: " + Double.toString(c2z) + newline
								+ Float.toString(temp) + " Bars to N/m2: " + Double.toString(c2y) + newline
								+ Float.toString(temp) + " Bars to psi: " + Double.toString(c2k);

					}
					if (index == 1) {
						double c2m = temp * 0.001; // hPa to bars
						double c2f = temp * 0.029530058646696; // hPa to inHg
						double c2z = temp * 1; // hPa to mbar
						double c2y = temp * 100; // hPa to N/m2
						double c2k = temp * 0.0145037738; // hPa to psi
						myanswer = Float.toString(temp)+ " hPa to Bars: " + Double.toString(c2m) + newline
								+ Float.toString(temp) + " hPa to inHg: " + Double.toString(c2f) + newline
								+ Float.toString(temp) + " hPa to mbar: " + Double.toString(c2z) + newline
								+ Float.toString(temp) + " hPa to N/m2: " + Double.toString(c2y) + newline
								+ Float.toString(temp) + " hPa to psi: " + Double.toString(c2k);
					}

					if (index == 2) {
						double c2m = temp * 0.0338638; // inHg to bars
						double c2f = temp * 33.8638; // inHg to hPa
						double c2z = temp * 33.8638; // inHg to mbar
						double c2y = temp * 3386.38; // inHg to N/m2
						double c2k = temp * 0.49115289520844; // inHg to psi
						myanswer = Float.toString(temp)+ " inHg to Bars: " + Double.toString(c2m) + newline
								+ Float.toString(temp) + " inHg to hPa: " + Double.toString(c2f) + newline
								+ Float.toString(temp) + " inHg to mbar: " + Double.toString(c2z) + newline
								+ Float.toString(temp) + " inHg to N/m2: " + Double.toString(c2y) + newline
								+ Float.toString(temp) + " inHg to psi: " + Double.toString(c2k);
					}
					if (index == 3) {
						double c2m = temp * 0.001; // mbar to bars
						double c2f = temp * 1; // mbar to hPa
						double c2z = temp * 0.029530058646696; // mbar to inHg
						double c2y = temp * 100; // mbar to N/m2
						double c2k = temp * 0.0145037738; // mbar to psi
						myanswer = Float.toString(temp)+ " mbar to Bars: " + Double.toString(c2m) + newline
								+ Float.toString(temp) + " mbar to hPa: " + Double.toString(c2f) + newline
								+ Float.toString(temp) + " mbar to inHg: " + Double.toString(c2z) + newline
								+ Float.toString(temp) + " mbar to N/m2: " + Double.toString(c2y) + newline
								+ Float.toString(temp) + " mbar to psi: " + Double.toString(c2k);
					}
					if (index == 4) {
						double c2m = temp * 0.00001; // N/m2 to bars
						double c2f = temp * 0.01; //  N/m2 to hPa
						double c2z = temp * 0.00029530058646696; // N/m2 to inHg
						double c2y = temp * 0.01; //  N/m2 to mbar
						double c2k = temp * 0.000145037738; // N/m2 to psi
						myanswer = Float.toString(temp)+ " N/m2 to Bars: " + Double.toString(c2m) + newline
								+ Float.toString(temp) + " N/m2 to hPa: " + Double.toString(c2f) + newline
								+ Float.toString(temp) + " N/m2 to inHg: " + Double.toString(c2z) + newline
								+ Float.toString(temp) + " N/m2 to mbar: " + Double.toString(c2y) + newline
								+ Float.toString(temp) + " N/m2 to psi: " + Double.toString(c2k);
					}
					if (index == 5) {
						double c2m = temp * 0.068947572803431; // psi to bars
						double c2f = temp * 68.947572803431; // psi to hPa
						double c2z = temp * 2.0360258684327; // psi to inHg
						double c2y = temp * 68.947572803431; // psi to mbar
						double c2k = temp * 6894.7572803431; // psi to N/m2
						myanswer = Float.toString(temp)+ " psi to Bars: " + Double.toString(c2m) + newline
								+ Float.toString(temp) + " psi to hPa: " + Double.toString(c2f) + newline
								+ Float.toString(temp) + " psi to inHg: " + Double.toString(c2z) + newline
								+ Float.toString(temp) + " psi to mbar: " + Double.toString(c2y) + newline
								+ Float.toString(temp) + " psi to N/m2: " + Double.toString(c2k);
					}

					// The result table and the note row become visible only after a successful
					// conversion.
					amount_table.setVisibility(View.VISIBLE);
					labelAnswer.setText(myanswer);
					note_row.setVisibility(View.VISIBLE);
					// Any view's window token is enough to dismiss the soft keyboard; the third
					// field's token is used here.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
				}
			}

		});
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears all three inputs and the total field, then collapses the result table and
				// the note row.
				textAmount.setText("");
				textInterest.setText("");
				textTerm.setText("");
				textTotalAmount.setText("");
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);

			}
		});
		makeNote.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Two-digit day of the month, for example "07", stored as its own column.
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);

				SharedPreferences prefs2 = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
				String hour_pref = prefs2.getString("time_preference", "false");
				// The stored "Date" integer indexes date_formats, so its default 0 selects "MMM
				// dd, yyyy hh:mm aaa"; a value outside 0 to 5 would throw
				// ArrayIndexOutOfBoundsException here.
				Integer myDate1 = prefs2.getInt("Date", 0);
				String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};

				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);//date of the note in the above format

				String noteSub = "Pressure Conversion Note";
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				// Only the stored string "true" switches the short time to 24-hour form; any other
				// value, including the default "false", keeps 12-hour time with an AM/PM marker.
				if (hour_pref.equals("true")){dtime3 = new SimpleDateFormat("HH:mm");}
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);

				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				// The abbreviated weekday name is uppercased, for example "MON" under an English
				// default locale.
				String noteDOW = dfwd.format(dow).toUpperCase();

				String i = "0";

				String newline = System.getProperty("line.separator");
				// The note body is whatever labelAnswer currently displays, so the saved note
				// reflects the most recent successful calculation.
				String noteMsg = labelAnswer.getText().toString();
				// Arguments are positional, so their order must match the parameter order of
				// insertNote exactly.
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, 
						latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				noted();
			}
		});
	}

	private void noted() {
		Toast.makeText(Pressure.this, "Values noted.", Toast.LENGTH_SHORT).show();
	}
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Only the first Back press, with a repeat count of 0, is consumed: it closes the database and
	 * finishes. Repeated Back events and every other key go to the default handler. Closing the
	 * database happens on this path alone.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean res = false;
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dbNotes.close();
			this.finish();
			res = true;
		}else{
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

}
