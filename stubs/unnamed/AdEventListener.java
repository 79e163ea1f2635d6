// Stand-in for the ads SDK's rewarded-video listener. The stand-in AdManager never calls it.
package unnamed;

public interface AdEventListener {
    void onAdFailedToLoad(int errorCode);

    void onAdEvent(AdEvent adEvent);

    void onAdLoaded();

    void onAdOpened();

    void onAdStarted();

    void onAdClosed();

    void onAdLeftApplication();
}
