/*
 * Wraps one page of results together with its Paging object so both travel as a single
 * serializable response body. Fluent withers and addResult return the same instance for chaining.
 * Both the constructor and initPaging push a total count into the Paging and then call its init,
 * so the paging must be non-null by then.
 */
package io.lanrara.common.web.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagedDataHolder<T> implements Serializable {

    private List<T> result;
    private Paging paging;

    public PagedDataHolder<T> withResult(List<T> result) {
        this.result = result;
        return this;
    }

    public PagedDataHolder<T> withPaging(Paging paging) {
        this.paging = paging;
        return this;
    }

    public PagedDataHolder<T> addResult(T object) {
        // Creates the list lazily, so addResult works whether or not a result list was supplied
        // first.
        if (result == null) result = new ArrayList<>();
        result.add(object);
        return this;
    }

    public PagedDataHolder<T> initPaging(int totalCount) {
        // Throws NullPointerException if no Paging has been set; the count is set before init
        // runs.
        this.paging.setTotalCount(totalCount);
        this.paging.init();
        return this;
    }

    /**
     * The paging argument must be non-null, since it is updated right away.
     */
    public PagedDataHolder(List<T> result, Paging paging, int totalCount) {
        this.result = result;
        this.paging = paging;
        this.paging.setTotalCount(totalCount);
        this.paging.init();
    }

    public List<T> getResult() {
        return result;
    }

    public Paging getPaging() {
        return paging;
    }
}
