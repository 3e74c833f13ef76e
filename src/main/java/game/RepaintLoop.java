package game;

/**
 * The paint loop: it repaints the canvas about every 50 ms, which sets the pace of play.
 */
public class RepaintLoop implements Runnable {
		private MainGameCanvas canvas;
		public RepaintLoop(MainGameCanvas canvas){
			this.canvas=canvas;
		}
		public void run(){
			while(true){
				canvas.repaint();
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
