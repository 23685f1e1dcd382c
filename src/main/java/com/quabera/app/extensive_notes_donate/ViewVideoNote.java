/*
 * Shows one stored video note, loaded by row id through the database helper, and offers actions on
 * it: playing up to three attached videos, sharing, exporting to external storage, reading aloud,
 * translating, searching and deleting. onCreate picks a layout from the "general_font_size"
 * preference, binds every view, resolves the row id, then calls populateFields; populateFields
 * runs again in each onResume so edits made in EditVideo appear when the user comes back. The
 * fields filled there (speech1, speech2, the three video paths, alarm, location) are the shared
 * state that the click handlers and dialogs read later. Speech needs an activity-result round trip
 * before the engine exists, and translation chains two dialogs into a background task. The helper
 * is opened in onCreate and closed before each explicit finish() call.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ViewVideoNote extends Activity implements OnInitListener {

	/**
	 * Request codes for startActivityForResult. MY_DATA_CHECK_CODE below uses 4, so it does not
	 * clash with these; onActivityResult gives special handling to that code only.
	 */
	private static final int ACTIVITY_EDIT = 1;
	private static final int GALLERY_IMPORT = 2;
	private static final int ADD_COMMENT = 3;
	private static final int MY_WEBVIEW = 10;

	private TextView titlebar;
	private LinearLayout myLayout, bottom_bar;
	private TextView bottom_share, bottom_export, bottom_edit, bottom_shortcut,
			bottom_statusbar, bottom_delete, create_shortcut, edit;
	private ScrollView sv;
	private ImageView attachedImage;
	private TextView search_contents, folder_line, modified_date;
	private TableRow modified_row, folder_row;
	private TextView sub, date, imageShow, locView, body, details, loc,
			alarmEdit, cal_entry;
	private TableRow alarmRow, imageRow, locationRow;
	private TextView info_line;
	private TableRow info_row;
	/**
	 * 0 while the optional detail rows are hidden and 1 while they are shown; only the details
	 * link flips it.
	 */
	int detailsState = 0;
	private int count = 0;
	Calendar cal = Calendar.getInstance();
	private TextView comments, translate, translate_header,
			translate_body;
	/**
	 * mRowId stays null when neither saved state nor the launching intent carries an id, and
	 * populateFields then leaves the screen unfilled. An alarm of 0 means the note has no alarm.
	 */
	private Long mRowId, alarm;
	private long modified;
	/**
	 * imageURI is the primary video path and is null when there is none. imageURI2 and imageURI3
	 * hold "Default" for an empty slot and are tested with equals(), so they must be non-null by
	 * the time share or populateFields reads them.
	 */
	private String imageURI, imageURI2, imageURI3, importError, priority,
			location, errorText;
	private Double latitude, longitude;
	private TextView myWebView;
	private TextToSpeech tts;
	/**
	 * speech1 holds the subject and speech2 the raw body, as read in populateFields. Speech,
	 * export, search, the web view and translation read these strings rather than the on-screen
	 * text.
	 */
	private String speech1, speech2;
	private int MY_DATA_CHECK_CODE = 4;
	private Locale preferred_locale;
	private TableRow extras_row;
	/**
	 * 1 while the extras row is open and 0 while it is closed. Every handler that hides the row
	 * resets this to 0, so the next tap on the shortcut button opens it again.
	 */
	private Integer extra_item = 0;
	private TextView video2, video3;
	private TextView video_sep, video_sep2;
	private TextView sep;
	private TextView priority_text;
	private String lang_from, lang_to;
	String PREF_FILE_NAME = "PrefFile";
	private databaseHelper mDbHelper;

	// called when the activity is created the first time
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Binds the views, loads the note, then wires one listener per control. The listeners only
		// read the fields when clicked, so they see whatever values populateFields last set.
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		// "large" and "dark" pick their own layouts and any other value falls back to the default
		// one. All three layouts must declare the same view ids, because the findViewById calls
		// below are shared.
		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, 0);
		String temp = prefs.getString("general_font_size", "Default");

		if (temp.equals("large")) {
			setContentView(R.layout.view_video_note_large);
		} else if (temp.equals("dark")) {
			setContentView(R.layout.view_video_note_ambient);
		} else {
			setContentView(R.layout.view_video_note);
		}

		// Opened before populateFields, which queries the note and its comment count through this
		// helper.
		mDbHelper = new databaseHelper(this);
		mDbHelper.open();
		search_contents = (TextView) findViewById(R.id.TextView06);
		folder_row = (TableRow) findViewById(R.id.TableRow03);
		folder_line = (TextView) findViewById(R.id.TextView04);
		modified_date = (TextView) findViewById(R.id.TextView02);
		info_line = (TextView) findViewById(R.id.TextView01);
		modified_row = (TableRow) findViewById(R.id.TableRow01);
		info_row = (TableRow) findViewById(R.id.TableRow02);

		myWebView = (TextView) findViewById(R.id.web_view);
		translate_header = (TextView) findViewById(R.id.translate_header);
		translate_body = (TextView) findViewById(R.id.translate_body);
		translate = (TextView) findViewById(R.id.translate);
		cal_entry = (TextView) findViewById(R.id.cal_entry);
		create_shortcut = (TextView) findViewById(R.id.create_shortcut);
		extras_row = (TableRow) findViewById(R.id.extras_row);
		sep = (TextView) findViewById(R.id.sep);
		video_sep = (TextView) findViewById(R.id.video_sep);
		video_sep2 = (TextView) findViewById(R.id.video_sep2);
		video2 = (TextView) findViewById(R.id.video_play2);
		video3 = (TextView) findViewById(R.id.video_play3);
		video2.setPaintFlags(video2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		video3.setPaintFlags(video3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		comments = (TextView) findViewById(R.id.comments);
		comments.setPaintFlags(comments.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		priority_text = (TextView) findViewById(R.id.priority_text);

		sv = (ScrollView) findViewById(R.id.widget28);

		titlebar = (TextView) findViewById(R.id.title_bar);
		myLayout = (LinearLayout) findViewById(R.id.header_bar);

		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar2);
		bottom_share = (TextView) findViewById(R.id.share);
		bottom_export = (TextView) findViewById(R.id.export);
		bottom_edit = (TextView) findViewById(R.id.edit);
		bottom_shortcut = (TextView) findViewById(R.id.shortcut);
		bottom_statusbar = (TextView) findViewById(R.id.statusbar);
		bottom_delete = (TextView) findViewById(R.id.delete);

		sub = (TextView) findViewById(R.id.subjectText);
		date = (TextView) findViewById(R.id.dateText);
		imageShow = (TextView) findViewById(R.id.imageViewText);
		body = (TextView) findViewById(R.id.bodyText);

		edit = (TextView) findViewById(R.id.editText);
		details = (TextView) findViewById(R.id.detailsText);
		loc = (TextView) findViewById(R.id.locationText);
		alarmEdit = (TextView) findViewById(R.id.alarmUndoText);
		alarmRow = (TableRow) findViewById(R.id.alarmRow);
		imageRow = (TableRow) findViewById(R.id.imageRow);
		locationRow = (TableRow) findViewById(R.id.locationRow);
		locView = (TextView) findViewById(R.id.locationViewText);
		attachedImage = (ImageView) findViewById(R.id.attachedImage);
		// The row id is taken from saved state first (written by onSaveInstanceState), then from
		// the intent's "_id" extra, and stays null only if there are no intent extras at all.
		mRowId = (savedInstanceState == null) ? null
				: Long.valueOf(savedInstanceState.getLong("_id"));
		if (mRowId == null) {
			Bundle extras = getIntent().getExtras();
			mRowId = extras != null ? Long.valueOf(extras
					.getLong("_id")) : null;
		}
		// populateFields must come first, because getWordCount counts the body text that it places
		// in the view.
		populateFields();
		getWordCount();
		edit.setPaintFlags(edit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		details.setPaintFlags(details.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		locView.setPaintFlags(locView.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		alarmEdit.setPaintFlags(alarmEdit.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		imageShow.setPaintFlags(imageShow.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		// Both edit intents start EditVideo under ACTIVITY_EDIT. The intent objects are built once
		// and reused, so each click overwrites the "_id" extra before starting.
		final Intent audio_note_edit = new Intent(this, EditVideo.class);
		final Intent note_edit = new Intent(this, EditVideo.class);
		final Intent galleryIcon = new Intent(this, viewVideoGallery.class);
		final Intent comment_system = new Intent(this, Comments.class);
		// Opens the comment screen for this note; populateFields rebuilds the COMMENTS (n) label
		// on resume, so a new comment shows up in the count.
		comments.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				comment_system.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
				comment_system.putExtra("_id", mRowId);
				startActivityForResult(comment_system, ADD_COMMENT);
			}

		});

		// Starts the two-step language choice that ends in TranslateTask, and resets the extras
		// button to its closed look.
		translate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SetFromLanguage();
				bottom_shortcut.setTextColor(0xfff3f0ec);
				extra_item = 0;
			}

		});

		final Intent webviewnote = new Intent(this, myWebView.class);
		// Wraps the raw body in a minimal HTML page and sends it as the subject extra, so markup
		// typed in the note is rendered by the web view screen.
		myWebView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String body_text = "<html><body>" + speech2 + "</body></html>";
				webviewnote.putExtra(Intent.EXTRA_SUBJECT, body_text);
				startActivityForResult(webviewnote, MY_WEBVIEW);
			}

		});

		// set up click listeners
		bottom_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirmDelete();
			}
		});
		// With both extra slots at "Default" a single ACTION_SEND goes out, attaching the primary
		// video only if it exists. Otherwise ACTION_SEND_MULTIPLE carries a list of every slot
		// that holds a path; for example, a primary video plus slot three yields two URIs.
		bottom_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (imageURI2.equals("Default") && imageURI3.equals("Default")) {

					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
					emailIntent.putExtra(Intent.EXTRA_TEXT, body.getText());
					if (imageURI != null) {
						emailIntent.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(new File(imageURI.toString())));
					}
					startActivity(emailIntent);

				} else {
					Intent emailIntent = new Intent(
							Intent.ACTION_SEND_MULTIPLE);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
					emailIntent.putExtra(Intent.EXTRA_TEXT, body.getText());

					ArrayList<Uri> theUris = new ArrayList();
					if (imageURI != null) {
						File gpxfile = new File(imageURI.toString());
						theUris.add(Uri.fromFile(gpxfile));
					}
					if (!imageURI2.equals("Default")) {
						File gpxfile2 = new File(imageURI2.toString());
						theUris.add(Uri.fromFile(gpxfile2));
					}
					if (!imageURI3.equals("Default")) {
						File gpxfile3 = new File(imageURI3.toString());
						theUris.add(Uri.fromFile(gpxfile3));
					}

					emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
							theUris);

					startActivity(emailIntent);

				}
			}
		});
		bottom_export.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exportOptions();
			}

		});
		search_contents.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searchContents();
			}

		});
		// Toggles the extras row. When opening, "large" and "Default" get the normal gradient over
		// black text, "dark" gets the ambient gradient with blue text, and any other value keeps
		// black text with no background change.
		bottom_shortcut.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				if (extra_item == 0) {
					bottom_shortcut.setTextColor(0xff000000);
					SharedPreferences prefs = getSharedPreferences(
							PREF_FILE_NAME, 0);
					String temp = prefs.getString("general_font_size",
							"Default");
					if (temp.equals("large")) {
						bottom_shortcut
						.setBackgroundResource(R.drawable.tbar_gradient);

					} else {
						if (temp.equals("Default")) {
							bottom_shortcut
							.setBackgroundResource(R.drawable.tbar_gradient);

						} else {
							if (temp.equals("dark")) {
								bottom_shortcut.setBackgroundResource(R.drawable.tbar_gradient_ambient);
								bottom_shortcut.setTextColor(0xff2976a2);

							}
						}
					}
					extras_row.setVisibility(View.VISIBLE);
					extra_item = 1;
				} else {
					extras_row.setVisibility(View.GONE);
					bottom_shortcut.setTextColor(0xfff3f0ec);
					// The colour has a zero alpha byte, so the background becomes transparent and
					// the gradient set on opening is removed.
					bottom_shortcut.setBackgroundColor(0x00ff);
					extra_item = 0;
				}
			}

		});

		// Broadcasts a launcher shortcut for this note, then closes the extras row the same way
		// the toggle does.
		create_shortcut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				createShortcut();
				extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(0x00ff);
				bottom_shortcut.setTextColor(0xfff3f0ec);
				extra_item = 0;
			}

		});
		// Begin and end are both the current time with allDay set, so the event is a single day
		// repeating yearly, titled with the subject and described by the body. The chooser lets
		// the user pick which calendar app receives it.
		cal_entry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Long cal_date = System.currentTimeMillis();
				Intent calendar = new Intent(Intent.ACTION_EDIT);
				calendar.setType("vnd.android.cursor.item/event");
				calendar.putExtra("beginTime", cal_date);
				calendar.putExtra("allDay", true);
				calendar.putExtra("rrule", "FREQ=YEARLY");
				calendar.putExtra("endTime", cal_date);
				calendar.putExtra("title", sub.getText());
				calendar.putExtra("description", body.getText().toString());
				startActivity(Intent.createChooser(calendar, "Entry"));

				extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(0x00ff);
				bottom_shortcut.setTextColor(0xfff3f0ec);
				extra_item = 0;

			}

		});
		// Passes subject, body and id to the gallery screen under GALLERY_IMPORT.
		bottom_statusbar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
				galleryIcon.putExtra(Intent.EXTRA_TEXT, body.getText());
				galleryIcon.putExtra("_id", mRowId);
				startActivityForResult(galleryIcon, GALLERY_IMPORT);
			}

		});

		bottom_edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				note_edit.putExtra("_id", mRowId);
				startActivityForResult(note_edit, ACTIVITY_EDIT);
			}

		});

		// This link starts speech, not editing: it asks the TTS engine to verify its voice data,
		// and onActivityResult builds the engine once that check passes.
		edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent checkIntent = new Intent();
				checkIntent
						.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
			}
		});

		// The folder, modified and info rows are shown on every tap before the branch. When
		// opening, the image, alarm and location rows appear only if the note has that data;
		// closing hides all six rows.
		details.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				modified_row.setVisibility(TableRow.VISIBLE);
				folder_row.setVisibility(TableRow.VISIBLE);
				info_row.setVisibility(TableRow.VISIBLE);

				if (detailsState == 0) {
					if (imageURI != null) {
						imageRow.setVisibility(TableRow.VISIBLE);
					}
					if (alarm != 0) {
						alarmRow.setVisibility(TableRow.VISIBLE);
					}
					if (location != null) {
						locationRow.setVisibility(TableRow.VISIBLE);
					}
					detailsState = 1;
				} else {
					info_row.setVisibility(TableRow.GONE);
					folder_row.setVisibility(TableRow.GONE);
					modified_row.setVisibility(TableRow.GONE);
					imageRow.setVisibility(TableRow.GONE);
					alarmRow.setVisibility(TableRow.GONE);
					locationRow.setVisibility(TableRow.GONE);
					detailsState = 0;
				}
			}
		});

		alarmEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				audio_note_edit.putExtra("_id", mRowId);
				startActivityForResult(audio_note_edit, ACTIVITY_EDIT);

			}
		});

		// Each play link hands its own slot's path to an external player as video/mp4; video2 and
		// video3 are only made visible when their slot is not "Default".
		imageShow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				File recording = new File(imageURI);
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(recording), "video/mp4");
				startActivity(intent);

			}
		});

		video2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				File recording = new File(imageURI2);
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(recording), "video/mp4");
				startActivity(intent);

			}
		});

		video3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				File recording = new File(imageURI3);
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(recording), "video/mp4");
				startActivity(intent);
			}

		});

		// Builds a geo: URI from the stored coordinates, e.g. "geo:51.5,-0.12". For text-only
		// locations populateFields makes this view unclickable, so the handler is not reached in
		// that case.
		locView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("geo:" + String.valueOf(latitude) + ","
								+ String.valueOf(longitude)));
				startActivity(myIntent);
			}

		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A result code of 0 from any request closes the helper and finishes this screen. This
		// test runs before the request-specific branch below, which still executes afterwards.
		if (resultCode == 0) {
			mDbHelper.close();
			finish();
		}

		// On a passing voice-data check the engine is created with this activity as its listener,
		// and onInit does the speaking; otherwise the user is sent to install the voice data.
		if (requestCode == MY_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				tts = new TextToSpeech(this, this);
			} else {
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	private void populateFields() {
		// Reads one row and copies it into the views and fields. Nothing is done when mRowId is
		// null, so every field stays at its previous value in that case.
		if (mRowId != null) {
			// startManagingCursor ties the cursor to this activity's lifecycle, so it is not
			// closed by hand here.
			Cursor note = mDbHelper.fetchNote(mRowId);
			startManagingCursor(note);
			speech1 = note
					.getString(note
							.getColumnIndexOrThrow("Subject"));
			speech2 = note
					.getString(note
							.getColumnIndexOrThrow("MessageBody"));
			sub.setText(note.getString(note
					.getColumnIndexOrThrow("Subject")));
			date.setText(note.getString(note
					.getColumnIndexOrThrow("Date")));
			body.setText(note.getString(note
					.getColumnIndexOrThrow("MessageBody")));
			Linkify.addLinks(body, Linkify.ALL);

			alarm = note.getLong(note
					.getColumnIndexOrThrow("Alarm"));
			latitude = note.getDouble(note
					.getColumnIndexOrThrow("Latitude"));
			imageURI = note.getString(note
					.getColumnIndexOrThrow("Image"));
			imageURI2 = note.getString(note
					.getColumnIndexOrThrow("Optional"));
			imageURI3 = note.getString(note
					.getColumnIndexOrThrow("Optional2"));

			priority = note
					.getString(note
							.getColumnIndexOrThrow("Priority"));
			modified = note
					.getLong(note
							.getColumnIndexOrThrow("Modified"));
			String myfolder = note
					.getString(note
							.getColumnIndexOrThrow("Folder"));
			folder_line.setText(myfolder);
			// Date takes milliseconds, so the Modified column is multiplied by 1000, i.e. it is
			// read as seconds; a stored 1000 becomes 1,000,000 ms.
			long current = modified * 1000;
			Date d = new Date(current);
			modified_date.setText(d.toLocaleString());
			// Only these four priority strings set the label; any other value leaves the layout's
			// text in place.
			if (priority.equals("Default")) {
				priority_text.setText("PRIORITY: Default");
			}
			if (priority.equals("Low")) {
				priority_text.setText("PRIORITY: Low");
			}
			if (priority.equals("Medium")) {
				priority_text.setText("PRIORITY: Medium");
			}
			if (priority.equals("High")) {
				priority_text.setText("PRIORITY: High");
			}

			// Each play link is shown only for a filled slot, and the whole image row is hidden
			// when no slot has a video.
			if (imageURI != null) {
				imageShow.setVisibility(TextView.VISIBLE);
			}
			if (!imageURI2.equals("Default")) {
				video_sep.setVisibility(TextView.VISIBLE);
				video2.setVisibility(TextView.VISIBLE);
			}
			if (!imageURI3.equals("Default")) {
				video_sep2.setVisibility(TextView.VISIBLE);
				video3.setVisibility(TextView.VISIBLE);
			}
			if (imageURI == null && imageURI2.equals("Default")
					&& imageURI3.equals("Default")) {
				imageRow.setVisibility(TableRow.GONE);
			}

			// The comment count is looked up by the row id as a string, the same key confirmDelete
			// uses when removing comments.
			Integer comment_count = mDbHelper.getCommentCount(mRowId
					.toString());

			comments.setText("COMMENTS (" + comment_count.toString() + ")");
			// Decode image size only
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imageURI, o);

			// The first pass only reads the bounds; this loop halves both sides while each half
			// stays at least 70, adding 1 to a scale that starts at 4. A 1000x800 file goes
			// 500x400, 250x200, 125x100, then stops because 62 < 70, giving inSampleSize 7.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 4;
			while (true) {
				if (width_tmp / 2 < 70 || height_tmp / 2 < 70)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale++;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			Bitmap myBitmap = BitmapFactory.decodeFile(imageURI, o2);

			attachedImage.setImageBitmap(myBitmap);

			// A latitude that is neither 0 nor the marker value is shown with the Longitude column
			// as a coordinate pair. When latitude equals the marker value, the Longitude column is
			// instead read as plain text and shown as a non-clickable location.
			if (latitude != 0 && latitude != 10000000000.00000) {
				longitude = note.getDouble(note
						.getColumnIndexOrThrow("Longitude"));
				location = "GEOTAG DETAILS: " + latitude.toString() + ","
						+ longitude.toString();
				loc.setText(location);
			}
			if (latitude == 10000000000.00000) {
				location = note.getString(note
						.getColumnIndexOrThrow("Longitude"));
				locView.setText(location);
				locView.setClickable(false);
				loc.setText("LOCATION: ");
			}

			// Underline styling is applied only to notes that have an alarm, comparing the stored
			// value against the current time in milliseconds.
			if (alarm != 0) {
				if (alarm >= (new Date()).getTime()) {
					details.setPaintFlags(details.getPaintFlags()
							| Paint.UNDERLINE_TEXT_FLAG);
				} else {
					details.setPaintFlags(details.getPaintFlags() | 8);
				}
			}
		}
	}

	/**
	 * Refreshes the note every time the screen comes forward, which makes populateFields run twice
	 * on first start (onCreate, then here), and hides any translation result shown before.
	 */
	@Override
	public void onResume() {
		populateFields();
		translate_header.setVisibility(TextView.GONE);
		translate_body.setVisibility(TextView.GONE);
		super.onResume();
	}

	// custom menu stuff

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the view menu; onMenuItemSelected handles its edit and delete items.
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.view_menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.edit_note:
			Intent note_edit = new Intent(this, EditVideo.class);
			note_edit.putExtra("_id", mRowId);
			startActivityForResult(note_edit, ACTIVITY_EDIT);
			break;

		// Deletes the note at once with no confirmation dialog, reports RESULT_CANCELED to the
		// caller, and closes the helper before finishing.
		case R.id.delete_note:
			mDbHelper.deleteNote(mRowId);
			setResult(RESULT_CANCELED);
			mDbHelper.close();
			finish();
			break;

		default:
			result = super.onMenuItemSelected(featureId, item);
			break;
		}
		return result;
	}

	/**
	 * Writes the body to a file named after the subject inside a "Notes" directory on external
	 * storage. FileWriter replaces an existing file, so two notes with the same subject overwrite
	 * each other.
	 */
	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			// When the directory cannot be written, nothing is saved and no message appears; only
			// an IOException produces the failure toast.
			if (root.canWrite()) {
				File gpxfile = new File(root, sFileName);
				FileWriter gpxwriter = new FileWriter(gpxfile);
				BufferedWriter out = new BufferedWriter(gpxwriter);
				out.write(sBody);
				out.close();
				Toast.makeText(ViewVideoNote.this, "Note saved to SD card",
						Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e) {
			Toast.makeText(ViewVideoNote.this, "Unable to write to SD card.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The launcher intent reopens this activity for the same row id; NEW_TASK is needed to start
	 * it from outside an activity, and CLEAR_TOP drops screens above an existing instance.
	 */
	public void createShortcut() {
		Intent inte = new Intent(this, ViewVideoNote.class);
		inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		inte.putExtra("_id", mRowId);
		Intent shortcut = new Intent();
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, inte);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub.getText());
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this,
				R.drawable.icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

		sendBroadcast(shortcut);
	}

	private void iError() {
		Toast.makeText(ViewVideoNote.this, importError, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * On Ok, deletes the note and then its comments keyed by the id string, reports
	 * RESULT_CANCELED and finishes. Cancel only dismisses the dialog.
	 */
	private void confirmDelete() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Delete Note");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				mDbHelper.deleteNote(mRowId);
				String thisId = mRowId.toString();
				mDbHelper.deleteCommentMatching(thisId);
				setResult(RESULT_CANCELED);
				mDbHelper.close();
				finish();
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
						dialog.cancel();
					}
				});

		alert.show();
	}

	/**
	 * Called by the engine once it is ready. It sets the voice language from preferences and
	 * speaks the subject followed by the body.
	 */
	public void onInit(int status) {
		Integer myLocale=0;

		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME,
				MODE_PRIVATE);
		 myLocale = settings.getInt("Locale", 0);
		Locale[] locales = new Locale[] { Locale.US, Locale.UK, Locale.FRENCH,
				Locale.GERMAN, Locale.ITALIAN };
		// The stored "Locale" preference indexes a five-entry array, so it must be 0 to 4: 0 is US
		// English and 4 Italian.
		preferred_locale = locales[myLocale];

		tts.setLanguage(preferred_locale);
		// QUEUE_FLUSH drops anything still being spoken before the subject starts, and QUEUE_ADD
		// then queues the body after it.
		tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
		tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Only the first back press, with a repeat count of 0, closes the helper and finishes;
		// held repeats and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			mDbHelper.close();
			finish();

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * First of two chained dialogs: the spinner shows R.array.languages, and Ok stores the
	 * matching code in lang_from before opening SetToLanguage.
	 */
	private void SetFromLanguage() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
		alert.setTitle("From Language...");
		ArrayAdapter<CharSequence> currAdapter;

		currAdapter = ArrayAdapter.createFromResource(this, R.array.languages,
				android.R.layout.simple_spinner_item);

		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Codes are picked by spinner position, so this array must list languages in the same
		// order and count as R.array.languages; position 13 gives "en", for example.
		final String[] langs = { "af", "sq", "ar", "be", "bg", "ca", "zh",
				"zh-CN", "zh-TW", "hr", "cs", "da", "nl", "en", "et", "tl",
				"fi", "fr", "gl", "de", "el", "iw", "hi", "hu", "id", "ga",
				"it", "ja", "ko", "lv", "lt", "mk", "ms", "mt", "no", "fa",
				"pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sw", "sv",
				"th", "tr", "uk", "vi", "cy", "yi" };

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer selectedPosition = setPriority
						.getSelectedItemPosition();
				lang_from = langs[selectedPosition.intValue()];
				extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(0x00ff);
				SetToLanguage();
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						extras_row.setVisibility(View.GONE);
						bottom_shortcut.setBackgroundColor(0x00ff);
					}
				});

		alert.show();

	}

	/**
	 * Second dialog: stores the target code in lang_to and starts the translation. Cancel here
	 * drops the whole translation, although lang_from stays set.
	 */
	private void SetToLanguage() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
		alert.setTitle("To Language...");
		ArrayAdapter<CharSequence> currAdapter;

		currAdapter = ArrayAdapter.createFromResource(this, R.array.languages,
				android.R.layout.simple_spinner_item);

		currAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final String[] langs = { "af", "sq", "ar", "be", "bg", "ca", "zh",
				"zh-CN", "zh-TW", "hr", "cs", "da", "nl", "en", "et", "tl",
				"fi", "fr", "gl", "de", "el", "iw", "hi", "hu", "id", "ga",
				"it", "ja", "ko", "lv", "lt", "mk", "ms", "mt", "no", "fa",
				"pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sw", "sv",
				"th", "tr", "uk", "vi", "cy", "yi" };

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer selectedPosition = setPriority
						.getSelectedItemPosition();

				lang_to = langs[selectedPosition.intValue()];

				// A fresh task per request; each AsyncTask instance can execute only once.
				TranslateTask newExport = new TranslateTask();
				newExport.execute();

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

	/**
	 * Shows a progress dialog, translates speech2 from lang_from to lang_to off the UI thread,
	 * then shows the result under a "FROM: x TO: y" header.
	 */
	class TranslateTask extends AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(
				ViewVideoNote.this);

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Translating...");
			this.dialog.show();
		}

		/**
		 * The varargs are ignored; the inputs come from the outer fields speech2, lang_from and
		 * lang_to.
		 */
		@Override
		protected String doInBackground(final String... args) {
			String translatedText;
			Translate test_translate = new Translate();
			try {
				// Any exception becomes a null result, which onPostExecute turns into an error
				// toast.
				translatedText = Translate.translate(speech2, lang_from,
						lang_to);
			} catch (Exception e) {
				translatedText = null;
				e.printStackTrace();
			}
			return translatedText;
		}

		@Override
		protected void onPostExecute(final String result) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			if (result != null) {
				translate_header.setVisibility(TextView.VISIBLE);
				translate_body.setVisibility(TextView.VISIBLE);
				translate_header.setText("FROM: " + lang_from + " TO: "
						+ lang_to);
				// Only two HTML entities, the apostrophe and the double quote, are turned back
				// into characters; other escapes in the result stay as they are.
				String newer_result = result.replaceAll("&#39;", "'")
						.replaceAll("&quot;", "\"");
				translate_body.setText(newer_result);
			} else {
				Toast.makeText(ViewVideoNote.this, "An error has occured.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the row id under "_id", which onCreate reads back before it looks at the intent.
		super.onSaveInstanceState(outState);
		outState.putSerializable("_id", mRowId);
	}

	/**
	 * Builds the info line from two counters: line, character and tag counts from WordCount and a
	 * word count from wordcount.
	 */
	private void getWordCount() {
		String thisCount = WordCount(body.getText().toString());
		long wordCount = wordcount(body.getText().toString());
		info_line.setText(thisCount + " | " + "Words: " + wordCount);
	}

	/**
	 * Returns lines, characters and tags as text; its own word tally is not part of the result.
	 */
	private String WordCount(String text) {
		char c;
		int len = text.length();
		int i = 0;
		int numChars = 0;
		int numWords = 0;
		int numLines = 0;
		int numTags = 0;
		boolean inWord = false;

		// A newline counts as a line and a word break, because its case falls through. A '#'
		// counts as a tag and a word break, and a tab or a space only ends a word. numWords is
		// counted but not returned.
		while (i < len) {
			c = text.charAt(i++);
			numChars++;
			switch (c) {
			case '\n':
				numLines++;
			case '\t':
			case '#':
				if (c == '#') numTags++;
			case ' ':
				if (inWord) {
					inWord = false;
					numWords++;
				}
				break;
			default:
				inWord = true;
				break;
			}
		}

		return ("Lines: " + numLines + " | " + "Chars: " + numChars + " | "
				+ "Tags: " + numTags);

	}

	/**
	 * Counts each switch from whitespace to non-whitespace, starting as if preceded by whitespace;
	 * "  hi  there\n" gives 2, and an empty string gives 0.
	 */
	private static long wordcount(String line) {
		long numWords = 0;
		int index = 0;
		boolean prevWhiteSpace = true;
		while (index < line.length()) {
			char c = line.charAt(index++);
			boolean currWhiteSpace = Character.isWhitespace(c);
			if (prevWhiteSpace && !currWhiteSpace) {
				numWords++;
			}
			prevWhiteSpace = currWhiteSpace;
		}
		return numWords;
	}

	/**
	 * Asks for a case-sensitive term, highlights each occurrence in the body in green and reports
	 * how many it found. Every button closes the extras row and resets extra_item.
	 */
	private void searchContents() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText(this);
		alert.setTitle("Search Contents...");
		setLength.setHint("Case sensitive...");
		alert.setView(setLength);
		// The match list is created once per dialog and filled only on Ok.
		final ArrayList matches = new ArrayList();
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String match = setLength.getText().toString();

				if (!match.equals("")) {
					int size = match.length();
					int index =-1;
					Spannable sText = new SpannableString(speech2);
					Integer next;
					while (true) {
					    // Each search resumes one character after the last hit, so overlapping
					    // hits count: "aa" in "aaa" is found at 0 and 1.
					    index = speech2.indexOf(match,index+1);

						if (index == -1){break;}
						matches.add(index);

					}
					// Each span runs from a match start to start plus term length; with "aaa" and
					// "aa" the spans 0-2 and 1-3 overlap.
					for (index=0; index < matches.size(); index++){
						next = (Integer) matches.get(index) + size;
						sText.setSpan(
								new BackgroundColorSpan(Color.GREEN),
								(Integer) matches.get(index), next, 0);
					}
					Toast.makeText(ViewVideoNote.this,
					matches.size() + " Matches." , Toast.LENGTH_SHORT).show();
					// The highlighted text replaces the linkified body, so links are gone until
					// populateFields runs again on the next resume.
					body.setText(sText);
						bottom_shortcut.setTextColor(0xfff3f0ec);
						extras_row.setVisibility(View.GONE);
						bottom_shortcut.setBackgroundColor(0x00ff);
						extra_item = 0;
				} else {
					Toast.makeText(ViewVideoNote.this,
							"Please enter a search term",
							Toast.LENGTH_SHORT).show();
					bottom_shortcut.setTextColor(0xfff3f0ec);
					extras_row.setVisibility(View.GONE);
					bottom_shortcut.setBackgroundColor(0x00ff);
					extra_item = 0;
				}

			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
						dialog.cancel();
						bottom_shortcut.setTextColor(0xfff3f0ec);
						extras_row.setVisibility(View.GONE);
						bottom_shortcut.setBackgroundColor(0x00ff);
						extra_item = 0;
					}
				});

		alert.show();
	}

	/**
	 * Offers two actions, both using the subject as the file name and the body as its contents:
	 * save only, or save and share the file.
	 */
	public void exportOptions() {

		final CharSequence[] items = { "Export Only", "Export And Share" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose...");
		// -1 means no item is preselected, so the choice acts as soon as an item is tapped and the
		// dialog is then closed.
		builder.setSingleChoiceItems(items, -1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						if (item == 0) {
							String new_sub = speech1;
							String new_mes = speech2;
							generateNoteOnSD(new_sub, new_mes);
							dialog.cancel();
						}
						if (item == 1) {
							String new_sub = speech1;
							String new_mes = speech2;
							generateExport(new_sub, new_mes);
							dialog.cancel();

						}
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Writes the file exactly as generateNoteOnSD does and then shares it. When the directory
	 * cannot be written, neither the file nor the share happens.
	 */
	public void generateExport(String sFileName, String sBody) {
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

				// The share carries the saved file as a stream attachment with text/plain type; no
				// subject or body text is added.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent
						.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gpxfile));
				startActivity(emailIntent);
			}
		} catch (IOException e) {
			Toast.makeText(ViewVideoNote.this, "Unable to write to SD card.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
