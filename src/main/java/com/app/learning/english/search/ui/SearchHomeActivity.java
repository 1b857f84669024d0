package com.app.learning.english.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.app.learning.english.R;
import com.app.learning.english.search.contract.HotWordContract;
import com.app.learning.english.search.presenter.HotWordPresenter;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.KeyboardUtils;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.flow.FlowAdapter;
import com.wg.common.widget.flow.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search entry screen. It shows a flow of hot words loaded by HotWordPresenter, takes a typed
 * query, and opens SearchResultActivity with the query in the "_word" extra. The change button
 * moves the presenter past the words the flow layout currently shows, and the presenter sends the
 * remaining words back through showHotWords into the adapter. The search button's label depends on
 * whether the field is empty; tapping it with an empty field closes the screen.
 */
public class SearchHomeActivity extends LearnBaseActivity implements HotWordContract.HotWordView {
    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.hot_flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.search_et)
    EditText etSearch;
    @BindView(R.id.clear_btn)
    ImageView ivClearBtn;
    @BindView(R.id.search_btn)
    TextView tvSearch;
    private HotWordAdapter hotWordAdapter;
    private HotWordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance().setLightMode(this, true);
        KeyboardUtils.showKeyboard(etSearch);
        presenter = new HotWordPresenter();
        // addPresenter comes before loadHotWords, whose callback reaches this activity through
        // getView().
        addPresenter(presenter);
        // The adapter must exist before loadHotWords, because the repository calls back inside
        // that call. Without it, the guard in showHotWords would drop the words.
        hotWordAdapter = new HotWordAdapter();
        flowLayout.setAdapter(hotWordAdapter);
        presenter.loadHotWords();
        // Limits the flow to four lines. The count of children the layout shows is the step that
        // onClickChanged passes to advance.
        flowLayout.setMaxLines(4);
    }

    @Override
    protected void applyStatusBarHeight(int heightInPx) {
        // Pushes the app bar below the status bar. The cast requires a ConstraintLayout parent.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = heightInPx;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_home;
    }

    @Override
    public void showHotWords(List<String> hotWords, ErrorInfo error) {
        // On an error the flow keeps whatever words it already shows.
        if (error != null) {
            return;
        }
        if (hotWordAdapter == null) {
            return;
        }
        hotWordAdapter.setData(hotWords);
    }

    @OnClick(R.id.changed)
    void onClickChanged() {
        // Requires a successful hot-word load first, because advance reads the loaded list.
        presenter.advance(flowLayout.getShowChildCount());
    }

    @OnTextChanged(R.id.search_et)
    void onAfterTextChanged(Editable editable) {
        String value = editable.toString();
        // An empty field hides the clear button and switches the button label. onClickSearchBtn
        // uses the same emptiness check to choose between closing the screen and searching.
        ivClearBtn.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        tvSearch.setText(TextUtils.isEmpty(value) ? "取消" : "搜索");
    }

    @OnClick(R.id.clear_btn)
    void onClickClear() {
        etSearch.setText(null);
    }

    @OnEditorAction(R.id.search_et)
    boolean onSearchEditorAction(EditText editText, int actionId) {
        // Returns false on every path, so the editor action is not consumed and the default
        // handling still runs.
        boolean isSearch = actionId == EditorInfo.IME_ACTION_SEARCH;
        if (!isSearch) {
            return false;
        }
        String word = editText.getText().toString();
        if (TextUtils.isEmpty(word)) {
            return false;
        }
        startSearch(word);
        return false;
    }

    @OnClick(R.id.search_btn)
    void onClickSearchBtn() {
        String word = etSearch.getText().toString();
        if (TextUtils.isEmpty(word)) {
            // Tapping the button with an empty field leaves the screen instead of searching.
            finish();
            return;
        }
        startSearch(word);
    }

    private void startSearch(String word) {
        KeyboardUtils.hideKeyboard(this);
        Intent intent = new Intent(this, SearchResultActivity.class);
        // The extra key must match the one SearchResultActivity reads.
        intent.putExtra("_word", word);
        startActivity(intent);
    }

    private class HotWordAdapter extends FlowAdapter<String> {
        public HotWordAdapter() {
            this(new ArrayList<String>());
        }

        public HotWordAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public void bindView(ViewHolder holder, int position, String data) {
            holder.setText(R.id.title, data);
        }

        @Override
        public void onItemClick(int position, String data) {
            // Tapping a hot word searches for it directly without putting it into the text field.
            startSearch(data);
        }

        @Override
        public int getItemViewType(int position, String data) {
            // Every word uses the same layout resource id as its view type.
            return R.layout.search_home_item_hot_layout;
        }
    }
}
