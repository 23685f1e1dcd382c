/*
 * Drives the launcher's note list and the note viewer it opens through Robolectric, with notes
 * stored first by Screens.addNote. Each test seeds the database before building Notes. tapRow and
 * tap find a row by its database id rather than its position, so row order never matters. The
 * private helpers read view text and count the highlight spans that the search prompt leaves in
 * the body.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Viewing a note tapped in the launcher's list (3), and deleting it there (8). */
@RunWith(RobolectricTestRunner.class)
public class ViewNoteTest {
	/** Taps the list row of the note with this id. */
	static void tapRow(Notes notes, long id) {
		ListView list = notes.getListView();
		// Matching on getItemId finds the row whatever its position, and performItemClick goes
		// through the list's item click listener as a real tap would.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItemId(i) == id) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, id);
				return;
			}
		throw new AssertionError("no row " + id);
	}

	/** Taps the row and returns the screen it opens. */
	static <T extends Activity> T tap(Notes notes, long id) {
		tapRow(notes, id);
		// The generic return lets a caller assign the result straight to ViewNote or another
		// screen type without writing a cast.
		return Screens.next(notes);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens "search contents" and enters the term. */
	private static void highlight(ViewNote view, String term) {
		// TextView06 opens the search prompt, whose custom view is taken to be the EditText for
		// the term; AppDialogs.ok then confirms it.
		view.findViewById(R.id.TextView06).performClick();
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(term);
		AppDialogs.ok();
	}

	private static int highlights(ViewNote view) {
		CharSequence body = ((TextView) view.findViewById(R.id.bodyText)).getText();
		// A body that was never highlighted may hold a plain String, which carries no spans, so it
		// counts as zero.
		if (!(body instanceof Spanned)) return 0;
		return ((Spanned) body).getSpans(0, body.length(), BackgroundColorSpan.class).length;
	}

	@Test
	public void viewNote() {
		// The Ideas note gives the list a second row, so the tap has to pick Groceries by its id.
		Screens.addNote("Ideas", "a garden", "0", "Default");
		long id = Screens.addNote("Groceries", "milk eggs\nbread", "0", "Default");
		// The comment is tied to Groceries by its id as a string, and it is the one that COMMENTS
		// (1) counts below.
		new databaseHelper(RuntimeEnvironment.getApplication()).open().insertTodo(String.valueOf(id), "cheap one", 2, "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		ViewNote view = tap(notes, id);
		assertEquals("Groceries", text(view, R.id.subjectText));
		assertEquals("milk eggs\nbread", text(view, R.id.bodyText));
		// The body has 15 chars (milk eggs is 9, then a newline, then bread is 5) and three words,
		// and its one newline still reports Lines: 1.
		assertEquals("Lines: 1 | Chars: 15 | Tags: 0 | Words: 3", text(view, R.id.TextView01));
		assertEquals("COMMENTS (1)", text(view, R.id.comments));

		// The term e occurs once in eggs and once in bread, which gives the toast's 2 matches and
		// two spans.
		highlight(view, "e");
		assertEquals("2 Matches.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, highlights(view));

		view.findViewById(R.id.web_view).performClick();
		myWebView web = Screens.next(view);
		WebView page = (WebView) web.findViewById(R.id.webview);
		// The web view gets the body unchanged inside html and body tags, with the newline kept
		// rather than turned into markup.
		assertEquals("<html><body>milk eggs\nbread</body></html>", shadowOf(page).getLastLoadDataWithBaseURL().data);
	}

	/** The info line counts only '#' as a tag, not newlines or tabs. */
	@Test
	public void infoLineCountsHashesAsTags() {
		// That is 30 chars, counting the comma, newline, tab and two spaces; splitting on any
		// whitespace gives 5 words, and the two # give Tags: 2.
		long id = Screens.addNote("Groceries", "milk, eggs\nbread\t#shop #weekly", "0", "Default");
		ViewNote view = tap(Robolectric.buildActivity(Notes.class).setup().get(), id);
		assertEquals("Lines: 1 | Chars: 30 | Tags: 2 | Words: 5", text(view, R.id.TextView01));
	}

	@Test
	public void viewNoteAsksForASearchTerm() {
		long id = Screens.addNote("Groceries", "milk eggs", "0", "Default");
		ViewNote view = tap(Robolectric.buildActivity(Notes.class).setup().get(), id);
		highlight(view, "");
		assertEquals("Please enter a search term", ShadowToast.getTextOfLatestToast());
		assertEquals(0, highlights(view));
	}

	@Test
	public void rowsOfOtherTypesOpenTheirScreens() {
		// The third argument is the note type, and each code must route to the screen at the same
		// index of screens below.
		long audio = Screens.addNote("Talk", "", "2", "Default");
		long video = Screens.addNote("Clip", "", "3", "Default");
		long list = Screens.addNote("Shop", "", "73", "Default");
		long paint = Screens.addNote("Sketch", "", "20", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		long[] ids = { audio, video, list, paint };
		Class<?>[] screens = { ViewAudioNote.class, ViewVideoNote.class, shoppingListEdit.class, FingerPaintEdit.class };
		for (int i = 0; i < ids.length; i++) {
			tapRow(notes, ids[i]);
			Intent started = shadowOf(notes).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// The row id must travel as the _id long extra; the -1 default makes a missing extra
			// fail the match.
			assertEquals(ids[i], started.getLongExtra("_id", -1));
		}
	}

	@Test
	public void deleteFromViewNoteTakesTheComments() {
		long groceries = Screens.addNote("Groceries", "milk", "0", "Default");
		long ideas = Screens.addNote("Ideas", "a garden", "0", "Default");
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		db.insertTodo(String.valueOf(groceries), "cheap one", 2, "Default");
		// The comment on Ideas checks that a delete removes only the deleted note's comments.
		db.insertTodo(String.valueOf(ideas), "roses", 2, "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		ViewNote view = tap(notes, groceries);
		view.findViewById(R.id.delete).performClick();
		AppDialogs.ok();
		assertTrue(view.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(view).getResultCode());
		// The viewer ends with RESULT_CANCELED even after a delete, and the test passes that
		// result to the launcher itself, after which the list must show only Ideas.
		shadowOf(notes).receiveResult(view.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("Ideas"), NotesListTest.subjects(notes));
		assertEquals(0, db.fetchNote(groceries).getCount());
		assertEquals(0, db.getCommentCount(String.valueOf(groceries)));
		assertEquals(1, db.getCommentCount(String.valueOf(ideas)));
	}

	/** The viewer stays behind the editor it opened, and shows the edit when the editor closes. */
	@Test
	public void editReturnsToTheViewer() {
		long id = Screens.addNote("Groceries", "milk", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		tapRow(notes, id);
		// The viewer is built from the launcher's started intent through a controller, so the test
		// can stop it while the editor is in front and then restart and resume it.
		ActivityController<ViewNote> view = Robolectric.buildActivity(ViewNote.class, shadowOf(notes).getNextStartedActivity()).setup();
		view.get().findViewById(R.id.edit).performClick();
		NoteEdit note = Screens.next(view.get());
		view.pause().stop();
		((EditText) note.findViewById(R.id.subjectText)).setText("Shopping");
		note.findViewById(R.id.save_button).performClick();
		assertFalse(view.get().isFinishing());
		view.restart().resume();
		// The new subject shows after restart and resume, so the viewer rereads the note when it
		// comes back.
		assertEquals("Shopping", text(view.get(), R.id.subjectText));
	}
}
