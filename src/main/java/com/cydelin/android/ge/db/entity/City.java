/*
 * Maps a row of the City table to an object keyed by cCode, storing the city's name and a pCode
 * value beside it.
 */
package com.cydelin.android.ge.db.entity;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "City")
public class City implements Serializable {

    private static final long serialVersionUID = 6845718555702526654L;
    @Id
    @Column(column = "cCode")
    public String cCode;

    @Column(column = "cName")
    public String cName;

    @Column(column = "pCode")
    public String pCode;

    /**
     * Two cities are equal when their cCode strings match; cName and pCode are ignored, and a
     * non-City argument, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof City)) {
            return false;
        }
        City city = (City) o;
        return city.cCode.equals(cCode);
    }

    /**
     * Built from cCode alone so that equal cities hash alike; the constant 17 * 37 = 629 is added
     * to cCode's hash.
     */
    @Override
    public int hashCode() {
        return 17 * 37 + cCode.hashCode();
    }
}
