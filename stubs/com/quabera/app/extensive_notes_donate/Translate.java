package com.quabera.app.extensive_notes_donate;

/**
 * Stand-in for the google-api-translate-java library and Google's translation service, which
 * cannot be had here. It does not translate: it marks the text with the language pair asked for.
 */
public class Translate {

	public static String translate(String text, String from, String to) {
		// No service is called: translate("hola", "es", "en") returns "[es > en] hola", where the
		// real library would return translated text.
		return "[" + from + " > " + to + "] " + text;
	}
}
