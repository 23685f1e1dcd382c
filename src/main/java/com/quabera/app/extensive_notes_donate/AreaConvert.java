/*
 * Shows an area conversion screen. The user types one amount and picks a source unit from a
 * spinner; Calculate multiplies the amount by fixed factors and builds a multi-line text of its
 * value in ten other units. The Calculate handler writes that text into labelAnswer and reveals
 * the result table and the note row, and Reset clears the inputs and hides both again. The note
 * button reads labelAnswer back and stores it through the databaseHelper opened in onCreate, with
 * dates formatted from saved preferences. The helper must be open before a note is saved, and the
 * back key closes it before finishing the activity.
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
 * Holds the view references and note fields shared by the three click listeners registered in
 * onCreate; nothing is computed until one of those buttons is pressed.
 */
public class AreaConvert extends Activity {
		
	/**
	 * onCreate replaces this with a fresh helper before calling open(). That opened instance is
	 * the one used by insertNote in the note listener and by close() in onKeyDown.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private double answer;
	private ScrollView myLayout;
	private TextView titlebar;
	private LinearLayout bottom_bar;
	/**
	 * Made visible after a successful calculation and set to GONE by Reset.
	 */
	private TableLayout amount_table;
	private TableRow res;
	/**
	 * Shown together with amount_table after a calculation, so the note button only appears once a
	 * result exists; Reset hides it again.
	 */
	private TableRow note_row;
	/**
	 * Carries the conversion text between handlers: Calculate writes it, and the note button reads
	 * it back as the note body.
	 */
	private TextView labelAnswer;
	private LinearLayout lo2;
	private TextView billamount;
	private TextView tippercent;
	private TextView numpersons;
	private String bA;
	private String errorText;
	private String tP;
	private String nI;
	private String tipAmt;
	private String amtPerPerson;
	private String totalAmt;
	private EditText textAmount;
	/**
	 * Holds the amount to convert; it is the only input the Calculate handler checks for emptiness
	 * and parses.
	 */
	private EditText textInterest;
	private EditText textTerm;
	private TextView textTotalAmount;
	private TextView textTipAmount;
	private TextView textPerPerson;
	private ScrollView myScrollview;
	/**
	 * These "Default" strings, together with image2, image3, folder and priority below, are passed
	 * as they are to insertNote for every note.
	 */
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Nothing in this class assigns imageURI, alarm, latitude or longitude, so insertNote receives
	 * their initial null values.
	 */
	private String imageURI;
	private String myConversion;
	/**
	 * Float parsed from the amount field; each conversion product widens it to double before
	 * multiplying by a double factor.
	 */
	private Float temp;
	private Double monthlyPayment;
	private Button makeNote;
	private Spinner currSpinner;
	/**
	 * Set once when the activity object is constructed, in whole seconds. Every note saved from
	 * this instance therefore carries the same value, while the formatted times are taken at the
	 * moment of the click.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String image2 = "Default";
	private String image3 = "Default";
	private String folder = "Default";
	/**
	 * Same file name as the locals in onCreate and the note listener, which read the same
	 * preferences file.
	 */
	private String PREF_FILE_NAME = "PrefFile";
	private String priority = "Default";
	private String whichtemp = "Fahrenheit to Celcius: ";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView below; Android throws if
		// content has already been set.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences flstats = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// A missing key yields "Default", which falls through to the standard layout.
		String somevar = flstats.getString("general_font_size", "Default");
		
		// "large" picks the enlarged layout and "dark" the ambient one; any other value uses temp.
		// All three layouts have to define every id looked up below, or findViewById returns null
		// and the later calls fail.
		if (somevar.equals("large")){
			setContentView(R.layout.temp_large);
		}else if (somevar.equals("dark")){
		setContentView(R.layout.temp_ambient);
		}else{
			setContentView(R.layout.temp);
		}
        
        // Opened here and closed only in the back-key branch of onKeyDown; the insertNote call in
        // the note listener depends on it being open.
        dbNotes = new databaseHelper(this);
		dbNotes.open();
		
		titlebar = (TextView) findViewById(R.id.title_bar);
		titlebar.setText("AREA CONVERSIONS");
		
		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
        lo2 = (LinearLayout) findViewById(R.id.lo2);
		myLayout = (ScrollView) findViewById(R.id.widget78);
		
		// The label and field ids use bill, tip and person names from the shared layouts. In the
		// conversion itself, only textTipPercentage (textInterest) as input and labelTotalAmount
		// (labelAnswer) as output take part.
		billamount = (TextView) findViewById(R.id.labelBillAmount);
		tippercent = (TextView) findViewById (R.id.labelTipPercentage);
		labelAnswer = (TextView) findViewById (R.id.labelTotalAmount);
		numpersons = (TextView) findViewById (R.id.labelNumberOfIndividuals);
		textAmount = (EditText) findViewById (R.id.textBillAmount);
		textInterest = (EditText) findViewById (R.id.textTipPercentage);
		textTerm = (EditText) findViewById (R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView) findViewById (R.id.textTotalAmount);
		amount_table = (TableLayout) findViewById (R.id.amount_table);
		// The selected position, not the entry text, decides which unit the amount is read as.
		currSpinner = (Spinner) findViewById (R.id.from_currency);
		currSpinner.setPrompt("Unit");
		makeNote = (Button) findViewById (R.id.makeNote);
		note_row = (TableRow) findViewById (R.id.widget912);
			
		// Entries come from the area array resource. Their order has to match the checks for
		// positions 0 to 10 in the Calculate handler, because a reordered array would label
		// results with the wrong source unit.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
		.createFromResource(this, R.array.area, android.R.layout.simple_spinner_item);
                currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                currSpinner.setAdapter(currAdapter);
	
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener()
		{
			// Validates the amount, computes every factor, picks the block of ten lines for the
			// selected unit, then shows the result and hides the keyboard. Either validation
			// failure returns early with a toast.
			public void onClick(View v){
	            // All three fields are read, but only tP decides whether the calculation proceeds.
	            bA = textAmount.getText().toString();
	            tP = textInterest.getText().toString();
	            nI = textTerm.getText().toString();
	            DecimalFormat df = new DecimalFormat("#.00");
	            bA.replaceAll(",\\d+$", ".");
	            	        	
	            // An empty amount shows a toast and leaves any earlier result on screen unchanged.
	            if ((tP.equals(""))){
	            	Toast.makeText( AreaConvert.this, 
									"Please ensure all fields are correctly filled.", 
									Toast.LENGTH_SHORT ).show();
	            }else{
	            	// parseFloat ignores surrounding whitespace and accepts forms such as "2",
	            	// "2.5" or "1e3". Text such as "2,5" or "abc" throws, and the catch shows the
	            	// same toast and returns before any view changes.
	            	try {
	            		temp = Float.parseFloat(textInterest.getText().toString());
	            	} catch (NumberFormatException e) {
	            		Toast.makeText( AreaConvert.this, 
									"Please ensure all fields are correctly filled.", 
									Toast.LENGTH_SHORT ).show();
	            		return;
	            	}

	            	// Position 0 is the first spinner entry; positions 0 through 10 each have one
	            	// block below.
	            	int i = currSpinner.getSelectedItemPosition();
	            	// stays null when the selected unit has no conversion
	            	String myConversion = null;

					// All groups of factors are computed on every click, whichever unit is
					// selected, and only the group for position i reaches the text. Example: an
					// amount of 2 gives a2y = 2 × 4840 = 9680, printed as "2.0 Acres to Sq Yards:
					// 9680.0". Because temp is a float, an input such as 0.1 widens to
					// 0.10000000149011612, so products carry that error in their trailing digits.
					double a2h = (temp * .40468564224);
					double a2sc = (temp * 40468564.224);
					double a2sf = (temp * 43560);
					double a2si = (temp * 6272640);
					double a2sm = (temp * 4046.8564224);
					double a2smiles = (temp * .0015625);
					double a2d = (temp * 404685.64224);
					double a2k = (temp * 0.0040468564224);
					double a2mill = (temp * 4.0468564224e9);
					double a2y = (temp * 4840);

					// Each group is named after its source unit, and each of its ten factors
					// converts from that unit to one of the others.
					double h2a = (temp * 2.4710538146717);
					double h2sc = (temp * 100000000);
					double h2sf = (temp * 107639.1041671);
					double h2si = (temp * 15500031.000062);
					double h2sm = (temp * 10000);
					double h2smiles = (temp * 0.0038610215854245);
					double h2d = (temp * 1000000);
					double h2k = (temp * 0.01);
					double h2mill = (temp * 10000000000.0);
					double h2y = (temp * 11959.900463011);

					// Double.toString switches to E notation below 0.001 and from 10^7 upward. For
					// example, 1 Sq Centimeter to Acres prints as 2.4710538146717E-8, and 1 Acre
					// to Sq Centimeters as 4.0468564224E7.
					double sc2a = (temp * .000000024710538146717);
					double sc2h = (temp * .00000001);
					double sc2sf = (temp * .001076391041671);
					double sc2si = (temp * .15500031000062);
					double sc2sm = (temp * .0001);
					double sc2smiles = (temp * .000000000038610215854245);
					double sc2d = (temp * .01);
					double sc2k = (temp * .0000000001);
					double sc2mill = (temp * 100);
					double sc2y = (temp * .00011959900463011);

					double sf2a = (temp * .000022956841138659);
					double sf2h = (temp * .000009290304);
					double sf2sc = (temp * 929.0304);
					double sf2si = (temp * 144);
					double sf2sm = (temp * .09290304);
					double sf2smiles = (temp * .000000035870064279155);
					double sf2d = (temp * 9.290304);
					double sf2k = (temp * .00000009290304);
					double sf2mill = (temp * 92903.04);
					double sf2y = (temp * .11111111111111);

					double si2a = (temp * .00000015942250790736);
					double si2h = (temp * .000000064516);
					double si2sc = (temp * 6.4516);
					double si2sf = (temp * .0069444444444444);
					double si2sm = (temp * .00064516);
					double si2smiles = (temp * .00000000024909766860524);
					double si2d = (temp * .064516);
					double si2k = (temp * .00000000064516);
					double si2mill = (temp * 645.16);
					double si2y = (temp * .0007716049382716);

					double sm2a = (temp * .00024710538146717);
					double sm2h = (temp * .0001);
					double sm2sc = (temp * 10000);
					double sm2sf = (temp * 10.76391041671);
					double sm2si = (temp * 1550.0031000062);
					double sm2smiles = (temp * .00000038610215854245);
					double sm2d = (temp * 100);
					double sm2k = (temp * .000001);
					double sm2mill = (temp * 1000000);
					double sm2y = (temp * 1.1959900463011);

					// Large factors here, such as the Sq Millimeters one, produce values well
					// above 10^7 for any amount of 1 or more, so these lines print in E notation.
					double smiles2a = (temp * 640);
					double smiles2h = (temp * 258.9988110336);
					double smiles2sc = (temp * 25899881103.36);
					double smiles2sf = (temp * 27878400);
					double smiles2si = (temp * 4014489600.0);
					double smiles2sm = (temp * 2589988.110336);
					double smiles2d = (temp * 258998811.0336);
					double smiles2k = (temp * 2.589988110336);
					double smiles2mill = (temp * 2589988110336.0);
					double smiles2y = (temp * 3097600);

					double y2a = (temp * .00020661157024793);
					double y2h = (temp * .0000836127360);
					double y2sc = (temp * 8361.273600);
					double y2sf = (temp * 9);
					double y2si = (temp * 1296);
					double y2sm = (temp * .83612736000);
					double y2d = (temp * 83.612736000);
					double y2k = (temp * .00000083612736000);
					double y2mill = (temp * 836127.360);
					double y2y = (temp * .00000032283057851240);

					double d2a = (temp * .0000024710538146717);
					double d2h = (temp * .000001);
					double d2sc = (temp * 100);
					double d2sf = (temp * .10763910416710);
					double d2si = (temp * 15.500031000062);
					double d2sm = (temp * .01000000000000);
					double d2d = (temp * .011959900463011);
					double d2k = (temp * .00000001);
					double d2mill = (temp * 10000);
					double d2y = (temp * .0000000038610215854245);

					double k2a = (temp * .00000000024710538146717);
					double k2h = (temp * .0000000001);
					double k2sc = (temp * .01);
					double k2sf = (temp * .00001076391041671);
					double k2si = (temp * .0015500031000062);
					double k2sm = (temp * .000001);
					double k2d = (temp * .0000011959900463011);
					double k2k = (temp * .000000000001);
					double k2mill = (temp * .0001);
					double k2y = (temp * .00000000000038610215854245);

					// Mixed literals such as 10000000000.0 are written with a decimal point; the
					// product is a double either way, since temp widens.
					double km2a = (temp * 247.10538146717);
					double km2h = (temp * 100);
					double km2sc = (temp * 10000000000.0);
					double km2sf = (temp * 10763910.41671);
					double km2si = (temp * 1550003100.0062);
					double km2sm = (temp * 1000000);
					double km2y = (temp * 1195990.0463011);
					double km2mill = (temp * 1000000000000.0);
					double km2d = (temp * 100000000);
					double km2smiles = (temp * 0.38610215854245);
						
					// These are separate ifs rather than else-ifs. Because i holds a single value,
					// at most one block assigns myConversion on a given click.
					if (i == 0){
						
					// Each block joins its ten lines with the system line separator, which is "\n"
					// on Android, so labelAnswer shows one conversion per line. Float.toString
					// prints the amount with at least one decimal, so an input of 3 appears as
					// "3.0".
					myConversion =
					Float.toString(temp) + " Acres to Hectares: " + Double.toString(a2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acres to Sq Centimeters: " + Double.toString(a2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acreas to Sq Feet: " + Double.toString(a2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acres to Sq Inches: " + Double.toString(a2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acres to Sq Meters: " + Double.toString(a2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acres to Sq Miles: " + Double.toString(a2smiles) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acres to Sq Decimeters: " + Double.toString(a2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acres to Sq Kilometers: " + Double.toString(a2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acres to Sq Millimeters: " + Double.toString(a2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Acres to Sq Yards: " + Double.toString(a2y);
					}
					
					if (i == 1){
						
					myConversion =
					Float.toString(temp) + " Hectares to Acres: " + Double.toString(h2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Centimeters: " + Double.toString(h2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Feet: " + Double.toString(h2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Inches: " + Double.toString(h2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Meters: " + Double.toString(h2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Miles: " + Double.toString(h2smiles) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Decimeters: " + Double.toString(h2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Kilometers: " + Double.toString(h2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Millimeters: " + Double.toString(h2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Hectares to Sq Yards: " + Double.toString(h2y);
					}
					
					if (i == 2){
						
					myConversion =
					Float.toString(temp) + " Sq Centimeters to Acres: " + Double.toString(sc2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Hectares: " + Double.toString(sc2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Sq Feet: " + Double.toString(sc2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Sq Inches: " + Double.toString(sc2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Sq Meters: " + Double.toString(sc2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Sq Miles: " + Double.toString(sc2smiles) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Sq Decimeters: " + Double.toString(sc2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Sq Kilometers: " + Double.toString(sc2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Sq Millimeters: " + Double.toString(sc2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Centimeters to Sq Yards: " + Double.toString(sc2y);
					}
					
					if (i == 3){

					myConversion =
					Float.toString(temp) + " Sq Feet to Acres: " + Double.toString(sf2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Hectares: " + Double.toString(sf2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Sq Centimeters: " + Double.toString(sf2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Sq Inches: " + Double.toString(sf2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Sq Meters: " + Double.toString(sf2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Sq Miles: " + Double.toString(sf2smiles) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Sq Decimeters: " + Double.toString(sf2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Sq Kilometers: " + Double.toString(sf2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Sq Millimeters: " + Double.toString(sf2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Feet to Sq Yards: " + Double.toString(sf2y);
					}

					if (i == 4){

					myConversion =
					Float.toString(temp) + " Sq Inches to Acres: " + Double.toString(si2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Hectares: " + Double.toString(si2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Sq Centimeters: " + Double.toString(si2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Sq Feet: " + Double.toString(si2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Sq Meters: " + Double.toString(si2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Sq Miles: " + Double.toString(si2smiles) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Sq Decimeters: " + Double.toString(si2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Sq Kilometers: " + Double.toString(si2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Sq Millimeters: " + Double.toString(si2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Inches to Sq Yards: " + Double.toString(si2y);
					}

					if (i == 5){

					myConversion =
					Float.toString(temp) + " Sq Meters to Acres: " + Double.toString(sm2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Hectares: " + Double.toString(sm2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Sq Centimeters: " + Double.toString(sm2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Sq Feet: " + Double.toString(sm2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Sq Inches: " + Double.toString(sm2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Sq Miles: " + Double.toString(sm2smiles) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Sq Decimeters: " + Double.toString(sm2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Sq Kilometers: " + Double.toString(sm2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Sq Millimeters: " + Double.toString(sm2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Meters to Sq Yards: " + Double.toString(sm2y);
					}

					if (i == 6){

					myConversion =
					Float.toString(temp) + " Sq Miles to Acres: " + Double.toString(smiles2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Hectares: " + Double.toString(smiles2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Sq Centimeters: " + Double.toString(smiles2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Sq Feet: " + Double.toString(smiles2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Sq Inches: " + Double.toString(smiles2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Sq Meters: " + Double.toString(smiles2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Sq Decimeters: " + Double.toString(smiles2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Sq Kilometers: " + Double.toString(smiles2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Sq Millimeters: " + Double.toString(smiles2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Miles to Sq Yards: " + Double.toString(smiles2y);
					}

					if (i == 7){

					myConversion =
					Float.toString(temp) + " Sq Yards to Acres: " + Double.toString(y2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Hectares: " + Double.toString(y2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Sq Centimeters: " + Double.toString(y2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Sq Feet: " + Double.toString(y2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Sq Inches: " + Double.toString(y2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Sq Meters: " + Double.toString(y2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Sq Decimeters: " + Double.toString(y2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Sq Kilometers: " + Double.toString(y2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Sq Millimeters: " + Double.toString(y2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Yards to Sq Miles: " + Double.toString(y2y);
					}

					if (i == 8){

					myConversion =
					Float.toString(temp) + " Sq Decimeters to Acres: " + Double.toString(d2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Hectares: " + Double.toString(d2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Sq Centimeters: " + Double.toString(d2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Sq Feet: " + Double.toString(d2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Sq Inches: " + Double.toString(d2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Sq Meters: " + Double.toString(d2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Sq Yards: " + Double.toString(d2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Sq Kilometers: " + Double.toString(d2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Sq Millimeters: " + Double.toString(d2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Decimeters to Sq Miles: " + Double.toString(d2y);
					}

					if (i == 9){

					myConversion =
					Float.toString(temp) + " Sq Millimeters to Acres: " + Double.toString(k2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Hectares: " + Double.toString(k2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Sq Centimeters: " + Double.toString(k2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Sq Feet: " + Double.toString(k2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Sq Inches: " + Double.toString(k2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Sq Meters: " + Double.toString(k2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Sq Yards: " + Double.toString(k2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Sq Kilometers: " + Double.toString(k2k) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Sq Decimeters: " + Double.toString(k2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Millimeters to Sq Miles: " + Double.toString(k2y);
					}
					if (i == 10){

					myConversion =
					Float.toString(temp) + " Sq Kilometers to Acres: " + Double.toString(km2a) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Hectares: " + Double.toString(km2h) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Sq Centimeters: " + Double.toString(km2sc) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Sq Feet: " + Double.toString(km2sf) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Sq Inches: " + Double.toString(km2si) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Sq Meters: " + Double.toString(km2sm) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Sq Yards: " + Double.toString(km2y) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Sq Millimeters: " + Double.toString(km2mill) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Sq Decimeters: " + Double.toString(km2d) +
					System.getProperty("line.separator") +
					Float.toString(temp) + " Sq Kilometers to Sq Miles: " + Double.toString(km2smiles);
					}
						
					// Only reached after a successful parse. The result table and note row become
					// visible so the text can be read and saved.
					amount_table.setVisibility(View.VISIBLE);
					labelAnswer.setText(myConversion);
					note_row.setVisibility(View.VISIBLE);
					// hideSoftInputFromWindow needs a window token; any view in this window
					// supplies the same token, and textTerm is used for it here.
					InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				      imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
					}
					}
		});
		
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener()
		{
			// Empties the three input fields and textTotalAmount, then hides the result table and
			// note row. A note cannot be saved again until the next successful Calculate.
			public void onClick(View v){
			textAmount.setText("");
			textInterest.setText("");
			textTerm.setText("");
			textTotalAmount.setText("");
			amount_table.setVisibility(View.GONE);
			note_row.setVisibility(View.GONE);	
		}
		});
		
		makeNote.setOnClickListener(new View.OnClickListener() {
		        // Builds the note's date and time strings from the current clock and the saved
		        // preferences, then inserts the text currently in labelAnswer as a new note.
		        public void onClick(View v) {
					// "dd" yields the two-digit day of the month, for example "07".
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date date1 = new java.util.Date();
					String noteDOM = datefmt.format(date1);
					//read prefs
					String PREF_FILE_NAME = "PrefFile";
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					// Compared as the string "true" below; any other value, including the "false"
					// default, keeps the 12-hour format.
					String hour_pref=preferences.getString("time_preference", "false");

					// This index selects one of the six patterns below. It must be 0 to 5, because
					// any other stored value makes the array access throw
					// ArrayIndexOutOfBoundsException.
					Integer myDate1=preferences.getInt("Date", 0);

					// Index 0 is the only pattern with a 12-hour clock and an AM/PM marker;
					// indexes 1 to 5 use a 24-hour clock and differ in the order and separators of
					// day, month and year.
					String [] date_formats = new String [] { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};

					// SimpleDateFormat uses the default locale, so the month names from pattern 0
					// or 1 and the AM/PM marker follow the device language.
					SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
					Date dtime1 = new java.util.Date();
					String noteTime = dtime.format(dtime1);

					String noteSub = "Area Conversion Note";
		        	// Produces, for example, "03:07 PM" by default or "15:07" when time_preference
		        	// is "true"; this short time is passed to insertNote separately from noteTime.
		        	SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa"); 
		        	if (hour_pref.equals("true")) {
		        	dtime3 = new SimpleDateFormat("HH:mm"); 
		        	}
		        	Date dtime11 = new java.util.Date();
		        	String nTime = dtime3.format(dtime11);
		        	SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new java.util.Date();
		        	// "EEE" gives the short weekday name in the default locale, upper-cased here,
		        	// for example "MON" on an English device.
		        	String noteDOW = dfwd.format(dow).toUpperCase();
					// A String literal passed as insertNote's seventh argument; it is unrelated to
					// the spinner position i in the Calculate handler.
					String i = "0";				
					System.getProperty("line.separator");
				
					// The note body is whatever labelAnswer currently shows, so it always matches
					// the last calculation displayed.
					String noteMsg =
					labelAnswer.getText().toString();
							
								// The argument order must match databaseHelper.insertNote exactly.
								// Most parameters are Strings, so a swapped pair would still
								// compile but store values under the wrong fields.
								dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
											// Runs only after insertNote returns; if the insert
											// throws, no confirmation toast appears.
											noted();
		                }
		        });     		
	}
	
	/**
	 * Shows a short confirmation toast after a note has been inserted.
	 */
	private void noted() {
		Toast.makeText( AreaConvert.this,
                "Values noted.",
                Toast.LENGTH_SHORT ).show();
		}
	
	/**
	 * Android calls this only for configuration changes the manifest declares as handled by the
	 * activity. The method keeps the default handling.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		}
	
		/**
		 * Intercepts the back key to close the database before the activity finishes; every other
		 * key goes to the default handling.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		// Holding the key produces repeat events. Only the first press, with a repeat count of 0,
		// closes the helper and finishes, so close() is not called again for the repeats, which go
		// to the superclass.
		if (event.getRepeatCount() == 0) {
			dbNotes.close();		
		finish();
					result = true;
		} else result = super.onKeyDown(keyCode, event);
		break;
		// Non-back keys keep the platform behaviour, and their result is returned unchanged.
		default: result = super.onKeyDown(keyCode, event);
		}
		return result;
		}     
}
