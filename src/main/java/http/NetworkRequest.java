package http;

import java.io.IOException;

/** A finished request: status, parsed body, or the failure. */
public class NetworkRequest {
    public String url;
    public int code = -1;
    public Object body;
    public String message;
    public IOException exception;
    public boolean parseError;

    public NetworkRequest(String url) {
        this.url = url;
    }
}
