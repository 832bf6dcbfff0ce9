// Stand-in for JPush's InstrumentedListActivity: the ListActivity form of InstrumentedActivity; it
// adds nothing here.
package cn.jpush.android.api;

import android.app.ListActivity;

public class InstrumentedListActivity extends ListActivity {
}
