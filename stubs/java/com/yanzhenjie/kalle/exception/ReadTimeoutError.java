/* Stand-in for Kalle's exception of this name (Kalle is not served): see stubs/README in the project README. */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ReadTimeoutError extends IOException {
    public ReadTimeoutError(Throwable cause) {
        super("Reading the response timed out.", cause);
    }
}
