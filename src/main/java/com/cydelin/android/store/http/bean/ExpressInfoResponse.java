/*
 * Holds the express-company list answer. It does not extend BaseResponse, so it declares code and
 * message itself and puts its list in rows rather than object.
 */
package com.cydelin.android.store.http.bean;

import com.cydelin.android.store.entity.smart.ExpressInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 快递公司列表请求结果: {code, message, rows}, like UserInfoListResultResponse.
 */
public class ExpressInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    /**
     * Stays null until setRows is called, so test it before iterating.
     */
    private List<ExpressInfo> rows;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ExpressInfo> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<ExpressInfo> rows) {
        this.rows = rows;
    }
}
