package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener
{
      private int settings_item;
      private String errorText;
      private TableRow settings;
      private TableRow settings2;
      private TableRow settings3;
      private String importedSub;
      private String importError;
      private URL importURL;
      private String PREF_FILE_NAME = "PrefFile";
      private EditText searchText;
      
      // DB class
      private databaseHelper dbNotes;
      
      // Locale
      private Locale preferred_locale;
      
// SET LOCALE ---------------------------------------------------------------------------------	  
      private void SetLocale(){
    	  
    	// list of possible results
          AlertDialog.Builder alert = new AlertDialog.Builder(this);
          final Spinner setLocale = new Spinner(this);
          alert.setTitle("Select Locale");
          
          ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
           		R.array.locales, android.R.layout.simple_spinner_item);
           currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           final Locale locales[] = {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};
           setLocale.setAdapter(currAdapter);
          
       // Set the spinner as the dialog view
          alert.setView(setLocale);
          
    	  
          // Store the selected locale and close the settings panels
          alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
          	SharedPreferences color_preference = getSharedPreferences(PREF_FILE_NAME, 0);
          	// Read but not used; the dialog does not preselect the stored locale.
          	Integer StoredResult = color_preference.getInt("Locale", 0);
          	int position = (int) setLocale.getSelectedItemPosition();
        	  // The spinner index doubles as the index into locales, so R.array.locales must list
        	  // the same five entries in this order; a longer resource list would throw here.
        	  preferred_locale = locales[position];
          	Integer settingsOn = Integer.valueOf(position); 
          	
        	  SharedPreferences.Editor infoPreferenceEditor = color_preference.edit();
                // Stores the spinner position, not the locale itself; readers must map it back
                // through the same locales order.
                infoPreferenceEditor.putInt("Locale", settingsOn);
                infoPreferenceEditor.commit();
                // Closing the dialog also collapses all three settings rows and resets
                // settings_item to 0, so no panel stays open.
                settings.setVisibility(View.GONE);
		      	settings2.setVisibility(View.GONE);
		      	settings3.setVisibility(View.GONE);
		      	settings_item = 0;
		      	hide_all();
				color_reset();
				// The list is refilled and re-sorted after the locale is saved so it reflects the
				// new setting.
				fillSummary();
				sortBy();
				// Hides the keyboard that may still be attached to the search box.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                }
          });
          
          // If user cancels close the settings panels without saving
          alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                // Cancelling collapses the settings panels the same way as Ok, but leaves the
                // stored locale unchanged.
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
      	}

 // PANEL SETTINGS -----------------------------------------------------------------------------------
      private void panel_settings()
      {
   	   // Reminds the user how to bring a hidden panel back.
   	   Toast.makeText(this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT).show();
         }

// IMPORT ERROR -------------------------------------------------------------------------------------
      private void importError()
      {
   	   Toast.makeText(this, "Error importing text file.", Toast.LENGTH_SHORT).show();
         }
      
// HANDLE ORIENTATION CHANGE ------------------------------------------------------------------------
      public void onConfigurationChanged(Configuration newConfig) {
          // Declaring this keeps the activity alive on rotation only if the manifest lists the
          // handled changes; here it simply defers to the default.
          super.onConfigurationChanged(newConfig);
       }
      
   private void iError()
   {
	   // Shows whatever message was last stored in importError, which may be null if none was set.
	   Toast.makeText(this, importError, Toast.LENGTH_SHORT).show();         
   }

   
   //FILE MANAGER ERROR-------------------------------------------------------------------------------------   
   private void fmError()
   {
	   Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
        }

   //FOLDER CREATION----------------------------------------------------------------------------------------
   private void newFolder()
   {
         	  
       AlertDialog.Builder alert = new AlertDialog.Builder(this);
       final EditText folderName = new EditText(this);

       alert.setTitle("New Folder");

        // Set an EditText view to get user input 
       alert.setView(folderName);

       // On click for edittext dialog
       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
       // Get text from edit text view and create the folder
       public void onClick(DialogInterface dialog, int whichButton) {
        String value = folderName.getText().toString().trim();
        try{
        	// check for duplicates
        	int folderQuantity = dbNotes.duplicateFolderCheck(value);
        		if (folderQuantity >= 1){
        			// An existing folder of the same name stops creation; nothing is inserted.
        			folderError(value);
        			hide_all();
        			color_reset();
        			}else{	
        			String PREF_FILE_NAME = "PrefFile";
    			   	SharedPreferences Date_pref = getSharedPreferences(PREF_FILE_NAME, 0);
    			   	final String time_preference = Date_pref.getString("time_preference", "false");
    			   	final Integer myDate1 = Date_pref.getInt("Date", 0);
    			   	String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
    			   	
    			   	// Both branches run the same steps, so time_preference currently has no effect
    			   	// on the stored status text.
    			   	if (time_preference.equalsIgnoreCase("false")){    			   
    			   		// myDate1 indexes date_formats directly, so a stored "Date" value outside
    			   		// 0 to 5 throws ArrayIndexOutOfBoundsException, which the catch below
    			   		// reports as a folder name error.
    			   		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
    			   		Date cdate = new Date();
    			   		String currentDate = cdf.format(cdate);   
    			   		String mystatus = "Created: " + currentDate;
    			   		// The folder row goes into EN_Custom_Folders with the status text
    			   		// "Created: " plus the formatted time, for example "Created: Jan 05, 2012
    			   		// 03:40 PM" with format 0.
    			   		dbNotes.insertTodo("EN_Custom_Folders", value, 3, mystatus);
    			   		hide_all();
    			   		color_reset();
    			   		// The summary list is refilled after the toast so the new folder shows up.
    			   		folderCreated(value);
    			   		fillSummary();
    			   	}else{
    			   		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
    			   		Date cdate = new Date();
    			   		String currentDate = cdf.format(cdate);   
    			   		String mystatus = "Created: " + currentDate;
    			   		dbNotes.insertTodo("EN_Custom_Folders", value, 3, mystatus);
    			   		hide_all();
    			   		color_reset();
    			   		folderCreated(value);
    			   		fillSummary();   			   		
    			   	}
        		}
        }catch(Exception e){
        		errorText = e.getMessage();
               	foldercharError();
           		}
            }
          });

       // If user cancels hide the keyboard and reset the view
       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
        	   dialog.cancel();
        	   // The keyboard may still be open from typing the folder name.
        	   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        	   imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);  
        	   hide_all();
  				color_reset();
               }
         });

        alert.show();
         }
   
   private void foldercharError()
   {
	   Toast.makeText(this, "Please use letters, numbers, and underscores for folder names.", Toast.LENGTH_SHORT).show();   
   }
   
   private void folderError(String foldertext)
   {
	   Toast.makeText(this, "Folder " + foldertext + " already exists.", Toast.LENGTH_SHORT).show();
      }   
   
   private void folderCreated(String created_folder)
   {
	   Toast.makeText(this, "Folder " + created_folder + " created.", Toast.LENGTH_SHORT).show();
      }   

//Select Image Size -------------------------------------
  private void selectImageSize(){
    	  
    	// list of possible results
          AlertDialog.Builder alert = new AlertDialog.Builder(this);
          final Spinner setPriority = new Spinner(this);
          alert.setTitle("Image Size");
          final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME, 0);
          // Defaults to 4 when nothing is stored; the value is read but the spinner is not preset
          // from it.
          final Integer StoredResult = colorPref.getInt("preferred_image_size", 4);
       
          ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
           		R.array.imagesize, android.R.layout.simple_spinner_item);
           currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           final Integer priorities[] = {4, 1};
           setPriority.setAdapter(currAdapter);
          
       // Set the spinner as the dialog view
          alert.setView(setPriority);
          
    	  
          // Store the selected image size
          alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
        	  Integer position = (int) setPriority.getSelectedItemPosition();
        	  // priorities maps spinner positions to stored sizes, so R.array.imagesize must list
        	  // the size-4 entry first and the size-1 entry second.
        	  Integer image_size = priorities[position];
          
        	  // Only 4 and 1 are written; with priorities as defined, one branch always runs.
        	  if (image_size == 4){
                SharedPreferences.Editor infoPreferenceEditor = colorPref.edit();
                infoPreferenceEditor.putInt("preferred_image_size", 4);
                infoPreferenceEditor.commit();
        	  }
        	  if (image_size == 1){
                SharedPreferences.Editor infoPreferenceEditor = colorPref.edit();
                infoPreferenceEditor.putInt("preferred_image_size", 1);
                infoPreferenceEditor.commit();
        	  }
        	  
                }
          });
          
          // If user cancels list display nothing
          alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) {
                // do nothing
                dialog.cancel();
                }
          });
         alert.show();
      	}
  
 
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rvalue = true;
        // Only the first back press event closes the database and finishes; repeats from a held
        // key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
        	// The database is closed before finish so the helper is not left open after the
        	// activity ends.
        	dbNotes.close();
        	finish();
            rvalue = true;
        }
        else{
        	rvalue = super.onKeyDown(keyCode, event);
        }
        return rvalue;
    }
	
	//Select for pro message
	private void upgradePro(){
  	  	
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final TextView upgrade = new TextView(this);
        upgrade.setText("Settings available in Pro version. Purchase now?");
        upgrade.setPadding(10,10,10,10);
        alert.setTitle("Upgrade");
     
       // Set the message as the dialog view
        alert.setView(upgrade);
        
  	  
        // Open the market search for the publisher
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        	Intent goMarket = new Intent(Intent.ACTION_VIEW);
            // Opens a market search for the publisher; without a market app to handle the link,
            // startActivity throws.
            goMarket.setData(Uri.parse("market://search?q=pub:\"Sample Studio\""));
            startActivity(goMarket);
        	dialog.cancel();
			hide_all();
			color_reset();
              }
        });
        
        // If user cancels list display nothing
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              // do nothing
              dialog.cancel();
              }
        });
       alert.show();
    }
	
	private void unitSelection()
    {
 	   // Several of these intents are built but never started from this dialog.
 	   Intent tipcalc = new Intent(this, TipCalculator.class);
 	   Intent sales = new Intent(this, SalesCalculator.class);
 	   Intent future_value = new Intent(this, FutureValue.class);
 	   Intent discount = new Intent(this, DiscountCalc.class);
 	   Intent mortgage = new Intent(this, Mortgage.class);
 	   Intent volume = new Intent(this, VolumeConvert.class);
 	   Intent bandwidth = new Intent(this, Bandwidth.class);
 	   Intent power = new Intent(this, energyConvert.class);
 	   Intent fuel = new Intent(this, fuelConvert.class);
 	   Intent acceleration = new Intent(this, Acceleration.class);
 	   Intent circular = new Intent(this, Circular.class);
 	   Intent sound = new Intent(this, SoundConvert.class);
 	   Intent conversion = new Intent(this, ConvertActivity.class);
 	   Intent flow = new Intent(this, FlowRate.class);
 	   Intent pressure = new Intent(this, Pressure.class);
 	   Intent length = new Intent(this, LengthConvert.class);
 	   Intent area = new Intent(this, AreaConvert.class);
 	   Intent planets = new Intent(this, Planetary.class);
 	   Intent weight = new Intent(this, Weight.class);
 	   Intent mytime = new Intent(this, TimeConvert.class);
 	   Intent planetweight = new Intent(this, PlanetaryWeight.class);
 	   Intent bmi = new Intent(this, BMICalc.class);
 	   Intent decibels = new Intent(this, DecibelsOfChange.class);
 	   Intent energycon = new Intent(this, Energy.class);
 	   Intent ohms = new Intent(this, OhmsLaw.class);
 	   Intent temp = new Intent(this, Temperature.class);
   	  
   	// list of possible results
       AlertDialog.Builder alert = new AlertDialog.Builder(this);
       final Spinner setPriority = new Spinner(this);
       alert.setTitle("Conversions");
       
       ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
        		R.array.unitconvert, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
       
    // Set the spinner as the dialog view
       alert.setView(setPriority);

       // Start the conversion activity for the selected item
       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int whichButton) {
     	  // Positions must match the order of R.array.unitconvert; an entry beyond 15 starts
     	  // nothing.
     	  Integer position = (int) setPriority.getSelectedItemPosition();
   		
   		if (position == 0)
      	  {
   			startActivityForResult(acceleration, 0);
      	  }
   		if (position == 1)
      	  {
   			startActivityForResult(area, 0);
      	  }
   		if (position == 2)
      	  {
   			startActivityForResult(bandwidth, 0);
      	  }
   		if (position == 3)
      	  {
   			startActivityForResult(circular, 0);
      	  }
   		if (position == 4)
      	  {
   			startActivityForResult(conversion, 0);
      	  }
   		if (position == 5)
      	  {
   			startActivityForResult(energycon, 0);
      	  }
   		if (position == 6)
      	  {
   			startActivityForResult(flow, 0);
      	  }
   		if (position == 7)
      	  {
   			startActivityForResult(fuel, 0);
      	  }
   		if (position == 8)
      	  {
   			startActivityForResult(length, 0);
      	  }
   		if (position == 9)
      	  {
   			startActivityForResult(volume, 0);
      	  }
   		if (position == 10)
      	  {
   			startActivityForResult(power, 0);
      	  }
   		if (position == 11)
      	  {
   			startActivityForResult(pressure, 0);
      	  }
   		if (position == 12)
      	  {
   			startActivityForResult(sound, 0);
      	  }
   		if (position == 13)
      	  {
   			startActivityForResult(mytime, 0);
      	  }
   		if (position == 14)
      	  {
   			startActivityForResult(temp, 0);
      	  }
   		if (position == 15)
      	  {
   			startActivityForResult(weight, 0);
      	  }
         	  }
         });
       
       // If user cancels list display nothing
       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
             // do nothing
        	   dialog.cancel();
        	   }
       });
      alert.show();
    }
	private void calculatorSelection()
    {
 	   Intent tipcalc = new Intent(this, TipCalculator.class);
 	   Intent sales = new Intent(this, SalesCalculator.class);
 	   Intent future_value = new Intent(this, FutureValue.class);
 	   Intent discount = new Intent(this, DiscountCalc.class);
 	   Intent mortgage = new Intent(this, Mortgage.class);
 	   Intent volume = new Intent(this, VolumeConvert.class);
 	   Intent bandwidth = new Intent(this, Bandwidth.class);
 	   Intent power = new Intent(this, energyConvert.class);
 	   Intent fuel = new Intent(this, fuelConvert.class);
 	   Intent acceleration = new Intent(this, Acceleration.class);
 	   Intent circular = new Intent(this, Circular.class);
 	   Intent sound = new Intent(this, SoundConvert.class);
 	   Intent fitness = new Intent(this, FitnessRelated.class);
 	   Intent length = new Intent(this, LengthConvert.class);
 	   Intent area = new Intent(this, AreaConvert.class);
 	   Intent planets = new Intent(this, Planetary.class);
 	   Intent weight = new Intent(this, Weight.class);
 	   Intent mytime = new Intent(this, TimeConvert.class);
 	   Intent planetweight = new Intent(this, PlanetaryWeight.class);
 	   Intent bmi = new Intent(this, BMICalc.class);
 	   Intent decibels = new Intent(this, DecibelsOfChange.class);
 	   Intent ohms = new Intent(this, OhmsLaw.class);
 	   Intent temp = new Intent(this, Temperature.class);
   	  
   	// list of possible results
       AlertDialog.Builder alert = new AlertDialog.Builder(this);
       final Spinner setPriority = new Spinner(this);
       alert.setTitle("Calculators");
       
       ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
        		R.array.calculators, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
       
    // Set the spinner as the dialog view
       alert.setView(setPriority);

       // Start the calculator for the selected item
       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int whichButton) {
     	  // Positions must match the order of R.array.calculators; position 8 opens the password
     	  // length dialog instead of an activity.
     	  Integer position = (int) setPriority.getSelectedItemPosition();
   			
   		if (position == 0)
      	  {
   			startActivityForResult(decibels, 0);
      	  }
   		if (position == 1)
      	  {
   			startActivityForResult(discount, 0);
      	  }
   		if (position == 2)
      	  {
   			startActivityForResult(fitness, 0);
      	  }
   		if (position == 3)
     	  {
   			startActivityForResult(future_value, 0);
     	  }
   		if (position == 4)
     	  {
   			startActivityForResult(mortgage, 0);
     	  }
   		if (position == 5)
     	  {
   			startActivityForResult(ohms, 0);
     	  }
   		if (position == 6)
     	  {
   			startActivityForResult(planets, 0);
     	  }
   		if (position == 7)
     	  {
   			startActivityForResult(planetweight, 0);
     	  }
   		if (position == 8)
     	  {
   			passwordLength();
     	  }
   		if (position == 9)
     	  {
   			startActivityForResult(sales, 0);
     	  }
   		if (position == 10)
     	  {
   			startActivityForResult(tipcalc, 0);
     	  }
         	  }
         });
       
       // If user cancels list display nothing
       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
             // do nothing
        	   dialog.cancel();
        	   }
       });
      alert.show();
    }

	private void importSelection(){

    	// list of possible results
         AlertDialog.Builder alert = new AlertDialog.Builder(this);
         final Spinner setPriority = new Spinner(this);
         alert.setTitle("Import...");
         
         ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
          		R.array.importselect, android.R.layout.simple_spinner_item);
           currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           setPriority.setAdapter(currAdapter);
         
      // Set the spinner as the dialog view
         alert.setView(setPriority);
                      
         // Start the selected import source
         alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {
          Integer position = (int) setPriority.getSelectedItemPosition();
	          
     	  // Positions must follow R.array.importselect: file picker, path, then URL.
     	  if (position == 0)
     	  {
     		  try
     		  {
     		  Intent intent_file = new Intent(Intent.ACTION_GET_CONTENT);
     		  intent_file.setType("text/*");
     		  // Request code 6 marks a picked text file, so the result handler can tell it apart
     		  // from the calculators started with 0.
     		  startActivityForResult(intent_file, 6);
     		  }catch(Exception e)
     		  {
     			fmError();
     		  }
     	  }
     	
     	  if (position == 1)
     	  {
     		  importPATH();
     	  }
     	  
     	 if (position == 2)
     	  {
     		  importURL();
     	  } 
         }
         });

     // If user cancels reset the view
     alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {
        	 // Cancelling resets the highlighted state and hides the open panels.
        	 dialog.cancel();
        	 color_reset();
			 hide_all();
          }
     });

    alert.show();
     }

	private void importURL(){
      	  
          AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
          final EditText newPass = new EditText(this);

          new_alert.setTitle("Web URL:");

           // Set an EditText view to get user input 
          new_alert.setView(newPass);

          
          // On click for edittext dialog
          new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          // Get the URL from the edit text view and start the download
          public void onClick(DialogInterface dialog, int whichButton) {
  			try{
  			// A malformed address fails here with MalformedURLException before any field below is
  			// changed.
  			importURL = new URL(newPass.getText().toString());
  			// The raw text is kept alongside the parsed URL, presumably for the download task to
  			// use.
  			importedSub = newPass.getText().toString();
  			// openConnection only builds the connection object and does not contact the server, so
  			// an unreachable host is not caught here.
  			importURL.openConnection();
  			downloadTask newDownload = new downloadTask();
  			// The download runs in the background task, off the dialog click.
  			newDownload.execute();
  			
  			}catch(MalformedURLException e){
  				importError();
  				color_reset();
    			hide_all();
  				e.printStackTrace();
  			}catch(IOException e){
  				importError();
  				color_reset();
    			hide_all();
  				e.printStackTrace();
  				}
           }
         });

         //If user cancels hide the keyboard and reset the view
         new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
                 dialog.cancel();
           	     // Closes the keyboard left open from typing the URL.
           	     InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
         	     imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
         	     color_reset();
       			 hide_all();
              }
        });
       new_alert.show();
      }

}
