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
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/*
 To-Do list editing screen: entries, sorting, priorities,
 reminders, import and export.
 */

public class todo_edit_old extends ListActivity
{
    /**
     * Ids passed to showDialog and matched in onCreateDialog, one for the date picker and one for
     * the time picker of a reminder.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    static final int CONTACT_PICKER_RESULT = 4;
    /**
     * Request code for the text file picker; onActivityResult acts on this code and on no other.
     */
    static final int TEXT_IMPORT = 5;
    private static final int GALLERY_IMPORT = 2;
    /**
     * Reassigned by TaskSimpleCursorAdapter.getView to the adapter's cursor for every row it
     * draws; onContextItemSelected uses its own local cursor of the same name.
     */
    private Cursor c;
    /**
     * Row id of the list's header row, read from the "_id" extra. It is null until onCreate reads
     * it, stays null when there are no extras, and is 0 when the extras lack that key, since
     * Bundle.getLong defaults to 0.
     */
    private Long mRowId;
    /**
     * Priority of the whole list: loaded from the header row, changed by SetPriority, and written
     * back to the header row by updateValues.
     */
    private String priority = "Default";
    /**
     * Priority handed to dbNotes.updateTodo for a single entry: the edited entry's own value after
     * a long-press Edit, or the level picked in the long-press priority items.
     */
    private String task_priority = "Default";
    private String[] imported_values = null;
    private String todoSubject;
    private String todoEntry;
    private String imported_sub;
    private String todoPercent;
    /**
     * Entry count from the header row. Adding and deleting change it in memory, setAlarm puts it
     * in the reminder body, and updateValues replaces it with the pending count from the database.
     */
    private Integer todoEntries;
    /**
     * Reminder time in epoch milliseconds from the header row, where 0 means no reminder. It is
     * set to 0 when already past or when removed, and updateValues stores whatever it holds.
     */
    private Long alarm;
    /**
     * Row id of the entry being edited or given a priority; the long-press menu sets it before
     * updateTodo or updateTodoPriority reads it.
     */
    private Long editRow;
    /**
     * Completed count; each tap moves it by one and updateValues recounts it from the database.
     */
    private Integer todoCompleted;
    private EditText todoBox;
    private EditText subjectBox;
    private TextView titlebar;
    private TextView status_text;
    private TextView delete_message;
    private TextView undo_message;
    private TextView textTodo;
    private TextView bottom_delete;
    private TextView bottom_shortcut;
    private TextView bottom_statusbar;
    private TextView import_text;
    private TextView import_contacts;
    private TextView export_bottom;
    private TextView mypriority1;
    private TextView cal_entry;
    private String status;
    private TextView priority_high;
    private TextView priority_low;
    private TextView priority_medium;
    private TextView priority_all;
    private TextView sort_button;
    private TextView statComplete;
    private TextView statPending;
    private TextView alpha;
    private TextView alpha_desc;
    private TextView oldest;
    private TextView newest;
    private TextView priority_text;
    /**
     * Toggle for the sort panel: 0 closed, 1 open. Each sort choice sets it back to 0 as it closes
     * the panel.
     */
    private int sort_item = 0;
    private TableRow subjectRow;
    private TableRow entryRow;
    private TableRow sort_row;
    private TableRow sort_row2;
    private TableRow deleteRow;
    private TableRow priority_row;
    /**
     * State of the tapped entry, 0 pending or 1 completed, carried from the tap handler to
     * updateState, which stores it and resets it to 0. Between taps it is therefore 0, so saveTodo
     * and the text import insert entries as pending.
     */
    private int state;
    /**
     * Cursor behind the list. fillData, sortTasks and searchData replace it, and the tap handlers,
     * updateStatus and updateState read the current row's columns from it.
     */
    Cursor todoCursor;
    /**
     * 0 makes the entry box insert a new entry; 1, set by the long-press Edit item, makes it
     * update editRow instead, after which the box handlers set it back to 0.
     */
    private int editOrNew = 0;
    private TableLayout sortTable;
    private Button add_entry;
    /**
     * mHour, mMinute and mDay, together with mYear and mMonth below, hold the reminder's chosen
     * date and time: add_reminder seeds them from cal, the picker listeners overwrite them, and
     * setAlarm reads them.
     */
    private int mHour;
    private int mMinute;
    private int mDay;
    private int alarm1;
    private TextView share;
    private TextView search_contents;
    private LinearLayout myLayout;
    private LinearLayout searchBar;
    private String errorText;
    private LinearLayout bottom_bar;
    private Button add_subject;
    private ImageView checked;
    private String export_text;
    /**
     * Shared buffer for the list-wide calendar text and the share text; each use clears it with
     * setLength(0) before appending.
     */
    StringBuilder builder = new StringBuilder();
    private String list_status;
    private TableLayout notify_message;
    private TextView edit_subject;
    private TextView more_options;
    private TableRow import_row;
    private TextView markAll;
    private TextView unmarkAll;
    private TableRow moreRow2;
    private String myDate;
    private TableLayout moreTable;
    /**
     * Toggle for the more-options panel: 0 closed, 1 open. Every option inside the panel resets it
     * to 0 as it closes the panel.
     */
    private int import_item = 0;
    /**
     * Entry text that updateTodoPriority saves back unchanged, and the title of a single-entry
     * calendar event.
     */
    private String mypriority_text;
    private Long timeSet;
    SimpleCursorAdapter todo;
    private int mYear;
    private int mMonth;
    /**
     * Day-of-month, weekday, date and time strings from the header row. updateValues writes them
     * back, so a list that still has pending entries keeps its stored stamp.
     */
    private String noteDOM;
    private String noteDOW;
    private String oldDate;
    private String oldTime;
    private String noteTime;
    private String importError;
    /**
     * Database helper for the header rows and the entries. It is opened in onCreate and closed by
     * updateValues, by confirmDelete, or by the Back handler.
     */
    private databaseHelper dbNotes;
    /**
     * Created with the activity object and overwritten by setAlarm, so add_reminder seeds the
     * pickers either from that creation time or from the last reminder time set or removed.
     */
    Calendar cal = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView; Android throws an
        // AndroidRuntimeException if it comes later.
        this.requestWindowFeature(Window.FEATURE_PROGRESS);
        final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        // The "general_font_size" preference picks the theme: "large" and "dark" have their own
        // layouts, and any other value, including the default "Default", uses the plain one.
        String theme_choice = settings.getString("general_font_size", "Default");
        if (theme_choice.equals("large")) {
            setContentView(R.layout.todo_edit_large);}
        else if (theme_choice.equals("dark")) {
            setContentView(R.layout.todo_edit_ambient);}
        else {
            setContentView(R.layout.todo_edit);}
        setTitle("Edit to-do");

        //Instantiate all items from To-Do edit view.
        moreTable = (TableLayout) findViewById(R.id.TableLayout02);
        moreRow2 = (TableRow) findViewById(R.id.TableRow01);
        markAll = (TextView) findViewById(R.id.selectAll);
        unmarkAll = (TextView) findViewById(R.id.selectNone);
        sortTable = (TableLayout) findViewById(R.id.TableLayout01);
        add_subject = (Button) findViewById(R.id.add_subject);
        add_entry = (Button) findViewById(R.id.add_entry);
        cal_entry = (TextView) findViewById(R.id.cal_entry);
        edit_subject = (TextView) findViewById(R.id.edit_subject);
        share = (TextView) findViewById(R.id.share);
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
        status_text=(TextView) findViewById(R.id.status_text);
        search_contents = (TextView) findViewById(R.id.search_contents);
        deleteRow = (TableRow) findViewById(R.id.delete_row);

        undo_message.setPaintFlags(undo_message.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		/*
		Hide subject header while in edit mode,
		 show entry box.
		 */
        subjectRow.setVisibility(View.GONE);
        entryRow.setVisibility(View.VISIBLE);
        deleteRow.setVisibility(View.VISIBLE);

        todoBox.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                boolean handled = false;
                //If the enter key was pressed add the item to the database.
                if ((event.getAction()== KeyEvent.ACTION_DOWN)&&(keyCode== KeyEvent.KEYCODE_ENTER))
                {
                    handled = true;

                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before the list refreshes, so the updated rows
                    // are not covered.
                    imm.hideSoftInputFromWindow(todoBox.getWindowToken(),0);

                    // editOrNew picks insert or update. The box text is saved as typed, so an
                    // empty box adds an entry with empty text.
                    if (editOrNew == 0)
                    {
                        saveTodo();
                        todoEntries ++;
                    }
                    else
                    {
                        updateTodo();
                        editOrNew = 0;}

                    // requery reloads the rows so the new or changed entry shows at once; the box
                    // is then cleared for the next entry.
                    todoCursor.requery();
                    todoBox.setText("");
                }

                return handled;
            }
        });

		/*
		Add or update the entry when the button is pressed.
		*/
        add_entry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(todoBox.getWindowToken(),0);

                // Same path as the Enter key: hide the keyboard, insert or update by editOrNew,
                // reload the rows and clear the box.
                if (editOrNew == 0)
                {
                    saveTodo();
                    todoEntries ++;
                }
                else
                {
                    updateTodo();
                    editOrNew = 0;}

                todoCursor.requery();
                todoBox.setText("");
            }
        });

        //Open database connection and fetch the To-Do from the clicked item.
        dbNotes = new databaseHelper(this);
        dbNotes.open();

        if (mRowId == null)
        {
            Bundle extras = getIntent().getExtras();
            mRowId = extras != null ? extras.getLong("_id") : null;
        }

        if (mRowId != null)
        {
            // The header row supplies the subject that keys all entries, the pending and completed
            // counts, the stored date, time, weekday and month-day strings, the reminder time and
            // the list priority.
            Cursor note = dbNotes.fetchTodoKey(mRowId);
            startManagingCursor(note);
            todoSubject = note.getString(note.getColumnIndexOrThrow("Subject"));
            todoEntries = note.getInt(note.getColumnIndexOrThrow("Entries"));
            todoCompleted = note.getInt(note.getColumnIndexOrThrow("Completed"));
            alarm = note.getLong(note.getColumnIndexOrThrow("Alarm"));
            oldDate =  note.getString(note.getColumnIndexOrThrow("Date"));
            oldTime = note.getString(note.getColumnIndexOrThrow("Time"));
            noteDOW = note.getString(note.getColumnIndexOrThrow("WeekDay"));
            noteDOM = note.getString(note.getColumnIndexOrThrow("MonthDay"));

            // A null Priority makes equals throw a NullPointerException, and a missing column
            // makes getColumnIndexOrThrow throw; either way the catch shows a toast and falls back
            // to "Default". Any other text leaves the label as the layout set it.
            try
            {
                priority = note.getString(note.getColumnIndexOrThrow("Priority"));
                if (priority.equals("Default")){
                    priority_text.setText("PRIORITY: Default");}
                if (priority.equals("Low")){
                    priority_text.setText("PRIORITY: Low");}
                if (priority.equals("Medium")){
                    priority_text.setText("PRIORITY: Medium");}
                if (priority.equals("High")){
                    priority_text.setText("PRIORITY: High");}
            }
            catch(Exception e)
            {
                priorityError(note.getString(note.getColumnIndexOrThrow("Subject")));
                priority = "Default";}

            Long curr = cal.getTimeInMillis();
            Integer difference = curr.intValue();

            // The subject is shown in the message line unless a future reminder replaces it below.
            delete_message.setText(todoSubject);
            delete_message.setVisibility(View.VISIBLE);

            // A future reminder shows a notice and the removal link. A past one is reset to 0 so
            // updateValues stores no reminder; for example, an alarm one minute before now gives
            // alarm >= now false and becomes 0.
            if (alarm != 0)
            {
                if (alarm >= new Date().getTime())
                {
                    delete_message.setText("This To-Do has a reminder scheduled.");
                    delete_message.setGravity(Gravity.RIGHT);
                    undo_message.setVisibility(View.VISIBLE);
                }
                else{
                    alarm = (long) 0;
                }
            }
        }

        fillData();
		/*
		Register longclick menu for editing To-Do entries.
		 */
        registerForContextMenu(getListView());
        dbNotes = new databaseHelper(this);
        dbNotes.open();
		/*
		 * 	Register longclick menu for editing To-Do entries.
		 */
        registerForContextMenu(getListView());
        //Intent for the status bar option.
        final Intent galleryIcon = new Intent(this, todoIcon.class);

		/*
		Delete this To-Do list.
		 */
        bottom_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                confirmDelete();
            }

        });

        /*
        Set priority of To-Do list
        */
        priority_text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SetPriority();
            }

        });

        //Edit name of subject.
        edit_subject.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // subjectEdit only shows its dialog, so the panel closes at once while the dialog
                // is still open. setBackgroundColor(255) is ARGB 0x000000FF, whose alpha byte is
                // 0, so the background turns transparent; the same calls close the panel in the
                // other handlers.
                subjectEdit();
                moreTable.setVisibility(View.GONE);
                import_row.setVisibility(View.GONE);
                moreRow2.setVisibility(View.GONE);
                more_options.setBackgroundColor(255);
                more_options.setTextColor(0xfff3f0ec);
                import_item = 0;
            }
        });

        //Search the contents of this list.
        search_contents.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                searchContents();
            }
        });

        //Export note to file.
        export_bottom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                exportOptions();
            }
        });

        //Create calendar event.
        cal_entry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The event needs a subject; without one only a toast appears. Every entry is
                // followed by a comma, so entries "milk" and "eggs" give "milk,eggs," as the
                // description.
                if (todoSubject != null)
                {
                    builder.setLength(0);
                    Cursor note = dbNotes.getTodo(todoSubject);
                    note.moveToFirst();
                    while (!note.isAfterLast())
                    {
                        String entry = note.getString(note.getColumnIndexOrThrow("Todo"));
                        builder.append(entry).append(",");
                        note.moveToNext();
                    }

                    export_text = builder.toString();

                    // Start and end are both the current time, marked all-day and repeating
                    // yearly. The calendar app reads these extras by name, and createChooser lets
                    // the user pick which app takes the event.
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
                    more_options.setTextColor(0xfff3f0ec);
                    import_item = 0;
                }
                else
                {
                    Toast.makeText(todo_edit_old.this, "Please add a subject before adding a calendar event.",Toast.LENGTH_SHORT).show();
                    moreTable.setVisibility(View.GONE);
                    import_row.setVisibility(View.GONE);
                    moreRow2.setVisibility(View.GONE);
                    more_options.setBackgroundColor(255);
                    more_options.setTextColor(0xfff3f0ec);
                    import_item = 0;
                }
            }
        });

        //Share To-Do in text format.
        share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Sends the same comma-joined text as plain text, with the subject as
                // EXTRA_SUBJECT. With no subject a press does nothing.
                if (todoSubject != null)
                {
                    builder.setLength(0);
                    Cursor note = dbNotes.getTodo(todoSubject);
                    note.moveToFirst();
                    while (!note.isAfterLast())
                    {
                        String entry = note.getString(note.getColumnIndexOrThrow("Todo"));
                        builder.append(entry).append(",");
                        note.moveToNext();
                    }

                    export_text = builder.toString();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, todoSubject);
                    i.putExtra(Intent.EXTRA_TEXT, export_text);
                    startActivity(i);
                }
            }
        });

        //Contact import is not available here; shows a notice.
        import_contacts.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                contact16();
                moreTable.setVisibility(View.GONE);
                import_row.setVisibility(View.GONE);
                moreRow2.setVisibility(View.GONE);
                more_options.setBackgroundColor(255);
                more_options.setTextColor(0xfff3f0ec);
                import_item = 0;
            }
        });

        //Import To-Do entries from .txt file.
        import_text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Import needs a subject, because entries are stored under it. If no app handles
                // ACTION_GET_CONTENT, startActivityForResult throws and fmError shows its toast;
                // the panel then stays open, since the lines that close it are skipped.
                if (todoSubject != null)
                {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("text/*");
                        // The chosen file comes back in onActivityResult under TEXT_IMPORT.
                        startActivityForResult(intent, TEXT_IMPORT);
                        moreTable.setVisibility(View.GONE);
                        import_row.setVisibility(View.GONE);
                        moreRow2.setVisibility(View.GONE);
                        more_options.setBackgroundColor(255);
                        more_options.setTextColor(0xfff3f0ec);
                        import_item = 0;
                    }
                    catch(Exception e){fmError();}
                }
                else{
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

        //Create a home screen shortcut.
        bottom_shortcut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                createShortcut();
                moreTable.setVisibility(View.GONE);
                import_row.setVisibility(View.GONE);
                moreRow2.setVisibility(View.GONE);
                more_options.setBackgroundColor(255);
                more_options.setTextColor(0xfff3f0ec);
                import_item = 0;
            }
        });

        //Sort descending alphabetically.
        alpha_desc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each sort view passes one code to dbNotes.sortTodo through sortTasks: alpha 1,
                // alpha_desc 2, oldest 3, newest 4, priority_low 5, priority_medium 6,
                // priority_high 7, statComplete 8 and statPending 9. The chosen view then closes
                // the sort rows and resets sort_item.
                sortTasks(2);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        //Sort ascending alphabetically.
        alpha.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sortTasks(1);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        //Sort oldest first.
        oldest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sortTasks(3);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        //Sort newest first.
        newest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sortTasks(4);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        //Sort priorities
        priority_high.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The priority choices close only the priority row; sortTable itself keeps
                // whatever visibility it had.
                sortTasks(7);
                priority_row.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        priority_low.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sortTasks(5);
                priority_row.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        priority_medium.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sortTasks(6);
                priority_row.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        priority_all.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // priority_all drops any sort, filter or search by reloading the full list with
                // fillData.
                fillData();
                priority_row.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });
        mypriority1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int priority_item = 0;
                if (priority_item == 0)
                {
                    // Shows the priority row in place of the two sort rows.
                    sort_row.setVisibility(View.GONE);
                    sort_row2.setVisibility(View.GONE);
                    priority_row.setVisibility(View.VISIBLE);}
                else
                {
                    priority_row.setVisibility(View.GONE);
                    sort_row.setVisibility(View.GONE);
                    sort_row2.setVisibility(View.GONE);
                }

            }
        });

        //Sort completed.
        statComplete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sortTasks(8);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        //Sort pending.
        statPending.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sortTasks(9);
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                sort_button.setTextColor(0xfff3f0ec);
                sort_item = 0;
            }
        });

        //Sort options.
        sort_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opening the sort panel first closes the more-options panel, and the more-options
                // handler closes the sort rows, so the two panels are not open together.
                moreTable.setVisibility(View.GONE);
                import_item = 0; //reset
                import_row.setVisibility(View.GONE);
                moreRow2.setVisibility(View.GONE);
                more_options.setBackgroundColor(255);
                more_options.setTextColor(0xfff3f0ec);
                sort_button.setTextColor(0xfff3f0ec);
                // Black is the text colour for the open panel unless the theme is "dark", which
                // sets blue below; closing sets the light colour back.
                sort_button.setTextColor(Color.BLACK);

                // sort_item 0 opens the panel and marks it 1, and 1 closes it. "large" and
                // "Default" get the gradient background, "dark" gets the ambient one with blue
                // text, and any other theme value keeps black text with no gradient.
                if (sort_item == 0)
                {
                    sortTable.setVisibility(View.VISIBLE);
                    sort_row.setVisibility(View.VISIBLE);
                    sort_row2.setVisibility(View.VISIBLE);

                    final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
                    String theme_choice = settings.getString("general_font_size", "Default");
                    if ((theme_choice.equals("large")) || (theme_choice.equals("Default"))){
                        sort_button.setBackgroundResource(R.drawable.tbar_gradient);}
                    else if(theme_choice.equals("dark")){
                        sort_button.setBackgroundResource(R.drawable.tbar_gradient_ambient);
                        sort_button.setTextColor(0xff2976a2);}

                    sort_item = 1;}
                else
                {
                    sort_button.setTextColor(0xfff3f0ec);
                    sortTable.setVisibility(View.GONE);
                    sort_row.setVisibility(View.GONE);
                    sort_row2.setVisibility(View.GONE);
                    sort_button.setBackgroundColor(255);
                    sort_item = 0;
                }
            }
        });

        bottom_statusbar.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                final String PREF_FILE_NAME = "PrefFile";
                final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
                String x1 = settings.getString("time_preference", "false");
                Integer myDate1 = settings.getInt("Date", 0);
                // The "Date" preference indexes this array and must be 0 to 5; for example 2 gives
                // day/month/year with 24-hour time, and 0 gives the short month name with 12-hour
                // time and an AM/PM marker. The same array is repeated wherever a status stamp is
                // made.
                String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
                SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
                Date cdate = new Date();
                String currentDate = cdf.format(cdate);

                updateValues();
                String new_status = "Pending since "+currentDate;

                galleryIcon.putExtra(Intent.EXTRA_SUBJECT,todoSubject);
                galleryIcon.putExtra(Intent.EXTRA_TEXT,new_status);
                galleryIcon.putExtra("_id", mRowId);
                startActivityForResult(galleryIcon,GALLERY_IMPORT);
            }
        });

        undo_message.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Removal cancels the stored reminder, then clears alarm so that 0 is saved.
                setAlarm(2);
                alarm = (long) 0;
                delete_message.setText("Reminder removed.");
                undo_message.setVisibility(View.GONE);
                delete_message.setGravity(Gravity.CENTER);
                delete_message.setVisibility(View.VISIBLE);
            }
        });

        more_options.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Opening more options first closes the sort rows. import_item toggles between 0
                // and 1 the same way sort_item does for the sort panel, with the same theme rule
                // for the background and text colour.
                sort_row.setVisibility(View.GONE);
                sort_row2.setVisibility(View.GONE);
                sort_button.setBackgroundColor(255);
                more_options.setTextColor(0xfff3f0ec);
                sort_button.setTextColor(0xfff3f0ec);
                more_options.setTextColor(Color.BLACK);

                if (import_item == 0)
                {
                    moreTable.setVisibility(View.VISIBLE);
                    import_row.setVisibility(View.VISIBLE);
                    moreRow2.setVisibility(View.VISIBLE);
                    final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
                    String theme_choice = settings.getString("general_font_size", "Default");
                    if ((theme_choice.equals("large")) || (theme_choice.equals("Default"))){
                        more_options.setBackgroundResource(R.drawable.tbar_gradient);}
                    else if(theme_choice.equals("dark")){
                        more_options.setBackgroundResource(R.drawable.tbar_gradient_ambient);
                        more_options.setTextColor(0xff2976a2);}
                    import_item = 1;}
                else
                {
                    more_options.setTextColor(0xfff3f0ec);
                    moreTable.setVisibility(View.GONE);
                    import_row.setVisibility(View.GONE);
                    moreRow2.setVisibility(View.GONE);
                    more_options.setBackgroundColor(255);
                    import_item = 0;
                }

            }
        });

        markAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final String PREF_FILE_NAME = "PrefFile";
                final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
                String x1 = settings.getString("time_preference", "false");
                Integer myDate1 = settings.getInt("Date", 0);
                String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
                SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
                Date cdate = new Date();
                String currentDate = cdf.format(cdate);

                String new_status = "Completed "+currentDate;
                dbNotes.markItems(todoSubject,"1",new_status);
                moreTable.setVisibility(View.GONE);
                import_row.setVisibility(View.GONE);
                moreRow2.setVisibility(View.GONE);
                more_options.setBackgroundColor(255);
                more_options.setTextColor(0xfff3f0ec);
                import_item = 0;
                fillData();
            }
        });

        unmarkAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final String PREF_FILE_NAME = "PrefFile";
                final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
                String x1 = settings.getString("time_preference", "false");
                Integer myDate1 = settings.getInt("Date", 0);
                String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
                SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
                Date cdate = new Date();
                String currentDate = cdf.format(cdate);

                String new_status = "Pending since "+currentDate;
                // The reverse of mark all: every entry gets state "0" and a "Pending since" stamp.
                dbNotes.markItems(todoSubject,"0",new_status);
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


    /*
    Populate the To-Do cursor adapter with entries associated to
	the Key Subject.
	 */
    private void fillData()
    {
        todoCursor = dbNotes.getTodo(todoSubject);
        startManagingCursor(todoCursor);
        final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        String theme_choice = settings.getString("general_font_size", "Default");
        if (!(theme_choice.equals("Default"))){
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,
                    new String[]{"Todo", "Status"},
                    new int[]{R.id.textTodo, R.id.status_text});}
        else{
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,
                    new String[]{"Todo", "Status"},
                    new int[]{R.id.textTodo, R.id.status_text});}

        // The tap handler is installed again with each adapter; sortTasks and searchData install
        // identical copies.
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                TextView text = (TextView) view.findViewById(R.id.textTodo);
                state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
                checked = (ImageView) view.findViewById(R.id.checked);
                {
                    if (state == 0)
                    {
                        state = 1;
                        todoCompleted ++;
                        final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
                        String theme_choice = settings.getString("general_font_size", "Default");
                        if (theme_choice.equals("dark")){
                            checked.setImageResource(R.drawable.checkbox_checked_white);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
                            text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        else{
                            checked.setImageResource(R.drawable.todo);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xffaaaaaa);
                            text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        // updateStatus(1) writes a "Completed" stamp; updateStatus(2), like any
                        // value other than 1, writes a "Pending since" stamp.
                        updateStatus(1);
                    }
                    else {
                        state = 0;
                        todoCompleted --;
                        final String PREF_FILE_NAME = "PrefFile";
                        final SharedPreferences settings1 = getSharedPreferences(PREF_FILE_NAME, 0);
                        String theme_choice = settings1.getString("general_font_size", "Default");
                        if (theme_choice.equals("dark")){
                            checked.setImageResource(R.drawable.checkbox_unchecked_white);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                            text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        else{
                            checked.setImageResource(R.drawable.checkbox_unchecked);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                            text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        updateStatus(2);
                    }
                }
                updateState();
                todoCursor.requery();
            }
        });
        setListAdapter(todo);
    }


    /**
     * Same as fillData, but the cursor comes from dbNotes.sortTodo with the given code, so that
     * order or filter stays until another sort, a search or fillData replaces the cursor. requery
     * in the tap handler reruns the same sorted query.
     */
    private void sortTasks(int sortType)
    {
        todoCursor = dbNotes.sortTodo(todoSubject, sortType);
        startManagingCursor(todoCursor);
        final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        String theme_choice = settings.getString("general_font_size", "Default");
        if (!(theme_choice.equals("Default"))){
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,
                    new String[]{"Todo", "Status"},
                    new int[]{R.id.textTodo, R.id.status_text});}
        else{
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,
                    new String[]{"Todo", "Status"},
                    new int[]{R.id.textTodo, R.id.status_text});}

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                TextView text = (TextView) view.findViewById(R.id.textTodo);
                // Identical to fillData's tap handler: flip State, redraw the row, then
                // updateStatus, updateState and requery in that order.
                state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
                checked = (ImageView) view.findViewById(R.id.checked);
                {
                    if (state == 0)
                    {
                        state = 1;
                        todoCompleted ++;
                        final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
                        String theme_choice = settings.getString("general_font_size", "Default");
                        if (theme_choice.equals("dark")){
                            checked.setImageResource(R.drawable.checkbox_checked_white);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
                            text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        else{
                            checked.setImageResource(R.drawable.todo);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xffaaaaaa);
                            text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        updateStatus(1);
                    }
                    else {
                        state = 0;
                        todoCompleted --;
                        final String PREF_FILE_NAME = "PrefFile";
                        final SharedPreferences settings1 = getSharedPreferences(PREF_FILE_NAME, 0);
                        String theme_choice = settings1.getString("general_font_size", "Default");
                        if (theme_choice.equals("dark")){
                            checked.setImageResource(R.drawable.checkbox_unchecked_white);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                            text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        else{
                            checked.setImageResource(R.drawable.checkbox_unchecked);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                            text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        updateStatus(2);
                    }
                }
                updateState();
                todoCursor.requery();
            }
        });
        setListAdapter(todo);

    }


    /**
     * Same as fillData over the rows dbNotes.searchTodo returns for the typed text and match type;
     * searchContents passes type 1. requery in the tap handler reruns the search, so ticking a
     * found entry keeps the results on screen.
     */
    private void searchData(String contents, int matchType)
    {
        todoCursor = dbNotes.searchTodo(todoSubject, contents, matchType);
        startManagingCursor(todoCursor);
        final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
        String theme_choice = settings.getString("general_font_size", "Default");
        if (!(theme_choice.equals("Default"))){
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_large, todoCursor,
                    new String[]{"Todo", "Status"},
                    new int[]{R.id.textTodo, R.id.status_text});}
        else{
            todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list, todoCursor,
                    new String[]{"Todo", "Status"},
                    new int[]{R.id.textTodo, R.id.status_text});}

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                TextView text = (TextView) view.findViewById(R.id.textTodo);
                // Identical to fillData's tap handler: flip State, redraw the row, then
                // updateStatus, updateState and requery in that order.
                state = todoCursor.getInt(todoCursor.getColumnIndex("State"));
                checked = (ImageView) view.findViewById(R.id.checked);
                {
                    if (state == 0)
                    {
                        state = 1;
                        todoCompleted ++;
                        final SharedPreferences settings = getSharedPreferences("PrefFile", 0);
                        String theme_choice = settings.getString("general_font_size", "Default");
                        if (theme_choice.equals("dark")){
                            checked.setImageResource(R.drawable.checkbox_checked_white);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
                            text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        else{
                            checked.setImageResource(R.drawable.todo);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xffaaaaaa);
                            text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        updateStatus(1);
                    }
                    else {
                        state = 0;
                        todoCompleted --;
                        final String PREF_FILE_NAME = "PrefFile";
                        final SharedPreferences settings1 = getSharedPreferences(PREF_FILE_NAME, 0);
                        String theme_choice = settings1.getString("general_font_size", "Default");
                        if (theme_choice.equals("dark")){
                            checked.setImageResource(R.drawable.checkbox_unchecked_white);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                            text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        else{
                            checked.setImageResource(R.drawable.checkbox_unchecked);
                            ((TextView)view.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                            text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        updateStatus(2);
                    }
                }
                updateState();
                todoCursor.requery();
            }
        });
        setListAdapter(todo);

    }


    /*
    	Add a note to a database, using the date retrieved by the system
    	and formatted to the value chosen by the user.
    	 */
    public void saveTodo()
    {
        todoEntry = todoBox.getText().toString();

        final String PREF_FILE_NAME = "PrefFile";
        final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        String x1 = settings.getString("time_preference", "false");
        Integer myDate1 = settings.getInt("Date", 0);
        String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
        SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
        Date cdate = new Date();
        String currentDate = cdf.format(cdate);
        status = "Pending since "+currentDate;

        dbNotes.insertTodo(todoSubject, todoEntry, state, status);
    }

    /**
     * Rewrites entry editRow with the box text. editRow and task_priority are set by the
     * long-press Edit item before this runs.
     */
    public void updateTodo()
    {
        String text = todoBox.getText().toString();

        final String PREF_FILE_NAME = "PrefFile";
        final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        String x1 = settings.getString("time_preference", "false");
        Integer myDate1 = settings.getInt("Date", 0);
        String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
        SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
        Date cdate = new Date();
        String currentDate = cdf.format(cdate);
        String editstatus = "Pending since "+currentDate;

        // An edit resets the entry's status to pending with the current time, whatever its
        // previous state. It keeps the entry's own priority.
        dbNotes.updateTodo(editRow, text , editstatus, task_priority);
        return;
    }

    /**
     * Stores task_priority for entry editRow and saves its own text back from mypriority_text, so
     * only the priority and the status text change. The Status becomes "Pending since" the current
     * time, while the State column is not touched here.
     */
    public void updateTodoPriority()
    {
        final String PREF_FILE_NAME = "PrefFile";
        final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        String x1 = settings.getString("time_preference", "false");
        Integer myDate1 = settings.getInt("Date", 0);
        String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
        SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
        Date cdate = new Date();
        String currentDate = cdf.format(cdate);
        String editstatus = "Pending since "+currentDate;

        dbNotes.updateTodo(editRow, mypriority_text, editstatus, task_priority);
        return;
    }


    /*
    Create context click options for editing and deleting
	To-Do entries.
	 */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        MenuInflater inflater = getMenuInflater();
        menu.setHeaderTitle("Options");
        inflater.inflate(R.menu.todo_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // info.id is the row id the adapter reports for the pressed entry, which a cursor adapter
        // takes from the _id column; fetchTodo loads that entry's row.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Cursor c = dbNotes.fetchTodo(info.id);

        switch (item.getItemId())
        {
            case R.id.edit_todo:
                // Edit loads the entry's text into the box and remembers its row and priority; the
                // next Enter or add press then updates this entry instead of inserting.
                String todoText = c.getString(c.getColumnIndexOrThrow("Todo"));
                todoBox.setText(todoText);

                editRow = info.id;
                task_priority = c.getString(c.getColumnIndexOrThrow("Priority"));
                editOrNew = 1;
                return true;

            case R.id.delete_todo:
                dbNotes.deleteTodo(info.id);
                todoEntries --;

                super.onResume();
                todoCursor.requery();
                delete_message.setText("Deleted 1 entry.");
                return true;

            case R.id.low:
                // Each priority item stores its level for this entry through updateTodoPriority
                // while keeping the text; after requery, getView colours the entry's priority bar.
                editRow = info.id;
                String low = "Low";

                task_priority = low;
                mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
                updateTodoPriority();
                todoCursor.requery();
                return true;

            case R.id.medium:
                editRow = info.id;
                String med = "Medium";

                task_priority = med;
                mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
                updateTodoPriority();
                todoCursor.requery();
                return true;

            case R.id.high:
                editRow = info.id;
                String high = "High";

                task_priority = high;
                mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
                updateTodoPriority();
                todoCursor.requery();
                return true;

            case R.id.new_cal:
                // A calendar event for one entry: its text is the title and the description is the
                // subject followed by " task.", with the same all-day yearly extras as the
                // list-wide event.
                mypriority_text = c.getString(c.getColumnIndexOrThrow("Todo"));
                Long cal_date = System.currentTimeMillis();
                Intent intent1 = new Intent(Intent.ACTION_EDIT);
                intent1.setType("vnd.android.cursor.item/event");
                intent1.putExtra("beginTime", cal_date);
                intent1.putExtra("allDay", true);
                intent1.putExtra("rrule", "FREQ=YEARLY");
                intent1.putExtra("endTime", cal_date);
                intent1.putExtra("title", mypriority_text);
                intent1.putExtra("description", todoSubject+" task.");
                startActivity(Intent.createChooser(intent1, "Entry"));
                return true;
        }
        return super.onContextItemSelected(item);
    }

    /*
    Additional menu options for saving and adding reminders.
	 */

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.todo_edit_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Only the first Back event counts, since a held key repeats with getRepeatCount above 0.
        // With no subject there is no header row to update, so the database is only closed;
        // returning true consumes the key so the default Back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            if (todoSubject == null){
                dbNotes.close();
                finish();}
            else{
                updateValues();
                dbNotes.close();
                finish();}
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.save_todo:
                {
                // Saves the summary and leaves the screen in the same way as Back does when a
                // subject is loaded.
                updateValues();
                dbNotes.close();
                finish();return true;
                }

            case R.id.add_reminder:
                // The pickers start from cal's fields. showDialog builds each dialog through
                // onCreateDialog only the first time its id is shown and reuses it afterwards, so
                // later reminders open at the values the pickers were left at.
                mYear = cal.get(Calendar.YEAR);
                mMonth =  cal.get(Calendar.MONTH);
                mDay =  cal.get(Calendar.DAY_OF_MONTH);
                mHour = cal.get(Calendar.HOUR_OF_DAY);
                mMinute = cal.get(Calendar.MINUTE);
                // The date dialog is shown second and sits on top, so the date is picked first;
                // confirming the time then calls setAlarm(1) with both.
                showDialog(TIME_DIALOG_ID);
                showDialog(DATE_DIALOG_ID);
                return true;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Recounts the list, builds its summary and writes everything to the header row, then closes
     * dbNotes; the Back handler and save_todo finish right after it.
     */
    public void updateValues()
    {
        Bundle extras = getIntent().getExtras();
        // Reads "_id" from the extras again, so the extras have to be present when this runs.
        mRowId =  extras.getLong("_id");
        final String PREF_FILE_NAME = "PrefFile";
        final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        String hour_pref = settings.getString("time_preference", "false");
        Integer myDate1 = settings.getInt("Date", 0);
        String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
        SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
        Date cdate = new Date();
        String currentDate = cdf.format(cdate);

        // The counts come from the database, not the in-memory fields. For example 2 completed and
        // 3 pending give a total of 5 and the text "2/5 tasks completed.".
        todoEntries = dbNotes.getPendingTasks(todoSubject);
        todoCompleted = dbNotes.getCompletedTasks(todoSubject);
        Integer todoTotal = todoEntries + todoCompleted;
        todoPercent = todoCompleted.toString()+"/"+todoTotal.toString()+" tasks completed.";

        // The time uses 12-hour hh:mm with an AM/PM marker unless "time_preference" is "true",
        // which gives 24-hour HH:mm.
        SimpleDateFormat dtime = new SimpleDateFormat("hh:mm aaa");
        if (hour_pref.equals("true")){
            dtime = new SimpleDateFormat("HH:mm");}

        Date dtime1 = new Date();

        String myDate;
        String noteTime;
        // While any entry is pending, the stored date and time are kept and the status names the
        // old date. Once all are completed, and also for an empty list, where 0 < 0 is false, the
        // current date and time are stamped.
        if (todoCompleted < todoTotal){
            list_status = "Pending since "+oldDate;
            myDate = oldDate; //set date to old date when opened for viewing
            noteTime = oldTime;} //set time to old time
        else{
            list_status = "Completed "+currentDate;
            //Use current date and time once all tasks are completed
            myDate = currentDate;
            noteTime = dtime.format(dtime1);}

        // alarm is 0 after removal or expiry, so no reminder time is stored then; priority is
        // whatever SetPriority or the header row left.
        dbNotes.updateTodoPercent(mRowId, myDate, noteTime, noteDOW, noteDOM,todoEntries, todoCompleted, todoPercent, alarm, list_status, priority);
        dbNotes.close();
    }

    public void updateStatus(int stat)
    {
        final String PREF_FILE_NAME = "PrefFile";
        final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
        String x1 = settings.getString("time_preference", "false");
        Integer myDate1 = settings.getInt("Date", 0);
        String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
        SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
        Date cdate = new Date();
        String currentDate = cdf.format(cdate);
        long taskId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
        if (stat==1){
            status = "Completed "+currentDate;}
        else{
            status = "Pending since "+currentDate;}

        dbNotes.updateTaskStatus(taskId,status);
    }

    public void updateState()
    {
        long taskId = todoCursor.getLong(todoCursor.getColumnIndex("_id"));
        dbNotes.updateTodoState(taskId, state);
        state = 0;
    }

    /**
     * Action 1 schedules and action 2 cancels the reminder broadcast to OnetimeAlarmReceiver,
     * which carries the subject and a progress line. Any other value only builds the
     * PendingIntent. Every call stores the computed time in alarm and timeSet.
     */
    public void setAlarm(int action)
    {
        // Calendar months are zero-based, like DatePicker's monthOfYear, so mMonth is passed on
        // unchanged. Seconds and milliseconds keep whatever cal held from its creation. A cancel
        // (action 2) takes the stored alarm.
        if (action == 2 && alarm != null) cal.setTimeInMillis(alarm); else cal.set(mYear, mMonth, mDay, mHour, mMinute);
        timeSet = cal.getTimeInMillis();
        alarm = timeSet;
        // intValue keeps only the low 32 bits of the millisecond time, so the request code can be
        // negative; the same time gives the same code when setting and when cancelling.
        alarm1 = timeSet.intValue();

        todoPercent = todoCompleted.toString()+"/"+todoEntries.toString()+" tasks completed.";

        Intent intent = new Intent(this, OnetimeAlarmReceiver.class);
        intent.putExtra("SUBJECT", todoSubject);
        intent.putExtra("BODY", todoPercent);
        // The request code is the reminder time cut to an int, so each distinct time gets its own
        // PendingIntent. Extras are not part of PendingIntent matching, so a changed subject or
        // body does not stop the match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarm1, intent, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (action == 1)
        {
            // RTC_WAKEUP fires at the wall-clock time in timeSet and wakes the device if it is
            // asleep; the notice and the removal link appear at once.
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet, pendingIntent);
            delete_message.setText("Reminder set.");
            delete_message.setGravity(Gravity.RIGHT);
            undo_message.setVisibility(View.VISIBLE);
        }
        if (action == 2){alarmManager.cancel(pendingIntent);}
    }

    /*
    Show date and time picker.
	 */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener()
            {
                // Only stores the date; nothing is scheduled until the time is confirmed.
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth)
                {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                }
            };

    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener()
            {
                // Confirming the time schedules the reminder with the stored date and this time.
                public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                {
                    mHour = hourOfDay;
                    mMinute = minute;
                    setAlarm(1);
                }
            };

    /**
     * Builds each picker from the current mYear through mMinute; the time picker's false argument
     * gives a 12-hour clock. Any other id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
            case TIME_DIALOG_ID:
                return new TimePickerDialog(this,
                        mTimeSetListener, mHour, mMinute, false);
        }
        return null;
    }

    /*
    Create a shortcut on the desktop.
     */
    public void createShortcut()
    {
        // The launcher reopens this screen for this list through the "_id" extra. NEW_TASK lets it
        // start from outside an activity, and CLEAR_TOP closes any screens above an existing copy
        // of this one in its task.
        Intent shortcutIntent = new Intent(this, todo_edit_old.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shortcutIntent.putExtra("_id", mRowId);

        Intent sintent = new Intent();
        sintent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
        sintent.putExtra("android.intent.extra.shortcut.NAME", todoSubject);
        sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
        // The INSTALL_SHORTCUT broadcast asks a launcher that listens for it to add an icon named
        // after the subject.
        sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        sendBroadcast(sintent);
        return;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    //Delete This Subject.
    private void confirmDelete()
    {
        // On Ok, every entry stored under the subject is deleted, then the header row, and the
        // screen finishes without updateValues, since no row is left to summarise. Cancel only
        // closes the dialog and hides the keyboard.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Delete Note");

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dbNotes.deleteMatching(todoSubject);
                dbNotes.deleteTodoKey(mRowId);
                dbNotes.close();
                finish();
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
            }
        });

        alert.show();
    }

    /*
    Function for choosing priority
     */

    private void SetPriority()
    {
        // The spinner shows R.array.priorities, but the chosen position is looked up in the local
        // array: 0 Low, 1 Medium, 2 High. The resource has to list those three in that order, and
        // "Default" cannot be chosen here.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final Spinner setPriority = new Spinner(this);
        ArrayAdapter<CharSequence> currAdapter;
        alert.setTitle("Select Priority");

        currAdapter = ArrayAdapter.createFromResource(this, R.array.priorities, android.R.layout.simple_spinner_item);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final String[] priorities = {"Low","Medium","High"};

        setPriority.setAdapter(currAdapter);

        alert.setView(setPriority);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {

                Integer selectedPosition = setPriority.getSelectedItemPosition();
                // Only the field and the label change here; the header row gets the new priority
                // when updateValues runs.
                priority = priorities[(selectedPosition)];
                if (priority.equals("Low")){
                    priority_text.setText("PRIORITY: Low");}
                if (priority.equals("Medium")){
                    priority_text.setText("PRIORITY: Medium");}
                if (priority.equals("High")){
                    priority_text.setText("PRIORITY: High");}

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(subjectRow.getWindowToken(), 0);
            }
        });

        alert.show();
    }

    /*
    Show error when priority is corrupt.
     */
    private void priorityError(String subject)
    {
        Toast.makeText(this, (subject+" priority corrupt. Default value added."), Toast.LENGTH_SHORT).show();
    }


    /*
	Import To-Do entries from a .txt file.
	 */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only the text picker's result is handled. A cancelled pick returns a code other than
        // RESULT_OK and changes nothing.
        if (requestCode == TEXT_IMPORT)
        {
            if ((resultCode == RESULT_OK))
            {
                Uri uri = intent.getData();
                // The URI is opened through the content resolver, so both file and content URIs
                // work. A failure to read reaches the IOException toast.
                String imported_file = uri.getPath();
                File f = new File(imported_file);
                String name = f.getName();
                StringBuilder text = new StringBuilder();
                String[] imported_values = null;

                try
                {
                    BufferedReader in = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
                    String line;
                    ArrayList<String> all_values = new ArrayList<String>();
                    while ((line = in.readLine()) != null)
                    {
                        // The comma-separated values of every line are collected. An empty file
                        // leaves imported_values null and inserts nothing.
                        all_values.addAll(Arrays.asList(line.split(",")));
                    }
                    // For example lines "milk,eggs" and "bread" give three entries. String.split
                    // drops trailing empty strings, so an exported "milk,eggs," reads back as two
                    // entries, while an empty line yields one empty string and so one empty entry;
                    // spaces after commas are kept.
                    if (!all_values.isEmpty()) imported_values = all_values.toArray(new String[0]);
                    in.close();

                    if (imported_values != null)
                    {
                        for (int i = 0; i < imported_values.length; i++)
                        {
                            final String PREF_FILE_NAME = "PrefFile";
                            final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
                            String x1 = settings.getString("time_preference", "false");
                            Integer myDate1 = settings.getInt("Date", 0);
                            String[] date_formats = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
                            SimpleDateFormat cdf = new SimpleDateFormat(date_formats[myDate1]);
                            Date cdate = new Date();
                            String currentDate = cdf.format(cdate);
                            status = "Pending since "+currentDate;

                            dbNotes.insertTodo(todoSubject, imported_values[i], state, status);
                        }
                    }
                    // fillData reloads the full list so the imported entries appear, dropping any
                    // sort or search.
                    fillData();
                }
                catch (IOException e)
                {
                    Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class TaskSimpleCursorAdapter extends SimpleCursorAdapter
    {
        private final String PREF_FILE_NAME = null;

        public TaskSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to)
        {
            super(context, layout, c, from, to);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // super.getView moves the cursor to this row and binds the two text columns, so the
            // reads below see this row. Each branch sets the look in both directions, because
            // recycled views keep the previous row's colours and flags.
            View v = super.getView(position, convertView, parent);
            checked = (ImageView) v.findViewById(R.id.checked);
            c = this.getCursor();
            int curr = c.getInt(c.getColumnIndex("State"));
            TextView text = (TextView) v.findViewById(R.id.textTodo);
            TextView view = (TextView) v.findViewById(R.id.status_text);
            TableLayout priority_text1 = (TableLayout) v.findViewById(R.id.priority_table);
            String priority1 = todoCursor.getString(c.getColumnIndex("Priority"));
            String subject = c.getString(c.getColumnIndex("Subject"));
            // A null priority counts as Default, which hides the bar; Low, Medium and High each
            // show it in their own colour. Any other value leaves the bar as the recycled view had
            // it.
            if (priority1 == null){
                priority1 = "Default";}
            if (priority1.equals("Default")){priority_text1.setVisibility(View.INVISIBLE);}
            if (priority1.equals("Low")){
                priority_text1.setBackgroundColor(0xffffe640);
                priority_text1.setVisibility(View.VISIBLE);}
            if (priority1.equals("Medium")){
                priority_text1.setBackgroundColor(0xffff9640);
                priority_text1.setVisibility(View.VISIBLE);}
            if (priority1.equals("High")){
                priority_text1.setBackgroundColor(0xff9b4d4d);
                priority_text1.setVisibility(View.VISIBLE);}

            // State 1 draws the completed look, with the checked icon, grey text and
            // strike-through; any other value draws the pending look.
            if (curr == 1)
            {

                final String PREF_FILE_NAME = "PrefFile";
                final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
                String theme_choice = settings.getString("general_font_size", "Default");
                if (theme_choice.equals("dark")){
                    checked.setImageResource(R.drawable.checkbox_checked_white);
                    ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff7c7f7e);
                    text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);}
                else{
                    checked.setImageResource(R.drawable.todo);
                    ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffaaaaaa);
                    text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);}
            }
            else
            {
                final String PREF_FILE_NAME = "PrefFile";
                final SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
                String theme_choice = settings.getString("general_font_size", "Default");
                if (theme_choice.equals("dark")){
                    checked.setImageResource(R.drawable.checkbox_unchecked_white);
                    ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xffeeeeee);
                    text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);}
                else{
                    checked.setImageResource(R.drawable.checkbox_unchecked);
                    ((TextView)v.findViewById(R.id.textTodo)).setTextColor(0xff4d4d4d);
                    text.setPaintFlags(text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);}
            }
            return v;
        }
    }


    private void fmError(){
        Toast.makeText(this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();}

    private void importFileError(){
        Toast.makeText(this, "Please add a subject before importing tasks.", Toast.LENGTH_SHORT).show();}


    /**
     * Writes sBody to a file named sFileName in a Notes folder on external storage, creating the
     * folder if needed; FileWriter replaces any file of that name. If the folder cannot be
     * written, nothing happens and no toast shows. A name holding "/" points into a subfolder that
     * is not created, so the write throws FileNotFoundException, an IOException, and the failure
     * toast shows.
     */
    public void generateNoteOnSD(String sFileName, String sBody)
    {
        try
        {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists())
            {
                root.mkdirs();
            }
            if (root.canWrite())
            {
                File gpxfile = new File(root, sFileName);
                FileWriter gpxwriter = new FileWriter(gpxfile);
                BufferedWriter out = new BufferedWriter(gpxwriter);
                out.write(sBody);
                out.close();
                Toast.makeText(this, "To-Do saved to SD card", Toast.LENGTH_SHORT).show();
            }
        }
        catch(IOException e)
        {
            Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
        }
    }

    private void iError()
    {
        Toast.makeText(this, importError, Toast.LENGTH_SHORT).show();
    }

    private void contact16()
    {
        Toast.makeText(this, "This feature is only available to Android devices 2.0 and higher.", Toast.LENGTH_SHORT).show();
    }

    /* ******************************
    Menu option to edit current subject.
    */
    private void subjectEdit()
    {
        // Renames the list. An empty name does nothing, and a name that duplicateCheck counts at
        // least once shows a toast and keeps the old name.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText folderName = new EditText(this);
        alert.setTitle("New Subject");
        alert.setView(folderName);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String newSubject = folderName.getText().toString();
                if(!(newSubject.equals("")))
                {

                    if (dbNotes.duplicateCheck(newSubject) >= 1)
                    {
                        Toast.makeText(todo_edit_old.this, "List "+newSubject+" already exists.", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        moreTable.setVisibility(View.GONE);
                        import_row.setVisibility(View.GONE);
                        moreRow2.setVisibility(View.GONE);
                        import_item = 0;
                        more_options.setBackgroundColor(255);
                    }
                    else
                    {
                        delete_message.setText(newSubject);
                        dbNotes.updateTodoKeysSubject(mRowId, newSubject);
                        dbNotes.updateTodoSubject(todoSubject, newSubject);
                        todoSubject = newSubject;
                        moreTable.setVisibility(View.GONE);
                        import_row.setVisibility(View.GONE);
                        moreRow2.setVisibility(View.GONE);
                        more_options.setBackgroundColor(255);
                        fillData();
                    }

                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();
                moreTable.setVisibility(View.GONE);
                import_row.setVisibility(View.GONE);
                moreRow2.setVisibility(View.GONE);
                more_options.setBackgroundColor(255);
                import_item = 0;

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(todoBox.getWindowToken(), 0);
            }
        });
        alert.show();
    }

    /*
    Small window for user to change/refine timestamp.
    */
    private void modifyDate()
    {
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

        thistime.setText(oldTime);
        thisdate.setText(oldDate);
        day.setText(noteDOW);
        dayofmonth.setText(noteDOM);

        buttondow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){

                String thisdow = editdow.getText().toString();
                day.setText(thisdow);
            }
        });
        buttondom.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){

                String thisdom = editdom.getText().toString();
                dayofmonth.setText(thisdom);
            }
        });
        buttondate.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){

                String mydate = editdate.getText().toString();
                thisdate.setText(mydate);
            }
        });
        buttontime.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){

                String mytime = edittime.getText().toString();
                thistime.setText(mytime);
            }
        });
        BuyPro.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){

                String thisdow = editdow.getText().toString();
                String thisdom = editdom.getText().toString();
                String mydate1 = editdate.getText().toString();
                String mytime = edittime.getText().toString();

                if (!(thisdow.equals(""))){
                    noteDOW = thisdow;}
                if (!(thisdom.equals(""))){
                    noteDOM = thisdom;}
                if (!(mydate1.equals(""))){
                    oldDate = mydate1;}
                if (!(mytime.equals(""))){
                    oldTime = mytime;}

                Toast.makeText(todo_edit_old.this, "Modifications successfully applied.", Toast.LENGTH_SHORT).show();
                dialog.cancel();

            }
        });

        button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v){

                dialog.cancel();
            }
        });

        dialog.show();

    }

    /*
    Search the contents of the current To-Do list.
	 */
    private void searchContents()
    {
        // Asks for text and lists the matching entries through searchData with match type 1; the
        // list stays filtered until a sort or fillData replaces the cursor.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText setLength = new EditText(this);
        alert.setTitle("Search Contents...");
        alert.setView(setLength);
        final ArrayList imported_values = new ArrayList();

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String match = setLength.getText().toString();
                searchData(match, 1);
                moreTable.setVisibility(View.GONE);
                import_row.setVisibility(View.GONE);
                moreRow2.setVisibility(View.GONE);
                more_options.setBackgroundColor(255);
                more_options.setTextColor(0xfff3f0ec);
                import_item = 0;
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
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

    /*
    Export To-Do list to a .txt file, optionally sharing it.
     */
    public void exportOptions()
    {
        // Tapping an item acts at once: 0 writes the file only, 1 writes it and then offers it to
        // other apps. Every entry is followed by a comma, so "milk" and "eggs" give "milk,eggs,".
        // With no subject nothing is written, but the dialog still closes.
        final CharSequence[]items={"Export Only","Export And Share"};
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Choose...");
        builder.setSingleChoiceItems(items,-1,new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int item)
            {
                if (item == 0)
                {
                    if (todoSubject != null)
                    {
                        // A fresh local StringBuilder, separate from the builder field.
                        StringBuilder builder = new StringBuilder();
                        Cursor note = dbNotes.getTodo(todoSubject);
                        note.moveToFirst();
                        while (!note.isAfterLast())
                        {
                            String entry = note.getString(note.getColumnIndexOrThrow("Todo"));
                            builder.append(entry).append(",");
                            note.moveToNext();
                        }
                        export_text = builder.toString();
                        generateNoteOnSD(todoSubject, export_text);
                    }
                    dialog.cancel();
                }
                if (item == 1)
                {
                    if (todoSubject != null)
                    {
                        StringBuilder builder = new StringBuilder();
                        Cursor note = dbNotes.getTodo(todoSubject);
                        note.moveToFirst();
                        while (!note.isAfterLast())
                        {
                            String entry = note.getString(note.getColumnIndexOrThrow("Todo"));
                            builder.append(entry).append(",");
                            note.moveToNext();
                        }
                        export_text = builder.toString();
                        generateExport(todoSubject, export_text);
                    }
                    dialog.cancel();
                }
            }
        });
        AlertDialog alert=builder.create();
        alert.show();
    }

    /**
     * Writes the file in the same way as generateNoteOnSD, then sends it with ACTION_SEND as an
     * EXTRA_STREAM file URI. If the folder cannot be written, neither the file nor the share
     * happens.
     */
    public void generateExport(String sFileName, String sBody)
    {
        try
        {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists())
            {
                root.mkdirs();
            }
            if (root.canWrite())
            {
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
