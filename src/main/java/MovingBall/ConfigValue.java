package MovingBall;

/**
 * The ad library's settings that the game canvas hands to GetAds.
 */
public class ConfigValue {
		public static int SmIdint=1;
		public static String OnOffPath="/adsonoff";
	}
