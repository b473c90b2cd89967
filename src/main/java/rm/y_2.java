package rm;

import http.NetworkRequest;

/** The finished request as Call hands it to callbacks. */
public class y_2 extends NetworkRequest {
    public y_2(String url) {
        this.url = url;
    }
}
