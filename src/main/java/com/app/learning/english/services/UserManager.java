/*
 * Keeps user accounts in local preferences. register stores a new account record under its account
 * name; login checks a password against that record and then copies it into the current-user slot
 * that getCurrentUser, isLoggedIn and logout read and clear. Passwords are held as a salted PBKDF2
 * hash, and records saved with the plain password are converted on their first successful sign-in.
 * Records travel as Gson JSON through UserStore.
 */
package com.app.learning.english.services;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.util.PrefStore;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class UserManager {

    private static String[] headImageUrls = {
            "https://img.alicdn.com/imgextra/i3/791877623/O1CN01Pjo5Yo26BNq65XW5G_!!791877623.jpg_500x500.jpg",
            "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3876535482,3811402221&fm=11&gp=0.jpg",
            "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1078861629,3747050294&fm=26&gp=0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1604925837464&di=c0790833554040345c4d5f6fa0fdbbf2&imgtype=0&src=http%3A%2F%2Fa3.att.hudong.com%2F85%2F61%2F01200000231369115926134759885.jpg"
    };

    private String[] userNames = new String[]{"慕容云海", "天文", "打工人", "轮子", "南乔", "张小白", "du药"};

    private String[] professions = new String[]{"医生", "无业", "学生", "白领", "主播", "护士", "律师"};

    private UserStore store = new UserStore();

    /**
     * Each call makes a fresh manager with its own UserStore; only what the preferences hold
     * carries over between instances.
     */
    public static UserManager create() {
        return new UserManager();
    }

    public User getCurrentUser() {
        // fromJson yields a blank User, not null, when nothing is stored, so callers get an object
        // whose id is null.
        String userJson = store.getUserJson();
        return User.fromJson(userJson);
    }

    public void saveUser(User user) {
        String json = user.toString();
        store.saveUserJson(json);
    }

    public boolean isLoggedIn() {
        User user = getCurrentUser();
        if (user == null) {
            return false;
        }
        // Login state rests on a non-empty id alone; a blank User from fromJson has a null id and
        // counts as signed out.
        return !TextUtils.isEmpty(user.id);
    }

    public void logout() {
        store.clearUserJson();
    }

    private void createUser(String account, String password) {
        // 新用户随机分配头像、昵称、职业和等级
        User user = new User();
        // (int)(Math.random() * n) gives an index from 0 to n-1; with the 7 names, a draw of 0.99
        // gives 6.93, truncated to 6, the last one.
        user.headImage = headImageUrls[(int) (Math.random() * headImageUrls.length)];
        user.id = account;
        user.name = userNames[(int) (Math.random() * userNames.length)];
        setPassword(user, password);
        user.profession = professions[(int) (Math.random() * professions.length)];
        User.Grade grade = new User.Grade();
        // Grade lands in 0..59, since Math.random() stays below 1 and MAX is 60.
        grade.grade = (int) (Math.random() * User.Grade.MAX);
        user.grade = grade;
        // The record is keyed by the account name itself, in the same store as the "_user"
        // current-user key.
        store.saveUserFor(account, user);
    }

    /**
     * Keeps only a salted PBKDF2 hash of the password, never the password itself.
     */
    private static void setPassword(User user, String password) {
        // A fresh 16-byte salt per password makes equal passwords hash differently; Base64 without
        // wrapping stores it as 24 characters.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        user.salt = Base64.encodeToString(salt, Base64.NO_WRAP);
        user.pwd = hash(password, user.salt);
    }

    private static String hash(String password, String salt) {
        try {
            // 10000 PBKDF2-HMAC-SHA1 iterations give a 256-bit key, 32 bytes, stored as 44 Base64
            // characters; a missing algorithm surfaces as an unchecked IllegalStateException.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean isRegistered(String account) {
        return store.hasUserFor(account);
    }

    /**
     * Reports 1 on success, -1001 for an unknown account and -1002 for a wrong password; the
     * callback may be null and runs before login returns.
     */
    public void login(String account, String password, ResultCallback callback) {
        if (!isRegistered(account)) {
            if (callback != null) {
                callback.onResult(-1001, "用户未注册，请您先注册~");
            }
            return;
        }
        User user = store.getUserFor(account);
        // An account saved before passwords were hashed holds the password itself; it is hashed
        // on its first sign-in.
        if (user.salt == null && password.equals(user.pwd)) {
            setPassword(user, password);
            store.saveUserFor(account, user);
        }
        // A salt still null here means a legacy record whose plain password did not match, so it
        // fails; otherwise the typed password is rehashed with the stored salt and compared to
        // pwd.
        if (user.salt == null || !hash(password, user.salt).equals(user.pwd)) {
            if (callback != null) {
                callback.onResult(-1002, "账户或密码错误，请检查您的账户和密码~");
            }
        } else {
            // The account's record becomes the current user, which is what makes isLoggedIn true.
            saveUser(user);
            if (callback != null) {
                callback.onResult(1, "登录成功~");
            }
        }
    }

    public void register(String account, String password, ResultCallback callback) {
        if (isRegistered(account)) {
            if (callback != null) {
                callback.onResult(-1001, "用户已注册,可密码直接登录~");
            }
        } else {
            // The account is stored before the callback, so the caller can sign in from it.
            create().createUser(account, password);
            if (callback != null) {
                callback.onResult(1, "注册成功");
            }
        }
    }

    public interface ResultCallback {

        void onResult(int code, String message);

    }

    private class UserStore extends PrefStore {

        private final String userKey = "_user";

        private final String registerListKey = "_register_user_list";

        @Override
        protected String getStoreName() {
            return "_l_e_user_config";
        }

        public String getUserJson() {
            return getString(userKey);
        }

        public void saveUserJson(String value) {
            putString(userKey, value);
        }

        public void clearUserJson() {
            remove(userKey);
        }

        public void saveUserFor(String userName, User user) {
            putString(userName, user.toString());
        }

        /**
         * An account counts as registered when its key holds any non-empty JSON.
         */
        public boolean hasUserFor(String userName) {
            String json = getString(userName);
            return !TextUtils.isEmpty(json);
        }

        public User getUserFor(String userName) {
            String json = getString(userName);
            return User.fromJson(json);
        }

    }

    @Keep
    public static class User {

        public String id;

        /**
         * The password's hash, made with salt.
         */
        public String pwd;

        public String salt;

        public String headImage;

        public String name;

        public String profession;

        public Grade grade;

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * Empty input and JSON that Gson reads as null both come back as a blank User.
         */
        public static User fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return new User();
            }
            User user = new Gson().fromJson(json, new TypeToken<User>() {
            }.getType());
            if (user == null) {
                user = new User();
            }
            return user;
        }

        @Keep
        public static class Grade {

            /**
             * Exclusive upper bound for the grades drawn in createUser.
             */
            public static final int MAX = 60;

            public int grade;

        }

    }

}
