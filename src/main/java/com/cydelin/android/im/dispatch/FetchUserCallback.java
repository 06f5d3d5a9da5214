/*
 * Receives the answer to one user-info request for a friend confirmation whose sender is not
 * stored locally. On success it saves the user as a contact and hands the message back to
 * FriendRequestHandler. On error or failure it asks the handler to retry with one fewer attempt.
 */
package com.cydelin.android.im.dispatch;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.PhoneContactDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;

class FetchUserCallback implements ResponseCallback {

    final FriendRequestHandler owner;

    final Msg message;

    /**
     * Holds the foreground flag from the handler and passes it back unchanged in every call.
     */
    final boolean fromHistory;

    final String account;

    final int retryCount;

    FetchUserCallback(FriendRequestHandler owner, Msg msg, boolean fromHistory, String account, int retryCount) {
        this.owner = owner;
        this.message = msg;
        this.fromHistory = fromHistory;
        this.account = account;
        this.retryCount = retryCount;
    }

    @Override
    public void onError(String getUserInfo, Exception e) {
        // Passing retryCount - 1 lets fetchUserAndRetry stop once the count reaches 0.
        owner.fetchUserAndRetry(message, account, retryCount - 1, fromHistory);
    }

    @Override
    public void onFailure(String getUserInfo, Exception e) {
        owner.fetchUserAndRetry(message, account, retryCount - 1, fromHistory);
    }

    @Override
    public void onSuccess(Object dat) {
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        PhoneContactDao phoneContactDao = new PhoneContactDao(GeApplication.getInstance());
        UserInfo userInfo = (UserInfo) dat;
        MContact contact = userInfo.toMContact(null, 1);
        messageDao.saveContact(contact);
        MPhoneContact phoneContact = phoneContactDao.findContact(userInfo.getUserAccount());
        if (phoneContact != null) {
            // A matching phone-book entry gets telState 2, the same value handleMessage sets for a
            // known contact.
            phoneContact.setTelState(2);
            phoneContactDao.saveContact(phoneContact);
        }
        // The new contact's code becomes both the session id and the sender of the saved message.
        owner.saveFriendAcceptMessage(message, contact.getCode(), contact.getCode(), fromHistory);
    }
}
