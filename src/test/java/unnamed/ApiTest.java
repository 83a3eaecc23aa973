/*
 * Tests the request layer end to end. A local server and an emulator running the planner are
 * started once, and each test then issues a request through a handler. It waits on a queue fed by
 * the listener and checks the rows, typed results, errors or stored portrait that come back.
 * answer is the shared waiting step, and check builds on it for row requests by comparing one
 * attribute of each row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The API layer against the stand-in server (stubs/, see api-data.txt), reached through the
 * emulator's HTTP as proxy.
 */
public class ApiTest {

	static final String PLANNER = "net.sf.evemsp.EveMobileSkillPlanner";
	/**
	 * The user id, two character ids and the key the server answers for; the expected rows below
	 * depend on them.
	 */
	static final int USER = 1000001, ARIA = 90000001, BROM = 90000002;
	static final String KEY = "A1B2C3D4E5F6";

	/**
	 * The last total reported by onProgress. It is volatile so that a write from the listener is
	 * seen by the test thread, even if the listener runs on another thread.
	 */
	static volatile int progressTotal;

	@BeforeClass
	public static void startServerAndEmulator() throws Exception {
		Stub.start();
		Emulator.start(PLANNER);
	}

	interface Call {
		void on(EveApiHandler h);
	}

	/** Runs the call with a fresh consumer on the handler and waits for its first result or error. */
	static Object answer(ApiConsumer handler, Runnable call) throws Exception {
		final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
		// A new listener for each call keeps answers from an earlier call out of this queue.
		handler.setConsumer(new ApiListener() {
			public void onProgress(int done, int total) {
				progressTotal = total;
			}

			public void onResult(Object result) {
				answers.add(result);
			}

			public void onError(Object error) {
				answers.add(error);
			}
		});
		call.run();
		// Only the first answer is taken, and the 20 second limit turns a lost callback into a
		// failure instead of a hang.
		Object a = answers.poll(20, TimeUnit.SECONDS);
		assertNotNull("no answer", a);
		return a;
	}

	/** The request's rows arrive; the stub computed them from the post data, so they show what was sent. */
	static void check(String attribute, String expected, Call call) throws Exception {
		EveApiHandler h = new EveApiHandler();
		// The reset makes sure the later check proves that this request reported progress, not an
		// earlier one.
		progressTotal = 0;
		Object a = answer(h, () -> call.on(h));
		// The answer is used as the message, so an unexpected error shows what went wrong.
		assertFalse(String.valueOf(a), a instanceof Exception);
		assertEquals(expected, join((Vector) a, attribute));
		// A positive total requires at least one progress report during the download of this
		// request.
		assertTrue(progressTotal > 0);
	}

	static String join(Vector rows, String attribute) {
		StringBuilder s = new StringBuilder();
		for (Enumeration e = rows.elements(); e.hasMoreElements();) {
			// Values are joined with single spaces, so "3377 12376 3426" means three rows in that
			// order.
			s.append(s.length() > 0 ? " " : "").append(((XmlElement) e.nextElement()).getAttribute(attribute));
		}
		return s.toString();
	}

	@Test
	public void eachRequestReachesItsPageAndDeliversTheRows() throws Exception {
		check("typeID", "3377 12376 3426", h -> h.requestSkillQueue(USER, KEY, ARIA));
		check("accountID", "4100011", h -> h.requestAccountBalance(USER, KEY, BROM));
		check("bookmarkID", "3003", h -> h.requestBookmarks(USER, KEY, ARIA, "7"));
		check("listID", "128250439 141157801", h -> h.requestMailingList(USER, KEY, ARIA, "145156367"));
		check("refID", "5001 5002", h -> h.requestWalletJournal(USER, KEY, ARIA, "5003", 0));
		check("transactionID", "7003", h -> h.requestWalletTransactions(USER, KEY, ARIA, null, 2));
		// URL encoding of the post data: a key with spaces and non-ASCII characters
		check("typeID", "3436", h -> h.requestSkillQueue(1000002, "clé secrète 2", 90000003));
	}

	@Test
	public void memberTrackingGivesMemberCharacters() throws Exception {
		EveApiHandler h = new EveApiHandler();
		CharacterList members = (CharacterList) answer(h, () -> h.requestCharacterList(USER, KEY, ARIA));
		StringBuilder ids = new StringBuilder();
		for (Enumeration e = members.elements(); e.hasMoreElements();) {
			ids.append(((CharacterInfo) e.nextElement()).getId()).append(' ');
		}
		// The trailing space comes from appending one after each id.
		assertEquals("90000001 90000003 90000004 ", ids.toString());
		MemberCharacter m = (MemberCharacter) members.elementAt(2);
		// The fields are joined with | in getter order, so a value stored in the wrong field shows
		// up at its position.
		assertEquals("Dessa Marr|Recruit|2008-01-20 12:00:00|2008-04-30 17:33:00|2008-04-30 18:02:00|"
				+ "Dodixie IX - Moon 20 - Federation Navy Assembly Plant|Dodixie|Capsule",
				String.join("|", m.getDisplayName(), m.getTitle(), m.getJoinedDate(), m.getLogonDate(),
						m.getLogoffDate(), m.getBase(), m.getLocation(), m.getShip()));
	}

	@Test
	public void failuresGoToOnError() throws Exception {
		EveApiHandler h = new EveApiHandler();
		// A wrong key makes the API's error code and text the message of an ApiException.
		Object e = answer(h, () -> h.requestSkillQueue(USER, "wrong", ARIA));
		assertTrue(e instanceof ApiException);
		assertEquals("203: Authentication failure.", ((Exception) e).getMessage());
		// a response that is not XML (a portrait) fails in the parse
		e = answer(h, () -> h.submit(new SkillQueueRequest() {
			public String getUrl() {
				return "http://img.eve.is/serv.asp?s=64&c=" + ARIA;
			}
		}));
		// Any exception other than ApiException is accepted, since this failure comes from the
		// parser, not from the API's error element.
		assertTrue(String.valueOf(e), e instanceof Exception && !(e instanceof ApiException));
		// respond skips the network and hands a parsed document straight to handleResponse, so
		// only the version and root-name checks are exercised.
		e = answer(h, () -> respond(h, "<eveapi version=\"2\"><result/></eveapi>"));
		assertEquals("Wrong version: 2", ((ApiException) e).getMessage());
		e = answer(h, () -> respond(h, "<html><body>x</body></html>"));
		assertEquals("Wrong XML type: html", ((ApiException) e).getMessage());
	}

	static void respond(EveApiHandler h, String text) {
		try {
			h.handleResponse(new SkillQueueRequest(), XmlElement.parse(text));
		} catch (Exception e) {
			// A parse failure is thrown out of answer instead of being queued, so it fails the
			// test directly.
			throw new AssertionError(e);
		}
	}

	@Test
	public void fetchFillsTheAccountsCharacters() throws Exception {
		final Account account = new Account();
		account.setId(USER);
		account.setNickname(KEY);
		final MemberTrackingHandler m = new MemberTrackingHandler();
		m.setRequest(new CharactersRequest());
		// fetch answers with the same account object it filled, not a copy.
		assertSame(account, answer(m, () -> m.fetch(account)));
		StringBuilder s = new StringBuilder();
		for (Enumeration e = account.getItems(); e.hasMoreElements();) {
			SerialRecord r = (SerialRecord) e.nextElement();
			s.append(r.getLabel()).append(',').append(r.getId()).append(',').append(r.getDescription()).append(',')
					.append(r.getQuantity()).append(';');
		}
		assertEquals("Aria Vell,90000001,Quiet Harbor Logistics,98000001;"
				+ "Brom Kessler,90000002,Red Anvil Industries,98000002;"
				+ "Enno Tash,90000005,Red Anvil Industries,98000002;", s.toString());
	}

	@Test
	public void portraitIsFetchedStoredAndDrawn() throws Exception {
		int id = 90000004;
		CharRecord c = new CharRecord();
		c.setPortraitId(id);
		// The first load returns the placeholder at once, and the loop then polls the cache every
		// 100 ms for up to 20 seconds.
		assertSame(CharRecord.noCharPicture, c.loadPortrait(true));
		ImageData d = null;
		for (int i = 0; i < 200 && d == null; i++) {
			Thread.sleep(100);
			d = PortraitCache.instance.getPortrait(id, false);
		}
		assertNotNull("portrait not stored", d);
		BufferedImage served = ImageIO.read(new URL("http://img.eve.is/serv.asp?s=64&c=" + id));
		assertEquals(64, d.getWidth());
		assertEquals(64, d.getHeight());
		// The reference pixels come from decoding the same image with the desktop's ImageIO.
		int[] expected = served.getRGB(0, 0, 64, 64, null, 0, 64);
		// Once the cache holds the portrait, the same call is expected to return the drawn image,
		// which is compared below pixel by pixel.
		Image img = c.loadPortrait(true);
		int[] drawn = new int[64 * 64];
		img.getRGB(drawn, 0, 64, 0, 0, 64, 64);
		for (int k = 0; k < expected.length; k++) {
			// Only the low 24 bits are compared, so alpha differences between decoders do not
			// matter.
			assertEquals("pixel " + k, expected[k] & 0xFFFFFF, d.getPixels()[k] & 0xFFFFFF);
			assertEquals("drawn pixel " + k, expected[k] & 0xFFFFFF, drawn[k] & 0xFFFFFF);
		}
	}
}
