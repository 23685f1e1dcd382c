/*
 * Lets the user pick two currencies and type an amount, then fetches the converted amount over the
 * network and can store the result line as a note. Calculate copies the amount and both codes into
 * fields that ConvertTask reads on its worker thread. onPostExecute shows the result line and the
 * note button. The note button inserts result_box's text through dbNotes, which onCreate opens and
 * Back closes. Reset hides the result and the button again.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts an amount between two currencies of R.array.conversion_currency with the rate of the
 * Google calculator web service, and can save the result as a note.
 */
public class ConvertActivity extends Activity {

	private Spinner from_currency;
	private Spinner to_currency;
	private String curr_from;
	private String curr_to;
	private String convert_text;
	private EditText editext_amount;
	private EditText result_box;
	private Button makeNote;

	/**
	 * These fields and imageURI are never assigned in this class, so every saved note gets null
	 * for them.
	 */
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String imageURI;
	/**
	 * Fixed when the activity is created, so every note saved from one screen carries the same
	 * modified time.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String priority = "Default";
	private String folder = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";

	databaseHelper dbNotes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is added
		// throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		SharedPreferences mySharedPref = getSharedPreferences("PrefFile", MODE_PRIVATE);
		String general_font_size = mySharedPref.getString("general_font_size", "Default");

		// Only "large" and "dark" pick other layouts; any other value, including the default
		// "Default", gets the plain one.
		if (general_font_size.equals("large")) {
			setContentView(R.layout.google_convert_large);
		} else if (general_font_size.equals("dark")) {
			setContentView(R.layout.google_convert_ambient);
		} else {
			setContentView(R.layout.google_convert);
		}

		dbNotes = new databaseHelper(this);
		dbNotes.open();

		from_currency = (Spinner) findViewById(R.id.from_currency);
		to_currency = (Spinner) findViewById(R.id.to_currency);
		editext_amount = (EditText) findViewById(R.id.editext_amount);
		result_box = (EditText) findViewById(R.id.result_box);
		makeNote = (Button) findViewById(R.id.makeNote);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.conversion_currency, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		from_currency.setAdapter(adapter);
		// Both spinners share one adapter, so they always offer the same list.
		to_currency.setAdapter(adapter);

		((Button) findViewById(R.id.buttonCalculate)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Kept in a field because ConvertTask builds its request from it later. Only an
				// empty box is rejected; any other text is sent as typed.
				convert_text = editext_amount.getText().toString();
				if (convert_text.equals("")) {
					Toast.makeText(ConvertActivity.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
				} else {
					// The items of conversion_currency are the ISO codes the service takes.
					curr_from = from_currency.getSelectedItem().toString();
					curr_to = to_currency.getSelectedItem().toString();
					// An AsyncTask instance runs only once, so each click needs a new one.
					new ConvertTask().execute();
				}
			}
		});

		((Button) findViewById(R.id.buttonReset)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editext_amount.setText("");
				result_box.setText("");
				result_box.setVisibility(View.GONE);
				// Hiding the button with the result means a cleared result cannot be saved as a
				// note.
				makeNote.setVisibility(View.GONE);
			}
		});

		makeNote.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// stamp gives date, weekday, month-day and time, in that order, matching the
				// insertNote arguments below.
				String[] stamp = NewNote.stamp(ConvertActivity.this);
				// "0" is the Password value NewNote.newRow gives a plain, non-private note.
				dbNotes.insertNote(stamp[0], "Currency Conversion Note", result_box.getText().toString(), stamp[1], stamp[2], imageURI, "0", stamp[3], alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				Toast.makeText(ConvertActivity.this, "Values noted.", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check makes a held Back key close the database and finish only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dbNotes.close();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class ConvertTask extends AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(ConvertActivity.this);

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Converting...");
			this.dialog.show();
		}

		// The service answers e.g. {lhs: "100 U.S. dollars",rhs: "75.1 Euros",error: "",icc: true};
		// the converted amount is the number at the start of rhs, and a non-empty error is a
		// failure. Any failure gives null.
		protected String doInBackground(final String... args) {
			try {
				// Amount and codes are run together. For example, "100", "USD" and "EUR" give the
				// query 100USD=?EUR.
				URL url = new URL("http://www.google.com/ig/calculator?hl=en&q=" + URLEncoder.encode(convert_text) + curr_from + "=?" + curr_to);
				BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
				String body = "";
				String line;
				// Lines are joined with no separator, so the pattern below, whose dot does not
				// match line breaks, sees the whole answer as one line.
				while ((line = in.readLine()) != null) {
					body += line;
				}
				in.close();
				// Group 1 is the leading run of digits, signs, dots and commas after rhs. For
				// example, rhs: "75.1 Euros" gives "75.1", and "1,234.5" comes back with its
				// comma. If the error field after it is not empty, find fails and the result is
				// null.
				Matcher m = Pattern.compile("rhs: \"([-0-9.,]+).*error: \"\"").matcher(body);
				return m.find() ? m.group(1) : null;
			} catch (Exception e) {
				// Network, read and URL failures all end as null, which onPostExecute reports with
				// a toast.
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(final String result) {
			// Checked first so an already gone dialog is not dismissed twice.
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			if (result != null) {
				// For example, "100 USD = 75.1 EUR". The makeNote button then saves exactly this
				// text.
				result_box.setText(convert_text + " " + curr_from + " = " + result + " " + curr_to);
				result_box.setVisibility(View.VISIBLE);
				makeNote.setVisibility(View.VISIBLE);
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(result_box.getWindowToken(), 0);
			} else {
				Toast.makeText(ConvertActivity.this, "An error has occured.", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
