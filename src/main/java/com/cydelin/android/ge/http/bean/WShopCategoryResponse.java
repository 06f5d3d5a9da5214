/*
 * A Serializable result that holds a status code, a message and a list of WShopCategory rows.
 * Unlike the BaseResponse subclasses it declares its own fields, each reached through a getter and
 * setter.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.ge.entity.WShopCategory;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺分类请求结果
 *
 */
public class WShopCategoryResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    /**
     * There is no total field here, unlike the user list result.
     */
    private List<WShopCategory> rows;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<WShopCategory> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<WShopCategory> rows) {
        this.rows = rows;
    }
}
