/*
 * onCreateView binds the two buttons and reads getCameraAuthInfo() once to choose between the
 * camera section and the tip. The camera button hands that same string to
 * CameraNavigator.openControlMain, where ControlMainActivity parses it as dealer JSON. The report
 * button shows a progress dialog and asks ShopHttpApi.verifyAppPower about permission type 100 for
 * the current user code. The answer goes to ReportCallback, which receives this fragment and the
 * type. showReportTip builds the notice dialog for a given type.
 */
package com.cydelin.android.store.camara.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.camara.CameraNavigator;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.widget.CommonDialog;

/**
 * Entry screen for remote store visits and data reports. The camera section is shown only when
 * getCameraAuthInfo() returns non-empty text.
 */
public class CameraFragment extends BaseFragment implements View.OnClickListener {

    TextView tipView;
    TextView cameraButton;
    TextView dataReportButton;
    LinearLayout cameraLayout;

    /**
     * 请求数据采集
     */
    private void requestReport(int type) {
        ((BaseActivity) getActivity()).showProgressDialog();
        ShopHttpApi.verifyAppPower(StoreApp.getApp().getUserCode(), type, new ReportCallback(this, type));
    }

    /**
     * Only types 100 and 102 set a message, and both use the same text; any other type leaves the
     * dialog with just its title and button.
     */
    final void showReportTip(int type) {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitle("提示");
        // The OK listener is given the dialog itself along with this fragment.
        dialog.setOkButton("我知道了", new DialogCloseClickListener(this, dialog));

        switch (type) {
            case 100:
                dialog.setMessage("请先前往官网开通智慧门店\n地址：www.shop-portal.example/soft/erp");
                break;

            case 102:
                dialog.setMessage("请先前往官网开通智慧门店\n地址：www.shop-portal.example/soft/erp");
                break;

            default:
                break;
        }
    }

    public void refresh() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camaraBtn: {
                //远程巡店
                String s = StoreApp.getApp().getCameraAuthInfo();
                CameraNavigator.getInstance().openControlMain(getActivity(), s);
                break;
            }

            // Type 100 is one of the two types showReportTip has a message for.
            case R.id.dataReportBtn: {
                //数据采集
                requestReport(100);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout params on the XML root are not applied by a
        // container.
        rootView = inflater.inflate(R.layout.frag_camara, null);
        refresh();
        cameraLayout = (LinearLayout) rootView.findViewById(R.id.camaraLayout);
        tipView = (TextView) rootView.findViewById(R.id.tip);
        cameraButton = (TextView) rootView.findViewById(R.id.camaraBtn);
        dataReportButton = (TextView) rootView.findViewById(R.id.dataReportBtn);

        cameraButton.setOnClickListener(this);
        dataReportButton.setOnClickListener(this);
        // Checked only when the view is created; a later change to the auth info appears only
        // after the view is rebuilt.
        if (TextUtils.isEmpty(StoreApp.getApp().getCameraAuthInfo())) {
            cameraLayout.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
        } else {
            cameraLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
        return rootView;
    }
}
