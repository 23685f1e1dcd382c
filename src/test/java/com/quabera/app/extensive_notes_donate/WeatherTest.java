/*
 * Opens the weather screen from the launcher and checks forecast and city-code look-ups against
 * WebStandIn, whose answers follow from the request. Setup starts that server and makes AsyncTask
 * work run inline on the calling thread, so a click finishes the fetch at once. shown then idles
 * the main looper, so results posted back to the UI thread are applied before the text is read.
 */
package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	private Weather weather;

	@Before
	public void openWeather() {
		// start does nothing unless http.proxyPort is set, so the test run must set that property
		// for these look-ups to reach it.
		WebStandIn.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Notes notes = Robolectric.setupActivity(Notes.class);
		notes.findViewById(R.id.weather).performClick();
		weather = Screens.next(notes);
	}

	private String shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) weather.findViewById(R.id.lyrics_text)).getText().toString();
	}

	@Test
	public void forecastForAZipCodeNoted() {
		((EditText) weather.findViewById(R.id.textBillAmount)).setText("94103");
		weather.findViewById(R.id.buttonCalculate).performClick();
		String forecast = shown();
		assertTrue(forecast, forecast.startsWith("Zip 94103, ZZ\n----------------\n"));
		// The F in the pattern means the request did not ask for UnitType 1, and the day name is
		// matched as any word because it depends on today's date.
		assertTrue(forecast, forecast.matches("(?s).*\n\\w+ in Zip 94103\\. Highs near \\d+ F\\.\nHigh: \\d+, Low: \\d+\n.*"));
		weather.findViewById(R.id.makeNote).performClick();
		Cursor c = new databaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select Subject, MessageBody, Password from Notes", null);
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("Weather Note", c.getString(0));
		// The saved body equals the text on screen, and the single row shows that one click made
		// one note.
		assertEquals(forecast, c.getString(1));
		assertEquals("0", c.getString(2));
	}

	@Test
	public void cityCodesForACityNameThenItsForecast() {
		weather.findViewById(R.id.textTotalAmount).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText("San Jose");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String codes = shown();
		// State is empty and the code is all digits. The server builds that code from the name's
		// bytes and turns it back into the name when it comes in as a city code, which gives San
		// Jose, ZZ below.
		assertTrue(codes, codes.matches("City: San Jose\nState: \nCountry: Stand-in Land\nCitycode: \\d+\n-+\n"));
		// The code found, typed in the main field, gives that city's forecast.
		((EditText) weather.findViewById(R.id.textBillAmount)).setText(codes.replaceAll("(?s).*Citycode: (\\d+).*", "$1"));
		weather.findViewById(R.id.buttonCalculate).performClick();
		assertTrue(shown().startsWith("San Jose, ZZ\n"));
	}

	@Test
	public void cityNameWithASpaceInTheSearchField() {
		((Spinner) weather.findViewById(R.id.location_spinner)).setSelection(1);
		// Idling lets the spinner's selection take effect before the name is typed into the city
		// field.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) weather.findViewById(R.id.citycode)).setText("San Jose");
		weather.findViewById(R.id.buttonCalculate).performClick();
		// The answer begins with City: San Jose, so the space reached the server and came back
		// intact.
		assertTrue(shown().startsWith("City: San Jose\n"));
	}

	@Test
	public void emptyZipCodeIsRefused() {
		weather.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("Please ensure all fields are correctly filled.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedLookUpAfterAForecastShowsTheError() {
		((EditText) weather.findViewById(R.id.textBillAmount)).setText("10001");
		weather.findViewById(R.id.buttonCalculate).performClick();
		assertTrue(shown().startsWith("Zip 10001, ZZ\n"));
		weather.findViewById(R.id.buttonReset).performClick();
		// "|" can't stand in a URL, so the service refuses the request (400).
		((EditText) weather.findViewById(R.id.textBillAmount)).setText("10001|");
		weather.findViewById(R.id.buttonCalculate).performClick();
		// The earlier forecast is gone after the reset and the failed fetch, and the Make Note
		// button is hidden.
		assertEquals("", shown());
		assertEquals("An error has occured. Please ensure your city or zipcode is correct.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, weather.findViewById(R.id.makeNote).getVisibility());
	}
}
