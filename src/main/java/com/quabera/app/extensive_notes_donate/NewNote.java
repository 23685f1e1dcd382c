/*
 * NoteEdit expects an existing row, so onCreate first has newRow insert an empty one and put its
 * id into the intent. For the barcode type it then launches the scanner; the scanned text is
 * written into the body box on return and again in onResume. The static helpers newRow and stamp
 * let the other creating screens add and date rows in the same way.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * New note screen. It inserts the new row first and hands its id to NoteEdit, which then edits,
 * saves or deletes it as it does any note. The callers pass the folder in "myFolder" and the type
 * in EXTRA_SUBJECT: "1" a private note, "2" a note filled from the barcode scanner.
 */
public class NewNote extends NoteEdit {
	/**
	 * Tells the scanner's result apart from results NoteEdit handles itself.
	 */
	private static final int SCAN = 7;
	/** The scanner's text; applied again in onResume, after NoteEdit reloads the row. */
	private String scanned;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String type = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
		// A restored instance already has its row; NoteEdit reads the id from the saved state.
		if (savedInstanceState == null) {
			// "2" (barcode) is not stored: as a Password 2 means an audio note.
			newRow(this, "1".equals(type) ? "1" : "0", null);
		}
		// Must follow newRow, since NoteEdit reads "_id" from the intent.
		super.onCreate(savedInstanceState);
		setTitle("New note");
		// Only the first creation launches the scanner, so a recreated screen does not scan again.
		if (savedInstanceState == null && "2".equals(type)) {
			try {
				startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Barcode Scanner not found.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.new_note_menu, menu);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != SCAN) {
			super.onActivityResult(requestCode, resultCode, data);
		} else if (resultCode == RESULT_OK) {
			scanned = data.getStringExtra("SCAN_RESULT");
			((EditText) findViewById(R.id.textBody)).setText(scanned);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (scanned != null)
			((EditText) findViewById(R.id.textBody)).setText(scanned);
		// Cleared after one use, so later resumes keep what the user has typed since.
		scanned = null;
	}

	/**
	 * Inserts an empty note of the given type in the "myFolder" folder ("Default" when absent),
	 * stamped now as the other screens stamp new notes, and hands its id to the editor as "_id".
	 * image is what an empty first slot holds: EditAudio looks for "Default", EditVideo for null.
	 */
	static void newRow(Activity a, String password, String image) {
		String folder = a.getIntent().getStringExtra("myFolder");
		if (folder == null) {
			folder = "Default";
		}
		String[] stamp = stamp(a);
		databaseHelper db = new databaseHelper(a);
		db.open();
		// The new row gets 0L for the alarm and 0.0 for the location, and its modified time is
		// now, in seconds.
		long id = db.insertNote(stamp[0], "", "", stamp[1], stamp[2], image, password, stamp[3], 0L, 0.0, 0.0,
				"Default", folder, "Default", "Default", "Default", "Default", "Default", System.currentTimeMillis() / 1000L);
		db.closeDB();
		// The id is put on the activity's own intent, which the editor reads in its onCreate.
		a.getIntent().putExtra("_id", id);
	}

	/** Date, weekday, month-day and time of a note made now, in the formats the settings choose. */
	static String[] stamp(Context c) {
		SharedPreferences pref = c.getSharedPreferences("PrefFile", 0);
		String [] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
		// Only the string "true" selects the 24-hour time; the default "false" gives hh:mm with
		// AM/PM.
		String time = pref.getString("time_preference", "false").equals("true") ? "HH:mm" : "hh:mm aaa";
		Date now = new Date();
		// The "Date" preference indexes date_formats. For example, 2 gives "dd/MM/yyyy HH:mm", and
		// a value outside 0–5 throws. The weekday is upper-cased, e.g. "MON".
		return new String[] {new SimpleDateFormat(date_formats[pref.getInt("Date", 0)]).format(now),
				new SimpleDateFormat("EEE").format(now).toUpperCase(), new SimpleDateFormat("dd").format(now),
				new SimpleDateFormat(time).format(now)};
	}
}
