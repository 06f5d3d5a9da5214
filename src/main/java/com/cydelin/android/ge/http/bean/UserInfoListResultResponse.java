/*
 * A Serializable result that holds a status code, a message, a list of UserInfo rows and a total.
 * It is a plain bean with its own getters and setters rather than a BaseResponse subclass, so
 * callers read each field directly.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.ge.entity.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户请求结果
 *
 */
public class UserInfoListResultResponse implements Serializable {

    private static final long serialVersionUID = -2893865614296030794L;
    private int code;
    private String message;
    private List<UserInfo> rows;
    /**
     * total is stored separately from rows; nothing here keeps it equal to rows.size().
     */
    private int total;

    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public List<UserInfo> getRows() {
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
    public void setRows(List<UserInfo> rows) {
        this.rows = rows;
    }
    public void setTotal(int total) {
        this.total = total;
    }


}
