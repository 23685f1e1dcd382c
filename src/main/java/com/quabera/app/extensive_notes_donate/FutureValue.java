/*
 * Computes compound future value, FV = PV × (1 + rate/100)^periods, from three text fields and
 * shows it with a chosen currency symbol. onCreate selects a layout by font preference, opens the
 * database helper and wires Calculate, Reset and Make-note buttons. Calculate stores the raw field
 * texts in bA, tP and nI and writes the formatted result to textTotalAmount. Make-note later
 * combines those stored texts with the displayed result into one note row through dbNotes. The
 * back key closes dbNotes and finishes the activity.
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

public class FutureValue extends Activity {

	/**
	 * Replaced in onCreate; the helper created there is the one opened and closed on back.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	

	private LinearLayout bottom_bar;
	private LinearLayout lo2;
	private ScrollView myLayout;
	private ScrollView myScrollview;
	private TextView titlebar;
	
	private TextView billamount;
	private TextView tippercent;
	private TextView numpersons;
	private EditText textAmount;
	private EditText textInterest;
	private EditText textTerm;
	
	private Button makeNote;
	
	private TextView textTotalAmount;
	private TextView textTipAmount;
	private TextView textPerPerson;
	private TableRow res;
	private TableRow note_row;
	private TableLayout amount_table;
	
	private String bA;
	private String tP;
	private String nI;
	
	private Spinner currSpinner;
	
	private String tipAmt;
	private String totalAmt;
	private String amtPerPerson;
	private String errorText;
	
	private Double monthlyPayment;
	
	private String imageURI;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Seconds since the epoch, fixed when the activity object is created and shared by every note
	 * it saves.
	 */
	private long unixTime = (new Date().getTime()/1000);
	private String image2 = "Default";
	private String image3 = "Default";
	private String folder = "Default";
	
	private String PREF_FILE_NAME = "PrefFile";
	
	private String priority = "Default";
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		String PREF_FILE_NAME = "PrefFile";
		
		// "large" and "dark" pick their own layouts; every other value, including the "Default"
		// fallback, uses the standard fv layout.
		SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String fontPref = sharedPreferences.getString("general_font_size", "Default");
		
	    	if( fontPref.equals("large")){
	    		setContentView(R.layout.fv_large);
	    	}else if(fontPref.equals("dark")){
	    		setContentView(R.layout.fv_ambient);
	    	}else{
	    		setContentView(R.layout.fv);
	    	}
	    dbNotes = new databaseHelper (this);
	    dbNotes.open();
				
		titlebar = (TextView) findViewById(R.id.title_bar);
		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
		lo2 = (LinearLayout) findViewById(R.id.lo2);
		
		myLayout = (ScrollView) findViewById(R.id.widget78);
		
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);
		textAmount = (EditText) findViewById(R.id.textBillAmount);
		textInterest = (EditText) findViewById(R.id.textTipPercentage);
		textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
		amount_table = (TableLayout) findViewById(R.id.amount_table);
		currSpinner = (Spinner) findViewById(R.id.currency);
		

		makeNote = (Button) findViewById(R.id.makeNote);
		note_row = (TableRow) findViewById(R.id.widget912);
		
		//Setup an array adapter for the currency symbols
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.currency, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Item order in R.array.currency must match the symbol array used at calculation time,
		// since the spinner position indexes it directly.
		currSpinner.setAdapter(currAdapter); 
		
		final Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener(){
			public void onClick (View view) {
				
				//PV = Present Value (Loan Amount) 
				//i =  Interest Rate per period % 
				//n = Number of Periods 
				
				/* FV = PV(1 + i)n */ 
				/* FV = Future Value */
				

				
				bA = textAmount.getText().toString();
				// bA, tP and nI keep these raw texts after this click; the note handler reuses
				// them instead of re-reading the fields.
				tP = textInterest.getText().toString();
				nI = textTerm.getText().toString();
				
				// The pattern always prints two decimals, has no grouping separator and drops a
				// lone leading zero, so 0.5 shows as ".50".
				DecimalFormat df = new DecimalFormat("#.00");
				
				String commaCheck;
				// Turns a decimal comma into a point, so "1000,50" parses as 1000.5. Only the
				// amount field gets this treatment.
				commaCheck = bA.replaceAll(",(\\d+)$", ".$1");
			
				// All three fields must be non-empty. Text that is non-empty but not a number,
				// such as ".", is reported to the user instead of being calculated.
				if (bA.equals("") || tP.equals("") || nI.equals("")){
					//If one/more of the EditText fields is blank.
					Toast.makeText(FutureValue.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
				}else{	
					double amount;
					double interest;
					double term;
					try {
						amount = Double.parseDouble(commaCheck);
						// The rate is entered as a percentage, so 5 becomes 0.05. The term may be
						// fractional because Math.pow takes a double exponent.
						interest = Double.parseDouble(textInterest.getText().toString()) / 100;
						term = Double.parseDouble(textTerm.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(FutureValue.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
						return;
					}
									
					// Example: amount 1000, rate 5 and term 10 give 1000 × 1.05^10 = 1628.894627…,
					// shown as "$1628.89" with the first currency.
					monthlyPayment = amount * Math.pow(1 + interest,term );
									
					//Array to grab values for currency symbols.
					String[] curr = new String[]{ "$", "\u20ac", "\u00A3"};
					// Positions 0, 1 and 2 select the dollar, euro and pound signs in curr.
					int i = currSpinner.getSelectedItemPosition();
										
					amount_table.setVisibility(View.VISIBLE);
					textTotalAmount.setText(curr[i] + df.format(monthlyPayment));
					note_row.setVisibility(View.VISIBLE);
					
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
				}
			}
			
		});
		
		final Button btnReset = (Button) findViewById(R.id.buttonReset);
		// Hiding note_row means a note cannot be made from stale bA, tP and nI values until
		// Calculate runs again.
		btnReset.setOnClickListener(new View.OnClickListener(){
			public void onClick (View view) {
				textAmount.setText("");
				textInterest.setText("");
				textTerm.setText("");
				textTotalAmount.setText("");
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
			}
			
		});
		
		makeNote.setOnClickListener(new View.OnClickListener(){
	           public void onClick(View view){
	             
	             //Get the date of the month.
	             SimpleDateFormat datefmt = new SimpleDateFormat("dd");
	             Date date1 = new java.util.Date();
	             String noteDOM = datefmt.format(date1);
	             
	             //Read the user prefs for datetime format.
	             String PREF_FILE_NAME = "PrefFile";
	     		SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
	     		String My_time = sharedPreferences.getString("time_preference", "false");
	     		// Index 0 is the default and selects "MMM dd, yyyy hh:mm aaa"; the stored index
	     		// picks one of the six patterns.
	     		Integer myDate1 = sharedPreferences.getInt("Date", 0);
	     		
	     		String[] date_formats = new String[]{
	     				"MMM dd, yyyy hh:mm aaa"
	     				, "MMM dd, yyyy HH:mm"
	     				, "dd/MM/yyyy HH:mm"
	     				, "dd-MM-yyyy HH:mm"
	     				, "dd.MM.yyyy HH:mm"
	     				, "yyyy-MM-dd HH:mm"
	     				};
				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
	     		
	     		Date dtime1 = new java.util.Date();
	     		String noteTime = dtime.format(dtime1);

	            String noteSub = "Future Value Note";    
	            
	            //Get the time of day.
	     		SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
	    		// The string "true" selects 24-hour time; anything else keeps the 12-hour format
	    		// with AM/PM.
	    		if (My_time.equals("true")){
	    			dtime3 = new SimpleDateFormat("HH:mm");
	    		}
	     		
	     		Date dtime11 = new java.util.Date();
	     		String nTime = dtime3.format(dtime11);

	     		SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
	     		Date dow = new java.util.Date();
	     		
	     		// Upper-cased abbreviated weekday in the default locale, such as "FRI".
	     		String noteDOW = dfwd.format(dow).toUpperCase();

	     		String i = "0";
	     		
	     		String newline = System.getProperty("line.separator");
	            // The result is taken from the display, so it already carries the currency symbol
	            // and two-decimal formatting.
	            String line2 = textTotalAmount.getText().toString();
	            // Example body: "Present Value: 1000", "Interest Rate Per Period%: 5", "Number of
	            // Periods): 10" and "Future Value: $1628.89", one per line.
	            String noteMsg = "Present Value: " + bA + newline + "Interest Rate Per Period%: " + tP + newline + "Number of Periods): " + nI + newline + "Future Value: " + line2;
	     		
	   		// imageURI, alarm, latitude and longitude are never assigned here, so they reach
	   		// insertNote as null.
	   		dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
	   		
				noted();
			}
		});

	}
	
	private void noted(){
		Toast.makeText(FutureValue.this, "Values noted.", Toast.LENGTH_SHORT).show();
	}


	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only a non-repeated back press closes the database and finishes. Repeats from a held key
		// go to the default handler.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			dbNotes.close();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
