/*
 * A modal dialog for entering an app price, a shop price and a stock value. The constructor builds
 * and shows the dialog, then loads the custom layout and wires the cancel and confirm buttons to
 * their listeners. Confirm passes the values to the PriceConfirmListener set through
 * setConfirmListener.
 */
package com.cydelin.android.store.product.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelin.android.store.R;

public class PriceDialog {
    /**
     * Fields are package-private so the click listeners in this package can read the edits and
     * dismiss the dialog.
     */
    AlertDialog dialog;
    EditText ygPriceEdit;
    EditText dpPriceEdit;
    EditText storeEdit;
    TextView cancelButton;
    TextView okButton;
    PriceConfirmListener confirmListener;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public PriceDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // Back and outside taps don't close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // show() must come before setContentView on the window: showing installs the dialog's own
        // content, which would replace this one.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_set_price_store);
        ygPriceEdit = (EditText) window.findViewById(R.id.et_ygPrice);
        dpPriceEdit = (EditText) window.findViewById(R.id.et_dpPrice);
        storeEdit = (EditText) window.findViewById(R.id.et_store);
        cancelButton = (TextView) window.findViewById(R.id.tv_cancel);
        okButton = (TextView) window.findViewById(R.id.tv_ok);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * 显示对话框
     */
    public void show() {
        // The constructor already shows the dialog, so this is for showing it again later.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 设置价格更新事件处理回调
     *
     * @param listener 价格监听器
     */
    public void setConfirmListener(PriceConfirmListener listener) {
        this.confirmListener = listener;
    }
}
