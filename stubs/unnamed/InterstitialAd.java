// Stand-in for the ads SDK's full-screen interstitial ad. It never loads or shows an ad.
package unnamed;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void loadAd() {
    }

    public void show() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void destroy() {
    }
}
