/*
 * Result body of the favourite products list request: code and message report the outcome, rows
 * holds one page of CollectProduct, and total holds the count across all pages. Each row can
 * become a chat product attachment through its getAttachObj, and rows stays null if it is never
 * set.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.ge.entity.CollectProduct;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏商品列表请求结果: {code, message, rows, total}, like UserInfoListResultResponse.
 */
public class CollectProductResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    private List<CollectProduct> rows;
    private int total;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CollectProduct> getRows() {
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

    public void setRows(List<CollectProduct> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
