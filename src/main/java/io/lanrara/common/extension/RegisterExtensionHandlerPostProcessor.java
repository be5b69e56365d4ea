/*
 * Runs on each bean after its init callbacks. When the bean's class carries
 * @RegisterExtensionHandler, the bean is handed to the ExtensionManager bean named by the
 * annotation.
 */
package io.lanrara.common.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * Registers each bean carrying @RegisterExtensionHandler with the manager bean it names.
 */
@Component
public class RegisterExtensionHandlerPostProcessor implements BeanPostProcessor, BeanFactoryAware {

    protected BeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        // Spring sets this before any bean is post-processed.
        this.beanFactory = beanFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        // getTargetClass looks behind an AOP proxy, whose own class lacks the annotation. The
        // object registered is still the bean as passed, which may be that proxy.
        RegisterExtensionHandler reg = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(bean), RegisterExtensionHandler.class);
        if (reg != null) {
            // getBean throws when no bean has that name or it is not an ExtensionManager, and
            // creation of the handler bean then fails.
            beanFactory.getBean(reg.manager(), ExtensionManager.class).registerHandler(bean);
        }
        return bean;
    }
}
