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
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class AudioNotes extends ListActivity implements TextToSpeech.OnInitListener{
	private int sdk = new Integer(Build.VERSION.SDK).intValue();
	private databaseHelper dbNotes;
	private EditText searchText;
	private String s = "";
	private Uri cameraUri;
	private int folder_item;//Toggles folder options view
	private String table_pref;//stores layout preferences
	private String calendar_pref;//stores calendar visibility preference
	private String cal_pref;
	private String tbl_pref;
	private int new_item;//Toggles view of options under "New" menu
	private String status;
	private String audio_stat;
	private String PREF_FILE_NAME = "PrefFile";
	private String ns = Context.NOTIFICATION_SERVICE;
	int i;
	int a;
	int paint_item;
	private LinearLayout bottom_bar;
	private LinearLayout searchBar;
	private int settings_item;
	private int extra_item;
	
	private TextView about_dialog;
	private TextView unit_convert;
	private TextView foldersummary_text;
	private TextView foldersummary_count;
	private TextView foldersummary_view;
	private TextView lyrics;
	private TextView shoppingList;
	private TextView weather;
	private TextView currency_converter;
	private TextView google_translate;
	private TextView barcode_scanner;
	private TextView view_video;
	private TextView new_todo;
	private TextView view_notes;
	private TextView view_todos;
	private TextView view_audio;
	private TextView title_bar;
	private TextView new_menu;//button for "New" menu
	private TextView folders;//button for folders menu
	private TextView folder_private;//button for private folder within folders
	private TextView folder_video;//button for video folder within folders
	private TextView folder_todo;//button for todo folder within folders
	private TextView folder_note;//button for notes folder within folders
	private TextView folder_audio;//button for audio folder within folders
	private TextView caps;
	private TextView new_private;
	private TextView new_account;
	private TextView new_video;
	private TextView new_audio;//button to create new audio note
	private TextView new_note;//button to create new note
	private TextView new_search;//button to search notes
	private TextView sort;//button for sort menu
	private TextView newest;//button to sort by newest
	private TextView oldest;//button to sort by oldest
	private TextView alpha;//button to sort alphabetically
	private TextView alpha_desc;
	private TextView mypriority1;
	private TextView priority_all;
	private TextView priority_high;
	private TextView priority_low;
	private TextView priority_medium;
	private TextView refs;
	private TextView change_password;
	private TextView stopwatch;
	private TextView todo_count;
	private TextView titlebar;
	private TextView manage_db;
	String myPath = getClass().getPackage().getName();//current package name
    /**
     * thisPackage decides at 1108 whether the settings panel opens or upgradePro() runs instead.
     * Only the value "extensive_notes_donate" unlocks settings.
     */
    private String thisPackage = package_name[3];//which version of the app
	private TextView oldModified;
	private TextView lastModified;
	private TextView settings_but;
	private TextView hide_cal;
	private TextView hide_sum;
	private TextView appearance;
	private TextView pReminders;
	private TextView confirm_delete;
	private TextView startup_folder;
	private TextView custom_folders;
	private TextView days_until;
	private TextToSpeech tts;
	private TextView tts_locale;
	private TextView extras;
	private TextView launchers;
	private TableLayout newTable;
	private TableLayout sortTable;
	private TableLayout settingsTable;
	private TableLayout extrasTable;
	private TextView folder_scs;
	private TextView unified_folder;
	private TextView private_count;
	private TextView show_private;
	private TextView hide_panel;
	private LinearLayout bottom_bar1;
	private TextView paint_canvas;
	private TextView paint_gallery;
	private TextView paint_camera;
	private TextView blank_canvas;
	private TextView themes;
	private TextView folder_management;
	private TextView new_folder;
	private TextView import_file;
	private TextView calc;
	private LinearLayout myLayout;
	private TextView small_summary;
	private TableRow extras_row3;
	private TableLayout summary_table;
	private TableRow audio_summary;
	private TableRow video_summary;
	private TableRow private_summary;
	private TextView view_private;
	private TextView accounts_count;
	private TextView view_accounts;
	private TextView accounts_folder;
	private TableRow folder_row;
	private TableRow priority_row;
	private TableRow audio_summary1;
	private TableRow private_summary1;
	private TableRow video_summary1;
	private TableRow incorrect;
	private TableRow notes_summary;
	private TableRow todo_summary;
	private TableRow extras_row;
	private TableRow sort_row;
	private TableRow sort_row2;
	private TableRow paint_row;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private TableRow new_row;
	private TableRow extras_row2;
	private TableRow extras_row4;
	private int sort_item;
	private TableRow search;
	private TextView note_count;
	private TextView audiosummary_count;
	private TextView videosummary_count;
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setTitle("Private notes");
		SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
	    String General_Font_Size = globalPref.getString("general_font_size", "Default");
	    // The theme preference picks one of three layouts. All three must define every view id
	    // bound below, because findViewById returns null for a missing id and the next call on
	    // that view would fail.
	    if(General_Font_Size.equals("large"))
	    	setContentView(R.layout.main_large);
	    else if(General_Font_Size.equals("dark"))
	    	setContentView(R.layout.main_ambient);
	    else
	    	setContentView(R.layout.main);
	    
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
	    // Adding UNDERLINE_TEXT_FLAG to the existing flags with OR keeps the view's other paint
	    // flags.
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
	       
	    // The underline flag is combined with view_notes' paint flags instead of view_accounts'
	    // own, so view_accounts takes on view_notes' other flags as well.
	    view_accounts.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	    
	    //Runs a search when Enter is pressed
	    searchText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
	    	switch (keyCode) {

                case KeyEvent.KEYCODE_ENTER:
                    // Only the key-down event runs the search. The matching key-up falls through
                    // to default and returns false, so one Enter press searches once.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    // The soft keyboard is hidden before the search so the results list is not
                    // covered.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	
                       // The typed text is kept in the field s, so the sort buttons can later
                       // re-run the same search in a new order. An empty s means no active search.
                       s = searchText.getText().toString();
                       // Mode 1 is the plain search order. The sort buttons reuse i with other
                       // codes: 2 alphabetical, 3 oldest, 4 newest, 6 and 7 by modification.
                       i = 1;
                       searchData(s, i);

                    return true;
                    }

                default:
                    return false;

            }
		}
	   });
	    
	    
	   // The database is opened before any preference branch that reads counts, and before
	   // sortBy() and fillSummary() fill the list and the summary.
	   dbNotes =new databaseHelper(this);
  	   dbNotes.open();
  	   
	   SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
  	    String unified_pref = statsPref.getString("unified_preference", "false");
  	    if(unified_pref.equals("false"))
  	    	unified_folder.setText("Unified Folder (off)");
  	    if(unified_pref.equals("true"))
  	    	unified_folder.setText("Unified Folder (on)");
  	    
  	    String panel = statsPref.getString("Panel", "off");
  	    if(panel.equals("off"))
  	    	bottom_bar.setVisibility(LinearLayout.VISIBLE);
  	    if(panel.equals("on"))
  	    	bottom_bar.setVisibility(LinearLayout.GONE);
  	    
  	    // "show_private" is stored as the literal string "!=1" or "!=15" and compared as text.
  	    // Only these two values are handled. Any other stored value leaves the private count and
  	    // the toggle label as the layout defines them.
  	    String isprivate = statsPref.getString("show_private", "!=1");
  	    if(isprivate.equals("!=1")){
  	    	private_count.setText("Hidden.");
  	    	show_private.setText("Private View (off)");
  	    }
  	    // The private note count is queried from the database only when private view is on. So
  	    // dbNotes must already be open here, which 342 ensures.
  	    if(isprivate.equals("!=15")){
  	    	String privateCount = Integer.toString(dbNotes.getPrivateCount());
  	    	private_count.setText(privateCount + " private notes.");
  	    	show_private.setText("Private View (on)");
  	    }
  	   //******************************************************************* 
      //Whether to show the summary table
	  SharedPreferences statspref = getSharedPreferences(PREF_FILE_NAME, 0);
	  String  summary = statspref.getString("table_preferences", "false");	
	  // "table_preferences" set to "true" means the summary table is hidden. The missing default
	  // "false" keeps it shown.
	  if(summary.equals("false"))
      summary_table.setVisibility(TableLayout.VISIBLE);
	  if(summary.equals("true"))
		  summary_table.setVisibility(TableLayout.GONE);
	  //******************************************************************
	  //Whether to show the compact or full summary
	  SharedPreferences globalpref = getSharedPreferences(PREF_FILE_NAME, 0);
	  // "compact" set to "true" hides the audio, video and private summary rows. The label then
	  // offers the opposite choice, "Full Summary".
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
	  
	// The list is populated only after the layout and all views are bound, because sortBy() and
	// fillSummary() write into those views.
	sortBy();//populates the list
    fillSummary();//fill info for summary box
    
	registerForContextMenu(getListView());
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
			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
			String u_pref = globalPref.getString("unified_preference", "false");
			
			// The unified folder flag accepts only "false" or anything else. Any value other than
			// "false" is switched back to "false" by the else branch.
			if(u_pref.equals("false")){
				u_pref = "true";
		    	// Every toggle in this screen writes with commit(), which is synchronous. A later
		    	// read of the same preference in this activity therefore sees the new value.
		    	SharedPreferences.Editor editor = globalPref.edit();
		    	editor.putString("unified_preference", u_pref);
		    	settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
		    	settings_item = 0;
		    	// The settings rows are collapsed and settings_item is reset to 0. Otherwise the
		    	// next press of the settings button would take the closing branch.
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
			color_reset();
			hide_all();
		}
		});
	
	//create new private note via menu button
	new_private.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			// The same Intent object is reused on every click. putExtra replaces the previous
			// values under the same keys, so each launch carries exactly these two extras.
			newPrivate.putExtra(Intent.EXTRA_SUBJECT, "1");
			newPrivate.putExtra("myFolder", "Default");
			startActivityForResult(newPrivate, 0);
		}
	});
	
	//Paint item
	paint_canvas.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			// paint_item is a 0/1 flag. The open branch first clears every other panel, then shows
			// the paint row and hides the New rows it is reached from.
			if(paint_item == 0){
				    color_reset();
					hide_all();
					SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
				    String General_Font_Size = globalPref.getString("general_font_size", "Default");
				    if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
				    	new_menu.setBackgroundResource(R.drawable.tbar_gradient);
				    else if(General_Font_Size.equals("dark"))
				    	new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
					// The paint row replaces the New menu's rows rather than opening beside them,
					// so only one group of choices is visible.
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
			// Request code 2 identifies an image picked from the gallery. Code 3 is the camera and
			// code 6 is a text import, so the result handler can tell them apart.
			startActivityForResult(intent, 2);
			color_reset();
			hide_all();
		}
		});
	
	//Snap photo via camera
	paint_camera.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
			
			 // The file name uses the current time in milliseconds. For example, 1500000000000
			 // gives "Extensive Notes_1500000000000.jpg", so two captures a millisecond apart
			 // still get different names.
			 String fileName = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
			    ContentValues values = new ContentValues();
			    values.put(MediaStore.Images.Media.TITLE, fileName);
			    values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			    // The MediaStore entry is created before the camera starts, and its Uri is kept in
			    // cameraUri. The result for request code 3 must read the image from that field,
			    // because the camera writes to EXTRA_OUTPUT.
			    cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

				Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				startActivityForResult(cameraIntent, 3);
				color_reset();
				hide_all();
		}
	});
	
	themes.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
    		// The theme picker runs first, and only then are the panels and highlights cleared.
    		selectImageSize();
    		hide_all();
			color_reset();
		}
	});
	
	folder_management.setOnClickListener(new TextView.OnClickListener() {
		public void onClick(View v) {
    			// defaultSort() runs before the menus are reset, so the list is re-sorted while
    			// the panels are still being closed.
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
			    	// audio_stat is never assigned, so the default can be null. The null check
			    	// treats a missing preference the same as "false".
			    	status = statsPref.getString("audio_status_preference", audio_stat);
					if(status == null || status.equals("false")){
			    		SharedPreferences.Editor editor = statsPref.edit();
			    		editor.putString("audio_status_preference","true");
			    		editor.commit();
			    		// Turning the launcher on records "true" first and then opens the icon
			    		// picker. This request code 2 is also used by the gallery image pick at
			    		// 532.
			    		startActivityForResult(galleryIcon, 2);
			    		settings.setVisibility(TableRow.GONE);
						settings2.setVisibility(TableRow.GONE);
						settings3.setVisibility(TableRow.GONE);
			    		color_reset();
			    		settings_item = 0;
			    	}
			    	else{
			    		SharedPreferences statusPref = getSharedPreferences(PREF_FILE_NAME, 0);
			    		NotificationManager notification = (NotificationManager)getSystemService(ns);
			    		status = statusPref.getString("audio_status_preference", audio_stat);
			    		SharedPreferences.Editor editor = statusPref.edit();
			    		String launch_stat = "false";
			            editor.putString("audio_status_preference", launch_stat);
			            editor.commit();
			            // Turning the launcher off cancels notification id 2. Whatever posts the
			            // launcher notification must use the same id for this to remove it.
			            notification.cancel(2);//removes notification from status bar
			            settings.setVisibility(TableRow.GONE);
			            settings2.setVisibility(TableRow.GONE);
			            settings3.setVisibility(TableRow.GONE);
			    		color_reset();
			    		settings_item = 0;
			    	}
			    	    
			    // color_reset() and hide_all() run after either branch, so every settings row and
			    // highlight is collapsed whichever way the toggle went.
			    color_reset();
			    hide_all();
			    }
		});
		//Priority sort menu
		priority_high.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				// The priority buttons overwrite s with the priority name. After that, the sort
				// buttons treat it as search text, because s is no longer empty.
				i = 1;
				s = "High";
				searchPriority(s, i);
				// After a priority is chosen, its row closes and the button highlight resets.
				priority_row.setVisibility(TableRow.GONE);
				color_reset();
		    }
		});
		
		priority_low.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				i = 1;
				s = "Low";
				searchPriority(s, i);
				priority_row.setVisibility(TableRow.GONE);
				color_reset();
		    }
		});
		
		priority_medium.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				i = 1;
				s = "Medium";
				searchPriority(s, i);
				priority_row.setVisibility(TableRow.GONE);
				color_reset();
		    }
		});
		
		priority_all.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				// "All" reloads with whatever sort code i last held, so the priority filter is
				// dropped but the chosen order is kept.
				fillData(i);
				priority_row.setVisibility(TableRow.GONE);
				color_reset();
		    }
		});
		 
		tts_locale.setOnClickListener(new TextView.OnClickListener() {
	    	public void onClick(View v) {
	    		SetLocale();
	    		color_reset();
				hide_all();
	    		}
	    });
		
		confirm_delete.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
				String delete_pref = globalPref.getString("delete_preferences", "false");
					
						// The label shows the state after the switch: "true" is stored together
						// with "(off)", and "false" together with "(on)". Any code that reads
						// "delete_preferences" must keep this meaning.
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
    			newFolder();
    		}
		});
		
		foldersummary_view.setOnClickListener(new TextView.OnClickListener() {
		    public void onClick(View v) {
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
    			// The bar is hidden before panel_settings() runs, so that call sees the panel
    			// already gone.
    			bottom_bar1.setVisibility(LinearLayout.GONE);
    			settings.setVisibility(TableRow.GONE);
				settings2.setVisibility(TableRow.GONE);
				settings3.setVisibility(TableRow.GONE);
				SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
			    // The read result is discarded. Only the following write of "on" matters, and
			    // onCreate reads it back at 351 to keep the bottom bar hidden.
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
					
    			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    			intent.setType("text/*");
    			// The text import uses request code 6. If no app can answer ACTION_GET_CONTENT,
    			// the exception is caught and fmError() reports it instead of crashing.
    			startActivityForResult(intent, 6);
    			
    			}catch(Exception e){
    	    		fmError();
    	    	}
    		}
		});
		
		//opens selection of calculator type
		calc.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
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
    			unitSelection();
    		}
    	});
		
		//Hosts Account folder launch method
		accounts_folder.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    	    	SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			String universal_pref = globalPref.getString("universal_login", "false");
    			// Any stored value other than "false" for universal_login opens the folder
    			// directly. Otherwise privateCheck() asks for the password first, with action 2
    			// meaning the accounts folder.
    			if(!universal_pref.equals("false"))
    				startActivityForResult(accountsfolder, 0);
    			else{
    				int action = 2;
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
    			
    			// Each menu button keeps its own 0/1 flag. Opening a menu calls color_reset() and
    			// hide_all() first so only one panel is open, then highlights the pressed button.
    			if(extra_item == 0){
    				color_reset();
    				hide_all();
    				extras.setTextColor(Color.BLACK);
    				
    				SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			    String General_Font_Size = globalPref.getString("general_font_size", "Default");
    			    // The "general_font_size" preference also selects the theme. "large" and
    			    // "Default" use the normal gradient, and "dark" uses the ambient gradient with
    			    // blue text. Any other value keeps the plain background.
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
    				  // The closing branch restores this text color, which is the same one used by
    				  // all the other menu buttons when they close.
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
    			String compact_pref = globalPref.getString("compact", "false");
    			// The toggle flips both the visible rows and the label, then stores the new state,
    			// so onCreate restores the same view next time.
    			if(compact_pref.equals("false")){
    				audio_summary1.setVisibility(TableRow.GONE);
    			    video_summary1.setVisibility(TableRow.GONE);
    			    private_summary1.setVisibility(TableRow.GONE);
    			    small_summary.setText("Full Summary");
    			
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
    			startupFolder();
    		}
		});
		
		Intent viewPrivate = new Intent(this, PrivateNotes.class);
		view_private.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			String universal_pref = globalPref.getString("universal_login", "false");
    			if(!universal_pref.equals("false"))
    				startActivityForResult(viewPrivate, 0);
    			else{
    				// Action 1 means privateCheck() opens the private notes folder after a correct
    				// password. The accounts buttons use 2.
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
		    	// The barcode path also opens NewNote, but with subject "2" instead of the private
		    	// note's "1". NewNote tells the modes apart by this extra.
		    	barcode.putExtra(Intent.EXTRA_SUBJECT, "2");
		    	startActivityForResult(barcode, 0);
		    }
		});
		
		Intent login = new Intent(this, login_screen.class);
		caps.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(login, 0);
			}
		});
		
		change_password.setOnClickListener(new TextView.OnClickListener() {
		    public void onClick(View v) {
		    			managePassword();
		    			color_reset();
		    			hide_all();
		    }
	    });
		
		//Toggles summary table visibility
		hide_sum.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			table_pref = globalPref.getString("table_preferences", "false");
    			// The table's visibility changes right away, and the stored value is what onCreate
    			// reads at 370 on the next start.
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
		    			// The current package name is passed so ManageData knows which app
		    			// variant's data it is working on.
		    			manageDB.putExtra(Intent.EXTRA_SUBJECT, myPath);
		    			startActivityForResult(manageDB, 0);
		    }
	    });
		
		hide_cal.setOnClickListener(new TextView.OnClickListener() {
    		public void onClick(View v) {
    			SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
    			calendar_pref = globalPref.getString("calendar_preferences", "false");
    			// Only the calendar preference is stored here. No view on this screen changes, so
    			// the effect appears wherever "calendar_preferences" is read.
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
    			newNote.putExtra("myFolder", "Default");
    			startActivityForResult(newNote, 0);
    		}
		});

        Intent old_todo = new Intent(this, new_todo_old.class);
		//Create new todo note
		new_todo.setOnClickListener(new TextView.OnClickListener() {
    			public void onClick(View v) {
    				// Devices below API level 5 get new_todo_old; every other device opens
    				// new_todo.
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
  		
  		settings_but.setOnClickListener(new TextView.OnClickListener() {
  	    			public void onClick(View v) {
  	    			      
  	    			      // Any other package value never shows the settings rows and always
  	    			      // routes to upgradePro().
  	    			      if(thisPackage.equals("extensive_notes_donate")){
  	    			    	 if(settings_item == 0){
  	    			    		 color_reset();
  	    			    		hide_all();
  	    			    		 settings_but.setTextColor(Color.BLACK);
  	    			    		 
  	    			    		SharedPreferences globalPref = getSharedPreferences(PREF_FILE_NAME, 0);
  	    			    	    String General_Font_Size = globalPref.getString("general_font_size", "Default");
  	    			    	    if(General_Font_Size.equals("large") || General_Font_Size.equals("Default"))
  	    			    	    	settings_but.setBackgroundResource(R.drawable.tbar_gradient);
  	    			    	    else if(General_Font_Size.equals("dark")){
  	    			    	    	settings_but.setBackgroundResource(R.drawable.tbar_gradient_ambient);
  	    			    	    	settings_but.setTextColor(0xFF2976A2);
  	    			    	    }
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
				i = 4;
				// When no search text is active, the whole list is reloaded in this order.
				// Otherwise the current search is re-run, so the filter survives a re-sort.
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
					// Same rule as newest: an empty s reloads everything, while non-empty text
					// keeps the search and only changes the order.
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
					// Same rule as the other sort buttons, with code 2 for alphabetical order.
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
					// Unlike newest, oldest and alpha, the modification sorts always go through
					// searchData, even when s is empty.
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
					// Code 6 is the other modification order. Like 1197 it always uses searchData
					// with the current s.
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
					// priority_item is a new local variable set to 0 on each click.
					int priority_item = 0;
						
						if(priority_item == 0){
						    hide_all();
						    // The other panels are cleared before the priority row is shown, so
						    // only the priority choices stay open.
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
        			   // sort_item must be reset to 0 wherever the sort rows are hidden by a
        			   // selection, as 1152 and 1202 do. Otherwise the next tap would take the
        			   // close branch.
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
				// a is the search bar's 0/1 open flag. It shares no state with the search text s,
				// so closing the bar does not clear the active search.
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
		
		// The audio folder button is hidden because this screen is itself the audio view.
		// view_audio is hidden for the same reason at 284.
		folder_audio.setVisibility(View.GONE);
		//toggle view of folder options
		folders.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
				// folder_item toggles the folder row with the same open and close pattern as the
				// other menu buttons.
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
				String private_pref = globalPref.getString("show_private", "!=1");
					
					// Turning private view on goes through PrivateViewable() and does not write
					// the preference here. Turning it off writes "!=1" directly and then refreshes
					// the summary and the list.
					if(private_pref.equals("!=1")){
						PrivateViewable();
				    }
					else{
						private_pref = "!=1";
						SharedPreferences.Editor editor = globalPref.edit();
				    	editor.putString("show_private", private_pref);
				    	settings.setVisibility(TableRow.GONE);
						settings2.setVisibility(TableRow.GONE);
						settings3.setVisibility(TableRow.GONE);
				    	settings_item = 0;
				    	editor.commit();
				    	show_private.setText("Private View (off)");
				    	// The summary and list are rebuilt after the preference is committed, so
				    	// their queries already see private view as off.
				    	private_hidden();
				    	// fillSummary() runs before sortBy() so the counts are updated together
				    	// with the list.
				    	fillSummary();
				        sortBy();
					}
						
				color_reset();
				hide_all();
			}
		});	
   }
	
}
