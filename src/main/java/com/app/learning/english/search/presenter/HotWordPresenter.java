package com.app.learning.english.search.presenter;

import com.app.learning.english.search.contract.HotWordContract;
import com.app.learning.english.search.source.HotWordRepository;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.Presenter;

import java.util.List;

/**
 * Loads hot words from HotWordRepository, pushes them to the view, and then pages through them.
 * The load callback and advance share words and offset.
 */
public class HotWordPresenter extends Presenter<HotWordContract.HotWordView> {
    private HotWordContract.HotWordSource source;
    private int offset;
    private List<String> words;

    public HotWordPresenter() {
        super();
        source = new HotWordRepository();
    }

    /**
     * Requires words to have been set by a successful load. Example with 10 words and showCount 4:
     * offset 4 sends words 4–9, offset 8 sends words 8–9, and the next step of 2 reaches 10, which
     * resets the offset to 0 and sends the full list again.
     */
    public void advance(int showCount) {
        offset += showCount;
        if (offset >= words.size()) {
            offset = 0;
            getView().showHotWords(words, null);
        } else {
            getView().showHotWords(words.subList(offset, words.size()), null);
        }
    }

    public void loadHotWords() {
        source.loadHotWords(new Callback<List<String>>() {
            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }

            @Override
            public void onResult(List<String> stringList) {
                words = stringList;
                // A new list starts paging from the beginning.
                offset = 0;
                getView().showHotWords(words, null);
            }

            @Override
            public void onError(ErrorInfo error) {
                // Clearing the words on an error means the view gets nothing to page through.
                words = null;
                offset = 0;
                getView().showHotWords(null, error);
            }
        });
    }
}
