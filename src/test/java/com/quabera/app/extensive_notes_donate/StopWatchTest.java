/*
 * Opens the stopwatch from Notes, runs it on Robolectric's paused main looper, and checks the
 * displayed time and the note saved from it. Time passes only through idleFor on the main looper.
 * The window must be marked visible before start, or the chronometer never updates.
 */
package com.quabera.app.extensive_notes_donate;

import static com.quabera.app.extensive_notes_donate.ConvertersTest.backToNotes;
import static com.quabera.app.extensive_notes_donate.ConvertersTest.column;
import static com.quabera.app.extensive_notes_donate.ConvertersTest.savedNote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stopwatch, started, stopped and noted. */
@RunWith(RobolectricTestRunner.class)
public class StopWatchTest {
	@Test
	public void timesAndNotesTheTime() {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.stopwatch).performClick();
		StopWatch watch = Screens.next(notes);
		TextView time = (TextView) watch.findViewById(R.id.chrono);
		// A Chronometer ticks only while its window is shown. Robolectric never tells the views of
		// a window it shows; a device does, as here.
		watch.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

		watch.findViewById(R.id.start).performClick();
		// Each tick is posted 1000 ms after the last one ran, so the ticks lag the clock a little.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
		// Because of that lag, 66 seconds of idling leaves the display at 65 seconds, shown as
		// 01:05.
		assertEquals("01:05", time.getText().toString());
		watch.findViewById(R.id.stop).performClick();
		// Once stopped, five more seconds must leave the display unchanged.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("01:05", time.getText().toString());
		// Stopping relabels start as Resume and shows widget922.
		assertEquals("Resume", ((Button) watch.findViewById(R.id.start)).getText().toString());
		assertEquals(View.VISIBLE, watch.findViewById(R.id.widget922).getVisibility());

		((EditText) watch.findViewById(R.id.stopwatch_notes)).setText("first lap");
		watch.findViewById(R.id.noteValues).performClick();
		Cursor note = savedNote();
		assertEquals("Stopwatch Note", column(note, "Subject"));
		// The body is the recorded time on the first line, followed by the typed note text.
		assertEquals("Recorded Time: 01:05\nfirst lap", column(note, "MessageBody"));
		assertTrue(backToNotes(notes, watch).contains("Stopwatch Note"));
	}

	@Test
	public void resetWhileRunningLetsItStartAgain() {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.stopwatch).performClick();
		StopWatch watch = Screens.next(notes);
		watch.findViewById(R.id.start).performClick();
		// Resetting while the watch runs must leave start enabled, so a new run can begin.
		watch.findViewById(R.id.reset).performClick();
		assertTrue(watch.findViewById(R.id.start).isEnabled());
	}
}
