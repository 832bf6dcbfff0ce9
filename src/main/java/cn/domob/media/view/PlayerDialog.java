package cn.domob.media.view;

import android.content.Context;

import cn.domob.ad.video.AdActionListener;
import cn.domob.ad.video.ImpressionListener;
import cn.domob.ad.video.VideoPlayerActivity;

import org.json.JSONObject;

/**
 * Builds the player for a local video file and hands it to the action listener, which shows it.
 */
public class PlayerDialog {
	private Context context;
	private String path;
	private int width;
	private int height;
	private int minTime;
	private JSONObject video;
	private AdActionListener listener;
	private int closeDelay;

	/**
	 * @param width, height the video's size until it is known
	 * @param minTime position in ms after which the impression counts
	 * @param closeDelay ms before the delayed close button shows
	 */
	public PlayerDialog(Context context, String path, int width, int height, int minTime,
			JSONObject video, AdActionListener listener, int closeDelay) {
		this.context = context;
		this.path = path;
		this.width = width;
		this.height = height;
		this.minTime = minTime;
		this.video = video;
		this.listener = listener;
		this.closeDelay = closeDelay;
	}

	/**
	 * @param markers positions in ms reported through the impression listener
	 */
	public void show(long[] markers, ImpressionListener impressionListener) {
		VideoPlayerActivity player = new VideoPlayerActivity(context, path, width, height, minTime,
				video, listener, closeDelay, markers, impressionListener);
		listener.onReady(player);
	}
}
