/*
 * Static helpers for integer percentages and nearest-neighbour image resizing.
 */
package MovingBall;

import javax.microedition.lcdui.Image;

public class CommanFunctions {
		public static int getPercentage(int value, int percent){
			// Multiplying before dividing keeps small results, and the fraction is cut off; for
			// example, getPercentage(240, 15) gives 3600/100 = 36.
			return value*percent/100;
		}
		/**
		 * Resizes source to exactly width x height by nearest neighbour, keeping its alpha.
		 */
		public static Image scale(Image source, int width, int height){
			int sourceWidth=source.getWidth(),sourceHeight=source.getHeight();
			int sourcePixels[]=new int[sourceWidth*sourceHeight];
			source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
			int pixels[]=new int[width*height];
			for(int y=0;y<height;y++)
				for(int x=0;x<width;x++)
					pixels[y*width+x]=sourcePixels[(y*sourceHeight/height)*sourceWidth+x*sourceWidth/width];
			return Image.createRGBImage(pixels, width, height, true);
		}
	}
