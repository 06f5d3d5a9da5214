package com.cydelin.android.net.callback;

import java.io.Serializable;

/**
 * The server's answer {code, message, object}. Code 121000 is success; the subclass names the type
 * that fastjson builds the object as.
 */
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String message;
    private T object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
