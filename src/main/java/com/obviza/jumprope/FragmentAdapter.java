/*
 * Supplies ViewPager2 with a new fragment for each page position, choosing the fragment class from
 * the position alone; FragmentStateAdapter then keeps and restores the created pages through the
 * given FragmentManager and Lifecycle.
 */
package com.obviza.jumprope;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obviza.jumprope.report.ReportFragment;
import com.obviza.jumprope.settings.SettingsFragment;
import com.obviza.jumprope.training.TrainingFragment;

/**
 * The three pages of MainActivity's pager, in the order of its tabs: Training, Report, Settings.
 */
public class FragmentAdapter extends FragmentStateAdapter {

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only positions 1 and 2 have their own case, so 0 and any other value fall through to the
        // Training page.
        switch (position) {
            case 1:
                return new ReportFragment();
            case 2:
                return new SettingsFragment();
        }
        return new TrainingFragment();
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
