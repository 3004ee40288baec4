/*
 * Runs environment checks on an Android process and reports positives through logEvent. logEvent
 * forwards a short code to the session of SdkInstance.INSTANCE when one is set. isTampered
 * combines three checks in order, stopping at the first hit: isInstrumented, the application's
 * debuggable flag, and an attached debugger. The other checks, for build tags, installed packages
 * matching a name list, and the installing package, run on their own and each logs its own code.
 */
package app.text;
import nts.ErrorText;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("all")
public class TamperCheck {

	public static boolean debugFlag;

	/**
	 * Each later check runs only while result is still false, so logEvent("10") fires once
	 * whichever check hit.
	 */
	public static boolean isTampered(Context context) {
		boolean result = false;
		if (isInstrumented()) {
			result = true;
		}
		if (!result) {
			ApplicationInfo appInfo = context.getApplicationInfo();
			// ApplicationInfo.FLAG_DEBUGGABLE
			if ((appInfo.flags & (1 << 1)) != 0) {
				result = true;
			}
		}
		if (!result && Debug.isDebuggerConnected()) {
			result = true;
		}
		if (result) {
			logEvent("10");
		}
		return result;
	}


	/**
	 * Returns true when any of three stages finds a match, tried in order: current stack frames,
	 * loadable classes, then lines of a per-process file. Only a run where all three find nothing
	 * reaches return false.
	 */
	public static boolean isInstrumented() {
		try {
			// Throwing and catching an exception is how the method captures the current call
			// stack; the catch block holds the whole check.
			throw new Exception("");
		} catch (Exception e) {
			boolean found = false;
			int frameCount = 0;

			for (StackTraceElement element : e.getStackTrace()) {
				for (String className : getSuspiciousNames()) {
					// A prefix match on any frame's class name ends the scan and logs code 09.
					if (element.getClassName().startsWith(className)) {
						logEvent("09");
						found = true;
						break;
					}
				}
				if (found) {
					break;
				}

				// flagged when a frame of the given class is seen for the second time
				if (ErrorText.textFromIndexesC(1373,34,54).equals(element.getClassName()) && ++frameCount == 2) {
					found = true;
					break;
				}
			}

			if (!found) {
				boolean classFound = false;
				for (String className :
						new String[]{
								ErrorText.textFromIndexesC(1466,36,69),
								ErrorText.textFromIndexesC(1502,36,114)
						}
				) {
					try {
						// Loading either class counts as a hit. A failure to load is ignored and
						// the next name is tried; Class.forName also initializes a class it finds.
						Class.forName(className);
						classFound = true;
						break;
					} catch (Exception ignored) {
					}
				}

				if (!classFound) {
					Set<String> collectedNames = new HashSet<>();
					boolean fExit = false;
					BufferedReader reader = null;

					try {
						// The path is built from two fixed pieces around the current process id,
						// so it changes with the process.
						reader = new BufferedReader(new FileReader(ErrorText.textFromIndexesC(1407,6,86) + android.os.Process.myPid() + ErrorText.textFromIndexesC(1413,5,122)));
						String line = null;
						while ((line = reader.readLine()) != null) {
							// A line containing the first fixed string, in any letter case, ends
							// the read at once as a hit.
							if (line.toLowerCase().contains(ErrorText.textFromIndexesC(1418,5,81))) {
								fExit = true;
								break;
							}
							if (line.endsWith(ErrorText.textFromIndexesC(1423,3,120)) || line.endsWith(ErrorText.textFromIndexesC(1426,4,46))) {
								// The token after the last space is kept. A line with no space
								// yields the whole line, since lastIndexOf returns -1 and
								// substring(0) follows.
								String name = line.substring(line.lastIndexOf(" ")+1);
								collectedNames.add(name);
							}
						}

						// Collected tokens are tested only after the whole file is read, and the
						// set drops repeats so each token is tested once.
						if (!fExit) {
							for(String collectedName:collectedNames) {
								if(collectedName.contains(ErrorText.textFromIndexesC(1430,20,19)) || collectedName.contains(ErrorText.textFromIndexesC(1450,16,7))) {
									fExit = true;
									break;
								}
							}
						}

					} catch (Exception e1) {
					} finally {
						if (reader != null) {
							try {
								reader.close();
							} catch (Exception e1) {
								// a failed close discards the result
								fExit = false;
							}
						}
					}

					// Reaching here with fExit false returns false, whether nothing matched, the
					// file could not be read or the close failed.
					if (!fExit) {
						return false;
					}
				}
			}
		}
		// Reached when a frame matched, a class loaded or the file scan hit.
		return true;
	}

	/**
	 * Builds a new fixed-size list of three names on each call. isInstrumented tests these names
	 * as class-name prefixes, while hasSuspiciousPackage compares them for exact equality with
	 * package names.
	 */
	public static List<String> getSuspiciousNames() {
		return Arrays.asList(
			ErrorText.textFromIndexesC(1567,22,115),
			ErrorText.textFromIndexesC(1589,32,16),
			ErrorText.textFromIndexesC(1621,20,47)
		);
	}

	public static boolean hasSuspiciousBuildTags() {

		final String buildTags = Build.TAGS;
		// A null Build.TAGS counts as no hit rather than throwing.
		boolean error = buildTags != null && buildTags.contains(ErrorText.textFromIndexesC(1538,9,84));

		if (error) {
			logEvent("08");
		}

		return error;
	}

	/**
	 * Caller names come first and the three built-in names after, so the logged index refers to
	 * this merged order. A duplicate name reports the index of its first occurrence, because
	 * indexOf is used.
	 */
	public static boolean hasSuspiciousPackage(Context context, List<String> packageNames) {
		List<String> checkedPackages = new ArrayList<>();
		if (packageNames != null) {
			checkedPackages.addAll(packageNames);
		}
		checkedPackages.addAll(getSuspiciousNames());

		int[] index = {0};

		boolean foundSuspicious = false;
		PackageManager pm = context.getPackageManager();
		if (pm != null) {
			// Applications are scanned in the order the package manager returns them, and the
			// first one matching any name stops both loops.
			for (ApplicationInfo packageInfo : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
				for (String name : checkedPackages) {
					if (packageInfo.packageName.equals(name)) {
						foundSuspicious = true;
						index[0] = checkedPackages.indexOf(name);
						break;
					}
				}
				if (foundSuspicious) {
					break;
				}
			}
		}
		if (foundSuspicious) {
			// The code sent is "04, " followed by the index, for example "04, 3" for the fourth
			// name.
			logEvent(MessageBuilder.newBuilder("04, ").append(index[0]).toString());
		}

		return foundSuspicious;
	}

	/**
	 * Returns true only when the recorded installer exactly equals a caller entry, or the one
	 * extra fixed name when allowExtraInstaller is set. A missing package manager or an empty
	 * installer logs 02, and any other mismatch logs 01.
	 */
	public static boolean hasTrustedInstaller(Context context, List<String> installersList, boolean allowExtraInstaller) {
		List<String> trustedInstallers = new ArrayList<>();
		if (installersList != null) {
			trustedInstallers.addAll(installersList);
		}
		
		if (allowExtraInstaller) {
			trustedInstallers.addAll(
				Collections.singletonList(
					ErrorText.textFromIndexesC(2045,19,54)
				)
			);
		}

		PackageManager packageManager = context.getPackageManager();

		if (packageManager == null) {
			logEvent("02");
			return false;
		}

		String packageName = context.getPackageName();
		String installer = packageManager.getInstallerPackageName(packageName);

		if (installer == null || installer.isEmpty()) {
			logEvent("02");
			return false;
		} else {
			for(String allowed:trustedInstallers) {
				if(allowed.equals(installer)) {
					return true;
				}
			}
		}
		logEvent("01");
		return false;
	}

	public static void logEvent(String code) {
		// Logging is skipped silently when no session is set, and the checks still return their
		// results.
		ChallengeRequest adTech = SdkInstance.INSTANCE.session;
		if (adTech != null) { adTech.log(2, code, "SW"); }
	}


}
