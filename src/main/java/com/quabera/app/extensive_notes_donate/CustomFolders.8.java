package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * List activity that also receives text-to-speech init callbacks; this part builds the dialog that
 * installs homescreen shortcuts into the launcher.
 */
public class CustomFolders extends ListActivity implements TextToSpeech.OnInitListener {
	
	private EditText searchText;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	int settings_item;
	/**
	 * API level parsed from the string form of Build.VERSION.SDK; it picks the to-do activity
	 * below, with levels under 5 getting the older screen.
	 */
	private int sdk = new Integer(Build.VERSION.SDK).intValue();
	private TextView new_account;
	private TextView new_todo;
	private TextView shoppingList;
	
		/**
		 * Builds and shows a dialog with a spinner of shortcut names. On "Create" it broadcasts
		 * one launcher install request for the chosen entry, then both buttons collapse the
		 * settings rows and hide the keyboard.
		 */
		private void manageShortcuts() {
		/**
		 * Shows a dialog for picking a homescreen shortcut to create
		 */
		AlertDialog.Builder  alert = new AlertDialog.Builder(this);
		// The spinner is final so the button listener can read its selection when the dialog is
		// confirmed.
		final Spinner setLocale = new Spinner(this); 
		alert.setTitle("Homescreen Shortcut");
    	// Entries come from R.array.shortcuts in resource order. The listener maps each index 0 to
    	// 28 to one intent and label below, so reordering, inserting or removing an array item
    	// shifts every shortcut after it.
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(CustomFolders.this, R.array.shortcuts, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // All target intents are built each time the dialog opens, so flags and extras added in one
    // confirm never carry into the next dialog. Only the one whose index matches is used.
    Intent shortcutIntent = new Intent(CustomFolders.this,NewNote.class),
    		audioIntent = new Intent(CustomFolders.this,NewAudio.class), 
    		videoIntent = new Intent(CustomFolders.this,NewVideo.class), 
    		todoIntent = sdk >= 5 ? new Intent(CustomFolders.this,new_todo.class):new Intent(CustomFolders.this,new_todo_old.class),
    		paintIntent = new Intent(CustomFolders.this,FingerPaint.class), 
    		accountIntent = new Intent(CustomFolders.this,new_account.class),
    		shoppingIntent = new Intent(CustomFolders.this,shoppingList.class),
    		folderIntent = new Intent(CustomFolders.this,FolderManagement.class), 
    		audioFolderIntent = new Intent(CustomFolders.this,AudioNotes.class), 
    		videoFolderIntent = new Intent(CustomFolders.this,VideoNotes.class), 
    		todoFolderIntent = new Intent(CustomFolders.this,Todo.class), 
    		referenceIntent = new Intent(CustomFolders.this,References.class); 
	
    	// Tool and calculator targets for spinner positions 12 to 14 and 16 to 28.
    	Intent mediaIntent=new Intent(CustomFolders.this, LyricsSearch.class),
		currencyIntent=new Intent(CustomFolders.this, ConvertActivity.class),
		translateIntent=new Intent(CustomFolders.this, GoogleTranslate.class),
		tipIntent=new Intent(CustomFolders.this, TipCalculator.class),
		salesIntent=new Intent(CustomFolders.this, SalesCalculator.class),
		futureIntent=new Intent(CustomFolders.this, FutureValue.class),
		mortgageIntent=new Intent(CustomFolders.this, Mortgage.class),
		discountIntent=new Intent(CustomFolders.this, DiscountCalc.class),
		tempIntent=new Intent(CustomFolders.this, Temperature.class),
		length=new Intent(CustomFolders.this, LengthConvert.class),
		area=new Intent(CustomFolders.this, AreaConvert.class),
		planets=new Intent(CustomFolders.this,Planetary.class),
		planetweight= new Intent(CustomFolders.this,PlanetaryWeight.class),
		bmi=new Intent(CustomFolders.this, BMICalc.class),
		ohms=new Intent(CustomFolders.this, OhmsLaw.class),
		decibels=new Intent(CustomFolders.this, DecibelsOfChange.class)
    	;
    	
		// The adapter must be set before the spinner goes into the dialog, or it shows no entries.
		setLocale.setAdapter(currAdapter);
		
		alert.setView(setLocale);
		alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// A position with no matching branch, such as -1 with nothing selected or an index
				// past 28, broadcasts nothing but still runs the shared cleanup at the end.
				Integer position = setLocale.getSelectedItemPosition();
				// The branches are independent ifs, but a position equals only one index, so at
				// most one shortcut is requested per confirm.
				if (position==0)
				{
					// NEW_TASK is needed because the launcher starts this intent from outside any
					// task of this app. CLEAR_TOP reuses an existing instance of the target
					// instead of stacking a new copy on each tap.
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					// The launcher reads these three extras by their literal key names: the intent
					// to fire, the label under the icon, and the icon resource. Every branch sends
					// the same app icon.
					sintent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					// The legacy launcher install action. The broadcast is fire-and-forget, so
					// this code never learns whether a launcher installed the shortcut.
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==1)
				{
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", audioIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Audio Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==2)
				{
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", videoIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Video Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==3)
				{
					todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", todoIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New To-Do");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==4)
				{
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The paint shortcut passes "Default" as its subject extra, so FingerPaint
					// opens with that value.
					paintIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Default");
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", paintIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Paint Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==5)
				{
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", accountIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Account");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==6)
				{
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", shoppingIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Shopping List");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==7)
				{
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", folderIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Folder Listing");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==8)
				{
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", audioFolderIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Audio Folder");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}	
				if (position==9)
				{
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", videoFolderIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Video Folder");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==10)
				{
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", todoFolderIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "To-Do Folder");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==11)
				{
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", referenceIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "References");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}	
				if(position==12) {
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", mediaIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Media Tools");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(position==13) {
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", currencyIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Currency Converter");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(position==14) {
    				translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", translateIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Google Translate");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
    			}
				// Position 15 reuses the New Note target but adds a subject of "1" and the folder
				// "Default", which gives the "New Private Note" label. Position 0 sends the same
				// class without these extras. Because the intents are rebuilt per dialog, these
				// extras never reach a later position-0 shortcut.
				if (position==15)
				{
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The "1" subject is what separates this shortcut's launch from a plain new
					// note.
					shortcutIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "1");
					shortcutIntent.putExtra("myFolder", "Default");
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "New Private Note");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==16)
				{
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", tipIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Tip Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==17)
				{
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", salesIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Sales Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==18)
				{
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", futureIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Future Value");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==19)
				{
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", mortgageIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Mortgage Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==20)
				{
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", discountIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Discount Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==21)
				{
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", tempIntent);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Temperature Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==22)
				{
					length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", length);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Length Conversions");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==23)
				{
					area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", area);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Area Conversions");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==24)
				{
					planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", planets);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Planetary Age Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==25)
				{
					planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", planetweight);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Planetary Weight Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==26)
				{
					bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", bmi);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "BMI Calculator");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==27)
				{
					ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", ohms);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Ohm's Law");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if (position==28)
				{
					decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra("android.intent.extra.shortcut.INTENT", decibels);
					sintent.putExtra("android.intent.extra.shortcut.NAME", "Decibels of Change");
					sintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(CustomFolders.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				// Shared cleanup after any choice, including no match: the three settings rows
				// collapse and the selection state resets. Cancel repeats this so both exits leave
				// the screen the same way.
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				// Zero means no settings item is active.
				settings_item = 0;
				hide_all();
				color_reset();
				// The keyboard is hidden using the search field's window token, so searchText must
				// already be bound when either button runs.
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		
		// Cancel broadcasts nothing but resets the UI exactly as Create does.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Cancel dismisses the dialog first, then resets the rows, which are outside it.
				dialog.cancel();
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		

		// Show returns at once; the shortcut is sent later, only when "Create" is pressed.
		alert.show();	
	}
		
}
