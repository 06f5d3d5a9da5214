/*
 * Shows a web page whose address and title arrive as intent extras, on top of the
 * AbstractWebViewActivity base that supplies the title bar views, res and loadUrl. onCreate reads
 * "keyword" as the title, "obj" to show or hide the title bar, and "url_link" as the page to load.
 * An empty link shows a short toast and closes the screen instead.
 */
package com.cydelin.android.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.utils.Validator;

public class WebViewActivity extends AbstractWebViewActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 0 closes this screen too; other codes and
        // cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    finish();
                    break;

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword =  getIntent().getStringExtra("keyword");
        mTitleText.setText(keyword);
        if(getIntent().getBooleanExtra("obj", false)) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }

        String url = getIntent().getStringExtra("url_link");
        if(!Validator.isEmpty(url)) {
            loadUrl(url);
        } else {
            Toast.makeText(this, "无效链接", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    public void initTitleBar() {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        mRightText.setVisibility(View.GONE);
    }

    @Override
    public void addBottomLayout() {
    }

    @Override
    public void onLeftClick() {
        // The left title button acts as back by closing the activity.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
