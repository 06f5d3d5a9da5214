/*
 * Maps a row of the face table keyed by dec, pairing that key with a file path, a time value and
 * two spare extra columns. id has no Column annotation, unlike the other fields, and is reached
 * only through its getter and setter.
 */
package com.cydelin.android.ge.db.entity;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;

@Table(name = "face")
public class MFace {

    @Column(column = "dec")
    @Id
    private String dec;

    @Column(column = "path")
    private String path;

    /**
     * Stored as a long. Nothing in this class interprets it.
     */
    @Column(column = "time")
    private long time;

    @Column(column = "extra1")
    private String extra1;

    @Column(column = "extra2")
    private int extra2;

    private long id;

    public String getDec() {
        return dec;
    }

    public String getExtra1() {
        return extra1;
    }

    public int getExtra2() {
        return extra2;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
