/*
 * Records an audio note through NewAudio and recordAudio and then finds it again in AudioNotes.
 * start opens NewAudio with the intent that the Notes panel sends. The recording test runs
 * recordAudio on the request intent, saves the clip through its Back dialog, and hands the result
 * intent back to NewAudio by hand. After saving, it checks the stored row and opens it in
 * ViewAudioNote. A cancelled recording must leave a toast and keep the record button available.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewAudioTest {
	// As the panel's new_audio item of the launcher starts it.
	private ActivityController<NewAudio> start() {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.new_audio).performClick();
		// Passing on the intent Notes started keeps its extras, as on a device.
		return Robolectric.buildActivity(NewAudio.class, shadowOf(notes).getNextStartedActivity()).setup();
	}

	@Test
	public void recordsAnAudioNoteAndViewsIt() {
		ActivityController<NewAudio> screen = start();
		NewAudio a = screen.get();
		((EditText) a.findViewById(R.id.subjectText)).setText("Meeting");
		a.findViewById(R.id.record_button).performClick();
		// The request is kept so that it can start recordAudio and also be matched when the result
		// is handed back.
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;

		// The recording itself, made by recordAudio on the host's media recorder and saved.
		recordAudio rec = Robolectric.buildActivity(recordAudio.class, request).setup().get();
		rec.findViewById(R.id.start).performClick();
		rec.findViewById(R.id.stop).performClick();
		rec.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back asks whether to keep the recording; the positive button finishes recordAudio with a
		// result intent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent recording = shadowOf(rec).getResultIntent();

		shadowOf(a).receiveResult(request, Activity.RESULT_OK, recording);
		a.findViewById(R.id.save_button).performClick();
		// The screen is closed fully before the database is read, so the read sees what the screen
		// stored while closing.
		screen.pause().stop().destroy();

		databaseHelper db = new databaseHelper(a).open();
		// After one recording, this query is expected to return exactly one row.
		Cursor list = db.retrieveAll(3, "=2");
		assertEquals(1, list.getCount());
		list.moveToFirst();
		long id = list.getLong(list.getColumnIndexOrThrow("_id"));
		Cursor note = db.fetchNote(id);
		assertEquals("Meeting", note.getString(note.getColumnIndexOrThrow("Subject")));
		assertEquals("Default", note.getString(note.getColumnIndexOrThrow("Folder")));
		// The Image column holds the returnKey extra of the recording result.
		assertEquals(recording.getStringExtra("returnKey"), note.getString(note.getColumnIndexOrThrow("Image")));
		assertTrue(note.getString(note.getColumnIndexOrThrow("MessageBody")).contains("Audio 1 Notes"));

		// Found in AudioNotes and opened there.
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.folder_audio).performClick();
		ViewAudioNote v = StatusBarTest.tap(Screens.next(notes), id);
		assertEquals("Meeting", ((TextView) v.findViewById(R.id.subjectText)).getText().toString());
		assertEquals("Default", ((TextView) v.findViewById(R.id.TextView04)).getText().toString());
		// imageRow is shown because this note has a recording attached.
		assertEquals(View.VISIBLE, v.findViewById(R.id.imageRow).getVisibility());
	}

	@Test
	public void discardedRecordingLeavesNoAudio() {
		NewAudio a = start().get();
		a.findViewById(R.id.record_button).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("No audio file created.", ShadowToast.getTextOfLatestToast());
		// After a cancel, the record button stays visible so the user can try again.
		assertEquals(View.VISIBLE, a.findViewById(R.id.record_button).getVisibility());
	}
}
