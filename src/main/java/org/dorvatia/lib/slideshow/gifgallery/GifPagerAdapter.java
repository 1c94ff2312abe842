/*
 * Supplies the two tabs of the GIF screen. Position 0 is this package's downloaded list; position
 * 1 and any other position give the store fragment from the gif.library package. It keeps the last
 * fragments that getItem created, and getDownloadedFragment exposes the downloaded one, for
 * example so the caller can restart its loader.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import org.dorvatia.lib.slideshow.R;

public final class GifPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    boolean fromHome = false;
    /**
     * Set only when getItem creates the page. FragmentStatePagerAdapter does not call getItem for
     * pages it restores from saved state, so this can be null.
     */
    private GifLibraryFragment downloadedFragment;
    private org.dorvatia.lib.slideshow.gif.library.GifLibraryFragment storeFragment;

    public GifPagerAdapter(final Context context, final FragmentManager fm, boolean isFromHome) {
        super(fm);
        this.context = context;
        this.fromHome = isFromHome;
    }

    @Override
    public final Fragment getItem(final int position) {
        Bundle args = new Bundle();
        // This bundle, keyed "is_fromhome", goes only to the store fragment; the downloaded page
        // gets its flag through newInstance as "is_from_home".
        args.putBoolean("is_fromhome", fromHome);
        switch (position) {
            case 0:
                this.downloadedFragment = GifLibraryFragment.newInstance(fromHome);
                return this.downloadedFragment;

            case 1:
            // Any position other than 0 gives the store fragment.
            default:
                this.storeFragment = (org.dorvatia.lib.slideshow.gif.library.GifLibraryFragment) org.dorvatia.lib.slideshow.gif.library.GifLibraryFragment.instantiate(this.context,
                        org.dorvatia.lib.slideshow.gif.library.GifLibraryFragment.class.getName());
                this.storeFragment.setArguments(args);
                return storeFragment;
        }
    }

    @Override
    public final int getCount() {
        // Fixed at two pages, so only positions 0 and 1 are requested.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        switch (position) {
            case 0:
                return this.context.getResources().getString(R.string.text_downloaded);

            case 1:
                return this.context.getResources().getString(R.string.text_store);

            default:
                // Positions past the two tabs fall back to the base title.
                return super.getPageTitle(position);
        }
    }

    public final GifLibraryFragment getDownloadedFragment() {
        return this.downloadedFragment;
    }
}
