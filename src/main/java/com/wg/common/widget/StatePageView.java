/*
 * Covers sibling content with one of three full-size status pages (loading, empty, network error),
 * or hides itself entirely. initPages builds the pages once and keeps them in a list in the same
 * order as the first three State constants. setState hides every page before showing the one at
 * the state's ordinal. Callers fill in the empty and error pages through the getters.
 */
package com.wg.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wg.common.ResourceIds.DimenIds;
import com.wg.common.ResourceIds.ViewIds;
import com.wg.common.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种状态页面 View
 */
public class StatePageView extends ConstraintLayout {
    /**
     * The list is indexed by State.ordinal(): Loading is 0, Empty 1 and NetError 2, so reordering
     * either the list or the enum shows the wrong page.
     */
    private List<ViewGroup> pages;
    private LoadingPage loadingPage;
    private ErrorPage emptyPage;
    private ErrorPage errorPage;

    /**
     * Starts as null rather than None, so that the first setState(State.None) in initPages is not
     * skipped by the equality check and really hides the view.
     */
    private State state = null;


    public static class LoadingPage extends ConstraintLayout {
        private LoadingView loadingView;

        public LoadingPage(Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            LoadingView loadingView = new LoadingView(getContext());
            // The indicator gets a fixed square size from a dimension resource and is centred by
            // constraining all four of its sides to the parent.
            LayoutParams params = new LayoutParams(
                    getResources().getDimensionPixelSize(DimenIds.qb_px_25),
                    getResources().getDimensionPixelSize(DimenIds.qb_px_25));
            params.topToTop = LayoutParams.PARENT_ID;
            params.bottomToBottom = LayoutParams.PARENT_ID;
            params.startToStart = LayoutParams.PARENT_ID;
            params.endToEnd = LayoutParams.PARENT_ID;
            loadingView.setLayoutParams(params);
            addView(loadingView);
            this.loadingView = loadingView;
        }
    }

    public static class ErrorPage extends ConstraintLayout {
        public ImageView imageView;
        public TextView titleView;
        public TextView subtitleView;

        public ErrorPage(Context context) {
            super(context);
            initViews();
        }

        public void setImage(int resId) {
            imageView.setImageResource(resId);
        }

        private void initViews() {
            // An invisible full-width spacer with a 0.3 height percentage set. The image is
            // anchored below it, which moves the image and both texts down from the top.
            View top = new View(getContext());
            top.setId(ViewIds.top);
            addView(top);

            ImageView image = new ImageView(getContext());
            image.setId(ViewIds.image);
            addView(image);
            imageView = image;

            TextView title = new TextView(getContext());
            title.setId(ViewIds.title);
            title.setTextSize(13);
            title.setTextColor(Color.parseColor("#999A9D"));
            title.setGravity(Gravity.CENTER);
            addView(title);
            titleView = title;

            // The subtitle gets no id because nothing is anchored to it. The top spacer, image and
            // title need ids because later views point at them through topToBottom.
            TextView subtitle = new TextView(getContext());
            subtitle.setTextSize(13);
            subtitle.setTextColor(Color.parseColor("#999A9D"));
            subtitle.setGravity(Gravity.CENTER);
            addView(subtitle);
            subtitleView = subtitle;

            LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_CONSTRAINT);
            topParams.constrainedHeight = true;
            topParams.matchConstraintPercentHeight = 0.3f;
            top.setLayoutParams(topParams);

            LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageParams.startToStart = LayoutParams.PARENT_ID;
            imageParams.endToEnd = LayoutParams.PARENT_ID;
            imageParams.topToBottom = top.getId();
            image.setLayoutParams(imageParams);

            LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            titleParams.startToStart = LayoutParams.PARENT_ID;
            titleParams.endToEnd = LayoutParams.PARENT_ID;
            // Both texts are stretched between 20 dp side margins and centred, so long messages
            // wrap inside that width.
            titleParams.leftMargin = DimenUtils.dpToPx(getContext(), 20);
            titleParams.rightMargin = DimenUtils.dpToPx(getContext(), 20);
            titleParams.topToBottom = image.getId();
            titleParams.topMargin = DimenUtils.dpToPx(getContext(), 20);
            title.setLayoutParams(titleParams);

            LayoutParams subtitleParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            subtitleParams.startToStart = LayoutParams.PARENT_ID;
            subtitleParams.endToEnd = LayoutParams.PARENT_ID;
            subtitleParams.leftMargin = DimenUtils.dpToPx(getContext(), 20);
            subtitleParams.rightMargin = DimenUtils.dpToPx(getContext(), 20);
            subtitleParams.topToBottom = title.getId();
            subtitleParams.topMargin = DimenUtils.dpToPx(getContext(), 10);
            subtitle.setLayoutParams(subtitleParams);
        }
    }

    private void initPages() {
        List<ViewGroup> pages = new ArrayList<>(3);

        // The loading and empty pages consume clicks with an empty listener, so touches don't pass
        // through to views underneath. The error page gets no listener here.
        addView(loadingPage = new LoadingPage(getContext()));
        loadingPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 阻挡事件传递，不进行任何处理
            }
        });
        loadingPage.setVisibility(GONE);
        pages.add(loadingPage);

        addView(emptyPage = new ErrorPage(getContext()));
        emptyPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 阻挡事件传递，不进行任何处理
            }
        });
        emptyPage.setVisibility(GONE);
        pages.add(emptyPage);

        addView(errorPage = new ErrorPage(getContext()));
        errorPage.setVisibility(GONE);
        errorPage.titleView.setText("网络不给力");
        errorPage.subtitleView.setText("点击屏幕刷新或者稍后重试");
        pages.add(errorPage);

        this.pages = pages;

        // Each page fills this view, with all four sides constrained to the parent and
        // MATCH_CONSTRAINT sizes.
        LayoutParams loadingParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
        loadingParams.topToTop = LayoutParams.PARENT_ID;
        loadingParams.bottomToBottom = LayoutParams.PARENT_ID;
        loadingParams.startToStart = LayoutParams.PARENT_ID;
        loadingParams.endToEnd = LayoutParams.PARENT_ID;
        loadingPage.setLayoutParams(loadingParams);

        LayoutParams emptyParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
        emptyParams.topToTop = LayoutParams.PARENT_ID;
        emptyParams.bottomToBottom = LayoutParams.PARENT_ID;
        emptyParams.startToStart = LayoutParams.PARENT_ID;
        emptyParams.endToEnd = LayoutParams.PARENT_ID;
        emptyPage.setLayoutParams(emptyParams);

        LayoutParams errorParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
        errorParams.topToTop = LayoutParams.PARENT_ID;
        errorParams.bottomToBottom = LayoutParams.PARENT_ID;
        errorParams.startToStart = LayoutParams.PARENT_ID;
        errorParams.endToEnd = LayoutParams.PARENT_ID;
        errorPage.setLayoutParams(errorParams);

        setState(State.None);
    }

    public StatePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPages();
    }

    public StatePageView(Context context) {
        this(context, null);
    }

    public StatePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setState(State state) {
        // Setting the current state again does nothing. A null argument returns early only while
        // no state has been set; after that, the switch on it throws NullPointerException.
        if (this.state == state) {
            return;
        }
        // 其他视图均不可见
        for (ViewGroup page : pages) {
            page.setVisibility(GONE);
        }
        switch (state) {
            case None: {
                this.state = state;
                // None hides the whole view, not just the pages, so it stops covering the content
                // beneath it.
                setVisibility(GONE);
                break;
            }
            default: {
                this.state = state;
                // For example, NetError has ordinal 2, so the third page, errorPage, is shown and
                // this view is made visible.
                pages.get(state.ordinal()).setVisibility(VISIBLE);
                setVisibility(VISIBLE);
            }
        }
    }

    // 仅当当前状态非 None 时才切换到 None
    public void resetState() {
        if (this.state == State.None) {
            return;
        }
        setState(State.None);
    }

    /**
     * Returns the page itself, so callers set its image and texts directly. The error page already
     * carries default texts from initPages.
     */
    public ErrorPage getEmptyPage() {
        return emptyPage;
    }

    public ErrorPage getErrorPage() {
        return errorPage;
    }

    /**
     * The first three constants must match the order of the pages list. None stays last because no
     * page is created for it.
     */
    public enum State {
        Loading, Empty, NetError, None,
    }
}
