package app.text;
import nts.ErrorText;

import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves a name to one or more {@link ConfigHolder} entries.
 *
 * <p>Lookup strategy (in order):
 * <ol>
 *   <li>Direct match against the instance maps taken from the config.</li>
 *   <li>Match of the upper-cased name against the static built-in tables.</li>
 * </ol>
 */
public final class ServerResolver
{
    /**
     * Static built-in table mapping a name to a single value; used as a
     * fallback by {@link #findServer}.
     */
    public static final Map<String, String> codeToName = Collections.unmodifiableMap(new HashMap<String, String>()
    {

        {

            // Keys here are matched against the upper-cased lookup name, so each key must itself
            // be in upper case to ever match.
            put(StringTable.PREFIX, StringTable.BANNER);
            put(Labels.LABEL, Labels.DESCRIPTION);
            put(ConstantStrings.textPrimary, ConstantStrings.textMain);
            put(MessageConstants.titlePrefix, MessageConstants.longDescription);
            put(ChallengeStrings.strA, ChallengeStrings.strB);
            put(EncodedStrings.PART_ONE, EncodedStrings.PART_TWO);
        }

    });

    /**
     * Static built-in table mapping a name to a list of values; used as a
     * fallback by {@link #findServers}.
     */
    public static final Map<String, List<String>> codeToServers = Collections.unmodifiableMap(new HashMap<String, List<String>>()
    {

        {

            // Lists from Arrays.asList and singletonList are fixed-size; callers of findServers
            // must not add to or remove from the returned fallback list.
            put(StringTable.PREFIX, Arrays.asList(StringTable.SUFFIX, StringTable.HEADER_TEXT, StringTable.FOOTER_TEXT));
            put(Labels.LABEL, Collections.singletonList(Labels.PREFIX));
            put(ConstantStrings.textPrimary, Collections.singletonList(ConstantStrings.textSuffix));
            put(MessageConstants.titlePrefix, Collections.singletonList(MessageConstants.footerText));
            put(ChallengeStrings.strA, Collections.singletonList(ChallengeStrings.strC));
            put(EncodedStrings.PART_ONE, Collections.singletonList(EncodedStrings.PART_THREE));
        }

    });

    /**
     * Map of names to single values, taken from
     * {@link ProtectionConfig#directoryKeys}.
     */
    public final Map<String, String> primaryHosts;
    /**
     * Map of names to separator-delimited value lists, taken from
     * {@link ProtectionConfig#directoryCaCerts}.
     */
    public final Map<String, String> fallbackHosts;

    /** Populates the maps from the given config. */
    public ServerResolver(ProtectionConfig config)
    {

        // The config maps are shared, not copied; later edits to the config are visible here, and
        // either may be null.
        this.primaryHosts = config.directoryKeys;
        this.fallbackHosts = config.directoryCaCerts;
    }

    // Resolve host/name/prefix
    /**
     * Resolves a name to a single {@link ConfigHolder}.
     *
     * @param nameOrPrefix the name to look up
     * @return a {@link ConfigHolder} with the resolved value
     * @throws SdkException if no mapping is found for the given value
     */
    public ConfigHolder findServer(String nameOrPrefix) throws SdkException
    {
        // Try primary map first, then fall back to built-in table.
        String mailbox = null;

        if (primaryHosts != null)
        {

            mailbox = primaryHosts.get(nameOrPrefix);
        }

        // An empty configured value is treated like a missing one and falls through to the
        // built-in table.
        if (mailbox == null || mailbox.length() == 0)
        {

            if (nameOrPrefix != null && nameOrPrefix.length() != 0)
            {

                mailbox = codeToName.get(nameOrPrefix.toUpperCase());
            }
        }

        if (mailbox == null || mailbox.length() == 0)
        {

            // A null or empty name with no configured entry always ends here.
            throw new SDKRuntimeException(ErrorText.buildText(0, 26, 113));
        }

        return new ConfigHolder(99, mailbox, "", "*");
    }

    /**
     * Resolves a name to a list of {@link ConfigHolder}s.
     *
     * @param nameOrPrefix the name to look up
     * @return a {@link List} of {@link ConfigHolder}s, one per resolved value
     * @throws SdkException if no mapping is found for the given value
     */
    public List<ConfigHolder> findServers(String nameOrPrefix) throws SdkException
    {
        List<String> url = null;

        if (fallbackHosts != null)
        {
            String value = fallbackHosts.get(nameOrPrefix);
            if (value != null && value.length() > 0)
            {
                String sep = ErrorText.buildText(26, 26, 60);
                List<String> urls = new ArrayList<String>();
                // String.split takes a regular expression, so the separator text is interpreted as
                // a pattern.
                String[] parts = value.split(sep);
                // A value without any separator is rejected outright rather than treated as a
                // single entry.
                if (parts.length == 1 && parts[0].equals(value))
                {
                    throw new SDKRuntimeException(ErrorText.buildText(52, 14, 7));
                }
                for (String part : parts)
                {
                    part = part.trim();
                    if (part.length() > 0)
                    {
                        // Each trimmed entry gets the separator appended back; blank entries
                        // between separators are dropped.
                        urls.add(part + sep);
                    }
                }
                url = urls;
            }
        }

        // If every configured entry was blank the built-in table is tried instead.
        if (url == null || url.size() == 0)
        {
            if (nameOrPrefix != null && nameOrPrefix.length() != 0)
            {
                url = codeToServers.get(nameOrPrefix.toUpperCase());
            }
        }

        if (url == null || url.size() == 0)
        {
            throw new SDKRuntimeException(ErrorText.buildText(66, 26, 109));
        }

        List<ConfigHolder> candidates = new ArrayList<ConfigHolder>();
        for (String link : url)
        {
            candidates.add(new ConfigHolder(99, link, "", "*"));
        }

        return candidates;
    }
}
