/*
 * Decodes the image file on the calling thread. On success it caches the bitmap under its path and
 * shows it; on failure it clears the view and hides the table.
 */
package com.quabera.app.extensive_notes_donate;

import java.util.HashMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

/**
 * Shows a list row's picture: the file at the row's Image path is loaded once, kept in the
 * screen's cache and shown in the row's picture table, which stays hidden when there is no picture.
 */
public class ImageDownloader {

	public void download(String path, ImageView imageView, TableLayout imageTable, HashMap<String, Bitmap> imageCache) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			// Cleared so a reused row view shows no earlier picture. Failed paths are not cached,
			// so they are decoded again on every call.
			imageView.setImageBitmap(null);
			imageTable.setVisibility(View.GONE);
			return;
		}
		imageCache.put(path, bitmap);
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
		imageTable.setVisibility(View.VISIBLE);
	}
}
