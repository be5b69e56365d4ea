/*
 * Checks how PagedDataHolder derives the page count and clamps the requested page; Paging takes
 * the page first and the size second.
 */
package io.lanrara.common.web.response;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;

class PagedDataHolderTest {

    @Test
    void countsPagesAndClampsThePage() {
        // 25 rows at 10 per page make ceil(25 / 10) = 3 pages, and page 3 stays as asked.
        Paging paging = new PagedDataHolder<>(List.of("a"), new Paging(3, 10), 25).getPaging();
        assertThat(paging).extracting("pageCount", "page").containsExactly(3, 3);
        // Page 9 is pulled back to the last page, 3.
        assertThat(new PagedDataHolder<>(null, new Paging(9, 10), 25).getPaging()).extracting("pageCount", "page").containsExactly(3, 3);
        // A page size of 0 becomes 1, and zero rows still count as one page.
        assertThat(new PagedDataHolder<>(null, new Paging(0, 0), 0).getPaging())
                .extracting("pageSize", "pageCount", "page").containsExactly(1, 1, 1);

        // initPaging(15) recomputes against the paging set by withPaging, so 15 rows at 10 per
        // page give 2 pages; addResult works on a holder built with a null list.
        PagedDataHolder<String> holder = new PagedDataHolder<String>(null, new Paging(), 0)
                .withPaging(new Paging(2, 10)).initPaging(15).addResult("x");
        assertThat(holder.getPaging()).extracting("totalCount", "pageCount", "page").containsExactly(15, 2, 2);
        assertThat(holder.getResult()).containsExactly("x");
    }
}
