/*
 * Gives ViewPager2 a fixed two pages and builds a new empty Fragment for whichever position it
 * asks for, so both pages look alike.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The downloads screen's two pages, Videos and Audios, each a plain page.
 */
public class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        // Fixed at two. ScreensTest expects this count alongside exactly two tabs.
        return 2;
    }
}
