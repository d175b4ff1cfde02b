/*
 * Feeds a ViewPager one fragment per drawable in BANNERS. getItem packs the drawable id into the
 * fragment's arguments under "banner", and BannerFragment reads it back when its view is created,
 * building a center-cropped ImageView in code. The page count is the array length, so adding a
 * drawable to BANNERS adds a page.
 */
package com.jalvelia.kidstvrhymes.Subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvelia.kidstvrhymes.R;

/**
 * The banner pages at the top of the subscription screen, one image each.
 */
class SubscriptionPagerAdapter extends FragmentPagerAdapter {

    private static final int[] BANNERS = {R.drawable.banner_one, R.drawable.banner_two, R.drawable.banner_three};

    SubscriptionPagerAdapter(FragmentManager fm) {
        // Only the page on screen is moved to resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("banner", BANNERS[position]);
        Fragment page = new BannerFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return BANNERS.length;
    }

    public static class BannerFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageView banner = new ImageView(getActivity());
            banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            banner.setImageResource(requireArguments().getInt("banner"));
            return banner;
        }
    }
}
