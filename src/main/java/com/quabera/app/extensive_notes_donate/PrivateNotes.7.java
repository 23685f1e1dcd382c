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
 * Main list screen that implements the text-to-speech init callback; this part holds the home
 * screen shortcut dialog and the settings panel state it resets.
 */
public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {
	
	private EditText searchText;
	/*
	 * Buttons used
	*/
	
	private TextView new_todo;
	/**
	 * The names new_account and shoppingList are also used as activity class names in
	 * manageShortcuts; there, new_account.class and shoppingList.class name those classes, not
	 * these views.
	 */
	private TextView new_account;
	private TextView shoppingList;
	/**
	 * The three settings rows are hidden together and settings_item is set to 0 whenever the
	 * shortcut dialog closes, so these four values change as one unit.
	 */
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private int settings_item;
	
	/**
	 * API level, parsed from the string form of Build.VERSION.SDK. For example "4" gives 4, which
	 * selects the older to-do activity when a shortcut is built.
	 */
	private int sdk = new Integer(Build.VERSION.SDK).intValue();
	
	/*
	 * Shows a dialog that lets the user add a home screen shortcut for a chosen feature,
	 * then resets the settings panels.
	 */
	private void manageShortcuts() {
		// Every call builds a new dialog and new target intents. Flags and extras added in one
		// click therefore never carry over to a later call.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// The spinner's position is the only link between the visible choice and the branches in
		// the Create handler. The order of R.array.shortcuts entries must match indices 0 to 28
		// below. Reordering or inserting an entry in the array makes the shortcut open a different
		// screen from the one shown.
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Homescreen Shortcut");
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
                this, R.array.shortcuts, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// One intent serves two choices. Index 0 sends it bare as "New Note". Index 15 adds a
		// subject of "1" and a folder of "Default" and labels it "New Private Note". Only one
		// branch runs per click, so the extras from index 15 never reach index 0.
		final Intent shortcutIntent = new Intent(this,NewNote.class);
		final Intent audioIntent = new Intent(this,NewAudio.class);
		final Intent videoIntent = new Intent(this,NewVideo.class);
		final Intent intent;
        // Devices below API level 5 get new_todo_old as the to-do target, and later ones get
        // new_todo. The "New To-Do" shortcut at index 3 uses whichever was chosen here.
        if (sdk < 5){
			intent = new Intent(this,new_todo_old.class);
		} else {
			intent = new Intent(this,new_todo.class);
		}
		// The paint target is the only one besides index 15 that gets an extra. Its subject is set
		// to "Default" in the index 4 branch.
		final Intent paintIntent = new Intent(this,FingerPaint.class);
		final Intent accountIntent = new Intent(this,new_account.class);
		final Intent shoppingIntent = new Intent(this,shoppingList.class);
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
		// The adapter is attached before the dialog is shown, so the spinner starts at position 0,
		// the "New Note" entry.
		setLocale.setAdapter(currAdapter);
		alert.setView(setLocale);
		// Create installs at most one shortcut. Each branch wraps its target intent in a broadcast
		// with the launcher's INSTALL_SHORTCUT action, along with a label and the app icon. A
		// position with no matching branch sends nothing, but the panels still reset.
		alert.setPositiveButton("Create",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				// getSelectedItemPosition returns a plain int, which is boxed here and read back
				// with intValue() in every comparison.
				Integer selectedIndex = setLocale.getSelectedItemPosition();
				if(selectedIndex.intValue() == 0){
					// NEW_TASK lets the launcher start the activity outside this app's task.
					// CLEAR_TOP keeps a second tap from stacking another copy on top of an
					// existing one.
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					// This action string is a broadcast that only launchers listening for it act
					// on. sendBroadcast returns no result, so the dialog cannot tell whether a
					// shortcut was actually created.
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 1){
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Audio Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 2){
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Video Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 3){
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New To-Do");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 4){
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The subject extra is attached to the target intent before it is wrapped, so
					// the launcher stores it inside the shortcut and FingerPaint receives it on
					// every launch.
					paintIntent.putExtra(Intent.EXTRA_SUBJECT, "Default");
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Paint Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 5){
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, accountIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Account");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 6){
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shoppingIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Shopping List");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 7){
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Folder Listing");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 8){
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Audio Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 9){
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Video Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 10){
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "To-Do Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 11){
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "References");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 12){
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Media Tools");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 13){
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Currency Converter");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 14){
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Google Translate");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 15){
					// The same object as index 0 is used here with extra values. The two labels
					// differ only by these extras.
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Both extras travel inside the shortcut. The opened note screen receives a
					// subject of "1" and a folder of "Default" each time the shortcut is tapped.
					shortcutIntent.putExtra(Intent.EXTRA_SUBJECT, "1");
					shortcutIntent.putExtra("myFolder", "Default");
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "New Private Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 16){
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tip Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 17){
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sales Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 18){
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Future Value");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 19){
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mortgage Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 20){
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Discount Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 21){
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Temperature Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				// The target intents for indices 22 through 28 use short names such as length and
				// area. Otherwise they are handled exactly like the others.
				if(selectedIndex.intValue() == 22){
					length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Length Conversions");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 23){
					area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Area Conversions");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 24){
					planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Age Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 25){
					planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Planetary Weight Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 26){
					bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "BMI Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 27){
					ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Ohm's Law");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 28){
					decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Decibels of Change");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(PrivateNotes.this,R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(sintent);
				}
				// This cleanup runs after any choice, including one that sent no broadcast. It
				// returns the screen to its state with no settings panel open.
				settings.setVisibility(View.GONE);
	            settings2.setVisibility(View.GONE);
	            settings3.setVisibility(View.GONE);
	            // Zero means no settings item is selected. It is cleared together with the three
	            // panels so the visibility and the stored selection stay in step.
	            settings_item = 0;
	            hide_all();
				color_reset();
				// The keyboard may still be open from the search box, so it is hidden using
				// searchText's window token. This needs searchText to be set before the dialog
				// closes.
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		// Cancel performs the same reset as Create but sends no broadcast. Whichever button is
		// pressed, the settings panels always end up hidden.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				// The dialog is cancelled first, then the list screen state is restored beneath
				// it.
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
		// show() returns straight away. All later work happens in the two button handlers, so
		// nothing after this call may depend on the user's choice.
		alert.show();
	}
	
}
