/* Stand-in for Kalle's exception of this name (Kalle is not served): see stubs/README in the project README. */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class URLError extends IOException {
    public URLError(Throwable cause) {
        super("The URL is malformed.", cause);
    }
}
