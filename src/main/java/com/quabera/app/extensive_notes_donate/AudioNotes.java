package com.quabera.app.extensive_notes_donate;

import android.app.ListActivity;
import android.database.Cursor;
import android.net.Uri;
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

/**
 * List screen that also receives text-to-speech engine initialisation callbacks through
 * OnInitListener.
 */
public class AudioNotes extends ListActivity implements TextToSpeech.OnInitListener {

	/**
	 * Request codes for the activities this screen starts. Results are told apart by these values,
	 * so each must stay distinct. 4 and 5 are not used here.
	 */
	private static final int ACTIVITY_CREATE = 0;
    private static final int ACTIVITY_EDIT = 1;
    private static final int GALLERY_IMPORT = 2;
    private static final int CAMERA_IMPORT = 3;
    private static final int TEXT_IMPORT = 6;
    int a;
    private int folder_item;
    private int new_item;
	int paint_item;
	private int extra_item;	
	private int sort_item;
	private int settings_item;
	private String imported_file;
    private TableLayout list_item;
      private Cursor c;
      private TextView days_until;
      private TextView hour_time;
      private TextView titlebar;
      private Long alarm;
      private ImageView checked;
      private ImageView tagged;
      private URL importURL;
      private String importError;
      private String status;
      private String errorText;
      private ImageView list_image;
      private TextView pReminders;
      private ImageView tag;
      private ImageView video_note;
      private databaseHelper dbNotes;
      private String placeholder;
      private ImageView clock;
      private String isprivate;
      private String priority;
      SimpleCursorAdapter notes;
	private EditText searchText;
	private String PASS;
	private String storedPassword;
	private String import_title;
	private String import_body;
	private LinearLayout myLayout;
	private TextView mypriority1;
	private TextView todo_count;
	private TextView priority_all;
	private TextView priority_high;
	private TextView priority_medium;
	private TextView priority_low;
	private TextView unit_convert;
	private TextView currency_converter;
	private TextView folder_note;
	private TextView folder_audio;
	private TextView folder_video;
	private TextView folder_scs;
	private TextView folder_todo;
	private TextView folder_private;
	private TableRow folder_row;
	private TextView view_private;
	private TextView view_notes;
	private TextView view_audio;
	private TextView private_count;
	private TextView videosummary_count;
	private TextView audiosummary_count;
	private TextView note_count;
	private TextView alpha_desc;
	private long delete_id;
    /**
     * Seconds since the epoch, fixed when the activity object is created. It is not refreshed
     * later, so an instance that lives for hours still holds its creation time.
     */
    private long unixTime = System.currentTimeMillis() / (long) 1000;
    private TextView calc;
    private TextView sort;
    private TextToSpeech tts;
    private String speech1,speech2;
    /**
     * Folder name starts as "Default" rather than null, so it can be used before any folder is
     * chosen.
     */
    private String folder = "Default";
    private String calendar_pref;
    private String table_pref;
    private String audio_stat;
    private String cal_pref;
    private String importedSub;
    /**
     * Build.VERSION.SDK is the API level as a string, parsed here once per instance. A non-numeric
     * value would throw NumberFormatException at construction.
     */
    private int sdk = new Integer(android.os.Build.VERSION.SDK).intValue();
    int i;
    private TableRow audio_summary;
    private TableRow todo_summary;
    private TableRow video_summary;
    private TableRow private_summary;	
    private TableRow audio_summary1;
    private TableRow private_summary1;
    private TableRow video_summary1;
    private String tbl_pref;
    private TextView classic_look;
    private TableRow sort_row2;
    private TextView refs;
    private TextView weather;
    private TextView tts_locale;
    private Locale preferred_locale;
    private TableRow extras_row;
    private TableRow extras_row2;
    private TableRow extras_row3;
    private TableRow extras_row4;
    private TextView extras;
    private LinearLayout searchBar;
    private TextView view_todos;
    private TextView view_video;
    private TableRow search;
    private TableRow settings2;
    private TableRow settings3;
    private TextView settings_but;
    private TextView barcode_scanner;
    private TextView stopwatch;
    private TextView launchers;
    private TextView shoppingList;
    private TextView lyrics;
    private LinearLayout bottom_bar;
    private LinearLayout bottom_bar1;
    private TextView summary_bar;
    private TableRow notes_summary;
    private TableLayout main_table;
    private TableLayout summary_table;
    private TextView small_summary;
    private TextView title_bar;
    private TableLayout newTable;
    private TableRow new_row;
    private TextView caps;
    private TextView alpha;
    private TableRow priority_row;
    private TableLayout sortTable;
    private TextView foldersummary_count;
    private TextView folders;
    private TextView foldersummary_view;
    private TextView new_audio;
    private TextView new_video;
    private TextView new_note;
    private TextView new_todo;
    private TextView new_search;
    private TextView new_folder;
    private TextView new_private;
    private TextView oldest;
    private TextView newest;
    private TextView lastModified;
    private TextView oldModified;
    private TextView accounts_folder;
    private TextView about_dialog;
    private Double longitude;
    private Double latitude;
    private TableRow sort_row;
    private TableLayout settingsTable;
    private TableRow settings;
    private TableLayout extrasTable;
    private TableRow private_row;
    private TableRow incorrect;
    private TextView themes;
    
    private TextView new_menu;
    private TextView folder_management;
    private TextView change_password;
    private TextView manage_db;
    private TextView confirm_delete;
    private String s = "";

	private TextView accounts_count;
	private TextView view_accounts;
	private TextView new_account;
	private TextView foldersummary_text;
	private TextView show_private;
	private TextView custom_folders;
	private TextView hide_cal;
	private TextView show_images;
	private TextView unified_folder;
	private TextView google_translate;
	private TextView appearance;
	private TextView blank_canvas;
	private TextView paint_camera;
	private TextView paint_gallery;
	private TextView paint_canvas;
	private TableRow paint_row;
	private TextView title_camera;
	private TextView import_file;
	private Uri cameraUri;
	/**
	 * The optional and image fields start as "Default" too, giving them a non-null value from the
	 * start.
	 */
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private TextView date_pref;
	
	private TextView hide_panel;
	private TextView hide_sum;
	private TextView startup_folder;
	/**
	 * Name of the shared preferences file. Changing it points the app at a different, empty file,
	 * and previously saved settings are no longer seen.
	 */
	private String PREF_FILE_NAME = "PrefFile";	
	
	// Notification service name
	private String ns = "notification";
    
    /**
     * Field initializers run in declaration order, so this must stay above package_name and
     * thisPackage, which read it during construction.
     */
    String myPath = getClass().getPackage().getName();
	/**
	 * split takes a regular expression, so the dot is escaped. An unescaped "." matches every
	 * character and yields an empty array.
	 */
	String[] package_name = myPath.split("\\.");

	/**
	 * Takes the fourth dot-separated segment of this class's package name. For
	 * com.quabera.app.extensive_notes_donate that is extensive_notes_donate. Renaming the
	 * package to fewer than four segments makes this throw ArrayIndexOutOfBoundsException while
	 * the activity is being built.
	 */
	private String thisPackage = package_name[3];

}
