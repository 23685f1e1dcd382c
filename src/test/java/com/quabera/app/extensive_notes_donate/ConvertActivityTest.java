package com.quabera.app.extensive_notes_donate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertActivityTest {

	// Answers the calculator's query (reached through the http.proxyHost setting) from a rate table.
	private HttpServer calculator() throws Exception {
		final Map<String, Double> perUsd = new HashMap<String, Double>();
		perUsd.put("USD", 1.0);
		perUsd.put("EUR", 0.75);
		perUsd.put("GBP", 0.5);
		perUsd.put("JPY", 100.0);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				Matcher m = Pattern.compile("q=([0-9.]+)(\\w{3})=\\?(\\w{3})").matcher(ex.getRequestURI().getQuery());
				m.find();
				double rhs = Double.parseDouble(m.group(1)) / perUsd.get(m.group(2)) * perUsd.get(m.group(3));
				byte[] body = ("{lhs: \"" + m.group(1) + "\",rhs: \"" + rhs + " units\",error: \"\",icc: true}").getBytes();
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
			}
		});
		server.start();
		return server;
	}

	private String convert(ConvertActivity a, String amount, int from, int to) {
		((EditText) a.findViewById(R.id.editext_amount)).setText(amount);
		((Spinner) a.findViewById(R.id.from_currency)).setSelection(from);
		((Spinner) a.findViewById(R.id.to_currency)).setSelection(to);
		a.findViewById(R.id.buttonCalculate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ((EditText) a.findViewById(R.id.result_box)).getText().toString();
	}

	@Test
	public void convertsTwoPairsAndNotesOne() throws Exception {
		HttpServer server = calculator();
		try {
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			ConvertActivity a = Robolectric.buildActivity(ConvertActivity.class).setup().get();
			assertEquals("100 USD = 75.0 EUR", convert(a, "100", 0, 1));
			assertEquals("30 GBP = 6000.0 JPY", convert(a, "30", 2, 3));
			a.findViewById(R.id.makeNote).performClick();
			Cursor c = new databaseHelper(a).getReadableDatabase().rawQuery("SELECT Subject, MessageBody FROM Notes", null);
			c.moveToFirst();
			assertEquals(1, c.getCount());
			assertEquals("Currency Conversion Note", c.getString(0));
			assertEquals("30 GBP = 6000.0 JPY", c.getString(1));
			c.close();
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void emptyAmountIsRefused() {
		ConvertActivity a = Robolectric.buildActivity(ConvertActivity.class).setup().get();
		a.findViewById(R.id.buttonCalculate).performClick();
		assertEquals("Please ensure all fields are correctly filled.", ShadowToast.getTextOfLatestToast());
	}
}
