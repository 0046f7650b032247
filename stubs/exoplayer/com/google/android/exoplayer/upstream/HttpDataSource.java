/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), with the members the app uses.
 * An HTTP source of a stream; a request answered with an HTTP error status fails with
 * InvalidResponseCodeException.
 */
package com.google.android.exoplayer.upstream;

import java.io.IOException;

public interface HttpDataSource {

    class InvalidResponseCodeException extends IOException {

        public final int responseCode;

        public InvalidResponseCodeException(int responseCode) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
        }
    }
}
