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

@SuppressWarnings("unused")
public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener{
	private String myText, stat, status, PREF_FILE_NAME = "PrefFile",
	tbl_pref, cal_pref, isprivate, table_pref, calendar_pref, s = "";

	private databaseHelper dbNotes;
	int paint_item, settings_item, folder_item, extra_item, new_item, sort_item, i, 
	a; 

	private TextView unified_folder, appearance, accounts_folder, launchers, days_until,
	paint_canvas, lyrics, weather, import_file,settings_but, blank_canvas, paint_gallery, google_translate, 
	lastModified, oldModified, manage_db, currency_converter, hide_sum, shoppingList,
	note_count, todo_count, hide_panel, titlebar, folder_todo, 
	view_todos, folder_note, small_summary, about_dialog,
	new_search, view_private, extras, refs,stopwatch, paint_camera,
	folders, calc, unit_convert, startup_folder, barcode_scanner, tts_locale,
	foldersummary_text, foldersummary_view, foldersummary_count, caps, confirm_delete,
	new_folder, new_account, custom_folders, alpha_desc, new_menu,
	accounts_count, view_accounts, audiosummary_count, videosummary_count,
	hide_cal, show_private, new_video,
	folder_private, new_todo, view_notes, folder_video, folder_audio, new_note, sort,
	newest, oldest, alpha, priority_high, priority_low, priority_medium, priority_all,
	new_audio, pReminders, folder_scs, private_count, view_audio, view_video, themes,
	new_private, folder_management, mypriority1, change_password;

	private Uri cameraUri;

	private String ns = Context.NOTIFICATION_SERVICE;
	private int sdk = new Integer(Build.VERSION.SDK);

	private TableLayout newTable, sortTable, settingsTable, extrasTable, summary_table;

	private TableRow settings3, settings2, settings, incorrect, folder_row, 
	new_row, paint_row, sort_row, sort_row2, priority_row, extras_row, 
	extras_row2, extras_row3, extras_row4, search;

	private LinearLayout bottom_bar, searchBar, myLayout;

	private EditText searchText;
	
	private TextToSpeech tts;
	
	private TableRow audio_summary, video_summary, private_summary;

	String myPath = getClass().getPackage().getName();
	/**
	 * The settings button compares this against "extensive_notes_donate". Any other value sends
	 * the user to upgradePro() instead of opening the settings menu.
	 */
	private String thisPackage = package_name[3];

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);

		// A "general_font_size" of "large" or "dark" picks its own layout. Every other value,
		// including a missing key, falls back to the plain main layout.
		SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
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
		// Underlining is applied here, after every view has been looked up, because findViewById
		// returns null before then.
		view_accounts.setPaintFlags(view_notes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		/* MAKE SURE THE NOTES DIRECTORY EXISTS */
		File Directory = new File(Environment.getExternalStorageDirectory(), "/Notes/");
		// The return value of mkdirs is ignored, so a missing or read-only storage card leaves the
		// directory absent without any message.
		if (!Directory.exists()) {
			Directory.mkdirs();
		}

		searchText.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN) 
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					// Perform action on key press
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					// The soft keyboard is dismissed before the search runs so that the results
					// are not covered by it.
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

					s = searchText.getText().toString();
					// Mode 1 is the plain text search. The query is kept in s so that the sort
					// handlers can tell whether a search is active.
					i = 1;
					searchData(s, i);
					// Returning true consumes the Enter key, so the EditText never receives a
					// newline.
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
		// The database must be open before fillSummary(), getPrivateCount() and sortBy() below,
		// because they all read from it.
		dbNotes.open(); // START THE DATABASE

		// LOAD SETTINGS FOR PROGRAM (UNIFYING FOLDERS, PRIVATE VIEWING, TABLE VS LIST)
		SharedPreferences unified0 = getSharedPreferences(PREF_FILE_NAME, 0);
		String unified_pref = unified0.getString("unified_preference", "false");
		// The stored value is an SQL-like fragment. "!=1" means private notes are hidden and
		// "!=15" means they are shown.
		isprivate = unified0.getString("show_private", "!=1");
		
		// Only the exact strings "true" and "false" update the label. Any other stored value
		// leaves the layout's own text in place.
		if (unified_pref.equals("false")) {
			unified_folder.setText("Unified Folder (off)");
		}
		
		if (unified_pref.equals("true")) {
			unified_folder.setText("Unified Folder (on)");
		}
		
		SharedPreferences panel0 = getSharedPreferences(PREF_FILE_NAME, 0);
		String panel = panel0.getString("Panel", "off");
		
		if (panel.equals("off")) {
			bottom_bar.setVisibility(View.VISIBLE);
		}
		
		if (panel.equals("on")) {
			bottom_bar.setVisibility(View.GONE);
		}
		
		
		SharedPreferences private0 = getSharedPreferences(PREF_FILE_NAME, 0);
		// This local variable shadows the isprivate field read above. The field keeps the value
		// loaded at the start of the method.
		String isprivate = private0.getString("show_private", "!=1");
		
		if (isprivate.equals("!=1")) {
			private_count.setText("Hidden.");
			show_private.setText("Private View (off)");
		}
		
		// The private count is queried only when private view is on. In the hidden state the label
		// reads "Hidden." instead.
		if (isprivate.equals("!=15")) {
			String privateCount = Integer.toString(dbNotes.getPrivateCount());
			private_count.setText(privateCount + " private notes.");
			show_private.setText("Private View (on)");
		}
		
		SharedPreferences table0 = getSharedPreferences(PREF_FILE_NAME, 0);
		String summary = table0.getString("table_preferences", "false");
		
		if (summary.equals("false")) {
			summary_table.setVisibility(View.VISIBLE);
		}
		
		if (summary.equals("true")) {
			summary_table.setVisibility(View.GONE);
		}
		
		SharedPreferences compact = getSharedPreferences(PREF_FILE_NAME, 0);
		// A missing "compact" key is treated here as compact, so the audio, video and private rows
		// start hidden.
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
		
		// The summary is filled only after the compact and private visibility has been decided, so
		// the counts land in rows already shown or hidden.
		fillSummary(); // POSTING TABLE SUMMARY DATA

		// The launching intent must carry extras with EXTRA_SUBJECT. getExtras() returns null when
		// no extras were sent, and the next line would then throw.
		Bundle myextras = this.getIntent().getExtras();
		// myText is the current folder name. It feeds the title, the "myFolder" extra on new
		// notes, and every searchFolder call.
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
				// EXTRA_SUBJECT "1" and the folder "Default" are passed to NewNote for a private
				// note. The barcode button reuses the same activity with "2".
				newPrivate.putExtra(Intent.EXTRA_SUBJECT, "1");
				newPrivate.putExtra("myFolder", "Default");
				startActivityForResult(newPrivate, 0);
			}
		});

		paint_canvas.setOnClickListener(new OnClickListener() { // PAINT MENU
			public void onClick(View v) {
				// paint_item, new_item, sort_item, extra_item, folder_item, settings_item and a
				// are open/closed flags, 0 for closed and 1 for open. Each menu calls
				// color_reset() and hide_all() before opening so that only one drop-down shows at
				// a time.
				if (paint_item == 0) {
					color_reset();
					hide_all();

					SharedPreferences size = getSharedPreferences(PREF_FILE_NAME, 0);
					String size0 = size.getString("general_font_size", "Default");
					// Only "large", "Default" and "dark" change the header background. Any other
					// size value leaves it as it was.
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
				// Request code 2 marks a gallery image pick for the activity result.
				startActivityForResult(intent, 2);
				color_reset();
				hide_all();
			}
		});


		// TAKE A PICTURE WITH THE CAMERA
		paint_camera.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The file name is made unique by the current time in milliseconds, for example
				// "Extensive Notes_1700000000000.jpg".
				String fileName = "Extensive Notes_" +String.valueOf(System.currentTimeMillis()) + ".jpg";
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, fileName);
				values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
				// The MediaStore row is inserted before the camera starts, so the camera writes
				// straight into cameraUri. The field has to survive until result code 3 comes
				// back.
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

				// A missing key counts as "false", so the first tap turns unified view on.
				if (unified_pref.equals("false")) {
					String unified = "true";

					SharedPreferences.Editor editor = unified0.edit();  
					editor.putString("unified_preference", unified);
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);	
					settings_item= 0;
					// The edit is committed after the settings rows are hidden. Until commit()
					// runs, the new value is not visible to other readers of the preference file.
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
				// stat is never assigned in this class, so a missing "status_preference" key
				// yields null. The null check treats that as off.
				status = statsPref.getString("status_preference", stat);

				if ((status == null) || (status.equals("false"))){
					SharedPreferences.Editor editor = statsPref.edit();  
					editor.putString("status_preference", "true");
					editor.commit();

					// Turning the status shortcut on stores "true" before launching statusEntry,
					// so the preference already reads on even if the user backs out.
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

					// Notification id 1 is the one cancelled when the status shortcut is turned
					// off.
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
				bottom_bar.setVisibility(View.GONE); // HIDES BOTTOM BAR
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				color_reset();   // RESET BUTTON COLORS
				hide_all(); // HIDE ALL DROP DOWN MENU ITEMS
				SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
				// The value read here is discarded. Only the write of "on" below has any effect.
				statsPref.getString("Panel", "off");

				SharedPreferences.Editor editor = statsPref.edit();  
				editor.putString("Panel", "on");
				editor.commit();

				// The bar is hidden and "on" is saved before panel_settings() runs, which matches
				// the state onCreate restores on the next launch.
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
					// Request code 6 marks a text file import for the activity result. If no app
					// can handle the intent, the exception is caught and reported through
					// fmError().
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
				SharedPreferences login = getSharedPreferences(PREF_FILE_NAME, 0);
				String universal_login = login.getString("universal_login", "false");

				// Any "universal_login" value other than "false" opens the folder directly.
				// Otherwise privateCheck decides, with 1 for private notes and 2 for accounts.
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
				newNote.putExtra("myFolder", myText);
				startActivityForResult(newNote, 0);
			}
		});

		final Intent old_todo = new Intent(this, new_todo_old.class);
		new_todo.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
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
				// Sort codes passed to searchFolder are: 2 alphabetical, 3 oldest, 4 newest, 5
				// alphabetical descending, 6 low, 7 medium, 8 high priority, 9 reminders, 10 last
				// modified and 11 the other modified order.
				i = 4;

				// Both branches run the same steps. The sort always applies to the whole current
				// folder.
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
				// This handler and the last-modified one skip the s check and hide the sort rows
				// directly.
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
				// Inside the listener, this is the anonymous class. It sits in the same package as
				// the activity, so the package name passed on is the same.
				String myPath = this.getClass().getPackage().getName();
				manageDB.putExtra(Intent.EXTRA_SUBJECT,  myPath);
				startActivityForResult(manageDB, 0); 
			}
		});


		alpha.setOnClickListener(new OnClickListener() { // ALPHABETICALLY
			public void onClick(View v) {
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
				i = 8;
				// Setting s to the priority name also makes later sort taps see s as non-empty.
				s = "High";
				searchFolder(myText, i);
				priority_row.setVisibility(View.GONE);
				color_reset();			
			}
		});

		priority_low.setOnClickListener(new OnClickListener() { // LOW PRIORITY
			public void onClick(View v) {
				i = 6;
				s = "Low";
				searchFolder(myText, i);
				priority_row.setVisibility(View.GONE);
				color_reset();			
			}
		});

		priority_medium.setOnClickListener(new OnClickListener() { // MEDIUM PRIORITY
			public void onClick(View v) {
				i = 7;
				s = "Medium";
				searchFolder(myText, i);
				priority_row.setVisibility(View.GONE);
				color_reset();		
			}
		});

		priority_all.setOnClickListener(new OnClickListener() { // ALL NOTES
			public void onClick(View v) {
				// Mode 1 with the current s returns the folder without the priority filter.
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
				searchFolder(myText, 9);
				hide_all();			
				color_reset();   
			}
		});

		// extras
		extras.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				if (extra_item == 0) {
					color_reset();
					hide_all();

					// Black text marks the open header. The dark theme overrides it with its own
					// colour just below, and closing restores 0xFFF3F0EC.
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
				table_pref = table0.getString("table_preferences", "false");

				// A missing "table_preferences" key counts as "false", so the first tap hides the
				// summary table and stores "true".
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
		caps.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(login, 0);
			}
		});

		confirm_delete.setOnClickListener(new OnClickListener() { // TOGGLE CONFIRM DELETE
			public void onClick(View v) {
				SharedPreferences pref = getSharedPreferences(PREF_FILE_NAME, 0);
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
				String compact = compact0.getString("compact", "false");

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
				calendar_pref = calendar0.getString("calendar_preferences", "false");

				// Only the stored flag changes here. Nothing on this screen reads
				// "calendar_preferences" again.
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

					// The search row stays open until the header is tapped again. The entered text
					// remains in s for the sort handlers.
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
				// The settings drop-down opens only when thisPackage matches the package name
				// given above.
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

				// When private notes are hidden, PrivateViewable() takes over turning them on.
				// Otherwise "!=1" is stored, and the summary and list are rebuilt so private notes
				// drop out at once.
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
					// The commit must happen before fillSummary() and sortBy(), so that they read
					// the new private setting.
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
}
