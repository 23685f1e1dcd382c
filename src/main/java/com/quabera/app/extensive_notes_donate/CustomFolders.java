package com.quabera.app.extensive_notes_donate;

import android.app.ListActivity;
import android.content.Context;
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
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.ListView;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import java.net.MalformedURLException;
import android.app.Service;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Implements TextToSpeech.OnInitListener so that passing this to the TextToSpeech constructor in
 * the tts context-menu case makes the engine call onInit here once it is ready. onInit then speaks
 * the subject and body that the context menu saved in speech1 and speech2 just before creating the
 * engine.
 */
public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener{
	private TextView note_count, todo_count, private_count;
	private ImageView checked, clock, tag, tagged;
	/**
	 * Cursor of the list adapter, reassigned from getCursor() in every getView call so it always
	 * points at the row being drawn; the context menu and onListItemClick fetch their own
	 * single-row cursors instead of using this one.
	 */
	private Cursor c;
	/**
	 * Single database helper for the whole activity: opened once in onCreate, used by every count,
	 * query, insert, move and delete here, and closed when the back key finishes the activity in
	 * onKeyDown.
	 */
	private databaseHelper dbNotes;
	/**
	 * notes holds the adapter most recently built by fillData, searchData, searchFolder,
	 * searchPriority or searchReminder; each load replaces it and sets it on the ListView.
	 */
	SimpleCursorAdapter notes, todo;
	private LinearLayout myLayout, bottom_bar, searchBar;
	private EditText searchText;
	/**
	 * Name of the shared preferences file that holds every setting read or written here: theme,
	 * unified folder, panel, private view, passwords, sort order, startup folder, locale, image
	 * size and more. Mode 0 used with it is the same as MODE_PRIVATE. Several methods declare a
	 * local variable with this same value.
	 */
	private String PREF_FILE_NAME="PrefFile";
	private TableRow priority_row, settings, settings2, settings3, search, sort_row, new_row, 
	folder_row, private_row, sort_row2, extras_row, extras_row2, extras_row3, extras_row4, 
	incorrect, audio_summary, video_summary, private_summary, paint_row;
	private TextView settings_but, sort, priority_all, priority_high, priority_medium, 
	priority_low, alpha, alpha_desc, caps, newest, oldest, manage_db, themes, show_private, change_password, 
	oldModified, lastModified, confirm_delete, titlebar, lyrics, 
	new_note, new_todo, folder_management, extras, custom_folders, appearance, 
	show_images, tts_locale, about_dialog, pReminders, videosummary_count, audiosummary_count,
	refs, view_notes, view_todos, view_private, foldersummary_view, 
	paint_camera, folder_scs, paint_gallery, paint_canvas, new_private, title_camera, google_translate,
	folder_video, folder_audio, new_video, new_audio, small_summary, launchers, startup_folder,  
	view_accounts, foldersummary_text, foldersummary_count, folder_note, folder_todo, folder_private, barcode_scanner,
	accounts_folder, accounts_count, import_file, hide_sum, hide_cal, hide_panel,
	blank_canvas, calc, currency_converter, mypriority1, new_account, new_folder, new_menu, new_search,
	shoppingList, stopwatch, unified_folder, unit_convert, view_audio, view_video, weather;
	/**
	 * Toggle flags for the drop-down menus: settings_item, sort_item, folder_item, new_item,
	 * extra_item, paint_item and a (the search row) are 0 while closed and 1 while open, and
	 * color_reset sets all of them back to 0. i holds the last sort code handed to a list load, so
	 * importPATH and downloadTask can reload with fillData(i) in the same order.
	 */
	int settings_item,i,noteCount,sort_item,folder_item,new_item,extra_item,paint_item,a;
	private TableLayout main_table,list_item,sortTable,newTable,settingsTable,
	image_table,extrasTable,summary_table;
	/**
	 * Folder value written into every note inserted by the three import routes, so imported notes
	 * land in "Default" whatever folder this screen is showing.
	 */
	private String folder = "Default";
	private String status;
	/**
	 * Current search or filter text. The Enter key, onResume, confirmDelete and the options menu
	 * copy the search box into it, and the priority buttons overwrite it with High, Medium or Low;
	 * an empty string makes refreshes reload the folder instead of searching.
	 */
	private String s="";
	private TextView folders, days_until, hour_time, date_pref;
	/**
	 * Row id picked from the context menu, kept because the dialogs that act on it finish later:
	 * confirmDelete deletes this row and SelectFolder moves it.
	 */
	private long delete_id;
	/**
	 * Password column, the note type code, of the row picked in the context menu. confirmDelete's
	 * Ok callback reads it to also delete the image file of a type 20 note and the list items of a
	 * type 73 note.
	 */
	private int my_password;
	private TextToSpeech tts;
	/**
	 * isprivate is the private-view filter passed to every list query: "!=1" while private notes
	 * are hidden and "!=15" while shown, as the labels set in onCreate show. PASS is the fallback
	 * for every storedPassword lookup and stays null until a password dialog in this instance sets
	 * it, so a null storedPassword means no password has been saved.
	 */
	private String tbl_pref, stat, image_pref, priority, isprivate, table_pref, PASS, 
	image2 = "Default", image3="Default", file_uri, myText = null, storedPassword, placeholder; 
	private Calendar current_cal;
	private Locale preferred_locale;
	private Long alarm;
	/**
	 * API level parsed from the Build.VERSION.SDK string; levels below 5 make the new to-do button
	 * and the to-do shortcut use new_todo_old instead of new_todo.
	 */
	private int sdk= new Integer(Build.VERSION.SDK);
	/**
	 * Assigned by importURL's dialog and read later on the worker thread by
	 * downloadTask.doInBackground, so it has to be set before execute() is called.
	 */
	private URL importURL;
	private String calendar_pref, cal_pref, errorText;
	private ImageView list_image, image_main, video_note;
	/**
	 * Seconds since the epoch, computed once when the activity object is constructed by integer
	 * division of the millisecond clock, so 12,345,678 ms gives 12,345 s. Every import made during
	 * the life of this activity object stores this same value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String import_body, imported_file;
	private String speech1, speech2, image_preference, importedSub, importError;
	private String optional4="Default";
	private String optional5="Default";
	/**
	 * Like alarm and placeholder, latitude and longitude are not assigned anywhere in this class,
	 * so each insertNote call from an import passes null for them.
	 */
	private Double longitude,latitude;
	
	//Notification service name
	private String ns = Context.NOTIFICATION_SERVICE;
	
	/**
	 * Bitmaps keyed by the Image column value. getView shows a cached bitmap directly when the key
	 * is present; otherwise it hands this map to ImageDownloader.download together with the row's
	 * image views. The map lives as long as the activity.
	 */
	public HashMap<String,Bitmap> mImageCache = new HashMap<String, Bitmap>();
	
	//Last segment of the package name
	String myPath = this.getClass().getPackage().getName(); 
	/**
	 * The dot is escaped because split takes a regular expression in which a bare "." matches any
	 * character. Index 3 is the fourth segment, so a package "a.b.c.d" gives "d"; a package with
	 * fewer than four segments would throw here. settings_but compares this segment to decide
	 * between opening the settings menu and showing upgradePro.
	 */
	String[] package_name = myPath.split("\\.");
	private String thisPackage = package_name[3];
	
	// REQUEST CODES
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_EDIT = 1;
	/**
	 * onActivityResult branches on 2 (gallery pick), 3 (camera capture) and 6 (text file pick),
	 * the values of GALLERY_IMPORT, CAMERA_IMPORT and TEXT_IMPORT; the handlers start those
	 * activities with the same literal numbers.
	 */
	private static final int GALLERY_IMPORT = 2;
	private static final int CAMERA_IMPORT = 3;
	private static final int TEXT_IMPORT = 6;
	
	/**
	 * MediaStore row created just before launching the camera; the camera writes the photo into
	 * it. It is saved in onSaveInstanceState and restored in onCreate so the request-3 result can
	 * still locate the photo if the activity was recreated while the camera was in front.
	 */
	private Uri cameraUri;
	private String optional3="Default";


	/**
	 * Builds the whole screen. The order of steps matters: the layout is set before any
	 * findViewById, dbNotes is opened before fillSummary and the first list load, isprivate is
	 * read before both, and myText is taken from the intent before sortBy, which passes it to
	 * searchFolder.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Non-null only when the activity is being recreated; brings back the camera target so a
		// pending capture result can be resolved.
		if (savedInstanceState != null) {
			cameraUri = (Uri) savedInstanceState.getParcelable("cameraUri");
		}
		// Window features have to be requested before setContentView, which follows.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
		// general_font_size selects both the layout here and the highlight drawables of the menus:
		// "large" and "dark" pick their own layouts and any other value, including the "Default"
		// fallback, picks main.
		String size0 = size.getString("general_font_size", "Default");
		if (size0.equals("large")) {
			setContentView(R.layout.main_large);
		} else if (size0.equals("dark")) {
			setContentView(R.layout.main_ambient);
		} else {
			setContentView(R.layout.main);
		}

		/* LOADING MENU GROUPS/LISTS MAIN HEADERS */
		newTable = (TableLayout) findViewById(R.id.TableLayout01); // CREATE HEADER
		sortTable = (TableLayout) findViewById(R.id.TableLayout02); // SORT HEADER
		settingsTable = (TableLayout) findViewById(R.id.TableLayout03); // PREFERENCES HEADER
		extrasTable = (TableLayout) findViewById(R.id.TableLayout04); // EXTRAS HEADER
		currency_converter = (TextView) findViewById(R.id.currency_converter);
		google_translate = (TextView) findViewById(R.id.google_translate);
		about_dialog = (TextView) findViewById(R.id.about_dialog);
		lyrics = (TextView) findViewById(R.id.lyrics);
		weather = (TextView) findViewById(R.id.weather);
		unified_folder = (TextView) findViewById(R.id.unified_folder);
		startup_folder = (TextView) findViewById(R.id.startup_folder);
		shoppingList = (TextView) findViewById(R.id.shopping_list);
		barcode_scanner = (TextView) findViewById(R.id.barcode_scanner);
		extras_row4 = (TableRow) findViewById(R.id.extras_row4);
		unit_convert = (TextView) findViewById(R.id.unit_convert);
		manage_db = (TextView) findViewById(R.id.manage_db);
		foldersummary_text = (TextView) findViewById(R.id.foldersummary_text);
		foldersummary_count = (TextView) findViewById(R.id.foldersummary_count);
		foldersummary_view = (TextView) findViewById(R.id.view_folders);
		// ORing the current paint flags with UNDERLINE_TEXT_FLAG underlines the text while keeping
		// any flags already set, giving the view a link look.
		foldersummary_view.setPaintFlags(foldersummary_view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		lastModified = (TextView) findViewById(R.id.lastModified);
		lastModified.setVisibility(View.VISIBLE);
		oldModified = (TextView) findViewById(R.id.Modified);
		oldModified.setVisibility(View.VISIBLE);
		extras_row3 = (TableRow) findViewById(R.id.extras_row3);
		paint_canvas = (TextView) findViewById(R.id.paint_canvas);
		themes = (TextView) findViewById(R.id.themes);
		new_private = (TextView) findViewById(R.id.new_private);
		folder_management = (TextView) findViewById(R.id.folder_management);
		new_folder = (TextView) findViewById(R.id.new_folder);
		custom_folders = (TextView) findViewById(R.id.custom_folders);
		sort_row2 = (TableRow) findViewById(R.id.sort_row2);
		alpha_desc = (TextView) findViewById(R.id.alpha_desc);
		pReminders = (TextView) findViewById(R.id.pReminders);
		confirm_delete = (TextView) findViewById(R.id.confirm_delete);
		mypriority1 = (TextView) findViewById(R.id.priority_sort);
		priority_row = (TableRow) findViewById(R.id.priority_row);
		priority_high = (TextView) findViewById(R.id.sort_high);
		priority_low = (TextView) findViewById(R.id.sort_low);
		priority_medium = (TextView) findViewById(R.id.sort_medium);
		priority_all = (TextView) findViewById(R.id.sort_all);
		myLayout = (LinearLayout)findViewById(R.id.mylayout);
		searchBar = (LinearLayout)findViewById(R.id.searchBar);
		titlebar = (TextView)findViewById(R.id.title_bar);
		appearance = (TextView)findViewById(R.id.appearance);
		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar); // PANEL BAR
		hide_panel = (TextView)findViewById(R.id.panel_pref);
		paint_row = (TableRow)findViewById(R.id.TableRow01);
		blank_canvas = (TextView)findViewById(R.id.TextView01);
		paint_gallery = (TextView)findViewById(R.id.TextView02);
		paint_camera = (TextView)findViewById(R.id.TextView07);
		settings3 = (TableRow)findViewById(R.id.settings3_row);
		folder_scs = (TextView)findViewById(R.id.folder_scs); // SYSTEM SHORTCUT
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
		searchText = (EditText) findViewById(R.id.searchText);
		search = (TableRow) findViewById(R.id.widget34); // SEARCH ROW
		incorrect = (TableRow)findViewById(R.id.incorrect_pw);
		sort_row = (TableRow) findViewById(R.id.sort_row);
		new_row = (TableRow) findViewById(R.id.new_row);
		note_count = (TextView) findViewById(R.id.notessummary_count);
		todo_count = (TextView) findViewById(R.id.todosummary_count);
		view_todos = (TextView) findViewById(R.id.view_todos);
		new_search = (TextView) findViewById(R.id.new_search);
		audiosummary_count = (TextView) findViewById(R.id.audiosummary_count);
		videosummary_count = (TextView) findViewById(R.id.videosummary_count);
		view_private = (TextView) findViewById(R.id.view_private);
		view_audio = (TextView) findViewById(R.id.view_audio);
		view_video = (TextView) findViewById(R.id.view_video);
		view_notes = (TextView) findViewById(R.id.view_notes);
		// view_notes is hidden, but its paint flags are still read at the end of this block to
		// underline view_accounts.
		view_notes.setVisibility(View.GONE);
		new_note = (TextView) findViewById(R.id.new_note);
		new_video = (TextView) findViewById(R.id.new_video);
		new_menu = (TextView) findViewById(R.id.new_menu);
		new_todo = (TextView) findViewById(R.id.new_todo);
		new_audio = (TextView) findViewById(R.id.new_audio);
		sort = (TextView) findViewById(R.id.sort);
		newest = (TextView) findViewById(R.id.newest);
		oldest = (TextView) findViewById(R.id.oldest);
		alpha = (TextView) findViewById(R.id.alpha);
		change_password = (TextView) findViewById(R.id.change_password);
		folder_private = (TextView) findViewById(R.id.folder_private);
		folder_video = (TextView) findViewById(R.id.folder_video);
		folder_todo = (TextView) findViewById(R.id.folder_todo);
		folder_note = (TextView) findViewById(R.id.folder_note);
		folder_audio = (TextView) findViewById(R.id.folder_audio);
		folders = (TextView) findViewById(R.id.folders);
		folder_row = (TableRow) findViewById(R.id.folder_row);
		settings = (TableRow) findViewById(R.id.settings_row);
		hide_cal = (TextView) findViewById(R.id.hide_calendar);
		hide_sum = (TextView) findViewById(R.id.hide_summary);
		settings_but = (TextView) findViewById(R.id.settings);
		accounts_count = (TextView) findViewById(R.id.accountsummary_count);
		view_accounts = (TextView) findViewById(R.id.view_accounts);
		accounts_folder = (TextView) findViewById(R.id.folder_accounts);
		new_account = (TextView) findViewById(R.id.new_account);
		view_accounts.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		/* MAKE SURE THE NOTES DIRECTORY EXISTS */
		File Directory = new File(Environment.getExternalStorageDirectory(), "/Notes/");
		// Creates the Notes folder on external storage when it is absent; generateNoteOnSD exports
		// into it and importPATH's hint points there. The mkdirs result is not checked, so a
		// failure shows up only when a later write fails.
		if (!Directory.exists()) {
			Directory.mkdirs();
		}

		// Enter on key-down runs a search over the main table with sort code 1. Returning true
		// consumes the key so the default handling does not also act on it; returning false for
		// every other key lets normal typing continue.
		searchText.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN) 
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					// Perform action on key press
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

					// Saving the query in s lets onResume, the options menu and confirmDelete keep
					// showing the same search after later actions.
					s = searchText.getText().toString();
					i = 1;
					searchData(s, i);
					return true;
				}
				return false;
			}
		});

		/* FOLDER SHORTCUT MANAGEMENT */
		folder_scs.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				manageShortcuts();
				color_reset();
				hide_all();
			}	

		});


		/* BEGIN DATABASE PREFERENCE ITEMS */
		dbNotes = new databaseHelper(this); // OPEN SQLITE ONCE FOR ALL OPERATIONS
		dbNotes.open(); // START THE DATABASE

		// LOAD SETTINGS FOR PROGRAM (UNIFYING FOLDERS, PRIVATE VIEWING, TABLE VS LIST)
		SharedPreferences unified0 = getSharedPreferences(PREF_FILE_NAME, 0);
		// The preference is stored as the strings "true" or "false"; a value that is neither
		// leaves the label exactly as the layout defines it.
		String unified_pref = unified0.getString("unified_preference", "false");
		// Loaded before fillSummary and sortBy because every list query is filtered by it.
		isprivate = unified0.getString("show_private", "!=1");
		
		if (unified_pref.equals("false")) {
			unified_folder.setText("Unified Folder (off)");
		}
		
		if (unified_pref.equals("true")) {
			unified_folder.setText("Unified Folder (on)");
		}
		
		SharedPreferences panel0 = getSharedPreferences(PREF_FILE_NAME, 0);
		// "on" means the bottom bar is hidden (hide_panel writes "on" when it hides the bar) and
		// "off" means shown; the show_panel options item writes "off" again.
		String panel = panel0.getString("Panel", "off");
		
		if (panel.equals("off")) {
			bottom_bar.setVisibility(View.VISIBLE);
		}
		
		if (panel.equals("on")) {
			bottom_bar.setVisibility(View.GONE);
		}
		
		
		SharedPreferences private0 = getSharedPreferences(PREF_FILE_NAME, 0);
		// This read only drives the labels and the private count; with "!=15" the summary also
		// shows how many private notes exist, counted by getPrivateCount.
		String isprivate = private0.getString("show_private", "!=1");
		
		if (isprivate.equals("!=1")) {
			private_count.setText("Hidden.");
			show_private.setText("Private View (off)");
		}
		
		if (isprivate.equals("!=15")) {
			String privateCount = Integer.toString(dbNotes.getPrivateCount());
			private_count.setText(privateCount + " private notes.");
			show_private.setText("Private View (on)");
		}
		
		SharedPreferences table0 = getSharedPreferences(PREF_FILE_NAME, 0);
		// table_preferences "true" hides the summary table and "false", the fallback, shows it;
		// hide_sum flips the stored value.
		String summary = table0.getString("table_preferences", "false");
		
		if (summary.equals("false")) {
			summary_table.setVisibility(View.VISIBLE);
		}
		
		if (summary.equals("true")) {
			summary_table.setVisibility(View.GONE);
		}
		
		SharedPreferences compact = getSharedPreferences(PREF_FILE_NAME, 0);
		// Compact mode, the default, hides the audio, video and private summary rows. The toggle's
		// label names the mode a tap switches to, so compact mode reads "Full Summary".
		String compact2 = compact.getString("compact", "true");
		
		if (compact2.equals("false")) {
			audio_summary.setVisibility(View.VISIBLE);
			video_summary.setVisibility(View.VISIBLE);
			private_summary.setVisibility(View.VISIBLE);
			small_summary.setText("Compact Summary");
		}
		
		if (compact2.equals("true")) {
			audio_summary.setVisibility(View.GONE);
			video_summary.setVisibility(View.GONE);
			private_summary.setVisibility(View.GONE);
			small_summary.setText("Full Summary");
		}
		
		fillSummary(); // POSTING TABLE SUMMARY DATA

		// The launching intent has to carry extras: getExtras returns null when it has none and
		// the next line would then throw. myText, the folder name, is what every searchFolder call
		// and the new note, audio, video and paint actions pass on.
		Bundle myextras = this.getIntent().getExtras();
		myText = myextras.getString(Intent.EXTRA_SUBJECT);
		titlebar.setText("FOLDER: " + myText);
		sortBy();

		registerForContextMenu(getListView()); // load data for long click menu
		view_todos.setPaintFlags(view_todos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_private.setPaintFlags(view_private.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_audio.setPaintFlags(view_audio.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_video.setPaintFlags(view_video.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		/* MAIN SENDER TO OPEN CUSTOM ACTIVITIES */
		final Intent addTodo = new Intent(this, new_todo.class); // OPENS FOLDER NEW TODO ACTIVITY
		final Intent newNote = new Intent(this, NewNote.class); // OPENS NEW NOTE
		final Intent newAudio = new Intent(this, AudioNotes.class); // OPENS FOLDER VIEW FOR AUDIO NOTES
		final Intent newVideo = new Intent(this, NewVideo.class); // OPENS NEW VIDEO
		final Intent viewVideo = new Intent(this, VideoNotes.class); // OPENS VIDEO FOLDER
		final Intent newAudioNote = new Intent(this, NewAudio.class); // RECORDS NEW AUDIO
		final Intent newTodo = new Intent(this, Todo.class); // OPENS TODO LIST
		final Intent newAccount = new Intent(this, new_account.class); // NEW ACCOUNT
		final Intent accountsfolder = new Intent(this, Accounts.class); // Private Accounts Folder
		Intent tip = new Intent(this, TipCalculator.class); // TIP CALC
		final Intent references = new Intent(this, References.class); // REFERENCE GUIDE
		final Intent swatch = new Intent(this, StopWatch.class); // STOPWATCH INTENT
		final Intent daysuntil = new Intent(this, DaysUntil.class); // DAYS UNTIL INTENT
		Intent budget = new Intent(this, SalesCalculator.class); // SALES CALCULATOR
		Intent future = new Intent(this, FutureValue.class); // FUTURE INTENT
		final Intent galleryIcon = new Intent(this,  statusEntry.class);
		final Intent appearance_pref = new Intent(this, Appearance.class);
		final Intent foldermgmt = new Intent(this, FolderManagement.class);
		final Intent help = new Intent(this, HelpSection.class); // HELP SECTION
		final Intent fingerpaint = new Intent(this, FingerPaint.class);
		final Intent newPrivate = new Intent(this, NewNote.class);
		final Intent conversion = new Intent(this, ConvertActivity.class);
		Intent discountcalc = new Intent(this, DiscountCalc.class);

		about_dialog.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(help, 0);
			}
		});

		currency_converter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(conversion, 0);
			}
		});

		new_private.setOnClickListener(new OnClickListener() { // NEW PRIVATE NOTE
			public void onClick(View v) {
				// EXTRA_SUBJECT "1" is the same extra the New Private Note shortcut in
				// manageShortcuts carries; the folder is set to "Default" instead of myText.
				newPrivate.putExtra(Intent.EXTRA_SUBJECT, "1");
				newPrivate.putExtra("myFolder", "Default");
				startActivityForResult(newPrivate, 0);
			}
		});

		paint_canvas.setOnClickListener(new OnClickListener() { // PAINT MENU
			public void onClick(View v) {
				// paint_item toggles the paint row. Because color_reset sets it back to 0, after
				// any other menu action the next tap on paint opens the row again instead of
				// closing it.
				if (paint_item == 0) {
					color_reset();
					hide_all();

					SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
					String size0 = size.getString("general_font_size", "Default");
					// Highlight drawable for the open menu: "large" and "Default" use
					// tbar_gradient and "dark" uses the ambient version; any other stored value
					// keeps the transparent background color_reset left. The other menu buttons
					// repeat this choice.
					if (size0.equals("large") || (size0.equals("Default"))) {
						new_menu.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (size0.equals("dark")) {
						new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
					}

					paint_row.setVisibility(View.VISIBLE);
					new_row.setVisibility(View.GONE);
					extras_row3.setVisibility(View.GONE);
					paint_item = 1;
				} else {
					paint_row.setVisibility(View.GONE);
					new_row.setVisibility(View.GONE);
					extras_row3.setVisibility(View.GONE);
					color_reset();
					paint_item = 0;
				}
			}
		});

		blank_canvas.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, myText);
				startActivityForResult(fingerpaint, 0);
				color_reset();
				hide_all();
			}
		});

		paint_gallery.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(); //Create intent
				intent.setType("image/*"); //Limit selected files to be images
				intent.setAction(Intent.ACTION_PICK); //Pick an image from the gallery
				// Request code 2: onActivityResult turns the returned content uri into a file path
				// and opens FingerPaint on that image in this folder.
				startActivityForResult(intent, 2);
				color_reset();
				hide_all();
			}
		});


		// TAKE A PICTURE WITH THE CAMERA
		paint_camera.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Inserts an empty MediaStore image row with a timestamped title and passes its
				// uri as EXTRA_OUTPUT, so the camera stores the full-size photo there;
				// onActivityResult (code 3) resolves cameraUri back to a file path for
				// FingerPaint.
				String fileName = "Extensive Notes_" +String.valueOf(System.currentTimeMillis()) + ".jpg";
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, fileName);
				values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
				cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				cameraIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
				startActivityForResult(cameraIntent, 3); 
				color_reset();
				hide_all();
			}
		});

		final Intent shopList = new Intent(this, shoppingList.class);
		shoppingList.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(shopList, 0); 
			}
		});

		themes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectImageSize();
				hide_all();
				color_reset();
			}
		});

		unified_folder.setOnClickListener(new OnClickListener() { // TOGGLE FOLDERS SHOW UNIFIED OR NOT.
			public void onClick(View v) {
				SharedPreferences unified0 = getSharedPreferences(PREF_FILE_NAME, 0);
				String unified_pref = unified0.getString("unified_preference", "false");

				// Flips the stored string between "false" and "true" and commits it. Both branches
				// close the settings rows and reset settings_item, so the next tap on settings
				// opens the menu again.
				if (unified_pref.equals("false")) {
					String unified = "true";

					SharedPreferences.Editor editor = unified0.edit();  
					editor.putString("unified_preference", unified);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					settings_item= 0;
					editor.commit();

					unified_folder.setText("Unified Folder (on)");

					Toast.makeText(CustomFolders.this, "Unified folder view enabled. All notes will be visible in main.", Toast.LENGTH_SHORT).show();
				} else{
					String unified = "false";

					SharedPreferences.Editor editor = unified0.edit();  
					editor.putString("unified_preference", unified);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					settings_item= 0;
					editor.commit();

					unified_folder.setText("Unified Folder (off)");

					Toast.makeText(CustomFolders.this, "Unified folder view disabled.", Toast.LENGTH_SHORT).show();
				}

				color_reset();  //RESETS MENU COLOR
				hide_all(); // CLOSES MENU

			}
		});	

		folder_management.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				// Despite the view's name, this opens the default-sort chooser, then closes every
				// open menu.
				defaultSort();
				color_reset();
				hide_all();
			}
		});

		new_folder.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				newFolder();
			}
		});

		custom_folders.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(foldermgmt, 0);
				color_reset();
				hide_all();
			}
		});
		
		appearance.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(appearance_pref, 0);
			}
		});

		launchers.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
				// status_preference tracks the persistent notification posted with id 1. The
				// fallback stat is null, so an unset preference takes the first branch just like
				// "false". Turning it on stores "true" and starts statusEntry with request code 2;
				// turning it off stores "false" and cancels notification 1, the id the
				// status_entry options item posts under.
				status = statsPref.getString("status_preference", stat);

				if ((status == null) || (status.equals("false"))){
					SharedPreferences.Editor editor = statsPref.edit();  
					editor.putString("status_preference", "true");
					editor.commit();

					startActivityForResult(galleryIcon, 2);

					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					color_reset();	
					settings_item = 0;

				} else {
					SharedPreferences statusPref = getSharedPreferences(PREF_FILE_NAME, 0);
					NotificationManager notification = (NotificationManager)getSystemService(ns);
					status = statusPref.getString("status_preference", stat);

					SharedPreferences.Editor editor = statusPref.edit();
					editor.putString("status_preference", "false");
					editor.commit();

					notification.cancel(1);

					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					color_reset();	
					settings_item = 0;
				}
				

			}
		});

		/* SET HIDE PANEL ON OR OFF */
		hide_panel.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				// Hides the bar at once and persists "on" so onCreate hides it on later launches;
				// panel_settings' toast points to the show_panel menu item, which is the way shown
				// here to bring it back.
				bottom_bar.setVisibility(View.GONE); // HIDES BOTTOM BAR
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				color_reset();   // RESET BUTTON COLORS
				hide_all(); // HIDE ALL DROP DOWN MENU ITEMS
				SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
				statsPref.getString("Panel", "off");

				SharedPreferences.Editor editor = statsPref.edit();  
				editor.putString("Panel", "on");
				editor.commit();

				panel_settings();

			}
		});

		/* WEATHER BUTTON */
		final Intent weather_search = new Intent (this, Weather.class);
		weather.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(weather_search, 0);

			}
		});


		tts_locale.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SetLocale();

				color_reset();
				hide_all();    
			}
		});

		days_until.setOnClickListener(new OnClickListener() { // DAYS UNTIL
			public void onClick(View v) {
				startActivityForResult(daysuntil, 0);
			}
		});

		/* IMPORTING NOTES FILE FROM THE SDCARD */
		import_file.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("text/*");
					startActivityForResult(intent, 6);
				}
				catch (Exception e2){
					fmError();
				}
			}
		});


		stopwatch.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(swatch, 0);
			}
		});

		refs.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(references, 0);
			}
		});

		calc.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				calculatorSelection();
			}
		});

		unit_convert.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				unitSelection();
			}
		});

		/* VIEW PRIVATE ACCOUNTS FOLDER */
		accounts_folder.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// When universal_login holds anything other than "false", the accounts open
				// without a prompt; otherwise privateCheck(2) asks for the password, or creates
				// one when none is saved, and then opens Accounts.
				SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
				String universal_login = login.getString("universal_login", "false");

				if (!universal_login.equals("false")) { // FIRST CHECK TO SEE IF PASSWORD IS USED
					startActivityForResult(accountsfolder, 0);
				} else {
					privateCheck(2); // VIEW PRIVATE ACCOUNTS
				}
			}
		});

		view_accounts.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
				String universal_login = login.getString("universal_login", "false");

				// Same gate as the accounts folder button: no prompt unless universal_login is
				// "false".
				if (!universal_login.equals("false")) { // FIRST CHECK TO SEE IF PASSWORD IS USED
					startActivityForResult(accountsfolder, 0);
				} else {
					privateCheck(2); // VIEW PRIVATE ACCOUNTS
				}
			}
		});

		new_account.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(newAccount, 0);
			}
		});

		/* VIEW THE TODOS */
		view_todos.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(newTodo, 0);
			}
		});

		/* VIEW THE PRIVATE FOLDER */
		final Intent viewPrivate = new Intent(this, PrivateNotes.class);
		view_private.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
				String universal_login = login.getString("universal_login", "false");

				// With universal_login "false", privateCheck(1) asks for the password before
				// PrivateNotes opens; any other value opens it directly.
				if (!universal_login.equals("false")) { // FIRST CHECK TO SEE IF PASSWORD IS USED
					startActivityForResult(viewPrivate, 0);
				} else {
					privateCheck(1); // VIEW PRIVATE FOLDER
				}
			}
		});

		/* VIEW THE VIDEO FOLDER */
		view_video.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(viewVideo, 0);
			}
		});

		/* VIEW THE AUDIO FOLDER */
		view_audio.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(newAudio, 0);
			}
		});

		new_note.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				// Tags the new note with this screen's folder name so it is saved into the folder
				// being viewed.
				newNote.putExtra("myFolder", myText);
				startActivityForResult(newNote, 0);
			}
		});

		final Intent old_todo = new Intent(this, new_todo_old.class);
		new_todo.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				// Platform levels below 5 get the older to-do editor; the to-do shortcut in
				// manageShortcuts makes the same choice.
				if (sdk < 5) {
					startActivityForResult(old_todo, 0);
				} else {
					startActivityForResult(addTodo, 0);
				}
			}
		});


		new_audio.setOnClickListener(new OnClickListener() { // FOLDER NEW AUDIO NOTES
			public void onClick(View v) {
				newAudioNote.putExtra("myFolder", myText);
				startActivityForResult(newAudioNote, 0);
			}
		});

		new_video.setOnClickListener(new OnClickListener() { // FOLDER NEW VIDEO NOTES
			public void onClick(View v) {
				newVideo.putExtra("myFolder", myText);
				startActivityForResult(newVideo, 0);
			}
		});


		newest.setOnClickListener(new OnClickListener() { // NEWEST NOTES
			public void onClick(View v) {
				// Code 4 lists newest first, the code defaultSort stores as created_desc. The
				// folder is reloaded with code 4 whether or not s holds a search, so a search
				// result list gives way to the whole folder.
				i = 4;

				if (s.equals("")) {
					searchFolder(myText, i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				} else {
					searchFolder(myText, i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
			}
		}); 

		oldest.setOnClickListener(new OnClickListener() { // OLDEST NOTES
			public void onClick(View v) {
				// Code 3 lists oldest first, the created_asc mapping in defaultSort and sortBy.
				i = 3;
				if (s.equals("")) {
					searchFolder(myText, i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				} else {
					searchFolder(myText, i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
			}
		});

		alpha_desc.setOnClickListener(new OnClickListener() { // ALPHABETICALLY DESC
			public void onClick(View v) {
				// Code 5 lists titles in descending alphabetical order, the alpha_desc mapping.
				i = 5;
				if (s.equals("")) {
					searchFolder(myText, i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				} else {
					searchFolder(myText, i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
			}
		});

		oldModified.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Code 11 is the modified_desc mapping in defaultSort and sortBy.
				i = 11;
				searchFolder(myText, i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
			}
		});

		startup_folder.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startupFolder();
			}
		});

		lastModified.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Code 10 is the modified_asc mapping in defaultSort and sortBy.
				i = 10;

				searchFolder(myText, i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
			}
		});

		/* MANAGE DATABASE */
		final Intent manageDB = new Intent(this, ManageData.class);
		manage_db.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// this here is the anonymous listener, whose class sits in the same package as the
				// activity, so the extra carries the activity's package name.
				String myPath = this.getClass().getPackage().getName();
				manageDB.putExtra(Intent.EXTRA_SUBJECT,  myPath);
				startActivityForResult(manageDB, 0); 
			}
		});


		alpha.setOnClickListener(new OnClickListener() { // ALPHABETICALLY
			public void onClick(View v) {
				// Code 2 lists titles in ascending alphabetical order, the alpha_asc mapping.
				i = 2;
				if (s.equals("")) {
					searchFolder(myText, i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				} else {
					searchFolder(myText, i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
			}
		});

		priority_high.setOnClickListener(new OnClickListener() { // HIGH PRIORITY
			public void onClick(View v) {
				// Codes 6, 7 and 8 are the Low, Medium and High priority filters. s is set to the
				// priority name, so later refreshes that test s treat it as a non-empty search.
				i = 8;
				s = "High";
				searchFolder(myText, i);
				priority_row.setVisibility(View.GONE);
				color_reset();			
			}
		});

		priority_low.setOnClickListener(new OnClickListener() { // LOW PRIORITY
			public void onClick(View v) {
				// Code 6 selects Low priority; see the High button for how s is used.
				i = 6;
				s = "Low";
				searchFolder(myText, i);
				priority_row.setVisibility(View.GONE);
				color_reset();			
			}
		});

		priority_medium.setOnClickListener(new OnClickListener() { // MEDIUM PRIORITY
			public void onClick(View v) {
				// Code 7 selects Medium priority; see the High button for how s is used.
				i = 7;
				s = "Medium";
				searchFolder(myText, i);
				priority_row.setVisibility(View.GONE);
				color_reset();		
			}
		});

		priority_all.setOnClickListener(new OnClickListener() { // ALL NOTES
			public void onClick(View v) {
				// Code 1 is the default order; s keeps whatever it held before.
				searchFolder(myText, 1);
				priority_row.setVisibility(View.GONE);
				color_reset();			
			}
		});

		foldersummary_view.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(foldermgmt, 0);
				color_reset();
				hide_all();
			}
		});

		pReminders.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Code 9 is the reminders listing, passed to searchFolder like the other codes.
				searchFolder(myText, 9);
				hide_all();			
				color_reset();   
			}
		});

		// extras
		extras.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				// extra_item toggles the extras table and its three rows; opening first calls
				// color_reset and hide_all so only one menu is open at a time.
				if (extra_item == 0) {
					color_reset();
					hide_all();

					extras.setTextColor(Color.BLACK); 

					SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
					String size0 = size.getString("general_font_size", "Default");
					if (size0.equals("large") || (size0.equals("Default"))) {
						extras.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (size0.equals("dark")) {
						extras.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						extras.setTextColor(0xFF2976A2);
					}

					extrasTable.setVisibility(View.VISIBLE); 
					extras_row.setVisibility(View.VISIBLE); 
					extras_row2.setVisibility(View.VISIBLE); 
					extras_row4.setVisibility(View.VISIBLE); 
					extra_item = 1;
				} else {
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

		/* START LYRICS SCREEN */
		final Intent lyrics_search = new Intent (this, LyricsSearch.class);
		lyrics.setOnClickListener(new OnClickListener() { // LYRICS PANEL MENU
			public void onClick(View v) {
				startActivityForResult(lyrics_search, 0);
			}
		});

		/* FOLDER PRIORITY SORTING */
		mypriority1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Opens the priority row after closing every other row; priority_item is a fresh
				// local set to 0, so each tap takes the first branch.
				int priority_item = 0;
				if (priority_item == 0) {
					hide_all();
					priority_row.setVisibility(View.VISIBLE);
				} else 
					priority_row.setVisibility(View.GONE);
			}
		});          

		sort.setOnClickListener(new OnClickListener() {  
			public void onClick(View v) {
				// Closing the sort menu also hides priority_row, which the priority button opens
				// beneath it.
				if (sort_item == 0) {
					color_reset();
					hide_all();
					sort.setTextColor(Color.BLACK); 

					sortTable.setVisibility(View.VISIBLE);
					sort_row.setVisibility(View.VISIBLE); 
					sort_row2.setVisibility(View.VISIBLE); 

					SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
					String size0 = size.getString("general_font_size", "Default");
					if (size0.equals("large") || (size0.equals("Default"))) {
						sort.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (size0.equals("dark")) {
						sort.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						sort.setTextColor(0xFF2976A2);
					}

					sort_item = 1;
				} else {
					sortTable.setVisibility(View.GONE); 
					sort_row.setVisibility(View.GONE); 
					sort.setTextColor(0xFFF3F0EC); 

					sort_row2.setVisibility(View.GONE); 
					priority_row.setVisibility(View.GONE); 
					color_reset();
					sort_item = 0;
				}
			}

		});

		hide_sum.setOnClickListener(new OnClickListener() { // TOGGLE SUMMARY TABLE
			public void onClick(View v) {
				SharedPreferences table0 = getSharedPreferences(PREF_FILE_NAME, 0);
				// Reads the current value so the tap flips it: "false" hides the summary and
				// stores "true", anything else shows it and stores "false". onCreate applies the
				// same value at the next start.
				table_pref = table0.getString("table_preferences", "false");

				if (table_pref.equals("false")) {
					summary_table.setVisibility(View.GONE);
					tbl_pref = "true";

					SharedPreferences.Editor editor = table0.edit();  
					editor.putString("table_preferences", tbl_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					color_reset();
					settings_item= 0;
					editor.commit();
				} else {
					summary_table.setVisibility(View.VISIBLE);
					tbl_pref = "false";

					SharedPreferences.Editor editor = table0.edit();  
					editor.putString("table_preferences", tbl_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					color_reset();
					settings_item= 0;
					editor.commit();
				}
			}
		});

		/* PASSWORD PROTECTED LOGIN SCREEN */
		final Intent login = new Intent(this, login_screen.class);
		// Opens the login_screen activity that manages the password-protected login; the
		// universal_login preference read by the private buttons belongs to that feature.
		caps.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(login, 0);
			}
		});

		confirm_delete.setOnClickListener(new OnClickListener() { // TOGGLE CONFIRM DELETE
			public void onClick(View v) {
				SharedPreferences pref = getSharedPreferences(PREF_FILE_NAME, 0);
				// Flips delete_preferences and relabels the button; a stored "true" pairs with the
				// label "Confirm Delete (off)" and "false" with "(on)".
				String pref_delete = pref.getString("delete_preferences", "false");

				if (pref_delete.equals("false")) {

					SharedPreferences.Editor editor = pref.edit();  
					editor.putString("delete_preferences", "true");
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					settings_item= 0;
					editor.commit();
					color_reset();

					confirm_delete.setText("Confirm Delete (off)");

				} else {

					SharedPreferences.Editor editor = pref.edit();  
					editor.putString("delete_preferences", "false");
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					settings_item = 0;
					color_reset();
					editor.commit();

					confirm_delete.setText("Confirm Delete (on)");  
				}
			}
		});

		small_summary.setOnClickListener(new OnClickListener() { // SMALL SUMMARY TOGGLE
			public void onClick(View v) {
				SharedPreferences compact0 = getSharedPreferences(PREF_FILE_NAME, 0);
				// Flips compact mode: "false" switches to compact, hiding the three extra summary
				// rows, and anything else shows them; the stored value is what onCreate applies on
				// the next start.
				String compact = compact0.getString("compact", "true");

				if (compact.equals("false")) {
					audio_summary.setVisibility(View.GONE);
					video_summary.setVisibility(View.GONE);
					private_summary.setVisibility(View.GONE);
					small_summary.setText("Full Summary");

					String compact00 = "true";

					SharedPreferences.Editor editor = compact0.edit();  
					editor.putString("compact", compact00);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					color_reset();
					settings_item= 0;
					editor.commit();
				} else {
					audio_summary.setVisibility(View.VISIBLE);
					video_summary.setVisibility(View.VISIBLE);
					private_summary.setVisibility(View.VISIBLE);

					small_summary.setText("Compact Summary");	

					String compact00 = "false";

					SharedPreferences.Editor editor = compact0.edit();  
					editor.putString("compact", compact00);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					color_reset();
					settings_item= 0;
					editor.commit();
				}

			}
		});

		/* BARCODE/QR CODE SCANNER */
		final Intent barcode = new Intent(this, NewNote.class);
		barcode_scanner.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				// EXTRA_SUBJECT "2" is handed to NewNote, as "1" is for private notes; what
				// NewNote does with each value is decided there.
				barcode.putExtra(Intent.EXTRA_SUBJECT, "2");

				startActivityForResult(barcode, 0);
			}
		});

		/* GOOGLE TRANSLATE */
		final Intent translate = new Intent (this, GoogleTranslate.class);
		google_translate.setOnClickListener(new OnClickListener() { // GOOGLE-TRANSLATE MAIN
			public void onClick(View v) {
				startActivityForResult(translate, 0);
			}
		});


		/* SHOW CALENDAR WIDGET */
		hide_cal.setOnClickListener(new OnClickListener() { // TOGGLE CALENDAR WIDGET
			public void onClick(View v) {
				SharedPreferences calendar0 = getSharedPreferences(PREF_FILE_NAME, 0);
				// getView reads calendar_preferences for every row it draws: "true" hides the
				// row's date table and changes its padding, "false" shows it. Rows already on
				// screen change when they are next drawn.
				calendar_pref = calendar0.getString("calendar_preferences", "false");

				if (calendar_pref.equals("false")) {

					cal_pref = "true";

					SharedPreferences.Editor editor = calendar0.edit();  
					editor.putString("calendar_preferences", cal_pref);
					editor.commit();
					color_reset();
					hide_all();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					settings_item= 0;
				} else {
					cal_pref = "false";

					SharedPreferences.Editor editor = calendar0.edit();  
					editor.putString("calendar_preferences", cal_pref);
					editor.commit();
					color_reset();
					hide_all();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					settings_item= 0;
				}
			}
		});


		new_menu.setOnClickListener(new OnClickListener() { // NEW MENU   
			public void onClick(View v) {
				// new_item toggles the create row and the third extras row, which together form
				// the "new" menu.
				if (new_item == 0) {
					color_reset();
					hide_all();

					new_menu.setTextColor(Color.BLACK); 

					SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
					String size0 = size.getString("general_font_size", "Default");
					if (size0.equals("large") || (size0.equals("Default"))) {
						new_menu.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (size0.equals("dark")) {
						new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						new_menu.setTextColor(0xFF2976A2);
					}

					newTable.setVisibility(View.VISIBLE); 
					new_row.setVisibility(View.VISIBLE);
					extras_row3.setVisibility(View.VISIBLE);
					new_item = 1;
				} else {
					new_menu.setTextColor(0xFFF3F0EC); 
					newTable.setVisibility(View.GONE); 
					new_row.setVisibility(View.GONE);
					extras_row3.setVisibility(View.GONE);
					color_reset();
					new_item = 0;
				}			
			}
		});


		new_search.setOnClickListener(new OnClickListener() {  // FILE SEARCH
			public void onClick(View v) {
				// a toggles the search row; the search_bar options item toggles the same flag and
				// row, so both stay in step.
				if (a == 0) {
					color_reset();
					hide_all();
					new_search.setTextColor(Color.BLACK); 

					SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
					String size0 = size.getString("general_font_size", "Default");
					if (size0.equals("large") || (size0.equals("Default"))) {
						new_search.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (size0.equals("dark")) {
						new_search.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						new_search.setTextColor(0xFF2976A2);
					}

					search.setVisibility(View.VISIBLE); 
					a = 1;
				} else {
					new_search.setTextColor(0xFFF3F0EC); 
					search.setVisibility(View.GONE); // HIDESEARCH
					color_reset();
					a = 0;
				}
			}
		});

		// The folder-specific note button is hidden; notes for this folder are created through
		// new_note, which tags them with myText.
		folder_note.setVisibility(View.GONE);


		folders.setOnClickListener(new OnClickListener() { // SHOW FOLDERS 
			public void onClick(View v) {
				if (folder_item == 0) {
					color_reset();
					hide_all();
					folders.setTextColor(Color.BLACK); 

					SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
					String size0 = size.getString("general_font_size", "Default");
					if (size0.equals("large") || (size0.equals("Default"))) {
						folders.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (size0.equals("dark")) {
						folders.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						folders.setTextColor(0xFF2976A2);
					}

					folder_row.setVisibility(View.VISIBLE);
					folder_item = 1;
				} else {
					folders.setTextColor(0xFFF3F0EC); 
					folder_row.setVisibility(View.GONE);
					color_reset();
					folder_item = 0;
				}
			}
		});

		settings.setVisibility(View.GONE); // SETTINGS ROW DEFAULTS INVISIBLE

		settings_but.setOnClickListener(new OnClickListener() { // DISPLAY SETTINGS
			public void onClick(View v) {
				// The settings menu opens only when the package's fourth segment equals
				// "extensive_notes_donate"; any other package gets the upgrade prompt.
				if (thisPackage.equals("extensive_notes_donate")) {
					if (settings_item == 0) {
						color_reset();
						hide_all();
						settings_but.setTextColor(Color.BLACK); 

						SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
						String size0 = size.getString("general_font_size", "Default");
						if (size0.equals("large") || (size0.equals("Default"))) {
							settings_but.setBackgroundResource(R.drawable.tbar_gradient);
						} else if (size0.equals("dark")) {
							settings_but.setBackgroundResource(R.drawable.tbar_gradient_ambient);
							settings_but.setTextColor(0xFF2976A2);
						}

						settingsTable.setVisibility(View.VISIBLE); 
						settings.setVisibility(View.VISIBLE); 
						settings2.setVisibility(View.VISIBLE);
						settings3.setVisibility(View.VISIBLE);
						settings_item = 1;
					} else {
						settingsTable.setVisibility(View.GONE); 
						settings_but.setTextColor(0xFFF3F0EC);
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

		folder_todo.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(newTodo, 0);
			}
		});

		folder_private.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
				String universal_login = login.getString("universal_login", "false");

				if (!universal_login.equals("false")) { // FIRST CHECK TO SEE IF PASSWORD IS USED
					startActivityForResult(viewPrivate, 0);
				} else {
					privateCheck(1); // VIEW PRIVATE FOLDER
				}
			}
		});

		folder_video.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(viewVideo, 0);
			}
		});

		// AUDIO FOLDER
		folder_audio.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				startActivityForResult(newAudio, 0);
			}
		});


		change_password.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				managePassword();
				color_reset();
				hide_all();
			}
		});

		show_private.setOnClickListener(new OnClickListener() { // TOGGLE PRIVATE VIEW
			public void onClick(View v) {
				SharedPreferences private0 = getSharedPreferences(PREF_FILE_NAME, 0);
				String private_pref = private0.getString("show_private", "!=1");

				// Turning private view on goes through PrivateViewable, which demands the
				// password. Turning it off needs none: "!=1" is stored and copied to isprivate
				// before fillSummary and sortBy, so the reload already leaves private notes out.
				if (private_pref.equals("!=1")) {
					PrivateViewable();
				} else {
					private_pref = "!=1"; // HIDE PRIVATE NOTES

					SharedPreferences.Editor editor = private0.edit();  
					editor.putString("show_private", private_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					settings_item = 0;
					editor.commit();
					CustomFolders.this.isprivate = private_pref;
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

    
    /**
     * Recomputes every summary label from database counts; called after anything that adds,
     * removes or moves rows and on every resume.
     */
    public void fillSummary() {
	    
	    int mCountCursor = dbNotes.getTodoCount();
	  	String count = Integer.toString(mCountCursor);
	  	
	  	int mCountCursorAudio = dbNotes.getAudioCount();
	  	String count_audio = Integer.toString(mCountCursorAudio);
	  	audiosummary_count.setText(count_audio + " audio notes.");
	  	
	  	int mCountCursorVideo = dbNotes.getVideoCount();
	  	String count_video = Integer.toString(mCountCursorVideo);
	  	videosummary_count.setText(count_video + " video notes.");
	  	
	  	int mCountCursorAccount = dbNotes.getAccountCount();
	  	String count_accounts = Integer.toString(mCountCursorAccount);
	  	accounts_count.setText(count_accounts + " accounts.");
	  	
	  int mCountPending = dbNotes.pendingCount();
	  	String count_pending = Integer.toString(mCountPending);
	  	// Combines the total and pending counts, so 4 to-dos with 1 pending reads "4 to-dos, 1
	  	// pending.".
	  	todo_count.setText(count + " to-dos" + ", " + count_pending + " pending.");
	  	
		int mCount = dbNotes.getNotesCount();
		// Text, audio and video notes are added together: 5 notes, 2 audio and 1 video give "8
		// notes.".
		Integer mNotes = mCount + mCountCursorAudio + mCountCursorVideo;
		String c = Integer.toString(mNotes);
		note_count.setText(c + " notes.");
		
		int mFolderCount = dbNotes.getTotalFolderCount();
		// The folder line pairs the total folder count with the item count of the folder named
		// "Default", not of the folder on screen.
		int mFolderItemCount = dbNotes.getFolderItemCount("Default");
		String fc = Integer.toString(mFolderCount);
		String ic = Integer.toString(mFolderItemCount);
		foldersummary_count.setText(fc + " user folders with " + ic + " notes.");
    }
	    
    
    /**
     * Loads the main table through retrieveMain rather than this folder, in the given sort code,
     * filtered by isprivate. The adapter maps Subject, Time, MessageBody, WeekDay and MonthDay to
     * text1, text2, text3, textDay and textDayOfWeek in that order, using list_item_large for
     * "large", list_item_ambient for "dark" and list_item otherwise.
     */
    private void fillData(int sort_by) {
    	
    	Cursor mNotesCursor = dbNotes.retrieveMain(sort_by, isprivate);
	    
    	// startManagingCursor hands the cursor's lifecycle to the activity, which deactivates it
    	// when stopped, requeries it on restart and closes it when destroyed.
    	startManagingCursor(mNotesCursor);
	  
    	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
    /**
     * Same adapter build as fillData, but the cursor comes from searchMainDB matching the given
     * text, so a search spans the main table rather than this folder.
     */
    private void searchData(String s, int sort_by) {
    	
    	Cursor mNotesCursor = dbNotes.searchMainDB(s, sort_by, isprivate);
	    
    	startManagingCursor(mNotesCursor);
	  
   	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
    /**
     * The list load behind nearly every sort and refresh here. Its first argument is the folder
     * name (myText), despite the parameter being named s, and sort_by is one of the codes 1 to 11
     * used throughout this class.
     */
    private void searchFolder(String s, int sort_by) {
    	
    	Cursor mNotesCursor = dbNotes.searchFolders(s, sort_by, isprivate);
	    
    	startManagingCursor(mNotesCursor);
	  
   	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
    /**
     * Same adapter build, with rows taken from dbNotes.searchPriority for the given text and sort
     * code.
     */
    private void searchPriority(String s, int sort_by) {
    	
    	Cursor mNotesCursor = dbNotes.searchPriority(s, sort_by, isprivate);
	    
    	startManagingCursor(mNotesCursor);
	  
   	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
    /**
     * Same adapter build over the rows returned by searchReminders, filtered only by isprivate and
     * taking no sort code.
     */
    private void searchReminder() {
    	
    	Cursor mNotesCursor = dbNotes.searchReminders(isprivate);
	    
    	startManagingCursor(mNotesCursor);
	  
   	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
  
    /**
     * Every row gets the same menu; the row acted on is resolved afterwards from the
     * AdapterContextMenuInfo id in onContextItemSelected.
     */
    @Override
	public void onCreateContextMenu(ContextMenu home, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    MenuInflater inflater = getMenuInflater();
	    home.setHeaderTitle("Options");
	    inflater.inflate(R.menu.context_menu, home);
	}
	
  //-----------------------------------------------------------------------------------------
	  //Handle selections from context menu ---------------------------------------------------
	  @Override
	  public boolean onContextItemSelected(MenuItem item) {
		// info.id is the row's _id from the cursor adapter. The returned cursor is read without
		// moving it, so fetchNote is relied on to return it positioned on that row.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Cursor c = dbNotes.fetchNote(info.id);
	    String sub = c.getString(c.getColumnIndexOrThrow("Subject"));
	    String mes = c.getString(c.getColumnIndexOrThrow("MessageBody"));
	    my_password = c.getInt(c.getColumnIndexOrThrow("Password"));
	    // Kept in a field because confirmDelete's Ok callback runs later and deletes this image
	    // file for type 20 notes.
	    file_uri = c.getString(c.getColumnIndexOrThrow("Image"));
		Intent audio = new Intent(this, EditAudio.class);//Audio
		Intent video = new Intent(this, EditVideo.class);//Video
		Intent paint = new Intent(this, FingerPaintEdit.class);//Image
		Intent shopedit = new Intent(this, shoppingListEdit.class); 
		
		String image_uri = c.getString(c.getColumnIndexOrThrow("Image"));
		
	    
	    // The Password column doubles as the note-type code: 2 audio, 3 video, 20 image, 73
	    // shopping list, 0 plain text. Each value opens its own editor; 1 private and 11
	    // days-until open as a tap opens them; any other value falls through and opens nothing.
	    switch(item.getItemId()) {
	      case R.id.shortcut:
	    	  //Home screen shortcut that opens the note
	    	  Intent shortcutIntent = new Intent(this, ViewNote.class);
	    	  shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	  shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	  shortcutIntent.putExtra("_id", info.id);
	    	  Intent sintent = new Intent();
	    	  sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	    	  sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
	    	  sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
	    			  Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
	    	  // The INSTALL_SHORTCUT broadcast asks the launcher to add a home-screen icon whose
	    	  // intent opens ViewNote with this _id; the label is the note subject and the icon
	    	  // the app icon.
	    	  sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	    	  sendBroadcast(sintent);
	          return true;
	      case R.id.edit_note:
	    	  // The type tests are separate ifs rather than else-ifs; since each Password value
	    	  // matches at most one of them, exactly one editor starts for the listed types.
	    	  if(my_password == 1 || my_password == 11) onListItemClick(getListView(), info.targetView, info.position, info.id);
	    	  //lets check to see if its an audio note first...
	    	  
	    	  if(my_password == 2){
		    		audio.putExtra("_id", info.id);
		    	    startActivityForResult(audio, 0);
		    	  }
	    	  if(my_password == 73){
	    		shopedit.putExtra("_id", info.id);
		    	startActivityForResult(shopedit, 0);
			     }
		    	//lets check to see if its an video note first...
		    	  if(my_password == 3){
		    		video.putExtra("_id", info.id);
		    	    startActivityForResult(video, 0);
		    	  }
		    	//lets check to see if its an image note first...
		    	  if(my_password == 20){
		    	    	paint.putExtra("_id", info.id);
		    	    	paint.putExtra(Intent.EXTRA_SUBJECT, image_uri);
		    	    	paint.putExtra(Intent.EXTRA_TITLE, "Default");
		    	    	startActivityForResult(paint, 0);
			    	  }
		    	  if(my_password == 0){
		    		  Intent edit = new Intent(this, NoteEdit.class);
		    		  edit.putExtra("_id", info.id);
		    		  // Request code 1 has no branch of its own in onActivityResult, which only
		    		  // reloads the list and summary when the editor returns.
		    		  startActivityForResult(edit, 1);
		    	  }	  
	    	
	        return true;
	      case R.id.delete_note:
	        // The id is stored before the dialog opens because the deletion itself runs later, in
	        // the dialog's Ok callback.
	        delete_id = info.id;
	        
	    	confirmDelete();

	        return true;
	      case R.id.add_comment:
	      	  Intent comment = new Intent(this, Comments.class);
	      	  comment.putExtra("android.intent.extra.SUBJECT", sub);
	          comment.putExtra("_id", info.id);
	          // The comment screen receives the note subject and its id; confirmDelete later
	          // removes comments by this same id.
	          startActivityForResult(comment, 1);

	          return true;
	      case R.id.share_note:
	    	Intent intent = new Intent(Intent.ACTION_SEND);
	      	intent.setType("text/plain");
	      	intent.putExtra(Intent.EXTRA_SUBJECT, sub);
	      	intent.putExtra(Intent.EXTRA_TEXT, mes);
	      	// Wraps the send intent in a chooser so the user picks the target app each time;
	      	// subject and body become EXTRA_SUBJECT and EXTRA_TEXT.
	      	startActivity(Intent.createChooser(intent, "Share..."));
	          return true;
	      case R.id.tts: 
	    	  Intent checkIntent = new Intent();
    	      // ACTION_CHECK_TTS_DATA asks the engine whether voice data is installed; its answer
    	      // reaches only the generic refresh in onActivityResult. speech1 and speech2 are set
    	      // before the engine is constructed because onInit reads them as soon as the engine
    	      // is ready.
    	      checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
    	      startActivityForResult(checkIntent, 0);
    	      //Initialize the tts
    	  	  speech1 = sub;
    	  	  speech2 = mes;
	  		  tts = new TextToSpeech(this, this);
	          return true;
	      case R.id.statusbar_note:
	    	    String ns = Context.NOTIFICATION_SERVICE;
	    	    NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
	    	    int icon = R.drawable.icon;
	    	    CharSequence tickerText = sub;
	    	    long when = System.currentTimeMillis();
	    	    Notification notification = new Notification(icon, tickerText, when);
	    	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	    Context context = getApplicationContext();
	    	    CharSequence contentTitle = sub;
	    	    CharSequence contentText = mes;
	    	    Intent notificationIntent = new Intent(this, ViewNote.class);
	    	    //Pass the note id data to the activity that validates the data
	    	 	//using the putExtra method
	    	    notificationIntent.putExtra("_id", info.id);
	    	    //Set the data uri
   			    Uri data = Uri.parse("custom://" + System.currentTimeMillis());
   			    notificationIntent.setData(data);
	    	    // PendingIntent.getActivity treats intents that differ only in extras as the same
	    	    // and would return the earlier one with its old _id; the timestamped data uri
	    	    // makes each notification's intent distinct.
	    	    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

	    	    notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

	    	    //Instead of assigning a regular integer ID to each notification,
	   			//we use the timestamp, so each one is unique and
	   			//cannot be overwritten...
	   			int HELLO_ID = (int) System.currentTimeMillis();
	    	    mNotificationManager.notify(HELLO_ID, notification);
	          return true;
	      case R.id.statusbar_note_custom:
	    	  // Request code 2 is also the gallery-pick code tested in onActivityResult.
	    	  Intent galleryIcon = new Intent(this, iconGallery.class);
	    	  galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub);
	    	  galleryIcon.putExtra(Intent.EXTRA_TEXT, mes);
	    	  galleryIcon.putExtra("_id", info.id);
	    	  startActivityForResult(galleryIcon, 2);
		       return true;
	      case R.id.export_to_sd:
	    	  // Exports the body to a file in the Notes folder named after the subject.
	    	  generateNoteOnSD(sub, mes);
	          return true;
	      case R.id.move_to_folder:
		        // The id is stored for SelectFolder's dialog callbacks, which run after the folder
		        // is chosen.
		        delete_id = info.id;
		    	SelectFolder();
		          return true;
	    }
	    return super.onContextItemSelected(item);
	  }
	  
	  /**
	   * Asks before deleting the row in delete_id. On Ok the type-specific data goes first (the
	   * image file for type 20, list rows for type 73), then the note itself and its comments,
	   * which are keyed by the id as a string, and finally the summary and list are refreshed.
	   * Cancel only dismisses the dialog.
	   */
	  private void confirmDelete() {
		  AlertDialog.Builder alert = new AlertDialog.Builder(this);

		  alert.setTitle("Delete Note");

		  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		  //Delete the image file of an image note
				  
				  if(my_password == 20){
					  // file_uri is the note's Image column, which holds a filesystem path for
					  // image notes; File.delete returns false without throwing if the file is
					  // already gone.
					  File f = new File(file_uri);
					  f.delete();
					  // Broadcasting scan-file for the deleted path prompts the media scanner
					  // to drop the deleted image from galleries.
					  sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
					 }
					//shopping list notes also have list items to delete
					 if(my_password == 73){
						 dbNotes.deleteListMatching(delete_id);
					 }
				  
				  dbNotes.deleteNote(delete_id);
				  
				  Long myid = delete_id;
				  String thisId = myid.toString();
				  // Comments are matched by the id's decimal string, e.g. id 42 removes comments
				  // stored under "42".
				  dbNotes.deleteCommentMatching(thisId);
				  fillSummary();
				  
				  //refresh the list, keeping any active search
				  s = searchText.getText().toString();
				  int sort_by = 1;
			      if (s.equals("")){
			      	sortBy();
			      }else{
			      	searchData(s, sort_by);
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
		// Persists the camera target across recreation; onCreate reads it back under the same key.
		outState.putParcelable("cameraUri", cameraUri);
	}

    /**
     * Runs after onCreate and after every return from a launched activity: closes every drop-down
     * row, resets the menu state and reloads either this folder (empty search box) or a search of
     * the main table with code 1, so changes made in other screens appear.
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
    	  extras_row3.setVisibility(View.GONE);
    	  settings3.setVisibility(View.GONE);
    	  extras_row.setVisibility(View.GONE);
    	  extras_row2.setVisibility(View.GONE);
    	  extras_row4.setVisibility(View.GONE);
    	  // The search box text survives while the activity is alive, so a search typed before
    	  // leaving is repeated on return.
    	  s = searchText.getText().toString();
    	  
    	  color_reset(); 
    	  extra_item = 0;
    	  int sort_by = 1;

    	  super.onResume();
    	  if (s.equals("")){
              sortBy();
              }else{
              searchData(s, sort_by);
              }
    	  }
    
    @Override 
   	public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
       	inflater.inflate(R.menu.menu, menu);
       	return true;
   	}
    


	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// s is refreshed from the search box first so the sort items can choose between sorting
		// this folder and sorting the search results.
		s = searchText.getText().toString();
		SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
		SharedPreferences.Editor editor = statsPref.edit();
		switch (item.getItemId()) {
		case R.id.new_todo:
			Intent addTodo = new Intent(this, new_todo.class);
			startActivityForResult(addTodo, 0);
			return true;
		case R.id.search_bar:
			// Shares the a flag with the new_search button, so either control can close what the
			// other opened.
			if (a == 0) {
				search.setVisibility(TableRow.VISIBLE);
				a = 1;
			} else {
				search.setVisibility(TableRow.GONE);
				a = 0;
			}
			return true;
		case R.id.show_panel:
			// Writing "off" makes onCreate show the bar on later launches too.
			bottom_bar.setVisibility(TableRow.VISIBLE);
			statsPref.getString("Panel", "off");
			editor.putString("Panel", "off");
			editor.commit();
			return true;
		case R.id.add_note:
			Intent newNote = new Intent(this, NewNote.class);
			startActivityForResult(newNote, 0);
			return true;
		case R.id.alpha:
			// With an active search the results come from searchData over the main table; with an
			// empty box this folder is sorted instead.
			int alpha = 2;
			if (s.equals("")) {
				searchFolder(myText, alpha);
			} else {
				searchData(s, alpha);
			}
			return true;
		case R.id.oldest_first:
			int old = 3;
			if (s.equals("")) {
				searchFolder(myText, old);
			} else {
				searchData(s, old);
			}
			return true;
		case R.id.newest_first:
			int New = 4;
			if (s.equals("")) {
				searchFolder(myText, New);
			} else {
				searchData(s, New);
			}
			break;
		case R.id.status_entry:
			SharedPreferences statPref = getSharedPreferences(PREF_FILE_NAME, 0);
			status = statPref.getString("status_preference", stat);
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			// Posts the ongoing "New Note" notification under id 1, the id that remove_status_bar
			// and the launchers toggle cancel; FLAG_NO_CLEAR keeps it from being removed by
			// clear-all. Nothing is posted when the preference already reads "true".
			if (status == null || status.equals("false")) {
				editor.putString("status_preference", "true");
				editor.commit();
				//notification icon
	            int icon = R.drawable.icon;
	            long when = System.currentTimeMillis();
	            Notification notification = new Notification(icon, "New Note", when);
	            notification.flags |= Notification.FLAG_NO_CLEAR;
	            Context context = getApplicationContext();
	            	
				Intent notificationIntent = new Intent(this,
						NewNote.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
						notificationIntent, 0);
				notification.setLatestEventInfo(context, "New Note",
						"Add new note entry.",contentIntent);
				mNotificationManager.notify(1, notification);
			}
			return true;
		case R.id.status_entry_custom:
			status = statsPref.getString("status_preference", stat);
			// Only when no status entry is active does this store "true" and open statusEntry,
			// with request code 2.
			if (status == null || status.equals("false")) {
				editor.putString("status_preference", "true");
				editor.commit();
				Intent galleryIcon = new Intent(this, statusEntry.class);
				startActivityForResult(galleryIcon, 2);
			}
			return true;
		case R.id.remove_status_bar:
			SharedPreferences statusPref = getSharedPreferences(
					PREF_FILE_NAME, 0);
			NotificationManager notification = (NotificationManager) getSystemService(ns);
			status = statusPref.getString("status_preference", stat);
			// Calling equals on the literal handles a null preference without throwing.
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
			startActivityForResult(videoFolder, 0);
			return true;
		case R.id.audioNotes:
			Intent audioNotes = new Intent(this, AudioNotes.class);
			startActivityForResult(audioNotes, 0);
			return true;
		case R.id.privateNotes:
			// Unlike the private-folder buttons, this item does not consult universal_login and
			// always goes through the password prompt.
			privateCheck(1);
			return true;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Opens the viewer matching the row's Password type code: 2 audio, 3 video, 73 shopping list,
	 * 20 image (with this folder's name as EXTRA_TITLE), 0 and 11 the plain viewer, and 1 the
	 * plain viewer behind a password prompt. Other codes open nothing. The context menu's edit
	 * item calls this method for types 1 and 11.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, final long id) {
		super.onListItemClick(l, v, position, id);
		final Intent noteIntent = new Intent(this, ViewNote.class);
		Intent audio = new Intent(this, ViewAudioNote.class);
		Intent video = new Intent(this, ViewVideoNote.class);
		Intent paint = new Intent(this, FingerPaintEdit.class);
		Intent shopedit = new Intent(this, shoppingListEdit.class);
		Cursor note = dbNotes.fetchNote(id);
		// The single-row cursor is managed by the activity, which closes it when the activity is
		// destroyed.
		startManagingCursor(note);
		int passwordType = note.getInt(note.getColumnIndexOrThrow("Password"));
		String image_uri = note.getString(note.getColumnIndexOrThrow("Image"));
		if (passwordType == 2) {
			audio.putExtra("_id", id);
			startActivityForResult(audio, 0);
		}
		if (passwordType == 3) {
			video.putExtra("_id", id);
			startActivityForResult(video, 0);
		}
		if (passwordType == 73) {
			shopedit.putExtra("_id", id);
			startActivityForResult(shopedit, 0);
		}
		if (passwordType == 20) {
			paint.putExtra("_id", id);
			paint.putExtra(Intent.EXTRA_SUBJECT, image_uri);
			paint.putExtra(Intent.EXTRA_TITLE, myText);
			startActivityForResult(paint, 0);
		}
		if (passwordType == 1) {
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,
					0);
			storedPassword = preferences.getString("storedPassword", PASS);
			// No password has been saved yet: the dialog stores whatever is typed as the new
			// password and opens the note immediately.
			if (storedPassword == null) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				final EditText newPass = new EditText(this);
				newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPass.setTransformationMethod(new PasswordTransformationMethod());
				alert.setTitle("New Password:");
				alert.setView(newPass);
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								PASS = newPass.getText().toString();
								SharedPreferences preferences = getSharedPreferences(
										PREF_FILE_NAME, 0);
								SharedPreferences.Editor editor = preferences
										.edit();
								editor.putString("storedPassword", PASS);
								editor.commit();
								noteIntent.putExtra("_id", id);
								startActivityForResult(noteIntent, 0);
								InputMethodManager imm = (InputMethodManager) getSystemService(
										INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(),
										0);

							}
						});
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
								InputMethodManager imm = (InputMethodManager) getSystemService(
										INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(),
										0);

							}
						});
				alert.show();
			} else {
				// A password exists: the typed text must match it before the note opens.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Enter Password:");
				final EditText input = new EditText(this);
				input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				input.setTransformationMethod(new PasswordTransformationMethod());
				alert.setView(input);
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								SharedPreferences preferences = getSharedPreferences(
										PREF_FILE_NAME, 0);
								storedPassword = preferences.getString(
										"storedPassword", PASS);
								String value = input.getText().toString();
								// storedPassword is read again when Ok is pressed and compared
								// exactly, case and spaces included; a mismatch shows incorrect()
								// and hides the keyboard.
								if (value.equals(storedPassword)) {
									noteIntent.putExtra("_id", id);
									startActivityForResult(noteIntent, 0);
								} else {
									incorrect();
									InputMethodManager imm = (InputMethodManager) getSystemService(
											INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											searchText.getWindowToken(), 0);
								}
							}
						});
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
								InputMethodManager imm = (InputMethodManager) getSystemService(
										INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(),
										0);
							}
						});
				alert.show();
			}
		}
		if (passwordType == 0) {
			noteIntent.putExtra("_id", id);
			startActivityForResult(noteIntent, 0);
		}
		if (passwordType == 11) {
			noteIntent.putExtra("_id", id);
			startActivityForResult(noteIntent, 0);
		}
	}

	/**
	 * Handles the gallery, camera and text-import requests, then for every request code and result
	 * reloads the list through sortBy and refreshes the summary; this is how edits made in
	 * launched screens reach this list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// The picked image's content uri is resolved to a file path because FingerPaint
				// receives the path as EXTRA_TEXT.
				Uri path = intent.getData();
				String paintImage = getRealPathFromURI(path);
				Intent fingerpaint = new Intent(this, FingerPaint.class);
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, myText);
				fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
				startActivityForResult(fingerpaint, 0);
				color_reset();
				hide_all();
			}
			// Backing out of the picker returns RESULT_CANCELED and shows a short notice; other
			// result codes do nothing here.
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				// The camera result's intent may carry no data when EXTRA_OUTPUT was set, so the
				// uri saved before launch is used instead.
				String paintImage = getRealPathFromURI(cameraUri);
				Intent fingerpaint = new Intent(this, FingerPaint.class);
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, myText);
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
		if (requestCode == 6) {
			if (resultCode == RESULT_OK) {
				// The note subject is the last path segment of the returned uri, so a uri path
				// ending in /Download/list.txt gives "list.txt".
				imported_file = intent.getData().getPath();
				String importName = new File(imported_file).getName();
				StringBuilder text = new StringBuilder();
				try {
					// Reading through the content resolver works for picker uris that are not
					// plain files. Every line gets '\n' appended, so a file with lines "a" and "b"
					// becomes "a\nb\n".
					BufferedReader in = new BufferedReader(new InputStreamReader(
							getContentResolver().openInputStream(intent.getData())));
					String line;
					while ((line = in.readLine()) != null) {
						text.append(line);
						text.append('\n');
					}
					in.close();
					String imported = text.toString();
					// Fills the date fields the list shows: noteDOM is the two-digit day of month,
					// noteDOW the upper-cased short weekday in the default locale, nTime the
					// 12-hour time and noteTime month, year and time.
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date date1 = new Date();
					String noteDOM = datefmt.format(date1);
					SimpleDateFormat dtime = new SimpleDateFormat(
							"MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					String noteSub = importName;
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new Date();
					String noteDOW = dfwd.format(dow).toUpperCase();
					String count = "0";
					priority = "Default";
					// Stores the file as a note with priority "Default" in the folder held by the
					// folder field.
					dbNotes.insertNote(noteTime, noteSub, imported, noteDOW,
							noteDOM, placeholder, count, nTime, alarm,
							latitude, longitude, priority, folder, image2,
							image3, optional3, optional4, optional5, unixTime);
					Toast.makeText(this, "File successfully imported.",
							Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					// FileNotFoundException from openInputStream is an IOException, so an
					// unreadable uri ends here as well as a read failure.
					Toast.makeText(this, "File import error.",
							Toast.LENGTH_SHORT).show();
				}

			}

		}
		sortBy();
		fillSummary();
	}

	/**
	 * Queries the media provider for the DATA column of the given uri and returns its value from
	 * the first row, the filesystem path FingerPaint receives. managedQuery ties the cursor to the
	 * activity's lifecycle.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// moveToFirst's result is not checked; with an empty cursor getString would throw.
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Writes the body to Notes/<subject> on external storage, creating the folder when needed. An
	 * existing file with the same name is overwritten because FileWriter truncates by default.
	 */
	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			// When the folder is not writable, nothing is written and no message is shown; only an
			// IOException produces the failure toast.
			if(root.canWrite()){
			File gpxfile = new File(root, sFileName);
			// The subject is used as the file name as it stands, so a subject containing "/"
			// points into a subfolder of Notes.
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
	 * Password gate for the private folder (which == 1) and the accounts folder (any other value).
	 * With no saved password, whatever is typed becomes the password and the folder opens;
	 * otherwise the typed text must equal the stored one.
	 */
	public void privateCheck(final Integer which) {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", PASS);
		final Intent privateNotes = new Intent(this, PrivateNotes.class);
		final Intent accounts = new Intent(this, Accounts.class);
		// A null lookup means no password has been committed under storedPassword and PASS is
		// still null.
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
					SharedPreferences preferences = getSharedPreferences(
							PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
					// Any value other than 1 opens Accounts, so privateCheck(2) from the account
					// buttons lands there.
					if (which == 1)
						startActivityForResult(privateNotes, 0);
					else {
						startActivityForResult(accounts, 0);
					}

				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							InputMethodManager imm = (InputMethodManager) getSystemService(
									INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(searchText.getWindowToken(),
									0);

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
					SharedPreferences preferences = getSharedPreferences(
							PREF_FILE_NAME, 0);
					storedPassword = preferences
							.getString("storedPassword", PASS);
					String value = input.getText().toString();
					if (value.equals(storedPassword)) {
						if (which == 1)
							startActivityForResult(privateNotes, 0);
						else {
							startActivityForResult(accounts, 0);
						}
					} else {

						incorrect();
						InputMethodManager imm = (InputMethodManager) getSystemService(
								INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);

					}
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							InputMethodManager imm = (InputMethodManager) getSystemService(
									INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(searchText.getWindowToken(),
									0);

						}
					});
			alert.show();
		}
	}

	/**
	 * Saves the typed text as the new password without asking for it twice; reached from
	 * managePassword when none exists, or from edit_pass after the current one was confirmed.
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
				SharedPreferences preferences = getSharedPreferences(
						PREF_FILE_NAME, 0);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("storedPassword", PASS);
				editor.commit();
				update();

			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager) getSystemService(
								INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);

					}
				});
		alert.show();
	}


	/**
	 * storedPassword is read when the dialog opens and compared on Ok; a match leads to
	 * create_pass for the new value and a mismatch to the incorrect-password toast.
	 */
	private void edit_pass() {
		SharedPreferences passPref = this.getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		storedPassword = passPref.getString("storedPassword", PASS);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("Current Password:");
		alert.setView(currPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = currPass.getText().toString();
				// Exact, case-sensitive comparison against the value read when the dialog was
				// built.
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
				InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();

	}

	private void incorrect() {
		Toast.makeText(CustomFolders.this, "Password Incorrect.",
				Toast.LENGTH_SHORT).show();
	}

	private void private_viewable() {
		Toast.makeText(CustomFolders.this,
				"Private notes now viewable in main.", Toast.LENGTH_SHORT)
				.show();
	}

	private void private_hidden() {
		Toast.makeText(CustomFolders.this, "Private notes now hidden.",
				Toast.LENGTH_SHORT).show();
	}

	private void update() {
		Toast.makeText(CustomFolders.this, "Password Successfully Updated.",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Switches private view on only after password proof. With no password saved, the typed text
	 * becomes the password and the view turns on. With one saved, a match turns the view on only
	 * while the preference still reads "!=1"; isprivate is set before fillSummary and sortBy so
	 * the reload includes private notes.
	 */
	private void PrivateViewable() {
		SharedPreferences passPref = this.getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		storedPassword = passPref.getString("storedPassword", PASS);
		if (storedPassword == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							PASS = newPass.getText().toString();
							SharedPreferences sharedPref = getSharedPreferences(
									PREF_FILE_NAME, MODE_PRIVATE);
							Editor editor = sharedPref.edit();
							editor.putString("storedPassword", PASS);
							editor.putString("show_private", "!=15");
							// The field is updated along with the preference because list queries
							// read isprivate, not the stored value.
							isprivate = "!=15";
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
							InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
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
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							SharedPreferences passPref = getSharedPreferences(
									PREF_FILE_NAME, MODE_PRIVATE);
							storedPassword = passPref.getString(
									"storedPassword", PASS);

							String value = input.getText().toString();
							if (value.equals(storedPassword)) {
								// The preference is read again here, so if private view is already
								// on a correct password changes nothing.
								isprivate = passPref.getString("show_private",
										"!=1");

								if (isprivate.equals("!=1")) {
									String private_pref = "!=15";
									SharedPreferences sharedPref = getSharedPreferences(
											PREF_FILE_NAME, MODE_PRIVATE);
									Editor editor = sharedPref.edit();
									editor.putString("show_private",
											private_pref);
									settings.setVisibility(View.GONE);
									settings2.setVisibility(View.GONE);
									settings3.setVisibility(View.GONE);
									settings_item = 0;
									editor.commit();
									isprivate = private_pref;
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
								InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										searchText.getWindowToken(), 0);
							}
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();

		}
	}

	/**
	 * Broadcasts the launcher's INSTALL_SHORTCUT action with an intent that reopens this activity
	 * under the label "Extensive Notes" and the app icon.
	 */
	public void create_shortcut() {
		Intent shortcutIntent = new Intent(this,
				CustomFolders.class);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(67108864);

		Intent sintent = new Intent();
		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Notes");

		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource
				.fromContext(this, R.drawable.icon);
		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		sendBroadcast(sintent);
	}

	/**
	 * Intercepts the back key so the database helper is closed before the activity finishes; other
	 * keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rval = false;
		// A repeat count of 0 acts only on the first event of a held key, so close and finish run
		// once.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			dbNotes.close();
			finish();
			rval = true;
		}

		else {
			rval = super.onKeyDown(keyCode, event);
		}
		return rval;
	}

	/**
	 * Returns every top menu button to a transparent background (alpha 0x00) and the 0xFFF3F0EC
	 * text colour used for closed menus, and zeroes all toggle flags, so the next tap on any menu
	 * button opens its menu. Callers usually pair it with hide_all to close the rows themselves.
	 */
	public void color_reset() {
		new_menu.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		folders.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		sort.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		settings_but.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		extras.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		new_search.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));

		new_menu.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		folders.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		sort.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		settings_but.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		extras.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		new_search.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));

		// Zeroing every flag keeps them matched with the rows that hide_all closes; a flag left at
		// 1 would make the next tap on that menu close an already hidden menu.
		extra_item = 0;
		sort_item = 0;
		new_item = 0;
		paint_item = 0;
		a = 0;
		folder_item = 0;
		settings_item = 0;
	}

	/**
	 * Hides every drop-down row but leaves the header tables and the search row as they are.
	 */
	public void hide_all() {
		sort_row.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		paint_row.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		priority_row.setVisibility(View.GONE);
		folder_row.setVisibility(View.GONE);
		sort_row2.setVisibility(View.GONE);
	}

	/**
	 * Called by the engine after the tts context-menu case constructs it, on the UI thread.
	 */
	public void onInit(int status) {
		Integer preferred_locale_position;
		SharedPreferences locale_pref = getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		preferred_locale_position = locale_pref.getInt("Locale", 0);
		Locale[] locales = { Locale.US, Locale.UK, Locale.FRENCH,
				Locale.GERMAN, Locale.ITALIAN };
		// The stored Locale index picks from the same five locales, in the same order, as
		// SetLocale's array, so 2 gives Locale.FRENCH and the fallback 0 gives Locale.US.
		preferred_locale = locales[preferred_locale_position];

		tts.setLanguage(preferred_locale);
		// QUEUE_FLUSH drops anything still being spoken so the subject starts at once; the body is
		// queued after it with QUEUE_ADD.
		tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
		tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);
	}

	/**
	 * Lets the user pick the speech locale from R.array.locales; the spinner position is stored as
	 * the Locale preference that onInit reads.
	 */
	private void SetLocale() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Select Locale");

		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.locales, android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		final Locale[] locales = { Locale.US, Locale.UK, Locale.FRENCH,
				Locale.GERMAN, Locale.ITALIAN };
		setLocale.setAdapter(currAdapter);
		alert.setView(setLocale);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences sharedPref = getSharedPreferences(
						PREF_FILE_NAME, MODE_PRIVATE);
				Editor editor = sharedPref.edit();
				Integer preferred_locale_position = sharedPref.getInt(
						"Locale", 0);
				// The spinner position indexes the same array onInit uses, so position 0 stores 0
				// and selects Locale.US; the array order has to follow R.array.locales.
				preferred_locale_position = setLocale.getSelectedItemPosition();
				preferred_locale = locales[preferred_locale_position];
				editor.putInt("Locale", preferred_locale_position);
				editor.commit();
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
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
				InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();

	}

	private void panel_settings() {
		Toast.makeText(CustomFolders.this,
				"Panel can be re-enabled through the menu.",
				Toast.LENGTH_SHORT).show();
	}

	private void importError() {
		Toast.makeText(CustomFolders.this, "Error importing text file.",
				Toast.LENGTH_SHORT).show();
	}

	private void priorityError(String priority) {
		Toast.makeText(CustomFolders.this,
				priority + " priority corrupt. Please edit.", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void iError() {
		Toast.makeText(CustomFolders.this, importError, Toast.LENGTH_SHORT)
				.show();
	}

	private void fmError() {
		Toast.makeText(CustomFolders.this,
				"Importing via SD requires a 3rd party file manager.",
				Toast.LENGTH_SHORT).show();
	}

	private void newFolder() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText folderName = new EditText(this);

		alert.setTitle("New Folder");
		alert.setView(folderName);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String value = folderName.getText().toString().trim();
				try {
					// A count of one or more for this name means the folder exists, so nothing is
					// inserted. Trimming first makes "Work " and "Work" count as the same name.
					if (dbNotes.duplicateFolderCheck(value) >= 1) {
						folderError(value);

						hide_all();
						color_reset();
					} else {

						String PREF_FILE_NAME = "PrefFile";
						SharedPreferences sharedPref = getSharedPreferences(
								PREF_FILE_NAME, MODE_PRIVATE);
						Integer date_position;
						// The Date preference indexes date_formats: 0, the fallback, is the
						// month-name 12-hour pattern and 5 is yyyy-MM-dd HH:mm. An index outside
						// 0-5 would throw and end in the catch below.
						date_position = sharedPref.getInt("Date", 0);
						String[] date_formats = { "MMM dd, yyyy hh:mm aaa",
								"MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm",
								"dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm",
								"yyyy-MM-dd HH:mm" };
						SimpleDateFormat cdf = new SimpleDateFormat(
								date_formats[date_position]);
						Date cdate = new Date();
						String currentDate = cdf.format(cdate);
						String mystatus = "Created: " + currentDate;

						// Only the summary is refreshed after the insert; the note list does not
						// show folders.
						dbNotes.insertTodo("EN_Custom_Folders", value, 3,
								mystatus);
						hide_all();
						color_reset();
						folderCreated(value);
						fillSummary();
					}
				} catch (Exception e) {
					// Any exception from the check or the insert ends here; its message is kept in
					// errorText and the user sees the folder-naming toast.
					errorText = e.getMessage();
					foldercharError();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				hide_all();
				color_reset();
			}
		});
		alert.show();

	}

	private void foldercharError() {
		Toast.makeText(
				CustomFolders.this,
				"Please use letters, numbers, and underscores for folder names.",
				Toast.LENGTH_SHORT).show();
	}

	private void folderError(String value) {
		Toast.makeText(CustomFolders.this, "Folder " + value + " already exists.",
				Toast.LENGTH_SHORT).show();
	}

	private void folderCreated(String value) {
		Toast.makeText(CustomFolders.this, "Folder " + value + " created.",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Stores the preferred image size under preferred_image_size; the value is read elsewhere, not
	 * in this class.
	 */
	private void selectImageSize() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
		alert.setTitle("Image Size");
		final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		Integer preferred_image_size;
		preferred_image_size = colorPref.getInt("preferred_image_size", 4);
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.imagesize, android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Spinner position 0 stores 4 and position 1 stores 1, so the order of R.array.imagesize
		// must match this array.
		final Integer[] priorities = { 4, 1 };

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer image_size;

				Integer preferred_priority_position;
				preferred_priority_position = setPriority
						.getSelectedItemPosition();
				image_size = priorities[preferred_priority_position];

				if (image_size == 4) {
					Editor editor = colorPref.edit();
					editor.putInt("preferred_image_size", 4);
					editor.commit();
				}
				if (image_size == 1) {
					Editor editor = colorPref.edit();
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

	/**
	 * Shown instead of the settings menu when the package segment check fails; Ok opens a market
	 * search uri through ACTION_VIEW and closes the menus.
	 */
	private void upgradePro() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView upgrade = new TextView(this);
		upgrade.setText("Settings available in Pro version. Purchase now?");
		upgrade.setPadding(10, 10, 10, 10);
		alert.setTitle("Upgrade");
		alert.setView(upgrade);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Starting ACTION_VIEW on a market: uri needs an app that handles that scheme;
				// none is checked for here.
				intent.setData(Uri
						.parse("market://search?q=pub:\"Example Publisher\""));
				startActivity(intent);
				dialog.cancel();
				hide_all();
				color_reset();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		alert.show();

	}


	/* Current time in Unix seconds, taken when the activity is created. */

	private void unitSelection() {

		// Maps the conversions spinner position to an activity: 0 Acceleration, 1 AreaConvert, 2
		// Bandwidth, 3 Circular, 4 ConvertActivity, 5 Energy, 6 FlowRate, 7 fuelConvert, 8
		// LengthConvert, 9 VolumeConvert, 10 energyConvert, 11 Pressure, 12 SoundConvert, 13
		// TimeConvert, 14 Temperature, 15 Weight. Only the position is compared, so the order of
		// R.array.unitconvert must follow this list; a higher position starts nothing.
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
		Intent bmi = new Intent(this, BMICalc.class);
		Intent decibels = new Intent(this, DecibelsOfChange.class);
		Intent energycon = new Intent(this, Energy.class);
		Intent ohms = new Intent(this, OhmsLaw.class);
		Intent temp = new Intent(this, Temperature.class);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setPriority = new Spinner(this);

		alert.setTitle("Conversions");

		final ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.unitconvert,
						android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);

		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Integer selected = Integer.valueOf(setPriority
						.getSelectedItemPosition());

				if (selected.intValue() == 0) {
					startActivityForResult(acceleration, 0);
				}
				if (selected.intValue() == 1) {
					startActivityForResult(area, 0);
				}
				if (selected.intValue() == 2) {
					startActivityForResult(bandwidth, 0);
				}
				if (selected.intValue() == 3) {
					startActivityForResult(circular, 0);
				}
				if (selected.intValue() == 4) {
					startActivityForResult(conversion, 0);
				}
				if (selected.intValue() == 5) {
					startActivityForResult(energycon, 0);
				}
				if (selected.intValue() == 6) {
					startActivityForResult(flow, 0);
				}
				if (selected.intValue() == 7) {
					startActivityForResult(fuel, 0);
				}
				if (selected.intValue() == 8) {
					startActivityForResult(length, 0);
				}
				if (selected.intValue() == 9) {
					startActivityForResult(volume, 0);
				}
				if (selected.intValue() == 10) {
					startActivityForResult(power, 0);
				}
				if (selected.intValue() == 11) {
					startActivityForResult(pressure, 0);
				}
				if (selected.intValue() == 12) {
					startActivityForResult(sound, 0);
				}
				if (selected.intValue() == 13) {
					startActivityForResult(mytime, 0);
				}
				if (selected.intValue() == 14) {
					startActivityForResult(temp, 0);
				}
				if (selected.intValue() == 15) {
					startActivityForResult(weight, 0);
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

	private void calculatorSelection() {

		// Same pattern for R.array.calculators: 0 DecibelsOfChange, 1 DiscountCalc, 2
		// FitnessRelated, 3 FutureValue, 4 Mortgage, 5 OhmsLaw, 6 Planetary, 7 PlanetaryWeight, 8
		// the random-password length dialog, 9 SalesCalculator and 10 TipCalculator. A position
		// past 10 starts nothing.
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
		Intent fitness = new Intent(this, FitnessRelated.class);
		Intent length = new Intent(this, LengthConvert.class);
		Intent area = new Intent(this, AreaConvert.class);
		Intent planets = new Intent(this, Planetary.class);

		Intent weight = new Intent(this, Weight.class);
		Intent mytime = new Intent(this, TimeConvert.class);
		Intent planetweight = new Intent(this, PlanetaryWeight.class);
		Intent bmi = new Intent(this, BMICalc.class);
		Intent decibels = new Intent(this, DecibelsOfChange.class);
		Intent ohms = new Intent(this, OhmsLaw.class);
		Intent temp = new Intent(this, Temperature.class);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setPriority = new Spinner(this);
		alert.setTitle("Calculators");

		final ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.calculators,
						android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);

		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Integer selected = Integer.valueOf(setPriority
						.getSelectedItemPosition());

				if (selected.intValue() == 0) {
					startActivityForResult(decibels, 0);
				}
				if (selected.intValue() == 1) {
					startActivityForResult(discount, 0);
				}
				if (selected.intValue() == 2) {
					startActivityForResult(fitness, 0);
				}
				if (selected.intValue() == 3) {
					startActivityForResult(future_value, 0);
				}
				if (selected.intValue() == 4) {
					startActivityForResult(mortgage, 0);
				}
				if (selected.intValue() == 5) {
					startActivityForResult(ohms, 0);
				}
				if (selected.intValue() == 6) {
					startActivityForResult(planets, 0);
				}
				if (selected.intValue() == 7) {
					startActivityForResult(planetweight, 0);
				}
				if (selected.intValue() == 8) {
					passwordLength();
				}
				if (selected.intValue() == 9) {
					startActivityForResult(sales, 0);
				}
				if (selected.intValue() == 10) {
					startActivityForResult(tipcalc, 0);
				}

			}

		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Canceled.

			}
		});
		alert.show();
	}

	/**
	 * Offers three import routes by spinner position: 0 the system picker (handled in
	 * onActivityResult as request 6), 1 a path typed relative to external storage, 2 a web address
	 * fetched by downloadTask.
	 */
	private void importSelection() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setPriority = new Spinner(this);
		alert.setTitle("Import...");

		final ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.importselect,
						android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);

		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Integer selected = Integer.valueOf(setPriority
						.getSelectedItemPosition());

				if (selected.intValue() == 0) {
					try {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("text/*");
						startActivityForResult(intent, 6);

					} catch (Exception e) {
						fmError();
					}
				}
				if (selected.intValue() == 1) {
					importPATH();
				}
				if (selected.intValue() == 2) {
					importURL();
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
		alert.show();
	}

	/**
	 * Asks for a web address, parses it and starts downloadTask, which fetches the text and saves
	 * it as a note whose subject is the typed address.
	 */
	private void importURL() {
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		new_alert.setTitle("Web URL:");
		new_alert.setView(newPass);

		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				try {
					importURL = new URL(newPass.getText().toString());
					importedSub = newPass.getText().toString();
					// openConnection only creates a connection object and fetches nothing;
					// downloadTask opens its own connection and reads from it.
					importURL.openConnection();
					// A new task object is needed for each import because an AsyncTask instance
					// can be executed only once.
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

		new_alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						dialog.cancel();
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
						color_reset();
						hide_all();
					}
				});
		new_alert.show();
	}

	private void importPATH() {
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setHint("/Notes/filename");
		new_alert.setTitle("Path to file...:");

		new_alert.setView(newPass);

		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {


				File root = Environment.getExternalStorageDirectory();


				String localPath = newPass.getText().toString();
				StringBuilder text = new StringBuilder();

				try {
					// FileReader throws FileNotFoundException, an IOException, for a missing path,
					// which lands in the catch below.
					BufferedReader in = new BufferedReader(new FileReader(
							root + "/" + localPath));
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

					String flag = "0";

					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);

					SimpleDateFormat dtime = new SimpleDateFormat(
							"MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);

					priority = "Default";

					// Same insert as the picker import, except the subject is the typed path and
					// the file is read straight from storage.
					dbNotes.insertNote(noteTime, localPath, imported, noteDOW,
							noteDOM, placeholder, flag, nTime, alarm, latitude,
							longitude, priority, folder, image2, image3,
							optional3, optional4, optional5, unixTime);

					Toast.makeText(CustomFolders.this,
							"File successfully imported.", Toast.LENGTH_SHORT)
							.show();

					fillSummary();
					// Reloads with fillData, which shows the main table rather than this folder,
					// in the last sort order held in i.
					fillData(i);
					color_reset();
					hide_all();
				} catch (IOException e) {
					importError();
					color_reset();
					hide_all();

				}

			}
		});

		new_alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						dialog.cancel();
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
						color_reset();
						hide_all();
					}
				});
		new_alert.show();
	}

	/**
	 * Saves the chosen folder name as startup_preference; the Reset button writes "Default" back.
	 */
	private void startupFolder() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final SharedPreferences preferences = getSharedPreferences(
				PREF_FILE_NAME, 0);
		preferences.getString("startup_preference", "Default");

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

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Cursor cc = (Cursor) setFolder.getSelectedItem();

				if (cc != null) {
					String spinnerString = cc.getString(cc
							.getColumnIndex("Todo"));

					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("startup_preference", spinnerString);
					editor.commit();

					Toast.makeText(CustomFolders.this,
							"Startup folder set to: " + spinnerString,
							Toast.LENGTH_SHORT).show();
					color_reset();
					hide_all();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();
				// Canceled.
				color_reset();
				hide_all();
			}
		});

		alert.setNeutralButton("Reset",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						SharedPreferences.Editor editor = preferences.edit();
						// "Default" is the same value the preference falls back to when unset.
						editor.putString("startup_preference", "Default");
						editor.commit();
						Toast.makeText(CustomFolders.this,
								"Startup folder reset to default.",
								Toast.LENGTH_SHORT).show();
						dialog.cancel();
						// Canceled.
						color_reset();
						hide_all();
					}
				});

		alert.show();
	}


    
	
	
    /**
     * Stores the chosen default order and applies it to this folder at once. Positions 0-6 map to
     * Default/1, modified_asc/10, modified_desc/11, created_asc/3, created_desc/4, alpha_asc/2 and
     * alpha_desc/5, the same pairs sortBy reads back on every refresh.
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
				
				Integer selectedIndex = Integer.valueOf(setPriority.getSelectedItemPosition());
				// The label stays "Default" for position 0 and is replaced for the others; the
				// toast below shows it.
				String preferred_sort = "Default";
				
				if(selectedIndex.intValue() == 0){
					SharedPreferences.Editor editor = preferences.edit();
				    editor.putString("sort_preference", "Default");
				    editor.commit();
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
     * Reloads this folder in the stored default order. Each preference string maps to one sort
     * code, e.g. "created_desc" sets i to 4 and lists newest first. An unrecognised string matches
     * no branch and leaves the list and i as they were.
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
	 * Spinner position 0 creates a password when none is stored or changes it through edit_pass, 1
	 * resets it through deletePWProtected, and 2 opens the random-password generator. Both buttons
	 * then close the menus and refresh, which runs while any follow-up dialog is already on
	 * screen.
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
		   			
				// Reading storedPassword here decides between first-time creation and changing an
				// existing password.
				if(selectedIndex.intValue() == 0){
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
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
	 * Resets a forgotten password at the cost of the protected data: Ok deletes every private note
	 * and account, then stores "0000", matching the dialog text.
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
					
					// Deletion comes before the new password is stored, so the protected data is
					// gone before the reset password can open anything.
					dbNotes.deletePWNotes();
					dbNotes.deletePWAccounts();
					
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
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
	 * Moves the row in delete_id: Ok uses the folder name from the selected cursor row and the
	 * neutral button sends it to "Default". Both refresh the summary and list, so a note moved out
	 * of this folder disappears from it.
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
				
				// The selected item is the spinner's cursor moved to the chosen row; null, as with
				// an empty folder list, moves nothing.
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

		alert.setNeutralButton("Default", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// "Default" is the same folder name imports and private notes use.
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
    

	
		/**
		 * The position in R.array.shortcuts picks the target intent, and only the index is
		 * compared, so the ifs must follow the array's order. Every choice wraps its intent, with
		 * NEW_TASK and CLEAR_TOP, a label and the app icon, in an INSTALL_SHORTCUT broadcast.
		 * Positions above 28 create nothing.
		 */
		private void manageShortcuts() {
		/**
		 * Shows a dialog for picking a homescreen shortcut to create
		 */
		AlertDialog.Builder  alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this); 
		alert.setTitle("Homescreen Shortcut");
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(CustomFolders.this, R.array.shortcuts, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    Intent shortcutIntent = new Intent(CustomFolders.this,NewNote.class),
    		audioIntent = new Intent(CustomFolders.this,NewAudio.class), 
    		videoIntent = new Intent(CustomFolders.this,NewVideo.class), 
    		todoIntent = sdk >= 5 ? new Intent(CustomFolders.this,new_todo.class):new Intent(CustomFolders.this,new_todo_old.class),
    		paintIntent = new Intent(CustomFolders.this,FingerPaint.class), 
    		accountIntent = new Intent(CustomFolders.this,new_account.class),
    		shoppingIntent = new Intent(CustomFolders.this,shoppingList.class),
    		folderIntent = new Intent(CustomFolders.this,FolderManagement.class), 
    		audioFolderIntent = new Intent(CustomFolders.this,AudioNotes.class), 
    		videoFolderIntent = new Intent(CustomFolders.this,VideoNotes.class), 
    		todoFolderIntent = new Intent(CustomFolders.this,Todo.class), 
    		referenceIntent = new Intent(CustomFolders.this,References.class); 
	
    	Intent mediaIntent=new Intent(CustomFolders.this, LyricsSearch.class),
		currencyIntent=new Intent(CustomFolders.this, ConvertActivity.class),
		translateIntent=new Intent(CustomFolders.this, GoogleTranslate.class),
		tipIntent=new Intent(CustomFolders.this, TipCalculator.class),
		salesIntent=new Intent(CustomFolders.this, SalesCalculator.class),
		futureIntent=new Intent(CustomFolders.this, FutureValue.class),
		mortgageIntent=new Intent(CustomFolders.this, Mortgage.class),
		discountIntent=new Intent(CustomFolders.this, DiscountCalc.class),
		tempIntent=new Intent(CustomFolders.this, Temperature.class),
		length=new Intent(CustomFolders.this, LengthConvert.class),
		area=new Intent(CustomFolders.this, AreaConvert.class),
		planets=new Intent(CustomFolders.this,Planetary.class),
		planetweight= new Intent(CustomFolders.this,PlanetaryWeight.class),
		bmi=new Intent(CustomFolders.this, BMICalc.class),
		ohms=new Intent(CustomFolders.this, OhmsLaw.class),
		decibels=new Intent(CustomFolders.this, DecibelsOfChange.class)
    	;
    	
		setLocale.setAdapter(currAdapter);
		
		alert.setView(setLocale);
		alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer position = setLocale.getSelectedItemPosition();
				if (position==0)
				{
					// NEW_TASK is needed because the launcher starts the shortcut's intent from
					// outside any task of this app; CLEAR_TOP brings an existing instance to the
					// front instead of stacking another.
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==1)
				{
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", audioIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Audio Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==2)
				{
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", videoIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Video Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==3)
				{
					todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", todoIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New To-Do");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==4)
				{
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// FingerPaint receives EXTRA_SUBJECT "Default" here, where the in-app paint
					// button passes the current folder name.
					paintIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Default");
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", paintIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Paint Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==5)
				{
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", accountIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Account");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==6)
				{
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", shoppingIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Shopping List");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==7)
				{
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", folderIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Folder Listing");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==8)
				{
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", audioFolderIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Audio Folder");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}	
				if (position==9)
				{
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", videoFolderIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Video Folder");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==10)
				{
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", todoFolderIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "To-Do Folder");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==11)
				{
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", referenceIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "References");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}	
				if(position==12) {
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", mediaIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Media Tools");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(position==13) {
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", currencyIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Currency Converter");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(position==14) {
    				translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", translateIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Google Translate");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
    			}
				if (position==15)
				{
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Reuses the New Note intent with EXTRA_SUBJECT "1" and folder "Default", the
					// same extras the in-app new private note button sends.
					shortcutIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "1");
					shortcutIntent.putExtra("myFolder", "Default");
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Private Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==16)
				{
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", tipIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Tip Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==17)
				{
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", salesIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Sales Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==18)
				{
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", futureIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Future Value");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==19)
				{
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", mortgageIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Mortgage Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==20)
				{
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", discountIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Discount Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==21)
				{
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", tempIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Temperature Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==22)
				{
					length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", length);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Length Conversions");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==23)
				{
					area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", area);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Area Conversions");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==24)
				{
					planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", planets);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Planetary Age Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==25)
				{
					planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", planetweight);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Planetary Weight Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==26)
				{
					bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", bmi);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "BMI Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==27)
				{
					ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", ohms);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Ohm's Law");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==28)
				{
					decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", decibels);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Decibels of Change");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				// Whatever was chosen, the settings rows and every menu are closed and the
				// keyboard hidden.
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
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
				hide_all();
				color_reset();
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		

		alert.show();	
	}
		


	/**
	 * Builds a random string of the given length from SecureRandom. Each character first picks one
	 * of three classes with equal chance, then a member within it, using ASCII codes 48-57 for
	 * digits, 97-122 for lower case and 65-90 for upper case. A length of 0 or less returns an
	 * empty string.
	 */
	public static String getPassword(int length) {
		SecureRandom random = new SecureRandom();
		
        StringBuilder password = new StringBuilder();
        int charCode = 65;
        // Worked example: class 1 with offset 4 gives 97 + 4 = 101, 'e'; class 0 with offset 7
        // gives 48 + 7 = 55, '7'.
        for(int i = 0; i < length; i++) {
            // Pick a digit, a lower case or an upper case letter
            switch (random.nextInt(3)) {
            case 0: charCode = random.nextInt(10) + 48;
                   break;
            case 1: charCode = random.nextInt(26) + 97;
                   break;
            case 2: charCode = random.nextInt(26) + 65;
                   break;
            }
            // charCode's starting value 65 is always overwritten, since nextInt(3) returns only 0,
            // 1 or 2.
            password.append((char)(charCode));
        }
        return password.toString();
    }
	
	/**
	 * Asks for the length of a generated password, prefilled with "8", and opens randomPass only
	 * for a value above 1; both buttons then close the menus and refresh.
	 */
	private void passwordLength() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText setLength = new EditText(this);
        setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert.setTitle("Max Password Length");
        setLength.setText("8");
        alert.setView(setLength);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        	     String length = setLength.getText().toString();
        	     if(!length.equals("")){
	        		 // The number-only input keeps letters out, but a value too large for an int
	        		 // makes Integer.parseInt throw NumberFormatException, which is not caught
	        		 // here.
	        		 int myLength = Integer.parseInt(length);
	        		 if(myLength > 1){
	        			 randomPass(myLength);
	        		 }
	        		 else{
	        			 Toast.makeText(CustomFolders.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
	        		 }
        	     }
        	     else{
        	    	 Toast.makeText(CustomFolders.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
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
				 InputMethodManager imm = (InputMethodManager)getSystemService(
				 	      Context.INPUT_METHOD_SERVICE);
				 imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
           }
        });
       alert.show();
       	
    }
	
	/**
	 * The password is generated once, when the dialog is built, and Copy puts the displayed text
	 * on the clipboard, so what is copied is exactly what was shown.
	 */
	private void randomPass(Integer length) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final TextView setRandom = new TextView(this);
        setRandom.setPadding(6, 6, 6, 6);
        setRandom.setText(getPassword(length));
        alert.setTitle("Random Password");
        alert.setView(setRandom);
        alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
                // Uses the text-only android.text.ClipboardManager imported at the top.
                ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipBoard.setText(setRandom.getText().toString());
                Toast.makeText(CustomFolders.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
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
				InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
          }
       });
       alert.show();
       	
    }
	
	/**
	 * Adds to the plain column-to-view binding per-row icons, colours and previews computed from
	 * further columns of the same cursor.
	 */
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {
		   public TaskSimpleCursorAdapter(Context context, int layout, Cursor c,
		      String[] from, int[] to) {
		    super(context, layout, c, from, to);
		    }
		    
		    @Override
		    public View getView (int position, View convertView, ViewGroup parent) {
		      // super.getView binds the five mapped columns and leaves the cursor moved to this
		      // position, so the getCursor() reads below describe the row being drawn. Each icon
		      // is set both ways, VISIBLE or GONE, because a recycled convertView keeps the
		      // previous row's state.
		      View v = super.getView(position, convertView, parent);
		      checked = (ImageView) v.findViewById(R.id.checked);
		      video_note = (ImageView) v.findViewById(R.id.video);
		      tagged = (ImageView)v.findViewById(R.id.tagged);
		      list_image = (ImageView)v.findViewById(R.id.image);
		      clock = (ImageView)v.findViewById(R.id.clock);
		      ImageView shopcart = (ImageView)v.findViewById(R.id.shoppingcart);
		      ImageView private_note = (ImageView)v.findViewById(R.id.private_note);
		      tag = (ImageView)v.findViewById(R.id.tag);
		      ImageView paint_note = (ImageView)v.findViewById(R.id.paint);
		      list_item = (TableLayout)v.findViewById(R.id.widget32);
		      main_table = (TableLayout)v.findViewById(R.id.widget52);
		      final TextView view = (TextView) v.findViewById(R.id.text2);
		      final TextView preview = (TextView) v.findViewById(R.id.text3);
		      final TextView new_subject = (TextView) v.findViewById(R.id.text1);
		      final TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
		      image_main = (ImageView) v.findViewById(R.id.image_main);
		      image_table = (TableLayout)v.findViewById(R.id.image_table);
		      c = getCursor();
		    
		      // Password is the note type code handled in onListItemClick; a Latitude of 0 means
		      // no location, and Alarm holds milliseconds with 0 for none.
		      Integer curr = c.getInt(c.getColumnIndex("Password"));
		      Double lat = c.getDouble(c.getColumnIndex("Latitude"));
		      String image = c.getString(c.getColumnIndex("Image"));
		      Long alarmTime = c.getLong(c.getColumnIndex("Alarm"));
		      String sub = c.getString(c.getColumnIndex("Subject"));
		      String msg = c.getString(c.getColumnIndex("MessageBody"));
		      c.getString(c.getColumnIndex("Time"));
		      String rowPriority =  c.getString(c.getColumnIndex("Priority")); 
		      String optional_file3 = c.getString(c.getColumnIndex("Optional3"));
		      String optional_file4 = c.getString(c.getColumnIndex("Optional4"));
		      String optional_file5 = c.getString(c.getColumnIndex("Optional5"));
		      String image_file2 = c.getString(c.getColumnIndex("Optional"));
		      String image_file3 = c.getString(c.getColumnIndex("Optional2"));
		      ImageView doc = (ImageView) v.findViewById(R.id.doc);
		      ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
		      Integer mypos = c.getInt(c.getColumnIndex("_id"));
		      // One extra database query per row drawn; the id is passed as a string, the same
		      // form confirmDelete uses when deleting comments.
		      Integer comment_count = dbNotes.getCommentCount(mypos.toString());
		      
		      //Regular expression for tags on the list
		      Pattern tagPattern = Pattern.compile("#(\\w)");
		      // #(\w) needs a word character right after '#', so "buy #milk" counts as tagged
		      // while "# milk" and "#!" do not; one match in either the subject or the body is
		      // enough.
		      Matcher matcher = tagPattern.matcher(sub);
		      Matcher msgMatcher = tagPattern.matcher(msg);
		      
		      SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		    	                                      
		      // Only the first line of the body is shown as the preview; readLine returns null for
		      // an empty body, which clears the preview text.
		      BufferedReader bufReader = new BufferedReader(new StringReader(msg));
		      try {
				String line = bufReader.readLine();
				bufReader.close();
				preview.setText(line);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		      // The result of this conversion is not stored, so it has no effect on the row.
		      Long.valueOf(Calendar.getInstance().getTimeInMillis()).intValue();
		      calendar_pref = settings.getString("calendar_preferences", "false");
		      if(calendar_pref.equals("false")){
		    	  list_item.setVisibility(View.VISIBLE);
		    	  main_table.setPadding(0, 4, 4, 4);
		      }
		      if(calendar_pref.equals("true")){
		    	  list_item.setVisibility(View.GONE);
		    	  main_table.setPadding(4, 4, 4, 4);
		      }
		      
		      // A null priority counts as "Default", which hides the priority strip; a string
		      // other than the four known ones leaves the strip as the recycled view had it.
		      if(rowPriority == null){
	           	  rowPriority = "Default";
	            }
		      if(rowPriority.equals("Default")){
		    	  priority_text.setVisibility(View.INVISIBLE);
		      }
		      if(rowPriority.equals("Low")){
		    	  priority_text.setBackgroundColor(0xFFFFE640);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      if(rowPriority.equals("Medium")){
		    	  priority_text.setBackgroundColor(0xFFFF9640);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      if(rowPriority.equals("High")){
		    	  priority_text.setBackgroundColor(0xFF9B4D4D);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      
		      //Stuff to do if set to "Countdown":
		     	if(curr == 11){
		    	    // For type 11 the Image column holds the target date in milliseconds. The
		    	    // difference from today's local midnight is divided by 86,400,000 ms and
		    	    // truncated: a target 3 days and 5 hours ahead gives 277,200,000 / 86,400,000
		    	    // = 3, shown as "3 Days Until...". A target in the past gives a negative
		    	    // count.
		    	    GregorianCalendar gregorianCalendar = new GregorianCalendar();
		    	    int month = gregorianCalendar.get(GregorianCalendar.MONTH);
		    	    int day1 = gregorianCalendar.get(GregorianCalendar.DAY_OF_MONTH);
		    	    int year1 = gregorianCalendar.get(GregorianCalendar.YEAR);
		    	    Long set_date = Long.parseLong(image);
		    	    current_cal = new GregorianCalendar(year1, month, day1);
		    	    Long d = current_cal.getTimeInMillis();
		    	    Long span = set_date - d;
		    	    Long numberOfMSInADay = 86400000L;
		    	    Long days = span/numberOfMSInADay;
		    	    new_subject.setText(String.valueOf(days)+" Days Until...");
		      	}
		     	
				//Stuff to do if set to "Checklist":
				if(curr == 2){
					checked.setVisibility(View.VISIBLE);
				}
				else{
					checked.setVisibility(View.GONE);
				}
				
				//Stuff to do if set to "Private Note":
				if(curr == 1){
					private_note.setVisibility(View.VISIBLE);
					// Private rows get a grey preview background; other rows get the colour value
					// 255, which has a zero alpha byte and so draws as transparent.
					preview.setBackgroundColor(0xFF7C7B78);
				}
				else{
					preview.setBackgroundColor(255);
					private_note.setVisibility(View.GONE);
				}
				
				//Stuff to do if set to "Normal":
				if(curr == 0 && image != null && ! optional_file3.equals("_application/mimeType")){
		            list_image.setVisibility(View.VISIBLE); 
		                if(mImageCache.containsKey(image))
	                    {
		                	image_main.setVisibility(View.VISIBLE);
		            		image_table.setVisibility(View.VISIBLE);
		                	image_main.setImageBitmap(mImageCache.get(image));
	                    }
		                else{
		                	ImageDownloader imgDwn = new ImageDownloader();
		    				imgDwn.download(image, image_main, image_table, mImageCache);
		                }
		      }
		      else{
		    	  list_image.setVisibility(View.GONE);
		    	  image_table.setVisibility(View.GONE);
		    	  image_main.setImageBitmap(null);
		      }
		      // The document icon appears when any of the three attachment slots carries the
		      // "_application/mimeType" marker on a type 0 note with an Image value.
		      if(curr == 0 && image != null && (optional_file3.equals("_application/mimeType") || optional_file4.equals("_application/mimeType") || optional_file5.equals("_application/mimeType"))){
		    	  doc.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  doc.setVisibility(View.GONE);
		      }
		      //Image icon stuff
		      if(curr == 0 && image != null && !optional_file3.equals("_application/mimeType") || curr == 0 && !image_file2.equals("") && !image_file2.equals("Default") && !optional_file4.equals("_application/mimeType") ||  curr == 0 && !image_file3.equals("") && !image_file3.equals("Default") && !optional_file5.equals("_application/mimeType")){
		    	  list_image.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  list_image.setVisibility(View.GONE);
		      }
		      //Stuff to do if set to "Video Note":
		      if(curr == 3){
		    	  video_note.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  video_note.setVisibility(View.GONE); 
		      }
		      // Image notes (type 20) show the paint icon and a picture loaded the same way as
		      // type 0 images, from the cache or through ImageDownloader.
		      if(curr == 20){
		    	  paint_note.setVisibility(View.VISIBLE);
		    	  if(mImageCache.containsKey(image))
	                {
	                	image_main.setVisibility(View.VISIBLE);
	            		image_table.setVisibility(View.VISIBLE);
	                	image_main.setImageBitmap(mImageCache.get(image));
	                }
	                else{
	                	ImageDownloader imgDwn = new ImageDownloader();
	    				imgDwn.download(image, image_main, image_table, mImageCache);
	                }
		      }
		      else{
		    	  paint_note.setVisibility(View.GONE);
		      }
		      //Stuff to do if set to "Shopping List":
		      if(curr == 73){
		    	  shopcart.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  shopcart.setVisibility(View.GONE);
		      }
		      
		      // The comment icon shows when at least one comment is stored for this row's id.
		      if(comment_count > 0){
		    	  comments.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  comments.setVisibility(View.GONE);
		      }
		      //Icon to indicate that a note is tagged with a location
		      if (lat != 0){
		    	  tagged.setVisibility(View.VISIBLE);
		  	  }
		  	  else{
		  		  tagged.setVisibility(View.GONE);
		  	  }
		      //Icon to indicate that an alarm has been set
	          if (alarmTime != 0){
            	  if (alarmTime >= new Date().getTime()){
	            	  clock.setVisibility(View.VISIBLE);
            	  }
            	  else{
            		  clock.setVisibility(View.GONE);
            	  }
	          }
	          else{
	        	  clock.setVisibility(View.GONE);
	          }
		      
	          // find() looks for the pattern anywhere in the text; the body is checked first and
	          // the subject only if the body has no tag.
	          if(msgMatcher.find() || matcher.find()){
	           	  tag.setVisibility(View.VISIBLE);
	            }
	          else{
	            tag.setVisibility(View.GONE);
	            } 
		      return v;
		      }
		}
	
	/**
	 * Fetches importURL on a worker thread and stores the text as a new note. onPreExecute and
	 * onPostExecute run on the UI thread, so the progress dialog, the database insert and the list
	 * refresh all happen there.
	 */
	class downloadTask extends AsyncTask<String, Void, String>{
		
		/**
		 * Built with the activity as context when the task object is created, which happens on the
		 * UI thread in importURL.
		 */
		private final ProgressDialog dialog = new ProgressDialog(CustomFolders.this);

		@Override
		protected void onPreExecute() {
		     dialog.setMessage("Contacting server...");
		     dialog.show();
		  }
		
		// automatically done on worker thread (separate from UI thread)
	    @Override
	    protected String doInBackground(String... args) {
	    	URLConnection ucon = null;
	    	try {
				 ucon = importURL.openConnection();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	// When openConnection fails, ucon stays null and the next call throws a
	    	// NullPointerException, which the IOException catch does not handle.
	    	InputStream is = null;
	        try {
				is = ucon.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed input stream returns null, which onPostExecute reports with the generic
				// error toast instead of inserting a note.
				return null;
			}
	        BufferedInputStream bis = new BufferedInputStream(is);
	        // ByteArrayBuffer grows past its initial 50 bytes as needed. Bytes are read one at a
	        // time through the buffered stream and decoded with the platform default charset at
	        // the end.
	        ByteArrayBuffer baf = new ByteArrayBuffer(50);
	        int current = 0;
	        try {
				while ((current = bis.read()) != -1) {
				   baf.append((byte) current);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
	        // A read error midway keeps the bytes already read, so a partly downloaded page is
	        // still saved.
	        return new String(baf.toByteArray());
	    }

	    @Override
	    protected void onPostExecute(String result) {
	    	// Dismissed before the outcome toast so the dialog does not stay up over the result.
	    	if (dialog.isShowing()) {
		          dialog.dismiss();
		       }
	    	
	    	if(result != null){
	    		// Format to get date
		        SimpleDateFormat datefmt = new SimpleDateFormat("dd");
		        Date date1 = new Date();
		        String noteDOM = datefmt.format(date1);
		         
		        SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
		        Date dow = new Date();
		        String noteDOW = dfwd.format(dow).toUpperCase();
		        String status = "0";
		        
		        // Format to get time
	            SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
	            Date timeDate = new Date();
	            String nTime = dtime3.format(timeDate);
				
	        	SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
	        	Date dtime1 = new Date();
	        	String noteTime = dtime.format(dtime1);
	        	
	        	priority = "Default";
	        	// importedSub, the typed address, becomes the subject, and the download text
	        	// becomes the body; the remaining fields match the other two import routes.
	        	dbNotes.insertNote(noteTime, importedSub, result, noteDOW,
	        	noteDOM, placeholder, status, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
	        	
	        	Toast.makeText(CustomFolders.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
	        	
	        	fillSummary();
				// Reloads with fillData, which shows the main table rather than this folder, in
				// the last sort order held in i.
				fillData(i);
				color_reset();
				hide_all();
	    	}
	    	else {
	    		 Toast.makeText(CustomFolders.this, "An error has occured.", Toast.LENGTH_SHORT).show();
	        }
	    }
	}
	
}
