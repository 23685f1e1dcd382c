package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener {

	int a;
	private EditText searchText;
	private TableRow search;
	int i;
	private TextView new_todo;
	private String PASS, placeholder, priority;
	private Double latitude, longitude;
	private TableRow incorrect;
	private LinearLayout bottom_bar;
	private String folder = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	private Uri cameraUri;
	private String myText, s = "";
	private String image2 = "Default", image3 = "Default";
	private String optional3 = "Default";
	private Long alarm;
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String storedPassword;
	private String status;
	private String stat;
	private String ns = Context.NOTIFICATION_SERVICE;
	private databaseHelper dbNotes;
	private String imported_file;

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		s = searchText.getText().toString();
		SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME, 0);
		SharedPreferences.Editor editor = statsPref.edit();
		switch (item.getItemId()) {
		case R.id.new_todo:
			Intent addTodo = new Intent(this, new_todo.class);
			startActivityForResult(addTodo, 0);
			return true;
		case R.id.search_bar:
			if (a == 0) {
				search.setVisibility(TableRow.VISIBLE);
				a = 1;
			} else {
				search.setVisibility(TableRow.GONE);
				a = 0;
			}
			return true;
		case R.id.show_panel:
			bottom_bar.setVisibility(TableRow.VISIBLE);
			statsPref.getString("Panel", "off");
			editor.putString("Panel", "off");
			editor.commit();
			return true;
		case R.id.add_note:
			Intent newNote = new Intent(this, NewNote.class);
			startActivityForResult(newNote, 0);
			return true;
		case R.id.alpha:
			int alpha = 2;
			if (s.equals("")) {
				searchFolder(myText, 1);
			} else {
				searchData(s, alpha);
			}
			return true;
		case R.id.oldest_first:
			int old = 3;
			if (s.equals("")) {
				searchFolder(myText, 1);
			} else {
				searchData(s, old);
			}
			return true;
		case R.id.newest_first:
			int New = 4;
			if (s.equals("")) {
				searchFolder(myText, 1);
			} else {
				searchData(s, New);
			}
			break;
		case R.id.status_entry:
			SharedPreferences statPref = getSharedPreferences(PREF_FILE_NAME, 0);
			status = statPref.getString("status_preference", stat);
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			if (status == null || status.equals("false")) {
				editor.putString("status_preference", "true");
				editor.commit();
				//notification icon
	            int icon = R.drawable.icon;
	            long when = System.currentTimeMillis();
	            Notification notification = new Notification(icon, "New Note", when);
	            notification.flags |= Notification.FLAG_NO_CLEAR;
	            Context context = getApplicationContext();
	            	
				Intent notificationIntent = new Intent(this,
						NewNote.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
						notificationIntent, 0);
				notification.setLatestEventInfo(context, "New Note",
						"Add new note entry.",contentIntent);
				mNotificationManager.notify(1, notification);
			}
			return true;
		case R.id.status_entry_custom:
			status = statsPref.getString("status_preference", stat);
			if (status == null || status.equals("false")) {
				editor.putString("status_preference", "true");
				editor.commit();
				Intent galleryIcon = new Intent(this, statusEntry.class);
				startActivityForResult(galleryIcon, 2);
			}
			return true;
		case R.id.remove_status_bar:
			SharedPreferences statusPref = getSharedPreferences(
					PREF_FILE_NAME, 0);
			NotificationManager notification = (NotificationManager) getSystemService(ns);
			status = statusPref.getString("status_preference", stat);
			if ("true".equals(status)) {
				editor.putString("status_preference", "false");
				editor.commit();
				notification.cancel(1);
			}
			return true;
		case R.id.audio_note:
			Intent newAudio = new Intent(this, NewAudio.class);
			startActivityForResult(newAudio, 0);
			return true;
		case R.id.video_note:
			Intent videoNote = new Intent(this, NewVideo.class);
			startActivityForResult(videoNote, 0);
			return true;
		case R.id.add_todo:
			Intent newTodo = new Intent(this, Todo.class);
			startActivityForResult(newTodo, 0);
			return true;
		case R.id.video_folder:
			Intent videoFolder = new Intent(this, VideoNotes.class);
			startActivityForResult(videoFolder, 0);
			return true;
		case R.id.audioNotes:
			Intent audioNotes = new Intent(this, AudioNotes.class);
			startActivityForResult(audioNotes, 0);
			return true;
		case R.id.privateNotes:
			privateCheck(1);
			return true;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, final long id) {
		super.onListItemClick(l, v, position, id);
		final Intent noteIntent = new Intent(this, ViewNote.class);
		Intent audio = new Intent(this, ViewAudioNote.class);
		Intent video = new Intent(this, ViewVideoNote.class);
		Intent paint = new Intent(this, FingerPaintEdit.class);
		Intent shopedit = new Intent(this, shoppingListEdit.class);
		Cursor note = dbNotes.fetchNote(id);
		startManagingCursor(note);
		int passwordType = note.getInt(note.getColumnIndexOrThrow("Password"));
		String image_uri = note.getString(note.getColumnIndexOrThrow("Image"));
		if (passwordType == 2) {
			audio.putExtra("_id", id);
			startActivityForResult(audio, 0);
		}
		if (passwordType == 3) {
			video.putExtra("_id", id);
			startActivityForResult(video, 0);
		}
		if (passwordType == 73) {
			shopedit.putExtra("_id", id);
			startActivityForResult(shopedit, 0);
		}
		if (passwordType == 20) {
			paint.putExtra("_id", id);
			paint.putExtra(Intent.EXTRA_SUBJECT, image_uri);
			paint.putExtra(Intent.EXTRA_TITLE, myText);
			startActivityForResult(paint, 0);
		}
		if (passwordType == 1) {
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,
					0);
			storedPassword = preferences.getString("storedPassword", PASS);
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
								PASS = newPass.getText().toString();
								SharedPreferences preferences = getSharedPreferences(
										PREF_FILE_NAME, 0);
								SharedPreferences.Editor editor = preferences
										.edit();
								editor.putString("storedPassword", PASS);
								editor.commit();
								noteIntent.putExtra("_id", id);
								startActivityForResult(noteIntent, 0);
								InputMethodManager imm = (InputMethodManager) getSystemService(
										INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(),
										0);

							}
						});
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
								InputMethodManager imm = (InputMethodManager) getSystemService(
										INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(),
										0);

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
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								SharedPreferences preferences = getSharedPreferences(
										PREF_FILE_NAME, 0);
								storedPassword = preferences.getString(
										"storedPassword", PASS);
								String value = input.getText().toString()
										.trim();
								if (value.equals(storedPassword)) {
									noteIntent.putExtra("_id", id);
									startActivityForResult(noteIntent, 0);
								} else {
									incorrect();
									InputMethodManager imm = (InputMethodManager) getSystemService(
											INPUT_METHOD_SERVICE);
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
								InputMethodManager imm = (InputMethodManager) getSystemService(
										INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(),
										0);
							}
						});
				alert.show();
			}
		}
		if (passwordType == 0) {
			noteIntent.putExtra("_id", id);
			startActivityForResult(noteIntent, 0);
		}
		if (passwordType == 11) {
			noteIntent.putExtra("_id", id);
			startActivityForResult(noteIntent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				Uri path = intent.getData();
				String paintImage = getRealPathFromURI(path);
				Intent fingerpaint = new Intent(this, FingerPaint.class);
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, myText);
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
				fingerpaint.putExtra(Intent.EXTRA_SUBJECT, myText);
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
		if (requestCode == 6) {
			if (resultCode == RESULT_OK) {
				imported_file = intent.getData().getPath();
				String importName = new File(imported_file).getName();
				StringBuilder text = new StringBuilder();
				try {
					BufferedReader in = new BufferedReader(new FileReader(
							imported_file));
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
					SimpleDateFormat dtime = new SimpleDateFormat(
							"MMM, yyyy hh:mm aaa");
					Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					String noteSub = importName;
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					Date dow = new Date();
					String noteDOW = dfwd.format(dow).toUpperCase();
					String count = "0";
					priority = "Default";
					dbNotes.insertNote(noteTime, noteSub, imported, noteDOW,
							noteDOM, placeholder, count, nTime, alarm,
							latitude, longitude, priority, folder, image2,
							image3, optional3, optional4, optional5, unixTime);
					Toast.makeText(this, "File successfully imported.",
							Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(this, "File import error.",
							Toast.LENGTH_SHORT).show();
				}

			}

		}
		sortBy();
		fillSummary();
	}

	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			if(root.canWrite()){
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

	public void privateCheck(final Integer which) {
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
				public void onClick(DialogInterface dialog, int whichButton) {
					PASS = newPass.getText().toString();
					SharedPreferences preferences = getSharedPreferences(
							PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
					if (which == 1)
						startActivityForResult(privateNotes, 0);
					else {
						startActivityForResult(accounts, 0);
					}

				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							InputMethodManager imm = (InputMethodManager) getSystemService(
									INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(searchText.getWindowToken(),
									0);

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
					SharedPreferences preferences = getSharedPreferences(
							PREF_FILE_NAME, 0);
					storedPassword = preferences
							.getString("storedPassword", PASS);
					String value = input.getText().toString().trim();
					if (value.equals(storedPassword)) {
						if (which == 1)
							startActivityForResult(privateNotes, 0);
						else {
							startActivityForResult(accounts, 0);
						}
					} else {

						incorrect();
						InputMethodManager imm = (InputMethodManager) getSystemService(
								INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);

					}
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							InputMethodManager imm = (InputMethodManager) getSystemService(
									INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(searchText.getWindowToken(),
									0);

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
				SharedPreferences preferences = getSharedPreferences(
						PREF_FILE_NAME, 0);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("storedPassword", PASS);
				editor.commit();
				update();

			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager) getSystemService(
								INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(),
								0);

					}
				});
		alert.show();
	}
}
