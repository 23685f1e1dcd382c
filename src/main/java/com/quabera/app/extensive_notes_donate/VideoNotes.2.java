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

public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener {

	private databaseHelper dbNotes;

	/**
	 * This is the package name of the class's own package. manage_db sends a package name through
	 * EXTRA_SUBJECT.
	 */
	String myPath = this.getClass().getPackage().getName();
	private String thisPackage = package_name[3];	

	int i, a;


	private Uri cameraUri;
	private String cal_pref;
	private String calendar_pref,table_pref;
	private String tbl_pref;
	private String s = "";
	private TextToSpeech tts;
	private String status;
	private String PREF_FILE_NAME = "PrefFile";
	private String video_stat;
	private String ns = Context.NOTIFICATION_SERVICE;
	private int sdk = new Integer(Build.VERSION.SDK).intValue();

	private LinearLayout searchBar;
	private EditText searchText;
	private TableLayout summary_table,sortTable,settingsTable,newTable,extrasTable;
	private TableRow audio_summary,video_summary,incorrect,search,notes_summary,settings;
	private TableRow todo_summary,private_summary,settings2,settings3,new_row,sort_row2,sort_row,private_summary1;
	private TableRow audio_summary1,video_summary1,paint_row,priority_row,extras_row,extras_row2,folder_row,extras_row4;
	private TableRow extras_row3;
	private TextView view_notes,themes,oldModified,small_summary,manage_db;
	private TextView folders,folder_scs,weather,stopwatch,days_until,barcode_scanner,import_file,refs,pReminders;
	private TextView tts_locale,launchers,confirm_delete,appearance,startup_folder,titlebar,unified_folder;
	private TextView title_bar,oldest,newest,blank_canvas,paint_gallery;
	private TextView folder_management,alpha_desc,alpha,paint_camera,new_folder,caps;
	private TextView view_audio,hide_cal,hide_sum,folder_private,change_password,show_private,folder_video,folder_todo,folder_note,folder_audio;
	private TextView view_todos,new_search,videosummary_count,accounts_count,view_accounts,new_account,accounts_folder,settings_but,paint_canvas,lastModified,note_count;
	private TextView private_count,audiosummary_count,todo_count,view_private,hide_panel;
	private TextView new_menu,new_video,new_todo,new_audio,new_note,view_video,foldersummary_view,custom_folders,foldersummary_count,calc;
	private TextView foldersummary_text,sort,about_dialog,google_translate,lyrics,currency_converter;
	private TextView shoppingList,unit_convert;
	private TextView extras,new_private,mypriority1,priority_all,priority_high,priority_low,priority_medium;
	
	private LinearLayout bottom_bar,bottom_bar1,myLayout;

	/**
	 * Each *_item field records whether its panel is open: 0 means closed, 1 means open. Every
	 * toggle flips it, and many actions reset settings_item to 0 when they hide the settings rows.
	 */
	private int settings_item;
	private int extra_item;
	private int new_item;
	private int sort_item;
	private int paint_item;
	private int folder_item;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_PROGRESS);

		SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
		String fontSize = myPrefs.getString("general_font_size","Default");
		
		// The layout is chosen from general_font_size. The "dark" value selects the ambient
		// layout, and any unknown value falls back to main.
		if (fontSize.equals("large"))
			setContentView(R.layout.main_large);
		else if(fontSize.equals("dark"))
			setContentView(R.layout.main_ambient);
		else
			setContentView(R.layout.main);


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

		searchText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
						(keyCode == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager)getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// The soft keyboard is hidden before the search so the results are not
					// covered.
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

					// The query is kept in s so that later sort taps re-run this search with a new
					// order instead of listing everything.
					s = searchText.getText().toString();
					// Code 1 is the order used for a fresh search. The sort buttons pass 2 to 7.
					i = 1;
					searchData(s,i);
					return true;
				}
				// Returning false for other keys lets the EditText handle normal typing.
				return false;
			}
		});

		// The database is opened before the preference blocks below, because the private-count
		// branch, sortBy() and fillSummary() may query it.
		dbNotes = new databaseHelper(this);
		dbNotes.open();

		
		String unified_pref = myPrefs.getString("unified_preference","false");
		
		if (unified_pref.equals("false"))
			unified_folder.setText("Unified Folder (off)");
		if (unified_pref.equals("true"))
			unified_folder.setText("Unified Folder (on)");

		// In this preference, "on" means the bottom panel is hidden and "off" means it is shown.
		String panel = myPrefs.getString("Panel","off");			
		if (panel.equals("off"))
			bottom_bar.setVisibility(View.VISIBLE);
		if (panel.equals("on"))
			bottom_bar.setVisibility(View.GONE);

		// The stored strings are compared exactly. "!=1" means private notes are hidden and "!=15"
		// means they are shown. Any other stored value matches neither branch, so both labels keep
		// their layout text.
		String isprivate = myPrefs.getString("show_private","!=1");
		if (isprivate.equals("!=1"))
		{	
			private_count.setText("Hidden.");
			show_private.setText("Private View (off)");
		}
		// The private count is read from the database only in this branch. The database must
		// already be open, which is why dbNotes.open() runs before this point.
		if (isprivate.equals("!=15"))
		{	
			String privateCount = Integer.toString(dbNotes.getPrivateCount());

			private_count.setText(privateCount+" private notes.");
			show_private.setText("Private View (on)");
		}


		// A table_preferences value of "true" hides the summary table. The hide_sum toggle stores
		// the opposite of the current value.
		String summary = myPrefs.getString("table_preferences","false");
		if(summary.equals("false"))
			summary_table.setVisibility(View.VISIBLE);
		if (summary.equals("true"))
			summary_table.setVisibility(View.GONE);

		// The default here is "true", so a fresh install starts with the compact summary. The
		// small_summary toggle below defaults to "false" instead. With no stored value, the first
		// tap therefore stores "true" and leaves the view compact.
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

		sortBy();

		fillSummary();


		// The list view is registered so long presses open the context menu.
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
		// This is a separate Intent object from newNote, so the private extras set on it do not
		// leak into plain new notes.
		Intent newPrivate = new Intent(this, NewNote.class);
		Intent conversion = new Intent(this, ConvertActivity.class);
		Intent translate = new Intent(this,GoogleTranslate.class);
		Intent discount = new Intent(this,DiscountCalc.class);
		Intent help = new Intent(this,HelpSection.class);





		// Pop up an about window when the about button is pressed

		about_dialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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
				// EXTRA_SUBJECT "1" is the value this screen sends to NewNote for a private note.
				// The barcode button sends "2" to the same activity.
				newPrivate.putExtra(android.content.Intent.EXTRA_SUBJECT, "1");
				newPrivate.putExtra("myFolder", "Default");
				startActivityForResult(newPrivate, 0);
			} });


		foldersummary_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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

		paint_canvas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When the paint row opens, new_row and extras_row3 are hidden and paint_item
				// becomes 1. The next tap closes the paint row.
				if(paint_item == 0)
				{
					color_reset();
					hide_all();
					SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
					String fontSize = myPrefs1.getString("general_font_size","Default");
					// "large" and "Default" share the light gradient, and only "dark" gets the
					// ambient one. Any other stored value leaves the background unchanged.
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
				// Request code 2 marks a gallery pick. The launchers toggle also uses 2 when it
				// starts VideoGallery.
				startActivityForResult(intent,2);
				color_reset();
				hide_all();
			}

		});


		paint_camera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The file name includes the current time in milliseconds, so each capture gets a
				// distinct title.
				String filename = "Extensive Notes_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, filename);
				values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
				// A MediaStore row is inserted first, and its Uri is passed as EXTRA_OUTPUT so the
				// camera writes the full image there. It is kept in cameraUri so the result for
				// request code 3 can find it.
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

		// This is its own Intent for NewNote. Its EXTRA_SUBJECT "2" never reaches the newNote or
		// newPrivate intents.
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
				// The default is video_stat, which nothing in this class assigns. A missing
				// preference can therefore come back as null, and that is why status is checked
				// for null before equals.
				status = myPrefs1.getString("video_status_preference", video_stat);

				if (status == null || status.equals("false")) {

					SharedPreferences statsPref=getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
					SharedPreferences.Editor editor=statsPref.edit();
					editor.putString("video_status_preference","true");
					editor.commit();
					// Enabling the launcher only stores "true" and opens VideoGallery. Disabling
					// it stores "false" and cancels notification id 4.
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
					// Id 4 has to match the id under which the video status-bar notification was
					// posted.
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

				bottom_bar1.setVisibility(View.GONE);
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);


				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
				// This read is discarded. The panel is always stored as "on", which means hidden,
				// as onCreate applies it.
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
				i=1;
				s="High";
				searchPriority(s,i);
				priority_row.setVisibility(View.GONE);
				color_reset();
			} });

		priority_low.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				i=1;
				s="Low";
				searchPriority(s,i);
				priority_row.setVisibility(View.GONE);
				color_reset();
			} });

		priority_medium.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				i=1;
				s = "Medium";

				searchPriority(s,i);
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

				try{
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
				intent.setType("text/*"); 
				// Request code 6 marks a text file chosen for import. If no app can handle the
				// request, the exception is caught and fmError() reports it.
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
				String universal_login = myPrefs1.getString("universal_login", "false");

				// Any universal_login value other than "false" opens the screen directly. "false"
				// routes through privateCheck, where 2 means accounts and 1 means private notes.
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
				// Inside the listener, this refers to the anonymous OnClickListener and not the
				// activity. The name comes from whatever package that listener class is in, and it
				// shadows the field of the same name.
				String myPath = this.getClass().getPackage().getName();
				manageDB.putExtra(android.content.Intent.EXTRA_SUBJECT, myPath);
				startActivityForResult(manageDB, 0);
			} });



		extras.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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
					// 0xFFF3F0EC is the text colour used when a menu is closed. 0xFF2976A2 is used
					// for the open state under the dark theme.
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
				// This default differs from the one used in onCreate. See the note on the
				// "compact" preference there.
				String pref = myPrefs1.getString("compact","false");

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

				searchReminder();
				hide_all();

				color_reset();
			} });


		Intent old_todo = new Intent(this, new_todo_old.class);

		new_todo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Below API level 5, new_todo_old is started; on level 5 and later, the new_todo
				// screen is used.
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

				i = 4;
				// An empty s means no search is active, so the whole list is reloaded in the
				// chosen order. Otherwise the last search is re-run in that order.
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

				// The modified-date orders always go through searchData, even when s is empty.
				// That is unlike the other sort buttons.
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

		// The settings row starts hidden, to match settings_item being 0.
		settings.setVisibility(View.GONE);   	
		settings_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The settings panel opens only when thisPackage equals "extensive_notes_donate";
				// any other value sends every tap to upgradePro() instead.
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
				// In this preference, "true" is labelled "Confirm Delete (off)". The stored flag
				// is the inverse of the label.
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
					// The label is updated after the commit, so it matches what is stored.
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

				// a records whether the search row is open: 0 means closed, 1 means open.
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
			   	
			   		// priority_item is a fresh local set to 0 on every tap. The first branch
			   		// therefore always runs, and this button can only show the priority row, never
			   		// hide it.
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

		// Turning private view on is handed to PrivateViewable(). Turning it off is done here:
		// store "!=1", hide private rows, then refresh the summary and list so they stop showing
		// private data.
		show_private.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences myPrefs1 = getSharedPreferences(PREF_FILE_NAME,MODE_PRIVATE);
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

					// fillSummary() and sortBy() run after the commit so they read the new
					// "show_private" value.
					fillSummary();

					sortBy();
				}
				color_reset();
				hide_all();

			} });

	}


}
