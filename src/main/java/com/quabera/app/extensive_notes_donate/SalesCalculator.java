/*
 * Runs a sales tax/VAT calculator screen. The user enters an amount and a percentage, either typed
 * or filled in from a location spinner, and Calculate shows the tax and the total in a summary
 * row. The text in summary_ans is the state that each follow-up action reads: the options dialog
 * copies it to the clipboard, sends it through a share intent, writes it to a named file under a
 * Notes folder on external storage, or stores it as a note through databaseHelper. The layout
 * variant is chosen from a saved preference before any view lookup, and the database is opened
 * before any listener is set.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SalesCalculator extends Activity
{
    /**
     * Replaced by a fresh helper in onCreate just before open() is called, so the listeners use
     * the instance that was opened there.
     */
    databaseHelper dbNotes = new databaseHelper(this);

    private EditText textBillAmount;
    private EditText textTipPercentage;
    private TextView textTipAmount;
    private TextView textTotalAmount;
	private Double latitude;
	private Double longitude;
	/**
	 * Fixed placeholder values passed unchanged into insertNote by the Note Values action.
	 */
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String folder = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private String priority = "Default";
	/**
	 * Preference file read both by onCreate for the layout choice and by the Note Values action
	 * for its time formats.
	 */
	private String PREF_FILE_NAME = "PrefFile";
	/**
	 * Computed once, in seconds, when the activity object is built. A note saved ten minutes after
	 * the screen opened still carries the opening second.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	
	private String tipAmt;
	private String totalAmt;
	private String amtPerPerson;
	private String tP;
	private String bA;
	private String nI;
	private String imageURI;
	private String errorText;
	private Long alarm;
	private TextView titlebar;
	private TextView tippercent;
	private TextView billamount;
	private TextView numpersons;
	private Spinner currSpinner;
	private TableLayout amount_table;
	private TableRow note_row;
	private TableRow res;
	private Button makeNote;
	
	/**
	 * Kept as fields rather than locals because OptionsList and newFile read summary_ans after
	 * onCreate returns, and the spinner listener writes tax_amount.
	 */
	EditText tax_amount;
    TextView summary_ans;
    TextView taxlisting;
    
   

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
 	     // Only "large" and "dark" pick special layouts; any other value, including the default
 	     // "Default", gives R.layout.stax. All three layouts must define every id looked up below.
 	     String fontSize = prefs.getString("general_font_size", "Default");  
 	     if(fontSize.equals("large"))
 	   	     setContentView(R.layout.stax_large);
 	   	 else if (fontSize.equals("dark"))
 	   	     setContentView(R.layout.stax_ambient);
 	   	 else
		     setContentView(R.layout.stax);
        

        // Opens the database
         dbNotes = new databaseHelper(this);
         dbNotes.open();
        
        // Declare Spinners
        final Spinner currSpinner = (Spinner) findViewById(R.id.currency);
        final Spinner locationSpinner = (Spinner) findViewById(R.id.location); 
        
        
        
        
        // Declare input fields, buttons and result rows
        final EditText bill_amount = (EditText) findViewById(R.id.EditText01);
        tax_amount = (EditText) findViewById(R.id.EditText02);
        summary_ans = (TextView) findViewById(R.id.TextView10);
        Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
        Button btnReset = (Button) findViewById(R.id.buttonReset);
        final TableRow summary_bar = (TableRow) findViewById(R.id.TableRow05);
        final TableRow summary_text = (TableRow) findViewById(R.id.TableRow06);
        final TableLayout button_table = (TableLayout) findViewById(R.id.TableLayout03);
        
        Button share_button = (Button) findViewById(R.id.sales_options);
        
        // The order of R.array.currency matters, because the Calculate handler uses the selected
        // position directly as an index into its symbol array.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
    	.createFromResource(this, R.array.currency, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	currSpinner.setAdapter(currAdapter);        
        

        // Listener for Reset Button
        btnReset.setOnClickListener(new View.OnClickListener() {
            // Only the inputs are cleared and the rows hidden. summary_ans keeps its last text, so
            // the share, export and note actions would still see the previous result.
            public void onClick(View v) {
            	bill_amount.setText("");
            	tax_amount.setText("");
                summary_bar.setVisibility(View.GONE);
                summary_text.setVisibility(View.GONE);
                button_table.setVisibility(View.GONE);
                
                
            }
        });
        
        share_button.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v){
        		// Every option in the dialog works on the summary text, so it should follow a
        		// successful Calculate.
        		OptionsList();
        	}
        });
        
        
        
        ArrayAdapter<CharSequence> locationAdapter = ArrayAdapter.createFromResource(this, R.array.locations,
        		android.R.layout.simple_spinner_item);
        locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        locationSpinner.setAdapter(locationAdapter);
        // Each selection rewrites the percentage field. The user can still overwrite that text
        // afterwards, because only Calculate reads it.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) 
			{
				// Positions 0 and 53 clear the field so the user must type a rate. Positions 1 to
				// 80 each write one fixed percentage string, and any later position leaves the
				// text unchanged. For example, position 5 writes "8.25", which Calculate later
				// turns into 0.0825.
				int item = locationSpinner.getSelectedItemPosition();
				if (item==0){
					tax_amount.setText("");
				}
				if (item==1){
					tax_amount.setText("4");
				}
				if (item==2){
					tax_amount.setText("0");
				}
				if (item==3){
					tax_amount.setText("6.6");
				}
				if (item==4){
					tax_amount.setText("6");
				}
				if (item==5){
					tax_amount.setText("8.25");
				}
				if (item==6){
					tax_amount.setText("2.9");
				}
				if (item==7){
					tax_amount.setText("6.35");
				}
				if (item==8){
					tax_amount.setText("0");
				}
				if (item==9){
					tax_amount.setText("6");
				}
				if (item==10){
					tax_amount.setText("6");
				}
				if (item==11){
					tax_amount.setText("4");
				}
				if (item==12){
					tax_amount.setText("4");
				}
				if (item==13){
					tax_amount.setText("6");
				}
				if (item==14){
					tax_amount.setText("6.25");
				}
				if (item==15){
					tax_amount.setText("7");
				}
				if (item==16){
					tax_amount.setText("6");
				}
				if (item==17){
					tax_amount.setText("5.3");
				}
				if (item==18){
					tax_amount.setText("6");
				}
				if (item==19){
					tax_amount.setText("4");
				}
				if (item==20){
					tax_amount.setText("5");
				}
				if (item==21){
					tax_amount.setText("6");
				}
				if (item==22){
					tax_amount.setText("6.25");
				}
				if (item==23){
					tax_amount.setText("6");
				}
				if (item==24){
					tax_amount.setText("6.875");
				}
				if (item==25){
					tax_amount.setText("7");
				}
				if (item==26){
					tax_amount.setText("4.225");
				}
				if (item==27){
					tax_amount.setText("0");
				}
				if (item==28){
					tax_amount.setText("5.5");
				}
				if (item==29){
					tax_amount.setText("6.85");
				}
				if (item==30){
					tax_amount.setText("0");
				}
				if (item==31){
					tax_amount.setText("7");
				}
				if (item==32){
					tax_amount.setText("5.125");
				}
				if (item==33){
					tax_amount.setText("4");
				}
				if (item==34){
					tax_amount.setText("5.75");
				}
				if (item==35){
					tax_amount.setText("5");
				}
				if (item==36){
					tax_amount.setText("5.5");
				}
				if (item==37){
					tax_amount.setText("4.5");
				}
				if (item==38){
					tax_amount.setText("0");
				}
				if (item==39){
					tax_amount.setText("6");
				}
				if (item==40){
					tax_amount.setText("5.5");
				}
				if (item==41){
					tax_amount.setText("7");
				}
				if (item==42){
					tax_amount.setText("6");
				}
				if (item==43){
					tax_amount.setText("4");
				}
				if (item==44){
					tax_amount.setText("7");
				}
				if (item==45){
					tax_amount.setText("6.25");
				}
				if (item==46){
					tax_amount.setText("4.75");
				}
				if (item==47){
					tax_amount.setText("6");
				}
				if (item==48){
					tax_amount.setText("4");
				}
				if (item==49){
					tax_amount.setText("6.5");
				}
				if (item==50){
					tax_amount.setText("6");
				}
				if (item==51){
					tax_amount.setText("5");
				}
				if (item==52){
					tax_amount.setText("4");
				}
				if (item==53){
					tax_amount.setText("");
				}
				if (item==54){
					tax_amount.setText("20");
				}
				if (item==55){
					tax_amount.setText("21");
				}
				if (item==56){
					tax_amount.setText("20");
				}
				if (item==57){
					tax_amount.setText("5");
				}
				if (item==58){
					tax_amount.setText("20");
				}
				if (item==59){
					tax_amount.setText("25");
				}
				if (item==60){
					tax_amount.setText("20");
				}
				if (item==61){
					tax_amount.setText("23");
				}
				if (item==62){
					tax_amount.setText("19.6");
				}
				if (item==63){
					tax_amount.setText("19");
				}
				if (item==64){
					tax_amount.setText("23");
				}
				if (item==65){
					tax_amount.setText("25");
				}
				if (item==66){
					tax_amount.setText("21");
				}
				if (item==67){
					tax_amount.setText("20");
				}
				if (item==68){
					tax_amount.setText("22");
				}
				if (item==69){
					tax_amount.setText("21");
				}
				if (item==70){
					tax_amount.setText("15");
				}
				if (item==71){
					tax_amount.setText("18");
				}
				if (item==72){
					tax_amount.setText("19");
				}
				if (item==73){
					tax_amount.setText("23");
				}
				if (item==74){
					tax_amount.setText("23");
				}
				if (item==75){
					tax_amount.setText("24");
				}
				if (item==76){
					tax_amount.setText("20");
				}
				if (item==77){
					tax_amount.setText("20");
				}
				if (item==78){
					tax_amount.setText("18");
				}
				if (item==79){
					tax_amount.setText("25");
				}
				if (item==80){
					tax_amount.setText("20");
				}
			}
        	// Nothing is done when the selection is cleared, so the last rate stays in the field.
        	public void onNothingSelected(AdapterView<?> arg0)
			{
			}
        		
        });

        // Listener for Calculate Button
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                
                String amount = bill_amount.getText().toString();
                String ind = tax_amount.getText().toString();
                // Used to split the summary into a tax line and a total line.
                String newline = System.getProperty("line.separator");

                // Both fields are checked as raw strings, so "0" passes and simply gives a zero
                // tax.
                if (!amount.equals("") && !ind.equals("")) {

                	// Always prints two decimals with no grouping and drops a leading zero, so 0.5
                	// shows as ".50" and 1234.5 shows as "1234.50".
                	DecimalFormat df = new DecimalFormat("#.00");
                	// Only emptiness is checked above, so text that is not a number (a lone "."
                	// for instance) is caught here and shows the same toast.
                	double billAmount, tipPercentage;
                    try {
                    	billAmount = Double.parseDouble(amount);
                    	tipPercentage = Double.parseDouble(ind);
                    } catch (NumberFormatException e) {
                    	Toast.makeText(SalesCalculator.this,
                                "Please ensure all fields are correctly filled.",
                                Toast.LENGTH_SHORT).show();
                    	return;
                    }
                    	
                    // Converts the entered percentage to a fraction, so 8.25 becomes 0.0825.
                    tipPercentage = tipPercentage / (double) 100;
                    // With an amount of 100 and a rate of 8.25, tipTotal is 8.25 and billTotal is
                    // 108.25.
                    double tipTotal = billAmount * tipPercentage;                    
                    double billTotal = billAmount + tipTotal;
                                                 
                    // Holds one symbol per currency position: dollar, euro and pound.
                    String[] curr = new String[3] ;
                    curr [0] = "$";
                    curr [1] = "\u20AC";  
                    curr [2] = "\u00A3";  

                    	int i;
                    	       // The spinner position is used directly as the array index.
                    	       // Position 0 with the example above gives "Tax/VAT: $8.25" on one
                    	       // line and "Total Cost/Price: $108.25" on the next.
                    	       i = currSpinner.getSelectedItemPosition();
                    	       summary_ans.setText("Tax/VAT: " +curr[i]+ df.format(tipTotal) +
                    	    		   newline + "Total Cost/Price: " +curr[i]+ df.format(billTotal));
                    	// Shows again the rows that Reset hides, including the table that holds
                    	// the options button.
                    	summary_bar.setVisibility(View.VISIBLE);
                    	summary_text.setVisibility(View.VISIBLE);
                    	button_table.setVisibility(View.VISIBLE);
                    
       
                    // Closes the soft keyboard so the result is not covered.
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                    	      Context.INPUT_METHOD_SERVICE);
                    	    imm.hideSoftInputFromWindow(bill_amount.getWindowToken(), 0);
                    
                } else {
                    Toast.makeText(SalesCalculator.this,
                            "Please ensure all fields are correctly filled.",
                            Toast.LENGTH_SHORT).show();
                }
            }

        });

    }
	
		
	/**
	 * Builds a single-choice list with nothing preselected (-1). A tap acts at once and then
	 * cancels the dialog, so each opening performs at most one action on the current summary text.
	 */
	public void OptionsList()
	{
		 CharSequence[] items = {"Copy To Clipboard", 
				 				 "Share", "Export To SD", "Note Values"};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(SalesCalculator.this);
				builder.setTitle("Choose...");
					
				builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int item) {
				        if (item == 0) {
				            // Uses the older text-only clipboard API, which takes the summary as
				            // plain text.
				            ClipboardManager clipBoard
							= (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
					        clipBoard.setText(summary_ans.getText().toString());
					        Toast.makeText(SalesCalculator.this, "Copied To Clipboard."
					        		, Toast.LENGTH_SHORT).show();
				            dialog.cancel();
				            }
				        if (item == 1) {
				            // A plain-text send intent with no chooser wrapper, so the system
				            // decides which app receives the summary.
				            Intent mIntent = new Intent(Intent.ACTION_SEND);
							mIntent.setType("text/plain");
							mIntent.putExtra(Intent.EXTRA_TEXT, summary_ans.getText().toString());
							startActivity(mIntent);
				            dialog.cancel();
				        }
				        if (item == 2) {
				        	// Opens a second dialog to ask for a file name; the list dialog is
				        	// dismissed right after.
				        	newFile();
				            dialog.cancel();
				        	}
				        if (item == 3) {
				        	
				        	// The day of the month as two digits, for example "07".
				        	SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				       		Date date1 = new Date();
				       		String noteDOM = datefmt.format(date1);
				       		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
				       	 	// The stored string "true" switches the short time to 24-hour format.
				       	 	// Any other value, including the default "false", keeps 12-hour time.
				       	 	String hour_pref = prefs.getString("time_preference", "false");
				       	 	// The stored index picks one of the six patterns below and defaults to
				       	 	// 0, the first one. The stored value must stay within 0 to 5.
				       	 	Integer myDate1 = prefs.getInt("Date", 0);
				       	 	String date_formats[] = {"MMM dd, yyyy hh:mm aaa",
			                        "MMM dd, yyyy HH:mm",
			                        "dd/MM/yyyy HH:mm",
			                        "dd-MM-yyyy HH:mm",
			                        "dd.MM.yyyy HH:mm",
			                        "yyyy-MM-dd HH:mm"
			                        };
				       		SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
				       		Date dtime1 = new Date();
				       		String noteTime = dtime.format(dtime1);
				       		
				       		String noteSub = "Sales Tax Calculator Note";
				       		
				    		// Gives, for example, "03:45 PM", or "15:45" when 24-hour time is
				    		// selected.
				    		SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				    		if (hour_pref.equals("true")) {
				    			dtime3 = new SimpleDateFormat("HH:mm");
				    		}
				    		Date dtime11 = new Date();
				    		String nTime = dtime3.format(dtime11);
				    		
				    		SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				       		Date dow = new Date();
				       		// The abbreviated weekday in upper case, for example "MON" in an
				       		// English locale.
				       		String noteDOW = dfwd.format(dow).toUpperCase();
				       		
				       		
				       		String i = "0";
				       		String noteMsg = summary_ans.getText().toString();
				       		
				    		
				       		
						     // The arguments are positional, so their order must match
						     // insertNote's parameter list exactly. The summary text becomes the
						     // note body under a fixed subject.
						     dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, 
						    		 imageURI, i, nTime, alarm, latitude, longitude, priority,
						    		 folder, image2, image3, optional3, optional4, optional5, unixTime);
			        		
			        		
			        		
					        Toast.makeText(SalesCalculator.this, "Values noted."
					        		, Toast.LENGTH_SHORT).show();
			        		
				        	
				            dialog.cancel();
				        }
				        	
				       
				        
				    }
				});
				 AlertDialog alert = builder.create();
				 alert.show();
	}
	
	/**
	 * Writes sBody into a file named sFileName inside a Notes folder at the root of external
	 * storage, creating the folder first if needed. An IOException from opening or writing the
	 * file shows the failure toast instead.
	 */
	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			if (!root.exists()) {
				// The result of mkdirs is not checked; canWrite on the next line decides whether
				// writing is attempted.
				root.mkdirs();
			}
			if(root.canWrite()) {
				File gpxfile = new File(root, sFileName);
				// FileWriter without the append flag replaces any existing file with the same
				// name. No extension is added, so the name is used exactly as typed.
				FileWriter gpxwriter = new FileWriter(gpxfile);
				BufferedWriter out = new BufferedWriter(gpxwriter);
				out.write(sBody);
				out.close();
				Toast.makeText(SalesCalculator.this, "Exported to SD/Notes/"
						, Toast.LENGTH_SHORT).show();
			} } catch (IOException e) {
	        	Toast.makeText(SalesCalculator.this, "Unable to write to SD card."
						, Toast.LENGTH_SHORT).show();
			} }
	 
	/**
	 * Asks for a file name in a dialog and exports the current summary text under that name. Both
	 * buttons also hide the keyboard, which the EditText may have opened.
	 */
	private void newFile()
    {
    	AlertDialog.Builder alert = new AlertDialog.Builder(
				SalesCalculator.this);
    	
    	final EditText folderName = new EditText(SalesCalculator.this);
		folderName.setHint("File Name...");
		folderName.setTextSize(16);

		alert.setTitle("File Name");
		alert.setView(folderName);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int whichButton) 
            {
                // Trimming means "  tax.txt " is saved as "tax.txt", and an input of only spaces
                // counts as empty.
                String value = folderName.getText().toString().trim();
                if (!value.equals("")) {
                	String new_sub = value;
                	String new_mes = summary_ans.getText().toString();
                	generateNoteOnSD(new_sub, new_mes);
                	
                	InputMethodManager imm = (InputMethodManager)getSystemService(
              	      Context.INPUT_METHOD_SERVICE);
              	    imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);
                	

                }
                else
                {
                	// The positive button still dismisses the dialog, so after this toast the user
                	// must choose Export To SD again.
                	Toast.makeText(SalesCalculator.this, "Please Enter A Name To Continue"
							, Toast.LENGTH_SHORT).show();
                	InputMethodManager imm = (InputMethodManager)getSystemService(
              	      Context.INPUT_METHOD_SERVICE);
              	    imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);
                }
                
            }
        });

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Closes the name dialog without writing anything.
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager)getSystemService(
            	      Context.INPUT_METHOD_SERVICE);
            	    imm.hideSoftInputFromWindow(folderName.getWindowToken(), 0);
			} });
		alert.show();
    }
	
}
