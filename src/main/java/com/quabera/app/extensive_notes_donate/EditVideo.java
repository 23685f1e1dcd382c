/*
 * Edits one stored video note. onCreate loads the row named by the saved state or the "_id" extra
 * into the form, and every onPause writes the whole form back through databaseHelper, inserting a
 * row first if none exists and reusing its id afterwards. Up to three media attachments fill the
 * "Image", "Optional" and "Optional2" columns in turn, tracked by a free-slot counter that camera,
 * recorder and picker results count down. A location comes from a one-shot GPS or network fix,
 * optionally reverse geocoded in a background task, or from typed text, and geocode_results
 * records which form it takes so saveState picks the matching insert or update call. Reminders go
 * through AlarmManager with the alarm time doubling as the request code, and menus add copying,
 * find and replace, counts and timestamp edits.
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
import android.view.View.OnClickListener;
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
 * Also serves as the LocationListener for the geotag menu item, so both location providers report
 * straight to onLocationChanged on this activity.
 */
public class EditVideo extends Activity implements LocationListener{
	private EditText mBodyText;
    private EditText mTitleText;
    private TextView delete_message;
    private TextView undo_message;
    private TextView noteDate;
    /**
     * Row id of the note in the database; null until a row exists, after which saveState updates
     * that row instead of inserting a new one.
     */
    private Long mRowId;
    private databaseHelper mDbHelper;
    private TextView priority_text;
    private TextView which_folder;
    private String noteTime;
    private String priority;
    private String folder;
    private String noteDOW;
    private String noteDOM;
    private String myDate;
    /**
     * First media slot, stored in the "Image" column; null means empty here, while image2 and
     * image3 use the string "Default" for empty.
     */
    private String imageURI;
    private String image2;
    private String image3;
    /**
     * Passed unchanged into every insert and update; nothing in this class changes them from
     * "Default".
     */
    private String optional3 = "Default";
    private String optional4 = "Default";
    private String optional5 = "Default";
    /**
     * Seconds since the epoch, taken once when the activity object is built and sent with every
     * save; integer division truncates, so 5,999 ms gives 5 s.
     */
    private long unixTime = System.currentTimeMillis() / 1000L;
    /**
     * Boxed so it can stay null for a new note; a stored 0 means no location and 1E10 flags a text
     * location, as populateFields reads it.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Reminder time in epoch milliseconds, or 0 when no reminder is active; setAlarm writes it and
     * saveState persists it.
     */
    private Long alarm;
    private TableLayout notify_message;
    private TableRow locationRow;
    private ScrollView sv;
    private LinearLayout myLayout;
    private LinearLayout bottom_bar;
    private Button save_button;
    private Button discard_button;
    private Button clear_button;
    private ImageView image_file;
    private String password;
    private String errorText;
    private Button record_button;
    /**
     * Ids passed to showDialog and switched on in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    /**
     * Shared calendar: set_reminder reads its fields as the picker defaults and setAlarm
     * overwrites it, so after one reminder the defaults are that reminder's time rather than the
     * current time.
     */
    Calendar cal = Calendar.getInstance();
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	private LocationManager lm;
	private TextView locText;
	private TextView sep;
	private TextView dateTextView;
	private int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2;
	/**
	 * Request code shared by video recording, video attach and image attach, so every one of these
	 * results fills the next free media slot in onActivityResult.
	 */
	private int GALLERY_IMPORT = 1;
	private static final int VIEW_REFERENCES = 6;
	private TextView titlebar;
	private MediaRecorder recorder = new MediaRecorder();
	private TextView locationText;
	/**
	 * Location state: 0 for none or plain coordinates, 1 for a fresh fix awaiting the reverse
	 * geocode offer, 2 when the location is text in locationText and is saved with the 1E10
	 * latitude flag.
	 */
	private Integer geocode_results = 0;
	/**
	 * Free media slots, from 3 when all are empty down to 0; getSlotCount sets it from the stored
	 * row and onActivityResult counts it down.
	 */
	private Integer slots = 3;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any setContentView call below, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setTitle("Edit note");
        mDbHelper = new databaseHelper(this);
        mDbHelper.open();
        
        String PREF_FILE_NAME="PrefFile";
        SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,
      		  0);
        // The "general_font_size" preference picks the layout: "large", "dark", or any other
        // value, including the "Default" fallback, for the normal layout.
        String fontSize = preferences.getString("general_font_size","Default");
        
        if(fontSize.equals("large")){
        	setContentView(R.layout.new_video_note_large);
        } else if(fontSize.equals("dark")){
        	setContentView(R.layout.new_video_note_ambient);
        } else {
        	setContentView(R.layout.new_video_note);
        }
        
        sep = (TextView) findViewById(R.id.sep);
        which_folder = (TextView) findViewById(R.id.which_folder);
        priority_text = (TextView) findViewById(R.id.priority_text);
        priority_text.setPaintFlags(priority_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        which_folder.setPaintFlags(which_folder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        locText = (TextView) findViewById(R.id.locText);
        dateTextView = (TextView) findViewById(R.id.dateTextView);
        titlebar = (TextView) findViewById(R.id.title_bar);
        sv = (ScrollView)findViewById(R.id.widget28);
        myLayout = (LinearLayout)findViewById(R.id.my_layout);
        bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
        locationRow = (TableRow)findViewById(R.id.locationRow);
        notify_message = (TableLayout)findViewById(R.id.notify_message);
        undo_message = (TextView)findViewById(R.id.undo_message);
        noteDate = (TextView)findViewById(R.id.dateText);
        mTitleText = (EditText) findViewById(R.id.subjectText);
        delete_message = (TextView)findViewById(R.id.delete_message);
        mBodyText = (EditText) findViewById(R.id.textBody);
        save_button = (Button)findViewById(R.id.save_button);
        discard_button = (Button)findViewById(R.id.discard_button);
        discard_button.setText("Delete");
        clear_button = (Button)findViewById(R.id.clear_button);
        image_file = (ImageView)findViewById(R.id.ImageView01);
        locationText = (TextView)findViewById(R.id.locationText);
        record_button = (Button)findViewById(R.id.record_button);
        undo_message.setPaintFlags(undo_message.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Starts as if slot 1 were free; getSlotCount relabels the button for the stored row.
        record_button.setText("Record VIDEO 1");
        // The restored state and the "_id" extra are both read as primitive longs. If the extra
        // has no such key, the value therefore comes back as 0 rather than null.
        mRowId = (savedInstanceState == null || !savedInstanceState.containsKey("_id")) ? null :
            (Long) savedInstanceState.getLong("_id");
        if (mRowId == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras there is no note to load; mRowId stays null and the first save
            // inserts a new row.
            mRowId = extras != null ? extras.getLong("_id")
                                    : null;
        }
        // Both read the row for mRowId: populateFields fills the form and location, then
        // getSlotCount derives the free-slot count and the record button label from the three
        // attachment columns.
        populateFields();
        getSlotCount();

        // Only finishes; the row itself is written by saveState from onPause as the activity
        // leaves.
        save_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	setResult(RESULT_OK);
            	mDbHelper.close();
                finish();
            }
        });   
        
        discard_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	confirmDelete();
            }
        });  
        
        clear_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	confirmClear();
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
        
        // undo_message serves two prompts: in state 0 or 2 it is the undo link for a reminder and
        // cancels it, and in state 1 it is the YES link offered after a location fix and starts
        // reverse geocoding.
        undo_message.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(geocode_results == 0 || geocode_results == 2){
					// setAlarm(2) rebuilds the PendingIntent from the stored alarm so the cancel
					// matches the scheduled one; only after that is alarm zeroed, so saveState
					// stores no reminder.
					setAlarm(2);
					alarm = (long) 0;
					delete_message.setText("Reminder removed.");
					undo_message.setVisibility(View.GONE);
					delete_message.setGravity(Gravity.CENTER);
					notify_message.setVisibility(View.VISIBLE);
					delete_message.setVisibility(View.VISIBLE);
				} else {
					geoTask newSearch = new geoTask();
					newSearch.execute();
				}
			}
        });
        
        image_file.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			    // Opens a content picker for images without a request code, so the choice does not
			    // come back to this activity.
			    Intent intent = new Intent();
			    intent.setType("image/*");
			    intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivity(intent);
			}
        });             
        
        locationText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
	            // Builds a geo URI such as "geo:1.5,2.5" from the stored coordinates for a map app
	            // to open.
	            Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW,
	                    Uri.parse("geo:" + String.valueOf(latitude) + "," + String.valueOf(longitude)));
	            startActivity(myIntent);
			}
        });   
        
        record_button.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
                // Recording reuses GALLERY_IMPORT, so the recorded video goes through the same
                // slot filling in onActivityResult as a picked one.
                Intent imageCaptureIntent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);       
        	    startActivityForResult(imageCaptureIntent, GALLERY_IMPORT);
            }
        });
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
    
    /**
     * Reads the three attachment columns of the stored row and sets slots and the record button,
     * each later check overriding the earlier one. For example, Image set, Optional "Default" and
     * Optional2 set gives slots 0 and hides the button. A note without a row leaves slots at 3.
     */
    private void getSlotCount(){
    	if(mRowId != null){
	    	Cursor note = mDbHelper.fetchNote(mRowId);
	    	// Ties the cursor to the activity lifecycle, so the activity deactivates and closes
	    	// it.
	    	startManagingCursor(note);
	    	imageURI = note.getString(
	                note.getColumnIndexOrThrow("Image"));
	    	image2 = note.getString(
	                note.getColumnIndexOrThrow("Optional"));
	    	image3 = note.getString(
	                note.getColumnIndexOrThrow("Optional2"));
	    	
	    	if(imageURI != null){
	    		slots = 2;
				record_button.setText("Record VIDEO 2");    		
	    	}
	    	
	    	if(!image2.equals("Default")){
	    		slots = 1;
				record_button.setText("Record VIDEO 3");
	    	}
	    	
	    	if(!image3.equals("Default")){
	    		slots = 0;
				record_button.setVisibility(View.GONE);
	    	}
    	}
    }
    
    /**
     * Loads the stored row into the fields and views. It is called from onCreate and again from
     * every onResume, so the form shows what the last onPause saved. Does nothing for a note
     * without a row.
     */
    private void populateFields() {
        if (mRowId != null) {
            Cursor note = mDbHelper.fetchNote(mRowId);
            startManagingCursor(note);
            mTitleText.setText(note.getString(
                    note.getColumnIndexOrThrow("Subject")));
            mBodyText.setText(note.getString(
                    note.getColumnIndexOrThrow("MessageBody")));
            password = note.getString(
                    note.getColumnIndexOrThrow("Password"));
            alarm = note.getLong(
                    note.getColumnIndexOrThrow("Alarm"));
            // The latitude value decides below whether the Longitude column is read as a number or
            // as text.
            latitude = note.getDouble(
                    note.getColumnIndexOrThrow("Latitude"));
            priority = note.getString(
                    note.getColumnIndexOrThrow("Priority"));
            folder = note.getString(
                    note.getColumnIndexOrThrow("Folder"));
            noteTime = note.getString(
                    note.getColumnIndexOrThrow("Time"));
            noteDOM = note.getString(
                    note.getColumnIndexOrThrow("MonthDay"));
            noteDOW = note.getString(
                    note.getColumnIndexOrThrow("WeekDay"));
            myDate = note.getString(
                    note.getColumnIndexOrThrow("Date"));
            which_folder.setText("FOLDER: " + folder);
            
            // Only the four known priority values change the label; any other stored value leaves
            // the layout's own text.
            if(priority.equals("Default"))  {
            	priority_text.setText("PRIORITY: Default");
            }
            
            if(priority.equals("Low"))  {
            	priority_text.setText("PRIORITY: Low");
            }
            
            if(priority.equals("Medium"))  {
            	priority_text.setText("PRIORITY: Medium");
            }
            
            if(priority.equals("High"))  {
            	priority_text.setText("PRIORITY: High");
            }
                        
            // Real coordinates are shown underlined as a link that opens a map through the click
            // listener set in onCreate.
            if(latitude != 0 && latitude != 10000000000D){
                longitude = note.getDouble(
                        note.getColumnIndexOrThrow("Longitude"));
                String loc = latitude.toString() + "," + longitude.toString();
                locationText.setPaintFlags(locationText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                locationText.setText(loc);
                locationRow.setVisibility(View.VISIBLE);
            }

            // a latitude of 1E10 marks a note whose location is stored as text in the longitude column
            if(latitude == 10000000000D){
            	String myGeo = note.getString(
                        note.getColumnIndexOrThrow("Longitude"));
            	locationText.setText(myGeo);
                // Text locations are not coordinates, so the map link is disabled, and state 2
                // below makes saveState keep the text form.
                locationText.setClickable(false);
                locationRow.setVisibility(View.VISIBLE);
                geocode_results = 2;
            }
            
            // A future reminder shows the undo link; a past one is zeroed in memory, so the next
            // save stores no reminder.
            if(alarm != 0){
            	if(alarm >= (new Date().getTime())){
	            	delete_message.setText("This note has a reminder scheduled.");
	            	delete_message.setGravity(Gravity.RIGHT);
	            	notify_message.setVisibility(View.VISIBLE);
	            	undo_message.setVisibility(View.VISIBLE);
	    			delete_message.setVisibility(View.VISIBLE);
            	} else {
            		alarm = (long) 0;
            	}
            }
            
		    String PREF_FILE_NAME="PrefFile";
    	    SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
    	    String hour_pref = preferences.getString("time_preference","false");
    	    // The "Date" preference indexes date_formats, so only 0 to 5 are valid (2 gives
    	    // "dd/MM/yyyy HH:mm") and any other value throws ArrayIndexOutOfBoundsException; the
    	    // label shows the current time, not a stored one.
    	    Integer myDate1 = preferences.getInt("Date", 0);    	    
    	    String[] date_formats = { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", 
		      "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm" };
    	    SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate1]);
    	    Date date = new Date();
		    String currentDate = df.format(date);	
		    noteDate.setText(currentDate);
            
            
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRowId != null) {
            outState.putLong("_id", mRowId);
        }
    }
    
    /**
     * Writes every form field for the note. State 2 uses the WithGeo calls, which take the 1E10
     * latitude and the location text in place of the longitude; other states store the numeric
     * latitude and longitude. A missing row is inserted and, if the returned id is positive,
     * adopted so later pauses update it.
     */
    private void saveState(String password) {
        String title = mTitleText.getText().toString();
        String body = mBodyText.getText().toString();

		InputMethodManager imm = (InputMethodManager)getSystemService(
		      Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
        
		if(geocode_results != 2){
	        if (mRowId == null) {
	            long id = mDbHelper.insertNote(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, 
	            		alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4,
	            		optional5, unixTime);
	            // A non-positive id leaves mRowId null, so the next pause tries another insert.
	            if (id > 0) {
	                mRowId = id;
	            }
	        } else {
	            mDbHelper.updateNote(mRowId, myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, 
	            		alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4,
	            		optional5, unixTime);
	        }
		} else {
		      if (mRowId == null) {
		    	String geo = locationText.getText().toString();
		        // The 1E10 latitude flag tells populateFields to read the Longitude column back as
		        // text.
		        Double lat = 10000000000D;
		            long id = mDbHelper.insertNoteWithGeo(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, 
		    	            		alarm, lat, geo, priority, folder, image2, image3, optional3, optional4,
		    	            		optional5, unixTime);
		            if (id > 0) {
		                mRowId = id;
		            }
		        } else {
		        	String geo = locationText.getText().toString();
			        Double lat = 10000000000D;
		            mDbHelper.updateNoteWithGeo(mRowId, myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, 
			            		alarm, lat, geo, priority, folder, image2, image3, optional3, optional4,
			            		optional5, unixTime);
		        }
		}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event acts; auto-repeat events fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
        	mDbHelper.close();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    } 
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.edit_video_menu, menu);
        return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        // Deletes the row directly, unlike the Delete button, which asks first and also removes
        // the matching comments.
        case R.id.delete_note:
    	    mDbHelper.deleteNote(mRowId);
    		setResult(RESULT_CANCELED);
        	mDbHelper.close();
            finish();
            return true;
        case R.id.save_note:     
        	setResult(RESULT_OK);
        	mDbHelper.close();
            finish();
            return true;
        case R.id.geotag:
            // Both providers report to this activity; onLocationChanged takes the first fix from
            // either and unregisters, and onDestroy unregisters if no fix arrived.
            lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            return true;
        case R.id.set_reminder:
        	mYear = cal.get(Calendar.YEAR);
        	mMonth = cal.get(Calendar.MONTH);
        	mDay = cal.get(Calendar.DAY_OF_MONTH);
        	mHour = cal.get(Calendar.HOUR_OF_DAY);
        	mMinute = cal.get(Calendar.MINUTE);
            // The date dialog is shown last, so it sits above the time dialog and is answered
            // first; confirming the time then calls setAlarm(1) with both values.
            showDialog(TIME_DIALOG_ID);
            showDialog(DATE_DIALOG_ID);
            return true;
        case R.id.attach:
		    // A picked video goes through onActivityResult into the next free slot.
		    Intent intent = new Intent();
		    intent.setType("video/*");
		    intent.setAction(Intent.ACTION_PICK);
	    	startActivityForResult(intent, GALLERY_IMPORT);
	    	return true;
        case R.id.append_time:
        	// Appends a block to the body: a newline, ten stars, the formatted current time and
        	// ten stars, each followed by a newline.
        	final String myAppBody = mBodyText.getText().toString();
        	
        	String PREF_FILE_NAME="PrefFile";
    	    SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
    	    Integer myDate1 = preferences.getInt("Date", 0);
    	    
    	    String[] date_formats = { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", 
  		      "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm" };
        	    
    	    // Same "Date" preference index as in populateFields, valid from 0 to 5.
    	    SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate1]);
    	    Date date = new Date();
		    String currentDate = df.format(date);

			mBodyText.setText(
					new StringBuilder()
					.append(myAppBody)
					.append("\n")
					.append("**********")
					.append("\n")
					.append(currentDate)
					.append("\n")
					.append("**********")
					.append("\n")
					.toString()
					);
		    
	    	return true;    
        case R.id.word_count:
        	getWordCount();
        	return true;
        case R.id.find_replace:
        	findReplace();
        	return true;
        case R.id.custom_location:
        	customLocation();
        	return true;
        case R.id.edit_date:
        	modifyDate();
        	return true;
        case R.id.copy_folder:
        	copyFolder(password);
        	return true;
        case R.id.check_references:
            Intent references = new Intent(this, References.class);
            startActivityForResult(references, VIEW_REFERENCES);
            return true;
        case R.id.add_image:
		    Intent bintent = new Intent();
		    bintent.setType("image/*");
		    bintent.setAction(Intent.ACTION_PICK);
	    	startActivityForResult(bintent, GALLERY_IMPORT);
	    	return true;
        case R.id.camera_image:
        	// A media store entry is created first so the camera has an output URI to write to;
        	// the millisecond suffix keeps file names distinct.
        	String fileName = "Extensive Notes_"+ String.valueOf(System.currentTimeMillis()) +".jpg";
    		ContentValues values = new ContentValues();
    		values.put(MediaStore.Images.Media.TITLE, fileName);
    		values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
    		imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    		
    		Intent cameraIntent = new  Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
    		cameraIntent.putExtra (MediaStore.EXTRA_VIDEO_QUALITY, 1);
    		startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	    
    		return true;
        case R.id.lock_note:
        	// Marks the note private in memory only; the next saveState stores the value.
        	password = "1";
        	delete_message.setText("Note made private.");
        	delete_message.setGravity(Gravity.CENTER);
        	notify_message.setVisibility(View.VISIBLE);
			delete_message.setVisibility(View.VISIBLE);				
	    
    		return true;
        }

        return super.onMenuItemSelected(featureId, item);
    }
    
    /**
     * MediaStore row that the camera writes the captured still image to.
     */
    private Uri imageUri;
    
    /**
     * Fills the next free slot for successful GALLERY_IMPORT results. The slot is chosen before
     * slots is decremented, so each result sets exactly one of imageURI, image2 or image3. Trace
     * from slots 1: image3 is set, slots drops to 0 and the remaining-count message shows, then
     * the full branch resets slots to 3, replaces the message and hides the record button.
     */
    protected void onActivityResult(int requestCode, int resultCode, 
    	    Intent intent) {

    	    if (requestCode == GALLERY_IMPORT && resultCode == RESULT_OK) {
    	    	if(slots == 3){
	 	    	   imageURI = getRealPathFromURI(intent.getData());
	 	    	   record_button.setText("Record VIDEO 2");
    	    	}
    	    	if(slots == 2){
    	   	    	   image2 = getRealPathFromURI(intent.getData());
    	   	    	   record_button.setText("Record VIDEO 3");
    	    	}
    	    	if(slots == 1){
    	       	    	   image3 = getRealPathFromURI(intent.getData());
    	    	}
    	    	if(slots != 0){
	    	    	slots--;
	    	    	delete_message.setText(slots.toString() + " video slots remaining.");
	    	    	videoAdded();
	    	    	undo_message.setVisibility(View.GONE);
	    	    	delete_message.setGravity(Gravity.CENTER);
	    	    	notify_message.setVisibility(View.VISIBLE);
	    	    	delete_message.setVisibility(View.VISIBLE);
    	    	}
    	    	if(slots == 0){
    	    		slots = 3;
	    	    	delete_message.setText("All video slots filled.");
	    	    	videoAdded();
	    	    	undo_message.setVisibility(View.GONE);
	    	    	delete_message.setGravity(Gravity.CENTER);
	    	    	notify_message.setVisibility(View.VISIBLE);
	    	    	delete_message.setVisibility(View.VISIBLE);
	    	    	record_button.setVisibility(View.GONE);
    	    	}
    	    }
    }
    
    /**
     * Maps a media content URI to its file path by reading the DATA column of the first row; the
     * slot fields store this path.
     */
    public String getRealPathFromURI(Uri contentUri) {
    	String[] proj = { MediaStore.Images.Media.DATA };
    	Cursor cursor = managedQuery(contentUri, proj, null, null, null);
    	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    	cursor.moveToFirst();
    	return cursor.getString(column_index);
    }
    
	/**
	 * Builds the reminder time from mYear, mMonth, mDay, mHour and mMinute. An action of 1
	 * schedules the reminder and an action of 2 cancels it, taking the stored alarm the request
	 * code was derived from. Any other action value only updates alarm.
	 */
	public void setAlarm(int action){
		if (action == 2 && alarm != null) cal.setTimeInMillis(alarm); else cal.set(mYear, mMonth, mDay, mHour, mMinute);
		long timeSet = cal.getTimeInMillis();
		alarm = timeSet;
		// the alarm time doubles as the request code, so cancelling with the same time finds it again
		final int m = (int) timeSet;
		
		Intent intent = new Intent(this, OnetimeAlarmReceiver.class);
	    // Subject and body are copied into the intent when the reminder is scheduled, for
	    // OnetimeAlarmReceiver to receive.
	    intent.putExtra("SUBJECT", mTitleText.getText().toString());
	    intent.putExtra("BODY", mBodyText.getText().toString());
	    // The request code is the low 32 bits of timeSet, so 4,294,967,297 ms gives 1; the same
	    // time always yields the same code and therefore matches the same PendingIntent.
	    PendingIntent sender = PendingIntent.getBroadcast(this, m, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		
		if(action == 1){
		    // RTC_WAKEUP fires at the wall-clock time and wakes the device.
		    am.set(AlarmManager.RTC_WAKEUP, timeSet, sender);
  		    delete_message.setText("Reminder set.");
	    	delete_message.setGravity(Gravity.RIGHT);
	    	notify_message.setVisibility(View.VISIBLE);
	    	undo_message.setVisibility(View.VISIBLE);
			delete_message.setVisibility(View.VISIBLE);		
		}
		if(action == 2){
			am.cancel(sender);
		}
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		
	    switch(id) {
	    case DATE_DIALOG_ID:
	    	dialog = new DatePickerDialog(this,
	        mDateSetListener	,
	        mYear, mMonth, mDay);
	        break;
	    case TIME_DIALOG_ID:
		    dialog = new TimePickerDialog(this,
			        mTimeSetListener,
			        mHour, mMinute, false);
	    	break;
	    }
	    return dialog;
	}
	
	
    /**
     * Only stores the date; the reminder is set when the time dialog is confirmed.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
    new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {

            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
        }
     };
     private TimePickerDialog.OnTimeSetListener mTimeSetListener =
     new TimePickerDialog.OnTimeSetListener() {

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mHour = hourOfDay;
            mMinute = minute;
            setAlarm(1);
        }
     };
     


	/**
	 * Handles the first fix from either provider: shows the coordinates, offers reverse geocoding
	 * through the YES link, and stops further updates for both providers, since they share this
	 * listener.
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

		// State 1 routes the next undo_message click to geoTask instead of removing a reminder.
		geocode_results = 1;
		
		lm.removeUpdates(this);		
	}

	/**
	 * Called for each provider, so either provider being turned off shows the same GPS message.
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
	
    @Override
    protected void onDestroy() {
        // lm exists only after the geotag menu item has been used; this stops updates if no fix
        // arrived.
        if (lm != null) {
            lm.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause persists the form, and this is what stores edits after Save, after back and
        // when leaving the app.
        saveState(password);
    }

    @Override
    protected void onResume() {
      super.onResume();
      // Refreshes the form from the stored row that onPause has just written.
      populateFields();
    }
    
    /**
     * Shows a spinner of the priorities resource. On Ok the position is mapped through the local
     * array, so positions 0, 1 and 2 must be Low, Medium and High in the resource, and Default
     * cannot be chosen here.
     */
    private void SetPriority() {
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	Spinner setPriority = new Spinner(this);

    	alert.setTitle("Select Priority");
        
    	ArrayAdapter<CharSequence> currAdapter;

	    currAdapter = ArrayAdapter.createFromResource(
          EditVideo.this, R.array.priorities, android.R.layout.simple_spinner_item);
	    currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final String priorities[] = { "Low", "Medium", "High" };
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        
    	
    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int whichButton) {
    	    Integer index = setPriority.getSelectedItemPosition();
    		priority = priorities[index];
    		
    		if(priority.equals("Low"))  {
    	    priority_text.setText("PRIORITY: Low");
    		}
    		
    		if(priority.equals("Medium"))  {
        	priority_text.setText("PRIORITY: Medium");
    		}

    		if(priority.equals("High"))  {
            priority_text.setText("PRIORITY: High");
    		}
    		
    		InputMethodManager imm = (InputMethodManager)getSystemService(
    			      Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
    		
    	
    	  }
    	});

    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    		dialog.cancel();
    		
    		InputMethodManager imm = (InputMethodManager)getSystemService(
    			      Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
    		
    		}
    	});
    	
    	
		alert.show();
   	 }
     
        /**
         * On Ok deletes the row and the comments stored under its id as a string (id 12 removes
         * comments matching "12"), then finishes with RESULT_CANCELED.
         */
        private void confirmDelete() {
        	
        	AlertDialog.Builder alert = new AlertDialog.Builder(this);

        	alert.setTitle("Delete Note");
            
        	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        		
        	    mDbHelper.deleteNote(mRowId);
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
        		
        		InputMethodManager imm = (InputMethodManager)getSystemService(
        			      Context.INPUT_METHOD_SERVICE);
        		imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
        		
        		}
        	});
        	
        	
    		alert.show();
       	 }        
        
        private void SelectFolder() {
        	
        	AlertDialog.Builder alert = new AlertDialog.Builder(this);

        	alert.setTitle("Folder");

        	final Spinner setFolder = new Spinner(this);       
            alert.setView(setFolder);
            
        	    
    	    final Cursor c = mDbHelper.getFolders();
	        SimpleCursorAdapter adapter = new SimpleCursorAdapter(
	              this, android.R.layout.simple_spinner_item, c, new String[] {"Todo"}, 
	              new int[] {android.R.id.text1});
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	        setFolder.setAdapter(adapter);
	        
        	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {        		

        		Cursor cc = (Cursor) setFolder.getSelectedItem();
        		// A null selection, as when there are no folder rows, leaves the folder unchanged.
        		if (cc != null) {	
        		String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
        		folder = spinnerString;
        		
        		which_folder.setText("FOLDER: " + spinnerString);
        		}
        	  }
        	});
        	
        	alert.setNeutralButton("Default", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
            		folder = "Default";
            		
            		which_folder.setText("FOLDER: Default");
        		}
        	});
        	
        	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
        		dialog.cancel();
        		
        		InputMethodManager imm = (InputMethodManager)getSystemService(
        			      Context.INPUT_METHOD_SERVICE);
        		imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
        		
        		}
        	});
        	
        	
    		alert.show();
       	 }        
        
        /**
         * Empties the title, the body and all three attachments in memory; the next pause stores
         * the cleared note.
         */
        private void confirmClear() {
        	
        	AlertDialog.Builder alert = new AlertDialog.Builder(this);

        	alert.setTitle("Clear Contents");
            
        	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        		mTitleText.setText("");
        		mBodyText.setText("");
        		imageURI = null;
        		image2 = "Default";
        		image3 = "Default";
        		record_button.setText("Record VIDEO 1");
            	notify_message.setVisibility(View.GONE);
    			delete_message.setVisibility(View.GONE);
        	  }
        	});

        	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int whichButton) {
        		dialog.cancel();
        		
        		InputMethodManager imm = (InputMethodManager)getSystemService(
        			      Context.INPUT_METHOD_SERVICE);
        		imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
        		
        		}
        	});
        	
        	
    		alert.show();
       	 }
        
        /**
         * Reports the slots value at the time of the call, so it must come after the decrement in
         * onActivityResult.
         */
        private void videoAdded(){
    	    Toast myToast = Toast.makeText(this, "Media successfully attached, " + slots + " media slots remaining.", Toast.LENGTH_SHORT);
    		myToast.show();
        } 
        
        /**
         * Edits the note's time, date, weekday and day-of-month strings. The four small buttons
         * only copy an entry into the dialog's preview labels. The apply button writes each
         * non-empty entry to its field and leaves blank ones unchanged, and the next saveState
         * stores them.
         */
        private void modifyDate() {
        	
        	final Dialog dialog = new Dialog(this);
        	dialog.setContentView(R.layout.date_mod);
        	dialog.setTitle("Modify Timestamp");
        	dialog.setCancelable(true);
        	Button button = (Button)dialog.findViewById(R.id.Button01);
        	Button BuyPro = (Button)dialog.findViewById(R.id.buy_pro);

        	final TextView day = (TextView)dialog.findViewById(R.id.textDay);
        	final TextView dayofmonth = (TextView)dialog.findViewById(R.id.textDayOfWeek);
        	final TextView thistime = (TextView)dialog.findViewById(R.id.text2);
        	final TextView thisdate = (TextView)dialog.findViewById(R.id.text3);
        	
        	Button buttondow = (Button)dialog.findViewById(R.id.testdow);
        	Button buttondom = (Button)dialog.findViewById(R.id.testdom);
        	Button buttondate = (Button)dialog.findViewById(R.id.testdate);
        	Button buttontime = (Button)dialog.findViewById(R.id.testtime);

        	final EditText editdow = (EditText)dialog.findViewById(R.id.dayofweek);
        	final EditText editdom = (EditText)dialog.findViewById(R.id.dayofmonth);
        	final EditText editdate = (EditText)dialog.findViewById(R.id.datevalue);
        	final EditText edittime = (EditText)dialog.findViewById(R.id.lvtime1);
        	
        	thistime.setText(noteTime);
        	thisdate.setText(myDate);
        	day.setText(noteDOW);
        	dayofmonth.setText(noteDOM);        	
        	
			buttondow.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
	            	String thisdow = editdow.getText().toString();
	            	day.setText(thisdow);	
	            }
         });
			
			buttondom.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
	            	String thisdom = editdom.getText().toString();
	            	dayofmonth.setText(thisdom);	
	            }
         });
			
			buttondate.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
	            	String mydate = editdate.getText().toString();
	            	thisdate.setText(mydate);	
	            }
         });
			
			buttontime.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
	            	String mytime = edittime.getText().toString();
	            	thistime.setText(mytime);	
	            }
         });
			  
			
			BuyPro.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
	        		String thisdow = editdow.getText().toString();
	        		String thisdom = editdom.getText().toString();
	        		String mydate = editdate.getText().toString();
	        		String mytime = edittime.getText().toString();
	        		
	            	// Empty entries keep the current value, so a single field can be changed
	            	// alone.
	            	if(!thisdow.equals(""))
	            		noteDOW = thisdow;
	            	if(!thisdom.equals(""))
	            		noteDOM = thisdom;
	            	if(!mydate.equals(""))
	            		myDate = mydate;
	            	if(!mytime.equals(""))
	            		noteTime = mytime;
	        		Toast myToast = Toast.makeText(EditVideo.this,
						"Modifications successfully applied.", Toast.LENGTH_SHORT);
					myToast.show();
		        	dialog.cancel();
	        		
	            }
         });
			  

        	button.setOnClickListener(new OnClickListener(){
	      		public void onClick(View view) {
				dialog.cancel();
			  }
			 
        	});
        	dialog.show();
        }   
        
        /**
         * Inserts a second row with the current form contents into the chosen folder. The day of
         * month, time and weekday are today's, the date string is the note's own, and the location
         * follows the same state 2 rule as saveState. The note being edited is left as it is.
         */
        private void copyFolder(String password) {
      	   
      	    mDbHelper.open();

      	   
        	AlertDialog.Builder alert = new AlertDialog.Builder(this);

        	alert.setTitle("Folder");
        	final Spinner setFolder = new Spinner(this);       
            alert.setView(setFolder);
            
        	    
    	    final Cursor c = mDbHelper.getFolders();
	        SimpleCursorAdapter adapter = new SimpleCursorAdapter(
	              this, android.R.layout.simple_spinner_item, c, new String[] {"Todo"}, 
	              new int[] {android.R.id.text1});
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	        setFolder.setAdapter(adapter);
        	
        	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog, int whichButton) {        		

            		Cursor cc = (Cursor) setFolder.getSelectedItem();
            		if (cc != null) {	
            		String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
            		String myfolder = spinnerString;
            	        String title = mTitleText.getText().toString();
            	        String body = mBodyText.getText().toString();

            			InputMethodManager imm = (InputMethodManager)getSystemService(
            				      Context.INPUT_METHOD_SERVICE);
            			imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
        				
            			
            	        SimpleDateFormat df = new SimpleDateFormat("dd");
            		    Date date = new Date();
            		    // These locals shadow the fields of the same name, so the copy's
            		    // timestamps do not alter this note's.
            		    String noteDOM = df.format(date);

            		    
            		    // Uses the 12-hour clock with AM/PM unless "time_preference" is "true",
            		    // which switches to the 24-hour clock, for example 14:05 instead of 02:05
            		    // PM.
            		    SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa");
            		    String PREF_FILE_NAME = "PrefFile";
            		    SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,
            		    		  0);

            		    String hour_pref = preferences.getString("time_preference","false");
            		    
            		    if(hour_pref.equals("true")){
            		     dtime = new SimpleDateFormat("HH:mm");
            		    }
            		    
            		    Date dtime1 = new Date();
            		    String noteTime = dtime.format(dtime1);               
            		    
            			SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
            			Date dow = new Date();
            			// Short weekday name in upper case, for example "MON" in an English
            			// locale.
            			String noteDOW = dfwd.format(dow).toUpperCase();
            			
            			if(geocode_results != 2){
	            	        mDbHelper.insertNote(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, 
	        	            		alarm, latitude, longitude, priority, myfolder, image2, image3, optional3, optional4,
	        	            		optional5, unixTime);
	            			
	            	        Toast myToast = Toast.makeText(EditVideo.this,
	    					"Copy successful.", Toast.LENGTH_SHORT);
	    					myToast.show();
            			} else {
            		    	String geo = locationText.getText().toString();
        	    	        Double lat = 10000000000D;
            	            mDbHelper.insertNoteWithGeo(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, 
            	    	            		alarm, lat, geo, priority, myfolder, image2, image3, optional3, optional4,
            	    	            		optional5, unixTime);
            	            Toast myToast = Toast.makeText(EditVideo.this,
        					"Copy successful.", Toast.LENGTH_SHORT);
        					myToast.show();
            	    	        }
            		    
            		}
     				else {
            			// Shown when the spinner has no selected row.
            			Toast myToast = Toast.makeText(EditVideo.this,
        						"_application/mimeType is reserved.", Toast.LENGTH_SHORT);
        						myToast.show();
            		}
            	  }
            	});
        		
        		
        		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int whichButton) {
            		dialog.cancel();
            		
            		InputMethodManager imm = (InputMethodManager)getSystemService(
            			      Context.INPUT_METHOD_SERVICE);
            		imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
            		}
            	});
            	
            	
        		alert.show();
        		mDbHelper.close();
        		
        }
        
        /**
         * Shows lines and characters from WordCount and words from wordcount in one dialog.
         */
        private void getWordCount(){
        	

        	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        	
        	final TextView myCount = new TextView(this);
        	myCount.setPadding(6, 6, 6, 6);
        	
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
    	 * Counts characters as the string length and lines as the number of newline characters, so
    	 * "a\nb" reports 1 line and 3 characters; its word tally is not part of the returned text.
    	 */
    	private String WordCount(final String text) {
    	final int len = text.length();
    	int numChars = 0, numWords = 0, numLines = 0;
    	    boolean inWord = false;
    	    for (int i = 0; i < len; i++) {
    	    final char c = text.charAt(i);
    	    numChars++; 
    	        switch (c) {
    	        // No break: a newline also ends a word, the same as a space or tab.
    	        case '\n':
    	            numLines++;
    	        case ' ': case '\t':
    	            if (inWord) {
    	                inWord = false;
    	                numWords++;
    	            }
    	            break;
    	        default:
    	            inWord = true;
    	        }
    	    }
    	    
    	return "Line numbers: " + numLines + "\nCharacters: " + numChars;
    	}    

    	   /**
    	    * Counts each start of a run of non-whitespace that follows whitespace or the start of
    	    * the string. "  hi there " gives 2, and an empty or all-whitespace string gives 0.
    	    */
    	   private static long wordcount(String line) {
    		        boolean space = true;
    		        long words = 0;
    		        for (int pos = 0; pos < line.length(); pos++) {
    		            char c = line.charAt(pos);
    		            boolean newspace = Character.isWhitespace(c);
    		            if (space && !newspace) {
    		                words++;
    		                space = false;
    		            } else {
    		                space = newspace;        
    		            }
    		        }
    		        return words;
    	    }
    	   

    	   /**
    	    * Preview and apply both use String.replace, which replaces every literal occurrence
    	    * rather than a pattern. Apply recomputes from the current body and entries instead of
    	    * reusing the preview. An empty find string inserts the replacement between every
    	    * character, so "ab" with "-" becomes "-a-b-".
    	    */
    	   private void findReplace() {
           	
           	final Dialog dialog = new Dialog(this);
        	dialog.setContentView(R.layout.find_replace);
        	dialog.setTitle("Find / Replace");
        	dialog.setCancelable(true);
        	Button cancel_button = (Button)dialog.findViewById(R.id.Button01);
        	Button apply_button = (Button)dialog.findViewById(R.id.buy_pro);
        	final TextView preview = (TextView)dialog.findViewById(R.id.TextView01);
        	final TextView previewText = (TextView)dialog.findViewById(R.id.TextView02);
        	
        	// Takes priority_text's paint flags and adds underlining for the preview heading.
        	previewText.setPaintFlags(priority_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        	
        	final EditText findbox = (EditText)dialog.findViewById(R.id.dayofweek);
        	final EditText replacebox = (EditText)dialog.findViewById(R.id.dayofmonth);
        	
        	Button find_button = (Button)dialog.findViewById(R.id.testdom);
        	
  			find_button.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
        		
        		String old_body = mBodyText.getText().toString();
        		String find_word = findbox.getText().toString();
        		String replace_word = replacebox.getText().toString();   
        		
        		String preview_text = old_body.replace(find_word, replace_word);
        		
        		previewText.setVisibility(View.VISIBLE);
        		preview.setText(preview_text);
  
        		InputMethodManager imm = (InputMethodManager)getSystemService(
      			      Context.INPUT_METHOD_SERVICE);
        		imm.hideSoftInputFromWindow(findbox.getWindowToken(), 0);
      		
        		}
        	});
  			
  			apply_button.setOnClickListener(new OnClickListener(){
	            public void onClick(View v) {
        		mBodyText.setText(mBodyText.getText().toString().replace(findbox.getText().toString(), replacebox.getText().toString()));
        		dialog.cancel();
        		}
        	});

        	cancel_button.setOnClickListener(new OnClickListener(){
	      		public void onClick(View view) {
				dialog.cancel();
				
			  }
			});
        	dialog.show();
           }
    	   
           /**
            * Stores typed text as the location; state 2 makes saveState use the WithGeo calls with
            * this text. Blank or whitespace-only input is refused with a toast and changes
            * nothing.
            */
           private void customLocation() {

           	AlertDialog.Builder alert = new AlertDialog.Builder(this);
           	
           	final EditText custLocation = new EditText(this);

       	    alert.setTitle("Custom Location");
            alert.setView(custLocation);

       		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int whichButton) {
           		String value = custLocation.getText().toString().trim();

           		if(!value.equals("")){
           			geocode_results = 2;
           			locationText.setText(value);
           			locationRow.setVisibility(View.VISIBLE);
           			
           			InputMethodManager imm = (InputMethodManager)getSystemService(
           				      Context.INPUT_METHOD_SERVICE);
           				imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
           				
           		} else {
               			Toast.makeText(EditVideo.this, "Please enter some meaningful text",
               					Toast.LENGTH_SHORT).show();
           		}
           	  }
           	});
           	

       		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           		public void onClick(DialogInterface dialog, int whichButton) {
           		dialog.cancel();
           		
           		InputMethodManager imm = (InputMethodManager)getSystemService(
           			      Context.INPUT_METHOD_SERVICE);
           			imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
           		}
           	});

       		alert.show();
          }
           
           
           /**
            * Reverse geocodes the current latitude and longitude off the UI thread and, on
            * success, replaces the shown coordinates with the returned text. It is started from
            * the YES link in state 1.
            */
           private class geoTask extends AsyncTask<String, Void, java.lang.String> {

                /**
                 * Shown in onPreExecute and dismissed in onPostExecute, both of which run on the
                 * UI thread.
                 */
                private final ProgressDialog dialog = new ProgressDialog(EditVideo.this);

                // can use UI thread here
                protected void onPreExecute() {
                    this.dialog.setMessage("Contacting server...");
                    this.dialog.show();
                }

       	        /**
       	         * Builds the query from the coordinates, parses the XML reply with the SAX Geocode
       	         * handler, and returns the handler's parsed data as a string, or null when parsing
       	         * produced nothing.
       	         */
       	        protected String doInBackground(String... args) {
   	            String new_lat = latitude.toString();
   	            String new_long = longitude.toString();

   	            Geocode.ParsedGeoDataSet parsedGeoDataSet = null;
   	          URL url = null;

   	        try {
   	           // The coordinates go into the query as latitude, a comma, a plus sign and
   	           // longitude, for example "1.5,+2.5".
   	           url=new URL("http://where.yahooapis.com/geocode?q=" + new_lat + ",+" + new_long + "&gflags=R&appid=YOUR_APP_ID");

   	        } catch (MalformedURLException e) {
   		            Toast errorToast = Toast.makeText(EditVideo.this, "An error has occured.", Toast.LENGTH_SHORT);
   		            errorToast.show();
   		            e.printStackTrace();
   		        } catch (Exception e) {
   		            Toast errorToast = Toast.makeText(EditVideo.this, "An error has occured.", Toast.LENGTH_SHORT);
   		            errorToast.show();
   		        }       
   	            SAXParserFactory spf = SAXParserFactory.newInstance(); // Making Factory for Sax-handler.
   	            SAXParser sp = null;
   	            try {
   	                    sp = spf.newSAXParser();  // Getting Sax-Parser.
   	            } catch (ParserConfigurationException e) {  
   	                    e.printStackTrace();
   	            } catch (SAXException e) {
   	                    e.printStackTrace();
   	            }

   	            XMLReader xr = null;  

   	            try {
   	                    xr = sp.getXMLReader();   //Creating the XMLreader.
   	            } catch (SAXException e) {
   	                    e.printStackTrace();
   	            }

   	            // keep the server response from pulling in external entities
   	            try {
   	                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
   	                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
   	            } catch (SAXException e) {
   	                    e.printStackTrace();
   	            }

   	            Geocode myExampleHandler = new Geocode(); //Getting custom handler-class.
   	            xr.setContentHandler(myExampleHandler);
   	        try {
   	                // openStream performs the network request here, on the background thread.
   	                xr.parse(new InputSource(url.openStream())); // Sax-handler parses data from inputstream.
   	                parsedGeoDataSet = myExampleHandler.getParsedData(); // Getting parsed data from Sax-handler.
   	        } catch (IOException e) {
   	                e.printStackTrace();
   	        } catch (SAXException e) {
   	                e.printStackTrace();
   	  
   	        }

                    return parsedGeoDataSet != null ? parsedGeoDataSet.toString() : null;
                }

                protected void onPostExecute(final String result) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Success switches to state 2, so the next save stores the text and the undo
                    // link goes back to removing reminders.
                    if (result != null) {
             			locationText.setText(result);
             			geocode_results = 2;

                    } else {
       		            Toast errorToast = Toast.makeText(EditVideo.this, "An error has occured.", Toast.LENGTH_SHORT);
      		            errorToast.show();
                    }

                }

            }
}
