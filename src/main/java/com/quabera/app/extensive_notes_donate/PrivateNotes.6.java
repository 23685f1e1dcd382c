package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

// Handles Password-protected notes

public class PrivateNotes extends ListActivity implements TextToSpeech.OnInitListener {
	
	private databaseHelper dbNotes;
	private int settings_item;
	int i;
	private String storedPassword;
	private String PASS;
	private EditText searchText;
	private String s = "";
	private String priority;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String importedSub;
	private String importError;
	private URL importURL;
	private String placeholder;
	private TableRow settings;
	private TableRow settings2;
	private TableRow settings3;
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	private String folder = "Default";
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String image2 = "Default";
	private String image3 = "Default";
	private String PREF_FILE_NAME = "PrefFile";
	
	private void startupFolder(){
		// Allows user to set the default folder that will open when app is launched
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
		preferences.getString("startup_preference", "Default");
		
		final Spinner setFolder = new Spinner(this);
		alert.setTitle("Folder");
		alert.setView(setFolder);
		
		Cursor c = dbNotes.getFolders();
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c, new String[]{"Todo"}, new int[]{android.R.id.text1});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setFolder.setAdapter(adapter);
        
        final SharedPreferences preferences2 = preferences;

	
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		Cursor cc = (Cursor) setFolder.getSelectedItem();
		if (cc != null) {
             String spinnerString = cc.getString(cc.getColumnIndex("Todo"));
             SharedPreferences.Editor editor = preferences2.edit();
         		editor.putString("startup_preference", spinnerString);
         		editor.commit();
         	Toast.makeText(PrivateNotes.this, "Startup folder set to: " + spinnerString,
         	        Toast.LENGTH_SHORT).show();
         		color_reset();
                 hide_all();
          }
		
			
		  }
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
		  dialog.cancel();
		  color_reset();
          hide_all();
		  }
		});
		
		alert.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences.Editor editor = preferences2.edit();
         		editor.putString("startup_preference", "Default");
         		editor.commit();
         	Toast.makeText(PrivateNotes.this, "Startup folder reset to default.",
         	        Toast.LENGTH_SHORT).show();
         	
			  dialog.cancel();
			  color_reset();
	          hide_all();
			
			  }
			});

		alert.show();
		
		
	}

	
	
	private void defaultSort(){
	// Stores default sort order in SharedPreferences.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		final Spinner setPriority = new Spinner(this);
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
		final SharedPreferences preferences2 = preferences;
		preferences.getString("sort_preference", "Default");
		alert.setTitle("Default Sort");
		
		
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
                R.array.sort_order, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setPriority.setAdapter(currAdapter);
		
		alert.setView(setPriority);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Integer position = setPriority.getSelectedItemPosition();
				String preferred_sort = "Default";
				if (position == 0){
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "Default");
            		editor.commit();
            		i = 1;
            		fillData(i);
				}
				if (position == 1){
					// modified_asc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "modified_asc");
	        		editor.commit();
	        		preferred_sort = "Modified (Ascending)";
	        		i = 6;
	        		searchData(s, i);
				}
				if (position == 2){
					// modified_desc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "modified_desc");
	        		editor.commit();
	        		preferred_sort = "Modified (Descending)";
	        		i = 7;
	        		searchData(s, i);
				}
				if (position == 3){
					// created_asc
					
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "created_asc");
	        		editor.commit();
	        		preferred_sort = "Created (Ascending)";
	        		i = 3;
	        		if (s.equals("")){
	        			fillData(i);
	        		}
	        		else {
	        			searchData(s, i);
	        		}
	        		
				}
				if (position == 4){
					// created_desc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "created_desc");
	        		editor.commit();
	        		preferred_sort = "Created (Descending)";
	        		i = 4;
	        		if (s.equals("")){
	        			fillData(i);
	        		}
	        		else {
	        			searchData(s, i);
	        		}
				}
				if (position == 5){
					// alpha_asc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "alpha_asc");
	        		editor.commit();
	        		preferred_sort = "Alphabetically (Ascending)";
	        		i = 2;
	        		if (s.equals("")){
	        			fillData(i);
	        		}
	        		else {
	        			searchData(s, i);
	        		}
				}
				if (position == 6){
					// alpha_desc
					SharedPreferences.Editor editor = preferences2.edit();
					editor.putString("sort_preference", "alpha_desc");
	        		editor.commit();
	        		preferred_sort = "Alphabetically (Descending)";
	        		i = 5;
	        		if (s.equals("")){
	        			fillData(i);
	        		}
	        		else {
	        			searchData(s, i);
	        		}
				}
						
       Toast.makeText(PrivateNotes.this, "Default sort set to: " + preferred_sort,
        Toast.LENGTH_SHORT).show();
      
        	color_reset();
        	hide_all();
		  }
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			    // Canceled.
			  dialog.cancel();
			  color_reset();
              hide_all();
		  }
		});
		alert.show();

				
	}
	
	
	private void sortBy() {
		// Applies the stored default sort order
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
		preferences.getString("unified_preference", "false");
		String sort_pref = preferences.getString("sort_preference", "Default");
		if (sort_pref.equals("Default")) { i = 1; fillData(i); }
		if (sort_pref.equals("modified_asc")) { i = 6; searchData(s, i); }
		if (sort_pref.equals("modified_desc")) { i = 7; searchData(s, i); }
		if (sort_pref.equals("created_asc")) { i = 3; if (s.equals("")){ fillData(i);} else{ searchData(s, i);} }
		if (sort_pref.equals("created_desc")) { i = 4; if (s.equals("")){ fillData(i);} else{ searchData(s, i);} }
		if (sort_pref.equals("alpha_asc")) { i = 2; if (s.equals("")){ fillData(i);} else{ searchData(s, i);} }
		if (sort_pref.equals("alpha_desc")) { i = 5; if (s.equals("")){ fillData(i);} else{ searchData(s, i);} }

		
	}
		
		
	private void managePassword(){
	 	
	 	// Create a dialog for managing a user's password
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
			final Spinner set_pass_type = new Spinner(this);
			alert.setTitle("Manage Password");
			
			
			ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(this,
	                R.array.password_options, android.R.layout.simple_spinner_item);
			currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			set_pass_type.setAdapter(currAdapter);
			
			alert.setView(set_pass_type);
			
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				Integer position = set_pass_type.getSelectedItemPosition();
				if (position == 0){
					SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
					storedPassword = preferences.getString("storedPassword", PASS);
					if (storedPassword == null) {
						// If it's the first time the password has been set,
						// display this dialog
							create_pass();
						}
				
					else {
						edit_pass();
						}		
				}
				else if (position == 1){
					
					deletePWProtected();
				}
				else if (position == 2){
					
					passwordLength();
				}
				settings.setVisibility(View.GONE);
		    	 settings2.setVisibility(View.GONE);
		         settings3.setVisibility(View.GONE);
		         settings_item = 0;
		         hide_all();
		         color_reset();
		         fillSummary();
		         sortBy();
		         InputMethodManager imm = (InputMethodManager)getSystemService(
		                 INPUT_METHOD_SERVICE);
		         imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			  }
			});
		
			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			    // Canceled.
				dialog.cancel();
				settings.setVisibility(View.GONE);
				settings2.setVisibility(View.GONE);
				settings3.setVisibility(View.GONE);
				settings_item = 0;
			    hide_all();
			    color_reset();
			    fillSummary();
			    sortBy();
			    InputMethodManager imm = (InputMethodManager)getSystemService(
		                INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
			  }
			});

			
	alert.show();
	
	}
	
	
	private void deletePWProtected(){
	// Delete password-protected notes and accounts
	    AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
	    final TextView newPass = new TextView(this);
	    newPass.setPadding(8, 8, 8, 8);
	    newPass.setText("Resetting your password will delete all current private notes and accounts. Your new password will be '0000' (four zeros). Do you wish to continue?");
	    new_alert.setTitle("Reset Password");
	    new_alert.setView(newPass);
	    
	    new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	          dbNotes.deletePWNotes();
	          dbNotes.deletePWAccounts();
	      	  SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME,0);
			  SharedPreferences.Editor editor = preferences.edit();
			  editor.putString("storedPassword", "0000");
			  editor.commit();
	          hide_all();
			  color_reset();
			  fillSummary();
			  sortBy();
			  Toast.makeText(PrivateNotes.this, "Password successfully reset.",
			        Toast.LENGTH_SHORT).show();
	        }
	    });
	    
	    new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	          dialog.cancel();
	          InputMethodManager imm = (InputMethodManager)getSystemService(
		                INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
	          color_reset();
              hide_all();

	        }
	      });
	    
	    new_alert.show();
	 
    }
	
 	
 	private void importURL() {
 		
 		// Allows user to import a file from the internet
 		
 	    AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
         final EditText newPass = new EditText(this);
         new_alert.setTitle("Web URL:");
         new_alert.setView(newPass);
         new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
        	   try {       		   
        		   importURL = new URL(newPass.getText().toString());       		   
        		   importedSub = newPass.getText().toString();
        		   importURL.openConnection();
        		   final downloadTask newDownload = new downloadTask();
        		   newDownload.execute();
        	   } catch (MalformedURLException e) {
        	   		importError();
        	   		color_reset();
                   hide_all();
        	   		e.printStackTrace();
        	   } catch (IOException e)   {
        		   importError();
        		   color_reset();
        		   hide_all();
        		   e.printStackTrace(); 
        	   }
           }
         });
      
         new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {
        	   
               dialog.cancel();
               InputMethodManager imm = (InputMethodManager)getSystemService(
	                INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
               color_reset();
               hide_all();
           }
         });
      
         new_alert.show();
     }
 
 
 	
 	
	private void importPATH() {
		
		// Allows user to import a file by typing the file's path
		
	    AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
        final EditText newPass = new EditText(this);
        newPass.setHint("/Notes/filename");
        new_alert.setTitle("Path to file...:");
        new_alert.setView(newPass);
        new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
          File root = Environment.getExternalStorageDirectory();
        	  try {
          String importedSub = newPass.getText().toString();
          StringBuilder text = new StringBuilder();
            BufferedReader in = 
            new BufferedReader(new FileReader(root + "/" + importedSub));
            String line;

            while ((line = in.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
            }
            
           String imported = text.toString();
           in.close();
           
           SimpleDateFormat datefmt = new SimpleDateFormat("dd");
           Date date1 = new Date();  
           String noteDOM = datefmt.format(date1);
           SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
           Date dow = new Date();
           String noteDOW = dfwd.format(dow).toUpperCase();
           String remind = "0";
           SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
           Date dtime11 = new Date();
           String nTime = dtime3.format(dtime11);		        
           SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
           Date dtime1 = new Date();
           String noteTime = dtime.format(dtime1);
           
           priority = "Default";
           
           dbNotes.insertNote(noteTime, importedSub, imported, noteDOW, noteDOM, placeholder, remind, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
   	        
   	        Toast.makeText(PrivateNotes.this, "File successfully imported.",
   	        Toast.LENGTH_SHORT).show();
   	        fillSummary();
               sortBy();
               color_reset();
               hide_all();
           } catch (IOException e) {
        	   importError();
        	   color_reset();
               hide_all();
        	   }
          
          
          }
        });
     
        new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
              dialog.cancel();
              InputMethodManager imm = (InputMethodManager)getSystemService(
		                INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0); 
              color_reset();
              hide_all();
          }
        });
     
        new_alert.show();
        
        
       }
	 	

}
