/*
 * Tests of sharing and exporting notes, from the Notes long-press menu and from the viewers.
 * Sharing is checked through the SEND or SEND_MULTIPLE intent the screen starts: its subject, text
 * and attached file URIs. Exporting is checked by reading the file written under the Notes folder
 * of external storage, and by the toast shown. startWith seeds two notes and returns their ids
 * through the array.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareExportTest {
	private static Notes startWith(long[] ids) {
		// The body has a line break so the export check proves the text is written unchanged.
		ids[0] = Screens.addNote("Dentist", "call at nine\nbring the card", "0", "Default");
		ids[1] = Screens.addNote("Groceries", "milk", "0", "Default");
		return Robolectric.buildActivity(Notes.class).setup().get();
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	private static File notesDir() {
		// Exports land here, one file per note, named after its subject.
		return new File(Environment.getExternalStorageDirectory(), "Notes");
	}

	@Test
	public void shareNoteFromTheListSendsSubjectAndBody() {
		long[] ids = new long[2];
		Notes notes = startWith(ids);
		// The second note is shared by id, so a share of the first note would fail the assertions.
		notes.onContextItemSelected(Screens.contextItem(R.id.share_note, ids[1]));
		Intent chooser = shadowOf(notes).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real SEND intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Groceries", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("milk", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareFromTheViewerSendsEveryAttachedImage() throws IOException {
		File dir = notesDir();
		dir.mkdirs();
		File one = new File(dir, "one.png"), two = new File(dir, "two.png");
		// The path is relative to the module directory the tests run from; both attachments are
		// copies of the app icon.
		Files.copy(Paths.get("src/main/res/drawable/icon.png"), one.toPath());
		Files.copy(Paths.get("src/main/res/drawable/icon.png"), two.toPath());
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		// The two image paths sit in separate fields of the note, and the share lists them in that
		// order: one, then two.
		db.insertNote("12/14/2026", "Trip", "photos", "Monday", "14", one.getPath(), "0", "10:00", 0L, 0.0, 0.0,
				"Default", "Default", two.getPath(), "Default", "", "", "Default", 1765700000L);
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		shadowOf(notes.getListView()).performItemClick(0);
		ViewNote view = Screens.next(notes);
		view.findViewById(R.id.share).performClick();
		Intent send = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertEquals("Trip", send.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
		assertEquals("photos", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		assertEquals(Arrays.asList(Uri.fromFile(one), Uri.fromFile(two)),
				send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
	}

	/** An audio note with no recording is shared as text, with no file attached. */
	@Test
	public void shareAnAudioNoteWithNoRecordingAttachesNoFile() {
		long id = StatusBarTest.addMedia("Talk", "no recording yet", "2", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.folder_audio).performClick();
		// Opens the audio folder's list and taps the row with this id to reach its viewer.
		ViewAudioNote view = StatusBarTest.tap(Screens.next(notes), id);
		view.findViewById(R.id.share).performClick();
		Intent send = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("no recording yet", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		// With "Default" in the recording field the share is plain SEND, with no stream extra.
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void exportToSdFromTheListWritesTheBody() throws IOException {
		long[] ids = new long[2];
		Notes notes = startWith(ids);
		notes.onContextItemSelected(Screens.contextItem(R.id.export_to_sd, ids[0]));
		assertEquals("Note saved to SD card", ShadowToast.getTextOfLatestToast());
		assertEquals("call at nine\nbring the card", read(new File(notesDir(), "Dentist")));
		// Only the chosen note is exported; Groceries leaves no file.
		assertFalse(new File(notesDir(), "Groceries").exists());
	}

	@Test
	public void exportAndShareFromTheViewerSendsTheFile() throws IOException {
		long[] ids = new long[2];
		Notes notes = startWith(ids);
		shadowOf(notes.getListView()).performItemClick(1);
		ViewNote view = Screens.next(notes);
		view.findViewById(R.id.export).performClick();
		AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Item 1 of the export dialog writes the file and then shares it.
		shadowOf(choose).clickOnItem(1);
		File file = new File(notesDir(), "Groceries");
		assertEquals("milk", read(file));
		Intent send = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void exportOfASubjectThatIsNoFileNameGivesAMessage() {
		// The slash makes the subject a path through a folder "1" that was never made, so the
		// write fails and the error toast shows.
		long id = Screens.addNote("1/2 price", "coupons", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.onContextItemSelected(Screens.contextItem(R.id.export_to_sd, id));
		assertEquals("Unable to write to SD card.", ShadowToast.getTextOfLatestToast());
	}
}
