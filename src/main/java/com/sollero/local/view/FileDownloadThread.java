/*
 * Background thread that fetches one URL with a blocking HTTP GET and writes the whole response
 * body to a file named AAA at the root of external storage, replacing any earlier file of that
 * name. When the body stream exists, it signals the owning SetActivity by sending message 1 to its
 * mHandler, but only after the file is flushed and closed. Any failure is only printed, so the
 * activity then gets no message at all.
 */
package com.sollero.local.view;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

 class FileDownloadThread extends Thread{
    private final String url;
    final SetActivity activity;

    FileDownloadThread(SetActivity setActivity, String u)
    {
        activity = setActivity;
        url = u;
    }

    @Override
    public void run()
    {
        super.run();
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(this.url);
        try
        {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            httpEntity.getContentLength();
            InputStream is = httpEntity.getContent();
            if (is != null){
                File file = new File(Environment.getExternalStorageDirectory(), "AAA");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // Copies in 1024-byte chunks until read returns -1; each write uses numread, so a
                // short last chunk is written without padding.
                byte buf[] = new byte[1024];
                int count=0;
                int numread = 0;
                while ((numread = is.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, numread);
                    count+=numread;
                }
                fileOutputStream.flush();

                if(fileOutputStream != null){
                    fileOutputStream.close();
                }
                activity.mHandler.sendEmptyMessage(1);
            }
        }
        catch (ClientProtocolException e){
            e.printStackTrace();
        }
        catch (IllegalStateException e){
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
