/*
 * Serializable record of five string fields, a, d, icon, v and vid, each read and written only
 * through its own getter and setter. It is the element type of the list that AttributePrice keeps
 * in z.
 */
package com.cydelin.android.store.entity.smart;

import java.io.Serializable;

public class AttributePriceZ implements Serializable {
    /**
     * Fixed stream identity: changing this value makes objects serialized earlier fail to load
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -8444147239751892364L;
    private String a;
    private String d;
    private String icon;
    private String v;
    private String vid;

    public String getA() {
        return a;
    }

    public String getD() {
        return d;
    }

    public String getIcon() {
        return icon;
    }

    public String getV() {
        return v;
    }

    public String getVid() {
        return vid;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
