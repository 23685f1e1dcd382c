/*
 * Lets the user edit a stored note that can carry up to three audio attachments. It loads the row
 * through databaseHelper, using the id found in the saved state or the launching intent, and
 * writes it back from onPause through saveState. The counter slots tracks free attachment places:
 * getSlotCount derives it from the stored paths, and onActivityResult fills the next place from a
 * recording or a picked file, staging the path in import1, import2 or import3 until saveState
 * copies it into the stored fields. The field geocode_results steers both the tappable notice row
 * and how the location is stored. Menu items change further in-memory fields that the next
 * saveState persists.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements LocationListener itself, so the geotag menu item registers this activity for fixes
 * and onLocationChanged updates the location row directly.
 */
public class EditAudio extends Activity implements LocationListener {
	
	// create string variables to store the default path of the uri and the uri of the selected/captured media
	private String edit_imageURI = "false";
	private String edit_image3 = "false";
	private String edit_image2 = "false";
	/**
	 * Hold the three attachment paths read from the Image, Optional and Optional2 columns, where
	 * the text "Default" marks an empty place.
	 */
	private String imageURI;
	/**
	 * Passed unchanged to every insert and update call, so these columns are written back as
	 * "Default".
	 */
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String image2;
	private String image3;
	/**
	 * Staging paths for newly attached media; "false" means nothing new was attached to that
	 * place, and confirmClear resets all three to it.
	 */
	private String import1 = "false";
	private String noteDOW;
	private String noteDOM;
	private TextView undo_message;
	private String noteTime;
	private String error;
	/**
	 * Seconds since the epoch, captured once when the activity object is built and passed to every
	 * insert and update, so every save of this session writes the same value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private Button discard_button;
	private TextView priority_text;
	private TextView which_folder;
	private String folder;
	private TextView titlebar;
	private LinearLayout myLayout;
	private LinearLayout bottom_bar;
	private Button save_button;
	private TableRow locationRow;
	private TableLayout notify_message;
	private TextView delete_message;
	private String priority;
	private TextView locText;
	/**
	 * Zero means no location. The value 10000000000.000 marks a row whose Longitude column holds a
	 * place name as text instead of a number.
	 */
	private Double latitude;
	/**
	 * Reminder time in epoch milliseconds; 0 means none, and populateFields resets a reminder
	 * already in the past to 0.
	 */
	private Long alarm;
	private String myDate;
	private String import2 = "false";
	private String import3 = "false";
	private String test = "false";
	private String test1 = "false";
	private String test2 = "false";
	private TextView noteDate;
	private LocationManager lm;
	private Double longitude;
	/**
	 * Seeded from cal when the reminder menu item is chosen and overwritten by the date and time
	 * picker callbacks before setAlarm reads them; alarm1 holds the request code computed there.
	 */
	private int mYear, mMonth, mDay, mHour, mMinute, alarm1;
	/**
	 * Request codes that onActivityResult dispatches on; GALLERY_IMPORT is shared by the audio
	 * attach and the add image menu items, so both land in the same branch.
	 */
	private int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2;
	private int GALLERY_IMPORT = 1;
	private Uri imageUri;
    private EditText mTitleText;
    private EditText mBodyText;
    private TextView locationText;
    private TextView dateTextView;
    private Long mRowId;
    private TextView sep;
    private ScrollView sv;
    private Button record_button;
    private ImageView image_file;
    private Button record_button2;
    private Button record_button3;
	private Button clear_button;
    private databaseHelper mDbHelper;
    private String password;
    /**
     * Request code used for the recordAudio screen, whichever of the three record buttons started
     * it.
     */
    private static final int ACTIVITY_CREATE = 0;
    private String audioLength;
    private static final int VIEW_REFERENCES = 6; 
    private String additionalNotes;
    private Integer isRecorded = 0;
    /**
     * One Calendar shared by the reminder menu item and setAlarm; setAlarm moves it to the
     * reminder time, so the next reminder dialog starts from the previous reminder rather than
     * from now.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Free attachment places, from 3 (none used) down to 0 (all filled); the cascades in
     * onActivityResult depend on its value not changing until all three slot checks have run.
     */
    Integer slots = 3;
    private MediaRecorder recorder = new MediaRecorder();
    private MediaRecorder recorder2 = new MediaRecorder();
    private MediaRecorder recorder3 = new MediaRecorder();
    /**
     * 0 means no pending location action, 1 means a fix is waiting to be reverse geocoded, 2 means
     * locationText holds a text place that saveState stores with the marker latitude.
     */
    private Integer geocode_results = 0;
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    
	/**
	 * Only stores the chosen date; the reminder is scheduled later by the time callback, which
	 * reads these fields.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
            	mYear = year;
            	mMonth = monthOfYear;
            	mDay = dayOfMonth;
            }
    };
    
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {

			// Confirming the time is what schedules the reminder, combining it with the date
			// fields; dismissing the time dialog leaves alarm unchanged.
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				setAlarm(1);
			}            
    };
    
    /**
     * Chooses a layout by preference, looks up the views, finds the row id, then loads the row and
     * derives the slot buttons before wiring the click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this has to stay ahead of
        // the layout selection.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setTitle("Edit note");
        mDbHelper = new databaseHelper(this);
        mDbHelper.open();
            
        // A font preference of "large" or "dark" picks a matching layout; any other value,
        // including the "Default" fallback, uses the standard one.
        String PREF_FILE_NAME = "PrefFile";
        SharedPreferences pref;
        pref = getSharedPreferences(PREF_FILE_NAME, 0);
        String fontSize = pref.getString("general_font_size", "Default");
            
  		if (fontSize.equals("large")) {
           	setContentView(R.layout.audio_note_large);
   		}
   		else if (fontSize.equals("dark")) {
           	setContentView(R.layout.audio_note_ambient);
   		}
   		else {
           	setContentView(R.layout.audio_note);
   		}
   		    
		sep = (TextView) findViewById(R.id.sep);
		which_folder = (TextView) findViewById(R.id.which_folder);
		priority_text = (TextView) findViewById(R.id.priority_text);
		priority_text.setPaintFlags(priority_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		which_folder.setPaintFlags(which_folder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		locText = (TextView) findViewById(R.id.locText);
		dateTextView = (TextView) findViewById(R.id.dateTextView);
		record_button2 = (Button) findViewById(R.id.record_button2);
		record_button3 = (Button) findViewById(R.id.record_button3);
		titlebar = (TextView) findViewById(R.id.title_bar);
        sv = (ScrollView) findViewById(R.id.widget28); 
        myLayout = (LinearLayout) findViewById(R.id.my_layout);
        bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
        locationRow = (TableRow) findViewById(R.id.locationRow);
        notify_message = (TableLayout) findViewById(R.id.notify_message);
        undo_message = (TextView) findViewById(R.id.undo_message);   
        noteDate = (TextView) findViewById(R.id.dateText);
		mTitleText = (EditText) findViewById(R.id.subjectText);
		delete_message = (TextView) findViewById(R.id.delete_message);    	
		mBodyText = (EditText) findViewById(R.id.textBody);
		save_button = (Button) findViewById(R.id.save_button);
		discard_button = (Button) findViewById(R.id.discard_button);
		// The layout's discard button is relabelled because in this screen it opens confirmDelete.
		discard_button.setText("Delete");
		clear_button = (Button) findViewById(R.id.clear_button);
		image_file = (ImageView) findViewById(R.id.ImageView01);
		locationText = (TextView) findViewById(R.id.locationText);
		record_button = (Button) findViewById(R.id.record_button);
		// All record buttons start hidden; getSlotCount then reveals only the one for the next
		// free place.
		record_button.setVisibility(View.GONE);
		record_button2.setVisibility(View.GONE);
		record_button3.setVisibility(View.GONE);
        undo_message.setPaintFlags(undo_message.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
     
        
        // A recreated activity takes the id saved in onSaveInstanceState; a fresh one falls back
        // to the intent extras.
        mRowId = (savedInstanceState == null) ? null :
            savedInstanceState.getLong("_id");

        // Bundle.getLong yields 0 when extras exist but lack "_id", so mRowId is null only when
        // the intent carries no extras at all.
        if (mRowId == null) {
            Bundle extras = getIntent().getExtras();                                    
            mRowId = extras != null ? extras.getLong("_id")
                                    : null;
        }

        // populateFields and getSlotCount each fetch the row again; both do nothing with the row
        // when mRowId is null.
        populateFields();
        getSlotCount();
        
        // One intent is shared by the three buttons, and all use ACTIVITY_CREATE, so
        // onActivityResult picks the place from slots rather than from which button was pressed.
        final Intent record_audio = new Intent(this, recordAudio.class);
        record_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(record_audio, ACTIVITY_CREATE);
            }
        });
        
        record_button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(record_audio, ACTIVITY_CREATE);
            }
        });
        
        record_button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {                
                startActivityForResult(record_audio, ACTIVITY_CREATE);
            }
        });
        
        // The note is written by saveState from onPause, which runs as the activity finishes; this
        // handler only sets the result and ends the screen.
        save_button.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		setResult(RESULT_OK); 
        		mDbHelper.close();
        		finish();
            }
        });
        
        clear_button.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		confirmClear();
   
            };
        });
        
        discard_button.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		confirmDelete();
            }
        });
        
        priority_text.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		SetPriority();
            }
        });
        
        which_folder.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		SelectFolder();
            }
        });
        
        // This link has two roles: with geocode_results 0 or 2 it removes the reminder, and with 1
        // (a fresh GPS fix) it is labelled YES and starts reverse geocoding.
        undo_message.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		if (geocode_results == 0 || geocode_results == 2) {
        			// setAlarm(2) rebuilds the PendingIntent from the stored alarm time, so alarm
        			// must still hold that time here; zeroing it first would give a different
        			// request code and cancel nothing.
        			setAlarm(2);
        			// Zero makes the next saveState store the note without a reminder.
        			alarm = (long) 0;
               		delete_message.setText("Reminder removed.");
               		undo_message.setVisibility(View.GONE);
               		delete_message.setGravity(Gravity.CENTER);
               		notify_message.setVisibility(View.VISIBLE);
               		delete_message.setVisibility(View.VISIBLE);
        		}
        		else {
        			geoTask newSearch = new geoTask();
        			newSearch.execute();
        		}         	
            }
        });
        
        // Launched with startActivity rather than for a result, so the chosen image never comes
        // back to this screen.
        image_file.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
    			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    			intent.setType("image/*");
    			startActivity(intent);    			
            }
        });
        
        // Builds a geo URI from the numeric coordinates, for example latitude 1.5 and longitude
        // 2.5 give geo:1.5,2.5.
        locationText.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude));
        		startActivity(myIntent);
            }
        });
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Derives slots from the stored paths and shows the record button for the next free place.
	 * Because the checks run in order, the last non-Default column decides: only Image set gives
	 * 2, Optional2 set gives 0 whatever the others hold. With Image set and both others "Default",
	 * button2 is shown and button3 hidden again at the combined check. A new note keeps slots at 3
	 * and shows only the first button.
	 */
	private void getSlotCount() {
		if (mRowId != null) {
        Cursor note = mDbHelper.fetchNote(mRowId);
          startManagingCursor(note);
			imageURI = note.getString(note.getColumnIndexOrThrow("Image"));
            image2 = note.getString(note.getColumnIndexOrThrow("Optional"));
        	image3 = note.getString(note.getColumnIndexOrThrow("Optional2"));
        	
			if (!imageURI.equals("Default")) {
				slots = 2;
			}
			if (!image2.equals("Default")) {
				slots = 1;
			}
			if (!image3.equals("Default")) {
				slots = 0;
			}
			if (imageURI == null) {
				record_button.setVisibility(View.VISIBLE);
            }
			// These two checks can show both later buttons at once; the combined checks below
			// narrow them down to a single button.
			if (image2.equals("Default")) {
				record_button2.setVisibility(View.VISIBLE);
            }
			if (image3.equals("Default")) {
				record_button3.setVisibility(View.VISIBLE);
            }
			// Both later places empty: only the second button remains, since the first place is
			// taken unless the next check finds it empty too.
			if (image3.equals("Default") && image2.equals("Default")) {
				record_button2.setVisibility(View.VISIBLE);
				record_button3.setVisibility(View.GONE);
            }
			// All places empty: only the first button remains visible and slots stays at 3.
			if (image3.equals("Default") && image2.equals("Default") && imageURI.equals("Default")) {
				record_button.setVisibility(View.VISIBLE);
				record_button3.setVisibility(View.GONE);
				record_button2.setVisibility(View.GONE);
            }
		}
		else {
			// No row yet: slots keeps its initial 3 and recording starts at the first place.
			record_button.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Copies the row's columns into the fields that saveState writes back, then sets the priority,
	 * folder, location and reminder notices and shows the current time in the preferred format.
	 */
	private void populateFields() {
    if (mRowId != null) {
        Cursor note = mDbHelper.fetchNote(mRowId);
          startManagingCursor(note);
        mTitleText.setText(note.getString(
        note.getColumnIndexOrThrow("Subject")));
        mBodyText.setText(note.getString(
        note.getColumnIndexOrThrow("MessageBody")));
        password = note.getString(note.getColumnIndexOrThrow("Password"));
        alarm = note.getLong(note.getColumnIndexOrThrow("Alarm"));
        latitude = note.getDouble(note.getColumnIndexOrThrow("Latitude"));
        priority = note.getString(note.getColumnIndexOrThrow("Priority"));
        folder = note.getString(note.getColumnIndexOrThrow("Folder"));
        noteTime = note.getString(note.getColumnIndexOrThrow("Time"));
        noteDOM = note.getString(note.getColumnIndexOrThrow("MonthDay"));
        noteDOW = note.getString(note.getColumnIndexOrThrow("WeekDay"));
        myDate = note.getString(note.getColumnIndexOrThrow("Date"));
        which_folder.setText("FOLDER: " + folder);
        
        // A stored priority other than these four leaves priority_text with its layout text.
        if (priority.equals("Default")) {
        	priority_text.setText("PRIORITY: Default");
        } 
        if (priority.equals("Low")) {
        	priority_text.setText("PRIORITY: Low");
        } 
        if (priority.equals("Medium")) {
        	priority_text.setText("PRIORITY: Medium");
        }            
        if (priority.equals("High")) {
            priority_text.setText("PRIORITY: High");
        }

        // A real coordinate pair is shown underlined and opens a map when tapped; longitude is
        // read only here, so it stays null for rows with latitude 0.
        if (latitude != 0 && latitude != 10000000000.000) {
        	longitude = note.getDouble(note.getColumnIndexOrThrow("Longitude"));
        	String loc = latitude.toString() + "," + longitude.toString();
        	locationText.setPaintFlags(locationText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        	locationText.setText(loc);
        	locationRow.setVisibility(View.VISIBLE);
        }
        // For a marked row the place name is read from the Longitude column as text; setting
        // geocode_results to 2 makes saveState keep storing it as text.
        if (latitude == 10000000000.000) {     
        	String myGeo = note.getString(note.getColumnIndexOrThrow("Longitude"));
        	locationText.setText(myGeo);
        	locationText.setClickable(false);
        	locationRow.setVisibility(View.VISIBLE);
        	geocode_results = 2;
        }
        
        // alarm and Date.getTime are both epoch milliseconds; a reminder still in the future shows
        // the notice with the link that removes it.
        if (alarm != 0) {
        	if ((alarm) >= (new Date()).getTime()) {
        		delete_message.setText("This note has a reminder scheduled.");
               	delete_message.setGravity(Gravity.RIGHT);
               	notify_message.setVisibility(View.VISIBLE);
               	undo_message.setVisibility(View.VISIBLE);
               	delete_message.setVisibility(View.VISIBLE);
        	}
            else {
            	// A reminder already in the past is cleared, so the next save stores 0.
            	alarm = (long) 0;
            }
        }
		// Sets the date per user preference
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences pref;
		pref = getSharedPreferences(PREF_FILE_NAME, 0);
		pref.getString("time_preference", "false");
		// The stored index picks one of the six patterns below, for example 2 gives day/month/year
		// with 24-hour time; an index outside 0 to 5 throws when the array is read.
		Integer myDate1 = pref.getInt("Date", 0);
		String [] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};

        // Display the current date
		SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate1]);
        // The date label shows the moment of opening the editor, not the note's stored Date
        // column.
        Date date = new Date();
        String currentDate = df.format(date);
		noteDate.setText(currentDate);
    }
	}
	    
	/**
	 * Stores the row id so onCreate can reopen the same row after the activity is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    outState.putLong("_id", mRowId);
	}
	
	/**
	 * Builds the final attachment paths, then inserts or updates the row. Staged imports override
	 * the stored paths, and test-flagged edit_* values override both because they are applied
	 * later. With geocode_results 2 the text place is stored in the longitude slot and the marker
	 * latitude in the latitude slot. An insert records the new id so later pauses update that row
	 * instead of inserting again.
	 */
	private void saveState(String password) {
		noteDate.getText().toString();
		String title = mTitleText.getText().toString();
		String body = mBodyText.getText().toString();
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
		// "false" means no new attachment in that place, so the path loaded from the row is kept.
		if (!import1.equals("false")) {
			imageURI = import1;
		}
		if (!import2.equals("false")) {
			image2 = import2;
		}
		if (!import3.equals("false")) {
			image3 = import3;
		}
		if (!test.equals("false")) {
			imageURI = edit_imageURI;
		}
		if (!test1.equals("false")) {
			image2 = edit_image2;
		}
		if (!test2.equals("false")) {
			image3 = edit_image3;
		}
		if (geocode_results != 2) {
			if (mRowId == null) {
				long id = mDbHelper.insertNote(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				// An id of 0 or less leaves mRowId null, so the next pause tries the insert again.
				if (id > 0) {
					mRowId = id;
				}
			} 
			else {
				mDbHelper.updateNote(mRowId, myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
			}
		}
		else {
			// The place name comes from the label, so whatever customLocation or geoTask last
			// wrote there is what gets stored.
			if (mRowId == null) {
				String geo = locationText.getText().toString();
				Double lat = 10000000000.000;
				long id = mDbHelper.insertNoteWithGeo(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, alarm, lat, geo, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				if (id > 0) {
					mRowId = id;
				}
			} 
			else {
				String geo = locationText.getText().toString();
				Double lat = 10000000000.000;
				mDbHelper.updateNoteWithGeo(mRowId, myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, alarm, lat, geo, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
			}
		}
	}		    
	    
	/**
	 * Only the first press event of Back is handled here; repeated events from a held key go to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean handled = false;
	    // Like the save button, Back only finishes; the row is written from onPause.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)
	        && (event.getRepeatCount() == 0)) {
	        setResult(RESULT_OK);
	        mDbHelper.close();
	        finish();
	        handled = true;
	    }
	    else {
	        handled = super.onKeyDown(keyCode, event);
	    	}
	        return handled;
	}
	    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.edit_audio_menu, menu);
	    return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    boolean handled = false;
	    switch (item.getItemId()) {
	        case R.id.delete_note:
	            // Returns RESULT_CANCELED, the same result confirmDelete sends after deleting.
	            mDbHelper.deleteNote(mRowId);
	            setResult(RESULT_CANCELED);
	            mDbHelper.close();
	            finish();                
	            handled = true;
	            break;
	        case R.id.save_note:
     	    	setResult(RESULT_OK);
     	    	mDbHelper.close();
     	    	finish();
	        	handled = true;
	        	break;
	        case R.id.geotag:
        		// Both providers are registered with zero minimum time and distance, so the first
        		// fix from either reaches onLocationChanged, which then stops all updates.
        		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE); 
        		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this); 
        		lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        		handled = true;
        		break;
        		// Handle geotag menu item
	        case R.id.set_reminder:
	            // Seeds the pickers from the shared cal, which holds the time it was created or
	            // the last reminder set by setAlarm.
	            mYear = cal.get(Calendar.YEAR);
	            mMonth = cal.get(Calendar.MONTH);
	            mDay = cal.get(Calendar.DAY_OF_MONTH);
	            mHour = cal.get(Calendar.HOUR_OF_DAY);
	            mMinute = cal.get(Calendar.MINUTE);
	            // The date dialog is shown second so it sits above the time dialog: the date is
	            // picked first, then the time, whose callback schedules the reminder.
	            showDialog(TIME_DIALOG_ID);
	    		showDialog(DATE_DIALOG_ID);
	            handled = true;
	            break;
	            //handle reminder menu item
	        case R.id.attach:
        		// If no app can handle the request, startActivityForResult throws and fmError
        		// shows a hint instead.
        		try {
        			Intent audio_intent = new Intent(Intent.ACTION_GET_CONTENT);
        			audio_intent.setType("audio/*");
        			startActivityForResult(audio_intent, GALLERY_IMPORT);
        		}
        		catch (Exception e) {                      						
        			fmError(); 
        		}
        		handled = true;
        		break;
        		// handle import existing audio menu item
	        case R.id.append_time:
				// Appends a timestamp block to the body, for example "abc" becomes "abc", a line
				// of asterisks, the formatted current time and another line of asterisks, each on
				// its own line with a trailing newline.
				String myAppBody = mBodyText.getText().toString();
				String PREF_FILE_NAME = "PrefFile";
				SharedPreferences pref;
				pref = getSharedPreferences(PREF_FILE_NAME, 0);
				Integer myDate1 = pref.getInt("Date", 0);
				String [] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
				SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate1]);
			    Date date = new Date();
		        String currentDate = df.format(date);            
		        StringBuilder builder = new StringBuilder();
				builder.append(myAppBody);
				builder.append("\n");
				builder.append("**********");
				builder.append("\n");
				builder.append(currentDate);
				builder.append("\n");
				builder.append("**********");
				builder.append("\n");	
	    		mBodyText.setText(builder.toString());	    		
	            handled = true;
	            break;
	            // handle timestamp menu item
	        case R.id.word_count:
	    		getWordCount();
	            handled = true;
	            break;	
	            // find word count
	        case R.id.find_replace:
	        	findReplace();
	            handled = true;
	            break;
	            // Text replace
	        case R.id.custom_location:
	        	customLocation();
	            handled = true;
	            break;
	        case R.id.edit_date:
	        	modifyDate();
	            handled = true;
	            break;
	        case R.id.copy_folder:
	        	copyFolder(password);
	    		handled = true;
	    		break;
	        case R.id.check_references:
				// The References result comes back with code 6, which onActivityResult does not
				// act on.
				Intent references = new Intent(this, References.class);
    			startActivityForResult(references, VIEW_REFERENCES);
	    		handled = true;
	    		break;
        // Uses GALLERY_IMPORT, so a picked image fills the next attachment place exactly like an
        // imported audio file.
        case R.id.add_image:
	            Intent intent = new Intent();
		        intent.setType("image/*");
		        intent.setAction(Intent.ACTION_PICK);
		        startActivityForResult(intent, GALLERY_IMPORT);
	            handled = true;
	            break;
	        case R.id.camera_image:	         	        	
	        	// The file name includes the current millisecond count, so each capture gets its
	        	// own name.
	        	String fileName = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
	            ContentValues values = new ContentValues();
	            values.put(MediaStore.Images.Media.TITLE, fileName);
	            values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
	            // A MediaStore row is created first so the camera app has a content URI to write
	            // the photo into; imageUri keeps it.
	            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
	            startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	            handled = true;
	            break;
	        case R.id.lock_note:
        		// Marks the note private; the value reaches the database through saveState's
        		// password parameter on the next pause.
        		password = "1";
        		delete_message.setText("Note made private.");
   				delete_message.setGravity(Gravity.CENTER);
				notify_message.setVisibility(View.VISIBLE);
        		delete_message.setVisibility(View.VISIBLE);
        		handled = true;
        		break;
	        	// lock note
	        default:
	            handled = super.onMenuItemSelected(featureId, item);
	            break;
	    }
	    return handled;
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    if (requestCode == ACTIVITY_CREATE) {
	    	// The timestamp is formatted before the result is checked, so every block in this
	    	// branch uses the same time.
	    	String PREF_FILE_NAME = "PrefFile";
	        SharedPreferences pref;
	        pref = getSharedPreferences(PREF_FILE_NAME, 0);
	        Integer myDate1 = pref.getInt("Date", 0);
	        String [] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
			SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate1]);
            Date date = new Date();
	        String currentDate = df.format(date);
	        if (resultCode == RESULT_OK) {
	        	if (slots == 3) {
	                try {                          
	                	// A null intent makes these calls throw, which the catch treats like any
	                	// other failed import.
	                	import1 = intent.getStringExtra("returnKey");
	                	additionalNotes = intent.getStringExtra("additionalNotes");
	                	audioLength = intent.getStringExtra("audioLength");
	    				String myAppBody = mBodyText.getText().toString();
	    				String lengthText = "Length: " + audioLength;
	    				String additionalNotes1 = additionalNotes;
	    				// Appends a notes block to the body: asterisks, "Audio 1 Notes", the
	    				// length line, the time, asterisks and the returned notes; a missing extra
	    				// appears as the text null.
	    				mBodyText.setText(myAppBody + "\n" + "**********" + "\n" + "Audio 1 Notes" + "\n" + lengthText + "\n" + currentDate + "\n" + "**********" + "\n" + additionalNotes1);	 
	                	record_button.setVisibility(View.GONE);
	                	record_button2.setVisibility(View.VISIBLE);
	                }
	                catch (Exception e) {
	                	// Resetting to "false" keeps saveState from storing a partial path, and
	                	// the extra 1 offsets the decrement below so the place stays free.
	                	import1 = "false";
	                	fmError();               	
	                	slots = slots + 1;
	                }
	            }
	        	// Reached only when slots was already 2 on entry, since the slot-3 block does not
	        	// change slots on success.
	        	if (slots == 2) {
	                try {                          
	                	import2 = intent.getStringExtra("returnKey");
	                	additionalNotes = intent.getStringExtra("additionalNotes");
	                	audioLength = intent.getStringExtra("audioLength");
	    				String myAppBody = mBodyText.getText().toString();
	    				String lengthText = "Length: " + audioLength;
	    				String additionalNotes1 = additionalNotes;
	    				mBodyText.setText(myAppBody + "\n" + "**********" + "\n" + "Audio 2 Notes" + "\n" + lengthText + "\n" + currentDate + "\n" + "**********" + "\n" + additionalNotes1); 
	                	record_button2.setVisibility(View.GONE);
	                	record_button3.setVisibility(View.VISIBLE);
	                }
	                catch (Exception e) {
	                	import2 = "false";
	                	fmError();
	                	slots = slots + 1;
	                }
	            }
	        	// The last place shows no further record button; the slots 0 block below hides
	        	// button3.
	        	if (slots == 1) {
	                try {                          
	                	import3 = intent.getStringExtra("returnKey");
	                	additionalNotes = intent.getStringExtra("additionalNotes");
	                	audioLength = intent.getStringExtra("audioLength");
	    				String myAppBody = mBodyText.getText().toString();
	    				String lengthText = "Length: " + audioLength;
	    				String additionalNotes1 = additionalNotes;
	    				mBodyText.setText(myAppBody + "\n" + "**********" + "\n" + "Audio 3 Notes" + "\n" + lengthText + "\n" + currentDate + "\n" + "**********" + "\n" + additionalNotes1);	 
	                }
	                catch (Exception e) {
	                	import3 = "false";
	                	fmError();
	                	slots = slots + 1;
	                }
	            }   
	        	// Consumes the place just filled, for example 2 becomes 1 and the notice reads "1
	        	// audio slots remaining".
	        	if (slots != 0) {
	        		slots = slots - 1;
	        		delete_message.setText(slots.toString() + " audio slots remaining.");
					audioAdded();
	               	undo_message.setVisibility(View.GONE);
	               	delete_message.setGravity(Gravity.CENTER);
	               	notify_message.setVisibility(View.VISIBLE);
	               	delete_message.setVisibility(View.VISIBLE);
	        	}
            	// Reached after the decrement above brings slots from 1 to 0, or directly when
            	// slots was already 0; either way no record button remains.
            	if (slots == 0) {
	        		record_button3.setVisibility(View.GONE);
		        	delete_message.setText("All audio slots filled.");
	            	audioAdded();
	               	undo_message.setVisibility(View.GONE);
	               	delete_message.setGravity(Gravity.CENTER);
	               	notify_message.setVisibility(View.VISIBLE);
	               	delete_message.setVisibility(View.VISIBLE);
            	}
	        }
	        else if (resultCode == RESULT_CANCELED) {
	    		// Any code other than RESULT_OK shows the same message, so the two branches behave
	    		// alike.
	    		Toast.makeText( this, "No audio file created.", Toast.LENGTH_SHORT ).show();
				// User clicked back, so let them know that no audio file was created
	        }
	        else {
	    		Toast.makeText( this, "No audio file created.", Toast.LENGTH_SHORT ).show();
	        }
	    }
	    // The same slot cascade as above, but the path comes from the picked content URI and the
	    // body text is left untouched.
	    if (requestCode == GALLERY_IMPORT) {
	        if (resultCode == RESULT_OK) {
	        	if (slots == 3) {
	                try {                          
	                    // A URI that cannot be resolved makes getRealPathFromURI throw, which
	                    // lands in the catch and leaves the place free.
	                    import1 = getRealPathFromURI(intent.getData());
	                	record_button.setVisibility(View.GONE);
	                	record_button2.setVisibility(View.VISIBLE);
	                }
	                catch (Exception e) {
	                	import1 = "false";
	                	fmError();
	                	slots = slots + 1;
	                }
	            }
	        	if (slots == 2) {
	                try {                          
	                	import2 = getRealPathFromURI(intent.getData());
	                	record_button2.setVisibility(View.GONE);
	                	record_button3.setVisibility(View.VISIBLE);
	                }
	                catch (Exception e) {
	                	import2 = "false";
	                	fmError();
	                	slots = slots + 1;
	                }
	            }
	        	if (slots == 1) {
	                try {                          
	                	import3 = getRealPathFromURI(intent.getData());
	                }
	                catch (Exception e) {
	                	import3 = "false";
	                	fmError();
	                	slots = slots + 1;
	                }
	            }   
	        	// Shares the decrement and notices with the recording branch, so both paths report
	        	// remaining places the same way.
	        	if (slots != 0) {
	        		slots = slots - 1;
	        		delete_message.setText(slots.toString() + " audio slots remaining.");
					audioAdded();
	               	undo_message.setVisibility(View.GONE);
	               	delete_message.setGravity(Gravity.CENTER);
	               	notify_message.setVisibility(View.VISIBLE);
	               	delete_message.setVisibility(View.VISIBLE);
	        	}
            	if (slots == 0) {
	        		record_button3.setVisibility(View.GONE);
		        	delete_message.setText("All audio slots filled.");
	            	audioAdded();
	               	undo_message.setVisibility(View.GONE);
	               	delete_message.setGravity(Gravity.CENTER);
	               	notify_message.setVisibility(View.VISIBLE);
	               	delete_message.setVisibility(View.VISIBLE);
            	}
	        }
	        else if (resultCode == RESULT_CANCELED) {
	    		Toast.makeText( this, "No audio file selected.", Toast.LENGTH_SHORT ).show();
				// User clicked back, so let them know that no audio file was selected
	        }
	        else {
	    		Toast.makeText( this, "No audio file selected.", Toast.LENGTH_SHORT ).show();
	        }
	    }
	}
	/**
	 * Resolves a content URI to a file path by querying the _data column of its first row;
	 * managedQuery ties the cursor to the activity's lifecycle.
	 */
	public String getRealPathFromURI(Uri contentUri) {
	    String[] proj = { MediaStore.Images.Media.DATA };
	    // Callers wrap this in try blocks, so a failed query or a missing column ends up in their
	    // catch.
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    // On an empty result moveToFirst returns false and the following getString throws.
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	/**
	 * Action 1 schedules the reminder from the picker fields, action 2 cancels the one stored in
	 * alarm; both refresh alarm and rebuild the same PendingIntent.
	 */
	public void setAlarm(int action) {
		// Calendar months are zero-based, matching what DatePicker returns. Seconds and
		// milliseconds are not reset, so the stored time keeps the ones left in cal. A cancel (2)
		// takes the stored alarm instead.
		if (action == 2 && alarm != null) cal.setTimeInMillis(alarm); else cal.set(mYear, mMonth, mDay, mHour, mMinute);
		// Epoch milliseconds; the same value is stored in alarm and used as the trigger time.
		Long time = cal.getTimeInMillis();
		alarm = time;
        // The cast keeps only the low 32 bits, for example 2^32 + 5 milliseconds becomes 5, so two
        // times 2^32 ms apart share a request code.
        alarm1 = (int) (long) time;
        // alarm1 is the alarm time truncated to an int, used as the request code
        Intent intent = new Intent(this, OnetimeAlarmReceiver.class);
        intent.putExtra("SUBJECT", mTitleText.getText().toString());
        intent.putExtra("BODY", mBodyText.getText().toString());
       	// Sends out the intent along with the message to be broadcast
        PendingIntent sender = PendingIntent.getBroadcast(EditAudio.this, alarm1, intent, 0); 
       	// The request code taken from the alarm time gives each reminder its own PendingIntent,
       	// so reminders of different notes don't replace each other.
		AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device; the notice row then offers the
        // link that removes the reminder.
        if (action == 1) {
        	am.set(AlarmManager.RTC_WAKEUP, time, sender);
       	delete_message.setText("Reminder set.");
       	delete_message.setGravity(Gravity.RIGHT);
       	notify_message.setVisibility(View.VISIBLE);
       	undo_message.setVisibility(View.VISIBLE);
       	delete_message.setVisibility(View.VISIBLE);
        }
        // Cancelling matches only if the PendingIntent has the same request code as when it was
        // set, which the stored alarm gives.
        if (action == 2) {
        	am.cancel(sender);
        }
	}
    /**
     * The activity creates each dialog once per id and reuses it afterwards, so these starting
     * values are read only when the dialog is first built.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
        case TIME_DIALOG_ID:
        	// The false argument selects a 12-hour picker.
        	return new TimePickerDialog(this,
        			mTimeSetListener, mHour, mMinute, false);
        }
        return null;
    }
    /**
     * Shows the fix as a plain coordinate pair and turns the notice link into a YES prompt for
     * reverse geocoding.
     */
    public void onLocationChanged(Location location) { 
		latitude = location.getLatitude(); 
		longitude = location.getLongitude(); 
		String loc = latitude.toString() + "," + longitude.toString();
		locationText.setText(loc);
		locationRow.setVisibility(View.VISIBLE);
       	delete_message.setText("Reverse Geocode Location? ");
       	delete_message.setGravity(Gravity.RIGHT);
       	notify_message.setVisibility(View.VISIBLE);
       	undo_message.setText("YES");
       	undo_message.setVisibility(View.VISIBLE);
       	delete_message.setVisibility(View.VISIBLE);
       	// Value 1 routes the next tap on the link to geoTask instead of to reminder removal.
       	geocode_results = 1;
       	// Removing this listener stops both the GPS and the network registrations, so only the
       	// first fix is taken.
       	lm.removeUpdates(this);
    } 
    /**
     * Called for whichever registered provider is switched off; both providers show the same GPS
     * text.
     */
    public void onProviderDisabled(String provider) { 
       	delete_message.setText("GPS disabled.");
       	delete_message.setGravity(Gravity.CENTER);
       	notify_message.setVisibility(View.VISIBLE);
       	delete_message.setVisibility(View.VISIBLE);
    } 
    public void onProviderEnabled(String provider) { 
       	delete_message.setText("GPS enabled.");
       	delete_message.setGravity(Gravity.CENTER);
       	notify_message.setVisibility(View.VISIBLE);
       	delete_message.setVisibility(View.VISIBLE);
    }
    public void onStatusChanged(String provider, int status, Bundle extras) { 
    } 
    
    /**
     * lm is set only when geotag was used, hence the null check before removing updates.
     */
    @Override
    protected void onDestroy() {
    	if (lm != null) {
    		lm.removeUpdates(this);
    	}
    	super.onDestroy();
    }
    
    /**
     * The main persistence point: every pause, including when the recorder, a picker or the camera
     * opens, writes the row, and the first pause of a new note inserts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveState(password);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
	/**
	 * Lets the user pick Low, Medium or High; the spinner shows the R.array.priorities resource,
	 * but the chosen position indexes the local array, so the two must list the same entries in
	 * the same order.
	 */
	private void SetPriority() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final Spinner setPriority = new Spinner(this);
        
        alert.setTitle("Select Priority");
        
        // Spinner rows come from the resource, while the stored value comes from the local array
        // below.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.priorities, android.R.layout.simple_spinner_item);	
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final String[] priorities = {"Low", "Medium", "High"};
        setPriority.setAdapter(currAdapter);
        
        alert.setView(setPriority);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        	// The position maps straight into priorities, for example position 1 gives "Medium";
        	// "Default" cannot be chosen here.
        	Integer priorityIndex = setPriority.getSelectedItemPosition();
        	priority = priorities[priorityIndex];
		if (priority.equals("Low")) {
        		priority_text.setText("PRIORITY: Low");
        	}
        	if (priority.equals("Medium")) {
        		priority_text.setText("PRIORITY: Medium");
            	}
        	if (priority.equals("High")) {
  		        priority_text.setText("PRIORITY: High");
            	}
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);}
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
       	 public void onClick(DialogInterface dialog, int whichButton) {
       	    	dialog.cancel();
       	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);}
        });

        alert.show();
    }
	
	/**
	 * Asks for confirmation, then deletes the row and the comments tied to it and closes the
	 * screen.
	 */
	private void confirmDelete() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);        
        alert.setTitle("Delete Note");

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        	// Requires a saved row; mRowId must not be null here.
        	mDbHelper.deleteNote(mRowId);
        	// Also delete the comments attached to this note
			String thisId = mRowId.toString();
			mDbHelper.deleteCommentMatching(thisId);
			
            setResult(RESULT_CANCELED);
            mDbHelper.close();
            finish();   
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
       	 public void onClick(DialogInterface dialog, int whichButton) {
       	    	dialog.cancel();
       	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
   	        imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
       	    	}
        });

        alert.show();
    }
	
	/**
	 * Offers the folders from the database, plus a Default choice; the choice only changes the
	 * folder field and label until saveState stores it.
	 */
	private void SelectFolder() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final Spinner setFolder = new Spinner(this);
        
       alert.setTitle("Folder");
       
       alert.setView(setFolder);
       
        Cursor c = mDbHelper.getFolders();

        SimpleCursorAdapter adapter =
       	 new SimpleCursorAdapter(this, 
       			 android.R.layout.simple_spinner_item,	    		  
         	        c, 
             new String[] {"Todo"},
         	       	    new int[] {android.R.id.text1});  
   		 adapter.setDropDownViewResource(android.R.layout. simple_spinner_dropdown_item);
   		 setFolder.setAdapter(adapter);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int whichButton) {              		         
      		 	// The spinner's selected item is the cursor moved to that row, so the folder name
      		 	// is read from it directly; with no folders it is null and nothing changes.
      		 	Cursor cc = (Cursor) setFolder.getSelectedItem();
      		 	if (cc != null) {
      		 		String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
      		 		folder = spinnerString;
      		 		which_folder.setText("FOLDER: " + spinnerString);      		 		
      		 	}
                }
       });
        
        // Default resets the folder to the literal name "Default" without touching the spinner.
        alert.setNeutralButton("Default", new DialogInterface.OnClickListener() {
       	 public void onClick(DialogInterface dialog, int whichButton) {
               	folder = "Default";
               	which_folder.setText("FOLDER: Default");
               	}
        });
        
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
       	 public void onClick(DialogInterface dialog, int whichButton) {
       	    	dialog.cancel();
       	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
   	        imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
       	    	}
        });

        alert.show();    
    }
	
	/**
	 * Clears title, body and staged attachments and shows only the first record button again.
	 */
	private void confirmClear() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Clear Contents");

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {     
            mTitleText.setText("");
            mBodyText.setText("");
        	// Only the staged paths are reset; imageURI, image2 and image3 keep what was loaded
        	// from the row, so saveState still writes them.
        	import1 = "false";
        	import2 = "false";
        	import3 = "false";
        	// Back to three free places, matching the visible first record button.
        	slots = 3;
        	record_button.setVisibility(View.VISIBLE);
        	record_button2.setVisibility(View.GONE);
        	record_button3.setVisibility(View.GONE);
        	notify_message.setVisibility(View.GONE);
			delete_message.setVisibility(View.GONE);
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
       	 public void onClick(DialogInterface dialog, int whichButton) {
       	    	dialog.cancel();
       	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
       	    	imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
       	    	}
        });

        alert.show();
	}
	
	private void fmError() {
		Toast.makeText( this, "Please select media via the Android music player.", Toast.LENGTH_SHORT ).show();
	}
	
	/**
	 * Called after the decrement, so the count shown is the number of places still free.
	 */
	private void audioAdded() {
		Toast.makeText( this, "Media successfully attached, " + slots + " media slots remaining.", Toast.LENGTH_SHORT ).show();
	}
	
	/**
	 * Shows the note's day of week, day of month, date and time; each small button previews its
	 * text box in the matching label, and the apply button copies every non-empty box into the
	 * fields, which the next saveState stores.
	 */
	private void modifyDate() {
        
        final Dialog dialog = new Dialog(EditAudio.this);
        dialog.setContentView(R.layout.date_mod);
        dialog.setTitle("Modify Timestamp");
        dialog.setCancelable(true);

        Button button = (Button) dialog.findViewById(R.id.Button01);
        Button BuyPro = (Button) dialog.findViewById(R.id.buy_pro);
        final TextView day = (TextView) dialog.findViewById(R.id.textDay);
        final TextView dayofmonth = (TextView) dialog.findViewById(R.id.textDayOfWeek);
        final TextView thistime = (TextView) dialog.findViewById(R.id.text2);
        final TextView thisdate = (TextView) dialog.findViewById(R.id.text3);
        final Button buttondow = (Button) dialog.findViewById(R.id.testdow);
        final Button buttondom = (Button) dialog.findViewById(R.id.testdom);
        final Button buttondate = (Button) dialog.findViewById(R.id.testdate);
        final Button buttontime = (Button) dialog.findViewById(R.id.testtime);
        final EditText editdow = (EditText) dialog.findViewById(R.id.dayofweek);
        final EditText editdom = (EditText) dialog.findViewById(R.id.dayofmonth);
        final EditText editdate = (EditText) dialog.findViewById(R.id.datevalue);
        final EditText edittime = (EditText) dialog.findViewById(R.id.lvtime1);
    
        // Labels start from the values loaded in populateFields or the last applied change.
        thistime.setText(noteTime);
        thisdate.setText(myDate);
        day.setText(noteDOW);
        dayofmonth.setText(noteDOM);
        
        // Preview buttons change only the dialog labels, never the note fields.
        buttondow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        		String thisdow = editdow.getText().toString();
                day.setText(thisdow);
            }
        });       
        buttondom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        		String thisdom = editdom.getText().toString();
                dayofmonth.setText(thisdom);	            	
            }
        });   
        buttondate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        		String mydate = editdate.getText().toString();
                thisdate.setText(mydate);	            	
            }
        });       
        buttontime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        		String mytime = edittime.getText().toString();
                thistime.setText(mytime);	            	
            }
        });   
        // Despite its id, this is the apply button of the dialog.
        BuyPro.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {                	
				String thisdow = editdow.getText().toString();
				String thisdom = editdom.getText().toString();
				String mydate = editdate.getText().toString();
				String mytime = edittime.getText().toString();
				
				// An empty box keeps the current value, so single fields can be changed alone.
				if (!thisdow.equals("")) {
					noteDOW = thisdow;
				}
				if (!thisdom.equals("")) {
					noteDOM = thisdom;
				}
				if (!mydate.equals("")) {
					myDate = mydate;
				}
				if (!mytime.equals("")) {
					noteTime = mytime;
				}
				Toast.makeText(EditAudio.this, "Modifications successfully applied.", Toast.LENGTH_SHORT).show();
				dialog.cancel();
            }
        });	          
        
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();

            }
        });
        
        dialog.show();
        
    }
 
	/**
	 * Inserts a copy of the note into a chosen folder, stamped with the current day and time,
	 * while this screen keeps editing the original row. The copy uses the same attachment merge as
	 * saveState, so staged imports are copied too, and the stored date string myDate is kept
	 * unchanged.
	 */
	private void copyFolder(String password) { 
		mDbHelper.open();
		 AlertDialog.Builder alert = new AlertDialog.Builder(this);

	        final Spinner setFolder = new Spinner(this);
	        
	       alert.setTitle("Folder");
	       
	       alert.setView(setFolder);
	       
	       Cursor c = mDbHelper.getFolders();
 
	        SimpleCursorAdapter adapter =
	       	 new SimpleCursorAdapter(this, 
	       			 android.R.layout.simple_spinner_item,	    		  
	         	        c, 
	             new String[] {"Todo"},
	         	       	    new int[] {android.R.id.text1});  
	   		 adapter.setDropDownViewResource(android.R.layout. simple_spinner_dropdown_item);
	   		 setFolder.setAdapter(adapter);

	        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	       public void onClick(DialogInterface dialog, int whichButton) {              		         
	      		 	Cursor cc = (Cursor) setFolder.getSelectedItem();
	      		 	if (cc != null) {
	      		 		String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
	      		 		String myfolder = spinnerString;
						String title = mTitleText.getText().toString();
						String body = mBodyText.getText().toString();
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	                	imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
				        // These locals shadow the fields, so the copy gets the current day, time
				        // and weekday while the original note keeps its own.
				        SimpleDateFormat df = new SimpleDateFormat("dd");
				        Date date = new Date();
				        String noteDOM = df.format(date);
				        SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa");
				        String PREF_FILE_NAME = "PrefFile";
				        SharedPreferences pref;
				        pref = getSharedPreferences(PREF_FILE_NAME, 0);
				        // A time_preference of "true" switches the copy's time to 24-hour format;
				        // any other value keeps the 12-hour pattern with AM/PM.
				        String hour_pref = pref.getString("time_preference", "false");
						if (hour_pref.equals("true")) {
						 	dtime = new SimpleDateFormat("HH:mm");
						}
				        Date dtime1 = new Date();
				        String noteTime = dtime.format(dtime1);
				        // The weekday abbreviation is upper-cased, for example Mon becomes MON in
				        // an English locale.
				        SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				        Date dow = new Date();
				        String noteDOW = dfwd.format(dow).toUpperCase();
				        // Updates the shared attachment fields, so the merged paths also stay in
				        // place for the next saveState.
				        if (!import1.equals("false")) {
							imageURI = import1;
						}
						if (!import2.equals("false")) {
							image2 = import2;
						}
						if (!import3.equals("false")) {
							image3 = import3;
						}
						if (!test.equals("false")) {
							imageURI = edit_imageURI;
						}
						if (!test1.equals("false")) {
							image2 = edit_image2;
						}
						if (!test2.equals("false")) {
							image3 = edit_image3;
						}
	      		 	        // A text place is copied with the marker latitude and the place name,
	      		 	        // just as saveState stores it.
	      		 	        if (geocode_results != 2) {
		      		 		mDbHelper.insertNote(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, alarm, latitude, longitude, priority, myfolder, image2, image3, optional3, optional4, optional5, unixTime);
		      		 		Toast.makeText(EditAudio.this, "Copy successful.", Toast.LENGTH_SHORT).show();
	      		 	        }
	      		 	        else {
	                                String geo = locationText.getText().toString();
	                                Double lat = 10000000000.000;
	        			mDbHelper.insertNoteWithGeo(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, alarm, lat, geo, priority, myfolder, image2, image3, optional3, optional4, optional5, unixTime);
		      		 		Toast.makeText(EditAudio.this, "Copy successful.", Toast.LENGTH_SHORT).show();
	      		 	        }
	      		 	}
					else {
						Toast.makeText(EditAudio.this, "_application/mimeType is reserved.", Toast.LENGTH_SHORT).show();
					}
	                }
	       });
	        
	        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	       	 public void onClick(DialogInterface dialog, int whichButton) {
	       	    	dialog.cancel();
	       	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	   	        imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
	       	    	}
	        });

	        alert.show();    
	        mDbHelper.close();
    }
	
	/**
	 * Shows line and character counts from WordCount and a whitespace-based word count from
	 * wordcount in one dialog.
	 */
	private void getWordCount() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final TextView myCount = new TextView(this);
        myCount.setPadding(6, 6, 6, 6);

        // Both counts are taken from the same body text, which is read twice.
        String thisCount = WordCount(mBodyText.getText().toString());
        long wordCount = wordcount(mBodyText.getText().toString());

        myCount.setText(thisCount + "\n" + "Words: " + wordCount);

        alert.setTitle("Count");
        
        alert.setView(myCount);
        
        alert.setNeutralButton("Close", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        		dialog.cancel();
             }
       });

        alert.show();
    }
    
    /**
     * Counts newline characters as lines and every character, whitespace included, as a character;
     * for example "a\nb" gives 1 line and 3 characters, and text without a newline gives 0 lines.
     */
    private String WordCount(String text) {
        int len = text.length();
        boolean inWord = false;
        int numChars = 0;
        int numWords = 0;
        int numLines = 0;
        for (int idx = 0; idx < len; idx++) {
            char ch = text.charAt(idx);
            numChars++;
            switch (ch) {
            // A newline falls through to the space and tab case, so it also ends the current word.
            case '\n':
                numLines++;
            case '\t':
            case ' ':
                if (inWord) {
                    numWords++;
                    inWord = false;
                }
                break;
            default:
                inWord = true;
                break;
            }
        }
        // Only lines and characters are returned; the word figure shown comes from wordcount.
        return "Line numbers: " + numLines + "\n" + "Characters: " + numChars;
    }
    
    /**
     * Counts words as runs of non-whitespace, adding one each time a non-whitespace character
     * follows whitespace or the start; "  hi  there" gives 2 and an empty string gives 0.
     */
    private static long wordcount(String line) {
        long numWords = 0;
        int index = 0;
        boolean prevWhiteSpace = true;
        while (index < line.length()) {
            char c = line.charAt(index++);
            boolean currWhiteSpace = Character.isWhitespace(c);
            // prevWhiteSpace starts true, so a word at the very start of the text is counted too.
            if (prevWhiteSpace && !currWhiteSpace) {
                numWords++;
            }
            prevWhiteSpace = currWhiteSpace;
        }
        return numWords;
    }
    
	/**
	 * Opens a dialog that previews or applies a literal replacement of every occurrence of the
	 * find text in the body.
	 */
	private void findReplace() {
        final Dialog dialog = new Dialog(EditAudio.this);
        dialog.setContentView(R.layout.find_replace);
        dialog.setTitle("Find / Replace");
        dialog.setCancelable(true);

        Button cancel_button = (Button) dialog.findViewById(R.id.Button01);
        Button apply_button = (Button) dialog.findViewById(R.id.buy_pro);
        final TextView preview = (TextView) dialog.findViewById(R.id.TextView01);
        final TextView previewText = (TextView) dialog.findViewById(R.id.TextView02);
        previewText.setPaintFlags(priority_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        final EditText findbox = (EditText) dialog.findViewById(R.id.dayofweek);
        final EditText replacebox = (EditText) dialog.findViewById(R.id.dayofmonth);
        final Button find_button = (Button) dialog.findViewById(R.id.testdom);
    
        // The preview is shown in the dialog only; the body is untouched until apply.
        find_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	String old_body = mBodyText.getText().toString();
            	String find_word = findbox.getText().toString();
            	String replace_word = replacebox.getText().toString();
            	// Plain text replacement, so user input is not read as a regular expression
            	String preview_text = old_body.replace(find_word, replace_word);
            	previewText.setVisibility(View.VISIBLE);
            	preview.setText(preview_text);
            	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            	imm.hideSoftInputFromWindow(findbox.getWindowToken(), 0);
            }
        });       
        
        apply_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {                	
            	// Apply re-reads both boxes, so it works without a preview first; an empty find
            	// text makes String.replace insert the replacement around every character, for
            	// example "ab" with "-" becomes "-a-b-".
            	mBodyText.setText(mBodyText.getText().toString().replace(findbox.getText().toString(), replacebox.getText().toString()));
				dialog.cancel();
            }
        });	          
        
        cancel_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();

            }
        });
        
        dialog.show();
        
    }
  
	/**
	 * Lets the user type a place name, stored as text with the marker latitude from then on.
	 */
	private void customLocation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final EditText custLocation  = new EditText(this);
        
        alert.setTitle("Custom Location");

        alert.setView(custLocation);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {              		         
          final String value = custLocation.getText().toString().trim();
          // Surrounding spaces are trimmed first, so input made only of spaces counts as empty and
          // is rejected.
          if (!value.equals("")) {
        	  geocode_results = 2;
        	  locationText.setText(value);
        	  locationRow.setVisibility(View.VISIBLE);
        	  InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        	  imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
          }
          else {
      			Toast.makeText(EditAudio.this, "Please enter some meaningful text", Toast.LENGTH_SHORT).show();  	  
              }
                }
       });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
       	 public void onClick(DialogInterface dialog, int whichButton) {
       	    	dialog.cancel();
       	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
   	      	 imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
       	    	}
        });

        alert.show();    
    }
	
	/**
	 * Reverse geocodes the current coordinates off the main thread: the progress dialog opens in
	 * onPreExecute, doInBackground fetches and parses the XML reply, and onPostExecute writes the
	 * result on the main thread.
	 */
	private class geoTask extends AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(EditAudio.this);   
		/**
		 * Runs on the main thread before the background work, so showing the dialog here is
		 * allowed.
		 */
		@Override
		protected void onPreExecute() {
			dialog.setMessage("Contacting server...");
			dialog.show();
		}
		/**
		 * Builds the request from the fix, parses the reply with the Geocode handler and returns
		 * its text form, or null if no parsed data was produced.
		 */
		@Override
		protected String doInBackground(String... args) {
			URL url = null;
			Geocode.ParsedGeoDataSet parsedGeoDataSet = null;
			// latitude and longitude are set by onLocationChanged before geocode_results becomes
			// 1, which is what enables this task.
			String new_lat = latitude.toString();
			String new_long = longitude.toString();
			try {
				url = new URL("http://where.yahooapis.com/geocode?q=" + new_lat + ",+" + new_long + "&gflags=R&appid=YOUR_APP_ID");
			} catch (MalformedURLException e) {
				Toast.makeText(EditAudio.this, "An error has occured.", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			catch(Exception e) {
				Toast.makeText(EditAudio.this, "An error has occured.", Toast.LENGTH_SHORT).show();
			}
			// Parser setup failures are only printed, leaving sp or xr null for the calls that
			// follow.
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = null;
			try {
				sp = spf.newSAXParser();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			XMLReader xr = null;
			try {
				xr = sp.getXMLReader();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			Geocode myExampleHandler = new Geocode();
			xr.setContentHandler(myExampleHandler);
			// Don't resolve external entities in the server response
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			try {
				// The stream is opened and parsed in one step; I/O or parse errors leave
				// parsedGeoDataSet null.
				xr.parse(new InputSource(url.openStream()));
				parsedGeoDataSet = myExampleHandler.getParsedData();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			return parsedGeoDataSet != null ? parsedGeoDataSet.toString() : null;
		}

		/**
		 * Runs on the main thread, so it can dismiss the dialog and update the label.
		 */
		@Override
		protected void onPostExecute(final String result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// A result switches geocode_results to 2, so the next saveState stores the text place
			// and the notice link goes back to removing the reminder.
			if (result != null) {
				locationText.setText(result);
				geocode_results = 2;
			}
			else {
				Toast.makeText(EditAudio.this, "An error has occured.", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
