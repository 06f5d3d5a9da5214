package com.cydelin.android.store.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.store.entity.FriendFansEntity;

/**
 * 友店粉丝数返回
 */
public class FriendFansResponse extends BaseResponse<FriendFansEntity> {
}
