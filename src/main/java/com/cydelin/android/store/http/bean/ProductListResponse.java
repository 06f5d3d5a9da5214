/*
 * Holds the shop's product list answer: code, message, products in rows and a total. It does not
 * extend BaseResponse, so the list sits in rows rather than object.
 */
package com.cydelin.android.store.http.bean;

import com.cydelin.android.ge.entity.SmartShopProductListItem;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺商品列表请求结果: {code, message, rows, total}, like UserInfoListResultResponse.
 */
public class ProductListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    /**
     * Stays null until setRows runs, so test it before iterating.
     */
    private List<SmartShopProductListItem> rows;
    private int total;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<SmartShopProductListItem> getRows() {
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

    public void setRows(List<SmartShopProductListItem> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
