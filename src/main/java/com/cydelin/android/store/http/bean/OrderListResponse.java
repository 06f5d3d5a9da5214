/*
 * Holds the order list answer: code and message, the orders in rows, and a total. Like the other
 * list answers here, it does not extend BaseResponse.
 */
package com.cydelin.android.store.http.bean;

import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表请求结果: {code, message, rows, total}, like UserInfoListResultResponse.
 */
public class OrderListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    /**
     * Each element's equals goes by its order's refrenceId, so indexOf or remove on this list
     * finds a returned copy of an order.
     */
    private List<SmartShopOrderDetail> rows;
    /**
     * This is a separate count; nothing in this class checks it against rows.size().
     */
    private int total;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<SmartShopOrderDetail> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<SmartShopOrderDetail> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
