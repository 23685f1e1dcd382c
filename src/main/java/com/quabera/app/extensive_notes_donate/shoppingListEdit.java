package com.quabera.app.extensive_notes_donate;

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
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Nearly all state lives in mutable fields that many listeners read and write, so changing one
 * handler can affect another.
 */
public class shoppingListEdit extends ListActivity {
	
	/**
	 * Row id of the item picked from the context menu for edit, quantity or price; updateTodo,
	 * addQuantity and addPrice write to this row.
	 */
	private Long editRow; 
	/**
	 * Id of the list row itself. It is null until onCreate reads the "_id" extra, and it is used
	 * for delete, subject rename, shortcut creation and updateValues.
	 */
	private Long mRowId;
	private LinearLayout myLayout;
	/**
	 * Primitive copy of mRowId used by every item query. It stays 0 when no id was passed, so
	 * queries then look up list 0.
	 */
	private long myId;
	private TextView titlebar;
	private EditText todoBox;
	private TextView textTodo;
	private String todoText;
	private ImageView checked;   
	SimpleCursorAdapter todo;
	Cursor todoCursor;
	private TextView import_text;
	private TextView import_contacts;
	private TextView delete_message;
	private TextView undo_message;
	private TextView search_contents;
	private LinearLayout searchBar;
	private LinearLayout bottom_bar;
	private TextView bottom_shortcut;
	private TextView bottom_delete;
	private TextView bottom_statusbar;
	private TableLayout cartTable;
	private TextView status_text;
	private String status;
	/**
	 * Item state in use: 4 means open and 5 means picked. It starts at 4 and updateState resets it
	 * to 4 after each write, so saveTodo and the import loop always insert open items.
	 */
	private int state = 4;
	private String PREF_FILE_NAME = "PrefFile";
	private TextView edit_subject;
	private TableRow deleteRow;
	private Cursor c;
	private TextView share;
	private Button add_entry;
	private Button add_subject;
	private TableRow shopRow;
	private String todoSubject;
	private String todoEntry;
	private Integer todoEntries;
	private Integer todoCompleted;
	private String todoPercent;
	private String task_priority = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String imageURI;
	private String oldDate;
	private String oldTime;
	private TableRow priority_row;
	private TextView priority_text;
	private String[] imported_values = null;
	private TextView priority_high;
	private TextView priority_low;
	private TextView priority_medium;
	private TextView priority_all;
	/**
	 * Toggle for the sort panel: 0 means closed, so the next tap on sort_button opens it; 1 means
	 * open.
	 */
	private int sort_item = 0;
	private TableLayout sortTable;
	private TextView sort_button;
	/**
	 * 0 means Enter or the add button inserts a new item. 1 means they rewrite editRow instead;
	 * the edit context-menu entry sets it and each update resets it.
	 */
	private int editOrNew = 0;
	
	private String noteTime;
	Calendar cal = Calendar.getInstance();
	private String noteDOW;
	private String noteDOM;
	/**
	 * Stored reminder trigger time in milliseconds, read from the list row. 0 means no reminder,
	 * and onCreate turns an already past time into 0.
	 */
	private Long alarm;
	private String optional3 = "Default";
	private Double latitude;
	private Double longitude;
	private String priority = "Default";
	/**
	 * Epoch seconds taken once when the activity object is built; updateTodoKey passes this same
	 * value on every save.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String image2 = "Default";
	private String image3 = "Default";
	private String imported_sub;
	private String list_status;
	private TableLayout moreTable;
	/**
	 * Toggle for the more-options panel, used like sort_item: 0 closed, 1 open.
	 */
	private int import_item = 0;
	private TableRow moreRow2;
	private TextView more_options;
	private TextView export_bottom;
	private String mypriority_text;
	private TextView mypriority1;
	/**
	 * Shared buffer for the share and calendar handlers; each handler clears it with setLength(0)
	 * before appending, so text from an earlier tap is not repeated.
	 */
	StringBuilder builder = new StringBuilder();
	private String export_text;
	private String folder = "Default";
	private TableRow entryRow;
	private TextView which_folder;
	private TextView cal_entry;
	private int i;
	private TableRow subjectRow;
	private TableRow sort_row;
	private TableRow sort_row2;
	private TableRow import_row;
	private EditText subjectBox;
	private TextView oldest;
	private TextView newest;
	private TextView sep;
	/**
	 * Request code of the reminder PendingIntent, taken from the trigger time. A nonzero value
	 * tells updateTodoKey to arm the alarm again on save; undo sets it back to 0.
	 */
	private int alarm1;
	/**
	 * Trigger time in milliseconds that setAlarm computed last, handed to AlarmManager.set by both
	 * setAlarm and updateTodoKey.
	 */
	private Long timeSet;
	private TextView alpha;
	private TextView alpha_desc;
	private String myDate;
	private TableLayout notify_message;
	private String myitemCount;
	private TextView itemCount;
	private TextView myCurrency;
	private TextView amount_text;
	private TextView statComplete;
	private TextView statPending;
	private String currentQuantity;
	private TextView markAll;
	private TextView unmarkAll;
	private String currentPrice;
	private String errorText;
	private String importError;
		
	 /**
	  * Set-up runs in a fixed order: theme layout, view binding, input listeners, database open,
	  * loading the list row, the first fillData, and then the remaining click listeners.
	  */
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	      	        
	    	// Window features must be requested before setContentView, so this call has to come
	    	// first.
	    	requestWindowFeature(Window.FEATURE_PROGRESS);
	    	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
    		String fontSize = settings.getString("general_font_size", "Default");
    		// The "general_font_size" preference chooses the theme: "large" and "dark" get their
    		// own layouts, and any other value, including the default, gets the normal one.
    		if(fontSize.equals("large")) {setContentView(R.layout.todo_edit_large);}
      		else if(fontSize.equals("dark")) {setContentView(R.layout.todo_edit_ambient);}
    		else {setContentView(R.layout.todo_edit);} 
	    	setTitle("Edit to-do");		
	    	
	    	add_subject = (Button) findViewById(R.id.add_subject);
	    	add_entry = (Button) findViewById(R.id.add_entry);	    	
	    	sortTable = (TableLayout) findViewById(R.id.TableLayout01);
	    	share = (TextView) findViewById(R.id.share);
	    	myCurrency = (TextView) findViewById(R.id.currency_pref);
	        myCurrency.setVisibility(View.VISIBLE);
	        amount_text = (TextView) findViewById(R.id.TextView03);
	        moreTable = (TableLayout) findViewById(R.id.TableLayout02);	 
	        moreRow2 = (TableRow) findViewById(R.id.TableRow01);
	        markAll = (TextView) findViewById(R.id.selectAll);
	        unmarkAll = (TextView) findViewById(R.id.selectNone);
	        cal_entry = (TextView) findViewById(R.id.cal_entry); 
	        itemCount = (TextView) findViewById(R.id.TextView04);
	        cartTable = (TableLayout) findViewById(R.id.TableLayout03);
	    	edit_subject = (TextView) findViewById(R.id.edit_subject);
			edit_subject.setText("Edit List Subject");
			shopRow = (TableRow) findViewById(R.id.TableRow02);
			cartTable.setVisibility(View.VISIBLE);
	        export_bottom = (TextView) findViewById(R.id.export);
	    	search_contents = (TextView) findViewById(R.id.search_contents);
	    	import_text = (TextView) findViewById(R.id.import_text);
	    	more_options = (TextView) findViewById(R.id.more_options);
	    	import_contacts = (TextView) findViewById(R.id.import_contact);
	    	import_contacts.setVisibility(View.GONE);
	    	import_row = (TableRow) findViewById(R.id.import_row);  
	    	statComplete = (TextView) findViewById(R.id.statComplete);
	    	statPending = (TextView) findViewById(R.id.statPending);
	    	oldest = (TextView) findViewById(R.id.oldest);
	    	newest = (TextView) findViewById(R.id.newest);
	    	sep = (TextView) findViewById(R.id.sep);
	    	which_folder = (TextView) findViewById(R.id.which_folder);
	    	sep.setVisibility(View.VISIBLE);
	    	which_folder.setVisibility(View.VISIBLE);
	    	alpha = (TextView) findViewById(R.id.alpha);
	    	alpha_desc = (TextView) findViewById(R.id.alpha_desc);
	    	mypriority1 = (TextView) findViewById(R.id.priority_sort);
	    	mypriority1.setVisibility(View.GONE); 
	    	priority_row = (TableRow) findViewById(R.id.priority_row);
	    	priority_high = (TextView) findViewById(R.id.sort_high);
	    	priority_low = (TextView) findViewById(R.id.sort_low);
	    	priority_medium = (TextView) findViewById(R.id.sort_medium);
	    	priority_all = (TextView) findViewById(R.id.sort_all);
	    	sort_row = (TableRow) findViewById(R.id.sort_row);  
	    	sort_row2 = (TableRow) findViewById(R.id.sort_row2);	    	
	    	sort_button = (TextView) findViewById(R.id.sort);
	    	priority_text = (TextView) findViewById(R.id.priority_text);
	    	priority_text.setPaintFlags(priority_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	        which_folder.setPaintFlags(which_folder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);	        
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
			titlebar.setText("");				
			subjectBox.setHint("Shopping list name...");
			todoBox.setHint("Enter an item...");
			undo_message.setPaintFlags(undo_message.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			subjectRow.setVisibility(View.GONE);
			entryRow.setVisibility(View.VISIBLE);
			deleteRow.setVisibility(View.VISIBLE);
			
			// Only an Enter key-down is consumed. The soft keyboard is hidden, the text is saved
			// as a new item or as an edit of editRow, and the list is rebuilt. Every other key
			// returns false so the EditText still receives it.
			todoBox.setOnKeyListener(new View.OnKeyListener() {
			    public boolean onKey(View v, int keyCode, KeyEvent event) {
			        boolean handled = false;
			        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
			        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    	    imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
			    	    // editOrNew decides between insert and update. After an update it returns
			    	    // to 0, so the following entry is a new item again.
			    	    if (editOrNew == 0) {
			    	    	saveTodo();
			    	    	itemCount.setText(getItemCount());
			    	    	} else 
			    	    	{
			    	    		updateTodo();
			    	    		itemCount.setText(getItemCount());
			    	    		editOrNew = 0;
			    	    		}
		    			// fillData rebuilds the adapter and totals. The box is cleared afterwards
		    			// so the saved text is not entered a second time.
		    			fillData();
		    			todoBox.setText("");
		                handled = true;
		            	}
		            return handled;
		        }
		    });	
		    
		    // The add button follows the same path as the Enter key, so both ways of adding behave
		    // alike.
		    add_entry.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    	    imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
		    	    if (editOrNew == 0) {
		    	    	saveTodo();
		    	    	itemCount.setText(getItemCount());
		    	    	} else 
		    	    	{
		    	    		updateTodo();
		    	    		itemCount.setText(getItemCount());
		    	    		editOrNew = 0;
		    	    		}
					fillData();
					todoBox.setText("");
			    }
			});    
		    
		    // The helper must be open before the row lookup below and before fillData, since both
		    // query it at once.
		    dbNotes = new databaseHelper(this);
	        dbNotes.open();
			if (mRowId == null) 
	  	        {
	  	            Bundle extras = getIntent().getExtras();             
	  	            mRowId = extras != null ? extras.getLong("_id")
	  	                                    : null;
	  	        }  	            
	  	        if (mRowId != null) 
	  	        {
	  	        	// The cursor is handed to startManagingCursor, so its lifetime follows the
	  	        	// activity. The fields read here (date, time, weekday, month day, folder,
	  	        	// alarm) are kept and written back later by updateTodoKey and updateValues.
	  	        	Cursor note = dbNotes.fetchNote(mRowId);
	  	        	myId = mRowId;
	  	            startManagingCursor(note);
	  	            todoSubject = note.getString(
	        				note.getColumnIndexOrThrow("Subject"));
	  	            alarm = note.getLong(
	        				note.getColumnIndexOrThrow("Alarm"));
	  	            oldDate = note.getString(
		        				note.getColumnIndexOrThrow("Date"));
		        			oldTime = note.getString(
		        				note.getColumnIndexOrThrow("Time"));	
		        			noteDOW = note.getString(
			        				note.getColumnIndexOrThrow("WeekDay"));  
		        			noteDOM = note.getString(
				        				note.getColumnIndexOrThrow("MonthDay")); 		        	
		        			folder = note.getString(
		        				note.getColumnIndexOrThrow("Folder"));
		        			which_folder.setText("FOLDER: " + folder);	        			
		        			// A stored priority other than the four known words leaves the label
		        			// as the layout has it. If reading or comparing throws, for example
		        			// because getString returned null so equals raises
		        			// NullPointerException, a toast names the list and priority falls back
		        			// to "Default".
		        			try {
		        				priority = note.getString(
				        				note.getColumnIndexOrThrow("Priority"));
		        				if(priority.equals("Default")) {priority_text.setText("PRIORITY: Default");}
		        				if(priority.equals("Low")) {priority_text.setText("PRIORITY: Low");}
		        				if(priority.equals("Medium")) {priority_text.setText("PRIORITY: Medium");}
		        				if(priority.equals("High")) {priority_text.setText("PRIORITY: High");}
		        			}
		        				catch(Exception e) {
		        					priorityError(note.getString(
	        	    				note.getColumnIndexOrThrow("Subject")));
		        					priority = "Default";}
		        			
		        			Long curr = cal.getTimeInMillis();
		  	            	curr.intValue();
		  	            	delete_message.setText(todoSubject);
		  	            	delete_message.setVisibility(View.VISIBLE);
		  	            	// A nonzero alarm later than now shows the reminder notice and its
		  	            	// undo link. An alarm in the past is zeroed in memory only, so the
		  	            	// next updateTodoKey stores 0. For example, an alarm from an hour ago
		  	            	// is smaller than new Date().getTime() and becomes 0.
		  	            	if(alarm != 0) {
		  	            		if(alarm >= (new Date().getTime())) {
		  	            			delete_message.setText("This To-Do has a reminder scheduled.");
		  	            			delete_message.setGravity(Gravity.RIGHT);
		  	            			undo_message.setVisibility(View.VISIBLE);
		  	            			}
		  	            		else {alarm = (long) 0;} 		  	            		
		  	            		}
		  	            }
		 fillData();  
	      // Registering the list view makes a long press open the item menu built in
	      // onCreateContextMenu.
	      registerForContextMenu(getListView());
			dbNotes = new databaseHelper(this);
	        dbNotes.open();
			registerForContextMenu(getListView());
			// This intent is built once here; the status bar handler adds its extras to it each
			// time before starting it.
			Intent galleryIcon = new Intent(shoppingListEdit.this, shopIcon.class);			

			bottom_delete.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{
	        		confirmDelete();          		
	        	}
	        });
			
			search_contents.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{
	        		searchContents();
	        	}
	        });	
			
			// Builds a calendar editor intent for the whole list. The title is the subject, the
			// description is every item joined with trailing commas, and the event is all-day at
			// the current time with a yearly rule. For items "milk" and "eggs" the description is
			// "milk,eggs,". With no subject loaded it shows a toast instead. The more-options
			// panel closes in both cases.
			cal_entry.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{
	        		if(todoSubject != null) {		        			
	    						Cursor note = dbNotes.getList(myId);
	    						note.moveToFirst();
	    						builder.setLength(0);
	    						while (note.isAfterLast() == false) {
		        					String entry = note.getString(
		    	        				note.getColumnIndexOrThrow("Todo")); 
		        					builder.append(entry);
		        					builder.append(",");
		        					note.moveToNext();
		        					}
	    						export_text = builder.toString();	
	    				        Long cal_date = System.currentTimeMillis();			    	    	    
		                        Intent intent = new Intent(Intent.ACTION_EDIT);
		                        intent.setType("vnd.android.cursor.item/event");
		                        intent.putExtra("beginTime", cal_date);
		                        intent.putExtra("allDay", true);
		                        intent.putExtra("rrule", "FREQ=YEARLY");
		                        intent.putExtra("endTime", cal_date);
		                        intent.putExtra("title", todoSubject);
		                        intent.putExtra("description", export_text);
		                    	startActivity(Intent.createChooser(intent, "Entry")); 	                   
		                    	// Hiding the panel parts and setting import_item to 0 keeps the
		                    	// panel state matched with the toggle, so the next tap on
		                    	// more_options opens it again.
		                    	moreTable.setVisibility(View.GONE); 
		      			        import_row.setVisibility(View.GONE);
		                        moreRow2.setVisibility(View.GONE);
		              	        more_options.setBackgroundColor(255);
		              	        more_options.setTextColor(0xfff3f0ec);
		              	        import_item = 0;  	
	    			       }
	        		else {
	        		Toast.makeText(shoppingListEdit.this, "Please add a subject before adding a calendar event.", Toast.LENGTH_SHORT).show();
	        	    moreTable.setVisibility(View.GONE); 
	      			import_row.setVisibility(View.GONE);
	                moreRow2.setVisibility(View.GONE);
	              	more_options.setBackgroundColor(255);
	              	more_options.setTextColor(0xfff3f0ec);
	              	import_item = 0;  	
	        		}
	        	}
	        });
			
			// Opens the folder picker; the chosen folder is kept in the folder field until
			// updateTodoKey saves it.
			which_folder.setOnClickListener(new TextView.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{
	        		SelectFolder();
	        	}
	        });
			
			// Opens the priority picker. It changes only the priority field and label; the value
			// is stored on the next updateTodoKey.
			priority_text.setOnClickListener(new TextView.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{
	        		SetPriority();
	        	}	        	 
	        });	
			

	        // Opens the rename dialog and closes the more-options panel in the same tap.
	        edit_subject.setOnClickListener(new TextView.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{
	        	   subjectEdit();
	        	   moreTable.setVisibility(View.GONE); 
	       			import_row.setVisibility(View.GONE);
	                 moreRow2.setVisibility(View.GONE);
	               	more_options.setBackgroundColor(255);
	               	more_options.setTextColor(0xfff3f0ec);
	               	import_item = 0;  	
	        	}
	        });	
	        
	        // Opens the currency picker. The choice is saved to preferences at once and
	        // amount_text is redrawn.
	        myCurrency.setOnClickListener(new TextView.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{
	        		 SetCurrency();
	        		 moreTable.setVisibility(View.GONE); 
	     			 import_row.setVisibility(View.GONE);
	               	 moreRow2.setVisibility(View.GONE);
	               	 more_options.setBackgroundColor(255);
	               	 more_options.setTextColor(0xfff3f0ec);
	               	 import_item = 0;  	
	        		
	        	}
	        });
	        
	        export_bottom.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{ 
	        		exportOptions();
	        		       		
	        	}
	        });
	        
	        // Shares the items as one plain-text message with the subject as EXTRA_SUBJECT and a
	        // comma-joined body, for example "milk,eggs,". It does nothing when no list is loaded.
	        share.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{ 
	        		if(todoSubject != null) {		        			
						Cursor note = dbNotes.getList(myId);
						note.moveToFirst();
						builder.setLength(0);
						while (note.isAfterLast() == false) {
        					String entry = note.getString(
    	        				note.getColumnIndexOrThrow("Todo")); 
        					builder.append(entry);
        					builder.append(",");
        					note.moveToNext();
        					}
						export_text = builder.toString();			    				        				    	    	    
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, todoSubject);
                        intent.putExtra(Intent.EXTRA_TEXT, export_text);
                        startActivity(intent);               		
                        }
	        	}
	        });
	        
	        // Asks any installed picker for a text file; the result arrives in onActivityResult
	        // under TEXT_IMPORT. If starting the picker throws, for example when no app handles
	        // ACTION_GET_CONTENT, fmError shows a toast. Without a subject, importFileError
	        // explains why nothing opened.
	        import_text.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{        		
	        		if(todoSubject != null) {	
	        			try {
	        		     Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        		     intent.setType("text/*");
	        		     startActivityForResult(intent, TEXT_IMPORT);
	        		  
	      		        moreTable.setVisibility(View.GONE); 
	      			    import_row.setVisibility(View.GONE);
	                    moreRow2.setVisibility(View.GONE);
	                  	more_options.setBackgroundColor(255);
	                  	more_options.setTextColor(0xfff3f0ec);
	                  	import_item = 0;  	 
	        		}
	        		catch(Exception e) {
	        			 fmError();
	        			}
	        		}
	        		else {
	        			importFileError();
	        			moreTable.setVisibility(View.GONE); 
	        			import_row.setVisibility(View.GONE);
	                    moreRow2.setVisibility(View.GONE);
	                  	more_options.setBackgroundColor(255);
	                  	more_options.setTextColor(0xfff3f0ec);
	                  	import_item = 0;  	
	        		}
	        	}
	        });
	        
	        // Asks the launcher to add a home-screen shortcut that reopens this list.
	        bottom_shortcut.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{ 
	        		createShortcut();
	        		
	        	}
	        });
			
			  // Each sort control passes a fixed code to sortTasks: 1 alpha, 2 alpha_desc, 3
			  // oldest, 4 newest, 5 priority_low, 6 priority_medium, 7 priority_high, 8
			  // statComplete, 9 statPending. After sorting, the panel closes and sort_item returns
			  // to 0.
			  alpha_desc.setOnClickListener(new RadioButton.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{
		        		int alpha1 = 2;
		        		sortTasks(alpha1); 
		        		sort_row.setVisibility(View.GONE);
		        		sort_row2.setVisibility(View.GONE);
		        		sort_button.setBackgroundColor(255);
		        		sort_button.setTextColor(0xfff3f0ec);
		        		sort_item = 0;  
		        	}
		        });
			  
			  alpha.setOnClickListener(new RadioButton.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{ 
		        		int alpha1 = 1;
		        		sortTasks(alpha1);   
		        		sort_row.setVisibility(View.GONE);
		        		sort_row2.setVisibility(View.GONE);
		        		sort_button.setBackgroundColor(255);
		        		sort_button.setTextColor(0xfff3f0ec);
		        		sort_item = 0;  
		        	}
		        });
			  
			  oldest.setOnClickListener(new RadioButton.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{ 
		        		int alpha1 = 3;
		        		sortTasks(alpha1);  
		        		sort_row.setVisibility(View.GONE);
		        		sort_row2.setVisibility(View.GONE);
		        		sort_button.setBackgroundColor(255);
		        		sort_button.setTextColor(0xfff3f0ec);
		        		sort_item = 0;  
		        	}
		        });         
		          
			  newest.setOnClickListener(new RadioButton.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{ 
		        		int alpha1 = 4;
		        		sortTasks(alpha1);  
		        		sort_row.setVisibility(View.GONE);
		        		sort_row2.setVisibility(View.GONE);
		        		sort_button.setBackgroundColor(255);
		        		sort_button.setTextColor(0xfff3f0ec);
		        		sort_item = 0;  
		        	}
		        });  
			 
			  // The priority filters hide only priority_row, since that row is the one mypriority1
			  // opened.
			  priority_high.setOnClickListener(new TextView.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{  
		        		 int alpha1 = 7;
			        	 sortTasks(alpha1);
			        	 priority_row.setVisibility(View.GONE);
			        	 sort_button.setBackgroundColor(255);
			        	 sort_button.setTextColor(0xfff3f0ec);
			        	 sort_item = 0;  
		        	} 
		        });
			  
			  priority_low.setOnClickListener(new TextView.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{  
		        		 int alpha1 = 5;
			        	 sortTasks(alpha1);
			        	 priority_row.setVisibility(View.GONE);
			        	 sort_button.setBackgroundColor(255);
			        	 sort_button.setTextColor(0xfff3f0ec);
			        	 sort_item = 0;  
		        	} 
		        });
			  
			  priority_medium.setOnClickListener(new TextView.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{  
		        		 int alpha1 = 6;
			        	 sortTasks(alpha1);
			        	 priority_row.setVisibility(View.GONE);
			        	 sort_button.setBackgroundColor(255);
			        	 sort_button.setTextColor(0xfff3f0ec);
			        	 sort_item = 0;  
		        	} 
		        });
			  
			  // "All" does not pass a sort code; it calls fillData, which reloads the whole list
			  // in its default order.
			  priority_all.setOnClickListener(new TextView.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{  
		        		 fillData();
			        	 priority_row.setVisibility(View.GONE);
			        	 sort_button.setBackgroundColor(255);
			        	 sort_button.setTextColor(0xfff3f0ec);
			        	 sort_item = 0;  
		        	} 
		        });
			  
			  // Swaps the sort rows for the priority filter row. The view is hidden in onCreate,
			  // so it only matters if it is made visible again.
			  mypriority1.setOnClickListener(new TextView.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{ 
		        		int list_status_item = 0;
		        		if (list_status_item == 0) {
		        		    sort_row.setVisibility(View.GONE);
		        		    sort_row2.setVisibility(View.GONE);
		        			priority_row.setVisibility(View.VISIBLE);
		        		    }
		        			else {
		        			    priority_row.setVisibility(View.GONE);
		        			    sort_row.setVisibility(View.GONE);
		        			    sort_row2.setVisibility(View.GONE);
		        			    }        		
		        	}
		        });	
			  
			statComplete.setOnClickListener(new TextView.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{  
		        		 int alpha1 = 8;
			        	 sortTasks(alpha1);
			        	 sort_row.setVisibility(View.GONE);
				         sort_row2.setVisibility(View.GONE);
				         sort_button.setBackgroundColor(255);
				         sort_button.setTextColor(0xfff3f0ec);
				         sort_item = 0;  
		        	}
		        });
			  
			 statPending.setOnClickListener(new TextView.OnClickListener() 
				{
				public void onClick(View view) 
				{  
					int alpha1 = 9;
					sortTasks(alpha1);
					sort_row.setVisibility(View.GONE);
			        sort_row2.setVisibility(View.GONE);
			        sort_button.setBackgroundColor(255);
			        sort_button.setTextColor(0xfff3f0ec);
			        sort_item = 0;  
				}
			});
		        
			// Opening the sort panel first closes the more-options panel, so at most one panel is
			// open. sort_item flips between 0 and 1. The highlighted background depends on the
			// theme: the gradient for "large" or "Default", the ambient gradient and a blue text
			// for "dark".
			sort_button.setOnClickListener(new TextView.OnClickListener() 
		        {
		        	public void onClick(View view) 
		        	{ 
		        		 
		              	moreTable.setVisibility(View.GONE); 
		    			import_row.setVisibility(View.GONE);
		                moreRow2.setVisibility(View.GONE);
		              	more_options.setBackgroundColor(255);
		              	more_options.setTextColor(0xfff3f0ec);
		              	import_item = 0;  
		              	more_options.setBackgroundColor(255);
		              	more_options.setTextColor(0xfff3f0ec); 
		              	sort_button.setTextColor(0xfff3f0ec);
		              	sort_button.setTextColor(0xff000000); 
	        	        
		        		if (sort_item == 0) {
		        			sortTable.setVisibility(View.VISIBLE); 
		        		    sort_row.setVisibility(View.VISIBLE);
		        		    sort_row2.setVisibility(View.VISIBLE);		        			
		        		    SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
			        		String fontSize = settings.getString("general_font_size", "Default");
		        	    	if(fontSize.equals("large") || fontSize.equals("Default")){sort_button.setBackgroundResource(R.drawable.tbar_gradient);}
		        	    	else if(fontSize.equals("dark")){sort_button.setBackgroundResource(R.drawable.tbar_gradient_ambient);  sort_button.setTextColor(0xff2976a2);} 
		        		    sort_item = 1;
		        		    }
		        			else {
		        			sort_button.setTextColor(0xfff3f0ec);
		        			sort_button.setTextColor(0xfff3f0ec);
			        		sortTable.setVisibility(View.GONE);
		        		    sort_row.setVisibility(View.GONE);
		        		    sort_row2.setVisibility(View.GONE);		        		    
		        		    sort_button.setBackgroundColor(255);
		        		    sort_item = 0;
		        			}
		        	}
		        });
			
			// Saves the list through updateTodoKey and then starts shopIcon with the subject, a
			// "Pending since" line and the list id. The date pattern comes from the "Date"
			// preference.
			bottom_statusbar.setOnClickListener(new TextView.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{ 
	        		   SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	      	    	   String hour_pref = settings.getString("time_preference", "false");
	      	    	   Integer myDate1 = settings.getInt("Date", 0); 
	      	    	   // The "Date" preference indexes these six patterns, so it must be 0 to 5;
	      	    	   // any other stored value makes the array access throw.
	      	    	   String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
		        		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]); 
		         	    Date cdate = new Date(); 
		         	    String currentDate = cdf.format(cdate);
		         	    updateTodoKey();	
	        			String new_status = "Pending since " + currentDate;
	        			galleryIcon.putExtra(Intent.EXTRA_SUBJECT, todoSubject);
	        			galleryIcon.putExtra(Intent.EXTRA_TEXT, new_status);
	        			galleryIcon.putExtra("_id", myId);
	        			startActivityForResult(galleryIcon, GALLERY_IMPORT);
	        	}
	        });	
			
			// Cancels the reminder. setAlarm(2) rebuilds the PendingIntent from the stored alarm
			// time, which gives the same request code. alarm and alarm1 are then zeroed so
			// updateTodoKey neither arms it again nor stores it.
			undo_message.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{ 
	        		setAlarm(2);
	        		alarm = (long) 0; 
	        		alarm1 = 0;
	        		delete_message.setText("Reminder removed.");
	        		undo_message.setVisibility(View.GONE);
	        		delete_message.setGravity(Gravity.CENTER);
	        		delete_message.setVisibility(View.VISIBLE);
	        		
	        	}
	        });
			
			// Works as the mirror of the sort toggle: the sort rows close first, import_item
			// flips, and the highlight follows the same theme rule.
			more_options.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{ 
	           	  sort_row.setVisibility(View.GONE);
	           	  sort_row2.setVisibility(View.GONE);
	           	  sort_button.setBackgroundColor(255);
			      more_options.setTextColor(0xfff3f0ec);
			      sort_button.setTextColor(0xfff3f0ec);
			      more_options.setTextColor(0xff000000); 
			      
			      if (import_item == 0) {
		        			moreTable.setVisibility(View.VISIBLE); 
		        			import_row.setVisibility(View.VISIBLE);
	                        moreRow2.setVisibility(View.VISIBLE);
	                        SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		        			String fontSize = settings.getString("general_font_size", "Default");
		        	    	if(fontSize.equals("large") || fontSize.equals("Default")){more_options.setBackgroundResource(R.drawable.tbar_gradient);}
		        	    	else if(fontSize.equals("dark")){more_options.setBackgroundResource(R.drawable.tbar_gradient_ambient); more_options.setTextColor(0xff2976a2);} 
	                        import_item = 1;
		        		    }
		        			else {
		        			more_options.setTextColor(0xfff3f0ec);
			        		moreTable.setVisibility(View.GONE); 
			              	import_row.setVisibility(View.GONE);
			                moreRow2.setVisibility(View.GONE);
			              	more_options.setBackgroundColor(255);
			              	import_item = 0;
		        			}
	        			    
	        	      
	        	}
	        });  
			
			// markListItems is passed the list id and "5", the same value the adapter draws as
			// picked. fillData then reloads the rows and the totals.
			markAll.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{ 
	        	    	String findId = Long.toString(myId);
	        	    	dbNotes.markListItems(findId, "5");
	        	        moreTable.setVisibility(View.GONE); 
	        			import_row.setVisibility(View.GONE);
	                    moreRow2.setVisibility(View.GONE);
	                  	more_options.setBackgroundColor(255);
	                  	more_options.setTextColor(0xfff3f0ec);
	                  	import_item = 0;    
	                  	fillData();
	        	   }
	        });	
			
			// Passing "4" returns every item of the list to the open state that the adapter draws
			// unchecked.
			unmarkAll.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View view) 
	        	{ 
	        	    	String findId = Long.toString(myId);
	        	    	dbNotes.markListItems(findId, "4");
	        	        moreTable.setVisibility(View.GONE); 
	        			import_row.setVisibility(View.GONE);
	                    moreRow2.setVisibility(View.GONE);
	                  	more_options.setBackgroundColor(255);
	                  	more_options.setTextColor(0xfff3f0ec);
	                  	import_item = 0;    
	                  	fillData();
	        	   }
	        });
	 }  
		
 private void fillData() {
		priceTotal();
        todoCursor = dbNotes.getList(myId);
        itemCount.setText(getItemCount());
        startManagingCursor(todoCursor); 
        SharedPreferences settings2 = getSharedPreferences(PREF_FILE_NAME, 0);
 	    String fontSize1 = settings2.getString("general_font_size", "Default");
 	    if(!fontSize1.equals("Default")){
 	    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,    
  	    		    new String[] { "Todo", "Status", "Priority"}, new int[] { R.id.textTodo, R.id.status_text, R.id.TextView02});
 	    } 
 	    else 
 	    {
 	    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,    
 	    		    new String[] { "Todo", "Status", "Priority"}, new int[] { R.id.textTodo, R.id.status_text, R.id.TextView02});
 	    }  
        
 	    // A tap toggles the item: state 4 becomes 5 with checked style, and any other state
 	    // becomes 4 with unchecked style. The new state and the row's Status value are written
 	    // back, the cursor is requeried, and the count and totals are recomputed.
 	    getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> o, View v, int i, long id) 
            {
            	TextView text = (TextView)v.findViewById(R.id.textTodo);
            	checked = (ImageView)v.findViewById(R.id.checked);         
                state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
                status = todoCursor.getString(todoCursor.getColumnIndex("Status"));               
                // Only 4 counts as open here, so a row holding any other value, such as 5, is
                // turned back to 4 on the tap.
                if(state == 4) {
                   state = 5;
                   SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
          		   String fontSize = settings.getString("general_font_size", "Default");
                   // Dark theme uses white checkbox drawables and its own grey tones. The
                   // strike-through is added with OR and removed with AND-NOT, so other paint
                   // flags on the text stay.
                   if(fontSize.equals("dark")){
                	   checked.setImageResource(R.drawable.checkbox_checked_white);
              	       ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
              	       text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    else { 
                       checked.setImageResource(R.drawable.todo);
                       ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffAAAAAA);
                       text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                       }
                   updateStatus(1);
                 } 
                else
                {
                	
                	state = 4;
                	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
         		    String fontSize = settings.getString("general_font_size", "Default");
                    if(fontSize.equals("dark")){
                    	checked.setImageResource(R.drawable.checkbox_unchecked_white);
              	        ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
              	        text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        }
                   else { 
                       checked.setImageResource(R.drawable.checkbox_unchecked);
                       ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                       text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                   	   }
                   updateStatus(2);
                   }
                // updateState writes the new state and resets the field to 4. requery makes the
                // adapter redraw from the database instead of keeping the styles set by hand
                // above.
                updateState();
                todoCursor.requery();    
                itemCount.setText(getItemCount());
                priceTotal();
                }
        });
        setListAdapter(todo);  
	 }
 
 /**
  * Same as fillData but with rows from searchList(myId, query). priceTotal still reads the whole
  * list through getList, so the totals cover all items, not only the matches.
  */
 private void searchData(String query) {
	priceTotal();
	todoCursor = dbNotes.searchList(myId, query);
    itemCount.setText(getItemCount());
    startManagingCursor(todoCursor); 
    SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
    String fontSize = settings.getString("general_font_size", "Default");
 	    if(!fontSize.equals("Default")){
 	    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,    
 	    		    new String[] { "Todo", "Status", "Priority"}, new int[] { R.id.textTodo, R.id.status_text, R.id.TextView02});
 	    } 
 	else 
 	{
 	    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,    
 	    		    new String[] { "Todo", "Status", "Priority"}, new int[] { R.id.textTodo, R.id.status_text, R.id.TextView02});
 	    }
        
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> o, View v, int i, long id) 
            {
            	TextView text = (TextView)v.findViewById(R.id.textTodo);
                checked = (ImageView)v.findViewById(R.id.checked);         
                state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
                status = todoCursor.getString(todoCursor.getColumnIndex("Status"));
                   
                if(state == 4) {
                   state = 5;
                   SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
            	   String fontSize = settings.getString("general_font_size", "Default");
             	   if(fontSize.equals("dark")){
             		   checked.setImageResource(R.drawable.checkbox_checked_white);
             		   	((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
             		   	text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                   }
                    else { 
                       checked.setImageResource(R.drawable.todo);
                       ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffAAAAAA);
                       text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                       }
                   	   updateStatus(1);
                   } 
                else
                {
                	state = 4;
                	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
             	    String fontSize = settings.getString("general_font_size", "Default");
                        if(fontSize.equals("dark")){
                   	       	checked.setImageResource(R.drawable.checkbox_unchecked_white);
                   	    	((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                   	    	text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                            }
                     else { 
                        checked.setImageResource(R.drawable.checkbox_unchecked);
                        ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                        text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        }                  
                       	updateStatus(2);
                   }
                updateState();
                todoCursor.requery();  
                itemCount.setText(getItemCount());
                priceTotal();
            }
        });
        setListAdapter(todo);  
	 }
 
 /**
  * Same adapter and tap handling as fillData, over rows from sortList(myId, sortBy). Totals and
  * the count are not recomputed here, because sorting does not change which rows the list holds.
  */
 private void sortTasks(int sortBy) {   
	    todoCursor = dbNotes.sortList(myId, sortBy); 
	    startManagingCursor(todoCursor); 
	    SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
 	    String fontSize = settings.getString("general_font_size", "Default");
 	    if(!fontSize.equals("Default")){
 	    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,    
			new String[] { "Todo", "Status", "Priority"}, new int[] { R.id.textTodo, R.id.status_text, R.id.TextView02});
 	    } 
 	    else 
 	    {
 	    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,    
 	    			new String[] { "Todo", "Status", "Priority"}, new int[] { R.id.textTodo, R.id.status_text, R.id.TextView02});	 
 	    	}
 	    	getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
	        {
	            public void onItemClick(AdapterView<?> o, View v, int i, long id) 
	            {         
	            	TextView text = (TextView)v.findViewById(R.id.textTodo);
	            	state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
	            	status = todoCursor.getString(todoCursor.getColumnIndex("Status"));
	            	checked = (ImageView)v.findViewById(R.id.checked);
	                    
	                    if(state == 4) {
	                       state = 5;
	                       SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		            	    String fontSize = settings.getString("general_font_size", "Default");
		                   	if(fontSize.equals("dark")){
		                   		checked.setImageResource(R.drawable.checkbox_checked_white);
		                   		((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
		                   		text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		                        }
		                    else { 
		                       checked.setImageResource(R.drawable.todo);
		                       ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffAAAAAA);
		                       text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		                       }
		                     updateStatus(1);
	                   	 } 
	                    else {
	                    	state = 4;
	                    	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		            	    String fontSize = settings.getString("general_font_size", "Default");
		                       if(fontSize.equals("dark")){
		                       	   checked.setImageResource(R.drawable.checkbox_unchecked_white);
		                   		   ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
		                   		   text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
		                            }
		                    else { 
		                       checked.setImageResource(R.drawable.checkbox_unchecked);
		                       ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
		                       text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
		                       }
		                      updateStatus(2);
	                   		}
	                   updateState();
	                   todoCursor.requery();      
	                   itemCount.setText(getItemCount());
	                   priceTotal();
	                 }
	        });
	        setListAdapter(todo);          
		 }
	    
	    /**
	     * Inserts the box text as a new item. The locals named status and priority carry the
	     * starting quantity "1" and price "0.00" into the Status and Priority columns. The state
	     * field, 4 outside a tap, makes the item open.
	     */
	    public void saveTodo() { 
	    	todoEntry = todoBox.getText().toString();
	    	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	    	String hour_pref = settings.getString("time_preference", "false");
	    	Integer myDate1 = settings.getInt("Date", 0); 
	    	String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
	    	SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);  
	        Date cdate = new Date(); 
	        cdf.format(cdate);
	        String status = "1";
	        String priority = "0.00";
	        dbNotes.insertShoppingItem(myId, todoEntry, state, status, priority);    
	        
		}
	    
	    /**
	     * Rewrites only the item text of editRow. status and task_priority still hold the quantity
	     * and price read when the edit entry was chosen, so those columns keep their values.
	     */
	    public void updateTodo() { 
	    	String text = todoBox.getText().toString();
	    	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	    	String hour_pref = settings.getString("time_preference", "false");
	    	Integer myDate1 = settings.getInt("Date", 0); 
	    	String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
	    	SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);  
	        Date cdate = new Date(); 
	        cdf.format(cdate);
	        dbNotes.updateTodo(editRow, text, status, task_priority);
		}
	    
	    /**
	     * Writes mypriority_text as the text of editRow, a "Pending since" line stamped now into
	     * the Status column, and task_priority as the Priority value.
	     */
	    public void updateTodoPriority() { 
	    	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	    	String hour_pref = settings.getString("time_preference", "false");
	    	Integer myDate1 = settings.getInt("Date", 0); 
	    	String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
	    	SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);  
	        Date cdate = new Date(); 
	        String currentDate = cdf.format(cdate);
	        String editstatus = "Pending since " + currentDate;
	        dbNotes.updateTodo(editRow, mypriority_text, editstatus, task_priority);
		}
	    
	    /**
	     * The same menu resource serves every long-pressed row; onContextItemSelected tells the
	     * rows apart by info.id.
	     */
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	        MenuInflater inflater = getMenuInflater();
	        menu.setHeaderTitle("Options");
	        inflater.inflate(R.menu.shoppinglist, menu); 
	         
	    }
	    
	    /**
	     * info.id is the row id of the long-pressed item, and c holds that item's row for the
	     * cases below.
	     */
	    @Override
	    public boolean onContextItemSelected(MenuItem item) {
	    	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    	  Cursor c = dbNotes.fetchList(info.id);
	          switch (item.getItemId()) {
	              // Loads the item into the entry box and switches Enter and the add button to
	              // update mode. Nothing is written until one of them is used.
	              case R.id.edit_todo:
	            	  todoText = c.getString(
	                  			 c.getColumnIndexOrThrow("Todo"));
	            	  task_priority = c.getString(
	            			 c.getColumnIndexOrThrow("Priority")); 
	            	  status = c.getString(
		            	 c.getColumnIndexOrThrow("Status"));
	            	  todoBox.setText(todoText); 
	            	  editRow = info.id;
	            	  editOrNew = 1;
	              return true; 
	              case R.id.delete_todo:
	                    dbNotes.deleteTodo(info.id);
	                    super.onResume();
	                    todoCursor.requery();
	                    priceTotal();
	                    itemCount.setText(getItemCount());
	              return true; 	              
	              // The current Status value (quantity) is kept in currentQuantity so the dialog
	              // opens with it. Text and price are kept so addQuantity can write them back
	              // unchanged.
	              case R.id.add_quantity:
		              todoText = c.getString(
		                      c.getColumnIndexOrThrow("Todo"));
		              task_priority = c.getString(
		            		 c.getColumnIndexOrThrow("Priority"));
	            	  currentQuantity = c.getString(
		            	 c.getColumnIndexOrThrow("Status"));
		              editRow = info.id;
		              addQuantity();
	                return true; 
	              // Keeps the item text and quantity so addPrice rewrites only the Priority column
	              // (price); currentPrice fills the dialog.
	              case R.id.add_price:
		              todoText = c.getString(
		                      c.getColumnIndexOrThrow("Todo"));
		              status = c.getString(
			            		 c.getColumnIndexOrThrow("Status"));
		              currentPrice = c.getString(
		            	 c.getColumnIndexOrThrow("Priority"));
	            	  editRow = info.id;
	            	  addPrice();
	              return true;	
	              // Creates a calendar event for one item: the title is the item text and the
	              // description is the list subject followed by " task.".
	              case R.id.new_cal:
		                  mypriority_text = c.getString(
		                          c.getColumnIndexOrThrow("Todo"));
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
	          }
	          return super.onContextItemSelected(item); 
	    }
	    
	    /**
	     * Request codes for startActivityForResult and ids for the managed date and time dialogs;
	     * each must stay distinct within its own use.
	     */
	    private static final int GALLERY_IMPORT = 2;
	    static final int CONTACT_PICKER_RESULT = 4;
	    static final int TEXT_IMPORT = 5;
	    static final int DATE_DIALOG_ID = 0;
	    static final int TIME_DIALOG_ID = 1;

	      @Override
	      public boolean onCreateOptionsMenu(Menu menu) { 
	    	 MenuInflater inflater = getMenuInflater();
	         inflater.inflate(R.menu.todo_edit_menu, menu);
	         return true;
	      }
	        /**
	         * Back saves the summary when a list is loaded, then closes the helper and finishes. A
	         * repeat count of 0 keeps a held key from firing this twice. Returning true stops the
	         * default back handling.
	         */
	        @Override
	        public boolean onKeyDown(int keyCode, KeyEvent event) {
	        	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
                {
	        		if(todoSubject != null) { 
	        			updateTodoKey();		
	        			dbNotes.close();
	        			finish();
	        		    }
	        		else {
	        			finish();
	        		}
	                return true;
                }
              return super.onKeyDown(keyCode, event);
        }
	        
        /**
         * Option menu: change the stored timestamp fields, add a reminder, or save and leave.
         */
        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            switch (item.getItemId()) 
            {
            	case R.id.edit_date:
            		modifyDate();
            		return true;
            	// The picker fields start from the shared calendar. The date dialog is shown last,
            	// so it appears on top of the time dialog; setAlarm runs from the time callback
            	// once the date fields are set. Managed dialogs are built only once by
            	// onCreateDialog, so later openings keep the values chosen before.
            	case R.id.add_reminder:
	            	 mYear = cal.get(Calendar.YEAR);
	   	             mMonth = cal.get(Calendar.MONTH);
	   	             mDay = cal.get(Calendar.DAY_OF_MONTH);
	   	             mHour = cal.get(Calendar.HOUR_OF_DAY);
	   	             mMinute = cal.get(Calendar.MINUTE);
	                showDialog(TIME_DIALOG_ID); 
	                showDialog(DATE_DIALOG_ID);
	            	return true;
	            // priceTotal runs before updateTodoKey because the saved summary copies
	            // amount_text.
	            case R.id.save_todo:
	            	priceTotal();
	            	updateTodoKey();		
	        		dbNotes.close();
	        		finish();
	            	return true;
            }
            return super.onMenuItemSelected(featureId, item);
        }

	        public void updateValues() {
	        	
	        	Bundle extras = getIntent().getExtras();            
	            mRowId = extras.getLong("_id");
	        	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	    	    String hour_pref = settings.getString("time_preference", "false");
	    	    Integer myDate1 = settings.getInt("Date", 0); 
	    	    String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
	    	    SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);  
		        Date cdate = new Date(); 
		        String currentDate = cdf.format(cdate);
		        String findId = Long.toString(mRowId);
		        todoEntries = dbNotes.getPendingListTasks(findId);
	        	todoCompleted = dbNotes.getCompletedListTasks(findId);
	        	Integer todoTotal = todoEntries + todoCompleted;
	        	todoPercent = todoCompleted.toString() + "/" + todoTotal.toString() + " tasks completed.";
	        	SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa");
	        	if(hour_pref.equals("true")) {
	        		dtime = new SimpleDateFormat("HH:mm");
	        		}
			    Date dtime1 = new Date();
			    String myDate;
			    String noteTime;
	        	 
	        	 if(todoCompleted < todoTotal) {
	     		 	list_status = "Pending since " + oldDate;
	     		 	myDate = oldDate; 
	     		 	noteTime = oldTime;
	     		 	}
	        	 else {
	        	 	 list_status = "Completed " + currentDate;
	        	 	 myDate = currentDate; 
	        		 noteTime = dtime.format(dtime1);
	        	 	}
			    dbNotes.updateTodoPercent(mRowId, myDate, noteTime, noteDOW, noteDOM, todoEntries, todoCompleted, todoPercent, alarm, list_status, priority); 
	        	dbNotes.close();
	        }
	        
	        public void updateStatus(int stat) { 
	        	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	    	    String hour_pref = settings.getString("time_preference", "false");
	    	    Integer myDate1 = settings.getInt("Date", 0); 
	    	    String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
	    	    SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);  
		        Date cdate = new Date(); 
		        String currentDate = cdf.format(cdate);
		        Long myId = todoCursor.getLong(todoCursor.getColumnIndex("_id")); 
		        dbNotes.updateTaskStatus(myId, status);
			}
	        
	        /**
	         * Saves the list row. If a reminder is pending (alarm1 != 0), it is armed again with
	         * the latest subject and body. The summary joins the counts with the price label: with
	         * 2 of 5 picked and amount_text "$2.50/$5.50" it reads "2/5 Items. $2.50/$5.50". The
	         * other header fields go back as they were loaded or edited, along with a fixed "73".
	         */
	        public void updateTodoKey() {
	        	
	        	if (alarm1 != 0) {
	        	Intent intent = new Intent(this, OnetimeAlarmReceiver.class);          
	        	intent.putExtra("SUBJECT", todoSubject);
	        	intent.putExtra("BODY", todoPercent); 
	        	// Same receiver class and request code as setAlarm, so AlarmManager sees the same
	        	// PendingIntent and replaces the earlier alarm instead of adding a second one.
	        	PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarm1, intent, 0);
	        	// Get the AlarmManager service
	        	AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE); 
	        	alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet, pendingIntent);
	        	   		
	        
	    	    }
	        	String findId = Long.toString(myId);
	        	todoEntries = dbNotes.getPendingListTasks(findId);
	        	todoCompleted = dbNotes.getCompletedListTasks(findId);
	        	Integer todoTotal = todoEntries + todoCompleted;
	        	String totalCost = amount_text.getText().toString();
	        	todoPercent = todoCompleted.toString() + "/" + todoTotal.toString() + " Items. " + totalCost;
	        	myitemCount = todoCompleted.toString() + "/" + todoTotal.toString();
	        	String thisi = "73";
	  		    dbNotes.updateNote(myId, oldDate, todoSubject, todoPercent, noteDOW, noteDOM, imageURI, thisi, oldTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime); 
		}
		 
	        public void updateState() {
	        long itemId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
	        dbNotes.updateTodoState(itemId, state);
	        state = 4;
	        }
	    	    
	     public void setAlarm(int action) {
		    // Seconds and milliseconds are not reset, so they keep whatever the shared calendar
		    // held. A cancel (2) takes the stored alarm.
		    if (action == 2 && alarm != null) cal.setTimeInMillis(alarm); else cal.set(mYear, mMonth, mDay, mHour, mMinute); 
	        timeSet = cal.getTimeInMillis();
		    alarm = timeSet; 
	        // The low 32 bits of the trigger time serve as the PendingIntent request code.
	        alarm1 = timeSet.intValue();	        
		    // The notification body carries the same counts-and-total summary that updateTodoKey
		    // saves, computed fresh for this alarm.
		    String findId = Long.toString(myId);
	        todoEntries = dbNotes.getPendingListTasks(findId);
	        todoCompleted = dbNotes.getCompletedListTasks(findId);
	        Integer todoTotal = todoEntries + todoCompleted;
	        String totalCost = amount_text.getText().toString();
	        todoPercent = todoCompleted.toString() + "/" + todoTotal.toString() + " Items. " + totalCost; 
		    // The broadcast intent's target class and the request code alarm1 identify the alarm,
		    // so set and cancel must build them the same way.
		    Intent intent = new Intent(this, OnetimeAlarmReceiver.class);           
		    intent.putExtra("SUBJECT", todoSubject);
		    intent.putExtra("BODY", todoPercent); 
		    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarm1,  intent, 0);		     
		    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		    // Action 1 schedules a wall-clock alarm that can wake the device, and shows the
		    // reminder notice with its undo link.
		    if(action == 1) {
		    	alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet, pendingIntent);
	        	delete_message.setText("Reminder set.");
	        	delete_message.setGravity(Gravity.RIGHT);
	        	undo_message.setVisibility(View.VISIBLE);
		    	}
		    // Action 2 cancels. It matches only because the request code came from the same stored
		    // time that was used when the alarm was set.
		    if(action == 2) {
		    	 alarmManager.cancel(pendingIntent);
		    	}
		    }

		     /**
		      * Picker values. mMonth is 0-based as in Calendar.MONTH, and mHour uses 0 to 23;
		      * setAlarm passes them to Calendar.set unchanged.
		      */
		     private int mYear;
		     private int mMonth;
		     private int mDay;
		     private int mHour;
		     private int mMinute;
		    
		      // the callback received when the user "sets" the date in the dialog
		     private DatePickerDialog.OnDateSetListener mDateSetListener =
		                new DatePickerDialog.OnDateSetListener() {
		      
		              // Only stores the chosen date; no alarm is set until the time is chosen.
		              public void onDateSet(DatePicker view, int year, 
		                                      int monthOfYear, int dayOfMonth) {
		                  mYear = year;
		                  mMonth = monthOfYear;
		                  mDay = dayOfMonth;
		                 }
		         };
		         
		      // the callback received when the user "sets" the time in the dialog
		   	  private TimePickerDialog.OnTimeSetListener mTimeSetListener =
			 		  new TimePickerDialog.OnTimeSetListener() {
		 		
				// The chosen time completes the fields, and setAlarm(1) schedules the reminder
				// from the date stored by the date callback.
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					mHour = hourOfDay;
					mMinute = minute;
					setAlarm(1);
				   }
			  };
		    
			/**
			 * Builds the two managed pickers from the current field values; the false argument
			 * makes the time picker show 12-hour time. Any other id gets null.
			 */
			@Override
			protected Dialog onCreateDialog(int id) {
			    switch (id) {
			    case DATE_DIALOG_ID:
			        return new DatePickerDialog(this,
			                    mDateSetListener,
			                    mYear, mMonth, mDay);
			    case TIME_DIALOG_ID:
			    	return new TimePickerDialog(this, mTimeSetListener , mHour, mMinute, false);
			    }
			    return null;
			}
			
            /**
             * The shortcut's intent reopens this activity with the list id as "_id", the same
             * extra onCreate reads. CLEAR_TOP lets it bring back an existing instance of this
             * activity in the task instead of adding another on top.
             */
            public void createShortcut() {
		    	   
		  	       Intent shortcutIntent = new Intent(this, shoppingListEdit.class);
		  	       shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  	       shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  	       shortcutIntent.putExtra("_id", mRowId);
		  	
		  	       Intent sintent = new Intent();
		  	       sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,shortcutIntent);
		  	       sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, todoSubject);
		  	       sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
		  	       sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		  	       sendBroadcast(sintent);
			 }
				
				@Override
				public void onConfigurationChanged(Configuration newConfig){
					super.onConfigurationChanged(newConfig);
				 }
				
			    /**
			     * One helper serves the whole activity. onCreate opens it; back, save, delete and
			     * updateValues close it; SelectFolder opens it again and closes it.
			     */
			    private databaseHelper dbNotes;
			     
				/**
				 * On Ok with a loaded list, the list's items are deleted first and then the list
				 * row, and the activity finishes. Without a list it only closes the helper and
				 * finishes.
				 */
				private void confirmDelete() {
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
			   	    alert.setTitle("Delete To-Do");
			   	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			   	    	public void onClick(DialogInterface dialog, int whichButton) {
			   	    		if(todoSubject != null) { 
			   	    			dbNotes.deleteListMatching(mRowId);
			   	    			dbNotes.deleteNote(mRowId);
					   			dbNotes.close();
					   			finish();
					   		    }
					   		else {
			   	    			dbNotes.close();
			   	    			finish();
			   	    		}
			   		    }
			   	    });

			   	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			   	    public void onClick(DialogInterface dialog, int whichButton) {
			   	    	dialog.cancel();
			   	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			   	    	imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
			   		    }
			   	  });
			   		alert.show();
			    }
				
			 /**
			  * The spinner shows the R.array.priorities resource, but the chosen index is mapped
			  * through the local array, so both must list Low, Medium and High in the same order.
			  * Index 2 gives "High". Only the field and label change here.
			  */
			 private void SetPriority() { 
		     	 AlertDialog.Builder alert = new AlertDialog.Builder(this);
		   	     
		     	 final Spinner setPriority = new Spinner(this); 
		   	     alert.setTitle("Select Priority");		   	   
		   	     ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				          this,R.array.priorities, android.R.layout.simple_spinner_item);           
		   	     currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		   	     String [] priorities = {"Low", "Medium", "High"} ; 
		   	     setPriority.setAdapter(currAdapter);	  
		   	     alert.setView(setPriority);
		   	     
		   	     alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		   	    	public void onClick(DialogInterface dialog, int whichButton) { 		   	    		
		   	    		Integer selectedIndex = setPriority.getSelectedItemPosition();	
		   	    		priority = priorities[selectedIndex];	
		   	    		if(priority.equals("Low")) {priority_text.setText("PRIORITY: Low");}
		   				if(priority.equals("Medium")) {priority_text.setText("PRIORITY: Medium");}
		   				if(priority.equals("High")) {priority_text.setText("PRIORITY: High");}	  	    		
		   	    			   	    		
		   	    		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		       	    	imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);		    	    
		   		    }
		   	      });

		   		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		   	    	public void onClick(DialogInterface dialog, int whichButton) {
		   	    	dialog.cancel();
		   	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		       	    imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
		   		    }
		   	    });
				alert.show();
		    }
			 
			  /**
			   * Toast naming the list whose stored priority could not be read; onCreate then uses
			   * "Default".
			   */
			  private void priorityError(String subject) {
				  Toast.makeText(shoppingListEdit.this, subject + " priority corrupt. Default value added.", Toast.LENGTH_SHORT).show();
		        }
	         
		/**
		 * An empty name is ignored. A name for which duplicateCheck returns 1 or more is refused
		 * with a toast. Otherwise the key row and the item rows are renamed and the list is
		 * reloaded.
		 */
		private void subjectEdit() {	 
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
			    final EditText folderName= new EditText(this);
			    alert.setTitle("New Subject");
			    alert.setView(folderName);	    
			    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int whichButton) { 
			    	String newSubject = folderName.getText().toString();	   
			    	if(!newSubject.equals(""))	{  
			    		int temp = dbNotes.duplicateCheck(newSubject);
			    		if(temp >= 1) {
			    			Toast.makeText(shoppingListEdit.this, "List " + newSubject + " already exists.", Toast.LENGTH_SHORT).show();
			    			dialog.cancel();
			    			moreTable.setVisibility(View.GONE); 
			    			import_row.setVisibility(View.GONE);
			                moreRow2.setVisibility(View.GONE);
			              	more_options.setBackgroundColor(255);
			              	more_options.setTextColor(0xfff3f0ec);
			              	import_item = 0;   
			    		    } 
			    	    else {
				    		delete_message.setText(newSubject);
				    	    dbNotes.updateTodoKeysSubject(mRowId, newSubject);
				    	    dbNotes.updateTodoSubject(todoSubject, newSubject);
					    	todoSubject = newSubject;
						    moreTable.setVisibility(View.GONE); 
							import_row.setVisibility(View.GONE);
			                moreRow2.setVisibility(View.GONE);
			              	more_options.setBackgroundColor(255);
			              	more_options.setTextColor(0xfff3f0ec);
			              	import_item = 0;   
					        fillData();	
			    	       }
			        }
			    }
 			  });
   
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int whichButton) {
			     dialog.cancel();
			     moreTable.setVisibility(View.GONE); 
	   			 import_row.setVisibility(View.GONE);
	             moreRow2.setVisibility(View.GONE);
	             more_options.setBackgroundColor(255);
	             more_options.setTextColor(0xfff3f0ec);
	             import_item = 0;  	
			     InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				 imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
			    }
			  });
			 alert.show();
		    }
			
	    /**
	     * Row renderer for all three list sources. It draws the checkbox and text style from
	     * State, and tints priority_table from the Priority column.
	     */
	    private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {

	            public TaskSimpleCursorAdapter(Context context, int layout, Cursor c,
	                            String[] from, int[] to) {
	                    super(context, layout, c, from, to);
	            }
	            
	            @Override
	            public View getView(int position, View convertView, ViewGroup parent) {
	            	//This is what we call to get the default view from the super
	            	View v=super.getView(position, convertView, parent);
	            	//Now lets get our status Id for the current row we are getting from
	            	//super.
	            	c=getCursor();
	            	// super.getView has already moved the cursor to this position, so State,
	            	// Priority and Subject are read for the row being drawn.
	            	int curr = c.getInt(c.getColumnIndex("State"));
	            	//checkbox and text style are set based on this state.
	            	checked = (ImageView)v.findViewById(R.id.checked);
	                TextView text = (TextView)v.findViewById(R.id.textTodo);
	                TextView view = (TextView)v.findViewById(R.id.TextView02);
	                TextView pricedText = (TextView)v.findViewById(R.id.TextView03); 
	                TextView quantityText = (TextView)v.findViewById(R.id.TextView01);
	                TableRow priceRow = (TableRow)v.findViewById(R.id.TableRow01);  
	                // The price row and quantity text are always shown in this list, with text
	                // colour following the theme.
	                priceRow.setVisibility(View.VISIBLE);
	                quantityText.setVisibility(View.VISIBLE);
	                String PREF_FILE_NAME = "PrefFile";
  			        SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	                String fontSize = preferences.getString("general_font_size", "Default");
	                if(fontSize.equals("dark")) {quantityText.setTextColor(0xffeeeeee); pricedText.setTextColor(0xffeeeeee);}
	     	        else {quantityText.setTextColor(0xff444444); pricedText.setTextColor(0xff444444);}
	                TextView view1 = (TextView)v.findViewById(R.id.status_text);
	                String priority = todoCursor.getString(c.getColumnIndex("Priority"));
	                TableLayout priority_text =(TableLayout)v.findViewById(R.id.priority_table);
	                String subject = c.getString(c.getColumnIndex("Subject"));
	                if(priority.equals(null)) {
      			         priority = "Default";		      			     
      		            }
	                if(priority.equals("Default")) {priority_text.setVisibility(View.INVISIBLE);}
	                if(priority.equals("Low")) {priority_text.setBackgroundColor(0xffffe640); priority_text.setVisibility(View.VISIBLE);}
	                if(priority.equals("Medium")) {priority_text.setBackgroundColor(0xffff9640); priority_text.setVisibility(View.VISIBLE);}
	                if(priority.equals("High")) {priority_text.setBackgroundColor(0xff9b4d4d); priority_text.setVisibility(View.VISIBLE);}
	                
	                // Both branches set every style, because a recycled convertView still carries
	                // the previous row's checkbox, colour and strike-through. Only 5 draws as
	                // picked; every other state draws as open.
	                if(curr== 5) {
	            	    if(fontSize.equals("dark")){
	               	    	checked.setImageResource(R.drawable.checkbox_checked_white);
	               		    ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
	               		    text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	               		    }
		                else { 
		                   checked.setImageResource(R.drawable.todo);
		                   ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffAAAAAA);
		                   text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		                   }   
	                } 

	               else {
	               	   if(fontSize.equals("dark")){
                       	   checked.setImageResource(R.drawable.checkbox_unchecked_white);
                   		   ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                   		   text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                   		   }
	                    else {     
	                       checked.setImageResource(R.drawable.checkbox_unchecked);
	                       ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
	                       text.setPaintFlags(text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
	                       }
	                   }   
	                return v;
	            }
	    }
	    
	    /**
	     * Timestamp editor. Each small button copies its input into the preview label. The
	     * R.id.buy_pro button copies each non-empty input into noteDOW, noteDOM, oldDate or
	     * oldTime; empty inputs keep the old value. The changes are stored by the next
	     * updateTodoKey.
	     */
	    private void modifyDate() {
	    	final Dialog dialog = new Dialog(shoppingListEdit.this);
	        dialog.setContentView(R.layout.date_mod);
	        dialog.setTitle("Modify Timestamp");
	        dialog.setCancelable(true);
	        
	     	Button button = (Button) dialog.findViewById(R.id.Button01);	   	 	   	       
	     	Button BuyPro = (Button) dialog.findViewById(R.id.buy_pro);
	    	final TextView day = (TextView) dialog.findViewById(R.id.textDay);
	     	final TextView dayofmonth = (TextView) dialog.findViewById(R.id.textDayOfWeek);
	     	final TextView thistime = (TextView) dialog.findViewById(R.id.text2);
	 		final TextView thisdate = (TextView) dialog.findViewById(R.id.text3);
	 		Button buttondow = (Button) dialog.findViewById(R.id.testdow);	
	 		Button buttondom = (Button) dialog.findViewById(R.id.testdom);
	 		Button buttondate = (Button) dialog.findViewById(R.id.testdate);
	 		Button buttontime = (Button) dialog.findViewById(R.id.testtime);
	 		final EditText editdow = (EditText) dialog.findViewById(R.id.dayofweek);
	 		final EditText editdom = (EditText) dialog.findViewById(R.id.dayofmonth);
	 		final EditText editdate = (EditText) dialog.findViewById(R.id.datevalue);
	 		final EditText edittime = (EditText) dialog.findViewById(R.id.lvtime1);
	 		thistime.setText(oldTime);
	 		thisdate.setText(oldDate);
	        day.setText(noteDOW);	
	        dayofmonth.setText(noteDOM);
	        
	        buttondow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
			     String thisdow = editdow.getText().toString();	 
			     day.setText(thisdow);
			    }
			});
	        
	        buttondom.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
			     String thisdom = editdom.getText().toString();	 
			     dayofmonth.setText(thisdom);
			    }
			});
	        
	        buttondate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
			     String mydate = editdate.getText().toString();	 
			     thisdate.setText(mydate);
			    }
			});
	        
	        buttontime.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
			     String mytime = edittime.getText().toString();	 
			     thistime.setText(mytime);
			    }
			});
	            
	        BuyPro.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
				String thisdow = editdow.getText().toString();	
		        String thisdom = editdom.getText().toString();
		        String mydate1 = editdate.getText().toString();
		        String mytime = edittime.getText().toString();
		        if(!thisdow.equals("")) {noteDOW = thisdow;}
		        if(!thisdom.equals("")) {noteDOM = thisdom;}
		        if(!mydate1.equals("")) {oldDate = mydate1;}
		        if(!mytime.equals("")) {oldTime = mytime;}
				Toast.makeText(shoppingListEdit.this, "Modifications successfully applied.", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			    }
			});
	        
	        button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
			     dialog.cancel();
			    }
			});
	       dialog.show();
	        
		}
	    
	    /**
	     * The key listener accepts only the digits 0 to 9, and an empty entry becomes "1". The
	     * result replaces the Status column (quantity) while text and price stay as read.
	     * priceTotal parses it with Integer.parseInt, so a value past 2147483647, such as
	     * 3000000000, makes that call throw.
	     */
	    private void addQuantity() {
	   	 	 AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		     final EditText newPass = new EditText(this);
		     newPass.setText(currentQuantity);
		     newPass.setInputType(InputType.TYPE_CLASS_PHONE);
		     NumberKeyListener keyListener = new NumberKeyListener() {
		      @Override
		       public int getInputType() {
		        return InputType.TYPE_CLASS_NUMBER;
		       }
		      @Override
		       protected char[] getAcceptedChars() {
		       return new char[]{'0', '1','2','3','4','5','6',
		         '7','8','9'};
		      }
		     };
		     newPass.setKeyListener(keyListener);
		     new_alert.setTitle("Add Quantity");
		     new_alert.setView(newPass);
		     
		     new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) { 
						String editstatus = newPass.getText().toString();	    
				   		if(editstatus.equals(""))	{ 
				   			editstatus =  "1";	
				   			}	    		  		    		
				   		String PREF_FILE_NAME = "PrefFile";
				    	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				    	String hour_pref = preferences.getString("time_preference", "false");
				    	Integer myDate1 = preferences.getInt("Date", 0); 
				    	String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
				    	SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);  
				        Date cdate = new Date(); 
				        cdf.format(cdate);
				   		dbNotes.updateTodo(editRow, todoText, editstatus, task_priority);
					    fillData();
			    	 }
			    });

			 new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    	 	public void onClick(DialogInterface dialog, int whichButton) {
			    	 		dialog.cancel();
			    	 		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    	     	imm.hideSoftInputFromWindow(subjectBox.getWindowToken(), 0);
				    	  }
				 });
			 
			 new_alert.show();
		}
	    
	    /**
	     * Digits and '.' are accepted, and an empty entry becomes "0.00". The result replaces the
	     * Priority column (price) while text and quantity stay. priceTotal parses it with
	     * Double.parseDouble, which throws on input such as "1.2.3".
	     */
	    private void addPrice() {
	   	 	 AlertDialog.Builder new_alert2 = new AlertDialog.Builder(this);
		     final EditText newPass = new EditText(this);
		     new_alert2.setTitle("Add Price");
		     newPass.setText(currentPrice);
		     newPass.setInputType(InputType.TYPE_CLASS_PHONE);
		     NumberKeyListener keyListener = new NumberKeyListener() {
		      @Override
		       public int getInputType() {
		        return InputType.TYPE_CLASS_NUMBER;
		       }
		      @Override
		       protected char[] getAcceptedChars() {
		       return new char[]{'0', '1','2','3','4','5','6',
		         '7','8','9','.'};
		      }
		     };
		     newPass.setKeyListener(keyListener);	  
		     new_alert2.setView(newPass);
		     
		     new_alert2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) { 
						String editstatus = newPass.getText().toString();	    
				   		if(editstatus.equals(""))	{ 
				   			editstatus =  "0.00";	
				   			}	    		  		    		
				   		String PREF_FILE_NAME = "PrefFile";
				    	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				    	String hour_pref = preferences.getString("time_preference", "false");
				    	Integer myDate1 = preferences.getInt("Date", 0); 
				    	String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
				    	SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);  
				        Date cdate = new Date(); 
				        cdf.format(cdate);
				   		dbNotes.updateTodo(editRow, todoText, status, editstatus);
					    fillData();
			    	 }
			    });

			 new_alert2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    	 	public void onClick(DialogInterface dialog, int whichButton) {
			    	 		dialog.cancel();
			    	 		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    	     	imm.hideSoftInputFromWindow(subjectBox.getWindowToken(), 0);
				    	  }
				 });
			 
			 new_alert2.show();
		}
		
	    private void priceTotal() {
	    	double total = 0;
	        double total2 = 0;
	    	String PREF_FILE_NAME = "PrefFile";
    		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	    	String currencyPref = preferences.getString("currency_preference", "$");
	    	
	    	if(todoSubject != null) {  
	    		Cursor note = dbNotes.getList(myId);
	    		note.moveToFirst();
		        	while (note.isAfterLast() == false) {
		        		String thisquantity = note.getString(
		    	                  note.getColumnIndexOrThrow("Status"));	 
		        		String thisprice = note.getString(
			    	              note.getColumnIndexOrThrow("Priority"));
		        		Integer purchased = note.getInt(
		        				  note.getColumnIndexOrThrow("State"));	
	    		       	// A trailing comma followed by digits is replaced, as a whole, by a single
	    		       	// dot; a price already written with a dot, such as "1.25", passes
	    		       	// unchanged.
	    		       	String commaCheck = thisprice.replaceAll(",\\d+$", "."); 
	    		       	
		        		// total2 sums only the items already picked up
		        		if(purchased == 5) {
		        		    Integer mypickedquantity = Integer.parseInt(thisquantity);
		        		    Double mypickedprice = Double.parseDouble(commaCheck);
							total2 = total2 + (mypickedquantity * mypickedprice);
		                	}
		        		
		        		// Every row counts toward the full total whatever its state; a Status
		        		// value that is not an integer makes parseInt throw here.
		        		int myprice1 = Integer.parseInt(thisquantity);
	    		        double myprice2 = Double.parseDouble(commaCheck);
	    		        total = total + (myprice1 * myprice2);
	    		        note.moveToNext();
	    		        }
		        		DecimalFormat df = new DecimalFormat("#.00");
		        		String formattedPickup = df.format(total2);
		        		String formattedTotal = df.format(total);
		        		amount_text.setText(currencyPref + formattedPickup + "/" + currencyPref + formattedTotal); 
		        	}
	        }
	    
	    private void SelectFolder() {
		     dbNotes.open();
		     AlertDialog.Builder alert = new AlertDialog.Builder(this);	   	     
		     final Spinner setFolder = new Spinner(this); 
			 alert.setTitle("Folder");
			 alert.setView(setFolder);
			 Cursor c = dbNotes.getFolders();
			 SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
					 android.R.layout.simple_spinner_item, 
					 c,
					 new String[] {"Todo"}, 
					 new int[] {android.R.id.text1}
					 );
			 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 setFolder.setAdapter(adapter);
			     		 
			 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			   	public void onClick(DialogInterface dialog, int whichButton) { 		   		
			      
   	               // getSelectedItem returns the cursor moved to the chosen row, or null when the
   	               // spinner is empty, in which case the folder is left unchanged.
   	               Cursor cc = (Cursor) setFolder.getSelectedItem();
			       if(cc != null) {
		           String spinnerString = cc.getString(cc.getColumnIndex("Todo")); 
   	               folder = spinnerString;
				   which_folder.setText("FOLDER: " + spinnerString);
			    	}	   		  
			    }	   		 
		     });

			 alert.setNeutralButton("Default", new DialogInterface.OnClickListener() {
			   	public void onClick(DialogInterface dialog, int whichButton) { 
			   	 folder = "Default";
				 which_folder.setText("FOLDER: Default");
			    }
			 });
			 
			 alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			   	public void onClick(DialogInterface dialog, int whichButton) {
			   	dialog.cancel();		    	    
			   		 }
			 });
			 
			 alert.show();
		     dbNotes.close();
		    }

	    
	    /**
	     * The chosen index is mapped through a local array whose order must match
	     * R.array.currency; index 1 gives "€". The symbol goes to "currency_preference", and
	     * priceTotal redraws amount_text with it.
	     */
	    private void SetCurrency() { 
	     	 AlertDialog.Builder alert = new AlertDialog.Builder(this);	   	     
	     	 final Spinner setPriority = new Spinner(this); 
	   	     alert.setTitle("Select Currency");
	   	     
	   	     String PREF_FILE_NAME = "PrefFile";
	   	     final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	   	     ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
			          this,R.array.currency, android.R.layout.simple_spinner_item);           
	   	     currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		   	    
	   	     String [] curr = {"$", "€", "£"} ; 
	   	     setPriority.setAdapter(currAdapter);	  
	   	     alert.setView(setPriority);
	   	     
	   	     alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	   	    	public void onClick(DialogInterface dialog, int whichButton) { 		   	    		
	   	    		Integer selectedIndex = setPriority.getSelectedItemPosition();	
	   	    		String priority = curr[selectedIndex];	
	   	    		if(priority.equals("$")) {
	   	    			SharedPreferences.Editor editor = preferences.edit();
	   	    			editor.putString("currency_preference", "$");
	   	    			editor.commit();
	   	    		    }
	   	    		if(priority.equals("€")) {
	   	    			SharedPreferences.Editor editor = preferences.edit();
	   	    			editor.putString("currency_preference", "€");
	   	    			editor.commit();
	   	    		    }
	   				if(priority.equals("£")) {
	   					SharedPreferences.Editor editor = preferences.edit();
	   					editor.putString("currency_preference", "£");
	   	    			editor.commit();
	   					}	   							   		
	   	    		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	   	    		imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);		    	    
	   	    	    priceTotal();	   	    		
	   	    		itemCount.setText(getItemCount()); 
	   		    }
	   	      });
	   		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	   	    	public void onClick(DialogInterface dialog, int whichButton) {
	   	    	dialog.cancel();
	   	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	       	    imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
	   		    }
	   	    });
			alert.show();
	    }
	    
	    /**
	     * Returns picked over total, counted in the database: 3 open and 2 picked give "2/5".
	     */
	    public String getItemCount() {  
	    	String findId = Long.toString(myId);
	    	Integer mytodoEntries = dbNotes.getPendingListTasks(findId);
	    	Integer mytodoCompleted = dbNotes.getCompletedListTasks(findId);
	    	Integer todoTotal = mytodoEntries + mytodoCompleted;
	    	String mycurrentPrice = mytodoCompleted.toString() + "/" + todoTotal.toString();
			return mycurrentPrice;
	    }

	    /**
	     * Passes the typed text to searchData unchanged, including an empty string, and closes the
	     * more-options panel whichever button is used.
	     */
	    private void searchContents() {
		     AlertDialog.Builder alert = new AlertDialog.Builder(this);	   	     
		     final EditText setLength = new EditText(this); 
			 alert.setTitle("Search Contents...");
			 alert.setView(setLength);
			 ArrayList<String> sList = new ArrayList<String>();  
    		
			 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			   	public void onClick(DialogInterface dialog, int whichButton) { 
			   		String match = setLength.getText().toString();	
			   		searchData(match); 
			   		moreTable.setVisibility(View.GONE); 
	    			import_row.setVisibility(View.GONE);
	                moreRow2.setVisibility(View.GONE);
	              	more_options.setBackgroundColor(255);
	              	more_options.setTextColor(0xfff3f0ec);
	              	import_item = 0;   
			    	}		   		  
			    });

				 alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				   	public void onClick(DialogInterface dialog, int whichButton) {
				   	dialog.cancel();
				   	moreTable.setVisibility(View.GONE); 
	    			import_row.setVisibility(View.GONE);
	                moreRow2.setVisibility(View.GONE);
	              	more_options.setBackgroundColor(255);
	              	more_options.setTextColor(0xfff3f0ec);
	              	import_item = 0; 	    
				   		 }
				 });
				 
				 alert.show();
	    	}
	    
		 /**
		  * Choice 0 writes the comma-joined items to a file; choice 1 writes the file and also
		  * offers it to share. Both need a loaded list, and both close the dialog once a choice is
		  * made.
		  */
		 public void exportOptions() {
				CharSequence[] items = {"Export Only", "Export And Share"};		
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Choose...");

				builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {		
				    public void onClick(DialogInterface dialog, int item) 
				    { 
				    	if(item == 0) { 
			    			if(todoSubject != null) {
		    	                // This local builder hides the dialog builder declared above, so
		    	                // the item text never touches the dialog.
		    	                StringBuilder builder = new StringBuilder();
		    	                Cursor note = dbNotes.getList(myId);
		    	                note.moveToFirst();
		    						while (note.isAfterLast() == false) {
			        					String entry = note.getString(
			    	        				note.getColumnIndexOrThrow("Todo")); 
			        					builder.append(entry);
			        					builder.append(",");
			        					note.moveToNext();
			        					}
		    						export_text = builder.toString();			    				        
		    						generateNoteOnSD(todoSubject, export_text);
		    			       }
		    			       dialog.cancel();
				    	}
				    	  
				    	if(item == 1) {
				    		if(todoSubject != null) {
		    	                StringBuilder builder = new StringBuilder();
		    	                Cursor note = dbNotes.getList(myId);
		    	                note.moveToFirst();
	    						while (note.isAfterLast() == false) {
	    							String entry = note.getString(note.getColumnIndexOrThrow("Todo")); 
	    							builder.append(entry);
	    							builder.append(",");
	    							note.moveToNext();
	    							}
	    						export_text = builder.toString();			    				        				    	    	    
                                generateExport(todoSubject, export_text);
                
		    			       }
		    			       dialog.cancel();
				    		}	
				    	}
				});
				AlertDialog alert = builder.create();
				alert.show();
		 	}
	    
	    /**
	     * Writes the body to a file named after the subject in a "Notes" folder on external
	     * storage, creating the folder if needed. FileWriter replaces any earlier file of that
	     * name. The file is then offered through ACTION_SEND. If the folder cannot be written,
	     * nothing happens and no toast is shown.
	     */
	    public void generateExport(String sFileName, String sBody) {
			 try
			    {
			        File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			        if (!root.exists()) 
			        {
			            root.mkdirs();
			        }
			        if(root.canWrite())
			        {
			        	File gpxfile = new File(root, sFileName);
			        	FileWriter gpxwriter = new FileWriter(gpxfile);
			        	BufferedWriter out = new BufferedWriter(gpxwriter);
			        	out.write(sBody);
			        	out.close();
			        	Intent intent = new Intent(Intent.ACTION_SEND);
			        	intent.setType("text/plain");
			        	intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gpxfile));
			        	startActivity(intent);
			        	}
			         } catch(IOException e)
			         {
			         Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
			         }
			   }
	    
	    /**
	     * Same write as generateExport, but it ends with a confirmation toast instead of a share.
	     * Write failures that raise IOException show the error toast.
	     */
	    public void generateNoteOnSD(String sFileName, String sBody) {
			    try
			    {
			        File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			        if (!root.exists()) 
			        {
			            root.mkdirs();
			        }
			        if(root.canWrite())
			        {
			        	File gpxfile = new File(root, sFileName);
			        	FileWriter gpxwriter = new FileWriter(gpxfile);
			        	BufferedWriter out = new BufferedWriter(gpxwriter);
			        	out.write(sBody);
			        	out.close();
			        	
			        	Toast.makeText(this, "To-Do saved to SD card", Toast.LENGTH_SHORT).show();
			        	}
			         } catch(IOException e)
			         {
			         Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
			         }
			   }
	    
	    /**
	     * Shows whatever text importError holds at the time of the call.
	     */
	    private void iError() {
			Toast.makeText(this, importError, Toast.LENGTH_SHORT).show();
			}
	     
	    private void fmError() {
	   	    Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
		}
	     
	    private void importFileError() {
	   	    Toast.makeText(this, "Please add a subject before importing tasks.", Toast.LENGTH_SHORT).show();
		}
	     
	     /**
	      * Imports items from a picked text file, read through its content URI.
	      */
	     protected void onActivityResult(int requestCode, int resultCode, Intent intent) {   
	          // Only a successful text pick is handled; any other request code or result is left
	          // alone.
	          if (requestCode == TEXT_IMPORT && resultCode == RESULT_OK) {	        	  
	               Uri uri = intent.getData();
	               String imported_file = uri.getPath();
	               File file = new File(imported_file);
	               String values = file.getName();
	               StringBuilder builder = new StringBuilder();
	               String imported_values[] = null;
	                try {
	                    // The file is read through the content resolver from the returned URI, so
	                    // the picked content does not need a real file path.
	                    BufferedReader in = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
	                         String line;
	                         // every line of the file is kept
	                         ArrayList<String> all_values = new ArrayList<String>();
	                         while ((line = in.readLine()) != null) {            	   	            	
	                        	// Each line's comma-separated values are added. Trailing empty
	                        	// fields are dropped by split, so "milk,eggs," yields two items.
	                        	all_values.addAll(Arrays.asList(line.split(","))); 	                        	
	                           }
	                         // An empty file leaves imported_values null, so the loop below adds
	                         // nothing while fillData still runs.
	                         if (!all_values.isEmpty()) imported_values = all_values.toArray(new String[0]);
	                         in.close();	                     
	                      // Each value becomes one open item with quantity "1" and price "0.00",
	                      // and text kept exactly as split: "milk, eggs" gives "milk" and " eggs"
	                      // with its leading space. status is also set to a "Pending since" line,
	                      // which later updateTodo and updateStatus calls pass on.
	                      for(int i = 0; imported_values != null && i < imported_values.length; i++) {
		                	  
			           	    	SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
					    	    Integer myDate1 = settings.getInt("Date", 0); 
					    	    String[] date_formats = new String []{"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"}; 
					    	    SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);  
						        Date cdate = new Date(); 
						        String currentDate = cdf.format(cdate);			           		
				        		status = "Pending since " + currentDate;
				        		String quantity = "1";
				    	    	String price = "0.00";
				    	        dbNotes.insertShoppingItem(myId, imported_values[i], state, quantity, price);
				    	 
	   			    	}
	   				    	fillData();	
	                	} catch(IOException e) {
	                		// A read failure shows a toast. Items inserted before the failure stay
	                		// in the list.
	                		Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
	                	}
	          }
	    }
				
    }
