/*
 * A full-screen image viewer that pages through a list of image paths loaded with Glide and shows
 * a "current/total" counter. After construction, setData must supply the paths and the start page.
 * Tapping an image dismisses the dialog, and onCreate stretches the window to fill the screen.
 */
package com.belrero.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrero.lib.R;
import com.belrero.lib.widget.photopicker.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

public class ShowPicDialog extends Dialog {
    private ViewPager mViewPager;
    private PhotoPagerAdapter mPagerAdapter;
    private TextView tvIndex;
    Context mContext;
    private ArrayList<String> paths;
    /**
     * A zero-based start page; the counter shows this value plus one.
     */
    private int currentItem = 0;

    public ShowPicDialog(Context context) {
        super(context, R.style.baseCustomDialog);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_showpic, null);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_photos);
        tvIndex = (TextView) view.findViewById(R.id.tvIndex);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // onCreate runs when the dialog is first shown, so the full-screen size is applied at that
        // point.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setData(ArrayList<String> paths, int currentItem) {
        this.paths = paths;
        this.currentItem = currentItem;

        mPagerAdapter = new PhotoPagerAdapter(Glide.with(mContext), this.paths);
        mPagerAdapter.setOnImageViewClick(new PhotoPagerAdapter.OnImageViewClick() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentItem);

        // A single image hides the counter. With several, for example currentItem 2 of 5 paths,
        // the counter shows "3/5".
        if(paths.size()==1){
            tvIndex.setVisibility(View.GONE);
        }else {
            tvIndex.setVisibility(View.VISIBLE);
        }
        tvIndex.setText((currentItem+1) + "/" + paths.size());

        // Keeps up to five pages on each side of the current one alive, so nearby images are not
        // reloaded when swiping back.
        mViewPager.setOffscreenPageLimit(5);
        // Replaces any listener from an earlier setData call. It reads the paths field, so the
        // total always follows the latest list.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position+1) + "/" + ShowPicDialog.this.paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public void hideDialog() {
        this.dismiss();
    }
}
