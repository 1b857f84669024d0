package com.app.learning.english.search.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.flow.FlowLayout;

/**
 * Connects SearchHomeActivity's fields and handlers to the views under rootView. It looks up each
 * required view by id, casts it, assigns it to the activity field, and attaches listeners that
 * forward editor actions, text changes and clicks to the activity's annotated methods. Clicks go
 * through ButterKnife's DebouncingOnClickListener, which filters out rapid repeated clicks. The
 * bound views and the text watcher are kept in fields.
 */
public class SearchHomeActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
    private SearchHomeActivity target;
    private View changedView;
    private View clearView;
    private View searchEditView;
    private TextWatcher searchTextWatcher;
    private View searchButtonView;

    public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View rootView) {
        super(target, rootView);
        this.target = target;
        target.appBar = Utils.findRequiredView(rootView, R.id.appBar, "field 'appBar'");
        target.flowLayout = Utils.findRequiredViewAsType(rootView, R.id.hot_flow_layout, "field 'flowLayout'", FlowLayout.class);
        // The description string names every binding on this view and is used in the error if the
        // view is missing. The same view serves the field, the editor action and the text watcher.
        View editTextRaw = Utils.findRequiredView(rootView, R.id.search_et, "field 'etSearch', method 'onSearchEditorAction', and method 'onAfterTextChanged'");
        target.etSearch = Utils.castView(editTextRaw, R.id.search_et, "field 'etSearch'", EditText.class);
        searchEditView = editTextRaw;
        TextView textView = (TextView) searchEditView;
        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // castParam converts the listener's TextView to the EditText parameter. The
                // activity's return value decides whether the action is consumed.
                return target.onSearchEditorAction(Utils.castParam(v, "onEditorAction", 0, "onSearchEditorAction", 0, EditText.class), actionId);
            }
        });
        // Only afterTextChanged forwards anything; the activity reads the whole Editable from it.
        searchTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable p0) {
                target.onAfterTextChanged(p0);
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        textView.addTextChangedListener(searchTextWatcher);
        View clearRaw = Utils.findRequiredView(rootView, R.id.clear_btn, "field 'ivClearBtn' and method 'onClickClear'");
        target.ivClearBtn = Utils.castView(clearRaw, R.id.clear_btn, "field 'ivClearBtn'", ImageView.class);
        clearView = clearRaw;
        // Clearing the field triggers the text watcher, which hides the clear button again.
        clearView.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0) {
                target.onClickClear();
            }
        });
        View searchBtnRaw = Utils.findRequiredView(rootView, R.id.search_btn, "field 'tvSearch' and method 'onClickSearchBtn'");
        target.tvSearch = Utils.castView(searchBtnRaw, R.id.search_btn, "field 'tvSearch'", TextView.class);
        searchButtonView = searchBtnRaw;
        searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchBtn();
            }
        });
        // Bound only for its click, so there is no matching activity field.
        changedView = Utils.findRequiredView(rootView, R.id.changed, "method 'onClickChanged'");
        changedView.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View p0) {
                target.onClickChanged();
            }
        });
    }
}
