/* Stand-in for Kalle's exception of this name (Kalle is not served): see stubs/README in the project README. */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ConnectTimeoutError extends IOException {
    public ConnectTimeoutError(Throwable cause) {
        super("Connecting to the server timed out.", cause);
    }
}
