/*
 * Keeps an on-disk Lucene index under the content root that records which resource states have
 * been processed during migration, one document per state, keyed by item UUID plus state UUID. The
 * static open factory builds the index path and opens one IndexWriter that stays open for the life
 * of the object. add writes and commits a key, hasBeenProcessed opens a fresh read-only reader on
 * each call to look the key up, and delete commits, closes the writer and removes the index
 * directory. Calls must follow open, and add cannot be used after delete because the writer is
 * dropped.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.IResourceHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.analysis.KeywordAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.SimpleFSLockFactory;

/**
 * Using Apache Lucene (open source search engine/indexer), implements a record of resources
 * that have been processed during migration.
 */
public class MigrationProcessedIndex {

	/**
	 * Field name under which each handle key is stored and later searched.
	 */
	private static final String HANDLE_KEY = "handleKey";
	private static final String PROCESSED_INDEX_DIR = "migration.processed.index";
	protected boolean useCompoundFile = true;
	protected int mergeFactor = 2;
	protected int maxBufferedDocs = 1000;
	protected int maxFieldLength = 10000;

	private File indexFile;
	private FSDirectory directory;
	private IndexWriter writer;
	
	/**
	 * The constructor is private, so this factory is the way to get an instance whose writer is
	 * already open.
	 */
	public static MigrationProcessedIndex open(String jfsContentRoot) throws TeamRepositoryException {
		MigrationProcessedIndex processedIndex = new MigrationProcessedIndex(jfsContentRoot);
		processedIndex.open();
		return processedIndex;
	}

	private MigrationProcessedIndex(String jfsContentRoot) {
		String processedPath = jfsContentRoot + File.separator + PROCESSED_INDEX_DIR;
		indexFile = new File(processedPath);
	}
	
	public void add(IResource master) throws TeamRepositoryException {
		String handleKey = getHandleKey(master);	
		try {
			Document doc = new Document();
			// NOT_ANALYZED stores the whole key as a single term, so the exact Term lookup in
			// hasBeenProcessed matches it.
			Field field = new Field(HANDLE_KEY, handleKey , Field.Store.YES, Field.Index.NOT_ANALYZED);
			doc.add(field);
			writer.addDocument(doc);
			// Committing on each add makes the key visible to the separate reader that
			// hasBeenProcessed opens.
			writer.commit();
		} catch (IOException e) {
			throw new TeamRepositoryException(e);
		}
	}

	public void delete() throws TeamRepositoryException {
		try {
			writer.commit();
			writer.close();
		} catch (IOException e) {
			throw new TeamRepositoryException(e);
		}
		writer = null;
		emptyDir(indexFile);
	}
	
	/**
	 * Deletes depth first. For a plain file listFiles returns null, so the file is deleted
	 * directly. A directory is emptied before its own delete, because a non-empty directory cannot
	 * be deleted.
	 */
	private void emptyDir(File dir) {
		File[] content = dir.listFiles();
		if(content != null) {
			for (File file : content) {
				emptyDir(file);
			}
		}
		dir.delete();
	}

	private String getHandleKey(IResourceHandle master) {
		// The key joins the item UUID and the state UUID, so each state of a resource gets its own
		// entry; item "A" in state "B" gives "AB".
		return master.getItemId().getUuidValue() + master.getStateId().getUuidValue();
	}

	/**
	 * Returns true if the given resource handle, in the particular state expressed
	 * by the handle, has been already processed.
	 */
	public boolean hasBeenProcessed(IResource resource) throws TeamRepositoryException {
		String resourceKey = getHandleKey(resource);
		try {
			IndexReader reader = IndexReader.open(directory, true);
			try {
				TermDocs termDocs = reader.termDocs(new Term(HANDLE_KEY, resourceKey));
				// next() is true only if at least one document holds exactly this key.
				return termDocs.next();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new TeamRepositoryException(e);
		}
	}

	private void open() throws TeamRepositoryException {
		try {
			directory = FSDirectory.open(indexFile, new SimpleFSLockFactory());
			if (IndexWriter.isLocked(directory) ) {
				IndexWriter.unlock(directory);
			}
			// A new index is created only when none exists; otherwise earlier processed keys are
			// kept and new ones are appended.
			final boolean create = !IndexReader.indexExists(directory);
			final KeywordAnalyzer analyzer = new KeywordAnalyzer();
			writer = new IndexWriter(directory, analyzer, create, IndexWriter.MaxFieldLength.LIMITED); 
			writer.setUseCompoundFile(useCompoundFile);
			writer.setMergeFactor(mergeFactor);
			writer.setMaxBufferedDocs(maxBufferedDocs);
			writer.setMaxFieldLength(maxFieldLength);
			// Leaves a committed state on disk right after the writer opens, before any add.
			writer.commit();
		} catch (IOException e) {
			throw new TeamRepositoryException(e);
		}
	}

}
