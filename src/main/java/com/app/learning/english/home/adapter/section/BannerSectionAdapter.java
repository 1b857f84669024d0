/*
 * A single-row section that holds an auto-playing image banner. The constructor fills a fixed list
 * of three BannerItems. bind hands that list to the banner widget, with BannerImageLoader building
 * and filling its pages. bind also stores the bound Banner on the adapter so startAutoPlay and
 * stopAutoPlay can reach it. A banner tap looks up the BannerItem at the tapped index and passes
 * it to the listener set through setBannerClickListener.
 */
package com.app.learning.english.home.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.home.adapter.BannerImageLoader;
import com.app.learning.english.home.model.BannerItem;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerSectionAdapter extends DelegateAdapter.SectionAdapter {
    private List<BannerItem> banners;
    /**
     * Stays null until the first bind, and after a rebind it points to the most recently bound
     * banner.
     */
    private Banner bannerView;
    private BannerClickListener listener;

    /**
     * Each item holds an image URL, which BannerImageLoader shows, and a second URL that is
     * carried to the click listener.
     */
    public BannerSectionAdapter() {
        banners = new ArrayList<BannerItem>();
        banners.add(new BannerItem("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2049465857,4017349026&fm=26&gp=0.jpg", "https://mp.weixin.qq.com/s/funWcVK5ffyqE2CNOY0Jcw"));
        banners.add(new BannerItem("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=381397696,547386374&fm=26&gp=0.jpg", "https://mp.weixin.qq.com/s/V7N0ddUuMi3SmBmx7ZKctg"));
        banners.add(new BannerItem("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2772454382,3469177062&fm=26&gp=0.jpg", "https://mp.weixin.qq.com/s/nDYr_4-JbmerYW4MBqra7A"));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper with no background or padding, unlike the other home sections.
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_banner_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, so the banner section shows even before any listener is set.
        return 1;
    }

    /**
     * Before the first bind, bannerView is null and the call returns without effect. stopAutoPlay
     * follows the same rule.
     */
    public void startAutoPlay() {
        if (bannerView == null) {
            return;
        }
        bannerView.startAutoPlay();
    }

    public void stopAutoPlay() {
        if (bannerView == null) {
            return;
        }
        bannerView.stopAutoPlay();
    }

    public void setBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.bannerView = itemView.findViewById(R.id.banner);
        }

        /**
         * Runs on every bind and each time configures and restarts the banner from the full list.
         */
        public void bind() {
            // Keep a reference so auto play can be started and stopped from outside
            BannerSectionAdapter.this.bannerView = bannerView;
            // All of the widget's settings are applied before start().
            bannerView.setImageLoader(new BannerImageLoader());
            bannerView.setIndicatorGravity(6);
            bannerView.setBannerAnimation(Transformer.DepthPage);
            bannerView.setBannerStyle(1);
            // Hands over the BannerItem objects themselves, so BannerImageLoader receives each
            // BannerItem as its path and reads the image URL from it.
            bannerView.setImages(banners);
            bannerView.start();

            // The listener field is read at tap time, so setBannerClickListener takes effect even
            // when called after bind.
            bannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (listener == null) {
                        return;
                    }
                    // position indexes banners, so this list must stay in step with the images passed
                    // to the banner.
                    listener.onBannerClick(banners.get(position));
                }
            });
        }
    }

    public interface BannerClickListener {
        void onBannerClick(BannerItem bannerItem);
    }
}
