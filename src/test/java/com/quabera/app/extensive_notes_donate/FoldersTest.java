/*
 * Robolectric tests for folders. They cover creating, renaming and deleting folders, marking a
 * folder private behind a password, moving notes between folders, the unified view and the startup
 * folder. Each test seeds the database directly with addFolder and Screens.addNote, then drives
 * the activities by clicks and dialog answers. It checks the outcome through toasts, adapter
 * counts and the query and folders helpers, which read the database again after each step. The
 * folders string depends on row insertion order because it sorts by _id.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11-13: custom folders, moving a note to a folder, unified view and startup folder. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
	/**
	 * Opens a fresh helper on the test application, so each call sees whatever the activities have
	 * written so far. Columns of one row are joined by "|" and rows by ";". For example, two rows
	 * (Work, Default) and (Home, Default) give "Work|Default;Home|Default", and no rows give "".
	 */
	static String query(String sql, String... args) {
		SQLiteDatabase db = new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor c = db.rawQuery(sql, args);
		StringBuilder out = new StringBuilder();
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++) out.append(i > 0 ? "|" : "").append(c.getString(i));
			// isLast keeps a separator off the end, so single-row results compare as plain values
			// such as "Plan".
			out.append(c.isLast() ? "" : ";");
		}
		c.close();
		return out.toString();
	}

	static String folders() {
		return query("SELECT Todo, Priority FROM Todo WHERE State=3 AND Subject='EN_Custom_Folders' ORDER BY _id");
	}

	/** Long-presses row position of a list and picks the context item id. */
	static void context(android.app.ListActivity screen, int position, int id) {
		// The adapter's id for the row is passed along with the menu id, so the activity acts on
		// the same record a real long-press would.
		screen.onContextItemSelected(Screens.contextItem(id, screen.getListView().getAdapter().getItemId(position)));
	}

	static Notes start() {
		return Robolectric.buildActivity(Notes.class).setup().get();
	}

	@Test
	public void customFolders() {
		Notes notes = start();
		notes.findViewById(R.id.new_folder).performClick();
		assertEquals("New Folder", AppDialogs.title());
		// Creating the same name a second time must be refused, which the folders string confirms
		// by still holding a single Work row.
		AppDialogs.enter("Work");
		assertEquals("Folder Work created.", ShadowToast.getTextOfLatestToast());
		notes.findViewById(R.id.new_folder).performClick();
		AppDialogs.enter("Work");
		assertEquals("Folder Work already exists.", ShadowToast.getTextOfLatestToast());
		assertEquals("Work|Default", folders());

		Screens.addNote("Plan", "q3", "0", "Work");
		// Home has notes but no folder row yet. Typing its name and pressing add_subject in
		// FolderManagement is what creates it.
		Screens.addNote("Paint", "walls", "0", "Home");
		notes.findViewById(R.id.custom_folders).performClick();
		FolderManagement manage = Screens.next(notes);
		((EditText) manage.findViewById(R.id.searchText)).setText("Home");
		manage.findViewById(R.id.add_subject).performClick();
		assertEquals("Work|Default;Home|Default", folders());
		ListView list = manage.getListView();
		// The row label carries the folder's note count in parentheses: Work holds only Plan, so
		// it reads "Work (1)".
		assertEquals("Work (1)", text(list, 0));

		// a folder opens in CustomFolders with its notes
		shadowOf(list).performItemClick(0);
		CustomFolders work = Screens.next(manage);
		assertEquals("FOLDER: Work", ((TextView) work.findViewById(R.id.title_bar)).getText().toString());
		assertEquals(1, work.getListView().getAdapter().getCount());

		// rename: the folder row and its notes' Folder column
		context(manage, 0, R.id.rename_folder);
		AppDialogs.enter("Job");
		assertEquals("Job|Default;Home|Default", folders());
		assertEquals("Plan|Job", query("SELECT Subject, Folder FROM Notes WHERE Subject='Plan'"));

		// delete: the folder and the notes in it
		context(manage, 1, R.id.delete_todo);
		AppDialogs.press(android.app.AlertDialog.BUTTON_POSITIVE);
		assertEquals("Job|Default", folders());
		assertEquals("", query("SELECT Subject FROM Notes WHERE Folder='Home'"));
		assertEquals("Plan", query("SELECT Subject FROM Notes"));
	}

	@Test
	public void privateFolderOpensOnlyWithThePassword() {
		addFolder("Diary");
		Screens.addNote("Monday", "rain", "0", "Diary");
		Notes notes = start();
		notes.findViewById(R.id.custom_folders).performClick();
		FolderManagement manage = Screens.next(notes);
		context(manage, 0, R.id.privacy);
		assertEquals("Public", ((Spinner) AppDialogs.view()).getSelectedItem());
		// Index 0 of the privacy spinner is Private. Choosing it leads straight into the password
		// dialog before anything is stored.
		AppDialogs.pick(0); // Private
		assertEquals("New Password:", AppDialogs.title());
		AppDialogs.enter("1234");
		assertEquals("Folder marked Private.", ShadowToast.getTextOfLatestToast());
		assertEquals("Diary|Private", folders());
		ListView list = manage.getListView();
		// A private folder's row shows its ImageView01 icon. A view is built with no recycled row
		// to check this.
		assertEquals(android.view.View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.ImageView01).getVisibility());

		shadowOf(list).performItemClick(0);
		assertEquals("Enter Password:", AppDialogs.title());
		AppDialogs.enter("4321");
		assertEquals("Password Incorrect.", ShadowToast.getTextOfLatestToast());
		// A wrong password must not open the folder, so no activity may have been started.
		assertNull(shadowOf(manage).getNextStartedActivity());
		shadowOf(list).performItemClick(0);
		AppDialogs.enter("1234");
		CustomFolders diary = Screens.next(manage);
		assertEquals("Diary", diary.getIntent().getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(1, diary.getListView().getAdapter().getCount());
	}

	@Test
	public void moveNotesToFolders() {
		addFolder("Work");
		addFolder("Home");
		Screens.addNote("Plan", "q3", "0", "Default");
		Screens.addNote("Paint", "walls", "0", "Default");
		Notes notes = start();
		// The main list shows only Default-folder notes, so both seeded notes appear. Once Plan
		// moves to Work, the count drops to 1.
		assertEquals(2, notes.getListView().getAdapter().getCount());
		context(notes, 0, R.id.move_to_folder);
		AppDialogs.pick(0);
		assertEquals("Plan|Work", query("SELECT Subject, Folder FROM Notes WHERE Subject='Plan'"));
		assertEquals(1, notes.getListView().getAdapter().getCount());

		// NoteEdit's folder label picks the folder the save stores
		context(notes, 0, R.id.edit_note);
		NoteEdit edit = Screens.next(notes);
		edit.findViewById(R.id.which_folder).performClick();
		AppDialogs.pick(1);
		assertEquals("FOLDER: Home", ((TextView) edit.findViewById(R.id.which_folder)).getText().toString());
		edit.findViewById(R.id.save_button).performClick();
		assertEquals("Paint|Home", query("SELECT Subject, Folder FROM Notes WHERE Subject='Paint'"));
	}

	@Test
	public void withNoFoldersOkLeavesTheNote() {
		Screens.addNote("Plan", "q3", "0", "Default");
		Notes notes = start();
		context(notes, 0, R.id.move_to_folder);
		// With no custom folders there is nothing to pick, and OK must leave the note in Default
		// rather than fail or clear the folder.
		AppDialogs.press(android.app.AlertDialog.BUTTON_POSITIVE);
		assertEquals("Default", query("SELECT Folder FROM Notes"));
	}

	@Test
	public void unifiedView() {
		Screens.addNote("Plan", "q3", "0", "Work");
		Screens.addNote("Paint", "walls", "0", "Default");
		Notes notes = start();
		// Plan is in Work, so before the unified view is turned on only Paint is listed.
		assertEquals(1, notes.getListView().getAdapter().getCount());
		TextView unified = (TextView) notes.findViewById(R.id.unified_folder);
		unified.performClick();
		assertEquals("Unified folder view enabled. All notes will be visible in main.", ShadowToast.getTextOfLatestToast());
		assertEquals("Unified Folder (on)", unified.getText().toString());
		assertEquals(2, notes.getListView().getAdapter().getCount());
		// read again at the next start
		assertEquals(2, start().getListView().getAdapter().getCount());
		// Clicking the original activity's label again turns the setting off and re-filters its
		// list to the Default note only.
		unified.performClick();
		assertEquals("Unified folder view disabled.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, notes.getListView().getAdapter().getCount());
	}

	@Test
	public void startupFolder() {
		addFolder("Work");
		addFolder("Home");
		Screens.addNote("Paint", "walls", "0", "Home");
		Notes notes = start();
		// With no startup folder chosen yet, Notes stays on its own list.
		assertNull(shadowOf(notes).getNextStartedActivity());
		notes.findViewById(R.id.startup_folder).performClick();
		// Index 1 is Home, the second folder added.
		AppDialogs.pick(1);
		assertEquals("Startup folder set to: Home", ShadowToast.getTextOfLatestToast());
		CustomFolders home = Screens.next(start());
		assertEquals("Home", home.getIntent().getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(1, home.getListView().getAdapter().getCount());

		// a startup folder that is gone: reset, with the toast
		new databaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("Todo", "Todo='Home'", null);
		Notes again = start();
		assertEquals("Folder Home not found in database. Resetting to default.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(again).getNextStartedActivity());
		// The reset is written back to the PrefFile preferences under startup_preference, not only
		// shown as a toast.
		assertEquals("Default", again.getSharedPreferences("PrefFile", 0).getString("startup_preference", null));
	}

	static void addFolder(String name) {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		// The subject and the state 3 match the filter in folders(), so the inserted row counts as
		// a folder with this name.
		db.insertTodo("EN_Custom_Folders", name, 3, "Created: Dec 14, 2026 10:00 AM");
		db.close();
	}

	static String text(ListView list, int position) {
		// Builds the row view without a recycled view and reads its textTodo label, which is the
		// text the list shows for that row.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textTodo)).getText().toString();
	}
}
