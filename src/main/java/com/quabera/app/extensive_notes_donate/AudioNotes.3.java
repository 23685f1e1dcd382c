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

//Displays all saved audio notes
public class AudioNotes extends ListActivity implements TextToSpeech.OnInitListener{

	private databaseHelper dbNotes;
	private long delete_id;
	private TextView note_count;
	private TextView videosummary_count;
	private TextView audiosummary_count;
	private TextView todo_count;
	private TextView accounts_count;
	private TextView foldersummary_count;
	private EditText searchText;
	private String s = "";
	private LinearLayout bottom_bar1;
	private TableRow sort_row;
	private TableRow folder_row;
	private TableRow search;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private TableRow new_row;
	private TableRow incorrect;
	private TableRow extras_row;
	private TableRow extras_row2;
	private TableRow extras_row3;
	private TableRow extras_row4;
	private TextView alpha;
	private int extra_item;
	//Search bar toggle state (0 = hidden, 1 = shown)
	int a;
	int i;
	SimpleCursorAdapter notes;
	private String PREF_FILE_NAME = "PrefFile";
	private String status;
	private String ns = Context.NOTIFICATION_SERVICE;
	private String audio_stat;
	private TextToSpeech tts;
	private String speech1;
	private String speech2;

	//Fill statistic information
	public void fillSummary()
	{
		int todoIntCount = dbNotes.getTodoCount();
		String todoCount = Integer.toString(todoIntCount);
		
		int audioIntCount = dbNotes.getAudioCount();
		String audioCount = Integer.toString(audioIntCount);
		audiosummary_count.setText(audioCount + " audio notes.");
		
		int videoIntCount = dbNotes.getVideoCount();
		String videoCount = Integer.toString(videoIntCount);
		videosummary_count.setText(videoCount + " video notes.");
		
		int accountsIntCount = dbNotes.getAccountCount();
		String accountsCount = Integer.toString(accountsIntCount);
		accounts_count.setText(accountsCount + " accounts.");
		
		int pendingIntCount = dbNotes.pendingCount();
		String pendingCount = Integer.toString(pendingIntCount);
		todo_count.setText(todoCount + " to-dos, " + pendingCount + " pending.");

		int intCount = dbNotes.getNotesCount();
		// The total counts plain, audio and video notes together; to-dos and accounts are shown
		// separately.
		Integer iSub = (intCount + audioIntCount + videoIntCount);
		String sCount = Integer.toString(iSub);
		note_count.setText(sCount + " notes.");
		
		int folderIntCount = dbNotes.getTotalFolderCount();
		// The item count uses the folder named "Default", while the folder count comes from
		// getTotalFolderCount.
		int totalfolderIntCount = dbNotes.getFolderItemCount("Default");
		String folderCount = Integer.toString(folderIntCount);
		String folderitemIntCount = Integer.toString(totalfolderIntCount);
		foldersummary_count.setText(folderCount + " user folders with " + folderitemIntCount + " notes.");

	}
	

	//Fill list of audio notes based on user choice
	private void fillData(int sortPref) {


		// "=2" is passed as a condition fragment that selects audio notes; the search helpers
		// below pass the same fragment to stay limited to them.
		Cursor c = dbNotes.retrieveAll(sortPref,"=2");
		startManagingCursor(c);

		String sMode = "PrefFile";
		SharedPreferences topPrefs = getSharedPreferences (sMode, 0);

		String sFontSize = topPrefs.getString("general_font_size", "Default");

		// The "general_font_size" preference picks the row layout: "large", "dark" (ambient) or
		// the normal layout for anything else, including when unset.
		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}

	//Search data from specific folder
	private void searchFolder(String query, int sortPref) {
		
		String sMode = PREF_FILE_NAME;
		SharedPreferences prefs_folder = getSharedPreferences (sMode, 0);
		
		// The "show_private" preference is passed to the query as a condition fragment; "!=1" is
		// used when the key is unset.
		String sDisplay = prefs_folder.getString("show_private", "!=1");

		Cursor c = dbNotes.searchFolders(query,sortPref, sDisplay);
		startManagingCursor(c);

		String sFontSize = prefs_folder.getString("general_font_size", "Default");

		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}
	
	//Search data from specific priority level
	private void searchPriority(String query, int sortPref) {


		Cursor c = dbNotes.searchPriority(query,sortPref,"=2");
		startManagingCursor(c);
		
		String sMode = "PrefFile";
		SharedPreferences topPrefs = getSharedPreferences (sMode, 0);

		String sFontSize = topPrefs.getString("general_font_size", "Default");

		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}


	//Search audio notes with reminders
	private void searchReminder() {


		Cursor c = dbNotes.searchReminders("=2");
		startManagingCursor(c);
		
		String sMode = "PrefFile";
		SharedPreferences topPrefs = getSharedPreferences (sMode, 0);

		String sFontSize = topPrefs.getString("general_font_size", "Default");

		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}

	//Search audio notes (all text)
	private void searchData(String query, int sortPref) {


		Cursor c = dbNotes.searchDB(query,sortPref,"=2");
		startManagingCursor(c);
		
		String sMode = "PrefFile";
		SharedPreferences topPrefs = getSharedPreferences (sMode, 0);

		String sFontSize = topPrefs.getString("general_font_size", "Default");

		if (sFontSize.equals("large")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_large, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else if (sFontSize.equals("dark")){
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item_ambient, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
		else {
			notes = new TaskSimpleCursorAdapter(this, R.layout.list_item, c,
					new String[] {"Subject", "Time", "MessageBody", "WeekDay","MonthDay"},
					new int[] {R.id.text1, R.id.text2, R.id.text3, R.id.textDay, R.id.textDayOfWeek});
			setListAdapter(notes);
		}
	}


	//Create long press menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater = getMenuInflater();
		menu.setHeaderTitle("Options");
		inflater.inflate(R.menu.context_menu, menu);

	}


	//Action for long press menu
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.id is the row id supplied by the cursor adapter's _id column, and every action
		// below uses it to address the note.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The cursor from fetchNote is read straight away, so fetchNote must return it already
		// positioned on the row.
		Cursor c = dbNotes.fetchNote(info.id);
		String sub = c.getString(c.getColumnIndexOrThrow("Subject"));
		String mes = c.getString(c.getColumnIndexOrThrow("MessageBody"));
		
		switch(item.getItemId())
		{
		case R.id.export_to_sd:
			generateNoteOnSD(sub, mes);
			return true;
		case R.id.statusbar_note_custom:
			Intent galleryIcon = new Intent(AudioNotes.this, audioGallery.class);
			galleryIcon.putExtra(Intent.EXTRA_SUBJECT, sub);
			galleryIcon.putExtra(Intent.EXTRA_TEXT, mes);
			galleryIcon.putExtra("_id", info.id);
			startActivityForResult(galleryIcon,2);

			return true;
		case R.id.statusbar_note:
			//Notification code
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			int icon = R.drawable.icon;
			CharSequence tickerText = sub;
			long when = System.currentTimeMillis();

			Notification notification = new Notification(icon, tickerText, when);
			// FLAG_AUTO_CANCEL removes this entry once it is tapped.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			Context context = getApplicationContext();
			CharSequence contentTitle = sub;
			CharSequence contentText = mes;
			Intent notificationIntent = new Intent(AudioNotes.this, ViewAudioNote.class);
			notificationIntent.putExtra("_id", info.id); //pass id to View activity

			// The random-looking data Uri makes each notification intent differ under
			// Intent.filterEquals, so PendingIntent.getActivity with request code 0 does not hand
			// back an earlier PendingIntent carrying a different note's _id; extras alone are not
			// compared.
			notificationIntent.setData(Uri.parse("custom://"+ System.currentTimeMillis()));//Dummy data so intent is unique each time (extras are not checked)

			PendingIntent contentIntent = PendingIntent.getActivity(AudioNotes.this, 0, notificationIntent, 0);

			notification.setLatestEventInfo(context, contentTitle, contentText,contentIntent);

			// Using the current time as the notification id gives each pinned note its own status
			// bar entry instead of replacing the previous one; the cast to int keeps only the low
			// 32 bits, so ids can be negative.
			int HELLO_ID = (int) System.currentTimeMillis();

			mNotificationManager.notify(HELLO_ID, notification);

			return true;
		case R.id.share_note:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, sub);
			intent.putExtra(Intent.EXTRA_TEXT, mes);
			startActivity(Intent.createChooser(intent, "Share..."));

			return true;
		case R.id.edit_note:
			Intent edit = new Intent(this, EditAudio.class);

			edit.putExtra("_id", info.id);
			startActivityForResult(edit, 1);
			return true;    
		case R.id.delete_note:
			// The id is kept in a field because the confirm dialog and the folder picker act on it
			// later, after this method has returned.
			delete_id = info.id;
			confirmDelete();
			return true;
		case R.id.add_comment:
			Intent comment = new Intent(AudioNotes.this, Comments.class);
			comment.putExtra(Intent.EXTRA_SUBJECT, sub);
			comment.putExtra("_id", info.id);
			startActivityForResult(comment, 1);
			return true;
		case R.id.move_to_folder:
			delete_id = info.id;
			SelectFolder();
			return true;
		case R.id.tts:
			// The data check result comes back through startActivityForResult with request code 0,
			// the same code used for NewAudio; speaking starts in onInit once the engine is ready.
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, 0);

			// The subject and body are stored so onInit can read them once the engine finishes
			// starting.
			speech1 = sub;
			speech2 = mes;
			
			tts= new TextToSpeech(this, this);
			return true;
		
		case R.id.shortcut:
			Intent shortcutIntent = new Intent(this, ViewAudioNote.class);
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			shortcutIntent.putExtra("_id", info.id); //pass id to View activity
			Intent sintent = new Intent();

			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, sub);
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

			// The shortcut is installed by broadcasting the launcher's install action; a launcher
			// that does not handle it ignores the request.
			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			sendBroadcast(sintent);

			return true;

		}
		return super.onContextItemSelected(item);
	}


	//Delete confirmation
	private void confirmDelete()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Delete Note");

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The comments are deleted by the note id in string form, after the note itself.
				dbNotes.deleteNote(delete_id);
				Long myid = delete_id;
				String thisId = myid.toString();
				dbNotes.deleteCommentMatching(thisId);
				fillSummary();
				s = searchText.getText().toString();
				
				// An empty search box means the plain sorted list; otherwise the search is run
				// again, with sort option 1, so the deleted note leaves the current view.
				if(s.equals("")){
					sortBy();
				}
				else {
					searchData(s,1);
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
	
	//Reset view upon returning to previous activity
	@Override
	public void onResume() 
	{
		// Counts are refreshed on every resume because edits, additions and deletions happen in
		// other activities.
		fillSummary();
		folder_row.setVisibility(View.GONE);
		search.setVisibility(View.GONE);
		sort_row.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		incorrect.setVisibility(View.GONE);
		// The search text survives the activity being paused, so the list is rebuilt from it
		// rather than from the full list.
		s = searchText.getText().toString();
		extras_row3.setVisibility(View.GONE);
		search.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		color_reset();
		
		extra_item = 0;
		
		// A non-empty search is repeated with sort option 1, whatever sort was chosen before
		// leaving.
		int sort_pref = 1;
		// super.onResume() is called only after the views are reset, and before the list is
		// reloaded.
		super.onResume();

		if(s.equals("")){
			sortBy();
		}
		else {
			searchData(s,sort_pref);
		}
	}
	
	//Create menu items
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.audio_menu, menu);
		
		return true;
	}
	
	//Action for click on menu items
	@Override 
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// The search text is read before each action so the sort options reorder the search
		// results when one is active, with 2, 3 and 4 as the sort codes for alphabetical, oldest
		// first and newest first.
		s = searchText.getText().toString();
		
		switch(item.getItemId())
		{
		case R.id.add_note:
			Intent newNote = new Intent(this, NewAudio.class);
			startActivityForResult(newNote,0);
			return true;
		case R.id.alpha:
			if(s.equals("")){
				fillData(2);
			}
			else {
				searchData(s,2);
			}
			return true;
		case R.id.oldest_first:
			if(s.equals("")){
				fillData(3);
			}
			else {
				searchData(s,3);
			}
			return true;
		case R.id.newest_first:
			if(s.equals("")){
				fillData(4);
			}
			else {
				searchData(s,4);
			}
			return true;
		case R.id.search_bar:
			
			// a is a toggle: 0 shows the search row and sets 1, anything else hides it and resets
			// to 0.
			if(a == 0){
				search.setVisibility(View.VISIBLE);
				a = 1;
			}
			else {
				search.setVisibility(View.GONE);
				a = 0;
			}
			return true;
		case R.id.shortcut2:
			Intent shortcutIntent = new Intent(this, AudioNotes.class);
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Intent sintent = new Intent();

			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Audio");
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			
			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			sendBroadcast(sintent);
			return true;
		case R.id.show_panel:
			// Showing the panel stores "Panel" as "off"; the value read just above is not used.
			bottom_bar1.setVisibility(View.VISIBLE);
			SharedPreferences topPrefs3 = getSharedPreferences (PREF_FILE_NAME, 0);
			topPrefs3.getString("Panel", "off");

			SharedPreferences.Editor editor3 = topPrefs3.edit();
			editor3.putString("Panel", "off");

			editor3.commit();

			return true;
		case R.id.status_entry:

			SharedPreferences topPrefs = getSharedPreferences (PREF_FILE_NAME, 0);
			status = topPrefs.getString("audio_status_preference", audio_stat);

			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);            
					
			// The "audio_status_preference" value is "true" while the persistent entry is shown;
			// checking it first stops a second entry being posted. A missing key falls back to
			// audio_stat, which is why null is tested.
			if (status == null || status.equals("false")){
				SharedPreferences.Editor editor = topPrefs.edit();
				editor.putString("audio_status_preference", "true");
				editor.commit();
				int icon = R.drawable.icon;
				CharSequence tickerText = "New Audio Note";
				long when = System.currentTimeMillis();

				Notification notification = new Notification(icon, tickerText, when);
				// FLAG_NO_CLEAR keeps the entry through "clear all"; it goes away only through
				// cancel(2).
				notification.flags |= Notification.FLAG_NO_CLEAR;

				Context context = getApplicationContext();
				CharSequence contentTitle = "New Audio Note";
				CharSequence contentText = "Add new audio note entry.";
				Intent notificationIntent = new Intent(this, NewAudio.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

				notification.setLatestEventInfo(context, contentTitle, contentText,contentIntent);

				// Fixed id 2 is the persistent "New Audio Note" entry; remove_status_bar cancels
				// it by the same id, so both must stay in step.
				mNotificationManager.notify(2, notification);

			}

			return true;
		case R.id.status_entry_custom:
			//Add gallery selection
			SharedPreferences topPrefs2 = getSharedPreferences (PREF_FILE_NAME, 0);
			status = topPrefs2.getString("audio_status_preference", audio_stat);
			// Only the flag is set here; the entry itself is posted by the gallery screen started
			// below, so the flag is "true" even if that screen is left without choosing an icon.
			if (status == null || status.equals("false")){
				SharedPreferences.Editor editor = topPrefs2.edit();
				editor.putString("audio_status_preference", "true");
				editor.commit();

				Intent galleryIcon = new Intent(this, AudioMainGallery.class);
				startActivityForResult(galleryIcon,2);
			}


			return true;
			
		case R.id.remove_status_bar:


			SharedPreferences topPrefs1 = getSharedPreferences (PREF_FILE_NAME, 0);

			NotificationManager notification =  (NotificationManager) getSystemService(ns);
			status = topPrefs1.getString("audio_status_preference", audio_stat);

			// The stored value is compared without a null check, so this relies on the key or
			// audio_stat holding a string.
			if (status.equals("true")){
				SharedPreferences.Editor editor = topPrefs1.edit();
				editor.putString("audio_status_preference", "false");

				editor.commit();

				notification.cancel(2);
			}

			return true;

		default:
			return super.onMenuItemSelected(featureId, item);
		}
	}


}
