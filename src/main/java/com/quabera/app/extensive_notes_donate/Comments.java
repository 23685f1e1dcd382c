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
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Comments extends ListActivity {
	/**
	 * Opened in onCreate and closed only when the back key is handled or the confirm dialog's Ok
	 * is pressed.
	 */
	private databaseHelper dbNotes;
	private Long mRowId;
	private Long editRow;
	private Cursor c;
	private EditText todoBox, subjectBox;
	private Button add_entry;
	private String todoEntry;
	private TextView titlebar, delete_message;
	private TableRow subjectRow, priority_row, sort_row, sort_row2,
			entryRow, deleteRow;
	private String todoSubject;
	private String todoPercent;
	private TextView statComplete;
	private TextView statPending;
	private TextView undo_message, status_text;
	private TextView mypriority1;
	private String mypriority_text;
	private LinearLayout bottom_bar, searchBar, myLayout;
	private TextView bottom_shortcut, bottom_statusbar, bottom_delete;
	private TextView newest, oldest, alpha, alpha_desc, priority_text;
	private TextView priority_high, priority_low, priority_medium,
			priority_all;
	private TextView textTodo;
	/**
	 * Initial state value passed to insertTodo for every new comment.
	 */
	private int state = 2;
	private String status, priority = "Default", task_priority = "Default",
			list_status;

	private Integer todoEntries = 0;
	private Integer todoCompleted = 0;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * editOrNew is 0 for a new entry and 1 while an edit is pending; the context menu's edit item
	 * sets it and the next submit resets it to 0.
	 */
	private int mHour, editOrNew = 0;
	private int mMinute;
	private Long alarm;
	private Long timeSet;
	private TextView sort_button;
	private ImageView checked;
	private static final int GALLERY_IMPORT = 2;
	Calendar cal = Calendar.getInstance();
	private int sort_item = 0;
	private int i;
	private String errorText;
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	Cursor todoCursor;
	SimpleCursorAdapter todo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this stays ahead of the
		// layout choice.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		SharedPreferences prefs = this.getSharedPreferences("PrefFile",
				MODE_PRIVATE);
		String themeSet = prefs.getString("general_font_size", "Default");
		// "large" and "dark" select their own layouts; any other value, including the "Default"
		// fallback, uses the plain layout.
		if (themeSet.equals("large")) {
			setContentView(R.layout.comment_layout_large);
		} else if (themeSet.equals("dark")) {
			setContentView(R.layout.comment_layout_ambient);
		} else {
			setContentView(R.layout.comment_layout);
		}

		add_entry = (Button) findViewById(R.id.add_subject);
		statComplete = (TextView) findViewById(R.id.statComplete);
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

		bottom_shortcut.setVisibility(View.GONE);
		bottom_statusbar.setVisibility(View.GONE);
		bottom_delete.setText("Discard");
		// Keeps the existing paint flags and adds underlining.
		undo_message.setPaintFlags(undo_message.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		subjectRow.setVisibility(View.GONE);
		bottom_delete.setVisibility(View.GONE);
		entryRow.setVisibility(View.VISIBLE);
		add_entry.setVisibility(View.VISIBLE);
		todoBox.setHint("Add comment");
		titlebar.setText("COMMENTS");

		todoBox.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
					// The Enter key and the add button run the same sequence, so a change to one
					// must be made in the other.
					if (editOrNew == 0) {
						saveTodo();
						todoEntries = todoEntries + 1;
					} else {
						updateTodo();
						editOrNew = 0;
					}
					if (i != 1) {
						fillData();
						i = 1;
					} else {
						todoCursor.requery();
					}
					todoBox.setText("");
					// Returning true consumes the Enter press so it is not also handled as text
					// input in the box.
					return true;
				}
				return false;
			}
		});

		add_entry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
				if (editOrNew == 0) {
					saveTodo();
					todoEntries = todoEntries + 1;
				} else {
					updateTodo();
					editOrNew = 0;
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

		dbNotes = new databaseHelper(this);
		dbNotes.open();

		registerForContextMenu(getListView());

		Bundle extras = getIntent().getExtras();
		todoSubject = extras.getString(Intent.EXTRA_SUBJECT);
		// Bundle.getLong returns a primitive long, which is 0 when the key is absent, so mRowId is
		// never null after autoboxing and the block below always runs.
		mRowId = extras.getLong("_id");

		delete_message.setText(todoSubject);
		delete_message.setVisibility(View.VISIBLE);
		deleteRow.setVisibility(View.VISIBLE);

		if (mRowId != null) {

			Cursor note = dbNotes.fetchTodoKey(mRowId);
			startManagingCursor(note);
			fillData();
			registerForContextMenu(getListView());
		}

		alpha_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sort ids 10 to 13 go unchanged to databaseHelper.sortTodo; this button sends 11,
				// alpha 10, oldest 12 and newest 13.
				sortTasks(11);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				// 255 as an ARGB int has zero alpha, so the button background becomes transparent
				// again.
				sort_button.setBackgroundColor(255);
				sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;
			}
		});

		alpha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sortTasks(10);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				sort_button.setBackgroundColor(255);
				sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;
			}
		});

		oldest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sortTasks(12);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				sort_button.setBackgroundColor(255);
				sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;
			}
		});

		newest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sortTasks(13);
				sort_row.setVisibility(View.GONE);
				sort_row2.setVisibility(View.GONE);
				sort_button.setBackgroundColor(255);
				sort_button.setTextColor(0xFFF3F0EC);
				sort_item = 0;
			}
		});

		sort_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// sort_item works as a toggle: 0 means the two sort rows are hidden, 1 means they
				// are shown.
				if (sort_item == 0) {
					sort_row.setVisibility(View.VISIBLE);
					sort_row2.setVisibility(View.VISIBLE);
					sort_button.setTextColor(0xFF000000);

					SharedPreferences prefs = getSharedPreferences("PrefFile",
							MODE_PRIVATE);
					String themeSet = prefs.getString("general_font_size",
							"Default");
					// "large" and "Default" share one gradient; for any other unmatched value the
					// background stays as it was and only the text turns black.
					if (themeSet.equals("large")) {
						sort_button.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (themeSet.equals("Default")) {
						sort_button.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (themeSet.equals("dark")) {
						sort_button.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						sort_button.setTextColor(0xFF2976A2);
					}
					sort_item = 1;
				} else {
					sort_button.setTextColor(0xFFF3F0EC);
					sort_row.setVisibility(View.GONE);
					sort_row2.setVisibility(View.GONE);
					sort_button.setBackgroundColor(255);
					sort_item = 0;
				}
			}
		});

	}

	/**
	 * Needs mRowId set, because toString is called on it. Each call builds a fresh adapter over a
	 * new cursor and replaces the list's current adapter.
	 */
	private void fillData() {
		String thisId = mRowId.toString();

		todoCursor = dbNotes.getComment(thisId);
		// The activity manages this cursor's deactivate and requery across the lifecycle, so it is
		// not closed here.
		startManagingCursor(todoCursor);

		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences prefs = this.getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		String themeSet = prefs.getString("general_font_size", "Default");

		if (themeSet.equals("large")) {
			
			todo = new TaskSimpleCursorAdapter(this,
					R.layout.comment_item_large, todoCursor, new String[] {
							"Todo", "Status" }, new int[] { R.id.textTodo,
							R.id.status_text });

			setListAdapter(todo);
		} else if (themeSet.equals("dark")) {
		
			todo = new TaskSimpleCursorAdapter(this,
					R.layout.comment_item_ambient, todoCursor, new String[] {
							"Todo", "Status" }, new int[] { R.id.textTodo,
							R.id.status_text });

			setListAdapter(todo);
		} else {

			todo = new TaskSimpleCursorAdapter(this, R.layout.comment_item,
					todoCursor, new String[] { "Todo", "Status" }, new int[] {
							R.id.textTodo, R.id.status_text });

			setListAdapter(todo);
		}
	}

	/**
	 * Adds nothing to binding: super.getView fills both text views, and the returned view is the
	 * one the base adapter built.
	 */
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {

		public TaskSimpleCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to) {
			super(context, layout, c, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);

			// After super.getView, the adapter's cursor sits on the row for this position, so
			// these reads come from the same row being shown.
			c = getCursor();
			int state = c.getInt(c.getColumnIndex("State"));
			TextView part1, status;
			part1 = (TextView) v.findViewById(R.id.textTodo);
			status = (TextView) v.findViewById(R.id.status_text);
			String check1 = c.getString(c.getColumnIndex("Subject"));

			return v;
		}
	}

	/**
	 * Mirrors fillData, but the cursor comes from sortTodo with the chosen sort id, so the list
	 * keeps that order until fillData runs again.
	 */
	private void sortTasks(int sort_id) {
		String thisId = mRowId.toString();

		todoCursor = dbNotes.sortTodo(thisId, sort_id);
		startManagingCursor(todoCursor);

		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences prefs = this.getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		String themeSet = prefs.getString("general_font_size", "Default");

		if (themeSet.equals("large")) {
			
			todo = new TaskSimpleCursorAdapter(this,
					R.layout.comment_item_large, todoCursor, new String[] {
							"Todo", "Status" }, new int[] { R.id.textTodo,
							R.id.status_text });

			setListAdapter(todo);
		} else if (themeSet.equals("dark")) {
		
			todo = new TaskSimpleCursorAdapter(this,
					R.layout.comment_item_ambient, todoCursor, new String[] {
							"Todo", "Status" }, new int[] { R.id.textTodo,
							R.id.status_text });

			setListAdapter(todo);
		} else {

			todo = new TaskSimpleCursorAdapter(this, R.layout.comment_item,
					todoCursor, new String[] { "Todo", "Status" }, new int[] {
							R.id.textTodo, R.id.status_text });

			setListAdapter(todo);
		}
	}

	/**
	 * Stores the box text as a comment of the parent record mRowId, with the current time
	 * formatted as its status string.
	 */
	public void saveTodo() {
		todoEntry = todoBox.getText().toString();

		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		// The "Date" preference indexes date_formats, defaulting to 0. Index 0 gives a 12-hour
		// time with an AM/PM marker, and index 5 gives a year-first 24-hour form. A stored value
		// outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		Integer myDate1 = prefs.getInt("Date", 0);
		String[] date_formats = { "MMM dd, yyyy hh:mm aaa",
				"MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm",
				"dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm" };
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);
		status = currentDate;
		
		String thisId = mRowId.toString();
		
		dbNotes.insertTodo(thisId, todoEntry, state, status);
	}

	/**
	 * Writes the edited text to editRow, which the context menu set, together with a fresh
	 * timestamp and task_priority. task_priority is "Default" unless changed elsewhere.
	 */
	public void updateTodo() {

		String text = todoBox.getText().toString();

		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		Integer myDate1 = prefs.getInt("Date", 0);
		String[] date_formats = { "MMM dd, yyyy hh:mm aaa",
				"MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm",
				"dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm" };
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);
		String editstatus = currentDate;

		dbNotes.updateTodo(editRow, text, editstatus,
				task_priority);

	}

	/**
	 * Both branches of the state test store the same current timestamp, so the argument does not
	 * change the written status.
	 */
	public void updateStatus(int state) {
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		Integer myDate1 = prefs.getInt("Date", 0);
		String[] date_formats = { "MMM dd, yyyy hh:mm aaa",
				"MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm",
				"dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm" };
		SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
		Date cdate = new Date();
		String currentDate = cdf.format(cdate);
		mRowId = todoCursor.getLong(todoCursor
				.getColumnIndex("_id"));

		if (state == 1) {
			status = currentDate;
		} else {
			status = currentDate;
		}

		dbNotes.updateTaskStatus(mRowId, status);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater = getMenuInflater();
		menu.setHeaderTitle("Options");
		inflater.inflate(R.menu.comment_menu, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// For list-view context menus, info.id is the adapter's row id, which is the _id column of
		// the long-pressed comment.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		Cursor c = dbNotes.fetchTodo(info.id);
		switch (item.getItemId()) {
		case R.id.delete_todo:
			dbNotes.deleteTodo(info.id);
			super.onResume();
			
			todoEntries = todoEntries - 1;

			todoCursor.requery();
			
			// Replaces the parent subject shown in delete_message with a deletion notice.
			delete_message.setText("Deleted 1 entry.");
			return true;

		case R.id.edit_todo:

			String todoText = c.getString(c.getColumnIndexOrThrow("Todo"));
			todoBox.setText(todoText);
			editRow = info.id;
			editOrNew = 1;
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Ok closes the database and ends the activity. Cancel only dismisses the dialog and hides the
	 * soft keyboard.
	 */
	private void confirmDelete() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Delete Note");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dbNotes.close();

				finish();

			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
			}
		});
		alert.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with a repeat count of 0, is handled: it closes the database
		// and finishes. Held-key repeats fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			dbNotes.close();

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
