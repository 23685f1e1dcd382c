/*
 * Runs a screen of nine fitness calculators chosen from one spinner. The listener on that spinner
 * stores the chosen position in calculator_pos, shows or hides input rows, relabels the fields and
 * clears old input. The unit, gender and activity spinners each write their position into an
 * Integer field. The Calculate button reads the text boxes and those stored positions, computes
 * one figure and shows it along with the copy row. The share label opens a dialog that copies,
 * shares, writes to a file on external storage, or saves the shown result through the note
 * database helper.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Widgets and spinner positions live in fields because the anonymous listeners created in onCreate
 * share them: selection listeners write the positions and the Calculate listener reads them later.
 */
public class FitnessRelated extends Activity {
   	
	private Spinner unit_spinner;
	private Spinner fit_spinner;
	private Spinner fatunit;
	private Spinner ohm_spinner;
	private Spinner currency_spinner;
	private Spinner weight_spinner;
	private Spinner fatSpinner;
	private Spinner activeSpinner;
	private TextView selectCalc;
	private TextView activetext;
	private EditText edit1;
	private EditText edit2;
	private EditText edit3;
	private EditText edit4;
	private EditText wristbox;
	private EditText forearmbox;
	private String curr_from;
	private String curr_to;
	private String convert_text;
	/**
	 * Mirrors the calculator spinner's position and decides which block of the Calculate handler
	 * runs; 0 is BMR and 8 is water intake, matching the branch comments below.
	 */
	private Integer calculator_pos=0;
	private String myConversion;
	private TextView field1;
	private TextView field2;
	private TextView field3;
	private TextView field4;
	private Button calculate;
	private Button reset;
	private TextView answer_text;
	/**
	 * Built when the activity object is constructed; the "Note Values" option replaces it with a
	 * new helper and opens that one before inserting.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	/**
	 * These "Default" strings, with image2, image3, folder and priority, go unchanged into
	 * insertNote as the note's extra columns.
	 */
	private String optional3="Default";
	private String optional4="Default";
	private String optional5="Default";
	private String image2="Default";
	private String image3="Default";
	private TextView share;
	private String priority;
	private String imageURI;
	private Long alarm;
	private int item;
	/**
	 * onCreate and the "Note Values" option each declare a local with the same name and value, and
	 * those locals are what they use.
	 */
	private String PREF_FILE_NAME = "PrefFile";
	private String folder = "Default";
	private Double latitude;
	private Double longitude;
	private TableRow toRow;
	private TableLayout copyRow;
	private Spinner toSpinner;
	private TableRow tRow1;
	private TableRow fromRow;
	private TableRow tRow2;
	private TableRow tRow3;
	private TableRow wristrow;
	private TableRow forearmrow;
	private TableRow tRow4;
	/**
	 * Boxed positions that start as null and are set only by their spinners' onItemSelected
	 * callbacks; Calculate unboxes them when it compares them with an int.
	 */
	private Integer unit_pos;
	private Integer weight_pos;
	private Integer active_pos;
	private Integer ohm_pos;
	private Integer fat_pos;
	/**
	 * Position of the body fat gender spinner: 0 selects the waist-only formula, and any other
	 * value selects the formula that also reads the wrist and forearm boxes.
	 */
	private Integer fat_gender;
	/**
	 * Position of the general gender spinner; only the BMR formulas read it.
	 */
	private Integer gender_pos;
	private Double monthlyPayment;
	/**
	 * Seconds since the epoch, taken once when the activity object is created and not when a note
	 * is saved; every note saved from this instance gets the same value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L; 
	
	
	/**
	 * Builds the screen in a fixed order: read the theme preference, inflate the matching layout,
	 * look up the widgets, attach adapters to the spinners, and then register listeners that route
	 * every later action.
	 */
	public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  priority = "Default";
		  // requestWindowFeature must run before setContentView, otherwise the framework throws;
		  // this is why the call comes before the layout choice.
		  requestWindowFeature(Window.FEATURE_PROGRESS);
		  String PREF_FILE_NAME = "PrefFile";
		  SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0); 
		  // Despite the key name, the stored value picks one of three layouts: "large", "dark", or
		  // anything else including the "Default" fallback.
		  String theme = preferences.getString("general_font_size", "Default");
		  if(theme.equals("large")) 
		 	  setContentView(R.layout.fitness_large);
		  else if(theme.equals("dark"))
			  setContentView(R.layout.fitness_ambient);
		  else
		 	  setContentView(R.layout.fitness); 
		  // Every lookup depends on setContentView above; each of the three layouts must define
		  // all these ids or the casts get null.
		  unit_spinner = (Spinner) findViewById(R.id.Spinner01);
		  fit_spinner = (Spinner) findViewById(R.id.Spinner06);
		  weight_spinner = (Spinner) findViewById(R.id.Spinner03);
		  fatunit = (Spinner) findViewById(R.id.Spinner02);
		  fatSpinner = (Spinner) findViewById(R.id.Spinner05);
		  share = (TextView) findViewById(R.id.TextView11);
		  activetext = (TextView) findViewById(R.id.TextView08);
		  tRow1 = (TableRow) findViewById(R.id.tableRow01);
		  tRow2 = (TableRow) findViewById(R.id.TableRow02);
		  tRow3 = (TableRow) findViewById(R.id.TableRow03);
		  wristrow = (TableRow) findViewById(R.id.TableRow049);
		  forearmrow = (TableRow) findViewById(R.id.TableRow050);
		  tRow4 = (TableRow) findViewById(R.id.TableRow05);
		  toSpinner = (Spinner) findViewById(R.id.to_spinner);
		  activeSpinner = (Spinner) findViewById(R.id.Spinner04);
		  toRow = (TableRow) findViewById(R.id.TableRow07);
		  copyRow = (TableLayout) findViewById(R.id.TableLayout03);
		  field1 = (TextView) findViewById(R.id.TextView01);
		  field2 = (TextView) findViewById(R.id.TextView02);
		  field3 = (TextView) findViewById(R.id.TextView03);
		  field4 = (TextView) findViewById(R.id.TextView06);
		  answer_text = (TextView) findViewById(R.id.TextView04);
		  edit1 = (EditText) findViewById(R.id.EditText01);
		  edit2 = (EditText) findViewById(R.id.EditText02);
		  edit3 = (EditText) findViewById(R.id.EditText03);
		  edit4 = (EditText) findViewById(R.id.EditText04);
		  wristbox = (EditText) findViewById(R.id.EditText05);
		  forearmbox = (EditText) findViewById(R.id.EditText06);
		  calculate = (Button) findViewById(R.id.buttonCalculate);
		  reset = (Button) findViewById(R.id.buttonReset);
          
	          
		  // Each spinner gets its own adapter even where the array resource is the same, so
		  // selections on the two unit spinners stay independent.
		  ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
		        this, R.array.imperial, android.R.layout.simple_spinner_item);
		  adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  unit_spinner.setAdapter(adapter2);
		  
		  ArrayAdapter<CharSequence> adapter7 = ArrayAdapter.createFromResource(
			        this, R.array.imperial, android.R.layout.simple_spinner_item);
		  adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  fatunit.setAdapter(adapter7);	  
		  
		  ArrayAdapter<CharSequence> unit = ArrayAdapter.createFromResource(
			        this, R.array.unit, android.R.layout.simple_spinner_item);
		  unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  weight_spinner.setAdapter(unit);		  
		  
		  // The general gender spinner and the body fat gender spinner load the same list and keep
		  // separate selections, stored in gender_pos and fat_gender.
		  ArrayAdapter<CharSequence> adapter9 = ArrayAdapter.createFromResource(
			        this, R.array.gender, android.R.layout.simple_spinner_item);
		  adapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  toSpinner.setAdapter(adapter9);  
		  
		  ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(
			        this, R.array.gender, android.R.layout.simple_spinner_item);
		  adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  fatSpinner.setAdapter(adapter6);
		  
		  ArrayAdapter<CharSequence> adapter10 = ArrayAdapter.createFromResource(
			        this, R.array.active, android.R.layout.simple_spinner_item);
		  adapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  activeSpinner.setAdapter(adapter10);
		  
		  ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(
			        this, R.array.fitnesscalculators, android.R.layout.simple_spinner_item);
		  adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  fit_spinner.setAdapter(adapter5);
		  
		  // One branch for each calculator. Every branch sets the visibility of the shared rows
		  // and spinners explicitly, so the layout left by the earlier calculator never carries
		  // over, and it clears the inputs and the old result.
		  fit_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
	
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				//Drop down menu selection
				item=fit_spinner.getSelectedItemPosition();
				// The Calculate handler reads this copy instead of asking the spinner again.
				calculator_pos=item;
				//BMR
				if(item==0){
					// BMR uses three inputs (height, weight, age), the unit spinner and the
					// general gender spinner.
					weight_spinner.setVisibility(View.GONE);
					fatunit.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					unit_spinner.setVisibility(View.VISIBLE);
					// Going back to the first unit entry fires the unit listener when the
					// selection changes, and that listener resets the height and weight hints to
					// inches and pounds.
					unit_spinner.setSelection(0);
					tRow1.setVisibility(View.VISIBLE);
					tRow2.setVisibility(View.VISIBLE);
					answer_text.setVisibility(View.GONE);
					wristrow.setVisibility(View.GONE);
					forearmrow.setVisibility(View.GONE);
					fatSpinner.setVisibility(View.GONE);
					toRow.setVisibility(View.VISIBLE);
					toSpinner.setVisibility(View.VISIBLE);
					activeSpinner.setVisibility(View.GONE);
					tRow3.setVisibility(View.VISIBLE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("Height");
					field2.setText("Weight");
					field3.setText("Age");
					// Only this hint is set here; the hints for edit1 and edit2 come from the unit
					// listener.
					edit3.setHint("Age/Years");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");

				}
				//Body Fat Percentage
				if(item==1)
				{
					weight_spinner.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					fatunit.setVisibility(View.VISIBLE);
					unit_spinner.setVisibility(View.GONE);
					tRow1.setVisibility(View.VISIBLE);
					tRow2.setVisibility(View.VISIBLE);
					// Showing the body fat gender spinner again does not change its selection, so
					// its own listener would not run; this line applies the same rule so the wrist
					// and forearm rows match the current selection.
					int extraRows = fatSpinner.getSelectedItemPosition()==0 ? View.GONE : View.VISIBLE;
					wristrow.setVisibility(extraRows);
					forearmrow.setVisibility(extraRows);
					answer_text.setVisibility(View.GONE);
					// The fat gender spinner's selection decides whether the wrist and forearm
					// rows appear.
					fatSpinner.setVisibility(View.VISIBLE);
					toRow.setVisibility(View.VISIBLE);
					toSpinner.setVisibility(View.GONE);
					activeSpinner.setVisibility(View.GONE);
					tRow3.setVisibility(View.VISIBLE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("Weight");
					field2.setText("Waist");
					field3.setText("Hips");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");	
				}				
				//BMI
				if(item==2)
				{
					// BMI needs only height and weight, so the third row and the gender row are
					// hidden.
					weight_spinner.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					fatunit.setVisibility(View.GONE);
					unit_spinner.setVisibility(View.VISIBLE);
					unit_spinner.setSelection(0);
					tRow1.setVisibility(View.VISIBLE);
					tRow2.setVisibility(View.VISIBLE);
					answer_text.setVisibility(View.GONE);
					fatSpinner.setVisibility(View.GONE);
					wristrow.setVisibility(View.GONE);
					forearmrow.setVisibility(View.GONE);
					toRow.setVisibility(View.GONE);
					toSpinner.setVisibility(View.VISIBLE);
					activeSpinner.setVisibility(View.GONE);
					tRow3.setVisibility(View.GONE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("Height");
					field2.setText("Weight");
					// These hints match unit position 0, which is selected two lines above.
					edit1.setHint("Height/Inches");
					edit2.setHint("Weight/Lbs");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");

				}				
				//Calorie intake by activity level
				if(item==3)
				{
					// Only the first row stays visible. The user types an already known BMR into
					// edit1, and the activity level spinner picks the multiplier.
					weight_spinner.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					fatunit.setVisibility(View.GONE);
					unit_spinner.setVisibility(View.GONE);
					tRow1.setVisibility(View.VISIBLE);
					tRow2.setVisibility(View.GONE);
					answer_text.setVisibility(View.GONE);
					toRow.setVisibility(View.VISIBLE);
					toSpinner.setVisibility(View.GONE);
					activeSpinner.setVisibility(View.VISIBLE);
					fatSpinner.setVisibility(View.GONE);
					wristrow.setVisibility(View.GONE);
					forearmrow.setVisibility(View.GONE);
					tRow3.setVisibility(View.GONE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("BMR");
					field2.setText("Weight");
					field3.setText("Age");
					activetext.setText("Activity Level");
					edit3.setHint("Age/Years");
					edit1.setHint("Basal Metabolic Rate");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");

				}
				//Max Heart Rate
				if(item==4)
				{
					// Max heart rate needs only age in the first row; every other input row is
					// hidden.
					weight_spinner.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					unit_spinner.setVisibility(View.GONE);
					fatunit.setVisibility(View.GONE);
					tRow1.setVisibility(View.VISIBLE);
					fatSpinner.setVisibility(View.GONE);
					tRow2.setVisibility(View.GONE);
					answer_text.setVisibility(View.GONE);
					toRow.setVisibility(View.GONE);
					toSpinner.setVisibility(View.VISIBLE);
					wristrow.setVisibility(View.GONE);
					forearmrow.setVisibility(View.GONE);
					activeSpinner.setVisibility(View.GONE);
					tRow3.setVisibility(View.GONE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("Age");
					field2.setText("Weight");
					edit1.setHint("Age/Years");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");

				}
				//1RM
				if(item==5)
				{
					// The one-rep maximum reads the weight lifted and the rep count from the first
					// two rows, and no unit spinner is shown because the result keeps the unit of
					// the input.
					weight_spinner.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					fatSpinner.setVisibility(View.GONE);
					unit_spinner.setVisibility(View.GONE);
					fatunit.setVisibility(View.GONE);
					tRow1.setVisibility(View.VISIBLE);
					tRow2.setVisibility(View.VISIBLE);
					answer_text.setVisibility(View.GONE);
					toRow.setVisibility(View.GONE);
					wristrow.setVisibility(View.GONE);
					forearmrow.setVisibility(View.GONE);
					toSpinner.setVisibility(View.VISIBLE);
					activeSpinner.setVisibility(View.GONE);
					tRow3.setVisibility(View.GONE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("Weight Lifted");
					field2.setText("Number Of Reps");
					edit1.setHint("Weight Lbs/Kgs");
					edit2.setHint("Reps");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");

				}
				
				//THR
				if(item==6)
				{
					// Target heart rate reads age and resting heart rate from the first two rows.
					weight_spinner.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					fatSpinner.setVisibility(View.GONE);
					fatunit.setVisibility(View.GONE);
					unit_spinner.setVisibility(View.GONE);
					tRow1.setVisibility(View.VISIBLE);
					wristrow.setVisibility(View.GONE);
					forearmrow.setVisibility(View.GONE);
					tRow2.setVisibility(View.VISIBLE);
					answer_text.setVisibility(View.GONE);
					toRow.setVisibility(View.GONE);
					toSpinner.setVisibility(View.VISIBLE);
					activeSpinner.setVisibility(View.GONE);
					tRow3.setVisibility(View.GONE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("Age");
					field2.setText("RHR");
					edit1.setHint("Age/Years");
					edit2.setHint("Resting Heart Rate");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");

				}
				//Waist:Hip
				if(item==7)
				{
					// Waist-to-hip ratio divides one circumference by the other, so either unit
					// works as long as both boxes use the same one.
					weight_spinner.setVisibility(View.GONE);
					fatSpinner.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					unit_spinner.setVisibility(View.GONE);
					tRow1.setVisibility(View.VISIBLE);
					fatunit.setVisibility(View.GONE);
					wristrow.setVisibility(View.GONE);
					forearmrow.setVisibility(View.GONE);
					tRow2.setVisibility(View.VISIBLE);
					answer_text.setVisibility(View.GONE);
					toRow.setVisibility(View.GONE);
					toSpinner.setVisibility(View.VISIBLE);
					activeSpinner.setVisibility(View.GONE);
					tRow3.setVisibility(View.GONE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("Waist Circumference");
					field2.setText("Hip Circumference");
					edit1.setHint("Circumference In/Cm");
					edit2.setHint("Circumference In/Cm");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");

				}
				//Water Intake
				if(item==8)
				{
					// Water intake hides the first row and reads only the weight in edit2; the
					// unit spinner decides whether that weight is converted from kilograms.
					weight_spinner.setVisibility(View.GONE);
					fatSpinner.setVisibility(View.GONE);
					wristrow.setVisibility(View.GONE);
					forearmrow.setVisibility(View.GONE);
					copyRow.setVisibility(View.GONE);
					unit_spinner.setVisibility(View.VISIBLE);
					unit_spinner.setSelection(0);
					tRow1.setVisibility(View.GONE);
					tRow2.setVisibility(View.VISIBLE);
					answer_text.setVisibility(View.GONE);
					fatunit.setVisibility(View.GONE);
					activeSpinner.setVisibility(View.GONE);
					toSpinner.setVisibility(View.VISIBLE);
					toRow.setVisibility(View.GONE);
					tRow3.setVisibility(View.GONE);
					tRow4.setVisibility(View.GONE);
					edit4.setText("");
					field1.setText("Height");
					field2.setText("Weight");
					// Relabels the text view that the calorie calculator set to "Activity Level".
					activetext.setText("Gender");
					edit2.setHint("Weight/Lbs");
					edit1.setText("");
					edit2.setText("");
					edit3.setText("");
					answer_text.setText("");

				}
				
				
			}

			// Left empty, so calculator_pos and the current layout stay as they were.
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		  
		  
		  
		  
		  
		  
		  
		  
		  // Runs the block for calculator_pos, validates input and writes the result to
		  // answer_text. Every successful path also shows copyRow, which holds the share control
		  // that works on the shown text.
		  calculate.setOnClickListener(new View.OnClickListener() {
			  
		          public void onClick(View v) {
		        	  // The strings are read once for the empty-field checks; the number parsing
		        	  // below mostly reads the widgets again instead of these copies.
		        	  String edit1_= edit1.getText().toString();
		        	  String edit2_= edit2.getText().toString();
		        	  String edit3_= edit3.getText().toString();
		        	  String edit4_= edit4.getText().toString();
		        	  // Separates the BMI value from its category line in the result text.
		        	  String newline = System.getProperty("line.separator");
		        	  // Turn a trailing decimal comma into a decimal point
		        	  String commaCheck= edit1_.replaceAll(",(\\d+)$", ".$1"); 
		        	  DecimalFormat decimalFormat = new DecimalFormat("#.00"); 
		        	  // Stays at 0 if no formula branch assigns it, for example when active_pos
		        	  // matches none of the five multipliers.
		        	  double answer = 0D;	        	        	  
		        	  String myanswer;
		        	  
		        	  // Double.parseDouble throws NumberFormatException for empty or non-numeric
		        	  // text, so the single catch below handles every bad number in any
		        	  // calculator.
		        	  try {
		        	  //BMR Calculation
		              if (calculator_pos==0){
		            	  // BMR needs all three visible fields; the toast is the only effect when
		            	  // one is empty.
		            	  if(edit1_.equals("")|| edit2_.equals("") || edit3_.equals(""))
			            	  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();
		            	  else{
			            	  // Position 0 of the unit spinner means inches and pounds, as the
			            	  // hints set by the unit listener show.
			            	  if(unit_pos==0)
			            	  {
				            	  double f1= Double.parseDouble(edit1.getText().toString());
				            	  double f2= Double.parseDouble(edit2.getText().toString());
				            	  double f3= Double.parseDouble(edit3.getText().toString());
				            	  // Example for gender position 0, 70 in, 180 lb, age 30: 66 +
				            	  // 6.23*180 + 12.7*70 - 6.8*30 = 66 + 1121.4 + 889 - 204 =
				            	  // 1872.4.
				            	  if(gender_pos==0)
				            	  	  answer =  (66+(6.23*f2)+(12.7*f1)-(6.8*f3));
				            	  else
				            		  answer =  (655+(4.35*f2)+(4.7*f1)-(4.7*f3));
				        	  
					        	  myanswer = Double.toString(answer);
					        	  answer_text.setText("BMR: "+myanswer);
					        	  copyRow.setVisibility(View.VISIBLE);
		      	    			  answer_text.setVisibility(View.VISIBLE);	
			            	  }
			            	  else
			            	  {
			            		  double f1= Double.parseDouble(edit1.getText().toString());
				            	  double f2= Double.parseDouble(edit2.getText().toString());
				            	  double f3= Double.parseDouble(edit3.getText().toString());
				            	  // Metric example for gender position 0, 180 cm, 80 kg, age 30:
				            	  // 66 + 13.7*80 + 5*180 - 6.8*30 = 66 + 1096 + 900 - 204 = 1858.
				            	  if(gender_pos==0)
				            	  	  answer =  (66+(13.7*f2)+(5*f1)-(6.8*f3));
				            	  else
				            		  answer =  (655+(9.6*f2)+(1.8*f1)-(4.7*f3));

				        	  
					        	  myanswer = Double.toString(answer);
					        	  answer_text.setText("BMR: "+myanswer);
					        	  copyRow.setVisibility(View.VISIBLE);
		      	    			  answer_text.setVisibility(View.VISIBLE);	            		  
			            	  }
		
		             		  //Hide keyboard
		            		  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		            		  // The window token of any view in this window is enough to close the
		            		  // soft keyboard; edit1 is used in every branch.
		            		  imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		            	  }
		              }
		              //Body Fat Percentage  
		              if (calculator_pos==1){
		            	  // All three fields are required here, although the waist-only formula
		            	  // for fat_gender 0 does not read f3.
		            	  if(edit1_.equals("")|| edit2_.equals("") || edit3_.equals(""))
			            	  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();
		            	  else{
		            			// Position 0 of the body fat unit spinner means pounds and inches;
		            			// any other position converts the input to those units first.
		            			if(fat_pos==0)
		            			{	  
			            		  double f1= Double.parseDouble(edit1.getText().toString());
				            	  double f2= Double.parseDouble(edit2.getText().toString());
				            	  double f3= Double.parseDouble(edit3.getText().toString());

				            	  // Subtracts an estimated lean mass from body weight. Example:
				            	  // weight 180, waist 34 gives lean = 94.42 + 194.76 - 141.1 =
				            	  // 148.08, then 100*(180-148.08)/180 is about 17.73 percent.
				            	  if(fat_gender==0)
				            	  {
				            	  	  answer =  100*(f1-(94.42+(1.082*f1)-(4.15*f2)))/f1;
				            	  }//Male
				            	  else
				            	  {
				            		  // The wrist and forearm boxes are only visible for the
				            		  // second gender entry. They are not part of the empty-field
				            		  // check above; an empty box gets the same message when parsed.
				            		  double f4= Double.parseDouble(wristbox.getText().toString());
				            		  double f5= Double.parseDouble(forearmbox.getText().toString());
				            	  	  // Estimates lean mass from weight, wrist, waist, hips and
				            	  	  // forearm. Example: 140, wrist 6, waist 28, hips 38, forearm
				            	  	  // 9 gives 8.987 + 102.48 + 1.911 - 4.396 - 9.462 + 3.906,
				            	  	  // about 103.43.
				            	  	  answer =  (8.987+(.732*f1)+(f4/3.14)-(.157*f2)-(.249*f3)+(.434*f5));
				            	  	  // Turns the lean mass into a fat percentage of body weight:
				            	  	  // with the example above, 100*(140-103.43)/140 is about 26.1
				            	  	  // percent.
				            	  	  answer = 100*(f1-answer)/f1;
				            	  }
					        	  	   
				        	  
					        	  myanswer = Double.toString(answer);
					        	  answer_text.setText("Body Fat Percentage: "+ myanswer+"%");
					        	  copyRow.setVisibility(View.VISIBLE);
					        	  answer_text.setVisibility(View.VISIBLE);
				            	  }
				            	  else
				            	  {
			            		  //Convert to lbs and inches
			            		  double f1= Double.parseDouble(edit1.getText().toString())*2.20462262;
				            	  // 2.20462262 converts kilograms to pounds and .393700787
				            	  // converts centimeters to inches, so the same imperial formulas
				            	  // below serve both units.
				            	  double f2= Double.parseDouble(edit2.getText().toString())*.393700787;
				            	  double f3= Double.parseDouble(edit3.getText().toString())*.393700787;
				            	  // The result is a percentage, so it needs no conversion back
				            	  // after the metric input has been converted.
				            	  if(fat_gender==0)
				            	  {
				            	  	  answer =  100*(f1-(94.42+(1.082*f1)-(4.15*f2)))/f1;
				            	  }//Male
				            	  else
				            	  {
				            		  double f4= Double.parseDouble(wristbox.getText().toString())*.393700787;
				            		  double f5= Double.parseDouble(forearmbox.getText().toString())*.393700787;
				            	  	  answer =  (8.987+(.732*f1)+(f4/3.14)-(.157*f2)-(.249*f3)+(.434*f5));
				            	  	  answer = 100*(f1-answer)/f1;
				            	  }
					        	  	   
				        	  
					        	  myanswer = Double.toString(answer);
					        	  answer_text.setText("Body Fat Percentage: "+ myanswer+"%");
					        	  copyRow.setVisibility(View.VISIBLE);
					        	  answer_text.setVisibility(View.VISIBLE);		            		  
				            	  }
		             	    
		            		  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		            		  imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		            	  }
		              }
		              //BMI
		              if (calculator_pos==2){
		            	  // BMI checks only height and weight. The keyboard is hidden after this
		            	  // if/else, so it closes even when the toast shows.
		            	  if(edit1_.equals("")|| edit2_.equals(""))
		            		  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();
		            	  else{
		            		  if(unit_pos==0)
		            		  {
					        	  // Height comes from commaCheck, so "1,75" parses as 1.75; weight
					        	  // is parsed from the raw text and takes no comma.
					        	  double f1= Double.parseDouble(commaCheck);
					        	  double f2= Double.parseDouble(edit2.getText().toString());
					        	  // Example: 70 in and 160 lb gives 703*160 = 112480, divided by
					        	  // 70*70 = 4900, which is about 22.96.
					        	  answer = 703*f2;
					        	  answer = answer/(f1*f1);
					        	  myanswer = Double.toString(answer);
		             		  
					        	  // The tests run in order and the last branch takes every value
					        	  // the three tests miss, so 22.96 from the example shows as
					        	  // Normal Weight.
					        	  if(answer<18.5)
					        	  {
					        		  answer_text.setText("BMI: "+ myanswer+ newline+"Category: Underweight");
		    	  		    		  copyRow.setVisibility(View.VISIBLE);
		    	    				  answer_text.setVisibility(View.VISIBLE);
					        	  }
					        	  else if(answer>25 && answer<30)
					        	  {
					        		  answer_text.setText("BMI: "+ myanswer+ newline+"Category: Overweight");
		    	  		    		  copyRow.setVisibility(View.VISIBLE);
		    	    				  answer_text.setVisibility(View.VISIBLE);  
					        	  }
					        	  else if(answer>30)
					        	  {
					        		  answer_text.setText("BMI: "+ myanswer+ newline+"Category: Obese");
		    	  		    		  copyRow.setVisibility(View.VISIBLE);
		    	    				  answer_text.setVisibility(View.VISIBLE);  
					        	  }
					        	  else
					        	  {
					        		  answer_text.setText("BMI: "+ myanswer+ newline+"Category: Normal Weight");
		    	  		    		  copyRow.setVisibility(View.VISIBLE);
		    	    				  answer_text.setVisibility(View.VISIBLE);  
					        	  }
		            			  
		            		  }
		            		  else
		            		  {
			            		  // Height is in centimeters here; the next line turns it into
			            		  // meters squared.
			            		  double f1= Double.parseDouble(commaCheck);
			            		  double f2= Double.parseDouble(edit2.getText().toString());
			            		  // Example: 175 cm becomes 1.75 m, squared 3.0625; 70 kg / 3.0625
			            		  // is about 22.86.
			            		  double f3 = (.01*f1*(.01*f1));
			            		  answer = f2/f3;
			            		  myanswer=Double.toString(answer);
			            		  if(answer<18.5)
					        	  {
					        		  answer_text.setText("BMI: "+ myanswer+ newline+"Category: Underweight");
		    	  		    		  copyRow.setVisibility(View.VISIBLE);
		    	    				  answer_text.setVisibility(View.VISIBLE);
					        	  }
					        	  else if(answer>25 && answer<30)
					        	  {
					        		  answer_text.setText("BMI: "+ myanswer+ newline+"Category: Overweight");
		    	  		    		  copyRow.setVisibility(View.VISIBLE);
		    	    				  answer_text.setVisibility(View.VISIBLE);  
					        	  }
					        	  else if(answer>30)
					        	  {
					        		  answer_text.setText("BMI: "+ myanswer+ newline+"Category: Obese");
		    	  		    		  copyRow.setVisibility(View.VISIBLE);
		    	    				  answer_text.setVisibility(View.VISIBLE);  
					        	  }
					        	  else
					        	  {
					        		  answer_text.setText("BMI: "+ myanswer+ newline+"Category: Normal Weight");
		    	  		    		  copyRow.setVisibility(View.VISIBLE);
		    	    				  answer_text.setVisibility(View.VISIBLE);   
					        	  }
		            		  }
				        	  
		            	  }
		                  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		                  imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		              }
		              //Your Current Intake
		              if (calculator_pos==3){
		            	  // Only the BMR box is checked because this layout shows no other input.
		            	  if(edit1_.equals(""))
				        	  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();

		            	  else{
		            		  double f1= Double.parseDouble(edit1.getText().toString());       
		      	            // The five activity positions map to the multipliers 1.2, 1.375, 1.55,
		      	            // 1.725 and 1.9; example: BMR 1800 at position 2 gives 1800*1.55 =
		      	            // 2790.
		      	            if(active_pos==0){answer=f1*1.2;}
		      	            if(active_pos==1){answer=f1*1.375;}
		      	            if(active_pos==2){answer=f1*1.55;}
		      	            if(active_pos==3){answer=f1*1.725;}
		      	            if(active_pos==4){answer=f1*1.9;}
		      	            myanswer = Double.toString(answer);
		      	            answer_text.setText("Recommended Intake: "+myanswer +" Calories");
		      	            copyRow.setVisibility(View.VISIBLE);
		   	   				answer_text.setVisibility(View.VISIBLE);
		   	   				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		   	   				imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		            	  }
		            }
		            //Max Heart Rate
		              if (calculator_pos==4){
		            	  if(edit1_.equals(""))
				        	  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();

		            	  else{
		            		  // Age is read through commaCheck; example: age 30 gives 220 - 30 =
		            		  // 190.
		            		  double f1= Double.parseDouble(commaCheck);          
		      	            answer = 220-f1;
		      	            myanswer = Double.toString(answer);
		      	            answer_text.setText("Max Heart Rate: "+ myanswer);
		      	            copyRow.setVisibility(View.VISIBLE);
		      	            answer_text.setVisibility(View.VISIBLE);
		      	            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		                    imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		            	  }
		            }
		            
		          //1 Rep Max Calculation
		              if (calculator_pos==5){
		            	  if(edit1_.equals("")|| edit2_.equals(""))
		            		  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();
		            	  else{
		            		  // Weight goes through commaCheck and reps are parsed raw.
		            		  double f1= Double.parseDouble(commaCheck);   
		            		  double f2= Double.parseDouble(edit2.getText().toString());
		      	            // Example: 200 lifted for 5 reps gives 200/(1.0278 - 0.139) =
		      	            // 200/0.8888, about 225.0. At 37 or more reps the divisor is below
		      	            // zero and the result is negative.
		      	            answer = f1/(1.0278-(0.0278*f2));
		      	            myanswer = Double.toString(answer);
		      	            answer_text.setText("One Rep Max: "+ myanswer);
		      	            copyRow.setVisibility(View.VISIBLE);
		      	            answer_text.setVisibility(View.VISIBLE);
		      	            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		                    imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		            	  }
		            }
		              
		            //Target Heart Rate Calculation
		              if (calculator_pos==6){
		            	  if(edit1_.equals("")|| edit2_.equals(""))
		            		  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();
		            	  else{
	            		  double f1= Double.parseDouble(commaCheck);   
	            		  double f2= Double.parseDouble(edit2.getText().toString());
	            		  // The reserve is the age-predicted maximum minus the resting rate.
	            		  // Example: age 30, resting 60 gives 220 - 30 - 60 = 130.
	            		  double HRmaxRESERVE = 220 - f1 - f2;
	            		  double Lower = (f2 + (HRmaxRESERVE * 0.6));
	            		  double Upper = (f2 + (HRmaxRESERVE * 0.8));
	      	            
	      	            // The midpoint of the 60 and 80 percent bounds equals resting +
	      	            // 0.7*reserve; example: (138 + 164)/2 = 151.
	      	            answer=(Lower+Upper)/2;
	      	            myanswer = Double.toString(answer);	      	            
	      	            answer_text.setText("Target Heart Rate: "+ myanswer);
	      	            copyRow.setVisibility(View.VISIBLE);
	      	            answer_text.setVisibility(View.VISIBLE);
	      	            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	                    imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
	            	  }
	              }
		              
		           //Waist To Hip Ratio
		              if (calculator_pos==7){
		            	  if(edit1_.equals("")|| edit2_.equals(""))
		            		  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();
		            	  else{
		            		  double f1= Double.parseDouble(commaCheck);   
		            		  double f2= Double.parseDouble(edit2.getText().toString());
		      	            
		      	            // Example: waist 32, hips 38 gives about 0.842. A hip value of 0
		      	            // yields Infinity or NaN in double arithmetic, not an exception.
		      	            answer=f1/f2;
		      	            myanswer = Double.toString(answer);	      	            
		      	            answer_text.setText("Waist To Hip Ratio: "+ myanswer);
		      	            copyRow.setVisibility(View.VISIBLE);
		      	            answer_text.setVisibility(View.VISIBLE);
		      	            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		                    imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		            	  }
		              }	 
		              
		            //Water Intake Calculation
		              if (calculator_pos==8){
		            	  // Only the weight box is checked, since this calculator hides the first
		            	  // row.
		            	  if(edit2_.equals(""))
				        	  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();

		            	  else{
		            		  if(unit_pos==0)
		            		  {
				            	  double f2= Double.parseDouble(edit2.getText().toString());                
				      	          // Example: 150 lb * 0.65 = 97.5 fluid ounces.
				      	          answer = (f2*0.65);
				         	      myanswer = Double.toString(answer);
				        	      answer_text.setText("Recommended Intake: "+myanswer +" Fluid Ounces");
				        	      copyRow.setVisibility(View.VISIBLE);
				 	   				answer_text.setVisibility(View.VISIBLE);			            		  
		            		  }
		            		  else
		            		  {
				            	  // Kilograms are turned into pounds first; example: 70 kg is
				            	  // about 154.32 lb, which gives about 100.3 fluid ounces.
				            	  double f2= 2.20462262*Double.parseDouble(edit2.getText().toString());                
				      	          answer = (f2*0.65);
				      	          myanswer = Double.toString(answer);
				        	      answer_text.setText("Recommended Intake: "+myanswer +" Fluid Ounces");
				        	      copyRow.setVisibility(View.VISIBLE);
				 	   			  answer_text.setVisibility(View.VISIBLE);		            			  
		            		  }
				   	   				
									            
				     	      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				     	      imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
		            	  }
		            }
		              
		          
		  		         
		        	  } catch (NumberFormatException e) {
		        		  // Reached by any failed parse, including an empty wrist or forearm box;
		        		  // whatever result was shown earlier stays as it was.
		        		  Toast.makeText(FitnessRelated.this, "Please ensure all fields are correctly filled." ,Toast.LENGTH_SHORT).show();
		        	  }
		  }});
		  
		  
		  
		 
		// Clears all six inputs and hides the result and copy row, but leaves every spinner
		// selection and calculator_pos unchanged.
		reset.setOnClickListener(new View.OnClickListener() {
		 	  	    	
	          	
	          public void onClick(View v) {
	        	  edit1.setText("");
	        	  edit2.setText("");
	        	  edit3.setText("");
	        	  edit4.setText("");
	        	  wristbox.setText("");
	        	  forearmbox.setText("");
	        	  answer_text.setText("");
	        	  answer_text.setVisibility(View.GONE);
	        	  copyRow.setVisibility(View.GONE);
	        	 }});	
		  
		// Opens the options dialog, which acts on whatever text answer_text holds at that moment.
		share.setOnClickListener(new View.OnClickListener() {
		 	  	    	
	          	
	          public void onClick(View v) {
	        	  OptionsList();
	          }	
		});
		
	  
	    //Unit selection from spinner
	    unit_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    // Stores the unit position for BMR, BMI and water intake, and swaps the height and
		    // weight hints between imperial and metric.
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		        unit_pos=unit_spinner.getSelectedItemPosition();
		        
		        if(unit_pos==0)
		        {
		        	edit1.setHint("Height/Inches");
			       	edit2.setHint("Weight/Lbs");       	            			   
		        
		        }
		        else {
		        	edit1.setHint("Height/Centimeters");
			       	edit2.setHint("Weight/Kgs");
		        }
				

			}
	    
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	    
	  //Unit selection from spinner
	    fatunit.setOnItemSelectedListener(new OnItemSelectedListener() {
	    	
		    // Stores the body fat unit position and switches all five body fat hints together,
		    // including the wrist and forearm boxes even while they are hidden.
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		        fat_pos=fatunit.getSelectedItemPosition();
		        
		        if(fat_pos==0)
		        {
		        	edit1.setHint("Weight/Lbs");
			       	edit2.setHint("Circumference/In");
			       	edit3.setHint("Circumference/In");
			       	wristbox.setHint("Circumference/In");
			       	forearmbox.setHint("Circumference/In");
		        
		        }
		        else {
		        	edit1.setHint("Weight/Kgs");
			       	edit2.setHint("Circumference/Cm");
			       	edit3.setHint("Circumference/Cm");
			       	wristbox.setHint("Circumference/Cm");
			       	forearmbox.setHint("Circumference/Cm");
		        }
				

			}
	    
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
	    
	    //Gender selection from spinner
	    toSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    // Stores the gender position that the BMR formulas choose between.
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		        gender_pos=toSpinner.getSelectedItemPosition();

			}
	    
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
	    
	    //Active level from spinner
	    activeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    // Stores the activity position that the calorie calculator maps to a multiplier.
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		        active_pos=activeSpinner.getSelectedItemPosition();
		        
				

			}
	    
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
	    
	    //Gender selection from spinner
	    fatSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    // Stores the body fat gender and shows the wrist and forearm rows only for positions
		    // other than 0, matching the formula choice in Calculate.
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		        fat_gender=fatSpinner.getSelectedItemPosition();
		        if(fat_gender==0)
		        {		        	
		        	wristrow.setVisibility(View.GONE);
		        	forearmrow.setVisibility(View.GONE);
		        
		        } else{
		        	wristrow.setVisibility(View.VISIBLE);
		        	forearmrow.setVisibility(View.VISIBLE);
		        }
		        
		        
				

			}
	    
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
	    
	    //Unit selection from spinner
	    weight_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
	    
		    // Stores the position of a spinner that every calculator branch hides.
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		        weight_pos=weight_spinner.getSelectedItemPosition();
		        

			}
	    
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	    
			            
	   
	    
	    
		  
	  } //end onCreate
	 
	/**
	 * Builds a string of len characters, each taken from digits, lowercase or uppercase letters.
	 * len 0 returns an empty string, and a negative len makes the array allocation throw.
	 */
	public static String getPassword(int len) {
		  char[] pw = new char[len];
		  int c = 'A';
		  int r1 = 0;
		  SecureRandom random = new SecureRandom();
		  for (int i = 0; i < len; i++)
		  {
		    // A class is picked first with equal odds, so each digit (1 in 30) comes up more often
		    // than each letter (1 in 78).
		    r1 = random.nextInt(3);
		    switch(r1) {
		      case 0: c = '0' + random.nextInt(10); break;
		      case 1: c = 'a' + random.nextInt(26); break;
		      case 2: c = 'A' + random.nextInt(26); break;
		    }
		    // The switch covers 0 to 2, every value nextInt(3) can return, so c always holds a
		    // freshly picked character here.
		    pw[i] = (char)c;
		  }
		  return new String(pw);
		}
	
	/**
	 * Writes sBody as the whole content of the file sFileName in a "FitnessBot" folder on external
	 * storage. An IOException gives the failure toast, and a folder that cannot be written gives
	 * no message at all.
	 */
	public void generateNoteOnSD(String sFileName, String sBody) 
	{
	    try
	    {
	         File root = new File(Environment.getExternalStorageDirectory(), "FitnessBot");               
	         if (!root.exists()) 
	         {
	             // mkdirs creates any missing parent folders too; its result is not checked, and
	             // canWrite below decides whether anything is written.
	             root.mkdirs();
	         }
	         if (root.canWrite())
	         { 
	        	 File gpxfile = new File(root, sFileName);
	             // FileWriter without an append flag truncates, so a name that already exists
	             // replaces that file's content.
	             FileWriter gpxwriter = new FileWriter(gpxfile);
	             BufferedWriter out = new BufferedWriter(gpxwriter);
	             out.write(sBody);
	             out.close();
	             Toast.makeText(this, "Exported to SD/FitnessBot/" , Toast.LENGTH_SHORT).show();
	         }
	    }    
	    catch(IOException e)
	    {
	         Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
	    }
	} 

	/**
	 * Asks for a file name in a dialog, then passes the trimmed name and the current result text
	 * to generateNoteOnSD.
	 */
	private void newFile(){
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final EditText folderName = new EditText(this);
		folderName.setHint("File Name...");
		folderName.setTextSize(16);
		alert.setTitle("File Name");
		alert.setView(folderName);

		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Trimming means a name made only of spaces counts as empty and gets the warning
			// toast.
			String value = folderName.getText().toString().trim();
			if (!(value.equals(""))) {
				String new_sub= value;
				String new_mes = answer_text.getText().toString();
				generateNoteOnSD( new_sub,new_mes);
			    //Hide keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);  
			
			}
		
			else{
                Toast.makeText(FitnessRelated.this, "Please Enter A Name To Continue", Toast.LENGTH_SHORT).show();
                //Hide keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);  			 
        }
		}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			dialog.cancel();
		    //Hide keyboard
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);  
		}
		});

		alert.show();
		
	}
/**
 * Shows the five result actions; the index of each entry in items is the number tested in the
 * click handler.
 */
public void OptionsList(){
	final CharSequence[] items = {"Copy To Clipboard","Share", "Export To SD","Export And Share","Note Values"};
    
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle("Choose...");
    // Passing -1 means no entry starts checked; a tap runs its action at once, and each branch
    // then closes the dialog itself.
    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int item) {
    	
        if(item==0) { 
        	ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);                  
        	clipBoard.setText(answer_text.getText().toString());
           Toast.makeText(FitnessRelated.this, "Copied To Clipboard.", Toast.LENGTH_SHORT).show();
           dialog.cancel();
        }
        if(item==1) { 	
        	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    	    intent.setType("text/plain");
    	    intent.putExtra(android.content.Intent.EXTRA_TEXT, answer_text.getText().toString());
    	     startActivity(intent);
    	    dialog.cancel();
           }
        if(item==2) { 
     	
      	   newFile();
           dialog.cancel();
           }
        if(item==3) { 
         	
          	   newExport();
               dialog.cancel();
               }
        if(item==4) { 
            String noteMsg,noteDOW,noteDOM,nTime,noteSub,noteTime;
            // A new helper replaces the one made at construction and is opened before insertNote
            // is called.
            dbNotes = new databaseHelper(FitnessRelated.this);
            dbNotes.open();
            
            // Two-digit day of the month, stored as the note's day value.
            SimpleDateFormat fmt = new SimpleDateFormat("dd");
			Date date = new Date();
            String noteDOM1 = fmt.format(date);
            String hour_preference,image1;
            String PREF_FILE_NAME = "PrefFile";
            SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0); 
            hour_preference = preferences.getString("time_preference", "false");
            Integer myDate = preferences.getInt("Date",0);
            // The "Date" preference indexes this array and defaults to 0, the month-name format
            // with a 12-hour clock.
            String [] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"}; 
            SimpleDateFormat dateFormat = new SimpleDateFormat(date_formats[myDate]);
            Date currDate = new Date();
            String myDate1 = dateFormat.format(currDate);
            
            noteTime=myDate1;
            noteSub="Fitness Calculator Note";
            SimpleDateFormat dtime;
            // Uses a 12-hour time unless the "time_preference" setting is the string "true", which
            // switches to 24-hour.
            dtime = new SimpleDateFormat("hh:mm aaa");	//Time preference
      		if(hour_preference.equals("true"))			//12 or 24 hours
      			dtime = new SimpleDateFormat("HH:mm");
      		Date dtime1 = new Date();
      		String nTime1= dtime.format(dtime1);
      		nTime=nTime1;                    
      		            
      		/*Convert day to uppercase */						
      		SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
      		Date dow = new Date();
      	    // The abbreviated weekday comes from the default locale and is upper-cased, for
      	    // example "MON" in English.
      	    String s1 = dfwd.format(dow);
      	    String s1_ = s1.toUpperCase();
      	 	noteDOW =s1_;
      	 	noteDOM = noteDOM1;
      	 	image1 ="0";
    	  noteMsg = answer_text.getText().toString();
          String newline = System.getProperty("line.separator");
          // The note body is the shown result text. imageURI, alarm, latitude and longitude are
          // not assigned anywhere in this class, so they pass their initial null.
          dbNotes.insertNote(noteTime,noteSub,noteMsg,noteDOW,noteDOM,imageURI,image1,nTime,alarm,latitude,longitude,priority,folder,image2,image3,optional3,optional4,optional5,unixTime);    
          Toast.makeText(FitnessRelated.this, "Values noted." , Toast.LENGTH_SHORT).show();

           dialog.cancel();
           }
    }
	    
    });
    AlertDialog alert = builder.create();
    alert.show();
    
    
}




/**
 * Works like generateNoteOnSD but writes to a "Notes" folder and, after a successful write, offers
 * the file through a share chooser instead of showing a toast.
 */
public void generateExport(String sFileName, String sBody) 
{
    try
    {
         File root = new File(Environment.getExternalStorageDirectory(), "Notes");               
         if (!root.exists()) 
         {
             root.mkdirs();
         }
         if (root.canWrite())
         { 
        	 File gpxfile = new File(root, sFileName);
             FileWriter gpxwriter = new FileWriter(gpxfile);
             BufferedWriter out = new BufferedWriter(gpxwriter);
             out.write(sBody);
             out.close();
             // The file goes in EXTRA_STREAM as a file Uri with a text/plain type, so receiving
             // apps get the file and not inline text.
             Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
             intent.setType("text/plain"); 
             intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gpxfile)); 
             startActivity(intent);
         }
    }    
    catch(IOException e)
    {
         Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
    }
}

/**
 * Mirrors newFile, but the chosen name goes to generateExport, which writes the file and then
 * shares it.
 */
private void newExport(){
	
	AlertDialog.Builder alert = new AlertDialog.Builder(this);

	final EditText folderName = new EditText(this);
	folderName.setHint("File Name...");
	folderName.setTextSize(16);
	alert.setTitle("File Name");
	alert.setView(folderName);
	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
		String value = folderName.getText().toString().trim();
		if (!(value.equals(""))) {
			String new_sub= value;
			String new_mes = answer_text.getText().toString();
			generateExport( new_sub,new_mes);
		    //Hide keyboard
		    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);  			
		
		}
	
		else{
            Toast.makeText(FitnessRelated.this, "Please Enter A Name To Continue", Toast.LENGTH_SHORT).show();
            //Hide keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);  			 
    }
	}
	});

	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
	dialog.cancel();
	    //Hide keyboard
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);  
	
	}
	});

	alert.show();

}	

    
	
	
	/**
	 * Returning true shows the inflated menu; no item handling is defined here.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);

		return true;
	}
	
	/**
	 * A first press of Back finishes the activity directly; repeats from a held key and all other
	 * keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		boolean bReturn = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {

			finish();
			bReturn = true;

		} else {
			bReturn = super.onKeyDown(keyCode, event);
		}

	

		return bReturn;
	}
	
	/**
	 * An inner, non-static helper with bill arithmetic: the tip is bill times the rate as a
	 * fraction, the total adds the tip, and the per-person share divides by the head count.
	 */
	public class tipCalculate {
			
		double tipAmount(double tipBill, double tipPercentage) {	
			double tipTotal = (tipBill * tipPercentage);
			return tipTotal;

		}
		double totalAmount(double tipBill, double tipTotal) {	
			double total = (tipTotal + tipBill);
			return total;

		}
		double indAmount(double total, double sharedWith) {	
			double indAmt = (total / sharedWith);
			return indAmt;

		}
		
		/**
		 * Boxing and unboxing through Double.valueOf returns the same value, so no rounding
		 * happens here.
		 */
		double format(double value) {
		    double fmt =  Double.valueOf(value);
		    
		    return fmt;
		}
	}



	  
}
