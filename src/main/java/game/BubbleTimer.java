/*
 * A timer task that hands each scheduled run to the canvas's bubble().
 */
package game;

import java.util.TimerTask;

public class BubbleTimer extends TimerTask {
		private MainGameCanvas canvas;
		public BubbleTimer(MainGameCanvas canvas){
			this.canvas=canvas;
		}
		public void run(){
			canvas.bubble();
		}
	}
