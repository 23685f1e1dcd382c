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

public class Notes extends ListActivity implements TextToSpeech.OnInitListener{
	
	private databaseHelper dbNotes;
	private EditText searchText;
	private TextView new_todo;
	private TableRow search, incorrect;
	private LinearLayout bottom_bar;
	private String status, stat, 
	image2 = "Default", image3 = "Default", folder = "Default", 
	placeholder, priority, PASS, storedPassword, 
	imported_file, optional3 = "Default", optional4 = "Default", optional5 = "Default";
	private Double latitude, longitude;
	private Long alarm;
	private Uri cameraUri;
	int a, i;
	private long unixTime = (System.currentTimeMillis()/1000);
	private String PREF_FILE_NAME = "PrefFile";
	private String s = "", ns = Context.NOTIFICATION_SERVICE;	
		
	@Override
	public boolean onMenuItemSelected (int featureId, MenuItem item){
		
		int mode;
		s = searchText.getText().toString();
		
		SharedPreferences statsPref = getSharedPreferences(PREF_FILE_NAME,0);
		SharedPreferences.Editor editor = statsPref.edit();
		
		switch (item.getItemId()) {
		
		case R.id.alpha:
			mode = 2;
			if (s.equals("")) {
				sortBy();
			}else{
				searchData(s, mode);
			}
			return true;
			
		case R.id.new_todo:
			Intent addTodo = new Intent(this, new_todo.class);
			startActivityForResult(addTodo, 0);
			return true;
			
		case R.id.search_bar:
			
			if (a == 0) {
			search.setVisibility(View.VISIBLE);
			a = 1;
		}else{	
			search.setVisibility(View.GONE);
			a = 0;
			}
			return true;
		
		case R.id.show_panel:
				
				bottom_bar.setVisibility(View.VISIBLE);
				statsPref.getString("Panel", "off");
				editor.putString("Panel", "off");
				editor.commit();
				return true;	
		
		case R.id.add_note:
			Intent newNote = new Intent(this, NewNote.class);
			startActivityForResult(newNote, 0);	
			return true;
		
		case R.id.oldest_first:
			mode = 3;
			if (s.equals("")) {
				sortBy();
			}else{
				searchData(s, mode);
			}
			return true;
			
		case R.id.newest_first:
			mode = 4;
			if (s.equals("")) {
				sortBy();
				break;
			}
			searchData(s, mode);
			break;
			
		case R.id.status_entry: {
			
			SharedPreferences statPref = getSharedPreferences(PREF_FILE_NAME,0);
			status = statPref.getString("status_preference", stat);
			NotificationManager mNotificationManager =
				(NotificationManager) getSystemService(ns);
			if ( status == null || status.equals("false")) {
				editor.putString("status_preference", "true");
				editor.commit();
				int icon = R.drawable.icon;
				CharSequence tickerText = "New Note";
				CharSequence title = "New Note";
				CharSequence text = "Add new note entry.";
				long when = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText, when);
				notification.flags |= Notification.FLAG_NO_CLEAR;
				Context context = getApplicationContext();
				CharSequence contentTitle = title;
				CharSequence contentText = text;
				Intent notificationIntent = new Intent(this, NewNote.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
				final int HELLO_ID = 1;
				mNotificationManager.notify(HELLO_ID, notification);
			}
			return true;
		}
			
		case R.id.status_entry_custom:
			status = statsPref.getString("status_preference", stat);
			if ( status == null || status.equals("false")) {
				editor.putString("status_preference", "true");
				editor.commit();
				Intent galleryIcon = new Intent(this, statusEntry.class);
				startActivityForResult(galleryIcon, 2);
			}
			return true;
			
		case R.id.remove_status_bar:
			
			SharedPreferences statusPref = getSharedPreferences(PREF_FILE_NAME,0);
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
			startActivityForResult(videoFolder,0);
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
	protected void onListItemClick(ListView L, View v, int position, final long id){
		super.onListItemClick(L,v,position,id);
		final Intent viewNote = new Intent(this, ViewNote.class);
		Intent audio = new Intent(this, ViewAudioNote.class);
		Intent video = new Intent(this, ViewVideoNote.class);
		Intent paint = new Intent(this, FingerPaintEdit.class);
		Intent shopedit = new Intent(this, shoppingListEdit.class);
		final EditText input, newPass;
		
		Cursor note = dbNotes.fetchNote(id);
		
		startManagingCursor(note);
		int PW = note.getInt(note.getColumnIndexOrThrow("Password"));
		String image_uri = note.getString(note.getColumnIndexOrThrow("Image"));
		
		if(PW == 2){
			audio.putExtra("_id", id);
			startActivityForResult(audio,0);
		}
		if(PW == 73){
			shopedit.putExtra("_id", id);
			startActivityForResult(shopedit,0);
		}
		if(PW == 3){
			video.putExtra("_id", id);
			startActivityForResult(video,0);
		}
		if(PW == 20){
			paint.putExtra("_id", id);
			paint.putExtra(Intent.EXTRA_SUBJECT, image_uri);
			paint.putExtra(Intent.EXTRA_TITLE,"Default");
			startActivityForResult(paint,0);
		}
		if(PW == 1){
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
			storedPassword = preferences.getString("storedPassword", PASS);
			if(storedPassword == null){
				
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				newPass = new EditText(this);
				newPass.setInputType(128);
				newPass.setTransformationMethod(new PasswordTransformationMethod());
				alert.setTitle("New Password:");
				alert.setView(newPass);
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						PASS = newPass.getText().toString();
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("storedPassword", PASS);
						editor.commit();
						viewNote.putExtra("_id", id);
						startActivityForResult(viewNote,0);
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.show();
			}else{
				
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Enter Password:");
				input = new EditText(this);
				input.setInputType(128);
				input.setTransformationMethod(new PasswordTransformationMethod());
				alert.setView(input);
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
						storedPassword = preferences.getString("storedPassword", PASS);
						String value = input.getText().toString().trim();
						
						if (value.equals(storedPassword)){
							viewNote.putExtra("_id", id);
							startActivityForResult(viewNote,0);
						}else{
							incorrect();
							InputMethodManager imm = (InputMethodManager)getSystemService(
									Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
						}			
					}
				});
	
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.show();
			}
		}
		
		if(PW == 0){
			viewNote.putExtra("_id", id);
				startActivityForResult(viewNote,0);
		}
		if(PW == 11){
			viewNote.putExtra("_id", id);
				startActivityForResult(viewNote,0);		
	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) 
	{
	    super.onActivityResult(requestCode, resultCode, intent);
	    
	    // - fires when a user picks an image for a custom status entry
	    if (requestCode == 2)
	    {
	        // RESULT_OK = user pick an image
        	if (resultCode == RESULT_OK)
        	{
	            Uri uri = intent.getData();
	            String cameraImage = getRealPathFromURI(uri);
	            Intent fingerpaint = new Intent(this, FingerPaint.class);
	            fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
	            fingerpaint.putExtra(Intent.EXTRA_TEXT, cameraImage);
	            startActivityForResult(fingerpaint, 0);
	            color_reset();
	            hide_all();
	        }
        	// user cancelled selecting an image
	        if (resultCode == RESULT_CANCELED)
	        {
	            Toast.makeText(this, "No image selected.", 0).show();
	        }
	        
	    }
	    if (requestCode == 3)
	    {
	    	// RESULT_OK = user took an image
	        if (resultCode == RESULT_OK)
	        {
	        	String photoUri = getRealPathFromURI(cameraUri);
 	            Intent fingerpaint = new Intent(this, FingerPaint.class);
	            fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
	            fingerpaint.putExtra(Intent.EXTRA_TEXT, photoUri);
	            startActivityForResult(fingerpaint, 0);
	            color_reset();
	            hide_all();
	        }
	        // user cancelled taking an image
	        if (resultCode == RESULT_CANCELED)
	        {
	            Toast.makeText(this, "No image selected.", 0).show();
	        }
	    }
	    
	    if(requestCode == 97){
	    	if (resultCode == RESULT_CANCELED)
	    		finish();
	    }
	    
	    //import text file
	    if (requestCode == 6) {
	    	if (resultCode == RESULT_OK) {
	    		imported_file = intent.getData().getPath();
	    		File importedFile = new File(imported_file);
	    		String importName = importedFile.getName();
	    		StringBuilder text = new StringBuilder();
	    		BufferedReader txtReader;
               	try {
					txtReader = new BufferedReader(new FileReader(imported_file));	
	               	for(;;){
	               		String txtLine = txtReader.readLine();
	               		if(txtLine != null) {
	               			text.append(txtLine);
	               			text.append('\n');
	               		}else{
	               			break;
	               		}
	               	}txtReader.close();
               	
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
		    		String r = "0";
		    		priority = "Default";
		    		dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
		    		Toast.makeText(this, "File successfully imported.", 0).show();
               	}catch (IOException e) {
				Toast.makeText(this, "File import error.", 0).show();
				}
	    	}
	    }
	    sortBy();
	    fillSummary();
	}
	
	//Resolves a content URI to the path of its file on storage.
	public String getRealPathFromURI(Uri contentUri) {
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    return cursor.getString(column_index);
	}
	
	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			if (root.canWrite()){
				File gpxfile = new File(root, sFileName);
				FileWriter gpxwriter = new FileWriter(gpxfile);
				BufferedWriter out = new BufferedWriter(gpxwriter);
				out.write(sBody);
				out.close();
				Toast.makeText(this, "Note saved to SD card", 0).show();
			}
		} catch (IOException e) {
			Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void privateCheck(final Integer type){	
		 AlertDialog.Builder alert;
		    final EditText input, newPass;
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
    		storedPassword = preferences.getString("storedPassword", PASS);	
    		final Intent privateNotes = new Intent(this, PrivateNotes.class);
    		final Intent accounts = new Intent(this, Accounts.class);
    		if(storedPassword == null){
	    		alert = new AlertDialog.Builder(this);
				newPass = new EditText(this);
				newPass.setInputType(128);
				newPass.setTransformationMethod(new PasswordTransformationMethod());
				alert.setTitle("New Password:");
				alert.setView(newPass);
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						PASS = newPass.getText().toString();
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("storedPassword", PASS);
						editor.commit();
						if(type == 1){
							startActivityForResult(privateNotes,0);
						}else{
							startActivityForResult(accounts,0);
						}
					}
				});
				
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.show();
			} else{
					alert = new AlertDialog.Builder(this);
					alert.setTitle("Enter Password:");
					input = new EditText(this);
					input.setInputType(128);
					input.setTransformationMethod(new PasswordTransformationMethod());
					alert.setView(input);
					alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
							storedPassword = preferences.getString("storedPassword", PASS);
							String value = input.getText().toString().trim();
							
							if (value.equals(storedPassword)){
								if(type == 1){
									startActivityForResult(privateNotes,0);
								}else{
									startActivityForResult(accounts,0);
								}
							}else{
								incorrect();
								InputMethodManager imm = (InputMethodManager)getSystemService(
										Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
							}		
						}
					});
	
	       		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
					}
				});
				
				alert.show();
	    }
	}
}
