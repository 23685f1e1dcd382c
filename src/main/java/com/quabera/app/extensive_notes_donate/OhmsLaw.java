/*
 * Solves Ohm's law for voltage, current or resistance from the other two quantities, also shows
 * the electrical power, and can save the result as a note. The spinner listener stores the chosen
 * mode in formulaIndex and relabels the two inputs and the result label. Calculate reads the
 * spinner position again, parses the two inputs into firstValue and nextvalue, and fills the
 * result and power views. The note button builds a sentence from formulaIndex, those stored values
 * and the result label text, then inserts it through the database helper, which stays open until
 * Back closes it.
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OhmsLaw extends Activity {
	
	/**
	 * onCreate replaces this with a new helper, and only that second instance is opened and later
	 * closed.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	
	private TextView billamount;
	private TextView power_text;
	private Spinner currSpinner;
	private LinearLayout lo2;
	private LinearLayout bottom_bar;
	private TextView titlebar;
	private TextView tippercent;
	private TextView numpersons;
	private TextView textTipAmount;
	private TextView textTotalAmount;
	private TextView textPerPerson;
	private TextView labelconvert;
	private EditText textAmount;
	private EditText textInterest;
	private EditText textTerm;
	private Button makeNote;
	private ScrollView myLayout;
	private ScrollView myScrollview;
	private TableLayout amount_table;
	private TableRow note_row;
	private TableRow res;
	private TableRow second_row;
	private TableRow power_row;
	private String amtPerPerson;
	private String amountText;
	private String interestText;
	
	/**
	 * These hold the last successfully parsed inputs for the note button; before any Calculate
	 * succeeds they are null, and string concatenation prints them as "null".
	 */
	private Double firstValue;
	private Double nextvalue;
	private Double powervalue;
	private String termText;
	private double answer;
	
	private String imageURI;
	/**
	 * The mode chosen in the spinner: 0 solves for voltage, 1 for current, 2 for resistance. It
	 * stays 0 until a selection arrives.
	 */
	private int formulaIndex;
	private String errorText;
	private String totalAmt;
	private String tipAmt;
	private Long alarm;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Set once when the activity object is constructed, so each note from this screen records that
	 * time in seconds, not the click time.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String image2 = "Default";
	private String image3 = "Default";
	private String folder = "Default";
	private String priority = "Default";
	private Double latitude;
	private Double longitude;
	private String PREF_FILE_NAME = "PrefFile";
	private String whichtemp = "Fahrenheit to Celcius: ";
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes ahead of the
		// layout choice.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String result = settings.getString("general_font_size", "Default");
		if (result.equals("large")) {
		setContentView(R.layout.temp_large);
		}
		else if (result.equals("dark")){
		setContentView(R.layout.temp_ambient);
		}
		else {
		setContentView(R.layout.temp);	
		}
		
		dbNotes = new databaseHelper(this);
		dbNotes.open();

		// getting the address of widgets set in XML
		titlebar = (TextView)findViewById(R.id.title_bar);
		titlebar.setText("OHM'S LAW");
		bottom_bar= (LinearLayout)findViewById(R.id.bottom_bar);
		lo2= (LinearLayout)findViewById(R.id.lo2);
		myLayout= (ScrollView)findViewById(R.id.widget78);
		billamount = (TextView)findViewById(R.id.labelBillAmount);
		second_row = (TableRow)findViewById(R.id.widget33);
		power_row= (TableRow)findViewById(R.id.TableRow01);
		// Makes both extra rows visible, since this screen needs a second input and a power
		// result.
		second_row.setVisibility(View.VISIBLE);
		power_row.setVisibility(View.VISIBLE);
		billamount.setText("Calculate:"); 
		tippercent = (TextView)findViewById(R.id.labelTipPercentage);
		power_text = (TextView)findViewById(R.id.TextView01);
		numpersons = (TextView)findViewById(R.id.labelNumberOfIndividuals);
		textAmount = (EditText)findViewById(R.id.textBillAmount);
		textInterest = (EditText)findViewById(R.id.textTipPercentage);
		textTerm = (EditText)findViewById(R.id.textNumberOfIndividuals);
		textTotalAmount = (TextView)findViewById(R.id.textTotalAmount);
		labelconvert = (TextView)findViewById(R.id.labelTotalAmount);
		amount_table= (TableLayout)findViewById(R.id.amount_table);
		currSpinner= (Spinner)findViewById(R.id.from_currency);
		currSpinner.setPrompt("Choose...");
		makeNote = (Button)findViewById(R.id.makeNote);
		note_row = (TableRow)findViewById(R.id.widget912);
		ArrayAdapter<CharSequence> currAdapter= ArrayAdapter.createFromResource(this, R.array.ohmlaw, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);

		currSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Each branch sets formulaIndex and relabels the inputs and the result label, so the
			// prompts and unit hints match the formula Calculate will apply for that position.
			public void onItemSelected(AdapterView<?>parent, View view, int position, long id) {
				int index1 = currSpinner.getSelectedItemPosition();
				if (index1 ==0) {
					formulaIndex = 0;
					tippercent.setText("Current:");
					numpersons.setText("Resistance:");
					labelconvert.setText("Voltage:");
					textInterest.setHint("Amps");
					textTerm.setHint("Ohms");
				}
				if (index1 ==1) {
					formulaIndex = 1;
					tippercent.setText("Voltage:");
					numpersons.setText("Resistance:");
					labelconvert.setText("Current:");
					textInterest.setHint("Volts");
					textTerm.setHint("Ohms");
				}
				if (index1 ==2) {
					formulaIndex = 2;
					tippercent.setText("Voltage:");
					numpersons.setText("Current:");
					labelconvert.setText("Resistance:");
					textInterest.setHint("Volts");
					textTerm.setHint("Amps");
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// Nothing happens
			}
		});


		Button btnCalculate = (Button)findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// get input from textboxes into strings
				amountText = textAmount.getText().toString();
				interestText = textInterest.getText().toString();
				termText = textTerm.getText().toString();

				DecimalFormat df = new DecimalFormat("#.00");
				String commaCheck = amountText.replaceAll(",\\d+$", ".");

				// Only the two operand fields are required here; the first field's text is
				// captured but not checked.
				if (interestText.equals("")|| termText.equals("")){
					// if either input field is empty, then this block executes

					Toast.makeText(OhmsLaw.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
				}	
				else {
					// Formula for calculation
					double parsedFirst, parsedNext;
					try {
						parsedFirst = Double.parseDouble(textInterest.getText().toString());
						parsedNext = Double.parseDouble(textTerm.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(OhmsLaw.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
						return;
					}
					firstValue = parsedFirst;
					nextvalue = parsedNext;
					// Uses the live spinner position rather than formulaIndex; both follow the
					// same selection.
					int i = currSpinner.getSelectedItemPosition();
					if (i == 0) {
						// V = I*R and P = I²*R, so a current of 2 and a resistance of 5 give 10.0
						// volts and 20.0 watts.
						answer = firstValue*nextvalue;
						powervalue = (Math.pow(firstValue,2))*nextvalue;
						whichtemp = "Volts: ";
					}
					if (i == 1) {
						// I = V/R and P = V²/R, so 12 volts over 4 ohms gives 3.0 amps and 36.0
						// watts. Because these are doubles, a resistance of 0 yields Infinity
						// rather than an exception.
						answer = firstValue/nextvalue;
						powervalue = (Math.pow(firstValue,2))/nextvalue;
						whichtemp = "Amps: ";
					}
					if (i == 2) {
						// R = V/I and P = V*I, so 12 volts at 3 amps gives 4.0 ohms and 36.0
						// watts.
						answer = firstValue/nextvalue;
						powervalue = firstValue*nextvalue;
						whichtemp = "Ohms: ";
					}


					// set values to textviews
					amount_table.setVisibility(View.VISIBLE);
					// Double.toString shows the raw value without rounding, so 10 divided by 3
					// appears as "3.3333333333333335".
					textTotalAmount.setText(Double.toString(answer));
					power_text.setText(Double.toString(powervalue));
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
				// Collapses the result table and note row until the next successful Calculate.
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
			}
		});

		makeNote.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date(); 
				String noteDOM = datefmt.format(date1);
				SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				String hour_pref = settings.getString("time_preference", "false");
				// A stored index that must be 0 to 5 to pick one of the six patterns below; it
				// defaults to 0.
				Integer myDate1 = settings.getInt("Date", 0);
				String [] date_formats1 = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
				SimpleDateFormat dtime = new SimpleDateFormat(date_formats1[myDate1]);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);
				String noteSub = "Ohm's Law Note";
				// Uses 12-hour time with AM/PM unless time_preference is exactly "true", which
				// switches to 24-hour.
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				if (hour_pref.equals("true"))
				{
					dtime3 = new SimpleDateFormat("HH:mm");
				}
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);
				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow=new Date();
				// The abbreviated weekday in upper case, for example "TUE" in an English locale.
				String noteDOW= dfwd.format(dow).toUpperCase();
				String noteFlag = "0";
				String newline = System.getProperty("line.separator");
				String noteMsg = null;
				// The result label text, such as "Voltage:", is joined straight onto the answer.
				// Mode 0 with 2 and 5 gives "Current: 2.0 / Resistance: 5.0 = Voltage:10.0 /
				// Power: 20.0".
				String svalue = labelconvert.getText().toString();
				String pvalue = power_text.getText().toString();
				// The branches mirror the spinner modes and read the values stored by the last
				// Calculate, not the current field contents.
				if (formulaIndex ==0) {
					noteMsg = "Current: "+firstValue+" / Resistance: "+nextvalue+" = "+svalue+answer+" / Power: "+pvalue;
				}
				if (formulaIndex ==1) {
					noteMsg = "Voltage: "+firstValue+" / Resistance: "+nextvalue+" = "+svalue+answer+" / Power: "+pvalue;
				}
				if (formulaIndex ==2) {
					noteMsg = "Voltage: "+firstValue+" / Current: "+nextvalue+" = "+svalue+answer+" / Power: "+pvalue;
				}
				dbNotes. insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteFlag, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3,
						optional4, optional5, unixTime);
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

		// Only the first Back event closes the database and finishes; key repeats and all other
		// keys go to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
			dbNotes.close();  
			finish();
			return true;
		}
		else return super.onKeyDown(keyCode, event); 
	}


}
