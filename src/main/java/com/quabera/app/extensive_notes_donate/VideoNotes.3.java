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
import android.speech.tts.TextToSpeech;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Lists video notes with sorting, search, per-note context actions and status-bar shortcuts. It
 * also acts as the text-to-speech init listener for reading a note aloud.
 */
public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener {
	
	
    private String video_stat;
    private String status;
	private String s = "";
    private String PREF_FILE_NAME = "PrefFile";
    private String ns = Context.NOTIFICATION_SERVICE;
    SimpleCursorAdapter notes; 
    private long delete_id;    
    private databaseHelper dbNotes;
    private TextView alpha;
    private TextView note_count;
    private TextView audiosummary_count;
    private TextView videosummary_count;
    private TextView todo_count;
    private TextView accounts_count;
    private TextView foldersummary_count;
    int i;
    private EditText searchText;
    private TableRow sort_row, new_row, incorrect, extras_row, extras_row2, extras_row3, search, settings, settings2, settings3, folder_row, extras_row4;
    private LinearLayout bottom_bar1;
    // 1 while the search bar is shown
    int a;
    private String speech1;
    private String speech2;
    private TextToSpeech tts;
    private int extra_item;
   
    

	
	/**
	 * Loads the list in the given sort order, using the "=3" filter fragment passed to
	 * retrieveAll. The cursor is managed by the activity, so its lifecycle follows the activity.
	 */
	private void fillData(int sortOrderNumber) {
		// Get all of the notes from the database and create the item list
		Cursor notesCursor = dbNotes.retrieveAll(sortOrderNumber, "=3");
		startManagingCursor(notesCursor);
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// general_font_size selects the row layout: "large" or "dark" get their own layouts, and
		// any other value, including a missing key, gets the standard one. All three layouts must
		// define the five view ids bound below.
		String sizePreference = prefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
			
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
						notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
						new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
				setListAdapter(notes);
			
		}		
    }
	
	/**
	 * Searches within folders matching args. It also applies the "show_private" filter fragment,
	 * which defaults to "!=1" when the preference is unset.
	 */
	private void searchFolder(String args, int sortOrderNumber) {
		// Get all of the notes from the database and create the item list
		SharedPreferences statPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String showthis = statPref.getString("show_private", "!=1"); 
		Cursor notesCursor = dbNotes.searchFolders(args, sortOrderNumber, showthis);
		startManagingCursor(notesCursor);
		//create the item list
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        String sizePreference = getPrefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
			
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
						notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
						new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
				setListAdapter(notes);
			
		}		
    }
    
    /**
     * Fills the summary panel from database counts. It runs on every resume and after a delete so
     * the numbers stay current.
     */
    public void fillSummary () {
    	int todo_int = dbNotes.getTodoCount();
    	String todo_s = Integer.toString(todo_int);
    	/* audio count*/
    	int audio_int = dbNotes.getAudioCount();
    	String audio_s = Integer.toString(audio_int);
    	audiosummary_count.setText (audio_s + " audio notes.");  
    	int video_int = dbNotes.getVideoCount();
    	String video_s = Integer.toString(video_int);
    	videosummary_count.setText (video_s + " video notes.");  
    	int accounts_int = dbNotes.getAccountCount();
    	String accounts_s = Integer.toString(accounts_int);
    	accounts_count.setText (accounts_s + " accounts.");  
    	/* to-dos */
    	int pending_int2 = dbNotes.pendingCount();
    	String pending_s2 = Integer.toString(pending_int2);
    	todo_count.setText (todo_s + " to-dos, " + pending_s2 + " pending.");
    	/* summary */
        int notes_int = dbNotes.getNotesCount();
        // The total counts plain notes plus audio and video notes. To-dos and accounts are
        // reported on their own lines.
        Integer all_entries = notes_int + audio_int + video_int;
        String notes_all = Integer.toString(all_entries);
    	note_count.setText (notes_all + " notes.");
    	/* folder */
    	int folder_count = dbNotes.getTotalFolderCount();
    	// The folder line shows the number of user folders and the item count of the folder named
    	// "Default".
    	int foldercount = dbNotes.getFolderItemCount("Default");
    	String fold_count =  Integer.toString(folder_count);
    	String fold_number = Integer.toString(foldercount);
    	foldersummary_count.setText (fold_count + " user folders with " + fold_number + " notes.");
    	
    }
    
    /**
     * Searches the notes for args in the given sort order, limited by the same "=3" filter used by
     * fillData.
     */
    private void searchData(String args, int sortOrderNumber) {
    	String thismedia = "=3"; 
		// Get all of the notes from the database and create the item list
		Cursor notesCursor = dbNotes.searchDB(args, sortOrderNumber, thismedia);
		startManagingCursor(notesCursor);
		//create the item list
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        String sizePreference = getPrefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        }
    }
    
    /**
     * Same as searchData, but it matches on priority through searchPriority.
     */
    private void searchPriority(String args, int sortOrderNumber) {
    	String thismedia = "=3";
		// Get all of the notes from the database and create the item list
		Cursor notesCursor = dbNotes.searchPriority(args, sortOrderNumber, thismedia);
		startManagingCursor(notesCursor);
		//create the item list
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        String sizePreference = getPrefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
     
        }
    }
    
    /**
     * Lists entries that have reminders. It takes no sort order.
     */
    private void searchReminder() {
    	String thismedia = "=3";
		// Get all of the notes from the database and create the item list
		Cursor notesCursor = dbNotes.searchReminders(thismedia);
		startManagingCursor(notesCursor);
		//create the item list
		String PREF_FILE_NAME = "PrefFile";
        SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        String sizePreference = getPrefs.getString("general_font_size", "Default");
        if (sizePreference.equals("large")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else if (sizePreference.equals("dark")) {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
        } else {
        	notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
        			notesCursor, new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"},
        			new int[] { R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek} );
        	setListAdapter(notes);
     
        }
    }
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { 
        MenuInflater inflater = getMenuInflater(); 
        menu.setHeaderTitle("Options"); 
        inflater.inflate(R.menu.context_menu, menu); 
    }
	
    @Override
    public boolean onContextItemSelected(MenuItem item) { 
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The note is loaded before the switch because several actions use its subject and body.
        // That read happens even for items that use neither.
        Cursor c = dbNotes.fetchNote(info.id);
		String sub = c.getString(c.getColumnIndexOrThrow("Subject"));
		String mes = c.getString(c.getColumnIndexOrThrow("MessageBody"));
		
		switch(item.getItemId()) { 
	        case R.id.shortcut:
	        	Intent shortcutIntent = new Intent(this, ViewVideoNote.class);			
				shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				shortcutIntent.putExtra("_id", info.id); 				
				Intent sintent = new Intent();
				sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
				sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
					      Intent.ShortcutIconResource.fromContext(this,R.drawable.icon));
				// The shortcut is requested by broadcasting the launcher's install action. The
				// shortcut opens ViewVideoNote for this note id, with CLEAR_TOP so an existing
				// instance is brought forward.
				sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
				sendBroadcast(sintent);
	        	return true; 
	        case R.id.tts:
	        	Intent checkIntent = new Intent();
	            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
	            // Request code 0 starts the TTS data check. It shares code 0 with the add_note
	            // request.
	            startActivityForResult(checkIntent, 0); 
	            // Subject and body are stored in fields before the engine is created. The text is
	            // needed later, when initialisation completes through this activity's
	            // OnInitListener.
	            speech1 = sub;
	    		speech2 = mes;
	    		tts = new TextToSpeech(this, this);
	    		return true;
	        case R.id.edit_note:
	        	Intent intent_edit = new Intent(this, EditVideo.class);
	        	intent_edit.putExtra("_id", info.id);
	    		startActivityForResult(intent_edit, 1);
	        	return true; 
	        case R.id.delete_note:
	        	// The id is kept in a field because the delete dialog's click listener runs after
	        	// this method has returned.
	        	delete_id = info.id;
	        	confirmDelete();
	        	return true; 
	        case R.id.add_comment:
	        	Intent intent_comment = new Intent(this, Comments.class);
	        	intent_comment.putExtra(Intent.EXTRA_SUBJECT, sub);	
	        	intent_comment.putExtra("_id", info.id);
	        	startActivityForResult(intent_comment, 1);
	        	return true; 
	        case R.id.share_note:
	        	Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT, sub);
				share.putExtra(Intent.EXTRA_TEXT, mes);
				startActivity(Intent.createChooser(share, "Share..."));
	        	return true; 
	        case R.id.statusbar_note:
	        	String ns = Context.NOTIFICATION_SERVICE;
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
				int icon = R.drawable.icon;
				CharSequence tickerText = sub;
				long when = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText, when);
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				Context context = getApplicationContext(); 
				CharSequence contentTitle = sub;
				CharSequence contentText = mes;
				Intent notificationIntent = new Intent(this, ViewVideoNote.class);
				notificationIntent.putExtra("_id", info.id);
				// Each notification gets a unique data URI because PendingIntents match on data
				// but not on extras. With request code 0 for all of them, notifications from
				// different notes would otherwise share one PendingIntent, and every one would
				// open the same "_id".
				notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
				notification.setLatestEventInfo(context, 
						contentTitle, contentText, contentIntent);
				// The notification id is taken from the clock so each note posted to the status
				// bar gets its own slot instead of replacing the previous one. Truncating the long
				// to int only has to keep ids distinct; the value has no other meaning.
				final int HELLO_ID = (int) System.currentTimeMillis();
				mNotificationManager.notify(HELLO_ID, notification);
				return true;
	        case R.id.statusbar_note_custom:
	        	Intent galleryIcon = new Intent(this, viewVideoGallery.class);
				galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub);
				galleryIcon.putExtra(Intent.EXTRA_TEXT, mes);
				galleryIcon.putExtra("_id", info.id);
				startActivityForResult(galleryIcon, 2);
				return true;
	        case R.id.export_to_sd:
	        	generateNoteOnSD(sub, mes);
	        	return true;
	        case R.id.move_to_folder:
	        	// move_to_folder reuses delete_id to pass the selected note to SelectFolder.
	        	delete_id = info.id;
	        	SelectFolder();
	        	return true; 
	        default: 
	            return super.onContextItemSelected(item); 
	    }    
    }
	
	@Override
	public boolean onMenuItemSelected (int featureId, MenuItem item) {
		// The search text is read before the switch so that every sort choice below keeps the
		// current filter. An empty string means show everything.
		s = searchText.getText().toString();
		switch (item.getItemId()) {
		case R.id.alpha:
			int choice_final2 = 2;
	    	if (s.equals("")){
	    		fillData(choice_final2);
	    	} else {
	    		searchData(s, choice_final2);
	    	}
			return true;
		case R.id.show_panel:
			bottom_bar1.setVisibility(View.VISIBLE);
        	SharedPreferences panelPref2 = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			panelPref2.getString("Panel", "off");
			SharedPreferences.Editor panel_edit2 = panelPref2.edit();
			panel_edit2.putString("Panel", "off");
			panel_edit2.commit();	
			return true;
		case R.id.search_bar:
			// a toggles between 0 (hidden) and 1 (shown). onResume hides the bar but leaves a
			// unchanged, so the next press may hide a bar that is already hidden.
			if (a == 0) {
	        	search.setVisibility(View.VISIBLE);
	        	a = 1;
	        } else {
	        	search.setVisibility(View.GONE);
	        	a = 0;
	        }
			return true;
        case R.id.add_note:
        	Intent intent = new Intent(this, NewVideo.class);
    		startActivityForResult(intent, 0);
        	return true;
        case R.id.oldest_first:
        	int choice_final3 = 3;
        	if (s.equals("")){
	    		fillData(choice_final3);
	    	} else {
	    		searchData(s, choice_final3);
	    	}
        	return true;
        case R.id.newest_first:
        	int choice_final4 = 4;
        	if (s.equals("")){
	    		fillData(choice_final4);
	    	} else {
	    		searchData(s, choice_final4);
	    	}
        	return true;
        case R.id.status_entry:
        	SharedPreferences statPref2 = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			status = statPref2.getString("video_status_preference", video_stat);
	
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			
			// The "video_status_preference" flag stops the entry from being posted twice. status
			// is null when the key is missing and video_stat is unset, and that counts as not
			// shown.
			if (status == null || status.equals("false")) {
				final SharedPreferences.Editor editor2 = statPref2.edit();
				editor2.putString("video_status_preference", "true");
				editor2.commit();
				
				int icon = R.drawable.icon;
				CharSequence tickerText = "New Video Note";
				long when = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText, when);
				// FLAG_NO_CLEAR keeps the entry through "clear all", so the remove_status_bar menu
				// item is the way it goes away.
				notification.flags |= Notification.FLAG_NO_CLEAR;
				Context context = getApplicationContext();
				CharSequence contentTitle = "New Video Note";
				CharSequence contentText = "Add new video note entry.";
				Intent notificationIntent = new Intent(this, NewVideo.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
				
				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
				// This notification uses the fixed id 4 so that remove_status_bar can cancel it
				// with cancel(4). The two numbers must stay equal.
				final int HELLO_ID = 4;
				mNotificationManager.notify(HELLO_ID, notification);
			}
        	return true;
        case R.id.status_entry_custom:
        	SharedPreferences statsPref2 = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			status = statsPref2.getString("video_status_preference", video_stat);
			// This uses the same flag as status_entry, so only one of the two status-bar entries
			// can be turned on until remove_status_bar resets it.
			if (status == null || status.equals("false")) {
				final SharedPreferences.Editor editor3 = statsPref2.edit();
				editor3.putString("video_status_preference", "true");
				editor3.commit();
				
				Intent galleryIcon = new Intent(this, VideoGallery.class);
				startActivityForResult(galleryIcon, 2);
			}
        	return true;
        case R.id.remove_status_bar:
        	SharedPreferences statusPref2 = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			NotificationManager statusManager = (NotificationManager) getSystemService(ns);
			status = statusPref2.getString("video_status_preference", video_stat);
			// Comparing from the literal side tolerates a null status. Nothing is cancelled unless
			// the flag says the entry was shown.
			if ("true".equals(status)) {
				final SharedPreferences.Editor editor = statusPref2.edit();
				editor.putString("video_status_preference", "false");
				editor.commit();
				statusManager.cancel(4);
			}
        	return true;
        case R.id.shortcut2:
        	// The activity-level shortcut opens this list, not a single note, so it carries no
        	// "_id".
        	Intent shortcutIntent2 = new Intent(this, VideoNotes.class);			
			shortcutIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			shortcutIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Intent sintent2 = new Intent();
			sintent2.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent2);
			sintent2.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Video");
			sintent2.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
				      Intent.ShortcutIconResource.fromContext(this,R.drawable.icon));
			sintent2.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
			sendBroadcast(sintent2);
        	return true; 
        } 
        return super.onMenuItemSelected(featureId, item);
	}
    
    private void confirmDelete() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Delete Note");
       
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
       	  // The note is deleted first, and then its comments, which are matched by the note id as
       	  // a string. The summary is refreshed before the list so the counts reflect the deletion.
       	  dbNotes.deleteNote(delete_id);
       	  Long myid = delete_id;
       	  String thisId = myid.toString();
       	  dbNotes.deleteCommentMatching(thisId);
       	  fillSummary();
       	  s = searchText.getText().toString();
   		  int orderNumber = 1;
   		  // An empty search box restores the saved sort through sortBy(). Otherwise the current
   		  // search is re-run with order 1 so the list keeps its filter.
   		  if (s.equals("")){
   			  sortBy();
	    	} else {
	    		searchData(s, orderNumber);
	    	}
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
	
	/**
	 * All panels are collapsed on every return to the activity, so rows opened earlier do not
	 * reappear. The search text is read here, before the list is rebuilt.
	 */
	@Override
    public void onResume() {
        fillSummary();
        folder_row.setVisibility(View.GONE);
        search.setVisibility(View.GONE);
        sort_row.setVisibility(View.GONE);
        new_row.setVisibility(View.GONE);
        incorrect.setVisibility(View.GONE);
        s = searchText.getText().toString();
        search.setVisibility(View.GONE);
        settings.setVisibility(View.GONE);
        extras_row2.setVisibility(View.GONE);
        extras_row3.setVisibility(View.GONE);
        extras_row.setVisibility(View.GONE);
        settings.setVisibility(View.GONE);
        settings2.setVisibility(View.GONE);
        settings3.setVisibility(View.GONE);
        extras_row4.setVisibility(View.GONE);
        color_reset();
        extra_item = 0;
        int orderNumber = 1;
        // super.onResume() runs before the list is refilled. The list then follows the search box
        // exactly as after a delete.
        super.onResume();
		if (s.equals("")){
			sortBy();
    	} else {
    		searchData(s, orderNumber);
    	}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
         MenuInflater inflater = getMenuInflater();
         inflater.inflate(R.menu.audio_menu, menu);
         return true;
    }
}
