package com.tellarix.android.app.ui.frgment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Plain base fragment in two forms: a subclass either returns its view from initViews (and then
 * gets initData), or overrides onCreateView(Bundle) and calls setContentView there, after which
 * findViewById looks up views in that content.
 */
public class BaseFragment extends Fragment {
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mContentView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        mContentView = initViews(inflater, container, savedInstanceState);
        if (mContentView != null) {
            initData();
        } else {
            onCreateView(savedInstanceState);
        }
        return mContentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initData() {
    }

    protected void setDefaultFragmentTitle(String title) {
    }

    public void setContentView(int layoutResID) {
        mContentView = mInflater.inflate(layoutResID, mContainer, false);
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }
}
