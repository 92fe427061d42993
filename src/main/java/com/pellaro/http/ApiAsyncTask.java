package com.pellaro.http;

/**
 * A backend call running on its own thread; a caller may join it.
 */
public abstract class ApiAsyncTask extends Thread {
}
