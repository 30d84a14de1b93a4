package com.tellarix.android.app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellarix.android.app.data.entity.InformationType;

import java.util.List;

/**
 * Pages of the news tabs. Each page receives its tab's "categoryId" and "categoryName" as
 * arguments when the pager first asks for it; the tab name is the page title.
 */
public class NewInformationFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<InformationType> mTypes;

    public NewInformationFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<InformationType> types) {
        super(fm);
        mFragments = fragments;
        mTypes = types;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", mTypes.get(position).getCategoryId());
            bundle.putString("categoryName", mTypes.get(position).getName());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTypes.get(position).getName();
    }
}
