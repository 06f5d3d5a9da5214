/*
 * Builds and updates one text tab. createView inflates the tab layout and keeps its title and
 * divider views, so updateView, which uses them, only works after createView has run.
 */
package com.cydelin.android.store.utils;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydelin.android.store.R;
import com.cydelin.android.widget.indicator.TabViewHolder;

class TextTabViewHolder extends TabViewHolder {
    final TextTabPageIndicator indicator;

    TextTabViewHolder(TextTabPageIndicator indicator) {
        this.indicator = indicator;
    }

    TextView titleText;
    View dividerView;

    @Override
    public View createView(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.tab_page_indicator_text, null);
        titleText = (TextView) view.findViewById(R.id.tabText);
        dividerView = view.findViewById(R.id.divide);
        return view;
    }

    @Override
    public void updateView(int position, boolean isSelected) {
        // The title is parsed as HTML, so markup in a title is rendered. The position must be a
        // valid index into indicator.titles.
        titleText.setText(Html.fromHtml(indicator.titles[position]));
        if (isSelected) {
            // Only the selected tab shows its divider. INVISIBLE still keeps the divider's space,
            // so the tab size stays the same.
            dividerView.setVisibility(View.VISIBLE);
            // A stored color of 0 is never applied, so fully transparent black can't be set this
            // way.
            if(indicator.selectedTextColor != 0){
                titleText.setTextColor(indicator.selectedTextColor);
            }
        } else {
            dividerView.setVisibility(View.INVISIBLE);
            if(indicator.normalTextColor != 0){
                titleText.setTextColor(indicator.normalTextColor);
            }
        }
    }
}
