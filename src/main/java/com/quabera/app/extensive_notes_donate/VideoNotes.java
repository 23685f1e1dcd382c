/*
 * Runs the video-notes list screen of a notes app. onCreate inflates one of three layouts
 * according to the general_font_size preference, binds the menu and panel views, opens the
 * databaseHelper and installs one click listener per control; sortBy then fills the list and
 * fillSummary fills the count table. Every list refresh goes through fillData, searchData,
 * searchPriority, searchReminder or searchFolder, each of which queries dbNotes and installs a new
 * TaskSimpleCursorAdapter whose getView draws the per-row icons. Panel state is shared through int
 * toggle fields that color_reset zeroes, while hide_all collapses every panel row. Picked images,
 * camera shots and text imports come back through onActivityResult under the request codes 2, 3
 * and 6.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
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
import java.util.Locale;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.content.SharedPreferences.Editor;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Extends ListActivity, so getListView, setListAdapter and onListItemClick drive the note list. It
 * also implements TextToSpeech.OnInitListener, so the engine created in onContextItemSelected
 * reports readiness to onInit on this same activity.
 */
public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener 
{

	/**
	 * Named request codes. The values 2, 3 and 6 equal the literal codes passed by the gallery
	 * pick, camera capture and text import launches and tested in onActivityResult, so a change
	 * here must be matched in those literals.
	 */
	private static final int ACTIVITY_CREATE=0;
	private static final int ACTIVITY_EDIT=1;
	private static final int GALLERY_IMPORT = 2;
	private static final int CAMERA_IMPORT = 3;
	private static final int TEXT_IMPORT = 6;
	
	/**
	 * Platform API level, parsed from the Build.VERSION.SDK string when the activity object is
	 * constructed; a non-numeric string would throw NumberFormatException at that point. The
	 * new-to-do button and manageShortcuts both pick new_todo_old when it is below 5.
	 */
	private int sdk = new Integer(Build.VERSION.SDK);
	
	
	
	private LinearLayout myLayout;
	private LinearLayout searchBar;
	private EditText searchText;
	
	private ImageView clock;
	private ImageView tag;
	private ImageView tagged;
	private ImageView video_note;
	private ImageView checked;
	private ImageView list_image;
	
	private String cal_pref;
	
	private TextView pReminders;
	
	private TextView caps;
	
	private TextView hour_time;
	
	private TextView date_pref;
	
	
	private TextView alpha;
	private TextView alpha_desc;
	
	/**
	 * Cursor of the list adapter. TaskSimpleCursorAdapter.getView reassigns it for every row it
	 * binds. onContextItemSelected, startupFolder and SelectFolder declare local cursors with the
	 * same name instead.
	 */
	private Cursor c;
	private databaseHelper dbNotes;
	
	/**
	 * Seconds since the epoch, taken once when the activity object is built. Every insertNote call
	 * in this class passes this same value, so all notes imported during one instance of the
	 * screen share it.
	 */
	private long unixTime = System.currentTimeMillis()/1000L;
	
	private String tbl_pref;
	
	private TextView titlebar;
	
	private TextView themes;
	
	/**
	 * placeholder, latitude, longitude and alarm are not assigned anywhere in this class, so every
	 * insertNote call here passes null for each of them.
	 */
	private String placeholder;
	private Double latitude, longitude;
	/**
	 * Default for reads of video_status_preference. It is never assigned, so a missing preference
	 * reads as null, which is why each status check tests for null before comparing with "false".
	 */
	private String video_stat;
	/**
	 * isprivate is reassigned by PrivateViewable from the show_private preference; priority is set
	 * to "Default" before each insertNote.
	 */
	private String isprivate,priority;
	
	/**
	 * Row id of the note picked from the context menu. confirmDelete and SelectFolder read it
	 * inside their dialog buttons, so it must be set before those dialogs open, and it always
	 * holds the note picked most recently.
	 */
	private long delete_id;
	/**
	 * Last value read from video_status_preference, either by the launcher toggle or by the status
	 * menu items.
	 */
	private String status;
	
	/**
	 * Built by importURL and read later by downloadTask on its worker thread; importedSub holds
	 * the same address text, which becomes the subject of the new note.
	 */
	private URL importURL;
	/**
	 * Content URI that the camera writes into. onSaveInstanceState saves it and onCreate restores
	 * it, so the result for request code 3 can still find it if the activity was recreated while
	 * the camera was open.
	 */
	private Uri cameraUri;

	private Long alarm;
	/**
	 * Most recently chosen sort order number, passed to fillData or searchData. Several listeners
	 * assign it right before using it. privateCheck's parameter and onListItemClick's local Intent
	 * shadow this name.
	 */
	int i;
	/**
	 * Search-row toggle: 0 means hidden and 1 means shown. Both new_search and the search_bar menu
	 * item flip it, and color_reset does not reset it.
	 */
	int a;
	
	/**
	 * Panel toggles, one per bottom-bar button, where 0 means closed and 1 means open. Each
	 * listener checks its own flag to decide between opening and closing. color_reset sets all of
	 * them back to 0, so opening one panel through color_reset and hide_all closes the others.
	 */
	private int new_item;
	private int folder_item;
	private int settings_item;
	private int sort_item;
	private int paint_item;
	private int extra_item;

    /**
     * Both fields are looked up with R.id.bottom_bar, so they name one view. onCreate uses
     * bottom_bar; hide_panel and the show_panel menu item use bottom_bar1.
     */
    private LinearLayout bottom_bar,bottom_bar1;                //bottom bar

    private TextView tts_locale, hide_panel, hide_cal, hide_sum;
    private TextView confirm_delete;
    /**
     * Locale set last by SetLocale or onInit. onInit sets the engine language from the stored
     * Locale index, not from this field.
     */
    private Locale preferred_locale;
    /**
     * The list adapter. Each refresh method builds a new one and passes it to setListAdapter.
     */
    SimpleCursorAdapter notes;
    
    

    private TableLayout newTable,summary_table;
    
    private TableRow new_row, private_row, folder_row, priority_row;
    /**
     * audio_summary1, video_summary1 and private_summary1 are looked up with the same ids as
     * audio_summary, video_summary and private_summary, so each pair names one view. onCreate uses
     * one set and the small_summary listener uses the other.
     */
    private TableRow notes_summary,todo_summary,audio_summary,audio_summary1,video_summary,video_summary1,private_summary,private_summary1;
    
    private TableRow sort_row,sort_row2,paint_row,extras_row,extras_row2, extras_row3, extras_row4;
    
    private TableRow settings,settings2,settings3;
    
    private TableRow search, incorrect;
    
    private TextToSpeech tts;
    /**
     * Subject and body waiting to be spoken. onInit queues speech1 first and then speech2.
     */
    private String speech1;
    private String speech2;
    
    private String calendar_pref;
	
    /**
     * Default for every read of the storedPassword preference, and also the holder of the last
     * password typed into a new-password dialog. It starts as null, so a preference file without
     * storedPassword reads as null. privateCheck, PrivateViewable and managePassword take null to
     * mean that no password exists yet.
     */
    private String PASS;
    
    private TableLayout sortTable, settingsTable, extrasTable;
    
    /**
     * Name of the private preference file. fillData and the search methods declare a local with
     * the same literal, so renaming this field alone would split the settings across two files.
     */
    private String PREF_FILE_NAME = "PrefFile";
	
	private TableLayout main_table,list_item;
	
	/**
	 * Name of the notification service, used to get the NotificationManager that posts and cancels
	 * the status-bar entries.
	 */
	private String ns = Context.NOTIFICATION_SERVICE;
	
	/**
	 * Resolved while the activity object is being constructed, before onCreate runs. getClass()
	 * returns the runtime class, so the package comes from the class actually instantiated.
	 */
	String myPath = getClass().getPackage().getName();
	/**
	 * The dot must be escaped because split takes a regular expression, and an unescaped dot would
	 * match every character. For this package the pieces are com, quabera, app and
	 * extensive_notes_donate, so index 3 gives extensive_notes_donate. A package with fewer than
	 * four segments would throw ArrayIndexOutOfBoundsException while the activity is being
	 * constructed.
	 */
	String[] package_name = myPath.split("\\.");
	
	// last segment of this class's package name
	private String thisPackage = package_name[3];
	
    /**
     * Last value read from table_preferences by the hide_sum listener; tbl_pref holds the value
     * that listener writes back.
     */
    private String table_pref;
    
    // import variables
    private String imported_file,importedSub;
    private String import_title;
    private String import_body;
    private String errorText, importError;
    
    /**
     * Password last read from the storedPassword preference. The password dialogs compare the
     * typed text against it.
     */
    private String storedPassword;
    
    private TextView newest, oldest, accounts_count, todo_count,
    	note_count, audiosummary_count, videosummary_count, private_count, foldersummary_count, foldersummary_text;
    
    private TextView foldersummary_view, view_todos, view_notes, view_audio, view_video, view_private, view_accounts,unified_folder;
    private TextView refs;
    private TextView accounts_folder,folder_note,folder_todo,folder_audio,folder_video,folder_private,folder_scs;
    
    
	/**
	 * Defaults passed to every insertNote call in this class for the folder and the extra image
	 * and optional columns, so imported notes are stored in the folder named "Default".
	 */
	private String folder = "Default", image2 = "Default",image3 = "Default";
	
	/**
	 * s is the current search text, and the empty string means no search. Many refresh paths call
	 * fillData when it is empty and searchData otherwise.
	 */
	private String s = "", optional3 = "Default", optional4 = "Default", optional5 = "Default";
	private TextView new_note, calc,new_audio,new_search,new_todo,new_video,new_private,new_account,new_folder,new_menu,
		custom_folders,google_translate,currency_converter,unit_convert,launchers,appearance,blank_canvas,classic_look,
		manage_db,folders,about_dialog,settings_but,small_summary,sort,extras,lyrics,folder_management,change_password,
		barcode_scanner,stopwatch,weather,shoppingList,show_private,show_images,startup_folder,import_file,
		paint_camera,paint_canvas,paint_gallery,mypriority1,days_until;
	
	private TextView title_bar;
	private TextView lastModified,oldModified;

	private TextView priority_all,priority_high,priority_medium,priority_low,title_camera;
	




	
	/**
	 * Builds the whole screen in one pass: restores the camera URI, picks a layout, looks up the
	 * views, opens the database, applies the saved toggles to labels and visibility, fills the
	 * list and the summary, then installs the click listeners. The platform calls onResume right
	 * after this, and onResume fills the list a second time.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera may run while this activity is destroyed. Without restoring the URI saved by
		// onSaveInstanceState, the result for request code 3 would look up a null URI.
		if (savedInstanceState != null) {
			cameraUri = (Uri) savedInstanceState.getParcelable("cameraUri");
		}
		
		// Window features must be requested before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
		String fontSize = myPrefs.getString("general_font_size","Default");
		
		// Any value other than "large" or "dark", including the "Default" fallback, selects the
		// standard layout. The list adapters and the panel highlight code repeat the same
		// three-way choice.
		if (fontSize.equals("large"))
			setContentView(R.layout.main_large);
		else if(fontSize.equals("dark"))
			setContentView(R.layout.main_ambient);
		else
			setContentView(R.layout.main);


		// Containers for the new, sort, settings and extras panels. The matching buttons make them
		// visible, and the rows inside each panel are toggled separately.
		newTable = ((TableLayout) findViewById(R.id.TableLayout01));
		sortTable = ((TableLayout) findViewById(R.id.TableLayout02));
		settingsTable = ((TableLayout) findViewById(R.id.TableLayout03));
		extrasTable = ((TableLayout) findViewById(R.id.TableLayout04));
		
		lyrics = (TextView)findViewById(R.id.lyrics);
		startup_folder = (TextView)findViewById(R.id.startup_folder);
		unified_folder = (TextView)findViewById(R.id.unified_folder);
		currency_converter = (TextView)findViewById(R.id.currency_converter);
		google_translate = (TextView)findViewById(R.id.google_translate);
		about_dialog = (TextView)findViewById(R.id.about_dialog);
		weather = (TextView)findViewById(R.id.weather);
		barcode_scanner = (TextView)findViewById(R.id.barcode_scanner);
		
		extras_row4 = (TableRow)findViewById(R.id.extras_row4);
		manage_db = (TextView)findViewById(R.id.manage_db);
		new_private = (TextView)findViewById(R.id.new_private);
		shoppingList = (TextView)findViewById(R.id.shopping_list);
		unit_convert = (TextView)findViewById(R.id.unit_convert);
		foldersummary_text = (TextView)findViewById(R.id.foldersummary_text);
		foldersummary_count = (TextView)findViewById(R.id.foldersummary_count);
		foldersummary_view = (TextView)findViewById(R.id.view_folders);
		// OR-ing the underline flag into the current paint flags keeps every flag that is already
		// set.
		foldersummary_view.setPaintFlags(foldersummary_view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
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
		confirm_delete = (TextView)findViewById(R.id.confirm_delete);
		sort_row2 = (TableRow)findViewById(R.id.sort_row2);
		alpha_desc = (TextView)findViewById(R.id.alpha_desc);
		pReminders = (TextView)findViewById(R.id.pReminders);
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
		bottom_bar1 =(LinearLayout)findViewById(R.id.bottom_bar);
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
		stopwatch = (TextView)findViewById(R.id.stopwatch);
		settings2 = (TableRow)findViewById(R.id.settings2_row);
		caps = (TextView)findViewById(R.id.caps);
		extras_row = (TableRow)findViewById(R.id.extras_row);
		extras = (TextView)findViewById(R.id.extras);
		refs = (TextView)findViewById(R.id.references);
		calc = (TextView)findViewById(R.id.calc);
		import_file = (TextView)findViewById(R.id.import_file);
		paint_row = (TableRow)findViewById(R.id.TableRow01);
		blank_canvas = (TextView)findViewById(R.id.TextView01);
		paint_gallery = (TextView)findViewById(R.id.TextView02);
		paint_camera = (TextView)findViewById(R.id.TextView07);
		small_summary = (TextView)findViewById(R.id.small_summary);
		summary_table = (TableLayout)findViewById(R.id.widget32);
		audio_summary1 = (TableRow)findViewById(R.id.audio_summary);
		video_summary1 = (TableRow)findViewById(R.id.video_summary);
		private_summary1 = (TableRow)findViewById(R.id.private_summary);
		searchText = (EditText)findViewById(R.id.searchText);
		searchBar = (LinearLayout)findViewById(R.id.searchBar);
		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
		search = (TableRow)findViewById(R.id.widget34);
		incorrect = (TableRow)findViewById(R.id.incorrect_pw);
		notes_summary = (TableRow)findViewById(R.id.notes_summary);
		todo_summary = (TableRow)findViewById(R.id.todo_summary);
		audio_summary = (TableRow)findViewById(R.id.audio_summary);
		private_summary = (TableRow)findViewById(R.id.private_summary);
		video_summary = (TableRow)findViewById(R.id.video_summary);
		folders = (TextView)findViewById(R.id.folders);
		hide_cal = (TextView)findViewById(R.id.hide_calendar);
		hide_sum = (TextView)findViewById(R.id.hide_summary);
		audiosummary_count = (TextView)findViewById(R.id.audiosummary_count);
		videosummary_count = (TextView)findViewById(R.id.videosummary_count);
		note_count = (TextView)findViewById(R.id.notessummary_count);
		todo_count = (TextView)findViewById(R.id.todosummary_count);
		view_private = (TextView)findViewById(R.id.view_private);
		view_audio = (TextView)findViewById(R.id.view_audio);
		view_video = (TextView)findViewById(R.id.view_video);
		view_todos = (TextView)findViewById(R.id.view_todos);
		view_notes = (TextView)findViewById(R.id.view_notes);
		// Hidden on this screen; its listener below would start this same activity.
		view_video.setVisibility(View.GONE);
		view_todos.setPaintFlags(view_todos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		view_private.setPaintFlags(view_private.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_audio.setPaintFlags(view_audio.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_video.setPaintFlags(view_video.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_notes.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		title_bar = (TextView) findViewById(R.id.title_bar);

		title_bar.setText("EXTENSIVE VIDEO");

		change_password = (TextView)findViewById(R.id.change_password);
		accounts_count = (TextView)findViewById(R.id.accountsummary_count);
		view_accounts = (TextView)findViewById(R.id.view_accounts);
		accounts_folder = (TextView)findViewById(R.id.folder_accounts);
		new_account = (TextView)findViewById(R.id.new_account);
		new_note = (TextView)findViewById(R.id.new_note);
		new_video = (TextView)findViewById(R.id.new_video);
		new_menu = (TextView)findViewById(R.id.new_menu);
		new_todo = (TextView)findViewById(R.id.new_todo);
		new_audio = (TextView)findViewById(R.id.new_audio);
		sort =  (TextView)findViewById(R.id.sort);
		newest =  (TextView)findViewById(R.id.newest);
		oldest =  (TextView)findViewById(R.id.oldest);
		alpha =  (TextView)findViewById(R.id.alpha);
		sort_row = (TableRow)findViewById(R.id.sort_row);
		new_row = (TableRow)findViewById(R.id.new_row);
		new_search = (TextView)findViewById(R.id.new_search);

		settings_but =  (TextView)findViewById(R.id.settings);
		folder_private =  (TextView)findViewById(R.id.folder_private);
		folder_video =  (TextView)findViewById(R.id.folder_video);
		folder_todo =  (TextView)findViewById(R.id.folder_todo);
		folder_note =  (TextView)findViewById(R.id.folder_note);
		folder_audio =  (TextView)findViewById(R.id.folder_audio);
		folder_row = (TableRow)findViewById(R.id.folder_row);
		settings =  (TableRow)findViewById(R.id.settings_row);


		view_accounts.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// On key-down, Enter hides the keyboard, copies the text into s and runs searchData with
		// order 1. An empty field still goes through searchData with the empty string rather than
		// fillData. Returning true consumes that key event; every other key returns false and
		// keeps its default handling.
		searchText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
						(keyCode == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager)getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

					s = searchText.getText().toString();
					i = 1;
					searchData(s,i);
					return true;
				}
				return false;
			}
		});

		// Opened before sortBy and fillSummary below, because both query it. In this class it is
		// closed only in onKeyDown, when Back is pressed.
		dbNotes = new databaseHelper(this);
		dbNotes.open();

		
		// Only the exact strings "false" and "true" change the label, and the unified_folder
		// listener writes one of them.
		String unified_pref = myPrefs.getString("unified_preference","false");
		
		if (unified_pref.equals("false"))
			unified_folder.setText("Unified Folder (off)");
		if (unified_pref.equals("true"))
			unified_folder.setText("Unified Folder (on)");

		// The Panel value records whether the panel is hidden. hide_panel stores "on" and hides
		// the bar; the show_panel menu item stores "off" and shows it.
		String panel = myPrefs.getString("Panel","off");			
		if (panel.equals("off"))
			bottom_bar.setVisibility(View.VISIBLE);
		if (panel.equals("on"))
			bottom_bar.setVisibility(View.GONE);

		// This local shadows the isprivate field. show_private holds one of two marker strings:
		// "!=1" while private notes are hidden and "!=15" while they are shown. Both are compared
		// as plain strings here, and searchFolder passes the value on unchanged. The private count
		// is queried only in the shown state.
		String isprivate = myPrefs.getString("show_private","!=1");
		if (isprivate.equals("!=1"))
		{	
			private_count.setText("Hidden.");
			show_private.setText("Private View (off)");
		}
		if (isprivate.equals("!=15"))
		{	
			String privateCount = Integer.toString(dbNotes.getPrivateCount());

			private_count.setText(privateCount+" private notes.");
			show_private.setText("Private View (on)");
		}


		// table_preferences "true" hides the whole summary table; hide_sum flips the value.
		String summary = myPrefs.getString("table_preferences","false");
		if(summary.equals("false"))
			summary_table.setVisibility(View.VISIBLE);
		if (summary.equals("true"))
			summary_table.setVisibility(View.GONE);

		// The default here is "true", so a fresh install starts with the compact summary. The
		// small_summary toggle below reads it with the same default.
		String compact = myPrefs.getString("compact","true");
		if(compact.equals("false"))
		{
			audio_summary.setVisibility(View.VISIBLE);
			video_summary.setVisibility(View.VISIBLE);
			private_summary.setVisibility(View.VISIBLE);
			small_summary.setText("Compact Summary");

		}
		if (compact.equals("true"))
		{
			audio_summary.setVisibility(View.GONE);
			video_summary.setVisibility(View.GONE);
			private_summary.setVisibility(View.GONE);
			small_summary.setText("Full Summary");

		}

		// Fills the list in the stored default order; fillSummary then writes the counts.
		sortBy();

		fillSummary();


		// Long-pressing a list row now calls onCreateContextMenu, then onContextItemSelected with
		// that row's id.
		registerForContextMenu(getListView());


		// These intents are built once here and captured by the listeners below as effectively
		// final locals, so each click reuses the same object. Extras put on an intent, such as
		// myFolder, stay in place for later clicks, and putExtra overwrites only the same key.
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
		Intent calculator = new Intent(this, TipCalculator.class);
		Intent references = new Intent(this, References.class);
		Intent swatch = new Intent(this, StopWatch.class);
		Intent daysuntil = new Intent(this, DaysUntil.class);
		Intent sales = new Intent(this,SalesCalculator.class);
		Intent accumulation = new Intent(this,FutureValue.class);
		Intent galleryIcon = new Intent(this, VideoGallery.class);
		Intent appearance_pref = new Intent(this, Appearance.class);
		Intent foldermgmt = new Intent(this, FolderManagement.class);
		Intent fingerpaint = new Intent(this,FingerPaint.class);
		Intent newPrivate = new Intent(this, NewNote.class);
		Intent conversion = new Intent(this, ConvertActivity.class);
		Intent translate = new Intent(this,GoogleTranslate.class);
		Intent discount = new Intent(this,DiscountCalc.class);
		Intent help = new Intent(this,HelpSection.class);





		// Pop up an about window when the about button is pressed

		about_dialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Request code 0 has no branch in onActivityResult, but that method still ends
				// with sortBy and fillSummary. Returning from any activity launched here therefore
				// refreshes the list and the counts.
				startActivityForResult(help, 0);
			}
		});

		google_translate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(translate, 0);
			}
		});

		Intent shopList = new Intent(this,shoppingList.class);

		shoppingList.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(shopList, 0);
			}
		});

		Intent lyrics_search = new Intent(this,LyricsSearch.class);

		lyrics.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(lyrics_search, 0);
			}
		});


		currency_converter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(conversion, 0);
			}
		});

		new_private.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// NewNote receives "1" as EXTRA_SUBJECT and the folder name "Default". The barcode
				// button starts the same class with "2", and manageShortcuts builds its
				// private-note shortcut with these same two extras.
				newPrivate.putExtra(android.content.Intent.EXTRA_SUBJECT, "1");
				newPrivate.putExtra("myFolder", "Default");
				startActivityForResult(newPrivate, 0);
			} });


		foldersummary_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens folder management and closes any open panel, so the bar is in its resting
				// state on return.
				startActivityForResult(foldermgmt, 0);
				color_reset();
				hide_all();
			}
		});

		Intent weather_search = new Intent(this,Weather.class);
		weather.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(weather_search, 0);
			}
		});

		// Toggles the paint row inside the new panel. color_reset sets paint_item back to 0, so
		// the flag is set to 1 only after the reset. new_menu gets the highlight, and new_row and
		// extras_row3 are hidden so only the paint choices show.
		paint_canvas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(paint_item == 0)
				{
					color_reset();
					hide_all();
					SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
					String fontSize = myPrefs1.getString("general_font_size","Default");
					// The highlight drawable follows the layout choice. A general_font_size value
					// that is none of the three known strings sets no background.
					if (fontSize.equals("large") || fontSize.equals("Default"))
						new_menu.setBackgroundResource(R.drawable.tbar_gradient);
					if(fontSize.equals("dark"))
						new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);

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

		blank_canvas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sends EXTRA_SUBJECT "Default" with no EXTRA_TEXT. The gallery and camera results
				// add the picked image path as EXTRA_TEXT when they start the same class.
				fingerpaint.putExtra(android.content.Intent.EXTRA_SUBJECT, "Default");
				startActivityForResult(fingerpaint, 0);
				color_reset();
				hide_all();
			}
		});

		paint_gallery.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				// Show only images, no videos or anything else
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				// Code 2 returns to onActivityResult, which turns the picked content URI into a
				// file path for FingerPaint.
				startActivityForResult(intent,2);
				color_reset();
				hide_all();
			}

		});


		paint_camera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The name includes the current milliseconds, so each capture gets its own title.
				String filename = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, filename);
				values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
				// Inserting an empty image row first yields a content URI, which the camera app
				// writes the photo into through EXTRA_OUTPUT. A capture with EXTRA_OUTPUT need not
				// return data in its result Intent, so onActivityResult reads the path from
				// cameraUri instead.
				cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri);
				cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				startActivityForResult(cameraIntent,3);
				color_reset();
				hide_all();

			} });


		startup_folder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startupFolder();
			}
		});

		unified_folder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads unified_preference and writes the opposite value. Here any value other
				// than "false" counts as on, so the else branch writes "false"; onCreate, by
				// contrast, sets the label only for the exact strings.
				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				String pref = myPrefs1.getString("unified_preference","false");

				if (pref.equals("false"))
				{
					String u_pref = "true";
					SharedPreferences uPrefs = myPrefs1;
					SharedPreferences.Editor u_editor = uPrefs.edit();

					u_editor.putString("unified_preference", u_pref);

					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;		

					// commit writes the file synchronously and returns only after the change is
					// saved.
					u_editor.commit();
					unified_folder.setText("Unified Folder (on)");

					Toast.makeText(VideoNotes.this, "Unified folder view enabled. All notes will be visible in main.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					String u_pref = "false";
					SharedPreferences uPrefs = myPrefs1;
					SharedPreferences.Editor u_editor = uPrefs.edit();

					u_editor.putString("unified_preference", u_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;		
					u_editor.commit();

					unified_folder.setText("Unified Folder (off)");	
					Toast.makeText(VideoNotes.this, "Unified folder view disabled.", Toast.LENGTH_SHORT).show();
				}
				color_reset();
				hide_all();
			}
		});


		themes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectImageSize();
				hide_all();
				color_reset();
			}
		});	

		folder_management.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Despite the field name, this button opens the default-sort dialog.
				defaultSort();
				color_reset();
				hide_all();
			}
		});	

		appearance.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(appearance_pref, 0);
			}
		});

		custom_folders.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(foldermgmt, 0);
				color_reset();
				hide_all();
			}
		});

		Intent barcode = new Intent(this,NewNote.class);

		barcode_scanner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				barcode.putExtra(android.content.Intent.EXTRA_SUBJECT, "2");
				startActivityForResult(barcode, 0);
			}
		});

		// Toggles the video status-bar launcher
		launchers.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences myPrefs1=getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				// Reads the launcher flag with null as the default. A null or "false" value turns
				// the flag on and starts VideoGallery with request code 2. Any other value turns
				// it off and cancels notification 4, the id under which the status_entry menu item
				// posts.
				status = myPrefs1.getString("video_status_preference", video_stat);

				if (status == null || status.equals("false")) {

					SharedPreferences statsPref=getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
					SharedPreferences.Editor editor=statsPref.edit();
					editor.putString("video_status_preference","true");
					editor.commit();
					startActivityForResult(galleryIcon, 2);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					color_reset();
					settings_item = 0;
				}
				else {
					SharedPreferences statsPref=getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
					NotificationManager notification = (NotificationManager) getSystemService(ns);
					status = myPrefs1.getString("video_status_preference", video_stat);

					SharedPreferences.Editor editor;

					editor = statsPref.edit();
					editor.putString("video_status_preference","false");
					editor.commit();
					notification.cancel(4);	
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					color_reset();
					settings_item = 0;
				}
				color_reset();
				hide_all();

			}  
		});


		folder_scs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				manageShortcuts();
				color_reset();
				hide_all();
			}
		});

		new_folder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				newFolder();
			}
		});





		hide_panel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Hides the bottom bar and stores Panel "on", which onCreate reads as hidden on
				// the next launch. panel_settings then tells the user that the menu can bring the
				// bar back.
				bottom_bar1.setVisibility(View.GONE);
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);


				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				myPrefs1.getString("Panel","off");		  

				SharedPreferences.Editor editor;

				editor = myPrefs1.edit();
				editor.putString("Panel","on");
				editor.commit();

				panel_settings();
				color_reset();
				hide_all();

			} });



		priority_high.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Filters by the priority label "High" with order 1. The low and medium buttons do
				// the same with their own labels, and the "all" button goes back through sortBy.
				i=1;
				searchPriority("High",i);
				priority_row.setVisibility(View.GONE);
				color_reset();
			} });

		priority_low.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				i=1;
				searchPriority("Low",i);
				priority_row.setVisibility(View.GONE);
				color_reset();
			} });

		priority_medium.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				i=1;

				searchPriority("Medium",i);
				priority_row.setVisibility(View.GONE);
				color_reset();
			} });

		priority_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sortBy();
				priority_row.setVisibility(View.GONE);
				color_reset();
			} });	


		tts_locale.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SetLocale();

				color_reset();
				hide_all();
			}
		});


		days_until.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(daysuntil, 0);
			}
		});

		stopwatch.setOnClickListener(new View.OnClickListener() {    
			public void onClick(View v) {
				startActivityForResult(swatch, 0);
			}
		});



		import_file.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// startActivityForResult throws ActivityNotFoundException when no installed app
				// offers text content, and the catch turns that into the file-manager toast. A
				// picked file comes back under request code 6.
				try{
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
				intent.setType("text/*"); 
				startActivityForResult(intent, 6); 
				}catch(Exception e){
					fmError();
		}} });


		refs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(references, 0);
			}
		});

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

		accounts_folder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);    
				// Any universal_login value other than "false" opens accounts directly. Otherwise
				// privateCheck(2) asks for the password; every argument other than 1 leads to
				// Accounts.
				String universal_login = myPrefs1.getString("universal_login", "false");

				if (!universal_login.equals("false"))
				{	
					startActivityForResult(accountsfolder, 0);   
				}
				else
					privateCheck(2);
			} });



		view_accounts.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);    
				String universal_login = myPrefs1.getString("universal_login", "false");

				if (!universal_login.equals("false"))
				{	
					startActivityForResult(accountsfolder, 0);   
				}
				else
					privateCheck(2);
			} });	


		new_account.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(newAccount, 0);
			} });

		final Intent manageDB = new Intent(this, ManageData.class);

		manage_db.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Inside the listener, this refers to the anonymous class, which shares the
				// activity's package, so the extra carries the package name string.
				String myPath = this.getClass().getPackage().getName();
				manageDB.putExtra(android.content.Intent.EXTRA_SUBJECT, myPath);
				startActivityForResult(manageDB, 0);
			} });



		extras.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Toggles the extras panel. Opening first runs color_reset and hide_all to close
				// every other panel, then highlights the button with a gradient matched to
				// general_font_size, using blue text in the dark layout. Closing restores the
				// light text color.
				if (extra_item == 0)
				{
					color_reset();
					hide_all();
					extras.setTextColor(Color.BLACK);
					SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
					String fontSize = myPrefs1.getString("general_font_size","Default");
					if (fontSize.equals("large") || fontSize.equals("Default"))
						extras.setBackgroundResource(R.drawable.tbar_gradient);
					if(fontSize.equals("dark"))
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
					extrasTable.setVisibility(View.GONE);
					extras.setTextColor(0xFFF3F0EC);
					extras_row.setVisibility(View.GONE);
					extras_row2.setVisibility(View.GONE);
					extras_row4.setVisibility(View.GONE);
					color_reset();
					extra_item = 0;
				}
			}
		});



		view_notes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(viewNotes, 0);
			} });

		view_todos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(newTodo, 0);
			} });


		final Intent viewPrivate = new Intent(this, PrivateNotes.class);

		view_private.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);    
				String universal_login = myPrefs1.getString("universal_login", "false");

				if (!universal_login.equals("false"))
				{	
					startActivityForResult(viewPrivate, 0);   
				}
				else
					privateCheck(1);
			} });		



		small_summary.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 

				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				// Flips compact between "true" and "false" and shows or hides the audio, video and
				// private summary rows to match. A fresh install reads "true", so the first click
				// expands the summary and stores "false".
				String pref = myPrefs1.getString("compact","true");

				if (pref.equals("false"))
				{
					audio_summary1.setVisibility(View.GONE);
					video_summary1.setVisibility(View.GONE);
					private_summary1.setVisibility(View.GONE);
					small_summary.setText("Full Summary");

					String compact_pref = "true";
					SharedPreferences cPrefs = myPrefs1;
					SharedPreferences.Editor c_editor = cPrefs.edit();

					c_editor.putString("compact", compact_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;		
					c_editor.commit();

				}
				else
				{
					audio_summary1.setVisibility(View.VISIBLE);
					video_summary1.setVisibility(View.VISIBLE);
					private_summary1.setVisibility(View.VISIBLE);
					small_summary.setText("Compact Summary");

					String compact_pref = "false";
					SharedPreferences t_Prefs = myPrefs1;
					SharedPreferences.Editor c_edit = t_Prefs.edit();

					c_edit.putString("compact", compact_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;		
					c_edit.commit();
				}

			} });


		hide_sum.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {



				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				// Flips table_preferences and shows or hides the summary table at once. Any stored
				// value other than "false" takes the else branch, which shows the table and stores
				// "false".
				table_pref = myPrefs1.getString("table_preferences","false");
				if (table_pref.equals("false"))
				{
					summary_table.setVisibility(View.GONE);

					tbl_pref = "true";
					SharedPreferences tPrefs=myPrefs1;

					SharedPreferences.Editor t_editor=tPrefs.edit();


					t_editor.putString("table_preferences", tbl_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					t_editor.commit();
				}
				else
				{
					summary_table.setVisibility(View.VISIBLE);

					tbl_pref = "false";
					SharedPreferences tPrefs=myPrefs1;

					SharedPreferences.Editor t_editor=tPrefs.edit();

					t_editor.putString("table_preferences", tbl_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					t_editor.commit();			
				}
				color_reset();
				hide_all();
			} });

		hide_cal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				// Flips calendar_preferences. Nothing is requeried here; TaskSimpleCursorAdapter
				// reads the value on every getView call, so rows pick up the new layout as they
				// are next bound.
				calendar_pref = myPrefs1.getString("calendar_preferences","false");
				if (calendar_pref.equals("false"))
				{
					cal_pref = "true";
					SharedPreferences calPrefs=myPrefs1;

					SharedPreferences.Editor cal_editor=calPrefs.edit();


					cal_editor.putString("calendar_preferences", cal_pref);
					cal_editor.commit();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;		
				}
				else
				{
					cal_pref = "false";
					SharedPreferences calPrefs=myPrefs1;
					SharedPreferences.Editor cal_editor=calPrefs.edit();
					cal_editor.putString("calendar_preferences", cal_pref);
					cal_editor.commit();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
				}
				color_reset();
				hide_all();

			} });	


		view_video.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(viewVideo, 0);
			} });

		view_audio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(newAudio, 0);
			} });

		new_note.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens NewNote in the folder "Default".
				newNote.putExtra("myFolder", "Default");
				startActivityForResult(newNote, 0);
			} });

		change_password.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				managePassword();


				color_reset();
				hide_all();

			} });

		pReminders.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Lists rows through searchReminders, then closes the panels.
				searchReminder();
				hide_all();

				color_reset();
			} });


		Intent old_todo = new Intent(this, new_todo_old.class);

		new_todo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// API levels below 5 use new_todo_old; manageShortcuts applies the same rule.
				if(sdk<5)
					startActivityForResult(old_todo, 0);
				else
					startActivityForResult(addTodo, 0);
			} });

		new_audio.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				newAudioNote.putExtra("myFolder", "Default");
				startActivityForResult(newAudioNote, 0);
			} });

		new_video.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				newVideo.putExtra("myFolder", "Default");
				startActivityForResult(newVideo, 0);
			} });


		newest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Newest first is order 4. The order numbers used across this class, as labelled
				// in defaultSort, are: 1 default, 2 alphabetical ascending, 3 created ascending, 4
				// created descending, 5 alphabetical descending, 6 modified ascending, 7 modified
				// descending. With no search text the full list is refreshed; otherwise the search
				// is rerun in the new order.
				i = 4;
				if (s.equals(""))
				{        
					fillData(i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
				else
				{
					searchData(s,i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
			} });

		oldest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				i = 3;
				if (s.equals(""))
				{        
					fillData(i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
				else
				{
					searchData(s,i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
			} });

		alpha_desc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				i = 5;
				if (s.equals(""))
				{        
					fillData(i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
				else
				{
					searchData(s,i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
			} });

		oldModified.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Orders 7 and, below, 6 go through searchData even when s is empty, as sortBy and
				// defaultSort also do for those two orders. These buttons then pass the empty
				// string to searchDB.
				i = 7;
				searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
			} });

		lastModified.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				i = 6;
				searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
			} });   

		alpha.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				i = 2;
				if (s.equals(""))
				{        
					fillData(i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
				else
				{
					searchData(s,i);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					color_reset();
					sort_item = 0;
				}
			} });  

		// The settings row starts hidden, and onResume hides it again on every resume.
		settings.setVisibility(View.GONE);   	
		settings_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// thisPackage is the fourth package segment, so the settings panel opens only in a
				// build whose package has extensive_notes_donate in that place. Any other package
				// shows the upgrade dialog instead.
				if(thisPackage.equals("extensive_notes_donate"))
				{
					if(settings_item == 0)
			   		{
			   		
			   			color_reset();
			   			hide_all();
			   			settings_but.setTextColor(Color.BLACK);
			   			SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
			   			String fontSize = myPrefs1.getString("general_font_size","Default");
			   			if (fontSize.equals("large") || fontSize.equals("Default"))
			   				settings_but.setBackgroundResource(R.drawable.tbar_gradient);
			   			if(fontSize.equals("dark"))
			   			{
			   				settings_but.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			   				settings_but.setTextColor(0xFF2976A2);
			   			}

			   			settingsTable.setVisibility(View.VISIBLE);
			   			settings.setVisibility(View.VISIBLE);
			   			settings2.setVisibility(View.VISIBLE);
			   			settings3.setVisibility(View.VISIBLE);
			   			settings_item = 1;
			   		}
			   		else
			   		{
			   			settingsTable.setVisibility(View.GONE);
			   			settings_but.setTextColor(0xFFF3F0EC);
			   			settings.setVisibility(View.GONE);
			   			settings2.setVisibility(View.GONE);
			   			settings3.setVisibility(View.GONE);
			   			color_reset();
			   			settings_item = 0;
			   		}
				}
				else
			   		upgradePro();
			} });

		sort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

		   		// Uses the same open and close pattern as extras, for the sort panel and its two
		   		// rows.
		   		if(sort_item == 0)
		   		{
		   		
		   			color_reset();
		   			hide_all();
		   			sort.setTextColor(Color.BLACK);
		   			SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
		   			String fontSize = myPrefs1.getString("general_font_size","Default");
		   			if (fontSize.equals("large") || fontSize.equals("Default"))
		   				sort.setBackgroundResource(R.drawable.tbar_gradient);
		   			if(fontSize.equals("dark"))
		   			{
		   				sort.setBackgroundResource(R.drawable.tbar_gradient_ambient);
		   				sort.setTextColor(0xFF2976A2);
		   			}
		   			sortTable.setVisibility(View.VISIBLE);
		   			sort_row.setVisibility(View.VISIBLE);
		   			sort_row2.setVisibility(View.VISIBLE);
		   			sort_item = 1;
		   		}
		   		else
		   		{
		   			sortTable.setVisibility(View.GONE);
		   			sort.setTextColor(0xFFF3F0EC);
		   			sort_row.setVisibility(View.GONE);
		   			sort_row2.setVisibility(View.GONE);
		   			color_reset();
		   			sort_item = 0;
		   		}
			} });


		confirm_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences myPrefs1= getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				// Flips delete_preferences. Storing "true" sets the label to "Confirm Delete
				// (off)", and storing "false" sets it to "(on)".
				String pref = myPrefs1.getString("delete_preferences","false");
				if (pref.equals("false"))
				{
					String c_pref = "true";
					SharedPreferences cPrefs = myPrefs1;
					SharedPreferences.Editor c_editor = cPrefs.edit();

					c_editor.putString("delete_preferences", c_pref);
				
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;		
					c_editor.commit();
					color_reset();
					confirm_delete.setText("Confirm Delete (off)");

				}
				else
				{
					String c_pref = "false";
					SharedPreferences cPrefs = myPrefs1;
					SharedPreferences.Editor c_editor = cPrefs.edit();

					c_editor.putString("delete_preferences", c_pref);
					
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					color_reset();
					c_editor.commit();
					confirm_delete.setText("Confirm Delete (on)"); 

				}
			} });

		


		new_menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				

		   		// Opens or closes the new panel, which shows newTable, new_row and extras_row3
		   		// together. paint_canvas replaces new_row and extras_row3 with paint_row.
		   		if(new_item == 0)
		   		{
		   		
		   			color_reset();
		   			hide_all();
		   			new_menu.setTextColor(Color.BLACK);
		   			SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
		   			String fontSize = myPrefs1.getString("general_font_size","Default");
		   			if (fontSize.equals("large") || fontSize.equals("Default"))
		   				new_menu.setBackgroundResource(R.drawable.tbar_gradient);
		   			if(fontSize.equals("dark"))
		   			{
		   				new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
		   				new_menu.setTextColor(0xFF2976A2);
		   			}
		   			newTable.setVisibility(View.VISIBLE);
		   			new_row.setVisibility(View.VISIBLE);
		   			extras_row3.setVisibility(View.VISIBLE);
		   			new_item = 1;
		   		}
		   		else
		   		{
		   			newTable.setVisibility(View.GONE);
		   			new_menu.setTextColor(0xFFF3F0EC);
		   			new_row.setVisibility(View.GONE);
		   			extras_row3.setVisibility(View.GONE);
		   			color_reset();
		   			new_item = 0;
		   		}
			
			} });

		new_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {                  

				// Shows or hides the search row using a, the same flag the search_bar menu item
				// uses, so the two controls stay in step.
				if (a == 0)
				{
					color_reset();
					hide_all();
					new_search.setTextColor(Color.BLACK);
		   			SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
		   			String fontSize = myPrefs1.getString("general_font_size","Default");
		   			if (fontSize.equals("large") || fontSize.equals("Default"))
		   				new_search.setBackgroundResource(R.drawable.tbar_gradient);
		   			if(fontSize.equals("dark"))
		   			{
		   				new_search.setBackgroundResource(R.drawable.tbar_gradient_ambient);
		   				new_search.setTextColor(0xFF2976A2);
		   			}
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

			} });

		mypriority1.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
			   	
			   		// priority_item is a fresh local set to 0 on every click, so each click hides
			   		// the other panels and shows priority_row. The priority buttons and hide_all
			   		// close it.
			   		int priority_item = 0;

			   		if(priority_item == 0)
			   		{
			   			hide_all();
			   			priority_row.setVisibility(View.VISIBLE);
			   		}
			   		else
			   		{
			   			priority_row.setVisibility(View.GONE);
			   		}
			
			   } });


		folder_video.setVisibility(View.GONE);
		folders.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
			   	
			   		// Same open and close pattern as the other bar buttons, here for the folder
			   		// shortcuts row.
			   		if(folder_item == 0)
			   		{
			   		
			   			color_reset();
			   			hide_all();
			   			folders.setTextColor(Color.BLACK);
			   			SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
			   			String fontSize = myPrefs1.getString("general_font_size","Default");
			   			if (fontSize.equals("large") || fontSize.equals("Default"))
			   				folders.setBackgroundResource(R.drawable.tbar_gradient);
			   			if(fontSize.equals("dark"))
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
			
			   } });

		folder_todo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(newTodo, 0);
			} });


		folder_note.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(viewNotes, 0);
			} });

		final Intent login = new Intent(this, login_screen.class);

		caps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivityForResult(login, 0);		
			} });

		folder_private.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 

				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);    
				String universal_login = myPrefs1.getString("universal_login", "false");

				if (!universal_login.equals("false"))
				{	
					startActivityForResult(viewPrivate, 0);   
				}
				else
					privateCheck(1);

			} });		 

		folder_audio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(newAudio, 0);
			} });

		show_private.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				// Turning private notes on goes through PrivateViewable, which asks for the
				// password. Turning them off writes "!=1" without a prompt, then refreshes the
				// counts and the list.
				String pref = myPrefs1.getString("show_private","!=1");
				if (pref.equals("!=1"))
				{
					PrivateViewable();
				}
				else
				{
					String private_pref = "!=1";
					SharedPreferences pPrefs = myPrefs1;
					SharedPreferences.Editor p_editor = pPrefs.edit();

					p_editor.putString("show_private", private_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);  
					settings_item = 0;		

					p_editor.commit();
					show_private.setText("Private View (off)");

					private_hidden();

					fillSummary();

					sortBy();
				}
				color_reset();
				hide_all();

			} });

	}



/*
 * Lists video notes with sorting, search, per-note context actions and status-bar shortcuts. It
 * also acts as the text-to-speech init listener for reading a note aloud.
 */
    // 1 while the search bar is shown
   
    

	
	private void fillData(int sortOrderNumber) {
		// Get all of the notes from the database and create the item list
		Cursor notesCursor = dbNotes.retrieveAll(sortOrderNumber, "=3");
		// Lists every note that retrieveAll returns for the fixed filter "=3", in the given order;
		// in this class a Password value of 3 is the row type that onListItemClick opens in
		// ViewVideoNote. startManagingCursor hands the cursor to the activity, which deactivates
		// it on stop, requeries it on restart and closes it on destroy.
		startManagingCursor(notesCursor);
		// Local copy of the preference file name, with the same literal as the field.
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String sizePreference = prefs.getString("general_font_size", "Default");
        // Every layout binds the same five columns to the same five views; only the row layout
        // differs, and it is chosen as in onCreate.
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
			
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
						notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
						new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
				setListAdapter(notes);
			
		}		
    }
	
	/**
	 * Lists a folder's notes. Unlike the other query methods, it passes the current show_private
	 * marker as the filter argument instead of "=3", so its rows follow the private-view setting.
	 */
	private void searchFolder(String args, int sortOrderNumber) {
		// Get all of the notes from the database and create the item list
		SharedPreferences statPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String showthis = statPref.getString("show_private", "!=1"); 
		Cursor notesCursor = dbNotes.searchFolders(args, sortOrderNumber, showthis);
		startManagingCursor(notesCursor);
		//create the item list
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        String sizePreference = getPrefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
			
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
						notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
						new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
				setListAdapter(notes);
			
		}		
    }
    
    /**
     * Writes every count in the summary table from fresh database queries. The notes line adds the
     * note, audio and video counts, so 10 notes, 2 audio and 3 video notes show as "15 notes.".
     * The folder line pairs the total folder count with the item count for the folder "Default".
     */
    public void fillSummary () {
    	int todo_int = dbNotes.getTodoCount();
    	String todo_s = Integer.toString(todo_int);
    	/* audio count*/
    	int audio_int = dbNotes.getAudioCount();
    	String audio_s = Integer.toString(audio_int);
    	audiosummary_count.setText (audio_s + " audio notes.");  
    	int video_int = dbNotes.getVideoCount();
    	String video_s = Integer.toString(video_int);
    	videosummary_count.setText (video_s + " video notes.");  
    	int accounts_int = dbNotes.getAccountCount();
    	String accounts_s = Integer.toString(accounts_int);
    	accounts_count.setText (accounts_s + " accounts.");  
    	/* to-dos */
    	int pending_int2 = dbNotes.pendingCount();
    	String pending_s2 = Integer.toString(pending_int2);
    	todo_count.setText (todo_s + " to-dos, " + pending_s2 + " pending.");
    	/* summary */
        int notes_int = dbNotes.getNotesCount();
        Integer all_entries = notes_int + audio_int + video_int;
        String notes_all = Integer.toString(all_entries);
    	note_count.setText (notes_all + " notes.");
    	/* folder */
    	int folder_count = dbNotes.getTotalFolderCount();
    	int foldercount = dbNotes.getFolderItemCount("Default");
    	String fold_count =  Integer.toString(folder_count);
    	String fold_number = Integer.toString(foldercount);
    	foldersummary_count.setText (fold_count + " user folders with " + fold_number + " notes.");
    	
    }
    
    /**
     * Runs a text search in the given order under the fixed "=3" filter and shows the result. The
     * modified-order paths call it with the empty string when there is no search text.
     */
    private void searchData(String args, int sortOrderNumber) {
    	String thismedia = "=3"; 
		// Get all of the notes from the database and create the item list
		Cursor notesCursor = dbNotes.searchDB(args, sortOrderNumber, thismedia);
		startManagingCursor(notesCursor);
		//create the item list
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        String sizePreference = getPrefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        }
    }
    
    /**
     * Filters by the priority label passed in, such as "High", under the same fixed filter.
     */
    private void searchPriority(String args, int sortOrderNumber) {
    	String thismedia = "=3";
		// Get all of the notes from the database and create the item list
		Cursor notesCursor = dbNotes.searchPriority(args, sortOrderNumber, thismedia);
		startManagingCursor(notesCursor);
		//create the item list
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        String sizePreference = getPrefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
     
        }
    }
    
    /**
     * Lists reminder rows under the same filter. It takes no sort order, and the field i keeps
     * whatever value it already had.
     */
    private void searchReminder() {
    	String thismedia = "=3";
		// Get all of the notes from the database and create the item list
		Cursor notesCursor = dbNotes.searchReminders(thismedia);
		startManagingCursor(notesCursor);
		//create the item list
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        String sizePreference = getPrefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
     
        }
    }
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { 
        // Menu items come from R.menu.context_menu and are handled by onContextItemSelected.
        MenuInflater inflater = getMenuInflater(); 
        menu.setHeaderTitle("Options"); 
        inflater.inflate(R.menu.context_menu, menu); 
    }
	
    @Override
    public boolean onContextItemSelected(MenuItem item) { 
        // info.id is the row id of the long-pressed item. The note is fetched and its subject and
        // body are read before the switch, so every item, even one that falls to the default case,
        // costs one query. getColumnIndexOrThrow throws if either column is missing.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Cursor c = dbNotes.fetchNote(info.id);
		String sub = c.getString(c.getColumnIndexOrThrow("Subject"));
		String mes = c.getString(c.getColumnIndexOrThrow("MessageBody"));
		
		switch(item.getItemId()) { 
	        case R.id.shortcut:
	        	// Launcher shortcut that opens ViewVideoNote for this row id, with the same task
	        	// flags used for the other shortcuts in this class.
	        	Intent shortcutIntent = new Intent(this, ViewVideoNote.class);			
				shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				shortcutIntent.putExtra("_id", info.id); 				
				Intent sintent = new Intent();
				sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
				sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
					      Intent.ShortcutIconResource.fromContext(this,R.drawable.icon));
				// The launcher listens for this broadcast action and adds a shortcut with the
				// given name, icon and target intent.
				sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
				sendBroadcast(sintent);
	        	return true; 
	        case R.id.tts:
	        	Intent checkIntent = new Intent();
	            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
	            // Asks the speech engine to check its voice data under request code 0 while the
	            // engine below initialises.
	            startActivityForResult(checkIntent, 0); 
	            speech1 = sub;
	    		speech2 = mes;
	    		// onInit reads speech1 and speech2, so both are set before the engine is created
	    		// with this activity as its listener.
	    		tts = new TextToSpeech(this, this);
	    		return true;
	        case R.id.edit_note:
	        	Intent intent_edit = new Intent(this, EditVideo.class);
	        	intent_edit.putExtra("_id", info.id);
	    		// Request code 1, also used by the comments screen, has no branch in
	    		// onActivityResult; the list is refreshed by that method's closing sortBy.
	    		startActivityForResult(intent_edit, 1);
	        	return true; 
	        case R.id.delete_note:
	        	delete_id = info.id;
	        	confirmDelete();
	        	return true; 
	        case R.id.add_comment:
	        	Intent intent_comment = new Intent(this, Comments.class);
	        	intent_comment.putExtra(Intent.EXTRA_SUBJECT, sub);	
	        	intent_comment.putExtra("_id", info.id);
	        	startActivityForResult(intent_comment, 1);
	        	return true; 
	        case R.id.share_note:
	        	Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT, sub);
				share.putExtra(Intent.EXTRA_TEXT, mes);
				startActivity(Intent.createChooser(share, "Share..."));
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
				Intent notificationIntent = new Intent(this, ViewVideoNote.class);
				notificationIntent.putExtra("_id", info.id);
				// A unique data URI per notification keeps each PendingIntent distinct.
				// PendingIntent matching ignores extras, so without the URI a later note's
				// notification would reuse the first PendingIntent and open the first note's _id.
				notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
				notification.setLatestEventInfo(context, 
						contentTitle, contentText, contentIntent);
				// The id comes from the current milliseconds cut to an int, so each tap posts a
				// new entry instead of replacing an earlier one. FLAG_AUTO_CANCEL removes the
				// entry when it is tapped.
				final int HELLO_ID = (int) System.currentTimeMillis();
				mNotificationManager.notify(HELLO_ID, notification);
				return true;
	        case R.id.statusbar_note_custom:
	        	Intent galleryIcon = new Intent(this, viewVideoGallery.class);
				galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub);
				galleryIcon.putExtra(Intent.EXTRA_TEXT, mes);
				galleryIcon.putExtra("_id", info.id);
				startActivityForResult(galleryIcon, 2);
				return true;
	        case R.id.export_to_sd:
	        	// The subject becomes the file name and the body becomes the file contents.
	        	generateNoteOnSD(sub, mes);
	        	return true;
	        case R.id.move_to_folder:
	        	delete_id = info.id;
	        	// SelectFolder moves the note whose id is in delete_id.
	        	SelectFolder();
	        	return true; 
	        default: 
	            return super.onContextItemSelected(item); 
	    }    
    }
	
	@Override
	public boolean onMenuItemSelected (int featureId, MenuItem item) {
		// Rereads the search field so the sort items below search with the text currently typed.
		s = searchText.getText().toString();
		switch (item.getItemId()) {
		case R.id.alpha:
			int choice_final2 = 2;
	    	if (s.equals("")){
	    		fillData(choice_final2);
	    	} else {
	    		searchData(s, choice_final2);
	    	}
			return true;
		case R.id.show_panel:
			// Shows the bottom bar and stores Panel "off", the value onCreate reads as visible.
			bottom_bar1.setVisibility(View.VISIBLE);
        	SharedPreferences panelPref2 = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			panelPref2.getString("Panel", "off");
			SharedPreferences.Editor panel_edit2 = panelPref2.edit();
			panel_edit2.putString("Panel", "off");
			panel_edit2.commit();	
			return true;
		case R.id.search_bar:
			if (a == 0) {
	        	search.setVisibility(View.VISIBLE);
	        	a = 1;
	        } else {
	        	search.setVisibility(View.GONE);
	        	a = 0;
	        }
			return true;
        case R.id.add_note:
        	Intent intent = new Intent(this, NewVideo.class);
    		startActivityForResult(intent, 0);
        	return true;
        case R.id.oldest_first:
        	int choice_final3 = 3;
        	if (s.equals("")){
	    		fillData(choice_final3);
	    	} else {
	    		searchData(s, choice_final3);
	    	}
        	return true;
        case R.id.newest_first:
        	int choice_final4 = 4;
        	if (s.equals("")){
	    		fillData(choice_final4);
	    	} else {
	    		searchData(s, choice_final4);
	    	}
        	return true;
        case R.id.status_entry:
        	SharedPreferences statPref2 = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			status = statPref2.getString("video_status_preference", video_stat);
	
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			
			// Posts the persistent entry only when the flag is null or "false". If it is already
			// "true", nothing is posted and nothing changes.
			if (status == null || status.equals("false")) {
				final SharedPreferences.Editor editor2 = statPref2.edit();
				editor2.putString("video_status_preference", "true");
				editor2.commit();
				
				int icon = R.drawable.icon;
				CharSequence tickerText = "New Video Note";
				long when = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText, when);
				// FLAG_NO_CLEAR keeps the entry through clear-all. Only cancel(4), called from
				// remove_status_bar or the launchers toggle, removes it.
				notification.flags |= Notification.FLAG_NO_CLEAR;
				Context context = getApplicationContext();
				CharSequence contentTitle = "New Video Note";
				CharSequence contentText = "Add new video note entry.";
				Intent notificationIntent = new Intent(this, NewVideo.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
				
				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
				// The fixed id 4 means a repeat post replaces the existing entry, and the cancel
				// calls elsewhere can find it.
				final int HELLO_ID = 4;
				mNotificationManager.notify(HELLO_ID, notification);
			}
        	return true;
        case R.id.status_entry_custom:
        	SharedPreferences statsPref2 = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			status = statsPref2.getString("video_status_preference", video_stat);
			if (status == null || status.equals("false")) {
				final SharedPreferences.Editor editor3 = statsPref2.edit();
				editor3.putString("video_status_preference", "true");
				editor3.commit();
				
				Intent galleryIcon = new Intent(this, VideoGallery.class);
				startActivityForResult(galleryIcon, 2);
			}
        	return true;
        case R.id.remove_status_bar:
        	SharedPreferences statusPref2 = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			NotificationManager statusManager = (NotificationManager) getSystemService(ns);
			status = statusPref2.getString("video_status_preference", video_stat);
			// Comparing from the literal side handles a null status without an exception. Only an
			// exact "true" cancels notification 4.
			if ("true".equals(status)) {
				final SharedPreferences.Editor editor = statusPref2.edit();
				editor.putString("video_status_preference", "false");
				editor.commit();
				statusManager.cancel(4);
			}
        	return true;
        case R.id.shortcut2:
        	Intent shortcutIntent2 = new Intent(this, VideoNotes.class);			
			shortcutIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			shortcutIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Intent sintent2 = new Intent();
			sintent2.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent2);
			sintent2.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Video");
			sintent2.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
				      Intent.ShortcutIconResource.fromContext(this,R.drawable.icon));
			sintent2.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
			sendBroadcast(sintent2);
        	return true; 
        } 
        return super.onMenuItemSelected(featureId, item);
	}
    
    private void confirmDelete() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Delete Note");
       
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
       	  // Ok deletes the note first, then the comments stored under the same id as a string (id
       	  // 42 gives "42"), then refreshes the counts. With search text present the search is
       	  // rerun with order 1; otherwise sortBy applies the stored order. Cancel only closes the
       	  // dialog.
       	  dbNotes.deleteNote(delete_id);
       	  Long myid = delete_id;
       	  String thisId = myid.toString();
       	  dbNotes.deleteCommentMatching(thisId);
       	  fillSummary();
       	  s = searchText.getText().toString();
   		  int orderNumber = 1;
   		  if (s.equals("")){
   			  sortBy();
	    	} else {
	    		searchData(s, orderNumber);
	    	}
        }
      });  
       alert.setNegativeButton("Cancel",
               new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int whichButton) {
                   // Canceled.
                   dialog.cancel();
                 }
               });
       alert.show();
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate, so a camera result that arrives after recreation
		// still has its URI.
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
    public void onResume() {
        // Runs after onCreate and on every return to this screen. It closes the panels, resets the
        // toggles, rereads the search text and refills the list. When returning from a launched
        // activity, onActivityResult has already refreshed once before this runs.
        fillSummary();
        folder_row.setVisibility(View.GONE);
        search.setVisibility(View.GONE);
        sort_row.setVisibility(View.GONE);
        new_row.setVisibility(View.GONE);
        incorrect.setVisibility(View.GONE);
        s = searchText.getText().toString();
        search.setVisibility(View.GONE);
        settings.setVisibility(View.GONE);
        extras_row2.setVisibility(View.GONE);
        extras_row3.setVisibility(View.GONE);
        extras_row.setVisibility(View.GONE);
        settings.setVisibility(View.GONE);
        settings2.setVisibility(View.GONE);
        settings3.setVisibility(View.GONE);
        extras_row4.setVisibility(View.GONE);
        color_reset();
        extra_item = 0;
        int orderNumber = 1;
        // super.onResume is required by the platform; here it runs after the panel changes and
        // before the list refresh.
        super.onResume();
		if (s.equals("")){
			sortBy();
    	} else {
    		searchData(s, orderNumber);
    	}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
         MenuInflater inflater = getMenuInflater();
         // The options menu is inflated from R.menu.audio_menu, and onMenuItemSelected handles its
         // items.
         inflater.inflate(R.menu.audio_menu, menu);
         return true;
    }

	

		
	/**
	 * Written only by color_reset.
	 */
	int misc_item;

	
    /**
     * Sends the same launcher broadcast as the shortcut2 menu item, pointing at this list screen.
     */
    public void create_shortcut() {
    	
    	Intent shortcutIntent = new Intent(this, VideoNotes.class);
    	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent sintent = new Intent();
        sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Video");
        sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
        sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(sintent);
		
	}
	
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Opens a viewer chosen by the row's Password column: 2 opens ViewAudioNote, 3 opens
        // ViewVideoNote, and 0 and 11 open ViewNote. Any other value opens nothing. The local
        // Intent named i shadows the field i.
        Intent i = new Intent(this, ViewNote.class);
        Intent audio = new Intent(this, ViewAudioNote.class);
        Intent video = new Intent(this, ViewVideoNote.class);

        Cursor note = dbNotes.fetchNote(id);
        startManagingCursor(note);
                
        int pw = note.getInt(note.getColumnIndexOrThrow("Password"));

        if (pw == 2){    
        	audio.putExtra("_id", id);
        	startActivityForResult(audio, 0);	
        }  
        if (pw == 3){    
        	video.putExtra("_id", id);
        	startActivityForResult(video, 0);	
        } 
        if (pw == 0){        	
            i.putExtra("_id", id);
            startActivityForResult(i, 0);
        }
        if (pw == 11){         	
            i.putExtra("_id", id);
            startActivityForResult(i, 0);
        }        
  
    }
	
    /**
     * Maps a media content URI to a file path through the DATA column. managedQuery ties the
     * cursor to the activity. If the query finds no row, moveToFirst fails and getString throws.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles three request codes: 2 for a picked gallery image, 3 for a camera capture and 6
        // for a picked text file. After any result, including cancellations and codes 0 and 1, it
        // ends by running sortBy and fillSummary.
        super.onActivityResult(requestCode, resultCode, intent);
        
        if (requestCode == 2){
            switch(resultCode){
               case RESULT_OK:
	            	String paintImage;
	    		    // The result intent carries the picked URI on RESULT_OK. The path goes to
	    		    // FingerPaint as EXTRA_TEXT, with the folder "Default" as EXTRA_SUBJECT.
	    		    paintImage = getRealPathFromURI(intent.getData());				    			    		    
	        	    Intent fingerpaint = new Intent(VideoNotes.this, FingerPaint.class);
	        	    fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
	        	    fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
	        	    startActivityForResult(fingerpaint, 0);
	    		    color_reset();
	    			hide_all();
	    			break;
               case RESULT_CANCELED:
                  Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
                  break;
               default:
            }
        }
        
        if (requestCode == 3){
            switch(resultCode){
               case RESULT_OK:
	            	String paintImage;
	    		    // The camera wrote to cameraUri, so the path comes from that URI rather than
	    		    // from the result Intent.
	    		    paintImage = getRealPathFromURI(cameraUri);				    			    		    
	        	    Intent fingerpaint = new Intent(VideoNotes.this, FingerPaint.class);
	        	    fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
	        	    fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
	        	    startActivityForResult(fingerpaint, 0);
	    		    color_reset();
	    			hide_all();
	    			break;
               case RESULT_CANCELED:
                  Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
                  break;
               default:
            }
        }
        
        if (requestCode == 6){
        	switch(resultCode){
        		case RESULT_OK:
        			// The import reads the result URI through the content resolver; its path
        			// only gives the note's name.
        			imported_file = intent.getData().getPath();
        			// The last path segment becomes the note subject; for example, a path ending
        			// in "list.txt" gives "list.txt".
        			String importName = ((new File(imported_file)).getName());
        			StringBuilder text = new StringBuilder();
        			try {
        			    // Each line is appended followed by '\n', so a non-empty body ends in a
        			    // newline. A file holding "a" and then "b" with no final newline is stored
        			    // as "a\nb\n".
        			    BufferedReader in = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(intent.getData())));
        			    String line;
        			    while ((line = in.readLine()) != null){
        			        text.append(line);
        			        text.append('\n');
        			    }
        			    in.close();
        			    
        			    String imported = text.toString();
        			    
    		    	    String noteTime;
    		    	    String noteSub;    		    	
    					// Date fields for the new note, all from the current time: the day of
    					// month, a month-year string with 12-hour time, the bare 12-hour time, and
    					// the weekday abbreviation in upper case.
    					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
    					Date date1 = new Date();
    					String noteDOM = datefmt.format(date1);
    					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
    					Date dtime1 = new Date();
    					noteTime = dtime.format(dtime1);	
    					noteSub = importName;
    					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
    					Date dtime11 = new Date();
    					String nTime = dtime3.format(dtime11);
    					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
    					Date dow = new Date();
    					String noteDOW = dfwd.format(dow).toUpperCase(); 
    					String r = "0";   					
    					priority = "Default";
    					
    					// Stores the text with priority "Default", r as "0", the class defaults
    					// for the folder and optional columns, and null for location, alarm and
    					// placeholder.
    					dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority,folder, 
    							image2 ,image3 ,optional3 ,optional4 ,optional5, unixTime);
    					
    					Toast.makeText(VideoNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
        			    
        			    
        			} catch (IOException e) {
        			    Toast.makeText(VideoNotes.this, "File import error.", Toast.LENGTH_SHORT).show();
        			    
        			}	
        		}
       }     
        sortBy();
        fillSummary();
  	
	}	
	
	/**
	 * Writes the body to a file named after the subject, inside a Notes directory at the external
	 * storage root, and creates the directory when it is absent. If the directory cannot be
	 * written, the method returns without a message. An IOException while creating or writing the
	 * file shows the failure toast.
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
		        Toast.makeText(this, "Note saved to SD card", Toast.LENGTH_SHORT).show();
		        
	        }
	    }
	    catch(IOException e)
	    {
	        Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
	    }
		
	}
	
	
	/**
	 * Guards private notes (i == 1) and accounts (any other value). With no stored password, the
	 * dialog creates one and then opens the target straight away; otherwise the typed text must
	 * equal the stored password. The parameter i shadows the sort field.
	 */
	public void privateCheck(final Integer i){
		
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// A missing preference falls back to PASS, which is null until a new-password dialog has
		// set it.
		storedPassword = preferences.getString("storedPassword", PASS);
		final Intent privateNotes = new Intent(this, PrivateNotes.class);
		final Intent accounts = new Intent(this, Accounts.class);
	    
	    if (storedPassword == null){	 
		    AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    final EditText newPass = new EditText(this);
		    newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		    newPass.setTransformationMethod(new PasswordTransformationMethod());   	    		    
		    alert.setTitle("New Password:");
		    alert.setView(newPass);	
	    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		     	public void onClick(DialogInterface dialog, int whichButton) {							
		     		// Saved exactly as typed, then used at once to open the requested screen.
		     		PASS = newPass.getText().toString(); 
		     		
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		     		SharedPreferences.Editor editor = preferences.edit();
		     		editor.putString("storedPassword", PASS);
		     		editor.commit();	     						     										     		
		     		if (i == 1){
		    			startActivityForResult(privateNotes, 0);
		     		}else{
		    			startActivityForResult(accounts, 0);
		     		}
		     		
		     	}
	    	});
	    	
	    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		     	public void onClick(DialogInterface dialog, int whichButton) {
		     		dialog.cancel();
					// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);	   
		     	}
	    	});
	    	alert.show();
		    return;
	    }else{		
		    AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    alert.setTitle("Enter Password:");
		    final EditText input = new EditText(this);
		    input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		    input.setTransformationMethod(new PasswordTransformationMethod());
		    alert.setView(input);
		    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int whichButton) {						
				    SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				    // Read again at click time, so the value compared is whatever is stored when
				    // Ok is pressed.
				    storedPassword = preferences.getString("storedPassword", PASS);		    
				    String value = input.getText().toString();
				    if(value.equals(storedPassword)){  
				    	if (i == 1){
							startActivityForResult(privateNotes, 0);	
				    	}else{
							startActivityForResult(accounts, 0);			    		
				    	}
				    	return;
				    }else{
				    	// A wrong password shows a toast and opens nothing.
				    	incorrect();   
						InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				    	return;
				    }
			    }
		    });
		    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int whichButton) {
		    		dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);			    		
			    	return;
		    	}
		    });

		    alert.show();
		    return;
	    }
	}
	
	/**
	 * Asks for a new password, stores it under storedPassword and confirms with a toast. It is
	 * reached from managePassword when no password is stored, and from edit_pass after the current
	 * password matches.
	 */
	private void create_pass(){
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
	     		
	     		return;
	     	}
    	});
    	
    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	     	public void onClick(DialogInterface dialog, int whichButton) {
	     		dialog.cancel();
				InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);		     		
		     	return;
	     	}
    	});
    	alert.show();
	    return;
	}
	
	/**
	 * Asks for the current password and, on a match, opens create_pass for the new one; a mismatch
	 * shows the incorrect-password toast.
	 */
	private void edit_pass(){
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// Read when the dialog is built; the Ok button compares against this value.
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
			    if(value.equals(storedPassword)){  
			    	create_pass();
			    	return;
			    }else{
			    	incorrect();   
			    	return;
			    }
		    }
	    });
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		dialog.cancel();	
				InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);				
		    	return;
	    	}
	    });

	    alert.show();
	    return;
	}
	  
	private void incorrect(){			
		Toast.makeText(this, "Password Incorrect.", Toast.LENGTH_SHORT).show();
	}
	
	private void update(){			
		Toast.makeText(this, "Password Successfully Updated.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Turns the private view on. Without a stored password, the new password and the "!=15" marker
	 * are written in one commit. Otherwise the typed text must match, and the switch happens only
	 * if the stored marker is still "!=1". Either way, the summary and the list are refreshed
	 * afterwards.
	 */
	private void PrivateViewable(){		
		
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", PASS);
		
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
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);					
		     		
		     	}
	    	});
	    	
	    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		     	public void onClick(DialogInterface dialog, int whichButton) {
		     		dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);					
		     	}
	    	});
	    	alert.show();
		    return;
	    }else{		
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
				    if(value.equals(storedPassword)){  
				    	
				    	isprivate = preferences.getString("show_private", "!=1");
										
						if (isprivate.equals("!=1")){ 							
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

				    }else{
				    	incorrect();   
	    				settings.setVisibility(View.GONE);
						settings2.setVisibility(View.GONE);
						settings3.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);						
				    }
			    }
		    });
		    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int whichButton) {
		    		dialog.cancel();	
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);			
		    	}
		    });

		    alert.show();
		    return;
	    }
		
	}

	private void private_viewable(){			
		Toast.makeText(this, "Private notes now viewable in main.", Toast.LENGTH_SHORT).show();
	}
	
	private void private_hidden(){			
		Toast.makeText(this, "Private notes now hidden.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns every bottom-bar button to its resting look and zeroes every panel toggle.
	 * 0x000000FF is ARGB with alpha 00, so the background becomes fully transparent; 0xFFF3F0EC is
	 * an opaque light text color. The search toggle a is left unchanged.
	 */
	public void color_reset(){
		new_menu.setBackgroundColor(0x000000FF);
		folders.setBackgroundColor(0x000000FF);
		sort.setBackgroundColor(0x000000FF);
		settings_but.setBackgroundColor(0x000000FF);
		extras.setBackgroundColor(0x000000FF);
		new_search.setBackgroundColor(0x000000FF);
		new_menu.setTextColor(0xFFF3F0EC);
		folders.setTextColor(0xFFF3F0EC);
		sort.setTextColor(0xFFF3F0EC);
		settings_but.setTextColor(0xFFF3F0EC);
		extras.setTextColor(0xFFF3F0EC);
		new_search.setTextColor(0xFFF3F0EC);
		extra_item = 0;
		sort_item = 0;
		new_item = 0;
		paint_item = 0;
		misc_item = 0;
		folder_item = 0;
		settings_item = 0;
	}
	
	/**
	 * Collapses every panel row. The search row, the panel tables themselves and the bottom bar
	 * keep their current visibility.
	 */
	public void hide_all(){
		sort_row.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		priority_row.setVisibility(View.GONE);
		sort_row2.setVisibility(View.GONE);
		folder_row.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		paint_row.setVisibility(View.GONE);
	}
	
	@Override
	public void onInit(int status) {
		
		// Called by the engine once it is ready; status is not checked. The stored Locale index
		// picks from this array, so it must be 0 to 4, and the array must stay in the order of
		// R.array.locales, whose spinner position SetLocale saves. QUEUE_FLUSH drops anything
		// already queued before speaking the subject, and QUEUE_ADD plays the body after it.
		final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		Integer myLocale = preferences.getInt("Locale", 0);
		
		Locale[] locales = {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};	
		preferred_locale = (locales[myLocale]);
		tts.setLanguage(preferred_locale);
        tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
        tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);
		
	}


      
      // DB class
      
      // Locale
      
// SET LOCALE ---------------------------------------------------------------------------------	  
      private void SetLocale(){
    	  
    	// list of possible results
          AlertDialog.Builder alert = new AlertDialog.Builder(this);
          // Lets the user pick a speech locale. The spinner position is saved as the Locale int,
          // which onInit uses as an index into the same five locales. Both buttons then close the
          // panels, refresh the summary and the list, and hide the keyboard.
          final Spinner setLocale = new Spinner(this);
          alert.setTitle("Select Locale");
          
          ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
           		R.array.locales, android.R.layout.simple_spinner_item);
           currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           final Locale locales[] = {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};
           setLocale.setAdapter(currAdapter);
          
       // Set the spinner as the dialog view
          alert.setView(setLocale);
          
    	  
          // Store the selected locale and close the settings panels
          alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
          	SharedPreferences color_preference = getSharedPreferences(PREF_FILE_NAME, 0);
          	Integer StoredResult = color_preference.getInt("Locale", 0);
          	// The position indexes the locales array directly, so the spinner's list and the array
          	// must hold the same number of entries for every choice to have a locale.
          	int position = (int) setLocale.getSelectedItemPosition();
        	  preferred_locale = locales[position];
          	Integer settingsOn = Integer.valueOf(position); 
          	
        	  SharedPreferences.Editor infoPreferenceEditor = color_preference.edit();
                infoPreferenceEditor.putInt("Locale", settingsOn);
                infoPreferenceEditor.commit();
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
          
          // If user cancels close the settings panels without saving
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

 // PANEL SETTINGS -----------------------------------------------------------------------------------
      private void panel_settings()
      {
   	   Toast.makeText(this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT).show();
         }

// IMPORT ERROR -------------------------------------------------------------------------------------
      private void importError()
      {
   	   Toast.makeText(this, "Error importing text file.", Toast.LENGTH_SHORT).show();
         }
      
// HANDLE ORIENTATION CHANGE ------------------------------------------------------------------------
      public void onConfigurationChanged(Configuration newConfig) {
          super.onConfigurationChanged(newConfig);
       }
      
   private void iError()
   {
	   Toast.makeText(this, importError, Toast.LENGTH_SHORT).show();         
   }

   
   //FILE MANAGER ERROR-------------------------------------------------------------------------------------   
   private void fmError()
   {
	   Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
        }

   //FOLDER CREATION----------------------------------------------------------------------------------------
   private void newFolder()
   {
         	  
       // Creates a folder named by the trimmed text. A name that duplicateFolderCheck already
       // counts is refused with a toast. Otherwise a "Created: " stamp is formatted with one of
       // six patterns, and the folder is stored through insertTodo with the fixed arguments shown,
       // followed by a count refresh.
       AlertDialog.Builder alert = new AlertDialog.Builder(this);
       final EditText folderName = new EditText(this);

       alert.setTitle("New Folder");

        // Set an EditText view to get user input 
       alert.setView(folderName);

       // On click for edittext dialog
       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
       // Get text from edit text view and create the folder
       public void onClick(DialogInterface dialog, int whichButton) {
        String value = folderName.getText().toString().trim();
        try{
        	// check for duplicates
        	int folderQuantity = dbNotes.duplicateFolderCheck(value);
        		if (folderQuantity >= 1){
        			folderError(value);
        			hide_all();
        			color_reset();
        			}else{	
        			String PREF_FILE_NAME = "PrefFile";
    			   	SharedPreferences Date_pref = getSharedPreferences(PREF_FILE_NAME, 0);
    			   	final String time_preference = Date_pref.getString("time_preference", "false");
    			   	// Date is an index into date_formats; for example, 2 selects "dd/MM/yyyy
    			   	// HH:mm", which gives a day/month/year stamp with 24-hour time. An index
    			   	// outside 0 to 5 throws inside the try.
    			   	final Integer myDate1 = Date_pref.getInt("Date", 0);
    			   	String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
    			   	
    			   	if (time_preference.equalsIgnoreCase("false")){    			   
    			   		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
    			   		Date cdate = new Date();
    			   		String currentDate = cdf.format(cdate);   
    			   		String mystatus = "Created: " + currentDate;
    			   		dbNotes.insertTodo("EN_Custom_Folders", value, 3, mystatus);
    			   		hide_all();
    			   		color_reset();
    			   		folderCreated(value);
    			   		fillSummary();
    			   	}else{
    			   		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
    			   		Date cdate = new Date();
    			   		String currentDate = cdf.format(cdate);   
    			   		String mystatus = "Created: " + currentDate;
    			   		dbNotes.insertTodo("EN_Custom_Folders", value, 3, mystatus);
    			   		hide_all();
    			   		color_reset();
    			   		folderCreated(value);
    			   		fillSummary();   			   		
    			   	}
        		}
        }catch(Exception e){
        		// Any exception in the block, whether from the database or from the date index,
        		// ends here. The message is kept in errorText, and the toast shows the fixed
        		// folder-name message.
        		errorText = e.getMessage();
               	foldercharError();
           		}
            }
          });

       // If user cancels hide the keyboard and reset the view
       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
        	   dialog.cancel();
        	   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        	   imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);  
        	   hide_all();
  				color_reset();
               }
         });

        alert.show();
         }
   
   private void foldercharError()
   {
	   Toast.makeText(this, "Please use letters, numbers, and underscores for folder names.", Toast.LENGTH_SHORT).show();   
   }
   
   private void folderError(String foldertext)
   {
	   Toast.makeText(this, "Folder " + foldertext + " already exists.", Toast.LENGTH_SHORT).show();
      }   
   
   private void folderCreated(String created_folder)
   {
	   Toast.makeText(this, "Folder " + created_folder + " created.", Toast.LENGTH_SHORT).show();
      }   

//Select Image Size -------------------------------------
  private void selectImageSize(){
    	  
    	// list of possible results
          AlertDialog.Builder alert = new AlertDialog.Builder(this);
          // Saves preferred_image_size from a spinner. Position 0 maps to 4 and position 1 maps to
          // 1 through the priorities array, so R.array.imagesize must not list more than two
          // entries. The stored default is 4.
          final Spinner setPriority = new Spinner(this);
          alert.setTitle("Image Size");
          final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME, 0);
          final Integer StoredResult = colorPref.getInt("preferred_image_size", 4);
       
          ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
           		R.array.imagesize, android.R.layout.simple_spinner_item);
           currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           final Integer priorities[] = {4, 1};
           setPriority.setAdapter(currAdapter);
          
       // Set the spinner as the dialog view
          alert.setView(setPriority);
          
    	  
          // Store the selected image size
          alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
        	  Integer position = (int) setPriority.getSelectedItemPosition();
        	  Integer image_size = priorities[position];
          
        	  if (image_size == 4){
                SharedPreferences.Editor infoPreferenceEditor = colorPref.edit();
                infoPreferenceEditor.putInt("preferred_image_size", 4);
                infoPreferenceEditor.commit();
        	  }
        	  if (image_size == 1){
                SharedPreferences.Editor infoPreferenceEditor = colorPref.edit();
                infoPreferenceEditor.putInt("preferred_image_size", 1);
                infoPreferenceEditor.commit();
        	  }
        	  
                }
          });
          
          // If user cancels list display nothing
          alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) {
                // do nothing
                dialog.cancel();
                }
          });
         alert.show();
      	}
  
 
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rvalue = true;
        // Back with no repeat closes the database and finishes; this is where dbNotes is closed in
        // this class. Any other key, including a repeated Back, gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
        	dbNotes.close();
        	finish();
            rvalue = true;
        }
        else{
        	rvalue = super.onKeyDown(keyCode, event);
        }
        return rvalue;
    }
	
	//Select for pro message
	private void upgradePro(){
  	  	
        // Offers a market search. Ok opens it with ACTION_VIEW and closes the panels; Cancel only
        // dismisses the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final TextView upgrade = new TextView(this);
        upgrade.setText("Settings available in Pro version. Purchase now?");
        upgrade.setPadding(10,10,10,10);
        alert.setTitle("Upgrade");
     
       // Set the message as the dialog view
        alert.setView(upgrade);
        
  	  
        // Open the market search for the publisher
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        	Intent goMarket = new Intent(Intent.ACTION_VIEW);
            goMarket.setData(Uri.parse("market://search?q=pub:\"Sample Studio\""));
            startActivity(goMarket);
        	dialog.cancel();
			hide_all();
			color_reset();
              }
        });
        
        // If user cancels list display nothing
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              // do nothing
              dialog.cancel();
              }
        });
       alert.show();
    }
	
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
 	   Intent bmi = new Intent(this, BMICalc.class);
 	   Intent decibels = new Intent(this, DecibelsOfChange.class);
 	   Intent energycon = new Intent(this, Energy.class);
 	   Intent ohms = new Intent(this, OhmsLaw.class);
 	   Intent temp = new Intent(this, Temperature.class);
   	  
   	// list of possible results
       AlertDialog.Builder alert = new AlertDialog.Builder(this);
       final Spinner setPriority = new Spinner(this);
       alert.setTitle("Conversions");
       
       ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
        		R.array.unitconvert, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
       
    // Set the spinner as the dialog view
       alert.setView(setPriority);

       // Start the conversion activity for the selected item
       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int whichButton) {
     	  // Positions 0 to 15 map, in this order, to acceleration, area, bandwidth, circular,
     	  // ConvertActivity, Energy, flow rate, fuel, length, volume, energyConvert, pressure,
     	  // sound, time, temperature and weight. The order must match R.array.unitconvert, and any
     	  // later position opens nothing.
     	  Integer position = (int) setPriority.getSelectedItemPosition();
   		
   		if (position == 0)
      	  {
   			startActivityForResult(acceleration, 0);
      	  }
   		if (position == 1)
      	  {
   			startActivityForResult(area, 0);
      	  }
   		if (position == 2)
      	  {
   			startActivityForResult(bandwidth, 0);
      	  }
   		if (position == 3)
      	  {
   			startActivityForResult(circular, 0);
      	  }
   		if (position == 4)
      	  {
   			startActivityForResult(conversion, 0);
      	  }
   		if (position == 5)
      	  {
   			startActivityForResult(energycon, 0);
      	  }
   		if (position == 6)
      	  {
   			startActivityForResult(flow, 0);
      	  }
   		if (position == 7)
      	  {
   			startActivityForResult(fuel, 0);
      	  }
   		if (position == 8)
      	  {
   			startActivityForResult(length, 0);
      	  }
   		if (position == 9)
      	  {
   			startActivityForResult(volume, 0);
      	  }
   		if (position == 10)
      	  {
   			startActivityForResult(power, 0);
      	  }
   		if (position == 11)
      	  {
   			startActivityForResult(pressure, 0);
      	  }
   		if (position == 12)
      	  {
   			startActivityForResult(sound, 0);
      	  }
   		if (position == 13)
      	  {
   			startActivityForResult(mytime, 0);
      	  }
   		if (position == 14)
      	  {
   			startActivityForResult(temp, 0);
      	  }
   		if (position == 15)
      	  {
   			startActivityForResult(weight, 0);
      	  }
         	  }
         });
       
       // If user cancels list display nothing
       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
             // do nothing
        	   dialog.cancel();
        	   }
       });
      alert.show();
    }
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
   	  
   	// list of possible results
       AlertDialog.Builder alert = new AlertDialog.Builder(this);
       final Spinner setPriority = new Spinner(this);
       alert.setTitle("Calculators");
       
       ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
        		R.array.calculators, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
       
    // Set the spinner as the dialog view
       alert.setView(setPriority);

       // Start the calculator for the selected item
       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int whichButton) {
     	  // Positions map to decibels of change, discount, fitness, future value, mortgage, Ohm's
     	  // law, planetary, planetary weight, then 8 to the random-password length dialog instead
     	  // of an activity, 9 to sales and 10 to tip. The order must match R.array.calculators.
     	  Integer position = (int) setPriority.getSelectedItemPosition();
   			
   		if (position == 0)
      	  {
   			startActivityForResult(decibels, 0);
      	  }
   		if (position == 1)
      	  {
   			startActivityForResult(discount, 0);
      	  }
   		if (position == 2)
      	  {
   			startActivityForResult(fitness, 0);
      	  }
   		if (position == 3)
     	  {
   			startActivityForResult(future_value, 0);
     	  }
   		if (position == 4)
     	  {
   			startActivityForResult(mortgage, 0);
     	  }
   		if (position == 5)
     	  {
   			startActivityForResult(ohms, 0);
     	  }
   		if (position == 6)
     	  {
   			startActivityForResult(planets, 0);
     	  }
   		if (position == 7)
     	  {
   			startActivityForResult(planetweight, 0);
     	  }
   		if (position == 8)
     	  {
   			passwordLength();
     	  }
   		if (position == 9)
     	  {
   			startActivityForResult(sales, 0);
     	  }
   		if (position == 10)
     	  {
   			startActivityForResult(tipcalc, 0);
     	  }
         	  }
         });
       
       // If user cancels list display nothing
       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
             // do nothing
        	   dialog.cancel();
        	   }
       });
      alert.show();
    }

	private void importSelection(){

    	// list of possible results
         AlertDialog.Builder alert = new AlertDialog.Builder(this);
         final Spinner setPriority = new Spinner(this);
         alert.setTitle("Import...");
         
         ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
          		R.array.importselect, android.R.layout.simple_spinner_item);
           currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
           setPriority.setAdapter(currAdapter);
         
      // Set the spinner as the dialog view
         alert.setView(setPriority);
                      
         // Start the selected import source
         alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {
          // Position 0 picks a text file through ACTION_GET_CONTENT under request code 6, 1 asks
          // for a path through importPATH, and 2 asks for a web address through importURL.
          Integer position = (int) setPriority.getSelectedItemPosition();
	          
     	  if (position == 0)
     	  {
     		  try
     		  {
     		  Intent intent_file = new Intent(Intent.ACTION_GET_CONTENT);
     		  intent_file.setType("text/*");
     		  startActivityForResult(intent_file, 6);
     		  }catch(Exception e)
     		  {
     			fmError();
     		  }
     	  }
     	
     	  if (position == 1)
     	  {
     		  importPATH();
     	  }
     	  
     	 if (position == 2)
     	  {
     		  importURL();
     	  } 
         }
         });

     // If user cancels reset the view
     alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int whichButton) {
        	 dialog.cancel();
        	 color_reset();
			 hide_all();
          }
     });

    alert.show();
     }

	private void importURL(){
      	  
          AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
          final EditText newPass = new EditText(this);

          new_alert.setTitle("Web URL:");

           // Set an EditText view to get user input 
          new_alert.setView(newPass);

          
          // On click for edittext dialog
          new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          // Get the URL from the edit text view and start the download
          public void onClick(DialogInterface dialog, int whichButton) {
  			try{
  			// Parses the typed address; a malformed one shows the import error. openConnection
  			// only creates a connection object and does not connect, so nothing touches the
  			// network on this thread. downloadTask opens its own connection in the background.
  			importURL = new URL(newPass.getText().toString());
  			importedSub = newPass.getText().toString();
  			importURL.openConnection();
  			// A new task object is needed per click, because an AsyncTask can be executed only
  			// once.
  			downloadTask newDownload = new downloadTask();
  			newDownload.execute();
  			
  			}catch(MalformedURLException e){
  				importError();
  				color_reset();
    			hide_all();
  				e.printStackTrace();
  			}catch(IOException e){
  				importError();
  				color_reset();
    			hide_all();
  				e.printStackTrace();
  				}
           }
         });

         //If user cancels hide the keyboard and reset the view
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


/*
 * Dialogs for importing a note from a file path, choosing the startup folder, setting the
 * default sort order, managing and resetting the password, and moving notes between folders.
 */

	private void importPATH(){

		// Reads a file relative to the external storage root and stores it as a note whose subject
		// is the typed path. Typing "Notes/a.txt" reads root + "/Notes/a.txt"; a leading slash, as
		// in the hint, gives a doubled separator, which the file system treats as one. Lines get a
		// trailing '\n' as in the picker import, and an unreadable file shows the import error.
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

					String r;
					r = "0";

					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
					
					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					priority = "Default";
					dbNotes.insertNote(noteTime, title, imported, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
					
					Toast.makeText(VideoNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();

					fillSummary();
					sortBy();
					color_reset();
					hide_all();
				} 
				catch (IOException e) {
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
				// For a cursor adapter, the selected item is the cursor moved to the selected row,
				// or null when the spinner has no rows, in which case Ok does nothing.
				cc = (Cursor)setFolder.getSelectedItem();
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
	 * Stores the chosen default order and applies it at once. Positions 0 to 6 map to the keys
	 * Default, modified_asc, modified_desc, created_asc, created_desc, alpha_asc and alpha_desc,
	 * and to the orders 1, 6, 7, 3, 4, 2 and 5. sortBy reads the same keys on later refreshes, and
	 * the order must match R.array.sort_order.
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

				// Position 0 calls fillData even when search text is present, while positions 1
				// and 2 go through searchData even when it is empty.
				Integer position = setPriority.getSelectedItemPosition();
				String preferred_sort = "Default";
				if (position == 0){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "Default");
					editor.commit();
					i = 1;
					fillData(i);
				}

				if (position == 1){
					Editor editor = preferences.edit();
					editor.putString("sort_preference", "modified_asc");
					editor.commit();
					preferred_sort = "Modified (Ascending)";
					i = 6;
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
	 * Applies the stored default order: each known key picks an order number, so "created_desc"
	 * with no search text calls fillData(4). An unknown value matches no branch and leaves the
	 * current list unchanged.
	 */
	private void sortBy(){

		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		preferences.getString("unified_preference", "false");
		final String sort_preference = preferences.getString("sort_preference", "Default");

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
		super.onStop();

	}	

	protected void onPause(){
		super.onPause();

	}

	/**
	 * Routes to creating or changing the password, resetting it, or the random-password length
	 * dialog. The panel reset and the list refresh after Ok run right away, while any dialog
	 * opened by the choice is still on screen.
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
					
					storedPassword = preferences.getString("storedPassword", PASS);
					// null means no password is stored yet, so creating one needs no check;
					// otherwise edit_pass asks for the current password first.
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
	 * Asks for confirmation, then deletes the private notes and accounts through dbNotes, stores
	 * the fixed password given in the dialog text, and refreshes the counts and the list.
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
				dbNotes.deletePWNotes();
				dbNotes.deletePWAccounts();

				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				Editor newPasswordEditor = preferences.edit();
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

				if (cc != null) {

					String spinnerString =  cc.getString(cc.getColumnIndex("Todo"));

					String newFolder = spinnerString;
					dbNotes.moveToFolder(delete_id, newFolder);
					fillSummary();
					sortBy();

				}
			}
		});

		
		alert.setNeutralButton("Default", new DialogInterface.OnClickListener() {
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






// Lets the user pick a homescreen shortcut to install, then resets the settings panel.
private void manageShortcuts() {

    AlertDialog.Builder alert = new AlertDialog.Builder(VideoNotes.this);
	final Spinner setLocale = new Spinner(VideoNotes.this);
	
	alert.setTitle("Homescreen Shortcut");

	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
    this, R.array.shortcuts, android.R.layout.simple_spinner_item);
	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
	// The target intents are built once per dialog. Positions 0 to 28 of R.array.shortcuts map in
	// order to the branches below. Positions 0 and 15 share shortcutIntent, and only position 15
	// adds the private extras, so the two produce different shortcuts.
	final Intent shortcutIntent = new Intent(this,NewNote.class);
	final Intent audioIntent = new Intent(this,NewAudio.class);
	final Intent movieIntent = new Intent(this,NewVideo.class);
	final Intent todoIntent;
	final Intent paintIntent = new Intent(this,FingerPaint.class);
	final Intent winkIntent = new Intent(this,new_account.class);
	final Intent listIntent = new Intent(this,shoppingList.class);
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
	
	if (sdk < 5) {
		todoIntent = new Intent(this,new_todo_old.class);
	}
	else {
		todoIntent = new Intent(this,new_todo.class);
	}
	
	setLocale.setAdapter(currAdapter);
	alert.setView(setLocale);
	
	alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {

           	Integer position = setLocale.getSelectedItemPosition();
           	
           	// Each branch adds NEW_TASK and CLEAR_TOP to its target and sends the launcher install
           	// broadcast with its label and the app icon. The positions are distinct, so only one
           	// branch runs.
           	if (position == 0) {
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 1) {
            	audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 2) {
            	movieIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	movieIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, movieIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 3) {
            	todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 4) {
            	paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		// FingerPaint gets the folder "Default" as EXTRA_SUBJECT, as it does from the
        		// blank-canvas button.
        		paintIntent.putExtra(Intent.EXTRA_SUBJECT, "Default");
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 5) {
            	winkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	winkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, winkIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 6) {
            	listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, listIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 7) {
            	folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 8) {
            	audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 9) {
            	videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 10) {
            	todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 11) {
            	referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 12) {
            	mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 13) {
            	currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 14) {
            	translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 15) {
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	// Same extras as the new_private button: "1" as EXTRA_SUBJECT and the folder
            	// "Default".
            	shortcutIntent.putExtra(Intent.EXTRA_SUBJECT, "1");
            	shortcutIntent.putExtra("myFolder", "Default");
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 16) {
            	tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 17) {
            	salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 18) {
            	futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 19) {
            	mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 20) {
            	discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 21) {
            	tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 22) {
            	length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 23) {
            	area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 24) {
            	planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 25) {
            	planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Weight Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 26) {
            	bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 27) {
            	ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 28) {
            	decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}

		    // After any choice, including a position with no branch, the panels close and the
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
     * Builds n random characters from SecureRandom. For each character it first picks digits,
     * lowercase or uppercase with equal chance, then a uniform member of that class. A given digit
     * therefore appears with probability 1/3 × 1/10 = 1/30 per position, and a given letter with
     * 1/3 × 1/26 = 1/78. A negative n throws NegativeArraySizeException.
     */
    public static String getPassword(int n)
    {
        SecureRandom random = new SecureRandom();
        char[] pw = new char[n];
        // The starting 'A' is overwritten on every pass, since nextInt(3) returns only 0, 1 or 2.
        int c  = 'A';
        int  r1 = 0;
        for (int i=0; i < n; i++)
        {
            r1 = random.nextInt(3);
            switch(r1) 
            {
            case 0: 
            	c = '0' + random.nextInt(10); 
            	break;
            case 1: 
            	c = 'a' + random.nextInt(26); 
            	break;
            case 2: 
            	c = 'A' + random.nextInt(26); 
            	break;
            }
            pw[i] = (char)c;
        }
        return new String(pw);
   }
	
	/**
	 * Asks for a length, prefilled with 8, and shows a random password of that length. Empty
	 * input, or a number of 1 or less, shows a toast instead. Digits beyond the int range make
	 * parseInt throw NumberFormatException, which is not caught here. Both buttons then reset the
	 * panels and refresh.
	 */
	private void passwordLength (){
		
		AlertDialog.Builder alert= new AlertDialog.Builder(this);
		
		final EditText setLength = new EditText(this);
		setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setTitle("Max Password Length");
		setLength.setText("8");
		
		alert.setView(setLength);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				String length = setLength.getText().toString();
				if (!length.equals("")){
					int myLength = Integer.parseInt(length);
					if(myLength > 1){
						randomPass(myLength);
					}
					else{
						Toast.makeText(VideoNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
					}
					
				}
				else{
					Toast.makeText(VideoNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
				}
		    	//set listview back to normal and set imageview back to normal icon
		    	settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				
				//close soft keyboard
		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
			
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    dialog.cancel();
		    //return app to normal
		    settings.setVisibility(View.GONE);
			settings2.setVisibility(View.GONE);
			settings3.setVisibility(View.GONE);
			settings_item = 0;
			hide_all();
			color_reset();
			fillSummary();
			sortBy();
			//close soft keyboard
	    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		  }
		});

		alert.show();
	}
	
	/**
	 * Shows a password built by getPassword. Copy puts the shown text on the clipboard through the
	 * text ClipboardManager, then resets the panels.
	 */
	private void randomPass(Integer length){
		AlertDialog.Builder alert= new AlertDialog.Builder(this);
		
		final TextView setRandom = new TextView(this);

		setRandom.setPadding(6, 6, 6, 6);
		setRandom.setText(VideoNotes.getPassword(length));

		alert.setTitle("Random Password");

		alert.setView(setRandom);
		
		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				ClipboardManager clipBoard = (ClipboardManager)getSystemService (Context.CLIPBOARD_SERVICE);
		    	String clipped_item;
		    	clipped_item = setRandom.getText().toString();
		    	
		    	clipBoard.setText(clipped_item);
		    	Toast.makeText(VideoNotes.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
		    	//set listview back to normal and set imageview back to normal icon
		    	settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				//close soft keyboard
		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);	
			}
			
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    dialog.cancel();
		    //return app to normal
		    settings.setVisibility(View.GONE);
			settings2.setVisibility(View.GONE);
			settings3.setVisibility(View.GONE);
			settings_item = 0;
			hide_all();
			color_reset();
			fillSummary();
			sortBy();
			//close soft keyboard
	    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		  }
		});

		alert.show();
	}
	
	
	/**
	 * Row adapter: the parent class binds the five text columns, then getView decorates the row
	 * from other columns of the same cursor row.
	 */
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter{
		public TaskSimpleCursorAdapter(Context context, int layout,
				Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);		
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// super.getView moves the cursor to this position before binding, so the getCursor
			// reads below see this row's values.
			View v = super.getView(position, convertView, parent);
		
			// These fields are reassigned for every row bound, so outside getView they point at
			// the views of the last row drawn.
			checked = (ImageView) v.findViewById(R.id.checked);
			video_note = (ImageView) v.findViewById(R.id.video);
			tagged = (ImageView) v.findViewById(R.id.tagged);
			list_image = (ImageView) v.findViewById(R.id.image);
			clock = (ImageView) v.findViewById(R.id.clock);
			tag = (ImageView) v.findViewById(R.id.tag);
			list_item = (TableLayout) v.findViewById(R.id.widget32);
			main_table = (TableLayout) v.findViewById(R.id.widget52);
			c = getCursor();
			
			Integer curr = c.getInt(c.getColumnIndex("Password"));
			Double lat = c.getDouble(c.getColumnIndex("Latitude"));
			String image = c.getString(c.getColumnIndex("Image"));
			Long alarmTime = c.getLong(c.getColumnIndex("Alarm"));
			String sub = c.getString(c.getColumnIndex("Subject"));
			String msg = c.getString(c.getColumnIndex("MessageBody"));
			TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
			
			// "#(\w)" matches '#' followed by a letter, digit or underscore, so "#work" marks a
			// tag and "# work" does not. Both the subject and the body are checked.
			Pattern tagPattern = Pattern.compile("#(\\w)");
			Matcher matcher = tagPattern.matcher(sub);
			Matcher msgMatcher = tagPattern.matcher(msg);
			TextView view = (TextView) v.findViewById(R.id.text2);
			TextView preview = (TextView) v.findViewById(R.id.text3);
			TextView view1 = (TextView) v.findViewById(R.id.text1);
			ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
			Integer mypos = c.getInt(c.getColumnIndex("_id"));
			// One comment-count query runs per bound row, keyed by the row id as a string.
			Integer comment_count = dbNotes.getCommentCount(mypos.toString());
			
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);

			String priority = c.getString(c.getColumnIndex("Priority"));
			
			//preview code: first line of the message
			BufferedReader reader = new BufferedReader(new StringReader(msg));
			// The preview is the first line of the body. An empty body makes readLine return null,
			// which setText shows as empty text.
			try {
				String read = reader.readLine();
				reader.close();
				preview.setText(read);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			Long timeStamp = Long.valueOf(Calendar.getInstance().getTimeInMillis());
			Integer timeVal = timeStamp.intValue();
			
			// A Password value of 2 shows the check icon; 3, tested below, shows the video icon.
			if (curr == 2){
				checked.setVisibility(View.VISIBLE);
				
			}
			else {
				checked.setVisibility(View.GONE);
			}
			
			// "Default" hides the priority strip but keeps its space; "Low", "Medium" and "High"
			// colour it yellow, orange or dark red.
			if(priority.equals("Default")){
				priority_text.setVisibility(View.INVISIBLE);
			}
			
			if (priority.equals("Low")){
				priority_text.setBackgroundColor(Color.rgb(255, 230, 64)); //yellow
				priority_text.setVisibility(View.VISIBLE);
			}
			
			if (priority.equals("Medium")){
				priority_text.setBackgroundColor(Color.rgb(255, 150, 64)); //orange
				priority_text.setVisibility(View.VISIBLE);
			}
			
			if (priority.equals("High")){
				priority_text.setBackgroundColor(Color.rgb(155, 77, 77)); //dark red
				priority_text.setVisibility(View.VISIBLE);
			}
			
			if (curr == 3){
				video_note.setVisibility(View.VISIBLE);
			}
			else{
				video_note.setVisibility(View.GONE);
			}
			
			// A non-zero latitude shows the location tag icon.
			if(lat != 0){
				tagged.setVisibility(View.VISIBLE);
			}
			else{
				tagged.setVisibility(View.GONE);
			}
			
			// The thumbnail icon shows only for rows with Password 0 that have an Image value.
			if (curr == 0 && image != null){
				list_image.setVisibility(View.VISIBLE);
			}
			else {
				list_image.setVisibility(View.GONE);
			}
			
			// Alarm is compared in milliseconds with the current time, so only a future alarm
			// shows the clock; 0 means no alarm.
			if (alarmTime != 0){
				
				if(alarmTime >= new Date().getTime()){
					clock.setVisibility(View.VISIBLE);
				}
				else{
					clock.setVisibility(View.GONE);
				}
			}
			else{
				clock.setVisibility(View.GONE);
			}
			
			if (comment_count > 0){
				comments.setVisibility(View.VISIBLE);
			}
			else{
				comments.setVisibility(View.GONE);
			}
			
			if(msgMatcher.find() || matcher.find()){
				tag.setVisibility(View.VISIBLE);
			}
			else{
				tag.setVisibility(View.GONE);
			}
			
			//calendar preference decides whether the list item block is shown and the row padding
			calendar_pref = preferences.getString("calendar_preferences", "false");
			
			// "false" shows the date block and sets left padding to 0; "true" hides it and pads
			// all four sides by 4.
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
	
	/**
	 * Downloads the content of importURL off the main thread and stores it as a note. onPreExecute
	 * shows the progress dialog on the UI thread, doInBackground runs on a worker, and
	 * onPostExecute, back on the UI thread, dismisses the dialog and inserts the note.
	 */
	class downloadTask extends AsyncTask<String, Void, String>{
		
		 /**
		  * Created together with the task, which importURL builds on the UI thread.
		  */
		 private final ProgressDialog dialog = new ProgressDialog(VideoNotes.this); 

		protected void onPreExecute() {       
			 dialog.setMessage("Contacting server...");          
			 dialog.show();
		}
		
		protected String doInBackground(String... args) {
			URLConnection ucon = null;
			try {
				ucon = importURL.openConnection();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		    InputStream is = null;
			// getInputStream performs the connection and the request. A failure here returns null,
			// which onPostExecute reports with the error toast.
			try {
				is = ucon.getInputStream();
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			}
		    BufferedInputStream bis = new BufferedInputStream(is);
		
			// Collects bytes one at a time into a buffer that starts at 50 bytes and grows as
			// needed. A read error part-way through keeps the bytes read so far.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			try {
				while( (current = bis.read()) != -1){
				       baf.append((byte)current);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The bytes are decoded with the platform default charset.
			return new String(baf.toByteArray());

		}
		protected void onPostExecute(String result) {
			if (dialog.isShowing()) {   
	             dialog.dismiss();   
			}

	        // A non-null result is stored with the typed URL as its subject and the same defaults
	        // as the file imports, then the counts and the list are refreshed.
	        if (result != null){
		        SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1=new Date();
				String noteDOM = datefmt.format(date1);
				
				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow=new Date();
				String noteDOW= dfwd.format(dow).toUpperCase();
				
				String r = "0";
				
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				Date dtime11=new Date();
				String nTime = dtime3.format(dtime11);
			
				SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
				Date dtime1=new Date();
				String noteTime = dtime.format(dtime1);
				
				priority = "Default";
				dbNotes.insertNote(noteTime, importedSub, result, noteDOW, noteDOM, placeholder, r, nTime, 
		  				 alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
		        Toast.makeText(VideoNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
		        
		        fillSummary();
				sortBy();
				color_reset();
				hide_all();
	        }
	        
	        else{
	        	Toast.makeText(VideoNotes.this, "An error has occured.", Toast.LENGTH_SHORT).show();
	        }
		}
	}

}
