/*
 * Collects a transaction ID plus an optional client ID, locale, payment request and payment UI
 * request, then copies them into a new TransactionResultRequest. The setters and the with()
 * overloads return the builder, so they can be chained in any order before build().
 */
package com.garrovo.pgw.sdk.android.builder;

import com.garrovo.pgw.sdk.android.model.PaymentRequest;
import com.garrovo.pgw.sdk.android.model.PaymentUIRequest;
import com.garrovo.pgw.sdk.android.model.api.TransactionResultRequest;

/**
 * Represents a builder for {@link TransactionResultRequest}.
 *
 * @see TransactionResultRequest
 */
public final class TransactionResultRequestBuilder {
    private String transactionId;
    private String clientId;
    private String locale;
    private PaymentRequest payment;
    private PaymentUIRequest paymentUI;

    /**
     * Private, so every instance starts from the public constructor that takes a transaction ID.
     */
    private TransactionResultRequestBuilder() {
    }

    /**
     * Overload chosen by argument type; calling it again replaces the earlier payment request.
     */
    public TransactionResultRequestBuilder with(PaymentRequest request) {
        this.payment = request;
        return this;
    }

    /**
     * Initializes a new instance of the {@link TransactionResultRequestBuilder} class.
     *
     * @param transactionId the transaction id
     */
    public TransactionResultRequestBuilder(String transactionId) {
        this.transactionId = transactionId;
    }

    public TransactionResultRequestBuilder with(PaymentUIRequest request) {
        this.paymentUI = request;
        return this;
    }

    /**
     * Builds a {@link TransactionResultRequest}.
     *
     * @return the {@link TransactionResultRequest}
     */
    public TransactionResultRequest build() {
        // The transaction ID is passed as given, with no null check. Each optional field below is
        // copied only when it is non-null, so an unset field keeps whatever default the request
        // object has.
        TransactionResultRequest transactionResultRequest = new TransactionResultRequest(transactionId);

        if (clientId != null) {
            transactionResultRequest.setClientId(clientId);
        }

        if (locale != null) {
            transactionResultRequest.setLocale(locale);
        }

        if (payment != null) {
            transactionResultRequest.setPayment(payment);
        }

        if (paymentUI != null) {
            transactionResultRequest.setPaymentUI(paymentUI);
        }

        return transactionResultRequest;
    }

    public TransactionResultRequestBuilder setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public TransactionResultRequestBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }
}
