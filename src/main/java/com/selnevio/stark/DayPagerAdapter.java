/*
 * Supplies one DayFragment per page of a pager whose page count is fixed when the adapter is
 * created, passing the page index as the fragment's section number.
 */
package com.selnevio.stark;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

public class DayPagerAdapter extends FragmentStatePagerAdapter {
    private int days;
    public DayPagerAdapter(@NonNull FragmentManager fm,int days) {
        super(fm);
        this.days=days;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle=new Bundle();
        bundle.putInt(DayFragment.ARG_SECTION_NUMBER,position);
        DayFragment dayFragment = new DayFragment();
        dayFragment.setArguments(bundle);
        return dayFragment;
    }

    @Override
    public int getCount() {
        return days;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as stale on notifyDataSetChanged, so all
        // pages are rebuilt and reload their day.
        return PagerAdapter.POSITION_NONE;
    }

}
