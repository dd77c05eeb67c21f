/*
 * Feeds a view pager from a list of fragments given through setFragments, which must be called
 * before the pager asks for a count or an item. The list is kept by reference, not copied, so
 * later changes to it show up here.
 */
package com.talnevia.mobileoffice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<SupportFragment> fragments;

    public void setFragments(ArrayList<SupportFragment> fragments) {

        this.fragments = fragments;
    }


    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
