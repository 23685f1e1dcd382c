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
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;

public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {
	private Cursor c;
	private databaseHelper dbNotes;
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String priority;
	/**
	 * Builds a password of num_of_chars characters from SecureRandom. Each character first picks
	 * one of three classes with equal chance (digit, lowercase, uppercase), then a character
	 * within that class. So a given digit is likelier than a given letter: 1/30 against 1/78.
	 * Mixing classes is not guaranteed; a length-2 result can be "ab". Zero gives an empty string,
	 * and a negative count throws when the array is allocated.
	 */
	public static String getPassword(int num_of_chars) {
		char chars[] = new char[num_of_chars];
		SecureRandom random = new SecureRandom();
		// Start in the uppercase letter range
		int character_range_min = 65;
		int character_range_max;
		for (int x = 0; x < num_of_chars; x++) {
			switch (random.nextInt(3)) {
			case 0:
				// number (0 - 9)
				character_range_max = 10;
				character_range_min = 48;
				chars[x] = (char) (random.nextInt(character_range_max) + character_range_min);
				break;
			case 1:
				// lowercase letter
				character_range_max = 26;
				character_range_min = 97;
				chars[x] = (char) (random.nextInt(character_range_max) + character_range_min);
				break;
			case 2:
				// uppercase letter
				character_range_max = 26;
				character_range_min = 65;
				chars[x] = (char) (random.nextInt(character_range_max) + character_range_min);
				break;
			}
		}
		String password = new String(chars);
		return password;
	}
	private void passwordLength() {
		// Ask how many characters
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText setLength = new EditText(this);
		setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
		alert.setTitle("Max Password Length");
		setLength.setText("8");  // Set Default Length
		alert.setView(setLength);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String length = setLength.getText().toString();
				if (length.equals("") == false) {
					int myLength = Integer.parseInt(length);
					// Lengths of 0 and 1 are rejected here. Input too large for an int makes
					// parseInt throw, since TYPE_CLASS_NUMBER limits characters, not magnitude.
					if (myLength > 1) {
						// Do random password
						randomPass(myLength);
					} else {
						Toast.makeText(PrivateNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PrivateNotes.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
				}
				// Hide settings menu and fill summary
				settings.setVisibility(View.GONE);  
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				// Close the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Hide settings menu and fill summary
				settings.setVisibility(View.GONE);  
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				// Close the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}  
	private void randomPass(Integer i) {
		// Display the random password
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final TextView setRandom = new TextView(this);
		setRandom.setPadding(6, 6, 6, 6);
		setRandom.setText(getPassword(i));
		alert.setTitle("Random Password");
		alert.setView(setRandom);
		alert.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				//Get the clipboard
				ClipboardManager clipBoard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				clipBoard.setText(setRandom.getText().toString());
				Toast.makeText(PrivateNotes.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
				// Hide settings menu and fill summary
				settings.setVisibility(View.GONE);  
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				// Close the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Hide settings menu and fill summary
				settings.setVisibility(View.GONE);  
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				fillSummary();
				sortBy();
				// Close the keyboard
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		alert.show();
	}  
	private String folder = "Default";
	private ImageView video_note;
	private ImageView checked;	
	private ImageView tagged;
	private ImageView clock;
	private TableLayout list_item;
	private ImageView tag;
	private ImageView list_image;
	private ImageView image_main;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private TableLayout main_table;
	private TableLayout image_table;

	/**
	 * Adapter that, for each row, toggles icons and the preview from the current cursor row. It
	 * also reassigns the activity's view fields to this row's views, so those fields always point
	 * at the most recently bound row.
	 */
	private class TaskSimpleCursorAdapter extends SimpleCursorAdapter {
		public TaskSimpleCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to) {
			super(context, layout, c, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// Set icon views
			checked = (ImageView) v.findViewById(R.id.checked);
			video_note = (ImageView) v.findViewById(R.id.video);
			tagged = (ImageView) v.findViewById(R.id.tagged);
			list_image = (ImageView) v.findViewById(R.id.image);
			clock = (ImageView) v.findViewById(R.id.clock);
			tag = (ImageView) v.findViewById(R.id.tag);
			list_item = (TableLayout) v.findViewById(R.id.widget32);
			main_table = (TableLayout) v.findViewById(R.id.widget52);
			TextView view = (TextView) v.findViewById(R.id.text2);
			TextView preview = (TextView) v.findViewById(R.id.text3);
			TableLayout priority_text = (TableLayout) v.findViewById(R.id.priority_table);
			image_main = (ImageView) v.findViewById(R.id.image_main);
			image_table = (TableLayout) v.findViewById(R.id.image_table);
			c = getCursor();
			// "Password" is read as a note-type code, not a secret: 1 marks a note with an
			// attached image or document, 2 a checklist and 3 a video. Every icon decision below
			// keys off this value.
			Integer curr = c.getInt(c.getColumnIndex("Password"));
			Double lat = c.getDouble(c.getColumnIndex("Latitude"));
			String image = c.getString(c.getColumnIndex("Image"));
			Long a = c.getLong(c.getColumnIndex("Alarm"));
			String sub = c.getString(c.getColumnIndex("Subject"));
			String msg = c.getString(c.getColumnIndex("MessageBody"));
			c.getString(c.getColumnIndex("Time"));
			String priority1 = c.getString(c.getColumnIndex("Priority"));
			String optional_file3 = c.getString(c.getColumnIndex("Optional3"));
			String optional_file4 = c.getString(c.getColumnIndex("Optional4"));
			String optional_file5 = c.getString(c.getColumnIndex("Optional5"));
			String image_file2 = c.getString(c.getColumnIndex("Optional"));
			String image_file3 = c.getString(c.getColumnIndex("Optional2"));
			ImageView doc = (ImageView) v.findViewById(R.id.doc);
			ImageView comments = (ImageView) v.findViewById(R.id.has_comment);
			Integer mypos = c.getInt(c.getColumnIndex("_id"));
			Integer comment_count = dbNotes.getCommentCount(mypos.toString());
			Pattern tagPattern = Pattern.compile("#(\\w)");  
			Matcher matcher = tagPattern.matcher(sub); 
			Matcher msgMatcher = tagPattern.matcher(msg);
			TextView view1 = (TextView) v.findViewById(R.id.text1);
			SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
			// Display first line of message
			BufferedReader reader=new BufferedReader(new StringReader(msg));    
			try {
				String read = reader.readLine();
				reader.close();
				preview.setText(read);
			} catch (IOException e) {
				e.printStackTrace();
			}          
			// Colours are ARGB with full alpha; 0xff prefix means opaque.
			if(priority1.equals("Default")) {
				priority_text.setVisibility(View.INVISIBLE);
			}
			if(priority1.equals("Low")) {
				priority_text.setBackgroundColor(0xffffe640);
				priority_text.setVisibility(View.VISIBLE);
			}
			if(priority1.equals("Medium")) {
				priority_text.setBackgroundColor(0xffff9640);
				priority_text.setVisibility(View.VISIBLE);
			}
			// Set the image/thumbnail
			if(curr.intValue() == 1 && image != null && optional_file3.equals("_application/mimeType") == false){
				list_image.setVisibility(View.VISIBLE);
				// The cache is keyed by the image path string, so two notes sharing a path share
				// one bitmap. On a miss the downloader is handed the cache, and the image table
				// stays as the recycled row left it until the download finishes.
				if(mImageCache.containsKey(image)) {  
					// If the image is stored locally, display it from the cache
					image_main.setVisibility(View.VISIBLE);
					image_table.setVisibility(View.VISIBLE);
					image_main.setImageBitmap(mImageCache.get(image));
				} else {
					// If the image is not stored locally, download it
					ImageDownloader imgDwn = new ImageDownloader();
					imgDwn.download(image, image_main, image_table, mImageCache);
				}
			} else {
				list_image.setVisibility(View.GONE);
				image_table.setVisibility(View.GONE);
				// Clearing the bitmap keeps a recycled row from showing the previous note's
				// thumbnail.
				image_main.setImageBitmap(null);
			}
			// Show if document - currently no preview
			if(curr.intValue() == 1 && image != null && (optional_file3.equals("_application/mimeType") || optional_file4.equals("_application/mimeType") || optional_file5.equals("_application/mimeType"))){
				doc.setVisibility(View.VISIBLE);
			} else {
				doc.setVisibility(View.GONE);
			}
			// The thumbnail icon shows if any of the three attachment slots holds a non-document.
			// Slot pairs are Image/Optional3, Optional/Optional4 and Optional2/Optional5. The
			// second and third slots count as empty when their path is "" or "Default". This
			// overrides the list_image visibility set earlier for the first slot alone.
			if(curr.intValue() == 1 && image != null && optional_file3.equals("_application/mimeType") == false || curr.intValue() == 1 && image_file2.equals("") == false && image_file2.equals("Default") == false && optional_file4.equals("_application/mimeType") == false || curr.intValue() == 1 && image_file3.equals("") == false && image_file3.equals("Default") == false && optional_file5.equals("_application/mimeType") == false){
				list_image.setVisibility(View.VISIBLE);
			} else {
				list_image.setVisibility(View.GONE);
			}
			// High priority is tested after the image block, unlike Low and Medium. An
			// unrecognised priority string leaves priority_text as the recycled row left it.
			if(priority1.equals("High")) {
				priority_text.setBackgroundColor(0xff9b4d4d);
				priority_text.setVisibility(View.VISIBLE);
			}
			// This local Calendar shadows the outer Cursor field c, so the cursor must not be used
			// after this point in getView.
			final Calendar c = Calendar.getInstance();
			Long b = c.getTimeInMillis();
			// Truncating epoch milliseconds to int overflows. A current value near 1.7e12 wraps to
			// an unrelated, possibly negative, number.
			Integer today = b.intValue();
			// Show the checklist icon
			if(curr.intValue() == 2){
				checked.setVisibility(View.VISIBLE);
			} else {
				checked.setVisibility(View.GONE);
			}
			// Show the video icon
			if(curr.intValue() == 3){
				video_note.setVisibility(View.VISIBLE);
			} else {
				video_note.setVisibility(View.GONE);
			}
			// Show the comment icon
			if(comment_count.intValue() > 0){
				comments.setVisibility(View.VISIBLE);
			} else {
				comments.setVisibility(View.GONE);
			}
			// Show the geolocation icon
			if(lat.doubleValue() != (0.0)){
				tagged.setVisibility(View.VISIBLE);
			} else {
				tagged.setVisibility(View.GONE);
			}
			// Show the alarm icon
			if(a.longValue() != (0)){
				Date now = new Date();                            
				// The alarm is compared as epoch milliseconds. An alarm already in the past hides
				// the clock just as 0 (no alarm) does.
				if(a.longValue() >= now.getTime()) {
					clock.setVisibility(View.VISIBLE);
				} else {
					clock.setVisibility(View.GONE);
				}
			} else {
				clock.setVisibility(View.GONE);
			}
			// Show the tags icon
			if(msgMatcher.find() || matcher.find()) {
				tag.setVisibility(View.VISIBLE);
			} else {
				tag.setVisibility(View.GONE);
			}
			// Hide preview when the calendar preference is set
			calendar_pref = settings.getString("calendar_preferences", "false");
			// Only the exact strings "false" and "true" change the layout. Any other stored value
			// leaves the recycled row's previous visibility and padding in place.
			if(calendar_pref.equals("false")) {
				list_item.setVisibility(View.VISIBLE);
				main_table.setPadding(0, 4, 4, 4);
			}
			if(calendar_pref.equals("true")) {
				list_item.setVisibility(View.GONE);
				main_table.setPadding(4, 4, 4, 4);
			}
			return v;
		}
	}
	private EditText searchText;
	int i;
	int a;
	private String importedSub;
	private String placeholder;
	private URL importURL;
	private String calendar_pref;
	public HashMap<String,Bitmap> mImageCache = new HashMap<String,Bitmap>();
	/**
	 * Fetches the text at importURL off the UI thread and stores it as a new note. The URL and
	 * subject come from the importedSub and importURL fields, not from the task arguments.
	 */
	class downloadTask extends AsyncTask<String, Void, String> {
		private final ProgressDialog dialog = new ProgressDialog(PrivateNotes.this);
		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Contacting server...");
			this.dialog.show();  
		}

		@Override
		protected String doInBackground(String... args) {
			URLConnection ucon = null;
			try {
				ucon = importURL.openConnection();
			} catch (IOException e2) {
				e2.printStackTrace();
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
			// 50 is only the initial capacity; the buffer grows as bytes are appended.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			try {
				while((current = bis.read()) != -1){
					baf.append((byte)current);
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			// Bytes are decoded with the platform default charset, so content in another encoding
			// may be garbled.
			String importedSubMsg = new String(baf.toByteArray());
			return importedSubMsg;
		}
		@Override
		protected void onPostExecute(String result) {
			if(this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			// A null result means opening, connecting or reading failed, and nothing is inserted.
			if(result != null) {
				// Use current system time by default
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);
				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				String noteDOW = dfwd.format(dow).toUpperCase();
				// Each format call takes the time anew, so fields can straddle a minute boundary.
				String r = "0"; 
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);
				SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);
				priority = "Default";
				// unixTime is captured in seconds when the activity is created, not at import
				// time, so every note inserted by this activity shares it.
				dbNotes.insertNote(noteTime, importedSub, result, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				Toast.makeText(PrivateNotes.this, "File successfully imported.", Toast.LENGTH_SHORT).show(); 
				// Fill list
				fillSummary();
				sortBy();
				color_reset();
				hide_all();
			} else {
				Toast.makeText(PrivateNotes.this, "An error has occured.",Toast.LENGTH_SHORT).show(); 
			}
		}
	}
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String PREF_FILE_NAME = "PrefFile";
	private int settings_item;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
}
