package com.app.learning.english.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills account, password (and confirmation), taps the button, gives the toast shown. */
    private static String submit(Activity page, int button, String... texts) {
        ShadowToast.reset();
        int[] fields = {R.id.et_account, R.id.et_pwd, R.id.et_sure_pwd};
        for (int i = 0; i < texts.length; i++) ((EditText) page.findViewById(fields[i])).setText(texts[i]);
        click(page, button);
        return ShadowToast.getTextOfLatestToast();
    }

    private static SignInActivity openSignIn() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.getInstance().openSignIn(from, 1001);
        return Robolectric.buildActivity(SignInActivity.class, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void signInErrorsThenSuccess() {
        UserManager.create().register("amy", "secret", null);
        SignInActivity page = openSignIn();
        assertNull(submit(page, R.id.signin, "", "secret"));
        assertEquals("请输入密码~", submit(page, R.id.signin, "amy", ""));
        assertTrue(page.findViewById(R.id.et_pwd).hasFocus());
        assertEquals("用户未注册，请您先注册~", submit(page, R.id.signin, "bob", "secret"));
        assertEquals("账户或密码错误，请检查您的账户和密码~", submit(page, R.id.signin, "amy", "wrong"));
        assertFalse(page.isFinishing());
        assertFalse(UserManager.create().isLoggedIn());

        // The eye shows, then hides the password; the agreement links open their pages.
        TextView password = page.findViewById(R.id.et_pwd);
        click(page, R.id.look_btn);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(page, R.id.look_btn);
        assertTrue(password.getTransformationMethod() instanceof MaskPasswordTransformation);
        Spanned license = (Spanned) ((TextView) page.findViewById(R.id.license)).getText();
        ClickableSpan[] links = license.getSpans(0, license.length(), ClickableSpan.class);
        links[0].onClick(null);
        assertTrue(shadowOf(page).getNextStartedActivity().getBooleanExtra("_user_protocol", false));
        links[1].onClick(null);
        assertTrue(shadowOf(page).getNextStartedActivity().getBooleanExtra("_private_protocol", false));

        assertNull(submit(page, R.id.signin, "amy", "secret"));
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
        assertNull(submit(page, R.id.register, "", "a", "a"));
        assertEquals("密码不能为空，请输入~", submit(page, R.id.register, "bob", "", "a"));
        assertEquals("确认密码不能未空，请输入~", submit(page, R.id.register, "bob", "a", ""));
        assertEquals("确认密码输入有误，请重新输入~", submit(page, R.id.register, "bob", "a", "b"));
        assertEquals("用户已注册,可密码直接登录~", submit(page, R.id.register, "amy", "a", "a"));
        assertFalse(page.isFinishing());
        assertEquals("用户未注册，请您先注册~", submit(signIn, R.id.signin, "bob", "pw"));

        assertEquals("注册成功~", submit(page, R.id.register, "bob", "pw", "pw"));
        assertTrue(page.isFinishing());
        assertFalse(UserManager.create().isLoggedIn());
        assertNull(submit(signIn, R.id.signin, "bob", "pw"));
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
    }

    @Test
    public void userManagerCodes() {
        StringBuilder codes = new StringBuilder();
        UserManager.ResultCallback note = (code, message) -> codes.append(code).append(' ');
        UserManager users = UserManager.create();
        users.login("amy", "pw", note);
        users.register("amy", "pw", note);
        users.register("amy", "other", note);
        users.login("amy", "other", note);
        assertFalse(users.isLoggedIn());
        users.login("amy", "pw", note);
        assertEquals("-1001 1 -1001 -1002 1 ", codes.toString());

        // The new account got a name, profession, avatar and grade; signing in made it current.
        UserManager.User user = users.getCurrentUser();
        assertEquals("amy/pw", user.id + "/" + user.pwd);
        assertTrue(user.name != null && user.profession != null && user.headImage.startsWith("http"));
        assertTrue(user.grade.grade >= 0 && user.grade.grade < UserManager.User.Grade.MAX);
    }
}
