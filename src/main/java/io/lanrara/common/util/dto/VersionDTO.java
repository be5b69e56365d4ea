package io.lanrara.common.util.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Row count and latest time of a set of rows (a JPA multiselect of count and max); together they form a version code.
 */
public class VersionDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    protected Long count;
    protected LocalDateTime latest;

    public VersionDTO(Long count, LocalDateTime latest) {
        this.count = count;
        this.latest = latest;
    }

    public Long getCount() {
        return count;
    }

    public LocalDateTime getLatest() {
        return latest;
    }

    @Override
    public String toString() {
        return count + "_" + latest;
    }
}
