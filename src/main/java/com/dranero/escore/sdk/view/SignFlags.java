/*
 * Portrait detail screen for one ad entry. onCreate reads the entry, index, type and sign flags
 * from saved state or the launching intent, uses the static ScoreWallActivity list when no entry
 * was passed, and closes with a toast if it still has none. It then builds a title bar and a
 * container holding a loading view, and starts LoadRunnable; DetailHandler later swaps in a
 * SignDetailView and sets resumed. From then on, onResume relabels the buttons depending on
 * whether the ad's package is installed. adType and signIn are static, so every instance shares
 * them.
 */
package com.dranero.escore.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranero.escore.scorewall.ScoreWallActivity;
import com.dranero.escore.sdk.SignConfig;
import com.dranero.escore.sdk.loader.ImageLoader;
import com.dranero.escore.sdk.model.DetailInfo;
import com.dranero.escore.sdk.model.SignInfo;
import com.dranero.escore.sdk.model.SignStrings;
import com.dranero.escore.sdk.res.DrawableUtil;
import com.dranero.escore.sdk.util.AppInstallChecker;
import com.dranero.escore.sdk.util.DensityUtil;

public class SignFlags extends Activity {
    private TextView titleText;
    private RelativeLayout titleBar;
    Button backButton;
    private Button nextButton;
    private LoadingView loadingView;
    LinearLayout listContainer;
    SignDetailView contentView;
    /**
     * The entry being shown; the load, report, resume and save paths all read it.
     */
    SignInfo adInfo;
    /**
     * Written by LoadRunnable on a worker thread and read by DetailHandler on the main thread
     * after message 0.
     */
    DetailInfo adPage;
    /**
     * Position of adInfo in ScoreWallActivity.adList; NextClickListener increments it before
     * opening the next entry.
     */
    int adIndex;
    /**
     * Stays false until DetailHandler has added contentView, which keeps onResume away from a null
     * contentView.
     */
    boolean resumed = false;
    /**
     * 0 adds the next button and the install-reward title; any other value shows only the back
     * button and the recommendation title. Each onCreate overwrites this shared value.
     */
    public static int adType;
    public static int signIn;
    /**
     * Created during field initialization, so the Handler binds to the looper of the thread that
     * constructs the activity, which is the main thread.
     */
    public Handler handler = new DetailHandler(this);

    /**
     * Runs the detail fetch off the main thread; the result comes back through handler.
     */
    private void loadDetail() {
        new Thread(new LoadRunnable(this)).start();
    }

    /**
     * Builds a vertical root layout: a 38dp title bar holding back, the title and, for adType 0,
     * next; below it a white container that holds only the loading view. The -1 sizes mean match
     * parent.
     */
    private LinearLayout buildLayout() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Both title buttons are 55x24dp with an 18dp margin on their outer side; dipToPx converts
        // these sizes to pixels for this display.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(this, 55.0F), DensityUtil.dipToPx(this, 24.0F));
        backParams.leftMargin = DensityUtil.dipToPx(this, 18.0F);
        backButton = new Button(this);
        backButton.setLayoutParams(backParams);
        backButton.setPadding(DensityUtil.dipToPx(this, 3.0F), 0, 0, 0);
        backButton.setTextColor(Color.WHITE);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        backButton.setText(SignStrings.back);
        backButton.setGravity(Gravity.CENTER);
        backButton.setOnClickListener(new FinishClickListener(this));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleText = new TextView(this);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        titleText.getPaint().setFakeBoldText(true);
        titleText.setLayoutParams(titleParams);
        titleText.setShadowLayer(DensityUtil.dipToPx(this, 2.0F), DensityUtil.dipToPx(this, -1.0F), DensityUtil.dipToPx(this, -1.0F), Color.rgb(47, 48, 50));
        // nextButton is only created for adType 0, so in every other case it stays null and the
        // check below skips it.
        if (adType != 0) {
            titleText.setText("精品应用推荐");
        } else {
            RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(this, 55.0F), DensityUtil.dipToPx(this, 24.0F));
            nextParams.rightMargin = DensityUtil.dipToPx(this, 18.0F);
            nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            nextButton = new Button(this);
            nextButton.setLayoutParams(nextParams);
            nextButton.setPadding(0, 0, 0, DensityUtil.dipToPx(this, 3.0F));
            nextButton.setTextColor(Color.WHITE);
            nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
            nextButton.setText(SignStrings.nextPage);
            nextButton.setGravity(Gravity.CENTER);
            nextButton.setOnClickListener(new NextClickListener(this));
            titleText.setText("安装应用获得奖励");
        }

        titleBar = new RelativeLayout(this);
        LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(-1, DensityUtil.dipToPx(this, 38.0F));
        titleBar.setLayoutParams(titleBarParams);
        titleBar.addView(backButton);

        if (nextButton != null) {
            titleBar.addView(nextButton);
            // the "next" button reuses the back arrow image, rotated by 180 degrees
            Bitmap b = ((BitmapDrawable) DrawableUtil.getDrawable("detail_back.png")).getBitmap();
            Matrix m = new Matrix();
            m.preRotate(180);
            // createBitmap applies the rotation matrix to produce a new bitmap; passing true
            // filters it while it is transformed.
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            nextButton.setBackgroundDrawable(new BitmapDrawable(b));
        }

        // Needs titleBar and backButton, both of which are created above.
        applyBackground();
        // Added after the buttons, so the title spans the full width and is drawn over them, with
        // its text centered.
        titleBar.addView(titleText);
        titleBar.setGravity(Gravity.CENTER);
        linearLayout.addView(titleBar);
        loadingView = new LoadingView(this);
        listContainer = new LinearLayout(this);
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setBackgroundColor(Color.WHITE);
        listContainer.addView(loadingView);
        linearLayout.addView(listContainer);
        return linearLayout;
    }

    private void applyBackground() {
        titleBar.setBackgroundDrawable(DrawableUtil.titleBackground);
        backButton.setBackgroundDrawable(DrawableUtil.getDrawable("detail_back.png"));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A restored instance reads the same keys that onSaveInstanceState writes; a fresh
        // instance reads the intent extras instead.
        if (savedInstanceState != null) {
            adIndex = savedInstanceState.getInt("adIndex");
            adType = savedInstanceState.getInt("adType");
            adInfo = (SignInfo) savedInstanceState.getSerializable("wallInfo");
            // Example: extras with adIndex 2 and no wallInfo take the third entry of the static
            // list.
            if (adInfo == null && ScoreWallActivity.adList != null && ScoreWallActivity.adList.size() > 0) {
                adInfo = ScoreWallActivity.adList.get(adIndex);
            }
            // Defaults to 0 when the key is absent; it is stored in the static
            // SignConfig.signStatus, not on this instance.
            SignConfig.signStatus = savedInstanceState.getInt("sign_status", 0);
            signIn = savedInstanceState.getInt("isSignIn", 0);
        } else {
            Bundle extras = getIntent().getExtras();
            adIndex = extras.getInt("adIndex");
            adType = extras.getInt("adType");
            adInfo = (SignInfo) extras.getSerializable("wallInfo");
            if (adInfo == null && ScoreWallActivity.adList != null && ScoreWallActivity.adList.size() > 0) {
                adInfo = ScoreWallActivity.adList.get(adIndex);
            }
            SignConfig.signStatus = extras.getInt("sign_status", 0);
            signIn = extras.getInt("isSignIn", 0);
        }

        // Without an entry nothing can be loaded, so the screen closes with a server-busy toast
        // before any layout is built.
        if (adInfo == null) {
            Toast.makeText(this, "服务器忙....", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A failure while building the layout is logged and closes the screen; loadDetail only
        // runs after setContentView has succeeded.
        try {
            LinearLayout rootLayout = buildLayout();
            setContentView(rootLayout);
            loadDetail();
        } catch (Exception e) {
            Log.e("[ERR]", "onCreate: " + e);
            finish();
        }
    }

    protected void onDestroy() {
        // Releases the shared ImageLoader instance every time a detail screen is destroyed.
        ImageLoader.INSTANCE.release();
        try {
            finalize();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Does nothing until the detail has arrived. After that, installed apps get the open labels
     * and other apps get the download labels; both branches set the same backgrounds, and only the
     * download branch resets signButton's text color.
     */
    protected void onResume() {
        super.onResume();

        if (resumed) {
            if (AppInstallChecker.isInstalled(this, adInfo.packageName)) {
                contentView.signButton.setText(SignStrings.open);
                contentView.bigSignButton.setText(SignStrings.openNow);
                contentView.signButton.setBackgroundDrawable(DrawableUtil.getDrawable("wall_small_free_button.png"));
                contentView.bigSignButton.setBackgroundDrawable(DrawableUtil.getDrawable("detail_big_button.png"));
            } else {
                contentView.signButton.setText(SignStrings.download);
                contentView.signButton.setTextColor(Color.rgb(92, 90, 90));
                contentView.bigSignButton.setText(SignStrings.installNow);
                contentView.signButton.setBackgroundDrawable(DrawableUtil.getDrawable("wall_small_free_button.png"));
                contentView.bigSignButton.setBackgroundDrawable(DrawableUtil.getDrawable("detail_big_button.png"));
            }
        }
    }

    /**
     * Writes the five keys that onCreate reads back; adInfo is stored as a Serializable.
     */
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("wallInfo", adInfo);
        outState.putInt("adIndex", adIndex);
        outState.putInt("adType", adType);
        outState.putInt("sign_status", SignConfig.signStatus);
        outState.putInt("isSignIn", signIn);
        super.onSaveInstanceState(outState);
    }
}
