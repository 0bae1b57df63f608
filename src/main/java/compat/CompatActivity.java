package compat;

import android.app.Activity;

/**
 * Base activity of the app.
 */
public abstract class CompatActivity extends Activity {
}
