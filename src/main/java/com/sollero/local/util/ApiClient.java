/*
 * Wraps each server script in a static method that fills a RequestParams and sends it through one
 * shared AsyncHttpClient, so every request gets the same client settings, including the timeout
 * from initTimeout. Each URL is base() plus a script name, and because base() is re-read per call,
 * a changed system property applies from the next request. Many methods add the device ID from
 * AppState.telephonyManager after checking that the manager is non-null, and in most methods the
 * ID too. Several also read location and bound-account data from PrefUtils. Replies arrive
 * asynchronously through the handler the caller passes, while fire-and-forget calls supply their
 * own.
 */
package com.sollero.local.util;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class ApiClient {
	/**
	 * Private and used by every method here, so the 10-second timeout set in initTimeout applies
	 * to all of them.
	 */
	private static AsyncHttpClient httpClient = new AsyncHttpClient();

	// The server's base address, read on every call; the system property "sollero.api" overrides it.
	static String base() {
		return System.getProperty("sollero.api", "http://api.echovoice.example:8080/dp/");
	}

	//获取首页类别
	public static void getCategoryPage(int paramInt, int paramInt2, JsonHttpResponseHandler paramHttpResponseHandler)
	{
		// Both numbers go into the GET query as decimal strings; for example, type 3 and page 2
		// give type=3 and page=2.
		RequestParams requestParams = new RequestParams();
		requestParams.put("type", String.valueOf(paramInt));
		requestParams.put("page", String.valueOf(paramInt2));
		httpClient.get(base() + "fenlei.php", requestParams,
				paramHttpResponseHandler);
	}

	//举报某内容
	public static void reportComplaint(int paramInt, long paramLong,
			JsonHttpResponseHandler paramJsonHttpResponseHandler) {
		RequestParams requestParams = new RequestParams();
		// Without a device ID the report still goes out, carrying only text, which is the number
		// given, and zid.
		if ((AppState.telephonyManager != null) && (AppState.telephonyManager.getDeviceId() != null))
			requestParams.put("sbh", String.valueOf(AppState.telephonyManager
					.getDeviceId()));
		requestParams.put("text", String.valueOf(paramInt));
		requestParams.put("zid", String.valueOf(paramLong));
		httpClient.post(base() + "jubao.php", requestParams,
				paramJsonHttpResponseHandler);
	}

	//获取头条
	public static void getHeadlines(int paramInt,
			JsonHttpResponseHandler paramJsonHttpResponseHandler) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("page", String.valueOf(paramInt));
		httpClient.get(base() + "toutiao.php", requestParams,
				paramJsonHttpResponseHandler);
	}

	//获取个人作品
	public static void getPersonalWorks(long paramLong, int paramInt,
			String paramString, JsonHttpResponseHandler paramJsonHttpResponseHandler) {
		RequestParams requestParams = new RequestParams();
		// A page of -1 sends only the device ID, when known, and no page. Any other page sends
		// that page plus the given sbh string, or the numeric zid when the string is null or
		// empty. For example, (42, 2, "") sends zid=42 and page=2, while (42, 2, "abc") sends
		// sbh=abc and page=2.
		if (paramInt != -1) {
			if (paramString == null || "".equals(paramString))
				requestParams.put("zid", String.valueOf(paramLong));
			else
				requestParams.put("sbh", paramString);
			requestParams.put("page", String.valueOf(paramInt));
		} else if ((AppState.telephonyManager != null)
				&& (AppState.telephonyManager.getDeviceId() != null)) {
			requestParams.put("sbh", String.valueOf(AppState.telephonyManager
					.getDeviceId()));
		}
		httpClient.post(base() + "grzy.php", requestParams,
				paramJsonHttpResponseHandler);
	}

	//详情
	public static void getHeadlineDetail(long objectId, JsonHttpResponseHandler jsonHandler) {
		// Shares toutiao.php with getHeadlines, but posts an id instead of putting a page in a GET
		// query.
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(objectId));
		httpClient.post(base() + "toutiao.php", params,
				jsonHandler);

	}

	//消息点赞和访问赞
	public static void likeMessage(long objectId, String action,
			JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// action must not be null; "see" sends the id as seeid and every other value sends it as
		// id, with the device ID added in both cases when present.
		if (action.equals("see"))
			params.put("seeid", String.valueOf(objectId));
		else
			params.put("id", String.valueOf(objectId));

		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		httpClient.post(base() + "message_zan.php", params,
				handler);
	}

	//更新用户名跟社交平台名称
	public static void reportUsername(Context ctx) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		// The name is read with argument (b + 1) % 2 + 1 for binding id b, so an odd b gives 1 and
		// an even b gives 2; for example, b = 3 gives 4 % 2 + 1 = 1. postProfile makes the same
		// odd/even choice.
		if (PrefUtils.getBindingId(ctx) > 0) {
			
			params.put("name", PrefUtils.getWeiboName(ctx,
					(PrefUtils.getBindingId(ctx) + 1) % 2 + 1));
		}
		Log.i("-----------------", "aa");
		Log.i("------getLongtitude------", String.valueOf(PrefUtils.getLongitude(ctx)));
		Log.i("--------getLatitude------", String.valueOf(PrefUtils.getLatitude(ctx)));
		// Coordinates are sent as jingdu for longitude and weidu for latitude, the same keys
		// getNearbyList and trackEvent use.
		params.put("jingdu", String.valueOf(PrefUtils.getLongitude(ctx)));
		params.put("weidu", String.valueOf(PrefUtils.getLatitude(ctx)));
		// The Context overload lets the request be cancelled together with other requests made for
		// that Context; SilentJsonHandler discards whatever comes back.
		httpClient.post(ctx, base() + "username.php", params, new SilentJsonHandler());
	}

	//购买作品
	public static void buyItem(Context ctx, int lid, int zid, String token,
			JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null)
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		params.put("X", String.valueOf(lid));
		params.put("Z", String.valueOf(zid));
		params.put("jiaoyihao", token);
		httpClient.post(ctx, base() + "buy.php", params, handler);
	}

	//附近作品
	public static void getNearbyList(Context ctx, int para, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
			Log.i("------------", "ssss");
			Log.i("------sbh------", String.valueOf(String.valueOf(AppState.telephonyManager.getDeviceId())+"---"));
		}
		Log.i("------getLongtitude------", String.valueOf(PrefUtils.getLongitude(ctx)));
		Log.i("--------getLatitude------", String.valueOf(PrefUtils.getLatitude(ctx)));
		// Unlike reportUsername, this posts without a Context, so the request is not grouped under
		// one for cancellation.
		params.put("jingdu", String.valueOf(PrefUtils.getLongitude(ctx)));
		params.put("weidu", String.valueOf(PrefUtils.getLatitude(ctx)));
		params.put("page", String.valueOf(para));
		httpClient.post(base() + "fanwei.php", params, handler);
	}

	//分享
	public static void shareWork(Context ctx, long workId, String name) {
		RequestParams params = new RequestParams();
		params.put("zid", String.valueOf(workId));
		params.put("fx_pingtai", name);
		// A default JsonHttpResponseHandler is passed, so the caller gets no result and failures
		// are not reported back.
		httpClient.post(ctx, base() + "fenxiang.php", params,
				new JsonHttpResponseHandler());
	}

	//获取会员状态
	public static void getVipStatus(Context ctx,
			JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		httpClient.post(ctx, base() + "vip.php", params,
				handler);
	}

	/**
	 * item must be non-null; its id, type, getTag2 value, lid and public zan field are posted
	 * together with location and the device ID, and a default handler receives the reply.
	 */
	public static void trackEvent(Context ctx, FeedItem item) {
		RequestParams params = new RequestParams();
		params.put("jingdu", String.valueOf(PrefUtils.getLongitude(ctx)));
		params.put("weidu", String.valueOf(PrefUtils.getLatitude(ctx)));
		
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		params.put("zid", String.valueOf(item.getId()));
		params.put("type", String.valueOf(item.getType()));
		params.put("tag", String.valueOf(item.getTag2()));
		params.put("lid", String.valueOf(item.getLid()));
		params.put("zan", String.valueOf(item.zan));

		httpClient.post(ctx, base() + "tongji.php", params,
				new JsonHttpResponseHandler());
	}

	//获取或修改个人信息
	public static void postProfile(Context ctx, String action, long id,
			String bindingPlatform, String sbh, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("action", action);
		// action must not be null. "edit" uploads local profile data and ignores id and sbh; any
		// other action looks a profile up by sbh, or by id when sbh is null or empty.
		if (action.equals("edit")) {
			
			// Without a bound account (binding id 0 or less) no pic or name is sent; with one, an
			// even id reads argument 2 and an odd id reads argument 1, matching reportUsername.
			if (PrefUtils.getBindingId(ctx) > 0) {

				if (PrefUtils.getBindingId(ctx) % 2 == 0) {
					params.put("pic",
							PrefUtils.getWeiboPic(ctx, 2));
					params.put("name",
							PrefUtils.getWeiboName(ctx, 2));
				} else {
					params.put("pic",
							PrefUtils.getWeiboPic(ctx, 1));
					params.put("name",
							PrefUtils.getWeiboName(ctx, 1));
				}
			}
			// signature and backgroundId are taken from AppState, so the values sent are whatever
			// it holds at call time.
			params.put("qianming", AppState.signature);
			params.put("lid", String.valueOf(PrefUtils.getRegionId(ctx)));
			params.put("backpic", String.valueOf(AppState.backgroundId));
			params.put("bangding_pt", bindingPlatform);
			if (AppState.telephonyManager != null
					&& AppState.telephonyManager.getDeviceId() != null) {
				params.put("sbh",
						String.valueOf(AppState.telephonyManager.getDeviceId()));
			}
		} else {
			Log.i("---ss-------", String.valueOf(sbh)+"------------");
			if (sbh == null || "".equals(sbh)) {
				params.put("zid", String.valueOf(id));
			} else {
				params.put("sbh", sbh);
			}
			if (AppState.telephonyManager != null
					&& AppState.telephonyManager.getDeviceId() != null) {
				// The caller's own device ID goes as sbh2, which leaves sbh for the profile being
				// looked up.
				params.put("sbh2",
						String.valueOf(AppState.telephonyManager.getDeviceId()));
				Log.i("---ss-------", String.valueOf(String.valueOf(AppState.telephonyManager.getDeviceId())+"------------"));
			}
		}
		httpClient.post(base() + "grxx.php", params,
				handler);
	}

	//校验vip码
	public static void checkVipCode(Context ctx, String code,
			JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		params.put("vipcode", code);
		httpClient.post(ctx, base() + "vipcode.php", params,
				handler);
	}

	//获取网络时间
	public static void getTime(JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// Sends an empty query, so the reply depends only on the server.
		httpClient.get(base() + "time.php", params, handler);
	}

	//调用上传文件
	public static void uploadFile(RequestParams params,
			JsonHttpResponseHandler handler) {
		// The caller builds all parameters; nothing is added here.
		httpClient.post(base() + "upload.php", params, handler);
	}

	//搜索
	public static void search(String keyword, int page,
			JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("search", keyword);
		params.put("page", String.valueOf(page));
		httpClient.get(base() + "search.php", params, handler);
	}

	//发送聊天消息
	public static void sendChatMessage(String content, int type,
			String id, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sendsbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}

		params.put("type", String.valueOf(type));
		// Type 1 sends the receiver and the text, type 3 only the receiver, and any other type
		// neither, so content and id are then ignored.
		if (type == 1) {
			params.put("receivesbh", id);
			params.put("text", content);
		}
		if (type == 3) {
			params.put("receivesbh", id);
		}
		httpClient.post(base() + "singlechat.php", params, handler);
	}

	//提意见
	public static void sendFeedback(String content,
			JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		params.put("text", content);
		httpClient.post(base() + "fankui.php", params, handler);
	}

	//关注或被关注列表
	public static void getFollowList(String sbh1, String sbh2, int type, int page,
			JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// sbh1 and sbh2 must not be null. An empty sbh2 makes the current device sbhme if its ID
		// is known, and an empty sbh1 leaves sbhother out.
		if (sbh2.equals("")) {
			if (AppState.telephonyManager != null
					&& AppState.telephonyManager.getDeviceId() != null) {
				params.put("sbhme",
						String.valueOf(AppState.telephonyManager.getDeviceId()));
			}
		} else
			params.put("sbhme", sbh2);
		if (!sbh1.equals(""))
			params.put("sbhother", sbh1);
		params.put("type", String.valueOf(type));
		if (type != 1 || type != 4)
			params.put("page", String.valueOf(page));
		httpClient.get(base() + "guanzhu.php", params, handler);
	}

	/**
	 * Posts no parameters to the app/vipover.php path under base(), and VipOverResponseHandler
	 * receives the reply.
	 */
	public static void submitVipOver() {
		httpClient.post(base() + "app/vipover.php",
				new VipOverResponseHandler());
	}

	//地区搜索
	public static void searchByRegion(int lid, int page,
			JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("lid", String.valueOf(lid));
		params.put("page", String.valueOf(page));
		// Shares search.php with search, sending lid where search sends a keyword.
		httpClient.get(base() + "search.php", params, handler);
	}

	//获取任务完成情况
	public static void getDailyTask(int taskId, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		// A taskId of 0 omits renwu, so the request carries only the device ID, if any.
		if (taskId != 0) {
			params.put("renwu", String.valueOf(taskId));
			
		}
		httpClient.post(base() + "mrrw.php", params, handler);
	}

	//获取指定id的消息
	public static void getMessage(long messageId, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("messageid", String.valueOf(messageId));
		httpClient.get(base() + "getmessage.php", params,
				handler);
	}

	//检查版本号
	public static void checkUpdate(JsonHttpResponseHandler handler) {
		// Uses the overload without parameters, so the request has no query.
		httpClient.get(base() + "gengxin.php", handler);
	}

	//提交评论
	public static void postComment(RequestParams params,
			JsonHttpResponseHandler handler) {
		// Posts caller-built parameters to the same pinglun.php that postCommentById sends a
		// single id to.
		httpClient.post(base() + "pinglun.php", params,
				handler);
	}

	//设定第三方平台
	public static void setPlatform(String token, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		params.put("pingtai", token);
		httpClient.post(base() + "pingtai.php", params, handler);
	}

	//获取消息点赞列表
	public static void getLikeMessages(int page, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
			Log.i("-----------", String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		params.put("page", String.valueOf(page));
		httpClient.get(base() + "listallmessagezan.php", params,
				handler);
	}

	//获取评论
	public static void postCommentById(long id, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));
		httpClient.post(base() + "pinglun.php", params, handler);
	}

	//获取推荐
	public static void getRecommended(JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		httpClient.get(base() + "reci.php", params, handler);
	}

	//获取个人信息
	public static void getProfile(String action, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// Sends the action with the device ID to grxx.php, the script postProfile also uses.
		params.put("action", action);
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
			Log.i("--sbhsbhsbhsbhsbhsbsbhsbs--", String.valueOf(AppState.telephonyManager.getDeviceId())+"---");
		}
		httpClient.post(base() + "grxx.php", params, handler);

	}

	/**
	 * Posts zdk unchanged, with the device ID when known.
	 */
	public static void setFixedCard(int zdk, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		params.put("zdk", String.valueOf(zdk));
		httpClient.post(base() + "zhidingka_action.php",
				params, handler);
	}

	public static void getCover(JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		httpClient.get(base() + "fengmian.php", params, handler);
	}

	/**
	 * Uses the same vip.php as getVipStatus, but adds yue and posts without a Context.
	 */
	public static void setVipPlan(int count, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		params.put("yue", String.valueOf(count));
		httpClient.post(base() + "vip.php", params, handler);
	}

	/**
	 * Posts jf as a decimal string, with the device ID when known.
	 */
	public static void changeScore(int jf, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (AppState.telephonyManager != null
				&& AppState.telephonyManager.getDeviceId() != null) {
			params.put("sbh",
					String.valueOf(AppState.telephonyManager.getDeviceId()));
		}
		params.put("jf", String.valueOf(jf));
		httpClient.post(base() + "jifen_action.php", params,
				handler);
	}

	/**
	 * Public array of four MIME type strings, including text/plain.
	 */
	public static String[] allowedAudioTypes = new String[] { "audio/AMR",
			"audio/mpeg", "audio/3gp", "text/plain" };

	public static void initTimeout() {
		// 10000 ms is 10 seconds; every method here shares this client, so all later requests use
		// this timeout.
		httpClient.setTimeout(10000);
	}
}
