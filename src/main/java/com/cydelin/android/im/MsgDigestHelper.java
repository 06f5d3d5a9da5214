package com.cydelin.android.im;
import com.cydelin.android.ge.db.entity.Msg;
public class MsgDigestHelper {
	public static String getDigest(final Msg msg){ return msg.getAttachObj().toString(); }
}
