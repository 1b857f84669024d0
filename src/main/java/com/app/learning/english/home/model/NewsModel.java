/*
 * Downloads a news list from a remote page whose body is JSON wrapped in artiList(...), and turns
 * it into News objects. loadNews unwraps the text and Gson parses it into Result. Result.toAllNews
 * maps each Awangning entry through toNews and drops entries without a docid. Any problem found
 * while parsing is thrown as a ResponseException. onFail maps that exception to error code -1 and
 * any other exception to -2.
 */
package com.app.learning.english.home.model;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.app.learning.english.home.contract.NewsContract.NewsLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.http.HttpClient;
import com.wg.common.http.callback.HttpCallback;
import com.wg.common.http.config.HttpConfig;
import com.wg.common.http.config.PathConfig;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.lifecycle.DefaultLifecycle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsModel implements NewsLoader {

    @Override
    public void loadNews(final Callback<List<News>> callback) {

        HttpClient.with(new DefaultLifecycle())
                .request(new NewsConfig())
                .execute(new HttpCallback<String>() {
                    // A body without the artiList( prefix is an unusable response.
                    @Override
                    public void onSucceed(String body) throws ResponseException {

                        // the response is wrapped as artiList(...)
                        if (body.startsWith("artiList(")) {
                            // Strips the prefix and then the last character, the closing
                            // parenthesis, so artiList({"k":1}) becomes {"k":1}.
                            body = body.replaceFirst("artiList\\(", "");
                            body = body.substring(0, body.length() - 1);
                            Log.d("NewsModel", "onSucceed: " + body);
                            // The TypeToken gives Gson the Result type. Gson returns null for an
                            // empty body, which the next check catches.
                            Type type = new TypeToken<Result>() {
                            }.getType();
                            Result result = new Gson().fromJson(body, type);
                            if (result == null)
                                throw new ResponseException("无数据");

                            // toAllNews is null when the BBM54PGAwangning key is absent and empty
                            // when no entry has a docid; both count as no data.
                            List<News> list = result.toAllNews();
                            if (list == null || list.isEmpty())
                                throw new ResponseException("无数据");

                            if (callback != null)
                                callback.onResult(list);
                        } else {
                            throw new ResponseException("无数据");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                        // -1 marks a ResponseException, such as those thrown in onSucceed; -2
                        // marks any other exception.
                        if (e instanceof ResponseException)
                            callback.onError(new ErrorInfo(-1, ""));
                        else
                            callback.onError(new ErrorInfo(-2, ""));
                    }
                });
    }

    private class NewsConfig implements HttpConfig, PathConfig {

        @Override
        public String getBaseUrl() {
            return "https://3g.163.com/";
        }

        @Override
        public String getPath() {
            return "touch/reconstruct/article/list/BBM54PGAwangning/0-10.html";
        }
    }

    @Keep
    private class Result {

        public List<Awangning> BBM54PGAwangning;

        public List<News> toAllNews() {

            if (BBM54PGAwangning == null)
                return null;

            List<News> newsList = new ArrayList<>();
            for (Awangning awangning : BBM54PGAwangning) {
                News news = awangning.toNews();
                if (news == null)
                    continue;

                newsList.add(news);
            }

            return newsList;
        }
    }

    @Keep
    private class Awangning {
        public String title;
        public String docid;
        public String imgsrc;
        public String ptime;
        public String digest;
        public String url;
        public String source;

        public News toNews() {

            // An entry without a docid cannot become a News, because docid becomes its id;
            // toAllNews skips it.
            if (TextUtils.isEmpty(docid))
                return null;

            News news = new News(docid);
            news.setTitle(title);
            news.setIcon(imgsrc);
            news.setUrl(url);
            news.setPtime(ptime);
            news.setDesc(digest);
            news.setSource(source);
            return news;
        }
    }
}
