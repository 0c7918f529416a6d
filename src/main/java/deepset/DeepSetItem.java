package deepset;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okio.Buffer;

/**
 * A reusable buffer for one packet body: written from the network buffer, then read once, as a
 * stream (protobuf parsing) or as text.
 */
public class DeepSetItem extends InputStream {
    private final Buffer buffer = new Buffer();

    public void write(byte[] source, int offset, int byteCount) {
        buffer.write(source, offset, byteCount);
    }

    public String readString(Charset charset) {
        return buffer.readString(charset);
    }

    /**
     * Drops whatever is left, so the buffer can take the next body.
     */
    @Override
    public void reset() {
        buffer.clear();
    }

    @Override
    public int read() throws IOException {
        return buffer.exhausted() ? -1 : buffer.readByte() & 0xff;
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) {
        return buffer.read(sink, offset, byteCount);
    }

    @Override
    public int available() {
        return (int) buffer.size();
    }
}
