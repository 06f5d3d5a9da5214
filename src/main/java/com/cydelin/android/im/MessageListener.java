package com.cydelin.android.im;

import com.cydelin.android.ge.db.entity.Msg;

/**
 * Notified by ChatManager for each message added to or updated in the store.
 */
public interface MessageListener {
  public void onMessageAdded(Msg message);
  public void onMessageUpdated(Msg message);
}
