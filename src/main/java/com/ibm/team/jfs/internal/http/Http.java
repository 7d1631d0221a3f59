package com.ibm.team.jfs.internal.http;

import com.ibm.team.jfs.app.http.util.DateFormatterUtil;
import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.jfs.resource.IResource;
import com.ibm.team.jfs.resource.service.internal.util.ResourceUtil;
import com.ibm.team.repository.common.IContent;
import com.ibm.team.repository.service.internal.TeamServiceContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static helper methods for REST services
 */
public final class Http {
	/**
	 * Constant names are written verbatim into the Allow header and the 405 message.
	 */
	public enum Method {
		DELETE, 
		GET, 
		HEAD, 
		OPTIONS, 
		POST, 
		PUT
		
	}

	/**
	 * Carries a status code and message, and counts as valid only when the code is 200.
	 */
	public final static class ValidationResponse {

		public static ValidationResponse BadRequest(String message) {
			return new ValidationResponse(HttpServletResponse.SC_BAD_REQUEST, message);
		}

		public static ValidationResponse Conflict(String message) {
			return new ValidationResponse(HttpServletResponse.SC_CONFLICT, message);
		}

		public static ValidationResponse NotModified() {
			return new ValidationResponse(HttpServletResponse.SC_NOT_MODIFIED, "");
		}

		public static ValidationResponse PreconditionFailed(String message) {
			return new ValidationResponse(HttpServletResponse.SC_PRECONDITION_FAILED, message);
		}
		
		public static ValidationResponse Valid() {
			return new ValidationResponse(HttpServletResponse.SC_OK, "");
		}

		public String message = "";

		public int statusCode = HttpServletResponse.SC_OK;

		public ValidationResponse(int statusCode, String message) {
			this.statusCode = statusCode;
			this.message = message;
		}
		
		/**
		 * These overloads do not override Object.equals, and they compare only the status code
		 * while ignoring the message.
		 */
		public boolean equals(int sc) {
			if (statusCode == sc) {
				return true;
			} else {
				return false;
			}
		}

		public boolean equals(ValidationResponse other) {
			if (statusCode == other.statusCode) {
				return true;
			} else {
				return false;
			}
		}

		public boolean isValid() {
			if (statusCode == HttpServletResponse.SC_OK) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Builds a standard output message used when HTTP response 405 occurs
	 * 
	 * @param allowedMethods - list of allowed methods
	 * @return
	 */
	public final static String buildAllowedMethodsMessage(Method[] allowedMethods) {
		StringBuffer allowed = new StringBuffer();
		for (int i = 0; i < allowedMethods.length; i++) {
			// Every name is followed by a comma, so {GET, POST} gives "GET,POST," and an empty
			// array gives "".
			allowed.append(allowedMethods[i].name()+",");
		}
		
		return allowed.toString();
	}
	
	/**
	 * Returns the bytes for a given string with UTF-8 encoding.
	 * 
	 * @param content
	 * @return
	 */
	public static byte[] bytes(String content) {
		try {
			return content.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this empty result is not
			// expected in practice.
			return new byte[0];
		}
	}

	/**
	 * Decodes a uri based on the request's character encoding.
	 * 
	 * @param uri
	 * @param request
	 * @return
	 */
	public static String decodeURI(String uri, HttpServletRequest request) {
		String encoding = request.getCharacterEncoding();
		// A missing or blank request encoding defaults to UTF-8. An encoding the JVM does not
		// support leaves the uri undecoded.
		if (encoding == null || encoding.trim().equals("")) {
			encoding = "UTF-8";
		}
		try {
			// URLDecoder throws IllegalArgumentException on malformed percent escapes.
			return URLDecoder.decode(uri, encoding);
		} catch (UnsupportedEncodingException ex) {
			return uri;
		}
	}

	/**
	 * Encodes an email address. The '@' sign separating the local part from the domain is not escaped.
	 * 
	 * @param emailAddress
	 * @return encoded email address.
	 */
	public static String encodeEmailAddress(String emailAddress) {
		int index = emailAddress.indexOf('@');
		if (index != -1) {
			return encodeSafeUri(emailAddress.substring(0, index)) + '@' +
					encodeSafeUri(emailAddress.substring(index + 1));
		} else {
			return encodeSafeUri(emailAddress);
		}
	}

	/**
	 * Encodes a string into a uri using UTF-8 character encoding
	 * 
	 * @param uri
	 * @return
	 */
	public static String encodeSafeUri(String uri) {
		try {
			// URLEncoder form-encodes a space as '+' and a literal '+' as %2B, so this replace
			// turns only spaces into %20.
			return URLEncoder.encode(uri, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException ex) {
			return uri;
		}
	}
	
	/** 
	 * Returns the request body as a string.
	 * 
	 * @param request
	 * @return
	 * @throws IOException
	 */
	public static String getBody(HttpServletRequest request) throws IOException {
		int contentLength = request.getContentLength();
		ByteArrayOutputStream buffer = null;
		if (contentLength != -1) {
			// The content length is only a capacity hint; a missing length (-1) falls back to
			// 1024.
			buffer = new ByteArrayOutputStream(contentLength + 1);
		} else {
			buffer = new ByteArrayOutputStream(1024);
		}
		ServletInputStream sis = request.getInputStream();
		byte[] bytes = new byte[1024];
		int count = sis.read(bytes);
		while (count != -1) {
			buffer.write(bytes, 0, count);
			count = sis.read(bytes);
		}
		// The whole body is decoded at once, so a character split between two reads stays whole.
		// The encoding comes from the service context first, then the request, else UTF-8.
		String encoding = getCharacterEncoding(request);
		return buffer.toString(encoding.length() == 0 ? "UTF-8" : encoding);
	}
	
	/**
	 * Determines the content encoding given the http request.
	 * 
	 * config encoding header > request encoding header  
	 * (falls back to "" if null)
	 * 
	 * @param request
	 * @return
	 */
	public static String getCharacterEncoding(HttpServletRequest request) {
		String encoding = TeamServiceContext.getCurrent().getContentEncoding();
		// The service context's encoding wins over the request's own. The empty string stands in
		// for no known encoding.
		if (encoding != null) {
			return encoding;
		}
		encoding = request.getCharacterEncoding();
		return (encoding != null) ? encoding : "";
	}
	
	/**
	 * Returns the full url, of a given local url.
	 * 
	 * @param relativeUrl - appended to the end of the repository url
	 * @return
	 */
	public static String getCompleteURL(String repositoryUrl, String relativeUrl) {
		// A null repositoryUrl or relativeUrl is appended as the text "null".
		return repositoryUrl + relativeUrl;
	}

	/**
	 * Returns the resolved context header if one was passed on the request, or <code>_PUBLIC_CONTEXT</code> if none was passed
	 * 
	 * @param request
	 * @return
	 */
	public static String getContextHeader(HttpServletRequest request) {
		String contextURL = request.getHeader("X-Jazz-Owning-Context");
		// The X-Jazz-Owning-Context header wins. The second header is read only when the first is
		// absent.
		if (contextURL == null) {
			contextURL = request.getHeader("net.galbenia.jfs.owning-context");
			if (contextURL == null) {
				contextURL = "_PUBLIC_CONTEXT";
			}
		}
		return contextURL;
	}
	
	/**
	 * Through multiple requests or setHeader methods, the number of headers can be greater than 1
	 * 
	 * @param headerName
	 * @param request
	 * @param existingValues, values to append to if they exist already, starting with the value in the servlet request
	 * @return the existing values plus all values of the named header, or existingValues if there are none
	 */
	public static String[] getHeaders(String headerName, HttpServletRequest request, String[] existingValues) {
		Enumeration<String> iterator = request.getHeaders(headerName);
		// The servlet API allows getHeaders to return null when the container refuses header
		// access. In that case the caller's values are returned unchanged.
		if (iterator == null) {
			return existingValues;
		}
		// Existing values stay in front, and each header occurrence is split on commas and
		// appended in arrival order.
		String[] returnedValues = existingValues;
		while (iterator.hasMoreElements()) {
			String value = iterator.nextElement();
			if (returnedValues == null) {
				returnedValues = parseArgumentList(value);
			} else {
				String[] values = parseArgumentList(value);
				String[] newValues = new String[returnedValues.length + values.length];
				System.arraycopy(returnedValues, 0, newValues, 0, returnedValues.length);
				System.arraycopy(values, 0, newValues, returnedValues.length, values.length);
				returnedValues = newValues;
			}
		}
		return returnedValues;
	}

	/**
	 * Returns the local uri, given the complete url.
	 * 
	 * @param repositoryUrl
	 * @param completeUrl
	 * @return local uri, or null if complete url doesn't start with repository url
	 */
	public static String getLocalURI(String repositoryUrl, String completeUrl) {
		if (completeUrl.startsWith(repositoryUrl)) {
			String ret = completeUrl.substring(repositoryUrl.length());
			if (!ret.startsWith("/")) {
				ret = "/" + ret;
			}
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * Extracts page size from request
	 * 
	 * @param request -- servlet request
	 * @param defaultSize -- default page size. 
	 * @param maxSize --  maximum page size. 
	 * 
	 * @return the page size indicated in the request, or the default
	 */
	public static int getPageSize(HttpServletRequest request, int defaultSize, int maxSize) {
		String pageSizeStr = request.getParameter("size");
		int pageSize = defaultSize;
		if (pageSizeStr != null) {
			int sizeParm = Integer.parseInt(pageSizeStr);
			// Only the upper bound is enforced: zero and negative sizes pass through, and a
			// non-numeric value throws NumberFormatException.
			pageSize = (sizeParm <=maxSize) ? sizeParm : maxSize;
		}
		return pageSize;
	}

	/** Shared empty string array, so an empty array does not have to be created in every method invocation.
	 */
	private static String[] EMPTY_STRINGS = new String[0];
	/**
	 * Parses a comma delimited parameter list
	 * 
	 * @param parmName
	 * @param request
	 * @return the list of parameters, or an empty array
	 */
	public static String[] getParameterArguments(String parmName, HttpServletRequest request) {
		String parmValue = request.getParameter(parmName);
		if (parmValue == null || "".equals(parmValue)) {
			// A shared empty array is returned for both a missing and an empty parameter.
			return EMPTY_STRINGS;
		} else {
			return parseArgumentList(parmValue);
		}
	}

	/**
	 * Returns the raw uri, which is the URI that appears after the servlet prefix.
	 * 
	 * @param request
	 * @param servicePrefix
	 * @return
	 */
	public static String getRawURI(HttpServletRequest request, String servicePrefix) {
		return getRawURI(request, servicePrefix, request.getRequestURI());
	}
	
	/**
	 * Returns the raw uri, which is the URI that appears after the servlet prefix.
	 * 
	 * @param request
	 * @param servicePrefix
	 * @param targetURI
	 * @return
	 */
	public static String getRawURI(HttpServletRequest request, String servicePrefix, String targetURI) {
		// The extra 1 skips the slash between the context path and the service prefix. For
		// example, context "/jazz" (5) plus 1 plus prefix "service" (7) gives 13, so
		// "/jazz/service/x" yields "/x".
		int start = request.getContextPath().length() + 1 + servicePrefix.length();
		// A URI no longer than the prefix gives an empty string. The text of the prefix itself is
		// never checked, only its length.
		if (start >= targetURI.length()) {
			return "";
		}
		return targetURI.substring(start);
	}
	
	/**
	 * @return a list of well-known host names and addresses that refer to this system. 
	 */
	public static final List<String> getSystemLocalNames() {
		List<String> localNames = new ArrayList<String>();
		localNames.add("localhost");
		localNames.add("127.0.0.1");
		try {
			InetAddress addr = InetAddress.getLocalHost();
			String hn = addr.getHostName();
			// The short host name is added only when the name contains a dot. The list can hold
			// duplicates, and if the lookup fails only the two loopback entries remain.
			if (hn.indexOf(".") >= 0) {
				hn = hn.substring(0, hn.indexOf("."));
				localNames.add(hn);
			}
			localNames.add(addr.getHostName());
			localNames.add(addr.getCanonicalHostName());
			localNames.add(addr.getHostAddress());
		} catch (UnknownHostException e) {
			// give up if error occurs.
		}
		
		return localNames;
	}

	/**
	 * Returns true if the complete uri is relative to the given repository url
	 * 
	 * @param repositoryURL
	 * @param url
	 * @return
	 */
	public static boolean isCompleteRepoURL(String repositoryURL, String url) {
		return url.startsWith(repositoryURL);
	}

	/**
	 * Returns true if resource name is valid for the repository.  
	 * 
	 * @param slug
	 * @return
	 */
	public static boolean isValidSlug(String slug) {
		return ResourceUtil.isValidName(slug);
	}
	
	/**
	 * Breaks a parameter string of arguments into an array of unencoded arguments.
	 * 
	 * @param arguments
	 * @return
	 */
	public static String[] parseArgumentList(String arguments) {
		String[] ret = arguments.split(",");
		// String.split already drops trailing empty strings, so this branch fires only when
		// arguments is the empty string. There the split yields one empty element, and the result
		// becomes an empty array. For example, "a, b ,c," gives ["a","b","c"], while "a,,b" keeps
		// an empty middle element.
		if (ret.length > 0 && "".equals(ret[ret.length-1])) {
			String[] temp = new String[ret.length - 1];
			System.arraycopy(temp, 0, ret, 0, temp.length);
			ret = temp;
		}
		for (int i = 0; i < ret.length; i++) {
			ret[i] = ret[i].trim();
		}
		return ret;
	}
	
	/**
	 * Parses query string into a Map<String, String[]>.  If a parameter value is not specified, its value will
	 * be null.
	 * 
	 * @param queryString - string in a=1&b=2&c=3 format
	 * @param encoding - pass the request's character encoding type.
	 * @return
	 * @throws UnsupportedEncodingException 
	 */
	public static HashMap<String, String[]> parseQueryString(String queryString, String encoding) throws UnsupportedEncodingException {
		StringTokenizer tokenizer = new StringTokenizer(queryString, "&");
		HashMap<String, String[]> ret = new HashMap<String, String[]>();
		while (tokenizer.hasMoreTokens()) {
			String currentToken = tokenizer.nextToken();
			int equalsIndex = currentToken.indexOf('=');
			String parameterName = null;
			String parameterValue = null;
			
			if (equalsIndex < 0) {
				parameterName = URLDecoder.decode(currentToken, encoding);
			} else if (equalsIndex == (currentToken.length() - 1)) {
				parameterName = URLDecoder.decode(currentToken.substring(0, currentToken.length() - 1), encoding);
			} else {
				parameterName = URLDecoder.decode(currentToken.substring(0, equalsIndex), encoding);
				parameterValue = URLDecoder.decode(currentToken.substring(equalsIndex + 1), encoding);
			}
			
			String[] currentValues = ret.get(parameterName);
			if (currentValues == null) {
				ret.put(parameterName, new String[] { parameterValue });
			} else {
				String[] newValues = new String[currentValues.length + 1];
				System.arraycopy(currentValues, 0, newValues, 0, currentValues.length);
				newValues[newValues.length - 1] = parameterValue;
				ret.put(parameterName, newValues);
			}
		}
		
		return ret;
	}

	/**
	 * Sends a standard 405 Method Not Allowed response.  Provide this method with a list of allowed methods.
	 * 
	 * @param response
	 * @param allowedMethods
	 * @throws IOException
	 */
	public static void sendMethodNotAllowed(HttpServletResponse response, Method[] allowedMethods) throws IOException {
		StringBuffer allowed = new StringBuffer();
		for (int i = 0; i < allowedMethods.length; i++) {
			allowed.append(allowedMethods[i].name()+",");
		}
		
		// The trailing comma is dropped here, so the Allow header reads "GET,POST".
		if (allowed.length() > 0) {
			response.setHeader("Allow",  allowed.substring(0, allowed.length() - 1));
		} else {
			response.setHeader("Allow", "");
		}
		setError(response, HttpServletResponse.SC_METHOD_NOT_ALLOWED, Messages.getClientString("Http.MethodNotAllowed"));
	}

	/**
	 * Sets the content type and character encoding for the response.
	 * 
	 * @param response
	 * @param resource - content type obtained from resource
	 * @param content - content character encoding obtained from content
	 */
	public static void setContentTypeAndCharset(HttpServletResponse response, IResource resource, IContent content) {
		setContentTypeAndCharset(response, resource.getContentType(), content.getCharacterEncoding());
	}

	/**
	 * Sets the content type and character encoding for the response.
	 * 
	 * @param response
	 * @param contentType - content type obtained from resource
	 */
	public static void setContentTypeAndCharset(HttpServletResponse response, String contentType) {
		setContentTypeAndCharset(response, contentType, "UTF-8");
	}
	
	/**
	 * Sets the content type and character encoding for the response.
	 * 
	 * @param response
	 * @param contentType - content type obtained from resource
	 * @param charset - content character encoding obtained from content.  Default is 'UTF-8'
	 */
	public static void setContentTypeAndCharset(HttpServletResponse response, String contentType, String charset) {
		response.setContentType(contentType);
		// A null or empty charset falls back to UTF-8.
		response.setCharacterEncoding((charset == null || "".equals(charset)) ? "UTF-8" : charset);
	}
	
	/**
	 * Sets an error response code and a string message to the output stream; it automatically encodes HTML tags
	 * in the message.
	 * 
	 * @param response
	 * @param statusCode
	 * @param message
	 * @throws IOException
	 */
	public static void setError( HttpServletResponse response,  int statusCode,  String message) throws IOException {
		String errorMessage = "<html>\n  <head><title>" + statusCode + "</title></head>\n" +
				"  <body httpStatus=\"" + statusCode + "\">\n" + "    <h1>HTTP " + statusCode + "</h1>\n"
				+ "    <p>" + escapeHtml(message) + "</p>\n" + "  </body>\n" + "</html>\n";
		// The status is set before the body is written, because writing and flushing can commit
		// the response and fix the status.
		response.setStatus(statusCode);
		response.getOutputStream().write(bytes(errorMessage));
		response.getOutputStream().flush();
	}
	
	/**
	 * Sets an error response code and a string message to the output stream; it automatically encodes HTML tags
	 * in the message.
	 * 
	 * @param response
	 * @param statusCode
	 * @param jfsCode
	 * @param message
	 * @throws IOException
	 */
	public static void setError( HttpServletResponse response,  int statusCode, String jfsCode,  String message) throws IOException {
		String errorMessage = "<html>\n  <head><title>" + statusCode + "</title></head>\n" +
				"  <body httpStatus=\"" + statusCode + "\" jfsStatus=\"" + jfsCode + "\">\n"
				+ "    <h1>HTTP " + statusCode + " : " + jfsCode + "</h1>\n"
				+ "    <p>" + escapeHtml(message) + "</p>\n" + "  </body>\n" + "</html>\n";
		response.setStatus(statusCode);
		response.getOutputStream().write(bytes(errorMessage));
		response.getOutputStream().flush();
	}

	/**
	 * Escapes HTML markup characters; a null text stays null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Sets the Expires header to the given date
	 * @param response
	 * @param date
	 */
	public static void setExpires(HttpServletResponse response, Date date) {
		response.setHeader("Expires", DateFormatterUtil.formatTimeRFC822(date));
	}

	/**
	 * Uses the field to add a period of time to a date
	 * 
	 * @param response
	 * @param field
	 * @param addValue
	 */
	public static void setExpires(HttpServletResponse response, int field, int addValue) {
		Calendar now = Calendar.getInstance();
		// The time of day is dropped, so the expiry always falls on local midnight. For example,
		// setLongExpires at any moment of a day gives midnight of the same date a year later.
		GregorianCalendar expires = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
		expires.add(field, addValue);
		setExpires(response, expires.getTime());
	}

	public static void setCreated(HttpServletResponse response, Date date) {
		response.setHeader("X-Jazz-Created", DateFormatterUtil.formatTimeRFC822(date));
	}

	/**
	 * Sets the Last-Modified and X-Last-Modified-XSD headers based on the time it was modified
	 * 
	 * @param response
	 * @param date
	 */
	public static void setLastModified(HttpServletResponse response, Date date) {
		response.setHeader("Last-Modified", DateFormatterUtil.formatTimeRFC822(date));
		// Both headers carry the same instant, one in RFC 822 and one in XSD form.
		response.setHeader("X-Last-Modified-XSD", DateFormatterUtil.formatTimeXSD(date));
	}
	
	/**
	 * Sets the last-modified-by header.
	 * 
	 * @param response
	 * @param user
	 */
	public static void setLastModifiedUser(HttpServletResponse response, String user) {
		response.setHeader("X-Last-Modified-User",uriSafe(user));
	}

	/**
	 * Sets the createdBy header based on the user who create it.
	 * 
	 * @param response
	 * @param user
	 */
	public static void setCreatedBy(HttpServletResponse response, String user) {
		response.setHeader("X-Jazz-Creator", uriSafe(user));
	}

	public static void setLocation(HttpServletResponse response, String location) {
		response.setHeader("Location", uriSafe(location));
	}

	/**
	 * Sets the Expires header to one year from today
	 * @param response
	 */
	public static void setLongExpires(HttpServletResponse response) {
		setExpires(response, Calendar.YEAR, 1);
	}
	
	/**
	 * @param str - string to format.  Returns a null string as a null reference.
	 * @return the URI formatted string
	 */
	public static String uriSafe(String str) {
		if (str == null) {
			return null;
		}
		// Only spaces and plus signs are escaped. '%' is left as is, so sequences that are already
		// encoded pass through unchanged.
		return str.replace(" ","%20").replace("+", "%2B");
	}

}
