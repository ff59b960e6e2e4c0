// Stand-in for Zipkin's zipkin2.Call: a request that runs when execute() or enqueue() is called.
package zipkin2;

import java.io.IOException;

/**
 * Unlike Zipkin's Call, no map, flatMap, handleError or create here.
 */
public abstract class Call<V> implements Cloneable {
    public abstract V execute() throws IOException;

    public abstract void enqueue(Callback<V> callback);

    public abstract void cancel();

    public abstract boolean isCanceled();

    @Override
    public abstract Call<V> clone();
}
