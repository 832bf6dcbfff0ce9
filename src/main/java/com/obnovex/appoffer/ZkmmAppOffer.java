package com.obnovex.appoffer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Process-wide offer SDK entry point; one instance is kept, with publisher id and point store held
 * statically.
 */
public final class ZkmmAppOffer {

	private static ZkmmAppOffer instance = null;
	protected static String publisherId = "";
	protected static PointStore pointsManager = null;

	protected int maxShows = 100;

	volatile boolean initializing = false;
	OfferListener offerListener;

	final private void loadOffers(final Context context, final String pid) {
		new OfferLoadTask(this, context, pid).execute(new Void[0]);
	}

	/**
	 * A null context or an id that is not exactly 32 characters leaves the instance built but
	 * uninitialised, with publisherId unchanged.
	 */
	private ZkmmAppOffer(Context context, String pid) {
		if (context == null)
			return;
		if (pid == null || pid.length() != 32) {
			Log.e("Zkmm Offer SDK 2.0",
					"Incorrect Adwo_PID.  Should 32 [a-z,0-9] characters:  "
							+ pid);
			return;
		}
		publisherId = pid;
		OfferUtils.savePref("adwoPID", pid, context);

		String today = "";
		String recordDate = OfferUtils.readPref(context,
				"record_date");

		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		today = sdf.format(d);

		// initiate the max offer showing record
		if (recordDate == null || !today.equals(recordDate)) {
			OfferUtils.savePref("record_date", today, context);
			OfferUtils.savePref("maxshows_record", "1", context);
		}

		RequestBuilder.adwoKey = AdwoKey.getInstance(context);
		OfferUtils.displayMetrics = context.getResources().getDisplayMetrics();

		File f = new File(OfferUtils.storagePath);
		// The second check covers mkdirs failing; without the storage directory nothing further is
		// set up.
		if (!f.exists()) {
			f.mkdirs();
		}
		if (!f.exists()) {
			Log.e("Zkmm Offer SDK 2.0", "No external storage.");
			return;
		}

		// reads the static handlers; the values are unused
		Handler handler = AppOfferActivity.handler;
		Handler adwoHandler = ActionDispatcher.dispatchHandler;
		new Thread(new OfferInitRunnable(this,context)).start();

		if (OfferUtils.isSdkReady(context)) {
			if (pointsManager == null)
				pointsManager = PointStore.getInstance(context);
			Log.d("Zkmm Offer SDK 2.0", "init..." + pid);
			Log.d("Zkmm Offer SDK 2.0", "package:" + context.getPackageName());
		}
	}

	/**
	 * Get the instance of AppOffer.
	 * 
	 * @param context
	 *            Android Context
	 * @return Instance of {@link ZkmmAppOffer}.
	 */
	public final static ZkmmAppOffer getInstance(Context context,
			String publisherID) {
		// The class lock keeps two callers from building two instances; later calls ignore their
		// arguments.
		synchronized (ZkmmAppOffer.class) {
			if (instance == null){
					
				instance = new ZkmmAppOffer(context, publisherID);
				Log.d("Zkmm Offer SDK 2.0", "isEmulator():" + NetworkUtil.isEmulator());
			}
		}
		return instance;
	}

	/**
	 * Set the keywords for more precise target.
	 * 
	 * @param newKeywords
	 *            Array of {@link String} that contains user's interest.
	 */
	public static void setKeywords(String[] newKeywords) {
		if (newKeywords != null)
			OfferUtils.keywords = newKeywords;
	}

	/**
	 * Points the user has earned by performing offers.
	 */
	@Deprecated
	public int getOfferPoints() {
		if (pointsManager == null)
			return 0;
		else {
			return pointsManager.getTotalPoint();
		}
	}

	/**
	 * 
	 * Get the virtual currency that the total offer points are worth.
	 * 
	 * @param context
	 *            Android activity or application context <i>context</i>.
	 * @return virtual currency as <i>int</i>.
	 */
	public int getTotalOfferVirtualCurrency(Context context) {
		if (pointsManager == null)
			return 0;
		else {
			String ratio = OfferUtils
					.readPref(context, "tradeRatio");

			if (ratio != null) {
				// Points are scaled by the stored ratio, e.g. ratio 0.5 and 30 points gives 15.
				return (int) Math.round(Double.parseDouble(ratio)
						* pointsManager.getTotalPoint());
			}
			Logger.log("Failed to get virtual points.");
			return 0;
		}
	}

	/**
	 * 
	 * Consume virtual currency. The value in currency will be converted to
	 * points using the trade ratio.
	 * 
	 * @param context
	 *            Android activity <i>context</i>.
	 * @param currency
	 *            The amount of currency to be consumed.
	 * @return the requested amount, or 0 if no points were deducted.
	 */
	public int consumeVirtualCurrency(Context context, double currency) {
		if (context == null || pointsManager == null) {
			return 0;
		}

		String ratio = OfferUtils
				.readPref(context, "tradeRatio");

		if (ratio != null) {
			double realCurrency = Double.parseDouble(ratio);
			// Currency is turned back into points, e.g. 15 at ratio 0.5 gives 30; a result
			// rounding to 0 deducts nothing.
			int finalP = (int) Math.round(currency / realCurrency);
			if (finalP > 0) {
				if (pointsManager.deductPoints(finalP)) {
					Handler handler = AppOfferActivity.handler;
					if (handler != null) {
						Message m = handler.obtainMessage();
						m.what = 0;
						// handleMessage runs the refresh on the caller's thread at once instead of
						// queueing it.
						handler.handleMessage(m);
					}
					new Thread(new ConsumePointsTask(this,
							context, finalP))
							.start();
					return (int) currency;
				}
			}
			return 0;
		}
		Logger.log("Failed to get virtual ratio.");
		return 0;
	}

	/**
	 * Spend the user's points offers provide.
	 * 
	 * @param context
	 *            Android <i>context</i>.
	 * @return true if sufficient user's points, false if insufficient
	 **/
	@Deprecated
	public boolean spendOfferPoints(int p, Context context) {
		boolean result = false;
		if (context != null && pointsManager != null) {
			if (result = pointsManager.deductPoints(p)) {
				final Handler h = AppOfferActivity.handler;
				if (h != null) {
					Message m = h.obtainMessage();
					m.what = 0;
					AppOfferActivity.handler.handleMessage(m);
				}

				new Thread(new SpendPointsTask(this, context, p))
						.start();
			}
		}
		return result;
	}

	/**
	 * Destroy and free this instance.
	 */
	public void destroy() {
		// Only the static reference is cleared; publisherId and pointsManager stay set.
		instance = null;
	}
	
	public void setOfferListener(OfferListener listener){
		if(listener!=null){
			this.offerListener = listener;
		}
	}
	
	/**
	 * Load the offer list and open the offer page.
	 * 
	 * @param context
	 *            Android <i>context</i>.
	 * @return false if the context is null, the daily limit is reached or
	 *         offers are already loading
	 */
	public final boolean showOffer(Context context) {
		if (context == null)
			Logger.log("Context can not be null!");
		else {
			String szm = OfferUtils.readPref(context,"maxshows");
			if (szm != null) {
				// A stored limit replaces the default 100 and stays in the field for later calls.
				maxShows = Integer.decode(szm);
			}
			String tds = OfferUtils.readPref(context,"maxshows_record");
			// The counter is checked with "greater than", so shows keep going while it equals
			// maxShows.
			if(tds != null && Integer.decode(tds) > maxShows) {
				Log.e("Zkmm Offer SDK 2.0","Daily offer showing reaches the max amount permitted.");
			} else if (!initializing) {
				Logger.log("Try to initiate before show offer.");
				// This compares references, not contents; the empty default literal is what it
				// catches.
				if(publisherId!=""){
					loadOffers(context,publisherId);
				}
				// Returns true whether or not loading began, including when no publisher id is
				// set.
				return true;
			}
		}
		return false;
	}
}
