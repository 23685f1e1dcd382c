/*
 * Runs one parameterized Robolectric test per row of converters(). Each run opens a converter
 * screen from the Notes panel's unit_convert spinner dialog, checks the toast for empty and
 * non-numeric input, converts with a picked unit and saves the result as a note. The static
 * helpers below are shared with the other test classes in the package through static imports.
 * savedNote requires exactly one note in the database, so each test that uses it must save once
 * into an empty database.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each unit converter but currency, reached through the panel's unit_convert spinner. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ConvertersTest {
	/**
	 * The name pattern "{1}" labels each run with its screen column. Each expected value is worked
	 * from the input with standard factors; for example, 10 ft/s² × 0.3048 = 3.048 m/s². The
	 * Temperature row's result label has no leading amount, and it expects 80 Réaumur × 9/4 + 32 =
	 * 212 °F. Spinner position 4 has no row in this table.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
	public static Collection<Object[]> converters() {
		// unitconvert position, screen, unit picked, input, result line, its physical value, note subject
		return Arrays.asList(new Object[][] {
			{0, "Acceleration", 4, "10", "10.0 Feet/s2 to Meter/s2", 3.048, "Acceleration Conversion Note"},
			{1, "AreaConvert", 6, "2", "2.0 Sq Miles to Sq Kilometers", 2 * 1.609344 * 1.609344, "Area Conversion Note"},
			{2, "Bandwidth", 5, "2", "2.0 Kilobits to Byte", 250.0, "Bandwidth/Data Type Conversion Note"},
			{3, "Circular", 2, "2", "2.0 Radian to Degree", 2 * 180 / Math.PI, "Circular Measure Conversion Note"},
			{5, "Energy", 6, "2", "2.0 Kilowatt-hour to Joules", 7.2e6, "Energy Conversion Note"},
			{6, "FlowRate", 2, "2", "2.0 CFS to Litres per second", 2 * 28.316846592, "Flow Rate Conversion Note"},
			{7, "fuelConvert", 3, "30", "30.0 MPG (US) to Liters/100km", 100 * 3.785411784 / (30 * 1.609344), "Fuel Consumption Note"},
			{8, "LengthConvert", 2, "10", "10.0 Feet to Nautical Miles", 10 * 0.3048 / 1852, "Length Conversion Note"},
			{9, "VolumeConvert", 3, "2", "2.0 Liters to Gallons", 2 / 3.785411784, "Liquid Volume Conversion Note"},
			{10, "energyConvert", 0, "2", "2.0 Horsepower to Kilowatts", 2 * 0.745699872, "Power Conversion Note"},
			{11, "Pressure", 5, "2", "2.0 psi to Bars", 2 * 0.0689475729, "Pressure Conversion Note"},
			{12, "SoundConvert", 2, "2", "2.0 Neper to Decibel", 2 * 20 / Math.log(10), "Sound Conversion Note"},
			{13, "TimeConvert", 7, "2", "2.0 Days to Hours", 48.0, "Time Conversion Note"},
			{14, "Temperature", 4, "80", "Reamur to Fahrenheit", 212.0, "Temperature Note"},
			{15, "Weight", 5, "2", "2.0 Stone to Kilograms", 2 * 14 * 0.45359237, "Weight and Mass Conversion Note"},
		});
	}

	/**
	 * Each field holds one table row, assigned by the constructor in column order.
	 */
	private final int position, unit;
	private final String screen, input, line, subject;
	private final double value;

	/**
	 * The runner passes each Object[] row in table order, so the parameter order must match the
	 * columns. The boxed Integer and Double values are unboxed into the int and double parameters.
	 */
	public ConvertersTest(int position, String screen, int unit, String input, String line, double value, String subject) {
		this.position = position;
		this.screen = screen;
		this.unit = unit;
		this.input = input;
		this.line = line;
		this.value = value;
		this.subject = subject;
	}

	/** Taps a panel entry that asks with a spinner dialog, picks position and presses the dialog's Ok. */
	static void pickInDialog(Notes notes, int panelEntry, int position) {
		// The click is expected to open an AlertDialog whose custom view is a Spinner, and that
		// dialog is taken as the latest one shown.
		notes.findViewById(panelEntry).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((Spinner) shadowOf(dialog).getView()).setSelection(position);
		// Ok posts the start of the next screen, and idling the main looper runs it so
		// Screens.next can pick it up.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** As pickInDialog; returns the screen the pick started. */
	static <T extends Activity> T fromSpinner(Notes notes, int panelEntry, int position) {
		pickInDialog(notes, panelEntry, position);
		// T is inferred from the caller's assignment, so a screen of another class fails with
		// ClassCastException where the result is stored.
		return Screens.next(notes);
	}

	/** Presses and releases Back on a screen, as its user does. */
	static void back(Activity screen) {
		// Activity starts tracking Back on key down and handles it on key up, so both events are
		// needed for the screen to finish.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	/** Leaves a screen with Back and returns to the Notes that started it; returns the text of Notes' list rows. */
	static String backToNotes(Notes notes, Activity screen) {
		back(screen);
		// Robolectric delivers no result by itself. This call hands Notes a cancelled result for
		// the intent the screen was started with, so Notes runs its result handling as after a
		// real return.
		shadowOf(notes).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
		return listed(notes);
	}

	/**
	 * Builds each row fresh from the adapter and collects the text of every TextView inside it,
	 * one per line. Callers use contains() on the result to find a subject.
	 */
	static String listed(Notes notes) {
		ListView list = notes.getListView();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) text(list.getAdapter().getView(i, null, list), rows);
		return rows.toString();
	}

	/**
	 * The walk is depth first. A view that is both a TextView and a ViewGroup would be appended
	 * and also descended into.
	 */
	private static void text(View view, StringBuilder out) {
		if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text(((ViewGroup) view).getChildAt(i), out);
	}

	/** The one note saved, as a cursor on its row. */
	static Cursor savedNote() {
		databaseHelper db = new databaseHelper(RuntimeEnvironment.getApplication()).open();
		// The assertion that follows limits this helper to tests that saved exactly one note into
		// an empty database.
		Cursor all = db.retrieveAll(0, ">=0");
		assertEquals(1, all.getCount());
		all.moveToFirst();
		// Column 0 of the listing cursor is passed to fetchNote as the note's id.
		return db.fetchNote(all.getLong(0));
	}

	static String column(Cursor c, String name) {
		// getColumnIndex gives -1 for an unknown name, so a misspelled column makes getString
		// throw instead of returning null.
		return c.getString(c.getColumnIndex(name));
	}

	@Test
	public void convertsThePickedUnitAndNotesIt() {
		// setup() creates, starts, resumes and shows Notes, so its panel views can be clicked.
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		Activity converter = fromSpinner(notes, R.id.unit_convert, position);
		assertEquals(screen, converter.getClass().getSimpleName());
		// note is offered only with a result
		assertFalse(converter.findViewById(R.id.makeNote).isShown());

		// The first click is made with the input field still empty.
		converter.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("Please ensure all fields are correctly filled.", ShadowToast.getTextOfLatestToast());
		// a value that is no number, such as a lone point, gets the same message
		((EditText) converter.findViewById(R.id.textTipPercentage)).setText(".");
		converter.findViewById(R.id.buttonCalculate).performClick();
		// A count of 2 proves the second click showed its own toast and did not just leave the
		// first one as the latest.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(converter.findViewById(R.id.makeNote).isShown());

		((Spinner) converter.findViewById(R.id.from_currency)).setSelection(unit);
		((EditText) converter.findViewById(R.id.textTipPercentage)).setText(input);
		converter.findViewById(R.id.buttonCalculate).performClick();
		// The result text may hold several lines, and valueOf picks the one labelled by the row's
		// line column.
		String shown = ((TextView) converter.findViewById(R.id.labelTotalAmount)).getText().toString();
		// The tolerance is relative; for example, 3.048 allows ±0.0003048, which covers display
		// rounding. No row expects zero, which would give a tolerance of zero.
		assertEquals(value, valueOf(shown, line), Math.abs(value) * 1e-4);
		assertTrue(converter.findViewById(R.id.makeNote).isShown());

		converter.findViewById(R.id.makeNote).performClick();
		assertEquals("Values noted.", ShadowToast.getTextOfLatestToast());
		Cursor note = savedNote();
		assertEquals(subject, column(note, "Subject"));
		// The note body must equal the whole result text as shown.
		assertEquals(shown, column(note, "MessageBody"));
		assertEquals("0", column(note, "Password"));
		assertTrue(backToNotes(notes, converter).contains(subject));
	}

	/** The number on the result line that starts with label. */
	static double valueOf(String shown, String label) {
		// The expected format is "label: number". For example, "2.0 Days to Hours: 48.0" skips the
		// label plus two characters and parses 48.0.
		for (String l : shown.split("\n"))
			if (l.startsWith(label + ": ")) return Double.parseDouble(l.substring(label.length() + 2));
		// The full text is included so a failure shows what the screen displayed.
		throw new AssertionError("no line " + label + " in:\n" + shown);
	}
}
