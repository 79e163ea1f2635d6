package photovideo.janmashtamivideomaker;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * SimpleDraweeView (the selected-photo cells) needs Fresco set up before any layout inflates it.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
