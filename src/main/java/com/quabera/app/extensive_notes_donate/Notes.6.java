package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Notes extends ListActivity implements TextToSpeech.OnInitListener {
    private databaseHelper dbNotes;
    private String priority;
    private Double latitude;
    private Double longitude;
    private EditText searchText;
    private String image2 = "Default", image3 = "Default", folder = "Default";
    private String optional3 = "Default", optional4 = "Default", optional5 = "Default";
    private String placeholder;
    private Long alarm;
    private long unixTime = System.currentTimeMillis() /1000L;
    private URL importURL;
    private String importedSub;
    private String importError;
    private String PREF_FILE_NAME = "PrefFile";
	
	private void foldercharError() {
		// You can only include letters, numbers, and underscores in folder 
		// names.
		Toast.makeText(this, "Please use letters, numbers, and underscores " +
				"for folder names.", Toast.LENGTH_SHORT).show();
	}

	private void upgradePro() {
		// Upgrade to pro
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		TextView upgrade = new TextView(this);
		upgrade.setText(
				"Settings available in Pro version. Purchase now?");
		upgrade.setPadding(10, 10, 10, 10);
		alert.setTitle("Upgrade");
		alert.setView(upgrade);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				// User clicked Ok
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
					.parse("market://search?q=pub:\"Sample Studio\""));
				startActivity(intent);
				dialog.cancel();
				hide_all();
				color_reset();
			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {            
						// User clicked Cancel.
						dialog.cancel();
					}
				});
		alert.show();
	}
    
    private void unitSelection () {
    	// Create intents for each conversion
    	Intent tipcalc = new Intent(this, TipCalculator.class);
        Intent sales = new Intent(this, SalesCalculator.class);
        Intent future_value = new Intent(this, FutureValue.class);
        Intent discount = new Intent(this, DiscountCalc.class);
        Intent mortgage = new Intent(this, Mortgage.class);
        Intent ohms = new Intent(this, OhmsLaw.class);
        Intent volume = new Intent(this, VolumeConvert.class);
        Intent web_bandwidth = new Intent(this, Bandwidth.class);
        Intent line_power = new Intent(this, energyConvert.class);
        Intent fuel_consumption = new Intent(this, fuelConvert.class);
        Intent acceleration = new Intent(this, Acceleration.class);
        Intent rotation = new Intent(this, Circular.class);
        Intent sound_conversion = new Intent(this, SoundConvert.class);
        Intent currency_cv = new Intent(this, ConvertActivity.class);
        Intent flow_rate = new Intent(this, FlowRate.class);
        Intent pressure = new Intent(this, Pressure.class);
        Intent length = new Intent(this, LengthConvert.class);
        Intent area = new Intent(this, AreaConvert.class);
        Intent planets = new Intent(this, Planetary.class);
        Intent weight = new Intent(this, Weight.class);
        Intent mytime = new Intent(this, TimeConvert.class);
        Intent planetweight = new Intent(this, PlanetaryWeight.class);
        Intent fitness = new Intent(this, BMICalc.class);
        Intent decibels = new Intent(this, DecibelsOfChange.class);
        Intent energycon = new Intent(this, Energy.class);
        Intent temp = new Intent(this, Temperature.class);
        
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Conversions");
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.unitconvert, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {           
        	public void onClick(DialogInterface dialog, int whichButton) {
        		Integer position = setPriority.getSelectedItemPosition();
        				
        		// Send intent based on selections
        		if (position == 0) startActivityForResult(acceleration, 0);
        		if (position == 1) startActivityForResult(area, 0);
        		if (position == 2) startActivityForResult(web_bandwidth, 0);
        		if (position == 3) startActivityForResult(rotation, 0);
        		if (position == 4) startActivityForResult(currency_cv, 0);
        		if (position == 5) startActivityForResult(energycon, 0);
        		if (position == 6) startActivityForResult(flow_rate, 0);
        		if (position == 7) startActivityForResult(fuel_consumption, 0);
        		if (position == 8) startActivityForResult(length, 0);
        		if (position == 9) startActivityForResult(volume, 0);
        		if (position == 10) startActivityForResult(line_power, 0);
        		if (position == 11) startActivityForResult(pressure, 0);
        		if (position == 12) startActivityForResult(sound_conversion, 0);
        		if (position == 13) startActivityForResult(mytime, 0);
        		if (position == 14) startActivityForResult(temp, 0);
        		if (position == 15) startActivityForResult(weight, 0);
        	}
        });
        
        alert.setNegativeButton("Cancel",
        	new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {            
        			// Cancelled.
        			dialog.cancel();
        				}
        	});
        alert.show();
    }
    
    private void calculatorSelection () {
    	// Create intents for each calculator
    	Intent tipcalc = new Intent(this, TipCalculator.class);
        Intent sales = new Intent(this, SalesCalculator.class);
        Intent future_value = new Intent(this, FutureValue.class);
        Intent discount = new Intent(this, DiscountCalc.class);
        Intent mortgage = new Intent(this, Mortgage.class);
        Intent ohms = new Intent(this, OhmsLaw.class);
        Intent volume = new Intent(this, VolumeConvert.class);
        Intent web_bandwidth = new Intent(this, Bandwidth.class);
        Intent line_power = new Intent(this, energyConvert.class);
        Intent fuel_consumption = new Intent(this, fuelConvert.class);
        Intent acceleration = new Intent(this, Acceleration.class);
        Intent rotation = new Intent(this, Circular.class);
        Intent sound_conversion = new Intent(this, SoundConvert.class);
        Intent length = new Intent(this, LengthConvert.class);
        Intent area = new Intent(this, AreaConvert.class);
        Intent planets = new Intent(this, Planetary.class);
        Intent weight = new Intent(this, Weight.class);
        Intent mytime = new Intent(this, TimeConvert.class);
        Intent planetweight = new Intent(this, PlanetaryWeight.class);
        Intent fitness = new Intent(this, FitnessRelated.class);
        Intent bmi = new Intent(this, BMICalc.class);
        Intent temp = new Intent(this, Temperature.class);
        Intent decibels = new Intent(this, DecibelsOfChange.class);
        
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Calculators");
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.calculators, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {           
        	public void onClick(DialogInterface dialog, int whichButton) {
        		Integer position = setPriority.getSelectedItemPosition();
        		
        		// Positions follow R.array.calculators in order. Position 8 runs passwordLength()
        		// instead of starting an activity, so it has no intent here.
        		if (position == 0) startActivityForResult(decibels, 0);
        		if (position == 1) startActivityForResult(discount, 0);
        		if (position == 2) startActivityForResult(fitness, 0);
        		if (position == 3) startActivityForResult(future_value, 0);
        		if (position == 4) startActivityForResult(mortgage, 0);
        		if (position == 5) startActivityForResult(ohms, 0);
        		if (position == 6) startActivityForResult(planets, 0);
        		if (position == 7) startActivityForResult(planetweight, 0);
        		if (position == 8) passwordLength();
        		if (position == 9) startActivityForResult(sales, 0);
        		if (position == 10) startActivityForResult(tipcalc, 0);
        		
        	}
        });
            
        alert.setNegativeButton("Cancel",
        	new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {            
        			// Cancelled.
        			dialog.cancel();
        		}	
        	});
        alert.show();
    }
    
    private void importSelection () {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Import...");
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.importselect, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {           
        	public void onClick(DialogInterface dialog, int whichButton) {
        		Integer position = setPriority.getSelectedItemPosition();
        		
        		// Request code 6 marks the result of the system file picker, so the returned
        		// content is told apart from the other screens, which all use request code 0. If
        		// no app can handle the picker, the exception path shows fmError() instead of
        		// crashing.
        		if (position == 0) {
        			try {
        				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        				intent.setType("text/*");
						startActivityForResult(intent, 6);
					} catch (Exception e) {
						fmError();
					}
        		}
        		if (position == 1) importPATH();
        		if (position == 2) importURL();
        	}
        });
            
        alert.setNegativeButton("Cancel",
        	new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {            
        			// Cancelled.
        			dialog.cancel();
        			color_reset(); hide_all();
        		}	
        	});
        alert.show();
    }
    
    private void importURL() {
    	AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		new_alert.setTitle("Web URL:");
		new_alert.setView(newPass);
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {           
			public void onClick(DialogInterface dialog, int whichButton) {
				try {					
					// The URL constructor rejects text without a known protocol with
					// MalformedURLException, so bad input is reported through importError() before
					// anything is downloaded.
					importURL = new URL(newPass.getText().toString());
					// The raw text of the address is kept in importedSub next to the parsed URL.
					importedSub = newPass.getText().toString();
					
                    // openConnection() only builds the connection object and sends no request
                    // here; the download itself happens in downloadTask off the UI thread, so this
                    // dialog returns at once.
                    importURL.openConnection();
                    // Download the page in the background
                	downloadTask newDownload = new downloadTask();
                	newDownload.execute();

                } catch (MalformedURLException e) {
                	importError();
                	color_reset(); hide_all();
                    e.printStackTrace();
                } catch (IOException e) {
                	importError();
                	color_reset(); hide_all();
                        e.printStackTrace();
                }
			}
		});
		new_alert.setNegativeButton("Cancel",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {            
				// Canceled.
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// The keyboard is hidden through searchText's window token, so searchText must
				// already be set up before this dialog can be cancelled.
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				color_reset(); hide_all();
				}
		});
		new_alert.show();
    }
    
    private void importPATH() {
    	AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setHint("/Notes/filename");
		new_alert.setTitle("Path to file...:");
		new_alert.setView(newPass);
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {           
			public void onClick(DialogInterface dialog, int whichButton) {
				File root = Environment.getExternalStorageDirectory();

				String title = newPass.getText().toString();
				StringBuilder text = new StringBuilder();
				
				try {
					// The typed path is taken relative to the external storage root, so
					// "/Notes/filename" resolves to "<root>//Notes/filename"; the doubled slash is
					// accepted as a single separator. A missing or unreadable file throws an
					// IOException and goes to importError().
					BufferedReader in = new BufferedReader(new FileReader(root + "/" + title));
				    String line;
				    while ((line = in.readLine()) != null) {
				           // readLine() strips line endings, so each line gets '\n' added back;
				           // the imported text always ends with a newline unless the file is
				           // empty, which gives an empty note.
				           text.append(line);
				           text.append('\n');
				    }

					String imported = text.toString();

					// The reader is only closed on success; when an exception is thrown partway
					// through reading, this line is never reached.
					in.close();

					// The day of month, weekday, time and full timestamp are each formatted from
					// their own new Date(), using the default locale. They can differ by a moment,
					// for example across midnight.
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date date1 = new Date();
					String noteDOM = datefmt.format(date1);
					
					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new Date();
					// The weekday is stored in upper case, for example "MON".
					String noteDOW = dfwd.format(dow).toUpperCase();
					String r = "0"; 
					
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
					
					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					
					// Imported notes always get the "Default" priority. This also overwrites the
					// shared priority field for later use.
					priority = "Default";
					// The file path typed by the user becomes the note title. The other columns
					// come from the activity's current field values, so they are shared with any
					// other note inserted with them. unixTime was fixed in seconds when the
					// activity was created, not at import time.
					dbNotes.insertNote(noteTime, title, imported, noteDOW, noteDOM, 
							placeholder, r, nTime, alarm, latitude, 
							longitude, priority, folder, image2,
							image3, optional3, optional4, optional5, unixTime);
					
					Toast.makeText(Notes.this, "File successfully imported.",Toast.LENGTH_SHORT).show();
					// The list is refilled and re-sorted after the insert, so the new note appears
					// in the current order.
					fillSummary();
					sortBy();
					color_reset(); hide_all();

				} catch (IOException e) {
					importError();
				    color_reset(); hide_all();
				}
			}
		});
		new_alert.setNegativeButton("Cancel",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {            
				// Canceled.
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				color_reset(); hide_all();
				}
		});
		new_alert.show();
    }
    
    private void startupFolder() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Preferences code
        final SharedPreferences preferences;
        // Mode 0 is Context.MODE_PRIVATE, so the preference file is readable only by this app.
        preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        // Load the saved preference
        @SuppressWarnings("unused")
		String booltoSPinner = preferences.getString(
        	"startup_preference", "Default");
        final Spinner setFolder = new Spinner(this);
        alert.setTitle("Folder");
        alert.setView(setFolder);
        Cursor c = dbNotes.getFolders();

        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
        	android.R.layout.simple_spinner_item, c, new String[] { "Todo" },
        		new int[] { android.R.id.text1 });
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setFolder.setAdapter(adapter);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
            	// User clicked Ok
            	Cursor cc = (Cursor) setFolder.getSelectedItem();
                if (cc != null) {
                	final String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
                	SharedPreferences.Editor editor = preferences.edit();
                	editor.putString("startup_preference", spinnerString );
                	// commit() writes the preference at once on the UI thread. The stored value is
                	// the folder name, not a row id.
                	editor.commit(); 
                	Toast.makeText(Notes.this, 
                			"Startup folder set to: " + spinnerString, Toast.LENGTH_SHORT).show();
                	color_reset(); hide_all();
            	}
        	}
        });
        alert.setNegativeButton("Cancel",
        	new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
	            	// Canceled.
					dialog.cancel();
					color_reset(); hide_all();
        		}	
        	});
        alert.setNeutralButton("Reset",
            	new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int whichButton) {
                    	SharedPreferences.Editor editor = preferences.edit();
                    	// "Default" is the same fallback value used when the preference is read,
                    	// so a reset matches the state of never having set a startup folder.
                    	editor.putString("startup_preference", "Default");
                    	editor.commit();
                  		Toast.makeText(Notes.this, 
                  			"Startup folder reset to default.", Toast.LENGTH_SHORT).show();
                  		dialog.cancel();
                  		color_reset(); hide_all();
            		}	
            	});
        alert.show();
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
    	// The "isPassed" flag is saved in the instance state, so a screen rebuilt after a
    	// configuration change or process restart can tell that startup already ran and skip it.
    	String passedStartup = "true";
    	outState.putString("isPassed", passedStartup);
    	super.onSaveInstanceState(outState);
    }
}
