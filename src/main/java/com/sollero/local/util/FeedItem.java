/*
 * Holds one voice post or user entry for lists: ids, sound URL, text, duration, size, counts,
 * poster name, picture and device id. Each JSON constructor reads a different set of keys for a
 * different server response. The value constructors build items locally, as VoiceRecorder does for
 * a new recording. Every constructor that sets a sound calls resolveLocalPath, which maps the
 * sound's file name into the app's sound folder. The class is Serializable, so any field type
 * added must be serializable too.
 */
package com.sollero.local.util;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItem  implements Serializable {

    long id;
    /**
     * Stays 1 in the constructors that never read lid (the tag and category variants).
     */
    int lid = 1;
    String sound;
    String text;
    int tag2;
    /**
     * Units depend on the source: VoiceRecorder passes the file length in bytes, while uploadVoice
     * sends kilobytes.
     */
    int ssize = 0;
    int stime = 0;
    int position;
    public String username="";
    /**
     * flag and juli are read only by the category constructor; elsewhere they keep 0 unless a
     * setter changes them.
     */
    int flag=0;
    public int type;
    public boolean visible=false;
    public boolean enabled = true;
    public int zan=0;
    public String time="";
    public String pic="";
    public String sbh="";
    public int pinglun=0;
    public int juli=0;
    String localPath;
    public int getPinglun() {
		return pinglun;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getJuli() {
		return juli;
	}

	public void setZan(int i)
    {
    	this.zan = i;
    }
    public void setLocalPath(String localPath)
    {
    	this.localPath = localPath;
    }
	public String getSbh() {
		return sbh;
	}

	public void resolveLocalPath(String soundPath)
    {
    	if(this.sound!=null&&!this.sound.equals(""))
		{
		int pos = soundPath.lastIndexOf("/");
		if(pos>=0)
		{
		String fileName = soundPath.substring(soundPath.lastIndexOf("/"));
		this.localPath = AppState.getSoundDir() + fileName;
		}
		}
    }
    public void setLid(int lid) {
		this.lid = lid;
	}

	public String getTime() {
		return time;
	}

	public void setStime(int i)
    {
    	this.stime = i;
    }
	/**
	 * getLong, getInt and getString throw JSONException on a missing key or wrong type. The catch
	 * only prints it, so fields read before the failing key keep their values and later ones keep
	 * their defaults. This variant takes the name from "user", and an empty name becomes the fixed
	 * default "暂无".
	 */
	public FeedItem(JSONObject jsonObj)
	{
		try {
			this.id = jsonObj.getLong("id");
			this.lid = jsonObj.getInt("lid");
			this.sound = jsonObj.getString("sound");
			this.text = jsonObj.getString("text");
			this.stime = jsonObj.getInt("stime"); 
			this.ssize = jsonObj.getInt("ssize");
			this.pic = jsonObj.getString("pic");
			this.time = jsonObj.getString("time");
			this.sbh = jsonObj.getString("sbh");
			resolveLocalPath(this.sound);
			this.username = jsonObj.getString("user");
			if("".equals(this.username))
			{
				this.username = "暂无";
			}
			this.zan = jsonObj.getInt("zan");
			this.pinglun = jsonObj.getInt("pinglun");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public int getFlag() {
		return flag;
	}

	/**
	 * Variant for typed list rows: it also reads type and tag2, takes the name from "username"
	 * instead of "user", and stores the caller's list position.
	 */
	public FeedItem(JSONObject jsonObj,int pos)
    {
      try
    {
    	this.type = jsonObj.getInt("type");
      this.id = jsonObj.getLong("id");
      this.lid = jsonObj.getInt("lid");
      this.sound = jsonObj.getString("sound");
      this.text = jsonObj.getString("text");
      resolveLocalPath(this.sound);
      this.time = jsonObj.getString("time");
      this.stime = jsonObj.getInt("stime"); 
      this.ssize = jsonObj.getInt("ssize");
      this.username = jsonObj.getString("username");
      if("".equals(this.username))
	{
		this.username = "暂无";
	}
      this.pinglun = jsonObj.getInt("pinglun");
      this.pic = jsonObj.getString("pic");
      this.position=pos;
      this.tag2=jsonObj.getInt("tag2");
      this.zan = jsonObj.getInt("zan");
      this.sbh = jsonObj.getString("sbh");
      Log.i("zan","" + zan + "------------");
    }
      catch (JSONException e)
      {
		e.printStackTrace();
      }
    }
	public int getZan() {
		return zan;
	}
	/**
	 * With user "", the name is taken from JSON "user" as it is; otherwise the given user is used.
	 * This variant reads no time, sbh or tag2.
	 */
	public FeedItem(JSONObject jsonObj,int pos,String user)
    {
      try
    {
      this.type = jsonObj.getInt("type");
      this.id = jsonObj.getLong("id");
      this.lid = jsonObj.getInt("lid");
      this.sound = jsonObj.getString("sound");
      this.text = jsonObj.getString("text");
      this.pic = jsonObj.getString("pic");
      this.stime = jsonObj.getInt("stime"); 
      this.ssize = jsonObj.getInt("ssize");
      this.position=pos;
      this.zan = jsonObj.getInt("zan");
      resolveLocalPath(this.sound);
      this.pinglun = jsonObj.getInt("pinglun");
      if(user.equals(""))
      {
      this.username = jsonObj.getString("user");
      }else{
      this.username = user;
      if("".equals(this.username))
	{
		this.username = "暂无";
	}}
      }
      catch (JSONException e)
      {
		e.printStackTrace();
      }
    }
	/**
	 * Smallest JSON variant: lid keeps 1, username keeps "", and type, sbh and tag2 keep their
	 * defaults.
	 */
	public FeedItem(JSONObject jsonObj,int pos,int tag)
    {
      try
    {
      this.time = jsonObj.getString("time");
      this.id = jsonObj.getLong("id");
      this.sound = jsonObj.getString("sound");
      resolveLocalPath(this.sound);
      this.text = jsonObj.getString("text");
      this.stime = jsonObj.getInt("stime"); 
      this.ssize = jsonObj.getInt("ssize");
      this.position=pos;    
      this.zan = jsonObj.getInt("zan");
      this.pic = jsonObj.getString("pic");
      this.pinglun = jsonObj.getInt("pinglun");
    }
      catch (JSONException e)
      {
		e.printStackTrace();
      }
    }
	/**
	 * Builds an item from values, with time but no sbh. resolveLocalPath runs last, after sound is
	 * set.
	 */
	public FeedItem(long id,int lid,String sound,String text,int tag2,int ssize,int stime,int pos,String user,int zan,String pic,int pinglun,String time)
    {
		this.id=id;
		this.lid = lid; 
		this.sound = sound;
		this.text = text;
	    this.tag2 = tag2;
	    this.ssize = ssize;
	    this.stime = stime;
	    this.position=pos;
	    this.zan = zan;
	    this.username = user;
	    if("".equals(this.username))
		{
			this.username = "暂无";
		}
	    this.pic=pic;
	    this.pinglun=pinglun;
	    this.time=time;
	    resolveLocalPath(this.sound);
    }
	/**
	 * Same as above, but with sbh instead of time. VoiceRecorder passes sound "", so
	 * resolveLocalPath leaves localPath for setLocalPath to fill.
	 */
	public FeedItem(long id,int lid,String sound,String text,int tag2,int ssize,int stime,int pos,String user,int zan,String pic,String sbh,int pinglun)
    {
		this.id=id;
		this.lid = lid; 
		this.sound = sound;
		this.text = text;
	    this.tag2 = tag2;
	    this.ssize = ssize;
	    this.stime = stime;
	    this.position=pos;
	    this.zan = zan;
	    this.username = user;
	    if("".equals(this.username))
		{
			this.username = "暂无";
		}
	    this.pic=pic;
	    this.pinglun=pinglun;
	    this.sbh=sbh;
	    resolveLocalPath(this.sound);
    }
	/**
	 * For user lists. Category "fujin" reads "uptime" as the time, "guanzhu" reads "time", and any
	 * other category leaves time "". flag and juli are read in every case, and category must be
	 * non-null.
	 */
	public FeedItem(JSONObject jsonObj,String category)
	{
		try
    {
		this.pic = jsonObj.getString("pic");
		this.sbh = jsonObj.getString("sbh");
		this.username = jsonObj.getString("username");
		if(category.equals("fujin"))
		{
			this.time = jsonObj.getString("uptime");
		}else if(category.equals("guanzhu"))
		{
			this.time = jsonObj.getString("time");
			Log.i("-----------",jsonObj.getInt("flag")+"--------");
		}
		this.flag = jsonObj.getInt("flag");
		this.juli = jsonObj.getInt("juli");
    }
      catch (JSONException e)
      {
		e.printStackTrace();
      }
	}

	public long getId() {
		return id;
	}
	
	public int getLid() {
		return lid;
	}
	public String getSound() {
		return sound;
	}
	public String getText() {
		return text;
	}
	
	public int getTag2() {
		return tag2;
	}
	
	public int getSsize() {
		return ssize;
	}
	public int getStime() {
		return stime;
	}
	public String getPic() {
		return pic;
	}
	public String getLocalPath() {
		return localPath;
	}
	public int getPosition() {
		return position;
	}
	public int getType() {
		return type;
	}
	public String getUsername() {
		return username;
	}
	
		
}
