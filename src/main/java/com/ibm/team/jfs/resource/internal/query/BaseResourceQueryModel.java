/*
 * Declares the fields a resource query can test, and supplies one model that implements them over
 * IResource items. Each field pairs IResource with a getter that pulls the value out of a matching
 * item. The accessors hand these fields out under the string, boolean, date-time or UUID type that
 * the query builder expects.
 */
package com.ibm.team.jfs.resource.internal.query;

import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.repository.common.query.ast.IBooleanField;
import com.ibm.team.repository.common.query.ast.IDateTimeField;
import com.ibm.team.repository.common.query.ast.IStringField;
import com.ibm.team.repository.common.query.ast.IUUIDField;
import com.ibm.team.repository.common.query.ast.Field;
import com.ibm.team.repository.common.query.ast.ItemQueryModel;

import java.util.function.Predicate;

/**
 * Query model of resources. Its queries cover every resource, application storage areas
 * included.
 */
public interface BaseResourceQueryModel {

	IStringField uri();

	IStringField contentType();

	IStringField changeId();

	IStringField copiedFromUri();

	IBooleanField archived();

	IDateTimeField modified();

	IDateTimeField created();

	IUUIDField contextId();

	IUUIDField itemId();

	IUUIDField stateId();

	public static class ResourceQueryModel extends ItemQueryModel implements BaseResourceQueryModel {

		/**
		 * Shared root model; its predicate admits any IResource, so no kind of resource is
		 * filtered out at this level.
		 */
		public static final ResourceQueryModel ROOT = new ResourceQueryModel(item -> item instanceof IResource);

		private final Field uri = field(IResource.class, IResource::getUri);
		private final Field contentType = field(IResource.class, IResource::getContentType);
		private final Field changeId = field(IResource.class, IResource::getChangeId);
		private final Field copiedFromUri = field(IResource.class, IResource::getCopiedFromUri);
		private final Field archived = field(IResource.class, IResource::isArchived);
		private final Field modified = field(IResource.class, IResource::modified);
		/**
		 * The creation time is read through the internal Resource class rather than IResource, so
		 * this getter needs each covered item to be that implementation.
		 */
		private final Field created = field(IResource.class, r -> ((Resource) r).getCreated());
		private final Field contextId = field(IResource.class, IResource::getContextId);
		private final Field itemId = field(IResource.class, IResource::getItemId);
		private final Field stateId = field(IResource.class, IResource::getStateId);

		/**
		 * Protected so that subclasses can pass a narrower coverage predicate while inheriting all
		 * ten fields.
		 */
		protected ResourceQueryModel(Predicate<Object> covers) {
			super(covers);
		}

		public IStringField uri() {
			return uri;
		}

		public IStringField contentType() {
			return contentType;
		}

		public IStringField changeId() {
			return changeId;
		}

		public IStringField copiedFromUri() {
			return copiedFromUri;
		}

		public IBooleanField archived() {
			return archived;
		}

		public IDateTimeField modified() {
			return modified;
		}

		public IDateTimeField created() {
			return created;
		}

		public IUUIDField contextId() {
			return contextId;
		}

		public IUUIDField itemId() {
			return itemId;
		}

		public IUUIDField stateId() {
			return stateId;
		}
	}
}
