package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener {
	int a, sort_item, paint_item, new_item,
			settings_item, extra_item, folder_item;
	private databaseHelper dbNotes;
	private String speech1, speech2;
	private TextToSpeech tts;
	private EditText searchText;
	private TableRow new_row, priority_row, sort_row, extras_row, extras_row2,
			settings, settings2, settings3, extras_row3, extras_row4, paint_row, folder_row, sort_row2;
	private TextView new_menu, folders, sort,
			settings_but, extras, new_search, show_private;
	private String PREF_FILE_NAME = "PrefFile";
	private String errorText, storedPassword, PASS, importError, isprivate;
	private TableRow incorrect;
	private Locale preferred_locale;

	/**
	 * Asks for the current password before allowing it to be changed.
	 */
	private void edit_pass() {
		SharedPreferences passPref = this.getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		storedPassword = passPref.getString("storedPassword", PASS);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("Current Password:");
		alert.setView(currPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = currPass.getText().toString().trim();
				// The old password must match before create_pass is offered. On a mismatch only a
				// toast is shown.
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
				// The soft keyboard is hidden using the search field's window token, which
				// requires searchText to be set up before this dialog is shown.
				InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();

	}

	private void incorrect() {
		Toast.makeText(CustomFolders.this, "Password Incorrect.",
				Toast.LENGTH_SHORT).show();
	}

	private void private_viewable() {
		Toast.makeText(CustomFolders.this,
				"Private notes now viewable in main.", Toast.LENGTH_SHORT)
				.show();
	}

	private void private_hidden() {
		Toast.makeText(CustomFolders.this, "Private notes now hidden.",
				Toast.LENGTH_SHORT).show();
	}

	private void update() {
		Toast.makeText(CustomFolders.this, "Password Successfully Updated.",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sets a password on first use; afterwards it asks for the password before private notes are
	 * shown in main.
	 */
	private void PrivateViewable() {
		SharedPreferences passPref = this.getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		storedPassword = passPref.getString("storedPassword", PASS);
		// A null stored password means none has been set yet. In that case a new one is asked for
		// instead of checking one.
		if (storedPassword == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// The new password is saved exactly as typed, without trimming. The
							// entry checks below compare it against trimmed input, so a password
							// with leading or trailing spaces can never match.
							PASS = newPass.getText().toString();
							SharedPreferences sharedPref = getSharedPreferences(
									PREF_FILE_NAME, MODE_PRIVATE);
							Editor editor = sharedPref.edit();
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
							InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();

		}

		else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							SharedPreferences passPref = getSharedPreferences(
									PREF_FILE_NAME, MODE_PRIVATE);
							storedPassword = passPref.getString(
									"storedPassword", PASS);

							String value = input.getText().toString().trim();
							// The entry is trimmed before it is compared with the stored password.
							if (value.equals(storedPassword)) {
								// "show_private" holds "!=1" when nothing has been stored yet.
								// Only that value is switched to "!=15" here, so a correct
								// password entered when the value is already "!=15" changes
								// nothing.
								isprivate = passPref.getString("show_private",
										"!=1");

								// The settings rows are hidden and settings_item is reset before
								// the list is refilled and re-sorted, so the panel closes after
								// the change.
								if (isprivate.equals("!=1")) {
									String private_pref = "!=15";
									SharedPreferences sharedPref = getSharedPreferences(
											PREF_FILE_NAME, MODE_PRIVATE);
									Editor editor = sharedPref.edit();
									editor.putString("show_private",
											private_pref);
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
								// A wrong password closes the settings rows but leaves
								// settings_item unchanged.
								incorrect();
								settings.setVisibility(View.GONE);
								settings2.setVisibility(View.GONE);
								settings3.setVisibility(View.GONE);
								InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										searchText.getWindowToken(), 0);
							}
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();

		}
	}

	/**
	 * Sends the launcher broadcast that asks the home screen to add a shortcut back to this
	 * activity, using the app icon and the label "Extensive Notes".
	 */
	public void create_shortcut() {
		Intent shortcutIntent = new Intent(this,
				CustomFolders.class);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(67108864);

		Intent sintent = new Intent();
		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Notes");

		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource
				.fromContext(this, R.drawable.icon);
		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		sendBroadcast(sintent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press is handled here; key repeats and all other keys go to the
		// default handling. The database is closed before finish so the helper is released when
		// leaving the screen.
		boolean rval = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			dbNotes.close();
			finish();
			rval = true;
		}

		else {
			rval = super.onKeyDown(keyCode, event);
		}
		return rval;
	}

	/**
	 * Returns every menu label to a transparent background with light text. It also clears all the
	 * toggle flags, so the next tap on any menu opens it again.
	 */
	public void color_reset() {
		new_menu.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		folders.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		sort.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		settings_but.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		extras.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));
		new_search.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0xff));

		new_menu.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		folders.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		sort.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		settings_but.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		extras.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));
		new_search.setTextColor(Color.argb(0xff, 0xf3, 0xf0, 0xec));

		extra_item = 0;
		sort_item = 0;
		new_item = 0;
		paint_item = 0;
		a = 0;
		folder_item = 0;
		settings_item = 0;
	}

	/**
	 * Collapses every panel row. It is usually called together with color_reset so that the
	 * visible rows and the flags stay in step.
	 */
	public void hide_all() {
		sort_row.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		paint_row.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		priority_row.setVisibility(View.GONE);
		folder_row.setVisibility(View.GONE);
		sort_row2.setVisibility(View.GONE);
	}

	/**
	 * Runs once the speech engine is ready. The preferred locale is applied first, then speech1 is
	 * spoken, replacing anything queued, and speech2 is queued after it.
	 */
	public void onInit(int status) {
		Integer preferred_locale_position;
		SharedPreferences locale_pref = getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		preferred_locale_position = locale_pref.getInt("Locale", 0);
		Locale[] locales = { Locale.US, Locale.UK, Locale.FRENCH,
				Locale.GERMAN, Locale.ITALIAN };
		// The stored "Locale" index must stay within 0..4, because it indexes this five-entry
		// array directly. A larger value throws ArrayIndexOutOfBoundsException here.
		preferred_locale = locales[preferred_locale_position];

		tts.setLanguage(preferred_locale);
		// QUEUE_FLUSH drops earlier utterances; QUEUE_ADD keeps speech2 after speech1.
		tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
		tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);
	}

	/**
	 * Lets the user pick a speech locale and saves its index under "Locale". Both Ok and Cancel
	 * close the panels and refresh the list.
	 */
	private void SetLocale() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Select Locale");

		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.locales, android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// This array must list locales in the same order as the entries of R.array.locales. The
		// spinner position chosen below is used as an index into this array.
		final Locale[] locales = { Locale.US, Locale.UK, Locale.FRENCH,
				Locale.GERMAN, Locale.ITALIAN };
		setLocale.setAdapter(currAdapter);
		alert.setView(setLocale);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences sharedPref = getSharedPreferences(
						PREF_FILE_NAME, MODE_PRIVATE);
				Editor editor = sharedPref.edit();
				Integer preferred_locale_position = sharedPref.getInt(
						"Locale", 0);
				// The value just read from preferences is overwritten at once, so the spinner
				// selection alone decides what is saved.
				preferred_locale_position = setLocale.getSelectedItemPosition();
				preferred_locale = locales[preferred_locale_position];
				editor.putInt("Locale", preferred_locale_position);
				editor.commit();
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();

	}

	private void panel_settings() {
		Toast.makeText(CustomFolders.this,
				"Panel can be re-enabled through the menu.",
				Toast.LENGTH_SHORT).show();
	}

	private void importError() {
		Toast.makeText(CustomFolders.this, "Error importing text file.",
				Toast.LENGTH_SHORT).show();
	}

	private void priorityError(String priority) {
		Toast.makeText(CustomFolders.this,
				priority + " priority corrupt. Please edit.", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Shows whatever text importError holds at the time of the call.
	 */
	private void iError() {
		Toast.makeText(CustomFolders.this, importError, Toast.LENGTH_SHORT)
				.show();
	}

	private void fmError() {
		Toast.makeText(CustomFolders.this,
				"Importing via SD requires a 3rd party file manager.",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Asks for a folder name and creates the folder unless one with the same trimmed name exists.
	 * The creation time is written in the user's chosen date format.
	 */
	private void newFolder() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText folderName = new EditText(this);

		alert.setTitle("New Folder");
		alert.setView(folderName);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String value = folderName.getText().toString().trim();
				try {
					// A count of one or more means a folder with this trimmed name already exists.
					// In that case nothing is inserted and only the panels are reset.
					if (dbNotes.duplicateFolderCheck(value) >= 1) {
						folderError(value);

						hide_all();
						color_reset();
					} else {

						String PREF_FILE_NAME = "PrefFile";
						SharedPreferences sharedPref = getSharedPreferences(
								PREF_FILE_NAME, MODE_PRIVATE);
						Integer date_position;
						date_position = sharedPref.getInt("Date", 0);
						// The "Date" preference is an index into this array and must stay within
						// 0..5. For example, index 5 formats a folder's creation time like
						// "2000-01-31 14:05".
						String[] date_formats = { "MMM dd, yyyy hh:mm aaa",
								"MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm",
								"dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm",
								"yyyy-MM-dd HH:mm" };
						SimpleDateFormat cdf = new SimpleDateFormat(
								date_formats[date_position]);
						Date cdate = new Date();
						String currentDate = cdf.format(cdate);
						String mystatus = "Created: " + currentDate;

						// The new folder is stored through insertTodo under "EN_Custom_Folders",
						// with 3 as its third argument and the creation stamp as its status text.
						dbNotes.insertTodo("EN_Custom_Folders", value, 3,
								mystatus);
						hide_all();
						color_reset();
						folderCreated(value);
						fillSummary();
					}
				} catch (Exception e) {
					errorText = e.getMessage();
					foldercharError();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(CustomFolders.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				hide_all();
				color_reset();
			}
		});
		alert.show();

	}

	private void foldercharError() {
		Toast.makeText(
				CustomFolders.this,
				"Please use letters, numbers, and underscores for folder names.",
				Toast.LENGTH_SHORT).show();
	}

	private void folderError(String value) {
		Toast.makeText(CustomFolders.this, "Folder " + value + " already exists.",
				Toast.LENGTH_SHORT).show();
	}

	private void folderCreated(String value) {
		Toast.makeText(CustomFolders.this, "Folder " + value + " created.",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Lets the user choose an image size and stores it as "preferred_image_size". Cancel leaves
	 * the stored value unchanged.
	 */
	private void selectImageSize() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
		alert.setTitle("Image Size");
		final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		// This value is read but is not used to preselect the spinner, so the dialog always opens
		// at position 0.
		Integer preferred_image_size;
		preferred_image_size = colorPref.getInt("preferred_image_size", 4);
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.imagesize, android.R.layout.simple_spinner_item);
		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Spinner position 0 maps to size 4 and position 1 maps to size 1. This must match the
		// order of R.array.imagesize. Size 4 is also the default when nothing is stored yet.
		final Integer[] priorities = { 4, 1 };

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer image_size;

				Integer preferred_priority_position;
				preferred_priority_position = setPriority
						.getSelectedItemPosition();
				image_size = priorities[preferred_priority_position];

				if (image_size == 4) {
					Editor editor = colorPref.edit();
					editor.putInt("preferred_image_size", 4);
					editor.commit();
				}
				if (image_size == 1) {
					Editor editor = colorPref.edit();
					editor.putInt("preferred_image_size", 1);
					editor.commit();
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
	 * Offers a store search for the Pro version. Ok opens the store and resets the panels, while
	 * Cancel only closes the dialog.
	 */
	private void upgradePro() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView upgrade = new TextView(this);
		upgrade.setText("Settings available in Pro version. Purchase now?");
		upgrade.setPadding(10, 10, 10, 10);
		alert.setTitle("Upgrade");
		alert.setView(upgrade);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://search?q=pub:\"Example Publisher\""));
				startActivity(intent);
				dialog.cancel();
				hide_all();
				color_reset();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		alert.show();

	}

}
