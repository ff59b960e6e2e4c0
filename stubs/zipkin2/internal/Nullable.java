// Stand-in for Zipkin's zipkin2.internal.Nullable: marks a value that may be null.
package zipkin2.internal;

public @interface Nullable {
}
