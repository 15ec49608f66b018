package com.telmelio.screen.lock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.actionbarsherlock.app.SherlockFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Page count reported to the pager; getItem must handle every position from 0 to PAGES - 1.
	 */
	private final int PAGES = 2;

	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {

		SherlockFragment f = null;
		// Put a switch on the position of the item to add
		// fragment on position accordingly
		switch (position) {
		// The 1st tab
		case 0:
			f = new TabFragment1();
			break;

		case 1:
			f = new TabFragment2();
			break;

		// The pager only asks for positions below getCount(), so this is reached only if PAGES and
		// the cases disagree.
		default:
			throw new IllegalArgumentException("The item position should be less or equal to:"
					+ (PAGES));
		}

		return f;
	}

	@Override
	public int getCount() {
		return PAGES;
	}
}
