/*
 * Replaces FingerPaint's two hooks. readExtras points both picture and file at the saved PNG, so
 * fill redraws it and save overwrites it. store rewrites the existing row instead of inserting
 * one, copying every column except the stamps, path, type and modified time from the stored row.
 */
package com.quabera.app.extensive_notes_donate;

import android.content.Intent;
import android.database.Cursor;

/**
 * Reopens a paint note (Password 20): its saved picture (EXTRA_SUBJECT) is drawn on and written
 * back to the same file and the same row ("_id"), which keeps its other columns, its folder
 * included (the lists pass EXTRA_TITLE "Default" even for a note of another folder).
 */
public class FingerPaintEdit extends FingerPaint {

	private long mRowId;

	@Override
	protected void readExtras(Intent intent) {
		// The id is 0 when the extra is absent.
		mRowId = intent.getLongExtra("_id", 0);
		// file is already non-null, so FingerPaint.save never picks a new file name.
		picture = file = intent.getStringExtra(Intent.EXTRA_SUBJECT);
	}

	@Override
	protected void store(String noteTime, String noteDOW, String noteDOM, String nTime, long modified) {
		Cursor c = dbNotes.fetchNote(mRowId);
		// Columns are read by name from the fetched row and passed back unchanged. Only the four
		// stamps, the path, the type "20" and the modified time are new.
		dbNotes.updateNote(mRowId, noteTime, c.getString(c.getColumnIndexOrThrow("Subject")),
				c.getString(c.getColumnIndexOrThrow("MessageBody")), noteDOW, noteDOM, file, "20", nTime,
				c.getLong(c.getColumnIndexOrThrow("Alarm")), c.getDouble(c.getColumnIndexOrThrow("Latitude")),
				c.getDouble(c.getColumnIndexOrThrow("Longitude")), c.getString(c.getColumnIndexOrThrow("Priority")),
				c.getString(c.getColumnIndexOrThrow("Folder")), c.getString(c.getColumnIndexOrThrow("Optional")),
				c.getString(c.getColumnIndexOrThrow("Optional2")), c.getString(c.getColumnIndexOrThrow("Optional3")),
				c.getString(c.getColumnIndexOrThrow("Optional4")), c.getString(c.getColumnIndexOrThrow("Optional5")), modified);
		c.close();
	}
}
