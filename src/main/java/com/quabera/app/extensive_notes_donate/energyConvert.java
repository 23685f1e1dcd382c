/*
 * Converts a power value between horsepower, kilowatts, megawatts, milliwatts, volt amperes and
 * watts and lets the user save the result as a note. onCreate picks a layout from a stored
 * preference, opens the notes database and wires three buttons. Calculate parses the middle input
 * field and, from the spinner position, builds five lines of conversions into labelAnswer, then
 * reveals the result table and the note row. Make note formats the current date and time according
 * to preferences and inserts labelAnswer's text as a new note; Reset clears the fields and hides
 * both rows again. A first press of Back closes the database and finishes the activity.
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

public class energyConvert extends Activity {
	
	/**
	 * This field initializer runs before onCreate; onCreate then replaces it with a new helper and
	 * opens that one, and it is the opened helper that onKeyDown closes.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	
	private String bA;
	private String tP;
	private String nI;
	
	private Button makeNote;
	private TableRow res;
	private TableRow note_row;
	
	private ScrollView myScrollview;
	
	private String errorText;
	
	private TextView titlebar;
	
	private Double latitude;
	private Double longitude;
	
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	
	/**
	 * Seconds since the epoch, taken once when the activity object is constructed; every note
	 * saved during one visit gets this same value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	
	private String image2 = "Default";
	private String image3 = "Default";
		
	private LinearLayout lo2;
	
	private LinearLayout bottom_bar;
	
	private ScrollView myLayout;
	
	private TextView billamount;
	private TextView tippercent;
	
	private TextView numpersons;
	private TextView labelAnswer;
	
	private EditText textAmount;
	private EditText textInterest;
	private EditText textTerm;
	
	private TextView textPerPerson;
	private TextView textTipAmount;
	private TextView textTotalAmount;
	
	private String myConversion;
	
	private Spinner currSpinner;
	
	private Float temp;
	private double answer;
	
	//pref files
	private String PREF_FILE_NAME="PrefFile";
	
	private String imageURI;
	
	private String tipAmt;
	private String amtPerPerson;
	private String totalAmt;
	private Double monthlyPayment;
	
	private TableLayout amount_table;
	
	private String folder="Default";
	private String priority="Default";
	private String whichtemp = "Fahrenheit to Celcius: ";
	
	private Long alarm;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView, otherwise Android throws at runtime.
        requestWindowFeature(Window.FEATURE_PROGRESS); 
       
    	//which layout should we use?
        SharedPreferences mSharedPref = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
        // "large" and "dark" select their own layouts; any other value, including the "Default"
        // returned when the key is missing, selects the standard one.
        String list = (mSharedPref.getString("general_font_size", "Default"));
        
        if (list.equals("large")) {
        	setContentView(R.layout.temp_large);
        } else if (list.equals("dark")) {	
        	setContentView(R.layout.temp_ambient);
        } else {
        	setContentView(R.layout.temp);
        }
       
        //open database
		dbNotes = new databaseHelper(this);
		dbNotes.open();
        
        titlebar = (TextView) findViewById(R.id.title_bar);
        titlebar.setText("POWER CONVERSIONS");
        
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
        
        // The unit spinner
        currSpinner = (Spinner) findViewById(R.id.from_currency);
        currSpinner.setPrompt("Unit");
        
        makeNote = (Button) findViewById(R.id.makeNote);
        
        note_row = (TableRow) findViewById(R.id.widget912);
        
        
        // The spinner's entries come from R.array.energy; the Calculate handler treats positions 0
        // to 5 as the units named in its branch comments, so the array order must match.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
                R.array.energy, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        currSpinner.setAdapter(currAdapter);


        Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
           
        	public void onClick(View v) {
        	
        		// All three fields are read, but only tP, from the middle field, is checked and
        		// converted below.
        		bA = textAmount.getText().toString();
        		tP = textInterest.getText().toString();
        		nI = textTerm.getText().toString();
        		
        		
        		DecimalFormat twoDForm = new DecimalFormat("#.00");
        		
        		
        		bA.replaceAll(",\\d+$", ".");
        		
        		 
        		// Only the middle field is checked for being empty; an empty field shows the toast
        		// and leaves the previous result on screen.
        		if (tP.equals(""))
        		{
        			Toast.makeText(energyConvert.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
	        		} else {
	        			
	        			// Text that is not a number, such as "." or "abc", makes parseFloat throw
	        			// NumberFormatException; the user is then asked to correct the field.
	        			try {
	        				temp = Float.parseFloat(textInterest.getText().toString());
	        			} catch (NumberFormatException e) {
	        				Toast.makeText(energyConvert.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
	        				return;
	        			}

	        			
    	                // The spinner position picks the source unit; each branch multiplies the
    	                // parsed float by five fixed factors and joins one line per target unit,
    	                // separated by the platform line separator. For example, position 1 with
    	                // input 2 gives a first line of "2.0 Kilowatts to Horsepower: " followed
    	                // by about 2.682 (2 × 1.341022089595). A position outside 0 to 5 leaves
    	                // myanswer null.
    	                int i = currSpinner.getSelectedItemPosition();
    	                
    	                String myanswer = null;
    	                String newline = System.getProperty("line.separator");
    	              
    	                	
    	                	//from Horsepower
	        				if (i == 0) {
	        					
	        					// temp is unboxed and widened to double before it is multiplied,
	        					// so a float input such as 1.1 carries its float rounding into the
	        					// result.
	        					double c2m = temp * 0.74569987158227;
	        					double c2f = temp * 0.00074569987158227;
	        					double c2z = temp * 745699.87158227;
	        					double c2y = temp * 745.69987158227;
	        					double c2k = temp * 745.69987158227;
	        					
	        					myanswer = Float.toString(temp) + " Horsepower to Kilowatts: " + Double.toString(c2m);    
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Horsepower to Megawatts: " + Double.toString(c2f);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Horsepower to Milliwatts: " + Double.toString(c2z);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Horsepower to Volt Amperes: " + Double.toString(c2y);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Horsepower to Watts: " + Double.toString(c2k);
		        				
		        				
	        					
	        				}
	        				
	        				//from Kilowatts
	        				if (i == 1) {
	        					
	        					double c2m = temp * 1.341022089595;
	        					double c2f = temp * 0.001;
	        					double c2z = temp * 1000000;
	        					double c2y = temp * 1000;
	        					double c2k = temp * 1000;
	        					
	        					
	        					myanswer = Float.toString(temp) + " Kilowatts to Horsepower: " + Double.toString(c2m);    
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Kilowatts to Megawatts: " + Double.toString(c2f);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Kilowatts to Milliwatts: " + Double.toString(c2z);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Kilowatts to Volt Amperes: " + Double.toString(c2y);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Kilowatts to Watts: " + Double.toString(c2k);
		        			
	        					
	        				}
	        				
	        				//from Megawatts
	        				if (i == 2) {
	        					
	        					double c2m = temp * 1341.022089595;
	        					double c2f = temp * 1000;
	        					double c2z = temp * 1000000000;
	        					double c2y = temp * 1000000;
	        					double c2k = temp * 1000000;
	        					
	        					
	        					myanswer = Float.toString(temp) + " Megawatts to Horsepower: " + Double.toString(c2m);    
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Megawatts to Kilowatts: " + Double.toString(c2f);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Megawatts to Milliwatts: " + Double.toString(c2z);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Megawatts to Volt Amperes: " + Double.toString(c2y);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Megawatts to Watts: " + Double.toString(c2k);
		        			
	        					
	        				}
	        				
	        				//from Milliwatts
	        				if (i == 3) {
	        					
	        					double c2m = temp * 0.000001341022089595;
	        					double c2f = temp * 0.000001;
	        					double c2z = temp * 0.000000001;
	        					double c2y = temp * 0.001;
	        					double c2k = temp * 0.001;
	        					
	        					
	        					myanswer = Float.toString(temp) + " Milliwatts to Horsepower: " + Double.toString(c2m);    
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Milliwatts to Kilowatts: " + Double.toString(c2f);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Milliwatts to Megawatts: " + Double.toString(c2z);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Milliwatts to Volt Amperes: " + Double.toString(c2y);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Milliwatts to Watts: " + Double.toString(c2k);
		        				
		        				
	        				}
	        				
	        				//from Volt Amperes
	        				if (i == 4) {
	        					
	        					// Here volt amperes and watts convert at a factor of 1, so this
	        					// branch uses the same factors as the watts branch below, with
	        					// only the labels differing.
	        					double c2m = temp * 0.001341022089595;
	        					double c2f = temp * 0.001;
	        					double c2z = temp * 0.000001;
	        					double c2y = temp * 1000;
	        					double c2k = temp * 1;
	        					
	        					
	        					myanswer = Float.toString(temp) + " Volt Amperes to Horsepower: " + Double.toString(c2m);    
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Volt Amperes to Kilowatts: " + Double.toString(c2f);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Volt Amperes to Megawatts: " + Double.toString(c2z);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Volt Amperes to Milliwatts: " + Double.toString(c2y);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Volt Amperes to Watts: " + Double.toString(c2k);		
		        				
		        				
	        				}
	        				
	        				//from Watts
	        				if (i == 5) {
	        					
	        					double c2m = temp * 0.001341022089595;
	        					double c2f = temp * 0.001;
	        					double c2z = temp * 0.000001;
	        					double c2y = temp * 1000;
	        					double c2k = temp * 1;
	        					
	        					
	        					myanswer = Float.toString(temp) + " Watts to Horsepower: " + Double.toString(c2m);    
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Watts to Kilowatts: " + Double.toString(c2f);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Watts to Megawatts: " + Double.toString(c2z);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Watts to Milliwatts: " + Double.toString(c2y);
		        				
		        				myanswer = myanswer + newline;
		        				
		        				myanswer = myanswer + Float.toString(temp) + " Watts to Volt Amperes: " + Double.toString(c2k);		
		        				
		        				
	        					
	        				}
	        				
        	        
        				// Both rows stay visible until Reset hides them, so the note button
        				// appears only once a result has been computed.
        				amount_table.setVisibility(View.VISIBLE);
	        			labelAnswer.setText(myanswer);
        	    		note_row.setVisibility(View.VISIBLE);	
        				
    	        		//hide the soft keyboard
    	        		InputMethodManager imm = (InputMethodManager)getSystemService(
    	        				Context.INPUT_METHOD_SERVICE);
    	        				// The token from textTerm identifies the activity window, so the
    	        				// keyboard is closed whichever field had focus.
    	        				imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
    	        		}
			}
        	});
        
        
        Button btnReset = (Button) findViewById(R.id.buttonReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            
        	public void onClick(View v) {
        		// Reset clears textTotalAmount but not labelAnswer, so the old result text stays
        		// in labelAnswer until the next calculation overwrites it.
        		textAmount.setText("");
        		textInterest.setText("");
        		textTerm.setText("");
        		textTotalAmount.setText("");
        		amount_table.setVisibility(View.GONE);
        		note_row.setVisibility(View.GONE);
			}
        	});
          
        
        makeNote.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				
				
				//day of month
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1=new Date();
				String noteDOM = datefmt.format(date1);

				
				String PREF_FILE_NAME="PrefFile";
				SharedPreferences mSharedPref = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				String hour_pref = (mSharedPref.getString("time_preference", "false"));
				
				// Index into date_formats: only 0 to 5 are valid, and 0, the default when the key
				// is absent, selects the month-name pattern with a 12-hour clock.
				Integer myDate1 = (mSharedPref.getInt("Date", 0));
				
				String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", 
						"dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
				
				//we need date_format
				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
				Date dtime1=new Date();
				String noteTime = dtime.format(dtime1);
				
				String noteSub = "Power Conversion Note";

				// The time is shown on a 12-hour clock with AM/PM unless the "time_preference"
				// string is exactly "true", which switches it to a 24-hour clock.
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				//should the time be in 24hour format?
				if (hour_pref.equals("true")) {	
					dtime3 = new SimpleDateFormat("HH:mm");
				}
				Date dtime11=new Date();
				String nTime = dtime3.format(dtime11);
				
				//day of week
				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow=new Date();
				//put as uppercase
				String noteDOW = dfwd.format(dow).toUpperCase();
				
				String i = ("0");

				String newline = System.getProperty("line.separator");
				// The note body is exactly the text shown in labelAnswer, including the line
				// separators added by the Calculate handler.
				String noteMsg = labelAnswer.getText().toString();
				
				// Apart from the time, subject, body and weekday values built here, every other
				// argument comes from a field still holding its declared value, such as "Default"
				// or the construction-time unixTime.
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
								
				//tell user
				noted();
				
				}

			
		});
		
		
      
        
	}
	
	private void noted() {
		Toast.makeText(this, "Values noted.", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	  public void onConfigurationChanged(Configuration newConfig) {
	      super.onConfigurationChanged(newConfig);
	  }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first Back event acts; events with a repeat count above zero, generated while
	    // the key is held, fall through to the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	 
	        // Closes the database opened in onCreate before the activity ends; returning true
	        // consumes the key, so the default Back handling does not run as well.
	        dbNotes.close();
	        finish();
	 
	        return true;
	    }
	 
	    return super.onKeyDown(keyCode, event);
	}

}
