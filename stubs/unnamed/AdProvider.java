// Stand-in for the ads SDK's entry point that hands out the rewarded-video ad.
package unnamed;

import android.content.Context;

public class AdProvider {

    public static AdManager getAdManager(Context context) {
        return new AdManager();
    }
}
