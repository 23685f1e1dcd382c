package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class recordAudio extends Activity {
	
	private Button start;
	private Button stop;
	private Button reset;
	private Button noteValues;
	private TextView titlebar;	
	private EditText notes;
	private Chronometer mChronometer;
	private ScrollView myLayout;
	private LinearLayout bottom_bar;
	private LinearLayout lo2;
	private TableRow note_row;
	private ScrollView myScrollview;	
	private String errorText;
	private String imageURI;
	private long countUp;
	private Integer started = 0; //0 = stopped or not started
	
	databaseHelper dbNotes = new databaseHelper(this);  //Declare database from databaseHelper class
	
	private String folder = "Default"; //name of folder where note is stored
	private String PREF_FILE_NAME = "PrefFile"; //Ensure we are getting the proper preferences
	private String image2 = "Default";
	private String image3 = "Default";
	private String priority = "Default";	
	/**
	 * Taken when the activity is created, not when recording starts or the result is returned.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L; //Unix time for time and date sorting	
	private Long alarm; //time and date of alarm
	private Double latitude; //Latitude of location
	private Double longitude; //Longitude of location
	private String optional3 = "Default";
	private String optional4 = "Default";
	private String optional5 = "Default";
	
	/**
	 * A recorder cannot be started again once released, so the states only move forward 0, 1, 2,
	 * and Start is refused once past 0.
	 */
	private int isRecording = 0; //0 = not started, 1 = recording, 2 = stopped
	private long startTime;
	
	/**
	 * Created with the activity and configured once in onCreate, so each instance can make only
	 * one recording.
	 */
	private MediaRecorder recorder = new MediaRecorder(); //Instantiate the media recorder
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_PROGRESS);

		//Reading the preferences file directly - needed for the font size preference
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String fontSize = preferences.getString("general_font_size","Default");//Get the font size preference

		if(fontSize.equals("large"))//Large font size
		{
			setContentView(R.layout.record_audio_large);			
		}
		else if (fontSize.equals("dark"))
		{
			setContentView(R.layout.record_audio_ambient);
		}		
		else //Otherwise small default font size
		{
			setContentView(R.layout.record_audio);
		}

		titlebar 		= (TextView)findViewById(R.id.title_bar);
		bottom_bar 		= (LinearLayout)findViewById(R.id.bottom_bar);
		lo2				= (LinearLayout)findViewById(R.id.lo2);
		myLayout 		= (ScrollView)findViewById(R.id.widget78);
		start               = (Button)findViewById(R.id.start);
		stop                = (Button)findViewById(R.id.stop);
		reset 	            = (Button)findViewById(R.id.reset);
		notes 				= (EditText)findViewById(R.id.textNotes);
		note_row			= (TableRow)findViewById(R.id.widget922);
		mChronometer        = (Chronometer) findViewById(R.id.chrono);		

		mChronometer.setText("00:00"); //Initial value		
		start.setOnClickListener(mStartListener);
		stop.setOnClickListener(mStopListener);
		reset.setOnClickListener(mResetListener);	   
		noteValues = (Button)findViewById(R.id.noteValues);
	 
		//Path of the recording file
		imageURI = Environment.getExternalStorageDirectory() + "/Notes/Recording_" + System.currentTimeMillis();
		
		//Configure the recorder
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC); 
		// MediaRecorder requires this order: source, then output format, then encoder and output
		// file, then prepare().
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(imageURI);		
		
		try
		{
			// If prepare fails, the error is only printed and Start reports that recording
			// could not begin.
			recorder.prepare(); //Prepare the recorder
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}

	}	
	
	View.OnClickListener mStartListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{
			if(isRecording !=0)
			{
								
				Toast.makeText(recordAudio.this, 
						 "To record again first save or discard the current file by clicking back.",
						 Toast.LENGTH_SHORT).show();	
			}	
			else //Nothing has been recorded yet
			{ 	 
					 String cText;//Stores the current text of the chronometer	
					 int stoppedMilliseconds = 0;
					 cText = mChronometer.getText().toString(); //Text of chronometer
					 // Handles both "mm:ss" and "h:mm:ss" chronometer text; for example "01:30"
					 // gives 90000 ms.
					 String[] array = cText.split(":");
					 	 
					 if (array.length == 2) 
					 {
					   stoppedMilliseconds = Integer.parseInt(array[0]) * 60 * 1000
					                       + Integer.parseInt(array[1]) * 1000;
					 } 
					 else if (array.length == 3) 
					 {
					   stoppedMilliseconds = Integer.parseInt(array[0]) * 60 * 60 * 1000 
		                                   + Integer.parseInt(array[1]) * 60 * 1000 
		                                   + Integer.parseInt(array[2]) * 1000;
					 }
				 
					 // Moving the base back by the elapsed time makes the chronometer continue
					 // from the shown value instead of zero.
					 mChronometer.setBase(SystemClock.elapsedRealtime() - stoppedMilliseconds);		 
					 mChronometer.start();
					 
					 try
					 {
						 recorder.start();
					 }
					 catch (IllegalStateException e)
					 {
						 mChronometer.stop();
						 Toast.makeText(recordAudio.this, 
								 "An error has occured.",
								 Toast.LENGTH_SHORT).show();
						 return;
					 }
					 
					 stop.setVisibility(View.VISIBLE);
					 reset.setVisibility(View.VISIBLE);
					 isRecording = 1; //1 means recording is started
				}				 
		}    
	 };
	
	 View.OnClickListener mStopListener = new View.OnClickListener()
	 {
		 public void onClick(View v)
		 {
			 if(isRecording != 1) //If there is no recording
				{					
					Toast.makeText(recordAudio.this, 
							 "You must first begin recording.",
							 Toast.LENGTH_SHORT).show();
				}
				else //If there is a recording currently in progress
				{					
					 mChronometer.stop(); //stop chronometer
					 
					 // The recorder is released here, which is why Start refuses to run again
					 // afterwards.
					 recorder.stop();
					 recorder.reset(); //resets the recorder
					 recorder.release(); //frees up memory
					 
					 isRecording = 2;//2 means there is a recording to play or save
				}
		 }
	};
	
	View.OnClickListener mResetListener = new View.OnClickListener()	{
		public void onClick(View v)
		{
			// Playback is only allowed after Stop, because the file is not complete while
			// recording.
			if(isRecording != 2){//If there is no recording to play back
				Toast.makeText(recordAudio.this, 
							 "You must first begin recording.",
							 Toast.LENGTH_SHORT).show();  
			} 
			else{				
				//Play back the recording with an external player
				
				File recording = new File(imageURI);
				Intent viewIntent = new Intent();
				viewIntent.setAction(android.content.Intent.ACTION_VIEW);
				// The MIME type given is "audio/mp3" although the file is AMR in a 3GPP container,
				// so the player chosen depends on how it handles that type.
				viewIntent.setDataAndType(Uri.fromFile(recording), "audio/mp3");
				startActivity(viewIntent);
			}		
		}		
	};
	
	private void showElapsedTime() {

	    long elapsedMillis = SystemClock.elapsedRealtime() - mChronometer.getBase();


	}
	

	//Stops any recording in progress and frees the recorder if not already freed
	private void finishRecording() {
		if (isRecording == 1) {
			mChronometer.stop();
			recorder.stop();
		}
		if (isRecording != 2) {
			recorder.reset();
			recorder.release();
			isRecording = 2;
		}
	}

//	Ask whether the recording should be saved or discarded
    private void confirmClear(){
            
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Save Recording?");          
            
            //Handles when "Save" is selected in alert confirmation
            alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	
                    	finishRecording();
                    	String audionote = notes.getText().toString();
                    	String audiolength = mChronometer.getText().toString();
                    	
                        Intent intent = new Intent();
                        // The caller reads the file path under "returnKey", the user's text under
                        // "additionalNotes", and the duration text under "audioLength".
                        intent.putExtra("returnKey",imageURI); //Put the file path in the intent
                        intent.putExtra("additionalNotes",audionote);
                        intent.putExtra("audioLength",audiolength);                       
                        setResult(RESULT_OK, intent);
                        finish();                        
                        
                   }
            });
            
            //Handles when "Discard" is selected in alert confirmation
            alert.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            finishRecording();
                            // Discarding frees the recorder and sets the result; any recorded file
                            // stays on external storage.
                            setResult(RESULT_CANCELED);
                            finish();        
                    }
            });
            alert.show();

    }


/**
 * If a user changes orientation and/or keyboard state
 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) { 
	    super.onConfigurationChanged(newConfig);         

	} 

	/** Handles back button being pressed */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		/** hard back button key */
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) 
		{		
			//Options for what should come up when back is pressed
			confirmClear();   
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}

}
