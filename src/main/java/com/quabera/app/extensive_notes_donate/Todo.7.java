package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * A list screen for to-do items. It also hosts the dialog that installs home screen shortcuts to
 * the app's other screens. The settings rows and searchText must be set before that dialog's
 * buttons are pressed, because both handlers use them without null checks.
 */
public class Todo extends ListActivity {
		
	   private TextView new_todo;
	   
	   private TableRow settings;
	   private TableRow settings2;
	   private TableRow settings3;
	   private TextView shoppingList;
	   private TextView new_account;
	   private EditText searchText;
	   private int settings_item;
	   /**
	    * Build.VERSION.SDK is a string. It is parsed once when the activity is created, and a
	    * non-numeric value would throw NumberFormatException at that point. The result decides
	    * which to-do editor a shortcut opens.
	    */
	   private int sdk = new Integer(Build.VERSION.SDK).intValue();
	  
	  /**
	   * Builds and shows a dialog with a spinner of shortcut names. On "Create" it broadcasts an
	   * install-shortcut request for the chosen entry. One target intent is prepared for each
	   * spinner index, and which index maps to which intent is fixed by the if-chain in the click
	   * handler.
	   */
	  private void manageShortcuts() {
			
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			
	   	   	// The spinner's position is read in the click handler, so it must hold the adapter
	   	   	// before the dialog is shown.
	   	   	Spinner setLocale = new Spinner (this);
	   	   	   	alert.setTitle("Homescreen Shortcut");
	   	   	    // The adapter is attached further down, after all the target intents are built.
	   	   	    // The order does not matter, as long as both happen before show().
	   	   	    ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.shortcuts, android.R.layout.simple_spinner_item);
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			
			// Index 0 ("New Note") and index 15 ("New Private Note") both use this intent. Only
			// one branch runs per click, and a new intent is built each time the dialog opens. So
			// the extras that index 15 adds never reach a plain "New Note" shortcut.
			Intent shortcutIntent = new Intent(this, NewNote.class);
			
			Intent audioIntent = new Intent(this, NewAudio.class);
			
			Intent videoIntent = new Intent(this, NewVideo.class);
			
			Intent todoIntent;
			
			// SDK levels below 5 use the older to-do editor
		    if(sdk < 5) {
			// The choice of class is made once, when the dialog is built, from the SDK level
			// parsed at construction time.
			todoIntent = new Intent(this, new_todo_old.class);
		    }
		    else{
		    todoIntent = new Intent(this, new_todo.class);
		    }
			
			Intent paintIntent = new Intent(this, FingerPaint.class);
			
			Intent accountIntent = new Intent(this, new_account.class);
			
			Intent shoppingIntent = new Intent(this, shoppingList.class);
			
			Intent folderIntent = new Intent(this, FolderManagement.class);
			
			Intent audioFolderIntent = new Intent(this, AudioNotes.class);
			
			Intent videoFolderIntent = new Intent(this, VideoNotes.class);
			
			Intent todoFolderIntent = new Intent(this, Todo.class);
			
			Intent referenceIntent = new Intent(this, References.class);
			
			Intent mediaIntent = new Intent(this, LyricsSearch.class);
			
			Intent currencyIntent = new Intent(this, ConvertActivity.class);
			
			Intent translateIntent = new Intent(this, GoogleTranslate.class);
			
			Intent tipIntent = new Intent(this, TipCalculator.class);
			
			Intent salesIntent = new Intent(this, SalesCalculator.class);
			
			Intent futureIntent = new Intent(this, FutureValue.class);
			
			Intent mortgageIntent = new Intent(this, Mortgage.class);
			
			Intent discountIntent = new Intent(this, DiscountCalc.class);

			Intent tempIntent = new Intent(this, Temperature.class);

			Intent length = new Intent(this, LengthConvert.class);

			Intent area = new Intent(this, AreaConvert.class);
			
			Intent planets = new Intent(this, Planetary.class);
			
			Intent planetweight = new Intent(this, PlanetaryWeight.class);
			
			Intent bmi = new Intent(this, BMICalc.class);
			
			Intent ohms = new Intent(this, OhmsLaw.class);
			
			Intent decibels = new Intent(this, DecibelsOfChange.class);
			
	 	    setLocale.setAdapter(currAdapter);
	 	    alert.setView(setLocale);
	 	    
	 	    // Both buttons end with the same reset. They hide the three settings rows, clear
	 	    // settings_item, call hide_all and color_reset, and dismiss the keyboard. A change to
	 	    // one handler's reset should be made in both.
	 	    alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int whichButton) {
		    	 	
		    	 	
		    	 	// The position follows the order of R.array.shortcuts, so each branch below is
		    	 	// tied to one entry of that array. Reordering, adding or removing array
		    	 	// entries shifts every index and makes a branch create the wrong shortcut.
		    	 	// With no selection the position is -1: no branch matches, but the panel reset
		    	 	// below still runs.
		    	 	Integer selectedIndex = setLocale.getSelectedItemPosition(); 
		    	 	
		    	 	if(selectedIndex == 0)
		    	 	{
		    			// FLAG_ACTIVITY_NEW_TASK is needed because the launcher starts the
		    			// shortcut from outside this app's task. FLAG_ACTIVITY_CLEAR_TOP brings an
		    			// existing instance to the front instead of stacking a duplicate. All
		    			// branches set the same pair of flags.
		    			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    			
		    			Intent sintent = new Intent();
		    			// The target intent is stored inside the broadcast and persisted by the
		    			// launcher. Extras added to it here are what the target activity receives
		    			// each time the icon is tapped.
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
		    			// The icon is given as a resource reference, not a bitmap, so the launcher
		    			// loads R.drawable.icon from this package. The same icon is used for every
		    			// shortcut type.
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		    			// This is the broadcast action that launchers listen for to add a home
		    			// screen icon. The receiving launcher usually requires the sender to hold
		    			// the matching INSTALL_SHORTCUT permission; without it the broadcast is
		    			// silently ignored. Every branch uses the same action string.
		    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		    			sendBroadcast(sintent);
		    	 	}
		    	 	
		             if(selectedIndex == 1)
		             {
		          			audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 2)
		             {
		          			videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 3)
		    	 	 {
		         			todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 4)
		    	 	 {
		         			paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 	        		// The paint shortcut always opens with subject "Default". This is the
		 	        		// only extra set on it.
		 	        		paintIntent.putExtra(Intent.EXTRA_SUBJECT, "Default");
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 5)
		    	 	 {
		         			accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, accountIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 6)
		    	 	 {
		         			shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shoppingIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 7)
		    	 	 {
		         			folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 8)
		    	 	 {
		         			audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 9)
		    	 	 {
		         			videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 10)
		    	 	 {
		         			todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 11)
		    	 	 {
		         			referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 12)
		    	 	 {
		         			mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 13)
		    	 	 {
		         			currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 14)
		    	 	 {
		         			translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 15)
		    	 	 {
		             		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		         			// These extras are all that tell a private-note shortcut apart from a
		         			// plain one: subject "1" and folder "Default" on the same NewNote
		         			// target. Keep both values in step with whatever NewNote reads.
		         			shortcutIntent.putExtra(Intent.EXTRA_SUBJECT, "1");
		         	 		shortcutIntent.putExtra("myFolder", "Default");
		    			
		    			Intent sintent = new Intent();
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
		    			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		    			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		    			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 16)
		    	 	 {
		         			tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         			tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		         			Intent sintent = new Intent();
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
		         			sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		         			sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		         			sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 17)
		    	 	 {
		             		salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		             		salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		             		Intent sintent = new Intent(); 
		             		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);
		             		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
		             		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		             		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		             		sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 18)
		    	 	 {
		                 	futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 19)
		    	 	 {
		                 	mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 20)
		    	 	 {
		                 	discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }

		             if(selectedIndex == 21)
		    	 	 {
		                 	tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }

		             if(selectedIndex == 22)
		    	 	 {
		                 	// This variable is named length but holds the LengthConvert intent,
		                 	// not a number. area, planets, planetweight, bmi, ohms and decibels
		                 	// likewise hold intents.
		                 	length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }

		             // The area shortcut follows the same pattern; the index must stay aligned
		             // with the array entry "Area Conversions".
		             if(selectedIndex == 23)
		    	 	 {
		                 	area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 24)
		    	 	 {
		                 	planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 25)
		    	 	 {
		                 	planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Weight Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 26)
		    	 	 {
		                 	bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             if(selectedIndex == 27)
		    	 	 {
		                 	ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		             
		             // Index 28 is the last handled position. An array entry added after it would
		             // show in the spinner, but choosing it would create no shortcut and would
		             // only reset the panel.
		             if(selectedIndex == 28)
		    	 	 {
		                 	decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                 	decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		
		                 	Intent sintent = new Intent();
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
		                 	sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));
		                 	sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
		                 	sendBroadcast(sintent);
		    	 	 }
		    		
		    		
		    		// 8 is View.GONE, so the rows also give up their layout space rather than only
		    		// turning invisible.
		    		settings.setVisibility(8);
		    		settings2.setVisibility(8);
		    		settings3.setVisibility(8);
		    		// Setting 0 marks that no settings panel is open. The reset must happen after
		    		// a shortcut is created as well as on cancel.
		    		settings_item = 0;
		    		hide_all();
		    		color_reset();
		    		// The keyboard is dismissed using the search field's window token. Any window
		    		// token from this activity would work, but searchText must already be set, or
		    		// this throws a NullPointerException.
		    		InputMethodManager imm = (InputMethodManager)getSystemService(
		    			      INPUT_METHOD_SERVICE);
		    			    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

		    	       }
		     });

		    	    // Cancel creates nothing, but it returns the screen to the same state as
		    	    // Create.
		    	    alert.setNegativeButton("Cancel",
		    	      new DialogInterface.OnClickListener() {
		    	    public void onClick(DialogInterface dialog, int whichButton) {
		    	      dialog.cancel();
		    	      
		    	      settings.setVisibility(8);
		    	      settings2.setVisibility(8);
		    	      settings3.setVisibility(8);
		    	      settings_item = 0;
		    	      hide_all();
		    	      color_reset();
		    	      InputMethodManager imm = (InputMethodManager)getSystemService(
		    		      INPUT_METHOD_SERVICE);
		    		    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		    	      // Canceled.
		    	    }
		    	    });

		    	    // show() returns at once. Everything above runs later, in the button
		    	    // callbacks, and uses the intents captured when this method ran.
		    	    alert.show();
			
		}
	  
  
}
