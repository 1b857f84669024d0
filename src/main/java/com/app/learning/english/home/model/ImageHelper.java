package com.app.learning.english.home.model;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ImageHelper {

    private List<String> urls;

    /**
     * Built once on first call; every later call returns the same list instance, so changes made
     * by a caller are seen by all.
     */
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

        loadImageResized(image, url, 1, 10);
    }

    /**
     * Any exception while building the request or attaching it is printed, and the view keeps its
     * previous image.
     */
    public static void loadImageResized(SimpleDraweeView simpleDraweeView, String url, int width, int height) {

        try {

            com.facebook.imagepipeline.m.b_2 imageRequest = com.facebook.imagepipeline.m.c_2.a(Uri.parse(url))
                    .a(new com.facebook.imagepipeline.k.a_2(6, height))
                    .o();

            simpleDraweeView.setController(((com.facebook.drawee.a.a.e) com.facebook.drawee.a.a.c_2.a()
                    .b(simpleDraweeView.getController()))
                    .b(imageRequest)
                    .i());

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
