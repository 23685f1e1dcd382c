package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * New accounts screen
 * 
 *
 */
public class new_account extends Activity {	
		
	private TextView titlebar;
	private Button save_button;
	private Button discard_button;
	private Button icon_button;
	private Button clear_button;
	private String aDate;
	private String aURL;
	private String aDesc;
	private String aUser;
	private String aPass;
	private String aComment;
	private EditText description;
	private EditText url;
	private EditText password;
	private EditText username;
	private EditText comments;
	private ScrollView sv;		
	
	/**
	 * Built during construction with this activity as its context, so it is usable from every
	 * handler below; each exit path closes it before finishing.
	 */
	final databaseHelper dbNotes = new databaseHelper(this);	
	private String s = "8"; //Note type of an account
	private String priority;
	private String noteTime;
	private Long alarm; //Alarm time
	private String icon; //Drawable resource ID of the account icon, as a String
	private String image2 = "Default";
	private String image3 = "Default";
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private long unixTime = System.currentTimeMillis() / 1000L; //Unix time
	private String folder = "Default"; //name of folder where note is stored
	private LinearLayout myLayout;
	private LinearLayout bottom_bar;
	private String errorText;
	private Integer resId;
	private Double latitude;
	private Double longitude;
	private final static int GALLERY_IMPORT = 2; //request code of the icon gallery activity
	private TextView dateTextView;	
	private TextView account_date;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setTitle("New account");

		String PREF_FILE_NAME = "PrefFile"; //Store font size preference
		// Preferences are read by file name, so this must match the name used wherever the font
		// size and date format are written.
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String fontSize = preferences.getString("general_font_size","Default");//Get the font size preference

		// Any value other than "large" or "dark", including the "Default" fallback, selects the
		// standard layout.
		if(fontSize.equals("large"))//Large font size
		{
			setContentView(R.layout.new_account_large);			
		}
		else if (fontSize.equals("dark"))
		{
			setContentView(R.layout.new_account_ambient);
		}
		else //Otherwise small default font size
		{
			setContentView(R.layout.new_account);		
		}

		dateTextView 	= (TextView)findViewById(R.id.dateTextView); //For displaying the date		 
		sv 				= (ScrollView)findViewById(R.id.widget28);		
		titlebar 		= (TextView)findViewById(R.id.title_bar);
		myLayout 		= (LinearLayout)findViewById(R.id.mylayout);
		bottom_bar 		= (LinearLayout)findViewById(R.id.bottom_bar);
		save_button 	= (Button)findViewById(R.id.save_button);
		discard_button 	= (Button)findViewById(R.id.discard_button);
		clear_button 	= (Button)findViewById(R.id.clear_button);
		icon_button 	= (Button)findViewById(R.id.icon_button);
		description 	= (EditText)findViewById(R.id.Description);
		url 			= (EditText)findViewById(R.id.URL);	
		username 		= (EditText)findViewById(R.id.username);
		password		= (EditText)findViewById(R.id.password);
		comments		= (EditText)findViewById(R.id.comments);
		account_date	= (TextView)findViewById(R.id.dateText);
									
		//Default account icon
		resId = getResources().
		getIdentifier(getPackageName()+ ":drawable/" + "browser", null, null);		
		// The icon is stored as the decimal form of the drawable resource ID; gallery results must
		// use the same form so Integer.parseInt can read them back.
		icon = Integer.toString(resId);
		icon_button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId),
				null, null, null);

		String def_date_format = preferences.getString("time_preference","false");
		// Indexes date_formats below, so only 0 to 5 are valid; a larger stored value would throw
		// ArrayIndexOutOfBoundsException.
		Integer myDate1 = preferences.getInt("Date", 0); //Get the date preference	
		String[] date_formats =
		{
				"MMM dd, yyyy hh:mm aaa",
				"MMM dd, yyyy HH:mm",
				"dd/MM/yyyy HH:mm",
				"dd-MM-yyyy HH:mm",
				"dd.MM.yyyy HH:mm",
				"yyyy-MM-dd HH:mm"
		}; //Set an array of date formats

		// With index 0 a date renders like "Mar 05, 2012 04:07 PM"; the other patterns use a
		// 24-hour clock.
		SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate1]); //Which one does user want?
		Date date = new Date(); //Instantiate a date
		// This formatted string, not a timestamp, is what gets saved as the account date; sorting
		// relies on unixTime instead.
		String currentDate = df.format(date); //Create a formatted date String	
		account_date.setText(currentDate); //Set the local date in the date text view	
		
		//Gallery images
		final Intent galleryIcon = new Intent(this, AccountGallery.class);	

		save_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				// Saves even when every field is empty, unlike the back key, which skips saving
				// when both username and password are blank.
				saveNote(s); //Save note in the default state
				dbNotes.close(); //Close database
				finish(); //Close activity	
			}

		});

		discard_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				confirmDelete(); //Ask before discarding the account
			}
		});

		//Spawn the gallery
		icon_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				startActivityForResult(galleryIcon, GALLERY_IMPORT);	
			}
		});

		clear_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				confirmClear(); //Clear the edit text with confirmation
			}
		});
		
}
	

public void onConfigurationChanged(Configuration newConfig) { 
    super.onConfigurationChanged(newConfig);         

} 

	/**
	 * Opens the database, reads all fields, inserts one row, then closes it; callers call close()
	 * again before finishing.
	 */
	public void saveNote (String noteType) {	
		
		dbNotes.open();
		
		aDate = account_date.getText().toString();
		aDesc = description.getText().toString();
		aURL  = url.getText().toString();
		aUser = username.getText().toString();		
		aPass = password.getText().toString();
		aComment = comments.getText().toString();
			
		// Hides the keyboard before the activity closes so it does not stay on screen afterwards.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(comments.getWindowToken(),0);
		
		// The argument order must match the insertNote parameter list; alarm, latitude, longitude
		// and priority are never set here and are passed as null.
		dbNotes.insertNote				
		(aDate, aDesc, aURL, aUser, aPass, aComment, noteType, icon,
		alarm, latitude, longitude, priority, folder, image2, image3,
		optional3, optional4, optional5, unixTime);	
		
		
		dbNotes.closeDB();
	}
	
	/** Handles back button being pressed */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		/** hard back button key */
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {		
			aUser = username.getText().toString();
			aPass = password.getText().toString();

			// Both must be empty to skip saving; text in either one is enough to store the
			// account.
			if (aUser.equals("")&&aPass.equals("")==true) //Nothing to save without username and password
			{
				dbNotes.close();
				finish();
			}
			else
			{
				saveNote(s);
				dbNotes.close();
				finish(); //Close activity
			}			
			// Consumes the key so the default back handling does not finish the activity a second
			// time.
			return true;
		}
		return super.onKeyDown(keyCode,event);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.account_edit, menu);
		return true;
	}

	/** Handles item selections */
	public boolean onMenuItemSelected (int featureId, MenuItem item)
	{	
		switch (item.getItemId())
		{	
		case R.id.save_note:
			saveNote(s);
			dbNotes.close();
			finish();
			return true;

		default:
			return super.onMenuItemSelected(featureId, item);
		}		
	}
	
	protected void onActivityResult(int requestCode, int resultCode,final Intent intent)  {
		
		if (requestCode == GALLERY_IMPORT)
		{

			//If an icon was selected
			if(resultCode == RESULT_OK) { 

				// The gallery must return the drawable ID as a decimal string under "TEXT";
				// anything else makes parseInt throw.
				icon = intent.getExtras().getString("TEXT"); //Get the result from gallery activity				
				int myBitmap = Integer.parseInt(icon);				
				icon_button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(myBitmap),
						null, null, null);//show the chosen icon on the button			
			}
			else if (resultCode == RESULT_CANCELED){
				Toast.makeText(this, "No picture selected.", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(this, "No picture selected.", Toast.LENGTH_SHORT).show();
			}
		}
		  
	}
	
	//Confirm that the user wants to discard the note
	private void confirmDelete(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Discard Account");		
		//Handles when "Ok" is selected in alert confirmation
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dbNotes.close();
				// Leaves without saving; nothing has been written for this account until a save
				// path runs.
				finish();
			}
		});
		//Handles when "Cancel" is selected in alert confirmation
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(description.getWindowToken(),0);
			}
		});
		alert.show();

	}

	//Confirm that the user wants to clear the contents; clear if yes
	private void confirmClear(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Clear Contents");		
		//Handles when "Ok" is selected in alert confirmation
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Only the text fields are cleared; the chosen icon and the displayed date stay as
				// they are.
				description.setText("");
				url.setText("");	
				username.setText("");
				password.setText("");
				comments.setText("");					
			}
		});
		//Handles when "Cancel" is selected in alert confirmation
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(description.getWindowToken(),0);
			}
		});
		alert.show();

	}
	
}
