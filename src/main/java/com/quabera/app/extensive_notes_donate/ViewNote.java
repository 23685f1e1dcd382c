/*
 * Shows one stored note, looked up in the database by its row id, and offers actions on it:
 * speaking it aloud, translating it, searching and highlighting text, sharing, exporting to
 * external storage, adding a launcher shortcut or a calendar entry, opening attachments and
 * comments, editing and deleting. onCreate binds the views, resolves the row id from saved state
 * or the launching intent, calls populateFields, and wires the click listeners. onResume calls
 * populateFields again, so the screen is refilled every time the activity comes back to the front.
 * populateFields loads the subject, body, three attachment paths and their Optional3–5 markers
 * into fields that the listeners, export, text-to-speech and the translate task read later, so it
 * must run before any of them. An attachment whose marker equals "_application/mimeType" is
 * handled as a document and opened by MIME type; any other attachment is shown as a scaled image
 * thumbnail.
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
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ViewNote extends Activity implements TextToSpeech.OnInitListener {

	/**
	 * Name of the private SharedPreferences file read here for the theme (general_font_size), the
	 * starting image sample size and the text-to-speech locale index.
	 */
	String PREF_FILE_NAME = "PrefFile";

	private databaseHelper mDbHelper;
	/**
	 * Row id of the note on screen. It stays null only when there is no saved state and the intent
	 * has no extras, and populateFields then skips reading the cursor.
	 */
	private Long mRowId;
	/**
	 * Alarm time read from the Alarm column and compared against new Date().getTime(). A value of
	 * 0 keeps alarmRow hidden when the details toggle opens.
	 */
	private Long alarm;
	/**
	 * Read from the Latitude column. The values 0 and 10000000000.0 choose how populateFields
	 * fills the location row.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * Taken from the Modified column as seconds. It is multiplied by 1000 before it becomes a
	 * Date.
	 */
	private long modified;
	/**
	 * Details toggle state: 0 means hidden and 1 means shown. The details click listener flips it.
	 */
	int detailsShown = 0;
	/**
	 * Thumbnail toggle state: 0 shows the "SHOW" label and 1 shows "HIDE".
	 */
	private int imagesShown = 0;
	private String priority;
	/**
	 * Location text shown in the location row. A non-null value lets the details toggle reveal
	 * locationRow.
	 */
	private String location;
	private String importError;
	private String errorText;
	private String isDays;
	/**
	 * Attachment file paths from the Image, Optional and Optional2 columns. The first is tested
	 * against null, while the second and third are tested against the string "Default".
	 */
	private String imageURI;
	private String imageURI2;
	private String imageURI3;
	/**
	 * Subject and body exactly as stored. Speaking, export, search and translation all read these
	 * rather than the TextViews, which may hold highlight spans.
	 */
	private String speech1;
	private String speech2;
	/**
	 * Language codes chosen in the two spinner dialogs. Both are set before TranslateTask runs.
	 */
	private String lang_from;
	private String lang_to;
	private String passwd;
	/**
	 * Marker columns, one per attachment. "_application/mimeType" marks a document; any other
	 * value is used as the image caption.
	 */
	private String optional3;
	private String optional4;
	private String optional5;
	/**
	 * MIME types worked out from the file extension when a document link is tapped.
	 */
	private String mime1, mime2, mime3;
	private TextToSpeech tts;
	private Locale preferred_locale;
	private LinearLayout myLayout;
	private LinearLayout bottom_bar;
	Calendar cal = Calendar.getInstance();

	private Uri image_uri;
	private TextView titlebar, sub, date, body, edit, details, loc, alarmEdit, comments, imageShow, modified_date, sep, info_line, locView,
						priority_text, caption1, caption2, caption3, translate_header, translate_body, translate, create_shortcut, doc1, doc2, doc3, 
						video_sep, video_sep2, doc_text, cal_entry, myWebView, search_contents, folder_line;

	private TextView bottom_share, bottom_statusbar, bottom_edit, bottom_shortcut;
	private TextView bottom_export, bottom_delete;

	

	private TableRow locationRow, alarmRow, imageRow, folder_row, modified_row, info_row, extras_row, doc_row;
	private ImageView attachedImage, attachedImage2, attachedImage3;
	private TableLayout image1, image2, image3, image_table;

	/**
	 * Request codes passed to startActivityForResult. onActivityResult checks only
	 * MY_DATA_CHECK_CODE by value, but any of them that returns RESULT_CANCELED closes this
	 * screen.
	 */
	private static final int ACTIVITY_EDIT=1;
	private static final int GALLERY_IMPORT=2;
	private static final int ADD_COMMENT=3;
	private static final int MY_WEBVIEW=10;
	private int MY_DATA_CHECK_CODE = 4;
	
	/**
	 * Toggle for the extras panel (extras_row), controlled by bottom_shortcut: 0 means closed and
	 * 1 means open. Every panel action resets it to 0.
	 */
	private Integer extra_item = 0;
	private ScrollView sv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests a progress bar
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		
		// GET THE FONT SIZE PREFERENCE TO CHOOSE APPROPRIATE THEME
		SharedPreferences mySharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String fontSize = mySharedPreferences.getString("general_font_size", "Default");

		// The font-size preference also picks the dark layout through the value "dark". Any other
		// value, including the default "Default", uses the standard layout.
		if (fontSize.equals("large")){
			setContentView(R.layout.view_note_large);
		} else if (fontSize.equals("dark")){
			setContentView(R.layout.view_note_ambient);
		} else {
			setContentView(R.layout.view_note);
		}

		// The database stays open for the life of the screen. It is closed only on the finishing
		// paths: the back key, delete, and a cancelled activity result.
		mDbHelper = new databaseHelper(this);
		mDbHelper.open();
		
		folder_row = (TableRow) findViewById(R.id.TableRow03);
		folder_line = (TextView) findViewById(R.id.TextView04);
		modified_date = (TextView) findViewById(R.id.TextView02);
		info_line = (TextView) findViewById(R.id.TextView01);
		modified_row = (TableRow) findViewById(R.id.TableRow01);
		info_row = (TableRow) findViewById(R.id.TableRow02);
		
		search_contents = (TextView) findViewById(R.id.TextView06);
		
		myWebView = (TextView) findViewById(R.id.web_view);
		doc_text = (TextView) findViewById(R.id.doc_text);
		translate_header = (TextView) findViewById(R.id.translate_header);
		translate_body = (TextView) findViewById(R.id.translate_body);
		translate = (TextView) findViewById(R.id.translate);
		cal_entry = (TextView) findViewById(R.id.cal_entry);
		create_shortcut = (TextView) findViewById(R.id.create_shortcut);
		extras_row = (TableRow) findViewById(R.id.extras_row);
		doc_row = (TableRow) findViewById(R.id.doc_row);
		video_sep = (TextView) findViewById(R.id.video_sep);
		video_sep2 = (TextView) findViewById(R.id.video_sep2);
		doc2 = (TextView) findViewById(R.id.video_play2);
		doc3 = (TextView) findViewById(R.id.video_play3);
		doc1 = (TextView) findViewById(R.id.doctext1);
		doc1.setPaintFlags(doc1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		doc2.setPaintFlags(doc2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		doc3.setPaintFlags(doc3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		sep = (TextView) findViewById(R.id.sep);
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
		comments = (TextView) findViewById(R.id.comments);
		comments.setPaintFlags(comments.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		attachedImage = (ImageView) findViewById(R.id.attachedImage);
		attachedImage2 = (ImageView) findViewById(R.id.attachedImage2);
		attachedImage3 = (ImageView) findViewById(R.id.attachedImage3);
		caption1 = (TextView) findViewById(R.id.caption1);
		caption2 = (TextView) findViewById(R.id.caption2);
		caption3 = (TextView) findViewById(R.id.caption3);
		image1 = (TableLayout) findViewById(R.id.image_table);
		image2 = (TableLayout) findViewById(R.id.image2_table);
		image3 = (TableLayout) findViewById(R.id.image3_row);
		
		// The id comes from saved state first. Otherwise it comes from the intent's "_id" extra,
		// where Bundle.getLong returns 0 if extras exist but the key does not.
		mRowId = (savedInstanceState == null) ? null :
			(Long) savedInstanceState.getLong("_id");
		if (mRowId == null) {
			Bundle extras = getIntent().getExtras();
			mRowId = extras != null ? extras.getLong("_id") 
					: null;
		}

		// populateFields must run before getWordCount, because the counts are taken from the body
		// text it sets.
		populateFields();
		
		getWordCount();

		edit.setPaintFlags(edit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		details.setPaintFlags(details.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		locView.setPaintFlags(locView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		alarmEdit.setPaintFlags(alarmEdit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		imageShow.setPaintFlags(imageShow.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// Each of these intents is created once and reused by its listener. putExtra on every
		// click replaces the values from the previous click.
		final Intent note_edit = new Intent(this, NoteEdit.class);
		final Intent galleryIcon = new Intent(this, iconGallery.class);
		final Intent comment_system = new Intent(this, Comments.class);
		final Intent webviewnote = new Intent(this, myWebView.class);

		myWebView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Builds an HTML page from the body plus every non-document image, each 160 wide.
				// Later tests overwrite earlier ones, so the last matching combination wins. With
				// images 1 and 3 only, the image-3 branch first sets body+img3, then the 1-and-3
				// branch replaces it with both.
				String body_text = "<html><body>"+speech2+"</body></html>";

				if(imageURI != null && !optional3.equals("_application/mimeType")){
					body_text = "<html><body>"+speech2+"<br /><img src=\""+imageURI+"\" width=160 /></body></html>";
				}
				if(!imageURI2.equals("Default") && !optional4.equals("_application/mimeType")){
					body_text = "<html><body>"+speech2+"<br /><img src=\""+imageURI2+"\" width=160 /></body></html>";
				}
				if(!imageURI3.equals("Default") && !optional5.equals("_application/mimeType")){
					body_text = "<html><body>"+speech2+"<br /><img src=\""+imageURI3+"\" width=160 /></body></html>";
				}
				if(!imageURI2.equals("Default") && !optional4.equals("_application/mimeType") && imageURI != null && !optional3.equals("_application/mimeType")){
					body_text = "<html><body>"+speech2+"<br /><img src=\""+imageURI+"\" width=160 /><br /><img src=\""+imageURI2+"\" width=160 /></body></html>";
				}
				if(!imageURI2.equals("Default") && !optional4.equals("_application/mimeType") && !imageURI3.equals("Default") && !optional5.equals("_application/mimeType")){
					body_text = "<html><body>"+speech2+"<br /><img src=\""+imageURI2+"\" width=160 /><br /><img src=\""+imageURI3+"\" width=160 /></body></html>";
				}
				if(!imageURI3.equals("Default") && !optional5.equals("_application/mimeType") && imageURI != null && !optional3.equals("_application/mimeType")){
					body_text = "<html><body>"+speech2+"<br /><img src=\""+imageURI+"\" width=160 /><br /><img src=\""+imageURI3+"\" width=160 /></body></html>";
				}
				if(!imageURI3.equals("Default") && !optional5.equals("_application/mimeType") && imageURI != null && !optional3.equals("_application/mimeType") 
						&& !imageURI2.equals("Default") && !optional4.equals("_application/mimeType")){
					body_text = "<html><body>"+speech2+"<br /><img src=\""+imageURI+"\" width=160 /><br /><img src=\""+imageURI2+"\" width=160 /><br /><img src=\""+imageURI3+"\" width=160 /></body></html>";
				}


				// The HTML travels under the EXTRA_SUBJECT key.
				webviewnote.putExtra(android.content.Intent.EXTRA_SUBJECT, body_text);
				startActivityForResult(webviewnote, MY_WEBVIEW);
				
			}
		});
		
		translate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens the first of two chained dialogs. Its OK opens the second, and the
				// second's OK starts TranslateTask.
				SetFromLanguage();
				
				bottom_shortcut.setTextColor(0xFFF3F0EC); 
				extra_item = 0;
				
			}
		});
		
		search_contents.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				searchContents();
				
			}
		});
		
		comments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The comments screen gets the subject text and the row id. If it returns
				// RESULT_CANCELED, onActivityResult finishes this screen too.
				comment_system.putExtra(android.content.Intent.EXTRA_SUBJECT, sub.getText());
				comment_system.putExtra("_id", mRowId);
				startActivityForResult(comment_system, ADD_COMMENT);
				
			}
		});
		
		attachedImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				image_uri = Uri.parse("file://"+imageURI);
				intent.setDataAndType(image_uri, "image/*");

				startActivity(intent);
			}
		});
		
		attachedImage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				image_uri = Uri.parse("file://"+imageURI2);
				intent.setDataAndType(image_uri, "image/*");

				startActivity(intent);
			}
		});
		
		attachedImage3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				image_uri = Uri.parse("file://"+imageURI3);
				intent.setDataAndType(image_uri, "image/*");

				startActivity(intent);
			}
		});
		
		bottom_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmDelete();
			}
		});
		
		bottom_share.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void onClick(View v) {
				
				// When neither the second nor the third attachment is set, one ACTION_SEND carries
				// the text and, if present, the first file. Otherwise ACTION_SEND_MULTIPLE carries
				// a list of every set attachment. The type stays text/plain in both cases.
				if (imageURI2.equals("Default") && imageURI3.equals("Default")){
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
					share.putExtra(Intent.EXTRA_TEXT, (CharSequence) body.getText());

					if(imageURI != null){
						share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageURI.toString())));
					}

					startActivity(share);
				} else {

					final Intent multShare = new Intent(Intent.ACTION_SEND_MULTIPLE);
					multShare.setType("text/plain");
					multShare.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
					multShare.putExtra(Intent.EXTRA_TEXT, (CharSequence) body.getText());

					ArrayList<Uri> theUris = new ArrayList();
					if(imageURI != null){
						File file1 = new File(imageURI.toString());
						Uri uri1 = Uri.fromFile(file1);
						theUris.add(uri1);		        
					}
					if(!imageURI2.equals("Default")){
						File file2 = new File(imageURI2.toString());
						Uri uri2 = Uri.fromFile(file2);
						theUris.add(uri2);		        
					}
					if(!imageURI3.equals("Default")){
						File file3 = new File(imageURI3.toString());
						Uri uri3 = Uri.fromFile(file3);
						theUris.add(uri3);		        
					}
					multShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, theUris);
					startActivity(multShare);
				}
			}
		});
		
		bottom_export.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				exportOptions();
			}
		});
		
		
		
		bottom_shortcut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (extra_item == 0){
					bottom_shortcut.setTextColor(0xFF000000); 
					SharedPreferences mySharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					String fontSize = mySharedPreferences.getString("general_font_size", "Default");
					// The panel's button background follows the theme preference. "dark" also
					// changes the text colour, and any other value leaves the background as it is.
					if (fontSize.equals("large") || fontSize.equals("Default")){
						bottom_shortcut.setBackgroundResource(R.drawable.tbar_gradient);
					} else if (fontSize.equals("dark")){
						bottom_shortcut.setBackgroundResource(R.drawable.tbar_gradient_ambient);
						bottom_shortcut.setTextColor(0xFF2976A2); 
					}
					extras_row.setVisibility(View.VISIBLE);
					extra_item = 1;
				} else {
					bottom_shortcut.setTextColor(0xFFF3F0EC); 
					extras_row.setVisibility(View.GONE);
					bottom_shortcut.setBackgroundColor(255);
					extra_item = 0;
				}
				
			}
		});
			
		create_shortcut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// After the shortcut broadcast, the panel is collapsed and the toggle is reset, so
				// the next tap on bottom_shortcut opens it again.
				createShortcut();
				extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(255);
				bottom_shortcut.setTextColor(0xFFF3F0EC); 
				extra_item = 0;
				
			}
		});
		
		cal_entry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both begin and end are set to now, with allDay set. The user picks the calendar
				// app through a chooser.
				Long cal_date = System.currentTimeMillis();
				
	            Intent intent = new Intent(Intent.ACTION_EDIT);
	            intent.setType("vnd.android.cursor.item/event");
	            intent.putExtra("beginTime", cal_date);
	            intent.putExtra("allDay", true);
	            // Repeating event - once per year
	            intent.putExtra("rrule", "FREQ=YEARLY");
	            intent.putExtra("endTime", cal_date);
	            intent.putExtra("title", sub.getText());
	            intent.putExtra("description", body.getText().toString());
	            startActivity(Intent.createChooser(intent,"Entry"));
	            
	            extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(255);
				bottom_shortcut.setTextColor(0xFFF3F0EC); 
				extra_item = 0;
	            
			}
		});

		bottom_statusbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon gallery screen receives the subject, the body and the row id.
				galleryIcon.putExtra(android.content.Intent.EXTRA_SUBJECT, sub.getText());
				galleryIcon.putExtra(android.content.Intent.EXTRA_TEXT, body.getText());
				galleryIcon.putExtra("_id", mRowId);
				startActivityForResult(galleryIcon, GALLERY_IMPORT);
			}
		});

		bottom_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike alarmEdit and the menu's edit item, this starts NoteEdit with no request
				// code. Changes still appear because onResume calls populateFields.
				note_edit.putExtra("_id", mRowId);
				startActivity(note_edit);
			}
		});

		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Speaking starts with a voice data check. onActivityResult creates tts when the
				// check passes, and onInit then speaks the note.
				Intent checkIntent = new Intent();
				checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
			}
		});

		details.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// These three rows are made visible on every tap. The else branch hides them
				// again, so taps alternate between showing and hiding.
				modified_row.setVisibility(View.VISIBLE);
				info_row.setVisibility(View.VISIBLE);
				folder_row.setVisibility(View.VISIBLE);

				if(detailsShown == 0){
					if(imageURI != null){
						imageRow.setVisibility(View.VISIBLE);
					}
					// alarm is unboxed here and compared with 0.
					if(alarm != 0){
						alarmRow.setVisibility(View.VISIBLE);
					}
					if(location != null){
						locationRow.setVisibility(View.VISIBLE);
					}
					detailsShown = 1;
				} else {
					info_row.setVisibility(View.GONE);
					folder_row.setVisibility(View.GONE);
					modified_row.setVisibility(View.GONE);
					imageRow.setVisibility(View.GONE);
					alarmRow.setVisibility(View.GONE);
					locationRow.setVisibility(View.GONE);
					detailsShown = 0;
				}
			}
		});

		alarmEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				note_edit.putExtra("_id", mRowId);
				startActivityForResult(note_edit, ACTIVITY_EDIT);
			}
		});

		imageShow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only non-document attachments are toggled. Documents are reached through doc_row
				// instead.
				if(imagesShown == 0){
					if(imageURI != null && !optional3.equals("_application/mimeType")){
						image1.setVisibility(View.VISIBLE);
					}
					if (!imageURI2.equals("Default") && !optional4.equals("_application/mimeType")){
						image2.setVisibility(View.VISIBLE);
					}
					if (!imageURI3.equals("Default") && !optional5.equals("_application/mimeType")){
						image3.setVisibility(View.VISIBLE);
					}
					imageShow.setText("HIDE");
					imagesShown = 1;
				} else {
					if(imageURI != null && !optional3.equals("_application/mimeType")){
						image1.setVisibility(View.GONE);
					}
					if (!imageURI2.equals("Default") && !optional4.equals("_application/mimeType")){
						image2.setVisibility(View.GONE);
					}
					if (!imageURI3.equals("Default") && !optional5.equals("_application/mimeType")){
						image3.setVisibility(View.GONE);
					}
					imageShow.setText("SHOW");
					imagesShown = 0;
				}
			}
		});


		locView.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v){

				// Builds a "geo:lat,lng" URI from the numeric coordinates. For a text location,
				// populateFields makes this view non-clickable.
				Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:"+String.valueOf(latitude)+","+String.valueOf(longitude)));
				startActivity(myIntent);
			}

		});
		
		doc1.setOnClickListener(new OnClickListener(){

			public void onClick(View v){

				// Looks up the MIME type from the extension of the URL-encoded path. If that gives
				// nothing, it retries with the text after the last '.' of the raw path, e.g.
				// "/notes/a.b/report.pdf" gives "pdf". When the path has no dot, mime1 stays
				// empty.
				String encodedURL = URLEncoder.encode(imageURI);
				MimeTypeMap mymime1 = MimeTypeMap.getSingleton();
				String getExtension = MimeTypeMap.getFileExtensionFromUrl(encodedURL);
				mime1 = mymime1.getMimeTypeFromExtension(getExtension);
				if (TextUtils.isEmpty(mime1)) {
					int dotPos = imageURI.lastIndexOf('.');
					if (0 <= dotPos) {
						getExtension = imageURI.substring(dotPos + 1);
						mime1 = mymime1.getMimeTypeFromExtension(getExtension);
					}
				}

				File recording = new File(imageURI);

				Intent viewIntent = new Intent();
				viewIntent.setAction(android.content.Intent.ACTION_VIEW);
				
				// Data and type are set only when the marker says document. Otherwise the intent
				// carries the ACTION_VIEW action alone.
				if (optional3.equals("_application/mimeType")){
					viewIntent.setDataAndType(Uri.fromFile(recording), mime1);
				}
				
				startActivity(viewIntent);

			}

		});
		
		doc2.setOnClickListener(new OnClickListener(){

			public void onClick(View v){

				MimeTypeMap mymime1 = MimeTypeMap.getSingleton();
				// Unlike doc1, the raw path is passed to getFileExtensionFromUrl here without
				// URL-encoding it first.
				String getExtension = MimeTypeMap.getFileExtensionFromUrl(imageURI2);
				mime2 = mymime1.getMimeTypeFromExtension(getExtension);
				if (TextUtils.isEmpty(mime2)) {
					int dotPos = imageURI2.lastIndexOf('.');
					if (0 <= dotPos) {
						getExtension = imageURI2.substring(dotPos + 1);
						mime2 = mymime1.getMimeTypeFromExtension(getExtension);
					}
				}

				File recording = new File(imageURI2);

				Intent viewIntent = new Intent();
				viewIntent.setAction(android.content.Intent.ACTION_VIEW);
				
				if (optional4.equals("_application/mimeType")){
					viewIntent.setDataAndType(Uri.fromFile(recording), mime2);
				}
				
				startActivity(viewIntent);

			}

		});

		doc3.setOnClickListener(new OnClickListener(){

			public void onClick(View v){

				MimeTypeMap mymime1 = MimeTypeMap.getSingleton();
				String getExtension = MimeTypeMap.getFileExtensionFromUrl(imageURI3);
				mime3 = mymime1.getMimeTypeFromExtension(getExtension);
				if (TextUtils.isEmpty(mime3)) {
					int dotPos = imageURI3.lastIndexOf('.');
					if (0 <= dotPos) {
						getExtension = imageURI3.substring(dotPos + 1);
						mime3 = mymime1.getMimeTypeFromExtension(getExtension);
					}
				}

				File recording = new File(imageURI3);

				Intent viewIntent = new Intent();
				viewIntent.setAction(android.content.Intent.ACTION_VIEW);
				
				if (optional5.equals("_application/mimeType")){
					viewIntent.setDataAndType(Uri.fromFile(recording), mime3);
				}
				
				startActivity(viewIntent);

			}

		});
	}
	


	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		// A cancelled result from any started activity closes this note as well
		if (resultCode == RESULT_CANCELED){
			mDbHelper.close();
			finish();
		}
		
		// On CHECK_VOICE_DATA_PASS a TextToSpeech is built with this activity as its listener, and
		// onInit is called back once the engine is ready. Any other result opens the engine's
		// installer.
		if (requestCode == MY_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// success, create the TTS instance
				tts = new TextToSpeech(this, this);
			} else {
				// missing data, install it
				Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	/**
	 * Reads the note row into the fields and views. It runs from both onCreate and every onResume,
	 * so each step here repeats whenever the screen returns to the front.
	 */
	private void populateFields() {
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchNote(mRowId);
			// startManagingCursor hands the cursor's lifecycle to the activity.
			startManagingCursor(note);
			speech1 = note.getString(
					note.getColumnIndexOrThrow("Subject"));
			speech2 = note.getString(
					note.getColumnIndexOrThrow("MessageBody"));
			sub.setText(note.getString(
					note.getColumnIndexOrThrow("Subject")));
			date.setText(note.getString(
					note.getColumnIndexOrThrow("Date")));
			body.setText(note.getString(
					note.getColumnIndexOrThrow("MessageBody")));
			Linkify.addLinks(body, Linkify.ALL);
			alarm = note.getLong(
					note.getColumnIndexOrThrow("Alarm"));
			latitude = note.getDouble(
					note.getColumnIndexOrThrow("Latitude"));
			imageURI = note.getString(
					note.getColumnIndexOrThrow("Image"));
			imageURI2 = note.getString(
					note.getColumnIndexOrThrow("Optional"));
			imageURI3 = note.getString(
					note.getColumnIndexOrThrow("Optional2"));
			passwd = note.getString(
					note.getColumnIndexOrThrow("Password"));
			optional3 = note.getString(
					note.getColumnIndexOrThrow("Optional3"));
			optional4 = note.getString(
					note.getColumnIndexOrThrow("Optional4"));
			optional5 = note.getString(
					note.getColumnIndexOrThrow("Optional5"));
			priority = note.getString(
					note.getColumnIndexOrThrow("Priority"));
			modified = note.getLong(
					note.getColumnIndexOrThrow("Modified"));
			
			String myfolder = note.getString(
					note.getColumnIndexOrThrow("Folder"));
			folder_line.setText(myfolder);
			
			// The column holds seconds, so a stored 1300000000 becomes 1300000000000 ms.
			long timestamp = modified*1000;
			Date d = new Date(timestamp);
			modified_date.setText(d.toLocaleString());

			// Only the four known priority values set the label. Any other value leaves
			// priority_text as it was.
			if (priority.equals("Default")){
				priority_text.setText("PRIORITY: Default");
			}
			if (priority.equals("Low")){
				priority_text.setText("PRIORITY: Low");
			}
			if (priority.equals("Medium")){
				priority_text.setText("PRIORITY: Medium");
			}
			if (priority.equals("High")){
				priority_text.setText("PRIORITY: High");
			}

			Integer comment_count = mDbHelper.getCommentCount(mRowId.toString());
			comments.setText("COMMENTS (" + comment_count.toString() + ")");
												
			// GET THE DESIRED IMAGE SIZE PREFERENCE
			SharedPreferences mySharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			// The preference is the starting sample size, 4 by default. The loop below only raises
			// it.
			Integer preferred_iSize = mySharedPreferences.getInt("preferred_image_size", 4);

			// inJustDecodeBounds makes decodeFile fill in only outWidth and outHeight, with no
			// pixel allocation. Each decode overwrites them, so o ends up with the bounds of the
			// last image decoded here.
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			if(imageURI != null && !optional3.equals("_application/mimeType")){
				BitmapFactory.decodeFile(imageURI, o);
				image1.setVisibility(View.VISIBLE);
			}
			if (!imageURI2.equals("Default") && !optional4.equals("_application/mimeType")){ 
				BitmapFactory.decodeFile(imageURI2, o);
				image2.setVisibility(View.VISIBLE);
			}
			if (!imageURI3.equals("Default") && !optional5.equals("_application/mimeType")){ 
				BitmapFactory.decodeFile(imageURI3, o);
				image3.setVisibility(View.VISIBLE);
			}
			if (!optional3.equals("Default") || !optional3.equals("_application/mimeType")){
				caption1.setText(optional3);
			}
			if (!optional4.equals("Default") || !optional4.equals("_application/mimeType")){
				caption2.setText(optional4);
			}
			if (!optional5.equals("Default") || !optional5.equals("_application/mimeType")){
				caption3.setText(optional5);
			}
					
			// The first document keeps its label from the layout. doc2 is relabelled "FILE 1" when
			// the first attachment is not a document.
			if (imageURI != null && optional3.equals("_application/mimeType")){
				doc_row.setVisibility(View.VISIBLE);
				doc1.setVisibility(View.VISIBLE);
			}
			
			if (!imageURI2.equals("Default") && optional4.equals("_application/mimeType")){
				if(imageURI != null && optional3.equals("_application/mimeType")){
					doc_row.setVisibility(View.VISIBLE);
					video_sep.setVisibility(View.VISIBLE);
					doc2.setVisibility(View.VISIBLE);
				} else {
					doc_row.setVisibility(View.VISIBLE);
					doc2.setText("FILE 1");
					doc2.setVisibility(View.VISIBLE);
				}
			}
			
			if (!imageURI3.equals("Default") && optional5.equals("_application/mimeType")){
				// doc3 reads "FILE 2" when either earlier attachment is a document, and "FILE 1"
				// otherwise.
				if((imageURI != null && optional3.equals("_application/mimeType")) || (imageURI2 != null && optional4.equals("_application/mimeType"))){
					doc_row.setVisibility(View.VISIBLE);
					video_sep2.setVisibility(View.VISIBLE);
					doc3.setText("FILE 2");
					doc3.setVisibility(View.VISIBLE);
				} else if((imageURI != null && optional3.equals("_application/mimeType")) && (imageURI2 != null && optional4.equals("_application/mimeType"))){
					doc_row.setVisibility(View.VISIBLE);
					video_sep2.setVisibility(View.VISIBLE);
					doc3.setVisibility(View.VISIBLE);
				} else {
					doc_row.setVisibility(View.VISIBLE);
					doc3.setText("FILE 1");
					doc3.setVisibility(View.VISIBLE);
				}
			}
			
			// The document row is hidden when none of the three markers is the document marker.
			if (!optional3.equals("_application/mimeType") && !optional4.equals("_application/mimeType") && !optional5.equals("_application/mimeType")){
				doc_row.setVisibility(View.GONE);
			}

			// Each halving that keeps both dimensions at 70 or more adds 1 to the scale. For
			// 1000x600 with preference 4: 500x300 gives 5, 250x150 gives 6, 125x75 gives 7, and
			// 62x37 stops the loop, so the scale is 7. If either dimension is under 140, including
			// bounds that were never read, the scale stays at the preference.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = preferred_iSize; 
			while(true) {
				if(width_tmp / 2 < 70 || height_tmp / 2 < 70)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale++;
			}

			// BitmapFactory rounds inSampleSize down to a power of two, so a scale of 7 decodes at
			// one quarter size. The same options are used for all three images.
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			Bitmap myBitmap = BitmapFactory.decodeFile(imageURI, o2);
			attachedImage.setImageBitmap(myBitmap);
			if (!imageURI2.equals("Default")){
				Bitmap myBitmap2 = BitmapFactory.decodeFile(imageURI2, o2);
				attachedImage2.setImageBitmap(myBitmap2);
			}
			if (!imageURI3.equals("Default")){
				Bitmap myBitmap3 = BitmapFactory.decodeFile(imageURI3, o2);
				attachedImage3.setImageBitmap(myBitmap3);
			}

			// There are three cases. An ordinary latitude shows both coordinates as "GEOTAG
			// DETAILS". The value 10000000000.0 makes the Longitude column be read as text and
			// shown as a non-clickable place. 0 leaves location null, so the location row never
			// opens.
			if(latitude != 0 && latitude != 10000000000.0d){

				longitude = note.getDouble(
						note.getColumnIndexOrThrow("Longitude"));
				location = "GEOTAG DETAILS: " + latitude.toString() + "," + longitude.toString();
				loc.setText(location);
			}
			if(latitude == 10000000000.0d){

				String myGeo = note.getString(
						note.getColumnIndexOrThrow("Longitude"));
						location = myGeo;
						locView.setText(location);
						locView.setClickable(false);
						loc.setText("LOCATION: ");
			}
			if(alarm != 0){
				if (alarm >= new Date().getTime()){
					details.setPaintFlags(details.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				} else {
					details.setPaintFlags(details.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				}
			}
		}
		
		// When the Password column equals "11", the first image and its table are hidden. This
		// check sits outside the mRowId test.
		if (passwd.equals("11")){
			attachedImage.setVisibility(View.GONE);
			image1.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		// Refills every field after returning from another screen. Any translation shown earlier
		// is hidden.
		populateFields();
		translate_header.setVisibility(View.GONE);
		translate_body.setVisibility(View.GONE);
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view_menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.edit_note:
			final Intent note_edit = new Intent(this, NoteEdit.class);
			note_edit.putExtra("_id", mRowId);
			startActivityForResult(note_edit, ACTIVITY_EDIT);
			return true;
		case R.id.delete_note:
			// Unlike confirmDelete, this path deletes without asking and does not call
			// deleteCommentMatching. RESULT_CANCELED is returned to the caller before finishing.
			mDbHelper.deleteNote(mRowId);
			setResult(RESULT_CANCELED);
			mDbHelper.close();
			finish();
			return true;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Writes the body to external storage under "Notes", using the subject as the file name and
	 * replacing any existing file. If the folder is not writable nothing is written and no message
	 * appears. An IOException shows the failure toast.
	 */
	public void generateNoteOnSD(String sFileName, String sBody){
		try
		{
			File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			if (!root.exists()) 
			{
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

		} 
		catch(IOException e) 
		{ 
			Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show(); 
		}
	}

	/**
	 * Broadcasts an install request to the launcher. The shortcut reopens this activity with the
	 * note's id, clearing any activities above it, and is labelled with the subject.
	 */
	public void createShortcut() {
		Intent shortcutIntent = new Intent(this, ViewNote.class);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		shortcutIntent.putExtra("_id", mRowId);

		Intent sintent = new Intent();
		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub.getText());
		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		sendBroadcast(sintent); 
	}

	private void TTSError(){
		Toast toast = Toast.makeText(this, "Requires Text-to-Speech. You can install this via your phones settings menu.", Toast.LENGTH_SHORT);
		toast.show();
	}

	private void iError(){
		// Shows the text currently held in importError.
		Toast toast = Toast.makeText(this, importError, Toast.LENGTH_SHORT);
		toast.show();
	}

	private void priorityError(String s){
		// The given name is placed at the start of the message, e.g. "Note" gives "Note priority
		// corrupt. Please edit.".
		Toast toast = Toast.makeText(this, s + " priority corrupt. Please edit.", Toast.LENGTH_SHORT);
		toast.show();
	}

	private void stringError(){
		Toast toast = Toast.makeText(this, "File name contains invalid characters. Please rename image file.", Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * On Ok, the note and every comment matching its id string are deleted. The screen then
	 * returns RESULT_CANCELED, closes the database and finishes. Cancel only closes the dialog.
	 */
	private void confirmDelete(){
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

	// TTS
	public void onInit(int status) {

		// The saved "Locale" int indexes a five-entry array, so only 0 to 4 are valid. Any other
		// stored value throws ArrayIndexOutOfBoundsException.
		SharedPreferences mySharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		Integer myLocale = mySharedPreferences.getInt("Locale", 0);
		Locale[] locales = {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};
		preferred_locale = locales[myLocale];

		// status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
		tts.setLanguage(preferred_locale);

		// QUEUE_FLUSH drops anything still queued, then the body is queued to play after the
		// subject.
		tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
		tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A back press closes the database before finishing. Repeated key events from a held
		// button fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			mDbHelper.close();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void folderCreated(String s){
		// Shows the given text as a short toast.
		Toast toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	private void SetFromLanguage() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);

		alert.setTitle("From Language...");

		// The spinner lists R.array.languages, and its selected position indexes the 52 codes in
		// langs. The resource must list languages in exactly this order and count, or the wrong
		// code or an out-of-range index results.
		final ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.languages, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final String[] langs = {"af", "sq", "ar", "be", "bg", "ca", "zh", "zh-CN", "zh-TW", "hr", 
				"cs", "da", "nl", "en", "et", "tl", "fi", "fr", "gl", "de", "el", "iw", "hi", "hu", "id", "ga", 
				"it", "ja", "ko", "lv", "lt", "mk", "ms", "mt", "no", "fa", "pl", "pt", "ro", "ru", "sr", "sk", 
				"sl", "es", "sw", "sv", "th", "tr", "uk", "vi", "cy", "yi"	};

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Integer selected = setPriority.getSelectedItemPosition();
				// Stores the source code, collapses the extras panel and chains straight into the
				// target-language dialog.
				lang_from = langs[selected];
				extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(255);
				SetToLanguage();
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
				extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(255);
			}
		});

		alert.show();
	}
	
	private void SetToLanguage() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);

		alert.setTitle("To Language...");

		final ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.languages, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final String[] langs = {"af", "sq", "ar", "be", "bg", "ca", "zh", "zh-CN", "zh-TW", "hr", 
				"cs", "da", "nl", "en", "et", "tl", "fi", "fr", "gl", "de", "el", "iw", "hi", "hu", "id", "ga", 
				"it", "ja", "ko", "lv", "lt", "mk", "ms", "mt", "no", "fa", "pl", "pt", "ro", "ru", "sr", "sk", 
				"sl", "es", "sw", "sv", "th", "tr", "uk", "vi", "cy", "yi"	};

		setPriority.setAdapter(currAdapter);
		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Integer selected = setPriority.getSelectedItemPosition();
				// Stores the target code and starts the translation off the UI thread.
				lang_to = langs[selected];
				
				TranslateTask newExport = new TranslateTask();
				newExport.execute();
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
		super.onSaveInstanceState(outState);
		// The id is saved as a Serializable Long and read back with getLong in onCreate.
		outState.putSerializable("_id", mRowId);
	}
	
	private void getWordCount (){
		
		// Joins the line, character and tag counts with the whitespace-based word count. For the
		// body "hi there" it shows "Lines: 0 | Chars: 8 | Tags: 0 | Words: 2".
		String thisCount = WordCount(body.getText().toString());
		long wordCount = wordcount(body.getText().toString());
		info_line.setText(thisCount + " | " + "Words: " + wordCount);
	}

	/**
	 * Tallies lines, characters and tags for the info line; the word count shown beside them comes
	 * from wordcount(). Cases fall through on purpose: a newline counts as a line and a word
	 * break; a '#' counts as a tag and a word break; a tab or a space counts only as a word
	 * break. For example, "a#b\nc" gives Lines: 1, Chars: 5, Tags: 1.
	 */
	private String WordCount(String s) {
		int numChars = 0;
		int numWords = 0;
		int numLines = 0;
		int numTags = 0;
		boolean lastSpace = true;
		int len = s.length();
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			numChars++;
			// There is no break after '\n' or after '\t' and '#', so each case also runs the
			// cases below it; only a '#' is counted as a tag.
			switch (c) {
			case '\n':
				numLines++;
			case '\t':
			case '#':
				if (c == '#') numTags++;
			case ' ':
				if (!lastSpace) {
					numWords++;
				}
				lastSpace = true;
				break;
			default:
				lastSpace = false;
			}
		}
		return "Lines: " + numLines + " | Chars: " + numChars + " | Tags: " + numTags;
	}
	
	/**
	 * Counts each step from whitespace to non-whitespace, as judged by Character.isWhitespace.
	 * Runs of spaces and leading or trailing whitespace add no words, so "  a  b\n" gives 2 and an
	 * empty string gives 0.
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
	
	private void searchContents() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText(this);
		setLength.setHint("Case sensitive...");

		alert.setTitle("Search Contents...");

		alert.setView(setLength);
		// The list of match positions is created once for each dialog shown.
		final ArrayList matches = new ArrayList();

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String match = setLength.getText().toString();

				// An empty term shows a prompt and collapses the panel without touching the body.
				if(match.equals("")){
					Toast.makeText(ViewNote.this, "Please enter a search term", Toast.LENGTH_SHORT).show();
					bottom_shortcut.setTextColor(0xFFF3F0EC); 
					extras_row.setVisibility(View.GONE);
					bottom_shortcut.setBackgroundColor(255);
					extra_item = 0;
				} else {

					int size = match.length();
					Spannable sText = new SpannableString(speech2);

					int index = -1;
					while (true)
					{
						// The search is case-sensitive over the stored body. Each new search
						// starts one character after the previous match, so overlapping matches
						// all count: "aa" in "aaa" matches at 0 and 1.
						index = speech2.indexOf(match, index + 1);
						if (index == -1)
						{
							break;
						}
						matches.add(index);
					}

					Integer next;
					for (index = 0; index < matches.size(); index++) {
						next = (Integer) matches.get(index) + size;

						// Each span covers one match, from its start to start plus the term's
						// length.
						sText.setSpan(new BackgroundColorSpan(0xFF00FF00), (Integer) matches.get(index), next, 0);
					}

					Toast.makeText(ViewNote.this, matches.size() + " Matches.", Toast.LENGTH_SHORT).show();
					// The highlighted text replaces the body view's text. This plain
					// SpannableString has none of the links Linkify added, until populateFields
					// runs again.
					body.setText(sText);
					
					bottom_shortcut.setTextColor(0xFFF3F0EC); 
					extras_row.setVisibility(View.GONE);
					bottom_shortcut.setBackgroundColor(255);
					extra_item = 0;
				}
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
				bottom_shortcut.setTextColor(0xFFF3F0EC); 
				extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(255);
				extra_item = 0;
			}
		});

		alert.show();
	}
	
	public void exportOptions(){
        CharSequence[] items = {"Export Only", "Export And Share"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose...");
        
        // Tapping a list item acts at once, with no confirm button. Both choices use the stored
        // subject as the file name and the stored body as the content.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
            	String new_sub;
            	String new_mes;
            	
                if(item == 0) {

        			new_sub = speech1;
        			new_mes = speech2;

                	generateNoteOnSD(new_sub, new_mes);
                	dialog.cancel();
                } 
                if(item == 1) {
        			new_sub = speech1;
        			new_mes = speech2;
        			

                	generateExport(new_sub, new_mes);
                	dialog.cancel();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
	
	/**
	 * Writes the file the same way as generateNoteOnSD and then offers it through ACTION_SEND as a
	 * file URI. If the folder is not writable nothing happens. An IOException shows a toast.
	 */
	public void generateExport(String sFileName, String sBody){
		try
		{
			File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			if (!root.exists()) 
			{
				root.mkdirs();
			}
			if(root.canWrite()){
				File gpxfile = new File(root, sFileName);
				FileWriter gpxwriter = new FileWriter(gpxfile);
				BufferedWriter out = new BufferedWriter(gpxwriter);
				out.write(sBody);
				out.close();
				
				final Intent i = new Intent(android.content.Intent.ACTION_SEND);
		        i.setType("text/plain");
		        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gpxfile));
		        startActivity(i);
			}

		} 
		catch(IOException e) 
		{ 
			Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show(); 
		}
	}
	
	// TRANSLATE TASK
    class TranslateTask extends AsyncTask<String, Void, String> {
		/**
		 * The progress dialog is built with the activity as its context when the task object is
		 * created. onPreExecute shows it and onPostExecute dismisses it.
		 */
		private final ProgressDialog dialog = new ProgressDialog(ViewNote.this);
		
		//can use UI thread here
		protected void onPreExecute(){
			this.dialog.setMessage("Translating...");
			this.dialog.show();
		}

		@Override
		protected String doInBackground(final String... args){
			new Translate();
			String s;

			try {
			    // Translates the stored body between the two chosen codes. Any exception becomes a
			    // null result, which onPostExecute reports as an error toast.
			    s = Translate.translate(speech2, lang_from, lang_to);
			} catch (Exception e) {
			    e.printStackTrace();
			    s = null;
			}
			return s;
		}
		
		//can use UI thread here
		protected void onPostExecute(final String result){
			if (this.dialog.isShowing()){
				this.dialog.dismiss();
			}
			if (result != null) {
				translate_header.setVisibility(View.VISIBLE);
				translate_body.setVisibility(View.VISIBLE);
				
		        // The header names both codes, e.g. "FROM: fr TO: en".
		        translate_header.setText("FROM: "+lang_from+" TO: "+lang_to);
		        // Only the &#39; and &quot; entities are turned back into quote characters; any
		        // other entities stay as they are.
		        String newer_result = result.replaceAll("&#39;", "\'").replaceAll("&quot;", "\"");
		        translate_body.setText(newer_result);
		    } else {
		    	Toast.makeText(ViewNote.this, "An error has occured." , Toast.LENGTH_SHORT).show();
		    }
		}

    }

}
