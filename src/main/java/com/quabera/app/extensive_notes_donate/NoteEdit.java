/*
 * Edits a single note held by the database helper. On start it loads the row named by the "_id"
 * extra or by saved state, fills the title, body, folder, priority, location and reminder views,
 * and rebuilds up to three media slots. Slot state is spread over parallel arrays indexed 0 to 2
 * (paths, decoded bitmaps, file flags), three caption strings and the `slots` count of free slots,
 * and the add and remove handlers keep filled slots packed from index 0. Saving goes through
 * saveState, which inserts a row when no id exists yet and updates it otherwise, and which takes a
 * geo variant when the location is free text. onPause sets isPaused before saving so that the save
 * does not finish the activity, and onResume clears the flag and reloads the fields.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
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
 * Implements LocationListener so the geotag menu item can register the activity itself with both
 * location providers; onLocationChanged receives the first fix, and the other three callbacks only
 * post status text or do nothing.
 */
public class NoteEdit extends Activity implements LocationListener{
	private EditText mTitleText;
	private EditText mBodyText;
	private EditText caption1;
	private EditText caption2;
	private EditText caption3;
	private TableRow cap1;
	private TableRow cap2;
	private TableRow cap3;
	private Button save_button;
	private Button discard_button;
	private Button public_button;
	private TextView which_folder;
	private TextView priority_text;
	private TextView noteDate;
	private TextView sep;
	private ScrollView sv;
	private LinearLayout image_layout;
	private TextView dateTextView;
	/**
	 * The note's stored date string, loaded from the "Date" column and written back unchanged on
	 * save unless the timestamp dialog replaces it; populateFields and the append-time menu item
	 * each declare a local Integer of the same name that shadows it.
	 */
	private String myDate;
	/**
	 * Null until the note has a database row; saveState inserts while it is null and updates once
	 * it holds an id, and an insert result above zero is copied back here so a later save does not
	 * insert a second row.
	 */
	private Long mRowId;
	private databaseHelper mDbHelper;
	private LinearLayout myLayout;
	private TextView titlebar;
	private ImageView image_file;
	private ImageView image_file2;
	private ImageView image_file3;
	private Button clear_button;
	private TextView locText;
	private TextView locationText;
	private TableRow locationRow;
	private Uri imageUri;
	/**
	 * Path handed to the Image column; it takes the value of imageList[0] only when that slot is
	 * non-null at save time, and otherwise keeps whatever it held before.
	 */
	private String imageURI;
	/**
	 * Per-slot caption strings for the Optional3, Optional4 and Optional5 columns; the literal
	 * "_application/mimeType" in one of them marks that slot as a file attachment rather than an
	 * image, which is why caption text equal to it is refused on save.
	 */
	private String optional3;
	private String optional4;
	private String optional5;
	private String errorText;
	/**
	 * "Default" is the empty value for the second and third media columns, and it is what the
	 * database receives when those slots hold nothing.
	 */
	private String imageURI2 = "Default";
	private String imageURI3 = "Default";
	/**
	 * A latitude of 0.0 means no location, while 10000000000.0 means the location is free text
	 * stored in the Longitude column by the geo variants of insert and update.
	 */
	private Double latitude;
	private Double longitude;
	private String priority;
	private String folder;
	private String noteTime;
	private String noteDOM;
	private String noteDOW;
	/**
	 * Reminder time in epoch milliseconds, 0 for none; populateFields resets a time already in the
	 * past to 0, and the UNDO handler sets 0 after cancelling.
	 */
	private Long alarm;
	private String passwd;
	/**
	 * Value of the Password column. "1" shows the make-public button, confirmPublic sets "0", and
	 * populateFields sets two free slots for "11"; otherwise it is passed unchanged to saveState
	 * and copyFolder.
	 */
	private String s;
	private Button remove1;
	private Button remove2;
	private Button remove3;
	private TableLayout notify_message;
	private TextView delete_message;
	private TextView undo_message;
	/**
	 * Integer request code for the reminder PendingIntent, derived from the alarm time in
	 * setAlarm.
	 */
	private int alarm1;
    private LinearLayout bottom_bar;
	private LocationManager lm;
	/**
	 * Seconds since the epoch when this activity instance was constructed; each insert and update
	 * passes this same value.
	 */
	private long unixTime = System.currentTimeMillis()/1000;
    /**
     * Shared calendar. The reminder menu item reads its fields to preload the pickers, and
     * setAlarm overwrites it, so its fields afterwards hold the last scheduled time.
     */
    Calendar cal = Calendar.getInstance();
	private Uri image_uri;
	private static final int VIEW_REFERENCES = 6;	
	private static final int PDF_ATTACHED = 3;
	private static final int DOC_ATTACHED = 5;
	private int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2;
	private int GALLERY_IMPORT = 1;
	/**
	 * Count of free media slots, from 3 (none used) down to 0. Because filled slots stay packed
	 * from index 0, the next attachment lands at index 3 - slots; for example, it goes to index 1
	 * when slots is 2.
	 */
	private Integer slots = 3;
	/**
	 * Set to 1 only for the save in onPause, so that saveState writes the row without calling
	 * finish; onResume puts it back to 0.
	 */
	private Integer isPaused = 0;
	/**
	 * Location mode. 0 means none or plain coordinates, 1 means a fix has arrived and the YES
	 * prompt is offered, and 2 means the location is text from reverse geocoding, a custom entry
	 * or a stored text location. Mode 2 routes saves through the geo variants, and in modes 0 and
	 * 2 the prompt link acts as the reminder undo.
	 */
	private Integer geocode_results = 0;
	/**
	 * Parallel per-slot arrays indexed 0 to 2: file paths, decoded thumbnails, and a "true" flag
	 * for file attachments. Slot 0 uses null for empty, while slots 1 and 2 use "Default".
	 */
	String[] imageList = new String[3];
	Bitmap[] imageBitmaps = new Bitmap[3];
	String[] isFile =  new String[3];
    /**
     * Ids passed to showDialog and switched on in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    /**
     * Picker values. The date listener only records them, and the time listener schedules the
     * reminder from all five.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    
    /**
     * Only stores the chosen date; scheduling waits for the time picker, which the reminder menu
     * item opens together with this one.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) 
            {
            	mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth; 
            }
        };
    /**
     * Runs when the time is confirmed. setAlarm(1) builds the reminder from the stored year, month
     * and day plus this hour and minute, so any date not yet confirmed falls back to the preloaded
     * calendar values.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() 
        {
        	public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
        	{
        		mHour = hourOfDay;
        		mMinute = minute;        		           
        		setAlarm(1);     		
        	}
        };
	
        /**
         * Picks one of three layouts from the "general_font_size" preference ("large", "dark", or
         * the default for anything else), binds the views, resolves the row id, loads the note and
         * its media, and wires the click handlers. The database helper is opened here and closed
         * on the paths that finish the activity.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_PROGRESS);
            setTitle("Edit note");
            
            mDbHelper = new databaseHelper(this);
            mDbHelper.open();
            
        	String PREF_FILE_NAME = "PrefFile";
        	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        	        	
            String fontSize = preferences.getString("general_font_size", "Default");
        	
            if(fontSize.equals("large"))
            	{
        		setContentView(R.layout.new_note_large);
            	}
            else if(fontSize.equals("dark"))
        	{
        	setContentView(R.layout.new_note_ambient);
        	}
            else
            {
            setContentView(R.layout.new_note);
            }
            
            cap1 = (TableRow) findViewById(R.id.caption_one_row);
            cap2 = (TableRow) findViewById(R.id.caption_two_row);
            cap3 = (TableRow) findViewById(R.id.caption_three_row);
            remove1 = (Button) findViewById(R.id.remove_image_one);
            remove2 = (Button) findViewById(R.id.remove_image_two);
            remove3 = (Button) findViewById(R.id.remove_image_three);
            image_file2 = (ImageView) findViewById(R.id.ImageView02);
            image_file3 = (ImageView) findViewById(R.id.ImageView03);     
            sep = (TextView) findViewById(R.id.sep);
            which_folder = (TextView) findViewById(R.id.which_folder);
            priority_text = (TextView) findViewById(R.id.priority_text);
            // Underlines the priority and folder labels to show that they can be tapped; their
            // listeners below open the selection dialogs.
            priority_text.setPaintFlags(priority_text.getPaintFlags() |   
                      Paint.UNDERLINE_TEXT_FLAG);
            which_folder.setPaintFlags(which_folder.getPaintFlags() |   
                    Paint.UNDERLINE_TEXT_FLAG);
            locText = (TextView) findViewById(R.id.locText);
            dateTextView = (TextView) findViewById(R.id.dateTextView);
            titlebar = (TextView) findViewById(R.id.title_bar);
            sv = (ScrollView) findViewById(R.id.widget28);
            myLayout = (LinearLayout) findViewById(R.id.my_layout);
            image_layout = (LinearLayout) findViewById(R.id.image_layout);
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
            public_button = (Button) findViewById(R.id.public_button);
            // The discard button is relabelled, and its listener asks for confirmation before
            // deleting the row and its comments.
            discard_button.setText("Delete");
            clear_button = (Button) findViewById(R.id.clear_button);
            image_file = (ImageView)  findViewById(R.id.ImageView01);
            locationText = (TextView) findViewById(R.id.locationText);
            caption1 = (EditText) findViewById(R.id.caption1);
            caption2 = (EditText) findViewById(R.id.caption2);
            caption3 = (EditText) findViewById(R.id.caption3);
            undo_message.setPaintFlags(undo_message.getPaintFlags() |   
                    Paint.UNDERLINE_TEXT_FLAG);
            
            // A saved instance state takes precedence over the launching intent; with neither,
            // mRowId stays null and the first save inserts a new note.
            mRowId = (savedInstanceState == null) ? null :
                (Long) savedInstanceState.getLong("_id");
            if (mRowId == null) {
                Bundle extras = getIntent().getExtras(); 
                mRowId = extras != null ? extras.getLong("_id")
                                        : null;               
            }
            // populateFields runs first and may set slots from the password value; getSlotCount
            // then reads the media columns and sets slots from the highest filled slot when any is
            // present.
            populateFields();
            getSlotCount();
            
            save_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Saves with the current password flag; since isPaused is 0 here, saveState
                    // also sets the result and finishes the activity.
                    saveState(s);
                }

            });
                     
            public_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	
                    confirmPublic();
                }

            });
                     
            priority_text.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	
                	SetPriority();                	
                }
            });

            // Removes slot 0 and shifts any later media down so the filled slots stay packed from
            // index 0, carrying bitmaps, caption text, caption column values and file flags with
            // each move.
            remove1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	imageList[0] = null;
                	isFile[0] = null;
                	imageBitmaps[0] = null;
                	image_file.setImageBitmap(null);
                	caption1.setVisibility(View.VISIBLE);
                	remove1.setText("Remove");
                	optional3 = "";
                	
                	// Slot 1 is filled and slot 2 is empty: slot 1 moves into slot 0 and its own
                	// row is hidden. A file attachment keeps its document icon and hidden caption
                	// in its new place.
                	if(!imageList[1].equals("Default") && (imageList[2].equals("Default"))){
                		imageList[0] = imageList[1];
                    	imageBitmaps[0] = imageBitmaps[1];
                		image_file2.setImageBitmap(null);
        				imageList[1] = "Default";
        				imageBitmaps[1] = null;
        				image_file.setImageBitmap(imageBitmaps[0]); 
        				caption1.setText(caption2.getText().toString());
        				caption2.setText("");
        				cap2.setVisibility(View.GONE);
        				caption1.setVisibility(View.VISIBLE);
        				cap1.setVisibility(View.VISIBLE);
        				optional3 = optional4;
        				if(isFile[1] != null){
                    		isFile[0] = "true";
                    		isFile[1] = null;
                    		caption1.setVisibility(View.GONE);
                    		remove1.setText("Remove File 1");
                    		image_file.setImageResource(R.drawable.doc_attachment);
                    	}
        			} else if(!imageList[1].equals("Default") && !imageList[2].equals("Default")){
        				imageList[0] = imageList[1];
        				imageBitmaps[0] = imageBitmaps[1];
        				imageList[1] = "Default";
        				image_file2.setImageBitmap(null);
        				imageList[1] = imageList[2];
        				imageBitmaps[1] = imageBitmaps[2];
        				imageList[2] = "Default";
        				image_file3.setImageBitmap(null);
        				image_file.setImageBitmap(imageBitmaps[0]);
        				image_file2.setImageBitmap(imageBitmaps[1]);
        				caption1.setText(caption2.getText().toString());
        				caption2.setText(caption3.getText().toString());
        				caption3.setText("");
        				cap3.setVisibility(View.GONE);
        				caption2.setVisibility(View.VISIBLE);
        				caption1.setVisibility(View.VISIBLE);
        				cap2.setVisibility(View.VISIBLE);
        				cap1.setVisibility(View.VISIBLE);
        				optional3 = optional4;
        				optional4 = optional5;
        				optional5 = "";
        				if(isFile[1] != null){
                    		isFile[0] = "true";
                    		isFile[1] = null;
                    		remove1.setText("Remove File 1");
                    		caption1.setVisibility(View.GONE);
                    		image_file.setImageResource(R.drawable.doc_attachment);
                    	}
                    	if(isFile[2] != null){
                    		isFile[1] = "true";
                    		isFile[2] = null;
                    		remove2.setText("Remove File 2");
                    		caption2.setVisibility(View.GONE);
                    		image_file2.setImageResource(R.drawable.doc_attachment);
                    	}
        			} else if(imageList[1].equals("Default") && (imageList[2].equals("Default"))) {
        				imageList[0] = imageList[2];
        				imageBitmaps[0] = imageBitmaps[2];
        				imageList[2] = "Default";
        				image_file3.setImageBitmap(null);
        				image_file.setImageBitmap(imageBitmaps[0]);
        				caption1.setText(caption3.getText().toString());
        				caption3.setText("");
        				cap3.setVisibility(View.GONE);
        				caption1.setVisibility(View.VISIBLE);
        				cap1.setVisibility(View.VISIBLE);
        				optional3 = optional5;
        				optional5 = "";
        				if(isFile[2] != null){
                    		isFile[0] = "true";
                    		isFile[2] = null;
                    		remove1.setText("Remove File 1");
                    		caption1.setVisibility(View.GONE);
                    		image_file.setImageResource(R.drawable.doc_attachment);
                    	}
        			}  else   {
        				cap1.setVisibility(View.GONE);
        				caption1.setText("");
        			}
                	
                	// One more slot is free, and at 3 no media remains, so the whole image area is
                	// hidden. For example, removing the only image moves slots from 2 to 3.
                	slots++;
            		if(slots == 3)
               	    	image_layout.setVisibility(View.GONE);
               		delete_message.setText(slots.toString() + " media slots remaining.");
            		delete_message.setGravity(Gravity.CENTER);
            		notify_message.setVisibility(View.VISIBLE);
            		delete_message.setVisibility(View.VISIBLE);
            		// Slot 0 marks emptiness with null, unlike slots 1 and 2, so a "Default" that
            		// arrived through a shift is converted back.
            		if(imageList[0].equals("Default"))
	            	{
	            		imageList[0] = null;
	            	}
                }
            });
                     
            // Removes slot 1. When slot 0 is set and slot 2 holds media, slot 2 moves down into
            // slot 1 together with its caption, column value and file flag.
            remove2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	imageList[1] = "Default";
    				isFile[1] = null;
    				image_file2.setImageBitmap(null);
    				imageBitmaps[1] = null;
    				cap2.setVisibility(View.GONE);
    				caption2.setVisibility(View.VISIBLE);
    				caption2.setText("");
    				remove2.setText("Remove");
    				optional4 = "";
                	
                	// With slot 2 empty there is nothing to shift, because the first lines of the
                	// handler already cleared slot 1.
                	if((imageList[0] != null) && (imageList[2].equals("Default"))){
                		caption2.setText("");
        				cap2.setVisibility(View.GONE);
        				optional4 = "";
        			} else if((imageList[0] != null) && !imageList[2].equals("Default")){
        				imageList[1] = imageList[2];
        				imageBitmaps[1] = imageBitmaps[2];
        				imageList[2] = "Default";
        				image_file3.setImageBitmap(null);
        				image_file2.setImageBitmap(imageBitmaps[1]);
        				caption2.setText(caption3.getText().toString());
        				caption3.setText("");
        				cap3.setVisibility(View.GONE);
        				caption2.setVisibility(View.VISIBLE);
        				cap2.setVisibility(View.VISIBLE);
        				optional4 = optional5;
        				optional5 = "";
        				if(isFile[2] != null){
                    		isFile[1] = "true";
                    		isFile[2] = null;
                    		remove2.setText("Remove File 2");
                    		caption2.setVisibility(View.GONE);
                    		image_file2.setImageResource(R.drawable.doc_attachment);
                    	}
        			} else {
        				cap2.setVisibility(View.GONE);
        				caption2.setText("");
        			}
                	
                	slots++;
            		if(slots == 3)
               	    	image_layout.setVisibility(View.GONE);
               		delete_message.setText(slots.toString() + " media slots remaining.");
            		delete_message.setGravity(Gravity.CENTER);
            		notify_message.setVisibility(View.VISIBLE);
            		delete_message.setVisibility(View.VISIBLE);
                }
            });
                     
            // Slot 2 is the last one, so removing it never shifts anything; it only clears the
            // slot and frees one count.
            remove3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	imageList[2] = "Default";
                	remove3.setText("Remove");
            		isFile[2] = null;
            		image_file3.setImageBitmap(null);
            		imageBitmaps[2] = null;
            		cap3.setVisibility(View.GONE);
            		caption3.setText("");
            		slots++;
            		optional5 = "";
            		caption3.setVisibility(View.VISIBLE);
                	if(slots == 3)
               	    	image_layout.setVisibility(View.GONE);
                	delete_message.setText(slots.toString() + " media slots remaining.");
            		delete_message.setGravity(Gravity.CENTER);
            		notify_message.setVisibility(View.VISIBLE);
            		delete_message.setVisibility(View.VISIBLE);
            	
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
            
            which_folder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	
                	SelectFolder();
                }
            });
            
            // The same link serves two prompts. In modes 0 and 2 it is the reminder UNDO and
            // cancels the stored reminder; in mode 1 it is the YES answer to the reverse-geocode
            // question and starts the background lookup.
            undo_message.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	
                	if(((geocode_results == 0) || (geocode_results == 2))){
	                	// setAlarm(2) rebuilds the PendingIntent from the stored alarm time, which
	                	// yields the same request code used when it was scheduled, so the cancel
	                	// matches. alarm is then zeroed so the next save stores no reminder.
	                	setAlarm(2);
	                	alarm = 0L;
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
            
            // Opens the slot's stored path as a file URI with an image type; the same path is used
            // whether the slot holds a picture or a file picked through the PDF chooser.
            image_file.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	
                	Intent intent = new Intent(Intent.ACTION_VIEW);
                	image_uri = Uri.parse("file://"+ imageList[0]);
                	
                	intent.setDataAndType(image_uri, "image/*");
                	startActivity(intent);

            	}
               
            });
           
            image_file2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	
                	Intent intent = new Intent(Intent.ACTION_VIEW);
                	image_uri = Uri.parse("file://"+ imageList[1]);
                	
                	intent.setDataAndType(image_uri, "image/*");
                	startActivity(intent);

            	}
               
            });
            
            image_file3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	
                	Intent intent = new Intent(Intent.ACTION_VIEW);
                	image_uri = Uri.parse("file://"+ imageList[2]);
                	
                	intent.setDataAndType(image_uri, "image/*");
                	startActivity(intent);

            	}
               
            });
            
            locationText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                	
                	// Builds a geo URI from the numeric coordinates, such as "geo:12.5,-3.25"; for
                	// text locations, populateFields makes this view non-clickable.
                	Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:" + latitude  +"," + longitude));
            		startActivity(myIntent); 

            	}
               
            });

      
        }
        
        /**
         * Only defers to the superclass; no views are rebuilt here.
         */
        public void onConfigurationChanged(Configuration newConfig) 
        {
          super.onConfigurationChanged(newConfig);
          
        }
		
        /**
         * Restores the three media slots of an existing note. It reads the path and caption
         * columns, decodes image thumbnails and shows file slots with a document icon. It then
         * sets slots from the highest filled index, because each later check overwrites the
         * earlier value: a filled slot 0 gives 2, slot 1 gives 1, and slot 2 gives 0.
         */
        private void getSlotCount(){
            if (mRowId != null) {
                Cursor note = mDbHelper.fetchNote(mRowId);
                startManagingCursor(note);

                imageList[0] = note.getString(note.getColumnIndexOrThrow("Image"));
                imageList[1] = note.getString(note.getColumnIndexOrThrow("Optional"));
                imageList[2] = note.getString(note.getColumnIndexOrThrow("Optional2"));
                optional3 = note.getString(note.getColumnIndexOrThrow("Optional3"));
                optional4 = note.getString(note.getColumnIndexOrThrow("Optional4"));
                optional5 = note.getString(note.getColumnIndexOrThrow("Optional5"));
                
                String PREF_FILE_NAME = "PrefFile";
                SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
                // Starting sample size for thumbnails, 4 unless the "preferred_image_size"
                // preference holds another value; each halving step below adds one to it.
                Integer preferred_iSize = preferences.getInt("preferred_image_size", 4);
                
                // Slot 0 counts as an image when it has a path and its caption column does not
                // hold the file marker.
                if((imageList[0] != null) && (!optional3.equals("_application/mimeType"))){ 
                	image_layout.setVisibility(View.VISIBLE);
                	BitmapFactory.Options o = new BitmapFactory.Options();
                	// This first decode reads only the image bounds, filling outWidth and
                	// outHeight without allocating pixels.
                	o.inJustDecodeBounds = true;
   		     
   		     		BitmapFactory.decodeFile(imageList[0],o);
                	final int REQUIRED_SIZE=70;		  
	 		     	int width_tmp=o.outWidth, height_tmp=o.outHeight;
	 		     	int scale= preferred_iSize;
	 		     	// Halves the bounds while both halves stay at or above 70 pixels, adding one
	 		     	// to scale per step. With preference 4, a 1000x800 image goes through 500x400,
	 		     	// 250x200 and 125x100 to reach scale 7, and then 62 falls below 70 and the
	 		     	// loop stops. An unreadable file leaves outWidth at -1, so the loop stops at
	 		     	// once with the starting value.
	 		     	while(true){
	 		              if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	 		                    break;
	 		              width_tmp/=2;
	 		              height_tmp/=2;
	 		              scale++;
	 		        }
              	  	Bitmap myBitmap;
              	  	BitmapFactory.Options o2 = new BitmapFactory.Options();
              	  	// The decoder rounds a sample size that is not a power of two down to one, so
              	  	// scale 7 decodes at a quarter of each dimension.
              	  	o2.inSampleSize=scale;
             
              	  	myBitmap = BitmapFactory.decodeFile(imageList[0],o2);
                	image_file.setImageBitmap(myBitmap);
                	imageBitmaps[0] = myBitmap;
                	slots = 2;
                	cap1.setVisibility(View.VISIBLE);
                } else if((imageList[0] != null) && (optional3.equals("_application/mimeType"))){
                	image_layout.setVisibility(View.VISIBLE);
                	image_file.setImageResource(R.drawable.doc_attachment);
                	caption1.setVisibility(View.GONE);
    				cap1.setVisibility(View.VISIBLE);
    				remove1.setText("Remove File 1");
                	slots = 2;
                }
                
                // Slots 1 and 2 are tested against "Default" rather than null; images only make
                // their row visible here and are decoded further down.
                if((!imageList[1].equals("Default")) && (!optional4.equals("_application/mimeType"))) {
                	image_layout.setVisibility(View.VISIBLE);
                	slots = 1;
                	cap2.setVisibility(View.VISIBLE);
                } else if ((!imageList[1].equals("Default")) && (optional4.equals("_application/mimeType"))){
                	image_layout.setVisibility(View.VISIBLE);
                	image_file2.setImageResource(R.drawable.doc_attachment);
                	caption2.setVisibility(View.GONE);
    				cap2.setVisibility(View.VISIBLE);
    				remove2.setText("Remove File 2");
                	slots = 1;
                }
                
                if((!imageList[2].equals("Default")) && (!optional5.equals("_application/mimeType"))) {
                	image_layout.setVisibility(View.VISIBLE);
                	slots = 0;
                	cap3.setVisibility(View.VISIBLE);
                } else if ((!imageList[2].equals("Default")) && (optional5.equals("_application/mimeType"))){
                	image_layout.setVisibility(View.VISIBLE);
                	image_file3.setImageResource(R.drawable.doc_attachment);
                	caption3.setVisibility(View.GONE);
    				cap3.setVisibility(View.VISIBLE);
    				remove3.setText("Remove File 3");
                	slots = 0;
                }
                
                Bitmap myBitmap;
                
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                
                // Bounds for slot 1 and then slot 2 are read into the same options object, so when
                // both are images, the second image's size decides the single scale used for both.
                if((!imageList[1].equals("Default")) && (!optional4.equals("_application/mimeType")))
                	BitmapFactory.decodeFile(imageList[1],o);
                if((!imageList[2].equals("Default")) && (!optional5.equals("_application/mimeType")))
                	BitmapFactory.decodeFile(imageList[2],o);
			     
     		     	final int REQUIRED_SIZE=70;

	     		     	int width_tmp=o.outWidth, height_tmp=o.outHeight;
	     		     	int scale= preferred_iSize;  //what we calculate the value to be
	     		     	while(true){
	     		              if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	     		                    break;
	     		              width_tmp/=2;  //cuts width and height in half and increases scale by 1.  
				  				//sort of like logarithmic division
	     		              height_tmp/=2;
	     		              scale++;
	     		        }
                	  	BitmapFactory.Options o2 = new BitmapFactory.Options();
                	  	o2.inSampleSize=scale;

	     		     if((!imageList[1].equals("Default")) && (!optional4.equals("_application/mimeType")))
       	     {
   		          	myBitmap = BitmapFactory.decodeFile(imageList[1],o2);
       	     		image_file2.setImageBitmap(myBitmap);
       	     		imageBitmaps[1] = myBitmap;
       	     }
	     		    
	     		     if((!imageList[2].equals("Default")) && (!optional5.equals("_application/mimeType")))
	     		     {
	     		          myBitmap = BitmapFactory.decodeFile(imageList[2],o2);
	     		     	  image_file3.setImageBitmap(myBitmap);
	     		     	imageBitmaps[2] = myBitmap;
	     		     }
	     		     
	     		     // Captions are shown only when they are real caption text; "Default" and the
	     		     // file marker are kept out of the editors.
	     		     if((!optional3.equals("Default")) && (!optional3.equals("_application/mimeType")))
	     		    	 caption1.setText(optional3);
	              	if((!optional4.equals("Default")) && (!optional4.equals("_application/mimeType")))
	              		caption2.setText(optional4);
	     		     
	     		    if((!optional5.equals("Default")) && (!optional5.equals("_application/mimeType")))
	     		    	caption3.setText(optional5);

                }
            }
        
        /**
         * Loads the text fields, password flag, reminder, location, folder, priority and stored
         * date parts from the note's row and updates the matching views. It runs from onCreate and
         * again from each onResume, so it re-reads what the last pause save wrote.
         */
        private void populateFields() {
            if (mRowId != null) {
                Cursor note = mDbHelper.fetchNote(mRowId);
                startManagingCursor(note);

                mTitleText.setText(note.getString(
                		note.getColumnIndexOrThrow("Subject")));
                mBodyText.setText(note.getString(
                		note.getColumnIndexOrThrow("MessageBody")));
                // The Password column value decides whether the make-public button appears and,
                // for "11", the slot count at the end of this method.
                s = note.getString(note.getColumnIndexOrThrow
                		("Password"));
                alarm = note.getLong(note.getColumnIndexOrThrow
                		("Alarm"));
                latitude = note.getDouble(note.getColumnIndexOrThrow
                		("Latitude"));
                folder = note.getString(note.getColumnIndexOrThrow
                		("Folder"));
                noteTime = note.getString(note.getColumnIndexOrThrow
                		("Time"));
                noteDOM = note.getString(note.getColumnIndexOrThrow
                		("MonthDay"));
                noteDOW = note.getString(note.getColumnIndexOrThrow
                		("WeekDay"));
                myDate = note.getString(note.getColumnIndexOrThrow
                		("Date"));
                which_folder.setText("FOLDER: " + folder);
                priority = note.getString(note.getColumnIndexOrThrow
                		("Priority"));
                // Only the four known priority strings update the label; any other value leaves
                // the label as the layout set it.
                if(priority.equals("Default"))
                	priority_text.setText("PRIORITY: Default");
                if(priority.equals("Low"))
                	priority_text.setText("PRIORITY: Low");
                if(priority.equals("Medium"))
                	priority_text.setText("PRIORITY: Medium");
                if(priority.equals("High"))
                	priority_text.setText("PRIORITY: High");
                // 0.0 means no location and the sentinel means text; any other latitude is shown,
                // together with the longitude, as clickable numeric coordinates.
                if((latitude == 0.0) || (latitude == 10000000000.0))
                	;
                else{
                    longitude = note.getDouble(note.getColumnIndexOrThrow
                    		("Longitude"));
                	String loc = (latitude.toString() + "," + longitude.toString());
                	locationText.setPaintFlags(locationText.getPaintFlags() |   
                          Paint.UNDERLINE_TEXT_FLAG);
                	locationText.setText(loc);
                	locationRow.setVisibility(View.VISIBLE);
                }
                // For a text location the Longitude column holds the text itself, which is why it
                // is read as a string here; mode 2 makes later saves keep this form.
                if(latitude == 10000000000.0){
                	String myGeo = note.getString(note.getColumnIndexOrThrow("Longitude"));
                	locationText.setText(myGeo);
                	   locationText.setClickable(false);
                	   locationRow.setVisibility(View.VISIBLE);
                	   geocode_results = 2;
                }
                // A reminder still in the future shows the scheduled notice with the UNDO link;
                // one already in the past is dropped in memory, so the next save clears it.
                if(alarm != 0){
                	if(alarm >= (new Date()).getTime()){
                		delete_message.setText("This note has a reminder scheduled.");
                		delete_message.setGravity(Gravity.RIGHT);
                		notify_message.setVisibility(View.VISIBLE);
                		undo_message.setVisibility(View.VISIBLE);
                		delete_message.setVisibility(View.VISIBLE);
                	}
                	else {
                		alarm = 0L;
                	}
                }
                String PREF_FILE_NAME = "PrefFile";
	        	SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
            	String hour_pref = prefs.getString("time_preference", "false");
            	// The "Date" preference is an index from 0 to 5 into date_formats; index 2 selects
            	// "dd/MM/yyyy HH:mm". The label shows the current time in that format, not the
            	// note's stored date.
            	Integer myDate = prefs.getInt("Date", 0);
            	String []date_formats = {
        					"MMM dd, yyyy hh:mm aaa",
        					"MMM dd, yyyy HH:mm",
        					"dd/MM/yyyy HH:mm",
        					"dd-MM-yyyy HH:mm",
        					"dd.MM.yyyy HH:mm",
        					"yyyy-MM-dd HH:mm"
        		};
	    		SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate]);
	    		Date date = new Date();
	    		String currentDate = df.format(date);
	    		noteDate.setText(currentDate);
            }
            
            // "1" means the note is private, so the button to make it public is offered.
            if(s.equals("1"))
            	public_button.setVisibility(View.VISIBLE);
            
            // Leaves two slots free; for an existing note with media, getSlotCount overwrites this
            // afterwards.
            if(s.equals("11")){
            	slots = 2;
            }
           
        }
        
        /**
         * Saves the row id under the same "_id" key that onCreate reads back first.
         */
        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putLong("_id", mRowId); 
        }
     
        /**
         * Writes the editor's state to the database. Media paths and captions are gathered,
         * captions equal to the file marker are refused, and the row is inserted or updated, using
         * the geo variant and sentinel latitude when the location is text. Outside a pause it also
         * sets RESULT_OK, closes the helper and finishes.
         */
        private void saveState(String password) {
        	String noteDate1 = noteDate.getText().toString();
            String title = mTitleText.getText().toString();
            String body = mBodyText.getText().toString();
            
            // Empty slots leave imageURI, imageURI2 and imageURI3 at their earlier values, which
            // for the last two is "Default" unless a previous save filled them.
            if(imageList[0] != null)
            { 
            	imageURI = imageList[0];
            }
            if(!imageList[1].equals("Default"))
            {
            	imageURI2 = imageList[1];	
            }
            
            if(!imageList[2].equals("Default"))
            {
            	imageURI3 = imageList[2];	
            }
            
            InputMethodManager imm = (InputMethodManager)getSystemService(
      	  	      Context.INPUT_METHOD_SERVICE);
      	  	imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
        
      	  	// The file marker is reserved for the caption columns, so if any caption editor holds
      	  	// exactly that text, nothing is saved and a toast explains why.
      	  	if(!caption1.getText().toString().equals("_application/mimeType") &&
                !caption2.getText().toString().equals("_application/mimeType") &&
                !caption3.getText().toString().equals("_application/mimeType")
            ) {
      	  	
	          	// A slot whose column already holds the file marker keeps it; otherwise the column
	          	// takes the caption text, which may be empty.
	          	if(!optional3.equals("_application/mimeType"))
                    optional3 = caption1.getText().toString();
          	  	if(!optional4.equals("_application/mimeType"))
          		  	optional4 = caption2.getText().toString();
          	  	if(!optional5.equals("_application/mimeType"))
          		  	optional5 = caption3.getText().toString();
			    // Modes 0 and 1 save numeric latitude and longitude, while mode 2 saves the
			    // sentinel latitude and the location text.
			    if(geocode_results != 2){
	          	    if (mRowId == null) {
	                    long id = mDbHelper.insertNote(myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, alarm, latitude, longitude,
	                      				priority, folder, imageURI2,imageURI3, optional3, optional4, optional5, unixTime);
	                    // finish is called before the new id is copied into mRowId. During a pause
	                    // the activity stays, and the copied id turns the next save into an
	                    // update; for example, pressing Home on a new note inserts row 42 here,
	                    // and later saves update row 42.
	                    if (isPaused != 1) {
	                	    setResult(RESULT_OK);
	                	    mDbHelper.close();
	                    	finish();
	                    }
	          	      
	                    if (id > 0) {
	                        mRowId = id;
	                    }
	          	    } else {
	          		    mDbHelper.updateNote(mRowId, myDate, title, body, noteDOW, noteDOM, imageURI, password, noteTime, alarm, latitude, longitude,
	          		    		priority, folder, imageURI2,imageURI3, optional3, optional4, optional5, unixTime);
	          		    if (isPaused != 1) {
	                	    setResult(RESULT_OK);
	                	    mDbHelper.close();
	                    	finish();
	          		    }        	  
	          	    }
	          	} else {
	          	  	if (mRowId == null) {
	                    String geo = locationText.getText().toString();
	                    // Sentinel latitude that populateFields recognises as meaning the location
	                    // is text held in the Longitude column.
	                    Double lat = 10000000000.0;
	                    long id = mDbHelper.insertNoteWithGeo(myDate, title, body, noteDOW, noteDOM, imageURI,
	                    		password, noteTime, alarm, lat, geo, priority, folder, imageURI2,
	                    		imageURI3, optional3, optional4, optional5, unixTime);
	                    if (isPaused != 1) {
	                	    setResult(RESULT_OK);
	                	    mDbHelper.close();
	                    	finish();
	                    }	      
	                    if (id > 0) {
	                        mRowId = id;
	                    }
	          	    } else {
	                    String geo = locationText.getText().toString();
	                    Double lat = 10000000000.0;
	          		    mDbHelper.updateNoteWithGeo(mRowId, myDate, title, body, noteDOW, noteDOM, 
	          		    		imageURI, password, noteTime, alarm, lat, geo, priority, folder, imageURI2,
	          		    		imageURI3, optional3, optional4, optional5, unixTime);
	          		    if (isPaused != 1) {
	                	    setResult(RESULT_OK);
	                	    mDbHelper.close();
	                    	finish();
	          		    }        	  
	          	    }	          	  		
	          	}	
          } else {  
              Toast.makeText(NoteEdit.this, "_application/mimeType is reserved.", 
              		Toast.LENGTH_SHORT).show();
          }
        }
        
        
        
        /**
         * Back with no repeat saves and consumes the key, and saveState then finishes the
         * activity; repeated key events and all other keys go to the default handling.
         */
        @Override

        public boolean onKeyDown(int keyCode, KeyEvent event) {

            boolean result;

            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            	saveState(s);
				result = true;

            } else {
            	result = super.onKeyDown(keyCode, event);

            }
            return result;
	    }
        
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
           MenuInflater inflater = getMenuInflater();
           inflater.inflate(R.menu.edit_note_menu, menu);
           return true;
        }
        
        /**
         * Dispatches the options menu; each handled item sets result to true, and unknown ids go
         * to the superclass.
         */
        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            boolean result;
            
        	switch (item.getItemId()) 
        	{
        	
        	
        	// Deletes the row at once, without the confirmation dialog and comment removal that
        	// the Delete button performs.
        	case R.id.delete_note:        		
                mDbHelper.deleteNote(mRowId);
                setResult(RESULT_CANCELED);
                mDbHelper.close();
                finish(); 
                result = true;
                break;
                
        	case R.id.save_note:
        		saveState(s);	
        		result = true;
        		break;
        		
        	case R.id.geotag:
        		
        	    // Registers for both GPS and network updates with zero minimum time and distance.
        	    // Whichever delivers first reaches onLocationChanged, which removes the
        	    // registration, and lm is kept so onDestroy can unregister if no fix came.
        	    lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
    			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
    					0,
      			        0, this);
   			    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 
   					0,
   			        0, this);

       		result = true;
       		break;
       		        		
       	case R.id.append_time:
       		
       		// Appends to the body a star line, the current time in the preferred format and
       		// another star line, each on its own line.
       		String myAppBody = mBodyText.getText().toString();
       		String PREF_FILE_NAME = "PrefFile";
        	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        	Integer myDate = preferences.getInt("Date", 0);
    		final String []date_formats = {
    				"MMM dd, yyyy hh:mm aaa",
    				"MMM dd, yyyy HH:mm",
    				"dd/MM/yyyy HH:mm",
    				"dd-MM-yyyy HH:mm",
    				"dd.MM.yyyy HH:mm",
    				"yyyy-MM-dd HH:mm"
    		};
    		
    		SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate]);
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
       		
       		
       		result = true;
       		
       		break;
       		
        	case R.id.word_count:
        		
        		getWordCount();
        		result = true;
        		break;
        		
        	case R.id.find_replace:
        		
        		findReplace();
        		result = true;
        		break;
        		
        	case R.id.custom_location:
        		
        		customLocation();
        		result = true;
        		break;
        		
        	case R.id.edit_date:
        		
        		modifyDate();
        		result = true;
        		break;
        		
       	    case R.id.copy_folder:
      		
            	copyFolder(s);
       		    result = true;
       		    break;
         		
       	    case R.id.check_references:
         		
        		Intent references = new Intent(this, References.class);
       		    startActivityForResult(references, VIEW_REFERENCES);

       		    result = true;
       		    break;

       	    case R.id.add_image:        		
        		
       		    Intent intent = new Intent();  
       		    intent.setType("image/*");  
       		    intent.setAction(Intent.ACTION_PICK);  
       		    startActivityForResult(intent, GALLERY_IMPORT);
                
       		    result = true;
       		    break;
         	    
       	    case R.id.camera_image:
       		
       		    // A media store row is created first and its URI passed as the output target, so
       		    // the camera writes the picture there. The URI is kept in imageUri because
       		    // onActivityResult reads the path from it rather than from the result intent.
       		    String fileName = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
       		    ContentValues values = new ContentValues();
       		    values.put(MediaStore.Images.Media.TITLE, fileName);
       		    values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
       		    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
       		    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
       		    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
       		    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
       		    startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);	
       		    result = true;
       		    break;
       	        		    
         	case R.id.add_reminder:

                // The picker fields are loaded from the shared calendar. The date dialog is shown
                // after the time dialog and so sits above it, and confirming the time then
                // schedules the reminder with both choices.
                mYear = cal.get(Calendar.YEAR);
      	      	mMonth = cal.get(Calendar.MONTH);
      	      	mDay = cal.get(Calendar.DAY_OF_MONTH);
      	      	mHour = cal.get(Calendar.HOUR_OF_DAY);
      	      	mMinute = cal.get(Calendar.MINUTE);
      	      	showDialog(TIME_DIALOG_ID);
      	      	showDialog(DATE_DIALOG_ID);
                result = true;
                break;
       	    	
       	    case R.id.lock_note:
       	    	
       	    	// Only marks the note private in memory; the flag reaches the database on the next
       	    	// save.
       	    	s = "1";
       	    	public_button.setVisibility(View.VISIBLE);
       	    	delete_message.setText("Note made private.");
        		delete_message.setGravity(Gravity.CENTER);
        		notify_message.setVisibility(View.VISIBLE);
        		delete_message.setVisibility(View.VISIBLE);
       	    	result = true;
       	    	break;
       	    	
       	    case R.id.attach_pdf:
       	    	
       	    	// Asks any content picker for a PDF; if starting it throws, a toast says that a
       	    	// file manager is needed.
       	    	try {
       	    		Intent icon = new Intent(Intent.ACTION_GET_CONTENT);
            	    icon.setType("application/pdf");
            	    					
        		    startActivityForResult(icon, PDF_ATTACHED);
        	    }
       	    	catch (Exception e){
       	    		fmError();
       	    	}
        	
        	    result = true;
        	    break;
        	    
        		default:
                result = super.onMenuItemSelected(featureId, item);
              	}
             	return result;
            	}
        
        /**
         * Handles results for the PDF, gallery and camera requests. The free-slot count picks the
         * target index (3 gives slot 0, 2 gives slot 1, 1 gives slot 2), the attachment is stored
         * there, and slots is decremented. With slots already at 0, nothing is stored and only the
         * all-filled notice appears.
         */
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            
            if(requestCode == PDF_ATTACHED) {
            	if (resultCode == RESULT_OK) {
            		image_layout.setVisibility(View.VISIBLE);
            		if(slots == 3){
            		    Uri uri = data.getData();
            		    // getPath returns the path part of the URI, which is what the slot and the
            		    // image click handler use.
            		    imageList[0] = uri.getPath();
            		    isFile[0] = "true";
            		    image_file.setImageResource(R.drawable.doc_attachment);
            		    caption1.setVisibility(View.GONE);
            		    cap1.setVisibility(View.VISIBLE);
            		    remove1.setText("Remove File 1");
            		    // The marker in the caption column records that this slot is a file, for
            		    // both getSlotCount and saveState.
            		    optional3 = "_application/mimeType";
            		}
            		if(slots == 2){
            		    Uri uri = data.getData();
            		    imageList[1] = uri.getPath();
            		    isFile[1] = "true";
            		    image_file2.setImageResource(R.drawable.doc_attachment);
            		    caption2.setVisibility(View.GONE);
            		    cap2.setVisibility(View.VISIBLE);
            		    remove2.setText("Remove File 2");
            		    optional4 = "_application/mimeType";
            		}
            		if(slots == 1){
            		    Uri uri = data.getData();
            		    imageList[2] = uri.getPath();
            		    isFile[2] = "true";
            		    image_file3.setImageResource(R.drawable.doc_attachment);
            		    caption3.setVisibility(View.GONE);
            		    cap3.setVisibility(View.VISIBLE);
            		    remove3.setText("Remove File 3");
            		    optional5 = "_application/mimeType";
            		}
					// With slots at 1, for example, the file goes to slot 2 and slots drops to 0.
					// This block posts "0 media slots remaining", the next block replaces it with
					// the all-filled text, and file_added shows its toast in each block that runs.
					if(slots != 0) {
						slots--;
						delete_message.setText(slots.toString() + " media slots remaining.");
            	    	file_added();
	            		undo_message.setVisibility(View.GONE);
	            		delete_message.setGravity(Gravity.CENTER);
	            		notify_message.setVisibility(View.VISIBLE);
	            		delete_message.setVisibility(View.VISIBLE);
	            	}
					if(slots == 0){
            	    	delete_message.setText("All media slots filled.");
            	    	file_added();
	            		undo_message.setVisibility(View.GONE);
	            		delete_message.setGravity(Gravity.CENTER);
	            		notify_message.setVisibility(View.VISIBLE);
	            		delete_message.setVisibility(View.VISIBLE);
            		}
            	
             	} else if (resultCode == RESULT_CANCELED) {
                 	Toast.makeText(this, "No PDF selected.", Toast.LENGTH_SHORT).show();
                	                 
        	} 	
            }  
        	
            if(requestCode == GALLERY_IMPORT) {
            	
            	if (resultCode == RESULT_OK) {
            		image_layout.setVisibility(View.VISIBLE);
            		String PREF_FILE_NAME = "PrefFile";
                	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
                	Integer preferred_iSize = preferences.getInt("preferred_image_size", 4);
                	
                	if(slots == 3){
                		// Gallery results are content URIs, so the file path is looked up through
                		// the media store before decoding.
                		imageList[0] = getRealPathFromURI(data.getData());
             
                		BitmapFactory.Options o = new BitmapFactory.Options();
                		o.inJustDecodeBounds = true;
   		     
   		     		BitmapFactory.decodeFile(imageList[0],o);
                		final int REQUIRED_SIZE=70;		  

	 		     		int width_tmp=o.outWidth, height_tmp=o.outHeight;
	 		     		int scale= preferred_iSize;  //what we calculate the value to be
	 		     		while(true){
	 		     			if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	 		     				break;
	 		              		width_tmp/=2;  //cuts width and height in half and increases scale by 1.  
				  				//sort of like logarithmic division
	 		              		height_tmp/=2;
	 		              		scale++;
	 		        	}
                	  	Bitmap myBitmap;
                	  	BitmapFactory.Options o2 = new BitmapFactory.Options();
                	  	o2.inSampleSize=scale;
                
                	  	myBitmap = BitmapFactory.decodeFile(imageList[0],o2);
               
                	  	imageBitmaps[0] = myBitmap;
                	  	image_file.setImageBitmap(myBitmap);
                	  	// "Default" in the caption column marks an image slot with no caption,
                	  	// replacing any file marker left from earlier.
                	  	optional3 = "Default";
                	  	cap1.setVisibility(View.VISIBLE);

                	}
                	if(slots == 2){
                		imageList[1] = getRealPathFromURI(data.getData());
             
                		BitmapFactory.Options o = new BitmapFactory.Options();
                		o.inJustDecodeBounds = true;
   		     
   		     		BitmapFactory.decodeFile(imageList[1],o);
                		final int REQUIRED_SIZE=70;		  
	 		     		int width_tmp=o.outWidth, height_tmp=o.outHeight;
	 		     		int scale= preferred_iSize;
	 		     		while(true){
	 		     			if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	 		     				break;
	 		              		width_tmp/=2;  
	 		              		height_tmp/=2;
	 		              		scale++;
	 		        	}
                	  	Bitmap myBitmap;
                	  	BitmapFactory.Options o2 = new BitmapFactory.Options();
                	  	o2.inSampleSize=scale;
                
                	  	myBitmap = BitmapFactory.decodeFile(imageList[1],o2);
                	
            		
                	  	imageBitmaps[1] = myBitmap;
               
                	  	image_file2.setImageBitmap(myBitmap);
                	  	optional4 = "Default";
                	  	cap2.setVisibility(View.VISIBLE);
                	
                	}
                	if(slots == 1){
                		imageList[2] = getRealPathFromURI(data.getData());
             
                		BitmapFactory.Options o = new BitmapFactory.Options();
                		o.inJustDecodeBounds = true;
   		     
   		     		BitmapFactory.decodeFile(imageList[2],o);
                		final int REQUIRED_SIZE=70;		  

	 		     		int width_tmp=o.outWidth, height_tmp=o.outHeight;
	 		     		int scale= preferred_iSize;
	 		     		while(true){
	 		     			if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	 		     				break;
	 		              		width_tmp/=2;  //cuts width and height in half and increases scale by 1.  
				  				//sort of like logarithmic division
	 		              		height_tmp/=2;
	 		              		scale++;
	 		        	}
                	  	Bitmap myBitmap;
                	  	BitmapFactory.Options o2 = new BitmapFactory.Options();
                	  	o2.inSampleSize=scale;
                
                	  	myBitmap = BitmapFactory.decodeFile(imageList[2],o2);
               
                	  	imageBitmaps[2] = myBitmap;
                	  	optional5 = "Default";
                	  	image_file3.setImageBitmap(myBitmap);
                	  	cap3.setVisibility(View.VISIBLE);
                	  	
                	}
					if(slots != 0) {
						slots--;
						delete_message.setText(slots.toString() + " media slots remaining.");
            	    	file_added();
	            		undo_message.setVisibility(View.GONE);
	            		delete_message.setGravity(Gravity.CENTER);
	            		notify_message.setVisibility(View.VISIBLE);
	            		delete_message.setVisibility(View.VISIBLE);
	            	}
					if(slots == 0){
            	    	delete_message.setText("All media slots filled.");
            	    	file_added();
	            		undo_message.setVisibility(View.GONE);
	            		delete_message.setGravity(Gravity.CENTER);
	            		notify_message.setVisibility(View.VISIBLE);
	            		delete_message.setVisibility(View.VISIBLE);
            		}
            	} else if (resultCode == RESULT_CANCELED) {
                 	Toast.makeText(this, "No picture selected.", Toast.LENGTH_SHORT).show();
                } else {
                Toast.makeText(this, "No picture selected.", Toast.LENGTH_SHORT).show();
                } 
            }   
            
            if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
         	   if (resultCode == RESULT_OK) {
         		   
            		image_layout.setVisibility(View.VISIBLE);
            		String PREF_FILE_NAME = "PrefFile";
                	SharedPreferences preferences = getSharedPreferences
                    (PREF_FILE_NAME, 0);
                	Integer preferred_iSize = preferences.getInt("preferred_image_size", 4);                	
                
                	if(slots == 3){
                		// The picture's URI was created before the camera started, and its file
                		// path is read back from the media store here.
                		imageList[0] = getRealPathFromURI(imageUri);
             
                		BitmapFactory.Options o = new BitmapFactory.Options();
                		o.inJustDecodeBounds = true;
   		     
   		     		BitmapFactory.decodeFile(imageList[0],o);
                		final int REQUIRED_SIZE=70;		  

	 		     		int width_tmp=o.outWidth, height_tmp=o.outHeight;
	 		     		int scale= preferred_iSize;  //what we calculate the value to be
	 		     		while(true){
	 		     			if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	 		     				break;
	 		              		width_tmp/=2;  //cuts width and height in half and increases scale by 1.  
				  				//sort of like logarithmic division
	 		              		height_tmp/=2;
	 		              		scale++;
	 		        	}
                	  	Bitmap myBitmap;
                	  	BitmapFactory.Options o2 = new BitmapFactory.Options();
                	  	o2.inSampleSize=scale;
                
                	  	myBitmap = BitmapFactory.decodeFile(imageList[0],o2);
               
                	  	imageBitmaps[0] = myBitmap;
                	  	optional3 = "Default";
                	  	image_file.setImageBitmap(myBitmap);
                	  	cap1.setVisibility(View.VISIBLE);

                	}
                	if(slots == 2){
                		imageList[1] = getRealPathFromURI(imageUri);
             
                		BitmapFactory.Options o = new BitmapFactory.Options();
                		o.inJustDecodeBounds = true;
   		     
   		     		BitmapFactory.decodeFile(imageList[1],o);
                		final int REQUIRED_SIZE=70;		  
	 		     		int width_tmp=o.outWidth, height_tmp=o.outHeight;
	 		     		int scale= preferred_iSize;
	 		     		while(true){
	 		     			if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	 		     				break;
	 		              		width_tmp/=2;  //cuts width and height in half and increases scale by 1.  
				  				//sort of like logarithmic division
	 		              		height_tmp/=2;
	 		              		scale++;
	 		        	}
                	  	Bitmap myBitmap;
                	  	BitmapFactory.Options o2 = new BitmapFactory.Options();
                	  	o2.inSampleSize=scale;
                
                	  	myBitmap = BitmapFactory.decodeFile(imageList[1],o2);
                	
            		
                	  	imageBitmaps[1] = myBitmap;
                	  	optional4 = "Default";
                	  	image_file2.setImageBitmap(myBitmap);
                	  	cap2.setVisibility(View.VISIBLE);
                	
                	}
                
                	if(slots == 1){
                		imageList[2] = getRealPathFromURI(imageUri);
             
                		BitmapFactory.Options o = new BitmapFactory.Options();
                		o.inJustDecodeBounds = true;
   		     
   		     		BitmapFactory.decodeFile(imageList[2],o);
                		final int REQUIRED_SIZE=70;		  

	 		     		int width_tmp=o.outWidth, height_tmp=o.outHeight;
	 		     		int scale= preferred_iSize;
	 		     		while(true){
	 		     			if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
	 		     				break;
	 		              		width_tmp/=2;  
				  			    height_tmp/=2;
	 		              		scale++;
	 		        	}
                	  	Bitmap myBitmap;
                	  	BitmapFactory.Options o2 = new BitmapFactory.Options();
                	  	o2.inSampleSize=scale;
                
                	  	myBitmap = BitmapFactory.decodeFile(imageList[2],o2);
              
                	  	imageBitmaps[2] = myBitmap;
                	  	optional5 = "Default";
                	  	image_file3.setImageBitmap(myBitmap);
                	  	cap3.setVisibility(View.VISIBLE);
                	  	
                	}
					if(slots != 0) {
						slots--;
						delete_message.setText(slots.toString() + " media slots remaining.");
            	    	file_added();
	            		undo_message.setVisibility(View.GONE);
	            		delete_message.setGravity(Gravity.CENTER);
	            		notify_message.setVisibility(View.VISIBLE);
	            		delete_message.setVisibility(View.VISIBLE);
	            	}
					if(slots == 0){
            	    	delete_message.setText("All media slots filled.");
            	    	file_added();
	            		undo_message.setVisibility(View.GONE);
	            		delete_message.setGravity(Gravity.CENTER);
	            		notify_message.setVisibility(View.VISIBLE);
	            		delete_message.setVisibility(View.VISIBLE);
            		}
            	} else if (resultCode == RESULT_CANCELED) {
                 	Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
                } else {
                Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
             }
            }
        }
        
        /**
         * Queries the media store's DATA column for the given URI and returns it from the first
         * row; managedQuery ties the cursor to this activity's lifecycle.
         */
        public String getRealPathFromURI(Uri contentUri) {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        
        public void setAlarm(int action) {
    		// Builds the reminder time from the picker fields and replaces the note's stored
    		// alarm, in epoch milliseconds. A cancel (2) takes the stored alarm instead.
    		if (action == 2 && alarm != null) cal.setTimeInMillis(alarm); else cal.set(mYear,mMonth,mDay,mHour,mMinute);
    		long timeSet = cal.getTimeInMillis();
    		 alarm = timeSet;
    		// The request code is the lower 32 bits of the time.
    		alarm1 = alarm.intValue();
    		
    		// The reminder receives the title and body as they are at scheduling time; later edits
    		// do not change the pending broadcast.
    		Intent intent = new Intent(this, OnetimeAlarmReceiver.class);
    		intent.putExtra("SUBJECT", mTitleText.getText().toString());
    		intent.putExtra("BODY", mBodyText.getText().toString());
    		// PendingIntents are matched by request code and intent, not by extras, so a cancel
    		// built later with the same alarm time finds this one even if the title has changed
    		// since.
    		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarm1, intent, 0);
      	   	AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
      	   	if (action == 1){
      		    // RTC_WAKEUP takes wall-clock milliseconds and wakes the device at that time.
      		    alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet, pendingIntent);
				delete_message.setText("Reminder set.");
				delete_message.setGravity(Gravity.RIGHT);
				notify_message.setVisibility(View.VISIBLE);
				undo_message.setText("UNDO");
	            undo_message.setVisibility(View.VISIBLE);
				delete_message.setVisibility(View.VISIBLE);   
				}
      	   	
      	   	if (action == 2){
      	   		alarmManager.cancel(pendingIntent);
      	   	}
      	   	
      	}
        
        /**
         * The activity calls this once per id and reuses the dialog afterwards, so each picker
         * opens with the values present when it was first created.
         */
        protected Dialog onCreateDialog(int id) {
            switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                            mDateSetListener,
                            mYear, 
                            mMonth,
                            mDay);
            case TIME_DIALOG_ID:
            	return new TimePickerDialog(this,
                		mTimeSetListener,
                		mHour,
                		mMinute,
                		false);
            	
            }
            return null;    
        }
        
            @Override
        public void onLocationChanged(Location location) {
    		// Stores the fix and shows it as "lat,long", then asks on the shared prompt row
    		// whether to reverse geocode. It switches to mode 1 so that the link starts geoTask.
    		latitude = location.getLatitude();
    		longitude = location.getLongitude();
    		String loc = (latitude.toString() + "," + longitude.toString());
			locationText.setText(loc);
			locationRow.setVisibility(View.VISIBLE);
    		delete_message.setText("Reverse Geocode Location? ");
    		delete_message.setGravity(Gravity.RIGHT);
    		notify_message.setVisibility(View.VISIBLE);
    		undo_message.setText("YES");
    	    undo_message.setVisibility(View.VISIBLE);
			delete_message.setVisibility(View.VISIBLE);
			geocode_results = 1;
    		// One fix is enough, so the registration for this listener ends here.
    		lm.removeUpdates(this);


    	}

        @Override
        public void onProviderDisabled(String provider) {
    		// Reports GPS whichever provider string arrives, the network provider included.
    		delete_message.setText("GPS disabled.");
    		delete_message.setGravity(Gravity.CENTER);
    		notify_message.setVisibility(View.VISIBLE);
			delete_message.setVisibility(View.VISIBLE);       	
    	}

        @Override
        public void onProviderEnabled(String provider) {
    		delete_message.setText("GPS enabled.");
    		delete_message.setGravity(Gravity.CENTER);
    		notify_message.setVisibility(View.VISIBLE);
			delete_message.setVisibility(View.VISIBLE);        	
    	}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

    	}
        
        @Override
        protected void onDestroy() {
    		// lm is set only by the geotag menu item, so this runs only if that item was used.
    		if (lm != null) {
    			lm.removeUpdates(this);
    		}
    		super.onDestroy();

        }
        
        /**
         * isPaused is set before saving, so saveState writes the row but does not finish; a new
         * note gets its id here.
         */
        @Override
        protected void onPause() {
    		super.onPause();
    		isPaused = 1;
            saveState(s);
        }
        
        @Override
        protected void onResume() {
        	super.onResume();
        	isPaused = 0;
        	// Reloads from the row the pause save just wrote; with mRowId still null, nothing is
        	// read.
        	populateFields();
        }

            
        
        private void updated() {
        	Toast.makeText(NoteEdit.this, "Note made public.", Toast.LENGTH_SHORT).show();
        }
        
        /**
         * Shows a spinner over the priorities array resource, and the chosen position indexes a
         * local Low, Medium, High list, so the resource must list those three in that order.
         * "Default" can't be picked here, and only the field changes, to be saved later.
         */
        private void SetPriority() {
        	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        	final Spinner setPriority = new Spinner(this);
        	alert.setTitle("Select Priority");
            
        	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
                    R.array.priorities,
                    android.R.layout.simple_spinner_item);
            currAdapter.setDropDownViewResource(android.R.
          		  layout.simple_spinner_dropdown_item);
            final String[] priorities = {"Low", "Medium", "High"}; 
            setPriority.setAdapter(currAdapter);
            alert.setView(setPriority); 
            
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) { 
                	Integer position = setPriority.getSelectedItemPosition();
                    priority = priorities[position];
                    if(priority.equals("Low"))
        	        	priority_text.setText("PRIORITY: Low");
                    if(priority.equals("Medium"))
        	        	priority_text.setText("PRIORITY: Medium");
                    if(priority.equals("High"))
        	        	priority_text.setText("PRIORITY: High");
                    InputMethodManager imm = (InputMethodManager)NoteEdit.this.getSystemService(
	              	  Context.INPUT_METHOD_SERVICE);
              	  imm.hideSoftInputFromWindow(NoteEdit.this.mBodyText.getWindowToken(), 0);
                }
                
            });

            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                  // Canceled.
                  dialog.cancel();
                  InputMethodManager imm = (InputMethodManager)NoteEdit.this.getSystemService(
  	              	  Context.INPUT_METHOD_SERVICE);
  	              imm.hideSoftInputFromWindow(NoteEdit.this.mBodyText.getWindowToken(), 0);
                 }
            });
	        alert.show();
		
        }

        private void priorityError(String s) {            
            Toast.makeText(this, s + " priority corrupt. Default value added.", Toast.LENGTH_SHORT).show();
        }
        
        /**
         * A confirmed deletion removes the row and then the comments matching the row id as a
         * string, closes the helper and finishes with RESULT_CANCELED; mRowId must be non-null for
         * this path.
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
                  // Canceled.
                  dialog.cancel();

                  	InputMethodManager imm = (InputMethodManager)getSystemService(
              	  Context.INPUT_METHOD_SERVICE);
              	  imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
              	  
                 }
            });
	        alert.show();
        }
        
 /**
  * Clears only the title and body; media, location, reminder and folder stay, and nothing is
  * written until the next save.
  */
 private void confirmClear() {
        
       AlertDialog.Builder alert = new AlertDialog.Builder(this); 

       alert.setTitle("Clear Contents");
       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) { 
                 mTitleText.setText("");
                 mBodyText.setText("");
         }

       });

       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {
           // Canceled.
           dialog.cancel();
           
           InputMethodManager imm = (InputMethodManager)getSystemService(
     	  	      Context.INPUT_METHOD_SERVICE);
     	  	imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
          }
       });
       alert.show();
    }

         /**
          * On OK, sets the password flag to "0", shows a toast, closes the helper and finishes;
          * this method itself writes no row.
          */
         private void confirmPublic() {
        	
           AlertDialog.Builder alert = new AlertDialog.Builder(this);
           alert.setTitle("Make Public");
           alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
        	              s = "0";
        	              updated();
        	              setResult(RESULT_OK);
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
         	 final Spinner setFolder = new Spinner(this);
         	 alert.setTitle("Folder");
         	 alert.setView(setFolder); 

         	 Cursor c = mDbHelper.getFolders();
         	 SimpleCursorAdapter adapter = new SimpleCursorAdapter (
         			 this, 
         	 		 android.R.layout.simple_spinner_item, 
         	 		 c,                     
         	 		 new String [] {"Todo"},
         	 		 	new int[] { 
       	 				android.R.id.text1
       	    	 	} 		 
         	 );
         	 adapter.setDropDownViewResource(android.R.layout.
         	 		simple_spinner_dropdown_item);
         	
         	 
         	 	setFolder.setAdapter(adapter);
	
              alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) { 
                  	Cursor cc = (Cursor) setFolder.getSelectedItem();
            		String spinnerString = null;
            	  	if(cc != null) {
                		spinnerString = cc.getString(
                				cc.getColumnIndex 
                				("Todo")
                		);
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
             // Canceled.
               dialog.cancel();
               InputMethodManager imm = (InputMethodManager)getSystemService(
             		  Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
             }
          });
   	      alert.show(); 
         }

         private void fmError() {            
             Toast.makeText(this, "Importing via SD requires a" +
             		" 3rd party file manager.", Toast.LENGTH_SHORT).show();
         }
   
         /**
          * Reads slots at call time, so the count shown is the value after the decrement.
          */
         private void file_added() {            
             Toast.makeText(this, "Media successfully attached, " + slots + " media slots remaining.", 
            		 Toast.LENGTH_SHORT).show();    
         }
         
         /**
          * Timestamp editor. Each small button copies its field into the preview label only, the
          * apply button stores each non-empty field into the note's weekday, day-of-month, date
          * and time strings, and the remaining button closes without changes. The stored values
          * reach the database on the next save.
          */
         private void modifyDate() {
        	 final Dialog dialog = new Dialog(this);
        	 dialog.setContentView(R.layout.date_mod);
        	 dialog.setTitle("Modify Timestamp");
        	 dialog.setCancelable(true);Button button = (Button)dialog.findViewById(R.id.Button01);
        	 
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
        	 
        	 thistime.setText(noteTime);
        	 thisdate.setText(myDate);
        	 day.setText(noteDOW);
        	 dayofmonth.setText(noteDOM);
        	 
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
        	 
 	         BuyPro.setOnClickListener(new View.OnClickListener() {
 	             public void onClick(View v) {
 	            	 
 	            	 String thisdow = editdow.getText().toString();
 	             	 String thisdom = editdom.getText().toString();
 					 String mydate = editdate.getText().toString();
 	            	 String mytime = edittime.getText().toString();
 	  
 					// Empty fields keep the current value, so one part can be changed on its own.
 					if(!thisdow.equals(""))
 					noteDOW = thisdow;
 					if(!thisdom.equals(""))
 					noteDOM = thisdom;
 					if(!mydate.equals(""))
 					myDate = mydate;
 					if(!mytime.equals(""))
 					noteTime = mytime;
 					
 					Toast.makeText(NoteEdit.this, "Modifications successfully applied.", 
 						Toast.LENGTH_SHORT).show();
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
 		  * Copies the current editor state as a new row into the chosen folder. The day, time and
 		  * weekday are taken from now, while the date string, media, location and reminder come
 		  * from this note; the original row is left unchanged.
 		  */
 		 private void copyFolder(final String password) {
 			 
 			 mDbHelper.open();
         	 
         	 final AlertDialog.Builder alert = new AlertDialog.Builder(this);
         	 final Spinner setFolder = new Spinner(this);
         	 alert.setTitle("Folder");
         	 alert.setView(setFolder); 

         	 Cursor c = mDbHelper.getFolders();
         	 SimpleCursorAdapter adapter = new SimpleCursorAdapter (
         			 this, 
         	 		 android.R.layout.simple_spinner_item, 
         	 		 c,                     
         	 		 new String [] {"Todo"},
         	 		 	new int[] { 
       	 				android.R.id.text1
       	    	 	} 		 
         	 );
         	 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         	
         	 
         	 	setFolder.setAdapter(adapter);
	
              alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) { 
                  	Cursor cc = (Cursor) setFolder.getSelectedItem();
            		String spinnerString = null;
            	  	if(cc != null) {
                		spinnerString = cc.getString(
                				cc.getColumnIndex 
                				("Todo")
                		);
                		String myfolder = spinnerString;
                		String title = mTitleText.getText().toString();
                        String body = mBodyText.getText().toString();
                        
                        InputMethodManager imm = (InputMethodManager)getSystemService(
                	   		Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
                        // The day of month is two digits and the time is "hh:mm aaa", or "HH:mm"
                        // when the "time_preference" preference is "true". The weekday is the
                        // upper-cased short name, such as "MON" in an English locale.
                        SimpleDateFormat df = new SimpleDateFormat("dd");
                		Date date = new Date();
                		String noteDOM = df.format(date);


                        SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa");
                		String PREF_FILE_NAME = "PrefFile";
	    		    	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	    		    	String hour_pref = preferences.getString("time_preference", "false");
	    		    	if (hour_pref.equals("true"))
	    		    		dtime = new SimpleDateFormat("HH:mm");
		    			Date dtime1 = new Date();
		    			String noteTime = dtime.format(dtime1);
		    			
		    			SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
                		Date dow = new Date();
                		String noteDOW = dfwd.format(dow).toUpperCase();
                		
                		// Here the slots are tested against null rather than "Default"; a
                		// "Default" value passes through and is what the database receives for an
                		// empty slot.
                		if(imageList[0] != null)
                        { 
                        	imageURI = imageList[0];
                        }
                        if(imageList[1] != null)
                        {
                        	imageURI2 = imageList[1];	
                        }
                        
                        if(imageList[2] != null)
                        {
                        	imageURI3 = imageList[2];	
                        }
		    			
                		// Same marker rule and geo branching as saveState, but the row is always
                		// inserted and the activity stays open.
                		if(!caption1.getText().toString().equals("_application/mimeType") &&
                                !caption2.getText().toString().equals("_application/mimeType") &&
                                !caption3.getText().toString().equals("_application/mimeType")
                            ) {
       	                	if(!optional3.equals("_application/mimeType"))
       	                    	optional3 = caption1.getText().toString();
       	              	  	if(!optional4.equals("_application/mimeType"))
       	              		  	optional4 = caption2.getText().toString();
       	              	  	if(!optional5.equals("_application/mimeType"))
       	              		  	optional5 = caption3.getText().toString();
       					    if(geocode_results != 2){
       					    	mDbHelper.insertNote(myDate, title, body, noteDOW, noteDOM, 
                                        imageURI, password, noteTime, alarm, latitude, longitude,
                                        priority, myfolder, imageURI2,imageURI3, optional3,
                                        optional4, optional5, unixTime);
                                Toast.makeText(NoteEdit.this, "Copy successful.",
                                		Toast.LENGTH_SHORT).show();
       			        	} else {
       		                	String geo = locationText.getText().toString();
       		                	Double lat = 10000000000.0;
       		                	mDbHelper.insertNoteWithGeo(myDate, title, body, noteDOW, noteDOM, 
   		                        imageURI, password, noteTime, alarm, lat, geo,
   		                        priority, myfolder, imageURI2,imageURI3, optional3,
   		                        optional4, optional5, unixTime);
		                	Toast.makeText(NoteEdit.this, "Copy successful.",
		                    		Toast.LENGTH_SHORT).show();
                	 }
       	} else  
         {  
            Toast.makeText(NoteEdit.this, "_application/mimeType is reserved.", 
            		Toast.LENGTH_SHORT).show();
         }
                 	} 
                 }

         	});

          alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
             // Canceled.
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
         * Shows the line and character counts from WordCount and the word count from wordcount in
         * one dialog.
         */
        private void getWordCount() {
   	     	final AlertDialog.Builder alert = new AlertDialog.Builder(this);
   	     	final TextView myCount = new TextView(this);
   	     	myCount.setPadding(6, 6, 6, 6);
   	     	String thisCount = WordCount(mBodyText.getText().toString());
            long wordCount = wordcount(mBodyText.getText().toString());
   	     	myCount.setText(thisCount + "\n" + "Words: " 
   	     			+ wordCount);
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
         * Counts characters as the string length and lines as the number of newline characters,
         * with a newline falling through into the whitespace case. For example, "a b\nc" gives 1
         * line and 5 characters. The word total tracked here is not part of the returned text.
         */
        private String WordCount(String text) 
    	{
    		final int len = text.length();
    		boolean inWord = false;
    		int numChars = 0;
    		int numWords = 0;
    		int numLines = 0;
    		for (int i = 0; i < len; i++) {
    		char c = text.charAt(i);
    		numChars++;
    		switch(c) {
    			case '\n':
    				numLines++;
    			case '\t':
    			case ' ':
    				if(inWord) {
    					numWords++;
    					inWord = false;
    			}
    			break;
    			default:
    				inWord = true;
    			}
    		}
    		return "Line numbers: " + numLines + "\nCharacters: " + numChars;
    	}
        
        /**
         * Counts a word at each switch from whitespace to non-whitespace, starting as if preceded
         * by whitespace. For example, "  hi there " gives 2, and an empty string gives 0.
         */
        private static long wordcount(String line) {
        	long numWords = 0;
        	int index = 0;
        	boolean prevWhiteSpace = true;

        	while( index < line.length() ) {
        		char c = line.charAt(index++);
        		boolean currWhiteSpace = Character.isWhitespace(c);        
        		if( prevWhiteSpace && !currWhiteSpace ) {
        			numWords++;        
        		}
        		prevWhiteSpace = currWhiteSpace;     
        	}     
        	return numWords;   
        }
        
        /**
         * Find previews the replaced body without changing it; apply replaces each literal
         * occurrence in the body and closes. String.replace treats the search as plain text, and
         * an empty search inserts the replacement between every character, so "ab" with "-"
         * becomes "-a-b-".
         */
        private void findReplace() {
        	final Dialog dialog = new Dialog(this);
        	dialog.setContentView(R.layout.find_replace);
        	dialog.setTitle("Find / Replace");
        	dialog.setCancelable(true);
        	Button cancel_button = 
        		(Button)dialog.findViewById(R.id.Button01);
        	Button apply_button = 
        		(Button) dialog.findViewById(R.id.buy_pro);
        	final TextView preview = 
        		(TextView) dialog.findViewById(R.id.TextView01);
        	final TextView previewText = 
        		(TextView) dialog.findViewById(R.id.TextView02);
        	// The underline flags are taken from the priority label's paint, which was already
        	// underlined in onCreate.
        	previewText.setPaintFlags(priority_text.getPaintFlags() |   
                    Paint.UNDERLINE_TEXT_FLAG);
        	final EditText findbox = (EditText) dialog.
        		findViewById(R.id.dayofweek);
        	final EditText replacebox = (EditText) dialog.
        		findViewById(R.id.dayofmonth);
        	Button find_button = (Button) dialog.
        		findViewById(R.id.testdom);

	         find_button.setOnClickListener(new View.OnClickListener() {
	        	 public void onClick(View v) {
				     String old_body = mBodyText.getText().toString();
				     String find_word = findbox.getText().toString();
				     String replace_word = replacebox.getText().toString();
				     String preview_text = 
				    	 old_body.replace(find_word, replace_word);
				     previewText.setVisibility(View.VISIBLE);
				     preview.setText(preview_text);
				     
	           	   	    InputMethodManager imm = (InputMethodManager)getSystemService(
	           	   	      Context.INPUT_METHOD_SERVICE);
	           	   	    imm.hideSoftInputFromWindow(findbox.getWindowToken(), 0);
				}
	         });
	         
	         apply_button.setOnClickListener(new View.OnClickListener() {
	        	 public void onClick(View v) {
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
 		  * Trimmed non-empty text becomes the location and switches to mode 2, so the next save
 		  * stores it with the sentinel latitude; empty input only shows a toast.
 		  */
 		 private void customLocation() {         	
         	 AlertDialog.Builder alert = new AlertDialog.Builder(this);         	 
         	 final EditText custLocation = new EditText(this);
         	 alert.setTitle("Custom Location");
             alert.setView(custLocation); 

              alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) { 
		                String value = custLocation.getText().toString().trim();
		                if(!value.equals("")) {
			                geocode_results = 2;
			                locationText.setText(value);
			            	locationRow.setVisibility(View.VISIBLE);
			         	 	InputMethodManager imm = (InputMethodManager)getSystemService(
			        	  	    Context.INPUT_METHOD_SERVICE);
				        	imm.hideSoftInputFromWindow(mBodyText.getWindowToken(), 0);
		                } else {
			                Toast.makeText(NoteEdit.this,
			                	"Please enter some meaningful text", 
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
 		 * Reverse-geocodes the stored coordinates off the UI thread. A progress dialog shows
 		 * during the request, doInBackground fetches and parses the XML reply, and onPostExecute
 		 * puts the parsed text into the location view and sets mode 2 so that saves keep it as
 		 * text.
 		 */
 		private class geoTask extends AsyncTask<String, Void, String> {
 	 
 			private final ProgressDialog dialog = new ProgressDialog(NoteEdit.this);
 	 
 	        // can use UI thread here
 	        protected void onPreExecute() {
 	            this.dialog.setMessage("Contacting server...");
 	            this.dialog.show();
 	     }
 	 

            @Override
 	        protected String doInBackground(final String... args) {
 	        	
            	java.net.URL url = null;
 	        	Geocode.ParsedGeoDataSet parsedGeoDataSet = null;
 	        	// Reads the coordinates stored by onLocationChanged; this task starts only in mode
 	        	// 1, after a fix.
 	        	String new_lat = latitude.toString();
 	        	String new_long = longitude.toString();
 	        	try {
 					url = new URL("http://where.yahooapis.com/geocode?q=" + new_lat + ",+" + new_long + "&gflags=R&appid=YOUR_APP_ID");
 				} catch (MalformedURLException e) {
 					Toast.makeText(NoteEdit.this, "An error has occured.", Toast.LENGTH_SHORT).show();
 					e.printStackTrace();
 				} catch (Exception e){
 					Toast.makeText(NoteEdit.this, "An error has occured.", Toast.LENGTH_SHORT).show();
 				}
 	        /* Get a SAXParser from the SAXPArserFactory. */
 	        SAXParserFactory spf = SAXParserFactory.newInstance();
 	        /* Do not resolve external entities in the server response. */
 	        try {
 	        	// These features are set on the factory before newSAXParser, so that the parser it
 	        	// creates does not load external entities referenced by the response.
 	        	spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
 	        	spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
 	        } catch (Exception e) {
 	        	e.printStackTrace();
 	        }
 	        SAXParser sp = null;
 	        
 				try {
 					sp = spf.newSAXParser();
 				} catch (ParserConfigurationException e) {
 					e.printStackTrace();
 				} catch (SAXException e) {
 					e.printStackTrace();
 				}

 	        /* Get the XMLReader of the SAXParser we created. */
 	        XMLReader xr = null;
 				try {
 					xr = sp.getXMLReader();
 				} catch (SAXException e) {
 					e.printStackTrace();
 				}
 	        /* Create a new ContentHandler and apply it to the XML-Reader*/
 	        Geocode myExampleHandler = new Geocode();
 	        // The Geocode handler collects values while parsing, and getParsedData returns them
 	        // afterwards.
 	        xr.setContentHandler(myExampleHandler);
 	        
 	              /* Our ExampleHandler now provides the parser with callbacks. */
 	        try {
 				// openStream performs the network request here on the background thread; after an
 				// I/O or parse error, the parsed data stays null.
 				xr.parse(new InputSource(url.openStream()));
 				/* Parsing has finished. */
 					  
 				parsedGeoDataSet = myExampleHandler.getParsedData();
 			  
 	        } catch (IOException e) {
 				e.printStackTrace();
 			} catch (SAXException e) {
 				e.printStackTrace();
 			}
 	        // null tells onPostExecute that the lookup failed; otherwise the data set's toString
 	        // becomes the location text.
 	        return parsedGeoDataSet != null ? parsedGeoDataSet.toString() : null;
 	        
 	        }
 	 
 	 
            @Override
 	        protected void onPostExecute(final String result) {
 	        	// The progress dialog is dismissed only if it is still showing.
 	        	if (dialog.isShowing()) {
 	                dialog.dismiss();
 	            }
 	        	if(result != null){
 	 				locationText.setText(result);
 					geocode_results = 2;
 	        	} else {
 	        	Toast.makeText(NoteEdit.this, "An error has occured.", Toast.LENGTH_SHORT).show();
 	        	}
 	        }
 	 
 	}
     
        
  }
