/*
 * Gzip-compresses bytes into a string and inflates gzip bytes back into text. compress maps each
 * compressed byte to one char through ISO-8859-1 and closes the gzip stream before reading the
 * buffer, so the trailer is included. decompress returns null for empty input or on a read error.
 */
package app.ads;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil
{
    public static String compress(byte[] param)
            throws IOException
    {
        ByteArrayOutputStream b1 = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(b1);
            gzip.write(param);
            gzip.flush();
            try {
                // Closing writes the gzip trailer; reading the buffer before this would give an
                // incomplete stream.
                gzip.close();
            }
            catch (Exception ex) {
            }
            // Nulled so the finally block does not close the stream a second time.
            gzip = null;
            // ISO-8859-1 maps each byte 0–255 to the char with the same code, so no compressed
            // byte is lost in the string.
            String str = b1.toString("ISO-8859-1");
            return str;
        } catch (Exception e) {
            throw e;
        } finally {
            if (gzip != null)
                try {
                    gzip.close();
                }
                catch (Exception ex) {
                }
        }
    }

    public static String decompress(byte[] param) {
        if ((param == null) || (param.length == 0)) return null;
        ByteArrayOutputStream byte1 = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(param);
        try {
            GZIPInputStream gzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            while (true) {
                int n = gzip.read(buffer);
                if (n < 0)
                    break;
                byte1.write(buffer, 0, n);
            }
        }
        catch (IOException e) {
            return null;
        }
        // Decodes the inflated bytes with the platform default charset.
        return byte1.toString();
    }
}
