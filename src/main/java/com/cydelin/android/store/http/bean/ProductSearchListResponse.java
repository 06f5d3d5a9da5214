/*
 * Holds the product search answer: code, message and matches in rows. Each match is a full
 * ProductDetail, not the list item type that ProductListResponse uses, and the answer carries no
 * total.
 */
package com.cydelin.android.store.http.bean;

import com.cydelin.android.ge.entity.ProductDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 商品搜索结果: {code, message, rows}, like UserInfoListResultResponse.
 */
public class ProductSearchListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    /**
     * Stays null until setRows is called.
     */
    private List<ProductDetail> rows;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductDetail> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<ProductDetail> rows) {
        this.rows = rows;
    }
}
