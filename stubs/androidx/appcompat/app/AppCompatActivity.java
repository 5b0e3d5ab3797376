/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which Maven Central does not serve. The app
 * calls only members of Activity, so this is a plain Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
