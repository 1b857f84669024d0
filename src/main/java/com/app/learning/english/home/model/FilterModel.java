/*
 * Loads filter categories and languages from a local Provider for the filter screen.
 * loadFilterItems defers the category read through a zero-second RxJava timer. start runs while
 * subscribing, and the read, onResult and stop run on the Android main thread after the timer
 * completes. loadLanguages runs synchronously and filters by category. Both methods create the
 * shared Provider on first use.
 */
package com.app.learning.english.home.model;

import android.text.TextUtils;

import com.app.learning.english.home.contract.FilterContract.FilterLoader;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.wg.common.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilterModel implements FilterLoader {

    private Provider provider;
    /**
     * Subscription of the latest category load, kept so a new call can cancel one that is still
     * pending.
     */
    private Disposable disposable;

    @Override
    public void loadFilterItems(final Callback<List<FilterItem>> callback) {

        if (provider == null)
            provider = new Provider();

        // Cancelling the earlier timer means that when calls overlap, only the newest callback
        // receives categories.
        if (disposable != null)
            disposable.dispose();

        Observable.timer(0, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                        // onSubscribe runs during subscribe on the calling thread, so start is
                        // reported before loadFilterItems returns.
                        disposable = d;
                        if (callback != null)
                            callback.start();
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                        // The timer emits 0L once and then completes, so the categories are read
                        // here rather than in onNext.
                        List<FilterItem> items = provider.getCategories();
                        if (callback != null) {
                            callback.onResult(items);
                            callback.stop();
                        }
                    }
                });
    }

    @Override
    public void loadLanguages(String categoryId, Callback<List<Language>> callback) {

        if (callback != null)
            callback.start();

        if (provider == null)
            provider = new Provider();

        List<Language> languages = provider.getLanguages();
        List<Language> filtered = new ArrayList<>();
        for (Language language : languages) {
            // A null or empty categoryId matches every language. Otherwise only languages with an
            // equal categoryId are kept, so an unknown id yields an empty list.
            if (TextUtils.isEmpty(categoryId))
                filtered.add(language);
            else if (categoryId.equals(language.categoryId))
                filtered.add(language);
        }

        if (callback != null)
            callback.onResult(filtered);
    }
}
