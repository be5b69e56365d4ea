/*
 * Starts the application inside a servlet container by building the Spring Boot root application
 * context from the servlet context; onStartup sets the logger first and adds nothing else.
 */
package org.dalnovan.common.web.boot.support;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.commons.logging.LogFactory;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public abstract class BroadleafBootServletContextInitializer extends SpringBootServletInitializer {

    @Override
    public void onStartup(ServletContext servletContext) throws ServletException {
        this.logger = LogFactory.getLog(getClass());
        createRootApplicationContext(servletContext);
    }

}
