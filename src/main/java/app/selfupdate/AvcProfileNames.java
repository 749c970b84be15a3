/*
 * Maps an integer code to an AVC profile name string.
 */
package app.selfupdate;

public final class AvcProfileNames {
	/**
	 * Code 1 gives Main, 2 gives Baseline and any other code gives High; a null argument throws
	 * NullPointerException when the switch unboxes it.
	 */
	public static String profileName(Integer num) {
		switch (num) {
			case 1:
				return "Main";
			case 2:
				return "Baseline";
			default:
				return "High";
		}
	}
}
