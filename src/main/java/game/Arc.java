/*
 * A rising bubble sprite: the constructor loads the image picked by type and records its size,
 * paint draws it at its position and then moves it up by speed pixels, and change nudges it
 * sideways and picks a new speed from the canvas's shared limits.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Arc {
		private Image image;
		/**
		 * The constructor's type indexes this array, so it must be 0 to 15; entry 5 is the bomb
		 * image that the canvas handles separately.
		 */
		private String imagePaths[]={"/Bubbles/bubble1.png","/Bubbles/bubble2.png","/Bubbles/bubble3.png","/Bubbles/bubble4.png","/Bubbles/bubble5.png","/destroy.png","/Bubbles/bubble6.png","/Bubbles/bubble7.png","/Bubbles/bubble8.png","/Bubbles/bubble9.png","/Bubbles/bubble10.png","/Bubbles/bubble11.png","/Bubbles/bubble12.png","/Bubbles/bubble13.png","/Bubbles/bubble14.png","/Bubbles/bubble15.png"};
		private int x,type,speed,height;
		/**
		 * Package-visible so the canvas can test it against the escape line directly; it drops by
		 * speed on every paint.
		 */
		int y;
		int width;
		public int xVariation=0;
		public Arc(int x,int y,int type,int speed){
			
			this.x=x;
			this.y=y;
			this.type=type;
			this.speed=speed;
			System.out.println("Arcspeed  "+speed);
			try {
				// If loading fails, image stays null and height and width stay 0, so the canvas's
				// strict hit tests can never match this bubble.
				image=Image.createImage(imagePaths[this.type]);
				height=image.getHeight();
				width=image.getWidth();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		public void paint(Graphics g){
			g.drawImage(image,x,y, 0);
			// Moving after drawing means hit tests see the position one step ahead of what was
			// last shown.
			y=y-speed;
		}
		public void change()
		{
			// randam excludes its upper bound, so the drift is -5 to 4 pixels.
			xVariation=MainGameCanvas.randam(-5, 5);
			x=x+xVariation;
			// Re-rolling from the current limits lets bubbles already on screen speed up after the
			// canvas raises them.
			speed=MainGameCanvas.randam(MainGameCanvas.lowerLimit, MainGameCanvas.upperLimit);
		}
		public int getX(){
			return x;
		}
		public int getY(){
			return y;
		}
		public int getHeight(){
			return height;
		}
		public int getWidth(){
			return width;
		}
		public int getType(){
			return type;
		}
	}
