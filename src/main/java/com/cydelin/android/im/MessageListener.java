package com.cydelin.android.im;

import com.cydelin.android.ge.db.entity.Msg;

/**
 * Notified by ChatManager for each message added to or removed from the store.
 */
public interface MessageListener {
  public void onMessageAdded(Msg message);
  public void onMessageRemoved(Msg message);
}
