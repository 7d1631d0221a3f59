/*
 * Stores or clears one named value in the repository properties table inside a repository
 * transaction. Key and value are fixed at construction, and the runnable is executed with the
 * transaction's mediator.
 */
package com.ibm.team.jfs.resource.service.internal;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.internal.IRdbRepositoryDataMediator;
import com.ibm.team.repository.service.internal.IRepositoryDataMediator;
import com.ibm.team.repository.service.internal.IRepositoryRunnable;
import com.ibm.team.repository.service.internal.dataaccess.RepositoryQueryRewriter;
import com.ibm.team.repository.service.internal.rdb.RepoProperties;

class ResourceServicePropertyWriter implements IRepositoryRunnable<Object> {
	
	final ResourceService.ResourceServiceProperties resourceServiceProperties;
	private final RepositoryQueryRewriter rewriter;
	private final String value;
	private final String key;
	
	ResourceServicePropertyWriter(ResourceService.ResourceServiceProperties resourceServiceProperties, RepositoryQueryRewriter rewriter, String value, String key) {
		
		this.resourceServiceProperties = resourceServiceProperties;
		this.rewriter = rewriter;
		this.value = value;
		this.key = key;
		
	}
	
	@Override
	public Object run(IRepositoryDataMediator txMediator) throws TeamRepositoryException {
		
		// Only a relational-database mediator works here; any other mediator type fails the cast.
		final IRdbRepositoryDataMediator mediator = (IRdbRepositoryDataMediator)txMediator;
		
		final RepoProperties properties = new RepoProperties(this.rewriter,mediator.getTxConnection());
		
		// A null value means delete: the key is removed instead of storing a null.
		if(this.value != null)
			properties.put(this.key, this.value);
		else
			properties.remove(this.key);
		
		// There is no result; the work is the change to the properties table.
		return null;

	}
	
}
