/*
 * A singleton that starts the camera screens (ControlMainActivity, ControlPlayActivity and
 * WebViewActivity) with explicit intents. Each method packs its arguments as extras and calls
 * startActivity on the given context right away. The key "obj" carries a different type per
 * screen: a JSON string for the main list, the dealer-and-shop title for the play screen, and a
 * boolean for the web view.
 */
package com.cydelin.android.store.camara;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cydelin.android.store.camara.ui.ControlMainActivity;
import com.cydelin.android.store.camara.ui.ControlPlayActivity;
import com.cydelin.android.store.entity.MacsEntity;
import com.cydelin.android.store.entity.ModulesEntity;
import com.cydelin.android.webview.WebViewActivity;

import java.util.ArrayList;

public class CameraNavigator {


    static private final CameraNavigator instance = new CameraNavigator();

    private CameraNavigator() {
    }

    static public CameraNavigator getInstance() {
        return instance;
    }

    public void openControlMain(Context context, String res) {
        Intent intent = new Intent();
        // ControlMainActivity.loadData reads this string and parses it as a DealerResponse; an
        // empty value leads to its no-device toast.
        intent.putExtra("obj", res);
        intent.setClass(context, ControlMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * ControlMainActivity passes the clicked camera, every camera of the same shop, and the
     * dealer's modules.
     */
    public void openControlPlay(Context context, String dealerName, MacsEntity camaraItem, ArrayList<MacsEntity> allItems,ArrayList<ModulesEntity> modulesEntities) {
        Intent intent = new Intent();
        intent.putExtra("obj", dealerName);
        intent.putParcelableArrayListExtra("extra", allItems);
        // The explicit cast selects the Parcelable overload of putExtra for the camera to play.
        intent.putExtra("macsEntity", (Parcelable) camaraItem); //需要播放的视频,即点击的item
        intent.putParcelableArrayListExtra("ModuleEntity",modulesEntities);
        intent.setClass(context, ControlPlayActivity.class);
        context.startActivity(intent);
    }

    public void openWebView(Context context, String link, boolean isShowShare,String title) {
        Intent intent = new Intent();
        // Here "obj" is a boolean, and the title travels under "keyword".
        intent.putExtra("obj", isShowShare);
        intent.putExtra("keyword", title);
        intent.putExtra("url_link", link);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }


}
