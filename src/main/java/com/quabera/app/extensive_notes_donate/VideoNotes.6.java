package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.os.Environment;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dialogs for importing a note from a file path, choosing the startup folder, setting the
 * default sort order, managing and resetting the password, and moving notes between folders.
 */
public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener {

	private String importError;

	/**
	 * Shows a path prompt and imports that file, relative to the external storage root, as a new
	 * note whose title is the typed path.
	 */
	private void importPATH(){

		final AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setHint("/Notes/filename");
		new_alert.setTitle("Path to file...:");
		new_alert.setView(newPass);
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {

				File root = android.os.Environment.getExternalStorageDirectory();
				String title = newPass.getText().toString();
				StringBuilder text = new StringBuilder();
				try {
					// A typed "/Notes/a.txt" opens "<root>//Notes/a.txt", since a slash is added
					// before the input.
					BufferedReader in = new BufferedReader(new FileReader(root + "/" + title));
					String line;
					// readLine drops line breaks, so one '\n' is added after every line, including
					// the last: a file "a\nb" with no final break is stored as "a\nb\n".
					while ((line = in.readLine()) != null) {
						text.append(line);
						text.append('\n');
					}

					String imported = text.toString();

					in.close();

					// Day of month, two digits, e.g. "07".
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date date1 = new Date();
					String noteDOM = datefmt.format(date1);

					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new Date();
					// Weekday abbreviation upper-cased, e.g. "Mon" becomes "MON".
					String noteDOW = dfwd.format(dow).toUpperCase();

					String r;
					// Imported notes are always stored with "0" in this field.
					r = "0";

					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
					
					// Each timestamp string comes from its own Date, so a minute boundary between
					// these calls can make the strings disagree by one minute.
					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					// This overwrites the shared priority field, so later inserts that reuse it
					// also get "Default".
					priority = "Default";
					dbNotes.insertNote(noteTime, title, imported, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
					
					Toast.makeText(VideoNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();

					// Refreshes the summary, then reapplies the saved sort so the new note appears
					// in the chosen order.
					fillSummary();
					sortBy();
					color_reset();
					hide_all();
				} 
				catch (IOException e) {
					// Any read failure, including a missing file, lands here and no note is
					// inserted.
					importError();
					color_reset();
					hide_all();
				}

			}
		});
		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				color_reset();
				hide_all();
			}
		});
		new_alert.show();
	}

	/**
	 * Lets the user pick the folder stored under "startup_preference"; the neutral button writes
	 * back "Default".
	 */
	private void startupFolder() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		
		preferences.getString("startup_preference", "Default");

		final Spinner setFolder = new Spinner(this);

		alert.setTitle("Folder");
		alert.setView(setFolder);

		Cursor c = dbNotes.getFolders();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, 
				c, 
				new String[] { "Todo" }, 
				new int[] { android.R.id.text1 }); 
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		setFolder.setAdapter(adapter); 

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				Cursor cc;
				cc = (Cursor)setFolder.getSelectedItem();
				// An empty folder list leaves no selected row, so Ok then saves nothing and leaves
				// the preference unchanged.
				if (cc != null) {
					String spinnerString =  cc.getString(cc.getColumnIndex("Todo"));

					Editor editor = preferences.edit();
					editor.putString("startup_preference", spinnerString);
					editor.commit();

					Toast.makeText(VideoNotes.this, "Startup folder set to: " + spinnerString, Toast.LENGTH_SHORT).show();

					color_reset();
					hide_all();

				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				color_reset();
				hide_all();
			}
		});

		alert.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Editor editor = preferences.edit();
				editor.putString("startup_preference", "Default");
				editor.commit();

				Toast.makeText(VideoNotes.this, "Startup folder reset to default.", Toast.LENGTH_SHORT).show();
				dialog.cancel();
				color_reset();
				hide_all();
			}
		});

		alert.show();

	}

	/**
	 * Spinner positions must match the order of R.array.sort_order: 0 Default, 1 modified asc, 2
	 * modified desc, 3 created asc, 4 created desc, 5 alpha asc, 6 alpha desc.
	 */
	private void defaultSort() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
		final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		preferences.getString("sort_preference", "Default");
		alert.setTitle("Default Sort");
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.sort_order, android.R.layout.simple_spinner_item);      
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);      
		setPriority.setAdapter(currAdapter);
		
		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {

				Integer position = setPriority.getSelectedItemPosition();
				// Stays "Default" for position 0 and for any position outside 0 to 6, so the toast
				// then reports "Default".
				String preferred_sort = "Default";
				if (position == 0){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "Default");
					editor.commit();
					// Each branch stores a preference key and sets the list mode i; sortBy maps
					// the same keys to the same i values and must stay in step with this table.
					i = 1;
					fillData(i);
				}

				if (position == 1){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "modified_asc");
					editor.commit();
					preferred_sort = "Modified (Ascending)";
					i = 6;
					// The modified orders always go through searchData, even when the search text
					// s is empty.
					searchData(s, i);
				}

				if (position == 2){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "modified_desc");
					editor.commit();
					preferred_sort = "Modified (Descending)";
					i = 7;
					searchData(s, i);
				}

				if (position == 3){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "created_asc");
					editor.commit();
					preferred_sort = "Created (Ascending)";
					i = 3;
					// The created and alphabetical orders use fillData when there is no search
					// text and searchData otherwise.
					if (s.equals("")){
						fillData(i);
					}else{
						searchData(s, i);
					}
				}

				if (position == 4){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "created_desc");
					editor.commit();
					preferred_sort = "Created (Descending)";
					i = 4;
					if (s.equals("")){
						fillData(i);
					}else{
						searchData(s, i);
					}
				}

				if (position == 5){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "alpha_asc");
					editor.commit();
					preferred_sort = "Alphabetically (Ascending)";
					i = 2;
					if (s.equals("")){
						fillData(i);
					}else{
						searchData(s, i);
					}
				}

				if (position == 6){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "alpha_desc");
					editor.commit();
					preferred_sort = "Alphabetically (Descending)";
					i = 5;
					if (s.equals("")){
						fillData(i);
					}else{
						searchData(s, i);
					}
				}

				Toast.makeText(VideoNotes.this, "Default sort set to: " + preferred_sort, Toast.LENGTH_SHORT).show();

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
	 * Reapplies the saved sort preference to the list, using the same key-to-i mapping as
	 * defaultSort.
	 */
	private void sortBy(){

		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		preferences.getString("unified_preference", "false");
		final String sort_preference = preferences.getString("sort_preference", "Default");

		// A stored value matching none of these keys leaves i and the list as they were.
		if (sort_preference.equals("Default")){
			i = 1;
			fillData(i);
		}

		if (sort_preference.equals("modified_asc")){
			i = 6;
			searchData(s, i);
		}

		if (sort_preference.equals("modified_desc")){
			i = 7;
			searchData(s, i);
		}

		if (sort_preference.equals("created_asc")){
			i = 3;
			if (s.equals("")){
				fillData(i);
			}else{
				searchData(s, i);
			}
		}

		if (sort_preference.equals("created_desc")){
			i = 4;
			if (s.equals("")){
				fillData(i);
			}else{
				searchData(s, i);

			}
		}

		if (sort_preference.equals("alpha_asc")){
			i = 2;
			if (s.equals("")){
				fillData(i);
			}else{
				searchData(s, i);
			}
		}

		if (sort_preference.equals("alpha_desc")){
			i = 5;
			if (s.equals("")){
				fillData(i);
			}else{
				searchData(s, i);
			}
		}

	}

	protected void onStop(){
		// The activity finishes whenever it stops, so leaving it and coming back starts a fresh
		// instance.
		finish();
		super.onStop();

	}	

	protected void onPause(){
		super.onPause();

	}

	/**
	 * Spinner positions follow R.array.password_options: 0 create or change, 1 reset, 2 password
	 * length.
	 */
	private void managePassword() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setLocale = new Spinner(this); 

		alert.setTitle("Manage Password");

		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.password_options, android.R.layout.simple_spinner_item);      
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);      
		setLocale.setAdapter(currAdapter); 

		alert.setView(setLocale);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {

				Integer position = setLocale.getSelectedItemPosition();

				if (position == 0){
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					
					// A stored value is used if present; with no stored value PASS is the
					// fallback, and only a null PASS then leads to create_pass.
					storedPassword = preferences.getString("storedPassword", PASS);
					if (storedPassword == null){
						create_pass();
					}else{
						edit_pass();
					}
				}
				else if (position == 1){
					deletePWProtected();
				}

				else if (position == 2){
					passwordLength();
				}

				// Runs for every choice after the sub-dialog is opened, closing the settings rows
				// and reloading the sorted list behind that dialog.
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
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

			}
		});

		alert.show();

	}

	/**
	 * Asks for confirmation before wiping all private notes and accounts and setting the password
	 * to "0000".
	 */
	private void deletePWProtected() {
		final AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final TextView newPass = new TextView(this);
		newPass.setPadding(8, 8, 8, 8);
		newPass.setText("Resetting your password will delete all current private notes and accounts. Your new password will be '0000' (four zeros). Do you wish to continue?");
		new_alert.setTitle("Reset Password");
		new_alert.setView(newPass);
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				// Private notes and accounts are deleted before the new password is written, so
				// the old password can no longer reach them.
				dbNotes.deletePWNotes();
				dbNotes.deletePWAccounts();

				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				Editor newPasswordEditor = preferences.edit();
				// Matches the "0000" shown in the warning text above; change both together.
				newPasswordEditor.putString("storedPassword", "0000");
				newPasswordEditor.commit();

				hide_all();
				color_reset();
				fillSummary();  
				sortBy();

				Toast.makeText(VideoNotes.this, "Password successfully reset.", Toast.LENGTH_SHORT).show();
			}

		});

		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				color_reset();
				hide_all();
			}
		});

		new_alert.show();	
	}

	/**
	 * Moves the note with id delete_id to a folder chosen from the stored folder list.
	 */
	private void SelectFolder() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setFolder = new Spinner(this);

		alert.setTitle("Folder");
		alert.setView(setFolder);

		Cursor c = dbNotes.getFolders();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, 
				c, 
				new String[] { "Todo" }, 
				new int[] { android.R.id.text1 }); 

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		setFolder.setAdapter(adapter); 

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				Cursor cc;
				cc = (Cursor)setFolder.getSelectedItem();

				// No selection, as with an empty folder list, means the note stays where it is.
				if (cc != null) {

					String spinnerString =  cc.getString(cc.getColumnIndex("Todo"));

					String newFolder = spinnerString;
					dbNotes.moveToFolder(delete_id, newFolder);
					fillSummary();
					sortBy();

				}
			}
		});

		
		// Sends the note back to the "Default" folder without using the spinner.
		alert.setNeutralButton("Default", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dbNotes.moveToFolder(delete_id, "Default");
				fillSummary();
				sortBy();
			}
		});
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Cancel here only closes the dialog; unlike the other dialogs it does not reset
				// colours or hide panels.
				dialog.cancel();
			}
		});
		alert.show();
	}


	private databaseHelper dbNotes;
	/**
	 * These stay "Default" and are passed as-is to every imported note.
	 */
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String placeholder;
	private String priority;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private int settings_item;
	/**
	 * Current list mode passed to fillData and searchData; set by defaultSort and sortBy.
	 */
	int i;
	/**
	 * Current search text; an empty string picks fillData for the created and alphabetical orders.
	 */
	private String s = "";
	private String folder = "Default";
	private String storedPassword;
	/**
	 * Set once when the activity object is created, in whole seconds: 1234567 ms becomes 1234 s,
	 * so every note imported by this instance gets the same value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;

	private String PASS;
	private long delete_id;

	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;

	private EditText searchText;
	private String PREF_FILE_NAME = "PrefFile";




}
