/*
 * Runs the sign-in screen, with account and password fields, an agreement checkbox and a link line
 * built the same way as on the registration screen. onClickSigin checks the account, the password
 * and the agreement box in that order, then calls UserManager.login. A positive code sets
 * RESULT_OK and finishes, so a caller that started this screen for a result can tell a completed
 * sign-in from leaving some other way, which keeps the default result. The register link opens
 * RegisterActivity on top of this screen, and the eye button switches the password between plain
 * and masked text.
 */
package com.app.learning.english.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.learning.english.R;
import com.app.learning.english.mine.text.MaskPasswordTransformation;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.util.KeyboardUtils;
import com.wg.common.util.StatusBarHelper;

/**
 * @描述：登录界面
 */
public class SignInActivity extends LearnBaseActivity {

    /**
     * 5 characters with its trailing space; the user agreement link starts at this offset.
     */
    private static final String PREFIX = "我已同意 ";

    @BindView(R.id.appBar) View appBar;
    @BindView(R.id.et_account) EditText etAccount;
    @BindView(R.id.et_pwd) EditText etPWD;
    @BindView(R.id.license) TextView tvLicense;
    @BindView(R.id.cb_license) CheckBox cbLicense;
    @BindView(R.id.clear_btn) ImageView ivClearBtn;
    @BindView(R.id.look_btn) ImageView lookBtn;
    /**
     * True while the password shows as plain text. Only onClickLookBtn flips it, and only when the
     * field is non-empty.
     */
    private boolean passwordVisible;

    @Override protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance().setLightMode(this, false);
        setupLicense();
    }

    private void setupLicense() {
        // Laid out as on the registration screen: 18 characters, with the user agreement link at 5
        // to 11 and the privacy link at 12 to 18, counted back from the end.
        SpannableString ss = new SpannableString(PREFIX + "《用户协议》" + "和" + "《隐私协议》");
        ss.setSpan(new UnderlineSpan(), PREFIX.length(), PREFIX.length() + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), ss.length() - "《隐私协议》".length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                ActivityNavigator.getInstance().openUserAgreement(SignInActivity.this);
            }
        }, PREFIX.length(), PREFIX.length() + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                ActivityNavigator.getInstance().openPrivacyPolicy(SignInActivity.this);
            }
        }, ss.length() - "《隐私协议》".length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Gray is applied across the whole string, links included.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#B9BABD")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvLicense.setHighlightColor(Color.TRANSPARENT);
        tvLicense.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvLicense.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override protected void applyStatusBarHeight(int height) {
        // The cast requires appBar's parent to be a ConstraintLayout. The top margin equal to the
        // status bar height keeps the bar below the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = height;
        appBar.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.tv_register)
    void onClickRegister() {
        // This is a plain startActivity, not for result. After RegisterActivity finishes on
        // success, this screen returns and the user still has to sign in.
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.signin)
    void onClickSigin() {
        // An empty account returns silently. An empty password shows a toast and opens the
        // keyboard on the password field. An unticked agreement box shows a toast.
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        String passwords = etPWD.getText().toString();
        if (TextUtils.isEmpty(passwords)) {
            Toast.makeText(this, "请输入密码~", Toast.LENGTH_SHORT).show();
            etAccount.clearFocus();
            // Focus is cleared from the account field first so that the keyboard opens on the
            // password field.
            KeyboardUtils.showKeyboard(etPWD);
            return;
        }
        if (!cbLicense.isChecked()) {
            Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》~", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when the account and password are non-empty and the box is ticked.
        UserManager.create().login(account, passwords, new UserManager.ResultCallback() {
            @Override public void onResult(int code, String msg) {
                // Positive codes mean success. Other codes show the callback's msg and leave the
                // screen open for another try.
                if (code > 0) {
                    finishWithResult();
                } else {
                    Toast.makeText(SignInActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void finishWithResult() {
        // RESULT_OK is set only here; any other exit keeps the default cancelled result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnTextChanged(R.id.et_account)
    void onAfterTextChanged(Editable editable) {
        String content = editable.toString();
        // The clear button shows only while the account field has text.
        ivClearBtn.setVisibility(!TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.clear_btn)
    void onClickClearBtn() {
        // Emptying the field fires the account watcher, which hides the clear button.
        etAccount.setText(null);
    }

    @OnClick(R.id.look_btn)
    void onClickLookBtn() {
        String pwd = etPWD.getText().toString();
        // An empty field is ignored without flipping passwordVisible, which keeps the flag and the
        // icon in step.
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            etPWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            lookBtn.setImageResource(R.mipmap.login_account_open);
        } else {
            etPWD.setTransformationMethod(new MaskPasswordTransformation());
            lookBtn.setImageResource(R.mipmap.login_account_close);
        }
        // The cursor is moved back to the end after the transformation changes, so further typing
        // appends.
        etPWD.setSelection(etPWD.getText().toString().length());
    }
}
