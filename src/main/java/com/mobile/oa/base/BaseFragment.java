package com.mobile.oa.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected abstract int loadLayoutId();

    protected abstract void initialize();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(loadLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    public void replaceFragmentByTag(int containerId, BaseFragment fragment, String tag) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public void showLD() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLD();
        }
    }

    public void dismissLD() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLD();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
