// Stand-in for the Google Mobile Ads signal request handler.
package screens;

import requests.Request;

public interface RequestScreen {
    void handleRequest(Request request);
}
