/*
 * Wraps another IItemQueryResult and passes each call straight through to it, except
 * nextHandles(IItemHandle[]), which builds its answer from the wrapper's own hasNext and
 * nextHandle calls.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.service.IItemQueryResult;

import java.util.List;

public class ItemResultWrapper implements IItemQueryResult {

	private IItemQueryResult result;
	
	public ItemResultWrapper(IItemQueryResult result) {
		this.result = result;
	}
	
	public void close() throws TeamRepositoryException {
		result.close();
	}

	public boolean hasNext() throws TeamRepositoryException {
		return result.hasNext();
	}

	public boolean isClosed() {
		return result.isClosed();
	}

	public IItemHandle nextHandle() throws TeamRepositoryException {
		return result.nextHandle();
	}

	/**
	 * Fills target from the front until it is full or the result runs out; with length 10 and 3
	 * handles left, slots 0 to 2 are overwritten and a new array of length 3 is returned, while a
	 * full or empty target comes back itself.
	 */
	public IItemHandle[] nextHandles(IItemHandle[] target) throws TeamRepositoryException {
		int count;
		for (count = 0; hasNext() && count < target.length; count++) {
			target[count] = nextHandle();
		}
		if (count == target.length) {
			return target;
		} else {
			IItemHandle[] ret = new IItemHandle[count];
			System.arraycopy(target, 0, ret, 0, ret.length);
			return ret;
		}
	}

	public IItemHandle[] nextHandles(int n) throws TeamRepositoryException {
		return result.nextHandles(n);
	}

	public IItemHandle[] toHandleArray() throws TeamRepositoryException {
		return result.toHandleArray();
	}

	public List<IItemHandle> toList() throws TeamRepositoryException {
		return result.toList();
	}

}
