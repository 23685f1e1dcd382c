/*
 * Turns the shared calculator layout into a planetary weight calculator and relabels the input as
 * a weight. A unit spinner stores its position in pos, which the Calculate handler reads.
 * Calculate parses the weight, multiplies it by a fixed factor per body and shows the list in the
 * price label. Both units use the same factors; only the unit word changes. Reset clears the
 * inputs and hides the result rows. Make Note saves the label's text as a note through
 * databaseHelper, whose connection opens in onCreate and closes on the back key.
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
import android.widget.AdapterView;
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

public class PlanetaryWeight extends Activity {
	/**
	 * Replaced in onCreate by the instance that is actually opened and used.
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
     * Seconds since the epoch, taken once when the activity object is created, so all notes saved
     * from one instance share it.
     */
    private long unixTime = System.currentTimeMillis() / 1000L;
    private String PREF_FILE_NAME = "PrefFile";
    private String priority = "Default";
    /**
     * latitude, longitude, alarm and imageURI are never assigned here, so insertNote receives null
     * for them.
     */
    private Double latitude;
    private Double longitude;
    private Long alarm;
    private String imageURI;
    private Spinner currSpinner;
    /**
     * Selected unit position: 0 means lbs, any other position kgs. It starts at 0, matching the
     * lbs hint set in onCreate.
     */
    private int pos;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		final String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// "large" and "dark" pick their own layouts; any other value falls through to the default
		// layout.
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
		// Opened before any click so the Make Note handler can insert straight away.
		dbNotes.open();
		
		titlebar = (TextView)findViewById(R.id.title_bar);
		titlebar.setText("PLANETARY WEIGHT CALCULATOR");
		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout)findViewById(R.id.lo2);
		myLayout = (ScrollView)findViewById(R.id.widget78);
		
		hideMe = (TableRow)findViewById(R.id.widget32);
		hideMe2 = (TableRow)findViewById(R.id.widget44);
		hideMe.setVisibility(View.GONE);	
		hideMe2.setVisibility(View.GONE);
		
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		billamount.setText("Weight:");
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		textBillAmount = (EditText) findViewById(R.id.textBillAmount);
		textBillAmount.setHint("Weight In lbs");
		textTipPercentage = (EditText) findViewById(R.id.textTipPercentage);
		textTipAmount = (TextView) findViewById(R.id.textTipAmount);
		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
		textTotalAmount.setVisibility(View.GONE);
		amount_table = (TableLayout) findViewById(R.id.amount_table);
		currSpinner = (Spinner) findViewById(R.id.currency);
		// Unlike the age screen, the spinner stays visible here and lists the units from the unit
		// array.
		currSpinner.setPrompt("Unit");
		note_row = (TableRow)findViewById(R.id.widget912);
		makeNote = (Button)findViewById(R.id.makeNote);
		price = (TextView) findViewById(R.id.labelTipAmount);
		totalPrice = (TextView) findViewById(R.id.labelTotalAmount);
		totalPrice.setVisibility(View.GONE);
		
		tippercent.setText("Reduced Percentage %:");
		price.setText("Reduced Amount:");
		
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
                this, R.array.unit, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);
		
		currSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Reads the position from the spinner rather than the callback argument; both give
				// the newly selected item.
				pos = currSpinner.getSelectedItemPosition();
				// Only the hint changes; text already typed is not converted.
				if(pos == 0){
					textBillAmount.setHint("Weight In lbs");
				}
				else{
					textBillAmount.setHint("Weight In kgs");
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
        });
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				billAmountText = textBillAmount.getText().toString();
				// Turn a trailing decimal comma into a decimal point
				String replace = ",(\\d+)$";
				// For example "70,5" becomes "70.5", while "1,000" becomes "1.000" and parses as
				// 1.0.
				String checkComma = billAmountText.replaceAll(replace, ".$1");
				// Only empty input is rejected here; other unparseable text is rejected when parsed.
				if ((billAmountText.equals(""))) {
					Toast.makeText(
							  PlanetaryWeight.this, "Please enter your weight.", Toast.LENGTH_SHORT).show();
				} 
				else {
					String answer;
					double weight;
					try {
						// parseDouble also accepts surrounding spaces, negative numbers and
						// "Infinity", which flow through the multiplications unchanged in sign.
						weight = Double.parseDouble(checkComma);
					} catch (NumberFormatException e) {
						Toast.makeText(
								  PlanetaryWeight.this, "Please enter your weight.", Toast.LENGTH_SHORT).show();
						return;
					}
					// pos is whatever the spinner last reported; with no selection event it stays
					// 0 and the lbs labels are used.
					if(pos == 0){
						String newline = System.getProperty("line.separator");
						double earth = weight;
						// Each factor is that body's weight relative to Earth; for example 150 lbs
						// gives Jupiter 150 × 2.54 ≈ 381 lbs and the Moon 150 × 0.17 ≈ 25.5 lbs.
						double mercury = earth * 0.38;
						double venus = earth * 0.91;
						double mars = earth * 0.38;
						double jupiter = earth * 2.54;
						double saturn = earth * 1.08;
						double uranus = earth * 0.91;
						double neptune = earth * 1.19;
						double pluto = earth * 0.06;
						double sun = earth * 27.9;
						double moon = earth * 0.17;
						// Values are printed unrounded by Double.toString, so results may show
						// long fractional tails.
						answer = "Mercury: " + Double.toString(mercury) + " lbs" + newline + "Venus: " + Double.toString(venus) + " lbs" + newline + "Earth: " + earth + " lbs" + newline + "Mars: " + Double.toString(mars) + " lbs" + newline + "Jupiter: " + Double.toString(jupiter) + " lbs" + newline + "Saturn: " + Double.toString(saturn) + " lbs" + newline + "Uranus: " + Double.toString(uranus) + " lbs" + newline + "Neptune: " + Double.toString(neptune) + " lbs" + newline + "Sun: " + Double.toString(sun) + " lbs" + newline +  "Moon: " + Double.toString(moon) + " lbs" + newline + "Pluto(Dwarf Planet): " + Double.toString(pluto) + " lbs";
					}
					else {
						String newline = System.getProperty("line.separator");
						// The kilogram branch uses the same factors, since each is a ratio and
						// does not depend on the unit; 70 kgs gives Jupiter ≈ 177.8 kgs.
						double earthInKilograms = weight;
						double earth = earthInKilograms;
						double mercury = earthInKilograms * 0.38;
						double venus = earthInKilograms * 0.91;
						double mars = earthInKilograms * 0.38;
						double jupiter = earthInKilograms * 2.54;
						double saturn = earthInKilograms * 1.08;
						double uranus = earthInKilograms * 0.91;
						double neptune = earthInKilograms * 1.19;
						double pluto = earthInKilograms * 0.06;
						double sun = earthInKilograms * 27.9;
						double moon = earthInKilograms * 0.17;
						answer = "Mercury: " + Double.toString(mercury) + " kgs" + newline + "Venus: " + Double.toString(venus) + " kgs" + newline + "Earth: " + earth + " kgs" + newline + "Mars: " + Double.toString(mars) + " kgs" + newline + "Jupiter: " + Double.toString(jupiter) + " kgs" + newline + "Saturn: " + Double.toString(saturn) + " kgs" + newline + "Uranus: " + Double.toString(uranus) + " kgs" + newline + "Neptune: " + Double.toString(neptune) + " kgs" + newline + "Sun: " + Double.toString(sun) + " kgs" + newline +  "Moon: " + Double.toString(moon) + " kgs" + newline + "Pluto(Dwarf Planet): " + Double.toString(pluto) + " kgs";
					}
					
					// The result is kept only in this label; Make Note later reads it back from
					// here as the note body.
					price.setText(answer);
					amount_table.setVisibility(View.VISIBLE);
					note_row.setVisibility(View.VISIBLE);
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// The hidden total field is attached to the same window, so its token serves
					// for dismissing the keyboard.
					imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);
				}
			}
		});
		
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The price label and the unit selection are left as they were; only the inputs
				// are cleared and the result rows hidden.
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
				// Two-digit day of the month, saved in its own column.
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);
				
				final String PREF_FILE_NAME = "PrefFile";
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				
				String hour_pref = preferences.getString("time_preference", "false");
				// Index into date_formats below; the stored value must be 0 to 5.
				Integer dateFormatIndex = preferences.getInt("Date", 0);
				final String[] date_formats ={"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
				
				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[dateFormatIndex]);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);
				
				String noteSub = "Planetary Weight Note";
				// 12-hour clock with AM/PM unless the "time_preference" preference is the string
				// "true".
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");;
				if(hour_pref.equals("true"))
				{
					dtime3 = new SimpleDateFormat("HH:mm");
				}
				Date dtime11 = new Date();
			    String nTime = dtime3.format(dtime11);
			   
				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				// Weekday abbreviation from the default locale, upper-cased, for example "TUE".
				String noteDOW = dfwd.format(dow).toUpperCase();
				String noteFlag = "0";
				String noteMsg = price.getText().toString();
				// Arguments must stay in insertNote's parameter order; the body is the
				// unit-labelled result text.
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteFlag, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				noted();
			}
		});
	}
	
    private void noted(){
    	Toast.makeText(
				  PlanetaryWeight.this, "Values noted.", Toast.LENGTH_SHORT).show();
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Only the first back press (repeat count 0) closes the database and finishes; other keys and
	 * key repeats use the default handling.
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
