package org.dalnovan.common.util;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Programmatic transactions: open one with a propagation, then commit it, or roll it back on error.
 */
public class TransactionUtils {

    public static TransactionStatus createTransaction(String name, int propagationBehavior, PlatformTransactionManager transactionManager) {
        DefaultTransactionDefinition definition = new DefaultTransactionDefinition(propagationBehavior);
        definition.setName(name);
        return transactionManager.getTransaction(definition);
    }

    public static void finalizeTransaction(TransactionStatus status, PlatformTransactionManager transactionManager, boolean isError) {
        // A commit that failed has completed the transaction already: nothing is left to roll back.
        if (status.isCompleted()) {
            return;
        }
        if (isError) {
            transactionManager.rollback(status);
        } else {
            transactionManager.commit(status);
        }
    }

}
