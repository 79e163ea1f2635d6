package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * The screens' common base: AppCompat's activity, so that a Toolbar can serve as the action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
