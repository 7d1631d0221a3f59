/*
 * Maintains an on-disk baselines directory that holds one subdirectory of plain files per
 * application id. Its location lives in a static field that only the methods taking a context URL
 * parameter rebuild, so one of them must run before deleteMigrationSubDir, which reuses the last
 * stored path. The usual flow creates a fresh empty directory, adds application subdirectories
 * beneath it, lists their files, and finally removes emptied subdirectories and then the parent.
 */
package com.ibm.team.jfs.resource.service.internal.util;

import com.ibm.team.jfs.common.internal.nls.Messages;
import com.ibm.team.repository.common.util.NLS;

import java.io.File;
import java.io.FileFilter;

import org.apache.commons.logging.Log;

public class BaselinesUtil {

	/**
	 * Static, so each rebuild replaces the path for every caller in the process.
	 */
	private static String CONTEXT_CONF_URI;

	private BaselinesUtil() {
	}

	/**
	 * Each application subdirectory is removed through removeDir; the first failure returns null
	 * and leaves the remaining ones in place.
	 */
	public static File createMigrationDir(String contextURLParam, Log log) {
		setContextConfURI(contextURLParam, log);
		File baselinesDir = getMigrationDir();

		if (baselinesDir != null && baselinesDir.exists()) {
			File[] subDirs = baselinesDir.listFiles(new FileFilter() {

				public boolean accept(File file) {
					if (!file.isDirectory() || file.getName().equals(".") || file.getName().equals("..")) { //$NON-NLS-1$ //$NON-NLS-2$
						return false;
					}
					return true;
				}
			});

			for (File subDir : subDirs) {
				if (!removeDir(subDir, log)) {
					return null;
				}
			}
			// Fails while plain files sit directly in the directory; the existing directory is
			// then kept and returned below.
			baselinesDir.delete();
		}

		if (!baselinesDir.exists() && !baselinesDir.mkdirs()) {
			if (log != null) {
				String message = NLS.bind(Messages.getServerString("BaselinesUtil.CannotCreateBaselinesInformationDir"), baselinesDir.getAbsolutePath()); //$NON-NLS-1$
				log.error(message);
			}
			baselinesDir = null;
		}

		return baselinesDir;
	}

	/**
	 * Returns false while the application subdirectory still has plain files or cannot be removed.
	 * Otherwise returns true, even when deleting the emptied parent fails, which is only logged.
	 */
	public static boolean deleteMigrationSubDir(String applicationId, Log log) {
		File baselinesDir = getMigrationDir();
		File applicationDir = new File(baselinesDir, applicationId);

		if (applicationDir.exists()) {
			File[] files = applicationDir.listFiles(new FileFilter() {

				public boolean accept(File file) {
					return file.isFile();
				}
			});

			if (files.length > 0) {
				String message = NLS.bind(Messages.getServerString("BaselinesUtil.BaselinesInformationApplicationDirNotDeleted"), baselinesDir.getAbsolutePath()); //$NON-NLS-1$
				log.info(message);

				return false;
			} else if (!applicationDir.delete()) {
				String message = NLS.bind(Messages.getServerString("BaselinesUtil.CannotDeleteBaselinesInformationApplicationDir2"), baselinesDir.getAbsolutePath());
				log.info(message);

				return false;
			}
		}

		if (baselinesDir.exists()) {
			File[] allFiles = baselinesDir.listFiles(new FileFilter() {

				public boolean accept(File file) {
					return !(file.getName().equals(".") || file.getName().equals("..")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			});
			if (allFiles.length == 0) {
				if (!baselinesDir.delete()) {
					String message = NLS.bind(Messages.getServerString("BaselinesUtil.CannotDeleteBaselinesInformationDir"), baselinesDir.getAbsolutePath()); //$NON-NLS-1$
					log.info(message);
				}
			}
		}
		return true;
	}

	private static File getMigrationDir() {
		return new File(CONTEXT_CONF_URI);
	}

	/**
	 * Null when either directory is missing; otherwise only the plain files, possibly none.
	 */
	public static File[] getMigrationDirFiles(String contextURLParam, final String applicationId, Log log) {
		setContextConfURI(contextURLParam, log);
		File baselinesDir = getMigrationDir();

		if (baselinesDir == null || !baselinesDir.exists()) {
			return null;
		}

		File applicationDir = new File(baselinesDir, applicationId);
		if (!applicationDir.exists()) {
			return null;
		}

		File[] files = applicationDir.listFiles(new FileFilter() {
			public boolean accept(File file) {
				return file.isFile();
			}
		});

		return files;
	}

	/**
	 * Uses mkdir, not mkdirs, so baselinesDir must already exist, as it does after
	 * createMigrationDir.
	 */
	public static File getMigrationSubDir(File baselinesDir, String applicationId, Log log) {
		File subDir = new File(baselinesDir, applicationId);
		if (!subDir.exists() && !subDir.mkdir()) {
			if (log != null) {
				String message = NLS.bind(Messages.getServerString("BaselinesUtil.CannotCreateBaselinesInformationApplicationSubDir"), baselinesDir.getAbsolutePath(), subDir.getName()); //$NON-NLS-1$
				log.error(message);
			}
			return null;
		}
		return subDir;
	}

	/**
	 * Deletes the plain files directly inside, stopping at the first failure. Nested directories
	 * stay, so deleting subDir then fails and false is returned.
	 */
	private static boolean removeDir(File subDir, Log log) {
		File[] files = subDir.listFiles(new FileFilter() {

			public boolean accept(File file) {
				return file.isFile();
			}
		});

		for (File file : files) {
			if (!file.delete()) {
				String message = NLS.bind(Messages.getServerString("BaselinesUtil.CannotDeleteBaselinesInformationFile"), file.getAbsolutePath()); //$NON-NLS-1$
				log.error(message);
				return false;
			}
		}

		if (!subDir.delete()) {
			String message = NLS.bind(Messages.getServerString("BaselinesUtil.CannotDeleteBaselinesInformationApplicationDir1"), subDir.getAbsolutePath()); //$NON-NLS-1$
			log.warn(message);
			return false;
		}

		return true;
	}

	/**
	 * For example, a context path ctx becomes ctx/baselines with a slash separator. With no
	 * context path, a relative baselines folder under the working directory is used.
	 */
	private static void setContextConfURI(String contextURLParam, Log log) {
		String contextConfURI = IndexLocationUtil.getUnencodedContextURLString(contextURLParam, log);
		if (contextConfURI == null) {
			contextConfURI = "baselines"; //$NON-NLS-1$
		} else {
			contextConfURI += File.separator + "baselines"; //$NON-NLS-1$
		}
		CONTEXT_CONF_URI = contextConfURI;
	}
}
