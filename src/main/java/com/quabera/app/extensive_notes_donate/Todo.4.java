package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Todo extends ListActivity {

    // For database
    private databaseHelper dbNotes;

    private long unixTime = System.currentTimeMillis() / 1000L;
    private String optional3 = "Default";
    private String optional4 = "Default";
    private String optional5 = "Default";
    private String folder = "Default";
    private String image2 = "Default";
    private String image3 = "Default";

    // so menu options don't open while flipping through folders
    private int extra_item;
    private int sort_item;
    private int new_item;
    private int paint_item;
    private int folder_item;
    private int settings_item;

    private Uri cameraUri;

    // private notes
    private String PASS;
    private String storedPassword;
    private String isprivate;

    // Name of the shared preferences file
    private String PREF_FILE_NAME = "PrefFile";

	// Private notes access and set up
	public void privateCheck(Integer i){

		// gets password data
		SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = mPrefs.getString("storedPassword", PASS );

		final Intent privateNotes = new Intent(Todo.this, PrivateNotes.class);
        final Intent accounts = new Intent(Todo.this, Accounts.class);

		// Brand new, no password set yet
		if (storedPassword == null) {
			final AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					PASS = newPass.getText().toString();
					SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();

                    if(i==1) {
                        startActivityForResult(privateNotes, 0);
                    } else {
                        startActivityForResult(accounts, 0);
                    }
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							//Hide keypad
							InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
							inputManager.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();
		} else {
			// Brand new ends
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			// Set an EditText view to get user input
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
					storedPassword = mPrefs.getString("storedPassword", PASS );

					String quickTest = input.getText().toString().trim();
					if (quickTest.equals(storedPassword)) {
                        if(i==1) {
                            startActivityForResult(privateNotes, 0);
                        } else {
                            startActivityForResult(accounts, 0);
                        }
					} else {
						incorrect();
						//Hide keypad
						InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
						inputManager.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
					}
				}
			});
            alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							//Hide keypad
							InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
							inputManager.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();
		}
	}
	
	public void create_shortcut(){
		// Set up actual Shortcut
		Intent shortcutIntent = new Intent(Todo.this, Todo.class);  
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Intent sintent = new Intent();  
		sintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
		sintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Extensive To-do");  
		sintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(Todo.this, R.drawable.icon));  
		
		sintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");  
		sendBroadcast(sintent); 
}
	
	private void create_pass() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText newPass = new EditText(this);
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("New Password:");
		alert.setView(newPass);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				PASS = newPass.getText().toString();
				////
				//   Add password to settings
				////
				SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putString("storedPassword", PASS);
				editor.commit();
				
				update();	
			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
						//Hide keypad
						InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
						inputManager.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
					}
				});
		alert.show();
	}
	
	private void edit_pass() {
		SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = mPrefs.getString("storedPassword", PASS );
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText currPass = new EditText(this);
		currPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currPass.setTransformationMethod(new PasswordTransformationMethod());
		alert.setTitle("Current Password:");
		alert.setView(currPass);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String PASS = currPass.getText().toString().trim();
				if (PASS.equals(storedPassword)){
					create_pass();
				} else {
					incorrect();
				}
			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						dialog.cancel();
						//Hide keypad
						InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
						inputManager.hideSoftInputFromWindow(
								searchText.getWindowToken(), 0);
					}
				});
		alert.show();
	}
	
	private void incorrect() {
		Toast.makeText(this, "Password Incorrect.", Toast.LENGTH_SHORT).show();
	}
	
	private void update() {
		Toast.makeText(this, "Password Successfully Updated.", Toast.LENGTH_SHORT).show();
	}

    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	    switch (requestCode) {
	        // image picked from the gallery
	        case 2:
	        	if (resultCode == RESULT_OK) {
		            // Gets actual image path
	            	String theImage2 = getRealPathFromURI(data.getData());
	            	Intent fingerpaint = new Intent(Todo.this, FingerPaint.class);
								fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
								fingerpaint.putExtra(Intent.EXTRA_TEXT, theImage2);
								startActivityForResult(fingerpaint, 0);
								color_reset();
								hide_all();
		        }
	        	if (resultCode == RESULT_CANCELED) {
	        		Toast.makeText(Todo.this, "No image selected.", Toast.LENGTH_SHORT).show();
	        	}
	        	break;
	        
	        // image taken with the camera
	        case 3:
	        	if (resultCode == RESULT_OK) {
		        	
		            // Gets actual image path
	            	String theImage2 = getRealPathFromURI(cameraUri);
	            	Intent fingerpaint = new Intent(Todo.this, FingerPaint.class);
								fingerpaint.putExtra(Intent.EXTRA_SUBJECT, "Default");
								fingerpaint.putExtra(Intent.EXTRA_TEXT, theImage2);
								startActivityForResult(fingerpaint, 0);
								color_reset();
								hide_all();
		        }
	        	if (resultCode == RESULT_CANCELED) {
	        		Toast.makeText(Todo.this, "No image selected.", Toast.LENGTH_SHORT).show();
	        	}
	        	break;
	    }
		
	
        // text file chosen for import
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {

				String ifile = data.getData().getPath();
                imported_file = ifile;
            	File importthis = new File(imported_file);
                String importname = importthis.getName();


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


                    SimpleDateFormat momDate = new SimpleDateFormat ("dd");
                        Date momDate1 = new Date();
                    String noteDOM  = momDate.format(momDate1);

                    SimpleDateFormat dtime = new SimpleDateFormat ("MMM, yyyy hh:mm aaa");
                        Date dtime1 = new Date();
                    String noteTime  = dtime.format(dtime1);

                    String noteSub = importname;
                    String sPlace = placeholder;
                    String sEvent = "0";

                    SimpleDateFormat dtime3 = new SimpleDateFormat ("hh:mm aaa");
                        Date dtime11 = new Date();
                    String nTime  = dtime3.format(dtime11);

                    SimpleDateFormat dowfmt = new SimpleDateFormat ("EEE");
                        Date dow = new Date();
                    String noteDOW = dowfmt.format(dow).toUpperCase();

                    priority = "Default";

					dbNotes.insertNote(noteTime, noteSub, imported, noteDOW, noteDOM, sPlace, sEvent, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);

					Toast.makeText(Todo.this, "File successfully imported.", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    Toast.makeText(Todo.this, "File import error.", Toast.LENGTH_SHORT).show();
                }

            }
        }

		sortBy();
		fillSummary();
	}


	@Override
	public void onResume(){
		fillSummary();
		folder_row.setVisibility(TableRow.GONE);			
		new_row.setVisibility(TableRow.GONE);
		incorrect.setVisibility(TableRow.GONE);
		settings.setVisibility(TableRow.GONE);
		settings2.setVisibility(TableRow.GONE);
		settings3.setVisibility(TableRow.GONE);
		sort_row2.setVisibility(TableRow.GONE);
		sort_row.setVisibility(TableRow.GONE);
		extras_row2.setVisibility(TableRow.GONE);
		extras_row3.setVisibility(TableRow.GONE);
		extras_row.setVisibility(TableRow.GONE);
		extras_row4.setVisibility(TableRow.GONE);
		color_reset();
		extra_item = 0;
		
	    super.onResume();		
	    sortBy();
	}

	// private notes show or hide
	private void PrivateViewable(){
        SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
		storedPassword = mPrefs.getString("storedPassword", PASS );

		// Brand new, no password set yet
		if (storedPassword == null) {
			final AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final EditText newPass = new EditText(this);
			newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPass.setTransformationMethod(new PasswordTransformationMethod());
			alert.setTitle("New Password:");
			alert.setView(newPass);
			
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					PASS = newPass.getText().toString();
					SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("storedPassword", PASS);
					editor.commit();
	        
			        settings.setVisibility(TableRow.GONE);
					settings2.setVisibility(TableRow.GONE);
					settings3.setVisibility(TableRow.GONE);
			        settings_item = 0;
			        editor.commit();
			        show_private.setText("Display Private (on)");
					private_viewable();

			        fillSummary();
			        sortBy();

					//Hide keypad
					InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
					inputManager.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							//Hide keypad
							InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
							inputManager.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();
		} else {
			// Brand new ends
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			// Set an EditText view to get user input
			alert.setTitle("Enter Password:");
			final EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setTransformationMethod(new PasswordTransformationMethod());
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					SharedPreferences mPrefs = getSharedPreferences(PREF_FILE_NAME, 0);
					storedPassword = mPrefs.getString("storedPassword", PASS );

				String quickTest = input.getText().toString().trim();
				if (quickTest.equals(storedPassword)) {
					isprivate = mPrefs.getString("show_private", "!=1" );
					if (isprivate.equals("!=1")){
						String private_pref = "!=15";
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("show_private", private_pref);

			        settings.setVisibility(TableRow.GONE);
					settings2.setVisibility(TableRow.GONE);
					settings3.setVisibility(TableRow.GONE);
			        settings_item = 0;
			        editor.commit();
			        show_private.setText("Display Private (on)");
					private_viewable();

			        fillSummary();
			        sortBy();
					}

				} else {
					incorrect();

					settings.setVisibility(TableRow.GONE);
					settings2.setVisibility(TableRow.GONE);
					settings3.setVisibility(TableRow.GONE);
					//Hide keypad
					InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
					inputManager.hideSoftInputFromWindow(
							searchText.getWindowToken(), 0);
				}
				}
			});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int whichButton) {
							dialog.cancel();
							//Hide keypad
							InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE  );
							inputManager.hideSoftInputFromWindow(
									searchText.getWindowToken(), 0);
						}
					});
			alert.show();

		}

	}
	
	private void private_viewable(){
		Toast.makeText(this, "Private notes now viewable in main.", Toast.LENGTH_SHORT).show();
	}
	
	private void private_hidden(){
		Toast.makeText(this, "Private notes now hidden.", Toast.LENGTH_SHORT).show();
	}
	

	
	/* On menu options */
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private TableRow sort_row;
	private TableRow priority_row;
	private TableRow incorrect;
	
	// folders and menu stuff
    private TextView settings_but;
    private TextView new_menu;
    private TextView folders;
    private TextView sort;
    private TextView extras;
    private TextView new_search;
    private TextView show_private;
    private EditText searchText;

	// finger paint click check
	private TableRow paint_row;

	// For alarm
	private Long alarm;

	// For GPS
	private TableRow extras_row4;
	private Double latitude;
	private Double longitude;

	// Note data
	private String imported_file;
	private String placeholder;
	private String priority;

	private TableRow extras_row;
	private TableRow extras_row2;
	private TableRow extras_row3;
	private TableRow folder_row;
	private TableRow new_row;
	private TableRow sort_row2;



	public void color_reset() {
		new_menu.setBackgroundColor(0x000000ff);
		folders.setBackgroundColor(0x000000ff);
		sort.setBackgroundColor(0x000000ff);
		settings_but.setBackgroundColor(0x000000ff);
		extras.setBackgroundColor(0x000000ff);
		new_search.setBackgroundColor(0x000000ff);
		new_menu.setTextColor(0xfff3f0ec);
		folders.setTextColor(0xfff3f0ec);
		sort.setTextColor(0xfff3f0ec);
		settings_but.setTextColor(0xfff3f0ec);
		extras.setTextColor(0xfff3f0ec);
		new_search.setTextColor(0xfff3f0ec);
		extra_item = 0;
		sort_item = 0;
		new_item = 0;
		paint_item = 0;
		folder_item = 0;
		settings_item = 0;
	}

	public void hide_all() {
		sort_row.setVisibility(TableRow.GONE);
		extras_row.setVisibility(TableRow.GONE);
		extras_row2.setVisibility(TableRow.GONE);
		settings.setVisibility(TableRow.GONE);
		settings2.setVisibility(TableRow.GONE);
		sort_row2.setVisibility(TableRow.GONE);
		sort_row.setVisibility(TableRow.GONE);

		settings3.setVisibility(TableRow.GONE);
		priority_row.setVisibility(TableRow.GONE);
		extras_row4.setVisibility(TableRow.GONE);
		paint_row.setVisibility(TableRow.GONE);
		new_row.setVisibility(TableRow.GONE);
		folder_row.setVisibility(TableRow.GONE);
		extras_row3.setVisibility(TableRow.GONE);
	}

}
