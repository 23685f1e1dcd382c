/*
 * Converts one flow-rate value into three other units and lets the user save the result text as a
 * note. onCreate picks a layout from the stored font preference, opens the database helper and
 * wires three buttons. Calculate reads the value field and branches on the unit spinner's
 * position. It writes the three conversions into labelAnswer and reveals the result table and note
 * row. Make-note saves labelAnswer's text through dbNotes.insertNote. Reset clears the inputs and
 * hides both rows again, so a note can only be made after a calculation. The back key closes
 * dbNotes before finishing.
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

public class FlowRate extends Activity {

	/**
	 * Replaced in onCreate before any use, so only the helper created there is opened and later
	 * closed.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	
	private String myConversion;
	
	private LinearLayout bottom_bar;
	private LinearLayout lo2;
	private ScrollView myLayout;
	private ScrollView myScrollview;
	private TextView titlebar;
	
	private TextView billamount;
	private TextView tippercent;
	private TextView labelAnswer;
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
	
	private Float temp;
	private Spinner currSpinner;
	
	private String tipAmt;
	private String totalAmt;
	private String amtPerPerson;
	private String errorText;
	
	private double answer;
	private Double monthlyPayment;
	
	private String imageURI;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Seconds since the epoch, taken once when the activity object is built, so every note saved
	 * by one instance carries the same value rather than the click time.
	 */
	private long unixTime = (new Date().getTime()/1000);
	private String image2 = "Default";
	private String image3 = "Default";
	private String folder = "Default";
	
	private String PREF_FILE_NAME = "PrefFile";
	
	private String priority = "Default";
	
	private String whichtemp = "Fahrenheit to Celcius: ";
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		String PREF_FILE_NAME = "PrefFile";
		
		// Mode 0 is private mode. "large" selects the large layout and "dark" the ambient one; any
		// other value, including the "Default" fallback for a missing key, selects the standard
		// layout.
		SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String fontPref = sharedPreferences.getString("general_font_size", "Default");
		
	    	if( fontPref.equals("large")){
	    		setContentView(R.layout.temp_large);
	    	}else if(fontPref.equals("dark")){
	    		setContentView(R.layout.temp_ambient);
	    	}else{
	    		setContentView(R.layout.temp);
	    	}
	    dbNotes = new databaseHelper (this);
	    // Stays open for the activity's life and is closed only in onKeyDown when back is pressed.
	    dbNotes.open();
				
		titlebar = (TextView) findViewById(R.id.title_bar);
		titlebar.setText("FLOW RATE CONVERSIONS");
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
		
		//Setup an array adapter for the flow rate units
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.flow, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The order of items in R.array.flow must match the branches for positions 0 to 3 in the
		// calculate handler, or results get labelled with the wrong units.
		currSpinner.setAdapter(currAdapter); 
		
		final Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener(){
			public void onClick (View view) {
				// All three fields are read, but only the value field is checked and converted.
				bA = textAmount.getText().toString();
				tP = textInterest.getText().toString();
				nI = textTerm.getText().toString();
				
				DecimalFormat df = new DecimalFormat("#.00");
				
				String commaCheck;
				commaCheck = bA.replaceAll(",\\d+$", ".");

				// Only the value field is required; the other two fields may be empty.
				if (tP.equals("")){
					//If the value field is blank.
					Toast.makeText(FlowRate.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
				}else{	
					// parseFloat throws NumberFormatException on input such as "." or "-", so such
					// input shows the fill-in message and leaves the click handler.
					try {
						temp = Float.parseFloat(textInterest.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(FlowRate.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
						return;
					}
					//Get the type of conversion that the user asked for.
					int i = currSpinner.getSelectedItemPosition();
					
					String newline = System.getProperty("line.separator");
					String myanswer = null;	
					
					// If the spinner position is outside 0 to 3, no branch runs and myanswer stays
					// null.
					if (i == 0) //GPM to other units
					{
						double c2m;
						// The float input is widened to double for each product. For example, 10
						// GPM gives 0.630902 l/s, 0.02228009 cfs and 54.50993 m3/day.
						c2m = (temp * 0.0630902);
						
						double c2f;
						c2f = (temp * 0.002228009);
						
						double c2z;
						c2z = (temp * 5.450993);
						
						myanswer = Float.toString(temp) + " GPM to Litres per second: " + Double.toString(c2m) + newline
									+ Float.toString(temp) + " GPM to Cubic feet per second: " + Double.toString(c2f) + newline
									+ Float.toString(temp) + " GPM to Cubic metres per day: " + Double.toString(c2z);
						
					}
					
					if (i == 1) //Litres per second to other units
					{
						double c2m;
						// For example, 2 l/s gives 31.70064 GPM, 0.07062934 cfs and 172.8 m3/day.
						c2m = (temp * 15.85032);
						
						double c2f;
						c2f = (temp * 0.03531467);;
						
						double c2z;
						c2z = (temp * 86.4);
						
						myanswer = Float.toString(temp) + " l/s to GPM: " + Double.toString(c2m) + newline
									+ Float.toString(temp) + " l/s to Cubic feet per second: " + Double.toString(c2f) + newline
									+ Float.toString(temp) + " l/s to Cubic metres per day: " + Double.toString(c2z);
						
					}
					
					if (i == 2) //CFS to other units
					{
						double c2m;
						// For example, 1 CFS gives 448.8312 GPM, 28.31685 l/s and 2446.576 m3/day.
						c2m = (temp * 448.8312);
						
						double c2f;
						c2f = (temp * 28.31685);;
						
						double c2z;
						c2z = (temp * 2446.576);
						
						myanswer = Float.toString(temp) + " CFS to GPM: " + Double.toString(c2m) + newline
									+ Float.toString(temp) + " CFS to Litres per second: " + Double.toString(c2f) + newline
									+ Float.toString(temp) + " CFS to Cubic metres per day: " + Double.toString(c2z);
						
					}
					
					if (i == 3) //Cubic metres per day to other units
					{
						double c2m;
						// For example, 100 m3/day gives 18.34528 GPM, 1.157407 l/s and 0.04087346
						// cfs.
						c2m = (temp * 0.1834528);
						
						double c2f;
						c2f = (temp * 0.01157407);;
						
						double c2z;
						c2z = (temp * 0.0004087346);
						
						myanswer = Float.toString(temp) + " m3/day to GPM: " + Double.toString(c2m) + newline
									+ Float.toString(temp) + " m3/day to Litres per second: " + Double.toString(c2f) + newline
									+ Float.toString(temp) + " m3/day to Cubic feet per second: " + Double.toString(c2z);
						
					}
										
					amount_table.setVisibility(View.VISIBLE);
					// The note saved later is built from this label's text, so it holds the last
					// calculation shown.
					labelAnswer.setText(myanswer);
					note_row.setVisibility(View.VISIBLE);
					
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					// Any view's window token identifies this activity's window, so textTerm's
					// token serves to close the keyboard.
					imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
				}
			}
			
		});
		
		final Button btnReset = (Button) findViewById(R.id.buttonReset);
		// Leaves labelAnswer untouched. Hiding note_row keeps the old answer from being noted
		// until Calculate runs again.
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
	     		// The string "true" switches the time-of-day pattern to 24-hour; any other value
	     		// keeps the 12-hour pattern with AM/PM.
	     		String My_time = sharedPreferences.getString("time_preference", "false");
	     		// Index into date_formats; the default 0 selects "MMM dd, yyyy hh:mm aaa".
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

	            String noteSub = "Flow Rate Conversion Note";    
	            
	            //Get the time of day.
	     		SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
	    		if (My_time.equals("true")){
	    			dtime3 = new SimpleDateFormat("HH:mm");
	    		}
	     		
	     		Date dtime11 = new java.util.Date();
	     		String nTime = dtime3.format(dtime11);

	     		SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
	     		Date dow = new java.util.Date();
	     		
	     		// Abbreviated weekday name in the default locale, upper-cased, for example "MON"
	     		// in English.
	     		String noteDOW = dfwd.format(dow).toUpperCase();

	     		String i = "0";
	     		
	     		
	     		String newline = System.getProperty("line.separator");
	     		String noteMsg = labelAnswer.getText().toString();
	     		
	   		// imageURI, alarm, latitude and longitude are never assigned in this class, so they
	   		// are passed as null.
	   		dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
	   		
				noted();
			}
		});

	}
	
	private void noted(){
		Toast.makeText(FlowRate.this, "Values noted.", Toast.LENGTH_SHORT).show();
	}


	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back-key event closes the database and finishes. Auto-repeat events from
		// a held key fall through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			dbNotes.close();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
