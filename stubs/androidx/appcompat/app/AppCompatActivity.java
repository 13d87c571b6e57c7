package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx AppCompat's AppCompatActivity, which no registry here serves: a plain
 * platform Activity.
 */
public class AppCompatActivity extends Activity
{
}
