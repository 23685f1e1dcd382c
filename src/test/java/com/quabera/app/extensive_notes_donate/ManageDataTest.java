/*
 * Checks ManageData's export, import and automatic-backup setting against the app's database, with
 * DataDirectoryShadow installed as a Robolectric shadow. setUp opens a databaseHelper that the
 * test writes through, and fixes the backup file under Notes/Exported_DB in external storage.
 * Export writes that file, and import reads it back, so a row deleted in between returns under the
 * same id. The backup test saves a spinner choice in PrefFile, then leaves Notes with Back and
 * expects the file and a toast.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DataDirectoryShadow.class)
public class ManageDataTest {
	private databaseHelper db;
	private File backup;

	@Before
	public void setUp() {
		db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		// The file that export writes and that import reads when no path is typed.
		backup = new File(Environment.getExternalStorageDirectory(), "Notes/Exported_DB/Notes");
	}

	private ManageData start() {
		// As the panel's manage_db item starts it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageData.class);
		// The package name in EXTRA_SUBJECT matches what the manage_db panel item sends.
		intent.putExtra(Intent.EXTRA_SUBJECT, Notes.class.getPackage().getName());
		return Robolectric.buildActivity(ManageData.class, intent).setup().get();
	}

	private long note(String subject) {
		// Only the subject varies; the helper returns the new row id, which tests use with
		// fetchNote and deleteNote.
		return db.insertNote("d", subject, "body", "Mon", "1", "", "0", "t", 0L, 0.0, 0.0,
				"Default", "Default", "", "", "", "", "", 0L);
	}

	@Test
	public void exportDeleteImportBringsTheNoteBack() {
		long id = note("kept");
		ManageData manage = start();
		manage.findViewById(R.id.export_button).performClick();
		assertTrue(backup.isFile());

		// The delete comes after the export, so only the backup still holds the row.
		db.deleteNote(id);
		assertEquals(0, db.fetchNote(id).getCount());
		manage.findViewById(R.id.import_button).performClick();
		assertEquals("Database restored.", ShadowToast.getTextOfLatestToast());
		// The same id is found again, so the restored data is the exported copy.
		assertEquals(1, db.fetchNote(id).getCount());
	}

	@Test
	public void automaticBackupWithMessageWritesTheFileWhenLeavingNotes() {
		note("saved on leaving");
		ManageData manage = start();
		((Spinner) manage.findViewById(R.id.auto_backup)).setSelection(2);
		ShadowLooper.idleMainLooper();
		// The spinner position is stored as an int under my_backup_preference.
		assertEquals(2, manage.getSharedPreferences("PrefFile", 0).getInt("my_backup_preference", 0));

		// Makes the backup task run inline, so the file exists by the time the checks run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		// Back on Notes both starts the backup and finishes the screen.
		notes.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(backup.isFile());
		assertEquals("Backup successfully generated.", ShadowToast.getTextOfLatestToast());
		assertTrue(notes.isFinishing());
	}

	@Test
	public void importFromAMissingPathGivesAMessage() {
		ManageData manage = start();
		((EditText) manage.findViewById(R.id.importText)).setText("/nowhere/Notes");
		manage.findViewById(R.id.import_button).performClick();
		// A typed path replaces the default one, and a missing file is named in the toast.
		assertEquals("File not found: /nowhere/Notes", ShadowToast.getTextOfLatestToast());
	}
}
