/*
 * Writes Atom feed XML straight to output streams as UTF-8 bytes, and passes most caller-supplied
 * strings through XmlUtil.xmlSafe. A feed opens with buildFeedHeader, which writes the XML
 * declaration, the feed element, and its title, id, updated and self link. Entries and other
 * elements follow, and buildFeedFooter closes the feed. Fixed markup is kept in precomputed byte
 * arrays that the writers interleave with escaped values, so each fragment forms valid XML only in
 * its fixed sequence. Revision entries add predecessor and successor links, plus either a content
 * link or an empty content element for archived revisions.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.app.http.util.DateFormatterUtil;
import com.ibm.team.jfs.app.xml.util.XmlUtil;
import com.ibm.team.jfs.internal.http.ContentTypes;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.internal.Resource;
import com.ibm.team.jfs.resource.service.internal.IResourceServiceInternal;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.service.IContributorService;
import com.ibm.team.repository.service.IRepositoryItemService;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.servlet.ServletOutputStream;

public class Atom {
	public static final String NS_JFS_ATOM = "http://galbenia.net/xmlns/v0.6";

	public static final String NS_ATOM = "http://www.w3.org/2005/Atom";

	/**
	 * Closes the root element opened by FEED_HEADER_ONE.
	 */
	private static byte[] FEED_END_TAG_BYTES = bytes("</feed>\n");
	
	/**
	 * Closes an entry opened by ENTRY_PART_ONE; entryFooter writes it.
	 */
	private static byte[] ENTRY_TAG_BYTES = bytes("  </entry>\n");

	/**
	 * Returned as a string rather than written, so the caller decides where it goes; the size is
	 * an int and needs no escaping.
	 */
	public static String buildCollectionSizeStr(int size) {
		return "   <jfs:collectionSize xmlns:jfs=\"" + JFSConstants.NSURI_JAZZ + "\">" + size
				+ "</jfs:collectionSize>\n";
	}

	/**
	 * Same as buildRevisionEntry, with the predecessor link enabled.
	 */
	public static IResource buildEntry(ServletOutputStream os, IRepositoryItemService itemService, IContributorService contributorService,
			IResourceServiceInternal resourceService, IResource current, IResource successor, String repositoryContextRoot)
			throws IOException, TeamRepositoryException {
		return buildRevisionEntry(os, itemService, contributorService, resourceService, current, successor, true, repositoryContextRoot);
	}
	
	public static void buildFeedFooter(OutputStream os) throws IOException {
		os.write(FEED_END_TAG_BYTES);
	}
	
	public static void buildFeedFooter(PrintStream os) throws IOException {
		os.write(FEED_END_TAG_BYTES);
	}

	/**
	 * Writes the five fixed header fragments with four escaped values between them, in the order
	 * title, id, updated and self href. The atomId is turned into an IRI by getAtomIdIRI first.
	 * The feed element stays open until buildFeedFooter.
	 */
	public static void buildFeedHeader(OutputStream os, String title, String atomId, String lastModified, String atomPath)
			throws IOException {
		os.write(FEED_HEADER_ONE);
		os.write(bytes(XmlUtil.xmlSafe(title)));
		os.write(FEED_HEADER_TWO);
		os.write(bytes(XmlUtil.xmlSafe(getAtomIdIRI(atomId))));
		os.write(FEED_HEADER_THREE);
		os.write(bytes(XmlUtil.xmlSafe(lastModified)));
		os.write(FEED_HEADER_FOUR);
		os.write(bytes(XmlUtil.xmlSafe(atomPath)));
		os.write(FEED_HEADER_FIVE);
	}

	public static void buildFeedHeader(ServletOutputStream os, String title, String atomId, Date lastModified, String atomPath)
			throws IOException {
		// The date is rendered as an XSD date-time string before the string overload escapes it.
		buildFeedHeader(os, title, atomId, DateFormatterUtil.formatTimeXSD(lastModified), atomPath);
	}

	public static void buildFeedId(ServletOutputStream os, Resource master) throws IOException {
		// With no master, the id element is still written, only empty.
		String id = "";
		if (master != null) {
			id = master.getItemId().getUuidValue();
		}
		os.write(bytes("  <id>" + XmlUtil.xmlSafe(id) + "</id>\n"));
	}

	public static String buildLinkStr(String rel, String href, String contentType) {
		return "   <link rel=\"" + XmlUtil.xmlSafe(rel) + "\" href=\"" + XmlUtil.xmlSafe(href)
				+ "\" type=\"" + XmlUtil.xmlSafe(contentType) + "\" />";
	}

	public static void buildLink(OutputStream os, String rel, String href, String contentType) throws IOException {
		os.write(bytes(buildLinkStr(rel, href, contentType) + '\n'));
	}
	
	/**
	 * Writes three OpenSearch elements on one line, each declaring its own namespace; totalResults
	 * 25, startIndex 10 and itemsPerPage 5 give the values 25, 10 and 5 in that order.
	 */
	public static void buildPageNumbers(OutputStream os, int totalResults, int startIndex, int itemsPerPage) throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("<opensearch:totalResults xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\">").append(Integer.toString(totalResults)).append("</opensearch:totalResults>");
		sb.append("<opensearch:startIndex xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\">").append(Integer.toString(startIndex)).append("</opensearch:startIndex>");
		sb.append("<opensearch:itemsPerPage xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\">").append(Integer.toString(itemsPerPage)).append("</opensearch:itemsPerPage>");
		os.write(bytes(sb.toString()));
	}
	
	public static IResource buildRevisionEntry(ServletOutputStream os, IRepositoryItemService itemService,
			IContributorService contributorService, IResourceServiceInternal resourceService, IResource current, IResource successor,
			boolean includePredLink, String repositoryContextRoot) throws IOException, TeamRepositoryException {
		// entryHeader opens the entry, so the links and content below land inside it before
		// entryFooter closes it.
		entryHeader(os, itemService, contributorService, current, repositoryContextRoot);
		IResource predecessor = null;
		if (includePredLink) {
			if (current.getPredecessorState() != null) {
				// predecessor stays null unless the link is requested and the current revision has
				// a predecessor state. Even then, an archived predecessor gets no link but is
				// still returned.
				predecessor = resourceService.basicFindPredecessor(current);
				if (predecessor != null && !predecessor.isArchived()) {
					// The href is the current resource's original URI with the predecessor's state
					// id as the revision, so it names the earlier revision of the same resource.
					os.write(bytes("    <link rel=\"" + NS_JFS_ATOM + "#predecessor\" type=\""
							+ XmlUtil.xmlSafe(predecessor.getContentType()) + "\" href=\""
							+ XmlUtil.xmlSafe(repositoryContextRoot + ResourceUtil.computeOriginalUri(current)
									+ JFSConstants.REVISION_EQUALS + current.getPredecessorState().getStateId().getUuidValue())
							+ "\"/>\n"));
				}
			}
		}
		// A successor link needs a non-null successor, and neither revision may be archived.
		if (!current.isArchived() && successor != null && !successor.isArchived()) {
			os.write(bytes("    <link rel=\"" + NS_JFS_ATOM + "#successor\" type=\""
					+ XmlUtil.xmlSafe(successor.getContentType()) + "\" href=\""
					+ XmlUtil.xmlSafe(repositoryContextRoot + ResourceUtil.computeOriginalUri(current)
							+ JFSConstants.REVISION_EQUALS + successor.getStateId().getUuidValue())
					+ "\"/>\n"));
		}
		// For an archived revision only an empty content element is written, with no type or src.
		if (!current.isArchived()) {
			os.write(bytes("<content type=\"" + XmlUtil.xmlSafe(current.getContentType()) + "\" src=\""
					+ XmlUtil.xmlSafe(repositoryContextRoot + HttpResourceUtil.getRevisionURI(current)) + "\"/>\n"));
		} else {
			os.write(bytes("<content />\n"));
		}
		entryFooter(os);
		// Returning the fetched predecessor lets the caller continue backwards through the
		// revisions without another lookup.
		return predecessor;
	}

	public static void buildSimpleContentEntry(OutputStream os, String title, String id, Date modified, String content, String contentType)
			throws IOException {
		// content is inserted without escaping, so it must already be well-formed XML or escaped
		// text. The author name is always the fixed "System".
		os.write(bytes("  <entry>\n" + "    <title>" + XmlUtil.xmlSafe(title) + "</title>\n"
				+ "    <author><name>" + "System" + "</name></author>\n" + "    <id>" + XmlUtil.xmlSafe(id)
				+ "</id>\n" + "    <updated>" + DateFormatterUtil.formatTimeXSD(modified) + "</updated>\n"
				+ "    <content type=\"" + XmlUtil.xmlSafe(contentType) + "\">\n" + "    " + content
				+ "    </content>\n" + "  </entry>\n"));
	}

	/**
	 * Every Java platform must support UTF-8, so the empty-array fallback is not expected to be
	 * reached.
	 */
	public static byte[] bytes(String content) {
		try {
			return content.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) { }
		
			return new byte[0];
	}

	public static void entryFooter(OutputStream os) throws IOException {
		os.write(ENTRY_TAG_BYTES);
	}

	/**
	 * Fixed fragments of an entry header, which entryHeader writes in order from ONE to SEVEN with
	 * escaped values between them.
	 */
	private static final byte[] ENTRY_PART_ONE = bytes("  <entry>\n    <title>");
	private static final byte[] ENTRY_PART_TWO = bytes("</title>\n    <author><name>");
	private static final byte[] ENTRY_PART_THREE = bytes("</name></author>\n    <summary></summary>\n    <id>");
	private static final byte[] ENTRY_PART_FOUR = bytes("</id>\n    <updated>");
	private static final byte[] ENTRY_PART_FIVE = bytes("</updated>\n    <link rel=\"alternate\" href=\"");
	private static final byte[] ENTRY_PART_SIX = bytes("\"/>\n    <link rel=\"self\" href=\"");
	private static final byte[] ENTRY_PART_SEVEN = bytes("\"/>\n");

	public static void entryHeader(OutputStream os, IRepositoryItemService itemService, IContributorService contributorService, IResource resource, String uuid, String uri, String href) throws IOException, TeamRepositoryException {
		IContributor author = getAuthor(resource, itemService);
		// The author is the contributor who last modified the resource, fully fetched by
		// getAuthor.
		String name = author.getUserId();

		byte[] b_title = bytes(XmlUtil.xmlSafe(uri));
		byte[] b_id = bytes(XmlUtil.xmlSafe(href));
		
		os.write(ENTRY_PART_ONE);
		os.write(b_title);
		os.write(ENTRY_PART_TWO);
		// The author name element holds the contributor's URI for the user id, not the user id
		// itself.
		os.write(bytes(XmlUtil.xmlSafe(contributorService.getURIForUserId(name))));
		os.write(ENTRY_PART_THREE);
		// The entry id is an IRI built from uuid, while the title is uri and both the alternate
		// and self links use href.
		os.write(bytes(XmlUtil.xmlSafe(getAtomIdIRI(uuid))));
		os.write(ENTRY_PART_FOUR);
		os.write(bytes(DateFormatterUtil.formatTimeXSD(resource.getModified())));
		os.write(ENTRY_PART_FIVE);
		os.write(b_id);
		os.write(ENTRY_PART_SIX);
		os.write(b_id);
		os.write(ENTRY_PART_SEVEN);
	}

	public static void entryHeader(ServletOutputStream os, IRepositoryItemService itemService, IContributorService contributorService, 
			IResource resource,	String repositoryContextRoot) throws IOException, TeamRepositoryException {
		String uri = HttpResourceUtil.getRevisionURI(resource);
		String href = repositoryContextRoot + uri;
		// A fresh random UUID is generated on every call, so the same revision gets a different
		// entry id each time it is written.
		entryHeader(os, itemService, contributorService, resource, UUID.generate().getUuidValue(), uri, href);
	}

	public static String getAtomIdIRI(String id) {
		return JFSConstants.ATOM_ID_IRI_PREFIX + id;
	}

	public static IContributor getAuthor(IItem item, IRepositoryItemService itemService) throws TeamRepositoryException {
		IContributorHandle authorHandle = item.getModifiedBy();
		// The cast assumes the handle from getModifiedBy resolves to an IContributor.
		return (IContributor) itemService.fetchItem(authorHandle, IRepositoryItemService.COMPLETE);
	}

	private static final byte[] CONTENT_PART_ONE = bytes("    <content type=\"");
	private static final byte[] CONTENT_PART_TWO = bytes("\" src=\"");

	/**
	 * Writes a content element pointing at href; ENTRY_PART_SEVEN is reused to close the src
	 * attribute and the element.
	 */
	public static void writeContentLink(OutputStream os, String contentType, String href) throws IOException {
		byte[] b_type = bytes(XmlUtil.xmlSafe(contentType));
		byte[] b_href = bytes(XmlUtil.xmlSafe(href));
		
		os.write(CONTENT_PART_ONE);
		os.write(b_type);
		os.write(CONTENT_PART_TWO);
		os.write(b_href);
		os.write(ENTRY_PART_SEVEN);
	}

	/**
	 * Static fields are initialized when the class is, before any method runs, so the methods
	 * above can use these header fragments even though they are declared at the end.
	 * FEED_HEADER_FIVE closes the self link with the Atom feed content type and adds a generator
	 * element.
	 */
	private static final byte[] FEED_HEADER_ONE = bytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<feed xmlns=\"" + NS_ATOM + "\">\n  <title>");
	private static final byte[] FEED_HEADER_TWO = bytes("</title>\n  <id>");
	private static final byte[] FEED_HEADER_THREE = bytes("</id>\n  <updated>");
	private static final byte[] FEED_HEADER_FOUR = bytes("</updated>\n   <link rel=\"self\" href=\"");
	private static final byte[] FEED_HEADER_FIVE = bytes("\" type=\"" + ContentTypes.CT_APP_ATOM_FEED + "\" />\n  <generator>Jazz Resource Services</generator>\n");

}
