/*
 * Represents one learning entry with its translation, phonetic, audio path, example and recorded
 * time, and tracks whether the signed-in user has collected it. Collection state is read and
 * changed through a lazily created CollectStore. Results come back as LanguageEvent posts on the
 * default EventBus, tagged with one of the MSG_ constants, not as return values. A caller
 * therefore runs checkCollectState before relying on isCollected, and subscribes to the events to
 * learn when toggleCollect has finished.
 */
package com.app.learning.english.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.learning.english.detail.data.CategoryItem;
import com.app.learning.english.mine.store.CollectStore;
import com.app.learning.english.services.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Language implements Parcelable {
    public static final String MSG_LANGUAGE_ERROR_DID = "msg_lagnugae_error_did";
    public static final String MSG_CHECK_COLLECT_DID = "msg_check_collect_did";
    public static final String MSG_COLLECT_DATA_DID = "msg_collect_data_did";
    private String id;//接口中的唯一标识
    private String name;//语言的名字
    private String soundPath;//读音地址
    private String sym;//音标
    private String en;//英文翻译
    public String categoryId;
    private String example;
    private String exampleTrans;
    private int type;
    /**
     * Epoch milliseconds set when the entry is recorded in history; the history list treats 0 or
     * less as no time.
     */
    private long time;
    /**
     * Created on first use by the collect methods and reused afterwards; it is not written to the
     * Parcel.
     */
    private CollectStore collectProvider;
    /**
     * Updated only inside CollectStore callbacks and not parcelled, so a new or unparcelled
     * instance reads false until checkCollectState reports back.
     */
    private boolean isCollected;

    public int getType() {
        return type;
    }

    public Language(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getEnglish() {
        return en;
    }

    /**
     * Builds a relative path, e.g. soundPath "hello" gives "media/hello.mp3".
     */
    public String getSoundUrl() {
        return "media/" + soundPath + ".mp3";
    }

    /**
     * Type 1 marks a sentence; any other value, including the default 0, is not a sentence.
     */
    public boolean isSentence() {
        return type == 1;
    }

    /**
     * Read order must match writeToParcel: id, type, en, name, soundPath, sym, example,
     * exampleTrans, time.
     */
    protected Language(Parcel in) {
        id = in.readString();
        type = in.readInt();
        en = in.readString();
        name = in.readString();
        soundPath = in.readString();
        sym = in.readString();
        example = in.readString();
        exampleTrans = in.readString();
        time = in.readLong();
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(en);
        dest.writeString(name);
        dest.writeString(soundPath);
        dest.writeString(sym);
        dest.writeString(example);
        dest.writeString(exampleTrans);
        dest.writeLong(time);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Gson serializes fields by their names, the same way HistoryDataSource stores history, so
     * renaming a field changes the stored JSON keys and older stored entries would no longer fill
     * it.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnglish(String english) {
        this.en = english;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public void setPhonetic(String phonetic) {
        this.sym = phonetic;
    }

    public String getPhonetic() {
        return sym;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setExampleTrans(String exampleTrans) {
        this.exampleTrans = exampleTrans;
    }

    public String getExample() {
        return example;
    }

    public String getExampleTrans() {
        return exampleTrans;
    }

    //检查当前语言的收藏状态
    public void checkCollectState() {
        // Signed-out users get an immediate MSG_CHECK_COLLECT_DID with isCollected unchanged;
        // otherwise the event is posted after CollectStore answers, with the flag already set so
        // subscribers can read it from the sender.
        if (!UserManager.create().isLoggedIn()) {
            LanguageEvent languageEvent = new LanguageEvent(MSG_CHECK_COLLECT_DID, this, null);
            EventBus.getDefault().post(languageEvent);
            return;
        }
        if (collectProvider == null) collectProvider = new CollectStore();
        collectProvider.isCollected(id, new CollectStore.CollectCheckListener() {
            @Override
            public void onCheckResult(boolean isCollected) {
                Language.this.isCollected = isCollected;
                LanguageEvent languageEvent = new LanguageEvent(MSG_CHECK_COLLECT_DID, Language.this, null);
                EventBus.getDefault().post(languageEvent);
            }
        });
    }

    /**
     * Decides from the cached flag, so it is only as current as the last check or successful
     * toggle.
     */
    public void toggleCollect() {
        if (isCollected()) {
            uncollect();
        } else {
            collect();
        }
    }


    //收藏当前语音
    private void collect() {
        // A signed-out attempt posts MSG_COLLECT_DATA_DID with action "collect" plus an "error"
        // extra, which is how subscribers tell a refused attempt from a success; the flag stays
        // false.
        if (!UserManager.create().isLoggedIn()) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("action", "collect");
            CategoryItem error = new CategoryItem();
            extras.put("error", error);
            LanguageEvent languageEvent = new LanguageEvent(MSG_COLLECT_DATA_DID, this, extras);
            EventBus.getDefault().post(languageEvent);
            return;
        }
        if (collectProvider == null) collectProvider = new CollectStore();
        collectProvider.addCollect(id, new CollectStore.CollectChangeListener() {
            @Override
            public void onCollectChanged(int state) {
                // Only state 1 counts as added; any other state changes nothing and posts no
                // event.
                if (state == 1) {
                    isCollected = true;
                    Map<String, Object> extras = new HashMap<>();
                    extras.put("action", "collect");
                    LanguageEvent languageEvent = new LanguageEvent(MSG_COLLECT_DATA_DID, Language.this, extras);
                    EventBus.getDefault().post(languageEvent);
                }
            }
        });

    }

    //不收藏当前语音
    private void uncollect() {
        // Mirrors collect: a signed-out attempt posts action "unCollect" with an "error" extra and
        // leaves the flag true.
        if (!UserManager.create().isLoggedIn()) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("action", "unCollect");
            CategoryItem error = new CategoryItem();
            extras.put("error", error);
            LanguageEvent languageEvent = new LanguageEvent(MSG_COLLECT_DATA_DID, this, extras);
            EventBus.getDefault().post(languageEvent);
            return;
        }
        if (collectProvider == null) collectProvider = new CollectStore();
        collectProvider.removeCollect(id, new CollectStore.CollectChangeListener() {
            @Override
            public void onCollectChanged(int state) {
                // Here state 0 means removed; other states are silent.
                if (state == 0) {
                    isCollected = false;
                    Map<String, Object> extras = new HashMap<>();
                    extras.put("action", "unCollect");
                    LanguageEvent languageEvent = new LanguageEvent(MSG_COLLECT_DATA_DID, Language.this, extras);
                    EventBus.getDefault().post(languageEvent);
                }
            }
        });
    }

    /**
     * Equality by id alone lets history lookups find an entry even after it has been rebuilt from
     * stored JSON.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Language) {
            return ((Language) obj).id.equals(this.id);
        }
        return super.equals(obj);
    }

    /**
     * EventBus payload: message is one of the MSG_ constants, sender the Language concerned, and
     * extras is null for check results and holds "action" (plus "error" when refused) for collect
     * changes.
     */
    public static class LanguageEvent {
        public String message;
        public Object sender;
        public Map<String, Object> extras;

        public LanguageEvent(String message, Object sender, Map<String, Object> extras) {
            this.message = message;
            this.sender = sender;
            this.extras = extras;
        }
    }
}
