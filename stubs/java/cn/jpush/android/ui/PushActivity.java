// Stand-in for JPush's PushActivity: the screen that shows a rich push message. No such message
// arrives here, so it shows nothing and closes.
package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;

public class PushActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
