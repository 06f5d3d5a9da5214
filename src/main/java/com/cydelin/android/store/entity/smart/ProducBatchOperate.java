/*
 * Holds a message string and a refrenceId string, each set and read through its own accessor
 * without checks, so either may stay null.
 */
package com.cydelin.android.store.entity.smart;

/**
 * 类名:ProducBatchOperate.java
 */
public class ProducBatchOperate {
    private String message;
    private String refrenceId;

    public String getMessage() {
        return message;
    }

    public String getRefrenceId() {
        return refrenceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

}
