/*
 * Shows a list of note rows from databaseHelper, queried with the literal filter "=2" and a
 * numeric sort code, under a toolbar whose collapsible rows (new, sort, folders, search, settings,
 * extras, paint) open one at a time. Each toolbar toggle keeps an int flag that is 0 when
 * collapsed and 1 when open; color_reset clears every flag and button highlight, and hide_all
 * collapses the rows, so most handlers call both before opening their own row. Choices persist as
 * strings and ints in the "PrefFile" shared preferences, which pick the layout variant, sort
 * order, summary panel, private view and stored password. Child screens are started for a result,
 * and onActivityResult and onResume reload the list through sortBy and the counts through
 * fillSummary. TaskSimpleCursorAdapter draws each row, reading the cursor row to decide which
 * type, priority, comment, location, image, alarm and tag markers to show.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.ListActivity;
import android.database.Cursor;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.net.URL;
import java.util.Locale;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.os.Environment;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.ListView;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.res.Configuration;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import java.net.MalformedURLException;
import java.net.URLConnection;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Implements OnInitListener so the TextToSpeech built from the long-press menu calls back onInit
 * here, which reads the saved subject and body aloud once the engine is ready.
 */
public class AudioNotes extends ListActivity implements TextToSpeech.OnInitListener {

	/**
	 * Request-code constants; the values 2, 3 and 6 equal the literal codes that onActivityResult
	 * checks for gallery, camera and text-file results.
	 */
	private static final int ACTIVITY_CREATE = 0;
    private static final int ACTIVITY_EDIT = 1;
    private static final int GALLERY_IMPORT = 2;
    private static final int CAMERA_IMPORT = 3;
    private static final int TEXT_IMPORT = 6;
    int a;
    /**
     * Toolbar toggle flags: each is 0 while its row is collapsed and 1 while open, checked by the
     * matching click handler and set back to 0 by color_reset.
     */
    private int folder_item;
    private int new_item;
	int paint_item;
	private int extra_item;	
	private int sort_item;
	private int settings_item;
	private String imported_file;
    private TableLayout list_item;
      private Cursor c;
      private TextView days_until;
      private TextView hour_time;
      private TextView titlebar;
      private Long alarm;
      private ImageView checked;
      private ImageView tagged;
      private URL importURL;
      private String importError;
      private String status;
      private String errorText;
      private ImageView list_image;
      private TextView pReminders;
      private ImageView tag;
      private ImageView video_note;
      /**
       * Opened in onCreate before any count or list query, and closed in onKeyDown when Back is
       * pressed just before finish().
       */
      private databaseHelper dbNotes;
      private String placeholder;
      private ImageView clock;
      private String isprivate;
      private String priority;
      /**
       * Replaced with a new adapter on every list reload; setListAdapter swaps it into the
       * ListView, so rows reflect whichever query ran last.
       */
      SimpleCursorAdapter notes;
	private EditText searchText;
	private String PASS;
	private String storedPassword;
	private String import_title;
	private String import_body;
	private LinearLayout myLayout;
	private TextView mypriority1;
	private TextView todo_count;
	private TextView priority_all;
	private TextView priority_high;
	private TextView priority_medium;
	private TextView priority_low;
	private TextView unit_convert;
	private TextView currency_converter;
	private TextView folder_note;
	private TextView folder_audio;
	private TextView folder_video;
	private TextView folder_scs;
	private TextView folder_todo;
	private TextView folder_private;
	private TableRow folder_row;
	private TextView view_private;
	private TextView view_notes;
	private TextView view_audio;
	private TextView private_count;
	private TextView videosummary_count;
	private TextView audiosummary_count;
	private TextView note_count;
	private TextView alpha_desc;
	/**
	 * Holds the row id chosen in the long-press menu until the delete or move dialog's button
	 * callback runs, since those callbacks fire after onContextItemSelected has returned.
	 */
	private long delete_id;
    /**
     * Computed once when the activity object is built and kept in seconds, e.g. 1700000000123 ms
     * becomes 1700000000; each import path passes this same stored value to insertNote.
     */
    private long unixTime = System.currentTimeMillis() / (long) 1000;
    private TextView calc;
    private TextView sort;
    private TextToSpeech tts;
    /**
     * Set from the long-pressed note's subject and body just before the TextToSpeech object is
     * created, because onInit runs later and reads them from here.
     */
    private String speech1,speech2;
    private String folder = "Default";
    private String calendar_pref;
    private String table_pref;
    private String audio_stat;
    private String cal_pref;
    private String importedSub;
    /**
     * Parses the string API level into an int; values below 5 choose the older to-do screen both
     * for the new-to-do button and for the to-do shortcut.
     */
    private int sdk = new Integer(android.os.Build.VERSION.SDK).intValue();
    int i;
    private TableRow audio_summary;
    private TableRow todo_summary;
    private TableRow video_summary;
    private TableRow private_summary;	
    private TableRow audio_summary1;
    private TableRow private_summary1;
    private TableRow video_summary1;
    private String tbl_pref;
    private TextView classic_look;
    private TableRow sort_row2;
    private TextView refs;
    private TextView weather;
    private TextView tts_locale;
    private Locale preferred_locale;
    private TableRow extras_row;
    private TableRow extras_row2;
    private TableRow extras_row3;
    private TableRow extras_row4;
    private TextView extras;
    private LinearLayout searchBar;
    private TextView view_todos;
    private TextView view_video;
    private TableRow search;
    private TableRow settings2;
    private TableRow settings3;
    private TextView settings_but;
    private TextView barcode_scanner;
    private TextView stopwatch;
    private TextView launchers;
    private TextView shoppingList;
    private TextView lyrics;
    private LinearLayout bottom_bar;
    private LinearLayout bottom_bar1;
    private TextView summary_bar;
    private TableRow notes_summary;
    private TableLayout main_table;
    private TableLayout summary_table;
    private TextView small_summary;
    private TextView title_bar;
    private TableLayout newTable;
    private TableRow new_row;
    private TextView caps;
    private TextView alpha;
    private TableRow priority_row;
    private TableLayout sortTable;
    private TextView foldersummary_count;
    private TextView folders;
    private TextView foldersummary_view;
    private TextView new_audio;
    private TextView new_video;
    private TextView new_note;
    private TextView new_todo;
    private TextView new_search;
    private TextView new_folder;
    private TextView new_private;
    private TextView oldest;
    private TextView newest;
    private TextView lastModified;
    private TextView oldModified;
    private TextView accounts_folder;
    private TextView about_dialog;
    private Double longitude;
    private Double latitude;
    private TableRow sort_row;
    private TableLayout settingsTable;
    private TableRow settings;
    private TableLayout extrasTable;
    private TableRow private_row;
    private TableRow incorrect;
    private TextView themes;
    
    private TextView new_menu;
    private TextView folder_management;
    private TextView change_password;
    private TextView manage_db;
    private TextView confirm_delete;
    /**
     * Last text read from the search box; the empty string means no search, and the sort handlers
     * use it to choose between fillData and searchData.
     */
    private String s = "";

	private TextView accounts_count;
	private TextView view_accounts;
	private TextView new_account;
	private TextView foldersummary_text;
	private TextView show_private;
	private TextView custom_folders;
	private TextView hide_cal;
	private TextView show_images;
	private TextView unified_folder;
	private TextView google_translate;
	private TextView appearance;
	private TextView blank_canvas;
	private TextView paint_camera;
	private TextView paint_gallery;
	private TextView paint_canvas;
	private TableRow paint_row;
	private TextView title_camera;
	private TextView import_file;
	private Uri cameraUri;
	/**
	 * These "Default" strings fill the extra columns of every note created by the text, path and
	 * URL imports.
	 */
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private TextView date_pref;
	
	private TextView hide_panel;
	private TextView hide_sum;
	private TextView startup_folder;
	/**
	 * Name of the one SharedPreferences file that every toggle, dialog and the row adapter read
	 * and write.
	 */
	private String PREF_FILE_NAME = "PrefFile";	
	
	// Notification service name
	private String ns = "notification";
    
    /**
     * Runs as a field initializer, so the package name is known before onCreate; thisPackage below
     * depends on it.
     */
    String myPath = getClass().getPackage().getName();
	/**
	 * The dot is escaped because split takes a regular expression; an unescaped "." would match
	 * every character and leave no segments.
	 */
	String[] package_name = myPath.split("\\.");

	/**
	 * Takes the fourth dot-separated segment of this class's package name. For
	 * com.quabera.app.extensive_notes_donate that is extensive_notes_donate. Renaming the
	 * package to fewer than four segments makes this throw ArrayIndexOutOfBoundsException while
	 * the activity is being built.
	 */
	private String thisPackage = package_name[3];


	
	
	
	/**
	 * Inflates the layout chosen by the font-size preference, looks up every view, applies stored
	 * display preferences, fills the list and summary, and then attaches every toolbar click
	 * handler. The Intents made here are captured by the listeners, so extras put on one of them
	 * remain on that same object for later clicks.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera output Uri so a photo result still finds its file if the activity
		// was recreated while the camera app was in front.
		if (savedInstanceState != null) {
			cameraUri = (Uri) savedInstanceState.getParcelable("cameraUri");
		}
		// Window features must be requested before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setTitle("Private notes");
		SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
	    // "large" and "dark" pick their own layouts; any other stored value, including the default
	    // "Default", uses the standard layout.
	    String General_Font_Size = globalPref.getString("general_font_size", "Default");
	    if(General_Font_Size.equals("large"))
	    	setContentView(R.layout.main_large);
	    else if(General_Font_Size.equals("dark"))
	    	setContentView(R.layout.main_ambient);
	    else
	    	setContentView(R.layout.main);
	    
	    // Every layout variant has to contain each id looked up here, because a missing one gives
	    // null and the later setVisibility or listener call throws.
	    newTable = (TableLayout)findViewById(R.id.TableLayout01);
		sortTable = (TableLayout)findViewById(R.id.TableLayout02);
		settingsTable = (TableLayout)findViewById(R.id.TableLayout03);
		extrasTable = (TableLayout)findViewById(R.id.TableLayout04);
		startup_folder = (TextView)findViewById(R.id.startup_folder);
		unified_folder = (TextView)findViewById(R.id.unified_folder);
		about_dialog = (TextView)findViewById(R.id.about_dialog);
		lyrics = (TextView)findViewById(R.id.lyrics);
	    paint_row = (TableRow)findViewById(R.id.TableRow01);
	    blank_canvas = (TextView)findViewById(R.id.TextView01);
	    paint_gallery = (TextView)findViewById(R.id.TextView02);
	    paint_camera = (TextView)findViewById(R.id.TextView07);
	    unit_convert = (TextView)findViewById(R.id.unit_convert);
	    weather = (TextView)findViewById(R.id.weather);
	    shoppingList = (TextView)findViewById(R.id.shopping_list);
	    currency_converter = (TextView)findViewById(R.id.currency_converter);
	    google_translate = (TextView)findViewById(R.id.google_translate);
	    barcode_scanner = (TextView)findViewById(R.id.barcode_scanner);
	    extras_row4 = (TableRow)findViewById(R.id.extras_row4);
	    manage_db = (TextView)findViewById(R.id.manage_db);
	    new_private = (TextView)findViewById(R.id.new_private);
	    foldersummary_text = (TextView)findViewById(R.id.foldersummary_text);
	    foldersummary_count = (TextView)findViewById(R.id.foldersummary_count);
	    foldersummary_view = (TextView)findViewById(R.id.view_folders);
	    // ORing in the underline bit keeps whatever paint flags the view already had.
	    foldersummary_view.setPaintFlags(foldersummary_view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	    lastModified = (TextView)findViewById(R.id.lastModified);
	    lastModified.setVisibility(TextView.VISIBLE);
	    oldModified = (TextView)findViewById(R.id.Modified);
	    oldModified.setVisibility(TextView.VISIBLE);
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
	    priority_all = (TextView)findViewById(R.id.sort_all);
	    mypriority1 = (TextView)findViewById(R.id.priority_sort);
	    priority_row = (TableRow)findViewById(R.id.priority_row);
		priority_high = (TextView)findViewById(R.id.sort_high);
		priority_low = (TextView)findViewById(R.id.sort_low);
		priority_medium = (TextView)findViewById(R.id.sort_medium);
		titlebar = (TextView)findViewById(R.id.title_bar);
		myLayout = (LinearLayout)findViewById(R.id.mylayout);
		searchBar = (LinearLayout)findViewById(R.id.searchBar);
		appearance = (TextView)findViewById(R.id.appearance);
		bottom_bar1 = (LinearLayout)findViewById(R.id.bottom_bar);
		hide_panel = (TextView)findViewById(R.id.panel_pref);
		settings3 = (TableRow)findViewById(R.id.settings3_row);
		folder_scs = (TextView)findViewById(R.id.folder_scs);
		launchers = (TextView)findViewById(R.id.launchers);
		tts_locale = (TextView)findViewById(R.id.tts);
		private_count = (TextView)findViewById(R.id.privatesummary_count);
		show_private = (TextView)findViewById(R.id.display_private);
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
		small_summary = (TextView)findViewById(R.id.small_summary);
	    summary_table = (TableLayout)findViewById(R.id.widget32);
	    audio_summary1 = (TableRow)findViewById(R.id.audio_summary);
	    video_summary1 = (TableRow)findViewById(R.id.video_summary);
	    private_summary1 = (TableRow)findViewById(R.id.private_summary);
		accounts_count = (TextView)findViewById(R.id.accountsummary_count);
		view_accounts = (TextView)findViewById(R.id.view_accounts);
		accounts_folder = (TextView)findViewById(R.id.folder_accounts);
		new_account = (TextView)findViewById(R.id.new_account);
		searchText = (EditText) findViewById(R.id.searchText);
		searchBar = (LinearLayout)findViewById(R.id.searchBar);
		incorrect = (TableRow)findViewById(R.id.incorrect_pw);
		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
		search = (TableRow)findViewById(R.id.widget34);
		notes_summary = (TableRow)findViewById(R.id.notes_summary);
	    todo_summary = (TableRow)findViewById(R.id.todo_summary);
	    audio_summary = (TableRow)findViewById(R.id.audio_summary);
	    private_summary = (TableRow)findViewById(R.id.private_summary);
	    video_summary = (TableRow)findViewById(R.id.video_summary);
	    folders = (TextView)findViewById(R.id.folders);
	    hide_cal = (TextView)findViewById(R.id.hide_calendar);
	    hide_sum = (TextView)findViewById(R.id.hide_summary);
	    change_password = (TextView)findViewById(R.id.change_password);
	    stopwatch = (TextView)findViewById(R.id.stopwatch);
	    audiosummary_count = (TextView)findViewById(R.id.audiosummary_count);
	    videosummary_count = (TextView)findViewById(R.id.videosummary_count);
	    view_notes = (TextView)findViewById(R.id.view_notes);
	    note_count = (TextView)findViewById(R.id.notessummary_count);
		todo_count = (TextView)findViewById(R.id.todosummary_count);
		view_private = (TextView)findViewById(R.id.view_private);
		view_audio = (TextView)findViewById(R.id.view_audio);
		view_video = (TextView)findViewById(R.id.view_video);
		view_todos = (TextView)findViewById(R.id.view_todos);
		// The audio-list link is hidden because this screen is itself the audio list.
		view_audio.setVisibility(View.GONE);
		view_todos.setPaintFlags(view_todos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_private.setPaintFlags(view_private.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_audio.setPaintFlags(view_audio.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_video.setPaintFlags(view_video.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_notes.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	    title_bar = (TextView)findViewById(R.id.title_bar);
	    title_bar.setText("EXTENSIVE AUDIO");
	    new_note = (TextView)findViewById(R.id.new_note);
	    new_video = (TextView)findViewById(R.id.new_video);
	    new_menu = (TextView)findViewById(R.id.new_menu);
	    new_todo = (TextView)findViewById(R.id.new_todo);
	    new_audio = (TextView)findViewById(R.id.new_audio);
	    sort = (TextView)findViewById(R.id.sort);
	    newest = (TextView)findViewById(R.id.newest);
	    oldest = (TextView)findViewById(R.id.oldest);
	    alpha = (TextView)findViewById(R.id.alpha);
	    sort_row = (TableRow)findViewById(R.id.sort_row);
	    new_row = (TableRow)findViewById(R.id.new_row);
	    new_search = (TextView)findViewById(R.id.new_search);
	    settings_but = (TextView)findViewById(R.id.settings);
	    folder_private = (TextView)findViewById(R.id.folder_private);
	    folder_video = (TextView)findViewById(R.id.folder_video);
	    folder_todo = (TextView)findViewById(R.id.folder_todo);
	    folder_note = (TextView)findViewById(R.id.folder_note);
	    folder_audio = (TextView)findViewById(R.id.folder_audio);
	    folder_row = (TableRow)findViewById(R.id.folder_row);
	    settings = (TableRow)findViewById(R.id.settings_row);
	       
	    view_accounts.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	    
	    //Runs a search when Enter is pressed
	    searchText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
	    	// Only the key-down event for Enter runs the search; the key-up event fails the inner
	    	// test and falls through to the default case, returning false so the event is not
	    	// consumed.
	    	switch (keyCode) {

                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard so the filtered list is visible right after the
                    // search runs.
                    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	
                       s = searchText.getText().toString();
                       // Sort code 1 is used for searches started from the keyboard, the same code
                       // sortBy uses for its "Default" preference.
                       i = 1;
                       searchData(s, i);

                    return true;
                    }

                default:
                    return false;

            }
		}
	   });
	    
	    
	   // The database must be open before the private-count query a few lines below and before
	   // sortBy and fillSummary.
	   dbNotes =new databaseHelper(this);
  	   dbNotes.open();
  	   
	   SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
  	    // Only the exact strings "false" and "true" change the label; any other stored value
  	    // leaves the layout's own text.
  	    String unified_pref = statsPref.getString("unified_preference", "false");
  	    if(unified_pref.equals("false"))
  	    	unified_folder.setText("Unified Folder (off)");
  	    if(unified_pref.equals("true"))
  	    	unified_folder.setText("Unified Folder (on)");
  	    
  	    // "on" hides the bottom panel; the hide_panel handler stores "on" and the show_panel menu
  	    // item stores "off".
  	    String panel = statsPref.getString("Panel", "off");
  	    if(panel.equals("off"))
  	    	bottom_bar.setVisibility(LinearLayout.VISIBLE);
  	    if(panel.equals("on"))
  	    	bottom_bar.setVisibility(LinearLayout.GONE);
  	    
  	    // show_private holds one of two literal strings, "!=1" (the default) or "!=15"; only those
  	    // two values update the private count and toggle label here.
  	    String isprivate = statsPref.getString("show_private", "!=1");
  	    if(isprivate.equals("!=1")){
  	    	private_count.setText("Hidden.");
  	    	show_private.setText("Private View (off)");
  	    }
  	    if(isprivate.equals("!=15")){
  	    	// The count is only queried when private view is on; otherwise the label just reads
  	    	// "Hidden.".
  	    	String privateCount = Integer.toString(dbNotes.getPrivateCount());
  	    	private_count.setText(privateCount + " private notes.");
  	    	show_private.setText("Private View (on)");
  	    }
  	   //******************************************************************* 
      //Whether to show the summary table
	  SharedPreferences statspref = getSharedPreferences(PREF_FILE_NAME, 0);
	  // "true" hides the whole summary table; the hide_sum handler flips this same key.
	  String  summary = statspref.getString("table_preferences", "false");	
	  if(summary.equals("false"))
      summary_table.setVisibility(TableLayout.VISIBLE);
	  if(summary.equals("true"))
		  summary_table.setVisibility(TableLayout.GONE);
	  //******************************************************************
	  //Whether to show the compact or full summary
	  SharedPreferences globalpref = getSharedPreferences(PREF_FILE_NAME, 0);
	  // "compact" defaults to "true", so a fresh install hides the audio, video and private
	  // summary rows and offers "Full Summary".
	  String  compact = globalpref.getString("compact", "true");	
	  if(compact.equals("false")){
	  audio_summary.setVisibility(TableRow.VISIBLE);
	  video_summary.setVisibility(TableRow.VISIBLE);
	  private_summary.setVisibility(TableRow.VISIBLE);
	  small_summary.setText("Compact Summary");
	  }
	  if(compact.equals("true")){
		  audio_summary.setVisibility(TableRow.GONE);
		  video_summary.setVisibility(TableRow.GONE);
		  private_summary.setVisibility(TableRow.GONE);
		  small_summary.setText("Full Summary");
	  }
	  
	// sortBy loads the list from the stored sort preference before the summary counts are filled.
	sortBy();//populates the list
    fillSummary();//fill info for summary box
    
	// Needed for long presses on list rows to reach onCreateContextMenu and onContextItemSelected.
	registerForContextMenu(getListView());
	// Built once and captured by the listeners below; new_private, new_note and the others put
	// extras on these shared objects on each click.
	Intent addTodo = new Intent(this, new_todo.class);
   	Intent newNote = new Intent(this, NewNote.class);
   	Intent newAudio = new Intent(this, AudioNotes.class);
   	Intent newVideo = new Intent(this, NewVideo.class);
   	Intent viewVideo = new Intent(this, VideoNotes.class);
   	Intent newAudioNote = new Intent(this, NewAudio.class);
   	Intent newTodo = new Intent(this, Todo.class);
   	Intent viewNotes = new Intent(this, Notes.class);
   	Intent newAccount = new Intent(this, new_account.class);
   	Intent accountsfolder = new Intent(this, Accounts.class);
   	Intent tipCalculator = new Intent(this, TipCalculator.class);
   	Intent references = new Intent(this, References.class);
   	Intent swatch = new Intent(this, StopWatch.class);
   	Intent daysuntil = new Intent(this, DaysUntil.class);
   	Intent sales_calc = new Intent(this, SalesCalculator.class);
   	Intent fv = new Intent(this, FutureValue.class);
   	Intent galleryIcon = new Intent(this, AudioMainGallery.class);
   	Intent appearance_pref = new Intent(this, Appearance.class);
   	Intent foldermgmt = new Intent(this, FolderManagement.class);
   	Intent fingerpaint = new Intent(this, FingerPaint.class);
   	Intent newPrivate = new Intent(this, NewNote.class);
   	Intent conversion = new Intent(this, ConvertActivity.class);
   	Intent discount = new Intent(this, DiscountCalc.class);
   	Intent help = new Intent(this, HelpSection.class);
   	Intent weather_search = new Intent(this, Weather.class);
	// Started with request code 0, which onActivityResult handles only by reloading the list and
	// summary.
	weather.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(weather_search, 0);
			}
      });
	Intent shopList = new Intent(this, shoppingList.class);
	shoppingList.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			startActivityForResult(shopList, 0);
		}
		});
	
	//Help dialog
	about_dialog.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			startActivityForResult(help, 0);
		}
		});
	
	//Intent for currency converter
	currency_converter.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			startActivityForResult(conversion, 0);
		}
		});
	
	//Toggles unified folder view
	unified_folder.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			// Flips the stored flag: "false" becomes "true", and any other value, including
			// "true", becomes "false".
			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
			String u_pref = globalPref.getString("unified_preference", "false");
			
			if(u_pref.equals("false")){
				u_pref = "true";
		    	SharedPreferences.Editor editor = globalPref.edit();
		    	editor.putString("unified_preference", u_pref);
		    	settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
		    	// The settings rows are hidden by hand and settings_item cleared so the next
		    	// Settings click opens the panel again.
		    	settings_item = 0;
		    	editor.commit();
		    	unified_folder.setText("Unified Folder (on)");
		    	Toast.makeText(AudioNotes.this, "Unified folder view enabled. All notes will be visible in main.", Toast.LENGTH_SHORT).show();
			}
			else{
				u_pref = "false";
				SharedPreferences.Editor editor = globalPref.edit();
		        editor.putString("unified_preference", u_pref);
		        settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
		        settings_item = 0;
		        editor.commit();
		        unified_folder.setText("Unified Folder (off)");
		        Toast.makeText(AudioNotes.this, "Unified folder view disabled.", Toast.LENGTH_SHORT).show();
			}
			// Runs after the edit is committed so the toolbar returns to its idle look whichever
			// branch ran.
			color_reset();
			hide_all();
		}
		});
	
	//create new private note via menu button
	new_private.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			// Sends the subject extra "1" and the "Default" folder, the same extras the
			// private-note shortcut in manageShortcuts puts on its NewNote intent.
			newPrivate.putExtra(Intent.EXTRA_SUBJECT, "1");
			newPrivate.putExtra("myFolder", "Default");
			startActivityForResult(newPrivate, 0);
		}
	});
	
	//Paint item
	paint_canvas.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			// paint_item 0 means the paint row is closed, so this branch resets the other toggles
			// first and then opens it with the New button highlighted.
			if(paint_item == 0){
				    color_reset();
					hide_all();
					SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
				    String General_Font_Size = globalPref.getString("general_font_size", "Default");
				    // "large" and "Default" share the light gradient and "dark" uses the ambient
				    // one; any other value keeps the transparent background from color_reset.
				    if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
				    	new_menu.setBackgroundResource(R.drawable.tbar_gradient);
				    else if(General_Font_Size.equals("dark"))
				    	new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
					paint_row.setVisibility(TableRow.VISIBLE);
					new_row.setVisibility(TableRow.GONE);
					extras_row3.setVisibility(TableRow.GONE);
					paint_item = 1;
			}
			else{
					  paint_row.setVisibility(TableRow.GONE);
					  new_row.setVisibility(TableRow.GONE);
					  extras_row3.setVisibility(TableRow.GONE);
					  color_reset();
					  paint_item = 0;
					}
		}
	});
	
	blank_canvas.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			// "Default" as subject, matching the extra sent with gallery and camera images to the
			// same paint screen.
			fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
			startActivityForResult(fingerpaint, 0);
			color_reset();
			hide_all();
		}
		});
	
	paint_gallery.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_PICK);
			// Request code 2 is checked in onActivityResult, which turns the picked image Uri into
			// a file path and opens the paint screen with it; the gallery-icon screens below are
			// also started with code 2 and pass through that same check.
			startActivityForResult(intent, 2);
			color_reset();
			hide_all();
		}
		});
	
	//Snap photo via camera
	paint_camera.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			
			 // A MediaStore row is inserted first so there is a content Uri for the camera app to
			 // write into; it is kept in cameraUri and saved across recreation.
			 String fileName = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
			    ContentValues values = new ContentValues();
			    values.put(MediaStore.Images.Media.TITLE, fileName);
			    values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			    cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

				Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT tells the camera where to store the image, and onActivityResult
				// later reads the file path from cameraUri for request code 3.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				startActivityForResult(cameraIntent, 3);
				color_reset();
				hide_all();
		}
	});
	
	themes.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
    		// Opens the image-size dialog, which stores its choice under "preferred_image_size".
    		selectImageSize();
    		hide_all();
			color_reset();
		}
	});
	
	folder_management.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
    			// Opens the default-sort dialog, which stores a sort preference and reloads the
    			// list right away.
    			defaultSort();
    			color_reset();
    			hide_all();
		}
	});
	
	appearance.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			startActivityForResult(appearance_pref, 0);
		}
	});
	
	folder_scs.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			// Opens the home-screen shortcut picker built in manageShortcuts.
    			manageShortcuts();
    			color_reset();
    			hide_all();
    		}
    });
	
	custom_folders.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			startActivityForResult(foldermgmt, 0);
			color_reset();
			hide_all();
			}
	});
	
	//Toggles the status bar launcher
		launchers.setOnClickListener(new TextView.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
			    	// audio_stat is the fallback when the key is absent; the test treats null and
			    	// "false" alike as launcher off.
			    	status = statsPref.getString("audio_status_preference", audio_stat);
					if(status == null || status.equals("false")){
			    		SharedPreferences.Editor editor = statsPref.edit();
			    		editor.putString("audio_status_preference","true");
			    		editor.commit();
			    		// Turning the launcher on stores "true" first and then opens the icon
			    		// screen with request code 2.
			    		startActivityForResult(galleryIcon, 2);
			    		settings.setVisibility(TableRow.GONE);
						settings2.setVisibility(TableRow.GONE);
						settings3.setVisibility(TableRow.GONE);
			    		color_reset();
			    		settings_item = 0;
			    	}
			    	else{
			    		// Turning it off stores "false" and cancels notification id 2, the id the
			    		// status_entry menu item posts under.
			    		SharedPreferences statusPref = getSharedPreferences(PREF_FILE_NAME, 0);
			    		NotificationManager notification = (NotificationManager)getSystemService(ns);
			    		status = statusPref.getString("audio_status_preference", audio_stat);
			    		SharedPreferences.Editor editor = statusPref.edit();
			    		String launch_stat = "false";
			            editor.putString("audio_status_preference", launch_stat);
			            editor.commit();
			            notification.cancel(2);//removes notification from status bar
			            settings.setVisibility(TableRow.GONE);
			            settings2.setVisibility(TableRow.GONE);
			            settings3.setVisibility(TableRow.GONE);
			    		color_reset();
			    		settings_item = 0;
			    	}
			    	    
			    color_reset();
			    hide_all();
			    }
		});
		//Priority sort menu
		priority_high.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				// Priority lists are sorted with code 1 and passed the same "=2" filter as the
				// main list.
				i = 1;
				searchPriority("High", i);
				priority_row.setVisibility(TableRow.GONE);
				color_reset();
		    }
		});
		
		priority_low.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				i = 1;
				searchPriority("Low", i);
				priority_row.setVisibility(TableRow.GONE);
				color_reset();
		    }
		});
		
		priority_medium.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				i = 1;
				searchPriority("Medium", i);
				priority_row.setVisibility(TableRow.GONE);
				color_reset();
		    }
		});
		
		priority_all.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				// Reloads the unfiltered list with whatever sort code was last stored in i.
				fillData(i);
				priority_row.setVisibility(TableRow.GONE);
				color_reset();
		    }
		});
		 
		tts_locale.setOnClickListener(new TextView.OnClickListener() {
	    	public void onClick(View v) {
	    		// Opens the locale picker whose saved index onInit reads when speaking a note.
	    		SetLocale();
	    		color_reset();
				hide_all();
	    		}
	    });
		
		confirm_delete.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
				// Flips "delete_preferences" between "false" and "true"; a stored "true" shows the
				// label "Confirm Delete (off)" and a stored "false" shows "(on)".
				String delete_pref = globalPref.getString("delete_preferences", "false");
					
						if(delete_pref.equals("false")){
						    SharedPreferences.Editor editor = globalPref.edit();
					        editor.putString("delete_preferences", "true");
					        settings.setVisibility(TableRow.GONE);
							settings2.setVisibility(TableRow.GONE);
							settings3.setVisibility(TableRow.GONE);
					        settings_item = 0;
					        editor.commit();
						color_reset();
						confirm_delete.setText("Confirm Delete (off)");
						}else{
								SharedPreferences.Editor editor = globalPref.edit();
						        editor.putString("delete_preferences", "false");
						        settings.setVisibility(TableRow.GONE);
								settings2.setVisibility(TableRow.GONE);
								settings3.setVisibility(TableRow.GONE);
						        settings_item = 0;
						        color_reset();
						        editor.commit();
						        confirm_delete.setText("Confirm Delete (on)");
						        }
    			}
    });
		
		new_folder.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			// Opens a name prompt; the folder is stored as a row through insertTodo, not as a
    			// directory.
    			newFolder();
    		}
		});
		
		foldersummary_view.setOnClickListener(new TextView.OnClickListener() {
		    public void onClick(View v) {
		    			// Same folder-management screen as the custom_folders button, then the
		    			// toolbar is reset.
		    			startActivityForResult(foldermgmt, 0);
		    			color_reset();
		    			hide_all();
		    }
	    });
		
		//Hosts lyrics launch method
		Intent lyrics_search = new Intent(this, LyricsSearch.class);
		lyrics.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			startActivityForResult(lyrics_search, 0);
    		}
		});
		
		hide_panel.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			// Hides the panel at once and stores "Panel"="on" so onCreate keeps it hidden on
    			// later launches; the show_panel menu item is the way back.
    			bottom_bar1.setVisibility(LinearLayout.GONE);
    			settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
				SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
			    statsPref.getString("Panel", "off");
			    SharedPreferences.Editor editor = statsPref.edit();
			    String hide_pref = "on";
			    editor.putString("Panel", hide_pref);
			    editor.commit();
			  
				panel_settings();
				color_reset();
				hide_all();
    		}
		});
		
		//Opens the days-until activity
		days_until.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			startActivityForResult(daysuntil, 0);
    		}
		});
		
		//Import a text file
		import_file.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			try{
					
    			// Asks any installed picker for a text file; request code 6 is handled in
    			// onActivityResult, which reads the content and stores it as a new note.
    			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    			intent.setType("text/*");
    			startActivityForResult(intent, 6);
    			
    			}catch(Exception e){
    	    		// startActivityForResult throws when no app handles the intent, and that
    	    		// failure lands here as the file-manager message.
    	    		fmError();
    	    	}
    		}
		});
		
		//opens selection of calculator type
		calc.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			// Opens a spinner dialog whose positions map to calculator screens in
    			// calculatorSelection.
    			calculatorSelection();
    		}
    	});
		
		//Opens stopwatch activity
		stopwatch.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			startActivityForResult(swatch, 0);
    		}
		});
		
		//Starts reference activity
		refs.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			startActivityForResult(references, 0);
    		}
		});
		
		//starts UNIT converter
		unit_convert.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			// Opens a spinner dialog whose positions map to conversion screens in
    			// unitSelection.
    			unitSelection();
    		}
    	});
		
		//Hosts Account folder launch method
		accounts_folder.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    	    	SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			// Any value other than "false" skips the password prompt and opens the accounts
    			// screen directly.
    			String universal_pref = globalPref.getString("universal_login", "false");
    			if(!universal_pref.equals("false"))
    				startActivityForResult(accountsfolder, 0);
    			else{
    				int action = 2;
   			     	// Action 2 makes privateCheck open the accounts screen once the password is
   			     	// created or matched; action 1 opens private notes.
   			     	privateCheck(action);
    			}
    		}
		});
		
		//Hosts Account folder launch method
		view_accounts.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			String universal_pref = globalPref.getString("universal_login", "false");
    			if(!universal_pref.equals("false"))
    				startActivityForResult(accountsfolder, 0);
    			else{
    				int action = 2;
   			     	privateCheck(action);
    			}
    		}
		});
		
		//Create a new account
		new_account.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			startActivityForResult(newAccount, 0);
    		}
		});
		
		//View Notes via button
		view_notes.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			startActivityForResult(viewNotes, 0);
    		}
		});

        //View Todos via button
        view_todos.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			startActivityForResult(newTodo, 0);
    		}
    	});
		
		//Extras button toggle
		extras.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			
    			// extra_item 0 means the extras panel is closed; the open branch resets all
    			// toggles before showing the table and its three rows.
    			if(extra_item == 0){
    				color_reset();
    				hide_all();
    				extras.setTextColor(Color.BLACK);
    				
    				SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			    String General_Font_Size = globalPref.getString("general_font_size", "Default");
    			    // Same highlight rule as the other toolbar buttons: gradient for "large" or
    			    // "Default", ambient gradient plus blue text for "dark".
    			    if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
    			    	extras.setBackgroundResource(R.drawable.tbar_gradient);
    			    else if(General_Font_Size.equals("dark")){
    			    	extras.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    			    	extras.setTextColor(0xFF2976A2);
    			    }
    				extrasTable.setVisibility(TableLayout.VISIBLE);
    				
    				extras_row.setVisibility(TableRow.VISIBLE);
    				extras_row2.setVisibility(TableRow.VISIBLE);
    				extras_row4.setVisibility(TableRow.VISIBLE);
    				extra_item = 1;
    				
    			}else{
    				  // Closing the panel hides the table and rows, then color_reset clears the
    				  // flag and the highlight.
    				  extras.setTextColor(0xfff3f0ec);
    				  extrasTable.setVisibility(TableLayout.GONE);
    				  extras_row.setVisibility(TableRow.GONE);
    				  extras_row2.setVisibility(TableRow.GONE);
    				  extras_row4.setVisibility(TableRow.GONE);
    				  color_reset();
    				  extra_item = 0;
    			}
    		}
		});
		
		
		small_summary.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			// Flips "compact" between "false" and "true"; the label shows the mode a click
    			// switches to.
    			String compact_pref = globalPref.getString("compact", "true");
    			if(compact_pref.equals("false")){
    				// These rows have the same ids as audio_summary, video_summary and
    				// private_summary, so they are the same views onCreate hid or showed.
    				audio_summary1.setVisibility(TableRow.GONE);
    			    video_summary1.setVisibility(TableRow.GONE);
    			    private_summary1.setVisibility(TableRow.GONE);
    			    small_summary.setText("Full Summary");
    			
    			// The settings rows are closed in both branches so the next Settings click opens
    			// them again.
    			compact_pref = "true";
    			SharedPreferences.Editor editor = globalPref.edit();
    			editor.putString("compact", compact_pref);
    			settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
    			settings_item = 0;
    			editor.commit();
    			}
    			
    			else{
    				audio_summary1.setVisibility(TableRow.VISIBLE);
    			    video_summary1.setVisibility(TableRow.VISIBLE);
    			    private_summary1.setVisibility(TableRow.VISIBLE);
    			    small_summary.setText("Compact Summary");
    			
    			compact_pref = "false";
    			SharedPreferences.Editor editor = globalPref.edit();
    			editor.putString("compact", compact_pref);
    			settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
    			settings_item = 0;
    			editor.commit();
    			}
    		}
		});
		
		startup_folder.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			// Lets the user store a startup folder name under "startup_preference" from the
    			// folder list.
    			startupFolder();
    		}
		});
		
		Intent viewPrivate = new Intent(this, PrivateNotes.class);
		view_private.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			String universal_pref = globalPref.getString("universal_login", "false");
    			// universal_login other than "false" opens private notes without asking for the
    			// password.
    			if(!universal_pref.equals("false"))
    				startActivityForResult(viewPrivate, 0);
    			else{
    				// Action 1 makes privateCheck open the private-notes screen after a password
    				// is created or matched.
    				int action = 1;
   			     	privateCheck(action);
    			}
    		}
		});
		
		//View videos via button
		view_video.setOnClickListener(new TextView.OnClickListener() {
    			public void onClick(View v) {
    				startActivityForResult(viewVideo, 0);
    		}
		});
		
		//View audio via button
		view_audio.setOnClickListener(new TextView.OnClickListener() {
        			public void onClick(View v) {
        				startActivityForResult(newAudio, 0);
        		}
		});
		
		Intent barcode = new Intent(this, NewNote.class);
		barcode_scanner.setOnClickListener(new TextView.OnClickListener() {
		    public void onClick(View v) {
		    	// Subject extra "2" is sent to the note editor for the barcode path, unlike the
		    	// "1" used for private notes.
		    	barcode.putExtra(Intent.EXTRA_SUBJECT, "2");
		    	startActivityForResult(barcode, 0);
		    }
		});
		
		Intent login = new Intent(this, login_screen.class);
		caps.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				// Opens the login screen started with request code 0, so returning reloads the
				// list and summary.
				startActivityForResult(login, 0);
			}
		});
		
		change_password.setOnClickListener(new TextView.OnClickListener() {
		    public void onClick(View v) {
		    			// Opens a spinner with create/edit, reset and random-length options,
		    			// dispatched in managePassword.
		    			managePassword();
		    			color_reset();
		    			hide_all();
		    }
	    });
		
		//Toggles summary table visibility
		hide_sum.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			// Flips "table_preferences" and shows or hides the summary table at once; onCreate
    			// applies the same key at launch.
    			table_pref = globalPref.getString("table_preferences", "false");
    			if(table_pref.equals("false")){
    			summary_table.setVisibility(TableLayout.GONE);
    			tbl_pref = "true";
    			SharedPreferences.Editor editor = globalPref.edit();
    			editor.putString("table_preferences", tbl_pref);
    			settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
    			settings_item = 0;
    			editor.commit();
    			}
    			
    			else{
    			summary_table.setVisibility(TableLayout.VISIBLE);
    			tbl_pref = "false";
    			SharedPreferences.Editor editor = globalPref.edit();
    			editor.putString("table_preferences", tbl_pref);
    			settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
    			settings_item = 0;
    			editor.commit();
    			}
    		color_reset();
    		hide_all();
    		}
		});
		
		pReminders.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			// Replaces the list adapter with the reminder query until another sort, search or
    			// resume reloads it.
    			searchReminder();
    			hide_all();
    			color_reset();
    		}
		});
		
		Intent translate = new Intent(this, GoogleTranslate.class);
		google_translate.setOnClickListener(new TextView.OnClickListener() {
		    public void onClick(View v) {
		    			startActivityForResult(translate, 0);
		    }
	    });
		
		Intent manageDB = new Intent(this, ManageData.class);
		manage_db.setOnClickListener(new TextView.OnClickListener() {
		    public void onClick(View v) {
		    			String myPath = getClass().getPackage().getName();
		    			// The full package name is passed as the subject, unlike thisPackage which
		    			// keeps only its fourth segment.
		    			manageDB.putExtra(Intent.EXTRA_SUBJECT, myPath);
		    			startActivityForResult(manageDB, 0);
		    }
	    });
		
		hide_cal.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			// Flips "calendar_preferences"; TaskSimpleCursorAdapter reads it each time a row
    			// is drawn, and no list reload happens here.
    			calendar_pref = globalPref.getString("calendar_preferences", "false");
    			if(calendar_pref.equals("false")){
    			cal_pref = "true";
    			SharedPreferences.Editor editor = globalPref.edit();
    			editor.putString("calendar_preferences", cal_pref);
    			editor.commit();
    			settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
    			settings_item = 0;
    			}
    			
    			else{
    			cal_pref = "false";
    			SharedPreferences.Editor editor = globalPref.edit();
    			editor.putString("calendar_preferences", cal_pref);
    			editor.commit();
    			settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
    			settings_item = 0;
    			}
    		color_reset();
    		hide_all();
    		}
		});
		
		new_note.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			// Each new-item button tags its intent with the "Default" folder before starting
    			// the editor.
    			newNote.putExtra("myFolder", "Default");
    			startActivityForResult(newNote, 0);
    		}
		});

        Intent old_todo = new Intent(this, new_todo_old.class);
		//Create new todo note
		new_todo.setOnClickListener(new TextView.OnClickListener() {
    			public void onClick(View v) {
    				// API levels below 5 get the older to-do editor; later ones get the current
    				// one.
    				if(sdk<5){
    	    		startActivityForResult(old_todo, 0);
    			}
    			else
            	startActivityForResult(addTodo, 0);
    			}
            
    	});
		
		//Create new audio note via custom interface
   		new_audio.setOnClickListener(new TextView.OnClickListener() {
   	    			public void onClick(View v) {
   	    				// The audio editor also receives the "Default" folder name.
   	    				newAudioNote.putExtra("myFolder", "Default");
   	    				startActivityForResult(newAudioNote, 0);
   	    			}
   		});
		
		//Create new video note via custom interface
   		new_video.setOnClickListener(new TextView.OnClickListener() {
   	    			public void onClick(View v) {
   	    				newVideo.putExtra("myFolder", "Default");
   	    				startActivityForResult(newVideo, 0);
   	    			}
   		});
   		
   		//Settings buttons collapsed by default
  		settings.setVisibility(TableRow.GONE);
  		
  		// The settings panel opens only when thisPackage equals "extensive_notes_donate"; any
  		// other package segment shows the upgrade dialog instead.
  		settings_but.setOnClickListener(new TextView.OnClickListener() {
  	    			public void onClick(View v) {
  	    			      
  	    			      if(thisPackage.equals("extensive_notes_donate")){
  	    			    	 if(settings_item == 0){
  	    			    		 color_reset();
  	    			    		hide_all();
  	    			    		 // Opening resets every toggle and then highlights this button, so
  	    			    		 // only one toolbar row is open at a time.
  	    			    		 settings_but.setTextColor(Color.BLACK);
  	    			    		 
  	    			    		SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
  	    			    	    String General_Font_Size = globalPref.getString("general_font_size", "Default");
  	    			    	    if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
  	    			    	    	settings_but.setBackgroundResource(R.drawable.tbar_gradient);
  	    			    	    else if(General_Font_Size.equals("dark")){
  	    			    	    	settings_but.setBackgroundResource(R.drawable.tbar_gradient_ambient);
  	    			    	    	settings_but.setTextColor(0xFF2976A2);
  	    			    	    }
  	    			    		// Shows the table and all three settings rows together; the close
  	    			    		// branch hides them together.
  	    			    		settingsTable.setVisibility(TableLayout.VISIBLE);
  	    			    		settings.setVisibility(TableRow.VISIBLE);
  								settings2.setVisibility(TableRow.VISIBLE);
  								settings3.setVisibility(TableRow.VISIBLE);
  								settings_item = 1;
  	    			    	 }
  	    			    	 else{
  	    			    		settingsTable.setVisibility(TableLayout.GONE);
  	    			    		settings_but.setTextColor(0xfff3f0ec);
  	    			    		settings.setVisibility(TableRow.GONE);
  								settings2.setVisibility(TableRow.GONE);
  								settings3.setVisibility(TableRow.GONE);
  	    			    		color_reset();
  	    			    	    settings_item = 0;
  	    			    	 	}
  	    			      	}
  	    			      	else{
  	    			    	  upgradePro();
  	    			      	}
  	    			    }
  	    	});
     		
     	//Button to sort by newest
		newest.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				// Sort code 4 for newest first; with no search text the plain list reloads,
				// otherwise the search reruns with the new order.
				i = 4;
				// s holds the last search text; the empty string means the list is not filtered by
				// a search.
				if(s.equals("")){
				fillData(i);
				sort_row2.setVisibility(TableRow.GONE);
				sort_row.setVisibility(TableRow.GONE);
				sort_item = 0;}
					else{
						searchData(s, i);
					sort_row2.setVisibility(TableRow.GONE);
					sort_row.setVisibility(TableRow.GONE);
					sort_item = 0;}
				}
        });
			
			//Button to sort by oldest
			oldest.setOnClickListener(new TextView.OnClickListener() {
				public void onClick(View v) {
					i = 3;
					if(s.equals("")){
					fillData(i);
					sort_row2.setVisibility(TableRow.GONE);
					sort_row.setVisibility(TableRow.GONE);
					sort_item = 0;}
						else{
							searchData(s, i);
						sort_row2.setVisibility(TableRow.GONE);
						sort_row.setVisibility(TableRow.GONE);
						sort_item = 0;}
					}
			});
			
			//button to sort by alphabetical
			alpha.setOnClickListener(new TextView.OnClickListener() {
				public void onClick(View v) {
					i = 2;
					if(s.equals("")){
					fillData(i);
					sort_row2.setVisibility(TableRow.GONE);
					sort_row.setVisibility(TableRow.GONE);
					sort_item = 0;}
						else{
							searchData(s, i);
						sort_row2.setVisibility(TableRow.GONE);
						sort_row.setVisibility(TableRow.GONE);
						sort_item = 0;}
					}
			});
			
			oldModified.setOnClickListener(new TextView.OnClickListener() {
				public void onClick(View v) {
					// Modified-date sorts always go through searchData with the current search
					// text, even when that text is empty.
					i = 7;
					searchData(s, i);
					sort_row.setVisibility(TableRow.GONE);
					sort_row2.setVisibility(TableRow.GONE);
					color_reset();
					sort_item = 0;
					}
			});
			
			lastModified.setOnClickListener(new TextView.OnClickListener() {
				public void onClick(View v) {
					// Code 6 here pairs with the "modified_asc" preference in sortBy, and code 7
					// above pairs with "modified_desc".
					i = 6;
					searchData(s, i);
					sort_row.setVisibility(TableRow.GONE);
					sort_row2.setVisibility(TableRow.GONE);
					color_reset();
					sort_item = 0;
					}
			});
			
			mypriority1.setOnClickListener(new TextView.OnClickListener() {
				public void onClick(View v) {
					// The local starts at 0 on every click, so the first branch runs each time and
					// the priority row opens after the others collapse.
					int priority_item = 0;
						
						if(priority_item == 0){
						    hide_all();
						    priority_row.setVisibility(TableRow.VISIBLE);
	
						}
						else{
							priority_row.setVisibility(TableRow.GONE);
							
						}	
					}
			});
			
		//Display SORT row options		
		sort.setOnClickListener(new TextView.OnClickListener() {
        		   public void onClick(View v) {
        			   // sort_item 0 means the sort rows are closed; the open branch shows the
        			   // sort table and both sort rows.
        			   if(sort_item == 0){
        				   color_reset();
        				   hide_all();
        				   sort.setTextColor(Color.BLACK);
        				   
        				   SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
        			    	String General_Font_Size = globalPref.getString("general_font_size", "Default");
        			    		if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
        			    			sort.setBackgroundResource(R.drawable.tbar_gradient);
        			    		else if(General_Font_Size.equals("dark")){
        			    			sort.setBackgroundResource(R.drawable.tbar_gradient_ambient);
        			    			sort.setTextColor(0xFF2976A2);
        			    		}
        				  sortTable.setVisibility(TableLayout.VISIBLE);
        				  sort_row.setVisibility(TableRow.VISIBLE);
                    	  sort_row2.setVisibility(TableRow.VISIBLE);
                    	  sort_item = 1;
        			   }
        			   else{
        				   sortTable.setVisibility(TableLayout.GONE);
        				   sort.setTextColor(0xfff3f0ec);
        			       sort_row.setVisibility(TableRow.GONE);
                    	  sort_row2.setVisibility(TableRow.GONE);
                    	  color_reset();
        				   sort_item = 0;
        			   }
        		   }
        });
		
		//Display New row options
		new_menu.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
						// Opening the New menu shows the new-item row and the extras_row3 row
						// together, and closing hides both.
						if(new_item == 0){
							color_reset();
							hide_all();
							new_menu.setTextColor(Color.BLACK);
							
							SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
						    String General_Font_Size = globalPref.getString("general_font_size", "Default");
						    if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
						    	new_menu.setBackgroundResource(R.drawable.tbar_gradient);
						    else if(General_Font_Size.equals("dark")){
						    	new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						    	new_menu.setTextColor(0xFF2976A2);
						    }
						    newTable.setVisibility(TableLayout.VISIBLE);
			    			new_row.setVisibility(TableRow.VISIBLE);
			    			extras_row3.setVisibility(TableRow.VISIBLE);
							
			    			new_item = 1;
							
						} else{
								newTable.setVisibility(TableLayout.GONE);
								new_menu.setTextColor(0xfff3f0ec);
								new_row.setVisibility(TableRow.GONE);
								extras_row3.setVisibility(TableRow.GONE);
								color_reset();
								new_item = 0;
						}
				}
		});
		
		//Displays search bar when selected
		new_search.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
				// The field a holds 0 while the search row is hidden and 1 while it is shown; the
				// search_bar menu item flips the same value.
				if(a == 0){
				    color_reset();
					hide_all();
					new_search.setTextColor(Color.BLACK);
					
					SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
				    String General_Font_Size = globalPref.getString("general_font_size", "Default");
				    if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
				    	new_search.setBackgroundResource(R.drawable.tbar_gradient);
				    else if(General_Font_Size.equals("dark")){
				    	new_search.setBackgroundResource(R.drawable.tbar_gradient_ambient);
				    	new_search.setTextColor(0xFF2976A2);
				    }
					search.setVisibility(TableRow.VISIBLE);
					a = 1;
					
				}else{
					new_search.setTextColor(0xfff3f0ec);
					  search.setVisibility(TableRow.GONE);
					  color_reset();
					  a = 0;
				}
			}
		});
		
		folder_audio.setVisibility(View.GONE);
		//toggle view of folder options
		folders.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
				// Folder toggle: shows or hides the folder row with the same highlight rule as the
				// other toolbar buttons.
				if(folder_item == 0){
				    color_reset();
					hide_all();
					folders.setTextColor(Color.BLACK);
					
					SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
				    String General_Font_Size = globalPref.getString("general_font_size", "Default");
				    if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
				    	folders.setBackgroundResource(R.drawable.tbar_gradient);
				    else if(General_Font_Size.equals("dark")){
				    	folders.setBackgroundResource(R.drawable.tbar_gradient_ambient);
				    	folders.setTextColor(0xFF2976A2);
				    }
					folder_row.setVisibility(TableRow.VISIBLE);
					folder_item = 1;
					
				}else{
					folders.setTextColor(0xfff3f0ec);
					  folder_row.setVisibility(TableRow.GONE);
					  color_reset();
					  folder_item = 0;
				}
			}
		});
		
		//Show todo folder
		folder_todo.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
					startActivityForResult(newTodo, 0);
			}
		});
		
		//Show notes folder
		folder_note.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
				startActivityForResult(viewNotes, 0);
			}
		});
		
		//Show videos folder button
		folder_video.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
					startActivityForResult(viewVideo, 0);
			}
		});
				
		//show private folder button
		folder_private.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
				// Same universal_login rule as view_private: anything but "false" skips the
				// password prompt.
				SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			String universal_pref = globalPref.getString("universal_login", "false");
    			if(!universal_pref.equals("false"))
    				startActivityForResult(viewPrivate, 0);
    			else{
    				int action = 1;
				     privateCheck(action);
			    }
			  }
			});
				
		show_private.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
				SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
				// Private view uses the same two strings read in onCreate: "!=1" is off and "!=15"
				// is on.
				String private_pref = globalPref.getString("show_private", "!=1");
					
					// Turning private view on goes through PrivateViewable, which asks for or
					// creates the password first.
					if(private_pref.equals("!=1")){
						PrivateViewable();
				    }
					else{
						// Turning it off needs no password: the value goes back to "!=1" and the
						// list and counts reload.
						private_pref = "!=1";
						SharedPreferences.Editor editor = globalPref.edit();
				    	editor.putString("show_private", private_pref);
				    	settings.setVisibility(TableRow.GONE);
						settings2.setVisibility(TableRow.GONE);
						settings3.setVisibility(TableRow.GONE);
				    	settings_item = 0;
				    	editor.commit();
				    	show_private.setText("Private View (off)");
				    	private_hidden();
				    	fillSummary();
				        sortBy();
					}
						
				color_reset();
				hide_all();
			}
		});	
   }
	

//Displays all saved audio notes
	//Search bar toggle state (0 = hidden, 1 = shown)

	//Fill statistic information
	public void fillSummary()
	{
		// Each count comes from its own database call and is shown as text; no caching is kept
		// between calls.
		int todoIntCount = dbNotes.getTodoCount();
		String todoCount = Integer.toString(todoIntCount);
		
		int audioIntCount = dbNotes.getAudioCount();
		String audioCount = Integer.toString(audioIntCount);
		audiosummary_count.setText(audioCount + " audio notes.");
		
		int videoIntCount = dbNotes.getVideoCount();
		String videoCount = Integer.toString(videoIntCount);
		videosummary_count.setText(videoCount + " video notes.");
		
		int accountsIntCount = dbNotes.getAccountCount();
		String accountsCount = Integer.toString(accountsIntCount);
		accounts_count.setText(accountsCount + " accounts.");
		
		int pendingIntCount = dbNotes.pendingCount();
		String pendingCount = Integer.toString(pendingIntCount);
		todo_count.setText(todoCount + " to-dos, " + pendingCount + " pending.");

		int intCount = dbNotes.getNotesCount();
		// The notes total adds text, audio and video counts, e.g. 5 notes + 2 audio + 1 video
		// shows "8 notes.".
		Integer iSub = (intCount + audioIntCount + videoIntCount);
		String sCount = Integer.toString(iSub);
		note_count.setText(sCount + " notes.");
		
		// Folder line combines the number of user folders with the item count of the folder named
		// "Default".
		int folderIntCount = dbNotes.getTotalFolderCount();
		int totalfolderIntCount = dbNotes.getFolderItemCount("Default");
		String folderCount = Integer.toString(folderIntCount);
		String folderitemIntCount = Integer.toString(totalfolderIntCount);
		foldersummary_count.setText(folderCount + " user folders with " + folderitemIntCount + " notes.");

	}
	

	//Fill list of audio notes based on user choice
	private void fillData(int sortPref) {


		// Every list query here passes the literal "=2" as its third argument together with the
		// numeric sort code chosen by the caller.
		Cursor c = dbNotes.retrieveAll(sortPref,"=2");
		// startManagingCursor ties the cursor to the activity lifecycle, so it is deactivated and
		// requeried with the activity instead of being closed here.
		startManagingCursor(c);

		String sMode = "PrefFile";
		SharedPreferences topPrefs = getSharedPreferences (sMode, 0);

		String sFontSize = topPrefs.getString("general_font_size", "Default");

		// The three branches differ only in the row layout; each maps the same five columns to the
		// same five view ids.
		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}

	//Search data from specific folder
	private void searchFolder(String query, int sortPref) {
		
		String sMode = PREF_FILE_NAME;
		SharedPreferences prefs_folder = getSharedPreferences (sMode, 0);
		
		// Unlike the other list queries, this one passes the stored show_private string as the
		// filter instead of "=2".
		String sDisplay = prefs_folder.getString("show_private", "!=1");

		Cursor c = dbNotes.searchFolders(query,sortPref, sDisplay);
		startManagingCursor(c);

		String sFontSize = prefs_folder.getString("general_font_size", "Default");

		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}
	
	//Search data from specific priority level
	private void searchPriority(String query, int sortPref) {


		// query is a priority name such as "High", "Medium" or "Low" as sent by the priority
		// buttons.
		Cursor c = dbNotes.searchPriority(query,sortPref,"=2");
		startManagingCursor(c);
		
		String sMode = "PrefFile";
		SharedPreferences topPrefs = getSharedPreferences (sMode, 0);

		String sFontSize = topPrefs.getString("general_font_size", "Default");

		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}


	//Search audio notes with reminders
	private void searchReminder() {


		// Takes only the "=2" filter and no sort code.
		Cursor c = dbNotes.searchReminders("=2");
		startManagingCursor(c);
		
		String sMode = "PrefFile";
		SharedPreferences topPrefs = getSharedPreferences (sMode, 0);

		String sFontSize = topPrefs.getString("general_font_size", "Default");

		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}

	//Search audio notes (all text)
	private void searchData(String query, int sortPref) {


		// query is the raw search text; sortPref picks the order among the codes 1 to 7 used by
		// the sort buttons and sortBy.
		Cursor c = dbNotes.searchDB(query,sortPref,"=2");
		startManagingCursor(c);
		
		String sMode = "PrefFile";
		SharedPreferences topPrefs = getSharedPreferences (sMode, 0);

		String sFontSize = topPrefs.getString("general_font_size", "Default");

		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}


	//Create long press menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The menu header is set before inflating so the inflated items appear under the "Options"
		// title.
		MenuInflater inflater = getMenuInflater();
		menu.setHeaderTitle("Options");
		inflater.inflate(R.menu.context_menu, menu);

	}


	//Action for long press menu
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Subject and body are read once before the switch so every menu case can use them.
		Cursor c = dbNotes.fetchNote(info.id);
		String sub = c.getString(c.getColumnIndexOrThrow("Subject"));
		String mes = c.getString(c.getColumnIndexOrThrow("MessageBody"));
		
		switch(item.getItemId())
		{
		// Writes the body to a file named after the subject in the Notes directory on external
		// storage.
		case R.id.export_to_sd:
			generateNoteOnSD(sub, mes);
			return true;
		case R.id.statusbar_note_custom:
			// Code 2 returns through onActivityResult's image branch check as well as the usual
			// reload.
			Intent galleryIcon = new Intent(AudioNotes.this, audioGallery.class);
			galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub);
			galleryIcon.putExtra(Intent.EXTRA_TEXT, mes);
			galleryIcon.putExtra("_id", info.id);
			startActivityForResult(galleryIcon,2);

			return true;
		case R.id.statusbar_note:
			//Notification code
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			int icon = R.drawable.icon;
			CharSequence tickerText = sub;
			long when = System.currentTimeMillis();

			Notification notification = new Notification(icon, tickerText, when);
			// FLAG_AUTO_CANCEL removes this notification when it is tapped.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			Context context = getApplicationContext();
			CharSequence contentTitle = sub;
			CharSequence contentText = mes;
			Intent notificationIntent = new Intent(AudioNotes.this, ViewAudioNote.class);
			notificationIntent.putExtra("_id", info.id); //pass id to View activity

			notificationIntent.setData(Uri.parse("custom://"+ System.currentTimeMillis()));//Dummy data so intent is unique each time (extras are not checked)

			PendingIntent contentIntent = PendingIntent.getActivity(AudioNotes.this, 0, notificationIntent, 0);

			notification.setLatestEventInfo(context, contentTitle, contentText,contentIntent);

			// The cast keeps the low 32 bits of the millisecond clock, so each tap normally gets a
			// new id; two posts in the same millisecond would share an id and the second would
			// replace the first.
			int HELLO_ID = (int) System.currentTimeMillis();

			mNotificationManager.notify(HELLO_ID, notification);

			return true;
		case R.id.share_note:
			// Hands subject and body to whatever app the system chooser offers for plain text.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, sub);
			intent.putExtra(Intent.EXTRA_TEXT, mes);
			startActivity(Intent.createChooser(intent, "Share..."));

			return true;
		case R.id.edit_note:
			// Request code 1 only triggers the usual reload when the editor returns.
			Intent edit = new Intent(this, EditAudio.class);

			edit.putExtra("_id", info.id);
			startActivityForResult(edit, 1);
			return true;    
		case R.id.delete_note:
			// The id is stored in the field because confirmDelete's button callback runs later and
			// reads delete_id.
			delete_id = info.id;
			confirmDelete();
			return true;
		case R.id.add_comment:
			Intent comment = new Intent(AudioNotes.this, Comments.class);
			comment.putExtra(Intent.EXTRA_SUBJECT, sub);
			comment.putExtra("_id", info.id);
			startActivityForResult(comment, 1);
			return true;
		case R.id.move_to_folder:
			// SelectFolder also reads delete_id, here as the note to move.
			delete_id = info.id;
			SelectFolder();
			return true;
		case R.id.tts:
			// Starts the engine data check with code 0; its result only triggers the usual reload
			// in onActivityResult.
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, 0);

			speech1 = sub;
			speech2 = mes;
			
			// onInit runs once the engine is ready and speaks speech1 then speech2, so both fields
			// must be set before this constructor call.
			tts= new TextToSpeech(this, this);
			return true;
		
		case R.id.shortcut:
			Intent shortcutIntent = new Intent(this, ViewAudioNote.class);
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			shortcutIntent.putExtra("_id", info.id); //pass id to View activity
			Intent sintent = new Intent();

			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

			// Uses the launcher's install-shortcut broadcast; the shortcut opens the audio note
			// viewer with this row's id.
			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			sendBroadcast(sintent);

			return true;

		}
		// Items not handled above go to the framework default.
		return super.onContextItemSelected(item);
	}


	//Delete confirmation
	private void confirmDelete()
	{
		// Confirms before removing; the note id comes from delete_id set by the long-press menu.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Delete Note");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Comments are deleted after the note, matched by the note id turned into its
				// decimal string.
				dbNotes.deleteNote(delete_id);
				Long myid = delete_id;
				String thisId = myid.toString();
				dbNotes.deleteCommentMatching(thisId);
				fillSummary();
				// The search box is reread so the refreshed list keeps the current search, sorted
				// with code 1 when text is present.
				s = searchText.getText().toString();
				
				if(s.equals("")){
					sortBy();
				}
				else {
					searchData(s,1);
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
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera output Uri across recreation so request code 3 can still be resolved
		// after a restart.
		outState.putParcelable("cameraUri", cameraUri);
	}

	//Reset view upon returning to previous activity
	@Override
	public void onResume() 
	{
		// Counts are refreshed and every toolbar row collapsed each time the screen returns to the
		// front.
		fillSummary();
		folder_row.setVisibility(View.GONE);
		search.setVisibility(View.GONE);
		sort_row.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		incorrect.setVisibility(View.GONE);
		// The search text is reread here because sortBy and the search branch below depend on it.
		s = searchText.getText().toString();
		extras_row3.setVisibility(View.GONE);
		search.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		color_reset();
		
		extra_item = 0;
		
		int sort_pref = 1;
		// super.onResume is called before the list reload, so the framework's resume work runs
		// first.
		super.onResume();

		// With no search text the stored sort preference decides the list; otherwise the search
		// reruns with sort code 1.
		if(s.equals("")){
			sortBy();
		}
		else {
			searchData(s,sort_pref);
		}
	}
	
	//Create menu items
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.audio_menu, menu);
		
		return true;
	}
	
	//Action for click on menu items
	@Override 
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// Reading the search box first lets the sort items keep the current search filter.
		s = searchText.getText().toString();
		
		switch(item.getItemId())
		{
		case R.id.add_note:
			Intent newNote = new Intent(this, NewAudio.class);
			startActivityForResult(newNote,0);
			return true;
		// Sort codes match the toolbar buttons: 2 alphabetical, 3 oldest, 4 newest.
		case R.id.alpha:
			if(s.equals("")){
				fillData(2);
			}
			else {
				searchData(s,2);
			}
			return true;
		case R.id.oldest_first:
			if(s.equals("")){
				fillData(3);
			}
			else {
				searchData(s,3);
			}
			return true;
		case R.id.newest_first:
			if(s.equals("")){
				fillData(4);
			}
			else {
				searchData(s,4);
			}
			return true;
		case R.id.search_bar:
			
			// Same toggle value as the toolbar search button, so the two stay in step.
			if(a == 0){
				search.setVisibility(View.VISIBLE);
				a = 1;
			}
			else {
				search.setVisibility(View.GONE);
				a = 0;
			}
			return true;
		case R.id.shortcut2:
			// Same shortcut as create_shortcut: it opens this screen, named "Extensive Audio".
			Intent shortcutIntent = new Intent(this, AudioNotes.class);
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Intent sintent = new Intent();

			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Audio");
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			
			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			sendBroadcast(sintent);
			return true;
		case R.id.show_panel:
			// Shows the panel and stores "Panel"="off" so onCreate keeps it visible on later
			// launches.
			bottom_bar1.setVisibility(View.VISIBLE);
			SharedPreferences topPrefs3 = getSharedPreferences (PREF_FILE_NAME, 0);
			topPrefs3.getString("Panel", "off");

			SharedPreferences.Editor editor3 = topPrefs3.edit();
			editor3.putString("Panel", "off");

			editor3.commit();

			return true;
		case R.id.status_entry:

			SharedPreferences topPrefs = getSharedPreferences (PREF_FILE_NAME, 0);
			// audio_stat is the fallback; null and "false" both count as launcher off.
			status = topPrefs.getString("audio_status_preference", audio_stat);

			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);            
					
			// When the launcher is already on, nothing is posted again.
			if (status == null || status.equals("false")){
				SharedPreferences.Editor editor = topPrefs.edit();
				editor.putString("audio_status_preference", "true");
				editor.commit();
				int icon = R.drawable.icon;
				CharSequence tickerText = "New Audio Note";
				long when = System.currentTimeMillis();

				Notification notification = new Notification(icon, tickerText, when);
				// FLAG_NO_CLEAR keeps this entry through the clear-all action; it is removed by
				// cancel(2).
				notification.flags |= Notification.FLAG_NO_CLEAR;

				Context context = getApplicationContext();
				CharSequence contentTitle = "New Audio Note";
				CharSequence contentText = "Add new audio note entry.";
				Intent notificationIntent = new Intent(this, NewAudio.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

				notification.setLatestEventInfo(context, contentTitle, contentText,contentIntent);

				// Id 2 is the one cancelled by remove_status_bar here and by the launchers toggle
				// in onCreate.
				mNotificationManager.notify(2, notification);

			}

			return true;
		case R.id.status_entry_custom:
			//Add gallery selection
			SharedPreferences topPrefs2 = getSharedPreferences (PREF_FILE_NAME, 0);
			// The custom variant only stores "true" and opens the icon screen; this branch posts
			// no notification itself.
			status = topPrefs2.getString("audio_status_preference", audio_stat);
			if (status == null || status.equals("false")){
				SharedPreferences.Editor editor = topPrefs2.edit();
				editor.putString("audio_status_preference", "true");
				editor.commit();

				Intent galleryIcon = new Intent(this, AudioMainGallery.class);
				startActivityForResult(galleryIcon,2);
			}


			return true;
			
		case R.id.remove_status_bar:


			SharedPreferences topPrefs1 = getSharedPreferences (PREF_FILE_NAME, 0);

			// Turns the launcher off only when the stored value is exactly "true"; other values
			// leave both the preference and notification as they are.
			NotificationManager notification =  (NotificationManager) getSystemService(ns);
			status = topPrefs1.getString("audio_status_preference", audio_stat);

			// The literal is compared against the stored value, so a missing key (null) is
			// treated as not "true".
			if ("true".equals(status)){
				SharedPreferences.Editor editor = topPrefs1.edit();
				editor.putString("audio_status_preference", "false");

				editor.commit();

				notification.cancel(2);
			}

			return true;

		default:
			return super.onMenuItemSelected(featureId, item);
		}
	}




	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The note's type code selects the viewer; values other than 0, 2, 3 and 11 open nothing.
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, ViewNote.class);
		Intent audio = new Intent(this, ViewAudioNote.class);
		Intent video = new Intent(this, ViewVideoNote.class);
		// Managed so the cursor follows the activity lifecycle instead of being closed here.
		Cursor note = dbNotes.fetchNote(id);
		startManagingCursor(note);
		// the "Password" column tells which kind of note this is
		int pw = note.getInt(note.getColumnIndexOrThrow("Password"));

		// 2 opens the audio viewer, 3 the video viewer, and 0 or 11 the plain note viewer, each
		// given the row id.
		if (pw == 2) {
			audio.putExtra("_id", id);
			startActivityForResult(audio, 0);
		}
		if (pw == 3) {
			video.putExtra("_id", id);
			startActivityForResult(video, 0);
		}
		if (pw == 0) {
			i.putExtra("_id", id);
			startActivityForResult(i, 0);
		}
		if (pw == 11) {
			i.putExtra("_id", id);
			startActivityForResult(i, 0);
		}
	}

	/**
	 * Resolves a media content Uri to a file path by querying its DATA column and reading the
	 * first row.
	 */
	public String getRealPathFromURI(Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to the activity, so it is not closed here.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// Without moveToFirst the cursor sits before the first row and getString would fail.
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Code 2 is the gallery pick; on success the picked image's file path is passed to the
		// paint screen as EXTRA_TEXT.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// intent.getData() is the picked image; it is only read when the result is
				// RESULT_OK.
				String paintImage = getRealPathFromURI(intent.getData());
				Intent fingerpaint = new Intent(this, FingerPaint.class);
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
				fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
				startActivityForResult(fingerpaint, 0);
				color_reset();
				hide_all();
			}
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				// The camera branch reads the path from the saved cameraUri rather than from the
				// returned intent.
				String paintImage = getRealPathFromURI(cameraUri);
				Intent fingerpaint = new Intent(this, FingerPaint.class);
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
				fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
				startActivityForResult(fingerpaint, 0);
				color_reset();
				hide_all();
			}
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT)
						.show();
			}
		}
		// Code 6 is the text-file picker: the file is read through the content resolver and stored
		// as a new note.
		if (requestCode == 6){
			if (resultCode  == RESULT_OK) {
				// The Uri path only supplies the note subject: getName keeps the last segment,
				// e.g. "/external/file/42" gives "42".
				imported_file  = intent.getData().getPath();
				File file = new File (imported_file);
				String importName = file.getName();
				StringBuilder text = new StringBuilder();
				try {
					// Reading through openInputStream works for content Uris as well as file Uris.
					BufferedReader in = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(intent.getData())));
					String line;
					// Each line gets a '\n' appended, so "a\nb" without a final newline is stored
					// as "a\nb\n".
					while ((line = in.readLine()) != null) {
						text.append(line);
						text.append('\n');
					}
					in.close();
					String imported = text.toString();
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date date1 = new Date();
					// "dd" is the two-digit day of month and "EEE" the short weekday, upper-cased
					// before storing.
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
					String flag = "0";
					priority = "Default";
					// Arguments are positional and must follow insertNote's parameter order;
					// priority, folder and the optional columns come from the fields set to
					// "Default".
					dbNotes.insertNote(noteTime, noteSub, imported,noteDOW,
							noteDOM,placeholder,flag,nTime, alarm,
							latitude, longitude, priority, folder, image2, image3, optional3, optional4,
							optional5, unixTime);
					Toast.makeText(this, "File successfully imported.", Toast.LENGTH_SHORT).show();
				}
				catch (IOException e) {
					// A read failure shows a toast and stores nothing.
					Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Runs for every request code and result, including cancels, so the list and counts are
		// fresh after any child screen.
		sortBy();
		fillSummary();
	}

	/**
	 * Writes sBody into a file named sFileName inside a Notes directory on external storage,
	 * creating the directory when needed.
	 */
	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			// When the directory is not writable nothing is written and no message is shown.
			if (root.canWrite()) {
				File gpxfile = new File(root, sFileName);
				// FileWriter without append mode replaces any existing file of the same name.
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
	 * Target 1 opens private notes and any other value opens accounts; with no stored password the
	 * user creates one first, otherwise the typed value must match.
	 */
	public void privateCheck(final Integer target) {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// Falls back to PASS, which is null until a password is typed in this instance, so a
		// missing key normally yields null here.
		storedPassword = preferences.getString("storedPassword", PASS);
		final Intent privateNotes = new Intent(this, PrivateNotes.class);
		final Intent accounts = new Intent(this, Accounts.class);

		// No stored password: the dialog saves whatever is typed and then opens the target without
		// further checks.
		if (storedPassword == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					PASS = newPass.getText().toString();
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
					// target is an Integer, so == 1 unboxes it and compares the numeric value.
					if (target == 1)
						startActivityForResult(privateNotes, 0);
					else
						startActivityForResult(accounts, 0);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.show();
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					// The stored value is reread when Ok is pressed, so a change saved while the
					// dialog was open is honoured.
					storedPassword = preferences.getString("storedPassword", PASS);

					String value = input.getText().toString();
					if (value.equals(storedPassword)) {
						if (target == 1)
							startActivityForResult(privateNotes, 0);
						else
							startActivityForResult(accounts, 0);
					} else {
						// A wrong password only shows a toast; the dialog closes and the target is
						// not opened.
						incorrect();
						InputMethodManager imm = (InputMethodManager) getSystemService(
								AudioNotes.this.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.show();
		}
	}

	/**
	 * Saves the typed text as the new stored password and confirms with a toast.
	 */
	private void create_pass() {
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
				InputMethodManager imm = (InputMethodManager) getSystemService(
						AudioNotes.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}

	private void edit_pass() {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// Read once when the dialog is built; the Ok handler compares against this value.
		storedPassword = preferences.getString("storedPassword", PASS);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("Current Password:");
		alert.setView(currPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = currPass.getText().toString();
				// Only a matching current password leads to the new-password dialog.
				if (value.equals(storedPassword)) {
					create_pass();
				} else {
					incorrect();
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(
						AudioNotes.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}

	private void incorrect() {
		Toast.makeText(this, "Password Incorrect.", Toast.LENGTH_SHORT).show();
	}

	private void update() {
		Toast.makeText(this, "Password Successfully Updated.",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Turns private view on after a password check; with no stored password the typed value
	 * becomes the password and private view is switched on in the same commit.
	 */
	private void PrivateViewable() {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", PASS);

		if (storedPassword == null) {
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
					// "!=15" is the value onCreate and the show_private toggle treat as private
					// view on.
					editor.putString("show_private", "!=15");
					editor.commit();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					editor.commit();
					show_private.setText("Display Private (on)");
					private_viewable();
					fillSummary();
					sortBy();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.show();
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					storedPassword = preferences.getString("storedPassword", PASS);

					String value = input.getText().toString();
					// On a match, the value is written only when it still reads "!=1"; any other
					// stored value leaves it unchanged.
					if (value.equals(storedPassword)) {
						isprivate = preferences.getString("show_private", "!=1");
						if (isprivate.equals("!=1")) {
							String private_pref = "!=15";
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("show_private", private_pref);
							settings.setVisibility(View.GONE);
							settings2.setVisibility(View.GONE);
							settings3.setVisibility(View.GONE);
							settings_item = 0;
							editor.commit();
							show_private.setText("Display Private (on)");
							private_viewable();
							fillSummary();
							sortBy();
						}
					} else {
						incorrect();
						settings.setVisibility(View.GONE);
						settings2.setVisibility(View.GONE);
						settings3.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getSystemService(
								AudioNotes.this.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.show();
		}
	}

	private void private_viewable() {
		Toast.makeText(this, "Private notes now viewable in main.",
				Toast.LENGTH_SHORT).show();
	}

	private void private_hidden() {
		Toast.makeText(this, "Private notes now hidden.", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Puts every toolbar button back to its idle look and sets all toggle flags to 0, so the next
	 * click on any toggle takes its opening branch.
	 */
	public void color_reset() {
		// The alpha byte is 00, so the background is fully transparent whatever the remaining
		// bytes are.
		new_menu.setBackgroundColor(0x000000FF);
		folders.setBackgroundColor(0x000000FF);
		sort.setBackgroundColor(0x000000FF);
		settings_but.setBackgroundColor(0x000000FF);
		extras.setBackgroundColor(0x000000FF);
		new_search.setBackgroundColor(0x000000FF);
		// Opaque light text, the idle colour each toggle's close branch also sets.
		new_menu.setTextColor(0xfff3f0ec);
		folders.setTextColor(0xfff3f0ec);
		sort.setTextColor(0xfff3f0ec);
		settings_but.setTextColor(0xfff3f0ec);
		extras.setTextColor(0xfff3f0ec);
		new_search.setTextColor(0xfff3f0ec);
		// Clearing all flags here is why each toggle's open branch calls color_reset before
		// setting its own flag to 1.
		extra_item = 0;
		sort_item = 0;
		new_item = 0;
		a = 0;
		folder_item = 0;
		settings_item = 0;
		paint_item = 0;
	}

	/**
	 * Collapses every toolbar row; the search row and the TableLayouts are left as they are.
	 */
	public void hide_all() {
		sort_row.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		paint_row.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		sort_row2.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		priority_row.setVisibility(View.GONE);
		folder_row.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);

	}

	/**
	 * Called by TextToSpeech once its engine is ready; sets the saved locale and queues the
	 * subject then the body.
	 */
	@Override
	public void onInit(int status) {
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		// The saved spinner position indexes the array below, so its order must match the
		// R.array.locales entries used in SetLocale.
		Integer myLocale = settings.getInt("Locale", 0);
		Locale[] locales = { Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN,
				Locale.ITALIAN };
		// A stored index of 5 or more would be past the end of this five-entry array.
		preferred_locale = locales[myLocale];
		tts.setLanguage(preferred_locale);
		// QUEUE_FLUSH drops anything still queued, then QUEUE_ADD plays the body after the
		// subject.
		tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
		tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);
	}



	/**
	 * Shows the locale spinner and stores the chosen position under "Locale"; onInit maps it to a
	 * Locale through a matching five-entry array.
	 */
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
	                    
		 // Position in this array must line up with the spinner's resource entries; the chosen
		 // position is stored, not the Locale.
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
		        	
		        	preferred_locale = locales[preferred_localeINT];
		        		 
		 	    	SharedPreferences.Editor editor = preferences.edit();
		 	  	
		 	    	// The position is stored as an int, the form onInit reads back.
		 	    	editor.putInt("Locale", preferred_localeINT);
		 	  
		 	    	editor.commit();
			     	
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
		
		// Cancel performs the same toolbar reset and list reload as Ok, without saving.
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

 /**
  * Broadcasts the launcher install-shortcut action for a shortcut that opens this screen, the same
  * shortcut the shortcut2 menu item builds.
  */
 public void create_shortcut()
 {
	Intent shortcutIntent = new Intent(this,
		    
		AudioNotes.class);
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
		
		sintent.setAction(
		    
		"com.android.launcher.action.INSTALL_SHORTCUT");
		sendBroadcast(sintent);

 }

	/**
	 * Tells the user how to bring back the bottom panel after hide_panel hid it.
	 */
	private void panel_settings()
	{
		
		Toast.makeText(this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT).show();
		
		
	}
	
	/**
	 * Fixed message used by the URL and path import failures.
	 */
	private void importError()
	{
		Toast.makeText(this, "Error importing text file.", Toast.LENGTH_SHORT).show();	
		
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	
		super.onConfigurationChanged(newConfig);
	    
	
	}
	
    /**
     * Shows whatever text is held in importError.
     */
    private void iError()
    {
    	Toast.makeText(this, importError, Toast.LENGTH_SHORT).show();	
    	
    	
    }
    
    /**
     * Shown when starting the file picker throws.
     */
    private void fmError()
    {
    	Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();	
    	
    	
    }
	
	/**
	 * Asks for a folder name, rejects names that already exist, and stores new folders as rows
	 * through insertTodo with a creation stamp.
	 */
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
		        		
		        		// Leading and trailing spaces are trimmed before the duplicate check and
		        		// insert.
		        		String FolderName = folderName.getText().toString().trim();

		        		// One or more existing folders with this name counts as a duplicate.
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
	        					
	        				// "Date" picks one of six formats; e.g. 2 gives "dd/MM/yyyy HH:mm",
	        				// and a value of 6 or more throws, which the catch below reports.
	        				Integer myDate1 = preferences.getInt("Date", 0);
	        					
	        				String date_formats[] = { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};        					
	        					
	        				SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
	        					  
	        				Date cdate = new Date();

	        				String currentDate = cdf.format(cdate);
		        			
		        			String mystatus = "Created: " + currentDate;
		        					
		        			// Folders live in the to-do table under the "EN_Custom_Folders" key
		        			// with type code 3 and the created text.
		        			dbNotes.insertTodo("EN_Custom_Folders", FolderName, 3, mystatus);
		        					
		        			hide_all();				
		        					
		        			color_reset();
		        				
		        			folderCreated(FolderName);
		        				
		        					 fillSummary();
		
		        				
		        					
		        		}
		
		         } //End Try
		        	 
		        	 catch(Exception e)
		        	 {
		        		 
		        		 // Any exception in the block, from the database or the date format, ends
		        		 // here and shows the folder-name character message.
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
	
	/**
	 * Shown for any exception raised while creating a folder.
	 */
	private void foldercharError()
	{
		Toast.makeText(this, "Please use letters, numbers, and underscores for folder names.", Toast.LENGTH_SHORT).show();	
		
		
	}
	
	/**
	 * Shown when the trimmed name already exists.
	 */
	private void folderError(String folder_name)
	{
		Toast.makeText(this, "Folder " + folder_name + " already exists.", Toast.LENGTH_SHORT).show();	
		
		
	}
	
	private void folderCreated(String folder_name)
	{
		Toast.makeText(this, "Folder " + folder_name + " created.", Toast.LENGTH_SHORT).show();	
		
		
	}
	
	/**
	 * Lets the user pick an image size and stores the mapped value under "preferred_image_size".
	 */
	private void selectImageSize()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		     
		final Spinner setPriority = new Spinner(this);
		
		alert.setTitle("Image Size");
		
		final SharedPreferences colorPref = getSharedPreferences (PREF_FILE_NAME, android.content.Context.MODE_PRIVATE);

        // Read but not used to preselect the spinner, so the dialog opens on the first entry.
        Integer high_priority = colorPref.getInt("preferred_image_size", 4);
		
		ArrayAdapter<CharSequence> currAdapter =
		
		  ArrayAdapter.createFromResource(
		  
                    this, R.array.imagesize,
       
                    android.R.layout.simple_spinner_item);
	 
		 currAdapter.setDropDownViewResource(
        	                
         android.R.layout.simple_spinner_dropdown_item);
                    
		 // Spinner position maps through this array: position 0 stores 4 and position 1 stores 1;
		 // the resource must have exactly these two entries in that order.
		 final Integer[] priorities = {
				 
				 4,1
				 
		 };
		 
		 setPriority.setAdapter(currAdapter);
                
		alert.setView(setPriority);
		      
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int whichButton) {
	        	 
	        	// Ok always saves one of the two values; Cancel leaves the preference untouched.
	        	int selectedPriority = setPriority.getSelectedItemPosition();
	        	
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
     
    	// A single Back press, not a key repeat, closes the database and finishes the screen.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
    	{
                
    		// The database is closed here before finish so it is not left open once this screen
    		// goes away.
    		dbNotes.close();
    		
    		finish();
    		
    		// Returning true marks the key as handled, so the default Back handling does not also
    		// run.
    		back_pressed = true;
    		
    	} 
    	
    	else 
    	{
    		
    		back_pressed = super.onKeyDown(keyCode, event);
    	}
           
    	
    	return back_pressed;
    	

    }
	
	/**
	 * Offers to open a store search when settings are unavailable in this package; Ok opens it,
	 * Cancel only closes.
	 */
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
				       
			        	// A market: Uri needs a store app to handle it; startActivity throws when
			        	// none does.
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
	
	/**
	 * Maps a conversion spinner's position to one of sixteen converter screens; the order here
	 * must match the R.array.unitconvert entries.
	 */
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
		        	 
		        	// Positions 0 to 15 each start one screen; any other position starts nothing.
		        	int selectedPriority = setPriority.getSelectedItemPosition();
		        	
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
	
	/**
	 * Maps a calculator spinner's position to a screen, except position 8 which opens the
	 * random-password length dialog; the order must match R.array.calculators.
	 */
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
		        	 
		        	// Positions 0 to 10 are handled; any other position starts nothing.
		        	int selectedPriority = setPriority.getSelectedItemPosition();
		        	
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
		        		// Position 8 asks for a length and then shows a random password instead of
		        		// opening a screen.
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
	
	/**
	 * Offers three import sources: the system file picker, a typed path on external storage, or a
	 * web URL.
	 */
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
	        	
	        	
	        	// Position 0 repeats the toolbar import: the picker result comes back as request
	        	// code 6.
	        	if (selectedPriority == 0)
	        	{
	        		try
	        		{	        		
	        			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        			intent.setType("text/*");
	        			startActivityForResult(intent, 6);
	
	        		}
	        		catch(Exception e)
	        		{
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
	
	/**
	 * Asks for a web address, checks it parses as a URL, and starts downloadTask to fetch and
	 * store it as a note.
	 */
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
					// The URL constructor throws MalformedURLException for text it cannot parse,
					// sending control to the first catch.
					importURL = new URL(newPass.getText().toString());

					// The typed address becomes the imported note's subject.
					importedSub = newPass.getText().toString();
					
					// openConnection only creates the connection object; downloadTask opens its
					// own and does the network reads off the UI thread.
					URLConnection connection = importURL.openConnection();
					
					// The task reads importURL and importedSub from the fields set just above, so
					// they must be assigned before execute.
					downloadTask newDownload = new downloadTask();
					
					newDownload.execute();
					
					
				} catch (MalformedURLException e) {
					
					// Both failure paths show the same toast and reset the toolbar.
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
	
	
		

		// Imports a text file from external storage as a new note
		private void importPATH() {
			AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(AudioNotes.this);
			newPass.setHint("/Notes/filename");
			new_alert.setTitle("Path to file...:");
			new_alert.setView(newPass);
			new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// The typed path is appended to the external storage root, e.g. "/Notes/a.txt"
					// becomes the root plus "//Notes/a.txt", which the file system treats as a
					// single separator.
					File root = Environment.getExternalStorageDirectory();
					String title = newPass.getText().toString();
					StringBuilder text = new StringBuilder();
					try {
						// The typed path is also used as the note subject.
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
						// Same positional insertNote call as the other imports, with "0" in the
						// repeat slot and the "Default" extras.
						dbNotes.insertNote(noteTime, title, imported, noteDOW, noteDOM, placeholder, r, nTime,
								alarm, latitude, longitude, priority, folder, image2, image3,
								optional3, optional4, optional5, unixTime);
						Toast.makeText(AudioNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
						fillSummary();
						sortBy();
						color_reset();
						hide_all();
					} catch (IOException e) {
						// A missing or unreadable file shows the import error and stores nothing.
						importError();
						color_reset();
						hide_all();
					}
				}
			});

			new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					color_reset();
					hide_all();
				}
			});

			new_alert.show();
		}

		/**
		 * Lists folder names from getFolders and stores the chosen name under
		 * "startup_preference"; Reset stores "Default".
		 */
		private void startupFolder() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			preferences.getString("startup_preference", "Default");
			final Spinner setFolder = new Spinner(this);

			alert.setTitle("Folder");

			alert.setView(setFolder);
			Cursor c = dbNotes.getFolders();
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
					android.R.layout.simple_spinner_item, c, 
					new String[] {"Todo"}, 
					new int[] {android.R.id.text1});
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setFolder.setAdapter(adapter);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// A cursor-backed spinner returns its cursor moved to the selected row, so
					// getString reads that folder's name.
					Cursor cc = (Cursor) setFolder.getSelectedItem();
					// With an empty folder list the selection is null and nothing is saved.
					if (cc != null) {
						String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("startup_preference", spinnerString);
						editor.commit();
						Toast.makeText(AudioNotes.this, "Startup folder set to: " + spinnerString, Toast.LENGTH_SHORT).show();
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
			// Reset writes "Default" without looking at the spinner.
			alert.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("startup_preference", "Default");
					editor.commit();
					Toast.makeText(AudioNotes.this, "Startup folder reset to default.", Toast.LENGTH_SHORT).show();
					dialog.cancel();
					color_reset();
					hide_all();
				}
			});

			alert.show();
		}

		/**
		 * Stores one of seven sort keys chosen by spinner position and reloads the list with the
		 * matching sort code at once.
		 */
		private void defaultSort() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final Spinner setPriority = new Spinner(AudioNotes.this);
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
					String preferred_sort = "Default";
					// Positions map to keys and codes: 0 "Default"/1, 1 "modified_asc"/6, 2
					// "modified_desc"/7, 3 "created_asc"/3, 4 "created_desc"/4, 5 "alpha_asc"/2, 6
					// "alpha_desc"/5.
					Integer i2 = setPriority.getSelectedItemPosition();
					if (i2 == 0) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "Default");
						editor.commit();
						i = 1;
						fillData(i);
					} 
					if (i2 == 1) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "modified_asc");
						editor.commit();
						preferred_sort = "Modified (Ascending)";
						i = 6;
						// The modified sorts go through searchData with the current search text,
						// even when it is empty.
						searchData(s, i);
					} 
					if (i2 == 2) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "modified_desc");
						editor.commit();
						preferred_sort = "Modified (Descending)";
						i = 7;
						searchData(s, i);
					}
					if (i2 == 3) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "created_asc");
						editor.commit();
						preferred_sort = "Created (Ascending)";
						i = 3;
						if (s.equals("")) {
							fillData(i);
						} else { searchData(s, i); }					
					} 
					if (i2 ==4) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "created_desc");
						editor.commit();
						preferred_sort = "Created (Descending)";
						i = 4;
						if (s.equals("")) {
							fillData(i);
						} else { searchData(s, i); }
					}
					if (i2 == 5) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "alpha_asc");
						editor.commit();
						preferred_sort = "Alphabetically (Ascending)";
						i = 2;
						if (s.equals("")) {
							fillData(i);
						} else { searchData(s, i); }
					}
					if (i2 == 6) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "alpha_desc");
						editor.commit();
						preferred_sort = "Alphabetically (Descending)";
						i = 5;
						if (s.equals("")) {
							fillData(i);
						} else { searchData(s, i); }
					}
					// Position 0 leaves the label at "Default"; the other positions set it in
					// their branch.
					Toast.makeText(AudioNotes.this, "Default sort set to: " + preferred_sort, Toast.LENGTH_SHORT).show();					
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
		// Reloads the list using the stored sort preference
		private void sortBy() {
			// Reads "sort_preference" and reloads the list with the code defaultSort assigned to
			// that key; a stored value that matches none of the seven keys leaves the list as it
			// was.
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			preferences.getString("unified_preference", "false");
			// The key names and codes here must match the ones defaultSort writes, or the saved
			// order will not be restored.
			String sort_pref = preferences.getString("sort_preference", "Default");
			if (sort_pref.equals("Default")) {
				i = 1;
				fillData(i);
			} 
			// As in defaultSort, the modified orders always query through searchData with the
			// current search text.
			if (sort_pref.equals("modified_asc")) {
				i = 6;
				searchData(s, i);
			} 
			if (sort_pref.equals("modified_desc")) {
				i = 7;
				searchData(s, i);
			}
			if (sort_pref.equals("created_asc")) {
				i = 3;
				if (s.equals("")) {
					fillData(i);
				} else { searchData(s, i); }					
			} 
			if (sort_pref.equals("created_desc")) {
				i = 4;
				if (s.equals("")) {
					fillData(i);
				} else { searchData(s, i); }
			}
			if (sort_pref.equals("alpha_asc")) {
				i = 2;
				if (s.equals("")) {
					fillData(i);
				} else { searchData(s, i); }
			}
			if (sort_pref.equals("alpha_desc")) {
				i = 5;
				if (s.equals("")) {
					fillData(i);
				} else { searchData(s, i); }
			}
		}
		@Override
		protected void onStop() {
			super.onStop();
		}
		@Override
		protected void onPause() {	
			super.onPause();
		}



		/**
		 * Dispatches the password spinner: position 0 creates or edits the password, 1 resets it,
		 * 2 shows the random-password length dialog.
		 */
		private void managePassword() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			
			final Spinner setLocale = new Spinner(AudioNotes.this);
			alert.setTitle("Manage Password");
			ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
					this, R.array.password_options, android.R.layout.simple_spinner_item);
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setLocale.setAdapter(currAdapter);
			
			alert.setView(setLocale);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Position 0 chooses create_pass when no password is stored and edit_pass
					// otherwise.
					Integer i2 = setLocale.getSelectedItemPosition();
					if (i2 == 0) {
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);	        
						storedPassword = preferences.getString("storedPassword", PASS);	       
						if (storedPassword == null) {
							create_pass();	        	
						} else {
							edit_pass();
						}
					} else if (i2 == 1) {
						deletePWProtected();							
					} else if (i2 == 2) {
						passwordLength();
					}
					// The toolbar reset and list reload run right after the chosen dialog is
					// shown, before that dialog is answered.
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					hide_all(); color_reset();
					fillSummary();
					sortBy();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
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
					hide_all(); color_reset();
					fillSummary();
					sortBy();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});

			alert.show();
		}

		/**
		 * Confirms a reset that deletes private notes and accounts and stores the fixed reset
		 * value quoted in the dialog text.
		 */
		private void deletePWProtected() {
			AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
			final TextView newPass = new TextView(AudioNotes.this);
			newPass.setPadding(8, 8, 8, 8);
			newPass.setText("Resetting your password will delete " +
					"all current private notes and accounts. Your new password will " +		
					"be '0000' (four zeros). Do you wish to continue?");
			new_alert.setTitle("Reset Password");			
			new_alert.setView(newPass);
			new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Private notes and accounts are deleted before the new password is written,
					// so a reset leaves nothing the old password protected.
					dbNotes.deletePWNotes();
					dbNotes.deletePWAccounts();
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
					// Writes the same value the dialog text tells the user.
					editor.putString("storedPassword", "0000");					
					editor.commit();
					hide_all(); color_reset();
					fillSummary();
					sortBy();
					Toast.makeText(AudioNotes.this, "Password successfully reset.", Toast.LENGTH_SHORT).show();
				}
			});

			new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					color_reset();
					hide_all();
				}
			});

			new_alert.show();
		}
		/**
		 * Moves the note in delete_id to a folder chosen from the folder list, or to "Default"
		 * with the neutral button.
		 */
		private void SelectFolder() {
			AlertDialog.Builder alert = new AlertDialog.Builder(AudioNotes.this);
			final Spinner setFolder = new Spinner(this);
			
			alert.setTitle("Folder");

			alert.setView(setFolder);
			Cursor c = dbNotes.getFolders();
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
					android.R.layout.simple_spinner_item, c, 
					new String[] {"Todo"}, 
					new int[] {android.R.id.text1});
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setFolder.setAdapter(adapter);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// The selected item is the folder cursor moved to that row; it is null when
					// the list is empty.
					Cursor cc = (Cursor) setFolder.getSelectedItem();				
					if (cc != null) {				
						String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
						String newFolder = spinnerString;
						// delete_id was set by the long-press menu's move item before this dialog
						// opened.
						dbNotes.moveToFolder(delete_id, newFolder);	
						fillSummary();
						sortBy();
					};
				}
			});
			// Moves the note back to "Default" without reading the spinner.
			alert.setNeutralButton("Default", new DialogInterface.OnClickListener(){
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

/*
 * Activity that lists audio notes and can be a text-to-speech init listener; this part builds the
 * home screen shortcut dialog.
 */
	//Check the android version
	
	/** SHORTCUT MANAGER 
	 * ACTION: Creates Home Screen Shortcuts
	 * PARAMS:
	 * NONE
	 * PRECONDITION(S): None
	 * POSTCONDITION(S): Shortcut is created based on the user's choice
	 */
	private void manageShortcuts() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Homescreen Shortcut");

		// Spinner positions 0 to 28 map to the intents below, so the order of R.array.shortcuts
		// must match.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.shortcuts, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Each dialog gets fresh Intents, so flags and extras added on one Ok do not carry over to
		// the next dialog.
		final Intent shortcutIntent = new Intent(this, NewNote.class);
		final Intent audioIntent = new Intent(this, NewAudio.class);
		final Intent videoIntent = new Intent(this, NewVideo.class);
		final Intent todoIntent;
		// The to-do shortcut targets the same editor the new-to-do button picks for this API
		// level.
		if(sdk < 5) {
			todoIntent = new Intent(this, new_todo_old.class);
		} else {
			todoIntent = new Intent(this, new_todo.class);
		}
		final Intent paintIntent = new Intent(this, FingerPaint.class);
		final Intent accountIntent = new Intent(this, new_account.class);
		final Intent shoppingIntent = new Intent(this, shoppingList.class);
		final Intent folderIntent = new Intent (this, FolderManagement.class);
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
		final Intent length = new Intent (this, LengthConvert.class);
		final Intent area = new Intent (this, AreaConvert.class);
		final Intent planets = new Intent (this, Planetary.class);
		final Intent planetweight = new Intent (this, PlanetaryWeight.class);
		final Intent bmi = new Intent (this, BMICalc.class);
		final Intent ohms = new Intent (this, OhmsLaw.class);
		final Intent decibels = new Intent (this, DecibelsOfChange.class);
		setLocale.setAdapter(currAdapter);
		alert.setView(setLocale);
		alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Exactly one branch matches the selected position; positions outside 0 to 28
				// create no shortcut but still reset the toolbar.
				Integer selectedIndex = setLocale.getSelectedItemPosition();
				if(selectedIndex.intValue() == 0) {
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 1) {
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Audio Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 2) {
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Video Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 3) {
					todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New To-Do");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 4) {
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					paintIntent.putExtra(Intent.EXTRA_SUBJECT,"Default");
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Paint Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 5) {
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, accountIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Account");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 6) {
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shoppingIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Shopping List");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 7) {
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Folder Listing");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 8) {
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Audio Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 9) {
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Video Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 10) {
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"To-Do Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 11) {
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"References");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 12) {
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Media Tools");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 13) {
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Currency Converter");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 14) {
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Google Translate");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				// Position 15 reuses the New Note intent with subject "1" and folder "Default",
				// the extras new_private sends.
				if(selectedIndex.intValue() == 15) {
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					shortcutIntent.putExtra(Intent.EXTRA_SUBJECT,"1");
					shortcutIntent.putExtra("myFolder","Default");
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Private Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 16) {
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Tip Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 17) {
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Sales Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 18) {
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Future Value");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 19) {
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Mortgage Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 20) {
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Discount Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 21) {
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Temperature Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 22) {
					length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Length Conversions");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 23) {
					area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Area Conversions");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 24) {
					planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Planetary Age Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 25) {
					planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Planetary Weight Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 26) {
					bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"BMI Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 27) {
					ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Ohm's Law");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 28) {
					decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Decibels of Change");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				
				// Runs after any branch, so the settings rows close and the keyboard hides
				// whichever shortcut was chosen.
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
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
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}

	
	/**
	 * Builds a random string of len characters from digits, lower-case and upper-case letters; len
	 * 0 gives the empty string.
	 */
	public static String getPassword(int len) {
		char[] pw = new char[len];
		int c  = 'A';
		int  r1 = 0;
		// SecureRandom is used for both the character class and the character within it.
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < pw.length; i++)
		{
			// Each class has a one-in-three chance, so each digit appears with probability 1/30
			// and each letter with 1/78.
			r1 = random.nextInt(3);
			switch(r1) {
			// E.g. class 0 with nextInt(10) returning 7 gives '0' + 7, the character '7'.
			case 0: c = '0' + random.nextInt(10); break;
			case 1: c = 'a' + random.nextInt(26); break;
			case 2: c = 'A' + random.nextInt(26); break;
			}
			pw[i] = (char)c;
		}
		return new String(pw);
					}
	
	/**
	 * Asks for a length, prefilled with 8, and shows a random password when the value is greater
	 * than one.
	 */
	private void passwordLength() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText(this);
		setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setTitle("Max Password Length");
		// The prefilled "8" means pressing Ok without typing yields an eight-character password.
		setLength.setText("8");
		alert.setView(setLength);
	
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		String length = setLength.getText().toString();
		if (!length.equals(""))
			{
				// The number-only input type keeps letters and signs out, so the parsed value is
				// zero or more.
				int myLength = Integer.parseInt(length);
				// Values of 0 or 1 only show the message; 2 and above go on to randomPass.
				if (myLength > 1) {
					randomPass(myLength);
				}
				else {
					Toast.makeText(AudioNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
				}
			}
		else {
			Toast.makeText(AudioNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
		}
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
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		}
		});

		alert.setNegativeButton("Cancel",
			new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Canceled.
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
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		  }
		});

		alert.show();
	}//end passwordLength
	
	/**
	 * Shows a freshly generated password of passLength characters and offers to copy it.
	 */
	private void randomPass (Integer passLength) {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView setRandom = new TextView(this);
		setRandom.setPadding(6, 6, 6, 6);
		setRandom.setText(getPassword(passLength));
		alert.setTitle("Random Password");
		alert.setView(setRandom);
	
		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Uses the text-only clipboard API, which holds plain text.
			ClipboardManager clipBoard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clipBoard.setText(setRandom.getText().toString());
			Toast.makeText(AudioNotes.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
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
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		}
		});

		alert.setNegativeButton("Cancel",
			new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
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
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});

		alert.show();
		
}
	
	//this is where the import happens
	class downloadTask extends AsyncTask<String, Void, String> {
		/**
		 * Made when the task is constructed on the UI thread and shown in onPreExecute, so it
		 * belongs to this activity's window.
		 */
		private final ProgressDialog dialog = new ProgressDialog(AudioNotes.this);
		
		@Override
		protected void onPreExecute(){
			// onPreExecute runs on the UI thread before the background work starts.
			dialog.setMessage("Contacting server...");
			dialog.show();
		}
		
		@Override
		protected String doInBackground(String... args) {
			// Runs off the UI thread and ignores its arguments; the address comes from the
			// importURL field.
			URLConnection ucon = null;
			try {
				// A failure opening the connection returns null, which onPostExecute reports as an
				// error.
				ucon =importURL.openConnection();
			} catch (IOException e2) {
				e2.printStackTrace();
				return null;
			}
		    InputStream is = null;
			// getInputStream is where the request is actually sent; failure here also returns
			// null.
			try {
				is = ucon.getInputStream();
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			}
		    BufferedInputStream bis = new BufferedInputStream(is);
		    // 50 is only the starting capacity; the buffer grows as bytes are appended.
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    
			try {
				// Bytes are copied one at a time until read returns -1 at end of stream.
				while((current = bis.read()) != -1){
				     baf.append((byte) current);
					}
			} catch (IOException e) {
				e.printStackTrace();
			}
		    // The bytes are decoded with the platform default charset.
		    return new String(baf.toByteArray());
		}
		
		
		@Override
		protected void onPostExecute(String result) {
			// The progress dialog is dismissed before the result is handled, whether it succeeded
			// or not.
			if (dialog.isShowing()){
				dialog.dismiss();
			}
			// Only a non-null result is stored; null means the connection or stream could not be
			// opened.
			if (result != null){
			// The subject is the typed URL saved in importURL's click handler.
			String  nSubject = importedSub;
			String	nBody = result;
			SimpleDateFormat datefmt = new SimpleDateFormat("dd");
			Date date1 = new Date();
			String noteDOM = datefmt.format(date1);
			SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
			Date dow = new Date();
			String noteDOW = dfwd.format(dow) . toUpperCase();	
			String	repeat = "0";
			//Time Record Format: 12:55 PM
			SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
			Date dtime11 = new Date();
			String nTime = dtime3.format(dtime11);
			//Date Record Format: May, 2012 12:05 PM
			SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
			Date dtime1 = new Date();
			String noteTime = dtime.format(dtime1);
			
			priority = "Default";
			
			// Same positional insertNote call as the file imports, with "0" in the repeat slot.
			dbNotes.insertNote(noteTime, nSubject, nBody, noteDOW, noteDOM, placeholder,
					repeat, nTime, alarm, latitude, longitude, priority,
					folder, image2, image3, optional3, optional4, optional5, unixTime);

		Toast.makeText(AudioNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
		
		//now to go back to reg summary screen
		fillSummary();
		sortBy();
		color_reset();
		hide_all();
			}
			
			else { 
				// Shown for the null result from a failed connect.
				Toast.makeText(AudioNotes.this, "An error has occured.", Toast.LENGTH_SHORT).show();
				}
		}

	}//end downloadTask
	
	/**
	 * Binds the five mapped columns through SimpleCursorAdapter, then sets each row's marker icons
	 * and priority colour from the row's other columns.
	 */
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {

		public TaskSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);

		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    // The base getView binds the mapped columns and leaves the cursor on this position, so
		    // getCursor below reads this row.
		    View v = super.getView(position, convertView, parent);
			// These views are stored in activity fields that each drawn row overwrites; they are
			// only meaningful during this call.
			checked = (ImageView) v.findViewById(R.id.checked);
			video_note = (ImageView) v.findViewById(R.id.video);
			tagged = (ImageView) v.findViewById(R.id.tagged);
			list_image = (ImageView) v.findViewById(R.id.image);
			clock = (ImageView) v.findViewById(R.id.clock);
			tag = (ImageView) v.findViewById(R.id.tag);
			list_item = (TableLayout) v.findViewById(R.id.widget32);
			main_table = (TableLayout) v.findViewById(R.id.widget52);

			// The shared cursor field c is pointed at the adapter's cursor so the column reads
			// below come from this row.
			c = getCursor();
			Integer curr = c.getInt(c.getColumnIndex("Password"));
			Double lat = c.getDouble(c.getColumnIndex("Latitude"));
			String image = c.getString(c.getColumnIndex("Image"));
			Long alarmTime = c.getLong(c.getColumnIndex("Alarm"));
			String sub = c.getString(c.getColumnIndex("Subject"));
			String msg = c.getString(c.getColumnIndex("MessageBody"));
			TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
			// Matches a '#' followed by a word character, so "#work" counts as a tag and "# work"
			// does not.
			final Pattern tagPattern = Pattern.compile("#(\\w)");
			Matcher matcher = tagPattern.matcher(sub);
			Matcher msgMatcher = tagPattern.matcher(msg);
			TextView view = (TextView) v.findViewById(R.id.text2);
			TextView preview = (TextView) v.findViewById(R.id.text3);
			TextView view1 = (TextView) v.findViewById(R.id.text1);
			ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
			Integer mypos = c.getInt(c.getColumnIndex("_id"));
			// One comment-count query runs per drawn row, keyed by the row id as a decimal string.
			Integer comment_count = dbNotes.getCommentCount(mypos.toString());
			
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			
			String priority = c.getString(c.getColumnIndex("Priority"));

				// first line of the body is shown as the preview
				BufferedReader reader = new BufferedReader( new StringReader( msg ) );
				try {
					// Only the first line of the body goes into the preview field, replacing the
					// full body bound by the base class.
					String read = reader.readLine();
					reader.close();
					preview.setText(read);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Long current_time = Calendar.getInstance().getTimeInMillis();
				int time = current_time.intValue();
				
				// The type code 2 shows the checked icon and 3 shows the video icon; other codes
				// hide both.
				if (curr==2){
 		    		checked.setVisibility(View.VISIBLE);
 		    	}
 		    	else{
 		    		checked.setVisibility(View.GONE);
 		    	}
				  
				  // "Default" hides the priority strip while keeping its space; "Low", "Medium"
				  // and "High" each set their own ARGB fill and show it.
				  if (priority.equals("Default")){
					  priority_text.setVisibility(View.INVISIBLE);
				  }
				  
				  if (priority.equals("Low")){
					  priority_text.setBackgroundColor(0xFFFFE640);
					  priority_text.setVisibility(View.VISIBLE);
				  }
				  
				  if (priority.equals("Medium")){
					  priority_text.setBackgroundColor(0xFFFF9640);
					  priority_text.setVisibility(View.VISIBLE);
				  }
				  
				  if (priority.equals("High")){
					  priority_text.setBackgroundColor(0xFF9B4D4D);
					  priority_text.setVisibility(View.VISIBLE);
				  }
				  
				  if (curr ==3){
					  video_note.setVisibility(View.VISIBLE);
				  }
				  else{
					  video_note.setVisibility(View.GONE);
				  }
				  
				  // The comment icon shows when at least one comment references this row.
				  if(comment_count > 0){
					  comments.setVisibility(View.VISIBLE);
				  }
				  else{
					  comments.setVisibility(View.GONE);
				  }
				  
				  // A latitude other than 0 counts as a location tag.
				  if (lat != 0){
					  tagged.setVisibility(View.VISIBLE);
				  }
				  else {
					  tagged.setVisibility(View.GONE);
				  }
				  // The image icon appears only for type 0 rows that have a non-null Image value.
				  if (curr==0 && image != null){
					  list_image.setVisibility(View.VISIBLE);
				  }
				  else {
					  list_image.setVisibility(View.GONE);
				  }
				  // The clock shows only for a nonzero alarm at or after the current time in
				  // milliseconds; past alarms hide it.
				  if (alarmTime != 0){
					  if (alarmTime>=new Date().getTime()){
						  clock.setVisibility(View.VISIBLE);
					  }
					  else{
						  clock.setVisibility(View.GONE);
					  }
				  }
				  else{
					  clock.setVisibility(View.GONE);
				  }
				  

				  // A tag in either the body or the subject shows the tag icon.
				  if (msgMatcher.find() || matcher.find()){
					  tag.setVisibility(View.VISIBLE);
				  }
				  else{
					  tag.setVisibility(View.GONE);
				  }
				

			    	// Read on every row, so a change from hide_cal shows up as rows are redrawn:
			    	// "false" shows the day panel with no left padding, "true" hides it and pads
			    	// all sides by 4.
			    	calendar_pref = preferences.getString("calendar_preferences", "false");
					 if (calendar_pref.equals("false")){
						 list_item.setVisibility(View.VISIBLE);
						 main_table.setPadding(0, 4, 4, 4);
					 }
					 if (calendar_pref.equals("true")){
						 list_item.setVisibility(View.GONE);
						 main_table.setPadding(4, 4, 4, 4);
					 }
			    
		    return v;
		}
}
}
