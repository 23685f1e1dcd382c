/*
 * Checks the LyricsSearch screen's look-ups, with WebStandIn started and AsyncTask work run inline
 * before each test. lookUp picks a category by its position in R.array.category, lets the
 * spinner's callback run, fills the two boxes and presses buttonCalculate. After idling the main
 * looper, the result is in lyrics_text. The tests cover a text result saved as a note, album art
 * decoded and written as a PNG, an actor search, a reported failure status, and a failing request
 * that hides makeNote.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

// NATIVE graphics: the downloaded PNG is really decoded and written.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LyricsSearchTest {
	// Positions in R.array.category.
	private static final int LYRICS = 0, DISCOGRAPHY = 1, ALBUM_ART = 2, EVENTS = 3, FILM = 8, ACTOR = 9;
	private LyricsSearch search;

	@Before
	public void openLyricsSearch() {
		WebStandIn.start();
		// Each AsyncTask's background work now runs at once on the calling thread, so a look-up is
		// done within the click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.lyrics).performClick();
		search = Screens.next(notes);
	}

	private String lookUp(int kind, String first, String second) {
		((Spinner) search.findViewById(R.id.musicspinner)).setSelection(kind);
		// The spinner's selection callback arrives through the main looper. Without this idle, the
		// inputs may not yet match the chosen category when the boxes are filled.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) search.findViewById(R.id.textBillAmount)).setText(first);
		((EditText) search.findViewById(R.id.textTipPercentage)).setText(second);
		search.findViewById(R.id.buttonCalculate).performClick();
		// The task's result is posted to the main looper, so lyrics_text is filled only after this
		// idle.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) search.findViewById(R.id.lyrics_text)).getText().toString();
	}

	@Test
	public void findsLyricsAndNotesThem() {
		String lyrics = lookUp(LYRICS, "The Band", "Night Song");
		assertEquals("This is Night Song\nsung by The Band\nla la la", lyrics);
		// makeNote stores the text shown on screen as a row in the Notes table.
		search.findViewById(R.id.makeNote).performClick();
		Cursor c = new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select Subject, MessageBody, Password from Notes", null);
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("Media tools Note", c.getString(0));
		assertEquals(lyrics, c.getString(1));
		// There is exactly one row, with the fixed subject, the lyrics as its body and password
		// "0".
		assertEquals("0", c.getString(2));
	}

	/** Picked again after a look-up with no song, Song Lyrics shows its song box again. */
	@Test
	public void lyricsAfterADiscographyShowTheSongBox() {
		((Spinner) search.findViewById(R.id.musicspinner)).setSelection(DISCOGRAPHY);
		// Lets the Discography callback change the inputs before lookUp picks Song Lyrics again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("This is Night Song\nsung by The Band\nla la la", lookUp(LYRICS, "The Band", "Night Song"));
		assertEquals(View.VISIBLE, search.findViewById(R.id.widget32).getVisibility());
	}

	@Test
	public void downloadsAlbumArtAndSavesIt() {
		// Album art shows no text; the result appears in attachedImage instead.
		assertEquals("", lookUp(ALBUM_ART, "The Band", "Blue"));
		// The largest of the album's images.
		Bitmap art = ((BitmapDrawable) ((ImageView) search.findViewById(R.id.attachedImage)).getDrawable()).getBitmap();
		assertEquals(300, art.getWidth());
		search.findViewById(R.id.makeNote).performClick();
		// The saved file is named after the first box's text with a .PNG suffix, under Notes/ in
		// external storage.
		Bitmap saved = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "Notes/The Band.PNG").getPath());
		// In NATIVE mode the pixels are real, so a matching pixel shows that the file holds the
		// bitmap on screen.
		assertEquals(art.getPixel(10, 10), saved.getPixel(10, 10));
	}

	@Test
	public void findsAnActorInTwoSteps() {
		// A search for the name's id, then the details of the first id found.
		String actor = lookUp(ACTOR, "Ann Star", "");
		assertTrue(actor, actor.contains("\nAnn Star is an actor.\n"));
		assertTrue(actor, actor.contains("\nBirthday: 1970-01-01\n"));
	}

	@Test
	public void failedServiceStatusIsShown() {
		// The first box "error" gets a failed status, which the screen prints as a status line in
		// place of results.
		assertEquals("Search status: failed\n", lookUp(EVENTS, "error", ""));
	}

	@Test
	public void failedLookUpAfterLyricsShowsTheError() {
		assertEquals("This is Night Song\nsung by The Band\nla la la", lookUp(LYRICS, "The Band", "Night Song"));
		// Reset comes before the film look-up, so the old lyrics are not left in the text view.
		search.findViewById(R.id.buttonReset).performClick();
		// No film: the service has no page for it (404).
		assertEquals("", lookUp(FILM, "", ""));
		assertEquals("An error has occured while processing your request.", ShadowToast.getTextOfLatestToast());
		// After a failed request, makeNote is hidden, so the earlier lyrics cannot be saved as
		// this result.
		assertEquals(View.GONE, search.findViewById(R.id.makeNote).getVisibility());
	}
}
