/*
 * Robolectric tests of reading notes aloud. One test reads from the Notes list's long-press menu,
 * in a locale picked in a dialog. The others read from the note viewer, once the voice-data check
 * it starts reports back. Each test seeds notes through Screens and drives the screens as a user
 * would. It then asks the shadowed TextToSpeech engine what it was told to say and in which
 * language.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Spinner;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {
	/** The engine the app made reports itself ready, as a device's engine does, and tells what it said. */
	private static ShadowTextToSpeech spoken() {
		// Only the most recently built engine is inspected, so this must run after the action that
		// made it. Calling onInit with SUCCESS is what a ready engine does, and the spoken-text
		// assertions are read only after that call.
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return tts;
	}

	@Test
	public void readANoteAloudInTheChosenLocale() {
		// French is registered as available on the shadowed engine so the locale chosen in the
		// dialog can be set on it.
		ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
		Screens.addNote("Dentist", "call at nine", "0", "Default");
		// A second note is added so the read-aloud item must pick its note by row id, not by being
		// first; only this note's id is kept.
		long id = Screens.addNote("Groceries", "milk and bread", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		// The tts button opens the locale dialog; spinner position 2 is the entry that yields
		// Locale.FRENCH, as the last assertion checks.
		notes.findViewById(R.id.tts).performClick();
		AlertDialog locale = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) shadowOf(locale).getView()).setSelection(2);
		locale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work the positive button posted to the main looper, so the locale is in place
		// before a note is read.
		ShadowLooper.idleMainLooper();

		// The menu item carries the Groceries row id, and the subject and body come back as two
		// separate utterances, in that order.
		notes.onContextItemSelected(Screens.contextItem(R.id.tts, id));
		ShadowTextToSpeech tts = spoken();
		assertEquals(Arrays.asList("Groceries", "milk and bread"), tts.getSpokenTextList());
		assertEquals(Locale.FRENCH, tts.getCurrentLanguage());
	}

	@Test
	public void theViewerReadsTheNoteOnceVoiceDataIsThere() {
		Screens.addNote("Dentist", "call at nine", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		// Row 0 is the only note, so the viewer opens on it.
		shadowOf(notes.getListView()).performItemClick(0);
		ViewNote view = Screens.next(notes);
		// Tapping the text does not speak at once; the viewer first starts the engine's voice-data
		// check.
		view.findViewById(R.id.editText).performClick();
		Intent check = shadowOf(view).getNextStartedActivity();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		// A PASS result is what lets the viewer build its engine; with no locale chosen it speaks
		// in Locale.US.
		shadowOf(view).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		ShadowTextToSpeech tts = spoken();
		assertEquals(Arrays.asList("Dentist", "call at nine"), tts.getSpokenTextList());
		assertEquals(Locale.US, tts.getCurrentLanguage());
	}

	@Test
	public void missingVoiceDataSendsTheUserToInstallIt() {
		Screens.addNote("Dentist", "call at nine", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		shadowOf(notes.getListView()).performItemClick(0);
		ViewNote view = Screens.next(notes);
		view.findViewById(R.id.editText).performClick();
		Intent check = shadowOf(view).getNextStartedActivity();
		// With missing voice data the viewer's next started activity is the install action instead
		// of speech.
		shadowOf(view).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, null);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(view).getNextStartedActivity().getAction());
	}
}
