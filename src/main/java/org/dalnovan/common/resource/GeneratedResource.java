package org.dalnovan.common.resource;

import org.springframework.core.io.ByteArrayResource;

/**
 * An in-memory resource built at request time (e.g. a theme file), named by its request path.
 */
public class GeneratedResource extends ByteArrayResource {

    protected final String path;
    protected final long timeGenerated = System.currentTimeMillis();

    public GeneratedResource(byte[] source, String path) {
        super(source, path);
        this.path = path;
    }

    @Override
    public String getFilename() {
        return path;
    }

    @Override
    public long lastModified() {
        return timeGenerated;
    }
}
