/*
 * JUnit rules for the game canvas, driven by hand. Before each test, Host opens a canvas and
 * freezes it. Tests then fill the bubble slots directly, tap with pointerPressed and call paint to
 * step the game. The game over screen is read from one painted pixel. Static counters, speed
 * limits and the banner switch are reset after each test, so no test leaks state into the next.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MovingBall.ApplicationMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainGameCanvasTest {
	private MainGameCanvas canvas;
	private Arc[] arcs;

	@Before
	public void play() throws Exception {
		canvas = Host.play();
		Host.freeze(canvas);
		// The canvas's own slot array, read by reflection, so writes here are what the canvas
		// paints.
		arcs = (Arc[]) Host.get(canvas, "arcs");
	}

	@After
	public void resetStatics() throws Exception {
		// The escape count is static, which is why it is set with a null owner.
		Host.set(null, "escapedCount", 0);
		MainGameCanvas.lowerLimit = 2;
		MainGameCanvas.upperLimit = 5;
		ApplicationMidlet.isRFWP = ApplicationMidlet.pasString;
	}

	private Arc place(int slot, int type, int y) {
		// Overwrites the slot, so a test can replace whatever the timer or an earlier step left
		// there.
		arcs[slot] = new Arc(50, y, type, 10);
		return arcs[slot];
	}

	private void tap(Arc arc) {
		// Taps the centre of the arc's bounds.
		canvas.pointerPressed(arc.getX() + arc.getWidth() / 2, arc.getY() + arc.getHeight() / 2);
	}

	/** Paints the canvas once and tells whether it shows the game over screen. */
	private boolean paintShowsGameOver() {
		Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(screen.getGraphics());
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, 1, canvas.getHeight() / 2, 1, 1);
		// Reads one pixel halfway down at x 1, ignoring alpha; the game over screen is the only
		// case tested for colour 0x6600CC.
		return (pixel[0] & 0xFFFFFF) == 0x6600CC;
	}

	private static int count(Object owner, String name) throws Exception {
		return ((Integer) Host.get(owner, name)).intValue();
	}

	@Test
	public void timerSpawnsBubblesAndThePaintLoopRaisesThem() throws Exception {
		final MainGameCanvas canvas = Host.play();
		final Arc[] arcs = (Arc[]) Host.get(canvas, "arcs");
		// Runs with the real timer and paint loop: it waits until slot 0 holds a bubble that has
		// risen above the bottom edge.
		Host.until(() -> arcs[0] != null && arcs[0].getY() < canvas.getHeight());
		Host.freeze(canvas);
	}

	@Test
	public void bubblesSpawnEveryFifteenthCallAndRise() throws Exception {
		for (int i = 1; i < 15; i++)
			canvas.bubble();
		assertNull(arcs[0]);
		// Fourteen calls leave slot 0 empty; the fifteenth spawns a bubble at y equal to the
		// canvas height.
		canvas.bubble();
		assertEquals(canvas.getHeight(), arcs[0].getY());
		assertTrue(arcs[0].getType() >= 0 && arcs[0].getType() <= 13);
		paintShowsGameOver();
		int risen = canvas.getHeight() - arcs[0].getY();
		// With limits 2 and 5, one paint raises the bubble by 2, 3 or 4.
		assertTrue(risen >= 2 && risen <= 4);
		MainGameCanvas.lowerLimit = 20;
		MainGameCanvas.upperLimit = 21;
		for (int i = 15; i < 30; i++)
			canvas.bubble();
		assertNotNull(arcs[1]);
		int y = arcs[0].getY();
		paintShowsGameOver();
		// Limits 20 and 21 leave only one step, so the next paint raises it exactly 20.
		assertEquals(y - 20, arcs[0].getY());
	}

	@Test
	public void tapPopsABubbleAndPlaysTheBlast() throws Exception {
		tap(place(0, 0, 100));
		assertNull(arcs[0]);
		assertEquals(1, count(canvas, "hitCount"));
		for (int i = 0; i < 4; i++)
			paintShowsGameOver();
		// Four paints are enough to end the blast.
		assertFalse(((Boolean) Host.get(canvas, "showingBlast")).booleanValue());
	}

	@Test
	public void tapOutsideEveryBubbleChangesNothing() throws Exception {
		Arc arc = place(0, 0, 100);
		canvas.pointerPressed(arc.getX() - 5, arc.getY() + 5);
		assertSame(arc, arcs[0]);
		assertEquals(0, count(canvas, "hitCount"));
	}

	@Test
	public void everyFifthHitRaisesTheSpeedLimitsByTwo() throws Exception {
		for (int i = 0; i < 5; i++)
			tap(place(i, 1, 100));
		assertEquals(4, MainGameCanvas.lowerLimit);
		assertEquals(7, MainGameCanvas.upperLimit);
	}

	@Test
	public void bombPlaysTheOverlayThenGameOver() throws Exception {
		// Type 5 is a bomb: the tap clears the slot without counting a hit.
		tap(place(0, 5, 100));
		assertNull(arcs[0]);
		assertEquals(0, count(canvas, "hitCount"));
		for (int i = 0; i < 3; i++)
			assertFalse(paintShowsGameOver());
		// Three paints show the overlay without game over; the fourth shows it.
		assertTrue(paintShowsGameOver());
	}

	@Test
	public void tenEscapesEndTheGameAndClearEverySlot() throws Exception {
		// Each paint counts a bubble above the top edge as one escape and clears its slot, so the
		// loop can refill slot 0.
		for (int i = 0; i < 9; i++) {
			place(0, 0, -20);
			assertFalse(paintShowsGameOver());
		}
		assertEquals(9, count(null, "escapedCount"));
		place(0, 0, -20);
		place(1, 0, 100);
		// The tenth escape ends the game, and the same paint empties slot 1 too.
		assertTrue(paintShowsGameOver());
		assertNull(arcs[1]);
	}

	@Test
	public void escapeRules() throws Exception {
		// A type 3 bubble that escapes is cleared without being counted.
		place(0, 3, -20);
		paintShowsGameOver();
		assertNull(arcs[0]);
		assertEquals(0, count(null, "escapedCount"));
		Host.set(null, "escapedCount", 9);
		place(0, 0, -20);
		place(1, 0, -20);
		// From nine escapes, two in one paint still give game over.
		assertTrue(paintShowsGameOver());
	}

	@Test
	public void backResetsTheCountsOnlyAfterGameOver() throws Exception {
		Host.set(null, "escapedCount", 3);
		MainGameCanvas.lowerLimit = 4;
		MainGameCanvas.upperLimit = 7;
		Displayable main = Host.current(Displayable.class);
		// The bottom-right corner acts as back. Before game over it leaves the canvas but keeps
		// the counts and limits.
		canvas.pointerPressed(canvas.getWidth() - 1, canvas.getHeight() - 1);
		Host.until(() -> Host.current(Displayable.class) != main);
		assertEquals(3, count(null, "escapedCount"));
		assertEquals(4, MainGameCanvas.lowerLimit);
		tap(place(0, 0, 100));
		tap(place(1, 5, 100));
		// After a hit and a bomb, back resets escapes and hits to 0 and the limits to 2 and 5.
		canvas.pointerPressed(canvas.getWidth() - 1, canvas.getHeight() - 1);
		assertEquals(0, count(null, "escapedCount"));
		assertEquals(0, count(canvas, "hitCount"));
		assertEquals(2, MainGameCanvas.lowerLimit);
		assertEquals(5, MainGameCanvas.upperLimit);
	}

	@Test
	public void bannersReplaceBothPlaceholders() throws Exception {
		// Empty URLs mark both banners as missing; an adCounter of 3 means both arrived.
		MainGameCanvas.topAddURL = MainGameCanvas.bottomAddURL = "";
		final MainGameCanvas canvas = Host.play();
		Host.freeze(canvas);
		Host.until(() -> count(canvas, "adCounter") == 3);
		assertTrue(MainGameCanvas.topAddURL.length() > 0 && MainGameCanvas.bottomAddURL.length() > 0);
		assertEquals(MainGameCanvas.topAdd.getHeight(), canvas.topAddHeight);
		assertEquals(MainGameCanvas.bottomAdd.getHeight(), canvas.bottomAddHeight);
	}

	@Test
	public void bannerRules() throws Exception {
		ApplicationMidlet.isRFWP = "off";
		final MainGameCanvas canvas = Host.play();
		Host.freeze(canvas);
		Thread.sleep(1500);
		// With the switch off, no banner arrives within 1.5 s, and the counter stays 1.
		assertEquals(1, count(canvas, "adCounter"));
		Image top = MainGameCanvas.topAdd;
		canvas.adsReceived(null);
		Vector shortAd = new Vector();
		shortAd.addElement(Image.createImage(10, 10));
		// Neither a null vector nor a one-element vector replaces the top banner.
		canvas.adsReceived(shortAd);
		assertSame(top, MainGameCanvas.topAdd);
		ApplicationMidlet.isRFWP = ApplicationMidlet.pasString;
		// Turning the switch back on lets the reloader fetch again, so two more banners arrive and
		// the top one changes.
		Host.until(() -> count(canvas, "adCounter") == 5);
		assertNotSame(top, MainGameCanvas.topAdd);
	}
}
