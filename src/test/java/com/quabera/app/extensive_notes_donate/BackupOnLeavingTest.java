/*
 * Checks what Notes does with its database when Back is pressed, for each value of
 * my_backup_preference. The outcomes are a quiet copy under external storage, no copy at all, or a
 * toast when the copy cannot be written. In every case the activity must still finish.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import java.io.File;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupOnLeavingTest {
	/**
	 * This is where the copy is expected: a file named Notes inside Notes/Exported_DB under
	 * external storage.
	 */
	private final File backup = new File(Environment.getExternalStorageDirectory(), "Notes/Exported_DB/Notes");

	/** Starts Notes with the saved backup choice and presses Back. */
	private static Notes leaveWith(int choice) {
		RuntimeEnvironment.getApplication().getSharedPreferences("PrefFile", 0).edit()
				.putInt("my_backup_preference", choice).commit();
		Screens.addNote("Dentist", "call at nine", "0", "Default");
		Screens.addNote("Groceries", "milk", "0", "Default");
		// AsyncTask work runs inline on the calling thread, so the copy is complete by the time
		// onKeyDown returns and the looper has been idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		// Back is delivered straight to onKeyDown. Idling the main looper then runs anything the
		// activity posted while leaving.
		notes.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return notes;
	}

	@Test
	public void backupChoiceOneCopiesTheDatabaseQuietly() {
		Notes notes = leaveWith(1);
		assertTrue(notes.isFinishing());
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The copy must hold both notes that leaveWith added.
		assertEquals(2, DatabaseUtils.queryNumEntries(copy, "Notes"));
		copy.close();
		// Choice 1 must leave no toast at all.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noBackupChoiceJustLeaves() {
		Notes notes = leaveWith(0);
		assertTrue(notes.isFinishing());
		assertFalse(backup.exists());
	}

	@Test
	public void aBackupThatCannotBeWrittenIsReported() throws IOException {
		// A plain file named Notes where the backup folder should go.
		new File(Environment.getExternalStorageDirectory(), "Notes").createNewFile();
		// With a plain file in the way the backup folder cannot be made, so choice 2 must report
		// the failure, and the activity still finishes.
		Notes notes = leaveWith(2);
		assertEquals("Failed to create a backup.", ShadowToast.getTextOfLatestToast());
		assertTrue(notes.isFinishing());
	}
}
