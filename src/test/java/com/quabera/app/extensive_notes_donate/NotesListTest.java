/*
 * Checks what the Notes launcher list shows after searches, sort buttons, priority filters, a
 * saved default sort and context-menu deletes. Notes are written before the activity starts, so
 * the list reads them during setup. subjects turns the adapter into the visible Subject values in
 * display order, and the assertions compare against that list.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the launcher's list: search (9), sort and filter (10), delete from the context menu (8). */
@RunWith(RobolectricTestRunner.class)
public class NotesListTest {
	/** A note in Default saved before the app starts, with its priority and Modified time. */
	private static long note(String subject, String priority, long modified) {
		// Writes straight through databaseHelper with an explicit Modified value, so sorts by
		// modification time can differ from insertion order. The helper closes its own connection.
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		long id = db.insertNote("12/14/2026", subject, "", "Monday", "14", null, "0", "10:00", 0L, 0.0, 0.0,
				priority, "Default", "Default", "Default", "Default", "Default", "Default", modified);
		db.close();
		return id;
	}

	static List<String> subjects(Notes notes) {
		ListView list = notes.getListView();
		List<String> out = new ArrayList<String>();
		// Each adapter item is a cursor moved to that row, so reading Subject at each position
		// yields the list in display order. An empty list gives an empty result.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Cursor c = (Cursor) list.getAdapter().getItem(i);
			out.add(c.getString(c.getColumnIndexOrThrow("Subject")));
		}
		return out;
	}

	private static void click(Notes notes, int id) {
		notes.findViewById(id).performClick();
	}

	/** Opens the search box, types {@code text} and presses Enter. */
	private static void search(Notes notes, String text) {
		click(notes, R.id.new_search);
		EditText box = (EditText) notes.findViewById(R.id.searchText);
		box.setText(text);
		// Only a key-down Enter is dispatched, and that event is what runs the search.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** Long-presses the row of note {@code id} and picks {@code item} in its context menu. */
	static void contextItem(Notes notes, final long id, int item) {
		// Screens.contextItem builds a menu item that carries the row id, so the handler runs
		// without a real long press.
		notes.onContextItemSelected(Screens.contextItem(item, id));
	}


	@Test
	public void searchFindsSubjectsAndBodies() {
		Screens.addNote("Milk run", "corner shop", "0", "Default");
		Screens.addNote("Breakfast", "oat milk and bread", "0", "Work");
		Screens.addNote("Garden", "water the roses", "0", "Default");
		Screens.addNote("Diary", "milk was off", "1", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		// Milk run matches by subject and Breakfast by body in the Work folder. Garden does not
		// match, and Diary is excluded by its private flag.
		search(notes, "milk");
		// Subject or body, in any folder; the private note stays out.
		assertEquals(Arrays.asList("Milk run", "Breakfast"), subjects(notes));
		// The sort row then orders the found rows.
		click(notes, R.id.alpha);
		// The alphabetical sort then orders only the rows the search found.
		assertEquals(Arrays.asList("Breakfast", "Milk run"), subjects(notes));
	}

	@Test
	public void sortAndFilterByPriority() {
		// Insertion order is Bread, Apples, Cheese, while Modified runs Apples 100, Cheese 200,
		// Bread 300, so each sort below gives a distinct order.
		note("Bread", "High", 300);
		note("Apples", "Low", 100);
		note("Cheese", "High", 200);
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		click(notes, R.id.sort);
		click(notes, R.id.newest);
		// Newest follows reverse insertion order, not Modified: Cheese, Apples, Bread.
		assertEquals(Arrays.asList("Cheese", "Apples", "Bread"), subjects(notes));
		click(notes, R.id.oldest);
		assertEquals(Arrays.asList("Bread", "Apples", "Cheese"), subjects(notes));
		click(notes, R.id.alpha);
		assertEquals(Arrays.asList("Apples", "Bread", "Cheese"), subjects(notes));
		click(notes, R.id.alpha_desc);
		assertEquals(Arrays.asList("Cheese", "Bread", "Apples"), subjects(notes));
		click(notes, R.id.lastModified);
		// lastModified orders by Modified ascending (100, 200, 300); Modified orders it
		// descending.
		assertEquals(Arrays.asList("Apples", "Cheese", "Bread"), subjects(notes));
		click(notes, R.id.Modified);
		assertEquals(Arrays.asList("Bread", "Cheese", "Apples"), subjects(notes));

		click(notes, R.id.priority_sort);
		click(notes, R.id.sort_high);
		assertEquals(Arrays.asList("Bread", "Cheese"), subjects(notes));
		click(notes, R.id.sort_low);
		assertEquals(Arrays.asList("Apples"), subjects(notes));
		click(notes, R.id.sort_medium);
		// No note is Medium, so that filter leaves the list empty.
		assertEquals(Arrays.asList(), subjects(notes));
		click(notes, R.id.sort_all);
		assertEquals(3, subjects(notes).size());
	}

	/** With an empty search box the options menu's sorts order the folder. */
	@Test
	public void optionsMenuSortsTheFolder() {
		note("Bread", "Default", 300);
		note("Apples", "Default", 100);
		note("Cheese", "Default", 200);
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		shadowOf(notes).clickMenuItem(R.id.alpha);
		assertEquals(Arrays.asList("Apples", "Bread", "Cheese"), subjects(notes));
		shadowOf(notes).clickMenuItem(R.id.newest_first);
		assertEquals(Arrays.asList("Cheese", "Apples", "Bread"), subjects(notes));
	}

	@Test
	public void defaultSortIsKeptForTheNextStart() {
		note("Bread", "Default", 300);
		note("Apples", "Default", 100);
		note("Cheese", "Default", 200);
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		click(notes, R.id.folder_management);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) shadowOf(dialog).getView()).setSelection(6);
		AppDialogs.ok();
		assertEquals("Default sort set to: Alphabetically (Descending)", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Cheese", "Bread", "Apples"), subjects(notes));
		assertEquals("alpha_desc", notes.getSharedPreferences("PrefFile", 0).getString("sort_preference", null));

		// A fresh Notes reads sort_preference on start and applies it.
		Notes again = Robolectric.buildActivity(Notes.class).setup().get();
		assertEquals(Arrays.asList("Cheese", "Bread", "Apples"), subjects(again));
	}

	@Test
	public void deleteFromTheContextMenuTakesTheComments() {
		long groceries = Screens.addNote("Groceries", "milk", "0", "Default");
		long ideas = Screens.addNote("Ideas", "a garden", "0", "Default");
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		// Groceries gets two comments and Ideas one, so the delete must remove every comment of a
		// note, not just one.
		db.insertTodo(String.valueOf(groceries), "buy the cheap one", 2, "Default");
		db.insertTodo(String.valueOf(groceries), "and eggs", 2, "Default");
		db.insertTodo(String.valueOf(ideas), "roses", 2, "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();

		contextItem(notes, groceries, R.id.delete_note);
		AppDialogs.ok();
		assertEquals(Arrays.asList("Ideas"), subjects(notes));
		assertEquals(0, db.fetchNote(groceries).getCount());
		assertEquals(0, db.getCommentCount(String.valueOf(groceries)));
		assertEquals(1, db.getCommentCount(String.valueOf(ideas)));
	}

	/** A sort after the High filter sorts the whole list, not the notes whose text holds "High". */
	@Test
	public void aSortAfterAPriorityFilterSortsTheList() {
		note("Bread", "High", 300);
		// Highway holds High in its subject but is Low. It is absent under the High filter and
		// comes back after the alpha sort, which shows the sort drops the filter.
		note("Highway", "Low", 100);
		note("Apples", "Low", 200);
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		click(notes, R.id.priority_sort);
		click(notes, R.id.sort_high);
		assertEquals(Arrays.asList("Bread"), subjects(notes));
		click(notes, R.id.sort);
		click(notes, R.id.alpha);
		assertEquals(Arrays.asList("Apples", "Bread", "Highway"), subjects(notes));
	}

	/** A note deleted during a search leaves the found rows. */
	@Test
	public void deleteDuringASearchDropsTheRow() {
		long run = Screens.addNote("Milk run", "corner shop", "0", "Default");
		Screens.addNote("Breakfast", "oat milk", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		search(notes, "milk");
		contextItem(notes, run, R.id.delete_note);
		AppDialogs.ok();
		// The search results are refreshed after the delete instead of keeping the removed row.
		assertEquals(Arrays.asList("Breakfast"), subjects(notes));
	}
}
