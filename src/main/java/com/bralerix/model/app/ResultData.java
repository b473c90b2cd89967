package com.bralerix.model.app;

/** The server's answer envelope. */
public class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
    public boolean hasMore;
}
