/* Stand-in for Kalle's exception of this name (Kalle is not served): see stubs/README in the project README. */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class HostError extends IOException {
    public HostError(Throwable cause) {
        super("The host could not be found.", cause);
    }
}
