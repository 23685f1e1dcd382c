/*
 * Shows a weather screen that downloads XML from a remote weather service on a background task,
 * turns it into plain text, and can save that text as a note in the local notes database. A mode
 * field shared by the click handlers, the background task and the SAX handler picks one of three
 * requests: forecast by US postal code (0), location search by city name (1), or forecast by city
 * code (2). The Calculate button or the city dialog fills zipcode, citycode and unit, then starts
 * searchTask. The task builds the URL and parses the reply with WeatherHandler, and onPostExecute
 * shows the text and reveals the note button. Back closes the database and saves the last code,
 * mode and unit to preferences, and onCreate reads them on the next launch.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Weather extends Activity {
	
	/**
	 * Replaced in onCreate by a new helper that is then opened; insertNote in the note button
	 * relies on that open having happened.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	/**
	 * zipcode holds the main input, which is a postal code in mode 0 and a city code in mode 2;
	 * citycode holds the URL-encoded city name used for the mode 1 search.
	 */
	private String imageURI, myWeather, citycode, zipcode;
	private ScrollView myLayout, myScrollview;
	private TextView titlebar, numpersons, 
	billamount, tippercent, textTipAmount, textTotalAmount, lyrics_text;
	private EditText textBillAmount, textTipPercentage, mycitysearch;
	private TableLayout amount_table;
	private TableRow res, note_row, citysearch, zipcodesearch, unitrow;
	private Spinner currSpinner, locationSpinner;
	private Button makeNote;
	private Long alarm;
	private Double latitude;
	private Double longitude;
	private LinearLayout bottom_bar, lo2;
	private String image2 = "Default";	
	private String image3 = "Default";	
	private String optional3 = "Default";	
	private String optional4 = "Default";	
	private String optional5 = "Default";	
	private String priority = "Default";
	private String totalAmt, tipAmt, encoded_song, errorText,
	encoded_artist, song, nI;
	private String folder = "Default";		
	/**
	 * Taken once when the activity object is built, so every note saved during one visit gets the
	 * same value.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String PREF_FILE_NAME = "PrefFile"; 
	/**
	 * Position of the unit spinner, sent unchanged as the UnitType query value and saved on Back.
	 */
	private Integer unit = 0;
	/**
	 * Request mode read by the task and the parser: 0 is forecast by postal code, 1 is city
	 * search, 2 is forecast by city code.
	 */
	private Integer in_or_out = 0;

	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this stays ahead of the
		// layout choice.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		
	
		String PREF_FILE_NAME = "PrefFile";   		
		SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		// The value "large" picks the large layout and "dark" the ambient one; any other value,
		// including the "Default" returned for a missing key, picks the normal layout.
		String fontSize = preferences.getString("general_font_size", "Default");
		if(fontSize.equals("large"))
			setContentView(R.layout.weather_large);
		else if(fontSize.equals("dark"))
			setContentView(R.layout.weather_ambient);
		else
			setContentView(R.layout.weather);
		
		dbNotes = new databaseHelper(this);
		dbNotes.open();

		titlebar = (TextView)findViewById(R.id.title_bar); 			
		
		
		bottom_bar = (LinearLayout)findViewById(R.id.bottom_bar); 			
		lo2 = (LinearLayout)findViewById(R.id.lo2); 			
		myLayout = (ScrollView)findViewById(R.id.widget78); 		

		
		billamount = (TextView)findViewById(R.id.labelBillAmount);		 
		tippercent = (TextView)findViewById(R.id.labelTipPercentage);

		textBillAmount = (EditText)findViewById(R.id.textBillAmount);		
		textTipPercentage = (EditText)findViewById(R.id.textTipPercentage);
		textTipAmount = (TextView)findViewById(R.id.textTipAmount);
		textTotalAmount = (TextView)findViewById(R.id.textTotalAmount);
		// Underlined because it works as a link: its click listener below opens the city search
		// dialog.
		textTotalAmount.setPaintFlags(textTotalAmount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		lyrics_text = (TextView)findViewById(R.id.lyrics_text);

		amount_table = (TableLayout)findViewById(R.id.amount_table); 		
		
		currSpinner = (Spinner) findViewById(R.id.Weather);		
		
		locationSpinner = (Spinner) findViewById(R.id.location_spinner);		
		
		note_row = (TableRow)findViewById(R.id.widget912);		
		citysearch = (TableRow)findViewById(R.id.widget30g);		
		zipcodesearch = (TableRow)findViewById(R.id.widget30);		
		unitrow = (TableRow)findViewById(R.id.widget32);	
		
		
		makeNote = (Button)findViewById(R.id.makeNote);	

		
		mycitysearch = (EditText)findViewById(R.id.citycode);		

		
		ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
				this, R.array.Weather, android.R.layout.simple_spinner_item);
		currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currSpinner.setAdapter(currAdapter);	
		
		ArrayAdapter<CharSequence> locationAdapter = ArrayAdapter.createFromResource(
				this, R.array.location, android.R.layout.simple_spinner_item);
		locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		locationSpinner.setAdapter(locationAdapter);	
	
		
		locationSpinner.setOnItemSelectedListener(
			    new Spinner.OnItemSelectedListener()
			    {
			        @Override
			        public void onItemSelected(AdapterView<?> arg0, View arg1,
			                int arg2, long arg3)
			        {        	
			        	// The mode follows the spinner position. Position 0 sets up postal-code
			        	// entry with a phone keypad, and position 1 shows the city table and
			        	// switches to text input; any other position only changes the mode.
			        	in_or_out = locationSpinner.getSelectedItemPosition();
			        	
			        	if(in_or_out == 0){
			        		amount_table.setVisibility(View.GONE);	
			        		citysearch.setVisibility(View.GONE);	
			        		textBillAmount.setHint("Enter US zipcode...");
			    		    textBillAmount.setInputType(InputType.TYPE_CLASS_PHONE);
			    		    textTipPercentage.setText("");
			        		lyrics_text.setText("");
			        		billamount.setText("Postal Code:");
			        	}
			        	else if(in_or_out == 1){
			        		amount_table.setVisibility(View.VISIBLE);	
			        		textBillAmount.setHint("Enter city code...");
			        		textBillAmount.setInputType(InputType.TYPE_CLASS_TEXT);
			        		textTipPercentage.setText("");
			        		lyrics_text.setText("");
			        		billamount.setText("City Code:");
		
			        	}
			        }

			        @Override
			        public void onNothingSelected(AdapterView<?> arg0)
			        {
			            return;
			        }
			    });

    	
	    
	    // "Default" marks that no code was saved; 0 is used when no location or unit was saved.
	    String myCode = preferences.getString("my_weather_code", "Default");  
	    Integer myLocation = preferences.getInt("my_weather_location", 0);  
	    Integer myUnit = preferences.getInt("my_preferred_unit", 0);  
	    
	    if (!(myCode.equals("Default"))){
	    	textBillAmount.setText(myCode);
	    	zipcode = myCode;
	    }
		
		// Saved modes 1 and 2 both select spinner position 1, and in_or_out then keeps the exact
		// saved mode, so a saved 2 is not set back to 1 here.
		if (!(myLocation == 0)){
			if(myLocation == 1 || myLocation == 2){
				locationSpinner.setSelection(1);
			}
			in_or_out = myLocation;
    	}
	
		// The saved unit is used directly as a spinner position, so it must lie within the Weather
		// array.
		currSpinner.setSelection(myUnit);
		
		if (!(myCode.equals("Default"))){
	    	textBillAmount.setText(myCode);
	    }	
		
		
		textTotalAmount.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	// Forcing mode 1 before the dialog makes its Ok button run a location search.
	    	in_or_out = 1;
	    	cityDialog();

	    }
	  });  
		
		
		Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		btnCalculate.setOnClickListener(new OnClickListener()
		  {
		  public void onClick(View v)
		   {          
			  // Both inputs are read again on every click; URLEncoder turns a city such as "New
			  // York" into "New+York" for the query string.
			  citycode = URLEncoder.encode(mycitysearch.getText().toString());
			  zipcode = textBillAmount.getText().toString();
		      
			  // In mode 0 a non-empty postal code is required; otherwise only a toast is shown.
			  if(in_or_out==0){  
				  unit = currSpinner.getSelectedItemPosition();
				  if((zipcode.equals(""))){ 
					  Toast.makeText(Weather.this, "Please ensure all fields are correctly filled.", Toast.LENGTH_SHORT).show();
					  }
				  else{		                    	                    	 
	                   searchTask newSearch = new searchTask();
	                   newSearch.execute();  
	                 }
				  InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			      imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);}
			  else if(in_or_out==1 || in_or_out==2){
				  unit = currSpinner.getSelectedItemPosition();
				  if(!(citycode.equals(""))){
				  in_or_out=1;
                  searchTask newSearch = new searchTask();
                  newSearch.execute();
				  }
				  else if((citycode.equals("")) && !(zipcode.equals(""))){
					  in_or_out=2;
		                searchTask newSearch = new searchTask();
		                newSearch.execute();  
				  }
				  InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			      imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);}
			  }
		  });
		
		
		Button btnReset = (Button) findViewById(R.id.buttonReset);
		btnReset.setOnClickListener(new OnClickListener()
		  {
		  public void onClick(View v)
		   {

			  // Reset clears the inputs and results and hides the table and note button; it leaves
			  // the mode and the saved zipcode as they are.
			  textBillAmount.setText("");
			  textTipPercentage.setText("");

			  textTipAmount.setText("");
			  lyrics_text.setText("");
			  amount_table.setVisibility(View.GONE);	
			  makeNote.setVisibility(View.GONE);
	    	  
		  }
		  });
	    
	    makeNote.setOnClickListener(new OnClickListener()
		  {
		  public void onClick(View v)
		   {
	        	// noteDOM is the two-digit day of the month, which is stored separately from the
	        	// full timestamp.
	        	SimpleDateFormat datefmt = new SimpleDateFormat("dd");
				Date date1 = new Date();
				String noteDOM = datefmt.format(date1);

				// Read the preferences and format date/time accordingly:
				String PREF_FILE_NAME = "PrefFile";   
	    		
				SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
				String hour_pref = preferences.getString("time_preference", "false");  
				// The stored "Date" index picks one of six patterns and must lie in 0 to 5.
				Integer myDate1 = preferences.getInt("Date", 0);
				String date_formats[] = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm","dd/MM/yyyy HH:mm", 
						"dd-MM-yyyy HH:mm","dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};   
	    		  String dateFormat = date_formats[myDate1];  
				
	    		SimpleDateFormat dtime = new SimpleDateFormat(dateFormat);
				Date dtime1 = new Date();
				String noteTime = dtime.format(dtime1);
				
				String noteSub="Weather Note";
				
				// The short time is 12-hour, for example "02:30 PM" in an English locale, unless
				// time_preference is "true", which gives "14:30".
				SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
				if(hour_pref.equals("true"))
					dtime3 = new SimpleDateFormat("HH:mm");
				
				java.util.Date dtime11 = new java.util.Date();
				String nTime = dtime3.format(dtime11);
	    		
				SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
				Date dow = new Date();
				// For example "Mon" in an English locale is stored as "MON".
				String noteDOW = dfwd.format(dow).toUpperCase();
				
	    		String i="0";       
	    		// The note body is the weather text currently on screen, so a note saved before
	    		// any search has an empty body.
	    		String noteMsg=lyrics_text.getText().toString();
	    		
	    		
	    		dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, i, nTime, alarm, 
	    				latitude, longitude, priority, folder, image2, image3, optional3, optional4, 
	    				optional5, unixTime);
	    		noted();
		   }});

	    		
    }
    
  	private void noted(){
    	Toast.makeText(this, "Values noted.", Toast.LENGTH_SHORT).show();
    }
    
	private void themeError(){
    	Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first Back event is handled here, not repeats. It saves the code, mode and
	    // unit, closes the database and finishes, and it returns true so the default Back handling
	    // does not also run.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)
	            && (event.getRepeatCount() == 0)) {
	 
	    	String myCode = zipcode;
	    	Integer myLocation = in_or_out;
	    	Integer myUnit = unit;
	    	
	    	
	    	SharedPreferences preferences 	= getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
	        SharedPreferences.Editor editor = preferences.edit();	
	       	editor.putString("my_weather_code", myCode);	
	        editor.putInt("my_weather_location", myLocation);	
	        editor.putInt("my_preferred_unit", myUnit);	
	    	editor.commit();
	    	
	    	
	        dbNotes.close();
	        finish();
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	

    /**
     * Asks for a city name. Ok encodes it and, if it is non-empty, hides the keyboard and starts a
     * search in the mode the caller set. An empty name just closes the dialog. Cancel closes it
     * and hides the keyboard.
     */
    private void cityDialog() {
  	  AlertDialog.Builder new_alert = new AlertDialog.Builder(this);
  	  final EditText newPass = new EditText(this);

		  new_alert.setTitle("City Code Locator");
		  newPass.setHint("Enter a city...");
		  new_alert.setView(newPass);
		  new_alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		  String city = newPass.getText().toString();
		  
		   citycode = URLEncoder.encode(city);
		   if(!citycode.equals("")){	  
		   InputMethodManager imm = (InputMethodManager)getSystemService(
		      Context.INPUT_METHOD_SERVICE);
		      imm.hideSoftInputFromWindow(newPass.getWindowToken(), 0);
              searchTask newSearch = new searchTask();
              newSearch.execute();}
		  }
		  });

		  new_alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		  dialog.cancel();
	      InputMethodManager imm = (InputMethodManager)getSystemService(
	      Context.INPUT_METHOD_SERVICE);
	      imm.hideSoftInputFromWindow(newPass.getWindowToken(), 0);
		  }

		  });


		  new_alert.show();
    }
    
    
    /**
     * Holds the text built by WeatherHandler. toString returns that text so the task can use the
     * result directly, and it is null until endDocument stores something.
     */
    public class ParsedWeatherDataSet {

    	  private String extractedString = null;
    	  private int extractedInt = 0;

    	  // These are the accessors for the two member variables above.
    	  public String getExtractedString() {
    	    return extractedString;
    	  }
    	  public void setExtractedString(String extractedString) {
    	    this.extractedString = extractedString;
    	  }
    	  public int getExtractedInt() {
    	    return extractedInt;
    	  }
    	  public void setExtractedInt(int extractedInt) {	    
    	    this.extractedInt = extractedInt;
    	  }
    	  public String toString(){
    		  return extractedString;  
    	  }
    	}
    
    		/**
    		 * Turns the downloaded XML into display text in a StringBuilder. Because it reads the
    		 * activity's in_or_out on every callback, the mode must not change while a parse is
    		 * running.
    		 */
    		public class WeatherHandler extends DefaultHandler {

    		  // Used to determine which tag we are in:
		      private boolean in_outertag = false;
    		  /**
    		   * In modes 0 and 2 each flag is true between its element's start and end tags, and
    		   * characters() appends text for every flag that is set.
    		   */
    		  private boolean in_city = false;
    		  private boolean in_state = false;
    		  private boolean in_day = false;    		  
    		  private boolean in_mytag = false;    		  
    		  private boolean in_high = false;    		  
    		  private boolean in_low = false;    		  

    		  // This is the object that our parser will return:
    		  private ParsedWeatherDataSet myParsedExampleDataSet = new ParsedWeatherDataSet();
    		  
    		  public ParsedWeatherDataSet getParsedData() {
    		    return this.myParsedExampleDataSet;
    		  }
    		  /**
    		   * Created in startDocument, so it is null until a parse begins.
    		   */
    		  private StringBuilder builder;

    		  @Override
    		  public void startDocument() throws SAXException {
    		    // Both the result object and the builder are reset at the start of each parse, so
    		    // text from an earlier search never carries over.
    		    myParsedExampleDataSet = new ParsedWeatherDataSet();
    		    builder = new StringBuilder();
    		  }

    		  @Override
    		  public void endDocument() throws SAXException {
    			  // The text is stored only when the document ends normally; a parse that throws
    			  // leaves the stored string null.
    			  myParsedExampleDataSet.setExtractedString(builder.toString());
    		  }

    		  /** Gets be called on opening tags like:
    		   * <tag>
    		   * Can provide attribute(s), when xml was like:
    		   * <tag attribute="attributeValue">*/
    		  @Override
    		  public void startElement(String namespaceURI, String localName,
    		                           String qName, Attributes atts) throws SAXException {
    			  // Modes 0 and 2 only track which element is open. Mode 1 writes one block per
    			  // location element from its attributes.
    			  if(in_or_out==0 || in_or_out==2){	
    		    if (localName.equals("weather")) {
    		      in_outertag = true;
    		    }else if (localName.equals("city")) {
    		      in_city = true;
    		    }else if (localName.equals("state")) {
    		      in_state = true;
    		    }else if (localName.equals("description")) {
    		      in_day = true;
    		    }else if (localName.equals("prediction")) {
    		      in_mytag = true;
    		    }else if (localName.equals("high")) {
    		      in_high = true;
    		    }else if (localName.equals("low")) {
    		      in_low = true;
    		    }}
    			  else if(in_or_out==1){
    				  	if (localName.equals("location")) {
    			    	  // Attributes.getValue returns null for a missing attribute, so the block
    			    	  // then shows the text "null" for that line.
    			    	  String city = atts.getValue("cityname");
    			    	  String state = atts.getValue("statename");
    			    	  String country = atts.getValue("countryname");
    			    	  String citycode = atts.getValue("citycode");
    			    	  // Each block reads "City: X", "State: Y", "Country: Z", "Citycode: C" on
    			    	  // separate lines, followed by a dashed separator line.
    			    	  builder.append("City: "+city+"\n");
    			    	  builder.append("State: "+state+"\n");    
    			    	  builder.append("Country: "+country+"\n"); 					    	  
    			    	  builder.append("Citycode: "+citycode+"\n");  
    			    	  builder.append("----------------");
    			    	  builder.append("\n");   
    			    	  } 
    			  }
    		  }

    		  /** Gets be called on closing tags like:
    		   * </tag> */
    		  @Override
    		  public void endElement(String namespaceURI, String localName, String qName)
    		      throws SAXException {
    			  // End tags clear the matching flag. In mode 1 nothing is tracked, so the
    			  // location branch has nothing to undo.
    			  if(in_or_out==0 || in_or_out==2){	
    		    if (localName.equals("weather")) {
    		      in_outertag = false;
    		    }else if (localName.equals("city")) {
    		      in_city = false;
    		    }else if (localName.equals("state")) {
        		      in_state = false;
        		    }else if (localName.equals("description")) {
        		      in_day = false;
      		    }else if (localName.equals("prediction")) {
      		      in_mytag = false;
        		    }else if (localName.equals("high")) {
      		      in_high = false;      		    }else if (localName.equals("low")) {
      		      in_low = false;
      		    }  }
    			  else if(in_or_out==1){
    				  	if (localName.equals("location")) {

    			  }
    		  }}

    		  /** Gets be called on the following structure:
    		 * <tag>characters</tag> */
    		  @Override
    		  public void characters(char ch[], int start, int length) throws SAXException {
    			  // DefaultHandler's characters does nothing, so only the builder appends shape
    			  // the output. For example, <city>Town</city><state>ST</state> adds "Town, ST"
    			  // plus a newline and a dashed line, and <high>80</high><low>60</low> adds "High:
    			  // 80, Low: 60" plus a newline and a dashed line.
    			  if(in_or_out==0 || in_or_out==2){	
    		    if(in_city){  
    		      super.characters(ch, start, length);	    	
    		    	builder.append(ch, start, length); 
    		    }
    		    // The state is joined to the city already in the builder by ", " and closes that
    		    // heading with a separator line.
    		    if(in_state){ 
    		    	builder.append(", ");
    		      super.characters(ch, start, length);	 
    		      builder.append(ch, start, length);
    		      builder.append("\n");    
    		      builder.append("----------------");
    		    }
    		    if(in_day){ 
    		    	builder.append("\n");   
    		      super.characters(ch, start, length);	 
    		      builder.append(ch, start, length);
    		    }
    		    if(in_mytag){ 
    		    	builder.append("\n");   
    		      super.characters(ch, start, length);	 
    		      builder.append(ch, start, length);
    		      builder.append("\n");  
    		    }
    		    if(in_high){ 
    		    	builder.append("High: ");
    		      super.characters(ch, start, length);
    		      builder.append(ch, start, length);
    		    }
    		    if(in_low){ 
    		    	builder.append(", Low: ");
    		      super.characters(ch, start, length);	 
    		      builder.append(ch, start, length);
    		      builder.append("\n");  
    			    builder.append("----------------");
    		    } 
    		  }}
    		}
    
    	/**
    	 * Runs one request for the current mode. It ignores its arguments and returns the parsed
    	 * text, or null.
    	 */
    	class searchTask extends AsyncTask<String, Void, String> {
    		/**
    		 * Tied to the activity so it can be shown before the request and dismissed when the
    		 * result arrives.
    		 */
    		private final ProgressDialog dialog = new ProgressDialog(Weather.this);
    		
    		protected void onPreExecute()
    		{
    		this.dialog.setMessage("Contacting server...");
    		this.dialog.show();

    		}
    	
    		
    		protected String doInBackground(String...args) {
    			
    			URL url = null;
    			try {

    				// In both forecast modes the zipcode value goes into the query unencoded, as
    				// zipCode in mode 0 and as cityCode in mode 2. citycode for mode 1 was already
    				// encoded by its caller, and unit becomes the UnitType number.
    				if(in_or_out==0){  	    					
    					url = new URL("http://YOURACODE.api.wxbug.net/getForecastRSS.aspx?ACode=YOURACODE&zipCode="+zipcode+"&UnitType="+String.valueOf(unit)+"&OutputType=1"); 	    					
    				}
    				else if(in_or_out==1){  	    					
    					url = new URL("http://api.wxbug.net/getLocationsXML.aspx?ACode=YOURACODE&SearchString="+citycode); 	    					
    				}
    				else if(in_or_out==2){  	    					
    					url = new URL("http://YOURACODE.api.wxbug.net/getForecastRSS.aspx?ACode=YOURACODE&cityCode="+zipcode+"&UnitType="+String.valueOf(unit)+"&OutputType=1"); 	    					
    				}
      				     
      			} catch (MalformedURLException e) {

    				Toast.makeText(Weather.this, "An error has occured.", Toast.LENGTH_SHORT).show();
    				e.printStackTrace();
    			}	  catch (Exception e) {

      				Toast.makeText(Weather.this, "An error has occured.", Toast.LENGTH_SHORT).show();
      				
    			}
    			// Parser setup errors are only printed, and the task carries on with whatever
    			// objects were created.
    			SAXParserFactory spf = SAXParserFactory.newInstance();
    			SAXParser sp = null;
    			try {
    				sp = spf.newSAXParser();
    			} catch (ParserConfigurationException e) {
    				e.printStackTrace();

    			} catch (SAXException e) {
    				e.printStackTrace();
    			}

    			XMLReader xr = null;
    			try {
    				xr = sp.getXMLReader();
    				// Do not resolve external entities from the downloaded XML
    				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
    				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			} catch (SAXException e) {
    				e.printStackTrace();
    			}

    			// The handler is an inner class, so it sees this activity's in_or_out while
    			// parsing.
    			WeatherHandler myExampleHandler = new WeatherHandler();
    			xr.setContentHandler(myExampleHandler);
    			myWeather = null;
    			try {
    				// openStream performs the network fetch here on the background thread; parse
    				// calls the handler synchronously and returns after endDocument.
    				xr.parse(new InputSource(url.openStream()));
    				
    		    	ParsedWeatherDataSet parsedWeatherDataSet = myExampleHandler.getParsedData();	

    		    	// myWeather was cleared before the parse, so a failed look-up returns null.
    		    	myWeather = parsedWeatherDataSet.toString(); 

    			} catch (IOException e) {
    				e.printStackTrace();

    			} catch (SAXException e) {
    				e.printStackTrace();
    			}  

    			return myWeather;

    		}
    		
    		protected void onPostExecute(String result)
    		{

        		// Runs on the UI thread after the fetch; the progress dialog is dismissed whether
        		// the search worked or not.
        		if (dialog.isShowing()) {
        			dialog.dismiss();
        		}

    		if ((result != null)) {
    			// Removes every newline, "&", newline, newline sequence and turns each newline
    			// followed by "deg;" into a space; for example "72\ndeg;F" becomes "72 F".
    			String new_result = result.replaceAll("\n&\n\n","").replaceAll("\ndeg;"," ");
                lyrics_text.setText(new_result);
                makeNote.setVisibility(View.VISIBLE);
                // The main input is cleared after every successful search, so the next Calculate
                // needs a fresh entry.
                textBillAmount.setText("");
                // After a city search the mode becomes 2 and the city field is cleared. The next
                // Calculate then finds citycode empty and, if a city code is typed into the main
                // input, fetches that forecast.
                if (in_or_out==1){
                	in_or_out=2;
                	mycitysearch.setText("");
                }
               }
    		else {
    			// A null result means the look-up failed.
    			Toast.makeText(Weather.this, "An error has occured. Please ensure your city or zipcode is correct.", Toast.LENGTH_SHORT).show();
    		}

    		
    		}
    		
    			}    
}
