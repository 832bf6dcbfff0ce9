// Stand-in for JPush's InstrumentedActivity: the Activity base class the push client expects of
// the launcher activity; it adds nothing here.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
