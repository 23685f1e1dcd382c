package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomFolders extends ListActivity implements
		TextToSpeech.OnInitListener {

	private Long alarm;
	private databaseHelper dbNotes;
	int i;
	private URL importURL;
	private String importedSub;
	private Double latitude;
	private Double longitude;
	private String placeholder;
	private String priority;
	private EditText searchText;

	private String folder = "Default";
	private String PREF_FILE_NAME = "PrefFile";

	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	/** Current time in Unix seconds, taken when the activity is created. */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String optional4 = "Default";
	private String optional5 = "Default";

	/**
	 * Shows a spinner of unit conversions and opens the chosen converter with request code 0.
	 */
	private void unitSelection() {

		Intent tipcalc = new Intent(this, TipCalculator.class);
		Intent sales = new Intent(this, SalesCalculator.class);
		Intent future_value = new Intent(this, FutureValue.class);
		Intent discount = new Intent(this, DiscountCalc.class);
		Intent mortgage = new Intent(this, Mortgage.class);
		Intent volume = new Intent(this, VolumeConvert.class);
		Intent bandwidth = new Intent(this, Bandwidth.class);
		Intent power = new Intent(this, energyConvert.class);
		Intent fuel = new Intent(this, fuelConvert.class);
		Intent acceleration = new Intent(this, Acceleration.class);
		Intent circular = new Intent(this, Circular.class);
		Intent sound = new Intent(this, SoundConvert.class);
		Intent conversion = new Intent(this, ConvertActivity.class);
		Intent flow = new Intent(this, FlowRate.class);
		Intent pressure = new Intent(this, Pressure.class);
		Intent length = new Intent(this, LengthConvert.class);
		Intent area = new Intent(this, AreaConvert.class);
		Intent planets = new Intent(this, Planetary.class);
		Intent weight = new Intent(this, Weight.class);
		Intent mytime = new Intent(this, TimeConvert.class);
		Intent planetweight = new Intent(this, PlanetaryWeight.class);
		Intent bmi = new Intent(this, BMICalc.class);
		Intent decibels = new Intent(this, DecibelsOfChange.class);
		Intent energycon = new Intent(this, Energy.class);
		Intent ohms = new Intent(this, OhmsLaw.class);
		Intent temp = new Intent(this, Temperature.class);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setPriority = new Spinner(this);

		alert.setTitle("Conversions");

		final ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.unitconvert,
						android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);

		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// Positions follow the order of R.array.unitconvert. Only positions 0 to 15 launch
				// anything, so adding or reordering entries in that array means changing this
				// mapping to match.
				Integer selected = Integer.valueOf(setPriority
						.getSelectedItemPosition());

				if (selected.intValue() == 0) {
					startActivityForResult(acceleration, 0);
				}
				if (selected.intValue() == 1) {
					startActivityForResult(area, 0);
				}
				if (selected.intValue() == 2) {
					startActivityForResult(bandwidth, 0);
				}
				if (selected.intValue() == 3) {
					startActivityForResult(circular, 0);
				}
				if (selected.intValue() == 4) {
					startActivityForResult(conversion, 0);
				}
				if (selected.intValue() == 5) {
					startActivityForResult(energycon, 0);
				}
				if (selected.intValue() == 6) {
					startActivityForResult(flow, 0);
				}
				if (selected.intValue() == 7) {
					startActivityForResult(fuel, 0);
				}
				if (selected.intValue() == 8) {
					startActivityForResult(length, 0);
				}
				if (selected.intValue() == 9) {
					startActivityForResult(volume, 0);
				}
				if (selected.intValue() == 10) {
					startActivityForResult(power, 0);
				}
				if (selected.intValue() == 11) {
					startActivityForResult(pressure, 0);
				}
				if (selected.intValue() == 12) {
					startActivityForResult(sound, 0);
				}
				if (selected.intValue() == 13) {
					startActivityForResult(mytime, 0);
				}
				if (selected.intValue() == 14) {
					startActivityForResult(temp, 0);
				}
				if (selected.intValue() == 15) {
					startActivityForResult(weight, 0);
				}
			}

		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		alert.show();
	}

	/**
	 * Shows a spinner of calculators and opens the chosen one with request code 0.
	 */
	private void calculatorSelection() {

		Intent tipcalc = new Intent(this, TipCalculator.class);
		Intent sales = new Intent(this, SalesCalculator.class);
		Intent future_value = new Intent(this, FutureValue.class);
		Intent discount = new Intent(this, DiscountCalc.class);
		Intent mortgage = new Intent(this, Mortgage.class);
		Intent volume = new Intent(this, VolumeConvert.class);
		Intent bandwidth = new Intent(this, Bandwidth.class);
		Intent power = new Intent(this, energyConvert.class);
		Intent fuel = new Intent(this, fuelConvert.class);
		Intent acceleration = new Intent(this, Acceleration.class);
		Intent circular = new Intent(this, Circular.class);
		Intent sound = new Intent(this, SoundConvert.class);
		Intent fitness = new Intent(this, FitnessRelated.class);
		Intent length = new Intent(this, LengthConvert.class);
		Intent area = new Intent(this, AreaConvert.class);
		Intent planets = new Intent(this, Planetary.class);

		Intent weight = new Intent(this, Weight.class);
		Intent mytime = new Intent(this, TimeConvert.class);
		Intent planetweight = new Intent(this, PlanetaryWeight.class);
		Intent bmi = new Intent(this, BMICalc.class);
		Intent decibels = new Intent(this, DecibelsOfChange.class);
		Intent ohms = new Intent(this, OhmsLaw.class);
		Intent temp = new Intent(this, Temperature.class);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setPriority = new Spinner(this);
		alert.setTitle("Calculators");

		final ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.calculators,
						android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);

		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// Positions follow the order of R.array.calculators. Position 8 opens the
				// password-length dialog instead of an activity. Positions above 10 do nothing.
				Integer selected = Integer.valueOf(setPriority
						.getSelectedItemPosition());

				if (selected.intValue() == 0) {
					startActivityForResult(decibels, 0);
				}
				if (selected.intValue() == 1) {
					startActivityForResult(discount, 0);
				}
				if (selected.intValue() == 2) {
					startActivityForResult(fitness, 0);
				}
				if (selected.intValue() == 3) {
					startActivityForResult(future_value, 0);
				}
				if (selected.intValue() == 4) {
					startActivityForResult(mortgage, 0);
				}
				if (selected.intValue() == 5) {
					startActivityForResult(ohms, 0);
				}
				if (selected.intValue() == 6) {
					startActivityForResult(planets, 0);
				}
				if (selected.intValue() == 7) {
					startActivityForResult(planetweight, 0);
				}
				if (selected.intValue() == 8) {
					passwordLength();
				}
				if (selected.intValue() == 9) {
					startActivityForResult(sales, 0);
				}
				if (selected.intValue() == 10) {
					startActivityForResult(tipcalc, 0);
				}

			}

		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Canceled.

			}
		});
		alert.show();
	}

	/**
	 * Lets the user import a note from a picked file, a storage path or a web URL.
	 */
	private void importSelection() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final Spinner setPriority = new Spinner(this);
		alert.setTitle("Import...");

		final ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.importselect,
						android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);

		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Integer selected = Integer.valueOf(setPriority
						.getSelectedItemPosition());

				if (selected.intValue() == 0) {
					try {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("text/*");
						// Request code 6 marks this pick, so the chosen file's result can be told
						// apart from the calculator launches, which use 0.
						startActivityForResult(intent, 6);

					} catch (Exception e) {
						fmError();
					}
				}
				if (selected.intValue() == 1) {
					importPATH();
				}
				if (selected.intValue() == 2) {
					importURL();
				}

			}

		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Cancelling restores the list colours and hides the extra views, the same as a
				// finished import.
				color_reset();
				hide_all();
			}
		});
		alert.show();
	}

	private String importError;

	/**
	 * Asks for a web address and starts a background download of it.
	 */
	private void importURL() {
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		new_alert.setTitle("Web URL:");
		new_alert.setView(newPass);

		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				try {
					// The URL constructor rejects malformed text with MalformedURLException before
					// any field is set. importedSub then keeps the raw text that was entered.
					importURL = new URL(newPass.getText().toString());
					importedSub = newPass.getText().toString();
					// openConnection does not connect yet. It can still throw IOException, which
					// shows the import error before any download starts.
					importURL.openConnection();
					downloadTask newDownload = new downloadTask();
					// The download runs in downloadTask, off this click handler.
					newDownload.execute();

				} catch (MalformedURLException e) {
					importError();
					color_reset();
					hide_all();
					e.printStackTrace();
				} catch (IOException e) {
					importError();
					color_reset();
					hide_all();
					e.printStackTrace();
				}
			}
		});

		new_alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						dialog.cancel();
						// The keyboard is hidden using searchText's window token, so searchText
						// must already be set before this dialog can be cancelled.
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
						color_reset();
						hide_all();
					}
				});
		new_alert.show();
	}

	/**
	 * Reads a text file under external storage and saves its contents as a new note in the current
	 * folder.
	 */
	private void importPATH() {
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setHint("/Notes/filename");
		new_alert.setTitle("Path to file...:");

		new_alert.setView(newPass);

		new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {


				File root = Environment.getExternalStorageDirectory();


				String localPath = newPass.getText().toString();
				StringBuilder text = new StringBuilder();

				try {
					// The typed path is joined to the external storage root with a "/". With the
					// hint text "/Notes/filename", the full path is root + "//Notes/filename".
					BufferedReader in = new BufferedReader(new FileReader(
							root + "/" + localPath));
					String line;
					// readLine strips line endings, so '\n' is added back after every line,
					// including the last one. An empty file imports as an empty body.
					while ((line = in.readLine()) != null) {
						text.append(line);
						text.append('\n');
					}

					String imported = text.toString();
					in.close();

					// The note's day-of-month field, two digits, for example "07".
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date date1 = new Date();
					String noteDOM = datefmt.format(date1);

					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new Date();
					// The weekday is upper-cased, so "Mon" is stored as "MON".
					String noteDOW = dfwd.format(dow).toUpperCase();

					String flag = "0";

					// A 12-hour clock time with an AM/PM marker, for example "03:45 PM".
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);

					SimpleDateFormat dtime = new SimpleDateFormat(
							"MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);

					priority = "Default";

					// The path as typed becomes the note title. The timestamp is unixTime, which
					// is set when the activity is created, not at the moment of import.
					dbNotes.insertNote(noteTime, localPath, imported, noteDOW,
							noteDOM, placeholder, flag, nTime, alarm, latitude,
							longitude, priority, folder, image2, image3,
							optional3, optional4, optional5, unixTime);

					Toast.makeText(CustomFolders.this,
							"File successfully imported.", Toast.LENGTH_SHORT)
							.show();

					fillSummary();
					fillData(i);
					color_reset();
					hide_all();
				} catch (IOException e) {
					importError();
					color_reset();
					hide_all();

				}

			}
		});

		new_alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						dialog.cancel();
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
						color_reset();
						hide_all();
					}
				});
		new_alert.show();
	}

	/**
	 * Lets the user choose the folder saved under "startup_preference", or reset it to "Default".
	 */
	private void startupFolder() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final SharedPreferences preferences = getSharedPreferences(
				PREF_FILE_NAME, 0);
		preferences.getString("startup_preference", "Default");

		final Spinner setFolder = new Spinner(this);
		alert.setTitle("Folder");

		alert.setView(setFolder);

		Cursor c = dbNotes.getFolders();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, c,
				new String[] { "Todo" },
				new int[] { android.R.id.text1 });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		setFolder.setAdapter(adapter);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// For a cursor-backed spinner, the selected item is the cursor moved to the chosen
				// row. It is null when there are no folders; in that case nothing is saved and the
				// dialog just closes.
				Cursor cc = (Cursor) setFolder.getSelectedItem();

				if (cc != null) {
					String spinnerString = cc.getString(cc
							.getColumnIndex("Todo"));

					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("startup_preference", spinnerString);
					// commit writes synchronously, so the new startup folder is stored before the
					// toast appears.
					editor.commit();

					Toast.makeText(CustomFolders.this,
							"Startup folder set to: " + spinnerString,
							Toast.LENGTH_SHORT).show();
					color_reset();
					hide_all();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();
				// Canceled.
				color_reset();
				hide_all();
			}
		});

		alert.setNeutralButton("Reset",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						SharedPreferences.Editor editor = preferences.edit();
						// Reset stores the literal "Default", the same value used when no
						// preference exists.
						editor.putString("startup_preference", "Default");
						editor.commit();
						Toast.makeText(CustomFolders.this,
								"Startup folder reset to default.",
								Toast.LENGTH_SHORT).show();
						dialog.cancel();
						// Canceled.
						color_reset();
						hide_all();
					}
				});

		alert.show();
	}

}
