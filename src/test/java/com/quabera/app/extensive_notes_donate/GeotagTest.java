/*
 * Tests geotagging in NoteEdit and EditAudio. geotag() taps the menu item, feeds a simulated GPS
 * fix, checks the raw coordinates shown and then accepts the offer to name the place. setUp starts
 * WebStandIn and makes AsyncTasks run on the calling thread, so the lookup completes during the
 * test's looper idles. The last test makes the lookup fail by pointing http.proxyPort at a port
 * with nothing listening, and expects the raw coordinates to stay.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import java.net.ServerSocket;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeotagTest {
	@Before
	public void setUp() {
		WebStandIn.start();
		// Runnable::run executes AsyncTask work inline instead of on a background thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Taps geotag on the editor, gives the phone a GPS fix and answers YES to the reverse geocode. */
	private String geotag(Activity editor) {
		assertTrue(shadowOf(editor).clickMenuItem(R.id.geotag));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(37.42);
		fix.setLongitude(-122.08);
		// The fix goes to listeners registered with the LocationManager, and idling runs the
		// callbacks they post.
		shadowOf((LocationManager) editor.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		TextView location = (TextView) editor.findViewById(R.id.locationText);
		// Before naming, the text is "latitude,longitude" with no space.
		assertEquals("37.42,-122.08", location.getText().toString());
		editor.findViewById(R.id.undo_message).performClick();
		// This idle lets the lookup's result reach the view before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return location.getText().toString();
	}

	@Test
	public void geotagsANoteAndNamesThePlace() {
		// addNote returns the row id, which the tap and the query below use.
		long id = Screens.addNote("Picnic", "by the lake", "0", "Default");
		Notes notes = Robolectric.setupActivity(Notes.class);
		ListView list = notes.getListView();
		// The tap opens ViewNote, and its edit button opens NoteEdit.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, id);
		ViewNote view = Screens.next(notes);
		view.findViewById(R.id.edit).performClick();
		NoteEdit edit = Screens.next(view);
		assertEquals("Near 37.42, -122.08, ST ZZ", geotag(edit));
		assertTrue(shadowOf(edit).clickMenuItem(R.id.save_note));
		Cursor c = new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select Latitude, Longitude from Notes where _id = ?", new String[] {String.valueOf(id)});
		c.moveToFirst();
		assertEquals(10000000000.0, c.getDouble(0), 0);
		assertEquals("Near 37.42, -122.08, ST ZZ", c.getString(1));
	}

	@Test
	public void geotagsANewAudioNote() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.new_audio).performClick();
		assertEquals("Near 37.42, -122.08, ST ZZ", geotag(Screens.next(notes)));
	}

	@Test
	public void failedReverseGeocodeSaysSo() throws Exception {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.new_audio).performClick();
		EditAudio audio = Screens.next(notes);
		// No network: the proxy port has nothing listening.
		String port = System.getProperty("http.proxyPort");
		// Binding port 0 takes a free port, and closing it right away leaves nothing listening, so
		// connections are refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			assertEquals("37.42,-122.08", geotag(audio));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// The failed lookup leaves the raw coordinates and shows this toast.
		assertEquals("An error has occured.", ShadowToast.getTextOfLatestToast());
	}
}
