package com.quabera.app.extensive_notes_donate;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;

public class Notes extends ListActivity implements TextToSpeech.OnInitListener {
     
    private databaseHelper dbNotes;
    private Cursor c;
    private TableLayout main_table, image_table, list_item;
    private ImageView list_image, tag, checked, video_note, clock, tagged, image_main;
    private Calendar current_cal;
	
	public HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();

    int a;
    private Double latitude, longitude;
	private Long alarm;
	private String priority, image2 = "Default", image3 = "Default", calendar_pref, importedSub, folder = "Default", optional3 = "Default", optional4="Default", optional5="Default", placeholder;
	// Define unix_time when adding new note
    private long unixTime = System.currentTimeMillis() / 1000L;
    private URL importURL;
    private String PREF_FILE_NAME  = "PrefFile";
    
     
    
	class BackupDatabaseFileTask extends AsyncTask<String, Void, Boolean> {
		
		final String PACKAGE_NAME = Notes.this.getClass().getPackage().getName();
		final File DATA_DIRECTORY_DATABASE = new File(Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/databases/" + DATABASE_NAME );

		private final ProgressDialog dialog = new ProgressDialog(Notes.this);

		File DATABASE_DIRECTORY ;
		File IMPORT_FILE;
		
		
		
	    static final String DATABASE_NAME = "Notes";
		


		protected void onPreExecute() {
			
			dialog.setMessage("Creating backup...");
			dialog.show();
		}

		@Override
		// automatically done on worker thread (separate from UI thread)           
		protected Boolean doInBackground(final String... args) {

	        File dbFile = new File(Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/databases/" + DATABASE_NAME );
	        
	        File exportDir = new File(Environment.getExternalStorageDirectory(), "Notes/Exported_DB");
	        if (!exportDir.exists()) {
	            exportDir.mkdirs();
	        }
	        File file = new File(exportDir, dbFile.getName());

	        try {
	            file.createNewFile();
	            this.copyFile(dbFile, file);
				return true;
			} catch (IOException e) {
	            Log.e("mypck", e.getMessage(), e);
				return false;
			}
		      
		}
		void copyFile(File src, File dst) throws IOException {
		    FileChannel inChannel = new FileInputStream(src).getChannel();
		    FileChannel outChannel = new FileOutputStream(dst).getChannel();
		    try
		    {
		        inChannel.transferTo(0, inChannel.size(), outChannel);
		    }
		    finally
		    {
		        if (inChannel != null)
		           inChannel.close();
		        if (outChannel != null)
		           outChannel.close();
		    }
		}

		@Override
		// can use UI thread here
		protected void onPostExecute(final Boolean success) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			if (success) {
		        SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		        int type = prefs.getInt("my_backup_preference", 0);
		        
		        if(type == 2){		        	
		        	Toast.makeText(Notes.this, "Backup successfully generated.", Toast.LENGTH_SHORT).show();
		        }
				Notes.this.finish();
			} else {
				Toast.makeText(Notes.this, "Failed to create a backup.", Toast.LENGTH_SHORT).show();
				Notes.this.finish();
			}
		}
	}
	
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {
	      
	    @SuppressWarnings("deprecation")
		public TaskSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
	          super(context, layout, c, from, to);
	    }
	   
	    @SuppressWarnings("deprecation")
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	          View v = super.getView(position, convertView, parent);
	          checked = (ImageView) v.findViewById(R.id.checked);
	          video_note = (ImageView) v.findViewById(R.id.video);
	          tagged = (ImageView) v.findViewById(R.id.tagged);
	          list_image = (ImageView) v.findViewById(R.id.image);
	          ImageView shopcart = (ImageView) v.findViewById(R.id.shoppingcart);
	          ImageView paint_note = (ImageView) v.findViewById(R.id.paint);
	          ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
	          clock = (ImageView) v.findViewById(R.id.clock);
	          ImageView doc = (ImageView) v.findViewById(R.id.doc);
	          ImageView private_note = (ImageView) v.findViewById(R.id.private_note);
	          tag = (ImageView) v.findViewById(R.id.tag);
	          list_item = (TableLayout) v.findViewById(R.id.widget32);
	          main_table = (TableLayout) v.findViewById(R.id.widget52);
	          TextView view = (TextView) v.findViewById(R.id.text2); 
	          TextView preview = (TextView) v.findViewById(R.id.text3);   
	          TextView new_subject = (TextView)  v.findViewById(R.id.text1);
	          TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
	          image_main = (ImageView) v.findViewById(R.id.image_main);
	          image_table = (TableLayout) v.findViewById(R.id.image_table);
	          
	          c = this.getCursor();
	          
	          Integer mypos = c.getInt(c.getColumnIndex("_id"));
	    	  Integer curr = c.getInt(c.getColumnIndex("Password"));
		      Double lat = c.getDouble(c.getColumnIndex("Latitude"));
		      String image = c.getString(c.getColumnIndex("Image"));
		      String image_file2 = c.getString(c.getColumnIndex("Optional"));
	    	  String image_file3 = c.getString(c.getColumnIndex("Optional2"));
	    	  Long alarmTime = c.getLong(c.getColumnIndex("Alarm"));
	    	  String sub = c.getString(c.getColumnIndex("Subject"));
	    	  String msg = c.getString(c.getColumnIndex("MessageBody"));
	    	  String time = c.getString(c.getColumnIndex("Time"));
	    	  String priority1 = c.getString(c.getColumnIndex("Priority"));
	    	  String optional_file3 = c.getString(c.getColumnIndex("Optional3"));
	    	  String optional_file4 = c.getString(c.getColumnIndex("Optional4"));
	    	  String optional_file5 = c.getString(c.getColumnIndex("Optional5"));
	    	  Pattern pattern = Pattern.compile("#(\\w)");
	    	  Matcher matcher = pattern.matcher(sub);
	    	  Matcher msgMatcher = pattern.matcher(msg);
	    	  Integer comment_count = dbNotes.getCommentCount(mypos.toString());
	    	  
	    	  SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	    	  
	          StringReader sr = new StringReader(msg);
	    	  BufferedReader br = new BufferedReader(sr);
	    	  
	          // Preview shows the first line of the note body
	          try {
				String read =  br.readLine();
				br.close();
				preview.setText(read);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	  

	    	  Calendar calendar = Calendar.getInstance();
	    	  Long millis = calendar.getTimeInMillis();
	      	  int mymillis = millis.intValue();
	      	  
	      	  calendar_pref = settings.getString("calendar_preferences", "false");
	      	  
	      	  
	      	if(calendar_pref.equals("false")){
		    	  list_item.setVisibility(View.VISIBLE);
		    	  main_table.setPadding(0, 4, 4, 4);

	    		}
		      	if(calendar_pref.equals("true")){
			    	  list_item.setVisibility(View.GONE);
			    	  main_table.setPadding(4, 4, 4, 4);		    		}	      	

		      if(priority1 == null){
		    	  priority1 = "Default";
		      }
		      if(priority1.equals("Default"))
		      {
		    	  priority_text.setVisibility(View.INVISIBLE);
		      }
		      if(priority1.equals("Low"))
		      {
		    	  priority_text.setBackgroundColor(0xffffe640);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      if(priority1.equals("Medium"))
		      {
		    	  priority_text.setBackgroundColor(0xffff9640);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
		      if(priority1.equals("High"))
		      {
		    	  priority_text.setBackgroundColor(0xff9b4d4d);
		    	  priority_text.setVisibility(View.VISIBLE);
		      }
	      	  if(comment_count > 0){
	      		  comments.setVisibility(View.VISIBLE);
		      }else{
		    	  comments.setVisibility(View.GONE);
		      }

		      
	    	  if(curr == 0 && image != null && !optional_file3.equals("_application/mimeType"))
	    	  {
	          		list_image.setVisibility(View.VISIBLE);

	          		if(mImageCache.isEmpty() || mImageCache.containsKey(image) == false){

	    					ImageDownloader imgDwn = new ImageDownloader();
	    					imgDwn.download(image, image_main, image_table, mImageCache);
	    					
		        	}else{
	    	    		image_main.setVisibility(View.VISIBLE);
	    	    		image_table.setVisibility(View.VISIBLE);
		        		
		        		image_main.setImageBitmap(mImageCache.get(image));
	    	    		
		        	}


	    	  }else{
	    		  list_image.setVisibility(View.GONE);
	    		  image_table.setVisibility(View.GONE);
	    		  image_main.setImageBitmap(null);
	    	  }
	    	  if(curr == 0 && image != null && (optional_file3.equals("_application/mimeType") || optional_file4.equals("_application/mimeType") || optional_file5.equals("_application/mimeType")))
	    	  {
	    		  doc.setVisibility(View.VISIBLE);
	    	  }
	    	  else
	    	  {
	    		  doc.setVisibility(View.GONE);
	    	  }
	    	  if(curr == 0 && image != null && !optional_file3.equals("_application/mimeType") || curr == 0 && !image_file2.equals("") && !image_file2.equals("Default") && !optional_file4.equals("_application/mimeType") || curr == 0 && !image_file3.equals("") && !image_file3.equals("Default") && !optional_file5.equals("_application/mimeType") ){
	    		  list_image.setVisibility(View.VISIBLE);
	    	  }else{
	    		  list_image.setVisibility(View.GONE);
	    	  }
	    	  if(curr == 11){
	    		  GregorianCalendar gCal = new GregorianCalendar();
	    		  int month = gCal.get(GregorianCalendar.MONTH);
	          	  int day = gCal.get(GregorianCalendar.DAY_OF_MONTH);
	          	  int year = gCal.get(GregorianCalendar.YEAR);
	          	  Long set_date = Long.parseLong(image);
	  			  current_cal = new GregorianCalendar(year, month, day);
				  Long msInADay = (1000 * 60 * 60 * 24l);
				  Long result = set_date - current_cal.getTimeInMillis();
				  result = result / msInADay;
				  
		    	  new_subject.setText((result.toString() + " Days Until..."));
	    	  }
   	  
	      	    
	    	  if(curr == 2){
	    		  checked.setVisibility(View.VISIBLE);
	    	  }else{
	    		  checked.setVisibility(View.GONE);
	    	  }
	      	  
	    	  if(curr == 20){
	    		  paint_note.setVisibility(View.VISIBLE);

	    		  if(mImageCache.isEmpty() || mImageCache.containsKey(image) == false){

	    					ImageDownloader imgDwn = new ImageDownloader();
	    					imgDwn.download(image, image_main, image_table, mImageCache);
	    					
		        	}else{
	    	    		image_main.setVisibility(View.VISIBLE);
	    	    		image_table.setVisibility(View.VISIBLE);
		        		
		        		image_main.setImageBitmap(mImageCache.get(image));
	    	    		
		        	}
	    	  }else{
	    		  paint_note.setVisibility(View.GONE);
	    	  }
	      	  
	    	  if(curr == 73){
	    		  shopcart.setVisibility(View.VISIBLE);
	    	  }else{
	    		  shopcart.setVisibility(View.GONE);
	    	  }
	    	  if(curr == 1){
	    		  private_note.setVisibility(View.VISIBLE);
	              preview.setBackgroundColor(0xff7c7b78);

	    	  }else{
	              preview.setBackgroundColor(0x000000ff);

	    		  private_note.setVisibility(View.GONE);
	    	  }
	    	  if(curr == 3){
	    		  video_note.setVisibility(View.VISIBLE);
	    	  }else{
	    		  video_note.setVisibility(View.GONE);
	    	  }

	    	  if(lat != 0){
	    		  tagged.setVisibility(View.VISIBLE);
		      }else{
		    	  tagged.setVisibility(View.GONE);
		      }
	    	  
	    	  if(alarmTime != 0){
		    	  if(alarmTime >= (new Date()).getTime()){
		    		  clock.setVisibility(View.VISIBLE);
		    	  }else{
	    			  clock.setVisibility(View.GONE);
		    	  }
	    	  }else{
	    		  clock.setVisibility(View.GONE);
	    	  }
	    	  if(msgMatcher.find() || matcher.find())
	    	  {
	    		  tag.setVisibility(View.VISIBLE);
	    	  }else{
	    		  tag.setVisibility(View.GONE);
	    	  }
	          
	          return v;
	    }
	}	
	class downloadTask extends AsyncTask<String, Void, String> {

		private final ProgressDialog dialog = new ProgressDialog(Notes.this);

		protected void onPreExecute() {
			this.dialog.setMessage("Contacting server...");
			this.dialog.show();
		}
		
		@Override
		// automatically done on worker thread (separate from UI thread)           
		protected String doInBackground(final String... args) {
			// Retrieve file
			URLConnection ucon = null;
			try {
				ucon = importURL.openConnection();
			} catch (IOException e2) {
				
				e2.printStackTrace();
			}
			// Define InputStreams to read from the URLConnection.
		      InputStream is = null;
			try {
				is = ucon.getInputStream();
			} catch (IOException e1) {
				
				e1.printStackTrace();
			}
		      BufferedInputStream bis = new BufferedInputStream(is);

		      // Read bytes to the Buffer until there is nothing more to read(-1).
		      ByteArrayBuffer baf = new ByteArrayBuffer(50);
		  
		      try {
			      int current = 0;
				while ((current = bis.read()) != -1) {
				  baf.append((byte) current);
				}
			  } catch (IOException e) {
				  e.printStackTrace();
			  }

			return new String(baf.toByteArray());
			

		}

		@Override
		// can use UI thread here
		protected void onPostExecute(final String result) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			
     		if(result != null){

				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date = new Date();
				String noteDOM  = datefmt.format(date);

				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				String noteDOW  = dfwd.format(dow).toUpperCase();

				String repeat = "0";
				
				SimpleDateFormat dtime3= new SimpleDateFormat("hh:mm aaa");
	        	Date dtime11 = new Date();
	        	String nTime = dtime3.format(dtime11);
	        	
	        	SimpleDateFormat dtime= new SimpleDateFormat("MMM, yyyy hh:mm aaa");
	        	Date dtime1 = new Date();
	        	String noteTime = dtime.format(dtime1);
	        	
	    	    priority = "Default";
	    	    dbNotes.insertNote(noteTime, importedSub, result, noteDOW, noteDOM, placeholder, repeat, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
	    		
        		Toast.makeText(Notes.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
				fillSummary();
		    	sortBy();
		    	color_reset();
		    	hide_all();

     		}
     		else{
           		Toast.makeText(Notes.this, "An error has occured.", Toast.LENGTH_SHORT).show();
     		}

		}
	}
    
}
