/*
 * Runs a touch game where bubbles rise through five slots. bubble fills a free slot with a new Arc
 * on every 15th call and re-rolls one bubble's drift on every 10th, while paint moves and draws
 * the bubbles, counts escapes, plays the blast or bomb frames and draws the end screen.
 * pointerPressed removes touched bubbles, counts hits and raises the static speed limits that
 * Arc.change also reads. The constructor schedules a BubbleTimer every 100 ms and starts a
 * RepaintLoop thread. Banners arriving through adsReceived go alternately to the top and bottom
 * slot.
 */
package game;

import MovingBall.ApplicationMidlet;
import MovingBall.CommanFunctions;
import MovingBall.ConfigValue;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainGameCanvas extends Canvas implements AdsObserver {
		private Arc[] arcs;
		private int width,height;
		/**
		 * Speed range for new and changed bubbles; raised by 2 on every fifth hit and reset to 2
		 * and 5 only by the back button after a game over.
		 */
		static int lowerLimit=2,upperLimit=5;
		private int speed;
		private int bubbleType;
		private int tick=0,frame,hitCount,bubbleY;
		private Timer timer;
		private BubbleTimer bubbleTimer;
		/**
		 * Static, so the count carries over to a new canvas until the back button resets it after
		 * a game over.
		 */
		private static int escapedCount;
		private Font font;
		private boolean showingBlast,showingOverlay,gameOver;
		private Image blastImage,overlayImage,backButton,background;
		private String blastPaths1[]={"/Bubbles/blast1.png","/Bubbles/blast2.png","/Bubbles/blast3.png"};
		private String blastPaths2[]={"/Bubbles/blast4.png","/Bubbles/blast5.png","/Bubbles/blast6.png",};
		private String blastPaths3[]={"/Bubbles/blast7.png","/Bubbles/blast8.png","/Bubbles/blast9.png",};
		private String overlayPaths[]={"/blast1.png","/blast2.png","/blast3.png"};
		private int touchX,touchY;
		public static Image topAdd;
		public static Image bottomAdd;
		public static Image messageBox;
		public static String topAddURL = "";
		public static String bottomAddURL = "";
		private int minAdWidth = 128;
		public GetAds getAds = null;
		int topAddHeight;
		int bottomAddHeight;
		/**
		 * An odd value sends the next delivered banner to the top slot, an even value to the
		 * bottom.
		 */
		private int adCounter = 1;
		private static int bottomAdY;
		private static Random random=new Random();

		
		public MainGameCanvas() {

			setFullScreenMode(true);
			width=getWidth();
			height=getHeight();
			arcs=new Arc[5];
			randam(10, 100);
			bubbleY=height;
			speed=randam(1, 4);

			timer=new Timer();
			bubbleTimer=new BubbleTimer(this);
			// Runs the timer task at once and then every 100 ms.
			timer.schedule(bubbleTimer, 0, 100);
			
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
			
			speed=randam(lowerLimit, upperLimit);
			getAds = new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint,
			width, height, ConfigValue.OnOffPath, this);
			try
			{
				// Narrower screens get no placeholder banners, so topAddHeight stays 0 and the
				// score text starts at the top edge.
				if (width >= minAdWidth)
				{
					// Banners are 40 pixels narrower than the screen, and their height is capped
					// at 40.
					int topAddWidth = width - 40;
					int adHeight = CommanFunctions.getPercentage(height, 10);
					if(adHeight>40)
					adHeight=40;
					topAdd = Image.createImage("/templateRes/topad.png");
					topAdd = CommanFunctions.scale(topAdd, topAddWidth, adHeight);
					bottomAdd = Image.createImage("/templateRes/bottomad.png");
					bottomAdd = CommanFunctions.scale(bottomAdd, topAddWidth, adHeight);
					topAddHeight = topAdd.getHeight();
					bottomAddHeight = bottomAdd.getHeight();
				}
				// An IOException from any load here skips the rest, including loadAds and the
				// start of the repaint thread.
				background=Image.createImage("/Background.png");
				background=CommanFunctions.scale(background, width, height);
				backButton = Image.createImage("/templateRes/back.png");
				backButton = CommanFunctions.scale(backButton, CommanFunctions.getPercentage(width, 20), CommanFunctions.getPercentage(height, 12));
				Image.createImage("/bomb.png");
				loadAds();
				new Thread(new RepaintLoop(this)).start();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		private void loadAds()
		{
			if(ApplicationMidlet.isRFWP.equalsIgnoreCase(ApplicationMidlet.pasString))
				getAds.getAdsBannerInThread(false);
			else
			new Thread(new AdsReloader(this)).start();
			
		}

		public void adsReceived(Vector ads)
		{
			try{
			System.out.println("adsReceived "+ads);
			// A delivery must hold the image first and its URL second.
			if(ads!=null && ads.size()>=2){
				if (adCounter % 2 != 0) {
					topAdd = (Image) ads.elementAt(0);
					topAddURL = (String) ads.elementAt(1);
					topAddHeight = topAdd.getHeight();
					System.out.println("topAddURL recive "+topAddURL);
				} else {
					bottomAdd = (Image) ads.elementAt(0);
					bottomAddURL = (String) ads.elementAt(1);
					bottomAddHeight = bottomAdd.getHeight();
					System.out.println("bottomAddURL recive "+bottomAddURL);
				}
			}
			// The counter advances even when no usable ads came, so the next delivery fills the
			// other slot.
			repaint();
			adCounter++;
			}catch(Exception e){
				
			}

		}

		public void adsReceivedError(int errorcode)
		{
		}

		protected void paint(Graphics g) {
			
			g.drawImage(background, 0, 0, 0);
			
			g.setColor(0x00000000);
			g.setFont(font);
			// The text starts at topAddHeight, so it sits just below the top banner.
			g.drawString("Hit : "+hitCount, 5,topAddHeight, 0);
			g.drawString("Escaped : "+escapedCount, 5,topAddHeight+20, 0);
			
			System.out.println(height);
			// Drawing the bubbles also moves them, so every paint is one movement step.
			drawArcs(g);

			// Each paint draws the current image, then loads the next frame and moves it 40 pixels
			// up; frames 0 to 2 load over three paints, and the paint with frame 3 ends the
			// sequence and resets frame.
			if(showingBlast)
			{		if(blastImage!=null)
						g.drawImage(blastImage,touchX,touchY, 0);
					if(frame==3)
					{
						showingBlast=false;
						frame=0;
					}
					else
					{
						loadAnimation();
						frame++;
						touchY=touchY-40;
					}
			}
			// Shares frame, touchX and touchY with the blast sequence.
			if(showingOverlay)
			{		if(overlayImage!=null)
						g.drawImage(overlayImage,touchX,touchY, 0);
					if(frame==3)
					{
						showingOverlay=false;
						frame=0;
					}
					else
					{
						loadAnimation();
						frame++;
						touchY=touchY-40;
					}
			}
			// The game ends at ten escapes (two can escape in one paint), or once the bomb overlay has finished.
			// Clearing every slot stops further drawing and escapes.
			if(escapedCount>=10||(gameOver&&!showingOverlay))
			{
				score(g);
				gameOver=true;
				for(int i=0;i<5;i++)
				{
					if(arcs[i]!=null)
						arcs[i]=null;
				}
			}
				bottomAdY = height - bottomAddHeight;
				drawTop(g);
				drawBottom(g, bottomAdY);
		
			// Anchored at the bottom-right corner, the same rectangle pointerPressed tests for the
			// back button.
			g.drawImage(backButton, width, height, Graphics.BOTTOM | Graphics.RIGHT);

		}
		public void drawTop(Graphics g){
			if (topAdd != null)
			{
				g.drawImage(topAdd, width / 2, 1, Graphics.TOP | Graphics.HCENTER);
			}
		}
		public void drawBottom(Graphics g, int adPosY){
			bottomAdY = adPosY;
			if (bottomAdd != null)
			{
				g.drawImage(bottomAdd, width / 2, height - bottomAddHeight, Graphics.TOP | Graphics.HCENTER);
			}
		}
		private void drawArcs(Graphics g) {
			for(int i=0;i<5;i++){
				if(arcs[i]!=null){
					arcs[i].paint(g);
					// A bubble counts as escaped once its top passes y -25. Type 3 bubbles are
					// removed without counting.
					if(arcs[i].y<-25)
					{
						// An escape is counted only once, because the slot is cleared in the same
						// step.
						if(arcs[i].getType()!=3)
						escapedCount++;
						arcs[i]=null;
					}
				}
			}
		}
		public static int randam(int start, int end) {
			// end must exceed start, because a range of 0 throws an ArithmeticException; for
			// example, randam(2, 5) returns 2, 3 or 4.
			int range = end-start;
			int randInt = Math.abs(random.nextInt());
			return start + (randInt % range);
		}

		protected void pointerPressed(int x, int y) {
			
			
			if(x>width-backButton.getWidth()&&y>height-backButton.getHeight())
			{
				System.out.println(" Touch On Back Button ");
				// Scores and limits reset only after a game over, so a game left while running
				// keeps its state.
				ApplicationMidlet.midlet. callMainCanvas();
				if(gameOver)
				{
					escapedCount=0;
					hitCount=0;
					lowerLimit=2;upperLimit=5;
				}
				gameOver=false;
			}
			 else{
			// The loop does not stop at a match, so one touch can burst several overlapping
			// bubbles.
			for(int i=0;i<5;i++)
			{
				if(arcs[i]!=null)
				{
					// type 5 is the bomb bubble: touching it ends the game
					if(arcs[i].getType()==5)
					{
						if(x>arcs[i].getX()&&x<arcs[i].getX()+arcs[i].width&&y>arcs[i].getY()&&y<arcs[i].getY()+arcs[i].getHeight())
						{
							System.out.println("touch on object "+i);
							// The animation is drawn 50 pixels up and left of the touch point.
							touchX=x-50;
							touchY=y-50;
							arcs[i]=null;
							showingOverlay=true;
							gameOver=true;
						}
					}
					else
					{
						if(x>arcs[i].getX()&&x<arcs[i].getX()+arcs[i].width&&y>arcs[i].getY()&&y<arcs[i].getY()+arcs[i].getHeight())
						{
							System.out.println("touch on object "+i);
							showingBlast=true;
							bubbleType=arcs[i].getType();
							touchX=x-50;
							touchY=y-50;
							arcs[i]=null;
							hitCount++;
							// At 5 hits the limits become 4 and 7, so new speeds are 4 to 6.
							if(hitCount%5==0)
							{
								lowerLimit+=2;
								upperLimit+=2;
							}
						}
					}
				}	
			}
		}
		}
		
		public void bubble(){
			tick++;
			// A bubble spawns on every 15th call, into the first free slot only, so at most five
			// exist.
			if(tick%15==0)
			{
				// x runs from 20 to width-21, which needs a screen wider than 40 pixels.
				int x=randam(20, width-20);
				for(int i=0;i<5;i++){
					if(arcs[i]==null)
					{
						// Types 14 and 15 never spawn, but the bomb (5) can.
						bubbleType=randam(0,14);
						speed=randam(lowerLimit, upperLimit);
						System.out.println("lowerLimit "+lowerLimit+" upperLimit "+upperLimit+" speed "+speed);
						// bubbleY is the screen height, so a new bubble starts just below the
						// visible area.
						arcs[i]=new Arc(x,bubbleY,bubbleType,speed);
						break;
					}
				}
			}	
			if(tick%10==0)
			changeArcs();
		}
		/**
		 * break stops the loop after the first occupied slot, so each call changes only that one
		 * bubble.
		 */
		private void changeArcs(){
			for(int i=0;i<5;i++)
			{
				if(arcs[i]!=null)
				{
					arcs[i].change();
					break;
				}
			}
		}
		public void score(Graphics g){
			// The end screen is drawn before the banners and back button, so they stay visible on
			// top of it.
			g.setColor(0x006600CC);
			g.fillRect(0, 0, width, height);
			g.setColor(0x00FFFFFF);
			g.drawString("Game Over", width/2,height/2,Graphics.TOP|Graphics.HCENTER);
		}
		private void loadAnimation(){
			try {
				// frame must be 0 to 2 here; paint calls this only before frame reaches 3.
				System.out.println("loadAnimation  "+blastPaths1[frame]);
				// Types 0 to 4 use the first blast set, 6 to 10 the second and 11 to 14 the third;
				// type 5 keeps the previous blastImage.
				if(bubbleType>=0&&bubbleType<5)
					blastImage=Image.createImage(blastPaths1[frame]);
				else if(bubbleType>5&&bubbleType<11)
					blastImage=Image.createImage(blastPaths2[frame]);
				else if(bubbleType>=11&&bubbleType<15)
					blastImage=Image.createImage(blastPaths3[frame]);
					// Runs whatever the bubble type, so the overlay frame is loaded on every call.
					overlayImage=Image.createImage(overlayPaths[frame]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Lets code outside the class trigger the private loadAds on a given canvas.
		 */
		static void loadAds(MainGameCanvas canvas) {
			canvas.loadAds();
		}
	}
