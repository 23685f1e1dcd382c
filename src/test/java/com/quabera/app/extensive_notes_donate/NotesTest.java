package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
	static long addNote(String subject, String body, String type, String folder) {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		long id = db.insertNote("12/14/2026", subject, body, "Monday", "14", null, type, "10:00", 0L, 0.0, 0.0,
				"Default", folder, "Default", "Default", "Default", "Default", "Default", 1765700000L);
		db.close();
		return id;
	}

	@Test
	public void launcherListsTheSavedNotes() {
		addNote("Groceries", "milk", "0", "Default");
		addNote("Ideas", "a garden", "0", "Default");
		Notes notes = Robolectric.setupActivity(Notes.class);
		ListView list = notes.getListView();
		assertEquals(2, list.getAdapter().getCount());
	}
}
