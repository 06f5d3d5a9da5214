/*
 * Handles edits of one item's discount field. The text is normalized and stored on the item, then
 * checked against price times quantity. Error and changed flags go into the activity's maps, keyed
 * by the item's reference id. Then the item's subtotal view is refreshed and the activity
 * recalculates the total.
 */
package com.cydelin.android.store.order.ui;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.smart.SmartShopOrderItem;
import com.cydelin.android.store.order.amount.AmountChangeListener;
import com.cydelin.android.utils.Validator;

import java.math.BigDecimal;

class PrivilegeTextWatcher implements AmountChangeListener {
    final UpdatePricrActivity activity;
    final EditText editText;
    final SmartShopOrderItem item;
    final TextView priceView;

    PrivilegeTextWatcher(UpdatePricrActivity activity, EditText editText, SmartShopOrderItem item, TextView priceView) {
        this.activity = activity;
        this.editText = editText;
        this.item = item;
        this.priceView = priceView;
    }

    @Override
    public void onAmountChanged(Editable editable) {
        String oldPrivilege = (String) editText.getTag(); //获取原始优惠
        String newPrivilege = editText.getText().toString(); //获取新优惠
        // Empty or unparseable input such as "-" or "1.2.3" becomes "0", so the BigDecimal parsing
        // below cannot throw.
        if (Validator.isEmpty(newPrivilege) || !isDecimal(newPrivilege))
            newPrivilege = "0";
        item.setPrivilege(newPrivilege);//设置新优惠
        BigDecimal price = new BigDecimal(Validator.isEmpty(item.getPrice()) ? "0" : item.getPrice()); //获取单价
        BigDecimal quantity = new BigDecimal(item.getQuantity()); //获取数量
        BigDecimal privilege = new BigDecimal(newPrivilege);
        BigDecimal total = price.multiply(quantity);
        // The discount must be strictly below the line total: price 12.50 times quantity 2 is
        // 25.00, so 24.99 passes while 25 sets the error flag and shows a toast.
        if (total.compareTo(privilege) == 1) {
            activity.privilegeErrors.put(item.getRefrenceId(), false); //设置优惠错误标记为否
        } else {
            //提示输入错误信息:等于或者大于原价
            activity.privilegeErrors.put(item.getRefrenceId(), true); //设置优惠错误标记为是
            activity.showShortToast("\u8f93\u5165\u9519\u8bef,\u4f18\u60e0\u5fc5\u987b\u5c0f\u4e8e\u539f\u4ef7");
        }
        if (!oldPrivilege.equals(newPrivilege)) {
            activity.priceChanged.put(item.getRefrenceId(), true);
        } else {
            activity.priceChanged.put(item.getRefrenceId(), false);
        }
        // Example: 25.00 minus a discount of 5 shows 20.00; the subtotal is shown even when the
        // error flag was set.
        BigDecimal nPrice = total.subtract(privilege);
        priceView.setText(String.format(activity.getString(R.string.product_price), nPrice.toString())); //更新小计金额
        activity.recalcTotal();
    }

    private static boolean isDecimal(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
