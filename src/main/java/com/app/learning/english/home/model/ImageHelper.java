/*
 * Supplies a fixed list of sample image addresses and loads images into a Fresco SimpleDraweeView
 * with a blur applied. loadImage forwards to loadBlurredImage with a radius of 10. The blur runs
 * as a Fresco postprocessor on the decoded bitmap, so the view shows only the blurred version.
 */
package com.app.learning.english.home.model;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImageHelper {

    /**
     * Filled on the first call of getSampleUrls; later calls return the same list object.
     */
    private List<String> urls;

    public List<String> getSampleUrls() {

        if (this.urls != null)
            return this.urls;

        this.urls = new ArrayList<>();
        urls.add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2049465857,4017349026&fm=26&gp=0.jpg");
        urls.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=381397696,547386374&fm=26&gp=0.jpg");
        urls.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2772454382,3469177062&fm=26&gp=0.jpg");

        return this.urls;
    }

    public void loadImage(SimpleDraweeView image, String url) {

        // Every image loaded through this method uses blur radius 10.
        loadBlurredImage(image, url, 1, 10);
    }

    public static void loadBlurredImage(SimpleDraweeView simpleDraweeView, String url, int width, final int blurRadius) {

        try {

            // Blurs in place: 6 box-blur passes with blurRadius as the radius.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new BasePostprocessor() {
                        @Override
                        public void process(Bitmap bitmap) {
                            IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, 6, blurRadius);
                        }
                    })
                    .build();

            // Passing the old controller lets Fresco reuse it where it can instead of starting
            // over for each load.
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(imageRequest)
                    .build());

        } catch (Exception e) {

            // Any exception while building the request or controller is only printed, and the view
            // keeps its current controller.
            e.printStackTrace();
        }
    }
}
