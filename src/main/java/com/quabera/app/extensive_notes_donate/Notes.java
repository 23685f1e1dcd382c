package com.quabera.app.extensive_notes_donate;

import android.app.ListActivity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import java.io.File;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.text.method.PasswordTransformationMethod;
import android.widget.ListView;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import java.net.MalformedURLException;
import android.text.ClipboardManager;
import java.security.SecureRandom;
import android.app.Service;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Every list and count query here goes through dbNotes, which onCreate opens and only the Back-key
 * handler closes, so the fill, search and summary methods all assume an open database.
 */
public class Notes extends ListActivity implements TextToSpeech.OnInitListener {

	/**
	 * These are reassigned inside TaskSimpleCursorAdapter.getView each time a row is bound, so
	 * after a list draw they point at the views of the last row bound, not at any particular note.
	 */
	private ImageView clock, tag, tagged, list_image, checked, image_main, video_note;
	private EditText searchText;
	private LinearLayout myLayout, searchBar, bottom_bar; 
	/**
	 * list_item and main_table are likewise reset for each row in getView; summary_table is the
	 * summary block found once in onCreate.
	 */
	private TableLayout list_item, main_table, summary_table;
	/**
	 * These are the rows of the toggle menus and the summary; onCreate finds them, and hide_all
	 * and onResume hide the menu rows with View.GONE.
	 */
	private TableRow folder_row, settings, settings2, settings3, sort_row, sort_row2, incorrect, paint_row, video_summary,
		priority_row, extras_row, extras_row2, extras_row3, extras_row4, audio_summary, private_row, search, new_row;
	private TableLayout settingsTable, extrasTable, sortTable, newTable, image_table;
	private TextView date_pref, lastModified, manage_db, 
	titlebar, sort, folder_todo, folder_note, folder_audio, folder_video, folders, folder_management, new_folder, 
	custom_folders, alpha, settings_but, confirm_delete, 
	priority_all, priority_high, priority_medium, priority_low, extras, import_file, calc, 
	folder_private, new_note, new_audio, new_todo, new_video, new_private, new_search, newest, oldest, caps, 
	title_camera, paint_camera, paint_gallery, paint_canvas, note_count, todo_count, 
	unit_convert, weather, currency_converter, shoppingList, lyrics, startup_folder, refs, themes, 
	audiosummary_count, view_notes, view_todos, view_audio, view_video,
	new_account, view_private, private_count, show_private, accounts_folder, accounts_count, view_accounts, barcode_scanner, videosummary_count, launchers, mypriority1, 
	alpha_desc, hour_time, show_images, pReminders, small_summary, hide_sum, appearance,
	folder_scs, blank_canvas, tts_locale, 
	google_translate,
	about_dialog, foldersummary_text, foldersummary_view, foldersummary_count, hide_panel, hide_cal,
	new_menu, oldModified, change_password, days_until, stopwatch, unified_folder;
	/**
	 * notes is replaced by a new TaskSimpleCursorAdapter on every list refresh, so it always
	 * refers to the adapter currently shown.
	 */
	SimpleCursorAdapter notes, todo;
	private TableRow private_summary;
	/**
	 * folder and optional3 to optional5 start as "Default" and go unchanged into insertNote for
	 * every imported note, while placeholder and PASS start null; isprivate carries the stored
	 * show_private value into each list query.
	 */
	private String placeholder, isprivate, folder = "Default", file_uri, errorText, image_preference,
	status, PASS, priority, 
	speech1, speech2, imported_file, optional3 = "Default", optional4 = "Default", optional5 = "Default", image_pref, table_pref, calendar_pref, tbl_pref,
	cal_pref;
	/**
	 * i holds the query mode last used and is read back by some sort handlers; a is the
	 * open/closed flag of the search row; the *_item ints are the same kind of 0/1 flag for the
	 * other toggle menus, and color_reset zeroes all of them.
	 */
	int folder_item, settings_item, sort_item, paint_item, extra_item, noteCount, new_item, a, i;
	/**
	 * Holds the id of the note chosen in the context menu; both confirmDelete and SelectFolder act
	 * on it, so it must be set before either dialog opens.
	 */
	private long delete_id;
	/**
	 * Holds the content Uri the camera writes into; onSaveInstanceState keeps it across recreation
	 * because the capture result arrives in onActivityResult some time after the launch.
	 */
	private Uri cameraUri;
	/**
	 * Holds the adapter's cursor; getView reassigns it before reading each row's columns.
	 */
	private Cursor c;
	/**
	 * These values match the literal request codes passed to startActivityForResult and tested in
	 * onActivityResult: 2 for the gallery pick, 3 for the camera and 6 for the text import.
	 */
	private static final int GALLERY_IMPORT=2, CAMERA_IMPORT=3, TEXT_IMPORT=6;
	private databaseHelper dbNotes;
	/**
	 * These mirror the request codes 0 and 1 that are passed literally; onActivityResult has no
	 * branch for either, so such results only trigger its closing re-sort and summary refresh.
	 */
	private static final int ACTIVITY_CREATE=0;
	private static final int ACTIVITY_EDIT=1;
	/**
	 * Left null and handed to insertNote as the alarm of each imported note.
	 */
	private Long alarm;
	/**
	 * importedSub is the URL text typed in importURL and becomes the subject of the downloaded
	 * note. stat stays null, so reading status_preference with it as the default gives null when
	 * the key was never written.
	 */
	private String importError, importedSub, stat;
	/**
	 * A new instance is created for each text-to-speech request from the context menu; onInit uses
	 * it once the engine reports back.
	 */
	private TextToSpeech tts;
	/**
	 * Bitmaps keyed by the Image column value; getView shows a cached entry directly and hands the
	 * map to ImageDownloader for keys it does not yet hold.
	 */
	public HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();
	/**
	 * Written by the URL import dialog before downloadTask starts; the task reads it on its worker
	 * thread.
	 */
	private URL importURL;
	private String import_body;
	private Locale preferred_locale;
    	/**
    	 * Holds the Password column of the note last chosen in the context menu; confirmDelete
    	 * reads it to decide whether an image file or list rows must be removed along with the
    	 * note.
    	 */
    	private int my_password;
	/**
	 * Never assigned in this class, so imported notes receive null coordinates.
	 */
	private Double latitude, longitude;
	private Calendar current_cal;
	/**
	 * storedPassword caches the last value read from the storedPassword preference and is null
	 * when none was ever saved; image2 and image3 fill the second and third image arguments of
	 * insertNote for imports.
	 */
	private String storedPassword, image2 = "Default", image3 = "Default";
	/**
	 * Computed once, in seconds since the epoch, when the activity object is constructed; every
	 * note imported during this instance's life receives this same value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	/**
	 * s is the current search text and stays empty while no search is active; ns is the system
	 * service name used to fetch the NotificationManager.
	 */
	private String PREF_FILE_NAME = "PrefFile", s = "", ns = "notification";
	/**
	 * Build.VERSION.SDK is a string, so it is parsed into the API level; the to-do launchers
	 * compare it with 5.
	 */
	private int sdk = new Integer(Build.VERSION.SDK);
	String myPath = getClass().getPackage().getName();
	/**
	 * For this package the split gives "com", "quabera", "app", "extensive_notes_donate",
	 * so index 3 is "extensive_notes_donate". getClass() returns the runtime class, so a subclass
	 * in another package would split differently, and a package with fewer than four segments
	 * would throw ArrayIndexOutOfBoundsException here.
	 */
	String[] package_name = myPath.split("\\.");
	//fourth segment of this class's package name
	private String thisPackage = package_name[3];

	/**
	 * RESULT_LOGIN equals the literal 97 used both for the login request and for its branch in
	 * onActivityResult.
	 */
	private static final int RESULT_CLOSE_ALL = 96, RESULT_LOGIN = 97;


/*
 * Main screen: a list activity that also hosts the toggle menus, summary counts and launch
 * shortcuts. It implements the text-to-speech init callback, so it can be the listener for a
 * TextToSpeech instance.
 */
    //*** Used for Search ***//
    
    //**** Used to control menus ****//
    
    
    /*
     * Set once at construction from a fixed slot of package_name. The settings button compares it
     * with "extensive_notes_donate" to decide between opening the settings table and calling
     * upgradePro().
     */
	//***** Defines SDK for compatibility *****//
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	// Restores the camera Uri, picks a layout, may divert to the login or a startup folder,
    	// finds the views, applies the stored display preferences, fills the summary and list, and
    	// finally attaches a listener to every control. The summary and list need dbNotes, so the
    	// database is opened before they run.
    	super.onCreate(savedInstanceState);
    	if (savedInstanceState != null)
    		cameraUri = (Uri) savedInstanceState.getParcelable("cameraUri");
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout choice.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // All settings of this screen live in the private preferences file PrefFile; each default
        // passed here is the value a fresh install behaves as.
        SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        String myStartupFolder = myDataFile.getString("startup_preference", "Default");
        String myPref = myDataFile.getString("universal_login", "false");
        String theme_pref = myDataFile.getString("general_font_size", "Default");
        
       
       
        // general_font_size chooses among three layouts; any value other than "large" or "dark"
        // falls back to the standard one, and every layout must define all the ids looked up
        // below.
        if (theme_pref.equals("large"))
        {
        	setContentView(R.layout.main_large);
        }
        else if (theme_pref.equals("dark"))
        {
        	setContentView(R.layout.main_ambient);
        }
        else
        {
        	setContentView(R.layout.main);
        }
  
        
        //**** Starts log in activity if needed ****//
        if (!myPref.equals("false"))
        {
        	// isPassed becomes "true" only when the activity is recreated from a saved state,
        	// because onSaveInstanceState always writes "true"; a rotation therefore does not show
        	// the login again.
        	String isPassed = "false";
        	
        	if (savedInstanceState != null && savedInstanceState.containsKey("isPassed"))
        	{
				isPassed = savedInstanceState.getString("isPassed");
			}
			
        	if (isPassed.equals("false"))
        	{
        		Intent i = new Intent(this, myLogin.class);
        		// Request code 97 ties the login to onActivityResult: a RESULT_CANCELED from the
        		// login screen finishes this activity, so cancelling the login closes the main
        		// screen as well.
        		startActivityForResult(i, 97);
        	}
        }
        
        //**** Launches default startup folder other than main ****//
        if (!myStartupFolder.equals("Default"))
        {
        	// This is the same saved-state test as in the login block, so the startup folder opens
        	// only on a fresh start and not after recreation.
        	String isPassed = "false";
        	
        	if (savedInstanceState != null && savedInstanceState.containsKey("isPassed"))
        	{
				isPassed = savedInstanceState.getString("isPassed");
			}
        	
    		// A short-lived connection used only for the existence check; it is closed again
    		// before the main connection is opened further down.
    		dbNotes = new databaseHelper(this);
			dbNotes.open();
    		Integer folderExist = dbNotes.getFolderExists(myStartupFolder);
    		dbNotes.close();
    		// A zero count means the saved folder no longer exists; the preference is reset so
    		// that later starts stay on the main list.
    		if (folderExist == 0)
    		{
    			SharedPreferences.Editor myEditor = myDataFile.edit();
    			myEditor.putString("startup_preference", "Default");
    			Toast.makeText(this, "Folder " + myStartupFolder + " not found in database. Resetting to default.", Toast.LENGTH_SHORT).show();
    			myEditor.commit();
    		}
    		else if (isPassed.equals("false"))
    		{
    			// EXTRA_SUBJECT carries the folder name to CustomFolders, which opens over this
    			// screen while this activity continues its setup below.
    			Intent i = new Intent(this, CustomFolders.class);
        		i.putExtra(Intent.EXTRA_SUBJECT, myStartupFolder);
        		startActivityForResult(i, 0);
    			
    		}
        	
        }
        
        //**** Finds the layout's views ****//
        paint_row = (TableRow)findViewById(R.id.TableRow01);
        // Each of these ids has to exist in whichever of the three layouts was inflated; otherwise
        // the later calls on these fields throw NullPointerException.
        blank_canvas = (TextView)findViewById(R.id.TextView01);
        paint_gallery = (TextView)findViewById(R.id.TextView02);
        paint_camera = (TextView)findViewById(R.id.TextView07);
        unit_convert = (TextView)findViewById(R.id.unit_convert);
        newTable = (TableLayout)findViewById(R.id.TableLayout01);
        sortTable = (TableLayout)findViewById(R.id.TableLayout02);
        settingsTable = (TableLayout)findViewById(R.id.TableLayout03);
        extrasTable = (TableLayout)findViewById(R.id.TableLayout04);
        lyrics = (TextView)findViewById(R.id.lyrics);
        startup_folder = (TextView)findViewById(R.id.startup_folder);
        unified_folder = (TextView)findViewById(R.id.unified_folder);
        currency_converter = (TextView)findViewById(R.id.currency_converter);
        barcode_scanner = (TextView)findViewById(R.id.barcode_scanner);
        extras_row4 = (TableRow)findViewById(R.id.extras_row4);
        manage_db = (TextView)findViewById(R.id.manage_db);
        google_translate = (TextView)findViewById(R.id.google_translate);
        weather = (TextView)findViewById(R.id.weather);
        shoppingList = (TextView)findViewById(R.id.shopping_list);
        new_private = (TextView)findViewById(R.id.new_private);
        foldersummary_text = (TextView)findViewById(R.id.foldersummary_text);
        foldersummary_count = (TextView)findViewById(R.id.foldersummary_count);
        foldersummary_view = (TextView)findViewById(R.id.view_folders);
        // ORs the underline bit into the existing paint flags so that the flags already set are
        // kept.
        foldersummary_view.setPaintFlags(foldersummary_view.getPaintFlags() |
		        Paint.UNDERLINE_TEXT_FLAG);
        about_dialog = (TextView)findViewById(R.id.about_dialog);
        lastModified = (TextView)findViewById(R.id.lastModified);
        lastModified.setVisibility(View.VISIBLE);
        oldModified = (TextView)findViewById(R.id.Modified);
        oldModified.setVisibility(View.VISIBLE);
        extras_row3 = (TableRow)findViewById(R.id.extras_row3);
        paint_canvas = (TextView)findViewById(R.id.paint_canvas);
        themes = (TextView)findViewById(R.id.themes);
        folder_management = (TextView)findViewById(R.id.folder_management);
        new_folder = (TextView)findViewById(R.id.new_folder);
        custom_folders = (TextView)findViewById(R.id.custom_folders);
        sort_row2 = (TableRow)findViewById(R.id.sort_row2);
        alpha_desc = (TextView)findViewById(R.id.alpha_desc);
        pReminders = (TextView)findViewById(R.id.pReminders);
        confirm_delete = (TextView)findViewById(R.id.confirm_delete);
        mypriority1 = (TextView)findViewById(R.id.priority_sort);
        priority_row = (TableRow)findViewById(R.id.priority_row);
        priority_high = (TextView)findViewById(R.id.sort_high);
        priority_low = (TextView)findViewById(R.id.sort_low);
        priority_medium = (TextView)findViewById(R.id.sort_medium);
        priority_all = (TextView)findViewById(R.id.sort_all);
        myLayout = (LinearLayout)findViewById(R.id.mylayout);
        searchBar = (LinearLayout)findViewById(R.id.searchBar);
        titlebar = (TextView)findViewById(R.id.title_bar);
        appearance = (TextView)findViewById(R.id.appearance);
        bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
        hide_panel = (TextView)findViewById(R.id.panel_pref);
        settings3 = (TableRow)findViewById(R.id.settings3_row);
        folder_scs = (TextView)findViewById(R.id.folder_scs);
        launchers = (TextView)findViewById(R.id.launchers);
        tts_locale = (TextView)findViewById(R.id.tts);
        private_count = (TextView)findViewById(R.id.privatesummary_count);
        show_private = (TextView)findViewById(R.id.display_private);
        extras_row2 = (TableRow)findViewById(R.id.extras_row2);
        days_until = (TextView)findViewById(R.id.days_until);
        settings2 = (TableRow)findViewById(R.id.settings2_row);
        caps = (TextView)findViewById(R.id.caps);
        extras_row = (TableRow)findViewById(R.id.extras_row);
        extras = (TextView)findViewById(R.id.extras);
        refs = (TextView)findViewById(R.id.references);
        import_file = (TextView)findViewById(R.id.import_file);
        calc = (TextView)findViewById(R.id.calc);
        stopwatch = (TextView)findViewById(R.id.stopwatch);
        audio_summary = (TableRow)findViewById(R.id.audio_summary);
        video_summary = (TableRow)findViewById(R.id.video_summary);
        private_summary = (TableRow)findViewById(R.id.private_summary);
        small_summary = (TextView)findViewById(R.id.small_summary);
        summary_table = (TableLayout)findViewById(R.id.widget32);
        searchText = (EditText)findViewById(R.id.searchText);
        search = (TableRow)findViewById(R.id.widget34);
        incorrect = (TableRow)findViewById(R.id.incorrect_pw);
        sort_row = (TableRow)findViewById(R.id.sort_row);
        new_row = (TableRow)findViewById(R.id.new_row);
        note_count = (TextView)findViewById(R.id.notessummary_count);
        todo_count = (TextView)findViewById(R.id.todosummary_count);
        view_todos = (TextView)findViewById(R.id.view_todos);
        new_search = (TextView)findViewById(R.id.new_search);
        audiosummary_count = (TextView)findViewById(R.id.audiosummary_count);
        videosummary_count = (TextView)findViewById(R.id.videosummary_count);
        view_private = (TextView)findViewById(R.id.view_private);
        view_audio = (TextView)findViewById(R.id.view_audio);
        view_video = (TextView)findViewById(R.id.view_video);
        view_notes = (TextView)findViewById(R.id.view_notes);
        // The notes shortcut stays hidden, but its paint flags are still borrowed below for
        // view_accounts.
        view_notes.setVisibility(View.GONE);
        new_note = (TextView)findViewById(R.id.new_note);
        new_video = (TextView)findViewById(R.id.new_video);
        new_menu = (TextView)findViewById(R.id.new_menu);
        new_todo = (TextView)findViewById(R.id.new_todo);
        new_audio = (TextView)findViewById(R.id.new_audio);
        sort = (TextView)findViewById(R.id.sort);
        newest = (TextView)findViewById(R.id.newest);
        oldest = (TextView)findViewById(R.id.oldest);
        alpha = (TextView)findViewById(R.id.alpha);
        change_password = (TextView)findViewById(R.id.change_password);
        folder_private = (TextView)findViewById(R.id.folder_private);
        folder_video = (TextView)findViewById(R.id.folder_video);
        folder_todo = (TextView)findViewById(R.id.folder_todo);
        folder_note = (TextView)findViewById(R.id.folder_note);
        folder_audio = (TextView)findViewById(R.id.folder_audio);
        folders = (TextView)findViewById(R.id.folders);
        folder_row = (TableRow)findViewById(R.id.folder_row);
        settings = (TableRow)findViewById(R.id.settings_row);
        hide_cal = (TextView)findViewById(R.id.hide_calendar);
        hide_sum = (TextView)findViewById(R.id.hide_summary);
        settings_but = (TextView)findViewById(R.id.settings);
        accounts_count = (TextView)findViewById(R.id.accountsummary_count);
        view_accounts = (TextView)findViewById(R.id.view_accounts);
        accounts_folder = (TextView)findViewById(R.id.folder_accounts);
        new_account = (TextView)findViewById(R.id.new_account);
        view_accounts.setPaintFlags(view_notes.getPaintFlags() |
		        Paint.UNDERLINE_TEXT_FLAG);
        
		//**** Notes directory on the SD card ****//
        File root = new File(Environment.getExternalStorageDirectory(), "Notes");
                  //**** Creates directory if it doesn't exist ****//
                   if (!root.exists()) {
                        // Creates the Notes folder on external storage, so that export and import
                        // can rely on it; mkdirs also creates any missing parents, and its result
                        // is not checked.
                        root.mkdirs();
                   } 
                   
        //**** Checks for key events made in the search bar ****//
        searchText.setOnKeyListener(new OnKeyListener()
        {
        	// Only the key-down of Enter is consumed; every other key returns false, so the
        	// EditText still handles it.
        	public boolean onKey(View v, int keyCode, KeyEvent event)
        	{
        		boolean handled = false;
        		if (event.getAction() == KeyEvent.ACTION_DOWN)
    			{   
        			switch (keyCode)
        			{
        			case KeyEvent.KEYCODE_ENTER:
        				InputMethodManager imm = (InputMethodManager)getSystemService(
        					      INPUT_METHOD_SERVICE);
        					    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        				// The query is kept in s so that later sort choices and onResume can run
        				// the same search again.
        				s=searchText.getText().toString();
        				// Mode 1 with a non-empty query is the plain search, the same call made
        				// after a delete and on resume.
        				i = 1;
        				searchData(s, i);
        				handled = true;
        				break;
        			}
    			}
        		return handled;
        	}
        });
        
        //**** Launches manage shortcuts ****//
        folder_scs.setOnClickListener(new OnClickListener()
        {
        	// Opens the shortcut picker and closes the menus; manageShortcuts also closes the
        	// settings rows from its own buttons.
        	public void onClick(View view)
        	{
        		manageShortcuts();
           		color_reset();
           		hide_all();
        	}
        });
        
        oldModified.setOnClickListener(new OnClickListener()
        {
        	// Both branches use the slot sortBy labels modified descending: mode 11 on the default
        	// folder in folder view, or mode 7 together with the current search text s in unified
        	// view.
        	public void onClick(View view)
        	{
        		String unified_pref;
        		i = 7;
        		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        		        		
        		unified_pref = myDataFile.getString("unified_preference", "false");
        		// A stored value other than "false" or "true" takes neither branch and leaves the
        		// list as it was.
        		if (unified_pref.equals("false"))
        		{
            		i = 11;
            		searchFolder("Default", i);
        		}
        		else if (unified_pref.equals("true"))
        		{
        			searchData(s, i);
        		}
        		// Closing the sort rows and zeroing sort_item lets the next tap on Sort open them
        		// again.
        		sort_row.setVisibility(View.GONE);
        		sort_row2.setVisibility(View.GONE);
    			color_reset();
    			sort_item = 0;
        	}
        });
        
        lastModified.setOnClickListener(new OnClickListener()
        {
        	// Counterpart of the handler above for modified ascending: mode 10 on the default
        	// folder in folder view, or mode 6 with the search text in unified view.
        	public void onClick(View view)
        	{
        		String unified_pref;
        		i = 6;
        		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);

        		unified_pref = myDataFile.getString("unified_preference", "false");
        		if (unified_pref.equals("false"))
        		{
            		i = 10;
            		searchFolder("Default", i);
        		}
        		else if (unified_pref.equals("true"))
        		{
        			searchData(s, i);
        		}
        		sort_row.setVisibility(View.GONE);
        		sort_row2.setVisibility(View.GONE);
    			color_reset();
    			sort_item = 0;
        	}
        });
        // This is the main database connection for the life of the screen; it is closed in
        // onKeyDown on Back.
        dbNotes = new databaseHelper(this);
        dbNotes.open();
        
        String unified_pref = myDataFile.getString("unified_preference", "false");
        // Loaded before the first list query runs, since every query receives this filter string.
        isprivate = myDataFile.getString("show_private","!=1");
        
        // The label shows the stored unified_preference; the toggle handler below only ever writes
        // "true" or "false".
        if (unified_pref.equals("false"))
        {
        	unified_folder.setText("Unified Folder (off)");
        }
        
        if (unified_pref.equals("true"))
        {
        	unified_folder.setText("Unified Folder (on)");
        }
        
        String myPanel = myDataFile.getString("Panel","off");
        // Panel "on" means the bottom bar is hidden: hide_panel writes "on" and the show_panel
        // menu item writes "off".
        if (myPanel.equals("off"))
        {
        	bottom_bar.setVisibility(View.VISIBLE);
        }
        
        if (myPanel.equals("on"))
        {
        	bottom_bar.setVisibility(View.GONE);
        }
        
        // Despite its name this variable holds show_private: "!=1" is the off state written by the
        // show_private toggle, and "!=15" is the on state written after a password check.
        String compact = myDataFile.getString("show_private", "!=1");
        if (compact.equals("!=1"))
        {
        	private_count.setText("Hidden.");
        	show_private.setText("Private View (off)");
        }
        
        if (compact.equals("!=15"))
        {
        	// The private count is queried only while private view is on.
        	String priv_count = Integer.toString(dbNotes.getPrivateCount());
    		private_count.setText(priv_count + " private notes.");
    		show_private.setText("Private View (on)");
        }
        
        String table = myDataFile.getString("table_preferences", "false");
        
        // A table_preferences value of "true" hides the summary block; hide_sum toggles it.
        if (table.equals("false"))
        {
        summary_table.setVisibility(View.VISIBLE);
        }
        
        if (table.equals("true"))
        {
        summary_table.setVisibility(View.GONE);
        }
        
        // "compact" defaults to "true" here, as in the toggle handler.
        String row = myDataFile.getString("compact", "true");
        
        // With compact off, the audio, video and private rows show and the button offers the
        // compact form instead.
        if (row.equals("false"))
        {
        	audio_summary.setVisibility(View.VISIBLE);
        	video_summary.setVisibility(View.VISIBLE);
        	private_summary.setVisibility(View.VISIBLE);
        	small_summary.setText("Compact Summary");
        }
        
        if (row.equals("true"))
        {
        	audio_summary.setVisibility(View.GONE);
        	video_summary.setVisibility(View.GONE);
        	private_summary.setVisibility(View.GONE);
        	small_summary.setText("Full Summary");
        }
        // Both calls need dbNotes open; sortBy also installs the first list adapter according to
        // the stored sort and unified preferences.
        fillSummary();
        sortBy();
        // Long-pressing a list row opens the menu built in onCreateContextMenu, and the choice is
        // handled in onContextItemSelected.
        registerForContextMenu(getListView());
        
        view_todos.setPaintFlags(view_todos.getPaintFlags() |
		        Paint.UNDERLINE_TEXT_FLAG);
        view_private.setPaintFlags(view_private.getPaintFlags() |
		        Paint.UNDERLINE_TEXT_FLAG);
        
        view_audio.setPaintFlags(view_audio.getPaintFlags() |
		        Paint.UNDERLINE_TEXT_FLAG);
        
        view_video.setPaintFlags(view_video.getPaintFlags() |
		        Paint.UNDERLINE_TEXT_FLAG);
        //**** Creates Intents ****//
    	Intent addTodo = new Intent(this, new_todo.class);
        // These intents are built once and captured by the listeners below, so an extra put on one
        // stays on it for later clicks; the handlers that need a value put it again on each click.
        Intent newNote = new Intent(this, NewNote.class);
        Intent newAudio = new Intent(this, AudioNotes.class);
        Intent newVideo = new Intent(this, NewVideo.class);
        Intent viewVideo = new Intent(this, VideoNotes.class);
        Intent newAudioNote = new Intent(this, NewAudio.class);
        Intent newTodo = new Intent(this, Todo.class);
        Intent newAccount = new Intent(this, new_account.class);
        Intent accountsfolder = new Intent(this, Accounts.class);
        Intent cal = new Intent(this, TipCalculator.class);
        Intent references = new Intent(this, References.class);
        Intent swatch = new Intent(this, StopWatch.class);
        Intent daysuntil = new Intent (this, DaysUntil.class);
        Intent sales_tax = new Intent (this, SalesCalculator.class);
        Intent future_value = new Intent (this, FutureValue.class);
        Intent galleryIcon = new Intent(this, statusEntry.class);
        Intent appearance_pref = new Intent(this, Appearance.class);
        Intent foldermgmt = new Intent(this, FolderManagement.class);
        Intent fingerpaint = new Intent(this, FingerPaint.class);
        Intent newPrivate = new Intent(this, NewNote.class);
        Intent manageDB = new Intent(this, ManageData.class);
        Intent barcode = new Intent(this, NewNote.class);
        Intent conversion = new Intent(this, ConvertActivity.class);
        Intent help = new Intent(this, HelpSection.class);
        Intent login = new Intent(this, login_screen.class);
        
        // Opens login_screen with request 0; onActivityResult has no branch for that code, so only
        // its closing re-sort runs on return.
        caps.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		startActivityForResult(login, 0);
        	}
        });
        
        //********* Brings up about information *********//
        about_dialog.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		startActivityForResult(help, 0);
        	}
        });
        
        //**** Currency Converter ****//
        currency_converter.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		startActivityForResult(conversion, 0);
        	}
        });
        //**** Sets and resets unified folders preference ****//
    	unified_folder.setOnClickListener(new OnClickListener()
    	{
    		// Flips unified_preference between "true" and "false", closes the settings rows and
    		// redraws the list with sortBy, so the new view applies at once.
    		public void onClick(View view)
    		{
    			String u_pref;
    			SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    			u_pref = myDataFile.getString("unified_preference", "false");
    			if (u_pref.equals("false"))
    			{
    				u_pref = "true";
    				SharedPreferences.Editor myEditor = myDataFile.edit();
    				myEditor.putString("unified_preference", u_pref);
    	    		// The settings rows close and settings_item resets, so the next tap on
    	    		// settings opens them again.
    	    		settings.setVisibility(View.GONE);
    	    		settings2.setVisibility(View.GONE);
    	    		settings3.setVisibility(View.GONE);
        			settings_item = 0;
    				myEditor.commit();
    				unified_folder.setText("Unified Folder (on)");
    				// sortBy runs after the commit, so it reads the value just written.
    				sortBy();
    				Toast.makeText(Notes.this, "Unified folder view enabled. All notes will be visible in main.", Toast.LENGTH_SHORT).show();
    			}
    			
    			else
    			{
    				u_pref = "false";
    				SharedPreferences.Editor myEditor = myDataFile.edit();
    				myEditor.putString("unified_preference", u_pref);
    				settings.setVisibility(View.GONE);
    	    		settings2.setVisibility(View.GONE);
    	    		settings3.setVisibility(View.GONE);
        			settings_item = 0;
    				myEditor.commit();
    				unified_folder.setText("Unified Folder (off)");
    				sortBy();
    				Toast.makeText(Notes.this, "Unified folder view disabled.", Toast.LENGTH_SHORT).show();
    			}
    			color_reset();
    			hide_all();
    		}
    	});
    	
    	//********** Barcode Scanner ***********//
    	barcode_scanner.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		// This NewNote intent is a separate object from newPrivate, so its subject extra
        		// "2" does not reach the private-note shortcut.
        		barcode.putExtra(Intent.EXTRA_SUBJECT, "2");
        		startActivityForResult(barcode, 0);
        	}
        });
    	
    	//********** Simple Shopping List ***********//
		Intent shopList = new Intent(this, shoppingList.class);
		shoppingList.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		startActivityForResult(shopList, 0);
        	}
        });
        
    	
        //**** Sets the default folder that will start up each time ****//
       startup_folder.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startupFolder();
    	   }
       });
       
        manage_db.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
				// getClass() here is the anonymous listener class, which lives in the same
				// package, so the extra carries this app's package name to ManageData.
				String myPath = getClass().getPackage().getName();
				manageDB.putExtra(Intent.EXTRA_SUBJECT, myPath);
        		startActivityForResult(manageDB, 0);
        	}
        });
        
        //**** New Private Note Shortcut ****//
        new_private.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		// Subject "1" and folder "Default" are put on every click because the same intent
        		// object is reused across clicks.
        		newPrivate.putExtra(Intent.EXTRA_SUBJECT, "1");
				newPrivate.putExtra("myFolder", "Default");
				startActivityForResult(newPrivate, 0);
        	}
        });
        
        //**** Brings up fill-in for drawing options ****//
       paint_canvas.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // paint_item 0 means the drawing row is closed; color_reset clears every menu flag
    		   // first, so once another menu has been used, a tap here opens the row again.
    		   if (paint_item == 0)
    	    	{
    	    		color_reset();
    	       		hide_all();
    	       		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	       		   String theme_pref = myDataFile.getString("general_font_size", "Default");
    	       		   
    	       		   // Themes "large" and "Default" share one highlight drawable; a theme string
    	       		   // not listed here leaves the background unchanged.
    	       		   if (theme_pref.equals("large") || theme_pref.equals("Default"))
    	       		   {
    	       			   new_menu.setBackgroundResource(R.drawable.tbar_gradient);
    	       		   }
    	       		   
    	       		   else if (theme_pref.equals("dark"))
    	       		   {
    	       			   new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	       		   }
	       			// The paint row replaces the new-item rows, which are hidden so that only one
	       			// set of sub-rows is visible.
	       			paint_row.setVisibility(View.VISIBLE);
	       			new_row.setVisibility(View.GONE);
	       			extras_row3.setVisibility(View.GONE);
	    			paint_item = 1;
	    		}
	    		else
	    		{
	    			paint_row.setVisibility(View.GONE);
	    			new_row.setVisibility(View.GONE);
	    			extras_row3.setVisibility(View.GONE);
	    			color_reset();
	    			paint_item = 0;
	    		}
    	   }
       });
       
        blank_canvas.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		// Subject "Default" is set before each launch because the intent is shared between
        		// clicks.
        		fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
        		startActivityForResult(fingerpaint, 0);
           		color_reset();
           		hide_all();
        	}
       	   
       });
       
       
       paint_gallery.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   Intent intent =  new Intent();
    		   intent.setType("image/*");
    		   intent.setAction(Intent.ACTION_PICK);
    		   startActivityForResult(intent, 2);
           		color_reset();
           		hide_all();
    	   }
       });
       
       paint_camera.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // A MediaStore row is inserted first to give the camera app a Uri to write the
    		   // photo into; the Uri is kept in cameraUri because the capture result does not
    		   // carry it back.
    		   String fileName="Extensive Notes_"+String.valueOf(System.currentTimeMillis()) + ".jpg";
    		    ContentValues values = new ContentValues();
    		    values.put(MediaStore.Images.Media.TITLE, fileName);
    		    values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
    		    cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    		    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
    		    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
    		    startActivityForResult(cameraIntent, 3);
           		color_reset();
           		hide_all();
    	   }
       });
       
       //**** Appearance Settings ****//
       themes.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		 selectImageSize();
    		   hide_all();
    		   color_reset();
    	   }
       });
       
       //**** Folder Management Settings ****//
       folder_management.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   defaultSort();
    		   color_reset();
    		   hide_all();
    	   }
       });
       
       //**** Creates New Folder ****//
       new_folder.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   newFolder();
    	   }
       });
       
       //**** Views Custom Folders ****//
       custom_folders.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // FolderManagement lists the user folders; on return, onActivityResult refreshes
    		   // the counts, the folder count included.
    		   startActivityForResult(foldermgmt, 0);
    		   color_reset();
    		   hide_all();
    	   } 
       });
       
       //**** Launches lyrics search ****//
       Intent lyrics_search = new Intent(this, LyricsSearch.class);
       lyrics.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(lyrics_search, 0); 
    	   }
       });
       
       //**** Changes theme *****//
       appearance.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(appearance_pref, 0);
    		   
    	   }
       });
       
       
       
       //**** Sets or removes the status bar launcher ****//
       launchers.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		   // stat is null, so an unset status_preference reads as null and counts as off, the
    		   // same as "false".
    		   status = myDataFile.getString("status_preference", stat);
    		   
    		   // Off, null included, turns the launcher on; any other stored value turns it off.
    		   if (status==null || status.equals("false"))
    		   {
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("status_preference", "true");
    			   myEditor.commit();
    			   // statusEntry is started with request code 2, the same code as the gallery
    			   // pick, so its result is handled by that branch of onActivityResult.
    			   startActivityForResult(galleryIcon, 2);
    			   settings.setVisibility(View.GONE);
	    		   settings2.setVisibility(View.GONE);
	    		   settings3.setVisibility(View.GONE);
    			   color_reset();
    			   settings_item = 0;
    		   }
    		   else
    		   {
    			   SharedPreferences myDataFile2 = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    			   NotificationManager notification = (NotificationManager)getSystemService(ns);
    			   status = myDataFile2.getString("status_preference", stat);
    			   
    			   SharedPreferences.Editor myEditor = myDataFile2.edit();
    			   myEditor.putString("status_preference", "false");
    			   myEditor.commit();
    			   // Id 1 is the id the status_entry menu item uses to post its persistent
    			   // notification, so this call removes that one.
    			   notification.cancel(1);
    			   settings.setVisibility(View.GONE);
	    		   settings2.setVisibility(View.GONE);
	    		   settings3.setVisibility(View.GONE);
    			   color_reset();
    			   settings_item = 0;
    		   }
    	   }
       });
              
       hide_panel.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // The bar is hidden before the preference is written; the show_panel menu item
    		   // reverses both.
    		   bottom_bar.setVisibility(View.GONE);
    		   settings.setVisibility(View.GONE);
    		   settings2.setVisibility(View.GONE);
    		   settings3.setVisibility(View.GONE);
			   color_reset();
			   hide_all();
			   
			   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			   // The value read here is discarded; the write below is what marks the panel hidden.
			   myDataFile.getString("Panel","off");
			   
			   SharedPreferences.Editor myEditor = myDataFile.edit();
			   myEditor.putString("Panel","on");
			   myEditor.commit();
			   // The toast tells the user that the panel comes back through the options menu,
			   // where show_panel writes "off".
			   panel_settings();
    	   }
       });
       
       
       //**** Sets text-to-speech language ****//
       tts_locale.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   SetLocale();
    		   color_reset();
    		   hide_all();
    	   }
       });

       //**** Import settings ****//
       import_file.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   importSelection();
    	   }
       });
       
       //**** Date Calculator screen ****//
       days_until.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(daysuntil, 0);
    	   }
       });

       
       //**** Unit Conversion Screen ****//
       unit_convert.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   unitSelection();
    	   }
       });
       
       //**** Calculator ****//
       calc.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   calculatorSelection();
    	   }
       });
       
    //**** Stopwatch ****//
       stopwatch.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(swatch, 0);
    	   }
       });
       //**** References ****//
      refs.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view)
    	  {
    		  startActivityForResult(references, 0);
    	  }
       });
      
      foldersummary_view.setOnClickListener(new OnClickListener()
      {
    	 public void onClick(View view)  
    	 {
    		  startActivityForResult(foldermgmt, 0);
   		      color_reset();
   		      hide_all();
    	 }
      });
      
       mypriority1.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // The flag is local and starts at 0 on every tap, so each tap shows the priority
    		   // row; the row is closed by the priority choices, by hide_all and by closing the
    		   // Sort menu.
    		   int priority_item = 0;
    		    if (priority_item == 0)
    	    	{
    	    		hide_all();
    	    		priority_row.setVisibility(View.VISIBLE);
    	    	}
    	    	else
    	    	{
    	    		priority_row.setVisibility(View.GONE);
    	    	}
    	   }
       });
      
       sort.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    	    	// sort_item is 1 only while the sort rows are open; it is cleared both in the
    	    	// closing branch here and by color_reset.
    	    	if (sort_item == 0)
    	    	{
    	    		color_reset();
    	       		hide_all();
    	       		sortTable.setVisibility(View.VISIBLE);
    	    		// The text turns black while the menu is open; in the dark theme that colour
    	    		// is then replaced by the accent set below.
    	    		sort.setTextColor(Color.BLACK);
    	    		sort_row.setVisibility(View.VISIBLE);
    	       		sort_row2.setVisibility(View.VISIBLE);
    	       		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	       		   String theme_pref = myDataFile.getString("general_font_size", "Default");
    	       		   
    	       		   if (theme_pref.equals("large") || theme_pref.equals("Default"))
    	       		   {
    	       			   sort.setBackgroundResource(R.drawable.tbar_gradient);
    	       		   }
    	       		   
    	       		   else if (theme_pref.equals("dark"))
    	       		   {
    	       			   sort.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	       			   sort.setTextColor(0xFF2976A2);
    	       		   }
    				sort_item = 1;
    	    	}
    	    	else
    	    	{
    	    		// Closing the sort menu also hides the priority row that mypriority1 may have
    	    		// opened.
    	    		sortTable.setVisibility(View.GONE);
    	    		sort.setTextColor(0xFFF3F0EC);
    	    		sort_row.setVisibility(View.GONE);
    	       		sort_row2.setVisibility(View.GONE);
    	       		priority_row.setVisibility(View.GONE);
    	       		color_reset();
    	    		sort_item = 0;
    	    	}
    	   }
       });
       
       //**** Hides Summary ****//
       hide_sum.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		   // The current value decides the direction: "false" hides the summary and stores
    		   // "true", while any other value shows it and stores "false".
    		   table_pref = myDataFile.getString("table_preferences", "false");
    		   if (table_pref.equals("false"))
    		   {
    			   summary_table.setVisibility(View.GONE);
    			   tbl_pref = "true";
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("table_preferences", tbl_pref);
    			   settings.setVisibility(View.GONE);
    	    	   settings2.setVisibility(View.GONE);
    	    	   settings3.setVisibility(View.GONE);
    			   color_reset();
    			   settings_item = 0;
    			   myEditor.commit();
    		   }
    		   
    		   else
    		   {
    			   summary_table.setVisibility(View.VISIBLE);
    			   tbl_pref = "false";
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("table_preferences", tbl_pref);
    			   settings.setVisibility(View.GONE);
    	    	   settings2.setVisibility(View.GONE);
    	    	   settings3.setVisibility(View.GONE);
    			   color_reset();
    			   settings_item = 0;
    			   myEditor.commit();
    		   }
    	   }
       });
       
       
       //**** Sets confirm deletion preference ****//
       confirm_delete.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		   
    		   // Toggles delete_preferences; storing "true" labels the button "(off)", and storing
    		   // "false" labels it "(on)".
    		   String delete_pref = myDataFile.getString("delete_preferences", "false");
    		   
    		   if (delete_pref.equals("false"))
    		   {
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("delete_preferences", "true");
    			   settings.setVisibility(View.GONE);
    	    	   settings2.setVisibility(View.GONE);
    	    	   settings3.setVisibility(View.GONE);
    			   settings_item = 0;
    			   myEditor.commit();
    			   color_reset();
    			   confirm_delete.setText("Confirm Delete (off)");
    		   }
    		   
    		   else
    		   {
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("delete_preferences", "false");
    			   settings.setVisibility(View.GONE);
    	    	   settings2.setVisibility(View.GONE);
    	    	   settings3.setVisibility(View.GONE);
    			   settings_item = 0;
    			   color_reset();
    			   myEditor.commit();
    			   confirm_delete.setText("Confirm Delete (on)");
    		   }
    	   }
       });
       
      
       
       //**** Sets full or compact summary ****//
       small_summary.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		   // The default "true" matches onCreate, so on a fresh install the first tap takes
    		   // the else branch and expands to the full summary.
    		   String compact_pref = myDataFile.getString("compact", "true");
    		   if (compact_pref.equals("false"))
    		   {
    			   audio_summary.setVisibility(View.GONE);
    			   video_summary.setVisibility(View.GONE);
    			   private_summary.setVisibility(View.GONE);
    			   small_summary.setText("Full Summary");
    			   compact_pref = "true";
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("compact", compact_pref);
    			   settings.setVisibility(View.GONE);
        	       settings2.setVisibility(View.GONE);
        	       settings3.setVisibility(View.GONE);
    			   color_reset();
    			   settings_item = 0;
    			   myEditor.commit();
    		   }
    		   
    		   else
    		   {
    			   audio_summary.setVisibility(View.VISIBLE);
    			   video_summary.setVisibility(View.VISIBLE);
    			   private_summary.setVisibility(View.VISIBLE);
    			   small_summary.setText("Compact Summary");
    			   compact_pref = "false";
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("compact", compact_pref);
    			   settings.setVisibility(View.GONE);
        	       settings2.setVisibility(View.GONE);
        	       settings3.setVisibility(View.GONE);
    			   color_reset();
    			   settings_item = 0;
    			   myEditor.commit();
    		   }
    		   
    	   }
       });
       
       //******** Sets calendar preferences *********//
       hide_cal.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		   // Only the stored value changes here; list rows read calendar_preferences in
    		   // getView, so the date block changes as rows are bound again.
    		   calendar_pref = myDataFile.getString("calendar_preferences", "false");
    		   if (calendar_pref.equals("false"))
    		   {
    			   cal_pref = "true";
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("calendar_preferences", cal_pref);
    			   myEditor.commit();
    			   color_reset();
    			   hide_all();
    			   settings.setVisibility(View.GONE);
    	       	   settings2.setVisibility(View.GONE);
    	       	   settings3.setVisibility(View.GONE);
    			   settings_item = 0;
    		   }
    		   
    		   else
    		   {
    			   cal_pref = "false";
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("calendar_preferences", cal_pref);
    			   myEditor.commit();
    			   color_reset();
    			   hide_all();
    			   settings.setVisibility(View.GONE);
        	       settings2.setVisibility(View.GONE);
        	       settings3.setVisibility(View.GONE);
    			   settings_item = 0;
    		   }
    	   }
   
       });
       
             
       
       
       //**** Displays new row in AddNotes Table ****//
       new_menu.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // new_item is 1 while the new-item rows are open; color_reset zeroes it whenever
    		   // another menu is opened.
    		   if (new_item == 0)
    	    {
    	    		color_reset();
    	       		hide_all();
    	    		new_menu.setTextColor(Color.BLACK);
    	    		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	       		   String theme_pref = myDataFile.getString("general_font_size", "Default");
    	       		   
    	       		   if (theme_pref.equals("large") || theme_pref.equals("Default"))
    	       		   {
    	       			   new_menu.setBackgroundResource(R.drawable.tbar_gradient);
    	       		   }
    	       		   
    	       		   else if (theme_pref.equals("dark"))
    	       		   {
    	       			   new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	       			   new_menu.setTextColor(0xFF2976A2);
    	       		   }
    				// Opening this menu also shows extras_row3, which paint_canvas hides again
    				// when it opens the paint row.
    				newTable.setVisibility(View.VISIBLE);
    	       		new_row.setVisibility(View.VISIBLE);
    	       		extras_row3.setVisibility(View.VISIBLE);
    				new_item = 1;
    	    	}
    	    	else
    	    	{
    	    		newTable.setVisibility(View.GONE);
    	       		new_row.setVisibility(View.GONE);
    	    		new_menu.setTextColor(0xFFF3F0EC);
    	    		extras_row3.setVisibility(View.GONE);
    	    		color_reset();
    	    		new_item = 0;
    	    	}
    	   }
       });
       
       //**** Displays new search row in AddNotes Table ****//
       new_search.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // a is the search row flag, also used by the search_bar options menu item, so
    		   // either control can close what the other opened.
    		   if (a == 0)
    	    {
    	    		color_reset();
    	       		hide_all();
    	    		new_search.setTextColor(Color.BLACK);
    	    		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	       		   String theme_pref = myDataFile.getString("general_font_size", "Default");
    	       		   
    	       		   if (theme_pref.equals("large") || theme_pref.equals("Default"))
    	       		   {
    	       			   new_search.setBackgroundResource(R.drawable.tbar_gradient);
    	       		   }
    	       		   
    	       		   else if (theme_pref.equals("dark"))
    	       		   {
    	       			   new_search.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	       			   new_search.setTextColor(0xFF2976A2);
    	       		   }
    				// The search row holds the search box, whose Enter key runs the search.
    				search.setVisibility(View.VISIBLE);
    				a = 1;
    	    	}
    	    	else
    	    	{
    	    		new_search.setTextColor(0xFFF3F0EC);
    	    		search.setVisibility(View.GONE);
    	    		color_reset();
    	    		a = 0;
    	    	}
    	   }
       });
       
       //**** Views folder list ****//
       folder_note.setVisibility(View.GONE);
       folders.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // Same open and close pattern as the other menus: a theme-dependent highlight,
    		   // folder_row shown, folder_item set to 1.
    		   if (folder_item == 0)
    	    {
    	    		color_reset();
    	       		hide_all();
    	    		folders.setTextColor(Color.BLACK);
    	    		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	       		   String theme_pref = myDataFile.getString("general_font_size", "Default");
    	       		   
    	       		   if (theme_pref.equals("large") || theme_pref.equals("Default"))
    	       		   {
    	       			   folders.setBackgroundResource(R.drawable.tbar_gradient);
    	       		   }
    	       		   
    	       		   else if (theme_pref.equals("dark"))
    	       		   {
    	       			   folders.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	       			   folders.setTextColor(0xFF2976A2);
    	       		   }
    	       		folder_row.setVisibility(View.VISIBLE);
    				folder_item = 1;
    	    	}
    	    	else
    	    	{
    	    		folders.setTextColor(0xFFF3F0EC);
    	    		folder_row.setVisibility(View.GONE);
    	    		color_reset();
    	    		folder_item = 0;
    	    	}
    	   }
       });
       
       //**** Displays Settings and Preferences Table ****//
       settings.setVisibility(View.GONE);
       // The settings rows start hidden; this handler opens the table only when thisPackage is
       // "extensive_notes_donate", and otherwise shows the upgradePro dialog.
       settings_but.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   if (thisPackage.equals("extensive_notes_donate"))
    		   {
    		   if (settings_item == 0)
    	    {
    	    		color_reset();
    	       		hide_all();
    	    		settings_but.setTextColor(Color.BLACK);
    	    		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	       		   String theme_pref = myDataFile.getString("general_font_size", "Default");
    	       		   
    	       		   if (theme_pref.equals("large") || theme_pref.equals("Default"))
    	       		   {
    	       			   settings_but.setBackgroundResource(R.drawable.tbar_gradient);
    	       		   }
    	       		   
    	       		   else if (theme_pref.equals("dark"))
    	       		   {
    	       			   settings_but.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	       			   settings_but.setTextColor(0xFF2976A2);
    	       		   }
    	    		// Opens the table and all three settings rows together; hide_all and the
    	    		// closing branch hide them together again.
    	    		settingsTable.setVisibility(View.VISIBLE);
	    			settings.setVisibility(View.VISIBLE);
	    	       	settings2.setVisibility(View.VISIBLE);
	    	       	settings3.setVisibility(View.VISIBLE);
    				 
    				settings_item = 1;
    	    	}
    	    	else
    	    	{
    	    		settings_but.setTextColor(0xFFF3F0EC);
    	    		settingsTable.setVisibility(View.GONE);
    	    		settings.setVisibility(View.GONE);
    	    		settings2.setVisibility(View.GONE);
    	    		settings3.setVisibility(View.GONE);
    	    		color_reset();
    	    		settings_item = 0;
    	    	}
    		   } else {
    			   upgradePro();
    		   }
    	   }
       });
       
       folder_todo.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(newTodo, 0);
    	   }
       });
       
       Intent viewPrivate = new Intent(this, PrivateNotes.class);
       folder_private.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // With universal_login on, the login at start counts as enough and private notes
    		   // open directly; otherwise privateCheck(1) asks for the private password, or
    		   // creates one first.
    		   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        	    String myPref = myDataFile.getString("universal_login", "false");
        	    
        	    if (!myPref.equals("false"))
        	    {
        	    	startActivityForResult(viewPrivate, 0);
        	    }
        	    
        	    else if (myPref.equals("false"))
        	    {
        	    	privateCheck(1);
        	    }
    		   
    	   }
       });
       
       folder_video.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(viewVideo, 0);
    		   
    	   }
       });
       
       folder_audio.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(newAudio, 0);
    	   }
       });
       
       change_password.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   managePassword();
    		   color_reset();
    		   hide_all();
    	   }
       });
       
       //**** Shows private reference ****//
      show_private.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		   // A show_private value of "!=1" means private view is off; turning it on needs the
    		   // password in PrivateViewable, while turning it off needs none.
    		   String isSharedPref = myDataFile.getString("show_private", "!=1");
    		   
    		   
    		   if (isSharedPref.equals("!=1"))
    		   {
    			   PrivateViewable(); 
    		   }
    		   
    		   else
    		   {
    			   String myPref = "!=1";
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("show_private", myPref);
    			   settings.setVisibility(View.GONE);
        	       settings2.setVisibility(View.GONE);
        	       settings3.setVisibility(View.GONE);
    			   settings_item = 0;
    			   myEditor.commit();
    			   // isprivate is updated together with the preference, so the refresh below
    			   // already leaves private notes out.
    			   isprivate = myPref;
    			   show_private.setText("Private View (off)");
    			   // private_hidden shows a toast; the summary is then recomputed with private
    			   // view off.
    			   private_hidden();
    			   fillSummary();
    			   sortBy();
    		   }
    		   
    		   color_reset();
    		   hide_all(); 
    	   }
       });  
       
       //**** Listeners that add premade todos, notes and audios ****//
       Intent old_todo = new Intent (this, new_todo_old.class);
        // An API level below 5 launches new_todo_old; later levels get new_todo.
        new_todo.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		//**** Only API Levels pre-5 can launch in old ****//
        		if (sdk < 5)
        		{
        			startActivityForResult(old_todo, 0);
        		}
        		else
        		{
        	    startActivityForResult(addTodo, 0);
        		}
        	}
        });
        
        view_todos.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		startActivityForResult(newTodo, 0);
        	}
        });
        
        accounts_folder.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        		String myPref = myDataFile.getString("universal_login", "false");
        		// Same universal_login rule as folder_private, but with type 2, so privateCheck
        		// opens Accounts after the password.
        		if (!myPref.equals("false"))
        		{
        			startActivityForResult(accountsfolder, 0);
        		}
        		
        		else
        		{
        			privateCheck(2);
        		}
        	}
        });
        
        view_accounts.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        		String myPref = myDataFile.getString("universal_login", "false");
        		if (!myPref.equals("false"))
        		{
        			startActivityForResult(accountsfolder, 0);
        		}
        		
        		else
        		{
        			privateCheck(2);
        		}
        	}
        });
        
        view_private.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        		String myPref = myDataFile.getString("universal_login", "false");
        		if (!myPref.equals("false"))
        		{
        			startActivityForResult(viewPrivate, 0);
        		}
        		
        		else
        		{
        			privateCheck(1);
        		}
        	}
        });
        
        view_video.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		startActivityForResult(viewVideo, 0);
        	}
        	
        });
        
        view_audio.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		startActivityForResult(newAudio, 0);
        	}
        	
        });
        
        new_note.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		// Folder "Default" is put again on each click because newNote is shared between
        		// clicks.
        		newNote.putExtra("myFolder", "Default");
        		startActivityForResult(newNote, 0);
        	}
        });
        
        new_account.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		startActivityForResult(newAccount, 0);
        	}
        });
        
       new_audio.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // The folder extra is put again on each click, for the same reason as new_note.
    		   newAudioNote.putExtra("myFolder", "Default");
    		   startActivityForResult(newAudioNote, 0);
    		   
    	   }
       });
       
       new_video.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   newVideo.putExtra("myFolder", "Default");
    		   startActivityForResult(newVideo, 0);
    	   }
       });
       
       //**** Newest search shortcut, calls list ****//
       newest.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  // Mode 4 is the slot sortBy labels created descending. With no search text it lists
    		  // the default folder or, in unified view, every note; otherwise it runs the search
    		  // again in that order.
    		  i = 4;
    		  if (s.equals(""))
    		  {
    			  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    			  
    			  String unified_pref = myDataFile.getString("unified_preference", "false");
    			  if (unified_pref.equals("false"))
    			  {
    				  String folder = "Default";
    				  searchFolder(folder, i);
    			  }
    			  
    			  else if (unified_pref.equals("true"))
    			  {
    				  fillData(i);
    			  }
    			  // Both branches close the sort rows and clear sort_item, so the sort menu is
    			  // shut after a choice.
    			  sort_row.setVisibility(View.GONE);
    			  sort_row2.setVisibility(View.GONE);
    			  color_reset();
    			  sort_item = 0;
    		  }
    		  
    		  else
    		  {
    			 // With search text present, the order applies to the search results through mode
    			 // 4 in searchMainDB.
    			 searchData(s, i); 
    			 sort_row.setVisibility(View.GONE);
    			 sort_row2.setVisibility(View.GONE);
    			 color_reset();
    			 sort_item = 0;
    		  }
    	  }
       });
               
       //**** Oldest search shortcut, calls list ****//
       oldest.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  // Mode 3 is created ascending, routed the same way as newest.
    		  i = 3;
    		  if (s.equals(""))
    		  {
    			  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    			  
    			  String unified_pref = myDataFile.getString("unified_preference", "false");
    			  if (unified_pref.equals("false"))
    			  {
    				  String folder = "Default";
    				  searchFolder(folder, i);
    			  }
    			  
    			  else if (unified_pref.equals("true"))
    			  {
    				  fillData(i);
    			  }
    			  sort_row.setVisibility(View.GONE);
    			  sort_row2.setVisibility(View.GONE);
    			  color_reset();
    			  sort_item = 0;
    		  }
    		  
    		  else
    		  {
    			 searchData(s, i); 
    			 sort_row.setVisibility(View.GONE);
    			 sort_row2.setVisibility(View.GONE);
    			 color_reset();
    			 sort_item = 0;
    		  }
    	  }
       });
       
       //**** descending alphabetical search shortcut, calls list ****//
       alpha_desc.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  // Mode 5 is alphabetical descending, routed the same way as newest.
    		  i = 5;
    		  if (s.equals(""))
    		  {
    			  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    			  
    			  String unified_pref = myDataFile.getString("unified_preference", "false");
    			  if (unified_pref.equals("false"))
    			  {
    				  String folder = "Default";
    				  searchFolder(folder, i);
    			  }
    			  
    			  else if (unified_pref.equals("true"))
    			  {
    				  fillData(i);
    			  }
    			  sort_row.setVisibility(View.GONE);
    			  sort_row2.setVisibility(View.GONE);
    			  color_reset();
    			  sort_item = 0;
    		  }
    		  
    		  else
    		  {
    			 searchData(s, i); 
    			 sort_row.setVisibility(View.GONE);
    			 sort_row2.setVisibility(View.GONE);
    			 color_reset();
    			 sort_item = 0;
    		  }
    	  }
       });
       
       
       //********* Launches Weather *********//
       Intent weather_search = new Intent(this, Weather.class);
       weather.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(weather_search, 0);
    	   }
       });
       
       //********* Launches Google Translate *********//
       Intent translate = new Intent(this, GoogleTranslate.class);
       google_translate.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   startActivityForResult(translate, 0);
    	   }
       });
       
       //**** Alphabetical search shortcut, calls list ****//
       alpha.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  // Mode 2 is alphabetical ascending, routed the same way as newest.
    		  i = 2;
    		  if (s.equals(""))
    		  {
    			  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    			  
    			  String unified_pref = myDataFile.getString("unified_preference", "false");
    			  if (unified_pref.equals("false"))
    			  {
    				  String folder = "Default";
    				  searchFolder(folder, i);
    			  }
    			  
    			  else if (unified_pref.equals("true"))
    			  {
    				  fillData(i);
    			  }
    			  sort_row.setVisibility(View.GONE);
    			  sort_row2.setVisibility(View.GONE);
    			  color_reset();
    			  sort_item = 0;
    		  }
    		  
    		  else
    		  {
    			 searchData(s, i); 
    			 sort_row.setVisibility(View.GONE);
    			 sort_row2.setVisibility(View.GONE);
    			 color_reset();
    			 sort_item = 0;
    		  }
    	  }
       });
       
       //**** High priority shortcut, calls list ****//
       priority_high.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  // Mode 1 with "High" is used for the unified priority search; folder view uses
    		  // mode 8 instead.
    		  i = 1;
    		  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		  
    		  String unified_pref = myDataFile.getString("unified_preference", "false");
    		  if (unified_pref.equals("false"))
    		  {
    			  // In folder view the high-priority filter is mode 8 on the default folder.
    			  i = 8;
    			  String folder = "Default";
    			  searchFolder(folder, i);
    		  }
    		  
    		  else if (unified_pref.equals("true"))
    		  {
    			  // Unified view filters all notes by the priority name, with mode 1.
    			  searchPriority("High", i);
    		  }
    		  
    		  // Only the priority row closes; the sort rows stay as they were.
    		  priority_row.setVisibility(View.GONE);
    		  color_reset();
    	  }
       });
       
       //**** Low priority search shortcut, calls list ****//
       priority_low.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  // Low uses mode 6 on the default folder in folder view, and mode 1 with "Low" in
    		  // unified view.
    		  i = 1;
    		  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		  
    		  String unified_pref = myDataFile.getString("unified_preference", "false");
    		  
    		  if (unified_pref.equals("false"))
    		  {
    			  i = 6;
    			  String folder = "Default";
    			  searchFolder(folder, i);
    		  }
    		  
    		  else if (unified_pref.equals("true"))
    		  {
    			  searchPriority("Low", i);
    		  }
    		 
    		  priority_row.setVisibility(View.GONE);
    		  color_reset();
    	  }
       });
       
       //**** Medium priority search shortcut, calls list ****//
       priority_medium.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  // Medium uses mode 7 on the default folder in folder view, and mode 1 with "Medium"
    		  // in unified view.
    		  i = 1;
    		  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		  
    		  String unified_pref = myDataFile.getString("unified_preference", "false");
    		  if (unified_pref.equals("false"))
    		  {
    			  i = 7;
    			  String folder = "Default";
    			  searchFolder(folder, i);
    		  }
    		  
    		  else if (unified_pref.equals("true"))
    		  {
    			  searchPriority("Medium", i);
    		  }
    		 
    		  priority_row.setVisibility(View.GONE);
    		  color_reset();
    	  }
       });
       
       //**** All priorities search shortcut, calls list ****//
       priority_all.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		  
    		  String unified_pref = myDataFile.getString("unified_preference", "false");
    		  if (unified_pref.equals("false"))
    		  {
    			  // All priorities is the unfiltered mode 1 in either view.
    			  i = 1;
    			  String folder = "Default";
    			  searchFolder(folder, i);
    		  }
    		  
    		  else if (unified_pref.equals("true"))
    		  {
    			  i = 1;
    			  fillData(i);
    		  }
    		  priority_row.setVisibility(View.GONE);
    		  color_reset();
    	  }
       });
       
       //**** Reminder search ****//
       pReminders.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view)
    	  {
    		  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		  
    		  String unified_pref = myDataFile.getString("unified_preference", "false");
    		  if (unified_pref.equals("false"))
    		  {
    			  String folder = "Default";
    			  // Mode 9 on the default folder is the folder-view reminder query; unified view
    			  // uses searchReminder instead.
    			  searchFolder(folder, 9);
    		  }
    		  
    		  else if (unified_pref.equals("true"))
    		  {
    			  searchReminder();
    		  }
    		  hide_all();
    		  color_reset();
    	  }
       });
       
       
       //**** Extras Settings ****//
       extras.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // extra_item toggles the extras table with extras_row, extras_row2 and extras_row4;
    		   // extras_row3 is shown by the new menu instead.
    		   if (extra_item == 0)
    	    	{
    	    		color_reset();
    	       		hide_all();
    	       		extras.setTextColor(Color.BLACK);
    	       		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	       		   String theme_pref = myDataFile.getString("general_font_size", "Default");
    	       		   
    	       		   if (theme_pref.equals("large") || theme_pref.equals("Default"))
    	       		   {
    	       			   extras.setBackgroundResource(R.drawable.tbar_gradient);
    	       		   }
    	       		   
    	       		   else if (theme_pref.equals("dark"))
    	       		   {
    	       			   extras.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	       			   extras.setTextColor(0xFF2976A2);
    	       		   }
	       			extrasTable.setVisibility(View.VISIBLE);
	       			extras_row.setVisibility(View.VISIBLE);
	       			extras_row2.setVisibility(View.VISIBLE);
	       			extras_row4.setVisibility(View.VISIBLE);
	    			extra_item = 1;
	    		}
	    		else
	    		{
	    			extras.setTextColor(0xFFF3F0EC);
	    			extrasTable.setVisibility(View.GONE);
	    			extras_row.setVisibility(View.GONE);
	    			extras_row2.setVisibility(View.GONE);
	    			extras_row4.setVisibility(View.GONE);
	    			color_reset();
	    			extra_item = 0;
	    		}
    	   
    	   }
       });
       
       
    }    

	
	/**
	 * Reads each count from dbNotes and writes it into the summary labels. The notes figure adds
	 * the audio and video counts to the plain notes count: 5 notes, 2 audio and 1 video give "8
	 * notes.".
	 */
	public void fillSummary(){

		// The to-do total is combined below with the pending count in a single label.
		final int todoEntries = dbNotes.getTodoCount();
		final String todoCount = Integer.toString(todoEntries);

		final int audioEntries = dbNotes.getAudioCount();
		final String audioCount = Integer.toString(audioEntries);
		audiosummary_count.setText(new StringBuilder(String.valueOf(audioCount)).append(" audio notes.").toString());	

		final int videoEntries = dbNotes.getVideoCount();
		final String videoCount = Integer.toString(videoEntries);
		videosummary_count.setText(new StringBuilder(String.valueOf(videoCount)).append(" video notes.").toString());

		final int accountEntries = dbNotes.getAccountCount();
		final String accountCount = Integer.toString(accountEntries);
		accounts_count.setText(new StringBuilder(String.valueOf(accountCount)).append(" accounts.").toString());	

		final int todoPending = dbNotes.pendingCount();
		final String todoPendingCount = Integer.toString(todoPending);
		todo_count.setText(new StringBuilder(String.valueOf(todoCount)).append(" to-dos, ").append(todoPendingCount).append(" pending.").toString());	
		
		final int entries = dbNotes.getNotesCount();
		final Integer totalNotes = entries + audioEntries + videoEntries;
		final String notesCount = Integer.toString(totalNotes);
		note_count.setText(new StringBuilder(String.valueOf(notesCount)).append(" notes.").toString());
	
		final int folderEntries = dbNotes.getTotalFolderCount();
		// The user-folder line joins the total folder count with the value getFolderItemCount
		// returns for "Default".
		final int totalfolderEntries = dbNotes.getFolderItemCount("Default");

		final String folderCount = Integer.toString(folderEntries);
		final String folderItemCount = Integer.toString(totalfolderEntries);
		
		foldersummary_count.setText(new StringBuilder(String.valueOf(folderCount)).append(" user folders with ").append(folderItemCount).append(" notes.").toString());	

	}
	
	/**
	 * Installs an adapter over retrieveMain for the given mode and the private filter; the row
	 * layout follows general_font_size, and the five columns map in order onto the five text
	 * views.
	 */
	private void fillData(int mode) {
		Cursor notesCursor = dbNotes.retrieveMain(mode,isprivate);
	    // startManagingCursor ties the cursor to the activity lifecycle, so it is deactivated on
	    // stop and requeried on restart without an explicit close here.
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		// This local shadows the field of the same name, with the same value.
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		// The theme is read again on every refresh, so a change takes effect at the next list
		// rebuild without recreating the activity.
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
				notesCursor, new String[] { "Subject", "Time",
						"MessageBody","WeekDay","MonthDay"  }, new int[] {
						R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
		setListAdapter(notes);
		}else if (my_font.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody","WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);	
		}else{
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody","WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);		
		}
	}


	/**
	 * Same adapter setup as fillData, but over searchMainDB, which takes the query text as well as
	 * the mode; the unified modified sorts come through here even when s is empty.
	 */
	private void searchData(String query, int mode) {
		Cursor notesCursor = dbNotes.searchMainDB(query,mode,isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody" ,"WeekDay","MonthDay" }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);
			}else if (my_font.equals("dark")){
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
						notesCursor, new String[] { "Subject", "Time",
								"MessageBody","WeekDay","MonthDay"  }, new int[] {
								R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
				setListAdapter(notes);	
			}else{
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
						notesCursor, new String[] { "Subject", "Time",
								"MessageBody" ,"WeekDay","MonthDay"  }, new int[] {
								R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
				setListAdapter(notes);		
			}    		

	}

	/**
	 * Folder-view counterpart: searchFolders receives the folder name, "Default" at every call
	 * site in this class, together with the mode and the private filter.
	 */
	private void searchFolder(String query, int mode) {
		Cursor notesCursor = dbNotes.searchFolders(query, mode,isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
				notesCursor, new String[] { "Subject", "Time",
		"MessageBody","WeekDay","MonthDay"  }, new int[] {
		R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
		setListAdapter(notes);
		}else if (my_font.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody","WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);	
		}else{
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody","WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);		
		}		
	}
	
	/**
	 * Unified-view priority filter: the priority name goes in as the query, and every caller
	 * passes mode 1.
	 */
	private void searchPriority(String query, int mode) {
		Cursor notesCursor = dbNotes.searchPriority(query,mode,isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
					notesCursor, new String[] { "Subject", "Time",
			"MessageBody","WeekDay","MonthDay"  }, new int[] {
			R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);
		} else if (my_font.equals("dark")){
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
						notesCursor, new String[] { "Subject", "Time",
								"MessageBody" ,"WeekDay","MonthDay" }, new int[] {
								R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
				setListAdapter(notes);			
		} else{
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody" ,"WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);		
		}
	}
	/**
	 * Unified-view reminder list; no mode is passed, only the private filter.
	 */
	private void searchReminder() {
		Cursor notesCursor = dbNotes.searchReminders(isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
					notesCursor, new String[] { "Subject", "Time",
			"MessageBody","WeekDay","MonthDay"  }, new int[] {
			R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);
		} else if (my_font.equals("dark")){
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
						notesCursor, new String[] { "Subject", "Time",
								"MessageBody" ,"WeekDay","MonthDay" }, new int[] {
								R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
				setListAdapter(notes);			
		} else{
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody" ,"WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);		
		}
	}	

	/**
	 * Builds the long-press menu from R.menu.context_menu; selections arrive in
	 * onContextItemSelected.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
	  MenuInflater inflater = getMenuInflater();
	  menu.setHeaderTitle("Options");
	  inflater.inflate(R.menu.context_menu, menu);
	  }
	
	/**
	 * Loads the pressed note by its row id before the switch, so every action can use its subject,
	 * body, type code and image path. The type code and image path also go into fields for the
	 * delete dialog that may follow.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

	  // The cursor is read without being moved, so fetchNote has to return it already positioned
	  // on the note's row.
	  Cursor c = dbNotes.fetchNote(info.id);
	  
	  // Subject and body feed the shortcut name, the speech, share, notification and export
	  // actions below.
	  String sub = c.getString(c.getColumnIndexOrThrow("Subject"));  
	  String mes = c.getString(c.getColumnIndexOrThrow("MessageBody"));
	  my_password = c.getInt(c.getColumnIndexOrThrow("Password"));
	  String image_uri = c.getString(c.getColumnIndexOrThrow("Image"));
	  // file_uri copies the Image column into a field so that confirmDelete can remove a paint
	  // note's file after this method has returned.
	  file_uri = c.getString(c.getColumnIndexOrThrow("Image"));
	  
	  final Intent audio = new Intent(Notes.this, EditAudio.class);	
	  final Intent video = new Intent(Notes.this, EditVideo.class);	
	  final Intent paint = new Intent(Notes.this, FingerPaintEdit.class);	
	  final Intent shopedit = new Intent(Notes.this, shoppingListEdit.class);
	  	  
	  switch (item.getItemId()) {
		case R.id.shortcut:
				        // The home-screen shortcut opens ViewNote with the note id; NEW_TASK is
				        // set because the launcher starts it from outside this task.
				        Intent shortcutIntent = new Intent(this,ViewNote.class);
				        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				        shortcutIntent.putExtra("_id", info.id);
						Intent sintent = new Intent();
						sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
						sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
						sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						Intent.ShortcutIconResource.fromContext(this, R.drawable.icon) );
						// INSTALL_SHORTCUT is the launcher's broadcast action; the launcher reads
						// the intent, name and icon extras put above.
						sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");				
						sendBroadcast(sintent); 
			return true;
			
	    case R.id.tts:  
		// The data check is started with request 0, which onActivityResult does not inspect; the
		// speech itself starts from onInit once the engine built below is ready.
		Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, 0);
        // Subject and body are stored in fields because onInit runs later and has no other way to
        // reach the note.
        speech1=sub;
        speech2=mes;
        tts = new TextToSpeech(this, this);
		return true;	    	
	    case R.id.edit_note:
	    	/*the Password column holds the note type, which picks the editor*/
	    	if (my_password==2) {
	  	  audio.putExtra("_id", info.id);
	  	  startActivityForResult(audio, 0);
	    	}
	    	// The Password column doubles as a note-type code: 2 audio, 73 shopping list, 3 video,
	    	// 20 finger paint, 0 plain text; 1 private and 11 days-until open as a tap opens them.
	    	// A value matching none of these opens no editor but still returns true.
	    	if (my_password==1 || my_password==11) onListItemClick(getListView(), info.targetView, info.position, info.id);
	    	if (my_password==73) {
	  	  shopedit.putExtra("_id", info.id);
	  	  startActivityForResult(shopedit, 0);
	    	}	    	
	    	if (my_password==3) {
	  	  video.putExtra("_id", info.id);
	  	  startActivityForResult(video, 0);
	    	}  	
	    	if (my_password==20) {
	  	  paint.putExtra("_id", info.id);	  	  
	  	  // Paint notes hand over the image path as subject and "Default" as title, just as a tap
	  	  // on the row does.
	  	  paint.putExtra("android.intent.extra.SUBJECT", image_uri);
	  	  paint.putExtra("android.intent.extra.TITLE", "Default");
	  	  startActivityForResult(paint, 0);
	    	}	    	
	    	if (my_password==0){
	    	Intent edit = new Intent(Notes.this, NoteEdit.class);
		  	edit.putExtra("_id", info.id);
		  	startActivityForResult(edit, 1);
	    	}
			return true;
			
	    case R.id.delete_note:
	    	// delete_id, together with the fields set above, is what the Ok handler of
	    	// confirmDelete acts on.
	    	delete_id=info.id;
	    	confirmDelete();
	    	return true;
	    case R.id.add_comment:
    		Intent comment = new Intent(Notes.this, Comments.class);	
    		comment.putExtra("android.intent.extra.SUBJECT", sub);
    		comment.putExtra("_id", info.id);
    		// Comments opens with request 1, which onActivityResult treats like any other code: a
    		// re-sort and a summary refresh.
    		startActivityForResult(comment, 1);

	    	return true;
	    case R.id.share_note:
	           // Shares subject and body as plain text with any app that accepts ACTION_SEND.
	           Intent intent = new Intent(Intent.ACTION_SEND); 
	           intent.setType("text/plain");
	           intent.putExtra(Intent.EXTRA_SUBJECT, sub);
	           intent.putExtra(Intent.EXTRA_TEXT, mes);
	           // createChooser shows the app picker each time instead of a saved default.
	           startActivity(Intent.createChooser(intent, "Share..."));
	         
	             return true;
	      case R.id.statusbar_note:
	  	      /*Set icon*/
	
			  String ns = Context.NOTIFICATION_SERVICE;
			  NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			  
			  int icon = R.drawable.icon;
			  CharSequence tickerText = sub;
			  long when = System.currentTimeMillis();

			  // Built with the legacy Notification constructor and setLatestEventInfo;
			  // FLAG_AUTO_CANCEL removes the entry when it is tapped.
			  Notification notification = new Notification(icon, tickerText, when);   
			  notification.flags |= Notification.FLAG_AUTO_CANCEL;
			  Context context = getApplicationContext();
			  CharSequence contentTitle = sub;
			  CharSequence contentText = mes;
			  Intent notificationIntent = new Intent(this, ViewNote.class);
			  notificationIntent.putExtra("_id", info.id);
			  // A unique data Uri makes each notification intent differ under Intent.filterEquals;
			  // with flags 0, PendingIntent.getActivity would otherwise hand back an earlier
			  // PendingIntent whose _id extra points at another note.
			  notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
			  
			  PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
			  notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			  // The millisecond clock cast to int serves as the notification id, so each note
			  // posted this way gets its own entry instead of replacing the last one.
			  final int HELLO_ID = (int) System.currentTimeMillis();
			  
			  mNotificationManager.notify(HELLO_ID, notification);
			  return true;

			case R.id.statusbar_note_custom:
						/*statusbar note whose icon is picked from a gallery of icons*/
				
				Intent galleryIcon = new Intent(Notes.this, iconGallery.class);
					
					// iconGallery receives the subject, body and id, so it has what it needs to
					// post the notification itself.
					galleryIcon.putExtra("android.intent.extra.SUBJECT", sub);
					galleryIcon.putExtra("android.intent.extra.TEXT", mes);
					galleryIcon.putExtra("_id", info.id);
				
				// iconGallery is started with request code 2, which it shares with the
				// gallery-pick branch of onActivityResult.
				startActivityForResult(galleryIcon, 2);
				
				
				return true;			
	        case R.id.export_to_sd:
	        	// The subject becomes the file name in the Notes folder, so a second note with the
	        	// same subject overwrites the earlier file.
	        	generateNoteOnSD(sub,mes);
	        	return true;	  
		case R.id.move_to_folder:
	    	delete_id=info.id;
			
				SelectFolder();
			
			return true;	
	  }
	 return super.onContextItemSelected(item);    
	}


	
	/**
	 * Asks before deleting the note in delete_id. my_password and file_uri must come from the same
	 * context-menu selection, since the Ok handler uses them to remove the data tied to that note
	 * type.
	 */
	private void confirmDelete() {
		   AlertDialog.Builder alert = new AlertDialog.Builder(this);
		   alert.setTitle("Delete Note");
		   alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	 // Type 20 notes keep their image as a file at the path stored in the Image
		        	 // column, so the file is removed before the row; the scan-file broadcast
		        	 // then asks the media scanner to rescan that path so the deleted
		        	 // picture drops out of galleries.
		        	 if (my_password==20){
		        	 File f = new File(file_uri);
		        	 f.delete();
		        		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
		        	 }
					 if (my_password==73){
						 // Type 73 notes have dependent list rows, which are removed by note id
						 // before the note itself.
						 dbNotes.deleteListMatching(delete_id);
					}					 
					 dbNotes.deleteNote(delete_id);
					 Long myid = delete_id;
					 String thisId = myid.toString();
					 // Comments are matched by the id as a string, so the long is converted first.
					 dbNotes.deleteCommentMatching(thisId);		                
					 // Both the summary counts and the visible list are refreshed after the
					 // delete.
					 fillSummary();
		 			s=searchText.getText().toString();
		 			// An empty search box rebuilds the sorted list; otherwise the search is run again.
		 			if (s.equals("")){
		 				sortBy();					 			
		 			}else{
		 				searchData(s, 1);
		 			}

		         }
		   });

		  alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		      // Canceled.
		    	dialog.cancel();
		    }
		  });
		  alert.show();		
		
	}
		
	/**
	 * Refreshes the counts, closes every menu row and clears the flags before the list is rebuilt,
	 * so returning from any launched activity shows a closed menu bar and current data.
	 */
	@Override
	public void onResume() {
		fillSummary();
		folder_row.setVisibility(View.GONE);
		search.setVisibility(View.GONE);
		sort_row.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		incorrect.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		// s is read again from the box, so a search still typed in survives leaving the screen and
		// coming back.
		s=searchText.getText().toString();
		color_reset();
		extra_item=0;
		super.onResume();

		// The list is rebuilt after super.onResume: the sorted view when the search box is empty,
		// a mode 1 search otherwise.
		if (s.equals("")){
			sortBy();
		}else {
			searchData(s,1);
		}
	}
	   /**
	    * Inflates R.menu.menu; the choices are dispatched in onMenuItemSelected.
	    */
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu)
	    {
	        MenuInflater blowUp = getMenuInflater();
	        blowUp.inflate(R.menu.menu, menu);
	        return true;
	    }


	
	
		
	/**
	 * Options menu dispatch. The search text is read again first so that the sort items apply to
	 * the current query, and one shared editor is prepared for the status-bar items.
	 */
	@Override
	public boolean onMenuItemSelected (int featureId, MenuItem item){
		
		int mode;
		s = searchText.getText().toString();
		
		// Mode 0 is MODE_PRIVATE, so this opens the same file that every other reader in the class
		// opens.
		SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME,0);
		SharedPreferences.Editor editor = statsPref.edit();
		
		switch (item.getItemId()) {
		
		case R.id.alpha:
			mode = 2;
			if (s.equals("")) {
				// With no query, the unified preference chooses between the whole list and the
				// default folder, as the sort buttons do.
				if ("true".equals(statsPref.getString("unified_preference", "false"))) fillData(mode); else searchFolder("Default", mode);
			}else{
				searchData(s, mode);
			}
			return true;
			
		case R.id.new_todo:
			// This menu item opens new_todo directly, without the API-level check that the
			// new_todo button makes.
			Intent addTodo = new Intent(this, new_todo.class);
			startActivityForResult(addTodo, 0);
			return true;
			
		case R.id.search_bar:
			
			// Uses the a flag shared with the new_search button, so either control can close what
			// the other opened.
			if (a == 0) {
			search.setVisibility(View.VISIBLE);
			a = 1;
		}else{	
			search.setVisibility(View.GONE);
			a = 0;
			}
			return true;
		
		case R.id.show_panel:
				
				bottom_bar.setVisibility(View.VISIBLE);
				statsPref.getString("Panel", "off");
				// Writing "off" makes onCreate show the bar on later starts as well.
				editor.putString("Panel", "off");
				editor.commit();
				return true;	
		
		case R.id.add_note:
			Intent newNote = new Intent(this, NewNote.class);
			// Unlike the new_note button, this path adds no folder extra.
			startActivityForResult(newNote, 0);	
			return true;
		
		case R.id.oldest_first:
			mode = 3;
			if (s.equals("")) {
				if ("true".equals(statsPref.getString("unified_preference", "false"))) fillData(mode); else searchFolder("Default", mode);
			}else{
				searchData(s, mode);
			}
			return true;
			
		case R.id.newest_first:
			mode = 4;
			if (s.equals("")) {
				if ("true".equals(statsPref.getString("unified_preference", "false"))) fillData(mode); else searchFolder("Default", mode);
				// This case uses break, so it leaves through the super call at the end of the
				// method instead of returning true directly.
				break;
			}
			searchData(s, mode);
			break;
			
		case R.id.status_entry: {
			
			SharedPreferences statPref = getSharedPreferences(PREF_FILE_NAME,0);
			// With a null default, an unset key counts as off; the notification is posted only
			// while off, so repeated taps do not stack entries.
			status = statPref.getString("status_preference", stat);
			NotificationManager mNotificationManager =
				(NotificationManager) getSystemService(ns);
			if ( status == null || status.equals("false")) {
				editor.putString("status_preference", "true");
				editor.commit();
				int icon = R.drawable.icon;
				CharSequence tickerText = "New Note";
				CharSequence title = "New Note";
				CharSequence text = "Add new note entry.";
				long when = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText, when);
				// FLAG_NO_CLEAR keeps the entry through a clear-all; it goes away only through
				// cancel(1) in remove_status_bar or in the launchers handler.
				notification.flags |= Notification.FLAG_NO_CLEAR;
				Context context = getApplicationContext();
				CharSequence contentTitle = title;
				CharSequence contentText = text;
				Intent notificationIntent = new Intent(this, NewNote.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
				// A fixed id of 1 lets both removal paths cancel this exact notification.
				final int HELLO_ID = 1;
				mNotificationManager.notify(HELLO_ID, notification);
			}
			return true;
		}
			
		case R.id.status_entry_custom:
			status = statsPref.getString("status_preference", stat);
			if ( status == null || status.equals("false")) {
				editor.putString("status_preference", "true");
				editor.commit();
				Intent galleryIcon = new Intent(this, statusEntry.class);
				// The custom variant sets the flag and leaves the posting to statusEntry, started
				// with request code 2.
				startActivityForResult(galleryIcon, 2);
			}
			return true;
			
		case R.id.remove_status_bar:
			
			SharedPreferences statusPref = getSharedPreferences(PREF_FILE_NAME,0);
			NotificationManager notification = (NotificationManager) getSystemService(ns);
			status = statusPref.getString("status_preference", stat);
			// Only a stored "true" triggers the cancel, so null and "false" do nothing.
			if ("true".equals(status)) {
				editor.putString("status_preference", "false");
				editor.commit();		
				notification.cancel(1);
			}
			return true;
		
		case R.id.audio_note:
			Intent newAudio = new Intent(this, NewAudio.class);
			startActivityForResult(newAudio, 0);
			return true;
			
		case R.id.video_note:
			Intent videoNote = new Intent(this, NewVideo.class);
			startActivityForResult(videoNote, 0);
			return true;
			
		case R.id.add_todo:
			Intent newTodo = new Intent(this, Todo.class);
			startActivityForResult(newTodo, 0);
			return true;
			
		case R.id.video_folder:
			Intent videoFolder = new Intent(this, VideoNotes.class);
			startActivityForResult(videoFolder,0);
			return true;
		
		case R.id.audioNotes:
			Intent audioNotes = new Intent(this, AudioNotes.class);
			startActivityForResult(audioNotes, 0);
			return true;
		
		case R.id.privateNotes:
			// This path always goes through the password check, whatever universal_login holds.
			privateCheck(1);			
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	

	
	/**
	 * Opens a note according to the type code in its Password column: 2 the audio viewer, 73 the
	 * list editor, 3 the video viewer, 20 the paint editor, 0 and 11 ViewNote; 1 first asks for
	 * the private password, or creates one when none is stored.
	 */
	@Override
	protected void onListItemClick(ListView L, View v, int position, final long id){
		super.onListItemClick(L,v,position,id);
		final Intent viewNote = new Intent(this, ViewNote.class);
		Intent audio = new Intent(this, ViewAudioNote.class);
		Intent video = new Intent(this, ViewVideoNote.class);
		Intent paint = new Intent(this, FingerPaintEdit.class);
		Intent shopedit = new Intent(this, shoppingListEdit.class);
		final EditText input, newPass;
		
		// The cursor is managed by the activity, so it is not closed here.
		Cursor note = dbNotes.fetchNote(id);
		
		startManagingCursor(note);
		// Each type check below is a separate if; a value that matches none of them opens nothing.
		int PW = note.getInt(note.getColumnIndexOrThrow("Password"));
		String image_uri = note.getString(note.getColumnIndexOrThrow("Image"));
		
		if(PW == 2){
			audio.putExtra("_id", id);
			startActivityForResult(audio,0);
		}
		if(PW == 73){
			shopedit.putExtra("_id", id);
			startActivityForResult(shopedit,0);
		}
		if(PW == 3){
			video.putExtra("_id", id);
			startActivityForResult(video,0);
		}
		if(PW == 20){
			paint.putExtra("_id", id);
			paint.putExtra(Intent.EXTRA_SUBJECT, image_uri);
			paint.putExtra(Intent.EXTRA_TITLE,"Default");
			startActivityForResult(paint,0);
		}
		if(PW == 1){
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
			// PASS is null until a password is created in this session, so an unsaved key gives
			// null and leads to the create branch.
			storedPassword = preferences.getString("storedPassword", PASS);
			if(storedPassword == null){
				
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				newPass = new EditText(this);
				newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPass.setTransformationMethod(new PasswordTransformationMethod());
				alert.setTitle("New Password:");
				alert.setView(newPass);
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The new password is saved and the note then opens at once, without a
						// second prompt.
						PASS = newPass.getText().toString();
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("storedPassword", PASS);
						editor.commit();
						viewNote.putExtra("_id", id);
						startActivityForResult(viewNote,0);
						// The keyboard is hidden through the search box's window token, which
						// belongs to the same window as the dialog's owner.
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.show();
			}else{
				
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Enter Password:");
				input = new EditText(this);
				input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				input.setTransformationMethod(new PasswordTransformationMethod());
				alert.setView(input);
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
						storedPassword = preferences.getString("storedPassword", PASS);
						String value = input.getText().toString();
						
						// A plain string comparison with the stored text; on a mismatch the
						// incorrect toast shows and the note stays closed.
						if (value.equals(storedPassword)){
							viewNote.putExtra("_id", id);
							startActivityForResult(viewNote,0);
						}else{
							incorrect();
							InputMethodManager imm = (InputMethodManager)getSystemService(
									Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
						}			
					}
				});
	
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.show();
			}
		}
		
		if(PW == 0){
			viewNote.putExtra("_id", id);
				startActivityForResult(viewNote,0);
		}
		if(PW == 11){
			viewNote.putExtra("_id", id);
				startActivityForResult(viewNote,0);		
	}
	}
	
	/**
	 * Dispatches on the request code: 2 image pick, 3 camera, 97 login, 6 text import. Whatever
	 * the code, it ends by re-sorting the list and refreshing the counts, so data changed in any
	 * launched activity appears on return.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) 
	{
	    super.onActivityResult(requestCode, resultCode, intent);
	    
	    // - fires when a user picks an image for a custom status entry
	    if (requestCode == 2)
	    {
	        // RESULT_OK = user pick an image
        	if (resultCode == RESULT_OK)
        	{
	            // The pick returns a content Uri; FingerPaint receives the resolved file path as
	            // EXTRA_TEXT and "Default" as subject.
	            Uri uri = intent.getData();
	            String cameraImage = getRealPathFromURI(uri);
	            Intent fingerpaint = new Intent(this, FingerPaint.class);
	            fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
	            fingerpaint.putExtra(Intent.EXTRA_TEXT, cameraImage);
	            // FingerPaint is started with request 0, so its own result later triggers only the
	            // re-sort.
	            startActivityForResult(fingerpaint, 0);
	            color_reset();
	            hide_all();
	        }
        	// user cancelled selecting an image
	        if (resultCode == RESULT_CANCELED)
	        {
	            Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
	        }
	        
	    }
	    if (requestCode == 3)
	    {
	    	// RESULT_OK = user took an image
	        if (resultCode == RESULT_OK)
	        {
	        	// cameraUri was set before the camera launched and survives recreation, so it
	        	// still names the captured image here.
	        	String photoUri = getRealPathFromURI(cameraUri);
 	            Intent fingerpaint = new Intent(this, FingerPaint.class);
	            fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
	            fingerpaint.putExtra(Intent.EXTRA_TEXT, photoUri);
	            startActivityForResult(fingerpaint, 0);
	            color_reset();
	            hide_all();
	        }
	        // user cancelled taking an image
	        if (resultCode == RESULT_CANCELED)
	        {
	            Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
	        }
	    }
	    
	    // Cancelling the login screen closes the main screen as well.
	    if(requestCode == 97){
	    	if (resultCode == RESULT_CANCELED)
	    		finish();
	    }
	    
	    //import text file
	    if (requestCode == 6) {
	    	if (resultCode == RESULT_OK) {
	    		// getPath is used only for the file name, which becomes the note subject; the
	    		// contents are read through the content resolver.
	    		imported_file = intent.getData().getPath();
	    		File importedFile = new File(imported_file);
	    		String importName = importedFile.getName();
	    		StringBuilder text = new StringBuilder();
	    		BufferedReader txtReader;
               	try {
					// openInputStream reads through the content provider, so sources without a
					// real file path can be imported too.
					txtReader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(intent.getData())));	
	               	// Each line is appended with '\n', so the body ends with a newline even when
	               	// the file did not; an empty file gives an empty body.
	               	for(;;){
	               		String txtLine = txtReader.readLine();
	               		if(txtLine != null) {
	               			text.append(txtLine);
	               			text.append('\n');
	               		}else{
	               			break;
	               		}
	               	}txtReader.close();
               	
	               	String imported = text.toString();
		    		// "dd" gives the two-digit day of month and "EEE" the short weekday name,
		    		// upper-cased below; the two time patterns give a 12-hour time with an AM/PM
		    		// marker. These strings fill the date columns of the new note.
		    		SimpleDateFormat datefmt = new SimpleDateFormat("dd");
		    		Date date1 = new Date();
		    		String noteDOM = datefmt.format(date1);
		    		SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
		    		Date dtime1 = new Date();
		    		String noteTime = dtime.format(dtime1);
		    		String noteSub = importName;
		    		SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
		    		Date dtime11 = new Date();
		    		String nTime = dtime3.format(dtime11);
		    		SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
		    		Date dow = new Date();
		    		String noteDOW = dfwd.format(dow).toUpperCase();
		    		// r is the repeat value "0", and priority is reset to "Default" for each
		    		// import.
		    		String r = "0";
		    		priority = "Default";
		    		// The remaining arguments come from fields that still hold their starting
		    		// values: folder "Default", null alarm, coordinates and placeholder, and the
		    		// construction-time unixTime.
		    		dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
		    		Toast.makeText(this, "File successfully imported.", Toast.LENGTH_SHORT).show();
               	}catch (IOException e) {
				// Any read failure shows a single toast and inserts nothing.
				Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
				}
	    	}
	    }
	    sortBy();
	    fillSummary();
	}
	
	//Resolves a content URI to the path of its file on storage.
	public String getRealPathFromURI(Uri contentUri) {
	    // Queries only the DATA column, which holds the file path; managedQuery ties the returned
	    // cursor to the activity.
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    // The first row is read without checking the result of moveToFirst, so the Uri has to
	    // match a row.
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	
	/**
	 * Writes the note body to a file named after the subject in the Notes folder of external
	 * storage; when the folder is not writable nothing is written and no toast is shown.
	 */
	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			if (root.canWrite()){
				File gpxfile = new File(root, sFileName);
				// FileWriter without append replaces any existing file of that name.
				FileWriter gpxwriter = new FileWriter(gpxfile);
				BufferedWriter out = new BufferedWriter(gpxwriter);
				out.write(sBody);
				out.close();
				Toast.makeText(this, "Note saved to SD card", Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e) {
			Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Gate for the private areas: type 1 opens PrivateNotes, any other value opens Accounts.
	 * Without a stored password the dialog creates one and opens the area at once; otherwise the
	 * entry must equal the stored string.
	 */
	public void privateCheck(final Integer type){	
		 AlertDialog.Builder alert;
		    final EditText input, newPass;
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
    		// Read once to choose the branch; the Ok handler reads it again in case it changed
    		// while the dialog was open.
    		storedPassword = preferences.getString("storedPassword", PASS);	
    		final Intent privateNotes = new Intent(this, PrivateNotes.class);
    		final Intent accounts = new Intent(this, Accounts.class);
    		if(storedPassword == null){
	    		alert = new AlertDialog.Builder(this);
				newPass = new EditText(this);
				newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPass.setTransformationMethod(new PasswordTransformationMethod());
				alert.setTitle("New Password:");
				alert.setView(newPass);
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						PASS = newPass.getText().toString();
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("storedPassword", PASS);
						editor.commit();
						// type is an Integer, and == against the int literal unboxes it, so the
						// values are compared rather than the references.
						if(type == 1){
							startActivityForResult(privateNotes,0);
						}else{
							startActivityForResult(accounts,0);
						}
					}
				});
				
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.show();
			} else{
					alert = new AlertDialog.Builder(this);
					alert.setTitle("Enter Password:");
					input = new EditText(this);
					input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
					input.setTransformationMethod(new PasswordTransformationMethod());
					alert.setView(input);
					alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
							storedPassword = preferences.getString("storedPassword", PASS);
							String value = input.getText().toString();
							
							if (value.equals(storedPassword)){
								if(type == 1){
									startActivityForResult(privateNotes,0);
								}else{
									startActivityForResult(accounts,0);
								}
							}else{
								incorrect();
								InputMethodManager imm = (InputMethodManager)getSystemService(
										Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
							}		
						}
					});
	
	       		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.show();
	    }
	}

	    
	    /* 
	     * Password management
	     */
	    
 	private void create_pass () {
		// Saves whatever was typed as the new password, an empty string included, and confirms
		// with a toast; edit_pass calls it once the current password has matched.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
        alert.setTitle("New Password:");
        alert.setView(newPass);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		PASS = newPass.getText().toString();
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("storedPassword", PASS);
		editor.commit();
		update();

		  }
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
		}
		});
		alert.show();
			}  
	
 	private void edit_pass () {
		
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// Read before the dialog opens; the Ok handler compares the entry against this snapshot.
		storedPassword = preferences.getString("storedPassword", (String)PASS);
 		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
        alert.setTitle("Current Password:");
        alert.setView(currPass);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			String value = currPass.getText().toString();
		if (value.equals(storedPassword)) {
			// Only a correct current password leads on to the new-password dialog.
			create_pass ();
		}
		else {
			incorrect();
		}
	  }
	});
	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
	dialog.cancel();
	InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	 inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
	 }
	});
	alert.show();
		} 
    
	private void incorrect () {
		Toast sp = (Toast.makeText(Notes.this, "Password Incorrect.", Toast.LENGTH_SHORT));
		sp.show();
	}
	
	private void private_viewable () {
		Toast sp = (Toast.makeText(Notes.this, "Private notes now viewable in main.", Toast.LENGTH_SHORT));
		sp.show();
	}

	private void private_hidden () {
		Toast sp = (Toast.makeText(Notes.this, "Private notes now hidden.", Toast.LENGTH_SHORT));
		sp.show();
	}
	
	private void update () {
		Toast sp = (Toast.makeText(Notes.this, "Password Successfully Updated.", Toast.LENGTH_SHORT));
		sp.show();
	}
	
	/**
	 * Turns private view on after a password step: with none stored it creates one and enables the
	 * view, and with one stored it checks the entry and enables the view only while the preference
	 * is still "!=1".
	 */
	private void PrivateViewable() {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", (String)PASS);
	if (storedPassword == null){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("New Password:");
		alert.setView(newPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		PASS = newPass.getText().toString();
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("storedPassword", PASS);
		editor.commit();
		settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
		settings_item = 0;
		// The editor is committed twice, first with the password and then with show_private set to
		// "!=15".
		editor.putString("show_private", "!=15");
		editor.commit();
		// isprivate changes together with the preference, so the refresh below includes private
		// notes.
		isprivate = "!=15";
		show_private.setText("Display Private (on)");
       	private_viewable();
      	fillSummary();
    	sortBy();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
		}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
		}
		});
		alert.show();
	}
	else { 

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");    
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
		    alert.setView(input);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			storedPassword = preferences.getString("storedPassword", (String)PASS);
			String value = input.getText().toString();
			if (value.equals(storedPassword)) {
				// The preference is read again here, so the view is switched on only if it is
				// still off when Ok is pressed.
				isprivate = preferences.getString("show_private", (String)"!=1");
		        if (isprivate.equals("!=1")) {
				String private_pref = "!=15";	
		      	SharedPreferences.Editor editor = preferences.edit();
		      	editor.putString("show_private", private_pref);
		        settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
		        settings_item = 0;
		      	editor.commit();
		      	isprivate = private_pref;
		        show_private.setText("Display Private (on)");
		       	private_viewable();
		      	fillSummary();
		    	sortBy();
		    }
			}
			
			else { 
				incorrect();
				// A wrong password closes the settings rows but leaves private view off.
				settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			}
			}
		    });
		    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
			dialog.cancel();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			}
			});
		    alert.show();
		}	
		}
	/**
     * Create Notes shortcut on user's screen.
     */
    public void create_shortcut(){
	        // Adds a launcher shortcut to this activity through the INSTALL_SHORTCUT broadcast;
	        // CLEAR_TOP brings back an existing instance instead of stacking a new one.
	        Intent shortcutIntent = new Intent(this, Notes.class);

	        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

	        Intent intent = new Intent();
	        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Notes");

	        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
	        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

	        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

	        sendBroadcast(intent);

  	    }

    /**
     * On back, close the database and either finish or export a backup first.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {   
    	// Only the first press of Back is handled here; held repeats fall through to the default
    	// handling. The database is closed before either path ends the activity.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
        	dbNotes.close();

        	//Get preference
        	SharedPreferences backupPref = getSharedPreferences (PREF_FILE_NAME, 0);
        	// A my_backup_preference of 1 or 2 copies the database first, and 2 also reports
        	// success with a toast; the activity then finishes from the task's onPostExecute
        	// rather than here.
        	int backupChoice = backupPref.getInt("my_backup_preference", 0);

        	//Export database to SD if that app setting is enabled.
        	if(backupChoice == 1 || backupChoice == 2){
        	BackupDatabaseFileTask newExport;
			newExport = new BackupDatabaseFileTask();
            newExport.execute();
        	}        
        	else finish();
	    	
           // Returning true stops the default Back handling, so the activity ends only through the
           // finish calls.
           return true;
       	}
    	return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Resets the background and text colour of all six menu buttons and zeroes every menu flag, so
     * after any call the next tap on any menu opens it.
     */
    public void color_reset () {
    	new_menu.setBackgroundColor((0xFF));
    	folders.setBackgroundColor((0xFF));
    	sort.setBackgroundColor((0xFF));
    	settings_but.setBackgroundColor((0xFF));
    	extras.setBackgroundColor((0xFF));
    	new_search.setBackgroundColor((0xFF));
    	new_menu.setTextColor((0xFFF3F0EC));
    	folders.setTextColor((0xFFF3F0EC));
    	sort.setTextColor((0xFFF3F0EC));
    	settings_but.setTextColor((0xFFF3F0EC));
    	extras.setTextColor((0xFFF3F0EC));
    	new_search.setTextColor((0xFFF3F0EC));
    	extra_item = 0; sort_item = 0; new_item = 0; paint_item = 0; a = 0; folder_item = 0; settings_item = 0;
    }

    /*
     * Hide all menu Table Rows
     * Settings menu has 3 rows.
     * Sort by has 2
     */
    public void hide_all () {
    	// Hides every menu sub-row; it does not touch the table containers or the search row, and
    	// leaves the flags to color_reset.
    	sort_row.setVisibility(View.GONE); 
	extras_row.setVisibility(View.GONE);
	extras_row2.setVisibility(View.GONE);
    	settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
    	new_row.setVisibility(View.GONE); 
	extras_row3.setVisibility(View.GONE);
	priority_row.setVisibility(View.GONE);
	folder_row.setVisibility(View.GONE);
    	sort_row2.setVisibility(View.GONE);
	extras_row4.setVisibility(View.GONE);
    	paint_row.setVisibility(View.GONE);
    }

    /**
     * Called by the engine once the TextToSpeech from the context menu is ready. The stored Locale
     * index picks one of the five locales; the subject is then spoken, replacing anything queued,
     * and the body is added after it.
     */
    public void onInit(int status) {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// The stored index must be between 0 and 4, the positions of localearray, as SetLocale
		// writes it from its spinner.
		Integer locale_pref = preferences.getInt("Locale", 0);
		Locale[] localearray = new Locale[] {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};
    	preferred_locale = (Locale) localearray[locale_pref];
        tts.setLanguage(preferred_locale); 
        tts.speak(speech1,TextToSpeech.QUEUE_FLUSH,null);
        tts.speak(speech2,TextToSpeech.QUEUE_ADD,null); 
    } 
    
    /**
     * Shows the locale spinner and stores the selected position under Locale; R.array.locales must
     * list the locales in the same order as localearray.
     */
    private void SetLocale () {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Select Locale");	
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
		this, R.array.locales, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
        final Locale[] localearray = new Locale[] {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};
		setLocale.setAdapter(currAdapter);
		alert.setView(setLocale);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {  
	    public void onClick(DialogInterface dialog, int whichButton) { 
	    	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	    	Integer locale_pref = preferences.getInt("Locale", 0);
	        Integer locale = setLocale.getSelectedItemPosition();
	        // preferred_locale is set at once, but onInit reads the stored index again when it
	        // speaks.
	        preferred_locale = (Locale) localearray[locale];
	      	SharedPreferences.Editor editor = preferences.edit();
	    	editor.putInt("Locale", locale);
	    	editor.commit();
	 	// Both buttons close the menus and redraw the list, so the screen looks the same after Ok
	 	// or Cancel apart from the stored locale.
	 	settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
	    	settings_item = 0;
			hide_all();
			color_reset();
			//Start afresh
			fillSummary();
		    sortBy();
		
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 	
	    	  }
			});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    	dialog.cancel();
	 	settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
	    	settings_item = 0;
			hide_all();
			color_reset();
			//Start afresh
			fillSummary();
		    sortBy();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 	
	    	  }
			});
		  alert.show();
			}
	
    private void panel_settings () {
		Toast sp = (Toast.makeText(Notes.this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT));
		sp.show();
		}
	
    private void importError () {
		Toast sp = (Toast.makeText(Notes.this, "Error importing text file.", Toast.LENGTH_SHORT));
		sp.show();
    }
    
    private void priorityError (String Selected_Folder) {
		Toast sp = (Toast.makeText(Notes.this, Selected_Folder + " priority corrupt. Please edit.", Toast.LENGTH_SHORT));
		sp.show();
    }
    
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	private void iError () {
		Toast sp = (Toast.makeText(Notes.this, importError, Toast.LENGTH_SHORT));
		sp.show();
	}

	private void fmError () {
		Toast.makeText(Notes.this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Creates a user folder: after a duplicate check, the trimmed name is written through
	 * insertTodo under the list name "EN_Custom_Folders" with type 3 and a creation stamp.
	 */
	private void newFolder() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText folderName = new EditText(this);
		alert.setTitle("New Folder");
		alert.setView(folderName);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = folderName.getText().toString().trim();
				try {
					// Any exception from the check or the insert ends in the character-rules
					// toast, with its message kept in errorText.
					int match= dbNotes.duplicateFolderCheck(value);
					if(match >= 1) {
						folderError(value);
						hide_all();
						color_reset();
					}
					else {
						final String PREF_FILE_NAME = "PrefFile";
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
						String filter = preferences.getString("time_preference", "false");
						Integer myDate = preferences.getInt("Date", 0);
					    // The Date preference indexes these six patterns, so it must lie between 0
					    // and 5; index 2, for example, gives day/month/year with a 24-hour time.
					    String[] dates = { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
					    SimpleDateFormat cdf = new SimpleDateFormat(dates[myDate]);
					    Date cdate = new Date();
					    String currentDate = cdf.format(cdate);
						String mystatus= "Created: " + currentDate;
						dbNotes.insertTodo("EN_Custom_Folders",value, 3,mystatus);
						hide_all();
						color_reset();
						// The summary refresh updates the user-folder count.
						folderCreated(value);
						fillSummary();
						}
					}
				catch(Exception e) {
					errorText = e.getMessage();
					foldercharError();
					 }
				}
			});
		    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			dialog.cancel();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			hide_all();
			color_reset();
			}
		});
		alert.show();
	}
	private void folderError (String value) {
			Toast fError = Toast.makeText(Notes.this, "Folder " + value +" already exists.", Toast.LENGTH_SHORT);
			fError.show();
		}
	private void folderCreated(String options) {
		Toast fError = Toast.makeText(Notes.this, "Folder " + options + " created.", Toast.LENGTH_SHORT);
		fError.show();
	}
	/**
	 * Stores preferred_image_size from the spinner through the priorities array: position 0 stores
	 * 4 and position 1 stores 1.
	 */
	private void selectImageSize(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
	    alert.setTitle("Image Size");  
		final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME, 0);
        Integer preferred_image = colorPref.getInt("preferred_image_size", 4);
	    ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
	    this, R.array.imagesize, android.R.layout.simple_spinner_item);
	    currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final Integer[] priorities = new Integer[] {4,1};
	    setPriority.setAdapter(currAdapter);
	    alert.setView(setPriority);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {  
	    public void onClick(DialogInterface dialog, int whichButton) { 
	        //Save settings to prefs
	    	Integer select = setPriority.getSelectedItemPosition();
		  Integer image_size = priorities[select];
		  if (image_size == 4){
		    SharedPreferences.Editor editor = colorPref.edit();
		    editor.putInt("preferred_image_size", 4);
		    editor.commit();
		}
		  if (image_size == 1){
			  SharedPreferences.Editor editor = colorPref.edit();
			  editor.putInt("preferred_image_size", 1);
			  editor.commit();
		  	
		  }
		}
		});
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
		public void onClick(DialogInterface dialog, int whichButton) { 
			dialog.cancel();
	    	  }
			});
	     alert.show();
	  }
	
	
	private void foldercharError() {
		// You can only include letters, numbers, and underscores in folder 
		// names.
		Toast.makeText(this, "Please use letters, numbers, and underscores " +
				"for folder names.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Upgrade prompt shown instead of the settings table; Ok opens a market search in another app,
	 * and Cancel only closes the dialog.
	 */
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
    
    /**
     * Maps the spinner position in R.array.unitconvert to a converter activity. The array must
     * keep this order, positions 0 to 15, and any other position launches nothing.
     */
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
    
    /**
     * Same kind of mapping for R.array.calculators, positions 0 to 10; position 8 opens the random
     * password dialog instead of an activity.
     */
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
    
    /**
     * Offers three import sources: position 0 asks any app for a text file under request code 6,
     * position 1 reads a path on external storage, and position 2 downloads a URL.
     */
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
        		
        		if (position == 0) {
        			// startActivityForResult throws when no app handles GET_CONTENT for text; the
        			// catch turns that into the file-manager toast.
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
    
    /**
     * Checks the typed text as a URL and starts downloadTask, which reads importURL and
     * importedSub from the fields set here.
     */
    private void importURL() {
    	AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		new_alert.setTitle("Web URL:");
		new_alert.setView(newPass);
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {           
			public void onClick(DialogInterface dialog, int whichButton) {
				try {					
					// new URL throws MalformedURLException for text without a known protocol,
					// which shows the import error and closes the menus.
					importURL = new URL(newPass.getText().toString());
					importedSub = newPass.getText().toString();
					
                    // openConnection only builds the connection object and opens no network
                    // stream, so it can run on the UI thread; the task opens its own connection to
                    // read.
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
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				color_reset(); hide_all();
				}
		});
		new_alert.show();
    }
    
    /**
     * Reads a text file at a path relative to external storage and inserts it as a note whose
     * subject is the typed path: entering "Notes/list.txt" reads that file from the Notes folder
     * and titles the note "Notes/list.txt".
     */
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
					// The path is joined to the storage root with "/", so a leading slash in the
					// input gives a double slash, which File still resolves.
					BufferedReader in = new BufferedReader(new FileReader(root + "/" + title));
				    String line;
				    while ((line = in.readLine()) != null) {
				           text.append(line);
				           text.append('\n');
				    }

					String imported = text.toString();

					in.close();

					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date date1 = new Date();
					String noteDOM = datefmt.format(date1);
					
					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new Date();
					String noteDOW = dfwd.format(dow).toUpperCase();
					String r = "0"; 
					
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
					
					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					
					priority = "Default";
					dbNotes.insertNote(noteTime, title, imported, noteDOW, noteDOM, 
							placeholder, r, nTime, alarm, latitude, 
							longitude, priority, folder, image2,
							image3, optional3, optional4, optional5, unixTime);
					
					Toast.makeText(Notes.this, "File successfully imported.",Toast.LENGTH_SHORT).show();
					fillSummary();
					sortBy();
					color_reset(); hide_all();

				} catch (IOException e) {
					// A missing or unreadable file shows the import error toast.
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
    
    /**
     * Lets the user pick a folder from dbNotes.getFolders to open at each start; onCreate reads
     * startup_preference and resets it when the folder no longer exists.
     */
    private void startupFolder() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Preferences code
        final SharedPreferences preferences;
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
        // Reset stores "Default", the value onCreate treats as no startup folder.
        alert.setNeutralButton("Reset",
            	new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int whichButton) {
                    	SharedPreferences.Editor editor = preferences.edit();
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

    /**
     * Always records isPassed as "true", so onCreate after recreation skips both the login and the
     * startup-folder launch; cameraUri is kept for a pending camera result.
     */
    @Override
    protected void onSaveInstanceState (Bundle outState) {
    	String passedStartup = "true";
    	outState.putString("isPassed", passedStartup);
    	outState.putParcelable("cameraUri", cameraUri);
    	super.onSaveInstanceState(outState);
    }


	/* shows available sorting options */
	private void defaultSort() {
		// Saves sort_preference from the spinner and redraws the list in that order at once; the
		// positions must match R.array.sort_order.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
		final SharedPreferences preferences = getSharedPreferences(
				PREF_FILE_NAME, 0); // open preferences file
		preferences.getString("sort_preference", "Default"); // load preferences file
		alert.setTitle("Default Sort"); // set dialog title

		// Sets up the choices that go in the dropdown Spinner
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.sort_order,
						android.R.layout.simple_spinner_item);

		// Sets the dropdown look for Spinner
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);

		// displays setPriority (the spinner) in the AlertDialog
		alert.setView(setPriority);

		// dialog controls
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer position = setPriority.getSelectedItemPosition();
				// Label for the confirmation toast; position 0 and any position past 6 leave it as
				// "Default".
				String preferred_sort = "Default";

				// sort default
				if (position.intValue() == 0) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "Default");
					editor.commit(); // save preference
					// Position 0 hands over to sortBy, which now reads the "Default" just saved.
					sortBy();
				}

				// sort modified ascending
				if (position.intValue() == 1) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "modified_asc");
					editor.commit(); // save preference
					preferred_sort = "Modified (Ascending)";

					// creating sort type for current note list view
					i = 6;
					// The mode pairs repeat sortBy: modified orders use one mode on the default
					// folder in folder view and another, with the search text, in unified view.
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");

					if (unified_pref.equals("false")) {
						i = 10;
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						searchData(s, i);
					}
				}
				// sort modified descending
				if (position.intValue() == 2) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "modified_desc");
					editor.commit(); // save preference
					preferred_sort = "Modified (Descending)";

					i = 7;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						i = 11;
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						searchData(s, i);
					}
				}

				// sort created ascending
				if (position.intValue() == 3) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "created_asc");
					editor.commit(); // save preference
					preferred_sort = "Created (Ascending)";

					i = 3;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						fillData(i);
					}
				}

				// sort created descending
				if (position.intValue() == 4) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "created_desc");
					editor.commit(); // save preference
					preferred_sort = "Created (Descending)";

					i = 4;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						fillData(i);
					}
				}

				// sort alphabetical ascending
				if (position.intValue() == 5) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "alpha_asc");
					editor.commit(); // save preference
					preferred_sort = "Alphabetically (Ascending)";

					i = 2;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						fillData(i);
					}
				}

				// sort alphabetical descending
				if (position.intValue() == 6) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "alpha_desc");
					editor.commit(); // save preference
					preferred_sort = "Alphabetically (Descending)";

					i = 5;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						fillData(i);
					}
				}

				// display preferred sort upon save
				Toast.makeText(Notes.this,
						"Default sort set to: " + preferred_sort,
						Toast.LENGTH_SHORT).show();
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

	// sort by function
	private void sortBy() {
		// Central list refresh that maps sort_preference and unified_preference to a mode and a
		// query method. Folder view always queries the default folder. Created and alphabetical
		// orders use the same mode in both views, while modified orders use 10 or 11 in folder
		// view and 6 or 7 through searchData in unified view.
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0); // preferences_file
		String unified_pref = preferences.getString("unified_preference",
				"false");
		String sort_pref = preferences.getString("sort_preference", "Default");
		// A sort_preference or unified_preference value that no branch knows leaves the current
		// adapter in place.
		if (sort_pref.equals("Default")) {
			if (unified_pref.equals("false")) {
				// i is stored as well as passed, so handlers that read it later see the mode last
				// used.
				i = 1;
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				i = 1;
				fillData(i);
			}
		}
		if (sort_pref.equals("modified_asc")) {
			if (unified_pref.equals("false")) {
				i = 10; // modified asc
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				i = 6; // modified asc
				// Unified modified sorts go through searchData with s, so an active search also
				// narrows the list.
				searchData(s, i);
			}
		}
		if (sort_pref.equals("modified_desc")) {
			if (unified_pref.equals("false")) {
				i = 11; // modified desc
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				i = 7; // modified desc
				searchData(s, i);
			}
		}
		if (sort_pref.equals("created_asc")) {
			i = 3; // created asc
			if (unified_pref.equals("false")) {
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				fillData(i);
			}
		}
		if (sort_pref.equals("created_desc")) {
			i = 4; // created desc
			if (unified_pref.equals("false")) {
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				fillData(i);
			}
		}
		if (sort_pref.equals("alpha_asc")) {
			i = 2; // alpha asc
			if (unified_pref.equals("false")) {
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				fillData(i);
			}
		}
		if (sort_pref.equals("alpha_desc")) {
			i = 5; // alpha desc
			if (unified_pref.equals("false")) {
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				fillData(i);
			}
		}
	}

	// method for managing passwords
	private void managePassword() {
		// Password menu: 0 creates or changes the password, 1 resets it and 2 shows a random one.
		// The tidy-up below runs right after the chosen dialog is shown, because dialogs do not
		// block.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Manage Password");

		// Sets up the choices that go in the dropdown Spinner
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.password_options,
						android.R.layout.simple_spinner_item);

		// Sets the dropdown look for the local Spinner
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setLocale.setAdapter(currAdapter);

		// displays setLocale (the local Spinner) in the AlertDialog
		alert.setView(setLocale);

		// dialog controls
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer i = setLocale.getSelectedItemPosition();

				// edit/create password
				if (i.intValue() == 0) {
					SharedPreferences preferences = getSharedPreferences(
							PREF_FILE_NAME, 0);
					// A null result means no password was ever saved, so creating one needs no
					// current password.
					storedPassword = preferences.getString("storedPassword",
							PASS);
					// not protected
					if (storedPassword == null) {
						create_pass(); // Handles creating a pw
					} else {
						edit_pass(); // handles modifying current pw
					}
				}

				// reset password
				else if (i.intValue() == 1) {
					deletePWProtected();
				}

				// random password
				else if (i.intValue() == 2) {
					passwordLength();
				}

				// tidies up
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();

				sortBy();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		// tidies up
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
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

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);
					}
				});

		alert.show();
	}

	/**
	 * Builds a string of MAX_LENGTH characters: for each position SecureRandom first picks digit,
	 * lower case or upper case with equal odds, then one character of that class.
	 */
	public static String getPassword(int MAX_LENGTH) {
		SecureRandom random = new SecureRandom();
		int c;
		int r;
		char[] pw = new char[MAX_LENGTH];
		for (int i = 0; i < pw.length; i++) {
			// nextInt(3) returns only 0, 1 or 2, so the default branch is never taken.
			r = random.nextInt(3);
			switch (r) {
			case 0:
				// Because the class is chosen first, each digit has odds of 1/3 × 1/10 = 1/30 per
				// position, while each letter has 1/3 × 1/26 = 1/78.
				c = '0' + random.nextInt(10);
				break;
			case 1:
				c = 'a' + random.nextInt(26);
				break;
			case 2:
				c = 'A' + random.nextInt(26);
				break;
			default:
				c = 'A';
				break;
			}
			pw[i] = (char) c;
		}
		return new String(pw);
	}

	// random password feature
	private void passwordLength() {
		// Asks for a length, prefilled with 8, and opens randomPass for values above 1; an empty
		// box or a value of 0 or 1 shows the hint toast.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText(this);
		// TYPE_CLASS_NUMBER brings up a numeric keyboard for the length.
		setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setTitle("Max Password Length");
		setLength.setText("8");
		alert.setView(setLength);

		// dialog controls
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String length = setLength.getText().toString();
				if (!length.equals("")) {
					int myLength = Integer.parseInt(length);
					// Length 2 is the smallest value accepted.
					if (myLength > 1) {
						randomPass(myLength);
					} else {
						Toast.makeText(Notes.this,
								"Please enter an integer greater than one.",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Notes.this,
							"Please enter an integer greater than one.",
							Toast.LENGTH_SHORT).show();
				}
				// tidies up
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();

				sortBy();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		// tidies up
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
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

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);
					}
				});

		alert.show();
	}

	/**
	 * Shows a password from getPassword(i) and can copy it to the clipboard; nothing is stored.
	 */
	private void randomPass(Integer i) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView setRandom = new TextView(this);
		setRandom.setPadding(6, 6, 6, 6);
		String whichText = getPassword(i);
		setRandom.setText(whichText);
		alert.setTitle("Random Password");
		alert.setView(setRandom);

		// dialog controls
		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// grabbing clip board object
				ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipBoard.setText(setRandom.getText().toString());
				Toast.makeText(Notes.this, "Password copied to clipboard.",
						Toast.LENGTH_SHORT).show();
				// tidies up
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();

				sortBy();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		// tidies up
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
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

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);
					}
				});

		alert.show();
	}

	/**
	 * Reset for a forgotten password: on Ok every private note and every account row is deleted,
	 * then the fixed reset password announced in the dialog text is stored, so the old private
	 * data is gone before the new password applies.
	 */
	private void deletePWProtected() {
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		TextView newPass = new TextView(this);
		newPass.setPadding(8, 8, 8, 8);
		newPass.setText("Resetting your password will delete all current private notes and accounts. Your new password will be '0000' (four zeros). Do you wish to continue?");
		new_alert.setTitle("Reset Password");
		new_alert.setView(newPass);
		new_alert.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dbNotes.deletePWNotes();
						dbNotes.deletePWAccounts();
						SharedPreferences preferences = getSharedPreferences(
								PREF_FILE_NAME, 0);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("storedPassword", "0000");
						editor.commit(); // apply changes
						hide_all();
						color_reset();
						fillSummary();
						sortBy();
						Toast.makeText(Notes.this, "Password successfully reset.",
								Toast.LENGTH_SHORT).show();
					}
				});
		new_alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);
						color_reset();
						hide_all();
					}
				});
		new_alert.show();
	}

	/**
	 * Moves the note in delete_id: Ok moves it to the folder chosen from getFolders and the
	 * neutral button moves it back to "Default"; both then refresh the counts and the list.
	 */
	private void SelectFolder() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setFolder = new Spinner(this);

		alert.setTitle("Folder");

		alert.setView(setFolder);

		Cursor c = dbNotes.getFolders();
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, c,
				new String[] { "Todo" },
				new int[] { android.R.id.text1 });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setFolder.setAdapter(adapter);

		// dialog controls
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Nothing happens on Ok when no folder exists, since the selected item is then
				// null.
				Cursor cc = (Cursor) setFolder.getSelectedItem();
				if (cc != null) {
					String spinnerString = cc.getString(cc
							.getColumnIndex("Todo"));
					String newFolder = spinnerString;
					dbNotes.moveToFolder(delete_id, newFolder);
					fillSummary();
					sortBy();
				}
			}
		});

		alert.setNeutralButton("Default",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dbNotes.moveToFolder(delete_id, "Default");
						fillSummary();
						sortBy();
					}
				});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		alert.show();
	}

	/**
	 * Creates a home-screen shortcut for the spinner choice: each position of R.array.shortcuts
	 * maps to one prepared intent, sent with a name and the app icon in an INSTALL_SHORTCUT
	 * broadcast.
	 */
	private void manageShortcuts() {
		
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	final Spinner shortcutSpinner = new Spinner(this);
    	alert.setTitle("Homescreen Shortcut");
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.shortcuts, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	// The intents are created anew on each call, so the flags and extras added in the handler
    	// do not pile up across dialogs.
    	final Intent shortcutIntent = new Intent(this, NewNote.class);
    	final Intent audioIntent = new Intent(this, NewAudio.class);
    	final Intent videoIntent = new Intent(this, NewVideo.class);
    	final Intent todoIntent;
    	// The to-do target follows the same API-level split as the new_todo button.
    	if(sdk<5){
    		todoIntent = new Intent(this, new_todo_old.class); 
    	} else {
    		todoIntent = new Intent(this, new_todo.class); 
    	}
    	final Intent paintIntent = new Intent(this, FingerPaint.class);
    	final Intent accountIntent = new Intent(this, new_account.class);
    	final Intent shoppingIntent = new Intent(this, shoppingList.class);
    	final Intent folderIntent = new Intent(this, FolderManagement.class);
    	final Intent audioFolderIntent = new Intent(this, AudioNotes.class);
    	final Intent videoFolderIntent = new Intent(this, VideoNotes.class);
    	final Intent todoFolderIntent = new Intent(this, Todo.class);
    	final Intent referenceIntent = new Intent(this, References.class);
    	final Intent mediaIntent = new Intent(this, LyricsSearch.class);
    	final Intent currencyIntent = new Intent(this, ConvertActivity.class);
    	final Intent translateIntent = new Intent(this, GoogleTranslate.class);
    	
    	final Intent tipIntent = new Intent(this, TipCalculator.class);
    	final Intent salesIntent = new Intent(this, SalesCalculator.class);
    	final Intent futureIntent = new Intent(this, FutureValue.class);
    	final Intent mortgageIntent = new Intent(this, Mortgage.class);
    	final Intent discountIntent = new Intent(this, DiscountCalc.class);
    	
    	final Intent tempIntent = new Intent(this, Temperature.class);
    	final Intent length = new Intent(this, LengthConvert.class);
    	final Intent area = new Intent(this, AreaConvert.class);
    	final Intent planets = new Intent(this, Planetary.class);
    	final Intent planetweight = new Intent(this, PlanetaryWeight.class);
    	final Intent bmi = new Intent(this, BMICalc.class);
    	final Intent ohms = new Intent(this, OhmsLaw.class);
    	final Intent decibels = new Intent(this, DecibelsOfChange.class);
		
    	shortcutSpinner.setAdapter(currAdapter);

        alert.setView(shortcutSpinner);
        
    	alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
      		Integer selectedPosition= Integer.valueOf(shortcutSpinner.getSelectedItemPosition()); 
      		if(selectedPosition.intValue()==0){
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==1){
            	audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==2){
            	videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==3){
            	todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==4){
            	paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	// The paint shortcut carries subject "Default", just as blank_canvas does.
            	paintIntent.putExtra(Intent.EXTRA_SUBJECT, "Default");
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==5){
            	accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, accountIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==6){
            	shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shoppingIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==7){
            	folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==8){
      			audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==9){
      			videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==10){
      			todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==11){
      			referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==12){
      			mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==13){
      			currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==14){
      			translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==15){
      			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      			// Position 15 reuses the New Note intent with the private-note extras; each click
      			// takes exactly one position, so position 0 never receives them within the same
      			// dialog.
      			shortcutIntent.putExtra(Intent.EXTRA_SUBJECT, "1");
      			shortcutIntent.putExtra("myFolder", "Default");
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==16){
      			tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==17){
      			salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==18){
      			futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==19){
      			mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==20){
      			discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==21){
      			tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==22){
      			length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==23){
      			area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==24){
      			planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==25){
      			planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Weight Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==26){
      			bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==27){
      			ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==28){
      			decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		
      		// After any position, including one without a branch, the settings rows close and the
      		// keyboard is hidden.
      		settings.setVisibility(View.GONE);
      		settings2.setVisibility(View.GONE);
      		settings3.setVisibility(View.GONE);
       		settings_item=0;
       		hide_all();
    		color_reset();
    		//Force the keyboard to close
    		InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
      	}
    	});

    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    	  public void onClick(DialogInterface dialog, int whichButton) {

    		  dialog.cancel();
    		  settings.setVisibility(View.GONE);
    		  settings2.setVisibility(View.GONE);
    		  settings3.setVisibility(View.GONE);
    		  settings_item=0; 
    		  hide_all();
    		  color_reset();
    	  //Force the keyboard to close
          InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
    	  }
    	});

    	alert.show();
    }

	// Define unix_time when adding new note
    
     
    
	class BackupDatabaseFileTask extends AsyncTask<String, Void, Boolean> {
		
		/**
		 * Copies the app database file to Notes/Exported_DB on external storage on a worker
		 * thread, shows a progress dialog meanwhile, and finishes the activity when the copy ends.
		 */
		final String PACKAGE_NAME = Notes.this.getClass().getPackage().getName();
		final File DATA_DIRECTORY_DATABASE = new File(Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/databases/" + DATABASE_NAME );

		/**
		 * Built with the activity as context when the task object is created in onKeyDown, on the
		 * UI thread.
		 */
		private final ProgressDialog dialog = new ProgressDialog(Notes.this);

		File DATABASE_DIRECTORY ;
		File IMPORT_FILE;
		
		
		
	    /**
	     * A compile-time constant, which an inner class may declare as static.
	     */
	    static final String DATABASE_NAME = "Notes";
		


		/**
		 * Runs on the UI thread before doInBackground starts.
		 */
		protected void onPreExecute() {
			
			dialog.setMessage("Creating backup...");
			dialog.show();
		}

		@Override
		// automatically done on worker thread (separate from UI thread)           
		protected Boolean doInBackground(final String... args) {

	        // The database lives under the data directory at /data/<package>/databases/Notes.
	        File dbFile = new File(Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/databases/" + DATABASE_NAME );
	        
	        File exportDir = new File(Environment.getExternalStorageDirectory(), "Notes/Exported_DB");
	        if (!exportDir.exists()) {
	            exportDir.mkdirs();
	        }
	        // The copy takes the database's own file name, so each backup replaces the previous
	        // one.
	        File file = new File(exportDir, dbFile.getName());

	        try {
	            // createNewFile returns false when the file already exists; the FileOutputStream
	            // in copyFile then truncates and overwrites it.
	            file.createNewFile();
	            this.copyFile(dbFile, file);
				return true;
			} catch (IOException e) {
	            Log.e("mypck", e.getMessage(), e);
				return false;
			}
		      
		}
		/**
		 * transferTo copies from offset 0 for the whole source size; both channels are closed in
		 * finally even when the copy throws.
		 */
		void copyFile(File src, File dst) throws IOException {
		    FileChannel inChannel = new FileInputStream(src).getChannel();
		    FileChannel outChannel = new FileOutputStream(dst).getChannel();
		    try
		    {
		        inChannel.transferTo(0, inChannel.size(), outChannel);
		    }
		    finally
		    {
		        if (inChannel != null)
		           inChannel.close();
		        if (outChannel != null)
		           outChannel.close();
		    }
		}

		@Override
		// can use UI thread here
		protected void onPostExecute(final Boolean success) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			// Success and failure both finish the activity; a toast appears only on failure or
			// when the backup type is 2.
			if (success) {
		        SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		        int type = prefs.getInt("my_backup_preference", 0);
		        
		        if(type == 2){		        	
		        	Toast.makeText(Notes.this, "Backup successfully generated.", Toast.LENGTH_SHORT).show();
		        }
				Notes.this.finish();
			} else {
				Toast.makeText(Notes.this, "Failed to create a backup.", Toast.LENGTH_SHORT).show();
				Notes.this.finish();
			}
		}
	}
	
	/**
	 * Row adapter for the main list: SimpleCursorAdapter fills the five mapped text views, then
	 * getView reads the rest of the row from the cursor and sets the icons, the priority strip,
	 * the preview, the image and the days-until subject.
	 */
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {
	      
	    @SuppressWarnings("deprecation")
		public TaskSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
	          super(context, layout, c, from, to);
	    }
	   
	    @SuppressWarnings("deprecation")
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	          // super.getView moves the cursor to position and binds the mapped text views, so the
	          // column reads below refer to this row.
	          View v = super.getView(position, convertView, parent);
	          checked = (ImageView) v.findViewById(R.id.checked);
	          video_note = (ImageView) v.findViewById(R.id.video);
	          tagged = (ImageView) v.findViewById(R.id.tagged);
	          list_image = (ImageView) v.findViewById(R.id.image);
	          ImageView shopcart = (ImageView) v.findViewById(R.id.shoppingcart);
	          ImageView paint_note = (ImageView) v.findViewById(R.id.paint);
	          ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
	          clock = (ImageView) v.findViewById(R.id.clock);
	          ImageView doc = (ImageView) v.findViewById(R.id.doc);
	          ImageView private_note = (ImageView) v.findViewById(R.id.private_note);
	          tag = (ImageView) v.findViewById(R.id.tag);
	          // In a row layout, widget32 is the date block that calendar_preferences hides.
	          list_item = (TableLayout) v.findViewById(R.id.widget32);
	          main_table = (TableLayout) v.findViewById(R.id.widget52);
	          TextView view = (TextView) v.findViewById(R.id.text2); 
	          TextView preview = (TextView) v.findViewById(R.id.text3);   
	          TextView new_subject = (TextView)  v.findViewById(R.id.text1);
	          TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
	          image_main = (ImageView) v.findViewById(R.id.image_main);
	          image_table = (TableLayout) v.findViewById(R.id.image_table);
	          
	          // c is replaced by the adapter's current cursor, which changes whenever a new
	          // adapter is installed.
	          c = this.getCursor();
	          
	          // Columns are read by name; getColumnIndex returns -1 for a missing column, so every
	          // query feeding this adapter must select all of these columns.
	          Integer mypos = c.getInt(c.getColumnIndex("_id"));
	    	  Integer curr = c.getInt(c.getColumnIndex("Password"));
		      Double lat = c.getDouble(c.getColumnIndex("Latitude"));
		      String image = c.getString(c.getColumnIndex("Image"));
		      String image_file2 = c.getString(c.getColumnIndex("Optional"));
	    	  String image_file3 = c.getString(c.getColumnIndex("Optional2"));
	    	  Long alarmTime = c.getLong(c.getColumnIndex("Alarm"));
	    	  String sub = c.getString(c.getColumnIndex("Subject"));
	    	  String msg = c.getString(c.getColumnIndex("MessageBody"));
	    	  String time = c.getString(c.getColumnIndex("Time"));
	    	  String priority1 = c.getString(c.getColumnIndex("Priority"));
	    	  String optional_file3 = c.getString(c.getColumnIndex("Optional3"));
	    	  String optional_file4 = c.getString(c.getColumnIndex("Optional4"));
	    	  String optional_file5 = c.getString(c.getColumnIndex("Optional5"));
	    	  // A tag is "#" followed directly by a word character: "see #work" matches, "# work"
	    	  // does not.
	    	  Pattern pattern = Pattern.compile("#(\\w)");
	    	  Matcher matcher = pattern.matcher(sub);
	    	  Matcher msgMatcher = pattern.matcher(msg);
	    	  // Runs one comment-count query per bound row, keyed by the id as a string.
	    	  Integer comment_count = dbNotes.getCommentCount(mypos.toString());
	    	  
	    	  // Named settings, this local hides the settings table-row field inside getView.
	    	  SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	    	  
	          StringReader sr = new StringReader(msg);
	    	  BufferedReader br = new BufferedReader(sr);
	    	  
	          // Preview shows the first line of the note body
	          try {
				// readLine returns the text up to the first line break, or null for an empty body.
				String read =  br.readLine();
				br.close();
				preview.setText(read);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	  

	    	  Calendar calendar = Calendar.getInstance();
	    	  Long millis = calendar.getTimeInMillis();
	      	  int mymillis = millis.intValue();
	      	  
	      	  calendar_pref = settings.getString("calendar_preferences", "false");
	      	  
	      	  
	      	// The date block shows unless calendar_preferences is "true", and the padding is
	      	// adjusted to match.
	      	if(calendar_pref.equals("false")){
		    	  list_item.setVisibility(View.VISIBLE);
		    	  main_table.setPadding(0, 4, 4, 4);

	    		}
		      	if(calendar_pref.equals("true")){
			    	  list_item.setVisibility(View.GONE);
			    	  main_table.setPadding(4, 4, 4, 4);		    		}	      	

		      // A null priority is treated as "Default", which hides the strip; "Low", "Medium"
		      // and "High" each get their own colour, and any other value leaves the strip as the
		      // recycled view had it.
		      if(priority1 == null){
		    	  priority1 = "Default";
		      }
		      if(priority1.equals("Default"))
		      {
		    	  priority_text.setVisibility(View.INVISIBLE);
		      }
		      if(priority1.equals("Low"))
		      {
		    	  priority_text.setBackgroundColor(0xffffe640);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      if(priority1.equals("Medium"))
		      {
		    	  priority_text.setBackgroundColor(0xffff9640);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      if(priority1.equals("High"))
		      {
		    	  priority_text.setBackgroundColor(0xff9b4d4d);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
	      	  if(comment_count > 0){
	      		  comments.setVisibility(View.VISIBLE);
		      }else{
		    	  comments.setVisibility(View.GONE);
		      }

		      
	    	  // Plain notes (type 0) with an image not marked as a document show the picture: a
	    	  // cached bitmap is set at once, otherwise ImageDownloader receives the views and the
	    	  // cache.
	    	  if(curr == 0 && image != null && !optional_file3.equals("_application/mimeType"))
	    	  {
	          		list_image.setVisibility(View.VISIBLE);

	          		if(mImageCache.isEmpty() || mImageCache.containsKey(image) == false){

	    					ImageDownloader imgDwn = new ImageDownloader();
	    					imgDwn.download(image, image_main, image_table, mImageCache);
	    					
		        	}else{
	    	    		image_main.setVisibility(View.VISIBLE);
	    	    		image_table.setVisibility(View.VISIBLE);
		        		
		        		// A cached bitmap is shown directly, with both image views made visible.
		        		image_main.setImageBitmap(mImageCache.get(image));
	    	    		
		        	}


	    	  }else{
	    		  list_image.setVisibility(View.GONE);
	    		  image_table.setVisibility(View.GONE);
	    		  // Clearing the bitmap keeps a recycled row from showing another note's image.
	    		  image_main.setImageBitmap(null);
	    	  }
	    	  // The document icon shows for a type 0 note with a non-null Image when any of the
	    	  // three Optional slots holds the document marker.
	    	  if(curr == 0 && image != null && (optional_file3.equals("_application/mimeType") || optional_file4.equals("_application/mimeType") || optional_file5.equals("_application/mimeType")))
	    	  {
	    		  doc.setVisibility(View.VISIBLE);
	    	  }
	    	  else
	    	  {
	    		  doc.setVisibility(View.GONE);
	    	  }
	    	  // && binds tighter than ||, so this tests three alternatives for type 0: first image
	    	  // present and not a document, second image set and not a document, or third image
	    	  // likewise. A null Image with Optional "x.jpg" and Optional4 unmarked still shows
	    	  // the icon, overriding the setting made above.
	    	  if(curr == 0 && image != null && !optional_file3.equals("_application/mimeType") || curr == 0 && !image_file2.equals("") && !image_file2.equals("Default") && !optional_file4.equals("_application/mimeType") || curr == 0 && !image_file3.equals("") && !image_file3.equals("Default") && !optional_file5.equals("_application/mimeType") ){
	    		  list_image.setVisibility(View.VISIBLE);
	    	  }else{
	    		  list_image.setVisibility(View.GONE);
	    	  }
	    	  // Type 11 keeps its target time in milliseconds in the Image column, and the subject
	    	  // is replaced by whole days counted from today's midnight: a target 216,000,000 ms
	    	  // ahead (2.5 days) gives 2, and a target more than a day past gives a negative
	    	  // figure.
	    	  if(curr == 11){
	    		  GregorianCalendar gCal = new GregorianCalendar();
	    		  int month = gCal.get(GregorianCalendar.MONTH);
	          	  int day = gCal.get(GregorianCalendar.DAY_OF_MONTH);
	          	  int year = gCal.get(GregorianCalendar.YEAR);
	          	  Long set_date = Long.parseLong(image);
	  			  current_cal = new GregorianCalendar(year, month, day);
				  // The trailing l makes the product a long: 1000 × 60 × 60 × 24 = 86,400,000 ms
				  // per day.
				  Long msInADay = (1000 * 60 * 60 * 24l);
				  Long result = set_date - current_cal.getTimeInMillis();
				  // Long division truncates toward zero, so partial days are dropped in both
				  // directions.
				  result = result / msInADay;
				  
		    	  new_subject.setText((result.toString() + " Days Until..."));
	    	  }
   	  
	      	    
	    	  if(curr == 2){
	    		  checked.setVisibility(View.VISIBLE);
	    	  }else{
	    		  checked.setVisibility(View.GONE);
	    	  }
	      	  
	    	  // Paint notes (type 20) always load their picture from the Image path, through the
	    	  // same cache as plain notes.
	    	  if(curr == 20){
	    		  paint_note.setVisibility(View.VISIBLE);

	    		  if(mImageCache.isEmpty() || mImageCache.containsKey(image) == false){

	    					ImageDownloader imgDwn = new ImageDownloader();
	    					imgDwn.download(image, image_main, image_table, mImageCache);
	    					
		        	}else{
	    	    		image_main.setVisibility(View.VISIBLE);
	    	    		image_table.setVisibility(View.VISIBLE);
		        		
		        		image_main.setImageBitmap(mImageCache.get(image));
	    	    		
		        	}
	    	  }else{
	    		  paint_note.setVisibility(View.GONE);
	    	  }
	      	  
	    	  if(curr == 73){
	    		  shopcart.setVisibility(View.VISIBLE);
	    	  }else{
	    		  shopcart.setVisibility(View.GONE);
	    	  }
	    	  // Private notes (type 1) get the lock icon and a grey preview background; every
	    	  // other row resets that background, since rows are recycled.
	    	  if(curr == 1){
	    		  private_note.setVisibility(View.VISIBLE);
	              preview.setBackgroundColor(0xff7c7b78);

	    	  }else{
	              preview.setBackgroundColor(0x000000ff);

	    		  private_note.setVisibility(View.GONE);
	    	  }
	    	  if(curr == 3){
	    		  video_note.setVisibility(View.VISIBLE);
	    	  }else{
	    		  video_note.setVisibility(View.GONE);
	    	  }

	    	  // Latitude is unboxed, and any non-zero value, as stored with a location, shows the
	    	  // tag icon.
	    	  if(lat != 0){
	    		  tagged.setVisibility(View.VISIBLE);
		      }else{
		    	  tagged.setVisibility(View.GONE);
		      }
	    	  
	    	  // The clock shows only for a set alarm that is not yet past, compared with the
	    	  // current time in milliseconds.
	    	  if(alarmTime != 0){
		    	  if(alarmTime >= (new Date()).getTime()){
		    		  clock.setVisibility(View.VISIBLE);
		    	  }else{
	    			  clock.setVisibility(View.GONE);
		    	  }
	    	  }else{
	    		  clock.setVisibility(View.GONE);
	    	  }
	    	  // The body is tested first; a tag in either the body or the subject shows the tag
	    	  // icon.
	    	  if(msgMatcher.find() || matcher.find())
	    	  {
	    		  tag.setVisibility(View.VISIBLE);
	    	  }else{
	    		  tag.setVisibility(View.GONE);
	    	  }
	          
	          return v;
	    }
	}	
	/**
	 * Downloads the URL in importURL on a worker thread and then, on the UI thread, inserts the
	 * text as a note titled with importedSub.
	 */
	class downloadTask extends AsyncTask<String, Void, String> {

		private final ProgressDialog dialog = new ProgressDialog(Notes.this);

		/**
		 * Runs on the UI thread before the download starts.
		 */
		protected void onPreExecute() {
			this.dialog.setMessage("Contacting server...");
			this.dialog.show();
		}
		
		@Override
		// automatically done on worker thread (separate from UI thread)           
		protected String doInBackground(final String... args) {
			// Retrieve file
			URLConnection ucon = null;
			try {
				ucon = importURL.openConnection();
			} catch (IOException e2) {
				
				e2.printStackTrace();
			}
			// Define InputStreams to read from the URLConnection.
		      InputStream is = null;
			try {
				is = ucon.getInputStream();
			} catch (IOException e1) {
				
				e1.printStackTrace();
				// A null result makes onPostExecute show the error toast instead of inserting a
				// note.
				return null;
			}
		      BufferedInputStream bis = new BufferedInputStream(is);

		      // Read bytes to the Buffer until there is nothing more to read(-1).
		      ByteArrayBuffer baf = new ByteArrayBuffer(50);
		  
		      try {
			      int current = 0;
				// Bytes are read one at a time through the buffered stream into a ByteArrayBuffer
				// that starts at 50 bytes and grows as needed.
				while ((current = bis.read()) != -1) {
				  baf.append((byte) current);
				}
			  } catch (IOException e) {
				  // A read error partway through keeps the bytes already read, and those are still
				  // returned.
				  e.printStackTrace();
			  }

			// The bytes are decoded with the platform default charset.
			return new String(baf.toByteArray());
			

		}

		@Override
		// can use UI thread here
		protected void onPostExecute(final String result) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			
     		if(result != null){

				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date = new Date();
				String noteDOM  = datefmt.format(date);

				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				String noteDOW  = dfwd.format(dow).toUpperCase();

				String repeat = "0";
				
				SimpleDateFormat dtime3= new SimpleDateFormat("hh:mm aaa");
	        	Date dtime11 = new Date();
	        	String nTime = dtime3.format(dtime11);
	        	
	        	SimpleDateFormat dtime= new SimpleDateFormat("MMM, yyyy hh:mm aaa");
	        	Date dtime1 = new Date();
	        	String noteTime = dtime.format(dtime1);
	        	
	    	    priority = "Default";
	    	    // Uses the same field values as the file imports, with the downloaded text as the
	    	    // body.
	    	    dbNotes.insertNote(noteTime, importedSub, result, noteDOW, noteDOM, placeholder, repeat, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
	    		
        		Toast.makeText(Notes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
				fillSummary();
		    	sortBy();
		    	color_reset();
		    	hide_all();

     		}
     		else{
           		Toast.makeText(Notes.this, "An error has occured.", Toast.LENGTH_SHORT).show();
     		}

		}
	}
    
}
