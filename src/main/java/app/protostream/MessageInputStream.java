/*
 * Exposes one serialized message as an input stream, holding either the message object or a byte
 * buffer made from it, never both at once. The message stays in `message` until the first read or
 * drain. After that it is written out whole, or moved into `bytes` to be read in pieces.
 * `drainTo`, `available` and both `read` methods share these two fields, so each call sees what
 * earlier calls left behind. Once both fields are null, every read returns -1 and every drain
 * returns 0.
 */
package app.protostream;

import parsing.Parser;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.f0_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import transport.Drainable;
import transport.KnownLength;

public final class MessageInputStream extends InputStream implements Drainable, KnownLength {
    public final Parser<?> parser;
    /**
     * Non-null only until the first read or drain; `getMessage` depends on this.
     */
    public f0_2 message;
    /**
     * Stays null until a read cannot take the whole message in one call; it then holds the bytes
     * not yet read.
     */
    public ByteArrayInputStream bytes;

    public MessageInputStream(f0_2 message, Parser<?> parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override
    public int drainTo(OutputStream output) throws IOException {
        // The count for a pending message is its serialized size, taken before writing. Clearing
        // the message afterwards makes a second drain write nothing and return 0.
        int written;
        if(this.message != null) {
            written = this.message.getSerializedSize();
            this.message.writeTo(output);
            this.message = null;
        } else if(this.bytes != null) {
            written = (int)StreamUtil.copy(this.bytes, output);
            this.bytes = null;
        } else {
            written = 0;
        }

        return written;
    }

    @Override
    public int available() {
        // While the message is pending this returns its full size, so a caller can size a buffer
        // to take it in one `read(b, off, len)` call.
        if(this.message != null) {
            return this.message.getSerializedSize();
        } else {
            return this.bytes != null?this.bytes.available():0;
        }
    }

    public f0_2 getMessage() {
        // Throws after any read or drain, because those calls clear `message`.
        if(this.message == null) {
            throw new IllegalStateException("message not available");
        } else {
            return this.message;
        }
    }

    public Parser<?> getParser() {
        return this.parser;
    }

    @Override
    public int read() {
        // A single-byte read always moves the message into a buffer first, so later reads continue
        // from the same content.
        if(this.message != null) {
            this.bytes = new ByteArrayInputStream(this.message.d());
            this.message = null;
        }

        if(this.bytes != null) {
            return this.bytes.read();
        } else {
            return -1;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if(this.message != null) {
            int size = this.message.getSerializedSize();
            // An empty message ends the stream at once: -1 is returned, not 0.
            if(size == 0) {
                this.message = null;
                this.bytes = null;
                return -1;
            }

            // If the caller's space fits the message, exactly `size` bytes are written at `off`.
            // For example, with size 10 and len 16 this returns 10, leaves the other 6 bytes
            // untouched, and the next call returns -1.
            if(len >= size) {
                CodedOutputStream output = CodedOutputStream.newInstance(b, off, size);
                this.message.e(output);
                output.c0();
                output.d();
                this.message = null;
                this.bytes = null;
                return size;
            }

            // A buffer too small for the whole message falls back to buffering, and the content is
            // then served in partial reads.
            this.bytes = new ByteArrayInputStream(this.message.d());
            this.message = null;
        }

        if(this.bytes != null) {
            return this.bytes.read(b, off, len);
        } else {
            return -1;
        }
    }
}
