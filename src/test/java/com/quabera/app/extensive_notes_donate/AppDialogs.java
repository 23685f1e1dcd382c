/*
 * Every helper acts on the newest AlertDialog after running pending main-looper tasks, so a dialog
 * posted by a click exists before it is read. press idles again after the click, so the effects of
 * the button's handler are visible to the next assertion.
 */
package com.quabera.app.extensive_notes_donate;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app's AlertDialogs, answered as a user does: type into or pick in the dialog's view, press a button. */
class AppDialogs {
	static AlertDialog latest() {
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title() {
		return String.valueOf(shadowOf(latest()).getTitle());
	}

	/** Types text into the latest dialog's field and presses Ok. */
	static void enter(String text) {
		((EditText) shadowOf(latest()).getView()).setText(text);
		// Assumes the dialog's view is an EditText; any other view makes the cast fail.
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/** Picks the item at position in the latest dialog's spinner and presses Ok. */
	static void pick(int position) {
		((Spinner) shadowOf(latest()).getView()).setSelection(position);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	static View view() {
		return shadowOf(latest()).getView();
	}

	/** Presses the latest dialog's positive button. */
	static void ok() {
		press(AlertDialog.BUTTON_POSITIVE);
	}

	static void press(int button) {
		AlertDialog dialog = latest();
		// The button is clicked through the dialog itself, so its registered listener runs as it
		// would for a user.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}
}
