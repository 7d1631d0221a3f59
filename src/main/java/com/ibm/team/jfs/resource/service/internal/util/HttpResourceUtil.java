/*
 * Provides HTTP helpers for resource services. They build quoted ETag values from an item's state
 * id, optionally combined with a mappings tag, write ETag and Last-Modified headers, and evaluate
 * conditional request headers against an item. validateConditionalHeaders parses If-Match and
 * If-None-Match into quoted tag lists and checks the date headers against the item's modified
 * date. It then compares the tag lists with the same combined ETag that setETag writes, so a
 * client echoing the header it received matches. Malformed or contradictory headers raise a
 * bad-request exception, and failed conditions raise a precondition-failed exception.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.app.http.HttpBadRequestException;
import com.ibm.team.jfs.app.http.HttpPreconditionFailedException;
import com.ibm.team.jfs.app.http.HttpServiceUnavailableException;
import com.ibm.team.jfs.app.http.JfsHttpException;
import com.ibm.team.jfs.app.http.util.DateFormatterUtil;
import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.internal.http.Http;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.sdk.common.ServiceUnavailableException;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.util.NLS;
import com.ibm.team.repository.service.IServerDescriptionService;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class HttpResourceUtil {

	/**
	 * Converts the service-unavailable failure into its HTTP exception so callers can report it
	 * directly.
	 */
	public static void assertPublicUrlIsSet(IServerDescriptionService serverDescriptionService) throws HttpServiceUnavailableException {
		try {
			ResourceUtil.assertPublicUrlIsSet(serverDescriptionService);
		} catch (ServiceUnavailableException e) {
			throw new HttpServiceUnavailableException(Messages.getClientString("HttpResourceUtil.PublicUrlNotSpecified")); //$NON-NLS-1$
		}
	}
	

	/**
	 * Joins both tags inside one pair of quotes; for example, item tag "s1" and mappings tag "m1"
	 * give "s1m1". With no mappings tag the item tag is returned unchanged.
	 */
	private static String getCombinedETag(final IItem item, final String mappingsEtag) {
		String combinedETag = null;
		if (mappingsEtag == null) {
			combinedETag = getETag(item);
		}
		else {
			combinedETag = "\"" + trimQuotes(getETag(item)) + trimQuotes(mappingsEtag) + "\""; //$NON-NLS-1$ //$NON-NLS-2$			
		}
		return combinedETag;
	}

	/**
	 * A null item yields an empty string rather than a quoted tag.
	 */
	public static String getETag(IItem item) {
		if (item != null) {
			return getETag(item.getStateId().getUuidValue());
		}
		else {
			return ""; //$NON-NLS-1$
		}
	}

	public static String getETag(String stateId) {
		return "\"" + stateId + "\""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getInvalidIfMatchMessage(String ifMatchList, String eTag) {
		return NLS.bind(Messages.getClientString("HttpResourceUtil.InvalidIfMatch"), ifMatchList, eTag); //$NON-NLS-1$ 
	}

	/**
	 * Appends the revision query marker and the revision UUID to the resource's original URI.
	 */
	public static String getRevisionURI(IResource resource) {
		return ResourceUtil.computeOriginalUri(resource) + JFSConstants.REVISION_EQUALS + ResourceUtil.getRevisionId(resource).getUuidValue(); //$NON-NLS-1$
	}
	
	private static boolean isGetOrHead(final HttpServletRequest request) {
		boolean isGetOrHead = false;
		final Http.Method method = Http.Method.valueOf(request.getMethod());
		if (method == Http.Method.GET || method == Http.Method.HEAD) {
			isGetOrHead = true;
		}
		return isGetOrHead;
	}

	/**
	 * Sets the content type before the error body is written.
	 */
	public static void setError(HttpServletResponse response, JfsHttpException e) throws IOException {
		response.setContentType(e.getResponseContentType());
		Http.setError(response, e.getStatusCode(), e.getResponseContent());
	}

	public static void setETag(HttpServletResponse response, IItem item) {
		setETag(response, item, null);
	}

	public static void setETag(HttpServletResponse response, IItem item, String mappingsEtag) {
		response.setHeader("ETag", getCombinedETag(item, mappingsEtag)); //$NON-NLS-1$
	}

	public static void setLastModified(HttpServletResponse response, IItem item) {
		Http.setLastModified(response, item.modified());
	}
	
	/**
	 * Writes the item-only ETag, without a mappings tag, plus Last-Modified.
	 */
	public static void setStandardHeaders(HttpServletResponse response, IResource resource) {
		setETag(response, resource);
		setLastModified(response, resource);
	}
	
	/**
	 * Returns null only for a missing header, and "*" yields a one-element list. Otherwise the
	 * whole value must be a sequence of quoted tags separated by optional commas and whitespace.
	 * For example, "a", "b" gives ["a", "b"], with the quotes kept so they compare directly with
	 * getETag output.
	 */
	private static List<String> splitETagHeader(String headerValue) throws IllegalArgumentException {
		List<String> etags = new ArrayList<String>();
		if (headerValue != null) {
			if (!headerValue.equals("*")) { //$NON-NLS-1$
				if (!headerValue.matches("(\\\"[^\\\"]+\\\",?\\s*)+")) { //$NON-NLS-1$
					throw new IllegalArgumentException("Invalid value specified for etag, value: " + headerValue); //$NON-NLS-1$
				}
				Pattern etagPattern = Pattern.compile("(\\\"[^\\\"]+\\\")"); //$NON-NLS-1$
				Matcher etagMatcher = etagPattern.matcher(headerValue);
				while (etagMatcher.find()) {
					etags.add(etagMatcher.group());
				}
			}
			else {
				etags.add("*"); //$NON-NLS-1$
			}
		}
		return etags.size() > 0 ? etags : null;
	}
	
	/**
	 * Removes one surrounding pair of double quotes only when both ends carry one; an empty string
	 * comes back unchanged.
	 */
	private static String trimQuotes(String str) {
		if (str.length() > 0 && str.charAt(0) == '"' && str.charAt(str.length() - 1) == '"') {
			return str.substring(1, str.length() - 1);
		}
		return str;
	}

	public static Http.ValidationResponse validateConditionalHeaders(final HttpServletRequest request, final IItem resource, final boolean someHeaderRequired) throws JfsHttpException {
		return validateConditionalHeaders(request, resource, someHeaderRequired, null);
	}

	/**
	 * Returns Valid or NotModified, or throws. A null resource is the create-if-missing case and
	 * passes only with If-None-Match: * and no If-Match.
	 */
	public static Http.ValidationResponse validateConditionalHeaders(final HttpServletRequest request, final IItem resource, final boolean someHeaderRequired, final String mappingsEtag) throws JfsHttpException {
		String ifModified = request.getHeader("If-Modified-Since"); //$NON-NLS-1$
		String ifUnmodified = request.getHeader("If-Unmodified-Since"); //$NON-NLS-1$
		final boolean isGetOrHead = isGetOrHead(request);
		List<String> ifMatchList = null;
		List<String> ifNoneMatchList = null;
		
		try{
			ifMatchList = splitETagHeader(request.getHeader("If-Match")); //$NON-NLS-1$
		} catch (IllegalArgumentException e){
			throw new HttpBadRequestException(Messages.getClientString("HttpResourceUtil.ETagForIfMatchNotLegallyFormed2"), e); //$NON-NLS-1$
		}
		try{
			ifNoneMatchList = splitETagHeader(request.getHeader("If-None-Match")); //$NON-NLS-1$
		} catch (IllegalArgumentException e){
			throw new HttpBadRequestException(Messages.getClientString("HttpResourceUtil.ETagForIfNoneMatchNotLegallyFormed2"), e); //$NON-NLS-1$
		}

		// When the caller requires a condition, a request with none of the four headers is
		// rejected.
		if (someHeaderRequired && ifMatchList == null && ifNoneMatchList == null && ifModified == null && ifUnmodified == null) {
			throw new HttpBadRequestException(Messages.getClientString("HttpResourceUtil.NoConditionnalHeaders2")); //$NON-NLS-1$
		}
		
		// The two lists are compared element by element in order.
		if (ifMatchList != null && ifNoneMatchList != null) {
			if (ifMatchList.equals(ifNoneMatchList)) {
				throw new HttpBadRequestException(Messages.getClientString("HttpResourceUtil.ETagsForIfMatchAndIfNoneMatchMustNotBeEqual2")); //$NON-NLS-1$			
			}
		}

		Http.ValidationResponse defaultResponse = Http.ValidationResponse.Valid();

		if (resource == null) {
			// Cope with the "create if missing" scenario
			if (ifMatchList != null || ifNoneMatchList == null || !ifNoneMatchList.contains("*")) { //$NON-NLS-1$
				throw new HttpBadRequestException(Messages.getClientString("HttpResourceUtil.NoETagWasSpecified")); //$NON-NLS-1$
			}
		}
		else {
			if (ifModified != null || ifUnmodified != null) {
				// In order to compare the resource modified date to the
				// If-Modified-Since header,
				// it has to go through formatTimeRFC822 then parseTimeRFC822 in
				// order to get a resource
				// modified date in the same time format as the In If-Modified
				// header.
				Date modified = null;
				// If the round trip fails, modified stays null and only a message is printed to
				// standard error.
				try {
					modified = DateFormatterUtil
							.parseTimeRFC822(DateFormatterUtil
									.formatTimeRFC822(resource.modified()));
				} catch (ParseException e) {
					String message = "An error occurred while trying to get the modified date of a resource!"; //$NON-NLS-1$
					if (resource.modified() == null) {
						message = message
								+ " resource.modified() was null!!"; //$NON-NLS-1$
					} else {
						message = message
								+ " resource.modified() = " + resource.modified(); //$NON-NLS-1$
					}
					message = message
							+ " ParserException.getMessage() = " + e.getMessage(); //$NON-NLS-1$
					System.err.println(message);
				}
				Date ifModifiedDate = null;
				if (ifModified != null) {
					// Identical date strings for both headers are rejected before either is
					// parsed.
					if (ifUnmodified != null && ifModified.equals(ifUnmodified)) {
						throw new HttpBadRequestException(
								Messages.getClientString("HttpResourceUtil.DatesForIfModifiedSinceAndIfUnmodifiedSinceMustNotBeEqual2")); //$NON-NLS-1$                        		
					}
					try {
						ifModifiedDate = DateFormatterUtil
								.parseTimeRFC822(ifModified);
					} catch (ParseException e) {
						throw new HttpBadRequestException(
								NLS.bind(
										Messages
												.getClientString("HttpResourceUtil.InvalidDateValueForIfModifiedSince1"), //$NON-NLS-1$
										ifModified), e);
					}
				}
				Date ifUnmodifiedDate = null;
				if (ifUnmodified != null) {
					try {
						ifUnmodifiedDate = DateFormatterUtil
								.parseTimeRFC822(ifUnmodified);
					} catch (ParseException e) {
						throw new HttpBadRequestException(
								NLS.bind(
										Messages
												.getClientString("HttpResourceUtil.InvalidDateValueForIfUnmodifiedSince2"), //$NON-NLS-1$
										ifUnmodified), e);
					}
				}

				// A window that opens after it closes is rejected, for example If-Modified-Since
				// 10:05 with If-Unmodified-Since 10:00.
				if (ifModifiedDate != null && ifUnmodifiedDate != null
						&& ifModifiedDate.after(ifUnmodifiedDate)) {
					throw new HttpBadRequestException(
							Messages.getClientString("HttpResourceUtil.GreaterDateValueForIfModifiedSince2")); //$NON-NLS-1$
				}

				// For GET or HEAD, a resource changed after the header date is Valid and otherwise
				// NotModified: a header of 10:00 gives Valid with modified 10:05 and NotModified
				// with modified 10:00. For other methods, modified at or after the header date
				// gives NotModified, and an older resource fails the precondition.
				if (ifModified != null) {
					if (isGetOrHead(request)) {
						if (ifModifiedDate.before(modified)) {
							defaultResponse = Http.ValidationResponse.Valid();
						} else {
							defaultResponse = Http.ValidationResponse
									.NotModified();
						}
					} else {
						if (ifModifiedDate.before(modified)
								|| (ifModifiedDate.equals(modified))) {
							defaultResponse = Http.ValidationResponse
									.NotModified();
						} else {
							throw new HttpPreconditionFailedException(
									Messages
											.getClientString("HttpResourceUtil.GreaterDateValueForIfModifiedSince3")); //$NON-NLS-1$
						}
					}
				}

				if (ifUnmodified != null) {
					// The resource passes when last modified at or before the header date. Valid
					// is set only when If-Modified-Since is absent, so the outcome above is not
					// overwritten.
					if (ifUnmodifiedDate.after(modified)
							|| (ifUnmodifiedDate.equals(modified))) {
						if (ifModified == null) {
							defaultResponse = Http.ValidationResponse.Valid();
						}
					} else {
						throw new HttpPreconditionFailedException(
								NLS
										.bind(
												Messages
														.getClientString("HttpResourceUtil.LesserDateValueForIfUnmodifiedSince"), //$NON-NLS-1$
												ifUnmodifiedDate, modified));
					}
				}
			}
			// Computed only when an entity-tag header is present, with the same mappings tag that
			// setETag would combine.
			String eTag = (ifMatchList == null && ifNoneMatchList == null) ? null : getCombinedETag(resource, mappingsEtag);

			if (ifMatchList != null) {
				// A wildcard matches any existing resource.
				if (!ifMatchList.contains(eTag) && !ifMatchList.contains("*")) { //$NON-NLS-1$
					throw new HttpPreconditionFailedException(NLS
							.bind(
									Messages
											.getClientString("HttpResourceUtil.InvalidIfMatch"), ifMatchList, eTag)); //$NON-NLS-1$ 
				}
				// A matching If-Match leaves the date result in place.
			}

			if (ifNoneMatchList != null) {
				// On a match, GET or HEAD returns NotModified only when no date header was given;
				// otherwise the date result stands. Other methods fail the precondition.
				if (ifNoneMatchList.contains(eTag) || ifNoneMatchList.contains("*")) { //$NON-NLS-1$
					if (isGetOrHead) {
						if (ifModified == null && ifUnmodified == null) {
							return Http.ValidationResponse
								.NotModified();
						}
					} else {
						throw new HttpPreconditionFailedException(
								NLS
										.bind(
												Messages
														.getClientString("HttpResourceUtil.InvalidIfNotMatch"), ifNoneMatchList, eTag)); //$NON-NLS-1$ 
					}
				} else {
					// No match returns Valid at once, overriding any NotModified from the date
					// checks.
					return Http.ValidationResponse.Valid();
				}
			}
		}

		// Reached with the date result when If-None-Match is absent or matched on GET or HEAD
		// alongside a date header, and with Valid for an accepted null resource.
		return defaultResponse;
	}
}
