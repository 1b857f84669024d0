package com.app.learning.english.search.source;

import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.search.contract.HotWordContract;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a hot-word list by drawing random, distinct languages from Provider and reporting their
 * names through the callback. If no names result, it calls onError with code -1. The Provider is
 * created on the first call and reused after that.
 */
public class HotWordRepository implements HotWordContract.HotWordSource {
    private Provider provider;

    @Override
    public void loadHotWords(Callback<List<String>> callback) {
        if (provider == null) {
            provider = new Provider();
        }
        // Holds the languages drawn so far so that pickRandomLanguage can reject repeats.
        List<Language> languages = new ArrayList<>();
        List<String> words = new ArrayList<>();
        // Each of the 100 draws uses an index in [0, size); e.g. size 50 and Math.random() 0.37
        // gives index 18. Drawing stops once every language is in the list.
        for (int i = 0; i < 100 && languages.size() < provider.getLanguages().size(); i++) {
            languages.add(pickRandomLanguage((int) (Math.random() * provider.getLanguages().size()), languages));
        }
        // Names keep the order in which the languages were drawn.
        for (Language language : languages) {
            words.add(language.getName());
        }
        // The list is empty only when Provider has no languages, because otherwise the loop runs
        // at least once and adds one language.
        if (words.isEmpty()) {
            if (callback != null) {
                callback.onError(new ErrorInfo(-1, "空~"));
            }
        } else {
            if (callback != null) {
                callback.onResult(words);
            }
        }
    }

    /**
     * 按index取Language；已在languages中时会再随机取一次，并返回新取到的Language
     */
    private Language pickRandomLanguage(int index, List<Language> languages) {
        // The loop condition ensures that at least one unused language remains, so the redraws
        // eventually stop. When 1 of 50 remains, each draw hits it with a chance of 1/50.
        Language result = provider.getLanguages().get(index);
        if (languages.contains(result)) {
            return pickRandomLanguage((int) (Math.random() * provider.getLanguages().size()), languages);
        }
        return result;
    }
}
