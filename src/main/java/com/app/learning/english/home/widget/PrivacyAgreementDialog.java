/*
 * Shows a modal privacy notice whose text contains two tappable agreement titles. show does
 * nothing unless PrivacyConfig allows the dialog. onCreate sets up a centred, title-less window,
 * and setupViews wires the buttons and links. Agreeing tells PrivacyConfig to hide the dialog and
 * then closes it. Cancelling closes it and notifies the optional listener. Back presses notify the
 * listener but leave the dialog open, and outside touches are ignored.
 */
package com.app.learning.english.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.services.PrivacyConfig;

public class PrivacyAgreementDialog extends Dialog {
    /**
     * onLinkClick receives an empty string in every call made here. onCancel comes either from the
     * cancel button, after the dialog is dismissed, or from the back key, while it is still
     * showing.
     */
    public interface PrivacyListener {
        void onLinkClick(String link);

        void onCancel();
    }

    public PrivacyAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            // Clears the window's default background, so only the content layout is drawn.
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.dialog_privacy_agreement_layout);
        setupViews();
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed and the dialog stays open. Only the key-up of a press calls
                // onCancel, and the repeatCount check keeps a held key from calling it repeatedly.
                if (isShowing() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (listener != null && event.getAction() == KeyEvent.ACTION_UP)
                        listener.onCancel();
                    return true;
                }
                return false;
            }
        });
    }

    private TextView contentView, submitButton, cancelButton;

    /**
     * Runs after setContentView, because the lookups search the content that call inflates.
     */
    private void setupViews() {
        contentView = findViewById(R.id.content);
        submitButton = findViewById(R.id.submit);
        cancelButton = findViewById(R.id.cancel_action);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not notified on this path.
                PrivacyConfig.getInstance().hidePrivacyDialog();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener is called with the dialog already closed.
                dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        // The two %s placeholders are filled in order with the user agreement title and then the
        // privacy policy title.
        String contentText = "1.安全可靠：我们竭尽全力通过合理有效的信息安全技术及管理流程，防止您的信息泄露、损毁、丢失。\n2.自主选择：我们为您提供便利的信息管理选项，以便您做出合适的选择，管理您的个人信息\n3.保护通信秘密：我们严格遵照%s和%s，保护您的通信秘密，为您提供安全的通信服务。\n4.合理必要：为了向您和其他用户提供更好的服务，我们仅收集必要的信息。\n5.清晰透明：我们努力使用简明易懂的表述，向您介绍隐私政策，以便您清晰地了解我们的信息处理方式。\n6.将隐私保护融入产品设计：我们在产品或服务开发的各个环节，综合法律、产品、设计等多方因素，融入隐私保护的理念。";
        String userAgreementTitle = "《用户使用协议》";
        String privacyPolicyTitle = "《用户隐私协议》";
        SpannableString ss = new SpannableString(String.format(contentText, userAgreementTitle, privacyPolicyTitle));
        // Each span's range comes from indexOf on the same formatted text, so it covers the first
        // occurrence of that title. For example, a title found at 50 covers 50 to 58, since each
        // title is 8 characters long.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.getInstance().openUserAgreement(getContext());
                if (listener != null)
                    listener.onLinkClick("");
            }

            // Not calling super skips ClickableSpan's default link colour and underline, so the
            // titles take their colour from the ForegroundColorSpans below.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, String.format(contentText, userAgreementTitle, privacyPolicyTitle).indexOf(userAgreementTitle),
                String.format(contentText, userAgreementTitle, privacyPolicyTitle).indexOf(userAgreementTitle) + userAgreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.getInstance().openPrivacyPolicy(getContext());
                if (listener != null)
                    listener.onLinkClick("");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, String.format(contentText, userAgreementTitle, privacyPolicyTitle).indexOf(privacyPolicyTitle),
                String.format(contentText, userAgreementTitle, privacyPolicyTitle).indexOf(privacyPolicyTitle) +
                        privacyPolicyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4E92E3")),
                String.format(contentText, userAgreementTitle, privacyPolicyTitle).indexOf(userAgreementTitle),
                String.format(contentText, userAgreementTitle, privacyPolicyTitle).indexOf(userAgreementTitle) +
                        userAgreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4E92E3")),
                String.format(contentText, userAgreementTitle, privacyPolicyTitle).indexOf(privacyPolicyTitle),
                String.format(contentText, userAgreementTitle, privacyPolicyTitle).indexOf(privacyPolicyTitle) +
                        privacyPolicyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(ss);
        contentView.setVerticalScrollBarEnabled(true);
        contentView.setTextSize(13);
        contentView.setLineSpacing(0, 1.2f);
        contentView.setTextColor(Color.parseColor("#3D4147"));
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void show() {
        // When PrivacyConfig says not to show it, the dialog is not shown at all and the window
        // size is not set.
        if (!PrivacyConfig.getInstance().shouldShowPrivacyDialog())
            return;
        super.show();
        if (getWindow() != null) {
            // Stretches the window to full width, with its height fitting the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The listener is optional; every use of it is null-checked.
     */
    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    private PrivacyListener listener;
}
