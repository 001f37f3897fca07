package com.garrovo.pgw.sdk.android.builder;

import android.app.Activity;

import com.garrovo.pgw.sdk.android.model.PaymentUIRequest;

/**
 * Represents a payment UI builder for {@link PaymentUIRequest}.
 *
 * @see com.garrovo.pgw.sdk.android.model.PaymentUIRequest
 */
public final class PaymentUIBuilder {
    private Activity activity;

    /**
     * Hidden so that callers must go through the Activity constructor.
     */
    private PaymentUIBuilder() {
    }

    /**
     * Initializes a new instance of the {@link PaymentUIBuilder} class.
     *
     * @param activity the activity
     */
    public PaymentUIBuilder(Activity activity) {
        // A null activity leaves the field null, and build() then passes null into
        // PaymentUIRequest.
        if(activity != null) {
            this.activity = activity;
        }
    }

    /**
     * Builds a {@link PaymentUIRequest}.
     *
     * @return the {@link PaymentUIRequest}
     */
    public PaymentUIRequest build() {
        return new PaymentUIRequest(activity);
    }
}
