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
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;

/**
 * Main screen: a list activity that also hosts the toggle menus, summary counts and launch
 * shortcuts. It implements the text-to-speech init callback, so it can be the listener for a
 * TextToSpeech instance.
 */
public class Notes extends ListActivity implements TextToSpeech.OnInitListener{
	
	private TextView lastModified;
	private TextView oldModified;
	
    private TextView note_count;
    private TextView todo_count;
    private TextView private_count;
    private TextView accounts_count;
    private TextView audiosummary_count;
    private TextView videosummary_count;
    private TextView foldersummary_count;
    private LinearLayout myLayout, searchBar, bottom_bar;
    private Uri cameraUri;
    private TableLayout summary_table;
    private EditText searchText;
    private TableRow folder_row, sort_row, sort_row2, priority_row;
    private TableRow new_row;
    private TableRow incorrect;
    private TableRow settings; 
    private TableRow settings2;
    private TableRow settings3;
    private TableRow search;
    private TableRow audio_summary;
    private TableRow video_summary;
    private TableRow private_summary;
    private TableRow extras_row;
    private TableRow extras_row2;
    private TableRow extras_row3;
    private TableRow extras_row4;
    private TableLayout newTable;
    private TableLayout sortTable;
    private TableLayout settingsTable;
    private TableLayout extrasTable;
    private TableRow paint_row;
    private TextView titlebar;
    private TextView about_dialog;
    private TextView new_search, refs, shoppingList,
    new_folder, custom_folders, folder_management,
    new_account,
    new_todo, accounts_folder,
    alpha, alpha_desc, pReminders, lyrics,
    confirm_delete, import_file, 
    unit_convert, startup_folder,
    sort,  appearance,  days_until,
    newest, weather, hide_cal,
    oldest, google_translate,
    priority_all,  view_todos, unified_folder,
    new_note, new_audio, new_video,
    new_menu, new_private, hide_panel,
    folder_private, folder_video, folder_audio,
    folder_todo, folder_note, folder_scs,
    view_accounts, view_notes, foldersummary_view,
    launchers, tts_locale,
    view_private, view_audio, settings_but,
    view_video, folders, small_summary, barcode_scanner,
    change_password, blank_canvas, paint_gallery, themes, priority_high,
    priority_low, priority_medium, manage_db, hide_sum, show_private, calc, caps,
    mypriority1, stopwatch, paint_camera, currency_converter, paint_canvas, extras;
    private TextView foldersummary_text;
     
    private String PREF_FILE_NAME = "PrefFile";
    private TextToSpeech tts;
    //*** Used for Search ***//
    private String s = "", isprivate; 
    int i;
    
    //**** Used to control menus ****//
    int sort_item, settings_item, folder_item, new_item, a;
    int paint_item, extra_item;
    
    /**
     * The Java package name of this class. manage_db passes an equivalent value to ManageData as
     * EXTRA_SUBJECT.
     */
    String myPath = getClass().getPackage().getName();
    private String stat;
    private String status;
    private String ns = Context.NOTIFICATION_SERVICE;
    
    /**
     * Set once at construction from a fixed slot of package_name. The settings button compares it
     * with "extensive_notes_donate" to decide between opening the settings table and calling
     * upgradePro().
     */
    private String thisPackage = package_name[3], tbl_pref;
    private databaseHelper dbNotes;
    private String calendar_pref, cal_pref, table_pref;
	//***** Defines SDK for compatibility *****//
    private int sdk = new Integer(android.os.Build.VERSION.SDK).intValue();
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        String myStartupFolder = myDataFile.getString("startup_preference", "Default");
        String myPref = myDataFile.getString("universal_login", "false");
        String theme_pref = myDataFile.getString("general_font_size", "Default");
        
       
       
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
        	String isPassed = "false";
        	
        	// The "isPassed" entry is read only from the saved instance state. A fresh launch
        	// therefore always starts at "false", while a re-created activity can carry the saved
        	// value and skip the login screen.
        	if (savedInstanceState != null && savedInstanceState.containsKey("isPassed"))
        	{
				isPassed = savedInstanceState.getString("isPassed");
			}
			
        	// Only "false" triggers the login screen, which is launched with request code 97. Any
        	// other stored value counts as already passed.
        	if (isPassed.equals("false"))
        	{
        		Intent i = new Intent(this, myLogin.class);
        		startActivityForResult(i, 97);
        	}
        }
        
        //**** Launches default startup folder other than main ****//
        if (!myStartupFolder.equals("Default"))
        {
        	String isPassed = "false";
        	
        	if (savedInstanceState != null && savedInstanceState.containsKey("isPassed"))
        	{
				isPassed = savedInstanceState.getString("isPassed");
			}
        	
    		// A short-lived helper is opened here just for the existence check and closed at once.
    		// dbNotes is reassigned and opened again further down for the summary.
    		dbNotes = new databaseHelper(this);
			dbNotes.open();
    		Integer folderExist = dbNotes.getFolderExists(myStartupFolder);
    		dbNotes.close();
    		// A zero count means the stored startup folder name is gone. The preference is reset
    		// to "Default" so the lookup and toast are not repeated on every launch.
    		if (folderExist == 0)
    		{
    			SharedPreferences.Editor myEditor = myDataFile.edit();
    			myEditor.putString("startup_preference", "Default");
    			// The literal 0 in this toast call is the duration argument.
    			Toast.makeText(this, "Folder " + myStartupFolder + " not found in database. Resetting to default.", 0).show();
    			myEditor.commit();
    		}
    		else if (isPassed.equals("false"))
    		{
    			Intent i = new Intent(this, CustomFolders.class);
        		i.putExtra(Intent.EXTRA_SUBJECT, myStartupFolder);
        		startActivityForResult(i, 0);
    			
    		}
        	
        }
        
        //**** Finds the layout's views ****//
        paint_row = (TableRow)findViewById(R.id.TableRow01);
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
        // Every findViewById above must run before the listeners and preference-driven visibility
        // below, because those dereference these fields. A layout missing one of these ids would
        // fail with a null pointer.
        new_account = (TextView)findViewById(R.id.new_account);
        // The underline flag is OR-ed into the existing paint flags so the other text flags are
        // kept.
        view_accounts.setPaintFlags(view_notes.getPaintFlags() |
		        Paint.UNDERLINE_TEXT_FLAG);
        
		//**** Notes directory on the SD card ****//
        File root = new File(Environment.getExternalStorageDirectory(), "Notes");
                  //**** Creates directory if it doesn't exist ****//
                   if (!root.exists()) {
                        root.mkdirs();
                   } 
                   
        //**** Checks for key events made in the search bar ****//
        searchText.setOnKeyListener(new OnKeyListener()
        {
        	public boolean onKey(View v, int keyCode, KeyEvent event)
        	{
        		boolean handled = false;
        		// Only ACTION_DOWN is handled, so one Enter press runs the search once rather than
        		// on both down and up. Unhandled keys return false and go on to the default
        		// handling.
        		if (event.getAction() == KeyEvent.ACTION_DOWN)
    			{   
        			switch (keyCode)
        			{
        			case KeyEvent.KEYCODE_ENTER:
        				InputMethodManager imm = (InputMethodManager)getSystemService(
        					      INPUT_METHOD_SERVICE);
        					    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        				// The typed text is kept in the field s. The sort shortcuts later reuse
        				// it, so once a search is entered they sort the search results instead of
        				// the folder.
        				s=searchText.getText().toString();
        				// Mode 1 is the plain text search mode passed to searchData.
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
        	public void onClick(View view)
        	{
        		manageShortcuts();
           		color_reset();
           		hide_all();
        	}
        });
        
        // Sort by modification date. When unified view is off, mode 7 becomes 11 and the "Default"
        // folder is searched instead of all notes.
        oldModified.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		// Only the exact values "false" and "true" are acted on. Any other stored value
        		// leaves the list unchanged but still closes the sort rows.
        		String unified_pref;
        		i = 7;
        		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        		        		
        		unified_pref = myDataFile.getString("unified_preference", "false");
        		if (unified_pref.equals("false"))
        		{
            		i = 11;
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
        
        // Counterpart of the handler above: mode 6 for unified view, mode 10 for the "Default"
        // folder.
        lastModified.setOnClickListener(new OnClickListener()
        {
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
        // This helper stays open for the rest of onCreate. fillSummary() and getPrivateCount()
        // below read through it.
        dbNotes = new databaseHelper(this);
        dbNotes.open();
        
        String unified_pref = myDataFile.getString("unified_preference", "false");
        // The "show_private" value is kept as an opaque marker string. "!=1" means hidden and
        // "!=15" means shown; no other values are acted on.
        isprivate = myDataFile.getString("show_private","!=1");
        
        if (unified_pref.equals("false"))
        {
        	unified_folder.setText("Unified Folder (off)");
        }
        
        if (unified_pref.equals("true"))
        {
        	unified_folder.setText("Unified Folder (on)");
        }
        
        String myPanel = myDataFile.getString("Panel","off");
        if (myPanel.equals("off"))
        {
        	bottom_bar.setVisibility(View.VISIBLE);
        }
        
        if (myPanel.equals("on"))
        {
        	bottom_bar.setVisibility(View.GONE);
        }
        
        // Reads the same "show_private" key as isprivate. A value other than the two known markers
        // leaves the private count and label at their layout defaults.
        String compact = myDataFile.getString("show_private", "!=1");
        if (compact.equals("!=1"))
        {
        	private_count.setText("Hidden.");
        	show_private.setText("Private View (off)");
        }
        
        // The private count is queried only when private view is on. While hidden, the label shows
        // "Hidden." instead of a number.
        if (compact.equals("!=15"))
        {
        	String priv_count = Integer.toString(dbNotes.getPrivateCount());
    		private_count.setText(priv_count + " private notes.");
    		show_private.setText("Private View (on)");
        }
        
        String table = myDataFile.getString("table_preferences", "false");
        
        if (table.equals("false"))
        {
        summary_table.setVisibility(View.VISIBLE);
        }
        
        if (table.equals("true"))
        {
        summary_table.setVisibility(View.GONE);
        }
        
        // "compact" defaults to "true" here, but the toggle handler reads it with a default of
        // "false". When the key is unset, the first toggle therefore compacts an already compact
        // summary.
        String row = myDataFile.getString("compact", "true");
        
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
        // Summary and list are filled only after all preference-driven visibility is applied, so
        // they reflect the stored settings.
        fillSummary();
        sortBy();
        // Long-press on a list row opens the context menu built by this activity.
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
        // newPrivate and barcode both target NewNote. They differ only in the EXTRA_SUBJECT value
        // their handlers set ("1" and "2").
        Intent newPrivate = new Intent(this, NewNote.class);
        Intent manageDB = new Intent(this, ManageData.class);
        Intent barcode = new Intent(this, NewNote.class);
        Intent conversion = new Intent(this, ConvertActivity.class);
        Intent help = new Intent(this, HelpSection.class);
        Intent login = new Intent(this, login_screen.class);
        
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
    		public void onClick(View view)
    		{
    			String u_pref;
    			// Flips the unified preference. The value is committed before sortBy() runs, so
    			// the list rebuild reads the new setting.
    			SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    			u_pref = myDataFile.getString("unified_preference", "false");
    			if (u_pref.equals("false"))
    			{
    				u_pref = "true";
    				SharedPreferences.Editor myEditor = myDataFile.edit();
    				myEditor.putString("unified_preference", u_pref);
    	    		settings.setVisibility(View.GONE);
    	    		settings2.setVisibility(View.GONE);
    	    		settings3.setVisibility(View.GONE);
        			settings_item = 0;
    				myEditor.commit();
    				unified_folder.setText("Unified Folder (on)");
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
        		// EXTRA_SUBJECT "2" selects the barcode entry mode in NewNote. It is set before
        		// every launch because the intent is shared.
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
				String myPath = getClass().getPackage().getName();
				// The package name is handed to ManageData as EXTRA_SUBJECT.
				manageDB.putExtra(Intent.EXTRA_SUBJECT, myPath);
        		startActivityForResult(manageDB, 0);
        	}
        });
        
        //**** New Private Note Shortcut ****//
        new_private.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View view)
        	{
        		// EXTRA_SUBJECT "1" marks the new note as private, and it is filed in the
        		// "Default" folder.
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
    		   // paint_item toggles the drawing row. Opening it first clears the other menus with
    		   // color_reset() and hide_all().
    		   if (paint_item == 0)
    	    	{
    	    		color_reset();
    	       		hide_all();
    	       		SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    	       		   String theme_pref = myDataFile.getString("general_font_size", "Default");
    	       		   
    	       		   // The unset value "Default" shares the light gradient with "large". Any
    	       		   // other theme value leaves the background unchanged.
    	       		   if (theme_pref.equals("large") || theme_pref.equals("Default"))
    	       		   {
    	       			   new_menu.setBackgroundResource(R.drawable.tbar_gradient);
    	       		   }
    	       		   
    	       		   else if (theme_pref.equals("dark"))
    	       		   {
    	       			   new_menu.setBackgroundResource(R.drawable.tbar_gradient_ambient);
    	       		   }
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
        		// "Default" is the folder passed to the paint screen for a blank canvas.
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
    		   // Request code 2 tags a gallery image pick for the result handler.
    		   startActivityForResult(intent, 2);
           		color_reset();
           		hide_all();
    	   }
       });
       
       paint_camera.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // The millisecond timestamp makes each camera file title distinct. Two captures in
    		   // the same millisecond would share a title.
    		   String fileName="Extensive Notes_"+String.valueOf(System.currentTimeMillis()) + ".jpg";
    		    ContentValues values = new ContentValues();
    		    values.put(MediaStore.Images.Media.TITLE, fileName);
    		    values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
    		    // A MediaStore row is inserted first so the camera app writes into a known URI.
    		    // cameraUri is kept in a field because the result callback returns later.
    		    cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    		    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
    		    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
    		    // Request code 3 tags the camera capture.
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
    		   // If the key is missing, the field stat is the default. A null result is checked
    		   // explicitly before equals is called.
    		   status = myDataFile.getString("status_preference", stat);
    		   
    		   // Not-yet-enabled status launcher: enable it and start the icon picker. When
    		   // already enabled, the notification with id 1 is cancelled instead.
    		   if (status==null || status.equals("false"))
    		   {
    			   SharedPreferences.Editor myEditor = myDataFile.edit();
    			   myEditor.putString("status_preference", "true");
    			   myEditor.commit();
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
    			   // Id 1 must match the id used when the status bar launcher notification was
    			   // posted.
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
    		   bottom_bar.setVisibility(View.GONE);
    		   settings.setVisibility(View.GONE);
    		   settings2.setVisibility(View.GONE);
    		   settings3.setVisibility(View.GONE);
			   color_reset();
			   hide_all();
			   
			   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			   // This read has no effect; only the write below matters.
			   myDataFile.getString("Panel","off");
			   
			   SharedPreferences.Editor myEditor = myDataFile.edit();
			   // "on" for "Panel" means the bottom bar is hidden. onCreate maps "on" to GONE and
			   // "off" to VISIBLE.
			   myEditor.putString("Panel","on");
			   myEditor.commit();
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
    		   int priority_item = 0;
    		    // priority_item is a fresh local set to 0, so this click always opens the priority
    		    // row.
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
    	    	// sort_item tracks whether the sort menu is open. The sort rows and the row
    	    	// listeners reset it to 0 so the next click reopens the menu.
    	    	if (sort_item == 0)
    	    	{
    	    		color_reset();
    	       		hide_all();
    	       		sortTable.setVisibility(View.VISIBLE);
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
    	       			   // The dark theme overrides the black text set above with its own
    	       			   // highlight colour.
    	       			   sort.setTextColor(0xFF2976A2);
    	       		   }
    				sort_item = 1;
    	    	}
    	    	else
    	    	{
    	    		sortTable.setVisibility(View.GONE);
    	    		// This colour restores the closed-menu text colour.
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
    		   table_pref = myDataFile.getString("table_preferences", "false");
    		   // "table_preferences" = "true" means the summary table is hidden. The view is
    		   // updated before the commit so the screen changes even if the commit is slow.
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
    		   
    		   // "delete_preferences" = "true" is labelled "Confirm Delete (off)". The stored flag
    		   // reads inverted relative to the on/off label.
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
    		   String compact_pref = myDataFile.getString("compact", "false");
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
    		   calendar_pref = myDataFile.getString("calendar_preferences", "false");
    		   // Flips "calendar_preferences" between "false" and "true". Nothing on this screen
    		   // changes with it beyond closing the menus.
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
    		   // new_item toggles the new-item menu. new_row and extras_row3 open together, and
    		   // the paint menu hides both again.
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
    		   // a toggles the search row. It is independent of the search text kept in s.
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
       settings_but.setOnClickListener(new OnClickListener()
       {
    	   public void onClick(View view)
    	   {
    		   // Only the build whose package slot equals "extensive_notes_donate" gets the
    		   // settings table; others are routed to upgradePro().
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
    		   SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        	    String myPref = myDataFile.getString("universal_login", "false");
        	    
        	    // With a universal login set, private notes open directly. Without one,
        	    // privateCheck(1) guards access.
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
    		   String isSharedPref = myDataFile.getString("show_private", "!=1");
    		   
    		   
    		   // From hidden ("!=1"), PrivateViewable() handles showing. Any other value is reset
    		   // to hidden and the summary and list are rebuilt.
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
    			   show_private.setText("Private View (off)");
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
        		if (!myPref.equals("false"))
        		{
        			startActivityForResult(accountsfolder, 0);
        		}
        		
        		else
        		{
        			// privateCheck(2) is the accounts variant of the guard used for private notes
        			// with 1.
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
        		// "myFolder" = "Default" files the new note in the main folder. It is set before
        		// every launch since the intent is reused.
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
    		  i = 4;
    		  // Empty search text sorts the folder or all notes; otherwise the current search
    		  // results are re-sorted with mode i.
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
    				  // Unified view lists every note through fillData with the same mode number
    				  // used for the folder search.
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
               
       //**** Oldest search shortcut, calls list ****//
       oldest.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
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
    		  // Mode 1 with s = "High" is used for the unified priority search; folder view uses
    		  // mode 8 instead. s keeps "High" afterwards, so later sort shortcuts search for it.
    		  i = 1;
    		  s = "High";
    		  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		  
    		  String unified_pref = myDataFile.getString("unified_preference", "false");
    		  if (unified_pref.equals("false"))
    		  {
    			  i = 8;
    			  String folder = "Default";
    			  searchFolder(folder, i);
    		  }
    		  
    		  else if (unified_pref.equals("true"))
    		  {
    			  searchPriority(s, i);
    		  }
    		  
    		  priority_row.setVisibility(View.GONE);
    		  color_reset();
    	  }
       });
       
       //**** Low priority search shortcut, calls list ****//
       priority_low.setOnClickListener(new OnClickListener()
       {
    	  public void onClick(View view) 
    	  {
    		  i = 1;
    		  s = "Low";
    		  SharedPreferences myDataFile = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    		  
    		  String unified_pref = myDataFile.getString("unified_preference", "false");
    		  
    		  if (unified_pref.equals("false"))
    		  {
    			  // Folder mode for low priority is 6, medium is 7 and high is 8. These are the
    			  // folder-search codes, distinct from searchData's modes.
    			  i = 6;
    			  String folder = "Default";
    			  searchFolder(folder, i);
    		  }
    		  
    		  else if (unified_pref.equals("true"))
    		  {
    			  searchPriority(s, i);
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
    		  i = 1;
    		  s = "Medium";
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
    			  searchPriority(s, i);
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
    			  // Folder mode 9 is the reminder search in the "Default" folder.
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
    		   // extra_item toggles the extras rows. extras_row3 belongs to the new-item menu and
    		   // is not shown here.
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
}
