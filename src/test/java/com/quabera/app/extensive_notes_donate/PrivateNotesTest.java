/*
 * Covers private notes and the app password: creating and locking private notes, the prompt that
 * guards the private folder and the private view, and changing, resetting and generating a
 * password. Prompts are answered through AppDialogs in the order Notes raises them. Each password
 * change is confirmed by reading the storedPassword key of PrefFile.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 and 15: private notes behind the password, and the app password itself. */
@RunWith(RobolectricTestRunner.class)
public class PrivateNotesTest {
	/** Finishes a screen opened from Notes and hands its result back, as Android does. */
	private static void back(Notes notes, Activity screen) {
		// A screen that saved must already be finishing. Its result is handed to Notes with the
		// screen's own intent, as the request Notes made.
		assertTrue(screen.isFinishing());
		shadowOf(notes).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
	}

	private static String password(Context context) {
		return context.getSharedPreferences("PrefFile", 0).getString("storedPassword", null);
	}

	@Test
	public void privateNotes() {
		Screens.addNote("Plan", "q3", "0", "Default");
		Screens.addNote("Paint", "walls", "0", "Default");
		Notes notes = FoldersTest.start();
		notes.findViewById(R.id.new_private).performClick();
		// new_private opens a NewNote whose save marks the note private, as the Password value of
		// 1 in its row shows.
		NewNote pin = Screens.next(notes);
		((EditText) pin.findViewById(R.id.subjectText)).setText("Pin");
		pin.findViewById(R.id.save_button).performClick();
		back(notes, pin);
		assertEquals("Pin|1|Default", FoldersTest.query("SELECT Subject, Password, Folder FROM Notes WHERE Subject='Pin'"));
		// The private note stays off the list, leaving Plan and Paint.
		assertEquals(2, notes.getListView().getAdapter().getCount());

		// NoteEdit's lock makes a saved note private
		FoldersTest.context(notes, 0, R.id.edit_note);
		NoteEdit edit = Screens.next(notes);
		shadowOf(edit).clickMenuItem(R.id.lock_note);
		assertEquals("Note made private.", ((TextView) edit.findViewById(R.id.delete_message)).getText().toString());
		edit.findViewById(R.id.save_button).performClick();
		back(notes, edit);
		assertEquals("1", FoldersTest.query("SELECT Password FROM Notes WHERE Subject='Plan'"));
		// Once locked, Plan leaves the list, so only Paint remains.
		assertEquals(1, notes.getListView().getAdapter().getCount());

		// PrivateNotes: the first time the password is made, then asked for
		notes.findViewById(R.id.folder_private).performClick();
		// With no password stored yet, the first open asks for a new one and then shows both
		// private notes.
		assertEquals("New Password:", AppDialogs.title());
		AppDialogs.enter("1234");
		assertEquals(2, ((PrivateNotes) Screens.next(notes)).getListView().getAdapter().getCount());
		notes.findViewById(R.id.folder_private).performClick();
		assertEquals("Enter Password:", AppDialogs.title());
		AppDialogs.enter("12345");
		assertEquals("Password Incorrect.", ShadowToast.getTextOfLatestToast());
		// A wrong password starts no screen.
		assertNull(shadowOf(notes).getNextStartedActivity());
		notes.findViewById(R.id.folder_private).performClick();
		AppDialogs.enter("1234");
		assertEquals(2, ((PrivateNotes) Screens.next(notes)).getListView().getAdapter().getCount());
	}

	/** The panel's private view: on with a first password, off, and on again with it. */
	@Test
	public void privateViewShowsAndHidesPrivateNotes() {
		Screens.addNote("Plan", "q3", "0", "Default");
		Screens.addNote("Pin", "0042", "1", "Default");
		Notes notes = FoldersTest.start();
		assertEquals(1, notes.getListView().getAdapter().getCount());
		// The first click of display_private sets a password and shows both notes. The second
		// click hides Pin without asking. Turning the view on again asks for the stored password.
		notes.findViewById(R.id.display_private).performClick();
		assertEquals("New Password:", AppDialogs.title());
		AppDialogs.enter("1234");
		assertEquals(2, notes.getListView().getAdapter().getCount());
		notes.findViewById(R.id.display_private).performClick();
		assertEquals(1, notes.getListView().getAdapter().getCount());
		notes.findViewById(R.id.display_private).performClick();
		assertEquals("Enter Password:", AppDialogs.title());
		AppDialogs.enter("1234");
		assertEquals(2, notes.getListView().getAdapter().getCount());
	}

	@Test
	public void createChangeAndResetThePassword() {
		Notes notes = FoldersTest.start();
		notes.findViewById(R.id.change_password).performClick();
		assertEquals("Manage Password", AppDialogs.title());
		AppDialogs.pick(0); // Create/Edit Password
		assertEquals("New Password:", AppDialogs.title());
		AppDialogs.enter("1234");
		assertEquals("Password Successfully Updated.", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", password(notes));

		notes.findViewById(R.id.change_password).performClick();
		AppDialogs.pick(0);
		// Once a password exists, changing it first asks for the current one; a wrong entry leaves
		// the stored value unchanged.
		assertEquals("Current Password:", AppDialogs.title());
		AppDialogs.enter("0000");
		assertEquals("Password Incorrect.", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", password(notes));
		notes.findViewById(R.id.change_password).performClick();
		AppDialogs.pick(0);
		AppDialogs.enter("1234");
		// The first entry answers the Current Password prompt and the second sets the new
		// password.
		AppDialogs.enter("5678");
		assertEquals("5678", password(notes));

		// reset: private notes go, the password becomes 0000
		Screens.addNote("Pin", "0042", "1", "Default");
		Screens.addNote("Plan", "q3", "0", "Default");
		notes.findViewById(R.id.change_password).performClick();
		AppDialogs.pick(1); // Reset Password
		assertEquals("Reset Password", AppDialogs.title());
		// Reset deletes the private Pin, keeps Plan, and sets the stored password to the value
		// asserted below.
		AppDialogs.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Password successfully reset.", ShadowToast.getTextOfLatestToast());
		assertEquals("0000", password(notes));
		assertEquals("Plan", FoldersTest.query("SELECT Subject FROM Notes"));
	}

	/** A password made with a trailing space opens the private notes when typed the same way. */
	@Test
	public void passwordWithASpaceIsTakenAsTyped() {
		Notes notes = FoldersTest.start();
		notes.findViewById(R.id.change_password).performClick();
		AppDialogs.pick(0); // Create/Edit Password
		// The trailing space is kept both when the password is stored and when it is checked, so
		// the same typed text matches.
		AppDialogs.enter("1234 ");
		notes.findViewById(R.id.folder_private).performClick();
		AppDialogs.enter("1234 ");
		assertTrue(Screens.next(notes) instanceof PrivateNotes);
	}

	@Test
	public void randomPasswordToTheClipboard() {
		Notes notes = FoldersTest.start();
		notes.findViewById(R.id.change_password).performClick();
		AppDialogs.pick(2); // Random Password
		assertEquals("Max Password Length", AppDialogs.title());
		// A length below 2 is rejected with a toast, and no password is shown.
		AppDialogs.enter("1");
		assertEquals("Please enter an integer greater than one.", ShadowToast.getTextOfLatestToast());

		notes.findViewById(R.id.change_password).performClick();
		AppDialogs.pick(2);
		AppDialogs.enter("12");
		assertEquals("Random Password", AppDialogs.title());
		String shown = ((TextView) AppDialogs.view()).getText().toString();
		// A length of 12 gives exactly 12 letters or digits.
		assertTrue(shown, shown.matches("[0-9a-zA-Z]{12}"));
		// The positive button copies the shown text to the clipboard.
		AppDialogs.press(AlertDialog.BUTTON_POSITIVE); // Copy
		assertEquals("Password copied to clipboard.", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) notes.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(shown, clip.getText().toString());
	}

	/** Edit in a row's context menu opens a days-until or private note as a tap on the row does. */
	@Test
	public void contextEditOpensWhatATapOpens() {
		long trip = Screens.addNote("Trip", "12 days", "11", "Default");
		long pin = Screens.addNote("Pin", "0042", "1", "Default");
		// private view on, as the panel's Display Private leaves it
		RuntimeEnvironment.getApplication().getSharedPreferences("PrefFile", 0).edit().putString("show_private", "!=15").commit();
		Notes notes = FoldersTest.start();
		assertEquals(2, notes.getListView().getAdapter().getCount());
		NotesListTest.contextItem(notes, trip, R.id.edit_note);
		// Trip opens in ViewNote, as a tap would open it, not in NoteEdit.
		ViewNote opened = Screens.next(notes);
		assertEquals(trip, opened.getIntent().getLongExtra("_id", 0));

		NotesListTest.contextItem(notes, pin, R.id.edit_note);
		// The private note first asks for a password, here a new one, and opens only after it is
		// entered.
		assertEquals("New Password:", AppDialogs.title());
		AppDialogs.enter("1234");
		opened = Screens.next(notes);
		assertEquals(pin, opened.getIntent().getLongExtra("_id", 0));
	}
}
