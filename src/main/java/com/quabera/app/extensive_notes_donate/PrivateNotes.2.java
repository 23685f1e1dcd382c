package com.quabera.app.extensive_notes_donate;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Main screen of the private-notes view: a list of notes under a set of collapsible toolbar panels
 * (new, sort, search, folders, settings, extras, paint). Each panel's open/closed state lives in
 * an int flag (new_item, sort_item, a, folder_item, settings_item, extra_item, paint_item) that is
 * 0 when closed and 1 when open, and every toggle handler must set its flag back to 0 whenever it
 * hides its panel, or the next tap on that toolbar button will try to close an already hidden
 * panel.
 */
public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {

	/**
	 * Open/closed flag for the search row: 0 hidden, 1 shown. It is read and flipped only by the
	 * new_search handler.
	 */
	int a;
	private TableLayout summary_table, newTable, extrasTable, sortTable, settingsTable;
	private TextView folders, folder_note, folder_video, folder_todo, folder_audio, folder_private,
			new_audio,titlebar,audiosummary_count, privatesummary_count, videosummary_count, 
			note_count,todo_count,view_private,view_todos,view_notes,view_audio,view_video,
			settings_but,caps,accounts_folder,accounts_count,view_accounts,new_account;
	private TextView new_search,alpha_desc,confirm_delete,manage_db,pReminders,calc,unit_convert;
	private TextView foldersummary_count,foldersummary_text,foldersummary_view;
	private TextView newest, oldest, alpha, sort,lastModified,oldModified,stopwatch,import_file;
	private TextView small_summary,days_until,paint_canvas,blank_canvas,paint_gallery,paint_camera;
	private TextView launchers, folder_scs, shoppingList, change_password,tts_locale,extras,refs,priority_all,mypriority1,priority_low,weather;
	private TextView priority_medium,priority_high,lyrics,hide_panel,startup_folder;
	private TextView appearance,new_todo,hide_cal,hide_sum,new_note,new_video, custom_folders, barcode_scanner;
	private TextView new_private, new_menu,new_folder,show_private,about_dialog,folder_management,unified_folder, currency_converter;
	private TextView google_translate, themes;
	private LinearLayout myLayout, bottom_bar, bottom_bar1, searchBar;
	private EditText searchText;
	private TableRow search, sort_row, sort_row2, new_row, folder_row, settings,settings2,settings3,priority_row,audio_summary,video_summary,private_summary,extras_row,extras_row2,extras_row3,extras_row4,audio_summary1,video_summary1,private_summary1,paint_row,notes_summary,todo_summary;
	private String tbl_pref, table_pref,calendar_pref, cal_pref;
	private Uri cameraUri;
	private databaseHelper dbNotes;
	/**
	 * i holds the sort code last chosen and is passed to fillData and searchData. The handlers
	 * here use 1 for a fresh text or priority search, 2 alphabetical, 3 oldest, 4 newest, 5
	 * alphabetical descending, 6 last modified, 7 oldest modified. It starts at 0 until some
	 * handler sets it.
	 */
	int folder_item, paint_item, i;
	private int new_item, settings_item, extra_item, sort_item;
    private TextToSpeech tts;
    /**
     * Reads the platform level from the legacy string field Build.VERSION.SDK. The new_todo
     * handler compares it with 5 to choose which to-do screen to open.
     */
    private int sdk = new Integer(android.os.Build.VERSION.SDK).intValue();
    /**
     * The current search text. An empty string means no search is active, so the sort buttons
     * reload the full list with fillData instead of re-running searchData.
     */
    private String s = "";
    /**
     * Every preference in this screen is read from and written to this one file, opened in private
     * mode (0).
     */
    private String PREF_FILE_NAME = "PrefFile";
    String myPath = getClass().getPackage().getName();
    /**
     * The settings button compares this value with "extensive_notes_donate". Any other value makes
     * that button show the upgrade prompt instead of the settings panel.
     */
    private String thisPackage = package_name[3];

	 
  /**
   * Builds the screen. It picks a layout from the theme preference, binds every view, restores
   * each toggle's label and visibility from saved preferences, loads the list and summary, and
   * wires all click handlers. The view lookups must come before the preference block and the
   * handlers, because both touch these fields.
   */
  @Override
 public void onCreate(Bundle icicle) {
    super.onCreate(icicle);   
    // requestWindowFeature only takes effect before setContentView, so this line has to stay ahead
    // of the layout selection below.
    requestWindowFeature(Window.FEATURE_PROGRESS);
    setTitle("Private notes");
    SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME,0);
    String theme = statsPref.getString("general_font_size","Default");
    // The "general_font_size" key actually holds the theme. "large" and "dark" get their own
    // layouts, and any other value, including the default "Default", falls back to R.layout.main.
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
    // Looks up display_private a second time and stores the same view in show_private again.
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
	// The view-private link is always hidden on this screen, although it still gets the underline
	// flag below.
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
	// Underlines view_accounts using view_notes' current paint flags plus underline.
	view_accounts.setPaintFlags(view_notes.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
	titlebar.setText("PRIVATE NOTES");
	// The helper is opened here, before sortBy and fillSummary below query it.
	dbNotes = new databaseHelper(this);
    dbNotes.open();

	SharedPreferences settingsActivity = getSharedPreferences(PREF_FILE_NAME,0);
	// "show_private" stores a comparison fragment rather than a boolean. "!=1" means private view
	// is off and "!=15" means it is on. Any other stored value matches neither branch, so the
	// label keeps its layout text.
	String temp_pref2 = settingsActivity.getString("show_private","!=1");
	if (temp_pref2.equals("!=1")) {
		show_private.setText("Private View (off)");
	} 
	// The count returned here is not used. Only the label changes.
	if (temp_pref2.equals("!=15")) {
		dbNotes.getPrivateCount();
		show_private.setText("Private View (on)");
		
	} 
	String temp_pref7 = settingsActivity.getString("unified_preference","false");
	if (temp_pref7.equals("false")){
		unified_folder.setText("Unified Folder (off)");
  	  }
	if (temp_pref7.equals("true")){
		unified_folder.setText("Unified Folder (on)");
  	  }

	// The "Panel" key is inverted: "on" means the bottom panel is hidden and "off" (the default)
	// means it is shown.
	String temp_pref3 = settingsActivity.getString("Panel","off");
	if (temp_pref3.equals("off")) {
		bottom_bar.setVisibility(View.VISIBLE);
	} 
	if (temp_pref3.equals("on")) {
		bottom_bar.setVisibility(View.GONE);
	} 
	// "table_preferences" set to "true" hides the summary table. The default "false" shows it.
	String temp_pref4 = settingsActivity.getString("table_preferences","false");
	if (temp_pref4.equals("false")) {
		summary_table.setVisibility(View.VISIBLE);
	} 
	if (temp_pref4.equals("true")) {
		summary_table.setVisibility(View.GONE);
	} 

	
	// Compact mode defaults to "true" here, so a fresh install starts with the audio, video and
	// private summary rows hidden. The small_summary toggle reads the same key with a default of
	// "false", so until the key is first written, the first tap there takes the "false" branch.
	String temp_pref6 = settingsActivity.getString("compact","true");
	if (temp_pref6.equals("false")) {
	audio_summary.setVisibility(View.VISIBLE);
	video_summary.setVisibility(View.VISIBLE);
	private_summary.setVisibility(View.VISIBLE);
	// The label names the mode a tap will switch to, not the current mode.
	small_summary.setText("Compact Summary");
	}
	if (temp_pref6.equals("true")) {
	audio_summary.setVisibility(View.GONE);
	video_summary.setVisibility(View.GONE);
	private_summary.setVisibility(View.GONE);
	small_summary.setText("Full Summary");
	}
	

	// The list is loaded before the summary counts and before the context menu is registered on
	// the list view.
	sortBy();
	fillSummary();
    registerForContextMenu(getListView());
    
   
	searchText.setOnKeyListener(new View.OnKeyListener() {
	public boolean onKey(View v, int keyCode, KeyEvent event) {
	  // If the event is a key-down event on the "enter" button
	  if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
	      (keyCode == KeyEvent.KEYCODE_ENTER)) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		// Saves the query in s so the sort buttons can re-run the same search with a new order.
		// Sort code 1 marks a fresh text search.
		s = searchText.getText().toString();
		i = 1;
        searchData(s,i);
		return true;
	  }
	  return false;
	}
	});
	// These intents are built once and reused by every click. Extras put on them stay on for later
	// launches of the same intent.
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
    // newPrivate and newNote both open NewNote but are separate intents, so the "myFolder" extra
    // set on newPrivate never appears on a plain new note.
    final Intent newPrivate = new Intent (this, NewNote.class);
    final Intent conversion = new Intent (this, ConvertActivity.class);
    final Intent discount = new Intent (this, DiscountCalc.class);
    final Intent help = new Intent (this, HelpSection.class);

    // ABOUT BUTTON - OPENS THE HELP SECTION
    about_dialog.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(help,0);
			}
         });

    // CONVERSION BUTTON - OPENS THE CURRENCY CONVERTER
    currency_converter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(conversion,0);
			}
         });

    final Intent shopList = new Intent (this, shoppingList.class);
    // OPENS SHOPPING LIST
    shoppingList.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(shopList,0);
			}
         });
	 
      // SWITCHES BETWEEN A UNIFIED FOLDER OR A SEPARATE FOLDER SYSTEM
    unified_folder.setOnClickListener(new OnClickListener() {
    	public void onClick(View v) {
    		SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
            String unified_preference = ""; 
            String temp_pref = settingsActivity7.getString("unified_preference","false");
            if (temp_pref.equals("false")) {
            unified_preference = "true";  
            SharedPreferences.Editor editor = settingsActivity7.edit(); 
            editor.putString("unified_preference",unified_preference);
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
            color_reset();
            hide_all();
    	}
     
    });

   
	// Button to add a new private note from the main screen
	new_private.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		// In these launches, an EXTRA_SUBJECT of "1" goes with a new note and "2" goes with the
		// barcode scan.
		newPrivate.putExtra(Intent.EXTRA_SUBJECT,"1");           
		newPrivate.putExtra("myFolder","Default");
		startActivityForResult(newPrivate,0);
	}});
	
	
	 // EXPANDS PAINT OVERLAY
    paint_canvas.setOnClickListener(new OnClickListener() {
    	public void onClick(View v) {
    		if (paint_item == 0) {
    			color_reset();
    			hide_all();
    			final SharedPreferences settingsActivity9 = getSharedPreferences(PREF_FILE_NAME,0);
    	        String theme2 = settingsActivity9.getString("general_font_size","Default");
    	        // The "Default" and "large" themes share the light gradient, and "dark" uses the
    	        // ambient one. Any other value keeps the background that color_reset left.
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
    		// Only this paint toggle sets paint_item. It returns to 0 only when this same button
    		// is tapped again.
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
    	fingerpaint.putExtra(Intent.EXTRA_SUBJECT,"Default");           
		startActivityForResult(fingerpaint,0);
		 color_reset();
		 hide_all();
	}});
       
    	  // PICK A PHOTO FROM PHOTO GALLERY
    paint_gallery.setOnClickListener(new OnClickListener() {
    	 public void onClick(View v) {
    				Intent intent = new Intent();
    				intent.setType("image/*");
    				intent.setAction(Intent.ACTION_PICK);
    				// Request code 2 marks a gallery pick when the result comes back.
    				startActivityForResult(intent, 2);
    				 color_reset();
    				 hide_all();
    			   }});
    
      // TAKE A PICTURE USING THE CAMERA
    paint_camera.setOnClickListener(new OnClickListener() {
    	 public void onClick(View v) {
    		 	    // The timestamp in milliseconds keeps each capture's title different, e.g.
    		 	    // "Extensive Notes_1300000000000.jpg".
    		 	    String fileName = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    		        ContentValues values = new ContentValues();
    		        values.put(MediaStore.Images.Media.TITLE, fileName);
    		        values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
    		        // A MediaStore entry is created first so the camera writes the full image to
    		        // this URI. cameraUri is kept in a field because the capture result arrives
    		        // later under request code 3.
    		        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
    				Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
    				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri );
    				// This puts a video-quality extra on a still-image capture.
    				cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    				startActivityForResult(cameraIntent, 3);
    				 color_reset();
    				 hide_all();
       }});
	
	
	
	  // THEMES BUTTON - SELECTS THE IMAGE SIZE
    themes.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			selectImageSize();
			hide_all();
            color_reset();
		}
     });
    
	  // FOLDER MANAGEMENT BUTTON - SETS THE DEFAULT SORT
    folder_management.setOnClickListener(new OnClickListener() {
    	public void onClick(View v) {
    		defaultSort();
    		color_reset();
            hide_all();
    	}
     });
    
 // OPENS APPEARANCE PREFERENCES
    appearance.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			startActivityForResult(appearance_pref,0);
		}
     });

    // Opens folder management
    custom_folders.setOnClickListener(new OnClickListener() {
    	public void onClick(View v) {
    		startActivityForResult(foldermgmt,0);
    		color_reset();
            hide_all();
    	}
     });
    
    // MANAGES FOLDER SHORTCUTS

    folder_scs.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			manageShortcuts();
			color_reset();
            hide_all();
		}
     });
    
    
    // Hides the bottom panel
    hide_panel.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			// Hides the panel straight away and stores "on", which by this key's inverted meaning
			// means the panel is hidden. The value already stored is read but not used.
			bottom_bar1.setVisibility(View.GONE);
			settings.setVisibility(View.GONE);    
            settings2.setVisibility(View.GONE);
            settings3.setVisibility(View.GONE);
            final SharedPreferences settingsActivity9 = getSharedPreferences(PREF_FILE_NAME,0);
            String temp_pref = settingsActivity9.getString("Panel", "off");
            SharedPreferences.Editor editor = settingsActivity9.edit(); 
            editor.putString("Panel", "on");
            editor.commit();
            panel_settings();
            color_reset();
            hide_all();
		}
     });
    // OPENS LAUNCHER OPTIONS
	   launchers.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				no_launcher();
				color_reset();
	            hide_all();
			}
	     });
	   
	// SORT SEARCH BY PRIORITY - HIGH
	priority_high.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
        // Code 1 with a priority name as s starts a priority search. Because s is left set, later
        // sort taps re-run searchData with "High" as the query text.
        i = 1;
        s = "High";
        searchPriority(s,i);
		priority_row.setVisibility(View.GONE);
		 color_reset();
		}
  	 });
	
  // OPENS THE LYRICS SEARCH WINDOW
	   final Intent lyrics_search = new Intent (this, LyricsSearch.class);
		lyrics.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(lyrics_search,0);

			}
	     });
	   
	   
	   // OPENS OPTION TO SET UP A STARTUP FOLDER
	   startup_folder.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startupFolder();
			}
	     });
	// TOGGLES DELETE CONFIRMATION
		   confirm_delete.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					final SharedPreferences settingsActivity9 = getSharedPreferences(PREF_FILE_NAME,0);
		            String delete_pref = ""; 
		            // "delete_preferences" set to "true" is labelled "Confirm Delete (off)", so
		            // the stored flag is the reverse of the confirmation shown. The default
		            // "false" means confirmation is on.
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
		public void onClick(View v) {
        i = 1;
        s = "Low";
        searchPriority(s,i);
		priority_row.setVisibility(View.GONE);
		 color_reset();
		}
  	 });
	   
	   final Intent weatherSearch = new Intent (this, Weather.class);
		weather.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(weatherSearch,0);
			 
			}
	     });
	   final Intent barcode = new Intent(this, NewNote.class);
	   // SCANS A BARCODE INTO A NEW NOTE
	   barcode_scanner.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    			barcode.putExtra(Intent.EXTRA_SUBJECT,"2");           
		    			startActivityForResult(barcode,0);
		    		}});
	   // SORT SEARCH BY PRIORITY - MEDIUM
		priority_medium.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
	        i = 1;
	        s = "Medium";
	        searchPriority(s,i);
			priority_row.setVisibility(View.GONE);
			 color_reset();
			}
	  	 });
		// SORT SEARCH BY PRIORITY - ALL
		priority_all.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
					// Reloads the full list using whatever sort code i last held, but s is not
					// cleared, so later sort taps still re-run the old search.
					fillData(i);
					priority_row.setVisibility(View.GONE);
					 color_reset();
					}
			  	 });
	   // SETS THE TEXT-TO-SPEECH LOCALE
		tts_locale.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SetLocale();
				color_reset();
	            hide_all();
			}
	     });
		

		days_until.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(daysuntil,0);
			 
			}
	     });
	   // OPENS STOPWATCH
		stopwatch.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			startActivityForResult(swatch,0);
			 
			}
	     });
		
		// OPENS A FILE PICKER TO IMPORT A TEXT FILE
		import_file.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

			try {
					// The try only covers launching the picker. fmError runs when
					// startActivityForResult throws, for example when no app can take GET_CONTENT
					// for text. Request code 6 marks the import result.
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
				public void onClick(View v) {
				startActivityForResult(references,0);
				}
		     });
	
	// OPENS CALCULATOR SELECTION
	calc.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
					calculatorSelection();
					}
			     });
	
 // OPENS UNIT CONVERSION SELECTION
	unit_convert.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
                    unitSelection();
					}
			     });
	
 
   // If "universal_login" holds anything other than "false", the accounts folder opens directly.
   // Otherwise privateCheck runs first.
   accounts_folder.setOnClickListener(new OnClickListener() {public void onClick(View v) {
	   SharedPreferences settingsActivity = getSharedPreferences(PREF_FILE_NAME,0);
	   String temp_pref = settingsActivity.getString("universal_login", "false");
		 if (!temp_pref.equals("false")) {
			 startActivityForResult(accountsfolder,0);
		   
		 } else {
			 privateCheck();
		 }
	}});
	
   view_accounts.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		   SharedPreferences settingsActivity = getSharedPreferences(PREF_FILE_NAME,0);
		   String temp_pref = settingsActivity.getString("universal_login", "false");
			 if (!temp_pref.equals("false")) {
				 startActivityForResult(accountsfolder,0);
			   
			 } else {
				 privateCheck();
			 }
	   
	}});
		
   new_account.setOnClickListener(new OnClickListener() {public void onClick(View v) {
	    startActivityForResult(newAccount,0);
	
	}});
	
   view_notes.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		startActivityForResult(viewNotes,0);
	}});
	
	// Same toggle pattern as the other toolbar buttons. 0xFFF3F0EC is the idle text color on
	// close, and 0xFF2976A2 is the highlight text color under the dark theme.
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
      extrasTable.setVisibility(View.VISIBLE);
		extras_row.setVisibility(View.VISIBLE);
		extras_row2.setVisibility(View.VISIBLE);
		extras_row4.setVisibility(View.VISIBLE);
		extra_item = 1;
		} else {
			extrasTable.setVisibility(View.GONE);
			extras.setTextColor(0XFFF3F0EC);
			extras_row.setVisibility(View.GONE);
	    	extras_row2.setVisibility(View.GONE);
	    	extras_row4.setVisibility(View.GONE);
			color_reset();
			extra_item = 0;
		} }});
	
	view_todos.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		startActivityForResult(newTodo,0);
	
	}});
	
  	// SHOWS REMINDERS
	pReminders.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		searchReminder();
		hide_all();
		color_reset();
	}});
	
	small_summary.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		String temp_pref;	
		final SharedPreferences settingsActivity6 = getSharedPreferences(PREF_FILE_NAME,0);
	    // Saved compact value "false" means the full summary is showing, so this branch collapses
	    // it. The label text is not updated in either branch.
	    if (settingsActivity6.getString("compact","false").equals("false"))	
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
		public void onClick(View v) {
			 // priority_item is a local that is always 0, so each tap opens the priority row and
			 // the else branch never runs.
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
		newFolder();
	
	}});
	
	
	hide_sum.setOnClickListener(new OnClickListener() {
	      public void onClick(View v) {
	    	  final SharedPreferences settingsActivity6 = getSharedPreferences(PREF_FILE_NAME, 0);
	    	  // Flips "table_preferences"; "true" hides the summary table. The result is also kept
	    	  // in the fields table_pref and tbl_pref.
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
		    	  final SharedPreferences settingsActivity6 = getSharedPreferences(PREF_FILE_NAME, 0);
		    	  // Only the "calendar_preferences" value is flipped here. No view on this screen
		    	  // changes with it.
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
	    manage_db.setOnClickListener(new OnClickListener() {
	      public void onClick(View v) {
	      // Passes the runtime package name of this class to the maintenance screen as its subject
	      // extra.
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
    google_translate.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
      startActivityForResult(translate,0);	 		  
    }	
	});
    
    // OPENS PASSWORD MANAGEMENT
   change_password.setOnClickListener(new OnClickListener() {
	      public void onClick(View v) {
	    	  managePassword();
	    	  color_reset();
	          hide_all();
	   }
	});
	   
   view_audio.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		startActivityForResult(newAudio,0);
	
	}});
    
     foldersummary_view.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		startActivityForResult(foldermgmt,0);
		color_reset();
        hide_all();
		}});

	new_note.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {
			newNote.putExtra(Intent.EXTRA_SUBJECT,"1");
			startActivityForResult(newNote,0);

		}});
	
	
	 final Intent old_todo = new Intent (this, new_todo_old.class);
    
	new_todo.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {
		// Platform levels below 5 get the older to-do screen.
		if (sdk < 5) {
		startActivityForResult(old_todo,0);
		} else {
			 startActivityForResult(addTodo,0);
		}
	}});
	
	settings.setVisibility(View.GONE);
	settings_but.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			// The settings panel opens only for the "extensive_notes_donate" package name. Every
			// other package is sent to upgradePro.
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
	new_audio.setOnClickListener(new OnClickListener() {		
		public void onClick(View v) {
		newAudioNote.putExtra("myFolder","Default");
		startActivityForResult(newAudioNote,0);		
	}});
	new_video.setOnClickListener(new OnClickListener() {		
		public void onClick(View v) {
		newVideo.putExtra("myFolder","Default");
		startActivityForResult(newVideo,0);		
	}});

	 newest.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {	
				i = 4;
				// An active search is re-run with the new order, and an empty query reloads the
				// full list instead. Every branch closes both sort rows and clears sort_item.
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
	 oldModified.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {	
				// The modified-date orders always go through searchData, even when s is empty.
				i = 7;
				searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				
		}});
	 
	 lastModified.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {	
				i = 6;
				searchData(s,i);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				color_reset();
				sort_item = 0;
				
		}});
	 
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
	new_search.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			// The search row toggle uses the field a as its open flag.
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
	
	// The private folder entry is always hidden on this screen.
	folder_private.setVisibility(View.GONE);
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
	folder_todo.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
		startActivityForResult(newTodo,0);
		
	}});
 
	final Intent login = new Intent (this, login_screen.class);    
	// OPENS THE LOGIN SCREEN
	caps.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
		startActivityForResult(login,0);
	}});

	

	folder_note.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
		startActivityForResult(viewNotes,0);
	
	}});

	
	folder_video.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
		startActivityForResult(viewVideo,0);
	
	}});
	folder_audio.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {	
		startActivityForResult(newAudio,0);
		}});
    
    show_private.setOnClickListener(new OnClickListener() { 
		public void onClick(View v) {
			SharedPreferences settingsActivity7 = getSharedPreferences(PREF_FILE_NAME,0);
            String private_view = ""; 
            // Turning private view on goes through PrivateViewable, which this code does not show.
            // Turning it off here writes "!=1" and then reloads the summary and the list.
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
            private_hidden();
            fillSummary();
            sortBy();
            }  
		color_reset();
		hide_all();
		
	}});
}
}
