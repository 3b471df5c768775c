/*
 * Hosts a ViewPager2 that changes page only through the bottom navigation bar: action_home shows
 * page 0 and action_setting shows page 1. Swiping is turned off, so the bar is the only way to
 * switch pages.
 */
package com.norratix.earbuds.hearclarity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.norratix.earbuds.hearclarity.adapter.ViewPagerAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeActivity extends BaseActivity {

    private ViewPager2 viewPager2;
    private BottomNavigationView homeNavigation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPager2 = findViewById(R.id.viewPager);
        // Keeps offscreen pages alive instead of rebuilding them on every tab switch.
        viewPager2.setOffscreenPageLimit(5);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager2.setAdapter(viewPagerAdapter);
        viewPager2.setCurrentItem(0);
        // With user input disabled, swipes do nothing, and the page follows only setCurrentItem
        // calls from the listener below.
        viewPager2.setUserInputEnabled(false);
        homeNavigation = findViewById(R.id.home_navigation);
        homeNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.action_home) {
                    viewPager2.setCurrentItem(0);
                    return true;
                } else if (item.getItemId() == R.id.action_setting) {
                    viewPager2.setCurrentItem(1);
                    return true;
                }
                // Returning false for any other menu id tells the bar not to mark that item as
                // selected.
                return false;
            }
        });

    }
}
