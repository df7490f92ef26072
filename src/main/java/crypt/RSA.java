package crypt;

import coders.BitRW;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.spec.RSAKeyGenParameterSpec;

public class RSA {
	private Key publicKey;
	private Key privateKey;
	
	// makes a fresh key pair from two random primes of the given number of bits
	public RSA(int bits){
		SecureRandom random = new SecureRandom();
		BigInteger p = BigInteger.probablePrime(bits, random);
		BigInteger q = BigInteger.probablePrime(bits, random);
		BigInteger n = p.multiply(q);
		BigInteger phi = p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE));
		
		BigInteger e = RSAKeyGenParameterSpec.F4;
		while (!phi.gcd(e).equals(BigInteger.ONE))
			e = e.add(BigInteger.TWO);
		
		publicKey = new Key(n, e);
		privateKey = new Key(n, e.modInverse(phi));
	}
	
	public Key getPublicKey(){
		return publicKey;
	}
	
	public Key getPrivateKey(){
		return privateKey;
	}
	
	// the string, one byte a character, is one number; each of its digits in base n is one RSA block
	public BigInteger encrypt(String text, Key key){
		return modPow(new BigInteger(BitRW.stringToBytes(text)), key);
	}
	
	public String decrypt(BigInteger c, Key key){
		return BitRW.bytesToString(modPow(c, key).toByteArray());
	}
	
	// raises each digit of m in base n to the key's exponent modulo n, and puts the digits back together
	private BigInteger modPow(BigInteger m, Key key){
		BigInteger[] qr = m.divideAndRemainder(key.getN());
		BigInteger low = qr[1].modPow(key.getE(), key.getN());
		return qr[0].signum() == 0 ? low : modPow(qr[0], key).multiply(key.getN()).add(low);
	}
}
