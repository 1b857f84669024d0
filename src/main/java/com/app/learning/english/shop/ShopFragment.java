/*
 * Shows a product list under a sort header and opens a tapped product's link. After ButterKnife
 * binds the views, bindViews stacks a SortAdapter and a ProductAdapter in one DelegateAdapter over
 * a VirtualLayoutManager. The fragment-scoped ProductViewModel loads products when the page
 * becomes visible while empty, and its LiveData pushes each result into the product adapter. Sort
 * changes go back to the ViewModel, and product taps go to ShoppingNavigator.
 */
package com.app.learning.english.shop;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.shop.adapter.ProductAdapter;
import com.app.learning.english.shop.adapter.SortAdapter;
import com.app.learning.english.shop.model.Product;
import com.app.learning.english.shop.share.ShoppingNavigator;
import com.app.learning.english.shop.viewmodel.ProductViewModel;
import com.app.learning.english.ui.BaseFragment;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.BaseRecyclerView;

public class ShopFragment extends BaseFragment implements ProductAdapter.OnProductClickListener, SortAdapter.OnSortChangeListener {

    @BindView(R.id.appBar)
    View appBar;

    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;

    @BindView(R.id.back)
    ImageView ivBack;

    /**
     * Whether the back arrow shows; read from the arguments in onCreate and applied in bindViews.
     */
    private boolean showBack;
    private ProductViewModel viewModel;

    private DelegateAdapter delegateAdapter;
    private SortAdapter sortAdapter;
    private VirtualLayoutManager layoutManager;

    private ProductAdapter productAdapter;

    /**
     * The flag travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static ShopFragment newInstance(boolean showBack) {
        ShopFragment fragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("_need_show_back", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showBack = getArguments().getBoolean("_need_show_back");
        }
        viewModel = ViewModelProviders.of(this).get(ProductViewModel.class);
        // With this fragment as lifecycle owner, results arrive only while it is started.
        viewModel.getResultsLiveData().observe(this, new Observer<ProductViewModel.ProductResult>() {
            @Override
            public void onChanged(ProductViewModel.ProductResult productResult) {
                if (productResult == null) {
                    return;
                }
                // Null or failed results leave the current list as it is.
                if (productResult.error != null) {
                    return;
                }
                // Jumps to the top before swapping in the products, so a new sort starts from the
                // first item.
                recyclerView.scrollToPosition(0);
                productAdapter.setProducts(productResult.products);
            }
        });
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        super.applyStatusBarHeight(statusBarHeight);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        // Pushes the app bar down by the status bar height so it sits below it.
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        layoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        addSections();
    }

    /**
     * The order of addAdapter sets the order on screen: the sort header first, then the products.
     */
    private void addSections() {
        sortAdapter = new SortAdapter();
        sortAdapter.setOnSortChangeListener(this);
        delegateAdapter.addAdapter(sortAdapter);
        productAdapter = new ProductAdapter();
        productAdapter.setOnProductClickListener(this);
        delegateAdapter.addAdapter(productAdapter);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            StatusBarHelper.getInstance().setLightMode(getActivity(), false);
            // Products load only while the adapter is empty, so coming back to this page keeps the
            // loaded list instead of fetching it again.
            if (!productAdapter.hasItems()) {
                viewModel.loadProducts();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_layout;
    }

    @OnClick(R.id.back)
    void onClickBack() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onProductClick(Product product) {
        if (product == null) {
            return;
        }
        String url = product.getUrl();
        // A coupon's link takes precedence over the product's own URL.
        if (product.hasCoupon()) {
            url = product.getCoupon().getUrl();
        }
        ShoppingNavigator.getInstance().open(getActivity(), url);
    }

    @Override
    public void onSortSelected(int sortType) {
        // The list changes only when the ViewModel posts a new result to the observer set up in
        // onCreate.
        viewModel.setSortType(sortType);
    }

}
