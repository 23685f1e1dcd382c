/*
 * Help screen that shows one help topic at a time, chosen from a spinner. The layout is picked
 * from the same font size preference the other screens read. The spinner is filled from the help
 * array, and its selection listener swaps the text view's content to the matching string resource.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class HelpSection extends Activity {
	

	private TextView helpText;
	private Spinner helpSpinner;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		//Check what type of mode is being used
        String PREF_FILE_NAME = "PrefFile";
        SharedPreferences mySharedPref = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
        String general_font_size = mySharedPref.getString("general_font_size", "Default");
        
        // "large" and "dark" each have their own layout; any other value, including the "Default"
        // returned for a missing key, uses the standard one.
        if(general_font_size.equals("large")){
        	setContentView(R.layout.help_screen_large);
        	} else if(general_font_size.equals("dark")){
        		setContentView(R.layout.help_ambient);
        	}  else {
            	setContentView(R.layout.help_screen);
           	}
    
        helpSpinner = (Spinner) findViewById(R.id.musicspinner);
        helpText = (TextView) findViewById(R.id.lyrics_text);
        
        // The order of R.array.help must match the mapping from position to string resource in the
        // listener below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.help, android.R.layout.simple_spinner_item);
         
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       
        helpSpinner.setAdapter(adapter);

        helpSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(
					AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
		              
		              // Android also reports the initial selection, so topic 0 shows when the
		              // screen opens. Positions 0 through 12 each map to one string resource; any
		              // position above 12 leaves the previous text in place.
		              int helpSection = helpSpinner.getSelectedItemPosition();
		              
		              if(helpSection == 0){
		            	  helpText.setText(R.string.recent_changes);
		              }
		              if(helpSection == 1){
		            	  helpText.setText(R.string.importing);
		              }
		              if(helpSection == 2){
		            	  helpText.setText(R.string.exporting);
		              }
		              if(helpSection == 3){
		            	  helpText.setText(R.string.folders);
		              }
		              if(helpSection == 4){
		            	  helpText.setText(R.string.priorities);
		              }
		              if(helpSection == 5){
		            	  helpText.setText(R.string.calendar);
		              }
		              if(helpSection == 6){
		            	  helpText.setText(R.string.reminders);
		              }
		              if(helpSection == 7){
		            	  helpText.setText(R.string.todo);
		              }
		              if(helpSection == 8){
		            	  helpText.setText(R.string.accounts);
		              }
		              if(helpSection == 9){
		            	  helpText.setText(R.string.files);
		              }
		              if(helpSection == 10){
		            	  helpText.setText(R.string.shopping);
		              }
		              if(helpSection == 11){
		            	  helpText.setText(R.string.sync);
		              }
		              if(helpSection == 12){
		            	  helpText.setText(R.string.further);
		              }
		              
		  		}

	    		// Nothing is done when the selection clears, so the last topic shown stays on
	    		// screen.
	    		@Override
	    		public void onNothingSelected(AdapterView<?> arg0) {
	    		}

		
			});

}

}
