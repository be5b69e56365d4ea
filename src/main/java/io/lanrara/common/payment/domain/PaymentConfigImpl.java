/*
 * JPA entity for one row of T_PAYMENT_CONFIG, cached read-write in the shared entity region and
 * annotated for the admin screens. Enum data is kept as strings. The gateway type is stored as its
 * type code and turned back into an enum through EnumTypeUtil. The accepted payment types live in
 * a single serialized column handled by the SelectableField helpers. A transient field holds the
 * parsed type list, so the column stays the only persisted copy. The remaining accessors read and
 * write fields directly.
 */
package io.lanrara.common.payment.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.util.EnumTypeUtil;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.domain.SiteImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * JOINED inheritance lets subclass entities keep their own tables joined to T_PAYMENT_CONFIG by
 * id.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(
		name = "T_PAYMENT_CONFIG"
)
@Description(
		name = "결제 수단 설정",
		comment = "각 SITE 에서 사용할 수 있는 결제 수단 설정 정보"
)
@Cache(
		usage = CacheConcurrencyStrategy.READ_WRITE,
		region = PaymentConfig.CACHE_REGION_NAME
)
@AdminPresentationClass(
		friendlyName = "NotificationAutomateImpl",
		additionalCustomCriteria = {PaymentConfig.ADMIN_CRITERIA}
)
public class PaymentConfigImpl implements PaymentConfig {
	// Primary key, configured through the platform's IdGenerator annotation with the Payment key
	// and the PAYMENT_CFG_ID column.
	@Id
	@Description(
			name = "ID",
			comment = "시퀀스 ID"
	)
	@IdGenerator(
			value = "Payment",
			columnName = "PAYMENT_CFG_ID"
	)
	protected Long id;

	// A null site leaves the row unbound; the DAO's site lookup returns such rows together with
	// the rows of the requested site.
	@ManyToOne(targetEntity = SiteImpl.class)
	@JoinColumn(name = "SITE_ID")
	protected Site site;

	@Column(name = "ALIAS")
	protected String alias;

	// Archived flag for the SoftDelete contract; it is a nullable Boolean, so an unset column
	// reads back as null, not false.
	@Column(name = "ARCHIVED")
	protected Boolean archived;

	@Column(
			name = "NAME"
	)
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_Name",
			order = 100,
			prominent = true,
			gridOrder = 100
	)
	protected String name;

	@Column(
			name = "DESCR"
	)
	@Text
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_Description",
			order = 200,
			largeEntry = true
	)
	protected String description;

	// Holds the gateway enum's type code rather than the enum; read and write it through
	// getPaymentGatewayType and setPaymentGatewayType so the conversion is applied.
	@Column(
			name = "PAYMENT_GATEWAY_TYPE"
	)
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_PaymentGatewayType",
			defaultValue = "true",
			tooltip = "PaymentConfigImpl_PaymentGatewayType_Tooltip",
			prominent = true,
			order = 1000,
			gridOrder = 1000,
			modifiableType = ModifiableType.ADD_ONLY,
			group = @AdminPresentationGroup("Group_Advanced")
	)
	protected String paymentGatewayType;

	// Serialized list of PaymentType values that backs supportedPaymentTypes; the admin edits it
	// as a multi-select of that enumeration.
	@Column(
			name = "PAYMENT_TYPES"
	)
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_PaymentTypes",
			broadleafEnumeration = "org.dalnovan.common.payment.PaymentType",
			fieldType = SupportedFieldType.BROADLEAF_ENUMERATION_MULTIPLE,
			tooltip = "PaymentConfigImpl_PaymentTypes_Tooltip",
			prominent = true,
			order = 1100,
			gridOrder = 1100,
			group = @AdminPresentationGroup("Group_Advanced")
	)
	protected String paymentTypes;

	// From here on, the credential and endpoint fields are plain strings with no conversion, and
	// the admin marks each as required.
	@Column(
			name = "ACCOUNT_NUMBER"
	)
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_AccountNumber",
			tooltip = "PaymentConfigImpl_AccountNumber_Tooltip",
			order = 2000,
			modifiableType = ModifiableType.MODIFY_ONLY,
			requiredOverride = RequiredOverride.REQUIRED,
			group = @AdminPresentationGroup("Group_Advanced")
	)
	protected String accountNumber;

	@Column(
			name = "API_KEY"
	)
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_ApiKey",
			tooltip = "PaymentConfigImpl_ApiKey_Tooltip",
			order = 2100,
			modifiableType = ModifiableType.MODIFY_ONLY,
			requiredOverride = RequiredOverride.REQUIRED,
			group = @AdminPresentationGroup("Group_Advanced")
	)
	protected String apiKey;

	@Column(
			name = "API_SECRET"
	)
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_ApiSecret",
			tooltip = "PaymentConfigImpl_ApiSecret_Tooltip",
			order = 2200,
			modifiableType = ModifiableType.MODIFY_ONLY,
			requiredOverride = RequiredOverride.REQUIRED,
			group = @AdminPresentationGroup("Group_Advanced")
	)
	protected String apiSecret;

	@Column(
			name = "API_URL"
	)
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_ApiUrl",
			tooltip = "PaymentConfigImpl_ApiUrl_Tooltip",
			order = 2300,
			modifiableType = ModifiableType.MODIFY_ONLY,
			requiredOverride = RequiredOverride.REQUIRED,
			group = @AdminPresentationGroup("Group_Advanced")
	)
	protected String apiUrl;

	@Column(
			name = "CALLBACK_URL"
	)
	@AdminPresentation(
			friendlyName = "PaymentConfigImpl_CallbackUrl",
			tooltip = "PaymentConfigImpl_CallbackUrl_Tooltip",
			order = 2400,
			modifiableType = ModifiableType.MODIFY_ONLY,
			requiredOverride = RequiredOverride.REQUIRED,
			group = @AdminPresentationGroup("Group_Advanced")
	)
	protected String callbackUrl;

	// Parsed form of paymentTypes, never persisted; null means it has not been parsed yet.
	@Transient
	protected List<PaymentType> supportedPaymentTypes = null;

	// Converts the stored code back to the enum with EnumTypeUtil, passing the column value as it
	// is, including null.
	@Override
	public PaymentGatewayType getPaymentGatewayType() {
		return EnumTypeUtil.getEnumType(PaymentGatewayType.class, this.paymentGatewayType);
	}

	// A null enum clears the column; otherwise the enum's getType value is stored.
	@Override
	public void setPaymentGatewayType(final PaymentGatewayType paymentGatewayType) {
		this.paymentGatewayType = paymentGatewayType == null ? null : paymentGatewayType.getType();
	}

	@Override
	public List<PaymentType> getSupportedPaymentTypes() {
		// Parsed on first read, and again after setSupportedPaymentTypes. Other reads return this
		// same list.
		if (this.supportedPaymentTypes == null) {
			// getSelectableFieldValues comes from SelectableField and parses the column for the
			// PaymentType class.
			this.supportedPaymentTypes = (List<PaymentType>)getSelectableFieldValues(PaymentType.class, this.paymentTypes);
		}
		return supportedPaymentTypes;
	}

	@Override
	public void setSupportedPaymentTypes(final List<PaymentType> supportedPaymentTypes) {
		// Writes the serialized paymentTypes column and drops the parsed list, so the next read
		// parses the new types.
		this.paymentTypes = setSelectableFieldValues(supportedPaymentTypes);
		this.supportedPaymentTypes = null;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	// Raw serialized column, outside the interface, unlike getSupportedPaymentTypes.
	public String getPaymentTypes() {
		return this.paymentTypes;
	}

	@Override
	public String getAccountNumber() {
		return this.accountNumber;
	}

	@Override
	public String getApiKey() {
		return this.apiKey;
	}

	@Override
	public String getApiSecret() {
		return this.apiSecret;
	}

	@Override
	public String getApiUrl() {
		return this.apiUrl;
	}

	@Override
	public String getCallbackUrl() {
		return this.callbackUrl;
	}

	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public void setDescription(final String description) {
		this.description = description;
	}

	// Unlike setSupportedPaymentTypes, this leaves the parsed list as it is, so
	// getSupportedPaymentTypes keeps returning a list parsed before this call.
	public void setPaymentTypes(final String paymentTypes) {
		this.paymentTypes = paymentTypes;
	}

	@Override
	public void setAccountNumber(final String accountNumber) {
		this.accountNumber = accountNumber;
	}

	@Override
	public void setApiKey(final String apiKey) {
		this.apiKey = apiKey;
	}

	@Override
	public void setApiSecret(final String apiSecret) {
		this.apiSecret = apiSecret;
	}

	@Override
	public void setApiUrl(final String apiUrl) {
		this.apiUrl = apiUrl;
	}

	@Override
	public void setCallbackUrl(final String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	@Override
	public Site getSite() {
		return this.site;
	}

	@Override
	public void setSite(final Site site) {
		this.site = site;
	}

	@Override
	public String getAlias() {
		return this.alias;
	}

	@Override
	public void setAlias(final String alias) {
		this.alias = alias;
	}

	@Override
	public Boolean getArchived() {
		return this.archived;
	}

	@Override
	public void setArchived(final Boolean archived) {
		this.archived = archived;
	}
}
