/*
 * Seeds notes, lists and shopping lists straight into the database, drives the screens that pin
 * them or start launchers, and then inspects what ShadowNotificationManager recorded. Pinned items
 * are found by title by pinned, and must auto-cancel and carry the row's _id. Launchers are looked
 * up by notification id by launcher, and must be no-clear. pick chooses an icon in the gallery
 * screen that each pin or launcher action opens, and nothing is posted until that pick.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Jobs 24 (pin an item to the status bar) and 25 (the status-bar launchers). */
@RunWith(RobolectricTestRunner.class)
public class StatusBarTest {

	/** Taps the row with this id in the screen's list and returns the screen the tap starts. */
	static <T extends Activity> T tap(ListActivity screen, long id) {
		// The row is found by its adapter item id, not its position, so tests do not depend on the
		// order the app sorts rows in. If no row has the id, the method throws AssertionError.
		ListView list = screen.getListView();
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			if (rows.getItemId(i) == id) {
				// The click passes the rendered row view, position and id, as a real tap on the
				// list would.
				list.performItemClick(rows.getView(i, null, list), i, id);
				return Screens.next(screen);
			}
		throw new AssertionError("no row " + id);
	}

	/** An audio (2) or video (3) note saved with its recording. */
	static long addMedia(String subject, String body, String type, String file) {
		// The record is written directly, so it exists before any screen is built. The caller
		// passes the type and the file path.
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		long id = db.insertNote("12/14/2026", subject, body, "Monday", "14", file, type, "10:00", 0L, 0.0, 0.0,
				"Default", "Default", "Default", "Default", "Default", "Default", "Default", 1765700000L);
		db.close();
		return id;
	}

	/** A saved to-do list with its pending tasks; returns the Todo_keys id. */
	static long addList(String subject, String... tasks) {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		// The key row starts with every task pending. For two tasks the summary is "0/2 tasks
		// completed.".
		long id = db.insertTodoKey(subject, "12/14/2026", "10:00", "MON", "14", tasks.length, 0,
				"0/" + tasks.length + " tasks completed.", 0L, "Pending", "Normal");
		// Tasks are stored under the list's subject, which is how they belong to the key row
		// above.
		for (String task : tasks) db.insertTodo(subject, task, 0, "Pending");
		db.close();
		return id;
	}

	/** A saved shopping list (Password 73 note) with pending items; returns the note id. */
	static long addShoppingList(String subject, String... items) {
		// The note is saved first because its id is what owns each shopping item inserted below.
		long id = Screens.addNote(subject, "", "73", "Default");
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		for (String item : items) db.insertShoppingItem(id, item, 4, "1", "1.00");
		db.close();
		return id;
	}

	static ShadowNotificationManager statusBar() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Picks the icon at this position in an icon gallery screen. */
	static void pick(Activity gallery, int position) {
		((Gallery) gallery.findViewById(R.id.gallery)).performItemClick(null, position, position);
	}

	/** The notification titled so, checked for its icon and for the screen and row its tap opens. */
	static Notification pinned(String title, int icon, Class<?> opens, long id) {
		Notification found = null;
		// The loop keeps the last match. String.valueOf turns a missing title into "null" instead
		// of throwing.
		for (Notification n : statusBar().getAllNotifications())
			if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) found = n;
		assertTrue("no notification " + title, found != null);
		assertEquals(icon, found.icon);
		// Pinned items must clear themselves when tapped.
		assertTrue((found.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The saved intent is the one the PendingIntent would launch, so this checks the screen
		// and row a tap opens.
		Intent open = shadowOf(found.contentIntent).getSavedIntent();
		assertEquals(opens.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getLongExtra("_id", -1));
		return found;
	}

	@Test
	public void pinsNotesFromTheContextMenu() {
		long groceries = Screens.addNote("Groceries", "milk", "0", "Default");
		long ideas = Screens.addNote("Ideas", "a garden", "0", "Default");
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.onContextItemSelected(Screens.contextItem(R.id.statusbar_note, groceries));
		notes.onContextItemSelected(Screens.contextItem(R.id.statusbar_note_custom, ideas));
		// The custom pin opens an icon gallery, and position 1 gives the bell icon asserted below.
		// The plain pin uses the app icon.
		pick(Screens.next(notes), 1);

		assertEquals(2, statusBar().size());
		Notification n = pinned("Groceries", R.drawable.icon, ViewNote.class, groceries);
		assertEquals("milk", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		pinned("Ideas", R.drawable.bell, ViewNote.class, ideas);
		// the tap opens the note
		ViewNote view = Robolectric.buildActivity(ViewNote.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		assertEquals("Groceries", ((TextView) view.findViewById(R.id.subjectText)).getText().toString());
	}

	@Test
	public void pinsAudioAndVideoNotesFromTheirViewers() {
		long memo = addMedia("Memo", "call Ann", "2", "/sdcard/memo.3gp");
		long clip = addMedia("Clip", "the beach", "3", "/sdcard/clip.3gp");
		Notes notes = Robolectric.setupActivity(Notes.class);
		Activity viewer = tap(notes, memo);
		viewer.findViewById(R.id.statusbar).performClick();
		pick(Screens.next(viewer), 2);
		// Both rows are tapped on the same Notes list, so each media note opens its own viewer.
		viewer = tap(notes, clip);
		viewer.findViewById(R.id.statusbar).performClick();
		pick(Screens.next(viewer), 3);

		assertEquals(2, statusBar().size());
		pinned("Memo", R.drawable.bin, ViewAudioNote.class, memo);
		pinned("Clip", R.drawable.book_addresses, ViewVideoNote.class, clip);
	}

	@Test
	public void pinsAToDoListAndAShoppingList() {
		long party = addList("Party", "Buy cake", "Send invites");
		long market = addShoppingList("Market", "Apples");
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.folder_todo).performClick();
		Activity editor = tap((Todo) Screens.next(notes), party);
		editor.findViewById(R.id.statusbar).performClick();
		pick(Screens.next(editor), 1);
		editor = tap(notes, market);
		editor.findViewById(R.id.statusbar).performClick();
		pick(Screens.next(editor), 2);

		assertEquals(2, statusBar().size());
		Notification n = pinned("Party", R.drawable.accept, todo_edit.class, party);
		// Only the prefix is fixed; the rest of the text follows it.
		assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("Pending since "));
		pinned("Market", R.drawable.add, shoppingListEdit.class, market);
	}

	/** The launcher with this id, checked for its icon, its texts and the screen it opens. */
	static void launcher(int id, int icon, String title, Class<?> opens) {
		Notification n = statusBar().getNotification(id);
		assertEquals(icon, n.icon);
		assertEquals(title, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
		// Launchers must be no-clear, unlike pinned items, so the user cannot swipe them away.
		assertTrue((n.flags & Notification.FLAG_NO_CLEAR) != 0);
		assertEquals(opens.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void statusBarLaunchersOpenTheNewItemScreens() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.launchers).performClick();
		pick(Screens.next(notes), 1);
		// Each folder screen has its own launchers button. Clicked in this order, they yield
		// notification ids 2, 3 and 4.
		for (int folder : new int[] {R.id.folder_audio, R.id.folder_todo, R.id.folder_video}) {
			notes.findViewById(folder).performClick();
			Activity list = Screens.next(notes);
			list.findViewById(R.id.launchers).performClick();
			pick(Screens.next(list), 2);
		}

		assertEquals(4, statusBar().size());
		launcher(1, R.drawable.bell, "New Note", NewNote.class);
		launcher(2, R.drawable.bin, "New Audio Note", NewAudio.class);
		launcher(3, R.drawable.bin, "New To-do", new_todo.class);
		launcher(4, R.drawable.bin, "New Video Note", NewVideo.class);
	}

	@Test
	public void launcherTappedAgainIsRemoved() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.launchers).performClick();
		pick(Screens.next(notes), 1);
		assertEquals(1, statusBar().size());
		// A second tap while a launcher is showing toggles it off. No picker opens, the
		// notification is removed, and the preference is stored as the string "false".
		notes.findViewById(R.id.launchers).performClick();
		assertNull(shadowOf(notes).getNextStartedActivity());
		assertEquals(0, statusBar().size());
		assertEquals("false", notes.getSharedPreferences("PrefFile", 0).getString("status_preference", null));
	}
}
