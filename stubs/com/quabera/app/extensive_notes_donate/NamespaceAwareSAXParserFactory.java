package com.quabera.app.extensive_notes_donate;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.validation.Schema;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXException;

/**
 * SAX parser factory that is namespace aware unless told otherwise, as Android's is, so handlers
 * that match on localName see the element names. Everything else goes to the JDK's own factory.
 * Select it with
 * -Djavax.xml.parsers.SAXParserFactory=com.quabera.app.extensive_notes_donate.NamespaceAwareSAXParserFactory
 */
public class NamespaceAwareSAXParserFactory extends SAXParserFactory {

	private final SAXParserFactory factory = SAXParserFactory.newDefaultInstance();

	public NamespaceAwareSAXParserFactory() {
		// The wrapped JDK default factory starts with namespace awareness off, as SAXParserFactory
		// specifies; this constructor turns it on, and setNamespaceAware(false) brings back the
		// JDK default.
		factory.setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		return factory.newSAXParser();
	}

	@Override
	public void setNamespaceAware(boolean awareness) {
		factory.setNamespaceAware(awareness);
	}

	@Override
	public boolean isNamespaceAware() {
		return factory.isNamespaceAware();
	}

	@Override
	public void setValidating(boolean validating) {
		factory.setValidating(validating);
	}

	@Override
	public boolean isValidating() {
		return factory.isValidating();
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		factory.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return factory.getFeature(name);
	}

	@Override
	public void setSchema(Schema schema) {
		factory.setSchema(schema);
	}

	@Override
	public Schema getSchema() {
		return factory.getSchema();
	}

	@Override
	public void setXIncludeAware(boolean state) {
		factory.setXIncludeAware(state);
	}

	@Override
	public boolean isXIncludeAware() {
		return factory.isXIncludeAware();
	}
}
