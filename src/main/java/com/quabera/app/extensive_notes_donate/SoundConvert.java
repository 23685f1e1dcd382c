/*
 * Converts one number between the sound level units Bel, decibel and neper, and can save the shown
 * result as a note. onCreate picks a layout from a saved preference, opens the notes database and
 * wires three buttons. Calculate parses the middle input, multiplies it by two factors chosen by
 * the spinner position and shows both results. Reset clears the inputs and hides the result and
 * save rows, and the save button writes the result label's text to the database. The database
 * stays open until the back key closes it and ends the activity.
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

public class SoundConvert extends Activity
{
	private TextView billamount, tippercent, labelAnswer, numpersons;
	private EditText textAmount, textInterest, textTerm;
	private TextView textTotalAmount, textPerPerson, textTipAmount, titlebar;
	private Spinner currSpinner;
	private String bA, tP, nI, tipAmt, totalAmt, amtPerPerson, myConversion, errorText;
	private double answer;
	private Button makeNote;
	private TableRow res, note_row;
	private LinearLayout bottom_bar, lo2;
	private TableLayout amount_table;
	private Float temp;
	private String whichtemp = "Fahrenheit to Celcius: ";
	private Double monthlyPayment;
	/**
	 * Replaced by a new instance in onCreate, which is the one that gets opened; the instance
	 * built here is never opened.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private ScrollView myLayout, myScrollview;
	private String optional3 = "Default", optional4 = "Default", optional5 = "Default";
	/**
	 * Seconds since the epoch, taken once when the activity object is built, so every note saved
	 * from this screen gets the same value.
	 */
	private long unixTime = System.currentTimeMillis()/1000;
	private Double latitude, longitude;
	private String image2="Default", image3="Default", imageURI, folder="Default";
	private String PREF_FILE_NAME = "PrefFile";
	private Long alarm;
	private String priority="Default";
	
	/**
	 * Order matters here: findViewById needs the content view set first, and the listeners
	 * installed below use dbNotes and the views looked up above.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);    		
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0); //0 indicates private mode
        String type = preferences.getString("general_font_size", "Default");
        
        // Any value other than "large" or "dark", including the "Default" fallback, selects the
        // standard layout.
        if (type.equals("large"))
        {
        	setContentView(R.layout.temp_large);
        }
        else if (type.equals("dark"))
        {
        	setContentView(R.layout.temp_ambient);
        }
        else
        {
        	setContentView(R.layout.temp);
        }

		// Opened here and closed only in the back-key handler.
		dbNotes = new databaseHelper(this);
        dbNotes.open();
		
		titlebar = (TextView)findViewById(R.id.title_bar);
		titlebar.setText("SOUND CONVERSIONS");
				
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
		
		currSpinner = (Spinner)findViewById(R.id.from_currency);
		currSpinner.setPrompt("Unit");
		
		makeNote = (Button)findViewById(R.id.makeNote);
		note_row = (TableRow)findViewById(R.id.widget912);
	
		// Spinner entries come from the sound array resource; the calculate handler maps positions
		// 0, 1 and 2 to Bel, decibel and neper, so the array order must match.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
	            R.array.sound, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	     currSpinner.setAdapter(currAdapter);
	
	     Button btnCalculate = (Button)findViewById(R.id.buttonCalculate);
	     btnCalculate.setOnClickListener(new View.OnClickListener() 
	        {
	        	// Reads all three inputs, but only the middle one feeds the conversion.
	        	public void onClick(View view)
				{
		        	bA = textAmount.getText().toString();
		        	tP = textInterest.getText().toString();
		        	nI = textTerm.getText().toString();
		        	DecimalFormat twoDForm = new DecimalFormat("#.00");
		        	
		        	String test = bA.replaceAll(",\\d+$", "."); 
		        	
		        	// Only the middle field is required. Text that is not a number is reported
		        	// when it is parsed below.
		        	if(tP.equals(""))
		        	{
		        		Toast.makeText(SoundConvert.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();		        		
		        	}
		        	else
		        	{										        		
		        		try
		        		{
		        			// Float.parseFloat accepts forms such as "2", " 2.5 " or "1e3";
		        			// anything else ends the click with the same message as an empty
		        			// field.
		        			temp = Float.parseFloat(textInterest.getText().toString());
		        		}
		        		catch (NumberFormatException e)
		        		{
		        			Toast.makeText(SoundConvert.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
		        			return;
		        		}
		        		double firstResult, secondResult;
		        		// The spinner position picks the two factors; for a position outside 0 to
		        		// 2 no branch runs and myanswer stays null.
		        		int i = currSpinner.getSelectedItemPosition();
		        		String myanswer = null;
		        		String newline = System.getProperty("line.separator");
		        		if(i == 0)
		        		{
		        			//Bel
		        			firstResult = temp * 10;
		        			// Example: an input of 2 gives 20.0 decibels and 2.30254 nepers. The
		        			// float input is widened to double before multiplying, so inputs with
		        			// no exact float form, such as 0.1, carry extra digits into the
		        			// results.
		        			secondResult = temp * 1.15127;
		        			myanswer = Float.toString(temp) + " Bel to Decibel: " + Double.toString(firstResult) + newline + Float.toString(temp) + " Bel to Neper: " + Double.toString(secondResult);
		        		}
		        		if(i == 1)
		        		{
		        			//Decibels
		        			firstResult = temp * .1;
		        			secondResult = temp * .11512;
		        			myanswer =  Float.toString(temp) + " Decibel to Bel: " + Double.toString(firstResult) + newline + Float.toString(temp) + " Decibel to Neper: " +Double.toString(secondResult);
		        		}
		        		if(i == 2)
		        		{
		        			//Neper
		        			firstResult = temp * .86859;
		        			secondResult = temp * 8.68599;
		        			myanswer =  Float.toString(temp) + " Neper to Bel: " + Double.toString(firstResult) + newline + Float.toString(temp) + " Neper to Decibel: " + Double.toString(secondResult);		        			
		        		}		        			       
		        		
		        		// Shows the answer table and the save row; Reset hides both again, so the
		        		// save button only appears after a successful calculation.
		        		amount_table.setVisibility(View.VISIBLE);
		        		labelAnswer.setText(myanswer);
		        		note_row.setVisibility(View.VISIBLE);
		        		
		        		// Hides the soft keyboard; the window token of any view in this window
		        		// would do, and textTerm supplies it here.
		        		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		        		imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0); 
		        	}
				}
	        });
	     
	     Button btnReset = (Button)findViewById(R.id.buttonReset);
	     btnReset.setOnClickListener(new View.OnClickListener() 
	        {
	            public void onClick(View view) 
	            {
	            	 // labelAnswer, which holds the conversion text, is not cleared here, only
	            	 // hidden along with the table.
	            	 textAmount.setText("");
	            	 textInterest.setText("");
	            	 textTerm.setText("");
			    	 textTotalAmount.setText("");
			    	 amount_table.setVisibility(View.GONE);
			    	 note_row.setVisibility(View.GONE);
	            }
	        });
	     
	     makeNote.setOnClickListener(new View.OnClickListener()
	     {             
             // Builds the note's date and time strings from the current clock and the user's
             // format preferences, then stores the displayed conversion text as the note body.
             public void onClick(View view)
             {
                 	 SimpleDateFormat datefmt = new SimpleDateFormat("dd");
                     Date date1 = new Date();
                     String noteDOM = datefmt.format(date1);
                     
                     String PREF_FILE_NAME = "PrefFile";
      				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0); //0 indicates private mode
                     String hour_pref = preferences.getString("time_preference", "false");
                     // The Date preference is an index into date_formats below, expected from 0 to
                     // 5 and defaulting to 0, the "MMM dd, yyyy hh:mm aaa" form.
                     Integer myDate1 = preferences.getInt("Date", 0);
                     //Dates:
                     		String date_formats[] = new String[6];
                 			date_formats[0] = "MMM dd, yyyy hh:mm aaa";
                 			date_formats[1] = "MMM dd, yyyy HH:mm";
                 			date_formats[2] = "dd/MM/yyyy HH:mm";
                 			date_formats[3] = "dd-MM-yyyy HH:mm";
                 			date_formats[4] = "dd.MM.yyyy HH:mm";
                 			date_formats[5] = "yyyy-MM-dd HH:mm";
                 			
                     SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
                     Date dtime1 = new Date();
                     String noteTime = dtime.format(dtime1);
                     String noteSub = "Sound Conversion Note";
                     
                     SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
                     // The time_preference string "true" switches the short time to 24-hour form,
                     // for example 14:05 instead of 02:05 PM.
                     if(hour_pref.equals("true"))
                     {
                     	dtime3 = new SimpleDateFormat("HH:mm");
                     }
                     Date dtime11 = new Date();
                     String nTime = dtime3.format(dtime11);
                     
                     SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
                     Date dow = new Date();
                     // Three-letter day name in the default locale, upper-cased, for example MON.
                     String noteDOW = dfwd.format(dow).toUpperCase();
                     String noteIndex = "0";
                     String newline = System.getProperty("line.separator");
					 String noteMsg = labelAnswer.getText().toString();
                     
                 // imageURI, alarm, latitude and longitude are never assigned in this class, so
                 // they are stored as null; the other optional fields hold "Default".
                 dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteIndex, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				 noted();
             }
         });
	}
	
	private void noted()
	{		
		Toast.makeText(SoundConvert.this, "Values noted.", Toast.LENGTH_SHORT).show();
	}

	public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
    }
    
    /**
     * The first back press closes the database, finishes the activity and consumes the event;
     * held-key repeats and all other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
         dbNotes.close();
         finish();
         return true;
        }
        else
        {
             return super.onKeyDown(keyCode, event);
        }
    }
}
