/*
 * Runs a tip calculator screen. The Calculate button reads the bill, the tip percentage and the
 * head count, works out the tip, the total and each share with the inner tipCalculate helper, and
 * shows them with the chosen currency symbol. The results are kept in fields so the Make note
 * button can build a text note from them. That note is stored through databaseHelper, stamped with
 * date and time strings shaped by saved preferences. Reset clears the inputs and hides the results
 * again. The database is opened in onCreate and closed when Back is pressed, so saving a note
 * relies on running between those two points.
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

public class TipCalculator extends Activity {
    private String errorText;
    private TextView titlebar;
    private EditText textBillAmount;
    private EditText textTipPercentage;
    private EditText textNumberOfIndividuals;
    private TextView textTipAmount;
    private TextView textTotalAmount;
    private TextView textPerPerson;
    private TextView billamount;
    private TextView tippercent;
    private TextView numpersons;
    private Spinner currSpinner;
    private Button makeNote;
    /**
     * Raw input strings, copied on each Calculate click before validation and reused word for word
     * in the note text.
     */
    private String bA, tP, nI;
    /**
     * Displayed result strings, currency symbol included, from the last successful calculation;
     * they stay null until one succeeds.
     */
    private String totalAmt, amtPerPerson,tipAmt;
  
    private LinearLayout bottom_bar, lo2;
    private ScrollView myLayout, myScrollview;
    private TableLayout amount_table;
    private TableRow res, note_row;
    // Note insertion/ modification specific 
    databaseHelper dbNotes = new databaseHelper(this);
    private String folder="Default",imageURI;
    private Double latitude, longitude;
    /**
     * Seconds since the epoch, taken once when the activity instance is built, so every note saved
     * during one visit carries the same value.
     */
    private long unixTime = System.currentTimeMillis() / 1000L;
    private Long alarm;
    /**
     * Placeholder values passed unchanged to insertNote for every note.
     */
    private String optional3 = "Default", optional4 = "Default", optional5 = "Default";
    private String PREF_FILE_NAME = "PrefFile";
    private String image2 = "Default", image3 = "Default", priority = "Default";
  
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);            
        // Request the progress indicator window feature.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        final String PREF_FILE_NAME = "PrefFile";

		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);

		//*********************** detect layout preference
		String layout_pref = settings.getString("general_font_size", "Default");
		
		// The general_font_size preference picks the layout: "large" and "dark" get their own
		// variants, and any other value, including the "Default" fallback, uses the standard one.
		// Every variant must define all the ids looked up below.
		if (layout_pref.equals("large")) {
			setContentView(R.layout.tip_calc_large);
		}
		else if (layout_pref.equals("dark")) {
			setContentView(R.layout.tip_calc_ambient);
		}
		else {
			setContentView(R.layout.tip_calc);
		}      
		
        // ************ Database opening ***************
        dbNotes = new databaseHelper(this);
        // Opened here and closed only in onKeyDown on Back; the note button's insertNote depends
        // on it being open.
        dbNotes.open();
        // *************** Declare references to the XML based views *****************
        titlebar = (TextView) findViewById(R.id.title_bar);
        bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
        lo2 = (LinearLayout) findViewById(R.id.lo2);
        myLayout = (ScrollView) findViewById(R.id.widget78);
        // Views without modification needs
        billamount = (TextView) findViewById(R.id.labelBillAmount);
        tippercent = (TextView) findViewById(R.id.labelTipPercentage);
        numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);
        // Views with modification needs
        textBillAmount = (EditText) findViewById(R.id.textBillAmount);
        textTipPercentage = (EditText) findViewById(R.id.textTipPercentage);
        textNumberOfIndividuals = (EditText) findViewById(R.id.textNumberOfIndividuals);
        textTipAmount = (TextView) findViewById(R.id.textTipAmount);
        textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
        textPerPerson = (TextView) findViewById(R.id.textPerPerson);
        amount_table = (TableLayout)findViewById(R.id.amount_table);
        currSpinner = (Spinner) findViewById(R.id.currency);
        note_row = (TableRow)findViewById(R.id.widget912);
        
        // *********** Spinner stuff **************
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
                this, R.array.currency, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Spinner positions index the curr symbol array in the calculate handler, so the currency
        // resource must list its entries in the order $, €, £.
        currSpinner.setAdapter(currAdapter);
        
        // **************** calculate button definition ********************
        Button btnCalculate = (Button)findViewById(R.id.buttonCalculate);
        btnCalculate.setOnClickListener(new View.OnClickListener(){
          public void onClick(View v) {
              // Stored in fields before any checks, so a failed calculation still overwrites what
              // the note would use.
              bA = textBillAmount.getText().toString();
              tP =  textTipPercentage.getText().toString();
              nI = textNumberOfIndividuals.getText().toString();
                // "#.00" always prints two decimals and drops a zero integer part, e.g. 23 gives
                // "23.00" and 0.5 gives ".50". Next, only the bill amount has a trailing comma
                // group turned into a dot, e.g. "12,50" becomes "12.50"; the tip and the count are
                // parsed as typed.
                DecimalFormat df  = new DecimalFormat("#.00");
                // **************** Localization based fix for , and . issue *******************
                String commaCheck = bA.replaceAll(",(\\d+)$", ".$1");
                // Empty fields are caught here; text that is not a number is caught when it is
                // parsed below.
                if (bA.equals("") || tP.equals("") || nI.equals("")) {
                  Toast.makeText(TipCalculator.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT)
                  .show();
                } else {
                    // ******** instance of the tipCalculate inner class **************
                    tipCalculate calcObj = new tipCalculate();
                    // ******** Initialize variables for needed values *********
                    double billAmount, tipPercentage, perPerson, tipAmount, billTotal, perIndividual;
                    try {
                        billAmount = Double.parseDouble(commaCheck);
                        // The percentage is divided by 100, e.g. 15 becomes 0.15. The tip and the
                        // count are read again from the views, which hold the same text as tP and
                        // nI.
                        tipPercentage = Double.parseDouble(textTipPercentage.getText().toString()) / 100;
                        perPerson = Double.parseDouble(textNumberOfIndividuals.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(TipCalculator.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT)
                        .show();
                        return;
                    }
                    // ********* Obtain all values *************** 
                    tipAmount = calcObj.tipAmount(billAmount, tipPercentage);
                    billTotal = calcObj.totalAmount(billAmount, tipAmount);
                    perIndividual = calcObj.indAmount(billTotal, perPerson);
                    double[] num = new double[3];
                    double[] amt = { tipAmount, billTotal, perIndividual };
                    String[] curr = { "$", "€", "£" };
                    // format returns each value unchanged, so num ends up equal to amt.
                    for (int count = 0; count <= 2; count++) {
                        num[count] = calcObj.format(amt[count]);
                    }
                    // The position indexes curr directly: 0 shows $, 1 shows € and 2 shows £.
                    int selectedCurrency = currSpinner.getSelectedItemPosition();
                    // 0x00000000 is the raw value of View.VISIBLE: the results and the note
                    // row are shown.
                    amount_table.setVisibility(0x00000000);
                    textTipAmount
                            .setText( curr[selectedCurrency] + df.format(num[0]));
                    textTotalAmount
                            .setText( curr[selectedCurrency] + df.format(num[1]));
                    textPerPerson
                            .setText( curr[selectedCurrency] + df.format(num[2]));
                    note_row.setVisibility(0x00000000);
                    
    				// The shown strings are captured here for the note button to reuse.
    				totalAmt=textTotalAmount.getText().toString();
                	amtPerPerson=textPerPerson.getText().toString();
                	tipAmt =textTipAmount.getText().toString();
                    // Hide the keyboard.
                	InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                	imm.hideSoftInputFromWindow(textPerPerson.getWindowToken(), 0);
                }
            }
        });
        
        Button btnReset = (Button)findViewById(R.id.buttonReset);
        btnReset.setOnClickListener(new View.OnClickListener(){
          public void onClick(View v) {
            textBillAmount.setText("");
            textTipPercentage.setText("");
            textNumberOfIndividuals.setText("");
            textTipAmount.setText("");
            textTotalAmount.setText("");
            textPerPerson.setText("");
            // 0x00000008 is the raw value of View.GONE, so both rows collapse and take no space
            // until the next successful calculation.
            amount_table.setVisibility(0x00000008);
            note_row.setVisibility(0x00000008);
          }
        });
        
      // ******************* Make note button definition ******************************
        makeNote = (Button)findViewById(R.id.makeNote);
		// Builds the note from the fields set by the last calculation. The row holding this button
		// is only made visible after a calculation succeeds.
		makeNote.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
    		
    		// Two-digit day of the month, e.g. "07".
    		SimpleDateFormat datefmt = new SimpleDateFormat ("dd");
    	    java.util.Date date1 = new Date ();
    	    String noteDOM = datefmt.format(date1);
    	      
    		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
    		
    		String hour_pref = settings.getString("time_preference", "false");
    		// The stored Date int indexes date_formats directly, so it must lie between 0 and 5.
    		Integer dateFormatPref = settings.getInt("Date", 0);

			String date_formats[] = { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm" 
    		, "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm" , "yyyy-MM-dd HH:mm"};
    		
    	    SimpleDateFormat dtime = new SimpleDateFormat (date_formats[dateFormatPref]);
    	    java.util.Date dtime1 = new Date ();
    	    String noteTime = dtime.format(dtime1);
    		
    	    String noteSub = "Tip Calculator Note";
	    	SimpleDateFormat dtime3 = new SimpleDateFormat ("hh:mm aaa");
	    	// A time_preference of "true" switches the short time to 24-hour form, e.g. "14:05"
	    	// instead of "02:05 PM".
	    	if (hour_pref.equals("true")) {
	    		dtime3 = new SimpleDateFormat ("HH:mm");
	    	}
    	    java.util.Date dtime11 = new Date ();
    	    String nTime = dtime3.format(dtime11);
    	    
    	    SimpleDateFormat dfwd = new SimpleDateFormat ("EEE");
    	    java.util.Date dow = new Date ();
    	    // Short weekday name in upper case, e.g. "MON" under an English locale.
    	    String noteDOW = dfwd.format(dow).toUpperCase();
    	    
    	    String noteFlag = "0";
    	    
    	    String newline = System.getProperty("line.separator");
    		
    	    String noteMsg = "Bill Amount: "+ bA +newline + "Tip Amount: " + tP +newline
    	    				+ "Number of Individuals: " + nI + newline + "Total Amount: " 
    	    				+ totalAmt +newline + "Amount Per Person: " 
    	    				+ amtPerPerson + newline + "Tip Amount: " + tipAmt;
    	    
			// imageURI, alarm, latitude and longitude are never assigned in this class, so they
			// are passed as null; unixTime is the stamp taken when the activity was created.
			dbNotes.insertNote(noteTime, noteSub, noteMsg,noteDOW,noteDOM, imageURI,
					noteFlag,nTime, alarm, latitude, longitude,priority,folder,
					image2, image3, optional3, optional4,optional5,unixTime);
			
			noted();
        }
      }); 
    }
    
    private void noted() {
    		Toast.makeText(TipCalculator.this,"Values noted.", Toast.LENGTH_SHORT)
		.show();
    }

    /** Called when the device configuration changes. */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/** Closes the database and finishes when the Back key is pressed. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// A first Back press closes the database and ends the activity. Repeats from a held
			// key and all other keys go to the default handling.
			dbNotes.close();
			finish();
			consumed = true;
		}
		if (!consumed) {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
    /**
     * Stateless arithmetic helper used by the calculate handler; none of its methods round their
     * results.
     */
    public class tipCalculate {
       double tipAmount(double amount, double rate) {
            double tipTotal = amount * rate;
            return tipTotal;
        }
       double totalAmount(double amount, double tip) {
            double total = amount + tip;
            return total;
        }
       double indAmount(double total, double persons) {
            double indAmt = total / persons;
            return indAmt;
        }
       /**
        * Boxes and unboxes the value, so it comes back unchanged; rounding happens only in
        * DecimalFormat.
        */
       double format(double value) {
            double fmt = Double.valueOf(value);
            return fmt;
        }
    }
}
