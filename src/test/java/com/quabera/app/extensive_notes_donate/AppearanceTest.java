/*
 * Drives the Appearance screen from Notes and checks that activities built after a choice follow
 * it. The choices tested are a black background with light text, larger text, and the date and
 * time shape of a saved note. Each choice is made by selecting a spinner position and draining the
 * main looper, which saves it to the PrefFile preferences. The screen is then left through
 * ConvertersTest.backToNotes and a new activity is built, because the checks concern screens
 * created after the change. The last test covers the summary toggle on a fresh install.
 */
package com.quabera.app.extensive_notes_donate;

import static com.quabera.app.extensive_notes_donate.ConvertersTest.column;
import static com.quabera.app.extensive_notes_donate.ConvertersTest.savedNote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Appearance choices, and a screen opened after them that follows them. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceTest {
	/**
	 * Selecting a position only posts the spinner's selection callback. Idling the main looper
	 * runs it, so the choice is stored before the caller goes on.
	 */
	private static void pick(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** From Notes, picks position of the font spinner in Appearance, goes back and starts Notes again. */
	private static Notes startedAfter(Notes notes, int fontPosition) {
		notes.findViewById(R.id.appearance).performClick();
		Appearance appearance = Screens.next(notes);
		pick(appearance, R.id.general_font_spinner, fontPosition);
		ConvertersTest.backToNotes(notes, appearance);
		// A new Notes instance is built because the check is on a screen created after the
		// preference was saved, not on the one already on display.
		return Robolectric.buildActivity(Notes.class).setup().get();
	}

	/** Dark, chosen from Notes, gives Notes started again a black screen with light text. */
	@Test
	public void darkShowsABlackScreenWithLightText() {
		Notes dark = startedAfter(Robolectric.buildActivity(Notes.class).setup().get(), 2);
		ViewGroup content = (ViewGroup) dark.findViewById(android.R.id.content);
		// Position 2 of the font spinner is stored as "dark" (see
		// choicesApplyToScreensOpenedAfter). The first child of the content frame is the layout
		// root, and its background must be opaque black.
		assertEquals(0xff000000, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Luminance above 0.5 counts as light text. It is read from the appearance button, which
		// is a TextView in the Notes layout.
		assertTrue(Color.luminance(((TextView) dark.findViewById(R.id.appearance)).getCurrentTextColor()) > 0.5f);
	}

	/** Large, chosen from Notes, gives Notes started again larger text than the plain layout. */
	@Test
	public void largeShowsLargerText() {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		// The size of the plain layout is read before any choice is made, so it can be compared
		// after position 1 is picked.
		float plain = ((TextView) notes.findViewById(R.id.appearance)).getTextSize();
		Notes large = startedAfter(notes, 1);
		assertTrue(((TextView) large.findViewById(R.id.appearance)).getTextSize() > plain);
	}

	@Test
	public void choicesApplyToScreensOpenedAfter() {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.appearance).performClick();
		Appearance appearance = Screens.next(notes);
		pick(appearance, R.id.hour_pref, 1);
		pick(appearance, R.id.date_format, 5);
		pick(appearance, R.id.Spinner01, 2);
		pick(appearance, R.id.general_font_spinner, 2);
		// Each pick is written as soon as it is made, so the stored values can be read before
		// leaving the screen. The expected strings and numbers are what the app stores for these
		// positions.
		SharedPreferences prefs = appearance.getSharedPreferences("PrefFile", Context.MODE_PRIVATE);
		assertEquals("true", prefs.getString("time_preference", null));
		assertEquals(5, prefs.getInt("Date", -1));
		assertEquals(14, prefs.getInt("brush_pref", -1));
		assertEquals("dark", prefs.getString("general_font_size", null));
		ConvertersTest.backToNotes(notes, appearance);

		// Position 13 of the Conversions spinner opens a converter, and that screen must follow
		// the dark choice as well.
		Activity converter = ConvertersTest.fromSpinner(notes, R.id.unit_convert, 13);
		ViewGroup content = (ViewGroup) converter.findViewById(android.R.id.content);
		assertEquals(0xff000000, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		((EditText) converter.findViewById(R.id.textTipPercentage)).setText("1");
		converter.findViewById(R.id.buttonCalculate).performClick();
		converter.findViewById(R.id.makeNote).performClick();
		Cursor note = savedNote();
		// Both columns of the saved note must have these shapes: a four-digit year, month and day
		// with hours and minutes, and a bare two-digit hours:minutes time.
		assertTrue(column(note, "Date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertTrue(column(note, "Time").matches("\\d\\d:\\d\\d"));
	}

	/** On a fresh install the first tap on the summary toggle turns the compact summary full. */
	@Test
	public void summaryToggleFirstTapShowsTheFullSummary() {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		TextView toggle = (TextView) notes.findViewById(R.id.small_summary);
		// Before any tap the toggle offers the full summary. One tap must flip its label and make
		// the audio summary row visible.
		assertEquals("Full Summary", toggle.getText().toString());
		toggle.performClick();
		assertEquals("Compact Summary", toggle.getText().toString());
		assertEquals(View.VISIBLE, notes.findViewById(R.id.audio_summary).getVisibility());
	}
}
