/*
 * Stand-in for the start-up SDK that the landing screen initialises; it is not rebuilt here and
 * does nothing.
 */
package app.startup.prefs;

import android.content.Context;

public class StartupPrefs {

	public static void init(Context context) {
	}
}
