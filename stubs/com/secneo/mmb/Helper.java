// Stand-in for the protection shell that the app installs at start; it does nothing.
package com.secneo.mmb;

import android.app.Application;

public class Helper {
	public static void install(Application application) {
	}
}
