package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The 64-byte digest that the signed master index (CharTable) and the archive indexes
 * (ResourceArchive) hold for the data they describe.
 */
public class CryptoUtil {

	/**
	 * The SHA-512 digest of length bytes of data from offset.
	 */
	static byte[] digestBytes(byte[] data, int offset, int length, int unused) {
		try {
			// getInstance gives a fresh digest on each call, so calls share no state. SHA-512
			// yields the 64 bytes the indexes hold. offset plus length must lie within data.
			MessageDigest digest = MessageDigest.getInstance("SHA-512");
			digest.update(data, offset, length);
			return digest.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
