// Stand-in of the game's XML API server (http://api.eve-online.com) and portrait server
// (http://img.eve.is/serv.asp), which no longer exist. A plain HTTP server on 127.0.0.1 that the
// emulator reaches as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so it gets
// absolute URLs of both hosts and routes them by path. Every answer is computed from the request
// (query and form post, URL-decoded) and the data file (format described at its top).
// Run (JDK 17): java stubs/ApiServer.java PORT stubs/api-data.txt
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class ApiServer {

	/** A page: the kind of data line it lists, the field that owns a row, its rowset and columns. */
	record Page(String kind, String owner, String name, String key, String columns) {}

	static final String MEMBER_COLUMNS = "characterID,name,startDateTime,baseID,base,title,logonDateTime,"
			+ "logoffDateTime,locationID,location,shipTypeID,shipType,roles,grantableRoles";
	static final String TRANSACTION_COLUMNS = "transactionDateTime,transactionID,quantity,typeName,typeID,price,"
			+ "clientID,clientName,stationID,stationName,transactionType,transactionFor";
	static final Map<String, Page> PAGES = Map.of(
			"/account/Characters.xml.aspx", new Page("character", "userID", "characters", "characterID",
					"name,characterID,corporationName,corporationID"),
			"/corp/MemberTracking.xml.aspx", new Page("member", "corporationID", "members", "characterID", MEMBER_COLUMNS),
			"/char/SkillQueue.xml.aspx", new Page("skillqueue", "characterID", "skillqueue", "queuePosition",
					"queuePosition,typeID,level,startSP,endSP,startTime,endTime"),
			"/corp/AccountBalance.xml.aspx", new Page("balance", "corporationID", "accounts", "accountID",
					"accountID,accountKey,balance"),
			"/char/Bookmarks.xml.aspx", new Page("bookmark", "characterID", "bookmarks", "bookmarkID",
					"bookmarkID,folderID,creatorID,itemID,typeID,locationID,memo,created"),
			"/char/mailinglists.xml.aspx", new Page("mailinglist", "characterID", "mailingLists", "listID",
					"listID,displayName"),
			"/corp/WalletJournal.xml.aspx", new Page("journal", "corporationID", "entries", "refID",
					"date,refID,refTypeID,ownerName1,ownerID1,ownerName2,ownerID2,argName1,argID1,amount,balance,reason"),
			"/corp/WalletTransactions.xml.aspx", new Page("transaction", "corporationID", "transactions",
					"transactionID", TRANSACTION_COLUMNS));

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final Pattern RELATIVE = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");

	/** The data lines: each a map of its fields, "kind" first. */
	static final List<Map<String, String>> data = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		for (String line : Files.readAllLines(Path.of(args[1]), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|", -1);
			Map<String, String> rec = new LinkedHashMap<>();
			rec.put("kind", parts[0]);
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				rec.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
			}
			data.add(rec);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", ApiServer::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("ApiServer listening on 127.0.0.1:" + args[0]);
	}

	static void handle(HttpExchange ex) {
		try {
			Map<String, String> params = new HashMap<>();
			decode(ex.getRequestURI().getRawQuery(), params);
			decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), params);
			String path = ex.getRequestURI().getPath();
			if ("/serv.asp".equals(path)) {
				portrait(ex, params);
			} else if (PAGES.containsKey(path)) {
				send(ex, 200, "text/xml; charset=utf-8", api(PAGES.get(path), params).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			} catch (Exception notSent) {
				// the answer was under way: the client sees it cut off
			}
		} finally {
			ex.close();
		}
	}

	/** Adds the URL-decoded (UTF-8) name=value pairs of a query or form body. */
	static void decode(String form, Map<String, String> params) {
		if (form == null || form.isBlank()) {
			return;
		}
		for (String pair : form.trim().split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** The data lines of this kind whose fields have the given values (name, value, ...). */
	static List<Map<String, String>> find(String kind, String... fields) {
		List<Map<String, String>> found = new ArrayList<>();
		next: for (Map<String, String> rec : data) {
			if (!kind.equals(rec.get("kind"))) {
				continue;
			}
			for (int i = 0; i < fields.length; i += 2) {
				if (fields[i + 1] == null || !fields[i + 1].equals(rec.get(fields[i]))) {
					continue next;
				}
			}
			found.add(rec);
		}
		return found;
	}

	static String api(Page page, Map<String, String> params) {
		ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC).withNano(0);
		String userId = params.get("userID");
		if (find("account", "userID", userId, "apiKey", params.get("apiKey")).isEmpty()) {
			return envelope(now, "<error code=\"203\">Authentication failure.</error>");
		}
		String ownerValue = userId;
		if (!"userID".equals(page.owner)) {
			List<Map<String, String>> chars = find("character", "userID", userId, "characterID", params.get("characterID"));
			if (chars.isEmpty()) {
				return envelope(now, "<error code=\"105\">Invalid characterID.</error>");
			}
			ownerValue = chars.get(0).get(page.owner);
		}
		if (params.containsKey("fromID") && !params.get("fromID").matches("\\d+")) {
			return envelope(now, "<error code=\"121\">Invalid fromID provided.</error>");
		}
		if (page.kind.equals("journal") || page.kind.equals("transaction")) {
			params.putIfAbsent("accountKey", "1000");
		}
		StringBuilder rows = new StringBuilder();
		for (Map<String, String> rec : find(page.kind, page.owner, ownerValue)) {
			if (!matches(rec, params, "folderID") || !matches(rec, params, "accountKey")
					|| params.containsKey("fromID")
							&& Long.parseLong(rec.get(page.key)) >= Long.parseLong(params.get("fromID"))) {
				continue;
			}
			rows.append("\n      <row");
			for (String column : page.columns.split(",")) {
				rows.append(' ').append(column).append("=\"").append(escape(value(rec.get(column), now))).append('"');
			}
			rows.append(" />");
		}
		return envelope(now, "<result>\n    <rowset name=\"" + page.name + "\" key=\"" + page.key + "\" columns=\""
				+ page.columns + "\">" + rows + "\n    </rowset>\n  </result>");
	}

	static boolean matches(Map<String, String> rec, Map<String, String> params, String field) {
		return !params.containsKey(field) || !rec.containsKey(field) || params.get(field).equals(rec.get(field));
	}

	static String envelope(ZonedDateTime now, String body) {
		return "<?xml version='1.0' encoding='UTF-8'?>\n<eveapi version=\"1\">\n  <currentTime>" + TIME.format(now)
				+ "</currentTime>\n  " + body + "\n  <cachedUntil>" + TIME.format(now.plusHours(1))
				+ "</cachedUntil>\n</eveapi>\n";
	}

	/** A data value, with now, now+N or now-N (unit d, h or m) written as a time. */
	static String value(String v, ZonedDateTime now) {
		Matcher m = RELATIVE.matcher(v == null ? "" : v);
		if (!m.matches()) {
			return v == null ? "" : v;
		}
		if (m.group(1) == null) {
			return TIME.format(now);
		}
		long n = Long.parseLong(m.group(1));
		Duration d = m.group(2).equals("d") ? Duration.ofDays(n) : m.group(2).equals("h") ? Duration.ofHours(n)
				: Duration.ofMinutes(n);
		return TIME.format(now.plus(d));
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/** serv.asp?s=SIZE&c=ID: a JPEG drawn from the id, for ids of the data's characters and members. */
	static void portrait(HttpExchange ex, Map<String, String> params) throws Exception {
		String id = params.get("c");
		if (find("character", "characterID", id).isEmpty() && find("member", "characterID", id).isEmpty()) {
			send(ex, 404, "text/plain", ("no portrait " + id).getBytes(StandardCharsets.UTF_8));
			return;
		}
		int size = Integer.parseInt(params.getOrDefault("s", "64"));
		// Unlike the real portrait server, which sent the character's own picture, this draws a
		// background with two lighter ovals whose colours come from the id, so one id always gives
		// the same image.
		int h = (int) (Long.parseLong(id) * 2654435761L >>> 8);
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(h & 0x7F7F7F));
		g.fillRect(0, 0, size, size);
		g.setColor(new Color((h >>> 4) & 0xFFFFFF | 0x808080));
		g.fillOval(size * 5 / 16, size / 8, size * 3 / 8, size * 7 / 16);
		g.fillOval(size / 8, size * 5 / 8, size * 3 / 4, size * 3 / 4);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		send(ex, 200, "image/jpeg", out.toByteArray());
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}
}
