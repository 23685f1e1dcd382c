/*
 * Converts one fuel-consumption figure into four other units on a themed screen, and can save the
 * result as a note. onCreate picks a layout from the stored theme preference, opens the notes
 * database and wires three buttons. Calculate parses the middle input field, picks a formula set
 * by spinner position, writes a multi-line answer into labelAnswer, and shows the result and note
 * rows. Reset clears the inputs and hides those rows. The note button reads labelAnswer back and
 * inserts it with date and time strings through dbNotes, which stays open until Back closes it and
 * finishes the activity.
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

public class fuelConvert extends Activity {
	
	/**
	 * Replaced in onCreate by a fresh helper that is then opened; the back-key handler closes that
	 * instance.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private String totalAmt;
	private String tipAmt;
	private String amtPerPerson;
	private ScrollView myLayout;
	private LinearLayout lo2;
	private TextView billamount;
	private TextView tippercent;
	private TextView numpersons;
	private TextView textPerPerson;
	private TextView textTotalAmount;
	private TextView textTipAmount;
	private ScrollView myScrollview;
	private EditText textAmount;
	private EditText textInterest;
	private EditText textTerm;
	private String amountText;
	private String interestText; 
	private String termText;
	private TextView labelAnswer;
	private TableRow res;
	private double answer;
	private TextView titlebar;
	private String errorText;
	private Spinner currSpinner;
	private String myConversion;
	private TableLayout amount_table;
	private TableRow note_row;
	private Button makeNote;
	private Float temp;
	private Double monthlyPayment;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Taken once when the activity object is built, so every note saved during one visit to this
	 * screen carries the same seconds value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000;
	private String image2 = "Default";
	private String image3 = "Default";
	private LinearLayout bottom_bar;
	private String folder = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	private String priority = "Default";
    private Long alarm;
    private Double latitude;
    private Double longitude;
    private String imageURI;
    private String whichtemp = "Fahrenheit to Celcius: ";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_PROGRESS);
    	
    	String PREF_FILE_NAME = "PrefFile";
    	
    	// Get the user theme preference
        SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        // The "general_font_size" key picks one of three layouts: "large" and "dark" each get
        // their own, and any other value or a missing key uses the plain layout.
        String theme = settings.getString("general_font_size", "Default");
    	
        if(theme.equals("large")) {
        	setContentView(R.layout.temp_large);
        }
    	else if(theme.equals("dark")){
    		setContentView(R.layout.temp_ambient);
    	} else {
        setContentView(R.layout.temp);
    	}
        
        // Must be open before the note button's insertNote call; it is closed only in onKeyDown.
        dbNotes = new databaseHelper(this);
        dbNotes.open();
    	
        titlebar = (TextView)findViewById(R.id.title_bar);
        titlebar.setText("FUEL CONSUMPTION CONVERSIONS");
        bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
        
        lo2 = (LinearLayout)findViewById(R.id.lo2);
        myLayout = (ScrollView)findViewById(R.id.widget78);
        billamount = (TextView)findViewById(R.id.labelBillAmount);
        tippercent = (TextView)findViewById(R.id.labelTipPercentage);
        labelAnswer = (TextView)findViewById(R.id.labelTotalAmount);
        numpersons = (TextView)findViewById(R.id.labelNumberOfIndividuals);
        textAmount = (EditText)findViewById(R.id.textBillAmount);
        textInterest = (EditText)findViewById(R.id.textTipPercentage);
        textTerm = (EditText)findViewById(R.id.textNumberOfIndividuals);
        textTotalAmount = (TextView)findViewById(R.id.textTotalAmount);
        amount_table = (TableLayout)findViewById(R.id.amount_table);
        // The item order in R.array.fuel decides which branch of the Calculate handler runs, so
        // reordering that array changes what each position converts from.
        currSpinner = (Spinner)findViewById(R.id.from_currency);
        currSpinner.setPrompt("Unit");
        makeNote = (Button)findViewById(R.id.makeNote);
        note_row = (TableRow)findViewById(R.id.widget912);
            
        @SuppressWarnings("unchecked")
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
                R.array.fuel, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currSpinner.setAdapter(currAdapter);
        
        Button btnCalculate = (Button)findViewById(R.id.buttonCalculate);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		
                 // Only textInterest feeds the conversion; the number typed there is the value
                 // being converted.
                 amountText = textAmount.getText().toString();
                 interestText = textInterest.getText().toString ();
                 termText = textTerm.getText().toString ();
                 DecimalFormat twodec = new DecimalFormat("#.00");
                 amountText.replaceAll(",\\d+$", ".");
                 
        		    // An empty field only shows the message; the result rows keep whatever they
        		    // showed before.
        		    if(interestText.equals("")) {
                        Toast.makeText(fuelConvert.this, "Please ensure all fields are correctly filled.",
                                Toast.LENGTH_SHORT).show();
                    	} 
        		    else {
        		    	// Float.parseFloat throws NumberFormatException on text like "." or "-",
        		    	// which the empty check does not catch; it gets the same message.
        		    	try {
        		    		// The field is read again rather than reusing interestText; the parsed
        		    		// value is stored in the temp field, which every branch below uses.
        		    		temp = Float.parseFloat(textInterest.getText().toString());
        		    	} catch (NumberFormatException e) {
        		    		Toast.makeText(fuelConvert.this, "Please ensure all fields are correctly filled.",
        		    				Toast.LENGTH_SHORT).show();
        		    		return;
        		    	}
	        		    // Positions 0 to 4 are the source units in the order Kilometers/Liter,
	        		    // Liters/100km, MPG (UK), MPG (US), Miles/Liter, as the answer labels
	        		    // show.
	        		    int position = currSpinner.getSelectedItemPosition();
						String newline = System.getProperty("line.separator");
						String myanswer = null;
	
						// Each branch multiplies or divides temp by a fixed factor per target
						// unit: conversions to or from Liters/100km divide, the rest multiply. For
						// example, 20 Kilometers/Liter gives 100/20 = 5.0 Liters/100km and
						// 0.62137119223734 × 20 ≈ 12.43 Miles/Liter.
						if(position == 0){
							// 100 is an int and temp a Float, so Java unboxes temp and divides in
							// floating point; an input of 0 yields Infinity, not an exception.
							double c2m = ((100 / temp));
							double c2f = (2.8248093627967 * temp);
							double c2z = (2.3521458329476 * temp);
							double c2k =(0.62137119223734 * temp);
							 
							// Each line repeats the input and the unit names, joined by the
							// platform line separator; Double.toString prints the values
							// unrounded.
							myanswer = Float.toString(temp) + " Kilometers/Liter to Liters/100km: " + Double.toString(c2m) + newline +
									Float.toString(temp) + " Kilometers/Liter to MPG (UK): " + Double.toString(c2f) + newline +
									Float.toString(temp) + " Kilometers/Liter to MPG (US): " + Double.toString(c2z) + newline +
									Float.toString(temp) + " Kilometers/Liter to Miles/Liter: " + Double.toString(c2k); 
						    	} 
						
								// Example: 8 Liters/100km gives 100/8 = 12.5 Kilometers/Liter and
								// 235.21458329475/8 ≈ 29.40 MPG (US).
								if(position == 1){
									double c2m = ((100 / temp));
									double c2f = (282.48093627967 / temp);
									double c2z = (235.21458329475 / temp);
									double c2k =(62.137119223734 / temp);
									 
									myanswer = Float.toString(temp) + " Liters/100km to Kilometers/Liter: " + Double.toString(c2m) + newline +
											Float.toString(temp) + " Liters/100km to MPG (UK): " + Double.toString(c2f) + newline +
											Float.toString(temp) + " Liters/100km to MPG (US): " + Double.toString(c2z) + newline +
											Float.toString(temp) + " Liters/100km to Miles/Liter: " + Double.toString(c2k);
						    	} 
	        		
								// Example: 40 MPG (UK) gives 0.35400619 × 40 ≈ 14.16
								// Kilometers/Liter and 282.48093627967/40 ≈ 7.06 Liters/100km.
								if(position == 2){
									double c2m = (0.35400619 * temp);
									double c2f = (282.48093627967 / temp);
									double c2z = (0.83267418464614 * temp);
									double c2k =(0.2199692483397 * temp);
									 
									myanswer = Float.toString(temp) + " MPG (UK) to Kilometers/Liter: " + Double.toString(c2m) + newline +
											Float.toString(temp) + " MPG (UK) to Liters/100km: " + Double.toString(c2f) + newline +
											Float.toString(temp) + " MPG (UK) to MPG (US): " + Double.toString(c2z) + newline +
											Float.toString(temp) + " MPG (UK) to Miles/Liter: " + Double.toString(c2k);
						    	} 
						
								// Same pattern with US-gallon factors: 30 MPG (US) gives
								// 235.21458329475/30 ≈ 7.84 Liters/100km.
								if(position == 3){
									double c2m = (0.4251437075 * temp);
									double c2f = (235.21458329475 / temp);
									double c2z = (1.2009499254801 * temp);
									double c2k =(0.26417205240148 * temp);
									 
									myanswer = Float.toString(temp) + " MPG (US) to Kilometers/Liter: " + Double.toString(c2m) + newline +
											Float.toString(temp) + " MPG (US) to Liters/100km: " + Double.toString(c2f) + newline +
											Float.toString(temp) + " MPG (US) to MPG (UK): " + Double.toString(c2z) + newline +
											Float.toString(temp) + " MPG (US) to Miles/Liter: " + Double.toString(c2k);
						    	} 
					
								// Example: 10 Miles/Liter gives 1.609344 × 10 ≈ 16.09
								// Kilometers/Liter and 62.137119223734/10 ≈ 6.21 Liters/100km.
								if(position == 4){
									double c2m = (1.609344 * temp);
									double c2f = (62.137119223734 / temp);
									double c2z = (4.5460899991607 * temp);
									double c2k =(3.7854117833791 * temp);
									 
									myanswer = Float.toString(temp) + " Miles/Liter to Kilometers/Liter: " + Double.toString(c2m) + newline +
											Float.toString(temp) + " Miles/Liter to Liters/100km: " + Double.toString(c2f) + newline +
											Float.toString(temp) + " Miles/Liter to MPG (UK): " + Double.toString(c2z) + newline +
											Float.toString(temp) + " Miles/Liter to MPG (US): " + Double.toString(c2k);
						    	} 
	
						// Showing the table and the note row here is what makes the note button
						// reachable; Reset hides both again.
						amount_table.setVisibility(View.VISIBLE);
						labelAnswer.setText(myanswer);
						note_row.setVisibility(View.VISIBLE);
	        			// Hide the keyboard
		                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		                // textTerm's window token is the same window the other fields sit in, so
		                // the keyboard closes whichever field had focus.
		                imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);        			
	        		   }
        	  }
        	});
    
        Button btnReset = (Button)findViewById(R.id.buttonReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		// Hiding the rows is what takes the last answer off screen; labelAnswer keeps its
        		// text until the next successful Calculate.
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
        		// Date
        		SimpleDateFormat datefmt=new SimpleDateFormat("dd");
        		Date date1=new Date();
        		// noteDOM is the two-digit day of the month, e.g. "07".
        		String noteDOM=datefmt.format(date1);
    		    String PREF_FILE_NAME = "PrefFile";
    		    
        		// Time preference
        		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        		String hour_pref = preferences.getString("time_preference", "false");
        		//Time Format
        	     Integer myDate1 = preferences.getInt("Date", 0);
        	      String[] date_formats=new String[]{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};	
        		SimpleDateFormat dtime=new SimpleDateFormat(date_formats[myDate1]);
        		Date dtime1=new Date();
        		String noteTime = dtime.format(dtime1);
        		// Subject for tab
        		String noteSub = "Fuel Consumption Note";
        		// Time
        		SimpleDateFormat dtime3=new SimpleDateFormat("hh:mm aaa");
        		// hour_pref is stored as the text "true" or "false", so this string compare
        		// switches nTime from the 12-hour to the 24-hour form.
        		if(hour_pref.equals("true")){
        		dtime3=new SimpleDateFormat("HH:mm");
        		}
        		Date dtime11=new Date();
        		String nTime = dtime3.format(dtime11);
        		// DOW
        		SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
        	    Date dow = new Date();
        	    // Three-letter weekday in upper case, e.g. "MON" in an English locale.
        	    String noteDOW = dfwd.format(dow).toUpperCase();  
        	    // Image
        	    String flag = "0";
        		String newline = System.getProperty("line.separator");
				// The note body is exactly what the answer label shows, so the note mirrors the
				// last conversion as displayed.
				String noteMsg = labelAnswer.getText().toString();		    
        	     	     
				// alarm, latitude, longitude and imageURI are never assigned in this class and go
				// in as null; the "Default" strings fill the remaining optional columns.
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, flag, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
        		noted();
        	}
        });
        
        
        
    }
    
	// Note the amount
	private void noted(){		
		Toast.makeText(fuelConvert.this, "Values noted.",
                 Toast.LENGTH_SHORT).show();
	}
    
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	
		super.onConfigurationChanged(newConfig);
	}   

	/**
	 * Only a Back press with repeat count 0 closes the database and finishes, returning true to
	 * mark the press as handled; held-down repeats and every other key go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    boolean ret = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0)  {
	    	dbNotes.close();
	        finish();
	        ret = true;
	    } else  {
	        ret = super.onKeyDown(keyCode, event);
	    }
	    return ret;
	}	        
	        
}
