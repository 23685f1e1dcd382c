/*
 * Tests DaysUntil. Picking a date ten days ahead shows "10 Days.", and saving with auto-update
 * stores Password 11 with the target day's local midnight in Image. Notes recomputes the subject's
 * count from Image each time it lists the note. A second test checks that the note button appears
 * only after Calculate, and that the picker left on its opening day gives a count of 0. Both tests
 * use ConvertersTest's helpers, so each saves exactly one note.
 */
package com.quabera.app.extensive_notes_donate;

import static com.quabera.app.extensive_notes_donate.ConvertersTest.backToNotes;
import static com.quabera.app.extensive_notes_donate.ConvertersTest.column;
import static com.quabera.app.extensive_notes_donate.ConvertersTest.listed;
import static com.quabera.app.extensive_notes_donate.ConvertersTest.savedNote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Days until a date, saved as an auto-updating note (Password 11). */
@RunWith(RobolectricTestRunner.class)
public class DaysUntilTest {
	@Test
	public void countsTheDaysAndKeepsTheNoteCounting() {
		// The DatePicker opens on the system clock's day: Robolectric's clock starts in 1970, a device's shows today.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.days_until).performClick();
		DaysUntil screen = Screens.next(notes);

		// The target is ten calendar days after the current local date. DatePicker months are
		// zero-based like GregorianCalendar.MONTH, so the fields pass through unchanged.
		GregorianCalendar target = new GregorianCalendar();
		target.add(GregorianCalendar.DAY_OF_MONTH, 10);
		((DatePicker) screen.findViewById(R.id.dpicker)).updateDate(target.get(GregorianCalendar.YEAR),
				target.get(GregorianCalendar.MONTH), target.get(GregorianCalendar.DAY_OF_MONTH));
		screen.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("10 Days.", ((TextView) screen.findViewById(R.id.days)).getText().toString());

		((CheckBox) screen.findViewById(R.id.autoupdate)).setChecked(true);
		screen.findViewById(R.id.noteValues).performClick();
		Cursor note = savedNote();
		assertEquals("10 Days Until...", column(note, "Subject"));
		assertEquals("11", column(note, "Password"));
		// The three-argument constructor gives local midnight of the target day, and Image must
		// hold exactly that many milliseconds.
		GregorianCalendar midnight = new GregorianCalendar(target.get(GregorianCalendar.YEAR),
				target.get(GregorianCalendar.MONTH), target.get(GregorianCalendar.DAY_OF_MONTH));
		assertEquals(midnight.getTimeInMillis(), Long.parseLong(column(note, "Image")));
		assertTrue(backToNotes(notes, screen).contains("10 Days Until..."));

		// A day nearer the target: the count comes from the date kept in Image, not from the subject.
		new databaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
				"UPDATE Notes SET Image = ?", new Object[] {Long.toString(midnight.getTimeInMillis() - 24 * 3600 * 1000L)});
		// A new Notes instance reloads the list from the database, so the recomputed subject shows
		// up.
		String rows = listed(Robolectric.buildActivity(Notes.class).setup().get());
		assertTrue(rows, rows.contains("9 Days Until..."));
		assertFalse(rows.contains("10 Days Until..."));
	}

	/** The note button is hidden until Calculate, then saves the count. */
	@Test
	public void noteIsOfferedOnlyAfterCalculate() {
		// No clock is set here, so the picker opens on Robolectric's own clock day. Calculating
		// without changing the date therefore yields 0 days.
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.days_until).performClick();
		DaysUntil screen = Screens.next(notes);
		assertFalse(screen.findViewById(R.id.noteValues).isShown());

		screen.findViewById(R.id.buttonCalculate).performClick();
		assertTrue(screen.findViewById(R.id.noteValues).isShown());
		screen.findViewById(R.id.noteValues).performClick();
		assertEquals("0 Days Until...", column(savedNote(), "Subject"));
	}
}
