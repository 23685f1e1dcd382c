package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;

public class Notes extends ListActivity implements TextToSpeech.OnInitListener {
	private String PREF_FILE_NAME = "PrefFile"; // preferences file
	private databaseHelper dbNotes; // database helper declaration
	private long delete_id;
	private TableRow settings;
	private String s = "";
	private EditText searchText;
	private TableRow settings2;
	private TableRow settings3;
	private String PASS;
	private String storedPassword;
	int i;
	int settings_item;

	/* shows available sorting options */
	private void defaultSort() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
		// Mode 0 is Context.MODE_PRIVATE. Every method opens the same PREF_FILE_NAME so they all
		// share these keys.
		final SharedPreferences preferences = getSharedPreferences(
				PREF_FILE_NAME, 0); // open preferences file
		// The value read here is discarded, so the spinner always opens at its first item rather
		// than the saved sort.
		preferences.getString("sort_preference", "Default"); // load preferences file
		alert.setTitle("Default Sort"); // set dialog title

		// Sets up the choices that go in the dropdown Spinner
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.sort_order,
						android.R.layout.simple_spinner_item);

		// Sets the dropdown look for Spinner
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);

		// displays setPriority (the spinner) in the AlertDialog
		alert.setView(setPriority);

		// dialog controls
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Positions 0 to 6 follow the item order of R.array.sort_order. Reordering that
				// array changes which preference each choice saves.
				Integer position = setPriority.getSelectedItemPosition();
				String preferred_sort = "Default";

				// sort default
				if (position.intValue() == 0) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "Default");
					editor.commit(); // save preference
					sortBy();
				}

				// sort modified ascending
				if (position.intValue() == 1) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "modified_asc");
					editor.commit(); // save preference
					preferred_sort = "Modified (Ascending)";

					// creating sort type for current note list view
					i = 6;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");

					if (unified_pref.equals("false")) {
						i = 10;
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						searchData(s, i);
					}
				}
				// sort modified descending
				if (position.intValue() == 2) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "modified_desc");
					editor.commit(); // save preference
					preferred_sort = "Modified (Descending)";

					i = 7;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						i = 11;
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						searchData(s, i);
					}
				}

				// sort created ascending
				if (position.intValue() == 3) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "created_asc");
					editor.commit(); // save preference
					preferred_sort = "Created (Ascending)";

					i = 3;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						// Created and alphabetical sorts in unified mode list every note through
						// fillData, with no search text.
						fillData(i);
					}
				}

				// sort created descending
				if (position.intValue() == 4) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "created_desc");
					editor.commit(); // save preference
					preferred_sort = "Created (Descending)";

					i = 4;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						fillData(i);
					}
				}

				// sort alphabetical ascending
				if (position.intValue() == 5) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "alpha_asc");
					editor.commit(); // save preference
					preferred_sort = "Alphabetically (Ascending)";

					i = 2;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						fillData(i);
					}
				}

				// sort alphabetical descending
				if (position.intValue() == 6) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("sort_preference", "alpha_desc");
					editor.commit(); // save preference
					preferred_sort = "Alphabetically (Descending)";

					i = 5;
					String unified_pref = getSharedPreferences(PREF_FILE_NAME,
							0).getString("unified_preference", "false");
					if (unified_pref.equals("false")) {
						searchFolder("Default", i);
					} else if (unified_pref.equals("true")) {
						fillData(i);
					}
				}

				// display preferred sort upon save
				Toast.makeText(Notes.this,
						"Default sort set to: " + preferred_sort,
						Toast.LENGTH_SHORT).show();
				// Runs for every position, so the toast and UI reset happen even when position 0
				// only calls sortBy.
				color_reset();
				hide_all();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				color_reset();
				hide_all();
			}
		});

		alert.show();
	}

	// sort by function
	private void sortBy() {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0); // preferences_file
		String unified_pref = preferences.getString("unified_preference",
				"false");
		String sort_pref = preferences.getString("sort_preference", "Default");
		// The strings compared here must match those written in defaultSort. If the stored value
		// matches none of them, the list is not refreshed at all.
		if (sort_pref.equals("Default")) {
			// unified_preference is stored as the string "true" or "false". Any other value skips
			// the refresh.
			if (unified_pref.equals("false")) {
				i = 1;
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				i = 1;
				fillData(i);
			}
		}
		if (sort_pref.equals("modified_asc")) {
			// Modified-date sorts use different codes per mode: 10/11 with searchFolder and 6/7
			// with searchData. Created and alphabetical sorts use the same code in both modes.
			if (unified_pref.equals("false")) {
				i = 10; // modified asc
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				// Unified modified sorts go through searchData with the current search text s,
				// while the other unified sorts call fillData.
				i = 6; // modified asc
				searchData(s, i);
			}
		}
		if (sort_pref.equals("modified_desc")) {
			if (unified_pref.equals("false")) {
				i = 11; // modified desc
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				i = 7; // modified desc
				searchData(s, i);
			}
		}
		if (sort_pref.equals("created_asc")) {
			i = 3; // created asc
			if (unified_pref.equals("false")) {
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				fillData(i);
			}
		}
		if (sort_pref.equals("created_desc")) {
			i = 4; // created desc
			if (unified_pref.equals("false")) {
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				fillData(i);
			}
		}
		if (sort_pref.equals("alpha_asc")) {
			i = 2; // alpha asc
			if (unified_pref.equals("false")) {
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				fillData(i);
			}
		}
		if (sort_pref.equals("alpha_desc")) {
			i = 5; // alpha desc
			if (unified_pref.equals("false")) {
				searchFolder("Default", i);
			} else if (unified_pref.equals("true")) {
				fillData(i);
			}
		}
	}

	// method for managing passwords
	private void managePassword() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Manage Password");

		// Sets up the choices that go in the dropdown Spinner
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
				.createFromResource(this, R.array.password_options,
						android.R.layout.simple_spinner_item);

		// Sets the dropdown look for the local Spinner
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setLocale.setAdapter(currAdapter);

		// displays setLocale (the local Spinner) in the AlertDialog
		alert.setView(setLocale);

		// dialog controls
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// This local i shadows the field i used as the sort code, so assigning here would
				// not affect sorting.
				Integer i = setLocale.getSelectedItemPosition();

				// edit/create password
				if (i.intValue() == 0) {
					SharedPreferences preferences = getSharedPreferences(
							PREF_FILE_NAME, 0);
					// A missing key falls back to PASS. create_pass runs only when that result is
					// null, otherwise the existing password is edited.
					storedPassword = preferences.getString("storedPassword",
							PASS);
					// not protected
					if (storedPassword == null) {
						create_pass(); // Handles creating a pw
					} else {
						edit_pass(); // handles modifying current pw
					}
				}

				// reset password
				else if (i.intValue() == 1) {
					deletePWProtected();
				}

				// random password
				else if (i.intValue() == 2) {
					passwordLength();
				}

				// tidies up
				settings.setVisibility(8);
				settings2.setVisibility(8);
				settings3.setVisibility(8);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();

				// Re-running sortBy redraws the list with the saved sort after the dialog closes.
				sortBy();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// The keyboard is hidden through searchText's window token, so searchText must
				// already be initialised.
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		// tidies up
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						settings.setVisibility(8);
						settings2.setVisibility(8);
						settings3.setVisibility(8);
						settings_item = 0;
						hide_all();
						color_reset();
						fillSummary();

						sortBy();

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);
					}
				});

		alert.show();
	}

	/**
	 * MAX_LENGTH is the exact length of the returned string, not an upper bound.
	 */
	public static String getPassword(int MAX_LENGTH) {
		SecureRandom random = new SecureRandom();
		int c;
		int r;
		char[] pw = new char[MAX_LENGTH];
		// Each character first picks one of three classes with equal odds, then a symbol within
		// that class, so a given digit is drawn more often than a given letter (1/30 against
		// 1/78). For length 8 the result is exactly 8 characters.
		for (int i = 0; i < pw.length; i++) {
			r = random.nextInt(3);
			switch (r) {
			case 0:
				c = '0' + random.nextInt(10);
				break;
			case 1:
				c = 'a' + random.nextInt(26);
				break;
			case 2:
				c = 'A' + random.nextInt(26);
				break;
			// Never reached, because nextInt(3) only returns 0, 1 or 2.
			default:
				c = 'A';
				break;
			}
			pw[i] = (char) c;
		}
		return new String(pw);
	}

	// random password feature
	private void passwordLength() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText(this);
		setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setTitle("Max Password Length");
		setLength.setText("8");
		alert.setView(setLength);

		// dialog controls
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String length = setLength.getText().toString();
				if (!length.equals("")) {
					// The field takes only digits, so parseInt sees a non-negative number. Very
					// long input can still exceed the int range.
					int myLength = Integer.parseInt(length);
					// Lengths of 0 and 1 are refused. The default shown is 8.
					if (myLength > 1) {
						randomPass(myLength);
					} else {
						Toast.makeText(Notes.this,
								"Please enter an integer greater than one.",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Notes.this,
							"Please enter an integer greater than one.",
							Toast.LENGTH_SHORT).show();
				}
				// tidies up
				settings.setVisibility(8);
				settings2.setVisibility(8);
				settings3.setVisibility(8);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();

				sortBy();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		// tidies up
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						settings.setVisibility(8);
						settings2.setVisibility(8);
						settings3.setVisibility(8);
						settings_item = 0;
						hide_all();
						color_reset();
						fillSummary();

						sortBy();

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);
					}
				});

		alert.show();
	}

	/**
	 * i is the password length passed on to getPassword.
	 */
	private void randomPass(Integer i) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView setRandom = new TextView(this);
		setRandom.setPadding(6, 6, 6, 6);
		String whichText = getPassword(i);
		setRandom.setText(whichText);
		alert.setTitle("Random Password");
		alert.setView(setRandom);

		// dialog controls
		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// grabbing clip board object
				ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// Copies the text shown in the dialog, which is the password generated when the
				// dialog was built.
				clipBoard.setText(setRandom.getText().toString());
				Toast.makeText(Notes.this, "Password copied to clipboard.",
						Toast.LENGTH_SHORT).show();
				// tidies up
				settings.setVisibility(8);
				settings2.setVisibility(8);
				settings3.setVisibility(8);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();

				sortBy();

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		// tidies up
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						settings.setVisibility(8);
						settings2.setVisibility(8);
						settings3.setVisibility(8);
						settings_item = 0;
						hide_all();
						color_reset();
						fillSummary();

						sortBy();

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);
					}
				});

		alert.show();
	}

	private void deletePWProtected() {
		AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
		TextView newPass = new TextView(this);
		newPass.setPadding(8, 8, 8, 8);
		newPass.setText("Resetting your password will delete all current private notes and accounts. Your new password will be '0000' (four zeros). Do you wish to continue?");
		new_alert.setTitle("Reset Password");
		new_alert.setView(newPass);
		new_alert.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Private notes and accounts are deleted before the password becomes
						// "0000", so nothing protected by the old password remains. The dialog
						// text promises this outcome, so keep the two in sync.
						dbNotes.deletePWNotes();
						dbNotes.deletePWAccounts();
						SharedPreferences preferences = getSharedPreferences(
								PREF_FILE_NAME, 0);
						SharedPreferences.Editor editor = preferences.edit();
						// The new value "0000" must match the value quoted in the warning message
						// above.
						editor.putString("storedPassword", "0000");
						editor.commit(); // apply changes
						hide_all();
						color_reset();
						fillSummary();
						sortBy();
						Toast.makeText(Notes.this, "Password successfully reset.",
								Toast.LENGTH_SHORT).show();
					}
				});
		new_alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);
						color_reset();
						hide_all();
					}
				});
		new_alert.show();
	}

	private void SelectFolder() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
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

		// dialog controls
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// getSelectedItem returns null when there are no folders, and then Ok does
				// nothing.
				Cursor cc = (Cursor) setFolder.getSelectedItem();
				if (cc != null) {
					String spinnerString = cc.getString(cc
							.getColumnIndex("Todo"));
					String newFolder = spinnerString;
					// delete_id must already hold the id of the note being moved before this
					// dialog opens.
					dbNotes.moveToFolder(delete_id, newFolder);
					fillSummary();
					sortBy();
				}
			}
		});

		alert.setNeutralButton("Default",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// "Default" is the same folder name that sortBy passes to searchFolder.
						dbNotes.moveToFolder(delete_id, "Default");
						fillSummary();
						sortBy();
					}
				});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		alert.show();
	}
}
