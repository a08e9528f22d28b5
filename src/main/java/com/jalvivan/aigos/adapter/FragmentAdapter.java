/*
 * Supplies a pager with four fixed fragments. They are built once in the constructor and then
 * returned by position, so each page keeps the same fragment instance for the adapter's life.
 */
package com.jalvivan.aigos.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivan.aigos.ui.fragment.GameFragment;
import com.jalvivan.aigos.ui.fragment.MineFragment;
import com.jalvivan.aigos.ui.fragment.PageFragment;
import com.jalvivan.aigos.ui.fragment.ProblemFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Order here is page order: index 0 is the first tab.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);

        mFragments.add(new PageFragment());
        mFragments.add(new GameFragment());
        mFragments.add(new ProblemFragment());
        mFragments.add(new MineFragment());
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 map to the list entry of the same index; any other position yields
        // null.
        switch (position) {
            case 0:
                return mFragments.get(0);
            case 1:
                return mFragments.get(1);
            case 2:
                return mFragments.get(2);
            case 3:
                return mFragments.get(3);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {

        // Always 4, since the list is filled only in the constructor.
        return mFragments.size();
    }

}
