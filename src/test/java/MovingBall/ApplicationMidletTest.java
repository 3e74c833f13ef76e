/*
 * JUnit checks of the main screen. The list offers Play then Exit, Play shows the game canvas at
 * the device's full height, and Exit ends the MIDlet. Each test goes through Host, which starts
 * the MIDlet in-process when needed.
 */
package MovingBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.Host;
import game.MainGameCanvas;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;

public class ApplicationMidletTest {
	@Test
	public void startShowsPlayAndExit() throws Exception {
		Host.midlet();
		List main = (List) Host.current(List.class);
		assertEquals("Play", main.getString(0));
		assertEquals("Exit", main.getString(1));
	}

	@Test
	public void playOpensTheGameFullScreen() throws Exception {
		MainGameCanvas canvas = Host.play();
		assertTrue(canvas.isShown());
		assertEquals(DeviceFactory.getDevice().getDeviceDisplay().getFullHeight(), canvas.getHeight());
		// Returns to the list and stops the canvas timer, so this canvas goes on spawning nothing
		// after the test.
		Host.freeze(canvas);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		ApplicationMidlet midlet = Host.midlet();
		Host.choose(1);
		// The test takes a null context from the bridge as proof that notifyDestroyed ran.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
