/*
 * Fragment holding an emoji ViewPager and a row of page dots, which forwards item clicks as
 * Emojicon selections to an EmojiSelectListener taken from the host activity or parent fragment.
 * onCreateView inflates the layout, calls the initViews hook, loads the two dot bitmaps, counts
 * the pager's pages and builds one dot per page. PagePointListener then calls selectPage on each
 * page change. The static helpers insert an emoji into an EditText or send it a delete key.
 */
package com.cydelin.android.ge.message.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.emojicon.data.Emojicon;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.utils.FileUtils;

/**
 * 表情选择输入框
 */
public class EmojiPickerFragment extends Fragment implements AdapterView.OnItemClickListener {

    protected LinearLayout pointsLayout;
    protected ViewPager viewPager;
    protected Bitmap normalBitmap;
    protected Bitmap activeBitmap;
    protected LinearLayout.LayoutParams layoutParams = null;
    protected int gravity = Gravity.CENTER;
    /**
     * Stays 0 when the pager has no adapter by the time onCreateView counts pages, which leaves
     * the dot row empty.
     */
    protected int pageCount;
    private EmojiSelectListener listener;

    /**
     * Dispatches a single key-down event for KEYCODE_DEL, flagged as coming from the soft
     * keyboard, straight to the given EditText.
     */
    public static void sendBackspace(EditText editText) {
        KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    /**
     * @功能 添加表情
     */
    public static void insertEmoji(EditText editText, Emojicon emoji) {
        if (editText == null || emoji == null) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative start means there is no selection, so the emoji is appended at the end.
        // Otherwise it replaces the selected range, and min and max cover a selection made
        // backwards: start 7 and end 3 replace characters 3 to 7, while an empty selection inserts
        // at the cursor.
        if (start < 0) {
            editText.append(emoji.getText());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end),
                    emoji.getText(), 0, emoji.getText().length());
        }
    }

    /**
     * Hook for subclasses, called once the pager is found and before pages are counted; setting
     * the pager's adapter here is what lets onCreateView build the dots.
     */
    protected void initViews() {

    }

    /**
     * Needs pointsLayout to hold pageCount ImageViews, as buildPoints leaves it. For example, page
     * 2 of 4 puts the active bitmap on dot 2 and the normal one on dots 0, 1 and 3.
     */
    public void selectPage(int page) {
        for (int i = 0; i < pageCount; i++) {
            if (page == i) {
                ((ImageView) pointsLayout.getChildAt(page)).setImageBitmap(activeBitmap);
            } else {
                ((ImageView) pointsLayout.getChildAt(i)).setImageBitmap(normalBitmap);
            }
        }
    }

    public void buildPoints() {
        pointsLayout.removeAllViews();
        pointsLayout.setHorizontalGravity(gravity);
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getActivity());
            // One LayoutParams object is shared by every dot, so these 2 px margins apply to all
            // of them.
            layoutParams.setMargins(2, 2, 2, 2);
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setImageBitmap(activeBitmap);
            } else {
                imageView.setImageBitmap(normalBitmap);
            }
            pointsLayout.addView(imageView, i);
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is checked first, then the parent fragment; if neither implements
        // EmojiSelectListener, the error is only logged and clicks are dropped.
        if (activity instanceof EmojiSelectListener) {
            listener = (EmojiSelectListener) activity;
        } else if (getParentFragment() instanceof EmojiSelectListener) {
            listener = (EmojiSelectListener) getParentFragment();
        } else {
            GeApplication.logger.logError(activity + " must implement interface " + EmojiSelectListener.class.getSimpleName());
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.picker_smile_default, container, false);
        viewPager = (ViewPager) view.findViewById(ResourceIds.viewpager);
        initViews();
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activeBitmap = FileUtils.drawableToBitmap(getResources().getDrawable(DrawableResources.page_active));
        normalBitmap = FileUtils.drawableToBitmap(getResources().getDrawable(DrawableResources.page_normal));
        pointsLayout = (LinearLayout) view.findViewById(ResourceIds.pointsLayout);
        if (viewPager.getAdapter() != null) {
            pageCount = viewPager.getAdapter().getCount();
            // A single page still gets its dot built, but the row is hidden.
            if (pageCount <= 1) {
                pointsLayout.setVisibility(View.GONE);
            }
        }
        buildPoints();
        viewPager.setOnPageChangeListener(new PagePointListener(this));
        return view;
    }

    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Expects the clicked adapter's items to be Emojicon instances.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onEmojiSelected((Emojicon) parent.getItemAtPosition(position));
        }
    }
}
