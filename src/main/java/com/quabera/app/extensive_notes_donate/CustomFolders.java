package com.quabera.app.extensive_notes_donate;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * TextToSpeech.OnInitListener lets the tts engine report back once it has finished initializing.
 */
public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener{
	private TextView note_count, todo_count, private_count;
	private ImageView checked, clock, tag, tagged;
	private Cursor c;
	private databaseHelper dbNotes;
	SimpleCursorAdapter notes, todo;
	private LinearLayout myLayout, bottom_bar, searchBar;
	private EditText searchText;
	private String PREF_FILE_NAME="PrefFile";
	private TableRow priority_row, settings, settings2, settings3, search, sort_row, new_row, 
	folder_row, private_row, sort_row2, extras_row, extras_row2, extras_row3, extras_row4, 
	incorrect, audio_summary, video_summary, private_summary, paint_row;
	private TextView settings_but, sort, priority_all, priority_high, priority_medium, 
	priority_low, alpha, alpha_desc, caps, newest, oldest, manage_db, themes, show_private, change_password, 
	oldModified, lastModified, confirm_delete, titlebar, lyrics, 
	new_note, new_todo, folder_management, extras, custom_folders, appearance, 
	show_images, tts_locale, about_dialog, pReminders, videosummary_count, audiosummary_count,
	refs, view_notes, view_todos, view_private, foldersummary_view, 
	paint_camera, folder_scs, paint_gallery, paint_canvas, new_private, title_camera, google_translate,
	folder_video, folder_audio, new_video, new_audio, small_summary, launchers, startup_folder,  
	view_accounts, foldersummary_text, foldersummary_count, folder_note, folder_todo, folder_private, barcode_scanner,
	accounts_folder, accounts_count, import_file, hide_sum, hide_cal, hide_panel,
	blank_canvas, calc, currency_converter, mypriority1, new_account, new_folder, new_menu, new_search,
	shoppingList, stopwatch, unified_folder, unit_convert, view_audio, view_video, weather;
	int settings_item,i,noteCount,sort_item,folder_item,new_item,extra_item,paint_item,a;
	private TableLayout main_table,list_item,sortTable,newTable,settingsTable,
	image_table,extrasTable,summary_table;
	/**
	 * Until another folder is chosen, "Default" names the folder in use.
	 */
	private String folder = "Default";
	private String status;
	private String s="";
	private TextView folders, days_until, hour_time, date_pref;
	private long delete_id;
	private int my_password;
	private TextToSpeech tts;
	private String tbl_pref, stat, image_pref, priority, isprivate, table_pref, PASS, 
	image2 = "Default", image3="Default", file_uri, myText, storedPassword, placeholder; 
	private Calendar current_cal;
	private Locale preferred_locale;
	private Long alarm;
	/**
	 * Build.VERSION.SDK is a String, so it is parsed into an int here. A value that is not numeric
	 * would throw NumberFormatException during construction.
	 */
	private int sdk= new Integer(Build.VERSION.SDK);
	private URL importURL;
	private String calendar_pref, cal_pref, errorText;
	private ImageView list_image, image_main, video_note;
	/**
	 * This is seconds since the epoch, taken once when the activity object is created. It is not
	 * refreshed afterwards.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String import_body, imported_file;
	private String speech1, speech2, image_preference, importedSub, importError;
	private String optional4="Default";
	private String optional5="Default";
	private Double longitude,latitude;
	
	//Notification service name
	private String ns = Context.NOTIFICATION_SERVICE;
	
	/**
	 * Bitmaps are keyed by string, and an entry stays in the map until something removes it.
	 */
	public HashMap<String,Bitmap> mImageCache = new HashMap<String, Bitmap>();
	
	//Last segment of the package name
	String myPath = this.getClass().getPackage().getName(); 
	String[] package_name = myPath.split("\\.");
	/**
	 * Field initializers run in declaration order, so myPath must be set before this split. For
	 * this package the split gives four segments, and index 3 is "extensive_notes_donate". A
	 * package name with fewer than four segments would throw ArrayIndexOutOfBoundsException while
	 * the activity is being constructed.
	 */
	private String thisPackage = package_name[3];
	
	// REQUEST CODES
	private static final int ACTIVITY_CREATE = 0;
	/**
	 * The request codes must stay distinct so that results coming back to this activity can be
	 * told apart.
	 */
	private static final int ACTIVITY_EDIT = 1;
	private static final int GALLERY_IMPORT = 2;
	private static final int CAMERA_IMPORT = 3;
	private static final int TEXT_IMPORT = 6;
	
	private Uri cameraUri;
	private String optional3="Default";
}
