/*
 * Runs a minutes-and-seconds stopwatch on a Chronometer and saves the last shown time, plus
 * optional typed text, as a note. onCreate picks a layout from a saved preference, opens the notes
 * database and installs a tick listener that writes the mm:ss text, while the click handler
 * starts, pauses, resets and saves. The fields resume, elapsedTime and currentTime are shared
 * between the tick listener and the click handler. Stop sets resume so later ticks count from
 * elapsedTime instead of the real clock, and the save case reads currentTime. Reset clears resume
 * so counting returns to the real clock.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class StopWatch extends Activity implements View.OnClickListener
{       
    /**
     * Holds the clock time of the last tick while running; after Stop it is advanced by 1000 ms
     * per tick and becomes the source of the shown time.
     */
    long elapsedTime = 0;
    /**
     * The last mm:ss text shown; Stop puts it back on the chronometer and the save case stores it.
     */
    String currentTime = "";
    /**
     * False until Stop; chooses which branch of the tick listener runs and whether Start sets a
     * new base.
     */
    Boolean resume = false;
    private Integer started = 0;
    private Button start, stop, reset, noteValues;
    private TextView titlebar;
    Chronometer chrono;
    Button btnStart, btnStop, btnReset;
    TextView txt;
    private Chronometer mChronometer;
    private EditText time_note;
    private ScrollView myLayout, myScrollview;
    private long startTime;
    private long countUp;
    private LinearLayout bottom_bar, lo2;
    private String errorText;
    private String image2="Default", image3="Default", imageURI;
    private Double latitude, longitude;
    private Long alarm;
    /**
     * Replaced by a new instance in onCreate, which is the one that gets opened.
     */
    databaseHelper dbNotes = new databaseHelper(this);
    private String optional3 = "Default", optional4 = "Default", optional5 = "Default";
    /**
     * Seconds since the epoch, taken once when the activity object is built, so every note saved
     * from this screen gets the same value.
     */
    private long unixTime = System.currentTimeMillis()/1000;
    private String folder="Default", PREF_FILE_NAME = "PrefFile", priority="Default";
    private TableRow note_row;
  	
    /**
     * Sets the content view before any lookup, then opens the database that the save case writes
     * to.
     */
    public void onCreate(Bundle savedInstanceState) 
    {
            super.onCreate(savedInstanceState);
    		requestWindowFeature(Window.FEATURE_PROGRESS);    		
    		String PREF_FILE_NAME = "PrefFile";
    		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0); //0 indicates private mode
            String type = preferences.getString("general_font_size", "Default");
            
            // Any value other than "large" or "dark", including the "Default" fallback, selects
            // the standard layout.
            if (type.equals("large"))
            {
            	setContentView(R.layout.stopwatch_large);
            }
            else if (type.equals("dark"))
            {
            	setContentView(R.layout.stopwatch_ambient);
            }
            else
            {
            	setContentView(R.layout.stopwatch);
            }

    		dbNotes = new databaseHelper(this);
            dbNotes.open();
    		
    		titlebar = (TextView)findViewById(R.id.title_bar);
    				
    		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar);
    		lo2 = (LinearLayout)findViewById(R.id.lo2);
    		myLayout = (ScrollView)findViewById(R.id.widget78);
    		time_note = (EditText)findViewById(R.id.stopwatch_notes);
    		
    		
    		chrono = (Chronometer) findViewById (R.id.chrono );
            btnStart = (Button) findViewById(R.id.start);
            btnStop = (Button) findViewById(R.id.stop);
            btnReset = (Button) findViewById(R.id.reset);
            noteValues = (Button)findViewById(R.id.noteValues);
            
            // Row holding the save controls; Stop shows it, and Start and Reset hide it.
            note_row = (TableRow)findViewById(R.id.widget922);
            /* Shows the elapsed time as mm:ss on every tick. After a stop/resume the
             * displayed time is driven by elapsedTime, advanced by one second per tick.
             */
             
             chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
             {
            	 
            	 // Minutes are never wrapped into hours, so one hour reads 60:00.
            	 public void onChronometerTick(Chronometer chronometer) 
                 {
                     if (!resume)
                     {
                    	 // Example: 125000 ms since the base gives 2 minutes and 5 seconds, shown
                    	 // as 02:05, and 607 seconds gives 10:07. The four branches add a leading
                    	 // zero to whichever part is below 10.
                    	 long minutesCount1 = (((SystemClock.elapsedRealtime() - chrono.getBase())/1000)/60);
                         long secondsCount1 = (((SystemClock.elapsedRealtime() - chrono.getBase())/1000) % 60);
                         
                         if(secondsCount1 <10 && minutesCount1 <10)
                         {
                        	 currentTime = "0" + minutesCount1 + ":0" + secondsCount1;
                         }
                         
                         else if(secondsCount1 >=10 && minutesCount1 <10)
                         {
                        	 currentTime = "0" + minutesCount1 + ":" + secondsCount1;
                         }
                         
                         else if(secondsCount1 <10 && minutesCount1 >=10)
                         {
                        	 currentTime = minutesCount1 + ":0" + secondsCount1;
                         }
                         
                         else
                         {
                        	 currentTime = minutesCount1 + ":" + secondsCount1;
                         }
                         
                         chronometer.setText(currentTime);
                         
                         // Records this tick's clock time so that a later Stop and Resume continue
                         // from this point.
                         elapsedTime = SystemClock.elapsedRealtime();

                     }
                     else
                     {
                    	 			long minutesCount, secondsCount;
                    	 
                         // Uses the stored elapsedTime instead of the real clock, so time spent
                         // stopped is not counted. With the last running tick at 90 s past the
                         // base, ticks after Resume show 01:30, then 01:31, and so on.
                         minutesCount = (((elapsedTime - chrono.getBase())/1000)/60);
                         secondsCount = (((elapsedTime - chrono.getBase())/1000) % 60);
                         
                         if (secondsCount < 10 && minutesCount < 10)
                         {
                        	 currentTime = "0" + minutesCount + ":0" + secondsCount;
                         }
                         
                         else if (secondsCount >= 10 && minutesCount < 10)
                         {
                        	 currentTime = "0" + minutesCount + ":" + secondsCount;
                         }
                         
                         else if (secondsCount < 10 && minutesCount >= 10)
                         {
                         	 currentTime = minutesCount + ":0" + secondsCount;
                         }
                         
                         else
                         {
                        	 currentTime = minutesCount + ":" + secondsCount;
                         }
                         
                         chronometer.setText (currentTime);
                         // The count moves by exactly 1000 ms per call, so the shown time tracks
                         // the number of ticks rather than the real clock.
                         elapsedTime = elapsedTime + 1000;
                     }
                 }
             });
             
    }
        
    /**
     * Dispatches on the clicked view's id to save, Start, Stop or Reset; any other id falls
     * through the switch and does nothing.
     */
    public void onClick(View v)
    {
           switch(v.getId())
           {
	           case  R.id.noteValues:
	        	   SimpleDateFormat datefmt = new SimpleDateFormat("dd");
	                  Date date1 = new Date();
	                  String noteDOM = datefmt.format(date1);
	                  
	                  String PREF_FILE_NAME = "PrefFile";
	   				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0); //0 indicates private mode
	                  String hour_pref = preferences.getString("time_preference", "false");
	                  // The Date preference is an index into date_formats below, expected from 0
	                  // to 5 and defaulting to 0.
	                  Integer myDate1 = preferences.getInt("Date", 0);
	                  //Dates:
                      		String date_formats[] = new String[6];
                  			date_formats[0] = "MMM dd, yyyy hh:mm aaa";
                  			date_formats[1] = "MMM dd, yyyy HH:mm";
                  			date_formats[2] = "dd/MM/yyyy HH:mm";
                  			date_formats[3] = "dd-MM-yyyy HH:mm";
                  			date_formats[4] = "dd.MM.yyyy HH:mm";
                  			date_formats[5] = "yyyy-MM-dd HH:mm";
                  			
                  SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
                  Date dtime1 = new Date();
                  String noteTime = dtime.format(dtime1);
                  String noteSub = "Stopwatch Note";
                  
                  SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
                  // The time_preference string "true" switches the short time to 24-hour form, for
                  // example 14:05 instead of 02:05 PM.
                  if(hour_pref.equals("true"))
                  {
                  	dtime3 = new SimpleDateFormat("HH:mm");
                  }
                  Date dtime11 = new Date();
                  String nTime = dtime3.format(dtime11);
                  
                  SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
                  Date dow = new Date();
                  String noteDOW = dfwd.format(dow).toUpperCase();
                  String noteIndex = "0";
                  String newline = System.getProperty("line.separator");
                  
                  long minutesCount = (((SystemClock.elapsedRealtime() - chrono.getBase())/1000)/60);
                  long secondsCount = (((SystemClock.elapsedRealtime() - chrono.getBase())/1000) % 60);
                  
                  String minutes = Long.toString(minutesCount);
                  String seconds = Long.toString(secondsCount);
                  String noteMsg;
                  
                  // With text in the notes field, the body is, for example, "Recorded Time: 02:05"
                  // followed by a line break and that text; otherwise it is just the time line.
                  if(!time_note.getText().toString().equals(""))
                  {
                	  String notes = time_note.getText().toString();
                	  noteMsg = "Recorded Time: " + currentTime +newline + notes;
                  }
                  else
                  {
                	  noteMsg = "Recorded Time: " + currentTime;
                  }
                  
                  // imageURI, alarm, latitude and longitude are never assigned in this class, so
                  // they are stored as null; the other optional fields hold "Default".
                  dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteIndex, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
        		  Toast.makeText(StopWatch.this, "Values noted.", Toast.LENGTH_SHORT).show();
	        	  break;
	        	  
	           case  R.id.start:
	            btnStart.setEnabled(false);
	            btnStop.setEnabled(true);
	            note_row.setVisibility(View.GONE);
	            
	            // A fresh run sets the base to now so the display starts at 00:00; after Stop the
	            // base is kept and the tick listener counts on from elapsedTime.
	            if(!resume)
	            {
	                    chrono.setBase(SystemClock.elapsedRealtime());             
	                    chrono.start();
	            }
	            else
	            {
	                    chrono.start();
	            }
	            break;
	    
	       case  R.id.stop:
	            btnStart.setEnabled(true);
	            btnStop.setEnabled(false);
	            chrono.stop();
	            // Redisplays the last ticked value so the shown time matches the one the save case
	            // will store.
	            chrono.setText(currentTime);
	            // From here on Start resumes instead of restarting, until Reset clears this flag.
	            resume = true;
	            btnStart.setText("Resume");
	            note_row.setVisibility(View.VISIBLE);
	            break;            
	    
	       // Clears resume so the next Start sets a new base. The Start button keeps its "Resume"
	       // label and is enabled again, and currentTime keeps the old value until the next tick.
	       case  R.id.reset:
	            chrono.stop();
	            chrono.setText("00:00");
	            resume = false;
	            btnStart.setEnabled(true);
	            btnStop.setEnabled(false);
	            note_row.setVisibility(View.GONE);
	            break;
		} 
    }
    
}
