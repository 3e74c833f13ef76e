package game;

import MovingBall.ApplicationMidlet;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in-process as the host does, once, and drives its screens for the tests.
 */
public class Host {
	public static ApplicationMidlet midlet() {
		if (ApplicationMidlet.midlet == null || MIDletBridge.getMIDletContext(ApplicationMidlet.midlet) == null)
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MovingBall.ApplicationMidlet" });
		return ApplicationMidlet.midlet;
	}

	public static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250 && !condition.call(); i++)
			Thread.sleep(20);
		if (!condition.call())
			throw new AssertionError("waited 5 s in vain");
	}

	public static Displayable current(final Class<?> type) throws Exception {
		until(() -> type.isInstance(Display.getDisplay(midlet()).getCurrent()));
		return Display.getDisplay(midlet()).getCurrent();
	}

	/** Chooses an entry of the main screen as a tap on it does. */
	public static void choose(int index) throws Exception {
		midlet().callMainCanvas();
		List list = (List) current(List.class);
		list.setSelectedIndex(index, true);
		midlet().commandAction(List.SELECT_COMMAND, list);
	}

	public static MainGameCanvas play() throws Exception {
		choose(0);
		return (MainGameCanvas) current(MainGameCanvas.class);
	}

	/** Hides the canvas and stops its timer, so that only the test paints it and calls bubble(). */
	public static void freeze(MainGameCanvas canvas) throws Exception {
		midlet().callMainCanvas();
		until(() -> !canvas.isShown());
		((Timer) get(canvas, "timer")).cancel();
		set(canvas, "tick", 0);
	}

	static Field field(String name) throws Exception {
		Field field = MainGameCanvas.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static Object get(Object owner, String name) throws Exception {
		return field(name).get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		field(name).set(owner, value);
	}
}
