/*
 * Runs the to-do screen of the notes app: it lists to-do rows from the database helper through a
 * custom cursor adapter, fills a summary table with item counts, and hosts bottom-bar panels (new,
 * sort, folders, settings, extras) whose entries start other activities or open dialogs. onCreate
 * binds the views, applies display flags stored as strings in the PrefFile shared preferences,
 * then calls sortBy and fillSummary. onResume, onActivityResult and most dialog buttons call that
 * same pair again, so the list and counts follow database changes. The panel toggles share the
 * *_item open flags with color_reset and hide_all, which close everything before a panel opens.
 * Text imports from a picked file, a storage path or a URL each end in dbNotes.insertNote with the
 * same fixed folder and optional field values.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.EditText;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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
import android.widget.ListView;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.os.Environment;
import java.net.MalformedURLException;
import android.app.ProgressDialog;
import android.app.Service;
import android.os.AsyncTask;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.security.SecureRandom;
import org.apache.http.util.ByteArrayBuffer;

public class Todo extends ListActivity {
    
        /**
         * Adapter currently attached to the list. fillData and the four search methods each
         * replace it with a new TaskSimpleCursorAdapter over a fresh cursor, so nothing should
         * hold on to an older instance.
         */
        SimpleCursorAdapter todo;
        /**
         * Cursor behind the current adapter. confirmDelete calls requery on it rather than
         * rebuilding the adapter, so it must be the cursor last passed to setListAdapter; every
         * fill method keeps that true by assigning both together.
         */
        Cursor todoCursor;
	/**
	 * Request codes for startActivityForResult. The calls and onActivityResult use the literal
	 * numbers, not these names: 2 is a gallery pick, 3 a camera capture and 6 a text file chosen
	 * for import, matching GALLERY_IMPORT, CAMERA_IMPORT and TEXT_IMPORT. Codes 0 and 1 get no
	 * handling beyond the shared refresh at the end of onActivityResult.
	 */
	private static final int ACTIVITY_CREATE=0;
	private static final int ACTIVITY_EDIT=1;
	private static final int GALLERY_IMPORT=2;
	private static final int CAMERA_IMPORT=3;
	private static final int TEXT_IMPORT=6;
        /**
         * Opened in onCreate and closed only when the back key finishes the activity. Every count,
         * list query, insert and delete on this screen goes through this one instance.
         */
        private databaseHelper dbNotes;
	private EditText todoBox;
	/**
	 * MediaStore row created just before the camera is launched. It is saved in
	 * onSaveInstanceState and restored at the top of onCreate, because the camera result for
	 * request code 3 finds the image only through this URI.
	 */
	private Uri cameraUri;
	private String todo_status;
	private TextView confirm_delete,refs,about_dialog,alpha_desc,priority_all,priority_high,priority_medium,priority_low,private_count;
	private EditText searchText;
	private String sub,todoEntry,calendar_pref,cal_pref,todoSubject,status,priority,isprivate;
	private TextView new_audio,view_private,caps,lyrics,alpha,calc,unit_convert,import_file,new_search,tts_locale,show_private,videosummary_count,view_video,new_video,title_bar,audiosummary_count,view_audio,stopwatch,weather,sort,hide_panel,title_camera,google_translate,statPending,statComplete,shoppingList,settings_but,small_summary,currency_converter,launchers,barcode_scanner,days_until,view_accounts,view_notes,view_todos;
	/**
	 * Row id saved when Delete is chosen from the long-press menu. The confirm dialog's Ok handler
	 * runs after onContextItemSelected has returned, so the id has to live in a field until then.
	 */
	private long delete_id;	
	/**
	 * Open flags for the bottom-bar panels: 0 means closed, 1 means open. color_reset sets all of
	 * them to 0, so after any action that calls it, the next click on any panel button takes the
	 * opening branch.
	 */
	private int settings_item,sort_item,folder_item,new_item,paint_item,extra_item;
	/**
	 * PASS is the fallback when storedPassword is read from preferences, and it also receives the
	 * text of each new-password dialog before that text is saved. While PASS is still null, a
	 * missing storedPassword key reads as null, which sends the password flows to their
	 * create-password branch.
	 */
	private String imported_file,PASS;
	/**
	 * Set by the URL import dialog just before downloadTask is executed. The task's doInBackground
	 * opens its connection from this field and ignores its own arguments, so the field must be
	 * assigned first.
	 */
	private URL importURL;
        /**
         * Fixed values passed to insertNote by every import path (file picker, storage path and
         * URL), so imported notes all land in the Default folder with the same optional fields.
         */
        private String optional3="Default",optional4="Default",optional5="Default",folder="Default",image2="Default",image3="Default";
        private LinearLayout myLayout,bottom_bar,searchBar;
	private TableLayout main_table,summary_table,extrasTable,sortTable,newTable,settingsTable,list_item;         
        private TableRow search,paint_row,extras_row,new_row,folder_row,priority_row,sort_row,sort_row2,settings,settings2,settings3,extras_row2,extras_row3,extras_row4,private_summary,audio_summary,video_summary,incorrect;
	private Integer i;
	private String import_title,import_body;
	private String s="";
        /**
         * Taken once when the activity object is constructed. Milliseconds divided by 1000L give
         * whole seconds, e.g. 1,234,567,890,123 ms becomes 1,234,567,890. Every import during the
         * life of this instance passes this same value to insertNote.
         */
        private long unixTime = System.currentTimeMillis() / 1000L;
        private Long alarm;
        private String table_pref;
        private TextView hide_sum;
        private Double latitude,longitude;
        private String tbl_pref;
        private Locale preferred_locale; 
        private TextView date_pref;
        private TextView hour_time;
        private String importedSub;
        /**
         * Name of the shared preferences file. Every toggle and dialog on this screen reads and
         * writes its keys here, as do the local copies of the same name in newFolder and
         * selectImageSize.
         */
        private String PREF_FILE_NAME = "PrefFile";
        /**
         * Name used with getSystemService to reach the NotificationManager. The launcher toggle
         * and the options menu both use the fixed notification id 3 through it, which is how one
         * can cancel what the other posted.
         */
        private String ns = Context.NOTIFICATION_SERVICE;
	private TextView accounts_count,accounts_folder,change_password,extras,folder_private,foldersummary_count,foldersummary_text,foldersummary_view,hide_cal,mypriority1,new_account,newest,note_count,oldest,paint_camera,paint_canvas,paint_gallery,show_images,themes,titlebar;
	private int sdk = new Integer(Build.VERSION.SDK).intValue();
	private TextView todo_count,custom_folders,manage_db,appearance,folder_management,pReminders,folders,folder_scs,unified_folder,startup_folder;
	private String storedPassword;
	private TextView new_menu,classic_look,blank_canvas,folder_note,folder_todo,folder_video,folder_audio,new_todo,new_note,new_private,new_folder;
        
	
	String myPath = this.getClass().getPackage().getName();
	String[] package_name = myPath.split("\\."); 
	/**
	 * The package name of this class is split on dots and element 3 is kept: for
	 * com.quabera.app.extensive_notes_donate that is extensive_notes_donate. The settings button
	 * compares this value before opening the settings panel instead of the upgrade dialog. A
	 * package with fewer than four segments would throw here while the object is being
	 * constructed.
	 */
	private String thisPackage=package_name[3];
        private String errorText;
        /**
         * Percent column of the row last picked in the long-press menu. It is used as the
         * notification text and sent to the custom icon screen as EXTRA_TEXT.
         */
        private String mes;
        /**
         * Passed as the place argument of insertNote by all three import paths.
         */
        private String placeholder;



@SuppressWarnings("static-access")
@Override
    public void onCreate(Bundle savedInstanceState) {
        // cameraUri is restored before anything else so that, if the activity was destroyed while
        // the camera app was in front, the pending result for request code 3 still finds the
        // image.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = (Uri) savedInstanceState.getParcelable("cameraUri");
        }
        // requestWindowFeature has to be called before setContentView, which is why the layout
        // choice comes after it.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        SharedPreferences getPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        // The general_font_size key selects among three layouts: "large", "dark" (the ambient
        // layout), and any other value, including the default "Default". The fill methods and
        // panel buttons read the same key to pick matching row layouts and highlight drawables.
        String size = getPref.getString("general_font_size", "Default");
    	if (size.equals("large")) {
    		setContentView(R.layout.main_large);
    	}
    	else if (size.equals("dark")) {
    		setContentView(R.layout.main_ambient);
    	}	
    	else {	   		
    		setContentView(R.layout.main); 
    	}   
    	// The four TableLayouts hold the pull-up panels. The handlers below show or hide the
    	// TableRows inside them, and hide_all hides only those rows, never the tables themselves.
    	newTable = (TableLayout)findViewById(R.id.TableLayout01);
    	sortTable = (TableLayout)findViewById(R.id.TableLayout02);
    	settingsTable = (TableLayout)findViewById(R.id.TableLayout03);
    	extrasTable= (TableLayout)findViewById(R.id.TableLayout04);
    	unified_folder = (TextView) findViewById(R.id.unified_folder);
    	currency_converter = (TextView) findViewById(R.id.currency_converter);
    	google_translate = (TextView) findViewById(R.id.google_translate);
    	about_dialog = (TextView) findViewById(R.id.about_dialog);
    	lyrics = (TextView) findViewById(R.id.lyrics);
        shoppingList = (TextView) findViewById(R.id.shopping_list);
    	unit_convert = (TextView) findViewById(R.id.unit_convert);
    	weather = (TextView) findViewById(R.id.weather);
    	startup_folder = (TextView) findViewById(R.id.startup_folder);
    	barcode_scanner = (TextView) findViewById(R.id.barcode_scanner);
    	extras_row4 = (TableRow) findViewById(R.id.extras_row4);
    	manage_db = (TextView) findViewById(R.id.manage_db);
    	new_private = (TextView) findViewById(R.id.new_private);
    	foldersummary_text = (TextView) findViewById(R.id.foldersummary_text);
        foldersummary_count = (TextView) findViewById(R.id.foldersummary_count);
        foldersummary_view = (TextView) findViewById(R.id.view_folders);
        // Underlining marks summary labels that act as links; each gets its own click handler
        // further down.
        foldersummary_view.setPaintFlags(foldersummary_view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        extras_row3 = (TableRow) findViewById(R.id.extras_row3);
        paint_canvas = (TextView) findViewById(R.id.paint_canvas);
        themes = (TextView) findViewById(R.id.themes);
        folder_management = (TextView) findViewById(R.id.folder_management);
        statComplete = (TextView) findViewById(R.id.statComplete);
        statPending = (TextView) findViewById(R.id.statPending);
        statComplete.setVisibility(View.VISIBLE);
        statPending.setVisibility(View.VISIBLE);
        new_folder = (TextView) findViewById(R.id.new_folder);
        custom_folders = (TextView) findViewById(R.id.custom_folders);
        mypriority1 = (TextView) findViewById(R.id.priority_sort);
        priority_row = (TableRow) findViewById(R.id.priority_row);
        priority_high = (TextView) findViewById(R.id.sort_high);
        priority_low  = (TextView) findViewById(R.id.sort_low);
        priority_medium = (TextView) findViewById(R.id.sort_medium);
        priority_all = (TextView) findViewById(R.id.sort_all);
        sort_row2 = (TableRow) findViewById(R.id.sort_row2);
        alpha_desc = (TextView) findViewById(R.id.alpha_desc);
        pReminders = (TextView) findViewById(R.id.pReminders);
        priority_row = (TableRow) findViewById(R.id.priority_row);
		confirm_delete = (TextView) findViewById(R.id.confirm_delete);
		myLayout = (LinearLayout) findViewById(R.id.mylayout);
		searchBar = (LinearLayout) findViewById(R.id.searchBar);
		appearance = (TextView) findViewById(R.id.appearance);
		bottom_bar = (LinearLayout)this.findViewById(R.id.bottom_bar);
		hide_panel = (TextView) findViewById(R.id.panel_pref);
		settings3 = (TableRow) findViewById(R.id.settings3_row);
		folder_scs = (TextView) findViewById(R.id.folder_scs);
		launchers = (TextView) findViewById(R.id.launchers);
		titlebar = (TextView) findViewById(R.id.title_bar);
		tts_locale = (TextView) findViewById(R.id.tts);
		private_count = (TextView) findViewById(R.id.privatesummary_count);
		show_private = (TextView) findViewById(R.id.display_private);
		extras_row2 = (TableRow) findViewById(R.id.extras_row2);
		days_until = (TextView) findViewById(R.id.days_until);
		stopwatch = (TextView) findViewById(R.id.stopwatch);
		settings2 = (TableRow) findViewById(R.id.settings2_row);
        caps = (TextView) findViewById(R.id.caps);
        extras_row = (TableRow) findViewById(R.id.extras_row);
        extras = (TextView) findViewById(R.id.extras);
        refs = (TextView) findViewById(R.id.references);
        paint_row = (TableRow) findViewById(R.id.TableRow01);
        blank_canvas = (TextView) findViewById(R.id.TextView01);
        paint_gallery = (TextView) findViewById(R.id.TextView02);
        paint_camera = (TextView) findViewById(R.id.TextView07);
		import_file = (TextView) findViewById(R.id.import_file);
		calc = (TextView) findViewById(R.id.calc);
        show_private = (TextView) findViewById(R.id.display_private);
        small_summary = (TextView) findViewById(R.id.small_summary);
        summary_table = (TableLayout) findViewById(R.id.widget32);
        audio_summary = (TableRow) findViewById(R.id.audio_summary);
        video_summary = (TableRow) findViewById(R.id.video_summary);
        private_summary = (TableRow) findViewById(R.id.private_summary);
		incorrect = (TableRow) findViewById(R.id.incorrect_pw);
		audiosummary_count = (TextView) findViewById(R.id.audiosummary_count);
		videosummary_count = (TextView) findViewById(R.id.videosummary_count);
		searchText = (EditText) findViewById(R.id.searchText);
		note_count = (TextView) findViewById(R.id.notessummary_count);
		todo_count = (TextView) findViewById(R.id.todosummary_count);
		view_private = (TextView) findViewById(R.id.view_private);
		view_audio = (TextView) findViewById(R.id.view_audio);
	    view_video = (TextView) findViewById(R.id.view_video);
		view_todos = (TextView) findViewById(R.id.view_todos);
		view_notes = (TextView) findViewById(R.id.view_notes);
	    // The to-do link and the search row start hidden on this screen, and new_search below is
	    // hidden as well.
	    view_todos.setVisibility(View.GONE);
	    search = (TableRow) findViewById(R.id.widget34);
	    search.setVisibility(View.GONE);
	    view_todos.setPaintFlags(view_todos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_private.setPaintFlags(view_private.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_audio.setPaintFlags(view_audio.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_video.setPaintFlags(view_video.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		view_notes.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    	title_bar = (TextView) findViewById(R.id.title_bar);
    	title_bar.setText("EXTENSIVE TO-DO");
    	folders = (TextView) findViewById(R.id.folders);
    	settings = (TableRow) findViewById(R.id.settings_row);
    	hide_cal = (TextView) findViewById(R.id.hide_calendar);
    	hide_sum = (TextView) findViewById(R.id.hide_summary);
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
		new_search.setVisibility(View.GONE);
		settings_but = (TextView) findViewById(R.id.settings);
		change_password = (TextView) findViewById(R.id.change_password);
		accounts_count = (TextView) findViewById(R.id.accountsummary_count);
		view_accounts = (TextView) findViewById(R.id.view_accounts);
		accounts_folder = (TextView) findViewById(R.id.folder_accounts);
		new_account = (TextView) findViewById(R.id.new_account);
    	folder_private = (TextView) findViewById(R.id.folder_private);
	    folder_video = (TextView) findViewById(R.id.folder_video);
		folder_todo = (TextView) findViewById(R.id.folder_todo);
	    folder_note = (TextView) findViewById(R.id.folder_note);
    	folder_audio = (TextView) findViewById(R.id.folder_audio);
    	folder_row = (TableRow) findViewById(R.id.folder_row);
    	view_accounts.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        todoBox = (EditText)findViewById(R.id.searchText);   
        // The helper is opened once here and must be open before sortBy and fillSummary at the end
        // of onCreate, since both query it.
        dbNotes = new databaseHelper(this);
    	dbNotes.open();
		// Each display flag below is stored as a string. A value matching neither expected string
		// leaves the label or view as the layout defined it.
		String str = getPref.getString("unified_preference", "false");
		if (str.equals("false")) {
    		unified_folder.setText("Unified Folder (off)");
    	}
    	if (str.equals("true")) {
    		unified_folder.setText("Unified Folder (on)");
    	}	
		
		// Panel "on" records that the user hid the bottom bar from settings. The show_panel
		// options menu item writes "off" and makes the bar visible again.
		String str5 = getPref.getString("Panel", "off");
		if (str5.equals("off")) {   	
    		bottom_bar.setVisibility(View.VISIBLE);
    	}
    	if (str5.equals("on")) {
        	bottom_bar.setVisibility(View.GONE);
    	}
    	
		// show_private holds one of two marker strings. "!=1", the default, shows the private
		// count as hidden; "!=15" shows the real number from getPrivateCount. PrivateViewable
		// writes the second value only from its password dialog, and the Private View toggle
		// writes the first back without asking.
		String get_private_pref = getPref.getString("show_private", "!=1");
		if (get_private_pref.equals("!=1")) {
    		private_count.setText("Hidden.");
    		show_private.setText("Private View (off)");
    	}
		if (get_private_pref.equals("!=15")) {
			int pInt = dbNotes.getPrivateCount();
			String privateCount = Integer.toString(pInt);
    		private_count.setText(privateCount + " private notes.");
    		show_private.setText("Private View (on)");
    	}
		
		// table_preferences "true" hides the whole summary table; the Hide Summary button in the
		// settings panel flips it.
		String summary_pref = getPref.getString("table_preferences", "false");
		if (summary_pref.equals("false")) {
			summary_table.setVisibility(View.VISIBLE);
		}
		if (summary_pref.equals("true")) {
			summary_table.setVisibility(View.GONE);
		}
		// Defaults to "true", so a fresh install starts with the compact summary, as the toggle
		// below reads it.
		String compact_pref = getPref.getString("compact", "true");
		if (compact_pref.equals("false")) {
			audio_summary.setVisibility(View.VISIBLE);
			video_summary.setVisibility(View.VISIBLE);
			private_summary.setVisibility(View.VISIBLE);
			small_summary.setText("Compact Summary");
		}
		if (compact_pref.equals("true")) {
			audio_summary.setVisibility(View.GONE);
			video_summary.setVisibility(View.GONE);
			private_summary.setVisibility(View.GONE);
			small_summary.setText("Full Summary");
		}
		
    	// sortBy fills the list in the stored sort order, then fillSummary sets the count labels.
    	// Both need the database opened above.
    	sortBy();
    	fillSummary();
        // A long press on a row opens the menu built in onCreateContextMenu, which is handled in
        // onContextItemSelected.
        registerForContextMenu(getListView());
        // These Intents are built once and captured by the click handlers below. Handlers that put
        // extras on a shared Intent before starting it leave those extras on the object for every
        // later click.
        Intent addTodo = new Intent(Todo.this, new_todo.class);
        Intent newNote = new Intent(Todo.this, NewNote.class);
        Intent newAudio = new Intent(Todo.this, AudioNotes.class);
        Intent newVideo = new Intent(Todo.this, NewVideo.class);
        Intent viewVideo = new Intent(Todo.this, VideoNotes.class);
        Intent newAudioNote = new Intent(Todo.this, NewAudio.class);
        Intent newTodo = new Intent(Todo.this, Todo.class);
        Intent viewNotes = new Intent(Todo.this, Notes.class);
        Intent newAccount = new Intent(Todo.this, new_account.class);
		Intent accountsfolder = new Intent(Todo.this, Accounts.class);
		Intent tipcalc = new Intent(Todo.this, TipCalculator.class);
		Intent references = new Intent(Todo.this, References.class);
		Intent swatch = new Intent(Todo.this, StopWatch.class);
		Intent daysuntil = new Intent(Todo.this, DaysUntil.class);
		Intent salesCalc = new Intent(Todo.this, SalesCalculator.class);
		Intent fvCalc = new Intent(Todo.this, FutureValue.class);
		// Started with request code 2 by the launcher toggle when it turns the to-do notification
		// flag on.
		final Intent galleryIcon = new Intent(Todo.this, TodoMainGallery.class);
		/* extras */
		final Intent weather_search = new Intent(Todo.this, Weather.class);
		final Intent translate = new Intent(Todo.this, GoogleTranslate.class);
		final Intent lyrics_search = new Intent(Todo.this, LyricsSearch.class);
		/* Folder Management intent for drawable interface. Custom Folders */ 
		final Intent foldermgmt = new Intent(Todo.this, FolderManagement.class);
		final Intent fingerpaint = new Intent(Todo.this, FingerPaint.class);
	    Intent newPrivate = new Intent(Todo.this, NewNote.class);
		Intent conversion = new Intent(Todo.this, ConvertActivity.class);
		Intent discount_calc = new Intent(Todo.this, DiscountCalc.class);
		final Intent help = new Intent(Todo.this, HelpSection.class);
	    /* Help section */
	    about_dialog.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 // Request code 0 has no case in onActivityResult, so coming back only
	    			 // triggers its shared sortBy and fillSummary refresh. The same holds for
	    			 // every code-0 launch in this method.
	    			 startActivityForResult(help, 0);
	    			 
	    	}
	    });
	    //END of Help section
	    /* Currency Converter */
	    currency_converter.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 startActivityForResult(conversion, 0);
	    			 
	    	}
	    });//END OF Currency converter link
	  //Intent shopping list
        Intent shopList = new Intent(Todo.this, shoppingList.class);  
        shoppingList.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 startActivityForResult(shopList, 0);
	    			 
	    	}
	    });
        /* New private note */
        new_private.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    		 	// Subject "1" with folder "Default" is what this screen sends NewNote for a
	    		 	// private note, the same extras as shortcut index 15 in manageShortcuts. The
	    		 	// barcode handler sends subject "2" on its own Intent.
	    		 	newPrivate.putExtra(android.content.Intent.EXTRA_SUBJECT, "1");
	    		 	newPrivate.putExtra("myFolder", "Default");
	    			startActivityForResult(newPrivate, 0);
					
	    	}
	    });
        
	    /* Paint Canvas code */
        paint_canvas.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
    	    		// Paint toggle. The first click closes every other panel, highlights new_menu
    	    		// with the gradient for the current theme and shows the paint row in place of
    	    		// the new-item rows; the next click hides those rows. Because color_reset
    	    		// zeroes paint_item, any other control's action returns this toggle to its
    	    		// opening state.
    	    		if(paint_item == 0) {
    	    			color_reset();
    	    			hide_all();
		    			SharedPreferences getPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		    	        String size = getPref.getString("general_font_size", "Default");
		    	    	if (size.equals("large") || size.equals("Default")) {
		    				new_menu.setBackgroundResource(R.drawable.tbar_gradient);
		    			}
		    	    	else if (size.equals("dark")) {
		    	    		new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
		    			}
		    			paint_row.setVisibility(View.VISIBLE);
		    			new_row.setVisibility(View.GONE);
		    			extras_row3.setVisibility(View.GONE);
		    			paint_item=1;
    	    		}
    	    		else {
    	    			paint_row.setVisibility(View.GONE);
    	    			new_row.setVisibility(View.GONE);
    	    			extras_row3.setVisibility(View.GONE);
    	    			color_reset();
    	    			paint_item=0;
    	    		}
	    	}
	    });//end of paint canvas
		/* New Blank Canvas */
	    blank_canvas.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				// finger_folder is the shared fingerpaint Intent itself, not a copy, so the
				// Default subject put here stays on it.
				Intent finger_folder = fingerpaint;
				finger_folder.putExtra(android.content.Intent.EXTRA_SUBJECT, "Default");
				startActivityForResult(finger_folder, 0);
				color_reset();
    			hide_all();
			}
        	 });
	    /* Start Gallery Intent */
	    paint_gallery.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				// The pick comes back under request code 2, where onActivityResult turns the
				// content URI into a file path and opens FingerPaint on that image.
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				startActivityForResult(intent, 2);
				color_reset();
    			hide_all();
			}
        	 });
	    /* Take new Picture */
	    paint_camera.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				// The MediaStore row is inserted first so the camera app has a target URI to write
				// into through EXTRA_OUTPUT. The millisecond timestamp keeps each title distinct.
				String photoTitle = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
				ContentValues cv = new ContentValues();
				cv.put(MediaStore.Images.Media.TITLE, photoTitle);
				cv.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera"); 
				cameraUri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,cv);
				Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
				i.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				// Request code 3 makes onActivityResult resolve the image path from cameraUri, the
				// URI this screen created, and open FingerPaint on it.
				startActivityForResult(i, 3);
				color_reset();
    			hide_all();
			}
        	 });
	    
	    themes.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    			// The themes entry opens the image size dialog, whose choice is stored as
	    			// preferred_image_size.
	    			selectImageSize();
					hide_all();
					color_reset();
	    	}
	    	
	    });
	    
	    folder_management.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    			// Opens the default sort dialog. The choice is stored as sort_preference and
	    			// applied by sortBy on every later resume and refresh.
	    			defaultSort();
					color_reset();
					hide_all();
	    	}
	    	
	    });
	    
	    startup_folder.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
    	    		// Lets the user pick, from the folder list in the database, which folder is
    	    		// stored as startup_preference.
    	    		startupFolder();
 					
   	    	}
	    });
        
	    /* Manage Files for Folders code */
        custom_folders.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 startActivityForResult(foldermgmt, 0);
	    			 color_reset();
	    			 hide_all();
	    			 
	    	}
	    });
        
        foldersummary_view.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 startActivityForResult(foldermgmt, 0);
	    			 color_reset();
	    			 hide_all();
	    	}
	    });
        
        //Start appearance settings
		final Intent appearance_pref = new Intent(Todo.this, Appearance.class);
       	appearance.setOnClickListener(new OnClickListener() {
        		 
        	public void onClick(View v) {
        			 startActivityForResult(appearance_pref, 0);
        	       
        	}
        });
   	    
   	    /* Toggle the todo status notification */
   	    launchers.setOnClickListener(new OnClickListener() {
   	     	public void onClick(View v) {
	    			SharedPreferences launcher = getSharedPreferences(PREF_FILE_NAME, 0);
	    		    status = launcher.getString("todo_status_preference", todo_status);
	    		    // A null status, which occurs when the key was never written, falls into the
	    		    // else branch together with "false". Any other stored value counts as on.
	    		    if (status != null && !status.equals("false")) {
		    			SharedPreferences todo_pref = getSharedPreferences(PREF_FILE_NAME, 0);
		    			NotificationManager mNM = (NotificationManager)Todo.this.getSystemService(ns);					
		    			status = todo_pref.getString("todo_status_preference", todo_status); 
		    			SharedPreferences.Editor editor = todo_pref.edit(); //to edit settings
		    			editor.putString("todo_status_preference", "false"); //assigns variable in preferences
		    			editor.commit(); //commit preferences
		    			
		    			// Id 3 is the id that status_entry in the options menu uses for its
		    			// persistent New To-do notification, so this call removes that
		    			// notification.
		    			mNM.cancel(3);
		    			settings.setVisibility(View.GONE);
    					settings2.setVisibility(View.GONE);
    					settings3.setVisibility(View.GONE);
		    			color_reset();
    					settings_item = 0;
	    		    }	    		    
	    		    else {
	    				// Only the flag is written in this branch; no notification is posted here.
	    				SharedPreferences.Editor editor = launcher.edit(); //to edit settings
	    				editor.putString("todo_status_preference", "true"); //assigns variable in preferences
	    				editor.commit(); //commit preferences
	    				startActivityForResult(galleryIcon, 2);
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
   	 	/* Manage and Create shortcuts on homescreen */
        folder_scs.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
	    		manageShortcuts();
				color_reset();
    			hide_all();			
   	    	}
	    });
	    /* Unified view */
	    unified_folder.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
		    	SharedPreferences unified_pref = getSharedPreferences(PREF_FILE_NAME, 0);
				// unified_preference flips between "false" and "true". onCreate reads it only to
				// choose the label text, and the toast tells the user what the new state means.
				String str = unified_pref.getString("unified_preference", "false");
				if (str.equals("false")) {
					String u_pref="true";
					SharedPreferences append_automatically = unified_pref;
					SharedPreferences.Editor editor = append_automatically.edit();
					editor.putString("unified_preference", u_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item= 0;
					// The commit comes after the settings rows are hidden but before the label
					// change; the stored value is what the next onCreate shows.
					editor.commit();
			    	Todo.this.unified_folder.setText("Unified Folder (on)");	
			    	Toast.makeText(Todo.this, "Unified folder view enabled. All notes will be visible in main.", Toast.LENGTH_SHORT).show();
				}
		    	else {
		    		String u_pref = "false";
					SharedPreferences append_automatically = unified_pref;
					SharedPreferences.Editor editor = append_automatically.edit();
					editor.putString("unified_preference", u_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item= 0;
					editor.commit();
					Todo.this.unified_folder.setText("Unified Folder (off)");
					Toast.makeText(Todo.this, "Unified folder view disabled.", Toast.LENGTH_SHORT).show();		    		
		    	}
		    	color_reset();
	    		hide_all();
	    	}	    	
	    });
        /* Set Text to Speech Locale */
		tts_locale.setOnClickListener(new OnClickListener() {
	   	    public void onClick(View v) {
	   	    		SetLocale();
					color_reset();
					hide_all();
	   	    }	   	    
		});		
		
		/* Hide bottom panel */
		hide_panel.setOnClickListener(new OnClickListener() {
	   	    public void onClick(View v) {
		    	// Hides the bar now and stores Panel "on" so that onCreate hides it on later
		    	// launches. panel_settings then tells the user the options menu can bring it back.
		    	bottom_bar.setVisibility(View.GONE);
		    	settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);				
				SharedPreferences panel = getSharedPreferences(PREF_FILE_NAME, 0);
				String str = panel.getString("Panel", "off");				
				SharedPreferences append_automatically = panel;
				SharedPreferences.Editor editor = append_automatically.edit();
				editor.putString("Panel", "on");
				editor.commit();
				/* Check panel status */
				panel_settings();
			    color_reset();
	    		hide_all();
	   	    }
		 });		
		
		/* Days until */
		days_until.setOnClickListener(new OnClickListener() {
	   	    public void onClick(View v) {
	   	     	startActivityForResult(daysuntil, 0);
	   	    }
		});		
		
		
	    /* Start StopWatch activity */
		stopwatch.setOnClickListener(new OnClickListener() {
	   	    public void onClick(View v) {
	   	     	startActivityForResult(swatch, 0);
	   	    }
		});		
		       
	    
	    /* Create new folder */
        new_folder.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			// newFolder asks for a name and inserts it as a folder row unless a folder
   	    			// with that name already exists.
   	    			newFolder();
   	    	}
        });

        /* Import File */
        import_file.setOnClickListener(new OnClickListener() {
          public void onClick(View v){
      		// If no installed app handles ACTION_GET_CONTENT for text, starting it throws and
      		// fmError explains that a file manager is needed. A chosen file returns under request
      		// code 6.
      		try {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.setType("text/*");
                    startActivityForResult(i, 6);
      		} catch (Exception e) {
			fmError();                    	
                    }              	
            }
    	});
        refs.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 
	    			 startActivityForResult(references, 0);
	    			 
	    	}
	    });
        
        calc.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
            		// calculatorSelection shows a spinner of calculators and starts the one at the
            		// chosen position.
            		calculatorSelection();    	    		
	    	}
	    });
        unit_convert.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 // unitSelection shows a spinner of unit converters and starts the one at the
	    			 // chosen position.
	    			 unitSelection();
	    			 
	    	}
	    });
        /* Weather */
        weather.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 startActivityForResult(weather_search, 0);
	    			 
	    	}
	    });
        /* Lyrics */
        lyrics.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 startActivityForResult(lyrics_search, 0);
	    	}
	    });
        /* Barcode scanner */
        final Intent barcode = new Intent(Todo.this, NewNote.class);
        barcode_scanner.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 // Subject "2" is the marker this screen sends NewNote for the barcode entry;
	    			 // private notes use "1".
	    			 barcode.putExtra(android.content.Intent.EXTRA_SUBJECT, "2");
	    			 startActivityForResult(barcode, 0);
	    	}
	    });
        /* Google Translate */
        google_translate.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
	    			 startActivityForResult(translate, 0);
	    	}
	    });
 
        /* Display priority options */ 
	    mypriority1.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		int priority_item = 0;
    	    		if(priority_item == 0) {
    	    		    // hide_all also hides priority_row, so it runs before the row is shown
    	    		    // rather than after.
    	    		    hide_all();
    	    		    priority_row.setVisibility(View.VISIBLE);
    	    		    
    	    		}
    	    		else {
    	    			priority_row.setVisibility(View.GONE);
    	    			hide_all();
  	    			}
   	    	}	   	    
	    });
        pReminders.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			// searchtodoReminder lists the to-dos the helper returns for reminders. The
   	    			// next sortBy, for example on resume, replaces that list with the stored sort
   	    			// order.
   	    			searchtodoReminder();
  	    			hide_all();
  	    			color_reset();
   	    	}
	    	
        });
		final Intent manageDB = new Intent(Todo.this, ManageData.class);
		/* Manage Database intent */
    	manage_db.setOnClickListener(new OnClickListener() {
   	     	public void onClick(View v) {
    		    // The package name is read at click time from the anonymous listener's class,
    		    // which shares this activity's package, and is sent to ManageData as
    		    // EXTRA_SUBJECT.
    		    String myPath = getClass().getPackage().getName();
    			manageDB.putExtra(android.content.Intent.EXTRA_SUBJECT, myPath);
    				startActivityForResult(manageDB, 0);
   	     	}
		 });
        
        accounts_folder.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			// Any value of universal_login other than "false" opens Accounts directly.
   	    			// With the default "false", privateCheck(2) asks for the password and opens
   	    			// Accounts on a match.
   	    			SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
    	    		String str5 = login.getString("universal_login", "false");
    	    		if (!str5.equals("false")) {
    					startActivityForResult(accountsfolder, 0);
    	    		}
    	    		else {
    	    			privateCheck(2);
    	    		}
   	    	}
        });
        
        view_accounts.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
    	    		String str5 = login.getString("universal_login", "false");
    	    		if (!str5.equals("false")) {
    					startActivityForResult(accountsfolder, 0);
    	    		}
    	    		else {
    	    			privateCheck(2);
    	    		}
   	    	}
        });
        
        new_account.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
    					startActivityForResult(newAccount, 0);
   	    	}
        });
        final Intent login = new Intent(Todo.this, login_screen.class);
        caps.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
    					startActivityForResult(login, 0);
   	    	}
        });
        
        /* VIEW NOTES */
        view_notes.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			startActivityForResult(viewNotes, 0);
   	    	}
        });
        small_summary.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
		    	SharedPreferences compact = getSharedPreferences(PREF_FILE_NAME, 0);
				// The default is "true", as in onCreate.
				String str = compact.getString("compact", "true");
				// "false" means the full summary is showing. The click then hides the audio, video
				// and private rows, stores "true" and relabels the button to offer the full view;
				// the else branch does the reverse.
				if (str.equals("false")) {
					audio_summary.setVisibility(View.GONE);
					video_summary.setVisibility(View.GONE);
					private_summary.setVisibility(View.GONE);
					small_summary.setText("Full Summary");
					String compact_pref="true";
					SharedPreferences append_automatically = compact;
					SharedPreferences.Editor editor = append_automatically.edit();
					editor.putString("compact", compact_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item= 0;
					editor.commit(); 
				}
		    	else {
		    		String u_pref = "false";
					SharedPreferences append_automatically = compact;
					SharedPreferences.Editor editor = append_automatically.edit();
					editor.putString("compact", u_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					audio_summary.setVisibility(View.VISIBLE);
					video_summary.setVisibility(View.VISIBLE);
					private_summary.setVisibility(View.VISIBLE);
					small_summary.setText("Compact Summary");
					settings_item= 0;
					editor.commit();
		    	}
	    	}
        });	    	
        /* EXTRAS */
    	extras.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		// Extras toggle, built like the other panel buttons: close everything, highlight
   	    		// this button for the current theme, show the extras rows and set extra_item. The
   	    		// second click hides them. extras_row3 belongs to the new and paint panels and is
   	    		// not shown here.
   	    		if(extra_item == 0) {
   	    			color_reset();
   	    			hide_all();
   	    			extras.setTextColor(Color.BLACK);
   	    			SharedPreferences getPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
   	    			String size = getPref.getString("general_font_size", "Default");
   	    			if (size.equals("large") || size.equals("Default")) {
    						extras.setBackgroundResource(R.drawable.tbar_gradient);
  		    		}
   	    			else if (size.equals("dark")) {
   	    				extras.setBackgroundResource(R.drawable.tbar_gradient_ambient);
   	    				extras.setTextColor(0xFF2976A2);
  		    		}
    					extrasTable.setVisibility(View.VISIBLE);
   	    			extras_row.setVisibility(View.VISIBLE);
        			extras_row2.setVisibility(View.VISIBLE);
    				extras_row4.setVisibility(View.VISIBLE);        	      
    				extra_item=1;
   	    		}
   	    		else {
    					extras.setTextColor(0xFFF3F0EC);
   	    			extrasTable.setVisibility(View.GONE);
   	    			extras_row.setVisibility(View.GONE);
    				extras_row2.setVisibility(View.GONE);
   	    			extras_row4.setVisibility(View.GONE);
    	    		color_reset();
    	    		extra_item=0;
   	    		}
   	    	} 
        });
    	/* Confirm Delete */
    	confirm_delete.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
    	    			// delete_preferences flips between "false" (the default) and "true". After
    	    			// the change the label reads "(off)" when the stored value is "true" and
    	    			// "(on)" when it is "false".
    	    			SharedPreferences deletePrefs = getSharedPreferences(PREF_FILE_NAME, 0);
    	    			String str = deletePrefs.getString("delete_preferences", "false");
    	    			if (str.equals("false")) {
    	    				SharedPreferences append_automatically = deletePrefs;
    						SharedPreferences.Editor editor = append_automatically.edit();
    						editor.putString("delete_preferences", "true");
	    					settings.setVisibility(View.GONE);
	    					settings2.setVisibility(View.GONE);
	    					settings3.setVisibility(View.GONE);
	    					settings_item= 0;
	    					editor.commit();
	    					color_reset();
	    					confirm_delete.setText("Confirm Delete (off)");
	    					
    	    			}
    	    			else {
    	    				SharedPreferences append_automatically = deletePrefs;
    						SharedPreferences.Editor editor = append_automatically.edit();
    						editor.putString("delete_preferences", "false");
	    					settings.setVisibility(View.GONE);
	    					settings2.setVisibility(View.GONE);
	    					settings3.setVisibility(View.GONE);
	    					settings_item= 0;
	    					color_reset();
	    					editor.commit();
	    					confirm_delete.setText("Confirm Delete (on)");
    	    			}
    	     	}
    	    });
    	
    	/* Display Todo view */
        view_todos.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			// Starts this same activity class again as a new instance on top of the
   	    			// current one.
   	    			startActivityForResult(newTodo, 0);
   	    	}	    	
        }); 
        
        final Intent viewPrivate = new Intent(Todo.this, PrivateNotes.class);
        view_private.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
	    		// Same login gate as the accounts links: a universal_login other than "false"
	    		// opens PrivateNotes at once; otherwise privateCheck(1) asks for the password.
	    		String str5 = login.getString("universal_login", "false");
	    		if (!str5.equals("false")) {
   	    			startActivityForResult(viewPrivate, 0);
	    		}
	    		else {
	    			privateCheck(1);
	    		}
   	    	}   	    	
        });
        
        /* View Audio & Video */
        view_video.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			startActivityForResult(viewVideo, 0);
   	    	}	    	
        });
        /* View Audio & Video */
        view_audio.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			startActivityForResult(newAudio, 0);
   	    	}	    	
        });
        /* New Menu */
    	new_menu.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		// New menu toggle. The first click closes everything, highlights the button for
   	    		// the current theme and shows the new-item rows plus extras_row3; the second click
   	    		// hides them. extras_row3 is shared with the paint toggle, which hides it when it
   	    		// shows the paint row.
   	    		if(new_item == 0) {
   	    			color_reset();
   	    			hide_all();
   	    			new_menu.setTextColor(Color.BLACK);
   	    			SharedPreferences getPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
   	    			String size = getPref.getString("general_font_size", "Default");
   	    	    	if (size.equals("large") || size.equals("Default")) {
    					new_menu.setBackgroundResource(R.drawable.tbar_gradient);
    				}
   	    	    	else if (size.equals("dark")) {
   	    	    		new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
   	    	    		new_menu.setTextColor(0xFF2976A2);
  		    		}
   	    			newTable.setVisibility(View.VISIBLE);
   	    			new_row.setVisibility(View.VISIBLE);
   	    			extras_row3.setVisibility(View.VISIBLE);
    		    	new_item=1;
   	    		}
    	    		else {
    	    			new_menu.setTextColor(0xFFF3F0EC);
    	    			newTable.setVisibility(View.GONE);
    	    			new_row.setVisibility(View.GONE);
    	    			extras_row3.setVisibility(View.GONE);
       	    			color_reset();
       	    			new_item=0;
   	    			}
   	    	}   	    	
        });	       
    	
        /* Create new note */
    	new_note.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			// myFolder "Default" puts the new note in the Default folder; the same extra
   	    			// goes on the audio and video Intents below.
   	    			newNote.putExtra("myFolder", "Default");
					startActivityForResult(newNote, 0);
   	    	}
        });
    	/* Create new todo */
    	final Intent old_todo = new Intent(Todo.this, new_todo_old.class);
    	new_todo.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			//check os, if lower than 5, start old new_todo
   	    			if (sdk < 5) {
   	    				startActivityForResult(old_todo, 0);
   	    			}
   	    			else {
   	    				startActivityForResult(addTodo, 0);
   	    			}
   	    	}
    	});
    	/* Create new audio */
    	new_audio.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			newAudioNote.putExtra("myFolder", "Default");
					startActivityForResult(newAudioNote, 0);
   	    	}
    	});
    	/* Create new video */
    	new_video.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
					newVideo.putExtra("myFolder", "Default");
					startActivityForResult(newVideo, 0);
   	    	}
    	});
    	/* Hide summary */
        hide_sum.setOnClickListener(new OnClickListener() {
    	    public void onClick(View v) {
    	    	// table_preferences flips between "false" and "true", and the summary table is
    	    	// hidden or shown at once to match. onCreate reapplies the stored value on later
    	    	// launches.
    	    	SharedPreferences summaryPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
    			table_pref = summaryPrefs.getString("table_preferences", "false");
    			if (table_pref.equals("false")) {
    				summary_table.setVisibility(View.GONE);
    				tbl_pref = "true";
    				SharedPreferences append_automatically = summaryPrefs;
					SharedPreferences.Editor editor = append_automatically.edit();
					editor.putString("table_preferences", tbl_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item= 0;
					editor.commit();
    			}
    			else {
    				summary_table.setVisibility(View.VISIBLE);
    				tbl_pref = "false";
    				SharedPreferences append_automatically = summaryPrefs;
					SharedPreferences.Editor editor = append_automatically.edit();
					editor.putString("table_preferences", tbl_pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item= 0; 
					editor.commit();
    			}	
    			color_reset();
	    		hide_all();
    	    }    	    
        });
        /* Manage Password */
        change_password.setOnClickListener(new OnClickListener() {
    	    public void onClick(View v) {    	    	
    	    		managePassword();    	
	    			color_reset();
	    			hide_all();
    	    }    	    
        });
        /* Calendar */
        hide_cal.setOnClickListener(new OnClickListener() {
    	    public void onClick(View v) {
    	    		
    	    	    	// calendar_preferences is read by TaskSimpleCursorAdapter for each row:
    	    	    	// "true" hides the row's date block and pads the text evenly. The list is
    	    	    	// not rebuilt here, so rows change at the next fill, for example on
    	    	    	// resume.
    	    	    	SharedPreferences calendarPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
    					calendar_pref = calendarPrefs.getString("calendar_preferences", "false");
    					if (calendar_pref.equals("false")) {
    					    cal_pref = "true";
    						SharedPreferences append_automatically = calendarPrefs;
    						SharedPreferences.Editor editor = append_automatically.edit();
    						editor.putString("calendar_preferences", cal_pref);
    						editor.commit();
    						settings.setVisibility(View.GONE);
    						settings2.setVisibility(View.GONE);
    						settings3.setVisibility(View.GONE);	
    						settings_item= 0;
    					} 
	    				else {
	    					cal_pref = "false";
		    				SharedPreferences append_automatically = calendarPrefs;
		    				SharedPreferences.Editor editor = append_automatically.edit();
		    				editor.putString("calendar_preferences", cal_pref);
		    				editor.commit();
		    				settings.setVisibility(View.GONE);
    						settings2.setVisibility(View.GONE);
    						settings3.setVisibility(View.GONE);
    						settings_item= 0;
	    	    		} 
	    				color_reset();
	    				hide_all();
    	    }  	    
        });
        
        /* Sort by due date */
        newest.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
		    		// Code 3 is the code sortBy uses for created_desc, and the oldest button below
		    		// sends 2, the code for created_asc. The result lasts only until the next
		    		// sortBy, which reapplies the stored preference.
		    		int myData = 3;
		    		searchtodoData(myData);
		    		sort_row.setVisibility(View.GONE);
		    		sort_row2.setVisibility(View.GONE);
		    		color_reset();
		    		sort_item=0;
	    	}
        });
        /* Sort by due date */
        oldest.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    			int myData = 2;
	    			searchtodoData(myData);
	    			sort_row.setVisibility(View.GONE);
		    		sort_row2.setVisibility(View.GONE);
	    			color_reset();
		    		sort_item=0;
	    	}
        });
        
        /* Display highest priority tasks */ 
        priority_high.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			String p = "High";
   	    			// The same second argument, 1, goes to the helper for all three priority
   	    			// levels; only the level text changes.
   	    			int r = 1;
   	    			searchtodoPriority(p, r);
   	    			priority_row.setVisibility(View.GONE);
   	    			hide_all();
   	    			color_reset();
   	    	}
   	    	
        });
    	/* Display middle priority tasks */ 
        priority_medium.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			String p = "Medium";
   	    			int r = 1;
   	    			searchtodoPriority(p, r);
   	    			priority_row.setVisibility(View.GONE);
   	    			hide_all();
   	    			color_reset();
  	    	}
  	    	
        });
        /* Display lowest priority tasks */ 
        priority_low.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			String p = "Low";
   	    			int r = 1;
   	    			searchtodoPriority(p, r);
   	    			priority_row.setVisibility(View.GONE);
   	    			hide_all();
   	    			color_reset();
  	    	}
  	    	
        });
        priority_all.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
    	    		// All rebuilds the list through fillData, which lists every to-do without
    	    		// applying the stored sort preference.
    	    		fillData();
    	    		priority_row.setVisibility(View.GONE);
    	    		hide_all();
    	    		color_reset();
   	    	}
  	    	
        });
    	/* Display alphabetical sort of TODO list */
    	alpha_desc.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    			// Code 4 is the code sortBy uses for alpha_desc.
	    			int myData = 4;
	    			searchtodoData(myData);
	    			sort_row.setVisibility(View.GONE);
		    		sort_row2.setVisibility(View.GONE);
	    			color_reset();
		    		sort_item=0;	    		
	    	}	    	
        });
        
        /* Display Completed Tasks */
        statComplete.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    			// statComplete sends status code 1 and statPending sends 2. Both also close
	    			// the sort rows and every other panel.
	    			int myData = 1;
	    			searchtodoStatus(myData);
	    			sort_row.setVisibility(View.GONE);
		    		sort_row2.setVisibility(View.GONE);
		    		hide_all();
		    		color_reset();
	    	}	    	
        });
        /* Display Pending Tasks */
        statPending.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    			int myData = 2;
	    			searchtodoStatus(myData);
	    			sort_row.setVisibility(View.GONE);
		    		sort_row2.setVisibility(View.GONE);
		    		hide_all();
		    		color_reset();
	    	}	    	
        });
        
        /* Sort menu */
    	sort.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		// Sort toggle: the first click shows both sort rows with the button highlighted
   	    		// for the current theme; the second click hides them.
   	    		if(sort_item == 0) {
   	    			color_reset();
   	    			hide_all();
   	    			sort.setTextColor(Color.BLACK);
   	    			sortTable.setVisibility(View.VISIBLE);
   	    			sort_row.setVisibility(View.VISIBLE);
   	    			sort_row2.setVisibility(View.VISIBLE);
   	    			SharedPreferences getPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
   	    			String size = getPref.getString("general_font_size", "Default");
   	    	    	if (size.equals("large") || size.equals("Default")) {
    					sort.setBackgroundResource(R.drawable.tbar_gradient);
    				}
   	    	    	else if (size.equals("dark")) {
   	    	    		sort.setBackgroundResource(R.drawable.tbar_gradient_ambient);
   	    	    		sort.setTextColor(0xFF2976A2);
  		    		}
    		    	sort_item=1;
   	    		}
    	    		else {
    	    			sortTable.setVisibility(View.GONE);
    	    			sort.setTextColor(0xFFF3F0EC);
    	    			sort_row.setVisibility(View.GONE);
    	    			sort_row2.setVisibility(View.GONE);
    	    			// Closing the sort panel also hides the priority row that the priority
    	    			// entry inside it may have opened.
    	    			priority_row.setVisibility(View.GONE);
       	    			color_reset();
       	    			sort_item=0;
   	    			}
   	    	}   	    	
        });
    	folder_todo.setVisibility(View.GONE);
    	/* Folders menu */
    	folders.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		// Folders toggle, built like the others; it shows only folder_row.
   	    		if(folder_item == 0) {
   	    			color_reset();
   	    			hide_all();
   	    			folders.setTextColor(Color.BLACK);
   	    			SharedPreferences getPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
   	    			String size = getPref.getString("general_font_size", "Default");
   	    	    	if (size.equals("large") || size.equals("Default")) {
    					folders.setBackgroundResource(R.drawable.tbar_gradient);
    				}
   	    	    	else if (size.equals("dark")) {
   	    	    		folders.setBackgroundResource(R.drawable.tbar_gradient_ambient);
   	    	    		folders.setTextColor(0xFF2976A2);
  		    		}
   	    			folder_row.setVisibility(View.VISIBLE);
    		    	folder_item=1;
   	    		}
    	    		else {
    	    			folders.setTextColor(0xFFF3F0EC);
    	    			folder_row.setVisibility(View.GONE);
       	    			color_reset();
       	    			folder_item=0;
   	    			}
   	    	}   	    	
        });
    	// The first settings row starts hidden; the settings button shows all three rows at once.
    	settings.setVisibility(View.GONE);
    	/* Settings menu; other builds are asked to upgrade */
    	settings_but.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		// The button toggles the settings panel only when the package segment is
   	    		// extensive_notes_donate; any other value shows the upgrade dialog instead.
   	    		if (thisPackage.equals("extensive_notes_donate")) {
   	    			if(settings_item == 0) {
   	    				color_reset();
   	    				hide_all();
   	    				settings_but.setTextColor(Color.BLACK);
   	    				SharedPreferences getPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
   	    				String size = getPref.getString("general_font_size", "Default");
   	    	    		if (size.equals("large") || size.equals("Default")) {
    						settings_but.setBackgroundResource(R.drawable.tbar_gradient);
    					}
   	    	    		else if (size.equals("dark")) {
   	    	    			settings_but.setBackgroundResource(R.drawable.tbar_gradient_ambient);
   	    	    			settings_but.setTextColor(0xFF2976A2);
  		    			}
   	    				settingsTable.setVisibility(View.VISIBLE);
   	    				settings.setVisibility(View.VISIBLE);
   	    				settings2.setVisibility(View.VISIBLE);
   	    				settings3.setVisibility(View.VISIBLE);
    		    		settings_item=1;
   	    			}
    	    		else {
    	    			settingsTable.setVisibility(View.GONE);
    	    			settings_but.setTextColor(0xFFF3F0EC);
    	    			settings.setVisibility(View.GONE);
    	    			settings2.setVisibility(View.GONE);
    	    			settings3.setVisibility(View.GONE);
       	    			color_reset();
       	    			settings_item=0;
   	    			}
   	    		}
   	    		else {
   	    			upgradePro();
   	    		}
   	    	}   	    	
        });
    	/* Folder shortcuts */
        folder_private.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
	    		String str5 = login.getString("universal_login", "false");
	    		if (!str5.equals("false")) {
   	    			startActivityForResult(viewPrivate, 0);
	    		}
	    		else {
	    			privateCheck(1);
	    		}
   	    	}   	    	
        });
        folder_note.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			startActivityForResult(viewNotes, 0);
   	    	}
        });
        folder_video.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			startActivityForResult(viewVideo, 0);
   	    	}	    	
        });
        folder_audio.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			startActivityForResult(newAudio, 0);
   	    	}	    	
        });
        
        /* Show Private View (unlock) */
        show_private.setOnClickListener(new OnClickListener() {
    	    
	    	public void onClick(View v) {
		    	SharedPreferences private_pref = getSharedPreferences(PREF_FILE_NAME, 0);
			    // Turning private view on always goes through PrivateViewable and its password
			    // dialog. Turning it off writes "!=1" straight away without a password, then
			    // refreshes the counts and lists all to-dos through fillData.
			    String str = private_pref.getString("show_private", "!=1");
				if (str.equals("!=1")) {
					PrivateViewable();
				}
		    	else {
		    		String pref = "!=1";
					SharedPreferences append_automatically = private_pref;
					SharedPreferences.Editor editor = append_automatically.edit();
					editor.putString("show_private", pref);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item= 0;
					editor.commit();
					show_private.setText("Private View (off)");
					private_hidden();
					fillSummary();
					fillData();
		    	}
		    	color_reset();
	    		hide_all();
		    												    	
	    	}	    	
        });  
        
       
}



	
	/* Declare simple cursor adapter */	
	/* Declare task cursor */	
	/* Database Helper */
		
	/* Status bar notification preference string */				
	/* Status bar notification  short string */
	/* Android Notification Manager*/ 
	
	/* Text views for summary */	
	
	/* Preference string */
	
	/* Store SDK version */
	
	   
	/** fill todo cursor and populate 
	 */  
	private void fillData() { 
		// fetch todo data		
		// list all of the todo items
		todoCursor = dbNotes.getTodoKey();   
		// startManagingCursor hands the cursor to the activity, which deactivates it when the
		// activity stops and requeries it on restart. No close call is therefore needed here or in
		// the search methods.
		startManagingCursor(todoCursor);
		
		// The six columns bind in order to the six view ids, e.g. Subject into text1, Time into
		// text2 and Status into complete_status. The adapter also reads Priority and Alarm from
		// the same cursor for each row.
		SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		//Get font size
	    String font_size = prefs.getString("general_font_size",  "Default");

	    // Check if large is to be used.    
	    if (font_size.equals("large")) {
	    	// use large layout
			todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
					todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			// setListAdapter is repeated in each branch because the layout resource is the only
			// thing that differs between them.
			setListAdapter(todo);
	    } else if (font_size.equals("dark")){
	    	// use ambient layout 
	    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
					todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			setListAdapter(todo);
	    }else {
		// set todo adapter 
		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
				todoCursor, 
				new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
				new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
		setListAdapter(todo);
	    }
	}	
    
	/*
	 *Fill Todo data using priority  
	 */ 
    private void searchtodoPriority(String local_notes_search, int local_priority) { 
    		// list the matching todo items
			todoCursor = dbNotes.searchtodoPriority(local_notes_search, local_priority);   
			// make local cursor managed 
			startManagingCursor(todoCursor);
    		// add items to todo list
			SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			//Get font size
		    String font_size = prefs.getString("general_font_size",  "Default");

		    // Check if large is to be used.    
		    if (font_size.equals("large")) {
		    	// use large layout
				todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				// searchtodoPriority builds the same adapter as fillData over
				// dbNotes.searchtodoPriority(level, flag), passing both arguments through
				// untouched. The row layout again follows general_font_size.
				setListAdapter(todo);
		    } else if (font_size.equals("dark")){
		    	// use ambient layout 
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else {
    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
    				todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			setListAdapter(todo);
		    }
	}	
    
	/*
	 *Fill Todo data using reminder  
	 */ 
    private void searchtodoReminder() { 
    		// list the todo items with reminders
			todoCursor = dbNotes.searchtodoReminders();   
			// make local cursor managed 
			startManagingCursor(todoCursor);			
    		// add items to todo list
			SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			//Get font size
		    String font_size = prefs.getString("general_font_size",  "Default");

		    // Check if large is to be used.    
		    if (font_size.equals("large")) {
		    	// use large layout
				todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				// searchtodoReminder does the same over dbNotes.searchtodoReminders(). Its list is
				// replaced at the next sortBy, for example on resume.
				setListAdapter(todo);
		    } else if (font_size.equals("dark")){
		    	// use ambient layout 
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else {
    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
    				todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			setListAdapter(todo);
		    }
	}	

    /*
	 *Fill Todo data using local search  
	 */ 
    private void searchtodoData(int local_priority) { 
    		// list the matching todo items
			todoCursor = dbNotes.searchtodoDB(local_priority);   
			// make local cursor managed 
			startManagingCursor(todoCursor);
    		// add items to todo list
			SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			//Get font size
		    String font_size = prefs.getString("general_font_size",  "Default");

		    // Check if large is to be used.    
		    if (font_size.equals("large")) {
		    	// use large layout
				todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				// searchtodoData is what sortBy calls for the non-default orders: 1 for alpha_asc,
				// 2 for created_asc, 3 for created_desc and 4 for alpha_desc. The code is passed
				// straight to dbNotes.searchtodoDB.
				setListAdapter(todo);
		    } else if (font_size.equals("dark")){
		    	// use ambient layout 
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else {
    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
				todoCursor, 
				new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
				new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
		setListAdapter(todo);
		    }
	}	


    /*
	 * Fill Todo data by status  
	 */ 
    private void searchtodoStatus(int local_status) { 
    		// list the todo items with the given status
			todoCursor = dbNotes.searchtodoStatus(local_status);   
			// make local cursor managed 
			startManagingCursor(todoCursor);
    		// add items to todo list
			SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			//Get font size
		    String font_size = prefs.getString("general_font_size",  "Default");

		    // Check if large is to be used.    
		    if (font_size.equals("large")) {
		    	// use large layout
				todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				// searchtodoStatus passes the status code to dbNotes.searchtodoStatus; the buttons
				// send 1 for completed and 2 for pending.
				setListAdapter(todo);
		    } else if (font_size.equals("dark")){
		    	// use ambient layout 
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else {
    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
    				todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			setListAdapter(todo);
		    }
	}	 

    /*
	 *  Display the  number in the database
	 */
	public void fillSummary () {
		/* Set total todo entries */
		Integer todo_entries;
		// count the items in the todo list
		todo_entries = dbNotes.getTodoCount();
	    // change to strings
		String todo_entries2 = Integer.toString(todo_entries);	
		
		// Each count is a separate helper query. The audio and video counts are kept in variables
		// because the notes total below adds them in: 5 text notes, 2 audio and 1 video show as "8
		// notes."
		Integer audio_entries;
		// count the audio notes
		audio_entries = dbNotes.getAudioCount();
	    // change to strings
		String audio_entries2 = Integer.toString(audio_entries);	
		// set the audio count label
		audiosummary_count.setText(audio_entries2 + " audio notes.");
		Integer video_entries;
		// count the video notes
		video_entries = dbNotes.getVideoCount();
	    // change to strings
		String video_entries2 = Integer.toString(video_entries);	
		// set the video count label
		videosummary_count.setText(video_entries2 + " video notes.");
	    
		// count the accounts.
		Integer accounts_entries;
		// Accounts are counted and shown regardless of login state; only opening the accounts list
		// is gated by a password.
		accounts_entries = dbNotes.getAccountCount();
	    // change to strings
		String accounts_entries2 = Integer.toString(accounts_entries);	
		// set the accounts count label
		accounts_count.setText(accounts_entries2 + " accounts.");		
		
		/* Calculate the pending tasks */	
		Integer todo_pending;
		// count the pending items in the todo list
		todo_pending = dbNotes.pendingCount();
	    // change to strings
		String todo_pending2 = Integer.toString(todo_pending);		
		// set the todo count label
		todo_count.setText(todo_entries2 + " to-dos, " + todo_pending2 + " pending.");      
		
		/* Set total notes  */
		Integer number_entries;
		// count the items in the note list
		number_entries = dbNotes.getNotesCount();
		// add the audio and video notes
		number_entries = number_entries + audio_entries + video_entries;
	    // change to strings
		String number_entries2 = Integer.toString(number_entries);		
		// display number in bottom of screen label
		note_count.setText(number_entries2 + " notes.");	      	
        
		// set folder totals
		// count the user folders
		Integer folder_entries  = dbNotes.getTotalFolderCount();
		
		// count the items in the folder list
		Integer folderitem_entries  = dbNotes.getFolderItemCount("Default");
		
		//Set strings
		String folder_entries2 = Integer.toString(folder_entries);
		// Folder line example: 3 user folders and 12 items in the Default folder read "3 user
		// folders with 12 notes." The folder count comes from getTotalFolderCount and the item
		// count from getFolderItemCount("Default").
		String folderitem_entries2 = Integer.toString(folderitem_entries);
		
		// set the folder summary label
		foldersummary_count.setText(folder_entries2 + " user folders with " + folderitem_entries2+ " notes.");
	}		
	
	
	/* When an item in the list is clicked, display contents */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	        super.onListItemClick(l, v, position, id);

	        Intent i;
	        // sdk specific call
	        if(sdk<5) {
	        	i = new Intent(this, todo_edit_old.class);
	        }else {
	        	// sdk specific call
	        	i = new Intent(this, todo_edit.class);
	        }
	        // The id from the list adapter is the row's _id column, passed as a long, and the
	        // "Subject" extra is the literal word Subject. Request code 1 has no case in
	        // onActivityResult, so returning only triggers the shared list and count refresh.
	        i.putExtra("_id", id);
	        i.putExtra("Subject", "Subject");
	        startActivityForResult(i, 1);
	}	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    MenuInflater inflater = getMenuInflater();
	    menu.setHeaderTitle("Options");
	    inflater.inflate(R.menu.todo_main_popup, menu);
	    }
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The row is fetched again by the list id so its Subject and Percent can be stored in sub
		// and mes. The delete dialog and the notification code read those fields later.
		Cursor c = dbNotes.fetchTodoKey(info.id);				
		  			
		 // Get the subject and message
		  sub = c.getString(c.getColumnIndexOrThrow("Subject"));
		  mes = c.getString(c.getColumnIndexOrThrow("Percent"));  
	    switch (item.getItemId()) {
	    
        case R.id.delete_todo:
        	// store id for delete
        	delete_id = info.id;
        	// delete item
        	confirmDelete();
            return true;
        
        case R.id.shortcut:
        	// create intent
        	Intent shortcutIntent = new Intent(this, todo_edit.class);
        	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	shortcutIntent.putExtra("_id",info.id);
        	// create shortcut
        	Intent sintent = new Intent();
        	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
        	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        	Intent.ShortcutIconResource.fromContext(
        	this, R.drawable.icon));
        	// INSTALL_SHORTCUT is the launcher broadcast action; launchers that handle it add an
        	// icon labeled with the row's subject.
        	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        	sendBroadcast(sintent);	
        	return true;
            
        case R.id.statusbar_note:
        	// create status bar notification
        	String ns = Context.NOTIFICATION_SERVICE;
        	NotificationManager mNotificationManager =(NotificationManager) getSystemService(ns);
            int icon = R.drawable.icon;        	
            CharSequence tickerText = sub;
            CharSequence contentText = mes;
            long when = System.currentTimeMillis();
        	Notification notification = new Notification(icon, tickerText, when);
        	// FLAG_AUTO_CANCEL removes the notification once it is tapped.
        	notification.flags |= Notification.FLAG_AUTO_CANCEL;
        	Context context = getApplicationContext();
        	Intent notificationIntent = new Intent(this, todo_edit.class);
        	notificationIntent.putExtra("_id",info.id);
            // A PendingIntent is matched by its Intent's action, data and component, not by its
            // extras. The unique custom data URI therefore gives each notification its own
            // PendingIntent carrying its own _id, instead of reusing the first one.
            notificationIntent.setData(Uri.parse("custom://"+System.currentTimeMillis()));
        	PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        	notification.setLatestEventInfo(context, sub, contentText, contentIntent);
        	// set the id
        	final int HELLO_ID = (int)System.currentTimeMillis();
        	mNotificationManager.notify(HELLO_ID, notification);
        	return true;

        case R.id.statusbar_note_custom:
        	// Create gallery intent
        	Intent galleryIcon = new Intent(this, todoIcon.class);
        	// The custom icon screen receives the subject, percent and row id, and is started with
        	// request code 2.
        	galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub);
        	galleryIcon.putExtra(Intent.EXTRA_TEXT, mes);
        	galleryIcon.putExtra("_id",info.id);
        	// call update icon notes for return
        	startActivityForResult(galleryIcon, 2);  
        	return true;

        default:
            return super.onContextItemSelected(item);
	    }
	}
	
	// comfirm the delete
	private void confirmDelete() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Delete To-Do");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
			    // If the ok button is clicked, delete the item
			    dbNotes.deleteMatching(sub);
			    // The subject captured at menu time goes to deleteMatching first, then the row
			    // itself is removed by id. fillSummary updates the counts and requery refreshes
			    // the existing adapter in place.
			    dbNotes.deleteTodoKey(delete_id);
			    // fill todo summary
			    fillSummary();
				// fill todo data
				todoCursor.requery();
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

	/* Display options menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.todo_option_menu, menu);
	    return true;
	}
	
	/*
	 * Manage option menu options 
	 */	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    switch (item.getItemId()) {
            case R.id.new_todo:
            	// create a new todo entry
        		Intent i = new Intent(this, new_todo.class);
                startActivityForResult(i, 0);
                return true;
                
            case R.id.show_panel:
	            	// show the bottom bar
	        		bottom_bar.setVisibility(View.VISIBLE);

	        		// set the preferences
	    			SharedPreferences statsPref2 = getSharedPreferences (PREF_FILE_NAME,MODE_PRIVATE);
	    			
	    			// get status string from pref file
	    			String final_panel = statsPref2.getString("Panel", "off");
	    			// change back to default in thise case
	    			SharedPreferences.Editor statusEditor2 = statsPref2.edit(); 
	    			// Writing "off" undoes the settings button that hid the bar, so onCreate shows
	    			// the bar on the next launch too.
	    			statusEditor2.putString("Panel", "off");
	    			statusEditor2.commit();
	        	return true; 
            case R.id.status_entry: 
            	// Get preferences
    			SharedPreferences statPref = getSharedPreferences (PREF_FILE_NAME,MODE_PRIVATE);
    			// get the status
    			status = statPref.getString("todo_status_preference", todo_status);
    			
        		// setup notification manager
        		NotificationManager mNotificationManager =(NotificationManager) getSystemService(ns);
        		
                // Create new status bar notification 
                if(status == null || status.equals("false")) {
		            // set the preferences
        			SharedPreferences.Editor statusEditor = statPref.edit(); 
        			// The flag is written before the notification is posted, so the launcher
        			// toggle and remove_status_bar see it as present. FLAG_NO_CLEAR keeps the
        			// notification through clear-all, and the fixed id 3 lets those paths cancel
        			// it.
        			statusEditor.putString("todo_status_preference", "true");
        			statusEditor.commit();
                    int icon = R.drawable.icon;        	
                    CharSequence tickerText = "New To-do";
                    CharSequence contentText = "Add new to-do entry.";
                    long when = System.currentTimeMillis();
                	Notification notification = new Notification(icon, tickerText, when);
                	// Set behaviour
                	notification.flags |= Notification.FLAG_NO_CLEAR;
                	// Set activity
                	Context context = getApplicationContext();
                	Intent notificationIntent = new Intent(this, new_todo.class);
                	// Tapping the notification opens new_todo. When the flag is already on,
                	// nothing is written or posted.
                	PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
                	// Set info
                	notification.setLatestEventInfo(context, tickerText, contentText, contentIntent);
                	// show the note
                	mNotificationManager.notify(3, notification);
                } 
        		return true;
        		
        		
        	case R.id.status_entry_custom: 
        		// Get preferences
    			SharedPreferences statsPref = getSharedPreferences (PREF_FILE_NAME,MODE_PRIVATE);
    			// get the status
    			status = statsPref.getString("todo_status_preference", todo_status);
    		    // if item not allready displayed, display it
                if(status == null || status.equals("false")) {
		            // set the preferences
        			SharedPreferences.Editor statusEditor = statsPref.edit(); 
        			statusEditor.putString("todo_status_preference", "true");
        			statusEditor.commit();
                	// Create gallery intent
                	Intent galleryIcon2 = new Intent(this, TodoMainGallery.class);
                	// call update icon notes for return
                	startActivityForResult(galleryIcon2, 2);
                }    
        		return true;
        		
        	case R.id.remove_status_bar:
    			// Get preferences
    			SharedPreferences statusPref = getSharedPreferences (PREF_FILE_NAME,MODE_PRIVATE);
        		// setup notification manager
        		NotificationManager notification =(NotificationManager) getSystemService(ns);
    			// get the status
   	     		status = statusPref.getString("todo_status_preference", todo_status);
	            // Only an exact "true" leads to the cancel; a null or any other value leaves both
	            // the flag and the notification as they are.
	            if("true".equals(status)) {
	            	// set the preferences
	    			SharedPreferences.Editor statusEditor = statusPref.edit(); 
	    			statusEditor.putString("todo_status_preference", "false");
	    			statusEditor.commit();
	            	// remove notification
	            	notification.cancel(3);
	            }			
			return true;
			
        	case R.id.shortcut2:
            	// create intent
            	Intent shortcutIntent = new Intent(this, Todo.class);
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	// create shortcut
            	Intent sintent = new Intent();
            	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            	// The home-screen icon opens this to-do screen with the label Extensive To-do, the
            	// same payload create_shortcut builds.
            	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive To-do");
            	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
            	Intent.ShortcutIconResource.fromContext(
            	this, R.drawable.icon));
            	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            	sendBroadcast(sintent);	
            	return true;
        		
            default:
            	return super.onMenuItemSelected(featureId, item);
	    }   
	}

      


    // For database

    // so menu options don't open while flipping through folders

    // private notes

    // Name of the shared preferences file

	// Private notes access and set up
	public void privateCheck(Integer i){

		// gets password data
		SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
		// storedPassword falls back to PASS, which is null until a password dialog here sets it,
		// so a missing key sends the user to the create-password branch. The argument picks the
		// destination: 1 opens PrivateNotes, any other value opens Accounts.
		storedPassword = mPrefs.getString("storedPassword", PASS );

		final Intent privateNotes = new Intent(Todo.this, PrivateNotes.class);
        final Intent accounts = new Intent(Todo.this, Accounts.class);

		// Brand new, no password set yet
		if (storedPassword == null) {
			final AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// The PasswordTransformationMethod is what shows the typed characters as dots.
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// The new password is saved exactly as typed, and the chosen list opens right
					// away without a second entry.
					PASS = newPass.getText().toString();
					SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();

                    if(i==1) {
                        startActivityForResult(privateNotes, 0);
                    } else {
                        startActivityForResult(accounts, 0);
                    }
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							//Hide keypad
							InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
							// The keyboard is hidden through searchText's window token, the same
							// call every dialog's cancel button makes in this class.
							inputManager.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();
		} else {
			// Brand new ends
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			// Set an EditText view to get user input
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
					// The stored password is read again when Ok is pressed and compared with
					// equals, so the match is exact and case-sensitive.
					storedPassword = mPrefs.getString("storedPassword", PASS );

					String quickTest = input.getText().toString();
					if (quickTest.equals(storedPassword)) {
                        if(i==1) {
                            startActivityForResult(privateNotes, 0);
                        } else {
                            startActivityForResult(accounts, 0);
                        }
					} else {
						// A wrong password only shows a toast and hides the keyboard. The dialog
						// is gone and the user has to open it again.
						incorrect();
						//Hide keypad
						InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
						inputManager.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
					}
				}
			});
            alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							//Hide keypad
							InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
							inputManager.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();
		}
	}
	
	/**
	 * Broadcasts an install request for a home-screen icon that opens this to-do screen, the same
	 * payload the shortcut2 options item sends.
	 */
	public void create_shortcut(){
		// Set up actual Shortcut
		Intent shortcutIntent = new Intent(Todo.this, Todo.class);  
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Intent sintent = new Intent();  
		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive To-do");  
		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));  
		
		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");  
		sendBroadcast(sintent); 
}
	
	private void create_pass() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("New Password:");
		alert.setView(newPass);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Reached from edit_pass after the current password matched, or from
				// managePassword when none is stored. The new value replaces storedPassword, and
				// update confirms it with a toast.
				PASS = newPass.getText().toString();
				////
				//   Add password to settings
				////
				SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putString("storedPassword", PASS);
				editor.commit();
				
				update();	
			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
						//Hide keypad
						InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
						inputManager.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
					}
				});
		alert.show();
	}
	
	private void edit_pass() {
		SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
		// storedPassword is read once when the dialog is built and compared on Ok. Only a match
		// opens create_pass; anything else shows the incorrect toast.
		storedPassword = mPrefs.getString("storedPassword", PASS );
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("Current Password:");
		alert.setView(currPass);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// This local PASS hides the field of the same name, so checking the current
				// password leaves the field unchanged.
				String PASS = currPass.getText().toString();
				if (PASS.equals(storedPassword)){
					create_pass();
				} else {
					incorrect();
				}
			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
						//Hide keypad
						InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
						inputManager.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
					}
				});
		alert.show();
	}
	
	private void incorrect() {
		Toast.makeText(this, "Password Incorrect.", Toast.LENGTH_SHORT).show();
	}
	
	private void update() {
		Toast.makeText(this, "Password Successfully Updated.", Toast.LENGTH_SHORT).show();
	}

    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // managedQuery returns a cursor the activity manages, with only the DATA column requested.
        // moveToFirst puts it on the single expected row, whose file path string is returned.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	    // Request codes 2 and 3 both end in FingerPaint opened on an image path with subject
	    // Default, and a cancel shows "No image selected." Code 6 is handled after the switch, and
	    // every code reaches the refresh at the end.
	    switch (requestCode) {
	        // image picked from the gallery
	        case 2:
	        	if (resultCode == RESULT_OK) {
		            // Gets actual image path
	            	String theImage2 = getRealPathFromURI(data.getData());
	            	Intent fingerpaint = new Intent(Todo.this, FingerPaint.class);
								fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
								fingerpaint.putExtra(Intent.EXTRA_TEXT, theImage2);
								startActivityForResult(fingerpaint, 0);
								color_reset();
								hide_all();
		        }
	        	if (resultCode == RESULT_CANCELED) {
	        		Toast.makeText(Todo.this, "No image selected.", Toast.LENGTH_SHORT).show();
	        	}
	        	break;
	        
	        // image taken with the camera
	        case 3:
	        	if (resultCode == RESULT_OK) {
		        	
		            // Gets actual image path
	            	String theImage2 = getRealPathFromURI(cameraUri);
	            	Intent fingerpaint = new Intent(Todo.this, FingerPaint.class);
								fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
								fingerpaint.putExtra(Intent.EXTRA_TEXT, theImage2);
								startActivityForResult(fingerpaint, 0);
								color_reset();
								hide_all();
		        }
	        	if (resultCode == RESULT_CANCELED) {
	        		Toast.makeText(Todo.this, "No image selected.", Toast.LENGTH_SHORT).show();
	        	}
	        	break;
	    }
		
	
        // text file chosen for import
        if (requestCode == 6) {
            // Only a successful pick imports; a cancel falls through to the refresh with no
            // message.
            if (resultCode == RESULT_OK) {

				// The last segment of the URI path becomes the note title; e.g. a path ending
				// /docs/list.txt gives list.txt. The content itself is read through the content
				// resolver, not from that path.
				String ifile = data.getData().getPath();
                imported_file = ifile;
            	File importthis = new File(imported_file);
                String importname = importthis.getName();


                StringBuilder text = new StringBuilder();

                try {
                    BufferedReader br = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(data.getData())));
                    String line;

                    // readLine drops line endings, so a newline is appended after every line, the
                    // last one included.
                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                    br.close();
                    String imported = text.toString();


                    // Several strings are formatted from the current time in the default locale.
                    // "dd" gives the two-digit day of the month, "EEE" the short weekday
                    // upper-cased (e.g. MON in English), "hh:mm aaa" a 12-hour time such as 03:05
                    // PM, and "MMM, yyyy hh:mm aaa" month, year and time together.
                    SimpleDateFormat momDate = new SimpleDateFormat ("dd");
                        Date momDate1 = new Date();
                    String noteDOM  = momDate.format(momDate1);

                    SimpleDateFormat dtime = new SimpleDateFormat ("MMM, yyyy hh:mm aaa");
                        Date dtime1 = new Date();
                    String noteTime  = dtime.format(dtime1);

                    String noteSub = importname;
                    String sPlace = placeholder;
                    String sEvent = "0";

                    SimpleDateFormat dtime3 = new SimpleDateFormat ("hh:mm aaa");
                        Date dtime11 = new Date();
                    String nTime  = dtime3.format(dtime11);

                    SimpleDateFormat dowfmt = new SimpleDateFormat ("EEE");
                        Date dow = new Date();
                    String noteDOW = dowfmt.format(dow).toUpperCase();

                    priority = "Default";

					// insertNote takes its arguments by position, so this order must match the
					// path and URL imports: long time stamp, file name, file text, weekday, day of
					// month, place, event "0", short time, alarm, latitude, longitude, priority,
					// folder, the two image fields, three optional fields and the seconds
					// timestamp.
					dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, sPlace, sEvent, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);

					Toast.makeText(Todo.this, "File successfully imported.", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    // A read failure shows a toast and imports nothing. insertNote runs only after
                    // the whole file was read, so no partial note is stored.
                    Toast.makeText(Todo.this, "File import error.", Toast.LENGTH_SHORT).show();
                }

            }
        }

		// Runs for every request code, including those the switch ignores, so returning from any
		// launched screen re-sorts the list and updates the counts.
		sortBy();
		fillSummary();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving cameraUri lets onCreate restore it if the activity is recreated while the camera
		// is open.
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
	public void onResume(){
		// Returning to the screen closes every panel row, clears highlights and open flags, and
		// refreshes the counts, so the screen always reappears as the bare list.
		fillSummary();
		folder_row.setVisibility(TableRow.GONE);			
		new_row.setVisibility(TableRow.GONE);
		incorrect.setVisibility(TableRow.GONE);
		settings.setVisibility(TableRow.GONE);
		settings2.setVisibility(TableRow.GONE);
		settings3.setVisibility(TableRow.GONE);
		sort_row2.setVisibility(TableRow.GONE);
		sort_row.setVisibility(TableRow.GONE);
		extras_row2.setVisibility(TableRow.GONE);
		extras_row3.setVisibility(TableRow.GONE);
		extras_row.setVisibility(TableRow.GONE);
		extras_row4.setVisibility(TableRow.GONE);
		color_reset();
		extra_item = 0;
		
	    super.onResume();		
	    // sortBy after super.onResume rebuilds the list in the stored sort order, which undoes any
	    // temporary sort, priority, status or reminder filter chosen before leaving.
	    sortBy();
	}

	// private notes show or hide
	private void PrivateViewable(){
        SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
		// Same structure as privateCheck. With no stored password, the first password typed is
		// saved and private view is turned on at once; otherwise the typed password must equal the
		// stored one.
		storedPassword = mPrefs.getString("storedPassword", PASS );

		// Brand new, no password set yet
		if (storedPassword == null) {
			final AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					PASS = newPass.getText().toString();
					SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
	        
			        settings.setVisibility(TableRow.GONE);
					settings2.setVisibility(TableRow.GONE);
					settings3.setVisibility(TableRow.GONE);
			        settings_item = 0;
			        // show_private is set to "!=15" through the same editor that saved the
			        // password, then committed a second time; onCreate reads that value as private
			        // view on.
			        editor.putString("show_private", "!=15");
			        editor.commit();
			        show_private.setText("Display Private (on)");
					private_viewable();

			        // fillSummary then sortBy refresh the counts and the list under the new
			        // setting.
			        fillSummary();
			        sortBy();

					//Hide keypad
					InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
					inputManager.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							//Hide keypad
							InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
							inputManager.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();
		} else {
			// Brand new ends
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			// Set an EditText view to get user input
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
					storedPassword = mPrefs.getString("storedPassword", PASS );

				String quickTest = input.getText().toString();
				if (quickTest.equals(storedPassword)) {
					// Acts only while the flag is still "!=1"; with a correct password and the
					// flag already on, the dialog closes with no change.
					isprivate = mPrefs.getString("show_private", "!=1" );
					if (isprivate.equals("!=1")){
						String private_pref = "!=15";
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("show_private", private_pref);

			        settings.setVisibility(TableRow.GONE);
					settings2.setVisibility(TableRow.GONE);
					settings3.setVisibility(TableRow.GONE);
			        settings_item = 0;
			        editor.commit();
			        show_private.setText("Display Private (on)");
					private_viewable();

			        fillSummary();
			        sortBy();
					}

				} else {
					// A wrong password shows the toast, closes the settings rows and hides the
					// keyboard, and the flag stays off.
					incorrect();

					settings.setVisibility(TableRow.GONE);
					settings2.setVisibility(TableRow.GONE);
					settings3.setVisibility(TableRow.GONE);
					//Hide keypad
					InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
					inputManager.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int whichButton) {
							dialog.cancel();
							//Hide keypad
							InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
							inputManager.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();

		}

	}
	
	private void private_viewable(){
		Toast.makeText(this, "Private notes now viewable in main.", Toast.LENGTH_SHORT).show();
	}
	
	private void private_hidden(){
		Toast.makeText(this, "Private notes now hidden.", Toast.LENGTH_SHORT).show();
	}
	

	
	/* On menu options */
	
	// folders and menu stuff

	// finger paint click check

	// For alarm

	// For GPS

	// Note data



	public void color_reset() {
		// Clears the highlight from every bottom-bar button, restores their text color and sets
		// all six panel flags to 0. Called before opening a panel, it leaves no other button
		// highlighted. Called after an action, it makes the next click on any panel button open
		// rather than close.
		new_menu.setBackgroundColor(0x000000ff);
		folders.setBackgroundColor(0x000000ff);
		sort.setBackgroundColor(0x000000ff);
		settings_but.setBackgroundColor(0x000000ff);
		extras.setBackgroundColor(0x000000ff);
		new_search.setBackgroundColor(0x000000ff);
		new_menu.setTextColor(0xfff3f0ec);
		folders.setTextColor(0xfff3f0ec);
		sort.setTextColor(0xfff3f0ec);
		settings_but.setTextColor(0xfff3f0ec);
		extras.setTextColor(0xfff3f0ec);
		new_search.setTextColor(0xfff3f0ec);
		extra_item = 0;
		sort_item = 0;
		new_item = 0;
		paint_item = 0;
		folder_item = 0;
		settings_item = 0;
	}

	public void hide_all() {
		// Hides every panel row, the priority and paint rows included, but leaves the TableLayouts
		// and the buttons' colors alone; color_reset handles the colors.
		sort_row.setVisibility(TableRow.GONE);
		extras_row.setVisibility(TableRow.GONE);
		extras_row2.setVisibility(TableRow.GONE);
		settings.setVisibility(TableRow.GONE);
		settings2.setVisibility(TableRow.GONE);
		sort_row2.setVisibility(TableRow.GONE);
		sort_row.setVisibility(TableRow.GONE);

		settings3.setVisibility(TableRow.GONE);
		priority_row.setVisibility(TableRow.GONE);
		extras_row4.setVisibility(TableRow.GONE);
		paint_row.setVisibility(TableRow.GONE);
		new_row.setVisibility(TableRow.GONE);
		folder_row.setVisibility(TableRow.GONE);
		extras_row3.setVisibility(TableRow.GONE);
	}


  
    
    private void SetLocale()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setLocale = new Spinner(this);
        alert.setTitle("Select Locale");
        
        
        // The spinner shows R.array.locales, and its position indexes the locales array below, so
        // positions 0 to 4 map to US, UK, French, German and Italian in that order.
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
         R.array.locales, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Locale[] locales = {Locale.US, Locale.UK,Locale.FRENCH,Locale.GERMAN,Locale.ITALIAN};
        setLocale.setAdapter(currAdapter);
        alert.setView(setLocale);
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            
            SharedPreferences Pref=getSharedPreferences(PREF_FILE_NAME, 0);
            Pref.getInt("Locale", 0);
            Integer loc = setLocale.getSelectedItemPosition();
            preferred_locale = locales[loc];
            SharedPreferences.Editor prefEditor = Pref.edit();
            // The chosen index is stored as the int Locale, and the Locale object itself is kept
            // in preferred_locale.
            prefEditor.putInt("Locale", loc);
            prefEditor.commit();
            settings.setVisibility(View.GONE);
	        settings2.setVisibility(View.GONE);
	        settings3.setVisibility(View.GONE);         
            settings_item = 0;
            hide_all();
	      	color_reset();
	      	// Both buttons close the panels, refresh the counts and list, then hide the keyboard.
	      	fillSummary();
	      	sortBy();
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
            return; 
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
		        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
            
            }

          });

        alert.show();
    	
    };
    
    
    
	
	private void panel_settings()
	{
			Toast.makeText(Todo.this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT).show();
	
	}

    private void importError() {
        Toast.makeText(Todo.this, "Error importing text file.", Toast.LENGTH_SHORT).show();
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Only passes to the superclass. It is called only for configuration changes the activity
	    // declares it handles; other changes recreate the activity and run onCreate again.
	    super.onConfigurationChanged(newConfig);
	}

	/**
	 * The message includes the given priority text; e.g. "High" gives "High priority corrupt.
	 * Please edit."
	 */
	private void priorityError(String currentPriority) {
		/*
		 * Displays an error informing the user that an item's priority is corrupt*/
		Toast.makeText(Todo.this, currentPriority + " priority corrupt. Please edit.", Toast.LENGTH_SHORT).show();
	}
	
	private void fmError() {
		/*
		 * Displays an error in case the user doesnt have a File Manager
		 * Because the standard Android distribution does not contain one
		 */

		Toast.makeText(Todo.this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
	}	
	
    /**
     * Asks for a folder name and inserts it unless it already exists. The name is trimmed, checked
     * with duplicateFolderCheck, and stored with insertTodo under the EN_Custom_Folders marker
     * together with a creation date string. Any exception raised along the way shows
     * foldercharError.
     */
    private void newFolder() {

        /**************
         * Creates a new folder and inserts it into the database
         */
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText folderName = new EditText(this);
        alert.setTitle("New Folder");
		alert.setView(folderName);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            // Trimming means "  work " and "work" count as the same name for the duplicate check.
            String value = folderName.getText().toString().trim();
        	try {
			if(dbNotes.duplicateFolderCheck(value)>=1)
            {
            	
				folderError(value);
                hide_all();
    	        color_reset();

            }
            else
            {
        	      
            String PREF_FILE_NAME="PrefFile";
            SharedPreferences Pref=getSharedPreferences(PREF_FILE_NAME, 0);
            Pref.getString("time_preference", "false");
            // The Date preference is an index into date_formats below; 0, the default, gives the
            // "MMM dd, yyyy hh:mm aaa" pattern. An index outside 0 to 5 throws and ends in
            // foldercharError.
            Integer myDate1 = Pref.getInt("Date", 0);
            
            String update_date ="";
            
            String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm",
            		"dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm",
            		"yyyy-MM-dd HH:mm"};
            
            
            // For example, index 2 uses "dd/MM/yyyy HH:mm", so the stored string reads "Created: "
            // followed by day/month/year and a 24-hour time.
            SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
            Date cdate = new Date();
            String currentDate = cdf.format(cdate);
            
            update_date="Created: " + currentDate;

            // The folder is stored as a row in the to-do table, with EN_Custom_Folders as the
            // first field and the name as the second; the 3 is passed as given.
            dbNotes.insertTodo("EN_Custom_Folders", value, 3, update_date);
            hide_all();
	        color_reset();
			folderCreated(value);
			fillSummary();
			
				
            }
        	} catch (Exception e) {

        	    // The exception's message is kept in errorText; the user sees only the fixed
        	    // character-rule toast.
        	    errorText = e.getMessage();
    			foldercharError();
    		}	
            }
        }); 

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                dialog.cancel();
		        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
                hide_all();
    	        color_reset();
            
            }

          });

        alert.show();
    
        
        
		
	}
	
	 private void foldercharError() {
		  // Shown for any exception thrown while checking or inserting a folder.
		  Toast.makeText(Todo.this, "Please use letters, numbers, and underscores for folder names.", Toast.LENGTH_SHORT).show();
	 }
		 
	    
	private void folderError(String folderName) {
			
			Toast.makeText(Todo.this, "Folder " + folderName + " already exists.", Toast.LENGTH_SHORT).show();
			
		}
		
	    private void folderCreated(String folderName) {
			
			Toast.makeText(Todo.this, "Folder " + folderName + " created.", Toast.LENGTH_SHORT).show();
			
		}
	
    
    
    	private void selectImageSize() {
		/*
		 * Brings up an Alert dialog to set the preferred image size.
		 */

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Image Size");
        
        String PREF_FILE_NAME="PrefFile";
        final SharedPreferences colorPref=getSharedPreferences(PREF_FILE_NAME, 0);
        colorPref.getInt("preferred_image_size", 4);
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
        		R.array.imagesize, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Spinner positions map through this array: position 0 stores 4 and position 1 stores 1 as
        // preferred_image_size. The entries of R.array.imagesize must stay in that order.
        final Integer[] priorities = {4,1};
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
             
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {            
            Integer sizePos = setPriority.getSelectedItemPosition();
            Integer image_size = priorities[sizePos];
            if(image_size == 4){
            SharedPreferences.Editor prefEditor = colorPref.edit();
            prefEditor.putInt("preferred_image_size", 4);
       	    prefEditor.commit();
                }
           
            if(image_size == 1){
           	           SharedPreferences.Editor prefEditor = colorPref.edit();
                       prefEditor.putInt("preferred_image_size", 1);
                 	   prefEditor.commit();
                           }
         
          
            return; 
           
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

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Back without key repeat closes the database and finishes the activity; returning true
    // consumes the key so the default back handling does not also run. All other keys go to the
    // superclass.
    boolean fin= false;
    if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
    {
    	// The database is closed before finish; this is the only place this screen closes it.
    	dbNotes.close();
    	finish();
        fin= true;
    }
    else
    	fin= super.onKeyDown(keyCode, event);
	
	return fin;    
    } 
    
    private void upgradePro() {
		/*
		 * Does an intent to launch the market with a search for the publisher
		 * in order to find the Pro upgrade
		*/

		
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final TextView upgrade = new TextView(this);
        upgrade.setText("Settings available in Pro version. Purchase now?");
        upgrade.setPadding(10, 10, 10, 10);
        alert.setTitle("Upgrade");
        alert.setView(upgrade);


        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                       // ACTION_VIEW on a market: URI hands the search to whichever store app
                       // handles that scheme.
                       Intent goMarket = new Intent(Intent.ACTION_VIEW);
                       goMarket.setData(Uri.parse("market://search?q=pub:\"Sample Studio\""));
		               startActivity(goMarket);
                       dialog.cancel();
  	            	   hide_all();
   		      	       color_reset();
            
            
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
	
	private void unitSelection() {
		/*
		 * Presents the user with an Alert Dialog that contains a list of available
		 * calculators pertaining to unit conversions. The user makes a selection
		 * and is redirected to the appropriate activity.
		 */
		
	   	 final Intent tipcalc = new Intent(this, TipCalculator.class);
	   	 final Intent sales = new Intent(this, SalesCalculator.class);
	   	 final Intent future_value = new Intent(this, FutureValue.class);
	   	 final Intent discount = new Intent(this, DiscountCalc.class);
		 final Intent mortgage = new Intent(this, Mortgage.class);

		 final Intent volume = new Intent(this, VolumeConvert.class);
		 final Intent bandwidth = new Intent(this, Bandwidth.class);
		 final Intent power = new Intent(this, energyConvert.class);
		 final Intent fuel = new Intent(this, fuelConvert.class);
		 final Intent acceleration = new Intent(this, Acceleration.class);
		 final Intent circular = new Intent(this, Circular.class);
		 final Intent sound = new Intent(this, SoundConvert.class);
		 final Intent conversion = new Intent(this, ConvertActivity.class);
		 final Intent flow = new Intent(this, FlowRate.class);
		 final Intent pressure = new Intent(this, Pressure.class);
		 final Intent length = new Intent(this, LengthConvert.class);
		 final Intent area = new Intent(this, AreaConvert.class);
		 final Intent planets = new Intent(this, Planetary.class);
		 final Intent weight = new Intent(this, Weight.class);
		 final Intent mytime = new Intent(this, TimeConvert.class);
		 final Intent planetweight = new Intent(this, PlanetaryWeight.class);
		 final Intent bmi = new Intent(this, BMICalc.class);
		 final Intent decibels = new Intent(this, DecibelsOfChange.class);
		 final Intent energycon = new Intent(this, Energy.class);
		 final Intent ohms = new Intent(this, OhmsLaw.class);
		 final Intent temp = new Intent(this, Temperature.class);
		 
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Conversions");
        
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
         R.array.unitconvert, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            // The position indexes the R.array.unitconvert entries, so these branches and the
            // array order must change together: 0 Acceleration, 1 AreaConvert, 2 Bandwidth, 3
            // Circular, 4 ConvertActivity, 5 Energy, 6 FlowRate, 7 fuelConvert, 8 LengthConvert, 9
            // VolumeConvert, 10 energyConvert, 11 Pressure, 12 SoundConvert, 13 TimeConvert, 14
            // Temperature, 15 Weight. Any other position starts nothing.
            Integer currentPriority = setPriority.getSelectedItemPosition();
            if(currentPriority==0){
            	startActivityForResult(acceleration,0);   
            }
            if(currentPriority==1){
            	startActivityForResult(area,0);   
            }
            if(currentPriority==2){
            	startActivityForResult(bandwidth,0);   
            }
            if(currentPriority==3){
            	startActivityForResult(circular,0);   
            }
            if(currentPriority==4){
            	startActivityForResult(conversion,0);   
            }
            if(currentPriority==5){
            	startActivityForResult(energycon,0);   
            }
            if(currentPriority==6){
            	startActivityForResult(flow,0);   
            }
            if(currentPriority==7){
            	startActivityForResult(fuel,0);   
            }
            if(currentPriority==8){
            	startActivityForResult(length,0);   
            }
            if(currentPriority==9){
            	startActivityForResult(volume,0);   
            }
            if(currentPriority==10){
            	startActivityForResult(power,0);   
            }
             if(currentPriority==11){
            	startActivityForResult(pressure,0);   
            }
             if(currentPriority==12){
            	startActivityForResult(sound,0);   
            }
             if(currentPriority==13){
            	startActivityForResult(mytime,0);   
            }
             if(currentPriority==14){
            	startActivityForResult(temp,0);   
            }
             if(currentPriority==15){
            	startActivityForResult(weight,0);   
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

   
	private void calculatorSelection() {
		/*
		 * Brings up an Alert Dialog that contains a list of available
		 * calculators. The user makes a selection and is redirected
		 * to the appropriate activity.
		 */

		 final Intent tipcalc = new Intent(this, TipCalculator.class);
		 final Intent sales = new Intent(this, SalesCalculator.class);
		 final Intent future_value = new Intent(this, FutureValue.class);
		 final Intent discount = new Intent(this, DiscountCalc.class);
		 final Intent mortgage = new Intent(this, Mortgage.class);
		 
		 final Intent volume = new Intent(this, VolumeConvert.class);
		 final Intent bandwidth = new Intent(this, Bandwidth.class);
		 final Intent power = new Intent(this, energyConvert.class);
		 final Intent fuel = new Intent(this, fuelConvert.class);
		 final Intent acceleration = new Intent(this, Acceleration.class);
		 final Intent circular = new Intent(this, Circular.class);
		 final Intent sound = new Intent(this, SoundConvert.class);
		 final Intent fitness = new Intent(this, FitnessRelated.class);
		 final Intent length = new Intent(this, LengthConvert.class);
		 final Intent area = new Intent(this, AreaConvert.class);
		 final Intent planets = new Intent(this, Planetary.class);
		 final Intent weight = new Intent(this, Weight.class);
		 final Intent mytime = new Intent(this, TimeConvert.class);
		 final Intent planetweight = new Intent(this, PlanetaryWeight.class);
		 final Intent bmi = new Intent(this, BMICalc.class);
		 final Intent decibels = new Intent(this, DecibelsOfChange.class);
		 final Intent ohms = new Intent(this, OhmsLaw.class);
		 final Intent temp = new Intent(this, Temperature.class);

 
		 AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Calculators");
        
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
         R.array.calculators, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            // Same scheme over R.array.calculators: 0 DecibelsOfChange, 1 DiscountCalc, 2
            // FitnessRelated, 3 FutureValue, 4 Mortgage, 5 OhmsLaw, 6 Planetary, 7
            // PlanetaryWeight, 8 the random password dialog, 9 SalesCalculator, 10 TipCalculator.
            Integer currentPriority = setPriority.getSelectedItemPosition();
            if(currentPriority==0){
            	startActivityForResult(decibels,0);   
            }
            if(currentPriority==1){
            	startActivityForResult(discount,0);   
            }
            if(currentPriority==2){
            	startActivityForResult(fitness,0);   
            }
            if(currentPriority==3){
            	startActivityForResult(future_value,0);   
            }
            if(currentPriority==4){
            	startActivityForResult(mortgage,0);   
            }
            if(currentPriority==5){
            	startActivityForResult(ohms,0);   
            }
            if(currentPriority==6){
            	startActivityForResult(planets,0);   
            }
            if(currentPriority==7){
            	startActivityForResult(planetweight,0);   
            }
            if(currentPriority==8){
            	// Position 8 opens no activity; it shows passwordLength, which generates a random
            	// password.
            	passwordLength();
            }
            if(currentPriority==9){
            	startActivityForResult(sales,0);   
            }
            if(currentPriority==10){
            	startActivityForResult(tipcalc,0);   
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

	
	
	
	private void importSelection() {
		/*
		 * Presents the user with a dialog containing import options.
		 * Import from SD, Path, or URL
		 */
		
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        alert.setTitle("Import...");
        
        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,   
         R.array.importselect, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setPriority.setAdapter(currAdapter);
        alert.setView(setPriority);
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            // Position 0 opens the system content picker, which returns under request code 6; 1
            // asks for a path on external storage; 2 asks for a web address.
            Integer currentPriority = setPriority.getSelectedItemPosition();
            if(currentPriority==0){
   		          try{
                  Intent fileintent = new Intent(Intent.ACTION_GET_CONTENT );
                  fileintent.setType("text/*");
                  startActivityForResult(fileintent, 6);
                      }
				          	       
		          catch (Exception e) {
		        	       fmError();										
		          						}   
                                }
            if(currentPriority==1){
       	        importPATH();
                                }
            if(currentPriority==2){
       	        importURL();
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

        alert.show();
        		
	}
	



	// IMPORT
	
	private void importURL() {
		
		// Create AlertDialog

		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);

		// The EditText newPass receives the web address the user types.
		final EditText newPass = new EditText(this);

		new_alert.setTitle("Web URL:");
		new_alert.setView(newPass);

		// Set PositiveButton
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {				
				try {

					// Both the URL and the title are set from the typed text before the task
					// starts: downloadTask reads importURL from the field, and onPostExecute uses
					// importedSub as the note title. Text with no protocol prefix throws
					// MalformedURLException and shows importError.
					importURL = new URL(newPass.getText().toString());
					importedSub = newPass.getText().toString();
					// openConnection only creates the connection object and does not contact the
					// server; the actual network read happens in downloadTask, off the UI thread.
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

		// Set NegativeButton
		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {	

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

				color_reset();
				hide_all();
			}

		});
		new_alert.show();
	}
	
	// END IMPORT

	private void importPATH() {
		// Create AlertDialog
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);

		final EditText newPass = new EditText(this);
		newPass.setHint("/Notes/filename");
		
		new_alert.setTitle("Path to file...:");
		new_alert.setView(newPass);

		// Set PositiveButton
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// The typed path is joined to the external storage root with a slash, e.g.
				// Notes/list.txt becomes <root>/Notes/list.txt. The typed text, slashes included,
				// becomes the note title.
				File root = Environment.getExternalStorageDirectory();
				String title = newPass.getText().toString();

				StringBuilder text = new StringBuilder();

				try {
					BufferedReader in = new BufferedReader(new FileReader(root + "/" + title));
					String line;
					// Each line is appended with a newline, as in the picker import.
					while ((line = in.readLine()) != null) {
						text.append(line);
						text.append('\n');
					}

					String imported = text.toString();
					in.close();
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date dateNow = new Date();
					String noteDOM = datefmt.format(dateNow);

					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dayNow = new Date();
					String noteDOW = dfwd.format(dayNow).toUpperCase();

					String repeat = "0";

					SimpleDateFormat timeFmt = new SimpleDateFormat("hh:mm aaa");
					Date timeNow = new Date();
					String nTime = timeFmt.format(timeNow);

					SimpleDateFormat stampFmt = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					Date stampNow = new Date();
					String noteTime = stampFmt.format(stampNow);

					priority = "Default";

					// Same argument order as the picker import in onActivityResult, with "0" as
					// the event field.
					dbNotes.insertNote(noteTime, title, imported, noteDOW, noteDOM, placeholder,repeat, nTime, alarm, latitude, longitude,priority, folder, image2, image3, optional3,optional4, optional5, unixTime);
					Toast.makeText(Todo.this, "File successfully imported.",Toast.LENGTH_SHORT).show();
					
					fillSummary();	
					sortBy();
					color_reset();
					hide_all();

				} catch (IOException e) {
					// A missing or unreadable file lands here, and nothing is inserted.
					importError();
					color_reset();
					hide_all();
				}
			}

		});
		
		
		// Set NegativeButton
		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

				color_reset();
				hide_all();
			}

		});
		
		// Show
		new_alert.show();
	}

	 // SETTINGS STARTUP FOLDER
	 
    private void startupFolder() {
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	String getPreferred_folder = preferences.getString("startup_preference", "Default");
    	

    	
	    final Spinner setFolder = new Spinner(this);
	    
	    alert.setTitle("Folder");
	    alert.setView(setFolder);
	    
    	Cursor c = dbNotes.getFolders();

    	SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,android.R.layout.simple_spinner_item,c, new String[] { "Todo" }, new int[]{android.R.id.text1});
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	setFolder.setAdapter(adapter);
     
	    // Set PositiveButton
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    	    
		        Cursor selectedCursor = (Cursor) setFolder.getSelectedItem();
			    if (selectedCursor != null) {
			    	String spinnerString = selectedCursor.getString(selectedCursor.getColumnIndex("Todo"));
			        

			    	SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("startup_preference", spinnerString);
			    	editor.commit();
			      
			    	Toast.makeText(Todo.this, "Startup folder set to: "+ spinnerString,Toast.LENGTH_SHORT).show();
			    	
			    	color_reset();
			    	hide_all();
			    }
	    	}

	    });

	    // Set NegativeButton
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {	
	    	public void onClick(DialogInterface dialog, int whichButton) {

	    		dialog.cancel();

		    	color_reset();
		    	hide_all();
	    	}

	    });
	    
	    // Set NeutralButton
	    alert.setNeutralButton("Reset", new DialogInterface.OnClickListener() {	
	    	public void onClick(DialogInterface dialog, int whichButton) {

	    		SharedPreferences.Editor editor = preferences.edit();
		    	// Reset stores "Default" whatever was selected.
		    	editor.putString("startup_preference", "Default");
		    	editor.commit();
		      
		    	Toast.makeText(Todo.this, "Startup folder reset to default.",Toast.LENGTH_SHORT).show();

	    		dialog.cancel();

		    	color_reset();
		    	hide_all();
	    	}

	    });

	    // Show
	    alert.show();
    }
    
    // END SETTINGS STARTUP FOLDER
    
    // SETTINGS SORT BY
    private void defaultSort() {
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
  	    final Spinner setPriority = new Spinner(this);
  	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
  	    String getPreferred_sort = preferences.getString("sort_preference", "Default");
	
  	    alert.setTitle("Default Sort");
  	    
	  	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.sort_order, android.R.layout.simple_spinner_item);
	  	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	  	setPriority.setAdapter(currAdapter);
	  	
        alert.setView(setPriority);
	    
	    // Set PositiveButton
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    	    
	    		// Position to key: 0 Default, 1 modified_asc, 2 modified_desc, 3 created_asc, 4
	    		// created_desc, 5 alpha_asc, 6 alpha_desc. Positions 0 and 3 to 6 refill the list
	    		// at once; 1 and 2 only store the key, which sortBy treats like Default.
	    		Integer position = setPriority.getSelectedItemPosition();
	    		String preferred_sort = "Default";
	    		
		    	if(position == 0) {		    			
			    	SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "Default");
			    	editor.commit();
			    	fillData();
		    	}	
		    	
		    	if(position == 1) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "modified_asc");
			    	editor.commit();
			    	preferred_sort = "Modified (Ascending)";
		    	}
	
		    	if(position == 2) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "modified_desc");
			    	editor.commit();
			    	preferred_sort = "Modified (Descending)";
		    	}
		    	
		    	if(position == 3) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "created_asc");
			    	editor.commit();
			    	preferred_sort = "Created (Ascending)";
			    	searchtodoData(2);
		    	}
		    	
		    	if(position == 4) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "created_desc");
			    	editor.commit();
			    	preferred_sort = "Created (Descending)";
			    	searchtodoData(3);
		    	}

		    	if(position == 5) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "alpha_asc");
			    	editor.commit();
			    	preferred_sort = "Alphabetically (Ascending)";
			    	searchtodoData(1);
		    	}

		    	if(position == 6) {	    		
		    		SharedPreferences.Editor editor = preferences.edit();
			    	editor.putString("sort_preference", "alpha_desc");
			    	editor.commit();
			    	preferred_sort = "Alphabetically (Descending)";
			    	searchtodoData(4);
		    	}

		    	// The toast shows the label chosen above; position 0 keeps the initial "Default".
		    	Toast.makeText(Todo.this, "Default sort set to: "+ preferred_sort,Toast.LENGTH_SHORT).show();
		    	
		    	color_reset();
		    	hide_all();
	    	}

	    });
	
	    // Set NegativeButton
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {	
	    	public void onClick(DialogInterface dialog, int whichButton) {
	
	    		dialog.cancel();
	
		    	color_reset();
		    	hide_all();
	    	}
	
	    });
  	    
	    // Show
	    alert.show();
    }
    
    private void sortBy() {
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	    preferences.getString("unified_preference", "false");
    	// Maps sort_preference to a fill: Default and the two modified keys go to fillData,
    	// created_asc to code 2, created_desc to 3, alpha_asc to 1 and alpha_desc to 4. An unknown
    	// stored value matches no branch and leaves the list unchanged.
    	String sort_pref = preferences.getString("sort_preference", "Default");
    	
    	if(sort_pref.equals("Default") || sort_pref.equals("modified_asc") || sort_pref.equals("modified_desc")) {
    		fillData();
    	}
    	
    	if(sort_pref.equals("created_asc")) {
    		searchtodoData(2);   		
    	}
		    	
    	if(sort_pref.equals("created_desc")) {
    		searchtodoData(3);
    	}

    	if(sort_pref.equals("alpha_asc")) {
    		searchtodoData(1);
    	}

    	if(sort_pref.equals("alpha_desc")) {
    		searchtodoData(4);
    	}
    }
    
    // END SETTINGS SORT BY
    
    // SETTINGS PASSWORD
    
    private void managePassword() {
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    final Spinner setLocale = new Spinner(this);
	    
	    alert.setTitle("Manage Password");
	    
	  	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.password_options, android.R.layout.simple_spinner_item);
	  	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	  	setLocale.setAdapter(currAdapter);
	  	
        alert.setView(setLocale);
	    
	    // Set PositiveButton
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    	    
	    		// Position 0 creates or changes the password, depending on whether one is stored;
	    		// 1 resets it after wiping private notes and accounts; 2 shows the random password
	    		// generator. After any choice the panels close and the counts and list refresh.
	    		Integer position = setLocale.getSelectedItemPosition();
	    		

	    		if(position == 0) {
		    		final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		    		storedPassword = preferences.getString("storedPassword", PASS);
		    		
		    		// With no stored password, create_pass asks for a new one directly; otherwise
		    		// edit_pass asks for the current one first.
		    		if (storedPassword == null) {
		    			create_pass();
		    		} else {
		    			edit_pass();
		    		}
	    		} else if(position == 1) {
	    			deletePWProtected();
	    		} else if(position == 2) {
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
		    	

		    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	    	}

	    });

	    // Set NegativeButton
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

		    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	    	}

	    });
	    // Show
	    alert.show();
    	
    }
    
    private void deletePWProtected() {
    	// Create AlertDialog
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
	
		final TextView newPass = new TextView(this);
		newPass.setPadding(8,8,8,8);
		newPass.setText("Resetting your password will delete all current private notes and accounts. " +
						"Your new password will be '0000' (four zeros). Do you wish to continue?");
		new_alert.setTitle("Reset Password");
		new_alert.setView(newPass);
	
		// Set PositiveButton
		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Private notes and accounts are deleted before the password is set to "0000", the
				// value the dialog text announces, so nothing remains under the old password.
				dbNotes.deletePWNotes();
				dbNotes.deletePWAccounts();
				final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("storedPassword", "0000");
	    		editor.commit();
	    		
			    hide_all();
			    color_reset();
			    fillSummary();
			    sortBy();
			    
			    Toast.makeText(Todo.this, "Password successfully reset.",Toast.LENGTH_SHORT).show();
			}
	
			
		});
		
		
		// Set NegativeButton
		new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
	
				dialog.cancel();
	
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	
				color_reset();
				hide_all();
			}

		});
		
		// Show
		new_alert.show();

    }
    
    // END SETTINGS PASSWORD

	  
	  private void manageShortcuts() {
			
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			
	   	   	// Every target Intent is built up front. Each spinner position below wraps one of them
	   	   	// in an install-shortcut broadcast with a fixed label and the app icon; positions
	   	   	// without a branch create nothing.
	   	   	Spinner setLocale = new Spinner (this);
	   	   	   	alert.setTitle("Homescreen Shortcut");
	   	   	    ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.shortcuts, android.R.layout.simple_spinner_item);
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			
			Intent shortcutIntent = new Intent(this, NewNote.class);
			
			Intent audioIntent = new Intent(this, NewAudio.class);
			
			Intent videoIntent = new Intent(this, NewVideo.class);
			
			Intent todoIntent;
			
			// SDK levels below 5 use the older to-do editor
		    if(sdk < 5) {
			todoIntent = new Intent(this, new_todo_old.class);
		    }
		    else{
		    todoIntent = new Intent(this, new_todo.class);
		    }
			
			Intent paintIntent = new Intent(this, FingerPaint.class);
			
			Intent accountIntent = new Intent(this, new_account.class);
			
			Intent shoppingIntent = new Intent(this, shoppingList.class);
			
			Intent folderIntent = new Intent(this, FolderManagement.class);
			
			Intent audioFolderIntent = new Intent(this, AudioNotes.class);
			
			Intent videoFolderIntent = new Intent(this, VideoNotes.class);
			
			Intent todoFolderIntent = new Intent(this, Todo.class);
			
			Intent referenceIntent = new Intent(this, References.class);
			
			Intent mediaIntent = new Intent(this, LyricsSearch.class);
			
			Intent currencyIntent = new Intent(this, ConvertActivity.class);
			
			Intent translateIntent = new Intent(this, GoogleTranslate.class);
			
			Intent tipIntent = new Intent(this, TipCalculator.class);
			
			Intent salesIntent = new Intent(this, SalesCalculator.class);
			
			Intent futureIntent = new Intent(this, FutureValue.class);
			
			Intent mortgageIntent = new Intent(this, Mortgage.class);
			
			Intent discountIntent = new Intent(this, DiscountCalc.class);

			Intent tempIntent = new Intent(this, Temperature.class);

			Intent length = new Intent(this, LengthConvert.class);

			Intent area = new Intent(this, AreaConvert.class);
			
			Intent planets = new Intent(this, Planetary.class);
			
			Intent planetweight = new Intent(this, PlanetaryWeight.class);
			
			Intent bmi = new Intent(this, BMICalc.class);
			
			Intent ohms = new Intent(this, OhmsLaw.class);
			
			Intent decibels = new Intent(this, DecibelsOfChange.class);
			
	 	    setLocale.setAdapter(currAdapter);
	 	    alert.setView(setLocale);
	 	    
	 	    alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int whichButton) {
		    	 	
		    	 	
		    	 	// The position indexes R.array.shortcuts, so the labels in that array and the
		    	 	// branches below must stay in the same order.
		    	 	Integer selectedIndex = setLocale.getSelectedItemPosition(); 
		    	 	
		    	 	if(selectedIndex == 0)
		    	 	{
		    			// NEW_TASK and CLEAR_TOP are set because the launcher starts the shortcut
		    			// from outside any task of this app.
		    			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    			
		    			Intent sintent = new Intent();
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		    			sendBroadcast(sintent);
		    	 	}
		    	 	
		             if(selectedIndex == 1)
		             {
		          			audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 2)
		             {
		          			videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 3)
		    	 	 {
		         			todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 4)
		    	 	 {
		         			paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 	        		// Paint shortcuts carry subject Default, the same extra the blank
		 	        		// canvas button sends.
		 	        		paintIntent.putExtra(Intent.EXTRA_SUBJECT, "Default");
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 5)
		    	 	 {
		         			accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, accountIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 6)
		    	 	 {
		         			shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shoppingIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 7)
		    	 	 {
		         			folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 8)
		    	 	 {
		         			audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 9)
		    	 	 {
		         			videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 10)
		    	 	 {
		         			todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 11)
		    	 	 {
		         			referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 12)
		    	 	 {
		         			mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 13)
		    	 	 {
		         			currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 14)
		    	 	 {
		         			translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 15)
		    	 	 {
		             		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		         			// Position 15 reuses the NewNote Intent from position 0 and adds the
		         			// private-note extras (subject "1", folder Default). Only one position
		         			// runs per click, so these extras do not reach the plain New Note
		         			// shortcut.
		         			shortcutIntent.putExtra(Intent.EXTRA_SUBJECT, "1");
		         	 		shortcutIntent.putExtra("myFolder", "Default");
		    			
		    			Intent sintent = new Intent();
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		    			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 16)
		    	 	 {
		         			tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 17)
		    	 	 {
		             		salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		             		salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		             		Intent sintent = new Intent(); 
		             		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);
		             		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
		             		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		             		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		             		sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 18)
		    	 	 {
		                 	futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 19)
		    	 	 {
		                 	mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 20)
		    	 	 {
		                 	discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }

		             if(selectedIndex == 21)
		    	 	 {
		                 	tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }

		             if(selectedIndex == 22)
		    	 	 {
		                 	length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }

		             if(selectedIndex == 23)
		    	 	 {
		                 	area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 24)
		    	 	 {
		                 	planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 25)
		    	 	 {
		                 	planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Weight Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 26)
		    	 	 {
		                 	bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 27)
		    	 	 {
		                 	ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 28)
		    	 	 {
		                 	decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		    		
		    		
		    		// Whatever was chosen, the panels close and the keyboard hides.
		    		settings.setVisibility(View.GONE);
		    		settings2.setVisibility(View.GONE);
		    		settings3.setVisibility(View.GONE);
		    		settings_item = 0;
		    		hide_all();
		    		color_reset();
		    		InputMethodManager imm = (InputMethodManager)getSystemService(
		    			      INPUT_METHOD_SERVICE);
		    			    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

		    	       }
		     });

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
		    	      InputMethodManager imm = (InputMethodManager)getSystemService(
		    		      INPUT_METHOD_SERVICE);
		    		    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		    	      // Canceled.
		    	    }
		    	    });

		    	    alert.show();
			
		}
	  
  


    /**
     * Builds an n-character password from a SecureRandom. For each character it first picks one of
     * three classes with equal chance, then a member: a digit ('0' plus 0 to 9), a lowercase
     * letter ('a' plus 0 to 25) or an uppercase letter ('A' plus 0 to 25). Each digit therefore
     * appears with probability 1/30 and each letter with 1/78; n of 0 returns an empty string.
     */
    public static String getPassword(int n)
    {
        SecureRandom random = new SecureRandom();
        char[] pw = new char[n];
        int c = 'A';
        for (int i = 0; i < n; i++) {
            // nextInt(3) returns only 0, 1 or 2, so every loop pass sets c before it is stored;
            // e.g. class 1 with offset 2 gives 'a' + 2 = 'c'.
            switch (random.nextInt(3)) {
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
            pw[i] = (char) c;
        }
        return new String(pw);
    }

    private void passwordLength()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText setLength = new EditText(this);
        // Number input keeps the field to digits, and 8 is prefilled.
        setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert.setTitle("Max Password Length");
        setLength.setText("8");
        alert.setView(setLength);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String length = setLength.getText().toString();
                if (!length.equals("")) {
                    int myLength = Integer.parseInt(length);
                    // Only lengths of 2 or more reach randomPass; empty text, 0 and 1 all give the
                    // same toast. The panels close and the list refreshes either way.
                    if (myLength > 1)
                        randomPass(myLength);
                    else
                        Toast.makeText(Todo.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(Todo.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
                settings.setVisibility(View.GONE);
                settings2.setVisibility(View.GONE);
                settings3.setVisibility(View.GONE);
                settings_item = 0;
                hide_all();
                color_reset();
                fillSummary();
                sortBy();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0 );
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();
                settings.setVisibility(View.GONE);
                settings2.setVisibility(View.GONE);
                settings3.setVisibility(View.GONE);
                settings_item = 0;
                hide_all();
                color_reset();
                fillSummary();
                sortBy();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0 );
            }

        });
        alert.show();
    }

    private void randomPass(Integer i)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final TextView setRandom = new TextView(this);
        setRandom.setPadding(6, 6, 6, 6);
        // The password is generated once, when the dialog is built. Copy reads it back from the
        // TextView, so the copied text is exactly what was shown.
        setRandom.setText(getPassword(i));
        alert.setTitle("Random Password");
        alert.setView(setRandom);

        alert.setPositiveButton("Copy", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Uses the older android.text.ClipboardManager, which accepts plain text through
                // setText.
                ClipboardManager clipBoard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                clipBoard.setText(setRandom.getText().toString());
                Toast.makeText(Todo.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
                settings.setVisibility(View.GONE);
                settings2.setVisibility(View.GONE);
                settings3.setVisibility(View.GONE);
                settings_item = 0;
                hide_all();
                color_reset();
                fillSummary();
                sortBy();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0 );
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {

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
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0 );
            }

        });

        alert.show();
    }

    /**
     * Binds to-do rows like SimpleCursorAdapter, then adjusts each row: it sets a colored priority
     * strip, shows or hides the date block according to calendar_preferences, and shows a clock
     * icon for alarms still ahead.
     */
    private class TaskSimpleCursorAdapter extends SimpleCursorAdapter
    {
        public TaskSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to)
        {
            super(context, layout, c, from, to);
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // super.getView inflates or reuses the row, moves the cursor to this position and
            // binds the six mapped columns, so getCursor below is already on this row.
            View v = super.getView(position, convertView, parent);
            // list_item and main_table are activity fields overwritten on every call, so after
            // binding they refer to the last row drawn.
            list_item = (TableLayout) v.findViewById(R.id.widget32);
            main_table = (TableLayout) v.findViewById(R.id.widget52);
            final ImageView clock = (ImageView) v.findViewById(R.id.clock);
            SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
            calendar_pref = preferences.getString("calendar_preferences", "false");

            //grab the info from the cursor
            Cursor c = getCursor();
            // The row view may be recycled, so each known priority value sets the strip's
            // visibility explicitly; a null priority is treated as Default.
            String priority1 = c.getString(c.getColumnIndex("Priority"));
            Long alarmValue = c.getLong(c.getColumnIndex("Alarm"));

            //grab the priority table and the text views of the list item
            final TableLayout priority_text= (TableLayout) v.findViewById(R.id.priority_table);
            final TextView view = (TextView) v.findViewById(R.id.text2);
            final TextView view1 = (TextView) v.findViewById(R.id.text3);
            final TextView view2 = (TextView) v.findViewById(R.id.text1);

            //based on priority create a colored background for the list item
            if (priority1 == null)
                priority1 = "Default";
            // Default keeps the strip's space but hides it with INVISIBLE, so rows stay aligned.
            // Low, Medium and High each set their own background color and make the strip visible.
            if (priority1.equals("Default"))
                priority_text.setVisibility(View.INVISIBLE);
            if (priority1.equals("Low")) {
                priority_text.setBackgroundColor(0xFFFFE640);
                priority_text.setVisibility(View.VISIBLE);
            }
            if (priority1.equals("Medium")) {
                priority_text.setBackgroundColor(0xFFFF9640);
                priority_text.setVisibility(View.VISIBLE);
            }
            if (priority1.equals("High")) {
                priority_text.setBackgroundColor(0xFF9B4D4D);
                priority_text.setVisibility(View.VISIBLE);
            }

            //get the shared preferences so we can alter the list item layout.
            calendar_pref = preferences.getString("calendar_preferences", "false");

            // "false", the default, shows the date block and pads the text on three sides; "true"
            // hides the block and pads all four sides by 4 pixels.
            if (calendar_pref.equals("false")) {
                //show the color image on the list item
                list_item.setVisibility(View.VISIBLE);
                //pad the text on the list item
                main_table.setPadding(0, 4, 4, 4);
            }
            if (calendar_pref.equals("true"))
            {
                list_item.setVisibility(View.GONE);
                main_table.setPadding(4, 4, 4, 4);
            }

            //show the clock only for alarms still in the future
            if (alarmValue != 0)
            {
                // The alarm is compared with the current time in milliseconds. An alarm 60,000 ms
                // ahead shows the clock, and once that time passes, the next bind hides it. 0
                // means no alarm and always hides it.
                if (alarmValue >= new Date().getTime() ) {
                    clock.setVisibility(View.VISIBLE);
                } else {
                    clock.setVisibility(View.GONE);
                }
            } else {
                clock.setVisibility(View.GONE);
            }
            return (v);
        }
    }

    /**
     * Downloads the text at importURL off the UI thread and imports it as a note. onPreExecute
     * shows a progress dialog and doInBackground reads all the bytes. onPostExecute, back on the
     * UI thread, dismisses the dialog and either inserts the note or shows an error.
     */
    class downloadTask extends AsyncTask<String, Void, String> {
        /**
         * The dialog is created with the activity as context when the task object is built, so
         * each import needs a new task; an AsyncTask can only be executed once in any case.
         */
        private final ProgressDialog dialog = new ProgressDialog(Todo.this);

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("Contacting server...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... args)
        {
            //get the file into a string
            URLConnection ucon = null;
            try
            {
                // The connection is opened from the importURL field; the args array is empty
                // because execute is called with no arguments.
                ucon = importURL.openConnection();
            }
            catch (IOException e2)
            {
                e2.printStackTrace();
            }
            InputStream is = null;
            try
            {
                is = ucon.getInputStream();
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
                // Failure to get the input stream returns null, which onPostExecute turns into the
                // error toast.
                return null;
            }
            BufferedInputStream bis = new BufferedInputStream(is);

            // ByteArrayBuffer starts with room for 50 bytes and grows as each byte is appended.
            // BufferedInputStream keeps the one-byte reads from going to the network one at a
            // time.
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            try
            {
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
            }
            catch (IOException e)
            {
                // A read error midway ends the loop; the bytes read so far are still returned and
                // imported.
                e.printStackTrace();
            }
            // The bytes are decoded with the platform default charset.
            return new String(baf.toByteArray());
        }

        @Override
        protected void onPostExecute(String result)
        {
            // The dialog is dismissed only if it is still showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                SimpleDateFormat datefmt = new SimpleDateFormat("dd");
                Date date1 = new Date();
                String noteDOM = datefmt.format(date1);

                //Date and DOW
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
                // Same argument order as the other imports, with the typed URL text as the title
                // and the downloaded text as the body. The list and counts refresh afterwards.
                dbNotes.insertNote(noteTime, importedSub, result, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
                Toast.makeText(Todo.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
                fillSummary();
                sortBy();
                color_reset();
                hide_all();
            }
            else
                Toast.makeText(Todo.this, "An error has occured.", Toast.LENGTH_SHORT).show();
        }
    }

}
