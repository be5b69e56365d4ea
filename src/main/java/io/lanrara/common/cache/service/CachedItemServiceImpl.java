/*
 * Registers cache nodes and queues cache evictions for them, handing every read and write to
 * CachedItemDao. Node registration, node saves, node purges and eviction-history writes each open
 * a programmatic transaction on rcmTransactionManager. Schedule creation and removal use the
 * declarative annotation on the same manager instead. An eviction request becomes
 * CacheNodeSchedule rows: one per targeted node, and for region evictions one per contextual flag
 * value as well. The history, count and item queries pass a last evicted item id and a timestamp
 * straight through to the DAO.
 */
package io.lanrara.common.cache.service;

import io.lanrara.common.cache.dao.CachedItemDao;
import io.lanrara.common.cache.domain.CacheEvictHistory;
import io.lanrara.common.cache.domain.CacheNode;
import io.lanrara.common.cache.domain.CacheNodeImpl;
import io.lanrara.common.cache.domain.CacheNodeSchedule;
import io.lanrara.common.cache.domain.CachedItem;
import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.cache.service.exception.NoCacheNodeException;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.util.IpAddressUtil;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.util.TransactionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CachedItemServiceImpl implements CachedItemService {
	
	
    @Autowired
    protected CachedItemDao cachedItemDao;
    
    
    /**
     * persist uppercases this value before matching it to a SiteType, so case in the property does
     * not matter; with no property set the value is admin.
     */
    @Value("${platform.config.application.site.type:admin}")
    protected String siteType;

    
	/**
	 * Each programmatic transaction below is created on this manager, and the annotated methods
	 * name the same bean.
	 */
	@Resource(name = "rcmTransactionManager")
	protected PlatformTransactionManager transactionManager;



    @Override
    public CacheEvictHistory findCacheEvictHistoryByNode(String cacheNodeKey) {
        return cachedItemDao.findCacheEvictHistoryByNode(cacheNodeKey);
    }


    @Override
    public Integer getCachedItemCount(Long lastEvictedItemId, LocalDateTime lastDateTime) {
        return cachedItemDao.getCachedItemCount(lastEvictedItemId, lastDateTime);
    }


    @Override
    public List<CachedItem> getCachedItems(int pageSize, Long lastEvictedItemId, LocalDateTime lastDateTime) {
        return cachedItemDao.getCachedItems(pageSize, lastEvictedItemId, lastDateTime);
    }


    @Override
    public void save(CacheEvictHistory history) {
        // REQUIRES_NEW suspends any transaction the caller holds, so the history row commits or
        // ends on its own whatever happens to the caller's work afterwards.
        TransactionStatus status = TransactionUtils.createTransaction("evictCachedItem",
                TransactionDefinition.PROPAGATION_REQUIRES_NEW, transactionManager);
        try {
            cachedItemDao.save(history);
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
        } catch (Exception e) {
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
        }
    }


    @Override
    public void purgeCachedItemHistories(LocalDateTime purgeDate) {
        // Runs in its own new transaction, so the purge is independent of the caller's transaction
        // and a failure inside it is swallowed here.
        TransactionStatus status = TransactionUtils.createTransaction("createCachedItem",
                TransactionDefinition.PROPAGATION_REQUIRES_NEW, transactionManager);
        try {
            cachedItemDao.purgeCachedItemHistories(purgeDate);
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
        } catch (Exception e) {
            TransactionUtils.finalizeTransaction(status, transactionManager, true);
        }
    }


	@Override
	public CacheNode findCacheNodeByNodeKey(String cacheNodeKey) {
		return cachedItemDao.findCacheNodeByNodeKey(cacheNodeKey);
	}
	

	@Override
	public CacheNode persist(String nodeKey) {
		
		// A new transaction keeps the node registration separate from whatever the caller is doing
		// at the time.
		TransactionStatus status = TransactionUtils.createTransaction("createCachedItem",
                TransactionDefinition.PROPAGATION_REQUIRES_NEW, transactionManager);
		try {
		
			CacheNode cacheNode = new CacheNodeImpl();
			cacheNode.setNodeKey(nodeKey);
			// SiteType.FRONT is passed as the default for the lookup; with the default property
			// value admin, the lookup key is ADMIN.
			cacheNode.setSiteType(EnumTypeUtil.getEnumType(SiteType.class, siteType.toUpperCase(), SiteType.FRONT));
			cacheNode.setIpAddress(IpAddressUtil.getHostAddress());
			cacheNode.setMacAddress(IpAddressUtil.getMacAddress());
			cacheNode.setCacheNodeStatusType(CacheNodeStatusType.ACTIVE);
		    
			// The instance returned by the DAO, not the one built above, is what is returned to
			// the caller.
			cacheNode = cachedItemDao.save(cacheNode);
			TransactionUtils.finalizeTransaction(status, transactionManager, false);
			return cacheNode;
			
		} catch (Exception e) {
			e.printStackTrace();
			TransactionUtils.finalizeTransaction(status, transactionManager, true);
		} 
		
		// Reached only after a failure, so callers must handle a null node.
		return null;
		
	}


	@Override
	public Long getLastEvictedItemId() {
		
		Long itemId = cachedItemDao.getLastEvictedItemId();
		// Maps a missing id to zero, so with no evicted items yet the caller gets 0 rather than
		// null.
		return (itemId == null) ? 0 : itemId;
	}


	@Override
	public List<CacheNodeSchedule> getCacheNodeSchedules(String cacheNodeKey) {
		return cachedItemDao.getCacheNodeSchedules(cacheNodeKey);		
	}


	/**
	 * All ids are removed in one annotated transaction, so the removal succeeds or fails as a
	 * whole.
	 */
	@Transactional("rcmTransactionManager")
	@Override
	public void removeAllCacheNodeSchedules(List<Long> removalIds) {
		cachedItemDao.removeAllCacheNodeSchedules(removalIds);		
	}


	@Override
	public CacheNode save(CacheNode cacheNode) {
		
		// Unlike persist, REQUIRED joins a transaction the caller already holds and only starts a
		// new one when there is none.
		TransactionStatus status = TransactionUtils.createTransaction("createCachedItem",
                TransactionDefinition.PROPAGATION_REQUIRED, transactionManager);
		try {
				
			cacheNode = cachedItemDao.save(cacheNode);
			TransactionUtils.finalizeTransaction(status, transactionManager, false);
			return cacheNode;
			
		} catch (Exception e) {
			e.printStackTrace();
			TransactionUtils.finalizeTransaction(status, transactionManager, true);
		} 
		
		// Returns null after a failure, as persist does.
		return null;
		
	}


	@Override
	public void purgeCacheNodes() {
		
		// Joins the caller's transaction if there is one; an exception is printed and the
		// transaction finalized, but it does not reach the caller.
		TransactionStatus status = TransactionUtils.createTransaction("purgeCacheNodes",
                TransactionDefinition.PROPAGATION_REQUIRED, transactionManager);
		try {
				
			cachedItemDao.purgeCacheNodes();
			TransactionUtils.finalizeTransaction(status, transactionManager, false);
			
		} catch (Exception e) {
			e.printStackTrace();
			TransactionUtils.finalizeTransaction(status, transactionManager, true);
		}  
				
	}


	@Transactional("rcmTransactionManager")
	@Override
	public void scheduleEvictAllCache(String nodeKey) throws NoCacheNodeException {
		
		// A blank key or the literal text "null" both mean every node, so a value bound from an
		// unset request parameter still schedules all nodes.
		if(StringUtils.isBlank(nodeKey) || StringUtils.equals(nodeKey, "null") ) {
			
			List<CacheNode> cacheNodes = getCacheNodesToSchedule();
			
			// emptyIfNull turns a null list from the DAO into no iterations rather than an
			// exception.
			for(CacheNode cacheNode : CollectionUtils.emptyIfNull(cacheNodes)) {
				createCacheNodeSchedule(cacheNode);
			}
			
		} else {
			CacheNode cacheNode = findCacheNodeByNodeKey(nodeKey);
			if(cacheNode == null) {
				// The argument is a message key rather than display text.
				throw new NoCacheNodeException("admin.message.evict.cache.no.cache.node");
			}  else {
				createCacheNodeSchedule(cacheNode);
			}
		}
	}
	

    @Transactional("rcmTransactionManager")
	@Override
	public void scheduleEvictCacheRegion(String cacheRegion, Boolean contextualCache) {
		
		List<CacheNode> cacheNodes = getCacheNodesToSchedule();
		
		for(CacheNode cacheNode : CollectionUtils.emptyIfNull(cacheNodes)) {
			
			// A null flag schedules the region for both contextual and non-contextual caches. For
			// example, three nodes give six schedules here, against three for an explicit flag.
			if(contextualCache == null) {	
				createCacheNodeSchedule(cacheNode, cacheRegion, true);
				createCacheNodeSchedule(cacheNode, cacheRegion, false);
				
			} else {
				createCacheNodeSchedule(cacheNode, cacheRegion, contextualCache);
				
			}			
		}
	}
    
    
    /**
     * Each call saves one schedule row targeting a single region of a single node.
     */
    private void createCacheNodeSchedule(CacheNode cacheNode, String cacheRegion, Boolean contextualCache) {
    	
		CacheNodeSchedule schedule = cachedItemDao.createCacheNodeSchedule();
		schedule.setCacheNode(cacheNode);
		schedule.setCacheRegion(cacheRegion);
		schedule.setContextualCache(contextualCache);
		
		cachedItemDao.save(schedule);
	}
	
	
	/**
	 * Leaves region and contextual flag unset, and is used for whole-node eviction requests.
	 */
	protected void createCacheNodeSchedule(CacheNode cacheNode) {
		
		CacheNodeSchedule schedule = cachedItemDao.createCacheNodeSchedule();
		schedule.setCacheNode(cacheNode);
		
		cachedItemDao.save(schedule);
	}

		
	protected List<CacheNode> getCacheNodesToSchedule() {
    	return cachedItemDao.getCacheNodesToSchedule();
    }



}
