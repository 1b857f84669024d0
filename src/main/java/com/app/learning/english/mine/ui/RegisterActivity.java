/*
 * Runs the sign-up screen, where the user enters an account, a password and its confirmation,
 * ticks the agreement box and taps register. onCreate builds the agreement line as a styled string
 * with two clickable links, which open the user agreement and privacy policy through
 * ActivityNavigator. onClickRegister checks the fields in a fixed order and only then passes the
 * account and password to UserManager.register. A positive result code shows a toast and finishes
 * the activity, and any other code shows the returned message. The two eye buttons switch their
 * password fields between plain and masked text, each tracked by its own flag.
 */
package com.app.learning.english.mine.ui;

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

/**
 * @描述：注册界面
 */
public class RegisterActivity extends LearnBaseActivity {

    /**
     * Leading text of the agreement line, whose length is the offset where the first link starts.
     * With its trailing space it is 5 characters, so in the 18-character line the user agreement
     * link covers indices 5 to 11.
     */
    private static final String PREFIX = "我已同意 ";

    /**
     * Top bar whose top margin applyStatusBarHeight sets from the status bar height.
     */
    @BindView(R.id.appBar) View appBar;
    @BindView(R.id.et_account) EditText etAccount;
    @BindView(R.id.et_pwd) EditText etPWD;
    @BindView(R.id.et_sure_pwd) EditText etSurePWD;
    @BindView(R.id.license) TextView tvLicense;
    @BindView(R.id.cb_license) CheckBox cbLicense;
    @BindView(R.id.look_btn) ImageView lookBtn;
    @BindView(R.id.look_sure_btn) ImageView lookSureBtn;
    @BindView(R.id.clear_btn) ImageView ivClearBtn;
    /**
     * True while the password field shows plain text. It starts false and only onClickLookBtn
     * flips it; surePasswordVisible does the same for the confirmation field through
     * onClickLookSureBtn.
     */
    private boolean passwordVisible;
    private boolean surePasswordVisible;

    @Override protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // setupLicense dereferences tvLicense, so the view fields must already be set by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setupLicense();
    }

    private void setupLicense() {
        // The privacy link's bounds are counted back from the end: 18 minus its 6 characters gives
        // 12 to 18. The user agreement bounds are counted forward from PREFIX, so both stay
        // correct if the joining word changes length.
        SpannableString ss = new SpannableString(PREFIX + "《用户协议》" + "和" + "《隐私协议》");
        ss.setSpan(new UnderlineSpan(), PREFIX.length(), PREFIX.length() + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), ss.length() - "《隐私协议》".length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each link range gets an underline and a ClickableSpan with the same bounds.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops a span from growing when text is inserted at its edges.
        ss.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                ActivityNavigator.getInstance().openUserAgreement(RegisterActivity.this);
            }
        }, PREFIX.length(), PREFIX.length() + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                ActivityNavigator.getInstance().openPrivacyPolicy(RegisterActivity.this);
            }
        }, ss.length() - "《隐私协议》".length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The gray span covers all 18 characters, including both link ranges.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#B9BABD")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight keeps a pressed link from being tinted.
        tvLicense.setHighlightColor(Color.TRANSPARENT);
        tvLicense.setText(ss);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // would show but not respond.
        tvLicense.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override protected void applyStatusBarHeight(int height) {
        // The cast requires appBar to sit inside a ConstraintLayout. Moving its top margin down by
        // the status bar height keeps it from being drawn under the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = height;
        appBar.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.register)
    void onClickRegister() {
        // Checks run in this order: account, password, confirmation, match, then the agreement
        // box. The first failure returns before any request. An empty account returns with no toast.
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        String passwords = etPWD.getText().toString();
        if (TextUtils.isEmpty(passwords)) {
            Toast.makeText(this, "密码不能为空，请输入~", Toast.LENGTH_SHORT).show();
            // Focus is cleared from the other fields first, so that focus and the keyboard land
            // only on the password field.
            etAccount.clearFocus();
            etSurePWD.clearFocus();
            KeyboardUtils.showKeyboard(etPWD);
            return;
        }
        String surePassword = etSurePWD.getText().toString();
        if (TextUtils.isEmpty(surePassword)) {
            Toast.makeText(this, "确认密码不能未空，请输入~", Toast.LENGTH_SHORT).show();
            etAccount.clearFocus();
            etPWD.clearFocus();
            KeyboardUtils.showKeyboard(etSurePWD);
            return;
        }
        // This is an exact String comparison, so a trailing space in only one field counts as a
        // mismatch.
        if (!passwords.equals(surePassword)) {
            Toast.makeText(this, "确认密码输入有误，请重新输入~", Toast.LENGTH_SHORT).show();
            etAccount.clearFocus();
            etPWD.clearFocus();
            KeyboardUtils.showKeyboard(etSurePWD);
            return;
        }
        if (!cbLicense.isChecked()) {
            Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》~", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the account and the first password are sent; the confirmation is used only by the
        // check above.
        UserManager.create().register(account, passwords, new UserManager.ResultCallback() {
            @Override public void onResult(int code, String msg) {
                // Any code above zero counts as success, while zero and negative codes show msg
                // and keep the screen open.
                if (code > 0) {
                    onRegisterSuccess();
                } else {
                    Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void onRegisterSuccess() {
        Toast.makeText(this, "注册成功~", Toast.LENGTH_SHORT).show();
        // Finishing returns to whatever started this screen. When it was opened from
        // SignInActivity.onClickRegister, that is the sign-in screen, and no sign-in happens here.
        finish();
    }

    @OnTextChanged(R.id.et_account)
    void onAfterTextChanged(Editable editable) {
        String content = editable.toString();
        // The clear button shows only while the account has text. Because onClickClearBtn empties
        // the field, this callback then hides the button again.
        ivClearBtn.setVisibility(!TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.clear_btn)
    void onClickClearBtn() {
        // setText(null) leaves the field empty and fires the account watcher, which hides the
        // clear button.
        etAccount.setText(null);
    }

    @OnClick(R.id.look_btn)
    void onClickLookBtn() {
        String pwd = etPWD.getText().toString();
        // An empty field is ignored without flipping the flag, which keeps the flag and the icon
        // in step.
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
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text and further typing appends.
        etPWD.setSelection(etPWD.getText().toString().length());
    }

    @OnClick(R.id.look_sure_btn)
    void onClickLookSureBtn() {
        String pwd = etSurePWD.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        surePasswordVisible = !surePasswordVisible;
        if (surePasswordVisible) {
            etSurePWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            lookSureBtn.setImageResource(R.mipmap.login_account_open);
        } else {
            etSurePWD.setTransformationMethod(new MaskPasswordTransformation());
            lookSureBtn.setImageResource(R.mipmap.login_account_close);
        }
        etSurePWD.setSelection(etSurePWD.getText().toString().length());
    }
}
