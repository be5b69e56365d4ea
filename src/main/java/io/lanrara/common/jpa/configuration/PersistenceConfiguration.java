package io.lanrara.common.jpa.configuration;

import javax.persistence.EntityManagerFactory;

import org.springframework.boot.autoconfigure.orm.jpa.EntityManagerFactoryDependsOnPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * The JPA transaction manager, and the EntityManagerFactory built only after the class transformer is on the weaver.
 */
@Configuration
public class PersistenceConfiguration {

    @Bean
    public static EntityManagerFactoryDependsOnPostProcessor platformLoadTimeWeaverDependency() {
        return new EntityManagerFactoryDependsOnPostProcessor("platformLoadTimeWeaver");
    }

    // The only transaction manager: a bare @Transactional resolves to it too.
    @Bean(name = "rcmTransactionManager")
    public PlatformTransactionManager rcmTransactionManager(EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }

}
