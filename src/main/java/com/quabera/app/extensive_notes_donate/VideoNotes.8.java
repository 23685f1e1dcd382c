package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;

public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener{
    int a;
    private Cursor c;
    private TableLayout list_item, main_table;
    private ImageView list_image, video_note, checked, tagged, clock, tag;
    private EditText searchText;
    private String calendar_pref, priority;
    private Long alarm;
    private Double latitude, longitude;
    private TableRow settings, settings2, settings3;
    private int settings_item;
    int i;
    private URL importURL;
    private String importedSub, placeholder;
    
    
    private databaseHelper dbNotes;
    private long unixTime = System.currentTimeMillis() / 1000L;
    private String folder = "Default";
    private String image2 = "Default", image3 = "Default", optional3 = "Default", optional4 = "Default", optional5 = "Default";
    
    private String PREF_FILE_NAME = "PrefFile";
    
    /**
     * Each character is first assigned a class (digit, lowercase or uppercase) with equal odds,
     * then a value within that class. A digit therefore has a 1/30 chance, while a single letter
     * has a 1/78 chance. For n = 0 the result is an empty string.
     */
    public static String getPassword(int n)
    {
        SecureRandom random = new SecureRandom();
        char[] pw = new char[n];
        int c  = 'A';
        int  r1 = 0;
        for (int i=0; i < n; i++)
        {
            r1 = random.nextInt(3);
            switch(r1) 
            {
            case 0: 
            	c = '0' + random.nextInt(10); 
            	break;
            case 1: 
            	c = 'a' + random.nextInt(26); 
            	break;
            case 2: 
            	c = 'A' + random.nextInt(26); 
            	break;
            }
            pw[i] = (char)c;
        }
        return new String(pw);
   }
	
	/**
	 * The entered value must be greater than one; the field accepts only numbers, and 8 is
	 * prefilled.
	 */
	private void passwordLength (){
		
		AlertDialog.Builder alert= new AlertDialog.Builder(this);
		
		final EditText setLength = new EditText(this);
		setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setTitle("Max Password Length");
		setLength.setText("8");
		
		alert.setView(setLength);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				String length = setLength.getText().toString();
				if (!length.equals("")){
					// Digits too long for an int make parseInt throw.
					int myLength = Integer.parseInt(length);
					if(myLength > 1){
						randomPass(myLength);
					}
					else{
						Toast.makeText(VideoNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
					}
					
				}
				else{
					Toast.makeText(VideoNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
				}
		    	//set listview back to normal and set imageview back to normal icon
		    	settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				
				//close soft keyboard
		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
			
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    dialog.cancel();
		    //return app to normal
		    settings.setVisibility(View.GONE);
			settings2.setVisibility(View.GONE);
			settings3.setVisibility(View.GONE);
			settings_item = 0;
			hide_all();
			color_reset();
			fillSummary();
			sortBy();
			//close soft keyboard
	    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		  }
		});

		alert.show();
	}
	
	/**
	 * The password is generated once, when the dialog is built; Copy places exactly the displayed
	 * text on the clipboard.
	 */
	private void randomPass(Integer length){
		AlertDialog.Builder alert= new AlertDialog.Builder(this);
		
		final TextView setRandom = new TextView(this);

		setRandom.setPadding(6, 6, 6, 6);
		setRandom.setText(VideoNotes.getPassword(length));

		alert.setTitle("Random Password");

		alert.setView(setRandom);
		
		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				ClipboardManager clipBoard = (ClipboardManager)getSystemService (Context.CLIPBOARD_SERVICE);
		    	String clipped_item;
		    	clipped_item = setRandom.getText().toString();
		    	
		    	clipBoard.setText(clipped_item);
		    	Toast.makeText(VideoNotes.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
		    	//set listview back to normal and set imageview back to normal icon
		    	settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				//close soft keyboard
		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);	
			}
			
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    dialog.cancel();
		    //return app to normal
		    settings.setVisibility(View.GONE);
			settings2.setVisibility(View.GONE);
			settings3.setVisibility(View.GONE);
			settings_item = 0;
			hide_all();
			color_reset();
			fillSummary();
			sortBy();
			//close soft keyboard
	    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		  }
		});

		alert.show();
	}
	
	
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter{
		public TaskSimpleCursorAdapter(Context context, int layout,
				Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);		
		}

		/**
		 * Views are recycled, so every icon branch must set both VISIBLE and GONE; a branch that
		 * only sets one leaves the state of the previous row behind.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);
		
			checked = (ImageView) v.findViewById(R.id.checked);
			video_note = (ImageView) v.findViewById(R.id.video);
			tagged = (ImageView) v.findViewById(R.id.tagged);
			list_image = (ImageView) v.findViewById(R.id.image);
			clock = (ImageView) v.findViewById(R.id.clock);
			tag = (ImageView) v.findViewById(R.id.tag);
			list_item = (TableLayout) v.findViewById(R.id.widget32);
			main_table = (TableLayout) v.findViewById(R.id.widget52);
			c = getCursor();
			
			// Password doubles as a note type: 2 shows the checked icon, 3 the video icon, and 0
			// allows the image icon.
			Integer curr = c.getInt(c.getColumnIndex("Password"));
			Double lat = c.getDouble(c.getColumnIndex("Latitude"));
			String image = c.getString(c.getColumnIndex("Image"));
			Long alarmTime = c.getLong(c.getColumnIndex("Alarm"));
			String sub = c.getString(c.getColumnIndex("Subject"));
			String msg = c.getString(c.getColumnIndex("MessageBody"));
			TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
			
			// Only the first character after '#' is required, so any '#' followed by a letter,
			// digit or underscore marks the row as tagged.
			Pattern tagPattern = Pattern.compile("#(\\w)");
			Matcher matcher = tagPattern.matcher(sub);
			Matcher msgMatcher = tagPattern.matcher(msg);
			TextView view = (TextView) v.findViewById(R.id.text2);
			TextView preview = (TextView) v.findViewById(R.id.text3);
			TextView view1 = (TextView) v.findViewById(R.id.text1);
			ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
			Integer mypos = c.getInt(c.getColumnIndex("_id"));
			// This runs a database query for each row every time the row is drawn.
			Integer comment_count = dbNotes.getCommentCount(mypos.toString());
			
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);

			String priority = c.getString(c.getColumnIndex("Priority"));
			
			//preview code: first line of the message
			BufferedReader reader = new BufferedReader(new StringReader(msg));
			try {
				String read = reader.readLine();
				reader.close();
				preview.setText(read);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			Long timeStamp = Long.valueOf(Calendar.getInstance().getTimeInMillis());
			Integer timeVal = timeStamp.intValue();
			
			if (curr == 2){
				checked.setVisibility(View.VISIBLE);
				
			}
			else {
				checked.setVisibility(View.GONE);
			}
			
			// Priority rows are independent ifs; a value other than the four listed leaves the
			// priority block as it was on the recycled view.
			if(priority.equals("Default")){
				priority_text.setVisibility(View.INVISIBLE);
			}
			
			if (priority.equals("Low")){
				priority_text.setBackgroundColor(Color.rgb(255, 230, 64)); //yellow
				priority_text.setVisibility(View.VISIBLE);
			}
			
			if (priority.equals("Medium")){
				priority_text.setBackgroundColor(Color.rgb(255, 150, 64)); //orange
				priority_text.setVisibility(View.VISIBLE);
			}
			
			if (priority.equals("High")){
				priority_text.setBackgroundColor(Color.rgb(155, 77, 77)); //dark red
				priority_text.setVisibility(View.VISIBLE);
			}
			
			if (curr == 3){
				video_note.setVisibility(View.VISIBLE);
			}
			else{
				video_note.setVisibility(View.GONE);
			}
			
			// A latitude of exactly 0 is treated as "no location", so a note tagged on the equator
			// shows no location icon.
			if(lat != 0){
				tagged.setVisibility(View.VISIBLE);
			}
			else{
				tagged.setVisibility(View.GONE);
			}
			
			if (curr == 0 && image != null){
				list_image.setVisibility(View.VISIBLE);
			}
			else {
				list_image.setVisibility(View.GONE);
			}
			
			// An alarm of 0 means no alarm; a past alarm also hides the clock, so only future
			// reminders show it.
			if (alarmTime != 0){
				
				if(alarmTime >= new Date().getTime()){
					clock.setVisibility(View.VISIBLE);
				}
				else{
					clock.setVisibility(View.GONE);
				}
			}
			else{
				clock.setVisibility(View.GONE);
			}
			
			if (comment_count > 0){
				comments.setVisibility(View.VISIBLE);
			}
			else{
				comments.setVisibility(View.GONE);
			}
			
			if(msgMatcher.find() || matcher.find()){
				tag.setVisibility(View.VISIBLE);
			}
			else{
				tag.setVisibility(View.GONE);
			}
			
			//calendar preference decides whether the list item block is shown and the row padding
			calendar_pref = preferences.getString("calendar_preferences", "false");
			
			// Values other than "true" or "false" leave the visibility and padding from whichever
			// row last used this view.
			if (calendar_pref.equals("false")){
				list_item.setVisibility(View.VISIBLE);
				main_table.setPadding(0, 4, 4, 4);
			}
			
			if (calendar_pref.equals("true")){
				
				list_item.setVisibility(View.GONE);
				main_table.setPadding(4, 4, 4, 4);
			}
						
			return v;
		}
		
	}
	
	/**
	 * The download body is stored as the text of a new note, with importedSub as the subject.
	 */
	class downloadTask extends AsyncTask<String, Void, String>{
		
		 /**
		  * The dialog is bound to the activity at construction, so the task must be created while
		  * the activity is alive.
		  */
		 private final ProgressDialog dialog = new ProgressDialog(VideoNotes.this); 

		protected void onPreExecute() {       
			 dialog.setMessage("Contacting server...");          
			 dialog.show();
		}
		
		/**
		 * Bytes are read one at a time into a growable buffer that starts at 50 bytes. They are
		 * decoded with the platform default charset.
		 */
		protected String doInBackground(String... args) {
			URLConnection ucon = null;
			try {
				// importURL must be set before execute; this method reads it directly rather than
				// taking it from args.
				ucon = importURL.openConnection();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		    InputStream is = null;
			try {
				is = ucon.getInputStream();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		    BufferedInputStream bis = new BufferedInputStream(is);
		
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			try {
				while( (current = bis.read()) != -1){
				       baf.append((byte)current);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This never returns null, so onPostExecute's error branch is not reached by this
			// path.
			return new String(baf.toByteArray());

		}
		protected void onPostExecute(String result) {
			// isShowing is checked because the dialog may already be gone, for example after being
			// dismissed by the user.
			if (dialog.isShowing()) {   
	             dialog.dismiss();   
			}

	        if (result != null){
		        // Each date part is formatted separately: "dd" gives day of month (e.g. "07"),
		        // "EEE" the uppercased weekday (e.g. "MON"), "hh:mm aaa" the 12‑hour time.
		        SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1=new Date();
				String noteDOM = datefmt.format(date1);
				
				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow=new Date();
				String noteDOW= dfwd.format(dow).toUpperCase();
				
				String r = "0";
				
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				Date dtime11=new Date();
				String nTime = dtime3.format(dtime11);
			
				SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
				Date dtime1=new Date();
				String noteTime = dtime.format(dtime1);
				
				// Imported notes always start with Default priority, overwriting the field for any
				// later use.
				priority = "Default";
				// unixTime is the field captured at activity creation, not at import time.
				dbNotes.insertNote(noteTime, importedSub, result, noteDOW, noteDOM, placeholder, r, nTime, 
		  				 alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
		        Toast.makeText(VideoNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
		        
		        // The list is refilled before the color and visibility state are reset, so the new
		        // note appears at once.
		        fillSummary();
				sortBy();
				color_reset();
				hide_all();
	        }
	        
	        else{
	        	Toast.makeText(VideoNotes.this, "An error has occured.", Toast.LENGTH_SHORT).show();
	        }
		}
	}

}
