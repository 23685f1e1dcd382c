/*
 * Tests of building and editing shopping lists. The static helpers drive one action each on a list
 * screen: adding an item, setting a quantity or price through a long-press dialog, tapping a row,
 * and choosing a currency. The RemindersTest and StatusBarTest suites also call them. saved
 * renders the stored note and its item rows as one string, so a test can compare the whole result
 * at once. Totals read as bought/total, with each line worth quantity times price.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {
	static void addItem(ListActivity list, String item) {
		((EditText) list.findViewById(R.id.searchText)).setText(item);
		list.findViewById(R.id.add_entry).performClick();
	}

	/** Long-press menu item (add_quantity or add_price) on the row at position, then the value typed in. */
	static void setValue(ListActivity list, int menuItem, int position, String value) {
		// The adapter's id at that position is the item's row id, so the menu acts on the row
		// shown there, even after a sort.
		list.onContextItemSelected(Screens.contextItem(menuItem, list.getListView().getAdapter().getItemId(position)));
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(value);
		// AppDialogs.ok confirms the dialog just opened, so the typed value is applied.
		AppDialogs.ok();
	}

	static void tap(ListActivity list, int position) {
		ListView view = list.getListView();
		// A real row view is built so the click reaches the list's handler as a touch would.
		View row = view.getAdapter().getView(position, null, view);
		view.performItemClick(row, position, view.getAdapter().getItemId(position));
	}

	static void currency(ListActivity list, int index) {
		list.findViewById(R.id.currency_pref).performClick();
		((Spinner) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setSelection(index);
		AppDialogs.ok();
	}

	static String text(ListActivity list, int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}

	/** The list's note as Subject|MessageBody|Password, and its items as text:State:quantity:price. */
	static int savedLists() {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		// Counts the rows retrieveAll returns for "=73", the type these tests give shopping-list
		// notes; zero means no list was saved.
		int count = db.retrieveAll(0, "=73").getCount();
		db.close();
		return count;
	}

	static String saved(long id) {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		Cursor note = db.fetchNote(id);
		// Columns 2, 3 and 7 of the note, joined by "|"; for these lists the third holds "73".
		StringBuilder out = new StringBuilder(note.getString(2) + "|" + note.getString(3) + "|" + note.getString(7));
		for (Cursor c = db.getList(id); c.moveToNext(); )
			out.append(' ').append(c.getString(2)).append(':').append(c.getInt(3)).append(':').append(c.getString(4))
					.append(':').append(c.getString(5));
		db.close();
		return out.toString();
	}

	@Test
	public void makeAListWithQuantitiesPricesBoughtItemsAndEuroTotal() {
		ActivityController<Notes> app = Robolectric.buildActivity(Notes.class).setup();
		Notes notes = app.get();
		notes.findViewById(R.id.shopping_list).performClick();
		shoppingList shop = Screens.next(notes);
		((EditText) shop.findViewById(R.id.subjectText)).setText("Groceries");
		shop.findViewById(R.id.add_subject).performClick();
		addItem(shop, "Milk");
		addItem(shop, "Bread");
		addItem(shop, "Eggs");
		setValue(shop, R.id.add_quantity, 0, "2");
		setValue(shop, R.id.add_price, 0, "1.50");
		// Milk is 2 × 1.50 = 3.00, Bread 1 × 3.00 = 3.00 and Eggs 0.00, a total of 6.00.
		setValue(shop, R.id.add_price, 1, "3.00");
		tap(shop, 0);
		currency(shop, 1);
		// Only Milk was tapped as bought, so bought is 3.00 of 6.00, with one item of three.
		assertEquals("\u20ac3.00/\u20ac6.00", text(shop, R.id.TextView03));
		assertEquals("1/3", text(shop, R.id.TextView04));
		shadowOf(shop).clickMenuItem(R.id.save_todo);
		assertTrue(shop.isFinishing());

		// Pausing and resuming Notes makes its list show the saved list.
		app.pause().resume();
		ListView list = notes.getListView();
		assertEquals(1, list.getAdapter().getCount());
		long id = list.getAdapter().getItemId(0);
		// The note body keeps the counts and totals, and each item keeps its quantity and price;
		// an item with no price set is stored as 0.00.
		assertEquals("Groceries|1/3 Items. \u20ac3.00/\u20ac6.00|73 Milk:5:2:1.50 Bread:4:1:3.00 Eggs:4:1:0.00", saved(id));
	}

	@Test
	public void aListNeedsASubject() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.shopping_list).performClick();
		shoppingList shop = Screens.next(notes);
		shop.findViewById(R.id.add_subject).performClick();
		assertEquals("Please enter a subject to continue.", text(shop, R.id.delete_message));
		shadowOf(shop).clickMenuItem(R.id.save_todo);
		assertEquals("Please enter a subject before continuing.", text(shop, R.id.delete_message));
		assertEquals(0, savedLists());
	}

	@Test
	public void editAListFromNotesAddPriceMarkBoughtPoundTotal() {
		long id = Screens.addNote("Hardware", "0/1 Items.", "73", "Default");
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		db.insertShoppingItem(id, "Nails", 4, "1", "0.00");
		db.close();
		Notes notes = Robolectric.setupActivity(Notes.class);
		// The row id is passed directly, with no view, so the list opens its editor for that note.
		notes.getListView().performItemClick(null, 0, id);
		shoppingListEdit shop = Screens.next(notes);
		assertEquals(1, shop.getListView().getAdapter().getCount());
		addItem(shop, "Glue");
		setValue(shop, R.id.add_price, 0, "1.00");
		setValue(shop, R.id.add_quantity, 1, "2");
		// Nails is 1 × 1.00 = 1.00 and Glue 2 × 2.25 = 4.50, a total of 5.50.
		setValue(shop, R.id.add_price, 1, "2.25");
		tap(shop, 1);
		currency(shop, 2);
		// Glue was tapped, so bought is 4.50 of 5.50, with one item of two.
		assertEquals("\u00a34.50/\u00a35.50", text(shop, R.id.TextView03));
		assertEquals("1/2", text(shop, R.id.TextView04));
		shadowOf(shop).clickMenuItem(R.id.save_todo);
		assertTrue(shop.isFinishing());
		assertEquals("Hardware|1/2 Items. \u00a34.50/\u00a35.50|73 Nails:4:1:1.00 Glue:5:2:2.25", saved(id));
	}

	/** A currency picked before the list is named, then back with an empty subject: no crash, no list. */
	@Test
	public void currencyAndBackBeforeNamingAList() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.shopping_list).performClick();
		shoppingList shop = Screens.next(notes);
		currency(shop, 1);
		shop.findViewById(R.id.add_subject).performClick();
		shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shop.isFinishing());
		assertEquals(0, savedLists());
	}

	/** A currency pick keeps the list's priority. */
	@Test
	public void aCurrencyPickKeepsTheListsPriority() {
		long id = Screens.addNote("Hardware", "0/1 Items.", "73", "Default");
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.getListView().performItemClick(null, 0, id);
		shoppingListEdit shop = Screens.next(notes);
		shop.findViewById(R.id.priority_text).performClick();
		// AppDialogs.pick(2) chooses the entry that stores "High", and the currency dialog that
		// follows must not reset it.
		AppDialogs.pick(2);
		currency(shop, 1);
		shadowOf(shop).clickMenuItem(R.id.save_todo);
		Cursor note = new databaseHelper(RuntimeEnvironment.getApplication()).open().fetchNote(id);
		assertEquals("High", note.getString(note.getColumnIndexOrThrow("Priority")));
	}

	/** After a sort, a tapped item keeps its own quantity. */
	@Test
	public void anItemTappedAfterASortKeepsItsQuantity() {
		long id = Screens.addNote("Hardware", "0/2 Items.", "73", "Default");
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication());
		db.open();
		// The two items get different quantities so a mix-up after sorting shows in the saved
		// string.
		db.insertShoppingItem(id, "Nails", 4, "3", "0.00");
		db.insertShoppingItem(id, "Glue", 4, "1", "0.00");
		db.close();
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.getListView().performItemClick(null, 0, id);
		shoppingListEdit shop = Screens.next(notes);
		tap(shop, 0);
		// The alpha sort puts Glue before Nails, so the next tap at position 0 hits Glue, not
		// Nails again.
		shop.findViewById(R.id.alpha).performClick();
		tap(shop, 0);
		// Both items end up tapped, and each keeps its own quantity, 3 and 1.
		assertEquals("Hardware|0/2 Items.|73 Nails:5:3:0.00 Glue:5:1:0.00", saved(id));
	}

	/** UNDO on a new list's reminder: saving the list schedules no alarm. */
	@Test
	public void undoneReminderOfANewListIsNotScheduled() {
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.shopping_list).performClick();
		shoppingList shop = Screens.next(notes);
		((EditText) shop.findViewById(R.id.subjectText)).setText("Groceries");
		shop.findViewById(R.id.add_subject).performClick();
		shadowOf(shop).clickMenuItem(R.id.add_reminder);
		RemindersTest.pickReminder();
		shop.findViewById(R.id.undo_message).performClick();
		assertEquals("Reminder removed.", text(shop, R.id.delete_message));
		shadowOf(shop).clickMenuItem(R.id.save_todo);
		assertTrue(shop.isFinishing());
		// The alarm service is taken from the screen's own context; it is the same shadowed
		// service the reminder used.
		AlarmManager alarms = (AlarmManager) shop.getSystemService(Context.ALARM_SERVICE);
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}
}
