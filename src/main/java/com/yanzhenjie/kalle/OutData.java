package com.yanzhenjie.kalle;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>Request outData.</p>
 */
public interface OutData {

    /**
     * Length.
     *
     * @return length.
     */
    long length();

    /**
     * Content-Type.
     *
     * @return content type.
     */
    String contentType();

    /**
     * Write data to outStream.
     *
     * @param outStream OutputStream.
     */
    void writeTo(OutputStream outStream) throws IOException;

}
