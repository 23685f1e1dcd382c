/*
 * Tests importing a web page as a note through the panel's import_file entry. A spinner dialog
 * choice leads to a URL dialog. With WebStandIn started and AsyncTasks run inline, a fetched page
 * becomes one note in Default whose subject is the address. A 404 saves nothing, and an address
 * with no protocol is refused with its own message.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImportFromUrlTest {
	private Notes notes;

	@Before
	public void setUp() {
		WebStandIn.start();
		// AsyncTask work runs on the calling thread, so the fetch finishes inside the looper idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		notes = Robolectric.setupActivity(Notes.class);
	}

	/** Panel import_file, the "From URL" choice, then the address typed in. */
	private void importUrl(String address) {
		notes.findViewById(R.id.import_file).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) shadowOf(choice).getView()).setSelection(2);
		choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the URL dialog appear before it is taken as the latest.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog url = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(url).getView()).setText(address);
		url.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// This idle runs the fetch and the UI updates it posts, so the toast and list are current
		// afterwards.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void importsAPageAsANote() {
		importUrl("http://example.org/list.txt");
		assertEquals("File successfully imported.", ShadowToast.getTextOfLatestToast());
		Cursor c = new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select Subject, MessageBody, Password, Folder from Notes", null);
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("http://example.org/list.txt", c.getString(0));
		// The body is the fetched text exactly, including its trailing newline.
		assertEquals("Text of http://example.org/list.txt\nfetched from example.org\n", c.getString(1));
		assertEquals("0", c.getString(2));
		assertEquals("Default", c.getString(3));
		// The list in the running Notes updates without a restart.
		assertEquals(1, notes.getListView().getAdapter().getCount());
	}

	@Test
	public void pageNotFoundSavesNothing() {
		importUrl("http://www.google.com/missing.txt"); // the stand-in answers 404
		assertEquals("An error has occured.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select _id from Notes", null).getCount());
	}

	@Test
	public void addressWithoutProtocolIsRefused() {
		importUrl("example.org/list.txt");
		// This message differs from the 404 case, so the address is refused by another path.
		assertEquals("Error importing text file.", ShadowToast.getTextOfLatestToast());
	}
}
