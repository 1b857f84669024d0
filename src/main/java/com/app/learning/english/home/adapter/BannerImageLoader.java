/*
 * Supplies the banner widget with its page views. createImageView builds a rounded frame that
 * holds one image view with id R.id.image. displayImage later finds that child by id and loads a
 * URL into it. A page path may be a plain URL string or a BannerItem, whose image URL is used; a
 * path of any other type leaves the page unchanged.
 */
package com.app.learning.english.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.app.learning.english.R;
import com.app.learning.english.home.model.BannerItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.RoundAngleFrameLayout;
import com.youth.banner.loader.ImageLoaderInterface;

public class BannerImageLoader implements ImageLoaderInterface<RoundAngleFrameLayout> {
    @Override
    public RoundAngleFrameLayout createImageView(Context context) {
        return createLayout(context);
    }

    @Override
    public void displayImage(Context context, Object path, RoundAngleFrameLayout imageView) {
        bindImage(context, path, imageView);
    }

    /**
     * Finds the image by R.id.image, so the frame must come from createLayout or carry a
     * SimpleDraweeView with that id. A null path fails both instanceof checks and returns without
     * touching the view.
     */
    public void bindImage(Context context, Object path, RoundAngleFrameLayout imageView) {
        if (path instanceof String) {
            SimpleDraweeView simpleDraweeView = imageView.findViewById(R.id.image);
            simpleDraweeView.setImageURI((String) path);
            return;
        }
        if (path instanceof BannerItem) {
            SimpleDraweeView simpleDraweeView = imageView.findViewById(R.id.image);
            simpleDraweeView.setImageURI(path == null ? null : ((BannerItem) path).getImageUrl());
            return;
        }
    }

    /**
     * Builds a rounded container holding a full-size image view with id {@code R.id.image}.
     */
    public RoundAngleFrameLayout createLayout(Context context) {
        RoundAngleFrameLayout root = new RoundAngleFrameLayout(context);
        // The corner radius comes from the qb_px_10 dimension in pixels, so it scales with the
        // device's resources.
        root.setRadius(context.getResources().getDimensionPixelSize(R.dimen.qb_px_10));
        SimpleDraweeView image = new SimpleDraweeView(context);
        image.setId(R.id.image);
        // MATCH_PARENT in both directions makes the image fill the whole rounded frame.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(image);
        return root;
    }
}
