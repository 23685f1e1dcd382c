package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpSectionTest {
	@Test
	public void showsTheTopicPicked() {
		HelpSection help = Robolectric.setupActivity(HelpSection.class);
		Spinner topics = (Spinner) help.findViewById(R.id.musicspinner);
		topics.setSelection(7);
		ShadowLooper.idleMainLooper();
		assertEquals(help.getString(R.string.todo), ((TextView) help.findViewById(R.id.lyrics_text)).getText().toString());
	}
}
