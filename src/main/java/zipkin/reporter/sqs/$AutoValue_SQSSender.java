/*
 * Holds an SQSSender's fixed settings and gives them value semantics: the encoding, the message
 * size limit, the queue URL, and an optional credentials provider and endpoint configuration. The
 * constructor rejects a null encoding or queue URL. The nested Builder collects the same values in
 * mutable fields and can be seeded from an existing sender through toBuilder; build checks the
 * required values before it creates AutoValue_SQSSender. equals, hashCode and toString all read
 * the same five values, so a new property must be added to each of them and to the Builder.
 */
package zipkin.reporter.sqs;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.client.builder.AwsClientBuilder;

import zipkin2.codec.Encoding;
import zipkin2.internal.Nullable;

abstract class $AutoValue_SQSSender extends SQSSender {

    $AutoValue_SQSSender(
            Encoding encoding,
            int messageMaxBytes,
            String queueUrl,
            @Nullable AWSCredentialsProvider credentialsProvider,
            @Nullable AwsClientBuilder.EndpointConfiguration endpointConfiguration) {
        // Only encoding and queueUrl must be non-null here; credentialsProvider and
        // endpointConfiguration may be null. messageMaxBytes is a primitive and cannot be null.
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        }
        this.encoding = encoding;
        this.messageMaxBytes = messageMaxBytes;
        if (queueUrl == null) {
            throw new NullPointerException("Null queueUrl");
        }
        this.queueUrl = queueUrl;
        this.credentialsProvider = credentialsProvider;
        this.endpointConfiguration = endpointConfiguration;
    }

    private final Encoding encoding;
    private final int messageMaxBytes;
    private final String queueUrl;
    private final AWSCredentialsProvider credentialsProvider;
    private final AwsClientBuilder.EndpointConfiguration endpointConfiguration;

    @Override
    public Encoding encoding() {
        return encoding;
    }

    @Override
    public int messageMaxBytes() {
        return messageMaxBytes;
    }

    @Override
    String queueUrl() {
        return queueUrl;
    }

    @Override
    @Nullable
    AWSCredentialsProvider credentialsProvider() {
        return credentialsProvider;
    }

    @Override
    @Nullable
    AwsClientBuilder.EndpointConfiguration endpointConfiguration() {
        return endpointConfiguration;
    }

    @Override
    public String toString() {
        return "SQSSender{"
                + "encoding=" + encoding + ", "
                + "messageMaxBytes=" + messageMaxBytes + ", "
                + "queueUrl=" + queueUrl + ", "
                + "credentialsProvider=" + credentialsProvider + ", "
                + "endpointConfiguration=" + endpointConfiguration
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other object's values are read through its accessors rather than its fields, so any
        // SQSSender with the same five values counts as equal, whatever its concrete class.
        if (o instanceof SQSSender) {
            SQSSender that = (SQSSender) o;
            // The two nullable values match when both are null; otherwise the comparison delegates
            // to their own equals.
            return this.encoding.equals(that.encoding())
                    && this.messageMaxBytes == that.messageMaxBytes()
                    && this.queueUrl.equals(that.queueUrl())
                    && (this.credentialsProvider == null ? that.credentialsProvider() == null : this.credentialsProvider.equals(that.credentialsProvider()))
                    && (this.endpointConfiguration == null ? that.endpointConfiguration() == null : this.endpointConfiguration.equals(that.endpointConfiguration()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next value's hash, with a null
        // value contributing 0; after the first step h is 1000003 ^ encoding.hashCode(). Overflow
        // wraps silently, and the order of steps must stay fixed.
        int h = 1;
        h *= 1000003;
        h ^= this.encoding.hashCode();
        h *= 1000003;
        h ^= this.messageMaxBytes;
        h *= 1000003;
        h ^= this.queueUrl.hashCode();
        h *= 1000003;
        h ^= (credentialsProvider == null) ? 0 : this.credentialsProvider.hashCode();
        h *= 1000003;
        h ^= (endpointConfiguration == null) ? 0 : this.endpointConfiguration.hashCode();
        return h;
    }

    @Override
    public SQSSender.Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder implements SQSSender.Builder {
        private Encoding encoding;
        /**
         * Boxed so that build can tell an unset value (null) from an explicit 0.
         */
        private Integer messageMaxBytes;
        private String queueUrl;
        private AWSCredentialsProvider credentialsProvider;
        private AwsClientBuilder.EndpointConfiguration endpointConfiguration;
        Builder() {
        }
        /**
         * Copies every value, so later setter calls on this builder leave the source sender
         * unchanged.
         */
        private Builder(SQSSender source) {
            this.encoding = source.encoding();
            this.messageMaxBytes = source.messageMaxBytes();
            this.queueUrl = source.queueUrl();
            this.credentialsProvider = source.credentialsProvider();
            this.endpointConfiguration = source.endpointConfiguration();
        }
        @Override
        public SQSSender.Builder encoding(Encoding encoding) {
            if (encoding == null) {
                throw new NullPointerException("Null encoding");
            }
            this.encoding = encoding;
            return this;
        }
        @Override
        public SQSSender.Builder messageMaxBytes(int messageMaxBytes) {
            this.messageMaxBytes = messageMaxBytes;
            return this;
        }
        @Override
        public SQSSender.Builder queueUrl(String queueUrl) {
            if (queueUrl == null) {
                throw new NullPointerException("Null queueUrl");
            }
            this.queueUrl = queueUrl;
            return this;
        }
        @Override
        public SQSSender.Builder credentialsProvider(@Nullable AWSCredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
            return this;
        }
        @Override
        public SQSSender.Builder endpointConfiguration(@Nullable AwsClientBuilder.EndpointConfiguration endpointConfiguration) {
            this.endpointConfiguration = endpointConfiguration;
            return this;
        }
        @Override
        public SQSSender build() {
            // Each unset required property is appended with a leading space; for example, missing
            // encoding and queueUrl yields "Missing required properties: encoding queueUrl".
            String missing = "";
            if (this.encoding == null) {
                missing += " encoding";
            }
            if (this.messageMaxBytes == null) {
                missing += " messageMaxBytes";
            }
            if (this.queueUrl == null) {
                missing += " queueUrl";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing messageMaxBytes cannot meet null, because that case already threw above.
            return new AutoValue_SQSSender(
                    this.encoding,
                    this.messageMaxBytes,
                    this.queueUrl,
                    this.credentialsProvider,
                    this.endpointConfiguration);
        }
    }
}
