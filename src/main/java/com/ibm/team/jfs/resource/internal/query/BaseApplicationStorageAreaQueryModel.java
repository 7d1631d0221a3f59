/*
 * Extends the resource query model with a string field for the auth key, read through
 * IApplicationStorageArea::getAuthKey; the nested class builds that field once per instance, and
 * ROOT is the public instance.
 */
package com.ibm.team.jfs.resource.internal.query;

import com.ibm.team.jfs.resource.IApplicationStorageArea;
import com.ibm.team.repository.common.query.ast.IStringField;
import com.ibm.team.repository.common.query.ast.Field;

/**
 * Query model of application storage areas: the resource fields and the auth key.
 */
public interface BaseApplicationStorageAreaQueryModel extends BaseResourceQueryModel {

	IStringField authKey();

	public static class ApplicationStorageAreaQueryModel extends BaseResourceQueryModel.ResourceQueryModel implements BaseApplicationStorageAreaQueryModel {

		public static final ApplicationStorageAreaQueryModel ROOT = new ApplicationStorageAreaQueryModel();

		private final Field authKey = field(IApplicationStorageArea.class, IApplicationStorageArea::getAuthKey);

		protected ApplicationStorageAreaQueryModel() {
			// The predicate passed to the superclass accepts only IApplicationStorageArea
			// instances, so a null item or a plain resource fails it.
			super(item -> item instanceof IApplicationStorageArea);
		}

		public IStringField authKey() {
			return authKey;
		}
	}
}
