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
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.List;

public class new_todo_old extends ListActivity {
	private static final int GALLERY_IMPORT = 2;
	/**
	 * A string flag compared with equals rather than a boolean; it starts as "false" and stays so
	 * until a new, unused subject is accepted.
	 */
	private String hasSubject = "false";
	/**
	 * The list-level priority picked in SetPriority and stored with the summary row by
	 * saveTodoKey; it stays "Default" if the user never picks one.
	 */
	private String priority = "Default";
	/**
	 * Priority of a single task, filled in by the context menu before updateTodo or
	 * updateTodoPriority writes it to editRow.
	 */
	private String task_priority = "Default";
	private EditText todoBox;
	private EditText subjectBox;
	private LinearLayout myLayout;
	private LinearLayout searchBar;
	private LinearLayout bottom_bar;
	private TextView bottom_shortcut;
	private TextView bottom_statusbar;
	/**
	 * Scratch done flag for a task, 0 for pending and 1 for completed. The click handlers flip it,
	 * updateState writes it and sets it back to 0, so saveTodo and the text importer insert new
	 * tasks with 0.
	 */
	private int state = 0;
	private TableLayout sortTable;
	private TableRow subjectRow;
	private TableRow sort_row;
	private TableRow sort_row2;
	private TableRow entryRow;
	private TableRow deleteRow;
	private TextView delete_message;
	private TextView undo_message;
	private TextView priority_text;
	private TextView edit_subject;
	private TextView import_text;
	private TextView import_contacts;
	private TextView oldest;
	private TextView search_contents;
	private TextView newest;
	private TextView alpha;
	private TextView alpha_desc;
	private TextView mypriority1;
	private TextView priority_high;
	private TextView priority_low;
	private TextView priority_medium;
	private TextView priority_all;
	private TextView markAll;
	private TextView unmarkAll;
	private TableRow priority_row;
	/**
	 * Cursor the adapter's getView last read rows from.
	 */
	private Cursor c;
	/**
	 * Checkbox image of whichever row was last bound or tapped; getView and all three click
	 * handlers overwrite it.
	 */
	private ImageView checked;
	private TextView titlebar;
	private Button add_subject;
	private Button add_entry;
	private TextView export_bottom;
	private TextView cal_entry;
	private TextView share;
	private TextView more_options;
	private TextView sort_button;
	private TextView status_text;
	private TextView textTodo;
	private TextView bottom_delete;
	private TextView statComplete;
	private TextView statPending;
	private TableLayout moreTable;
	private TableRow import_row;
	private TableRow moreRow2;
	/**
	 * Reminder request code, the chosen time cut down to an int by setAlarm. A nonzero value makes
	 * saveTodoKey schedule the alarm; removing the reminder sets it back to 0.
	 */
	private int alarm1;
	/**
	 * Reminder time stored with the summary row: null until setAlarm runs, 0 after the reminder is
	 * removed.
	 */
	private Long alarm;
	private Long timeSet;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	static final int CONTACT_PICKER_RESULT = 4;
	static final int TEXT_IMPORT = 5;

	private databaseHelper dbNotes;
	private String todoEntry;
	String todoSubject;
	private String todoPercent;
	private String status;
	private String export_text;
	private String mypriority_text;
	/**
	 * Cursor behind the list. fillData, searchData and sortTasks replace it, edits requery it, and
	 * updateStatus and updateState read the _id of its current row.
	 */
	Cursor todoCursor;
	SimpleCursorAdapter todo;
	private String importError;
	private String imported_file;
	private String imported_sub;
	private String errorText;
	private String list_status;
	/**
	 * The _id of the task chosen from the context menu; updateTodo and updateTodoPriority write to
	 * this row.
	 */
	private Long editRow;
	private Long mRowId;
	private int i;
	/**
	 * Running counts adjusted on add, delete and toggle; saveTodoKey replaces both with counts
	 * read from the database before it uses them.
	 */
	private Integer todoEntries = 0;
	private Integer todoCompleted = 0;
	private String[] imported_values = null;
    /**
     * 0 means the next Enter or add-button press saves a new task. The context menu's edit item
     * sets 1, so that press updates editRow instead and then drops back to 0.
     */
    private int editOrNew = 0;
    /**
     * Calendar for the reminder: its fields seed the pickers when the menu opens them, and
     * setAlarm sets it to the chosen date and time.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Open/closed toggle for the sort panel, 0 closed and 1 open; import_item below does the same
     * for the more-options panel.
     */
    private int sort_item = 0;
    private int import_item = 0;
    /**
     * Shared by the calendar and share handlers, each of which clears it with setLength(0) before
     * appending.
     */
    StringBuilder builder = new StringBuilder();
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes ahead of the
		// layout choice.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		 // The general_font_size preference picks one of three layouts: "large", "dark", or the
		 // default one for any other value. The same key later picks row layouts and panel button
		 // backgrounds.
		 SharedPreferences settings = getSharedPreferences("PrefFile", 0);
	        String fontSize  = (settings.getString("general_font_size", "Default"));
	    	if(fontSize.equals("large")){
	    		setContentView(R.layout.todo_edit_large);
	    		}
	    	else if (fontSize.equals("dark")){
	    		setContentView(R.layout.todo_edit_ambient);
	    		}
	    	else {
	    		setContentView(R.layout.todo_edit);
	    		}
	    	this.setTitle("New to-do");
	    	
	    	moreTable = (TableLayout)findViewById(R.id.TableLayout02);
	    	moreRow2 = (TableRow)findViewById(R.id.TableRow01);
	    	markAll = (TextView)findViewById(R.id.selectAll);
	    	unmarkAll = (TextView)findViewById(R.id.selectNone);
	    	sortTable = (TableLayout)findViewById(R.id.TableLayout01);
	    	add_subject = (Button)findViewById(R.id.add_subject);
	    	add_entry = (Button)findViewById(R.id.add_entry);
	    	cal_entry = (TextView)findViewById(R.id.cal_entry);
	    	edit_subject = (TextView)findViewById(R.id.edit_subject);
	    	share = (TextView)findViewById(R.id.share);
	    	export_bottom = (TextView)findViewById(R.id.export);
	    	more_options = (TextView)findViewById(R.id.more_options);
	    	import_text = (TextView)findViewById(R.id.import_text);
	    	import_contacts = (TextView)findViewById(R.id.import_contact);
	    	import_row = (TableRow)findViewById(R.id.import_row);
	    	statComplete = (TextView)findViewById(R.id.statComplete);
	    	statPending = (TextView)findViewById(R.id.statPending);
	    	oldest = (TextView)findViewById(R.id.oldest);
	    	search_contents = (TextView)findViewById(R.id.search_contents);
	    	newest = (TextView)findViewById(R.id.newest);
	    	alpha = (TextView)findViewById(R.id.alpha);
	    	alpha_desc = (TextView)findViewById(R.id.alpha_desc);
	    	mypriority1 = (TextView)findViewById(R.id.priority_sort);
	    	priority_row = (TableRow)findViewById(R.id.priority_row);
	    	priority_high = (TextView)findViewById(R.id.sort_high);
	    	priority_low = (TextView)findViewById(R.id.sort_low);
	    	priority_medium = (TextView)findViewById(R.id.sort_medium);
	    	priority_all = (TextView)findViewById(R.id.sort_all);
	    	sort_row = (TableRow)findViewById(R.id.sort_row);
	    	sort_row2 = (TableRow)findViewById(R.id.sort_row2);
	    	sort_button = (TextView)findViewById(R.id.sort);
	    	priority_text = (TextView)findViewById(R.id.priority_text);
	    	// Underlined so the priority label reads as a tappable link; tapping it opens
	    	// SetPriority.
	    	priority_text.setPaintFlags(priority_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	    	myLayout = (LinearLayout)findViewById(R.id.mylayout);
	    	titlebar = (TextView)findViewById(R.id.title_bar);
	    	searchBar = (LinearLayout)findViewById(R.id.searchBar);
	    	bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar2);
	    	bottom_shortcut = (TextView)findViewById(R.id.shortcut);
	    	bottom_statusbar = (TextView)findViewById(R.id.statusbar);
	    	bottom_delete = (TextView)findViewById(R.id.delete);
	    	todoBox = (EditText)findViewById(R.id.searchText);
	    	subjectBox = (EditText)findViewById(R.id.subjectText);
	    	delete_message = (TextView)findViewById(R.id.delete_message);
	    	subjectRow = (TableRow)findViewById(R.id.widget36);
	    	entryRow = (TableRow)findViewById(R.id.widget34);
	    	deleteRow = (TableRow)findViewById(R.id.delete_row);
	    	undo_message = (TextView)findViewById(R.id.undo_message);
	    	status_text = (TextView)findViewById(R.id.status_text);
	        // Shortcut and status bar are hidden, and the delete control is relabelled because
	        // here it discards the whole new list through confirmDelete.
	        bottom_shortcut.setVisibility(View.GONE);
		    bottom_statusbar.setVisibility(View.GONE);
		    bottom_delete.setText("Discard");
	    	undo_message.setPaintFlags(undo_message.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	    	// Enter in the entry box does the same as the add button: save or update, then show
	    	// the result and clear the box. Returning true consumes the key so no newline goes
	    	// into the box; any other key returns false and is handled normally.
	    	todoBox.setOnKeyListener(new OnKeyListener(){
	    		public boolean onKey(View v, int keyCode, KeyEvent event) {
	    		    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
	    		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    			imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
	    		    	if (editOrNew == 0){
			    	    	saveTodo();
			    	    	todoEntries++;
			    	    	}
	    		    	else{
	    		    		updateTodo();
	    		    		editOrNew = 0;
	    		    		}
	    		    	// The first save has no adapter yet, so fillData builds one; afterwards a
	    		    	// requery of the same cursor is enough to show the new row.
	    		    	if (i != 1){
	    		    		fillData();
	    		    		i = 1;
	    		    		}
	    		    	else {
	    		    		todoCursor.requery();
	    		    		}
	    		    	todoBox.setText("");
	    		        return true;
	    		          }
	    		        return false;
	    		      }
	    		    });
	    	// Enter in the subject box runs the same checks as add_subject. Empty text shows a
	    	// prompt, and a name for which duplicateCheck returns at least 1 is refused and
	    	// cleared. Otherwise the subject is accepted and the entry row replaces the subject
	    	// row.
	    	subjectBox.setOnKeyListener(new OnKeyListener(){
	    		public boolean onKey(View v, int keyCode, KeyEvent event) {
	    		    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
	    		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    			imm.hideSoftInputFromWindow(subjectBox.getWindowToken(), 0);
	    		    	todoSubject = subjectBox.getText().toString();
    		    	if (!todoSubject.equals("")){
	    		    		int entries = dbNotes.duplicateCheck(todoSubject);
    		    		if (entries >= 1){
    		    			delete_message.setText("List " + todoSubject + " already exists.");
				    		// Reset to the empty string rather than null; the save menu and Back
				    		// treat the empty string as having no subject, while the null checks
				    		// elsewhere do not.
				    		todoSubject = "";
				    		deleteRow.setVisibility(View.VISIBLE);
				    		subjectBox.setText("");
    		    			}
				    	else {
				    		delete_message.setText(todoSubject);
				    		// hasSubject becomes "true" here and on the add button path. markAll and
				    		// unmarkAll check it before touching the database.
				    		hasSubject = "true";
				    		deleteRow.setVisibility(View.VISIBLE);
		    		    	subjectRow.setVisibility(View.GONE);
		    		    	entryRow.setVisibility(View.VISIBLE);
		    		    	}
	    		    	}else {
	    		    		delete_message.setText("Please enter a subject to continue.");
	    		    		deleteRow.setVisibility(View.VISIBLE);
    		    			}  		    	
    		    	return true;
	    		          }
	    		        return false;
	    		      }
	    		    });
		    // Click version of the entry box's Enter handling; the keyboard is hidden first so the
		    // refreshed list is visible.
		    add_entry.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    			imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
		    	if (editOrNew == 0){
			    	saveTodo();
			    	todoEntries++;
			    	}
		    	else{
		    		 updateTodo();
		    		 editOrNew = 0;
		    		 }
		    	if (i != 1){
		    		fillData();
		    		i = 1;
		    		}
		    	else {
    		    		todoCursor.requery();
    		    		}
		    	todoBox.setText("");
				}
		    });
		    search_contents.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					searchContents();
				}
		    	});
	    	// Accepts the subject from the button, with the same empty and duplicate checks as the
	    	// Enter key in the subject box.
	    	add_subject.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
		    		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    			imm.hideSoftInputFromWindow(subjectBox.getWindowToken(), 0);
		    		todoSubject = subjectBox.getText().toString();
		    	if (!todoSubject.equals("")){
		    		int entries = dbNotes.duplicateCheck(todoSubject);
			    		if (entries >= 1){
			    			delete_message.setText("List " + todoSubject + " already exists.");
				    		todoSubject = "";
				    		deleteRow.setVisibility(View.VISIBLE);
				    		subjectBox.setText("");
			    			}
					 	else {
					    	delete_message.setText(todoSubject);
					    	hasSubject = "true";
			    		    deleteRow.setVisibility(View.VISIBLE);
			    		    subjectRow.setVisibility(View.GONE);
			    		    entryRow.setVisibility(View.VISIBLE);
			    		    }
		    		}else {
		    			delete_message.setText("Please enter a subject to continue.");
			    		deleteRow.setVisibility(View.VISIBLE);
			    		}
				}
		    }); 

			// dbNotes is opened here; the listeners registered above only use it once user input
			// arrives, which is after onCreate returns.
			dbNotes = new databaseHelper(this);
			dbNotes.open();
			registerForContextMenu(getListView());
			export_bottom.setOnClickListener(new OnClickListener(){
    			public void onClick(View v) {
    				exportOptions();
			    	}
	    	});

		    bottom_delete.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					confirmDelete();
				}
			}); 
	        import_text.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
    				try{
    					if(todoSubject != null){
	        	            Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
	        	            intent.setType("text/*"); 
	        	            startActivityForResult(intent, TEXT_IMPORT);
	        	            moreTable.setVisibility(View.GONE);
	    		       		import_row.setVisibility(View.GONE);
		            		moreRow2.setVisibility(View.GONE);
		            		more_options.setBackgroundColor(255);
		            		more_options.setTextColor(0xFFF3F0EC);
		            		import_item = 0;	            		
    					}
    					else {
    						importFileError();
    						moreTable.setVisibility(View.GONE);
    						import_row.setVisibility(View.GONE);
    	            		moreRow2.setVisibility(View.GONE);
    	            		more_options.setBackgroundColor(255);
    	            		more_options.setTextColor(0xFFF3F0EC);
    	            		import_item = 0;
        	            	}
    		        	}
        	            catch(Exception e){
        	            	fmError();
        	            	}
    		       
				}
			});
	        // Renaming needs an existing subject; subjectEdit shows the dialog, and the panel
	        // closes in both branches.
	        edit_subject.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					if(todoSubject != null){
						subjectEdit();
						moreTable.setVisibility(View.GONE);
			    		import_row.setVisibility(View.GONE);
	            		moreRow2.setVisibility(View.GONE);
	            		more_options.setBackgroundColor(255);
	            		more_options.setTextColor(0xFFF3F0EC);
	            		import_item = 0;
						}
					else {
						Toast.makeText(new_todo_old.this,
								"You must first add a subject.",
								Toast.LENGTH_SHORT).show();
						moreTable.setVisibility(View.GONE);
			    		import_row.setVisibility(View.GONE);
	            		moreRow2.setVisibility(View.GONE);
	            		more_options.setBackgroundColor(255);
	            		more_options.setTextColor(0xFFF3F0EC);
	            		import_item = 0;
						}
				}
			});
	        // Joins every task text of the subject, each followed by a comma; tasks milk and eggs
	        // give "milk,eggs,". That text becomes the description of an all-day, yearly repeating
	        // event that starts now, titled with the subject and offered through a chooser.
	        cal_entry.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
	        		if(todoSubject != null){
						builder.setLength(0);
						Cursor n = dbNotes.getTodo(todoSubject);
						n.moveToFirst();
						while (!n.isAfterLast()) {
						String entry = n.getString(n.getColumnIndexOrThrow("Todo")); 
						builder.append(entry);
						builder.append(",");
						n.moveToNext();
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
						moreTable.setVisibility(View.GONE);
						import_row.setVisibility(View.GONE);
						moreRow2.setVisibility(View.GONE);
						more_options.setBackgroundColor(255);
						more_options.setTextColor(0xFFF3F0EC);
						import_item = 0;
					}
					else{
						Toast.makeText(new_todo_old.this, 
								"Please add a subject before adding a calendar event.", 
								Toast.LENGTH_SHORT).show();
						moreTable.setVisibility(View.GONE);
						import_row.setVisibility(View.GONE);
	            		moreRow2.setVisibility(View.GONE);
	            		more_options.setBackgroundColor(255);
	            		more_options.setTextColor(0xFFF3F0EC);
	            		import_item = 0;
					}
						
				}
        	});
	        // Sends the same comma-joined task text as plain text through ACTION_SEND, with the
	        // subject as the message subject.
	        share.setOnClickListener(new OnClickListener(){
    			public void onClick(View v){
    				if(todoSubject != null){
						builder.setLength(0);
						Cursor n = dbNotes.getTodo(todoSubject);
						n.moveToFirst();
						while (!n.isAfterLast()) {
						String entry = n.getString(n.getColumnIndexOrThrow("Todo")); 
						builder.append(entry);
						builder.append(",");
						n.moveToNext();
						    }
			        	export_text = builder.toString();
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
					    shareIntent.setType("text/plain");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, todoSubject);
						shareIntent.putExtra(Intent.EXTRA_TEXT, export_text);
						startActivity(shareIntent);
					}
					else{
						Toast.makeText(new_todo_old.this, 
								"Please add a subject before sharing.", 
								Toast.LENGTH_SHORT).show();
					}
	        	}
	        });
	        priority_text.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					SetPriority();
				}
			});
	        // Removes the pending reminder by zeroing alarm and alarm1, so saveTodoKey schedules
	        // nothing and stores 0 as the alarm time. The system alarm is only set inside
	        // saveTodoKey, so nothing is scheduled yet that would need cancelling.
	        undo_message.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					alarm = 0l;
					alarm1 = 0;
					delete_message.setText("Reminder removed.");
					undo_message.setVisibility(View.GONE);
					delete_message.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
					deleteRow.setVisibility(View.VISIBLE);
				}
			});
	        // Each sort button passes its own code to sortTasks and then closes the sort panel.
	        // The codes 1 to 9 in these handlers go straight to dbNotes.sortTodo, and any
	        // exception shows genError.
	        alpha_desc.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
	            	try{
	            		sortTasks(2);
	            		sort_row.setVisibility(View.GONE);
        		    	sort_row2.setVisibility(View.GONE);
        		    	sort_button.setBackgroundColor(255);
	            		sort_button.setTextColor(0xFFF3F0EC);
	            		sort_item = 0;
	            	}
	            	catch(Exception e){
	            		genError();
	            	}
			}
		});
	        alpha.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		sortTasks(1);
		            		sort_row.setVisibility(View.GONE);
            		    	sort_row2.setVisibility(View.GONE);
            		    	sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        oldest.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		sortTasks(3);
		            		sort_row.setVisibility(View.GONE);
            		    	sort_row2.setVisibility(View.GONE);
		            		sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        import_contacts.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
						contact16();
						moreTable.setVisibility(View.GONE);
						import_row.setVisibility(View.GONE);
	            		moreRow2.setVisibility(View.GONE);
	            		more_options.setBackgroundColor(255);
	            		more_options.setTextColor(0xFFF3F0EC);
	            		import_item = 0;
				}
			});
	        newest.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		sortTasks(4);
		            		sort_row.setVisibility(View.GONE);
            		    	sort_row2.setVisibility(View.GONE);
            		    	sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        // The priority filters close only priority_row, which mypriority1 opened in place of
	        // the two sort rows.
	        priority_high.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		sortTasks(7);
            		    	priority_row.setVisibility(View.GONE);
		            		sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        priority_low.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		sortTasks(5);
            		    	priority_row.setVisibility(View.GONE);
            		    	sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        priority_medium.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		sortTasks(6);
            		    	priority_row.setVisibility(View.GONE);
            		    	sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        // "All" returns to the unsorted list by reloading it through fillData instead of
	        // passing a sort code.
	        priority_all.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		fillData();
            		    	priority_row.setVisibility(View.GONE);
            		    	sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        // Hides both sort rows and shows the priority filter row in their place.
	        mypriority1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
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
				}
			});
	        statComplete.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		sortTasks(8);
		            		sort_row.setVisibility(View.GONE);
            		    	sort_row2.setVisibility(View.GONE);
            		    	sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        statPending.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
		            	try{
		            		sortTasks(9);
		            		sort_row.setVisibility(View.GONE);
            		    	sort_row2.setVisibility(View.GONE);
            		    	sort_button.setBackgroundColor(255);
		            		sort_button.setTextColor(0xFFF3F0EC);
		            		sort_item = 0;
		            	}
		            	catch(Exception e){
		            		genError();
		            	}
				}
			});
	        // Toggles the sort panel, first closing the more-options panel and resetting
	        // import_item. The highlight background follows the font setting: a gradient for large
	        // or Default, the ambient gradient and a blue text colour for dark, and no change for
	        // any other value.
	        sort_button.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
            		moreTable.setVisibility(View.GONE);
		    		import_item = 0;
		    		import_row.setVisibility(View.GONE);
            		moreRow2.setVisibility(View.GONE);
            		more_options.setBackgroundColor(255);
            		more_options.setTextColor(0xFFF3F0EC);
            		sort_button.setTextColor(0xFFF3F0EC);
            		sort_button.setTextColor(0xFF000000);
					if (sort_item == 0){
               		    sortTable.setVisibility(View.VISIBLE);
	            		sort_row.setVisibility(View.VISIBLE);
            		    sort_row2.setVisibility(View.VISIBLE);
            		    SharedPreferences settings = getSharedPreferences("PrefFile", 0);
            	        String fontSize  = (settings.getString("general_font_size", "Default"));
            	    	if(fontSize.equals("large") || fontSize.equals("Default")){
            	    		sort_button.setBackgroundResource(R.drawable.tbar_gradient);
                		 	}
            	    	else if (fontSize.equals("dark")){
            	    		sort_button.setBackgroundResource(R.drawable.tbar_gradient_ambient);
            	    		sort_button.setTextColor(0xFF2976A2);
                		 	}
            		    sort_item = 1;
            		    }	 
            		    else {
            		    sort_button.setTextColor(0xFFF3F0EC);
            		    sort_item = 0;
            		    sortTable.setVisibility(View.GONE);
            		    sort_row.setVisibility(View.GONE);
            		    sort_row2.setVisibility(View.GONE);
            		    sort_button.setBackgroundColor(255);
            		    }
					}
	        });
	        // Toggles the more-options panel through import_item after hiding the sort rows. Its
	        // highlight follows the same font-setting rule as the sort button.
	        more_options.setOnClickListener(new OnClickListener(){
    			public void onClick(View v){
    				sort_row.setVisibility(View.GONE);
            		sort_row2.setVisibility(View.GONE);
            		sort_button.setBackgroundColor(255);
            		more_options.setTextColor(0xFFF3F0EC);
            		sort_button.setTextColor(0xFFF3F0EC);
            		more_options.setTextColor(0xFF000000);
            		if (import_item == 0){
               		moreTable.setVisibility(View.VISIBLE);
            		import_row.setVisibility(View.VISIBLE);
            		moreRow2.setVisibility(View.VISIBLE);
            		SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        	        String fontSize  = (settings.getString("general_font_size", "Default"));
        	    	if(fontSize.equals("large") || fontSize.equals("Default")){
        	    		more_options.setBackgroundResource(R.drawable.tbar_gradient);
            		 	}
        	    	else if (fontSize.equals("dark")){
        	    		more_options.setBackgroundResource(R.drawable.tbar_gradient_ambient);
        	    		more_options.setTextColor(0xFF2976A2);
            		 	}
            		 import_item = 1;
            		 }	 
      		    else {
      		    more_options.setTextColor(0xFFF3F0EC);
                moreTable.setVisibility(View.GONE);
                import_row.setVisibility(View.GONE);
                moreRow2.setVisibility(View.GONE);
                more_options.setBackgroundColor(255);
                import_item = 0;
                }
        		    }	        
        		});
	        // Marks every task of the subject as done. markItems receives state "1" and a single
	        // "Completed" timestamp shared by all rows, then fillData rebuilds the list. The panel
	        // is closed whether or not a subject exists.
	        markAll.setOnClickListener(new OnClickListener(){
	        	public void onClick(View v){
	        		      String PREF_FILE_NAME = "PrefFile";
	        			  SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	        			  String hour_pref = prefs.getString("time_preference", "false");
	        			  Integer myDate1 = prefs.getInt("Date", 0);
	      			    SimpleDateFormat cdf = new SimpleDateFormat();
	      				String[] date_formats = new String[6];
	      				date_formats[0] = "MMM dd, yyyy hh:mm aaa";
	      				date_formats[1] = "MMM dd, yyyy HH:mm";
	      				date_formats[2] = "dd/MM/yyyy HH:mm";
	      				date_formats[3] = "dd-MM-yyyy HH:mm";
	      				date_formats[4] = "dd.MM.yyyy HH:mm";
	      				date_formats[5] = "yyyy-MM-dd HH:mm";
	      			 	// The Date preference indexes the six patterns, so a stored value outside
	      			 	// 0 to 5 throws ArrayIndexOutOfBoundsException. Index 0 gives the month
	      			 	// name, day, year and 12-hour time with AM/PM; index 5 gives
	      			 	// year-month-day with 24-hour time.
	      			 	cdf = new SimpleDateFormat(date_formats[myDate1]);
	      			 	    Date cdate = new Date();
	      					   String currentDate = cdf.format(cdate);
	      					   if(hasSubject.equals("false")){
	      						    Toast.makeText(new_todo_old.this, "You must first add a subject", Toast.LENGTH_SHORT).show();
	        		    		    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	        		    			imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
	      					       }
	      					   else {
	      					 dbNotes.markItems(todoSubject,"1","Completed " + currentDate);
	      					 fillData();
	      						    }
	      					moreTable.setVisibility(View.GONE);
	    		    		import_row.setVisibility(View.GONE);
	    		    		moreRow2.setVisibility(View.GONE);
	    		    		more_options.setBackgroundColor(255);
	    		    		more_options.setTextColor(0xFFF3F0EC);
	    		    		import_item = 0;
	        	}
	        });
	        // Counterpart of markAll: every task of the subject goes back to state "0" with one
	        // shared "Pending since" timestamp.
	        unmarkAll.setOnClickListener(new OnClickListener(){
	        	public void onClick(View v){
	        		      String PREF_FILE_NAME = "PrefFile";
	        			  SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	        			  String hour_pref = prefs.getString("time_preference", "false");
	        			  Integer myDate1 = prefs.getInt("Date", 0);
	      			    SimpleDateFormat cdf = new SimpleDateFormat();
	      				String[] date_formats = new String[6];
	      				date_formats[0] = "MMM dd, yyyy hh:mm aaa";
	      				date_formats[1] = "MMM dd, yyyy HH:mm";
	      				date_formats[2] = "dd/MM/yyyy HH:mm";
	      				date_formats[3] = "dd-MM-yyyy HH:mm";
	      				date_formats[4] = "dd.MM.yyyy HH:mm";
	      				date_formats[5] = "yyyy-MM-dd HH:mm";
	      			 	cdf = new SimpleDateFormat(date_formats[myDate1]);
	      			 	    Date cdate = new Date();
	      					   String currentDate = cdf.format(cdate);
	      					   if(hasSubject.equals("false")){
	      						    Toast.makeText(new_todo_old.this, "You must first add a subject", Toast.LENGTH_SHORT).show();
	        		    		    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	        		    			imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
	      					       }
	      					   else {
	      					 dbNotes.markItems(todoSubject,"0","Pending since " + currentDate);
	      					 fillData();
	      						    }
	      					moreTable.setVisibility(View.GONE);
	    		    		import_row.setVisibility(View.GONE);
	    		    		moreRow2.setVisibility(View.GONE);
	    		    		more_options.setBackgroundColor(255);
	    		    		more_options.setTextColor(0xFFF3F0EC);
	    		    		import_item = 0;
	        	}
	        });
             
		 	}
	 	/**
	 	 * Loads the subject's rows in database order and replaces both the adapter and the
	 	 * item-click handler. startManagingCursor ties the cursor to the activity lifecycle, and
	 	 * that deprecated call is what the annotation covers.
	 	 */
	 	@SuppressWarnings("deprecation")
	 	void fillData() {
	 	    // Get all of the rows of this subject from the database and create the item list
	        todoCursor = dbNotes.getTodo(todoSubject);
	 	    startManagingCursor(todoCursor);
	        String PREF_FILE_NAME = "PrefFile";
	    	SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	    	String fontSize  = (prefs.getString("general_font_size", "Default"));
	    	// The row layout follows the font setting in the same three-way choice onCreate uses
	    	// for the screen layout.
	    	if(fontSize.equals("large")){
	 		   todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor, new String[] { "Todo","Status" }, new int[] { R.id.textTodo, R.id.status_text});
	    		}
	    	else if (fontSize.equals("dark")){
		 		   todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_ambient, todoCursor, new String[] { "Todo","Status" }, new int[] { R.id.textTodo, R.id.status_text});
		    		}
		    	else {
			 		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor, new String[] { "Todo","Status" }, new int[] { R.id.textTodo, R.id.status_text});
		    		}
	 	    // A tap toggles the task at the cursor's current row. A pending task (0) becomes
	 	    // completed, with strike-through, greyed text and a checked box; a completed one goes
	 	    // back to pending. updateStatus writes the new status text, updateState writes the new
	 	    // state, and the requery redraws the rows from the database.
	 	    getListView().setOnItemClickListener(new OnItemClickListener() {
	 			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long value) {
	 				String PREF_FILE_NAME = "PrefFile";
	 				TextView text = (TextView)arg1.findViewById(R.id.textTodo); 
		 			checked = (ImageView)arg1.findViewById(R.id.checked);
	 	       	     state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
	                if (state == 0){
	                 state = 1; 
	                 // Only the running count changes here; saveTodoKey recounts completed and
	                 // pending tasks from the database anyway.
	                 todoCompleted++;
	 				 SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	 				 String fontSize  = (prefs.getString("general_font_size", "Default"));
	 				 if (fontSize.equals("dark")){
	 	 				checked.setImageResource(R.drawable.checkbox_checked_white); 
	 	 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
	 		 			textTodo.setTextColor(0xFF7C7F7E);
		 		 		text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	 					}   
	 			    else{   
		 				checked.setImageResource(R.drawable.todo);  
		 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
	 		 			textTodo.setTextColor(0xFFAAAAAA);
		 		 		text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		 		 		}	                
	                 updateStatus(1);
	                 }
	                else {
	                 state = 0;
	                 todoCompleted--;	 
		 			 SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
		 			 String fontSize  = (prefs.getString("general_font_size", "Default"));
		 				 if (fontSize.equals("dark")){
		 	 				checked.setImageResource(R.drawable.checkbox_unchecked_white);
		 	 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
		 		 			textTodo.setTextColor(0xFFEEEEEE);
			 		 		text.setPaintFlags(text.getPaintFlags() &  ~Paint.STRIKE_THRU_TEXT_FLAG);  
		 					}   
		 			    else{   
			 				checked.setImageResource(R.drawable.checkbox_unchecked); 
			 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
		 		 			textTodo.setTextColor(0xFF4D4D4D);
			 		 		text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			 		 		}
	                 updateStatus(2);
	                 }
	                updateState();
	                todoCursor.requery();
	 			}
	 	    });
	 	    setListAdapter(todo);
	 	}
	 	/**
	 	 * Works like fillData but over the rows returned by dbNotes.searchTodo for the subject and
	 	 * match text; searchContents always passes item 1. Here any font setting other than
	 	 * Default, dark included, uses the large row layout.
	 	 */
	 	@SuppressWarnings("deprecation")
	 	private void searchData(String match, int item) {
	 	    // Get the matching rows from the database and create the item list
	        todoCursor = dbNotes.searchTodo(todoSubject,match,item);
	 	    startManagingCursor(todoCursor);
	 	    SharedPreferences prefs = getSharedPreferences("PrefFile", 0);
	        String fontSize  = (prefs.getString("general_font_size", "Default"));
	    	if(!fontSize.equals("Default")){
	    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor, new String[] { "Todo","Status" }, new int[] { R.id.textTodo, R.id.status_text});
	    		}
	    	else{
	    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor, new String[] { "Todo","Status" }, new int[] { R.id.textTodo, R.id.status_text});
	    		}
	      // The same toggle logic as fillData's handler. It is installed again because each
	      // rebuild creates a new adapter over a new cursor.
	      getListView().setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long value) {
						TextView text = (TextView)arg1.findViewById(R.id.textTodo);  
						state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
						checked = (ImageView)arg1.findViewById(R.id.checked);
		                if (state == 0)
		                  {
		                   state = 1; 
		                   todoCompleted++;
		                   SharedPreferences prefs = getSharedPreferences("PrefFile", 0);
		                   String fontSize  = (prefs.getString("general_font_size", "Default"));
		                   if (fontSize.equals("dark")){
				 	 				checked.setImageResource(R.drawable.checkbox_checked_white); 
				 	 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
				 		 			textTodo.setTextColor(0xFF7C7F7E);
					 		 		text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				 					}   
		                   else{   
			 				checked.setImageResource(R.drawable.todo);  
			 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
		 		 			textTodo.setTextColor(0xFFAAAAAA);
			 		 		text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			 		 		}      
		                   updateStatus(1);
		                  }
		                else 
		                  {
		                   state = 0;
		                   todoCompleted--;
		                   String PREF_FILE_NAME = "PrefFile";
				 		   SharedPreferences prefs1 = getSharedPreferences(PREF_FILE_NAME, 0);
				 		   String fontSize  = (prefs1.getString("general_font_size", "Default"));
				 		   if (fontSize.equals("dark")){
				 	 				checked.setImageResource(R.drawable.checkbox_unchecked_white);
				 	 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
				 		 			textTodo.setTextColor(0xFFEEEEEE);
				 		 			text.setPaintFlags(text.getPaintFlags() &  ~Paint.STRIKE_THRU_TEXT_FLAG);
				 					}   
				 			   else{   
					 				checked.setImageResource(R.drawable.checkbox_unchecked); 
					 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
				 		 			textTodo.setTextColor(0xFF4D4D4D);
					 		 		text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
					 		 		}
		                   
		                   updateStatus(2);
		                  } 
		                 updateState();
		                 todoCursor.requery();
					    }
			         });
	 	    setListAdapter(todo);
	 	}
	 	/**
	 	 * Works like fillData with rows from dbNotes.sortTodo. The parameter shadows the sort_item
	 	 * field, so the sort panel's open/closed toggle is not touched here.
	 	 */
	 	@SuppressWarnings("deprecation")
	 	private void sortTasks(int sort_item) {
	 	    // Get the rows of this subject in the chosen order and create the item list
	        todoCursor = dbNotes.sortTodo(todoSubject,sort_item);
	 	    startManagingCursor(todoCursor);
	        String PREF_FILE_NAME = "PrefFile";
	    	SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	    	String fontSize  = (prefs.getString("general_font_size", "Default"));
	    	if(fontSize.equals("large")){
	 		   todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor, new String[] { "Todo","Status" }, new int[] { R.id.textTodo, R.id.status_text});
	    		}
	    	else if (fontSize.equals("dark")){
		 		   todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_ambient, todoCursor, new String[] { "Todo","Status" }, new int[] { R.id.textTodo, R.id.status_text});
		    		}
		    	else {
			 		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor, new String[] { "Todo","Status" }, new int[] { R.id.textTodo, R.id.status_text});
		    		}
	 	    getListView().setOnItemClickListener(new OnItemClickListener() {
	  			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long value) {
	    			String PREF_FILE_NAME = "PrefFile";
	 				TextView text = (TextView)arg1.findViewById(R.id.textTodo);  
	 		       	     state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
	 					checked = (ImageView)arg1.findViewById(R.id.checked);
	 	                if (state == 0){
	 	                 state = 1; 
	 	                 todoCompleted++; 
		 				 SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
		 				 String fontSize  = (prefs.getString("general_font_size", "Default"));
		 				if (fontSize.equals("dark")){
			 	 				checked.setImageResource(R.drawable.checkbox_checked_white); 
			 	 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
			 		 			textTodo.setTextColor(0xFF7C7F7E);
				 		 		text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			 					}   
		 				else{   
			 				checked.setImageResource(R.drawable.todo);     
			 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
		 		 			textTodo.setTextColor(0xFFAAAAAA);
			 		 		text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			 		 		}     	       
	 	                    updateStatus(1);
	 	                  }
	 	                else {
	 	                 state = 0;
	 	                 todoCompleted--;	   
		 			 		SharedPreferences prefs1 = getSharedPreferences(PREF_FILE_NAME, 0);
		 			 		String fontSize1  = (prefs1.getString("general_font_size", "Default"));
		 			 		if (fontSize1.equals("dark")){
		 	 	 				checked.setImageResource(R.drawable.checkbox_unchecked_white);
		 	 	 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
		 	 		 			textTodo.setTextColor(0xFFEEEEEE);
		 		 		 		text.setPaintFlags(text.getPaintFlags() &  ~Paint.STRIKE_THRU_TEXT_FLAG);
		 	 					}   
		 	 			   	else{     
		 		 				checked.setImageResource(R.drawable.checkbox_unchecked); 
		 		 				TextView textTodo = ((TextView) arg1.findViewById(R.id.textTodo));
	 	 		 				textTodo.setTextColor(0xFF4D4D4D);
		 		 		 		text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		 		 		 		}     		                 
	 	                    updateStatus(2);
	 	                  }
	 	                updateState();
	 	                todoCursor.requery();
	 				   }
	 			 	 });
	 	    setListAdapter(todo);
	 	}
	 private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {
         public TaskSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);
		      }
		@Override public View getView(int position, View convertView, ViewGroup parent) {
		        // super.getView moves the cursor to this position and binds the two text columns,
		        // so every column read below comes from this row.
		        View v = super.getView(position, convertView, parent);
		        c = getCursor();
		        int curr  = c.getInt(c.getColumnIndex("State"));
				checked = (ImageView)v.findViewById(R.id.checked);
				TextView text = (TextView)v.findViewById(R.id.textTodo);
				TextView view = (TextView)v.findViewById(R.id.status_text);
		        String priority1 = todoCursor.getString(c.getColumnIndex("Priority"));
		        TableLayout priority_text1 = (TableLayout)v.findViewById(R.id.priority_table);
		        String mySubject= c.getString(c.getColumnIndex("Subject"));
	        	// A null Priority is treated as Default.
	        	if(priority1 == null){
		        	priority1="Default";
		        }
 		 			// Default hides the priority strip with INVISIBLE, which keeps its space in
 		 			// the row. Low, Medium and High each show the strip with a colour of its own.
 		 			if(priority1.equals("Default")){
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
				// Both branches set the image, the text colour and the strike-through flag
				// explicitly, because convertView may be a recycled row left in the other state.
				if (curr == 1){	
					String PREF_FILE_NAME = "PrefFile";
			 		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
			 		String fontSize  = (prefs.getString("general_font_size", "Default"));
			 		if (fontSize.equals("dark")){
		 	 				checked.setImageResource(R.drawable.checkbox_checked_white); 
		 	 				TextView textTodo = ((TextView) v.findViewById(R.id.textTodo));
		 		 			textTodo.setTextColor(0xFF7C7F7E);
			 		 		text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		 					}   
	 			    else{ 	
					checked.setImageResource(R.drawable.todo); 
		 			TextView textTodo = ((TextView) v.findViewById(R.id.textTodo));
	 		 		textTodo.setTextColor(0xFFAAAAAA);
		 		 	text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		 		 	}
			 		}else{
			 			String PREF_FILE_NAME = "PrefFile";
	 			 		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	 			 		String fontSize  = (prefs.getString("general_font_size", "Default"));
	 			 		if (fontSize.equals("dark")){
			 	 	 				checked.setImageResource(R.drawable.checkbox_unchecked_white);
			 	 	 				TextView textTodo = ((TextView) v.findViewById(R.id.textTodo));
			 	 		 			textTodo.setTextColor(0xFFEEEEEE);
				 		 		 	text.setPaintFlags(text.getPaintFlags() &  ~Paint.STRIKE_THRU_TEXT_FLAG);
			 					}   
			 			   else{ 					
				 					checked.setImageResource(R.drawable.checkbox_unchecked);
				 					TextView textTodo = ((TextView) v.findViewById(R.id.textTodo));
			 		 				textTodo.setTextColor(0xFF4D4D4D);
				 		 		 	text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				 		 		 	}
			 		}	
			   return v;		
		    }			    
   }
	 public void saveTodo() {
		 		todoEntry = todoBox.getText().toString();
		 		String PREF_FILE_NAME = "PrefFile";
	 			  SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	 			  String hour_pref = prefs.getString("time_preference", "false");
	 			  Integer myDate1 = prefs.getInt("Date", 0);
			    SimpleDateFormat cdf = new SimpleDateFormat();
				String[] date_formats = new String[6];
				date_formats[0] = "MMM dd, yyyy hh:mm aaa";
				date_formats[1] = "MMM dd, yyyy HH:mm";
				date_formats[2] = "dd/MM/yyyy HH:mm";
				date_formats[3] = "dd-MM-yyyy HH:mm";
				date_formats[4] = "dd.MM.yyyy HH:mm";
				date_formats[5] = "yyyy-MM-dd HH:mm";
			 	cdf = new SimpleDateFormat(date_formats[myDate1]);
			 	    Date cdate = new Date();
					   String currentDate = cdf.format(cdate);
					   status = "Pending since " + currentDate;
			dbNotes.insertTodo(todoSubject,todoEntry, state, status);
		 	}
	 
	 		public void updateTodo() {
		 		String editTodo = todoBox.getText().toString();
		 		String PREF_FILE_NAME = "PrefFile";
	 			   SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	 			   String hour_pref = prefs.getString("time_preference", "false");
				   Integer myDate1 = prefs.getInt("Date", 0);
				SimpleDateFormat cdf1 = new SimpleDateFormat();
					String[] date_formats = new String[6];
					date_formats[0] = "MMM dd, yyyy hh:mm aaa";
					date_formats[1] = "MMM dd, yyyy HH:mm";
					date_formats[2] = "dd/MM/yyyy HH:mm";
					date_formats[3] = "dd-MM-yyyy HH:mm";
					date_formats[4] = "dd.MM.yyyy HH:mm";
					date_formats[5] = "yyyy-MM-dd HH:mm";
						cdf1 = new SimpleDateFormat(date_formats[myDate1]);
					    Date cdate = new Date();
						   String currentDate = cdf1.format(cdate);				       
						   String editstatus = "Pending since " + currentDate;
			       // The task's own priority, read when its edit was picked, is written with the
			       // edited text.
			       dbNotes.updateTodo(editRow, editTodo, editstatus, task_priority);
		 		}
	 		/**
	 		 * In effect changes only a task's priority. The text written is mypriority_text, the
	 		 * task's current text copied by the context menu, while the status is reset to
	 		 * "Pending since" the current time.
	 		 */
	 		public void updateTodoPriority() {
		 		String PREF_FILE_NAME = "PrefFile";
	 			   SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	 			   String hour_pref = prefs.getString("time_preference", "false");
				  Integer myDate1 = prefs.getInt("Date", 0);
				SimpleDateFormat cdf1 = new SimpleDateFormat();
					String[] date_formats = new String[6];
					date_formats[0] = "MMM dd, yyyy hh:mm aaa";
					date_formats[1] = "MMM dd, yyyy HH:mm";
					date_formats[2] = "dd/MM/yyyy HH:mm";
					date_formats[3] = "dd-MM-yyyy HH:mm";
					date_formats[4] = "dd.MM.yyyy HH:mm";
					date_formats[5] = "yyyy-MM-dd HH:mm";
						cdf1 = new SimpleDateFormat(date_formats[myDate1]);
					    Date cdate = new Date();
						   String currentDate = cdf1.format(cdate);				       
						   String editstatus = "Pending since " + currentDate;
			       dbNotes.updateTodo(editRow, mypriority_text, editstatus, task_priority);
		 		}
	 
	 		public void updateStatus(int stat) {
	 			String PREF_FILE_NAME = "PrefFile";
	 			   SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	 			   String hour_pref = prefs.getString("time_preference", "false");
				   Integer myDate1 = prefs.getInt("Date", 0);
				SimpleDateFormat cdf1 = new SimpleDateFormat();
					String[] date_formats = new String[6];
					date_formats[0] = "MMM dd, yyyy hh:mm aaa";
					date_formats[1] = "MMM dd, yyyy HH:mm";
					date_formats[2] = "dd/MM/yyyy HH:mm";
					date_formats[3] = "dd-MM-yyyy HH:mm";
					date_formats[4] = "dd.MM.yyyy HH:mm";
					date_formats[5] = "yyyy-MM-dd HH:mm";
						cdf1 = new SimpleDateFormat(date_formats[myDate1]);
					    Date cdate = new Date();
						   String currentDate = cdf1.format(cdate);
	 			   mRowId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
	 			   if (stat == 1)
	 			   {status = "Completed " + currentDate;}
	 			   else {status = "Pending since " + currentDate;}
	 			   dbNotes.updateTaskStatus(mRowId, status);
	 		   }
	 		
	 		public void updateState() {
	 			mRowId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
				 dbNotes.updateTodoState(mRowId, state);
				 // Resetting here means the next saveTodo or import never inserts a task as
				 // completed.
				 state = 0;
			 }
	
	 /**
	  * Writes the list's summary row and then closes the database through closeDB. The row holds
	  * the day of month, the time, the upper-cased weekday abbreviation, the formatted date, the
	  * task counts, the progress text, the reminder and the list priority. Callers run it before
	  * dbNotes.close() and finish().
	  */
	 public void saveTodoKey() {
		 SimpleDateFormat df = new SimpleDateFormat("dd");
		 Date date = new Date();  
		 String noteDOM =	df.format(date);
		 SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa");
		 String PREF_FILE_NAME = "PrefFile";
	SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	String hour_pref = prefs.getString("time_preference", "false");
	// time_preference "true" switches the stored time from 12-hour with AM/PM to 24-hour.
	if (hour_pref.equals("true")){
		dtime = new SimpleDateFormat("HH:mm");
		}
	Date dtime1 = new Date();  
	String noteTime =	dtime.format(dtime1);
	SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
	Date dow = new Date();
	String noteDOW =	dfwd.format(dow).toUpperCase();
	Integer myDate1 = prefs.getInt("Date", 0);
	SimpleDateFormat cdf = new SimpleDateFormat();
	String[] date_formats = new String[6];
	date_formats[0] = "MMM dd, yyyy hh:mm aaa";
	date_formats[1] = "MMM dd, yyyy HH:mm";
	date_formats[2] = "dd/MM/yyyy HH:mm";
	date_formats[3] = "dd-MM-yyyy HH:mm";
	date_formats[4] = "dd.MM.yyyy HH:mm";
	date_formats[5] = "yyyy-MM-dd HH:mm";
 	cdf = new SimpleDateFormat(date_formats[myDate1]);
 	    Date cdate = new Date();
		   String currentDate = cdf.format(cdate);
	// Counts come from the database, so edits made outside the running counters are still
	// reflected.
	todoEntries = dbNotes.getPendingTasks(todoSubject);
	todoCompleted = dbNotes.getCompletedTasks(todoSubject);
	Integer todoTotal = todoEntries + todoCompleted;
	todoPercent = todoCompleted.toString()+"/"+todoTotal.toString()+" tasks completed.";
	// An empty list has 0 < 0 false, so it is stored as Completed.
	if(todoCompleted < todoTotal){list_status = "Pending since " + currentDate;}
	else {list_status = "Completed " + currentDate; }
	 // When a reminder was set, a one-shot RTC_WAKEUP broadcast to OnetimeAlarmReceiver is
	 // scheduled at timeSet. It carries the subject and progress text as the SUBJECT and BODY
	 // extras and uses alarm1 as its request code.
	 if (alarm1 != 0){
		 Intent myIntent = new Intent(this, OnetimeAlarmReceiver.class);
		 myIntent.putExtra("SUBJECT", todoSubject);
		 myIntent.putExtra("BODY", todoPercent);
		 PendingIntent pendingIntent = 
		      PendingIntent.getBroadcast(this, 
		      alarm1, myIntent, 0);
		 AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		 alarmManager.set(AlarmManager.RTC_WAKEUP, 
			timeSet, pendingIntent);
		 }
	 // alarm is still null here if setAlarm never ran and the reminder was never removed.
	 dbNotes.insertTodoKey(todoSubject, currentDate, noteTime, noteDOW, noteDOM, todoEntries, todoCompleted, todoPercent, alarm, list_status, priority);
	 dbNotes.closeDB();
	}
	
	 @Override
	    public void onCreateContextMenu(ContextMenu menu, View v,
	                                    ContextMenuInfo menuInfo) {
	        MenuInflater inflater = getMenuInflater();
	        menu.setHeaderTitle("Options");
	        inflater.inflate(R.menu.todo_menu, menu);
	    }

	        
	 @Override
	 public boolean onContextItemSelected(MenuItem item) {
	        AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
	        // fetchTodo loads the long-pressed task by the _id in the menu info; every case below
	        // reads its columns from this cursor.
	        Cursor c = dbNotes.fetchTodo(info.id);
	    
	        switch(item.getItemId()) {
	            case R.id.edit_todo:
	            	String todoText = c.getString(c.getColumnIndexOrThrow("Todo"));
			        todoBox.setText(todoText);
			        editRow = info.id;
			        task_priority = c.getString(c.getColumnIndexOrThrow("Priority"));
			        editOrNew = 1;
	                return true;
	            // Deletes the task, lowers the running count, requeries the list and reports one
	            // deletion in the status line.
	            case R.id.delete_todo:
	            	dbNotes.deleteTodo(info.id);
	            	    super.onResume();
	            	    todoEntries--;
	    				todoCursor.requery();
	   				delete_message.setText("Deleted 1 entry.");
		 			return true;
	            // Calendar event for one task: its text is the title, and the subject followed by
	            // " task." is the description, for an all-day yearly event starting now.
	            case R.id.new_cal:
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
	            // The three priority items differ only in the value stored; each writes it through
	            // updateTodoPriority and requeries so the row's colour strip updates.
	            case R.id.low:
	            	editRow = info.id;
	            	task_priority = "Low";
		        	mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
	 	            updateTodoPriority();
	 	            todoCursor.requery();
		            return true;
	            case R.id.medium:
	                editRow = info.id;
		        	task_priority = "Medium";
		        	mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
	                updateTodoPriority();
	                todoCursor.requery();
		            return true;
	            case R.id.high:
	                editRow = info.id;
		        	task_priority = "High";
		        	mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
	                updateTodoPriority();
	                todoCursor.requery();
		            return true;
	        }

	        return super.onContextItemSelected(item);
	    }
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.todo_edit_menu, menu);
			return true;
			}
	 @Override
		public boolean onMenuItemSelected(int featureId, MenuItem item) {
			switch (item.getItemId()) {
			// Seeds the picker fields from cal, then shows the time dialog and then the date
			// dialog, so the date dialog opens on top. Only the time listener calls setAlarm,
			// which uses whatever date values are current at that moment.
			case R.id.add_reminder:
				mYear = cal.get(Calendar.YEAR);
		  		 mMonth = cal.get(Calendar.MONTH);
		  		 mDay = cal.get(Calendar.DAY_OF_MONTH);
		  		 mHour = cal.get(Calendar.HOUR_OF_DAY);
		  		 mMinute = cal.get(Calendar.MINUTE);
		  		showDialog(TIME_DIALOG_ID);
		  		showDialog(DATE_DIALOG_ID);
				return true;
			// Saving needs a non-empty subject; saveTodoKey writes the summary row before the
			// database is closed and the screen finishes.
			case R.id.save_todo:
  			  	if (todoSubject != null && !todoSubject.equals("")){
  			  		saveTodoKey();
  			  		dbNotes.close();
  			  		finish();
  			  		}else{
  			  			delete_message.setText("Please enter a subject before continuing.");
  			  			deleteRow.setVisibility(View.VISIBLE);
  			  			}
  			  	return true;
  	    	default:
  	    		return super.onMenuItemSelected(featureId, item);
	    		}
			}
		 @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {
		       // The first Back press (repeat count 0) saves the summary when a non-empty subject
		       // exists and always closes the database and finishes. Returning true keeps the
		       // default Back handling from running as well.
		       if ((keyCode == KeyEvent.KEYCODE_BACK)
		                && event.getRepeatCount() == 0) {
		    	   if (todoSubject != null && !todoSubject.equals("")){
		    		   saveTodoKey();
		    		   dbNotes.close();
		    		   finish();
		    		   }else{
		    			   dbNotes.close();
		    		   finish();
		    		   }
		    	return true; 
		                }
		        return super.onKeyDown(keyCode, event);
		        
		    }
		 
		 /**
		  * Reminder parts from the pickers; the month is 0-based, as DatePicker and Calendar both
		  * use it.
		  */
		 private int mYear, mMonth, mDay, mHour, mMinute;
		 
		 
		 private DatePickerDialog.OnDateSetListener mDateSetListener =
			        new DatePickerDialog.OnDateSetListener() {
			            public void onDateSet(DatePicker view, int year, 
			                                  int monthOfYear, int dayOfMonth) {
			                mYear = year;
			                mMonth = monthOfYear;
			                mDay = dayOfMonth;     
			            }
			        };
			        
		 /**
		  * Choosing a time is what sets the reminder; it combines with the date fields as they
		  * stand at that point.
		  */
		 private TimePickerDialog.OnTimeSetListener mTimeSetListener =
		            new TimePickerDialog.OnTimeSetListener() {
		                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		                    mHour =   hourOfDay;                   
		                    mMinute = minute;
		                    setAlarm();
		                }
		            };
		        
		            
		    /**
		     * Builds the reminder time and shows "Reminder set." with the undo link. cal.set
		     * changes only the year, month, day, hour and minute, so seconds and milliseconds keep
		     * the values cal already had.
		     */
		    public void setAlarm(){
			        	
			    cal.set(mYear, mMonth, mDay, mHour, mMinute);	        			    
			    timeSet = cal.getTimeInMillis();
			    alarm = timeSet;
			    // intValue keeps the low 32 bits of the millisecond time, so the request code can
			    // be any int, including a negative one.
			    alarm1 = timeSet.intValue();
			    delete_message.setText("Reminder set.");
			    delete_message.setGravity(Gravity.RIGHT);
			    undo_message.setVisibility(View.VISIBLE);
			    }  
		    
		    /**
		     * showDialog calls this only the first time for each id and reuses the dialog after
		     * that. The time picker is created with is24HourView false, which gives a 12-hour
		     * picker.
		     */
		    protected Dialog onCreateDialog(int id) {
		    	switch (id) {
		    	  case DATE_DIALOG_ID:
		    		  Dialog pick = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		    		  return pick;
		    	  case TIME_DIALOG_ID:
		    		  Dialog pick1 =  new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
		    		  return pick1;
		    	}
			    return null;
			} 
		    
		    @Override
		        public void onConfigurationChanged(Configuration conf)
		        {
		            super.onConfigurationChanged(conf);
		        }	
		    
		    private void confirmDelete(){
	    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    		alert.setTitle("Discard To-Do");
	    		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (todoSubject != null){
						dbNotes.deleteMatching(todoSubject);
						dbNotes.close();
			    		finish();
				    		}else{
				    		dbNotes.close();
					   		finish();
				    			}
						}
					});

	    		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
		    			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    			    imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
						}
					});
				alert.show();
	    		} 
		    
		    /**
		     * Lets the user pick the list priority from a spinner; Ok stores it in priority, which
		     * saveTodoKey writes later, and shows it on the label.
		     */
		    private void SetPriority(){	    			
	    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    		final Spinner setPriority = new Spinner(this);
	    		alert.setTitle("Select Priority");
	  	    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
	  	                this, R.array.priorities, android.R.layout.simple_spinner_item);
	  	    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	  	    	final String[] priorities = {"Low","Medium","High"};
	    		setPriority.setAdapter(currAdapter);
	    		alert.setView(setPriority);
	    		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Integer selectedPosition = setPriority.getSelectedItemPosition();
						// The spinner position is used as an index into this array, so the
						// resource's entries are taken to be Low, Medium and High in that order.
						priority = priorities[selectedPosition];
						if(priority.equals("Low")){priority_text.setText("PRIORITY: Low");}
						if(priority.equals("Medium")){priority_text.setText("PRIORITY: Medium");}
						if(priority.equals("High")){priority_text.setText("PRIORITY: High");}
	    			    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    			    imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
					}
	    		});

	    		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int whichButton) {
	    				dialog.cancel();
	    			    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    			    imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
	    			}
	    		});
	    		alert.show();
		    }
		    private void priorityError(String priority1){
		        Toast.makeText(new_todo_old.this, priority1 +" priority corrupt. Please edit.", Toast.LENGTH_SHORT).show();
		   }
		    private void genError(){
		        Toast.makeText(new_todo_old.this, "Error processing request.", Toast.LENGTH_SHORT).show();
		   }
		    void importContactError(){
		        Toast.makeText(new_todo_old.this, "Please add a subject before importing contacts.", Toast.LENGTH_SHORT).show();
		   }
		    private void importFileError(){
		        Toast.makeText(new_todo_old.this, "Please add a subject before importing tasks.", Toast.LENGTH_SHORT).show();
		   }
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) 
        {
            // Only a successful text pick is handled; a cancelled or different request leaves the
            // list unchanged.
            if (requestCode == TEXT_IMPORT && resultCode == Activity.RESULT_OK) {
                Uri selectedContent = data.getData();
	            // The returned URI is opened through the content resolver. A URI that can't be
	            // read ends in the IOException toast.
	            imported_file = selectedContent.getPath();
	            File z = new File(imported_file);
	            String fileName = z.getName();
                StringBuilder builder = new StringBuilder();
                String[] imported_values = null;
                try {
	            BufferedReader in =
	             new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(selectedContent)));
	            String line;
	            // The values of every line are kept
	            ArrayList<String> all_values = new ArrayList<String>();
                // Each line is split on commas, and every piece from every line becomes one task.
                // The lines "milk,eggs," and "bread" give milk, eggs and bread, since split drops
                // trailing empty strings; an empty line still gives one empty piece.
                while ((line = in.readLine()) != null) {
	                String[] split = line.split(",");
	                all_values.addAll(Arrays.asList(split));
	            	     }
	            // For an empty file imported_values stays null, so the loop runs zero times and
	            // fillData just reloads the list.
	            if (!all_values.isEmpty()) imported_values = all_values.toArray(new String[0]);
	               in.close();
	               // Each piece is inserted with the current state and a fresh "Pending since"
	               // time. The loop's i shadows the field, which keeps its value.
	               for (int i = 0; imported_values != null && i < imported_values.length; i++) {
	    	        		  String PREF_FILE_NAME = "PrefFile";
	    	  			   SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
	    	  			   String hour_pref = prefs.getString("time_preference", "false");
	    	  			   Integer myDate1 = prefs.getInt("Date", 0);
	    				SimpleDateFormat cdf1 = new SimpleDateFormat();
	    					String[] date_formats = new String[6];
	    					date_formats[0] = "MMM dd, yyyy hh:mm aaa";
	    					date_formats[1] = "MMM dd, yyyy HH:mm";
	    					date_formats[2] = "dd/MM/yyyy HH:mm";
	    					date_formats[3] = "dd-MM-yyyy HH:mm";
	    					date_formats[4] = "dd.MM.yyyy HH:mm";
	    					date_formats[5] = "yyyy-MM-dd HH:mm";
	    						cdf1 = new SimpleDateFormat(date_formats[myDate1]);
	    					    Date cdate = new Date();
	    						   String currentDate = cdf1.format(cdate);				       
	    						   status = "Pending since " + currentDate;
	                          	dbNotes.insertTodo(todoSubject,imported_values[i], state, status);
	                           }
	               // The list is rebuilt once after all inserts rather than after each row.
	               fillData();
	          } catch (IOException e) {
		        	  Toast.makeText(new_todo_old.this, "File import error.", Toast.LENGTH_SHORT).show();
	              }
           }
	 }
        private void fmError(){
            Toast.makeText(new_todo_old.this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
       }
        /**
         * Writes sBody to a file named sFileName in a Notes folder on external storage, creating
         * the folder if needed; FileWriter overwrites a file of the same name. If the folder can't
         * be written, nothing is saved and no message is shown.
         */
        public void generateNoteOnSD(String sFileName, String sBody) {
            try
            {
                    File root = new File(Environment.getExternalStorageDirectory(), "Notes");
                    if (!root.exists()) {
                        root.mkdirs();
                    }
                    if (root.canWrite()){
                        File gpxfile = new File(root, sFileName);
                        FileWriter gpxwriter = new FileWriter(gpxfile);
                        BufferedWriter out = new BufferedWriter(gpxwriter);
                        out.write(sBody);
                        out.close();
                        Toast.makeText(new_todo_old.this, "To-Do saved to SD card", Toast.LENGTH_SHORT).show();
                    }
            }
            catch(IOException e)
            {
                Toast.makeText(new_todo_old.this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
            }
        }
        private void iError(){
            Toast.makeText(new_todo_old.this, importError, Toast.LENGTH_SHORT).show();
       }
        // new_todo (Android 2.0 and up) overrides this with the contact picker.
        void contact16(){
            Toast.makeText(new_todo_old.this, "This feature is only available to Android devices 2.0 and higher.", Toast.LENGTH_SHORT).show();
       }
   
        private void subjectEdit()
    	{
    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
    		final EditText folderName = new EditText(this);
    		alert.setTitle("New Subject");
    		alert.setView(folderName);
    		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    		String newSubject = folderName.getText().toString();
    	    if (!newSubject.equals("")){
 	    		    int entries = dbNotes.duplicateCheck(newSubject);
	    		if (entries >= 1){
	    			Toast.makeText(new_todo_old.this, "List " + newSubject + " already exists.", Toast.LENGTH_SHORT).show();
		    		dialog.cancel();
		    		moreTable.setVisibility(View.GONE);
		    		import_row.setVisibility(View.GONE);
		    		moreRow2.setVisibility(View.GONE);
		    		more_options.setBackgroundColor(255);
		    		import_item = 0;
	    			}
			 	else {
			    	delete_message.setText(newSubject);
			    	dbNotes.updateTodoSubject(todoSubject,newSubject);
			    	// Updated only after updateTodoSubject, which is given the old name.
			    	todoSubject = newSubject;
			    	moreTable.setVisibility(View.GONE);
		    		import_row.setVisibility(View.GONE);
		    		moreRow2.setVisibility(View.GONE);
		    		more_options.setBackgroundColor(255);
		    		import_item = 0;
		    		fillData();
		    		}
    	    }}});
    	
    		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			        dialog.cancel();
		    			moreTable.setVisibility(View.GONE);
    		    		import_row.setVisibility(View.GONE);
    		    		moreRow2.setVisibility(View.GONE);
    		    		import_item = 0;
    		    		more_options.setBackgroundColor(255);
				        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    			        imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
    		    		}
    	});
    		alert.show();
              }
    	
    	/**
    	 * Asks for search text; Ok shows the matching tasks through searchData and closes the
    	 * more-options panel, Cancel only closes the panel.
    	 */
    	private void searchContents(){
    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
    		final EditText setLength = new EditText(this);
    		alert.setTitle("Search Contents...");
    		alert.setView(setLength);
    		List<String> entries = new ArrayList<String>();
    		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int whichButton) {    		
    			 String match = setLength.getText().toString();
    			 int item = 1;
    			    searchData(match, item);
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
    			dialog.cancel();
    			moreTable.setVisibility(View.GONE);
	    		import_row.setVisibility(View.GONE);
	    		moreRow2.setVisibility(View.GONE);
	    		more_options.setBackgroundColor(255);
	    		more_options.setTextColor(0xFFF3F0EC);
	    		import_item = 0;
    	}});
    		alert.show();
    			}
    	
    	/**
    	 * A single-choice dialog with nothing preselected (-1), so tapping an item acts at once
    	 * without an Ok button. Both items build the same comma-terminated task text; item 0 saves
    	 * it to storage and item 1 saves it and shares the file. Without a subject the dialog just
    	 * closes.
    	 */
    	public void exportOptions() {
    		final CharSequence[] items = {"Export Only","Export And Share"};
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle("Choose...");
    	    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
    	        public void onClick(DialogInterface dialog, int item) {
    	        	if (item == 0){
    	        		if (todoSubject != null){
						StringBuilder exportbuilder = new StringBuilder();
						Cursor n = dbNotes.getTodo(todoSubject);
						n.moveToFirst();
						while (!n.isAfterLast()) {
						String entry = n.getString(n.getColumnIndexOrThrow("Todo")); 
						exportbuilder.append(entry);
						exportbuilder.append(",");
						n.moveToNext();
						    }
			        	export_text = exportbuilder.toString();
			        	generateNoteOnSD(todoSubject, export_text);
    	        		}
    	            dialog.cancel();
    	        	}
    	        if (item == 1){
    	        	if (todoSubject != null){
						StringBuilder exportbuilder = new StringBuilder();
						Cursor n = dbNotes.getTodo(todoSubject);
						n.moveToFirst();
						while (!n.isAfterLast()) {
						String entry = n.getString(n.getColumnIndexOrThrow("Todo")); 
						exportbuilder.append(entry);
						exportbuilder.append(",");
						n.moveToNext();
						    }
			        	export_text = exportbuilder.toString();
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
         * Same file write as generateNoteOnSD, followed by a share, but with no success toast.
         */
        public void generateExport(String sFileName, String sBody) {
            try
            {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            if (root.canWrite()){
            File gpxfile = new File(root, sFileName);
            FileWriter gpxwriter = new FileWriter(gpxfile);
            BufferedWriter out = new BufferedWriter(gpxwriter);
            out.write(sBody);
            out.close();
    		Intent shareIntent = new Intent(Intent.ACTION_SEND);
    	    shareIntent.setType("text/plain");
    	    // The saved file is sent as an EXTRA_STREAM file URI, so the receiving app reads it
    	    // from external storage rather than receiving the text itself.
    	    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gpxfile));
    	    startActivity(shareIntent);
            }
        }
        catch(IOException e)
           {
              Toast.makeText(new_todo_old.this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
           }
       }
}
