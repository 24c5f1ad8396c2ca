/*
 * Hosts three tabs (training, report and settings) over a ViewPager2 whose pages come from
 * FragmentAdapter. The tabs are added by hand, so two listeners keep them in step: selecting a tab
 * moves the pager, and swiping the pager selects the matching tab. Tab positions serve directly as
 * page indexes, so the tab order must match the adapter's page order.
 */
package com.obviza.jumprope;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity {
    private TabLayout main_tab_layout;
    private ViewPager2 view_pager2;
    FragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        main_tab_layout = findViewById(R.id.main_tab_layout);
        view_pager2 = findViewById(R.id.view_pager2);

        FragmentManager fm = getSupportFragmentManager();
        adapter = new FragmentAdapter(fm, getLifecycle());
        view_pager2.setAdapter(adapter);

        main_tab_layout.addTab(main_tab_layout.newTab().setText(R.string.string_training));
        main_tab_layout.addTab(main_tab_layout.newTab().setText(R.string.string_report));
        main_tab_layout.addTab(main_tab_layout.newTab().setText(R.string.string_settings));

        main_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is passed straight to the pager as the page number.
                view_pager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        view_pager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab triggers onTabSelected, which asks for the page already shown,
                // so the two listeners do not keep calling each other.
                main_tab_layout.selectTab(main_tab_layout.getTabAt(position));
            }
        });
    }
}
