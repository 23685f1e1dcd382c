package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioNotes extends ListActivity implements TextToSpeech.OnInitListener {
	private databaseHelper dbNotes;

	private long unixTime = (long) (System.currentTimeMillis() / 1000L);
	private String placeholder, priority, isprivate, storedPassword, PASS, folder = "Default";
	private String image2 = "Default", image3 = "Default", optional3 = "Default", optional4 = "Default";
	private String optional5 = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	private Double latitude, longitude;
	private Long alarm;
	private String imported_file, speech1, speech2;
	private TextToSpeech tts;
	private Locale preferred_locale;

	private Uri cameraUri;
	private EditText searchText;
	private TableRow sort_row, priority_row, new_row, settings, settings2, folder_row;
	private TableRow sort_row2, extras_row, extras_row2, settings3, extras_row3, paint_row, extras_row4;
	private TableRow incorrect;
	private int extra_item, new_item, folder_item, settings_item, sort_item;
	int a;
	int paint_item;
	private TextView show_private, folders, sort, new_menu, new_search, settings_but, extras;

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, ViewNote.class);
		Intent audio = new Intent(this, ViewAudioNote.class);
		Intent video = new Intent(this, ViewVideoNote.class);
		Cursor note = dbNotes.fetchNote(id);
		startManagingCursor(note);
		// the "Password" column tells which kind of note this is
		int pw = note.getInt(note.getColumnIndexOrThrow("Password"));

		if (pw == 2) {
			audio.putExtra("_id", id);
			startActivityForResult(audio, 0);
		}
		if (pw == 3) {
			video.putExtra("_id", id);
			startActivityForResult(video, 0);
		}
		if (pw == 0) {
			i.putExtra("_id", id);
			startActivityForResult(i, 0);
		}
		if (pw == 11) {
			i.putExtra("_id", id);
			startActivityForResult(i, 0);
		}
	}

	public String getRealPathFromURI(Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				String paintImage = getRealPathFromURI(intent.getData());
				Intent fingerpaint = new Intent(this, FingerPaint.class);
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
				fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
				startActivityForResult(fingerpaint, 0);
				color_reset();
				hide_all();
			}
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				String paintImage = getRealPathFromURI(cameraUri);
				Intent fingerpaint = new Intent(this, FingerPaint.class);
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
				fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
				startActivityForResult(fingerpaint, 0);
				color_reset();
				hide_all();
			}
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (requestCode == 6){
			if (resultCode  == RESULT_OK) {
				imported_file  = intent.getData().getPath();
				File file = new File (imported_file);
				String importName = file.getName();
				StringBuilder text = new StringBuilder();
				try {
					BufferedReader in = new BufferedReader(new FileReader(imported_file));
					String line;
					while ((line = in.readLine()) != null) {
						text.append(line);
						text.append('\n');
					}
					in.close();
					String imported = text.toString();
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					Date date1 = new Date();
					String noteDOM = datefmt.format(date1);
					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					String noteSub = importName;
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new Date();
					String noteDOW = dfwd.format(dow).toUpperCase();
					String flag = "0";
					priority = "Default";
					dbNotes.insertNote(noteTime, noteSub, imported,noteDOW,
							noteDOM,placeholder,flag,nTime, alarm,
							latitude, longitude, priority, folder, image2, image3, optional3, optional4,
							optional5, unixTime);
					Toast.makeText(this, "File successfully imported.", Toast.LENGTH_SHORT).show();
				}
				catch (IOException e) {
					Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		sortBy();
		fillSummary();
	}

	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			if (root.canWrite()) {
				File gpxfile = new File(root, sFileName);
				FileWriter gpxwriter = new FileWriter(gpxfile);
				BufferedWriter out = new BufferedWriter(gpxwriter);
				out.write(sBody);
				out.close();
				Toast.makeText(this, "Note saved to SD card", Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e) {
			Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
		}
	}

	public void privateCheck(final Integer target) {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", PASS);
		final Intent privateNotes = new Intent(this, PrivateNotes.class);
		final Intent accounts = new Intent(this, Accounts.class);

		if (storedPassword == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					PASS = newPass.getText().toString();
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
					if (target == 1)
						startActivityForResult(privateNotes, 0);
					else
						startActivityForResult(accounts, 0);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.show();
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					storedPassword = preferences.getString("storedPassword", PASS);

					String value = input.getText().toString().trim();
					if (value.equals(storedPassword)) {
						if (target == 1)
							startActivityForResult(privateNotes, 0);
						else
							startActivityForResult(accounts, 0);
					} else {
						incorrect();
						InputMethodManager imm = (InputMethodManager) getSystemService(
								AudioNotes.this.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.show();
		}
	}

	private void create_pass() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("New Password:");
		alert.setView(newPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				PASS = newPass.getText().toString();
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("storedPassword", PASS);
				editor.commit();
				update();
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(
						AudioNotes.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}

	private void edit_pass() {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", PASS);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("Current Password:");
		alert.setView(currPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = currPass.getText().toString().trim();
				if (value.equals(storedPassword)) {
					create_pass();
				} else {
					incorrect();
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(
						AudioNotes.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}

	private void incorrect() {
		Toast.makeText(this, "Password Incorrect.", Toast.LENGTH_SHORT).show();
	}

	private void update() {
		Toast.makeText(this, "Password Successfully Updated.",
				Toast.LENGTH_SHORT).show();
	}

	private void PrivateViewable() {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", PASS);

		if (storedPassword == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					PASS = newPass.getText().toString();
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					editor.commit();
					show_private.setText("Display Private (on)");
					private_viewable();
					fillSummary();
					sortBy();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.show();
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					storedPassword = preferences.getString("storedPassword", PASS);

					String value = input.getText().toString().trim();
					if (value.equals(storedPassword)) {
						isprivate = preferences.getString("show_private", "!=1");
						if (isprivate.equals("!=1")) {
							String private_pref = "!=15";
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("show_private", private_pref);
							settings.setVisibility(View.GONE);
							settings2.setVisibility(View.GONE);
							settings3.setVisibility(View.GONE);
							settings_item = 0;
							editor.commit();
							show_private.setText("Display Private (on)");
							private_viewable();
							fillSummary();
							sortBy();
						}
					} else {
						incorrect();
						settings.setVisibility(View.GONE);
						settings2.setVisibility(View.GONE);
						settings3.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getSystemService(
								AudioNotes.this.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							AudioNotes.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});
			alert.show();
		}
	}

	private void private_viewable() {
		Toast.makeText(this, "Private notes now viewable in main.",
				Toast.LENGTH_SHORT).show();
	}

	private void private_hidden() {
		Toast.makeText(this, "Private notes now hidden.", Toast.LENGTH_SHORT)
				.show();
	}

	public void color_reset() {
		new_menu.setBackgroundColor(0x000000FF);
		folders.setBackgroundColor(0x000000FF);
		sort.setBackgroundColor(0x000000FF);
		settings_but.setBackgroundColor(0x000000FF);
		extras.setBackgroundColor(0x000000FF);
		new_search.setBackgroundColor(0x000000FF);
		new_menu.setTextColor(0xfff3f0ec);
		folders.setTextColor(0xfff3f0ec);
		sort.setTextColor(0xfff3f0ec);
		settings_but.setTextColor(0xfff3f0ec);
		extras.setTextColor(0xfff3f0ec);
		new_search.setTextColor(0xfff3f0ec);
		extra_item = 0;
		sort_item = 0;
		new_item = 0;
		a = 0;
		folder_item = 0;
		settings_item = 0;
		paint_item = 0;
	}

	public void hide_all() {
		sort_row.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		paint_row.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		sort_row2.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		priority_row.setVisibility(View.GONE);
		folder_row.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);

	}

	@Override
	public void onInit(int status) {
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		Integer myLocale = settings.getInt("Locale", 0);
		Locale[] locales = { Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN,
				Locale.ITALIAN };
		preferred_locale = locales[myLocale];
		tts.setLanguage(preferred_locale);
		tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
		tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);
	}

}
