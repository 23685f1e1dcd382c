/*
 * Walks the universal login from setup on login_screen to the password check that myLogin makes on
 * the next start of Notes. The setup test names the user, picks a photo from a gallery row made in
 * MediaStore, and enters a new password twice. It then checks the four PrefFile keys that were
 * written. A second Notes start must open myLogin, which shows the saved name and photo, clears a
 * wrong entry and returns RESULT_OK for the right one. The other tests cover a cancelled confirm
 * step, and Back at the login, which Notes answers by finishing.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The universal login set in login_screen and asked for by myLogin at each start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void universalLogin() throws Exception {
		Notes notes = FoldersTest.start();
		// The caps panel item is the one that opens login_screen.
		notes.findViewById(R.id.caps).performClick();
		login_screen login = Screens.next(notes);
		((EditText) login.findViewById(R.id.subjectText)).setText("Ann");
		// the photo, picked in the gallery
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "ann.png");
		image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// The insert returns a content URI whose DATA column holds a file path. The icon is copied
		// to that path so the picked image really decodes.
		Uri picked = login.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		Cursor data = login.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		data.moveToFirst();
		File photo = new File(data.getString(0));
		data.close();
		// Files.copy fails when the target's directory is missing, so the directory is created
		// first.
		photo.getParentFile().mkdirs();
		Files.copy(Paths.get("src/main/res/drawable/icon.png"), photo.toPath());
		login.findViewById(R.id.photo_button).performClick();
		Intent pick = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick result is the content URI, but login_photo is later expected to hold the file
		// path taken from DATA, not the URI.
		shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		login.findViewById(R.id.save_button).performClick();
		assertEquals("New Password:", AppDialogs.title());
		AppDialogs.enter("1234");
		assertEquals("Confirm:", AppDialogs.title());
		AppDialogs.enter("4321");
		// A mismatch ends the flow with a toast, so Save must be pressed again to restart from New
		// Password.
		assertEquals("Passwords do not match.", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.save_button).performClick();
		assertEquals("New Password:", AppDialogs.title());
		AppDialogs.enter("1234");
		AppDialogs.enter("1234");
		assertEquals("Universal login enabled.", ShadowToast.getTextOfLatestToast());
		// A successful enable closes login_screen.
		assertTrue(login.isFinishing());
		// Mode 0 is MODE_PRIVATE. Notes reads the same PrefFile that login_screen wrote.
		SharedPreferences prefs = notes.getSharedPreferences("PrefFile", 0);
		assertEquals("Ann", prefs.getString("login_name", null));
		assertEquals(photo.getPath(), prefs.getString("login_photo", null));
		assertEquals("1234", prefs.getString("storedPassword", null));
		// The flag is stored as the string "true", not as a boolean.
		assertEquals("true", prefs.getString("universal_login", null));

		// the next start asks for it: a wrong password is refused, the right one passes
		Notes next = FoldersTest.start();
		myLogin ask = Screens.next(next);
		assertEquals("Welcome back, Ann", ((TextView) ask.findViewById(R.id.welcomeText)).getText().toString());
		assertNotNull(((ImageView) ask.findViewById(R.id.ImageView01)).getDrawable());
		EditText box = (EditText) ask.findViewById(R.id.subjectText);
		box.setText("123");
		ask.findViewById(R.id.save_button).performClick();
		assertEquals("Password Incorrect.", ShadowToast.getTextOfLatestToast());
		// A wrong password empties the box and leaves the screen open for another try.
		assertEquals("", box.getText().toString());
		assertFalse(ask.isFinishing());
		box.setText("1234");
		ask.findViewById(R.id.save_button).performClick();
		assertTrue(ask.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
		// Robolectric does not carry one activity's result to another, so RESULT_OK is handed to
		// Notes by hand. Notes then keeps running and writes last_login.
		shadowOf(next).receiveResult(ask.getIntent(), Activity.RESULT_OK, null);
		assertFalse(next.isFinishing());
		// "Never" is only the fallback, so any other value shows that a login time was stored.
		assertFalse(prefs.getString("last_login", "Never").equals("Never"));
	}

	/** A new password cancelled at the confirm step is forgotten: the next Enable asks for a new one again. */
	@Test
	public void cancelledNewPasswordIsForgotten() {
		Notes notes = FoldersTest.start();
		notes.findViewById(R.id.caps).performClick();
		login_screen login = Screens.next(notes);
		login.findViewById(R.id.save_button).performClick();
		AppDialogs.enter("1234");
		assertEquals("Confirm:", AppDialogs.title());
		// Cancels at the Confirm step, after a first password has already been typed.
		AppDialogs.press(AlertDialog.BUTTON_NEGATIVE);
		login.findViewById(R.id.save_button).performClick();
		// Seeing New Password again rather than Confirm shows that the cancelled first entry was
		// not kept.
		assertEquals("New Password:", AppDialogs.title());
	}

	@Test
	public void backAtTheLoginClosesTheApp() {
		SharedPreferences.Editor prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("PrefFile", 0).edit();
		// A stored password and universal_login "true" are enough to make Notes ask for the login.
		// commit writes at once, before Notes reads the preferences.
		prefs.putString("storedPassword", "1234").putString("universal_login", "true").commit();
		Notes notes = FoldersTest.start();
		myLogin ask = Screens.next(notes);
		// Back on the login screen ends it with RESULT_CANCELED.
		ask.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(ask).getResultCode());
		shadowOf(notes).receiveResult(ask.getIntent(), Activity.RESULT_CANCELED, null);
		// A cancelled login makes Notes finish, which closes the app.
		assertTrue(notes.isFinishing());
	}
}
