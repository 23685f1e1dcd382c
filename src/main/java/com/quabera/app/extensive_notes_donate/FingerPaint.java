/*
 * A finger-painting screen. onCreate opens the database, lets readExtras fill the folder and
 * picture, builds one Paint and shows a PaintView. The menu either recolours that Paint or refills
 * the canvas. save writes the view's bitmap to a PNG and only then calls store, so a row is never
 * written after a failed file write. readExtras and store are the two hooks FingerPaintEdit
 * overrides to edit an existing note instead of adding one.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Paint note: a canvas drawn on with a finger, over the picture passed as EXTRA_TEXT if any, saved
 * as a PNG under the storage card's Notes folder and stored as a Password 20 note in the folder
 * passed as EXTRA_SUBJECT. FingerPaintEdit reopens such a note.
 */
public class FingerPaint extends Activity {

	protected databaseHelper dbNotes;
	protected String folder;
	/** The picture drawn over, or null for a blank canvas. */
	protected String picture;
	/** The file saved to; null until a new note is first saved. */
	protected String file;
	protected PaintView canvas;
	/**
	 * Shared with PaintView for both the live path and the committed strokes, so a colour change
	 * affects the stroke in progress and every later one.
	 */
	private Paint mPaint;
	/**
	 * Taken once at creation and used as the note's modified time on save.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String PREF_FILE_NAME = "PrefFile";
	// One colour per paint_options entry; the entry after them clears the canvas.
	private int[] colors = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbNotes = new databaseHelper(this);
		dbNotes.open();
		// Runs before PaintView exists, so picture is already set when onSizeChanged first calls
		// fill.
		readExtras(getIntent());

		// brush_pref is the stroke width Appearance stores (12, 8, 14, 16 or 18).
		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Falls back to a width of 12 when the preference was never stored.
		mPaint.setStrokeWidth(prefs.getInt("brush_pref", 12));

		// The view's bitmap is not created until onSizeChanged reports a size.
		canvas = new PaintView(this);
		setContentView(canvas);
	}

	protected void readExtras(Intent intent) {
		folder = intent.getStringExtra(Intent.EXTRA_SUBJECT);
		picture = intent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.save_note:
			save();
			return true;
		case R.id.more_options:
			new AlertDialog.Builder(this).setTitle("Paint Options")
			.setItems(R.array.paint_options, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// which is the row in paint_options. For example, 2 sets RED. Rows at
					// colors.length (6) and beyond call fill, which wipes all strokes and redraws
					// the picture.
					if (which < colors.length) {
						mPaint.setColor(colors[which]);
					} else {
						canvas.fill();
					}
				}
			}).show();
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	private void save() {
		try {
			// file is set only once, so later saves overwrite the same PNG. FingerPaintEdit sets
			// it beforehand, so it never gets a new name.
			if (file == null) {
				File dir = new File(Environment.getExternalStorageDirectory(), "Notes");
				dir.mkdirs();
				// The name comes from the current time in milliseconds, e.g. Paint_<millis>.png
				// under Notes on external storage.
				file = new File(dir, "Paint_" + System.currentTimeMillis() + ".png").getPath();
			}
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect.
			canvas.mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "Unable to save the picture.", Toast.LENGTH_SHORT).show();
			return;
		}
		String[] stamp = NewNote.stamp(this);
		store(stamp[0], stamp[1], stamp[2], stamp[3], unixTime);
		Toast.makeText(this, "Paint note saved.", Toast.LENGTH_SHORT).show();
		// RESULT_OK tells the caller that a note was saved.
		setResult(RESULT_OK);
		finish();
	}

	protected void store(String noteTime, String noteDOW, String noteDOM, String nTime, long modified) {
		// "20" is the Password value that marks a paint note. The alarm and location are left
		// null, and the body is empty.
		dbNotes.insertNote(noteTime, "Paint Note", "", noteDOW, noteDOM, file, "20", nTime, null, null, null,
				"Default", folder, "Default", "Default", "Default", "Default", "Default", modified);
	}

	/** The canvas: the finger's path is drawn into mBitmap when the finger lifts. */
	protected class PaintView extends View {
		/**
		 * Package-visible so save can compress it directly.
		 */
		Bitmap mBitmap;
		private Canvas mCanvas;
		private Path mPath = new Path();
		/**
		 * The previous touch point; ACTION_MOVE uses it as the curve's control point.
		 */
		private float mX, mY;

		public PaintView(Context c) {
			super(c);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// A fresh bitmap is made on every size change, so strokes drawn so far are dropped and
			// fill redraws white plus the picture.
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
			fill();
		}

		/** White, then the picture (if any) stretched over the whole canvas. */
		void fill() {
			mBitmap.eraseColor(Color.WHITE);
			// decodeFile gives null for a missing or undecodable file, and the canvas then stays
			// white.
			Bitmap pic = picture == null ? null : BitmapFactory.decodeFile(picture);
			if (pic != null) {
				// A null source rect takes the whole picture, which is stretched to the canvas
				// whatever its aspect ratio.
				mCanvas.drawBitmap(pic, null, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), null);
			}
			invalidate();
		}

		@Override
		protected void onDraw(Canvas c) {
			c.drawBitmap(mBitmap, 0, 0, null);
			// The unfinished stroke is drawn over the bitmap until ACTION_UP commits it.
			c.drawPath(mPath, mPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mPath.reset();
				mPath.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				// The curve goes to the midpoint with the previous point as control, which smooths
				// the line. For example, a previous point (10,10) and a current one (20,30) curve
				// to (15,20).
				mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
				break;
			case MotionEvent.ACTION_UP:
				mPath.lineTo(x, y);
				// Commits the stroke into the bitmap, then resets the path so onDraw does not draw
				// it a second time.
				mCanvas.drawPath(mPath, mPaint);
				mPath.reset();
				break;
			}
			// Updated after every event, so the ACTION_DOWN point becomes the first control point.
			mX = x;
			mY = y;
			invalidate();
			// Returning true keeps the move and up events of the gesture coming to this view.
			return true;
		}
	}
}
