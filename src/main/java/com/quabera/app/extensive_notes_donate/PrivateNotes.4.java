package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {
	
	//variables for all non TableRow, user interface items
	private TextView new_menu;
	private TextView folders;
	private TextView sort;
	private TextView settings_but;
	private TextView extras;
	private TextView show_private;
	private EditText searchText;

	//table rows of the menus
	private TableRow extras_row;
	private TableRow extras_row2;
	private TableRow extras_row3;
	private TableRow extras_row4;
	private TableRow folder_row;
	private TableRow new_row;
	private TableRow paint_row;
	private TableRow priority_row;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private TableRow sort_row;
	private TableRow sort_row2;

	//variable for the file import in settings
	private String imported_file;

	//variables for checkboxes
	private int new_item;
	private int extra_item;
		
	int a;
	int folder_item;
	private int sort_item;
	private int settings_item;
	int paint_item;
	
	//a string to store error states from importing
	private String importError;

	// handle results from the gallery, the camera and the file picker
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);

		// if taking photo from gallery then
		if (requestCode == 2) {

		if (resultCode == RESULT_OK) {

		// get external sdcard image path
		String paintImage = getRealPathFromURI(data.getData());
		
			//now start the paint activity with the image in it
			Intent fingerpaint = new Intent(PrivateNotes.this , FingerPaint.class);

			//add some extra information to it to tell the intent which it's from
			fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");

			//also add the picture path to the intent
			fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
					
			// now start the intent
			startActivityForResult(fingerpaint, 0);

			color_reset(); hide_all();
		}
				
		if (resultCode == RESULT_CANCELED) {
		// user cancelled Image capture
		Toast.makeText(PrivateNotes.this, "No image selected.",
		Toast.LENGTH_SHORT).show();
		}
		}
			
		// if taking photo with the camera then
		if (requestCode == 3) {

		if (resultCode == RESULT_OK) {

		// get external sdcard image path
		String paintImage = getRealPathFromURI(cameraUri);
					
        	//now start the paint activity with the image in it
        	Intent fingerpaint = new Intent(PrivateNotes.this , FingerPaint.class);

        	//add some extra information to it to tell the intent which it's from
        	fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");

        	//also add the picture path to the intent
        	fingerpaint.putExtra(Intent.EXTRA_TEXT, paintImage);
					
        	// now start the intent
        	startActivityForResult(fingerpaint, 0);

        	color_reset(); hide_all();
		}
			
		if (resultCode == RESULT_CANCELED) {
		// user cancelled Image capture
		Toast.makeText(PrivateNotes.this, "No image selected.",
        Toast.LENGTH_SHORT).show();
		}
		}
		
	if (requestCode == 6) {
		if (resultCode == RESULT_OK) {
				
        	//get the file path of the chosen file
        	Uri uri = data.getData();
        	String filePath = uri.getPath();
        	this.imported_file = filePath;
        	//get the file name
        	File file = new File(filePath);
        	String fileName = file.getName();
							
        	//add the contents of the file into the note
        	//read text from file
        	StringBuilder text = new StringBuilder();
						
        	try {
        		BufferedReader br = new BufferedReader(new FileReader(imported_file));
        		String line;
								
	        	while ((line = br.readLine()) != null) {
	        		text.append(line);
	        		text.append('\n');
	        	}
					br.close();
					String imported = text.toString();
					
					//insert the new note to the database
					//set up records to send to the database
					SimpleDateFormat datefmt = new SimpleDateFormat("dd");
					java.util.Date date1 = new Date();
					String noteDOM = datefmt.format(date1);
				
					SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
					java.util.Date dtime1 = new Date();
					String noteTime = dtime.format(dtime1);
					
					String noteSub = fileName;
								
					SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
					java.util.Date dtime11 = new Date();
					String nTime = dtime3.format(dtime11);
								
					SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
					java.util.Date dow = new Date();
					String noteDOW = dfwd.format(dow).toUpperCase();
	
					String noteRank = "0";
					priority = "Default";
					priority = "Default";
					
            		dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, placeholder, noteRank, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
            		  
            		// tell the user the file was imported
            		Toast.makeText(this, "File successfully imported.", Toast.LENGTH_SHORT).show();
								
                } catch (IOException e) {
                	// tell the user the import failed
                	Toast.makeText(this, "File import error.", Toast.LENGTH_SHORT).show();
                }
    		}

    	}
	
	//refresh the list
	sortBy();
	fillSummary();		
	}
	
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
		}
	
	//method to write the note to a file in the Notes folder on the SD card
	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			if (root.canWrite()) {
				File gpxfile = new File(root, sFileName);
				FileWriter gpxwriter = new FileWriter(gpxfile);
				BufferedWriter out = new BufferedWriter(gpxwriter);
				out.write(sBody);
				out.close();
				
				Toast.makeText(this, "Note saved to SD card", Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e) {
			Toast.makeText(this, "Unable to write to SD card.", Toast.LENGTH_SHORT).show();
		}
	
	}

	private void iError() {
		//write out the error to the user
		Toast.makeText(this, this.importError, Toast.LENGTH_SHORT).show();
	}

	//strings for new view layout
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String priority;
	private String folder = "Default";
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private long unixTime = System.currentTimeMillis() / 1000L;
	private TextView new_search;
	private String placeholder;
		
	//strings for storing/retrieving important data
	private String PASS;
	private String storedPassword;
	private String PREF_FILE_NAME = "PrefFile";
	
	private databaseHelper dbNotes;

	private Uri cameraUri;
	
	public void privateCheck() {
		//restore preferences to check for existing passwords
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		storedPassword = preferences.getString("storedPassword", PASS);
		
		final Intent privateNotes = new Intent(this, Accounts.class);
		//check for a stored account password if none found ask them to create one
		if (storedPassword == null) {
			
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// keep the new password
					PASS = newPass.getText().toString();
					
					//now use preferences to store that password
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
					
					// launch the next activity and apply the current intent
					startActivityForResult(privateNotes, 0);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
					dialog.cancel();
					//cancel the keyboard if we're not using it
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
	
			alert.show();
		}
	
	//if a password has already been created ask the user to enter it
	else {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Enter Password:");
		
		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		input.setTransformationMethod(new PasswordTransformationMethod());
		alert.setView(input);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				//check the entered password against the stored one
				//restore preferences to check for existing passwords
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				storedPassword = preferences.getString("storedPassword", PASS);
				
				//get the entered password
				String value = input.getText().toString().trim();
				if (value.equals(storedPassword)) {
					startActivityForResult(privateNotes, 0);
				} else {
					incorrect();
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
				//cancel the keyboard if we're not using it
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
						searchText.getWindowToken(), 0);
			}
		});
		alert.show();
		}
	}
		
	private void create_pass() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("New Password:");
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setView(newPass);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// keep the new password
				PASS = newPass.getText().toString();
			
				//now use preferences to store that password
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("storedPassword", PASS);
				editor.commit();
				update();
			}
		});
	
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
				//hide keyboard if not using else where
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
						searchText.getWindowToken(), 0);
				}
			});
		
		alert.show();	
	}
	
	private void edit_pass() {
		//restore preferences to check for existing passwords
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		storedPassword = preferences.getString("storedPassword", PASS);
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Current Password:");
		// Set an EditText view to get user input
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setView(currPass);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				//check the entered password against the stored one
				String value = currPass.getText().toString().trim();
				if (value.equals(storedPassword)) {
					create_pass();
				} else {
					incorrect();
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
				//cancel the keyboard if we're not using it
				InputMethodManager imm = (InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
						searchText.getWindowToken(), 0);
			}
		});
	
		alert.show();	
	}

	//pop a toast stating that the password was incorrect
	private void incorrect() {
		Toast.makeText(this, "Password Incorrect.", Toast.LENGTH_SHORT).show();
	}

	//pop a toast stating that the password has been updated successfully
	private void update() {
		Toast.makeText(this, "Password Successfully Updated.", Toast.LENGTH_SHORT).show();
	}

	private void PrivateViewable() {
		//restore preferences to check for existing passwords
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		storedPassword = preferences.getString("storedPassword", PASS);
	
		//if there is no password set ask them to set one
		if (storedPassword == null) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// keep the new password
					PASS = newPass.getText().toString();
		
					//now use preferences to store that password
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
					settings.setVisibility(View.GONE);
					settings2.setVisibility(View.GONE);
					settings3.setVisibility(View.GONE);
					settings_item = 0;
					
					editor.commit();
					show_private.setText("Display Private (on)");
					private_viewable();
					fillSummary();
					sortBy();
					//cancel the keyboard if we're not using it
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
					dialog.cancel();
					//cancel the keyboard if we're not using it
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
		
			alert.show();
		}
		//if one has been set in the past, check the entered password
		else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Enter Password:");
			
			// Set an EditText view to get user input
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					//check the entered password against the stored one
					//restore preferences to check for existing passwords
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
					storedPassword = preferences.getString("storedPassword", PASS);
		
					String value = input.getText().toString().trim();
					if (value.equals(storedPassword)) {
						if (preferences.getString("show_private", "!=1").equals("!=1")) {
							String private_pref = "!=15";
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("show_private", private_pref);
							settings.setVisibility(View.GONE);
							settings2.setVisibility(View.GONE);
							settings3.setVisibility(View.GONE);
							settings_item = 0;
							
							editor.commit();
							show_private.setText("Display Private (on)");
							private_viewable();
							fillSummary();
							sortBy();
						}
					} else {
						incorrect();
						settings.setVisibility(View.GONE);
						settings2.setVisibility(View.GONE);
						settings3.setVisibility(View.GONE);
						//cancel the keyboard if we're not using it
						InputMethodManager imm = (InputMethodManager) getSystemService(
								INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
					}
				}
			});
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
					dialog.cancel();
					//cancel the keyboard if we're not using it
					InputMethodManager imm = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
			alert.show();
			}
		}
	
	//tell the user private notes are viewable
	private void private_viewable() {
		Toast.makeText(this, "Private notes now viewable in main.", Toast.LENGTH_SHORT).show();
		}
	
	private void private_hidden() {
		Toast.makeText(this, "Private notes now hidden.", Toast.LENGTH_SHORT).show();
		}
	
	//method to reset the menu button colors and selection states
	public void color_reset() {
		this.new_menu.setBackgroundColor(0xFF);
		this.folders.setBackgroundColor(0xFF);
		this.sort.setBackgroundColor(0xFF);
		this.settings_but.setBackgroundColor(0xFF);
		this.extras.setBackgroundColor(0xFF);
		this.new_search.setBackgroundColor(0xFF);

		this.new_menu.setTextColor(0xFFF3F0EC);
		this.folders.setTextColor(0xFFF3F0EC);
		this.sort.setTextColor(0xFFF3F0EC);
		this.settings_but.setTextColor(0xFFF3F0EC);
		this.extras.setTextColor(0xFFF3F0EC);
		this.new_search.setTextColor(0xFFF3F0EC);
	
		 
		this.extra_item = 0;
		this.sort_item = 0;
		this.new_item = 0;
		this.paint_item = 0;
		this.a = 0;
		this.folder_item = 0;
		this.settings_item = 0;
	}
	
	//method to reset the visibility of all table rows
	public void hide_all() {
		//set all other checkbox layout rows to gone
		sort_row.setVisibility(View.GONE);
		extras_row.setVisibility(View.GONE);
		extras_row2.setVisibility(View.GONE);
		settings.setVisibility(View.GONE);
		settings2.setVisibility(View.GONE);
		settings3.setVisibility(View.GONE);
		new_row.setVisibility(View.GONE);
		sort_row2.setVisibility(View.GONE);
		priority_row.setVisibility(View.GONE);
		folder_row.setVisibility(View.GONE);
		extras_row3.setVisibility(View.GONE);
		extras_row4.setVisibility(View.GONE);
		paint_row.setVisibility(View.GONE);
	}
	
	private Locale preferred_locale;
	private String speech1; private String speech2;
	private TextToSpeech tts;

	@Override
	public void onInit(int status) {
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		Integer myLocale = preferences.getInt("Locale", 0);
		
		//set the index for the preferred locale
		Locale[] locales = new Locale[5];
		locales[0] = Locale.US; locales[1] = Locale.UK;
		locales[2] = Locale.FRENCH; locales[3] = Locale.GERMAN; locales[4] = Locale.ITALIAN;
		preferred_locale = locales[myLocale];
		

		tts.setLanguage(preferred_locale);
		
		//speak the first string and queue the second after it
		tts.speak(this.speech1, TextToSpeech.QUEUE_FLUSH, null);
		tts.speak(this.speech2, TextToSpeech.QUEUE_ADD, null);
			
	}
	
}
