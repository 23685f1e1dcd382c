/*
 * Drives the accounts screen. It reads settings from one SharedPreferences file, picks a layout,
 * fills a summary panel with counts from databaseHelper, and lists the rows that match "=8"
 * through TaskSimpleCursorAdapter. Header labels act as toggles: before a panel opens, color_reset
 * and hide_all close every other panel and clear every *_item flag, so only one panel is open at a
 * time. Option taps start other screens, flip a stored preference and relabel a view, or open
 * AlertDialog pickers that write preferences, manage the stored password, create launcher
 * shortcuts or import text. Every import ends in dbNotes.insertNote, and the web download runs in
 * downloadTask off the UI thread.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.util.Linkify;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.util.ByteArrayBuffer;

/**
 * ListActivity whose list holds the account rows. Nearly all state lives in instance fields that
 * the listeners created in onCreate share, so each listener reads the current values of flags such
 * as sort_item and of searchString at tap time, not at the moment it was created.
 */
public class Accounts extends ListActivity {
	/**
	 * Request codes for startActivityForResult. onActivityResult checks only GALLERY_IMPORT,
	 * CAMERA_IMPORT and TEXT_IMPORT, and ordinary launches all pass 0. The three import codes must
	 * therefore stay different from 0 and from each other, or a returning screen would be handled
	 * as an import.
	 */
	private static final int ACTIVITY_CREATE=0;
	private static final int ACTIVITY_EDIT=1;
	private static final int CAMERA_IMPORT=3;
	private static final int GALLERY_IMPORT=2;
	private static final int TEXT_IMPORT=6;
	/**
	 * Default value for every read of "storedPassword". It is also set whenever a new password is
	 * typed. It starts as null, so a null read means that nothing is stored and no password has
	 * been entered in this instance.
	 */
	private String PASS;
	/**
	 * Each *_item int is a panel toggle: 0 means closed and 1 means open. color_reset sets all of
	 * them back to 0 at once.
	 */
	int search_item;
	private TextView about_dialog;
	private TextView accounts_count;
	private TextView accounts_folder;
	private Long alarm;
	private TextView alpha;
	private TextView alpha_desc;
	private TextView appearance;
	private TableRow audio_summary;
	private TextView audiosummary_count;
	private TextView barcode_scanner;
	private TextView blank_canvas;
	private LinearLayout bottom_bar;
	/**
	 * Overwritten by every getView call with the adapter's cursor, so it always refers to the
	 * cursor used for the last row drawn.
	 */
	private Cursor currentCursor;
	private String cal_pref;
	private TextView calc;
	private String calendar_pref;
	private Uri cameraUri;
	private TextView caps;
	private TextView change_password;
	private ImageView checked;
	private TextView classic_look;
	private ImageView clock;
	private ImageView comment_icon;
	private TextView confirm_delete;
	private TextView currency_converter;
	private TextView custom_folders;
	private TextView date_pref;
	private TextView days_until;
	/**
	 * Opened once in onCreate and closed in onKeyDown when Back is pressed. Every count, list
	 * query, insert and delete in this screen goes through this helper.
	 */
	private databaseHelper dbNotes;
	private String errorText;
	int extra_item;
	private TextView extras;
	private TableLayout extrasTable;
	private TableRow extras_row;
	private TableRow extras_row2;
	private TableRow extras_row3;
	private TableRow extras_row4;
	private TextView folder_audio;
	int folder_item;
	private TextView folder_management;
	private TextView folder_note;
	private TextView folder_private;
	private TableRow folder_row;
	private TextView folder_scs;
	private TextView folder_todo;
	private TextView folder_video;
	private TextView folders;
	private TextView foldersummary_count;
	private TextView foldersummary_text;
	private TextView foldersummary_view;
	private TextView google_translate;
	private TextView hide_cal;
	private TextView hide_panel;
	private TextView hide_sum;
	private TextView hour_time;
	/**
	 * Sort code passed to the database queries. It starts at 0, which the first fillData in
	 * onCreate uses. The search key sets it to 8 and the sort options set 2 to 5. onResume and the
	 * delete path pass a local 1 instead of this field.
	 */
	int sortMode;
	private Integer icon;
	private String imageURI;
	private ImageView image_icon;
	private ImageView image_main;
	private String image_pref;
	private String image_preference;
	private TableLayout image_table;
	/**
	 * Set by the Ok handler in importURL and read later by downloadTask on its worker thread,
	 * which opens its own connection from it.
	 */
	private URL importURL;
	private TextView import_URL;
	private String import_body;
	private TextView import_file;
	private String import_title;
	/**
	 * The exact text typed as the web address. It becomes the subject of the note built from the
	 * download.
	 */
	private String importedSub;
	private String imported_file;
	private TableRow incorrect;
	private String isprivate;
	private Double latitude;
	private TextView launchers;
	private ImageView list_image;
	private TableLayout list_item;
	private Double longitude;
	private TextView lyrics;
	private TableLayout main_table;
	private TextView manage_db;
	private LinearLayout myLayout;
	private TextView mypriority1;
	private TableLayout newTable;
	private TextView new_account;
	private TextView new_audio;
	private TextView new_folder;
	int new_item;
	private TextView new_menu;
	private TextView new_note;
	private TextView new_private;
	private TableRow new_row;
	private TextView new_search;
	private TextView new_todo;
	private TextView new_video;
	private TextView newest;
	int noteCount;
	private TextView noteSummary;
	private TextView note_count;
	SimpleCursorAdapter notes;
	private TextView oldest;
	private TextView pReminders;
	private TextView paint_camera;
	private TextView paint_canvas;
	private TextView paint_gallery;
	int paint_item;
	private TableRow paint_row;
	/**
	 * Never assigned in this class. Like alarm, latitude and longitude, it reaches insertNote as
	 * null on every import.
	 */
	private String placeholder;
	private Locale preferred_locale;
	private String priority;
	private TextView priority_high;
	private TextView priority_low;
	private TextView priority_medium;
	private TableRow priority_row;
	private TextView private_count;
	private TableRow private_row;
	private TableRow private_summary;
	private TextView refs;
	private Integer resourceId;
	private TableRow search;
	private LinearLayout searchBar;
	private EditText searchText;
	private TableRow settings_row;
	private TableRow settings2_row;
	private TableRow settings3_row;
	private TableLayout settingsTable;
	private TextView settings;
	int settings_item;
	private TextView shoppingList;
	private TextView show_images;
	private TextView show_private;
	private TextView small_summary;
	private TextView sort;
	private TableLayout sortTable;
	int sort_item;
	private TableRow sort_row;
	private TableRow sort_row2;
	private TextView startup_folder;
	private String stat;
	private String statPref;
	private String status;
	private TextView stopwatch;
	private String storedPassword;
	private TextView summary_bar;
	private TableLayout summary_table;
	private String table_pref;
	private ImageView tag;
	private ImageView tagged;
	private String tbl_pref;
	private TextView themes;
	private TextView title_bar;
	private TextView title_camera;
	private TextView titlebar;
	SimpleCursorAdapter todo;
	private TextView todo_count;
	private TextView tts_locale;
	private TextView unified_folder;
	private TextView unit_convert;
	private ImageView video_note;
	private TableRow video_summary;
	private TextView videosummary_count;
	private TextView view_accounts;
	private TextView view_audio;
	private TextView view_notes;
	private TextView view_private;
	private TextView view_todos;
	private TextView view_video;
	private TextView weather;
	/**
	 * Seconds since the epoch, taken once when the activity object is built. Every note that this
	 * instance inserts carries this same value, not the time of the insert itself.
	 */
	private long unixTime = System.currentTimeMillis() / 1000;
	/**
	 * Name of the SharedPreferences file used for every setting read or written here. fillData,
	 * searchData and newFolder also declare a local with the same value.
	 */
	private String PREF_FILE_NAME = "PrefFile";
	/**
	 * Last submitted search text. An empty string means the full list, so the sort options call
	 * fillData. Otherwise they call searchData with this text.
	 */
	private String searchString = "";
	/**
	 * API level parsed from the Build.VERSION.SDK string. Below 5, the older to-do screen is used
	 * both for new to-dos and for the to-do shortcut.
	 */
	private int sdk = new Integer(Build.VERSION.SDK);
	private String ns = Context.NOTIFICATION_SERVICE;
	/**
	 * Fixed values passed to insertNote for the folder and extra columns of every note imported
	 * from this screen.
	 */
	private String folder = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	String myPath = getClass().getPackage().getName();
	/**
	 * split takes a regular expression, so the dot has to be escaped. A bare dot would match every
	 * character and leave no parts.
	 */
	String [] package_name = myPath.split("\\.");
	// Flavour name taken from the package, e.g. "extensive_notes_donate".
	private String thisPackage = package_name[3];

	/**
	 * Builds the whole screen in one pass. It restores cameraUri, chooses the layout from
	 * "general_font_size", looks up every view, opens the database, applies the stored toggles,
	 * loads the summary and the list, and then attaches the listeners. Views must be found before
	 * any toggle touches them, and the database must be open before fillSummary and fillData run.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity can be recreated while the camera app is in front. onActivityResult needs
		// this same Uri afterward to find the photo the camera wrote.
		if (savedInstanceState != null) {
			cameraUri = (Uri) savedInstanceState.getParcelable("cameraUri");
		}
		// A window feature has to be requested before setContentView is called, otherwise the
		// framework throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// Any value other than "large" or "dark", including the "Default" fallback, gets the
		// standard main layout.
		String appearance_pref_set = preferences.getString("general_font_size", "Default");

		if (appearance_pref_set.equals("large")){
			setContentView(R.layout.main_large);
		} else if (appearance_pref_set.equals("dark")){
			setContentView(R.layout.main_ambient);
		} else
			setContentView(R.layout.main);

		shoppingList = (TextView) findViewById(R.id.shopping_list);
		newTable = (TableLayout) findViewById(R.id.TableLayout01);
		sortTable = (TableLayout) findViewById(R.id.TableLayout02);
		settingsTable = (TableLayout) findViewById(R.id.TableLayout03);
		extrasTable = (TableLayout) findViewById(R.id.TableLayout04);
		startup_folder = (TextView) findViewById(R.id.startup_folder);
		lyrics = (TextView) findViewById(R.id.lyrics);
		weather = (TextView) findViewById(R.id.weather);
		unified_folder = (TextView) findViewById(R.id.unified_folder);
		about_dialog = (TextView) findViewById(R.id.about_dialog);
		currency_converter = (TextView) findViewById(R.id.currency_converter);
		google_translate = (TextView) findViewById(R.id.google_translate);
		barcode_scanner = (TextView) findViewById(R.id.barcode_scanner);
		extras_row4 = (TableRow) findViewById(R.id.extras_row4);
		manage_db = (TextView) findViewById(R.id.manage_db);
		new_private = (TextView) findViewById(R.id.new_private);
		foldersummary_text = (TextView) findViewById(R.id.foldersummary_text);
		foldersummary_count = (TextView) findViewById(R.id.foldersummary_count);
		foldersummary_view = (TextView) findViewById(R.id.view_folders);
		foldersummary_view.setPaintFlags(foldersummary_view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		extras_row3 = (TableRow) findViewById(R.id.extras_row3);
		paint_canvas = (TextView) findViewById(R.id.paint_canvas);
		themes = (TextView) findViewById(R.id.themes);
		folder_management = (TextView) findViewById(R.id.folder_management);
		new_folder = (TextView) findViewById(R.id.new_folder);
		custom_folders = (TextView) findViewById(R.id.custom_folders);
		confirm_delete = (TextView) findViewById(R.id.confirm_delete);
		sort_row2 = (TableRow) findViewById(R.id.sort_row2);
		alpha_desc = (TextView) findViewById(R.id.alpha_desc);
		pReminders = (TextView) findViewById(R.id.pReminders);
		pReminders.setVisibility(View.GONE);
		unit_convert = (TextView) findViewById(R.id.unit_convert);
		priority_row = (TableRow) findViewById(R.id.priority_row);
		priority_high = (TextView) findViewById(R.id.sort_high);
		priority_low = (TextView) findViewById(R.id.sort_low);
		priority_medium = (TextView) findViewById(R.id.sort_medium);
		titlebar = (TextView) findViewById(R.id.title_bar);
		myLayout = (LinearLayout) findViewById(R.id.mylayout);
		searchBar = (LinearLayout) findViewById(R.id.searchBar);
		appearance = (TextView) findViewById(R.id.appearance);
		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
		hide_panel = (TextView) findViewById(R.id.panel_pref);
		settings3_row = (TableRow) findViewById(R.id.settings3_row);
		folder_scs = (TextView) findViewById(R.id.folder_scs);
		launchers = (TextView) findViewById(R.id.launchers);
		tts_locale = (TextView) findViewById(R.id.tts);
		private_count = (TextView) findViewById(R.id.privatesummary_count);
		show_private = (TextView) findViewById(R.id.display_private);
		show_private = (TextView) findViewById(R.id.display_private);
		extras_row2 = (TableRow) findViewById(R.id.extras_row2);
		days_until = (TextView) findViewById(R.id.days_until);
		settings2_row = (TableRow) findViewById(R.id.settings2_row);
		caps = (TextView) findViewById(R.id.caps);
		stopwatch = (TextView) findViewById(R.id.stopwatch);
		import_file = (TextView) findViewById(R.id.import_file);
		extras_row = (TableRow) findViewById(R.id.extras_row);
		paint_row = (TableRow) findViewById(R.id.TableRow01);
		blank_canvas = (TextView) findViewById(R.id.TextView01);
		paint_gallery = (TextView) findViewById(R.id.TextView02);
		paint_camera = (TextView) findViewById(R.id.TextView07);
		extras = (TextView) findViewById(R.id.extras);
		refs = (TextView) findViewById(R.id.references);
		calc = (TextView) findViewById(R.id.calc);
		small_summary = (TextView) findViewById(R.id.small_summary);
		audio_summary = (TableRow) findViewById(R.id.audio_summary);
		video_summary = (TableRow) findViewById(R.id.video_summary);
		private_summary = (TableRow) findViewById(R.id.private_summary);
		summary_table = (TableLayout) findViewById(R.id.widget32);
		searchText = (EditText) findViewById(R.id.searchText);
		search = (TableRow) findViewById(R.id.widget34);
		incorrect = (TableRow) findViewById(R.id.incorrect_pw);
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
		settings_row = (TableRow) findViewById(R.id.settings_row);
		hide_cal = (TextView) findViewById(R.id.hide_calendar);
		hide_sum = (TextView) findViewById(R.id.hide_summary);
		settings = (TextView) findViewById(R.id.settings);
		accounts_count = (TextView) findViewById(R.id.accountsummary_count);
		view_accounts = (TextView) findViewById(R.id.view_accounts);
		accounts_folder = (TextView) findViewById(R.id.folder_accounts);
		new_account = (TextView) findViewById(R.id.new_account);
		// Copies view_notes' paint flags with underline added. view_accounts and accounts_folder
		// are then hidden, because this screen is already the accounts list they would open.
		view_accounts.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_accounts.setVisibility(View.GONE);
		accounts_folder.setVisibility(View.GONE);

		title_bar = (TextView) findViewById(R.id.title_bar);
		title_bar.setText("EXTENSIVE ACCOUNTS");

		// Only the key-down half of Enter runs the search, so one press searches once. The soft
		// keyboard is hidden first. Then sortMode becomes 8, and it stays 8 for later refreshes
		// that read the field.
		searchText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				    if (event.getAction() == KeyEvent.ACTION_DOWN &&
				        keyCode == KeyEvent.KEYCODE_ENTER) {
				        InputMethodManager imm = (InputMethodManager) getSystemService(
				        		Context.INPUT_METHOD_SERVICE);
				        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				        searchString=searchText.getText().toString();
				        sortMode = 8;
				        searchData(searchString, sortMode);
				        handled = true;
				    }
				    return handled;
			}
			});

		dbNotes = new databaseHelper(this);
		dbNotes.open();

		// Only the exact strings "true" and "false" change the label. Any other stored value
		// leaves the text from the layout.
		String unified = preferences.getString("unified_preference", "false");
		if (unified.equals("false"))  {
			unified_folder.setText("Unified Folder (off)");
		}
		if (unified.equals("true"))  {
			unified_folder.setText("Unified Folder (on)");
		}

		// "Panel" is "on" once the user has hidden the bottom bar and "off" while it shows, so
		// "on" maps to GONE.
		String panel = preferences.getString("Panel", "off");
		if (panel.equals("off"))  {
			bottom_bar.setVisibility(View.VISIBLE);
		}
		if (panel.equals("on"))  {
			bottom_bar.setVisibility(View.GONE);
		}

		// Two marker strings are compared. "!=1" (also the default) hides private notes and shows
		// "Hidden.". "!=15" shows their count from getPrivateCount. Any other value leaves both
		// labels as laid out. This local hides the field of the same name.
		String isprivate = preferences.getString("show_private", "!=1");
		if (isprivate.equals("!=1"))  {
			private_count.setText("Hidden.");
			show_private.setText("Private View (off)");
		}
		if (isprivate.equals("!=15"))  {
			String notesCount = Integer.toString(dbNotes.getPrivateCount());
			private_count.setText(notesCount + " private notes.");
			show_private.setText("Private View (on)");
		}

		// "table_preferences" holding "true" hides the whole summary table, and "false" or no
		// value shows it.
		String summary = preferences.getString("table_preferences", "false");
		if (summary.equals("false")) {
			summary_table.setVisibility(View.VISIBLE);
		} if (summary.equals("true")) {
			summary_table.setVisibility(View.GONE);
		}

		// With nothing stored, the compact form is used: the audio, video and private rows are
		// hidden, and the toggle label offers the full summary.
		String compact = preferences.getString("compact", "true");
		if (compact.equals("false")) {
			audio_summary.setVisibility(View.VISIBLE);
			video_summary.setVisibility(View.VISIBLE);
			private_summary.setVisibility(View.VISIBLE);
			small_summary.setText("Compact Summary");
		} if (compact.equals("true")) {
			audio_summary.setVisibility(View.GONE);
			video_summary.setVisibility(View.GONE);
			private_summary.setVisibility(View.GONE);
			small_summary.setText("Full Summary");
		}

		// Fills the summary first, then the list with the field sortMode, which is still 0 here.
		// The list view is registered last so that long presses open onCreateContextMenu.
		fillSummary();
		fillData(sortMode);
		registerForContextMenu(getListView());

		view_todos.setPaintFlags(view_todos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_private.setPaintFlags(view_private.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_audio.setPaintFlags(view_audio.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_video.setPaintFlags(view_video.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_notes.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// These intents are built once and captured by the listeners below, so every tap reuses
		// the same object. Any extra put on one of them stays on it for later launches from this
		// screen.
		final Intent addTodo = new Intent(this,new_todo.class);
		final Intent newNote = new Intent(this,NewNote.class);
		final Intent newAudio = new Intent(this,AudioNotes.class);
		final Intent newVideo = new Intent(this,NewVideo.class);
		final Intent viewVideo = new Intent(this,VideoNotes.class);
		final Intent newAudioNote = new Intent(this,NewAudio.class);
		final Intent newTodo = new Intent(this,Todo.class);
		final Intent newAccount = new Intent(this,new_account.class);
		final Intent accounts = new Intent(this,Accounts.class);
		final Intent viewNotes = new Intent(this,Notes.class);
		final Intent tip = new Intent(this,TipCalculator.class);
		final Intent references = new Intent(this,References.class);
		final Intent swatch = new Intent(this,StopWatch.class);
		final Intent daysuntil = new Intent(this,DaysUntil.class);
		final Intent salescal = new Intent(this,SalesCalculator.class);
		final Intent fvCalc = new Intent(this,FutureValue.class);
		final Intent appearance_pref = new Intent(this,Appearance.class);
		final Intent foldermgmt = new Intent(this,FolderManagement.class);
		final Intent fingerpaint = new Intent(this,FingerPaint.class);
		final Intent newPrivate = new Intent(this,NewNote.class);
		final Intent conversion = new Intent(this,ConvertActivity.class);
		final Intent dc = new Intent(this,DiscountCalc.class);
		final Intent helpSec = new Intent(this,HelpSection.class);
		final Intent shopList = new Intent(this,shoppingList.class);

		// Plain launches use request code 0, which onActivityResult ignores. The list refreshes on
		// return through onResume.
		shoppingList.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(shopList,0);
	        }
	    });

		new Dialog(this);

		about_dialog.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(helpSec,0);
	        }
	    });

		currency_converter.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(conversion,0);
	        }
	    });

		final Intent weather_search = new Intent(this,Weather.class);
		weather.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(weather_search,0);
	        }
	    });

		final Intent lyrics_search = new Intent(this,LyricsSearch.class);
		lyrics.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(lyrics_search,0);
	        }
	    });

		// Opens the same NewNote screen as an ordinary note. It differs only by the subject extra
		// "1" and the folder "Default".
		new_private.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
				newPrivate.putExtra("android.intent.extra.SUBJECT", "1");
	        	newPrivate.putExtra("myFolder", "Default");
	        	startActivityForResult(newPrivate,0);
	        }
		});

		// paint_item decides between opening and closing. Opening resets every flag, hides every
		// row, highlights new_menu, and then shows only paint_row. paint_item is set last so that
		// color_reset cannot clear it. Closing hides the rows and resets the flags.
		paint_canvas.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	    		if (paint_item == 0) {
	    	    	color_reset();
					hide_all();
					SharedPreferences settings3 = getSharedPreferences(PREF_FILE_NAME, 0);
					String appearance_pref_set = settings3.getString("general_font_size", "Default");

					if (appearance_pref_set.equals("large")){
						new_menu.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (appearance_pref_set.equals("Default")){
						new_menu.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (appearance_pref_set.equals("dark")){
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

		// FingerPaint gets the subject "Default" and no image path, so it starts with an empty
		// canvas. Both panels are closed as it opens.
		blank_canvas.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	    		fingerpaint.putExtra("android.intent.extra.SUBJECT", "Default");
	        	startActivityForResult(fingerpaint,0);
	        	color_reset();
	        	hide_all();
	        }
	    });

		// ACTION_PICK with an image type lets the user choose a picture. The result returns under
		// GALLERY_IMPORT, where the picture's file path is handed to FingerPaint.
		paint_gallery.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	Intent intent = new Intent();
	    	    intent.setType("image/*");
	    	    intent.setAction(Intent.ACTION_PICK);
	    	    startActivityForResult(intent,GALLERY_IMPORT);
	    	    color_reset();
	    	    hide_all();
	    	}
	    });

		paint_camera.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            // A MediaStore row is inserted first so the camera writes to a known Uri. The
	            // title includes the current milliseconds, so repeated captures do not share a
	            // name.
	            String fileName = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) +".jpg";
	            ContentValues values = new ContentValues();

	            values.put(MediaStore.Images.Media.TITLE, fileName);
	            values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");

	            // The Uri is kept in the field, not in the intent extras, because the camera's
	            // result intent is not read for CAMERA_IMPORT. onSaveInstanceState keeps it across
	            // recreation.
	            cameraUri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    	    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	    	    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
	    	    cameraIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);
	    	    startActivityForResult(cameraIntent, CAMERA_IMPORT);
	    	    color_reset();
	    	    hide_all();
	    	}
	    });

		// Flips "unified_preference". Any stored value other than "false" counts as on and is
		// switched off. Both branches close the settings rows and clear settings_item before the
		// commit, then relabel and toast.
		unified_folder.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
	        	String unified = settings2.getString("unified_preference", "false");
	        	if (unified.equals("false")) {
	        		unified = "true";
			  		SharedPreferences.Editor editor = settings2.edit();
					editor.putString("unified_preference", unified);
					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
					settings_item = 0;
			  		editor.commit();
			  		unified_folder.setText("Unified Folder (on)");
					Toast.makeText(Accounts.this,
							"Unified folder view enabled. All notes will be visible in main.",
							Toast.LENGTH_SHORT).show();
	        	} else
	        	{
	        		unified = "false";
					SharedPreferences.Editor editor = settings2.edit();
					editor.putString("unified_preference", unified);
					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
					settings_item = 0;
					editor.commit();
					unified_folder.setText("Unified Folder (off)");
					Toast.makeText(Accounts.this, "Unified folder view disabled.",
							Toast.LENGTH_SHORT).show();
				}
	       color_reset();
	       hide_all();
	        }
	    });

		// Opens the image-size picker in selectImageSize, then closes every panel.
		themes.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	selectImageSize();
	        	hide_all();
	        	color_reset();
	        }
	    });

		// Opens the default-sort picker in defaultSort, then resets the headers and rows.
		folder_management.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	defaultSort();
	        	color_reset();
				hide_all();
	        }
	    });

		custom_folders.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(foldermgmt,0);
	        	color_reset();
				hide_all();
	        }
	    });

		// Launchers are not offered on this screen; the tap only shows a toast and closes the
		// panels.
		launchers.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	no_launcher();
	    		color_reset();
	    		hide_all();
	        }
	    });

		appearance.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(appearance_pref,0);
	        }
	    });

		// Opens the home-screen shortcut picker in manageShortcuts.
		folder_scs.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	           manageShortcuts();
	           color_reset();
	           hide_all();
	        }
	    });

		tts_locale.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	SetLocale();
	        	color_reset();
				hide_all();
	        }
	    });

		// Hides the bottom bar and the settings rows, then stores "on" under "Panel" so onCreate
		// keeps the bar hidden next time. The options-menu item show_panel writes "off" to bring
		// the bar back.
		hide_panel.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	bottom_bar.setVisibility(View.GONE);
	    		settings_row.setVisibility(View.GONE);
	    		settings2_row.setVisibility(View.GONE);
	    		settings3_row.setVisibility(View.GONE);

	        	SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
	        	statsPref.getString("Panel", "off");

	        	SharedPreferences.Editor editor = statsPref.edit();
				editor.putString("Panel", "on");

		  		editor.commit();
		  		panel_settings();
				color_reset();
				hide_all();
	        }
	    });

		// Opens the dialog that creates a custom folder row through newFolder.
		new_folder.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	newFolder();
	        }
	    });

		days_until.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(daysuntil,0);
	        }
	    });

		// ACTION_GET_CONTENT with a text type lets another app pick the file. If no app can handle
		// the intent, startActivityForResult throws, and the catch shows fmError instead.
		import_file.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	try
	        	{
			        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			        intent.setType("text/*");
			        startActivityForResult(intent, TEXT_IMPORT);
	        	} catch (Exception e) {
	        		fmError();
	        	}
	        }
	    });

		stopwatch.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(swatch,0);
	        }
	    });

		// The underlined folder count in the summary opens the same FolderManagement screen as the
		// custom_folders option.
		foldersummary_view.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(foldermgmt,0);
	        	color_reset();
				hide_all();
	        }
	    });

		refs.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(references,0);
	        }
	    });

		// Both the calculator and the unit pickers are spinner dialogs that start the screen
		// matching the chosen position.
		calc.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	calculatorSelection();
	        }
	    });

		unit_convert.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	unitSelection();
	        }
	    });

		folder_note.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(viewNotes,0);
	        }
	    });

		// Built here without final and captured by the listeners below, which Java allows because
		// neither variable is reassigned.
		Intent manageDB = new Intent(Accounts.this,ManageData.class);
		Intent barcode = new Intent(Accounts.this,NewNote.class);
		barcode_scanner.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// NewNote receives the subject "2" for the barcode entry, which keeps it apart
	        	// from the "1" sent for a private note.
	        	barcode.putExtra("android.intent.extra.SUBJECT","2");
	        	startActivityForResult(barcode,0);
	        }
	    });

		manage_db.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Sends the full package name of this class as the subject extra of ManageData.
	        	String myPath = getClass().getPackage().getName();
	        	manageDB.putExtra("android.intent.extra.SUBJECT",myPath);
	        	startActivityForResult(manageDB,0);
	        }
	    });

		accounts_folder.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(accounts,0);
	        }
	    });

		view_notes.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(viewNotes,0);
	        }
	    });

		new_account.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(newAccount,0);
	        }
	    });

		// Same toggle pattern as the other headers. Opening clears every flag and row, colours
		// extras for the current appearance, shows extrasTable with three of its rows, and sets
		// extra_item last. Closing hides the table and rows and resets the flags.
		extras.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	    		if (extra_item == 0) {
	    	    	color_reset();
					hide_all();
					extras.setTextColor(-16777216);

					SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
					String appearance_pref_set = settings2.getString("general_font_size", "Default");

					if (appearance_pref_set.equals("large")){
						extras.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("Default")){
			        	extras.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("dark")){
			        	extras.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			        	extras.setTextColor(-14059870);
		        	}

		        	extrasTable.setVisibility(View.VISIBLE);
		        	extras_row.setVisibility(View.VISIBLE);
		        	extras_row2.setVisibility(View.VISIBLE);
		        	extras_row4.setVisibility(View.VISIBLE);
		    		extra_item = 1;
	    		} else {
	        	extras.setTextColor(-790292);
	        	extrasTable.setVisibility(View.GONE);
	    		extras_row.setVisibility(View.GONE);
	    		extras_row2.setVisibility(View.GONE);
	    		extras_row4.setVisibility(View.GONE);
	    		color_reset();
	    		extra_item = 0;
	    		}
	        }
	    });

		// Flips "delete_preferences" between "false" and "true", closes the settings rows, and
		// relabels the option. The label is not set from the stored value in onCreate, so it keeps
		// the layout's text until the first tap.
		confirm_delete.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

	        	SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
				String delete_pref = settings2.getString("delete_preferences", "false");

				if (delete_pref.equals("false")) {

				  	SharedPreferences.Editor editor = settings2.edit();
			  		editor.putString("delete_preferences", "true");

			  		settings_row.setVisibility(View.GONE);
			  		settings2_row.setVisibility(View.GONE);
			  		settings3_row.setVisibility(View.GONE);
			  		settings_item = 0;

			  		editor.commit();
	        		color_reset();
	        		confirm_delete.setText("Confirm Delete (off)");

				} else {

					SharedPreferences.Editor editor = settings2.edit();
					editor.putString("delete_preferences", "false");
					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
			  		settings_item = 0;
					color_reset();

			  		editor.commit();
			  		confirm_delete.setText("Confirm Delete (on)");
				}
	        }
	    });

		// Switches between the compact and full summary. It reads "compact" with a default of
		// "false", hides or shows the audio, video and private rows, relabels, closes the settings
		// rows, and commits the new value.
		small_summary.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

	        	SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
				String compact_pref = settings2.getString("compact", "false");

				if (compact_pref.equals("false")) {

					audio_summary.setVisibility(View.GONE);
					video_summary.setVisibility(View.GONE);
					private_summary.setVisibility(View.GONE);
					small_summary.setText("Full Summary");

					compact_pref="true";
				  	SharedPreferences.Editor editor = settings2.edit();
			  		editor.putString("compact", compact_pref);

					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
			  		settings_item = 0;

			  		editor.commit();

				} else {

					audio_summary.setVisibility(View.VISIBLE);
					video_summary.setVisibility(View.VISIBLE);
					private_summary.setVisibility(View.VISIBLE);
					small_summary.setText("Compact Summary");

					compact_pref = "false";
				  	SharedPreferences.Editor editor = settings2.edit();
			  		editor.putString("compact", compact_pref);

					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
			  		settings_item = 0;

			  		editor.commit();
				}
	        }
	    });

		view_todos.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(newTodo,0);
	        }
	    });

		startup_folder.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startupFolder();
	        }
	    });

		// When "universal_login" is "false", the password dialog in privateCheck guards
		// PrivateNotes. Any other value opens the screen directly.
		Intent viewPrivate = new Intent(this,PrivateNotes.class);
		view_private.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

	        	SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
				String universal_login = settings2.getString("universal_login", "false");

				if (universal_login.equals("false"))  {
					privateCheck();
				} else {
					startActivityForResult(viewPrivate,0);
				}
	    	}
	    });

		view_video.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(viewVideo,0);
	        }
	    });

		view_audio.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(newAudio,0);
	        }
	    });

		new_note.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	newNote.putExtra("myFolder", "Default");
	        	startActivityForResult(newNote,0);
	        }
	    });

		Intent old_todo = new Intent(Accounts.this,new_todo_old.class);
		new_todo.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

	        	// API levels below 5 get the older new-to-do screen, and the rest get new_todo.
	        	if (sdk < 5) {
	        		startActivityForResult(old_todo,0);
	        	} else {
	        	startActivityForResult(addTodo,0);
	        	}
	        }
	    });

		new_audio.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	newAudioNote.putExtra("myFolder", "Default");
	        	startActivityForResult(newAudioNote,0);
	       	}
	    });

		new_video.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	newVideo.putExtra("myFolder", "Default");
	        	startActivityForResult(newVideo,0);
	       	}
	    });

		// Each sort option stores its code in the field so later refreshes reuse it: newest 4,
		// oldest 3, reverse alphabetical 5, alphabetical 2. With a search active, it reruns the
		// search in the new order instead of loading everything. Both paths then close the sort
		// rows and reset the headers.
		newest.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	sortMode = 4;

		        if (searchString.equals("")) {
		        fillData(sortMode);
		        sort_row.setVisibility(View.GONE);
		        sort_row2.setVisibility(View.GONE);
		    	color_reset();
		    	sort_item = 0;
		        } else {
		        searchData(searchString, sortMode);
		        sort_row.setVisibility(View.GONE);
		        sort_row2.setVisibility(View.GONE);
		    	color_reset();
		    	sort_item = 0;
		        }
	        }
	    });

		Intent translate = new Intent(Accounts.this,GoogleTranslate.class);
		google_translate.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(translate,0);
	        }
	    });

	    oldest.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
	            sortMode = 3;

	            if (searchString.equals("")) {
	            fillData(sortMode);
	            sort_row.setVisibility(View.GONE);
	            sort_row2.setVisibility(View.GONE);
	        	color_reset();
	        	sort_item = 0;
	            } else {
	            searchData(searchString, sortMode);
	            sort_row.setVisibility(View.GONE);
	            sort_row2.setVisibility(View.GONE);
	        	color_reset();
	        	sort_item = 0;
	            }
		        }
		    });

	    alpha_desc.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {

		        	sortMode=5;
		            if (searchString.equals("")) {
		            fillData(sortMode);
		            sort_row.setVisibility(View.GONE);
		            sort_row2.setVisibility(View.GONE);
		        	color_reset();
		        	sort_item = 0;
		            } else {
		            searchData(searchString, sortMode);
		            sort_row.setVisibility(View.GONE);
		            sort_row2.setVisibility(View.GONE);
		        	color_reset();
		        	sort_item = 0;
		            }
			        }
			    });

	    alpha.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {

		            sortMode=2;
		            if (searchString.equals("")) {
		            fillData(sortMode);
		            sort_row.setVisibility(View.GONE);
		            sort_row2.setVisibility(View.GONE);
		        	color_reset();
		        	sort_item = 0;
		            } else {
		            searchData(searchString, sortMode);
		            sort_row.setVisibility(View.GONE);
		            sort_row2.setVisibility(View.GONE);
		        	color_reset();
		        	sort_item = 0;
		            }
			        }
			    });

		// The sort header starts hidden on this screen, although its toggle listener is still
		// attached below.
		sort.setVisibility(View.GONE);

		sort.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	    		if (sort_item == 0) {
	    	    	color_reset();
					hide_all();
					sort.setTextColor(-16777216);

					SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
					String appearance_pref_set = settings2.getString("general_font_size", "Default");

					if (appearance_pref_set.equals("large")){
						sort.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("Default")){
			        	sort.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("dark")){
			        	sort.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			        	sort.setTextColor(-14059870);
		        	}
		        	sortTable.setVisibility(View.VISIBLE);
		    		sort_row.setVisibility(View.VISIBLE);
		    		sort_item = 1;
	    		} else {
	        	sortTable.setVisibility(View.GONE);
	        	sort.setTextColor(-790292);
	    		sort_row.setVisibility(View.GONE);
	    		color_reset();
	    		sort_item = 0;
	    		}
	        }
	    });

		// Flips "table_preferences" and shows or hides the summary table to match, so onCreate
		// restores the same state next time. The settings rows are closed in both branches.
		hide_sum.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

				SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
	        	table_pref = settings2.getString("table_preferences", "false");
	        	if (table_pref.equals("false")) {
	        		summary_table.setVisibility(View.GONE);
					tbl_pref="true";
				  	SharedPreferences.Editor editor = settings2.edit();
					editor.putString("table_preferences", tbl_pref);
					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
					settings_item = 0;
			  		editor.commit();
	        	} else {
	        		summary_table.setVisibility(View.VISIBLE);
					tbl_pref="false";
				  	SharedPreferences.Editor editor = settings2.edit();
					editor.putString("table_preferences", tbl_pref);
					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
					settings_item = 0;
			  		editor.commit();
	        	}
	        }
	    });

		// The calendar option starts hidden. Its listener still flips "calendar_preferences"
		// between "true" and "false" and closes the panels.
		hide_cal.setVisibility(View.GONE);
		hide_cal.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

				SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
	        	calendar_pref = settings2.getString("calendar_preferences", "false");
	        	if (calendar_pref.equals("false")) {
	        	cal_pref="true";
			  	SharedPreferences.Editor editor = settings2.edit();
				editor.putString("calendar_preferences", cal_pref);
				editor.commit();
				settings_row.setVisibility(View.GONE);
				settings2_row.setVisibility(View.GONE);
				settings3_row.setVisibility(View.GONE);
				settings_item = 0;
	        	} else {
	        	cal_pref="false";
			  	SharedPreferences.Editor editor = settings2.edit();
				editor.putString("calendar_preferences", cal_pref);
				editor.commit();
				settings_row.setVisibility(View.GONE);
				settings2_row.setVisibility(View.GONE);
				settings3_row.setVisibility(View.GONE);
				settings_item = 0;
	        	}
				color_reset();
				hide_all();
	        }
	    });

		// Opening this header shows newTable with new_row and extras_row3. Closing hides them. The
		// flag is set only after color_reset and hide_all have run.
		new_menu.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	    		if (new_item == 0) {
	    	    	color_reset();
					hide_all();
					new_menu.setTextColor(-16777216);

					SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
					String appearance_pref_set = settings2.getString("general_font_size", "Default");

					if (appearance_pref_set.equals("large")){
			        	new_menu.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("Default")){
			        	new_menu.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("dark")){
			        	new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			        	new_menu.setTextColor(-14059870);
		        	}
	        		newTable.setVisibility(View.VISIBLE);
	    			new_row.setVisibility(View.VISIBLE);
	    			extras_row3.setVisibility(View.VISIBLE);
		    		new_item = 1;
	    		} else {
	    		newTable.setVisibility(View.GONE);
	        	new_menu.setTextColor(-790292);
	    		new_row.setVisibility(View.GONE);
	    		extras_row3.setVisibility(View.GONE);
	    		color_reset();
	    		new_item = 0;
	    		}
	        }
	    });

		// Shows or hides only the search row. Entering text and pressing Enter is what actually
		// runs the search.
		new_search.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	    		if (search_item == 0) {
	    	    	color_reset();
					hide_all();
					new_search.setTextColor(-16777216);

					SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
					String appearance_pref_set = settings2.getString("general_font_size", "Default");

					if (appearance_pref_set.equals("large")){
						new_search.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("Default")){
			        	new_search.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("dark")){
			        	new_search.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			        	new_search.setTextColor(-14059870);
		        	}
		        	search.setVisibility(View.VISIBLE);
		    		search_item = 1;
	    		} else {
	        	new_search.setTextColor(-790292);
	    		search.setVisibility(View.GONE);
	    		color_reset();
	    		search_item = 0;
	    		}
	        }
	    });

		folders.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	    		if (folder_item == 0) {
	    	    	color_reset();
					hide_all();
					folders.setTextColor(-16777216);

					SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
					String appearance_pref_set = settings2.getString("general_font_size", "Default");

					if (appearance_pref_set.equals("large")){
						folders.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("Default")){
			        	folders.setBackgroundResource(R.drawable.tbar_gradient);
			        } else if (appearance_pref_set.equals("dark")){
			        	folders.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			        	folders.setTextColor(-14059870);
		        	}
		        	folder_row.setVisibility(View.VISIBLE);
		    		folder_item = 1;
	    		} else {
	        		folders.setTextColor(-790292);
	    			folder_row.setVisibility(View.GONE);
	        		color_reset();
	        		folder_item = 0;
	    		}
	        }
	    });

		// Settings rows start hidden. The header opens them only when thisPackage equals
		// "extensive_notes_donate"; every other package name gets the upgrade dialog instead.
		settings_row.setVisibility(View.GONE);
		settings.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Settings are only available in the donate flavour.
	        	if (thisPackage.equals("extensive_notes_donate")) {

		    		if (settings_item == 0) {
		    	    	color_reset();
						hide_all();
						settings.setTextColor(-16777216);

						SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
						String appearance_pref_set = settings2.getString("general_font_size", "Default");

						if (appearance_pref_set.equals("large")){
							settings.setBackgroundResource(R.drawable.tbar_gradient);
				        } else if (appearance_pref_set.equals("Default")){
				        	settings.setBackgroundResource(R.drawable.tbar_gradient);
				        } else if (appearance_pref_set.equals("dark")){
				        	settings.setBackgroundResource(R.drawable.tbar_gradient_ambient);
				        	settings.setTextColor(-14059870);
			        	}
			        	settingsTable.setVisibility(View.VISIBLE);
			        	settings_row.setVisibility(View.VISIBLE);
			        	settings2_row.setVisibility(View.VISIBLE);
			        	settings3_row.setVisibility(View.VISIBLE);
			    		settings_item = 1;
		    		} else {
		        	settingsTable.setVisibility(View.GONE);
		        	settings.setTextColor(-790292);
		    		settings_row.setVisibility(View.GONE);
		    		settings2_row.setVisibility(View.GONE);
		    		settings3_row.setVisibility(View.GONE);
		    		color_reset();
		    		settings_item = 0;
		    		}

	        	} else {

	        		upgradePro();

	        	}

	        }
	    });

		final Intent login = new Intent(this,login_screen.class);
		caps.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(login,0);
	        }
	    });

		folder_todo.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(newTodo,0);
	        }
	    });

		// Same gate as view_private: the password dialog unless "universal_login" is set to
		// something other than "false".
		folder_private.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

	        	SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
				String universal_login = settings2.getString("universal_login", "false");

				if (universal_login.equals("false"))  {
					privateCheck();
				} else {
					startActivityForResult(viewPrivate,0);
				}
	        }
	    });

	    folder_video.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(viewVideo,0);
	        }
	    });

	    folder_audio.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	startActivityForResult(newAudio,0);
	        }
	    });

		change_password.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	managePassword();
	        	color_reset();
				hide_all();
			}
	    });

		// Turning private view on goes through the password check in PrivateViewable. Turning it
		// off needs no password: it writes "!=1", closes the settings rows, toasts, and refreshes
		// the summary and the list at once.
		show_private.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

				SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
	        	if (settings2.getString("show_private", "!=1").equals("!=1")) {
	        		PrivateViewable();
	        	} else {
	        		String private_pref = "!=1";
				  	SharedPreferences.Editor editor = settings2.edit();
					editor.putString("show_private", private_pref);
					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
					settings_item = 0;
					editor.commit();
					show_private.setText("Private View (off)");
					private_hidden();
			    	fillSummary();
			        fillData(sortMode);
	        	}
	        	color_reset();
				hide_all();
			}
	    });
	}

	/**
	 * Queries every count again on each call and writes it as text. The notes line adds plain,
	 * audio and video notes, so 5 notes, 2 audio and 1 video show as "8 notes.". The folder line
	 * combines the number of user folders with the item count of "Default". The private count is
	 * not refreshed here; onCreate sets it.
	 */
	public void fillSummary(){

        int todoEntries = dbNotes.getTodoCount();
	    String todoCount = Integer.toString(todoEntries);

	    int audioEntries = dbNotes.getAudioCount();
	    String audioCount = Integer.toString(audioEntries);
	    audiosummary_count.setText(audioCount + " audio notes.");

	    int videoEntries = dbNotes.getVideoCount();
	    String videoCount = Integer.toString(videoEntries);
	    videosummary_count.setText(videoCount + " video notes.");

        int accountEntries = dbNotes.getAccountCount();
	    String accountCount = Integer.toString(accountEntries);
	    accounts_count.setText(accountCount + " accounts.");

	    int todoPending = dbNotes.pendingCount();
        String todoPendingCount = Integer.toString(todoPending);
        todo_count.setText(todoCount + " to-dos, " + todoPendingCount + " pending.");

        int entries = dbNotes.getNotesCount();
        Integer totalNotes = entries + audioEntries + videoEntries;
        String notesCount = Integer.toString(totalNotes);
        note_count.setText(notesCount + " notes.");

        int folderEntries = dbNotes.getTotalFolderCount();
	    int totalfolderEntries = dbNotes.getFolderItemCount("Default");
	    String folderCount = Integer.toString(folderEntries);
	    String folderItemCount = Integer.toString(totalfolderEntries);
	    foldersummary_count.setText(folderCount + " user folders with " + folderItemCount + " notes.");
	}

	/**
	 * Loads every row matching "=8" in the given sort order and binds the same four columns to the
	 * four views of an account row. startManagingCursor ties the cursor to the activity's
	 * lifecycle. The row layout follows "general_font_size". For a value other than "large",
	 * "Default" or "dark", no adapter is set and the list keeps its previous contents.
	 */
	private void fillData(int sortMode) {
		Cursor notesCursor = dbNotes.retrieveAll(sortMode,"=8");
        startManagingCursor(notesCursor);

        String PREF_FILE_NAME = "PrefFile";
		String appearance_pref = getSharedPreferences(PREF_FILE_NAME, 0).getString("general_font_size", "Default");

	  	if (appearance_pref.equals("large")){
        //Columns to display
		String[] from = new String[] { "Subject","WeekDay","MonthDay","MessageBody" };

        //Views to bind them to
        int[] to = new int[] { R.id.description,R.id.username,R.id.password,R.id.address };

		notes = new TaskSimpleCursorAdapter(this, R.layout.account_layout_large, notesCursor, from, to);
		setListAdapter(notes);

	    } else if (appearance_pref.equals("Default")){

	    	//Columns to display
			String[] from = new String[] { "Subject","WeekDay","MonthDay","MessageBody" };

	        //Views to bind them to
	        int[] to = new int[] { R.id.description,R.id.username,R.id.password,R.id.address };

			notes = new TaskSimpleCursorAdapter(this, R.layout.account_layout, notesCursor, from, to);
			setListAdapter(notes);
	    } else if (appearance_pref.equals("dark")){

	    	//Columns to display
			String[] from = new String[] { "Subject","WeekDay","MonthDay","MessageBody" };

	        //Views to bind them to
	        int[] to = new int[] { R.id.description,R.id.username,R.id.password,R.id.address };

			notes = new TaskSimpleCursorAdapter(this, R.layout.account_layout_ambient, notesCursor, from, to);
			setListAdapter(notes);
		}
	}

	/**
	 * Same binding and layout choice as fillData, but the rows come from searchDB with the search
	 * text, the sort code and the same "=8" filter.
	 */
	private void searchData(String searchString, int sortMode) {
		String password = "=8";

		Cursor notesCursor = dbNotes.searchDB(searchString, sortMode, password);
        startManagingCursor(notesCursor);
        String PREF_FILE_NAME = "PrefFile";
		String appearance_pref = getSharedPreferences(PREF_FILE_NAME, 0).getString("general_font_size", "Default");

	  	if (appearance_pref.equals("large")){
        //Columns to display
		String[] from = new String[] { "Subject","WeekDay","MonthDay","MessageBody" };

        //Views to bind them to
        int[] to = new int[] { R.id.description,R.id.username,R.id.password,R.id.address };

		notes = new TaskSimpleCursorAdapter(this, R.layout.account_layout_large, notesCursor, from, to);
		setListAdapter(notes);

	    } else if (appearance_pref.equals("Default")){

	    	//Columns to display
			String[] from = new String[] { "Subject","WeekDay","MonthDay","MessageBody" };

	        //Views to bind them to
	        int[] to = new int[] { R.id.description,R.id.username,R.id.password,R.id.address };

			notes = new TaskSimpleCursorAdapter(this, R.layout.account_layout, notesCursor, from, to);
			setListAdapter(notes);
	    } else if (appearance_pref.equals("dark")){

	    	//Columns to display
			String[] from = new String[] { "Subject","WeekDay","MonthDay","MessageBody" };

	        //Views to bind them to
	        int[] to = new int[] { R.id.description,R.id.username,R.id.password,R.id.address };

			notes = new TaskSimpleCursorAdapter(this, R.layout.account_layout_ambient, notesCursor, from, to);
			setListAdapter(notes);
		}
	}

	//Create the menu based on the XML definition
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
      MenuInflater inflater = getMenuInflater();
      menu.setHeaderTitle("Options");
      inflater.inflate(R.menu.account_context, menu);
    }

    //Reaction to the menu selection
    @Override
    public boolean onContextItemSelected(MenuItem item) {
            // info.id is the row id of the item that was long-pressed. The edit and delete cases
            // both act on it.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            dbNotes.fetchNote(info.id);

            switch (item.getItemId()) {
            //Edit note option.
            case R.id.edit_note:
            		// Passes the row id so EditAccount can load that record. ACTIVITY_EDIT is not
            		// handled in onActivityResult; onResume reloads the list on return.
            		Intent edit = new Intent(Accounts.this,EditAccount.class);
            		edit.putExtra("_id", info.id);
            		startActivityForResult(edit,ACTIVITY_EDIT);
            		return true;

            //Delete note option.
            case R.id.delete_note: {
                    // After the delete, the summary is rebuilt, and the list reloads with sort
                    // code 1 and the text now in the search box. Empty text means the full list.
                    dbNotes.deleteNote(info.id);

				    //Update summary boxes
				    fillSummary();

				    searchString=searchText.getText().toString();
				    int sortMode = 1;
			        super.onResume();

			        if (searchString.equals("")) {
				        fillData(sortMode);
			        } else {
			        	searchData(searchString, sortMode);
			        }

            	return true;
            }

            default:
                    return super.onContextItemSelected(item);
            }
    }

    /**
     * SimpleCursorAdapter that does the normal column binding, then makes links in the address
     * view and sets each row's icon from the Time column.
     */
    private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {

        public TaskSimpleCursorAdapter(Context ctx, int layout, Cursor c,String[] from, int[] to){
            super(ctx, layout, c, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           //Get the current item from the ListView
           View v = super.getView(position, convertView, parent);

           // Views are looked up inside each row. image_icon and icon are activity fields, so
           // after drawing they hold the values of the last row drawn.
           image_icon = (ImageView) v.findViewById(R.id.tagged);
           TextView addy = (TextView)v.findViewById(R.id.address);
           TextView descriptionView = (TextView)v.findViewById(R.id.description);
           TextView passwordLabel = (TextView)v.findViewById(R.id.password_text);
           TextView addressView = (TextView)v.findViewById(R.id.address);
           TextView usernameView = (TextView)v.findViewById(R.id.username);
           TextView passwordView = (TextView)v.findViewById(R.id.password);

           // SimpleCursorAdapter.getView has already moved the cursor to this position, so reading
           // from getCursor returns this row's values.
           currentCursor =getCursor();

            // The "Time" column holds the icon resource id.
            String imageID = currentCursor.getString(currentCursor.getColumnIndex("Time"));

            // Runs Linkify with mask 15. The view is then set not focusable so it does not take
            // focus from the list row.
            Linkify.addLinks(addy,15);
            addy.setFocusable(false);

            // A null Time value falls back to the browser drawable. A non-numeric value makes
            // parseInt throw while the row is drawn.
            if (imageID != null )  {
              icon = Integer.parseInt(imageID);
              image_icon.setImageResource(icon);
             } else {
              image_icon.setImageResource(R.drawable.browser);
            }

           return(v);

        }

    }

	/**
	 * Stores cameraUri under the same key that onCreate reads, so a photo taken while the activity
	 * was recreated can still be found.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraUri", cameraUri);
	}

    //Refresh the summary and list when returning to this screen.
    @Override
    public void onResume() {
    	// Every expandable row is closed and every flag cleared, so returning to this screen
    	// always shows the panels shut. The list is reloaded with a local sort code 1, not the
    	// field, and filtered by whatever text is still in the search box.
    	fillSummary();
    	folder_row.setVisibility(View.GONE);
    	search.setVisibility(View.GONE);
    	sort_row.setVisibility(View.GONE);
    	new_row.setVisibility(View.GONE);
    	incorrect.setVisibility(View.GONE);
    	settings_row.setVisibility(View.GONE);
    	settings2_row.setVisibility(View.GONE);
    	settings3_row.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
    	extras_row4.setVisibility(View.GONE);
    	searchString=searchText.getText().toString();

		color_reset();
		extra_item = 0;
        int sortMode = 1;
        super.onResume();

      if (searchString.equals("")) {
      fillData(sortMode);
      } else {
      searchData(searchString, sortMode);
      }
    }

    /**
     * Fills the options menu from account_menu; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.account_menu, menu);
            return(true);
    }

	/**
	 * Handles the options menu. The search text is read first so the sort cases keep an active
	 * search. Most cases return true. newest_first breaks out of the switch instead and ends in
	 * the super call, as any item not listed here does.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		//Reaction to menu choice.
    	searchString=searchText.getText().toString();
		switch (item.getItemId()) {
		case R.id.alpha: {
			int sortMode=2;
	        if (searchString.equals("")) {
	        fillData(sortMode);
	        } else {
	        searchData(searchString, sortMode);
	        }
			return(true);
		}

		case R.id.new_todo:
			Intent addTodo = new Intent(this,new_todo.class);
            startActivityForResult(addTodo, 0);
            return(true);

		case R.id.add_account:
			Intent account = new Intent(this,new_account.class);
            startActivityForResult(account, 0);
            return(true);

		// Toggles only the search row through search_item, without color_reset, so other open
		// panels stay as they are.
		case R.id.search_bar:
	         	if (search_item == 0) {
	         		search.setVisibility(View.VISIBLE);
		    		search_item = 1;
	         	} else {
	         		search.setVisibility(View.GONE);
	         		search_item = 0;
	         	}
	            return true;

	    // Shows the bottom bar and writes "off" under "Panel", which undoes the hide_panel option.
	    case R.id.show_panel:
	    	bottom_bar.setVisibility(View.VISIBLE);
			SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
			statsPref.getString("Panel", "off");

			SharedPreferences.Editor editor = statsPref.edit();
			editor.putString("Panel", "off");
		    editor.commit();
		    return(true);

		case R.id.add_note:
			Intent note = new Intent(this,NewNote.class);
            startActivityForResult(note, 0);
            return(true);
		case R.id.oldest_first: {
			int sortMode = 3;

	        if (searchString.equals("")) {
	        fillData(sortMode);
	        } else {
	        searchData(searchString, sortMode);
	        }
	        return(true);
		}
	    case R.id.newest_first: {
	        int sortMode = 4;
	        if (searchString.equals("")) {
	        fillData(sortMode);
	        } else {
	        searchData(searchString, sortMode);
	        }
	        break;
	    }

	    case R.id.audio_note:
	    	Intent audionote = new Intent(this,NewAudio.class);
	    	startActivityForResult(audionote, 0);
	    	return(true);

	    case R.id.video_note:
	    	Intent videonote = new Intent(this,NewVideo.class);
	    	startActivityForResult(videonote, 0);
	    	return(true);

	    case R.id.add_todo:
	    	Intent todo = new Intent(this,Todo.class);
	    	startActivityForResult(todo,0);
	    	return(true);

	    case R.id.video_folder:
	    	Intent vNotes = new Intent(this,VideoNotes.class);
	    	startActivityForResult(vNotes,0);
	    	return(true);

	    case R.id.audioNotes:
	        Intent aNotes = new Intent(this,AudioNotes.class);
	        startActivityForResult(aNotes,0);
		    return(true);

		case R.id.privateNotes:
			privateCheck();
			return(true);

        case R.id.Accounts:
        	Intent account_folder = new Intent(this,Accounts.class);
        	startActivityForResult(account_folder,0);
    	    return(true);

        default:
        	break;
	}
		return super.onMenuItemSelected(featureId, item);

	}

	//Open the selected account.
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
    	// fetchNote's cursor is read at its current position. The Password column must be 8 for
    	// ViewAccount to open with the row id; any other value ignores the tap.
    	super.onListItemClick(l, v, position, id);

    	Intent intent = new Intent (this,ViewAccount.class);

		Cursor addy = dbNotes.fetchNote(id);
		startManagingCursor(addy);

		if (addy.getInt(addy.getColumnIndexOrThrow("Password")) == 8){
	    	intent.putExtra("_id", id);
			startActivityForResult(intent,0);
		}
	}

    //Reaction to intent activities.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles three request codes, and everything else only reaches super. For a gallery or
        // camera result, the image's file path is looked up and FingerPaint opens with it as its
        // text extra. A cancel shows a toast instead.
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == GALLERY_IMPORT){
    		if (resultCode == RESULT_OK) {
    			String paintImage = getRealPathFromURI(intent.getData());
    			Intent fingerpaint = new Intent(this,FingerPaint.class);
    			fingerpaint.putExtra("android.intent.extra.SUBJECT", "Default");
    			fingerpaint.putExtra("android.intent.extra.TEXT", paintImage);
    			startActivityForResult(fingerpaint,0);
    			color_reset();
    			hide_all();
    	    }
    		if (resultCode == RESULT_CANCELED){
    			Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
    		}
    	}

        if (requestCode == CAMERA_IMPORT){
    		if (resultCode == RESULT_OK) {
    			// The camera result uses the saved cameraUri because the camera writes to the
    			// location given in EXTRA_OUTPUT, not to the returned intent.
    			String paintImage = getRealPathFromURI(cameraUri);
    			Intent fingerpaint = new Intent(this,FingerPaint.class);
    			fingerpaint.putExtra("android.intent.extra.SUBJECT", "Default");
    			fingerpaint.putExtra("android.intent.extra.TEXT", paintImage);
    			startActivityForResult(fingerpaint,0);
    			color_reset();
    			hide_all();
    	    }
    		if (resultCode == RESULT_CANCELED){
    			Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
    		}
    	}

        // The note title is the last segment of the Uri's path. The body is read through the
        // content resolver one line at a time, each line followed by '\n', so a file without a
        // final newline gains one. A read error shows a toast and inserts nothing.
        if (requestCode == TEXT_IMPORT && resultCode == RESULT_OK) {
        	imported_file = intent.getData().getPath();
        	String importName = new File(imported_file).getName();
        	StringBuilder text = new StringBuilder();
        	try {
        		BufferedReader in = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(intent.getData())));
        		String line;
        		while ((line = in.readLine()) != null) {
        			text.append(line);
        			text.append('\n');
        		}
        		in.close();
        		String imported = text.toString();

        		// Each piece of the timestamp uses the default locale. "dd" gives a two-digit day
        		// and "EEE" a short weekday name that is uppercased. The other two patterns give
        		// month, year and time, and the time alone.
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
        		String r = "0";
        		priority = "Default";

        		// The note is inserted with r "0" and priority "Default", plus the fixed folder
        		// and extra fields. This path does not refresh the list itself; onResume does,
        		// since it runs after the picker returns.
        		dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, placeholder, r, nTime, alarm,
        				latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5,
        				unixTime);
        		Toast.makeText(this, "File successfully imported.", Toast.LENGTH_SHORT).show();
        	} catch (IOException e) {
        		Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
        	}
        }
	}

	/**
	 * Asks the content resolver, through managedQuery, for the media DATA column of the given Uri
	 * and returns it from the first row. The activity manages the cursor, so it is not closed
	 * here.
	 */
	public String getRealPathFromURI(Uri contentUri) {
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor
	            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}

	/**
	 * Writes sBody to a file named sFileName inside a "Notes" folder on external storage, creating
	 * the folder if it is missing. If the folder cannot be written, nothing is saved and no toast
	 * appears. An IOException shows the failure toast.
	 */
	public void generateNoteOnSD(String sFileName, String sBody){
		  try
		  {

		   File root = new File(Environment.getExternalStorageDirectory(), "Notes");
		   if (!root.exists())
		   {
		    root.mkdirs();
		   }
		   if (root.canWrite()){

		    File gpxfile = new File(root, sFileName);
		    FileWriter gpxwriter = new FileWriter(gpxfile);
		    BufferedWriter out = new BufferedWriter(gpxwriter);
		    out.write(sBody);
		    out.close();
		    Toast.makeText(Accounts.this,
					"Note saved to SD card",
					Toast.LENGTH_SHORT).show();
		   }
		  } catch (IOException e) {
			  Toast.makeText(Accounts.this,
						"Unable to write to SD card.",
						Toast.LENGTH_SHORT).show();
		  }
		}

	/**
	 * Guards PrivateNotes with a password. When nothing is stored, the first value typed becomes
	 * the password and the screen opens at once. Otherwise the typed value must equal the stored
	 * one exactly, or incorrect shows a toast and the keyboard is hidden.
	 */
	public void privateCheck(){
    	//Get stored password from SharedPrefs if it exists.
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = settings.getString("storedPassword",PASS);
    	final Intent pNotes = new Intent(this,PrivateNotes.class);

    	//If no password is stored, create one and store it in SharedPrefs.
    	if (storedPassword==null) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            final EditText newPass = new EditText(this);
            newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
			// The new text is not checked, so an empty entry is stored as an empty password and
			// must be matched as such later.
			PASS = newPass.getText().toString();
	    	SharedPreferences settings4 = getSharedPreferences(PREF_FILE_NAME, 0);
			SharedPreferences.Editor editor4 = settings4.edit();
			editor4.putString("storedPassword",PASS);
			editor4.commit();

			startActivityForResult(pNotes,0);
			}});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }});
            alert.show();
    	//Enter stored password.
    	} else {
    		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        	alert.setTitle("Enter Password:");
        	final EditText input = new EditText(this);
        	input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	input.setTransformationMethod(new PasswordTransformationMethod());
	        alert.setView(input);
	        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
				// The stored value is read again at tap time, so a change made after the dialog
				// opened is still honoured.
				storedPassword = settings.getString("storedPassword",PASS);
				String value = input.getText().toString();

				if (value.equals(storedPassword)){
					startActivityForResult(pNotes,0);
				} else {
					incorrect();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
          }
      }});
      alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
        	  dialog.cancel();
        	  InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
      }});
      alert.show();
    	}
    }

	/**
	 * Stores whatever is typed as the new password, with no confirmation field. It also sets PASS,
	 * so later reads that find no entry default to this value.
	 */
	private void create_pass(){
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText newPass = new EditText(this);
        newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("New Password:");
		alert.setView(newPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
		PASS = newPass.getText().toString();
    	SharedPreferences settings4 = getSharedPreferences(PREF_FILE_NAME, 0);
		SharedPreferences.Editor editor4 = settings4.edit();
		editor4.putString("storedPassword",PASS);
		editor4.commit();
		update();
		}});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }});
        alert.show();
	}

	/**
	 * The stored password is read once when this dialog is built. Only an exact match of the
	 * current password leads on to create_pass, so changing the password takes two dialogs in a
	 * row.
	 */
	private void edit_pass(){
	//Get stored password from SharedPrefs if it exists.
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = settings.getString("storedPassword",PASS);
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("Current Password:");
		alert.setView(currPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
		String value = currPass.getText().toString();
		if (value.equals(storedPassword)){
			create_pass();
		} else {
			incorrect();
		}
	}});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }});
        alert.show();
	}

	private void incorrect(){
		Toast.makeText(Accounts.this,
		"Password Incorrect.",
		Toast.LENGTH_SHORT).show();
	}

	private void update(){
		Toast.makeText(Accounts.this,
		"Password Successfully Updated.",
		Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Only the first Back event, with repeat count 0, closes the database and finishes the
	 * activity. Auto-repeats and all other keys go to the default handling. Leaving the screen in
	 * any other way does not pass through this close.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	//Close the database and exit with the back button.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			dbNotes.close();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses the same password gate as privateCheck. On success it writes "!=15" to "show_private",
	 * relabels the option, and reloads the summary and the list instead of opening a screen.
	 * Setting a first password turns the private view on in the same step.
	 */
	private void PrivateViewable(){
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = settings.getString("storedPassword",PASS);

    	//If no password is stored, create one and store it in SharedPrefs.
    	if (storedPassword==null) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            final EditText newPass = new EditText(this);
            newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
			PASS = newPass.getText().toString();
	    	SharedPreferences settings4 = getSharedPreferences(PREF_FILE_NAME, 0);
			SharedPreferences.Editor editor4 = settings4.edit();
			editor4.putString("storedPassword",PASS);
			editor4.putString("show_private", "!=15");
			editor4.commit();

			settings_row.setVisibility(View.GONE);
			settings2_row.setVisibility(View.GONE);
			settings3_row.setVisibility(View.GONE);
			settings_item = 0;
			editor4.commit();
			show_private.setText("Display Private (on)");
			private_viewable();

			fillSummary();
	        fillData(sortMode);
	        InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

			}});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }});
            alert.show();
    	//Enter stored password.
    	} else {
    		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        	alert.setTitle("Enter Password:");
        	final EditText input = new EditText(this);
        	input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	input.setTransformationMethod(new PasswordTransformationMethod());
	        alert.setView(input);
	        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				storedPassword = preferences.getString("storedPassword",PASS);
				String value = input.getText().toString();

				if (value.equals(storedPassword)){
					isprivate = preferences.getString("show_private", "!=1");
			    	// Acts only when the stored marker is still "!=1". A correct password with any
			    	// other stored value changes nothing and shows nothing.
			    	if (isprivate.equals("!=1")) {
			    		String private_pref = "!=15";
					  	SharedPreferences.Editor editor = preferences.edit();
						editor.putString("show_private", private_pref);
						settings_row.setVisibility(View.GONE);
						settings2_row.setVisibility(View.GONE);
						settings3_row.setVisibility(View.GONE);
						settings_item = 0;
						editor.commit();
						show_private.setText("Display Private (on)");
						private_viewable();
						fillSummary();
				        fillData(sortMode);
			    	}

				} else {
					// On a wrong password, the toast shows, the settings rows close and the
					// keyboard hides, but the stored marker is left as it was.
					incorrect();
			      	settings_row.setVisibility(View.GONE);
			      	settings2_row.setVisibility(View.GONE);
			      	settings3_row.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
          }
      }});
      alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
        	  dialog.cancel();
        	  InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
      }});
      alert.show();
    	}
	}

	private void private_viewable(){
		Toast.makeText(Accounts.this,
		"Private notes now viewable in main.",
		Toast.LENGTH_SHORT).show();

	}

	private void private_hidden(){
		Toast.makeText(Accounts.this,
		"Private notes now hidden.",
		Toast.LENGTH_SHORT).show();
	}

	private void no_launcher(){
		Toast.makeText(Accounts.this,
		"Not available here.",
		Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns all six header labels to their unselected background and text colour, and clears
	 * every panel flag. Callers that open a panel run this first and set their own flag afterward.
	 * In the reverse order, the flag would end at 0 and the next tap would reopen the panel
	 * instead of closing it.
	 */
	public void color_reset(){
		new_menu.setBackgroundColor(0x000000FF);
		folders.setBackgroundColor(0x000000FF);
		sort.setBackgroundColor(0x000000FF);
		settings.setBackgroundColor(0x000000FF);
		extras.setBackgroundColor(0x000000FF);
		new_search.setBackgroundColor(0x000000FF);

		new_menu.setTextColor(-790292);
		folders.setTextColor(-790292);
		sort.setTextColor(-790292);
		settings.setTextColor(-790292);
		extras.setTextColor(-790292);
		new_search.setTextColor(-790292);

		extra_item = 0;
		sort_item = 0;
		paint_item = 0;
		new_item = 0;
		search_item = 0;
		folder_item = 0;
		settings_item = 0;
	}

	/**
	 * Hides every option row. It does not touch the TableLayouts that contain those rows or the
	 * search row, so these keep their current visibility.
	 */
	public void hide_all() {
		sort_row.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		settings_row.setVisibility(View.GONE);
		sort_row2.setVisibility(View.GONE);
		settings2_row.setVisibility(View.GONE);
		settings3_row.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		paint_row.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		folder_row.setVisibility(View.GONE);
	}

	/**
	 * The spinner position indexes the locales array, so position 2 picks Locale.FRENCH for
	 * preferred_locale. The position itself, not the locale, is stored under "Locale". Both
	 * buttons then close the settings rows and reload the summary and the list.
	 */
	private void SetLocale(){
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	final Spinner setLocale = new Spinner(this);
    	alert.setTitle("Select Locale");

    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.locales, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	final Locale[] locales = new Locale[] {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};
    	setLocale.setAdapter(currAdapter);
    	alert.setView(setLocale);

    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
		        SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
				Integer locale = settings2.getInt("Locale", 0);
				Integer selected = setLocale.getSelectedItemPosition();

				preferred_locale = locales[selected];

				SharedPreferences.Editor editor = settings2.edit();
				editor.putInt("Locale", selected);
		  		editor.commit();

		  		settings_row.setVisibility(View.GONE);
		  		settings2_row.setVisibility(View.GONE);
		  		settings3_row.setVisibility(View.GONE);
		  		settings_item = 0;

				hide_all();
				color_reset();

				fillSummary();
				fillData(sortMode);
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();

				settings_row.setVisibility(View.GONE);
				settings2_row.setVisibility(View.GONE);
				settings3_row.setVisibility(View.GONE);
				settings_item = 0;

				hide_all();
				color_reset();

				fillSummary();
		        fillData(sortMode);
		        InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
    	alert.show();
	}

	private void panel_settings(){
		Toast.makeText(Accounts.this,
		"Panel can be re-enabled through the menu.",
		Toast.LENGTH_SHORT).show();
	}

	private void importError(){
		Toast.makeText(Accounts.this,
				"Error importing text file." ,
				Toast.LENGTH_SHORT).show();
	}

	private void fmError(){
		Toast.makeText(Accounts.this,
				"Importing via SD requires a 3rd party file manager." ,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * The folder name is trimmed, checked against existing folders, and stored through insertTodo
	 * as a row in "EN_Custom_Folders" with type 3 and a "Created: " stamp. Any exception inside
	 * the Ok handler, whatever its cause, ends in the folder-name toast.
	 */
	private void newFolder() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText folder_name = new EditText(this);
        	alert.setTitle("New Folder");
	        alert.setView(folder_name);
	        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {

				final String value = folder_name.getText().toString().trim();

				try {
					// A count of 1 or more rejects the name. A name that is empty after trimming
					// still goes through the same check.
					if (dbNotes.duplicateFolderCheck(value) >= 1) {
						folderError(value);
						hide_all();
						color_reset();
					} else {
							String PREF_FILE_NAME = "PrefFile";
					        // The stored "Date" index picks one of six patterns: index 0 gives
					        // "MMM dd, yyyy hh:mm aaa", and index 2 gives "dd/MM/yyyy HH:mm". An
					        // index outside 0 to 5 throws and lands in the catch below.
					        Integer dateFormatIndex = getSharedPreferences(PREF_FILE_NAME, 0).getInt("Date", 0);

							final String[] date_formats = new String[] {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm",
									"dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};

							SimpleDateFormat cdf = new SimpleDateFormat(date_formats[dateFormatIndex]);
					        Date cdate = new Date();
					        String currentDate = cdf.format(cdate);
					        String mystatus = "Created: " + currentDate;

							dbNotes.insertTodo("EN_Custom_Folders",value,3, mystatus);
							hide_all();
							color_reset();
							folderCreated(value);

							// The summary is refreshed so its count of user folders includes the
							// new row straight away.
							fillSummary();
					}
				} catch (Exception e) {
					errorText = e.getMessage();
					foldercharError();
				}
				}
	    	});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int whichButton) {
						  	dialog.cancel();
							InputMethodManager imm = (InputMethodManager)getSystemService(
							      Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
							hide_all();
							color_reset();
					  }
		  	});
		    alert.show();
	}

	private  void foldercharError(){
		Toast.makeText(Accounts.this,
				"Please use letters, numbers, and underscores for folder names.",
				Toast.LENGTH_SHORT).show();
	}

	private void folderError(String folderName){
		Toast.makeText(Accounts.this,
				"Folder " + folderName + " already exists." ,
				Toast.LENGTH_SHORT).show();
	}

	private void folderCreated(String folderName){
		Toast.makeText(Accounts.this,
				"Folder " + folderName + " created." ,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Position 0 maps through priorities to 4 and position 1 to 1, and the result is stored under
	 * "preferred_image_size". The spinner always starts at its first entry, whatever value is
	 * stored.
	 */
	private void selectImageSize(){
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	final Spinner setPriority = new Spinner(this);
    	alert.setTitle("Image Size");

		SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME, 0);
        final Integer priority_current = colorPref.getInt("preferred_image_size", 4);

		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.imagesize, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final Integer[] priorities = new Integer[] {4,1};

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Integer selected = setPriority.getSelectedItemPosition();
				Integer image_size = priorities[selected];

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

	/**
	 * Ok opens the store search through ACTION_VIEW on a market Uri, then closes the dialog and
	 * panels. If no installed app handles that scheme, startActivity throws.
	 */
	private void upgradePro(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		TextView upgrade = new TextView(this);
		upgrade.setText("Settings available in Pro version. Purchase now?");
		upgrade.setPadding(10, 10, 10, 10);
		final String urlString="market://search?q=pub:\"Sample Studio\"";

		alert.setTitle("Upgrade");
		alert.setView(upgrade);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			    // Market Intent
			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setData(Uri.parse(urlString));
			    startActivity(intent);

				dialog.cancel();
				hide_all();
				color_reset();
			}});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
	    alert.show();

	}

	/**
	 * Each spinner position starts one converter: 0 is Acceleration, 4 the ConvertActivity
	 * currency screen, 14 Temperature and 15 Weight. A position outside 0 to 15 closes the dialog
	 * without starting anything. The order must match R.array.unitconvert entry by entry.
	 */
	private void unitSelection(){

    	Intent tipCal = new Intent(this,TipCalculator.class);
    	Intent salesCal = new Intent(this,SalesCalculator.class);
    	Intent fvCalc = new Intent(this,FutureValue.class);
    	Intent discount = new Intent(this,DiscountCalc.class);
    	Intent mortgage = new Intent(this,Mortgage.class);
    	Intent volume = new Intent(this,VolumeConvert.class);
    	Intent bandwidth = new Intent(this,Bandwidth.class);
    	Intent energy = new Intent(this,energyConvert.class);
    	Intent fuel = new Intent(this,fuelConvert.class);
    	Intent acceleration = new Intent(this,Acceleration.class);
    	Intent pressure = new Intent(this,Pressure.class);
    	Intent circular = new Intent(this,Circular.class);
    	Intent sound = new Intent(this,SoundConvert.class);
    	Intent conversion = new Intent(this, ConvertActivity.class);
    	Intent flow_rate = new Intent(this, FlowRate.class);
    	Intent length = new Intent(this, LengthConvert.class);
    	Intent area = new Intent(this, AreaConvert.class);
    	Intent planets = new Intent(this, Planetary.class);
    	Intent weight = new Intent(this, Weight.class);
    	Intent mytime = new Intent(this, TimeConvert.class);
    	Intent planetweight = new Intent(this, PlanetaryWeight.class);
    	Intent fitness = new Intent(this, FitnessRelated.class);
    	Intent bmi = new Intent(this, BMICalc.class);
    	Intent dbchange = new Intent(this, DecibelsOfChange.class);
    	Intent energycon = new Intent(this, Energy.class);
    	Intent ohms = new Intent(this, OhmsLaw.class);
    	Intent temperatureIntent = new Intent(Accounts.this, Temperature.class);

    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	final Spinner setPriority = new Spinner(this);
    	alert.setTitle("Conversions");

		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.unitconvert, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					Integer selected = setPriority.getSelectedItemPosition();
					 if (selected == 0) {
						 startActivityForResult(acceleration,0);
					 }

					if (selected == 1) {
					 startActivityForResult(area,0);
					}

					if (selected == 2) {
					 startActivityForResult(bandwidth,0);
					}

					if (selected == 3) {
					 startActivityForResult(circular,0);
					}

					if (selected == 4) {
					 startActivityForResult(conversion,0);
					}

					if (selected == 5) {
					 startActivityForResult(energycon,0);
					}

					if (selected == 6) {
					 startActivityForResult(flow_rate,0);
					}

					if (selected == 7) {
					 startActivityForResult(fuel,0);
					}

					if (selected == 8) {
					 startActivityForResult(length,0);
					}

					if (selected == 9) {
					 startActivityForResult(volume,0);
					}

					if (selected == 10) {
					 startActivityForResult(energy,0);
					}

					if (selected == 11) {
					 startActivityForResult(pressure,0);
					}

					if (selected == 12) {
						 startActivityForResult(sound,0);
					}

					if (selected == 13) {
						 startActivityForResult(mytime,0);
					}

					if (selected == 14) {
						 startActivityForResult(temperatureIntent,0);
					}

					if (selected == 15) {
						startActivityForResult(weight,0);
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
	 * Positions 0 to 10 follow the order of R.array.calculators. Position 8 opens the password
	 * length dialog instead of another screen.
	 */
	private void calculatorSelection(){

    	Intent tipCal = new Intent(this,TipCalculator.class);
    	Intent salesCal = new Intent(this,SalesCalculator.class);
    	Intent fvCalc = new Intent(this,FutureValue.class);
    	Intent discount = new Intent(this,DiscountCalc.class);
    	Intent mortgage = new Intent(this,Mortgage.class);
    	Intent volume = new Intent(this,VolumeConvert.class);
    	Intent bandwidth = new Intent(this,Bandwidth.class);
    	Intent energy = new Intent(this,energyConvert.class);
    	Intent fuel = new Intent(this,fuelConvert.class);
    	Intent acceleration = new Intent(this,Acceleration.class);
    	Intent circular = new Intent(this,Circular.class);
    	Intent sound = new Intent(this,SoundConvert.class);
    	Intent length = new Intent(this, LengthConvert.class);
    	Intent area = new Intent(this, AreaConvert.class);
    	Intent planets = new Intent(this, Planetary.class);
    	Intent weight = new Intent(this, Weight.class);
    	Intent mytime = new Intent(this, TimeConvert.class);
    	Intent planetweight = new Intent(this, PlanetaryWeight.class);
    	Intent fitness = new Intent(this, FitnessRelated.class);
    	Intent bmi = new Intent(this, BMICalc.class);
    	Intent dbchange = new Intent(this, DecibelsOfChange.class);
    	Intent ohms = new Intent(this, OhmsLaw.class);
    	Intent temperatureIntent = new Intent(Accounts.this, Temperature.class);

    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	final Spinner setPriority = new Spinner(this);
    	alert.setTitle("Calculators");

		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.calculators, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					Integer selected = setPriority.getSelectedItemPosition();
					 if (selected == 0) {
					 startActivityForResult(dbchange,0);
					 }

					if (selected == 1) {
					 startActivityForResult(discount,0);
					}

					if (selected == 2) {
					 startActivityForResult(fitness,0);
					}

					if (selected == 3) {
					 startActivityForResult(fvCalc,0);
					}

					if (selected == 4) {
					 startActivityForResult(mortgage,0);
					}

					if (selected == 5) {
					 startActivityForResult(ohms,0);
					}

					if (selected == 6) {
					 startActivityForResult(planets,0);
					}

					if (selected == 7) {
					 startActivityForResult(planetweight,0);
					}

					if (selected == 8) {
					 passwordLength();
					}

					if (selected == 9) {
					 startActivityForResult(salesCal,0);
					}

					if (selected == 10) {
					 startActivityForResult(tipCal,0);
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
	 * Position 0 lets another app pick a text file, 1 asks for a path on external storage, and 2
	 * asks for a web address. Cancel resets the headers and hides the rows.
	 */
	private void importSelection(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);

		alert.setTitle("Import...");
			ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.importselect, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Integer selected = setPriority.getSelectedItemPosition();
				 if (selected == 0) {

					 try {

				        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				        intent.setType("text/*");
				        startActivityForResult(intent, TEXT_IMPORT);
	      		    } catch (Exception e) {
	      		    	fmError();
	      		    }
				 }

				 if (selected == 1) {
		 			importPATH();
				 }

				 if (selected == 2) {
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
	  * The URL is parsed on the UI thread, so a malformed address fails at once with a toast.
	  * openConnection only creates a connection object; the transfer itself happens in
	  * downloadTask, which opens its own connection from the importURL field.
	  */
	 private void importURL(){

			AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
	        final EditText newPass = new EditText(this);
			new_alert.setTitle("Web URL:");
			new_alert.setView(newPass);
			new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
						     try{

						     importURL = new URL(newPass.getText().toString());
						     importedSub = newPass.getText().toString();
						     importURL.openConnection();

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
	  * The typed text is joined to the external storage root after a slash and is also used as the
	  * note title. The file is read on the UI thread, and a missing or unreadable file throws
	  * IOException and shows the import error.
	  */
	 private void importPATH(){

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
						     try{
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
									String noteDOW = dfwd.format(dow);
									noteDOW = noteDOW.toUpperCase();
									String r = "0";

									SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
							        Date dtime11 = new Date();
							        String nTime = dtime3.format(dtime11);

							        SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
							        Date dtime1 = new Date();
							        String noteTime = dtime.format(dtime1);

									// priority is assigned "Default" inside the argument list, so
									// the field changes as a side effect of the insert.
									dbNotes.insertNote(noteTime,title,imported, noteDOW,noteDOM, placeholder, r, nTime, alarm, latitude, longitude,
											priority = "Default",folder,image2,image3,optional3,optional4,optional5,unixTime);

						    		Toast.makeText(Accounts.this,
											"File successfully imported.",
											Toast.LENGTH_SHORT).show();

						    		fillSummary();
						        	fillData(sortMode);
						        	color_reset();
						        	hide_all();

						     }  catch (IOException e) {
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

	 private void startupFolder(){

    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        preferences.getString("startup_preference", "Default");
      	final Spinner setFolder = new Spinner(this);

    	alert.setTitle("Folder");
    	alert.setView(setFolder);

    	Cursor folderCursor = dbNotes.getFolders();
    	SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,android.R.layout.simple_spinner_item,
    			folderCursor,new String[]{"Todo"},new int[]{ android.R.id.text1 });
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    	setFolder.setAdapter(adapter);

    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int whichButton) {
				String spinnerString;
				Cursor cc = (Cursor) setFolder.getSelectedItem();
				// When the folder list is empty, getSelectedItem is null, so Ok does nothing and
				// leaves the panels as they are.
				if(cc!=null){

					spinnerString = cc.getString(cc.getColumnIndex("Todo"));

					SharedPreferences.Editor ed = preferences.edit();
			        ed.putString("startup_preference", spinnerString);
			        ed.commit();

					Toast.makeText(Accounts.this,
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
				color_reset();
				hide_all();
			}
		});
		alert.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			    SharedPreferences.Editor ed = preferences.edit();
			    ed.putString("startup_preference", "Default");
			    ed.commit();

			    Toast.makeText(Accounts.this,
						"Startup folder reset to default.",
						Toast.LENGTH_SHORT).show();

			    dialog.cancel();
				color_reset();
				hide_all();
			}

        });

	    alert.show();

	}

	 /**
	  * Maps spinner positions 0 to 6 to stored sort keys. Position 3, for example, stores
	  * "created_asc" and toasts "Default sort set to: Created (Ascending)". Position 0 stores
	  * "Default", and the toast shows "Default".
	  */
	 private void defaultSort(){

    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	final Spinner setPriority = new Spinner(this);
    	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        preferences.getString("sort_preference", "Default");

        alert.setTitle("Default Sort");
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.sort_order, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		setPriority.setAdapter(currAdapter);
	    alert.setView(setPriority);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer selected = setPriority.getSelectedItemPosition();
				String preferred_sort = "Default";

					if (selected == 0) {
					SharedPreferences.Editor ed = preferences.edit();
					ed.putString("sort_preference", "Default");
					ed.commit();
					}

					if (selected == 1) {
					SharedPreferences.Editor ed = preferences.edit();
					ed.putString("sort_preference", "modified_asc");
					ed.commit();
					preferred_sort = "Modified (Ascending)";
					}

					if (selected == 2) {
					SharedPreferences.Editor ed = preferences.edit();
					ed.putString("sort_preference", "modified_desc");
					ed.commit();
					preferred_sort = "Modified (Descending)";
					}

					if (selected == 3) {
					SharedPreferences.Editor ed = preferences.edit();
					ed.putString("sort_preference", "created_asc");
					ed.commit();
					preferred_sort = "Created (Ascending)";
					}

					if (selected == 4) {
					SharedPreferences.Editor ed = preferences.edit();
					ed.putString("sort_preference", "created_desc");
					ed.commit();
					preferred_sort = "Created (Descending)";
					}

					if (selected == 5) {
						SharedPreferences.Editor ed = preferences.edit();
						ed.putString("sort_preference", "alpha_asc");
						ed.commit();
						preferred_sort = "Alphabetically (Ascending)";
						}

					if (selected == 6) {
					SharedPreferences.Editor ed = preferences.edit();
					ed.putString("sort_preference", "alpha_desc");
					ed.commit();
					preferred_sort = "Alphabetically (Descending)";
					}

					 Toast.makeText(Accounts.this,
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

	 /**
	  * Position 0 creates or changes the password, depending on whether one is stored. Position 1
	  * offers the reset, and 2 opens the random password generator. The chosen dialog is shown
	  * first, and the rest of this handler then closes the panels and refreshes the summary behind
	  * it.
	  */
	 private void managePassword(){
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
				final Integer selected = setLocale.getSelectedItemPosition();

				if (selected == 0) {
					SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
					storedPassword = settings.getString("storedPassword",PASS);
			    	if (storedPassword==null) {
			    		create_pass();
			    	} else {
			    		edit_pass();
			    	}
				} else
				if (selected == 1)
					{deletePWProtected();
					} else if (selected == 2) {passwordLength();}

				settings_row.setVisibility(View.GONE);
				settings2_row.setVisibility(View.GONE);
				settings3_row.setVisibility(View.GONE);
				settings_item = 0;

				hide_all();
				color_reset();

				fillSummary();

				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				settings_row.setVisibility(View.GONE);
				settings2_row.setVisibility(View.GONE);
				settings3_row.setVisibility(View.GONE);
				settings_item = 0;

				hide_all();
				color_reset();

				fillSummary();

				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		}	});
    	alert.show();
	 }

	 /**
	  * Ok deletes the private notes and the password-protected accounts first, then stores the
	  * fixed reset password named in the message. The reset therefore leaves no private data under
	  * the new password.
	  */
	 private void deletePWProtected(){
	    	AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
	        final TextView newPass = new TextView(this);
	        newPass.setPadding(8, 8, 8, 8);
	        newPass.setText("Resetting your password will delete all current private notes and accounts. Your new password will be '0000' (four zeros). Do you wish to continue?");

			new_alert.setTitle("Reset Password");
			new_alert.setView(newPass);
			new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

						dbNotes.deletePWNotes();
						dbNotes.deletePWAccounts();

						SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
				        SharedPreferences.Editor editor = settings2.edit();
						editor.putString("storedPassword","0000");
				  		editor.commit();

				  		hide_all();
						color_reset();

						fillSummary();

				  		Toast.makeText(Accounts.this,
								"Password successfully reset.",
								Toast.LENGTH_SHORT).show();
			}});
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
	  * Each position wraps one screen's intent, flagged NEW_TASK and CLEAR_TOP, in a broadcast
	  * with a shortcut name and the app icon, sent with the launcher's install-shortcut action.
	  * Position 15 reuses the new-note intent with subject "1" and folder "Default" to build a
	  * private-note shortcut. The target intents are built fresh for each dialog.
	  */
	 private void manageShortcuts(){
	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    	final Spinner setLocale = new Spinner(this);
	    	alert.setTitle("Homescreen Shortcut");

	    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
	    		    		this, R.array.shortcuts, android.R.layout.simple_spinner_item);
	    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	    	final Intent testIntent1 = new Intent(this, NewNote.class);
	    	final Intent testIntent2 = new Intent(this, NewAudio.class);
	    	final Intent testIntent3 = new Intent(this, NewVideo.class);
	    	final Intent testIntent4;
	    	// Same API level switch as the new_todo option: below 5, the to-do shortcut points at
	    	// the older screen.
	    	if (sdk < 5) {
	    		testIntent4 = new Intent(this, new_todo_old.class);
        	} else {
        		testIntent4 = new Intent(this, new_todo.class);
        	}

	    	final Intent testIntent5 = new Intent(this, FingerPaint.class);
	    	final Intent testIntent6 = new Intent(this, new_account.class);
	    	final Intent testIntent7 = new Intent(this, shoppingList.class);
	    	final Intent testIntent8 = new Intent(this, FolderManagement.class);
	    	final Intent testIntent9 = new Intent(this, AudioNotes.class);
	    	final Intent testIntent10 = new Intent(this, VideoNotes.class);
	    	final Intent testIntent11 = new Intent(this, Todo.class);
	    	final Intent testIntent12 = new Intent(this, References.class);
	    	final Intent testIntent13 = new Intent(this, LyricsSearch.class);
	    	final Intent testIntent14 = new Intent(this, ConvertActivity.class);
	    	final Intent testIntent15 = new Intent(this, GoogleTranslate.class);
	    	final Intent testIntent16 = new Intent(this, TipCalculator.class);
	    	final Intent testIntent17 = new Intent(this, SalesCalculator.class);
	    	final Intent testIntent18 = new Intent(this, FutureValue.class);
	    	final Intent testIntent19 = new Intent(this, Mortgage.class);
	    	final Intent testIntent20 = new Intent(this, DiscountCalc.class);
	    	final Intent testIntent21 = new Intent(this, Temperature.class);
	    	final Intent testIntent22 = new Intent(this, LengthConvert.class);
	    	final Intent testIntent23 = new Intent(this, AreaConvert.class);
	    	final Intent testIntent24 = new Intent(this, Planetary.class);
	    	final Intent testIntent25 = new Intent(this, PlanetaryWeight.class);
	    	final Intent testIntent26 = new Intent(this, BMICalc.class);
	    	final Intent testIntent27 = new Intent(this, OhmsLaw.class);
	    	final Intent testIntent28 = new Intent(this, DecibelsOfChange.class);

	    	setLocale.setAdapter(currAdapter);
	    	alert.setView(setLocale);

	    	alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Integer selected = setLocale.getSelectedItemPosition();

					if (selected == 0) {
			        	 	testIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        	 	testIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent1);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
			    	 }
				    if (selected == 1) {
				    	 testIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent2);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);

				    }

				    if (selected == 2) {

				    	 testIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent3);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		    	 }

			    if (selected == 3) {
			    	 testIntent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                Intent intent = new Intent();
	                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent4);
	                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
	                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
	                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
	                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	                sendBroadcast(intent);
	            }

			    if (selected == 4) {

			    	 testIntent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        	 testIntent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        		 // FingerPaint needs a subject here, as it does when started from
	        		 // blank_canvas, so the shortcut opens an empty canvas.
	        		 testIntent5.putExtra("android.intent.extra.SUBJECT", "Default");

		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent5);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }

			    if (selected == 5) {
			    	 testIntent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent6);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		    	 }
			    if (selected == 6) {

			    	 testIntent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent7);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		    	 }

			    if (selected == 7) {

			    	 testIntent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent8.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent8);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }

			    if (selected == 8) {

			    	 testIntent9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,testIntent9);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }

			    if (selected == 9) {

			    	 testIntent10.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent10.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent10);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		    	 }
			    if (selected == 10) {

			    	 testIntent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent11);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }
			    if (selected == 11) {
			    	 testIntent12.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent12.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent12);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }
			    if (selected == 12) {

			    	 testIntent13.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent13.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent13);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);

		        }
			    if (selected == 13) {

			    	testIntent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent14.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent14);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }

			    if (selected == 14) {

			    	testIntent15.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent15.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent15);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }

			    if (selected == 15) {
			       testIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		           testIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		           testIntent1.putExtra(Intent.EXTRA_SUBJECT, "1");
		           testIntent1.putExtra("myFolder", "Default");
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent1);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }

			    if (selected == 16) {
			    	 testIntent16.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent16.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent16);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }

			    if (selected == 17) {
			    	 testIntent17.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	 testIntent17.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                Intent intent = new Intent();
		                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent17);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
		                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
		                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		                sendBroadcast(intent);
		        }

			    if (selected == 18) {
				    	 testIntent18.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent18.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent18);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
			    }

			    if (selected == 19) {
				    	 testIntent19.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent19.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent19);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
			    }

			    if (selected == 20) {
				    	 testIntent20.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent20.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent20);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
				}

			    if (selected == 21) {
				    	 testIntent21.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent21.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent21);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
				}

			    if (selected == 22) {
				    	 testIntent22.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent22.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent22);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
				}

			    if (selected == 23) {
				    	 testIntent23.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent23.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent23);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
				}

			    if (selected == 24) {
				    	 testIntent24.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent24.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent24);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
				}

			    if (selected == 25) {
				    	 testIntent25.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent25.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent25);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Weight Calculator");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
				}

			    if (selected == 26) {
				    	 testIntent26.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent26.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent26);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
			    }

			    if (selected == 27) {
				    	 testIntent27.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent27.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent27);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
				}

			    if (selected == 28) {
				    	 testIntent28.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    	 testIntent28.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			                Intent intent = new Intent();
			                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, testIntent28);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
			                Parcelable iconResource = Intent.ShortcutIconResource.fromContext(Accounts.this, R.drawable.icon);
			                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			                sendBroadcast(intent);
				}

					// Whatever position was chosen, the settings rows close, all flags reset and
					// the keyboard hides once the broadcast has been sent.
					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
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
					settings_row.setVisibility(View.GONE);
					settings2_row.setVisibility(View.GONE);
					settings3_row.setVisibility(View.GONE);
					settings_item = 0;

					hide_all();
					color_reset();

					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

			}	});
	    	alert.show();
		 }

	/**
	 * Each character first draws one of three classes with equal odds, then a value inside that
	 * class. Digits therefore make up about a third of the characters even though there are only
	 * ten of them. For example, class 1 with a draw of 2 gives 97 + 2 = 99, the letter 'c'. A
	 * length of 0 returns an empty string, and a negative length throws
	 * NegativeArraySizeException.
	 */
	public static String getPassword(int pw_length) {
		    //Generates a new random password of the given length.
		 	final int n = pw_length;
		    final char[] pw = new char[n];
		    final SecureRandom random = new SecureRandom();
		    for (int i = 0; i < pw.length; i++) {

		        //Picks digit, lowercase or uppercase (0 to 2).
		        final int index = random.nextInt(3);

		        // The starting value is only kept if index falls outside 0 to 2, which nextInt(3)
		        // never returns.
		        int r = 'A';
		        switch(index) {
		        //A random digit.
		        case 0:
		            r = random.nextInt(10) + 48;
		            break;
		        //A random lowercase letter.
		        case 1:
		            r = random.nextInt(26) + 97;
		            break;
		        //A random uppercase letter.
		        case 2:
		            r = random.nextInt(26) + 65;
		            break;
		        default:
		            break;
		        }
		        pw[i] = (char) r;
		    }
		    return new String(pw);
		}

	/**
	 * The field starts at "8". Empty text or a value of 1 or less shows a toast. A number too
	 * large for int makes parseInt throw. A valid length opens randomPass, and then the panels
	 * close and the summary refreshes.
	 */
	private void passwordLength() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText setLength = new EditText(this);
        setLength.setInputType(2);
		alert.setTitle("Max Password Length");
		setLength.setText("8");
		alert.setView(setLength);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String length = setLength.getText().toString();

				if (length.equals("")) {
					Toast.makeText(Accounts.this, "Please enter an integer greater than one." ,Toast.LENGTH_SHORT).show();
				} else {
					int myLength = Integer.parseInt(length);
					if (myLength > 1) {
						randomPass(myLength);
					} else {
							Toast.makeText(Accounts.this, "Please enter an integer greater than one." ,Toast.LENGTH_SHORT).show();

			   }
			}

			settings_row.setVisibility(View.GONE);
			settings2_row.setVisibility(View.GONE);
			settings3_row.setVisibility(View.GONE);
			settings_item = 0;

			hide_all();
			color_reset();

			fillSummary();
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		}	});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int whichButton) {
						  	dialog.cancel();

						  	settings_row.setVisibility(View.GONE);
						  	settings2_row.setVisibility(View.GONE);
						  	settings3_row.setVisibility(View.GONE);
							settings_item = 0;

							hide_all();
							color_reset();

							fillSummary();
							InputMethodManager imm = (InputMethodManager)getSystemService(
								      Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					  }
		  	});
		    alert.show();
	}

	/**
	 * The password is generated once, when this dialog is built. Copy puts that exact text on the
	 * clipboard through the older text ClipboardManager.
	 */
	private void randomPass(Integer i) {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	final TextView setRandom = new TextView(this);
    	setRandom.setPadding(6, 6, 6, 6);
    	setRandom.setText(getPassword(i));
		alert.setTitle("Random Password");
		alert.setView(setRandom);

		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipBoard.setText(setRandom.getText().toString());

				Toast.makeText(Accounts.this, "Password copied to clipboard." ,Toast.LENGTH_SHORT).show();

			settings_row.setVisibility(View.GONE);
			settings2_row.setVisibility(View.GONE);
			settings3_row.setVisibility(View.GONE);
			settings_item = 0;

			hide_all();
			color_reset();

			fillSummary();
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		}	});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int whichButton) {
						  	dialog.cancel();

						  	settings_row.setVisibility(View.GONE);
						  	settings2_row.setVisibility(View.GONE);
						  	settings3_row.setVisibility(View.GONE);
							settings_item = 0;

							hide_all();
							color_reset();

							fillSummary();
							InputMethodManager imm = (InputMethodManager)getSystemService(
								      Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					  }
		  	});
		    alert.show();
	}

	/**
	 * Downloads importURL on a worker thread and stores the body as a new note back on the UI
	 * thread. A progress dialog shows from onPreExecute until onPostExecute.
	 */
	class downloadTask extends AsyncTask<String, Void, String> {

	    /**
	     * Built with the activity as its context when the task object is created, so the task has
	     * to be created while the activity is alive.
	     */
	    private final ProgressDialog dialog = new ProgressDialog(Accounts.this);

	    @Override
	    protected void onPreExecute() {
	    this.dialog.setMessage("Contacting server...");
	    this.dialog.show();
	    }

	    // Runs on a worker thread.
	    @Override
	    protected String doInBackground(final String... args) {

	        // If opening the connection fails, only the stack trace is printed and ucon stays
	        // null.
	        URLConnection ucon = null;
			try {
				ucon = importURL.openConnection();
			}  catch (IOException e2) {
				e2.printStackTrace();
			}
	        InputStream is = null;
			try {
				is = ucon.getInputStream();
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			}
	        BufferedInputStream bis = new BufferedInputStream(is);

	        // Bytes are appended one at a time to a buffer that starts with room for 50 and grows
	        // as needed. A read error stops the loop, and the bytes read so far are still
	        // returned.
	        ByteArrayBuffer baf = new ByteArrayBuffer(50);
	        int current = 0;
	        try {
				while((current = bis.read()) != -1){
				     baf.append((byte)current);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

	         // The bytes are decoded with the platform's default charset.
	         return new String(baf.toByteArray());
	    }

	    // Runs on the UI thread.
	    @Override
	    protected void onPostExecute(final String result) {
	       // The progress dialog is dismissed only if it is still showing, whichever way the
	       // download ended.
	       if (dialog.isShowing()) {
	    	   dialog.dismiss();
	    	   }

	       if (result != null) {

				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);

				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				String noteDOW = dfwd.format(dow);
				noteDOW = noteDOW.toUpperCase();
				String r = "0";

				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
		        Date dtime11 = new Date();
		        String nTime = dtime3.format(dtime11);

		        SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
		        Date dtime1 = new Date();
		        String noteTime = dtime.format(dtime1);

				// The typed address becomes the subject and the downloaded text the body. priority
				// is set to "Default" inside the argument list, and the timestamps follow the same
				// patterns as the other imports.
				dbNotes.insertNote(noteTime,importedSub,result, noteDOW,noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority = "Default",folder,image2,image3,optional3,optional4,optional5,unixTime);

	    		Toast.makeText(Accounts.this,
						"File successfully imported.",
						Toast.LENGTH_SHORT).show();

	    		// Unlike the file picker path, this runs while the screen stays in front, so the
	    		// summary and the list are refreshed here directly.
	    		fillSummary();
	        	fillData(sortMode);
	        	color_reset();
	        	hide_all();

	       } else {

	    	   Toast.makeText(Accounts.this,
					   "An error has occured.",
					    Toast.LENGTH_SHORT).show();
	       }

	    }}

}
