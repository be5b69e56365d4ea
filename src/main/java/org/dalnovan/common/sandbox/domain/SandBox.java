package org.dalnovan.common.sandbox.domain;

import java.io.Serializable;

/**
 * A sandbox an admin user works in.
 */
public interface SandBox extends Serializable {

    Long getId();

    String getName();
}
