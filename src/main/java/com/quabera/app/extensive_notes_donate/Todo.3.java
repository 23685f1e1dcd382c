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
import android.os.Build;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class Todo extends ListActivity {

	
	/* Declare simple cursor adapter */
	SimpleCursorAdapter todo;	
	/* Declare task cursor */
	Cursor todoCursor;	
	/* Database Helper */
	private databaseHelper dbNotes;
	
	
	private TextView new_todo;

	
	private long delete_id; 				// delete todo entry
	private String sub, mes;				// store key strings
		
	/* Status bar notification preference string */
	private String todo_status;				
	/* Status bar notification  short string */
	private String status;
	/* Android Notification Manager*/
	private String ns = Context.NOTIFICATION_SERVICE;
	
	private LinearLayout bottom_bar; 
	
	/* Text views for summary */	
	private TextView todo_count;			// number of todos and pending todos 
	private TextView note_count;					// number of notes 
	private TextView foldersummary_count;
	private TextView accounts_count;
	private TextView videosummary_count;
	private TextView audiosummary_count;	
	
	/* Preference string */
	private String PREF_FILE_NAME = "PrefFile";
	
	/* Store SDK version */
    private int sdk = new Integer(Build.VERSION.SDK);
	
	   
	/** fill todo cursor and populate 
	 */  
	private void fillData() { 
		// fetch todo data		
		// list all of the todo items
		todoCursor = dbNotes.getTodoKey();   
		// A managed cursor is closed and requeried with the activity lifecycle, so the delete
		// dialog can simply call requery on it.
		startManagingCursor(todoCursor);
		
		// The layout is picked from the "general_font_size" preference; any value other than
		// "large" or "dark", including the "Default" fallback, uses the normal layout.
		SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		//Get font size
	    String font_size = prefs.getString("general_font_size",  "Default");

	    // Check if large is to be used.    
	    if (font_size.equals("large")) {
	    	// use large layout
			todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
					todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			// The column list and the view id list are matched by position, so both arrays must
			// stay the same length and in the same order.
			setListAdapter(todo);
	    } else if (font_size.equals("dark")){
	    	// use ambient layout 
	    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
					todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			setListAdapter(todo);
	    }else {
		// set todo adapter 
		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
				todoCursor, 
				new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
				new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
		setListAdapter(todo);
	    }
	}	
    
	/*
	 *Fill Todo data using priority  
	 */ 
    private void searchtodoPriority(String local_notes_search, int local_priority) { 
    		// list the matching todo items
			todoCursor = dbNotes.searchtodoPriority(local_notes_search, local_priority);   
			// make local cursor managed 
			startManagingCursor(todoCursor);
    		// add items to todo list
			SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			//Get font size
		    String font_size = prefs.getString("general_font_size",  "Default");

		    // Check if large is to be used.    
		    if (font_size.equals("large")) {
		    	// use large layout
				todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else if (font_size.equals("dark")){
		    	// use ambient layout 
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else {
    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
    				todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			setListAdapter(todo);
		    }
	}	
    
	/*
	 *Fill Todo data using reminder  
	 */ 
    private void searchtodoReminder() { 
    		// list the todo items with reminders
			todoCursor = dbNotes.searchtodoReminders();   
			// make local cursor managed 
			startManagingCursor(todoCursor);			
    		// add items to todo list
			SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			//Get font size
		    String font_size = prefs.getString("general_font_size",  "Default");

		    // Check if large is to be used.    
		    if (font_size.equals("large")) {
		    	// use large layout
				todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else if (font_size.equals("dark")){
		    	// use ambient layout 
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else {
    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
    				todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			setListAdapter(todo);
		    }
	}	

    /*
	 *Fill Todo data using local search  
	 */ 
    private void searchtodoData(int local_priority) { 
    		// list the matching todo items
			todoCursor = dbNotes.searchtodoDB(local_priority);   
			// make local cursor managed 
			startManagingCursor(todoCursor);
    		// add items to todo list
			SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			//Get font size
		    String font_size = prefs.getString("general_font_size",  "Default");

		    // Check if large is to be used.    
		    if (font_size.equals("large")) {
		    	// use large layout
				todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else if (font_size.equals("dark")){
		    	// use ambient layout 
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else {
    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
				todoCursor, 
				new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
				new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
		setListAdapter(todo);
		    }
	}	


    /*
	 * Fill Todo data by status  
	 */ 
    private void searchtodoStatus(int local_status) { 
    		// list the todo items with the given status
			todoCursor = dbNotes.searchtodoStatus(local_status);   
			// make local cursor managed 
			startManagingCursor(todoCursor);
    		// add items to todo list
			SharedPreferences prefs  = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			//Get font size
		    String font_size = prefs.getString("general_font_size",  "Default");

		    // Check if large is to be used.    
		    if (font_size.equals("large")) {
		    	// use large layout
				todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_large,
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else if (font_size.equals("dark")){
		    	// use ambient layout 
		    	todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main_ambient, 
						todoCursor, 
						new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
						new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
				setListAdapter(todo);
		    } else {
    		todo = new TaskSimpleCursorAdapter(this, R.layout.todo_list_item_main, 
    				todoCursor, 
					new String[] {"Subject", "Time", "WeekDay", "MonthDay", "Percent", "Status"}, 
					new int[] {R.id.text1, R.id.text2, R.id.textDay, R.id.textDayOfWeek, R.id.text3, R.id.complete_status});
			setListAdapter(todo);
		    }
	}	 

    /*
	 *  Display the  number in the database
	 */
	public void fillSummary () {
		/* Set total todo entries */
		Integer todo_entries;
		// count the items in the todo list
		todo_entries = dbNotes.getTodoCount();
	    // change to strings
		String todo_entries2 = Integer.toString(todo_entries);	
		
		Integer audio_entries;
		// count the audio notes
		audio_entries = dbNotes.getAudioCount();
	    // change to strings
		String audio_entries2 = Integer.toString(audio_entries);	
		// set the audio count label
		audiosummary_count.setText(audio_entries2 + " audio notes.");
		Integer video_entries;
		// count the video notes
		video_entries = dbNotes.getVideoCount();
	    // change to strings
		String video_entries2 = Integer.toString(video_entries);	
		// set the video count label
		videosummary_count.setText(video_entries2 + " video notes.");
	    
		// count the accounts.
		Integer accounts_entries;
		accounts_entries = dbNotes.getAccountCount();
	    // change to strings
		String accounts_entries2 = Integer.toString(accounts_entries);	
		// set the accounts count label
		accounts_count.setText(accounts_entries2 + " accounts.");		
		
		/* Calculate the pending tasks */	
		Integer todo_pending;
		// count the pending items in the todo list
		todo_pending = dbNotes.pendingCount();
	    // change to strings
		String todo_pending2 = Integer.toString(todo_pending);		
		// set the todo count label
		todo_count.setText(todo_entries2 + " to-dos, " + todo_pending2 + " pending.");      
		
		/* Set total notes  */
		Integer number_entries;
		// count the items in the note list
		number_entries = dbNotes.getNotesCount();
		// add the audio and video notes
		number_entries = number_entries + audio_entries + video_entries;
	    // change to strings
		String number_entries2 = Integer.toString(number_entries);		
		// display number in bottom of screen label
		note_count.setText(number_entries2 + " notes.");	      	
        
		// set folder totals
		// count the user folders
		Integer folder_entries  = dbNotes.getTotalFolderCount();
		
		// count the items in the folder list
		Integer folderitem_entries  = dbNotes.getFolderItemCount("Default");
		
		//Set strings
		String folder_entries2 = Integer.toString(folder_entries);
		String folderitem_entries2 = Integer.toString(folderitem_entries);
		
		// set the folder summary label
		foldersummary_count.setText(folder_entries2 + " user folders with " + folderitem_entries2+ " notes.");
	}		
	
	
	/* When an item in the list is clicked, display contents */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	        super.onListItemClick(l, v, position, id);

	        Intent i;
	        // sdk specific call
	        if(sdk<5) {
	        	i = new Intent(this, todo_edit_old.class);
	        }else {
	        	// sdk specific call
	        	i = new Intent(this, todo_edit.class);
	        }
	        // The edit screen receives the row id; request code 1 marks the result as coming from
	        // an edit.
	        i.putExtra("_id", id);
	        i.putExtra("Subject", "Subject");
	        // Request codes here: 0 for a new to-do, 1 for editing, 2 for the icon gallery
	        // screens.
	        startActivityForResult(i, 1);
	}	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    MenuInflater inflater = getMenuInflater();
	    menu.setHeaderTitle("Options");
	    inflater.inflate(R.menu.todo_main_popup, menu);
	    }
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The row is read before the switch so sub and mes are ready for every menu action,
		// including delete, notification and icon paths.
		Cursor c = dbNotes.fetchTodoKey(info.id);				
		  			
		 // Get the subject and message
		  sub = c.getString(c.getColumnIndexOrThrow("Subject"));
		  // The "Percent" column becomes the notification body text, not a message field.
		  mes = c.getString(c.getColumnIndexOrThrow("Percent"));  
	    switch (item.getItemId()) {
	    
        case R.id.delete_todo:
        	// store id for delete
        	delete_id = info.id;
        	// delete item
        	confirmDelete();
            return true;
        
        case R.id.shortcut:
        	// create intent
        	Intent shortcutIntent = new Intent(this, todo_edit.class);
        	// NEW_TASK with CLEAR_TOP lets the launcher start the edit screen from outside the app
        	// without stacking copies on an existing one.
        	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	shortcutIntent.putExtra("_id",info.id);
        	// create shortcut
        	Intent sintent = new Intent();
        	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
        	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        	Intent.ShortcutIconResource.fromContext(
        	this, R.drawable.icon));
        	// This broadcast asks the home screen to add a shortcut; it only works with launchers
        	// that listen for this action.
        	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        	sendBroadcast(sintent);	
        	return true;
            
        case R.id.statusbar_note:
        	// create status bar notification
        	String ns = Context.NOTIFICATION_SERVICE;
        	NotificationManager mNotificationManager =(NotificationManager) getSystemService(ns);
            int icon = R.drawable.icon;        	
            CharSequence tickerText = sub;
            CharSequence contentText = mes;
            long when = System.currentTimeMillis();
        	Notification notification = new Notification(icon, tickerText, when);
        	// AUTO_CANCEL removes the entry once the user taps it, unlike the permanent "New
        	// To-do" entry.
        	notification.flags |= Notification.FLAG_AUTO_CANCEL;
        	Context context = getApplicationContext();
        	Intent notificationIntent = new Intent(this, todo_edit.class);
        	notificationIntent.putExtra("_id",info.id);
            // The data URI carries the current time so each notification intent differs by more
            // than its extras; otherwise getActivity with request code 0 and flags 0 would hand
            // back the existing PendingIntent with the first item's "_id", and every notification
            // would open the same to-do.
            notificationIntent.setData(Uri.parse("custom://"+System.currentTimeMillis()));
        	PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        	notification.setLatestEventInfo(context, sub, contentText, contentIntent);
        	// set the id
        	final int HELLO_ID = (int)System.currentTimeMillis();
        	mNotificationManager.notify(HELLO_ID, notification);
        	return true;

        case R.id.statusbar_note_custom:
        	// Create gallery intent
        	Intent galleryIcon = new Intent(this, todoIcon.class);
        	galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub);
        	galleryIcon.putExtra(Intent.EXTRA_TEXT, mes);
        	galleryIcon.putExtra("_id",info.id);
        	// call update icon notes for return
        	startActivityForResult(galleryIcon, 2);  
        	return true;

        default:
            return super.onContextItemSelected(item);
	    }
	}
	
	// comfirm the delete
	private void confirmDelete() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Delete To-Do");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
			    // If the ok button is clicked, delete the item
			    dbNotes.deleteMatching(sub);
			    // delete_id is a field because the dialog callback runs after
			    // onContextItemSelected has returned; the click handler reads it at that later
			    // time.
			    dbNotes.deleteTodoKey(delete_id);
			    // fill todo summary
			    fillSummary();
				// fill todo data
				todoCursor.requery();
		  }
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
			  dialog.cancel();
		  }
		});

		alert.show();	
	}

	/* Display options menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.todo_option_menu, menu);
	    return true;
	}
	
	/*
	 * Manage option menu options 
	 */	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    switch (item.getItemId()) {
            case R.id.new_todo:
            	// create a new todo entry
        		Intent i = new Intent(this, new_todo.class);
                startActivityForResult(i, 0);
                return true;
                
            case R.id.show_panel:
	            	// show the bottom bar
	        		bottom_bar.setVisibility(View.VISIBLE);

	        		// set the preferences
	    			SharedPreferences statsPref2 = getSharedPreferences (PREF_FILE_NAME,MODE_PRIVATE);
	    			
	    			// get status string from pref file
	    			String final_panel = statsPref2.getString("Panel", "off");
	    			// change back to default in thise case
	    			SharedPreferences.Editor statusEditor2 = statsPref2.edit(); 
	    			// The "Panel" preference is reset to "off" each time the bar is shown, so the
	    			// choice is not kept across launches.
	    			statusEditor2.putString("Panel", "off");
	    			statusEditor2.commit();
	        	return true; 
            case R.id.status_entry: 
            	// Get preferences
    			SharedPreferences statPref = getSharedPreferences (PREF_FILE_NAME,MODE_PRIVATE);
    			// get the status
    			status = statPref.getString("todo_status_preference", todo_status);
    			
        		// setup notification manager
        		NotificationManager mNotificationManager =(NotificationManager) getSystemService(ns);
        		
                // Create new status bar notification 
                if(status == null || status.equals("false")) {
		            // set the preferences
        			SharedPreferences.Editor statusEditor = statPref.edit(); 
        			// The flag is written before the notification is shown and is what stops a
        			// second tap from posting a duplicate; it only returns to "false" through the
        			// "remove_status_bar" option.
        			statusEditor.putString("todo_status_preference", "true");
        			statusEditor.commit();
                    int icon = R.drawable.icon;        	
                    CharSequence tickerText = "New To-do";
                    CharSequence contentText = "Add new to-do entry.";
                    long when = System.currentTimeMillis();
                	Notification notification = new Notification(icon, tickerText, when);
                	// Set behaviour
                	notification.flags |= Notification.FLAG_NO_CLEAR;
                	// Set activity
                	Context context = getApplicationContext();
                	Intent notificationIntent = new Intent(this, new_todo.class);
                	PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
                	// Set info
                	notification.setLatestEventInfo(context, tickerText, contentText, contentIntent);
                	// show the note
                	mNotificationManager.notify(3, notification);
                } 
        		return true;
        		
        		
        	case R.id.status_entry_custom: 
        		// Get preferences
    			SharedPreferences statsPref = getSharedPreferences (PREF_FILE_NAME,MODE_PRIVATE);
    			// get the status
    			status = statsPref.getString("todo_status_preference", todo_status);
    		    // if item not allready displayed, display it
                if(status == null || status.equals("false")) {
		            // set the preferences
        			SharedPreferences.Editor statusEditor = statsPref.edit(); 
        			// This shares the same flag as the plain status entry, so only one of the two
        			// kinds can be active at a time; the flag is set even though the icon is
        			// chosen later in the gallery activity.
        			statusEditor.putString("todo_status_preference", "true");
        			statusEditor.commit();
                	// Create gallery intent
                	Intent galleryIcon2 = new Intent(this, TodoMainGallery.class);
                	// call update icon notes for return
                	startActivityForResult(galleryIcon2, 2);
                }    
        		return true;
        		
        	case R.id.remove_status_bar:
    			// Get preferences
    			SharedPreferences statusPref = getSharedPreferences (PREF_FILE_NAME,MODE_PRIVATE);
        		// setup notification manager
        		NotificationManager notification =(NotificationManager) getSystemService(ns);
    			// get the status
   	     		status = statusPref.getString("todo_status_preference", todo_status);
	            // Comparing from the literal side keeps this from throwing when no preference was
	            // ever stored and the fallback field is null.
	            if("true".equals(status)) {
	            	// set the preferences
	    			SharedPreferences.Editor statusEditor = statusPref.edit(); 
	    			statusEditor.putString("todo_status_preference", "false");
	    			statusEditor.commit();
	            	// remove notification
	            	notification.cancel(3);
	            }			
			return true;
			
        	case R.id.shortcut2:
            	// create intent
            	Intent shortcutIntent = new Intent(this, Todo.class);
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	// create shortcut
            	Intent sintent = new Intent();
            	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive To-do");
            	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
            	Intent.ShortcutIconResource.fromContext(
            	this, R.drawable.icon));
            	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            	sendBroadcast(sintent);	
            	return true;
        		
            default:
            	return super.onMenuItemSelected(featureId, item);
	    }   
	}

      
}
