/*
 * Runs the launcher Notes screen under Robolectric and prints its visible texts. It then prints
 * each list row on one line, with the row's texts joined by '|'.
 */
package com.quabera.app.extensive_notes_donate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the launcher Notes as Android does (created, started, resumed) and prints
 * what its screen shows. -Dnote=SUBJECT saves a note first, as one saved before the app started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		WebStandIn.start();
		String note = System.getProperty("note");
		// The note is written straight to the database before the activity is built. It is present
		// on first load.
		if (note != null) Screens.addNote(note, "", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		StringBuilder screen = new StringBuilder("== " + notes.getTitle() + " ==\n");
		print(notes.getWindow().getDecorView(), screen);
		ListView list = notes.getListView();
		screen.append("-- list: ").append(list.getAdapter().getCount()).append(" rows --\n");
		// Each row is built through the adapter's getView. print skips ListViews, so rows show up
		// only here and are never printed twice.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			StringBuilder row = new StringBuilder();
			print(list.getAdapter().getView(i, null, list), row);
			// For example, a row showing two texts prints as "first|second".
			screen.append(row.toString().trim().replace('\n', '|')).append('\n');
		}
		System.out.print(screen);
	}

	private static void print(View view, StringBuilder out) {
		// Invisible or gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE || view instanceof ListView) return;
		// Buttons and EditTexts are TextViews too, so their non-empty text prints; empty texts are
		// left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
	}
}
