package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * List screen for custom folders; the chosen sort, the password and folder moves are kept in the
 * "PrefFile" preferences and the notes database.
 */
public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener {
    
    private EditText searchText;
	private databaseHelper dbNotes;
    
	/**
	 * Current sort code passed to searchFolder; the same codes are used by defaultSort and sortBy.
	 */
	int i;
	
	/**
	 * Id of the item that SelectFolder moves; it must be set before that dialog opens.
	 */
	private long delete_id;

	private String myText = null;
	
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	 private String PREF_FILE_NAME = "PrefFile";
	 
		int settings_item;
	
	private String PASS;
	private String storedPassword;
	
    /**
     * Shows a spinner of sort orders; Ok saves the choice and reloads the list with it.
     */
    private void defaultSort() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setPriority = new Spinner(this);
		
		final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		preferences.getString("sort_preference", "Default");
		
		alert.setTitle("Default Sort");
		
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.sort_order, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	setPriority.setAdapter(currAdapter);
		
		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				// Spinner positions 0 to 6 must stay in the order of R.array.sort_order, since
				// each maps to a stored key and a sort code, e.g. position 2 gives "modified_desc"
				// and code 11.
				Integer selectedIndex = Integer.valueOf(setPriority.getSelectedItemPosition());
				// Stays "Default" for position 0 and for any position without a branch, so the
				// toast always shows some label.
				String preferred_sort = "Default";
				
				if(selectedIndex.intValue() == 0){
					SharedPreferences.Editor editor = preferences.edit();
				    editor.putString("sort_preference", "Default");
				    editor.commit();
				    // Position 0 passes code 1 directly and leaves i unchanged.
				    searchFolder(myText, 1);
				}
				
				if(selectedIndex.intValue() == 1){
					SharedPreferences.Editor editor = preferences.edit();
				    editor.putString("sort_preference", "modified_asc");
				    editor.commit();
				    preferred_sort = "Modified (Ascending)";
				    i = 10;
				    searchFolder(myText, i);
				}
				
				if(selectedIndex.intValue() == 2){
					SharedPreferences.Editor editor = preferences.edit();
				    editor.putString("sort_preference", "modified_desc");
				    editor.commit();
				    preferred_sort = "Modified (Descending)";
				    i = 11;
				    searchFolder(myText, i);
				}
				
				if(selectedIndex.intValue() == 3){
					SharedPreferences.Editor editor = preferences.edit();
				    editor.putString("sort_preference", "created_asc");
				    editor.commit();
				    preferred_sort = "Created (Ascending)";
				    i = 3;
				    searchFolder(myText, i);
				}
				
				if(selectedIndex.intValue() == 4){
					SharedPreferences.Editor editor = preferences.edit();
				    editor.putString("sort_preference", "created_desc");
				    editor.commit();
				    preferred_sort = "Created (Descending)";
				    i = 4;
				    searchFolder(myText, i);
				}
				
				if(selectedIndex.intValue() == 5){
					SharedPreferences.Editor editor = preferences.edit();
				    editor.putString("sort_preference", "alpha_asc");
				    editor.commit();
				    preferred_sort = "Alphabetically (Ascending)";
				    i = 2;
				    searchFolder(myText, i);
				}
				
				if(selectedIndex.intValue() == 6){
					SharedPreferences.Editor editor = preferences.edit();
				    editor.putString("sort_preference", "alpha_desc");
				    editor.commit();
				    preferred_sort = "Alphabetically (Descending)";
				    i = 5;
				    searchFolder(myText, i);
				}
					
				Toast.makeText(CustomFolders.this, "Default sort set to: " + preferred_sort, Toast.LENGTH_SHORT).show();
				    
				color_reset();
			    hide_all();
			    
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				
				color_reset();
			    hide_all();
			    
			}
		});
		alert.show(); 

	}
    
    /**
     * Reloads the list using the saved sort key, defaulting to "Default" when nothing was saved.
     */
    private void sortBy() {
    	
    	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        
		preferences.getString("unified_preference", "false");
		String sort_pref = preferences.getString("sort_preference", "Default");
		
		// Map the stored sort preference to the sort code used by searchFolder
		if (sort_pref.equals("Default")) {
		    i = 1;
		    searchFolder(myText, i);
		}
		
		if (sort_pref.equals("modified_asc")) {
		    i = 10;
		    searchFolder(myText, i);
		}
		
		if (sort_pref.equals("modified_desc")) {
		    i = 11;
		    searchFolder(myText, i);
		}
		
		if (sort_pref.equals("created_asc")) {
		    i = 3;
		    searchFolder(myText, i);
		}
		
		if (sort_pref.equals("created_desc")) {
		    i = 4;
		    searchFolder(myText, i);
		}
		
		if (sort_pref.equals("alpha_asc")) {
		    i = 2;
		    searchFolder(myText, i);
		}
		
		if (sort_pref.equals("alpha_desc")) {
		    i = 5;
		    searchFolder(myText, i);
		}
    }
	
	/**
	 * Offers create or edit, reset, or password length, in the order of R.array.password_options.
	 */
	private void managePassword() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setLocale = new Spinner(this);
		
		alert.setTitle("Manage Password");
		
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.password_options, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	setLocale.setAdapter(currAdapter);
		
		alert.setView(setLocale);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				Integer selectedIndex = Integer.valueOf(setLocale.getSelectedItemPosition());
		   			
				if(selectedIndex.intValue() == 0){
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					// storedPassword is null only when no password was saved and PASS is null, so
					// the first use goes to create_pass and later uses go to edit_pass.
					storedPassword = preferences.getString("storedPassword", PASS);
		   			if (storedPassword == null){
		   				create_pass();
		   			} else {
		   				edit_pass();
		   			}
				} else if(selectedIndex.intValue() == 1){
					deletePWProtected();
				} else if(selectedIndex.intValue() == 2){
					passwordLength();
				}
				
				// Both buttons collapse the three settings rows, clear settings_item and refresh
				// the list, so the screen returns to its plain state either way.
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				
				settings_item = 0;
				hide_all();
				color_reset();
				
				fillSummary();
				sortBy();
				
				// Hides the keyboard that the search field may have left open.
				InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			    
			    
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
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
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			    
			}
		});
		alert.show(); 

	}
	
	/**
	 * Asks before a reset, because the reset wipes all password-protected notes and accounts.
	 */
	private void deletePWProtected() {
		
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final TextView newPass = new TextView(this);
		newPass.setPadding(8, 8, 8, 8);
		newPass.setText("Resetting your password will delete all current private notes and accounts. Your new password will be '0000' (four zeros). Do you wish to continue?");
		
        
		new_alert.setTitle("Reset Password");
    	new_alert.setView(newPass);
		
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
					// Protected data is deleted before the password is rewritten, so the new
					// "0000" never opens the old private notes or accounts.
					dbNotes.deletePWNotes();
					dbNotes.deletePWAccounts();
					
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
				    // Matches the four zeros promised in the dialog text; change both together.
				    editor.putString("storedPassword", "0000");
				    editor.commit();
				    
		    		hide_all();
		    		color_reset();
		    		
					fillSummary();
					sortBy();

		    		Toast.makeText(CustomFolders.this, "Password successfully reset.", Toast.LENGTH_SHORT).show();
				
				}
		});

		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				    
				    InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		    	    
		    		color_reset();
		    		hide_all();
		    	    
				}
		});
		
		new_alert.show();
		
	}
	
	/**
	 * Moves the item delete_id into a folder picked from the database, or into "Default".
	 */
	private void SelectFolder() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setFolder = new Spinner(this);
		
		alert.setTitle("Folder");
		alert.setView(setFolder);
		
		final Cursor c = dbNotes.getFolders();
	 	SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c,
	 		    new String[]{ "Todo" }, new int[]{ android.R.id.text1 });
	 	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 	setFolder.setAdapter(adapter);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				// The selected item is the cursor positioned on the chosen row; it is null when
				// there are no folders, and then nothing is moved.
				Cursor cc = (Cursor)setFolder.getSelectedItem();
				if (cc != null){
					String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
					
					String newFolder;
					
					newFolder = spinnerString;
					dbNotes.moveToFolder(delete_id, newFolder);
			
					fillSummary();
					sortBy();
				}
				
			}
		});

		// Moves the item to "Default" without reading the spinner, so it works even when no folder
		// exists.
		alert.setNeutralButton("Default", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dbNotes.moveToFolder(delete_id, "Default");
				
				fillSummary();
				sortBy();
			}
		});
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				
			}
		});
		
		alert.show(); 

	}
    
}
