/*
 * Runs each calculator opened from the calc spinner in Notes, plus BMICalc built from the shortcut
 * intent that Notes broadcasts, using typed inputs and expected results worked out in the test.
 * After a result, the note button or options list must show "Values noted.". It must also save a
 * note with the right subject and a Password of 0, and that note must be listed when Notes is
 * shown again. noted() handles both ways back to Notes and returns the body for further checks.
 * Other tests cover the fill-in message for input that is not a number, a decimal comma, and the
 * body fat wrist rows.
 */
package com.quabera.app.extensive_notes_donate;

import static com.quabera.app.extensive_notes_donate.ConvertersTest.backToNotes;
import static com.quabera.app.extensive_notes_donate.ConvertersTest.column;
import static com.quabera.app.extensive_notes_donate.ConvertersTest.savedNote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The calculators, reached through the panel's calc spinner (BMICalc through its home-screen shortcut). */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
	/**
	 * The Notes instance a calculator was opened from. It is null when the calculator was started
	 * from its shortcut, which makes noted() take the launcher path.
	 */
	private Notes notes;

	/**
	 * Builds a new Notes, opens the spinner entry, and fails at once if the position leads to a
	 * class other than the one expected.
	 */
	private <T extends Activity> T open(int calcPosition, Class<T> screen) {
		notes = Robolectric.buildActivity(Notes.class).setup().get();
		T calc = ConvertersTest.fromSpinner(notes, R.id.calc, calcPosition);
		assertEquals(screen, calc.getClass());
		return calc;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Idling runs the posted selection callback, so the screen reacts to the pick (currency
	 * symbol, rows shown, tax rate) before any typing.
	 */
	private static void pick(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The number that follows label in text. */
	private static double number(String text, String label) {
		// The label is quoted so characters such as ':' match literally. The value may carry a
		// sign, a decimal point and an E exponent the way Double.toString prints them, for example
		// 1.2E-5.
		Matcher m = Pattern.compile(Pattern.quote(label) + "(-?[0-9.]+(E-?[0-9]+)?)").matcher(text);
		// The failure message names both the label and the full text, so a miss shows what was
		// displayed.
		assertTrue(label + " not in " + text, m.find());
		return Double.parseDouble(m.group(1));
	}

	/** After a note button: the saved note has the subject, Notes lists it on return; gives its body. */
	private String noted(Activity a, String subject) {
		assertEquals("Values noted.", ShadowToast.getTextOfLatestToast());
		Cursor note = savedNote();
		assertEquals(subject, column(note, "Subject"));
		assertEquals("0", column(note, "Password"));
		// Going back to the Notes instance that opened the calculator must list the new subject.
		if (notes != null) assertTrue(backToNotes(notes, a).contains(subject));
		else { // started from the home screen: Back, then the app's launcher lists it
			ConvertersTest.back(a);
			assertTrue(ConvertersTest.listed(Robolectric.buildActivity(Notes.class).setup().get()).contains(subject));
		}
		return column(note, "MessageBody");
	}

	/** Picks an entry of the screen's "Choose..." options list (Note Values and the like). */
	private static void option(int item) {
		// clickOnItem on the latest AlertDialog picks the entry by index, the same as a user
		// tapping it.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
	}

	@Test
	public void decibelsOfChange() {
		Activity calc = open(0, DecibelsOfChange.class);
		type(calc, R.id.textBillAmount, "10");
		type(calc, R.id.textTipPercentage, "20");
		calc.findViewById(R.id.buttonCalculate).performClick();
		// Doubling the distance from the source loses 20*log10(2), about 6.02 dB.
		assertEquals(-20 * Math.log10(2), Double.parseDouble(text(calc, R.id.textTipAmount)), 1e-9);
		calc.findViewById(R.id.makeNote).performClick();
		assertEquals(-20 * Math.log10(2), number(noted(calc, "Decibels of Change Note"), "Decibels Of Change: "), 1e-9);
	}

	@Test
	public void discount() {
		Activity calc = open(1, DiscountCalc.class);
		// With currency position 1 the amounts carry €. A 25% discount on 80 is 20.00 off, which
		// leaves 60.00.
		pick(calc, R.id.currency, 1);
		type(calc, R.id.textBillAmount, "80");
		type(calc, R.id.textTipPercentage, "25");
		calc.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("€20.00", text(calc, R.id.textTipAmount));
		assertEquals("€60.00", text(calc, R.id.textTotalAmount));
		calc.findViewById(R.id.makeNote).performClick();
		assertEquals("Reduced Amount: €20.00\nTotal Cost/Price: €60.00", noted(calc, "Discount Calculator Note"));
	}

	@Test
	public void fitnessCalculators() {
		FitnessRelated calc = open(2, FitnessRelated.class);
		// R.array.fitnesscalculators position, the three inputs, the answer's label and value
		Object[][] rows = {
			{0, "70", "180", "30", "BMR: ", 66 + 6.23 * 180 + 12.7 * 70 - 6.8 * 30},
			{1, "180", "34", "38", "Body Fat Percentage: ", 100 * (180 - (94.42 + 1.082 * 180 - 4.15 * 34)) / 180},
			{2, "65", "150", "", "BMI: ", 703 * 150 / (65.0 * 65)},
			{3, "2000", "", "", "Recommended Intake: ", 2000 * 1.2},
			{4, "30", "", "", "Max Heart Rate: ", 190.0},
			{5, "100", "5", "", "One Rep Max: ", 100 / (1.0278 - 0.0278 * 5)},
			{6, "40", "60", "", "Target Heart Rate: ", 60 + 0.7 * (220 - 40 - 60)},
			{7, "32", "40", "", "Waist To Hip Ratio: ", 0.8},
			{8, "", "150", "", "Recommended Intake: ", 150 * 0.65},
		};
		// Each row picks a calculator, fills all three fields and compares the number after the
		// label. Empty strings clear what the previous row typed. For example, row 0 expects 66 +
		// 1121.4 + 889 - 204 = 1872.4, row 2 expects 105450 / 4225 ≈ 24.96, and row 7 expects 32 /
		// 40 = 0.8.
		for (Object[] row : rows) {
			pick(calc, R.id.Spinner06, (Integer) row[0]);
			type(calc, R.id.EditText01, (String) row[1]);
			type(calc, R.id.EditText02, (String) row[2]);
			type(calc, R.id.EditText03, (String) row[3]);
			calc.findViewById(R.id.buttonCalculate).performClick();
			// The label doubles as the assertion message, so a failure names the row that broke.
			assertEquals((String) row[4], (Double) row[5], number(text(calc, R.id.TextView04), (String) row[4]), 1e-6);
		}
		// The text from the last row is what option 4 of the options list must save as the note
		// body.
		String shown = text(calc, R.id.TextView04);
		calc.findViewById(R.id.TextView11).performClick();
		option(4);
		assertEquals(shown, noted(calc, "Fitness Calculator Note"));
	}

	@Test
	public void futureValue() {
		Activity calc = open(3, FutureValue.class);
		// Currency position 2 gives £. 1000 at 5% for 10 periods grows to 1000 × 1.05^10 ≈
		// 1628.89.
		pick(calc, R.id.currency, 2);
		type(calc, R.id.textBillAmount, "1000");
		type(calc, R.id.textTipPercentage, "5");
		type(calc, R.id.textNumberOfIndividuals, "10");
		calc.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("£1628.89", text(calc, R.id.textTotalAmount));
		calc.findViewById(R.id.makeNote).performClick();
		assertTrue(noted(calc, "Future Value Note").endsWith("Future Value: £1628.89"));
	}

	@Test
	public void mortgage() {
		Activity calc = open(4, Mortgage.class);
		type(calc, R.id.textBillAmount, "100000");
		type(calc, R.id.textTipPercentage, "6");
		calc.findViewById(R.id.buttonCalculate).performClick();
		// While the term field is empty, the first click must be refused with the fill-in toast.
		assertEquals("Please ensure all fields are correctly filled.", ShadowToast.getTextOfLatestToast());
		type(calc, R.id.textNumberOfIndividuals, "30");
		calc.findViewById(R.id.buttonCalculate).performClick();
		// 100000 at 6% a year, paid monthly over 30 years (360 payments), gives 599.55 by the
		// standard amortization formula.
		assertEquals("$599.55", text(calc, R.id.textTotalAmount));
		calc.findViewById(R.id.makeNote).performClick();
		assertTrue(noted(calc, "Mortgage Calculator Note").endsWith("Monthly Payment: $599.55"));
	}

	@Test
	public void ohmsLaw() {
		Activity calc = open(5, OhmsLaw.class);
		// With from_currency at position 2, inputs of 10 and 2 must give a resistance of 10 / 2 =
		// 5.0 and a power of 10 × 2 = 20.0.
		pick(calc, R.id.from_currency, 2);
		type(calc, R.id.textTipPercentage, "10");
		type(calc, R.id.textNumberOfIndividuals, "2");
		calc.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("5.0", text(calc, R.id.textTotalAmount));
		assertEquals("20.0", text(calc, R.id.TextView01));
		calc.findViewById(R.id.makeNote).performClick();
		assertEquals("Voltage: 10.0 / Current: 2.0 = Resistance:5.0 / Power: 20.0", noted(calc, "Ohm's Law Note"));
	}

	@Test
	public void planetaryAge() {
		Activity calc = open(6, Planetary.class);
		type(calc, R.id.textBillAmount, "30");
		calc.findViewById(R.id.buttonCalculate).performClick();
		String shown = text(calc, R.id.labelTipAmount);
		// Age on a planet is the age in days divided by that planet's year in days. That gives 30
		// × 365 / 88 ≈ 124.4 for Mercury and 30 × 365 / 687 ≈ 15.9 for Mars.
		assertEquals(30 * 365 / 88.0, number(shown, "Mercury: "), 1e-9);
		assertEquals(30 * 365 / 687.0, number(shown, "Mars: "), 1e-9);
		calc.findViewById(R.id.makeNote).performClick();
		assertEquals(shown, noted(calc, "Planetary Age Note"));
	}

	@Test
	public void planetaryWeight() {
		Activity calc = open(7, PlanetaryWeight.class);
		pick(calc, R.id.currency, 1);
		type(calc, R.id.textBillAmount, "50");
		calc.findViewById(R.id.buttonCalculate).performClick();
		String shown = text(calc, R.id.labelTipAmount);
		// The shown text itself is the failure message, so a mismatch prints all the weights.
		assertTrue(shown, shown.contains("Jupiter: 127.0 kgs"));
		calc.findViewById(R.id.makeNote).performClick();
		assertEquals(shown, noted(calc, "Planetary Weight Note"));
	}

	@Test
	public void salesTax() {
		Activity calc = open(9, SalesCalculator.class);
		// Location position 5 fills the rate field with 8.25. Tax on 200 is then 200 × 8.25% =
		// 16.50, for a total of 216.50.
		pick(calc, R.id.location, 5);
		assertEquals("8.25", text(calc, R.id.EditText02));
		type(calc, R.id.EditText01, "200");
		calc.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("Tax/VAT: $16.50\nTotal Cost/Price: $216.50", text(calc, R.id.TextView10));
		calc.findViewById(R.id.sales_options).performClick();
		// Entry 3 of the sales options list saves the shown result as the note.
		option(3);
		assertEquals("Tax/VAT: $16.50\nTotal Cost/Price: $216.50", noted(calc, "Sales Tax Calculator Note"));
	}

	@Test
	public void tip() {
		Activity calc = open(10, TipCalculator.class);
		type(calc, R.id.textBillAmount, "40");
		type(calc, R.id.textTipPercentage, "15");
		type(calc, R.id.textNumberOfIndividuals, "2");
		calc.findViewById(R.id.buttonCalculate).performClick();
		// The amount table must appear after calculating. A 15% tip on 40 is 6.00, the total is
		// 46.00, and split between 2 people it is 23.00 each.
		assertEquals(View.VISIBLE, calc.findViewById(R.id.amount_table).getVisibility());
		assertEquals("$6.00", text(calc, R.id.textTipAmount));
		assertEquals("$46.00", text(calc, R.id.textTotalAmount));
		assertEquals("$23.00", text(calc, R.id.textPerPerson));
		calc.findViewById(R.id.makeNote).performClick();
		assertTrue(noted(calc, "Tip Calculator Note").endsWith("Amount Per Person: $23.00\nTip Amount: $6.00"));
	}

	/** Types text into every field of the screen below view. */
	private static void typeInAll(View view, String text) {
		// Walks the view tree depth first and sets the text of every EditText, so it reaches
		// fields nested at any depth of the layout.
		if (view instanceof EditText) ((EditText) view).setText(text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) typeInAll(((ViewGroup) view).getChildAt(i), text);
	}

	@Test
	public void aValueThatIsNoNumberGetsTheFillInMessage() {
		// every calc spinner entry but Random Password (8)
		for (int position : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 9, 10}) {
			// A new Notes is built for each position, so no screen carries state into the next.
			Activity calc = ConvertersTest.fromSpinner(Robolectric.buildActivity(Notes.class).setup().get(), R.id.calc, position);
			calc.findViewById(R.id.buttonCalculate).performClick();
			// The toast after a click with every field empty is taken as that screen's fill-in
			// message.
			String message = ShadowToast.getTextOfLatestToast();
			// A lone "." is not a number, and every field gets one.
			typeInAll(calc.getWindow().getDecorView(), ".");
			// After the reset, any toast read next can only come from the second click.
			ShadowToast.reset();
			calc.findViewById(R.id.buttonCalculate).performClick();
			// The calculator's class name labels a failure.
			assertEquals(calc.getClass().getSimpleName(), message, ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aDecimalCommaInTheAmountKeepsItsDigits() {
		Activity calc = open(3, FutureValue.class);
		// 1000,50 must be read as 1000.50. 1000.50 × 1.05^10 ≈ 1629.71, whereas 1000 alone would
		// give 1628.89.
		type(calc, R.id.textBillAmount, "1000,50");
		type(calc, R.id.textTipPercentage, "5");
		type(calc, R.id.textNumberOfIndividuals, "10");
		calc.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("$1629.71", text(calc, R.id.textTotalAmount));
		// open() builds a new Notes here. 1000.50 at 6% over 1 year means 12 monthly payments of
		// about 86.11.
		calc = open(4, Mortgage.class);
		type(calc, R.id.textBillAmount, "1000,50");
		type(calc, R.id.textTipPercentage, "6");
		type(calc, R.id.textNumberOfIndividuals, "1");
		calc.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("$86.11", text(calc, R.id.textTotalAmount));
	}

	@Test
	public void bodyFatShowsTheWristRowsOfTheGenderPicked() {
		FitnessRelated calc = open(2, FitnessRelated.class);
		// Spinner06 position 1 is body fat (row 1 of the table above). Spinner05 position 1 picks
		// the gender that shows wrist row 049.
		pick(calc, R.id.Spinner06, 1);
		pick(calc, R.id.Spinner05, 1);
		assertEquals(View.VISIBLE, calc.findViewById(R.id.TableRow049).getVisibility());
		// Switching to another calculator and back must keep both wrist rows shown for the gender
		// still picked.
		pick(calc, R.id.Spinner06, 0);
		pick(calc, R.id.Spinner06, 1);
		assertEquals(View.VISIBLE, calc.findViewById(R.id.TableRow049).getVisibility());
		assertEquals(View.VISIBLE, calc.findViewById(R.id.TableRow050).getVisibility());
	}

	@Test
	public void bmiFromItsShortcut() {
		notes = Robolectric.buildActivity(Notes.class).setup().get();
		// Entry 26 of the folder_scs dialog sends a shortcut broadcast. The most recent broadcast
		// carries the shortcut's own intent.
		ConvertersTest.pickInDialog(notes, R.id.folder_scs, 26);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent shortcut = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(BMICalc.class.getName(), shortcut.getComponent().getClassName());
		// Clearing notes makes noted() press Back and build Notes from scratch, as happens after a
		// start from the home screen.
		notes = null;
		BMICalc calc = Robolectric.buildActivity(BMICalc.class, shortcut).setup().get();
		pick(calc, R.id.currency, 1);
		type(calc, R.id.textBillAmount, "170");
		type(calc, R.id.textTipPercentage, "65");
		calc.findViewById(R.id.buttonCalculate).performClick();
		// 170 and 65 give 65 / 1.7² ≈ 22.49, so the height is taken in centimetres. That value
		// must be shown as Normal Weight.
		assertEquals(65 / (1.7 * 1.7), Double.parseDouble(text(calc, R.id.textTipAmount)), 1e-9);
		assertEquals("Normal Weight", text(calc, R.id.textTotalAmount));
		calc.findViewById(R.id.makeNote).performClick();
		assertTrue(noted(calc, "BMI Note").endsWith("Category: Normal Weight"));
	}
}
