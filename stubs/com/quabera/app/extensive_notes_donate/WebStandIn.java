/*
 * A stand-in for the web services the app calls over plain http: weather, reverse geocoding,
 * word, music and film look-ups, album images, the currency calculator and pages imported as
 * notes. It is not the real services. Every answer is made up from the request, in the format
 * the app's handlers parse. Run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>
 * and call start(); each request then arrives as a proxy request that carries the full URL.
 */
package com.quabera.app.extensive_notes_donate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WebStandIn {

	private static HttpServer server;

	// Currency code, units of it per U.S. dollar, and its name in calculator answers.
	private static final String[][] RATES = {
		{"USD", "1", "U.S. dollars"}, {"EUR", "0.751", "Euros"}, {"GBP", "0.645", "British pounds"},
		{"JPY", "81.9", "Japanese yen"}, {"CAD", "1.02", "Canadian dollars"},
		{"AUD", "1.05", "Australian dollars"}, {"CHF", "0.97", "Swiss francs"},
		{"CNY", "6.58", "Chinese yuan"}, {"INR", "44.9", "Indian rupees"}, {"MXN", "12.4", "Mexican pesos"}};

	/** Serves on the port given as the argument, or http.proxyPort, or 8089. */
	public static void main(String[] args) throws InterruptedException {
		System.setProperty("http.proxyPort", args.length > 0 ? args[0] : System.getProperty("http.proxyPort", "8089"));
		start();
		Thread.currentThread().join();
	}

	/**
	 * Serves on 127.0.0.1 at the http.proxyPort port. Does nothing if that property is unset, if
	 * this class already started, or if the port is taken (by another class loader or process).
	 */
	public static synchronized void start() {
		String port = System.getProperty("http.proxyPort");
		if (server != null || port == null)
			return;
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(port)), 0);
			s.createContext("/", WebStandIn::handle);
			// The server thread takes its daemon state from the thread that starts it, so it does
			// not keep the JVM alive.
			Thread t = new Thread(s::start);
			t.setDaemon(true);
			t.start();
			t.join();
			server = s;
		} catch (BindException e) {
			return;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Answers by the host and path of the requested URL. Unknown paths of the services answer
	 * 404; any other host answers a plain text page, since notes can be imported from any URL.
	 */
	private static void handle(HttpExchange ex) throws IOException {
		URI u = ex.getRequestURI();
		String host = String.valueOf(u.getHost()).replaceFirst("^.+\\.api\\.wxbug\\.net$", "api.wxbug.net");
		String path = u.getRawPath();
		String[] seg = path.split("/");
		Map<String, String> q = new HashMap<>() {
			// A missing parameter reads as empty.
			@Override
			public String get(Object key) {
				return getOrDefault(key, "");
			}
		};
		if (u.getRawQuery() != null)
			for (String p : u.getRawQuery().split("&"))
				q.put(p.replaceFirst("=.*", ""), dec(p.replaceFirst("^[^=]*=?", "")));
		String type = "text/xml; charset=utf-8", t, a = q.get("artist"), b = null;
		byte[] out = null;

		switch (host) {
		case "api.wxbug.net":
			if (path.equals("/getLocationsXML.aspx")) {
				t = q.get("SearchString");
				b = "<aws:locations xmlns:aws=\"http://www.aws.com/aws\"><aws:location cityname=\"" + esc(t)
						+ "\" statename=\"\" countryname=\"Stand-in Land\" zipcode=\"\" citycode=\"" + id(t)
						+ "\" citytype=\"1\"/></aws:locations>";
			} else if (path.equals("/getForecastRSS.aspx")) {
				t = q.get("zipCode").isEmpty() ? name(q.get("cityCode")) : "Zip " + q.get("zipCode");
				String unit = q.get("UnitType").equals("1") ? "C" : "F";
				b = "<aws:weather xmlns:aws=\"http://www.aws.com/aws\"><aws:forecasts><aws:location>"
						+ x("aws:city", t) + x("aws:state", "ZZ") + "</aws:location>";
				for (int d = 0; d < 3; d++) {
					// Unlike a real forecast, the values come only from the place name's hash and
					// the day index. The high is 10 to 29 Celsius and the low is 8 less. For F the
					// integer formula turns a high of 20 and a low of 12 into 68 and 53.
					int hi = Math.floorMod(t.hashCode() + d, 20) + 10, lo = hi - 8;
					if (unit.equals("F")) {
						hi = hi * 9 / 5 + 32;
						lo = lo * 9 / 5 + 32;
					}
					String units = "units=\"&amp;deg;" + unit + "\"";
					b += "<aws:forecast>" + x("aws:description", String.format(Locale.US, "%tA", LocalDate.now().plusDays(d)))
							+ x("aws:prediction", new String[] {"Sunny", "Cloudy", "Rain"}[Math.floorMod(t.hashCode() + d, 3)]
									+ " in " + t + ". Highs near " + hi + "&deg;" + unit + ".")
							+ x("aws:high " + units, hi) + x("aws:low " + units, lo) + "</aws:forecast>";
				}
				b += "</aws:forecasts></aws:weather>";
			}
			break;
		case "where.yahooapis.com":
			// Unlike a real reverse geocoder, this always reports one found city, Near followed by
			// the raw q, with fixed state and country codes.
			if (path.equals("/geocode"))
				b = "<ResultSet version=\"1.0\">" + x("Error", 0) + x("Found", 1) + "<Result>" + x("city", "Near " + q.get("q"))
						+ x("statecode", "ST") + x("countrycode", "ZZ") + "</Result></ResultSet>";
			break;
		case "words.bighugelabs.com":
			if (path.matches("/api/2/[^/]+/[^/]+/xml")) {
				t = dec(seg[4]);
				b = "<words>" + x("w p=\"noun\" r=\"syn\"", t + "-like") + x("w p=\"noun\" r=\"ant\"", "non-" + t)
						+ x("w p=\"noun\" r=\"rel\"", t + "s") + "</words>";
			}
			break;
		case "www.abbreviations.com":
			// Each route sends one of these parameters.
			t = q.get("word") + q.get("term") + q.get("expression");
			if (path.equals("/services/v1/syno.aspx"))
				b = "<results><result>" + x("term", t) + x("definition", "the meaning of " + t) + x("partofspeech", "noun")
						+ x("synonyms", t + "-like, " + t + "ish") + "</result></results>";
			else if (path.equals("/services/v1/defs.aspx"))
				b = "<results><result>" + x("term", t) + x("definition", "the meaning of " + t)
						+ x("example", "a use of " + t) + x("partofspeech", "noun") + "</result></results>";
			else if (path.equals("/services/v1/abbr.aspx"))
				b = "<results><result>" + x("term", t) + x("definition", "Stand-in Expansion of " + t)
						+ x("category", "Miscellaneous") + "</result></results>";
			else if (path.equals("/services/v1/conv.aspx"))
				b = "<results>" + x("result", t) + x("category", "Conversion") + x("subcategory", "Stand-in") + "</results>";
			break;
		case "ws.geonames.org":
			if (path.equals("/postalCodeSearch")) {
				t = q.get("postalcode");
				b = "<geonames>" + x("totalResultsCount", 1) + "<code>" + x("postalcode", t) + x("name", "Place " + t)
						+ x("countrycode", "ZZ") + x("lat", Math.floorMod(t.hashCode(), 180) - 90)
						+ x("lng", Math.floorMod(t.hashCode() / 180, 360) - 180) + x("adminName1", "Region " + t)
						+ x("adminName2", "County " + t) + x("adminName3", "District " + t) + "</code></geonames>";
			}
			break;
		case "services.aonaware.com":
			if (path.endsWith("/DictService/DictService.asmx/DefineInDict")) {
				t = q.get("word");
				b = "<WordDefinition xmlns=\"http://services.aonaware.com/webservices/\">" + x("Word", t)
						+ "<Definitions><Definition>" + x("Word", t) + "\n<Dictionary>" + x("Id", q.get("dictId"))
						+ "\n" + x("Name", "WordNet (r) 2.0") + "</Dictionary>\n"
						+ x("WordDefinition", t + "\n n 1: the meaning of " + t) + "\n</Definition></Definitions></WordDefinition>";
			}
			break;
		case "api.wordnik.com":
			t = seg.length > 3 ? dec(seg[3]) : "";
			switch (path.replaceFirst("^/api/(word|suggest)\\.xml/[^/]+(/?\\w*)$", "$1$2")) {
			case "word/definitions":
				b = "<definitions><definition sequence=\"0\">" + x("headword", t) + x("text", "The meaning of " + t + ".")
						+ x("partOfSpeech", "noun") + "</definition></definitions>";
				break;
			case "word/phrases":
				b = "<bigrams><bigram>" + x("gram1", t) + x("gram2", "again") + "</bigram><bigram>" + x("gram1", "new")
						+ x("gram2", t) + "</bigram></bigrams>";
				break;
			case "word/related":
				b = "<relateds><related type=\"synonym\"><words>" + x("wordstring", t + "-like") + x("wordstring", t + "ish")
						+ "</words></related></relateds>";
				break;
			case "word/examples":
				b = "<exampleSearchResults><examples><example>" + x("display", "An example sentence with " + t + " in it.")
						+ "</example></examples></exampleSearchResults>";
				break;
			case "suggest":
				b = "<matches>" + x("wordstring", t + "s") + x("wordstring", t + "ing") + "</matches>";
				break;
			}
			break;
		case "api.nytimes.com":
			if (path.equals("/svc/news/v3/content/all/all.xml")) {
				t = LocalDate.now().toString();
				b = "<result_set>" + x("status", "OK") + "<results><news_item>" + x("section", "All") + x("title", "Stand-in news of " + t)
						+ x("abstract", "What happened on " + t + ".") + x("url", "http://www.nytimes.com/" + t + "/stand-in.html")
						+ x("byline", "By THE STAND-IN") + x("item_type", "Article") + x("source", "Stand-in")
						+ x("updated_date", t) + x("created_date", t) + x("published_date", t) + "</news_item></results></result_set>";
			}
			break;
		case "www.recipepuppy.com":
			if (path.equals("/api/")) {
				// Ingredient search sends i, name search sends q.
				t = q.get("i") + q.get("q");
				b = "<recipes><recipe>" + x("title", q.get("q").isEmpty() ? "Dish with " + t : t)
						+ x("href", "http://www.recipepuppy.com/recipe/" + id(t))
						+ x("ingredients", q.get("i").isEmpty() ? "salt, water" : t) + "</recipe></recipes>";
			}
			break;
		case "services.digg.com":
			if (path.equals("/1.0/endpoint") && q.get("method").equals("story.getPopular")) {
				t = LocalDate.now().toString();
				b = "<stories><story link=\"http://digg.com/news/" + t + "\">" + x("description", "The popular story of " + t + ".")
						+ x("title", "Popular on " + t) + "</story></stories>";
			}
			break;
		case "api-pub.dictionary.com":
			t = q.get("q");
			if (path.equals("/v001"))
				switch (q.get("site")) {
				case "":
					b = "<dictionary><entry>" + x("display_form", t) + "<partofspeech pos=\"noun\"><defset>"
							+ x("def", "the meaning of " + t) + "</defset></partofspeech></entry></dictionary>";
					break;
				case "thesaurus":
					b = "<thesaurus><entry><synonyms>" + x("item", t + "-like") + x("item", t + "ish") + "</synonyms></entry></thesaurus>";
					break;
				case "slang":
					b = "<slang><entry>" + x("example", "That is so " + t + ".") + "</entry></slang>";
					break;
				case "questionanswer":
					b = "<qa>" + x("question", "What is " + t + "?") + x("answer", t + " is what you asked about.") + "</qa>";
					break;
				}
			break;
		case "api.chartlyrics.com":
			if (path.equals("/apiv1.asmx/SearchLyricDirect"))
				b = "<GetLyricResult xmlns=\"http://api.chartlyrics.com/\">" + x("LyricSong", q.get("song")) + x("LyricArtist", a)
						+ x("Lyric", "This is " + q.get("song") + "\nsung by " + a + "\nla la la") + "</GetLyricResult>";
			break;
		case "lyricwiki.org":
			if (path.equals("/api.php") && q.get("func").equals("getArtist")) {
				b = "<getArtistResponse>" + x("artist", a) + "<albums>";
				for (int y = 2001; y < 2003; y++)
					b += "<albumResult>" + x("album", a + " " + y) + x("year", y) + "<songs>" + x("item", "First of " + y)
							+ x("item", "Last of " + y) + "</songs></albumResult>";
				b += "</albums></getArtistResponse>";
			}
			break;
		case "ws.audioscrobbler.com":
			t = q.get("album") + q.get("track");
			if (path.equals("/2.0/"))
				switch (q.get("method")) {
				case "geo.getevents":
					String l = q.get("location");
					// Only an empty location or the word error fails here; any other name, real or
					// not, gets one invented event a week from today.
					b = l.isEmpty() || l.equalsIgnoreCase("error") ? "<lfm status=\"failed\"><error code=\"6\">No such location</error></lfm>"
							: "<lfm status=\"ok\"><events location=\"" + esc(l) + "\"><event>" + x("title", l + " Festival")
									+ "<artists>" + x("artist", l + " Band") + "</artists><venue>" + x("name", l + " Hall")
									+ "<location>" + x("city", l) + x("country", "Stand-in Land") + x("street", "1 Main Street")
									+ x("postalcode", "00000") + "</location>" + x("phonenumber", "555-0100") + "</venue>"
									+ x("startDate", String.format(Locale.US, "%ta, %<td %<tb %<tY 20:00:00", LocalDate.now().plusDays(7)))
									+ "</event></events></lfm>";
					break;
				case "artist.getinfo":
					b = "<lfm status=\"ok\"><artist>" + x("name", a) + "<bio>" + x("summary", a + " is an artist.")
							+ x("content", a + " is an artist. The stand-in knows nothing more about " + a + ".") + "</bio></artist></lfm>";
					break;
				case "track.getinfo":
					b = "<lfm status=\"ok\"><track>" + x("name", t) + "<artist>" + x("name", a) + "</artist><wiki>"
							+ x("summary", t + " is a song by " + a + ".") + x("content", t + " is a song by " + a + ". It has a tune.")
							+ "</wiki></track></lfm>";
					break;
				case "album.getinfo":
					b = "<lfm status=\"ok\"><album>" + x("name", t) + x("artist", a);
					for (String s : new String[] {"small 34s", "medium 64s", "large 126", "extralarge 300x300"})
						b += x("image size=\"" + s.split(" ")[0] + "\"", image(s.split(" ")[1], a + " - " + t));
					b += "</album></lfm>";
					break;
				case "artist.getimages":
					b = "<lfm status=\"ok\"><images artist=\"" + esc(a) + "\"><image>" + x("title", a) + "<sizes>"
							+ x("size name=\"original\" width=\"300\" height=\"300\"", image("300x300", a))
							+ x("size name=\"largesquare\" width=\"126\" height=\"126\"", image("126s", a))
							+ "</sizes></image></images></lfm>";
					break;
				case "artist.getsimilar":
					b = "<lfm status=\"ok\"><similarartists artist=\"" + esc(a) + "\"><artist>" + x("name", a + " Tribute")
							+ "</artist><artist>" + x("name", a + " Revival") + "</artist></similarartists></lfm>";
					break;
				case "track.getsimilar":
					b = "<lfm status=\"ok\"><similartracks><track>" + x("name", t + " (Remix)") + "<artist>" + x("name", a)
							+ "</artist></track><track>" + x("name", t + " (Live)") + "<artist>" + x("name", a + " Tribute")
							+ "</artist></track></similartracks></lfm>";
					break;
				}
			break;
		case "api.themoviedb.org":
			// /2.1/<method>/en/xml/<key>/<term or id>; ids are the term's bytes as a number.
			t = seg.length == 7 ? dec(seg[6]) : "";
			switch (seg.length == 7 ? seg[2] : "") {
			case "Movie.search":
				b = "<OpenSearchDescription><movies><movie>" + x("name", t) + x("id", id(t)) + "</movie></movies></OpenSearchDescription>";
				break;
			case "Person.search":
				b = "<OpenSearchDescription><people><person>" + x("name", t) + x("id", id(t)) + "</person></people></OpenSearchDescription>";
				break;
			case "Movie.getInfo":
				t = name(t);
				b = "<OpenSearchDescription><movies><movie>" + x("name", t) + x("overview", t + " is a film about " + t + ".")
						+ x("tagline", "There is only one " + t + ".") + x("certification", "PG") + x("released", "2010-01-01")
						+ x("runtime", 80 + Math.floorMod(t.hashCode(), 60)) + x("budget", 1000000) + x("revenue", 2000000)
						+ x("trailer", "http://www.youtube.com/watch?v=" + id(t)) + "<cast><person name=\"" + esc("Lead of " + t)
						+ "\" character=\"" + esc(t) + "\" job=\"Actor\"/></cast></movie></movies></OpenSearchDescription>";
				break;
			case "Person.getInfo":
				t = name(t);
				b = "<OpenSearchDescription><people><person>" + x("name", t) + x("biography", t + " is an actor.")
						+ x("known_movies", 1) + x("birthday", "1970-01-01") + x("birthplace", "Stand-in Land")
						+ "<filmography><movie name=\"" + esc(t + ": The Film") + "\" job=\"Actor\"/></filmography></person></people></OpenSearchDescription>";
				break;
			}
			break;
		case "userserve-ak.last.fm":
			// /serve/<size>/<name>.png gives a square of that size in a colour taken from the name.
			if (path.matches("/serve/\\d{1,3}\\w*/[^/]+\\.png")) {
				int n = Integer.parseInt(seg[2].replaceFirst("\\D.*", ""));
				BufferedImage im = new BufferedImage(n, n, BufferedImage.TYPE_INT_RGB);
				int[] px = new int[n * n];
				// The image is a single colour, the low 24 bits of the name's hash, not a real
				// picture. Sizes of four or more digits never match the path pattern and get 404.
				Arrays.fill(px, dec(seg[3]).hashCode() & 0xFFFFFF);
				im.setRGB(0, 0, n, n, px, 0, n);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(im, "png", png);
				out = png.toByteArray();
				type = "image/png";
			}
			break;
		case "www.google.com":
			if (path.equals("/ig/calculator")) {
				// q is <amount><FROM>=?<TO>.
				Matcher m = Pattern.compile("\\s*(\\d*\\.?\\d+)\\s*([A-Za-z]{3})\\s*=\\s*\\?\\s*([A-Za-z]{3})\\s*").matcher(q.get("q"));
				String[] from = null, to = null;
				// Rates come from the fixed table, not live ones. Only its ten codes convert, and
				// any other code or query shape gets error 4. For 10 USD=?EUR the answer is 10 ×
				// 0.751 ÷ 1 = 7.51 Euros. For 1 EUR=?USD it is 1 ÷ 0.751 rounded to four places,
				// 1.3316 U.S. dollars.
				for (String[] r : m.matches() ? RATES : new String[0][]) {
					if (r[0].equalsIgnoreCase(m.group(2)))
						from = r;
					if (r[0].equalsIgnoreCase(m.group(3)))
						to = r;
				}
				b = from == null || to == null ? "{lhs: \"\",rhs: \"\",error: \"4\",icc: false}"
						: "{lhs: \"" + m.group(1) + " " + from[2] + "\",rhs: \"" + new BigDecimal(m.group(1)).multiply(new BigDecimal(to[1]))
								.divide(new BigDecimal(from[1]), 4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
								+ " " + to[2] + "\",error: \"\",icc: true}";
				type = "text/plain; charset=utf-8";
			}
			break;
		default:
			// Any other site: a page imported as a note.
			b = "Text of " + u + "\nfetched from " + host + "\n";
			type = "text/plain; charset=utf-8";
		}

		if (b != null)
			out = b.getBytes(UTF_8);
		if (out == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
		}
		ex.close();
	}

	/** An element with escaped text; the tag may carry attributes. */
	private static String x(String tag, Object text) {
		return "<" + tag + ">" + esc(String.valueOf(text)) + "</" + tag.split(" ")[0] + ">";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String dec(String s) {
		return URLDecoder.decode(s, UTF_8);
	}

	/** A numeric id that name turns back into the text. */
	private static String id(String s) {
		return new BigInteger(1, s.getBytes(UTF_8)).toString();
	}

	private static String name(String id) {
		try {
			byte[] b = new BigInteger(id).toByteArray();
			return b[0] == 0 ? new String(b, 1, b.length - 1, UTF_8) : new String(b, UTF_8);
		} catch (NumberFormatException e) {
			return id;
		}
	}

	private static String image(String size, String name) {
		return "http://userserve-ak.last.fm/serve/" + size + "/" + URLEncoder.encode(name, UTF_8) + ".png";
	}
}
