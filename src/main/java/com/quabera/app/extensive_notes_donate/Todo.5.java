package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Todo extends ListActivity {
	private String PREF_FILE_NAME="PrefFile";
	private EditText searchText;
	private Locale preferred_locale;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private URL importURL;
    private String errorText;
    private int settings_item;
    private databaseHelper dbNotes;
  
    
    private void SetLocale()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setLocale = new Spinner(this);
        alert.setTitle("Select Locale");
        
        
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
         R.array.locales, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Locale[] locales = {Locale.US, Locale.UK,Locale.FRENCH,Locale.GERMAN,Locale.ITALIAN};
        setLocale.setAdapter(currAdapter);
        alert.setView(setLocale);
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            
            // The value read on the next line is discarded; the new choice is then written under
            // the same "Locale" key that the rest of the app reads.
            SharedPreferences Pref=getSharedPreferences(PREF_FILE_NAME, 0);
            Pref.getInt("Locale", 0);
            Integer loc = setLocale.getSelectedItemPosition();
            // The spinner position indexes this array directly, so it must list locales in the
            // same order as R.array.locales; a position past index 4 throws
            // ArrayIndexOutOfBoundsException.
            preferred_locale = locales[loc];
            SharedPreferences.Editor prefEditor = Pref.edit();
            // commit() writes synchronously, so the stored locale is in place before fillSummary
            // and sortBy run below.
            prefEditor.putInt("Locale", loc);
            prefEditor.commit();
            // Both buttons reset the same UI state: panels hidden, settings_item cleared, list
            // refreshed and keyboard closed. This keeps the screen consistent whichever way the
            // dialog ends.
            settings.setVisibility(View.GONE);
	        settings2.setVisibility(View.GONE);
	        settings3.setVisibility(View.GONE);         
            settings_item = 0;
            hide_all();
	      	color_reset();
	      	fillSummary();
	      	sortBy();
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
            return; 
            }
        }); 

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                dialog.cancel();
              	// Cancel still refreshes and resorts the list, exactly as Ok does, but leaves
              	// preferred_locale unchanged.
              	settings.setVisibility(View.GONE);
            	settings2.setVisibility(View.GONE);
            	settings3.setVisibility(View.GONE);
                settings_item = 0;
                hide_all();
		      	color_reset();
		      	fillSummary();
		      	sortBy();
		        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
            
            }

          });

        alert.show();
    	
    };
    
    
    
	
	private void panel_settings()
	{
			Toast.makeText(Todo.this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT).show();
	
	}

    private void importError() {
        Toast.makeText(Todo.this, "Error importing text file.", Toast.LENGTH_SHORT).show();
    }
	
	/**
	 * Calling only the superclass here keeps the activity alive across configuration changes
	 * instead of recreating it, provided the manifest declares those changes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

	private void priorityError(String currentPriority) {
		/*
		 * Displays an error informing the user that an item's priority is corrupt*/
		Toast.makeText(Todo.this, currentPriority + " priority corrupt. Please edit.", Toast.LENGTH_SHORT).show();
	}
	
	private void fmError() {
		/*
		 * Displays an error in case the user doesnt have a File Manager
		 * Because the standard Android distribution does not contain one
		 */

		Toast.makeText(Todo.this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
	}	
	
    private void newFolder() {

        /**************
         * Creates a new folder and inserts it into the database
         */
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText folderName = new EditText(this);
        alert.setTitle("New Folder");
		alert.setView(folderName);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            String value = folderName.getText().toString().trim();
        	// A count of one or more means the trimmed name is already used, so nothing is
        	// inserted. An empty name still reaches the duplicate check.
        	try {
			if(dbNotes.duplicateFolderCheck(value)>=1)
            {
            	
				folderError(value);
                hide_all();
    	        color_reset();

            }
            else
            {
        	      
            String PREF_FILE_NAME="PrefFile";
            SharedPreferences Pref=getSharedPreferences(PREF_FILE_NAME, 0);
            // These reads only matter for the "Date" index; the time_preference result is not used
            // here.
            Pref.getString("time_preference", "false");
            Integer myDate1 = Pref.getInt("Date", 0);
            
            String update_date ="";
            
            // Order matters: the saved index selects the pattern, so inserting or reordering
            // entries changes how every later folder date is rendered.
            String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm",
            		"dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm",
            		"yyyy-MM-dd HH:mm"};
            
            
            // The stored "Date" preference indexes date_formats, so it must stay within 0..5; with
            // the default 0 a date renders like "Jan 05, 2024 03:07 PM" in the device's default
            // locale.
            SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
            Date cdate = new Date();
            String currentDate = cdf.format(cdate);
            
            update_date="Created: " + currentDate;

            // Folders are stored as rows of EN_Custom_Folders with type 3 and a "Created: ..."
            // stamp.
            dbNotes.insertTodo("EN_Custom_Folders", value, 3, update_date);
            hide_all();
	        color_reset();
			folderCreated(value);
			fillSummary();
			
				
            }
        	} catch (Exception e) {

        	    errorText = e.getMessage();
    			foldercharError();
    		}	
            }
        }); 

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                dialog.cancel();
		        // The keyboard is hidden by way of searchText's window token, so searchText must
		        // already be set when this dialog is shown.
		        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
                hide_all();
    	        color_reset();
            
            }

          });

        alert.show();
    
        
        
		
	}
	
	 private void foldercharError() {
		  Toast.makeText(Todo.this, "Please use letters, numbers, and underscores for folder names.", Toast.LENGTH_SHORT).show();
	 }
		 
	    
	private void folderError(String folderName) {
			
			Toast.makeText(Todo.this, "Folder " + folderName + " already exists.", Toast.LENGTH_SHORT).show();
			
		}
		
	    private void folderCreated(String folderName) {
			
			Toast.makeText(Todo.this, "Folder " + folderName + " created.", Toast.LENGTH_SHORT).show();
			
		}
	
    
    
    	private void selectImageSize() {
		/*
		 * Brings up an Alert dialog to set the preferred image size.
		 */

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Image Size");
        
        String PREF_FILE_NAME="PrefFile";
        final SharedPreferences colorPref=getSharedPreferences(PREF_FILE_NAME, 0);
        // This read is unused; the spinner always opens at its first entry, whatever size was
        // saved before.
        colorPref.getInt("preferred_image_size", 4);
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
        		R.array.imagesize, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Only 4 and 1 are accepted below; any other value in this array would leave the
        // preference unchanged.
        final Integer[] priorities = {4,1};
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
             
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {            
            Integer sizePos = setPriority.getSelectedItemPosition();
            // The spinner position maps through priorities: position 0 stores size 4 and position
            // 1 stores size 1. R.array.imagesize must have exactly these two entries in that
            // order.
            Integer image_size = priorities[sizePos];
            if(image_size == 4){
            SharedPreferences.Editor prefEditor = colorPref.edit();
            prefEditor.putInt("preferred_image_size", 4);
       	    prefEditor.commit();
                }
           
            if(image_size == 1){
           	           SharedPreferences.Editor prefEditor = colorPref.edit();
                       prefEditor.putInt("preferred_image_size", 1);
                 	   prefEditor.commit();
                           }
         
          
            return; 
           
            }
        }); 


        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                dialog.cancel();
            
            }
          });
        alert.show();
	}

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    boolean fin= false;
    // Only the first press of Back closes the database and finishes; auto repeats go to the
    // default handling, so close() runs once per press.
    if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
    {
    	// The helper is closed before finish(), so nothing may touch dbNotes after this point in
    	// the activity's life.
    	dbNotes.close();
    	finish();
        fin= true;
    }
    else
    	fin= super.onKeyDown(keyCode, event);
	
	return fin;    
    } 
    
    private void upgradePro() {
		/*
		 * Does an intent to launch the market with a search for the publisher
		 * in order to find the Pro upgrade
		*/

		
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final TextView upgrade = new TextView(this);
        upgrade.setText("Settings available in Pro version. Purchase now?");
        upgrade.setPadding(10, 10, 10, 10);
        alert.setTitle("Upgrade");
        alert.setView(upgrade);


        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                       Intent goMarket = new Intent(Intent.ACTION_VIEW);
                       // The market URI is opened with no check for a handler; startActivity
                       // throws if no app can handle it.
                       goMarket.setData(Uri.parse("market://search?q=pub:\"Sample Studio\""));
		               startActivity(goMarket);
                       dialog.cancel();
  	            	   hide_all();
   		      	       color_reset();
            
            
            }
          });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                    dialog.cancel();
                
                }
              });
		        
        alert.show();
    }
	
	private void unitSelection() {
		/*
		 * Presents the user with an Alert Dialog that contains a list of available
		 * calculators pertaining to unit conversions. The user makes a selection
		 * and is redirected to the appropriate activity.
		 */
		
	   	 final Intent tipcalc = new Intent(this, TipCalculator.class);
	   	 final Intent sales = new Intent(this, SalesCalculator.class);
	   	 final Intent future_value = new Intent(this, FutureValue.class);
	   	 final Intent discount = new Intent(this, DiscountCalc.class);
		 final Intent mortgage = new Intent(this, Mortgage.class);

		 final Intent volume = new Intent(this, VolumeConvert.class);
		 final Intent bandwidth = new Intent(this, Bandwidth.class);
		 final Intent power = new Intent(this, energyConvert.class);
		 final Intent fuel = new Intent(this, fuelConvert.class);
		 final Intent acceleration = new Intent(this, Acceleration.class);
		 final Intent circular = new Intent(this, Circular.class);
		 final Intent sound = new Intent(this, SoundConvert.class);
		 final Intent conversion = new Intent(this, ConvertActivity.class);
		 final Intent flow = new Intent(this, FlowRate.class);
		 final Intent pressure = new Intent(this, Pressure.class);
		 final Intent length = new Intent(this, LengthConvert.class);
		 final Intent area = new Intent(this, AreaConvert.class);
		 final Intent planets = new Intent(this, Planetary.class);
		 final Intent weight = new Intent(this, Weight.class);
		 final Intent mytime = new Intent(this, TimeConvert.class);
		 final Intent planetweight = new Intent(this, PlanetaryWeight.class);
		 final Intent bmi = new Intent(this, BMICalc.class);
		 final Intent decibels = new Intent(this, DecibelsOfChange.class);
		 final Intent energycon = new Intent(this, Energy.class);
		 final Intent ohms = new Intent(this, OhmsLaw.class);
		 final Intent temp = new Intent(this, Temperature.class);
		 
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Conversions");
        
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
         R.array.unitconvert, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            Integer currentPriority = setPriority.getSelectedItemPosition();
            // Each position must match the order of R.array.unitconvert. Positions not listed here
            // start nothing, and several intents built above are never launched from this dialog.
            if(currentPriority==0){
            	startActivityForResult(acceleration,0);   
            }
            if(currentPriority==1){
            	startActivityForResult(area,0);   
            }
            if(currentPriority==2){
            	startActivityForResult(bandwidth,0);   
            }
            if(currentPriority==3){
            	startActivityForResult(circular,0);   
            }
            if(currentPriority==4){
            	startActivityForResult(conversion,0);   
            }
            if(currentPriority==5){
            	startActivityForResult(energycon,0);   
            }
            if(currentPriority==6){
            	startActivityForResult(flow,0);   
            }
            if(currentPriority==7){
            	startActivityForResult(fuel,0);   
            }
            if(currentPriority==8){
            	startActivityForResult(length,0);   
            }
            if(currentPriority==9){
            	startActivityForResult(volume,0);   
            }
            if(currentPriority==10){
            	startActivityForResult(power,0);   
            }
             if(currentPriority==11){
            	startActivityForResult(pressure,0);   
            }
             if(currentPriority==12){
            	startActivityForResult(sound,0);   
            }
             if(currentPriority==13){
            	startActivityForResult(mytime,0);   
            }
             if(currentPriority==14){
            	startActivityForResult(temp,0);   
            }
             if(currentPriority==15){
            	startActivityForResult(weight,0);   
         }
  	    
            }
            
        }); 

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                dialog.cancel();
            
            }

          });

        alert.show();
        
		
	}

   
	private void calculatorSelection() {
		/*
		 * Brings up an Alert Dialog that contains a list of available
		 * calculators. The user makes a selection and is redirected
		 * to the appropriate activity.
		 */

		 final Intent tipcalc = new Intent(this, TipCalculator.class);
		 final Intent sales = new Intent(this, SalesCalculator.class);
		 final Intent future_value = new Intent(this, FutureValue.class);
		 final Intent discount = new Intent(this, DiscountCalc.class);
		 final Intent mortgage = new Intent(this, Mortgage.class);
		 
		 final Intent volume = new Intent(this, VolumeConvert.class);
		 final Intent bandwidth = new Intent(this, Bandwidth.class);
		 final Intent power = new Intent(this, energyConvert.class);
		 final Intent fuel = new Intent(this, fuelConvert.class);
		 final Intent acceleration = new Intent(this, Acceleration.class);
		 final Intent circular = new Intent(this, Circular.class);
		 final Intent sound = new Intent(this, SoundConvert.class);
		 final Intent fitness = new Intent(this, FitnessRelated.class);
		 final Intent length = new Intent(this, LengthConvert.class);
		 final Intent area = new Intent(this, AreaConvert.class);
		 final Intent planets = new Intent(this, Planetary.class);
		 final Intent weight = new Intent(this, Weight.class);
		 final Intent mytime = new Intent(this, TimeConvert.class);
		 final Intent planetweight = new Intent(this, PlanetaryWeight.class);
		 final Intent bmi = new Intent(this, BMICalc.class);
		 final Intent decibels = new Intent(this, DecibelsOfChange.class);
		 final Intent ohms = new Intent(this, OhmsLaw.class);
		 final Intent temp = new Intent(this, Temperature.class);

 
		 AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Calculators");
        
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
         R.array.calculators, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            Integer currentPriority = setPriority.getSelectedItemPosition();
            // Positions follow the order of R.array.calculators; position 8 opens a dialog in
            // place of an activity, so no result comes back through onActivityResult for it.
            if(currentPriority==0){
            	startActivityForResult(decibels,0);   
            }
            if(currentPriority==1){
            	startActivityForResult(discount,0);   
            }
            if(currentPriority==2){
            	startActivityForResult(fitness,0);   
            }
            if(currentPriority==3){
            	startActivityForResult(future_value,0);   
            }
            if(currentPriority==4){
            	startActivityForResult(mortgage,0);   
            }
            if(currentPriority==5){
            	startActivityForResult(ohms,0);   
            }
            if(currentPriority==6){
            	startActivityForResult(planets,0);   
            }
            if(currentPriority==7){
            	startActivityForResult(planetweight,0);   
            }
            if(currentPriority==8){
            	passwordLength();
            }
            if(currentPriority==9){
            	startActivityForResult(sales,0);   
            }
            if(currentPriority==10){
            	startActivityForResult(tipcalc,0);   
            }
            
          
            
            }
            
        }); 

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                dialog.cancel();
            
            
            }

          });

        alert.show();
		 
		 
		
	}

	
	
	
	private void importSelection() {
		/*
		 * Presents the user with a dialog containing import options.
		 * Import from SD, Path, or URL
		 */
		
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Import...");
        
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
         R.array.importselect, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            Integer currentPriority = setPriority.getSelectedItemPosition();
            // Request code 6 marks the returned file for the result handler. If no app handles
            // ACTION_GET_CONTENT, startActivityForResult throws ActivityNotFoundException, and the
            // catch shows the file manager hint.
            if(currentPriority==0){
   		          try{
                  Intent fileintent = new Intent(Intent.ACTION_GET_CONTENT );
                  fileintent.setType("text/*");
                  startActivityForResult(fileintent, 6);
                      }
				          	       
		          catch (Exception e) {
		        	       fmError();										
		          						}   
                                }
            if(currentPriority==1){
       	        importPATH();
                                }
            if(currentPriority==2){
       	        importURL();
                                }          
            
            }
            
        }); 

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                dialog.cancel();
                // Cancelling the import restores the list colours and hides the panels; Ok leaves
                // that to the chosen import path.
                color_reset();
                hide_all();   
            }

          });

        alert.show();
        		
	}
	
}
