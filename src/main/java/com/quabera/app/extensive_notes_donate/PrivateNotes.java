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
import java.util.HashMap;
import java.util.Locale;

/**
 * The activity is its own TextToSpeech init listener, so speech should only be used after onInit
 * has been called.
 */
public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {

	private TextView title_camera, launchers, note_count, folder_note, folder_video, folder_audio, folder_todo, folder_private,
			view_video, view_audio, new_video, new_audio, todo_count, videosummary_count, audiosummary_count, 
			privatesummary_count, view_accounts, view_todos, accounts_count, folder_scs, startup_folder, tts_locale, 
			date_pref, unified_folder, shoppingList, pReminders, custom_folders, 
			view_notes, new_menu, new_note, new_todo, view_private, new_search, 
			paint_gallery, paint_camera, paint_canvas, classic_look, alpha_desc, alpha, priority_all, 
			folder_management, change_password, themes, show_private, oldModified, hide_panel,
			lastModified, foldersummary_text, foldersummary_count, foldersummary_view, stopwatch, private_count, caps, refs,
			lyrics, weather, hour_time, days_until, new_folder, folders, sort, oldest, barcode_scanner,
			manage_db, hide_sum, hide_cal, import_file, confirm_delete, extras, new_account, new_private, 
			google_translate, priority_low, priority_medium, priority_high, accounts_folder,
			calc, show_images, unit_convert, currency_converter, newest, appearance,
			about_dialog, blank_canvas, mypriority1, settings_but, small_summary, titlebar
			;
	SimpleCursorAdapter notes;
	private TextToSpeech tts;
	private EditText searchText;
	private Cursor c;
	private ImageView clock, checked, image_main, tagged, tag;
	private LinearLayout searchBar, myLayout, bottom_bar, bottom_bar1;
	private databaseHelper dbNotes;
	private long delete_id;
	private TableLayout newTable, sortTable, image_table, list_item, extrasTable, main_table, summary_table, settingsTable;
	private TableRow settings, settings2, settings3, priority_row, new_row, sort_row, 
		sort_row2, paint_row, search, folder_row, private_row,
		audio_summary, video_summary, private_summary, todo_summary, notes_summary,
		audio_summary1, video_summary1, private_summary1, extras_row, extras_row2, 
		extras_row3, extras_row4;
	private ImageView list_image, video_note;
	private String importedSub, import_title, import_body, speech1,
		speech2, PASS, priority, storedPassword, errorText, 
		image_pref, image_preference, importError, tbl_pref, table_pref, imported_file, 
		cal_pref, calendar_pref;
	private Double latitude, longitude; private URL importURL;
	private Locale preferred_locale; int paint_item, folder_item; private int sort_item, extra_item, settings_item, new_item;
	int a; int i;
	private static final int ACTIVITY_CREATE = 0; private static final int ACTIVITY_EDIT = 1;
	private static final int GALLERY_IMPORT = 2; private static final int CAMERA_IMPORT = 3;
	private static final int TEXT_IMPORT = 6;	
	/**
	 * Build.VERSION.SDK is the API level as a string; parsing it throws NumberFormatException if
	 * it is not numeric, and that would happen while the activity is being constructed.
	 */
	private int sdk = new Integer(Build.VERSION.SDK);
	/**
	 * Notes start out in the folder named Default until another folder is chosen.
	 */
	private String folder = "Default";
	/**
	 * Taken once when the activity object is created, in whole seconds since the epoch, so it does
	 * not change while the screen stays open.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L; private Long alarm;
	private String optional3 = "Default"; private String optional4 = "Default"; 
	private String optional5 = "Default";
	private Uri cameraUri; private String placeholder, s = "";
	private String image2 = "Default"; private String image3 = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	private String ns = Context.NOTIFICATION_SERVICE;
	/**
	 * Bitmaps stay here until they are removed, so every entry keeps its image memory alive for as
	 * long as this activity lives.
	 */
	public HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();
	// code to get package name
	String myPath = this.getClass().getPackage().getName();
	/**
	 * split takes a regular expression, so the dot must be escaped; a bare "." would match every
	 * character and leave an empty array.
	 */
	String[] package_name = myPath.split("\\.");
	// above code creates array of items separated by . and then selects the 4th item (array starts at 0)
	// in this case, array would look something like [0] com, [1] quabera, [2] app, [3] extensive_notes_donate and it gets [3] extensive_notes_donate
	private String thisPackage = package_name[3];

}
