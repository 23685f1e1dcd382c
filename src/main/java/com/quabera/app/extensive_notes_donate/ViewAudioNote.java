/*
 * Shows one stored audio note, found by the "_id" row id taken from the saved state or the
 * launching intent, and offers actions on it. populateFields reads the note's row through the
 * database helper into the views and into fields that later handlers use: speech1/speech2 hold the
 * subject and body, imageURI to imageURI3 hold the recording paths, and alarm, latitude and
 * location hold the reminder and place. It runs in onCreate and again in onResume, so edits made
 * in other activities show when the user comes back. Click handlers start other activities for
 * editing, comments, the gallery, the web view and playback, and delete, back press and cancelled
 * results close the helper and finish. Speech starts with a data-check request whose result
 * creates the engine, and onInit then speaks; translation chains two dialogs into a background
 * task.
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
import android.view.View.OnClickListener;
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

/**
 * Implements OnInitListener so the activity can pass itself as the init callback when it creates
 * the TextToSpeech engine in onActivityResult.
 */
public class ViewAudioNote extends Activity implements OnInitListener {

	private TextView edit;
	private TextView cal_entry;
	private TextView sub;
	private TextView date;
	private TextView body;
	/**
	 * Filled from the Alarm column; the details toggle and the alarm check treat 0 as "no alarm
	 * set".
	 */
	private Long alarm;
	/**
	 * Filled from the Latitude column; 0.0 and one fixed marker value choose how the Longitude
	 * column is read in populateFields.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * Row id of the note on screen; null when neither the saved state nor the intent supplied one,
	 * in which case populateFields leaves the layout untouched.
	 */
	private Long mRowId;
	private databaseHelper mDbHelper;
	private TableRow alarmRow;
	private TextView alarmEdit;
	private TableRow imageRow;
	private TableRow locationRow;
	private TextView imageShow;
	private TextView locView;
	private TextView titlebar;
	private TextView bottom_share;
	private TextView bottom_export;
	private TextView bottom_edit;
	private TextView bottom_delete;
	private TextView bottom_statusbar;
	private TextView bottom_shortcut;
	private LinearLayout myLayout;
	private LinearLayout bottom_bar;
	private TextView details;
	private ImageView attachedImage;
	/**
	 * Recording paths from the Image, Optional and Optional2 columns; the text "Default" in any of
	 * them means that slot holds no recording.
	 */
	private String imageURI;
	private String imageURI2;
	private String imageURI3;
	/**
	 * Stays null unless populateFields finds geotag or manual location data; the details toggle
	 * only reveals the location row when it is non-null.
	 */
	private String location;
	private ScrollView sv;
	private TextView info_line;
	private long modified;
	private TextView modified_date;
	private TextView folder_line;
	private TableRow folder_row;
	private TableRow modified_row;
	private TableRow info_row;
	private TextView myWebView;
	private String importError;
	private TextView translate_header;
	private TextView translate_body;
	private TextView translate;
	private TextView create_shortcut;
	private TextView comments;
	private TextView priority_text;
	private TextView sep;
	private TextView search_contents;
	private TextView video_sep;
	private TextView video_sep2;
	private TextView video2;
	private TextView video3;
	private String priority;
	/**
	 * 0 while the extra detail rows are collapsed, 1 while they are expanded; flipped by the
	 * details click handler.
	 */
	int detailsState=0;
	private int counter=0;
	Calendar cal = Calendar.getInstance();
	private TextView loc;
	private TableRow extras_row;
	private String lang_from;
	private String lang_to;
	/**
	 * Request code for the text-to-speech data check; it differs from the other request codes so
	 * onActivityResult can tell the speech result apart.
	 */
	private int MY_DATA_CHECK_CODE =4;
	private TextToSpeech tts;
	private Locale preferred_locale;
	/**
	 * Plain subject text read from the database; onInit speaks it, and exportOptions uses it as
	 * the export file name.
	 */
	private String speech1;
	/**
	 * Plain body text read from the database; it is spoken, searched, translated, exported and
	 * wrapped in HTML for the web view.
	 */
	private String speech2;
	/**
	 * 0 while the extras row is hidden, 1 while it is shown; each extras action resets it to 0 so
	 * the next shortcut-button click opens the row again.
	 */
	private Integer extra_item=0;

    // REQUEST CODES
	private static final int ACTIVITY_EDIT=1;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult only inspects the result
	 * code for these, apart from the speech check.
	 */
	private static final int GALLERY_IMPORT=2;
	private static final int ADD_COMMENT=3;
	private static final int MY_WEBVIEW=10;
    private String errorText;
    /**
     * Name of the SharedPreferences file that holds the font-size choice and the speech locale
     * index.
     */
    String PREF_FILE_NAME = "PrefFile";
	
	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);

		// The "general_font_size" preference picks the layout: "large" and "dark" have their own
		// layouts, and any other value, including the "Default" fallback, uses the standard one.
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		String fontSize = settings.getString("general_font_size", "Default");

		if (fontSize.equals("large")) {
			setContentView(R.layout.view_audio_note_large);
			}
			else if (fontSize.equals("dark")) {
				setContentView(R.layout.view_audio_note_ambient);
			}
			else {
				setContentView(R.layout.view_audio_note);
				}
        // The helper is opened once here; every path that finishes the activity closes it first.
        mDbHelper=new databaseHelper(this);
        mDbHelper.open();
	    folder_row=(TableRow)findViewById(R.id.TableRow03);
	    folder_line=(TextView)findViewById(R.id.TextView04);
        modified_date=(TextView)findViewById(R.id.TextView02);
        info_line=(TextView)findViewById(R.id.TextView01);
        modified_row=(TableRow)findViewById(R.id.TableRow01);
        info_row=(TableRow)findViewById(R.id.TableRow02);

        myWebView = (TextView)findViewById(R.id.web_view);
        translate_header = (TextView)findViewById(R.id.translate_header);
        translate_body = (TextView)findViewById(R.id.translate_body);
        translate = (TextView)findViewById(R.id.translate);
        cal_entry = (TextView)findViewById(R.id.cal_entry);
        create_shortcut = (TextView)findViewById(R.id.create_shortcut);
        extras_row = (TableRow)findViewById(R.id.extras_row);
        sep = (TextView)findViewById(R.id.sep);
        sep = (TextView)findViewById(R.id.sep);


        search_contents = (TextView)findViewById(R.id.TextView06);
        video_sep = (TextView)findViewById(R.id.video_sep);
        video_sep2 = (TextView)findViewById(R.id.video_sep2);
        video2 = (TextView)findViewById(R.id.video_play2);
        video3 = (TextView)findViewById(R.id.video_play3);
        video2.setPaintFlags(video2.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        video3.setPaintFlags(video3.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        comments = (TextView)findViewById(R.id.comments);
        comments.setPaintFlags(comments.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        priority_text = (TextView)findViewById(R.id.priority_text);
        sv = (ScrollView) findViewById(R.id.widget28);
        titlebar = (TextView) findViewById(R.id.title_bar);
        
        myLayout = (LinearLayout)findViewById(R.id.header_bar);
        bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar2);
        bottom_share = (TextView)findViewById(R.id.share);
        bottom_export = (TextView)findViewById(R.id.export);
        bottom_edit = (TextView)findViewById(R.id.edit);
        bottom_shortcut = (TextView)findViewById(R.id.shortcut);
        bottom_statusbar = (TextView)findViewById(R.id.statusbar);
        bottom_delete = (TextView)findViewById(R.id.delete);
        sub = (TextView) findViewById(R.id.subjectText);
        date = (TextView) findViewById(R.id.dateText);
        imageShow = (TextView) findViewById(R.id.imageViewText);
        body = (TextView) findViewById(R.id.bodyText);
        edit = (TextView)findViewById(R.id.editText);
        details = (TextView)findViewById(R.id.detailsText);
        loc = (TextView)findViewById(R.id.locationText);
        alarmEdit = (TextView) findViewById(R.id.alarmUndoText);
        alarmRow = (TableRow) findViewById(R.id.alarmRow);
        imageRow = (TableRow) findViewById(R.id.imageRow);
        locationRow = (TableRow) findViewById(R.id.locationRow);
        locView = (TextView) findViewById(R.id.locationViewText);
        attachedImage = (ImageView)findViewById(R.id.attachedImage);
        // With a saved state the id is whatever getLong returns (0 when the key is absent), so the
        // intent extras are consulted only on a fresh start.
        mRowId = (savedInstanceState == null) ? null : (Long) savedInstanceState.getLong("_id");
        if (mRowId == null) {
            Bundle extras = getIntent().getExtras();
            mRowId = extras != null ? extras.getLong("_id") : null;
        }
        // The fields must be filled first, because getWordCount reads the body text that
        // populateFields sets.
        populateFields(); 
        getWordCount();
        edit.setPaintFlags(edit.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        details.setPaintFlags(details.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        locView.setPaintFlags(locView.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        alarmEdit.setPaintFlags(alarmEdit.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        imageShow.setPaintFlags(imageShow.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        // INITIATE INTENTS
        Intent audio_note_edit = new Intent(this, EditAudio.class);
		// These intents are built once and reused on every click; each click overwrites their
		// extras with the current subject, body and id before starting them.
		final Intent note_edit = new Intent(this, EditAudio.class);
		final Intent galleryIcon = new Intent(this, audioGallery.class);
		final Intent comment_system = new Intent (this, Comments.class);
		
		// LAUNCH COMMENTS
        comments.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	// Comments receives the subject and note id and is started with ADD_COMMENT so its
            	// result passes through onActivityResult.
            	comment_system.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
            	comment_system.putExtra("_id", mRowId);
                startActivityForResult(comment_system, ADD_COMMENT);
            }
        });
        
        // SET LANGUAGE OPTIONS
        translate.setOnClickListener(new OnClickListener() {
            // Starts the translation chain: the from-language dialog, then the to-language dialog,
            // then TranslateTask.
            public void onClick(View viewParam){
            	SetFromLanguage();
            	bottom_shortcut.setTextColor(0xfff3f0ec); // WHITE / GREY
            	extra_item=0;
            }
        });
        
        // LAUNCH WEBVIEW
        final Intent webviewnote = new Intent (this, myWebView.class);
        myWebView.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	// The stored body is wrapped in a minimal HTML page and passed as the subject
            	// extra to the web view activity.
            	String body_text = "<html><body>"+speech2+"</body></html>";
            	webviewnote.putExtra(Intent.EXTRA_SUBJECT, body_text);
                startActivityForResult(webviewnote, MY_WEBVIEW);
            }
        });
        
        // DELETE NOTE
        bottom_delete.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	confirmDelete();
            	
            }
        });
        
        bottom_share.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
                // When both optional recording slots hold "Default", one ACTION_SEND carries the
                // text and at most the main recording. Otherwise ACTION_SEND_MULTIPLE carries a
                // list of file URIs, one per filled slot. For example, slots "a.mp3", "Default"
                // and "c.mp3" give the multiple-send branch with two URIs.
                if (imageURI2.equals("Default") && imageURI3.equals("Default")) {
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
                    myIntent.putExtra(Intent.EXTRA_TEXT, body.getText());
                    // "Default" in the Image column means no recording, so no file is attached.
                    if (imageURI != null && !imageURI.equals("Default")) {
                    	File uriFile = new File(imageURI.toString());
                    	myIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(uriFile));
                    }
                    
                    startActivity(myIntent);
                    
                }
                else {   
                    Intent myIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    myIntent.setType("text/plain");
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
                    myIntent.putExtra(Intent.EXTRA_TEXT, body.getText());
                    
                    // Gathers one file URI per recording path added below, for the EXTRA_STREAM
                    // list of the multiple send.
                    ArrayList<Uri> theUris = new ArrayList<Uri>();
                    if (imageURI!=null)
                    {
                    File file1 = new File(imageURI.toString());
                    theUris.add(Uri.fromFile(file1));
                    }
                    
                    
                    if (!imageURI2.equals("Default")) {
                        File file2 = new File(imageURI2.toString());
                        theUris.add(Uri.fromFile(file2));                   	
                    }
                    if (!imageURI3.equals("Default")) {
                        File file3 = new File(imageURI3.toString());
                        theUris.add(Uri.fromFile(file3));                     	
                    }                    
                    myIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, theUris);
          
                    startActivity(myIntent);
                    
                	
                }
        	}
        });
        bottom_export.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	exportOptions();
            	
            }
        });
        search_contents.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	searchContents();
            }
        });
        bottom_shortcut.setOnClickListener(new OnClickListener() {
        	
        	
            public void onClick(View viewParam){
 
            	// Toggles the extras row. When it opens, the button styling follows the font-size
            	// preference: "large" or "Default" gets the light gradient with black text, and
            	// "dark" gets the ambient gradient with blue text. When it closes, the row is
            	// hidden and the button text goes back to the light colour.
            	if (extra_item==0) {
		        	
			        	bottom_shortcut.setTextColor(0xFF000000); //BLACK
			        	
			            SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
			            String fontSize = settings.getString("general_font_size", "Default");	
			        		if (fontSize.equals("large") || fontSize.equals("Default")) {
			        			bottom_shortcut.setBackgroundResource(R.drawable.tbar_gradient);
			        			}
			        			else if (fontSize.equals("dark")){
			        				bottom_shortcut.setBackgroundResource(R.drawable.tbar_gradient_ambient);
			        				bottom_shortcut.setTextColor(0xFF2976A2); //BLUE
			        			}
			            		
					        	extras_row.setVisibility(View.VISIBLE);
					        	extra_item=1;
	
				} else {

					bottom_shortcut.setTextColor(0xfff3f0ec); // WHITE / GREY
					extras_row.setVisibility(View.GONE);
					bottom_shortcut.setBackgroundColor(0x000000FF);
					bottom_shortcut.setTextColor(0xfff3f0ec); // WHITE / GREY
					extra_item=0;
				}
            	}
         });
        		
       
        create_shortcut.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	// After the shortcut broadcast the extras row is collapsed and extra_item reset,
            	// the same way the other extras actions do.
            	createShortcut();
            	extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(0x000000FF);
				bottom_shortcut.setTextColor(0xfff3f0ec); // WHITE / GREY
				extra_item=0;
            	
            }
        }); 
        
        cal_entry.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	// Builds a calendar edit intent for an all-day event that starts and ends at the
            	// current time, repeats yearly, and is prefilled with the note's subject and body.
            	// The user picks the handling app from a chooser.
            	Long cal_date = System.currentTimeMillis();
            	final Intent intent = new Intent(Intent.ACTION_EDIT);
            	intent.setType("vnd.android.cursor.item/event");
            	intent.putExtra("beginTime", cal_date);
            	intent.putExtra("allDay", true);
            	intent.putExtra("rrule", "FREQ=YEARLY");
            	intent.putExtra("endTime", cal_date);
            	intent.putExtra("title", sub.getText());
            	intent.putExtra("description", body.getText().toString());
            	startActivity(Intent.createChooser(intent,("Entry")));
            	extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(0x000000FF);
				bottom_shortcut.setTextColor(0xfff3f0ec); // WHITE / GREY
				extra_item=0;
            	
            }
        });  
        
        // LAUNCH GALLERY
        bottom_statusbar.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	// The gallery gets the subject, body and note id and is started with
            	// GALLERY_IMPORT.
            	galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub.getText());
            	galleryIcon.putExtra(Intent.EXTRA_TEXT, body.getText());
            	galleryIcon.putExtra("_id", mRowId);
                startActivityForResult(galleryIcon, GALLERY_IMPORT);
            }
        });
        
        // LAUNCH EDIT
        bottom_edit.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	
            	note_edit.putExtra("_id", mRowId);
                startActivityForResult(note_edit, ACTIVITY_EDIT);
                
            }
        }); 
        
        // TTS
        edit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
       
            	// Text-to-speech is not started directly: this check request returns in
            	// onActivityResult, which creates the engine or asks for the voice data to be
            	// installed.
            	Intent checkIntent = new Intent();
            	checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            	startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
         
            }
         });
 
        // SHOW MORE DETAILS
        details.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
            	// The modified, folder and info rows are shown on every click before the branch,
            	// and only the collapse branch hides them again.
            	modified_row.setVisibility(View.VISIBLE);
            	folder_row.setVisibility(View.VISIBLE);
            	info_row.setVisibility(View.VISIBLE);
            	// On expand, each optional row appears only when its data exists: the image row
            	// when imageURI is set, the alarm row when alarm is non-zero, and the location row
            	// when location is non-null. A second click hides all six rows.
            	if (detailsState==0){
            		if (imageURI!=null) {
            			imageRow.setVisibility(View.VISIBLE);
             	    }
                	if (alarm!=0) {
                 		alarmRow.setVisibility(View.VISIBLE);
                		
                	}
                	if (location != null) {
                 		locationRow.setVisibility(View.VISIBLE);
                		
                	}

            		detailsState=1;
            	}
            	else {
                	info_row.setVisibility(View.GONE);
                	folder_row.setVisibility(View.GONE);
                	modified_row.setVisibility(View.GONE);
            		imageRow.setVisibility(View.GONE);
            		alarmRow.setVisibility(View.GONE);
            		locationRow.setVisibility(View.GONE);
            		detailsState=0;
            	}
           }
        });    
       // EDIT ALARM
        alarmEdit.setOnClickListener(new OnClickListener() {
            public void onClick(View viewParam){
                	// Alarm editing reuses the EditAudio screen with the same ACTIVITY_EDIT
                	// request code as the edit button.
                	audio_note_edit.putExtra("_id", mRowId);
                    startActivityForResult(audio_note_edit, ACTIVITY_EDIT);

           }
        }); 
        
        // PLAY RECORDING IN EXTERNAL APP
        imageShow.setOnClickListener(new OnClickListener(){
        
			public void onClick(View v) {		
				
					// Hands the main recording file to an external player through ACTION_VIEW with
					// the "audio/mp3" type; the second and third recording links do the same with
					// their own paths.
					File recording = new File(imageURI);
					Intent viewIntent = new Intent();		
					viewIntent.setAction(android.content.Intent.ACTION_VIEW);
				    viewIntent.setDataAndType(Uri.fromFile(recording),"audio/mp3"); 
	                startActivity(viewIntent); 
				
			}
        	});
        video2.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {

					File recording2 = new File(imageURI2);
					Intent viewIntent = new Intent();
					viewIntent.setAction(android.content.Intent.ACTION_VIEW);
				    viewIntent.setDataAndType(Uri.fromFile(recording2),"audio/mp3"); 
	                startActivity(viewIntent); 
				
			}
			
        });
        video3.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				
					File recording3 = new File(imageURI3);
					Intent viewIntent = new Intent();
					viewIntent.setAction(android.content.Intent.ACTION_VIEW);
				    viewIntent.setDataAndType(Uri.fromFile(recording3),"audio/mp3"); 
	                startActivity(viewIntent);
				
			}
			
        });
        // VIEW LOCATION IN EXTERNAL APP
        locView.setOnClickListener(new OnClickListener(){
            
			public void onClick(View v) {

                // Builds a geo URI from the stored coordinates; for example, latitude 51.5 and
                // longitude -0.1 give "geo:51.5,-0.1". For a manually entered location
                // populateFields makes this view non-clickable.
                final Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:"+String.valueOf(latitude)+","+String.valueOf(longitude))); 
                startActivity(myIntent); 
				
			}
        	});

          };

    @Override
    public void onConfigurationChanged( Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
       
    
	// HANDLE RETURN FROM LAUNCHED ACTIVITIES
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {        
        // A result code of 0 (RESULT_CANCELED) from any launched activity closes the helper and
        // finishes this screen. This check runs before the request code is examined.
        if (resultCode == 0) {
        	mDbHelper.close(); 
        	finish();
        }
        if (requestCode == MY_DATA_CHECK_CODE) {
        	// When the voice data check passes, a new engine is created with this activity as the
        	// listener, and onInit does the speaking. Otherwise the user is sent to install the
        	// voice data.
        	if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
        		tts = new TextToSpeech(this,this);
        	}
        	else {
        		Intent installIntent = new Intent();
        		installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        		startActivity(installIntent);
        		}
        }

    }
       
    	// POPULATE FIELDS
        private void populateFields() {
            // Reads the whole row once through a managed cursor, which is tied to the activity
            // lifecycle. Each column is read through getColumnIndexOrThrow, so a missing column
            // name throws instead of returning a wrong index.
            if (mRowId != null) {
                Cursor note = mDbHelper.fetchNote(mRowId);
                startManagingCursor(note);
                // The subject and body are also kept as plain strings, because the body view
                // receives links from Linkify and is later replaced by search highlighting.
                speech1=note.getString(note.getColumnIndexOrThrow("Subject"));
                speech2=note.getString(note.getColumnIndexOrThrow("MessageBody"));
            	sub.setText(note.getString(note.getColumnIndexOrThrow("Subject")));
                date.setText(note.getString(note.getColumnIndexOrThrow("Date")));
                body.setText(note.getString(note.getColumnIndexOrThrow("MessageBody")));
                Linkify.addLinks(body, Linkify.ALL);
                alarm = note.getLong(note.getColumnIndexOrThrow("Alarm"));
                latitude= note.getDouble(note.getColumnIndexOrThrow("Latitude"));
                imageURI = note.getString(note.getColumnIndexOrThrow("Image"));
                imageURI2 = note.getString(note.getColumnIndexOrThrow("Optional"));
                imageURI3 = note.getString(note.getColumnIndexOrThrow("Optional2"));
                priority = note.getString(note.getColumnIndexOrThrow("Priority"));
                modified = note.getLong(note.getColumnIndexOrThrow("Modified")); 
                String myfolder=note.getString(note.getColumnIndexOrThrow("Folder"));
                folder_line.setText(myfolder);
               
                
                // CONVERT DATE FOR MODIFIED FIELD
                long timestamp = (long) modified * 1000L;
                Date d = new Date(timestamp);
                modified_date.setText(d.toLocaleString());
                
                // Only these four priority values set the label; any other value leaves whatever
                // text the view already shows.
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

                // Each recording link is made visible only for a slot that is not "Default". No
                // branch hides a link again, so one shown earlier stays visible across onResume
                // refreshes.
                if (imageURI.equals("Default")) {
                	
                }
                else{   	
              	  imageShow.setVisibility(View.VISIBLE);
                }
                
                if (imageURI2.equals("Default")) {
                	
                }
                else{   	
              	  video_sep.setVisibility(View.VISIBLE);
              	  video2.setVisibility(View.VISIBLE);
                }
                if (imageURI3.equals("Default")) {
                	
                }
                else{   	
              	  video_sep2.setVisibility(View.VISIBLE);
              	  video3.setVisibility(View.VISIBLE);
                }
                if (imageURI.equals("Default") && imageURI2.equals("Default") && 
                        imageURI3.equals("Default")) {
                    	imageRow.setVisibility(View.GONE);
                }
               
                // SHOW COMMENT COUNT
                Integer comment_count = mDbHelper.getCommentCount(mRowId.toString());
                comments.setText("COMMENTS (" + comment_count.toString() + ")");
                
                // DISPLAY ATTACHED IMAGE
                final int IMAGE_MAX_SIZE = 70;
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageURI, o);
                int width_tmp=o.outWidth;
                int height_tmp=o.outHeight;
                int scale=4;
                
                while(true){
                    if(width_tmp/2<IMAGE_MAX_SIZE || height_tmp/2<IMAGE_MAX_SIZE)
                        break;
                    width_tmp/=2;
                    height_tmp/=2;
                    scale++;
                }
                
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                
                // If the path cannot be decoded, the size fields are not filled, the loop exits at
                // once, this decode returns null and the image view is left empty.
                Bitmap myBitmap = BitmapFactory.decodeFile(imageURI, o2);
                attachedImage.setImageBitmap(myBitmap);
                
                
                // SHOW GEOTAG DETAILS IN DETAILS FIELD
                	if (latitude != 0.0 && latitude!=10000000000.0) {
                		longitude = note.getDouble(note.getColumnIndexOrThrow("Longitude"));
                		location = "GEOTAG DETAILS: " + latitude.toString() + "," + longitude.toString();
                		loc.setText(location);
                	} 
                // SHOW MANUAL ADDED LOCATION IN DETAILS FIELD
                	if (latitude==10000000000.0) {
                		String myGeo = note.getString(note.getColumnIndexOrThrow("Longitude"));
                		location = (myGeo);
                		locView.setText(location);
                		locView.setClickable(false);
                		loc.setText("LOCATION: ");
                	}            
                
                // CHECK ALARM
                	if (alarm!=0) {
                		Date nowTime = new Date();
                		if (alarm >= nowTime.getTime()) {
        					details.setPaintFlags(details.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                		} else {
        					details.setPaintFlags(details.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                		}
                		
           
                	}
            }
        }

        @Override
        public void onResume() {
        	
        	// Re-reads the note each time the activity returns to the front so edits made
        	// elsewhere appear. The translation views are hidden so an earlier translation does
        	// not stay on screen.
        	populateFields();
        	translate_header.setVisibility(View.GONE);
        	translate_body.setVisibility(View.GONE);
        	super.onResume();
        
        }
        
        // MENU
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.view_menu, menu);
            return true;
        }
        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
        	
            switch (item.getItemId()) {
	            case R.id.edit_note:
	                Intent note_edit = new Intent(this, EditAudio.class);
	                note_edit.putExtra("_id", mRowId);
	                startActivityForResult(note_edit, ACTIVITY_EDIT);	           
	                return true;
	          // Menu delete removes the note row, reports RESULT_CANCELED to the caller, closes
	          // the helper and finishes.
	          case R.id.delete_note:
	        	  	mDbHelper.deleteNote(mRowId);
	                setResult(RESULT_CANCELED);
	                mDbHelper.close();
	                finish();
	                return true;	
	          
            }
            return super.onMenuItemSelected(featureId, item);
        }
        
        // EXPORT TO SD CARD
        public void generateNoteOnSD(String sFileName, String sBody) {
        	
            try
            {
                File root = new File(Environment.getExternalStorageDirectory(), "Notes");
               
                if (!root.exists())
                {
                    root.mkdirs();
                }
                if (root.canWrite()){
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
    
        /////////// CREATE A HOME SCREEN SHORTCUT ///////
    public void createShortcut() {
        Intent shortcutIntent = new Intent(this,ViewAudioNote.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shortcutIntent.putExtra("_id", mRowId);
        
       
        Intent sintent = new Intent();
        sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub.getText());
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
        sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(sintent);
    }
    /**
     * Shows whatever text importError holds as a short toast.
     */
    private void iError () {
        Toast.makeText(this, importError, Toast.LENGTH_SHORT).show();
    	
    }
    
	/**
	 * Ok deletes the note row and every comment stored under its id string, reports
	 * RESULT_CANCELED, closes the helper and finishes; Cancel only dismisses the dialog.
	 */
	private void confirmDelete() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Delete Note");


		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
              
			mDbHelper.deleteNote(mRowId);
			String thisId=mRowId.toString();
            mDbHelper.deleteCommentMatching(thisId);
            setResult(RESULT_CANCELED);
            mDbHelper.close();
            finish();         

		}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {

			dialog.cancel();

		}
		});

		alert.show();
	
	}
	
	///////// TTS //////////
	// START UP TTS
	@Override
	public void onInit(int status) {
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	 	// The "Locale" preference is an index into the five locales below (0 US, 1 UK, 2 French, 3
	 	// German, 4 Italian), with 0 as the default. A stored value outside 0 to 4 would fall
	 	// outside the array.
	 	Integer myLocale = settings.getInt("Locale", 0);
	 	
		Locale[] locales = { Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN };
		preferred_locale = locales[myLocale];	
		tts.setLanguage(preferred_locale);
		// QUEUE_FLUSH drops any speech still pending and reads the subject; QUEUE_ADD then queues
		// the body after it.
		tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
		tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);
		}
	//REGISTER BACK PRESS
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back event of a key press, not auto-repeats, closes the helper and
	    // finishes; the event is consumed so the default handling does not run.
	    if (keyCode == KeyEvent.KEYCODE_BACK
	            && event.getRepeatCount() == 0) {
	        mDbHelper.close();
	        finish();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	///// TRANSLATE //////
	private void SetFromLanguage() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner (this);
		alert.setTitle("From Language...");

		// The spinner shows the entries of R.array.languages, and its selected position indexes
		// the 52 codes in langs. The resource must list the languages in the same order; for
		// example, position 13 gives "en".
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
		.createFromResource(this, R.array.languages,
		android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		alert.setView(setPriority);
		final String[] langs = { "af", "sq", "ar", "be", "bg", "ca", "zh", "zh-CN", "zh-TW",
				"hr", "cs", "da", "nl", "en", "et", "tl", "fi", "fr", "gl", "de", "el", "iw",
				"hi", "hu", "id", "ga", "it", "ja", "ko", "lv", "lt", "mk", "ms", "mt",
				"no", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sw", "sv",
				"th", "tr", "uk", "vi", "cy", "yi" };
		setPriority.setAdapter(currAdapter);

		// Ok stores the source language code, collapses the extras row and opens the
		// target-language dialog, so lang_from is always set before lang_to.
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			
			Integer i2=setPriority.getSelectedItemPosition();
			
			lang_from=(langs[i2]);
		    extras_row.setVisibility(View.GONE);
	        bottom_shortcut.setBackgroundColor(0x000000FF);
			
			SetToLanguage();
		}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {

			dialog.cancel();
           	extras_row.setVisibility(View.GONE);
			bottom_shortcut.setBackgroundColor(0x000000FF);

		}
		});

		alert.show();
}
	private void SetToLanguage() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner (this);
		alert.setTitle("To Language...");

		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter
		.createFromResource(this, R.array.languages,
		android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		alert.setView(setPriority);
		// Same code table as the from-language dialog; both must stay in step with the language
		// resource.
		final String[] langs = { "af", "sq", "ar", "be", "bg", "ca", "zh", "zh-CN", "zh-TW",
				"hr", "cs", "da", "nl", "en", "et", "tl", "fi", "fr", "gl", "de", "el", "iw",
				"hi", "hu", "id", "ga", "it", "ja", "ko", "lv", "lt", "mk", "ms", "mt",
				"no", "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sw", "sv",
				"th", "tr", "uk", "vi", "cy", "yi" };
		setPriority.setAdapter(currAdapter);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			
			Integer i2=setPriority.getSelectedItemPosition();
			
			// The chosen target code completes the pair, and the background translation starts at
			// once.
			lang_to=(langs[i2]);
			
			TranslateTask newExport = new TranslateTask();
			newExport.execute();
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
	 * Translates the stored body from lang_from to lang_to off the UI thread while a progress
	 * dialog, created with the task, covers the screen.
	 */
	class TranslateTask extends AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(ViewAudioNote.this);
	@Override
	protected void onPreExecute() {
		this.dialog.setMessage("Translating...");
		this.dialog.show();
	}
		/**
		 * Any exception from the translator is printed and turned into a null result, which
		 * onPostExecute reports as an error toast.
		 */
		protected String doInBackground(final String... args) {
			Translate t = new Translate();
			String result=null;
			try {
	            result = t.translate(speech2, lang_from, lang_to);
	        } catch (Exception e) {
	            // Return null on any failure.
	            e.printStackTrace();
	        }
	        return result;
		}
		protected void onPostExecute(final String newresult) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
				
			}
			if (newresult!=null) {
				translate_header.setVisibility(View.VISIBLE);
				translate_body.setVisibility(View.VISIBLE);
				translate_header.setText("FROM: "+lang_from+" TO: "+lang_to);
                // The result is shown under a "FROM: x TO: y" header after two HTML entities are
                // replaced by the apostrophe and double-quote characters they encode.
                String newer_result = newresult.replaceAll("&#39;", "\'").replaceAll("&quot;", "\"");
				translate_body.setText(newer_result);
				}
				else {
					Toast.makeText(ViewAudioNote.this,"An error has occured.", Toast.LENGTH_SHORT).show();
				}			
		}
	}	
	// ON STOP
    @Override
    protected void onStop() {
        super.onStop();
    }
    // ON PAUSE
    @Override
    protected void onPause() {
    	
        super.onPause();

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is stored under the same "_id" key that onCreate reads back with getLong.
        outState.putSerializable("_id", mRowId);
    }
    // WORD COUNT FOR INFO BAR //
	private void getWordCount() {

		// Combines the line, character and tag counts from WordCount with the whitespace-based
		// word total from wordcount in the info line.
		String thisCount=WordCount(body.getText().toString());
		long wordCount=wordcount(body.getText().toString());
    	info_line.setText(thisCount+" | "+"Words: "+wordCount);

	}
	private String WordCount(String text) {
        final int len = text.length();    
        boolean inWord = false;
        int numChars = 0;
        int numWords = 0;
        int numLines = 0;
        int numTags = 0;
        char c;
        // The switch cases deliberately fall through. A newline counts as a line and a word
        // break. A '#' counts as a tag and a word break. A tab or a space only ends a word. For
        // example, "a #b\n" gives Lines 1, Chars 5 and Tags 1.
        for (int i = 0; i < len; ++i) {
                c = text.charAt(i);
                // Chars is simply the string length. Lines counts newline characters, so "a\nb"
                // reports 1 line.
                numChars++;
                switch (c) {
                    case '\n':
                        numLines++;
                    case '\t':
                    case '#':
                        if (c == '#') numTags++;
                    case ' ':
                        if (inWord) {
                                numWords++;
                                inWord = false;
                        }
                        break;              
                    default:
                        inWord = true;
                        break;
                }
        }
        return "Lines: " + numLines + " | " +
                   "Chars: " + numChars + " | " +
                   "Tags: " + numTags;
	}
	/**
	 * Counts every step from whitespace (or the start of the text) to a non-whitespace character.
	 * For example, " hi  there" gives 2 and an empty string gives 0.
	 */
	private static long wordcount(String line) {
		  long numWords = 0;

		  boolean prevWhiteSpace = true;
		  int currPos = 0;

		  while (currPos < line.length()) {
		    char currChar = line.charAt(currPos++);
		    boolean currWhiteSpace = Character.isWhitespace(currChar);
		    if (prevWhiteSpace && !currWhiteSpace) {
		      numWords++;
		    }
		    prevWhiteSpace = currWhiteSpace;
		  }    
		  return numWords;
	}
	private void searchContents() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText (this);

		alert.setTitle("Search Contents...");

		setLength.setHint("Case sensitive...");
		alert.setView(setLength);
		final ArrayList<Integer> matches =new ArrayList<Integer>();        

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			
			
			// An empty term shows a prompt instead of searching. Both Ok paths and Cancel collapse
			// the extras row and reset extra_item.
			String match = setLength.getText().toString();
			if (!match.equals("")) 	{	 
				final int size=match.length();
				Spannable sText = new SpannableString(speech2);		
			    int i = -1;
                    // Searches speech2 case-sensitively, starting each search one character after
                    // the previous match, so overlapping matches count. For example, "aa" in "aaa"
                    // matches at 0 and 1, giving 2.
                    while ((i = speech2.indexOf(match, i + 1)) != -1) {
                    matches.add(i);
	               }
                    for (i=0;i<matches.size();i++) {
                    // Each match gets a green background span covering match length characters
                    // from its start.
                    Integer next = size+matches.get(i);                  
                	sText.setSpan(new BackgroundColorSpan(0xFF00FF00), matches.get(i), next, 0);
                    }
                	Toast.makeText(ViewAudioNote.this, matches.size()
                			+" Matches.", Toast.LENGTH_SHORT).show();
					// The body view is replaced with the plain stored text plus highlights, so
					// links added by Linkify are absent until populateFields runs again.
					body.setText(sText);
					bottom_shortcut.setTextColor(0xfff3f0ec); // WHITE / GREY
					extras_row.setVisibility(View.GONE);
					bottom_shortcut.setBackgroundColor(0x000000FF);
					extra_item=0;
               }
                   
             else {
				Toast.makeText(ViewAudioNote.this, "Please enter a search term", Toast.LENGTH_SHORT).show();
				bottom_shortcut.setTextColor(0xfff3f0ec); // WHITE / GREY
				extras_row.setVisibility(View.GONE);
				bottom_shortcut.setBackgroundColor(0x000000FF);
				extra_item=0;
			} 
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {

			dialog.cancel();
			bottom_shortcut.setTextColor(0xfff3f0ec); // WHITE / GREY
			extras_row.setVisibility(View.GONE);
			bottom_shortcut.setBackgroundColor(0x000000FF);
			extra_item=0;

		}
		});

		alert.show();
	
	}
	public void exportOptions() {
		
		// Nothing is preselected (index -1). Picking an item acts at once: 0 writes the file only,
		// and 1 writes it and then opens a share intent. In both cases the subject is the file
		// name and the body is the content.
		final CharSequence[] items = { "Export Only", "Export And Share" };
		

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose...");
		builder
		.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int item) {
		    if (item == 0) {
			 // SAVE TO SD
				String new_sub = speech1;
				String new_mes = speech2;
				generateNoteOnSD(new_sub, new_mes);		  
				dialog.cancel();
		    }
		    if (item == 1) {
		    	// SAVE TO SD AND SHARE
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
     * Writes the file the same way generateNoteOnSD does, then shares it as a text/plain stream
     * through ACTION_SEND. No toast confirms success, and an unwritable folder does nothing.
     */
    public void generateExport(String sFileName, String sBody) {  	
        try
        {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            
            if (!root.exists())
            {
                root.mkdirs();
            }
            if (root.canWrite()){
                File gpxfile = new File(root, sFileName);
                FileWriter gpxwriter = new FileWriter(gpxfile);
                BufferedWriter out = new BufferedWriter(gpxwriter);
                out.write(sBody);
                out.close();
                final Intent intent = new Intent(Intent.ACTION_SEND); 
            	intent.setType("text/plain"); 
            	intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gpxfile)); 
            	startActivity(intent); 
       
                
            } 
            
        }
        catch(IOException e)
        {
        	Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
        }
        
      }


	}
