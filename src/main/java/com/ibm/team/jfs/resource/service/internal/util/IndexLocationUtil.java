package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.repository.common.util.NLS;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.logging.Log;

/**
 * Utility class that deals with instantiating and holding on to a common directory
 * for the indexes to be stored
 * 
 */
public class IndexLocationUtil {

	private static final Object LOCATION_LOCK = new Object();
	
	private static IndexLocationUtil INSTANCE;

	private IndexLocationUtil() {
		
	}
	
	/**
	 * Turns a file URL into a File, or null if the URL or its URI form is malformed (logged only
	 * when log is non-null). The raw URL path is tried first; only if nothing exists there is
	 * toURI() used, which decodes escapes such as %20.
	 */
	private static File getFileFromLocation(String locationUrl, Log log) {
		File file;
		try {
			URL location = new URL(locationUrl);
			file=new File(location.getFile());
			if(!file.exists()) {
				file=new File(location.toURI());
			}
			return file;
		} catch (URISyntaxException e) {
			if (log != null) {
				String message = NLS.bind(Messages.getServerString("IndexLocationUtil.UnableToResolveTheConfLocation"), locationUrl); //$NON-NLS-1$
				log.error(message, e);
			}
			return null;
		} catch (MalformedURLException e) {
			if (log != null) {
				String message = NLS.bind(Messages.getServerString("IndexLocationUtil.UnableToResolveTheConfLocation"), locationUrl); //$NON-NLS-1$
				log.error(message, e);
			}
			return null;
		}
	}
	
	/**
	 * Only values starting with "file:" are converted to their decoded URI path; anything else, or
	 * a value that fails to parse, comes back unchanged.
	 */
	private static String getFileString(String stringValue, Log log) {
		String value=stringValue;
		if (value.startsWith("file:")) { //$NON-NLS-1$
			URI location = null;
			try {
				location = new URI(value);
				value=location.getPath();
			} catch (URISyntaxException e) {
				if (log != null) {
					String message = NLS.bind(Messages.getServerString("IndexLocationUtil.UnableToResolveTheConfLocation"), value); //$NON-NLS-1$
					log.error(message, e);
				}
			}	
		}
		return value;
	}

	/**
	 * An absolute index root is returned as is. A relative one is appended to the resolved
	 * context, e.g. context "/srv/conf" and root "indexes" give "/srv/conf" + separator +
	 * "indexes". If the context cannot be resolved, the relative root is returned alone.
	 */
	public static String getIndexRootDirectory(String contextURL, String indexRoot, Log log) {
		
		//Handle relative paths to the config location first
		String result=getFileString(indexRoot,log);
		// Null here comes from an opaque URI such as "file:idx", whose path is null.
		if(result==null) {
			//if nothing is set then default to the cwd (since nothing was set)
			result="."; //$NON-NLS-1$
		}
		//if the path from the index_root element is absolute then ignore any of the contextURL info
		if(new File(result).isAbsolute()) {
			return result;
		}
		//relative path so append the context URL
		String encodedContext = getUnencodedContextURLString(contextURL, log);
		if(encodedContext == null) {
			//unable to find the context so return result any way
			return result;
		}
		//we have the context and relative path so create a directory path
		return encodedContext + File.separator + result;
	}

	/**
	 * Gets the IndexLocationUtil.  Not tied to the ServletContext
	 *
	 * @return the shared IndexLocationUtil.
	 */
	public static IndexLocationUtil getInstance() {
		// Lazy and unsynchronized, but the instance holds no fields, so a second instance created
		// by a race behaves the same.
		if (INSTANCE == null) {
			INSTANCE = new IndexLocationUtil();
		}
		return INSTANCE;
	}

	/**
	 * Resolves the context root, given as a file URL or a path, to an absolute
	 * file system path.
	 * 
	 * @param log
	 *            - the log used to report information. Can be null.
	 * @param contextURLParam
	 *            dir to check
	 * @return null if unable to find or resolve the context root URL
	 */
	public static String getUnencodedContextURLString(String contextURLParam, Log log) {
		
		String contextURL = contextURLParam;
		
		if (contextURL == null) {
			return null;
		}
		File testFile;
		if(contextURL.startsWith("file:")) { //$NON-NLS-1$
			testFile=getFileFromLocation(contextURL,log);
			if (testFile == null) {
				return null;
			}
		} else {
			testFile=new File(contextURL);
		}
		try {
			// The canonical file is not used. The call only turns an unresolvable path into the
			// IOException branch and a null result.
			testFile.getCanonicalFile();
			return testFile.getAbsoluteFile().toString();
		} catch (IOException e1) {
			if (log != null) {
				String message = NLS.bind(Messages.getServerString("IndexLocationUtil.UnableToResolveTheConfLocation"), contextURL); //$NON-NLS-1$
				log.error(message, e1);
			}
			return null;
		}
	}

	/**
	 * Check to see if indexLocation is properly setup. If true is returned then the location can be used
	 * as the location in the Directory Impl.
	 * 
	 * This is expensive to call due to the fact that it creates a temp file to test write access
	 * 
	 * @param indexLocation
	 * @return true if the nearest existing directory of indexLocation can be read and written.
	 */
	public static boolean indexLocationReadWritable(File indexLocation) {
		// Every check uses the same "permission" file name, so checks are serialized to keep one
		// from deleting another's probe file.
		synchronized (LOCATION_LOCK) {
			indexLocation = indexLocation.getAbsoluteFile();
			
			// if the indexLocation does not exist then we need to get the first
			// parent object that exists
			File startingDir = indexLocation;
			
			// Walks up to the nearest existing ancestor. For /a/b/c where only /a exists, the
			// probe is made in /a.
			while (startingDir != null && !startingDir.exists()) {
				startingDir = startingDir.getParentFile();
			}
			if (startingDir == null) {
				return false; // this means we went up to the root and could
				// not find it. Probably unrecoverable
			}
			File writePermissionTestFile = new File(startingDir, "permission"); //$NON-NLS-1$
			try {
				// Removes a leftover probe so that createNewFile returning false means the
				// directory is not writable.
				writePermissionTestFile.delete();
			} catch (Exception e) {
				// ignore
			}
			boolean checkOk=false;
			//create the file to check write permissions
			try {
				checkOk = writePermissionTestFile.createNewFile();
			} catch (Exception e) {
				checkOk=false;
				//if there was an issue clean up
				try {
					writePermissionTestFile.delete();
				} catch (Exception e2) {
					//ignore
				}
			} finally {
				//clean up any way
				try {
					// The probe file is deleted on every path, including success.
					writePermissionTestFile.delete();
				} catch (Exception e3) {
					//ignore
				}
			}
			//check read permissions only if write permission are ok. 
			if(checkOk) {
				try {
					checkOk = startingDir.canRead();
					
					// Readability is decided by whether the directory can be listed. list()
					// returns null for a non-directory or on an I/O error.
					String[] containedFiles=startingDir.list();
					checkOk=containedFiles!=null;	
				} catch (Exception e) {
					checkOk=false;
				}	
			}
			return checkOk;
		}
	}

	/**
	 * Computes the index location. This call will ensure that the
	 * parent directory exists if it can be accessed and modified.
	 * 
	 * @param consumerIndexRoot
	 *            used to do <code>new File(consumerIndexRoot, locationName)</code>
	 * @param locationName
	 *            location name
	 * @param log
	 * @param readWritePermissable
	 *            receives at index 0 whether the location can be read and written
	 * @return the absolute path of the index location
	 */
	public String getIndexLocation(String consumerIndexRoot, String locationName, Log log, boolean[] readWritePermissable) {
		
		// readWritePermissable needs at least one element, and index 0 is always set. Parent
		// directories are created only after the permission check passes.
		String location = getLocation(consumerIndexRoot, locationName, log);

		File destDir = new File(location);
		if (!indexLocationReadWritable(destDir)) {
			readWritePermissable[0] = false;
			return location;
		}

		if (destDir != null) {
			File destparent = destDir.getParentFile();
			
			if (destparent != null && !destparent.exists()) {
				// should be ok here since have verified that can read /write the
				// parent directory in the indexLocationReadWritable check.
				destDir.getParentFile().mkdirs();
			}
		}
		readWritePermissable[0] = true;
		return location;
	}

	private String getLocation(String consumerIndexRoot, String locationName,
			Log log) {
		String value=getFileString(consumerIndexRoot,log);
		File location=new File(value,locationName);
		return location.getAbsolutePath();
	}
}
