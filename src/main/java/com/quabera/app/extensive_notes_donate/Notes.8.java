package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.Service;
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
 * Main list screen. It also implements the text-to-speech init callback and offers a dialog for
 * placing homescreen shortcuts to the app's screens.
 */
public class Notes extends ListActivity implements TextToSpeech.OnInitListener {
	
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private TextView shoppingList;
	private TextView new_account;
	private TextView new_todo;
	/**
	 * Index of the settings entry in use. Both dialog buttons reset it to 0 along with the three
	 * settings rows.
	 */
	int settings_item;
	private EditText searchText;
	/**
	 * Build.VERSION.SDK is a string, so it is parsed to an int here. manageShortcuts compares it
	 * against 5 to choose which to-do screen a shortcut opens.
	 */
	private int sdk = new Integer(Build.VERSION.SDK).intValue();
	/**
	 * Shows a dialog with a spinner of shortcut names. On "Create" it asks the launcher to add a
	 * homescreen shortcut for the chosen entry. Either button then collapses the settings rows,
	 * resets the list colouring and closes the soft keyboard. The fields settings, settings2,
	 * settings3 and searchText must already be set before this runs, or the button handlers fail.
	 */
	private void manageShortcuts() {
		
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	final Spinner shortcutSpinner = new Spinner(this);
    	alert.setTitle("Homescreen Shortcut");
    	// Entries in R.array.shortcuts are matched by position to the if-blocks in the Create
    	// handler (0 to 28). Reordering, inserting or removing an entry in the array silently
    	// changes which screen each name installs, so the array and the handler must be edited
    	// together.
    	ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.shortcuts, android.R.layout.simple_spinner_item);
    	currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	// All target intents are built fresh on every call, so extras and flags added in one
    	// dialog's click do not carry over into the next dialog. This intent serves both position
    	// 0 and position 15; only position 15 adds extras to it.
    	final Intent shortcutIntent = new Intent(this, NewNote.class);
    	final Intent audioIntent = new Intent(this, NewAudio.class);
    	final Intent videoIntent = new Intent(this, NewVideo.class);
    	final Intent todoIntent;
    	// Below SDK level 5 the older to-do screen is used, so a to-do shortcut made on such a
    	// device opens new_todo_old.
    	if(sdk<5){
    		todoIntent = new Intent(this, new_todo_old.class); 
    	} else {
    		todoIntent = new Intent(this, new_todo.class); 
    	}
    	final Intent paintIntent = new Intent(this, FingerPaint.class);
    	final Intent accountIntent = new Intent(this, new_account.class);
    	final Intent shoppingIntent = new Intent(this, shoppingList.class);
    	final Intent folderIntent = new Intent(this, FolderManagement.class);
    	final Intent audioFolderIntent = new Intent(this, AudioNotes.class);
    	final Intent videoFolderIntent = new Intent(this, VideoNotes.class);
    	final Intent todoFolderIntent = new Intent(this, Todo.class);
    	final Intent referenceIntent = new Intent(this, References.class);
    	final Intent mediaIntent = new Intent(this, LyricsSearch.class);
    	final Intent currencyIntent = new Intent(this, ConvertActivity.class);
    	final Intent translateIntent = new Intent(this, GoogleTranslate.class);
    	
    	final Intent tipIntent = new Intent(this, TipCalculator.class);
    	final Intent salesIntent = new Intent(this, SalesCalculator.class);
    	final Intent futureIntent = new Intent(this, FutureValue.class);
    	final Intent mortgageIntent = new Intent(this, Mortgage.class);
    	final Intent discountIntent = new Intent(this, DiscountCalc.class);
    	
    	final Intent tempIntent = new Intent(this, Temperature.class);
    	final Intent length = new Intent(this, LengthConvert.class);
    	final Intent area = new Intent(this, AreaConvert.class);
    	final Intent planets = new Intent(this, Planetary.class);
    	final Intent planetweight = new Intent(this, PlanetaryWeight.class);
    	final Intent bmi = new Intent(this, BMICalc.class);
    	final Intent ohms = new Intent(this, OhmsLaw.class);
    	final Intent decibels = new Intent(this, DecibelsOfChange.class);
		
    	// The spinner is the dialog's only content, so the selection read in the Create handler is
    	// whatever the spinner shows when the button is pressed.
    	shortcutSpinner.setAdapter(currAdapter);

        alert.setView(shortcutSpinner);
        
    	alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
      		// The selection comes from the spinner at the moment Create is pressed. If nothing is
      		// selected, or the position matches no block below, no shortcut is sent, but the reset
      		// steps at the end still run.
      		Integer selectedPosition= Integer.valueOf(shortcutSpinner.getSelectedItemPosition()); 
      		// Each block follows the same pattern. NEW_TASK is added because the launcher starts
      		// the intent from outside any task of this app. CLEAR_TOP brings an existing instance
      		// of the target to the front instead of stacking another copy. The wrapper intent
      		// carries the target, the label and the app icon, and is sent as the launcher's
      		// INSTALL_SHORTCUT broadcast. Whether a shortcut actually appears depends on the
      		// launcher handling that action.
      		if(selectedPosition.intValue()==0){
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			// The action string is the launcher's install-shortcut broadcast. Changing it
    			// means no launcher will pick the request up.
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==1){
            	audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==2){
            	videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==3){
            	todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==4){
            	paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	// The paint screen receives "Default" in EXTRA_SUBJECT when it is opened from this
            	// shortcut.
            	paintIntent.putExtra(Intent.EXTRA_SUBJECT, "Default");
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==5){
            	accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, accountIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==6){
            	shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shoppingIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==7){
            	folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==8){
      			audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==9){
      			videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==10){
      			todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==11){
      			referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==12){
      			mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==13){
      			currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==14){
      			translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		// Reuses the same NewNote intent as position 0. The extras added below make it a
      		// separate shortcut: EXTRA_SUBJECT "1" and folder "Default". Only one position can
      		// match per click, so position 0 never sees these extras within the same dialog.
      		if(selectedPosition.intValue()==15){
      			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      			shortcutIntent.putExtra(Intent.EXTRA_SUBJECT, "1");
      			// "myFolder" is an extra key that NewNote reads by this exact name. Renaming it on
      			// one side only breaks the shortcut's folder.
      			shortcutIntent.putExtra("myFolder", "Default");
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==16){
      			tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==17){
      			salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==18){
      			futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==19){
      			mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==20){
      			discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==21){
      			tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==22){
      			length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==23){
      			area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==24){
      			planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==25){
      			planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==26){
      			bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==27){
      			ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		if(selectedPosition.intValue()==28){
      			decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      			decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		Intent sintent = new Intent();
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);  
    	    	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Notes.this, R.drawable.icon));
    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    			
    			sendBroadcast(sintent);
    		}
      		
      		// These reset steps run after whichever block matched, or after none matched. They
      		// return the screen to the state it has with no settings row open.
      		settings.setVisibility(View.GONE);
      		settings2.setVisibility(View.GONE);
      		settings3.setVisibility(View.GONE);
       		settings_item=0;
       		// The panels are hidden and the highlight colours restored only after the visibility
       		// and index reset, keeping the same order as the Cancel path.
       		hide_all();
    		color_reset();
    		//Force the keyboard to close
    		InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
      	}
    	});

    	// Cancel sends nothing but performs the same reset as Create, so the screen looks the same
    	// whichever button closes the dialog.
    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    	  public void onClick(DialogInterface dialog, int whichButton) {

    		  // Cancelling first dismisses the dialog; the remaining steps only touch this
    		  // activity's views.
    		  dialog.cancel();
    		  settings.setVisibility(View.GONE);
    		  settings2.setVisibility(View.GONE);
    		  settings3.setVisibility(View.GONE);
    		  settings_item=0; 
    		  hide_all();
    		  color_reset();
    	  //Force the keyboard to close
          InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(searchText.getWindowToken(),0);
    	  }
    	});

    	// The dialog is not kept in a field. Each call to manageShortcuts builds and shows a new
    	// one with its own spinner and intents.
    	alert.show();
    }
}
