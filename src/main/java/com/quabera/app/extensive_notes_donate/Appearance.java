/*
 * Lets the user choose four display settings from spinners and saves each choice to the "PrefFile"
 * shared preferences as soon as it is selected. onCreate reads the stored general_font_size to
 * pick one of three layouts, then attaches an adapter and a listener to each spinner. Only after
 * that does it move each spinner to the position that matches the stored value. The listeners turn
 * positions into stored values, and the restore block at the end turns them back. Leaving with the
 * back key shows a restart reminder, because the layout is chosen only when an activity is
 * created.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

public class Appearance extends Activity {

	private Spinner time_spinner;
	private Spinner brush_spinner;
    private Spinner date_spinner;
    private Spinner font_spinner;
    private Spinner note_spinner;
	/**
	 * Last selected positions of the time, date and font spinners, written by their listeners and
	 * used as indexes into the matching value tables.
	 */
	private int time_pref;		
	private int date_pref;
	private int font_pref;
	private String PREF_FILE_NAME = "PrefFile";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// Mode 0 is private mode; the same file is opened again below as colorPref for the
		// listeners and the restore step.
		SharedPreferences themesettings = getSharedPreferences(PREF_FILE_NAME, 0);
		String getFont = themesettings.getString("general_font_size","Default");

        // Any stored value other than "large" or "dark", including the "Default" fallback, selects
        // the standard layout.
        if (getFont.equals("large")) {
        	setContentView(R.layout.appearance_large);
        } else if (getFont.equals("dark")) {
        	setContentView(R.layout.appearance_ambient);
        } else{
        	setContentView(R.layout.appearance);
        }

        time_spinner = (Spinner)findViewById(R.id.hour_pref);
        brush_spinner = (Spinner)findViewById(R.id.Spinner01);
        date_spinner = (Spinner)findViewById(R.id.date_format);
        font_spinner = (Spinner)findViewById(R.id.general_font_spinner);
        // Declared final so the anonymous listeners below can capture it.
        final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME, 0);

        //hour preference
       ArrayAdapter<CharSequence> hourAdapter = ArrayAdapter.createFromResource(this,
                         R.array.hour_preference, android.R.layout.simple_spinner_item);
       
       hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        time_spinner.setAdapter(hourAdapter);
        
        time_spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                	
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    	String[] hour_formats;
                    	
                    	// The position indexes a two-entry table, so position 0 stores "false" and
                    	// position 1 stores "true"; the hour_preference array must not have more
                    	// entries than this table.
                    	time_pref = time_spinner.getSelectedItemPosition();
            	    	hour_formats = new String[]
            					{"false","true"};
            	    	
	            		SharedPreferences.Editor ed = colorPref.edit();
	            		// Stored as a string rather than a boolean, and the restore step below
	            		// compares it as a string.
	            		ed.putString("time_preference",hour_formats[time_pref]);
	            		ed.commit();
            		
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                      // Do nothing.
                    }
            
        });
        
        
        //date preference
       ArrayAdapter<CharSequence> dateAdapter = ArrayAdapter.createFromResource(this,
                R.array.formats, android.R.layout.simple_spinner_item);
      
      dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

       date_spinner.setAdapter(dateAdapter);
       
       date_spinner.setOnItemSelectedListener(
               new AdapterView.OnItemSelectedListener() {
               	
                   public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                   	String[] date_formats;
                   	
                   	// The position itself is stored under "Date", so readers of that key get an
                   	// index, e.g. 3 for the fourth entry of the formats array.
                   	date_pref = date_spinner.getSelectedItemPosition();
           	    	date_formats = new String[]
           					{"MMM dd, yyyy hh:mm aaa", //mediumdate
           						"MMM dd, yyyy HH:mm", //mediumdate24
           						"dd/MM/yyyy HH:mm", 
           						"dd-MM-yyyy HH:mm",
           						"dd.MM.yyyy HH:mm",
           						"yyyy-MM-dd HH:mm"};
           	    	
	           		SharedPreferences.Editor ed = colorPref.edit();
	           		ed.putInt("Date",date_pref);
	           		ed.commit();
           		
                   }

                   public void onNothingSelected(AdapterView<?> parent) {
                     // Do nothing.
                   }
           
       });
       
       
       
        //brush preference
       ArrayAdapter<CharSequence> brushAdapter = ArrayAdapter.createFromResource(this,
               R.array.font_style, android.R.layout.simple_spinner_item);
     
       brushAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

       brush_spinner.setAdapter(brushAdapter);
       
       brush_spinner.setOnItemSelectedListener(
               new AdapterView.OnItemSelectedListener() {
               	
                   public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                   	Integer brush_pref = brush_spinner.getSelectedItemPosition();
                   	Integer[] brush_formats;
                   	
           	    	// Maps position to a stored size: position 1 stores 8 and position 2 stores
           	    	// 14. The table is not in ascending order, so the restore checks below must
           	    	// keep the same pairing.
           	    	brush_formats = new Integer[]
           					{12,8,14,16,18};
           	    	
	           		SharedPreferences.Editor ed = colorPref.edit();
	           		ed.putInt("brush_pref",brush_formats[brush_pref]);
	           		ed.commit();
           		
                   }

                   public void onNothingSelected(AdapterView<?> parent) {
                     // Do nothing.
                   }
           
       });
       
       
       
        //font preference
          ArrayAdapter<CharSequence> tbFontAdapter = ArrayAdapter.createFromResource(this,
                R.array.font_preference, android.R.layout.simple_spinner_item);
      
      tbFontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

       font_spinner.setAdapter(tbFontAdapter);
       font_spinner.setOnItemSelectedListener(
               new AdapterView.OnItemSelectedListener() {
               	
                   public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                  	font_pref = font_spinner.getSelectedItemPosition();
           	    	// Position 1 stores "large" and position 2 stores "dark", the same strings
           	    	// onCreate tests when choosing a layout, so a change shows only when a screen
           	    	// is created again.
           	    	String[] font_preference = new String[]
           					{"Default","large","dark"};
           	    	
	           		SharedPreferences.Editor ed = colorPref.edit();
	           		ed.putString("general_font_size",font_preference[font_pref]);
	           		ed.commit();
           		
                   }

                   public void onNothingSelected(AdapterView<?> parent) {
                     // Do nothing.
                   }
           
       });   
       

       //set 24hr preference
       if (colorPref.getString("time_preference","false").equals("false")){
    	 
       }else{
      	 time_spinner.setSelection(1);
       }
       
       //set date preference    
   	Integer myDate = colorPref.getInt("Date",0);
   	// Zero is skipped because a new spinner already shows its first entry.
   	if (myDate == 0){
   		
   	}else{
   		date_spinner.setSelection(myDate);
   	}
   	
   	
       //set font preference
   	String myFont = colorPref.getString("general_font_size","Default");
   	// Only the three strings the font listener writes are matched; any other value leaves the
   	// spinner at position 0.
   	if (myFont.equals("Default")){
   		font_spinner.setSelection(0);
   	}
   	if (myFont.equals("large")){
   		font_spinner.setSelection(1);
   	}
   	if (myFont.equals("dark")){
   		font_spinner.setSelection(2);
   	}
   	

	//set brush preference
	Integer myBrush = colorPref.getInt("brush_pref",12);
	// Reverses the brush table: a stored 16 selects position 3, while a value not in the table,
	// such as 10, leaves position 0.
	if (myBrush == 12){
		brush_spinner.setSelection(0);
	}
	if (myBrush == 8){
		brush_spinner.setSelection(1);
	}
	if (myBrush == 14){
		brush_spinner.setSelection(2);
	}
	if (myBrush == 16){
		brush_spinner.setSelection(3);
	}
	if (myBrush == 18){
		brush_spinner.setSelection(4);
	}

	
	}
	 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean rett;
    	// Only the first back event is handled here; repeated back events and all other keys go to
    	// the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

    		Toast.makeText(this, "Please restart to apply theme changes.",Toast.LENGTH_SHORT).show();

    		// Returning true after finish() consumes the event, so the default back handling does
    		// not also run.
    		Appearance.this.finish();
    		rett = true;

    	}else{
    		rett = super.onKeyDown(keyCode, event);    		
    	}
    	return rett;

    	}

}
