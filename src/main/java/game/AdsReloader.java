package game;

/**
 * Waits about a second while the banner switch is off, then asks the canvas to load ads again.
 */
public class AdsReloader implements Runnable {
		private MainGameCanvas canvas;
		public AdsReloader(MainGameCanvas canvas){
			this.canvas=canvas;
		}
		public void run(){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			MainGameCanvas.loadAds(canvas);
		}
	}
