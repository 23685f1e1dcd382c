package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewTodoTest {
	/** The host's contacts provider: contact 7 is Ann Lee with one phone. */
	public static class Contacts7 extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// addRow throws unless the projection has exactly five columns, so the app's query
			// must ask for five.
			MatrixCursor c = new MatrixCursor(projection);
			// The first selection argument is taken to be the contact id.
			if (uri.equals(ContactsContract.Data.CONTENT_URI) && "7".equals(args[0]))
				c.addRow(new Object[] {1, "555-0101", "Ann Lee", 2, null});
			return c;
		}
		/**
		 * The provider is only queried here; these methods change nothing.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	static new_todo openFromNotes() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.new_todo).performClick();
		Intent started = shadowOf(notes).getNextStartedActivity();
		// Makes sure the panel item really started new_todo before building it from that intent.
		assertEquals(new_todo.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(new_todo.class, started).setup().get();
	}

	static void type(Activity a, int box, String text, int button) {
		((EditText) a.findViewById(box)).setText(text);
		a.findViewById(button).performClick();
	}

	@Test
	public void makesAListWithAContactAndTodoShowsIt() {
		// Registered under ContactsContract.AUTHORITY, so the app's contact queries reach
		// Contacts7.
		Robolectric.setupContentProvider(Contacts7.class, ContactsContract.AUTHORITY);
		new_todo todo = openFromNotes();
		type(todo, R.id.subjectText, "Party", R.id.add_subject);
		type(todo, R.id.searchText, "Buy cake", R.id.add_entry);
		type(todo, R.id.searchText, "Send invites", R.id.add_entry);
		todo.findViewById(R.id.import_contact).performClick();
		Intent picker = shadowOf(todo).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		assertEquals(Contacts.CONTENT_URI, picker.getData());
		// The returned URI ends in id 7, which Contacts7 answers with a phone row.
		shadowOf(todo).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "7")));
		// Three list rows: two typed tasks and one from the contact.
		assertEquals(3, todo.getListView().getAdapter().getCount());
		// Saving is done from the options menu, and it closes the screen.
		shadowOf(todo).clickMenuItem(R.id.save_todo);
		assertTrue(todo.isFinishing());

		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		Cursor key = db.getTodoKey();
		// One key row per list, holding its subject, its entry count and a progress text.
		assertEquals(1, key.getCount());
		key.moveToFirst();
		assertEquals("Party", key.getString(key.getColumnIndexOrThrow("Subject")));
		assertEquals(3, key.getInt(key.getColumnIndexOrThrow("Entries")));
		assertEquals("0/3 tasks completed.", key.getString(key.getColumnIndexOrThrow("Percent")));
		List<String> tasks = new ArrayList<String>();
		for (Cursor t = db.getTodo("Party"); t.moveToNext(); )
			tasks.add(t.getString(t.getColumnIndexOrThrow("Todo")));
		assertEquals(3, tasks.size());
		// The contact becomes a task made of its name, a colon and its phone, e.g. "Ann Lee:
		// 555-0101"; order is not checked.
		assertTrue(tasks.containsAll(Arrays.asList("Buy cake", "Send invites", "Ann Lee: 555-0101")));
		db.close();

		Todo lists = Robolectric.setupActivity(Todo.class);
		// The summary counts lists and pending lists, here one of each.
		assertEquals("1 to-dos, 1 pending.", ((TextView) lists.findViewById(R.id.todosummary_count)).getText().toString());
		ListView list = lists.getListView();
		assertEquals(1, list.getAdapter().getCount());
		// getView builds the row so its text views can be read.
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("Party", ((TextView) row.findViewById(R.id.text1)).getText().toString());
		assertEquals("0/3 tasks completed.", ((TextView) row.findViewById(R.id.text3)).getText().toString());
	}

	/** With the subject added by its button, marking all is not refused. */
	@Test
	public void markAllAfterTheAddButton() {
		new_todo todo = openFromNotes();
		type(todo, R.id.subjectText, "Party", R.id.add_subject);
		type(todo, R.id.searchText, "Buy cake", R.id.add_entry);
		type(todo, R.id.searchText, "Send invites", R.id.add_entry);
		todo.findViewById(R.id.selectAll).performClick();
		assertEquals("Buy cake:1:Default Send invites:1:Default", TodoTest.tasks("Party"));
	}

	/** Sharing twice sends the tasks once each time. */
	@Test
	public void shareTwiceSendsTheTasksOnce() {
		new_todo todo = openFromNotes();
		type(todo, R.id.subjectText, "Party", R.id.add_subject);
		type(todo, R.id.searchText, "Buy cake", R.id.add_entry);
		todo.findViewById(R.id.share).performClick();
		todo.findViewById(R.id.share).performClick();
		// One press's worth of tasks, each followed by a comma, shows that the second share did
		// not append the tasks again.
		assertEquals("Buy cake,", shadowOf(todo).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
	}

	/** A picked contact with no phone adds no task. */
	@Test
	public void contactWithNoPhoneAddsNoTask() {
		Robolectric.setupContentProvider(Contacts7.class, ContactsContract.AUTHORITY);
		new_todo todo = openFromNotes();
		type(todo, R.id.subjectText, "Party", R.id.add_subject);
		todo.findViewById(R.id.import_contact).performClick();
		shadowOf(todo).receiveResult(shadowOf(todo).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "8")));
		assertEquals(0, todo.getListView().getAdapter().getCount());
	}

	@Test
	public void contactImportNeedsASubjectFirst() {
		new_todo todo = openFromNotes();
		todo.findViewById(R.id.import_contact).performClick();
		// Without a subject no picker is started, and a toast asks for one.
		assertNull(shadowOf(todo).getNextStartedActivity());
		assertEquals("Please add a subject before importing contacts.", ShadowToast.getTextOfLatestToast());
	}
}
