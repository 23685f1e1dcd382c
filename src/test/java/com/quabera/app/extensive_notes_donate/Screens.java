/*
 * Helpers shared by the tests. addNote writes a note row straight into the database before any
 * screen starts. next turns the last intent an activity started into a created, started and
 * resumed activity. contextItem builds the menu item a long-pressed list row would hand to
 * onContextItemSelected.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.widget.AdapterView.AdapterContextMenuInfo;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** Test helpers: notes saved before a screen starts, and the screen a tap starts, run as Android runs it. */
class Screens {
	static long addNote(String subject, String body, String type, String folder) {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		// The connection is opened before the insert and closed after, so the screen started later
		// uses its own.
		db.open();
		// Every note gets the same fixed date and time fields and no image path; only subject,
		// body, type and folder vary.
		long id = db.insertNote("12/14/2026", subject, body, "Monday", "14", null, type, "10:00", 0L, 0.0, 0.0,
				"Default", folder, "Default", "Default", "Default", "Default", "Default", 1765700000L);
		db.close();
		return id;
	}

	/** Starts the activity that {@code from} asked for last, as Android would, and returns it resumed. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity removes the intent from the queue, so a second call returns the
		// activity started before it, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		try {
			// The intent must name a component; the activity class is loaded from that name.
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** A context-menu item picked on the long-pressed list row of rowId, as the list hands it to onContextItemSelected. */
	static MenuItem contextItem(int id, final long rowId) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				// Only the row id is filled in, with a null view and position 0, so menu handlers
				// must go by the id.
				return new AdapterContextMenuInfo(null, 0, rowId);
			}
		};
	}
}
