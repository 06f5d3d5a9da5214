/*
 * Orders phone contacts by their sort letter, so a sorted list puts "☆" entries first, then the
 * other letters in plain string order, then "#" last. compare casts each side to Serializable and
 * then to MPhoneContact, so elements of any other type end in a ClassCastException.
 */
package com.cydelin.android.ge.friend.sort;

import com.cydelin.android.ge.db.entity.MPhoneContact;

import java.io.Serializable;
import java.util.Comparator;

public class ContactComparator implements Comparator {
    public int compareContacts(Serializable object, Serializable object1) {
        String str1 = ((MPhoneContact) object).getSortLetters();
        String str2 = ((MPhoneContact) object1).getSortLetters();
        // If either side is "☆", the star sorts before any other letter and ties with another "☆".
        if (!((MPhoneContact) object).getSortLetters().equals("☆") && !((MPhoneContact) object1).getSortLetters().equals("☆")) {
            // "#" goes after every other letter, and two "#" entries tie. For example, "#" against
            // "A" returns 1, so "A" sorts first. "A" against "#" reaches the next branch and
            // returns -1.
            if ("#".equals(str1)) {
                return (str1.equals(str2)) ? 0 : 1;
            } else if ("#".equals(str2)) {
                return (str1.equals(str2)) ? 0 : -1;
            } else {
                return str1.compareTo(str2);
            }
        } else {
            return (str1.equals(str2)) ? 0 : ("☆".equals(str1) ? -1 : 1);
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareContacts((Serializable) lhs, (Serializable) rhs);
    }
}
