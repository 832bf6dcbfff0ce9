/*
 * Fetches images over HTTP and keeps copies on disk and in a memory map of soft references keyed
 * by URL. downloadImage is the blocking path. It derives a file name in the image folder, reads
 * that file if it exists, and otherwise downloads, decodes and saves the image as PNG. The two
 * async methods return a cached Drawable at once when the map still holds it. Otherwise they start
 * a worker thread with a DrawableHandler that carries the callback, and return null.
 */
package com.sollero.local.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class ImageLoader
{
         /**
          * Values are read back as SoftReference wrapping a Drawable, so anything put here must
          * have that shape. The collector may clear a reference, and then get returns null and the
          * image is loaded again.
          */
         HashMap cache;//图像缓存
         Context context;
         Drawable cachedDrawable;
         int retryCount=0;
         int cacheMode=0;//图像保存模式
         //构造函数
         public ImageLoader(Context context,int mode)
         {
        	 cache=new HashMap();
        	 cacheMode=mode;
             this.context=context;
         }
         //下载图片 a-下载的路径  type-0时按原文件名保存，否则按路径生成文件名
         public Drawable downloadImage(String a,int type)
         {
             Drawable d=null;
             String s;
        	 if(type==0){
             //获取文件名
             int i=a.lastIndexOf("/");
             s=(String) a.subSequence(i,a.length());
             s=AppState.getImageDir()+"/"+s;
        	 }else{
        	 // URLs of 24 characters or fewer return null without any I/O.
        	 if(a.length()<=24) return d;
             s=a.replaceAll("/","_");
             s=s.substring(s.length()-24,s.length());
             s=AppState.getImageDir()+"/"+"Img"+s+".png";
        	 }
             //先进行文件查找
             File f=new File(s);
             // A zero-length file, such as one left by a download that saved nothing, is deleted
             // so this call downloads again.
             if(f.exists()&&f.length()==0)
            	 f.delete();
             try
             {
                     // The output file is created before the response code is known. A non-200
                     // reply or a failed decode leaves it empty, and the check above removes it
                     // next time.
                     if (!f.exists()) 
                     {
                             //图片文件还不存在，先下载
                             FileOutputStream fos=new FileOutputStream(s);
                             //下载图片
                             URL uri=new URL(a);
                             HttpURLConnection conn=(HttpURLConnection)uri.openConnection();
                             // Only HTTP 200 is handled; any other code returns null.
                             if (conn.getResponseCode()==HttpURLConnection.HTTP_OK) 
                             {                                    
                                     //取得下载结果
                                     InputStream in=conn.getInputStream();
                                     // An OutOfMemoryError while decoding leaves d null, so
                                     // nothing is written to the file.
                                     try
                                     {                                           
                                             //转换为Drawable
                                             d=Drawable.createFromStream(in,"src");                  
                                     }
                                     catch(OutOfMemoryError e)
                                     {
                                     }
                                     //保存到文件
                                     if(d!=null)
                                             ((BitmapDrawable)d).getBitmap().compress(Bitmap.CompressFormat.PNG, 50, fos);
                                     fos.flush();
                                     fos.close();
                             } 
                     }
                     //图片已下载,从文件获取
                     else
                             d=Drawable.createFromPath(s);
             } 
             catch (FileNotFoundException e)
             {
                     e.printStackTrace();
             }
             catch (MalformedURLException e)
             {
                     e.printStackTrace();
             }
             catch (IOException e)
             {
                     e.printStackTrace();
             }
             // The result is null whenever the file could not be read or fetched. Exceptions are
             // printed, not rethrown.
             return d;
         }
         public Drawable loadSizedImageAsync(final String a,final int width,final ImageLoadCallback dc)
         {
                 // Only a live soft reference counts as a hit; a cleared one falls through to a
                 // new load.
                 if(cache.containsKey(a))
                 {
                         //从缓存中取得图片
                         cachedDrawable=(Drawable)((SoftReference)cache.get(a)).get();
                         //如果取到直接返回
                         if(cachedDrawable!=null)
                         {
                                 //不进行任何异步或延迟处理，直接返回
                                 return cachedDrawable;
                         }
                 }
                 DrawableHandler handler=new DrawableHandler(this,dc,a+width);
                 // A new thread starts on every miss, so repeated calls for the same uncached URL
                 // each start their own thread.
                 new ThumbnailLoadThread(this,a,handler).start();
                 //立即返回null，不阻塞UI
                 return null;
         }
         public Drawable loadImageAsync(final String a,final ImageLoadCallback dc)
         {
                 if(cache.containsKey(a))
                 {
                         //从缓存中取得图片
                         cachedDrawable=(Drawable)((SoftReference)cache.get(a)).get();
                         //如果取到直接返回
                         if(cachedDrawable!=null)
                         {
                                 //不进行任何异步或延迟处理，直接返回
                                 return cachedDrawable;
                         }
                 }
                 // Here the handler key is the URL itself, matching the cache lookup.
                 DrawableHandler handler=new DrawableHandler(this,dc,a);
                 new DrawableLoadThread(this,a,handler).start();
                 //立即返回null，不阻塞UI
                 return null;
         }
}
