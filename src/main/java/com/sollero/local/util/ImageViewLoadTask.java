/*
 * Sets a remote image as an ImageView's background, caching it as a JPEG at quality 50 under the
 * last 36 characters of the URL, with slashes turned into underscores. A non-empty cached file is
 * decoded directly. Otherwise the image is downloaded, but only on an HTTP 200 reply, then
 * compressed into the cache and published. As in ImageLoadTask, the bitmap reaches the view
 * through publishProgress, and loadImage itself always returns null.
 */
package com.sollero.local.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageViewLoadTask extends AsyncTask {	
	Bitmap bitmap = null;
	Context context;
	ImageView imageView;	
	public ImageViewLoadTask(Context context, ImageView imageView){
		this.context = context;
		this.imageView = imageView;
	}
	
	protected Bitmap loadImage(String... params) {

		Log.e("params[0]  ====== " ,""+params[0]);	
		String s = params[0].replaceAll("/", "_");
		Log.e("s.length  ====== " ,""+s.length());	
		// A name needs more than 36 characters, so one of exactly 36 is skipped.
		if (s.length() <= 36) {
			return null;
		}		
		String path = AppState.getImageDir() + "/" + s.substring(s.length() - 36, s.length()) + ".jpg";
		File imgFile = new File(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		try {			
			// An empty file is what a failed earlier download leaves behind; it is fetched again.
			if (!imgFile.exists() || imgFile.length() == 0) {
				// The file is created before the request, so a non-200 reply or a failed decode
				// leaves an empty file that the check above fetches again next time.
				FileOutputStream fout = new FileOutputStream(path);				
				URL url = new URL(params[0]);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				if (connection.getResponseCode() == 200) {
					InputStream stream = connection.getInputStream();
					if(stream != null){
						bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(stream));
						if (bitmap != null) {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);
						}
					}
					fout.flush();
					fout.close();
					publishProgress(new Bitmap[]{bitmap});
				}
			} else {				
				options.inPurgeable = true;
				bitmap = BitmapFactory.decodeFile(path, options);				
				publishProgress(new Bitmap[]{bitmap});			
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void applyResult(Bitmap result) {
		super.onPostExecute(result);
	}

	protected void setBitmapBackground(Bitmap... values) {
		super.onProgressUpdate(values);
		// Runs on the UI thread, called through onProgressUpdate.
		imageView.setBackgroundDrawable(new BitmapDrawable(values[0]));		
	}

	@Override
	protected Object doInBackground(Object... params) {
		 return loadImage((String) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		applyResult((Bitmap)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		setBitmapBackground((Bitmap[])values);
	}
}
