/*
 * Feeds a ViewPager2 with two pages: a DeviceFragment at position 0 and a DeviceInfoActivity at
 * position 1. Both are created once in the constructor and kept in a list. createFragment
 * therefore hands back the same instance for a position each time, and getItemCount is 2.
 */
package com.norratix.earbuds.hearclarity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norratix.earbuds.hearclarity.DeviceFragment;
import com.norratix.earbuds.hearclarity.DeviceInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();


    private DeviceFragment deviceFragment;
    private DeviceInfoActivity deviceInfoActivity;

    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager,
                            @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);

        deviceFragment = new DeviceFragment();
        deviceInfoActivity = new DeviceInfoActivity();

        fragments.add(deviceFragment);
        fragments.add(deviceInfoActivity);

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position outside 0 to 1 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
