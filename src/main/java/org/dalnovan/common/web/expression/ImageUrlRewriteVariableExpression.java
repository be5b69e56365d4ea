/*
 * Template helper exposed as #imageUrlRewrite: getGeneratedImageUrl takes an image URL and has
 * StaticAssetPathService rewrite it, using the current request's context path and whether that
 * request is secure.
 */
package org.dalnovan.common.web.expression;

import io.lanrara.common.util.RequestUtil;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.dalnovan.common.file.service.StaticAssetPathService;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.stereotype.Component;

/**
 * Helper Expression for rewriting image url via {@link StaticAssetPathService}
 */
@Component("blImageUrlRewriteVariableExpression")
public class ImageUrlRewriteVariableExpression implements BroadleafVariableExpression {
    
    @Resource(name = "blStaticAssetPathService")
    protected StaticAssetPathService staticAssetPathService;
    
    @Override
    public String getName() {
        return "imageUrlRewrite";
    }
    
    public String getGeneratedImageUrl(String imageUrl) {
        // The request comes from the thread's BroadleafRequestContext and is used without a null
        // check, so this only works while a request is bound.
        HttpServletRequest request = BroadleafRequestContext.getBroadleafRequestContext().getRequest();
        
        return staticAssetPathService.convertAssetPath(imageUrl, request.getContextPath(), RequestUtil.isRequestSecure(request));
    }
    
}
