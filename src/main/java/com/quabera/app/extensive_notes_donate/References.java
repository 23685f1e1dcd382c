/*
 * Runs a reference look-up screen where the user picks a look-up type from a spinner, enters a
 * term and gets back text from an online XML service, which can then be saved as a note. The
 * search button copies the spinner positions into the fields musicSearch, provider, dict_provider
 * and recipe_search and then starts searchTask. That task builds one URL from those fields,
 * downloads the reply and parses it with ExampleHandler, which reads the same fields to decide
 * which elements to turn into labelled lines. When the task finishes, the text goes into
 * lyrics_text, and the note button writes that text through databaseHelper.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Looks up words, abbreviations, postal codes, news and recipes from online
 * services and lets the result be saved as a note.
 */
public class References extends Activity {
	/**
	 * This first helper is replaced in onCreate. Only the instance created there is opened, used
	 * for inserts and closed on Back.
	 */
	databaseHelper dbNotes = new databaseHelper(this);
	/**
	 * textBillAmount holds the search term that is typed in. Its hint and label change with the
	 * selected look-up type.
	 */
	private EditText textBillAmount, textTipPercentage;
	private Spinner currSpinner, providersSpinner, dictSpinner;
	/**
	 * The note columns with no value on this screen are saved with the literal "Default" in every
	 * note this activity creates.
	 */
	private String image2 = "Default", image3 = "Default", optional3 = "Default", optional4 = "Default", optional5 = "Default", folder = "Default",
	nI, totalAmt, tipAmt, amtPerPerson, errorText;
	private ScrollView myLayout, myScrollview;
	private TextView textTotalAmount, lyrics_text, textTipAmount, titlebar, billamount, tippercent, numpersons, my_label;
	private LinearLayout lo2, bottom_bar;
	private TableLayout amount_table;
	private TableRow top, res, note_row, search_row, provider_row, dict_row, song_row;
	/**
	 * Computed once, in seconds, when the activity object is built. Every note saved from one
	 * instance of the screen therefore carries the same timestamp, not the moment of saving.
	 */
	private long unixTime = System.currentTimeMillis() / 1000L;
	private String PREF_FILE_NAME="PrefFile";
	private Button makeNote, translateButton;
	private ImageView albumArt;
	/**
	 * artist is the raw search term and encoded_artist is its URL-encoded form used in the request
	 * URLs. imageURI is not assigned anywhere in this class, so it reaches insertNote as null.
	 */
	private String artist, myImage, imageURI, status, song, lat, lng, encoded_song, encoded_artist, test_string;
	private String priority = "Default";
	/**
	 * musicSearch is the position in the look-up type spinner. provider and dict_provider are
	 * positions in the provider and dictionary spinners, and recipe_search is the
	 * dictionary-spinner position used when the recipe type is shown. These are written on the UI
	 * thread before each search and read by the background parse.
	 */
	private Integer musicSearch = 0, provider = 0, dict_provider = 0, recipe_search = 0;
	/**
	 * alarm, latitude and longitude are never assigned here, so every saved note passes null for
	 * them.
	 */
	private Long alarm;
	private Double latitude, longitude;
	private Bitmap bm;
	/** Called when the activity is first created. */
	   
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        // Window features must be requested before setContentView, so this call has to stay
	        // ahead of the layout choice below.
	        this.requestWindowFeature(Window.FEATURE_PROGRESS);  
	        String PREF_FILE_NAME="PrefFile";
			SharedPreferences myPrefs = this.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
			// The stored value picks one of three layouts: "large", "dark" or anything else, which
			// includes a missing key read as "Default". All three layouts must define the same
			// view ids, because the lookups below do not depend on which one was loaded.
			String settingTheme = myPrefs.getString("general_font_size", "Default");
			    if(settingTheme.equals("large")){
			    	setContentView(R.layout.geonames_large);
			    }
			    else if(settingTheme.equals("dark")){
			    	setContentView(R.layout.geonames_ambient);
			    }
			    else{
			    	setContentView(R.layout.geonames);
			    }
			    
                // Opening the database here, after the layout, means the note button can insert
                // only once onCreate has run.
                dbNotes = new databaseHelper(this);
				dbNotes.open();
		        my_label = (TextView) findViewById(R.id.dict_label);
		       
	            titlebar = (TextView) findViewById(R.id.title_bar);
	            bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
	            lo2 = (LinearLayout) findViewById(R.id.lo2);
			    albumArt = (ImageView) findViewById(R.id.attachedImage);
			    myLayout = (ScrollView) findViewById(R.id.widget78);
		        // get handles to the view objects in the layout
		        billamount = (TextView) findViewById(R.id.labelBillAmount); 
		        tippercent = (TextView) findViewById(R.id.labelTipPercentage);
		        textBillAmount = (EditText) findViewById(R.id.textBillAmount);
		        textTipPercentage = (EditText) findViewById(R.id.textTipPercentage);
		        textTipAmount = (TextView) findViewById(R.id.textTipAmount);
		        textTotalAmount = (TextView) findViewById(R.id.textTotalAmount);
                lyrics_text = (TextView) findViewById(R.id.lyrics_text);
                amount_table = (TableLayout) findViewById(R.id.amount_table);
		        currSpinner = (Spinner) findViewById(R.id.musicspinner);
		        providersSpinner = (Spinner) findViewById(R.id.providerspinner);
		        dictSpinner = (Spinner) findViewById(R.id.dictspinner);
                note_row = (TableRow) findViewById(R.id.widget912);
                provider_row = (TableRow) findViewById(R.id.provider_row);
                dict_row = (TableRow) findViewById(R.id.dict_row);
                search_row = (TableRow) findViewById(R.id.widget30);
		   
		        top = (TableRow) findViewById(R.id.top);
		        makeNote = (Button) findViewById (R.id.makeNote);

		        // load the options arrays for the first spinner
		        ArrayAdapter<CharSequence> currAdapter = ArrayAdapter.createFromResource(
		        this, R.array.references, android.R.layout.simple_spinner_item);

	            currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        currSpinner.setAdapter(currAdapter);
		        
		        ArrayAdapter<CharSequence> providerAdapter = ArrayAdapter.createFromResource(
		        this, R.array.providers, android.R.layout.simple_spinner_item);

		        providerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        providersSpinner.setAdapter(providerAdapter);
		        
		        // dictAdapter and recipeAdapter are not attached yet. Both share dictSpinner, and
		        // the type listener swaps them in when type 1 or type 10 is chosen.
		        ArrayAdapter<CharSequence> dictAdapter = ArrayAdapter.createFromResource(
		        		this, R.array.dictionary, android.R.layout.simple_spinner_item);
		        
		        ArrayAdapter<CharSequence> recipeAdapter = ArrayAdapter.createFromResource(
		        		this, R.array.recipes, android.R.layout.simple_spinner_item);

		        dictAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        recipeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        
		        // Each selection only changes which rows are visible and what the input hint and
		        // labels say. The actual request is chosen later from the same position. The if
		        // blocks are independent, and a position with no block leaves the previous layout
		        // as it was.
		        currSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// getSelectedItemPosition returns an int, which is boxed here. The
						// comparisons below unbox it again, so == compares values and not
						// references.
						musicSearch = (Integer) currSpinner.getSelectedItemPosition();
						if(musicSearch == 0) {
							provider_row.setVisibility(View.VISIBLE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Type a word...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						// Type 3 is a postal-code search. It needs no provider or dictionary
						// choice, so both of those rows are hidden.
						if(musicSearch == 3) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Enter postal code...");
							billamount.setText("Postal Code:");
							my_label.setText("Provider:");
						}
						// Type 1 is the only mode besides type 10 that shows the dictionary row.
						// It puts the dictionary list back into dictSpinner in case the recipe
						// list was shown there before.
						if(musicSearch == 1) {
							provider_row.setVisibility(View.GONE);
							dictSpinner.setAdapter(dictAdapter);
							dict_row.setVisibility(View.VISIBLE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Type a word...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 2) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Type an abbreviation...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 12) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Slang word...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 13) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Type a word...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 4) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("How many lbs in 5 kgs");
							billamount.setText("Convert:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 5) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Type a word...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 6) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Type a word...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 7) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Type a word...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 8) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.VISIBLE);
							textBillAmount.setHint("Type a word fragment...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						// Types 9 and 11 request a fixed feed that does not use the term, so the
						// search row is hidden. The hint text set here is never seen.
						if(musicSearch == 9) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.GONE);
							textBillAmount.setHint("Type a word fragment...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
						if(musicSearch == 10) {
							provider_row.setVisibility(View.GONE);
							// The recipe list reuses dictSpinner. Its position becomes
							// recipe_search, where 0 searches by ingredients (the i= parameter)
							// and 1 by query (the q= parameter).
							dictSpinner.setAdapter(recipeAdapter);
							// A fresh listener is attached every time type 10 is selected. It only
							// updates the hint to match the filter, showing an ingredient list for
							// position 0 and a dish name for any other position.
							dictSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									Integer pos = (Integer) dictSpinner.getSelectedItemPosition();
									if(pos == 0) {	 	
										textBillAmount.setHint("onions, peppers");
									}
									else {
										textBillAmount.setHint("blood pudding");
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}			        	
				  	        });
							dict_row.setVisibility(View.VISIBLE);
							search_row.setVisibility(View.VISIBLE);
							// This sets the starting hint directly, matching filter position 0, in
							// case the nested listener does not fire immediately.
							textBillAmount.setHint("onions, peppers");
							billamount.setText("Search Term:");
							// Only the recipe mode relabels the shared row as "Filter:". Every
							// other branch sets the label back to "Provider:".
							my_label.setText("Filter:");
						}
						if(musicSearch == 11) {
							provider_row.setVisibility(View.GONE);
							dict_row.setVisibility(View.GONE);
							search_row.setVisibility(View.GONE);
							textBillAmount.setHint("Type a word fragment...");
							billamount.setText("Search Term:");
							my_label.setText("Provider:");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}			        	
	  	        });

		        Button btnCalculate = (Button) findViewById(R.id.buttonCalculate);
		        btnCalculate.setOnClickListener(new OnClickListener() {

		            public void onClick(View v) {
		            	// The term is encoded with the one-argument URLEncoder.encode, which uses
		            	// the platform default charset. For example, "ice cream" becomes
		            	// "ice+cream" before it is placed in the URL.
		            	artist = textBillAmount.getText().toString();
		                encoded_artist = URLEncoder.encode(artist);
		            	provider = (Integer) providersSpinner.getSelectedItemPosition();
		            	// dict_provider and recipe_search both read the same dictSpinner position.
		            	// Which one the task and handler consult depends on musicSearch, and the
		            	// other is ignored.
		            	dict_provider = (Integer) dictSpinner.getSelectedItemPosition();
		            	recipe_search = (Integer) dictSpinner.getSelectedItemPosition();
		                // An AsyncTask can execute only once, so each click creates a new task.
		                // The fields above must be set before execute, because the background work
		                // reads them.
		                searchTask newSearch = new searchTask();
		                newSearch.execute();
		                
		                InputMethodManager imm = (InputMethodManager)getSystemService(
		                          Context.INPUT_METHOD_SERVICE);
		                  // Hiding the keyboard needs a window token from any view in this window,
		                  // so the total-amount view works even though it plays no part in the
		                  // search.
		                  imm.hideSoftInputFromWindow(textTotalAmount.getWindowToken(), 0);

		            }
		        });
		        
		        Button btnReset = (Button) findViewById(R.id.buttonReset);
		        btnReset.setOnClickListener(new OnClickListener() {

		            // Reset clears the input and the result, then hides the note button and the
		            // result rows, so an empty result cannot be saved afterwards.
		            public void onClick(View v) {
		            	// "reset" all text fields
		                textBillAmount.setText("");
		                textTipAmount.setText("");
		                textTotalAmount.setText("");
		                lyrics_text.setText("");
		                makeNote.setVisibility(Button.GONE);
		                amount_table.setVisibility(TableLayout.GONE);
		                note_row.setVisibility(TableRow.GONE);
		            }
		        });
		        
		        makeNote.setOnClickListener(new OnClickListener() {

		            public void onClick(View v) {
		                // "dd" gives the two-digit day of the month, stored on the note separately
		                // from the full timestamp.
		                SimpleDateFormat datefmt = new SimpleDateFormat("dd");
		                Date date = new Date();
		            	String noteDOM = datefmt.format(date);
		            	String PREF_FILE_NAME="PrefFile";
		            	SharedPreferences myPrefs = References.this.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		            	String hour_pref = myPrefs.getString("time_preference", "false");
		            	// The stored "Date" index picks one of the six patterns below and defaults
		            	// to 0 when missing. It must stay within 0 to 5 because it indexes the
		            	// array directly.
		            	Integer myDate1 = myPrefs.getInt("Date", 0);
		            	String[] date_formats = {"MMM dd, yyyy hh:mm aaa", "MMM dd, yyyy HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm", "dd.MM.yyyy HH:mm","yyyy-MM-dd HH:mm"};
		            	SimpleDateFormat dtime = new SimpleDateFormat(date_formats[myDate1]);	    
		                Date dtime1 = new Date(); 
	                   	String noteTime = dtime.format(dtime1); 
		            	
	                   	String noteSub = "Reference Note";
		                 
		                    // The short time uses a 12-hour clock with AM/PM unless the
		                    // "time_preference" string is exactly "true", in which case it uses
		                    // 24-hour "HH:mm".
		                    SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
		            		if(hour_pref.equals("true")) {
		            			dtime3 = new SimpleDateFormat("HH:mm");
		            		}
		            	    	Date dtime11 = new Date();
		            	   	String nTime = dtime3.format(dtime11);
		            	   	SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
		            	   	Date dow = new Date();
		            	   	// "EEE" gives the abbreviated weekday in the default locale,
		            	   	// upper-cased for storage.
		            	   	String noteDOW = dfwd.format(dow).toUpperCase();
		            	                        	   	
		            	   	String noteFlag="0";
		            	   	System.getProperty("line.separator");
		            	   	// The saved body is whatever lyrics_text shows now, which is the
		            	   	// cleaned text from the last search or empty after a reset.
		            	   	String noteMsg = lyrics_text.getText().toString();

				             // The arguments are positional and must match insertNote's parameter
				             // order. The subject is always "Reference Note" and the flag is
				             // always "0".
				             dbNotes.insertNote(noteTime, noteSub, noteMsg, noteDOW, noteDOM, imageURI, noteFlag, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);	  
				             
                            noted();	           
		            }
		        });
		    } 
		
	/**
	 * Turns the downloaded XML into labelled plain text in one StringBuilder. startElement writes
	 * a label and sets an in_* flag for the elements the current mode wants, characters appends
	 * text while a flag is set, and endElement clears the flag. The flags mean different things in
	 * different modes, such as in_term holding a definition's text in dictionary mode 0. The
	 * active mode is read from the outer activity's fields on every callback.
	 */
	public class ExampleHandler extends DefaultHandler {
		
	    /**
	     * Each flag marks that the parser is inside one element whose text should be copied.
	     * Nested or overlapping flags would make the same text be appended more than once.
	     */
	    private boolean in_mytag = false;
	    private boolean in_postalcode =false;
	    private boolean in_name =false;
	    private boolean in_countrycode =false;
	    private boolean in_lat =false;
	    private boolean in_lng =false;
	    private boolean in_adminName3 =false;
	    private boolean in_adminName1 =false;
	    private boolean in_adminName2 =false;
	    private boolean in_term = false;
	    private boolean in_definition = false;
	    private boolean in_partofspeech = false;
	    private boolean in_synonyms = false;
	    private boolean in_example = false;
	    private boolean in_category = false;
	    private boolean in_result = false;
	    private boolean in_word = false;
	    private boolean in_subcategory = false;
	    private boolean in_section = false;
	    private boolean in_title = false;
	    private boolean in_abstract = false;
	    private boolean in_url = false;
	    private boolean in_byline = false;
	    private boolean in_item_type = false;
	    private boolean in_source = false;
	    private boolean in_updated_date = false;
	    private boolean in_created_date = false;
	    private boolean in_published_date = false;
	    private boolean in_story = false;
	    private boolean in_description = false;
	    // === Used to store extracted data ===
	    private StringBuilder builder;
		
		// === To be returned after SAX ===
		private ParsedExampleDataSet myParsedExampleDataSet = new ParsedExampleDataSet();

		/**
		 * This is the method that will be called to return the XML data collected
		 * 
		 * @return ParsedExampleDataSet The data extracted from the XML
		 */
		public ParsedExampleDataSet getParsedData() {
			// Returns the dataset that endDocument filled. It must be called after parse returns,
			// or it holds only the empty dataset created at construction.
			return this.myParsedExampleDataSet;
		}

		@Override
		public void startDocument() throws SAXException {
			// Both objects are replaced at the start of every document, so text left over from an
			// earlier parse with this handler is never carried into the next result.
			this.myParsedExampleDataSet = new ParsedExampleDataSet();
			this.builder = new StringBuilder();

		}

		@Override
		public void endDocument() throws SAXException {
			// The whole accumulated text is handed to the dataset in one step. The task later
			// reads it back through the dataset's toString.
			this.myParsedExampleDataSet.setExtractedString(this.builder.toString());
		}

		/** Gets be called on opening tags like:
		 * <tag>
		 * Can provide attribute(s), when xml was like:
		 * <tag attribute="attributeValue">*/
		@Override
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
            // In thesaurus provider 0, each "w" element carries its text in its body and two
            // attributes. "p" is appended as is, and "r" is mapped to a label. For example, <w
            // p="noun" r="syn">fast</w> ends up as "Synonym: noun: fast" followed by a separator
            // line. An unlisted r code leaves the label as the text "null", and every w element
            // must carry an r attribute for the equals calls to run.
            if(musicSearch == 0 && provider == 0) {
				if (localName.equals("w")) {
					this.in_mytag = true;
					String syn = atts.getValue("p");
					String or = atts.getValue("r");
					String whatisit = null;
					if(or.equals("syn")) {
						whatisit="Synonym";
					} else if(or.equals("ant")) {
						whatisit="Antonym";
					} else if(or.equals("rel")) {
						whatisit="Related Terms";
					} else if(or.equals("sim")) {
						whatisit="Similar Terms";
					} else if(or.equals("usr")) {
						whatisit="User Suggestions";
					}
					this.builder.append(whatisit + ": " + syn + ": ");
				}
            }
            
            // Thesaurus provider 1 labels four fields. Its characters branch ends each field with
            // a newline, and the synonyms field with a separator.
            if(musicSearch == 0 && provider == 1) {
				if (localName.equals("term")) {
					this.builder.append("Term: ");
					this.in_term = true;
				}
				if (localName.equals("definition")) {
					this.builder.append("Definition: ");
					this.in_definition = true;
				}
				if (localName.equals("partofspeech")) {
					this.builder.append("Part of Speech: ");
					this.in_partofspeech = true;
				}
				if (localName.equals("synonyms")) {
					this.builder.append("Synonyms: ");
					this.in_synonyms = true;
				}
            }
            if(musicSearch == 0 && provider == 2) {
				if (localName.equals("item")) {
					this.builder.append("Synonym: ");
					this.in_term = true;
				}
            }
            // In dictionary provider 2, characters appends the raw text without a newline. The
            // line breaks for term, definition and example come from endElement instead.
            if(musicSearch == 1 && dict_provider == 2) {
				if (localName.equals("term")) {
					this.builder.append("Term: ");
					this.in_term = true;
				}
				if (localName.equals("definition")) {
					this.builder.append("Definition: ");
					this.in_definition = true;
				}
				if (localName.equals("example")) {
					this.builder.append("Example: ");
					this.in_example = true;
				}
				if (localName.equals("partofspeech")) {
					this.builder.append("Part of Speech: ");
					this.in_partofspeech = true;
				}
            }
			// Dictionary provider 0 reuses the generic flags, with in_term for the definition text
			// and in_definition for the part of speech. Its characters branch therefore prints the
			// part of speech last, followed by the separator.
			if(musicSearch == 1 && dict_provider == 0) {
				if (localName.equals("text")) {
					this.builder.append("Definition: ");
					this.in_term = true;
				}
				if (localName.equals("partOfSpeech")) {
					this.builder.append("Part of Speech: ");
					this.in_definition = true;
				}
			}  
			if(musicSearch == 1 && dict_provider == 1) {
				if (localName.equals("Definition")) {
					this.builder.append("Definition: ");
					this.in_definition = true;
				}
			}
			if(musicSearch == 1 && dict_provider == 3) {
				if (localName.equals("def")) {
					this.builder.append("Definition: ");
					this.in_definition = true;
				}
			} 
			if(musicSearch == 12) {
				if (localName.equals("example")) {
					this.builder.append("Usage: ");
					this.in_definition = true;
				}
			} 
			// Types 6 and 8 read the same "wordstring" element and differ only in the label
			// written before it.
			if(musicSearch == 6 || musicSearch == 8) {
				if (localName.equals("wordstring")) {
					if(musicSearch == 6) {
						this.builder.append("Related word: ");
					}
					else {
						this.builder.append("Suggestion: ");
					}
					this.in_definition = true;
				}
			}
			// Type 7 copies each "display" element with no label, one entry per separator block.
			if(musicSearch == 7) {
				if (localName.equals("display")) {
					this.in_definition = true;
				}
			}
			// Phrases come as gram1 and gram2 pairs, and only gram2, through in_term, closes the
			// pair with a separator line.
			if(musicSearch == 5) {
				if (localName.equals("gram1")) {
					this.builder.append("Gram 1: ");
					this.in_definition = true;
				}
				if (localName.equals("gram2")) {
					this.builder.append("Gram 2: ");
					this.in_term = true;
				}
			}
			if(musicSearch == 2) {
				if (localName.equals("term")) {
					this.builder.append("Term: ");
					this.in_term = true;
				}
				if (localName.equals("definition")) {
					this.builder.append("Definition: ");
					this.in_definition = true;
				}
				if (localName.equals("category")) {
					this.builder.append("Category: ");
					this.in_category = true;
				}
			}
			if(musicSearch == 4) {
				if (localName.equals("result")) {
					this.builder.append("Result: ");
					this.in_result = true;
				}
				if (localName.equals("category")) {
					this.builder.append("Category: ");
					this.in_category = true;
				}
				if (localName.equals("subcategory")) {
					this.builder.append("Sub-category: ");
					this.in_subcategory = true;
				}
			}
			// The postal-code mode writes no labels at element start. The labels are added in
			// characters instead, right before each piece of text.
			if(musicSearch == 3) {
				if (localName.equals("postalcode")) {
					this.in_postalcode = true;
				}
				if (localName.equals("name")) {
					this.in_name = true;
				}
				if (localName.equals("countrycode")) {
					this.in_countrycode = true;
				}
				if (localName.equals("lat")) {
					this.in_lat = true;
				}
				if (localName.equals("lng")) {
					this.in_lng = true;
				}
				if (localName.equals("adminName1")) {
					this.in_adminName1 = true;
				}
				if (localName.equals("adminName2")) {
					this.in_adminName2 = true;
				}
				if (localName.equals("adminName3")) {
					this.in_adminName3 = true;
				}
			}
			if(musicSearch == 9) {
				if (localName.equals("section")) {
					this.builder.append("Section: ");
					this.in_section = true;
				}
				if (localName.equals("title")) {
					this.builder.append("Title: ");
					this.in_title = true;
				}
				if (localName.equals("abstract")) {
					this.builder.append("Abstract: ");
					this.in_abstract = true;
				}
				if (localName.equals("url")) {
					this.builder.append("Article Link: ");
					this.in_url = true;
				}
				// The byline is the one news field copied without a label.
				if (localName.equals("byline")) {
					this.in_byline = true;
				}
				if (localName.equals("item_type")) {
					this.builder.append("Type: ");
					this.in_item_type = true;
				}
				if (localName.equals("source")) {
					this.builder.append("Article Source: ");
					this.in_source = true;
				}
				if (localName.equals("updated_date")) {
					this.builder.append("Updated: ");
					this.in_updated_date = true;
				}
				if (localName.equals("created_date")) {
					this.builder.append("Created: ");
					this.in_created_date = true;
				}
				if (localName.equals("published_date")) {
					this.builder.append("Published: ");
					this.in_published_date = true;
				}
			}
			// Only filter positions 0 and 1 produce output. Any other recipe position leaves the
			// builder empty, and the task builds no URL for it either.
			if(musicSearch == 10 && (recipe_search == 0|| recipe_search == 1)) {
				if (localName.equals("title")) {
					this.builder.append("Title: ");
					this.in_title = true;
				}
				if (localName.equals("href")) {
					this.builder.append("Recipe Link: ");
					this.in_url = true;
				}
				if (localName.equals("ingredients")) {
					this.builder.append("Ingredients: ");
					this.in_name = true;
				}	
			}
			// A story's link comes from its "link" attribute and is written right away on its own
			// line. A missing attribute appends the text "null".
			if(musicSearch == 11) {
				if (localName.equals("story")) {
					String url = atts.getValue("link");
					this.builder.append("Article Link: " + url + "\n");
				}
				if (localName.equals("description")) {
					this.builder.append("Description: ");
					this.in_description = true;
				}
				if (localName.equals("title")) {
					this.builder.append("Title: ");
					this.in_title = true;
				}	
			}
			// Question and answer text is appended with no line break between them. The separator
			// is added only when the answer element closes.
			if(musicSearch == 13) {
				if (localName.equals("question")) {
					this.builder.append("Question: ");
					this.in_definition = true;
				}
				if (localName.equals("answer")) {
					this.builder.append("Answer: ");
					this.in_title = true;
				}	
			}
		}

		/** Gets be called on closing tags like:
		 * </tag> */
		@Override
		public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
			// Each flag is cleared only under the same mode condition that set it. The mode fields
			// must therefore not change while a parse is running, or a flag could stay set and
			// copy text from later elements.
			if(musicSearch == 0 && provider == 0) {
				if (localName.equals("w")) {
					this.in_mytag = false;
				}
			}
			
			if(musicSearch == 0 && provider == 1) {
				if (localName.equals("term")) {
					this.in_term = false;
				}
				if (localName.equals("definition")) {
					this.in_definition = false;
				}
				if (localName.equals("partofspeech")) {
					this.in_partofspeech = false;
				}
				if (localName.equals("synonyms")) {
					this.in_synonyms = false;
				}	
			}
			if(musicSearch == 0 && provider == 2) {
				if (localName.equals("item")) {
					this.in_term = false;
				}	
			}
			if(musicSearch == 1 && dict_provider == 3) {
				if (localName.equals("def")) {
					this.in_definition = false;
				}	
			} 
			if(musicSearch == 12) {
				if (localName.equals("example")) {
					this.in_definition = false;
				}	
			} 
			// For example, <question>Q?</question><answer>A.</answer> produces "Question:
			// Q?Answer: A." followed by a separator line, because only the answer's closing tag
			// adds line breaks.
			if(musicSearch == 13) {
				if (localName.equals("question")) {
					this.in_definition = false;
				}
				if (localName.equals("answer")) {
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
					this.in_title = false;
				}	
			}
			if(musicSearch == 9) {
				if (localName.equals("section")) {
					this.in_section = false;
				}
				if (localName.equals("title")) {
					this.in_title = false;
				}
				if (localName.equals("abstract")) {
					this.in_abstract = false;
				}
				if (localName.equals("url")) {
					this.in_url = false;
				}
				if (localName.equals("byline")) {
					this.in_byline = false;
				}
				if (localName.equals("item_type")) {
					this.in_item_type = false;
				}
				if (localName.equals("source")) {
					this.in_source = false;
				}
				if (localName.equals("updated_date")) {
					this.in_updated_date = false;
				}
				if (localName.equals("created_date")) {
					this.in_created_date = false;
				}
				if (localName.equals("published_date")) {
					this.in_published_date = false;
				}	
			}
			// Provider 2 adds its newlines here rather than in characters, so a field delivered in
			// several chunks still stays on one line.
			if(musicSearch == 1 && dict_provider == 2) {
				if (localName.equals("term")) {
					this.builder.append("\n");
					this.in_term = false;
				}
				if (localName.equals("definition")) {
					this.builder.append("\n");
					this.in_definition = false;
				}
				if (localName.equals("example")) {
					this.builder.append("\n");
					this.in_example = false;
				}
				if (localName.equals("partofspeech")) {
					this.in_partofspeech = false;
				}	
			}
			if(musicSearch == 1 && dict_provider == 0) {
				if (localName.equals("text")) {
					this.in_term = false;
				}
				if (localName.equals("partOfSpeech")) {
					this.in_definition = false;
				}	
			}  
			if(musicSearch == 1 && dict_provider == 1) {
				if (localName.equals("Definition")) {
					this.in_definition = false;
				}	
			}
			if(musicSearch == 6 || musicSearch == 8) {
				if (localName.equals("wordstring")) {
					this.in_definition = false;
				}
			}
			if(musicSearch == 7) {
				if (localName.equals("display")) {
					this.in_definition = false;
				}
			}
			if(musicSearch == 2) {
				if (localName.equals("term")) {
					this.in_term = false;
				}
				if (localName.equals("definition")) {
					this.in_definition = false;
				}
				if (localName.equals("category")) {
					this.in_category = false;
				}
			}
			if(musicSearch == 5) {
				if (localName.equals("gram1")) {
					this.in_definition = false;
				}
				if (localName.equals("gram2")) {
					this.in_term = false;
				}
			}
			if(musicSearch == 4) {
				if (localName.equals("result")) {
					this.in_result = false;
				}
				if (localName.equals("category")) {
					this.in_category = false;
				}
				if (localName.equals("subcategory")) {
					this.in_subcategory = false;
				}
			}
			if(musicSearch == 3) {
				if (localName.equals("postalcode")) {
					this.in_postalcode = false;
				}
				if (localName.equals("name")) {
					this.in_name = false;
				}
				if (localName.equals("countrycode")) {
					this.in_countrycode = false;
				}
				if (localName.equals("lat")) {
					this.in_lat = false;
				}
				if (localName.equals("lng")) {
					this.in_lng = false;
				}
				if (localName.equals("adminName1")) {
					this.in_adminName1 = false;
				}
				if (localName.equals("adminName2")) {
					this.in_adminName2 = false;
				}
				if (localName.equals("adminName3")) {
					this.in_adminName3 = false;
				}
			}
			if(musicSearch == 10 && (recipe_search == 0|| recipe_search == 1)) {
				if (localName.equals("title")) {
					this.in_title = false;
				}
				if (localName.equals("href")) {
					this.in_url = false;
				}
				if (localName.equals("ingredients")) {
					this.in_name = false;
				}	
			}
			// The story element needs no cleanup at its close, because its link was written in
			// full at the start tag.
			if(musicSearch == 11) {
				if (localName.equals("story")) {
				}
				if (localName.equals("description")) {
					this.in_description = false;
				}
				if (localName.equals("title")) {
					this.in_title = false;
				}	
			}
		}

		/** Gets be called on the following structure:
		 * <tag>characters</tag> */
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			// SAX may deliver one element's text over several characters calls. In the branches
			// below that append a separator inside this method, each chunk gets its own separator.
			// DefaultHandler.characters does nothing, so the super calls have no effect on the
			// output.
			if(musicSearch == 0 && provider == 0) {
				if (this.in_mytag) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 12) {
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 13) {
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
				}
				if (this.in_title) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
				}
			}
			// Thesaurus provider 1 puts each field on its own line and closes the block after the
			// synonyms, which marks the end of one entry.
			if(musicSearch == 0 && provider == 1) {
				if (this.in_term) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_partofspeech) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_synonyms) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 1 && dict_provider == 2) {
				if (this.in_term) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
				}
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
				}
				if (this.in_example) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
				}
				if (this.in_partofspeech) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			// Dictionary provider 1 appends the definition body with no added line breaks. The
			// body's own line breaks are kept as they arrive.
			if(musicSearch == 1 && dict_provider == 1) {
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
				}
			}
			if(musicSearch == 0 && provider == 2) {
				if (this.in_term) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 1 && dict_provider == 3) {
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 6 || musicSearch == 8) {
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 7) {
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 1 && dict_provider == 0) {
				if (this.in_term) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 5) {
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_term) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}	
			}
			if(musicSearch == 2) {
				if (this.in_term) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_definition) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_category) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			// A conversion result prints result, category and subcategory lines, and the
			// subcategory closes the block with the separator.
			if(musicSearch == 4) {
				if (this.in_result) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_category) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_subcategory) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			// In popular stories the title closes each block. Entries therefore read as link, then
			// description, then title, in element order.
			if(musicSearch == 11) {
				if (this.in_description) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_title) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			if(musicSearch == 10 && (recipe_search == 0|| recipe_search == 1)) {
				if (this.in_title) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_url) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_name) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			
			// Each news field ends with a newline, and the published date ends each article with a
			// separator, so article blocks follow the order of the feed's elements.
			if(musicSearch == 9) {
				if (this.in_section) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_title) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_abstract) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_url) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_byline) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_item_type) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_source) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_updated_date) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_created_date) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_published_date) {
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
					this.builder.append("----------------");
					this.builder.append("\n");
				}
			}
			// Each postal code starts a block after a line of asterisks. For example,
			// <postalcode>10001</postalcode> appends a blank line, the asterisks, then "Postal
			// Code: 10001". The remaining place fields follow under their own labels.
			if(musicSearch == 3) {
				if (this.in_postalcode) {
					this.builder.append("\n");
					this.builder.append("**********");
					this.builder.append("\n");
					this.builder.append("Postal Code: ");
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_name) {
					this.builder.append("Name: ");
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_countrycode) {
					this.builder.append("Country Code: ");
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_lat) {
					this.builder.append("Latitude: ");
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_lng) {
					this.builder.append("Longitude: ");
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_adminName1) {
					this.builder.append("Name One: ");
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_adminName2) {
					this.builder.append("Name Two: ");
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
				if (this.in_adminName3) {
					this.builder.append("Name Three: ");
					super.characters(ch, start, length);
					this.builder.append(ch, start, length);
					this.builder.append("\n");
				}
			}

		}
	}
	/**
	 * Runs one look-up. onPreExecute shows a progress dialog on the UI thread, doInBackground
	 * builds the URL, downloads the reply and parses it off the UI thread, and onPostExecute shows
	 * the text or an error toast back on the UI thread.
	 */
	class searchTask extends AsyncTask<String, Void, String> {
	    /**
	     * The dialog is bound to the activity and is shown and dismissed only from the UI-thread
	     * callbacks.
	     */
	    private final ProgressDialog dialog = new ProgressDialog(References.this);
	    protected void onPreExecute() { 
	        this.dialog.setMessage("Searching database..."); 
	        this.dialog.show(); 
	    }
		@Override
		protected String doInBackground(String... args) {
			URL url = null;
		try {
			// The else-if chain tests the same mode and provider pairs that ExampleHandler checks.
			// A new service therefore needs a URL branch here and matching element branches in the
			// handler. Combinations not listed here leave url null.
			if(musicSearch == 0 && provider == 0) {
				url = new URL("http://words.bighugelabs.com/api/2/YOUR_BIGHUGELABS_API_KEY/" + encoded_artist + "/xml");
			}

			else if(musicSearch == 0 && provider == 1) {
				url = new URL("http://www.abbreviations.com/services/v1/syno.aspx?tokenid=YOUR_ABBREVIATIONS_TOKEN_ID&word=" + encoded_artist);	
			}
			else if(musicSearch == 3) {
				// maxRows=10 limits the postal-code reply to ten places, each of which becomes one
				// block of asterisks in the output.
				url = new URL("http://ws.geonames.org/postalCodeSearch?postalcode=" + encoded_artist + "&maxRows=10");	
			}
			else if(musicSearch == 1 && dict_provider == 2) {
				url = new URL("http://www.abbreviations.com/services/v1/defs.aspx?tokenid=YOUR_ABBREVIATIONS_TOKEN_ID&word=" + encoded_artist);	
			}
			else if(musicSearch == 2) {
				url = new URL("http://www.abbreviations.com/services/v1/abbr.aspx?tokenid=YOUR_ABBREVIATIONS_TOKEN_ID&term=" + encoded_artist);	
			}
			else if(musicSearch == 1 && dict_provider == 1) {
				url = new URL("http://services.aonaware.com//DictService/DictService.asmx/DefineInDict?dictId=wn&word=" + encoded_artist);	
			}
			else if(musicSearch == 4) {
				url = new URL("http://www.abbreviations.com/services/v1/conv.aspx?tokenid=YOUR_ABBREVIATIONS_TOKEN_ID&expression=" + encoded_artist);
			}
			else if(musicSearch == 1 && dict_provider == 0) {
				url = new URL("http://api.wordnik.com/api/word.xml/" + encoded_artist + "/definitions?api_key=YOUR_WORDNIK_API_KEY");	
			}
			else if(musicSearch == 5) {
				url = new URL("http://api.wordnik.com/api/word.xml/" + encoded_artist + "/phrases?api_key=YOUR_WORDNIK_API_KEY");	
			}
			else if(musicSearch == 6) {
				url = new URL("http://api.wordnik.com/api/word.xml/" + encoded_artist + "/related?api_key=YOUR_WORDNIK_API_KEY");	
			}
			else if(musicSearch == 7) {
				url = new URL("http://api.wordnik.com/api/word.xml/" + encoded_artist + "/examples?api_key=YOUR_WORDNIK_API_KEY");	
			}
			else if(musicSearch == 8) {
				url = new URL("http://api.wordnik.com/api/suggest.xml/" + encoded_artist + "?api_key=YOUR_WORDNIK_API_KEY");	
			}
			else if(musicSearch == 9) {
				// The news and popular-story URLs ignore the search term, which is why their input
				// row is hidden.
				url = new URL("http://api.nytimes.com/svc/news/v3/content/all/all.xml?api-key=YOUR_NYTIMES_API_KEY");	
			}
			else if(musicSearch == 10 && recipe_search == 0) {
				url = new URL("http://www.recipepuppy.com/api/?i=" + encoded_artist +"&format=xml");
			}
			else if(musicSearch == 10 && recipe_search == 1) {
				url = new URL("http://www.recipepuppy.com/api/?q=" + encoded_artist +"&format=xml");
			}
			else if(musicSearch == 11) {
				url = new URL("http://services.digg.com/1.0/endpoint?method=story.getPopular&type=xml");
			}
			else if(musicSearch == 1 && dict_provider == 3) {
				url = new URL("http://api-pub.dictionary.com/v001?vid=YOUR_DICTIONARY_COM_VID&q=" + encoded_artist +"&type=define");
			}
			else if(musicSearch == 0 && provider == 2) {
				url = new URL("http://api-pub.dictionary.com/v001?vid=YOUR_DICTIONARY_COM_VID&q=" + encoded_artist +"&type=define&site=thesaurus");
			}
			else if(musicSearch == 12) {
				url = new URL("http://api-pub.dictionary.com/v001?vid=YOUR_DICTIONARY_COM_VID&q=" + encoded_artist +"&type=define&site=slang");
			}
			else if(musicSearch == 13) {
				url = new URL("http://api-pub.dictionary.com/v001?vid=YOUR_DICTIONARY_COM_VID&q=" + encoded_artist +"&site=questionanswer");
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			
		}

		// Parser setup failures are only printed. Later steps then run with whatever objects
		// exist, and the caught parse exceptions below lead to a null result.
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
		} catch (SAXException e) {
			e.printStackTrace();
		}
		// do not resolve external entities from the downloaded XML
		try {
			// If the parser does not recognise one of these features, setFeature throws a
			// SAXException. That is caught here and parsing goes ahead without the setting.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		// A new handler is created for each task, so a previous search never adds to this result.
		ExampleHandler myExampleHandler = new ExampleHandler();
		xr.setContentHandler(myExampleHandler);
		// test_string is cleared before parsing, so any IOException or SAXException leaves it
		// null, and onPostExecute reports the failure instead of showing stale text.
		test_string = null;
		try {
			// openStream performs the network request on this background thread. The handler is
			// filled through callbacks while parse runs.
			xr.parse(new InputSource(url.openStream()));
			ParsedExampleDataSet parsedExampleDataSet = myExampleHandler
			.getParsedData();
			test_string=parsedExampleDataSet.toString();
		} 
		catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return test_string;
		}

		protected void onPostExecute(String result) {
		    // Dismissing only while the dialog is showing avoids dismissing one that is already
		    // gone.
		    if (dialog.isShowing()) {
		        dialog.dismiss();
		    }
			// A null result means the look-up failed. In that case a toast appears instead of
			// the note button.
			if(result != null) {
				// The text from dictionary provider 0 is shown exactly as parsed. Every other mode
				// goes through the tag and entity cleanup below.
				if(musicSearch == 1 && dict_provider == 0) {
					lyrics_text.setText(result);
	            	makeNote.setVisibility(Button.VISIBLE);
				}
				else {
					// Decodes "&amp;" before stripping tags, then turns "&quot;" into a double
					// quote. For example, "a &amp; <b>b</b>" becomes "a & b".
					String fixedResult = result.replaceAll("&amp;", "&").replaceAll("\\<.*?>","").replaceAll("&quot;", "\"");
					lyrics_text.setText(fixedResult);
	            	makeNote.setVisibility(Button.VISIBLE);
				}
            } else {
            			Toast.makeText(References.this, 
            			"An error has occured while processing your request.", 
            			Toast.LENGTH_SHORT).show();
        		}
		}
	}
	
	   /**
	    * Confirms to the user that a note was saved, and is called right after the insert.
	    */
	   private void noted() {
			Toast.makeText(References.this, 
					"Values noted.", 
					Toast.LENGTH_SHORT).show();
	   };
	   
		/**
		 * Only forwards the configuration change to the base class. The views and the current
		 * result are kept as they are.
		 */
		public void onConfigurationChanged(Configuration newConfig)
		{
		    super.onConfigurationChanged(newConfig);
		}
	   
			/**
			 * Only the first Back press, with a repeat count of 0, closes the database and
			 * finishes the screen. Returning true consumes the event, while repeated presses and
			 * other keys go to the default handling.
			 */
			public boolean onKeyDown(int keyCode, KeyEvent event) {
			    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			        // Handle the Back button
			        dbNotes.close();
			    	this.finish();
			        return true;
			    }

			    return super.onKeyDown(keyCode, event);
			}

	}
