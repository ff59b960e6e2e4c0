// Stand-in for Zipkin's zipkin2.reporter.Sender: what a span reporter hands encoded spans to.
package zipkin2.reporter;

import java.io.Closeable;
import java.util.List;

import zipkin2.Call;
import zipkin2.codec.Encoding;

/**
 * Zipkin's Sender also declares abstract messageSizeInBytes; this stub does not.
 */
public abstract class Sender implements Closeable {
    public abstract Encoding encoding();

    public abstract int messageMaxBytes();

    public abstract Call<Void> sendSpans(List<byte[]> encodedSpans);
}
