package zipkin.reporter.sqs;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.sqs.AmazonSQS;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;
import com.amazonaws.services.sqs.model.Message;
import com.amazonaws.services.sqs.model.ReceiveMessageRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;

/**
 * Reads encoded spans from standard input, one JSON span a line, sends them all in one call and
 * prints the body of the message that the queue then holds. ElasticMQ, started on localhost,
 * stands in for Amazon SQS.
 */
public final class SQSSenderExample {

    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        List<byte[]> encodedSpans = new ArrayList<>();
        // Blank lines are skipped so no empty element lands in the JSON list.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isEmpty()) {
                encodedSpans.add(line.getBytes(StandardCharsets.UTF_8));
            }
        }
        for (String body : send(encodedSpans)) {
            System.out.println(body);
        }
    }

    /** Sends the spans to a new queue on ElasticMQ and returns the bodies of the messages it then holds. */
    static List<String> send(List<byte[]> encodedSpans) throws IOException {
        // A dynamic port avoids clashes; the bound port is known only after waitUntilStarted.
        SQSRestServer server = SQSRestServerBuilder.withInterface("localhost").withDynamicPort().start();
        try {
            EndpointConfiguration endpoint = new EndpointConfiguration(
                    "http://localhost:" + server.waitUntilStarted().localAddress().getPort(), "us-east-1");
            // Fixed credentials stop the SDK from looking them up in the environment.
            AWSStaticCredentialsProvider credentials =
                    new AWSStaticCredentialsProvider(new BasicAWSCredentials("x", "x"));
            AmazonSQS queue = AmazonSQSClientBuilder.standard()
                    .withEndpointConfiguration(endpoint).withCredentials(credentials).build();
            // The sender shares the endpoint and credentials so it reaches the same ElasticMQ
            // queue.
            SQSSender sender = SQSSender.newBuilder()
                    .queueUrl(queue.createQueue("zipkin").getQueueUrl())
                    .endpointConfiguration(endpoint)
                    .credentialsProvider(credentials)
                    .build();
            // execute sends synchronously, so the message is queued before the receive below.
            sender.sendSpans(encodedSpans).execute();

            List<String> bodies = new ArrayList<>();
            // Ten is the most one SQS receive may return; one sendSpans call makes one message.
            ReceiveMessageRequest receive = new ReceiveMessageRequest(sender.queueUrl()).withMaxNumberOfMessages(10);
            for (Message message : queue.receiveMessage(receive).getMessages()) {
                bodies.add(message.getBody());
            }
            sender.close();
            queue.shutdown();
            return bodies;
        } finally {
            // Stopped even when sending fails, so no server outlives the call.
            server.stopAndWait();
        }
    }
}
