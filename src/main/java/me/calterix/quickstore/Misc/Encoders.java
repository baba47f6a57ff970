/*
 * Converts between strings and bytes using the ASCII charset, both ways.
 */
package me.calterix.quickstore.Misc;

import java.nio.charset.Charset;

public class Encoders {

    private final Charset ASCII_CHARSET = Charset.forName("ASCII");

    public String decodeASCII(byte[] bytes) {
        return new String(bytes, ASCII_CHARSET);
    }

    public byte[] encodeASCII(String string) {
        // String.getBytes replaces characters ASCII cannot hold with the charset's replacement
        // byte.
        return string.getBytes(ASCII_CHARSET);
    }

}
