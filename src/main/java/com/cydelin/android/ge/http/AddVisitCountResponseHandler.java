/*
 * Response handler for a visit-count request that passes nothing on: failures print the stack
 * trace and successes log the body at debug level.
 */
package com.cydelin.android.ge.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;

import org.apache.http.Header;

final class AddVisitCountResponseHandler extends AsyncHttpResponseHandler {
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		error.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		GeApplication.logger.logDebug("addVisitCount:" + new String(responseBody));
	}
}
