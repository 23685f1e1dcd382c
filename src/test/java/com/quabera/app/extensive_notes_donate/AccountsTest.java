/*
 * Robolectric tests that drive the account vault through its real screens by clicking.
 * Screens.next gets each activity a click starts, and results go back to the caller by hand
 * through receiveResult. accounts() reads the rows straight from databaseHelper, so assertions
 * check what was stored, not only what a screen shows. The vault password is placed in the same
 * preference file the app reads.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	static void type(Activity a, int box, String text) {
		((EditText) a.findViewById(box)).setText(text);
	}

	static String text(Activity a, int view) {
		return ((TextView) a.findViewById(view)).getText().toString();
	}

	/** Taps the icon button, picks icon number {@code position} in AccountGallery and hands it back. */
	static void pickIcon(Activity editor, int position) {
		editor.findViewById(R.id.icon_button).performClick();
		// The intent is kept so receiveResult can match the gallery's result to the request that
		// started it.
		Intent started = shadowOf(editor).peekNextStartedActivity();
		AccountGallery gallery = Screens.next(editor);
		Gallery icons = (Gallery) gallery.findViewById(R.id.gallery);
		// The position is also passed as the item id.
		icons.performItemClick(null, position, position);
		// The gallery finishes as soon as an icon is picked.
		assertTrue(gallery.isFinishing());
		shadowOf(editor).receiveResult(started, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
	}

	static void newAccount(Notes notes, String name, String url, String user, String pass, int icon) {
		notes.findViewById(R.id.new_account).performClick();
		new_account account = Screens.next(notes);
		type(account, R.id.Description, name);
		type(account, R.id.URL, url);
		type(account, R.id.username, user);
		type(account, R.id.password, pass);
		// A negative icon skips the picker; the test below shows such an account stores the
		// browser drawable.
		if (icon >= 0) pickIcon(account, icon);
		account.findViewById(R.id.save_button).performClick();
		assertTrue(account.isFinishing());
	}

	/** Accounts' rows as Subject|MessageBody|WeekDay|MonthDay|Time (name, URL, user, password, icon). */
	static String accounts() {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		StringBuilder out = new StringBuilder();
		// Each row is five columns joined by '|', rows are separated by spaces, and an empty table
		// gives "".
		for (Cursor c = db.retrieveAll(3, "=8"); c.moveToNext(); )
			out.append(c.getString(2)).append('|').append(c.getString(3)).append('|').append(c.getString(4)).append('|')
					.append(c.getString(5)).append('|').append(c.getString(6)).append(' ');
		db.close();
		return out.toString().trim();
	}

	static void setAppPassword(String password) {
		RuntimeEnvironment.getApplication().getSharedPreferences("PrefFile", Context.MODE_PRIVATE).edit()
				.putString("storedPassword", password).commit();
	}

	/** view_accounts in Notes, then the password typed into the dialog. */
	static void enterVault(Notes notes, String password) {
		notes.findViewById(R.id.view_accounts).performClick();
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(password);
		AppDialogs.ok();
	}

	@Test
	public void vaultAddViewEditWithIconAndDelete() {
		setAppPassword("s3cret");
		Notes notes = Robolectric.setupActivity(Notes.class);
		newAccount(notes, "Bank", "http://bank.example", "ann", "pw1", 2);
		newAccount(notes, "Mail", "http://mail.example", "ann.lee", "pw2", -1);
		// The icon is stored as its drawable resource id in text form. Gallery position 2 gives
		// bin, and no pick gives browser.
		String bin = Integer.toString(R.drawable.bin), browser = Integer.toString(R.drawable.browser);
		assertEquals("Bank|http://bank.example|ann|pw1|" + bin + " Mail|http://mail.example|ann.lee|pw2|" + browser, accounts());

		enterVault(notes, "s3cret");
		Accounts vault = Screens.next(notes);
		ListView list = vault.getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Bank", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.description)).getText().toString());
		assertEquals("2 accounts.", text(vault, R.id.accountsummary_count));

		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		ViewAccount view = Screens.next(vault);
		assertEquals("Bank", text(view, R.id.subjectText));
		assertEquals("http://bank.example", text(view, R.id.bodyText));
		assertEquals("ann", text(view, R.id.alarmUndoText));
		assertEquals("pw1", text(view, R.id.locationViewText));

		view.findViewById(R.id.edit).performClick();
		EditAccount edit = Screens.next(view);
		assertEquals("ann", ((EditText) edit.findViewById(R.id.username)).getText().toString());
		type(edit, R.id.username, "ann.b");
		pickIcon(edit, 1);
		edit.findViewById(R.id.save_button).performClick();
		assertTrue(edit.isFinishing());
		// Handing back even RESULT_CANCELED makes ViewAccount finish, as the next assertion shows.
		shadowOf(view).receiveResult(new Intent(view, EditAccount.class), Activity.RESULT_CANCELED, null);
		assertTrue(view.isFinishing());
		// Gallery position 1 stores bell. Only the username and icon change; the other columns are
		// kept.
		assertEquals("Bank|http://bank.example|ann.b|pw1|" + R.drawable.bell + " Mail|http://mail.example|ann.lee|pw2|" + browser,
				accounts());

		// Deletes the second row, Mail, through the context menu; the list and the count text
		// update at once.
		vault.onContextItemSelected(Screens.contextItem(R.id.delete_note, list.getAdapter().getItemId(1)));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1 accounts.", text(vault, R.id.accountsummary_count));
		assertEquals("Bank|http://bank.example|ann.b|pw1|" + R.drawable.bell, accounts());
	}

	@Test
	public void wrongPasswordKeepsTheVaultShut() {
		setAppPassword("s3cret");
		Notes notes = Robolectric.setupActivity(Notes.class);
		enterVault(notes, "guess");
		assertEquals("Password Incorrect.", ShadowToast.getTextOfLatestToast());
		// A wrong password starts no activity.
		assertNull(shadowOf(notes).getNextStartedActivity());
	}

	@Test
	public void backWithNoUserNameOrPasswordSavesNothing() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.new_account).performClick();
		new_account account = Screens.next(notes);
		type(account, R.id.Description, "Bank");
		// With only a description typed, Back finishes the screen without storing a row.
		account.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(account.isFinishing());
		assertEquals("", accounts());
	}
}
