package photovideo.janmashtamivideomaker.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photovideo.janmashtamivideomaker.R;

@RunWith(RobolectricTestRunner.class)
public class HomeLaunchTest {

    @Test
    public void launcherIntentOpensHomeWithItsViews() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("photovideo.janmashtamivideomaker");
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.img_start, R.id.img_creation, R.id.img_rate}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }
}
