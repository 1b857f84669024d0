/*
 * Shows one Language entry with its Chinese and English text, optional phonetic and usage example,
 * and plays its sound as soon as it appears. The entry comes from the launching Intent, either as
 * a parcelable or looked up by sound id through CategoryFinder. The integer position indexes the
 * shared LearnApp.languages list, which the previous/next buttons and horizontal swipes walk
 * through, each step re-running showLanguage. Recording goes through the AudioRecorder singleton,
 * whose directory is emptied whenever an entry is shown. Favourite changes arrive as EventBus
 * LanguageEvents on the main thread and update the collect icon.
 */
package com.app.learning.english.detail.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.learning.english.R;
import com.app.learning.english.application.LearnApp;
import com.app.learning.english.util.AudioPlayer;
import com.app.learning.english.detail.data.CategoryFinder;
import com.app.learning.english.detail.gesture.SwipeListener;
import com.app.learning.english.detail.record.AudioRecorder;
import com.app.learning.english.model.Language;
import com.app.learning.english.recent.HistoryContract;
import com.app.learning.english.recent.HistoryPresenter;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.LearnBaseActivity;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.StatePageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends LearnBaseActivity implements HistoryContract.HistoryView {
    @BindView(R.id.appBar)
    View appBar;

    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.is_word_layout)
    LinearLayout isWordLayout;

    @BindView(R.id.sym)
    TextView sym;

    @BindView(R.id.word_label)
    TextView tvWordLabel;

    @BindView(R.id.word_example)
    TextView tvWordExample;

    @BindView(R.id.word_example_trans)
    TextView tvExampleTrans;

    @BindView(R.id.iv_pre)
    ImageView ivPre;

    @BindView(R.id.iv_next)
    ImageView ivNext;

    @BindView(R.id.iv_collect)
    ImageView ivCollected;

    @BindView(R.id.record)
    ImageView ivRecord;

    @BindView(R.id.play_record)
    ImageView ivPlayRecord;

    @BindView(R.id.tv_zh)
    TextView tvZH;

    @BindView(R.id.tv_en)
    TextView tvEN;

    private Language language;

    private String soundId;

    /**
     * Index into LearnApp.languages; -1 when the Intent carries none.
     */
    private int position;

    private CategoryFinder categoryFinder;
    private HistoryPresenter historyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before handleIntent because showLanguage records each shown entry through this
        // presenter.
        historyPresenter = new HistoryPresenter();
        addPresenter(historyPresenter);

        // Guarded so the activity is never registered with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must exist before handleIntent, which may use it to resolve a sound id.
        categoryFinder = new CategoryFinder();
        StatusBarHelper.getInstance().setLightMode(this, false);
        // Loading state stays until showLanguage either resets it or switches to the empty page.
        statePageView.setState(StatePageView.State.Loading);
        statePageView.getEmptyPage().titleView.setText("暂无对应英语详情");
        handleIntent(getIntent());
        // Set up after handleIntent; dispatchTouchEvent uses the detector without a null check.
        initGestureDetector();
    }

    private GestureDetector gestureDetector;

    private void initGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getApplicationContext(), new SwipeHandler());
        }
    }

    /**
     * 手势处理类
     */
    private class SwipeHandler extends SwipeListener {

        /**
         * A right swipe steps back through the list, a left swipe steps forward.
         */
        @Override
        protected void onSwipeRight() {
            onClickPre();
        }

        @Override
        protected void onSwipeLeft() {
            onClickNext();
        }
    }

    /**
     * 手势检测
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches go to the detector first. SwipeListener's callbacks return false, so events
        // still reach the views through super.dispatchTouchEvent.
        return gestureDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    /**
     * A parcelable Language wins over a sound id, and with neither the empty page is shown. A
     * missing _position leaves -1, which hides the previous button, but if LearnApp.languages is
     * set the next step goes to index 0.
     */
    protected void handleIntent(Intent intent) {
        soundId = intent.getStringExtra("_sound_id");
        language = intent.getParcelableExtra("Language");
        position = intent.getIntExtra("_position", -1);
        if (language != null) {
            showLanguage();
        } else {
            if (!TextUtils.isEmpty(soundId)) {
                // Can yield null, which showLanguage turns into the empty page.
                language = categoryFinder.findByCategoryId(soundId);
                showLanguage();
            } else {
                content.setVisibility(View.GONE);
                statePageView.setState(StatePageView.State.Empty);
            }
        }
    }

    private void showLanguage() {
        // Every shown entry wipes earlier recordings and stops any recording in progress, so the
        // record icon is reset to its start image.
        AudioRecorder.getInstance().clearDirectory();
        AudioRecorder.getInstance().pause();
        ivRecord.setImageResource(R.mipmap.record_start);
        if (language != null) {
            // Runs the history, navigation and sound steps before the text is filled in, so the
            // sound starts as soon as the entry is chosen.
            historyPresenter.addHistory(language);
            updateNavVisibility();
            onPlaySound();
            statePageView.resetState();
            content.setVisibility(View.VISIBLE);
            // The collect icon is not set here; onLanguageMessageDataChanged updates it when a
            // MSG_CHECK_COLLECT_DID event from this same object arrives.
            language.checkCollectState();
            tvZH.setText(language.getName());
            tvEN.setText(language.getEnglish());
            if (language.isSentence()) {
                // An empty phonetic clears the text rather than showing bare brackets.
                sym.setText(TextUtils.isEmpty(language.getPhonetic()) ? null : String.format("[%s]", language.getPhonetic()));
                sym.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(language.getExample())) {
                    isWordLayout.setVisibility(View.VISIBLE);
                    String exampleLabel = String.format("使用\"%s\"示例：", language.getEnglish());
                    SpannableString spannableString = new SpannableString(exampleLabel);
                    // The label has two characters and a quote before the English text, so the
                    // bold-italic span runs from 3 to 3 plus its length; for "apple" that is
                    // indices 3 to 8.
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 3, language.getEnglish().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvWordLabel.setText(spannableString);
                    tvWordExample.setText(language.getExample());
                    tvExampleTrans.setText(language.getExampleTrans());
                } else {
                    isWordLayout.setVisibility(View.GONE);
                }
            } else {
                isWordLayout.setVisibility(View.GONE);
                sym.setVisibility(View.GONE);
            }
        } else {
            statePageView.setState(StatePageView.State.Empty);
            content.setVisibility(View.GONE);
        }
    }


    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        // Pushes the app bar down by the status bar height through its top margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @OnClick(R.id.play_sound)
    void onPlaySound() {
        AudioPlayer.getInstance().playAsset(this, language.getSoundUrl());
    }

    private void updateNavVisibility() {
        ivPre.setVisibility(isFirstItem() ? View.GONE : View.VISIBLE);
        ivNext.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
    }

    //点击上一个
    @OnClick(R.id.iv_pre)
    void onClickPre() {
        // Visibility is refreshed even when the step is refused, and showLanguage refreshes it
        // again after a move.
        updateNavVisibility();
        if (isFirstItem()) {//是第一个则返回
            return;
        }

        if (LearnApp.languages != null) {
            position--;
            language = LearnApp.languages.get(position);
            showLanguage();
        }
    }

    /**
     * True when there is no list or the index is at or before the start, including the default -1.
     */
    private boolean isFirstItem() {
        return position <= 0 || LearnApp.languages == null;
    }

    /**
     * True when there is no list or the index is at or past the last slot; with 5 entries,
     * position 4 is last and 3 is not.
     */
    private boolean isLastItem() {
        if (LearnApp.languages != null) {
            if (position < LearnApp.languages.size() - 1) {
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    //点击下一个
    @OnClick(R.id.iv_next)
    void onClickNext() {
        updateNavVisibility();
        if (isLastItem()) {
            return;
        }

        if (LearnApp.languages != null) {
            position++;
            language = LearnApp.languages.get(position);
            showLanguage();
        }
    }


    /**
     * Delivered on the main thread. Events whose sender is not the very object shown are dropped,
     * so updates for other entries never touch the icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageMessageDataChanged(Language.LanguageEvent event) {
        if (event == null)
            return;
        if (event.sender != language)
            return;
        if (Language.MSG_CHECK_COLLECT_DID.equals(event.message)) {
            ivCollected.setImageResource(language.isCollected() ? R.mipmap.collected_icon : R.mipmap.uncollect_icon);
        } else if (Language.MSG_COLLECT_DATA_DID.equals(event.message)) {
            Map<String, Object> extras = event.extras;
            if ("collect".equals(extras.get("action"))) {
                ErrorInfo error = (ErrorInfo) extras.get("error");
                // A failed collect or uncollect is dropped without a toast, and the icon is left
                // unchanged.
                if (error != null) {//错误处理
                    return;
                }
                Toast.makeText(this, "收藏成功~", Toast.LENGTH_SHORT).show();
                ivCollected.setImageResource(language.isCollected() ? R.mipmap.collected_icon : R.mipmap.uncollect_icon);
            } else if("unCollect".equals(extras.get("action"))) {
                ErrorInfo error = (ErrorInfo) extras.get("error");
                if (error != null) {//错误处理
                    return;
                }
                Toast.makeText(this, "成功取消收藏~", Toast.LENGTH_SHORT).show();
                ivCollected.setImageResource(language.isCollected() ? R.mipmap.collected_icon : R.mipmap.uncollect_icon);
            }
        }
    }

    //点击收藏
    @OnClick(R.id.iv_collect)
    void onClickCollect() {
        // A signed-out user is sent to sign-in with request code 1001; onActivityResult retries
        // this method when sign-in returns RESULT_OK.
        if (!UserManager.create().isLoggedIn()) {
            ActivityNavigator.getInstance().openSignIn(this, 1001);
            return;
        }
        language.toggleCollect();
    }

    //点击录音
    @OnClick(R.id.record)
    void onClickRecord() {
        // Toggles recording. Starting may complete later in the permission callback, which
        // refreshes the icon itself.
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().pause();
        } else {
            startRecordingWithPermission();
        }
        updateRecordIcon();
    }

    private void updateRecordIcon() {
        ivRecord.setImageResource(AudioRecorder.getInstance().isRecording() ? R.mipmap.record_stop : R.mipmap.record_start);
    }

    private void startRecordingWithPermission() {
        // Recording starts only when every requested storage and microphone permission is granted;
        // partial grants show a toast, and noPermission does nothing.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .permission("android.permission.RECORD_AUDIO")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean isAll) {
                        if (isAll) {
                            AudioRecorder.getInstance().start();
                            updateRecordIcon();
                        } else {
                            Toast.makeText(DetailActivity.this, "有部分权限未打开，请打开权限后使用，谢谢~", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean isDoNotAskAgain) {
                    }
                });
    }

    //播放录音
    @OnClick(R.id.play_record)
    void onClickPlayRecord() {
        // Replays the last recording path, stopping any current playback first.
        if (!TextUtils.isEmpty(AudioRecorder.getInstance().getFilePath())) {
            AudioPlayer.getInstance().stop(this);
            AudioPlayer.getInstance().playUrl(this, AudioRecorder.getInstance().getFilePath(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on, so a cancelled sign-in does not toggle the
        // favourite.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1001: {//登录后执行收藏的操作
                onClickCollect();
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback when the screen is no longer visible.
        AudioPlayer.getInstance().stop(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared list so later screens do not step through a stale one. cancel() stops
        // recording and deletes the current file before EventBus is unregistered.
        LearnApp.languages = null;
        super.onDestroy();
        AudioRecorder.getInstance().cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHistoryLoaded(List<Language> languages, ErrorInfo error) {

    }

    @Override
    public void onHistoryUpdated() {

    }
}
