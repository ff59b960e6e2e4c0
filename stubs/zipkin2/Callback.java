// Stand-in for Zipkin's zipkin2.Callback: told how an enqueued call ended.
package zipkin2;

public interface Callback<V> {
    void onSuccess(V value);

    void onError(Throwable t);
}
