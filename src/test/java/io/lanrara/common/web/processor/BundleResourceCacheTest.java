/*
 * Saves one bundle in BundleResourceCache and probes lookups that vary the name, the path prefix
 * and the file list.
 */
package io.lanrara.common.web.processor;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;

class BundleResourceCacheTest {

    @Test
    void savedBundleIsFoundByNamePrefixAndFiles() {
        BundleResourceCache cache = new BundleResourceCache();
        cache.saveBundle("app.js", "/js/", List.of("a.js", "b.js"), "/js/app-1.js");

        // File order does not matter and a null prefix still finds the bundle; the prefix matches
        // regardless of case, but another prefix, another file set or another name misses.
        assertThat(cache.getBundle("app.js", null, List.of("b.js", "a.js")).getBundlePath()).isEqualTo("/js/app-1.js");
        assertThat(cache.getBundle("app.js", "/JS/", List.of("a.js", "b.js"))).isNotNull();
        assertThat(cache.getBundle("app.js", "/css/", List.of("a.js", "b.js"))).isNull();
        assertThat(cache.getBundle("app.js", "/js/", List.of("a.js", "c.js"))).isNull();
        assertThat(cache.getBundle("main.js", null, List.of("a.js", "b.js"))).isNull();
    }
}
