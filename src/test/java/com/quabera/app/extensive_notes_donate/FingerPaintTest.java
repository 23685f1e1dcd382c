/*
 * Exercises FingerPaint and FingerPaintEdit with real drawing. paint() starts a screen, drags a
 * horizontal stroke across its drawing view and saves from the menu. paintRows() then reads back
 * the notes stored with Password 20. The tests check the saved PNG's pixels on and off each
 * stroke. They also check that Notes shows a thumbnail and opens FingerPaintEdit, that an edit
 * rewrites the same row and file, and that a picked picture becomes the background.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// NATIVE graphics: Canvas really draws into the Bitmap and the PNG is really written and read.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerPaintTest {

	/** Starts the screen with the caller's intent, draws a horizontal stroke at height y, saves. */
	private void paint(Class<? extends Activity> screen, Intent intent, float y) {
		// The intent's EXTRA_SUBJECT becomes the note's Folder, and an EXTRA_TEXT path becomes the
		// background picture, as the tests below check.
		Activity a = Robolectric.buildActivity(screen, intent).setup().get();
		// Posted setup work runs before any touch is sent.
		shadowOf(Looper.getMainLooper()).idle();
		// The first child of the content frame is the view set as content, and it is used as the
		// drawing surface.
		View canvas = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// The stroke runs from x = 20 to x = 140 at height y, so the checked pixel x = 80 lies in
		// its middle. All events share down time t, and their event times increase.
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 140, y, 0));
		// clickMenuItem returns false if no handler took the item. Saving must also finish the
		// screen.
		assertTrue(shadowOf(a).clickMenuItem(R.id.save_note));
		assertTrue(a.isFinishing());
	}

	/** The paint notes: _id, Image, Folder. */
	private Cursor paintRows() {
		// Only notes with Password 20 are read, which these tests treat as the painted ones.
		Cursor c = new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select _id, Image, Folder from Notes where Password = 20", null);
		// The cursor is moved to the first row so callers can read it directly. Callers that skip
		// the count check assume a row exists.
		c.moveToFirst();
		return c;
	}

	@Test
	public void drawsOnABlankCanvasThenReopensItFromNotes() {
		paint(FingerPaint.class, new Intent().putExtra(Intent.EXTRA_SUBJECT, "Default"), 50);
		Cursor c = paintRows();
		assertEquals(1, c.getCount());
		long id = c.getLong(0);
		String path = c.getString(1);
		assertEquals("Default", c.getString(2));
		// The PNG is written under the "Notes" folder of external storage.
		assertTrue(path.startsWith(new File(Environment.getExternalStorageDirectory(), "Notes").getPath()));
		Bitmap saved = BitmapFactory.decodeFile(path);
		// At y = 50 the pixel is the black stroke, and at y = 150 it is still the white blank
		// background.
		assertEquals(Color.BLACK, saved.getPixel(80, 50));
		assertEquals(Color.WHITE, saved.getPixel(80, 150));

		// Notes shows the row with its thumbnail; a tap opens FingerPaintEdit on it.
		Notes notes = Robolectric.setupActivity(Notes.class);
		ListView list = notes.getListView();
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(((ImageView) row.findViewById(R.id.image_main)).getDrawable());
		// The tap carries the note's id, and getNextStartedActivity takes the intent that Notes
		// started.
		list.performItemClick(row, 0, id);
		Intent edit = shadowOf(notes).getNextStartedActivity();
		assertEquals(FingerPaintEdit.class.getName(), edit.getComponent().getClassName());

		// The second stroke is drawn at y = 150 on the reopened picture.
		paint(FingerPaintEdit.class, edit, 150);
		c = paintRows();
		assertEquals(1, c.getCount());
		assertEquals(id, c.getLong(0));
		// The same row and path mean the edit overwrites the file, so both strokes appear in it.
		assertEquals(path, c.getString(1));
		saved = BitmapFactory.decodeFile(path);
		assertEquals(Color.BLACK, saved.getPixel(80, 50));
		assertEquals(Color.BLACK, saved.getPixel(80, 150));
	}

	@Test
	public void drawsOverAPickedPicture() throws Exception {
		File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
		// The red pixel expected at (80, 150) lies outside the picture's own 10×10 size, so the
		// test relies on the screen drawing the picture enlarged.
		Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(picked);
		red.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		paint(FingerPaint.class, new Intent().putExtra(Intent.EXTRA_SUBJECT, "Work")
				.putExtra(Intent.EXTRA_TEXT, picked.getPath()), 50);
		Cursor c = paintRows();
		assertEquals("Work", c.getString(2));
		Bitmap saved = BitmapFactory.decodeFile(c.getString(1));
		assertEquals(Color.BLACK, saved.getPixel(80, 50));
		assertEquals(Color.RED, saved.getPixel(80, 150));
	}
}
