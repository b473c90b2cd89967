package com.chartboost.sdk.impl;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.home.KeyboardHomeFragment;

/** Names each home tab after its category. */
public final class v3_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public final KeyboardHomeFragment fragment;

    public v3_2(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(fragment.pagerAdapter.getTitle(position));
    }
}
