package com.quabera.app.extensive_notes_donate;
import android.app.ListActivity;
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
 * The activity is its own TextToSpeech init listener, so the engine's init callback arrives here.
 */
public class Notes extends ListActivity implements TextToSpeech.OnInitListener {

	private ImageView clock, tag, tagged, list_image, checked, image_main, video_note;
	private EditText searchText;
	private LinearLayout myLayout, searchBar, bottom_bar; 
	private TableLayout list_item, main_table, summary_table;
	private TableRow folder_row, settings, settings2, settings3, sort_row, sort_row2, incorrect, paint_row, video_summary,
		priority_row, extras_row, extras_row2, extras_row3, extras_row4, audio_summary, private_row, search, new_row;
	private TableLayout settingsTable, extrasTable, sortTable, newTable, image_table;
	private TextView date_pref, lastModified, manage_db, 
	titlebar, sort, folder_todo, folder_note, folder_audio, folder_video, folders, folder_management, new_folder, 
	custom_folders, alpha, settings_but, confirm_delete, 
	priority_all, priority_high, priority_medium, priority_low, extras, import_file, calc, 
	folder_private, new_note, new_audio, new_todo, new_video, new_private, new_search, newest, oldest, caps, 
	title_camera, paint_camera, paint_gallery, paint_canvas, note_count, todo_count, 
	unit_convert, weather, currency_converter, shoppingList, lyrics, startup_folder, refs, themes, 
	audiosummary_count, view_notes, view_todos, view_audio, view_video,
	new_account, view_private, private_count, show_private, accounts_folder, accounts_count, view_accounts, barcode_scanner, videosummary_count, launchers, mypriority1, 
	alpha_desc, hour_time, show_images, pReminders, small_summary, hide_sum, appearance,
	folder_scs, blank_canvas, tts_locale, 
	google_translate,
	about_dialog, foldersummary_text, foldersummary_view, foldersummary_count, hide_panel, hide_cal,
	new_menu, oldModified, change_password, days_until, stopwatch, unified_folder;
	SimpleCursorAdapter notes, todo;
	private TableRow private_summary;
	private String placeholder, isprivate, folder = "Default", file_uri, errorText, image_preference,
	status, PASS, priority, 
	speech1, speech2, imported_file, optional3 = "Default", optional4 = "Default", optional5 = "Default", image_pref, table_pref, calendar_pref, tbl_pref,
	cal_pref;
	int folder_item, settings_item, sort_item, paint_item, extra_item, noteCount, new_item, a, i;
	private long delete_id;
	private Uri cameraUri;
	private Cursor c;
	/**
	 * These request codes share one space with ACTIVITY_CREATE (0) and ACTIVITY_EDIT (1), so every
	 * value must stay distinct or results would be routed to the wrong handler.
	 */
	private static final int GALLERY_IMPORT=2, CAMERA_IMPORT=3, TEXT_IMPORT=6;
	private databaseHelper dbNotes;
	private static final int ACTIVITY_CREATE=0;
	private static final int ACTIVITY_EDIT=1;
	private Long alarm;
	private String importError, importedSub, stat;
	private TextToSpeech tts;
	/**
	 * Bitmaps stay in this map until they are removed, for as long as the activity instance lives.
	 */
	public HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();
	private URL importURL;
	private String import_body;
	private Locale preferred_locale;
    	private int my_password;
	private Double latitude, longitude;
	private Calendar current_cal;
	private String storedPassword, image2 = "Default", image3 = "Default";
	/**
	 * This is seconds since the epoch, taken once when the activity object is built, and it is not
	 * refreshed later.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String PREF_FILE_NAME = "PrefFile", s = "", ns = "notification";
	/**
	 * Build.VERSION.SDK is a string, so it is parsed here, and a non-numeric value would throw
	 * NumberFormatException during construction.
	 */
	private int sdk = new Integer(Build.VERSION.SDK);
	String myPath = getClass().getPackage().getName();
	/**
	 * For this package the split gives "com", "quabera", "app", "extensive_notes_donate",
	 * so index 3 is "extensive_notes_donate". getClass() returns the runtime class, so a subclass
	 * in another package would split differently, and a package with fewer than four segments
	 * would throw ArrayIndexOutOfBoundsException here.
	 */
	String[] package_name = myPath.split("\\.");
	//fourth segment of this class's package name
	private String thisPackage = package_name[3];

	/**
	 * These result codes must not clash with RESULT_OK (-1), RESULT_CANCELED (0) or
	 * RESULT_FIRST_USER (1).
	 */
	private static final int RESULT_CLOSE_ALL = 96, RESULT_LOGIN = 97;

}
