package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * A stand-in for the ad service, not the ad service: it makes two plain banners on this phone
 * and hands them to the observer, with no network.
 */
public class GetAds {
		private int smId,width,height;
		private AdsObserver observer;
		public GetAds(MIDlet midlet, int smId, int width, int height, String onOffPath, AdsObserver observer){
			this.smId=smId;
			this.width=width;
			this.height=height;
			this.observer=observer;
		}
		public void getAdsBannerInThread(boolean unused){
			new Thread(new Runnable(){
				public void run(){
					observer.adsReceived(banner(0x00FFCC00,"top"));
					observer.adsReceived(banner(0x0000CC66,"bottom"));
				}
			}).start();
		}
		private Vector banner(int colour, String place){
			Image image=Image.createImage(width-40, Math.min(height/10, 40));
			Graphics g=image.getGraphics();
			g.setColor(colour);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			Vector ad=new Vector();
			ad.addElement(image);
			ad.addElement("http://ads.example/"+smId+"/"+place);
			return ad;
		}
	}
