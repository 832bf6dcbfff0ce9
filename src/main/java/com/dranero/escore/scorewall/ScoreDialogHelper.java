/*
 * Builds and shows two full-screen dialogs in code: a web page describing score rewards, and a
 * feedback form with a text area, an email field and a submit button. The feedback dialog is kept
 * in the dialog field so FeedbackSubmitTask can close it after a successful send; the description
 * dialog is held only locally. Both builders catch any exception, print it and show nothing.
 */
package com.dranero.escore.scorewall;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranero.escore.sdk.res.DrawableUtil;
import com.dranero.escore.sdk.util.DensityUtil;
import com.dranero.escore.sdk.model.SignInfo;

public class ScoreDialogHelper {
    /**
     * Created on the first call to getInstance and reused on every later call.
     */
    private static ScoreDialogHelper instance;
    /**
     * Replaced on each showFeedbackDialog call, so only the latest feedback dialog can be closed
     * through it.
     */
    Dialog dialog;
    private final Handler handler = new Handler();

    public static ScoreDialogHelper getInstance() {
        if (instance == null) {
            instance = new ScoreDialogHelper();
        }
        return instance;
    }


    /**
     * The page address is the escore.server system property, or a built-in default, with
     * common/getScoreDesc.do appended. The property value must therefore end with a slash for the
     * path to join correctly.
     */
    public void showScoreDesc(Activity activity  ) {
        try {
            // Theme_NoTitleBar removes the window title, so the custom title view sits at the top.
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar);

            LinearLayout root = new LinearLayout(activity);
            root.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(-1, -1);
            root.setLayoutParams(lp);
            root.setOrientation(LinearLayout.VERTICAL);

            TextView title = new TextView(activity);
            LayoutParams titlelp = new LayoutParams(-1, -2);
            title.setLayoutParams(titlelp);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
            title.setPadding(0, 10, 0, 10);
            title.setText("赠送积分说明");
            title.setTextColor(Color.WHITE);
            title.setBackgroundDrawable(DrawableUtil.titleBackground);

            WebView webView = new WebView(activity);
            webView.setLayoutParams(new LayoutParams(-1, -1));
            // Links inside the page load in this same WebView through DescWebViewClient, and
            // JavaScript is enabled for the page.
            webView.setWebViewClient(new DescWebViewClient(this));
            webView.getSettings().setJavaScriptEnabled(true);//支持js
            webView.loadUrl(System.getProperty("escore.server", "http://sdk.scorewall.example/EScore_Service/") + "common/getScoreDesc.do");

            root.addView(title, 0);
            root.addView(webView, 1);
            dialog.setContentView(root);
            // The dialog is still built, but it is not shown when the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The form is built and shown only when detailEntity is non-null. Otherwise the dialog field
     * is still replaced, by an empty dialog that is never shown.
     */
    public void showFeedbackDialog(Activity activity, SignInfo detailEntity) {
        try {
            dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar);
            if (detailEntity != null) {
                LayoutParams dialogContentsLP = new LayoutParams(-1, -1);
                ScrollView dialogContentScrollView = new ScrollView(activity);
                dialogContentScrollView.setBackgroundDrawable(DrawableUtil.getDrawable("detail_content_background.png"));
                dialogContentScrollView.setLayoutParams(dialogContentsLP);

                LinearLayout root = new LinearLayout(activity);
                root.setGravity(Gravity.CENTER_HORIZONTAL);
                LayoutParams lp = new LayoutParams(-1, -1);
                root.setLayoutParams(lp);
                root.setOrientation(LinearLayout.VERTICAL);

                TextView title = new TextView(activity);
                LayoutParams titlelp = new LayoutParams(-1, -2);
                title.setLayoutParams(titlelp);
                title.setGravity(Gravity.CENTER_HORIZONTAL);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
                title.getPaint().setFakeBoldText(true);
                title.setPadding(0, 10, 0, 10);
                title.setText("问题反馈");
                // Set after setLayoutParams on the same params object, so the 20 pixel margin
                // still applies when layout reads it.
                titlelp.bottomMargin = 20;
                title.setTextColor(Color.WHITE);
                title.setBackgroundDrawable(DrawableUtil.titleBackground);


                EditText suggestionDetailEditText = new EditText(activity);
                // The width is the display width in pixels minus 10, for example 710 on a 720
                // pixel wide screen.
                LayoutParams viewContentlp = new LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth()-10, -1);


                suggestionDetailEditText.setLayoutParams(viewContentlp);
                suggestionDetailEditText.setTextColor(Color.GRAY);
                suggestionDetailEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
                suggestionDetailEditText.setHint("请输入您的反馈意见");
                suggestionDetailEditText.setGravity(Gravity.TOP);
                // Ten lines plus ten max lines fix the text area at ten rows. The 100 character
                // LengthFilter caps the input, and FeedbackTextWatcher warns when the cap is
                // reached.
                suggestionDetailEditText.setLines(10);
                suggestionDetailEditText.setBackgroundColor(Color.WHITE);
                suggestionDetailEditText.setMaxLines(10);
                suggestionDetailEditText.setFilters(new InputFilter[]{new LengthFilter(100)});
                suggestionDetailEditText.addTextChangedListener(new FeedbackTextWatcher(this,activity));

                EditText suggestionEmailEditText = new EditText(activity);
                lp = new LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth()-10, -1);
                suggestionEmailEditText.setLayoutParams(lp);
                suggestionEmailEditText.setTextColor(Color.GRAY);
                suggestionEmailEditText.setGravity(Gravity.CENTER_VERTICAL);
                suggestionEmailEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
                suggestionEmailEditText.setPadding(10,  0, 10,  0);
                // These margins are set after the params are attached; they still apply because
                // layout reads the same object later.
                lp.setMargins(0, 10,  0, 10);
                suggestionEmailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                suggestionEmailEditText.setHint("请输入您的邮箱");
                suggestionEmailEditText.setSingleLine(true);
                suggestionEmailEditText.setHeight(DensityUtil.dipToPx(activity, 40F));
                suggestionEmailEditText.setBackgroundColor(Color.WHITE);
                // Email input is capped at 20 characters, and EmailTextWatcher warns when the cap
                // is reached.
                suggestionEmailEditText.setFilters(new InputFilter[]{new LengthFilter(20)});
                suggestionEmailEditText.addTextChangedListener(new EmailTextWatcher(this,activity));


                Button button = new Button(activity);
                LayoutParams buttonlp = new LayoutParams(-1, -2);
                buttonlp.bottomMargin = DensityUtil.dipToPx(activity, 12F);
                button.setLayoutParams(buttonlp);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F);
                button.setText("提交反馈");
                // The listener holds both fields and reads their text only when tapped, so it sees
                // whatever was typed at submit time.
                button.setOnClickListener(new FeedbackSubmitListener(this,suggestionDetailEditText, suggestionEmailEditText, activity ));


                // Child indexes 0 to 3 fix the top-to-bottom order: title, text area, email,
                // button.
                root.addView(title, 0);
                root.addView(suggestionDetailEditText, 1);
                root.addView(suggestionEmailEditText, 2);
                root.addView(button, 3);
                // The ScrollView wraps the form so it can still scroll when the keyboard or a
                // small screen leaves too little room.
                dialogContentScrollView.addView(root);
                dialog.setContentView(dialogContentScrollView);

                // As with the description dialog, the dialog is not shown over a finishing
                // activity.
                if (activity != null && !activity.isFinishing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
