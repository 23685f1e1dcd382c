package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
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

public class Todo extends ListActivity {

	private long unixTime = System.currentTimeMillis() / 1000L;
	private String priority;
	private String placeholder;	
	private Long alarm;	
	private Double longitude;
	private Double latitude;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String folder = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private String storedPassword;
	private String PASS;
	private EditText searchText;
	private String PREF_FILE_NAME = "PrefFile";
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private int settings_item;
	private databaseHelper dbNotes;


	// IMPORT
	
	private void importURL() {
		
		// Create AlertDialog

		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);

		final EditText newPass = new EditText(this);

		new_alert.setTitle("Web URL:");
		new_alert.setView(newPass);

		// Set PositiveButton
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {				
				try {

					importURL = new URL(newPass.getText().toString());
					importedSub = newPass.getText().toString();
					importURL.openConnection();
					downloadTask newDownload = new downloadTask();
					newDownload.execute();
	
				} catch (MalformedURLException e) {
							
					importError();
					color_reset();
					hide_all();
					e.printStackTrace();
					
				} catch (IOException e) {
					
					importError();
					color_reset();
					hide_all();
					e.printStackTrace();
					
				}
			}

		});

		// Set NegativeButton
		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {	

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

				color_reset();
				hide_all();
			}

		});
		new_alert.show();
	}
	
	private String importedSub;
	private URL importURL;
	
	// END IMPORT

	private void importPATH() {
		// Create AlertDialog
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);

		final EditText newPass = new EditText(this);
		newPass.setHint("/Notes/filename");
		
		new_alert.setTitle("Path to file...:");
		new_alert.setView(newPass);

		// Set PositiveButton
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				File root = Environment.getExternalStorageDirectory();
				String title = newPass.getText().toString();

				StringBuilder text = new StringBuilder();

				try {
					BufferedReader in = new BufferedReader(new FileReader(root + "/" + title));
					String line;
					while ((line = in.readLine()) != null) {
						text.append(line);
						text.append('\n');
					}

					String imported = text.toString();
					in.close();
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date dateNow = new Date();
					String noteDOM = datefmt.format(dateNow);

					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dayNow = new Date();
					String noteDOW = dfwd.format(dayNow).toUpperCase();

					String repeat = "0";

					SimpleDateFormat timeFmt = new SimpleDateFormat("hh:mm aaa");
					Date timeNow = new Date();
					String nTime = timeFmt.format(timeNow);

					SimpleDateFormat stampFmt = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					Date stampNow = new Date();
					String noteTime = stampFmt.format(stampNow);

					priority = "Default";

					dbNotes.insertNote(noteTime, title, imported, noteDOW, noteDOM, placeholder,repeat, nTime, alarm, latitude, longitude,priority, folder, image2, image3, optional3,optional4, optional5, unixTime);
					Toast.makeText(Todo.this, "File successfully imported.",Toast.LENGTH_SHORT).show();
					
					fillSummary();	
					sortBy();
					color_reset();
					hide_all();

				} catch (IOException e) {
					importError();
					color_reset();
					hide_all();
				}
			}

		});
		
		
		// Set NegativeButton
		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

				color_reset();
				hide_all();
			}

		});
		
		// Show
		new_alert.show();
	}

	 // SETTINGS STARTUP FOLDER
	 
    private void startupFolder() {
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	String getPreferred_folder = preferences.getString("startup_preference", "Default");
    	

    	
	    final Spinner setFolder = new Spinner(this);
	    
	    alert.setTitle("Folder");
	    alert.setView(setFolder);
	    
    	Cursor c = dbNotes.getFolders();

    	SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,android.R.layout.simple_spinner_item,c, new String[] { "Todo" }, new int[]{android.R.id.text1});
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	setFolder.setAdapter(adapter);
     
	    // Set PositiveButton
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    	    
		        Cursor selectedCursor = (Cursor) setFolder.getSelectedItem();
			    if (selectedCursor != null) {
			    	String spinnerString = selectedCursor.getString(selectedCursor.getColumnIndex("Todo"));
			        

			    	SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("startup_preference", spinnerString);
			    	editor.commit();
			      
			    	Toast.makeText(Todo.this, "Startup folder set to: "+ spinnerString,Toast.LENGTH_SHORT).show();
			    	
			    	color_reset();
			    	hide_all();
			    }
	    	}

	    });

	    // Set NegativeButton
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {	
	    	public void onClick(DialogInterface dialog, int whichButton) {

	    		dialog.cancel();

		    	color_reset();
		    	hide_all();
	    	}

	    });
	    
	    // Set NeutralButton
	    alert.setNeutralButton("Reset", new DialogInterface.OnClickListener() {	
	    	public void onClick(DialogInterface dialog, int whichButton) {

	    		SharedPreferences.Editor editor = preferences.edit();
		    	editor.putString("startup_preference", "Default");
		    	editor.commit();
		      
		    	Toast.makeText(Todo.this, "Startup folder reset to default.",Toast.LENGTH_SHORT).show();

	    		dialog.cancel();

		    	color_reset();
		    	hide_all();
	    	}

	    });

	    // Show
	    alert.show();
    }
    
    // END SETTINGS STARTUP FOLDER
    
    // SETTINGS SORT BY
    private void defaultSort() {
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
  	    final Spinner setPriority = new Spinner(this);
  	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
  	    String getPreferred_sort = preferences.getString("sort_preference", "Default");
	
  	    alert.setTitle("Default Sort");
  	    
	  	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.sort_order, android.R.layout.simple_spinner_item);
	  	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	  	setPriority.setAdapter(currAdapter);
	  	
        alert.setView(setPriority);
	    
	    // Set PositiveButton
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    	    
	    		Integer position = setPriority.getSelectedItemPosition();
	    		String preferred_sort = "Default";
	    		
		    	if(position == 0) {		    			
			    	SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "Default");
			    	editor.commit();
			    	fillData();
		    	}	
		    	
		    	if(position == 1) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "modified_asc");
			    	editor.commit();
			    	preferred_sort = "Modified (Ascending)";
		    	}
	
		    	if(position == 2) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "modified_desc");
			    	editor.commit();
			    	preferred_sort = "Modified (Descending)";
		    	}
		    	
		    	if(position == 3) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "created_asc");
			    	editor.commit();
			    	preferred_sort = "Created (Ascending)";
			    	searchtodoData(2);
		    	}
		    	
		    	if(position == 4) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "created_desc");
			    	editor.commit();
			    	preferred_sort = "Created (Descending)";
			    	searchtodoData(3);
		    	}

		    	if(position == 5) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "alpha_asc");
			    	editor.commit();
			    	preferred_sort = "Alphabetically (Ascending)";
			    	searchtodoData(1);
		    	}

		    	if(position == 6) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "alpha_desc");
			    	editor.commit();
			    	preferred_sort = "Alphabetically (Descending)";
			    	searchtodoData(4);
		    	}

		    	Toast.makeText(Todo.this, "Default sort set to: "+ preferred_sort,Toast.LENGTH_SHORT).show();
		    	
		    	color_reset();
		    	hide_all();
	    	}

	    });
	
	    // Set NegativeButton
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {	
	    	public void onClick(DialogInterface dialog, int whichButton) {
	
	    		dialog.cancel();
	
		    	color_reset();
		    	hide_all();
	    	}
	
	    });
  	    
	    // Show
	    alert.show();
    }
    
    private void sortBy() {
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	    preferences.getString("unified_preference", "false");
    	String sort_pref = preferences.getString("sort_preference", "Default");
    	
    	if(sort_pref.equals("Default") || sort_pref.equals("modified_asc") || sort_pref.equals("modified_desc")) {
    		fillData();
    	}
    	
    	if(sort_pref.equals("created_asc")) {
    		searchtodoData(2);   		
    	}
		    	
    	if(sort_pref.equals("created_desc")) {
    		searchtodoData(3);
    	}

    	if(sort_pref.equals("alpha_asc")) {
    		searchtodoData(1);
    	}

    	if(sort_pref.equals("alpha_desc")) {
    		searchtodoData(4);
    	}
    }
    
    // END SETTINGS SORT BY
    
    // SETTINGS PASSWORD
    
    private void managePassword() {
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    final Spinner setLocale = new Spinner(this);
	    
	    alert.setTitle("Manage Password");
	    
	  	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.password_options, android.R.layout.simple_spinner_item);
	  	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	  	setLocale.setAdapter(currAdapter);
	  	
        alert.setView(setLocale);
	    
	    // Set PositiveButton
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    	    
	    		Integer position = setLocale.getSelectedItemPosition();
	    		

	    		if(position == 0) {
		    		final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		    		storedPassword = preferences.getString("storedPassword", PASS);
		    		
		    		if (storedPassword == null) {
		    			create_pass();
		    		} else {
		    			edit_pass();
		    		}
	    		} else if(position == 1) {
	    			deletePWProtected();
	    		} else if(position == 2) {
	    			passwordLength();
	    		}
	    	    
		        settings.setVisibility(8);
		        settings2.setVisibility(8);
		        settings3.setVisibility(8);
		        settings_item = 0;
	    		
		    	hide_all();
		    	
		    	color_reset();
		    	fillSummary();
		    	sortBy();
		    	

		    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	    	}

	    });

	    // Set NegativeButton
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {	
	    	public void onClick(DialogInterface dialog, int whichButton) {

	    		dialog.cancel();

	    		settings.setVisibility(8);
		        settings2.setVisibility(8);
		        settings3.setVisibility(8);
		        settings_item = 0;

		    	hide_all();
		    	
		    	color_reset();
		    	fillSummary();
		    	sortBy();

		    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	    	}

	    });
	    // Show
	    alert.show();
    	
    }
    
    private void deletePWProtected() {
    	// Create AlertDialog
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
	
		final TextView newPass = new TextView(this);
		newPass.setPadding(8,8,8,8);
		newPass.setText("Resetting your password will delete all current private notes and accounts. " +
						"Your new password will be '0000' (four zeros). Do you wish to continue?");
		new_alert.setTitle("Reset Password");
		new_alert.setView(newPass);
	
		// Set PositiveButton
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dbNotes.deletePWNotes();
				dbNotes.deletePWAccounts();
				final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("storedPassword", "0000");
	    		editor.commit();
	    		
			    hide_all();
			    color_reset();
			    fillSummary();
			    sortBy();
			    
			    Toast.makeText(Todo.this, "Password successfully reset.",Toast.LENGTH_SHORT).show();
			}
	
			
		});
		
		
		// Set NegativeButton
		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
	
				dialog.cancel();
	
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	
				color_reset();
				hide_all();
			}

		});
		
		// Show
		new_alert.show();

    }
    
    // END SETTINGS PASSWORD
}
