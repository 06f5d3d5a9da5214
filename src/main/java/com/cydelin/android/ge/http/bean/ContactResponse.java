/*
 * Result body of the contacts upload: code and message report the outcome, and rows holds
 * ContactResponsePojo entries. Nothing here checks code, and rows stays null if it is never set,
 * so callers test it before iterating.
 */
package com.cydelin.android.ge.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录上传结果: {code, message, rows}, like UserInfoListResultResponse.
 */
public class ContactResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    private List<ContactResponsePojo> rows;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ContactResponsePojo> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<ContactResponsePojo> rows) {
        this.rows = rows;
    }
}
