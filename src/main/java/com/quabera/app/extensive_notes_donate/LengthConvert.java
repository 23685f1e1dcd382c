/*
 * Shows a length-conversion screen. The user types a value, picks one of eleven source units in a
 * spinner and taps Calculate, which prints that value in the other ten units as one multi-line
 * text. A second button clears the inputs, and a third saves the shown text as a note through
 * databaseHelper. The layout variant and the date and time formats used for notes come from the
 * shared preferences file "PrefFile". The database helper is opened in onCreate and closed when
 * Back is pressed, which also finishes the activity.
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

/**
 * Activity for the length converter; all behaviour is wired up in onCreate through anonymous click
 * listeners that read and write the view fields below.
 */
public class LengthConvert extends Activity  {
	private LinearLayout lo2;
	private Button makeNote;
	private LinearLayout bottom_bar;
	/**
	 * Replaced in onCreate by a fresh helper that is then opened, so the open, insertNote and
	 * close calls all use that second instance.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	/**
	 * These "Default" strings, like folder, image2 and image3, are passed unchanged as the
	 * matching insertNote arguments for every saved note.
	 */
	private String priority = "Default";
    private String optional3 = "Default";
    private String optional4 = "Default";
    private String optional5 = "Default";
    /**
     * Seconds since the epoch, taken once when the activity object is built, so every note saved
     * from one instance carries the same value.
     */
    private long unixTime = System.currentTimeMillis()/1000L;
	
	private TextView billamount;
	private TextView tippercent;
	private TextView labelAnswer;
	private TextView textTotalAmount;
	private TextView numpersons;
	
	private Double monthlyPayment;
	
	private TextView textTipAmount;
	private EditText textInterest;
	private EditText textAmount;
	private EditText textTerm;
	private Spinner currSpinner;
	private double answer;
	private String bA;
	private String tP;
	private String myConversion;
	private String nI;
	private String totalAmt;
	private String amtPerPerson;
	private TextView textPerPerson;
	/**
	 * Holds the last parsed input; every branch of the Calculate handler multiplies it by fixed
	 * factors. It stays a Float so Float.toString can echo the user's value.
	 */
	private Float temp;
    private String whichtemp = "Fahrenheit to Celcius: ";
	private String tipAmt;
	private String errorText;
	private TextView titlebar;
	
	private String image2 = "Default";
    private String image3 = "Default";
    private String imageURI;
    private String folder = "Default";
	
    private TableLayout amount_table;
    private TableRow note_row;

	private ScrollView myLayout;
	private ScrollView myScrollview;
    private TableRow res;
    /**
     * Passed to insertNote with imageURI, latitude and longitude; nothing in this class assigns
     * them, so they reach insertNote as null.
     */
    private Long alarm;
    private Double latitude;
    private Double longitude;
    /**
     * Same name and value as the locals in onCreate and in the note listener, which shadow this
     * field there.
     */
    private String PREF_FILE_NAME = "PrefFile";
	
	public void onCreate(Bundle savedInstanceState) {
	    
	    super.onCreate(savedInstanceState);
	    // Android requires window features to be requested before setContentView, so this call
	    // must stay ahead of the layout selection below.
	    this.requestWindowFeature(Window.FEATURE_PROGRESS);
	    
	    String PREF_FILE_NAME = "PrefFile";
	    SharedPreferences keySettings = getSharedPreferences(PREF_FILE_NAME, 0);
	    // The stored string picks the layout: "large" gives temp_large, "dark" gives temp_ambient,
	    // and anything else, including the "Default" fallback when the key is absent, gives temp.
	    String large_font = keySettings.getString("general_font_size", "Default");
	    
	    if (large_font.equals("large")) {
	    	setContentView(R.layout.temp_large);
	    	
	    } else if (large_font.equals("dark")) {
	    	setContentView(R.layout.temp_ambient);
	    	
	    } else {
	    	setContentView(R.layout.temp);
	    }
	    
	    dbNotes = new databaseHelper(this);
        // Opened before any listener is attached, so insertNote in the note listener runs against
        // an open helper.
        dbNotes.open();
        
        titlebar = (TextView) findViewById(R.id.title_bar); 
		titlebar.setText("LENGTH CONVERSIONS");
		
		bottom_bar=(LinearLayout) findViewById(R.id.bottom_bar); 
		lo2 = (LinearLayout) findViewById(R.id.lo2);
		myLayout = (ScrollView) findViewById(R.id.widget78);
		
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		// The conversion output goes into labelAnswer, not into textTotalAmount, which Reset
		// clears.
		labelAnswer = (TextView) findViewById(R.id.labelTotalAmount);
		numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);
		
		textAmount = (EditText) findViewById(R.id.textBillAmount);
		textInterest = (EditText) findViewById(R.id.textTipPercentage);
		textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView) findViewById(R.id.textTotalAmount); 
		amount_table = (TableLayout) findViewById(R.id.amount_table);
		
        currSpinner = (Spinner)findViewById(R.id.from_currency);
        // Spinner positions index R.array.length; the Calculate handler assumes the order
        // centimeters, meters, feet, yards, kilometers, miles, inches, angstroms, nautical miles,
        // chains, decimeters for positions 0 to 10.
        currSpinner.setPrompt("Unit");
        makeNote = (Button) findViewById(R.id.makeNote);
        
        note_row = (TableRow) findViewById(R.id.widget912);
        
        ArrayAdapter<CharSequence> cAdapter = ArrayAdapter.createFromResource(
                this, R.array.length, android.R.layout.simple_spinner_item);
        cAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currSpinner.setAdapter(cAdapter);
		
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
        
        // Listen for button clicks
        btnCalculate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	bA = textAmount.getText().toString();
                	tP = textInterest.getText().toString();
                	nI = textTerm.getText().toString();
                	
	                DecimalFormat formatter = new DecimalFormat( "#.00" );
			        bA.replaceAll( ",\\d+$", "." ); 
			        
                	// Only an empty string is rejected here; text that is present but unparseable
                	// is caught by the try block below.
                	if (tP.equals("")) {
                	
                			Toast.makeText(LengthConvert.this, "Please ensure all fields are correctly filled." , Toast.LENGTH_SHORT).show();
						
						
                	} else {
                       
                       		// Only the field read into textInterest (the tipPercentage view) is
                       		// checked for emptiness above; Float.parseFloat throws
                       		// NumberFormatException on text such as "." or "-", so an unparseable
                       		// but non-empty value shows the same prompt instead.
                       		try {
                       			// Float.parseFloat also accepts forms such as "1e3", " 4 " or
                       			// "Infinity", so those reach the conversions; "1e3" becomes 1000.0
                       			// and is echoed as "1000.0" at the start of each output line.
                       			temp = Float.parseFloat(textInterest.getText().toString());
                       		} catch (NumberFormatException e) {
                       			Toast.makeText(LengthConvert.this, "Please ensure all fields are correctly filled." , Toast.LENGTH_SHORT).show();
                       			return;
                       		}
                        	
                        	// Exactly one of the eleven if blocks below matches positions 0 to 10;
                        	// for any other position myanswer stays null when it is handed to
                        	// labelAnswer.
                        	int mypos = currSpinner.getSelectedItemPosition();
                        	
                        	// Each output line is joined with the platform separator, giving
                        	// eleven lines per result.
                        	String newline = System.getProperty("line.separator");
        	    			String myanswer = null;
        	    			// Centimeters source. For 250 entered, c2m = 250 × 0.01 ≈ 2.5 meters
        	    			// and c2mill = 2500 millimeters.
        	    			if ((mypos == 0))
        	    			{
        	    				// temp is unboxed to float; a decimal literal such as .01 is a
        	    				// double, so the product is computed in double, while factors
        	    				// written as integers, like 10 below, multiply in float precision
        	    				// before being widened.
        	    				double c2m = temp * .01;
            	    			double c2f = temp * 0.03281;
            	    			double c2y = temp * 0.01094;
            	    			double c2k = temp * 0.00001;
            	    			double c2miles = temp * 0.00000621371;
            	    			double c2i = temp * 0.39370078740157;
            	    			double c2mill = temp * 10;
            	    			// The integer factor keeps this product in float, which carries
            	    			// about seven significant digits, so large inputs print with float
            	    			// rounding.
            	    			double c2ang = temp * 100000000;
            	    			double c2n = temp * 0.0000053995680345572;
            	    			double c2c = temp * 0.00049709695378987;
            	    			double c2d = temp * 0.1;
        	    				myanswer = Float.toString(temp) + " Centimeters to Meters: " + Double.toString(c2m) + newline
        	    						 + Float.toString(temp) + " Centimeters to Feet: " + Double.toString(c2f) + newline
        	    						 + Float.toString(temp) + " Centimeters to Yards: " + Double.toString(c2y) + newline
        	    						 + Float.toString(temp) + " Centimeters to Miles: " + Double.toString(c2miles) + newline
        	    						 + Float.toString(temp) + " Centimeters to Inches: " + Double.toString(c2i) + newline
        	    						 + Float.toString(temp) + " Centimeters to Millimeters: " + Double.toString(c2mill) + newline
        	    						 + Float.toString(temp) + " Centimeters to Angstroms: " + Double.toString(c2ang) + newline
        	    						 + Float.toString(temp) + " Centimeters to Nautical Miles: " + Double.toString(c2n) + newline
        	    						 + Float.toString(temp) + " Centimeters to Chains: " + Double.toString(c2c) + newline
        	    						 + Float.toString(temp) + " Centimeters to Decimeters: " + Double.toString(c2d) + newline
        	    						 + Float.toString(temp) + " Centimeters to Kilometers: " + Double.toString(c2k);
        	    			}
        	    			// Meters source. For 2.5 entered, m2c = 250.0 and m2f = 3.28084 × 2.5
        	    			// ≈ 8.2021 feet.
        	    			if ((mypos == 1))
        	    			{
        	    				double m2c = 100 * temp;
            	    			double m2f = 3.28084 * temp;
            	    			double m2y = 1.0936133 * temp;
            	    			double m2k = 0.001 * temp;
            	    			double m2miles = temp * 0.0006213712;
            	    			double m2i = temp * 39.37008;
            	    			double m2mill = temp * 1000;
            	    			// 1E10 is a double literal, so this product is formed in double,
            	    			// unlike the float products from the integer factors 100, 1000 and
            	    			// 10.
            	    			double m2ang = temp * 1E10;
            	    			double m2n = temp * 0.00053995680345572;
            	    			double m2chains = temp * 0.049709695378987;
            	    			double m2d = temp * 10;
        	    				// Double.toString prints the shortest decimal that identifies the
        	    				// double, so an input like 0.1, stored as the float nearest 0.1
        	    				// (0.10000000149011612 once widened), can show long trailing
        	    				// digits.
        	    				myanswer = Float.toString(temp) + " Meters to Centimeters: " + Double.toString(m2c) + newline
        	    						 + Float.toString(temp) + " Meters to Feet: " + Double.toString(m2f) + newline
        	    						 + Float.toString(temp) + " Meters to Yards: " + Double.toString(m2y) + newline
        	    						 + Float.toString(temp) + " Meters to Miles: " + Double.toString(m2miles) + newline
        	    						 + Float.toString(temp) + " Meters to Inches: " + Double.toString(m2i) + newline
        	    						 + Float.toString(temp) + " Meters to Millimeters: " + Double.toString(m2mill) + newline
        	    						 + Float.toString(temp) + " Meters to Angstroms: " + Double.toString(m2ang) + newline
        	    						 + Float.toString(temp) + " Meters to Nautical Miles: " + Double.toString(m2n) + newline
        	    						 + Float.toString(temp) + " Meters to Chains: " + Double.toString(m2chains) + newline
        	    						 + Float.toString(temp) + " Meters to Decimeters: " + Double.toString(m2d) + newline
        	    						 + Float.toString(temp) + " Meters to Kilometers: " + Double.toString(m2k);
        	    			}
        	    			// Feet source. For 10 entered, f2c = 304.8 centimeters and f2i = 120.0
        	    			// inches.
        	    			if ((mypos == 2))
        	    			{
        	    				double f2c = temp * 30.48;
            	    			double f2m = temp * 0.3048;
            	    			double f2y = temp * 0.33333333;
            	    			double f2k = temp * 0.0003048;
            	    			double f2miles = temp * 0.000189394;
            	    			double f2i = temp * 12;
            	    			double f2mill = temp * 304.8;
            	    			// 3.048E09 is a double literal, so 1 foot gives 3.048E9 in
            	    			// Angstroms, printed by Double.toString in E notation.
            	    			double f2ang = temp * 3.048E09;
            	    			// 0.3048 m / 1852 m: 1 foot is about 0.000165 nautical miles.
            	    			double f2n = temp * 0.00016457883369330;
            	    			double f2chains = temp * 0.015151515151515;
            	    			double f2d = temp * 3.048;
        	    				myanswer = Float.toString(temp) + " Feet to Centimeters: " + Double.toString(f2c) + newline
        	    						 + Float.toString(temp) + " Feet to Meters: " + Double.toString(f2m) + newline
        	    						 + Float.toString(temp) + " Feet to Yards: " + Double.toString(f2y) + newline
        	    						 + Float.toString(temp) + " Feet to Miles: " + Double.toString(f2miles) + newline
        	    						 + Float.toString(temp) + " Feet to Inches: " + Double.toString(f2i) + newline
        	    						 + Float.toString(temp) + " Feet to Millimeters: " + Double.toString(f2mill) + newline
        	    						 + Float.toString(temp) + " Feet to Angstroms: " + Double.toString(f2ang) + newline
        	    						 + Float.toString(temp) + " Feet to Nautical Miles: " + Double.toString(f2n) + newline
        	    						 + Float.toString(temp) + " Feet to Chains: " + Double.toString(f2chains) + newline
        	    						 + Float.toString(temp) + " Feet to Decimeters: " + Double.toString(f2d) + newline
        	    						 + Float.toString(temp) + " Feet to Kilometers: " + Double.toString(f2k);
        	    			}
        	    			// Yards source. For 2 entered, y2f = 6.0 feet and y2i = 72.0 inches,
        	    			// both from integer factors and so computed in float.
        	    			if ((mypos == 3))
        	    			{
        	    				double y2c = temp * 91.44;
            	    			double y2m = temp * 0.9144;
            	    			double y2f = temp * 3;
            	    			double y2k = temp * 0.0009144;
            	    			double y2miles = temp * 0.0005681818;
            	    			double y2i = temp * 36;
            	    			double y2mill = temp * 914.4;
            	    			// Scaled from the meter factor: 1 yard is 0.9144 m, or about
            	    			// 9.144E9 Angstroms.
            	    			double y2ang = temp * 9.1440000000001E09;
            	    			double y2n = temp * 0.00049373650107992;
            	    			double y2chains = temp * 0.045454545454546;
            	    			double y2d = temp * 9.1440000000001;
        	    				myanswer = Float.toString(temp) + " Yards to Centimeters: " + Double.toString(y2c) + newline
        	    						 + Float.toString(temp) + " Yards to Meters: " + Double.toString(y2m) + newline
        	    						 + Float.toString(temp) + " Yards to Feet: " + Double.toString(y2f) + newline
        	    						 + Float.toString(temp) + " Yards to Miles: " + Double.toString(y2miles) + newline
        	    						 + Float.toString(temp) + " Yards to Inches: " + Double.toString(y2i) + newline
        	    						 + Float.toString(temp) + " Yards to Millimeters: " + Double.toString(y2mill) + newline
        	    						 + Float.toString(temp) + " Yards to Angstroms: " + Double.toString(y2ang) + newline
        	    						 + Float.toString(temp) + " Yards to Nautical Miles: " + Double.toString(y2n) + newline
        	    						 + Float.toString(temp) + " Yards to Chains: " + Double.toString(y2chains) + newline
        	    						 + Float.toString(temp) + " Yards to Decimeters: " + Double.toString(y2d) + newline
        	    						 + Float.toString(temp) + " Yards to Kilometers: " + Double.toString(y2k);
        	    			}
        	    			// Kilometers source. For 5 entered, k2m = 5000.0 and k2miles = 5 ×
        	    			// 0.6213712 ≈ 3.106856 miles.
        	    			if ((mypos == 4))
        	    			{
        	    				double k2c = temp * 100000;
            	    			double k2m = temp * 1000;
            	    			double k2f = temp * 3280.8399;
            	    			double k2y = temp * 1093.6133;
            	    			double k2miles = temp * 0.6213712;
            	    			double k2i = temp * 39370.1;
            	    			double k2mill = temp * 1000000;
            	    			double k2ang = temp * 1E13;
            	    			double k2n = temp * 0.53995680345572;
            	    			double k2chains = temp * 49.709695378987;
            	    			double k2d = temp * 10000;
        	    				// Unlike the other branches, this text ends with the Yards line,
        	    				// since Kilometers is the source unit here.
        	    				myanswer = Float.toString(temp) + " Kilometers to Centimeters: " + Double.toString(k2c) + newline
        	    						 + Float.toString(temp) + " Kilometers to Meters: " + Double.toString(k2m) + newline
        	    						 + Float.toString(temp) + " Kilometers to Feet: " + Double.toString(k2f) + newline
        	    						 + Float.toString(temp) + " Kilometers to Miles: " + Double.toString(k2miles) + newline
        	    						 + Float.toString(temp) + " Kilometers to Inches: " + Double.toString(k2i) + newline
        	    						 + Float.toString(temp) + " Kilometers to Millimeters: " + Double.toString(k2mill) + newline
        	    						 + Float.toString(temp) + " Kilometers to Angstroms: " + Double.toString(k2ang) + newline
        	    						 + Float.toString(temp) + " Kilometers to Nautical Miles: " + Double.toString(k2n) + newline
        	    						 + Float.toString(temp) + " Kilometers to Chains: " + Double.toString(k2chains) + newline
        	    						 + Float.toString(temp) + " Kilometers to Decimeters: " + Double.toString(k2d) + newline
        	    						 + Float.toString(temp) + " Kilometers to Yards: " + Double.toString(k2y);
        	    			}
        	    			// Miles source. For 2 entered, miles2f = 10560.0 feet, miles2y =
        	    			// 3520.0 yards and miles2chains = 160.0 chains.
        	    			if ((mypos == 5))
        	    			{
        	    				double miles2c = temp * 160934.0;
            	    			double miles2m = temp * 1609.344;
            	    			double miles2f = temp * 5280;
            	    			double miles2y = temp * 1760;
            	    			double miles2k = temp * 1.609344;
            	    			double miles2i = temp * 63360.0;
            	    			double miles2mill = temp * 1.60934E06;
            	    			double miles2ang = temp * 1.609344E13;
            	    			double miles2n = temp * 0.86897624190065;
            	    			double miles2chains = temp * 80;
            	    			double miles2d = temp * 16093.44;
        	    				// The line order differs from the kilometer branch: Kilometers
        	    				// comes fourth and Yards last.
        	    				myanswer = Float.toString(temp) + " Miles to Centimeters: " + Double.toString(miles2c) + newline
        	    						 + Float.toString(temp) + " Miles to Meters: " + Double.toString(miles2m) + newline
        	    						 + Float.toString(temp) + " Miles to Feet: " + Double.toString(miles2f) + newline
        	    						 + Float.toString(temp) + " Miles to Kilometers: " + Double.toString(miles2k) + newline
        	    						 + Float.toString(temp) + " Miles to Inches: " + Double.toString(miles2i) + newline
        	    						 + Float.toString(temp) + " Miles to Millimeters: " + Double.toString(miles2mill) + newline
        	    						 + Float.toString(temp) + " Miles to Angstroms: " + Double.toString(miles2ang) + newline
        	    						 + Float.toString(temp) + " Miles to Nautical Miles: " + Double.toString(miles2n) + newline
        	    						 + Float.toString(temp) + " Miles to Chains: " + Double.toString(miles2chains) + newline
        	    						 + Float.toString(temp) + " Miles to Decimeters: " + Double.toString(miles2d) + newline
        	    						 + Float.toString(temp) + " Miles to Yards: " + Double.toString(miles2y);
        	    			}
        	    			// Inches source. For 12 entered, i2c = 12 × 2.54 ≈ 30.48 centimeters
        	    			// and i2mill ≈ 304.8 millimeters.
        	    			if ((mypos == 6))
        	    			{
        	    				double i2c = temp * 2.54;
            	    			double i2m = temp * 0.0254;
            	    			double i2f = temp * 0.08333333;
            	    			double i2k = temp * 0.0000254;
            	    			double i2miles = temp * 0.0000157828;
            	    			double i2y = temp * 0.02777778;
            	    			double i2mill = temp * 25.4;
            	    			// 254000000 fits in an int, so this multiplication is done in
            	    			// float.
            	    			double i2ang = temp * 254000000;
            	    			double i2n = temp * 0.000013714902807775;
            	    			double i2chains = temp * 0.0012626262626263;
            	    			double i2d = temp * 0.254;
        	    				myanswer = Float.toString(temp) + " Inches to Centimeters: " + Double.toString(i2c) + newline
        	    						 + Float.toString(temp) + " Inches to Meters: " + Double.toString(i2m) + newline
        	    						 + Float.toString(temp) + " Inches to Feet: " + Double.toString(i2f) + newline
        	    						 + Float.toString(temp) + " Inches to Miles: " + Double.toString(i2miles) + newline
        	    						 + Float.toString(temp) + " Inches to Yards: " + Double.toString(i2y) + newline
        	    						 + Float.toString(temp) + " Inches to Millimeters: " + Double.toString(i2mill) + newline
        	    						 + Float.toString(temp) + " Inches to Angstroms: " + Double.toString(i2ang) + newline
        	    						 + Float.toString(temp) + " Inches to Nautical Miles: " + Double.toString(i2n) + newline
        	    						 + Float.toString(temp) + " Inches to Chains: " + Double.toString(i2chains) + newline
        	    						 + Float.toString(temp) + " Inches to Decimeters: " + Double.toString(i2d) + newline
        	    						 + Float.toString(temp) + " Inches to Kilometers: " + Double.toString(i2k);
        	    			}
        	    			// Angstroms source, where each factor is below one. For 1E10 entered,
        	    			// a2m = 1E10 × 1E-10 ≈ 1.0 meter.
        	    			if ((mypos == 7))
        	    			{
        	    				// Typical inputs give results in E notation, since Double.toString
        	    				// switches to it for magnitudes below 10^-3.
        	    				double a2c = temp * 0.00000001;
            	    			double a2m = temp * 0.0000000001;
            	    			double a2f = temp * 0.00000000032808398950131;
            	    			double a2k = temp * 0.0000000000001;
            	    			double a2miles = temp * 0.000000000000062137119223733;
            	    			double a2y = temp * 0.00000000010936132983377;
            	    			double a2mill = temp * 0.0000001;
            	    			double a2i = temp * 0.0000000039370078740157;
            	    			double a2n = temp * 0.000000000000053995680345572;
            	    			double a2chains = temp * 0.0000000000049709695378987;
            	    			double a2d = temp * 0.000000001;
        	    				myanswer = Float.toString(temp) + " Angstroms to Centimeters: " + Double.toString(a2c) + newline
        	    						 + Float.toString(temp) + " Angstroms to Meters: " + Double.toString(a2m) + newline
        	    						 + Float.toString(temp) + " Angstroms to Feet: " + Double.toString(a2f) + newline
        	    						 + Float.toString(temp) + " Angstroms to Miles: " + Double.toString(a2miles) + newline
        	    						 + Float.toString(temp) + " Angstroms to Yards: " + Double.toString(a2y) + newline
        	    						 + Float.toString(temp) + " Angstroms to Millimeters: " + Double.toString(a2mill) + newline
        	    						 + Float.toString(temp) + " Angstroms to Inches: " + Double.toString(a2i) + newline
        	    						 + Float.toString(temp) + " Angstroms to Nautical Miles: " + Double.toString(a2n) + newline
        	    						 + Float.toString(temp) + " Angstroms to Chains: " + Double.toString(a2chains) + newline
        	    						 + Float.toString(temp) + " Angstroms to Decimeters: " + Double.toString(a2d) + newline
        	    						 + Float.toString(temp) + " Angstroms to Kilometers: " + Double.toString(a2k);
        	    			}
        	    			// Nautical miles source, built on 1852 meters per nautical mile. For 1
        	    			// entered, n2m = 1852.0 and n2k = 1.852.
        	    			if ((mypos == 8))
        	    			{
        	    				double n2c = temp * 185200;
            	    			double n2m = temp * 1852;
            	    			double n2f = temp * 6076.1154855643;
            	    			double n2k = temp * 1.852;
            	    			double n2miles = temp * 1.1507794480235;
            	    			double n2y = temp * 2025.3718285214;
            	    			double n2mill = temp * 1852000;
            	    			double n2i = temp * 72913.385826772;
            	    			// Derived as 1852 m × 1E10 Angstroms per meter.
            	    			double n2a = temp * 1.852E13;
            	    			double n2chains = temp * 92.062355841884;
            	    			double n2d = temp * 18520;
        	    				myanswer = Float.toString(temp) + " Nautical Miles to Centimeters: " + Double.toString(n2c) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Meters: " + Double.toString(n2m) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Feet: " + Double.toString(n2f) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Miles: " + Double.toString(n2miles) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Yards: " + Double.toString(n2y) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Millimeters: " + Double.toString(n2mill) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Inches: " + Double.toString(n2i) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Angstroms: " + Double.toString(n2a) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Chains: " + Double.toString(n2chains) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Decimeters: " + Double.toString(n2d) + newline
        	    						 + Float.toString(temp) + " Nautical Miles to Kilometers: " + Double.toString(n2k);
        	    			}
        	    			// Chains source, built on 22 yards per chain. For 1 entered, c2y =
        	    			// 22.0, c2f ≈ 66 feet and c2miles = 0.0125, since 80 chains make a
        	    			// mile.
        	    			if ((mypos == 9))
        	    			{
        	    				// These locals reuse names from the centimeter block; each block
        	    				// has its own scope, so they do not clash.
        	    				double c2c = temp * 2011.68;
            	    			double c2m = temp * 20.1168;
            	    			double c2f = temp * 65.999999999999;
            	    			double c2k = temp * 0.0201168;
            	    			double c2miles = temp * 0.0125;
            	    			double c2y = temp * 22;
            	    			double c2mill = temp * 20116.8;
            	    			double c2i = temp * 792;
            	    			double c2a = temp * 2.01168E11;
            	    			double c2n = temp * 0.010862203023758;
            	    			double c2d = temp * 201.168;
        	    				myanswer = Float.toString(temp) + " Chains to Centimeters: " + Double.toString(c2c) + newline
        	    						 + Float.toString(temp) + " Chains to Meters: " + Double.toString(c2m) + newline
        	    						 + Float.toString(temp) + " Chains to Feet: " + Double.toString(c2f) + newline
        	    						 + Float.toString(temp) + " Chains to Miles: " + Double.toString(c2miles) + newline
        	    						 + Float.toString(temp) + " Chains to Yards: " + Double.toString(c2y) + newline
        	    						 + Float.toString(temp) + " Chains to Millimeters: " + Double.toString(c2mill) + newline
        	    						 + Float.toString(temp) + " Chains to Inches: " + Double.toString(c2i) + newline
        	    						 + Float.toString(temp) + " Chains to Angstroms: " + Double.toString(c2a) + newline
        	    						 + Float.toString(temp) + " Chains to Nautical Miles: " + Double.toString(c2n) + newline
        	    						 + Float.toString(temp) + " Chains to Decimeters: " + Double.toString(c2d) + newline
        	    						 + Float.toString(temp) + " Chains to Kilometers: " + Double.toString(c2k);
        	    			}
        	    			// Decimeters source. For 5 entered, d2m = 0.5 meters and d2c = 50.0
        	    			// centimeters.
        	    			if ((mypos == 10))
        	    			{
        	    				double d2c = temp * 10;
            	    			double d2m = temp * 0.1;
            	    			double d2f = temp * 0.32808398950131;
            	    			double d2k = temp * 0.0001;
            	    			double d2miles = temp * 0.000062137119223733;
            	    			double d2y = temp * 0.10936132983377;
            	    			double d2mill = temp * 100;
            	    			double d2i = temp * 3.9370078740157;
            	    			// The integer factor keeps this product in float.
            	    			double d2a = temp * 1000000000;
            	    			double d2n = temp * 0.000053995680345572;
            	    			double d2chains = temp * 0.0049709695378987;
        	    				myanswer = Float.toString(temp) + " Decimeters to Centimeters: " + Double.toString(d2c) + newline
        	    						 + Float.toString(temp) + " Decimeters to Meters: " + Double.toString(d2m) + newline
        	    						 + Float.toString(temp) + " Decimeters to Feet: " + Double.toString(d2f) + newline
        	    						 + Float.toString(temp) + " Decimeters to Miles: " + Double.toString(d2miles) + newline
        	    						 + Float.toString(temp) + " Decimeters to Yards: " + Double.toString(d2y) + newline
        	    						 + Float.toString(temp) + " Decimetersto Millimeters: " + Double.toString(d2mill) + newline
        	    						 + Float.toString(temp) + " Decimeters to Inches: " + Double.toString(d2i) + newline
        	    						 + Float.toString(temp) + " Decimeters to Angstroms: " + Double.toString(d2a) + newline
        	    						 + Float.toString(temp) + " Decimeters to Nautical Miles: " + Double.toString(d2n) + newline
        	    						 + Float.toString(temp) + " Decimeters to Chains: " + Double.toString(d2chains) + newline
        	    						 + Float.toString(temp) + " Decimeters to Kilometers: " + Double.toString(d2k);
        	    			}
       
       				
	        			    // The table and the note row stay hidden until a result exists, so the
	        			    // note button can only be reached after a successful Calculate.
	        			    amount_table.setVisibility(View.VISIBLE);
	        			    // labelAnswer is the text the note listener reads back, so the saved
	        			    // note is whatever this line last wrote.
	        			    labelAnswer.setText( myanswer );
	        			    note_row.setVisibility(View.VISIBLE);
   
	                		// Hides the keyboard after the buttons are pressed
	                		InputMethodManager imm = (InputMethodManager) getSystemService(
	                			      Context.INPUT_METHOD_SERVICE);
	                		// Any view in this window supplies a valid token, so the text field's
	                		// token is enough to dismiss the soft keyboard.
	                		imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
	                		
	                	}	
                }
        });
        
        // Reset takes the screen back to its pre-Calculate state.
        Button btnReset = (Button) findViewById(R.id.buttonReset);  
        // Listen for button clicks
        btnReset.setOnClickListener(new View.OnClickListener() {         	
                public void onClick(View v) {
                	textAmount.setText("");
                	textInterest.setText("");
                	textTerm.setText("");
                	textTotalAmount.setText("");
                	// Hiding the table and the note row removes the way to save the old result;
                	// labelAnswer keeps its text until the next Calculate overwrites it.
                	amount_table.setVisibility(View.GONE);
                	note_row.setVisibility(View.GONE);
                }
              
        });
    
        // Saves the current result text as a note, together with several date and time strings
        // taken from the clock at the moment of the click.
        makeNote.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

                // Two-digit day of month, e.g. "07" on the seventh.
                SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
			    String noteDOM = datefmt.format(date1);
			    
			    String PREF_FILE_NAME = "PrefFile";
			    SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME,
		                MODE_PRIVATE);
		        // The 24-hour choice is stored as the string "true" or "false", not as a boolean,
		        // and defaults to "false".
		        String hour_pref = prefs.getString("time_preference", "false");
		        // The stored value indexes date_formats, so it must be between 0 and 5; with no
		        // stored value, index 0 gives a form such as "Mar 07, 2024 02:05 PM".
		        Integer myDate1 = prefs.getInt("Date", 0);
			    String[] date_formats = new String[]{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
			    // SimpleDateFormat uses the default locale, so month and day names follow the
			    // device language.
			    SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
					
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					String noteSub = "Length Conversion Note";
					// The 12-hour form with an AM/PM marker is the default; at 14:05 it gives
					// "02:05 PM", and the "true" preference switches it to "14:05".
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					if (hour_pref.equals("true")){
						dtime3 = new SimpleDateFormat("HH:mm");
					}
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new Date();
					// Abbreviated weekday in upper case, e.g. "MON" in an English locale.
					String noteDOW = dfwd.format(dow).toUpperCase();
					String noteFlag = "0";
					String newline = System.getProperty("line.separator");
					// Reads the label instead of recomputing, so the saved text matches exactly
					// what is on screen.
					String noteMsg = labelAnswer.getText().toString();
					// Arguments are positional; reordering any of these nineteen values would
					// store them under the wrong columns.
					dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteFlag, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
					// Runs after insertNote returns without throwing.
					noted();	
				}
		});
    
	}
	
	/**
	 * Short toast confirming that the note was written.
	 */
	private void noted(){
		 Toast.makeText(LengthConvert.this, "Values noted." , Toast.LENGTH_SHORT).show();
	  }
	
	/**
	 * Android calls this only for configuration changes the activity is declared to handle itself;
	 * this override adds nothing beyond the default handling.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
	      super.onConfigurationChanged(newConfig);
	
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first Back event closes the helper and ends the activity; repeats from a held
	    // key have a count above zero and go to the default handler.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount()==0)) {
	    	  dbNotes.close();
	          finish();
	          return true;
	    }     
	    // Other keys keep the standard Activity behaviour.
	    return super.onKeyDown(keyCode, event);
	}
}
