/*
 * Sends asynchronous GET and POST requests through one shared AsyncHttpClient and separately
 * builds new blocking DefaultHttpClient instances, each with a 30-second timeout.
 */
package com.cydelin.android.net.callback;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientHelper
{

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static RequestHandle get(String url,
			FileAsyncHttpResponseHandler responseHandler)
	{
		// Set again before every request, so any other timeout placed on the shared client is
		// reset to 30000 ms here.
		client.setTimeout(30000);
		return client.get(url, responseHandler);
	}

	public static RequestHandle post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler)
	{
		client.setTimeout(30000);
		return client.post(url, params, responseHandler);
	}

	public static HttpClient createHttpClient()
	{
		// Each call returns a new client with its own 30000 ms connection and socket-read
		// timeouts; it shares nothing with the async client.
		HttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		return client;
	}

}
