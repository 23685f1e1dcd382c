/*
 * Runs a weight and mass converter screen. The user types one number and picks a source unit in a
 * spinner, and the calculate listener multiplies that number by fixed factors to build a six-line
 * result shown in a table. Reset empties the inputs and hides the result rows. The note button
 * saves the result text on screen as a new row through the database helper, stamped with times
 * formatted from saved preferences. The helper is opened in onCreate and closed when the back key
 * finishes the activity, so saving works only between those two points.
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

public class Weight extends Activity {
	private LinearLayout bottom_bar, lo2;
	private ScrollView myScrollview;
	private ScrollView myLayout;
	private TextView labelAnswer, tippercent;
	private EditText textInterest;
	private EditText textAmount, textTerm;
	private Spinner currSpinner;
	private double answer;
	private TextView textTotalAmount, textTipAmount, textPerPerson;
	private Button makeNote;
	private TextView billamount;
	private TextView numpersons, titlebar;
	private Double monthlyPayment, latitude, longitude;
	private Float temp;
	private TableLayout amount_table;
	private TableRow res;
	private String myConversion;
	private String tipAmt, amtPerPerson, totalAmt;
	private TableRow note_row;
	private String bA, tP, nI, imageURI, errorText;
	/**
	 * onCreate replaces this instance with a fresh helper before calling open(), so the one built
	 * here is never opened.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private Long alarm;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	/**
	 * Computed once, in whole seconds, when the activity object is built, so every note saved from
	 * this screen instance carries the same value however late it is saved.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String image2 = "Default";
	private String image3 = "Default";
	private String folder = "Default";
	/**
	 * The note listener reads this same preferences file through its own local copy of the name.
	 */
	private String PREF_FILE_NAME = "PrefFile";
	private String priority = "Default";
	private String whichtemp = "Fahrenheit to Celcius: ";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, which is why
		// this comes before the layout choice.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		// Mode 0 is private mode. A stored "large" selects the large layout and "dark" the ambient
		// one. Any other value selects the standard layout, including the "Default" fallback used
		// when the key is absent.
		SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
		String isDefault = getPrefs.getString("general_font_size", "Default");

		if (isDefault.equals("large")) {
			setContentView(R.layout.temp_large);
		} else if (isDefault.equals("dark")) {
			setContentView(R.layout.temp_ambient);
		} else {
			setContentView(R.layout.temp);
		}

		// The note listener's insertNote call needs this open helper; onKeyDown closes it again.
		dbNotes = new databaseHelper(this);
		dbNotes.open();

		// Every lookup below uses the layout chosen above, so these ids must exist in all three
		// layouts or the calls that follow fail on a null view.
		this.titlebar = (TextView) findViewById(R.id.title_bar);
		this.titlebar.setText("WEIGHT AND MASS CONVERSIONS");

		this.bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
		this.lo2 = (LinearLayout) findViewById(R.id.lo2);
		this.myLayout = (ScrollView) findViewById(R.id.widget78);

		this.billamount = (TextView) findViewById(R.id.labelBillAmount);
		this.tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		this.labelAnswer = (TextView) findViewById(R.id.labelTotalAmount);
		this.numpersons = (TextView) findViewById(R.id.labelNumberOfIndividuals);

		this.textAmount = (EditText) findViewById(R.id.textBillAmount);
		this.textInterest = (EditText) findViewById(R.id.textTipPercentage);
		this.textTerm = (EditText) findViewById(R.id.textNumberOfIndividuals);
		this.textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);

		this.amount_table = (TableLayout) findViewById(R.id.amount_table);
		this.currSpinner = (Spinner) findViewById(R.id.from_currency);
		this.currSpinner.setPrompt("Unit");
		this.makeNote = (Button) findViewById(R.id.makeNote);
		this.note_row = (TableRow) findViewById(R.id.widget912);

		// The spinner entries come from the weight string array, and their order must match the
		// positions tested in the calculate listener: 0 grams, 1 kilograms, 2 milligrams, 3
		// ounces, 4 pounds, 5 stone, 6 tons.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.weight,
						android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);

		final Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				bA = (textAmount.getText().toString());
				tP = (textInterest.getText().toString());
				nI = (textTerm.getText().toString());

				DecimalFormat df = new DecimalFormat("#.00");

				String billFormat = bA.replaceAll(",\\d+$", ".");

				// Only the amount field is checked for emptiness. Text that is not a number still
				// reaches parseFloat, which throws NumberFormatException. The listener catches it
				// and shows the same message.
				if (tP.equals("")) {
					Toast.makeText(
							Weight.this,
							"Please ensure all fields are correctly filled.",
							Toast.LENGTH_SHORT).show();
				} else {

					try {
						// Parsing to float keeps about seven significant digits before the double
						// factors are applied. For example, "1.5" becomes 1.5f and Float.toString
						// prints it back as 1.5.
						temp = Float.parseFloat(textInterest.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(
								Weight.this,
								"Please ensure all fields are correctly filled.",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// If the position matches none of the seven blocks, myanswer stays null and
					// the label receives null text.
					int whichconv = currSpinner.getSelectedItemPosition();

					// The platform line separator puts each of the six results on its own line in
					// the label.
					String newline = System.getProperty("line.separator");
					String myanswer = null;
					if (whichconv == 0) {
						// Grams
						double mg = temp * (0.0010000);
						double kg = temp * (1000);
						double ounces = temp * 0.03527396194958;
						double pounds = temp * 0.0022046226218488;
						double stones = temp * 0.00015747304441777;
						double tons = temp * 0.0000011023113109244;
						myanswer = Float.toString(temp) + " Grams to Kilograms: "
								+ Double.toString(mg) + newline
								+ Float.toString(temp) + " Grams to Milligrams: "
								+ Double.toString(kg) + newline
								+ Float.toString(temp) + " Grams to Ounces: "
								+ Double.toString(ounces) + newline
								+ Float.toString(temp) + " Grams to Pounds: "
								+ Double.toString(pounds) + newline
								+ Float.toString(temp) + " Grams to Stone: "
								+ Double.toString(stones) + newline
								+ Float.toString(temp) + " Grams to Tons: "
								+ Double.toString(tons);
					}
					// A kilogram is 1000 grams or 1,000,000 milligrams, so 2.5 kilograms gives
					// 2500 and 2,500,000.
					if (whichconv == 1) {
						// Kilograms
						double grams = temp * (1000);
						double mg = temp * (1000000);
						double ounces = temp * 35.27396194958;
						double pounds = temp * 2.2046226218488;
						double stones = temp * 0.15747304441777;
						double tons = temp * 0.0011023113109244;
						myanswer = Float.toString(temp) + " Kilograms to Grams: "
								+ Double.toString(grams) + newline
								+ Float.toString(temp) + " Kilograms to Milligrams: "
								+ Double.toString(mg) + newline
								+ Float.toString(temp) + " Kilograms to Ounces: "
								+ Double.toString(ounces) + newline
								+ Float.toString(temp) + " Kilograms to Pounds: "
								+ Double.toString(pounds) + newline
								+ Float.toString(temp) + " Kilograms to Stone: "
								+ Double.toString(stones) + newline
								+ Float.toString(temp) + " Kilograms to Tons: "
								+ Double.toString(tons);
					}
					if (whichconv == 2) {
						// Milligrams
						double grams = temp * 0.001000000;
						double kilograms = temp * 0.00000100000;
						double ounces = temp * 0.00003527396194958;
						double pounds = temp * 0.0000022046226218488;
						double stones = temp * 0.00000015747304441777;
						double tons = temp * 0.0000000011023113109244;
						myanswer = Float.toString(temp) + " Milligrams to Grams: "
								+ Double.toString(grams) + newline
								+ Float.toString(temp) + " Milligrams to Kilograms: "
								+ Double.toString(kilograms) + newline
								+ Float.toString(temp) + " Milligrams to Ounces: "
								+ Double.toString(ounces) + newline
								+ Float.toString(temp) + " Milligrams to Pounds: "
								+ Double.toString(pounds) + newline
								+ Float.toString(temp) + " Milligrams to Stone: "
								+ Double.toString(stones) + newline
								+ Float.toString(temp) + " Milligrams to Tons: "
								+ Double.toString(tons);
					}
					// The pound factor 0.0625 is 1/16 and the ton factor 0.00003125 is 1/32000,
					// because a ton here is 2000 pounds of 16 ounces.
					if (whichconv == 3) {
						// Ounces
						double mg = temp * 28.349523125;
						double kg = temp * 0.028349523125;
						double grams = temp * 28349.523125;
						double pounds = temp * 0.0625;
						double stones = temp * 0.0044642857142857;
						double tons = temp * 0.00003125;
						myanswer = Float.toString(temp) + " Ounces to Grams: "
								+ Double.toString(mg) + newline
								+ Float.toString(temp) + " Ounces to Kilograms: "
								+ Double.toString(kg) + newline
								+ Float.toString(temp) + " Ounces to Milligrams: "
								+ Double.toString(grams) + newline
								+ Float.toString(temp) + " Ounces to Pounds: "
								+ Double.toString(pounds) + newline
								+ Float.toString(temp) + " Ounces to Stone: "
								+ Double.toString(stones) + newline
								+ Float.toString(temp) + " Ounces to Tons: "
								+ Double.toString(tons);
					}
					// For 2 pounds: 2 × 16 gives 32 ounces, 2 × 0.0714… gives about 0.142857
					// stone, and 2 × 0.0005 gives 0.001 tons.
					if (whichconv == 4) {
						// Pounds
						double mg = temp * 453.59237;
						double kg = temp * .45359237;
						double grams = temp * 453592.37;
						double ounces = temp * 16;
						double stones = temp * .071428571428571;
						double tons = temp * .0005000;
						myanswer = Float.toString(temp) + " Pounds to Grams: "
								+ Double.toString(mg) + newline
								+ Float.toString(temp) + " Pounds to Kilograms: "
								+ Double.toString(kg) + newline
								+ Float.toString(temp) + " Pounds to Milligrams: "
								+ Double.toString(grams) + newline
								+ Float.toString(temp) + " Pounds to Ounces: "
								+ Double.toString(ounces) + newline
								+ Float.toString(temp) + " Pounds to Stone: "
								+ Double.toString(stones) + newline
								+ Float.toString(temp) + " Pounds to Tons: "
								+ Double.toString(tons);
					}
					// A stone is 14 pounds, so its ounce factor is 14 × 16 = 224 and its ton
					// factor is 14 / 2000 = 0.007.
					if (whichconv == 5) {
						// Stone
						double mg = temp * 6350.29318;
						double kg = temp * 6.35029318;
						double grams = temp * 6350293.18;
						double ounces = temp * 224;
						double pounds = temp * 14;
						double tons = temp * 0.007;
						myanswer = Float.toString(temp) + " Stone to Grams: "
								+ Double.toString(mg) + newline
								+ Float.toString(temp) + " Stone to Kilograms: "
								+ Double.toString(kg) + newline
								+ Float.toString(temp) + " Stone to Milligrams: "
								+ Double.toString(grams) + newline
								+ Float.toString(temp) + " Stone to Ounces: "
								+ Double.toString(ounces) + newline
								+ Float.toString(temp) + " Stone to Pounds: "
								+ Double.toString(pounds) + newline
								+ Float.toString(temp) + " Stone to Tons: "
								+ Double.toString(tons);
					}
					// A ton here is 2000 pounds, which is 2000 × 16 = 32000 ounces and 2000 / 14 ≈
					// 142.857 stone.
					if (whichconv == 6) {
						// Tons
						double mg = temp * 907184.74;
						double kg = temp * 907.18474;
						double grams = temp * 907184740;
						double ounces = temp * 32000;
						double pounds = temp * 2000;
						double stones = temp * 142.85714285714;
						myanswer = Float.toString(temp) + " Tons to Grams: "
								+ Double.toString(mg) + newline
								+ Float.toString(temp) + " Tons to Kilograms: "
								+ Double.toString(kg) + newline
								+ Float.toString(temp) + " Tons to Milligrams: "
								+ Double.toString(grams) + newline
								+ Float.toString(temp) + " Tons to Ounces: "
								+ Double.toString(ounces) + newline
								+ Float.toString(temp) + " Tons to Pounds: "
								+ Double.toString(pounds) + newline
								+ Float.toString(temp) + " Tons to Stone: "
								+ Double.toString(stones);
					}

					// The result table and note row appear only after a successful parse, and
					// reset hides them again.
					amount_table.setVisibility(View.VISIBLE);

					labelAnswer.setText(myanswer);
					note_row.setVisibility(View.VISIBLE);

					// Hide keyboard
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Any view's window token identifies this window to the input method service,
					// and flag 0 requests no extra hide behaviour.
					imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
				}

			}
		});

		final Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the input and total fields and hides both result rows, returning the
				// screen to its state before the first calculation.
				textAmount.setText("");
				textInterest.setText("");
				textTerm.setText("");
				textTotalAmount.setText("");
				amount_table.setVisibility(View.GONE);
				note_row.setVisibility(View.GONE);
			}
		});

		this.makeNote.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Only the two-digit day of the month, kept apart from the full timestamp built
				// below.
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date = new Date();
				String noteDOM = datefmt.format(date);

				String PREF_FILE_NAME = "PrefFile";
				SharedPreferences prefs1 = getSharedPreferences(
						PREF_FILE_NAME, 0);
				// The value is stored as a string, and only the exact text "true" switches the
				// short time below to 24-hour form.
				String hour_pref = prefs1.getString("time_preference", "false");

				// This index picks one pattern from date_formats, so it must be 0 to 5 or the
				// array access throws. It defaults to 0 when unset.
				Integer myDate1 = prefs1.getInt("Date", 0);

				String[] date_formats = { "MMM dd, yyyy hh:mm aaa",
						"MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm",
						"dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm",
						"yyyy-MM-dd HH:mm" };

				// Index 0 gives abbreviated month, day, year and 12-hour time with an AM/PM
				// marker, and the other patterns use 24-hour time.
				SimpleDateFormat dtime = new SimpleDateFormat(
						date_formats[myDate1]);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);
				String noteSub = "Weight and Mass Conversion Note";

				// A time-only stamp kept alongside the full one. It is 12-hour with a marker
				// unless the preference above selects HH:mm.
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				if (hour_pref.equals("true")) {
					dtime3 = new SimpleDateFormat("HH:mm");
				}
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);

				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");

				Date dow = new Date();
				// The abbreviated weekday in the default locale, upper-cased, for example "MON".
				String noteDOW = dfwd.format(dow).toUpperCase();

				String flag = "0";

				String newline = System.getProperty("line.separator");
				// The note body is whatever the answer label shows at tap time, normally the last
				// computed result.
				String noteMsg = labelAnswer.getText().toString();

				// The arguments are positional, so their order must match insertNote's parameter
				// list. The "Default" strings and the field values go in as they currently stand.
				dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW,
						noteDOM, imageURI, flag, nTime, alarm, latitude,
						longitude, priority, folder, image2, image3,
						optional3, optional4, optional5, unixTime);

				// The confirmation is shown once insertNote returns, without looking at its return
				// value.
				noted();

			}
		});

	}

	private void noted() {
		Toast.makeText(Weight.this, "Values noted.", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Adds nothing beyond the default handling.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here, and auto-repeat events from a held key fall
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Closes the helper opened in onCreate before finishing. Returning true consumes the
			// event, so the default back handling does not also run.
			dbNotes.close();
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

}
