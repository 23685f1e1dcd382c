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

public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener{
	
	private databaseHelper dbNotes;	
		
	private String placeholder;
	private String priority;
	private EditText searchText;
	private String PASS;
	private String storedPassword;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private TextToSpeech tts;
	private String imported_file;
	private TextView settings_but;
	private String speech1;
	private String speech2;
	private long unixTime = System.currentTimeMillis()/1000;
	private String folder = "Default";	
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	

		
	int misc_item;	
	private TextView sort;
	private TableRow sort_row;
	private TableRow sort_row2;
	private int sort_item;	
	private TextView extras;
	private TableRow priority_row;
	private TableRow extras_row;
	private TableRow extras_row2;
	private TableRow folder_row;
	private TableRow extras_row3;
	private TableRow extras_row4;
	private int extra_item;
	private TextView folders;
	private int folder_item;
	private TextView new_menu;
	private TableRow new_row;
	private int new_item;	
	private TextView new_search;
	private TableRow paint_row;
	private int paint_item;
	private TableRow incorrect;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private int settings_item;
	private TextView show_private;
	private String isprivate;
	private Locale preferred_locale;
	private Uri cameraUri;

	
    public void create_shortcut() {
    	
    	Intent shortcutIntent = new Intent(this, VideoNotes.class);
    	// CLEAR_TOP makes the shortcut reuse an existing VideoNotes by clearing the activities
    	// above it, instead of stacking a new copy.
    	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent sintent = new Intent();
        sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Video");
        sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
        // Shortcut creation is a request broadcast to the launcher. Whether the icon appears
        // depends on the launcher handling this action.
        sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        sendBroadcast(sintent);
		
	}
	
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent i = new Intent(this, ViewNote.class);
        Intent audio = new Intent(this, ViewAudioNote.class);
        Intent video = new Intent(this, ViewVideoNote.class);

        // The cursor is handed to the activity so its lifetime follows the activity. It is read
        // without moving, so fetchNote must return it already positioned on the row.
        Cursor note = dbNotes.fetchNote(id);
        startManagingCursor(note);
                
        // The "Password" column routes the note to a viewer. 2 opens the audio viewer, 3 the video
        // viewer, and 0 and 11 the plain note viewer. Any other value opens nothing on a tap.
        int pw = note.getInt(note.getColumnIndexOrThrow("Password"));

        if (pw == 2){    
        	audio.putExtra("_id", id);
        	startActivityForResult(audio, 0);	
        }  
        if (pw == 3){    
        	video.putExtra("_id", id);
        	startActivityForResult(video, 0);	
        } 
        if (pw == 0){        	
            i.putExtra("_id", id);
            startActivityForResult(i, 0);
        }
        if (pw == 11){         	
            i.putExtra("_id", id);
            startActivityForResult(i, 0);
        }        
  
    }
	
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        // This assumes the provider exposes MediaStore's DATA column and returns at least one row.
        // The cursor is managed by the activity.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Request 2 returns a picked image URI, which is resolved to a file path for FingerPaint.
        // Request 3 uses cameraUri instead, because the camera result is written to a URI set up
        // before launch.
        if (requestCode == 2){
            switch(resultCode){
               case RESULT_OK:
	            	String paintImage;
	    		    paintImage = getRealPathFromURI(intent.getData());				    			    		    
	        	    Intent fingerpaint = new Intent(VideoNotes.this, FingerPaint.class);
	        	    fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
	        	    fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
	        	    startActivityForResult(fingerpaint, 0);
	    		    // The menu colours and rows are reset after launching FingerPaint, so the list
	    		    // screen comes back with no menu open.
	    		    color_reset();
	    			hide_all();
	    			break;
               case RESULT_CANCELED:
                  Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
                  break;
               default:
            }
        }
        
        if (requestCode == 3){
            switch(resultCode){
               case RESULT_OK:
	            	String paintImage;
	    		    // cameraUri must be set before request 3 is started, or there is no path to
	    		    // resolve here.
	    		    paintImage = getRealPathFromURI(cameraUri);				    			    		    
	        	    Intent fingerpaint = new Intent(VideoNotes.this, FingerPaint.class);
	        	    fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
	        	    fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
	        	    startActivityForResult(fingerpaint, 0);
	    		    color_reset();
	    			hide_all();
	    			break;
               case RESULT_CANCELED:
                  Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
                  break;
               default:
            }
        }
        
        if (requestCode == 6){
        	switch(resultCode){
        		case RESULT_OK:
        			// The import reads the result URI's path as a plain file path, so it only
        			// works for file-style URIs.
        			imported_file = intent.getData().getPath();
        			String importName = ((new File(imported_file)).getName());
        			StringBuilder text = new StringBuilder();
        			try {
        			    BufferedReader in = new BufferedReader(new FileReader(imported_file));
        			    String line;
        			    // readLine strips line endings, and a '\n' is put back after every line.
        			    // This also adds a trailing newline to the last line. An empty file
        			    // imports as an empty body.
        			    while ((line = in.readLine()) != null){
        			        text.append(line);
        			        text.append('\n');
        			    }
        			    in.close();
        			    
        			    String imported = text.toString();
        			    
    		    	    String noteTime;
    		    	    String noteSub;    		    	
    					// Day of month, date and time, time of day and weekday are each stored
    					// separately. For example, a note imported on a Tuesday the 5th at 3:07 PM
    					// gets "05", "3:07 PM" and "TUE".
    					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
    					Date date1 = new Date();
    					String noteDOM = datefmt.format(date1);
    					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
    					Date dtime1 = new Date();
    					noteTime = dtime.format(dtime1);	
    					// The imported note's title is the file name, including its extension.
    					noteSub = importName;
    					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
    					Date dtime11 = new Date();
    					String nTime = dtime3.format(dtime11);
    					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
    					Date dow = new Date();
    					String noteDOW = dfwd.format(dow).toUpperCase(); 
    					String r = "0";   					
    					priority = "Default";
    					
    					// unixTime was fixed when this activity was created, not at import time.
    					// Notes imported in the same session share one timestamp.
    					dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority,folder, 
    							image2 ,image3 ,optional3 ,optional4 ,optional5, unixTime);
    					
    					Toast.makeText(VideoNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
        			    
        			    
        			} catch (IOException e) {
        			    Toast.makeText(VideoNotes.this, "File import error.", Toast.LENGTH_SHORT).show();
        			    
        			}	
        		}
       }     
        // The list is refreshed for every request code and result, including cancels.
        sortBy();
        fillSummary();
  	
	}	
	
	public void generateNoteOnSD(String sFileName, String sBody){		
		try
	    {
	        // Notes are written to a "Notes" folder at the root of external storage. mkdirs
	        // creates any missing parents.
	        File root = new File(Environment.getExternalStorageDirectory(), "Notes");
	        if (!root.exists()) 
	        {
	            root.mkdirs();
	        }
	        // If the folder cannot be written, nothing is saved and no message is shown.
	        if (root.canWrite()){
		        File gpxfile = new File(root, sFileName);
		        // FileWriter replaces an existing file with the same name.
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
	
	
	public void privateCheck(final Integer i){
		
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// PASS is the fallback when nothing is stored. A null result is what selects the
		// create-password dialog over the enter-password dialog.
		storedPassword = preferences.getString("storedPassword", PASS);
		final Intent privateNotes = new Intent(this, PrivateNotes.class);
		final Intent accounts = new Intent(this, Accounts.class);
	    
	    // First use: the password typed here is saved and the chosen screen opens straight away,
	    // without a second prompt. An empty entry is saved as the empty string, which stops later
	    // calls from coming back to this branch.
	    if (storedPassword == null){	 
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
		     		// i == 1 opens private notes. Every other value, including null unboxed here,
		     		// goes to accounts.
		     		if (i == 1){
		    			startActivityForResult(privateNotes, 0);
		     		}else{
		    			startActivityForResult(accounts, 0);
		     		}
		     		
		     	}
	    	});
	    	
	    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		     	public void onClick(DialogInterface dialog, int whichButton) {
		     		dialog.cancel();
					// "input_method" is the INPUT_METHOD_SERVICE name. The keyboard is closed
					// through searchText's window token, so searchText must already be set.
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);	   
		     	}
	    	});
	    	alert.show();
		    return;
	    }else{		
		    AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    alert.setTitle("Enter Password:");
		    final EditText input = new EditText(this);
		    input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		    input.setTransformationMethod(new PasswordTransformationMethod());
		    alert.setView(input);
		    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int whichButton) {						
				    SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
				    // The password is read again on click, so a change made while the dialog was
				    // open is still honoured.
				    storedPassword = preferences.getString("storedPassword", PASS);		    
				    String value = input.getText().toString().trim();
				    if(value.equals(storedPassword)){  
				    	if (i == 1){
							startActivityForResult(privateNotes, 0);	
				    	}else{
							startActivityForResult(accounts, 0);			    		
				    	}
				    	return;
				    }else{
				    	incorrect();   
						InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				    	return;
				    }
			    }
		    });
		    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int whichButton) {
		    		dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);			    		
			    	return;
		    	}
		    });

		    alert.show();
		    return;
	    }
	}
	
	private void create_pass(){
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
	     		
	     		return;
	     	}
    	});
    	
    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	     	public void onClick(DialogInterface dialog, int whichButton) {
	     		dialog.cancel();
				InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);		     		
		     	return;
	     	}
    	});
    	alert.show();
	    return;
	}
	
	private void edit_pass(){
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		// The current password is captured once, when the dialog opens, and compared later in the
		// click handler.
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
			    if(value.equals(storedPassword)){  
			    	// A new password can only be set after the current one matches. create_pass
			    	// then overwrites the stored value.
			    	create_pass();
			    	return;
			    }else{
			    	incorrect();   
			    	return;
			    }
		    }
	    });
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		dialog.cancel();	
				InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);				
		    	return;
	    	}
	    });

	    alert.show();
	    return;
	}
	  
	private void incorrect(){			
		Toast.makeText(this, "Password Incorrect.", Toast.LENGTH_SHORT).show();
	}
	
	private void update(){			
		Toast.makeText(this, "Password Successfully Updated.", Toast.LENGTH_SHORT).show();
	}
	
	private void PrivateViewable(){		
		
	    final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", PASS);
		
	    if (storedPassword == null){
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
		    		// These settings rows are hidden and settings_item reset so the menu state
		    		// matches the closed panel.
		    		settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
		    		settings_item = 0;
		    		// This second commit writes nothing new. The only change was already committed
		    		// above.
		    		editor.commit();
		    		show_private.setText("Display Private (on)");
		    		private_viewable();
		    		fillSummary();
		    		sortBy();	     							    		
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);					
		     		
		     	}
	    	});
	    	
	    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		     	public void onClick(DialogInterface dialog, int whichButton) {
		     		dialog.cancel();
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);					
		     	}
	    	});
	    	alert.show();
		    return;
	    }else{		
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
				    // The typed text is trimmed but the stored password is not. A password saved
				    // with leading or trailing spaces can therefore never match.
				    String value = input.getText().toString().trim();
				    if(value.equals(storedPassword)){  
				    	
				    	// The default "!=1" counts as private notes being hidden. Only that exact
				    	// value is switched to "!=15". Any other stored value leaves the
				    	// preference unchanged, even after a correct password.
				    	isprivate = preferences.getString("show_private", "!=1");
										
						// Comparison is by string content, so the stored value must match "!=1"
						// exactly, including case and spacing.
						if (isprivate.equals("!=1")){ 							
		    				String private_pref = "!=15";
		    				SharedPreferences.Editor editor = preferences.edit();
		    				editor.putString("show_private", private_pref);		    		
				    		settings.setVisibility(View.GONE);
							settings2.setVisibility(View.GONE);
							settings3.setVisibility(View.GONE);
				    		settings_item = 0;
				    		// The visibility changes above run before this commit, but the
				    		// preference is written only here. fillSummary and sortBy run after
				    		// it, so they read the new value.
				    		editor.commit();
				    		show_private.setText("Display Private (on)");
				    		private_viewable();
				    		fillSummary();
				    		sortBy();								
								
						}													

				    }else{
				    	// On a wrong password the settings rows are collapsed as well, so the menu
				    	// does not stay open behind the toast.
				    	incorrect();   
	    				settings.setVisibility(View.GONE);
						settings2.setVisibility(View.GONE);
						settings3.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);						
				    }
			    }
		    });
		    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int whichButton) {
		    		dialog.cancel();	
					InputMethodManager imm = (InputMethodManager)getSystemService("input_method"); 
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);			
		    	}
		    });

		    alert.show();
		    return;
	    }
		
	}

	private void private_viewable(){			
		Toast.makeText(this, "Private notes now viewable in main.", Toast.LENGTH_SHORT).show();
	}
	
	private void private_hidden(){			
		Toast.makeText(this, "Private notes now hidden.", Toast.LENGTH_SHORT).show();
	}
	
	public void color_reset(){
		// 0x000000FF has zero alpha, so this makes the background fully transparent. It is not
		// blue.
		new_menu.setBackgroundColor(0x000000FF);
		folders.setBackgroundColor(0x000000FF);
		sort.setBackgroundColor(0x000000FF);
		settings_but.setBackgroundColor(0x000000FF);
		extras.setBackgroundColor(0x000000FF);
		new_search.setBackgroundColor(0x000000FF);
		// The text colour is opaque (alpha FF).
		new_menu.setTextColor(0xFFF3F0EC);
		folders.setTextColor(0xFFF3F0EC);
		sort.setTextColor(0xFFF3F0EC);
		settings_but.setTextColor(0xFFF3F0EC);
		extras.setTextColor(0xFFF3F0EC);
		new_search.setTextColor(0xFFF3F0EC);
		// Zeroing these counters together with the colours puts every menu button back in its
		// unselected state.
		extra_item = 0;
		sort_item = 0;
		new_item = 0;
		paint_item = 0;
		misc_item = 0;
		folder_item = 0;
		settings_item = 0;
	}
	
	public void hide_all(){
		// 8 is View.GONE, so the rows are removed from layout as well as hidden.
		sort_row.setVisibility(8);
		extras_row.setVisibility(8);
		extras_row2.setVisibility(8);
		settings.setVisibility(8);
		settings2.setVisibility(8);
		settings3.setVisibility(8);
		new_row.setVisibility(8);
		priority_row.setVisibility(8);
		sort_row2.setVisibility(8);
		folder_row.setVisibility(8);
		extras_row3.setVisibility(8);
		extras_row4.setVisibility(8);
		paint_row.setVisibility(8);
	}
	
	@Override
	public void onInit(int status) {
		
		final SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		Integer myLocale = preferences.getInt("Locale", 0);
		
		Locale[] locales = {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};	
		// The stored "Locale" int indexes this array directly, so it must stay in 0..4. The order
		// US, UK, French, German, Italian is part of the saved setting, so reordering or inserting
		// entries changes what existing users hear.
		preferred_locale = (locales[myLocale]);
		tts.setLanguage(preferred_locale);
        // QUEUE_FLUSH drops anything still queued from earlier, and the QUEUE_ADD below then plays
        // speech2 after speech1. Swapping the two modes would let speech2 cut off speech1.
        tts.speak(speech1, TextToSpeech.QUEUE_FLUSH, null);
        tts.speak(speech2, TextToSpeech.QUEUE_ADD, null);
		
	}

}
