/*
 * Holds the batch product operation answer: code, message, and in rows the products the operation
 * failed on. ProductActionCallback reads such a list: a null or empty one means success, and
 * otherwise it shows the first entry's message.
 */
package com.cydelin.android.store.http.bean;

import com.cydelin.android.store.entity.smart.ProducBatchOperate;

import java.io.Serializable;
import java.util.List;

/**
 * 商品批量操作结果（操作失败的商品）: {code, message, rows}, like UserInfoListResultResponse.
 */
public class ProducBatchOperateResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    private List<ProducBatchOperate> rows;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ProducBatchOperate> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(List<ProducBatchOperate> rows) {
        this.rows = rows;
    }
}
