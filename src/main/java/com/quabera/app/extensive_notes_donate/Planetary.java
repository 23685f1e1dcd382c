/*
 * Turns the shared calculator layout into a planetary age calculator by hiding the unused rows,
 * spinner and total fields and relabelling the input. Calculate parses the age in Earth years and
 * multiplies it by 365 to get days. It divides those days by a fixed day count per body and shows
 * the list in the price label. Reset clears the inputs and hides the result rows. Make Note saves
 * the price label's text as a note through databaseHelper, whose connection opens in onCreate and
 * closes on the back key.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class Planetary extends Activity {
	/**
	 * This instance, built before onCreate, is replaced at the start of onCreate; only that second
	 * instance is opened and used.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private TextView titlebar;
	private EditText textBillAmount, textTipPercentage;
    private TextView price, textTipAmount, totalPrice, textTotalAmount, billamount, tippercent, numpersons;
    private String billAmountText, amtPerPerson, tipPercent, tipAmt, totalAmt, errorText;
    private TableLayout amount_table;
    private TableRow res, hideMe, hideMe2, note_row;
    private Button makeNote;
    private String noteIndex;
    private LinearLayout bottom_bar, lo2;
    private ScrollView myLayout, myScrollview;
    /**
     * Fixed values written into the note's extra columns on every save from this screen.
     */
    private String image2 = "Default", image3 = "Default", optional3 = "Default", optional4 = "Default", optional5 = "Default", folder = "Default"; 
    /**
     * Seconds since the epoch, taken once when the activity object is created, so every note saved
     * from one instance gets the same timestamp.
     */
    private long unixTime = System.currentTimeMillis() / 1000L;
    private String PREF_FILE_NAME = "PrefFile";
    private String priority = "Default";
    /**
     * latitude, longitude, alarm and imageURI are never assigned in this class, so insertNote
     * receives null for them.
     */
    private Double latitude;
    private Double longitude;
    private Long alarm;
    private String imageURI;
    private Spinner currSpinner;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		final String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// The "general_font_size" preference picks the layout: "large", "dark", or any other value
		// for the default one.
		String font = preferences.getString("general_font_size", "Default");
		
		if (font.equals("large")) {
			setContentView(R.layout.sales_large);
		}
		else if(font.equals("dark")) {
			setContentView(R.layout.sales_ambient);
		}
		else {
			setContentView(R.layout.sales);
		}
		
		dbNotes = new databaseHelper(this);
		// Opened here so the Make Note handler can insert without opening the connection first.
		dbNotes.open();
		
		titlebar = (TextView)findViewById(R.id.title_bar);
		titlebar.setText("PLANETARY AGE CALCULATOR");
		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout)findViewById(R.id.lo2);
		myLayout = (ScrollView)findViewById(R.id.widget78);
		
		hideMe = (TableRow)findViewById(R.id.widget32);
		hideMe2 = (TableRow)findViewById(R.id.widget44);
		hideMe.setVisibility(View.GONE);	
		hideMe2.setVisibility(View.GONE);
		
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		billamount.setText("Age:");
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		textBillAmount = (EditText) findViewById(R.id.textBillAmount);
		textBillAmount.setHint("Age In Earth Years");
		textTipPercentage = (EditText) findViewById(R.id.textTipPercentage);
		textTipAmount = (TextView) findViewById(R.id.textTipAmount);
		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
		textTotalAmount.setVisibility(View.GONE);
		amount_table = (TableLayout) findViewById(R.id.amount_table);
		currSpinner = (Spinner) findViewById(R.id.currency);
		// The spinner is hidden, but its adapter is still set below.
		currSpinner.setVisibility(View.GONE);
		note_row = (TableRow)findViewById(R.id.widget912);
		makeNote = (Button)findViewById(R.id.makeNote);
		price = (TextView) findViewById(R.id.labelTipAmount);
		totalPrice = (TextView) findViewById(R.id.labelTotalAmount);
		totalPrice.setVisibility(View.GONE);
		
		tippercent.setText("Reduced Percentage %:");
		price.setText("Reduced Amount:");
		
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
                this, R.array.currency, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);
		
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				billAmountText = textBillAmount.getText().toString();
				// Turn a trailing decimal comma into a decimal point
				String replace = ",(\\d+)$";
				// For example "12,5" becomes "12.5", but "1,000" also becomes "1.000", which
				// parses as 1.0.
				String checkComma = billAmountText.replaceAll(replace, ".$1");
				// The empty check runs on the raw text, so a non-numeric entry passes here and
				// is rejected when parsed.
				if ((billAmountText.equals(""))) {
					Toast.makeText(
							  Planetary.this, "Please enter your age.", Toast.LENGTH_SHORT).show();
				} 
				else {
					String newline = System.getProperty("line.separator");
					double earth;
					try {
						// parseDouble also accepts surrounding spaces, negative numbers and
						// "Infinity", which give negative or infinite ages.
						earth = Double.parseDouble(checkComma);
					} catch (NumberFormatException e) {
						Toast.makeText(
								  Planetary.this, "Please enter your age.", Toast.LENGTH_SHORT).show();
						return;
					}
					// Example: age 10 gives 3650 days, so Mercury is 3650 / 88 ≈ 41.48 years and
					// Jupiter 3650 / 4307 ≈ 0.85 years.
					double earthdays = earth * 365;
					double mercury = earthdays / 88;
					double venus = earthdays / 225;
					double mars = earthdays / 687;
					double jupiter = earthdays / 4307;
					double saturn = earthdays / 10731;
					double uranus = earthdays / 30660;
					double neptune = earthdays / 59860;
					double pluto = earthdays / 90520;
					// Values are printed unrounded by Double.toString. The Earth line shows the
					// parsed input rather than a recomputed value.
					String answer = "Mercury: " + Double.toString(mercury) + " years" + newline + "Venus: " + Double.toString(venus) + " years" + newline + "Earth: " + earth + " years" + newline + "Mars: " + Double.toString(mars) + " years" + newline + "Jupiter: " + Double.toString(jupiter) + " years" + newline + "Saturn: " + Double.toString(saturn) + " years" + newline + "Uranus: " + Double.toString(uranus) + " years" + newline + "Neptune: " + Double.toString(neptune) + " years" + newline + "Pluto(Dwarf Planet): " + Double.toString(pluto) + " years";
					
					// The result lives only in this label; Make Note reads it back from here as
					// the note body.
					price.setText(answer);
					amount_table.setVisibility(View.VISIBLE);
					note_row.setVisibility(View.VISIBLE);
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// Any view in the window supplies the token, so the hidden total field works
					// for dismissing the keyboard.
					imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);
				}
			}
		});
		
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The price label keeps the last result; only the inputs are cleared and the
				// result rows hidden.
				textBillAmount.setText("");
				textTipPercentage.setText("");
				textTipAmount.setText("");
				textTotalAmount.setText("");
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
				}
		});
		
		makeNote.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				// Two-digit day of the month, stored in its own column.
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);
				
				final String PREF_FILE_NAME = "PrefFile";
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				
				String hour_pref = preferences.getString("time_preference", "false");
				// The "Date" preference indexes date_formats below and must be 0 to 5.
				Integer dateFormatIndex = preferences.getInt("Date", 0);
				final String[] date_formats ={"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
				
				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[dateFormatIndex]);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);
				
				String noteSub = "Planetary Age Note";
				// 12-hour time with AM/PM unless "time_preference" is the string "true".
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");;
				if(hour_pref.equals("true"))
				{
					dtime3 = new SimpleDateFormat("HH:mm");
				}
				Date dtime11 = new Date();
			    String nTime = dtime3.format(dtime11);
			   
				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				// Abbreviated weekday name from the default locale, upper-cased, such as "MON".
				String noteDOW = dfwd.format(dow).toUpperCase();
				String noteFlag = "0";
				String noteMsg = price.getText().toString();
				// The argument order must match insertNote's parameter order; the subject is fixed
				// and the body is the current result text.
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteFlag, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				noted();
			}
		});
	}
	
    private void noted(){
    	Toast.makeText(
				  Planetary.this, "Values noted.", Toast.LENGTH_SHORT).show();
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The first back press closes the database and finishes; repeated key events from a held key
	 * go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	dbNotes.close();
	    	finish();
	    	return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
}
