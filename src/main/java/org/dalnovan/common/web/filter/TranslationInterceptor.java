/*
 * Web request interceptor that passes each request to the blTranslationRequestProcessor bean:
 * process runs before the handler and postProcess after it, and the model is not passed on.
 */
package org.dalnovan.common.web.filter;

import javax.annotation.Resource;

import org.springframework.ui.ModelMap;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.context.request.WebRequestInterceptor;

public class TranslationInterceptor implements WebRequestInterceptor {

    @Resource(name="blTranslationRequestProcessor")
    protected TranslationRequestProcessor translationRequestProcessor;

    public void preHandle(WebRequest request) throws Exception {
        translationRequestProcessor.process(request);
    }

    public void postHandle(WebRequest request, ModelMap model) throws Exception {
        translationRequestProcessor.postProcess(request);
    }

    /**
     * Nothing runs after completion, and any handler exception is ignored here.
     */
    public void afterCompletion(WebRequest request, Exception ex) throws Exception {

    }
}
