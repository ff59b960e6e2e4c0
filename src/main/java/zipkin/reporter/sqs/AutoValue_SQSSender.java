/*
 * Adds a lazily created AmazonSQSAsync client, obtained from super.get() and cached per sender.
 * get() uses double-checked locking on a volatile field; after one call returns a non-null client,
 * later calls reuse it without taking the lock.
 */
package zipkin.reporter.sqs;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.sqs.AmazonSQSAsync;

import zipkin2.codec.Encoding;

final class AutoValue_SQSSender extends $AutoValue_SQSSender {

    AutoValue_SQSSender(
            Encoding encoding,
            int messageMaxBytes,
            String queueUrl,
            AWSCredentialsProvider credentialsProvider,
            AwsClientBuilder.EndpointConfiguration endpointConfiguration) {
        super(
                encoding,
                messageMaxBytes,
                queueUrl,
                credentialsProvider,
                endpointConfiguration);
    }

    /**
     * Volatile so that a thread reading it outside the lock sees a fully published client.
     */
    private volatile AmazonSQSAsync get;

    @Override
    AmazonSQSAsync get() {
        if (this.get == null) {
            synchronized (this) {
                // Checked again inside the lock because another thread may have stored a client
                // while this one waited.
                if (this.get == null) {
                    this.get = super.get();
                    // On null the field stays null, so the next call retries super.get().
                    if (this.get == null) {
                        throw new NullPointerException("get() cannot return null");
                    }
                }
            }
        }
        return this.get;
    }

}
