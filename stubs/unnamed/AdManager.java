// Stand-in for the ads SDK's rewarded-video ad. It never loads an ad, so isLoaded() is always false
// and the listener is never called.
package unnamed;

import android.content.Context;

public class AdManager {

    public void setListener(AdEventListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }
}
