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

public class VideoNotes extends ListActivity implements TextToSpeech.OnInitListener {
/**
 * This holds the platform API level parsed from the string form of Build.VERSION.SDK. The only use
 * shown is choosing the to-do activity for older devices.
 */
private int sdk = new Integer(Build.VERSION.SDK ).intValue();
private TableRow settings, settings2, settings3;
private TextView new_account, new_todo, shoppingList;
private EditText searchText;
private int settings_item;

// Lets the user pick a homescreen shortcut to install, then resets the settings panel.
private void manageShortcuts() {

    AlertDialog.Builder alert = new AlertDialog.Builder(VideoNotes.this);
	final Spinner setLocale = new Spinner(VideoNotes.this);
	
	alert.setTitle("Homescreen Shortcut");

	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
    this, R.array.shortcuts, android.R.layout.simple_spinner_item);
	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
	// All targets are built before the dialog is shown, because the button listeners can only use
	// final locals. Only the one matching the selected position is changed or sent.
	final Intent shortcutIntent = new Intent(this,NewNote.class);
	final Intent audioIntent = new Intent(this,NewAudio.class);
	final Intent movieIntent = new Intent(this,NewVideo.class);
	final Intent todoIntent;
	final Intent paintIntent = new Intent(this,FingerPaint.class);
	final Intent winkIntent = new Intent(this,new_account.class);
	final Intent listIntent = new Intent(this,shoppingList.class);
	final Intent folderIntent = new Intent(this,FolderManagement.class);
	final Intent audioFolderIntent = new Intent(this,AudioNotes.class);
	final Intent videoFolderIntent = new Intent(this,VideoNotes.class);
	final Intent todoFolderIntent = new Intent(this,Todo.class);
	final Intent referenceIntent = new Intent(this,References.class);
	final Intent mediaIntent = new Intent(this,LyricsSearch.class);
	final Intent currencyIntent = new Intent(this,ConvertActivity.class);
	final Intent translateIntent = new Intent(this,GoogleTranslate.class);
	final Intent tipIntent = new Intent(this,TipCalculator.class);
	final Intent salesIntent = new Intent(this,SalesCalculator.class);
	final Intent futureIntent = new Intent(this,FutureValue.class);
	final Intent mortgageIntent = new Intent(this,Mortgage.class);
	final Intent discountIntent = new Intent(this,DiscountCalc.class);
	final Intent tempIntent = new Intent(this,Temperature.class);
	final Intent length = new Intent(this,LengthConvert.class);
	final Intent area = new Intent(this,AreaConvert.class);
	final Intent planets = new Intent(this,Planetary.class);
	final Intent planetweight = new Intent(this,PlanetaryWeight.class);
	final Intent bmi = new Intent(this,BMICalc.class);
	final Intent ohms = new Intent(this,OhmsLaw.class);
	final Intent decibels = new Intent(this,DecibelsOfChange.class);
	
	// On SDK levels below 5 the to-do shortcut targets new_todo_old instead of new_todo. The
	// intent is fixed once per dialog, so the launcher stores whichever class matched the running
	// device when the shortcut was made.
	if (sdk < 5) {
		todoIntent = new Intent(this,new_todo_old.class);
	}
	else {
		todoIntent = new Intent(this,new_todo.class);
	}
	
	// The spinner is the dialog's only content. Its current selection when Create is pressed
	// decides which shortcut is sent.
	setLocale.setAdapter(currAdapter);
	alert.setView(setLocale);
	
	alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {

           	// The spinner index maps straight onto the order of R.array.shortcuts. Inserting,
           	// removing or reordering entries in that array shifts every branch below, so the
           	// labels and targets must move together. An index past 28 matches no branch, creates
           	// no shortcut, and still resets the panel.
           	Integer position = setLocale.getSelectedItemPosition();
           	
           	if (position == 0) {
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	// The raw flag value is added to every shortcut target the same way, so a change
            	// here should be repeated in each branch to keep the shortcuts consistent.
            	shortcutIntent.addFlags(67108864);
            	
        		// Each branch wraps its target in a separate broadcast intent carrying the target,
        		// a display name and the app icon. The legacy launcher install action receives it,
        		// and launchers that do not handle that action ignore it without reporting back
        		// here.
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 1) {
            	audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	audioIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 2) {
            	movieIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	movieIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, movieIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 3) {
            	todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	todoIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 4) {
            	paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	paintIntent.addFlags(67108864);
        		// The paint shortcut alone passes "Default" as its subject extra. The other
        		// calculator and folder shortcuts carry no extras.
        		paintIntent.putExtra(Intent.EXTRA_SUBJECT, "Default");
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 5) {
            	winkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	winkIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, winkIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 6) {
            	listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	listIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, listIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 7) {
            	folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	folderIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 8) {
            	audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	audioFolderIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 9) {
            	videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	videoFolderIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 10) {
            	todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	todoFolderIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 11) {
            	referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	referenceIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 12) {
            	mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	mediaIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 13) {
            	currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	currencyIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 14) {
            	translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	translateIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 15) {
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shortcutIntent.addFlags(67108864);
            	// The private-note shortcut reuses the same intent object as position 0 but adds a
            	// subject of "1" and a folder extra. Because these extras live on that one object,
            	// position 0 and position 15 stay distinct only while each dialog builds a fresh
            	// intent.
            	shortcutIntent.putExtra(Intent.EXTRA_SUBJECT, "1");
            	shortcutIntent.putExtra("myFolder", "Default");
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 16) {
            	tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	tipIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 17) {
            	salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	salesIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 18) {
            	futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	futureIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 19) {
            	mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	mortgageIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 20) {
            	discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	discountIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 21) {
            	tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	tempIntent.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 22) {
            	length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	length.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 23) {
            	area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	area.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 24) {
            	planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	planets.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 25) {
            	planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	planetweight.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Weight Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 26) {
            	bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	bmi.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 27) {
            	ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	ohms.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}
           	if (position == 28) {
            	decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	decibels.addFlags(67108864);
            	
        		Intent sintent = new Intent();
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
        		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        		Intent.ShortcutIconResource.fromContext(VideoNotes.this,R.drawable.icon));
        		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        		sendBroadcast(sintent);		    
           	}

		    // After either button the settings rows are hidden, the selected setting goes back to
		    // 0, and the keyboard is closed. Create and Cancel both run this sequence, so a change
		    // to one block should be made to the other as well.
		    settings.setVisibility(View.GONE);
		    settings2.setVisibility(View.GONE);
		    settings3.setVisibility(View.GONE);
		    settings_item = 0;
		    hide_all();
		    color_reset();
		    
		    InputMethodManager imm = (InputMethodManager)getSystemService(
		  	Context.INPUT_METHOD_SERVICE);
		  	// Hiding the keyboard uses the search field's window token, so searchText must be
		  	// initialised before this dialog can be opened.
		  	imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			
	}
	});

	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
	    // Cancelling closes the dialog first, then restores the same panel state that Create
	    // leaves behind.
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
	alert.show();
	
}

}
