/*
 * Carries the outcome of one checkout: order and checkout numbers, a success URL, a gateway
 * request and an optional error. The with* methods assign a field and return the same instance, so
 * a result is built in one chain. Success is worked out from the stored flag and the error's
 * status rather than read from the flag alone.
 */
package io.lanrara.common.payment.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.web.response.ResponseHolder;

import org.dalnovan.common.payment.dto.PaymentGatewayRequestDTO;
import org.springframework.http.HttpStatus;

public class CheckoutResultDTO implements ResponseHolder {

    /**
     * Raw flag from withSucceed; isSucceed also weighs the error status, so this flag and the
     * reported success can differ.
     */
    private boolean succeed;
    private String orderNumber;
    private String checkoutNumber;
    private String successUrl;
    private PaymentGatewayRequestDTO paymentGatewayRequestDTO;
    private ErrorDTO error;

    public boolean isSucceed() {
        // Success needs withSucceed(true) and no error, or an error status below 203: 200 and 202
        // pass, while 203 and 400 fail.
        return succeed && (error == null || error.getStatus() < HttpStatus.NON_AUTHORITATIVE_INFORMATION.value());
    }

    @Override
    public ErrorDTO getError() {
        // Callers never get null: with no error set, a new ErrorDTO with no content and status 200
        // is built on each call, and it is not stored back into the field.
        return error == null ?
            new ErrorDTO(null, HttpStatus.OK.value()) : error;
    }

    @Override
    public void setError(ErrorDTO error) {
        this.error = error;
    }

    /**
     * Same assignment as setError, but it returns this so it can sit inside a builder chain.
     */
    public CheckoutResultDTO withError(ErrorDTO error) {
        this.error = error;
        return this;
    }

    public CheckoutResultDTO withSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }

    public CheckoutResultDTO withOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public CheckoutResultDTO withCheckoutNumber(String checkoutNumber) {
        this.checkoutNumber = checkoutNumber;
        return this;
    }

    public CheckoutResultDTO withSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
        return this;
    }

    public CheckoutResultDTO withPaymentGatewayRequestDTO(PaymentGatewayRequestDTO paymentGatewayRequestDTO) {
        this.paymentGatewayRequestDTO = paymentGatewayRequestDTO;
        return this;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCheckoutNumber() {
        return checkoutNumber;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public PaymentGatewayRequestDTO getPaymentGatewayRequestDTO() {
        return paymentGatewayRequestDTO;
    }
}
