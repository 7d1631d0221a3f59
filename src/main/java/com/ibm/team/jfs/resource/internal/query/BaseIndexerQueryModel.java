/*
 * Query model that lets queries select indexer items by name. The nested model covers only EMF
 * objects whose class is named "Indexer", and it reads each item's name through the EMF reflective
 * API rather than a typed accessor.
 */
package com.ibm.team.jfs.resource.internal.query;

import com.ibm.team.repository.common.query.ast.IStringField;
import com.ibm.team.repository.common.query.ast.Field;
import com.ibm.team.repository.common.query.ast.ItemQueryModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Query model of indexers, the items of the Indexer class of the resource package.
 */
public interface BaseIndexerQueryModel {

	IStringField name();

	public static class IndexerQueryModel extends ItemQueryModel implements BaseIndexerQueryModel {

		public static final IndexerQueryModel ROOT = new IndexerQueryModel();

		private final Field name = field(EObject.class, item -> item.eGet(item.eClass().getEStructuralFeature("name")));

		protected IndexerQueryModel() {
			// The type is tested first, so an item that is not an EMF object is rejected before
			// eClass() is called on it.
			super(item -> item instanceof EObject && ((EObject) item).eClass().getName().equals("Indexer"));
		}

		public IStringField name() {
			return name;
		}
	}
}
