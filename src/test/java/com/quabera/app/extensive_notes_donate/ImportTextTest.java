/*
 * Drives the Notes screen's import_file panel item under Robolectric and checks the note that each
 * way of importing creates. importBy seeds one note, opens Notes, picks a way in the first
 * dialog's spinner and confirms it. Each test then either fills the typed-path dialog or answers
 * the picker intent that was started. The seeded id is kept in saved so that imported can fetch
 * the row inserted right after it. The list count tells whether a note was added (2) or not (1).
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImportTextTest {
	/**
	 * Robolectric tracks the last dialog shown, so this must be called after the click that opens
	 * the dialog the caller wants.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void ok(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the click posted, so the next dialog or toast exists before the test looks
		// for it.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Row id of the seeded note. imported reads saved + 1, so the import must be the very next
	 * insert: a seed of 1 means the import is row 2.
	 */
	private long saved;

	/** Panel import_file, then the way to import: 0 file picker, 1 path, 2 URL. */
	private Notes importBy(int way) {
		// The seed makes the list start at one entry, so a successful import shows as a count of
		// 2.
		saved = Screens.addNote("Dentist", "call at nine", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.import_file).performClick();
		((Spinner) shadowOf(dialog()).getView()).setSelection(way);
		// Confirms the chosen way: way 1 opens a dialog with a text box, and way 0 starts the file
		// picker.
		ok(dialog());
		return notes;
	}

	private static File file(String name, String text) throws IOException {
		// Files go under Notes/ in external storage, and the typed-path test enters its path
		// relative to that directory.
		File f = new File(Environment.getExternalStorageDirectory(), "Notes/" + name);
		// Creates Notes/ if it is missing; without it Files.write throws because the parent
		// directory does not exist.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** The note saved after the one the app started with. */
	private Cursor imported() {
		return new databaseHelper(RuntimeEnvironment.getApplication()).open().fetchNote(saved + 1);
	}

	private static String column(Cursor c, String name) {
		return c.getString(c.getColumnIndexOrThrow(name));
	}

	@Test
	public void importByTypedPathMakesANote() throws IOException {
		file("packing.txt", "passport\ntickets");
		Notes notes = importBy(1);
		((EditText) shadowOf(dialog()).getView()).setText("Notes/packing.txt");
		ok(dialog());
		assertEquals("File successfully imported.", ShadowToast.getTextOfLatestToast());
		Cursor note = imported();
		assertEquals("Notes/packing.txt", column(note, "Subject"));
		// The stored body ends with a line break that the file lacks, so every line read, the last
		// one included, is followed by one.
		assertEquals("passport\ntickets\n", column(note, "MessageBody"));
		// "0" is the password value that plain, non-private notes get.
		assertEquals("0", column(note, "Password"));
		assertEquals(2, notes.getListView().getAdapter().getCount());
	}

	@Test
	public void importByFilePickerMakesANoteNamedAfterTheFile() throws IOException {
		File picked = file("recipes.txt", "soup\nbread");
		Notes notes = importBy(0);
		Intent picker = shadowOf(notes).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("text/*", picker.getType());
		// With a file URI the subject is only the file's name, not the relative path that the
		// typed case stores.
		shadowOf(notes).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Cursor note = imported();
		assertEquals("recipes.txt", column(note, "Subject"));
		assertEquals("soup\nbread\n", column(note, "MessageBody"));
		assertEquals(2, notes.getListView().getAdapter().getCount());
	}

	/** Pickers mostly hand back a content URI, which is no file path. */
	@Test
	public void importByFilePickerReadsAContentUri() {
		Notes notes = importBy(0);
		Intent picker = shadowOf(notes).getNextStartedActivity();
		Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/recipes.txt");
		// The shadow resolver hands back these bytes for this URI, so this test passes only if the
		// import reads through the content resolver rather than opening a path.
		shadowOf(notes.getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream("soup\nbread".getBytes(StandardCharsets.UTF_8)));
		shadowOf(notes).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals("File successfully imported.", ShadowToast.getTextOfLatestToast());
		Cursor note = imported();
		assertEquals("recipes.txt", column(note, "Subject"));
		assertEquals("soup\nbread\n", column(note, "MessageBody"));
	}

	@Test
	public void aTypedPathWithNoFileGivesAMessage() {
		Notes notes = importBy(1);
		((EditText) shadowOf(dialog()).getView()).setText("Notes/missing.txt");
		ok(dialog());
		// A missing file ends in the error toast, and the list stays at the single seeded note.
		assertEquals("Error importing text file.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, notes.getListView().getAdapter().getCount());
	}

	@Test
	public void withoutAFilePickerTheUserIsTold() {
		// With activity checking on, startActivity throws when nothing resolves the intent, so the
		// picker cannot start and the app shows its message.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		importBy(0);
		assertEquals("Importing via SD requires a 3rd party file manager.", ShadowToast.getTextOfLatestToast());
	}
}
