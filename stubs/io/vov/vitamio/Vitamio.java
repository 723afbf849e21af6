package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for the Vitamio player SDK, which no registry serves. Playback hands on to
 * Android's own media player, so there are no native libraries to set up.
 */
public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}
