package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TodoTest {
	/** A list saved before the app starts, with its tasks pending. */
	static long addList(String subject, String status, String priority, long alarm, String... tasks) {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		// Each task is stored with state 0, so every seeded task counts as pending.
		for (String t : tasks) db.insertTodo(subject, t, 0, "Pending since Dec 14, 2026 10:00 AM");
		// Entries equals tasks.length and Completed is 0. For two tasks the summary is "0/2 tasks
		// completed.".
		long id = db.insertTodoKey(subject, "Dec 14, 2026 10:00 AM", "10:00 AM", "MON", "14", tasks.length, 0,
				"0/" + tasks.length + " tasks completed.", alarm, status, priority);
		db.close();
		return id;
	}

	static List<String> subjects(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text1)).getText().toString());
		return out;
	}



	static Todo openFromNotes(int link) {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(link).performClick();
		return Screens.next(notes);
	}

	@Test
	public void browseFilterAndDeleteLists() {
		addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "High", 0L, "Dig", "Plant");
		long trip = addList("Trip", "Completed Dec 14, 2026 11:00 AM", "Low", 0L, "Pack");
		// Taxes gets an alarm 86,400,000 ms, one day, ahead; the others get 0. That makes Taxes
		// the only list with a reminder.
		addList("Taxes", "Pending since Dec 14, 2026 10:00 AM", "High", System.currentTimeMillis() + 86400000L, "File");
		Todo todo = openFromNotes(R.id.folder_todo);
		ListView list = todo.getListView();
		// With no filter, lists appear in the order they were inserted.
		assertEquals("[Garden, Trip, Taxes]", subjects(list).toString());
		// Trip's status is completed, so only two of the three lists count as pending.
		assertEquals("3 to-dos, 2 pending.", ((TextView) todo.findViewById(R.id.todosummary_count)).getText().toString());

		todo.findViewById(R.id.sort).performClick();
		todo.findViewById(R.id.priority_sort).performClick();
		// The high-priority filter keeps Garden and Taxes, the two High lists.
		todo.findViewById(R.id.sort_high).performClick();
		assertEquals("[Garden, Taxes]", subjects(list).toString());
		// The status filters split by list status: Trip alone is complete, and the other two are
		// pending.
		todo.findViewById(R.id.statComplete).performClick();
		assertEquals("[Trip]", subjects(list).toString());
		todo.findViewById(R.id.statPending).performClick();
		assertEquals("[Garden, Taxes]", subjects(list).toString());
		// The reminders filter keeps only Taxes, the one list with an alarm.
		todo.findViewById(R.id.pReminders).performClick();
		assertEquals("[Taxes]", subjects(list).toString());
		todo.findViewById(R.id.sort_all).performClick();

		// After the confirmation, deleting Trip must remove its key row and its tasks, while
		// Garden's two tasks remain.
		todo.onContextItemSelected(Screens.contextItem(R.id.delete_todo, trip));
		AppDialogs.ok();
		assertEquals("[Garden, Taxes]", subjects(list).toString());
		assertEquals("2 to-dos, 2 pending.", ((TextView) todo.findViewById(R.id.todosummary_count)).getText().toString());
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		assertEquals(0, db.getTodo("Trip").getCount());
		assertEquals(2, db.getTodo("Garden").getCount());
		db.close();
	}

	/** Todo from Notes' view_todos, then the first list tapped, as a user opens it. */
	static todo_edit openFirstList() {
		Todo todo = openFromNotes(R.id.view_todos);
		ListView list = todo.getListView();
		// The first row is clicked with no view, passing that row's item id.
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		return Screens.next(todo);
	}

	static void addTask(todo_edit edit, String task) {
		((EditText) edit.findViewById(R.id.searchText)).setText(task);
		// The text typed in searchText becomes a new task when add_entry is clicked.
		edit.findViewById(R.id.add_entry).performClick();
	}

	static void tapTask(todo_edit edit, int position) {
		ListView list = edit.getListView();
		View row = list.getAdapter().getView(position, null, list);
		// The click uses the rendered row, its position and its item id, as a real tap would.
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/** The list's Todo_keys row: Subject, Entries, Completed, Percent, Priority. */
	static String key(long id) {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		Cursor c = db.fetchTodoKey(id);
		// Columns are read by index: 1, 6, 7, 8 and 11. For example, "Garden|2|1|1/3 tasks
		// completed.|Medium".
		String out = c.getString(1) + "|" + c.getInt(6) + "|" + c.getInt(7) + "|" + c.getString(8) + "|" + c.getString(11);
		db.close();
		return out;
	}

	/** Subject's tasks as text:State:Priority. */
	static String tasks(String subject) {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		StringBuilder out = new StringBuilder();
		// Rows are read from the start with moveToNext. A subject with no tasks gives an empty
		// string.
		for (Cursor c = db.getTodo(subject); c.moveToNext(); )
			out.append(c.getString(2)).append(':').append(c.getInt(3)).append(':').append(c.getString(5)).append(' ');
		db.close();
		return out.toString().trim();
	}

	@Test
	public void editListAddMarkPrioritiseAndSave() {
		long id = addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Dig");
		todo_edit edit = openFirstList();
		addTask(edit, "Plant");
		addTask(edit, "Water");
		// The one seeded task plus the two added ones make three rows.
		assertEquals(3, edit.getListView().getAdapter().getCount());
		// Each tap toggles a task. Dig ends done, and Plant, tapped twice, ends pending again,
		// giving Completed 1 and Entries 2.
		tapTask(edit, 0);
		tapTask(edit, 1);
		tapTask(edit, 1);
		// Water, the third row, gets High as its own priority. The list priority is then set to
		// Medium in the spinner dialog.
		edit.onContextItemSelected(Screens.contextItem(R.id.high, edit.getListView().getAdapter().getItemId(2)));
		edit.findViewById(R.id.priority_text).performClick();
		((Spinner) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setSelection(1);
		AppDialogs.ok();
		assertEquals("PRIORITY: Medium", ((TextView) edit.findViewById(R.id.priority_text)).getText().toString());
		// The key row is rewritten only on save, so the key assertions must come after this.
		shadowOf(edit).clickMenuItem(R.id.save_todo);

		assertEquals("Garden|2|1|1/3 tasks completed.|Medium", key(id));
		assertEquals("Dig:1:Default Plant:0:Default Water:0:High", tasks("Garden"));
	}

	/** Editing a task's text keeps the task's own priority, not the list's. */
	@Test
	public void editingATaskKeepsItsPriority() {
		addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Medium", 0L, "Dig", "Plant");
		todo_edit edit = openFirstList();
		long plant = edit.getListView().getAdapter().getItemId(1);
		edit.onContextItemSelected(Screens.contextItem(R.id.high, plant));
		// Editing Plant and resubmitting through add_entry replaces its text. It keeps the High
		// priority set just before, not the list's Medium.
		edit.onContextItemSelected(Screens.contextItem(R.id.edit_todo, plant));
		addTask(edit, "Plant roses");
		assertEquals("Dig:0:Default Plant roses:0:High", tasks("Garden"));
	}

	@Test
	public void renameAListAfterMarkingATaskButNotToATakenName() {
		long id = addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Dig", "Plant");
		addList("Trip", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Pack");
		todo_edit edit = openFirstList();
		// Plant is marked done before the rename, so the rename must carry the marked state over.
		tapTask(edit, 1);
		edit.findViewById(R.id.edit_subject).performClick();
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Trip");
		AppDialogs.ok();
		// A name that another list already uses is refused with a toast and changes nothing.
		assertEquals("List Trip already exists.", ShadowToast.getTextOfLatestToast());
		edit.findViewById(R.id.edit_subject).performClick();
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Yard");
		AppDialogs.ok();
		shadowOf(edit).clickMenuItem(R.id.save_todo);

		assertEquals("Yard|1|1|1/2 tasks completed.|Default", key(id));
		assertEquals("Dig:0:Default Plant:1:Default", tasks("Yard"));
		// After the rename the tasks belong to Yard, and none are left under Garden.
		assertEquals("", tasks("Garden"));
	}

	@Test
	public void markAllDoneThenAllUndone() {
		long id = addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Dig", "Plant");
		todo_edit edit = openFirstList();
		// selectAll marks every task done; after the save, two tasks give "2/2 tasks completed.".
		edit.findViewById(R.id.selectAll).performClick();
		shadowOf(edit).clickMenuItem(R.id.save_todo);
		assertEquals("Garden|0|2|2/2 tasks completed.|Default", key(id));
		Todo todo = openFromNotes(R.id.view_todos);
		assertEquals("1 to-dos, 0 pending.", ((TextView) todo.findViewById(R.id.todosummary_count)).getText().toString());

		edit = openFirstList();
		edit.findViewById(R.id.selectNone).performClick();
		shadowOf(edit).clickMenuItem(R.id.save_todo);
		assertEquals("Garden|2|0|0/2 tasks completed.|Default", key(id));
	}

	@Test
	public void importTasksFromATextFile() throws Exception {
		long id = addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Dig");
		File file = new File(Environment.getExternalStorageDirectory(), "garden.txt");
		// One comma-separated line yields three tasks, and with Dig that makes four rows.
		Files.write(file.toPath(), "Plant,Water,Weed".getBytes());
		todo_edit edit = openFirstList();
		edit.findViewById(R.id.import_text).performClick();
		Intent picker = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		// This hands the activity a picker result that points at the written file.
		shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals(4, edit.getListView().getAdapter().getCount());
		shadowOf(edit).clickMenuItem(R.id.save_todo);
		assertEquals("Garden|4|0|0/4 tasks completed.|Default", key(id));
	}

	/** A text file with tasks on several lines imports the tasks of every line. */
	@Test
	public void importTasksFromSeveralLines() throws Exception {
		addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Dig");
		File file = new File(Environment.getExternalStorageDirectory(), "garden.txt");
		// Both commas and line breaks separate tasks, so "Plant,Water\nWeed" gives three tasks.
		Files.write(file.toPath(), "Plant,Water\nWeed".getBytes());
		todo_edit edit = openFirstList();
		edit.findViewById(R.id.import_text).performClick();
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		assertEquals("Dig:0:Default Plant:0:Default Water:0:Default Weed:0:Default", tasks("Garden"));
	}

	@Test
	public void importOfAMissingFileIsReported() {
		addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Dig");
		todo_edit edit = openFirstList();
		edit.findViewById(R.id.import_text).performClick();
		Intent picker = shadowOf(edit).getNextStartedActivity();
		File gone = new File(Environment.getExternalStorageDirectory(), "gone.txt");
		shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
		// A file that does not exist raises an error toast and leaves the stored tasks unchanged.
		assertEquals("File import error.", ShadowToast.getTextOfLatestToast());
		assertEquals("Dig:0:Default", tasks("Garden"));
	}

	/** A picked contact with no phone adds no task. */
	@Test
	public void importOfAContactWithNoPhoneAddsNoTask() {
		// The contacts provider is registered before the editor opens, so the import's lookup
		// reaches it.
		Robolectric.setupContentProvider(NewTodoTest.Contacts7.class, ContactsContract.AUTHORITY);
		addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Dig");
		todo_edit edit = openFirstList();
		edit.findViewById(R.id.import_contact).performClick();
		Intent picker = shadowOf(edit).getNextStartedActivity();
		shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
		assertEquals(1, edit.getListView().getAdapter().getCount());
		assertEquals("Dig:0:Default", tasks("Garden"));
	}

	@Test
	public void exportAndShareAList() throws Exception {
		addList("Garden", "Pending since Dec 14, 2026 10:00 AM", "Default", 0L, "Dig", "Plant");
		todo_edit edit = openFirstList();
		edit.findViewById(R.id.export).performClick();
		// Item 0 of the export dialog writes the file; item 1, below, shares that file as a
		// stream.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		File exported = new File(Environment.getExternalStorageDirectory(), "Notes/Garden");
		// Every task is followed by a comma, including the last. The file is named after the list
		// under Notes on external storage.
		assertEquals("Dig,Plant,", new String(Files.readAllBytes(exported.toPath())));
		assertEquals("To-Do saved to SD card", ShadowToast.getTextOfLatestToast());

		edit.findViewById(R.id.share).performClick();
		Intent send = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Garden", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Sharing sends the same comma-joined text as the body and the list's subject as the
		// subject.
		assertEquals("Dig,Plant,", send.getStringExtra(Intent.EXTRA_TEXT));

		edit.findViewById(R.id.export).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		send = shadowOf(edit).getNextStartedActivity();
		assertEquals(Uri.fromFile(exported), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
