package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.oauth.IOAuthProviderService;

public class IndexUtil {

	/**
	 * Check to see if the given consumer key is for a private app.
	 * @param consumerKey
	 * @param oAuthProviderService
	 * @return false if the consumer is public, else true.
	 * @throws TeamRepositoryException
	 */
	public static boolean isPrivateApp(String consumerKey, IOAuthProviderService oAuthProviderService) throws TeamRepositoryException{
		
		// handle trusted consumers
		if (consumerKey == null || JFSConstants.INTERNAL_CONSUMER.equals(consumerKey)) {
			// A null key and INTERNAL_CONSUMER count as private without asking the provider
			// service, so the service is used only for other keys.
			return true;
		}

		// check the consumer
		boolean isPrivate = oAuthProviderService.isConsumerPrivate(consumerKey);
		if (isPrivate) {
			return true;
		}
	
		// no special treatment
		return false;
	}
}
