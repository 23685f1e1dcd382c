package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Notes extends ListActivity implements OnInitListener {
		
	private String importError;
	private String errorText;

		private databaseHelper dbNotes;
		private String speech1;
		private String speech2;
		private String isprivate;    
	    private Locale preferred_locale;
	    private TextToSpeech tts;	    
	    private TableRow new_row; private TableRow extras_row; private TableRow extras_row2; private TableRow sort_row; private TableRow settings;
	    private TableRow settings2; private TableRow settings3; private TableRow extras_row3; private TableRow folder_row;
	    private TableRow paint_row; private TableRow sort_row2; private TableRow extras_row4; private TableRow priority_row;
	    private TextView new_menu; private TextView sort; private TextView extras; private TextView folders; private TextView show_private;
	    private TextView settings_but; private TextView new_search; private EditText searchText;
	    int new_item; int sort_item; int extra_item; int folder_item; int paint_item;int settings_item;int a;
	    
	    /* 
	     * Password management
	     */ 
	    private TableRow incorrect; 
	    private String PASS;
	    private String PREF_FILE_NAME = "PrefFile";
	    

		
		private String storedPassword;
	    
 	private void create_pass () {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
        alert.setTitle("New Password:");
        alert.setView(newPass);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		PASS = newPass.getText().toString();
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("storedPassword", PASS);
		editor.commit();
		update();

		  }
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
		}
		});
		alert.show();
			}  
	
 	private void edit_pass () {
		
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", (String)PASS);
 		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
        alert.setTitle("Current Password:");
        alert.setView(currPass);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			String value = currPass.getText().toString().trim();
		if (value.equals(storedPassword)) {
			create_pass ();
		}
		else {
			incorrect();
		}
	  }
	});
	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
	dialog.cancel();
	InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	 inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
	 }
	});
	alert.show();
		} 
    
	private void incorrect () {
		Toast sp = (Toast.makeText(Notes.this, "Password Incorrect.", Toast.LENGTH_SHORT));
		sp.show();
	}
	
	private void private_viewable () {
		Toast sp = (Toast.makeText(Notes.this, "Private notes now viewable in main.", Toast.LENGTH_SHORT));
		sp.show();
	}

	private void private_hidden () {
		Toast sp = (Toast.makeText(Notes.this, "Private notes now hidden.", Toast.LENGTH_SHORT));
		sp.show();
	}
	
	private void update () {
		Toast sp = (Toast.makeText(Notes.this, "Password Successfully Updated.", Toast.LENGTH_SHORT));
		sp.show();
	}
	
	private void PrivateViewable() {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = preferences.getString("storedPassword", (String)PASS);
	if (storedPassword == null){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("New Password:");
		alert.setView(newPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		PASS = newPass.getText().toString();
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("storedPassword", PASS);
		editor.commit();
		settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
		settings_item = 0;
		editor.commit();
		show_private.setText("Display Private (on)");
       	private_viewable();
      	fillSummary();
    	sortBy();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
		}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
		}
		});
		alert.show();
	}
	else { 

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");    
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
		    alert.setView(input);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
			storedPassword = preferences.getString("storedPassword", (String)PASS);
			String value = input.getText().toString().trim();
			if (value.equals(storedPassword)) {
				isprivate = preferences.getString("show_private", (String)"!=1");
		        if (isprivate.equals("!=1")) {
				String private_pref = "!=15";	
		      	SharedPreferences.Editor editor = preferences.edit();
		      	editor.putString("show_private", private_pref);
		        settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
		        settings_item = 0;
		      	editor.commit();
		        show_private.setText("Display Private (on)");
		       	private_viewable();
		      	fillSummary();
		    	sortBy();
		    }
			}
			
			else { 
				incorrect();
				settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			}
			}
		    });
		    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
			dialog.cancel();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			}
			});
		    alert.show();
		}	
		}
	/**
     * Create Notes shortcut on user's screen.
     */
    public void create_shortcut(){
	        Intent shortcutIntent = new Intent(this, Notes.class);

	        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

	        Intent intent = new Intent();
	        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive Notes");

	        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
	        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

	        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

	        sendBroadcast(intent);

  	    }

    /**
     * On back, close the database and either finish or export a backup first.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {   
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
        	dbNotes.close();

        	//Get preference
        	SharedPreferences backupPref = getSharedPreferences (PREF_FILE_NAME, 0);
        	int backupChoice = backupPref.getInt("my_backup_preference", 0);

        	//Export database to SD if that app setting is enabled.
        	if(backupChoice == 1 || backupChoice == 2){
        	BackupDatabaseFileTask newExport;
			newExport = new BackupDatabaseFileTask();
            newExport.execute();
        	}        
        	else finish();
	    	
           return true;
       	}
    	return super.onKeyDown(keyCode, event);
    }
    
    public void color_reset () {
    	new_menu.setBackgroundColor((0xFF));
    	folders.setBackgroundColor((0xFF));
    	sort.setBackgroundColor((0xFF));
    	settings_but.setBackgroundColor((0xFF));
    	extras.setBackgroundColor((0xFF));
    	new_search.setBackgroundColor((0xFF));
    	new_menu.setTextColor((0xFFF3F0EC));
    	folders.setTextColor((0xFFF3F0EC));
    	sort.setTextColor((0xFFF3F0EC));
    	settings_but.setTextColor((0xFFF3F0EC));
    	extras.setTextColor((0xFFF3F0EC));
    	new_search.setTextColor((0xFFF3F0EC));
    	extra_item = 0; sort_item = 0; new_item = 0; paint_item = 0; a = 0; folder_item = 0; settings_item = 0;
    }

    /*
     * Hide all menu Table Rows
     * Settings menu has 3 rows.
     * Sort by has 2
     */
    public void hide_all () {
    	sort_row.setVisibility(View.GONE); 
	extras_row.setVisibility(View.GONE);
	extras_row2.setVisibility(View.GONE);
    	settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
    	new_row.setVisibility(View.GONE); 
	extras_row3.setVisibility(View.GONE);
	priority_row.setVisibility(View.GONE);
	folder_row.setVisibility(View.GONE);
    	sort_row2.setVisibility(View.GONE);
	extras_row4.setVisibility(View.GONE);
    	paint_row.setVisibility(View.GONE);
    }

    public void onInit(int status) {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
		Integer locale_pref = preferences.getInt("Locale", 0);
		Locale[] localearray = new Locale[] {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};
    	preferred_locale = (Locale) localearray[locale_pref];
        tts.setLanguage(preferred_locale); 
        tts.speak(speech1,TextToSpeech.QUEUE_FLUSH,null);
        tts.speak(speech2,TextToSpeech.QUEUE_ADD,null); 
    } 
    
    private void SetLocale () {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setLocale = new Spinner(this);
		alert.setTitle("Select Locale");	
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
		this, R.array.locales, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
        final Locale[] localearray = new Locale[] {Locale.US, Locale.UK, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN};
		setLocale.setAdapter(currAdapter);
		alert.setView(setLocale);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {  
	    public void onClick(DialogInterface dialog, int whichButton) { 
	    	SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
	    	Integer locale_pref = preferences.getInt("Locale", 0);
	        Integer locale = setLocale.getSelectedItemPosition();
	        preferred_locale = (Locale) localearray[locale];
	      	SharedPreferences.Editor editor = preferences.edit();
	    	editor.putInt("Locale", locale);
	    	editor.commit();
	 	settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
	    	settings_item = 0;
			hide_all();
			color_reset();
			//Start afresh
			fillSummary();
		    sortBy();
		
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 	
	    	  }
			});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    	dialog.cancel();
	 	settings.setVisibility(View.GONE); settings2.setVisibility(View.GONE); settings3.setVisibility(View.GONE);
	    	settings_item = 0;
			hide_all();
			color_reset();
			//Start afresh
			fillSummary();
		    sortBy();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 	
	    	  }
			});
		  alert.show();
			}
	
    private void panel_settings () {
		Toast sp = (Toast.makeText(Notes.this, "Panel can be re-enabled through the menu.", Toast.LENGTH_SHORT));
		sp.show();
		}
	
    private void importError () {
		Toast sp = (Toast.makeText(Notes.this, "Error importing text file.", Toast.LENGTH_SHORT));
		sp.show();
    }
    
    private void priorityError (String Selected_Folder) {
		Toast sp = (Toast.makeText(Notes.this, Selected_Folder + " priority corrupt. Please edit.", Toast.LENGTH_SHORT));
		sp.show();
    }
    
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	private void iError () {
		Toast sp = (Toast.makeText(Notes.this, importError, Toast.LENGTH_SHORT));
		sp.show();
	}

	private void fmError () {
		Toast.makeText(Notes.this, "Importing via SD requires a 3rd party file manager.", Toast.LENGTH_SHORT).show();
	}
	private void newFolder() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText folderName = new EditText(this);
		alert.setTitle("New Folder");
		alert.setView(folderName);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = folderName.getText().toString().trim();
				try {
					int match= dbNotes.duplicateFolderCheck(value);
					if(match >= 1) {
						folderError(value);
						hide_all();
						color_reset();
					}
					else {
						final String PREF_FILE_NAME = "PrefFile";
						SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
						String filter = preferences.getString("time_preference", "false");
						Integer myDate = preferences.getInt("Date", 0);
					    String[] dates = { "MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
					    SimpleDateFormat cdf = new SimpleDateFormat(dates[myDate]);
					    Date cdate = new Date();
					    String currentDate = cdf.format(cdate);
						String mystatus= "Created: " + currentDate;
						dbNotes.insertTodo("EN_Custom_Folders",value, 3,mystatus);
						hide_all();
						color_reset();
						folderCreated(value);
						fillSummary();
						}
					}
				catch(Exception e) {
					errorText = e.getMessage();
					foldercharError();
					 }
				}
			});
		    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			dialog.cancel();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			hide_all();
			color_reset();
			}
		});
		alert.show();
	}
	private void folderError (String value) {
			Toast fError = Toast.makeText(Notes.this, "Folder " + value +" already exists.", Toast.LENGTH_SHORT);
			fError.show();
		}
	private void folderCreated(String options) {
		Toast fError = Toast.makeText(Notes.this, "Folder " + options + " created.", Toast.LENGTH_SHORT);
		fError.show();
	}
	private void selectImageSize(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final Spinner setPriority = new Spinner(this);
	    alert.setTitle("Image Size");  
		final SharedPreferences colorPref = getSharedPreferences(PREF_FILE_NAME, 0);
        Integer preferred_image = colorPref.getInt("preferred_image_size", 4);
	    ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
	    this, R.array.imagesize, android.R.layout.simple_spinner_item);
	    currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		final Integer[] priorities = new Integer[] {4,1};
	    setPriority.setAdapter(currAdapter);
	    alert.setView(setPriority);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {  
	    public void onClick(DialogInterface dialog, int whichButton) { 
	        //Save settings to prefs
	    	Integer select = setPriority.getSelectedItemPosition();
		  Integer image_size = priorities[select];
		  if (image_size == 4){
		    SharedPreferences.Editor editor = colorPref.edit();
		    editor.putInt("preferred_image_size", 4);
		    editor.commit();
		}
		  if (image_size == 1){
			  SharedPreferences.Editor editor = colorPref.edit();
			  editor.putInt("preferred_image_size", 1);
			  editor.commit();
		  	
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
	}
