package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;

public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener{

	int a;
	private Long alarm;
	private Cursor c;
	private String calendar_pref;
	private ImageView checked;
	private ImageView clock;
	private Calendar current_cal;
	private databaseHelper dbNotes;
	int i;
	private ImageView image_main;
	private TableLayout image_table;
	private URL importURL;
	private String importedSub;
	private Double latitude;
	private ImageView list_image;
	private TableLayout list_item;
	private Double longitude;
	private TableLayout main_table;
	private String placeholder;
	private String priority;
	private EditText searchText;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	int settings_item;
	private ImageView tag;
	private ImageView tagged;
	private ImageView video_note;
	private String folder = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String optional4 = "Default";
	private String optional5 = "Default";
	public HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();

	/**
	 * Builds a string of exactly length characters, each chosen first by class (digit, lower case
	 * or upper case, one third each) and then uniformly within that class, so a single digit is
	 * likelier than a single letter. A length of zero or less gives an empty string.
	 */
	public static String getPassword(int length) {
		SecureRandom random = new SecureRandom();
		
        StringBuilder password = new StringBuilder();
        // Starts at 65 only so the variable is definitely assigned; nextInt(3) always returns 0, 1
        // or 2, so one case always overwrites it.
        int charCode = 65;
        for(int i = 0; i < length; i++) {
            // Pick a digit, a lower case or an upper case letter
            switch (random.nextInt(3)) {
            // 48 is '0', so this yields '0' to '9'.
            case 0: charCode = random.nextInt(10) + 48;
                   break;
            // 97 is 'a', so this yields 'a' to 'z'.
            case 1: charCode = random.nextInt(26) + 97;
                   break;
            // 65 is 'A', so this yields 'A' to 'Z'.
            case 2: charCode = random.nextInt(26) + 65;
                   break;
            }
            password.append((char)(charCode));
        }
        return password.toString();
    }
	
	/**
	 * Asks for a length, prefilled with 8, and passes it to randomPass only when it is greater
	 * than one. Both buttons end by collapsing the settings rows, resetting settings_item to 0,
	 * redrawing the list and hiding the keyboard, so the screen returns to the same state whatever
	 * the user picks.
	 */
	private void passwordLength() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText setLength = new EditText(this);
        setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert.setTitle("Max Password Length");
        setLength.setText("8");
        alert.setView(setLength);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        	     String length = setLength.getText().toString();
        	     if(!length.equals("")){
	        		 // The number input type keeps letters out, but a value too large for an int
	        		 // still makes parseInt throw.
	        		 int myLength = Integer.parseInt(length);
	        		 if(myLength > 1){
	        			 randomPass(myLength);
	        		 }
	        		 else{
	        			 Toast.makeText(CustomFolders.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
	        		 }
        	     }
        	     else{
        	    	 Toast.makeText(CustomFolders.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
        	     }
                 // The same reset sequence runs on every exit path of these dialogs; a change to
                 // one copy needs the same change in the others.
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
				 InputMethodManager imm = (InputMethodManager)getSystemService(
				 	      Context.INPUT_METHOD_SERVICE);
				 imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
           }
        });
       alert.show();
       	
    }
	
	/**
	 * Shows a password of the given length in a dialog; Copy puts the shown text, not a freshly
	 * generated one, on the clipboard.
	 */
	private void randomPass(Integer length) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final TextView setRandom = new TextView(this);
        setRandom.setPadding(6, 6, 6, 6);
        setRandom.setText(getPassword(length));
        alert.setTitle("Random Password");
        alert.setView(setRandom);
        alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
                ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipBoard.setText(setRandom.getText().toString());
                Toast.makeText(CustomFolders.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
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
				InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
          }
       });
       alert.show();
       	
    }
	
	/**
	 * Row adapter that sets the icons and colours of each note row from the note's columns.
	 * Because views are recycled, every branch that shows an icon has a matching branch that hides
	 * it; dropping an else leaves an icon from an earlier row on a reused view.
	 */
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {
		   public TaskSimpleCursorAdapter(Context context, int layout, Cursor c,
		      String[] from, int[] to) {
		    super(context, layout, c, from, to);
		    }
		    
		    @Override
		    public View getView (int position, View convertView, ViewGroup parent) {
		      View v = super.getView(position, convertView, parent);
		      // These row views go into activity fields and are overwritten by every getView call,
		      // so they only hold the views of the most recently bound row.
		      checked = (ImageView) v.findViewById(R.id.checked);
		      video_note = (ImageView) v.findViewById(R.id.video);
		      tagged = (ImageView)v.findViewById(R.id.tagged);
		      list_image = (ImageView)v.findViewById(R.id.image);
		      clock = (ImageView)v.findViewById(R.id.clock);
		      ImageView shopcart = (ImageView)v.findViewById(R.id.shoppingcart);
		      ImageView private_note = (ImageView)v.findViewById(R.id.private_note);
		      tag = (ImageView)v.findViewById(R.id.tag);
		      ImageView paint_note = (ImageView)v.findViewById(R.id.paint);
		      list_item = (TableLayout)v.findViewById(R.id.widget32);
		      main_table = (TableLayout)v.findViewById(R.id.widget52);
		      final TextView view = (TextView) v.findViewById(R.id.text2);
		      final TextView preview = (TextView) v.findViewById(R.id.text3);
		      final TextView new_subject = (TextView) v.findViewById(R.id.text1);
		      final TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
		      image_main = (ImageView) v.findViewById(R.id.image_main);
		      image_table = (TableLayout)v.findViewById(R.id.image_table);
		      // SimpleCursorAdapter has already moved the cursor to position before calling
		      // getView, so the reads below are for this row.
		      c = getCursor();
		    
		      // Despite its name, the Password column holds the note type tested below: 0 normal,
		      // 1 private, 2 checklist, 3 video, 11 countdown, 20 paint, 73 shopping list.
		      Integer curr = c.getInt(c.getColumnIndex("Password"));
		      Double lat = c.getDouble(c.getColumnIndex("Latitude"));
		      String image = c.getString(c.getColumnIndex("Image"));
		      Long alarmTime = c.getLong(c.getColumnIndex("Alarm"));
		      String sub = c.getString(c.getColumnIndex("Subject"));
		      String msg = c.getString(c.getColumnIndex("MessageBody"));
		      c.getString(c.getColumnIndex("Time"));
		      String rowPriority =  c.getString(c.getColumnIndex("Priority")); 
		      String optional_file3 = c.getString(c.getColumnIndex("Optional3"));
		      String optional_file4 = c.getString(c.getColumnIndex("Optional4"));
		      String optional_file5 = c.getString(c.getColumnIndex("Optional5"));
		      String image_file2 = c.getString(c.getColumnIndex("Optional"));
		      String image_file3 = c.getString(c.getColumnIndex("Optional2"));
		      ImageView doc = (ImageView) v.findViewById(R.id.doc);
		      ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
		      Integer mypos = c.getInt(c.getColumnIndex("_id"));
		      Integer comment_count = dbNotes.getCommentCount(mypos.toString());
		      
		      //Regular expression for tags on the list
		      Pattern tagPattern = Pattern.compile("#(\\w)");
		      Matcher matcher = tagPattern.matcher(sub);
		      Matcher msgMatcher = tagPattern.matcher(msg);
		      
		      SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		    	                                      
		      // Only the first line of the body is shown as the preview.
		      BufferedReader bufReader = new BufferedReader(new StringReader(msg));
		      try {
				String line = bufReader.readLine();
				bufReader.close();
				preview.setText(line);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		      Long.valueOf(Calendar.getInstance().getTimeInMillis()).intValue();
		      calendar_pref = settings.getString("calendar_preferences", "false");
		      // Any value other than "true" or "false" changes neither visibility nor padding,
		      // leaving whatever the recycled view had.
		      if(calendar_pref.equals("false")){
		    	  list_item.setVisibility(View.VISIBLE);
		    	  main_table.setPadding(0, 4, 4, 4);
		      }
		      if(calendar_pref.equals("true")){
		    	  list_item.setVisibility(View.GONE);
		    	  main_table.setPadding(4, 4, 4, 4);
		      }
		      
		      // A null priority is handled as "Default" so the equals calls below cannot throw.
		      if(rowPriority == null){
	           	  rowPriority = "Default";
	            }
		      if(rowPriority.equals("Default")){
		    	  priority_text.setVisibility(View.INVISIBLE);
		      }
		      if(rowPriority.equals("Low")){
		    	  priority_text.setBackgroundColor(0xFFFFE640);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      if(rowPriority.equals("Medium")){
		    	  priority_text.setBackgroundColor(0xFFFF9640);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      if(rowPriority.equals("High")){
		    	  priority_text.setBackgroundColor(0xFF9B4D4D);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      
		      //Stuff to do if set to "Countdown":
		     	if(curr == 11){
		    	    GregorianCalendar gregorianCalendar = new GregorianCalendar();
		    	    int month = gregorianCalendar.get(GregorianCalendar.MONTH);
		    	    int day1 = gregorianCalendar.get(GregorianCalendar.DAY_OF_MONTH);
		    	    int year1 = gregorianCalendar.get(GregorianCalendar.YEAR);
		    	    Long set_date = Long.parseLong(image);
		    	    current_cal = new GregorianCalendar(year1, month, day1);
		    	    Long d = current_cal.getTimeInMillis();
		    	    Long span = set_date - d;
		    	    Long numberOfMSInADay = 86400000L;
		    	    Long days = span/numberOfMSInADay;
		    	    new_subject.setText(String.valueOf(days)+" Days Until...");
		      	}
		     	
				//Stuff to do if set to "Checklist":
				if(curr == 2){
					checked.setVisibility(View.VISIBLE);
				}
				else{
					checked.setVisibility(View.GONE);
				}
				
				//Stuff to do if set to "Private Note":
				if(curr == 1){
					private_note.setVisibility(View.VISIBLE);
					preview.setBackgroundColor(0xFF7C7B78);
				}
				else{
					// 255 as an ARGB int has alpha 0, so this is a fully transparent background,
					// not blue.
					preview.setBackgroundColor(255);
					private_note.setVisibility(View.GONE);
				}
				
				//Stuff to do if set to "Normal":
				if(curr == 0 && image != null && ! optional_file3.equals("_application/mimeType")){
		            list_image.setVisibility(View.VISIBLE); 
		                // Downloaded bitmaps are kept in mImageCache keyed by the Image value, so
		                // a row scrolled back into view does not fetch again.
		                if(mImageCache.containsKey(image))
	                    {
		                	image_main.setVisibility(View.VISIBLE);
		            		image_table.setVisibility(View.VISIBLE);
		                	image_main.setImageBitmap(mImageCache.get(image));
	                    }
		                else{
		                	ImageDownloader imgDwn = new ImageDownloader();
		    				imgDwn.download(image, image_main, image_table, mImageCache);
		                }
		      }
		      else{
		    	  list_image.setVisibility(View.GONE);
		    	  image_table.setVisibility(View.GONE);
		    	  image_main.setImageBitmap(null);
		      }
		      if(curr == 0 && image != null && (optional_file3.equals("_application/mimeType") || optional_file4.equals("_application/mimeType") || optional_file5.equals("_application/mimeType"))){
		    	  doc.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  doc.setVisibility(View.GONE);
		      }
		      //Image icon stuff
		      if(curr == 0 && image != null && !optional_file3.equals("_application/mimeType") || curr == 0 && !image_file2.equals("") && !image_file2.equals("Default") && !optional_file4.equals("_application/mimeType") ||  curr == 0 && !image_file3.equals("") && !image_file3.equals("Default") && !optional_file5.equals("_application/mimeType")){
		    	  list_image.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  list_image.setVisibility(View.GONE);
		      }
		      //Stuff to do if set to "Video Note":
		      if(curr == 3){
		    	  video_note.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  video_note.setVisibility(View.GONE); 
		      }
		      if(curr == 20){
		    	  paint_note.setVisibility(View.VISIBLE);
		    	  if(mImageCache.containsKey(image))
	                {
	                	image_main.setVisibility(View.VISIBLE);
	            		image_table.setVisibility(View.VISIBLE);
	                	image_main.setImageBitmap(mImageCache.get(image));
	                }
	                else{
	                	ImageDownloader imgDwn = new ImageDownloader();
	    				imgDwn.download(image, image_main, image_table, mImageCache);
	                }
		      }
		      else{
		    	  paint_note.setVisibility(View.GONE);
		      }
		      //Stuff to do if set to "Shopping List":
		      if(curr == 73){
		    	  shopcart.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  shopcart.setVisibility(View.GONE);
		      }
		      
		      if(comment_count > 0){
		    	  comments.setVisibility(View.VISIBLE);
		      }
		      else{
		    	  comments.setVisibility(View.GONE);
		      }
		      //Icon to indicate that a note is tagged with a location
		      if (lat != 0){
		    	  tagged.setVisibility(View.VISIBLE);
		  	  }
		  	  else{
		  		  tagged.setVisibility(View.GONE);
		  	  }
		      //Icon to indicate that an alarm has been set
	          if (alarmTime != 0){
            	  // Only alarms still in the future show the clock icon; past ones are treated
            	  // like no alarm.
            	  if (alarmTime >= new Date().getTime()){
	            	  clock.setVisibility(View.VISIBLE);
            	  }
            	  else{
            		  clock.setVisibility(View.GONE);
            	  }
	          }
	          else{
	        	  clock.setVisibility(View.GONE);
	          }
		      
	          if(msgMatcher.find() || matcher.find()){
	           	  tag.setVisibility(View.VISIBLE);
	            }
	          else{
	            tag.setVisibility(View.GONE);
	            } 
		      return v;
		      }
		}
	
	/**
	 * Downloads importURL as text on a worker thread and saves the result as a new note titled
	 * importedSub in the current folder. importURL and importedSub must be set before execute.
	 */
	class downloadTask extends AsyncTask<String, Void, String>{
		
		/**
		 * Created with the activity as context, so the task has to be constructed and run while
		 * the activity is alive.
		 */
		private final ProgressDialog dialog = new ProgressDialog(CustomFolders.this);

		@Override
		protected void onPreExecute() {
		     dialog.setMessage("Contacting server...");
		     dialog.show();
		  }
		
		// automatically done on worker thread (separate from UI thread)
	    @Override
	    protected String doInBackground(String... args) {
	    	URLConnection ucon = null;
	    	try {
				 ucon = importURL.openConnection();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	InputStream is = null;
	        try {
				is = ucon.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        BufferedInputStream bis = new BufferedInputStream(is);
	        ByteArrayBuffer baf = new ByteArrayBuffer(50);
	        int current = 0;
	        try {
				while ((current = bis.read()) != -1) {
				   baf.append((byte) current);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
	        // The bytes are decoded with the platform default charset, and an empty response still
	        // produces an empty note.
	        return new String(baf.toByteArray());
	    }

	    @Override
	    protected void onPostExecute(String result) {
	    	if (dialog.isShowing()) {
		          dialog.dismiss();
		       }
	    	
	    	// doInBackground never returns null, so in the shown code the error toast below is not
	    	// reached.
	    	if(result != null){
	    		// Format to get date
		        SimpleDateFormat datefmt = new SimpleDateFormat("dd");
		        Date date1 = new Date();
		        String noteDOM = datefmt.format(date1);
		         
		        SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
		        Date dow = new Date();
		        String noteDOW = dfwd.format(dow).toUpperCase();
		        String status = "0";
		        
		        // Format to get time
	            SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
	            Date timeDate = new Date();
	            String nTime = dtime3.format(timeDate);
				
	        	SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
	        	Date dtime1 = new Date();
	        	String noteTime = dtime.format(dtime1);
	        	
	        	// Imported notes always start at Default priority, whatever priority held before.
	        	priority = "Default";
	        	dbNotes.insertNote(noteTime, importedSub, result, noteDOW,
	        	noteDOM, placeholder, status, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
	        	
	        	Toast.makeText(CustomFolders.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
	        	
	        	// Refreshes the summary and the list so the new note appears at once.
	        	fillSummary();
				fillData(i);
				color_reset();
				hide_all();
	    	}
	    	else {
	    		 Toast.makeText(CustomFolders.this, "An error has occured.", Toast.LENGTH_SHORT).show();
	        }
	    }
	}
	
}
