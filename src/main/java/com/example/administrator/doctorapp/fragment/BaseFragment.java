/*
 * Binds ButterKnife to each fragment's view once it is created and unbinds when that view is
 * destroyed, so the bindings last exactly as long as the view.
 */
package com.example.administrator.doctorapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类: 视图创建后绑定 ButterKnife, 视图销毁时解绑
 */
public class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no view was ever created, and cleared after unbinding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
