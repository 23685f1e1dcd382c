/*
 * Password gate shown before the notes. It reuses the login_screen layouts, relabels the save
 * button as "Login", hides the other two buttons and masks the text box. onCreate reads the saved
 * name, photo, last login and storedPassword from "PrefFile", and the Login button compares the
 * typed text with that password. On a match it records the current time as last_login in the
 * format chosen by the "Date" preference and finishes with RESULT_OK; on a mismatch it clears the
 * box and stays open. Back finishes with RESULT_CANCELED, so the caller can tell the two outcomes
 * apart.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class myLogin extends Activity {
	
private EditText passwordBox;
private TextView lastLogin;
private TextView welcomeText;
private Button enable_button,disable_button,photo_button;
private String myName,myPhoto="Default", myPass;
private String login_name,login_photo,last_login;		
private String PASS;
private ImageView myLoginPhoto;
private Integer GALLERY_IMPORT = 1;

private String PREF_FILE_NAME = "PrefFile";
  
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_PROGRESS);
	String PREF_FILE_NAME = "PrefFile";;
    SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
	String fontSize = preferences.getString("general_font_size", "Default");
    // Same layout choice as login_screen, so the IDs found below exist in every variant.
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
	enable_button.setText("Login");
	disable_button = (Button)findViewById(R.id.discard_button); 
	disable_button.setVisibility(View.GONE);
	photo_button = (Button)findViewById(R.id.photo_button); 
	photo_button.setVisibility(View.GONE);
	welcomeText = (TextView)findViewById(R.id.welcomeText); 
	lastLogin = (TextView)findViewById(R.id.lastlogin);
	passwordBox = (EditText)findViewById(R.id.subjectText);
	myLoginPhoto = (ImageView)findViewById(R.id.ImageView01);
	passwordBox.setHint("Please enter your password...");
	passwordBox.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);  
	passwordBox.setTransformationMethod(new PasswordTransformationMethod());
    
    login_name = preferences.getString("login_name", "Default");
    login_photo = preferences.getString("login_photo", "Default");  
    last_login = preferences.getString("last_login", "Never");
    
    lastLogin.setText("Last login: "+ last_login);
    welcomeText.setText("Welcome back, "+ login_name);
    // The password is read once here and captured by the Login listener; PASS is never assigned in
    // this class, so a missing key gives null.
    String storedPassword = preferences.getString("storedPassword", PASS);
    
    if (!(login_photo.equals("Default"))){
    	  
    	  // First decode with inJustDecodeBounds=true to check dimensions
    	  final BitmapFactory.Options options = new BitmapFactory.Options();
    	  options.inJustDecodeBounds = true;
    	  BitmapFactory.decodeFile(login_photo, options);
    	  
    	  int width_tmp=options.outWidth, height_tmp=options.outHeight;
    	  // Same downsampling as login_screen; for example 300x300 halves twice to 75x75 and stops
    	  // at scale 6, because 75/2 is 37.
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
	  Bitmap myBitmap = BitmapFactory.decodeFile(login_photo,o2);
	
	  myLoginPhoto.setImageBitmap(myBitmap);
	}
    
    passwordBox.setOnKeyListener(new View.OnKeyListener() 
    	{ 
               
               public boolean onKey(View v, int keyCode, KeyEvent event) 
               { 
                       if (event.getAction() == KeyEvent.ACTION_DOWN) 
                          if (keyCode == KeyEvent.KEYCODE_ENTER) 
                          { 
                        	  // Enter only records the text in myPass and consumes the key; it
                        	  // does not check the password.
                        	  myPass=passwordBox.getText().toString();
                        	  welcomeText.setText("Welcome back, "+myName);
                        	  return true;
                        	  
                          } 
                            return false; 
               } 
    	});

   
    enable_button.setOnClickListener(new View.OnClickListener() {
	      
	      public void onClick(View v) {
	
    	  Intent openWebViewActivity= new Intent(myLogin.this,Notes.class);
  		  
	    	  myPass=passwordBox.getText().toString(); 
	    	  // A null storedPassword never equals the typed string, so every attempt then takes
	    	  // the incorrect-password branch.
	    	  if (myPass.equals(storedPassword)){
	    		  
	    		InputMethodManager imm = (InputMethodManager) getSystemService(
   					  Context.INPUT_METHOD_SERVICE);
	    		imm.hideSoftInputFromWindow(passwordBox.getWindowToken(), 0);	

         	
  			    // Get Value using key
		        Integer myDate1 = preferences.getInt("Date", 0); 
			    // The "Date" preference, defaulting to 0, indexes these six patterns, so it must
			    // lie between 0 and 5.
			    String date_formats[] = {"MMM dd, yyyy hh:mm aaa","MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm","dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
			    SimpleDateFormat df = new SimpleDateFormat(date_formats[myDate1]);
              
   				// The formatted current time is saved as last_login and appears as the "Last
   				// login:" line on the next visit to either login screen.
   				String currentDate = df.format(new Date());
   				
   				//Store last login date
   				SharedPreferences.Editor editor = preferences.edit();
   				editor.putString("last_login", currentDate);
   				editor.commit();
	        	
                // RESULT_OK tells the launching activity that the password matched.
                myLogin.this.setResult(RESULT_OK);
                myLogin.this.finish();  
    	  }   
	    	  
	    	  
	    	  
            // finish() does not return from onClick, so this separate test is what keeps a correct
            // password from also reaching the toast.
            if (!(myPass.equals(storedPassword))){
            	InputMethodManager imm = (InputMethodManager) getSystemService(
   					  Context.INPUT_METHOD_SERVICE);
   			      	imm.hideSoftInputFromWindow(passwordBox.getWindowToken(), 0);	
	    	 Toast.makeText(myLogin.this,"Password Incorrect.",Toast.LENGTH_SHORT).show();;
	    	//blank password box
			  passwordBox.setText(""); 
            }

	                    
        }
	    });  
    
    
             		
}



@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first key-down of Back counts, and returning true stops the default back handling
    // after the cancelled result is set.
    if (keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
        // back key pressed: leave without logging in
  
         this.setResult(RESULT_CANCELED);
         this.finish();
        
    	return true;
       
        
    }

    return super.onKeyDown(keyCode, event);
}

    

    
}
