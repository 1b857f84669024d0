/*
 * Shows products as image cards in a two-column staggered grid section. setProducts copies the
 * list, draws one height ratio per product and calls notifyDataSetChanged. bind then reads the
 * product and its ratio at the same position, so the two must stay the same length. Each card
 * shows the image, title, sold count, a highlighted price and an optional coupon, and a tap is
 * passed to the listener set through setOnProductClickListener.
 */
package com.app.learning.english.shop.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.common.PriceFormatter;
import com.app.learning.english.shop.model.Product;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists product cards and gives each image a random height ratio, stored in imageRatios at the same
 * index as its product.
 */
public class ProductAdapter extends DelegateAdapter.SectionAdapter {

    private List<Product> products = new ArrayList<>();
    /**
     * Null until setProducts first runs. Until then products is empty and no card is bound;
     * afterwards it is rebuilt with exactly one entry per product.
     */
    private double[]      imageRatios;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns; the gap passed here is 0 and is replaced by the dimension set below.
        StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper(2, 0);
        int padding = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        layoutHelper.setPadding(padding, padding, padding, padding);
        // getDimensionPixelOffset truncates while getDimensionPixelSize above rounds, so the gap
        // and the padding can differ by a pixel for the same dimension.
        int gap = AppContext.getInstance().getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_10);
        layoutHelper.setHGap(gap);
        layoutHelper.setVGap(gap);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return (products == null) ? 0 : products.size();
    }

    public boolean hasItems() {

        return getItemCount() > 0;
    }

    public void setProducts(List<Product> list) {

        products.clear();
        // Reset before the early return so that a null or empty list leaves no stale ratios
        // behind.
        imageRatios = new double[0];
        if (list == null || list.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        products.addAll(list);
        imageRatios = new double[list.size()];

        double ratio;
        for (int i = 0; i < list.size(); i++) {
            // Math.random is in [0, 1), so this is in [1, 2). Anything above 1.5 becomes 1.45,
            // giving a final range of 1.0 to 1.5; for example 0.3 gives 1.3, while 0.8 gives 1.8
            // and is clamped to 1.45. New ratios are drawn on every call, so card heights change
            // each time the list is set.
            ratio = 1 + Math.random();
            if (ratio > 1.5) {
                ratio = 1.45;
            }

            Log.d("ProductAdapter", "setProducts: " + ratio);
            imageRatios[i] = ratio;
        }

        notifyDataSetChanged();
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView productImage;
        private TextView         titleView;
        private TextView         extrasView;
        private TextView         priceView;
        private TextView         couponView;
        private View             itemView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            extrasView = itemView.findViewById(R.id.extras);
            priceView = itemView.findViewById(R.id.price);
            couponView = itemView.findViewById(R.id.coupon);
            this.itemView = itemView;
        }

        public void bind(int position) {

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) productImage.getLayoutParams();
            // ConstraintLayout reads this as width:height, so "1:1.3" makes the image 1.3 times as
            // tall as it is wide. This runs before the null check, so even a card with a null
            // product keeps its height.
            lp.dimensionRatio = "1:" + imageRatios[position];
            productImage.setLayoutParams(lp);

            final Product product = products.get(position);
            if (product == null) return;

            productImage.setImageURI(product.getImage());
            titleView.setText(product.getTitle());

            Long productCount = product.getCount();
            // A null, zero or negative count clears the text rather than showing a sold count of
            // zero, so a recycled card shows no old count.
            if (productCount == null || productCount <= 0) {
                extrasView.setText(null);
            } else {
                extrasView.setText(String.format("已售 %d", productCount));
            }

            String discountPrice = PriceFormatter.format(product.getPrice());
            if (TextUtils.isEmpty(discountPrice)) {
                priceView.setText(null);
            } else {
                SpannableString spannableString = new SpannableString("券后价: " + discountPrice);
                // Index 5 is the length of the fixed prefix, so the color and bold spans cover
                // only the formatted price.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F24343")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceView.setText(spannableString);
            }

            couponView.setVisibility(product.hasCoupon() ? View.VISIBLE : View.GONE);
            // Without a coupon the view is hidden and its text cleared, so a recycled card shows
            // no old coupon.
            couponView.setText(product.hasCoupon() ? PriceFormatter.format(product.getCoupon().getAmount(),"#.##元券") : null);

            // A new listener is set on each bind and captures this product, so a recycled view
            // always reports its current product. clickListener is read at tap time, so a listener
            // set later still applies.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener == null) return;
                    clickListener.onProductClick(product);
                }
            });
        }
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnProductClickListener clickListener;

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnProductClickListener {
        void onProductClick(Product product);
    }
}
