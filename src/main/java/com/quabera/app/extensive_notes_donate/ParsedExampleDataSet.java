/*
 * A mutable holder whose toString returns the last text set, or null before any set.
 */
package com.quabera.app.extensive_notes_donate;

/**
 * Holds the text that a look-up's SAX handler collects, shown as the search result.
 */
public class ParsedExampleDataSet {
	private String extractedString = null;

	public void setExtractedString(String extractedString) {
		this.extractedString = extractedString;
	}

	public String toString(){
		return extractedString;
	}
}
