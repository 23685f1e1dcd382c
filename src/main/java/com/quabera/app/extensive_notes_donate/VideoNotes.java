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

/**
 * This list screen keeps its view, cursor, import and preference state in fields. It receives the
 * text-to-speech engine's initialisation callback.
 */
public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener 
{

	/**
	 * These are request codes for activity results. Each must stay distinct so a returning result
	 * can be matched to the request that started it.
	 */
	private static final int ACTIVITY_CREATE=0;
	private static final int ACTIVITY_EDIT=1;
	private static final int GALLERY_IMPORT = 2;
	private static final int CAMERA_IMPORT = 3;
	private static final int TEXT_IMPORT = 6;
	
	/**
	 * Build.VERSION.SDK is a String, so this parses it and unboxes the result to an int. A
	 * non-numeric value would throw NumberFormatException during construction.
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
	
	private Cursor c;
	private databaseHelper dbNotes;
	
	/**
	 * This is taken once, when the instance is created, in whole seconds. It does not advance
	 * while the activity stays alive.
	 */
	private long unixTime = System.currentTimeMillis()/1000L;
	
	private String tbl_pref;
	
	private TextView titlebar;
	
	private TextView themes;
	
	private String placeholder;
	private Double latitude, longitude;
	private String video_stat;
	private String isprivate,priority;
	
	private long delete_id;
	private String status;
	
	private URL importURL;
	private Uri cameraUri;

	private Long alarm;
	int i;
	int a;
	
	private int new_item;
	private int folder_item;
	private int settings_item;
	private int sort_item;
	private int paint_item;
	private int extra_item;

    private LinearLayout bottom_bar,bottom_bar1;                //bottom bar

    private TextView tts_locale, hide_panel, hide_cal, hide_sum;
    private TextView confirm_delete;
    private Locale preferred_locale;
    SimpleCursorAdapter notes;
    
    

    private TableLayout newTable,summary_table;
    
    private TableRow new_row, private_row, folder_row, priority_row;
    private TableRow notes_summary,todo_summary,audio_summary,audio_summary1,video_summary,video_summary1,private_summary,private_summary1;
    
    private TableRow sort_row,sort_row2,paint_row,extras_row,extras_row2, extras_row3, extras_row4;
    
    private TableRow settings,settings2,settings3;
    
    private TableRow search, incorrect;
    
    private TextToSpeech tts;
    private String speech1;
    private String speech2;
    
    private String calendar_pref;
	
    private String PASS;
    
    private TableLayout sortTable, settingsTable, extrasTable;
    
    private String PREF_FILE_NAME = "PrefFile";
	
	private TableLayout main_table,list_item;
	
	/**
	 * This holds the service name string, not the service itself.
	 */
	private String ns = Context.NOTIFICATION_SERVICE;
	
	/**
	 * Field initializers run in declaration order, so myPath and package_name must stay above
	 * thisPackage. getClass() reports the runtime class, so a subclass in another package would
	 * change this path.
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
	
    private String table_pref;
    
    // import variables
    private String imported_file,importedSub;
    private String import_title;
    private String import_body;
    private String errorText, importError;
    
    private String storedPassword;
    
    private TextView newest, oldest, accounts_count, todo_count,
    	note_count, audiosummary_count, videosummary_count, private_count, foldersummary_count, foldersummary_text;
    
    private TextView foldersummary_view, view_todos, view_notes, view_audio, view_video, view_private, view_accounts,unified_folder;
    private TextView refs;
    private TextView accounts_folder,folder_note,folder_todo,folder_audio,folder_video,folder_private,folder_scs;
    
    
	/**
	 * These values start as "Default" rather than null.
	 */
	private String folder = "Default", image2 = "Default",image3 = "Default";
	
	private String s = "", optional3 = "Default", optional4 = "Default", optional5 = "Default";
	private TextView new_note, calc,new_audio,new_search,new_todo,new_video,new_private,new_account,new_folder,new_menu,
		custom_folders,google_translate,currency_converter,unit_convert,launchers,appearance,blank_canvas,classic_look,
		manage_db,folders,about_dialog,settings_but,small_summary,sort,extras,lyrics,folder_management,change_password,
		barcode_scanner,stopwatch,weather,shoppingList,show_private,show_images,startup_folder,import_file,
		paint_camera,paint_canvas,paint_gallery,mypriority1,days_until;
	
	private TextView title_bar;
	private TextView lastModified,oldModified;

	private TextView priority_all,priority_high,priority_medium,priority_low,title_camera;
	
}
