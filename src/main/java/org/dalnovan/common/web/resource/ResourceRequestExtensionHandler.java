package org.dalnovan.common.web.resource;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

/**
 * Extension handler that allows the requested resource to be modified or overridden per request.
 */
public interface ResourceRequestExtensionHandler extends ExtensionHandler {
    
    /**
     * Key in ExtensionResultHolder under which modified resources should be placed
     */
    public static final String RESOURCE_ATTR = "RESOURCE_ATTR";
    
    /**
     * Provides a modified version of the requested resource.
     * 
     * @param inputRequestResource Initial resource requested
     * @param resultHolder Stores the URL path to the modified resource under above RESOURCE_ATTR
     * @return the status of the ExtensionHandler
     */
    public ExtensionResultStatusType getModifiedResource(String inputRequestResource, 
            ExtensionResultHolder resultHolder);

    /**
     * Provides an override for the requested resource.
     * 
     * @param inputRequest Initial resource requested
     * @param resultHolder Stores the URL path to the modified resource under above RESOURCE_ATTR
     * @return the status of the ExtensionHandler
     */
    public ExtensionResultStatusType getOverrideResource(String inputRequest,
            ExtensionResultHolder resultHolder);

}
