package crypt;

import java.math.BigInteger;

// an RSA key: the modulus n and an exponent (e for the public key, d for the private one)
public class Key {
	private BigInteger n;
	private BigInteger e;
	
	public Key(BigInteger n, BigInteger e){
		this.n = n;
		this.e = e;
	}
	
	public BigInteger getN(){
		return n;
	}
	
	public BigInteger getE(){
		return e;
	}
}
