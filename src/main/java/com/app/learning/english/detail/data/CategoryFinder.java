/*
 * Looks up a Language by categoryId with a linear scan of the Provider's languages, creating the
 * Provider only on the first lookup.
 */
package com.app.learning.english.detail.data;

import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;

public class CategoryFinder {
    private Provider provider;

    public Language findByCategoryId(String categoryId) {
        if (provider == null) {
            provider = new Provider();
        }
        for (Language lang : provider.getLanguages()) {
            if (lang.categoryId.equals(categoryId))
                return lang;
        }
        // Null when no entry matches, which callers must handle.
        return null;
    }
}
