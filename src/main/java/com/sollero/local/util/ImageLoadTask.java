/*
 * Loads a remote image in the background, crops it to the screen's proportions and sets it as a
 * view's background, caching the cropped result as a PNG. The cache name is the URL with slashes
 * turned into underscores, cut to its last 24 characters. A cached non-empty file is decoded
 * directly; otherwise the image is downloaded, cropped, written and shown. The bitmap reaches the
 * UI through publishProgress and showCroppedBitmap, not through onPostExecute.
 */
package com.sollero.local.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.sollero.local.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoadTask extends AsyncTask {	
	Context context;
	View view;		
	public ImageLoadTask(Context context, View view){
		this.context = context;
		this.view = view;
	}
	
	protected Bitmap loadCroppedPng(String... params) {		
		Bitmap croppedPng = null;
		String s = params[0].replaceAll("/", "_");
		// A flattened URL shorter than 24 characters is not loaded and the method returns null.
		if (s.length() < 24) {
			croppedPng = null;
		} else {
			// Two URLs that end in the same 24 characters share one cache file.
			String path = AppState.getImageDir() + "/" + s.substring(s.length() - 24, s.length()) + ".png";
			File imgFile = new File(path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			try {
				// An empty file is what a failed earlier download leaves behind; it is fetched again.
				if (!imgFile.exists() || imgFile.length() == 0) {
					// The cache file is created before the download, so a failed decode leaves it
					// empty and the next call fetches again.
					FileOutputStream fout = new FileOutputStream(path);
					URL url = new URL(params[0]);

					HttpURLConnection connection = (HttpURLConnection) url.openConnection();

					InputStream stream = connection.getInputStream();
					if(stream != null){
						croppedPng = BitmapFactory.decodeStream(new FullySkippingInputStream(stream));						
					}
					if (croppedPng != null) {
						int hang= croppedPng.getWidth();
						int lie = croppedPng.getHeight();
						int y = ScreenUtil.getScreenSize(((Activity) context))[1] - 270;
						// crop the image to the aspect ratio of the screen area
						Bitmap scaled;
						// Both ratios are fractions. E.g. a 1080x1920 screen gives y 1650 and
						// ratio 0.65, and an 800x600 image gives ratio 1.33, so the else-if branch
						// runs.
						if (((float) ScreenUtil.getScreenSize(((Activity) context))[0] / y) > ((float) hang / lie)) {
							// Here the image is relatively taller than the area, so the full width
							// is kept with the bottom rows. For example, with a 1080x1650 area, a
							// 400x800 image gives temp 400*1650/1080 = 611, keeping rows 189 to
							// 799.
							int temp = (hang * y) / ScreenUtil.getScreenSize(((Activity) context))[0];
							scaled = Bitmap.createBitmap(croppedPng, 0, lie - temp, hang, temp);
						} else if (((float) ScreenUtil.getScreenSize(((Activity) context))[0] / y) < ((float) hang / lie)) {
							// Here the image is relatively wider, so the full height is kept with
							// the rightmost v columns. For example, the 800x600 image from the
							// example above gives v = 1080*600/1650 = 392, keeping columns 408 to
							// 799.
							int v = (ScreenUtil.getScreenSize(((Activity) context))[0] * lie) / y;
							scaled = Bitmap.createBitmap(croppedPng, hang - v, 0, v, lie);
						} else {
							scaled = croppedPng;
						}
						if (scaled != null) {
							// Only a non-null crop is written and published; if decoding failed,
							// the file stays empty.
							scaled.compress(Bitmap.CompressFormat.PNG, 50, fout);
							publishProgress(new Bitmap[]{scaled});						
						}
					}
					fout.flush();
					fout.close();
				} else {					
					// inPurgeable lets the platform reclaim the decoded pixels under memory
					// pressure on the older releases that honour it.
					options.inPurgeable = true;
					croppedPng = BitmapFactory.decodeFile(path, options);					
					publishProgress(new Bitmap[]{croppedPng});				
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 		
		}
		// The value returned is the uncropped download or the cached decode, and onPostExecute
		// passes it only to the superclass.
		return croppedPng;
	}
	
	protected void applyResult(Bitmap result) {
		super.onPostExecute(result);
	}	

	protected void showCroppedBitmap(Bitmap... values) {		
		super.onProgressUpdate(values);
		// Runs on the UI thread through onProgressUpdate, and hides a child with id progress if
		// the view contains one.
		view.setBackgroundDrawable(new BitmapDrawable(values[0]));
		if(view.findViewById(R.id.progress) != null){
			view.findViewById(R.id.progress).setVisibility(View.GONE);
		}	
	}

	@Override
	protected Object doInBackground(Object... params) {
		 // Only the first parameter, the image URL, is used.
		 return loadCroppedPng((String) params[0]);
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
		showCroppedBitmap((Bitmap[])values);
	}
}
