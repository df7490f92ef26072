package crypt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class RSATest {
	
	@Test
	public void decryptGivesBackWhatWasEncrypted() {
		RSA rsa = new RSA(256);
		// a control character below 128, then characters 128-255 as the run-length coder writes them,
		// long enough to pass the 512-bit modulus
		String msg = "\u0005" + "\u0080a\u00ffb\u00c8 ok".repeat(40);
		assertEquals(msg, rsa.decrypt(rsa.encrypt(msg, rsa.getPublicKey()), rsa.getPrivateKey()));
	}
}
