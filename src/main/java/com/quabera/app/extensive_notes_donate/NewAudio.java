/*
 * Before EditAudio's onCreate runs, inserts a row with Password "2" and "Default" in the first
 * image slot, on first creation only, so the inherited editor finds "_id" in the intent. It also
 * swaps in the audio menu.
 */
package com.quabera.app.extensive_notes_donate;

import android.os.Bundle;
import android.view.Menu;

/**
 * A new audio note. The row is made here with its type, folder and dates, and EditAudio then
 * edits it as it edits any audio note: recordings from recordAudio, saving on every pause.
 */
public class NewAudio extends EditAudio {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A recreated screen finds its row's id in the saved state.
		if (savedInstanceState == null) {
			NewNote.newRow(this, "2", "Default");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.audio_note_menu, menu);
		return true;
	}
}
