/*
 * Drives the Comments screen, reached from a note's context menu in Notes and from the note
 * viewer, and checks the database and the screens that follow. Comments are added by typing into
 * searchText and tapping add_subject. shown() reads their text from the list cursor, and idOf()
 * turns a text into the row id that context items need. The tests check the stored comment count
 * and State, the has_comment marker in the Notes list, sorting, editing, deleting, and the count
 * on the viewer's button.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
	private static void add(Comments screen, String text) {
		((EditText) screen.findViewById(R.id.searchText)).setText(text);
		screen.findViewById(R.id.add_subject).performClick();
	}

	private static List<String> shown(Comments screen) {
		List<String> texts = new ArrayList<String>();
		ListAdapter rows = screen.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			texts.add(((Cursor) rows.getItem(i)).getString(2));
		return texts;
	}

	private static long idOf(Comments screen, String text) {
		// Returns the row id at the position of the text, which is what context items expect.
		return screen.getListView().getAdapter().getItemId(shown(screen).indexOf(text));
	}

	private static View marker(Notes notes, int row) {
		ListView list = notes.getListView();
		// A new row view is built from the adapter, so the marker reflects the adapter's current
		// data.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.has_comment);
	}

	@Test
	public void commentsAddedFromTheListMarkTheirNote() {
		long dentist = Screens.addNote("Dentist", "call at nine", "0", "Default");
		Screens.addNote("Groceries", "milk", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.onContextItemSelected(Screens.contextItem(R.id.add_comment, dentist));
		// Peeking leaves the intent in place for Screens.next while keeping a reference, so the
		// result can be delivered to Notes later.
		Intent started = shadowOf(notes).peekNextStartedActivity();
		Comments comments = Screens.next(notes);
		assertEquals("Dentist", ((TextView) comments.findViewById(R.id.delete_message)).getText().toString());
		add(comments, "Bring the card");
		add(comments, "Ask about the bill");
		assertEquals(Arrays.asList("Bring the card", "Ask about the bill"), shown(comments));
		comments.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Notes receives a cancelled result for the intent it started, as it would after Back.
		shadowOf(notes).receiveResult(started, Activity.RESULT_CANCELED, null);

		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		// The comment count and rows are looked up by the note's id given as a string.
		assertEquals(2, db.getCommentCount(String.valueOf(dentist)));
		Cursor rows = db.getComment(String.valueOf(dentist));
		rows.moveToFirst();
		// The first comment row for the note must have State 2.
		assertEquals(2, rows.getInt(rows.getColumnIndexOrThrow("State")));
		// Row 0 is Dentist, which has comments. Row 1, Groceries, has none.
		assertEquals(View.VISIBLE, marker(notes, 0).getVisibility());
		assertEquals(View.GONE, marker(notes, 1).getVisibility());
	}

	@Test
	public void commentsFromTheViewerAreSortedEditedAndDeleted() {
		Screens.addNote("Dentist", "call at nine", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		shadowOf(notes.getListView()).performItemClick(0);
		ViewNote view = Screens.next(notes);
		view.findViewById(R.id.comments).performClick();
		Comments comments = Screens.next(view);
		add(comments, "Pay the bill");
		add(comments, "Ask for a check-up");
		add(comments, "Bring the card");

		// sort opens the choices. alpha orders the list alphabetically, and newest puts the last
		// added first.
		comments.findViewById(R.id.sort).performClick();
		comments.findViewById(R.id.alpha).performClick();
		assertEquals(Arrays.asList("Ask for a check-up", "Bring the card", "Pay the bill"), shown(comments));
		comments.findViewById(R.id.newest).performClick();
		assertEquals(Arrays.asList("Bring the card", "Ask for a check-up", "Pay the bill"), shown(comments));

		// The edit context item loads the text into searchText. add_subject then saves it over the
		// old entry, which is why the list holds two items after one delete.
		comments.onContextItemSelected(Screens.contextItem(R.id.edit_todo, idOf(comments, "Pay the bill")));
		EditText box = (EditText) comments.findViewById(R.id.searchText);
		assertEquals("Pay the bill", box.getText().toString());
		box.setText("Pay the bill online");
		comments.findViewById(R.id.add_subject).performClick();
		comments.onContextItemSelected(Screens.contextItem(R.id.delete_todo, idOf(comments, "Bring the card")));
		// After the delete, the delete_message view reports the count where it showed the note
		// subject before.
		assertEquals("Deleted 1 entry.", ((TextView) comments.findViewById(R.id.delete_message)).getText().toString());
		assertEquals(Arrays.asList("Ask for a check-up", "Pay the bill online"), shown(comments));

		// Opened again, the viewer counts what is left.
		comments.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The viewer is opened again from the list so its comment count can be read.
		shadowOf(notes.getListView()).performItemClick(0);
		view = Screens.next(notes);
		assertEquals("COMMENTS (2)", ((TextView) view.findViewById(R.id.comments)).getText().toString());
	}
}
