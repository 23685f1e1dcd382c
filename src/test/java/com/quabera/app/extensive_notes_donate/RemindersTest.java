/*
 * Tests that a reminder set in a note, to-do list, shopping list or media editor schedules one
 * RTC_WAKEUP alarm and stores its trigger time in the row's Alarm column. They also check that the
 * alarm's intent, handed to OnetimeAlarmReceiver, posts a notification opening Notes. UNDO and
 * reminders already past must leave no alarm and a zero Alarm column. pickReminder is shared with
 * the shopping-list and to-do tests. open and leave take an editor through its whole lifecycle, so
 * work done as it stops or is destroyed runs before alarms are counted.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.TextView;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** Picks 15 Jan 2031 in the date dialog, then 09:30 in the time dialog beneath it. */
	static void pickReminder() {
		// The date dialog is the last one shown and the time dialog sits just beneath it; the
		// casts fail if the app shows them in another order.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		DatePickerDialog date = (DatePickerDialog) shown.get(shown.size() - 1);
		TimePickerDialog time = (TimePickerDialog) shown.get(shown.size() - 2);
		date.updateDate(2031, Calendar.JANUARY, 15);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the date's confirm handling run before the time is set in the dialog below.
		ShadowLooper.idleMainLooper();
		time.updateTime(9, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling again lets the reminder take effect, with its alarm and "Reminder set." message,
		// before the caller checks them.
		ShadowLooper.idleMainLooper();
	}

	private ScheduledAlarm alarm() {
		// Reads only the next scheduled alarm, so callers rely on exactly one being set.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	@Test
	public void reminderFromNoteEditRingsAndOpensNotes() {
		long id = Screens.addNote("Dentist", "call at nine", "0", "Default");
		// A second note makes the edit go by row id, and gives the reminder filter something to
		// leave out later.
		Screens.addNote("Groceries", "milk", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.onContextItemSelected(Screens.contextItem(R.id.edit_note, id));
		// peek leaves the intent queued, so Screens.next can still start NoteEdit and the test can
		// later return a result for this same intent.
		Intent started = shadowOf(notes).peekNextStartedActivity();
		NoteEdit edit = Screens.next(notes);
		shadowOf(edit).clickMenuItem(R.id.add_reminder);
		pickReminder();
		edit.findViewById(R.id.save_button).performClick();
		assertTrue(edit.isFinishing());

		ScheduledAlarm alarm = alarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The trigger time is read in the default time zone, so the year and the 9 o'clock hour
		// match what pickReminder chose.
		Calendar when = Calendar.getInstance();
		when.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(2031, when.get(Calendar.YEAR));
		assertEquals(9, when.get(Calendar.HOUR_OF_DAY));
		databaseHelper db = new databaseHelper(app).open();
		Cursor row = db.fetchNote(id);
		// The value saved in the note's Alarm column is the very trigger time handed to
		// AlarmManager.
		assertEquals(alarm.triggerAtTime, row.getLong(row.getColumnIndexOrThrow("Alarm")));

		// The alarm goes off: its intent reaches the receiver, whose notification opens Notes.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		new OnetimeAlarmReceiver().onReceive(app, fired);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver posts under id 1, with the note's subject as ticker text.
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("Dentist", n.tickerText.toString());
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Notes.class.getName(), opens.getComponent().getClassName());

		// Back in Notes, the pReminders row lists only the note with the reminder.
		shadowOf(notes).receiveResult(started, Activity.RESULT_OK, null);
		notes.findViewById(R.id.pReminders).performClick();
		// One row out of two notes: only Dentist carries a reminder.
		assertEquals(1, notes.getListView().getAdapter().getCount());
	}

	@Test
	public void reminderFromAToDoListRingsWithItsProgress() {
		databaseHelper db = new databaseHelper(app).open();
		// A to-do list with two pending tasks; its progress text is what the reminder's
		// notification shows.
		db.insertTodoKey("Holiday", "Dec 14, 2026", "10:00 AM", "MON", "14", 2, 0, "0/2 tasks completed.", 0L,
				"Pending since Dec 14, 2026", "Default");
		db.insertTodo("Holiday", "Book flight", 0, "Pending");
		db.insertTodo("Holiday", "Pack", 0, "Pending");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.folder_todo).performClick();
		Todo lists = Screens.next(notes);
		shadowOf(lists.getListView()).performItemClick(0);
		todo_edit list = Screens.next(lists);
		shadowOf(list).clickMenuItem(R.id.add_reminder);
		pickReminder();
		// Back is what leaves this editor, and the list's key row holds the alarm time afterwards.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		ScheduledAlarm alarm = alarm();
		// A fresh helper is opened to read what the activity wrote.
		db = new databaseHelper(app).open();
		Cursor key = db.getTodoKey();
		key.moveToFirst();
		assertEquals(alarm.triggerAtTime, key.getLong(key.getColumnIndexOrThrow("Alarm")));
		new OnetimeAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("Holiday", n.tickerText.toString());
		// For a to-do list the notification body is the list's progress text, not a note body.
		assertEquals("0/2 tasks completed.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	private long alarmOf(long id) {
		Cursor row = new databaseHelper(app).open().fetchNote(id);
		return row.getLong(row.getColumnIndexOrThrow("Alarm"));
	}

	@Test
	public void undoRemovesTheReminderJustSet() {
		long id = Screens.addNote("Dentist", "call at nine", "0", "Default");
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.onContextItemSelected(Screens.contextItem(R.id.edit_note, id));
		NoteEdit edit = Screens.next(notes);
		shadowOf(edit).clickMenuItem(R.id.add_reminder);
		pickReminder();
		// Picking a reminder shows "Reminder set." with an UNDO control in the same message strip.
		assertEquals("Reminder set.", ((TextView) edit.findViewById(R.id.delete_message)).getText().toString());
		edit.findViewById(R.id.undo_message).performClick();
		assertEquals("Reminder removed.", ((TextView) edit.findViewById(R.id.delete_message)).getText().toString());
		// UNDO cancels the alarm at once, before the note is saved, and saving then stores 0 in
		// Alarm.
		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		edit.findViewById(R.id.save_button).performClick();
		assertEquals(0L, alarmOf(id));
	}

	/** UNDO on a new to-do list's reminder: saving the list schedules no alarm. */
	@Test
	public void undoneReminderOfANewToDoListIsNotScheduled() {
		// NewTodoTest helpers open a new to-do list from Notes and name it, so the reminder menu
		// has a list to attach to.
		new_todo todo = NewTodoTest.openFromNotes();
		NewTodoTest.type(todo, R.id.subjectText, "Holiday", R.id.add_subject);
		shadowOf(todo).clickMenuItem(R.id.add_reminder);
		pickReminder();
		todo.findViewById(R.id.undo_message).performClick();
		shadowOf(todo).clickMenuItem(R.id.save_todo);
		assertTrue(todo.isFinishing());
		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
	}

	@Test
	public void aReminderAlreadyPastIsClearedAndNotListed() {
		long past = Screens.addNote("Old call", "done", "0", "Default");
		Screens.addNote("Groceries", "milk", "0", "Default");
		databaseHelper db = new databaseHelper(app).open();
		// This sets an alarm value one minute before now, where Screens.addNote passes 0L, so the
		// note carries a reminder that has already passed.
		db.updateNote(past, "12/14/2026", "Old call", "done", "Monday", "14", null, "0", "10:00",
				System.currentTimeMillis() - 60000L, 0.0, 0.0, "Default", "Default", "Default", "Default",
				"Default", "Default", "Default", 1765700000L);
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.pReminders).performClick();
		// The expired reminder is not listed, and Groceries has none, so the filtered list is
		// empty.
		assertEquals(0, notes.getListView().getAdapter().getCount());

		notes.onContextItemSelected(Screens.contextItem(R.id.edit_note, past));
		NoteEdit edit = Screens.next(notes);
		// The editor does not announce the past reminder, and saving then writes 0 to Alarm.
		assertNotEquals("This note has a reminder scheduled.",
				((TextView) edit.findViewById(R.id.delete_message)).getText().toString());
		edit.findViewById(R.id.save_button).performClick();
		assertEquals(0L, alarmOf(past));
	}

	/** The editor of this note, from Notes' long-press Edit, or with no note the first to-do list's, run as Android runs it. */
	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> open(Long note) throws ClassNotFoundException {
		Notes notes = Robolectric.setupActivity(Notes.class);
		Activity from = notes;
		// With a note id the long-press Edit starts that note's editor; with null the to-do folder
		// opens and its first list is tapped.
		if (note != null) notes.onContextItemSelected(Screens.contextItem(R.id.edit_note, note));
		else {
			notes.findViewById(R.id.folder_todo).performClick();
			from = Screens.next(notes);
			shadowOf(((Todo) from).getListView()).performItemClick(0);
		}
		// The editor class is read from the intent, so one path serves note, media, shopping-list
		// and to-do editors.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The intent is passed on so the editor gets the extras naming its note.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
	}

	/** Back, and the editor goes as Android ends it. */
	private static void leave(ActivityController<Activity> editor) {
		editor.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Running pause, stop and destroy makes any cleanup tied to those steps happen before the
		// alarms are counted.
		editor.pause().stop().destroy();
	}

	/** A reminder set in each editor, removed when the note is opened again: its alarm is cancelled. */
	@Test
	public void reminderRemovedOnReopeningCancelsItsAlarm() throws Exception {
		// The list added here is the one the null entry opens through the to-do folder.
		StatusBarTest.addList("Party", "Cake");
		Long[] notes = { Screens.addNote("Dentist", "call at nine", "0", "Default"),
				StatusBarTest.addMedia("Talk", "", "2", "/sdcard/talk.3gp"), StatusBarTest.addMedia("Clip", "", "3", "/sdcard/clip.mp4"),
				StatusBarTest.addShoppingList("Market", "Milk"), null };
		// Paired by index with notes: the two media notes use set_reminder and the others
		// add_reminder.
		int[] menu = { R.id.add_reminder, R.id.set_reminder, R.id.set_reminder, R.id.add_reminder, R.id.add_reminder };
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < notes.length; i++) {
			Long note = notes[i];
			ActivityController<Activity> editor = open(note);
			shadowOf(editor.get()).clickMenuItem(menu[i]);
			pickReminder();
			leave(editor);
			// Each pass starts from zero alarms, since the previous pass cancelled its own, so
			// exactly one is expected here.
			assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
			editor = open(note);
			// Reopening shows the stored reminder with an UNDO control, which removes it.
			editor.get().findViewById(R.id.undo_message).performClick();
			assertEquals("Reminder removed.", ((TextView) editor.get().findViewById(R.id.delete_message)).getText().toString());
			leave(editor);
			// The note id names the failing editor in the message; for the to-do list it reads
			// "null".
			assertEquals(String.valueOf(note), 0, shadowOf(alarms).getScheduledAlarms().size());
		}
	}
}
