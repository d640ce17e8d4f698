/*
 * Supplies one image page per banner to a recycling pager: getView inflates the item layout once
 * per page view, keeps a BannerHolder in the view's tag, and binds the banner at that position by
 * loading its image and attaching a click listener. The banner list passed to the constructor is
 * held by reference, and replaceBanners refills that same list in place before asking the pager to
 * redraw.
 */
package com.galdarix.hairy.ui.financ.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.model.TopBanner;
import com.galdarix.hairy.ui.widget.autoscrollview.RecyclingPagerAdapter;
import com.galdarix.hairy.util.ImageLoader;
import com.galdarix.hairy.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HRADPagerAdapter extends RecyclingPagerAdapter {
    
    FragmentActivity activity;
    private ArrayList<TopBanner> banners;
    private LayoutInflater inflater;
    
    public HRADPagerAdapter(FragmentActivity activity, ArrayList<TopBanner> banners) {
        super();
        this.activity = activity;
        this.banners = banners;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        return ListUtils.size(banners);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        final BannerHolder holder;
        // A null convertView means no recycled page is available, so a new view is inflated and
        // its holder stored in the tag; a recycled view reuses the holder already in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hr_layout_ad_imageview, container, false);
            holder = new BannerHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (BannerHolder) convertView.getTag();
        }
        
        holder.bind(banners.get(position));
        return convertView;
    }
    
    public void replaceBanners(List<TopBanner> ads) {
        // If the adapter was built with a null list, the new ads are ignored and no refresh
        // happens.
        if (null != banners) {
            banners.clear();
            banners.addAll(ads);
            notifyDataSetChanged();
        }
    }
    
    public boolean isEmpty() {
        // A null list and an empty list both count as empty.
        return null == banners || banners.isEmpty();
    }
    
    class BannerHolder {
        private ImageView imageView;
        
        private BannerHolder(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_ad);
        }
        
        private void bind(TopBanner data) {
            // A fresh listener is attached on every bind, so a recycled view always reports the
            // banner it now shows.
            imageView.setOnClickListener(new BannerClickListener(this, data));
            ImageLoader.display(data.image, imageView);
        }
    }
}
