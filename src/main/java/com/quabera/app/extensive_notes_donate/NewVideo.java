/*
 * On first creation only, inserts the video row with Password "3" and null in the first image
 * slot, the empty value EditVideo checks, then hands over to EditVideo with the video menu.
 */
package com.quabera.app.extensive_notes_donate;

import android.os.Bundle;
import android.view.Menu;

/**
 * A new video note: NewNote.newRow makes the row, and EditVideo edits it, taking the video from
 * the camera (ACTION_VIDEO_CAPTURE) or a picked one.
 */
public class NewVideo extends EditVideo {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			NewNote.newRow(this, "3", null);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.video_notemenu, menu);
		return true;
	}
}
