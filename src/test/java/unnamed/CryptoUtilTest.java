package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CryptoUtilTest {

	@Test
	void digestCoversOnlyTheGivenRangeAndIsSha512() {
		// As CharTable checks its index: the digest starts after 5 header bytes and stops before
		// the signature. "abc" is the FIPS 180-2 SHA-512 example.
		byte[] data = "\u0001\u0002\u0003\u0004\u0005abcSIGNATURE".getBytes(StandardCharsets.US_ASCII);
		byte[] digest = CryptoUtil.digestBytes(data, 5, 3, -1518572541);
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b));
		}
		assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
				+ "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", hex.toString());
	}
}
