/*
 * Binds DetailActivity's views and click handlers from a layout view, the way ButterKnife
 * implements @BindView and @OnClick. The constructor lets the base binding run first, then looks
 * up each required id, casts it to the field's type and assigns it straight into the activity's
 * package-private fields. Views that also have a handler get a debounced click listener that calls
 * the matching activity method. It must run after the layout is inflated, since every lookup fails
 * if an id is missing.
 */
package com.app.learning.english.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.StatePageView;

public class DetailActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
    private DetailActivity activity;

    /**
     * Views that received click listeners, kept as references by this binding.
     */
    private View preView;
    private View nextView;
    private View collectView;
    private View recordView;
    private View playRecordView;
    private View playSoundView;

    public DetailActivity_ViewBinding(final DetailActivity activity, View source) {
        // The base class binds its own fields before this class binds the detail screen's fields.
        super(activity, source);
        this.activity = activity;
        // findRequiredView throws if the layout has no such id, using the description string in
        // its message.
        activity.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
        // The AsType variant also checks that the found view is a StatePageView.
        activity.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
        activity.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        activity.isWordLayout = Utils.findRequiredViewAsType(source, R.id.is_word_layout, "field 'isWordLayout'", LinearLayout.class);
        activity.tvZH = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZH'", TextView.class);
        activity.tvEN = Utils.findRequiredViewAsType(source, R.id.tv_en, "field 'tvEN'", TextView.class);
        activity.sym = Utils.findRequiredViewAsType(source, R.id.sym, "field 'sym'", TextView.class);
        activity.tvWordLabel = Utils.findRequiredViewAsType(source, R.id.word_label, "field 'tvWordLabel'", TextView.class);
        activity.tvWordExample = Utils.findRequiredViewAsType(source, R.id.word_example, "field 'tvWordExample'", TextView.class);
        activity.tvExampleTrans = Utils.findRequiredViewAsType(source, R.id.word_example_trans, "field 'tvExampleTrans'", TextView.class);
        // One local is reused for each view that is both a field and a click target.
        View view;
        // The description names both the field and the handler, so a missing id reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onClickPre'");
        activity.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
        preView = view;
        // The debounced listener drops clicks that arrive before the main thread re-enables it, so
        // a fast double tap runs onClickPre once.
        preView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickPre();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClickNext'");
        activity.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView = view;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickNext();
            }
        });
        // The collect view is bound to ivCollected, the field the event handler updates.
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollected' and method 'onClickCollect'");
        activity.ivCollected = Utils.castView(view, R.id.iv_collect, "field 'ivCollected'", ImageView.class);
        collectView = view;
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickCollect();
            }
        });

        // Record clicks go to onClickRecord, which toggles recording through the permission
        // request.
        view = Utils.findRequiredView(source, R.id.record, "field 'ivRecord' and method 'onClickRecord'");
        activity.ivRecord = Utils.castView(view, R.id.record, "field 'ivRecord'", ImageView.class);
        recordView = view;
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickRecord();
            }
        });

        view = Utils.findRequiredView(source, R.id.play_record, "field 'ivPlayRecord' and method 'onClickPlayRecord'");
        activity.ivPlayRecord = Utils.castView(view, R.id.play_record, "field 'ivPlayRecord'", ImageView.class);
        playRecordView = view;
        playRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickPlayRecord();
            }
        });

        // play_sound has a click handler but no field, so it is only looked up and given a
        // listener.
        playSoundView = Utils.findRequiredView(source, R.id.play_sound, "method 'onPlaySound'");
        playSoundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onPlaySound();
            }
        });
    }
}
