/*
 * Skeleton for line-oriented byte-to-text encoders. encode reads input in blocks of bytesPerLine
 * bytes and hands each block to encodeAtom in chunks of bytesPerAtom bytes. It calls the
 * overridable hooks for line start, line end and buffer end; subclasses supply the sizes and the
 * atom encoding.
 */
package com.fentalor.stock.utils.encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class BaseEncoder {

    protected PrintStream output;

    /**
     * Fills buf byte by byte and returns how many bytes were read, which is fewer than buf.length
     * only at end of stream.
     */
    protected int readBlock(InputStream is, byte[] buf) throws IOException {
        int i = 0, c;
        for (; i < buf.length; i++) {
            c = is.read();
            if (c == -1) break;
            buf[i] = (byte) c;
        }
        return i;
    }

    public void encode(InputStream inStream, OutputStream outStream)
            throws IOException {
        int j;
        int numBytes;
        byte tmpbuffer[] = new byte[bytesPerLine()];
        // initOutput must run first, because writeLineEnd writes through output.
        initOutput(outStream);

        for (; ; ) {
            numBytes = readBlock(inStream, tmpbuffer);

            if (numBytes == 0) break;

            encodeLineStart(outStream, numBytes);
            // Example with 3-byte atoms and 57-byte lines: a 60-byte input gives one full line of
            // 19 atoms and a line end. It then gives a 3-byte block with one atom, which ends the
            // loop without a line end.
            for (j = 0; j < numBytes; j += bytesPerAtom()) {
                if (((j + bytesPerAtom()) <= numBytes))
                    encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
                else
                    encodeAtom(outStream, tmpbuffer, j, (numBytes) - j);
            }
            // A full block is followed by a line end even when it is the last one, so an input of
            // exactly 57 bytes ends with a line end. Empty input yields only encodeBufferEnd.
            if (numBytes < bytesPerLine())
                break;
            else
                writeLineEnd(outStream);
        }
        encodeBufferEnd(outStream);
    }

    protected void initOutput(OutputStream out) throws IOException {
        output = new PrintStream(out);
    }

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    protected void writeLineEnd(OutputStream ou) throws IOException {
        output.println();
    }

    protected void encodeBufferEnd(OutputStream ou) throws IOException {
    }

    public String encodeToString(byte[] inBytes) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(inBytes);
        try {
            encode(inStream, outStream);
            // ISO-8859-1 maps each output byte to one char; any exception, checked or not, becomes
            // an Error.
            return (outStream.toString("8859_1"));
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    protected void encodeLineStart(OutputStream outStream, int numBytes) throws IOException {
    }

    protected abstract void encodeAtom(OutputStream outStream,
                                       byte[] tmpbuffer, int offset, int bytes) throws IOException;
}
