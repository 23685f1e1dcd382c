/*
 * Collects the text of the city, statecode and countrycode elements during a SAX parse and joins
 * it into one display string. The parser calls startDocument first, which resets the builders and
 * the result object. It then calls startElement, characters and endElement for each node, and
 * finally endDocument, which formats the string and stores it in the ParsedGeoDataSet that
 * getParsedData returns. The result is only filled in once endDocument has run.
 */
package com.quabera.app.extensive_notes_donate;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Geocode extends DefaultHandler {

	private StringBuilder builder;
	private StringBuilder citybuilder;
	private StringBuilder statebuilder;
	private StringBuilder countrybuilder;
	private boolean in_outertag = false;
	private boolean in_innertag = false;
	private boolean in_mytag = false;
	/**
	 * startDocument replaces this object, so a reference taken before a parse starts will not see
	 * that parse's result.
	 */
	private ParsedGeoDataSet myParsedExampleDataSet = new ParsedGeoDataSet();


	public ParsedGeoDataSet getParsedData() {
		return this.myParsedExampleDataSet;
	}

	@Override
	public void startDocument() throws SAXException {
		this.myParsedExampleDataSet = new ParsedGeoDataSet();
		this. builder = new StringBuilder();
		this. citybuilder = new StringBuilder();
		this. statebuilder = new StringBuilder();
		this. countrybuilder = new StringBuilder();
	}

	@Override
	public void endDocument() throws SAXException {
		String city = citybuilder.toString();
		String state = statebuilder.toString();
		String country = countrybuilder.toString();

		// For city Austin, statecode TX and countrycode US this yields "Austin, TX US"; if none of
		// the three elements appear, the result is just a comma followed by two spaces.
		builder.append(city + ", " + state + " " + country);
		
		myParsedExampleDataSet.setExtractedString(builder.toString());
	}

	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equals("city")) {
			this.in_outertag = true;
		}
		else if (localName.equals("statecode")) {
			this.in_innertag = true;
		}
		else if (localName.equals("countrycode")) {
			this.in_mytag = true;
		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
		throws SAXException {
		if (localName.equals("city")) {
			this.in_outertag = false;
		}
		else if (localName.equals("statecode")) {
			this.in_innertag = false;
		}
		else if (localName.equals("countrycode")) {
			this.in_mytag = false;
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Each flag is checked on its own, so text inside nested matching elements goes into every
		// builder whose flag is set. A parser may split one text node over several calls, which is
		// why the text is appended rather than assigned.
		if(this.in_outertag){
			super.characters(ch, start, length);
			citybuilder.append(ch, start, length);
			
		}
		if(this.in_innertag){
			super.characters(ch, start, length);
			statebuilder.append(ch, start, length);
			
		}
		if(this.in_mytag){
			super.characters(ch, start, length);
			countrybuilder.append(ch, start, length);
		}
	}

	/**
	 * This is an inner class, so each instance is tied to a Geocode instance; the handler fills
	 * only the string and leaves the integer at 0.
	 */
	public class ParsedGeoDataSet {
		private String extractedString = null;
		private int extractedInt = 0;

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
			return extractedString;	//By default returning the extracted String itself, so it can be displayed e.g. in listAdapters
		}
	}


}
