/*
 * Spring service that hands persistence of queue entries, delivery history and template lookups to
 * NotificationDao. Writes run in transactions on rcmTransactionManager, and lookups run without
 * one. addHistory builds a history record that links the queue entry, provider name, outcome and
 * message, and saves it.
 */
package io.lanrara.common.notification.service;

import io.lanrara.common.notification.dao.NotificationDao;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationQueueHistoryImpl;
import io.lanrara.common.notification.domain.NotificationTemplate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmNotificationService")
public class NotificationServiceImpl implements NotificationService {
    @Autowired
    protected NotificationDao notificationDao;

    @Override
    @Transactional("rcmTransactionManager")
    public NotificationQueue save(NotificationQueue notificationQueue) {
        // Returns what the DAO returns. NotifyServiceImpl passes this returned entity on for
        // sending, not the one it built.
        return notificationDao.save(notificationQueue);
    }

    @Override
    public NotificationQueue findNotificationQueueById(Long id) {
        return notificationDao.findNotificationQueueById(id);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void saveHistory(NotificationQueueHistory history) {
        notificationDao.save(history);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void addHistory(NotificationQueue notificationQueue, String providerName, Boolean result, String resultMessage) {
        // Built here so callers can record an outcome without knowing the implementation class.
        NotificationQueueHistory history = new NotificationQueueHistoryImpl();
        history.setNotificationQueue(notificationQueue);
        history.setProviderName(providerName);
        history.setSuccess(result);
        history.setResultMessage(resultMessage);
        notificationDao.save(history);
    }

    @Override
    public NotificationTemplate findNotificationTemplateByAlias(String alias) {
        return notificationDao.findNotificationTemplateByAlias(alias);
    }
}
