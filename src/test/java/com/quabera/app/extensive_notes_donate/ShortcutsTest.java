/*
 * Drives the shortcut controls of the Notes screen and checks the INSTALL_SHORTCUT broadcasts they
 * send. The helpers all read one shared record, the application's list of sent broadcasts, which
 * grows by one for each shortcut that is confirmed. shortcut(n, ...) therefore finds a request by
 * its place in send order. folderScs opens the chooser dialog, and press clicks a button and then
 * drains the main looper. Tests must count or index broadcasts only after press returns.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Home-screen shortcuts, sent to the launcher as INSTALL_SHORTCUT broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {
	/** The screen each entry of the folder_scs list names, in the list's order. */
	private static final Class<?>[] TARGETS = {NewNote.class, NewAudio.class, NewVideo.class, new_todo.class,
			FingerPaint.class, new_account.class, shoppingList.class, FolderManagement.class, AudioNotes.class,
			VideoNotes.class, Todo.class, References.class, LyricsSearch.class, ConvertActivity.class,
			GoogleTranslate.class, NewNote.class, TipCalculator.class, SalesCalculator.class, FutureValue.class,
			Mortgage.class, DiscountCalc.class, Temperature.class, LengthConvert.class, AreaConvert.class,
			Planetary.class, PlanetaryWeight.class, BMICalc.class, OhmsLaw.class, DecibelsOfChange.class};

	/**
	 * Returns every broadcast the application has sent so far, oldest first. Within a test the
	 * list only grows, so a given index keeps naming the same request.
	 */
	static List<Intent> broadcasts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	/** The shortcut request sent n-th, checked for its action, label and icon; returns the intent it installs. */
	static Intent shortcut(int n, String name, Class<?> opens) {
		// n is zero-based send order. If fewer than n+1 requests were sent, get throws instead of
		// asserting.
		Intent sent = broadcasts().get(n);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
		assertEquals(name, sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The icon travels as a ShortcutIconResource that carries a resource name, not an id. So
		// the expected value is the name the app's resources give to R.drawable.icon.
		Intent.ShortcutIconResource icon = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(RuntimeEnvironment.getApplication().getResources().getResourceName(R.drawable.icon), icon.resourceName);
		// The nested intent is what the launcher starts. Only its component class is checked here;
		// it is returned so callers can check its extras and flags.
		Intent target = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(opens.getName(), target.getComponent().getClassName());
		return target;
	}

	/** Opens the panel's folder_scs dialog and returns it. */
	static AlertDialog folderScs(Notes notes) {
		notes.findViewById(R.id.folder_scs).performClick();
		// The click is expected to show a dialog, and the cast assumes that dialog is an
		// AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets click handlers posted there run, so a broadcast they send is
		// recorded before the caller counts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void folderScsInstallsEachOfItsTwentyNineShortcuts() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		// The dialog is reopened on every pass because a positive-button click on an AlertDialog
		// dismisses it. For example, i = 15 selects the sixteenth entry, which opens NewNote a
		// second time.
		for (int i = 0; i < TARGETS.length; i++) {
			AlertDialog dialog = folderScs(notes);
			Spinner targets = (Spinner) shadowOf(dialog).getView();
			// The spinner must hold exactly as many entries as TARGETS, so the array cannot drift
			// from the folder_scs list.
			assertEquals(TARGETS.length, targets.getCount());
			targets.setSelection(i);
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			// Each confirmation sends exactly one broadcast, so after pass i there are i + 1.
			assertEquals(i + 1, broadcasts().size());
			// The expected label is read from the spinner's own selected text. The test fixes only
			// the target class; three labels are pinned down after the loop.
			shortcut(i, targets.getSelectedItem().toString(), TARGETS[i]);
		}
		// The plain New Note shortcut carries no extras at all, which tells it apart from entry 15
		// even though both open NewNote.
		assertNull(shortcut(0, "New Note", NewNote.class).getExtras());
		Intent privateNote = shortcut(15, "New Private Note", NewNote.class);
		assertEquals("1", privateNote.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Default", privateNote.getStringExtra("myFolder"));
		shortcut(28, "Decibels of Change", DecibelsOfChange.class);
		// The last entry is checked for its launch flags. The shortcut must start a new task and
		// clear anything above the target.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
				((Intent) broadcasts().get(28).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getFlags());
	}

	@Test
	public void folderScsCancelledSendsNothing() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		AlertDialog dialog = folderScs(notes);
		((Spinner) shadowOf(dialog).getView()).setSelection(3);
		// Cancelling after choosing an entry must not send anything.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, broadcasts().size());
	}

	@Test
	public void shortcutsToNotesAListAShoppingListAndTheFolders() {
		long groceries = Screens.addNote("Groceries", "milk", "0", "Default");
		long ideas = Screens.addNote("Ideas", "a garden", "0", "Default");
		long party = StatusBarTest.addList("Party", "Buy cake");
		long market = StatusBarTest.addShoppingList("Market", "Apples");
		Notes notes = Robolectric.setupActivity(Notes.class);
		// The five sources run in a fixed order, and that order sets their broadcast indices, 0
		// through 4, checked below.
		notes.onContextItemSelected(Screens.contextItem(R.id.shortcut, groceries));
		notes.onContextItemSelected(Screens.contextItem(R.id.shortcut, ideas));
		notes.findViewById(R.id.folder_todo).performClick();
		Todo todo = Screens.next(notes);
		todo.onContextItemSelected(Screens.contextItem(R.id.shortcut, party));
		// tap opens the editor for the shopping-list row, and that editor's own shortcut button
		// sends the fourth request.
		StatusBarTest.tap(notes, market).findViewById(R.id.shortcut).performClick();
		notes.findViewById(R.id.custom_folders).performClick();
		// The folder screen started by custom_folders sends the fifth request, labelled Folders.
		Screens.next(notes).findViewById(R.id.shortcut).performClick();

		assertEquals(5, broadcasts().size());
		// -1 is the default, so a shortcut with no _id extra fails the check instead of matching
		// some real row.
		assertEquals(groceries, shortcut(0, "Groceries", ViewNote.class).getLongExtra("_id", -1));
		assertEquals(ideas, shortcut(1, "Ideas", ViewNote.class).getLongExtra("_id", -1));
		assertEquals(party, shortcut(2, "Party", todo_edit.class).getLongExtra("_id", -1));
		assertEquals(market, shortcut(3, "Market", shoppingListEdit.class).getLongExtra("_id", -1));
		shortcut(4, "Folders", FolderManagement.class);
	}
}
