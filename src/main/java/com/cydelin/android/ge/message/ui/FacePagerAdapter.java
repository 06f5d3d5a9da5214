/*
 * Supplies the face picker's single page, a grid of emojicons built from the faces stored in the
 * message database. The faces are reloaded each time the page is created. Taps on the grid go
 * straight to the owning picker fragment, which must be attached to an activity when the pager
 * asks for the page.
 */
package com.cydelin.android.ge.message.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MFace;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.emojicon.EmojiconAdapter;
import com.cydelin.android.emojicon.data.Emojicon;

import java.util.List;

class FacePagerAdapter extends PagerAdapter {
    final FacePickerFragment pickerFragment;

    FacePagerAdapter(FacePickerFragment fragment) {
        pickerFragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // There is exactly one page, so instantiateItem ignores position.
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = pickerFragment.getActivity().getLayoutInflater();
        View view = inflater.inflate(LayoutRes.picker_smiley_gridview, container, false);

        GridView smiley_grid = (GridView) view.findViewById(ResourceIds.smiley_grid);
        MessageDao dao = new MessageDao(GeApplication.getInstance());
        // The faces are read anew on every instantiation, so faces stored since the last build
        // appear when the page is rebuilt.
        List<MFace> fs = dao.loadFaces();
        Emojicon[] emojicons = null;
        // A null list gives an empty array, so the grid shows no cells instead of failing.
        if(fs != null) {
            emojicons = new Emojicon[fs.size()];
            for(int i = 0; i < fs.size(); i++) {
                // Each face's getDec value becomes one emojicon, in list order; three faces give a
                // three-cell grid.
                emojicons[i] = Emojicon.of(fs.get(i).getDec());
            }
        } else
            emojicons = new Emojicon[0];
        smiley_grid.setAdapter(new EmojiconAdapter(pickerFragment.getActivity(),
                emojicons));

        smiley_grid.setOnItemClickListener(pickerFragment);
        // The view is added here and returned as the page key, which isViewFromObject matches by
        // equals and destroyItem removes from the container.
        container.addView(view, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
