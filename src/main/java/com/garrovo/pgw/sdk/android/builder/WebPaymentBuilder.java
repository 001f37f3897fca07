package com.garrovo.pgw.sdk.android.builder;

import com.garrovo.pgw.sdk.android.model.PaymentCode;
import com.garrovo.pgw.sdk.android.model.PaymentData;
import com.garrovo.pgw.sdk.android.model.PaymentRequest;

/**
 * Extend from {@link BasePaymentBuilder} class.
 * Represents a payment builder for web payment methods.
 */
public final class WebPaymentBuilder extends BasePaymentBuilder<WebPaymentBuilder> {
    private String cardNo;
    private int expiryMonth;
    private int expiryYear;
    private int issuedMonth;
    private int issuedYear;
    private String securityCode;
    private String bank;
    private String country;
    private boolean tokenize;

    /**
     * Hidden so that the base class is always given a payment code or channel details.
     */
    private WebPaymentBuilder() {
    }

    /**
     * Initializes a new instance of the {@link WebPaymentBuilder} class.
     *
     * @param code the provided payment code
     */
    public WebPaymentBuilder(PaymentCode code) {
        super(code);
    }

    /**
     * Initializes a new instance of the {@link WebPaymentBuilder} class.
     *
     * @param channelCode      the provided channel code
     * @param locale           the provided locale
     * @param agentChannelCode the provided agent channel code
     */
    public WebPaymentBuilder(String channelCode, String locale, String agentChannelCode) {
        super(channelCode, locale, agentChannelCode);
    }

    /**
     * Builds a {@link PaymentRequest}.
     *
     * @return the {@link PaymentRequest}
     */
    @Override
    public PaymentRequest build() {
        // Common fields come from buildData(); the card-specific fields are layered on top.
        PaymentData data = buildData();
        // Every field is copied even when it was never set, so unset numbers go in as 0, strings
        // as null and tokenize as false. This differs from TransactionResultRequestBuilder, which
        // skips null values.
        data.setCardNo(cardNo);
        data.setExpiryMonth(expiryMonth);
        data.setExpiryYear(expiryYear);
        data.setIssuedMonth(issuedMonth);
        data.setIssuedYear(issuedYear);
        data.setSecurityCode(securityCode);
        data.setBank(bank);
        data.setCountry(country);
        data.setTokenize(tokenize);

        PaymentRequest paymentRequest = new PaymentRequest();
        // The code is held by BasePaymentBuilder, not by this class.
        paymentRequest.setCode(this.code);
        paymentRequest.setData(data);

        return paymentRequest;
    }

    /**
     * Sets the payment bank.
     *
     * @param bank the bank
     * @return the {@link WebPaymentBuilder}
     * @see PaymentData#setBank(String)
     */
    public WebPaymentBuilder setBank(String bank) {
        this.bank = bank;
        return this;
    }

    /**
     * Sets the card number.
     *
     * @param cardNo the card number
     * @return the {@link WebPaymentBuilder}
     */
    public WebPaymentBuilder setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    /**
     * Sets the country.
     *
     * @param country the country
     * @return the {@link WebPaymentBuilder}
     * @see PaymentData#setCountry(String)
     */
    public WebPaymentBuilder setCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     * Sets the month of expiration.
     *
     * @param expiryMonth the month of expiration
     * @return the {@link WebPaymentBuilder}
     */
    public WebPaymentBuilder setExpiryMonth(int expiryMonth) {
        // Stored as given with no month range check. The same applies to the other month and year
        // setters.
        this.expiryMonth = expiryMonth;
        return this;
    }

    /**
     * Sets the year of expiration.
     *
     * @param expiryYear the year of expiration
     * @return the {@link WebPaymentBuilder}
     */
    public WebPaymentBuilder setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
        return this;
    }

    /**
     * Sets the month in which the card was issued.
     *
     * @param issuedMonth the month in which the card was issued
     * @return the {@link WebPaymentBuilder}
     */
    public WebPaymentBuilder setIssuedMonth(int issuedMonth) {
        this.issuedMonth = issuedMonth;
        return this;
    }

    /**
     * Sets the year in which the card was issued.
     *
     * @param issuedYear the year in which the card was issued
     * @return the {@link WebPaymentBuilder}
     */
    public WebPaymentBuilder setIssuedYear(int issuedYear) {
        this.issuedYear = issuedYear;
        return this;
    }

    /**
     * Sets the payment security code.
     *
     * @param securityCode the payment security code
     * @return the {@link WebPaymentBuilder}
     */
    public WebPaymentBuilder setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
        return this;
    }

    /**
     * Sets whether the payment should be tokenized.
     *
     * @param tokenize a flag indicating to tokenize the request or not.
     * @return the {@link WebPaymentBuilder}
     */
    public WebPaymentBuilder setTokenize(boolean tokenize) {
        this.tokenize = tokenize;
        return this;
    }
}
