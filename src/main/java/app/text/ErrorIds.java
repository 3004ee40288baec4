/*
 * Runs a fixed series of device and package checks once, in the constructor, and keeps one warning
 * for each group that fails, in a final list. Instrumentation or build tags, listed files and
 * listed installed packages feed a shared counter, so the first hit skips the remaining checks of
 * that group and one SdkWarning is added. Tampering, installer, suspicious-package and
 * signing-certificate checks yield a ProtocolWarning, emulator build properties a TlsWarning, and
 * a second tamper check a ProductWarning. The warnings appear in that order, each at most once.
 * create builds an instance from the application context.
 */
package app.text;
import nts.ErrorText;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alrovan.ipworks3ds.sdk.Warning;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects security warnings at construction time:
 * 1. Instrumentation, test keys, listed files or listed installed packages
 * 2. Tampering, installer, package list or signing certificate checks
 * 3. Emulator build properties
 * 4. Tampering
 */

public final class ErrorIds {

    public static final String PACKAGE_TAG = ErrorText.textFromIndexesB(0, 4, 101);
    public static final String SIGNATURE_TAG = ErrorText.textFromIndexesB(4, 4, 42);
    public static final String INSTALLER_TAG = ErrorText.textFromIndexesB(8, 4, 40);
    public static final String BUILD_TAG = ErrorText.textFromIndexesB(12, 4, 64);
    public static final String DEVICE_TAG = ErrorText.textFromIndexesB(16, 4, 87);

    /**
     * Filled only by the constructor and never changed afterwards by this class.
     */
    public final List<Warning> warnings;

    public ErrorIds(Context context, ProtectionConfig projectConfig) {
        final String appSignature = projectConfig.appSignature;
        final List<String> trustedAppStores = projectConfig.trustedAppStores;
        final List<String> maliciousApps = projectConfig.maliciousApps;

        // list of security violation warnings
        List<Warning> result = new ArrayList<>();
        // Any non-zero value means a check in the first group already failed; later checks in the
        // group are then skipped.
        int Counter = 0;

        // instrumentation or test keys
        if (TamperCheck.isInstrumented() || TamperCheck.hasSuspiciousBuildTags()) {
            Counter = 1;
        }

        // listed paths, checked through a shell command
        if (Counter == 0) {
            // A path is probed only if it exists on the file system; the shell command then
            // decides whether it counts as a hit.
            List<File> files = Arrays.asList(new File[] {
                new File(ErrorText.textFromIndexesC(1641, 8, 8)), new File(ErrorText.textFromIndexesC(1649, 14, 26)), new File(ErrorText.textFromIndexesC(1663, 15, 110)),
                new File(ErrorText.textFromIndexesC(1678, 19, 54)),  new File(ErrorText.textFromIndexesC(1697, 18, 25)), new File(ErrorText.textFromIndexesC(1715, 18, 119)),
                new File(ErrorText.textFromIndexesC(1733, 23, 101)), new File(ErrorText.textFromIndexesC(1756, 25, 124)), new File(ErrorText.textFromIndexesC(1781, 34, 125)),
                new File(ErrorText.textFromIndexesC(1815, 21, 104)), new File(ErrorText.textFromIndexesC(1836, 14, 120)), new File(ErrorText.textFromIndexesC(1850, 10, 87))
            });
            for (File file : files) {
                if (file.exists()) {
                    String absolutePath = file.getPath();
                    boolean exists = false;
                    {
                        Process process = null;
                        try {
                            // The decoded command prefix is joined directly with the path, and
                            // only the first line of its output is read.
                            process = Runtime.getRuntime().exec(ErrorText.textFromIndexesC(1547, 6, 73) + absolutePath);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            String line = reader.readLine();
                            // Missing output or a line shorter than four characters counts as no
                            // hit, which also guards the charAt(3) below.
                            if (line == null || line.length() < 4) {
                                exists = false;
                            } else {
                                // fourth character of the output line
                                if (line.charAt(3) == 'x' || line.charAt(3) == 's') {
                                    exists = true;
                                }
                            }
                        } catch (Exception e) {
                            // A failure to start or read the process counts as no hit, so the scan
                            // moves on to the next path.
                            exists = false;
                        } finally {
                            // The process is destroyed whether or not reading succeeded, so no
                            // child process outlives the check.
                            if (process != null) {
                                process.destroy();
                            }
                        }
                        if (exists == true) {
                            // The logged code is the path's index in the list, for example "05, 2"
                            // for the third entry, and the scan stops at the first hit.
                            String message = MessageBuilder.newBuilder("05, ").append(files.indexOf( file)).toString();
                            TamperCheck.logEvent(message);
                            Counter = 1;
                            break;
                        }
                    }
                }
            }
        }

        // listed installed packages
        if (Counter == 0) {
            List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            List<String> packages = Arrays.asList(new String[] {
                ErrorText.textFromIndexesC(1860, 22, 64),  ErrorText.textFromIndexesC(1882, 20, 26), ErrorText.textFromIndexesC(1902, 33, 118),
                ErrorText.textFromIndexesC(1935, 33, 63),  ErrorText.textFromIndexesC(1968, 20, 73), ErrorText.textFromIndexesC(1988, 20, 109),
                ErrorText.textFromIndexesC(2008, 37, 85) });
            for (ApplicationInfo app : apps) {
                // Only exact package-name matches count; the logged index refers to the listed
                // names, not to the installed-app list.
                if (packages.contains(app.packageName)) {
                    String message = MessageBuilder.newBuilder("06, ").append(packages.indexOf( app.packageName)).toString();
                    TamperCheck.logEvent(message);
                    Counter = 1;
                    break;
                }
            }
        }

        // However many checks in the first group failed, at most one warning is added for the
        // group.
        if (Counter != 0) {
            result.add(new SdkWarning());
        }

        // installer check against the configured store list
        TamperCheck.debugFlag = TamperCheck.hasTrustedInstaller(context, trustedAppStores, projectConfig.installerSetting);
        // Short-circuit evaluation means the suspicious-package scan runs only when tampering and
        // installer checks both pass.
        boolean failed = TamperCheck.isTampered(context) || !TamperCheck.debugFlag
                || TamperCheck.hasSuspiciousPackage(context, maliciousApps);

        int signatureMismatch;
        // A failure here marks a mismatch without comparing signatures.
        if (failed) {
            signatureMismatch = 1;
        } else {
            // package signature check; no configured signature counts as a mismatch
            boolean matched = false;
            if (appSignature != null && appSignature.length() != 0) {
                // The configured value is normalised before comparison, for example "AB:CD"
                // becomes "abcd".
                String expectedSignature = appSignature.replace(":", "").toLowerCase(java.util.Locale.US);
                android.content.pm.PackageManager pkgMgr = context.getPackageManager();
                if (pkgMgr != null) {
                    android.content.pm.Signature[] signatures = null;
                    try {
                        // From API 28 the signing-info flag is used; with several signers the
                        // current signers are compared, otherwise the whole certificate history,
                        // so any earlier certificate in it also matches.
                        if (android.os.Build.VERSION.SDK_INT >= 28) {
                            android.content.pm.PackageInfo pi = pkgMgr.getPackageInfo(context.getPackageName(), 0x08000000);
                            android.content.pm.SigningInfo si = pi.signingInfo;
                            if (si.hasMultipleSigners()) {
                                signatures = si.getApkContentsSigners();
                            } else {
                                signatures = si.getSigningCertificateHistory();
                            }
                        } else {
                            android.content.pm.PackageInfo pi = pkgMgr.getPackageInfo(context.getPackageName(), 0x00000040);
                            signatures = pi.signatures;
                        }
                    } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
                    }

                    if (signatures != null) {
                        for (android.content.pm.Signature sig : signatures) {
                            try {
                                java.security.MessageDigest md = java.security.MessageDigest.getInstance(ErrorText.textFromIndexesC(1553, 7, 78));
                                byte[] hash = md.digest(sig.toByteArray());
                                // Each digest byte is formatted with the decoded pattern and
                                // concatenated, then compared with the normalised configured
                                // value.
                                StringBuilder sb = new StringBuilder(hash.length * 2);
                                for (byte b : hash) {
                                    sb.append(String.format(ErrorText.decodeStringC(414, 4, 57), b));
                                }
                                if (expectedSignature.equals(sb.toString())) {
                                    matched = true;
                                    break;
                                }
                            } catch (java.security.NoSuchAlgorithmException ignored) {
                            }
                        }
                        // The "03" event is logged only when signatures were available and none
                        // matched.
                        if (!matched) {
                            TamperCheck.logEvent("03");
                        }
                    }
                }
            }
            // An empty or missing configured signature never sets matched, so it also yields a
            // mismatch.
            signatureMismatch = matched ? 0 : 1;
        }
        if (signatureMismatch != 0) {
            result.add(new ProtocolWarning());
        }

        // emulator build properties
        if (Build.FINGERPRINT.startsWith(ErrorText.textFromIndexesC(1250, 7, 80)) || Build.FINGERPRINT.startsWith(ErrorText.textFromIndexesC(1257, 7, 125))
            || (Build.BRAND.startsWith(ErrorText.textFromIndexesC(1264, 7, 2)) && Build.DEVICE.startsWith(ErrorText.textFromIndexesC(1271, 7, 123)))
            || Build.MODEL.contains(ErrorText.textFromIndexesC(1278, 8, 29)) || Build.MODEL.contains(ErrorText.textFromIndexesC(1286, 10, 35))
            || Build.MODEL.contains(ErrorText.textFromIndexesC(1296, 25, 57)) || Build.MANUFACTURER.contains(ErrorText.textFromIndexesC(1321, 10, 95))
            || ErrorText.textFromIndexesC(1331, 10, 3).equals(Build.PRODUCT)) {
            result.add(new TlsWarning());
        }

        // overall tamper signal
        if (TamperCheck.isTampered(context)) {
            result.add(new ProductWarning());
        }

        this.warnings = result;
    }

    public static ErrorIds create(Context context, ProtectionConfig projectConfig) {
        // The application context is passed on, so the checks never hold the caller's own context.
        Context securityContext = context.getApplicationContext();
        ErrorIds client = new ErrorIds( securityContext,  projectConfig);
        return client;
    }
}
