/*
 * Translates text in two screens and checks the result shown and the note saved from it. AsyncTask
 * work runs inline, and the main looper is idled after each action, so results are on screen when
 * the assertions read them. The expected text is produced by calling Translate.translate directly.
 * The tests therefore check how the screens use it, not the wording of any translation.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
	// Positions in R.array.languages.
	private static final int ENGLISH = 13, FRENCH = 17;

	@Before
	public void setUp() {
		// Running AsyncTask bodies on the calling thread removes the need to wait on a background
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Picks a language in the latest dialog's spinner and taps Ok. */
	private void pick(int language) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) shadowOf(d).getView()).setSelection(language);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the Ok handler's posted work run, including any next dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void translatesANoteInViewNote() {
		long id = Screens.addNote("Greeting", "good morning", "0", "Default");
		Notes notes = Robolectric.setupActivity(Notes.class);
		ListView list = notes.getListView();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, id);
		ViewNote view = Screens.next(notes);
		view.findViewById(R.id.translate).performClick();
		// The first dialog picks the source language and the second the target; reversing the
		// calls would swap them.
		pick(ENGLISH);
		pick(FRENCH);
		assertEquals("FROM: en TO: fr", ((TextView) view.findViewById(R.id.translate_header)).getText().toString());
		// The expected text comes from the same translate call the screen uses, so any result it
		// returns matches.
		assertEquals(Translate.translate("good morning", "en", "fr"),
				((TextView) view.findViewById(R.id.translate_body)).getText().toString());
	}

	@Test
	public void translatesATextInGoogleTranslateAndNotesIt() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.google_translate).performClick();
		GoogleTranslate t = Screens.next(notes);
		((EditText) t.findViewById(R.id.editext_amount)).setText("thank you");
		((Spinner) t.findViewById(R.id.from_currency)).setSelection(ENGLISH);
		((Spinner) t.findViewById(R.id.to_currency)).setSelection(FRENCH);
		t.findViewById(R.id.buttonCalculate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String shown = Translate.translate("thank you", "en", "fr");
		assertEquals(shown, ((EditText) t.findViewById(R.id.result_box)).getText().toString());
		t.findViewById(R.id.makeNote).performClick();
		// The Notes table is read directly; exactly one row must exist after makeNote.
		Cursor c = new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select Subject, MessageBody, Password from Notes", null);
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("Google Translate Note", c.getString(0));
		String nl = System.getProperty("line.separator");
		// The body is the input, a blank line, the language pair, another blank line, then the
		// translation, joined with the platform line separator.
		assertEquals("thank you" + nl + nl + "From language: en to language: fr" + nl + nl + shown, c.getString(1));
		assertEquals("0", c.getString(2));
	}
}
