package util.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.CharArrayWriter;


/** 
 * StreamUtils
 * <br /><br />
 * Class contains utility constants and methods for stream transferring.
 *
 */
public class StreamUtils {
    
    public static final char separator = File.separatorChar;
    public static final String lineSeparator;
    
    static {
        // Capture the platform line separator as written by PrintWriter.println()
        try (CharArrayWriter buffer = new CharArrayWriter(4);
             PrintWriter out = new PrintWriter(buffer)) {
            // println writes exactly the line separator PrintWriter uses, so this captures the
            // same sequence that println output elsewhere will contain.
            out.println();
            lineSeparator = buffer.toString();
        }
    }
    /**
     * Copy from the input stream to the output stream, use loop.
     * Size of byte buffer = 4096 bytes.
     * If the contents of the input stream to read more than 2GB
     * will return -1.
     * @param in - input Stream
     * @param out - output Stream
     * @return target length
     * @throws IOException - stream reading error
     */
    public static int copyLimited(final InputStream in, final OutputStream out) throws IOException {
        final long length = copy(in, out);
        // Every byte is still copied. Only the reported count changes: totals above
        // Integer.MAX_VALUE (just over 2 GB) become -1 instead of a wrapped negative int.
        return length > Integer.MAX_VALUE ? -1 : (int) length;
    }
    /**
     * Copy from the input stream to the output stream, use loop.
     * Size of byte buffer = size
     * @param in - input Stream
     * @param out - output Stream
     * @param size - size for buffer array
     * @return target length
     * @throws IOException - stream reading error
     */
    public static long copyBuffered(final InputStream in, final OutputStream out, final int size) throws IOException {
        // size must be positive. With an empty buffer, read returns 0, and the loop never reaches
        // -1.
        return copyWithBuffer(in, out, new byte[size]);
    }
    /**
     * The same as the method copyBuffered().
     * The default length for the byte buffer = 4096 bytes.
     * @param in - input Stream
     * @param out - output Stream
     * @return target length
     * @throws IOException - stream reading error
     */
    public static long copy(final InputStream in, final OutputStream out) throws IOException {
        return copyBuffered(in, out, 4096);
    }
    /**
     * The same as the method copy(), using the given buffer.
     * @param in - input Stream
     * @param out - output Stream
     * @param buffer - buffer array for writing
     * @return target length
     * @throws IOException - stream reading error
     */
    public static long copyWithBuffer(final InputStream in, final OutputStream out, final byte[] buffer) throws IOException {
        long l = 0;
        int r;
        do {
            // Only -1 ends the loop, and a 0-byte read simply continues. For example, 10000 bytes
            // through a 4096 buffer are read as 4096, 4096 and 1808.
            if (-1 == (r=in.read(buffer))) {
                break;
            }
            out.write(buffer, 0, r); l += r;
        } while (true);
        // Neither stream is flushed or closed here; the caller keeps ownership of both.
        return l;
    }
}
