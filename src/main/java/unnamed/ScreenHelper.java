package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenHelper {

	/**
	 * Shows the activity full screen, over the status bar.
	 */
	public static void setUp(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
