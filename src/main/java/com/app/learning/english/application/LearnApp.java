/*
 * Runs once when the application process starts and sets up shared state. It reads the raw
 * language configuration text into a static field. It then hands one OkHttp client to HttpManager,
 * along with a base URL config, a context provider and a retry count of 3. The client's hostname
 * verifier rejects empty host names and any host in the block list, then hands everything else to
 * the platform's default verifier.
 */
package com.app.learning.english.application;

import android.text.TextUtils;

import com.app.learning.english.model.Language;
import com.app.learning.english.util.RawTextLoader;
import com.wg.common.BaseApplication;
import com.wg.common.http.ContextProvider;
import com.wg.common.http.HttpManager;
import com.wg.common.http.config.UrlConfig;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class LearnApp extends BaseApplication {

    /**
     * Hosts listed here fail verification before the default check runs; with the list empty,
     * every non-empty host name goes on to the default verifier.
     */
    private static String[] blockedHosts = new String[]{
    };
    public static String rawConfig;
    public static List<? extends Language> languages;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read before HttpManager is set up, so rawConfig is already filled when onCreate returns.
        rawConfig = RawTextLoader.getInstance().readLanguageConfig(this);
        //主用的HttpClient
        OkHttpClient client = new OkHttpClient.Builder()
                .hostnameVerifier(createHostnameVerifier())
                .build();
        // HttpManager takes its settings through chained calls, and init() is called last, after
        // the client, debug flag, URL config, context provider and retry count have all been set.
        HttpManager.with(client)
                .setDebug(false)
                .setUrlConfig(new BaseUrlConfig())
                .setContextProvider(new ContextProvider(this))
                .setRetryCount(3)
                .init();
    }

    /**
     * Each call returns a new verifier object; the block list is read on every verification, not
     * copied when the verifier is made.
     */
    public static final HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (TextUtils.isEmpty(hostname)) return false;
                if (Arrays.asList(blockedHosts).contains(hostname)) return false;
                // blocked hosts are rejected, everything else gets the standard check
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }


    /**
     * Supplies the base URL that HttpManager is configured with; the backup URL is an empty
     * string.
     */
    private class BaseUrlConfig implements UrlConfig {

        @Override
        public String getBaseUrl() {
            return "https://www.baidu.com/";
        }

        @Override
        public String getBackupUrl() {
            return "";
        }
    }
}
