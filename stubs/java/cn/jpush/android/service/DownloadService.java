// Stand-in for JPush's DownloadService: the service that fetches rich-push content. Nothing is
// fetched here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
