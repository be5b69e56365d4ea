/*
 * Extension point for mapping a payment gateway field name using a map of credit card values,
 * reporting an ExtensionResultStatusType.
 */
package org.dalnovan.common.web.payment.expression;

import java.util.Map;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultStatusType;

public interface PaymentGatewayFieldExtensionHandler extends ExtensionHandler {

    public ExtensionResultStatusType mapFieldName(String fieldName, Map<String, String> creditCardMap);
}
