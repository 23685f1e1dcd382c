package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Help, opened from the panel's about entry. */
@RunWith(RobolectricTestRunner.class)
public class HelpSectionTest {
	@Test
	public void showsTheTopicPicked() {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.about_dialog).performClick();
		HelpSection help = Screens.next(notes);
		TextView text = (TextView) help.findViewById(R.id.lyrics_text);
		assertEquals(help.getString(R.string.recent_changes), text.getText().toString());
		Spinner topics = (Spinner) help.findViewById(R.id.musicspinner);
		topics.setSelection(7);
		// The spinner's selection callback is posted, and idling delivers it before the text is
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals(help.getString(R.string.todo), text.getText().toString());
	}
}
