package com.quabera.app.extensive_notes_donate;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.net.URL;
import java.util.Locale;

public class Todo extends ListActivity {
    
        SimpleCursorAdapter todo;
        Cursor todoCursor;
	/**
	 * These request codes tell apart the results that come back to this activity, so each one must
	 * stay distinct. The values 4 and 5 are not used here.
	 */
	private static final int ACTIVITY_CREATE=0;
	private static final int ACTIVITY_EDIT=1;
	private static final int GALLERY_IMPORT=2;
	private static final int CAMERA_IMPORT=3;
	private static final int TEXT_IMPORT=6;
        private databaseHelper dbNotes;
	private EditText todoBox;
	private Uri cameraUri;
	private String todo_status;
	private TextView confirm_delete,refs,about_dialog,alpha_desc,priority_all,priority_high,priority_medium,priority_low,private_count;
	private EditText searchText;
	private String sub,todoEntry,calendar_pref,cal_pref,todoSubject,status,priority,isprivate;
	private TextView new_audio,view_private,caps,lyrics,alpha,calc,unit_convert,import_file,new_search,tts_locale,show_private,videosummary_count,view_video,new_video,title_bar,audiosummary_count,view_audio,stopwatch,weather,sort,hide_panel,title_camera,google_translate,statPending,statComplete,shoppingList,settings_but,small_summary,currency_converter,launchers,barcode_scanner,days_until,view_accounts,view_notes,view_todos;
	private long delete_id;	
	private int settings_item,sort_item,folder_item,new_item,paint_item,extra_item;
	private String imported_file,PASS;
	private URL importURL;
        /**
         * "Default" marks an optional field or folder that has no value of its own.
         */
        private String optional3="Default",optional4="Default",optional5="Default",folder="Default",image2="Default",image3="Default";
        private LinearLayout myLayout,bottom_bar,searchBar;
	private TableLayout main_table,summary_table,extrasTable,sortTable,newTable,settingsTable,list_item;         
        private TableRow search,paint_row,extras_row,new_row,folder_row,priority_row,sort_row,sort_row2,settings,settings2,settings3,extras_row2,extras_row3,extras_row4,private_summary,audio_summary,video_summary,incorrect;
	private Integer i;
	private String import_title,import_body;
	private String s="";
        /**
         * Seconds since the epoch, taken once when the activity object is created. It is not
         * refreshed afterwards, so it goes stale the longer the activity lives.
         */
        private long unixTime = System.currentTimeMillis() / 1000L;
        private Long alarm;
        private String table_pref;
        private TextView hide_sum;
        private Double latitude,longitude;
        private String tbl_pref;
        private Locale preferred_locale; 
        private TextView date_pref;
        private TextView hour_time;
        private String importedSub;
        private String PREF_FILE_NAME = "PrefFile";
        /**
         * This holds only the service name string; the manager itself still has to be looked up.
         */
        private String ns = Context.NOTIFICATION_SERVICE;
	private TextView accounts_count,accounts_folder,change_password,extras,folder_private,foldersummary_count,foldersummary_text,foldersummary_view,hide_cal,mypriority1,new_account,newest,note_count,oldest,paint_camera,paint_canvas,paint_gallery,show_images,themes,titlebar;
	/**
	 * Build.VERSION.SDK is a String, so it is parsed to get a number that can be compared.
	 */
	private int sdk = new Integer(Build.VERSION.SDK).intValue();
	private TextView todo_count,custom_folders,manage_db,appearance,folder_management,pReminders,folders,folder_scs,unified_folder,startup_folder;
	private String storedPassword;
	private TextView new_menu,classic_look,blank_canvas,folder_note,folder_todo,folder_video,folder_audio,new_todo,new_note,new_private,new_folder;
        
	
	String myPath = this.getClass().getPackage().getName();
	String[] package_name = myPath.split("\\."); 
	/**
	 * Field initializers run in source order, so myPath and package_name must stay above this
	 * line. For this package the split gives four segments, so index 3 is
	 * "extensive_notes_donate". A package with fewer than four segments would throw
	 * ArrayIndexOutOfBoundsException while the activity is being constructed.
	 */
	private String thisPackage=package_name[3];
        private String errorText;
        private String mes;
        private String placeholder;

}
