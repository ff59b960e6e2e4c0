// Stand-in for Zipkin's zipkin2.Call: a request that runs when execute() is called.
package zipkin2;

import java.io.IOException;

public abstract class Call<V> {
    public abstract V execute() throws IOException;
}
