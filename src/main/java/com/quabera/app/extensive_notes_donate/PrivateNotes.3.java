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
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * List screen for notes, with a summary panel of counts, sort and search options, and a long-press
 * menu for speaking, editing, deleting, sharing, exporting or pinning a note to the status bar.
 */
public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {

	private databaseHelper dbNotes;
	
	private TextToSpeech tts;

	private TextView foldersummary_count;
	
	private TextView privatesummary_count;
	private TextView audiosummary_count;
	private TextView videosummary_count;
	private TextView todo_count;
	private TextView note_count;
	private TextView accounts_count;
	
	private EditText searchText;
	
	private TableRow sort_row;    
	
	private TableRow new_row;    
	
	// search bar visibility toggle: 0 hidden, 1 shown
	int a;
	
	private LinearLayout bottom_bar1;
	
	private String PREF_FILE_NAME="PrefFile";
	
	private TableRow search;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private TableRow folder_row;
	
	private TableRow extras_row;
	private TableRow extras_row2;
	private TableRow extras_row3;
	private TableRow extras_row4;
	
	private int extra_item;

	private long delete_id;
	
	private String s="";
	
	private String speech1;
	private String speech2;
	
	SimpleCursorAdapter notes;
	
	int i;



	private String ns = Context.NOTIFICATION_SERVICE;
	
	private void fillData(int which) {
		
		// Condition suffix handed to the helper query. Every list and search here passes "=1",
		// except searchFolder, which reads "show_private" and falls back to "!=1".
		String p = "=1";
		
		Cursor notesCursor = dbNotes.retrieveAll(which,p);
		
		// Hands the cursor to the activity so it is deactivated and requeried with the activity's
		// lifecycle.
		startManagingCursor(notesCursor);
	
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		// Only "large" and "dark" pick other layouts. Any other value, including the "Default"
		// fallback, uses the normal item layout.
		String font_size = settings.getString("general_font_size", "Default");
	
		if (font_size.equals("large")) {

		// The column names and view ids pair up by position, so both arrays must stay the same
		// length and in the same order.
		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		}
		
	}
	
	private void searchFolder(String word,int which) {
		
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		
		String func = settings.getString("show_private", "!=1");
		
		Cursor notesCursor = dbNotes.searchFolders(word,which,func);
		
		startManagingCursor(notesCursor);
	
		
		SharedPreferences settings1 = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings1.getString("general_font_size", "Default");
		
		// Same layout choice as fillData. Only the cursor source differs.
		if (font_size.equals("large")) {

		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
		}
		
		
	}

	public void fillSummary() {
		
		int to_dos = dbNotes.getTodoCount();
		String to_dos1 = Integer.toString(to_dos);
		
		int audio = dbNotes.getAudioCount();
		String audio1 = Integer.toString(audio);
		audiosummary_count.setText(audio1 + " audio notes.");
		
		int cpriv = dbNotes.getPrivateCount();
		String cpriv1 = Integer.toString(cpriv);
		privatesummary_count.setText(cpriv1 + " private notes.");
		
		int video = dbNotes.getVideoCount();
		String video1 = Integer.toString(video);
		videosummary_count.setText(video1 + " video notes.");
		
		int accounts = dbNotes.getAccountCount();
		String accounts1 = Integer.toString(accounts);
		accounts_count.setText(accounts1 + " accounts.");
		
		int pending = dbNotes.pendingCount();
		String pending1 = Integer.toString(pending);
		
		todo_count.setText(to_dos1 + " to-dos, " + pending1 + " pending.");
		
		int cnsummary = dbNotes.getNotesCount();
		// The note total adds audio, video and private counts on top of the plain note count. For
		// example, 5 plain, 2 audio, 1 video and 3 private show "11 notes."
		cnsummary = cnsummary+audio+video+cpriv;
		String cnsummary1 = Integer.toString(cnsummary);
		
		note_count.setText(cnsummary1 + " notes.");
		
		int folders = dbNotes.getTotalFolderCount();
		// Only items in the folder named "Default" are counted here, while the first number counts
		// all user folders.
		int folderitems = dbNotes.getFolderItemCount("Default");
		String folders1 =Integer.toString(folders);
		String folderitems1 = Integer.toString(folderitems);
		
		foldersummary_count.setText(folders1 + " user folders with " + folderitems1 + " notes.");
		
	}
	
	private void searchData(String word,int which) {
		
		String p = "=1";
		Cursor notesCursor = dbNotes.searchDB(word,which,p);
		
		startManagingCursor(notesCursor);
	
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings.getString("general_font_size", "Default");
	
		if (font_size.equals("large")) {

		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
		}
	}
	
	private void searchPriority(String word,int which) {
		
		String p = "=1";
		Cursor notesCursor = dbNotes.searchPriority(word,which,p);
		
		startManagingCursor(notesCursor);
	
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings.getString("general_font_size", "Default");
	
		if (font_size.equals("large")) {

		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		}

	}
	
	private void searchReminder() {

		String p = "=1";
		Cursor notesCursor = dbNotes.searchReminders(p);
		
		startManagingCursor(notesCursor);
	
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
      	
		String font_size = settings.getString("general_font_size", "Default");
	
		if (font_size.equals("large")) {

		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
		
		setListAdapter(notes);
		
		} else if (font_size.equals("dark")) {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
			
		} else {
			
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,	
                    notesCursor, 
                    new String[] {"Subject","Time","MessageBody","WeekDay","MonthDay"}, 
                    new int[] {R.id.text1,R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek});
			
			setListAdapter(notes);
		}
		
	}

	@Override

	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		
		MenuInflater inflater = getMenuInflater();
		
		menu.setHeaderTitle("Options");
		
		inflater.inflate(R.menu.context_menu, menu);
		
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		// The note is fetched before the switch, so every menu choice, including unhandled ones,
		// runs this query. The reads assume the returned cursor is already on the row.
		Cursor c = dbNotes.fetchNote(info.id);
		String sub = c.getString(
				c.getColumnIndexOrThrow("Subject"));
		String mes = c.getString(
				c.getColumnIndexOrThrow("MessageBody"));
		
		switch(item.getItemId()) {
		case R.id.tts:
			
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			// Asks the platform to check for speech data in parallel with creating the engine
			// below. The result comes back with request code 0.
			startActivityForResult(checkIntent, 0);
			
			// Subject and body are kept in fields rather than locals because the engine
			// initialises asynchronously through this activity as its listener.
			speech1=sub;
			speech2=mes;
			
			tts = new TextToSpeech(this, this);
			
            return true;
		case R.id.edit_note:
			
			Intent i = new Intent(this, NoteEdit.class);
			i.putExtra("_id", info.id);
			// Request code 1 is used for editing and comments, 0 for new notes and viewing, and 2
			// for the icon picker.
			startActivityForResult(i, 1);
			return true;
		case R.id.delete_note:
			
			// The id is kept in a field because the dialog's Ok handler runs later. A second
			// delete started before confirming would change which note is removed.
			delete_id=info.id;
			
			confirmDelete();
			
			return true;
		case R.id.add_comment:
			
				Intent dd = new Intent(this, Comments.class);
				dd.putExtra(Intent.EXTRA_SUBJECT, sub);
				dd.putExtra("_id", info.id);
				startActivityForResult(dd, 1);
				
				return true;
		case R.id.share_note:
			
			Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("text/plain");
	        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
	        intent.putExtra(android.content.Intent.EXTRA_TEXT,mes);
	        startActivity(Intent.createChooser(intent, "Share..."));
			
	        return true;
		case R.id.statusbar_note:

	        String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

	        int icon = R.drawable.icon;
	        CharSequence tickerText = sub;
	        long when = System.currentTimeMillis();

	        Notification notification = new Notification(icon, tickerText, when);
	        // Removes the notification once the user taps it.
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;

	        Context context = getApplicationContext();
	        CharSequence contentTitle = sub;
	        CharSequence contentText = mes;
	        Intent notificationIntent = new Intent(this, ViewNote.class);
	        notificationIntent.putExtra("_id", info.id);
	        // Each notification intent gets a unique data URI. PendingIntent matching compares
	        // data but ignores extras, so without this a new notification could reuse an earlier
	        // PendingIntent and open the wrong "_id".
	        notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
	        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,0);
	        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

	        // The current time, cut to int, is used as the notification id so each pinned note
	        // gets a new id and does not replace one already showing.
	        final int HELLO_ID = (int)System.currentTimeMillis();
	        
	        mNotificationManager.notify(HELLO_ID, notification);
	        return true;
	        
		case R.id.statusbar_note_custom:
			
			Intent g = new Intent(this, iconGallery.class);
			g.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
			g.putExtra(android.content.Intent.EXTRA_TEXT, mes);
			g.putExtra("_id", info.id);
			// The picker receives the subject, body and id so it can build the notification
			// itself.
			startActivityForResult(g,2);
			
			return true;
		case R.id.export_to_sd:
			generateNoteOnSD(sub,mes);
			return true;
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onResume() {

		fillSummary();
		
		// All option rows start hidden on every resume, so a row left open before leaving the
		// screen is closed on return.
		folder_row.setVisibility(View.GONE);
		
		search.setVisibility(View.GONE);

		sort_row.setVisibility(View.GONE);

		new_row.setVisibility(View.GONE);
		
		// The search text is read on every resume. When it is not empty, the list is rebuilt as a
		// search with sort code 1 instead of the saved sort.
		s = searchText.getText().toString();
		
		search.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		
		extras_row2.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		
		extras_row.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		
		color_reset();
		
		// Resetting this marks that no extras row is open after returning to the screen.
		extra_item=0;
		
		int newsort = 1;
		
		super.onResume();
	
		if (s.equals("")) {
			
			sortBy();	
			
		} else {
			
			searchData(s,newsort);
			
		}
       
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.private_menu, menu);
		return true;
	}
	
	private void confirmDelete() {
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Delete Note");
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			
		// The note is deleted before its comments, then the summary and list are rebuilt so the
		// counts and rows drop the note.
		dbNotes.deleteNote(delete_id);
		
		// Comments are matched by the note id as a string, so the long is turned into text first.
		Long myid = delete_id;
		String thisId = myid.toString();
			
		dbNotes.deleteCommentMatching(thisId);
		
		fillSummary();

		s = searchText.getText().toString();
		
		int sort = 1;
		
		if (s.equals("")) {
			
			sortBy();			
			
		} else {
			
			searchData(s,sort);
			
		}
		
		}
			
		});

		alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			
		public void onClick(DialogInterface dialog,int whichButton) {
		
			dialog.cancel();
			
		}
		
		});
		alert.show();
	
		}
	
	@Override

	public boolean onMenuItemSelected(int featureId,MenuItem item) {
		
		// The search box decides each sort action. When it is empty, the full list is re-sorted.
		// Otherwise only the matching results are.
		s = searchText.getText().toString();
		
		switch(item.getItemId()) {
			
		case R.id.search_bar:

			// Flips between the two states, so each press of the menu item shows or hides the
			// search row.
			if (a==0) {
					
					search.setVisibility(View.VISIBLE);
					
					a=1;
				
			} else {
				
					search.setVisibility(View.GONE);
					
					a=0;
					
			}

			return true;
			
		case R.id.show_panel:
			
			bottom_bar1.setVisibility(View.VISIBLE);
			
			SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
	      	
			settings.getString("Panel", "off");
			
		    SharedPreferences.Editor editor = settings.edit();
		    // "Panel" is stored as "off" each time the panel is shown from this menu.
		    editor.putString("Panel", "off");
		    editor.commit();
		    
			return true;
		case R.id.add_note:
			
			Intent i = new Intent(this, NewNote.class);
			startActivityForResult(i, 0);

			return true;
		case R.id.oldest_first:
			
            // Sort codes passed to the helper are 1 on resume and delete, 2 for alphabetical, 3
            // for oldest first and 4 for newest first.
            int oldf = 3;
			
			if (s.equals("")) {
				
				fillData(oldf);
								
			} else {
				
				searchData(s,oldf);
				
			}
			
			return true;
		case R.id.newest_first:
			
			int newf = 4;
			
			if (s.equals("")) {
				
				fillData(newf);
								
			} else {
				
				searchData(s,newf);
				
			}
			
			return true;
		case R.id.alpha:
			
			int alpha = 2;
			
			if (s.equals("")) {
				
				fillData(alpha);
				
		} else {

			searchData(s,alpha);
			
		}
				
			return true;

}
		
		return super.onMenuItemSelected(featureId,item);

	 }
	
	

	@Override

	protected void onListItemClick(ListView l,View v,int position,long id) {
		
		super.onListItemClick(l,v,position,id);
		
		Intent viewIntent = new Intent(this, ViewNote.class);
		Intent audio = new Intent(this, ViewAudioNote.class);
		Intent video = new Intent(this, ViewVideoNote.class);
		    
		Cursor note = dbNotes.fetchNote(id);
	    startManagingCursor(note);
	    // the "Password" column holds the note type: 2 audio, 3 video, 0/1/11 plain
	    int pw = note.getInt(note.getColumnIndexOrThrow("Password"));

	    // Each type is tested separately. A value other than 0, 1, 2, 3 or 11 opens nothing.
	    if (pw == 2) { audio.putExtra("_id", id);startActivityForResult(audio, 0); } 

	    if (pw == 3) { video.putExtra("_id", id);startActivityForResult(video, 0); }
	    
	    if (pw == 0) { viewIntent.putExtra("_id", id);startActivityForResult(viewIntent, 0); }
	    
	    if (pw == 1) { viewIntent.putExtra("_id", id);startActivityForResult(viewIntent, 0); }
	    
	    if (pw == 11) { viewIntent.putExtra("_id", id);startActivityForResult(viewIntent, 0); }
		    
	}

}
