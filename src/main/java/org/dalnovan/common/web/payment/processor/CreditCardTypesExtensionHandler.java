package org.dalnovan.common.web.payment.processor;

import java.util.Map;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultStatusType;

/**
 * Extension handler for populating credit card types.
 */
public interface CreditCardTypesExtensionHandler extends ExtensionHandler {
	
	/**
	 * Populates the Credit Card Type Map Object
	 * 
	 * @param creditCardMap
	 * @return the status of the ExtensionHandler
	 */    
    public ExtensionResultStatusType populateCreditCardMap(Map<String,String> creditCardMap);
}
