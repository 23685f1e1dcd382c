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

public class Notes extends ListActivity implements TextToSpeech.OnInitListener {
	private TableRow sort_row;
	private TableRow new_row;
	private TableRow folder_row;
	private TableRow search;
	private TableRow settings, settings2;
	private TableRow settings3;
	private TableRow incorrect;	
	private TableRow extras_row,extras_row2,extras_row3,extras_row4;
	private EditText searchText;
	int extra_item;

	private TextView todo_count;

	private TextView audiosummary_count;
	private TextView videosummary_count;
	private TextView accounts_count;
	private TextView foldersummary_count;
	private TextView note_count;
	
	private long delete_id;
	private int my_password;
	private String file_uri;
	private String isprivate;

	SimpleCursorAdapter notes;
	private databaseHelper dbNotes;
	
	private String s="";
	private String ns = Context.NOTIFICATION_SERVICE;
	private TextToSpeech tts;		
	private String speech1;	
	private String speech2;
	
	public void fillSummary(){

		final int todoEntries = dbNotes.getTodoCount();
		final String todoCount = Integer.toString(todoEntries);

		final int audioEntries = dbNotes.getAudioCount();
		final String audioCount = Integer.toString(audioEntries);
		audiosummary_count.setText(new StringBuilder(String.valueOf(audioCount)).append(" audio notes.").toString());	

		final int videoEntries = dbNotes.getVideoCount();
		final String videoCount = Integer.toString(videoEntries);
		videosummary_count.setText(new StringBuilder(String.valueOf(videoCount)).append(" video notes.").toString());

		final int accountEntries = dbNotes.getAccountCount();
		final String accountCount = Integer.toString(accountEntries);
		accounts_count.setText(new StringBuilder(String.valueOf(accountCount)).append(" accounts.").toString());	

		final int todoPending = dbNotes.pendingCount();
		final String todoPendingCount = Integer.toString(todoPending);
		todo_count.setText(new StringBuilder(String.valueOf(todoCount)).append(" to-dos, ").append(todoPendingCount).append(" pending.").toString());	
		
		final int entries = dbNotes.getNotesCount();
		// The notes total adds audio and video entries to plain notes, while to-dos and accounts
		// are reported on their own lines.
		final Integer totalNotes = entries + audioEntries + videoEntries;
		final String notesCount = Integer.toString(totalNotes);
		note_count.setText(new StringBuilder(String.valueOf(notesCount)).append(" notes.").toString());
	
		final int folderEntries = dbNotes.getTotalFolderCount();
		// Items are counted only for the folder named "Default", not across all user folders.
		final int totalfolderEntries = dbNotes.getFolderItemCount("Default");

		final String folderCount = Integer.toString(folderEntries);
		final String folderItemCount = Integer.toString(totalfolderEntries);
		
		foldersummary_count.setText(new StringBuilder(String.valueOf(folderCount)).append(" user folders with ").append(folderItemCount).append(" notes.").toString());	

	}
	
	/**
	 * The mode and isprivate values are passed straight to the query; general_font_size picks the
	 * row layout: "large", "dark" for the ambient layout, anything else the normal one. The
	 * column-to-view mapping is the same for all three.
	 */
	private void fillData(int mode) {
		Cursor notesCursor = dbNotes.retrieveMain(mode,isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
				notesCursor, new String[] { "Subject", "Time",
						"MessageBody","WeekDay","MonthDay"  }, new int[] {
						R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
		setListAdapter(notes);
		}else if (my_font.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody","WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);	
		}else{
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody","WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);		
		}
	}


	/**
	 * Same adapter setup as fillData, but rows come from a search on the main table.
	 */
	private void searchData(String query, int mode) {
		Cursor notesCursor = dbNotes.searchMainDB(query,mode,isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody" ,"WeekDay","MonthDay" }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);
			}else if (my_font.equals("dark")){
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
						notesCursor, new String[] { "Subject", "Time",
								"MessageBody","WeekDay","MonthDay"  }, new int[] {
								R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
				setListAdapter(notes);	
			}else{
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
						notesCursor, new String[] { "Subject", "Time",
								"MessageBody" ,"WeekDay","MonthDay"  }, new int[] {
								R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
				setListAdapter(notes);		
			}    		

	}

	private void searchFolder(String query, int mode) {
		Cursor notesCursor = dbNotes.searchFolders(query, mode,isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
		notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
				notesCursor, new String[] { "Subject", "Time",
		"MessageBody","WeekDay","MonthDay"  }, new int[] {
		R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
		setListAdapter(notes);
		}else if (my_font.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody","WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);	
		}else{
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody","WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);		
		}		
	}
	
	private void searchPriority(String query, int mode) {
		Cursor notesCursor = dbNotes.searchPriority(query,mode,isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
					notesCursor, new String[] { "Subject", "Time",
			"MessageBody","WeekDay","MonthDay"  }, new int[] {
			R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);
		} else if (my_font.equals("dark")){
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
						notesCursor, new String[] { "Subject", "Time",
								"MessageBody" ,"WeekDay","MonthDay" }, new int[] {
								R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
				setListAdapter(notes);			
		} else{
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody" ,"WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);		
		}
	}
	/**
	 * Shows only notes with reminders, with the same layout choice as the other list loaders.
	 */
	private void searchReminder() {
		Cursor notesCursor = dbNotes.searchReminders(isprivate);
	    startManagingCursor(notesCursor);
	    SharedPreferences mSharedPreferences;
		String PREF_FILE_NAME = "PrefFile";
		String my_font="Default";
		mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
		my_font = mSharedPreferences.getString("general_font_size", "Default");
		if (my_font.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large,
					notesCursor, new String[] { "Subject", "Time",
			"MessageBody","WeekDay","MonthDay"  }, new int[] {
			R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);
		} else if (my_font.equals("dark")){
				notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient,
						notesCursor, new String[] { "Subject", "Time",
								"MessageBody" ,"WeekDay","MonthDay" }, new int[] {
								R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
				setListAdapter(notes);			
		} else{
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item,
					notesCursor, new String[] { "Subject", "Time",
							"MessageBody" ,"WeekDay","MonthDay"  }, new int[] {
							R.id.text1, R.id.text2,R.id.text3,R.id.textDay,R.id.textDayOfWeek });
			setListAdapter(notes);		
		}
	}	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
	  MenuInflater inflater = getMenuInflater();
	  menu.setHeaderTitle("Options");
	  inflater.inflate(R.menu.context_menu, menu);
	  }
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	  AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

	  // fetchNote is expected to return a cursor already positioned on the selected row, since its
	  // columns are read without moving it.
	  Cursor c = dbNotes.fetchNote(info.id);
	  
	  String sub = c.getString(c.getColumnIndexOrThrow("Subject"));  
	  String mes = c.getString(c.getColumnIndexOrThrow("MessageBody"));
	  my_password = c.getInt(c.getColumnIndexOrThrow("Password"));
	  String image_uri = c.getString(c.getColumnIndexOrThrow("Image"));
	  // The Image column is read twice: image_uri goes to the paint editor, file_uri is kept for
	  // deleting the image file.
	  file_uri = c.getString(c.getColumnIndexOrThrow("Image"));
	  
	  final Intent audio = new Intent(Notes.this, EditAudio.class);	
	  final Intent video = new Intent(Notes.this, EditVideo.class);	
	  final Intent paint = new Intent(Notes.this, FingerPaintEdit.class);	
	  final Intent shopedit = new Intent(Notes.this, shoppingListEdit.class);
	  	  
	  switch (item.getItemId()) {
		case R.id.shortcut:
				        Intent shortcutIntent = new Intent(this,ViewNote.class);
				        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				        // The shortcut opens ViewNote for this note id; CLEAR_TOP with NEW_TASK
				        // keeps launcher taps from stacking duplicate viewers.
				        shortcutIntent.putExtra("_id", info.id);
						Intent sintent = new Intent();
						sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
						sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
						sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						Intent.ShortcutIconResource.fromContext(this, R.drawable.icon) );
						// The install-shortcut broadcast is handled by the launcher, which may
						// ignore it; nothing here confirms the shortcut was created.
						sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");				
						sendBroadcast(sintent); 
			return true;
			
	    case R.id.tts:  
		// The TTS data check runs alongside creating the engine; subject and body are held in
		// fields so onInit can speak them once the engine is ready.
		Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, 0);
        speech1=sub;
        speech2=mes;
        tts = new TextToSpeech(this, this);
		return true;	    	
	    case R.id.edit_note:
	    	/*the Password column holds the note type, which picks the editor*/
	    	if (my_password==2) {
	  	  audio.putExtra("_id", info.id);
	  	  startActivityForResult(audio, 0);
	    	}
	    	// The Password column doubles as a note-type code: 2 audio, 73 shopping list, 3 video,
	    	// 20 finger paint, 0 plain text. A value matching none of these opens no editor but
	    	// still returns true.
	    	if (my_password==73) {
	  	  shopedit.putExtra("_id", info.id);
	  	  startActivityForResult(shopedit, 0);
	    	}	    	
	    	if (my_password==3) {
	  	  video.putExtra("_id", info.id);
	  	  startActivityForResult(video, 0);
	    	}  	
	    	if (my_password==20) {
	  	  paint.putExtra("_id", info.id);	  	  
	  	  paint.putExtra("android.intent.extra.SUBJECT", image_uri);
	  	  paint.putExtra("android.intent.extra.TITLE", "Default");
	  	  startActivityForResult(paint, 0);
	    	}	    	
	    	if (my_password==0){
	    	Intent edit = new Intent(Notes.this, NoteEdit.class);
		  	edit.putExtra("_id", info.id);
		  	startActivityForResult(edit, 1);
	    	}
			return true;
			
	    case R.id.delete_note:
	    	delete_id=info.id;
	    	confirmDelete();
	    	return true;
	    case R.id.add_comment:
    		Intent comment = new Intent(Notes.this, Comments.class);	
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
	      case R.id.statusbar_note:
	  	      /*Set icon*/
	
			  String ns = Context.NOTIFICATION_SERVICE;
			  NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			  
			  int icon = R.drawable.icon;
			  CharSequence tickerText = sub;
			  long when = System.currentTimeMillis();

			  Notification notification = new Notification(icon, tickerText, when);   
			  // FLAG_AUTO_CANCEL removes the notification once the user taps it.
			  notification.flags |= Notification.FLAG_AUTO_CANCEL;
			  Context context = getApplicationContext();
			  CharSequence contentTitle = sub;
			  CharSequence contentText = mes;
			  Intent notificationIntent = new Intent(this, ViewNote.class);
			  notificationIntent.putExtra("_id", info.id);
			  // The data URI is made unique with the current time so each PendingIntent differs;
			  // otherwise getActivity with request code 0 would reuse an earlier intent and open
			  // the wrong note.
			  notificationIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
			  
			  PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
			  notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			  // The notification id comes from the clock truncated to int, so each statusbar note
			  // gets its own entry instead of replacing the previous one.
			  final int HELLO_ID = (int) System.currentTimeMillis();
			  
			  mNotificationManager.notify(HELLO_ID, notification);
			  return true;

			case R.id.statusbar_note_custom:
						/*statusbar note whose icon is picked from a gallery of icons*/
				
				Intent galleryIcon = new Intent(Notes.this, iconGallery.class);
					
					galleryIcon.putExtra("android.intent.extra.SUBJECT", sub);
					galleryIcon.putExtra("android.intent.extra.TEXT", mes);
					galleryIcon.putExtra("_id", info.id);
				
				startActivityForResult(galleryIcon, 2);
				
				
				return true;			
	        case R.id.export_to_sd:
	        	generateNoteOnSD(sub,mes);
	        	return true;	  
		case R.id.move_to_folder:
	    	// delete_id is reused to hold the note being moved, which SelectFolder acts on.
	    	delete_id=info.id;
			
				SelectFolder();
			
			return true;	
	  }
	 return super.onContextItemSelected(item);    
	}


	
	/**
	 * delete_id, my_password and file_uri are fields set by onContextItemSelected for the row that
	 * was long-pressed; this dialog reads them when Ok is pressed, so another context selection
	 * before that would retarget the delete.
	 */
	private void confirmDelete() {
		   AlertDialog.Builder alert = new AlertDialog.Builder(this);
		   alert.setTitle("Delete Note");
		   alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int whichButton) {
		        	 // Type 20 notes keep their image as a file at the path stored in the Image
		        	 // column, so the file is removed before the row; the media-mounted broadcast
		        	 // then asks the media scanner to rescan external storage so the deleted
		        	 // picture drops out of galleries.
		        	 if (my_password==20){
		        	 File f = new File(file_uri);
		        	 f.delete();
		        		sendBroadcast(new Intent( 
		        		        Intent.ACTION_MEDIA_MOUNTED, 
		        		                Uri.parse("file://" +  Environment.getExternalStorageDirectory()))); 
		        	 }
					 // Shopping lists keep their items in a separate table keyed by the note id,
					 // which must be cleared alongside the note itself.
					 if (my_password==73){
						 dbNotes.deleteListMatching(delete_id);
					}					 
					 dbNotes.deleteNote(delete_id);
					 Long myid = delete_id;
					 String thisId = myid.toString();
					 // Comments are matched by the note id as a string, so the long id is
					 // converted before the lookup; for id 42 the key is "42".
					 dbNotes.deleteCommentMatching(thisId);		                
					 fillSummary();
		 			s=searchText.getText().toString();
		 			// The list is rebuilt only when no search text is entered; during a search the
		 			// deleted row can stay visible until the next refresh.
		 			if (s.equals("")){
		 				sortBy();					 			
		 			}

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
		
	@Override
	public void onResume() {
		fillSummary();
		folder_row.setVisibility(View.GONE);
		search.setVisibility(View.GONE);
		sort_row.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		incorrect.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		s=searchText.getText().toString();
		color_reset();
		extra_item=0;
		super.onResume();

		// With an empty search box the saved sort order is used; otherwise the search is repeated
		// in mode 1.
		if (s.equals("")){
			sortBy();
		}else {
			searchData(s,1);
		}
	}
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu)
	    {
	        MenuInflater blowUp = getMenuInflater();
	        blowUp.inflate(R.menu.menu, menu);
	        return true;
	    }


	
}
