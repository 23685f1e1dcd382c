/*
 * Tests the currency converter with WebStandIn started and AsyncTask work run inline. It covers
 * two conversions, saving the last one as a note, a failing request and an empty amount. convert()
 * fills the amount and both currency spinners, clicks Calculate, idles the main looper and returns
 * the text of the result box.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertActivityTest {

	@Before
	public void setUp() {
		// Started before each test, ahead of any activity.
		WebStandIn.start();
		// The conversion task runs on the calling thread, so its result is ready once the looper
		// is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private String convert(ConvertActivity a, String amount, int from, int to) {
		((EditText) a.findViewById(R.id.editext_amount)).setText(amount);
		((Spinner) a.findViewById(R.id.from_currency)).setSelection(from);
		((Spinner) a.findViewById(R.id.to_currency)).setSelection(to);
		a.findViewById(R.id.buttonCalculate).performClick();
		// Idling runs any work posted back to the main thread before the result box is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((EditText) a.findViewById(R.id.result_box)).getText().toString();
	}

	@Test
	public void convertsTwoPairsAndNotesOne() {
		Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
		// Position 4 of the Conversions spinner is the currency converter.
		ConvertActivity a = ConvertersTest.fromSpinner(notes, R.id.unit_convert, 4);
		// Spinner positions 0 to 3 stand for USD, EUR, GBP and JPY in both lists, as the expected
		// strings show.
		assertEquals("100 USD = 75.1 EUR", convert(a, "100", 0, 1));
		assertEquals("30 GBP = 3809.3023 JPY", convert(a, "30", 2, 3));
		a.findViewById(R.id.makeNote).performClick();
		Cursor c = new databaseHelper(a).getReadableDatabase().rawQuery("SELECT Subject, MessageBody FROM Notes", null);
		c.moveToFirst();
		// There is only one note, because the note button saves just the last conversion shown.
		assertEquals(1, c.getCount());
		assertEquals("Currency Conversion Note", c.getString(0));
		assertEquals("30 GBP = 3809.3023 JPY", c.getString(1));
		c.close();
		// The note must also appear in the Notes list on return.
		assertTrue(ConvertersTest.backToNotes(notes, a).contains("Currency Conversion Note"));
	}

	@Test
	public void serviceErrorIsReported() {
		ConvertActivity a = Robolectric.buildActivity(ConvertActivity.class).setup().get();
		// With "ten" as the amount, the screen must report an error toast.
		convert(a, "ten", 0, 1);
		assertEquals("An error has occured.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyAmountIsRefused() {
		ConvertActivity a = Robolectric.buildActivity(ConvertActivity.class).setup().get();
		// A click with no amount typed must get the fill-in toast.
		a.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("Please ensure all fields are correctly filled.", ShadowToast.getTextOfLatestToast());
	}
}
