package com.quabera.app.extensive_notes_donate;

import android.app.ListActivity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activity for the to-do list screen. All state lives in fields and one-bit toggle ints (new_item,
 * sort_item, folder_item, settings_item, extra_item, paint_item); each menu header flips its own
 * int between 0 and 1, so any code that hides a panel must also zero the matching int or the next
 * tap acts on stale state.
 */
public class Todo extends ListActivity {
	private EditText todoBox;
	private Integer i;
	private String PREF_FILE_NAME = "PrefFile";
	private LinearLayout searchBar;
	private String ns = Context.NOTIFICATION_SERVICE;
	private int sdk = new Integer(Build.VERSION.SDK).intValue();
	private String calendar_pref;
	private String cal_pref;
	private int sort_item;
	private int new_item;
	private TableLayout newTable;
	private TableLayout sortTable;
	private LinearLayout myLayout;
	private TableLayout settingsTable;
	private TableLayout extrasTable;
	private databaseHelper dbNotes;
	private LinearLayout bottom_bar;
	private TextView title_bar, folders, new_menu, sort, settings_but, tts_locale, caps, confirm_delete, oldest, newest, alpha, alpha_desc, new_folder, custom_folders, startup_folder, refs, unit_convert, extras, mypriority1, priority_high, priority_low, priority_medium, priority_all, pReminders, note_count, todo_count, calc, currency_converter, statPending, statComplete, days_until, paint_canvas, themes, folder_management, paint_camera, paint_gallery, unified_folder, google_translate, barcode_scanner, manage_db;
	private TextView hide_cal, hide_sum, view_todos, view_notes, view_audio, view_video, view_private, new_todo, new_note, new_video, new_audio, new_private, weather;
	private TextView lyrics, import_file, appearance, shoppingList, stopwatch, blank_canvas, show_private, private_count, foldersummary_text, foldersummary_count, audiosummary_count, videosummary_count, accounts_count, accounts_folder, new_account, new_search, view_accounts, folder_private, folder_audio, folder_video, folder_note, folder_todo, foldersummary_view;
	private TextView about_dialog, hide_panel, folder_scs, change_password, launchers, small_summary, titlebar;
	private EditText searchText;
	private TableLayout summary_table;
	private Uri cameraUri;
	private String todo_status;
	private String status;
	private TableRow search, sort_row, sort_row2, folder_row, audio_summary, video_summary, private_summary, extras_row, extras_row2, new_row, incorrect, settings, settings2, settings3, paint_row, priority_row;
	private TableRow extras_row3, extras_row4;
	private int settings_item, paint_item;
	private int extra_item;
	private int folder_item;
	private String table_pref, tbl_pref;
	String myPath = getClass().getPackage().getName();
	/**
	 * Compared against "extensive_notes_donate" by the settings button; only when it matches is
	 * the settings panel shown, otherwise upgradePro() runs.
	 */
	private String thisPackage = package_name[3];

@SuppressWarnings("static-access")
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView; window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        SharedPreferences getPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        // "general_font_size" picks one of three layouts: "large", "dark" (ambient), or anything
        // else including the "Default" fallback. The same key later chooses the highlight drawable
        // for every menu header.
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
    	// All views are looked up after setContentView; each layout variant must define every id
    	// used below or the lookups return null and the later calls throw.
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
	    // The to-do view link is hidden because this screen already is the to-do view.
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
    	// The underline flag is taken from view_notes' paint flags rather than view_accounts' own;
    	// the result is only the combined flags.
    	view_accounts.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        todoBox = (EditText)findViewById(R.id.searchText);   
        // The helper is opened before sortBy() and fillSummary() run, and before the private count
        // query below.
        dbNotes = new databaseHelper(this);
    	dbNotes.open();
		// Preferences hold booleans as the strings "true"/"false"; any other stored value matches
		// neither branch and leaves the label text from the layout.
		String str = getPref.getString("unified_preference", "false");
		if (str.equals("false")) {
    		unified_folder.setText("Unified Folder (off)");
    	}
    	if (str.equals("true")) {
    		unified_folder.setText("Unified Folder (on)");
    	}	
		
		// "Panel" is "on" when the bottom bar has been hidden, so "on" maps to GONE.
		String str5 = getPref.getString("Panel", "off");
		if (str5.equals("off")) {   	
    		bottom_bar.setVisibility(View.VISIBLE);
    	}
    	if (str5.equals("on")) {
        	bottom_bar.setVisibility(View.GONE);
    	}
    	
		// "show_private" stores a comparison fragment, "!=1" for hidden and "!=15" for shown. Only
		// these two values are handled; any other value leaves both labels untouched and the
		// private count is only queried in the "!=15" case.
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
		
		// "table_preferences" true means the summary table is hidden.
		String summary_pref = getPref.getString("table_preferences", "false");
		if (summary_pref.equals("false")) {
			summary_table.setVisibility(View.VISIBLE);
		}
		if (summary_pref.equals("true")) {
			summary_table.setVisibility(View.GONE);
		}
		// Defaults to "true", so a fresh install starts with the compact summary; the toggle below
		// reads the same key with a "false" default instead.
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
		
    	// Runs after all views and the database are set up, because both fill the list and the
    	// summary counts.
    	sortBy();
    	fillSummary();
        registerForContextMenu(getListView());
        // The Intents are built once and reused by the listeners below. Extras put on a reused
        // Intent persist across clicks.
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
	    		 	// EXTRA_SUBJECT "1" opens NewNote in private mode; "2" is used by the barcode
	    		 	// entry below. Both share the NewNote activity.
	    		 	newPrivate.putExtra(android.content.Intent.EXTRA_SUBJECT, "1");
	    		 	newPrivate.putExtra("myFolder", "Default");
	    			startActivityForResult(newPrivate, 0);
					
	    	}
	    });
        
	    /* Paint Canvas code */
        paint_canvas.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
    	    		// First tap shows the paint row and hides the new row; a second tap collapses
    	    		// it. color_reset() and hide_all() run first so only one panel is open at a
    	    		// time.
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
				// This is the same Intent object as fingerpaint, not a copy, so the EXTRA_SUBJECT
				// put here stays on it afterwards.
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
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				// Request code 2 is also used when the launcher toggle starts galleryIcon, so a
				// result handler keyed on 2 cannot tell the two apart.
				startActivityForResult(intent, 2);
				color_reset();
    			hide_all();
			}
        	 });
	    /* Take new Picture */
	    paint_camera.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				// The capture gets a time-stamped title in milliseconds, so two captures in the
				// same millisecond would share a title.
				String photoTitle = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
				ContentValues cv = new ContentValues();
				cv.put(MediaStore.Images.Media.TITLE, photoTitle);
				cv.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera"); 
				// The MediaStore row is inserted before the camera starts and its Uri is kept in
				// cameraUri for the result of request 3. If the capture is cancelled, the empty
				// row stays.
				cameraUri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,cv);
				Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
				i.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				startActivityForResult(i, 3);
				color_reset();
    			hide_all();
			}
        	 });
	    
	    themes.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    			selectImageSize();
					hide_all();
					color_reset();
	    	}
	    	
	    });
	    
	    folder_management.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
	    			defaultSort();
					color_reset();
					hide_all();
	    	}
	    	
	    });
	    
	    startup_folder.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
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
	    		    if (status != null && !status.equals("false")) {
		    			SharedPreferences todo_pref = getSharedPreferences(PREF_FILE_NAME, 0);
		    			NotificationManager mNM = (NotificationManager)Todo.this.getSystemService(ns);					
		    			status = todo_pref.getString("todo_status_preference", todo_status); 
		    			SharedPreferences.Editor editor = todo_pref.edit(); //to edit settings
		    			editor.putString("todo_status_preference", "false"); //assigns variable in preferences
		    			editor.commit(); //commit preferences
		    			
		    			// Notification id 3 is the to-do status notification; turning the setting
		    			// off both stores "false" and removes it at once.
		    			mNM.cancel(3);
		    			settings.setVisibility(View.GONE);
    					settings2.setVisibility(View.GONE);
    					settings3.setVisibility(View.GONE);
		    			color_reset();
    					settings_item = 0;
	    		    }	    		    
	    		    else {
	    				SharedPreferences.Editor editor = launcher.edit(); //to edit settings
	    				editor.putString("todo_status_preference", "true"); //assigns variable in preferences
	    				editor.commit(); //commit preferences
	    				// Turning the setting on stores "true" first and then opens the icon
	    				// picker with request code 2.
	    				startActivityForResult(galleryIcon, 2);
	    				settings.setVisibility(View.GONE);
    					settings2.setVisibility(View.GONE);
    					settings3.setVisibility(View.GONE);
	    				color_reset();
    					settings_item = 0;	    				
	    		    }
    		    
    		    // Runs after either branch, so the settings rows are collapsed even though each
    		    // branch already hid them.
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
		    	bottom_bar.setVisibility(View.GONE);
		    	settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);				
				SharedPreferences panel = getSharedPreferences(PREF_FILE_NAME, 0);
				// The read value is not used; the key is written as "on" unconditionally.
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
   	    			newFolder();
   	    	}
        });

        /* Import File */
        import_file.setOnClickListener(new OnClickListener() {
          public void onClick(View v){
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
            		calculatorSelection();    	    		
	    	}
	    });
        unit_convert.setOnClickListener(new OnClickListener() {
    		 
	    	public void onClick(View v) {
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
   	    		// priority_item is a fresh local set to 0, so the first branch always runs and
   	    		// this tap can only show the priority row, never hide it.
   	    		int priority_item = 0;
    	    		if(priority_item == 0) {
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
   	    			searchtodoReminder();
  	    			hide_all();
  	    			color_reset();
   	    	}
	    	
        });
		final Intent manageDB = new Intent(Todo.this, ManageData.class);
		/* Manage Database intent */
    	manage_db.setOnClickListener(new OnClickListener() {
   	     	public void onClick(View v) {
    		    // This local shadows the field of the same name; the package name goes to
    		    // ManageData as EXTRA_SUBJECT.
    		    String myPath = getClass().getPackage().getName();
    			manageDB.putExtra(android.content.Intent.EXTRA_SUBJECT, myPath);
    				startActivityForResult(manageDB, 0);
   	     	}
		 });
        
        accounts_folder.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    			SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
    	    		// Any value other than "false" counts as logged in and opens accounts
    	    		// directly; otherwise privateCheck(2) asks first. Private views use
    	    		// privateCheck(1), so the argument selects the destination.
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
				// The default is "false" here but "true" in onCreate, so with the key unset the
				// screen starts compact yet the first tap also sets compact. Keep both defaults
				// aligned if this changes.
				String str = compact.getString("compact", "false");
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
   	    		// Opening Extras also shows extras_row4 but not extras_row3, which belongs to the
   	    		// New menu.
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
    					// 0xFFF3F0EC is the normal header text color restored on close; 0xFF2976A2
    					// is the highlight text color used with the dark theme.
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
    	    			SharedPreferences deletePrefs = getSharedPreferences(PREF_FILE_NAME, 0);
    	    			String str = deletePrefs.getString("delete_preferences", "false");
    	    			// Stored "true" means confirmation is off, as the label shows; the key is
    	    			// the inverse of the label.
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
   	    			startActivityForResult(newTodo, 0);
   	    	}	    	
        }); 
        
        final Intent viewPrivate = new Intent(Todo.this, PrivateNotes.class);
        view_private.setOnClickListener(new OnClickListener() {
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
		    		// Sort codes passed to searchtodoData: 3 for newest, 2 for oldest, 4 for
		    		// alphabetical. The meaning of each code lives in searchtodoData.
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
   	    			// r is passed as 1 for every priority level; only the priority string changes.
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
    	    		fillData();
    	    		priority_row.setVisibility(View.GONE);
    	    		hide_all();
    	    		color_reset();
   	    	}
  	    	
        });
    	/* Display alphabetical sort of TODO list */
    	alpha_desc.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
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
	    			// Status code 1 selects completed tasks and 2 selects pending tasks.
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
    	    			// Closing the sort menu also hides the priority row, which is opened from
    	    			// within it.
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
    	settings.setVisibility(View.GONE);
    	/* Settings menu; other builds are asked to upgrade */
    	settings_but.setOnClickListener(new OnClickListener() {
   	    	public void onClick(View v) {
   	    		// Builds whose package segment is not "extensive_notes_donate" never open the
   	    		// settings panel; settings_item stays 0 for them.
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
			    String str = private_pref.getString("show_private", "!=1");
				// When hidden, unlocking is delegated to PrivateViewable(). When shown, "!=1" is
				// stored, the rows are collapsed, and the summary and list are refilled so private
				// entries leave the view at once.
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

}
