// Stand-in for the ads SDK's native express ad view (declared in a layout). It never loads or
// shows an ad: it stays an empty view whose video controller has no video.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdLoadListener;
import unnamed.AdRequest;
import unnamed.VideoController;
import unnamed.VideoOptions;

public class NativeExpressAdView extends View {
    private final VideoController videoController = new VideoController();

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdLoadListener listener) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
