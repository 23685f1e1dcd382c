/*
 * Runs one shopping-list screen: a parent note row plus item rows under it, all stored through
 * databaseHelper. Naming the list inserts the note through saveTodoKey and fills myId; each item
 * typed afterwards is inserted under myId. The list is rebuilt by fillData, sortTasks or
 * searchData, which all bind a cursor to TaskSimpleCursorAdapter and install the same
 * tap-to-toggle handler. Item rows keep their quantity in the Status column and their price in the
 * Priority column, and priceTotal multiplies the two into the picked-up and total amounts shown in
 * amount_text. Leaving through back or the save menu with a subject runs updateTodoKey, which
 * writes counts, cost, folder, priority and reminder back to the note, while the
 * "general_font_size" preference picks layouts and colors throughout.
 */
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
import java.io.FileReader;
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
 * Extending ListActivity gives getListView and setListAdapter for the single list view; fillData,
 * sortTasks and searchData each replace both the adapter and the item click listener on that view.
 */
public class shoppingList extends ListActivity {
	private LinearLayout	myLayout;
	private databaseHelper	dbNotes;
	private Long			editRow, alarm, timeSet, myId, mRowId;
	SimpleCursorAdapter		todo;
	private Button			add_entry, add_subject;
	private Cursor			c;
	private TextView		search_contents, textTodo, share, mypriority1, sort_button, edit_subject, priority_text, delete_message,
			undo_message, status_text, import_text, markAll, unmarkAll, import_contacts, myCurrency, priority_high,
			priority_medium, priority_low, priority_all, oldest, newest, alpha, alpha_desc,
			amount_text, export_bottom, which_folder, statComplete, statPending, sep, more_options, bottom_shortcut, bottom_statusbar,
			bottom_delete, titlebar, cal_entry, itemCount;
	private EditText		todoBox, subjectBox;
	/**
	 * state is the State value the next write will use: 4 is unchecked and 5 checked, matching the
	 * adapter's styling. alarm1 is nonzero once a reminder is chosen and also serves as the
	 * PendingIntent request code. editOrNew is 0 when the entry box adds a new item and 1 when it
	 * rewrites editRow.
	 */
	private int				alarm1, state = 4, editOrNew = 0;
	private TableRow		subjectRow, entryRow, deleteRow, import_row, priority_row, sort_row, sort_row2, shopRow, moreRow2;
	private LinearLayout	searchBar, bottom_bar;
	private TableLayout		moreTable, cartTable, sortTable;
	private ImageView		checked;
	Cursor					todoCursor;
	/**
	 * These ids are what showDialog passes to onCreateDialog to pick the time or date picker.
	 */
	static final int		TIME_DIALOG_ID	= 1;
	static final int		DATE_DIALOG_ID	= 0;
	private static final int	GALLERY_IMPORT	= 2;
	private int				mYear;
	private int				mMonth;
	private int				mDay;
	private int				mHour;
	private int				mMinute;
	private String			status, todoText, todoEntry, todoPercent, todoSubject, priority = "Default", task_priority = "Default", hasId = "false",
			mypriority_text, imported_sub, imageURI, optional3 = "Default", optional4 = "Default", optional5 = "Default", list_status,
			image2 = "Default", image3 = "Default", folder = "Default",
			oldTime, oldDate, noteDOM, noteDOW, importError, errorText, currentQuantity, currentPrice, myitemCount;
	private String[]		imported_values	= null;
	private String	export_text, imported_file;
	/**
	 * This value is taken once, in seconds, when the activity object is built. insertNote and
	 * updateNote both receive it, so it records when this screen opened, not when the list was
	 * saved.
	 */
	private long			unixTime = System.currentTimeMillis() / 1000L;
	/**
	 * The tap handlers in fillData and sortTasks raise and lower these tallies locally.
	 * updateTodoKey overwrites both with database counts before it builds the note body.
	 */
	private Integer			todoEntries = 0, todoCompleted = 0;
	Calendar				cal				= Calendar.getInstance();
	static final int		CONTACT_PICKER_RESULT	= 4;
	/**
	 * Request code for the text-file picker; onActivityResult acts only on this code together with
	 * RESULT_OK.
	 */
	static final int		TEXT_IMPORT	= 5;
	/**
	 * sort_item and import_item record whether the sort panel and the more-options panel are open
	 * (1) or closed (0), so their buttons toggle. i becomes 1 after the first fillData from the
	 * add flow, after which adding an item only requeries the existing cursor.
	 */
	private int sort_item, import_item, i;
	/**
	 * The share and calendar handlers both use this builder and clear it with setLength(0) before
	 * joining item names.
	 */
	StringBuilder 			builder = new StringBuilder(); 
	private Double latitude, longitude;

	/**
	 * Picks a layout from the saved display preference, binds every view, sets hints and wires all
	 * click and key listeners, then opens the database. The list stays empty here; it is first
	 * built by fillData after the first item is added, or by a mark-all, an import or a rename.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout choice below.
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		//Read user preferences and draw screen accordingly.
		SharedPreferences settings = getSharedPreferences("PrefFile", 0);
		String font = settings.getString("general_font_size", "Default");
		if (font.equals("large")) { // Medium/large screen
			setContentView(R.layout.todo_edit_large);
		} else
		if (font.equals("dark")) { // Dark/Ambient screen
			setContentView(R.layout.todo_edit_ambient);
		} else {
			setContentView(R.layout.todo_edit);
		}
		setTitle("New to-do");

		sep = (TextView) findViewById(R.id.sep);
		which_folder = (TextView) findViewById(R.id.which_folder);
		itemCount = (TextView) findViewById(R.id.TextView04);
		myCurrency = (TextView) findViewById(R.id.currency_pref);
		// setVisibility(View.VISIBLE) means VISIBLE and setVisibility(View.GONE) means GONE. The same raw constants
		// appear throughout this class.
		myCurrency.setVisibility(View.VISIBLE);
		sep.setVisibility(View.VISIBLE);
		moreTable = (TableLayout) findViewById(R.id.TableLayout02);
		cartTable = (TableLayout) findViewById(R.id.TableLayout03);
		shopRow = (TableRow) findViewById(R.id.TableRow02);			
		cartTable.setVisibility(View.VISIBLE);
		markAll = (TextView) findViewById(R.id.selectAll);
		unmarkAll = (TextView) findViewById(R.id.selectNone);
		add_subject = (Button) findViewById(R.id.add_subject);
		add_entry = (Button) findViewById(R.id.add_entry);
		which_folder.setVisibility(View.VISIBLE);
		moreRow2 = (TableRow) findViewById(R.id.TableRow01);
		sortTable = (TableLayout) findViewById(R.id.TableLayout01);
		cal_entry = (TextView) findViewById(R.id.cal_entry);
		edit_subject = (TextView) findViewById(R.id.edit_subject);
		edit_subject.setText("Edit List Subject");
		share = (TextView) findViewById(R.id.share);
		export_bottom = (TextView) findViewById(R.id.export);
		more_options = (TextView) findViewById(R.id.more_options);
		import_text = (TextView) findViewById(R.id.import_text);
		import_contacts = (TextView) findViewById(R.id.import_contact);
		import_contacts.setVisibility(View.GONE);
		import_row = (TableRow) findViewById(R.id.import_row);
		statComplete = (TextView) findViewById(R.id.statComplete);
		statPending = (TextView) findViewById(R.id.statPending);
		oldest = (TextView) findViewById(R.id.oldest);
		newest = (TextView) findViewById(R.id.newest);
		amount_text = (TextView) findViewById(R.id.TextView03);
		alpha = (TextView) findViewById(R.id.alpha);
		alpha_desc = (TextView) findViewById(R.id.alpha_desc);		
		mypriority1 = (TextView) findViewById(R.id.priority_sort);
		priority_row = (TableRow) findViewById(R.id.priority_row);	
		priority_high = (TextView) findViewById(R.id.sort_high);
		priority_low = (TextView) findViewById(R.id.sort_low);
		priority_medium = (TextView) findViewById(R.id.sort_medium);
		priority_all = (TextView) findViewById(R.id.sort_all);
		sort_row = (TableRow) findViewById(R.id.sort_row);
		search_contents= (TextView) findViewById(R.id.search_contents);
		sort_row2 = (TableRow) findViewById(R.id.sort_row2);
		sort_button = (TextView) findViewById(R.id.sort);
		priority_text = (TextView) findViewById(R.id.priority_text);
		mypriority1.setVisibility(View.GONE);	
		// OR-ing the underline flag into the current flags keeps any paint flags the layout
		// already set.
		priority_text.setPaintFlags(priority_text.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		which_folder.setPaintFlags(which_folder.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		myLayout = (LinearLayout) findViewById(R.id.mylayout);
		titlebar = (TextView) findViewById(R.id.title_bar);
		titlebar.setText("");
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
		bottom_shortcut.setVisibility(View.GONE);
		bottom_statusbar.setVisibility(View.GONE);
		bottom_delete.setText("Discard");
		undo_message.setPaintFlags(undo_message.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		subjectBox.setHint("Shopping list name...");
		todoBox.setHint("Enter an item...");
		
		// Enter on the item box saves its text. Only ACTION_DOWN is handled, so the matching
		// key-up passes through, and returning true keeps the Enter from reaching the box as a
		// newline. Only the subject handlers make the entry row visible, and they do so after
		// saveTodoKey has set myId, which saveTodo and getItemCount both need.
		todoBox.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);

					// editOrNew chooses insert or update. The Edit item of the long-press menu
					// sets it to 1, and it goes back to 0 here so the next entry inserts again.
					if (editOrNew == 0) {
						saveTodo();
						itemCount.setText(getItemCount());
					}

					else {
						updateTodo();
						itemCount.setText(getItemCount());
						editOrNew = 0;
					}
					if (i != 1) {
						fillData();
						i = 1;
					} else {
						todoCursor.requery();
					}
					// The box is cleared only after saveTodo or updateTodo has read its text.
					todoBox.setText("");
					return true;
				}
				return false;
			}
		});

		subjectBox.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(subjectBox.getWindowToken(), 0);
					todoSubject = subjectBox.getText().toString();
					if (!todoSubject.equals("")) {
						delete_message.setText(todoSubject);
						deleteRow.setVisibility(View.VISIBLE);
						subjectRow.setVisibility(View.GONE);
						entryRow.setVisibility(View.VISIBLE);
						saveTodoKey();
					} else {
						delete_message
								.setText("Please enter a subject to continue.");
						deleteRow.setVisibility(View.VISIBLE);
					}

					return true;
				}
				return false;
			}
		});

		// Same save flow as the Enter key on the item box, started from the button. The keyboard
		// is hidden first so it does not cover the refreshed list.
		add_entry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);

				if (editOrNew == 0) {
					saveTodo();
					itemCount.setText(getItemCount());
				} else {
					updateTodo();
					editOrNew = 0;
					itemCount.setText(getItemCount());
				}

				if (i != 1) {
					fillData();
					i = 1;
				} else {
					todoCursor.requery();
				}
				todoBox.setText("");
			}
		});

		// Button version of the subject box's Enter handler, with the same checks and the same
		// call to saveTodoKey on success.
		add_subject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(subjectBox.getWindowToken(), 0);
				todoSubject = subjectBox.getText().toString();
				if (!todoSubject.equals("")) {
					delete_message.setText(todoSubject);
					deleteRow.setVisibility(View.VISIBLE);
					subjectRow.setVisibility(View.GONE);
					entryRow.setVisibility(View.VISIBLE);
					saveTodoKey();
				} else {
					delete_message.setText("Please enter a subject to continue.");
					deleteRow.setVisibility(View.VISIBLE);
				}

			}
		});
		// The helper is opened once here and closed on save, back with a subject, discard, and at
		// the end of SelectFolder. Registering the list view turns on the long-press menu built in
		// onCreateContextMenu.
		dbNotes = new databaseHelper(this);
		dbNotes.open();
		registerForContextMenu(getListView());
		export_bottom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exportOptions();
			}
		});

		// Renaming needs a subject. Either way the more-options panel collapses and import_item
		// goes back to 0, so the next tap on more_options opens it again. 0x000000FF has a zero
		// alpha byte, so the background becomes transparent.
		edit_subject.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (todoSubject != null) {
					subjectEdit();
					moreTable.setVisibility(android.view.View.GONE);
					import_row.setVisibility(android.view.View.GONE);
					moreRow2.setVisibility(android.view.View.GONE);
					more_options.setBackgroundColor(0x000000FF);
					more_options.setTextColor(0xfff3f0ec);
					import_item = 0;
				} else {
					Toast.makeText(shoppingList.this,
							"You must first add a subject.", Toast.LENGTH_SHORT)
							.show();
					moreTable.setVisibility(android.view.View.GONE);
					import_row.setVisibility(android.view.View.GONE);
					moreRow2.setVisibility(android.view.View.GONE);
					more_options.setBackgroundColor(0x000000FF);
					more_options.setTextColor(0xfff3f0ec);
					import_item = 0;
				}
			}
		});

		// Discard goes through a confirmation dialog before anything is deleted.
		bottom_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirmDelete();
			}
		});

		search_contents.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searchContents();
			}
		});
				
		// The currency dialog opens and the more-options panel collapses at once, before any
		// choice is made.
		myCurrency.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SetCurrency();
				moreTable.setVisibility(android.view.View.GONE);
				import_row.setVisibility(android.view.View.GONE);
				moreRow2.setVisibility(android.view.View.GONE);
				more_options.setBackgroundColor(0x000000FF);
				more_options.setTextColor(0xfff3f0ec);
				import_item = 0;
				
			}
		});

		which_folder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SelectFolder();
			}
		});

		import_text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (todoSubject != null) {
					try {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("text/*");
						startActivityForResult(intent, TEXT_IMPORT);
						moreTable.setVisibility(android.view.View.GONE);
						import_row.setVisibility(android.view.View.GONE);
						moreRow2.setVisibility(android.view.View.GONE);
						more_options.setBackgroundColor(0x000000FF);
						more_options.setTextColor(0xfff3f0ec);
						import_item = 0;
					} catch (Exception e) {
						fmError();
					}
				} else {
					importFileError();
					moreTable.setVisibility(android.view.View.GONE);
					import_row.setVisibility(android.view.View.GONE);
					moreRow2.setVisibility(android.view.View.GONE);
					more_options.setBackgroundColor(0x000000FF);
					more_options.setTextColor(0xfff3f0ec);
					import_item = 0;
				}
			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (todoSubject != null) {
          Cursor note = dbNotes.getList(myId);
          builder.setLength(0);
          note.moveToFirst();
          while (!note.isAfterLast()) {
                 String entry = note.getString(note
                     .getColumnIndexOrThrow("Todo"));
                 builder.append(entry);
                 builder.append(",");
                 note.moveToNext();
                } 
          export_text = builder.toString();	
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, todoSubject);
					sendIntent.putExtra(Intent.EXTRA_TEXT, export_text);
					startActivity(sendIntent);
				} else {
					Toast.makeText(shoppingList.this,
							"Please add a subject before sharing.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Builds the same comma-joined item text as share and opens a calendar edit screen through
		// a chooser. The event is all-day, starts and ends now, repeats yearly, takes the subject
		// as its title and the item list as its description.
		cal_entry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (todoSubject != null) {

          Cursor note = dbNotes.getList(myId);
          builder.setLength(0);
          note.moveToFirst();
          while (!note.isAfterLast()) {
                 String entry = note.getString(note
                     .getColumnIndexOrThrow("Todo"));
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
					moreTable.setVisibility(android.view.View.GONE);
					import_row.setVisibility(android.view.View.GONE);
					moreRow2.setVisibility(android.view.View.GONE);
					more_options.setBackgroundColor(0x000000FF);
					more_options.setTextColor(0xfff3f0ec);
					import_item = 0;					
				} else {
					Toast.makeText(shoppingList.this,
							"Please add a subject before adding a calendar event.",
							Toast.LENGTH_SHORT).show();
					moreTable.setVisibility(android.view.View.GONE);
					import_row.setVisibility(android.view.View.GONE);
					moreRow2.setVisibility(android.view.View.GONE);
					more_options.setBackgroundColor(0x000000FF);
					more_options.setTextColor(0xfff3f0ec);
					import_item = 0;					
				}
			}
		});

		priority_text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SetPriority();
			}
		});
		
		// Clearing the reminder zeroes alarm1, which both save paths test before scheduling, and
		// alarm, which is stored in the note. The undo link hides, and the message is centred
		// again because setAlarm right-aligned it.
		undo_message.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alarm = 0L;
				alarm1 = 0;
				delete_message.setText("Reminder removed.");
				undo_message.setVisibility(View.GONE);
				delete_message.setGravity(Gravity.CENTER);
				deleteRow.setVisibility(View.VISIBLE);
			}
		});

		// Each sort option hands a numeric code to sortTasks, which passes it unchanged to
		// dbNotes.sortList, whose query fixes what the code means. After sorting, the sort rows
		// collapse and sort_item returns to 0 so the next tap on sort_button reopens the panel.
		// Any exception raised while sorting is caught and shown by genError.
		alpha_desc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 2; // alpha, desc
				try {
					sortTasks(priority_item);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});

		alpha.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 1; // alpha
				try {
					sortTasks(priority_item);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});

		oldest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 3; // date created
				try {
					sortTasks(priority_item);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});

		newest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 4; // date created
				try {
					sortTasks(priority_item);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});

		// The priority options work like the sort options but collapse only priority_row, the row
		// that mypriority1 opens.
		priority_high.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 7; // high
				try {
					sortTasks(priority_item);
					priority_row.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});

		priority_low.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 5; // low
				try {
					sortTasks(priority_item);
					priority_row.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});

		priority_medium.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 6; // medium
				try {
					sortTasks(priority_item);
					priority_row.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});
		
		// Show-all drops any sort or filter by rebuilding the list through fillData, which also
		// recomputes totals and the item count.
		priority_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					fillData();
					priority_row.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});
		
		// priority_item is always 0 here, so each tap hides both sort rows and shows priority_row.
		// mypriority1 itself is hidden during onCreate.
		mypriority1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 0;
				if (priority_item == 0) {
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					priority_row.setVisibility(View.VISIBLE);
				} else {
					priority_row.setVisibility(View.GONE);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
				}
			}
		});

		statComplete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 8; // completed
				try {
					sortTasks(priority_item);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});

		statPending.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int priority_item = 9; // pending
				try {
					sortTasks(priority_item);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
				    sort_button.setTextColor(0xfff3f0ec);
					sort_item = 0;
				} catch (Exception e) {
					genError();
				}
			}
		});

		// Toggles the sort panel and first closes the more-options panel, so at most one of the
		// two is open. Of the two setTextColor calls the second wins, leaving black text while the
		// panel opens unless the dark theme sets its own color below.
		sort_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				moreTable.setVisibility(android.view.View.GONE);
				import_row.setVisibility(android.view.View.GONE);
				moreRow2.setVisibility(android.view.View.GONE);
				more_options.setBackgroundColor(0x000000FF);
				more_options.setTextColor(0xfff3f0ec);
				sort_button.setTextColor(0xfff3f0ec);
				sort_button.setTextColor(0xff000000);
				if (sort_item == 0) {
					sortTable.setVisibility(android.view.View.VISIBLE);
					sort_row.setVisibility(android.view.View.VISIBLE);
					sort_row2.setVisibility(android.view.View.VISIBLE);
			        SharedPreferences settings = getSharedPreferences("PrefFile",0);
			        String font = settings.getString("general_font_size", "Default");
			        // The light themes share one gradient, while "dark" uses its own with a blue
			        // label. Any other preference value keeps the current background.
			        if (font.equals("large")||font.equals("Default")) { // Medium/large screen		        
			        	sort_button.setBackgroundResource(R.drawable.tbar_gradient);
			        	} else
			        if (font.equals("dark")) { // Dark/Ambient screen
			        	sort_button.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			        	sort_button.setTextColor(0xff2976a2);
			        }
					sort_item = 1;
				} else {
					sort_button.setTextColor(0xfff3f0ec);
					sortTable.setVisibility(android.view.View.GONE);
					sort_row.setVisibility(android.view.View.GONE);
					sort_row2.setVisibility(android.view.View.GONE);
					sort_button.setBackgroundColor(0x000000FF);
					sort_item = 0;
				}
			}
		});

		// Mirror of sort_button for the more-options panel. It closes the sort rows first, then
		// opens or closes moreTable, import_row and moreRow2 according to import_item.
		more_options.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				sort_button.setBackgroundColor(0x000000FF);
				more_options.setTextColor(0xfff3f0ec);
				sort_button.setTextColor(0xfff3f0ec);
				more_options.setTextColor(0xff000000);
				if (import_item == 0) {
					moreTable.setVisibility(android.view.View.VISIBLE);
					import_row.setVisibility(android.view.View.VISIBLE);
					moreRow2.setVisibility(android.view.View.VISIBLE);
			        SharedPreferences settings = getSharedPreferences("PrefFile",0);
			        String font = settings.getString("general_font_size", "Default");
			        if (font.equals("large")||font.equals("Default")) { // Medium/large screen		        
			        	more_options.setBackgroundResource(R.drawable.tbar_gradient);
			        	} else
			        if (font.equals("dark")) { // Dark/Ambient screen
	
			        	more_options.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			        	more_options.setTextColor(0xff2976a2);
			        }
					import_item = 1;
				} else {
					more_options.setTextColor(0xfff3f0ec);
					moreTable.setVisibility(android.view.View.GONE);
					import_row.setVisibility(android.view.View.GONE);
					moreRow2.setVisibility(android.view.View.GONE);
					more_options.setBackgroundColor(0x000000FF);
					import_item = 0;
				}
			}
		});
		
	    // Marks every item of the list checked by passing "5" with myId to markListItems, then
	    // rebuilds the list so the checkboxes and picked-up total follow. Before the list is named
	    // there is no myId, so only a toast appears.
	    markAll.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	    	     if (hasId.equals("false")) {
					Toast.makeText(shoppingList.this,
							"You must first name your shopping list.",
							Toast.LENGTH_SHORT).show();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
				} else {	        
					 String findId = Long.toString(myId);	
				     dbNotes.markListItems(findId, "5");
				     fillData();				
				} 
				moreTable.setVisibility(android.view.View.GONE);
				import_row.setVisibility(android.view.View.GONE);
				moreRow2.setVisibility(android.view.View.GONE);
				more_options.setBackgroundColor(0x000000FF);
				more_options.setTextColor(0xfff3f0ec);
				import_item = 0;				
	        }
	    });
	    
	    // Counterpart of markAll that passes "4", unchecking every item.
	    unmarkAll.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	if (hasId.equals("false")) {
					Toast.makeText(shoppingList.this,
							"You must first name your shopping list.",
							Toast.LENGTH_SHORT).show();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
				} else {	        	
			         String findId = Long.toString(myId);	        
		        	dbNotes.markListItems(findId, "4");
		        	fillData();
				} 
				moreTable.setVisibility(android.view.View.GONE);
				import_row.setVisibility(android.view.View.GONE);
				moreRow2.setVisibility(android.view.View.GONE);
				more_options.setBackgroundColor(0x000000FF);
				more_options.setTextColor(0xfff3f0ec);
				import_item = 0;				
	        }
	    });
	}
			
    private void fillData() {
        priceTotal();
        todoCursor = dbNotes.getList(myId);
        itemCount.setText(getItemCount());
        startManagingCursor(todoCursor);
        SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        String font = settings.getString("general_font_size", "Default");
        if (!font.equals("Default")) { 
        todo = new TaskSimpleCursorAdapter(this, 
	                R.layout.todo_list_large,
	                todoCursor, 
	                new String[] {"Todo", "Status", "Priority"}, 
	                new int[] {R.id.textTodo, R.id.status_text, R.id.TextView02});
        } else {
        todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list,
                todoCursor, 
                new String[] {"Todo", "Status", "Priority"},
                new int[] {R.id.textTodo, R.id.status_text, R.id.TextView02});              
        	}
        
        getListView().setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    @SuppressWarnings("deprecation")
					public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {

                     TextView text = (TextView) view.findViewById(R.id.textTodo);
             		 checked = (ImageView) view.findViewById(R.id.checked);
                     state = todoCursor.getInt(todoCursor
                    		                     .getColumnIndex("State"));   
                             status = todoCursor.getString(todoCursor.getColumnIndex("Status"));                      
                             if (state == 4) {
                                 state = 5; 
                                 todoCompleted = todoCompleted + 1;
                                 String PREF_FILE_NAME = "PrefFile";
                                 SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
                                 String font = preferences.getString("general_font_size", "Default"); 
                                 if (font.equals("dark")) {
                                     checked.setImageResource(R.drawable.checkbox_checked_white);   
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
                                     text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                       } else {
                                         checked.setImageResource(R.drawable.todo);
                                         ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xffaaaaaa);
                                         text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                       }                                                             
                                 updateStatus(1);                       	   
                             } else {
                            	state = 4;
                            	todoCompleted = todoCompleted - 1;
                                String PREF_FILE_NAME = "PrefFile";
                                SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
                                String font = preferences.getString("general_font_size", "Default");                       	   
                                 if (font.equals("dark")) {
                                     checked.setImageResource(R.drawable.checkbox_unchecked_white);
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                                     text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                                 } else {                                	
                                     checked.setImageResource(R.drawable.checkbox_unchecked);
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                                     text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);                                	
                                 }    
                            	 updateStatus(2);
                             }
                             // updateState saves state and then resets the field to 4, so an item
                             // typed next is inserted unchecked. The requery redraws the rows, and
                             // the count and totals are redrawn too because the picked-up total
                             // depends on State.
                             updateState();
                             todoCursor.requery();
                             		 itemCount.setText(getItemCount());
                             		 priceTotal();
                             }                             
                      });               
        setListAdapter(todo);
    }

    /**
     * Uses the same adapter and tap-to-toggle listener as fillData, but the cursor comes from
     * sortList with the chosen code, and neither totals nor the item count are recomputed before
     * binding. Later requeries from the tap handler and the add flow reuse this cursor, so the
     * sorted order holds.
     */
    private void sortTasks(int sort_item) {
        todoCursor = dbNotes.sortList(myId, sort_item);
        startManagingCursor(todoCursor);      
        SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        String font = settings.getString("general_font_size", "Default");
        if (!font.equals("Default")) { 
        todo = new TaskSimpleCursorAdapter(this, 
	                R.layout.todo_list_large,
	                todoCursor, 
	                new String[] {"Todo", "Status", "Priority"}, 
	                new int[] {R.id.textTodo, R.id.status_text, R.id.TextView02});
        } else {
        todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list,
                todoCursor, 
                new String[] {"Todo", "Status", "Priority"},
                new int[] {R.id.textTodo, R.id.status_text, R.id.TextView02});              
        	}
        
        getListView().setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @SuppressWarnings("deprecation")
					public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {
                     TextView text = (TextView) view.findViewById(R.id.textTodo);
                     status = todoCursor.getString(todoCursor.getColumnIndex("Status"));
                     state = todoCursor.getInt(todoCursor
                    		                     .getColumnIndex("State"));   
              		 checked = (ImageView) view.findViewById(R.id.checked);
                             if (state == 4) {
                                 state = 5;
                                 todoCompleted = todoCompleted + 1;
                                 String PREF_FILE_NAME = "PrefFile";
                                 SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
                                 String font = preferences.getString("general_font_size", "Default"); 
                                 if (font.equals("dark")) {
                                     checked.setImageResource(R.drawable.checkbox_checked_white);   
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
                                     text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                       } else {
                                         checked.setImageResource(R.drawable.todo);
                                         ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xffaaaaaa);
                                         text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                       }                                                             
                                 updateStatus(1);                       	   
                             } else {
                            	state = 4;
                            	todoCompleted = todoCompleted - 1;
                                String PREF_FILE_NAME = "PrefFile";
                                SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
                                String font = preferences.getString("general_font_size", "Default");                       	   
                                 if (font.equals("dark")) {
                                     checked.setImageResource(R.drawable.checkbox_unchecked_white);
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                                     text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                                 } else {                                	
                                     checked.setImageResource(R.drawable.checkbox_unchecked);
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                                     text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);                                	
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

    private void searchData(String search_item) {
        priceTotal();
        todoCursor = dbNotes.searchList(myId, search_item);
        itemCount.setText(getItemCount());
        startManagingCursor(todoCursor);
        SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        String font = settings.getString("general_font_size", "Default");
        if (!font.equals("Default")) { 
        todo = new TaskSimpleCursorAdapter(this, 
	                R.layout.todo_list_large,
	                todoCursor, 
	                new String[] {"Todo", "Status", "Priority"}, 
	                new int[] {R.id.textTodo, R.id.status_text, R.id.TextView02});
        } else {
        todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list,
                todoCursor, 
                new String[] {"Todo", "Status", "Priority"},
                new int[] {R.id.textTodo, R.id.status_text, R.id.TextView02});              
        	}

        getListView().setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    @SuppressWarnings("deprecation")
					public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {

                     TextView text = (TextView) view.findViewById(R.id.textTodo);
             		 checked = (ImageView) view.findViewById(R.id.checked);
                     state = todoCursor.getInt(todoCursor
                    		                     .getColumnIndex("State"));   
                             status = todoCursor.getString(todoCursor.getColumnIndex("Status"));                      
                             if (state == 4) {
                                 state = 5;
                                 String PREF_FILE_NAME = "PrefFile";
                                 SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
                                 String font = preferences.getString("general_font_size", "Default"); 
                                 if (font.equals("dark")) {
                                     checked.setImageResource(R.drawable.checkbox_checked_white);   
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
                                     text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                       } else {
                                         checked.setImageResource(R.drawable.todo);
                                         ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xffaaaaaa);
                                         text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                       }                                                             
                                 updateStatus(1);                       	   
                             } else {
                            	state = 4;
                                String PREF_FILE_NAME = "PrefFile";
                                SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
                                String font = preferences.getString("general_font_size", "Default");                       	   
                                 if (font.equals("dark")) {
                                     checked.setImageResource(R.drawable.checkbox_unchecked_white);
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                                     text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                                 } else {                                	
                                     checked.setImageResource(R.drawable.checkbox_unchecked);
                                     ((TextView) view.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                                     text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);                                	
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

	public void saveTodo() {
		todoEntry = todoBox.getText().toString();
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String time_pref = preferences.getString("time_preference", "false");
		Integer myDate1 = preferences.getInt("Date", 0); 
        final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
        						  "MMM dd, yyyy HH:mm",
        						  "dd/MM/yyyy HH:mm",
        						  "dd-MM-yyyy HH:mm",
        						  "dd.MM.yyyy HH:mm",
        						  "yyyy-MM-dd HH:mm" };
		// The "Date" preference is an index from 0 to 5 into date_formats; a stored value outside
		// that range throws ArrayIndexOutOfBoundsException here. The same table and lookup are
		// repeated in the other writers below.
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);	
		String quantity = "1";
		String price = "0.00";
		dbNotes.insertShoppingItem(myId, todoEntry, state, quantity, price);
	}

	/**
	 * Rewrites the row in editRow with the edited text. The Edit menu item loaded status and
	 * task_priority from that row's Status and Priority, so quantity and price are written back as
	 * they were.
	 */
	public void updateTodo() {
		String todoBox1 = todoBox.getText().toString();
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String time_pref = preferences.getString("time_preference", "false");
		Integer myDate1 = preferences.getInt("Date", 0); 
        final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
        						  "MMM dd, yyyy HH:mm",
        						  "dd/MM/yyyy HH:mm",
        						  "dd-MM-yyyy HH:mm",
        						  "dd.MM.yyyy HH:mm",
        						  "yyyy-MM-dd HH:mm" };		
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);	
		dbNotes.updateTodo(editRow, todoBox1, status, task_priority);
	}

	/**
	 * Writes mypriority_text as the item text of editRow and "Pending since" plus the formatted
	 * current date into its Status column, keeping task_priority in Priority.
	 */
	public void updateTodoPriority() {
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String time_pref = preferences.getString("time_preference", "false");
		Integer myDate1 = preferences.getInt("Date", 0); 
        final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
        						  "MMM dd, yyyy HH:mm",
        						  "dd/MM/yyyy HH:mm",
        						  "dd-MM-yyyy HH:mm",
        						  "dd.MM.yyyy HH:mm",
        						  "yyyy-MM-dd HH:mm" };		
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);			
		String editstatus = "Pending since " + currentDate;
		dbNotes.updateTodo(editRow, mypriority_text, editstatus, task_priority);
	}

    public void updateStatus(int new_state) {
        String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String time_pref = preferences.getString("time_preference", "false");
		Integer myDate1 = preferences.getInt("Date", 0); 
        final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
        						  "MMM dd, yyyy HH:mm",
        						  "dd/MM/yyyy HH:mm",
        						  "dd-MM-yyyy HH:mm",
        						  "dd.MM.yyyy HH:mm",
        						  "yyyy-MM-dd HH:mm" };		
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);	
	    mRowId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
	    dbNotes.updateTaskStatus(mRowId, status);
    }

    public void updateState() {
    	mRowId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
    	dbNotes.updateTodoState(mRowId, state);
    	state = 4;
    }

	
	/**
	 * Creates the parent note for this list. It formats the day of month, the time (12-hour unless
	 * time_preference is "true") and the upper-cased short weekday, and sets the first body "0/0
	 * Items.". It then schedules a reminder if one was chosen and inserts the note. myId is read
	 * from getLastRow right after the insert, and every later item write and count depends on it.
	 */
	public void saveTodoKey() {
        SimpleDateFormat df = new SimpleDateFormat("dd");
        Date date = new Date();
        String noteDOM = df.format(date); 
		SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa");
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String hour_pref = preferences.getString("time_preference", "false");
		if (hour_pref.equals("true")) {
		dtime = new SimpleDateFormat("HH:mm");
		}
		Date dtime1 = new Date();
		String noteTime = dtime.format(dtime1);
        SimpleDateFormat dfwd = new SimpleDateFormat("EEE"); 
        Date dow = new Date();
        String noteDOW = dfwd.format(dow).toUpperCase();
		Integer myDate1 = preferences.getInt("Date", 0); 
        final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
        						  "MMM dd, yyyy HH:mm",
        						  "dd/MM/yyyy HH:mm",
        						  "dd-MM-yyyy HH:mm",
        						  "dd.MM.yyyy HH:mm",
        						  "yyyy-MM-dd HH:mm" };		
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);
		todoPercent = "0/0 Items.";
		String thisi = "73";
        // A nonzero alarm1 means setAlarm has run. The broadcast to OnetimeAlarmReceiver carries
        // subject and body as extras. alarm1 is the request code, so different reminder times get
        // separate PendingIntents, and RTC_WAKEUP fires at the wall-clock time timeSet even if the
        // device is asleep.
        if (alarm1 != 0 ){
       	  Intent intent = new Intent(this, OnetimeAlarmReceiver.class);
       	  intent.putExtra("SUBJECT", todoSubject);
      	  intent.putExtra("BODY", todoPercent);
       	  PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarm1, intent, 0); 
       	  AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
       	  alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet, pendingIntent);
                 }               
		dbNotes.insertNote(currentDate, todoSubject, todoPercent, noteDOW, noteDOM, imageURI, thisi, noteTime, alarm,
				latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
		myId = dbNotes.getLastRow();
		hasId = "true";
	}
	
    /**
     * Returns completed over total for the list, counted by the database rather than the local
     * tallies: 2 completed and 3 pending give "2/5". myId must already be set.
     */
    public String getItemCount() {
        String findId = Long.toString(myId);	
        Integer mytodoEntries = dbNotes.getPendingListTasks(findId);
        Integer mytodoCompleted = dbNotes.getCompletedListTasks(findId);
        Integer todoTotal = mytodoEntries + mytodoCompleted;
        return mytodoCompleted.toString() + "/" + todoTotal.toString();
     }
    
	/**
	 * Refreshes the parent note before leaving. Counts come from the database, and the cost text
	 * is copied from amount_text as displayed, so the body reads like "2/5 Items. $3.00/$7.50".
	 * list_status reads Completed when every item is checked, including an empty list, since 0 < 0
	 * is false. A chosen reminder is scheduled as in saveTodoKey, and updateNote then writes all
	 * fields to myId.
	 */
	public void updateTodoKey() {
        SimpleDateFormat df = new SimpleDateFormat("dd");
        Date date = new Date();
        String noteDOM = df.format(date);
		SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa");
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String hour_pref = preferences.getString("time_preference", "false");
		if (hour_pref.equals("true")) {
			dtime = new SimpleDateFormat("HH:mm");
		}
		Date dtime1 = new Date();
		String noteTime = dtime.format(dtime1);
        SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
        Date dow = new Date();
        String noteDOW = dfwd.format(dow).toUpperCase();
		Integer myDate1 = preferences.getInt("Date", 0); 
        final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
					  "MMM dd, yyyy HH:mm",
					  "dd/MM/yyyy HH:mm",
					  "dd-MM-yyyy HH:mm",
					  "dd.MM.yyyy HH:mm",
					  "yyyy-MM-dd HH:mm" };		
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);
        String findId = Long.toString(myId);	
        todoEntries = dbNotes.getPendingListTasks(findId);    
        todoCompleted = dbNotes.getCompletedListTasks(findId);  
        Integer todoTotal = todoEntries + todoCompleted;
        String totalCost = amount_text.getText().toString(); 
        todoPercent = todoCompleted.toString() + "/" + todoTotal.toString() + " Items. "+ totalCost;	
        if (todoCompleted < todoTotal) {
			list_status = "Pending since " + currentDate;
        } else {
			list_status = "Completed " + currentDate;	
        }
		String thisi = "73";
        if (alarm1 != 0 ){
       	  Intent intent = new Intent(this, OnetimeAlarmReceiver.class);
       	  intent.putExtra("SUBJECT", todoSubject);
      	  intent.putExtra("BODY", todoPercent);
       	  PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarm1, intent, 0); 
       	  AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
       	  alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet, pendingIntent);
                 }    
		dbNotes.updateNote(myId, currentDate, todoSubject, todoPercent, noteDOW, noteDOM, imageURI, thisi, noteTime, alarm,
				latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
        myId = dbNotes.getLastRow();
	}
	
	/** Context Menu **/

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Builds the long-press menu for an item from R.menu.shoppinglist under an "Options"
		// header.
		MenuInflater inflater = getMenuInflater();
		menu.setHeaderTitle("Options");
		inflater.inflate(R.menu.shoppinglist, menu);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// info.id is the list row's _id, the item's database id, and fetchList loads that item.
		// Each case copies the columns it needs into fields before opening an editor, because the
		// entry box and the dialogs write back later through updateTodo.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		Cursor c = dbNotes.fetchList(info.id);
		switch (item.getItemId()) {
		// Edit puts the text in the entry box and sets editOrNew to 1, so the next Enter or
		// add-button press updates editRow instead of inserting. Status and Priority are kept so
		// updateTodo writes quantity and price back unchanged.
		case R.id.edit_todo:

			// Edit todo
			todoText = c.getString(c.getColumnIndexOrThrow("Todo"));
			task_priority = c.getString(c
					.getColumnIndexOrThrow("Priority"));
			status = c.getString(c.getColumnIndexOrThrow("Status"));
			todoBox.setText(todoText);
			editRow = info.id;
			editOrNew = 1;
			return true;

		// After the delete, the current cursor is requeried and the totals and count are redrawn
		// without the removed item.
		case R.id.delete_todo:
			// Delete dbNotes row
			dbNotes.deleteTodo(info.id);
			super.onResume();
			todoCursor.requery();
			priceTotal();
			itemCount.setText(getItemCount());
			return true;
			
		// Quantity lives in the Status column. task_priority keeps the price so the updateTodo in
		// addQuantity leaves it intact.
		case R.id.add_quantity:
			todoText = c.getString(c.getColumnIndexOrThrow("Todo"));
			task_priority = c.getString(c
					.getColumnIndexOrThrow("Priority"));
			currentQuantity = c.getString(c.getColumnIndexOrThrow("Status"));
	        editRow = info.id;
	        addQuantity();	        
			return true;

		// Price lives in the Priority column. status keeps the quantity so the updateTodo in
		// addPrice leaves it intact.
		case R.id.add_price:
			todoText = c.getString(c.getColumnIndexOrThrow("Todo"));
			status = c.getString(c.getColumnIndexOrThrow("Status"));
			currentPrice = c.getString(c.getColumnIndexOrThrow("Priority"));
	        editRow = info.id;
	        addPrice();	        
			return true;

		// Calendar entry for a single item: same intent fields as the list-wide one, titled with
		// the item and described as a task of the list's subject.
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
			
		default:
			return super.onContextItemSelected(item);
		}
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

		// The pickers start from the values in cal. Both dialogs are shown, and the date dialog,
		// shown last, sits on top. setAlarm runs only from the time listener, so the reminder uses
		// whatever date the fields hold when a time is set.
		case R.id.add_reminder:
			// Set reminder
			mYear = cal.get(Calendar.YEAR);
			mMonth = cal.get(Calendar.MONTH) ;
			mDay = cal.get(Calendar.DAY_OF_MONTH);
			mHour = cal.get(Calendar.HOUR_OF_DAY);
			mMinute = cal.get(Calendar.MINUTE);
			showDialog(TIME_DIALOG_ID);
			showDialog(DATE_DIALOG_ID);
			return true;

		// Saving needs a non-empty subject. priceTotal runs before updateTodoKey because the note
		// body copies the cost text from amount_text.
		case R.id.save_todo:
			// Save and exit
			if ((todoSubject != null)&&(!todoSubject.equals(""))) {
			    priceTotal();
				updateTodoKey();
				dbNotes.close();
				finish();
			} else {
				delete_message
						.setText("Please enter a subject before continuing.");
				deleteRow.setVisibility(View.VISIBLE);
			}
			return true;

		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press (repeat count 0) saves like the menu does, except that amount_text
		// is not recomputed first. Without a subject the screen closes and nothing is written.
		// Returning true keeps the default back handling from running as well.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			//Saving the note if it is back key.
			if ((todoSubject != null)&&(!todoSubject.equals(""))) {
				updateTodoKey();
				dbNotes.close();
				finish();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
    /**
     * Combines the picked date and time into cal. Both DatePicker and Calendar count months from
     * zero, so no adjustment is needed, and seconds and milliseconds stay as cal had them. alarm1
     * takes the int value of the millisecond time and acts as both the nonzero reminder flag and
     * the request code.
     */
    public void setAlarm() {
    	cal.set(mYear, mMonth, mDay, mHour, mMinute);
    	timeSet = cal.getTimeInMillis();
    	alarm = timeSet;
    	alarm1 = alarm.intValue();
		delete_message.setText("Reminder set.");
		delete_message.setGravity(Gravity.RIGHT);
		undo_message.setVisibility(View.VISIBLE);
    }
	
    /**
     * showDialog calls this only the first time each id is shown and reuses the dialog afterwards,
     * so the pickers' starting values come from the fields at first use. The time picker runs in
     * 12-hour mode (false).
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case DATE_DIALOG_ID:
            dialog = new DatePickerDialog(this,
                    mDateSetListener,
                    mYear, mMonth, mDay);
            break;
        case TIME_DIALOG_ID:
            dialog = new TimePickerDialog(this,
                    mTimeSetListener, mHour, mMinute, false);
            break;
        }
        return dialog;
    }
    
    /**
     * Stores the picked date only; nothing is scheduled until a time is set.
     */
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
     * Stores the time and calls setAlarm, which combines it with the stored date.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mHour = hourOfDay;
                mMinute = minute;
                setAlarm();
            }
        };

		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);		
		}
		
		/**
		 * Row adapter shared by fillData, sortTasks and searchData. getView lets
		 * SimpleCursorAdapter move the cursor to the row and bind the three mapped columns, then
		 * styles the row from that cursor. It shows the shop details, sets theme colors, colors
		 * the priority stripe and applies the checked look when State is 5.
		 */
		private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {
		public TaskSimpleCursorAdapter(Context context, int layout, Cursor c,
		String[] from, int[] to) {
		super(context, layout, c, from, to);
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int pos, View inView, ViewGroup parent) {
		View v = super.getView(pos, inView, parent);

		// The adapter's cursor, already at this row, goes into the activity field c.
		c = getCursor();	
		int curr = c.getInt(c.getColumnIndex("State"));  
		checked = (ImageView) v.findViewById(R.id.checked);	
		TextView text = (TextView)v.findViewById(R.id.textTodo);		
		TextView text2 = (TextView)v.findViewById(R.id.TextView01);		        	
		TextView text3 = (TextView)v.findViewById(R.id.TextView02);	
	    TextView text4 = (TextView)v.findViewById(R.id.TextView03);		
	    TableRow shop_row = (TableRow)v.findViewById(R.id.TableRow01);		        		        	
		shop_row.setVisibility(View.VISIBLE);
	    text2.setVisibility(View.VISIBLE);	 
        String PREF_FILE_NAME = "PrefFile";
        SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        String font = preferences.getString("general_font_size", "Default"); 
        // The dark theme gives the extra text fields light text, the other themes dark grey.
        if (font.equals("dark")) {
			text2.setTextColor(0xffeeeeee);	 
			text4.setTextColor(0xffeeeeee);
        } else {
			text2.setTextColor(0xff444444);	 
			text4.setTextColor(0xff444444);	        	
        }		    

        TextView status_text = (TextView) v.findViewById(R.id.status_text);
    	String priority1 = todoCursor.getString(c.getColumnIndex("Priority"));	
    	TableLayout priority_text1 = (TableLayout) v.findViewById(R.id.priority_table);     	
                           String subject1 = c.getString(c.getColumnIndex("Subject"));
                       	   if (priority1.equals(null)) {priority1 = "Default";}                    		   
                       	   // Default hides the stripe with INVISIBLE, so it keeps its space; Low,
                       	   // Medium and High each color it and show it. Any other value leaves
                       	   // color and visibility as the view already had them, which on a
                       	   // recycled view is the previous row's look.
                       	   if (priority1.equals("Default")) {priority_text1.setVisibility(View.INVISIBLE);}  
                       	   if (priority1.equals("Low")) {priority_text1.setBackgroundColor(0xffffe640); // yellow
                       	     								  priority_text1.setVisibility(View.VISIBLE);}  
                    		   if (priority1.equals("Medium")) {priority_text1.setBackgroundColor(0xffff9640); // orange
                    								  priority_text1.setVisibility(View.VISIBLE);}               		   
                    		   if (priority1.equals("High")) 	{priority_text1.setBackgroundColor(0xff9b4d4d); // dark red
                    							 	  priority_text1.setVisibility(View.VISIBLE);} 

		// Both branches set icon, text color and strike-through, so a recycled view never keeps
		// the look of the row it showed before.
		if (curr == 5)
		{ // Finished state	
			if (font.equals("dark")) {
				checked.setImageResource(R.drawable.checkbox_checked_white);
				((TextView) v.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);						// Set text color.
		      	text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  
		    } else {
				checked.setImageResource(R.drawable.todo);
				((TextView) v.findViewById(R.id.textTodo)).setTextColor(0xffaaaaaa);
		      	text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
		    }             		     	
		} else
		{ // Default state		
			if (font.equals("dark")) {
				checked.setImageResource(R.drawable.checkbox_unchecked_white);
				((TextView) v.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
				text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
				checked.setImageResource(R.drawable.checkbox_unchecked);
				((TextView) v.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
				text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		}
		return v;
		}
		}
		
    /**
     * Asks before discarding. Ok removes all items under myId, then the note itself, closes the
     * database and ends the activity; with no subject it only closes and finishes. Cancel hides
     * the keyboard.
     */
    private void confirmDelete() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Discard To-Do");
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int whichButton) 
        {
            if (todoSubject != null) {             
	            dbNotes.deleteListMatching(myId);
		        dbNotes.deleteNote(myId);
                dbNotes.close();
                finish();
        } else {
        dbNotes.close();
        finish();
        }    	
        }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
        {
        public void onClick(DialogInterface dialog, int whichButton) 
        {
        dialog.cancel();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
        }
        });
        alert.show();
    }

	/**
	 * Lets the user choose a list priority. The spinner position indexes priorities, so
	 * R.array.priorities must list Low, Medium and High in that order. The choice goes into
	 * priority, which saveTodoKey and updateTodoKey store on the note, and the label shows it;
	 * Cancel leaves priority unchanged.
	 */
	private void SetPriority() {
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    final Spinner setPriority = new Spinner(this);
	    alert.setTitle("Select Priority");
	    ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
 	             this, R.array.priorities, android.R.layout.simple_spinner_item);
	        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    final String[] priorities = { "Low", "Medium", "High" };
	    setPriority.setAdapter(currAdapter);
	    alert.setView(setPriority);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
	    {
	    public void onClick(DialogInterface dialog, int whichButton) 
	{
	    Integer selectedIndex = setPriority.getSelectedItemPosition();
	    priority = priorities[selectedIndex];
        if (priority.equals("Low")){priority_text.setText("PRIORITY: Low");} 
        if (priority.equals("Medium")){priority_text.setText("PRIORITY: Medium");} 
        if (priority.equals("High")){priority_text.setText("PRIORITY: High");} 
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
	}
	    });
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
	    {
	    public void onClick(DialogInterface dialog, int whichButton) 
	{
	    dialog.cancel();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
	}
	    });
	    alert.show();
	}
	
	private void priorityError(String curr) {
		Toast.makeText(shoppingList.this,curr+" priority corrupt. Please edit.", Toast.LENGTH_SHORT).show();
	}	
	
	/**
	 * Shared message for any exception caught by the sort and priority handlers.
	 */
	private void genError() {
		Toast.makeText(shoppingList.this,"Error processing request.", Toast.LENGTH_SHORT).show();
	}

	private void importContactError() {
		Toast.makeText(shoppingList.this,"Please add a subject before importing contacts.", Toast.LENGTH_SHORT).show();
	}
	
	private void importFileError() {
		Toast.makeText(shoppingList.this,"Please add a subject before importing tasks.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Reads the picked file through its content URI. Each line is split on commas, and
	 * every value from every line read becomes a new item.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {	
		// Anything other than a successful TEXT_IMPORT result is ignored. The content is read
		// through the content resolver, so picker content URIs work. Example: lines "Milk,Eggs,"
		// and "Bread" give Milk, Eggs and Bread, because split drops trailing empty strings, so
		// text written by the export reads back cleanly. Values are not trimmed, and a blank line
		// yields one empty item.
		if (requestCode == TEXT_IMPORT && resultCode == RESULT_OK) {
			Uri uri = intent.getData();
			imported_file = uri.getPath();
			@SuppressWarnings("unused")
			String importedFile = new File(imported_file).getName();
			StringBuilder builder = new StringBuilder(); 
			String[] imported_values = null;
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
				String str;			
				ArrayList<String> all_values = new ArrayList<String>();
				while ((str = in.readLine()) != null) {
					all_values.addAll(Arrays.asList(str.split(",")));
				}
				if (!all_values.isEmpty()) imported_values = all_values.toArray(new String[0]);

				in.close();
				// An empty file yields no values to import
				if (imported_values != null) {
				// Each value becomes an item under myId with quantity "1", price "0.00" and the
				// current state. fillData runs afterwards even when nothing was imported, which
				// also builds the list if it had not been built yet.
				for(int i=0;i<imported_values.length;i++){
					String PREF_FILE_NAME = "PrefFile";
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					String time_pref = preferences.getString("time_preference", "false");
					Integer myDate1 = preferences.getInt("Date", 0); 
				    final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
				    		  "MMM dd, yyyy HH:mm",
				    		  "dd/MM/yyyy HH:mm",
				    		  "dd-MM-yyyy HH:mm",
				    		  "dd.MM.yyyy HH:mm",
				    		  "yyyy-MM-dd HH:mm" };		
					SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
					Date cdate = new Date();
					String currentDate = cdf.format(cdate);	
					status = "Pending since " + currentDate;
					String quantity = "1";
					String price = "0.00";
					dbNotes.insertShoppingItem(myId, imported_values[i], 
																		state, quantity, price);		
				}	
				}
				fillData();
			} catch (IOException e)
			{
			// A read failure shows a toast. Items inserted before it stay, and fillData is
			// skipped.
			Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
		}
		}
 }

	private void fmError() {
		Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Writes sBody to a file named exactly sFileName, with no extension added, in a Notes folder
	 * on external storage, creating the folder if needed. FileWriter replaces any existing file of
	 * that name. If the folder cannot be written, nothing happens and no message appears; an
	 * IOException shows the failure toast.
	 */
	public void generateNoteOnSD(String sFileName, String sBody){
	    try
	    {
	        File root = new File(Environment.getExternalStorageDirectory(), "Notes");
	        if (!root.exists()) 
	        {
	            root.mkdirs();	               
	        }
	        if (root.canWrite()){
	        	File gpxfile = new File(root, sFileName);       	
	            FileWriter gpxwriter = new FileWriter(gpxfile);
	            BufferedWriter out = new BufferedWriter(gpxwriter);
	            out.write(sBody);
	            out.close();
	            Toast.makeText(this, "To-Do saved to SD card", Toast.LENGTH_SHORT).show(); 
	        }
	    }
	    catch(IOException e){		
	    	Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show(); 
	    }
    }

	private void iError() {
		Toast.makeText(shoppingList.this, importError, Toast.LENGTH_SHORT).show();
	}
	
	private void subjectEdit() {
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    final EditText folderName = new EditText(this);
	    alert.setTitle("New Subject");
	    alert.setView(folderName);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) { 
	    	String newSubject = folderName.getText().toString(); 
	    	if (!newSubject.equals("")) { 
	    		int exists = dbNotes.duplicateCheck(newSubject);   
	        if (exists >= 1) {
             	Toast.makeText(shoppingList.this,"List "+newSubject+" already exists.",
         		Toast.LENGTH_SHORT).show();
                dialog.cancel();
				moreTable.setVisibility(android.view.View.GONE);
				import_row.setVisibility(android.view.View.GONE);
				moreRow2.setVisibility(android.view.View.GONE);            
				more_options.setBackgroundColor(0x000000FF);
				more_options.setTextColor(0xfff3f0ec);
				import_item = 0;
	        } else {	            
				delete_message.setText(newSubject);
			    dbNotes.updateTodoSubject(todoSubject, newSubject);
			    todoSubject = newSubject;	
				moreTable.setVisibility(android.view.View.GONE);
				import_row.setVisibility(android.view.View.GONE);
				moreRow2.setVisibility(android.view.View.GONE);
				more_options.setBackgroundColor(0x000000FF);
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
			moreTable.setVisibility(android.view.View.GONE);
			import_row.setVisibility(android.view.View.GONE);
			moreRow2.setVisibility(android.view.View.GONE);            
			more_options.setBackgroundColor(0x000000FF);
			more_options.setTextColor(0xfff3f0ec);
			import_item = 0;
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
	    }
	    });
	    alert.show();
	}
	
	private void SelectFolder(){
        dbNotes.open();
        AlertDialog.Builder alert = new AlertDialog.Builder(shoppingList.this);
        final Spinner setFolder = new Spinner(shoppingList.this);
        alert.setTitle("Folder"); 
        alert.setView(setFolder);        	 
        Cursor c = dbNotes.getFolders(); 
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(shoppingList.this,
             android.R.layout.simple_spinner_item, c, new String[] {"Todo"}, 
            new int[] { android.R.id.text1 });
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	    
        setFolder.setAdapter(adapter); 
        
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) 
           {
        	  // getSelectedItem returns the adapter's cursor moved to the chosen row. It is null
        	  // when the folder list is empty, and then nothing changes.
        	  Cursor cc = (Cursor) setFolder.getSelectedItem();
        	  if (cc != null){
        	  String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
        	  folder = spinnerString;
        	  which_folder.setText("FOLDER: " + spinnerString);
        }
        }
        });
        
        alert.setNeutralButton("Default", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) 
           {                		 
	           folder = "Default";
	           which_folder.setText("FOLDER: Default");
        }
        });
                		  
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
              {
              public void onClick(DialogInterface dialog, int whichButton) 
                   {
              dialog.cancel();
              }
              });
              alert.show();
              dbNotes.close();
	}
	
	private void addQuantity() {	
	    AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
	    final EditText newPass = new EditText(this);
	    newPass.setText(currentQuantity);
	    newPass.setInputType(InputType.TYPE_CLASS_PHONE ); 
	    newPass.setKeyListener(new NumberKeyListener() {
	        public int getInputType() {
	            return InputType.TYPE_CLASS_NUMBER;
	        }
	        protected char[] getAcceptedChars() {
	            return new char[]{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	        }
	    });
	    new_alert.setTitle("Add Quantity");	    
	    new_alert.setView(newPass);    
	    new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
	    {
	    public void onClick(DialogInterface dialog, int whichButton) 
        {	    	
	    String editstatus = newPass.getText().toString();
	    if (editstatus.equals("")) {editstatus = "1";} 
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String time_pref = preferences.getString("time_preference", "false");
		Integer myDate1 = preferences.getInt("Date", 0); 
        final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
        						  "MMM dd, yyyy HH:mm",
        						  "dd/MM/yyyy HH:mm",
        						  "dd-MM-yyyy HH:mm",
        						  "dd.MM.yyyy HH:mm",
        						  "yyyy-MM-dd HH:mm" };		
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);	
		dbNotes.updateTodo(editRow, todoText, editstatus, task_priority);
		 fillData();
        }
       });

	    new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
	    {
	    public void onClick(DialogInterface dialog, int whichButton)
	    {
	    dialog.cancel();
	    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(subjectBox.getWindowToken(), 0);
	    }
	    });

	    new_alert.show();
	}
	
	/**
	 * Edits one item's price, pre-filled from currentPrice and stored in the Priority column.
	 * Digits and a dot are accepted, and an empty entry becomes "0.00". status carries the
	 * quantity back unchanged, and fillData redraws the list and totals.
	 */
	private void addPrice() {	
	    AlertDialog.Builder new_alert2 = new AlertDialog.Builder(this);
	    final EditText newPass = new EditText(this);
	    newPass.setText(currentPrice);
	    new_alert2.setTitle("Add Price");
	    newPass.setInputType(InputType.TYPE_CLASS_PHONE ); 
	    newPass.setKeyListener(new NumberKeyListener() {
	        public int getInputType() {
	            return InputType.TYPE_CLASS_NUMBER;
	        }
	        protected char[] getAcceptedChars() {
	            return new char[]{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.' };
	        }
	    });
	    new_alert2.setView(newPass);    
	    new_alert2.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
	    {
	    public void onClick(DialogInterface dialog, int whichButton) 
        {	    	
	    String editstatus = newPass.getText().toString();
	    if (editstatus.equals("")) {editstatus = "0.00";}
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		String time_pref = preferences.getString("time_preference", "false");
		Integer myDate1 = preferences.getInt("Date", 0); 
        final String date_formats[] = { "MMM dd, yyyy hh:mm aaa",
        						  "MMM dd, yyyy HH:mm",
        						  "dd/MM/yyyy HH:mm",
        						  "dd-MM-yyyy HH:mm",
        						  "dd.MM.yyyy HH:mm",
        						  "yyyy-MM-dd HH:mm" };		
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);	
		dbNotes.updateTodo(editRow, todoText, status, editstatus);
		 fillData();
        }
       });

	    new_alert2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
	    {
	    public void onClick(DialogInterface dialog, int whichButton)
	    {
	    dialog.cancel();
	    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(subjectBox.getWindowToken(), 0);
	    }
	    });

	    new_alert2.show();
	}

	
	/**
	 * Sums quantity times price over every item of the list, and separately over items in State 5.
	 * Quantity is the Status column parsed as an int and price is the Priority column parsed as a
	 * double; text that does not parse throws NumberFormatException, which is not caught here.
	 * Example: 2 at 1.50 checked and 1 at 3.00 unchecked give picked 3.00 and total 6.00, shown as
	 * "$3.00/$6.00". Nothing is computed until a subject exists.
	 */
	private void priceTotal() {
		double myPrice = 0.00, pickedup = 0.00;
	    String PREF_FILE_NAME = "PrefFile";
        SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
        String currencyPref = preferences.getString("currency_preference", "\u0024");
		if (todoSubject != null) {
        Cursor note = dbNotes.getList(myId);
        note.moveToFirst();
        while (!note.isAfterLast()) {
               String thisquantity = note.getString(note
                   .getColumnIndexOrThrow("Status"));
               String thisprice = note.getString(note
           .getColumnIndexOrThrow("Priority"));
               Integer purchased = note.getInt(note.getColumnIndexOrThrow("State")); 
                String commaCheck = thisprice.replaceAll(",\\d+$", ".");
                if (purchased == 5) { // Total of items already picked up
                	Integer mypickedquantity = Integer.parseInt(thisquantity);
             		Double mypickedprice = Double.parseDouble(commaCheck);
                 	Double picked = (double) (mypickedquantity * mypickedprice);
              		pickedup = pickedup + picked;
                    }			
               Integer myquantity = Integer.parseInt(thisquantity);
        		Double myprice = Double.parseDouble(commaCheck);
           	Double subtotal = (double) (myquantity * myprice);
        		myPrice = myPrice + subtotal;
            note.moveToNext();
	           } 
        
		// The "#.00" pattern always prints two decimals but no leading zero below one, so 0.5
		// shows as .50 and zero as .00.
		DecimalFormat df = new DecimalFormat("#.00");
		String formattedPickup = df.format(pickedup);
		String formattedTotal = df.format(myPrice);
		amount_text.setText(currencyPref+formattedPickup+"/"+currencyPref+formattedTotal);
	}
	}
	
	/**
	 * Stores the chosen symbol under currency_preference, which priceTotal puts before both
	 * amounts, then redraws the totals at once. The count is refreshed only when hasId is "true",
	 * because getItemCount needs myId.
	 */
	private void SetCurrency() {
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    final Spinner setPriority = new Spinner(this);
	    alert.setTitle("Select Currency");	    
	    String PREF_FILE_NAME = "PrefFile";
        final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	    ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
 	             this, R.array.currency, android.R.layout.simple_spinner_item);
	        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    // The spinner position indexes curr, so R.array.currency has to list dollar, euro and
	    // pound in that order.
	    final String[] curr = { "\u0024", "\u20ac", "\u00A3" };
	    setPriority.setAdapter(currAdapter);
	    alert.setView(setPriority);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
	    {
	    public void onClick(DialogInterface dialog, int whichButton) 
	{
	    Integer selectedIndex = setPriority.getSelectedItemPosition();
	    String priority = curr[selectedIndex];
        if (priority.equals("\u0024")){
    		SharedPreferences.Editor editor = preferences.edit();
    		editor.putString("currency_preference", "\u0024");
    		editor.commit();
        	} 
        if (priority.equals("\u20ac")){
    		SharedPreferences.Editor editor = preferences.edit();
    		editor.putString("currency_preference", "\u20ac");
    		editor.commit();
        }
        if (priority.equals("\u00A3")){ 
    		SharedPreferences.Editor editor = preferences.edit();
    		editor.putString("currency_preference", "\u00A3");
    		editor.commit();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
        priceTotal();
        if (hasId.equals("true")) {
            itemCount.setText(getItemCount());
        }
	}
	    });
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
	    {
	    public void onClick(DialogInterface dialog, int whichButton) 
	{
	    dialog.cancel();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
	}
	    });
	    alert.show();
	}

	
	/**
	 * Ok passes the typed text, possibly empty, to searchData and collapses the more-options
	 * panel; Cancel only collapses the panel.
	 */
	private void searchContents() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText setLength = new EditText(this);
        alert.setTitle("Search Contents...");
        alert.setView(setLength);
	    ArrayList<String> segList= new ArrayList<String>();
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
        {
        public void onClick(DialogInterface dialog, int whichButton) 
        {
    	   String match = setLength.getText().toString();
    	   searchData(match);
			moreTable.setVisibility(android.view.View.GONE);
			import_row.setVisibility(android.view.View.GONE);
			moreRow2.setVisibility(android.view.View.GONE);
			more_options.setBackgroundColor(0x000000FF);
			more_options.setTextColor(0xfff3f0ec);
			import_item = 0;	
        }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
        {
        public void onClick(DialogInterface dialog, int whichButton) 
        {
        dialog.cancel();
		moreTable.setVisibility(android.view.View.GONE);
		import_row.setVisibility(android.view.View.GONE);
		moreRow2.setVisibility(android.view.View.GONE);
		more_options.setBackgroundColor(0x000000FF);
		more_options.setTextColor(0xfff3f0ec);
		import_item = 0;	
        }
        });
        alert.show();
	}
	
	/**
	 * Both choices use the same comma-joined item text: index 0 writes it to a file named after
	 * the subject, and index 1 also shares that file. Picking either closes the dialog; without a
	 * subject nothing is written.
	 */
	public void exportOptions() {
	    final CharSequence[] items = {"Export Only", "Export And Share"};

	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Choose...");
	    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int item) 
         {
		         if(item == 0) {
		            if (todoSubject != null) {
				          StringBuilder exportbuilder = new StringBuilder();
				          Cursor note = dbNotes.getList(myId);
				          note.moveToFirst();
				          while (!note.isAfterLast()) {
				                 String entry = note.getString(note
				                     .getColumnIndexOrThrow("Todo"));
				                 exportbuilder.append(entry);
				                 exportbuilder.append(",");
				                 note.moveToNext();
				                } 
				          export_text = exportbuilder.toString();							
		                  generateNoteOnSD(todoSubject, export_text);
				} 
		            dialog.cancel();
		         }
		         if(item == 1) {
		            if (todoSubject != null) {
				          StringBuilder exportbuilder = new StringBuilder();
				          Cursor note = dbNotes.getList(myId);
				          note.moveToFirst();
				          while (!note.isAfterLast()) {
				                 String entry = note.getString(note
				                     .getColumnIndexOrThrow("Todo"));
				                 exportbuilder.append(entry);
				                 exportbuilder.append(",");
				                 note.moveToNext();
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
	 * Writes the file the same way generateNoteOnSD does, then shares it through ACTION_SEND with
	 * a file URI as EXTRA_STREAM. No toast appears on success, and if the folder cannot be written
	 * no share starts.
	 */
	public void generateExport(String sFileName, String sBody){
	    try
	    {
	        File root = new File(Environment.getExternalStorageDirectory(), "Notes");
	        if (!root.exists()) 
	        {
	            root.mkdirs();	               
	        }
	        if (root.canWrite()){
	        	File gpxfile = new File(root, sFileName);       	
	            FileWriter gpxwriter = new FileWriter(gpxfile);
	            BufferedWriter out = new BufferedWriter(gpxwriter);
	            out.write(sBody);
	            out.close();
	        
	            Intent i = new Intent(Intent.ACTION_SEND);
	            i.setType("text/plain");
	            i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gpxfile));
	            startActivity(i);
	        }
	    }
	    catch(IOException e){		
	    	Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show(); 
	    }
    }
	
}
