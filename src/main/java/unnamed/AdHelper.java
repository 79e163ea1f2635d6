package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

/**
 * Network check, the promoted-apps feed address and the ad units the screens use.
 */
public class AdHelper {
	/**
	 * Where the home screen fetches the promoted-apps feed from.
	 */
	public static String appListUrl = "http://localhost:8089/applist.json";
	public static String appId = "ca-app-pub-0000000000000000~0000000000";
	public static String interstitialId = "ca-app-pub-0000000000000000/0000000001";
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000002";
	public static InterstitialAd interstitial;
	public static AdView bannerView;

	public static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Banners are shown only with a network to load them from.
	 */
	public static boolean isEnabled(Context context) {
		return isOnline(context);
	}

	/**
	 * The ads SDK takes its app id here; the stand-in it runs on needs none.
	 */
	public static void initialize(Context context, String appId) {
	}

	public static void initInterstitial(Context context, String unitId) {
		interstitial = new InterstitialAd(context, unitId);
	}

	public static void loadBanner(Activity activity, RelativeLayout container) {
		bannerView = new AdView(activity);
		bannerView.setAdSize(AdSize.BANNER);
		bannerView.setAdUnitId(adUnitId);
		container.addView(bannerView);
		bannerView.loadAd(new AdRequest.AdRequestBuilder().build());
	}
}
