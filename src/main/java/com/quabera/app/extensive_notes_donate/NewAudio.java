package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A new audio note. The row is made here with its type, folder and dates, and EditAudio then
 * edits it as it edits any audio note: recordings from recordAudio, saving on every pause.
 */
public class NewAudio extends EditAudio {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A recreated screen finds its row's id in the saved state.
		if (savedInstanceState == null) {
			newRow(this, "2", "Default");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.audio_note_menu, menu);
		return true;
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
		SharedPreferences pref = a.getSharedPreferences("PrefFile", 0);
		String [] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
		String time = pref.getString("time_preference", "false").equals("true") ? "HH:mm" : "hh:mm aaa";
		Date now = new Date();
		databaseHelper db = new databaseHelper(a);
		db.open();
		long id = db.insertNote(new SimpleDateFormat(date_formats[pref.getInt("Date", 0)]).format(now), "", "",
				new SimpleDateFormat("EEE").format(now).toUpperCase(), new SimpleDateFormat("dd").format(now), image, password,
				new SimpleDateFormat(time).format(now), 0L, 0.0, 0.0, "Default", folder, "Default", "Default",
				"Default", "Default", "Default", now.getTime() / 1000L);
		db.closeDB();
		a.getIntent().putExtra("_id", id);
	}
}
