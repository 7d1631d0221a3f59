/*
 * Stand-in for the host server: the base class of a raw (not remotely callable) service.
 */
package com.ibm.team.repository.service;

public abstract class TeamRawService extends AbstractService {
}
