/*
 * Comparator that sorts MContact lists by getSortLetters, first by rank group and then by string
 * order within a group.
 */
package com.cydelin.android.ge.message.manager;

import com.cydelin.android.ge.db.entity.MContact;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter: starred ("☆") first, "#" last, letters between.
 */
public class ContactComparator implements Comparator<MContact> {

	@Override
	public int compare(MContact lhs, MContact rhs) {
		String str1 = lhs.getSortLetters();
		String str2 = rhs.getSortLetters();
		// rank gives 0 to "☆", 2 to "#" and 1 to anything else. For example, "#" against "A"
		// returns 2 - 1 = 1, so "#" sorts after.
		if (rank(str1) != rank(str2)) {
			return rank(str1) - rank(str2);
		}
		// This is reached only when the ranks match. String.compareTo orders by char value, so "A"
		// comes before "B" and uppercase comes before lowercase.
		return str1.compareTo(str2);
	}

	private static int rank(String letters) {
		return "☆".equals(letters) ? 0 : "#".equals(letters) ? 2 : 1;
	}
}
