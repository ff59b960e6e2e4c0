/*
 * Turns each list of already-encoded spans handed over by a reporter into one JSON array string,
 * and returns a Call that posts that string as a single message to the configured queue, either
 * blocking through execute or asynchronously through enqueue. Settings are fixed at build time,
 * and every send and close reaches SQS through get().
 */
package zipkin.reporter.sqs;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.handlers.AsyncHandler;
import com.amazonaws.services.sqs.AmazonSQSAsync;
import com.amazonaws.services.sqs.AmazonSQSAsyncClientBuilder;
import com.amazonaws.services.sqs.model.SendMessageRequest;
import com.amazonaws.services.sqs.model.SendMessageResult;

import java.nio.charset.StandardCharsets;
import java.util.List;

import zipkin2.Call;
import zipkin2.Callback;
import zipkin2.codec.Encoding;
import zipkin2.internal.Nullable;
import zipkin2.reporter.Sender;

/**
 * Sends each list of encoded spans as one message to an Amazon SQS queue.
 *
 * <p>{@link AutoValue_SQSSender} and {@link $AutoValue_SQSSender} are AutoValue's generated halves
 * of this class, checked in as source.
 */
public abstract class SQSSender extends Sender {

    public static SQSSender create(String queueUrl) {
        return newBuilder().queueUrl(queueUrl).build();
    }

    /**
     * Every builder starts with JSON and a limit of 256 * 1024 = 262144 bytes; queueUrl has no
     * default and must be set, while credentials and endpoint may stay null.
     */
    public static Builder newBuilder() {
        return new $AutoValue_SQSSender.Builder()
                .encoding(Encoding.JSON)
                .messageMaxBytes(256 * 1024); // SQS's largest message
    }

    public interface Builder {
        Builder queueUrl(String queueUrl);

        Builder credentialsProvider(@Nullable AWSCredentialsProvider credentialsProvider);

        Builder endpointConfiguration(@Nullable AwsClientBuilder.EndpointConfiguration endpointConfiguration);

        Builder encoding(Encoding encoding);

        Builder messageMaxBytes(int messageMaxBytes);

        SQSSender build();
    }

    public abstract Builder toBuilder();

    abstract String queueUrl();

    @Nullable
    abstract AWSCredentialsProvider credentialsProvider();

    @Nullable
    abstract AwsClientBuilder.EndpointConfiguration endpointConfiguration();

    /** Builds the client; {@link AutoValue_SQSSender} keeps the first one. */
    AmazonSQSAsync get() {
        // An unset credentials provider or endpoint is skipped, leaving the SDK builder to its own
        // defaults.
        AmazonSQSAsyncClientBuilder builder = AmazonSQSAsyncClientBuilder.standard();
        if (credentialsProvider() != null) {
            builder.withCredentials(credentialsProvider());
        }
        if (endpointConfiguration() != null) {
            builder.withEndpointConfiguration(endpointConfiguration());
        }
        return builder.build();
    }

    @Override
    public Call<Void> sendSpans(List<byte[]> encodedSpans) {
        // The body is built once, when the Call is made. For spans {"id":"1"} and {"id":"2"} it
        // becomes [{"id":"1"},{"id":"2"}], and an empty list gives [].
        StringBuilder body = new StringBuilder("[");
        for (byte[] encodedSpan : encodedSpans) {
            // Only the opening bracket is present before the first span, so commas go between
            // spans only.
            if (body.length() > 1) {
                body.append(',');
            }
            body.append(new String(encodedSpan, StandardCharsets.UTF_8));
        }
        body.append(']');
        return new Call<Void>() {
            volatile boolean canceled;

            // Blocks until SQS answers; SDK failures propagate as unchecked exceptions, and
            // success returns null because the type is Void.
            @Override
            public Void execute() {
                get().sendMessage(queueUrl(), body.toString());
                return null;
            }

            // Returns at once; the SDK's handler later maps success to onSuccess(null), dropping
            // the SendMessageResult, and maps failure to onError with the same exception.
            @Override
            public void enqueue(Callback<Void> callback) {
                get().sendMessageAsync(queueUrl(), body.toString(),
                        new AsyncHandler<SendMessageRequest, SendMessageResult>() {
                            @Override
                            public void onError(Exception e) {
                                callback.onError(e);
                            }

                            @Override
                            public void onSuccess(SendMessageRequest request, SendMessageResult result) {
                                callback.onSuccess(null);
                            }
                        });
            }

            @Override
            public void cancel() {
                canceled = true;
            }

            @Override
            public boolean isCanceled() {
                return canceled;
            }

            // Re-runs sendSpans on the same list, so the clone rebuilds the body and starts
            // uncanceled.
            @Override
            public Call<Void> clone() {
                return sendSpans(encodedSpans);
            }
        };
    }

    /**
     * Shuts down the client from get(), including the executor used for enqueued sends.
     */
    @Override
    public void close() {
        get().shutdown();
    }
}
