/*
 * Read-only envelope of every backend answer: a code, the server's message and a body of type T,
 * with getters only.
 */
package com.pritania.http;

/**
 * The backend's answer envelope; resultCode 1 means success.
 */
public class Result<T> {
    private int resultCode;
    private String resultMsg;
    private T resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultBody() {
        return resultBody;
    }
}
