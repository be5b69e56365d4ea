/*
 * Flat copy of one payment configuration tied to a single payment type, holding its gateway type,
 * account number, API credentials and URLs. Values are set through chained with* methods, which
 * return the same instance, or through plain setters; both write the same fields. It is
 * Serializable, as is the cache context that holds it.
 */
package io.lanrara.common.payment.service.dto;

import java.io.Serializable;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;

public class PaymentConfigDTO implements Serializable {

    protected Long id;
    protected String name;
    protected String description;
    /**
     * The service makes one DTO per supported type, so DTOs built from one config differ only in
     * this field.
     */
    protected PaymentType paymentType;
    protected PaymentGatewayType paymentGatewayType;
    protected String accountNumber;
    /**
     * The key and secret are copied as plain strings into each DTO built from a config, so every
     * type of that config carries the same credentials.
     */
    protected String apiKey;
    protected String apiSecret;
    protected String apiUrl;
    protected String callbackUrl;
    /**
     * Starts as true, and the service shown never changes it; only withUsable or setUsable turn it
     * off.
     */
    protected boolean usable = true;

    public PaymentConfigDTO withId(Long id) {
        this.id = id;
        return this;
    }

    public PaymentConfigDTO withName(String name) {
        this.name = name;
        return this;
    }

    public PaymentConfigDTO withDescription(String description) {
        this.description = description;
        return this;
    }

    public PaymentConfigDTO withPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public PaymentConfigDTO withPaymentGatewayType(PaymentGatewayType paymentGatewayType) {
        this.paymentGatewayType = paymentGatewayType;
        return this;
    }

    public PaymentConfigDTO withAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        return this;
    }

    public PaymentConfigDTO withApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public PaymentConfigDTO withApiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public PaymentConfigDTO withApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public PaymentConfigDTO withCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        return this;
    }

    /**
     * Chaining form of setUsable; both write the same field.
     */
    public PaymentConfigDTO withUsable(boolean usable) {
        this.usable = usable;
        return this;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public PaymentGatewayType getPaymentGatewayType() {
        return paymentGatewayType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setPaymentType(final PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentGatewayType(final PaymentGatewayType paymentGatewayType) {
        this.paymentGatewayType = paymentGatewayType;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setApiKey(final String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiSecret(final String apiSecret) {
        this.apiSecret = apiSecret;
    }

    public void setApiUrl(final String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setCallbackUrl(final String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setUsable(final boolean usable) {
        this.usable = usable;
    }
}
