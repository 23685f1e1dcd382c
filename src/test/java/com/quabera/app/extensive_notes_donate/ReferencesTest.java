/*
 * Tests of the References screen, which looks up a term of the kind chosen in its spinner and
 * shows the answer as text. A control there saves that text as a note. WebStandIn is started
 * before each test, and AsyncTasks run on the calling thread, so a lookup finishes during its
 * click. lookUp drives one full query and returns what the result view shows.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferencesTest {
	// Positions in R.array.references.
	private static final int THESAURUS = 0, POSTAL_CODES = 3;
	private References refs;

	@Before
	public void openReferences() {
		WebStandIn.start();
		// Running paused AsyncTasks inline makes each lookup complete before performClick returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.references).performClick();
		refs = Screens.next(notes);
	}

	private String lookUp(int kind, String term) {
		((Spinner) refs.findViewById(R.id.musicspinner)).setSelection(kind);
		// Lets the spinner's selection callback run before the term is typed and sent.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) refs.findViewById(R.id.textBillAmount)).setText(term);
		refs.findViewById(R.id.buttonCalculate).performClick();
		// Lets the result posted back to the main thread reach lyrics_text before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) refs.findViewById(R.id.lyrics_text)).getText().toString();
	}

	@Test
	public void looksUpAWordAndAPostalCodeAndNotesOne() {
		String words = lookUp(THESAURUS, "happy");
		assertTrue(words, words.startsWith("Synonym: noun: happy-like\n-"));
		assertTrue(words, words.contains("\nAntonym: noun: non-happy\n"));
		String place = lookUp(POSTAL_CODES, "10115");
		assertTrue(place, place.startsWith("\n**********\nPostal Code: 10115\nName: Place 10115\nCountry Code: ZZ\n"));
		// makeNote saves the last result shown, the postal-code text, so the single row holds
		// exactly that text under the subject "Reference Note".
		refs.findViewById(R.id.makeNote).performClick();
		Cursor c = new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select Subject, MessageBody, Password from Notes", null);
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("Reference Note", c.getString(0));
		assertEquals(place, c.getString(1));
		assertEquals("0", c.getString(2));
	}

	@Test
	public void failedLookUpAfterAWordShowsTheError() {
		assertTrue(lookUp(THESAURUS, "happy").startsWith("Synonym: noun: happy-like\n"));
		// Reset clears the earlier thesaurus answer, so the empty text checked next comes from the
		// failed lookup, not from leftovers.
		refs.findViewById(R.id.buttonReset).performClick();
		// No word: the service has no page for it (404).
		assertEquals("", lookUp(THESAURUS, ""));
		assertEquals("An error has occured while processing your request.", ShadowToast.getTextOfLatestToast());
		// After a failure makeNote stays hidden, so an empty result can't be saved as a note.
		assertEquals(View.GONE, refs.findViewById(R.id.makeNote).getVisibility());
	}
}
