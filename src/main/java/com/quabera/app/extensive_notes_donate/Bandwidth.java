/*
 * Converts a number typed by the user between byte and bit units and can save the result as a
 * note. onCreate picks a layout from the stored font preference, opens the notes database and
 * wires three buttons. The calculate button parses one field and multiplies it by fixed factors
 * for the unit chosen in the spinner, then shows seven converted lines. The reset button clears
 * the inputs and hides the result rows, and the note button stores the shown result text with date
 * and time strings through the database helper. The database opened in onCreate is closed in
 * onKeyDown on back, so the note button relies on it staying open between those calls.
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

public class Bandwidth extends Activity{
	
	/**
	 * Holds the last parsed input; each conversion unboxes it into its product.
	 */
	private Float temp;
	private double answer;
	private TextView labelAnswer,titlebar;
	private TextView textTotalAmount,textTipAmount,textPerPerson,billamount,tippercent,numpersons;
	private EditText textAmount,textInterest,textTerm;
	private String billAmountText,tipPercentText,numPersonsText,amtPerPerson,tipAmt,totalAmt,errorText,myConversion;
	private String whichtemp = "Fahrenheit to Celcius: ";
	private Spinner currSpinner;
	private TableLayout amount_table;
	private Button makeNote;
	private ScrollView myLayout;
	private TableRow res;
	private TableRow note_row;
	private Double latitude;
	private Double longitude;
	private LinearLayout bottom_bar;
	private LinearLayout lo2;
	private String image2 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private ScrollView myScrollview;
	private Long alarm;
	private Double monthlyPayment;
	/**
	 * The helper built here is replaced by a new one in onCreate before it is opened, so the
	 * buttons and onKeyDown use the onCreate instance.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private String image3 = "Default";
	private String folder = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	private String priority = "Default";
	private String imageURI;
	/**
	 * Computed once, in seconds since the epoch, when the activity object is constructed, so every
	 * note saved from one instance of this screen carries that value, not the save time.
	 */
	private long unixTime = System.currentTimeMillis()/1000;

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // the layout choice.
        this.requestWindowFeature(Window.FEATURE_PROGRESS);
        String PREF_FILE_NAME = "PrefFile";    
        
        // Mode 0 is private mode. "large" selects the large layout and "dark" the ambient one;
        // anything else, including the "Default" fallback when the key is unset, gives the plain
        // layout.
        SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        String sharedPreferenceFont = preferences.getString("general_font_size", "Default");  
        if(sharedPreferenceFont.equals("large"))
        	setContentView(R.layout.temp_large);  
        else if(sharedPreferenceFont.equals("dark"))
        	setContentView(R.layout.temp_ambient);  
        else 
        setContentView(R.layout.temp);  
        dbNotes = new databaseHelper(this);

        // Opening here pairs with the close in onKeyDown; insertNote in the note button relies on
        // this connection being open.
        dbNotes.open();    
        
        // These lookups depend on setContentView having run, so each layout variant has to provide
        // the same ids or later setText and listener calls get null.
        titlebar = (TextView) findViewById(R.id.title_bar);
        titlebar.setText("BANDWIDTH / DATA TYPE CONVERSIONS");
        
        bottom_bar=(LinearLayout) findViewById(R.id.bottom_bar);
        lo2=(LinearLayout) findViewById(R.id.lo2);
        
        myLayout= (ScrollView) findViewById(R.id.widget78);
        billamount=(TextView) findViewById(R.id.labelBillAmount);
        tippercent=(TextView) findViewById(R.id.labelTipPercentage);
        labelAnswer=(TextView) findViewById(R.id.labelTotalAmount);
        numpersons=(TextView) findViewById(R.id.labelNumberOfIndividuals);
        textAmount=(EditText) findViewById(R.id.textBillAmount);
        textInterest=(EditText) findViewById(R.id.textTipPercentage);
        textTerm=(EditText) findViewById(R.id.textNumberOfIndividuals);
        textTotalAmount=(TextView) findViewById(R.id.textTotalAmount);

        amount_table= (TableLayout) findViewById(R.id.amount_table);
        currSpinner= (Spinner) findViewById(R.id.from_currency);
        currSpinner.setPrompt("Unit");
        makeNote=(Button) findViewById(R.id.makeNote);
        note_row=(TableRow) findViewById(R.id.widget912);

        ArrayAdapter<CharSequence> currAdapter;
        // Spinner positions from R.array.bandwidth are the index tested in the calculate handler,
        // so the order of that array must match the 0-7 table below.
        currAdapter = ArrayAdapter.createFromResource(this, R.array.bandwidth, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currSpinner.setAdapter(currAdapter);
        
        Button btnCalculate=(Button) findViewById(R.id.buttonCalculate);
        btnCalculate.setOnClickListener(new View.OnClickListener() {@Override   
        	public void onClick(View v) { 
        	// perform action on click       
        		double a2g;
        		double a2h;
        		double a2sc;
        		double a2si;
        		double a2sf;
        		double a2sm;
        		double a2smiles;
        		double a2smiles2;
        		/*
             	 Constants are as follows:
             	 0 - byte
             	 1 - Kilobyte
             	 2 - Megabyte
             	 3 - Gigabyte
             	 4 - Bits
             	 5 - Kilobits
             	 6 - Megabits
             	 7 - Gigabits
        		 */


 	    		billAmountText=textAmount.getText().toString();
         		tipPercentText=textInterest.getText().toString();
         		numPersonsText=textTerm.getText().toString();
 
            	 String myanswer=null;
            	 DecimalFormat dft = new DecimalFormat("#.00");
            	 
            	 
            	 billAmountText.replaceAll(",\\d+$",".");
            	 // An empty string fails here and shows the toast; whitespace-only text passes
            	 // this check but fails in parseFloat, which trims it to empty, so it reaches the
            	 // catch instead.
            	 if(tipPercentText.equals(""))
             		Toast.makeText(Bandwidth.this, "Please ensure all fields are correctly filled.",Toast.LENGTH_SHORT).show();
            	 else
            	 {
            		 	// Only the field read into textInterest drives the conversion. An empty
            		 	// string is caught above, and text that parseFloat cannot read shows the
            		 	// same toast.
            		 	try {
            		 		temp = Float.parseFloat(textInterest.getText().toString());
            		 	} catch (NumberFormatException e) {
            		 		Toast.makeText(Bandwidth.this, "Please ensure all fields are correctly filled.",Toast.LENGTH_SHORT).show();
            		 		return;
            		 	}
            		 	// The position picks the source unit. Each branch fills seven of the a2
            		 	// variables and builds seven lines, one per other unit, with decimal
            		 	// factors: 1000 between prefixes, 8 bits per byte.
            		 	int selectedUnit=currSpinner.getSelectedItemPosition();
               		  	// The platform line separator joins the lines so the label shows one
               		  	// conversion per row.
               		  	String newline = System.getProperty("line.separator");
               		  	
               		  	if(selectedUnit==0)
            		  	{
            		  		// Example: 1500 bytes gives 1.5 kilobytes, 0.0015 megabytes, 12000
            		  		// bits and 12 kilobits, before floating-point rounding.
            		  		a2h=temp*(0.001);
            		  		a2sc=temp*(0.000001);
            		  		a2sf=temp*(0.000000001);
            		  		// Factors with an F suffix multiply in float precision and the float
            		  		// product is then widened to double, while unsuffixed factors such as
            		  		// 0.001 widen temp first and multiply in double; on either path
            		  		// Double.toString can show extra digits, since a float 0.1 widened
            		  		// prints as 0.10000000149011612.
            		  		a2si=temp*8F;
            		  		a2sm=temp*(0.008);
            		  		a2smiles=temp*(0.000008);
            		  		a2smiles2=temp*(0.000000008);
           		  			
            		  		myanswer=Float.toString(temp)+" Byte to Kilobyte: "+Double.toString(a2h)+
            		  					newline+Float.toString(temp)+" Byte to Megabyte: "+Double.toString(a2sc)+
            		  					newline+Float.toString(temp)+" Byte to Gigabyte: "+Double.toString(a2sf)+
            		  					newline+Float.toString(temp)+" Byte to Bits: "+Double.toString(a2si)+
            		  					newline+Float.toString(temp)+" Byte to Kilobits: "+Double.toString(a2sm)+
            		  					newline+Float.toString(temp)+" Byte to Megabits: "+Double.toString(a2smiles)+
            		  					newline+Float.toString(temp)+" Byte to Gigabits: "+Double.toString(a2smiles2);
            		  	}
            		  	if(selectedUnit==1)
            		  	{
            		  		// This branch leaves a2h unset and uses a2g for bytes; the variable
            		  		// names do not follow one unit across branches, so each branch has to
            		  		// be read with its own message string.
            		  		a2g=temp*(1000F);
            		  		a2sc=temp*(0.001);
            		  		a2sf=temp*(0.000001);
            		  		a2si=temp*8000F;
            		  		a2sm=temp*8F;
            		  		a2smiles=temp*(0.008);
            		  		a2smiles2=temp*(0.000008);
           		  			
            		  		myanswer=Float.toString(temp)+" Kilobyte to Byte: "+Double.toString(a2g)+
            		  					newline+Float.toString(temp)+" Kilobyte to Megabyte: "+Double.toString(a2sc)+
            		  					newline+Float.toString(temp)+" Kilobyte to Gigabyte: "+Double.toString(a2sf)+
            		  					newline+Float.toString(temp)+" Kilobyte to Bits: "+Double.toString(a2si)+
            		  					newline+Float.toString(temp)+" Kilobyte to Kilobits: "+Double.toString(a2sm)+
            		  					newline+Float.toString(temp)+" Kilobyte to Megabits: "+Double.toString(a2smiles)+
            		  					newline+Float.toString(temp)+" Kilobyte to Gigabits: "+Double.toString(a2smiles2);            		  			
            		  	}
            		  	if(selectedUnit==2)
            		  	{
                   		  	// Example: 2 megabytes gives 2000000 bytes, 16000000 bits, 16000
                   		  	// kilobits, 16 megabits and 0.016 gigabits.
                   		  	a2h=temp*(1000000F);
            		  		a2g=temp*(1000F);
            		  		a2sf=temp*(0.001);
            		  		a2si=temp*8000000F;
            		  		a2sc=temp*8000F;
            		  		a2sm=temp*8F;
            		  		a2smiles2=temp*(0.008);
            		  		
            		  		myanswer=Float.toString(temp)+" Megabyte to Byte: "+Double.toString(a2h)+
        		  					newline+Float.toString(temp)+" Megabyte to Kilobyte: "+Double.toString(a2g)+
        		  					newline+Float.toString(temp)+" Megabyte to Gigabyte: "+Double.toString(a2sf)+
        		  					newline+Float.toString(temp)+" Megabyte to Bits: "+Double.toString(a2si)+
        		  					newline+Float.toString(temp)+" Megabyte to Kilobits: "+Double.toString(a2sc)+
        		  					newline+Float.toString(temp)+" Megabyte to Megabits: "+Double.toString(a2sm)+
        		  					newline+Float.toString(temp)+" Megabyte to Gigabits: "+Double.toString(a2smiles2);  
            		  	}
            		  	if(selectedUnit==3)
            		  	{
            		  		a2h=temp*(1000000000F);
            		  		a2g=temp*(1000000F);
            		  		a2sf=temp*(1000F);
            		  		// Written as a double, this product is computed in double while its
            		  		// neighbours use float. A float product becomes Infinity once temp
            		  		// times its factor passes Float.MAX_VALUE, about 3.4e38.
            		  		a2si=temp*(8000000000.0);
            		  		a2sc=temp*8000000F;
            		  		a2sm=temp*8000F;
            		  		a2smiles2=temp*8F;
           		  			
            		  		myanswer=Float.toString(temp)+" Gigabyte to Byte: "+Double.toString(a2h)+
       		  					newline+Float.toString(temp)+" Gigabyte to Kilobyte: "+Double.toString(a2g)+
       		  					newline+Float.toString(temp)+" Gigabyte to Megabyte: "+Double.toString(a2sf)+
       		  					newline+Float.toString(temp)+" Gigabyte to Bits: "+Double.toString(a2si)+
       		  					newline+Float.toString(temp)+" Gigabyte to Kilobits: "+Double.toString(a2sc)+
       		  					newline+Float.toString(temp)+" Gigabyte to Megabits: "+Double.toString(a2sm)+
       		  					newline+Float.toString(temp)+" Gigabyte to Gigabits: "+Double.toString(a2smiles2);  
            		  	}
            		  	if(selectedUnit==4)
            		  	{
            		  		// 0.125 is 1/8, so bits divide by 8 to get bytes: 1000 bits gives 125
            		  		// bytes and 1 kilobit.
            		  		a2h=temp*(0.125);
            		  		a2g=temp*(0.000125);
            		  		a2sf=temp*(0.000000125);
            		  		a2si=temp*(0.000000000125);
            		  		a2sc=temp*(0.001);
            		  		a2sm=temp*(0.000001);
            		  		a2smiles2=temp*(0.000000001);
           		  			
            		  		myanswer=Float.toString(temp)+" Bits to Byte: "+Double.toString(a2h)+
       		  					newline+Float.toString(temp)+" Bits to Kilobyte: "+Double.toString(a2g)+
       		  					newline+Float.toString(temp)+" Bits to Megabyte: "+Double.toString(a2sf)+
       		  					newline+Float.toString(temp)+" Bits to Gigabyte: "+Double.toString(a2si)+
       		  					newline+Float.toString(temp)+" Bits to Kilobits: "+Double.toString(a2sc)+
       		  					newline+Float.toString(temp)+" Bits to Megabits: "+Double.toString(a2sm)+
       		  					newline+Float.toString(temp)+" Bits to Gigabits: "+Double.toString(a2smiles2);  
            		  	}
            		  	if(selectedUnit==5)
            		  	{
            		  		// Example: 8 kilobits gives 1000 bytes (8 × 125) and 1 kilobyte (8 ×
            		  		// 0.125).
            		  		a2h=temp*(125F);
            		  		a2g=temp*(0.125);
            		  		a2sf=temp*(0.000125);
            		  		a2si=temp*(0.000000125);
            		  		a2sc=temp*(1000F);
            		  		a2sm=temp*(0.001);
            		  		a2smiles2=temp*(0.000001);
           		  			
            		  		myanswer=Float.toString(temp)+" Kilobits to Byte: "+Double.toString(a2h)+
       		  					newline+Float.toString(temp)+" Kilobits to Kilobyte: "+Double.toString(a2g)+
       		  					newline+Float.toString(temp)+" Kilobits to Megabyte: "+Double.toString(a2sf)+
       		  					newline+Float.toString(temp)+" Kilobits to Gigabyte: "+Double.toString(a2si)+
       		  					newline+Float.toString(temp)+" Kilobits to Bits: "+Double.toString(a2sc)+
       		  					newline+Float.toString(temp)+" Kilobits to Megabits: "+Double.toString(a2sm)+
       		  					newline+Float.toString(temp)+" Kilobits to Gigabits: "+Double.toString(a2smiles2);  
            		  	}
            		  	if(selectedUnit==6)
            		  	{
            		  		// One megabit is 125000 bytes, so 4 megabits shows 500000 bytes, 0.5
            		  		// megabytes and 4000 kilobits.
            		  		a2h=temp*(125000F);
            		  		a2g=temp*(125F);
            		  		a2sf=temp*(0.125);
            		  		a2si=temp*(0.000125);
            		  		a2sc=temp*(1000000F);
            		  		a2sm=temp*(1000F);
            		  		a2smiles2=temp*(0.001);
           		  			
            		  		myanswer=Float.toString(temp)+" Megabits to Byte: "+Double.toString(a2h)+
       		  					newline+Float.toString(temp)+" Megabits to Kilobyte: "+Double.toString(a2g)+
       		  					newline+Float.toString(temp)+" Megabits to Megabyte: "+Double.toString(a2sf)+
       		  					newline+Float.toString(temp)+" Megabits to Gigabyte: "+Double.toString(a2si)+
       		  					newline+Float.toString(temp)+" Megabits to Bits: "+Double.toString(a2sc)+
       		  					newline+Float.toString(temp)+" Megabits to Kilobits: "+Double.toString(a2sm)+
       		  					newline+Float.toString(temp)+" Megabits to Gigabits: "+Double.toString(a2smiles2);  
            		  	}
            		  	if(selectedUnit==7)
            		  	{
            		  		// Same pattern scaled by another 1000: 1 gigabit gives 125000000 bytes
            		  		// and 0.125 gigabytes.
            		  		a2h=temp*(125000000F);
            		  		a2g=temp*(125000F);
            		  		a2sf=temp*(125F);
            		  		a2si=temp*(0.125);
            		  		a2sc=temp*(1000000000F);
            		  		a2sm=temp*(1000000F);
            		  		a2smiles2=temp*(1000F);
           		  			
            		  		myanswer=Float.toString(temp)+" Gigabits to Byte: "+Double.toString(a2h)+
       		  					newline+Float.toString(temp)+" Gigabits to Kilobyte: "+Double.toString(a2g)+
       		  					newline+Float.toString(temp)+" Gigabits to Megabyte: "+Double.toString(a2sf)+
       		  					newline+Float.toString(temp)+" Gigabits to Gigabyte: "+Double.toString(a2si)+
       		  					newline+Float.toString(temp)+" Gigabits to Bits: "+Double.toString(a2sc)+
       		  					newline+Float.toString(temp)+" Gigabits to Kilobits: "+Double.toString(a2sm)+
       		  					newline+Float.toString(temp)+" Gigabits to Megabits: "+Double.toString(a2smiles2);  
            		  	}
            		  	          		  		
                  		// The table and note row are made visible here, after a successful parse,
                  		// and reset hides them again, so the note button acts on text from the
                  		// latest calculation shown.
                  		amount_table.setVisibility(View.VISIBLE);//SHOW
                  		labelAnswer.setText(myanswer);
                  		note_row.setVisibility(View.VISIBLE);
                  		 // Hides the soft keyboard once the result is displayed; the token of any
                  		 // view attached to this window serves for the call.
                  		 InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                  		    imm.hideSoftInputFromWindow(textTerm.getWindowToken(), 0);
                 	}
                }
        		
                
            
            
        });
        Button btnReset=(Button) findViewById(R.id.buttonReset);
        btnReset.setOnClickListener(new View.OnClickListener() {@Override   
        	public void onClick(View v) { 
        		// Clearing the inputs alone would leave the old result on screen, so reset also
        		// hides the result table and the note row.
        		textAmount.setText("");
           		textInterest.setText("");
           		textTerm.setText("");
           		textTotalAmount.setText("");
           		amount_table.setVisibility(View.GONE);//HIDE
           		note_row.setVisibility(View.GONE);
           	}
           });
        
        makeNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "dd" gives the two-digit day of month, such as "07".
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				 Date date1 = new Date();
				 String noteDOM = datefmt.format(date1);

				 String PREF_FILE_NAME = "PrefFile";
	             SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	         
	             String hour_pref = preferences.getString("time_preference", "false");  
	             // The stored "Date" value is an index into date_formats and must be 0-5; when
	             // unset it defaults to 0, the month-name form with a 12-hour clock.
	             Integer myDate1 = preferences.getInt("Date", 0);;
	             String[] date_formats  = new String[6];
		         date_formats[0] = "MMM dd, yyyy hh:mm aaa";
		         date_formats[1] = "MMM dd, yyyy HH:mm";
		         date_formats[2] = "dd/MM/yyyy HH:mm";
		         date_formats[3] = "dd-MM-yyyy HH:mm";
		         date_formats[4] = "dd.MM.yyyy HH:mm";
		         date_formats[5] = "yyyy-MM-dd HH:mm";
        		 // Month names and am/pm markers come from the default locale.
        		 SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
        		 Date dtime1 = new Date();
        		 String noteTime=dtime.format(dtime1);
        		 String noteSub="Bandwidth/Data Type Conversion Note";
        		 // Twelve-hour time with an am/pm marker unless "time_preference" is exactly
        		 // "true", which swaps in 24-hour "HH:mm"; the "false" default keeps 12-hour.
        		 SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");  

        		 if (hour_pref.equals("true"))
        			 dtime3 = new SimpleDateFormat("HH:mm");  
        		 Date dtime11 = new Date();
        		 String nTime=dtime3.format(dtime11);
        		 
        		 SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
   				 Date dow = new Date();
		         // "EEE" yields the abbreviated weekday name, upper-cased, such as "MON" in an
		         // English locale.
		         String noteDOW = dfwd.format(dow).toUpperCase();
        		 
		         String i="0";

        		 	 
      			 String newline = System.getProperty("line.separator");
      			 // The note body is the label text as shown, not recomputed, so it matches what
      			 // the user last saw.
      			 String noteMsg = labelAnswer.getText().toString();
      			 // imageURI, alarm, latitude and longitude are not assigned anywhere in this
      			 // class, so they pass null; priority, folder and the image and optional fields
      			 // pass "Default". The argument order has to match insertNote's parameter list.
      			 dbNotes.insertNote(noteTime,noteSub,noteMsg,noteDOW,noteDOM,imageURI,i,nTime,alarm,
      		    		latitude, longitude, priority, folder,image2,image3,optional3,optional4,optional5,unixTime); 
      			// The confirmation toast shows once insertNote returns; nothing here inspects a
      			// result from the insert.
      			noted();
			}
        });
        	
    }
    
    /**
     * Shows the short confirmation toast after a note is stored.
     */
    private void noted()
	{
    	Toast.makeText(Bandwidth.this, "Values noted.",Toast.LENGTH_SHORT).show();

	}
    
    /**
     * Defers fully to Activity; no views are rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, not auto-repeats, closes the database and finishes; returning
		// true consumes it so the default back handling does not also run, and every other key
		// goes to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			dbNotes.close();
			finish();  
			
			return true;  
		  }  
		 return super.onKeyDown(keyCode, event); 
	}
    
    


}
