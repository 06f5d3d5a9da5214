/*
 * Supplies the default smiley picker's five pages, each a grid bound to one of the built-in emoji
 * sets. Pages are inflated on demand, added to the container and used as their own keys, so
 * destroyItem can remove them directly. Grid taps go to the owning fragment, which must still be
 * attached to its activity when a page is created.
 */
package com.cydelin.android.ge.message.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.emojicon.EmojiconAdapter;
import com.cydelin.android.emojicon.data.Emojicons;

class SmileyPagerAdapter extends PagerAdapter {
    final DefaultSmileyFragment pickerFragment;

    SmileyPagerAdapter(DefaultSmileyFragment fragment) {
        pickerFragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // There are five pages, one per case in the switch below; raising this count without
        // adding a case leaves the new pages with an empty grid that has no adapter.
        return 5;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = pickerFragment.getActivity().getLayoutInflater();
        View view = inflater.inflate(LayoutRes.picker_smiley_gridview, container, false);

        GridView smiley_grid = (GridView) view.findViewById(ResourceIds.smiley_grid);
        // The mapping is fixed: position 0 shows the first set and position 4 the fifth, so page
        // order matches set order.
        switch (position) {
            case 0:
                smiley_grid.setAdapter(new EmojiconAdapter(pickerFragment.getActivity(),
                        Emojicons.EMOJI_SET_1));
                break;
            case 1:
                smiley_grid.setAdapter(new EmojiconAdapter(pickerFragment.getActivity(),
                        Emojicons.EMOJI_SET_2));
                break;
            case 2:
                smiley_grid.setAdapter(new EmojiconAdapter(pickerFragment.getActivity(),
                        Emojicons.EMOJI_SET_3));
                break;
            case 3:
                smiley_grid.setAdapter(new EmojiconAdapter(pickerFragment.getActivity(),
                        Emojicons.EMOJI_SET_4));
                break;
            case 4:
                smiley_grid.setAdapter(new EmojiconAdapter(pickerFragment.getActivity(),
                        Emojicons.EMOJI_SET_5));
                break;
        }

        smiley_grid.setOnItemClickListener(pickerFragment);
        container.addView(view, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page's key is the very view returned by instantiateItem, so equals is enough to pair a
        // view with its key.
        return arg0.equals(arg1);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
