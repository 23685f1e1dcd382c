/*
 * Lists the user's note folders, adds a folder from a typed name, and offers a long-press menu to
 * delete, rename or change a folder's privacy. Folder rows come from databaseHelper as a cursor
 * that the inner adapter binds; each row shows the folder name, its note count and a lock icon
 * when the folder is private. The sort buttons swap in a re-sorted cursor. Menu actions first copy
 * the chosen row's id and its name or privacy into fields, because the dialogs they open act
 * later, in click callbacks that read those fields. Opening a private folder, and any privacy
 * change, passes through privateViewable, which checks or creates the stored password and then
 * acts on creatingPrivate.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FolderManagement extends ListActivity {
	private Button add_entry;
	private String todoEntry;
	private databaseHelper dbNotes;
	private Long alarm;
	private String errorText;
	private EditText todoBox;
	private EditText subjectBox;
	private String status;
	/**
	 * Written as the State column of every folder that saveTodo inserts; nothing in this class
	 * changes it.
	 */
	private int state = 3;
	private String task_priority = "Default";
	private Long mRowId;
	private Long editRow;
	/**
	 * Set to the adapter's cursor on each getView call, so it points at whichever row was bound
	 * last.
	 */
	private Cursor c;
	/**
	 * Name of the folder chosen for deletion, kept for confirmDelete's OK callback, which runs
	 * after the menu handler has returned.
	 */
	String thisfolder;
	/**
	 * Name the folder had before a rename; folderEdit passes it to updateFolders so the notes
	 * filed under it follow the new name.
	 */
	private String oldFolderName;
	private LinearLayout bottom_bar;
	private LinearLayout myLayout;
	private TextView titlebar;
	private TextView bottom_shortcut;
	private TextView bottom_statusbar;
	private TextView bottom_delete;
	private TextView delete_message;
	private TableRow subjectRow;
	private TableRow entryRow;
	private TableRow deleteRow;
	private TextView undo_message;
	private TextView status_text;
	private TextView mypriority1;
	private TextView statComplete;
	private TextView statPending;
	private TextView priority_high;
	private TextView priority_low;
	private TextView priority_medium;
	private TextView priority_all;
	private TableRow priority_row;
	private LinearLayout searchBar;
	private TextView newest;
	private TextView oldest;
	private TextView alpha;
	private TextView alpha_desc;
	private TextView priority_text;
	private TextView sort_button;
	private TableRow sort_row;
	private TableRow sort_row2;
	private int mHour;
	private int mMinute;
	private int mYear;
	private int mMonth;
	private int mDay;
	private String todoPercent;
	/**
	 * Privacy value ("Private" or "Default") of the row picked for a privacy change;
	 * privacySelection reads it to preselect the spinner.
	 */
	private String isFolderPrivate;
	/**
	 * Pending action for privateViewable: "makePrivate" or "makePublic" after a privacy choice.
	 * Otherwise it is "false", and a correct password then opens the folder named in pw. It is
	 * reset to "false" after each privacy change.
	 */
	private String creatingPrivate = "false";
	
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	private Integer todoEntries = 0;
	private Integer todoCompleted = 0;
	/**
	 * Chooses between saving a new folder (0) and updating the row in editRow (any other value)
	 * when the add button or Enter fires; after an update it goes back to 0.
	 */
	private int editOrNew = 0;
	/**
	 * Cursor behind the current list adapter; fillData and sortTasks replace it, and the add and
	 * delete paths requery it in place.
	 */
	Cursor todoCursor;
	
	Calendar cal = Calendar.getInstance();
	
	private String todoSubject;
	SimpleCursorAdapter todo;
	
	private String list_status;
	private String mypriority_text;
	
	private int i;
	/**
	 * Toggle for the sort panel: 0 means the sort rows are hidden, 1 means they are shown.
	 */
	private int sort_item = 0;
	/**
	 * Fallback for the "storedPassword" lookup; it is null until a new password is typed, so a
	 * missing preference reads as null and leads to the create-password dialog.
	 */
	private String PASS;
	/**
	 * Name of the folder the user tapped; CustomFolders receives it as EXTRA_SUBJECT, possibly
	 * after the password dialog.
	 */
	private String pw;
	/**
	 * Row id of the folder targeted by the context menu; the delete, rename and privacy callbacks
	 * all use it.
	 */
	Integer myId;
	
    private static final int ACTIVITY_CREATE=0;
    private static final int ACTIVITY_EDIT=1;
    private static final int GALLERY_IMPORT=2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        // The "general_font_size" preference picks among three layouts: "large", "dark", or the
        // default layout for any other value. fillData, sortTasks and the sort button read the
        // same key, so list rows and buttons follow the same choice.
        SharedPreferences settings7 = getSharedPreferences("PrefFile", 0);
        String theme7 = settings7.getString("general_font_size", "Default");
        
        if (theme7.equals("large")) {
        	setContentView(R.layout.comment_layout_large);
        } else if (theme7.equals("dark")) {
 		   setContentView(R.layout.comment_layout_ambient);
 	   } else {
        	setContentView(R.layout.comment_layout);
        }
		
		
		add_entry = (Button) findViewById(R.id.add_subject);
		statComplete = (TextView) findViewById(R.id.statComplete);
		// The completion, priority and status widgets shared with the note layouts are hidden
		// because a folder list uses none of them.
		statComplete.setVisibility(View.GONE);
		
		statPending = (TextView) findViewById(R.id.statPending);
		statPending.setVisibility(View.GONE);
		
		oldest = (TextView) findViewById(R.id.oldest);
		newest = (TextView) findViewById(R.id.newest);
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
		priority_text.setVisibility(View.GONE);
		
		myLayout = (LinearLayout) findViewById(R.id.mylayout);
		titlebar = (TextView) findViewById(R.id.title_bar);
		searchBar = (LinearLayout) findViewById(R.id.searchBar);
		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar2);
		bottom_shortcut = (TextView) findViewById(R.id.shortcut);
		bottom_statusbar = (TextView) findViewById(R.id.statusbar);
		bottom_delete = (TextView) findViewById(R.id.delete);
		
		todoBox = (EditText) findViewById(R.id.searchText);
		subjectBox = (EditText) findViewById(R.id.subjectText);
		delete_message = (TextView) findViewById(R.id.delete_message);
		subjectRow = (TableRow) findViewById(R.id.widget36);
		entryRow = (TableRow) findViewById(R.id.widget34);
		deleteRow = (TableRow) findViewById(R.id.delete_row);
		undo_message = (TextView) findViewById(R.id.undo_message);
		
		status_text = (TextView) findViewById(R.id.status_text);
		
		
		bottom_shortcut.setText("Home Screen Shortcut");
		bottom_statusbar.setVisibility(View.GONE);
		bottom_delete.setText("Discard");
		undo_message.setPaintFlags(undo_message.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
		
		subjectRow.setVisibility(View.GONE);
		bottom_delete.setVisibility(View.GONE);
		entryRow.setVisibility(View.VISIBLE);
		todoBox.setHint("Add folder");
		titlebar.setText("FOLDER MANAGEMENT");
		
		// Enter on the input box does the same as the add button: it hides the keyboard, saves or
		// updates, refreshes the list and clears the box.
		todoBox.setOnKeyListener(new View.OnKeyListener() {
	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            // If the event is a key-down event on the "enter" button
	            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
	                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
	              // Perform action on key press
	            InputMethodManager imm = (InputMethodManager)getSystemService(
	            		Context.INPUT_METHOD_SERVICE);
	            	imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);   
	            	if (editOrNew == 0) {
	            		saveTodo();
	            		todoEntries++;
	            	} else {
	            		updateTodo();
	            		editOrNew = 0;
	            	}
	            	
	            	if (i !=1) {
	        			fillData();
	        			i=1;
	        		} else {
	              		todoCursor.requery();
	              	}
	            	todoBox.setText("");
	              return true;
	            }
	            return false;
	        }
	    });
		
		// Click path for adding a folder, matching the Enter-key handler step for step.
		add_entry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				  InputMethodManager imm = (InputMethodManager)getSystemService(
				            Context.INPUT_METHOD_SERVICE);
				    	 imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);   
				    	 
				  if (editOrNew == 0) {
			    		saveTodo();
			    		todoEntries++;
			    	} else {
			    		updateTodo();
			    		editOrNew = 0;
			    	}
			    	
			    	if (i !=1) {
			    		fillData();
			    		i=1;
			    	} else {
			      		todoCursor.requery();
			      	}
			    	
			    	todoBox.setText("");
			}
		});

		// The database is opened before fillData, which needs it for the first cursor; the Back
		// handler in onKeyDown closes it.
		dbNotes = new databaseHelper(this);
		dbNotes.open();
		// Long-pressing a folder row opens the menu built in onCreateContextMenu and handled in
		// onContextItemSelected.
		registerForContextMenu(getListView());
		fillData();
		
		// Each of the four sort views sends its own code (alpha_desc 11, alpha 10, oldest 12,
		// newest 13) to sortTasks. It then collapses the sort panel and resets sort_item, so the
		// next sort-button tap opens the panel again.
		alpha_desc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int myTask = 11;
                sortTasks(myTask);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                // A colour whose top (alpha) byte is zero is fully transparent, so this clears the
                // highlight the open panel gave the button.
                sort_button.setBackgroundColor(0x000000FF);
    			sort_button.setTextColor(0xFFF3F0EC);
                sort_item = 0;
			}
		});

bottom_shortcut.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {
		createShortcut();
		
	}
});
	    
	    alpha.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int myTask = 10;
                sortTasks(myTask);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(0x000000FF);
    			sort_button.setTextColor(0xFFF3F0EC);
                sort_item = 0;
			}
		});
	    
	    oldest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int myTask = 12;
                sortTasks(myTask);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(0x000000FF);
    			sort_button.setTextColor(0xFFF3F0EC);
                sort_item = 0;
			}
		});
	    
	    newest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int myTask = 13;
                sortTasks(myTask);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(0x000000FF);
    			sort_button.setTextColor(0xFFF3F0EC);
                sort_item = 0;
			}
		});				
	    
		    // Opening the panel highlights the button with the gradient that matches the theme;
		    // "dark" also gets a blue text colour. Closing it restores the light text and the
		    // transparent background.
		    sort_button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
	                if (sort_item == 0) {
	                	sort_row.setVisibility(View.VISIBLE);
	        			sort_row2.setVisibility(View.VISIBLE);
	        			
	        			sort_button.setTextColor(0xFF000000);
	        			
	        			SharedPreferences settings5 = getSharedPreferences("PrefFile", 0);
	        			String btnStyle = settings5.getString("general_font_size", "Default");
	        			if ((btnStyle.equals("large"))||(btnStyle.equals("Default"))) {
	        				sort_button.setBackgroundResource(R.drawable.tbar_gradient);
	        			} else if (btnStyle.equals("dark")) {
	        				sort_button.setBackgroundResource(R.drawable.tbar_gradient_ambient);
	        				sort_button.setTextColor(0xFF2976A2);
	        			}
	        			
	        			sort_item = 1;
	        		} else {
	        			sort_button.setTextColor(0xFFF3F0EC);
	        			sort_row.setVisibility(View.GONE);
	        			sort_row2.setVisibility(View.GONE);
	        			sort_button.setBackgroundColor(0x000000FF);
	        			sort_item = 0;
	        		}
				}
			});
	}

	private void fillData() {
		todoCursor = dbNotes.getFolders();
		startManagingCursor(todoCursor);
		
    	SharedPreferences settings10 = getSharedPreferences("PrefFile", 0);
		String listTheme = settings10.getString("general_font_size", "Default");
		
		     
		if (listTheme.equals("large")) {
	    // Fields to display in the list
	    String[] from = new String[]{"Todo", "Status"};

	    // Views to bind those fields to
	    int[] to = new int[]{R.id.textTodo,R.id.status_text};

	    // Now create a simple cursor adapter and set it to display
	    todo = new TaskSimpleCursorAdapter(this, R.layout.folder_item_large, todoCursor, from, to);
		setListAdapter(todo);
		} else if (listTheme.equals("dark")) {
		// Fields to display in the list
	    String[] from = new String[]{"Todo", "Status"};

	    // Views to bind those fields to
	    int[] to = new int[]{R.id.textTodo,R.id.status_text};

	    // Now create a simple cursor adapter and set it to display
	    todo = new TaskSimpleCursorAdapter(this, R.layout.folder_item_ambient, todoCursor, from, to);
		setListAdapter(todo);
		} else {
		// Fields to display in the list
	    String[] from = new String[]{"Todo", "Status"};

	    // Views to bind those fields to
	    int[] to = new int[]{R.id.textTodo,R.id.status_text};

	    // Now create a simple cursor adapter and set it to display
	    todo = new TaskSimpleCursorAdapter(this, R.layout.folder_item, todoCursor, from, to);
	  	setListAdapter(todo);
	}
	}

	private void sortTasks(int sortType) {
		String thisId = "EN_Custom_Folders";
		
		todoCursor = dbNotes.sortFolders(thisId, sortType);
		startManagingCursor(todoCursor);

		SharedPreferences settings11 = getSharedPreferences("PrefFile", 0);
		String listTheme = settings11.getString("general_font_size", "Default");
		  String[] from = new String[]{"Todo", "Status"};

		    // Views to bind those fields to
		    int[] to = new int[]{R.id.textTodo,R.id.status_text};

		    if (listTheme.equals("large")) {
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.folder_item_large, todoCursor, from, to);
		    	setListAdapter(todo);
			} else if (listTheme.equals("dark")) {
				   todo = new TaskSimpleCursorAdapter(this, R.layout.folder_item_ambient, todoCursor, from, to);
				setListAdapter(todo);
			} else {
			    todo = new TaskSimpleCursorAdapter(this, R.layout.folder_item, todoCursor, from, to);
		setListAdapter(todo);
		}
		    
        
		
        }
	
	/**
	 * Adds a folder from the input box text as typed, without trimming. A name for which
	 * duplicateFolderCheck returns 1 or more only produces the "already exists" toast. Any
	 * exception in the check, the formatting or the insert ends in the character-rule toast.
	 */
	public void saveTodo() {
		todoEntry = todoBox.getText().toString();
	
		try {
			int checkIt = dbNotes.duplicateFolderCheck(todoEntry);
			if (checkIt >= 1) {
				folderError(todoEntry);
			} else {
				SharedPreferences settings = getSharedPreferences("PrefFile", 0);
	       	    String value1 = settings.getString("time_preference", "false");
	       	    // The "Date" preference indexes date_formats, with 0 as the default. For example,
	       	    // 5 selects "yyyy-MM-dd HH:mm" and stores "Created: 2024-03-07 14:05"-style text;
	       	    // an index outside 0 to 5 throws inside the try and ends in the character toast.
	       	    Integer myDate1 = (Integer) settings.getInt("Date", 0);
	       	    // Set the date format based on the users preference
		       String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
		       // Create a new SimpleDateFormat object that converts the date into the user-friendly format.
		 	   SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		 	   Date cdate = new Date();
		 	   // Setting the status variable with a call to the simple date format class.
		 	   String currentDate = cdf.format(cdate);
		 	   status = currentDate;
				String mystatus = "Created: " + currentDate;
		    	dbNotes.insertTodo("EN_Custom_Folders", todoEntry, state, mystatus);
				
			} 
		}
		catch(Exception e) {
			errorText = e.getMessage();
			foldercharError();
		}
		
	}	
    
  /**
   * Writes the box text into row editRow, with the current time in the chosen date format as
   * status and task_priority as priority. Unlike saveTodo it runs no duplicate check and has no
   * try block.
   */
  public void updateTodo() {
	  String editTodo = todoBox.getText().toString();
	  SharedPreferences settings = getSharedPreferences("PrefFile", 0);
	   String value1 = settings.getString("time_preference", "false");
	   Integer myDate1 = (Integer) settings.getInt("Date", 0);
	     
	   String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
	   
	   SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
	 	Date cdate = new Date();
	 	String currentDate = cdf.format(cdate);
		String editstatus = currentDate;
		
	  dbNotes.updateTodo(editRow, editTodo, editstatus, task_priority);
  }

  public void updateStatus(int stat) {
	  SharedPreferences settings = getSharedPreferences("PrefFile", 0);
	   String value1 = settings.getString("time_preference", "false");
	   Integer myDate1 = (Integer) settings.getInt("Date", 0);
	     
	   String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
	   
	   SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
	 	Date cdate = new Date();
	 	String currentDate = cdf.format(cdate);
		
		mRowId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
		
		if (stat == 1) {
			status = currentDate;
		} else {
			status = currentDate;
		}
		

		dbNotes.updateTaskStatus(mRowId, status);
  }
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo)
    {
      
		MenuInflater inflater = getMenuInflater();    
        menu.setHeaderTitle("Options");
        // The menu's delete, rename and privacy items lead to the matching cases in
        // onContextItemSelected.
        inflater.inflate(R.menu.folder_menu, menu);

    }

    /**
     * A tap looks up the folder row by the list id. A folder whose Priority is "Private" goes
     * through the password check in privateViewable; any other folder opens CustomFolders directly
     * with its name as EXTRA_SUBJECT.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	super.onListItemClick(l, v, position, id);
    	Intent i = new Intent(this, CustomFolders.class);
    	Cursor note = dbNotes.fetchTodo(id);
		startManagingCursor(note);
    	// pw is stored before the privacy check because privateViewable's OK callback opens the
    	// folder named in pw.
    	pw = note.getString(note.getColumnIndexOrThrow("Todo"));
    	if (note.getString(note.getColumnIndexOrThrow("Priority")).equals("Private")) {
    		privateViewable();
    	} else {
    		i.putExtra(Intent.EXTRA_SUBJECT, pw);
            startActivityForResult(i, 0);
    	}
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.id is the _id of the long-pressed row, so fetchTodo returns that folder's record.
        // Each case copies what its dialog needs into fields before the dialog is shown.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Cursor c = dbNotes.fetchTodo(info.id);
        switch(item.getItemId()) {
            case R.id.delete_todo:
            thisfolder = c.getString(c.getColumnIndexOrThrow("Todo"));
            // The long id is narrowed to int here; deleteTodo, updateFolderName and
            // updateTodoPrivacy all receive this narrowed value.
            myId = (int) info.id;
            confirmDelete();
       	 super.onResume();
        return true;
            case R.id.rename_folder:
            	oldFolderName = c.getString(c.getColumnIndexOrThrow("Todo"));
            	myId = (int) info.id;
            	folderEdit();
           	 super.onResume();
            return true;
            case R.id.privacy:
            	isFolderPrivate = c.getString(c.getColumnIndexOrThrow("Priority"));
            	myId = (int) info.id;
            	privacySelection();
            	
            	super.onResume();
            	return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    /**
     * Only the OK button deletes: first every note that matches the folder name, then the folder
     * row itself, then a requery refreshes the list. thisfolder and myId must already hold the
     * chosen row, which onContextItemSelected ensures.
     */
    private void confirmDelete() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("This will delete all notes associated with this folder.");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// The name is used before the row goes, so the notes to remove can still be matched by
			// the folder name kept in thisfolder.
			dbNotes.deleteFolderMatching(thisfolder);
			dbNotes.deleteTodo(myId);
			todoCursor.requery();
			

			
		}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			
			dialog.cancel();
			
			InputMethodManager imm2 = (InputMethodManager)getSystemService(
		            Context.INPUT_METHOD_SERVICE);
		    	imm2.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);   
			
		}
		});

		alert.show();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press closes the database before finishing; repeated key events from
        // holding the key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	dbNotes.close();
        	finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Shown whenever saving or renaming throws, whatever the exception was; the message is kept in
     * errorText but not displayed.
     */
    private void foldercharError() {
		Toast.makeText(this, "Please use letters, numbers, and underscores for folder names.", Toast.LENGTH_SHORT).show();	
	}
    private void folderError(String folderDup) {
    	Toast.makeText(this, "Folder " + folderDup + " already exists.", Toast.LENGTH_SHORT).show();	
	}
    
    private void folderCreated(String folderDup) {
    	Toast.makeText(this, "Folder " + folderDup + " created.", Toast.LENGTH_SHORT).show();	
	}
    
/**
 * Row adapter that adds, to the column binding, the folder's note count and the lock icon, both
 * worked out per row as each view is built.
 */
private class TaskSimpleCursorAdapter extends SimpleCursorAdapter{
        	

	public TaskSimpleCursorAdapter(Context context, int layout, Cursor c,
                                	String[] from, int[] to) {
        		super(context, layout, c, from, to);
               }
        	

  @Override
  public View getView(int pos, View inView, ViewGroup parent) {
            View v = super.getView(pos, inView, parent);
            c= getCursor();
            // State, Subject and the status view are read here but do not affect what the row
            // shows; only the name, the count and the lock icon do.
            int status = c.getInt(c.getColumnIndex("State"));
            String isthisPrivate = c.getString(c.getColumnIndexOrThrow("Priority"));
            
            TextView	text = (TextView) v.findViewById(R.id.textTodo);
        	TextView	view = (TextView) v.findViewById(R.id.status_text);
        	ImageView	lockStatus = (ImageView) v.findViewById(R.id.ImageView01);
            String 		folderTitle = c.getString(c.getColumnIndex("Subject"));
            String 		myFolder = c.getString(c.getColumnIndex("Todo"));
            // One count query runs each time a row is bound; a folder named "Work" with 4 notes
            // shows as "Work (4)".
            Integer 	folderCount = dbNotes.getFolderCount(myFolder);
             
        	 text.setText(myFolder + " (" + folderCount.toString() + ")");

             
             // The lock icon shows only for the exact value "Private"; "Default" or any other
             // value hides it.
             if (isthisPrivate.equals("Private")) {	       
            	 lockStatus.setVisibility(View.VISIBLE);
             } else {
            	 lockStatus.setVisibility(View.GONE);
             }
             return v;
          }
        }
    
    /**
     * Asks the launcher, through its INSTALL_SHORTCUT broadcast, for a home-screen icon named
     * "Folders" that reopens this activity. NEW_TASK and CLEAR_TOP make the shortcut start this
     * screen on top of its own task. The "_id" extra carries whatever mRowId holds at that moment.
     */
    public void createShortcut() {
    	
    	Intent shortcutIntent = new Intent(this, FolderManagement.class);
    	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	shortcutIntent.putExtra("_id", mRowId);
    	Intent sintent = new Intent();
        sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folders");
        Parcelable iconResource =Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
        sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(sintent);
    }
    @Override
	protected void onStop() {
	super.onStop();
}
    @Override
	protected void onPause() {
	super.onPause();
}
    
    /**
     * The new name is trimmed before the duplicate check. The folder row is renamed first, then
     * updateFolders moves the notes from oldFolderName to the new name, and fillData rebuilds the
     * list. Any exception from these calls ends in the character-rule toast, with nothing that
     * undoes the earlier step.
     */
    private void folderEdit()  {
	       AlertDialog.Builder alert = new AlertDialog.Builder(this);
	       final EditText folderName = new EditText(this);
	       alert.setTitle("New Folder Name");
	       alert.setView(folderName);
	       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int whichButton)   {
	           
                	String valueNew = folderName.getText().toString().trim();
                	
        	try {
        		int checkIt = dbNotes.duplicateFolderCheck(valueNew);
        		if (checkIt >= 1) {
        			Toast.makeText(FolderManagement.this, "Folder " + valueNew + " already exists.", Toast.LENGTH_SHORT).show();	
        		} else {
        		dbNotes.updateFolderName((int) myId, valueNew);
        		dbNotes.updateFolders(oldFolderName, valueNew);
        		fillData();
        		}
        	} catch(Exception e) {
        		errorText = e.getMessage();
        		foldercharError();
        	}
								
	           
	           }
	       });
	       
	       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int whichButton)   {
	             dialog.cancel();
	           }
	       });
	       alert.show();
	}
    
    /**
     * Offers the privacy_settings choices in a spinner. The current value "Default" preselects
     * position 1 and any other value position 0. OK maps position 0 to "makePrivate" and any other
     * position to "makePublic", and either way hands off to privateViewable, so each change needs
     * the password.
     */
    private void privacySelection() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);   
		Spinner setPriority = new Spinner(this);
		
		alert.setTitle("Privacy Settings");
		
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.privacy_settings, android.R.layout.simple_spinner_item); 
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		setPriority.setAdapter(currAdapter);
		
		if (isFolderPrivate.equals("Default")) {
			setPriority.setSelection(1);
		} else {
			setPriority.setSelection(0);
		}
		
		alert.setView(setPriority);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer selectedPosition =  (Integer) setPriority.getSelectedItemPosition();
					
				if (selectedPosition == 0) {
					creatingPrivate = "makePrivate";
					privateViewable();
				} else {						
					creatingPrivate = "makePublic";	
					privateViewable();				
				}
			}
			});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			dialog.cancel();
		}
		});

		alert.show();
	}
    
    /**
     * Password gate for opening private folders and for privacy changes. With no stored password
     * it asks the user to create one, saves it, and then performs the pending action. Otherwise
     * the typed text must equal the stored password exactly. Once accepted, creatingPrivate
     * decides between marking the folder Private, marking it Public (Default) or opening the
     * folder in pw, and the list is rebuilt in every case.
     */
    private void privateViewable() {
		SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        // When the preference is missing this returns PASS, which is null until a password has
        // been typed in this activity instance, so the create-password branch is taken.
        String passWord = settings.getString("storedPassword", PASS);
		
    	if (passWord == null) {
	    	// Popup Window with title: New Password
	        AlertDialog.Builder alert = new AlertDialog.Builder(this);
	        final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
		
	        alert.setTitle("New Password:");
	        alert.setView(newPass);
	        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton)   {
	           
	           	PASS = newPass.getText().toString();
				
	           	SharedPreferences settings = getSharedPreferences("PrefFile", 0);
	           	SharedPreferences.Editor editor = settings.edit();
	           	// commit writes the preference at once, so the next privateViewable call in any
	           	// activity that uses "PrefFile" finds the password and asks for it instead of
	           	// creating one.
	           	editor.putString("storedPassword", PASS);
	           	editor.commit();	
	           	
					// Each privacy change resets creatingPrivate to "false", so the next tap on a
					// private folder opens it instead of repeating the change.
					if (creatingPrivate.equals("makePrivate")) {
	           		dbNotes.updateTodoPrivacy((int) myId, "Private");
	           		Toast.makeText(FolderManagement.this, "Folder marked Private.", Toast.LENGTH_SHORT).show();
					creatingPrivate = "false";
	           	} else if (creatingPrivate.equals("makePublic")) {
	           		dbNotes.updateTodoPrivacy((int) myId, "Default");
	           		Toast.makeText(FolderManagement.this, "Folder marked Public.", Toast.LENGTH_SHORT).show();
					creatingPrivate = "false";
	           	} else {
	           	Intent i = new Intent(FolderManagement.this, CustomFolders.class);
	           	i.putExtra(Intent.EXTRA_SUBJECT, pw);
	           	startActivityForResult(i, 0);

	           	// Hide the keyboard
	           	InputMethodManager imm = (InputMethodManager)getSystemService(
				Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
	           	}
	           	fillData();
	}
	        });		
	        
	        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton)   {
	              dialog.cancel();
	              InputMethodManager imm = (InputMethodManager)getSystemService(
	  					Context.INPUT_METHOD_SERVICE);
	  					imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
	            }
	        });
	        alert.show();
    	} else {
    		AlertDialog.Builder alert = new AlertDialog.Builder(this);

        	alert.setTitle("Enter Password:");
        	
        	final EditText input = new EditText(this);
        	input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        	input.setTransformationMethod(new PasswordTransformationMethod());
        	alert.setView(input);

        	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        	 	// Compare the entry, as typed, against stored password
    	   		SharedPreferences settings = getSharedPreferences("PrefFile", 0);
    	   		// The password is read again at click time rather than reused from the outer
    	   		// lookup, so it is checked against whatever is stored when OK is pressed.
    	   		String passWord = settings.getString("storedPassword", PASS);
    	           	     
    	   		String value = input.getText().toString();
    	   		if (value.equals(passWord)) {
    	   			
    	   			if (creatingPrivate.equals("makePrivate")) {
    	           		dbNotes.updateTodoPrivacy((int) myId, "Private");
    	           		Toast.makeText(FolderManagement.this, "Folder marked Private.", Toast.LENGTH_SHORT).show();
    					creatingPrivate = "false";
	           	} else if (creatingPrivate.equals("makePublic")) {
    	           		dbNotes.updateTodoPrivacy((int) myId, "Default");
    	           		Toast.makeText(FolderManagement.this, "Folder marked Public.", Toast.LENGTH_SHORT).show();
    					creatingPrivate = "false";
    	           	} else {
    	           	Intent i = new Intent(FolderManagement.this, CustomFolders.class);
    	           	i.putExtra(Intent.EXTRA_SUBJECT, pw);
    	           	startActivityForResult(i, 0);
    	   			}
    	   		    // The list is rebuilt after a correct password in every case, so a changed
    	   		    // lock icon appears at once.
    	   		    fillData();
    	   		} else {
    	   			// A wrong password leaves creatingPrivate unchanged, so a privacy change stays
    	   			// pending until it is applied or another action replaces it.
    	   			Toast.makeText(FolderManagement.this, "Password Incorrect.", Toast.LENGTH_SHORT).show();	

    	   		       InputMethodManager imm = (InputMethodManager)getSystemService(
    	   						Context.INPUT_METHOD_SERVICE);
    	   						imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
    	   		}
        		}
        	});

        	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        	dialog.cancel();
        	  InputMethodManager imm = (InputMethodManager)getSystemService(
					Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
        	}
        	});

        	alert.show();	
    	}	
	}
    
}
