/*
 * Robolectric tests for NoteEdit. They cover field edits made through its dialogs, copying a note
 * to a folder, clearing and saving, attaching pictures and files, and deleting a note with its
 * comments. The last test runs the same Find/Replace check in the three editor activities. Editors
 * are started from the intent that a Notes long-press produces, and paused and resumed around
 * results as the platform would do. This lets onActivityResult and list refreshes run in their
 * usual order. MediaStub stands in for the media store so that picked and captured pictures
 * resolve to file paths. The db field opens its own helper for seeding rows and reading them back.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing a note (4), attaching pictures and files (5) and deleting it in NoteEdit (8). */
@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {
	/** The device's media store: the file path (column _data) of each picture it holds. */
	public static class MediaStub extends ContentProvider {
		/**
		 * Maps each content URI to the file path that query reports for it. Tests put entries in
		 * directly, and insert adds to it as well.
		 */
		final Map<Uri, String> files = new HashMap<Uri, String>();
		/**
		 * The URI returned by the most recent insert, which lets a test find the path given to a
		 * camera capture.
		 */
		Uri last;

		@Override public boolean onCreate() { return true; }

		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// The cursor always holds exactly one row with a single _data column. An unknown URI
			// yields a null path, because HashMap.get returns null for it.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { files.get(uri) });
			return c;
		}

		@Override public Uri insert(Uri uri, ContentValues values) {
			// The new URI appends the map size plus one to the given one. With only the beach
			// entry present, the first insert gets the suffix 2.
			last = Uri.withAppendedPath(uri, String.valueOf(files.size() + 1));
			// The stored path is the TITLE value placed under /sdcard/DCIM/.
			files.put(last, "/sdcard/DCIM/" + values.getAsString(MediaStore.Images.Media.TITLE));
			return last;
		}

		@Override public String getType(Uri uri) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * The helper is opened when each test instance is created, so seeding and reads share it.
	 */
	private final databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();

	private Cursor row(long id) {
		return db.fetchNote(id);
	}

	private static String col(Cursor c, String name) {
		return c.getString(c.getColumnIndexOrThrow(name));
	}

	/** Long-press Edit on the row: the NoteEdit it starts, run as Android runs it. */
	private static ActivityController<NoteEdit> edit(Notes notes, long id) {
		NotesListTest.contextItem(notes, id, R.id.edit_note);
		Intent started = shadowOf(notes).getNextStartedActivity();
		// setup runs NoteEdit through create, start and resume with the started intent. The
		// returned controller lets a test pause and resume the editor later.
		return Robolectric.buildActivity(NoteEdit.class, started).setup();
	}

	private static void idle() {
		// Runs tasks queued on the main looper, so work posted by a dialog button has finished
		// before the database is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the item in the spinner of the dialog that {@code view} opens, then Ok. */
	private static void pick(NoteEdit note, int view, int item) {
		note.findViewById(view).performClick();
		((Spinner) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setSelection(item);
		AppDialogs.ok();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void type(Dialog d, int id, String text) {
		((TextView) d.findViewById(id)).setText(text);
	}

	@Test
	public void editNote() {
		db.insertTodo("EN_Custom_Folders", "Work", 3, "Created");
		long groceries = Screens.addNote("Groceries", "milk and bread", "0", "Default");
		long ideas = Screens.addNote("Ideas", "a garden", "0", "Default");
		ActivityController<Notes> list = Robolectric.buildActivity(Notes.class).setup();
		Notes notes = list.get();
		// Notes is paused as it would be while NoteEdit covers it. The later resume is what makes
		// it refresh its list.
		list.pause();
		NoteEdit note = edit(notes, groceries).get();
		assertEquals("milk and bread", ((EditText) note.findViewById(R.id.textBody)).getText().toString());

		type(note, R.id.subjectText, "Weekly groceries");
		shadowOf(note).clickMenuItem(R.id.find_replace);
		Dialog find = ShadowDialog.getLatestDialog();
		// dayofweek holds the text to find and dayofmonth the replacement. testdom runs Find, then
		// buy_pro applies the change.
		type(find, R.id.dayofweek, "milk");
		type(find, R.id.dayofmonth, "oat milk");
		find.findViewById(R.id.testdom).performClick();
		find.findViewById(R.id.buy_pro).performClick();
		// Priority index 2 is expected to show as High. Folder index 0 is Work, the only folder
		// seeded.
		pick(note, R.id.priority_text, 2);
		assertEquals("PRIORITY: High", ((TextView) note.findViewById(R.id.priority_text)).getText().toString());
		pick(note, R.id.which_folder, 0);
		assertEquals("FOLDER: Work", ((TextView) note.findViewById(R.id.which_folder)).getText().toString());
		// A new date; the empty time field keeps the note's time.
		shadowOf(note).clickMenuItem(R.id.edit_date);
		Dialog date = ShadowDialog.getLatestDialog();
		type(date, R.id.datevalue, "Jan 05, 2027 09:30 AM");
		date.findViewById(R.id.buy_pro).performClick();
		assertEquals("Modifications successfully applied.", ShadowToast.getTextOfLatestToast());
		note.findViewById(R.id.save_button).performClick();
		assertTrue(note.isFinishing());

		// Handing the result back and resuming Notes mirrors a return from the editor, after which
		// the saved row is read.
		shadowOf(notes).receiveResult(note.getIntent(), Activity.RESULT_OK, null);
		list.resume();
		Cursor c = row(groceries);
		assertEquals("Weekly groceries", col(c, "Subject"));
		assertEquals("oat milk and bread", col(c, "MessageBody"));
		assertEquals("High", col(c, "Priority"));
		assertEquals("Work", col(c, "Folder"));
		assertEquals("Jan 05, 2027 09:30 AM", col(c, "Date"));
		assertEquals("10:00", col(c, "Time"));
		// Modified must be above a fixed threshold, which shows the save wrote a fresh value
		// rather than leaving the field empty.
		assertTrue(c.getLong(c.getColumnIndexOrThrow("Modified")) > 1765700000L);
		assertEquals("Ideas", col(row(ideas), "Subject"));
		// The list shows the Default folder, which the note has left.
		assertEquals(Arrays.asList("Ideas"), NotesListTest.subjects(notes));
	}

	@Test
	public void copyAndClearFromViewNote() {
		db.insertTodo("EN_Custom_Folders", "Work", 3, "Created");
		long id = Screens.addNote("Groceries", "milk", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		ViewNote view = ViewNoteTest.tap(notes, id);
		view.findViewById(R.id.edit).performClick();
		NoteEdit note = Screens.next(view);

		shadowOf(note).clickMenuItem(R.id.copy_folder);
		// The copy goes to Work, the only folder. It is a separate row, so the later edits to the
		// original must not reach it.
		AppDialogs.ok();
		assertEquals("Copy successful.", ShadowToast.getTextOfLatestToast());
		note.findViewById(R.id.clear_button).performClick();
		AppDialogs.ok();
		assertEquals("", ((EditText) note.findViewById(R.id.subjectText)).getText().toString());
		assertEquals("", ((EditText) note.findViewById(R.id.textBody)).getText().toString());
		type(note, R.id.subjectText, "Hardware");
		type(note, R.id.textBody, "nails");
		note.findViewById(R.id.save_button).performClick();

		// The single Work row still carries the values from before the clear, while the original
		// row holds the new subject and body.
		Cursor work = db.searchFolders("Work", 1, "!=1");
		assertEquals(1, work.getCount());
		work.moveToFirst();
		assertEquals("Groceries", col(work, "Subject"));
		assertEquals("milk", col(work, "MessageBody"));
		assertEquals("Hardware", col(row(id), "Subject"));
		assertEquals("nails", col(row(id), "MessageBody"));
	}

	@Test
	public void attachPicturesAndFiles() {
		MediaStub media = Robolectric.setupContentProvider(MediaStub.class, "media");
		Uri beach = Uri.parse("content://media/external/images/media/7");
		media.files.put(beach, "/sdcard/DCIM/beach.jpg");
		long id = Screens.addNote("Trip", "the coast", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		ActivityController<NoteEdit> screen = edit(notes, id);
		NoteEdit note = screen.get();

		shadowOf(note).clickMenuItem(R.id.add_image);
		answer(screen, Intent.ACTION_PICK, new Intent().setData(beach));
		// The picture opens before any save.
		note.findViewById(R.id.ImageView01).performClick();
		// The picked content URI has already been turned into a file URI through MediaStub's _data
		// path.
		assertEquals(Uri.parse("file:///sdcard/DCIM/beach.jpg"), shadowOf(note).getNextStartedActivity().getData());
		shadowOf(note).clickMenuItem(R.id.camera_image);
		// The camera returns no data, so the photo's path can only come from the entry NoteEdit
		// inserted into MediaStub.
		answer(screen, MediaStore.ACTION_IMAGE_CAPTURE, null);
		String photo = media.files.get(media.last);
		shadowOf(note).clickMenuItem(R.id.attach_pdf);
		assertEquals("application/pdf", shadowOf(note).peekNextStartedActivity().getType());
		answer(screen, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.parse("file:///sdcard/Download/plan.pdf")));
		// The picture, the photo and the PDF fill all three slots, hence 0 remaining. A fourth
		// pick is then turned away.
		assertEquals("Media successfully attached, 0 media slots remaining.", ShadowToast.getTextOfLatestToast());
		// A fourth picture has no slot left.
		shadowOf(note).clickMenuItem(R.id.add_image);
		answer(screen, Intent.ACTION_PICK, new Intent().setData(beach));
		assertEquals("All media slots filled.", ((TextView) note.findViewById(R.id.delete_message)).getText().toString());

		type(note, R.id.caption1, "Beach");
		type(note, R.id.caption2, "_application/mimeType");
		note.findViewById(R.id.save_button).performClick();
		// The save is refused while a caption equals the reserved value, and the editor stays
		// open.
		assertEquals("_application/mimeType is reserved.", ShadowToast.getTextOfLatestToast());
		assertFalse(note.isFinishing());
		type(note, R.id.caption2, "Harbour");
		note.findViewById(R.id.save_button).performClick();
		assertTrue(note.isFinishing());

		Cursor c = row(id);
		assertEquals("/sdcard/DCIM/beach.jpg", col(c, "Image"));
		assertEquals(photo, col(c, "Optional"));
		assertEquals("/sdcard/Download/plan.pdf", col(c, "Optional2"));
		assertEquals("Beach", col(c, "Optional3"));
		assertEquals("Harbour", col(c, "Optional4"));
		// Image, Optional and Optional2 hold the three attachments in order, and Optional3 and
		// Optional4 hold the captions.
		assertEquals("_application/mimeType", col(c, "Optional5"));

		// The viewer shows both pictures in its HTML view and the file as a link.
		shadowOf(notes).receiveResult(note.getIntent(), Activity.RESULT_OK, null);
		ViewNote view = ViewNoteTest.tap(notes, id);
		assertEquals("FILE 1", ((TextView) view.findViewById(R.id.video_play3)).getText().toString());
		view.findViewById(R.id.web_view).performClick();
		// The HTML puts the body first, then each picture at width 160 in slot order. The PDF is
		// not embedded in the page and is shown instead as FILE 1.
		assertEquals("<html><body>the coast<br /><img src=\"/sdcard/DCIM/beach.jpg\" width=160 /><br /><img src=\""
				+ photo + "\" width=160 /></body></html>",
				shadowOf(view).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/** The picker or camera that NoteEdit started answers; NoteEdit pauses meanwhile, as on a device. */
	private static void answer(ActivityController<NoteEdit> screen, String action, Intent data) {
		Intent asked = shadowOf(screen.get()).getNextStartedActivity();
		// The started intent must have the expected action, so a wrong picker fails here instead
		// of yielding a confusing result later.
		assertEquals(action, asked.getAction());
		screen.pause();
		shadowOf(screen.get()).receiveResult(asked, Activity.RESULT_OK, data);
		// Pausing first and resuming after delivery matches the lifecycle around a real picker, so
		// NoteEdit sees the result before it resumes.
		screen.resume();
	}

	@Test
	public void deleteFromNoteEditTakesTheComments() {
		long groceries = Screens.addNote("Groceries", "milk", "0", "Default");
		long ideas = Screens.addNote("Ideas", "a garden", "0", "Default");
		// State 2 rows keyed by a note's id as text are what getCommentCount counts for that note.
		// Each note gets one such row.
		db.insertTodo(String.valueOf(groceries), "cheap one", 2, "Default");
		db.insertTodo(String.valueOf(ideas), "roses", 2, "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		NoteEdit note = edit(notes, groceries).get();
		note.findViewById(R.id.discard_button).performClick();
		// The negative button cancels, so the note must still exist after the queued work runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, row(groceries).getCount());
		note.findViewById(R.id.discard_button).performClick();
		AppDialogs.ok();
		assertTrue(note.isFinishing());

		// The result is cancelled, yet the list is still expected to drop Groceries. The comment
		// for Ideas must survive the deletion.
		shadowOf(notes).receiveResult(note.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("Ideas"), NotesListTest.subjects(notes));
		assertEquals(0, row(groceries).getCount());
		assertEquals(0, db.getCommentCount(String.valueOf(groceries)));
		assertEquals(1, db.getCommentCount(String.valueOf(ideas)));
	}

	/** Find/Replace's Apply pressed before Find applies the replacement, taken as typed, to the body, in NoteEdit, EditAudio and EditVideo. */
	@Test
	public void applyBeforeFindReplacesInTheBody() {
		long text = Screens.addNote("Groceries", "milk (2) and bread", "0", "Default");
		long talk = StatusBarTest.addMedia("Talk", "milk (2) and bread", "2", "/sdcard/talk.3gp");
		long clip = StatusBarTest.addMedia("Clip", "milk (2) and bread", "3", "/sdcard/clip.mp4");
		Notes notes = Robolectric.setupActivity(Notes.class);
		for (long id : new long[] { text, talk, clip }) {
			NotesListTest.contextItem(notes, id, R.id.edit_note);
			Activity editor = Screens.next(notes);
			shadowOf(editor).clickMenuItem(R.id.find_replace);
			Dialog find = ShadowDialog.getLatestDialog();
			// The parentheses make a literal match matter: read as a regular expression, "milk
			// (2)" would match "milk 2" and leave the body unchanged.
			type(find, R.id.dayofweek, "milk (2)");
			type(find, R.id.dayofmonth, "oat milk");
			find.findViewById(R.id.buy_pro).performClick();
			assertEquals("oat milk and bread", ((TextView) editor.findViewById(R.id.textBody)).getText().toString());
		}
	}
}
