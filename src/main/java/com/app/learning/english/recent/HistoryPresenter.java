/*
 * Connects the history screen to a HistoryDataSource created in the constructor, turning each
 * repository callback into a call on the view from getView. Load and clear both end in
 * onHistoryLoaded, with data on success or null and an error otherwise, while addHistory reports
 * only success, through onHistoryUpdated.
 */
package com.app.learning.english.recent;

import com.app.learning.english.model.Language;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

public class HistoryPresenter extends Presenter<HistoryContract.HistoryView> {
    private HistoryContract.HistoryRepository repository;

    public HistoryPresenter() {
        repository = new HistoryDataSource();
    }

    public void loadHistory() {
        repository.loadHistory(new Callback<List<Language>>() {
            @Override
            public void onResult(List<Language> data) {
                // HistoryDataSource answers before loadHistory returns, so getView must already
                // return the view when loadHistory is called.
                getView().onHistoryLoaded(data, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                getView().onHistoryLoaded(null, error);
            }

            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }
        });
    }

    public void addHistory(Language language) {
        repository.addHistory(language, new Callback<Object>() {
            @Override
            public void onResult(Object data) {
                getView().onHistoryUpdated();
            }

            @Override
            public void start() {

            }

            // Failures are ignored; the view hears only about a successful add.
            @Override
            public void onError(ErrorInfo error) {

            }

            @Override
            public void stop() {

            }
        });
    }

    /**
     * The repository answers through onError, so the view receives null data and an error.
     */
    public void clearHistory() {
        repository.clearHistory(new Callback<List<Language>>() {
            @Override
            public void onResult(List<Language> data) {
                getView().onHistoryLoaded(data, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                getView().onHistoryLoaded(null, error);
            }

            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }
        });
    }
}
