/*
 * Computes the change in sound level, in decibels, between a reference listening distance and a
 * new receiver distance, reusing a tip-calculator layout whose labels, hints and title are
 * rewritten in onCreate. Calculate reads and parses both fields, stores their raw text, shows the
 * result and reveals the note row; Reset clears everything and hides that row. The note button
 * turns the stored text and the shown result into a three-line note inserted through
 * databaseHelper, stamped with times formatted from preferences. The database is opened in
 * onCreate and closed when Back is pressed.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class DecibelsOfChange extends Activity {
	private String tipAmt;
	private String totalAmt;
	private String amtPerPerson;
	private TextView titlebar;
	private TextView billamount;
	private TextView thislabel;
	private TextView tippercent;
	private TextView numpersons;
	private TextView textTipAmount;
	private TextView textTotalAmount;
	private Spinner currSpinner;
	/**
	 * Holds the reference distance, in the field the layout names for a bill amount.
	 */
	private EditText textBillAmount;
	/**
	 * Holds the new receiver distance, in the field the layout names for a tip percentage.
	 */
	private EditText textTipPercentage;
	private TableRow blah;
	private TableRow res;
	private TableRow note_row;
	private TableLayout amount_table;
	private Button makeNote;
	private String errorText;
	/**
	 * These two keep the raw text read by the last Calculate tap; the note button saves them, not
	 * whatever the fields hold later.
	 */
	private String tipPercentText;
	private String billAmountText;
	private String imageURI;
	private String noteInfo;
	private LinearLayout bottom_bar;
	private LinearLayout lo2;
	private ScrollView myLayout;
	private ScrollView myScrollview;
	private Double latitude;
	private Double longitude;
	private Long alarm;
	databaseHelper dbNotes = new databaseHelper(this);
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 =  "Default";
	private String optional5 = "Default";
	private String folder = "Default";
	/**
	 * Seconds since the epoch, fixed when the activity object is built, so all notes saved during
	 * one visit share it.
	 */
	private long unixTime = System.currentTimeMillis() / 1000;
	private String PREF_FILE_NAME = "PrefFile";
	private String priority = "Default";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		String font_size;
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences getPrefs = this.getSharedPreferences(PREF_FILE_NAME,
			Context.MODE_PRIVATE);
		font_size = getPrefs.getString("general_font_size", "Default");
		
		// Any other value, including the "Default" fallback, gets the standard layout.
		if (font_size.equals("large")) {
			setContentView(R.layout.sales_large);
		} else if (font_size.equals("dark")) {
			setContentView(R.layout.sales_ambient);
		} else {
			setContentView(R.layout.sales);
		}
		
		dbNotes = new databaseHelper(this);
		dbNotes.open();
		titlebar = (TextView)findViewById(R.id.title_bar);
		titlebar.setText("DECIBELS OF CHANGE");
		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout)findViewById(R.id.lo2);
		myLayout = (ScrollView)findViewById(R.id.widget78);
		billamount = (TextView)findViewById(R.id.labelBillAmount);
		thislabel = (TextView)findViewById(R.id.labelTipAmount);
		blah = (TableRow)findViewById(R.id.widget44);
		// Hidden for this calculator; the currency spinner below is hidden the same way.
		blah.setVisibility(View.GONE);
		thislabel.setText("Decibels Of Change: ");
		billamount.setText("Reference Listening Distance:");
		tippercent = (TextView)findViewById(R.id.labelTipPercentage);
		tippercent.setText("New Reciever Distance:");
		textBillAmount   = (EditText)findViewById(R.id.textBillAmount);
		textBillAmount.setHint("Feet or Meters");
		textTipPercentage   = (EditText)findViewById(R.id.textTipPercentage);
		textTipPercentage.setHint("Feet or Meters");
		textTipAmount        = (TextView)findViewById(R.id.textTipAmount);
		textTotalAmount       = (TextView)findViewById(R.id.textTotalAmount);
		amount_table = (TableLayout)findViewById(R.id.amount_table);
		currSpinner = (Spinner)findViewById(R.id.currency);
		currSpinner.setVisibility(View.GONE);
		note_row = (TableRow)findViewById(R.id.widget912);
		makeNote = (Button)findViewById(R.id.makeNote);
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.currency,
                android.R.layout.simple_spinner_item);
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			currSpinner.setAdapter(currAdapter);
			
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				billAmountText = textBillAmount.getText().toString();
				tipPercentText = textTipPercentage.getText().toString();
				// Only a comma followed by digits at the very end becomes a dot, so "2,5" parses
				// as 2.5. A value like "1,000" also becomes 1.0. The second field gets no such
				// conversion, so a comma there gets the fill-in message.
				String commaCheck = billAmountText.replaceAll(",(\\d+)$", ".$1"); //Replaces a decimal comma with a dot
				
				// Only empty fields are rejected here. Text that is not numeric is rejected when
				// parsed.
				if ((billAmountText.equals("")) || (tipPercentText.equals(""))) {
					Toast.makeText(DecibelsOfChange.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
				} else {
					double billAmount, tipPercentage;
					try {
						// The first value is parsed after comma conversion, the second as typed.
						billAmount 		    = Double.parseDouble(commaCheck);
						tipPercentage 	    = Double.parseDouble(tipPercentText);
					} catch (NumberFormatException e) {
						Toast.makeText(DecibelsOfChange.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
						return;
					}
					// Sound level falls with the inverse square of distance, so the change is 20 ×
					// log10(reference / new). Example: 10 and 20 give 20 × log10(0.5) ≈ -6.02, a
					// drop; 20 and 10 give about +6.02. A new distance of 0 yields Infinity, a
					// reference of 0 yields -Infinity, and values of opposite sign yield NaN, each
					// shown as that text.
					double tipTotal             = (20*Math.log10(billAmount/tipPercentage));
					
					// Double.toString keeps full precision, such as "-6.020599913279624", and this
					// same text is later read back into the note.
					textTipAmount.setText(Double.toString(tipTotal));
					amount_table.setVisibility(View.VISIBLE);
					// The note row appears only after a successful calculation, so billAmountText
					// and tipPercentText are set before the note button can be tapped.
					note_row.setVisibility(View.VISIBLE);
					InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
					// Any view in this window can supply the token; textTotalAmount is used only
					// for that here.
					imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);
				}
			}
		});
		
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				textBillAmount.setText("");
				textTipPercentage.setText("");
				textTipAmount.setText("");
				textTotalAmount.setText("");
				// The stored texts keep their last values, but the hidden note row cannot be used
				// until Calculate succeeds again.
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
			}
		});
		
		makeNote.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);
				final String PREF_FILE_NAME = "PrefFile";
				SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME,
					0);
				String hour_pref = getPrefs.getString("time_preference", "false");
				// The stored index picks one of the six patterns below, so it must be 0 to 5.
				Integer myDate1 = getPrefs.getInt("Date", 0);
				String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);
				String noteSub = "Decibels of Change Note";
				
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				// Only the exact string "true" switches the short time to 24-hour form.
				if (hour_pref.equals("true")) dtime3 = new SimpleDateFormat("HH:mm");
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);
				SimpleDateFormat dfwd = new SimpleDateFormat ("EEE");
				Date dow = new Date();
				String noteDOW = dfwd.format(dow).toUpperCase();
				// "0" is the plain note type; DaysUntil uses "11" for its auto-updating notes.
				String noteType = "0";
				final String newline = System.getProperty("line.separator");
				// The distances are saved as typed at the last Calculate, so "2,5" keeps its comma
				// even though it was computed as 2.5.
				String distance1 = billAmountText;
				String distance2 = tipPercentText;
				String line1 = textTipAmount.getText().toString();
				// Three lines joined by the platform line separator, such as "Reference Listening
				// Distance: 10", "New Reciever Distance: 20" and "Decibels Of Change: -6.02...".
				String noteMsg = ("Reference Listening Distance: " + distance1) + newline + ("New Reciever Distance: " + distance2) + newline + ("Decibels Of Change: " + line1);
				
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteType, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				noted();
			}
		});
	}

	private void noted() {
		Toast.makeText(this, "Values noted.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){

		boolean result;
		// Only the first Back event closes the database and finishes; key repeats and every other
		// key go to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			dbNotes.close();
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
