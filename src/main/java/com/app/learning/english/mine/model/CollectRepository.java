/*
 * Resolves saved ids into Language objects. It reads the ids from CollectStore, walks the full
 * language list from Provider and keeps each entry whose id is among them, so the result follows
 * the provider's order and not the order of saving. Both collaborators are created on the first
 * load and reused afterwards.
 */
package com.app.learning.english.mine.model;

import com.app.learning.english.model.Language;
import com.app.learning.english.mine.contract.CollectContract;
import com.app.learning.english.mine.store.CollectStore;
import com.app.learning.english.provider.Provider;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 收藏的逻辑
 */
public class CollectRepository implements CollectContract.CollectModel{




    private Provider provider;

    private CollectStore collectStore;

    @Override
    public void loadCollects(final Callback<List<Language>> callback) {
        if(provider == null) {
            provider = new Provider();
        }
        if(collectStore == null) {
            collectStore = new CollectStore();
        }
       final List<String> collectIds = collectStore.getCollectIds();
        // A null or empty id list is reported through onError with code -1 rather than as an empty
        // result.
        if(collectIds != null && !collectIds.isEmpty()){
            List<Language> languages = provider.getLanguages();
            List<Language> collects = new ArrayList<>();
           for (Language language:languages){
               // Example: ids ["b","a"] matched against languages a, b, c give [a, b]. Saved ids
               // that are missing from the provider list are skipped.
               if(collectIds.contains(language.getId())) {
                   collects.add(language);
               }
           }
            if(callback != null) {
                callback.onResult(collects);
            }
        } else{
            if(callback != null) {
                callback.onError(new ErrorInfo(-1,"空"));
            }
        }

    }
}
