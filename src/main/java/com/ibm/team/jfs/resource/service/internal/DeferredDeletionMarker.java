/*
 * Tracks pending deferred deletions as a set of string keys stored in a single repository
 * property. markDeletionNeeded adds a key, markDeletionDone removes it, hasDeletionBeenDone tests
 * whether it is absent, and getDeferredConsumerKeys returns the whole set. Each method builds a
 * query rewriter from the mapping service's schema and then reads or writes the property inside a
 * transaction. The set is stored as one string with keys joined by a semicolon and is split again
 * on every read.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.internal.IInternalTransactionService;
import com.ibm.team.repository.service.internal.IRdbRepositoryDataMediator;
import com.ibm.team.repository.service.internal.IRepositoryDataMediator;
import com.ibm.team.repository.service.internal.IRepositoryRunnable;
import com.ibm.team.repository.service.internal.dataaccess.RepositoryQueryRewriter;
import com.ibm.team.repository.service.internal.rdb.RepoProperties;
import com.ibm.team.repository.service.internal.rdbmodel.Schema;
import com.ibm.team.repository.service.internal.schemagen.IPersistentMappingService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DeferredDeletionMarker {
    
    /**
     * Name of the repository property that holds the joined pending keys; the property exists only
     * while at least one key is pending.
     */
    private static final String DEFERRED_MARKER_KEY = "com.ibm.team.jfs.deferred.storage.area.deletion";
	private final IInternalTransactionService transactionService;
    private final IPersistentMappingService persistentMappingService;
	
	public DeferredDeletionMarker(IInternalTransactionService transactionService, IPersistentMappingService persistentMappingService) {
		this.transactionService = transactionService;
		this.persistentMappingService = persistentMappingService;
	}
	
	/**
	 * Returns false only while the key is still recorded as pending; a missing property or a key
	 * not in the set both count as done.
	 */
	public boolean hasDeletionBeenDone(String key) throws TeamRepositoryException {
		RepositoryQueryRewriter rewriter = new RepositoryQueryRewriter(new Schema[] { persistentMappingService.getSchema() });
		// The two reading methods pass true here and the two writing methods pass false.
		return transactionService.runInTransaction(true, new IRepositoryRunnable<Boolean>() {
			@Override
			public Boolean run(final IRepositoryDataMediator txMediator) throws TeamRepositoryException {
				IRdbRepositoryDataMediator mediator = (IRdbRepositoryDataMediator) txMediator;
				RepoProperties properties = new RepoProperties(rewriter, mediator.getTxConnection());
		    	if(properties.containsKey(DEFERRED_MARKER_KEY)) {
		    		Set<String> value = toSet(properties.get(DEFERRED_MARKER_KEY));
		    		if(value.contains(key)) {
		    			return false;
		    		}
		    		return true;
				} else {
		    		return true; //return true as nothing is initialized
		    	}
			}
	    });
	}

	/**
	 * Removes the key and writes the rest back in the same transaction, so removing one key keeps
	 * the others pending.
	 */
	public void markDeletionDone(String key) throws TeamRepositoryException {
		RepositoryQueryRewriter rewriter = new RepositoryQueryRewriter(new Schema[] { persistentMappingService.getSchema() });
		transactionService.runInTransaction(false, new IRepositoryRunnable<Object>() {
			@Override
			public Object run(final IRepositoryDataMediator txMediator) throws TeamRepositoryException {
				IRdbRepositoryDataMediator mediator = (IRdbRepositoryDataMediator) txMediator;
				RepoProperties properties = new RepoProperties(rewriter, mediator.getTxConnection());				
		    	if(properties.containsKey(DEFERRED_MARKER_KEY)) {
		    		Set<String> value = toSet(properties.get(DEFERRED_MARKER_KEY));
		    		// An empty parsed set skips the rewrite, and a key that is not present leaves
		    		// the same set to be stored again.
		    		if(value.size() > 0) {
		    			value.remove(key);
		    			if(value.size() > 0) {
		    				properties.put(DEFERRED_MARKER_KEY,setToString(value));
		    			} else {
		    				// Removing the property rather than storing an empty string keeps "no
		    				// pending keys" the same as "never initialized" for the readers.
		    				properties.remove(DEFERRED_MARKER_KEY);
		    			}
		    		}		    		
		    	} 
		    	return null;
			}		    
	    });
	}
	
	/**
	 * A missing property yields a new empty set; otherwise the set parsed from the stored string
	 * is returned.
	 */
	public Set<String> getDeferredConsumerKeys() throws TeamRepositoryException {
		RepositoryQueryRewriter rewriter = new RepositoryQueryRewriter(new Schema[] { persistentMappingService.getSchema() });
		return transactionService.runInTransaction(true, new IRepositoryRunnable<Set<String>>() {
			@Override
			public Set<String> run(final IRepositoryDataMediator txMediator) throws TeamRepositoryException {
				IRdbRepositoryDataMediator mediator = (IRdbRepositoryDataMediator) txMediator;
				RepoProperties properties = new RepoProperties(rewriter, mediator.getTxConnection());
		    	if(properties.containsKey(DEFERRED_MARKER_KEY)) {
		    		return toSet(properties.get(DEFERRED_MARKER_KEY));
				} else {
		    		return new HashSet<String>(); //no consumers found
		    	}
			}
	    });
	}

	/**
	 * Creates the property on first use; adding a key that is already present leaves the set
	 * unchanged, so it is still stored once.
	 */
	public void markDeletionNeeded(String key) throws TeamRepositoryException {
		RepositoryQueryRewriter rewriter = new RepositoryQueryRewriter(new Schema[] { persistentMappingService.getSchema() });
		transactionService.runInTransaction(false, new IRepositoryRunnable<Object>() {
			@Override
			public Object run(final IRepositoryDataMediator txMediator) throws TeamRepositoryException {
				IRdbRepositoryDataMediator mediator = (IRdbRepositoryDataMediator) txMediator;
				RepoProperties properties = new RepoProperties(rewriter, mediator.getTxConnection());				
				Set<String> value = null;
		    	if(!properties.containsKey(DEFERRED_MARKER_KEY)) {
		    		value = new HashSet<String>();
		    	} else {
		    		value = toSet(properties.get(DEFERRED_MARKER_KEY));
		    	}		    	
		    	value.add(key);
		    	properties.put(DEFERRED_MARKER_KEY,setToString(value));
				return null;
			}		    
	    });
	}
	
	private static final String KEY_DELIMITER = ";";
	/**
	 * Splits on the delimiter, so "a;b" gives {a, b}; a key that itself contains ";" would come
	 * back as separate entries.
	 */
	private Set<String> toSet(String value) {
		Set<String> valueList = new HashSet<String>();
		if(value != null) {
			String[] arr = value.split(KEY_DELIMITER);
			for(String s: arr) {
				valueList.add(s);
			}	
			return valueList;
		} 
		return valueList;
	}
	
	/**
	 * Joins in the set's iteration order, which a HashSet does not fix, so the stored order can
	 * differ between writes without changing the parsed set.
	 */
	private String setToString(Set<String> values) {
		String result = "";
		Iterator<String> it = values.iterator();
		while(it.hasNext()) {
			result += it.next();
			if(it.hasNext()) {
				result += KEY_DELIMITER;
			}
		}
		return result;
	}
	
}
