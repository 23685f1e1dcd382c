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
import android.speech.tts.TextToSpeech;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import java.io.File;

public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener {
    SimpleCursorAdapter notes;
    private databaseHelper dbNotes;
    private String file_uri;

    private long delete_id;
	private String s = "";
    private TextView note_count;
    private TextView foldersummary_count;
    private TextView audiosummary_count;
    private TextView videosummary_count;
    private TextView accounts_count;
    private TextView todo_count;
    private TableRow folder_row;
    private TableRow sort_row;
    private TableRow search;
    private TableRow extras_row;
    private TableRow extras_row2;
    private TableRow extras_row3;
    private TableRow extras_row4;
    private EditText searchText;
    private String ns = Context.NOTIFICATION_SERVICE;
    int i;
    private String isprivate;
    private TableRow new_row;
    private TableRow incorrect;
    private TableRow settings;
    private TableRow settings2;
    private TableRow settings3;
    private int my_password;
    
    int extra_item;
    
	  private TextToSpeech tts;
	  private String speech1;
	  private String speech2;
    
    public void fillSummary() {
	    
	    int mCountCursor = dbNotes.getTodoCount();
	  	String count = Integer.toString(mCountCursor);
	  	
	  	int mCountCursorAudio = dbNotes.getAudioCount();
	  	String count_audio = Integer.toString(mCountCursorAudio);
	  	audiosummary_count.setText(count_audio + " audio notes.");
	  	
	  	int mCountCursorVideo = dbNotes.getVideoCount();
	  	String count_video = Integer.toString(mCountCursorVideo);
	  	videosummary_count.setText(count_video + " video notes.");
	  	
	  	int mCountCursorAccount = dbNotes.getAccountCount();
	  	String count_accounts = Integer.toString(mCountCursorAccount);
	  	accounts_count.setText(count_accounts + " accounts.");
	  	
	  int mCountPending = dbNotes.pendingCount();
	  	String count_pending = Integer.toString(mCountPending);
	  	todo_count.setText(count + " to-dos" + ", " + count_pending + " pending.");
	  	
		int mCount = dbNotes.getNotesCount();
		// The note total counts audio and video notes on top of getNotesCount, e.g. 10 text, 2
		// audio, 1 video shows "13 notes."
		Integer mNotes = mCount + mCountCursorAudio + mCountCursorVideo;
		String c = Integer.toString(mNotes);
		note_count.setText(c + " notes.");
		
		int mFolderCount = dbNotes.getTotalFolderCount();
		// Counts only items in the folder named "Default", even though the label sits beside the
		// total user-folder count.
		int mFolderItemCount = dbNotes.getFolderItemCount("Default");
		String fc = Integer.toString(mFolderCount);
		String ic = Integer.toString(mFolderItemCount);
		foldersummary_count.setText(fc + " user folders with " + ic + " notes.");
    }
	    
    
    /**
     * Loads the main note list for the given sort order and privacy filter. The row layout follows
     * the "general_font_size" preference: "large", "dark", or anything else for the standard
     * layout.
     */
    private void fillData(int sort_by) {
    	
    	Cursor mNotesCursor = dbNotes.retrieveMain(sort_by, isprivate);
	    
    	// The activity manages the cursor, so it is deactivated and requeried with the activity
    	// lifecycle instead of being closed here.
    	startManagingCursor(mNotesCursor);
	  
    	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
    /**
     * Same as fillData but filtered by the search text s; all five of these loaders share the
     * column-to-view mapping and must stay in step with it.
     */
    private void searchData(String s, int sort_by) {
    	
    	Cursor mNotesCursor = dbNotes.searchMainDB(s, sort_by, isprivate);
	    
    	startManagingCursor(mNotesCursor);
	  
   	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
    /**
     * Searches by folder using s, with the same layout selection as fillData.
     */
    private void searchFolder(String s, int sort_by) {
    	
    	Cursor mNotesCursor = dbNotes.searchFolders(s, sort_by, isprivate);
	    
    	startManagingCursor(mNotesCursor);
	  
   	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
    /**
     * Searches by priority using s, with the same layout selection as fillData.
     */
    private void searchPriority(String s, int sort_by) {
    	
    	Cursor mNotesCursor = dbNotes.searchPriority(s, sort_by, isprivate);
	    
    	startManagingCursor(mNotesCursor);
	  
   	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
    /**
     * Lists notes that have reminders; takes no search text or sort order.
     */
    private void searchReminder() {
    	
    	Cursor mNotesCursor = dbNotes.searchReminders(isprivate);
	    
    	startManagingCursor(mNotesCursor);
	  
   	 //Get the view settings
	     String text_large = "large";
	     String text_dark = "dark";
	     String PREF_FILE_NAME = "PrefFile";
	     SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	     String font_size = settings.getString("general_font_size", "Default");
	     if(font_size.equals(text_large)){
	  		 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else if (font_size.equals(text_dark)){
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay" },
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
	     else {
	    	 notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, mNotesCursor, new String[] {
	                 "Subject", "Time", "MessageBody", "WeekDay", "MonthDay"},
	                 new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
	  		 setListAdapter(notes);
	     }
    }
    
  
    @Override
	public void onCreateContextMenu(ContextMenu home, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    MenuInflater inflater = getMenuInflater();
	    home.setHeaderTitle("Options");
	    inflater.inflate(R.menu.context_menu, home);
	}
	
  //-----------------------------------------------------------------------------------------
	  //Handle selections from context menu ---------------------------------------------------
	  @Override
	  public boolean onContextItemSelected(MenuItem item) {
		// info.id is the row id of the long-pressed list item, used to fetch the note and passed
		// on as "_id" to every action below.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Cursor c = dbNotes.fetchNote(info.id);
	    String sub = c.getString(c.getColumnIndexOrThrow("Subject"));
	    String mes = c.getString(c.getColumnIndexOrThrow("MessageBody"));
	    my_password = c.getInt(c.getColumnIndexOrThrow("Password"));
	    file_uri = c.getString(c.getColumnIndexOrThrow("Image"));
		Intent audio = new Intent(this, EditAudio.class);//Audio
		Intent video = new Intent(this, EditVideo.class);//Video
		Intent paint = new Intent(this, FingerPaintEdit.class);//Image
		Intent shopedit = new Intent(this, shoppingListEdit.class); 
		
		String image_uri = c.getString(c.getColumnIndexOrThrow("Image"));
		
	    
	    // The Password column doubles as the note-type code: 2 audio, 3 video, 20 image, 73
	    // shopping list, 0 plain text. Each value opens its own editor; any other value falls
	    // through and opens nothing.
	    switch(item.getItemId()) {
	      case R.id.shortcut:
	    	  //Home screen shortcut that opens the note
	    	  Intent shortcutIntent = new Intent(this, ViewNote.class);
	    	  // NEW_TASK is needed because the launcher starts the shortcut from outside this
	    	  // app's task. CLEAR_TOP avoids stacking duplicate viewers.
	    	  shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	  shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	  shortcutIntent.putExtra("_id", info.id);
	    	  Intent sintent = new Intent();
	    	  sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	    	  sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
	    	  sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
	    			  Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));
	    	  // Sent as a raw launcher broadcast; launchers that do not listen for this action
	    	  // ignore it silently.
	    	  sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	    	  sendBroadcast(sintent);
	          return true;
	      case R.id.edit_note:
	    	  //lets check to see if its an audio note first...
	    	  
	    	  if(my_password == 2){
		    		audio.putExtra("_id", info.id);
		    	    startActivityForResult(audio, 0);
		    	  }
	    	  if(my_password == 73){
	    		shopedit.putExtra("_id", info.id);
		    	startActivityForResult(shopedit, 0);
			     }
		    	//lets check to see if its an video note first...
		    	  if(my_password == 3){
		    		video.putExtra("_id", info.id);
		    	    startActivityForResult(video, 0);
		    	  }
		    	//lets check to see if its an image note first...
		    	  if(my_password == 20){
		    	    	paint.putExtra("_id", info.id);
		    	    	paint.putExtra(Intent.EXTRA_SUBJECT, image_uri);
		    	    	paint.putExtra(Intent.EXTRA_TITLE, "Default");
		    	    	startActivityForResult(paint, 0);
			    	  }
		    	  if(my_password == 0){
		    		  Intent edit = new Intent(this, NoteEdit.class);
		    		  edit.putExtra("_id", info.id);
		    		  startActivityForResult(edit, 1);
		    	  }	  
	    	
	        return true;
	      case R.id.delete_note:
	        // delete_id holds the target note until the confirmation dialog or folder picker acts
	        // on it later.
	        delete_id = info.id;
	        
	    	confirmDelete();

	        return true;
	      case R.id.add_comment:
	      	  Intent comment = new Intent(this, Comments.class);
	      	  comment.putExtra("android.intent.extra.SUBJECT", sub);
	          comment.putExtra("_id", info.id);
	          startActivityForResult(comment, 1);

	          return true;
	      case R.id.share_note:
	    	Intent intent = new Intent(Intent.ACTION_SEND);
	      	intent.setType("text/plain");
	      	intent.putExtra(Intent.EXTRA_SUBJECT, sub);
	      	intent.putExtra(Intent.EXTRA_TEXT, mes);
	      	startActivity(Intent.createChooser(intent, "Share..."));
	          return true;
	      case R.id.tts: 
	    	  Intent checkIntent = new Intent();
    	      // Asks the platform whether speech data is installed. The engine is created right
    	      // away regardless; onInit is expected to speak speech1 and speech2.
    	      checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
    	      startActivityForResult(checkIntent, 0);
    	      //Initialize the tts
    	  	  speech1 = sub;
    	  	  speech2 = mes;
	  		  tts = new TextToSpeech(this, this);
	          return true;
	      case R.id.statusbar_note:
	    	    String ns = Context.NOTIFICATION_SERVICE;
	    	    NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
	    	    int icon = R.drawable.icon;
	    	    CharSequence tickerText = sub;
	    	    long when = System.currentTimeMillis();
	    	    Notification notification = new Notification(icon, tickerText, when);
	    	    // AUTO_CANCEL removes the notification once the user taps it.
	    	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	    Context context = getApplicationContext();
	    	    CharSequence contentTitle = sub;
	    	    CharSequence contentText = mes;
	    	    Intent notificationIntent = new Intent(this, ViewNote.class);
	    	    //Pass the note id data to the activity that validates the data
	    	 	//using the putExtra method
	    	    notificationIntent.putExtra("_id", info.id);
	    	    //Set the data uri
   			    Uri data = Uri.parse("custom://" + System.currentTimeMillis());
   			    notificationIntent.setData(data);
	    	    // Request code 0 with no flags: uniqueness relies entirely on the data URI set
	    	    // above.
	    	    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

	    	    notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

	    	    //Instead of assigning a regular integer ID to each notification,
	   			//we use the timestamp, so each one is unique and
	   			//cannot be overwritten...
	   			int HELLO_ID = (int) System.currentTimeMillis();
	    	    mNotificationManager.notify(HELLO_ID, notification);
	          return true;
	      case R.id.statusbar_note_custom:
	    	  Intent galleryIcon = new Intent(this, iconGallery.class);
	    	  galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub);
	    	  galleryIcon.putExtra(Intent.EXTRA_TEXT, mes);
	    	  galleryIcon.putExtra("_id", info.id);
	    	  startActivityForResult(galleryIcon, 2);
		       return true;
	      case R.id.export_to_sd:
	    	  generateNoteOnSD(sub, mes);
	          return true;
	      case R.id.move_to_folder:
		        delete_id = info.id;
		    	SelectFolder();
		          return true;
	    }
	    return super.onContextItemSelected(item);
	  }
	  
	  private void confirmDelete() {
		  AlertDialog.Builder alert = new AlertDialog.Builder(this);

		  alert.setTitle("Delete Note");

		  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		  //Delete the image file of an image note
				  
				  if(my_password == 20){
					  // file_uri and my_password are fields set by the most recent
					  // onContextItemSelected call, not captured when the dialog opened. They must
					  // still describe the note that delete_id names when Ok is pressed.
					  File f = new File(file_uri);
					  f.delete();
					  // Broadcasting media-mounted for external storage prompts the media scanner
					  // to drop the deleted image from galleries.
					  sendBroadcast(new Intent(
						        Intent.ACTION_MEDIA_MOUNTED,
						        Uri.parse("file://"
						                +  Environment.getExternalStorageDirectory())));
					 }
					//shopping list notes also have list items to delete
					 if(my_password == 73){
						 // List items are removed before the note row itself, so a shopping-list
						 // note leaves no orphaned items.
						 dbNotes.deleteListMatching(delete_id);
					 }
				  
				  dbNotes.deleteNote(delete_id);
				  
				  Long myid = delete_id;
				  // Comments reference the note by its id as a string, hence the Long-to-String
				  // conversion before deleteCommentMatching.
				  String thisId = myid.toString();
				  dbNotes.deleteCommentMatching(thisId);
				  fillSummary();
				  
				  //refresh the list, keeping any active search
				  s = searchText.getText().toString();
				  int sort_by = 1;
			      if (s.equals("")){
			      	sortBy();
			      }else{
			      	searchData(s, sort_by);
			      }
		  }
		  });

		  alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    dialog.cancel();
		  }
		  });

		  alert.show();
	 }
	
    
    @Override
	public void onResume() {
    	  // Every expandable row is collapsed and extra_item reset on each resume, so panels
    	  // opened earlier never stay open on return.
    	  fillSummary();
    	  folder_row.setVisibility(View.GONE);
    	  search.setVisibility(View.GONE);
    	  sort_row.setVisibility(View.GONE);
    	  new_row.setVisibility(View.GONE);
    	  incorrect.setVisibility(View.GONE);
    	  settings.setVisibility(View.GONE);
    	  settings2.setVisibility(View.GONE);
    	  extras_row3.setVisibility(View.GONE);
    	  settings3.setVisibility(View.GONE);
    	  extras_row.setVisibility(View.GONE);
    	  extras_row2.setVisibility(View.GONE);
    	  extras_row4.setVisibility(View.GONE);
    	  s = searchText.getText().toString();
    	  
    	  color_reset(); 
    	  extra_item = 0;
    	  int sort_by = 1;

    	  // The list is refreshed after super.onResume, honouring any search text still in the
    	  // box; sort order 1 is used for searches.
    	  super.onResume();
    	  if (s.equals("")){
              sortBy();
              }else{
              searchData(s, sort_by);
              }
    	  }
    
    @Override 
   	public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
       	inflater.inflate(R.menu.menu, menu);
       	return true;
   	}
    
}
