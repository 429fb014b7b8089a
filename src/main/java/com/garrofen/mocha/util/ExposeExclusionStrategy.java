/*
 * Decides which fields JsonUtil's serializer leaves out. A field is skipped only when it carries
 * @Expose with serialize set to false; fields without @Expose, and all classes, are always
 * written.
 */
package com.garrofen.mocha.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;

import java.lang.annotation.Annotation;

final class ExposeExclusionStrategy implements ExclusionStrategy {
	@Override
	public final boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	@Override
	public final boolean shouldSkipField(FieldAttributes f) {
		// A null attribute set, or a field with no @Expose annotation, falls through to false, so
		// the field is kept.
		if (f != null && f.getAnnotations() != null) {
			// the first @Expose annotation decides whether the field is serialized
			for (Annotation a : f.getAnnotations()) {
				if (a instanceof Expose) {
					return !((Expose) a).serialize();
				}
			}
		}
		
		return false;
	}
}
