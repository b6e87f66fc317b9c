/*
 * Serves pages straight from the fragment list it is given, keeping a reference rather than a
 * copy, so the count follows the caller's list and getItem returns the stored instance, not a new
 * one.
 */
package com.rendano.daikuanchaoshi.ui.lead;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class LeadPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    public LeadPagerAdapter(FragmentManager manager, List<Fragment> list) {
        super(manager);
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }
}
