/*
 * Counts the whole days between the date the picker shows when the screen opens and a date the
 * user then picks, and can save that count as a note in the notes database. onCreate chooses a
 * layout from the font-size preference, opens the database, records the starting picker date in
 * iday, imonth and iyear, and wires three buttons. Calculate fills printthis and time and reveals
 * the note and auto-update rows; Reset hides them again; the note button reads those two fields
 * and inserts a row. Back closes the database before the screen finishes.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DaysUntil extends Activity{
	private String noteType;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private String errorText;
	private String imageURI;
	private String printthis;
	private TextView calc;
	private TextView autotext;
	private Calendar cal;
	private Calendar new_cal;
	private Long time;
	private TextView titlebar;
	private EditText tb_font_color;
	private Button tb_color_button;
	private EditText tb_color;
	private TextView tb_text;
	private Button bg_button;
	private EditText bg_color;
	private TextView bg_text;
	private Button font_button;
	private EditText font_color;
	private TextView font_text;
	private TextView tb_font_text;
	private CheckBox auto;
	private TableRow auto_row;
	private Button tb_font_color_button; 
	private Button note;
	private TableRow note_values;
	private Button reset;
	private Button calculate;
	private DatePicker dpicker;
	private Integer day;
	private Integer month;
	private Integer year;
	private Integer iday;
	private Integer imonth;
	private Integer iyear;
	private LinearLayout bottom_bar;
	private LinearLayout lo2;
	private String selected_date;
	private ScrollView myLayout;
	private ScrollView myScrollview;
	/**
	 * Replaced by a new helper in onCreate, which also opens it; onKeyDown closes it when Back is
	 * pressed.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	private String folder = "Default";
	private String optional3 = "Default";
	private String optional4 =  "Default";
	private String optional5 =  "Default";
	/**
	 * Seconds since the epoch, taken when the activity object is built, so every note saved during
	 * one visit to this screen carries the same value rather than the time of the tap.
	 */
	private long unixTime = System.currentTimeMillis() / 1000;
	private String image2 = "Default";
	private String image3 = "Default";
	private String PREF_FILE_NAME = "PrefFile";	
	private String priority = "Default";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		String font_size;
		// Shadows the field of the same name and holds the same value.
		String PREF_FILE_NAME = "PrefFile";
		SharedPreferences getPrefs = this.getSharedPreferences(PREF_FILE_NAME,
			Context.MODE_PRIVATE);
		font_size = getPrefs.getString("general_font_size", "Default");
		
		// Any other value, including the "Default" fallback, gets the standard layout.
		if (font_size.equals("large")) {
			setContentView(R.layout.days_until_large);
		} else if (font_size.equals("dark")) {
			setContentView(R.layout.days_until_ambient);
		} else {
			setContentView(R.layout.days_until);
		}
		
		dbNotes = new databaseHelper(this);
		dbNotes.open();
		dpicker = (DatePicker) findViewById(R.id.dpicker);
		reset = (Button) findViewById(R.id.buttonReset);
		calculate = (Button) findViewById(R.id.buttonCalculate);
		note = (Button) findViewById(R.id.noteValues);
		note_values = (TableRow) findViewById(R.id.widget9122);
		auto_row = (TableRow) findViewById(R.id.widget91232);
		calc = (TextView) findViewById(R.id.days);
		autotext = (TextView) findViewById(R.id.auto);
		auto = (CheckBox) findViewById(R.id.autoupdate);
		// Read once, before the user touches the picker, so every later calculation counts from
		// this starting date. The picker's month is zero-based, as GregorianCalendar expects, so
		// it is passed on unchanged.
		iday = dpicker.getDayOfMonth();
		imonth = dpicker.getMonth();
		iyear = dpicker.getYear();
		titlebar = (TextView) findViewById(R.id.title_bar);
		lo2 = (LinearLayout) findViewById(R.id.widget781);
		myScrollview = (ScrollView)findViewById(R.id.widget28);
		myLayout = (ScrollView)findViewById(R.id.widget78);								
		calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int day = dpicker.getDayOfMonth();
				int month = dpicker.getMonth();
				int year = dpicker.getYear();
				cal = new GregorianCalendar(iyear,imonth,iday);
				new_cal = new GregorianCalendar(year,month,day);
				time = new_cal.getTimeInMillis();
				// Both calendars are set to midnight local time, so dt is a whole number of days
				// apart from a daylight saving shift; a picked date before the start gives a
				// negative count.
				long dt=time-cal.getTimeInMillis();

				// Rounded so a daylight saving shift does not lose a day
				long dy=Math.round(dt/(double)(24*60*60*1000));
		        // Example: a start of 1 March and a pick of 10 March give dt of 9 × 86,400,000 ms
		        // and dy of 9; if clocks moved forward in between, dt is one hour short, about
		        // 8.958 days, which still rounds to 9.
		        String d1 = String.valueOf(dy);
		        // printthis becomes the text the note button saves, such as "9 Days Until...",
		        // while the screen shows only "9 Days.".
		        printthis = d1 + " Days Until...";
		        calc.setText(d1 + " Days.");
		        note_values.setVisibility(View.VISIBLE);
		        auto_row.setVisibility(View.VISIBLE);
			}
		});
		
		reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				calc.setText("");
				// Hiding these rows keeps the note button out of reach until Calculate runs again;
				// printthis and time keep their old values meanwhile.
				note_values.setVisibility(View.GONE);
				auto_row.setVisibility(View.GONE);
			}
		});
		
		note.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);
				
				final String PREF_FILE_NAME = "PrefFile";
				SharedPreferences getPrefs = getSharedPreferences(PREF_FILE_NAME,
					0);
				// The stored index picks one of the six patterns below, so it must be 0 to 5; the
				// default 0 gives the month-name pattern with a 12-hour clock.
				Integer myDate1 = getPrefs.getInt("Date", 0);
				String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm"};
				SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);
				Date dtime1 = new Date();
				String noteSub = "Edit me.";
				
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				String hour_pref = getPrefs.getString("time_preference", "false");
				// Only the exact string "true" switches the short time to 24-hour form.
				if (hour_pref.equals("true")) dtime3 = new SimpleDateFormat("HH:mm");
				Date dtime11 = new Date();
				String nTime = dtime3.format(dtime11);
				String noteTime = dtime.format(dtime1);
				SimpleDateFormat dfwd = new SimpleDateFormat ("EEE");
				Date dow = new Date();
				// Three-letter day name in upper case, such as "MON" in an English locale.
				String noteDOW = dfwd.format(dow).toUpperCase();
				noteType = "0";
				// Type "11" marks an auto-updating note and stores the target time in milliseconds
				// in the image URI column. Calculate sets time before it shows this button's row.
				if (auto.isChecked()) {
					noteType = "11";
					imageURI = Long.toString(time);
				} else {
					noteType = "0";
				}
				dbNotes.insertNote(noteTime, printthis, noteSub,noteDOW, noteDOM, imageURI, noteType, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
				noted();
			}
		});
	}
	
	private void noted() {
		Toast.makeText(this, "Values noted.", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean result;
		// Only the first Back event closes the database and finishes; key repeats and every other
		// key go to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			dbNotes.close();
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
