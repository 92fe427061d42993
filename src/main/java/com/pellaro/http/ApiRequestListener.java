/*
 * Both methods run on the request's own thread, so an implementation that touches views must hand
 * the work to the UI thread.
 */
package com.pellaro.http;

/**
 * Receives the outcome of one backend call: the parsed reply (null when it can't be read), or the
 * HTTP status when it isn't 200 (-1 when the server can't be reached).
 */
public interface ApiRequestListener {
	void onSuccess(Object obj);

	void onError(int statusCode);
}
