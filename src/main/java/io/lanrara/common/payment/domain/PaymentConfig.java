/*
 * Contract for a payment-method setup that may be bound to a site or left without one. It covers
 * the gateway type, account and API credentials, endpoints and the list of accepted payment types.
 * It also inherits the soft-delete, site, alias and selectable-field traits.
 */
package io.lanrara.common.payment.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SelectableField;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.util.List;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;

public interface PaymentConfig extends EssentialEntity, SoftDelete, SiteAware, Alias, SelectableField {
	/**
	 * Entity cache region named by the implementation's Hibernate cache annotation.
	 */
	String CACHE_REGION_NAME = "blStandardElements";
	/**
	 * Query cache region that the DAO's site lookup passes as a hint.
	 */
	String CACHE_QUERY_REGION_NAME = "query.";
	/**
	 * Key that the implementation registers as additional custom criteria for its admin
	 * presentation.
	 */
	String ADMIN_CRITERIA = "ADMIN_CRITERIA_PAYMENT_CONFIG";

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	PaymentGatewayType getPaymentGatewayType();

	void setPaymentGatewayType(PaymentGatewayType paymentGatewayType);

	String getAccountNumber();

	void setAccountNumber(String accountNumber);

	String getApiKey();

	void setApiKey(String apiKey);

	String getApiSecret();

	void setApiSecret(String apiSecret);

	String getApiUrl();

	void setApiUrl(String apiUrl);

	String getCallbackUrl();

	void setCallbackUrl(String callbackUrl);

	/**
	 * The implementation stores these as one serialized column and parses it on read.
	 */
	List<PaymentType> getSupportedPaymentTypes();

	void setSupportedPaymentTypes(List<PaymentType> paymentTypes);
}
