/*
 * Maps one row of the Province table with pCode as primary key. Equality and hashing use pCode
 * alone, so objects loaded for the same code match in sets and maps.
 */
package com.cydelin.android.ge.db.entity;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "Province")
public class Province implements Serializable {
    private static final long serialVersionUID = -4897541232113951647L;
    // pCode
    @Column(column = "pCode")
    @Id
    public String pCode;
    // pName
    @Column(column = "pName")
    public String pName;
    // pSort
    @Column(column = "pSort")
    public String pSort;

    /**
     * Calls equals on the argument's pCode against this one's; the other columns are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if ((o instanceof Province)) {
            Province other = (Province) o;
            return other.pCode.equals(pCode);
        }
        return false;
    }

    /**
     * 629 plus the hash of pCode, consistent with equals; a pCode hash of 10 gives 639.
     */
    @Override
    public int hashCode() {
        return 629 + pCode.hashCode();
    }
}
