package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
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

public class AudioNotes extends ListActivity implements TextToSpeech.OnInitListener {
	int a;
	private Cursor c;
	private ImageView checked;
	private ImageView clock;
	private databaseHelper dbNotes;
	int i;
	private ImageView list_image;
	private TableLayout list_item;
	private TableLayout main_table;
	private EditText searchText;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private int settings_item;
	private ImageView tag;
	private ImageView tagged;
	private ImageView video_note;
	
	/**
	 * Each character first picks one of three classes with equal chance, then a member of that
	 * class, so a digit appears about a third of the time even though digits are only 10 of the 62
	 * symbols. A len of 0 returns an empty string.
	 */
	public static String getPassword(int len) {
		char[] pw = new char[len];
		int c  = 'A';
		int  r1 = 0;
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < pw.length; i++)
		{
			// The initial 'A' assigned to c is always overwritten, since nextInt(3) yields only 0,
			// 1 or 2.
			r1 = random.nextInt(3);
			switch(r1) {
			case 0: c = '0' + random.nextInt(10); break;
			case 1: c = 'a' + random.nextInt(26); break;
			case 2: c = 'A' + random.nextInt(26); break;
			}
			pw[i] = (char)c;
		}
		return new String(pw);
					}
	
	private void passwordLength() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText(this);
		setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setTitle("Max Password Length");
		setLength.setText("8");
		alert.setView(setLength);
	
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		String length = setLength.getText().toString();
		if (!length.equals(""))
			{
				// The field accepts digits only, but a number past the int range still makes
				// parseInt throw.
				int myLength = Integer.parseInt(length);
				// Lengths of 0 and 1 are refused here, so randomPass only ever receives 2 or more.
				if (myLength > 1) {
					randomPass(myLength);
				}
				else {
					Toast.makeText(AudioNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
				}
			}
		else {
			Toast.makeText(AudioNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
		}
		// Both buttons of both dialogs end by collapsing the three settings rows, resetting
		// settings_item to 0, redrawing the list and hiding the keyboard, so the screen returns to
		// the plain summary whatever the choice.
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		settings_item = 0;
		hide_all();
		color_reset();
		fillSummary();
		sortBy();
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		}
		});

		alert.setNegativeButton("Cancel",
			new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Canceled.
			  dialog.cancel();
			  settings.setVisibility(View.GONE);
			  settings2.setVisibility(View.GONE);
			  settings3.setVisibility(View.GONE);
			  settings_item = 0;
			  hide_all();
				color_reset();
				fillSummary();
				sortBy();
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		  }
		});

		alert.show();
	}//end passwordLength
	
	private void randomPass (Integer passLength) {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView setRandom = new TextView(this);
		setRandom.setPadding(6, 6, 6, 6);
		setRandom.setText(getPassword(passLength));
		alert.setTitle("Random Password");
		alert.setView(setRandom);
	
		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			ClipboardManager clipBoard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clipBoard.setText(setRandom.getText().toString());
			Toast.makeText(AudioNotes.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
			settings.setVisibility(View.GONE);
			settings2.setVisibility(View.GONE);
			settings3.setVisibility(View.GONE);
			settings_item = 0;
			hide_all();
			color_reset();
			fillSummary();
			sortBy();
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		}
		});

		alert.setNegativeButton("Cancel",
			new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
					dialog.cancel();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					hide_all();
					color_reset();
					fillSummary();
					sortBy();
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
				}
			});

		alert.show();
		
}
	
	//this is where the import happens
	private URL importURL;
	private String importedSub;
	private String placeholder;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String priority;
	/**
	 * Downloads importURL's whole body and saves it as a new note under importedSub; importURL,
	 * importedSub, placeholder, alarm, latitude and longitude must be set before execute.
	 */
	class downloadTask extends AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(AudioNotes.this);
		
		@Override
		protected void onPreExecute(){
			dialog.setMessage("Contacting server...");
			dialog.show();
		}
		
		@Override
		protected String doInBackground(String... args) {
			URLConnection ucon = null;
			try {
				ucon =importURL.openConnection();
			} catch (IOException e2) {
				e2.printStackTrace();
				// A null result is what tells onPostExecute to show the error toast instead of
				// inserting a note.
				return null;
			}
		    InputStream is = null;
			try {
				is = ucon.getInputStream();
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			}
		    BufferedInputStream bis = new BufferedInputStream(is);
		    ByteArrayBuffer baf = new ByteArrayBuffer(50);
		    int current = 0;
		    
			// A read failure partway keeps the bytes already received and still returns them, so a
			// cut-off download is imported as a shorter note.
			try {
				while((current = bis.read()) != -1){
				     baf.append((byte) current);
					}
			} catch (IOException e) {
				e.printStackTrace();
			}
		    // The bytes are decoded with the platform default charset.
		    return new String(baf.toByteArray());
		}
		
		
		@Override
		protected void onPostExecute(String result) {
			if (dialog.isShowing()){
				dialog.dismiss();
			}
			if (result != null){
			String  nSubject = importedSub;
			String	nBody = result;
			// The day of month, weekday, time and date strings are each taken from separate Date
			// objects, so near a minute or midnight boundary they can disagree by one unit.
			SimpleDateFormat datefmt = new SimpleDateFormat("dd");
			Date date1 = new Date();
			String noteDOM = datefmt.format(date1);
			SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
			Date dow = new Date();
			String noteDOW = dfwd.format(dow) . toUpperCase();	
			String	repeat = "0";
			//Time Record Format: 12:55 PM
			SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
			Date dtime11 = new Date();
			String nTime = dtime3.format(dtime11);
			//Date Record Format: May, 2012 12:05 PM
			SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
			Date dtime1 = new Date();
			String noteTime = dtime.format(dtime1);
			
			priority = "Default";
			
			dbNotes.insertNote(noteTime, nSubject, nBody, noteDOW, noteDOM, placeholder,
					repeat, nTime, alarm, latitude, longitude, priority,
					folder, image2, image3, optional3, optional4, optional5, unixTime);

		Toast.makeText(AudioNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
		
		//now to go back to reg summary screen
		fillSummary();
		sortBy();
		color_reset();
		hide_all();
			}
			
			else { 
				Toast.makeText(AudioNotes.this, "An error has occured.", Toast.LENGTH_SHORT).show();
				}
		}

	}//end downloadTask
	
	private String PREF_FILE_NAME = "PrefFile";
	private String folder = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String calendar_pref;
	/**
	 * Set once when the activity object is created, so every note imported during its lifetime
	 * gets the same timestamp in seconds.
	 */
	private long unixTime = System.currentTimeMillis()/1000;
	
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {

		public TaskSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);

		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    View v = super.getView(position, convertView, parent);
			// These views are written into activity fields on every getView call, so after a list
			// pass they point at the last row bound, not any particular row.
			checked = (ImageView) v.findViewById(R.id.checked);
			video_note = (ImageView) v.findViewById(R.id.video);
			tagged = (ImageView) v.findViewById(R.id.tagged);
			list_image = (ImageView) v.findViewById(R.id.image);
			clock = (ImageView) v.findViewById(R.id.clock);
			tag = (ImageView) v.findViewById(R.id.tag);
			list_item = (TableLayout) v.findViewById(R.id.widget32);
			main_table = (TableLayout) v.findViewById(R.id.widget52);

			// The adapter has already moved the cursor to this row's position in super.getView, so
			// the column reads below return this row's values, not the first row's.
			c = getCursor();
			Integer curr = c.getInt(c.getColumnIndex("Password"));
			Double lat = c.getDouble(c.getColumnIndex("Latitude"));
			String image = c.getString(c.getColumnIndex("Image"));
			Long alarmTime = c.getLong(c.getColumnIndex("Alarm"));
			String sub = c.getString(c.getColumnIndex("Subject"));
			String msg = c.getString(c.getColumnIndex("MessageBody"));
			TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
			final Pattern tagPattern = Pattern.compile("#(\\w)");
			Matcher matcher = tagPattern.matcher(sub);
			Matcher msgMatcher = tagPattern.matcher(msg);
			TextView view = (TextView) v.findViewById(R.id.text2);
			TextView preview = (TextView) v.findViewById(R.id.text3);
			TextView view1 = (TextView) v.findViewById(R.id.text1);
			ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
			Integer mypos = c.getInt(c.getColumnIndex("_id"));
			Integer comment_count = dbNotes.getCommentCount(mypos.toString());
			
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			
			String priority = c.getString(c.getColumnIndex("Priority"));

				// first line of the body is shown as the preview
				BufferedReader reader = new BufferedReader( new StringReader( msg ) );
				try {
					String read = reader.readLine();
					reader.close();
					preview.setText(read);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Long current_time = Calendar.getInstance().getTimeInMillis();
				int time = current_time.intValue();
				
				if (curr==2){
 		    		checked.setVisibility(View.VISIBLE);
 		    	}
 		    	else{
 		    		checked.setVisibility(View.GONE);
 		    	}
				  
				  // Each priority value sets both colour and visibility because a recycled row
				  // view keeps whatever the previous row set; a value outside these four leaves
				  // the old state in place.
				  if (priority.equals("Default")){
					  priority_text.setVisibility(View.INVISIBLE);
				  }
				  
				  if (priority.equals("Low")){
					  priority_text.setBackgroundColor(0xFFFFE640);
					  priority_text.setVisibility(View.VISIBLE);
				  }
				  
				  if (priority.equals("Medium")){
					  priority_text.setBackgroundColor(0xFFFF9640);
					  priority_text.setVisibility(View.VISIBLE);
				  }
				  
				  if (priority.equals("High")){
					  priority_text.setBackgroundColor(0xFF9B4D4D);
					  priority_text.setVisibility(View.VISIBLE);
				  }
				  
				  if (curr ==3){
					  video_note.setVisibility(View.VISIBLE);
				  }
				  else{
					  video_note.setVisibility(View.GONE);
				  }
				  
				  if(comment_count > 0){
					  comments.setVisibility(View.VISIBLE);
				  }
				  else{
					  comments.setVisibility(View.GONE);
				  }
				  
				  // A latitude of exactly 0 is treated as "no location", so a note placed on the
				  // equator shows no tag icon.
				  if (lat != 0){
					  tagged.setVisibility(View.VISIBLE);
				  }
				  else {
					  tagged.setVisibility(View.GONE);
				  }
				  // The image icon appears only for rows whose Password column is 0; values 2 and
				  // 3 drive the checked and video icons instead.
				  if (curr==0 && image != null){
					  list_image.setVisibility(View.VISIBLE);
				  }
				  else {
					  list_image.setVisibility(View.GONE);
				  }
				  // An alarm of 0 means none is set; a nonzero alarm only shows the clock while it
				  // is still in the future, measured in milliseconds against the current time.
				  if (alarmTime != 0){
					  if (alarmTime>=new Date().getTime()){
						  clock.setVisibility(View.VISIBLE);
					  }
					  else{
						  clock.setVisibility(View.GONE);
					  }
				  }
				  else{
					  clock.setVisibility(View.GONE);
				  }
				  

				  // Either the body or the subject counts; the pattern needs "#" followed by at
				  // least one word character, so a lone "#" or "# x" does not mark the note as
				  // tagged.
				  if (msgMatcher.find() || matcher.find()){
					  tag.setVisibility(View.VISIBLE);
				  }
				  else{
					  tag.setVisibility(View.GONE);
				  }
				

			    	calendar_pref = preferences.getString("calendar_preferences", "false");
					 // Only the exact strings "false" and "true" change the layout; any other
					 // stored value leaves the recycled row's padding and visibility untouched.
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
}
