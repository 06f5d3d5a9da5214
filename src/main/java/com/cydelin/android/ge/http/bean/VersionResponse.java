package com.cydelin.android.ge.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.ge.entity.ClientVersion;

/**
 * 客户端版本信息返回结果类
 *
 */
public class VersionResponse extends BaseResponse<ClientVersion> {
}
