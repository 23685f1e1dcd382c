/*
 * Drives the video-note screens end to end under Robolectric: recording a note through the camera
 * intent, finding it in the video folder, and opening the editor from the viewer. Each screen is
 * built from the intent the screen before it started, so the clicks must run in this order. The
 * rows the screens write are then read back through databaseHelper to check what was saved.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewVideoTest {
	@Test
	public void capturesAVideoNoteAndViewsIt() {
		// The host's media store, where the camera's video is filed.
		Robolectric.setupContentProvider(NoteEditTest.MediaStub.class, "media").files.put(Uri.parse("content://media/external/video/media/7"), "/sdcard/DCIM/clip.mp4");

		// As the panel's new_video item of the launcher starts it.
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.new_video).performClick();
		// The panel click only records an intent; the editor exists once it is built from that
		// intent and run through setup.
		ActivityController<NewVideo> screen = Robolectric.buildActivity(NewVideo.class, shadowOf(notes).getNextStartedActivity()).setup();
		NewVideo a = screen.get();
		((EditText) a.findViewById(R.id.subjectText)).setText("Demo");
		a.findViewById(R.id.record_button).performClick();
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, request.getAction());
		// The capture result carries the same URI the stub was primed with, so the Image column
		// must read back as the stub's path.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
		a.findViewById(R.id.save_button).performClick();
		// The editor is torn down before the database is read, so the checks cover what the screen
		// has saved by the time it is gone.
		screen.pause().stop().destroy();

		databaseHelper db = new databaseHelper(a).open();
		Cursor list = db.retrieveAll(3, "=3");
		assertEquals(1, list.getCount());
		list.moveToFirst();
		long id = list.getLong(list.getColumnIndexOrThrow("_id"));
		Cursor note = db.fetchNote(id);
		assertEquals("Demo", note.getString(note.getColumnIndexOrThrow("Subject")));
		assertEquals("Default", note.getString(note.getColumnIndexOrThrow("Folder")));
		assertEquals("/sdcard/DCIM/clip.mp4", note.getString(note.getColumnIndexOrThrow("Image")));

		// Found in VideoNotes and opened there.
		notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.folder_video).performClick();
		// The id read back from the saved row is the one the VideoNotes row is tapped by.
		ViewVideoNote v = StatusBarTest.tap(Screens.next(notes), id);
		assertEquals("Demo", ((TextView) v.findViewById(R.id.subjectText)).getText().toString());
		assertEquals(View.VISIBLE, v.findViewById(R.id.imageRow).getVisibility());
	}

	/** The viewer's options-menu Edit opens the video editor, as its bottom bar's edit does. */
	@Test
	public void optionsMenuEditOpensTheVideoEditor() {
		long id = StatusBarTest.addMedia("Clip", "", "3", "/sdcard/DCIM/clip.mp4");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		ViewVideoNote v = ViewNoteTest.tap(notes, id);
		shadowOf(v).clickMenuItem(R.id.edit_note);
		Intent edit = shadowOf(v).getNextStartedActivity();
		assertEquals(EditVideo.class.getName(), edit.getComponent().getClassName());
		assertEquals(id, edit.getLongExtra("_id", -1));
	}

	/** Edited from the viewer, the note comes back to the viewer, and the viewer to VideoNotes, both kept while covered. */
	@Test
	public void editFromTheViewerReturnsToIt() {
		long id = StatusBarTest.addMedia("Clip", "", "3", "/sdcard/DCIM/clip.mp4");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.folder_video).performClick();
		ActivityController<VideoNotes> list = Robolectric.buildActivity(VideoNotes.class, shadowOf(notes).getNextStartedActivity()).setup();
		list.get().getListView().performItemClick(null, 0, id);
		ActivityController<ViewVideoNote> view = Robolectric.buildActivity(ViewVideoNote.class, shadowOf(list.get()).getNextStartedActivity()).setup();
		// The list is paused and stopped as Android does when the viewer covers it. The
		// isFinishing checks at the end then show that the edit closed neither covered screen.
		list.pause().stop();
		view.get().findViewById(R.id.edit).performClick();
		Intent request = shadowOf(view.get()).getNextStartedActivityForResult().intent;
		ActivityController<EditVideo> edit = Robolectric.buildActivity(EditVideo.class, request).setup();
		view.pause().stop();
		((EditText) edit.get().findViewById(R.id.subjectText)).setText("Demo");
		edit.get().findViewById(R.id.save_button).performClick();
		edit.pause().stop().destroy();

		assertFalse(view.get().isFinishing());
		// The subject shows the new text only after the editor's result reaches the viewer and the
		// viewer restarts, so the viewer reloads the note on its return.
		shadowOf(view.get()).receiveResult(request, Activity.RESULT_OK, null);
		view.restart().resume();
		assertEquals("Demo", ((TextView) view.get().findViewById(R.id.subjectText)).getText().toString());
		assertFalse(list.get().isFinishing());
	}
}
