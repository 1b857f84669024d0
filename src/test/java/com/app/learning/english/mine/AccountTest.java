/*
 * Tests the sign-in and register screens, and UserManager on its own. Sign-in is opened the way
 * the app does it, through ActivityNavigator.openSignIn with request code 1001, and register
 * through the sign-in page's link. submit fills the account, password and confirmation fields in
 * that order, taps a button, idles the main looper and returns the newest toast, or null if the
 * tap showed none. Accounts created through UserManager.create().register are found by the pages
 * and by later create calls within the same test. userManagerCodes records each callback's code in
 * order and checks that the _l_e_user_config preferences keep no password as typed.
 */
package com.app.learning.english.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.mine.text.MaskPasswordTransformation;
import com.app.learning.english.mine.ui.RegisterActivity;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.services.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The toast both pages show when the agreement box is unchecked.
     */
    private static final String CONSENT = "请先阅读并同意《用户协议》和《隐私协议》~";

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs posted work, so any toast, finish or result is in place before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills account, password (and confirmation), taps the button, gives the toast shown. */
    private static String submit(Activity page, int button, String... texts) {
        // Resetting first means a null result shows that this very tap raised no toast.
        ShadowToast.reset();
        int[] fields = {R.id.et_account, R.id.et_pwd, R.id.et_sure_pwd};
        // Texts fill the fields in order, so two texts leave the confirmation field untouched,
        // which lets the sign-in page, without that field, use submit too.
        for (int i = 0; i < texts.length; i++) ((EditText) page.findViewById(fields[i])).setText(texts[i]);
        click(page, button);
        return ShadowToast.getTextOfLatestToast();
    }

    private static SignInActivity openSignIn() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Started for a result, so the page's result code can be read from its shadow after it
        // finishes.
        ActivityNavigator.getInstance().openSignIn(from, 1001);
        return Robolectric.buildActivity(SignInActivity.class, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void signInErrorsThenSuccess() {
        UserManager.create().register("amy", "secret", null);
        SignInActivity page = openSignIn();
        // An empty account stops sign-in with no toast at all.
        assertNull(submit(page, R.id.signin, "", "secret"));
        assertEquals("请输入密码~", submit(page, R.id.signin, "amy", ""));
        // An empty password toasts and moves the focus to the password field.
        assertTrue(page.findViewById(R.id.et_pwd).hasFocus());
        assertEquals("用户未注册，请您先注册~", submit(page, R.id.signin, "bob", "secret"));
        // An unknown account and a wrong password get different toasts, and neither finishes the
        // page or signs in.
        assertEquals("账户或密码错误，请检查您的账户和密码~", submit(page, R.id.signin, "amy", "wrong"));
        assertFalse(page.isFinishing());
        assertFalse(UserManager.create().isLoggedIn());

        // The eye shows, then hides the password; the agreement links open their pages.
        TextView password = page.findViewById(R.id.et_pwd);
        click(page, R.id.look_btn);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(page, R.id.look_btn);
        // The eye button toggles: the first tap shows the password plainly, the second masks it
        // again.
        assertTrue(password.getTransformationMethod() instanceof MaskPasswordTransformation);
        CharSequence masked = password.getTransformationMethod().getTransformation("secret", password);
        // For "secret", characters 1 to 3 of the masked text, taken with subSequence(1, 4), are
        // three asterisks.
        assertEquals("***", new StringBuilder(masked.subSequence(1, 4)).toString());
        Spanned license = (Spanned) ((TextView) page.findViewById(R.id.license)).getText();
        ClickableSpan[] links = license.getSpans(0, license.length(), ClickableSpan.class);
        // Both agreement links are expected to open their page without using the clicked view, so
        // null is passed.
        links[0].onClick(null);
        assertTrue(shadowOf(page).getNextStartedActivity().getBooleanExtra("_user_protocol", false));
        links[1].onClick(null);
        assertTrue(shadowOf(page).getNextStartedActivity().getBooleanExtra("_private_protocol", false));

        CheckBox agree = page.findViewById(R.id.cb_license);
        agree.setChecked(false);
        // With the box unchecked, even the right password gets only the consent toast.
        assertEquals(CONSENT, submit(page, R.id.signin, "amy", "secret"));
        assertFalse(page.isFinishing() || UserManager.create().isLoggedIn());
        agree.setChecked(true);
        assertNull(submit(page, R.id.signin, "amy", "secret"));
        // Success shows no toast, finishes the page with RESULT_OK and makes amy the current user.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("amy", UserManager.create().getCurrentUser().id);
    }

    @Test
    public void registerErrorsThenSuccessAndSignIn() {
        UserManager.create().register("amy", "secret", null);
        SignInActivity signIn = openSignIn();
        click(signIn, R.id.tv_register);
        Intent toRegister = shadowOf(signIn).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        // An empty account stops registration with no toast, as on sign-in.
        assertNull(submit(page, R.id.register, "", "a", "a"));
        assertEquals("密码不能为空，请输入~", submit(page, R.id.register, "bob", "", "a"));
        assertEquals("确认密码不能未空，请输入~", submit(page, R.id.register, "bob", "a", ""));
        // The checks run in order: empty password, empty confirmation, then a confirmation
        // differing from the password.
        assertEquals("确认密码输入有误，请重新输入~", submit(page, R.id.register, "bob", "a", "b"));
        // An existing account is refused whatever passwords are given.
        assertEquals("用户已注册,可密码直接登录~", submit(page, R.id.register, "amy", "a", "a"));
        assertFalse(page.isFinishing());
        // None of the refused attempts so far created bob.
        assertEquals("用户未注册，请您先注册~", submit(signIn, R.id.signin, "bob", "pw"));
        CheckBox agree = page.findViewById(R.id.cb_license);
        agree.setChecked(false);
        // An unchecked box blocks registration, and sign-in confirms that bob still does not
        // exist.
        assertEquals(CONSENT, submit(page, R.id.register, "bob", "pw", "pw"));
        assertFalse(page.isFinishing());
        assertEquals("用户未注册，请您先注册~", submit(signIn, R.id.signin, "bob", "pw"));

        agree.setChecked(true);
        assertEquals("注册成功~", submit(page, R.id.register, "bob", "pw", "pw"));
        // Success finishes the register page but does not sign bob in.
        assertTrue(page.isFinishing());
        assertFalse(UserManager.create().isLoggedIn());
        // The still-open sign-in page now accepts bob and returns RESULT_OK.
        assertNull(submit(signIn, R.id.signin, "bob", "pw"));
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
    }

    @Test
    public void userManagerCodes() {
        StringBuilder codes = new StringBuilder();
        // Records only each code, followed by a space.
        UserManager.ResultCallback note = (code, message) -> codes.append(code).append(' ');
        UserManager users = UserManager.create();
        // Trace: unknown login -1001, register 1, duplicate register -1001, wrong password -1002,
        // right password 1.
        users.login("amy", "pw", note);
        users.register("amy", "pw", note);
        users.register("amy", "other", note);
        users.login("amy", "other", note);
        assertFalse(users.isLoggedIn());
        users.login("amy", "pw", note);
        // The account is there when the register callback signs in with it.
        users.register("bob", "pw2", (code, message) -> users.login("bob", "pw2", note));
        assertEquals("-1001 1 -1001 -1002 1 1 ", codes.toString());

        // The new account got a name, profession, avatar and grade; signing in made it current.
        UserManager.User user = users.getCurrentUser();
        assertEquals("bob", user.id);
        assertTrue(user.name != null && user.profession != null && user.headImage.startsWith("http"));
        // The grade must lie in the range from 0 up to, but not including, MAX.
        assertTrue(user.grade.grade >= 0 && user.grade.grade < UserManager.User.Grade.MAX);

        // No password is kept as typed; an account saved with its password as typed still signs
        // in, and is then kept hashed.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("_l_e_user_config", Context.MODE_PRIVATE);
        // Writes an account whose password is stored as typed, under the key old, directly into
        // the user preferences.
        prefs.edit().putString("old", "{\"id\":\"old\",\"pwd\":\"pw3\"}").commit();
        codes.setLength(0);
        users.login("old", "pw3", note);
        users.login("old", "pw3", note);
        // Both logins with pw3 return 1, so the re-stored form still matches; pw2 gets -1002.
        users.login("old", "pw2", note);
        assertEquals("1 1 -1002 ", codes.toString());
        String stored = prefs.getAll().toString();
        // The whole preferences map, as text, contains neither password in quotes.
        assertFalse(stored.contains("\"pw2\"") || stored.contains("\"pw3\""));
    }
}
