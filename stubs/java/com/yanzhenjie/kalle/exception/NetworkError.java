/* Stand-in for Kalle's exception of this name (Kalle is not served): see stubs/README in the project README. */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class NetworkError extends IOException {
    public NetworkError(Throwable cause) {
        super("No network is available.", cause);
    }
}
