/*
 * Computes a fixed monthly mortgage payment from a loan amount, an annual interest rate and a term
 * in years, and can save the inputs and the result as a note. onCreate picks a layout from the
 * stored font-size preference, opens the notes database and wires three buttons. Calculate parses
 * the fields and shows the formatted payment, Reset clears everything, and the note button writes
 * a note through the database helper. The input strings captured on Calculate are kept in fields
 * and reused by the note button, so a note reflects the last calculation. The database stays open
 * until Back closes it.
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

public class Mortgage extends Activity {
	
	/**
	 * onCreate replaces this with a new helper, and only that second instance is opened and later
	 * closed.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	
	private TextView billamount;
	private Spinner currSpinner;
	private LinearLayout lo2;
	private LinearLayout bottom_bar;
	private TextView titlebar;
	private TextView tippercent;
	private TextView numpersons;
	private TextView textTipAmount;
	private TextView textTotalAmount;
	private TextView textPerPerson;
	private EditText textAmount;
	private EditText textInterest;
	private EditText textTerm;
	private Double monthlyPayment;
	private Button makeNote;
	private ScrollView myLayout;
	private ScrollView myScrollview;
	private TableLayout amount_table;
	private TableRow note_row;
	private TableRow res;
	private String amtPerPerson;
	/**
	 * These are assigned on every Calculate click, even when validation then fails, and are read
	 * later to build the note text.
	 */
	private String amountText;
	private String interestText;
	private String termText;
	
	/**
	 * Never assigned in this class, like alarm, latitude and longitude, so these reach insertNote
	 * as null.
	 */
	private String imageURI;
	private String errorText;
	private String totalAmt;
	private String tipAmt;
	private Long alarm;
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String priority = "Default";
	/**
	 * Set once when the activity object is constructed, so each note saved from this screen
	 * carries that creation time in seconds, not the time of the click.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String folder = "Default";
	private Double latitude;
	private Double longitude;
	private String PREF_FILE_NAME = "PrefFile";
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes before the
        // layout choice.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        
        SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// A missing preference yields "Default" and falls through to the standard layout; only the
		// exact values "large" and "dark" pick the other layouts.
		String result = settings.getString("general_font_size", "Default");
		if (result.equals("large")) {
		setContentView(R.layout.mortgage_layout_large);
		}
		else if (result.equals("dark")){
		setContentView(R.layout.mortgage_layout_ambient);
		}
		else {
		setContentView(R.layout.mortgage_layout);	
		}
        
        dbNotes = new databaseHelper(this);
        dbNotes.open();
        
        // getting the address of widgets set in XML
        titlebar = (TextView)findViewById(R.id.title_bar);
        bottom_bar= (LinearLayout)findViewById(R.id.bottom_bar);
        lo2= (LinearLayout)findViewById(R.id.lo2);
        myLayout= (ScrollView)findViewById(R.id.widget78);
        billamount = (TextView)findViewById(R.id.labelBillAmount);
        tippercent = (TextView)findViewById(R.id.labelTipPercentage);
        numpersons = (TextView)findViewById(R.id.labelNumberOfIndividuals);
        textAmount = (EditText)findViewById(R.id.textBillAmount);
        textInterest = (EditText)findViewById(R.id.textTipPercentage);
        textTerm = (EditText)findViewById(R.id.textNumberOfIndividuals);
        textTotalAmount = (TextView)findViewById(R.id.textTotalAmount);
        amount_table= (TableLayout)findViewById(R.id.amount_table);
 		currSpinner= (Spinner)findViewById(R.id.currency);
        makeNote = (Button)findViewById(R.id.makeNote);
        note_row = (TableRow)findViewById(R.id.widget912);
        ArrayAdapter<CharSequence> currAdapter= ArrayAdapter.createFromResource(this, R.array.currency, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currSpinner.setAdapter(currAdapter);
        
        Button btnCalculate = (Button)findViewById(R.id.buttonCalculate);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	// get input from textboxes into strings
				amountText = textAmount.getText().toString();
            	interestText = textInterest.getText().toString();
            	termText = textTerm.getText().toString();
            	
            	// The # before the point drops a leading zero, so 599.5505 prints as "599.55" and
            	// 0.5 as ".50".
            	DecimalFormat df = new DecimalFormat("#.00");
            	// Turns a trailing comma group into a decimal point so comma-decimal input parses;
            	// "1500,50" becomes "1500.50". Only the amount gets this step, while the rate and
            	// term are parsed as typed.
            	String commaCheck = amountText.replaceAll(",(\\d+)$", ".$1");
            	
            	// Only empty text is caught here; non-numeric text passes and is caught by the
            	// NumberFormatException handler below.
            	if (amountText.equals("")|| interestText.equals("")|| termText.equals("")){
        			// if any field is empty, then this block executes
        		
        			Toast.makeText(Mortgage.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
            	}	
            	else {
            		// Formula for calculation
            		double amount, interest, term;
            		try {
            			amount = Double.parseDouble(commaCheck);
            			// Converts a percentage to a fraction, so an entry of 6 becomes 0.06.
            			interest = Double.parseDouble(textInterest.getText().toString())/100;
            			term = Double.parseDouble(textTerm.getText().toString());
            		} catch (NumberFormatException e) {
            			Toast.makeText(Mortgage.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
            			return;
            		}
            		// Annuity formula with monthly rate r = interest/12 and n = 12*term payments:
            		// P*r*(1+r)^n / ((1+r)^n - 1). For 100000 at 6% over 30 years, r = 0.005, n =
            		// 360 and (1.005)^360 ≈ 6.0226, giving about 599.55. A rate of 0 makes the
            		// expression 0/0, so the result is NaN.
            		monthlyPayment = amount * (interest/12) * (Math.pow((1 + (interest/12)),(12*term)))/ ((Math.pow((1 + (interest/12)),(12*term))) - 1);
            		
            		// checking for type of currency
            		String [] curr = {"$", "€", "£" };
            		// The spinner position indexes the symbol array directly, so the currency
            		// resource's order must match these three symbols.
            		int index = currSpinner.getSelectedItemPosition();
            		
            		// set values to textviews
            		amount_table.setVisibility(View.VISIBLE);
            		textTotalAmount.setText(curr[index]+df.format(monthlyPayment));
            		note_row.setVisibility(View.VISIBLE);
            		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            		imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
            	}
            	
            
			}
        });
       
        Button btnReset = (Button)findViewById(R.id.buttonReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	textAmount.setText("");
            	textInterest.setText("");
            	textTerm.setText("");
            	textTotalAmount.setText("");
            	// Hides the result table and note row again until the next successful Calculate
            	// shows them.
            	amount_table.setVisibility(View.GONE);
            	note_row.setVisibility(View.GONE);
			}
        });
        
// Saves the entered values and the result as a new note in the database, then confirms with a toast.
        makeNote.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	SimpleDateFormat datefmt = new SimpleDateFormat("dd");
        			Date date1 = new Date(); 
        			String noteDOM = datefmt.format(date1);
        			SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        			String hour_pref = settings.getString("time_preference", "false");
        			// A stored index into date_formats1, which must stay between 0 and 5 to select
        			// one of the six patterns; 0 is used when the preference is unset.
        			Integer myDate1 = settings.getInt("Date", 0);
        			String [] date_formats1 = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
        SimpleDateFormat dtime = new SimpleDateFormat(date_formats1[myDate1]);
        	Date dtime1 = new Date();
			String noteTime = dtime.format(dtime1);
        			String noteSub = "Mortgage Calculator Note";
        // Short clock time, 12-hour with AM/PM unless time_preference holds the string "true".
        SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
        if (hour_pref.equals("true"))
        {
        dtime3 = new SimpleDateFormat("HH:mm");
        }
			Date dtime11 = new Date();
        	String nTime = dtime3.format(dtime11);
        	SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
		Date dow=new Date();
		// The abbreviated weekday in upper case, such as "MON" in an English locale.
		String noteDOW = dfwd.format(dow).toUpperCase();
        	String noteFlag = "0";
        	String newline = System.getProperty("line.separator");
        	// Reads the displayed payment including its currency symbol; after Reset this is
        	// empty.
        	String line2 = textTotalAmount.getText().toString();
			// Uses the strings captured at the last Calculate click, not the current field
			// contents.
			String noteMsg = "Mortgage Amount: "+amountText+newline+"Interest Rate %: "+interestText+newline+"Mortgage Term (years): "+termText+newline+"Monthly Payment: "+line2;
			dbNotes. insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteFlag, nTime, alarm,latitude, longitude, priority,folder, image2, image3, optional3, optional4, optional5, unixTime);
			noted();
                }
            });
    }
	
    private void noted() {
		    // Display success
			Toast.makeText(this, "Values noted.", Toast.LENGTH_SHORT).show();
	}
    
    
    @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }
    
  // This method will close the leftover database on activty exit, and exit the activity     
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

  		// Only the first Back event closes the database and finishes the activity; held-key
  		// repeats and other keys get the default handling.
  		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
  		dbNotes.close();  
  		finish();
  			return true;
  	}
  		else return super.onKeyDown(keyCode, event); 
  	}
    
   
}
