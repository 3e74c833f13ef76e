package com.sm.adslib;

import java.util.Vector;

/**
 * Part of the stand-in ad library: what the game implements to receive banners.
 */
public interface AdsObserver {
		void adsReceived(Vector ads);
		void adsReceivedError(int errorcode);
	}
