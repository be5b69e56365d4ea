/*
 * Builds the thread pool that asynchronous notification sends run on, registered under the bean
 * name the sending service refers to.
 */
package io.lanrara.common.notification.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * The executor NotifyServiceImpl sends on (@Async("blThreadPoolNotifyTaskExecutor")).
 */
@Configuration
public class NotificationConfig {

    @Bean("blThreadPoolNotifyTaskExecutor")
    public ThreadPoolTaskExecutor blThreadPoolNotifyTaskExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        // Beyond two busy threads, tasks wait in the default queue; the pool grows toward ten only
        // once that queue is full.
        executor.setCorePoolSize(2);
        executor.setMaxPoolSize(10);
        executor.setThreadNamePrefix("notify-");
        return executor;
    }
}
