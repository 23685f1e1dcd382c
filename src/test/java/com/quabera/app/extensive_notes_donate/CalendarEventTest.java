/*
 * Checks the calendar event handed on from a note, a to-do list, a shopping list and a single
 * task. Each must be an ACTION_EDIT event wrapped in a chooser. event() does the shared checks:
 * title and description taken from the item, and an all-day yearly event whose begin and end both
 * equal the click time. Lists send their entries joined with a comma after each one, and a new
 * shopping list sends nothing until it has a subject.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A calendar event from a note or a list, handed to the calendar as an ACTION_EDIT event. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEventTest {
	/** Clicks the screen's view, and checks the event it offers the calendar: all day, yearly, starting now. */
	static void event(Activity screen, int view, String title, String description) {
		// The time is taken before the click, so the event's begin must fall between this value
		// and the time just after the checks.
		long before = System.currentTimeMillis();
		screen.findViewById(view).performClick();
		// The started intent is a chooser, and the event itself is its EXTRA_INTENT.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent event = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals("vnd.android.cursor.item/event", event.getType());
		assertEquals(title, event.getStringExtra("title"));
		assertEquals(description, event.getStringExtra("description"));
		long begin = event.getLongExtra("beginTime", 0);
		assertTrue(begin >= before && begin <= System.currentTimeMillis());
		// Begin and end are identical, giving an all-day event with no separate end time.
		assertEquals(begin, event.getLongExtra("endTime", 0));
		assertTrue(event.getBooleanExtra("allDay", false));
		assertEquals("FREQ=YEARLY", event.getStringExtra("rrule"));
	}

	@Test
	public void calendarEventFromNotes() {
		long dentist = Screens.addNote("Dentist", "Tuesday 3pm", "0", "Default");
		long party = Screens.addNote("Party", "Saturday at eight", "0", "Default");
		Notes notes = Robolectric.setupActivity(Notes.class);
		// StatusBarTest.tap opens the note with the given id. Two notes are checked so that each
		// is seen to carry its own title and body.
		event(StatusBarTest.tap(notes, dentist), R.id.cal_entry, "Dentist", "Tuesday 3pm");
		event(StatusBarTest.tap(notes, party), R.id.cal_entry, "Party", "Saturday at eight");
	}

	/** A body that Linkify turned into links still goes to the calendar as the description. */
	@Test
	public void calendarEventFromANoteWithALink() {
		long menu = Screens.addNote("Lunch", "menu at https://example.com", "0", "Default");
		event(StatusBarTest.tap(Robolectric.setupActivity(Notes.class), menu), R.id.cal_entry, "Lunch", "menu at https://example.com");
	}

	@Test
	public void calendarEventFromAToDoListAndAShoppingList() {
		long party = StatusBarTest.addList("Party", "Buy cake", "Send invites");
		long market = StatusBarTest.addShoppingList("Market", "Apples", "Bread");
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.folder_todo).performClick();
		todo_edit tasks = StatusBarTest.tap((Todo) Screens.next(notes), party);
		// Entries are joined with a comma after each one, the last one included.
		event(tasks, R.id.cal_entry, "Party", "Buy cake,Send invites,");
		// a single task, from its context menu
		android.database.Cursor cake = new databaseHelper(tasks).open().getTodo("Party");
		// The first row for the list's subject is the task that the context item acts on.
		cake.moveToFirst();
		// The context item carries that task's row id. The event then uses the task as its title
		// and names the list in the description.
		tasks.onContextItemSelected(Screens.contextItem(R.id.new_cal, cake.getLong(0)));
		Intent event = shadowOf(tasks).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Buy cake", event.getStringExtra("title"));
		assertEquals("Party task.", event.getStringExtra("description"));
		event(StatusBarTest.tap(notes, market), R.id.cal_entry, "Market", "Apples,Bread,");
	}

	@Test
	public void newShoppingListNeedsASubjectBeforeAnEvent() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.shopping_list).performClick();
		Activity list = Screens.next(notes);
		list.findViewById(R.id.cal_entry).performClick();
		// No intent may start while the list has no subject.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("Please add a subject before adding a calendar event.", ShadowToast.getTextOfLatestToast());

		((EditText) list.findViewById(R.id.subjectText)).setText("Hardware");
		// A subject is set through add_subject, then one entry is added before the event is
		// requested again.
		list.findViewById(R.id.add_subject).performClick();
		((EditText) list.findViewById(R.id.searchText)).setText("Nails");
		list.findViewById(R.id.add_entry).performClick();
		event(list, R.id.cal_entry, "Hardware", "Nails,");
	}
}
