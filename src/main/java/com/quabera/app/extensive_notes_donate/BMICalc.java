/*
 * Computes body mass index from a typed height and weight, in imperial or metric units, labels the
 * result with a weight category, and can save both as a note through databaseHelper. onCreate
 * picks a layout from a stored preference, sets the labels and hints of the layout's fields at
 * runtime, and wires a unit spinner plus calculate, reset and note buttons. The spinner listener
 * writes the selected index into pos, which the calculate handler reads to choose the formula. The
 * database helper is opened in onCreate and closed when Back is pressed, just before finish.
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

public class BMICalc extends Activity {
	 private String errorText, amtPerPerson, tipPercentage, billAmount, totalAmt, tipAmt,imageURI;
	 private TextView textTipAmount, textTotalAmount,  tippercent, ref;
	 private EditText textBillAmount, textTipPercentage;
	 private TableLayout amount_table;
	 private Spinner currSpinner;
	 /**
	  * A new helper is created and opened in onCreate, replacing this one before any note is
	  * written.
	  */
	 databaseHelper dbNotes = new databaseHelper(this);
	 private LinearLayout bottom_bar,lo2;
		/**
		 * Placeholder values written into the note's extra columns by insertNote.
		 */
		private String image2="Default", image3="Default",optional3="Default",optional4="Default",optional5="Default",folder="Default";
		/**
		 * alarm, latitude and longitude are never assigned here, so each saved note receives null
		 * for them.
		 */
		private Long alarm;
		/**
		 * Seconds since the epoch, fixed when the activity object is constructed, so every note
		 * saved during one visit to this screen carries the same value.
		 */
		private long unixTime = System.currentTimeMillis() / 1000L; 
		private Double latitude; private Double longitude;
		private String PREF_FILE_NAME = "PrefFile";
		private String priority="Default";
		private ScrollView myScrollview,myLayout;
		private TextView price, titlebar,billamount,numpersons; 
		private TableRow res,note_row;
		private Button makeNote;
		/**
		 * Unit choice from the spinner: 0 selects the inches/pounds formula, any other index the
		 * centimeters/kilograms one; stays 0 until the spinner reports a selection.
		 */
		private int pos;
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
                PREF_FILE_NAME = "PrefFile";
        		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        		// "large" and "dark" choose alternative layouts; any other value, including the
        		// "Default" used when the key is missing, uses the standard one.
        		String night = settings.getString("general_font_size", "Default");
        		 if(night.equals("large")){ 	
    	 			setContentView(R.layout.sales_large);
    	 			} else {
    	 		    if(night.equals("dark")){
    	 		    setContentView(R.layout.sales_ambient);
    	 		    } else { 
    	 			setContentView(R.layout.sales);  }
        		 }
    	 	// Opened here so the note button's insertNote call has a live database.
    	 	dbNotes = new databaseHelper(this);   dbNotes.open();
     		titlebar = (TextView) findViewById(R.id.title_bar);  titlebar.setText("BMI CALCULATOR");
            bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
            lo2 = (LinearLayout) findViewById(R.id.lo2);	
            myLayout = (ScrollView) findViewById(R.id.widget78);
            billamount = (TextView) findViewById(R.id.labelBillAmount);billamount.setText("Height:");
            tippercent = (TextView) findViewById(R.id.labelTipPercentage);
            ref = (TextView) findViewById(R.id.labelTotalAmount);ref.setText("Category:");
            tippercent.setText("Weight:");
            textBillAmount = (EditText) findViewById(R.id.textBillAmount);textBillAmount.setHint("Height In Inches");
            textTipPercentage = (EditText) findViewById(R.id.textTipPercentage);textTipPercentage.setHint("Weight In lbs");
            textTipAmount = (TextView) findViewById(R.id.textTipAmount);
            textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
            amount_table = (TableLayout) findViewById(R.id.amount_table);
            currSpinner = (Spinner) findViewById(R.id.currency);currSpinner.setPrompt("Unit");
            price = (TextView) findViewById(R.id.labelTipAmount); price.setText("Body Mass Index:");
            note_row = (TableRow) findViewById(R.id.widget912);
            makeNote = (Button) findViewById(R.id.makeNote);
            
  			ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.imperial, android.R.layout.simple_spinner_item);
  			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  			currSpinner.setAdapter(currAdapter);
  			currSpinner.setOnItemSelectedListener(this.spinnerListener);
  			
  			  Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
  			btnCalculate.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				
    				billAmount = textBillAmount.getText().toString();
    				tipPercentage = textTipPercentage.getText().toString();
    				// A decimal comma at the end of the height is read as a decimal point, so "5,9"
    				// parses as "5.9"; the weight field gets no such handling.
    				double answer = 0.00; String commaCheck = billAmount.replaceAll(",(\\d+)$", ".$1");    
    				// Both fields must be non-empty; text that Double.parseDouble cannot read is
    				// caught below with the same toast.
    				if (!(billAmount.equals("")) && !tipPercentage.equals("")) {  
    				try {
    				    				    				if(pos==0)	{
    				    					// Imperial BMI: weight (lbs) * 703 / height (inches) squared
    				    					double height =  Double.parseDouble(commaCheck);
    				    					// Example: 150 lbs and 65 in gives 150*703 = 105450,
    				    					// 65*65 = 4225, BMI about 24.96, shown as Normal
    				    					// Weight.
    				    					double upper = Double.parseDouble(textTipPercentage.getText().toString())*703;
    				    				    double inches_square =  height*height;
    				    					answer = upper/inches_square;
    				    					// Bands: up to and including 18.5 is Underweight, 25
    				    					// up to but not including 30 is Overweight, 30 and
    				    					// above is Obese, everything else is Normal Weight. A
    				    					// height of 0 does not throw, because dividing a
    				    					// positive weight by 0.0 gives Infinity, which lands
    				    					// in Obese.
    				    					if(answer<18.5 || answer==18.5)	{textTotalAmount.setText("Underweight");} else { 
    				    					if ((answer == 25.0 || answer>25.0) && answer < 30.0)  {
    				    						textTotalAmount.setText("Overweight");} 
    				    				else {
    				    					if(answer>=30)	{textTotalAmount.setText("Obese");} else 
    				    							{textTotalAmount.setText("Normal Weight");}
    				    					}  }
    				    					}
    				    				else{
    				    					double height =  Double.parseDouble(commaCheck);
    				    					double weight = Double.parseDouble(textTipPercentage.getText().toString());
    				    					// Formula for BMI for metric
    				    					double upper = weight;
    				    				    // Centimeters are scaled to meters before squaring.
    				    				    // Example: 70 kg and 175 cm gives 1.75*1.75 = 3.0625,
    				    				    // BMI about 22.86, Normal Weight.
    				    				    double meters_square =  (0.01*height)*(0.01*height);
    				    					answer = upper/meters_square;
    				    					if(answer<18.5 || answer==18.5)	{textTotalAmount.setText("Underweight");} else { 
    				    					if ((answer == 25.0 || answer>25.0) && answer < 30.0)  {
    				    						textTotalAmount.setText("Overweight");} 
    				    					else {
    				    					if(answer>=30)	{textTotalAmount.setText("Obese");} else 
    				    							{textTotalAmount.setText("Normal Weight");}
    				    					}  }
    				    				}
    				    					    				
    				    			// The unrounded double is shown as is, e.g.
    				    			// 22.857142857142858; the result table and note button appear
    				    			// only after a successful calculation.
    				    			textTipAmount.setText(Double.toString(answer));    				 
    				    				amount_table.setVisibility(View.VISIBLE);
    		    	    				note_row.setVisibility(View.VISIBLE);
    				    		
            	// Hides the soft keyboard using the window token of the result view.
            	InputMethodManager imm = (InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE);
            	imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);
    				} catch (NumberFormatException e) {
    					Toast.makeText(BMICalc.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
    				}
    				} else {
    					Toast.makeText(BMICalc.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
    					
    				}
  			} 			
    			});
  			
  			Button btnReset = (Button) findViewById(R.id.buttonReset);
  			btnReset.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				textBillAmount.setText("");
    				textTipPercentage.setText("");
    				
    				textTipAmount.setText("");
    				textTotalAmount.setText("");
    				// Hiding the note row means a note can only be saved after a fresh
    				// calculation.
    				amount_table.setVisibility(View.GONE);
    				note_row.setVisibility(View.GONE); 
    				
    			}
  			});

  			makeNote.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				// Two-digit day of the month, stored separately from the full timestamp.
    				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
    				Date date1 = new Date();
    				String noteDOM = datefmt.format(date1);
    				PREF_FILE_NAME = "PrefFile";
    				SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
    				  String hour_pref = settings.getString("time_preference", "false");
    				  // The "Date" preference indexes date_formats, so it must be 0 to 5; the
    				  // default 0 gives the month-name, 12-hour pattern.
    				  Integer myDate1 = settings.getInt("Date", 0);
    				  String[] date_formats = new String[6];
    				  date_formats[0]="MMM dd, yyyy hh:mm aaa";
    				    date_formats[1]="MMM dd, yyyy HH:mm";
    				    date_formats[2]="dd/MM/yyyy HH:mm";
    				    date_formats[3]="dd-MM-yyyy HH:mm";
    				    date_formats[4]="dd.MM.yyyy HH:mm";
    				    date_formats[5]="yyyy-MM-dd HH:mm";				    
    				    SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
    				  Date dtime1 = new Date();
    				  String noteTime = dtime.format(dtime1);

    				  String noteSub = "BMI Note"; 
    				  SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");	  
    				  // time_preference "true" switches the short time to 24-hour form.
    				  if(hour_pref.equals("true")){dtime3 = new SimpleDateFormat("HH:mm");}
    				  Date dtime11 = new Date();
						 String nTime = dtime3.format(dtime11);

						 SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
    					   Date dow = new Date();
    					   // Abbreviated weekday in the default locale, upper-cased.
    					   String noteDOW = dfwd.format(dow).toUpperCase();		  
    				  String noteFlag = "0"; String newline = System.getProperty("line.separator");
    				
    				  // The note copies whatever the result views currently show, producing text
    				  // such as "BMI: 22.857142857142858" and "Category: Normal Weight" on two
    				  // lines.
    				  String line1 = textTipAmount.getText().toString();
    				  String line2 = textTotalAmount.getText().toString();
    				  String noteMsg = "BMI: "+line1+newline+"Category: "+line2;

    			        // imageURI is never assigned, so it is passed as null.
    			        dbNotes.insertNote(noteTime, noteSub,noteMsg, noteDOW, noteDOM, imageURI,  noteFlag, nTime,  alarm,  latitude,  longitude,
    			        		priority, folder,  image2,  image3,  optional3,  optional4,  optional5,unixTime); 
    				noted();
    				
    			}
  			});

    }
    
	
	/**
	 * Confirms the save with a toast once insertNote has returned.
	 */
	private void noted() {
		Toast.makeText(BMICalc.this, "Values noted.", Toast.LENGTH_SHORT).show();		
	} 

	
    /**
     * Changing the unit only updates pos and the input hints; a result already on screen is not
     * recalculated.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
		    // Reads the position from the spinner itself; it is the same index passed in as arg2.
		    pos = currSpinner.getSelectedItemPosition();
			if(pos==0)									{ 
				
				textBillAmount.setHint("Height in inches"); 
				textTipPercentage.setHint("Weight In lbs");  
				
				
				} else { 
				
				textBillAmount.setHint("Height in centimeters"); 
				textTipPercentage.setHint("Weight In kgs");  
				
			}
				
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
       super.onConfigurationChanged(newConfig);
    }

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		 // Only the first Back event, not auto-repeats, closes the database and finishes the
		 // activity; returning true consumes the key so the base class does not handle it too.
		 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			 dbNotes.close(); finish(); return true;}
		return super.onKeyDown(keyCode, event);
	}	
	
}
