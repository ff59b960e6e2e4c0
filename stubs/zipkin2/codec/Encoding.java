// Stand-in for Zipkin's zipkin2.codec.Encoding: only the encoding this sender writes.
package zipkin2.codec;

/**
 * Zipkin's Encoding also offers listSizeInBytes, which this stub lacks.
 */
public enum Encoding {
    JSON
}
