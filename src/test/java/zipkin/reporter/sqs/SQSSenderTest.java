/*
 * Covers three behaviors: two spans sent through the ElasticMQ-backed example arrive as exactly
 * one message holding a JSON array, building without a queue URL fails with AutoValue's
 * missing-property message, and close shuts down the sender's client.
 */
package zipkin.reporter.sqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.sqs.AmazonSQSAsyncClient;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SQSSenderTest {

    @Test
    public void sendsSpansAsOneJsonListMessage() throws Exception {
        assertEquals(Collections.singletonList("[{\"id\":\"1\"},{\"id\":\"2\"}]"),
                SQSSenderExample.send(Arrays.asList(
                        "{\"id\":\"1\"}".getBytes(StandardCharsets.UTF_8),
                        "{\"id\":\"2\"}".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void buildWithoutQueueUrlNamesIt() {
        try {
            SQSSender.newBuilder().build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: queueUrl", e.getMessage());
        }
    }

    @Test
    public void closeShutsDownTheClient() {
        // This queue URL and endpoint are never contacted because nothing is sent; building the
        // client needs no connection.
        SQSSender sender = SQSSender.newBuilder()
                .queueUrl("http://localhost/000000000000/zipkin")
                .endpointConfiguration(new EndpointConfiguration("http://localhost", "us-east-1"))
                .build();

        sender.close();

        // Passes only if get() hands back the same client that close shut down.
        assertTrue(((AmazonSQSAsyncClient) sender.get()).getExecutorService().isShutdown());
    }
}
