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
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {
	private databaseHelper dbNotes;
	private String PREF_FILE_NAME = "PrefFile";
	private EditText searchText;
	private int settings_item;
	private URL importURL;
	private String errorText;
	private String importError;
	private Locale preferred_locale;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	
	/**
	 * Shows a spinner dialog of locales; on Ok it sets preferred_locale and saves the chosen
	 * position under the "Locale" key.
	 */
	private void SetLocale(){
        // Declare the AlertDialog/Spinner and which one we're going to use (in this case Spinner).
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setLocale = new Spinner(this);
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Select Locale");    
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.locales, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Spinner order: position 0 is US, 1 UK, 2 French, 3 German, 4 Italian.
        final Locale[] locales = {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};

        // Set adapter to the spinner.
        setLocale.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setLocale);
        
        // If the Ok button is selected the chosen locale is applied and stored.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
	    		// Read the stored locale setting and store the selected position.
	    		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	    		Integer mydate;
	    		Integer myselected = preferences.getInt("Locale", 0);
	    		Integer selected = setLocale.getSelectedItemPosition();
	    		// The spinner position indexes this array directly, so the order of
	    		// R.array.locales must match the order of locales; a position past 4 would throw
	    		// ArrayIndexOutOfBoundsException.
	    		preferred_locale = locales[selected];
	    		SharedPreferences.Editor mydate_editor = preferences.edit();
	    		mydate = selected;
	    		// The spinner position is stored, not the locale, so reordering either list
	    		// changes what a saved value means.
	    		mydate_editor.putInt("Locale", mydate);
		        // commit() writes synchronously, so the value is on disk before the list is
		        // rebuilt below.
		        mydate_editor.commit();
				// Closing the dialog collapses all three settings rows and clears settings_item,
				// then redraws the list and sort order so it reflects the new state.
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
	        	color_reset();
	        	fillSummary();
				sortBy();
				// The keyboard is dismissed through searchText's window token, so searchText must
				// already be initialised when the dialog closes.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
            }
        });
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Cancel runs the same reset as Ok, but without touching the stored locale.
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
	        	color_reset();
	        	fillSummary();
				sortBy();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
            }
        });
        // Finally show the dialog/alert.
        alert.show();       
	}
	
	private void no_launcher(){
		Toast.makeText(this, "Not available here.", Toast.LENGTH_SHORT).show();
	}
	
	private void panel_settings(){
		Toast.makeText(this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT).show();
	}
	
	private void importError(){
		Toast.makeText(this, "Error importing text file.", Toast.LENGTH_SHORT).show();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
    }
	
	private void priorityError(String mypriority){
		Toast.makeText(this, mypriority + " priority corrupt. Please edit.", Toast.LENGTH_SHORT).show();
	}
	
	private void fmError(){
		Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Asks for a folder name and inserts it as a new folder row stamped with its creation time,
	 * unless the name already exists.
	 */
	private void newFolder(){
		// Declare the AlertDialog and EditText.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText folderName = new EditText(this);
		
		// Set the title text and add our extra fields (EditText).
		alert.setTitle("New Folder");
		alert.setView(folderName);

		// The Ok button is pressed.
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Trimming stops names that differ only by surrounding spaces from counting as
			// distinct; an empty name is still passed on to the database.
			String value = folderName.getText().toString().trim();
			try {
				//Do a check for duplicates
				if (dbNotes.duplicateFolderCheck(value) >=1){
					folderError(value);
					hide_all();
	        		color_reset();
				}
				else
				{
			        // This local name shadows the field and must keep the same value, or the date
			        // setting is read from a different file.
			        String PREF_FILE_NAME = "PrefFile";
		    		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		    		String dtf = preferences.getString("time_preference", "false");
		    		Integer myDate1 = preferences.getInt("Date", 0);
		    		// The stored "Date" preference indexes this array, so its default of 0 selects
		    		// the first pattern; a stored value above 5 would throw, and the catch below
		    		// would report it as a folder-name error.
		    		String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
		    		// SimpleDateFormat without a Locale formats month names in the device's
		    		// default locale, not preferred_locale.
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
			catch (Exception e)
			{
	        	// Any failure in the duplicate check, the date formatting or the insert ends up
	        	// here and is shown as the folder-name character message.
	        	errorText = e.getMessage();
				foldercharError();	
			}
		}
		});
		
		// Cancel button was selected.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		        // Cancel...
		        dialog.cancel();
				// The keyboard is hidden only on Cancel; on Ok, the dialog's own dismissal is left
				// to handle it.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
				hide_all();
	        	color_reset();
		    }
		});
		// Lastly show the dialog.
		alert.show();
	}
	
	private void foldercharError(){
		Toast.makeText(this, "Please use letters, numbers, and underscores for folder names.", Toast.LENGTH_SHORT).show();
	}
	
	private void folderError(String folder){
		Toast.makeText(this, "Folder " + folder + " already exists.", Toast.LENGTH_SHORT).show();
	}
	
	private void folderCreated(String folder){
		Toast.makeText(this, "Folder " + folder + " created.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Lets the user choose an image size and stores it under "preferred_image_size"; the dialog
	 * does not preselect the stored value.
	 */
	private void selectImageSize(){
        // Declare the AlertDialog/Spinner and which one we're going to use (in this case Spinner).
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Image Size");
		final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME, 0);
		Integer mysettings = colorPref.getInt("preferred_image_size", 4);
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.imagesize, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Image size values in spinner order.
        final Integer mypriorities[] = {4,1};

        // Set adapter to the spinner.
        setPriority.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setPriority);
        
        // If the Ok button is selected the chosen image size is stored.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	int mypriority = 4;
        		Integer selected = setPriority.getSelectedItemPosition();
                // Map the selected position to its image size value.
        		mypriority = mypriorities[selected];
        		// Only 4 or 1 can ever be written, so readers of this preference can rely on one
        		// of those two values.
        		if (mypriority==4) {
			        SharedPreferences.Editor colorPref_editor = colorPref.edit();
			        colorPref_editor.putInt("preferred_image_size", 4);
			        colorPref_editor.commit();
        		}
        		if (mypriority==1) {
			        SharedPreferences.Editor colorPref_editor = colorPref.edit();
			        colorPref_editor.putInt("preferred_image_size", 1);
			        colorPref_editor.commit();
        		}			

 

            }
        });

        	
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
               
            }
        });
        // Finally show the dialog/alert.
        alert.show();        
		
	}

    // If the back button is pressed use the following logic.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat check makes a held back key act once, and the database is closed before the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	dbNotes.close();
    		this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
	//Logic to handle when Pro only functionality is selected
	private void upgradePro(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView upgrade = new TextView(this);
		upgrade.setText("Settings available in Pro version. Purchase now?");
		upgrade.setPadding(10, 10, 10, 10);
		    
		// Set the title text and add our extra fields (TextView).
		alert.setTitle("Upgrade");
		alert.setView(upgrade);
		
		// The Ok button is pressed.
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			String url = "market://search?q=pub:\"Example Studio\"";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			dialog.cancel();
			hide_all();
			color_reset();
		}
		});
				
		// Cancel button was selected.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		        // Cancel...
		        dialog.cancel();
		        
       }
		});
			// Lastly show the dialog.
			alert.show();
			
        }
	
	
	/**
	 * Opens the chosen converter activity. The position checks below must follow the order of
	 * R.array.unitconvert.
	 */
	private void unitSelection(){
		Intent tipcalc = new Intent(this, TipCalculator.class);
		Intent sales = new Intent(this, SalesCalculator.class);
		Intent future_value = new Intent(this, FutureValue.class);
		Intent discount = new Intent(this, DiscountCalc.class);
		Intent mortgage = new Intent(this, Mortgage.class);
		Intent volume = new Intent(this, VolumeConvert.class);
		Intent bandwidth = new Intent(this, Bandwidth.class);
		Intent energy = new Intent(this, energyConvert.class);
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
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Conversions");
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.unitconvert, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Set adapter to the spinner.
        setPriority.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setPriority);
        
        // If the Ok button is selected the chosen converter is launched.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        		// Positions 0 to 15 each launch one activity; any other position does nothing. All
        		// launches use request code 0.
        		Integer selected = setPriority.getSelectedItemPosition();
				if (selected==0) {
					startActivityForResult(acceleration, 0);
				}
				if (selected==1) {
					startActivityForResult(area, 0);
				}
				if (selected==2) {
					startActivityForResult(bandwidth, 0);
				}
				if (selected==3) {
					startActivityForResult(circular, 0);
				}
				if (selected==4) {
					startActivityForResult(conversion, 0);
				}
				if (selected==5) {
					startActivityForResult(energycon, 0);
				}
				if (selected==6) {
					startActivityForResult(flow, 0);
				}
				if (selected==7) {
					startActivityForResult(fuel, 0);
				}
				if (selected==8) {
					startActivityForResult(length, 0);
				}
				if (selected==9) {
					startActivityForResult(volume, 0);
				}
				if (selected==10) {
					startActivityForResult(energy, 0);
				}
				if (selected==11) {
					startActivityForResult(pressure, 0);
				}
				if (selected==12) {
					startActivityForResult(sound, 0);
				}
				if (selected==13) {
					startActivityForResult(mytime, 0);
				}
				if (selected==14) {
					startActivityForResult(temp, 0);
				}
				if (selected==15) {
					startActivityForResult(weight, 0);
				}
				
            }
        });

        	
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
               
            }
        });
        // Finally show the dialog/alert.
        alert.show();
	}
	
	/**
	 * Opens the chosen calculator. The position checks below must follow the order of
	 * R.array.calculators.
	 */
	private void calculatorSelection(){
		Intent tipcalc = new Intent(this, TipCalculator.class);
		Intent sales = new Intent(this, SalesCalculator.class);
		Intent future_value = new Intent(this, FutureValue.class);
		Intent discount = new Intent(this, DiscountCalc.class);
		Intent mortgage = new Intent(this, Mortgage.class);
		Intent volume = new Intent(this, VolumeConvert.class);
		Intent bandwidth = new Intent(this, Bandwidth.class);
		Intent energy = new Intent(this, energyConvert.class);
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
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Calculators");
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.calculators, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // Set adapter to the spinner.
        setPriority.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setPriority);
        
        // If the Ok button is selected the chosen calculator is launched.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        		Integer selected = setPriority.getSelectedItemPosition();
				
				if (selected==0) {
					startActivityForResult(decibels, 0);
				}
				if (selected==1) {
					startActivityForResult(discount, 0);
				}
				if (selected==2) {
					startActivityForResult(fitness, 0);
				}
				if (selected==3) {
					startActivityForResult(future_value, 0);
				}
				if (selected==4) {
					startActivityForResult(mortgage, 0);
				}
				if (selected==5) {
					startActivityForResult(ohms, 0);
				}
				if (selected==6) {
					startActivityForResult(planets, 0);
				}
				if (selected==7) {
					startActivityForResult(planetweight, 0);
				}
				if (selected==8) {
					// Position 8 opens a dialog in this activity rather than starting another
					// activity.
					passwordLength();
				}
				if (selected==9) {
					startActivityForResult(sales, 0);
				}
				if (selected==10) {
					startActivityForResult(tipcalc, 0);
				}

            }
        });

        	
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
               
            }
        });
        // Finally show the dialog/alert.
        alert.show();
	}
	
	/**
	 * Offers three import sources: 0 picks a text file through another app, 1 imports from a typed
	 * path, 2 imports from a URL.
	 */
	private void importSelection(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Import...");
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.importselect, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Set adapter to the spinner.
        setPriority.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setPriority);
        
        // If the Ok button is selected the chosen import source is used.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        		Integer selected = setPriority.getSelectedItemPosition();
				if (selected==0) {
					try{
									Intent pickATextFile = new Intent(Intent.ACTION_GET_CONTENT);
					                pickATextFile.setType("text/*");
					                // Request code 6: a text file was picked for import.
					                startActivityForResult(pickATextFile, 6);
					}
					catch (Exception e){
						fmError();
					}
				}
				
					// These checks are separate ifs rather than else-ifs, but only one can match
					// because the position has a single value.
					if (selected==1) {
					importPATH();	                
	
				}
					if (selected==2) {
						importURL();
					}

            }
        });

        	
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Cancel also resets colours and hides panels, so the screen returns to its normal
            // state.
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                color_reset();
				hide_all();
               
            }
        });
        // Finally show the dialog/alert.
        alert.show();
		
	}
}
