/*
 * Reads one named value from the repository properties table inside a repository transaction, and
 * returns null when the key is absent. The key is fixed at construction, and the runnable is
 * executed with the transaction's mediator.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.internal.IRdbRepositoryDataMediator;
import com.ibm.team.repository.service.internal.IRepositoryDataMediator;
import com.ibm.team.repository.service.internal.IRepositoryRunnable;
import com.ibm.team.repository.service.internal.dataaccess.RepositoryQueryRewriter;
import com.ibm.team.repository.service.internal.rdb.RepoProperties;

class ResourceServicePropertyReader implements IRepositoryRunnable<String> {
	
	final ResourceService.ResourceServiceProperties resourceServiceProperties;
	private final RepositoryQueryRewriter rewriter;
	private final String key;
	
	ResourceServicePropertyReader(ResourceService.ResourceServiceProperties resourceServiceProperties, RepositoryQueryRewriter rewriter, String key) {
		
		this.resourceServiceProperties = resourceServiceProperties;
		this.rewriter = rewriter;
		this.key = key;
		
	}
	
	@Override
	public String run(IRepositoryDataMediator txMediator) throws TeamRepositoryException {
		
		// The cast requires a relational-database mediator; any other mediator type throws
		// ClassCastException.
		final IRdbRepositoryDataMediator mediator = (IRdbRepositoryDataMediator)txMediator;
		
		final RepoProperties properties = new RepoProperties(this.rewriter,mediator.getTxConnection());
		
		// containsKey is checked first, so a missing key yields null.
		if(properties.containsKey(this.key))
			return properties.get(this.key);
		else
			return null;

	}
	
}
