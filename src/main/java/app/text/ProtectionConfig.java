/*
 * Reads a ConfigParameters object once, in the constructor, into final fields. These are five
 * boolean flags parsed from text, the parameter names of four groups, the maps of the directory
 * server key and CA groups, and three single values. A changed configuration needs a new instance.
 */
package app.text;
import nts.ErrorText;

import com.alrovan.ipworks3ds.sdk.ConfigParameters;

import java.util.List;
import java.util.Map;

public class ProtectionConfig {
	public static final String flagKeyA = ErrorText.decodeFragment(0, 41, 86);
	public static final String flagKeyB = ErrorText.decodeFragment(41, 30, 11);
	public static final String flagKeyC = ErrorText.decodeFragment(71, 22, 85);
	public static final String flagKeyD = ErrorText.decodeFragment(93, 26, 105);
	public static final String flagKeyE = ErrorText.decodeFragment(119, 29, 65);
	public static final String stringKey = ErrorText.decodeFragment(148, 16, 86);

	public final boolean flagA;
	public final boolean flagB;
	public final boolean flagC;
	public final boolean flagD;
	public final boolean flagE;
	public final List<String> clientConfigNames;
	public final Map<String, String> directoryKeys;
	public final Map<String, String> directoryCaCerts;
	public final List<String> deviceBlackList;
	public final List<String> trustedAppStores;
	public final List<String> maliciousApps;
	public final String runtimeLicense;
	public final String appSignature;
	public final String signingHash;

	public ProtectionConfig(ConfigParameters config) {

		// Missing or unrecognised values fall back to their defaults: false for A, B and D, true
		// for C and E.
		flagA = parseFlag(config.getParamValue(null, flagKeyA), false);
		flagB = parseFlag(config.getParamValue(null, flagKeyB), false);
		flagC = parseFlag(config.getParamValue(null, flagKeyC), true);
		flagD = parseFlag(config.getParamValue(null, flagKeyD), false);
		flagE = parseFlag(config.getParamValue(null, flagKeyE), true);

		clientConfigNames = config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_CLIENT_CONFIG);
		directoryKeys = config.getGroup(ConfigParameters.Builder.GROUP_DIRECTORY_SERVER_KEY);
		directoryCaCerts = config.getGroup(ConfigParameters.Builder.GROUP_DIRECTORY_SERVER_CA);
		deviceBlackList = config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_DEVICE_PARAMETER_BLACK_LIST);
		trustedAppStores = config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_TRUSTED_APP_STORES);
		maliciousApps = config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_MALICIOUS_APPS);
		runtimeLicense = config.getParamValue(null, ConfigParameters.Builder.RUNTIME_LICENSE);
		appSignature = config.getParamValue(null, ConfigParameters.Builder.APP_SIGNATURE);
		signingHash = config.getParamValue(null, stringKey);
		config.getParamValue(null, ConfigParameters.Builder.APP_SHA256_HASH_VALUE);
	}

	/**
	 * Null or empty input returns the default at once. Other input is lowercased and trimmed, then
	 * matched against three true spellings, one being "1", and three false spellings, including
	 * "0" and "no". Example: " No " gives false; "  " trims to "" and "maybe" matches nothing, so
	 * both give the default.
	 */
	public final boolean parseFlag(String rawValue, boolean defaultValue) {
		if (rawValue == null || rawValue.length() == 0) {
			return defaultValue;
		}

		String normalized = rawValue.toLowerCase().trim();
		if (normalized.equals(ErrorText.decodeFragment(164, 4, 86)) || normalized.equals("1") || normalized.equals(ErrorText.decodeFragment(168, 3, 104))) {
			return true;
		}
		if (normalized.equals(ErrorText.decodeFragment(171, 5, 47)) || normalized.equals("0") || normalized.equals("no")) {
			return false;
		}

		return defaultValue;
	}

	/**
	 * Whether the platform's own store counts as a trusted installer (ErrorIds). Which of the flags
	 * above sets it is not shown (their key names are hidden), so it keeps its default.
	 */
	public boolean installerSetting;
}
