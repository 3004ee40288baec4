/*
 * Loads a certificate list into `entries` and later picks one entry from it to describe as a
 * `CertificateInfo`. `setKeyEntry` takes raw bytes, or a file path when type is 11. It removes
 * PEM-style armor or a text-marker wrapper, Base64-decodes the body and parses the result as
 * ASN.1. It then wraps each certificate in a `ConnectionInfo` and reorders multiple entries into
 * an issuer-to-subject chain using `findNeighbor`. `unwrapKey` reads `entries`, so it sees only
 * what earlier `setKeyEntry` calls added, and it sets the shared `alias` and `certData` fields
 * from the chosen entry.
 */
package app.text;

import java.io.File;
import java.util.Vector;

public class ArmoredFileReader extends PemKeyStore implements CertificateStore {
	@Override
	public void setKeyEntry(int type, byte[] key, String pass) {
		// Type 11 means `key` holds a NUL-trimmed file path, and the file's contents replace `key`
		// before any marker handling.
		if (type == 11)	{
			String name = Base64Codec.toStringTrimNul(key);
			File f = new File(name);
			if (!f.exists()) {
				throw new CodecException(303, StringLookup.toTripleString(0, 21, 5) + f.getName() + ").");
			} else {
				try {
					key = ByteCodec.readFile(name);
				} catch (Exception ex) {
					throw new CodecException(305, StringLookup.toTripleString(21, 21, 94) + f.getName() + ").");
				}
			}
		}
		byte[] beginBytes = Base64Codec.getBytesUtf8(StringLookup.toTripleString(42, 21, 13));
		byte[] endBytes   = Base64Codec.getBytesUtf8(StringLookup.toTripleString(63, 19, 116));
		int beginLen = beginBytes.length;
		boolean pemFound = false;
		int start = 0;
		int end = 0;
		/*
		 * Check PEM start marker
		 */
		boolean allEqual = true;
		// A null or too-short key cannot start with the begin marker, so it is treated as not PEM.
		if (key == null || ((beginBytes.length - 0) < beginLen) || (key.length - 0) < beginLen) {
			allEqual = false;
		} else {
			for (int offset = 0; offset < beginLen; ++offset)
			{
				if (beginBytes[0 + offset] != key[0 + offset]) {
					allEqual = false;
					break;
				}
			}
		}
		pemFound = allEqual;
		if (pemFound) {
			// The body starts right after the begin marker, and any CR or LF bytes that follow it
			// are skipped.
			start = beginBytes.length;
			while (start < key.length && (key[start] == 0x0D || key[start] == 0x0A )) {
				start++;
			}
			int i = key.length - 1;
			int limit = endBytes.length;
			// `j0` is the last offset where the end marker still fits, and the scan walks backward
			// from there, so the last occurrence is found. For example, a 100-byte key and a
			// 20-byte marker give j0 = 99 - 19 = 80.
			int j0 = i - (limit - 1);
			if (j0 < 0) { 
				i = -1;
			} else		
			{
				byte firstByte = endBytes[0];
				int endIndex = j0;
				int found = -1;
				while (endIndex > -1) {
					if (key[endIndex] == firstByte) {
						boolean allMatch = true;
						for (int p = 1; p < endBytes.length; p++)
						{
							if (key[endIndex + p] != endBytes[p]) {
								allMatch = false;
								break;
							}
						}
						if (allMatch) {
							found = endIndex;
							break;
						}
					}
					endIndex--;
				}
				i = found;
			}
			if (i < 0) {
				throw new CodecException(0, StringLookup.toTripleString(82, 50, 61));
			}
			// This steps back before the end marker and drops trailing CR/LF bytes, so `end` is
			// the inclusive last body byte. For example, start 27 and end 90 copy 64 bytes.
			i = i - 1;
			while (i >= 0 && (key[i] == 0x0D || key[i] == 0x0A)) {
				i = i - 1;
			}
			end = i;
			byte[] buf = Base64Codec.copyRange(key, start, end - start + 1);
			key = Base64Codec.decodeBase64Bytes(buf);
		} else if (Base64Codec.isValidUtf8(key)) {
			String buf = Base64Codec.toStringTrimNul(key);
			// When there is no PEM prefix, valid UTF-8 text is searched for a start marker and a
			// later end marker. If either is missing, `key` stays unchanged.
			int idx = buf.indexOf(StringLookup.toTripleString(132, 35, 114));
			if (idx >= 0) {
				String endMarker = StringLookup.toTripleString(167, 33, 46);
				int sepIdx = buf.indexOf(endMarker, idx);
				if (sepIdx > idx) {
					// The body begins a fixed prefix length after `idx`, with the length taken
					// from a lookup string rather than from the searched marker.
					int bodyStart = StringLookup.toTripleString(200, 35, 61).length() + idx;
					String body = buf.substring(bodyStart, sepIdx);
					// All whitespace is stripped so that line-wrapped Base64 decodes as one run.
					body = body.replace("\r", "").replace("\n", "").replace("\t", "").replace(" ", "");
					try {
						key = Base64Codec.decodeBase64(body);
					} catch (Exception ex) {
						// not decodable: keep the raw bytes
					}
				}
			}
		}
		Asn1Attribute attribute = new Asn1Attribute();
		attribute.parse(key);
		RecordBase header = attribute.decoder.header;
		/*
		 * Ensure header holds the certificate list
		 */
		if (!(header instanceof ExtendedCodec)) {
			throw new CodecException(271, StringLookup.toTripleString(235, 38, 71));
		}
		// Each value of the parsed header is treated as one certificate and appended to `entries`
		// without clearing it first.
		ExtendedCodec tbs = ((ExtendedCodec)header);
		for (int j = 0; j < tbs.values.size(); j++)
		{
			ConnectionInfo ce = new ConnectionInfo();
			ce.handle = (TaggedDecoder)tbs.values.itemAt(j);
			ce.host = PemKeyStore.getSubjectName(ce.handle);
			entries.add(ce);
			
		}
		// Rebuilds the order as a chain: issuers found are put in front of the first entry, then
		// subjects it issued are appended after the tail. Entries matching neither direction
		// are dropped by the clear below.
		if (entries.size() > 1) {
			Vector certs = new Vector();
			ConnectionInfo ce0 = (ConnectionInfo)entries.get(0);
			entries.removeElementAt(0);
			certs.add(ce0);
			/*
			 * Collect all "prior" certs
			 */
			while (true) {
				ce0= findNeighbor(ce0, entries, true);
				if (ce0 == null) break;
				certs.insertElementAt(ce0, 0);
			}
			/*
			 * Collect all "next" certs
			 */
			ce0 = (ConnectionInfo)certs.get(certs.size() - 1);
			while (true) {
				ce0= findNeighbor(ce0, entries, false);
				if (ce0 == null) break;
				certs.add(ce0);
			}
			entries.clear();
			for (int i = 0; i < certs.size(); i++) {
				entries.add(certs.get(i));
			}
		}
	}

	@Override
	public CertificateInfo unwrapKey(String host, byte[] thumb) {
		CertificateInfo cd = new CertificateInfo();
		ConnectionInfo ce1 = null;
		for (int i = 0; i < entries.size(); i++) {
			ConnectionInfo ce = (ConnectionInfo)entries.get(i);
			String serialHex0 = PemKeyStore.getSubjectName(ce.handle);
			// Later matches overwrite earlier ones. "*" selects every entry, so the last one wins,
			// while a substring match counts only when nothing has been chosen yet.
			if (host.equals("*") || 
				Base64Codec.equalsIgnoreCase(serialHex0, host) ||
				ByteCodec.normalize(serialHex0).equalsIgnoreCase(ByteCodec.normalize(host)) || 
				ce1 == null && ((serialHex0.toLowerCase().indexOf(host.toLowerCase()) > -1) || 
				ByteCodec.normalize(serialHex0).toLowerCase().indexOf(ByteCodec.normalize(host.toLowerCase())) > -1)) {
					ce1 = ce;
			}
			byte[] thumb2 = getEncodedCert(ce.handle);	
			// An entry whose encoded certificate equals `thumb` is chosen regardless of the name.
			if (Base64Codec.bytesEqual(thumb, thumb2)) {
				ce1 = ce;
			}
		}
		// If no entry matched by name or bytes, the method throws instead of returning an empty
		// result.
		if (ce1 == null)  throw new CodecException(272, StringLookup.toTripleString(286, 34, 105));
		alias = PemKeyStore.getSubjectName(ce1.handle);
		byte[] first = getEncodedCert(ce1.handle); 
		cd.setEncoded(first);
		cd.validTo = getValidTo(ce1.handle);
		cd.validFrom = getValidFrom(ce1.handle);
		cd.extensions = getExtensions(ce1.handle);
		cd.issuer = getIssuerName(ce1.handle);
		cd.issuerEc = ByteCodec.decodeNameWithFlag(ce1.handle.primary.header.issuer.content, true);
		// `host` was filled with the subject name when the entry was created.
		cd.type = ce1.host;
		cd.serialHex = getSerialHex(ce1.handle);
		ByteCodec.parseKeyInfo(ce1.handle.primary.header.subjectPublicKeyInfo);
		cd.keyType = getKeyAlgorithm(ce1.handle);
		cd.sigAlgName = ByteCodec.decodeUsage(ce1.handle.primary.body.payload.oid);
		cd.alias = alias;
		cd.ecType = ByteCodec.decodeNameWithFlag(ce1.handle.primary.header.subject.content, true);
		String id0 = StringLookup.toTripleString(273, 3, 61);
		ByteCodec.storeEntry(id0, first);
		String id1 = StringLookup.toTripleString(276, 4, 96);
        cd.fingerprintSha1 = ByteCodec.storeEntry(id1, first);
		String id2 = StringLookup.toTripleString(280, 6, 85);
		cd.fingerprintMd5 = ByteCodec.storeEntry(id2, first);
		getVersionName(ce1.handle);
		cd.user = ce1.user;
		// `certData` keeps the encoded bytes of the last certificate returned.
		certData = cd.encoded;
		return cd;
	}

	/**
	 * Returns the first container element that links to `src` and removes it from the container,
	 * so each certificate is placed at most once. With `getIssuer` true, a match is an element
	 * whose subject equals src's issuer; with it false, a match is an element whose issuer equals
	 * src's subject.
	 */
	public final ConnectionInfo findNeighbor(final ConnectionInfo src, final Vector container, final boolean getIssuer) {
		String sn = PemKeyStore.getSubjectName(src.handle);
		String in = getIssuerName(src.handle);
		if (getIssuer) {
			for (int i = 0; i < container.size(); i++) {
				ConnectionInfo p = (ConnectionInfo)container.get(i);
				String nb = PemKeyStore.getSubjectName(p.handle);
				if (in.equals(nb)) {
					container.removeElementAt(i);
					return p;
				}
			}
		}
		else/*getNext*/ {
			for (int i = 0; i < container.size(); i++) {
				ConnectionInfo p = (ConnectionInfo)container.get(i);
				String in1 = getIssuerName(p.handle);
				if (sn.equals(in1)) {
					container.removeElementAt(i);
					return p;
				}
			}
		}
		return null;
	}

}
