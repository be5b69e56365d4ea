/*
 * Enumeration-style type with two sharing constants built on EnumType; each constructor hands its
 * arguments to EnumType unchanged.
 */
package io.lanrara.common.service.type;

import io.lanrara.common.enumeration.EnumType;

public class SharedType extends EnumType<SharedType> {

	public SharedType(int order, String type, String friendlyType, String description, String messageKey) {
		super(order, type, friendlyType, description, messageKey);
	}

	public SharedType(int order, String type, String friendlyType) {
		super(order, type, friendlyType);
	}

	public SharedType(String type, String friendlyType) {
		super(type, friendlyType);
	}

	/**
	 * GLOBAL stores the type string SHARE, not GLOBAL, so lookups by type must use SHARE.
	 */
	public static final SharedType GLOBAL = new SharedType("SHARE", "Globally shared");
	public static final SharedType DEDICATE = new SharedType("DEDICATE", "Only shown dedicate shared");

}
