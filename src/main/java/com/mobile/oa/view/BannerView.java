/*
 * Fills a ViewFlipper with one centre-cropped ImageView per banner and loads each slide_img into
 * it through the Universal Image Loader singleton. setBanners stops flipping and drops the old
 * images before building the new ones, so it can be called again whenever fresh banner data
 * arrives.
 */
package com.mobile.oa.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.mobile.oa.bean.CommonBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 轮播图: one image per banner, flipping every few seconds.
 */
public class BannerView extends ViewFlipper {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval is in milliseconds, so each banner stays on screen for 4 seconds.
        setFlipInterval(4000);
    }

    public void setBannerHeight(int height) {
        // getLayoutParams is null until the view has layout params, so call this after the view
        // has been inflated or added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    public void setBanners(Activity activity, List<CommonBanner> banners) {
        // Stopping first keeps the flip timer from running while the children are removed and
        // rebuilt.
        stopFlipping();
        removeAllViews();
        for (CommonBanner banner : banners) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ImageLoader.getInstance().displayImage(banner.slide_img, image);
        }
        // A single banner is shown still, and an empty list leaves the flipper blank and stopped.
        if (banners.size() > 1) {
            startFlipping();
        }
    }
}
