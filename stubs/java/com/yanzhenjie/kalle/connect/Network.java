/* Stand-in for Kalle (not served): tells whether a network is connected before a call is sent. */
package com.yanzhenjie.kalle.connect;

public interface Network {
    boolean isAvailable();
}
