// Stand-in for the ads SDK's ad listener. The stand-in ad views never load, so it is never called.
package unnamed;

public interface AdLoadListener {
    void onAdLoaded();
}
