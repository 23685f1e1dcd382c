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
 * Activity that lists audio notes and can be a text-to-speech init listener; this part builds the
 * home screen shortcut dialog.
 */
public class AudioNotes extends ListActivity implements TextToSpeech.OnInitListener {
	private TextView new_account;
	private TextView new_todo;
	private EditText searchText;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private int settings_item;
	private TextView shoppingList;
	//Check the android version
	private int sdk = new Integer(Build.VERSION.SDK);
	
	/** SHORTCUT MANAGER 
	 * ACTION: Creates Home Screen Shortcuts
	 * PARAMS:
	 * NONE
	 * PRECONDITION(S): None
	 * POSTCONDITION(S): Shortcut is created based on the user's choice
	 */
	private void manageShortcuts() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Homescreen Shortcut");

		// The spinner order comes from R.array.shortcuts, and each index tested in the Create
		// handler must match its entry in that array; reordering the array without the if-chain
		// gives shortcuts that open the wrong screen under the wrong name.
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this, R.array.shortcuts, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Every target intent is built once per dialog, before the user picks, so the Create
		// handler can reach them as final locals.
		final Intent shortcutIntent = new Intent(this, NewNote.class);
		final Intent audioIntent = new Intent(this, NewAudio.class);
		final Intent videoIntent = new Intent(this, NewVideo.class);
		final Intent todoIntent;
		// Levels below 5 get the to-do screen new_todo_old instead of new_todo, so a To-Do
		// shortcut always targets the class matching the running platform.
		if(sdk < 5) {
			todoIntent = new Intent(this, new_todo_old.class);
		} else {
			todoIntent = new Intent(this, new_todo.class);
		}
		final Intent paintIntent = new Intent(this, FingerPaint.class);
		// This names the new_account class, not the TextView field of the same name, because a
		// class literal is needed here.
		final Intent accountIntent = new Intent(this, new_account.class);
		// As with new_account, this is the shoppingList class and not the TextView field.
		final Intent shoppingIntent = new Intent(this, shoppingList.class);
		final Intent folderIntent = new Intent (this, FolderManagement.class);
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
		final Intent length = new Intent (this, LengthConvert.class);
		final Intent area = new Intent (this, AreaConvert.class);
		final Intent planets = new Intent (this, Planetary.class);
		final Intent planetweight = new Intent (this, PlanetaryWeight.class);
		final Intent bmi = new Intent (this, BMICalc.class);
		final Intent ohms = new Intent (this, OhmsLaw.class);
		final Intent decibels = new Intent (this, DecibelsOfChange.class);
		// The spinner is the dialog's only content, so its selected position is the whole choice.
		setLocale.setAdapter(currAdapter);
		alert.setView(setLocale);
		// Each Create press sends a single install broadcast, because exactly one index matches;
		// an index past 28 sends nothing but still runs the reset steps at the end.
		alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The Integer is unboxed on each check; the position is never null because the
				// spinner always has an item selected when the array is not empty.
				Integer selectedIndex = setLocale.getSelectedItemPosition();
				if(selectedIndex.intValue() == 0) {
					// NEW_TASK lets the launcher start the activity from outside the app, and
					// CLEAR_TOP drops any activities above an existing instance so the shortcut
					// lands on that screen.
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Note");
					// Every shortcut shares the app icon, so only the label tells them apart on
					// the home screen.
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					// The shortcut is requested by broadcasting the launcher's INSTALL_SHORTCUT
					// action with the target intent, a label and an icon in the extras; launchers
					// that do not handle this action simply add nothing.
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 1) {
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Audio Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 2) {
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Video Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 3) {
					todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New To-Do");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 4) {
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					paintIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The paint shortcut passes "Default" as EXTRA_SUBJECT, which FingerPaint
					// receives on each launch from this shortcut.
					paintIntent.putExtra(Intent.EXTRA_SUBJECT,"Default");
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paintIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Paint Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 5) {
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, accountIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Account");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 6) {
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shoppingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shoppingIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Shopping List");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 7) {
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					folderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, folderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Folder Listing");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 8) {
					// This points at AudioNotes itself, so the Audio Folder shortcut reopens this
					// list.
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, audioFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Audio Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 9) {
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, videoFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Video Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 10) {
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					todoFolderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, todoFolderIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"To-Do Folder");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 11) {
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					referenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, referenceIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"References");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 12) {
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mediaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mediaIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Media Tools");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 13) {
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					currencyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, currencyIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Currency Converter");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 14) {
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					translateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, translateIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Google Translate");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				// Index 15 reuses shortcutIntent from index 0 and adds EXTRA_SUBJECT "1" and a
				// "myFolder" extra of "Default"; since one index is chosen per press, the extras
				// from this branch never reach a New Note shortcut made in the same dialog.
				if(selectedIndex.intValue() == 15) {
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The extras sent with the shortcut intent are stored in the shortcut and sent
					// to NewNote on every launch.
					shortcutIntent.putExtra(Intent.EXTRA_SUBJECT,"1");
					shortcutIntent.putExtra("myFolder","Default");
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"New Private Note");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 16) {
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tipIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tipIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Tip Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 17) {
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					salesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, salesIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Sales Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 18) {
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					futureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, futureIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Future Value");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 19) {
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mortgageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mortgageIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Mortgage Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 20) {
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					discountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, discountIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Discount Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 21) {
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, tempIntent);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Temperature Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 22) {
					length.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					length.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, length);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Length Conversions");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 23) {
					area.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					area.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, area);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Area Conversions");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 24) {
					planets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planets);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Planetary Age Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 25) {
					planetweight.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					planetweight.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, planetweight);
					// This label is the same as the one at index 24, so both shortcuts show the
					// same name even though this one opens PlanetaryWeight.
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Planetary Age Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 26) {
					bmi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					bmi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, bmi);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"BMI Calculator");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 27) {
					ohms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ohms.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ohms);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Ohm's Law");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				if(selectedIndex.intValue() == 28) {
					decibels.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					decibels.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Intent sintent = new Intent();
					sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, decibels);
					sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Decibels of Change");
					sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
							Intent.ShortcutIconResource.fromContext(AudioNotes.this, R.drawable.icon));
					sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT"); 
					AudioNotes.this.sendBroadcast(sintent);
				}
				
				// Whatever was picked, the settings rows are hidden and settings_item goes back to
				// 0, so the screen returns to its normal state once the dialog closes.
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				// hide_all and color_reset run after the rows are hidden, matching the order in
				// the Cancel handler, so both buttons leave the same state.
				hide_all();
				color_reset();
				// The keyboard is dismissed through the search field's window token; searchText
				// must already be set or this throws.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});

		// Cancel does the same reset as Create so that closing the dialog either way leaves
		// identical UI state.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// cancel() closes the dialog first; the reset steps that follow do not depend on
				// the dialog still being open.
				dialog.cancel();
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
				hide_all();
				color_reset();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			}
		});
		// show() returns at once; the shortcut is sent later from the button callback on the UI
		// thread.
		alert.show();
	}
}
