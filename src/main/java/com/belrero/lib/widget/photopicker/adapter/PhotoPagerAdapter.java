/*
 * Builds one ViewPager page per path in the caller's list. instantiateItem creates a bare
 * ImageView, adds it to the container and starts loading that path's image into it through the
 * RequestManager; destroyItem removes the same view. The page view is also the key object, so
 * isViewFromObject compares by identity. Taps on any page go to one optional listener set through
 * setOnImageViewClick.
 */
package com.belrero.lib.widget.photopicker.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

/**
 * One page per image path, each image loaded with the given RequestManager.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private RequestManager mGlide;
    private ArrayList<String> paths;
    private OnImageViewClick onImageViewClick;

    public interface OnImageViewClick {
        void onClick(View v);
    }

    public PhotoPagerAdapter(RequestManager glide, ArrayList<String> paths) {
        this.mGlide = glide;
        this.paths = paths;
    }

    public void setOnImageViewClick(OnImageViewClick onImageViewClick) {
        this.onImageViewClick = onImageViewClick;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after pages exist still gets
                // taps; with none set, taps are ignored.
                if (onImageViewClick != null) {
                    onImageViewClick.onClick(v);
                }
            }
        });
        container.addView(imageView);
        mGlide.load(paths.get(position)).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
