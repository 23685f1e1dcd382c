/*
 * Shows a single note row, looked up by the "_id" from saved state or the launching intent, in a
 * layout chosen from the "general_font_size" preference. populateFields reads the row through
 * databaseHelper into the text views, and it runs both in onCreate and on each onResume. The
 * bottom-bar edit button, the edit text and the edit menu item each start EditAccount for a
 * result. When that result is RESULT_CANCELED, this screen closes the helper and finishes.
 * Deleting the note, or pressing back, also closes the helper before finish; the bottom-bar delete
 * asks for confirmation first.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;

public class ViewAccount extends Activity{

	/**
	 * Opened in onCreate; every exit path shown here (delete, back key, canceled edit result)
	 * closes it before finish.
	 */
	private databaseHelper mDbHelper;
	
	
	
	private TextView body;
	
	
	private TextView comments;
	private TextView date;
	private TextView details;
	private TextView edit;
	
	private TableRow imageRow;
	
	private TextView imageShow;
	
	private TextView locView;
	private TableRow locationRow;
	private TextView sub;
	private TextView titlebar;
	
	private String username;
	private String password;
	

	
	/**
	 * Row id of the note on screen; when it is null, populateFields leaves every field unchanged.
	 */
	private Long mRowId;
	/**
	 * Request code passed to startActivityForResult; onActivityResult decides only on the result
	 * code, not on this value.
	 */
	private static final int ACTIVITY_EDIT=1;
	
	private LinearLayout myLayout;
	private LinearLayout bottom_bar;
	private TextView bottom_delete;
	private TextView bottom_edit;
	
	
	

	private String imageURI;
	
	private ImageView attachedImage;
	private String errorText;
	private String PREF_FILE_NAME = "PrefFile";
	
	private ScrollView sv;
	

	int i=0;
	private TextView loc;
	private Double latitude;
	private Double longitude;
	private TextView alarmEdit;
	private String location;
	private int a=0;
	
	private Long alarm;

	private TableRow alarmRow;
	
	  
	  Calendar cal = Calendar.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		//Font Size//
		SharedPreferences settings = getSharedPreferences(PREF_FILE_NAME, 0);
		// "large" and "dark" pick dedicated layouts; any other value, including the default
		// "Default", uses the standard one.
		String prefFontSize = settings.getString("general_font_size", "Default"); 
		if (prefFontSize.equals("large")){
		setContentView(R.layout.view_account_large);
		}
		else if (prefFontSize.equals("dark")){
		setContentView(R.layout.view_account_ambient);
		}
		else{
		setContentView(R.layout.view_account);
		}
		mDbHelper = new databaseHelper(this);
		// The helper must be open before populateFields queries it.
		mDbHelper.open();
				
		sv = (ScrollView) findViewById(R.id.widget28);
		
		
		titlebar = (TextView) findViewById(R.id.title_bar);       
		myLayout = (LinearLayout) findViewById(R.id.header_bar);
		bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar2);
		bottom_delete =(TextView) findViewById(R.id.delete);
		bottom_edit = (TextView) findViewById(R.id.edit);
        
		
		
		sub = (TextView) findViewById(R.id.subjectText);
		
		date = (TextView) findViewById(R.id.dateText);
		
		imageShow = (TextView) findViewById(R.id.imageViewText);
		
		body = (TextView) findViewById(R.id.bodyText);
		
		edit = (TextView) findViewById(R.id.editText);
		
		details = (TextView) findViewById(R.id.detailsText);
		
		loc = (TextView) findViewById(R.id.locationText);
		
		alarmEdit = (TextView) findViewById(R.id.alarmUndoText);
		
		alarmRow = (TableRow) findViewById(R.id.alarmRow);
		//------tablerows-------//
		imageRow = (TableRow) findViewById(R.id.imageRow);
		
		locationRow = (TableRow) findViewById(R.id.locationRow);
		//----------------------//
		
		comments = (TextView) findViewById(R.id.comments);
		
		locView = (TextView) findViewById(R.id.locationViewText);
		
		attachedImage = (ImageView) findViewById(R.id.attachedImage);
		
		
        
        // Saved state is preferred over the intent. If the intent has extras but no "_id", getLong
        // returns 0, so mRowId becomes 0 rather than null.
        mRowId = (savedInstanceState == null) ? null :
        	      savedInstanceState.getLong("_id");
        	      if (mRowId == null) {
        	          Bundle extras = getIntent().getExtras();
        	          mRowId = extras != null ? extras.getLong("_id")
        	                                  : null;
        	      }
       
        	      // onResume calls this again, which also reloads the fields after returning from
        	      // EditAccount.
        	      populateFields();
        	      
        	      // ORs in the underline flag so the other paint flags already set on the view are
        	      // kept.
        	      edit.setPaintFlags(edit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        	      details.setVisibility(View.GONE);
        	      
        	      ///Intent///
        	      final Intent note_edit = new Intent(this,EditAccount.class);
        	      
        	   // add Bottom Bar Listeners
        	     
        	      bottom_edit.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							
							note_edit.putExtra("_id", mRowId);
				         	startActivityForResult(note_edit,ACTIVITY_EDIT);
							
						}
        	    		  
        	      });
        	   
        	      
        	      bottom_delete.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							
							confirmDelete();
							
						}
			        	   
			           });
        	   
        	      
        	      ////////////////Text Editing///////////
        	      
        	      
        	      edit.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
				      		  
							  note_edit.putExtra("_id", mRowId);
					          startActivityForResult(note_edit,ACTIVITY_EDIT);
						  }
        	    		  
        	      });
		
	}

	 @Override
	 public void onConfigurationChanged(Configuration newconfig) {
		    super.onConfigurationChanged(newconfig);
		}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A canceled result closes the helper and ends this screen; any other result leaves it
		// open, and onResume reloads the fields.
		if(resultCode == Activity.RESULT_CANCELED){
			mDbHelper.close();
			
			finish();
		}
	}
	
	private void populateFields() {
        if (mRowId != null) {
            Cursor note =
                mDbHelper.fetchNote(mRowId);
            // Hands the cursor to the activity so its lifecycle follows the activity's.
            startManagingCursor(note);
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent. Note
            // that WeekDay goes to alarmEdit, MonthDay to locView and Image to comments.
            sub.setText(note.getString(
           		 note.
        		 getColumnIndexOrThrow("Subject")));
            date.setText(note.getString(
              		 note.
        	 		 getColumnIndexOrThrow("Date")));
           
         		 body.setText(note.getString(
                		 note.
             	 		 getColumnIndexOrThrow("MessageBody")));
          	// Must run after setText, because it turns web, email, phone and map addresses in the
          	// current text into links.
          	Linkify.addLinks(body, Linkify.ALL);
        		
        		alarmEdit.setText(note.getString(
               		 note.
            	 	getColumnIndexOrThrow("WeekDay")));
        
        locView.setText(note.getString(
           		note.
        		getColumnIndexOrThrow("MonthDay")));

        comments.setText(note.getString(
           		 note.
        		 getColumnIndexOrThrow("Image")));
        
           
        }
        
        
	}

	@Override
	public void onResume()
	{
		
		// Fields are refreshed before the superclass resume runs.
		populateFields();
		super.onResume();
		
		
	}
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	       MenuInflater inflater = getMenuInflater();
	       // Items of view_menu are handled in onMenuItemSelected.
	       inflater.inflate(R.menu.view_menu, menu);
	       return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    switch (item.getItemId()) {
	   
	    
	    case R.id.edit_note: {
	    	
	    	// Does the same as the bottom-bar edit button, but with a new intent.
	    	Intent note_edit = new Intent(this,EditAccount.class);
	    	
	         note_edit.putExtra("_id", mRowId);
	         startActivityForResult(note_edit,ACTIVITY_EDIT);
            
            return true;
	    }
	    
	    
	    case R.id.delete_note:
            // Deletes immediately, with no confirmation dialog, unlike the bottom-bar delete.
            mDbHelper.deleteNote(mRowId);
            // Set before finish so the caller receives RESULT_CANCELED.
            setResult(RESULT_CANCELED);
           
            mDbHelper.close();
			
            finish();
	    return true;

	    
	      
	    }

	    // Items other than edit and delete go to the default handling.
	    return super.onMenuItemSelected(featureId, item);
	}
	
/**
 * The note is deleted only if the user presses Ok; Cancel just dismisses the dialog and leaves the
 * note and screen as they are.
 */
private void confirmDelete() {
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		 
		   alert.setTitle("Delete Note");

		  

		  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		  		mDbHelper.deleteNote(mRowId);
	            
				setResult(RESULT_CANCELED);
				mDbHelper.close();
	     		finish();
		  
		  }
		  });

		  alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
			  dialog.cancel();
		    }
		  });

		  alert.show();
	
	}


@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
        // Checking repeat count 0 makes a held back key act only once; returning true consumes the
        // key, so the default back handling does not also run.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
                //exit code here
        		mDbHelper.close();
			
        		finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);

}
@Override
protected void onStop() {
    super.onStop();
}

@Override
protected void onPause() {

    super.onPause();
}



@Override
protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored as a Serializable Long; onCreate reads it back with getLong so it takes precedence
    // over the intent extras after recreation.
    outState.putSerializable("_id", mRowId);
    
    
}


}
