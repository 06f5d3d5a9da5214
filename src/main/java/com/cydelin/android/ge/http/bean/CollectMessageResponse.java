/*
 * Result body of the favourite messages list request: code and message report the outcome, rows
 * holds one page of CollectMessage, and total holds the count across all pages. total and rows are
 * separate fields that nothing here keeps in step, and rows stays null if it is never set.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.ge.db.entity.CollectMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏消息列表请求结果: {code, message, rows, total}, like UserInfoListResultResponse.
 */
public class CollectMessageResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    private List<CollectMessage> rows;
    private int total;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CollectMessage> getRows() {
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

    public void setRows(List<CollectMessage> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
