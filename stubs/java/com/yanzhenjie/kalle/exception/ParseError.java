/* Stand-in for Kalle's exception of this name (Kalle is not served): see stubs/README in the project README. */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ParseError extends IOException {
    public ParseError(Throwable cause) {
        super("The response body could not be read.", cause);
    }
}
