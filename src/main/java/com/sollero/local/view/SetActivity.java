/*
 * Runs the settings screen: a list of six entries, each pairing a label in wodenames with an icon
 * in drawables at the same index, with taps routed to SetItemClickListener. The update path starts
 * at getNew, which calls ApiClient.checkUpdate with a VersionCheckHandler, and continues to
 * showdialog, which compares remotecode with the installed version code and offers the download.
 * getnewfile runs the download on a FileDownloadThread, and installnew hands a package file to the
 * system installer. A FeedbackAgent is created and synced at start-up, and the root background
 * follows AppState.isLoading.
 */
package com.sollero.local.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.sollero.local.R;
import com.sollero.local.adapter.Wodelistadapter;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.DatabaseHelper;

import java.io.File;

public class SetActivity extends Activity {
	TextView title;
	ListView list;
	LinearLayout back_layout;
	public LinearLayout updatelayout;

	Intent intent = null;
	DatabaseHelper databaseHelper = null;
	FeedbackAgent agent;
	String[] wodenames = new String[] { "清除缓存", "白天模式", "检测新版本", "意见反馈",
			"出品方", "评价我们" }; 
	int remotecode = 0;
	int[] drawables = new int[] { R.drawable.smallicon7, R.drawable.smallicon10,
			R.drawable.smallicon2, R.drawable.smallicon, R.drawable.smallicon3,
			R.drawable.smallicon6 };
	/**
	 * Returns -1 when the package lookup fails, in which case any remotecode of 0 or more counts
	 * as newer.
	 */
	int getvercode() {
		int version = -1;
		try {
			version = getPackageManager().getPackageInfo("com.sollero.local",
					0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	String url = "";
	String newversionname = "";

	void getnewfile(String url) {
		new FileDownloadThread(SetActivity.this, url).start();
	}

	/**
	 * Returns an empty string when the package lookup fails.
	 */
	String getversionname() {
		String version = "";
		try {
			version = getPackageManager().getPackageInfo("com.sollero.local",
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;

	}

	void getNew() {
		ApiClient.checkUpdate(
				new VersionCheckHandler(SetActivity.this));
	}

	void showdialog() {
		// Only a strictly higher remote code shows the dialog: remote 5 against installed 5 gives
		// the up-to-date toast. remotecode and newversionname must hold the server's values before
		// this runs.
		if (remotecode > getvercode()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					SetActivity.this);
			builder.setTitle("版本更新");
			builder.setIcon(R.drawable.ic_launcher);
			builder.setMessage("当前版本" + getversionname() + "，新版本" + newversionname);
			builder.setPositiveButton("更新", new DownloadConfirmListener(this));
			builder.setNegativeButton("暂不更新", new DialogDismissListener(this));
			builder.show();
		} else {
			Toast.makeText(SetActivity.this, "已是最新版本:" + getversionname(),
					Toast.LENGTH_LONG).show();
		}

	}
	Handler mHandler = new InstallHandler(this);
	void installnew(){
		Intent intent = new Intent(Intent.ACTION_VIEW);  
		// The installer is pointed at a fixed file name in the external storage root, so that file
		// must exist before this runs.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "AAA")), "application/vnd.android.package-archive");  
		SetActivity.this.startActivity(intent);  
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		databaseHelper = new DatabaseHelper(SetActivity.this, "SOLLERO01",
				null, DatabaseHelper.VERSION);

		setContentView(R.layout.activity_set);
		title = (TextView) findViewById(R.id.textTitle);
		title.setText("设置");
		list = (ListView) findViewById(R.id.set_container);
		Wodelistadapter setlistadapter = new Wodelistadapter(
				SetActivity.this, wodenames, drawables, "set");
		list.setAdapter(setlistadapter);
		back_layout = (LinearLayout) findViewById(R.id.layoutBack);
		back_layout.setOnClickListener(new SetCloseClickListener(this));
		agent = new FeedbackAgent(this);
		agent.sync();
		updatelayout = (LinearLayout) findViewById(R.id.set_main_layout);
		// Unlike the other screens here, this one keeps its root in the public updatelayout field
		// rather than in AppState.viewSlots.
		if (com.sollero.local.util.AppState.isLoading) {
			updatelayout.setBackgroundResource(R.color.bg2);
		} else {
			updatelayout.setBackgroundResource(R.color.text_1);
		}
		list.setOnItemClickListener(new SetItemClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

}
