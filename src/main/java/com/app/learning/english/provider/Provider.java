/*
 * Turns the bundled JSON configuration in LearnApp.rawConfig into category items and a flat list
 * of Language entries. The text is parsed once into a Result of Items, each holding its category
 * fields and a data array. getCategories and getLanguages each convert that Result on their first
 * call and cache the list, so later calls return the same list instance and a later change to
 * rawConfig is not seen.
 */
package com.app.learning.english.provider;

import android.support.annotation.Keep;

import com.app.learning.english.application.LearnApp;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Provider {
    private Result result;
    private List<FilterItem> categories;
    private List<Language> languages;

    public List<FilterItem> getCategories() {
        if (categories != null) return categories;
        loadResult();
        categories = result.toAllCategories();
        return categories;
    }

    public List<Language> getLanguages() {
        if (languages != null) return languages;
        loadResult();
        languages = result.toAllLanguages();
        return languages;
    }

    /**
     * Parses at most once; callers here ignore the return value and read the result field instead.
     */
    private Result loadResult() {
        if (result != null) return result;
        //读取配置文件
        String config = LearnApp.rawConfig;
        //解析
        List<Item> items = new Gson().fromJson(config, new TypeToken<List<Item>>() {
        }.getType());
        // For an empty config Gson yields null, so both conversions return null and, as the cached
        // lists stay null, each getter call converts again.
        result = new Result();
        result.items = items;
        return result;

    }

    @Keep
    private class Item {
        public String categoryName;
        public String categoryId;
        public String icon;
        public List<Data> data;

        public FilterItem toCategory() {
            FilterItem category = new FilterItem(categoryId, categoryName);
            category.icon = icon;
            return category;
        }

        /**
         * Returns null when the category has no data array; Result.toAllLanguages skips such
         * categories.
         */
        public List<Language> toAllLanguage() {
            if (data == null) return null;
            List<Language> languages = new ArrayList<>();
            for (Data d : data) {
                languages.add(d.toLanguage());
            }
            return languages;
        }
    }

    @Keep
    private class Data {
        public String id;
        public String title;
        public String en;
        public String sym;
        public String soundPath;
        public int type;
        public String example;
        public String exampleTrans;
        public String categoryId;

        /**
         * Maps JSON keys onto Language: title becomes the name, en the English text, sym the
         * phonetic, and categoryId is copied so an entry can be traced back to its category.
         */
        public Language toLanguage() {
            Language language = new Language(id);
            language.setEnglish(en);
            language.setPhonetic(sym);
            language.setName(title);
            language.setSoundPath(soundPath);
            language.setType(type);
            language.setExample(example);
            language.setExampleTrans(exampleTrans);
            language.categoryId = categoryId;
            return language;
        }
    }

    @Keep
    public static class Result {
        public List<Item> items;

        public List<FilterItem> toAllCategories() {
            if (items == null) return null;
            List<FilterItem> categories = new ArrayList<>();
            for (Item item : items) {
                FilterItem category = item.toCategory();
                // count is the number of data entries, 0 when the array is absent; a category with
                // three data objects gets count 3.
                category.count = item.data == null ? 0 : item.data.size();
                categories.add(category);
            }
            return categories;
        }

        /**
         * Concatenates entries in config order, category by category.
         */
        public List<Language> toAllLanguages() {
            if (items == null) return null;
            List<Language> languages = new ArrayList<>();
            for (Item item : items) {
                List<Language> itemLanguages = item.toAllLanguage();
                if (itemLanguages != null) {
                    languages.addAll(itemLanguages);
                }
            }
            return languages;
        }
    }
}
