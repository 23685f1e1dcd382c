/*
 * Edits a single account entry, made up of a description, URL, username, password, comments and an
 * icon, stored as one row through databaseHelper with type "8". onCreate picks a layout, opens the
 * helper, resolves the row id from saved state or the launching intent, stamps the current date
 * and lets populateFields load an existing row. The Save button, the menu item and the back key
 * all go through saveNote, which inserts when there is no id and updates otherwise, then keeps the
 * new id. An icon picked in AccountGallery comes back through onActivityResult as a resource id
 * string. Delete and Clear each ask for confirmation in a dialog first.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditAccount extends Activity {
	private TextView titlebar;
	private TextView account_date;
	private Button save_button;
	private Button clear_button;
	private Button discard_button;
	private Button icon_button;
	private EditText description;
	private EditText url;
	private EditText username;
	private EditText password;
	private EditText comments;
	private String aDate;
	private String aDesc;
	private String aURL;
	private String aUser;
	private String aPass;
	private String aComment;
	/**
	 * Helper bound to this activity; it is opened in onCreate and again at the start of each
	 * saveNote, then closed with closeDB at the end of saveNote and with close when the screen
	 * finishes.
	 */
	final databaseHelper dbNotes = new databaseHelper(this);
	private String folder = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private ScrollView sv;
	private LinearLayout myLayout;
	private LinearLayout bottom_bar;
	private Long mRowId;
	/**
	 * Type code written with every account row; DiscountCalc passes "0" in the same argument
	 * position.
	 */
	private String saveType = "8";
	private String noteTime;
	/**
	 * Seconds since the epoch, fixed when the activity object is created and written with every
	 * insert or update from this instance.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private TextView dateTextView;
	private String errorText;
	/**
	 * Request code for the icon picker; onActivityResult compares against it, and the picker is
	 * launched with the same literal 2.
	 */
	private static final int GALLERY_IMPORT = 2;
	/**
	 * Resource id of the chosen icon, held as a decimal string because it goes into a text
	 * argument of insertNote and updateNote; Integer.parseInt turns it back into an id before
	 * drawing.
	 */
	private String icon;
	private Integer new_icon;
	private Integer resId;
	private Long alarm;
	private String priority;
	private Double latitude;
	private Double longitude;

	// sets the content view based on preferences
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setTitle("New account");

		dbNotes.open();

		// Get preferences for fonts
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String fontSize = preferences.getString("general_font_size", "Default");

		if (fontSize.equals("large")) {
			setContentView(R.layout.new_account_large);
		} else if (fontSize.equals("dark")) {
			setContentView(R.layout.new_account_ambient);
		} else
			setContentView(R.layout.new_account);

		dateTextView = (TextView) findViewById(R.id.dateTextView);
		// ScrollView for overall scrolling
		sv = (ScrollView) findViewById(R.id.widget28);
    	titlebar = (TextView) findViewById(R.id.title_bar);
    	myLayout = (LinearLayout) findViewById(R.id.mylayout);
        bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
        save_button = (Button) findViewById(R.id.save_button);
        discard_button = (Button) findViewById(R.id.discard_button);
        clear_button = (Button) findViewById(R.id.clear_button);
    	description = (EditText) findViewById(R.id.Description);
    	url = (EditText) findViewById(R.id.URL);
    	username = (EditText) findViewById(R.id.username);
    	password = (EditText) findViewById(R.id.password);
    	comments = (EditText) findViewById(R.id.comments);
    	account_date = (TextView) findViewById(R.id.dateText);
    	// Sets the icon button
        icon_button = (Button)findViewById(R.id.icon_button);

		// Set discard button text
		discard_button.setText("Delete");

		// Get notes Row ID
		mRowId = (savedInstanceState == null || !savedInstanceState.containsKey("_id")) ? null : (Long) savedInstanceState.getLong("_id");
		// A saved-state id takes precedence, so a recreated screen keeps editing the same row;
		// only without one is the launching intent consulted, and the id stays null only when the
		// intent has no extras.
		if (mRowId == null) {
			Bundle extras = getIntent().getExtras();
			mRowId = extras != null ? extras.getLong("_id") : null;
		}

		// Set date using the preferred format
		String hour_pref = preferences.getString("time_preference", "false");
		// create integer version of preference
		Integer myDate1 = preferences.getInt("Date", 0);
		// array of date format options
        String datepref_options[] = new String [] { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
		// The "Date" preference indexes the six patterns; for example, 2 formats as "dd/MM/yyyy
		// HH:mm". This fills the date field for new entries, and populateFields overwrites it with
		// the stored date for existing ones.
		SimpleDateFormat df = new SimpleDateFormat(datepref_options[myDate1]);
		Date date = new Date();
		String currentDate = df.format(date);
		account_date.setText(currentDate);
		
	    // Populate fields from an existing note
		populateFields();
		
		// intent for the icon gallery
		final Intent galleryIcon = new Intent(EditAccount.this, AccountGallery.class);

		this.save_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// saveNote already closes the database with closeDB; this close then releases the
				// helper before the activity ends.
				saveNote(saveType);
				dbNotes.close();
				finish();
			}
		});
		
		this.icon_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(galleryIcon, 2);
				return;
			}
		});
		
		this.discard_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirmDelete();
			}
		});
		
		// Set listener for the clear button
		this.clear_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirmClear();
			}
		});

	}

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig)
		{
		super.onConfigurationChanged(newConfig);
		}


	// Function to populate the fields from an existing note
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void populateFields() {
		if (mRowId != null) {
			// Column mapping: Subject holds the description, MessageBody the URL, WeekDay the
			// username, MonthDay the password, Image the comments and Time the icon id;
			// startManagingCursor ties the cursor's lifecycle to the activity.
			Cursor note = dbNotes.fetchNote(mRowId);
			startManagingCursor(note);
			description.setText(note.getString(note.getColumnIndexOrThrow("Subject")));
			account_date.setText(note.getString(note.getColumnIndexOrThrow("Date")));
			url.setText(note.getString(note.getColumnIndexOrThrow("MessageBody")));
			username.setText(note.getString(note.getColumnIndexOrThrow("WeekDay")));
			password.setText(note.getString(note.getColumnIndexOrThrow("MonthDay")));
			comments.setText(note.getString(note.getColumnIndexOrThrow("Image")));
			
			// set icon value
			icon = note.getString(note.getColumnIndexOrThrow("Time"));
			// A null Time column means no icon was stored, so the drawable named "browser" in this
			// package is looked up by name and its id is kept in icon for the next save. New
			// entries skip this whole block, so their icon stays null until the gallery returns
			// one.
			if (icon != null){
				new_icon = Integer.parseInt(icon);
				icon_button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(new_icon), null, null, null);
			} else {
				// create default icon
				resId = getResources().getIdentifier(getPackageName()+":drawable/browser", null, null);

				icon = Integer.toString(resId);
				icon_button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
			}      
			
		}
	}
	
	////////////////////////////
	// Function to save a note
	// ///////////////////////////////////////////////////////////////////////////////
	public void saveNote(String saveType) {
		// The helper is reopened on each save because the end of this method closes it again with
		// closeDB.
		dbNotes.open();
		// get date from date field
		aDate = account_date.getText().toString();
		
		// get subject line
		aDesc = description.getText().toString();

		aURL = url.getText().toString();
		aUser = username.getText().toString();
		aPass = password.getText().toString();

		aComment = comments.getText().toString();
		
		// Hide the soft keyboard
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(comments.getWindowToken(), 0);

		// Save the note in the database
		if (mRowId == null) {
			// With no id this is a new row: it is inserted, and the returned id is kept only when
			// positive, so a later save updates this row rather than inserting a second one. With
			// an id, the existing row is updated using the same argument order.
			long id = dbNotes.insertNote(aDate, aDesc, aURL, aUser, aPass, aComment, saveType, icon, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
			if (id > 0) {
				mRowId = id;
			}
		} else {
			dbNotes.updateNote(mRowId, aDate, aDesc, aURL, aUser, aPass, aComment, saveType, icon, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
		}
	
		// close database
		dbNotes.closeDB();
	}

	 @Override 
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean intercepted = false;
	    // On the first back press the entry is saved only when the username or password has text;
	    // with both empty the screen closes without saving, even if the description, URL or
	    // comments were filled. Held-key repeats and other keys go to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	
	    	aUser = username.getText().toString();
	    	aPass = password.getText().toString();
	    	
	    	if (aUser.equals("") && aPass.equals("")){
	    		dbNotes.close();
	    		finish();
	    		intercepted = true;
			}
	    	else {
	    		saveNote(saveType);
	    		dbNotes.close();
	    		finish();
	    		intercepted = true;
			}
	    }
	    if (!intercepted) {
	        intercepted = super.onKeyDown(keyCode, event);
	    }
	    return intercepted;
    }
	 
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The row id is kept across recreation so onCreate can resume the same row; for an entry
		// never saved nothing is stored, and the next save inserts a new row.
		if (mRowId != null) {
			outState.putLong("_id", mRowId);
		}
	}
	
	 // Options menu
	    @Override
		public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.account_edit, menu);
		return true;
		}

		@Override
		public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled = false;
		// Only the save item is handled here, with the same save, close and finish sequence as the
		// Save button; other items go to the superclass.
		switch (item.getItemId())
		{

		case R.id.save_note:
		saveNote(saveType);
		dbNotes.close();
		finish();
		handled = true;
		break;
		}

		if (!handled)
		{
		handled = super.onMenuItemSelected(featureId, item);
		}
		return handled;
		}
		
		
		//Retrieves icon returned from selection
		@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	       
	        if (requestCode == GALLERY_IMPORT) {

	        	
	        	if (resultCode == RESULT_OK) {

	        	    // The picker returns the chosen drawable's resource id as a string under the
	        	    // "TEXT" extra; it replaces icon, which is stored on the next save, and the
	        	    // button shows the new drawable at once.
	        	    Bundle extras = intent.getExtras();
	        	    icon = extras.getString("TEXT");
					new_icon = Integer.parseInt(icon);
					icon_button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(new_icon), null, null, null);	

	        	} else if (resultCode == RESULT_CANCELED) {
	        		
	        		// A cancelled result and any other non-OK result both show the same toast and
	        		// leave the current icon unchanged.
	        		Toast.makeText(EditAccount.this, "No picture selected.", Toast.LENGTH_SHORT).show();
	        	} else {
	        	
	        		Toast.makeText(EditAccount.this, "No picture selected.", Toast.LENGTH_SHORT).show();
	        	}
	        	
	        } 
	        	        
	    }
	
		
		// prompt for confirmation before deleting note
	    private void confirmDelete(){
		    	
				// Ok deletes by the current row id, sets RESULT_CANCELED, closes the helper and
				// finishes; Cancel only dismisses the dialog and hides the keyboard.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Delete Note");
				
				// if ok, delete the note and close
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dbNotes.deleteNote(mRowId);
						setResult(RESULT_CANCELED);
					    dbNotes.close();
						finish();
					}
				});
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						// Hide the keyboard
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
					}
				});	
				alert.show();
				}
	    
	    // prompt for confirmation before clearing contents
	    private void confirmClear(){
	    	
			// Ok empties the five text fields only; the date field, icon and row id stay as they
			// are, and nothing reaches the database until the next save.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Clear Contents");
			
			
			// if ok, clear the text fields
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
					description.setText("");
					url.setText("");
					username.setText("");
					password.setText("");
					comments.setText("");
					
					
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					// Hide the keyboard
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(description.getWindowToken(), 0);
				}
			});	
			alert.show();
			}

}
