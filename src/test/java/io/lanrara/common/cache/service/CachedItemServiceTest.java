/*
 * Exercises CachedItemService against the shared database: node registration, scheduling of
 * whole-cache and per-region evictions, paging and counting of cached items, and purging of
 * eviction histories and terminated nodes. take reads a node's pending schedules and deletes them,
 * so each assertion sees only what was scheduled since the previous take. The two tests use
 * different node keys. Because the context and database are shared, the item test relies on no
 * other test storing cached items.
 */
package io.lanrara.common.cache.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.cache.service.exception.NoCacheNodeException;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.IpAddressUtil;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

class CachedItemServiceTest extends PlatformTestSupport {

    @Autowired
    CachedItemService service;

    @Resource(name = "platformEntityManager")
    PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    PlatformTransactionManager transactionManager;

    @Test
    void nodesRegisterAndGetEvictionSchedules() throws Exception {
        // A newly registered node is ACTIVE and carries this host's IP and MAC addresses and site
        // type FRONT.
        CacheNode node = service.persist("node-1");
        assertThat(service.findCacheNodeByNodeKey("node-1")).extracting(CacheNode::getId, CacheNode::getCacheNodeStatusType,
                CacheNode::getIpAddress, CacheNode::getMacAddress, CacheNode::getSiteType)
                .containsExactly(node.getId(), CacheNodeStatusType.ACTIVE, IpAddressUtil.getHostAddress(),
                        IpAddressUtil.getMacAddress(), SiteType.FRONT);
        service.persist("tpay-node-2");
        // The terminated node is used to show that only active nodes receive schedules.
        terminate(service.persist("tpay-node-off"));

        // A null node key schedules one all-region eviction, with a null region, for every active
        // node; the terminated node gets nothing.
        service.scheduleEvictAllCache(null);
        assertThat(take("node-1")).extracting(CacheNodeSchedule::getCacheRegion).containsExactly((String) null);
        assertThat(take("tpay-node-2")).hasSize(1);
        assertThat(take("tpay-node-off")).isEmpty();
        // An unknown node key is rejected with NoCacheNodeException.
        assertThatThrownBy(() -> service.scheduleEvictAllCache("none")).isInstanceOf(NoCacheNodeException.class);
        // A named key schedules only that node, so tpay-node-2 gets nothing this time.
        service.scheduleEvictAllCache("node-1");
        assertThat(take("node-1")).hasSize(1);
        assertThat(take("tpay-node-2")).isEmpty();

        // With contextualCache null, a node gets two schedules for the region, one contextual and
        // one not; with false, it gets only the non-contextual one. That makes 2 + 1 = 3 schedules
        // on each node.
        service.scheduleEvictCacheRegion("blSiteElements", null);
        service.scheduleEvictCacheRegion("blTpay", false);
        assertThat(take("tpay-node-2")).extracting(CacheNodeSchedule::getCacheRegion, CacheNodeSchedule::getContextualCache)
                .containsExactlyInAnyOrder(tuple("blSiteElements", true), tuple("blSiteElements", false), tuple("blTpay", false));
        assertThat(take("node-1")).hasSize(3);
        // The take calls deleted every schedule, so nothing is left pending for node-1.
        assertThat(service.getCacheNodeSchedules("node-1")).isEmpty();
    }

    @Test
    void itemsPageAndHistoriesPurge() throws Exception {
        // only this test creates cached items
        assertThat(service.getLastEvictedItemId()).isZero();
        LocalDateTime time = LocalDateTime.now().withNano(0);
        // Items a, b and c are created one hour before, exactly at, and one minute after this
        // time, in that id order.
        CachedItem a = item("a", time.minusHours(1));
        CachedItem b = item("b", time);
        CachedItem c = item("c", time.plusMinutes(1));
        // Once items exist, the last evicted item id is the newest item's id, which is c's.
        assertThat(service.getLastEvictedItemId()).isEqualTo(c.getId());
        // Starting after a's id returns the later items, b then c, in id order.
        assertThat(service.getCachedItems(10, a.getId(), null)).extracting(CachedItem::getCacheKey).containsExactly("b", "c");
        // A limit of 1 starting from id 0 returns only the first item, a.
        assertThat(service.getCachedItems(1, 0L, null)).extracting(CachedItem::getCacheKey).containsExactly("a");
        // The time bound drops a, created an hour earlier, while b, created exactly at the bound,
        // stays.
        assertThat(service.getCachedItems(10, 0L, time)).extracting(CachedItem::getCacheKey).containsExactly("b", "c");
        assertThat(service.getCachedItemCount(0L, time)).isEqualTo(2);
        assertThat(service.getCachedItemCount(b.getId(), null)).isEqualTo(1);
        // After c's id nothing remains, even with a bound one day back.
        assertThat(service.getCachedItemCount(c.getId(), time.minusDays(1))).isZero();

        CacheNode kept = service.persist("tpay-node-kept");
        CacheNode old = service.persist("tpay-node-old");
        // kept's history is recent, while old's is ten days old.
        service.save(history(kept, b.getId(), LocalDateTime.now()));
        service.save(history(old, a.getId(), LocalDateTime.now().minusDays(10)));
        assertThat(service.findCacheEvictHistoryByNode("tpay-node-kept").getLastEvictedItemId()).isEqualTo(b.getId());
        assertThat(service.findCacheEvictHistoryByNode("tpay-node-old")).isNotNull();
        // Purging histories older than one day removes old's history and keeps kept's.
        service.purgeCachedItemHistories(LocalDateTime.now().minusDays(1));
        assertThat(service.findCacheEvictHistoryByNode("tpay-node-old")).isNull();
        assertThat(service.findCacheEvictHistoryByNode("tpay-node-kept")).isNotNull();

        // a purged node goes with its schedules and histories; active nodes stay
        service.scheduleEvictAllCache("tpay-node-old");
        // old gets a pending schedule and a fresh history before it is terminated, so
        // purgeCacheNodes has dependent rows to remove along with it.
        service.save(history(old, c.getId(), LocalDateTime.now()));
        terminate(old);
        service.purgeCacheNodes();
        assertThat(service.findCacheNodeByNodeKey("tpay-node-old")).isNull();
        assertThat(service.findCacheNodeByNodeKey("tpay-node-kept")).isNotNull();
    }

    /** A node's schedules, which are then removed. */
    List<CacheNodeSchedule> take(String nodeKey) {
        List<CacheNodeSchedule> schedules = service.getCacheNodeSchedules(nodeKey);
        // Deleting by id means the next take for this node returns only schedules added after this
        // call.
        service.removeAllCacheNodeSchedules(schedules.stream().map(CacheNodeSchedule::getId).collect(Collectors.toList()));
        return schedules;
    }

    void terminate(CacheNode node) {
        // The status change is stored through service.save, which the later scheduling and purge
        // calls read.
        node.setCacheNodeStatusType(CacheNodeStatusType.TERMINATED);
        service.save(node);
    }

    CacheEvictHistory history(CacheNode node, Long itemId, LocalDateTime at) {
        // Not saved here; callers pass the history to service.save.
        CacheEvictHistory history = em.create(CacheEvictHistory.class);
        history.setCacheNode(node);
        history.setLastEvictedItemId(itemId);
        history.setLastEvictedAt(at);
        return history;
    }

    CachedItem item(String key, LocalDateTime createdAt) {
        // Each item is created in its own transaction, which commits before the next item is made,
        // and the saved item's id is then read by the test.
        return new TransactionTemplate(transactionManager).execute(status -> {
            CachedItem item = em.create(CachedItem.class);
            // All items share the region "tpay"; only their keys and creation times differ.
            item.setCacheRegion("tpay");
            item.setCacheKey(key);
            item.setCreatedAt(createdAt);
            return em.save(item, true);
        });
    }

}
