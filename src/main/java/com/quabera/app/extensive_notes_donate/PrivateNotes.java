/*
 * Runs the main note list screen. Notes come from databaseHelper and are shown in the ListView
 * through TaskSimpleCursorAdapter, beneath a panel of toggled menu rows that start other
 * activities, change stored preferences, import text and handle a password. Nearly every setting
 * lives in the SharedPreferences file named by PREF_FILE_NAME; onCreate, sortBy and the adapter
 * read it back, so a toggle shows its effect once the screen or list is rebuilt. The list is
 * rebuilt by swapping in a new adapter from fillData, searchData, searchPriority, searchReminder
 * or searchFolder, and sortBy chooses between the first two from the stored sort preference and
 * the search text in s. The field i carries the current sort code between those calls, and
 * color_reset zeroes every panel flag so that only one panel is open at a time. Child activities
 * are started for a result, so onActivityResult and onResume refresh the counts and the list when
 * they return.
 */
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
import java.util.HashMap;
import java.util.Locale;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.os.Environment;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.res.Configuration;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import java.net.MalformedURLException;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.http.util.ByteArrayBuffer;

/**
 * The activity is also the TextToSpeech init listener: a TextToSpeech built with this as its
 * listener calls back into onInit, which speaks the strings staged by the context menu.
 */
public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {

	/**
	 * TextViews bound in onCreate by findViewById; most act as buttons through click listeners,
	 * and a few only show counts or labels whose text tracks a stored preference.
	 */
	private TextView title_camera, launchers, note_count, folder_note, folder_video, folder_audio, folder_todo, folder_private,
			view_video, view_audio, new_video, new_audio, todo_count, videosummary_count, audiosummary_count, 
			privatesummary_count, view_accounts, view_todos, accounts_count, folder_scs, startup_folder, tts_locale, 
			date_pref, unified_folder, shoppingList, pReminders, custom_folders, 
			view_notes, new_menu, new_note, new_todo, view_private, new_search, 
			paint_gallery, paint_camera, paint_canvas, classic_look, alpha_desc, alpha, priority_all, 
			folder_management, change_password, themes, show_private, oldModified, hide_panel,
			lastModified, foldersummary_text, foldersummary_count, foldersummary_view, stopwatch, private_count, caps, refs,
			lyrics, weather, hour_time, days_until, new_folder, folders, sort, oldest, barcode_scanner,
			manage_db, hide_sum, hide_cal, import_file, confirm_delete, extras, new_account, new_private, 
			google_translate, priority_low, priority_medium, priority_high, accounts_folder,
			calc, show_images, unit_convert, currency_converter, newest, appearance,
			about_dialog, blank_canvas, mypriority1, settings_but, small_summary, titlebar
			;
	/**
	 * Replaced on every list refresh with a new TaskSimpleCursorAdapter over the newest cursor,
	 * then handed to setListAdapter.
	 */
	SimpleCursorAdapter notes;
	/**
	 * Created again for each speak request from the context menu; it stays null until the first
	 * such request.
	 */
	private TextToSpeech tts;
	private EditText searchText;
	private Cursor c;
	private ImageView clock, checked, image_main, tagged, tag;
	private LinearLayout searchBar, myLayout, bottom_bar, bottom_bar1;
	/**
	 * Opened in onCreate before the first sortBy and fillSummary, and closed only by the back-key
	 * handler.
	 */
	private databaseHelper dbNotes;
	/**
	 * Set from the long-pressed row's id in onContextItemSelected and read later by the Ok button
	 * of the confirmDelete dialog, because the dialog callback runs after the menu handler has
	 * returned.
	 */
	private long delete_id;
	private TableLayout newTable, sortTable, image_table, list_item, extrasTable, main_table, summary_table, settingsTable;
	private TableRow settings, settings2, settings3, priority_row, new_row, sort_row, 
		sort_row2, paint_row, search, folder_row, private_row,
		audio_summary, video_summary, private_summary, todo_summary, notes_summary,
		audio_summary1, video_summary1, private_summary1, extras_row, extras_row2, 
		extras_row3, extras_row4;
	private ImageView list_image, video_note;
	/**
	 * PASS holds the last password typed into a create dialog during this instance and also serves
	 * as the default for every getString("storedPassword") lookup, so those lookups return null
	 * until a password has been stored or typed.
	 */
	private String importedSub, import_title, import_body, speech1,
		speech2, PASS, priority, storedPassword, errorText, 
		image_pref, image_preference, importError, tbl_pref, table_pref, imported_file, 
		cal_pref, calendar_pref;
	/**
	 * latitude and longitude are never assigned in this class and go into insertNote as null.
	 * importURL is set by the importURL dialog and read by downloadTask on its worker thread.
	 */
	private Double latitude, longitude; private URL importURL;
	/**
	 * paint_item, folder_item, sort_item, extra_item, settings_item and new_item are panel flags:
	 * 0 means the panel is closed and the next tap opens it, 1 means the next tap closes it.
	 * color_reset sets all of them back to 0.
	 */
	private Locale preferred_locale; int paint_item, folder_item; private int sort_item, extra_item, settings_item, new_item;
	/**
	 * a is the search-row flag (0 hidden, 1 shown), shared by the new_search button and the
	 * search_bar menu item. i is the current sort code passed to the list loaders: 1 default, 2
	 * alphabetical ascending, 3 created ascending, 4 created descending, 5 alphabetical
	 * descending, 6 modified ascending, 7 modified descending.
	 */
	int a; int i;
	/**
	 * onActivityResult tests the literal codes 2, 3 and 6, which equal GALLERY_IMPORT,
	 * CAMERA_IMPORT and TEXT_IMPORT; changing a constant here does not change those tests.
	 */
	private static final int ACTIVITY_CREATE = 0; private static final int ACTIVITY_EDIT = 1;
	private static final int GALLERY_IMPORT = 2; private static final int CAMERA_IMPORT = 3;
	private static final int TEXT_IMPORT = 6;	
	/**
	 * Parses the string SDK level into an int, so "4" becomes 4. The to-do launcher and the
	 * shortcut dialog compare it with 5 to choose between new_todo_old and new_todo.
	 */
	private int sdk = new Integer(Build.VERSION.SDK);
	/**
	 * Folder name stored with every note this class imports.
	 */
	private String folder = "Default";
	/**
	 * Seconds since the epoch, computed once when the instance is constructed: 1700000000123 ms
	 * divided by 1000 gives 1700000000. Every note imported by this instance therefore carries the
	 * same value until the activity is recreated. alarm is never assigned here and goes into
	 * insertNote as null.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L; private Long alarm;
	/**
	 * Imported notes store "Default" in Optional3 to Optional5. The adapter compares those columns
	 * with its document marker string, so imported notes never get the document icon.
	 */
	private String optional3 = "Default"; private String optional4 = "Default"; 
	private String optional5 = "Default";
	/**
	 * cameraUri points at the MediaStore row the camera writes into and survives recreation
	 * through onSaveInstanceState. s is the current search text; the empty string means no search,
	 * and sortBy then uses fillData for most sort codes.
	 */
	private Uri cameraUri; private String placeholder, s = "";
	/**
	 * Stored as the Optional and Optional2 columns of imported notes. The adapter treats "Default"
	 * or an empty string in those columns as no extra image.
	 */
	private String image2 = "Default"; private String image3 = "Default";
	/**
	 * Every SharedPreferences lookup in this class opens the file with this name, so all toggles
	 * share one store.
	 */
	private String PREF_FILE_NAME = "PrefFile";
	private String ns = Context.NOTIFICATION_SERVICE;
	/**
	 * Bitmap cache keyed by the note's Image column value. The adapter reads it before falling
	 * back to ImageDownloader, which is given the same map. It lives as long as the activity
	 * instance.
	 */
	public HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();
	// code to get package name
	String myPath = this.getClass().getPackage().getName();
	/**
	 * Splits the package name on literal dots; the backslashes are needed because split takes a
	 * regular expression, in which a bare dot matches any character.
	 */
	String[] package_name = myPath.split("\\.");
	// above code creates array of items separated by . and then selects the 4th item (array starts at 0)
	// in this case, array would look something like [0] com, [1] quabera, [2] app, [3] extensive_notes_donate and it gets [3] extensive_notes_donate
	private String thisPackage = package_name[3];




	 
  /**
   * Builds the screen: chooses a layout from the theme preference, binds every view, opens the
   * database, applies the stored toggles to labels and visibility, loads the list and summary, and
   * wires every click listener.
   */
  @Override
 public void onCreate(Bundle icicle) {
    super.onCreate(icicle);   
    // cameraUri is restored here because the camera may run while this activity is destroyed;
    // without it the camera result could not find the captured file.
    if (icicle != null) {
        cameraUri = (Uri) icicle.getParcelable("cameraUri");
    }
    // Window features must be requested before setContentView, otherwise the platform throws.
    requestWindowFeature(Window.FEATURE_PROGRESS);
    setTitle("Private notes");
    SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME,0);
    // The "general_font_size" preference chooses the theme: "large" and "dark" pick their own
    // layouts and any other value, including the "Default" fallback, uses the standard one. The
    // same key later chooses the list row layout.
    String theme = statsPref.getString("general_font_size","Default");
    if (theme.equals("large")) 
    {
    setContentView(R.layout.main_large);
    }
    else if (theme.equals("dark")) 
    {
    setContentView(R.layout.main_ambient);
    }
    else
    {
	setContentView(R.layout.main);
    }
    
	// All view lookups must follow setContentView; before it findViewById returns null. Each of
	// the three layouts must therefore define every id used here.
	newTable = (TableLayout) findViewById(R.id.TableLayout01);
	sortTable = (TableLayout) findViewById(R.id.TableLayout02);
	settingsTable = (TableLayout) findViewById(R.id.TableLayout03);
	extrasTable = (TableLayout) findViewById(R.id.TableLayout04);
	
	unified_folder = (TextView) findViewById(R.id.unified_folder);
	
	lyrics = (TextView) findViewById(R.id.lyrics);
	startup_folder = (TextView) findViewById(R.id.startup_folder);
	currency_converter = (TextView) findViewById(R.id.currency_converter);
	google_translate = (TextView) findViewById(R.id.google_translate);
	about_dialog = (TextView) findViewById(R.id.about_dialog);
	weather = (TextView) findViewById(R.id.weather);
	barcode_scanner = (TextView) findViewById(R.id.barcode_scanner);
	extras_row4 = (TableRow) findViewById(R.id.extras_row4);
	manage_db = (TextView) findViewById(R.id.manage_db);
	new_private = (TextView) findViewById(R.id.new_private);
	unit_convert = (TextView) findViewById(R.id.unit_convert);
	foldersummary_text = (TextView) findViewById(R.id.foldersummary_text);
	foldersummary_count = (TextView) findViewById(R.id.foldersummary_count);
	foldersummary_view = (TextView) findViewById(R.id.view_folders);
	// ORing UNDERLINE_TEXT_FLAG into the current paint flags keeps any flags already set and adds
	// the underline.
	foldersummary_view.setPaintFlags(foldersummary_view.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
    lastModified = (TextView) findViewById(R.id.lastModified);

	lastModified.setVisibility(View.VISIBLE);
	shoppingList = (TextView) findViewById(R.id.shopping_list);

	oldModified = (TextView) findViewById(R.id.Modified);

	oldModified.setVisibility(View.VISIBLE);

	extras_row3 = (TableRow) findViewById(R.id.extras_row3);
	
	paint_canvas = (TextView) findViewById(R.id.paint_canvas);
	themes = (TextView) findViewById(R.id.themes);
	folder_management = (TextView) findViewById(R.id.folder_management);
	new_folder = (TextView) findViewById(R.id.new_folder);
	custom_folders = (TextView) findViewById(R.id.custom_folders);
	sort_row2 = (TableRow) findViewById(R.id.sort_row2);
	alpha_desc = (TextView) findViewById(R.id.alpha_desc);
    pReminders = (TextView) findViewById(R.id.pReminders);
	confirm_delete = (TextView) findViewById(R.id.confirm_delete);
	priority_all = (TextView) findViewById(R.id.sort_all);
	mypriority1 = (TextView) findViewById(R.id.priority_sort);
	priority_row = (TableRow) findViewById(R.id.priority_row);
	priority_high = (TextView) findViewById(R.id.sort_high);
	priority_low = (TextView) findViewById(R.id.sort_low);
	priority_medium = (TextView) findViewById(R.id.sort_medium);
	myLayout = (LinearLayout) findViewById(R.id.mylayout);
	searchBar = (LinearLayout) findViewById(R.id.searchBar);
	appearance = (TextView) findViewById(R.id.appearance);
	bottom_bar1 = (LinearLayout) findViewById(R.id.bottom_bar);	
	hide_panel = (TextView) findViewById(R.id.panel_pref);
	settings3 = (TableRow) findViewById(R.id.settings3_row);
    folder_scs = (TextView) findViewById(R.id.folder_scs);
    paint_row = (TableRow) findViewById(R.id.TableRow01);	
    blank_canvas = (TextView) findViewById(R.id.TextView01);
    paint_gallery = (TextView) findViewById(R.id.TextView02);
    paint_camera = (TextView) findViewById(R.id.TextView07);
    launchers = (TextView) findViewById(R.id.launchers);
    tts_locale = (TextView) findViewById(R.id.tts);
    show_private = (TextView) findViewById(R.id.display_private);
    show_private = (TextView) findViewById(R.id.display_private);
	extras_row2 = (TableRow) findViewById(R.id.extras_row2);
    days_until = (TextView) findViewById(R.id.days_until);
    settings2 = (TableRow) findViewById(R.id.settings2_row);
    caps = (TextView) findViewById(R.id.caps);
    extras_row = (TableRow) findViewById(R.id.extras_row);
    extras = (TextView) findViewById(R.id.extras);
    refs = (TextView) findViewById(R.id.references);
    calc = (TextView) findViewById(R.id.calc);
    import_file= (TextView) findViewById(R.id.import_file);
    small_summary= (TextView) findViewById(R.id.small_summary);
    audio_summary1 = (TableRow) findViewById(R.id.audio_summary);
    video_summary1 = (TableRow) findViewById(R.id.video_summary);
    private_summary1 = (TableRow) findViewById(R.id.private_summary);
	searchText = (EditText) findViewById(R.id.searchText);
	searchBar = (LinearLayout) findViewById(R.id.searchBar);
	bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
	search = (TableRow) findViewById(R.id.widget34);
	audio_summary = (TableRow) findViewById(R.id.audio_summary);
	notes_summary = (TableRow) findViewById(R.id.notes_summary);
	todo_summary = (TableRow) findViewById(R.id.todo_summary);
	private_summary = (TableRow) findViewById(R.id.private_summary);
	video_summary = (TableRow) findViewById(R.id.video_summary);
	folders = (TextView) findViewById(R.id.folders);
	hide_cal = (TextView) findViewById(R.id.hide_calendar);
	hide_sum = (TextView) findViewById(R.id.hide_summary);
	summary_table = (TableLayout) findViewById(R.id.widget32);
	change_password = (TextView) findViewById(R.id.change_password);
	titlebar = (TextView) findViewById(R.id.title_bar);
	accounts_count = (TextView) findViewById(R.id.accountsummary_count);
	view_accounts = (TextView) findViewById(R.id.view_accounts);
	accounts_folder = (TextView) findViewById(R.id.folder_accounts);
	new_account = (TextView) findViewById(R.id.new_account);
	audiosummary_count = (TextView) findViewById(R.id.audiosummary_count);
	privatesummary_count = (TextView) findViewById(R.id.privatesummary_count);
	videosummary_count = (TextView) findViewById(R.id.videosummary_count);
	note_count = (TextView) findViewById(R.id.notessummary_count);
	todo_count = (TextView) findViewById(R.id.todosummary_count);
	view_private = (TextView) findViewById(R.id.view_private);
	view_audio = (TextView) findViewById(R.id.view_audio);
	view_video = (TextView) findViewById(R.id.view_video);
	view_todos = (TextView) findViewById(R.id.view_todos);
	// The private-notes link starts hidden on this screen.
	view_private.setVisibility(View.GONE);
	view_notes = (TextView) findViewById(R.id.view_notes);
	view_todos.setPaintFlags(view_todos.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
	view_private.setPaintFlags(view_private.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
	view_audio.setPaintFlags(view_audio.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
	view_video.setPaintFlags(view_video.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
	view_notes.setPaintFlags(view_notes.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
	stopwatch = (TextView) findViewById(R.id.stopwatch);
	new_note = (TextView) findViewById(R.id.new_note);
	new_video = (TextView) findViewById(R.id.new_video);
	new_menu = (TextView) findViewById(R.id.new_menu);
	new_todo = (TextView) findViewById(R.id.new_todo);
	new_audio = (TextView) findViewById(R.id.new_audio);
	sort = (TextView) findViewById(R.id.sort);
	newest = (TextView) findViewById(R.id.newest);
	oldest = (TextView) findViewById(R.id.oldest);
	alpha = (TextView) findViewById(R.id.alpha);
	sort_row = (TableRow) findViewById(R.id.sort_row);
	new_row = (TableRow) findViewById(R.id.new_row);
	new_search = (TextView) findViewById(R.id.new_search);
	settings_but = (TextView) findViewById(R.id.settings);
	folder_private = (TextView) findViewById(R.id.folder_private);
	folder_video = (TextView) findViewById(R.id.folder_video);
	folder_todo = (TextView) findViewById(R.id.folder_todo);
	folder_note = (TextView) findViewById(R.id.folder_note);
	folder_audio = (TextView) findViewById(R.id.folder_audio);
	folder_row = (TableRow) findViewById(R.id.folder_row);
	settings = (TableRow) findViewById(R.id.settings_row);
	view_accounts.setPaintFlags(view_notes.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
	titlebar.setText("PRIVATE NOTES");
	// The database must be open before sortBy and fillSummary below, since both query it.
	dbNotes = new databaseHelper(this);
    dbNotes.open();

	SharedPreferences settingsActivity = getSharedPreferences(PREF_FILE_NAME,0);
	// show_private holds one of two strings: "!=1" (the fallback) means private view off and
	// "!=15" means on. searchFolder passes the stored value straight to the database as a filter.
	String temp_pref2 = settingsActivity.getString("show_private","!=1");
	if (temp_pref2.equals("!=1")) {
		show_private.setText("Private View (off)");
	} 
	if (temp_pref2.equals("!=15")) {
		dbNotes.getPrivateCount();
		show_private.setText("Private View (on)");
		
	} 
	// Only the label is set here; the unified_folder listener flips the stored value between
	// "true" and "false".
	String temp_pref7 = settingsActivity.getString("unified_preference","false");
	if (temp_pref7.equals("false")){
		unified_folder.setText("Unified Folder (off)");
  	  }
	if (temp_pref7.equals("true")){
		unified_folder.setText("Unified Folder (on)");
  	  }

	// The "Panel" preference is inverted: "off" keeps the bottom bar visible and "on" hides it.
	// hide_panel writes "on" and the show_panel menu item writes "off".
	String temp_pref3 = settingsActivity.getString("Panel","off");
	if (temp_pref3.equals("off")) {
		bottom_bar.setVisibility(View.VISIBLE);
	} 
	if (temp_pref3.equals("on")) {
		bottom_bar.setVisibility(View.GONE);
	} 
	// "true" hides the summary table and "false", the fallback, shows it; hide_sum flips the
	// value.
	String temp_pref4 = settingsActivity.getString("table_preferences","false");
	if (temp_pref4.equals("false")) {
		summary_table.setVisibility(View.VISIBLE);
	} 
	if (temp_pref4.equals("true")) {
		summary_table.setVisibility(View.GONE);
	} 

	
	// Compact mode defaults to "true" here and in the small_summary toggle, so a fresh install
	// starts with the audio, video and private summary rows hidden.
	String temp_pref6 = settingsActivity.getString("compact","true");
	if (temp_pref6.equals("false")) {
	audio_summary.setVisibility(View.VISIBLE);
	video_summary.setVisibility(View.VISIBLE);
	private_summary.setVisibility(View.VISIBLE);
	small_summary.setText("Compact Summary");
	}
	if (temp_pref6.equals("true")) {
	audio_summary.setVisibility(View.GONE);
	video_summary.setVisibility(View.GONE);
	private_summary.setVisibility(View.GONE);
	small_summary.setText("Full Summary");
	}
	

	// First list load: sortBy applies the stored sort order, and fillSummary fills the count rows
	// from the database.
	sortBy();
	fillSummary();
    // Enables the long-press menu built by onCreateContextMenu on every list row.
    registerForContextMenu(getListView());
    
   
	// Lets the Enter key run a search from the search box.
	searchText.setOnKeyListener(new View.OnKeyListener() {
	public boolean onKey(View v, int keyCode, KeyEvent event) {
	  // If the event is a key-down event on the "enter" button
	  if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
	      (keyCode == KeyEvent.KEYCODE_ENTER)) {
		// Hides the soft keyboard before searching so the results are not covered.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		// Storing the query in s lets later sort buttons and onResume keep filtering by it.
		s = searchText.getText().toString();
		i = 1;
        searchData(s,i);
		// Returning true consumes Enter so no newline goes into the box; every other key returns
		// false and is handled as usual.
		return true;
	  }
	  return false;
	}
	});
	// These intents are built once and reused by their click handlers, so extras added in a
	// handler stay on the same object for later clicks.
	final Intent addTodo = new Intent(this, new_todo.class);
	final Intent newNote = new Intent (this, NewNote.class);
	final Intent newAudio = new Intent (this, AudioNotes.class);
	final Intent newVideo = new Intent (this, NewVideo.class);
	final Intent viewVideo = new Intent (this, VideoNotes.class);
	final Intent newAudioNote = new Intent (this, NewAudio.class);
	final Intent newTodo = new Intent (this, Todo.class);
	final Intent viewNotes = new Intent (this, Notes.class);
	final Intent newAccount = new Intent (this, new_account.class);
	final Intent accountsfolder = new Intent (this, Accounts.class);
	final Intent tipcalc = new Intent (this, TipCalculator.class);
	final Intent references = new Intent (this, References.class);
	final Intent swatch = new Intent (this, StopWatch.class);
	final Intent daysuntil = new Intent (this, DaysUntil.class);
	final Intent scalc = new Intent (this, SalesCalculator.class);
	final Intent futurevalue = new Intent (this, FutureValue.class);
	final Intent stats = new Intent (this, statusEntry.class);
	final Intent appearance_pref = new Intent (this, Appearance.class);	
	final Intent foldermgmt = new Intent (this, FolderManagement.class);
	final Intent fingerpaint = new Intent (this, FingerPaint.class);
    final Intent newPrivate = new Intent (this, NewNote.class);
    final Intent conversion = new Intent (this, ConvertActivity.class);
    final Intent discount = new Intent (this, DiscountCalc.class);
    final Intent help = new Intent (this, HelpSection.class);

    // ABOUT BUTTON - OPENS THE HELP SECTION
    about_dialog.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			// Request code 0 matches none of the branches in onActivityResult, but that method
			// still refreshes the list and counts when the help screen returns.
			startActivityForResult(help,0);
			}
         });

    // CONVERSION BUTTON - OPENS THE CURRENCY CONVERTER
    currency_converter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(conversion,0);
			}
         });

    // Intent for the shopping-list screen, reused on each tap.
    final Intent shopList = new Intent (this, shoppingList.class);
    // OPENS SHOPPING LIST
    shoppingList.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(shopList,0);
			}
         });
	 
      // SWITCHES BETWEEN A UNIFIED FOLDER OR A SEPARATE FOLDER SYSTEM
    unified_folder.setOnClickListener(new OnClickListener() {
    	// Flips the "unified_preference" string between "false" and "true", commits it, closes the
    	// settings rows and updates the label.
    	public void onClick(View v) {
    		SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
            String unified_preference = ""; 
            // A missing key reads as "false", so the first tap turns the unified folder on.
            String temp_pref = settingsActivity7.getString("unified_preference","false");
            if (temp_pref.equals("false")) {
            unified_preference = "true";  
            SharedPreferences.Editor editor = settingsActivity7.edit(); 
            editor.putString("unified_preference",unified_preference);
            // settings_item is cleared together with hiding the rows so that the next tap on the
            // settings button opens the panel again.
            settings.setVisibility(View.GONE);    
            settings2.setVisibility(View.GONE);
            settings3.setVisibility(View.GONE);
            settings_item = 0;
            editor.commit();
            unified_folder.setText("Unified Folder (on)");
            Toast.makeText(PrivateNotes.this, "Unified folder view enabled. All notes will be visible in main.", Toast.LENGTH_SHORT).show();
            } else {
			unified_preference = "false";  
            SharedPreferences.Editor editor = settingsActivity7.edit(); 
            editor.putString("unified_preference",unified_preference);
            settings.setVisibility(View.GONE);    
            settings2.setVisibility(View.GONE);
            settings3.setVisibility(View.GONE);
            settings_item = 0;
            editor.commit(); 
            unified_folder.setText("Unified Folder (off)");
            Toast.makeText(PrivateNotes.this, "Unified folder view disabled.", Toast.LENGTH_SHORT).show();
        }
            // color_reset clears every panel flag and hide_all collapses every row, leaving no
            // panel open after the toggle.
            color_reset();
            hide_all();
    	}
     
    });

   
	// Button to add a new private note from the main screen
	new_private.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		// Opens NewNote with subject extra "1" and folder "Default"; barcode_scanner uses subject
		// "2" on another instance of the same activity.
		newPrivate.putExtra(Intent.EXTRA_SUBJECT,"1");           
		newPrivate.putExtra("myFolder","Default");
		startActivityForResult(newPrivate,0);
	}});
	
	
	 // EXPANDS PAINT OVERLAY
    paint_canvas.setOnClickListener(new OnClickListener() {
    	public void onClick(View v) {
    		// Toggles the paint row. Opening it first resets every panel, then highlights new_menu
    		// with the gradient for the theme, because the paint row sits under the New menu.
    		if (paint_item == 0) {
    			color_reset();
    			hide_all();
    			// The large and default themes use one gradient and the dark theme another; any
    			// other value leaves the button unhighlighted.
    			final SharedPreferences settingsActivity9 = getSharedPreferences(PREF_FILE_NAME,0);
    	        String theme2 = settingsActivity9.getString("general_font_size","Default");
    	        if (theme2.equals("large") || theme2.equals("Default")) 
    	        {
    	        new_menu.setBackgroundResource(R.drawable.tbar_gradient);
    	        }
    	        else if (theme2.equals("dark")) 
    	        {
    	          new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	        }
    		paint_row.setVisibility(View.VISIBLE);
    		new_row.setVisibility(View.GONE);
    		extras_row3.setVisibility(View.GONE);
    		// paint_item is set after color_reset has zeroed it, so the next tap takes the closing
    		// branch.
    		paint_item = 1;
    		} else {
    			paint_row.setVisibility(View.GONE);
    	  		new_row.setVisibility(View.GONE);
    	  		extras_row3.setVisibility(View.GONE);
    			color_reset();
    			paint_item = 0;
    		} }});
   
    // OPTIONS ON HOW TO PROCEED FOR THE NEW NOTE
    // BLANK CANVAS AND OPEN FINGERPAINT APP FOR DRAWING
    blank_canvas.setOnClickListener(new OnClickListener() {public void onClick(View v) {
    	// Starts FingerPaint with subject "Default" and no image, giving a blank canvas.
    	fingerpaint.putExtra(Intent.EXTRA_SUBJECT,"Default");           
		startActivityForResult(fingerpaint,0);
		 color_reset();
		 hide_all();
	}});
       
    	  // PICK A PHOTO FROM PHOTO GALLERY
    paint_gallery.setOnClickListener(new OnClickListener() {
    	 public void onClick(View v) {
    				// ACTION_PICK on any image type asks a gallery app for one picture; the result
    				// comes back to onActivityResult under request code 2.
    				Intent intent = new Intent();
    				intent.setType("image/*");
    				intent.setAction(Intent.ACTION_PICK);
    				startActivityForResult(intent, 2);
    				 color_reset();
    				 hide_all();
    			   }});
    
      // TAKE A PICTURE USING THE CAMERA
    paint_camera.setOnClickListener(new OnClickListener() {
    	 public void onClick(View v) {
    		 	    // The file name ends with the current milliseconds, so photos taken one after
    		 	    // another get different titles.
    		 	    String fileName = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    		        ContentValues values = new ContentValues();
    		        values.put(MediaStore.Images.Media.TITLE, fileName);
    		        values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
    		        // Inserting a MediaStore row first gives the camera a content URI to write to.
    		        // The result branch resolves that URI to a file path for FingerPaint.
    		        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
    				Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
    				// With EXTRA_OUTPUT set, the camera writes the full image to cameraUri, which
    				// is why the result branch reads cameraUri and not the returned intent.
    				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri );
    				cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    				// Request code 3 routes the result to the camera branch of onActivityResult.
    				startActivityForResult(cameraIntent, 3);
    				 color_reset();
    				 hide_all();
       }});
	
	
	
	  // THEMES BUTTON - SELECTS THE IMAGE SIZE
    themes.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			// Despite its label, this button opens the image-size chooser.
			selectImageSize();
			hide_all();
            color_reset();
		}
     });
    
	  // FOLDER MANAGEMENT BUTTON - SETS THE DEFAULT SORT
    folder_management.setOnClickListener(new OnClickListener() {
    	public void onClick(View v) {
    		// This button opens the default-sort chooser.
    		defaultSort();
    		color_reset();
            hide_all();
    	}
     });
    
 // OPENS APPEARANCE PREFERENCES
    appearance.setOnClickListener(new OnClickListener() {
		// Opens the appearance screen; the chosen theme takes effect the next time onCreate or a
		// list loader reads "general_font_size".
		public void onClick(View v) {
			startActivityForResult(appearance_pref,0);
		}
     });

    // Opens folder management
    custom_folders.setOnClickListener(new OnClickListener() {
    	// Opens folder management, then collapses the menu panels.
    	public void onClick(View v) {
    		startActivityForResult(foldermgmt,0);
    		color_reset();
            hide_all();
    	}
     });
    
    // MANAGES FOLDER SHORTCUTS

    folder_scs.setOnClickListener(new OnClickListener() {
		// Opens the home-screen shortcut chooser.
		public void onClick(View v) {
			manageShortcuts();
			color_reset();
            hide_all();
		}
     });
    
    
    // Hides the bottom panel
    hide_panel.setOnClickListener(new OnClickListener() {
		// Hides the bottom bar now and stores "Panel" as "on" so onCreate keeps it hidden next
		// time. The show_panel menu item undoes both.
		public void onClick(View v) {
			bottom_bar1.setVisibility(View.GONE);
			settings.setVisibility(View.GONE);    
            settings2.setVisibility(View.GONE);
            settings3.setVisibility(View.GONE);
            final SharedPreferences settingsActivity9 = getSharedPreferences(PREF_FILE_NAME,0);
            // The value read here is not used; the key is overwritten below whatever it held.
            String temp_pref = settingsActivity9.getString("Panel", "off");
            SharedPreferences.Editor editor = settingsActivity9.edit(); 
            editor.putString("Panel", "on");
            editor.commit();
            // The toast tells the user the panel can be restored from the options menu.
            panel_settings();
            color_reset();
            hide_all();
		}
     });
    // OPENS LAUNCHER OPTIONS
	   launchers.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Launcher options only show a "Not available here." toast on this screen.
				no_launcher();
				color_reset();
	            hide_all();
			}
	     });
	   
	// SORT SEARCH BY PRIORITY - HIGH
	priority_high.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
        // Code 1 with a priority name starts a priority search.
        i = 1;
        searchPriority("High",i);
		// The priority row closes after a choice so the filtered list is visible.
		priority_row.setVisibility(View.GONE);
		 color_reset();
		}
  	 });
	
  // OPENS THE LYRICS SEARCH WINDOW
	   final Intent lyrics_search = new Intent (this, LyricsSearch.class);
		// Opens lyrics search; the intent is built once above and reused.
		lyrics.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(lyrics_search,0);

			}
	     });
	   
	   
	   // OPENS OPTION TO SET UP A STARTUP FOLDER
	   startup_folder.setOnClickListener(new OnClickListener() {
			// Opens the startup-folder chooser.
			public void onClick(View v) {
				startupFolder();
			}
	     });
	// TOGGLES DELETE CONFIRMATION
		   confirm_delete.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Flips "delete_preferences" between "false" and "true". Storing "true" labels
					// the button "Confirm Delete (off)" and storing "false" labels it "Confirm
					// Delete (on)".
					final SharedPreferences settingsActivity9 = getSharedPreferences(PREF_FILE_NAME,0);
		            String delete_pref = ""; 
		            String temp_pref = settingsActivity9.getString("delete_preferences","false");
		            if (temp_pref.equals("false")) {
		            delete_pref = "true";  
		            SharedPreferences.Editor editor = settingsActivity9.edit(); 
		            editor.putString("delete_preferences",delete_pref);
		            settings.setVisibility(View.GONE);    
				    settings2.setVisibility(View.GONE);
				    settings3.setVisibility(View.GONE);
				    settings_item = 0;
		            editor.commit();
		            color_reset();
		            confirm_delete.setText("Confirm Delete (off)");
		            } else {
					delete_pref = "false";  
		            SharedPreferences.Editor editor = settingsActivity9.edit(); 
		            editor.putString("delete_preferences",delete_pref);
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
   // SORT SEARCH BY PRIORITY - LOW
	priority_low.setOnClickListener(new OnClickListener() {
		// Same flow as the High filter, with the name "Low".
		public void onClick(View v) {
        i = 1;
        searchPriority("Low",i);
		priority_row.setVisibility(View.GONE);
		 color_reset();
		}
  	 });
	   
	   final Intent weatherSearch = new Intent (this, Weather.class);
		// Opens the weather screen.
		weather.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(weatherSearch,0);
			 
			}
	     });
	   // Barcode scans open NewNote with subject extra "2", kept apart from the intent used by
	   // new_note.
	   final Intent barcode = new Intent(this, NewNote.class);
	   // SCANS A BARCODE INTO A NEW NOTE
	   barcode_scanner.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    			barcode.putExtra(Intent.EXTRA_SUBJECT,"2");           
		    			startActivityForResult(barcode,0);
		    		}});
	   // SORT SEARCH BY PRIORITY - MEDIUM
		priority_medium.setOnClickListener(new OnClickListener() {
			// Same flow as the High filter, with the name "Medium".
			public void onClick(View v) {
	        i = 1;
	        searchPriority("Medium",i);
			priority_row.setVisibility(View.GONE);
			 color_reset();
			}
	  	 });
		// SORT SEARCH BY PRIORITY - ALL
		priority_all.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
					// Reloads the full list using whatever sort code i last held.
					fillData(i);
					priority_row.setVisibility(View.GONE);
					 color_reset();
					}
			  	 });
	   // SETS THE TEXT-TO-SPEECH LOCALE
		tts_locale.setOnClickListener(new OnClickListener() {
			// Opens the locale chooser that sets which voice onInit uses.
			public void onClick(View v) {
				SetLocale();
				color_reset();
	            hide_all();
			}
	     });
		

		// Opens the days-until screen.
		days_until.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(daysuntil,0);
			 
			}
	     });
	   // OPENS STOPWATCH
		stopwatch.setOnClickListener(new OnClickListener() {
			// Opens the stopwatch.
			public void onClick(View v) {
			startActivityForResult(swatch,0);
			 
			}
	     });
		
		// OPENS A FILE PICKER TO IMPORT A TEXT FILE
		import_file.setOnClickListener(new OnClickListener() {
			// Asks any installed content picker for a text file; the chosen file comes back to
			// onActivityResult under request code 6.
			public void onClick(View v) {

			// With no app able to handle GET_CONTENT, startActivityForResult throws
			// ActivityNotFoundException, a RuntimeException caught here; fmError then tells the
			// user a file manager is needed.
			try {
					Intent type_intent = new Intent("android.intent.action.GET_CONTENT");
					type_intent.setType("text/*");
		      	 	startActivityForResult(type_intent,6);
					
		     } catch (Exception e) {

		    	 fmError();
		     }
			}
	     });

	   // OPENS REFERENCES
	refs.setOnClickListener(new OnClickListener() {
				// Opens the references screen.
				public void onClick(View v) {
				startActivityForResult(references,0);
				}
		     });
	
	// OPENS CALCULATOR SELECTION
	calc.setOnClickListener(new OnClickListener() {
					// Opens the calculator chooser dialog.
					public void onClick(View v) {
					calculatorSelection();
					}
			     });
	
 // OPENS UNIT CONVERSION SELECTION
	unit_convert.setOnClickListener(new OnClickListener() {
					// Opens the unit conversion chooser dialog.
					public void onClick(View v) {
                    unitSelection();
					}
			     });
	
 
   // When "universal_login" holds anything other than "false", the Accounts screen opens directly;
   // otherwise privateCheck asks for, or first creates, the password.
   accounts_folder.setOnClickListener(new OnClickListener() {public void onClick(View v) {
	   SharedPreferences settingsActivity = getSharedPreferences(PREF_FILE_NAME,0);
	   String temp_pref = settingsActivity.getString("universal_login", "false");
		 if (!temp_pref.equals("false")) {
			 startActivityForResult(accountsfolder,0);
		   
		 } else {
			 privateCheck();
		 }
	}});
	
   // Same gate as the accounts folder link: universal_login skips the password prompt.
   view_accounts.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		   SharedPreferences settingsActivity = getSharedPreferences(PREF_FILE_NAME,0);
		   String temp_pref = settingsActivity.getString("universal_login", "false");
			 if (!temp_pref.equals("false")) {
				 startActivityForResult(accountsfolder,0);
			   
			 } else {
				 privateCheck();
			 }
	   
	}});
		
   // Opens the new-account form with no password check.
   new_account.setOnClickListener(new OnClickListener() {public void onClick(View v) {
	    startActivityForResult(newAccount,0);
	
	}});
	
   // Opens the notes folder screen.
   view_notes.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		startActivityForResult(viewNotes,0);
	}});
	
	// Toggles the extras panel in the same way as the other menu buttons; in the dark theme the
	// highlighted label switches to a blue text color instead of black.
	extras.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		if (extra_item == 0) {
		color_reset();
		hide_all();
		extras.setTextColor(Color.BLACK);
		
  	  final SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
      String theme = settingsActivity7.getString("general_font_size","Default");
      if (theme.equals("large") || theme.equals("Default")) 
      {
      extras.setBackgroundResource(R.drawable.tbar_gradient);
      }
      else if (theme.equals("dark")) 
      {
        extras.setBackgroundResource(R.drawable.tbar_gradient_ambient);
        extras.setTextColor(0xFF2976A2);
      }
      // The extras table and its three rows must all become visible; hiding only the table would
      // leave the rows hidden as well.
      extrasTable.setVisibility(View.VISIBLE);
		extras_row.setVisibility(View.VISIBLE);
		extras_row2.setVisibility(View.VISIBLE);
		extras_row4.setVisibility(View.VISIBLE);
		extra_item = 1;
		} else {
			// Closing puts the off-white label color back before color_reset, which sets the same
			// color and clears the flag.
			extrasTable.setVisibility(View.GONE);
			extras.setTextColor(0XFFF3F0EC);
			extras_row.setVisibility(View.GONE);
	    	extras_row2.setVisibility(View.GONE);
	    	extras_row4.setVisibility(View.GONE);
			color_reset();
			extra_item = 0;
		} }});
	
	// Opens the to-do folder screen.
	view_todos.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		startActivityForResult(newTodo,0);
	
	}});
	
  	// SHOWS REMINDERS
	pReminders.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		// Replaces the list with reminder notes; hide_all and color_reset close the menu so the
		// results are visible.
		searchReminder();
		hide_all();
		color_reset();
	}});
	
	small_summary.setOnClickListener(new OnClickListener() {
		// Flips the "compact" preference. The stored value and the visibility of the audio, video
		// and private summary rows change together; the small_summary label text is set only in
		// onCreate.
		public void onClick(View v) {
		String temp_pref;	
		final SharedPreferences settingsActivity6 = getSharedPreferences(PREF_FILE_NAME,0);
	    // A missing key reads as "true" (compact), matching the fallback used in onCreate.
	    if (settingsActivity6.getString("compact","true").equals("false"))	
		{
	    	audio_summary1.setVisibility(View.GONE);
			video_summary1.setVisibility(View.GONE);
			private_summary1.setVisibility(View.GONE);
			temp_pref = "true";
	  	    SharedPreferences.Editor editor = settingsActivity6.edit(); 
	  	    editor.putString("compact", temp_pref);
	  	    settings.setVisibility(View.GONE);    
			settings2.setVisibility(View.GONE);
			settings3.setVisibility(View.GONE);
			settings_item = 0;
			editor.commit();  
		}
	  else
	  	{
			audio_summary1.setVisibility(View.VISIBLE);
			video_summary1.setVisibility(View.VISIBLE);
			private_summary1.setVisibility(View.VISIBLE);
			temp_pref = "false";
	  	    SharedPreferences.Editor editor = settingsActivity6.edit(); 
	  	    editor.putString("compact", temp_pref);
	  	    settings.setVisibility(View.GONE);    
			settings2.setVisibility(View.GONE);
			settings3.setVisibility(View.GONE);
			settings_item = 0;
			editor.commit(); 
   	  }
    }});
	
	
	// SORT SEARCH BY PRIORITY

	mypriority1.setOnClickListener(new OnClickListener() {
		// Hides the other rows and shows the priority filter row.
		public void onClick(View v) {
			 int priority_item = 0;
			if (priority_item == 0) {
			hide_all();
			priority_row.setVisibility(View.VISIBLE);
			} else {
			priority_row.setVisibility(View.GONE);
			}}
	  	 });
	
	// CREATES A NEW FOLDER

	new_folder.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		// Opens the new-folder dialog.
		newFolder();
	
	}});
	
	
	hide_sum.setOnClickListener(new OnClickListener() {
	      public void onClick(View v) {
	    	  // Flips "table_preferences" between "false" and "true", shows or hides the summary
	    	  // table at once, and closes the settings panel.
	    	  final SharedPreferences settingsActivity6 = getSharedPreferences(PREF_FILE_NAME, 0);
	    	  table_pref = settingsActivity6.getString("table_preferences","false");
	    	  if (table_pref.equals("false")) {
	    	  summary_table.setVisibility(View.GONE);
	  	    tbl_pref = "true";
	  	    SharedPreferences.Editor editor = settingsActivity6.edit(); 
	  	    editor.putString("table_preferences", tbl_pref );
	  	    settings.setVisibility(View.GONE);    
			settings2.setVisibility(View.GONE);
			settings3.setVisibility(View.GONE);
			settings_item = 0;
	  	    editor.commit();  
	    	  } else {
	    	  summary_table.setVisibility(View.VISIBLE);
		  	    tbl_pref = "false";
		  	    SharedPreferences.Editor editor = settingsActivity6.edit(); 
		  	    editor.putString("table_preferences",tbl_pref);
		  	    settings.setVisibility(View.GONE);    
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
		  	    editor.commit();  
	     }
	    	  
	    	  color_reset();
	          hide_all();
	    }	
		});
	   
	   hide_cal.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  // Flips "calendar_preferences". The adapter reads it each time a row is bound,
		    	  // so visible rows change only when they are redrawn or the list is reloaded.
		    	  final SharedPreferences settingsActivity6 = getSharedPreferences(PREF_FILE_NAME, 0);
		    	  calendar_pref = settingsActivity6.getString("calendar_preferences","false");
		    	  if (calendar_pref.equals("false")) {
		    		cal_pref = "true";
		  	  	    SharedPreferences.Editor editor = settingsActivity6.edit(); 
		  	  	    editor.putString("calendar_preferences", cal_pref );
		  	  	    editor.commit();  
		    		  settings.setVisibility(View.GONE);    
		    		  settings2.setVisibility(View.GONE);
		    		  settings3.setVisibility(View.GONE);
		    		  settings_item = 0;
		    	  } else
		    	  {
		    		cal_pref = "false";
			  	    SharedPreferences.Editor editor = settingsActivity6.edit(); 
			  	    editor.putString("calendar_preferences",cal_pref);
			  	    editor.commit();
			  	    settings.setVisibility(View.GONE);    
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
		    	  }
		    	  
		    	   color_reset();
		           hide_all();		    		  
		    }	
			});
		   
	// Opens Database Maintenance
  final Intent manageDB = new Intent (this, ManageData.class);
	    // Passes this activity's package name to the database screen as its subject extra.
	    manage_db.setOnClickListener(new OnClickListener() {
	      public void onClick(View v) {
	      String myPath = getClass().getPackage().getName();
	      manageDB.putExtra(Intent.EXTRA_SUBJECT,myPath);           
	      startActivityForResult(manageDB,0);	 		  
	    }	
		});
	    
	     view_video.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		startActivityForResult(viewVideo,0);
	}});
    	
      // OPENS GOOGLE TRANSLATE
  final Intent translate = new Intent (this, GoogleTranslate.class);
    // Opens the translate screen.
    google_translate.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
      startActivityForResult(translate,0);	 		  
    }	
	});
    
    // OPENS PASSWORD MANAGEMENT
   change_password.setOnClickListener(new OnClickListener() {
	      // Opens the password management dialog.
	      public void onClick(View v) {
	    	  managePassword();
	    	  color_reset();
	          hide_all();
	   }
	});
	   
   // Opens the audio notes folder.
   view_audio.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		startActivityForResult(newAudio,0);
	
	}});
    
     // The folder summary link opens folder management, the same target as custom_folders.
     foldersummary_view.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		startActivityForResult(foldermgmt,0);
		color_reset();
        hide_all();
		}});

	new_note.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {
			// Marks the new note with subject extra "1" before opening NewNote.
			newNote.putExtra(Intent.EXTRA_SUBJECT,"1");
			startActivityForResult(newNote,0);

		}});
	
	
	 // Older to-do screen, used on devices below API level 5.
	 final Intent old_todo = new Intent (this, new_todo_old.class);
    
	new_todo.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {
		// sdk comes from Build.VERSION.SDK; values below 5 start new_todo_old and any newer level
		// starts new_todo.
		if (sdk < 5) {
		startActivityForResult(old_todo,0);
		} else {
			 startActivityForResult(addTodo,0);
		}
	}});
	
	// The settings row starts hidden so the settings panel is closed on launch.
	settings.setVisibility(View.GONE);
	settings_but.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			// thisPackage is the fourth segment of the package name; with the package declared
			// above it equals "extensive_notes_donate" and the settings panel toggles, under any
			// other package the upgrade dialog shows instead.
			if (thisPackage.equals("extensive_notes_donate")) {
			if (settings_item == 0) {
			color_reset();
			hide_all();
			settings_but.setTextColor(Color.BLACK);
			
      	  	  final SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
              String theme = settingsActivity7.getString("general_font_size","Default");
              if (theme.equals("large") || theme.equals("Default")) 
              {
              settings_but.setBackgroundResource(R.drawable.tbar_gradient);
              }
              else if (theme.equals("dark")) 
              {
                settings_but.setBackgroundResource(R.drawable.tbar_gradient_ambient);
                settings_but.setTextColor(0xFF2976A2);
              }
              // The panel needs the table and all three settings rows visible.
              settingsTable.setVisibility(View.VISIBLE);
                settings.setVisibility(View.VISIBLE);    
		        settings2.setVisibility(View.VISIBLE);
		        settings3.setVisibility(View.VISIBLE);
		        settings_item = 1;
				} else {
				settings_but.setTextColor(0XFFF3F0EC);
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
		}});
	// Opens NewAudio with folder "Default".
	new_audio.setOnClickListener(new OnClickListener() {		
		public void onClick(View v) {
		newAudioNote.putExtra("myFolder","Default");
		startActivityForResult(newAudioNote,0);		
	}});
	// Opens NewVideo with folder "Default".
	new_video.setOnClickListener(new OnClickListener() {		
		public void onClick(View v) {
		newVideo.putExtra("myFolder","Default");
		startActivityForResult(newVideo,0);		
	}});

	 // Sort code 4 is created-descending. With no search text the whole list reloads through
	 // fillData(4); with text such as "milk" it runs searchData("milk", 4) so the filter is kept.
	 newest.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {	
				i = 4;
				if (s.equals("")) {
		        fillData(i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				} else {
		        searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				}
		}});
    
	 
	 // Sort code 3 is created-ascending, chosen between fillData and searchData as in the newest
	 // button.
	 oldest.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {	
				i = 3;
				if (s.equals("")) {
		        fillData(i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				} else {
			    searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				}
		}});
	 // Sort code 7 is modified-descending; it always goes through searchData, passing s even when
	 // s is the empty string.
	 oldModified.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {	
				i = 7;
				searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				
		}});
	 
	 // Sort code 6 is modified-ascending and, like code 7, always goes through searchData with the
	 // current s.
	 lastModified.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {	
				i = 6;
				searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				
		}});
	 
	 // Sort code 5 is alphabetical-descending, applied to the full list or the current search.
	 alpha_desc.setOnClickListener(new OnClickListener() { 
		 public void onClick(View v) {	
				i = 5;
				if (s.equals("")) {
		        fillData(i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				} else {
				searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				}	
		}});
	 
	// Sort code 2 is alphabetical-ascending, applied to the full list or the current search.
	alpha.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
			i = 2;
			if (s.equals("")) {
	        fillData(i);
			sort_row.setVisibility(View.GONE);
			sort_row2.setVisibility(View.GONE);
			color_reset();
			sort_item = 0;
			} else {
	        searchData(s,i);
			sort_row.setVisibility(View.GONE);
			sort_row2.setVisibility(View.GONE);
			color_reset();
			sort_item = 0;
			}
	}});
	
	
	// Toggles the sort panel: the first tap resets other panels and shows both sort rows, the
	// second hides them.
	sort.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			if (sort_item  == 0) {
			color_reset();
			hide_all();
			sort.setTextColor(Color.BLACK);
			
	  	  	  final SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
              String theme = settingsActivity7.getString("general_font_size","Default");
              if (theme.equals("large") || theme.equals("Default")) 
              {
              sort.setBackgroundResource(R.drawable.tbar_gradient);
              }
              else if (theme.equals("dark")) 
              {
                sort.setBackgroundResource(R.drawable.tbar_gradient_ambient);
                sort.setTextColor(0xFF2976A2);
              }
              sortTable.setVisibility(View.VISIBLE);
			sort_row.setVisibility(View.VISIBLE);
			sort_row2.setVisibility(View.VISIBLE);
			sort_item = 1;	
			} else {
			sortTable.setVisibility(View.GONE);
		    sort.setTextColor(0XFFF3F0EC);
		    sort_row.setVisibility(View.GONE);
		    sort_row2.setVisibility(View.GONE);
			color_reset();
			sort_item = 0;
			}
		}});
	
	// Toggles the New panel, which shows new_row and extras_row3.
	new_menu.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			if (new_item  == 0) {
			color_reset();
			hide_all();
			new_menu.setTextColor(Color.BLACK);
			
	  	  	  final SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
              String theme = settingsActivity7.getString("general_font_size","Default");
              if (theme.equals("large") || theme.equals("Default")) 
              {
              new_menu.setBackgroundResource(R.drawable.tbar_gradient);
              }
              else if (theme.equals("dark")) 
              {
                new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
                new_menu.setTextColor(0xFF2976A2);
              }
              
            newTable.setVisibility(View.VISIBLE);
            new_row.setVisibility(View.VISIBLE);
            extras_row3.setVisibility(View.VISIBLE);
			new_item = 1;	
			} else {
			newTable.setVisibility(View.GONE);
		    new_menu.setTextColor(0XFFF3F0EC);
		    new_row.setVisibility(View.GONE);
		    extras_row3.setVisibility(View.GONE);
			color_reset();
			new_item = 0;
			}
		}});
	// Toggles the search row with flag a, the same flag the search_bar menu item uses, so both
	// stay in step.
	new_search.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			if (a  == 0) {
			color_reset();
			hide_all();
			new_search.setTextColor(Color.BLACK);
			
	  	  	  final SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
              String theme = settingsActivity7.getString("general_font_size","Default");
              if (theme.equals("large") || theme.equals("Default")) 
              {
              new_search.setBackgroundResource(R.drawable.tbar_gradient);
              }
              else if (theme.equals("dark")) 
              {
                new_search.setBackgroundResource(R.drawable.tbar_gradient_ambient);
                new_search.setTextColor(0xFF2976A2);
              }
              
			search.setVisibility(View.VISIBLE);
			a = 1;	
			} else {
			new_search.setTextColor(0XFFF3F0EC);
			search.setVisibility(View.GONE);
			color_reset();
			a = 0;
			}
		}});
	
	// The private folder link starts hidden on this screen.
	folder_private.setVisibility(View.GONE);
	// Toggles the folder shortcuts row in the same way as the other menu buttons.
	folders.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			if (folder_item  == 0) {
			color_reset();
			hide_all();
			folders.setTextColor(Color.BLACK);
			
	  	  	  final SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
              String theme = settingsActivity7.getString("general_font_size","Default");
              if (theme.equals("large") || theme.equals("Default")) 
              {
              folders.setBackgroundResource(R.drawable.tbar_gradient);
              }
              else if (theme.equals("dark")) 
              {
                folders.setBackgroundResource(R.drawable.tbar_gradient_ambient);
                folders.setTextColor(0xFF2976A2);
              }
              
			folder_row.setVisibility(View.VISIBLE);
			folder_item = 1;	
			} else {
			folders.setTextColor(0XFFF3F0EC);
			folder_row.setVisibility(View.GONE);
			color_reset();
			folder_item = 0;
			}
		}});
	// Opens the to-do folder screen.
	folder_todo.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
		startActivityForResult(newTodo,0);
		
	}});
 
	// Intent for the login screen, opened by the caps button.
	final Intent login = new Intent (this, login_screen.class);    
	// OPENS THE LOGIN SCREEN
	caps.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		startActivityForResult(login,0);
	}});

	

	// Opens the notes folder screen.
	folder_note.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
		startActivityForResult(viewNotes,0);
	
	}});

	
	// Opens the video notes folder.
	folder_video.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
		startActivityForResult(viewVideo,0);
	
	}});
	// Opens the audio notes folder.
	folder_audio.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
		startActivityForResult(newAudio,0);
		}});
    
    // Turning private view on goes through PrivateViewable, which asks for the password; turning
    // it off needs none and writes "!=1" at once.
    show_private.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {
			SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
            String private_view = ""; 
            // A missing key reads as "!=1" (off), so the first tap asks for the password.
            String temp_pref = settingsActivity7.getString("show_private","!=1");
            if (temp_pref.equals("!=1")) {	
            	PrivateViewable();
            } else {
            private_view = "!=1";  
            SharedPreferences.Editor editor = settingsActivity7.edit(); 
            editor.putString("show_private", private_view);
            settings.setVisibility(View.GONE);    
	    	settings2.setVisibility(View.GONE);
	    	settings3.setVisibility(View.GONE);
	    	settings_item = 0;
            editor.commit();
            show_private.setText("Private View (off)");	
            // After switching off, the counts and list reload so private notes leave the screen at
            // once.
            private_hidden();
            fillSummary();
            sortBy();
            }  
		color_reset();
		hide_all();
		
	}});
}

	
	// search bar visibility toggle: 0 hidden, 1 shown
	
	private void fillData(int which) {
		
		// fillData passes the fixed filter "=1" to retrieveAll and does not read the show_private
		// preference, unlike searchFolder.
		String p = "=1";
		
		// which is the sort code 1 to 7 described at the field i.
		Cursor notesCursor = dbNotes.retrieveAll(which,p);
		
		// Managed cursors follow the activity lifecycle, so this cursor is deactivated and
		// requeried with the activity instead of being closed by hand here.
		startManagingCursor(notesCursor);
	
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings.getString("general_font_size", "Default");
	
		// Each theme has its own row layout; the three branches differ only in the layout
		// resource.
		if (font_size.equals("large")) {

		// The from and to arrays pair by index: Subject to text1, Time to text2, MessageBody to
		// text3, WeekDay to textDay and MonthDay to textDayOfWeek.
		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		// setListAdapter replaces the previous adapter, so the list shows only this cursor's rows.
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		}
		
	}
	
	/**
	 * Loads notes matching word under sort code which. Unlike the other loaders, it passes the
	 * stored show_private string as the filter, so the result follows the private view toggle.
	 */
	private void searchFolder(String word,int which) {
		
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		
		// The fallback "!=1" matches the private-view-off value written by the show_private
		// listener.
		String func = settings.getString("show_private", "!=1");
		
		Cursor notesCursor = dbNotes.searchFolders(word,which,func);
		
		startManagingCursor(notesCursor);
	
		
		// This opens the same preferences file a second time; any later edit is visible through
		// either handle.
		SharedPreferences settings1 = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings1.getString("general_font_size", "Default");
		
		if (font_size.equals("large")) {

		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
		}
		
		
	}

	/**
	 * Fills every summary row with counts from the database; it runs after each change that could
	 * alter them, such as deletes, imports and returns from child screens.
	 */
	public void fillSummary() {
		
		// The to-do count is shown together with the pending count on one line further down.
		int to_dos = dbNotes.getTodoCount();
		String to_dos1 = Integer.toString(to_dos);
		
		int audio = dbNotes.getAudioCount();
		String audio1 = Integer.toString(audio);
		audiosummary_count.setText(audio1 + " audio notes.");
		
		// The private count appears on its own row and again inside the total note count.
		int cpriv = dbNotes.getPrivateCount();
		String cpriv1 = Integer.toString(cpriv);
		privatesummary_count.setText(cpriv1 + " private notes.");
		
		int video = dbNotes.getVideoCount();
		String video1 = Integer.toString(video);
		videosummary_count.setText(video1 + " video notes.");
		
		int accounts = dbNotes.getAccountCount();
		String accounts1 = Integer.toString(accounts);
		accounts_count.setText(accounts1 + " accounts.");
		
		int pending = dbNotes.pendingCount();
		String pending1 = Integer.toString(pending);
		
		// Example: 4 to-dos with 1 pending shows "4 to-dos, 1 pending.".
		todo_count.setText(to_dos1 + " to-dos, " + pending1 + " pending.");
		
		int cnsummary = dbNotes.getNotesCount();
		// The total adds the audio, video and private counts to the plain notes count: 5 notes, 2
		// audio, 1 video and 3 private give "11 notes.".
		cnsummary = cnsummary+audio+video+cpriv;
		String cnsummary1 = Integer.toString(cnsummary);
		
		note_count.setText(cnsummary1 + " notes.");
		
		// Reports the number of user folders and, separately, how many notes sit in the "Default"
		// folder.
		int folders = dbNotes.getTotalFolderCount();
		int folderitems = dbNotes.getFolderItemCount("Default");
		String folders1 =Integer.toString(folders);
		String folderitems1 = Integer.toString(folderitems);
		
		foldersummary_count.setText(folders1 + " user folders with " + folderitems1 + " notes.");
		
	}
	
	/**
	 * Loads notes matching word under sort code which, with the same fixed "=1" filter as
	 * fillData; the empty word is passed through unchanged.
	 */
	private void searchData(String word,int which) {
		
		String p = "=1";
		Cursor notesCursor = dbNotes.searchDB(word,which,p);
		
		startManagingCursor(notesCursor);
	
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings.getString("general_font_size", "Default");
	
		if (font_size.equals("large")) {

		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
		}
	}
	
	/**
	 * Loads notes whose priority is word ("High", "Medium" or "Low" from the priority row) under
	 * sort code which.
	 */
	private void searchPriority(String word,int which) {
		
		String p = "=1";
		Cursor notesCursor = dbNotes.searchPriority(word,which,p);
		
		startManagingCursor(notesCursor);
	
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings.getString("general_font_size", "Default");
	
		if (font_size.equals("large")) {

		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		}

	}
	
	/**
	 * Loads notes with reminders; there is no sort code, so the database decides the order.
	 */
	private void searchReminder() {

		String p = "=1";
		Cursor notesCursor = dbNotes.searchReminders(p);
		
		startManagingCursor(notesCursor);
	
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings.getString("general_font_size", "Default");
	
		if (font_size.equals("large")) {

		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
		}
		
	}

	/**
	 * Builds the long-press menu for a list row from the context_menu resource.
	 */
	@Override

	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		
		// The header is set before inflating so the menu opens titled "Options".
		MenuInflater inflater = getMenuInflater();
		
		menu.setHeaderTitle("Options");
		
		inflater.inflate(R.menu.context_menu, menu);
		
	}
	
	/**
	 * Handles a long-press menu choice; every case acts on the row identified by info.id.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// For a ListView, getMenuInfo returns an AdapterContextMenuInfo whose id is the row id,
		// the note's _id here.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		// The subject and body are read before the switch because several cases need them; reading
		// columns requires fetchNote to return a cursor on a row.
		Cursor c = dbNotes.fetchNote(info.id);
		String sub = c.getString(
				c.getColumnIndexOrThrow("Subject"));
		String mes = c.getString(
				c.getColumnIndexOrThrow("MessageBody"));
		
		switch(item.getItemId()) {
		case R.id.tts:
			
			// Starts the engine's voice-data check; its result goes to onActivityResult under
			// request code 0, which only refreshes the list.
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, 0);
			
			// The texts are kept in fields because the engine speaks them later, in onInit, once
			// it has initialised.
			speech1=sub;
			speech2=mes;
			
			// Construction starts the engine asynchronously and onInit runs when it is ready; each
			// request builds a new engine.
			tts = new TextToSpeech(this, this);
			
            return true;
		case R.id.edit_note:
			
			// Request code 1 matches no branch in onActivityResult, so returning from the editor
			// only refreshes the list and counts.
			Intent i = new Intent(this, NoteEdit.class);
			i.putExtra("_id", info.id);
			startActivityForResult(i, 1);
			return true;
		case R.id.delete_note:
			
			// The id is stored because the dialog's Ok callback runs after this method has
			// returned.
			delete_id=info.id;
			
			confirmDelete();
			
			return true;
		case R.id.add_comment:
			
				// Opens the comment screen with the note's subject and id.
				Intent dd = new Intent(this, Comments.class);
				dd.putExtra(Intent.EXTRA_SUBJECT, sub);
				dd.putExtra("_id", info.id);
				startActivityForResult(dd, 1);
				
				return true;
		case R.id.share_note:
			
			// ACTION_SEND with a chooser lets the user pick any app that accepts plain text; the
			// subject and body travel as the standard extras.
			Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("text/plain");
	        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
	        intent.putExtra(android.content.Intent.EXTRA_TEXT,mes);
	        startActivity(Intent.createChooser(intent, "Share..."));
			
	        return true;
		case R.id.statusbar_note:

	        // Posts the note as a status-bar notification using the Notification constructor and
	        // setLatestEventInfo.
	        String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

	        int icon = R.drawable.icon;
	        CharSequence tickerText = sub;
	        long when = System.currentTimeMillis();

	        Notification notification = new Notification(icon, tickerText, when);
	        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;

	        Context context = getApplicationContext();
	        CharSequence contentTitle = sub;
	        CharSequence contentText = mes;
	        // Tapping the notification opens ViewNote for this note's id.
	        Intent notificationIntent = new Intent(this, ViewNote.class);
	        notificationIntent.putExtra("_id", info.id);
	        // A distinct data URI for each post keeps PendingIntents apart, because PendingIntent
	        // matching compares data but ignores extras; otherwise later notifications would reuse
	        // the first note's id.
	        notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
	        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,0);
	        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

	        // Casting the millisecond clock to int keeps only its low 32 bits; the value differs
	        // per tap, so each notification is posted under its own id and does not replace an
	        // earlier one.
	        final int HELLO_ID = (int)System.currentTimeMillis();
	        
	        mNotificationManager.notify(HELLO_ID, notification);
	        return true;
	        
		case R.id.statusbar_note_custom:
			
			// Opens the icon chooser with the note's subject, body and id so it can post a
			// notification with a chosen icon.
			Intent g = new Intent(this, iconGallery.class);
			g.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
			g.putExtra(android.content.Intent.EXTRA_TEXT, mes);
			g.putExtra("_id", info.id);
			startActivityForResult(g,2);
			
			return true;
		case R.id.export_to_sd:
			// Writes the body to a file named after the note's subject.
			generateNoteOnSD(sub,mes);
			return true;
		}
		// Any other item falls through to the default handling.
		return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving cameraUri lets the camera branch of onActivityResult find the photo even when the
		// activity was destroyed while the camera was open.
		outState.putParcelable("cameraUri", cameraUri);
	}

	/**
	 * Runs whenever the screen returns to the foreground: refreshes the counts, collapses every
	 * panel and reloads the list.
	 */
	@Override
	public void onResume() {

		fillSummary();
		
		// Every menu row is hidden so the screen always comes back with panels closed.
		folder_row.setVisibility(View.GONE);
		
		search.setVisibility(View.GONE);

		sort_row.setVisibility(View.GONE);

		new_row.setVisibility(View.GONE);
		
		// Reads the search box again so the reload below respects any text left in it.
		s = searchText.getText().toString();
		
		search.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		
		extras_row2.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		
		extras_row.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		
		// color_reset zeroes all panel flags to match the rows just hidden; extra_item is also
		// cleared just below.
		color_reset();
		
		extra_item=0;
		
		// With search text present the list reloads under sort code 1 rather than the stored sort
		// preference.
		int newsort = 1;
		
		// The superclass call comes after the view changes and before the list reload.
		super.onResume();
	
		// Empty text reloads through sortBy using the stored preference; otherwise the search is
		// repeated.
		if (s.equals("")) {
			
			sortBy();	
			
		} else {
			
			searchData(s,newsort);
			
		}
       
	}
	
	/**
	 * The options menu comes from the private_menu resource.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.private_menu, menu);
		return true;
	}
	
	/**
	 * Asks for confirmation before deleting the note in delete_id; nothing changes unless Ok is
	 * pressed.
	 */
	private void confirmDelete() {
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Delete Note");
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			
		// The note row goes first, then its comments, which are matched by the id as a string: id
		// 42 deletes comments keyed "42".
		dbNotes.deleteNote(delete_id);
		
		Long myid = delete_id;
		String thisId = myid.toString();
			
		dbNotes.deleteCommentMatching(thisId);
		
		// Counts are refreshed before the list so the summary matches the database after the
		// delete.
		fillSummary();

		s = searchText.getText().toString();
		
		// With search text, the list reloads under sort code 1 as in onResume.
		int sort = 1;
		
		if (s.equals("")) {
			
			sortBy();			
			
		} else {
			
			searchData(s,sort);
			
		}
		
		}
			
		});

		// Cancel only dismisses the dialog; delete_id keeps its value until the next delete
		// request.
		alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			
		public void onClick(DialogInterface dialog,int whichButton) {
		
			dialog.cancel();
			
		}
		
		});
		alert.show();
	
		}
	
	/**
	 * Handles options-menu choices; the search text is read first so every sort option keeps the
	 * current filter.
	 */
	@Override

	public boolean onMenuItemSelected(int featureId,MenuItem item) {
		
		s = searchText.getText().toString();
		
		switch(item.getItemId()) {
			
		case R.id.search_bar:

			// Shares flag a with the new_search button, so the menu and the button agree on
			// whether the row is showing.
			if (a==0) {
					
					search.setVisibility(View.VISIBLE);
					
					a=1;
				
			} else {
				
					search.setVisibility(View.GONE);
					
					a=0;
					
			}

			return true;
			
		case R.id.show_panel:
			
			// Shows the bottom bar and stores "off", the value onCreate reads as keep the bar
			// visible.
			bottom_bar1.setVisibility(View.VISIBLE);
			
			SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	      	
			// The value read here is not used; it is overwritten just below.
			settings.getString("Panel", "off");
			
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putString("Panel", "off");
		    editor.commit();
		    
			return true;
		case R.id.add_note:
			
			// Starts NewNote with no subject or folder extras.
			Intent i = new Intent(this, NewNote.class);
			startActivityForResult(i, 0);

			return true;
		case R.id.oldest_first:
			
            // Sort code 3 is created-ascending.
            int oldf = 3;
			
			if (s.equals("")) {
				
				fillData(oldf);
								
			} else {
				
				searchData(s,oldf);
				
			}
			
			return true;
		case R.id.newest_first:
			
			// Sort code 4 is created-descending.
			int newf = 4;
			
			if (s.equals("")) {
				
				fillData(newf);
								
			} else {
				
				searchData(s,newf);
				
			}
			
			return true;
		case R.id.alpha:
			
			// Sort code 2 is alphabetical-ascending.
			int alpha = 2;
			
			if (s.equals("")) {
				
				fillData(alpha);
				
		} else {

			searchData(s,alpha);
			
		}
				
			return true;

}
		
		// Items not handled above go to the default handling.
		return super.onMenuItemSelected(featureId,item);

	 }
	
	

	/**
	 * Opens the viewer that fits the tapped note's type, read from its "Password" column.
	 */
	@Override

	protected void onListItemClick(ListView l,View v,int position,long id) {
		
		super.onListItemClick(l,v,position,id);
		
		// All three intents are built on each tap, but at most one is started.
		Intent viewIntent = new Intent(this, ViewNote.class);
		Intent audio = new Intent(this, ViewAudioNote.class);
		Intent video = new Intent(this, ViewVideoNote.class);
		    
		// Reading the column requires fetchNote to return a cursor already on the note's row.
		Cursor note = dbNotes.fetchNote(id);
	    startManagingCursor(note);
	    // the "Password" column holds the note type: 2 audio, 3 video, 0/1/11 plain
	    int pw = note.getInt(note.getColumnIndexOrThrow("Password"));

	    // Value 2 opens the audio viewer and 3 the video viewer; 0, 1 and 11 open ViewNote. Any
	    // other value starts nothing.
	    if (pw == 2) { audio.putExtra("_id", id);startActivityForResult(audio, 0); } 

	    if (pw == 3) { video.putExtra("_id", id);startActivityForResult(video, 0); }
	    
	    if (pw == 0) { viewIntent.putExtra("_id", id);startActivityForResult(viewIntent, 0); }
	    
	    if (pw == 1) { viewIntent.putExtra("_id", id);startActivityForResult(viewIntent, 0); }
	    
	    if (pw == 11) { viewIntent.putExtra("_id", id);startActivityForResult(viewIntent, 0); }
		    
	}


	
	//variables for all non TableRow, user interface items

	//table rows of the menus

	//variable for the file import in settings

	//variables for checkboxes
	
	//a string to store error states from importing

	// handle results from the gallery, the camera and the file picker
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Handles results from the gallery (2), the camera (3) and the text-file picker (6); whatever
	// the code, the list and counts are refreshed at the end.
	super.onActivityResult(requestCode, resultCode, data);

		// if taking photo from gallery then
		if (requestCode == 2) {

		// The gallery result carries a content URI; it is turned into a file path because
		// FingerPaint receives the image as a path in EXTRA_TEXT.
		if (resultCode == RESULT_OK) {

		// get external sdcard image path
		String paintImage = getRealPathFromURI(data.getData());
		
			//now start the paint activity with the image in it
			Intent fingerpaint = new Intent(PrivateNotes.this , FingerPaint.class);

			//add some extra information to it to tell the intent which it's from
			fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");

			//also add the picture path to the intent
			fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
					
			// now start the intent
			startActivityForResult(fingerpaint, 0);

			// After FingerPaint starts, the menu panels are collapsed.
			color_reset(); hide_all();
		}
				
		// A cancelled pick only shows a toast.
		if (resultCode == RESULT_CANCELED) {
		// user cancelled Image capture
		Toast.makeText(PrivateNotes.this, "No image selected.",
		Toast.LENGTH_SHORT).show();
		}
		}
			
		// if taking photo with the camera then
		if (requestCode == 3) {

		// The camera result uses cameraUri from the click handler, or from saved state, because
		// the capture was written there through EXTRA_OUTPUT.
		if (resultCode == RESULT_OK) {

		// get external sdcard image path
		String paintImage = getRealPathFromURI(cameraUri);
					
        	//now start the paint activity with the image in it
        	Intent fingerpaint = new Intent(PrivateNotes.this , FingerPaint.class);

        	//add some extra information to it to tell the intent which it's from
        	fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");

        	//also add the picture path to the intent
        	fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
					
        	// now start the intent
        	startActivityForResult(fingerpaint, 0);

        	// Collapses the panels after handing the photo to FingerPaint.
        	color_reset(); hide_all();
		}
			
		if (resultCode == RESULT_CANCELED) {
		// user cancelled Image capture
		Toast.makeText(PrivateNotes.this, "No image selected.",
        Toast.LENGTH_SHORT).show();
		}
		}
		
	if (requestCode == 6) {
		// Imports a picked text file as a new note whose subject is the file name and whose body
		// is the file text.
		if (resultCode == RESULT_OK) {
				
        	//get the file path of the chosen file
        	Uri uri = data.getData();
        	// The URI path is used only to derive a file name; the content is read through the
        	// content resolver, which also works for content URIs that are not file paths.
        	String filePath = uri.getPath();
        	// The path is kept in imported_file.
        	this.imported_file = filePath;
        	//get the file name
        	File file = new File(filePath);
        	// File.getName keeps the part after the last slash: a path ending in "/docs/list.txt"
        	// gives subject "list.txt".
        	String fileName = file.getName();
							
        	//add the contents of the file into the note
        	//read text from file
        	StringBuilder text = new StringBuilder();
						
        	try {
        		// openInputStream reads through the content resolver, so files from any provider
        		// can be imported.
        		BufferedReader br = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
        		String line;
								
	        	// readLine strips each line ending and '\n' is appended again, so the imported
	        	// body ends with a newline whenever the file is not empty; an empty file gives an
	        	// empty body.
	        	while ((line = br.readLine()) != null) {
	        		text.append(line);
	        		text.append('\n');
	        	}
					// Closing the reader releases the provider's stream before the database
					// insert.
					br.close();
					String imported = text.toString();
					
					//insert the new note to the database
					//set up records to send to the database
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					java.util.Date date1 = new Date();
					String noteDOM = datefmt.format(date1);
				
					// Month name, year and 12-hour time with AM/PM, stored as the Time column.
					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					java.util.Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					
					String noteSub = fileName;
								
					// Time of day alone, such as "02:05 PM".
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					java.util.Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
								
					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					java.util.Date dow = new Date();
					// "EEE" gives the short weekday name in the default locale, upper-cased, such
					// as "MON" in English.
					String noteDOW = dfwd.format(dow).toUpperCase();
	
					// The rank argument is always "0" for imported files.
					String noteRank = "0";
					priority = "Default";
					priority = "Default";
					
            		// Arguments follow the order insertNote expects. placeholder, alarm, latitude
            		// and longitude are never assigned in this class and go in as null; folder,
            		// image2, image3 and optional3 to optional5 carry "Default".
            		dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, placeholder, noteRank, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
            		  
            		// tell the user the file was imported
            		Toast.makeText(this, "File successfully imported.", Toast.LENGTH_SHORT).show();
								
                } catch (IOException e) {
                	// tell the user the import failed
                	Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
                }
    		}

    	}
	
	//refresh the list
	sortBy();
	// Counts are refreshed with the list after every result, including those from screens started
	// with code 0 or 1.
	fillSummary();		
	}
	
	/**
	 * Converts a MediaStore content URI into the file path held in its DATA column.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to the activity lifecycle, so it is not closed here.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// The method expects the URI to match a row; the column is read from the first row.
		cursor.moveToFirst();
		return cursor.getString(column_index);
		}
	
	//method to write the note to a file in the Notes folder on the SD card
	public void generateNoteOnSD(String sFileName, String sBody) {
		// Writes sBody to a file named sFileName in a Notes folder on external storage and shows a
		// toast with the outcome.
		try {
			// The folder is created on first use together with any missing parent folders.
			File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			// When the folder is not writable, nothing is written and no toast appears.
			if (root.canWrite()) {
				// An existing file of the same name is overwritten, because FileWriter opens in
				// replace mode.
				File gpxfile = new File(root, sFileName);
				FileWriter gpxwriter = new FileWriter(gpxfile);
				BufferedWriter out = new BufferedWriter(gpxwriter);
				out.write(sBody);
				out.close();
				
				Toast.makeText(this, "Note saved to SD card", Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e) {
			// I/O failures from creating or writing the file end here.
			Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
		}
	
	}

	/**
	 * Shows the text held in importError as a short toast.
	 */
	private void iError() {
		//write out the error to the user
		Toast.makeText(this, this.importError, Toast.LENGTH_SHORT).show();
	}

	//strings for new view layout
		
	//strings for storing/retrieving important data
	
	public void privateCheck() {
		//restore preferences to check for existing passwords
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// The fallback is PASS, so the lookup returns null when no password has been stored yet;
		// that null chooses between the create and the enter dialog.
		storedPassword = preferences.getString("storedPassword", PASS);
		
		// Both branches end by opening the Accounts screen when the user succeeds.
		final Intent privateNotes = new Intent(this, Accounts.class);
		//check for a stored account password if none found ask them to create one
		if (storedPassword == null) {
			
			// First use: the entered text becomes the password and the Accounts screen opens
			// without a second prompt.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// PasswordTransformationMethod masks the typed characters on screen.
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// keep the new password
					PASS = newPass.getText().toString();
					
					//now use preferences to store that password
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					// The password string is stored exactly as typed under "storedPassword".
					editor.putString("storedPassword", PASS);
					editor.commit();
					
					// launch the next activity and apply the current intent
					startActivityForResult(privateNotes, 0);
				}
			});
			// Cancel closes the dialog and hides the keyboard, which was opened for the password
			// field.
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
					dialog.cancel();
					//cancel the keyboard if we're not using it
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
	
			alert.show();
		}
	
	//if a password has already been created ask the user to enter it
	else {
		// A password already exists, so the user must type it before Accounts opens.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Enter Password:");
		
		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		input.setTransformationMethod(new PasswordTransformationMethod());
		alert.setView(input);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				//check the entered password against the stored one
				//restore preferences to check for existing passwords
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				// The stored value is read again when Ok is pressed, so a password changed while
				// the dialog was open is still honoured.
				storedPassword = preferences.getString("storedPassword", PASS);
				
				//get the entered password
				String value = input.getText().toString();
				// The comparison is exact and case-sensitive; any mismatch shows "Password
				// Incorrect." and Accounts stays closed.
				if (value.equals(storedPassword)) {
					startActivityForResult(privateNotes, 0);
				} else {
					incorrect();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
				//cancel the keyboard if we're not using it
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
						searchText.getWindowToken(), 0);
			}
		});
		alert.show();
		}
	}
		
	/**
	 * Asks for a new password, stores it and confirms the update with a toast. managePassword
	 * reaches it directly on first use, and edit_pass reaches it after the current password is
	 * checked.
	 */
	private void create_pass() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("New Password:");
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setView(newPass);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// keep the new password
				PASS = newPass.getText().toString();
			
				//now use preferences to store that password
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("storedPassword", PASS);
				editor.commit();
				// The toast appears only after the commit.
				update();
			}
		});
	
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
				//hide keyboard if not using else where
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
						searchText.getWindowToken(), 0);
				}
			});
		
		alert.show();	
	}
	
	/**
	 * Asks for the current password before allowing a change; a match leads to create_pass.
	 */
	private void edit_pass() {
		//restore preferences to check for existing passwords
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// The stored password is read once, when the dialog is built, and the Ok handler compares
		// against that snapshot.
		storedPassword = preferences.getString("storedPassword", PASS);
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Current Password:");
		// Set an EditText view to get user input
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setView(currPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				//check the entered password against the stored one
				String value = currPass.getText().toString();
				// Example: stored "1234" and typed "1234" continue to create_pass; typed "1235"
				// shows the incorrect-password toast.
				if (value.equals(storedPassword)) {
					create_pass();
				} else {
					incorrect();
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
				//cancel the keyboard if we're not using it
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
						searchText.getWindowToken(), 0);
			}
		});
	
		alert.show();	
	}

	//pop a toast stating that the password was incorrect
	private void incorrect() {
		Toast.makeText(this, "Password Incorrect.", Toast.LENGTH_SHORT).show();
	}

	//pop a toast stating that the password has been updated successfully
	private void update() {
		Toast.makeText(this, "Password Successfully Updated.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Turns private view on after a password check, creating a password first if none exists, then
	 * reloads counts and list.
	 */
	private void PrivateViewable() {
		//restore preferences to check for existing passwords
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// A null result means no password exists, so the first branch creates one and switches
		// private view on in the same step.
		storedPassword = preferences.getString("storedPassword", PASS);
	
		//if there is no password set ask them to set one
		if (storedPassword == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// keep the new password
					PASS = newPass.getText().toString();
		
					//now use preferences to store that password
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("storedPassword", PASS);
					// "!=15" is the private-view-on value that onCreate and the show_private
					// listener look for.
					editor.putString("show_private", "!=15");
					editor.commit();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					
					editor.commit();
					// This label says "Display Private (on)" while onCreate and the off branch
					// write "Private View (...)".
					show_private.setText("Display Private (on)");
					// The toast, count refresh and reload follow the stored change so the screen
					// matches the new setting.
					private_viewable();
					fillSummary();
					sortBy();
					//cancel the keyboard if we're not using it
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
					dialog.cancel();
					//cancel the keyboard if we're not using it
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
		
			alert.show();
		}
		//if one has been set in the past, check the entered password
		else {
			// A password exists, so private view turns on only after it is typed correctly.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");
			
			// Set an EditText view to get user input
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					//check the entered password against the stored one
					//restore preferences to check for existing passwords
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					// The stored password is read again at the moment of the check.
					storedPassword = preferences.getString("storedPassword", PASS);
		
					String value = input.getText().toString();
					if (value.equals(storedPassword)) {
						// The switch happens only when the stored value is still off; if it is
						// already on, a correct password changes nothing.
						if (preferences.getString("show_private", "!=1").equals("!=1")) {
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
						// A wrong password closes the settings rows and hides the keyboard without
						// changing the preference.
						incorrect();
						settings.setVisibility(View.GONE);
						settings2.setVisibility(View.GONE);
						settings3.setVisibility(View.GONE);
						//cancel the keyboard if we're not using it
						InputMethodManager imm = (InputMethodManager) getSystemService(
								INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
					}
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
					dialog.cancel();
					//cancel the keyboard if we're not using it
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
			alert.show();
			}
		}
	
	//tell the user private notes are viewable
	private void private_viewable() {
		// Confirms that private notes now appear in the main list.
		Toast.makeText(this, "Private notes now viewable in main.", Toast.LENGTH_SHORT).show();
		}
	
	private void private_hidden() {
		// Confirms that private notes are hidden again.
		Toast.makeText(this, "Private notes now hidden.", Toast.LENGTH_SHORT).show();
		}
	
	//method to reset the menu button colors and selection states
	public void color_reset() {
		// 0xFF is the ARGB value with a zero alpha byte, so each menu button's background becomes
		// fully transparent, removing any highlight gradient.
		this.new_menu.setBackgroundColor(0xFF);
		this.folders.setBackgroundColor(0xFF);
		this.sort.setBackgroundColor(0xFF);
		this.settings_but.setBackgroundColor(0xFF);
		this.extras.setBackgroundColor(0xFF);
		this.new_search.setBackgroundColor(0xFF);

		// 0xFFF3F0EC is opaque, since its alpha byte is FF; it is the normal label color that each
		// closing branch also sets.
		this.new_menu.setTextColor(0xFFF3F0EC);
		this.folders.setTextColor(0xFFF3F0EC);
		this.sort.setTextColor(0xFFF3F0EC);
		this.settings_but.setTextColor(0xFFF3F0EC);
		this.extras.setTextColor(0xFFF3F0EC);
		this.new_search.setTextColor(0xFFF3F0EC);
	
		 
		// Every panel flag goes to 0, so whichever menu button is tapped next takes its opening
		// branch; the toggle handlers depend on this to keep one panel open at a time.
		this.extra_item = 0;
		this.sort_item = 0;
		this.new_item = 0;
		this.paint_item = 0;
		this.a = 0;
		this.folder_item = 0;
		this.settings_item = 0;
	}
	
	//method to reset the visibility of all table rows
	public void hide_all() {
		//set all other checkbox layout rows to gone
		sort_row.setVisibility(View.GONE);
		// Hides every menu row but leaves the bottom bar, the search row and the summary table as
		// they are.
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		sort_row2.setVisibility(View.GONE);
		priority_row.setVisibility(View.GONE);
		folder_row.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		paint_row.setVisibility(View.GONE);
	}

	/**
	 * Called by the TextToSpeech engine once it is ready; sets the stored language and speaks the
	 * staged subject, then the body.
	 */
	@Override
	public void onInit(int status) {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// "Locale" is the spinner position saved by SetLocale, 0 if never set.
		Integer myLocale = preferences.getInt("Locale", 0);
		
		//set the index for the preferred locale
		Locale[] locales = new Locale[5];
		// Order matches the locales array in SetLocale: 0 US, 1 UK, 2 French, 3 German, 4 Italian.
		locales[0] = Locale.US; locales[1] = Locale.UK;
		locales[2] = Locale.FRENCH; locales[3] = Locale.GERMAN; locales[4] = Locale.ITALIAN;
		// The stored index must be 0 to 4 to select an entry: a stored 2 selects Locale.FRENCH.
		preferred_locale = locales[myLocale];
		

		// The status argument is not checked before the language is set.
		tts.setLanguage(preferred_locale);
		
		//speak the first string and queue the second after it
		tts.speak(this.speech1, TextToSpeech.QUEUE_FLUSH, null);
		// QUEUE_FLUSH drops anything still playing before the subject, and QUEUE_ADD queues the
		// body behind it, so they are heard in that order.
		tts.speak(this.speech2, TextToSpeech.QUEUE_ADD, null);
			
	}
	

	
	/**
	 * Lets the user pick the speech language from a spinner and stores its position, which onInit
	 * later maps to a Locale.
	 */
	private void SetLocale(){
        // Declare the AlertDialog/Spinner and which one we're going to use (in this case Spinner).
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setLocale = new Spinner(this);
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Select Locale");    
        // Spinner entries come from the R.array.locales resource.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.locales, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // This array must list locales in the same order as R.array.locales so that a position
        // means the same language here and in onInit.
        final Locale[] locales = {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};

        // Set adapter to the spinner.
        setLocale.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setLocale);
        
        // If the Ok button is selected the chosen locale is applied and stored.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            // Applies and stores the selected position, then collapses the panels and reloads the
            // list.
            public void onClick(DialogInterface dialog, int whichButton) {
	    		// Read the stored locale setting and store the selected position.
	    		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	    		Integer mydate;
	    		Integer myselected = preferences.getInt("Locale", 0);
	    		Integer selected = setLocale.getSelectedItemPosition();
	    		// preferred_locale updates now, but the engine only uses the stored index the next
	    		// time onInit runs.
	    		preferred_locale = locales[selected];
	    		SharedPreferences.Editor mydate_editor = preferences.edit();
	    		mydate = selected;
	    		// Saving the position, not a locale name, is why both arrays must keep the same
	    		// order.
	    		mydate_editor.putInt("Locale", mydate);
		        mydate_editor.commit();
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
	        	color_reset();
	        	fillSummary();
				sortBy();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
            }
        });
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Cancel also collapses the panels and reloads, but leaves the stored locale
            // unchanged.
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
				imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
            }
        });
        // Finally show the dialog/alert.
        alert.show();       
	}
	
	/**
	 * Shown for the launcher settings option on this screen.
	 */
	private void no_launcher(){
		Toast.makeText(this, "Not available here.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Tells the user the hidden panel can be brought back from the options menu.
	 */
	private void panel_settings(){
		Toast.makeText(this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Generic failure toast for the path and URL imports.
	 */
	private void importError(){
		Toast.makeText(this, "Error importing text file.", Toast.LENGTH_SHORT).show();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        // Hands configuration changes to the superclass only.
        super.onConfigurationChanged(newConfig);
    }
	
	/**
	 * Builds a toast that names the priority, such as "High priority corrupt. Please edit.".
	 */
	private void priorityError(String mypriority){
		Toast.makeText(this, mypriority + " priority corrupt. Please edit.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Shown when no app can handle the file picker intent.
	 */
	private void fmError(){
		Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Asks for a folder name, rejects duplicates, and stores the new folder as a row through
	 * insertTodo with a creation stamp.
	 */
	private void newFolder(){
		// Declare the AlertDialog and EditText.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText folderName = new EditText(this);
		
		// Set the title text and add our extra fields (EditText).
		alert.setTitle("New Folder");
		alert.setView(folderName);

		// The Ok button is pressed.
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Leading and trailing spaces are trimmed, so " Work " and "Work" count as the same
			// name in the duplicate check.
			String value = folderName.getText().toString().trim();
			try {
				//Do a check for duplicates
				if (dbNotes.duplicateFolderCheck(value) >=1){
					folderError(value);
					hide_all();
	        		color_reset();
				}
				else
				{
			        // This local shadows the field of the same name and value; both open the same
			        // preferences file.
			        String PREF_FILE_NAME = "PrefFile";
		    		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		    		String dtf = preferences.getString("time_preference", "false");
		    		// "Date" is an index, 0 when unset, that must be 0 to 5 to pick one of the six
		    		// formats below.
		    		Integer myDate1 = preferences.getInt("Date", 0);
		    		String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
		    		// Example: index 1 picks "MMM dd, yyyy HH:mm", a 24-hour stamp, and index 0
		    		// the 12-hour form with AM/PM.
		    		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		    		Date cdate = new Date();
		    		String currentDate = cdf.format(cdate);
		    		String mystatus = "Created: " + currentDate;
					// Folders are stored through insertTodo with "EN_Custom_Folders" as the first
					// argument and the value 3, alongside the "Created: ..." status string.
					dbNotes.insertTodo("EN_Custom_Folders", value, 3, mystatus);
					hide_all();
		    		color_reset();
					// The success toast, then the count refresh so the folder summary includes the
					// new folder.
					folderCreated(value);
					fillSummary();
				}
			}
			catch (Exception e)
			{
	        	// Any exception from the check or the insert is caught here; its message is kept
	        	// in errorText and the toast asks for letters, numbers and underscores.
	        	errorText = e.getMessage();
				foldercharError();	
			}
		}
		});
		
		// Cancel button was selected.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    // Cancel hides the keyboard opened for the name field and collapses the panels.
		    public void onClick(DialogInterface dialog, int whichButton) {
		        // Cancel...
		        dialog.cancel();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
				hide_all();
	        	color_reset();
		    }
		});
		// Lastly show the dialog.
		alert.show();
	}
	
	/**
	 * Shown when creating a folder throws.
	 */
	private void foldercharError(){
		Toast.makeText(this, "Please use letters, numbers, and underscores for folder names.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Names the folder that already exists.
	 */
	private void folderError(String folder){
		Toast.makeText(this, "Folder " + folder + " already exists.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Names the folder just created.
	 */
	private void folderCreated(String folder){
		Toast.makeText(this, "Folder " + folder + " created.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Lets the user choose an image size and stores it as the "preferred_image_size" integer.
	 */
	private void selectImageSize(){
        // Declare the AlertDialog/Spinner and which one we're going to use (in this case Spinner).
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Image Size");
		final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME, 0);
		// The stored size is read here but the spinner always opens on its first entry.
		Integer mysettings = colorPref.getInt("preferred_image_size", 4);
        // Spinner entries come from R.array.imagesize, whose order must match mypriorities below.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.imagesize, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Image size values in spinner order.
        final Integer mypriorities[] = {4,1};

        // Set adapter to the spinner.
        setPriority.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setPriority);
        
        // If the Ok button is selected the chosen image size is stored.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            // Position 0 stores 4 and position 1 stores 1; the menu panels are not collapsed here.
            public void onClick(DialogInterface dialog, int whichButton) {
            	int mypriority = 4;
        		// A spinner position past the end of mypriorities would throw on the lookup, so
        		// the resource must hold exactly two entries.
        		Integer selected = setPriority.getSelectedItemPosition();
                // Map the selected position to its image size value.
        		mypriority = mypriorities[selected];
        		if (mypriority==4) {
			        SharedPreferences.Editor colorPref_editor = colorPref.edit();
			        colorPref_editor.putInt("preferred_image_size", 4);
			        colorPref_editor.commit();
        		}
        		if (mypriority==1) {
			        SharedPreferences.Editor colorPref_editor = colorPref.edit();
			        colorPref_editor.putInt("preferred_image_size", 1);
			        colorPref_editor.commit();
        		}			

 

            }
        });

        	
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
               
            }
        });
        // Finally show the dialog/alert.
        alert.show();        
		
	}

    // If the back button is pressed use the following logic.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back is handled here; auto-repeat events from a held key go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	// The database closes before finish so nothing on this screen uses it afterwards.
        	dbNotes.close();
    		this.finish();
            // Returning true stops the default Back handling, which would finish the activity
            // again.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
	//Logic to handle when Pro only functionality is selected
	private void upgradePro(){
		// Offers the upgrade: Ok opens a store search through an ACTION_VIEW intent and collapses
		// the panels, Cancel only closes the dialog.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView upgrade = new TextView(this);
		upgrade.setText("Settings available in Pro version. Purchase now?");
		upgrade.setPadding(10, 10, 10, 10);
		    
		// Set the title text and add our extra fields (TextView).
		alert.setTitle("Upgrade");
		alert.setView(upgrade);
		
		// The Ok button is pressed.
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// The market scheme is handled by an installed app store; the query is passed as is.
			String url = "market://search?q=pub:\"Example Studio\"";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			dialog.cancel();
			hide_all();
			color_reset();
		}
		});
				
		// Cancel button was selected.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		        // Cancel...
		        dialog.cancel();
		        
       }
		});
			// Lastly show the dialog.
			alert.show();
			
        }
	
	
	/**
	 * Shows a spinner of conversion tools and starts the one picked. Positions 0 to 15 each map to
	 * one activity, and that order must match R.array.unitconvert.
	 */
	private void unitSelection(){
		Intent tipcalc = new Intent(this, TipCalculator.class);
		Intent sales = new Intent(this, SalesCalculator.class);
		Intent future_value = new Intent(this, FutureValue.class);
		Intent discount = new Intent(this, DiscountCalc.class);
		Intent mortgage = new Intent(this, Mortgage.class);
		Intent volume = new Intent(this, VolumeConvert.class);
		Intent bandwidth = new Intent(this, Bandwidth.class);
		Intent energy = new Intent(this, energyConvert.class);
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
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Conversions");
        // Spinner entries come from R.array.unitconvert.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.unitconvert, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Set adapter to the spinner.
        setPriority.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setPriority);
        
        // If the Ok button is selected the chosen converter is launched.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        		// Each if tests one position; at most one matches, and a position above 15 starts
        		// nothing.
        		Integer selected = setPriority.getSelectedItemPosition();
				if (selected==0) {
					startActivityForResult(acceleration, 0);
				}
				if (selected==1) {
					startActivityForResult(area, 0);
				}
				if (selected==2) {
					startActivityForResult(bandwidth, 0);
				}
				if (selected==3) {
					startActivityForResult(circular, 0);
				}
				if (selected==4) {
					// Position 4 opens ConvertActivity, the same screen as the currency converter
					// button.
					startActivityForResult(conversion, 0);
				}
				if (selected==5) {
					startActivityForResult(energycon, 0);
				}
				if (selected==6) {
					startActivityForResult(flow, 0);
				}
				if (selected==7) {
					startActivityForResult(fuel, 0);
				}
				if (selected==8) {
					startActivityForResult(length, 0);
				}
				if (selected==9) {
					startActivityForResult(volume, 0);
				}
				if (selected==10) {
					startActivityForResult(energy, 0);
				}
				if (selected==11) {
					startActivityForResult(pressure, 0);
				}
				if (selected==12) {
					startActivityForResult(sound, 0);
				}
				if (selected==13) {
					startActivityForResult(mytime, 0);
				}
				if (selected==14) {
					startActivityForResult(temp, 0);
				}
				if (selected==15) {
					startActivityForResult(weight, 0);
				}
				
            }
        });

        	
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
               
            }
        });
        // Finally show the dialog/alert.
        alert.show();
	}
	
	/**
	 * Shows a spinner of calculators and starts the one picked. Positions 0 to 10 map in order to
	 * the R.array.calculators entries.
	 */
	private void calculatorSelection(){
		Intent tipcalc = new Intent(this, TipCalculator.class);
		Intent sales = new Intent(this, SalesCalculator.class);
		Intent future_value = new Intent(this, FutureValue.class);
		Intent discount = new Intent(this, DiscountCalc.class);
		Intent mortgage = new Intent(this, Mortgage.class);
		Intent volume = new Intent(this, VolumeConvert.class);
		Intent bandwidth = new Intent(this, Bandwidth.class);
		Intent energy = new Intent(this, energyConvert.class);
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
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Calculators");
        // Spinner entries come from R.array.calculators.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.calculators, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // Set adapter to the spinner.
        setPriority.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setPriority);
        
        // If the Ok button is selected the chosen calculator is launched.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        		// As in unitSelection, each position is tested on its own and unmatched positions
        		// do nothing.
        		Integer selected = setPriority.getSelectedItemPosition();
				
				if (selected==0) {
					startActivityForResult(decibels, 0);
				}
				if (selected==1) {
					startActivityForResult(discount, 0);
				}
				if (selected==2) {
					startActivityForResult(fitness, 0);
				}
				if (selected==3) {
					startActivityForResult(future_value, 0);
				}
				if (selected==4) {
					startActivityForResult(mortgage, 0);
				}
				if (selected==5) {
					startActivityForResult(ohms, 0);
				}
				if (selected==6) {
					startActivityForResult(planets, 0);
				}
				if (selected==7) {
					startActivityForResult(planetweight, 0);
				}
				// Position 8 runs the password generator dialog instead of starting an activity.
				if (selected==8) {
					passwordLength();
				}
				if (selected==9) {
					startActivityForResult(sales, 0);
				}
				if (selected==10) {
					startActivityForResult(tipcalc, 0);
				}

            }
        });

        	
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
               
            }
        });
        // Finally show the dialog/alert.
        alert.show();
	}
	
	/**
	 * Lets the user choose the import source: 0 the system file picker, 1 a typed path on external
	 * storage, 2 a web URL.
	 */
	private void importSelection(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        
        // Set the alert title first then the Spinner options.
        alert.setTitle("Import...");
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, 
        		R.array.importselect, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Set adapter to the spinner.
        setPriority.setAdapter(currAdapter);
        // Add the spinner and alert.
        alert.setView(setPriority);
        
        // If the Ok button is selected the chosen import source is used.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
        		Integer selected = setPriority.getSelectedItemPosition();
				if (selected==0) {
					try{
									// The picker result is handled by the request-code 6 branch of
									// onActivityResult, the same as the import_file button.
									Intent pickATextFile = new Intent(Intent.ACTION_GET_CONTENT);
					                pickATextFile.setType("text/*");
					                // Request code 6: a text file was picked for import.
					                startActivityForResult(pickATextFile, 6);
					}
					catch (Exception e){
						fmError();
					}
				}
				
					// Position 1 continues in importPATH.
					if (selected==1) {
					importPATH();	                
	
				}
					// Position 2 continues in importURL.
					if (selected==2) {
						importURL();
					}

            }
        });

        	
        
        // Here if cancel was selected instead of the ok button.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Cancel also collapses the panels.
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                color_reset();
				hide_all();
               
            }
        });
        // Finally show the dialog/alert.
        alert.show();
		
	}

// Handles Password-protected notes
	
	private void startupFolder(){
		// Allows user to set the default folder that will open when app is launched
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		// The stored startup folder is read here but not shown in the dialog.
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
		preferences.getString("startup_preference", "Default");
		
		// The spinner lists folder names from the database.
		final Spinner setFolder = new Spinner(this);
		alert.setTitle("Folder");
		alert.setView(setFolder);
		
		Cursor c = dbNotes.getFolders();
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c, new String[]{"Todo"}, new int[]{android.R.id.text1});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setFolder.setAdapter(adapter);
        
        // A final copy of the preferences lets the button callbacks below use them.
        final SharedPreferences preferences2 = preferences;

	
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		// A SimpleCursorAdapter spinner returns its cursor moved to the selected row, so the name
		// is read straight from it.
		Cursor cc = (Cursor) setFolder.getSelectedItem();
		// A null cursor, which the empty-spinner case gives, means nothing is saved and no toast
		// appears.
		if (cc != null) {
             String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
             SharedPreferences.Editor editor = preferences2.edit();
         		editor.putString("startup_preference", spinnerString);
         		editor.commit();
         	Toast.makeText(PrivateNotes.this, "Startup folder set to: " + spinnerString,
         	        Toast.LENGTH_SHORT).show();
         		color_reset();
                 hide_all();
          }
		
			
		  }
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
		  dialog.cancel();
		  color_reset();
          hide_all();
		  }
		});
		
		// Reset stores "Default" as the startup folder whatever the spinner shows.
		alert.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences.Editor editor = preferences2.edit();
         		editor.putString("startup_preference", "Default");
         		editor.commit();
         	Toast.makeText(PrivateNotes.this, "Startup folder reset to default.",
         	        Toast.LENGTH_SHORT).show();
         	
			  dialog.cancel();
			  color_reset();
	          hide_all();
			
			  }
			});

		alert.show();
		
		
	}

	
	
	/**
	 * Lets the user choose the default sort, stores its name under "sort_preference" and reloads
	 * the list under the matching sort code at once.
	 */
	private void defaultSort(){
	// Stores default sort order in SharedPreferences.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		final Spinner setPriority = new Spinner(this);
		// A final copy of the preferences lets the Ok callback write the choice.
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
		final SharedPreferences preferences2 = preferences;
		// The current sort preference is read here but not shown; the spinner always opens on its
		// first entry.
		preferences.getString("sort_preference", "Default");
		alert.setTitle("Default Sort");
		
		
		// Spinner entries come from R.array.sort_order; positions 0 to 6 map to the names below in
		// that order.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
                R.array.sort_order, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);
		
		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Each position writes one name and sets i to its code: 0 "Default" (1), 1
				// "modified_asc" (6), 2 "modified_desc" (7), 3 "created_asc" (3), 4 "created_desc"
				// (4), 5 "alpha_asc" (2), 6 "alpha_desc" (5).
				Integer position = setPriority.getSelectedItemPosition();
				// Stays "Default" for position 0, so its toast reads "Default sort set to:
				// Default".
				String preferred_sort = "Default";
				if (position == 0){
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "Default");
            		editor.commit();
            		// Position 0 reloads with fillData even when search text is present.
            		i = 1;
            		fillData(i);
				}
				if (position == 1){
					// modified_asc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "modified_asc");
	        		editor.commit();
	        		preferred_sort = "Modified (Ascending)";
	        		// Both modified sorts always go through searchData, with s passed even when
	        		// empty.
	        		i = 6;
	        		searchData(s, i);
				}
				if (position == 2){
					// modified_desc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "modified_desc");
	        		editor.commit();
	        		preferred_sort = "Modified (Descending)";
	        		i = 7;
	        		searchData(s, i);
				}
				if (position == 3){
					// created_asc
					
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "created_asc");
	        		editor.commit();
	        		preferred_sort = "Created (Ascending)";
	        		// The created and alphabetical sorts load the full list when s is empty and
	        		// search otherwise.
	        		i = 3;
	        		if (s.equals("")){
	        			fillData(i);
	        		}
	        		else {
	        			searchData(s, i);
	        		}
	        		
				}
				if (position == 4){
					// created_desc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "created_desc");
	        		editor.commit();
	        		preferred_sort = "Created (Descending)";
	        		i = 4;
	        		if (s.equals("")){
	        			fillData(i);
	        		}
	        		else {
	        			searchData(s, i);
	        		}
				}
				if (position == 5){
					// alpha_asc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "alpha_asc");
	        		editor.commit();
	        		preferred_sort = "Alphabetically (Ascending)";
	        		i = 2;
	        		if (s.equals("")){
	        			fillData(i);
	        		}
	        		else {
	        			searchData(s, i);
	        		}
				}
				if (position == 6){
					// alpha_desc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "alpha_desc");
	        		editor.commit();
	        		preferred_sort = "Alphabetically (Descending)";
	        		i = 5;
	        		if (s.equals("")){
	        			fillData(i);
	        		}
	        		else {
	        			searchData(s, i);
	        		}
				}
						
       // The toast names the sort just chosen.
       Toast.makeText(PrivateNotes.this, "Default sort set to: " + preferred_sort,
        Toast.LENGTH_SHORT).show();
      
        	color_reset();
        	hide_all();
		  }
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			    // Canceled.
			  dialog.cancel();
			  color_reset();
              hide_all();
		  }
		});
		alert.show();

				
	}
	
	
	/**
	 * Reloads the list under the sort stored by defaultSort: it maps the preference name to sort
	 * code i and calls fillData or searchData. A stored name matching none of the seven cases
	 * leaves the list and i unchanged.
	 */
	private void sortBy() {
		// Applies the stored default sort order
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
		preferences.getString("unified_preference", "false");
		// A missing preference reads as "Default", so a new install loads through fillData(1).
		String sort_pref = preferences.getString("sort_preference", "Default");
		if (sort_pref.equals("Default")) { i = 1; fillData(i); }
		// The modified sorts always search, so an empty s reaches searchData as the search word.
		if (sort_pref.equals("modified_asc")) { i = 6; searchData(s, i); }
		if (sort_pref.equals("modified_desc")) { i = 7; searchData(s, i); }
		// Example: "created_asc" with empty s runs fillData(3); with s "milk" it runs
		// searchData("milk", 3).
		if (sort_pref.equals("created_asc")) { i = 3; if (s.equals("")){ fillData(i);} else{ searchData(s, i);} }
		if (sort_pref.equals("created_desc")) { i = 4; if (s.equals("")){ fillData(i);} else{ searchData(s, i);} }
		if (sort_pref.equals("alpha_asc")) { i = 2; if (s.equals("")){ fillData(i);} else{ searchData(s, i);} }
		if (sort_pref.equals("alpha_desc")) { i = 5; if (s.equals("")){ fillData(i);} else{ searchData(s, i);} }

		
	}
		
		
	/**
	 * Opens a spinner with three password actions: set or change, reset, and generate a random
	 * password.
	 */
	private void managePassword(){
	 	
	 	// Create a dialog for managing a user's password
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final Spinner set_pass_type = new Spinner(this);
			alert.setTitle("Manage Password");
			
			
			// Spinner entries come from R.array.password_options, whose order the position checks
			// below rely on.
			ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
	                R.array.password_options, android.R.layout.simple_spinner_item);
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			set_pass_type.setAdapter(currAdapter);
			
			alert.setView(set_pass_type);
			
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				Integer position = set_pass_type.getSelectedItemPosition();
				// Position 0 creates a password when none is stored and otherwise asks for the
				// current one first.
				if (position == 0){
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
					storedPassword = preferences.getString("storedPassword", PASS);
					// getString falls back to PASS, so null here means nothing has been stored.
					if (storedPassword == null) {
						// If it's the first time the password has been set,
						// display this dialog
							create_pass();
						}
				
					else {
						edit_pass();
						}		
				}
				else if (position == 1){
					
					// Position 1 continues to the reset dialog, which deletes private notes and
					// accounts.
					deletePWProtected();
				}
				else if (position == 2){
					
					// Position 2 opens the random password generator.
					passwordLength();
				}
				// The follow-up dialog from the branches above is already showing when these lines
				// run, so the panels collapse and the list reloads behind it.
				settings.setVisibility(View.GONE);
		    	 settings2.setVisibility(View.GONE);
		         settings3.setVisibility(View.GONE);
		         settings_item = 0;
		         hide_all();
		         color_reset();
		         fillSummary();
		         sortBy();
		         InputMethodManager imm = (InputMethodManager)getSystemService(
		                 INPUT_METHOD_SERVICE);
		         imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			  }
			});
		
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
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
		                INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			  }
			});

			
	alert.show();
	
	}
	
	
	/**
	 * Resets the password after confirmation: private notes and accounts are deleted and the
	 * password becomes "0000", as the dialog text says.
	 */
	private void deletePWProtected(){
	// Delete password-protected notes and accounts
	    AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
	    final TextView newPass = new TextView(this);
	    newPass.setPadding(8, 8, 8, 8);
	    newPass.setText("Resetting your password will delete all current private notes and accounts. Your new password will be '0000' (four zeros). Do you wish to continue?");
	    new_alert.setTitle("Reset Password");
	    new_alert.setView(newPass);
	    
	    new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	          // Notes go first, then accounts, and only after both does the password change.
	          dbNotes.deletePWNotes();
	          dbNotes.deletePWAccounts();
	      	  SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
			  SharedPreferences.Editor editor = preferences.edit();
			  // The new password is stored as the literal "0000".
			  editor.putString("storedPassword", "0000");
			  editor.commit();
	          hide_all();
			  color_reset();
			  fillSummary();
			  sortBy();
			  Toast.makeText(PrivateNotes.this, "Password successfully reset.",
			        Toast.LENGTH_SHORT).show();
	        }
	    });
	    
	    new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	          dialog.cancel();
	          InputMethodManager imm = (InputMethodManager)getSystemService(
		                INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
	          color_reset();
              hide_all();

	        }
	      });
	    
	    new_alert.show();
	 
    }
	
 	
 	/**
 	 * Asks for a web address and downloads its text into a new note on a background task; the
 	 * note's subject is the address as typed.
 	 */
 	private void importURL() {
 		
 		// Allows user to import a file from the internet
 		
 	    AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
         // The address is typed into a plain text field.
         final EditText newPass = new EditText(this);
         new_alert.setTitle("Web URL:");
         new_alert.setView(newPass);
         new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
        	   try {       		   
        		   // The URL constructor throws MalformedURLException for text without a known
        		   // protocol, such as a bare host name with no scheme; that goes to the first
        		   // catch.
        		   importURL = new URL(newPass.getText().toString());       		   
        		   // The typed address is kept in importedSub, which onPostExecute uses as the
        		   // note subject.
        		   importedSub = newPass.getText().toString();
        		   // openConnection only creates a connection object and does no network I/O;
        		   // doInBackground opens its own connection to read the content.
        		   importURL.openConnection();
        		   final downloadTask newDownload = new downloadTask();
        		   // execute passes no arguments; doInBackground reads the importURL field set
        		   // just above.
        		   newDownload.execute();
        	   } catch (MalformedURLException e) {
        	   		// Bad addresses and connection setup failures end with the import-error toast
        	   		// and closed panels.
        	   		importError();
        	   		color_reset();
                   hide_all();
        	   		e.printStackTrace();
        	   } catch (IOException e)   {
        		   importError();
        		   color_reset();
        		   hide_all();
        		   e.printStackTrace(); 
        	   }
           }
         });
      
         new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
        	   
               dialog.cancel();
               InputMethodManager imm = (InputMethodManager)getSystemService(
	                INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
               color_reset();
               hide_all();
           }
         });
      
         new_alert.show();
     }
 
 
 	
 	
	/**
	 * Imports a text file from a path typed relative to external storage, creating a note whose
	 * subject is that typed path.
	 */
	private void importPATH() {
		
		// Allows user to import a file by typing the file's path
		
	    AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
        final EditText newPass = new EditText(this);
        // The hint shows the expected form of a path under external storage.
        newPass.setHint("/Notes/filename");
        new_alert.setTitle("Path to file...:");
        new_alert.setView(newPass);
        new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
          // The external storage root is the base that the typed path is appended to.
          File root = Environment.getExternalStorageDirectory();
        	  try {
          // This local shadows the importedSub field, so the URL import's value is not changed
          // here.
          String importedSub = newPass.getText().toString();
          StringBuilder text = new StringBuilder();
            BufferedReader in = 
            new BufferedReader(new FileReader(root + "/" + importedSub));
            String line;

            // As in the picker import, line breaks are stripped and '\n' added again, so the body
            // ends with a newline when the file is not empty.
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
           // remind fills the same argument slot that the picker import fills with noteRank, with
           // the same "0".
           String remind = "0";
           SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
           Date dtime11 = new Date();
           String nTime = dtime3.format(dtime11);		        
           SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
           Date dtime1 = new Date();
           String noteTime = dtime.format(dtime1);
           
           // Imported notes always get priority "Default", which the adapter shows with the
           // priority marker hidden.
           priority = "Default";
           
           // Same argument order and shared field values as the picker import.
           dbNotes.insertNote(noteTime, importedSub, imported, noteDOW, noteDOM, placeholder, remind, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
   	        
   	        Toast.makeText(PrivateNotes.this, "File successfully imported.",
   	        Toast.LENGTH_SHORT).show();
   	        fillSummary();
               sortBy();
               color_reset();
               hide_all();
           } catch (IOException e) {
        	   // Read failures, including a missing file, show the import-error toast and collapse
        	   // the panels.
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
		                INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
              color_reset();
              hide_all();
          }
        });
     
        new_alert.show();
        
        
       }
	 	


	/*
	 * Buttons used
	*/
	
	
	/*
	 * Shows a dialog that lets the user add a home screen shortcut for a chosen feature,
	 * then resets the settings panels.
	 */
	private void manageShortcuts() {
		// Builds a spinner of 29 shortcut targets; Create asks the launcher to place a home-screen
		// shortcut for the chosen one.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Homescreen Shortcut");
		// Spinner entries come from R.array.shortcuts; positions 0 to 28 must follow the order of
		// the if blocks below.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
                this, R.array.shortcuts, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// All target intents are built up front, whichever one is picked.
		final Intent shortcutIntent = new Intent(this,NewNote.class);
		final Intent audioIntent = new Intent(this,NewAudio.class);
		final Intent videoIntent = new Intent(this,NewVideo.class);
		final Intent intent;
        // On API levels below 5 the to-do shortcut points at new_todo_old, matching the new_todo
        // button.
        if (sdk < 5){
			intent = new Intent(this,new_todo_old.class);
		} else {
			intent = new Intent(this,new_todo.class);
		}
		// FingerPaint gets its "Default" subject only when the paint shortcut is picked.
		final Intent paintIntent = new Intent(this,FingerPaint.class);
		final Intent accountIntent = new Intent(this,new_account.class);
		final Intent shoppingIntent = new Intent(this,shoppingList.class);
		final Intent folderIntent = new Intent(this,FolderManagement.class);
		final Intent audioFolderIntent = new Intent(this,AudioNotes.class);
		final Intent videoFolderIntent = new Intent(this,VideoNotes.class);
		final Intent todoFolderIntent = new Intent(this,Todo.class);
		final Intent referenceIntent = new Intent(this,References.class);
		final Intent mediaIntent = new Intent(this,LyricsSearch.class);
		final Intent currencyIntent = new Intent(this,ConvertActivity.class);
		final Intent translateIntent = new Intent(this,GoogleTranslate.class);
		final Intent tipIntent = new Intent(this,TipCalculator.class);
		final Intent salesIntent = new Intent(this,SalesCalculator.class);
		final Intent futureIntent = new Intent(this,FutureValue.class);
		final Intent mortgageIntent = new Intent(this,Mortgage.class);
		final Intent discountIntent = new Intent(this,DiscountCalc.class);
		final Intent tempIntent = new Intent(this,Temperature.class);
		final Intent length = new Intent(this,LengthConvert.class);
		final Intent area = new Intent(this,AreaConvert.class);
		final Intent planets = new Intent(this,Planetary.class);
		final Intent planetweight = new Intent(this,PlanetaryWeight.class);
		final Intent bmi = new Intent(this,BMICalc.class);
		final Intent ohms = new Intent(this,OhmsLaw.class);
		final Intent decibels = new Intent(this,DecibelsOfChange.class);
		setLocale.setAdapter(currAdapter);
		alert.setView(setLocale);
		// One block per position; each sets the flags, wraps the target intent, names it, gives it
		// the app icon and broadcasts the install request.
		alert.setPositiveButton("Create",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				Integer selectedIndex = setLocale.getSelectedItemPosition();
				// Position 0 is a plain new note with no extras.
				if(selectedIndex.intValue() == 0){
					// NEW_TASK is needed because the launcher starts the shortcut from outside
					// this app's task; CLEAR_TOP clears any activities above an existing instance
					// of the target.
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					// INSTALL_SHORTCUT is a broadcast handled by the launcher; a launcher that
					// does not listen for it adds no shortcut, and nothing is reported back here.
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 1){
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 2){
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 3){
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 4){
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The paint shortcut adds the "Default" subject so FingerPaint opens a blank
					// canvas, matching the blank_canvas button.
					paintIntent.putExtra(Intent.EXTRA_SUBJECT, "Default");
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 5){
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, accountIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 6){
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shoppingIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 7){
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 8){
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 9){
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 10){
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 11){
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 12){
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 13){
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 14){
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 15){
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Position 15 reuses the position-0 intent with subject "1" and folder
					// "Default", the extras the new_private button sends; only one position runs
					// per Create, so these extras do not reach the plain note shortcut.
					shortcutIntent.putExtra(Intent.EXTRA_SUBJECT, "1");
					shortcutIntent.putExtra("myFolder", "Default");
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 16){
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 17){
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 18){
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 19){
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 20){
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 21){
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 22){
					length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 23){
					area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 24){
					planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 25){
					planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Weight Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 26){
					bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 27){
					ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
					// Each shortcut shows the app icon, the same for every target.
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 28){
					decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				// After any choice, including positions with no block, the panels collapse and the
				// keyboard is hidden.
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
			public void onClick(DialogInterface dialog, int whichButton){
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
	 * Builds a random password of num_of_chars characters; each character is first given a class,
	 * digit, lowercase or uppercase with equal odds, then a random member of that class. A length
	 * of 0 gives the empty string, and a negative length makes the array allocation throw.
	 */
	public static String getPassword(int num_of_chars) {
		// The array is filled one slot per loop pass, so every slot gets a character.
		char chars[] = new char[num_of_chars];
		// SecureRandom gives unpredictable draws.
		SecureRandom random = new SecureRandom();
		// Start in the uppercase letter range
		int character_range_min = 65;
		// Each case sets both bounds before use, so the starting minimum never reaches a
		// character.
		int character_range_max;
		for (int x = 0; x < num_of_chars; x++) {
			// nextInt(3) yields 0, 1 or 2 with equal odds, so about two thirds of the characters
			// are letters.
			switch (random.nextInt(3)) {
			case 0:
				// number (0 - 9)
				character_range_max = 10;
				character_range_min = 48;
				// Digits: 48 plus 0 to 9 gives '0' to '9'; a draw of 7 gives 55, '7'.
				chars[x] = (char) (random.nextInt(character_range_max) + character_range_min);
				break;
			case 1:
				// lowercase letter
				character_range_max = 26;
				character_range_min = 97;
				// Lowercase: 97 plus 0 to 25 gives 'a' to 'z'; a draw of 3 gives 100, 'd'.
				chars[x] = (char) (random.nextInt(character_range_max) + character_range_min);
				break;
			case 2:
				// uppercase letter
				character_range_max = 26;
				character_range_min = 65;
				// Uppercase: 65 plus 0 to 25 gives 'A' to 'Z'; a draw of 25 gives 90, 'Z'. Classes
				// 0, 1, 2 with draws 7, 3, 25 give "7dZ".
				chars[x] = (char) (random.nextInt(character_range_max) + character_range_min);
				break;
			}
		}
		// The char array becomes the returned string.
		String password = new String(chars);
		return password;
	}
	/**
	 * Asks for a length and, when it is greater than one, shows a random password of that length;
	 * every path ends by collapsing the panels and reloading.
	 */
	private void passwordLength() {
		// Ask how many characters
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText(this);
		// The number input type brings up a digits keypad and limits entry to digits.
		setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setTitle("Max Password Length");
		// Prefills 8, so pressing Ok at once generates an 8-character password.
		setLength.setText("8");  // Set Default Length
		alert.setView(setLength);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String length = setLength.getText().toString();
				// An empty field skips parsing and shows the same hint as a value that is too
				// small.
				if (length.equals("") == false) {
					// Integer.parseInt throws NumberFormatException for a value beyond the int
					// range, such as ten nines; smaller values parse.
					int myLength = Integer.parseInt(length);
					// 1 and 0 are refused; 2 is the shortest length accepted.
					if (myLength > 1) {
						// Do random password
						randomPass(myLength);
					} else {
						Toast.makeText(PrivateNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PrivateNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
				}
				// Hide settings menu and fill summary
				settings.setVisibility(View.GONE);  
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				// Close the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Hide settings menu and fill summary
				settings.setVisibility(View.GONE);  
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				// Close the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}  
	/**
	 * Shows one generated password; Copy puts it on the clipboard, and both buttons collapse the
	 * panels and reload the list.
	 */
	private void randomPass(Integer i) {
		// Display the random password
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// A read-only TextView shows the password so it cannot be edited before copying.
		final TextView setRandom = new TextView(this);
		setRandom.setPadding(6, 6, 6, 6);
		// The password is generated once, when the dialog is built; Copy takes the text shown, not
		// a new draw.
		setRandom.setText(getPassword(i));
		alert.setTitle("Random Password");
		alert.setView(setRandom);
		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				//Get the clipboard
				ClipboardManager clipBoard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				// Uses the text ClipboardManager's setText, which replaces whatever the clipboard
				// held.
				clipBoard.setText(setRandom.getText().toString());
				Toast.makeText(PrivateNotes.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
				// Hide settings menu and fill summary
				settings.setVisibility(View.GONE);  
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				// Close the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

			}
		});
		// Cancel discards the password; nothing was stored.
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Hide settings menu and fill summary
				settings.setVisibility(View.GONE);  
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				// Close the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}

	/**
	 * Row adapter for every list loader: it binds the five mapped text columns through the
	 * superclass, then sets icons, priority color, thumbnail and preview from other columns of the
	 * same row.
	 */
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {
		public TaskSimpleCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to) {
			super(context, layout, c, from, to);
		}

		/**
		 * Runs for each visible row and for each row scrolled into view, so all per-row state is
		 * set again every time.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// super.getView binds the mapped columns and has already moved the cursor to position,
			// which is why getCursor below reads this row's values.
			View v = super.getView(position, convertView, parent);
			// Set icon views
			checked = (ImageView) v.findViewById(R.id.checked);
			// These activity fields are overwritten for each bound row, so afterwards they refer
			// to the views of the last row drawn.
			video_note = (ImageView) v.findViewById(R.id.video);
			tagged = (ImageView) v.findViewById(R.id.tagged);
			list_image = (ImageView) v.findViewById(R.id.image);
			clock = (ImageView) v.findViewById(R.id.clock);
			tag = (ImageView) v.findViewById(R.id.tag);
			// list_item and main_table are used at the end, when the calendar preference sets the
			// row's detail and padding.
			list_item = (TableLayout) v.findViewById(R.id.widget32);
			main_table = (TableLayout) v.findViewById(R.id.widget52);
			TextView view = (TextView) v.findViewById(R.id.text2);
			TextView preview = (TextView) v.findViewById(R.id.text3);
			// The priority strip's background color marks the note's priority.
			TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
			image_main = (ImageView) v.findViewById(R.id.image_main);
			image_table = (TableLayout) v.findViewById(R.id.image_table);
			// The cursor is shared by all rows and already positioned by super.getView.
			c = getCursor();
			// The "Password" column holds the note type: 1 can carry images, 2 shows the checklist
			// icon and 3 the video icon.
			Integer curr = c.getInt(c.getColumnIndex("Password"));
			// A latitude of exactly 0.0 is taken to mean the note has no location, and the
			// location icon stays hidden.
			Double lat = c.getDouble(c.getColumnIndex("Latitude"));
			String image = c.getString(c.getColumnIndex("Image"));
			// Alarm is compared with the current time in milliseconds; 0 means no alarm.
			Long a = c.getLong(c.getColumnIndex("Alarm"));
			String sub = c.getString(c.getColumnIndex("Subject"));
			String msg = c.getString(c.getColumnIndex("MessageBody"));
			c.getString(c.getColumnIndex("Time"));
			// Priority is read as a string and compared with "Default", "Low", "Medium" and
			// "High".
			String priority1 = c.getString(c.getColumnIndex("Priority"));
			// Optional3 to Optional5 flag the three attachment slots; a value equal to
			// "_application/mimeType" marks that slot as a document rather than an image.
			String optional_file3 = c.getString(c.getColumnIndex("Optional3"));
			String optional_file4 = c.getString(c.getColumnIndex("Optional4"));
			String optional_file5 = c.getString(c.getColumnIndex("Optional5"));
			String image_file2 = c.getString(c.getColumnIndex("Optional"));
			String image_file3 = c.getString(c.getColumnIndex("Optional2"));
			ImageView doc = (ImageView) v.findViewById(R.id.doc);
			ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
			// The row's _id is used as a string key to count its comments, which makes one
			// database query per row bound.
			Integer mypos = c.getInt(c.getColumnIndex("_id"));
			Integer comment_count = dbNotes.getCommentCount(mypos.toString());
			// Matches a '#' followed directly by a word character: "buy #milk" contains a tag,
			// while "# milk" and "#!" do not.
			Pattern tagPattern = Pattern.compile("#(\\w)");  
			Matcher matcher = tagPattern.matcher(sub); 
			Matcher msgMatcher = tagPattern.matcher(msg);
			TextView view1 = (TextView) v.findViewById(R.id.text1);
			// Read for the calendar preference at the end of binding.
			SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
			// Display first line of message
			BufferedReader reader=new BufferedReader(new StringReader(msg));    
			try {
				// readLine returns null for an empty body, which leaves the preview empty.
				String read = reader.readLine();
				reader.close();
				preview.setText(read);
			} catch (IOException e) {
				e.printStackTrace();
			}          
			// "Default" keeps the priority strip's space but makes it invisible, so rows stay
			// aligned.
			if(priority1.equals("Default")) {
				priority_text.setVisibility(View.INVISIBLE);
			}
			// Low and Medium set their colors here; High is handled further down, and since the
			// names differ only one branch runs.
			if(priority1.equals("Low")) {
				priority_text.setBackgroundColor(0xffffe640);
				priority_text.setVisibility(View.VISIBLE);
			}
			if(priority1.equals("Medium")) {
				priority_text.setBackgroundColor(0xffff9640);
				priority_text.setVisibility(View.VISIBLE);
			}
			// Set the image/thumbnail
			if(curr.intValue() == 1 && image != null && optional_file3.equals("_application/mimeType") == false){
				// The thumbnail is shown only for type 1 notes that have an Image value and whose
				// first slot is not a document.
				list_image.setVisibility(View.VISIBLE);
				// A cached bitmap is shown at once; on a miss, ImageDownloader is given the views
				// and the cache to fill in.
				if(mImageCache.containsKey(image)) {  
					// If the image is stored locally, display it from the cache
					image_main.setVisibility(View.VISIBLE);
					image_table.setVisibility(View.VISIBLE);
					image_main.setImageBitmap(mImageCache.get(image));
				} else {
					// If the image is not stored locally, download it
					ImageDownloader imgDwn = new ImageDownloader();
					// The downloader receives the row's views, which a recycled row may by then be
					// showing for a different note.
					imgDwn.download(image, image_main, image_table, mImageCache);
				}
			} else {
				// Clearing the bitmap matters because convertView reuse would otherwise leave the
				// previous row's picture in this row.
				list_image.setVisibility(View.GONE);
				image_table.setVisibility(View.GONE);
				image_main.setImageBitmap(null);
			}
			// Show if document - currently no preview
			if(curr.intValue() == 1 && image != null && (optional_file3.equals("_application/mimeType") || optional_file4.equals("_application/mimeType") || optional_file5.equals("_application/mimeType"))){
				// The document icon shows when the note is type 1, has an Image value, and any of
				// its three slots carries the document marker.
				doc.setVisibility(View.VISIBLE);
			} else {
				doc.setVisibility(View.GONE);
			}
			// Recomputes the image icon: it shows for a type 1 note when any slot holds an image
			// that is not a document. Example: with Image null, Optional "photo.jpg" and Optional4
			// not the marker, the second clause makes it visible.
			if(curr.intValue() == 1 && image != null && optional_file3.equals("_application/mimeType") == false || curr.intValue() == 1 && image_file2.equals("") == false && image_file2.equals("Default") == false && optional_file4.equals("_application/mimeType") == false || curr.intValue() == 1 && image_file3.equals("") == false && image_file3.equals("Default") == false && optional_file5.equals("_application/mimeType") == false){
				list_image.setVisibility(View.VISIBLE);
			} else {
				list_image.setVisibility(View.GONE);
			}
			// High priority uses its own color and shows the strip.
			if(priority1.equals("High")) {
				priority_text.setBackgroundColor(0xff9b4d4d);
				priority_text.setVisibility(View.VISIBLE);
			}
			// This local shadows the cursor field c for the rest of the method.
			final Calendar c = Calendar.getInstance();
			Long b = c.getTimeInMillis();
			Integer today = b.intValue();
			// Show the checklist icon
			if(curr.intValue() == 2){
				// Type 2 notes show the checklist icon.
				checked.setVisibility(View.VISIBLE);
			} else {
				checked.setVisibility(View.GONE);
			}
			// Show the video icon
			if(curr.intValue() == 3){
				// Type 3 notes show the video icon.
				video_note.setVisibility(View.VISIBLE);
			} else {
				video_note.setVisibility(View.GONE);
			}
			// Show the comment icon
			if(comment_count.intValue() > 0){
				// Any comment makes the comment icon visible.
				comments.setVisibility(View.VISIBLE);
			} else {
				comments.setVisibility(View.GONE);
			}
			// Show the geolocation icon
			if(lat.doubleValue() != (0.0)){
				// Any nonzero latitude shows the location icon.
				tagged.setVisibility(View.VISIBLE);
			} else {
				tagged.setVisibility(View.GONE);
			}
			// Show the alarm icon
			if(a.longValue() != (0)){
				Date now = new Date();                            
				// The clock appears only for alarms at or after the current time; a past alarm
				// hides it.
				if(a.longValue() >= now.getTime()) {
					clock.setVisibility(View.VISIBLE);
				} else {
					clock.setVisibility(View.GONE);
				}
			} else {
				clock.setVisibility(View.GONE);
			}
			// Show the tags icon
			if(msgMatcher.find() || matcher.find()) {
				// Both matchers are run on the same pattern; a tag in the body or in the subject
				// shows the tag icon.
				tag.setVisibility(View.VISIBLE);
			} else {
				tag.setVisibility(View.GONE);
			}
			// Hide preview when the calendar preference is set
			calendar_pref = settings.getString("calendar_preferences", "false");
			// With "false", the fallback, the row's detail table is shown and padded 0 on the
			// left.
			if(calendar_pref.equals("false")) {
				list_item.setVisibility(View.VISIBLE);
				main_table.setPadding(0, 4, 4, 4);
			}
			// With "true" the detail table is hidden and the row gets a 4-pixel left padding
			// instead.
			if(calendar_pref.equals("true")) {
				list_item.setVisibility(View.GONE);
				main_table.setPadding(4, 4, 4, 4);
			}
			// The row view returned is the one super.getView produced, possibly a recycled
			// convertView.
			return v;
		}
	}
	/**
	 * Downloads the text at importURL off the UI thread and stores it as a new note once back on
	 * the UI thread; a null result from any failure shows an error toast.
	 */
	class downloadTask extends AsyncTask<String, Void, String> {
		/**
		 * The progress dialog is created with the task, and each import builds a new task, so each
		 * has its own dialog.
		 */
		private final ProgressDialog dialog = new ProgressDialog(PrivateNotes.this);
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before the download starts, so the dialog is
			// visible during it.
			this.dialog.setMessage("Contacting server...");
			this.dialog.show();  
		}

		@Override
		protected String doInBackground(String... args) {
			// doInBackground runs on a worker thread; it reads the importURL field assigned by the
			// dialog just before execute.
			URLConnection ucon = null;
			try {
				// Opening the connection can throw IOException, which returns null.
				ucon = importURL.openConnection();
			} catch (IOException e2) {
				e2.printStackTrace();
				return null;
			}
			InputStream is = null;
			try {
				is = ucon.getInputStream();
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			}
			// Buffering keeps the byte-by-byte read below from hitting the network stream once per
			// byte.
			BufferedInputStream bis = new BufferedInputStream(is);
			// ByteArrayBuffer starts with room for 50 bytes and grows as bytes are appended.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			try {
				// read returns -1 at the end of the stream, which ends the loop; a mid-stream
				// IOException returns null and discards what was read.
				while((current = bis.read()) != -1){
					baf.append((byte)current);
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			// The bytes are decoded with the platform's default charset.
			String importedSubMsg = new String(baf.toByteArray());
			return importedSubMsg;
		}
		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the UI thread; the dialog is dismissed only if it is still
			// showing.
			if(this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			// Only a non-null result becomes a note; every failure in doInBackground returns null
			// and reaches the error toast.
			if(result != null) {
				// Use current system time by default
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
				// Web imports get priority "Default", like the file imports.
				priority = "Default";
				// The subject is the URL text kept in importedSub and the body is the downloaded
				// text; the other arguments match the file imports.
				dbNotes.insertNote(noteTime, importedSub, result, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				Toast.makeText(PrivateNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show(); 
				// Fill list
				fillSummary();
				// The counts and list refresh so the new note appears at once.
				sortBy();
				color_reset();
				hide_all();
			} else {
				// Shown when any step of the download failed.
				Toast.makeText(PrivateNotes.this, "An error has occured.",Toast.LENGTH_SHORT).show(); 
			}
		}
	}
}
