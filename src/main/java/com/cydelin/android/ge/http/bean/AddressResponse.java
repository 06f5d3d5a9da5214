/*
 * Result body of the delivery address list request: code and message report the outcome, and rows
 * holds the DeliveryAddress entries. Nothing here checks code, and rows stays null if it is never
 * set, so callers test both before reading the list.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.ge.entity.DeliveryAddress;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表请求结果: {code, message, rows}, like UserInfoListResultResponse.
 */
public class AddressResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    private List<DeliveryAddress> rows;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DeliveryAddress> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<DeliveryAddress> rows) {
        this.rows = rows;
    }
}
