/*
 * Lets the user set a display name and photo and turn on the app-wide password lock, all kept in
 * the private preference file "PrefFile". onCreate picks a layout from the "general_font_size"
 * preference, shows the saved name, the last login time and a downsampled copy of the saved photo,
 * and wires the buttons. The enable button saves the name and photo and then calls privateCheck.
 * privateCheck asks for the existing password when "storedPassword" is set; otherwise it opens a
 * new-password dialog that chains to confirmDialog through the shared PASS field. Either
 * successful path writes "universal_login" as "true" and finishes, while the disable button writes
 * "false" and finishes.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class login_screen extends Activity {
	
	    private EditText passwordBox;
		private TextView welcomeText;
		private Button enable_button,disable_button,photo_button;
		/**
		 * myPhoto holds the path of a photo picked in this session; the sentinel "Default" means
		 * none was picked, so the enable button then stores nothing for it.
		 */
		private String myName,myPhoto="Default";
		
		private TextView lastLogin;
		private ImageView myLoginPhoto;
		
		
		/**
		 * PASS carries the first password entry from privateCheck to confirmDialog, and it is also
		 * the fallback when "storedPassword" is read, so a missing key yields null only while PASS
		 * is null.
		 */
		private String PASS;
		private String storedPassword; 
		/**
		 * Request code handed to startActivityForResult and checked in onActivityResult to
		 * recognise the gallery pick.
		 */
		private Integer GALLERY_IMPORT = 1;
		private String PREF_FILE_NAME = "PrefFile";
		  
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_PROGRESS);
			// This local shadows the field of the same name with the same value; the preferences
			// object opened from it is captured by the listeners below.
			String PREF_FILE_NAME = "PrefFile";;
		    SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			String fontSize = preferences.getString("general_font_size", "Default");
		    
		    // Only "large" and "dark" select alternate layouts; any other value, including the
		    // "Default" returned for a missing key, uses the standard one, and every variant must
		    // supply the view IDs looked up below.
		    if (fontSize.equals("large")){
		    	setContentView(R.layout.login_screen_large);
			}
		    else if (fontSize.equals("dark")) {
		    	setContentView(R.layout.login_screen_ambient);
			}
		    else {
		    setContentView(R.layout.login_screen);
		    }
		    
		
		    
			enable_button = (Button)findViewById(R.id.save_button); 
			disable_button = (Button)findViewById(R.id.discard_button); 
			photo_button = (Button)findViewById(R.id.photo_button); 

			
			welcomeText = (TextView)findViewById(R.id.welcomeText); 
			// On this screen the text box is where the display name is typed, despite the field's
			// name.
			passwordBox = (EditText)findViewById(R.id.subjectText);
			myLoginPhoto = (ImageView)findViewById(R.id.ImageView01);
			
			lastLogin = (TextView)findViewById(R.id.lastlogin);
			

			
		      // A missing photo key reads as the "Default" sentinel, which skips the photo block
		      // below and leaves the ImageView as the layout defines it.
		      String login_name = preferences.getString("login_name", "Default");
		      String login_photo = preferences.getString("login_photo", "Default");
		      String last_login = preferences.getString("last_login", "Never");
		      
		      lastLogin.setText("Last login: "+ last_login);
		      welcomeText.setText("Welcome back, "+ login_name);
		      
		      if (!(login_photo.equals("Default"))){
		      
		    	  
		    	  // First decode with inJustDecodeBounds=true to check dimensions
		    	  final BitmapFactory.Options options = new BitmapFactory.Options();
		    	  options.inJustDecodeBounds = true;
		    	  // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
		    	  // allocates no pixels.
		    	  BitmapFactory.decodeFile(login_photo, options);
		    	  
		    	  int width_tmp=options.outWidth, height_tmp=options.outHeight;
		    	  // The loop halves both sides while both halves stay at least 70, adding 1 to
		    	  // scale each time from a start of 4; for example 640x480 halves to 320x240 and
		    	  // then 160x120, and stops because 120/2 is 60, giving scale 6.
		    	  int scale=4;
		    	  while(true){
		    	  				if(width_tmp/2 < 70 || height_tmp/2 < 70)
		    	  					break;
		    	  				width_tmp/=2;
		    	  				height_tmp/=2;
		    	  				scale++;
		    	  			}

		    	  
		    	  // Decode bitmap with inSampleSize set
		    	  BitmapFactory.Options o2 = new BitmapFactory.Options();
	    	  // Setting inSampleSize to scale makes the decoder subsample the file, so the
	    	  // ImageView gets a reduced-resolution bitmap instead of the full image.
	    	  o2.inSampleSize = scale;
	    	  Bitmap myBitmap = BitmapFactory.decodeFile(login_photo,o2);
	  	
	    	  myLoginPhoto.setImageBitmap(myBitmap);
			 

		    	    }

		    
		    
		    
		    // Pressing Enter copies the typed text into myName and previews it in the welcome line
		    // without saving; returning true consumes the key-down so no newline is inserted.
		    passwordBox.setOnKeyListener(new View.OnKeyListener() 
		    	{ 
		               
		               public boolean onKey(View v, int keyCode, KeyEvent event) 
		               { 
		                       if (event.getAction() == KeyEvent.ACTION_DOWN) 
		                          if (keyCode == KeyEvent.KEYCODE_ENTER) 
		                          { 
		                        	  myName=passwordBox.getText().toString();
		                        	  welcomeText.setText("Welcome back, "+myName);
		                        	  return true;
		                        	  
		                          } 
		                            return false; 
		               } 
		    	});
	
		   
		    enable_button.setOnClickListener(new View.OnClickListener() {
			      
			      public void onClick(View v) {
			    	  
			    	  myName=passwordBox.getText().toString(); 
			    	  // An empty name or the literal "Default" is never saved and the stored name
			    	  // keeps its old value; storing "Default" could not be told apart from the
			    	  // missing-key fallback.
			    	  if (!(myName.equals(""))){
			    		  if (!(myName.equals("Default"))){
			    	  
			    	  //Store Name
			    	  SharedPreferences.Editor editor = preferences.edit();
			    	  editor.putString("login_name", myName);
			    	  editor.commit();
			    	  }
			    	  }
			    	  
			    	  // Only a photo picked in this session is saved; otherwise the stored
			    	  // login_photo stays as it was.
			    	  if (!(myPhoto.equals("Default"))){
			    		//Store Photo
			    		  SharedPreferences.Editor editor = preferences.edit();
			    		  editor.putString("login_photo", myPhoto);
			    		  editor.commit();
			    		  }
			    	  
			    	  // Name and photo are committed before the password step, so they persist
			    	  // even if the password dialogs are cancelled.
			    	  privateCheck();
			      }
			    });  
		    
		    disable_button.setOnClickListener(new View.OnClickListener() {
			      
			      public void onClick(View v) {
			    	  //Disable Universal Login
			    		  SharedPreferences.Editor editor = preferences.edit();
			    		  // The flag is kept as the string "false", matching the "true" string
			    		  // written on enable; the stored password itself is left in place.
			    		  editor.putString("universal_login", "false");
			    		  editor.commit();
			    		  
			    		  InputMethodManager imm = (InputMethodManager) getSystemService(
   	      						  Context.INPUT_METHOD_SERVICE);
					      	// The keyboard is hidden before finish() so it is not left open over
					      	// the previous screen.
					      	imm.hideSoftInputFromWindow(passwordBox.getWindowToken(), 0);
			                	
			    		  Toast.makeText(login_screen.this,"Universal login disabled.",Toast.LENGTH_SHORT).show();;
			    		  finish();
			         
			      }
			    });  
		    
		    photo_button.setOnClickListener(new View.OnClickListener() {
			      
			      public void onClick(View v) {
	   
			    	
	   	            // ACTION_PICK with an image MIME type opens an image picker, and its result
	   	            // comes back to onActivityResult under GALLERY_IMPORT.
	   	            Intent intent = new Intent();
	   	            intent.setType("image/*");
	   	            intent.setAction(Intent.ACTION_PICK);
	   	    
	   	            startActivityForResult(intent, GALLERY_IMPORT);
	   	      
	   	}
	   	});
			
}	      
/** Shows the photo picked from the gallery */
   	@Override

		protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	

		// Other request codes and cancelled picks leave myPhoto and the preview unchanged.
		if (requestCode == GALLERY_IMPORT && resultCode == Activity.RESULT_OK) {
		    Uri imageUri = intent.getData();
		    // The content URI is turned into a file path because decodeFile and the saved
		    // login_photo preference both work with paths.
		    myPhoto = getRealPathFromURI(imageUri);
		    if (myPhoto == null) myPhoto = "Default";
		 // First decode with inJustDecodeBounds=true to check dimensions
    	  final BitmapFactory.Options options = new BitmapFactory.Options();
    	  options.inJustDecodeBounds = true;
    	  // Same bounds-then-subsample decode as in onCreate, so the preview matches how the saved
    	  // photo is shown on later visits.
    	  BitmapFactory.decodeFile(myPhoto, options);
    	  
    	  int width_tmp=options.outWidth, height_tmp=options.outHeight;
    	  int scale=4;
    	  while(true){
    	  				if(width_tmp/2 < 70 || height_tmp/2 < 70)
    	  					break;
    	  				width_tmp/=2;
    	  				height_tmp/=2;
    	  				scale++;
    	  			}

    	  
    	  // Decode bitmap with inSampleSize set
    	  BitmapFactory.Options o2 = new BitmapFactory.Options();
    	  o2.inSampleSize = scale;
    	  Bitmap myBitmap = BitmapFactory.decodeFile(myPhoto,o2);
      	
    	  myLoginPhoto.setImageBitmap(myBitmap);
		 
		}
		}


   		/**
   		 * Queries the media provider for the DATA column of the given URI and returns that value
   		 * from the first row; managedQuery ties the cursor to this activity's lifecycle.
   		 */
   		public String getRealPathFromURI(Uri contentUri) {
		    String[] proj = { MediaStore.Images.Media.DATA };
		    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		    cursor.moveToFirst();
		    return cursor.getString(column_index);
		}
		
		
	

	  
	  /**
	   * Shows one of two dialogs. If a password is stored, the typed text is compared with it. If
	   * none is stored, the user types a new password, which confirmDialog must then match before
	   * anything is written.
	   */
	  public void privateCheck(){
	//Determines if the account is protected 
		  SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// Retrieve value using key 
		  storedPassword = preferences.getString("storedPassword", PASS);
	// If string doesn't exist then create a new one 
	if (storedPassword == null){
		
		
		AlertDialog.Builder alert = new AlertDialog.Builder(login_screen.this);
		final EditText newPass = new EditText(login_screen.this); 
		newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);  
		// The transformation method masks the typed characters as dots.
		newPass.setTransformationMethod(new PasswordTransformationMethod());
	    
	    alert.setTitle("New Password:"); 
	   
	    alert.setView(newPass);       

	    alert.setPositiveButton("Ok",  
	      new DialogInterface.OnClickListener() { 
	      public void onClick(DialogInterface dialog, int whichButton) {                          
	     // The first entry is held in PASS until confirmDialog compares a second entry with it;
	     // nothing is written to preferences at this step.
	     PASS =  newPass.getText().toString();
	     confirmDialog();
	    
	      }                                
	    });

	    alert.setNegativeButton("Cancel",  
	      new DialogInterface.OnClickListener() { 
	      public void onClick(DialogInterface dialog, int whichButton) { 
	        // Cancelling writes nothing, so "storedPassword" and "universal_login" keep their
	        // previous values.
	        dialog.cancel();
	        InputMethodManager imm = (InputMethodManager) getSystemService(
	        		  Context.INPUT_METHOD_SERVICE);
	    	imm.hideSoftInputFromWindow(newPass.getWindowToken(), 0);
	    	        return;
	      } 
	    }); 
	    alert.show();
	} else {


	    AlertDialog.Builder alert = new AlertDialog.Builder(login_screen.this);
	    alert.setTitle("Enter Password:"); 
	    final EditText input = new EditText(login_screen.this); 
	    input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
	    input.setTransformationMethod(new PasswordTransformationMethod());
	    alert.setView(input);       

	alert.setPositiveButton("Ok",  
	  new DialogInterface.OnClickListener() { 
	  public void onClick(DialogInterface dialog, int whichButton) {                          
	 // Retrieve value using key 
	 SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);  
	    storedPassword = preferences.getString("storedPassword", PASS);  //Password from Shared Preferences
	    String value = input.getText().toString();                              //Password entered by user
	    
	    // A match sets universal_login to "true" and closes the screen; a mismatch only shows a
	    // toast, the dialog closes, and the flag is left unchanged.
	    if (value.equals(storedPassword)){

	    	 //Enable Universal Login
		    SharedPreferences.Editor editor = preferences.edit();
	    	editor.putString("universal_login", "true");
	    	editor.commit();
	         
	    	Toast.makeText(login_screen.this,"Universal login enabled.",Toast.LENGTH_SHORT).show();;
	        finish();
	
	 }else{
	    	 //Wrong Password
	    	 Toast.makeText(login_screen.this,"Password Incorrect.",Toast.LENGTH_SHORT).show();;
	    	 InputMethodManager imm = (InputMethodManager) getSystemService(
	         		  Context.INPUT_METHOD_SERVICE);
		     	imm.hideSoftInputFromWindow(input.getWindowToken(), 0);	


   
    }

	  }                                
	});

	alert.setNegativeButton("Cancel",  
	  new DialogInterface.OnClickListener() { 
	  public void onClick(DialogInterface dialog, int whichButton) { 
	    dialog.cancel();
	    InputMethodManager imm = (InputMethodManager) getSystemService(
       		  Context.INPUT_METHOD_SERVICE);
	    	imm.hideSoftInputFromWindow(input.getWindowToken(), 0);	

	  } 
	});
	alert.show();
	}
}

/**
 * Second step of creating a password: the user enters it again, and only when the text equals PASS
 * are storedPassword and universal_login written, after which the screen finishes.
 */
public void confirmDialog(){

  	AlertDialog.Builder alert = new AlertDialog.Builder(login_screen.this);
  	final EditText newPass = new EditText(login_screen.this); 
  	newPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);  
  	newPass.setTransformationMethod(new PasswordTransformationMethod());
      
      alert.setTitle("Confirm:"); 
     
      alert.setView(newPass);       

      alert.setPositiveButton("Ok",  
        new DialogInterface.OnClickListener() { 
        public void onClick(DialogInterface dialog, int whichButton) {                          
       String confirmPASS =  newPass.getText().toString();
       if (confirmPASS.equals(PASS)){
       
       //Store Password
       SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
       SharedPreferences.Editor editor = preferences.edit();
       // Password and flag go into one editor and are committed together.
       editor.putString("storedPassword", PASS);

       editor.putString("universal_login", "true");
       editor.commit();
       
       InputMethodManager imm = (InputMethodManager) getSystemService(
     		  Context.INPUT_METHOD_SERVICE);
     
     	imm.hideSoftInputFromWindow(passwordBox.getWindowToken(), 0);	
     	Toast.makeText(login_screen.this,"Universal login enabled.",Toast.LENGTH_SHORT).show();;
		finish();
       }else{
            //Passwords don't match: forget the unconfirmed one, which privateCheck would read as stored
            PASS = null;
    	   InputMethodManager imm = (InputMethodManager) getSystemService(
         		  Context.INPUT_METHOD_SERVICE);
          
    	    imm.hideSoftInputFromWindow(passwordBox.getWindowToken(), 0);	

    	   Toast.makeText(login_screen.this,"Passwords do not match.",Toast.LENGTH_SHORT).show();;
       }
      
        }                                
      });

      alert.setNegativeButton("Cancel",  
        new DialogInterface.OnClickListener() { 
        public void onClick(DialogInterface dialog, int whichButton) { 
          dialog.cancel();
          // PASS is cleared on cancel too, so the next privateCheck offers the new-password dialog
          // again.
          PASS = null;
          InputMethodManager imm = (InputMethodManager) getSystemService(
        		  Context.INPUT_METHOD_SERVICE);
          	imm.hideSoftInputFromWindow(newPass.getWindowToken(), 0);	

          	  
          return;
        } 
      }); 
      alert.show();
}

}
