/*
 * Persists and loads notification entities through the injected PlatformEntityManager, registered
 * as the Spring repository bean rcmNotificationDao. Queue rows are merged or persisted depending
 * on whether they already have an id, and history rows are only persisted. Lookups go to the Impl
 * entity classes because callers work with the interfaces, which are not the mapped entities.
 */
package io.lanrara.common.notification.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.notification.domain.NotificationAutomate;
import io.lanrara.common.notification.domain.NotificationAutomateImpl;
import io.lanrara.common.notification.domain.NotificationQueue;
import io.lanrara.common.notification.domain.NotificationQueueHistory;
import io.lanrara.common.notification.domain.NotificationQueueImpl;
import io.lanrara.common.notification.domain.NotificationTemplate;
import io.lanrara.common.notification.domain.NotificationTemplateImpl;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Repository;

@Repository("rcmNotificationDao")
public class NotificationDaoImpl implements NotificationDao {

  /**
   * Injected by bean name, so a bean called platformEntityManager must exist in the context; every
   * method here shares it.
   */
  @Resource(name = "platformEntityManager")
  protected PlatformEntityManager em;

  @Override
  public NotificationQueue save(NotificationQueue notificationQueue) {

    // Instances with an id, detached ones included, are merged; new instances are persisted and
    // then flushed, so their insert runs before this method returns rather than at commit.
    if (notificationQueue.getId() != null) {
      notificationQueue = this.em.merge(notificationQueue);
    } else {
      this.em.persist(notificationQueue);
      this.em.flush();
    }
    // Callers should keep the returned instance, because after the merge branch it is whatever
    // merge returned, which may differ from the argument.
    return notificationQueue;
  }

  @Override
  public NotificationQueue findNotificationQueueById(Long qId) {
    return this.em.find(NotificationQueueImpl.class, qId);
  }

  @Override
  public void save(NotificationQueueHistory history) {
    // Unlike the queue save, there is no id check and no flush here: the history goes to persist
    // as-is, so it should be a new instance, and its insert is left to a later flush or commit.
    this.em.persist(history);
  }

  @Override
  public NotificationTemplate findNotificationTemplateByAlias(String alias) {
    CriteriaBuilder builder = this.em.getCriteriaBuilder();
    CriteriaQuery<NotificationTemplate> criteria = builder.createQuery(NotificationTemplate.class);
    // The root is the mapped Impl class while the query is typed by the interface, so results come
    // back as NotificationTemplate.
    Root<NotificationTemplateImpl> root = criteria.from(NotificationTemplateImpl.class);

    criteria.select(root);

    List<Predicate> restrictions = new ArrayList<Predicate>();
    restrictions.add(builder.equal(root.get("alias"), alias));

    criteria.where(restrictions.toArray(new Predicate[]{}));

    TypedQuery<NotificationTemplate> query = this.em.createQuery(criteria);

    // These are Hibernate query-cache hints: when the query cache is enabled, results are kept in
    // the query.Notification region, so repeated alias lookups need not reach the database.
    query.setHint("org.hibernate.cacheable", true);
    query.setHint("org.hibernate.cacheRegion", "query.Notification");

    return CollectionUtil.getElement(query.getResultList());
  }

  @Override
  public NotificationAutomate findNotificationAutomateById(Long autoId) {
    return this.em.find(NotificationAutomateImpl.class, autoId);
  }
}
