/*
 * Opens NewNote from different Notes panel items, saves it, and checks the single row written.
 * open passes the intent that Notes started to NewNote. save sets the subject and requires the
 * screen to finish. onlyNote checks the fields every new note gets: password, folder, subject,
 * weekday, day of month, date and time formats, and a modified stamp. The barcode tests pause the
 * screen around the scanner result, or turn on activity checking so that no scanner resolves.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewNoteTest {
	/** Taps a panel item of the launcher Notes and starts the NewNote that it asks for. */
	private ActivityController<NewNote> open(int item) {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(item).performClick();
		// Building NewNote from the started intent keeps the extras that tell it which kind of
		// note to make.
		return Robolectric.buildActivity(NewNote.class, shadowOf(notes).getNextStartedActivity()).setup();
	}

	private void save(NewNote note, String subject) {
		((EditText) note.findViewById(R.id.subjectText)).setText(subject);
		note.findViewById(R.id.save_button).performClick();
		assertTrue(note.isFinishing());
	}

	/** The one row in Notes, checked for the fields every new note gets; returns it. */
	private Cursor onlyNote(String password, String folder, String subject) throws Exception {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		// Exactly one row is expected after a single save.
		Cursor all = db.retrieveAll(0, ">=0");
		assertEquals(1, all.getCount());
		all.moveToFirst();
		// The first column of the listed row is used as the id for fetchNote.
		Cursor c = db.fetchNote(all.getLong(0));
		assertEquals(password, c.getString(c.getColumnIndex("Password")));
		assertEquals(folder, c.getString(c.getColumnIndex("Folder")));
		assertEquals(subject, c.getString(c.getColumnIndex("Subject")));
		Date now = new Date();
		// Compared against today's date in the default locale, with the weekday in upper case and
		// the day as two digits.
		assertEquals(new SimpleDateFormat("EEE").format(now).toUpperCase(), c.getString(c.getColumnIndex("WeekDay")));
		assertEquals(new SimpleDateFormat("dd").format(now), c.getString(c.getColumnIndex("MonthDay")));
		// parse throws ParseException if the stored text does not match the pattern, which fails
		// the test.
		new SimpleDateFormat("MMM dd, yyyy hh:mm aaa").parse(c.getString(c.getColumnIndex("Date")));
		new SimpleDateFormat("hh:mm aaa").parse(c.getString(c.getColumnIndex("Time")));
		assertTrue(c.getLong(c.getColumnIndex("Modified")) > 0);
		return c;
	}

	@Test
	public void savesAPlainNoteFromNotes() throws Exception {
		NewNote note = open(R.id.new_note).get();
		((EditText) note.findViewById(R.id.textBody)).setText("milk, eggs");
		save(note, "Groceries");
		Cursor c = onlyNote("0", "Default", "Groceries");
		assertEquals("milk, eggs", c.getString(c.getColumnIndex("MessageBody")));
		// A fresh Notes list shows the saved note as its only entry.
		assertEquals(1, Robolectric.buildActivity(Notes.class).setup().get().getListView().getCount());
	}

	@Test
	public void savesAPrivateNote() throws Exception {
		save(open(R.id.new_private).get(), "Secret");
		// The private panel item stores password "1", where plain notes store "0".
		onlyNote("1", "Default", "Secret");
	}

	@Test
	public void savesTheScannedBarcode() throws Exception {
		ActivityController<NewNote> screen = open(R.id.barcode_scanner);
		NewNote note = screen.get();
		Intent scan = shadowOf(note).getNextStartedActivity();
		// The barcode item starts the scanner as soon as NewNote opens.
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		// As on a device: paused (NoteEdit saves the row) while the scanner runs, resumed after.
		screen.pause();
		shadowOf(note).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "9780140449136"));
		screen.resume();
		save(note, "Book");
		Cursor c = onlyNote("0", "Default", "Book");
		assertEquals("9780140449136", c.getString(c.getColumnIndex("MessageBody")));
	}

	@Test
	public void saysSoWhenNoScannerIsInstalled() {
		// With activity checking on, the scanner start throws, and NewNote answers with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		open(R.id.barcode_scanner);
		assertEquals("Barcode Scanner not found.", ShadowToast.getTextOfLatestToast());
	}
}
