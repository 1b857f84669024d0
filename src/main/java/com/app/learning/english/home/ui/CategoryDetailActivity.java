/*
 * Shows the languages of one category, which arrives as a parcelable FilterItem extra set by
 * start. onCreate reads that extra and titles the screen with the item's name. It then asks
 * BingImagePresenter for a background image and FilterPresenter for the category's languages.
 * onLoaded puts the image URL on the drawee view, and onLanguages fills a LanguageAdapter held
 * inside a DelegateAdapter on a VirtualLayoutManager. Tapping a language opens its detail with the
 * adapter's current list and the tapped index.
 */
package com.app.learning.english.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.home.adapter.LanguageAdapter;
import com.app.learning.english.home.contract.FilterContract;
import com.app.learning.english.home.contract.StringContract;
import com.app.learning.english.home.presenter.BingImagePresenter;
import com.app.learning.english.home.presenter.FilterPresenter;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.ErrorInfo;
import com.wg.common.widget.BaseRecyclerView;

import java.util.List;

public class CategoryDetailActivity extends LearnBaseActivity implements StringContract.StringCallback, FilterContract.FilterCallback {
    /**
     * Extra key that start writes and onCreate reads; both must use the same key or the category
     * never arrives.
     */
    private static final String _CATEGORY = "_category";

    private FilterPresenter presenter;
    private LanguageAdapter languageAdapter;
    private BingImagePresenter imagePresenter;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;
    @BindView(R.id.image)
    SimpleDraweeView background;

    private FilterItem category;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    /**
     * Starts the screen from any context. A null category still starts it, but onCreate then takes
     * the else branch and leaves the screen empty.
     */
    public static void start(Context context, FilterItem category) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra(_CATEGORY, category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the activity was started without the extra. In that case nothing is loaded and
        // presenter, imagePresenter and languageAdapter stay null.
        category = getIntent().getParcelableExtra(_CATEGORY);

        if (category != null) {
            tvTitle.setText(category.name);

            imagePresenter = new BingImagePresenter();
            addPresenter(imagePresenter);

            // The image is requested before the list is set up, and its result comes back through
            // onLoaded.
            imagePresenter.loadImage();

            presenter = new FilterPresenter();
            addPresenter(presenter);

            languageAdapter = new LanguageAdapter(new LanguageAdapter.LanguageClickListener() {
                @Override
                public void onLanguageClick(Language language) {
                    // The index comes from List.indexOf, so if equal languages appear twice, the
                    // first match's position is passed.
                    ActivityNavigator.getInstance().openDetail(CategoryDetailActivity.this, language,
                            languageAdapter.getLanguages(),
                            languageAdapter.getLanguages().indexOf(language));
                }
            });

            layoutManager = new VirtualLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            delegateAdapter = new DelegateAdapter(layoutManager);
            recyclerView.setAdapter(delegateAdapter);

            // languageAdapter is built and attached before loadLanguages runs, since onLanguages
            // writes straight into it.
            delegateAdapter.addAdapter(languageAdapter);

            presenter.loadLanguages(category.key);
        } else {
            tvTitle.setText(null);
        }
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        // Pushes the app bar below the status bar. The cast assumes the app bar's parent is a
        // ConstraintLayout, and any other parent throws ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        params.topMargin = statusBarHeight;
        appBar.setLayoutParams(params);
    }

    @Override
    public void onLanguages(List<Language> languages, ErrorInfo error) {
        // On error the list keeps whatever it already showed.
        if (error != null) return;

        languageAdapter.setLanguages(languages);
    }

    @Override
    public void onFilterItems(List<FilterItem> items, ErrorInfo error) {

    }

    @Override
    public void onLoaded(String imageUrl) {
        // URL delivered by BingImagePresenter; the Fresco drawee view fetches and shows it.
        background.setImageURI(imageUrl);
    }
}
