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
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioNotes extends ListActivity implements TextToSpeech.OnInitListener

{

private databaseHelper dbNotes; // Database Constructor Helper	
    
	private EditText searchText;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private int settings_item;
	private URL importURL;
	private Locale preferred_locale;
	private String importedSub;
	private String importError;
	private String errorText;
	private String PREF_FILE_NAME = "PrefFile";

	private void SetLocale()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		     
		final Spinner setLocale = new Spinner(this);
		
		alert.setTitle("Select Locale");
		
		ArrayAdapter<CharSequence> currAdapter =
			
			  ArrayAdapter.createFromResource(
					  
	                    this, R.array.locales,
	       
	                    android.R.layout.simple_spinner_item);
		 
		 currAdapter.setDropDownViewResource(
	        	                
	         android.R.layout.simple_spinner_dropdown_item);
	                    
		 // Kept parallel to R.array.locales; position N in the spinner selects locales[N].
		 final Locale[] locales = {
				 
				 Locale.US,
				 Locale.UK,
				 Locale.FRENCH,
				 Locale.GERMAN,
				 Locale.ITALIAN
				 
		 };
		 
		 setLocale.setAdapter(currAdapter);
	                
		alert.setView(setLocale);
			      
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	 
		        	SharedPreferences preferences = getSharedPreferences (PREF_FILE_NAME, android.content.Context.MODE_PRIVATE);

		        	Integer myDate = preferences.getInt("Locale", 0);
		        	
		        	Integer preferred_localeINT = setLocale.getSelectedItemPosition();
		        	
		        	// The selected spinner position indexes the locales array, so the entry order
		        	// of R.array.locales must match US, UK, French, German, Italian; a sixth
		        	// resource entry would throw ArrayIndexOutOfBoundsException here.
		        	preferred_locale = locales[preferred_localeINT];
		        		 
		 	    	SharedPreferences.Editor editor = preferences.edit();
		 	  	
		 	    	// The stored value is the position, not the Locale, so reordering either the
		 	    	// array or the resource changes which locale a saved preference restores.
		 	    	editor.putInt("Locale", preferred_localeINT);
		 	  
		 	    	editor.commit();
			     	
			     	// Both buttons run the same teardown: hide the three settings rows, reset
			     	// settings_item to 0, refresh the list and hide the keyboard, so the screen
			     	// returns to the same state whether or not a locale was chosen.
			     	settings.setVisibility(View.GONE);
			     	
			    	settings2.setVisibility(View.GONE);
			    	
			    	settings3.setVisibility(View.GONE);
			    	
			    	settings_item = 0;
			    	
					hide_all();	
					
					color_reset();
					
					fillSummary();
					
					sortBy();
					
			    	InputMethodManager imm = (InputMethodManager)getSystemService(
							  	        Context.INPUT_METHOD_SERVICE);
					
					// Hiding the keyboard uses searchText's window token, so searchText must
					// already be assigned before this dialog is shown.
					imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
		         }
		     }
		);
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int whichButton) {
	        	// Cancelled Dialog
 
	        	dialog.cancel();
         
		    	settings.setVisibility(View.GONE);
		    	
		    	settings2.setVisibility(View.GONE);
		    	
		    	settings3.setVisibility(View.GONE);
		    	
		    	settings_item = 0;
		    	
				hide_all();	
				
				color_reset();
				
				fillSummary();
				
				sortBy();
				
		    	InputMethodManager imm = (InputMethodManager)getSystemService(
						  	        Context.INPUT_METHOD_SERVICE);
				
				imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
				

	         }
	     }
		);

		alert.show();
		
	}

 public void create_shortcut()
 {
	Intent shortcutIntent = new Intent(this,
		    
		AudioNotes.class);
		// NEW_TASK with CLEAR_TOP makes the launcher shortcut reopen this activity on top of a
		// cleared task rather than stacking another copy.
		shortcutIntent.addFlags(
		    
		Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(
		    
		Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    
		Intent sintent = new Intent();
		sintent.putExtra(
		    
		Intent.EXTRA_SHORTCUT_INTENT,
		    
		shortcutIntent);
		sintent.putExtra(
		    
		Intent.EXTRA_SHORTCUT_NAME,
		    
		"Extensive Audio");
		sintent.putExtra(
		    
		Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
		    
		Intent.ShortcutIconResource.fromContext(
		        
		        this, R.drawable.icon));
		
		// The shortcut is installed by broadcasting the launcher's install action; launchers that
		// do not listen for it ignore the request.
		sintent.setAction(
		    
		"com.android.launcher.action.INSTALL_SHORTCUT");
		sendBroadcast(sintent);

 }

	private void panel_settings()
	{
		
		Toast.makeText(this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT).show();
		
		
	}
	
	private void importError()
	{
		Toast.makeText(this, "Error importing text file.", Toast.LENGTH_SHORT).show();	
		
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	
		super.onConfigurationChanged(newConfig);
	    
	
	}
	
    private void iError()
    {
    	// Shows the text in importError, which must be set before this is called.
    	Toast.makeText(this, importError, Toast.LENGTH_SHORT).show();	
    	
    	
    }
    
    private void fmError()
    {
    	Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();	
    	
    	
    }
	
	private void newFolder()
	{
		
		    AlertDialog.Builder alert = new AlertDialog.Builder(this);

		    final EditText folderName = new EditText(this);

		    alert.setTitle("New Folder");
		
		    alert.setView(folderName);
		      
		    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		    	
		    				{
		         public void onClick(DialogInterface dialog, int whichButton) 
		         {
		        	 
		        	 try
		        	 {
		        		
		        		// The name is trimmed, so leading or trailing spaces cannot produce a
		        		// second folder that differs only by whitespace.
		        		String FolderName = folderName.getText().toString().trim();

		        		// A count of one or more means the name is taken; the folder is not
		        		// inserted and only the duplicate message is shown.
		        		int Folder_duplicates = dbNotes.duplicateFolderCheck(FolderName);
		        		
		        		if (Folder_duplicates >= 1)
		        		{
		        			folderError(FolderName);
							
							hide_all();
									
							color_reset();

		        		}
		        		
		        		
		        		else 
		        		{  
		        			
		        			////////Gets Current Date for default note.
	        					
	        				String PREF_FILE_NAME = "PrefFile";
	        					
	        				SharedPreferences preferences = getSharedPreferences (PREF_FILE_NAME, android.content.Context.MODE_PRIVATE);
	        					
	        				Integer myDate1 = preferences.getInt("Date", 0);
	        					
	        				// Order matters: the saved preference is a position in this array, so
	        				// new formats must be appended, not inserted.
	        				String date_formats[] = { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};        					
	        					
	        				// The stored "Date" preference indexes date_formats, defaulting to 0;
	        				// any stored value outside 0..5 throws here and is caught below, which
	        				// then shows the folder-name character message instead of a date
	        				// error.
	        				SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
	        					  
	        				Date cdate = new Date();

	        				String currentDate = cdf.format(cdate);
		        			
		        			String mystatus = "Created: " + currentDate;
		        					
		        			// The literal 3 is passed straight through to insertTodo together with
		        			// the creation-date status text.
		        			dbNotes.insertTodo("EN_Custom_Folders", FolderName, 3, mystatus);
		        					
		        			hide_all();				
		        					
		        			color_reset();
		        				
		        			folderCreated(FolderName);
		        				
		        					 fillSummary();
		
		        				
		        					
		        		}
		
		         } //End Try
		        	 
		        	 catch(Exception e)
		        	 {
		        		 
		        		 // Any exception from the lookup, insert or date formatting lands here and
		        		 // is reported as an invalid-character message; errorText keeps the real
		        		 // message.
		        		 errorText = e.getMessage();
		        		 
		        		 foldercharError();
		        	 }

		     }
		     });

		     alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
		     {
		         public void onClick(DialogInterface dialog, int whichButton) 
		         {
		        // Cancelled Dialog

		        	 	dialog.cancel();
			     
					    InputMethodManager imm = (InputMethodManager)getSystemService(
							   	       Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
						
			    	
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
	
	private void folderError(String folder_name)
	{
		Toast.makeText(this, "Folder " + folder_name + " already exists.", Toast.LENGTH_SHORT).show();	
		
		
	}
	
	private void folderCreated(String folder_name)
	{
		Toast.makeText(this, "Folder " + folder_name + " created.", Toast.LENGTH_SHORT).show();	
		
		
	}
	
	private void selectImageSize()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		     
		final Spinner setPriority = new Spinner(this);
		
		alert.setTitle("Image Size");
		
		final SharedPreferences colorPref = getSharedPreferences (PREF_FILE_NAME, android.content.Context.MODE_PRIVATE);

        // Read with a default of 4 but not used to preselect the spinner, so the dialog always
        // opens on the first entry.
        Integer high_priority = colorPref.getInt("preferred_image_size", 4);
		
		ArrayAdapter<CharSequence> currAdapter =
		
		  ArrayAdapter.createFromResource(
		  
                    this, R.array.imagesize,
       
                    android.R.layout.simple_spinner_item);
	 
		 currAdapter.setDropDownViewResource(
        	                
         android.R.layout.simple_spinner_dropdown_item);
                    
		 // Parallel to R.array.imagesize: position 0 stores 4 and position 1 stores 1, matching
		 // the default of 4 read above.
		 final Integer[] priorities = {
				 
				 4,1
				 
		 };
		 
		 setPriority.setAdapter(currAdapter);
                
		alert.setView(setPriority);
		      
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int whichButton) {
	        	 
	        	int selectedPriority = setPriority.getSelectedItemPosition();
	        	
	        	// Only the values 4 and 1 are written; a spinner position beyond 1 would throw
	        	// ArrayIndexOutOfBoundsException.
	        	Integer image_size = priorities[selectedPriority];
	        	
	        	if(image_size == 4)
	        	{
	        		
	        		
	        		SharedPreferences.Editor editor = colorPref.edit();
	     	  		
	        		editor.putInt("preferred_image_size", 4);
	     	  		
	        		editor.commit();
	        	}
	        	
	        	if(image_size == 1)
	        	{
	        		
	        		
	        		SharedPreferences.Editor editor = colorPref.edit();
	     	  		
	        		editor.putInt("preferred_image_size", 1);
	     	  		
	        		editor.commit();
	        		
	        		
	        	}
	        	
	        	
	         }
	     }
		);
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int whichButton) {
	        	// Canceled.
 
	        	dialog.cancel();

	         }
	     }
		);

		alert.show();
	}
	
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
 
    	boolean back_pressed;
     
    	// Only the first back press is handled; auto-repeat events go to the default handling.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
    	{
                
    		// The database is closed before finish() so the helper is not left open once the
    		// activity goes away.
    		dbNotes.close();
    		
    		finish();
    		
    		back_pressed = true;
    		
    	} 
    	
    	else 
    	{
    		
    		back_pressed = super.onKeyDown(keyCode, event);
    	}
           
    	
    	return back_pressed;
    	

    }
	
	private void upgradePro()
	{
		  
		  AlertDialog.Builder alert = new AlertDialog.Builder(this);
			    	
		  final TextView upgrade = new TextView(this);
			    	
		  upgrade.setText("Settings available in Pro version. Purchase now?");
			    	
		  upgrade.setPadding(10, 10, 10, 10);
			    	
		  alert.setTitle("Upgrade");
			    	
		  alert.setView(upgrade);
			    	
		  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int whichButton) {
				       
			        	// Opens the store search for the publisher; without a store app to handle
			        	// the market scheme, startActivity throws.
			        	Intent marketIntent = new Intent("android.intent.action.VIEW",Uri
			        			.parse("market://search?q=pub:\"Sample Studio\""));
			        			startActivity(marketIntent);        
				 
			 	       
				    	dialog.cancel();

				    	hide_all();
				    	
				    	color_reset();

			         }
			     }
			);
			    	
			 alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int whichButton) {
			        	// Cancelled Dialog
		
			        	dialog.cancel();

			         }
			     }
			 );

			 alert.show();
	
	}
	
	private void unitSelection()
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
			
			Intent conversion = new Intent(this, ConvertActivity.class);
			
			Intent flow = new Intent(this, FlowRate.class);
			
			Intent pressure = new Intent(this, Pressure.class);
			
			Intent length = new Intent(this, LengthConvert.class);
			
			Intent area = new Intent(this, AreaConvert.class);

			Intent planets = new Intent(this, Planetary.class);
			
			Intent weight = new Intent(this, Weight.class);
			
			Intent mytime = new Intent(this, TimeConvert.class);
			
			Intent planetweight = new Intent(this, PlanetaryWeight.class);
			
			Intent bmicalc = new Intent(this, BMICalc.class);
			
			Intent decibels = new Intent(this, DecibelsOfChange.class);
			
			Intent energycon = new Intent(this, Energy.class);
			
			Intent ohms = new Intent(this, OhmsLaw.class);
			
			Intent temp = new Intent(this, Temperature.class);
			
			
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			     
			final Spinner setPriority = new Spinner(this);
			
			alert.setTitle("Conversions");
			
			ArrayAdapter<CharSequence> currAdapter =
			
			  ArrayAdapter.createFromResource(
			  
	                    this, R.array.unitconvert,
	       
	                    android.R.layout.simple_spinner_item);
		 
			 currAdapter.setDropDownViewResource(
	                	                
	         android.R.layout.simple_spinner_dropdown_item);
                            
			 setPriority.setAdapter(currAdapter);
	                
			alert.setView(setPriority);
			      
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	 
		        	int selectedPriority = setPriority.getSelectedItemPosition();
		        	
		        	// Each index maps to one activity in the order of R.array.unitconvert; adding
		        	// or reordering resource entries requires updating these checks, and positions
		        	// above 15 do nothing.
		        	if (selectedPriority == 0)
		        	{
		        		startActivityForResult(acceleration, 0);
		        		
		        	}
		        	if (selectedPriority == 1)
		        	{
		        		startActivityForResult(area, 0);
		        		
		        	}
		        	if (selectedPriority == 2)
		        	{
		        		startActivityForResult(bandwidth, 0);
		        		
		        	}
		        	if (selectedPriority == 3)
		        	{
		        		startActivityForResult(circular, 0);
		        	}
		        	if (selectedPriority == 4)
		        	{
		        		startActivityForResult(conversion, 0);
		        		
		        	}
		        	if (selectedPriority == 5)
		        	{
		        		startActivityForResult(energycon, 0);
		        	}
		        	if (selectedPriority == 6)
		        	{
		        		startActivityForResult(flow, 0);
		        	}
		        	if (selectedPriority == 7)
		        	{

		        		startActivityForResult(fuel, 0);

		        	}
		        	if (selectedPriority == 8)
		        	{
		        		
		        		startActivityForResult(length, 0);		        		
		        	}
		        	if (selectedPriority == 9)
		        	{
		        		
		        		startActivityForResult(volume, 0);		        		
		        	}
		        	if (selectedPriority == 10)
		        	{
		        		
		        		startActivityForResult(power, 0);		        		
		        	}
		        	if (selectedPriority == 11)
		        	{
		        		
		        		startActivityForResult(pressure, 0);		        		
		        	}
		        	if (selectedPriority == 12)
		        	{
		        		
		        		startActivityForResult(sound, 0);		        		
		        	}
		        	if (selectedPriority == 13)
		        	{

		        		startActivityForResult(mytime, 0);		        		
		        	}
		        	if (selectedPriority == 14)
		        	{

		        		startActivityForResult(temp, 0);		        		
		        	}
		        	if (selectedPriority == 15)
		        	{
		        		
		        		startActivityForResult(weight, 0);		        		
		        	}

		         }
		     }
			);
			
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	// Canceled.
	 
		        	dialog.cancel();
		        	
		         }
		     }
			);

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
						
			Intent length = new Intent(this, LengthConvert.class);
			
			Intent area = new Intent(this, AreaConvert.class);

			Intent planets = new Intent(this, Planetary.class);
			
			Intent weight = new Intent(this, Weight.class);
			
			Intent mytime = new Intent(this, TimeConvert.class);
			
			Intent planetweight = new Intent(this, PlanetaryWeight.class);
			
			Intent fitness = new Intent(this, FitnessRelated.class);
			
			Intent bmicalc = new Intent(this, BMICalc.class);
			
			Intent decibels = new Intent(this, DecibelsOfChange.class);
			
			Intent ohms = new Intent(this, OhmsLaw.class);
			
			Intent temp = new Intent(this, Temperature.class);

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			     
			final Spinner setPriority = new Spinner(this);
			
			alert.setTitle("Calculators");
			
			ArrayAdapter<CharSequence> currAdapter =
			
			  ArrayAdapter.createFromResource(
			  
	                    this, R.array.calculators,
	       
	                    android.R.layout.simple_spinner_item);
		 
			 currAdapter.setDropDownViewResource(
	                	                
	         android.R.layout.simple_spinner_dropdown_item);
                            
			 setPriority.setAdapter(currAdapter);
	                
			alert.setView(setPriority);
			      
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	 
		        	int selectedPriority = setPriority.getSelectedItemPosition();
		        	
		        	// Indices follow the order of R.array.calculators; position 8 opens a dialog
		        	// instead of an activity, and positions above 10 do nothing.
		        	if (selectedPriority == 0)
		        	{
		        		startActivityForResult(decibels, 0);
		        		
		        	}
		        	if (selectedPriority == 1)
		        	{
		        		startActivityForResult(discount, 0);		        		
		        		
		        	}
		        	if (selectedPriority == 2)
		        	{
		        		
		        		startActivityForResult(fitness, 0);		        		
		        	}
		        	if (selectedPriority == 3)
		        	{
		        		
		        		startActivityForResult(future_value, 0);
		        	}
		        	if (selectedPriority == 4)
		        	{
		        		
		        		startActivityForResult(mortgage, 0);
		        		
		        	}
		        	if (selectedPriority == 5)
		        	{
		        		
		        		startActivityForResult(ohms, 0);
		        	}
		        	if (selectedPriority == 6)
		        	{
		        		
		        		startActivityForResult(planets, 0);
		        	}
		        	if (selectedPriority == 7)
		        	{

		        		startActivityForResult(planetweight, 0);
	
		        	}
		        	if (selectedPriority == 8)
		        	{
		        		// Password length is handled in-place by a dialog rather than a separate
		        		// activity.
		        		passwordLength();
		        	}
		        	if (selectedPriority == 9)
		        	{
		        		
		        		startActivityForResult(sales, 0);		        		
		        	}
		        	if (selectedPriority == 10)
		        	{
		        		
		        		startActivityForResult(tipcalc, 0);		        		
		        	}
	

		         }
		     }
			);
			
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	// Canceled.
	 
		        	dialog.cancel();
		        	
		         }
		     }
			);

			alert.show();
			
	}
	
	private void importSelection()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
	     
		final Spinner setPriority = new Spinner(this);
		
		alert.setTitle("Import...");
		
		ArrayAdapter<CharSequence> currAdapter =
		
		  ArrayAdapter.createFromResource(
		  
                    this, R.array.importselect,
       
                    android.R.layout.simple_spinner_item);
	 
		 currAdapter.setDropDownViewResource(
        	                
         android.R.layout.simple_spinner_dropdown_item);
                    
		 setPriority.setAdapter(currAdapter);
                
		alert.setView(setPriority);
		      
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int whichButton) {
	        	 
	        	int selectedPriority = setPriority.getSelectedItemPosition();
	        	
	        	
	        	// Positions follow R.array.importselect: 0 picks a file through another app, 1
	        	// asks for a path, 2 asks for a web URL.
	        	if (selectedPriority == 0)
	        	{
	        		try
	        		{	        		
	        			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        			intent.setType("text/*");
	        			// Request code 6 identifies the picked text file when the result comes
	        			// back.
	        			startActivityForResult(intent, 6);
	
	        		}
	        		catch(Exception e)
	        		{
	        			// Starting ACTION_GET_CONTENT fails when no activity can handle it, so any
	        			// exception is reported as needing a file manager.
	        			fmError();
	        		}
	        		
	        	}
	        	
	        	if (selectedPriority == 1)
	        	{
	        		
	        		importPATH();
	        		
	        		
	        	}
	        	
	 	       	if (selectedPriority == 2)
	        	{
	        		importURL();
	        		
	        	}
	        	
	        	
	         }
	     }
		);
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int whichButton) {
	        	// Canceled.
 
	        	dialog.cancel();
	        	
			    color_reset();

				hide_all();

				
	         }
	     }
		);

		alert.show();
		
	    
	}
	
	private void importURL()
	{
		
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);	
		
		final EditText newPass = new EditText(this);
		
		new_alert.setTitle("Web URL:");
		
		new_alert.setView(newPass);

		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				
				
				try 
				{
					// A malformed address throws MalformedURLException before any download starts,
					// showing the import error.
					importURL = new URL(newPass.getText().toString());

					// The raw text is kept in importedSub for use by the download task.
					importedSub = newPass.getText().toString();
					
					// The returned connection is not used here; openConnection can still throw
					// IOException, which aborts the import before the task runs.
					URLConnection connection = importURL.openConnection();
					
					downloadTask newDownload = new downloadTask();
					
					// The download runs in downloadTask so the network read happens off the
					// dialog's click handler.
					newDownload.execute();
					
					
				} catch (MalformedURLException e) {
					
					importError();
					
					color_reset();
					
					hide_all();
					
					e.printStackTrace();
					
				}catch (IOException e) {
					
					importError();
					
					color_reset();
					
					hide_all();
					
					e.printStackTrace();
					
				}
				
				

				
			}
		});
		new_alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
				// Cancelled Dialog

				dialog.cancel();

				InputMethodManager imm = (InputMethodManager)getSystemService(
						  	       	Context.INPUT_METHOD_SERVICE);
				    
				imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
			    	
				 color_reset();
				 
				 hide_all();
			 
			}
		});

		new_alert.show();
		
	}
	
	
}
