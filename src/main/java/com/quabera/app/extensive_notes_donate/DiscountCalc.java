/*
 * Computes a discounted price from an amount and a percentage, shows the reduction and the
 * remaining total with a chosen currency symbol, and can store those two figures as a note row.
 * onCreate picks a layout from the font preference, opens the database helper and wires three
 * buttons. Calculate parses the inputs, fills the result views and reveals the result table and
 * the note row. The note button reads those result views back, so it saves whatever Calculate last
 * displayed. Reset hides both again, and the back key closes the helper before the screen
 * finishes.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

public class DiscountCalc extends Activity {


	/**
	 * Built with this activity as its argument when the object is constructed; onCreate replaces
	 * it with a fresh helper and opens that one, so every later call goes through the opened
	 * instance.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private EditText textBillAmount;
	private Spinner currSpinner;
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Seconds since the epoch, taken once when the activity object is created; every note saved
	 * from this screen carries this same value rather than the time of the button press.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;

	private Double latitude;
	private Double longitude;
	private String folder = "Default";
	private ScrollView myScrollview;
	private TextView billamount;
	private TextView tippercent;
    private TextView textTipAmount;
    private TextView textTotalAmount;
    private TextView price;
    private TextView totalPrice;
    private TextView numpersons;
    private EditText textTipPercentage;
    private TextView titlebar;
    private LinearLayout bottom_bar;
    private LinearLayout lo2;
    private String noteInfo;
    private String errorText;
    /**
     * Same preference file name that onCreate declares locally; the note button reads the time and
     * date-format settings from it.
     */
    private String PREF_FILE_NAME = "PrefFile";
    private String billAmountText, tipPercentText;
    private String tipAmt;
    private String totalAmt;
    private String amtPerPerson;
    private TableLayout amount_table;
    private TableRow note_row;
    private TableRow res;
    private Button makeNote;
    private ScrollView myLayout;
    private String priority = "Default";
    private Long alarm;
    private String imageURI;
    
    

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig)
		{
		super.onConfigurationChanged(newConfig);
		}

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// The stored font setting picks the layout: "large" and "dark" have their own layouts, and
		// any other value, including the missing-key default, falls back to the standard one.
		String fontSize = preferences.getString("general_font_size", "Default");
		
		if (fontSize.equals("large")) {
			setContentView(R.layout.sales_large);
		} else if (fontSize.equals("dark")) {
			setContentView(R.layout.sales_ambient);
		} else
			setContentView(R.layout.sales);

		dbNotes = new databaseHelper(this);
		dbNotes.open();
		
		// Set title bar text
		titlebar = (TextView) findViewById(R.id.title_bar);
		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
        lo2 = (LinearLayout) findViewById(R.id.lo2);
    //configuration of scrollview
	    myLayout = (ScrollView) findViewById(R.id.widget78);
		billamount = (TextView) findViewById(R.id.labelBillAmount);
	    tippercent = (TextView) findViewById(R.id.labelTipPercentage);
	    textBillAmount = (EditText) findViewById(R.id.textBillAmount);
	    textTipPercentage = (EditText) findViewById(R.id.textTipPercentage);
	    textTipAmount = (TextView) findViewById(R.id.textTipAmount);
	    textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
		amount_table = (TableLayout) findViewById(R.id.amount_table);
	    currSpinner = (Spinner) findViewById(R.id.currency);
	    note_row = (TableRow) findViewById(R.id.widget912);
	    makeNote =  (Button) findViewById(R.id.makeNote);
	    price = (TextView) findViewById(R.id.labelTipAmount);
	    totalPrice = (TextView) findViewById(R.id.labelTotalAmount);

        
        
        // Set title and button text
        
        titlebar.setText("DISCOUNT CALCULATOR:");
        // The layout's tip labels are relabelled so the screen reads as a discount calculator; the
        // view ids and variables still carry tip names.
        tippercent.setText("Reduced Percentage %:");
        price.setText("Reduced Amount:");
        
    	
    	// Setup of currency spinner
	    ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.currency, android.R.layout.simple_spinner_item);
	    currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    // Spinner positions follow the order of the currency array resource, and the calculate
	    // handler indexes its own symbol array by that position, so the two must stay in the same
	    // order.
	    currSpinner.setAdapter(currAdapter);
   	
        // Setup of the Calculate button
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener()
		{

			@Override
            public void onClick(View v)
            {
			    
                // Read the input field
				billAmountText = textBillAmount.getText().toString();
				tipPercentText = textTipPercentage.getText().toString();
				// The "#.00" pattern always prints two decimals but no leading zero, so 0.5 shows
				// as ".50".
				DecimalFormat df = new DecimalFormat("#.00");
				// remove comma if found and replace with decimal point
				String commaCheck = billAmountText.replaceAll(",(\\d+)$",".$1");
				
                // The emptiness test runs on the raw text; whitespace-only input passes here and
                // is then rejected by the parse below.
                if (billAmountText.equals("") || tipPercentText.equals(""))
				{
					Toast.makeText(DiscountCalc.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
					return;
				}


                	// Read all values as numbers
                	double billAmount, tipPercentage;
                	try {
                		// The parsed text only turns a comma followed by digits at the very end
                		// into a decimal point: "12,50" parses as 12.50, while "1,234,56" becomes
                		// "1,234.56", fails to parse and lands in the error toast.
                		billAmount = Double.parseDouble(commaCheck);
                		// The percentage is read again from its field without comma conversion and
                		// divided by 100, so 25 becomes 0.25.
                		tipPercentage = Double.parseDouble(textTipPercentage.getText().toString()) / 100;
                	} catch (NumberFormatException e) {
                		Toast.makeText(DiscountCalc.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
                		return;
                	}
                	// Worked example: amount 80 at 25% gives a reduction of 80 × 0.25 = 20 and a
                	// remaining total of 80 − 20 = 60.
                	double tipTotal = billAmount * tipPercentage;
                	double billTotal = billAmount - tipTotal;

					// array to hold currency values
					String [] curr = {"$","\u20ac","\u00a3"};
				// get current selection for currency
					int currIndex = currSpinner.getSelectedItemPosition();
                	// Show calculated amounts
					amount_table.setVisibility(View.VISIBLE);
                	// With the first currency selected the example prints "$20.00" for the
                	// reduction and "$60.00" for the total.
                	textTipAmount.setText(curr[currIndex]+df.format(tipTotal));
                	// After the amounts, the note row is revealed, so the note button is reachable
                	// only once results are shown; Reset hides it again.
                	textTotalAmount.setText(curr[currIndex]+df.format(billTotal));
					// show make note row
					note_row.setVisibility(View.VISIBLE);
                	
                	// Hide the soft keyboard
			        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);
			        
						return;
				
            }
		});

		// Setup of the Clear button
		Button btnReset = (Button)findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener()
		{

			@Override
            public void onClick(View v)
            {
                textBillAmount.setText("");
                textTipPercentage.setText("");
                textTipAmount.setText("");
                textTotalAmount.setText("");
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
            }
		});


		// Put note button
		makeNote.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v)
			{
				// Separate time values come from fresh Date objects: a two-digit day of month, the
				// full timestamp in the user's chosen pattern, a short clock time and an
				// upper-cased weekday abbreviation.
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);

				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				String hour_pref = preferences.getString("time_preference", "false");
				
				// create integer version of preference
				Integer myDate1 = preferences.getInt("Date", 0);
				
				// array of date format options
		        String datepref_options[] = new String [] { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
		        // The stored "Date" preference is an index into the six patterns; 0, the default,
		        // gives "MMM dd, yyyy hh:mm aaa" and 5 gives "yyyy-MM-dd HH:mm".
		        SimpleDateFormat dtime = new SimpleDateFormat(datepref_options[myDate1]);
		        Date dtime1 = new Date();
		        String noteTime = dtime.format(dtime1);
			
				String noteSub = "Discount Calculator Note";

				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				// Only the exact string "true" switches the short time to 24-hour format; the
				// default "false" and anything else keep the 12-hour form with AM/PM.
				if (hour_pref.equals("true")){
				dtime3 = new SimpleDateFormat("HH:mm");
				}
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);

				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				String noteDOW = dfwd.format(dow).toUpperCase();
		    	String zeroText = "0";
			    // get line separator
				String newline = System.getProperty("line.separator"); 
				// Format the result lines
				String line1 = textTipAmount.getText().toString();
				// The note text is copied from the result views, so it records exactly what
				// Calculate last displayed, currency symbol and formatting included.
				String line2 = textTotalAmount.getText().toString();
				String textToNote = "Reduced Amount: " + line1 + newline + "Total Cost/Price: " + line2;

        		// The row gets a fixed subject and "0" in the position where EditAccount passes
        		// its save type; imageURI, alarm and the coordinates are never assigned in this
        		// class and go in as null.
        		dbNotes.insertNote(noteTime, noteSub, textToNote, noteDOW, noteDOM, imageURI, zeroText, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				noted();
			}
		});
	
        
     }
    
    
    // show note confirmation
	private void noted()
	{
		Toast.makeText(DiscountCalc.this, "Values noted.", Toast.LENGTH_SHORT).show();	
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean intercepted = false;
	    // Only the first back press is handled here; repeats from a held key and all other keys go
	    // to the default handling. The helper is closed before finish, ending this screen's
	    // database use.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	
	        dbNotes.close();
	        finish();
	        intercepted = true;    
	
	    }
	    if (!intercepted) {
	        intercepted = super.onKeyDown(keyCode, event);
	    }
	    return intercepted;
        }

    
    
}
