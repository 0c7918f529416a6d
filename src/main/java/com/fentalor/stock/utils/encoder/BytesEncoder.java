package com.fentalor.stock.utils.encoder;

/**
 * Percent-encodes bytes for a URL query value: unreserved characters stay, every other byte
 * becomes %XX (how a PDF address is handed to the pdf.js viewer's "file" parameter).
 */
public class BytesEncoder {

    public String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            int c = b & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~') {
                sb.append((char) c);
            } else {
                sb.append('%').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }
}
