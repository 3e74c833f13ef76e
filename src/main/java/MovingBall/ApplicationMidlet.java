/*
 * Starts the game: startApp stores the running MIDlet in a static field, then shows a two-entry
 * implicit list. Choosing the first entry shows a new MainGameCanvas, and any other entry ends the
 * MIDlet. The two strings below form a banner switch shared with the game canvas.
 */
package MovingBall;

import game.MainGameCanvas;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet implements CommandListener {
		/**
		 * Set in startApp, so code outside the MIDlet can reach the running instance.
		 */
		public static ApplicationMidlet midlet;
		/**
		 * The banner switch: the canvas asks for banners while isRFWP equals pasString.
		 */
		public static String isRFWP="on",pasString="on";

		protected void startApp() {
			midlet=this;
			callMainCanvas();
		}
		protected void pauseApp() {
		}
		protected void destroyApp(boolean unconditional) {
		}
		public void callMainCanvas(){
			List mainList=new List("Bubbles",Choice.IMPLICIT,new String[]{"Play","Exit"},null);
			mainList.setCommandListener(this);
			Display.getDisplay(this).setCurrent(mainList);
		}
		public void commandAction(Command c, Displayable d) {
			// The cast holds because only the list from callMainCanvas has this listener, and
			// every Play builds a fresh canvas.
			if(((List)d).getSelectedIndex()==0)
				Display.getDisplay(this).setCurrent(new MainGameCanvas());
			else
				notifyDestroyed();
		}
	}
