/*
 * Supplies a ViewPager with one page per image URL. Each page is inflated from item_pager, gets
 * its image loaded by Glide and is added to the pager. destroyItem removes the page again, and
 * isViewFromObject matches a page to its item by identity.
 */
package com.zalsarix.minecraftaddon.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zalsarix.redstonemechaddon.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> imageUrls;

    public ImagePagerAdapter(ArrayList<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;

        // The context must be an Activity, since it is cast to reach the layout inflater.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly right after.
        View imageLayout = inflater.inflate(R.layout.item_pager, container, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageViewPager);

        Glide.with(context).load(imageUrls.get(position)).into(imageView);

        ((ViewPager) container).addView(imageLayout);

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page root must be a LinearLayout: the object returned from instantiateItem is cast
        // to it here and in destroyItem.
        return view == ((LinearLayout) object);
    }
}
