/*
 * Response handler for a CameraFragment request tagged with a request code. Every outcome first
 * closes the host activity's progress dialog. An error shows the tip, a failure toasts the
 * message, and success acts only for code 100, which opens the store report page in a web view.
 */
package com.cydelin.android.store.camara.ui;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.camara.CameraNavigator;
import com.cydelin.android.store.http.ShopHttpApi;

class ReportCallback implements ResponseCallback {
    final CameraFragment fragment;
    final int requestCode;

    ReportCallback(CameraFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    /**
     * Each callback casts getActivity() to BaseActivity, so the fragment must still be attached to
     * a BaseActivity when the response arrives, because getActivity() returns null once it is
     * detached.
     */
    @Override
    public void onError(String s, Exception e) {
        ((BaseActivity) fragment.getActivity()).closeProgressDialog();
        // An error (no power for this code) shows the tip for the same code. A failure only shows
        // its message.
        fragment.showReportTip(requestCode);
    }

    @Override
    public void onFailure(String s, Exception e) {
        ((BaseActivity) fragment.getActivity()).closeProgressDialog();
        ((BaseActivity) fragment.getActivity()).showShortToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        ((BaseActivity) fragment.getActivity()).closeProgressDialog();
        // Any code other than 100 only closes the dialog.
        switch (requestCode) {
            case 100:
                // For example, user code "u1" gives the built URL followed by "?userCode=u1".
                String reportUrl = ShopHttpApi.buildUrl("/common/erp/dealer/report/index") + "?userCode=" + StoreApp.getInstance().getUserCode();
                CameraNavigator.getInstance().openWebView(fragment.getActivity(), reportUrl, true, "门店报表");
                break;
        }
    }
}
