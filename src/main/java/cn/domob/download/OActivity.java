package cn.domob.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * 点击下载通知时打开：下载中可取消下载，已结束则只是提示。
 */
public class OActivity extends Activity implements DialogHost {

	/** DownloadTask.tasks 中任务的键，即下载地址 */
	String taskKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		taskKey = getIntent().getStringExtra("taskKey");
		// A null task means the download finished or was stopped, or no key was given.
		DownloadTask task = (DownloadTask) DownloadTask.tasks.get(taskKey);
		// Not cancelable, so the dialog closes only through one of its buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
		if (task != null) {
			builder.setMessage("正在下载" + task.appName + "，要取消下载吗？")
					.setPositiveButton("取消下载", new CancelDownloadClickListener(this))
					.setNegativeButton("继续下载", new CloseClickListener(this));
		} else {
			builder.setMessage("下载已结束")
					.setPositiveButton("确定", new FinishClickListener(this));
		}
		builder.show();
	}
}
