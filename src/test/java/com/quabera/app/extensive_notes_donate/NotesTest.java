/*
 * Checks that the launcher list shows one row for each note saved before Notes starts: two notes
 * are saved, so two adapter rows are expected.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
	@Test
	public void launcherListsTheSavedNotes() {
		Screens.addNote("Groceries", "milk", "0", "Default");
		Screens.addNote("Ideas", "a garden", "0", "Default");
		Notes notes = Robolectric.setupActivity(Notes.class);
		ListView list = notes.getListView();
		assertEquals(2, list.getAdapter().getCount());
	}
}
