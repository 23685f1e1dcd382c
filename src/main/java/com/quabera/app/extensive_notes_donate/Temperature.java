/*
 * Converts a typed temperature from one of five scales, chosen by a spinner, into the other four;
 * shows the results; and can save them as a note through databaseHelper. onCreate picks a layout
 * from a stored font preference, opens the helper, binds views and wires three click handlers.
 * Calculate parses the middle input field, computes according to the spinner position, and reveals
 * the result table and note row. Reset clears the inputs and hides both. The note handler stores
 * the shown result text with time strings built from preferences. The back key closes the helper
 * and finishes the activity.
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

public class Temperature extends Activity {
	/**
	 * This instance is replaced in onCreate before open() is called, so the helper that is opened,
	 * used and closed is the one created there.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private String optional3="Default", optional4="Default", optional5="Default";
	/**
	 * Taken once, in seconds, when the activity object is built, so every note saved from this
	 * instance stores this same value rather than the moment of saving.
	 */
	private long unixTime = System.currentTimeMillis()/1000;
	private String image2="Default", image3="Default", folder="Default";
	private String PREF_FILE_NAME="PrefFile"; 
	
	 private ScrollView myScrollview;
	 private EditText textAmount;
	 private EditText textInterest;
	 private EditText textTerm;
	 private TextView textTotalAmount;
	 private TextView textPerPerson;
	 private TextView textTipAmount;
	 private TextView titlebar;
	 private TableLayout amount_table;
	 private TextView billamount;
	 private TextView tippercent;
	 private TextView labelAnswer;
	 private TextView numpersons;
	 private ScrollView myLayout;
	 private TableRow res;
	 private Button makeNote;
	 private TableRow note_row;
	 private String errorText;
	 private double answer;
	 private Long alarm;
	 private Double latitude;
	 private Double longitude;
	 private String priority="Default";
	 private String myConversion;
	 private String whichtemp="Fahrenheit to Celcius: ";
	
	 private Float temp;
	 private String billAmountText;
	 private String tipPercentText;
	 private String numPersonsText;
	 private Double monthlyPayment;
	 private String tipAmt;
	 private String totalAmt;
	 private String amtPerPerson;
	 
	 private Spinner currSpinner;
	 private String imageURI;	 
	 private LinearLayout bottom_bar;
	 private LinearLayout lo2;

	 /** Called when the activity is first created. */
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     
	     // Window features must be requested before setContentView adds content, so this call has
	     // to stay ahead of the layout choice below.
	     requestWindowFeature(Window.FEATURE_PROGRESS);
	     
		 
		 String PREF_FILE_NAME="PrefFile"; 
		  // Mode 0 is private. A font value of "large" picks the large layout, "dark" picks the
		  // ambient one, and anything else, including the "Default" fallback, picks the standard
		  // layout.
		  SharedPreferences prefer = getSharedPreferences(PREF_FILE_NAME, 0);
		  String checked_font = prefer.getString("general_font_size", "Default");
		  if(checked_font.equals("large")){
			  setContentView(R.layout.temp_large);

		  }else if(checked_font.equals("dark")){
			  setContentView(R.layout.temp_ambient);

		  }else{
			  setContentView(R.layout.temp);

		  }
		 
		 
	   // Opened before any handler is wired, because the note handler inserts through it.
	   dbNotes = new databaseHelper(this);
	   dbNotes.open();
	     
	     
	 
		 titlebar=(TextView)findViewById(R.id.title_bar);
		 bottom_bar=(LinearLayout)findViewById(R.id.bottom_bar);
		 lo2=(LinearLayout)findViewById(R.id.lo2);
		 myLayout=(ScrollView)findViewById(R.id.widget78);
		 billamount=(TextView)findViewById(R.id.labelBillAmount);
		 tippercent=(TextView)findViewById(R.id.labelTipPercentage);
		 labelAnswer=(TextView)findViewById(R.id.labelTotalAmount);
		 numpersons=(TextView)findViewById(R.id.labelNumberOfIndividuals);
		 textAmount=(EditText)findViewById(R.id.textBillAmount);
		 textInterest=(EditText)findViewById(R.id.textTipPercentage);
		 textTerm=(EditText)findViewById(R.id.textNumberOfIndividuals);
		 textTotalAmount=(TextView)findViewById(R.id.textTotalAmount);

		 amount_table=(TableLayout)findViewById(R.id.amount_table);
		 currSpinner=(Spinner)findViewById(R.id.from_currency);
		 
		 makeNote=(Button)findViewById(R.id.makeNote);
		 note_row=(TableRow)findViewById(R.id.widget912);
		 
		 	
			 
			 /**
			  * Temperature spinner
			  */
			 
		 	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,R.array.temperature, android.R.layout.simple_spinner_item);
			// The calculate branches treat positions 0 to 4 as Fahrenheit, Celsius, Kelvin,
			// Rankine and Reaumur, so the temperature array resource must keep that order.
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			currSpinner.setAdapter(currAdapter);

		 	 
		 	 /**
			  * Calculating the value.
			  */
	     
	     Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
	     btnCalculate.setOnClickListener(new View.OnClickListener() {

	      @Override
	      public void onClick(View v) {

	       // All three fields are read, but only the middle one decides the conversion below.
	       billAmountText = ((EditText)textAmount).getText()
	         .toString();
	       tipPercentText = ((EditText)textInterest).getText()
	         .toString();
	       numPersonsText = ((EditText)textTerm).getText()
	         .toString();
	       
	       DecimalFormat df = new DecimalFormat("#.00");

	       
	       String result=billAmountText.replaceAll(",\\d+$", ".");
		 
		   
	      if(tipPercentText.equals("")){
	    	  Toast.makeText(Temperature.this, "Please ensure all fields are correctly filled.",Toast.LENGTH_SHORT).show();    
	       }else{
	    	   // Parses the field by re-reading the view, not tipPercentText. A non-numeric entry
	    	   // such as "-" or "." passes the empty check and throws NumberFormatException, which
	    	   // is caught here and reported to the user.
	    	   try {
	    		   // Strings such as "NaN" or "Infinity" parse without error and flow straight
	    		   // into the formulas.
	    		   temp = Float.parseFloat(textInterest.getText().toString());
	    	   } catch (NumberFormatException e) {
	    		   Toast.makeText(Temperature.this, "Please ensure all fields are correctly filled.",Toast.LENGTH_SHORT).show();
	    		   return;
	    	   }

	    	   // If the position is outside 0 to 4, for example when nothing is selected, none of
	    	   // the branches runs and myanswer stays null.
	    	   int position= currSpinner.getSelectedItemPosition();
	    	   String myanswer=null;
	    		String newline = System.getProperty("line.separator");
		if(position==0){
 			// The Float is widened to double, so its rounding error is carried along: a typed 98.6
 			// gives a long-tailed value near 37 rather than 37.0. Traced example: 212 gives
 			// (212-32)*5/9 = 100 C, 671.67 R, 671.67*5/9 = 373.15 K and 180*4/9 = 80 Re.
 			double f2c = (temp.floatValue()-32.0)*5/9;
 			double f2k = (temp.floatValue()+ 459.67)*5/9;
 			double f2r = (temp.floatValue() + 459.67);
 			// Here temp is unboxed and the subtraction is done in float before the 4.0 multiply
 			// widens it to double.
 			double f2re = (temp-32)*4.0/9;
 			myanswer="Fahrenheit to Celcius: " +Double.toString(f2c)+newline+
 					"Fahrenheit to Kelvin: "+Double.toString(f2k)+newline+
 					"Fahrenheit to Reamur: "+Double.toString(f2re)+newline+
 					"Fahrenheit to Rankine: "+Double.toString(f2r);
 		}
 		if(position==1){
 			// Example: 100 gives 212 F, 373.15 K, 373.15*9/5 = 671.67 R and 80 Re.
 			double c2f = (temp.floatValue()*1.8)+32.0;
 			double c2k = (temp.floatValue() + 273.15);
 			double c2r = (temp.floatValue() + 273.15)*9/5;
 			double c2re = ((temp.floatValue()*4.0)/5);
 			myanswer="Celcius to Fahrenheit: " +Double.toString(c2f)+newline+
 					"Celcius to Kelvin: "+Double.toString(c2k)+newline+
 					"Celcius to Reamur: "+Double.toString(c2re)+newline+
 					"Celcius to Rankine: "+Double.toString(c2r);
 		}
 		if(position==2){
 			// Example: 0 K gives -459.67 F, -273.15 C, 0 R and -273.15*4/5 = -218.52 Re.
 			double k2f = (temp.floatValue()*1.8)-459.67;
 			double k2c = (temp.floatValue() - 273.15);
 			double k2r = (temp.floatValue()*9.0/5);
 			double k2re = ((temp.floatValue()-273.15)*4/5);
 			myanswer="Kelvin to Fahrenheit: " +Double.toString(k2f)+newline+
 					"Kelvin to Celcius: "+Double.toString(k2c)+newline+
 					"Kelvin to Reamur: "+Double.toString(k2re)+newline+
 					"Kelvin to Rankine: "+Double.toString(k2r);
 			
 		}
 		if(position==3){
 			// Example: 491.67 R gives 32 F, 0 C, 491.67*5/9 = 273.15 K and 0 Re.
 			double r2f = (temp.floatValue() - 459.67);
 			double r2c = (temp.floatValue() - 491.67)*5/9;
 			double r2k = (temp.floatValue() * 5.0/9);
 			double r2re = ((temp.floatValue() - 491.67)*4/9);
 			
 			myanswer="Rankine to Fahrenheit: " +Double.toString(r2f)+newline+
 					"Rankine to Celcius: "+Double.toString(r2c)+newline+
 					"Rankine to Reamur: "+Double.toString(r2re)+newline+
 					"Rankine to Kelvin: "+Double.toString(r2k);
 		}
 		if(position==4){
 			// Example: 80 Re gives 80*2.25+32 = 212 F, 100 C, 373.15 K and 671.67 R. This branch
 			// lists Rankine before Kelvin, unlike the others.
 			double re2f = (temp.floatValue()*2.25)+32.0;
 			double re2c = (temp.floatValue() * 5.0/4);
 			double re2k = ((temp.floatValue()*1.25)+273.15);
 			double re2r = ((temp.floatValue()*2.25)+491.67);
 			myanswer="Reamur to Fahrenheit: " +Double.toString(re2f)+newline+
 					"Reamur to Celcius: "+Double.toString(re2c)+newline+
 					"Reamur to Rankine: "+Double.toString(re2r)+newline+
 					"Reamur to Kelvin: "+Double.toString(re2k);
		}   	   
	    
	    	   // Hidden again by reset, so results and the note button only appear after a
	    	   // successful calculation.
	    	   amount_table.setVisibility(View.VISIBLE);
	     		labelAnswer.setText(myanswer);
	    		
	    	    //show the make note button
	   		 	note_row.setVisibility(View.VISIBLE);

	   		 	//hide keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					// Any view in the window supplies the same window token; the third field's
					// token is used here.
					imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);

	       }
	      }
	     });
	     
	     
	     /**
		  * End of calculating values.
		  */
	     
	     
		 	 

		 	 
		 	 /**
			  * Reset the value.
			  */
	     Button btnReset = (Button) findViewById(R.id.buttonReset);
	     btnReset.setOnClickListener(new View.OnClickListener() {

	      @Override
	      public void onClick(View v) {
	    	  // labelAnswer is not cleared, so its text stays until the next calculation
	    	  // overwrites it. Because the note row is hidden, no note can be saved from the old
	    	  // text until a new calculation is made.
	    	  textAmount.setText("");
		   		 textInterest.setText("");
		   		 textTerm.setText("");
		   		 textTotalAmount.setText("");
		   		amount_table.setVisibility(View.GONE);
		   		note_row.setVisibility(View.GONE);

	       }
	     });
			 /**
			  * End of resetting values.
			  */
				
				/**
			  * Note this information.
			  */
			 makeNote.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// "dd" gives the two-digit day of the month, stored as noteDOM.
						SimpleDateFormat df = new SimpleDateFormat("dd");
						Date today = new Date();
						String noteDOM = df.format(today);
						
						SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
					 	String hour_pref= prefs.getString("time_preference", "false");	
					 	// The stored Date index selects one of the six patterns below, so it must
					 	// be 0 to 5. The default of 0 selects "MMM dd, yyyy hh:mm aaa".
					 	Integer myDate1 = prefs.getInt("Date", 0);
					 	String dateString[]={"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
					 	
					    SimpleDateFormat dtime =new SimpleDateFormat(dateString[myDate1]);
						Date dtime1 = new Date();
						String noteTime= dtime.format(dtime1);
						String noteSub="Temperature Note";
						
						// The short time is 12-hour with an AM/PM marker unless time_preference is
						// exactly the string "true", in which case it is 24-hour.
						dtime = new SimpleDateFormat("hh:mm aaa");
					   if(hour_pref.equals("true")){
							dtime = new SimpleDateFormat("HH:mm");
						} 
					   	dtime1 = new Date();
						String nTime = dtime.format(dtime1);
						
						// "EEE" is the short weekday name in the default locale, uppercased, for
						// example "MON" in English.
						df = new SimpleDateFormat("EEE");
						today = new Date();
						String noteDOW = df.format(today).toUpperCase();
						
						String status="0";
					   
					   String newline = System.getProperty("line.separator");
					   // The message is whatever the result label currently shows, which is the
					   // output of the last successful calculation.
					   String noteMsg=labelAnswer.getText().toString();
					   

					   // imageURI, alarm, latitude and longitude are never assigned in this class,
					   // so they are passed as null. The other optional fields carry "Default".
					   dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW,noteDOM,imageURI,status,nTime,alarm,latitude,longitude,priority,folder,image2,image3,optional3,optional4,optional5,unixTime);
				       noted();
				}
			 });
	     	 
		 /**
		  * End of note this info.
		  */
	 }
	 /**
	  * Info is noted.
	  */
	private void noted() {
		    Toast.makeText(Temperature.this,"Values noted.",Toast.LENGTH_SHORT).show();
	}

	
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
		  super.onConfigurationChanged(newConfig);
		}
		
		 /**
		  * going back to previous screen.
		  */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // Only the first press is handled, so repeat events fall through to the default. The
		    // helper is closed before finish so it is released when the screen leaves.
		    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
		    	 dbNotes.close();
			     finish();
		        return true;
		    }
			return super.onKeyDown(keyCode, event);
		}

}
