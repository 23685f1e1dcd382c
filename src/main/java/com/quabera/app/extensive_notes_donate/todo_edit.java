package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * The fields are shared by the listeners built in onCreate and by the helper methods. Most values
 * read from the list row in onCreate stay here until updateValues writes them back.
 */
public class todo_edit extends ListActivity {

	/**
	 * Holds the last status text built for an insert or a status change. It reads "Pending since "
	 * or "Completed " followed by the formatted current date.
	 */
	private String status;
	private Cursor c;
	private Long alarm;
	private String oldTime;
	private String oldDate;
	private String noteTime;
	private String noteDOW;
	private String noteDOM;
	private LinearLayout myLayout;
	/**
	 * A toggle for the "more options" panel: 0 when it is closed and 1 when it is open. Every
	 * action that closes the panel also resets this to 0, so the next tap on more_options opens it
	 * again.
	 */
	private int import_item = 0;
	private LinearLayout bottom_bar;
	private TextView bottom_shortcut;
	private ImageView checked;
	private TextView bottom_delete;
	private TextView search_contents;
	private EditText subjectBox;
	private String priority = "Default";
	private String list_status;
	private String todoPercent;
	private String myDate;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID =1;
    private String todoEntry;
	private TextView sort_button;
	
	private TextView edit_subject;
	private EditText todoBox;
	private Button add_entry;
	private String todoSubject;
	private Button add_subject;
	/**
	 * The reminder time in milliseconds, as computed by the latest setAlarm call.
	 */
	private Long timeSet;
	/**
	 * Starts as the "Entries" column and is adjusted by one on each add or delete. updateValues
	 * replaces it with the pending count from dbNotes.
	 */
	private Integer todoEntries;
	private Integer todoCompleted;
	private String importError;
	private TextView markAll;
	private TextView unmarkAll;
	/**
	 * The row id of this list, read from the "_id" extra. It is used for renaming, the shortcut,
	 * deletion and the final write in updateValues.
	 */
	private Long mRowId;
    /**
     * The id of the task that is being edited or having its priority set. onContextItemSelected
     * sets it before updateTodo or updateTodoPriority reads it.
     */
    private Long editRow;
    private TextView priority_text;
    private String mypriority_text;
    private TableRow priority_row; 
    private TableLayout sortTable;
	private TextView priority_low;
	private TextView priority_high;
	private TextView priority_medium;
	private TextView priority_all;
	private LinearLayout searchBar;
	private TextView oldest;
	private TextView newest;
	private TextView alpha_desc;
	private TextView alpha;
	private TableRow sort_row;
	private TableRow sort_row2;
	private TextView delete_message;
	private TableLayout notify_message;
	private TableLayout moreTable;
	private TextView share;
	private TextView cal_entry;
	/**
	 * The same open/closed toggle as import_item, but for the sort panel.
	 */
	private int sort_item = 0;
    /**
     * 0 means the next Enter key or add tap inserts a new task. 1 means it overwrites the task at
     * editRow; the edit menu item sets 1, and the following save sets it back to 0.
     */
    private int editOrNew = 0;
    /**
     * The priority that updateTodo and updateTodoPriority write for a single task. It is kept
     * apart from priority, which belongs to the whole list.
     */
    private String task_priority = "Default";
    /**
     * The cursor that the current adapter is bound to. Each call to fillData, searchData or
     * sortTasks replaces it, and the click handlers read State and _id from its current row.
     */
    Cursor todoCursor;
    /**
     * Created once with the current time. setAlarm later overwrites it, so after a reminder is
     * set, the "add reminder" item seeds the pickers from the last reminder time.
     */
    Calendar cal = Calendar.getInstance();
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private TextView undo_message;
    private TableRow subjectRow;
    private TableRow entryRow;
    private TextView status_text;
    private TextView textTodo;
    private TextView mypriority1;
	private TextView bottom_statusbar;
	/**
	 * The task state that row clicks toggle and updateState writes. updateState resets it to 0
	 * afterwards, and saveTodo and the imports pass this field to insertTodo.
	 */
	private int state;
	/**
	 * The PendingIntent request code that setAlarm derives from the reminder time.
	 */
	private int alarm1;
	private TextView export_bottom;
	private String export_text;
	private String errorText;
    /**
     * Reused by the share and calendar listeners. Each one clears it with setLength(0) before
     * appending the task texts.
     */
    StringBuilder builder = new StringBuilder();
    private String[] imported_values = null;
    private TextView import_contacts;
    private TableRow import_row;
    private TableRow deleteRow;
    private TextView titlebar;
	private TextView import_text;
	private TextView statComplete;
	private TextView statPending;
	private TableRow moreRow2;
	private TextView more_options;
	private String imported_sub;
	SimpleCursorAdapter todo;

    //the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {
		        // Stores the picked date only and schedules nothing. The month is zero-based, as
		        // Calendar.set in setAlarm expects, so 0 means January.
		        public void onDateSet(DatePicker view, int year, 
		                              int monthOfYear, int dayOfMonth) {
		        mYear = year;
		        mMonth = monthOfYear;
		        mDay = dayOfMonth;
		    }
	};

	//the callback received when the user "sets" the time in the dialog
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {
		    // Picking the time is what schedules the reminder. setAlarm(1) combines these values
		    // with the date fields set by onDateSet.
		    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		    mHour = hourOfDay;
		    mMinute = minute;
		    setAlarm(1);
		}
    };

	/**
	 * Request codes passed to startActivityForResult. They let onActivityResult tell the returning
	 * results apart.
	 */
	private static final int GALLERY_IMPORT= 2;
	private databaseHelper dbNotes;
	static final int CONTACT_PICKER_RESULT = 4;
	static final int TEXT_IMPORT = 5;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_PROGRESS);
        
        //font size   
		String PREF_FILE_NAME = "PrefFile";
		// Mode 0 opens the preference file as private to the app. The same "PrefFile" file is read
		// all through this class.
		SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
		  
		  String onoff = sharedPreferences.getString("general_font_size", "Default");
		  // "large" and "dark" pick their own layouts, and every other value, including the
		  // default "Default", uses the plain layout.
		  if (onoff.equals("large")){
		   setContentView(R.layout.todo_edit_large);
		  }
		  else if (onoff.equals("dark")){
		   setContentView(R.layout.todo_edit_ambient);
		  }
		  else {
		   setContentView(R.layout.todo_edit);
		  }
		
	    setTitle("Edit to-do");
	    
	    moreTable = (TableLayout) findViewById(R.id.TableLayout02);
	    moreRow2 = (TableRow) findViewById(R.id.TableRow01);
		markAll = (TextView) findViewById(R.id.selectAll);
		unmarkAll = (TextView) findViewById(R.id.selectNone);
		search_contents = (TextView) findViewById(R.id.search_contents);
		sortTable = (TableLayout) findViewById(R.id.TableLayout01);
		share = (TextView) findViewById(R.id.share);
		cal_entry = (TextView) findViewById(R.id.cal_entry);
	    add_subject = (Button) findViewById(R.id.add_subject);
	    add_entry = (Button) findViewById(R.id.add_entry);
		edit_subject = (TextView) findViewById(R.id.edit_subject);
		export_bottom = (TextView) findViewById(R.id.export);
		import_text = (TextView) findViewById(R.id.import_text);
		more_options = (TextView) findViewById(R.id.more_options);
		import_contacts = (TextView) findViewById(R.id.import_contact);
		import_row = (TableRow) findViewById(R.id.import_row);
		statComplete = (TextView) findViewById(R.id.statComplete);
		statPending = (TextView) findViewById(R.id.statPending);
		oldest = (TextView) findViewById(R.id.oldest);
		newest = (TextView) findViewById(R.id.newest);
		alpha = (TextView) findViewById(R.id.alpha);
		alpha_desc = (TextView) findViewById(R.id.alpha_desc);
		mypriority1 = (TextView) findViewById(R.id.priority_sort);
		priority_row = (TableRow) findViewById(R.id.priority_row);
		priority_high = (TextView) findViewById(R.id.sort_high);
		priority_low = (TextView) findViewById(R.id.sort_low);
		priority_medium = (TextView) findViewById(R.id.sort_medium);
		priority_all = (TextView) findViewById(R.id.sort_all);
		sort_row = (TableRow) findViewById(R.id.sort_row);
		sort_row2 = (TableRow) findViewById(R.id.sort_row2);
		sort_button = (TextView) findViewById(R.id.sort);
	    priority_text = (TextView) findViewById(R.id.priority_text);
		// Underlines the priority label so that it looks tappable; a tap opens SetPriority.
		priority_text.setPaintFlags(priority_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	    myLayout = (LinearLayout) findViewById(R.id.mylayout);
	    titlebar = (TextView) findViewById(R.id.title_bar);
		searchBar = (LinearLayout) findViewById(R.id.searchBar);
	    bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar2);
		bottom_shortcut = (TextView) findViewById(R.id.shortcut);
		bottom_statusbar = (TextView) findViewById(R.id.statusbar);
		bottom_delete = (TextView) findViewById(R.id.delete);
		todoBox = (EditText) findViewById(R.id.searchText);
		subjectBox = (EditText) findViewById(R.id.subjectText);
		subjectRow = (TableRow) findViewById(R.id.widget36);
		entryRow = (TableRow) findViewById(R.id.widget34);
		delete_message = (TextView) findViewById(R.id.delete_message);
		notify_message = (TableLayout) findViewById(R.id.notify_message);
		undo_message = (TextView) findViewById(R.id.undo_message);
		status_text = (TextView) findViewById(R.id.status_text);	
		deleteRow = (TableRow) findViewById(R.id.delete_row);
		undo_message.setPaintFlags(undo_message.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// The subject row starts hidden, and the entry row and delete row start shown.
		subjectRow.setVisibility(View.GONE);
		entryRow.setVisibility(View.VISIBLE);
		deleteRow.setVisibility(View.VISIBLE);
        //used to capture the enter key
        todoBox.setOnKeyListener(new OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				  // Only ACTION_DOWN is handled. Without this check the key-up event of the same
				  // press would save the entry a second time.
				  if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
	                      (keyCode == KeyEvent.KEYCODE_ENTER)){

					InputMethodManager imm = (InputMethodManager)getSystemService(
							Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
					// editOrNew chooses between inserting and updating. After an update it returns
					// to 0, so the next Enter adds a new task again.
					if(editOrNew == 0){
						saveTodo();
						todoEntries = todoEntries + 1;//add 1 to entries since there's a new task
					}
					else {
						updateTodo();
						editOrNew = 0;
					}
					// Requery reloads the bound cursor so that the new or changed task appears.
					// Clearing the box afterwards readies it for the next entry.
					todoCursor.requery();
					todoBox.setText("");
	                return true;
	              }
	              
	              return false;
			}
        });
		
		//Add a new entry
		add_entry.setOnClickListener(new View.OnClickListener() {
			// Does the same work as the Enter key handler, for taps on the add button.
			public void onClick(View arg0) {
			
				InputMethodManager imm = (InputMethodManager)getSystemService(
		 					Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
				
				if(editOrNew == 0){
			    saveTodo();
				todoEntries = todoEntries + 1;
				}
				else{
				updateTodo();			
				editOrNew = 0;
				}
				todoCursor.requery();
				todoBox.setText("");
				   
			}	
		});

    //Connects to the database.
		dbNotes = new databaseHelper(this);
		// dbNotes has to be open before fetchTodoKey and fillData below query it.
		dbNotes.open();
		
        
     // get the row ID passed in the intent
		if (mRowId == null) {
		    // mRowId is still null at this point, so the id always comes from the launching
		    // intent. Without extras it stays null, and the list row is not read.
		    Bundle extras = getIntent().getExtras();	    
		    mRowId = extras != null ? extras.getLong("_id") 
	    	                               : null;
		}
		// ask the database manager to give us the list details based on the row ID
	    if (mRowId != null) {
	    // Reads the list row. The values it gives are later written back unchanged by updateValues
	    // unless the user edits them.
	    Cursor c = dbNotes.fetchTodoKey(mRowId);
	    startManagingCursor(c);
	    
	    // now surface the data from the database by
	    // looking the table columns and fetching
	    // the information we want
	    todoSubject = c.getString(  c.getColumnIndexOrThrow("Subject"));
	    todoEntries = c.getInt(     c.getColumnIndexOrThrow("Entries"));
	    todoCompleted = c.getInt(   c.getColumnIndexOrThrow("Completed"));	
	    alarm = c.getLong(          c.getColumnIndexOrThrow("Alarm"));
	    oldDate = c.getString(      c.getColumnIndexOrThrow("Date"));
	    oldTime = c.getString(      c.getColumnIndexOrThrow("Time"));
	    noteDOW = c.getString(      c.getColumnIndexOrThrow("WeekDay"));
	    noteDOM = c.getString(      c.getColumnIndexOrThrow("MonthDay"));
	    // A null Priority column makes equals throw a NullPointerException. The catch then shows a
	    // toast naming the subject and falls back to "Default".
	    try{
	    priority = c.getString(  c.getColumnIndexOrThrow("Priority"));
	    if(priority.equals("Default")){
	    priority_text.setText("PRIORITY: Default");
	    }
	    if(priority.equals("Low")){
	    priority_text.setText("PRIORITY: Low");
	    }
	    if(priority.equals("Medium")){
	    priority_text.setText("PRIORITY: Medium");
	    }
	    if(priority.equals("High")){
	    priority_text.setText("PRIORITY: High");
	    }
	    }catch (Exception e) {
	    priorityError(c.getString(  c.getColumnIndexOrThrow("Subject")));
	    priority = "Default";
	    }
	    Long curr = cal.getTimeInMillis();
	    curr.intValue();

	    delete_message.setText(todoSubject);

	    delete_message.setVisibility(View.VISIBLE);
	    
	    // alarm is 0 when no reminder is stored. A reminder already in the past is reset to 0
	    // here, so updateValues stores 0 and the reminder message is not shown.
	    if (alarm != 0) {
	    	// Both values are compared in milliseconds. A future reminder shows the scheduled
	    	// message and the undo link, which cancels it.
	    	if (alarm >= new Date().getTime()) {
	    		//alarm is in the future
	    		delete_message.setText("This To-Do has a reminder scheduled.");
	    		delete_message.setGravity(Gravity.RIGHT);
			    undo_message.setVisibility(View.VISIBLE);
	    	} else {
	    		alarm = (long) 0;//alarm is in the past, need to nullify
	    	}
	    }
	     }
	    fillData();
	    
	    registerForContextMenu(getListView());
		dbNotes = new databaseHelper(this);
		dbNotes.open();
		registerForContextMenu(getListView());
		
		final Intent galleryIcon = new Intent(this,todoIcon.class);
		
		//confirm deletion of a note
		bottom_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
			confirmDelete();	
			}});
		
		search_contents.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
			searchContents();
			}});
		
		cal_entry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				//requires a subject. If missing, give error.
				if(todoSubject != null){
				//rebuilds the string from the list
				builder.setLength(0);
				// Joins the subject's task texts, each followed by a comma. For tasks "milk" and
				// "eggs" the result is "milk,eggs,", with a trailing comma.
				Cursor c = dbNotes.getTodo(todoSubject);
				c.moveToFirst();
		        while (!c.isAfterLast()) {
		        String entry = c.getString(
		        		c.getColumnIndexOrThrow("Todo"));
		        builder.append(entry);
		        builder.append(",");
	            c.moveToNext();	
		        }  
				 export_text = builder.toString();
				 Long cal_date = System.currentTimeMillis();
				 // An ACTION_EDIT intent with the calendar event item type asks a calendar app to
				 // create an all-day yearly event. It starts and ends now, takes the list subject
				 // as its title and the task text as its description.
				 Intent intent = new Intent(Intent.ACTION_EDIT);
				 intent.setType("vnd.android.cursor.item/event");
				 intent.putExtra("beginTime", cal_date);
				 intent.putExtra("allDay", true);
				 intent.putExtra("rrule", "FREQ=YEARLY");
				 intent.putExtra("endTime", cal_date);
				 intent.putExtra("title", todoSubject);
				 intent.putExtra("description", export_text);
				 startActivity(Intent.createChooser(intent, "Entry"));
				 
				// Closes the more panel and resets import_item. Without the reset, the next
				// more_options tap would take the closing branch.
				moreTable.setVisibility(View.GONE);
   		        import_row.setVisibility(View.GONE);
   		        moreRow2.setVisibility(View.GONE);
   		        more_options.setBackgroundColor(255);
   		        more_options.setTextColor(0xFFF3F0EC);
				import_item = 0;
				}
				else{
				//Don't import
				Toast.makeText(todo_edit.this, "Please add a subject before adding a " +
						"calendar event.", Toast.LENGTH_SHORT).show();
								
				moreTable.setVisibility(View.GONE);
   		        import_row.setVisibility(View.GONE);
   		        moreRow2.setVisibility(View.GONE);
   		        more_options.setBackgroundColor(255);
   		        more_options.setTextColor(0xFFF3F0EC);
				import_item = 0;	
				}		
			}});
		
		priority_text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {	
			
			SetPriority();
			
			}});
		
		edit_subject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
			subjectEdit();
			moreTable.setVisibility(View.GONE);
	        import_row.setVisibility(View.GONE);
	        moreRow2.setVisibility(View.GONE);
	        more_options.setBackgroundColor(255);
	        more_options.setTextColor(0xFFF3F0EC);
			import_item = 0;
			
			}});
		
		export_bottom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				 
			exportOptions();
			}});
		
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
			//requires a subject
			if(todoSubject != null){
			//rebuilds the string from the list
			builder.setLength(0);
			// Builds the same comma-joined text as the calendar action. Without a subject the tap
			// does nothing and shows no message.
			Cursor c = dbNotes.getTodo(todoSubject);
			c.moveToFirst();
	        while (!c.isAfterLast()) {
	        String entry = c.getString(
	        		c.getColumnIndexOrThrow("Todo"));
	        builder.append(entry);
	        builder.append(",");
            c.moveToNext();	
	        }  
			 export_text = builder.toString();
			 // A plain-text ACTION_SEND with the subject line and the joined tasks. It is started
			 // without a chooser.
			 Intent intent = new Intent(Intent.ACTION_SEND);
			 intent.setType("text/plain");
			 intent.putExtra(Intent.EXTRA_SUBJECT, todoSubject);
			 intent.putExtra(Intent.EXTRA_TEXT, export_text);
			 startActivity(intent);
			}
			}});
		
		import_contacts.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
			
				// The picked contact comes back to onActivityResult under CONTACT_PICKER_RESULT,
				// where it becomes a task.
				Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,Contacts.CONTENT_URI);
				startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
			 moreTable.setVisibility(View.GONE);
   		        import_row.setVisibility(View.GONE);
   		        moreRow2.setVisibility(View.GONE);
   		        more_options.setBackgroundColor(255);
   		        more_options.setTextColor(0xFFF3F0EC);
				import_item = 0;
				}
			});
			
		import_text.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
			//requires a subject. If missing, give error.
			if(todoSubject != null){
			try{
			// Asks any app that handles ACTION_GET_CONTENT for a text file. The result comes back
			// under TEXT_IMPORT.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("text/*");
			startActivityForResult(intent, TEXT_IMPORT);
			
			// These lines run only if startActivityForResult did not throw. When no app can handle
			// the intent, the catch shows fmError and the panel stays open.
			moreTable.setVisibility(View.GONE);
   		    import_row.setVisibility(View.GONE);
   		    moreRow2.setVisibility(View.GONE);
   		    more_options.setBackgroundColor(255);
   		    more_options.setTextColor(0xFFF3F0EC);
			import_item = 0;
			}
			catch (Exception e)
			{
				// Any exception from the start call lands here, including the
				// ActivityNotFoundException that is thrown when no app handles the intent.
				fmError();
			}
			}else{
			//Don't import
			importFileError();
						
			moreTable.setVisibility(View.GONE);
   		    import_row.setVisibility(View.GONE);
   		    moreRow2.setVisibility(View.GONE);
   		    more_options.setBackgroundColor(255);
   		    more_options.setTextColor(0xFFF3F0EC);
			import_item = 0;
			}
			}	
			});
		
				bottom_shortcut.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
				    
				    createShortcut();
				    
				    moreTable.setVisibility(View.GONE);
		   		    import_row.setVisibility(View.GONE);
		   		    moreRow2.setVisibility(View.GONE);
		   		    more_options.setBackgroundColor(255);
		   		    more_options.setTextColor(0xFFF3F0EC);
				    import_item = 0;
					}});
				
		//Listeners for selecting from sort panel
		alpha_desc.setOnClickListener(new View.OnClickListener() {
			// Each sort entry passes a fixed code to sortTasks: alpha 1, alpha_desc 2, oldest 3,
			// newest 4, priority low 5, medium 6, high 7, completed 8, pending 9. sortTasks hands
			// the code to dbNotes.sortTodo. The panel is then closed and sort_item reset.
			public void onClick(View arg0) {
			
			// Code 2, the one sent by the alpha_desc entry.
			int sortType = 2;
			sortTasks(sortType);
			sort_row.setVisibility(View.GONE);
	    	   sort_row2.setVisibility(View.GONE);
	    	   sort_button.setBackgroundColor(255);
			   sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;	
			
			}});
		
		alpha.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			int sortType = 1;
			sortTasks(sortType);
			sort_row.setVisibility(View.GONE);
	    	   sort_row2.setVisibility(View.GONE);
	    	   sort_button.setBackgroundColor(255);
			   sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;	
			
			}});
		
		oldest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			int sortType = 3;
			sortTasks(sortType);
			sort_row.setVisibility(View.GONE);
	    	   sort_row2.setVisibility(View.GONE);
	    	   sort_button.setBackgroundColor(255);
			   sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;	
			
			}});
		
		newest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			int sortType = 4;
			sortTasks(sortType);
			sort_row.setVisibility(View.GONE);
	    	   sort_row2.setVisibility(View.GONE);
	    	   sort_button.setBackgroundColor(255);
			   sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;	
			
			}});
		
		// The priority filters close only priority_row, because the two sort rows were already
		// hidden when that row was opened.
		priority_high.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			int sortType = 7;
			sortTasks(sortType);
			priority_row.setVisibility(View.GONE);
			sort_button.setBackgroundColor(255);
			sort_button.setTextColor(0xFFF3F0EC);
			sort_item = 0;
			
			
			}});
		
		priority_low.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			int sortType = 5;
			sortTasks(sortType);
			priority_row.setVisibility(View.GONE);
			sort_button.setBackgroundColor(255);
			sort_button.setTextColor(0xFFF3F0EC);
			sort_item = 0;
			
			
		}});
		
		priority_medium.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			int sortType = 6;
			sortTasks(sortType);
			priority_row.setVisibility(View.GONE);
			sort_button.setBackgroundColor(255);
			sort_button.setTextColor(0xFFF3F0EC);
			sort_item = 0;
			
			
		}});
		
		// "All" does not sort. It rebinds the full list through fillData, which undoes any earlier
		// sort or search.
		priority_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			fillData();
			priority_row.setVisibility(View.GONE);
			sort_button.setBackgroundColor(255);
			sort_button.setTextColor(0xFFF3F0EC);
			sort_item = 0;
			}});
		
		// Shows the priority row in place of the two sort rows while the sort panel stays open.
		mypriority1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				int priority_item = 0;
				if (priority_item == 0){
	    	   sort_row.setVisibility(View.GONE);
	    	   sort_row2.setVisibility(View.GONE);
	    	   priority_row.setVisibility(View.VISIBLE);
				}
				else{
		        priority_row.setVisibility(View.GONE);	
	 	    	sort_row.setVisibility(View.GONE);
	 	    	sort_row2.setVisibility(View.GONE);
				}
			
			
			
		}});
		
		// Codes 8 and 9, from the completed and pending counters, go through the same sortTasks
		// path as the other sort entries.
		statComplete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			int sortType = 8;
			sortTasks(sortType);
			sort_row.setVisibility(View.GONE);
	    	   sort_row2.setVisibility(View.GONE);
	    	   sort_button.setBackgroundColor(255);
			   sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;	
		
		}});
		
		statPending.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			int sortType = 9;
			sortTasks(sortType);
			sort_row.setVisibility(View.GONE);
	    	   sort_row2.setVisibility(View.GONE);
	    	   sort_button.setBackgroundColor(255);
			   sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;	
			
		}});
		
		// Toggles the sort panel. The more panel is closed first so that the two panels are never
		// open together.
		sort_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			
			moreTable.setVisibility(View.GONE);
   		    import_row.setVisibility(View.GONE);
   		    moreRow2.setVisibility(View.GONE);
   		    more_options.setBackgroundColor(255);
   		    more_options.setTextColor(0xFFF3F0EC);   
			// The second setTextColor overrides the first, so the label ends up black unless the
			// dark theme sets its own color below.
			sort_button.setTextColor(0xFFF3F0EC);
			sort_button.setTextColor(Color.BLACK);						
			import_item = 0;

			if (sort_item == 0){
	    	   sortTable.setVisibility(View.VISIBLE);
				sort_row.setVisibility(View.VISIBLE);
				sort_row2.setVisibility(View.VISIBLE);
	    	   String PREF_FILE_NAME = "PrefFile";
	    	   SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
				  
				  // "large" and "Default" use the normal gradient, and "dark" uses the ambient
				  // gradient with its own text color. Any other value leaves the background
				  // unchanged.
				  String onoff = sharedPreferences.getString("general_font_size", "Default");
				  if (onoff.equals("large") || onoff.equals("Default")){
			    	  
			    	  //theme fonts/colors
					  sort_button.setBackgroundResource(R.drawable.tbar_gradient);
				  }
				  else if (onoff.equals("dark")){
					  sort_button.setBackgroundResource(R.drawable.tbar_gradient_ambient);
					  sort_button.setTextColor(0xFF2976A2);					 
				  }
	    	   // Marks the panel as open, so the next tap takes the closing branch.
	    	   sort_item =1;
			}
			else{
				sort_button.setTextColor(0xFFF3F0EC);
				sortTable.setVisibility(View.GONE);
				sort_row.setVisibility(View.GONE);
	    	   sort_row2.setVisibility(View.GONE);
	    	   sort_button.setBackgroundColor(255);
				sort_item = 0;	
			}
		
		}});
		
		bottom_statusbar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				//set your preferences (user defined date format)
				  String PREF_FILE_NAME = "PrefFile";
				  SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
				  String hour_pref = sharedPreferences.getString("time_preference", "false");
				  // The stored "Date" preference picks one of the six patterns below, so it must
				  // lie between 0 and 5. For example, 2 gives "dd/MM/yyyy HH:mm", while 0 gives a
				  // 12-hour time with an AM/PM marker.
				  Integer myDate1 = sharedPreferences.getInt("Date", 0);
				  String[] date_formats = new String[] {
				    "MMM dd, yyyy hh:mm aaa",
				    "MMM dd, yyyy HH:mm",
				    "dd/MM/yyyy HH:mm",
				    "dd-MM-yyyy HH:mm",
				    "dd.MM.yyyy HH:mm",
				    "yyyy-MM-dd HH:mm"};
					
				  SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
				  Date cdate = new Date();
				  String currentDate = cdf.format(cdate);
				
				updateValues();		
				String new_status =  "Pending since " + currentDate;
				galleryIcon.putExtra(android.content.Intent.EXTRA_SUBJECT, todoSubject);
	            galleryIcon.putExtra(android.content.Intent.EXTRA_TEXT, new_status);
	            galleryIcon.putExtra("_id", mRowId);
	    		// onActivityResult acts only on TEXT_IMPORT and CONTACT_PICKER_RESULT, so nothing
	    		// is done with the result of this request.
	    		startActivityForResult(galleryIcon, GALLERY_IMPORT);		
				
			}});
			

			undo_message.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
				
				// Mode 2 rebuilds the request code from the stored alarm time so that the cancel
				// matches the scheduled broadcast. Only after that may alarm be cleared to 0.
				setAlarm(2);		
				alarm = (long) 0;
				delete_message.setText("Reminder removed.");
			    undo_message.setVisibility(View.GONE);
			    delete_message.setGravity(Gravity.CENTER);
			    delete_message.setVisibility(View.VISIBLE);
				
				}});
			
			// Opens or closes the more panel. The sort rows are hidden, but sort_item is left as
			// it is, so if the sort panel was open, the next sort tap takes its closing branch.
			more_options.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
				 
				 sort_row.setVisibility(View.GONE);
	    	     sort_row2.setVisibility(View.GONE);
	    	     sort_button.setBackgroundColor(255);
				 more_options.setTextColor(0xFFF3F0EC);
				 sort_button.setTextColor(0xFFF3F0EC);			  
				 more_options.setTextColor(Color.BLACK);
				 // Like sort_button, the background and the dark text color follow the
				 // "general_font_size" preference.
				 if (import_item == 0){
				 moreTable.setVisibility(View.VISIBLE);
				 import_row.setVisibility(View.VISIBLE);
				 moreRow2.setVisibility(View.VISIBLE);
				 String PREF_FILE_NAME = "PrefFile";
		    	 SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
					  
					  String onoff = sharedPreferences.getString("general_font_size", "Default");
					  if (onoff.equals("large") || onoff.equals("Default")){
				    	  
				    	  //theme fonts/colors
				    	  more_options.setBackgroundResource(R.drawable.tbar_gradient);
				    	  
					  }
					  else if (onoff.equals("dark")){
						  more_options.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						  more_options.setTextColor(0xFF2976A2);
						  
						 
					  }
		    	 
				 import_item =1;
				 }
				else{
				    more_options.setTextColor(0xFFF3F0EC);  
				 	moreTable.setVisibility(View.GONE);
			        import_row.setVisibility(View.GONE);
			        moreRow2.setVisibility(View.GONE);
			        more_options.setBackgroundColor(255);
					import_item = 0;	
				}
			
				
			}});
			
			// Marks every task of the subject as completed with a single dbNotes.markItems call,
			// using state "1" and a "Completed" status with the current date. fillData then
			// redraws the rows.
			markAll.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
				
				//set your preferences (user defined date format)
				  String PREF_FILE_NAME = "PrefFile";
				  SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
				  String hour_pref = sharedPreferences.getString("time_preference", "false");
				  Integer myDate1 = sharedPreferences.getInt("Date", 0);
				  String[] date_formats = new String[] {
				    "MMM dd, yyyy hh:mm aaa",
				    "MMM dd, yyyy HH:mm",
				    "dd/MM/yyyy HH:mm",
				    "dd-MM-yyyy HH:mm",
				    "dd.MM.yyyy HH:mm",
				    "yyyy-MM-dd HH:mm"};
					
				  SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
				  Date cdate = new Date();
				  String currentDate = cdf.format(cdate);
				
				dbNotes.markItems(todoSubject, "1", "Completed " + currentDate);
				moreTable.setVisibility(View.GONE);
		        import_row.setVisibility(View.GONE);
		        moreRow2.setVisibility(View.GONE);
		        more_options.setBackgroundColor(255);
		        more_options.setTextColor(0xFFF3F0EC);
				import_item = 0;	
				fillData();
	
				
			}});
			
			// The reverse of markAll: it passes state "0" and a "Pending since" status with the
			// current date for every task of the subject.
			unmarkAll.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
				    
				//set your preferences (user defined date format)
				  String PREF_FILE_NAME = "PrefFile";
				  SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
				  String hour_pref = sharedPreferences.getString("time_preference", "false");
				  Integer myDate1 = sharedPreferences.getInt("Date", 0);
				  String[] date_formats = new String[] {
				    "MMM dd, yyyy hh:mm aaa",
				    "MMM dd, yyyy HH:mm",
				    "dd/MM/yyyy HH:mm",
				    "dd-MM-yyyy HH:mm",
				    "dd.MM.yyyy HH:mm",
				    "yyyy-MM-dd HH:mm"};
					
				  SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
				  Date cdate = new Date();
				  String currentDate = cdf.format(cdate);
				    
				dbNotes.markItems(todoSubject, "0", "Pending since " + currentDate);	
			    moreTable.setVisibility(View.GONE);
				import_row.setVisibility(View.GONE);
				moreRow2.setVisibility(View.GONE);
				more_options.setBackgroundColor(255);			
				more_options.setTextColor(0xFFF3F0EC);	
				import_item = 0;
				fillData();
		
				
			}});

	    }

	    // fills data from database by listing tasks for selected subject
	    //fetch data from db = getTodo
	    private void fillData() {
	    	todoCursor = dbNotes.getTodo(todoSubject);
		    startManagingCursor(todoCursor);
	    	
	    	String PREF_FILE_NAME = "PrefFile";
            SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
            //font size
            String onoff = sharedPreferences.getString("general_font_size", "Default");
            if (!onoff.equals("Default")){
             todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,new String[] {"Todo","Status"},new int[] { R.id.textTodo, R.id.status_text});
            }
            else{
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,new String[] {"Todo","Status"},new int[] { R.id.textTodo, R.id.status_text});
            }
		    
		    //set up your ListView onItemClickListener
		    getListView().setOnItemClickListener(new OnItemClickListener() {
		      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				  TextView text =(TextView) view.findViewById(R.id.textTodo);
				  state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
				  checked = (ImageView) view.findViewById(R.id.checked);
					// State 0 is pending and 1 is completed. The row is restyled at once, and the
					// requery below redraws it through the adapter's getView.
					if (state == 0)
						{
						state = 1;
					    // Keeps the in-memory completed count in step with the click. updateValues
					    // later replaces it with a count from the database.
					    todoCompleted = todoCompleted + 1;
						String PREF_FILE_NAME = "PrefFile";
						SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
						String onoff = sharedPreferences.getString("general_font_size", "Default");
						if (onoff.equals("dark"))
				    	  {
		        	    checked.setImageResource(R.drawable.checkbox_checked_white);
		        	    TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFF7C7F7E);
						text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		        	    
				    	  }else{
						//task has been completed
						checked.setImageResource(R.drawable.todo);
						TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFFAAAAAA);
						text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				    	 }
						// 1 writes a "Completed" status and 2 writes a "Pending since" status,
						// each with the current date.
						updateStatus(1);
						
						}
						else
						{
					    state = 0;
						todoCompleted = todoCompleted - 1;
						String PREF_FILE_NAME = "PrefFile";
						SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
						String onoff = sharedPreferences.getString("general_font_size", "Default");
						
						if (onoff.equals("dark"))
				    	  {
		        	    checked.setImageResource(R.drawable.checkbox_unchecked_white);
		        	    TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFFEEEEEE);
						text.setPaintFlags(text.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		        	    
				    	  }else{
						//task is pending again
						checked.setImageResource(R.drawable.checkbox_unchecked);
						TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFF4D4D4D);
						text.setPaintFlags(text.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
				    	 }
						updateStatus(2);
						
						}
					
					// Writes the new state and then resets the field to 0, so a later insert that
					// passes the state field starts as pending.
					updateState();
					todoCursor.requery();
		      }
		    });
		   
		    // Replacing the adapter swaps the list contents to the new cursor.
		    setListAdapter(todo);
		    
	    }

	    private void searchData(String query, int sort) {
	    	// The same binding and click handling as fillData, except that the cursor comes from
	    	// dbNotes.searchTodo with the query text and a sort code. searchContents always passes
	    	// 1.
	    	todoCursor = dbNotes.searchTodo(todoSubject, query, sort);
		    startManagingCursor(todoCursor);
		    
	    	String PREF_FILE_NAME = "PrefFile";
            SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
            //font size
            String onoff = sharedPreferences.getString("general_font_size", "Default");
            if (!onoff.equals("Default")){
             todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,new String[] {"Todo","Status"},new int[] { R.id.textTodo, R.id.status_text});
            }
            else{
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,new String[] {"Todo","Status"},new int[] { R.id.textTodo, R.id.status_text});
            }
		    
		    //set up your ListView onItemClickListener
		    getListView().setOnItemClickListener(new OnItemClickListener() {
		      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	  TextView text =(TextView) view.findViewById(R.id.textTodo);
				  state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
				  checked = (ImageView) view.findViewById(R.id.checked);
					if (state == 0)
						{
						state = 1;
					    todoCompleted = todoCompleted + 1;
						String PREF_FILE_NAME = "PrefFile";
						SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
						String onoff = sharedPreferences.getString("general_font_size", "Default");
						if (onoff.equals("dark"))
				    	  {
		        	    checked.setImageResource(R.drawable.checkbox_checked_white);
		        	    TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFF7C7F7E);
						text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		        	    
				    	  }else{
						//task has been completed
						checked.setImageResource(R.drawable.todo);
						TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFFAAAAAA);
						text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				    	 }
						updateStatus(1);
						
						}
						else
						{
					    state = 0;
						todoCompleted = todoCompleted - 1;
						String PREF_FILE_NAME = "PrefFile";
						SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
						String onoff = sharedPreferences.getString("general_font_size", "Default");
						
						if (onoff.equals("dark"))
				    	  {
		        	    checked.setImageResource(R.drawable.checkbox_unchecked_white);
		        	    TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFFEEEEEE);
						text.setPaintFlags(text.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		        	    
				    	  }else{
						//task is pending again
						checked.setImageResource(R.drawable.checkbox_unchecked);
						TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFF4D4D4D);
						text.setPaintFlags(text.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
				    	 }
						updateStatus(2);
						
						}
					
					updateState();
					todoCursor.requery();
		      }
		    });
		   
		    setListAdapter(todo);
		    
	    }

	    
	    private void sortTasks(int sort) {
	    	// The same binding and click handling as fillData, except that the cursor comes from
	    	// dbNotes.sortTodo with one of the codes set by the sort panel listeners.
	    	todoCursor = dbNotes.sortTodo(todoSubject, sort);
		    startManagingCursor(todoCursor);
		    
	    	String PREF_FILE_NAME = "PrefFile";
            SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
            //font size
            String onoff = sharedPreferences.getString("general_font_size", "Default");
            if (!onoff.equals("Default")){
             todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,new String[] {"Todo","Status"},new int[] { R.id.textTodo, R.id.status_text});
            }
            else{
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,new String[] {"Todo","Status"},new int[] { R.id.textTodo, R.id.status_text});
            }
		    
		    //set up your ListView onItemClickListener
		    getListView().setOnItemClickListener(new OnItemClickListener() {
		      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				  TextView text =(TextView) view.findViewById(R.id.textTodo);
				  state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
				  checked = (ImageView) view.findViewById(R.id.checked);
					if (state == 0)
						{
						state = 1;
					    todoCompleted = todoCompleted + 1;
						String PREF_FILE_NAME = "PrefFile";
						SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
						String onoff = sharedPreferences.getString("general_font_size", "Default");
						if (onoff.equals("dark"))
				    	  {
		        	    checked.setImageResource(R.drawable.checkbox_checked_white);
		        	    TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFF7C7F7E);
						text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		        	    
				    	  }else{
						//task has been completed
						checked.setImageResource(R.drawable.todo);
						TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFFAAAAAA);
						text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				    	 }
						updateStatus(1);
						
						}
						else
						{
					    state = 0;
						todoCompleted = todoCompleted - 1;
						String PREF_FILE_NAME = "PrefFile";
						SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
						String onoff = sharedPreferences.getString("general_font_size", "Default");
						
						if (onoff.equals("dark"))
				    	  {
		        	    checked.setImageResource(R.drawable.checkbox_unchecked_white);
		        	    TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFFEEEEEE);
						text.setPaintFlags(text.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		        	    
				    	  }else{
						//task is pending again
						checked.setImageResource(R.drawable.checkbox_unchecked);
						TextView tv = (TextView) view.findViewById(R.id.textTodo);
						tv.setTextColor(0xFF4D4D4D);
						text.setPaintFlags(text.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
				    	 }
						updateStatus(2);
						
						}
					
					updateState();
					todoCursor.requery();
		      }
		    });
		   
		    setListAdapter(todo);
		    
	    }
    
  //creates new entry
public void saveTodo() {
    // Grabs a copy of the text from the input field
	todoEntry = todoBox.getText().toString();
    //gets the time
    String PREF_FILE_NAME = "PrefFile";
    SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
    String hour_pref = sharedPreferences.getString("time_preference", "false");
    Integer myDate1 = sharedPreferences.getInt("Date", 0);
    String[] date_formats = new String[] {
    "MMM dd, yyyy hh:mm aaa",
    "MMM dd, yyyy HH:mm",
    "dd/MM/yyyy HH:mm",
    "dd-MM-yyyy HH:mm",
    "dd.MM.yyyy HH:mm",
    "yyyy-MM-dd HH:mm"};
    // A "Date" preference outside 0 to 5 would throw ArrayIndexOutOfBoundsException here, as it
    // would in every copy of this format table.
    SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
	Date cdate = new Date();
    String currentDate = cdf.format(cdate);
    //row status
    status = "Pending since " + currentDate;
	// This is where we write the new entry to the database.
		dbNotes.insertTodo(todoSubject,todoEntry, state, status);
		
}


// updates an existing entry
//updateValues will update listsize and completed
public void updateTodo() {
// Overwrites the text of the task at editRow and keeps task_priority, which was read from the row
// when editing began. The status is reset to "Pending since" with the current date.
String editTodo = todoBox.getText().toString();
String PREF_FILE_NAME = "PrefFile";
SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
String hour_pref = sharedPreferences.getString("time_preference", "false");
Integer myDate1 = sharedPreferences.getInt("Date", 0);
String[] date_formats = new String[] {
"MMM dd, yyyy hh:mm aaa",
"MMM dd, yyyy HH:mm",
"dd/MM/yyyy HH:mm",
"dd-MM-yyyy HH:mm",
"dd.MM.yyyy HH:mm",
"yyyy-MM-dd HH:mm"};
SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
Date cdate = new Date();
String currentDate = cdf.format(cdate);
String editstatus = "Pending since " + currentDate;

// database update
dbNotes.updateTodo(editRow, editTodo, editstatus, task_priority);

}


/**
 * Changes only the priority of the task at editRow. mypriority_text holds the task's own text, so
 * the text is written back unchanged, while the status is reset to "Pending since" the current
 * date.
 */
public void updateTodoPriority() {
	//gets the time
	String PREF_FILE_NAME = "PrefFile";
	SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
	String hour_pref = sharedPreferences.getString("time_preference", "false");
	Integer myDate1 = sharedPreferences.getInt("Date", 0);
	String[] date_formats = new String[] {
	"MMM dd, yyyy hh:mm aaa",
	"MMM dd, yyyy HH:mm",
	"dd/MM/yyyy HH:mm",
	"dd-MM-yyyy HH:mm",
	"dd.MM.yyyy HH:mm",
	"yyyy-MM-dd HH:mm"};
	SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
	Date cdate = new Date();
	String currentDate = cdf.format(cdate);
	String editstatus = "Pending since " + currentDate;

// database update
dbNotes.updateTodo(editRow, mypriority_text, editstatus, task_priority);

}

@Override
public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
    MenuInflater inflater = getMenuInflater();
    menu.setHeaderTitle("Options");
    inflater.inflate(R.menu.todo_menu, menu);
}

/**
 * info.id is the row id that the cursor adapter gives for the pressed item, and fetchTodo(info.id)
 * loads that task. Each case reads what it needs from that cursor.
 */
@Override
public boolean onContextItemSelected(MenuItem item) {
    //just a little something to handle the context menu
    AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
	//get row of this entry
	Cursor c = dbNotes.fetchTodo(info.id);
    switch(item.getItemId()) {
    //edit todo
    case R.id.edit_todo:
    	//get todo text
    	String todoText = c.getString(c.getColumnIndexOrThrow("Todo"));
    	// Edit mode only loads the text and marks editOrNew. The change is saved when the user
    	// next presses Enter or the add button.
    	todoBox.setText(todoText);
    	editRow = info.id;
    	task_priority = c.getString(c.getColumnIndexOrThrow("Priority"));
    	editOrNew = 1;
        return true;
    //delete a row
    case R.id.delete_todo:
    	dbNotes.deleteTodo(info.id);
    	todoEntries = todoEntries - 1;//subtract 1 from todoEntries
		super.onResume();     	
    	todoCursor.requery();
    	delete_message.setText("Deleted 1 entry.");
        return true;
    //create a new calendar event
    case R.id.new_cal:
	// mypriority_text is reused to hold the task text, which becomes the event title. The list
	// subject goes into the description.
	mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
	Long cal_date = System.currentTimeMillis();
	 Intent intent = new Intent(Intent.ACTION_EDIT);
	 intent.setType("vnd.android.cursor.item/event");
	 intent.putExtra("beginTime", cal_date);
	 intent.putExtra("allDay", true);
	 intent.putExtra("rrule", "FREQ=YEARLY");
	 intent.putExtra("endTime", cal_date);
	 intent.putExtra("title", mypriority_text);
	 intent.putExtra("description", todoSubject + " task.");
	 startActivity(Intent.createChooser(intent, "Entry"));
        return true;
    // Low, medium and high each set editRow and task_priority before updateTodoPriority reads
    // them. The requery then redraws the priority stripe.
    case R.id.low:
	editRow = info.id;
	task_priority = "Low";
	mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
	updateTodoPriority();
	todoCursor.requery();
        return true;
    case R.id.medium :
	editRow = info.id;
	task_priority = "Medium";
	mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
	updateTodoPriority();
	todoCursor.requery();
        return true;
    case R.id.high :
	editRow = info.id;
	task_priority = "High";
	mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
	updateTodoPriority();
	todoCursor.requery();
        return true;
    default:
        return super.onContextItemSelected(item);
    }
}

  
  //need to specify the menu resource somewhere
  public boolean onCreateOptionsMenu(Menu menu){
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.todo_edit_menu, menu);
	  return true;
  }
  
  //pick up the back button
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      // A repeat count of 0 handles only the first back event of a press. Returning true stops the
      // default back handling, because finish is called here.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    	if (todoSubject == null){
    			dbNotes.close();
  			    finish();
  		    	}
  		    else {
    			// Without a subject no list row is written back. Otherwise updateValues stores the
    			// recounted totals and status before the activity finishes.
    			updateValues();
    			dbNotes.close();
  			    finish();
  		    	}
          return true;
      }
      return super.onKeyDown(keyCode, event);
  }
  
  //options menu
  public boolean onMenuItemSelected (int featureid, MenuItem item){
	  
	  // Handles the options menu items: modify the list date, add a reminder, or save and leave.
	  switch(item.getItemId())
	     {
	     case R.id.edit_date:
	    	modifyDate();
	     return true;
	     
	    //sets the default year, month, day, hour and minute
	     case R.id.add_reminder:
	     // Seeds the pickers from cal, which holds the creation time or the time of the last
	     // reminder.
	     mYear = cal.get(Calendar.YEAR);
	     mMonth = cal.get(Calendar.MONTH);
	     mDay = cal.get(Calendar.DAY_OF_MONTH);
	     mHour = cal.get(Calendar.HOUR_OF_DAY);
	     mMinute = cal.get(Calendar.MINUTE);
	     // The date dialog is shown second and so sits above the time dialog. The date is normally
	     // picked first, and onTimeSet then schedules with both. showDialog reuses a dialog once
	     // onCreateDialog has built it.
	     showDialog(TIME_DIALOG_ID);
	     showDialog(DATE_DIALOG_ID);  
	     return true;
	     
	     case R.id.save_todo:
         updateValues();
			dbNotes.close();
		    finish();
	     return true;
	     }
	     return super.onMenuItemSelected (featureid, item);
  }

  
  /**
   * Recounts the tasks and writes the whole list row back through dbNotes.updateTodoPercent, then
   * closes dbNotes. Callers that go on using dbNotes afterwards need it reopened.
   */
  public void updateValues() {
	     Bundle extras = getIntent().getExtras();	    
	     // The id is taken again from the intent extras, so this method expects the activity to
	     // have been started with an "_id" extra.
	     mRowId = extras.getLong("_id");
	  
	  //set your preferences (user defined date format)
	  String PREF_FILE_NAME = "PrefFile";
	  SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
	  String hour_pref = sharedPreferences.getString("time_preference", "false");
	  Integer myDate1 = sharedPreferences.getInt("Date", 0);
	  String[] date_formats = new String[] {
	    "MMM dd, yyyy hh:mm aaa",
	    "MMM dd, yyyy HH:mm",
	    "dd/MM/yyyy HH:mm",
	    "dd-MM-yyyy HH:mm",
	    "dd.MM.yyyy HH:mm",
	    "yyyy-MM-dd HH:mm"};
		
	  SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
	  Date cdate = new Date();
	  String currentDate = cdf.format(cdate);
	  //get percentage

	  todoEntries = dbNotes.getPendingTasks(todoSubject);
	  todoCompleted = dbNotes.getCompletedTasks(todoSubject);
	  Integer todoTotal = todoEntries + todoCompleted;
	  todoPercent =  todoCompleted.toString() + "/" + todoTotal.toString() + " tasks completed.";
	  
	  // The time format is 12-hour with an AM/PM marker unless "time_preference" is "true", in
	  // which case it is 24-hour "HH:mm".
	  SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa"); 
	  if (hour_pref.equals("true")){
	  dtime = new SimpleDateFormat("HH:mm");
	  }

	  Date dtime1 = new Date();
	  String myDate;
	  String noteTime;
	  
	  // While any task is pending, the list keeps its stored date and time. When all are done the
	  // date and time become now. An empty list goes the same way, since 0 < 0 is false, and gives
	  // "0/0 tasks completed." with a "Completed" status.
	  if (todoCompleted < todoTotal){
	  list_status = "Pending since " + oldDate;
	  myDate = oldDate;
	  noteTime = oldTime;
	  }
	  else{
	  list_status = "Completed " + currentDate;
	  myDate = currentDate;
	  noteTime = dtime.format(dtime1);
	  }
		// alarm is written too, so a cancelled or expired reminder is stored as 0.
		dbNotes.updateTodoPercent(mRowId, myDate, noteTime, noteDOW, noteDOM, todoEntries, todoCompleted, todoPercent, alarm, list_status, priority); 
		dbNotes.close();
	
  }
  
  
  public void updateStatus(int stat) {		  
	  //set your preferences (user defined date format)
	  String PREF_FILE_NAME = "PrefFile";
	  SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
	  String hour_pref = sharedPreferences.getString("time_preference", "false");
	  Integer myDate1 = sharedPreferences.getInt("Date", 0);
	  String[] date_formats = new String[] {
	    "MMM dd, yyyy hh:mm aaa",
	    "MMM dd, yyyy HH:mm",
	    "dd/MM/yyyy HH:mm",
	    "dd-MM-yyyy HH:mm",
	    "dd.MM.yyyy HH:mm",
	    "yyyy-MM-dd HH:mm"};
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);
		
	  // The task's row id is kept apart from mRowId, the list's id that renaming, the shortcut
	  // and deleting use.
	  long taskId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
	  if (stat == 1){  
		status = "Completed " + currentDate;		  
	  }
	  else {
		status = "Pending since " + currentDate;
	  }
	  dbNotes.updateTaskStatus(taskId, status);
	 
}
  
  
  public void updateState() {	  
	  long taskId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
	  dbNotes.updateTodoState(taskId, state);
	  // Returning to 0 makes later inserts that pass the state field start as pending.
	  state = 0;
}
  
  
  /**
   * Schedules (mode 1) or cancels (mode 2) a one-time broadcast to OnetimeAlarmReceiver. The
   * broadcast carries the subject and a progress line. Any other mode only updates cal, alarm and
   * alarm1.
   */
  public void setAlarm(int mode) {

		// Calendar.set keeps the seconds and milliseconds that cal already held, so the trigger
		// time can be a few seconds past the chosen minute. A cancel (mode 2) takes the stored alarm.
		if (mode == 2 && alarm != null) cal.setTimeInMillis(alarm); else cal.set(mYear, mMonth, mDay, mHour, mMinute);
		// alarm takes the new time, and updateValues later stores it in the list row.
		timeSet = cal.getTimeInMillis();
		alarm = timeSet;
        // The millisecond time is cut to an int to serve as the PendingIntent request code.
        alarm1 = timeSet.intValue();
        
        todoPercent =  todoCompleted.toString() + "/" + todoEntries.toString() + " tasks completed.";
	    Intent intent = new Intent(this, OnetimeAlarmReceiver.class);
	    intent.putExtra("SUBJECT", todoSubject);	  
	    intent.putExtra("BODY", todoPercent);
    	// A PendingIntent is matched by its request code and its intent's target, not its extras.
    	// A cancel therefore finds the scheduled one only when alarm1 matches the code used when
    	// it was set.
    	PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarm1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        
        // RTC_WAKEUP fires at the wall-clock time and wakes the device. The message and the undo
        // link then offer to cancel the reminder.
        if (mode == 1){
        //sets the alarm
    	alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet.longValue(), pendingIntent);
    	delete_message.setText("Reminder set.");
    	delete_message.setGravity(Gravity.RIGHT);
	    undo_message.setVisibility(View.VISIBLE);
        }
        
        //cancels the alarm. If alarm is off, does nothing
        if (mode == 2){
        // Cancelling an alarm that was never set has no effect.
        alarmManager.cancel(pendingIntent);
        }
        
	}
  
  
  /**
   * Creates the two picker dialogs from the current mYear to mMinute fields. Their listeners write
   * the chosen values back to those same fields.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
	  Dialog dialog;
	  
	  switch(id) {
	  // The date dialog reports back through mDateSetListener, which only stores the chosen date.
	  case DATE_DIALOG_ID:
		  dialog = new DatePickerDialog(this,
                  mDateSetListener,
                  mYear, mMonth, mDay);
		  break;
	  case TIME_DIALOG_ID:
		  //if false is used, then 12hr time is used
		  dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false); 
		  break;
		  default:
			  // Any other id gives no dialog.
			  dialog = null;
			  break;
	  }
	  
	  return dialog;
  }


  //create shortcut on home screen
  public void createShortcut() {

	    // The shortcut relaunches this activity with the same "_id" extra. NEW_TASK and CLEAR_TOP
	    // let the launcher start it from outside the app.
	    Intent shortcutIntent = new Intent(this, todo_edit.class);
	    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    shortcutIntent.putExtra("_id", mRowId);
	 
	    Intent sintent = new Intent();
	    sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	    sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, todoSubject);
	    Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
	    sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
	    // The shortcut is requested by a broadcast with the launcher's INSTALL_SHORTCUT action,
	    // named after the current subject and using the app icon.
	    sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	    
	    sendBroadcast(sintent);
  }
  
  /**
   * Passes configuration changes to the superclass. No view or field is rebuilt here.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
  super.onConfigurationChanged(newConfig);
  }
  
 //confirms a deletion
  private void confirmDelete() {
	    //Prepare to confirm with the user before deleting
	  	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	
	  	// On confirmation, first the subject's tasks are deleted by subject, then the list row by
	  	// mRowId. The activity then closes without updateValues, since the row it would write no
	  	// longer exists.
	  	alert.setTitle("Delete Note");
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
		    	
	            // User clicked ok so do some stuff
	            		dbNotes.deleteMatching(todoSubject);
            	        dbNotes.deleteTodoKey(mRowId);
	            	    
	            	    // The database is closed before finish, because this path skips the
	            	    // back-key handler that would otherwise close it.
	            	    dbNotes.close();
	       			    finish();
	            	  
	       			 	
	            }
	    });
	
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
	      // User clicked cancel so do some stuff
	    	
	    	dialog.cancel();
	    	
	    	//hides keyboard
	      	InputMethodManager imm = (InputMethodManager)getSystemService(
	      	    	Context.INPUT_METHOD_SERVICE);
	      	    	// Cancel only closes the dialog and hides the keyboard.
	      	    	imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);		    
	    }
	    });
	    alert.show(); 
  }

//priority setting dialog
  private void SetPriority() {
  	// Offers a spinner of priorities. The choice is kept in the priority field and shown in the
  	// label, and it reaches the database only when updateValues runs.
  	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	final Spinner setPriority = new Spinner(this);
	
  	alert.setTitle("Select Priority");
  	
	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
			 this, R.array.priorities, android.R.layout.simple_spinner_item);
	 currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

 // The spinner position indexes this array, so R.array.priorities must list its items in the same
 // order. For example, position 1 gives "Medium", and a position above 2 would throw.
 final String priorities[] = { "Low", "Medium", "High" };
 
 setPriority.setAdapter(currAdapter);
 alert.setView(setPriority);
    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int whichButton) {
    	
    	 // No "Default" choice exists here. Once set, a priority can only be changed to another of
    	 // these three.
    	 Integer selected = Integer.valueOf(setPriority.getSelectedItemPosition());
	     priority = priorities[selected];
    	
    	
	     if(priority.equals("Low")){
	 	    priority_text.setText("PRIORITY: Low");
	 	    }
	 	    if(priority.equals("Medium")){
	 	    priority_text.setText("PRIORITY: Medium");
	 	    }
	 	    if(priority.equals("High")){
	 	    priority_text.setText("PRIORITY: High");
	 	    }
    	      	//hides keypad
            	InputMethodManager imm = (InputMethodManager)getSystemService(
            			Context.INPUT_METHOD_SERVICE);
            			imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
    		    		    		    	                     	        
            }
    });

    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int whichButton) {
      // User clicked cancel so do some stuff
    	dialog.cancel();    
  		InputMethodManager imm = (InputMethodManager)getSystemService(
  		    	Context.INPUT_METHOD_SERVICE);
  		    	imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
    }
    });
    alert.show();
}

/**
 * Used when the list row's Priority column cannot be read. The subject is placed in front of the
 * message.
 */
private void priorityError(String priorityerror){
	Toast.makeText(todo_edit.this, priorityerror + " priority corrupt. Default value added.", Toast.LENGTH_SHORT).show();
}
  
//task list adapter
  private class TaskSimpleCursorAdapter extends SimpleCursorAdapter{
	   /**
	    * A SimpleCursorAdapter that also draws each row's checkbox, strike-through and priority
	    * stripe from the State and Priority columns.
	    */
	   public TaskSimpleCursorAdapter(Context context,
	    int layout, Cursor c, String[] from, int[] to) {
	   
	   super(context, layout, c, from, to);
	   }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	     View v = super.getView(position, convertView, parent);
	
		 checked = (ImageView) v.findViewById(R.id.checked);  
		
		 c = this.getCursor();
		 // State 1 draws the row as completed, and any other value draws it as pending.
		 int curr = c.getInt(c.getColumnIndex("State"));
		 TextView tv = (TextView) v.findViewById(R.id.textTodo);
		 TextView ts = (TextView) v.findViewById(R.id.status_text);
		 TableLayout priority_text1 = (TableLayout) v.findViewById(R.id.priority_table);
		 String priority1 = todoCursor.getString(c.getColumnIndex("Priority"));
		 String todoSubject = c.getString(c.getColumnIndex("Subject"));
		 // A null priority is treated as "Default".
		 if (priority1 == null){
			 priority1 = "Default";
		 }
		 if(priority1.equals("Default")){
		 // INVISIBLE hides the stripe but keeps its space, so rows stay aligned. A value other
		 // than the four names leaves the stripe as the recycled row had it.
		 priority_text1.setVisibility(View.INVISIBLE);
		 }
		 if(priority1.equals("Low")){
		 priority_text1.setBackgroundColor(0xFFFFE640);
		 priority_text1.setVisibility(View.VISIBLE);
		 }
		 if(priority1.equals("Medium")){
		 priority_text1.setBackgroundColor(0xFFFF9640);
		 priority_text1.setVisibility(View.VISIBLE);
		 }
		 if(priority1.equals("High")){
		 priority_text1.setBackgroundColor(0xFF9B4D4D);
		 priority_text1.setVisibility(View.VISIBLE);
		 }
		 // The styling matches the click handlers: a checked icon, gray text and strike-through
		 // when completed; an unchecked icon, dark text and no strike-through when pending. The
		 // dark theme uses its own icons and colors.
		 if(curr == 1){
			//task has been completed
			
			String PREF_FILE_NAME = "PrefFile";
			SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
			String onoff = sharedPreferences.getString("general_font_size", "Default");
			if (onoff.equals("dark"))
	    	  {
        	    checked.setImageResource(R.drawable.checkbox_checked_white);
        	    TextView tv1 = (TextView) v.findViewById(R.id.textTodo);       	    
				tv1.setTextColor(0xFF7C7F7E);
				tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	    
		    	  }else{
				//task has been completed
				checked.setImageResource(R.drawable.todo);
				TextView tv1 = (TextView) v.findViewById(R.id.textTodo);       	    
				tv1.setTextColor(0xFFAAAAAA);
				tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		    	 }
		   }
	      else{
	    	 //task has not been completed
	    	 String PREF_FILE_NAME = "PrefFile";
				SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
				String onoff = sharedPreferences.getString("general_font_size", "Default");
				if (onoff.equals("dark"))
		    	  {
		    	    checked.setImageResource(R.drawable.checkbox_unchecked_white);
		        	    TextView tv1 = (TextView) v.findViewById(R.id.textTodo);       	    
						tv1.setTextColor(0xFFEEEEEE);
		        	    tv.setPaintFlags(tv.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		        	    
				 }else{
					//task has not been completed
					checked.setImageResource(R.drawable.checkbox_unchecked);
					TextView tv1 = (TextView) v.findViewById(R.id.textTodo);   	    
					tv1.setTextColor(0xFF4D4D4D);
					tv.setPaintFlags(tv.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
					
			    	 }
	         }
	    return v;
	    }
  }
  
  //"name: phone" of the contact the picker returned, or null if it has no phone (new_todo uses it too)
  static String contactTask(Context context, Uri uri){
	     // The contact id is the last path segment of the picked contact's Uri, and it is bound to
	     // the CONTACT_ID placeholder.
	     final String id = uri.getLastPathSegment();
	     // Only phone rows of the picked contact are queried.
	     final Cursor cursor = context.getContentResolver().query(
	     Data.CONTENT_URI, new String[] {
	        CommonDataKinds.Phone._ID,
	        CommonDataKinds.Phone.NUMBER,
	        CommonDataKinds.Phone.DISPLAY_NAME,
	        CommonDataKinds.Phone.TYPE,
	        CommonDataKinds.Phone.LABEL }, CommonDataKinds.Phone.CONTACT_ID + "=? AND " + Data.MIMETYPE + "='"
	        + CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'",
	        new String[] {
	            String.valueOf(id) }, null);
	        // Only the first phone row is used. A contact named "A" with number "123" gives "A:
	        // 123".
	        if (cursor.moveToFirst()){
	        final int contactNumberColumnIndex = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER);
	    	String phone = cursor.getString(contactNumberColumnIndex);
	    	final int contactNameColumnIndex = cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME);
	    	String name = cursor.getString(contactNameColumnIndex);
	    	return name + ": " + phone;
	        }
	     return null;
  }

  //imports todo list
  //This is the callback receiver
  protected void onActivityResult(int requestCode, int resultCode, Intent intent){ 
      
      //Which intent are we handling
      if(requestCode == TEXT_IMPORT && resultCode == Activity.RESULT_OK){
    	  
    	  
    	  //getting path from content
          
          Uri uri = intent.getData();
          	// The content Uri is read through the content resolver; its path gives the name.
          	String imported_file = uri.getPath();
            
            //Get file name
            String file_name = new File(imported_file).getName();
            
            //declare string builder
            StringBuilder text = new StringBuilder();
            // Handles the two imports. A text file becomes one pending task per comma-separated
            // value, and a picked contact becomes one task built by contactTask.
            String line = null;
            String[] imported_values = null;
           
            
            try{
            // The content Uri is opened through the content resolver, so any provider that returns
            // text can be read.
            BufferedReader br1 = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
            
            // The comma-separated values of every line are collected, so the single comma-joined
            // line the export writes gives the same tasks.
            ArrayList<String> all_values = new ArrayList<String>();
            // String.split drops trailing empty strings, so "milk,eggs," gives two values. A blank
            // line gives one empty string, and that becomes an empty task.
            while ((line = br1.readLine()) != null) {
            	all_values.addAll(Arrays.asList(line.split(",")));
            }
            // An empty file leaves imported_values null, the loop below is skipped, and only
            // fillData runs.
            if (!all_values.isEmpty()) imported_values = all_values.toArray(new String[0]);
	               	               
            	br1.close();
                	
                	for (int i = 0; imported_values != null && i < imported_values.length; i++)
                 	{          
       		
                //set your preferences (user defined date format)
                String PREF_FILE_NAME = "PrefFile";
                SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
                String hour_pref = sharedPreferences.getString("time_preference", "false");
                Integer myDate1 = sharedPreferences.getInt("Date", 0);
                String[] date_formats = new String[] {
                "MMM dd, yyyy hh:mm aaa",
                "MMM dd, yyyy HH:mm",
                "dd/MM/yyyy HH:mm",
                "dd-MM-yyyy HH:mm",
                "dd.MM.yyyy HH:mm",
                "yyyy-MM-dd HH:mm"};
                SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
                Date cdate = new Date();
                String currentDate = cdf.format(cdate);
                //row status
                status = "Pending since " + currentDate;
	           		 
	           		 dbNotes.insertTodo(todoSubject, imported_values[i], state, status);
                 	
                	}
	                	// Rebinding shows the new tasks, because the inserts do not touch the
	                	// current cursor.
	                	fillData();

            }catch(IOException e){
                  Toast.makeText(todo_edit.this, "File import error.", Toast.LENGTH_SHORT).show();
            }
          }     
	  // Only CONTACT_PICKER_RESULT reaches this branch. A cancel shows a toast and inserts
	  // nothing.
	  if(requestCode == CONTACT_PICKER_RESULT) {
      if(resultCode == Activity.RESULT_OK) {
         	    
	     // A contact with no phone gives null, and no task is inserted below.
	     imported_sub = contactTask(this, intent.getData());
	        
	        //set your preferences (user defined date format)
          String PREF_FILE_NAME = "PrefFile";
          // The task's status is built with the same date format that saveTodo uses.
          SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, 0);
          String hour_pref = sharedPreferences.getString("time_preference", "false");
          Integer myDate1 = sharedPreferences.getInt("Date", 0);
        String[] date_formats = new String[] {
        "MMM dd, yyyy hh:mm aaa",
        "MMM dd, yyyy HH:mm",
        "dd/MM/yyyy HH:mm",
        "dd-MM-yyyy HH:mm",
        "dd.MM.yyyy HH:mm",
        "yyyy-MM-dd HH:mm"};
        SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
        Date cdate = new Date();
        String currentDate = cdf.format(cdate);
        //row status
        status = "Pending since " + currentDate;
	        //insert the row
	        if (imported_sub != null) dbNotes.insertTodo(todoSubject, imported_sub, state, status);
       // The list is rebound even when no task was added.
       fillData();
	    }
     
      else if(resultCode == Activity.RESULT_CANCELED){
    	  Toast.makeText(todo_edit.this, "No contact selected.", Toast.LENGTH_SHORT).show();	    
      }
      } 
  }
      
    //file manager error
  private void fmError(){
	  // Shown when no app can handle the file picker request.
	  Toast.makeText(todo_edit.this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
  }
  
  //import file error
  private void importFileError() {
      // Shown when a text import is tried while the list has no subject.
      Toast.makeText(todo_edit.this, "Please add a subject before importing tasks.", Toast.LENGTH_SHORT).show();
}
  
  //Writes the list to a file in the Notes folder on the SD card
  public void generateNoteOnSD(String sFileName, String sBody){
      try
      {
        // Files go into a "Notes" folder at the top of external storage, which is created on first
        // use.
        File root = new File(Environment.getExternalStorageDirectory(), "Notes");
          if (!root.exists()) 
          {
              root.mkdirs();
          }
          // If the folder cannot be written, nothing is saved and no message is shown.
          if (root.canWrite()){
            File gpxfile = new File(root, sFileName);
            // FileWriter truncates any existing file, so exporting again overwrites the earlier
            // export of the same subject.
            FileWriter gpxwriter = new FileWriter(gpxfile);
            BufferedWriter out = new BufferedWriter(gpxwriter);
            //Write the note to the file    
            out.write(sBody); 
            out.close();
            Toast.makeText(todo_edit.this, "To-Do saved to SD card", Toast.LENGTH_SHORT).show();
            }
      } catch(IOException e){
        Toast.makeText(todo_edit.this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
      }   
  }
  
  //import error
  private void iError() {
      // Shows the importError text as a toast.
      Toast.makeText(todo_edit.this, importError, Toast.LENGTH_SHORT).show();
}
  
  //Subject edit
private void subjectEdit() {

	// Renames the list. An empty name closes the dialog without change, and a name that
	// dbNotes.duplicateCheck counts as existing is rejected with a toast.
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	final EditText folderName = new EditText(this);
	
	        alert.setTitle("New Subject");
	        alert.setView(folderName);

	    		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog,  int whichButton) {
	        	String subjecttext = folderName.getText().toString();

		    	if (!subjecttext.equals("")){
		    	// A count of 1 or more means the name is already taken.
		    	int duplicate = dbNotes.duplicateCheck(subjecttext);
	        	if (duplicate >=1)
		    	{
		    	//use Toast to show duplicate error
	        	Toast.makeText(todo_edit.this, "List "+ subjecttext + " already exists.", Toast.LENGTH_SHORT).show();
	        	dialog.cancel();
	        	moreTable.setVisibility(View.GONE);
	   		    import_row.setVisibility(View.GONE);
	   		    moreRow2.setVisibility(View.GONE);
	   		    more_options.setBackgroundColor(255);
	        	import_item = 0;
		    	}
		    	else
		    	{
	        	delete_message.setText(subjecttext);
	        	dbNotes.updateTodoKeysSubject(mRowId, subjecttext);
	        	dbNotes.updateTodoSubject(todoSubject, subjecttext);
	        	todoSubject = subjecttext;
	        	moreTable.setVisibility(View.GONE);
	   		    import_row.setVisibility(View.GONE);
	   		    moreRow2.setVisibility(View.GONE);
	   		    more_options.setBackgroundColor(255);
	  			import_item = 0;
	        	// Rebinding with the new subject makes the list show the renamed tasks.
	        	fillData();        	 
                }
		    	}
	         }
	        });
	    		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int whichButton) {
				      // User clicked cancel so do some stuff
				    	dialog.cancel();
						moreTable.setVisibility(View.GONE);
			   		    import_row.setVisibility(View.GONE);
			   		    moreRow2.setVisibility(View.GONE);
			   		    more_options.setBackgroundColor(255);
				        import_item = 0;
				        
				      	//hides keyboard
		    	    	InputMethodManager imm = (InputMethodManager)getSystemService(
		    	    	    	Context.INPUT_METHOD_SERVICE);
		    	    	    	imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
				    }
				    });
	    		alert.show();
	    }
	    


//Dialog that allows the user to modify the list's timestamp
private void modifyDate() {
// Lets the user replace the list's weekday, month-day, date and time strings. Each test button
// copies its field into the preview label.
final Dialog dialog = new Dialog(this);
dialog.setContentView(R.layout.date_mod);
dialog.setTitle("Modify Timestamp");
dialog.setCancelable(true);

 Button button = (Button) dialog.findViewById(R.id.Button01);
 Button BuyPro = (Button) dialog.findViewById(R.id.buy_pro);
 final TextView day = (TextView) dialog.findViewById(R.id.textDay);
 final TextView dayofmonth = (TextView) dialog.findViewById(R.id.textDayOfWeek);
 final TextView thistime = (TextView) dialog.findViewById(R.id.text2);
 final TextView thisdate = (TextView) dialog.findViewById(R.id.text3); 
 final Button buttondow = (Button) dialog.findViewById(R.id.testdow);
 final Button buttondom = (Button) dialog.findViewById(R.id.testdom);
 final Button buttondate = (Button) dialog.findViewById(R.id.testdate);
 final Button buttontime = (Button) dialog.findViewById(R.id.testtime);
 final EditText editdow = (EditText) dialog.findViewById(R.id.dayofweek);
 final EditText editdom = (EditText) dialog.findViewById(R.id.dayofmonth);
 final EditText editdate = (EditText) dialog.findViewById(R.id.datevalue);
 final EditText edittime = (EditText) dialog.findViewById(R.id.lvtime1);

 // The labels start with the values loaded in onCreate. The view held in dayofmonth shows noteDOM.
 thistime.setText(oldTime);
 thisdate.setText(oldDate);
 day.setText(noteDOW);
 dayofmonth.setText(noteDOM);
 
 buttondow.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {   
							
		 String thisdow = editdow.getText().toString();
		 day.setText(thisdow);
			                       
	 }


}
);

 buttondom.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {   
							
		 String thisdom = editdom.getText().toString();
		 dayofmonth.setText(thisdom);
			                       
      }
 	}
		);
 
 buttondate.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {   
							
		 String mydate = editdate.getText().toString();
		 thisdate.setText(mydate);
			                       
      }
} 
		);
 
 buttontime.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {   
							
		 String mytime = edittime.getText().toString();
		 thistime.setText(mytime);
			   
    }		 
} 
);
 
 
 // Only non-empty fields replace the stored values. They reach the database through updateValues,
 // where oldDate and oldTime are kept only while some task is still pending.
 BuyPro.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {   
							
		 String thisdow = editdow.getText().toString();
		 String thisdom = editdom.getText().toString();
		 String mydate1 = editdate.getText().toString();
		 String mytime = edittime.getText().toString();
		 
		 if (!thisdow.equals("")){
			 noteDOW = thisdow;
		 }
		 if (!thisdom.equals("")){
			 noteDOM = thisdom;
		 }
		 if (!mydate1.equals("")){
			 oldDate = mydate1;
		 }
		 if (!mytime.equals("")){
			 oldTime = mytime;
		 }
	
        	// The dialog closes once the values are applied.
        	Toast.makeText(todo_edit.this, "Modifications successfully applied.", Toast.LENGTH_SHORT).show();
 		    dialog.cancel();
			                       
	}
} 
);
 
 button.setOnClickListener(new View.OnClickListener() {
	 public void onClick(View v) {
	  dialog.cancel();
	 }
});
 
dialog.show();
}

//searches todo contents
private void searchContents() {

	// Asks for search text and shows only the matching tasks through searchData. An empty query is
	// passed on unchanged.
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	final EditText setLength = new EditText(this);
	
	        alert.setTitle("Search Contents...");
	        alert.setView(setLength);

	        final ArrayList<String> valueList = new ArrayList<String>();
	        
	    		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog,  int whichButton) {
	        	String match = setLength.getText().toString();
	        	// Sort code 1 is the same code the alpha entry sends to sortTasks.
	        	searchData(match, 1);
	        	moreTable.setVisibility(View.GONE);
	   		    import_row.setVisibility(View.GONE);
	   		    moreRow2.setVisibility(View.GONE);
	   		    more_options.setBackgroundColor(255);	   
		        more_options.setTextColor(0xFFF3F0EC);
	        	import_item = 0;
	         }
	        });
	    		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int whichButton) {
				      // User clicked cancel so do some stuff
				    	dialog.cancel();
						moreTable.setVisibility(View.GONE);
			   		    import_row.setVisibility(View.GONE);
			   		    moreRow2.setVisibility(View.GONE);
			   		    more_options.setBackgroundColor(255);	   
				        more_options.setTextColor(0xFFF3F0EC);
				        import_item = 0;		      
				    }
				    });
	    		alert.show();
	    }

//Creates export options
public void exportOptions(){
		// Choosing an item acts at once, with no confirm button. The -1 means no item starts
		// selected.
		CharSequence[] items = {"Export Only", "Export And Share"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose...");
		builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0){					
					
					// Both choices join the tasks as "milk,eggs,"; the text import splits that
					// back into the same tasks. Without a subject the dialog just closes.
					if (todoSubject != null){
				    StringBuilder exportbuilder = new StringBuilder();
			        Cursor c = dbNotes.getTodo(todoSubject);
			        c.moveToFirst();
			        while (!c.isAfterLast()) {
			        String entry = c.getString(
			        		c.getColumnIndexOrThrow("Todo"));
			        exportbuilder.append(entry);
			        exportbuilder.append(",");
		            c.moveToNext();	
			        }  
	                export_text = exportbuilder.toString();
	                // Writes the text to the SD card with a toast, but does not share it.
	                generateNoteOnSD(todoSubject, export_text);}           
	                
	                dialog.cancel();
				}if (item == 1){
					if (todoSubject != null){
				    StringBuilder exportbuilder = new StringBuilder();
			        Cursor c = dbNotes.getTodo(todoSubject);
			        c.moveToFirst();
			        while (!c.isAfterLast()) {
			        String entry = c.getString(
			        		c.getColumnIndexOrThrow("Todo"));
			        exportbuilder.append(entry);
			        exportbuilder.append(",");
		            c.moveToNext();	
			        }  
	                export_text = exportbuilder.toString();
	                // Writes the same file and then offers it to other apps.
	                generateExport(todoSubject, export_text);}           
	                
	                dialog.cancel(); 	
				}
				}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


//Writes the list to the SD card and shares the file
public void generateExport(String sFileName, String sBody){
 try
 {
   // Uses the same folder, file name and overwrite rule as generateNoteOnSD. The difference is
   // that it sends the file instead of showing a toast.
   File root = new File(Environment.getExternalStorageDirectory(), "Notes");
     if (!root.exists()) 
     {
         root.mkdirs();
     }
     if (root.canWrite()){
       File gpxfile = new File(root, sFileName);
       FileWriter gpxwriter = new FileWriter(gpxfile);
       BufferedWriter out = new BufferedWriter(gpxwriter);
       //Write the note to the file    
       out.write(sBody); 
       out.close();
       
       Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The file is shared as a file Uri in EXTRA_STREAM, with a plain-text type.
		Uri uri = Uri.fromFile(gpxfile);
		intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		startActivity(intent);
	   } 
 } catch(IOException e){
   Toast.makeText(todo_edit.this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
   }
  }
}
