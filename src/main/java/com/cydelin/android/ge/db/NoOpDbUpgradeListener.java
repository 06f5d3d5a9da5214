/*
 * DbUtils upgrade listener whose onUpgrade leaves the database untouched on any version change. It
 * keeps the MessageDao it is given.
 */
package com.cydelin.android.ge.db;

import com.cydelin.android.utils.db.DbUtils;

/**
 * 空的空更新
 */
class NoOpDbUpgradeListener implements DbUtils.DbUpgradeListener {

    final MessageDao helper;

    NoOpDbUpgradeListener(MessageDao helper) {
        this.helper = helper;
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                /*不做任何数据库操作*/
    }
}
