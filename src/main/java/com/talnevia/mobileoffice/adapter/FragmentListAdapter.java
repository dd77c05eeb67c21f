package com.talnevia.mobileoffice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f;
import androidx.fragment.app.h;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.e;

public class FragmentListAdapter extends h {
    private List<e> fragments;

    /**
     * Must be set before the adapter is used, since getCount and a read this list as given.
     */
    public void setFragments(ArrayList<e> fragments) {

        this.fragments = fragments;
    }


    public FragmentListAdapter(f fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
