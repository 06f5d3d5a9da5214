/*
 * Holds one friend entry as public fields, with no logic or checks.
 */
package com.cydelin.android.ge.http.bean;

public class ContactResponsePojo {
    public String friendId;
    public String refrenceId;
    public String friendName;
    public String friendTel;
    public Integer telState;
}
