/*
 * Turns a failure to open a response body into an empty stream, so callers always get something to
 * read instead of an IOException.
 */
package com.pellaro.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

public class HttpUtils {

	/**
	 * The body of a response; an empty stream when it can't be read.
	 */
	public static InputStream getInputStreamResponse(HttpResponse response) {
		try {
			return response.getEntity().getContent();
		} catch (IOException e) {
			e.printStackTrace();
			return new ByteArrayInputStream(new byte[0]);
		}
	}
}
