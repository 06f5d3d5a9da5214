/*
 * Maps one row of the Zone table with zCode as primary key. cCode is a plain column, and equality
 * and hashing depend on zCode alone.
 */
package com.cydelin.android.ge.db.entity;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "Zone")
public class Zone implements Serializable{
    private static final long serialVersionUID = 3593445704019326954L;
    //cCode
    @Column(column = "cCode")
    public String cCode;
    //zCode
    @Column(column = "zCode")
    @Id
    public String zCode;
    //zName
    @Column(column = "zName")
    public String zName;

    /**
     * Only zCode is compared, so zones with equal codes but different names or cCode count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if ((o instanceof Zone)) {
            Zone other = (Zone) o;
            return other.zCode.equals(zCode);
        }
        return false;
    }

    /**
     * 629 plus the hash of zCode, matching equals; a zCode hash of 5 gives 634.
     */
    @Override
    public int hashCode() {
        return 629 + zCode.hashCode();
    }
}
