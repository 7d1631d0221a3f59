/*
 * Stand-in for the host server: a stored content: its id, type, encoding and length.
 */
package com.ibm.team.repository.common;

public interface IContent {

    UUID getContentId();

    String getContentType();

    String getCharacterEncoding();

    long getRawLength();

    long getEstimatedConvertedLength();
}
