package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

	public class AudioNotes extends ListActivity implements OnInitListener {
		private long unixTime = System.currentTimeMillis() / 1000L;		
		int i;
		private String folder = "Default",
		image2 = "Default", image3 = "Default", priority, importError,
		optional3 = "Default", optional4 ="Default", optional5 = "Default", s = "",
		storedPassword, PASS, PREF_FILE_NAME = "PrefFile", placeholder;
		private long delete_id;
		private int settings_item;
		private Long alarm;
		private Double latitude, longitude;
		private databaseHelper dbNotes;
		private TableRow settings, settings2, settings3;
		private EditText searchText;		

		// Imports a text file from external storage as a new note
		private void importPATH() {
			AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(AudioNotes.this);
			newPass.setHint("/Notes/filename");
			new_alert.setTitle("Path to file...:");
			new_alert.setView(newPass);
			new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					File root = Environment.getExternalStorageDirectory();
					String title = newPass.getText().toString();
					StringBuilder text = new StringBuilder();
					try {
						// root already lacks a trailing slash, so one is added; a typed leading
						// slash gives a double slash, which the file system accepts.
						BufferedReader in = new BufferedReader(new FileReader(root + "/" + title));
						String line;
						while ((line = in.readLine()) != null) {
							text.append(line);
							// readLine strips line endings, so each line gets a newline back; the
							// imported text therefore always ends with one.
							text.append('\n');
						}
						String imported = text.toString();
						in.close();
						// The day of month, e.g. "07", and below an upper-cased weekday such as
						// "MON", are stored as separate fields next to the full timestamp.
						SimpleDateFormat datefmt = new SimpleDateFormat("dd");
						Date date1 = new Date();
						String noteDOM = datefmt.format(date1);
						SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
						Date dow = new Date();
						String noteDOW = dfwd.format(dow).toUpperCase();
						String r = "0";
						SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
						Date dtime11 = new Date();
						String nTime = dtime3.format(dtime11);
						SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
						Date dtime1 = new Date();
						String noteTime = dtime.format(dtime1);
						priority = "Default";
						// unixTime is taken once when the activity is created, so every note
						// imported in the same session shares that value.
						dbNotes.insertNote(noteTime, title, imported, noteDOW, noteDOM, placeholder, r, nTime,
								alarm, latitude, longitude, priority, folder, image2, image3,
								optional3, optional4, optional5, unixTime);
						Toast.makeText(AudioNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
						fillSummary();
						sortBy();
						color_reset();
						hide_all();
					} catch (IOException e) {
						importError();
						color_reset();
						hide_all();
					}
				}
			});

			new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						// The keyboard is hidden against the search field's window, since the
						// dialog's own input field may already be gone.
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					color_reset();
					hide_all();
				}
			});

			new_alert.show();
		}

		private void startupFolder() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			preferences.getString("startup_preference", "Default");
			final Spinner setFolder = new Spinner(this);

			alert.setTitle("Folder");

			alert.setView(setFolder);
			Cursor c = dbNotes.getFolders();
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
					android.R.layout.simple_spinner_item, c, 
					new String[] {"Todo"}, 
					new int[] {android.R.id.text1});
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setFolder.setAdapter(adapter);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Cursor cc = (Cursor) setFolder.getSelectedItem();
					// With no folders the spinner has no selection, and pressing Ok then leaves
					// the preference unchanged.
					if (cc != null) {
						String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("startup_preference", spinnerString);
						editor.commit();
						Toast.makeText(AudioNotes.this, "Startup folder set to: " + spinnerString, Toast.LENGTH_SHORT).show();
						color_reset();
						hide_all();
					}
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					color_reset();
					hide_all();
				}
			});
			alert.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences.Editor editor = preferences.edit();
					// "Default" is also the value read when no startup folder was ever set.
					editor.putString("startup_preference", "Default");
					editor.commit();
					Toast.makeText(AudioNotes.this, "Startup folder reset to default.", Toast.LENGTH_SHORT).show();
					dialog.cancel();
					color_reset();
					hide_all();
				}
			});

			alert.show();
		}

		private void defaultSort() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final Spinner setPriority = new Spinner(AudioNotes.this);
			final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			preferences.getString("sort_preference", "Default");
			alert.setTitle("Default Sort");
			ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
					this, R.array.sort_order, android.R.layout.simple_spinner_item);
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setPriority.setAdapter(currAdapter);

			alert.setView(setPriority);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Position 0 keeps this label, so the toast reads "Default" for the default
					// sort.
					String preferred_sort = "Default";
					// The spinner position is tied to the order of entries in R.array.sort_order;
					// reordering that array changes which key and code each entry saves.
					Integer i2 = setPriority.getSelectedItemPosition();
					if (i2 == 0) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "Default");
						editor.commit();
						// The field i is updated as well, so later refreshes keep the chosen code.
						i = 1;
						fillData(i);
					} 
					if (i2 == 1) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "modified_asc");
						editor.commit();
						preferred_sort = "Modified (Ascending)";
						i = 6;
						searchData(s, i);
					} 
					if (i2 == 2) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "modified_desc");
						editor.commit();
						preferred_sort = "Modified (Descending)";
						i = 7;
						searchData(s, i);
					}
					if (i2 == 3) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "created_asc");
						editor.commit();
						preferred_sort = "Created (Ascending)";
						i = 3;
						if (s.equals("")) {
							fillData(i);
						} else { searchData(s, i); }					
					} 
					if (i2 ==4) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "created_desc");
						editor.commit();
						preferred_sort = "Created (Descending)";
						i = 4;
						if (s.equals("")) {
							fillData(i);
						} else { searchData(s, i); }
					}
					if (i2 == 5) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "alpha_asc");
						editor.commit();
						preferred_sort = "Alphabetically (Ascending)";
						i = 2;
						if (s.equals("")) {
							fillData(i);
						} else { searchData(s, i); }
					}
					if (i2 == 6) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("sort_preference", "alpha_desc");
						editor.commit();
						preferred_sort = "Alphabetically (Descending)";
						i = 5;
						if (s.equals("")) {
							fillData(i);
						} else { searchData(s, i); }
					}
					Toast.makeText(AudioNotes.this, "Default sort set to: " + preferred_sort, Toast.LENGTH_SHORT).show();					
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
		// Reloads the list using the stored sort preference
		private void sortBy() {
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			preferences.getString("unified_preference", "false");
			// A stored value that matches none of the keys below loads no list at all, so the key
			// strings here must stay identical to those written in defaultSort.
			String sort_pref = preferences.getString("sort_preference", "Default");
			if (sort_pref.equals("Default")) {
				i = 1;
				fillData(i);
			} 
			// The modified sorts always go through searchData, even when the search text s is
			// empty, while the other sorts use fillData for an empty search.
			if (sort_pref.equals("modified_asc")) {
				i = 6;
				searchData(s, i);
			} 
			if (sort_pref.equals("modified_desc")) {
				i = 7;
				searchData(s, i);
			}
			if (sort_pref.equals("created_asc")) {
				i = 3;
				if (s.equals("")) {
					fillData(i);
				} else { searchData(s, i); }					
			} 
			if (sort_pref.equals("created_desc")) {
				i = 4;
				if (s.equals("")) {
					fillData(i);
				} else { searchData(s, i); }
			}
			if (sort_pref.equals("alpha_asc")) {
				i = 2;
				if (s.equals("")) {
					fillData(i);
				} else { searchData(s, i); }
			}
			if (sort_pref.equals("alpha_desc")) {
				i = 5;
				if (s.equals("")) {
					fillData(i);
				} else { searchData(s, i); }
			}
		}
		@Override
		protected void onStop() {
			finish(); super.onStop();
		}
		@Override
		protected void onPause() {	
			super.onPause();
		}



		private void managePassword() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			
			final Spinner setLocale = new Spinner(AudioNotes.this);
			alert.setTitle("Manage Password");
			ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
					this, R.array.password_options, android.R.layout.simple_spinner_item);
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setLocale.setAdapter(currAdapter);
			
			alert.setView(setLocale);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Integer i2 = setLocale.getSelectedItemPosition();
					// Positions 0 to 2 must follow the order of R.array.password_options: set or
					// change, reset, and length.
					if (i2 == 0) {
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);	        
						// PASS is the fallback when no password has been saved; a null result is
						// taken to mean none was ever created.
						storedPassword = preferences.getString("storedPassword", PASS);	       
						if (storedPassword == null) {
							create_pass();	        	
						} else {
							edit_pass();
						}
					} else if (i2 == 1) {
						deletePWProtected();							
					} else if (i2 == 2) {
						passwordLength();
					}
					// The settings rows are collapsed and settings_item cleared whatever option
					// was picked, so the menu reopens closed.
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					hide_all(); color_reset();
					fillSummary();
					sortBy();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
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
					hide_all(); color_reset();
					fillSummary();
					sortBy();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});

			alert.show();
		}

		private void deletePWProtected() {
			AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
			final TextView newPass = new TextView(AudioNotes.this);
			newPass.setPadding(8, 8, 8, 8);
			newPass.setText("Resetting your password will delete " +
					"all current private notes and accounts. Your new password will " +		
					"be '0000' (four zeros). Do you wish to continue?");
			new_alert.setTitle("Reset Password");			
			new_alert.setView(newPass);
			new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Private notes and accounts are removed before the password is reset to
					// "0000", so nothing protected by the old password remains readable under the
					// new one.
					dbNotes.deletePWNotes();
					dbNotes.deletePWAccounts();
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
					// This matches the "0000" promised in the dialog text above.
					editor.putString("storedPassword", "0000");					
					editor.commit();
					hide_all(); color_reset();
					fillSummary();
					sortBy();
					Toast.makeText(AudioNotes.this, "Password successfully reset.", Toast.LENGTH_SHORT).show();
				}
			});

			new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					color_reset();
					hide_all();
				}
			});

			new_alert.show();
		}
		private void SelectFolder() {
			AlertDialog.Builder alert = new AlertDialog.Builder(AudioNotes.this);
			final Spinner setFolder = new Spinner(this);
			
			alert.setTitle("Folder");

			alert.setView(setFolder);
			Cursor c = dbNotes.getFolders();
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
					android.R.layout.simple_spinner_item, c, 
					new String[] {"Todo"}, 
					new int[] {android.R.id.text1});
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setFolder.setAdapter(adapter);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Cursor cc = (Cursor) setFolder.getSelectedItem();				
					if (cc != null) {				
						String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
						String newFolder = spinnerString;
						// delete_id must already hold the id of the note being moved before this
						// dialog opens.
						dbNotes.moveToFolder(delete_id, newFolder);	
						fillSummary();
						sortBy();
					};
				}
			});
			alert.setNeutralButton("Default", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) {         
					// The neutral button moves the note to the built-in "Default" folder, which
					// need not appear in the folder list.
					dbNotes.moveToFolder(delete_id, "Default");
					fillSummary();
					sortBy();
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
