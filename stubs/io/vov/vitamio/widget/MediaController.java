package io.vov.vitamio.widget;

import android.content.Context;

/**
 * Stand-in for the Vitamio player SDK's MediaController: Android's own controller.
 */
public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
