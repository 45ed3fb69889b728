/* Stand-in for Kalle's exception of this name (Kalle is not served): see stubs/README in the project README. */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class WriteException extends IOException {
    public WriteException(Throwable cause) {
        super("Sending the request body failed.", cause);
    }
}
